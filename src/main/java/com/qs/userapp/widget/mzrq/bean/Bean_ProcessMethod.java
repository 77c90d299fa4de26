/*
 * Carries the processing and audit choices for an inspection record as plain string fields, each
 * with a getter and a setter. Every getter returns an empty string instead of null, so callers can
 * compare or display a value without checking for null. The setters store whatever they receive,
 * including null, and nothing in the class validates or converts a value. The flag-like fields
 * therefore hold whatever text the caller chooses to use for yes and no.
 */
package com.qs.userapp.widget.mzrq.bean;

/**
 * 处理方法
 */

public class Bean_ProcessMethod {

    private String defxialabillnum;
    private String defEmergency;
    private String NotPassReasons;
    private String defYesNOcode;
    private String defYesNOchar;
    private String defCustomerAcceptment;


    //（当前节点状态）
    private String auditcurrentstate;
    //审核意见（是否接受）
    private String auditaccept;
    //退回节点
    private String SecReturnAuditDispatchingInt;
    //退单原因
    private String SecReturnAuditDispatchingChar;


    /**
     * These flags are strings, not booleans. An unset flag reads back as an empty string rather
     * than false, so callers must decide how "" is treated.
     */
    private String IsDispatch;
    private String IsTranRectification;
    private String IsStopMeter;
    private String IsInDoorChk;
    private String IsEndCheck;
    private String IsResStopMeter;

    public String getDefxialabillnum() {
        return defxialabillnum == null ? "" : defxialabillnum;
    }

    public void setDefxialabillnum(String defxialabillnum) {
        this.defxialabillnum = defxialabillnum;
    }

    public String getDefEmergency() {
        return defEmergency == null ? "" : defEmergency;
    }

    public void setDefEmergency(String defEmergency) {
        this.defEmergency = defEmergency;
    }

    public String getNotPassReasons() {
        return NotPassReasons == null ? "" : NotPassReasons;
    }

    /**
     * The field starts with a capital letter and the parameter does not, so the assignment needs
     * no this. to tell them apart. The same holds for the other capitalised fields.
     */
    public void setNotPassReasons(String notPassReasons) {
        NotPassReasons = notPassReasons;
    }

    public String getDefYesNOcode() {
        return defYesNOcode == null ? "" : defYesNOcode;
    }

    public void setDefYesNOcode(String defYesNOcode) {
        this.defYesNOcode = defYesNOcode;
    }

    public String getDefYesNOchar() {
        return defYesNOchar == null ? "" : defYesNOchar;
    }

    public void setDefYesNOchar(String defYesNOchar) {
        this.defYesNOchar = defYesNOchar;
    }

    public String getDefCustomerAcceptment() {
        return defCustomerAcceptment == null ? "" : defCustomerAcceptment;
    }

    public void setDefCustomerAcceptment(String defCustomerAcceptment) {
        this.defCustomerAcceptment = defCustomerAcceptment;
    }

    public String getAuditcurrentstate() {
        return auditcurrentstate == null ? "" : auditcurrentstate;
    }

    public void setAuditcurrentstate(String auditcurrentstate) {
        this.auditcurrentstate = auditcurrentstate;
    }

    public String getAuditaccept() {
        return auditaccept == null ? "" : auditaccept;
    }

    public void setAuditaccept(String auditaccept) {
        this.auditaccept = auditaccept;
    }

    public String getSecReturnAuditDispatchingChar() {
        return SecReturnAuditDispatchingChar == null ? "" : SecReturnAuditDispatchingChar;
    }

    public void setSecReturnAuditDispatchingChar(String secReturnAuditDispatchingChar) {
        SecReturnAuditDispatchingChar = secReturnAuditDispatchingChar;
    }

    /**
     * Although the name ends in Int, the value is a String and reads as "" when unset.
     * Integer.parseInt on that empty value would throw NumberFormatException, so a caller parsing
     * it must handle the empty case.
     */
    public String getSecReturnAuditDispatchingInt() {
        return SecReturnAuditDispatchingInt == null ? "" : SecReturnAuditDispatchingInt;
    }

    public void setSecReturnAuditDispatchingInt(String secReturnAuditDispatchingInt) {
        SecReturnAuditDispatchingInt = secReturnAuditDispatchingInt;
    }

    /**
     * Returns "" rather than null when unset, like every getter in this class.
     */
    public String getIsDispatch() {
        return IsDispatch == null ? "" : IsDispatch;
    }

    public void setIsDispatch(String isDispatch) {
        IsDispatch = isDispatch;
    }

    public String getIsTranRectification() {
        return IsTranRectification == null ? "" : IsTranRectification;
    }

    public void setIsTranRectification(String isTranRectification) {
        IsTranRectification = isTranRectification;
    }

    public String getIsStopMeter() {
        return IsStopMeter == null ? "" : IsStopMeter;
    }

    public void setIsStopMeter(String isStopMeter) {
        IsStopMeter = isStopMeter;
    }

    public String getIsInDoorChk() {
        return IsInDoorChk == null ? "" : IsInDoorChk;
    }

    public void setIsInDoorChk(String isInDoorChk) {
        IsInDoorChk = isInDoorChk;
    }

    public String getIsEndCheck() {
        return IsEndCheck == null ? "" : IsEndCheck;
    }

    public void setIsEndCheck(String isEndCheck) {
        IsEndCheck = isEndCheck;
    }

    public String getIsResStopMeter() {
        return IsResStopMeter == null ? "" : IsResStopMeter;
    }

    /**
     * As with every setter here, a null argument is stored unchanged; only the matching getter
     * hides it.
     */
    public void setIsResStopMeter(String isResStopMeter) {
        IsResStopMeter = isResStopMeter;
    }
}
