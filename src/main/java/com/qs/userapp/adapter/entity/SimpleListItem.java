/*
 * A plain data holder for one row of the simple list layout: a header (avatar URL, title, flag,
 * badge), eight middle lines of text and three bottom lines. It has no logic; binding code reads
 * the getters and puts each string into its own view.
 */
package com.qs.userapp.adapter.entity;

/**
 * 简单列表项（adapter_simplelist）：顶部头像、标题、标记和角标，中间 8 行文字，底部 3 行文字
 */
public class SimpleListItem {

    /**
     * Every field starts as an empty string, so a getter returns "" rather than null unless a
     * setter was given null; binding code can pass the values straight to text views.
     */
    private String TopAvatarUrl = "";
    private String TopTitle = "";
    private String TopFlag = "";
    private String BadgeText = "";
    private String MidText1 = "";
    private String MidText2 = "";
    private String MidText3 = "";
    private String MidText4 = "";
    private String MidText5 = "";
    private String MidText6 = "";
    private String MidText7 = "";
    private String MidText8 = "";
    private String BtmText1 = "";
    private String BtmText2 = "";
    private String BtmText3 = "";

    /**
     * The only constructor takes no arguments, so rows start empty and are filled through the
     * setters.
     */
    public SimpleListItem() {
    }

    public String getTopAvatarUrl() {
        return TopAvatarUrl;
    }

    public String getTopTitle() {
        return TopTitle;
    }

    public void setTopTitle(String topTitle) {
        TopTitle = topTitle;
    }

    public String getTopFlag() {
        return TopFlag;
    }

    public void setTopFlag(String topFlag) {
        TopFlag = topFlag;
    }

    public String getBadgeText() {
        return BadgeText;
    }

    public String getMidText1() {
        return MidText1;
    }

    public void setMidText1(String midText1) {
        MidText1 = midText1;
    }

    public String getMidText2() {
        return MidText2;
    }

    public void setMidText2(String midText2) {
        MidText2 = midText2;
    }

    public String getMidText3() {
        return MidText3;
    }

    public void setMidText3(String midText3) {
        MidText3 = midText3;
    }

    public String getMidText4() {
        return MidText4;
    }

    public void setMidText4(String midText4) {
        MidText4 = midText4;
    }

    public String getMidText5() {
        return MidText5;
    }

    public void setMidText5(String midText5) {
        MidText5 = midText5;
    }

    public String getMidText6() {
        return MidText6;
    }

    public String getMidText7() {
        return MidText7;
    }

    public void setMidText7(String midText7) {
        MidText7 = midText7;
    }

    public String getMidText8() {
        return MidText8;
    }

    public void setMidText8(String midText8) {
        MidText8 = midText8;
    }

    public String getBtmText1() {
        return BtmText1;
    }

    public String getBtmText2() {
        return BtmText2;
    }

    public String getBtmText3() {
        return BtmText3;
    }
}
