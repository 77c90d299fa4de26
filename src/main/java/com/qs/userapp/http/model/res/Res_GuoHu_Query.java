/*
 * Holds one queried record as a flat set of string fields, with a getter and a setter for each.
 * Every getter maps a null field to "", so callers get text for any field the reply left out.
 * Every setter stores its argument unchanged, null included. No method reads another field or
 * depends on call order: an instance is filled field by field and then read.
 */
package com.qs.userapp.http.model.res;

public class Res_GuoHu_Query {
    /**
     * The fields fall into two blocks separated by a blank line. The accessors below follow
     * neither block's order, so find them by name rather than by position.
     */
    private String billnumber;
    private String customername;
    /**
     * Capitalised fields such as Personid keep that spelling, while the accessors use the standard
     * getPersonid/setPersonid form. The accessor name therefore differs from the field name in the
     * case of its first letter.
     */
    private String Personid;
    private String telephone;
    private String metername;
    private String housetype;
    private String address;
    private String meterid;
    private String metertype;
    private String baseno;
    private String customermark;

    private String Customer;
    private String PicNum;
    private String AppMan;
    private String AppTelphone;
    private String AppDate;
    private String usetype;
    private String specs;
    private String model;
    private String areaname;
    private String Village;
    private String installaddr;
    private String CnStatus;
    private String OpDate;
    private String Status;
    private String Operator;
    private String AppPersonid;
    private String AppManRelat;
    private String ToMan;
    private String ToPersonid;
    private String ToTelphone;
    private String Tofamilynum;
    private String TransferMemo;
    private String RecordMan;
    private String Conclusion;
    private String Approver;
    private String ApproveMemo;
    private String ApproveDate;
    private String Proxy;
    private String OpMonth;
    private String Branch;

    /**
     * Like every getter here, returns "" when the field is null, so a missing value can be
     * concatenated or displayed without a null check.
     */
    public String getCustomername() {
        return customername == null ? "" : customername;
    }

    /**
     * Stores the argument as it is; passing null clears the field, and getCustomername then
     * reports "" for it.
     */
    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getTelephone() {
        return telephone == null ? "" : telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getHousetype() {
        return housetype == null ? "" : housetype;
    }

    public void setHousetype(String housetype) {
        this.housetype = housetype;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCustomermark() {
        return customermark == null ? "" : customermark;
    }

    public void setCustomermark(String customermark) {
        this.customermark = customermark;
    }

    public String getUsetype() {
        return usetype == null ? "" : usetype;
    }

    public void setUsetype(String usetype) {
        this.usetype = usetype;
    }

    public String getSpecs() {
        return specs == null ? "" : specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getModel() {
        return model == null ? "" : model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Branch is declared last among the fields, but its accessors sit here between model and
     * areaname; the order of the accessors has no meaning.
     */
    public String getBranch() {
        return Branch == null ? "" : Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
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

    public String getInstalladdr() {
        return installaddr == null ? "" : installaddr;
    }

    public void setInstalladdr(String installaddr) {
        this.installaddr = installaddr;
    }

    public String getBillnumber() {
        return billnumber == null ? "" : billnumber;
    }

    public void setBillnumber(String billnumber) {
        this.billnumber = billnumber;
    }

    public String getMeterid() {
        return meterid == null ? "" : meterid;
    }

    /**
     * Stores meterid as given, so here a null stays null in the field. The setter of the same name
     * in the other reply model normalises null on write instead.
     */
    public void setMeterid(String meterid) {
        this.meterid = meterid;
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

    public String getBaseno() {
        return baseno == null ? "" : baseno;
    }

    public void setBaseno(String baseno) {
        this.baseno = baseno;
    }

    /**
     * AppMan, AppPersonid and AppTelphone have To-prefixed counterparts further down (ToMan,
     * ToPersonid, ToTelphone). AppManRelat and Tofamilynum have no counterpart on the other side.
     */
    public String getAppMan() {
        return AppMan == null ? "" : AppMan;
    }

    public void setAppMan(String appMan) {
        AppMan = appMan;
    }

    public String getAppPersonid() {
        return AppPersonid == null ? "" : AppPersonid;
    }

    public void setAppPersonid(String appPersonid) {
        AppPersonid = appPersonid;
    }

    public String getAppTelphone() {
        return AppTelphone == null ? "" : AppTelphone;
    }

    public void setAppTelphone(String appTelphone) {
        AppTelphone = appTelphone;
    }

    public String getAppManRelat() {
        return AppManRelat == null ? "" : AppManRelat;
    }

    public void setAppManRelat(String appManRelat) {
        AppManRelat = appManRelat;
    }

    public String getProxy() {
        return Proxy == null ? "" : Proxy;
    }

    public void setProxy(String proxy) {
        Proxy = proxy;
    }

    public String getTransferMemo() {
        return TransferMemo == null ? "" : TransferMemo;
    }

    public void setTransferMemo(String transferMemo) {
        TransferMemo = transferMemo;
    }

    public String getToMan() {
        return ToMan == null ? "" : ToMan;
    }

    public void setToMan(String toMan) {
        ToMan = toMan;
    }

    public String getToPersonid() {
        return ToPersonid == null ? "" : ToPersonid;
    }

    public void setToPersonid(String toPersonid) {
        ToPersonid = toPersonid;
    }

    public String getToTelphone() {
        return ToTelphone == null ? "" : ToTelphone;
    }

    public void setToTelphone(String toTelphone) {
        ToTelphone = toTelphone;
    }

    /**
     * Tofamilynum is held as a string like every other field, so no numeric parsing or range check
     * happens here. A caller that needs a number must parse it and handle "" for a missing value.
     */
    public String getTofamilynum() {
        return Tofamilynum == null ? "" : Tofamilynum;
    }

    public void setTofamilynum(String tofamilynum) {
        Tofamilynum = tofamilynum;
    }

    /**
     * AppDate, OpDate and ApproveDate are stored as plain strings in whatever form the reply used;
     * this class neither parses nor checks them.
     */
    public String getAppDate() {
        return AppDate == null ? "" : AppDate;
    }

    public void setAppDate(String appDate) {
        AppDate = appDate;
    }

    public String getRecordMan() {
        return RecordMan == null ? "" : RecordMan;
    }

    public void setRecordMan(String recordMan) {
        RecordMan = recordMan;
    }

    /**
     * Status and CnStatus are separate fields with no link between them in this class, so setting
     * one leaves the other unchanged.
     */
    public String getStatus() {
        return Status == null ? "" : Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getApprover() {
        return Approver == null ? "" : Approver;
    }

    public void setApprover(String approver) {
        Approver = approver;
    }

    public String getConclusion() {
        return Conclusion == null ? "" : Conclusion;
    }

    public void setConclusion(String conclusion) {
        Conclusion = conclusion;
    }

    public String getApproveMemo() {
        return ApproveMemo == null ? "" : ApproveMemo;
    }

    public void setApproveMemo(String approveMemo) {
        ApproveMemo = approveMemo;
    }

    public String getApproveDate() {
        return ApproveDate == null ? "" : ApproveDate;
    }

    public void setApproveDate(String approveDate) {
        ApproveDate = approveDate;
    }

    public String getCustomer() {
        return Customer == null ? "" : Customer;
    }

    public void setCustomer(String customer) {
        Customer = customer;
    }

    public String getPersonid() {
        return Personid == null ? "" : Personid;
    }

    public void setPersonid(String personid) {
        Personid = personid;
    }

    /**
     * PicNum is also text; the "" from the getter covers both a value that was never set and one
     * explicitly set to null.
     */
    public String getPicNum() {
        return PicNum == null ? "" : PicNum;
    }

    public void setPicNum(String picNum) {
        PicNum = picNum;
    }

    public String getCnStatus() {
        return CnStatus == null ? "" : CnStatus;
    }

    public void setCnStatus(String cnStatus) {
        CnStatus = cnStatus;
    }

    public String getOpDate() {
        return OpDate == null ? "" : OpDate;
    }

    public void setOpDate(String opDate) {
        OpDate = opDate;
    }

    public String getOperator() {
        return Operator == null ? "" : Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    /**
     * OpMonth is stored independently of OpDate; nothing here derives one from the other.
     */
    public String getOpMonth() {
        return OpMonth == null ? "" : OpMonth;
    }

    public void setOpMonth(String opMonth) {
        OpMonth = opMonth;
    }
}
