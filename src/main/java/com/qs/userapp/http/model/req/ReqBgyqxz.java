/*
 * Holds the fields of a change request listed in the table above, every one a string, including
 * the photo count and the 0/1 meter-change flag. Setters store whatever they get, null included.
 * Each getter maps null to "", so a caller building a request from the getters never meets null.
 */
package com.qs.userapp.http.model.req;

/*
appman	String	申请人
apppersonid	String	申请人证件号码
apptelephone	String	申请人电话
chgtousetype	String	变更为的用气类型
oldusetype	String	原用气类型
reason	String	变更理由
piccount	String	照片数量
picid	String	照片编号
picfiletype	String	照片格式
conclusion	String	检查结论
illustration	String	可视化说明水印
isneedchgmeter	String	是否需要更换表，0/1
process	String	施工过程
 */

public class ReqBgyqxz {
    private String appman;
    private String apppersonid;
    private String apptelephone;
    private String chgtousetype;
    private String oldusetype;
    private String reason;
    /**
     * A count kept as text. When it is unset it reads as "" rather than "0", so Integer.parseInt
     * on getPiccount throws NumberFormatException in that case.
     */
    private String piccount;
    private String picid;
    private String picfiletype;
    private String conclusion;
    private String illustration;
    /**
     * A flag kept as text rather than a boolean. When it is unset it reads as "", which is neither
     * "0" nor "1".
     */
    private String isneedchgmeter;
    private String process;

    /**
     * Same pattern as every getter here: a null field becomes "", so an unset field and an empty
     * one read alike.
     */
    public String getAppman() {
        return appman == null ? "" : appman;
    }

    /**
     * Stores null unchanged; the mapping to "" happens only on read.
     */
    public void setAppman(String appman) {
        this.appman = appman;
    }

    public String getApppersonid() {
        return apppersonid == null ? "" : apppersonid;
    }

    public void setApppersonid(String apppersonid) {
        this.apppersonid = apppersonid;
    }

    public String getApptelephone() {
        return apptelephone == null ? "" : apptelephone;
    }

    public void setApptelephone(String apptelephone) {
        this.apptelephone = apptelephone;
    }

    public String getChgtousetype() {
        return chgtousetype == null ? "" : chgtousetype;
    }

    public void setChgtousetype(String chgtousetype) {
        this.chgtousetype = chgtousetype;
    }

    public String getOldusetype() {
        return oldusetype == null ? "" : oldusetype;
    }

    public void setOldusetype(String oldusetype) {
        this.oldusetype = oldusetype;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPiccount() {
        return piccount == null ? "" : piccount;
    }

    public void setPiccount(String piccount) {
        this.piccount = piccount;
    }

    public String getPicid() {
        return picid == null ? "" : picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public String getPicfiletype() {
        return picfiletype == null ? "" : picfiletype;
    }

    public void setPicfiletype(String picfiletype) {
        this.picfiletype = picfiletype;
    }

    public String getConclusion() {
        return conclusion == null ? "" : conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getIllustration() {
        return illustration == null ? "" : illustration;
    }

    public void setIllustration(String illustration) {
        this.illustration = illustration;
    }

    public String getIsneedchgmeter() {
        return isneedchgmeter == null ? "" : isneedchgmeter;
    }

    public void setIsneedchgmeter(String isneedchgmeter) {
        this.isneedchgmeter = isneedchgmeter;
    }

    public String getProcess() {
        return process == null ? "" : process;
    }

    public void setProcess(String process) {
        this.process = process;
    }
}
