/*
 * Carries one meter record with its own identifiers, a read order and nested data typed as
 * RetContant_Other. Unlike the other meter-info types, no getter here replaces null, so every
 * field, the nested data included, comes back null until it is set.
 */
package com.qs.userapp.http.model.res.nbiot;

public class EP_NbIotMeterInfo_Other {

    private String billnumber;//账号
    private String meterid;//进程表识
    private String Baseno;//水表关联的基表
    private String Mtmeterid;//车库表
    private String IMEI;//IMEI
    private RetContant_Other RetContant;//表数据集
    private String OpDate;//	操作时间
    private String RdOrder;

    public String getBillnumber() {
        return billnumber;
    }

    public void setBillnumber(String billnumber) {
        this.billnumber = billnumber;
    }

    public String getMeterid() {
        return meterid;
    }

    public void setMeterid(String meterid) {
        this.meterid = meterid;
    }

    public String getBaseno() {
        return Baseno;
    }

    public void setBaseno(String baseno) {
        Baseno = baseno;
    }

    public String getMtmeterid() {
        return Mtmeterid;
    }

    public void setMtmeterid(String mtmeterid) {
        Mtmeterid = mtmeterid;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    /**
     * Returns null when unset, so a chained read such as getRetContant().getPriceInfo() throws
     * unless setRetContant ran first; the nested getters themselves do replace null with an empty
     * string.
     */
    public RetContant_Other getRetContant() {
        return RetContant;
    }

    public void setRetContant(RetContant_Other retContant) {
        RetContant = retContant;
    }

    public String getOpDate() {
        return OpDate;
    }

    public void setOpDate(String opDate) {
        OpDate = opDate;
    }

    public String getRdOrder() {
        return RdOrder;
    }

    public void setRdOrder(String rdOrder) {
        RdOrder = rdOrder;
    }
}
