/*
 * Wraps XHttp GET requests for the regional company list, company configuration, a signed
 * trademark lookup, user login, password change and paged news. Every request keeps the raw JSON
 * body and delivers its handlers on the main thread, where the body is parsed with JsonUtil into
 * response models. Results go to callBack with a HttpCallBackType, a boolean and a payload, and
 * company list and config results are first saved through MySpUtil. Login and password change open
 * a loading indicator that their handlers close, and login prefixes the meter number with 'b'
 * before it is signed and sent.
 */
package com.qs.userapp.http.common;

import com.google.gson.reflect.TypeToken;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.BaseHttp;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.MyHttpOptions;
import com.qs.userapp.http.model.res.Res_CompanyConfig;
import com.qs.userapp.http.model.res.Res_News;
import com.qs.userapp.http.model.res.Res_ProviceCompany;
import com.qs.userapp.http.model.res.Res_UserBaseInfo;
import com.qs.userapp.utils.CryptUtil;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.utils.des.DES;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

/**
 * Both constructors pass their arguments to BaseHttp; every outcome below is reported through
 * callBack.
 */
public class HttpFileDown extends BaseHttp {
    public HttpFileDown(HttpCallBack CallBack) {
        super(CallBack);
    }

    public HttpFileDown(HttpCallBack CallBack, BaseFragment Fragment) {
        super(CallBack, Fragment);
    }


    /**
     * 【入口】获取地区公司列表
     */
    public void getCompany() {

        // A fixed address with no query; keepJson keeps the body as the String given to onSuccess.
        XHttp.<String>get(MyHttpOptions.QS_CompanyURL)
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String jsonStr) {
                        // The anonymous TypeToken supplies the full List<Res_ProviceCompany> type
                        // so each array element is parsed into that model.
                        List<Res_ProviceCompany> companyList = JsonUtil.fromJson(jsonStr, new TypeToken<List<Res_ProviceCompany>>() {
                        }.getType());

                        boolean result = true;
                        // A null or empty list is reported with false and is not written through
                        // MySpUtil.
                        if (companyList == null || companyList.size() <= 0) {
                            result = false;
                        } else {
                            MySpUtil.setCompanyList(companyList);
                        }

                        callBack(HttpCallBackType.HTTP_NM_DOWNCOMPANY, result, companyList);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A network error makes no callBack here, so listeners waiting for
                        // HTTP_NM_DOWNCOMPANY receive nothing.
                        ToastUtils.toast("获取公司列表失败");
                    }
                });
    }

    /**
     * 【入口】获取公司的配置信息
     * 参数1：公司的配置信息路径
     */
    public void getCompanyConfig(String Url) {

        // The caller passes the whole address; no base URL is prefixed.
        XHttp.<String>get(Url)
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String jsonStr) {
                        Res_CompanyConfig config = JsonUtil.fromJson(jsonStr, Res_CompanyConfig.class);

                        boolean result = true;
                        // Only a non-null config is saved; otherwise null is passed on with false.
                        if (config == null) {
                            result = false;
                        } else {
                            MySpUtil.setCompanyConfig(config);
                        }

                        callBack(HttpCallBackType.HTTP_NM_DOWNCOMPANYCONFIG, result, config);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failure is shown only as a toast; no HTTP_NM_DOWNCOMPANYCONFIG callback
                        // follows.
                        ToastUtils.toast("获取公司信息失败");
                    }
                });
    }

    /**
     * 【入口】获取地区公司的IP地址及相关配置信息
     *
     * @param Trademark 公司代码小写 eg:d
     */
    public void getCompany_DNS(String Trademark) {

        // The trademark goes into the query as given, e.g. 'd' gives ?cntrademark=d&role=用户.
        String StrUrl = MyHttpOptions.QS_CompanyIP_DNS + "?cntrademark=" + Trademark;
        StrUrl = StrUrl + "&role=用户";
        // The signed text must repeat the same trademark and role as the query, followed by a
        // fixed suffix, before SHA-512 hashing.
        String source = Trademark + "用户" + "YOUR_SIGNATURE_SALT";
        String signature = CryptUtil.Encrypt_sha512(source);
        StrUrl = StrUrl + "&signature=" + signature;

        XHttp.<String>get(StrUrl)
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String jsonStr) {
                        List<Res_ProviceCompany> companyList = JsonUtil.fromJson(jsonStr, new TypeToken<List<Res_ProviceCompany>>() {
                        }.getType());

                        boolean result = true;
                        if (companyList == null || companyList.size() <= 0) {
                            result = false;
                        } else {
                            MySpUtil.setCompanyList(companyList);
                        }

                        // The result uses the same HTTP_NM_DOWNCOMPANY type and storage step as
                        // getCompany.
                        callBack(HttpCallBackType.HTTP_NM_DOWNCOMPANY, result, companyList);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.toast("获取公司列表失败");
                    }
                });
    }


    /**
     * 用户登录
     *
     * @param MeterNo 表号
     * @param Pws     密码，应该与表号组合
     */
    public void userLogin(String MeterNo, String Pws,String Trademark) {

        showLoading("正在验证登录...");
        // The 'b' prefix is added before both the signature and the meterid value, so they stay
        // consistent: meter 123 is signed and sent as b123.
        MeterNo = "b"+MeterNo;
        String signature = MeterNo + Pws;
        // The hash of prefixed meter number plus password is all that authenticates the request;
        // the password itself never enters the URL.
        signature = CryptUtil.Encrypt_sha512(signature, null);


        String StrUrl = MyHttpOptions.GETTRICOL_CSBASEINFO;
        StrUrl = StrUrl + "?meterid=" + MeterNo;
        StrUrl = StrUrl + "&signature=" + signature;


        // The relative path is joined to XHttp's base URL, unlike the company requests.
        XHttp.<String>get(XHttp.getBaseUrl() + StrUrl)
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String jsonStr) {
                        dismissLoading();
                        // Any value other than SUCCESS is toasted and passed to callBack as the
                        // payload with false, so the listener receives the server's message text.
                        String errStr = getErrInfo(jsonStr, Err_Type_BackErrorInfo);

                        if (!SUCCESS.equals(errStr)) {
                            XToastUtils.error(errStr);
                            callBack(HttpCallBackType.HTTP_NM_USERLOGIN, false, errStr);
                            return;
                        }

                        // The body is parsed again as user records; only the first one is reported
                        // as the logged-in user.
                        List<Res_UserBaseInfo> UserList = JsonUtil.fromJson(jsonStr, new TypeToken<List<Res_UserBaseInfo>>() {
                        }.getType());

                        // An empty or unparsable list is a failed login with a plain Object
                        // payload, unlike the string payload given for server errors above.
                        if (UserList == null || UserList.size() < 1) {
                            XToastUtils.error("没有查到用户信息");
                            callBack(HttpCallBackType.HTTP_NM_USERLOGIN, false, new Object());
                        } else {
                            callBack(HttpCallBackType.HTTP_NM_USERLOGIN, true, UserList.get(0));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A network failure also reports false, so every login attempt ends with
                        // exactly one HTTP_NM_USERLOGIN callback.
                        dismissLoading();
                        XToastUtils.error("登录失败-网络连接失败");
                        callBack(HttpCallBackType.HTTP_NM_USERLOGIN, false, new Object());
                    }
                });
    }

    /**
     * 修改密码
     *
     * @param MeterNo 表号
     * @param Pws     新的密码
     */
    public void userPswUpdate(String MeterNo, String UserName, String Pws) {
        showLoading("请稍后");

        // DES.encryptDES receives the new password and UserName; its output is both sent as
        // onlineqrypsw and signed.
        String newPws = DES.encryptDES(Pws, UserName);

        // The signed order is meter number, encrypted password, user name, hashed with
        // Encrypt_sha512_noUrl.
        String signature = MeterNo + newPws + UserName;
        signature = CryptUtil.Encrypt_sha512_noUrl(signature, null);


        String StrUrl = MyHttpOptions.GETUSER_CHGONLINEPAYPSW;
        StrUrl = StrUrl + "?meterid=" + MeterNo;
        StrUrl = StrUrl + "&onlineqrypsw=" + newPws;
        StrUrl = StrUrl + "&signature=" + signature;

        // StrUrl is requested without the XHttp base URL in front, unlike userLogin.
        XHttp.<String>get(StrUrl)
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String jsonStr) {
                        dismissLoading();
                        String errStr = getErrInfo(jsonStr, Err_Type_BackErrorInfo);

                        // On a server error only the message is shown; HTTP_NM_USERPSWUPDATE is
                        // reported only on success.
                        if (!SUCCESS.equals(errStr)) {
                            XToastUtils.error(errStr);
                            return;
                        }

                        XToastUtils.success("修改密码成功");
                        callBack(HttpCallBackType.HTTP_NM_USERPSWUPDATE, true, new Object());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A network failure dismisses the indicator and toasts, with no callBack.
                        dismissLoading();
                        XToastUtils.error("网络通讯失败");
                    }
                });
    }


    /**
     * 获取新闻信息
     * 参数1：新闻的配置信息路径
     *
     * @param pageNum 页码
     */
    public void getNews(String Url, final int pageNum) {

        // For pageNum 2 the request goes to Url?page=2.
        XHttp.<String>get(Url + "?page=" + pageNum)
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String jsonStr) {

                        String errStr = getErrInfo(jsonStr, Err_Type_BackErrorInfo);

                        // Server errors, empty pages and network errors all end silently, with no
                        // HTTP_NM_NEWS callback.
                        if (!SUCCESS.equals(errStr)) {
                            return;
                        }

                        List<Res_News> pageDataModelList = JsonUtil.fromJson(jsonStr, new TypeToken<List<Res_News>>() {
                        }.getType());

                        if (pageDataModelList != null && pageDataModelList.size() > 0) {
                            // The boolean marks the first page: true for pageNum 1 or less, false
                            // for 2 and above.
                            callBack(HttpCallBackType.HTTP_NM_NEWS, pageNum <= 1 ? true : false, pageDataModelList);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }
}
