/*
 * Holds the result of one inspection item as it is edited, with the same fields as Bean_CheckSeet
 * but without its id or ordering. The getters return fields unchanged, so unset values come back
 * as null. setCheckresult stores its argument as given. CheckProjectBarView fills one instance
 * from a Bean_CheckSeet, then updates the result and needprocess fields as the user ticks the box
 * or picks a processing type.
 */
package com.qs.userapp.widget.mzrq.bean;

public class CheckResultBean {

    /* 单据编号 */
    private String billnumber;

    /* 检验项 */
    private String checkitem;
    /* 检验内容 */
    private String checkcontant;
    /* 检验方法 */
    private String checkmethod;
    /* 检验类型 */
    private String checktype;

    /* 检验要求 */
    private String resultselect;
    /* 检验结果 */
    private String checkresult;

    /* 是/否 需要处理： */
    private String needprocess;


    /* 规程中的检验单据编号 */
    private String mdbillnumber;

    public String getBillnumber() {
        return billnumber;
    }

    public void setBillnumber(String billnumber) {
        this.billnumber = billnumber;
    }

    public String getCheckcontant() {
        return checkcontant;
    }

    public void setCheckcontant(String checkcontant) {
        this.checkcontant = checkcontant;
    }

    public String getCheckitem() {
        return checkitem;
    }

    public void setCheckitem(String checkitem) {
        this.checkitem = checkitem;
    }

    public String getCheckmethod() {
        return checkmethod;
    }

    public void setCheckmethod(String checkmethod) {
        this.checkmethod = checkmethod;
    }

    public String getCheckresult() {
        return checkresult;
    }

    /**
     * No conversion is done here. CheckProjectBarView passes either the mark or an empty string.
     */
    public void setCheckresult(String checkresult) {
        this.checkresult = checkresult;
    }

    public String getChecktype() {
        return checktype;
    }

    public void setChecktype(String checktype) {
        this.checktype = checktype;
    }

    /**
     * CheckProjectBarView fills this from the sheet's billnumber, not from its mdbillnumber.
     */
    public String getMdbillnumber() {
        return mdbillnumber;
    }

    public void setMdbillnumber(String mdbillnumber) {
        this.mdbillnumber = mdbillnumber;
    }

    public String getNeedprocess() {
        return needprocess;
    }

    public void setNeedprocess(String needprocess) {
        this.needprocess = needprocess;
    }

    public String getResultselect() {
        return resultselect;
    }

    public void setResultselect(String resultselect) {
        this.resultselect = resultselect;
    }
}
