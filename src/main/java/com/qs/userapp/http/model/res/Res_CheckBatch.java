/*
 * One record whose 35 String fields, per their comments, mix batch and dispatch details, audit
 * results, meter and customer data, and arrears thresholds. It implements Serializable and every
 * field is a String, so the whole object can go through Java serialization as is. Every getter
 * returns "" for a null field and every setter stores its argument unchanged. The class holds no
 * logic beyond that null mapping.
 */
package com.qs.userapp.http.model.res;

import java.io.Serializable;

public class Res_CheckBatch implements Serializable {

    /**
     * RowNumber, BillId and other fields start with a capital letter while their accessors use
     * lower camel case. A mapper that reads fields directly matches the key RowNumber, and one
     * using bean properties matches rowNumber.
     */
    private String RowNumber;               /* 序号 */

    private String BillId;                  /* 流水号 */

    private String CheckBatch;              /* 检查批次 */

    /**
     * SumAcc is text. An unset value reads back as "", which Integer.parseInt rejects, so a caller
     * needing the count must handle empty input.
     */
    private String SumAcc;                  /* 批次总数 */

    /**
     * CheckStaTime and CheckEndTime are kept as raw text. Nothing parses them here, and nothing
     * checks that the start comes before the end.
     */
    private String CheckStaTime;            /* 检查开始日期 */

    private String CheckEndTime;            /* 检查截止日期 */

    private String Plandate;                /* 派工日期 */

    private String Planner;                 /* 派工人 */

    private String CheckType;               /* 检查类型 */

    private String DispatchToPerson;        /* 派工至 */

    /**
     * printtag, AuditTag, status and cnstatus are free strings with no allowed values defined
     * here, so any code comparing them must use the exact text the data supplies.
     */
    private String printtag;                /* 打印 */

    private String Auditer;                 /* 审核人 */

    private String Auditdate;               /* 审核人日期 */

    private String AuditTag;                /* 审核标志 */

    private String AuditConclusion;         /* 审核意见 */

    private String AppID;                   /* 申请单编号 */

    private String meterid;                 /* 表身号 */

    private String customername;            /* 客户名称 */

    private String areaname;                /* 小区 */

    private String Village;                 /* 区域 */

    private String metertype;               /* 表类型 */

    private String metername;               /* 表品牌 */

    private String installaddr;             /* 表地址 */

    private String usetype;                 /* 用气性质 */

    /**
     * baseno and RowNumber are separate fields and are never kept in sync, so setting one leaves
     * the other untouched.
     */
    private String baseno;                  /* 序号 */

    private String status;                  /* 工单状态 */

    private String telephone;               /* 电话 */

    private String GasRegulator;            /* 调压器 */

    private String personid;                /* 客户编号 */

    private String Orientation;             /* 方位 */

    /**
     * StopNum and StopMoney hold numbers as text. A caller comparing arrears against them must
     * parse both, and an unset one arrives as "", not 0.
     */
    private String StopNum;                 /* 欠费停气阈值期数 */

    private String StopMoney;               /* 欠费停气阈值金额 */

    private String cnstatus;                /* 联网状态 */

    private String lastSafeMemo;            /* 最后一次安检情况 */

    /**
     * offsetfun is also text, and no unit or number format is applied here.
     */
    private String offsetfun;               /* 抵扣量 */

    /**
     * Each getter returns "" for a null field, so reads never throw on null but cannot tell unset
     * from empty.
     */
    public String getRowNumber() {
        return RowNumber == null ? "" : RowNumber;
    }

    /**
     * Setters keep the argument as given, null included, so passing null returns the field to the
     * unset state its getter shows as "".
     */
    public void setRowNumber(String rowNumber) {
        this.RowNumber = rowNumber;
    }

    public String getBillId() {
        return BillId == null ? "" : BillId;
    }

    public void setBillId(String billId) {
        // For capitalized fields the setter assigns without this. because the parameter differs
        // only in case (billId vs BillId). Renaming it to BillId would shadow the field and make
        // the assignment a no-op.
        BillId = billId;
    }

    public String getCheckBatch() {
        return CheckBatch == null ? "" : CheckBatch;
    }

    public void setCheckBatch(String checkBatch) {
        CheckBatch = checkBatch;
    }

    public String getSumAcc() {
        return SumAcc == null ? "" : SumAcc;
    }

    public void setSumAcc(String sumAcc) {
        SumAcc = sumAcc;
    }

    public String getCheckStaTime() {
        return CheckStaTime == null ? "" : CheckStaTime;
    }

    public void setCheckStaTime(String checkStaTime) {
        CheckStaTime = checkStaTime;
    }

    public String getCheckEndTime() {
        return CheckEndTime == null ? "" : CheckEndTime;
    }

    public void setCheckEndTime(String checkEndTime) {
        CheckEndTime = checkEndTime;
    }

    public String getPlandate() {
        return Plandate == null ? "" : Plandate;
    }

    public void setPlandate(String plandate) {
        Plandate = plandate;
    }

    public String getPlanner() {
        return Planner == null ? "" : Planner;
    }

    public void setPlanner(String planner) {
        Planner = planner;
    }

    public String getCheckType() {
        return CheckType == null ? "" : CheckType;
    }

    public void setCheckType(String checkType) {
        CheckType = checkType;
    }

    public String getDispatchToPerson() {
        return DispatchToPerson == null ? "" : DispatchToPerson;
    }

    public void setDispatchToPerson(String dispatchToPerson) {
        DispatchToPerson = dispatchToPerson;
    }

    public String getPrinttag() {
        return printtag == null ? "" : printtag;
    }

    public void setPrinttag(String printtag) {
        this.printtag = printtag;
    }

    public String getAuditer() {
        return Auditer == null ? "" : Auditer;
    }

    public void setAuditer(String auditer) {
        Auditer = auditer;
    }

    public String getAuditdate() {
        return Auditdate == null ? "" : Auditdate;
    }

    public void setAuditdate(String auditdate) {
        Auditdate = auditdate;
    }

    public String getAuditTag() {
        return AuditTag == null ? "" : AuditTag;
    }

    public void setAuditTag(String auditTag) {
        AuditTag = auditTag;
    }

    public String getAuditConclusion() {
        return AuditConclusion == null ? "" : AuditConclusion;
    }

    public void setAuditConclusion(String auditConclusion) {
        AuditConclusion = auditConclusion;
    }

    public String getAppID() {
        return AppID == null ? "" : AppID;
    }

    /**
     * AppID and personid are independent strings, and nothing here checks their format or relates
     * one to the other.
     */
    public void setAppID(String appID) {
        AppID = appID;
    }

    public String getMeterid() {
        return meterid == null ? "" : meterid;
    }

    public void setMeterid(String meterid) {
        this.meterid = meterid;
    }

    public String getCustomername() {
        return customername == null ? "" : customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getAreaname() {
        return areaname == null ? "" : areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getVillage() {
        return Village == null ? "" : Village;
    }

    public void setVillage(String village) {
        Village = village;
    }

    public String getMetertype() {
        return metertype == null ? "" : metertype;
    }

    public void setMetertype(String metertype) {
        this.metertype = metertype;
    }

    public String getMetername() {
        return metername == null ? "" : metername;
    }

    public void setMetername(String metername) {
        this.metername = metername;
    }

    /**
     * installaddr, areaname and Village are stored separately, and no full address is composed
     * from them here.
     */
    public String getInstalladdr() {
        return installaddr == null ? "" : installaddr;
    }

    public void setInstalladdr(String installaddr) {
        this.installaddr = installaddr;
    }

    public String getUsetype() {
        return usetype == null ? "" : usetype;
    }

    public void setUsetype(String usetype) {
        this.usetype = usetype;
    }

    public String getBaseno() {
        return baseno == null ? "" : baseno;
    }

    public void setBaseno(String baseno) {
        this.baseno = baseno;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The telephone number is stored as text, so leading zeros and separators are kept exactly as
     * set.
     */
    public String getTelephone() {
        return telephone == null ? "" : telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getGasRegulator() {
        return GasRegulator == null ? "" : GasRegulator;
    }

    public void setGasRegulator(String gasRegulator) {
        GasRegulator = gasRegulator;
    }

    public String getPersonid() {
        return personid == null ? "" : personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getOrientation() {
        return Orientation == null ? "" : Orientation;
    }

    public void setOrientation(String orientation) {
        Orientation = orientation;
    }

    public String getStopNum() {
        return StopNum == null ? "" : StopNum;
    }

    public void setStopNum(String stopNum) {
        StopNum = stopNum;
    }

    public String getStopMoney() {
        return StopMoney == null ? "" : StopMoney;
    }

    public void setStopMoney(String stopMoney) {
        StopMoney = stopMoney;
    }

    public String getCnstatus() {
        return cnstatus == null ? "" : cnstatus;
    }

    public void setCnstatus(String cnstatus) {
        this.cnstatus = cnstatus;
    }

    /**
     * lastSafeMemo is returned exactly as stored, with no trimming or length limit.
     */
    public String getLastSafeMemo() {
        return lastSafeMemo == null ? "" : lastSafeMemo;
    }

    public void setLastSafeMemo(String lastSafeMemo) {
        this.lastSafeMemo = lastSafeMemo;
    }

    public String getOffsetfun() {
        return offsetfun == null ? "" : offsetfun;
    }

    public void setOffsetfun(String offsetfun) {
        this.offsetfun = offsetfun;
    }
}
