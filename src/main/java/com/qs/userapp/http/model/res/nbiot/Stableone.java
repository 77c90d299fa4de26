/*
 * Carries a list of Bill entries together with cycle, date and several flag strings, all as plain
 * fields filled through setters. getBill never returns null: when no list has been set, it hands
 * back a fresh empty ArrayList that is not stored. Items added to that returned list are therefore
 * lost, so call setBill to keep a list.
 */
package com.qs.userapp.http.model.res.nbiot;

import java.util.ArrayList;

public class Stableone {

    private ArrayList<Bill> bill;
    private String cycle;
    private String strdate;
    private String isAdjDiff;

    private String isChgAmount;
    private String isIntegerDate;

    public ArrayList<Bill> getBill() {
        return bill == null ? new ArrayList<>() : bill;
    }

    public void setBill(ArrayList<Bill> bill) {
        this.bill = bill;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getStrdate() {
        return strdate;
    }

    public void setStrdate(String strdate) {
        this.strdate = strdate;
    }

    public String getIsAdjDiff() {
        return isAdjDiff;
    }

    public void setIsAdjDiff(String isAdjDiff) {
        this.isAdjDiff = isAdjDiff;
    }

    public String getIsChgAmount() {
        return isChgAmount;
    }

    public void setIsChgAmount(String isChgAmount) {
        this.isChgAmount = isChgAmount;
    }

    public String getIsIntegerDate() {
        return isIntegerDate;
    }

    public void setIsIntegerDate(String isIntegerDate) {
        this.isIntegerDate = isIntegerDate;
    }


}
