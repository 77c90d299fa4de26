/*
 * Holds one price entry as two strings, a price and a step number, read and written through plain
 * getters and setters.
 */
package com.qs.userapp.http.model.res.nbiot;

public class Bill {
    private String price;    //价格

    private String stepnum;    //阶梯

    public Bill() {

    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStepnum() {
        return stepnum;
    }

    public void setStepnum(String stepnum) {
        this.stepnum = stepnum;
    }
}
