/*
 * Carries one meter record of the same shape as EP_NbIotMeterInfo, but with its nested data typed
 * as RetContant_PackType. packtype, meterid and Baseno read as an empty string when null, while
 * billnumber, IMEI and OpDate read as null.
 */
package com.qs.userapp.http.model.res.nbiot;

public class EP_NbIotMeterInfo_PackType {

    private String packtype;        //系列型号

    private String billnumber;        //账号

    private String meterid;            //进程表识

    private String Baseno;            //水表关联的基表

    private String IMEI;            //IMEI

    private RetContant_PackType retContant;//表数据集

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
     * Unlike EP_NbIotMeterInfo, this getter builds no default, so it returns null until
     * setRetContant is called and callers must check before reading nested values.
     */
    public RetContant_PackType getRetContant() {
        return retContant;
    }

    public void setRetContant(RetContant_PackType retContant) {
        this.retContant = retContant;
    }

    public String getOpDate() {
        return OpDate;
    }

    public void setOpDate(String opDate) {
        this.OpDate = opDate;
    }
}
