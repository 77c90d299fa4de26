/*
 * Serializable carrier of payment-center values stored as strings plus one HttpFee.FeeType. Every
 * String getter returns "" for a null field, so display or concatenation code needs no null
 * checks. Most setters also store "" for null; setContainFee and setContainFeeName keep null as
 * given, and their getters then mask it. No method reads more than one field, so the values can be
 * set in any order.
 */
package com.qs.userapp.model.bo;

import com.qs.userapp.http.user.HttpFee;

import java.io.Serializable;

/**
 * <p>描述：缴费中心VO类</p>
 */
public class Bo_PayCenter implements Serializable {
    private String containFee;//合计金额(元)
    private String containFeeName;//合计金额(元)
    private String amount;
    private String payComType;
    private String dataType;
    private String fee;//费用类型对应的值
    private String feeName;//费用类型文字(若包含气费 ，则为气费，气费欠费)
    /**
     * The one field read back unchanged: getFeeType returns null until setFeeType supplies a
     * value, and setFeeType accepts null.
     */
    private HttpFee.FeeType feeType;//费用类型

    public String getContainFee() {
        return containFee == null ? "" : containFee;
    }

    /**
     * Keeps null as given, unlike most setters here; getContainFee still reports it as "".
     */
    public void setContainFee(String containFee) {
        this.containFee = containFee;
    }

    public String getContainFeeName() {
        return containFeeName == null ? "" : containFeeName;
    }

    public void setContainFeeName(String containFeeName) {
        this.containFeeName = containFeeName;
    }

    public String getUseSumnNmber() {
        return useSumnNmber == null ? "" : useSumnNmber;
    }

    public void setUseSumnNmber(String useSumnNmber) {
        this.useSumnNmber = useSumnNmber == null ? "" : useSumnNmber;
    }

    public String getReadDate() {
        return readDate == null ? "" : readDate;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate == null ? "" : readDate;
    }

    public String getMtStatus() {
        return mtStatus == null ? "" : mtStatus;
    }

    public void setMtStatus(String mtStatus) {
        this.mtStatus = mtStatus == null ? "" : mtStatus;
    }
    /**
     * These four fields are declared after methods that use them; Java resolves fields regardless
     * of their position, so the order has no effect.
     */
    private String useSumnNmber;//余气量
    private String readDate;//更新时间(直读表日期，远传表时分秒)
    private String mtStatus;//表状态
    private String hstData;//写表数据
    public String getAmount() {
        return amount == null ? "" : amount;
    }

    /**
     * Example: setAmount(null) followed by getAmount() gives "", never null.
     */
    public void setAmount(String amount) {
        this.amount = amount == null ? "" : amount;
    }
    public String getHstData() {
        return hstData == null ? "" : hstData;
    }

    public void setHstData(String hstData) {
        this.hstData = hstData == null ? "" : hstData;
    }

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

    public String getDataType() {
        return dataType == null ? "" : dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType == null ? "" : dataType;
    }

    public String getFee() {
        return fee == null ? "" : fee;
    }

    public void setFee(String fee) {
        this.fee = fee == null ? "" : fee;
    }

    public String getFeeName() {
        return feeName == null ? "" : feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName == null ? "" : feeName;
    }
}
