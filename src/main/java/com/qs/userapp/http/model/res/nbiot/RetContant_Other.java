/*
 * Holds the data reported for one meter of the kind nested in EP_NbIotMeterInfo_Other: purchase
 * and remaining amounts, running totals, an order number, status, device and SIM identifiers and
 * signal readings, every one a string. Each getter maps null to an empty string, while the setters
 * store what they are given, null included. Callers therefore always get a String back, but cannot
 * tell an unset field from one set to an empty string.
 */
package com.qs.userapp.http.model.res.nbiot;

public class RetContant_Other {

    /**
     * PriceTable here is a single String field, not the PriceTable type that RetContant nests, so
     * any tiers it carries stay as text for the caller to read out; in expressions within this
     * class the name refers to the field.
     */
    private String PriceTable;//普通表阶梯价格
    private String downparactrl;//参数下载控制字
    private String customerno;//户号
    private String lastret;
    private String revtotran;
    /**
     * Purchase, remaining and cumulative quantities and money are separate strings; no method here
     * relates them, so remainnum, for example, is not derived from totalbuynum and usesumnum but
     * returned as stored.
     */
    private String totalbuynum;//累计购水量
    private String buymoney;//购买金额
    private String remainmoney;//剩余金额
    private String totalbuymoney;//累计购买金额
    private String usesumnum;//累计用水量
    private String usesummoney;//累计用水金额
    private String buynum;//购水量
    private String remainnum;//剩余量
    private String orderno;//交易号
    private String workmodel;//工作模式
    private String meterstatus;//表状态
    private String metermark;//表厂家代码
    private String packtype;//系列型号
    private String meterid;//表号
    private String iccid;
    private String imsi;
    private String imei;
    private String CSQ;//信号质量
    private String batteryvol;//电池电压
    private String hisbuynum;
    private String hisbuymoney;
    private String metermodel;//水表规格
    private String metersole;//唯一标识
    private String signalstrength;//信号强度
    private String valvestatus;
    private String siccardno;//卡识别
    private String PriceInfo;//当前阶梯价格

    /**
     * For example, after setPriceInfo(null) this returns "", and before any set it also returns
     * "".
     */
    public String getPriceInfo() {
        return PriceInfo == null ? "" : PriceInfo;
    }

    /**
     * Setters store the argument unchanged, null included; the null check happens only on read, so
     * the fields themselves can still hold null.
     */
    public void setPriceInfo(String priceInfo) {
        PriceInfo = priceInfo;
    }

    public String getPacktype() {
        return packtype == null ? "" : packtype;
    }

    public void setPacktype(String packtype) {
        this.packtype = packtype;
    }

    public String getMetermark() {
        return metermark == null ? "" : metermark;
    }

    public void setMetermark(String metermark) {
        this.metermark = metermark;
    }

    public String getMeterid() {
        return meterid == null ? "" : meterid;
    }

    public void setMeterid(String meterid) {
        this.meterid = meterid;
    }

    public String getLastret() {
        return lastret == null ? "" : lastret;
    }

    public void setLastret(String lastret) {
        this.lastret = lastret;
    }

    public String getRevtotran() {
        return revtotran == null ? "" : revtotran;
    }

    public void setRevtotran(String revtotran) {
        this.revtotran = revtotran;
    }

    /**
     * imei, imsi and iccid are stored as given; unlike RetContant.setImei, setImei here does not
     * turn null into an empty string.
     */
    public String getImei() {
        return imei == null ? "" : imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi == null ? "" : imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getIccid() {
        return iccid == null ? "" : iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    /**
     * batteryvol, like CSQ and signalstrength, is a string, so any numeric use needs parsing, and
     * an unset value reads as "", which Integer.parseInt and Double.parseDouble reject with
     * NumberFormatException.
     */
    public String getBatteryvol() {
        return batteryvol == null ? "" : batteryvol;
    }

    public void setBatteryvol(String batteryvol) {
        this.batteryvol = batteryvol;
    }

    /**
     * meterstatus and valvestatus are kept as separate raw strings; this class maps neither to
     * named states.
     */
    public String getMeterstatus() {
        return meterstatus == null ? "" : meterstatus;
    }

    public void setMeterstatus(String meterstatus) {
        this.meterstatus = meterstatus;
    }

    public String getValvestatus() {
        return valvestatus == null ? "" : valvestatus;
    }

    public void setValvestatus(String valvestatus) {
        this.valvestatus = valvestatus;
    }

    public String getSignalstrength() {
        return signalstrength == null ? "" : signalstrength;
    }

    public void setSignalstrength(String signalstrength) {
        this.signalstrength = signalstrength;
    }

    public String getWorkmodel() {
        return workmodel == null ? "" : workmodel;
    }

    public void setWorkmodel(String workmodel) {
        this.workmodel = workmodel;
    }

    /**
     * orderno is returned as stored; nothing here checks it for uniqueness or format.
     */
    public String getOrderno() {
        return orderno == null ? "" : orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getBuynum() {
        return buynum == null ? "" : buynum;
    }

    public void setBuynum(String buynum) {
        this.buynum = buynum;
    }

    public String getRemainnum() {
        return remainnum == null ? "" : remainnum;
    }

    public void setRemainnum(String remainnum) {
        this.remainnum = remainnum;
    }

    /**
     * buymoney and remainmoney are separate fields, so setting a purchase amount does not change
     * remainmoney here; each is set on its own by whoever fills the object.
     */
    public String getBuymoney() {
        return buymoney == null ? "" : buymoney;
    }

    public void setBuymoney(String buymoney) {
        this.buymoney = buymoney;
    }

    public String getRemainmoney() {
        return remainmoney == null ? "" : remainmoney;
    }

    public void setRemainmoney(String remainmoney) {
        this.remainmoney = remainmoney;
    }

    public String getTotalbuynum() {
        return totalbuynum == null ? "" : totalbuynum;
    }

    public void setTotalbuynum(String totalbuynum) {
        this.totalbuynum = totalbuynum;
    }

    public String getTotalbuymoney() {
        return totalbuymoney == null ? "" : totalbuymoney;
    }

    public void setTotalbuymoney(String totalbuymoney) {
        this.totalbuymoney = totalbuymoney;
    }

    public String getUsesumnum() {
        return usesumnum == null ? "" : usesumnum;
    }

    public void setUsesumnum(String usesumnum) {
        this.usesumnum = usesumnum;
    }

    public String getUsesummoney() {
        return usesummoney == null ? "" : usesummoney;
    }

    public void setUsesummoney(String usesummoney) {
        this.usesummoney = usesummoney;
    }

    public String getHisbuynum() {
        return hisbuynum == null ? "" : hisbuynum;
    }

    public void setHisbuynum(String hisbuynum) {
        this.hisbuynum = hisbuynum;
    }

    public String getHisbuymoney() {
        return hisbuymoney == null ? "" : hisbuymoney;
    }

    public void setHisbuymoney(String hisbuymoney) {
        this.hisbuymoney = hisbuymoney;
    }

    public String getMetermodel() {
        return metermodel == null ? "" : metermodel;
    }

    public void setMetermodel(String metermodel) {
        this.metermodel = metermodel;
    }

    public String getMetersole() {
        return metersole == null ? "" : metersole;
    }

    public void setMetersole(String metersole) {
        this.metersole = metersole;
    }

    public String getPriceTable() {
        return PriceTable == null ? "" : PriceTable;
    }

    public void setPriceTable(String priceTable) {
        PriceTable = priceTable;
    }

    public String getCustomerno() {
        return customerno == null ? "" : customerno;
    }

    public void setCustomerno(String customerno) {
        this.customerno = customerno;
    }

    public String getSiccardno() {
        return siccardno == null ? "" : siccardno;
    }

    public void setSiccardno(String siccardno) {
        this.siccardno = siccardno;
    }

    /**
     * downparactrl is kept as an opaque string; this class does not read its bits or characters.
     */
    public String getDownparactrl() {
        return downparactrl == null ? "" : downparactrl;
    }

    public void setDownparactrl(String downparactrl) {
        this.downparactrl = downparactrl;
    }

    /**
     * CSQ keeps its upper-case name, so its accessor pair is getCSQ and setCSQ, matching
     * RetContant.
     */
    public String getCSQ() {
        return CSQ == null ? "" : CSQ;
    }

    public void setCSQ(String CSQ) {
        this.CSQ = CSQ;
    }

}
