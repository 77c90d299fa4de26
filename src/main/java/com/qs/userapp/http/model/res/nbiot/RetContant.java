/*
 * Holds the data reported for one meter: counters, money totals, price information, device and
 * network identifiers, signal and battery readings, status and dates. All of these are strings
 * except the nested PriceTable. Many getters map null to an empty string, some setters also store
 * an empty string instead of null, and the remaining fields pass null through unchanged.
 * getPriceTable never returns null, so with EP_NbIotMeterInfo.getRetContant and
 * PriceTable.getStableone a chain such as info.getRetContant().getPriceTable().getStableone()
 * yields an object even when nothing was set.
 */
package com.qs.userapp.http.model.res.nbiot;

public class RetContant {

    private String packtype;

    /**
     * The counters and money values are kept as strings, exactly as given to the setters; nothing
     * in this class converts or checks them.
     */
    private String CtrStopNum;//阀门已关次数
    private String CtrOverNum;//阀门强制首次次数
    private String BuyNumSum;

    private String PriceInfo;//阶梯价格 低中高  (单位分)

    private PriceTable priceTable;//阶梯价格表

    private String BuyMoneySum;//购买总金额(单位分)

    private String ReadMeterDay;//抄表日

    private String MeterRunDays;//累计运行时间

    private String UseSumMoney;//使用总金额(单位分)

    private String WorkModel;//工作模式

    private String MeterSoftVer;//表软件版本号

    private String MeterSpecs;//水表规格

    private String LimitNotCountDays;//用户开通后无水天数限制

    private String ContinueNotUseDays;

    private String TelecomOperators;//电信运营商

    private String usesum;

    private String meterid;

    private String metermark;//表厂家代码

    private String imsi;

    private String ChgCashon;//透支金额(单位分)

    private String StopNum;//阀门允许关闭量

    private String imei;//设备唯一标识符

    private String iccid;//身份识别码

    private String CSQ;//信号质量

    private String batteryvol;//电池电压
    private String errormsg;//异常信息
    private String meterdatetime;//系统时间
    private String safestatus;//安全阀状态
    private String amountnum;//阀门剩余(量)
    private String meterstatus;

    private String AdjPriceDiffMoney; //调价差额金额

    public String getPriceInfo() {
        return PriceInfo == null ? "" : PriceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        PriceInfo = priceInfo;
    }

    public String getTelecomOperators() {
        return TelecomOperators == null ? "" : TelecomOperators;
    }

    public void setTelecomOperators(String telecomOperators) {
        TelecomOperators = telecomOperators;
    }

    /**
     * imsi, imei, safestatus, packtype, CSQ and batteryvol map null to an empty string on write as
     * well as on read, so inside this class a null field means the setter was never called.
     */
    public String getImsi() {
        return imsi == null ? "" : imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi == null ? "" : imsi;
    }

    public String getImei() {
        return imei == null ? "" : imei;
    }

    public void setImei(String imei) {
        this.imei = imei == null ? "" : imei;
    }

    public String getSafestatus() {
        return safestatus == null ? "" : safestatus;
    }

    public void setSafestatus(String safestatus) {
        this.safestatus = safestatus == null ? "" : safestatus;
    }

    public String getPacktype() {
        return packtype == null ? "" : packtype;
    }

    public void setPacktype(String packtype) {
        this.packtype = packtype == null ? "" : packtype;
    }

    public String getCSQ() {
        return CSQ == null ? "" : CSQ;
    }

    public void setCSQ(String CSQ) {
        this.CSQ = CSQ == null ? "" : CSQ;
    }

    public String getBatteryvol() {
        return batteryvol == null ? "" : batteryvol;
    }

    public void setBatteryvol(String batteryvol) {
        this.batteryvol = batteryvol == null ? "" : batteryvol;
    }

    public String getErrormsg() {
        return errormsg == null ? "" : errormsg;
    }

    /**
     * errormsg, unlike the fields above, is stored as given; only the getter turns null into an
     * empty string.
     */
    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    /**
     * metermark and meterid return null when unset, unlike the device identifiers above, so
     * callers must check before comparing them.
     */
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
     * usesum, amountnum and meterstatus read as an empty string when null, so through the getter
     * an empty reported value and a missing one cannot be told apart.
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
     * meterdatetime is passed through unchanged and may be null.
     */
    public String getMeterdatetime() {
        return meterdatetime;
    }

    public void setMeterdatetime(String meterdatetime) {
        this.meterdatetime = meterdatetime;
    }

    /**
     * SafeDate and SafePara are declared here among the methods; they have no initializers, so
     * where they are declared changes nothing.
     */
    private String SafeDate;                            //电子阀开关日期、时间

    private String SafePara;                            //电子阀当前参数

    public String getSafeDate() {
        return SafeDate;
    }

    public void setSafeDate(String safeDate) {
        SafeDate = safeDate;
    }

    /**
     * Of this pair only SafePara substitutes an empty string; getSafeDate returns null when unset.
     */
    public String getSafePara() {
        return SafePara == null ? "" : SafePara;
    }

    public void setSafePara(String safePara) {
        SafePara = safePara;
    }

    /**
     * ReadMeterDay, LimitNotCountDays, ContinueNotUseDays, MeterRunDays, MeterSoftVer and
     * MeterSpecs all return null when unset, so any parsing of them needs a null check first.
     */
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

    /**
     * UseSumMoney and BuyMoneySum read as "" when unset, so Integer.parseInt on them fails with
     * NumberFormatException rather than a null pointer; BuyNumSum, AdjPriceDiffMoney and ChgCashon
     * return null instead.
     */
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
        this.AdjPriceDiffMoney = adjPriceDiffMoney;
    }

    public String getChgCashon() {
        return ChgCashon;
    }

    public void setChgCashon(String chgCashon) {
        ChgCashon = chgCashon;
    }

    /**
     * The accessors for CoolMtDate come before its field declaration, which Java allows; the
     * getter returns null when unset.
     */
    public String getCoolMtDate() {
        return CoolMtDate;
    }

    public void setCoolMtDate(String coolMtDate) {
        CoolMtDate = coolMtDate;
    }

    private String CoolMtDate;


    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    /**
     * CtrStopNum, CtrOverNum and StopNum read as an empty string when null.
     */
    public String getCtrStopNum() {
        return CtrStopNum == null ? "" : CtrStopNum;
    }

    public void setCtrStopNum(String ctrStopNum) {
        CtrStopNum = ctrStopNum;
    }

    public String getCtrOverNum() {
        return CtrOverNum == null ? "" : CtrOverNum;
    }

    public void setCtrOverNum(String ctrOverNum) {
        CtrOverNum = ctrOverNum;
    }

    public String getStopNum() {
        return StopNum == null ? "" : StopNum;
    }

    public void setStopNum(String stopNum) {
        StopNum = stopNum;
    }

    /**
     * A missing table yields a new empty PriceTable on each call that is not stored, so changes
     * made through it are lost unless it is passed to setPriceTable.
     */
    public PriceTable getPriceTable() {
        return priceTable == null ? new PriceTable() : priceTable;
    }

    public void setPriceTable(PriceTable priceTable) {
        this.priceTable = priceTable;
    }

}
