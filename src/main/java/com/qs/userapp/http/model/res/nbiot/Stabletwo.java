/*
 * Same shape as Stableone without the isChgAmount and isIntegerDate fields: a Bill list with
 * cycle, date and isAdjDiff strings.
 */
package com.qs.userapp.http.model.res.nbiot;

import java.util.ArrayList;

public class Stabletwo {

    private ArrayList<Bill> bill;
    private String cycle;
    private String strdate;
    private String isAdjDiff;


    /**
     * Returns the field as it is, so it is null until setBill is called, unlike Stableone.getBill,
     * which substitutes an empty list.
     */
    public ArrayList<Bill> getBill() {
        return bill;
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



}
