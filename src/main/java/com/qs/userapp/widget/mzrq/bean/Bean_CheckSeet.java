/*
 * Holds one inspection row of a check sheet and orders rows by their bill number. Most string
 * getters turn a null field into an empty string. getCheckcontant and getResultselect return the
 * raw field, and getMdbillnumber falls back to billnumber. setCheckresult does not keep the text
 * it is given: it stores either the mark constant or an empty string, so callers only need to test
 * for emptiness. compareTo parses both bill numbers as integers and treats any value that cannot
 * be parsed as zero.
 */
package com.qs.userapp.widget.mzrq.bean;

import java.io.Serializable;

public class Bean_CheckSeet implements Comparable<Bean_CheckSeet>, Serializable {

    /**
     * Mark stored by setCheckresult for any non-empty input. It is public and not final, so
     * reassigning it changes what later calls store. CheckProjectBarView writes the same mark as a
     * literal instead of reading this field.
     */
    public static String ChECKRESUL = "☑";
    private int id;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns billnumber while mdbillnumber is unset, and returns null only when both fields are
     * null.
     */
    public String getMdbillnumber() {
        return mdbillnumber == null ? billnumber : mdbillnumber;
    }

    public void setMdbillnumber(String mdbillnumber) {
        this.mdbillnumber = mdbillnumber;
    }

    public String getBillnumber() {
        return billnumber == null ? "" : billnumber;
    }

    public void setBillnumber(String billnumber) {
        this.billnumber = billnumber;
    }

    public String getCheckresult() {
        return checkresult == null ? "" : checkresult;
    }

    /**
     * Any non-empty argument, such as "1" or "x", becomes the mark, and null or "" becomes an
     * empty string.
     */
    public void setCheckresult(String result) {
        if (result != null && !result.equals("")) {

            this.checkresult = ChECKRESUL;
        } else {
            this.checkresult = "";
        }

    }

    public String getNeedprocess() {
        return needprocess == null ? "" : needprocess;
    }

    public void setNeedprocess(String needprocess) {
        this.needprocess = needprocess;
    }

    public String getChecktype() {
        return checktype == null ? "" : checktype;
    }

    public void setChecktype(String checktype) {
        this.checktype = checktype;
    }

    public String getCheckitem() {
        return checkitem == null ? "" : checkitem;
    }

    public void setCheckitem(String checkitem) {
        this.checkitem = checkitem;
    }

    /**
     * Unlike most getters here, this returns null when the field is unset.
     */
    public String getCheckcontant() {
        return checkcontant;
    }

    public void setCheckcontant(String checkcontant) {
        this.checkcontant = checkcontant;
    }

    public String getCheckmethod() {
        return checkmethod == null ? "" : checkmethod;
    }

    public void setCheckmethod(String checkmethod) {
        this.checkmethod = checkmethod;
    }

    public String getResultselect() {
        return resultselect;
    }

    public void setResultselect(String resultselect) {
        this.resultselect = resultselect;
    }


    @Override
    public int compareTo(Bean_CheckSeet o) {

        // Both numbers start at zero so that a blank or non-numeric bill number, such as "A3",
        // compares as 0.
        int myseetnumberIn = 0;
        int otherSeetnumberIn = 0;
        try {
            myseetnumberIn = Integer.parseInt(this.getBillnumber());
        } catch (Exception e) {
            myseetnumberIn = 0;
        }
        try {
            otherSeetnumberIn = Integer.parseInt(o.getBillnumber());
        } catch (Exception e) {
            otherSeetnumberIn = 0;
        }

        // With bill numbers "12" and "5" this gives 12 - 5 = 7, so "5" sorts first; "A3" against
        // "0" gives 0, so they count as equal.
        return (myseetnumberIn - otherSeetnumberIn);
    }
}
