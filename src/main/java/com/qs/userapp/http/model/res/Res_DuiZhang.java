/*
 * Carries the string result fields of one reply. Both setters and getters map null to "", so a
 * field set through its setter is never null, and reading a field that was never set still gives
 * "".
 */
package com.qs.userapp.http.model.res;

public class Res_DuiZhang {
    private String orderid;
    private String paytag;
    private String msg;
    private String invoprtno;
    private String payno;
    private String wrhstdata;
    private String meterid;

    public String getOrderid() {
        return orderid == null ? "" : orderid;
    }

    public void setOrderid(String orderid) {
        // Normalising on write as well as on read means the field itself holds text after any
        // setter call; for example, setOrderid(null) leaves orderid as "" rather than null.
        this.orderid = orderid == null ? "" : orderid;
    }

    public String getPaytag() {
        return paytag == null ? "" : paytag;
    }

    public void setPaytag(String paytag) {
        this.paytag = paytag == null ? "" : paytag;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }

    public String getInvoprtno() {
        return invoprtno == null ? "" : invoprtno;
    }

    public void setInvoprtno(String invoprtno) {
        this.invoprtno = invoprtno == null ? "" : invoprtno;
    }

    public String getPayno() {
        return payno == null ? "" : payno;
    }

    public void setPayno(String payno) {
        this.payno = payno == null ? "" : payno;
    }

    public String getWrhstdata() {
        return wrhstdata == null ? "" : wrhstdata;
    }

    public void setWrhstdata(String wrhstdata) {
        this.wrhstdata = wrhstdata == null ? "" : wrhstdata;
    }

    public String getMeterid() {
        return meterid == null ? "" : meterid;
    }

    public void setMeterid(String meterid) {
        this.meterid = meterid == null ? "" : meterid;
    }
}
