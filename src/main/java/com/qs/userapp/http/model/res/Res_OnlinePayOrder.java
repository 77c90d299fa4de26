/*
 * Holds one online payment order record as String fields and turns a list of such records into
 * SimpleListItem rows for display. Every getter returns "" in place of null and every setter
 * stores "" in place of null, so callers and convertToSimpleListItem can concatenate values
 * without null checks. convertToSimpleListItem is static and reads only through the getters,
 * copying six of the fields into a new item per order; the other fields are carried but not read
 * by the code here. Instances share no state and need no particular call order.
 */
package com.qs.userapp.http.model.res;

import com.qs.userapp.adapter.entity.SimpleListItem;
import com.qs.userapp.utils.MyStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Field names keep the spelling shown (OrederID, OrederIP) and the accessor names follow them, so
 * code that calls these accessors must use the same spelling.
 */
public class Res_OnlinePayOrder {

    private String OrederID;
    private String meterid;
    private String maxRdNumber;
    /**
     * Shown in the list row as the order amount with 元 appended, so a value of "12.5" displays as
     * 订单金额：12.5元.
     */
    private String OrderFee;
    private String OnlinePayFee;
    private String AccCorp;
    private String PayType;
    private String OrderDate;
    private String usesumnumber;
    private String amount;
    private String readdate;
    private String OnlinePayDate;
    private String PaySuccTag;
    private String AuditTag;
    private String AuditDate;
    private String isAuditBusy;
    private String AuditMemo;
    private String trade_no;
    /**
     * Used as the order type line of the list row.
     */
    private String Feetype;
    private String Feememo;
    private String Operator;
    private String buyer_id;
    private String buyer_logon_id;
    private String OrederIP;
    private String otherfee;
    private String OTIsCanTriFee;
    private String PayCsName;
    private String PayCsAdd;
    private String PayTel;
    private String PayPersonid;
    private String LocationID;
    private String SaveAsBill;
    private String MtStatus;
    private String RandPsw;
    /**
     * Becomes the row's top flag in convertToSimpleListItem.
     */
    private String msg;

    /**
     * 将List<Res_OnlinePayOrder> 装换为List<SimpleListItem>
     */
    public static List<SimpleListItem> convertToSimpleListItem(List<Res_OnlinePayOrder> onlinePayOrderList){

        // A new list is built on each call, so the caller owns the result and the input list is
        // not changed.
        List<SimpleListItem> list = new ArrayList<>();
        // A null input yields an empty list rather than null; an empty input also yields an empty
        // list because the loop body never runs.
        if(onlinePayOrderList==null){
            return list;
        }

        // Output keeps input order with one item per order; a null element inside the list makes
        // the getter call on it throw NullPointerException.
        for(Res_OnlinePayOrder order:onlinePayOrderList){
            SimpleListItem item = new SimpleListItem();
            // The company text is set without MyStringUtils.emptyDefault; getAccCorp already
            // returns "" for null, so the title is never null.
            item.setTopTitle(order.getAccCorp());
            // Only the message feeds the top flag; it and the four middle values pass through
            // MyStringUtils.emptyDefault first.
            item.setTopFlag(MyStringUtils.emptyDefault(order.getMsg()));
            // Each middle line is a fixed label plus a value: order type, order amount, order time
            // and payment time, in that order.
            item.setMidText1("订单类型："+MyStringUtils.emptyDefault(order.getFeetype()));
            // The amount is followed by 元, e.g. OrderFee "30" gives 订单金额：30元.
            item.setMidText2("订单金额："+MyStringUtils.emptyDefault(order.getOrderFee())+"元");
            item.setMidText3("订单时间："+MyStringUtils.emptyDefault(order.getOrderDate()));
            // Payment time comes from OnlinePayDate, not OrderDate, so the two time lines can
            // differ for the same order.
            item.setMidText4("支付时间："+MyStringUtils.emptyDefault(order.getOnlinePayDate()));
            // The item is added only after all six texts are set.
            list.add(item);
        }

        return list;
    }

    /**
     * Returns "" when the field was never assigned, e.g. a freshly constructed order gives ""
     * here, not null; every getter in this class uses the same guard.
     */
    public String getOrederID() {
        return OrederID==null?"":OrederID;
    }

    /**
     * Null is stored as "", so after any setter call the field is non-null; every setter in this
     * class follows this rule.
     */
    public void setOrederID(String orederID) {
        OrederID = orederID==null?"":orederID;
    }

    public String getMeterid() {
        return meterid==null?"":meterid;
    }

    public void setMeterid(String meterid) {
        this.meterid = meterid==null?"":meterid;
    }

    public String getMaxRdNumber() {
        return maxRdNumber==null?"":maxRdNumber;
    }

    public void setMaxRdNumber(String maxRdNumber) {
        this.maxRdNumber = maxRdNumber==null?"":maxRdNumber;
    }

    public String getOrderFee() {
        return OrderFee==null?"":OrderFee;
    }

    public void setOrderFee(String orderFee) {
        OrderFee = orderFee==null?"":orderFee;
    }

    public String getOnlinePayFee() {
        return OnlinePayFee==null?"":OnlinePayFee;
    }

    public void setOnlinePayFee(String onlinePayFee) {
        OnlinePayFee = onlinePayFee==null?"":onlinePayFee;
    }

    public String getAccCorp() {
        return AccCorp==null?"":AccCorp;
    }

    public void setAccCorp(String accCorp) {
        AccCorp = accCorp==null?"":accCorp;
    }

    public String getPayType() {
        return PayType==null?"":PayType;
    }

    public void setPayType(String payType) {
        PayType = payType==null?"":payType;
    }

    public String getOrderDate() {
        return OrderDate==null?"":OrderDate;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate==null?"":orderDate;
    }

    public String getUsesumnumber() {
        return usesumnumber==null?"":usesumnumber;
    }

    public void setUsesumnumber(String usesumnumber) {
        this.usesumnumber = usesumnumber==null?"":usesumnumber;
    }

    public String getAmount() {
        return amount==null?"":amount;
    }

    public void setAmount(String amount) {
        this.amount = amount==null?"":amount;
    }

    public String getReaddate() {
        return readdate==null?"":readdate;
    }

    public void setReaddate(String readdate) {
        this.readdate = readdate==null?"":readdate;
    }

    /**
     * Source of the payment time line in convertToSimpleListItem.
     */
    public String getOnlinePayDate() {
        return OnlinePayDate==null?"":OnlinePayDate;
    }

    public void setOnlinePayDate(String onlinePayDate) {
        OnlinePayDate = onlinePayDate==null?"":onlinePayDate;
    }

    public String getPaySuccTag() {
        return PaySuccTag==null?"":PaySuccTag;
    }

    public void setPaySuccTag(String paySuccTag) {
        PaySuccTag = paySuccTag==null?"":paySuccTag;
    }

    public String getAuditTag() {
        return AuditTag==null?"":AuditTag;
    }

    public void setAuditTag(String auditTag) {
        AuditTag = auditTag==null?"":auditTag;
    }

    public String getAuditDate() {
        return AuditDate==null?"":AuditDate;
    }

    public void setAuditDate(String auditDate) {
        AuditDate = auditDate==null?"":auditDate;
    }

    public String getIsAuditBusy() {
        return isAuditBusy==null?"":isAuditBusy;
    }

    public void setIsAuditBusy(String isAuditBusy) {
        this.isAuditBusy = isAuditBusy==null?"":isAuditBusy;
    }

    public String getAuditMemo() {
        return AuditMemo==null?"":AuditMemo;
    }

    public void setAuditMemo(String auditMemo) {
        AuditMemo = auditMemo==null?"":auditMemo;
    }

    public String getTrade_no() {
        return trade_no==null?"":trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no==null?"":trade_no;
    }

    /**
     * Source of the order type line in convertToSimpleListItem.
     */
    public String getFeetype() {
        return Feetype==null?"":Feetype;
    }

    public void setFeetype(String feetype) {
        Feetype = feetype==null?"":feetype;
    }

    public String getFeememo() {
        return Feememo==null?"":Feememo;
    }

    public void setFeememo(String feememo) {
        Feememo = feememo==null?"":feememo;
    }

    public String getOperator() {
        return Operator==null?"":Operator;
    }

    public void setOperator(String operator) {
        Operator = operator==null?"":operator;
    }

    public String getBuyer_id() {
        return buyer_id==null?"":buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id==null?"":buyer_id;
    }

    public String getBuyer_logon_id() {
        return buyer_logon_id==null?"":buyer_logon_id;
    }

    public void setBuyer_logon_id(String buyer_logon_id) {
        this.buyer_logon_id = buyer_logon_id==null?"":buyer_logon_id;
    }

    public String getOrederIP() {
        return OrederIP==null?"":OrederIP;
    }

    public void setOrederIP(String orederIP) {
        OrederIP = orederIP==null?"":orederIP;
    }

    public String getOtherfee() {
        return otherfee==null?"":otherfee;
    }

    public void setOtherfee(String otherfee) {
        this.otherfee = otherfee==null?"":otherfee;
    }

    public String getOTIsCanTriFee() {
        return OTIsCanTriFee==null?"":OTIsCanTriFee;
    }

    public void setOTIsCanTriFee(String OTIsCanTriFee) {
        this.OTIsCanTriFee = OTIsCanTriFee==null?"":OTIsCanTriFee;
    }

    public String getPayCsName() {
        return PayCsName==null?"":PayCsName;
    }

    public void setPayCsName(String payCsName) {
        PayCsName = payCsName==null?"":payCsName;
    }

    public String getPayCsAdd() {
        return PayCsAdd==null?"":PayCsAdd;
    }

    public void setPayCsAdd(String payCsAdd) {
        PayCsAdd = payCsAdd==null?"":payCsAdd;
    }

    public String getPayTel() {
        return PayTel==null?"":PayTel;
    }

    public void setPayTel(String payTel) {
        PayTel = payTel==null?"":payTel;
    }

    public String getPayPersonid() {
        return PayPersonid==null?"":PayPersonid;
    }

    public void setPayPersonid(String payPersonid) {
        PayPersonid = payPersonid==null?"":payPersonid;
    }

    public String getLocationID() {
        return LocationID==null?"":LocationID;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID==null?"":locationID;
    }

    public String getSaveAsBill() {
        return SaveAsBill==null?"":SaveAsBill;
    }

    public void setSaveAsBill(String saveAsBill) {
        SaveAsBill = saveAsBill==null?"":saveAsBill;
    }

    public String getMtStatus() {
        return MtStatus==null?"":MtStatus;
    }

    public void setMtStatus(String mtStatus) {
        MtStatus = mtStatus==null?"":mtStatus;
    }

    public String getRandPsw() {
        return RandPsw==null?"":RandPsw;
    }

    public void setRandPsw(String randPsw) {
        RandPsw = randPsw==null?"":randPsw;
    }

    /**
     * Source of the top flag in convertToSimpleListItem; returns "" when unset.
     */
    public String getMsg() {
        return msg==null?"":msg;
    }

    /**
     * Storing "" for null keeps the top flag text non-null even when no message was received.
     */
    public void setMsg(String msg) {
        this.msg = msg==null?"":msg;
    }
}
