/*
 * Holds ten String fields with plain accessors. Getters return "" for a null field, but setters
 * store their argument unchanged, so a null passed in stays in the field and is only replaced on
 * read.
 */
package com.qs.userapp.http.model.res;

public class Res_SaveTongQiSuccess {

    private String EngAppID;// 受理单号
    private String AppCsName;
    private String AppHomeAddr;
    private String AppTelephone;
    private String AppPersonid;
    private String PlanStrUseDate;
    private String AppDate;
    private String AppType; // 申请类型
    private String opentag;// 开通标志
    private String billnumber;// 账单号


    /**
     * Returns "" for a missing bill number, so callers can display it directly.
     */
    public String getBillnumber() {
        return billnumber==null?"":billnumber;
    }

    public void setBillnumber(String billnumber) {
        // Null is kept as is here; the getter above hides it.
        this.billnumber = billnumber;
    }

    /**
     * Read with the same null-to-"" guard as every getter in this class.
     */
    public String getEngAppID() {
        return EngAppID==null?"":EngAppID;
    }

    public void setEngAppID(String engAppID) {
        EngAppID = engAppID;
    }

    public String getAppCsName() {
        return AppCsName==null?"":AppCsName;
    }

    public void setAppCsName(String appCsName) {
        AppCsName = appCsName;
    }

    public String getAppHomeAddr() {
        return AppHomeAddr==null?"":AppHomeAddr;
    }

    public void setAppHomeAddr(String appHomeAddr) {
        AppHomeAddr = appHomeAddr;
    }

    public String getAppTelephone() {
        return AppTelephone==null?"":AppTelephone;
    }

    public void setAppTelephone(String appTelephone) {
        AppTelephone = appTelephone;
    }

    public String getAppPersonid() {
        return AppPersonid==null?"":AppPersonid;
    }

    public void setAppPersonid(String appPersonid) {
        AppPersonid = appPersonid;
    }

    public String getPlanStrUseDate() {
        return PlanStrUseDate==null?"":PlanStrUseDate;
    }

    public void setPlanStrUseDate(String planStrUseDate) {
        PlanStrUseDate = planStrUseDate;
    }

    public String getAppDate() {
        return AppDate==null?"":AppDate;
    }

    public void setAppDate(String appDate) {
        AppDate = appDate;
    }

    /**
     * AppType and opentag are returned as raw strings; no values are checked or interpreted here.
     */
    public String getAppType() {
        return AppType==null?"":AppType;
    }

    public void setAppType(String appType) {
        AppType = appType;
    }

    public String getOpentag() {
        return opentag==null?"":opentag;
    }

    /**
     * Stores the flag unchanged, including null.
     */
    public void setOpentag(String opentag) {
        this.opentag = opentag;
    }
}
