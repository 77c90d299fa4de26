/*
 * One record of 21 String fields that, going by their comments, follow a change request from
 * application through audit to construction. Every getter turns null into "", and every setter
 * stores its argument unchanged. The object is a passive carrier with no checks, ordering or
 * derived values.
 */
package com.qs.userapp.http.model.res;

public class Res_BgyqxzList {

    private String billno;              /* 申请流水号 */

    private String meterid;             /* 表身号 */

    /**
     * Several fields start with a capital letter while their accessors use lower camel case, such
     * as field AppMan with getAppMan and setAppMan. A mapper that reads fields matches the key
     * AppMan, and one that goes through bean properties matches appMan.
     */
    private String AppMan;              /* 申请人 */

    private String AppPersonID;         /* 申请人编号 */

    private String AppTelephone;        /* 联系电话 */

    private String oldUseType;          /* 原用气性质 */

    private String ChgToUseType;        /* 变更为 */

    private String Reason;              /* 理由 */

    private String Operator;            /* 操作人 */

    private String AppDate;             /* 时间 */

    /**
     * Step is a plain string, and this class enforces no set of allowed values or order of
     * progress.
     */
    private String Step;                /* 处理进度 */

    /**
     * PicNum is text, not a number. An unset value comes back as "", which Integer.parseInt
     * rejects with NumberFormatException, so a caller counting pictures must handle that case.
     */
    private String PicNum;              /* 图片数量 */

    private String Conclusion;          /* 审核结论 */

    private String Illustration;        /*  审核说明*/

    /**
     * isNeedChgMeter is a String, not a boolean, and this class does not map its text to yes or
     * no.
     */
    private String isNeedChgMeter;      /* 是否需要更换表计 */

    private String Auditer;             /* 审核人 */

    private String AuditDate;           /* 日期 */

    private String baseno;              /* 序号 */

    private String Process;             /* 施工进度 */

    private String Finisher;            /* 施工人 */

    private String FinishDate;          /* 日期 */

    /**
     * Each getter returns "" for an unset field, so a caller cannot tell a missing value from an
     * explicitly empty one.
     */
    public String getBillno() {
        return billno == null ? "" : billno;
    }

    /**
     * Setters store null as given, and the field then reads back as "" through its getter.
     */
    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getMeterid() {
        return meterid == null ? "" : meterid;
    }

    public void setMeterid(String meterid) {
        this.meterid = meterid;
    }

    public String getAppMan() {
        return AppMan == null ? "" : AppMan;
    }

    /**
     * Setters for capitalized fields assign without this. because the parameter differs only in
     * case (appMan vs AppMan). Renaming the parameter to match the field would make it assign to
     * itself.
     */
    public void setAppMan(String appMan) {
        AppMan = appMan;
    }

    public String getAppPersonID() {
        return AppPersonID == null ? "" : AppPersonID;
    }

    public void setAppPersonID(String appPersonID) {
        AppPersonID = appPersonID;
    }

    public String getAppTelephone() {
        return AppTelephone == null ? "" : AppTelephone;
    }

    public void setAppTelephone(String appTelephone) {
        AppTelephone = appTelephone;
    }

    public String getOldUseType() {
        return oldUseType == null ? "" : oldUseType;
    }

    public void setOldUseType(String oldUseType) {
        this.oldUseType = oldUseType;
    }

    public String getChgToUseType() {
        return ChgToUseType == null ? "" : ChgToUseType;
    }

    public void setChgToUseType(String chgToUseType) {
        ChgToUseType = chgToUseType;
    }

    public String getReason() {
        return Reason == null ? "" : Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getOperator() {
        return Operator == null ? "" : Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getAppDate() {
        return AppDate == null ? "" : AppDate;
    }

    /**
     * AppDate, AuditDate and FinishDate are kept as text and never parsed here, so a malformed or
     * empty date passes through unnoticed.
     */
    public void setAppDate(String appDate) {
        AppDate = appDate;
    }

    public String getStep() {
        return Step == null ? "" : Step;
    }

    public void setStep(String step) {
        Step = step;
    }

    public String getPicNum() {
        return PicNum == null ? "" : PicNum;
    }

    public void setPicNum(String picNum) {
        PicNum = picNum;
    }

    public String getConclusion() {
        return Conclusion == null ? "" : Conclusion;
    }

    public void setConclusion(String conclusion) {
        Conclusion = conclusion;
    }

    public String getIllustration() {
        return Illustration == null ? "" : Illustration;
    }

    public void setIllustration(String illustration) {
        Illustration = illustration;
    }

    public String getIsNeedChgMeter() {
        return isNeedChgMeter == null ? "" : isNeedChgMeter;
    }

    public void setIsNeedChgMeter(String isNeedChgMeter) {
        this.isNeedChgMeter = isNeedChgMeter;
    }

    public String getAuditer() {
        return Auditer == null ? "" : Auditer;
    }

    public void setAuditer(String auditer) {
        Auditer = auditer;
    }

    public String getAuditDate() {
        return AuditDate == null ? "" : AuditDate;
    }

    public void setAuditDate(String auditDate) {
        AuditDate = auditDate;
    }

    public String getBaseno() {
        return baseno == null ? "" : baseno;
    }

    public void setBaseno(String baseno) {
        this.baseno = baseno;
    }

    public String getProcess() {
        return Process == null ? "" : Process;
    }

    public void setProcess(String process) {
        Process = process;
    }

    public String getFinisher() {
        return Finisher == null ? "" : Finisher;
    }

    public void setFinisher(String finisher) {
        Finisher = finisher;
    }

    public String getFinishDate() {
        return FinishDate == null ? "" : FinishDate;
    }

    public void setFinishDate(String finishDate) {
        FinishDate = finishDate;
    }
}
