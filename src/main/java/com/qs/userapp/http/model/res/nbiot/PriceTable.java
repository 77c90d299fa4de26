/*
 * Groups two nested tables, a use sum and the current price. getStableone and getCurPrice never
 * return null, while getStabletwo and getCoolUseSum can.
 */
package com.qs.userapp.http.model.res.nbiot;

public class PriceTable {

    private Stableone stableone;

    private Stabletwo stabletwo;

    private String CoolUseSum;

    private String CurPrice;//当前价格

    public PriceTable() {
    }

    /**
     * A missing table yields a fresh empty Stableone on each call that is never stored, so edits
     * made to it are discarded.
     */
    public Stableone getStableone() {
        return stableone == null ? new Stableone() : stableone;
    }

    public void setStableone(Stableone stableone) {
        this.stableone = stableone;
    }

    public Stabletwo getStabletwo() {
        return stabletwo;
    }

    public void setStabletwo(Stabletwo stabletwo) {
        this.stabletwo = stabletwo;
    }

    public String getCoolUseSum() {
        return CoolUseSum;
    }

    public void setCoolUseSum(String coolUseSum) {
        CoolUseSum = coolUseSum;
    }

    public String getCurPrice() {
        return CurPrice == null ? "" : CurPrice;
    }

    public void setCurPrice(String curPrice) {
        CurPrice = curPrice;
    }
}
