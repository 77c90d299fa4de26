/*
 * Holds the fields of a save request listed in the table above, all as strings, including the user
 * count and the installation type, which the table marks as character values. Setters store values
 * as given, null included. Each getter turns null into "", so reads never return null, even for
 * fields that were never set.
 */
package com.qs.userapp.http.model.req;

/*
参数名	类型	参数说明
appId	String	用户ID
username	String	用户姓名
personid	String	证件号码
tel	String	电话
address	String	供气地址
usenum	String	用气人数（字符型）
engtype	String	安装户型（字符型）
 */

public class ReqBaoZhuangSave {
    private String appId;
    private String username;
    private String personid;
    private String tel;
    private String address;
    /**
     * A number kept as text, so an unset value reads as "" rather than "0".
     */
    private String usenum;
    private String engtype;

    public String getAppId() {
        return appId == null ? "" : appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPersonid() {
        return personid == null ? "" : personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getTel() {
        return tel == null ? "" : tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUsenum() {
        return usenum == null ? "" : usenum;
    }

    public void setUsenum(String usenum) {
        this.usenum = usenum;
    }

    public String getEngtype() {
        return engtype == null ? "" : engtype;
    }

    public void setEngtype(String engtype) {
        this.engtype = engtype;
    }
}
