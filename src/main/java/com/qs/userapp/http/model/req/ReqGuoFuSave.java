/*
 * Holds the fields of a transfer save request, as listed in the table above, and turns them into
 * HttpParams for sending. getHttpParams and getHttpParams_Pic put the same text parameters in the
 * same order. The second URL-encodes six of them and, when includePic is true, adds four image
 * files read from stored paths. Both end with a "signature" parameter that getSignature computes
 * on each call from the raw field values and the stored login user's password, so fields must be
 * set before either builder runs.
 */
package com.qs.userapp.http.model.req;

import com.qs.userapp.model.bo.Bo_LoginUserInfo;
import com.qs.userapp.utils.CryptUtil;
import com.qs.userapp.utils.MySpUtil;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xupdate.utils.FileUtils;

import java.net.URLEncoder;

/*
参数	类型	描述
appman	String	申请人
apppersonid	String	申请人证件号码
apptelephone	String	申请人电话
proxy	String	代理人姓名
delegate	string	授权委托书（base64）
optype	string	变更类型
personid	string	证件号码
conclusion	string	检查结论
customer	string	客户名称
infotype	string	信息类型
approver	string	批准人姓名
approvememo	string	批准情况说明
toman	string	过户方户主
topersonid	string	过户方证件号
totelephone	string	过户方电话
tofamilynum	string	过户方家庭人口数
transfermemo	string	过户情况说明
picfiletype	String	文件格式
img_sfz_wt_zm/bm	string	委托人证件
img_sfz_hz_zm/bm	string	户主证件
img_sfz_sz_zm/bm	string	受赠户主证件
 */

public class ReqGuoFuSave {
    /**
     * Every request field here is a String; the getters below map null to "", which both signing
     * and URL-encoding rely on.
     */
    private String appman;
    private String apppersonid;
    private String apptelephone;
    private String proxy;
    private String delegate;
    private String optype;
    private String personid;
    private String conclusion;
    private String customer;
    private String infotype;
    private String approver;
    private String approvememo;
    private String toman;
    private String topersonid;
    private String totelephone;
    private String tofamilynum;
    private String transfermemo;
    private String picfiletype;

    /**
     * Local file paths for identity document images; getHttpParams_Pic sends the hz and sz pairs
     * as img0 to img3.
     */
    private String img_sfz_wt_zm;
    private String img_sfz_wt_bm;
    private String img_sfz_hz_zm;
    private String img_sfz_hz_bm;
    private String img_sfz_sz_zm;
    private String img_sfz_sz_bm;


    /**
     * Not in the table above, yet billnumber, meterid, piccount and picid are sent and signed just
     * like the table fields.
     */
    private String billnumber;
    private String meterid;
    private String piccount;
    private String picid;
    private String operator;
    private String signature;

    /**
     * Builds the plain-text form: the 21 signed fields as raw getter values, then "signature". No
     * value is URL-encoded and no file entry is put.
     */
    public HttpParams getHttpParams(boolean includePic) {
        HttpParams httpParams = new HttpParams();

        httpParams.put("appman", getAppman());
        httpParams.put("apppersonid", getApppersonid());
        httpParams.put("approvememo", getApprovememo());
        httpParams.put("approver", getApprover());
        httpParams.put("apptelephone", getApptelephone());
        httpParams.put("billnumber", getBillnumber());
        httpParams.put("conclusion", getConclusion());
        httpParams.put("customer", getCustomer());
        httpParams.put("infotype", getInfotype());

        httpParams.put("meterid", getMeterid());
        httpParams.put("optype", getOptype());
        httpParams.put("personid", getPersonid());
        httpParams.put("proxy", getProxy());
        httpParams.put("tofamilynum", getTofamilynum());
        httpParams.put("toman", getToman());
        httpParams.put("topersonid", getTopersonid());
        httpParams.put("totelephone", getTotelephone());
        httpParams.put("transfermemo", getTransfermemo());


        httpParams.put("piccount", getPiccount());
        httpParams.put("picfiletype", getPicfiletype());
        httpParams.put("picid", getPicid());


        // Added last because it is a digest of the other values; getSignature runs here, so the
        // login user and password are read at build time.
        httpParams.put("signature", getSignature());

        return httpParams;
    }

    /**
     * Same keys and order as getHttpParams, but six values pass through URLEncoder.encode, which
     * turns spaces into "+" and non-ASCII characters into percent escapes in the platform default
     * charset; for example, a transfermemo of "a b" is sent as "a+b".
     */
    public HttpParams getHttpParams_Pic(boolean includePic) {
        HttpParams httpParams = new HttpParams();

        // encode throws NullPointerException on null, which the getters rule out by returning "".
        httpParams.put("appman", URLEncoder.encode(getAppman()));
        httpParams.put("apppersonid", getApppersonid());
        httpParams.put("approvememo", URLEncoder.encode(getApprovememo()));
        httpParams.put("approver", getApprover());
        httpParams.put("apptelephone", getApptelephone());
        httpParams.put("billnumber", getBillnumber());
        httpParams.put("conclusion", getConclusion());
        httpParams.put("customer", URLEncoder.encode(getCustomer()));
        httpParams.put("infotype", getInfotype());

        httpParams.put("meterid", getMeterid());
        httpParams.put("optype", getOptype());
        httpParams.put("personid", getPersonid());
        httpParams.put("proxy", getProxy());
        httpParams.put("tofamilynum", getTofamilynum());
        httpParams.put("toman", URLEncoder.encode(getToman()));
        httpParams.put("topersonid", getTopersonid());
        httpParams.put("totelephone", getTotelephone());
        httpParams.put("transfermemo", URLEncoder.encode(getTransfermemo()));


        httpParams.put("piccount", getPiccount());
        httpParams.put("picfiletype", URLEncoder.encode(getPicfiletype()));
        httpParams.put("picid", getPicid());


        // Only when includePic is true, each of the four stored paths becomes a File through
        // FileUtils.getFileByPath and is put as a file entry; the third argument is passed as
        // null.
        if (includePic) {
            // The keys are positional: img0 and img1 carry the hz pair and img2 and img3 the sz
            // pair, so swapping paths swaps what is sent under each key.
            httpParams.put("img0", FileUtils.getFileByPath(getImg_sfz_hz_zm()), null);
            httpParams.put("img1", FileUtils.getFileByPath(getImg_sfz_hz_bm()), null);

            httpParams.put("img2", FileUtils.getFileByPath(getImg_sfz_sz_zm()), null);
            httpParams.put("img3", FileUtils.getFileByPath(getImg_sfz_sz_bm()), null);
        }


        // The signature is still computed from the unencoded values, so with "a b" in transfermemo
        // the digest covers "a b" while the parameter carries "a+b".
        httpParams.put("signature", getSignature());

        return httpParams;
    }

    /**
     * Concatenates the 21 signed fields in ascending order of parameter name, appends the login
     * password, and returns the SHA-512 result from CryptUtil.Encrypt_sha512. For example, with
     * only appman "A" and apptelephone "123" set and a password of "p", every other getter gives
     * "", so the hashed input is "A123p". Any change to which fields are included, their order or
     * their empty-string defaults changes the digest.
     */
    private String getSignature() {
        // Read on every call, so the login stored at that moment decides which password goes into
        // the hash.
        Bo_LoginUserInfo loginInfo = MySpUtil.getLoginUserInfo();
        loginInfo.getMeterId();
        String password = loginInfo.getPassword();

        //各字段字符串连接，末尾拼上登录密码，再做 sha512
        String sign = "";

        sign = sign + getAppman();
        sign = sign + getApppersonid();
        sign = sign + getApprovememo();
        sign = sign + getApprover();
        sign = sign + getApptelephone();
        sign = sign + getBillnumber();
        sign = sign + getConclusion();
        sign = sign + getCustomer();
        sign = sign + getInfotype();
        sign = sign + getMeterid();
        sign = sign + getOptype();

        // Continues the ascending order: personid comes before piccount, picfiletype and picid,
        // then proxy, following name order rather than the order of the put calls.
        sign = sign + getPersonid();
        sign = sign + getPiccount();
        sign = sign + getPicfiletype();
        sign = sign + getPicid();
        sign = sign + getProxy();
        sign = sign + getTofamilynum();
        sign = sign + getToman();
        sign = sign + getTopersonid();
        sign = sign + getTotelephone();
        sign = sign + getTransfermemo();

        // The password is appended after all fields and is not put as a parameter by either
        // builder; only its effect on the digest leaves this method.
        sign = sign + password;
        sign = CryptUtil.Encrypt_sha512(sign, "");

        return sign;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    //委托人证件，正面
    public String getImg_sfz_wt_zm() {
        return img_sfz_wt_zm == null ? "" : img_sfz_wt_zm;
    }

    public void setImg_sfz_wt_zm(String img_sfz_wt_zm) {
        this.img_sfz_wt_zm = img_sfz_wt_zm;
    }

    public String getImg_sfz_wt_bm() {
        return img_sfz_wt_bm == null ? "" : img_sfz_wt_bm;
    }

    public void setImg_sfz_wt_bm(String img_sfz_wt_bm) {
        this.img_sfz_wt_bm = img_sfz_wt_bm;
    }

    //户主证件，正面
    public String getImg_sfz_hz_zm() {
        // Sent as img0 by getHttpParams_Pic when includePic is true.
        return img_sfz_hz_zm == null ? "" : img_sfz_hz_zm;
    }

    public void setImg_sfz_hz_zm(String img_sfz_hz_zm) {
        this.img_sfz_hz_zm = img_sfz_hz_zm;
    }

    public String getImg_sfz_hz_bm() {
        // Sent as img1 when includePic is true; an unset path reaches FileUtils.getFileByPath as
        // "".
        return img_sfz_hz_bm == null ? "" : img_sfz_hz_bm;
    }

    public void setImg_sfz_hz_bm(String img_sfz_hz_bm) {
        this.img_sfz_hz_bm = img_sfz_hz_bm;
    }


    //过户到方，正面
    public String getImg_sfz_sz_zm() {
        // Sent as img2 by getHttpParams_Pic when includePic is true.
        return img_sfz_sz_zm == null ? "" : img_sfz_sz_zm;
    }

    public void setImg_sfz_sz_zm(String img_sfz_sz_zm) {
        this.img_sfz_sz_zm = img_sfz_sz_zm;
    }

    public String getImg_sfz_sz_bm() {
        // Sent as img3 when includePic is true; an unset path reaches FileUtils.getFileByPath as
        // "".
        return img_sfz_sz_bm == null ? "" : img_sfz_sz_bm;
    }

    public void setImg_sfz_sz_bm(String img_sfz_sz_bm) {
        this.img_sfz_sz_bm = img_sfz_sz_bm;
    }

    //代理人授权委托书（base64）
    public String getDelegate() {
        return delegate == null ? "" : delegate;
    }

    public void setDelegate(String delegate) {
        this.delegate = delegate;
    }

    /**
     * Like every getter here, this returns "" for null; otherwise the signature input would
     * contain the text "null" and URLEncoder.encode would throw.
     */
    public String getAppman() {
        return appman == null ? "" : appman;
    }

    /**
     * Setters store null as given; the mapping happens on read, so setting null and leaving a
     * field unset behave alike.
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

    public String getApprovememo() {
        return approvememo == null ? "" : approvememo;
    }

    public void setApprovememo(String approvememo) {
        this.approvememo = approvememo;
    }

    public String getApprover() {
        return approver == null ? "" : approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getApptelephone() {
        return apptelephone == null ? "" : apptelephone;
    }

    public void setApptelephone(String apptelephone) {
        this.apptelephone = apptelephone;
    }

    public String getBillnumber() {
        return billnumber == null ? "" : billnumber;
    }

    public void setBillnumber(String billnumber) {
        this.billnumber = billnumber;
    }

    public String getConclusion() {
        return conclusion == null ? "" : conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getCustomer() {
        return customer == null ? "" : customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getInfotype() {
        return infotype == null ? "" : infotype;
    }

    public void setInfotype(String infotype) {
        this.infotype = infotype;
    }

    public String getMeterid() {
        return meterid == null ? "" : meterid;
    }

    public void setMeterid(String meterid) {
        this.meterid = meterid;
    }

    public String getOptype() {
        return optype == null ? "" : optype;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }

    public String getPersonid() {
        return personid == null ? "" : personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getPiccount() {
        return piccount == null ? "" : piccount;
    }

    public void setPiccount(String piccount) {
        this.piccount = piccount;
    }

    public String getPicfiletype() {
        return picfiletype == null ? "" : picfiletype;
    }

    public void setPicfiletype(String picfiletype) {
        this.picfiletype = picfiletype;
    }

    public String getPicid() {
        return picid == null ? "" : picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public String getProxy() {
        return proxy == null ? "" : proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getTofamilynum() {
        return tofamilynum == null ? "" : tofamilynum;
    }

    public void setTofamilynum(String tofamilynum) {
        this.tofamilynum = tofamilynum;
    }

    public String getToman() {
        return toman == null ? "" : toman;
    }

    public void setToman(String toman) {
        this.toman = toman;
    }

    public String getTopersonid() {
        return topersonid == null ? "" : topersonid;
    }

    public void setTopersonid(String topersonid) {
        this.topersonid = topersonid;
    }

    public String getTotelephone() {
        return totelephone == null ? "" : totelephone;
    }

    public void setTotelephone(String totelephone) {
        this.totelephone = totelephone;
    }

    public String getTransfermemo() {
        return transfermemo == null ? "" : transfermemo;
    }

    public void setTransfermemo(String transfermemo) {
        this.transfermemo = transfermemo;
    }

    public String getOperator() {
        return operator == null ? "" : operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }


}
