/*
 * Holds one IoT meter record as plain string fields with getter and setter pairs and no logic
 * beyond null handling. Eight getters (errormsg, usesum, amountnum, meterstatus, SafePara,
 * WorkModel, UseSumMoney, BuyMoneySum) turn a null field into an empty string. Every other getter
 * returns the stored value as it is, so callers of those others must be ready for null. Setters
 * store their argument unchanged, with no trimming or validation.
 */
package com.qs.userapp.http.model.res.nbiot;

public class RetContant_PackType {
    private String meterid;//物联表号
    private String metermark;//物联标志
    private String usesum;//本次用气量
    private String amountnum;//已购气量
    private String meterstatus;//表开关状态
    private String meterdatetime; //抄表时间 :上报DateTime
    /**
     * SafeDate through CoolMtDate, and PriceTable below, are kept as raw strings. Nothing here
     * parses them, so any numeric or date meaning is left to whoever reads the object.
     */
    private String SafeDate;
    private String SafePara;
    private String ReadMeterDay;
    private String LimitNotCountDays;
    private String ContinueNotUseDays;
    private String MeterRunDays;
    private String MeterSoftVer;
    private String MeterSpecs;
    private String WorkModel;
    private String BuyNumSum;
    private String UseSumMoney;
    private String BuyMoneySum;
    private String AdjPriceDiffMoney;
    private String ChgCashon;
    private String CoolMtDate;
    private String iccid;
    private String packtype;
    private String errormsg;

    /**
     * Returns "" rather than null, so a caller can show or compare the message without a null
     * check. A call to setErrormsg(null) therefore reads back as "".
     */
    public String getErrormsg() {
        return errormsg == null ? "" : errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public String getMetermark() {
        return metermark;
    }

    public void setMetermark(String metermark) {
        this.metermark = metermark;
    }

    public String getMeterid() {
        return meterid;
    }

    public void setMeterid(String meterid) {
        this.meterid = meterid;
    }

    /**
     * Null becomes "", so a caller that parses this as a number must still handle the empty
     * string.
     */
    public String getUsesum() {
        return usesum == null ? "" : usesum;
    }

    public void setUsesum(String usesum) {
        this.usesum = usesum;
    }

    public String getAmountnum() {
        return amountnum == null ? "" : amountnum;
    }

    public void setAmountnum(String amountnum) {
        this.amountnum = amountnum;
    }

    public String getMeterstatus() {
        return meterstatus == null ? "" : meterstatus;
    }

    public void setMeterstatus(String meterstatus) {
        this.meterstatus = meterstatus;
    }

    /**
     * Unlike getUsesum, this returns the raw field, which stays null until setMeterdatetime is
     * called with a value.
     */
    public String getMeterdatetime() {
        return meterdatetime;
    }

    public void setMeterdatetime(String meterdatetime) {
        this.meterdatetime = meterdatetime;
    }

    /**
     * The capitalized fields are assigned without a this prefix, because the parameter name
     * differs from them in case and so does not shadow them.
     */
    public String getSafeDate() {
        return SafeDate;
    }

    public void setSafeDate(String safeDate) {
        SafeDate = safeDate;
    }

    public String getSafePara() {
        return SafePara == null ? "" : SafePara;
    }

    public void setSafePara(String safePara) {
        SafePara = safePara;
    }

    public String getReadMeterDay() {
        return ReadMeterDay;
    }

    public void setReadMeterDay(String readMeterDay) {
        ReadMeterDay = readMeterDay;
    }

    public String getLimitNotCountDays() {
        return LimitNotCountDays;
    }

    public void setLimitNotCountDays(String limitNotCountDays) {
        LimitNotCountDays = limitNotCountDays;
    }

    public String getContinueNotUseDays() {
        return ContinueNotUseDays;
    }

    public void setContinueNotUseDays(String continueNotUseDays) {
        ContinueNotUseDays = continueNotUseDays;
    }

    public String getMeterRunDays() {
        return MeterRunDays;
    }

    public void setMeterRunDays(String meterRunDays) {
        MeterRunDays = meterRunDays;
    }

    public String getMeterSoftVer() {
        return MeterSoftVer;
    }

    public void setMeterSoftVer(String meterSoftVer) {
        MeterSoftVer = meterSoftVer;
    }

    public String getMeterSpecs() {
        return MeterSpecs;
    }

    public void setMeterSpecs(String meterSpecs) {
        MeterSpecs = meterSpecs;
    }

    public String getWorkModel() {
        return WorkModel == null ? "" : WorkModel;
    }

    public void setWorkModel(String workModel) {
        WorkModel = workModel;
    }

    public String getBuyNumSum() {
        return BuyNumSum;
    }

    public void setBuyNumSum(String buyNumSum) {
        BuyNumSum = buyNumSum;
    }

    public String getUseSumMoney() {
        return UseSumMoney == null ? "" : UseSumMoney;
    }

    public void setUseSumMoney(String useSumMoney) {
        UseSumMoney = useSumMoney;
    }

    public String getBuyMoneySum() {
        return BuyMoneySum == null ? "" : BuyMoneySum;
    }

    public void setBuyMoneySum(String buyMoneySum) {
        BuyMoneySum = buyMoneySum;
    }

    public String getAdjPriceDiffMoney() {
        return AdjPriceDiffMoney;
    }

    public void setAdjPriceDiffMoney(String adjPriceDiffMoney) {
        AdjPriceDiffMoney = adjPriceDiffMoney;
    }

    public String getChgCashon() {
        return ChgCashon;
    }

    public void setChgCashon(String chgCashon) {
        ChgCashon = chgCashon;
    }

    public String getCoolMtDate() {
        return CoolMtDate;
    }

    public void setCoolMtDate(String coolMtDate) {
        CoolMtDate = coolMtDate;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    /**
     * May return null, so test it for null or empty before calling string methods on it.
     */
    public String getPacktype() {
        return packtype;
    }

    public void setPacktype(String packtype) {
        this.packtype = packtype;
    }

    public String getPriceTable() {
        return PriceTable;
    }

    public void setPriceTable(String priceTable) {
        PriceTable = priceTable;
    }

    /**
     * Declared after its accessors. Field order in a class body has no effect on access, so this
     * field behaves like the ones above.
     */
    private String PriceTable;
}
