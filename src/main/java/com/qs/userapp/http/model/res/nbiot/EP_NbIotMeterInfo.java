/*
 * Carries one meter record: account, meter identifiers, IMEI, operation time and a nested
 * RetContant with the meter's data. The getters for packtype, meterid and Baseno turn null into an
 * empty string, and getRetContant never returns null, so callers can chain into the nested data.
 * billnumber, IMEI and OpDate come back null when unset.
 */
package com.qs.userapp.http.model.res.nbiot;

public class EP_NbIotMeterInfo {

    private String packtype;        //系列型号

    private String billnumber;        //账号

    private String meterid;            //进程表识

    private String Baseno;            //水表关联的基表

    private String IMEI;            //IMEI

    private RetContant RetContant;    //表数据链接

    private String OpDate;            //操作时间

    public String getPacktype() {
        return packtype == null ? "" : packtype;
    }

    public void setPacktype(String packtype) {
        this.packtype = packtype;
    }

    public String getBillnumber() {
        return billnumber;
    }

    public void setBillnumber(String billnumber) {
        this.billnumber = billnumber;
    }

    public String getMeterid() {
        return meterid == null ? "" : meterid;
    }

    public void setMeterid(String meterid) {
        this.meterid = meterid;
    }

    public String getBaseno() {
        return Baseno == null ? "" : Baseno;
    }

    public void setBaseno(String baseno) {
        Baseno = baseno;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    /**
     * When unset, each call builds a new empty RetContant that is not stored, so any values set on
     * it are lost; call setRetContant first if changes must stick.
     */
    public RetContant getRetContant() {
        return RetContant == null ? new RetContant() : RetContant;
    }

    public void setRetContant(RetContant retContant) {
        RetContant = retContant;
    }

    public String getOpDate() {
        return OpDate;
    }

    public void setOpDate(String opDate) {
        this.OpDate = opDate;
    }
}
