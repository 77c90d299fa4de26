/*
 * Holds one grid menu entry: a title, a page name, an icon and an icon title. Each setter stores
 * null as "", and each getter returns "" for a field that was never set, so all four reads are
 * non-null.
 */
package com.qs.userapp.http.model.others;

public class GridMenu {
    private String title;
    private String pageName;
    private String icon;
    private String iconTitle;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getPageName() {
        return pageName == null ? "" : pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName == null ? "" : pageName;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon == null ? "" : icon;
    }

    public String getIconTitle() {
        return iconTitle == null ? "" : iconTitle;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle == null ? "" : iconTitle;
    }
}
