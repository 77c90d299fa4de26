/*
 * Holds three String values: billno, meterid and backsuccessinfo. Each getter turns a null field
 * into "", and each setter stores its argument unchanged, null included.
 */
package com.qs.userapp.http.model.res;

public class ResBgyqxzSuccess {
    private String billno;
    private String meterid;
    private String backsuccessinfo;

    public String getBillno() {
        return billno == null ? "" : billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    /**
     * meterid is kept as text, so leading zeros or letters survive untouched.
     */
    public String getMeterid() {
        return meterid == null ? "" : meterid;
    }

    public void setMeterid(String meterid) {
        this.meterid = meterid;
    }

    public String getBacksuccessinfo() {
        return backsuccessinfo == null ? "" : backsuccessinfo;
    }

    public void setBacksuccessinfo(String backsuccessinfo) {
        this.backsuccessinfo = backsuccessinfo;
    }
}
