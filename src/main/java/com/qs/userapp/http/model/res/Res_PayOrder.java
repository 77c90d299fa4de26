/*
 * Carries the result of generating a payment order as fourteen String fields with null-to-""
 * accessors and no other behavior. It implements Serializable, so an instance can be written with
 * Java object serialization; every field is a String, which is itself serializable. Getters return
 * "" for a field that was never set and setters replace null with "", so readers never see null.
 */
package com.qs.userapp.http.model.res;

import java.io.Serializable;

/**
 * 生成订单返回
 */
public class Res_PayOrder implements Serializable {

    /**
     * Field names mix leading capitals (Meterid, Fee) with lower case and underscores (mch_id,
     * prepay_id); each accessor name follows its field as written.
     */
    private String Meterid;
    private String OrederID;
    private String PayTimes;
    private String Fee;
    private String OtherFee;
    private String GasFee;
    private String LateFee;
    private String HisCashon;
    private String GasNum;
    /**
     * Kept as an opaque String; this class neither parses nor builds it.
     */
    private String ToPayString;
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String RandPsw;



    /**
     * Returns "" when never set; each getter below uses the same guard.
     */
    public String getMeterid() {
        return Meterid==null?"":Meterid;
    }

    /**
     * Turns null into "", so a later getMeterid returns "" rather than null.
     */
    public void setMeterid(String meterid) {
        Meterid = meterid==null?"":meterid;
    }

    public String getOrederID() {
        return OrederID==null?"":OrederID;
    }

    public void setOrederID(String orederID) {
        OrederID = orederID==null?"":orederID;
    }

    public String getPayTimes() {
        return PayTimes==null?"":PayTimes;
    }

    public void setPayTimes(String payTimes) {
        PayTimes = payTimes==null?"":payTimes;
    }

    public String getFee() {
        return Fee==null?"":Fee;
    }

    public void setFee(String fee) {
        Fee = fee==null?"":fee;
    }

    public String getOtherFee() {
        return OtherFee==null?"":OtherFee;
    }

    public void setOtherFee(String otherFee) {
        OtherFee = otherFee==null?"":otherFee;
    }

    public String getGasFee() {
        return GasFee==null?"":GasFee;
    }

    public void setGasFee(String gasFee) {
        GasFee = gasFee==null?"":gasFee;
    }

    public String getLateFee() {
        return LateFee==null?"":LateFee;
    }

    public void setLateFee(String lateFee) {
        LateFee = lateFee==null?"":lateFee;
    }

    public String getHisCashon() {
        return HisCashon==null?"":HisCashon;
    }

    public void setHisCashon(String hisCashon) {
        HisCashon = hisCashon==null?"":hisCashon;
    }

    public String getGasNum() {
        return GasNum==null?"":GasNum;
    }

    public void setGasNum(String gasNum) {
        GasNum = gasNum==null?"":gasNum;
    }

    public String getToPayString() {
        return ToPayString==null?"":ToPayString;
    }

    public void setToPayString(String toPayString) {
        ToPayString = toPayString==null?"":toPayString;
    }

    public String getAppid() {
        return appid==null?"":appid;
    }

    public void setAppid(String appid) {
        this.appid = appid==null?"":appid;
    }

    public String getMch_id() {
        return mch_id==null?"":mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id==null?"":mch_id;
    }

    public String getPrepay_id() {
        return prepay_id==null?"":prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id==null?"":prepay_id;
    }

    public String getRandPsw() {
        return RandPsw==null?"":RandPsw;
    }

    /**
     * Same null-to-"" rule as every other setter here.
     */
    public void setRandPsw(String randPsw) {
        RandPsw = randPsw==null?"":randPsw;
    }
}
