/*
 * Starts the app's libraries and decides which server every request goes to. onCreate initialises
 * XUI, XUtil and MMKV storage. If the qs.server system property is set, it then rewrites the base
 * service URL and the four derived URLs in MyHttpOptions to point at that server. Only after that
 * is the base URL handed to XHttpSDK, so the override has to come first or requests would keep the
 * default host. Last, the page classes are registered with PageConfig, which lets pages be looked
 * up by their @Page name.
 */
package com.qs.userapp;

import android.app.Application;

import com.qs.userapp.fragment.AboutFragment;
import com.qs.userapp.fragment.LoginFragment;
import com.qs.userapp.fragment.SettingsFragment;
import com.qs.userapp.fragment.UpdatePasswordFragment;
import com.qs.userapp.fragment.components.fragment.SimpleListUserPayRecodeFragment;
import com.qs.userapp.fragment.components.fragment.qs.ImageCropFragment;
import com.qs.userapp.fragment.news.NewsFragment;
import com.qs.userapp.fragment.qiaosong.HongWaiFragment;
import com.qs.userapp.fragment.qiaosong.ICFragment;
import com.qs.userapp.fragment.qiaosong.NFCFragment;
import com.qs.userapp.fragment.qiaosong.OthersFragment;
import com.qs.userapp.fragment.qiaosong.PayCenterFragment;
import com.qs.userapp.fragment.qiaosong.PayCompleteFragment;
import com.qs.userapp.fragment.qiaosong.PayRecordFragment;
import com.qs.userapp.fragment.qiaosong.PuBiaoFeeFragment;
import com.qs.userapp.fragment.qiaosong.UseCheckFragment;
import com.qs.userapp.fragment.qiaosong.UserBaoZhuangFragment;
import com.qs.userapp.fragment.qiaosong.WuLianQueryFragment;
import com.qs.userapp.fragment.qiaosong.ZZZFragment;
import com.qs.userapp.fragment.qiaosong.others.BgyqxzFragment;
import com.qs.userapp.http.MyHttpOptions;
import com.qs.userapp.utils.MMKVUtils;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;

/**
 * 应用入口：初始化界面库、存储、网络和页面注册
 */
public class MyApp extends Application {

    /**
     * 设置项：服务地址（如 http://127.0.0.1:58888），设置后所有默认服务地址指向它
     */
    public static final String KEY_SERVER = "qs.server";

    /**
     * The host prefix the derived URLs are expected to contain; replace swaps only this exact
     * text, so a URL built on any other host is left unchanged.
     */
    private static final String DEFAULT_SERVER = "http://203.0.113.10:58888";
    /**
     * Prefix of the DNS URL; it is swapped for the same overriding server as the other URLs, not
     * for a separate DNS host.
     */
    private static final String DEFAULT_DNS_SERVER = "http://203.0.113.10:5787";
    /**
     * Copies of the MyHttpOptions values taken when this class is initialised, so each replace in
     * onCreate works from the value read at that point.
     */
    private static final String APP_VERSION_URL = MyHttpOptions.QS_AppVersionUrl;
    private static final String COMPANY_URL = MyHttpOptions.QS_CompanyURL;
    private static final String PRIVACY_URL = MyHttpOptions.QS_PrivacyURL;
    private static final String COMPANY_DNS_URL = MyHttpOptions.QS_CompanyIP_DNS;

    @Override
    public void onCreate() {
        super.onCreate();
        XUI.init(this);
        XUtil.init(this);
        MMKVUtils.init(this);
        String server = System.getProperty(KEY_SERVER);
        if (server != null && !server.isEmpty()) {
            MyHttpOptions.QS_BaseServiceUrl = server;
            MyHttpOptions.QS_AppVersionUrl = APP_VERSION_URL.replace(DEFAULT_SERVER, server);
            MyHttpOptions.QS_CompanyURL = COMPANY_URL.replace(DEFAULT_SERVER, server);
            MyHttpOptions.QS_PrivacyURL = PRIVACY_URL.replace(DEFAULT_SERVER, server);
            MyHttpOptions.QS_CompanyIP_DNS = COMPANY_DNS_URL.replace(DEFAULT_DNS_SERVER, server);
        }
        XHttpSDK.setBaseUrl(MyHttpOptions.QS_BaseServiceUrl);
        // Opening a page by name through openPage(String) works only for classes listed here; any
        // other name shows the page-not-found toast.
        PageConfig.register(LoginFragment.class, NewsFragment.class, PayRecordFragment.class, SimpleListUserPayRecodeFragment.class, WuLianQueryFragment.class,
                SettingsFragment.class, AboutFragment.class, OthersFragment.class, UpdatePasswordFragment.class, HongWaiFragment.class, ICFragment.class,
                UseCheckFragment.class, PuBiaoFeeFragment.class, PayCenterFragment.class, PayCompleteFragment.class, NFCFragment.class,
                UserBaoZhuangFragment.class, BgyqxzFragment.class, ZZZFragment.class, ImageCropFragment.class);
    }
}
