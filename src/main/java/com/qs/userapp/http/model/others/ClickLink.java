/*
 * Holds the click target attached to a message: a link type, a detail of what it points at, and a
 * source address for web content. Setters turn null into "", and getters also return "" for fields
 * never set, so callers never see null.
 */
package com.qs.userapp.http.model.others;

//消息中的点击内容
public class ClickLink {
    /**
     * Values that linkType is meant to hold, matching the type list below.
     */
    public static String LinkType_App = "app";
    public static String LinkType_Web = "web";
    public static String LinkType_Dialog = "dialog";


    //类型：app，web，dialog
    private String linkType;


    //链接的细节：例如点击的是哪个页面、哪个推送或哪个页面
    private String linkTypeDetail;


    //适用于网页
    //源数据地址，网页或小程序id
    private String linkContent;

    public String getLinkContent() {
        return linkContent == null ? "" : linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent == null ? "" : linkContent;
    }

    public String getLinkType() {
        return linkType == null ? "" : linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType == null ? "" : linkType;
    }

    public String getLinkTypeDetail() {
        return linkTypeDetail == null ? "" : linkTypeDetail;
    }

    public void setLinkTypeDetail(String linkTypeDetail) {
        this.linkTypeDetail = linkTypeDetail == null ? "" : linkTypeDetail;
    }
}
