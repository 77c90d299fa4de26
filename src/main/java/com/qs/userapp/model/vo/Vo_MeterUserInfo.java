/*
 * Serializable holder of nineteen tv_ prefixed strings plus a separator, splitStr. The tv_ fields
 * fall into nine single entries and five numbered pairs, tv_o1 through tv_o5, each with a _1 and a
 * _2 member. Every tv_ getter returns "" for a null field and every setter stores "" for null, so
 * callers never receive null from this object. It only stores values: no method here joins a field
 * with splitStr or reads more than one field.
 */
package com.qs.userapp.model.vo;

import java.io.Serializable;

public class Vo_MeterUserInfo  implements Serializable{
    /**
     * The tv_ fields start as null; reads made before any set still yield "" through the getters.
     */
    private String tv_top_title1;
    private String tv_top_title2;
    private String tv_top_1;
    private String tv_top_2;
    private String tv_meterid;
    private String tv_baseno;
    private String tv_areaname;
    private String tv_village;
    private String tv_installaddr;
    /**
     * The _1 and _2 fields under the same oN number are independent; setting one does not touch
     * its partner.
     */
    private String tv_o1_1;
    private String tv_o1_2;
    private String tv_o2_1;
    private String tv_o2_2;
    private String tv_o3_1;
    private String tv_o3_2;
    private String tv_o4_1;
    private String tv_o4_2;
    private String tv_o5_1;
    private String tv_o5_2;

    /**
     * Defaults to a full-width colon rather than an ASCII one; it is the only field with a
     * non-null initial value.
     */
    private String splitStr="：";

    /**
     * Returns the field directly with no null check; none is needed, because the initializer is
     * non-null and setSplitStr replaces null with "", so the result is never null.
     */
    public String getSplitStr() {
        return splitStr;
    }

    public String getTv_top_title1() {
        return tv_top_title1 == null ? "" : tv_top_title1;
    }

    /**
     * Example: setTv_top_title1(null) then getTv_top_title1() returns ""; the same holds for every
     * tv_ pair of methods.
     */
    public void setTv_top_title1(String tv_top_title1) {
        this.tv_top_title1 = tv_top_title1 == null ? "" : tv_top_title1;
    }



    public String getTv_top_title2() {
        return tv_top_title2 == null ? "" : tv_top_title2;
    }

    public void setTv_top_title2(String tv_top_title2) {
        this.tv_top_title2 = tv_top_title2 == null ? "" : tv_top_title2;
    }


    public String getTv_top_1() {
        return tv_top_1 == null ? "" : tv_top_1;
    }

    public void setTv_top_1(String tv_top_1) {
        this.tv_top_1 = tv_top_1 == null ? "" : tv_top_1;
    }


    public String getTv_top_2() {
        return tv_top_2 == null ? "" : tv_top_2;
    }

    public void setTv_top_2(String tv_top_2) {
        this.tv_top_2 = tv_top_2 == null ? "" : tv_top_2;
    }

    /**
     * Stored and returned as text only; no format or length check is applied to it.
     */
    public String getTv_meterid() {
        return tv_meterid == null ? "" : tv_meterid;
    }

    public void setTv_meterid(String tv_meterid) {
        this.tv_meterid = tv_meterid == null ? "" : tv_meterid;
    }

    public String getTv_baseno() {
        return tv_baseno == null ? "" : tv_baseno;
    }

    public void setTv_baseno(String tv_baseno) {
        this.tv_baseno = tv_baseno == null ? "" : tv_baseno;
    }

    public String getTv_areaname() {
        return tv_areaname == null ? "" : tv_areaname;
    }

    public void setTv_areaname(String tv_areaname) {
        this.tv_areaname = tv_areaname == null ? "" : tv_areaname;
    }

    public String getTv_village() {
        return tv_village == null ? "" : tv_village;
    }

    public void setTv_village(String tv_village) {
        this.tv_village = tv_village == null ? "" : tv_village;
    }

    public String getTv_installaddr() {
        return tv_installaddr == null ? "" : tv_installaddr;
    }

    public void setTv_installaddr(String tv_installaddr) {
        this.tv_installaddr = tv_installaddr == null ? "" : tv_installaddr;
    }


    public String getTv_o1_1() {
        return tv_o1_1 == null ? "" : tv_o1_1;
    }

    public void setTv_o1_1(String tv_o1_1) {
        this.tv_o1_1 = tv_o1_1 == null ? "" : tv_o1_1;
    }


    public String getTv_o1_2() {
        return tv_o1_2 == null ? "" : tv_o1_2;
    }

    public void setTv_o1_2(String tv_o1_2) {
        this.tv_o1_2 = tv_o1_2 == null ? "" : tv_o1_2;
    }

    public String getTv_o2_1() {
        return tv_o2_1 == null ? "" : tv_o2_1;
    }

    public void setTv_o2_1(String tv_o2_1) {
        this.tv_o2_1 = tv_o2_1 == null ? "" : tv_o2_1;
    }


    public String getTv_o2_2() {
        return tv_o2_2 == null ? "" : tv_o2_2;
    }

    public void setTv_o2_2(String tv_o2_2) {
        this.tv_o2_2 = tv_o2_2 == null ? "" : tv_o2_2;
    }

    /**
     * Passing null yields "", not the default colon; to restore the colon a caller must pass it
     * explicitly.
     */
    public void setSplitStr(String splitStr) {
        this.splitStr = splitStr == null ? "" : splitStr;
    }


    public String getTv_o3_1() {
        return tv_o3_1 == null ? "" : tv_o3_1;
    }

    public void setTv_o3_1(String tv_o3_1) {
        this.tv_o3_1 = tv_o3_1 == null ? "" : tv_o3_1;
    }


    public String getTv_o3_2() {
        return tv_o3_2 == null ? "" : tv_o3_2;
    }

    public void setTv_o3_2(String tv_o3_2) {
        this.tv_o3_2 = tv_o3_2 == null ? "" : tv_o3_2;
    }


    public String getTv_o4_1() {
        return tv_o4_1 == null ? "" : tv_o4_1;
    }

    public void setTv_o4_1(String tv_o4_1) {
        this.tv_o4_1 = tv_o4_1 == null ? "" : tv_o4_1;
    }


    public String getTv_o4_2() {
        return tv_o4_2 == null ? "" : tv_o4_2;
    }

    public void setTv_o4_2(String tv_o4_2) {
        this.tv_o4_2 = tv_o4_2 == null ? "" : tv_o4_2;
    }



    /**
     * This is the last numbered pair; there is no sixth, so any further entry needs new fields and
     * accessors.
     */
    public String getTv_o5_1() {
        return tv_o5_1 == null ? "" : tv_o5_1;
    }

    public void setTv_o5_1(String tv_o5_1) {
        this.tv_o5_1 = tv_o5_1 == null ? "" : tv_o5_1;
    }


    public String getTv_o5_2() {
        return tv_o5_2 == null ? "" : tv_o5_2;
    }

    public void setTv_o5_2(String tv_o5_2) {
        this.tv_o5_2 = tv_o5_2 == null ? "" : tv_o5_2;
    }
}
