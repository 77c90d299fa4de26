/*
 * Holds the fields of an appeal save request named in the table above, one string field per row,
 * with names spelled and capitalised as in the table. Setters assign values as given, null
 * included. Every getter returns "" in place of null, so reads are never null.
 */
package com.qs.userapp.http.model.req;

/*
AppealID	申请号
AppealClass	工程类别
CustomerName	事情发生用户名称
CustomerAddress	发生详细地址
Meterid	表身号
AppealTitel	申诉标题
AppealContant	申诉内容
Affirm	处理意见
AppMan	申诉人姓名
AppManType	申诉人类别
AppManAge	申诉年龄
AppManGender	申诉人性别
AppManAdress	申诉人地址
AppManTelePhone	申诉人联系电话
Operator	录入人
Area	所在地区编码
 */
public class ReqCsAppealSave {
    /**
     * The capitalised field names differ from the lower-case setter parameters, which is what lets
     * setters write "Operator = operator" without this. Renaming a parameter to match its field
     * would turn such a line into a self-assignment that leaves the field null.
     */
    private String Affirm;
    private String AppealClass;
    private String AppealID;
    private String AppealTitel;
    private String AppMan;
    private String AppManAdress;
    /**
     * An age kept as text; when unset it reads as "" rather than "0".
     */
    private String AppManAge;
    private String AppManGender;
    private String AppManTelePhone;
    private String AppManType;
    /**
     * An area code kept as text, as the table gives it, so any leading zeros survive as set.
     */
    private String Area;
    private String CustomerAddress;
    private String CustomerName;
    private String Meterid;
    private String Operator;
    private String AppealContant;

    public String getOperator() {
        return Operator == null ? "" : Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    /**
     * No accessor here can tell an unset field from one set to "", since the getters map null to
     * "" and the fields are private.
     */
    public String getAffirm() {
        return Affirm == null ? "" : Affirm;
    }

    public void setAffirm(String affirm) {
        Affirm = affirm;
    }

    public String getAppealClass() {
        return AppealClass == null ? "" : AppealClass;
    }

    public void setAppealClass(String appealClass) {
        AppealClass = appealClass;
    }

    public String getAppealID() {
        return AppealID == null ? "" : AppealID;
    }

    public void setAppealID(String appealID) {
        AppealID = appealID;
    }

    public String getAppealTitel() {
        return AppealTitel == null ? "" : AppealTitel;
    }

    public void setAppealTitel(String appealTitel) {
        AppealTitel = appealTitel;
    }

    public String getAppMan() {
        return AppMan == null ? "" : AppMan;
    }

    public void setAppMan(String appMan) {
        AppMan = appMan;
    }

    public String getAppManAdress() {
        return AppManAdress == null ? "" : AppManAdress;
    }

    public void setAppManAdress(String appManAdress) {
        AppManAdress = appManAdress;
    }

    public String getAppManAge() {
        return AppManAge == null ? "" : AppManAge;
    }

    public void setAppManAge(String appManAge) {
        AppManAge = appManAge;
    }

    public String getAppManGender() {
        return AppManGender == null ? "" : AppManGender;
    }

    public void setAppManGender(String appManGender) {
        AppManGender = appManGender;
    }

    public String getAppManTelePhone() {
        return AppManTelePhone == null ? "" : AppManTelePhone;
    }

    public void setAppManTelePhone(String appManTelePhone) {
        AppManTelePhone = appManTelePhone;
    }

    public String getAppManType() {
        return AppManType == null ? "" : AppManType;
    }

    public void setAppManType(String appManType) {
        AppManType = appManType;
    }

    public String getArea() {
        return Area == null ? "" : Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getCustomerAddress() {
        return CustomerAddress == null ? "" : CustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        CustomerAddress = customerAddress;
    }

    public String getCustomerName() {
        return CustomerName == null ? "" : CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getMeterid() {
        return Meterid == null ? "" : Meterid;
    }

    public void setMeterid(String meterid) {
        Meterid = meterid;
    }

    public String getAppealContant() {
        return AppealContant == null ? "" : AppealContant;
    }

    public void setAppealContant(String appealContant) {
        AppealContant = appealContant;
    }
}
