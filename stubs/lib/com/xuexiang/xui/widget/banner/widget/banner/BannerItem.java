/* Stand-in for XUI's BannerItem (library not served here): one banner entry, a title and an image URL. */
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {

    private String title;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public BannerItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public BannerItem setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }
}
