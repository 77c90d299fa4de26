/*
 * Holds payment settings: a channel string and an enabled flag for each of the wx and ali options,
 * a wx sign value, a minimum fee and an electronic-invoice flag. The booleans default to false and
 * minFee to 0 until they are set.
 */
package com.qs.userapp.http.model.others;

public class PayConfig {
    private String wxChannel;
    private String aliChannel;

    private boolean wxEnable;
    private String wxSign;
    private boolean aliEnable;

    private int minFee;

    private boolean dzfp;//是否启用电子发票

    public String getWxChannel() {
        return wxChannel == null ? "" : wxChannel;
    }

    public void setWxChannel(String wxChannel) {
        // Stores null as given, unlike setWxSign; the getter turns it into "" on read, so callers
        // see the same result either way.
        this.wxChannel = wxChannel;
    }

    public String getAliChannel() {
        return aliChannel == null ? "" : aliChannel;
    }

    public void setAliChannel(String aliChannel) {
        this.aliChannel = aliChannel;
    }

    public boolean isWxEnable() {
        return wxEnable;
    }

    public void setWxEnable(boolean wxEnable) {
        this.wxEnable = wxEnable;
    }

    public String getWxSign() {
        return wxSign == null ? "" : wxSign;
    }

    public void setWxSign(String wxSign) {
        this.wxSign = wxSign == null ? "" : wxSign;
    }

    public boolean isAliEnable() {
        return aliEnable;
    }

    public void setAliEnable(boolean aliEnable) {
        this.aliEnable = aliEnable;
    }

    public int getMinFee() {
        return minFee;
    }

    public void setMinFee(int minFee) {
        this.minFee = minFee;
    }

    public boolean isDzfp() {
        return dzfp;
    }

    public void setDzfp(boolean dzfp) {
        this.dzfp = dzfp;
    }
}
