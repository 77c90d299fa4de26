/*
 * A plain mutable holder for eleven String values, among them a person id, a name, a phone number,
 * an area, a village and a home address, plus an operation type and a bill number. Each field has
 * one getter and one setter. Nothing is validated, trimmed or converted, so whatever the caller
 * sets is what is read back, except for null.
 */
package com.qs.userapp.http.model.req;

public class ReqTongQiSave {
    /**
     * All fields start as null and stay null until their setter runs, since no constructor fills
     * them.
     */
    private String apptype;
    private String appId;
    private String personid;
    private String csname;
    private String telephone;
    private String areaname;
    private String village;
    private String homeaddr;
    private String strusedate;
    private String optype;
    private String billnumber;

    /**
     * Like every getter here, this maps null to "", so readers never get null but cannot tell an
     * unset value from an explicit empty string.
     */
    public String getApptype() {
        return apptype == null ? "" : apptype;
    }

    /**
     * Setters store the argument as given, null included, so setting null returns the field to the
     * unset state that its getter reports as "".
     */
    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public String getAppId() {
        return appId == null ? "" : appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPersonid() {
        return personid == null ? "" : personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getCsname() {
        return csname == null ? "" : csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public String getTelephone() {
        return telephone == null ? "" : telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAreaname() {
        return areaname == null ? "" : areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getVillage() {
        return village == null ? "" : village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getHomeaddr() {
        return homeaddr == null ? "" : homeaddr;
    }

    public void setHomeaddr(String homeaddr) {
        this.homeaddr = homeaddr;
    }

    public String getStrusedate() {
        return strusedate == null ? "" : strusedate;
    }

    public void setStrusedate(String strusedate) {
        this.strusedate = strusedate;
    }

    public String getOptype() {
        return optype == null ? "" : optype;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }

    public String getBillnumber() {
        return billnumber == null ? "" : billnumber;
    }

    public void setBillnumber(String billnumber) {
        this.billnumber = billnumber;
    }
}
