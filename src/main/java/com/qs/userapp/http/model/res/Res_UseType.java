/*
 * Wraps a single pricetype String; the getter turns null into "" while the setter stores null
 * unchanged.
 */
package com.qs.userapp.http.model.res;

public class Res_UseType {

    /**
     * 气价标志
     */
    private String pricetype;

    public String getPricetype() {
        return pricetype==null?"":pricetype;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }
}
