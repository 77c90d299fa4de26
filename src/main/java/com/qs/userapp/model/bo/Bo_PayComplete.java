/*
 * Serializable holder of payment-result strings plus one HttpFee.FeeType. Each String setter turns
 * null into "", and each String getter also returns "" for null, so a fresh object reports "" for
 * every unset string field. Only feeType is passed through untouched and may be null.
 */
package com.qs.userapp.model.bo;

import com.qs.userapp.http.user.HttpFee;

import java.io.Serializable;

/**
 * <p>描述：缴费完成后返回抬头数据 对象</p>
 */
public class Bo_PayComplete implements Serializable{

    /**
     * The field name is capitalized, so setFee assigns it without this: the parameter is lowercase
     * fee and does not shadow it.
     */
    private String Fee;//缴费金额
    private String orderid;//订单ID
    private String paytag;//缴费结果
    private String msg;//消息
    private String invoprtno;
    private String payno;
    private String wrhstdata;
    private String meterid;
    /**
     * Like the other string fields, it is never null once set through its setter, and it reads as
     * "" before that.
     */
    private String payComType;
    private HttpFee.FeeType feeType;//费用类型

    /**
     * Returns null until setFeeType is called with a value; no empty default is substituted here.
     */
    public HttpFee.FeeType getFeeType() {
        return feeType;
    }

    public void setFeeType(HttpFee.FeeType feeType) {
        this.feeType = feeType;
    }

    public String getPayComType() {
        return payComType == null ? "" : payComType;
    }

    public void setPayComType(String payComType) {
        this.payComType = payComType == null ? "" : payComType;
    }

    public String getFee() {
        return Fee == null ? "" : Fee;
    }

    public void setFee(String fee) {
        // Example: setFee(null) stores "", and getFee() then returns "".
        Fee = fee == null ? "" : fee;
    }

    public String getOrderid() {
        return orderid == null ? "" : orderid;
    }

    public void setOrderid(String orderid) {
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
