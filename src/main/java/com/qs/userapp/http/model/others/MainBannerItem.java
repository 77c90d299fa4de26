/*
 * Holds one banner entry: an image address, a title and the ClickLink it opens. getLink returns
 * whatever setLink stored, so it is null until set, unlike the string getters, which give "" for
 * null.
 */
package com.qs.userapp.http.model.others;

public class MainBannerItem {
    /**
     * Public, so direct reads bypass the getter and can see null.
     */
    public String imgUrl;
    public String title;

    private ClickLink clickLink;

    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl == null ? "" : imgUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public ClickLink getLink() {
        return clickLink;
    }

    public void setLink(ClickLink clickLink) {
        this.clickLink = clickLink;
    }
}
