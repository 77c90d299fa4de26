/*
 * Holds app-wide settings: notice and login texts, update data, a server ip and port, a news URL,
 * banner and grid-menu lists, and a PayConfig. Two methods turn its raw lists into UI items.
 * getBannerItemList copies each MainBannerItem into a xui BannerItem, and createGridItems pairs
 * each GridMenu title with an icon from a resource array. Both return a new list on every call and
 * give an empty list when the source list is null.
 */
package com.qs.userapp.http.model.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.qs.userapp.R;
import com.qs.userapp.http.model.others.GridMenu;
import com.qs.userapp.http.model.others.MainBannerItem;
import com.qs.userapp.http.model.others.PayConfig;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

public class Res_CompanyConfig {

    private String mainMemo;                    /* 公告内容 */

    private String appUpdateMemo;               /* 版本更新 */

    private String appUpdateUrl;                /* 更新url */

    /**
     * appVersionCode is an int, so when absent it stays 0 rather than reading as "".
     */
    private int appVersionCode;                 /* app版本 */

    private String appUpdateType;               /* 版本更新类型 */

    private String loginMemo;                   /* 登陆提示 */

    private String logoPath;                    /* logo路径 */

    private String ip;                          /* ip */

    private String port;                        /* 端口 */

    private String newsUrl;                     /* 新闻url */

    private List<MainBannerItem> bannerImgList; /* 主页横幅图片 */

    private List<GridMenu> gridMenuList;    /* 主页按钮 */

    private PayConfig payConfig;

    private String appVersionUrl;               /* appVersionUrl */

    public String getMainMemo() {
        return mainMemo == null ? "" : mainMemo;
    }

    /**
     * Setters differ in how they treat null. mainMemo, appUpdateMemo, appUpdateUrl and
     * appUpdateType store null as given, while loginMemo, logoPath, ip, port, newsUrl and
     * appVersionUrl turn null into "". Either way the getters return "".
     */
    public void setMainMemo(String mainMemo) {
        this.mainMemo = mainMemo;
    }

    public String getAppUpdateMemo() {
        return appUpdateMemo == null ? "" : appUpdateMemo;
    }

    public void setAppUpdateMemo(String appUpdateMemo) {
        this.appUpdateMemo = appUpdateMemo;
    }

    public String getAppUpdateUrl() {
        return appUpdateUrl == null ? "" : appUpdateUrl;
    }

    public void setAppUpdateUrl(String appUpdateUrl) {
        this.appUpdateUrl = appUpdateUrl;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppUpdateType() {
        return appUpdateType == null ? "" : appUpdateType;
    }

    public void setAppUpdateType(String appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public String getLoginMemo() {
        return loginMemo == null ? "" : loginMemo;
    }

    public void setLoginMemo(String loginMemo) {
        this.loginMemo = loginMemo == null ? "" : loginMemo;
    }

    public String getLogoPath() {
        return logoPath == null ? "" : logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath == null ? "" : logoPath;
    }

    public String getIp() {
        return ip == null ? "" : ip;
    }

    public void setIp(String ip) {
        this.ip = ip == null ? "" : ip;
    }

    public String getPort() {
        return port == null ? "" : port;
    }

    /**
     * The port stays a String, and nothing here parses it or checks its range.
     */
    public void setPort(String port) {
        this.port = port == null ? "" : port;
    }

    /**
     * Unlike the String getters, getBannerImgList, getGridMenuList and getPayConfig return the
     * field as stored, which is null when never set.
     */
    public List<MainBannerItem> getBannerImgList() {
        return bannerImgList;
    }

    public void setBannerImgList(List<MainBannerItem> bannerImgList) {
        this.bannerImgList = bannerImgList;
    }

    public List<GridMenu> getGridMenuList() {
        return gridMenuList;
    }

    public void setGridMenuList(List<GridMenu> gridMenuList) {
        this.gridMenuList = gridMenuList;
    }

    public String getNewsUrl() {
        return newsUrl == null ? "" : newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl == null ? "" : newsUrl;
    }

    public PayConfig getPayConfig() {
        return payConfig;
    }

    public void setPayConfig(PayConfig payConfig) {
        this.payConfig = payConfig;
    }

    public String getAppVersionUrl() {
        return appVersionUrl == null ? "" : appVersionUrl;
    }

    public void setAppVersionUrl(String appVersionUrl) {
        this.appVersionUrl = appVersionUrl == null ? "" : appVersionUrl;
    }

    /**
     * An unset banner list yields an empty list. Otherwise each MainBannerItem, in order, becomes
     * a new BannerItem carrying only its title and image URL. Elements must be non-null, since
     * each is dereferenced.
     */
    public List<BannerItem> getBannerItemList() {
        List<BannerItem> bannerItems = new ArrayList<>();
        if (bannerImgList == null) {
            return bannerItems;
        }
        for (MainBannerItem mainBannerItem : bannerImgList) {
            BannerItem bannerItem = new BannerItem();
            bannerItem.setTitle(mainBannerItem.getTitle());
            bannerItem.setImgUrl(mainBannerItem.getImgUrl());
            bannerItems.add(bannerItem);
        }
        return bannerItems;
    }

    public List<AdapterItem> createGridItems(Context context) {
        List<AdapterItem> list = new ArrayList<>();
        if (gridMenuList == null) {
            return list;
        }

        // The icon array is loaded from resources on every call, and this is the only use of the
        // context.
        Drawable[] drawables = ResUtils.getDrawableArray(context, R.array.grid_icons_entry_update);
        for (int i = 0; i < gridMenuList.size(); i ++) {
            // Icons are picked by index modulo 8, so with ten menus the ninth and tenth reuse
            // icons 0 and 1. The resource array must hold at least min(menu count, 8) drawables to
            // keep indexes in bounds.
            list.add(new AdapterItem(gridMenuList.get(i).getTitle(), drawables[i % 8]));
        }

        return list;
    }

}
