/*
 * Builds signed GET requests to the billing server for the logged-in meter user and hands parsed
 * results back through the shared HttpCallBack, tagged with a HttpCallBackType. Each request
 * method reads the user from MySpUtil and joins the request parameters and the password into one
 * string. It takes the SHA-512 signature of that string and appends the parameters as a query
 * string. On success it checks the response with getErrInfo, then parses the JSON into a list and
 * usually delivers only the first element. The payment-order methods choose the endpoint and
 * channel name from the pay type. duizhang reconciles a finished payment, and fapiao requests an
 * invoice and then chains into fapiao_server to check it.
 */
package com.qs.userapp.http.user;

import com.google.gson.reflect.TypeToken;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.BaseHttp;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.MyHttpOptions;
import com.qs.userapp.http.model.res.Res_DuiZhang;
import com.qs.userapp.http.model.res.Res_PayOrder;
import com.qs.userapp.http.model.res.Res_PbPreFeeQuery;
import com.qs.userapp.http.model.res.Res_YuLan;
import com.qs.userapp.model.bo.Bo_LoginUserInfo;
import com.qs.userapp.model.bo.Bo_PayCenter;
import com.qs.userapp.model.bo.Bo_PayComplete;
import com.qs.userapp.utils.CryptUtil;
import com.qs.userapp.utils.MMKVUtils;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.XToastUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xutil.app.PathUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值缴费功能
 */
public class HttpFee extends BaseHttp {
    /**
     * Sent as the paymodel query parameter and also joined into every payment-order signature, so
     * the two must stay identical.
     */
    public static final String payModel = "App";//支付模式
    /**
     * Compared with Bo_PayCenter/Bo_PayComplete.getPayComType() to choose the endpoints. Also the
     * channel name used when the company config gives none.
     */
    public static final String payAliPay = "支付宝";//支付渠道
    public static final String payWeiXin = "微信";//支付渠道

    /** * 获取当前支付的通道，支付宝 */
    public static String getPayCorpNameAliPay() {
        // Starts from the fixed label and is replaced only by a non-empty configured channel. For
        // example, a config value of "" returns payAliPay, and a value of "X" returns "X".
        String result = payAliPay;

        String payMent = MySpUtil.getCompanyConfig().getPayConfig().getAliChannel();
        if (!StringUtils.isEmpty(payMent)) {
            result = payMent;
        }

        return result;
    }

    /** * 获取当前支付的通道，微信 */
    public static String getPayCorpNameWeiXin() {
        // Same fallback rule as the Alipay variant, but it reads the WeChat channel from the same
        // pay config.
        String result = payWeiXin;

        String payMent = MySpUtil.getCompanyConfig().getPayConfig().getWxChannel();
        if (!StringUtils.isEmpty(payMent)) {
            result = payMent;
        }

        return result;
    }

    /**
     * BaseHttp keeps the callback and fragment. The callBack, showLoading and dismissLoading used
     * below come from there.
     */
    public HttpFee(HttpCallBack httpCallBack, BaseFragment baseFragment) {
        super(httpCallBack, baseFragment);
    }

    //获取用户阶梯气价
    public void feeYuLan(String fee) {
        Bo_LoginUserInfo user = MySpUtil.getLoginUserInfo();
        String meterid = user.getMeterId();
        // The signature joins meterid, fee, the literal "0" (matching num=0) and the password, in
        // that order. For example, meterid "1001", fee "50" and password "p" give the hash of
        // "1001500p". Changing the order or adding a field breaks server verification.
        String sign = CryptUtil.Encrypt_sha512(meterid + fee + "0" + user.getPassword(), null);

        String url = "";
        url += MyHttpOptions.GETTRICOL_IMBFCHARGEVIEW;
        url += "?";
        url += "meterid=" + meterid;
        url += "&fee=" + fee;
        url += "&num=" + 0;
        url += "&signature=" + sign;
        // The same signature is sent under both a lowercase and a capitalized parameter name.
        url += "&Signature=" + sign;

        // Only the two fee-view queries prefix XHttp.getBaseUrl(); the other methods use the
        // endpoint constant alone. keepJson keeps the raw JSON string for getErrInfo and JsonUtil,
        // and onMainThread lets the toasts and callbacks touch the UI.
        XHttp.get(XHttp.getBaseUrl() + url).keepJson(true).onMainThread(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                // Only a result equal to BaseHttp.SUCCESS is treated as success. Any other value
                // is shown to the user as the error text.
                String result = getErrInfo(response, Err_Type_BackErrorInfo);
                if (BaseHttp.SUCCESS.equals(result)) {
                    ArrayList<Res_YuLan> yuLanList =
                            JsonUtil.fromJson(response, new TypeToken<ArrayList<Res_YuLan>>() {
                            }.getType());

                    // An empty or unparsable list shows a toast and sends no callback, so the
                    // caller hears nothing in that case.
                    if (null == yuLanList || yuLanList.size() < 1) {
                        XToastUtils.error("没有获取到阶梯气价信息");
                    } else {
                        // The whole tier list is delivered, unlike feeYuLan_preFee, which delivers
                        // only the first record.
                        callBack(HttpCallBackType.HTTP_FEE_USERJIETI, true, yuLanList);
                    }

                } else {
                    XToastUtils.error(result);
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoading();
                XToastUtils.error("没有获取到阶梯气价信息");
            }
        });
    }

    //自动预存充值查询-获取当前的预缴费
    public void feeYuLan_preFee(String fee) {
        Bo_LoginUserInfo user = MySpUtil.getLoginUserInfo();
        String meterid = user.getMeterId();
        // The URL and signature are built exactly as in feeYuLan; only the handling of the
        // response differs.
        String sign = CryptUtil.Encrypt_sha512(meterid + fee + "0" + user.getPassword(), null);

        String url = "";
        url += MyHttpOptions.GETTRICOL_IMBFCHARGEVIEW;
        url += "?";
        url += "meterid=" + meterid;
        url += "&fee=" + fee;
        url += "&num=" + 0;
        url += "&signature=" + sign;
        url += "&Signature=" + sign;

        XHttp.get(XHttp.getBaseUrl() + url).keepJson(true).onMainThread(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                String result = getErrInfo(response, Err_Type_BackErrorInfo);
                if (BaseHttp.SUCCESS.equals(result)) {
                    ArrayList<Res_YuLan> yuLanList =
                            JsonUtil.fromJson(response, new TypeToken<ArrayList<Res_YuLan>>() {
                            }.getType());

                    if (null == yuLanList || yuLanList.size() < 1) {
                        XToastUtils.error("没有查询到代收信息");
                        // Failure is reported under HTTP_FEE_USERJIETI with an empty list,
                        // while success uses HTTP_FEE_PREFEE_JIETI with only the first record.
                        callBack(HttpCallBackType.HTTP_FEE_USERJIETI, false, new ArrayList<Res_YuLan>());
                    } else {
                        // Only the first record is delivered, as a single Res_YuLan rather than a
                        // list.
                        callBack(HttpCallBackType.HTTP_FEE_PREFEE_JIETI, true, yuLanList.get(0));
                    }

                } else {
                    // A server-reported error shows a toast only. Unlike the empty and
                    // network-error cases, no callback follows.
                    XToastUtils.error(result);
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoading();
                XToastUtils.error("没有查询到代收信息");
                callBack(HttpCallBackType.HTTP_FEE_USERJIETI, false, new ArrayList<Res_YuLan>());
            }
        });
    }

    /**
     * 缴费查询-包月查询
     */
    public void pbPreFeeQuery() {
        Bo_LoginUserInfo user = MySpUtil.getLoginUserInfo();
        String meterid = user.getMeterId();
        String password = user.getPassword();
        MySpUtil.getUserBseInfo().getArea();
        // The query signature covers only meterid followed by the password, because the request
        // carries no other parameters.
        String sign = CryptUtil.Encrypt_sha512(meterid + password, null);

        String url = "";
        url += MyHttpOptions.GETTRICOL_DMBEFOREPAYQRY;
        url += "?";
        url += "meterid=" + meterid;
        url += "&signature=" + sign;


        showLoading();
        // The endpoint constant is used without the base URL prefix, unlike the fee-view queries.
        XHttp.get(url).keepJson(true).onMainThread(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                String result = getErrInfo(response, Err_Type_BackErrorInfo);

                // Messages about a deposit (预存) or arrears (欠费) are checked before SUCCESS. They
                // are reported as false with an empty Res_PbPreFeeQuery, so the caller must not
                // read fields from it.
                if (result.contains("预存") || result.contains("欠费")) {
                    XToastUtils.success(result);
                    callBack(HttpCallBackType.HTTP_FEE_PBPERFEE, false, new Res_PbPreFeeQuery());
                } else if (BaseHttp.SUCCESS.equals(result)) {
                    List<Res_PbPreFeeQuery> res_pbPreFeeQueries =
                            JsonUtil.fromJson(response, new TypeToken<List<Res_PbPreFeeQuery>>() {}.getType());

                    if (null == res_pbPreFeeQueries || res_pbPreFeeQueries.size() == 0) {
                        XToastUtils.error("没有查到账户信息");
                    } else {
                        //金额以0.00开头表示未欠费
                        if (res_pbPreFeeQueries.get(0).getFee().startsWith("0.00")) {
                            XToastUtils.success("未欠费，可以预存");
                            // Here false means nothing is owed, not a failure. A fee of "0.00"
                            // gives false, and "12.50" gives true. The test is a text prefix, so a
                            // value such as "0.004" also counts as not owed.
                            callBack(HttpCallBackType.HTTP_FEE_PBPERFEE, false, res_pbPreFeeQueries.get(0));
                        } else {
                            callBack(HttpCallBackType.HTTP_FEE_PBPERFEE, true, res_pbPreFeeQueries.get(0));
                        }
                    }
                } else {
                    // Any other non-success message is shown with a success-style toast, and no
                    // callback is sent.
                    XToastUtils.success(result);
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoading();
                XToastUtils.error("获取缴费信息失败");
            }
        });
    }

    //获取支付链接-包月缴费
    public void requestPbJf(Bo_PayCenter bo_pay) throws UnsupportedEncodingException {
        // requestPbJf and requestPbYc differ in their endpoints and in requestPbYc adding fee to
        // both the signature and the query.
        Bo_LoginUserInfo user = MySpUtil.getLoginUserInfo();

        String meterid = user.getMeterId();
        String password = user.getPassword();
        String url = "";
        // If the pay type matches neither constant, payCorpName stays "" and the URL begins with
        // "?" with no endpoint in front.
        String payCorpName = "";

        if (payAliPay.equals(bo_pay.getPayComType())) {
            url += MyHttpOptions.ONLINEPAY_DMPAYORDER;
            payCorpName = getPayCorpNameAliPay();

        } else if (payWeiXin.equals(bo_pay.getPayComType())) {
            url += MyHttpOptions.WEIXIN_DMPAYORDER;
            payCorpName = getPayCorpNameWeiXin();
        }

        // The signature uses the raw channel name, while the query sends its URL-encoded form. The
        // server is expected to decode the name before it verifies the signature.
        String sign = CryptUtil.Encrypt_sha512(meterid + payCorpName + payModel + password, null);

        url += "?";
        url += "meterid=" + meterid;
        // Channel names may contain non-ASCII text, so they are UTF-8 URL-encoded. This is where
        // the declared UnsupportedEncodingException can come from.
        url += "&paycorp=" + URLEncoder.encode(payCorpName, "UTF-8");
        url += "&paymodel=" + URLEncoder.encode(payModel, "UTF-8");
        url += "&signature=" + sign;

        showLoading();
        XHttp.get(url).keepJson(true).onMainThread(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                String result = getErrInfo(response, Err_Type_BackErrorInfo);
                if (BaseHttp.SUCCESS.equals(result)) {

                    List<Res_PayOrder> payOrder =
                            JsonUtil.fromJson(response, new TypeToken<List<Res_PayOrder>>() {}.getType());

                    if (null == payOrder || payOrder.size() == 0) {
                        XToastUtils.error("获取支付订单失败");
                    } else {
                        // The pay type is checked again so that the order goes to the callback
                        // type of its channel. A type matching neither constant delivers nothing.
                        if (payAliPay.equals(bo_pay.getPayComType())) {
                            callBack(HttpCallBackType.HTTP_FEE_REQUESTALIPAY, true, payOrder.get(0));

                        } else if (payWeiXin.equals(bo_pay.getPayComType())) {
                            callBack(HttpCallBackType.HTTP_FEE_REQUESTWCHATPAY, true, payOrder.get(0));
                        }
                    }
                } else {
                    // Server error text stays on screen for 3000 ms, which is longer than the
                    // default toast.
                    XToastUtils.error(result, 3000);
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoading();
                XToastUtils.error("获取支付订单失败");
            }
        });
    }

    //获取支付链接-包月预存
    public void requestPbYc(Bo_PayCenter bo_pay) throws UnsupportedEncodingException {
        Bo_LoginUserInfo user = MySpUtil.getLoginUserInfo();

        String meterid = user.getMeterId();
        String password = user.getPassword();
        String url = "";
        String payCorpName = "";

        if (payAliPay.equals(bo_pay.getPayComType())) {
            url += MyHttpOptions.ONLINEPAY_DEPSOITORDER;
            payCorpName = getPayCorpNameAliPay();

        } else if (payWeiXin.equals(bo_pay.getPayComType())) {
            url += MyHttpOptions.WEIXIN_DEPSOITORDER;
            payCorpName = getPayCorpNameWeiXin();
        }

        // Unlike requestPbJf, the fee goes into the signature between payModel and the password,
        // and it is also sent as the fee parameter.
        String sign = CryptUtil.Encrypt_sha512(meterid + payCorpName + payModel + bo_pay.getFee() + password, null);

        url += "?";
        url += "meterid=" + meterid;
        url += "&paycorp=" + URLEncoder.encode(payCorpName, "UTF-8");
        url += "&paymodel=" + URLEncoder.encode(payModel, "UTF-8");
        url += "&fee=" + bo_pay.getFee();
        url += "&signature=" + sign;
        showLoading();
        XHttp.getBaseUrl();


        XHttp.get(url).keepJson(true).onMainThread(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                String result = getErrInfo(response, Err_Type_BackErrorInfo);
                if (BaseHttp.SUCCESS.equals(result)) {
                    List<Res_PayOrder> payOrder =
                            JsonUtil.fromJson(response, new TypeToken<List<Res_PayOrder>>() {}.getType());

                    if (null == payOrder || payOrder.size() == 0) {
                        XToastUtils.error("获取支付订单失败");
                    } else {
                        if (payAliPay.equals(bo_pay.getPayComType())) {
                            callBack(HttpCallBackType.HTTP_FEE_REQUESTALIPAY, true, payOrder.get(0));

                        } else if (payWeiXin.equals(bo_pay.getPayComType())) {
                            callBack(HttpCallBackType.HTTP_FEE_REQUESTWCHATPAY, true, payOrder.get(0));
                        }
                    }
                } else {
                    XToastUtils.error(result, 3000);
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoading();
                XToastUtils.error("获取支付订单失败");
            }
        });
    }

    //获取支付链接-支付宝APP物联网城燃缴费
    public void requestAliPayHwFee(Bo_PayCenter bo_pay) throws UnsupportedEncodingException {
        Bo_LoginUserInfo user = MySpUtil.getLoginUserInfo();
        String meterid = user.getMeterId();
        String password = user.getPassword();

        // This method always uses the Alipay channel and endpoint, whatever getPayComType()
        // returns.
        String payCorpName = getPayCorpNameAliPay();

        String fee = bo_pay.getFee();
        String usesumnumber = bo_pay.getUseSumnNmber();
        String readdate = bo_pay.getReadDate();
        String amount = bo_pay.getAmount();

        // The last signature field is normally the password. For NFC_CZ it is the card data from
        // getHstData() instead. For example, an NFC top-up with hstData "H" signs "...amountH"
        // rather than "...amount" plus the password.
        String hstContent = password;
        if (bo_pay.getFeeType() == FeeType.NFC_CZ)
            hstContent = bo_pay.getHstData();

        // The field order meterid, channel, mode, fee, usesumnumber, readdate, amount, hstContent
        // has to match the server's order exactly.
        String sign = CryptUtil.Encrypt_sha512(meterid + payCorpName + payModel + fee + usesumnumber + readdate + amount + hstContent, null);

        String url = MyHttpOptions.ONLINEPAY_IRPAYORDER;
        url += "?";
        url += "meterid=" + meterid;
        url += "&paycorp=" + URLEncoder.encode(payCorpName, "UTF-8");
        url += "&paymodel=" + URLEncoder.encode(payModel, "UTF-8");
        url += "&fee=" + fee;
        url += "&usesumnumber=" + usesumnumber;
        url += "&readdate=" + readdate;
        // Encoding the empty string gives an empty value, so mtstatus is sent but blank.
        url += "&mtstatus=" + URLEncoder.encode("", "UTF-8");
        url += "&amount=" + amount;
        // hstdata always carries getHstData(), even when the signature used the password.
        url += "&hstdata=" + bo_pay.getHstData();
        url += "&signature=" + sign;
        // The complete request URL is saved in MMKV under the key "requestAliPayHwFee" before the
        // request is sent.
        MMKVUtils.put("requestAliPayHwFee", url);

        showLoading();
        XHttp.get(url).keepJson(true).onMainThread(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                String result = getErrInfo(response, Err_Type_BackErrorInfo);
                if (BaseHttp.SUCCESS.equals(result)) {
                    List<Res_PayOrder> payOrder =
                            JsonUtil.fromJson(response, new TypeToken<List<Res_PayOrder>>() {}.getType());

                    if (null == payOrder || payOrder.size() == 0) {
                        XToastUtils.error("获取支付订单失败");
                    } else {
                        // A successful order is always reported as an Alipay order.
                        callBack(HttpCallBackType.HTTP_FEE_REQUESTALIPAY, true, payOrder.get(0));
                    }
                } else {
                    XToastUtils.error(result, 3000);
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoading();
                XToastUtils.error("获取支付订单失败");
            }
        });
    }

    //获取支付链接-微信APP物联网城燃缴费
    public void requestWxPayCz(Bo_PayCenter bo_pay) throws UnsupportedEncodingException {
        Bo_LoginUserInfo user = MySpUtil.getLoginUserInfo();
        String meterid = user.getMeterId();
        String password = user.getPassword();

        String payCorpName = getPayCorpNameWeiXin();

        String fee = bo_pay.getFee();
        String usesumnumber = bo_pay.getUseSumnNmber();
        String readdate = bo_pay.getReadDate();
        String amount = bo_pay.getAmount();

        // Unlike the Alipay variant, this signature always ends with the password and has no
        // NFC_CZ branch.
        String sign = CryptUtil.Encrypt_sha512(meterid + payCorpName + payModel + fee + usesumnumber + readdate + amount + password, null);

        String url = MyHttpOptions.WEIXIN_IRPAYORDER;
        url += "?";
        url += "meterid=" + meterid;
        url += "&paycorp=" + URLEncoder.encode(payCorpName, "UTF-8");
        url += "&paymodel=" + URLEncoder.encode(payModel, "UTF-8");
        url += "&fee=" + fee;
        url += "&usesumnumber=" + usesumnumber;
        url += "&readdate=" + readdate;
        url += "&mtstatus=" + URLEncoder.encode("", "UTF-8");
        url += "&amount=" + amount;
        // triCollectionid is sent with an empty value.
        url += "&triCollectionid=";
        // hstdata carries the password here, the same value that ends the signature.
        url += "&hstdata=" + password;
        url += "&signature=" + sign;

        showLoading();
        XHttp.get(url).keepJson(true).onMainThread(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                String result = getErrInfo(response, Err_Type_BackErrorInfo);
                if (BaseHttp.SUCCESS.equals(result)) {
                    List<Res_PayOrder> payOrder =
                            JsonUtil.fromJson(response, new TypeToken<List<Res_PayOrder>>() {}.getType());

                    if (null == payOrder || payOrder.size() == 0) {
                        XToastUtils.error("获取支付订单失败");
                    } else {
                        callBack(HttpCallBackType.HTTP_FEE_REQUESTWCHATPAY, true, payOrder.get(0));
                    }
                } else {
                    XToastUtils.error(result, 3000);
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoading();
                XToastUtils.error("获取支付订单失败");
            }
        });
    }

    //支付完成之后，对账服务
    public void duizhang(Bo_PayComplete bo_pay) {
        // datatype is "1" for an NFC_CZ payment and "0" for every other type. It appears in both
        // the signature and the query.
        String datatype = bo_pay.getFeeType() == FeeType.NFC_CZ ? "1" : "0";

        Bo_LoginUserInfo user = MySpUtil.getLoginUserInfo();
        String password = user.getPassword();

        // The meterid and orderid come from the completed payment, not from the logged-in user;
        // only the password comes from the user.
        String sign = CryptUtil.Encrypt_sha512(bo_pay.getMeterid() + bo_pay.getOrderid() + datatype + password, null);
        String url = "";

        //支付宝对账，微信对账
        if (bo_pay.getPayComType().equals(payAliPay)) {
            url += MyHttpOptions.ONLINEPAY_ALIPAYQRYORDER;

        } else if (bo_pay.getPayComType().equals(payWeiXin)) {
            // If the pay type matches neither constant, no endpoint is added and the URL begins
            // with "?".
            url += MyHttpOptions.ONLINEPAY_WEIXINQRYORDER;
        }

        url += "?";
        // triCollectionid carries the meter id, the same value sent as meterid.
        url += "triCollectionid=" + bo_pay.getMeterid();
        url += "&meterid=" + bo_pay.getMeterid();
        url += "&orderid=" + bo_pay.getOrderid();
        url += "&datatype=" + datatype;
        url += "&signature=" + sign;
        // The full reconciliation URL is saved in MMKV under the key "url_duizhang".
        MMKVUtils.put("url_duizhang", url);

        showLoading("正在对账，请稍后");
        XHttp.get(url).keepJson(true).onMainThread(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                String result = getErrInfo(response, Err_Type_BackErrorInfo);
                // The raw response is saved under the key "ick" before its result is checked, so
                // it is stored on failure too.
                MMKVUtils.put("ick", response);
                if (BaseHttp.SUCCESS.equals(result)) {
                    List<Res_DuiZhang> duiZhangs =
                            JsonUtil.fromJson(response, new TypeToken<List<Res_DuiZhang>>() {}.getType());

                    if (null == duiZhangs || duiZhangs.size() == 0) {
                        XToastUtils.error("对账失败");
                        // An empty result and a server error both report false with a placeholder
                        // Object. Callers should check the flag before casting to Res_DuiZhang.
                        callBack(HttpCallBackType.HTTP_FEE_DUIZHANG, false, new Object());
                    } else {
                        callBack(HttpCallBackType.HTTP_FEE_DUIZHANG, true, duiZhangs.get(0));
                    }
                } else {
                    XToastUtils.error(result, 3000);
                    callBack(HttpCallBackType.HTTP_FEE_DUIZHANG, false, new Object());
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoading();
                // A network error shows only a toast; no HTTP_FEE_DUIZHANG callback is sent.
                XToastUtils.error("获取对账信息失败");
            }
        });
    }

    /**
     * 电子发票
     **/
    public void fapiao(Bo_PayComplete bo_payComplete) {
        Bo_LoginUserInfo user = MySpUtil.getLoginUserInfo();

        String meterid = user.getMeterId();
        String password = user.getPassword();

        // ordertype is "2" for a PB_YC deposit and "1" for every other fee type. The same rule is
        // repeated in fapiao_server and fapiao_down.
        String datatype = bo_payComplete.getFeeType() == FeeType.PB_YC ? "2" : "1";
        // The signature joins meterid, payno, invoprtno, ordertype and the password. All three
        // invoice methods build this same string.
        String sign = CryptUtil.Encrypt_sha512(meterid + bo_payComplete.getPayno() + bo_payComplete.getInvoprtno() + datatype + password, null);

        String url = "";
        url += MyHttpOptions.GETE_BLUEINVO;
        url += "?";
        url += "meterid=" + meterid;
        url += "&payno=" + bo_payComplete.getPayno();
        url += "&invoprtno=" + bo_payComplete.getInvoprtno();
        url += "&ordertype=" + datatype;
        url += "&triCollectionid=" + meterid;
        url += "&signature=" + sign;

        showLoading("正在开电子发票...");
        XHttp.get(url).keepJson(true).onMainThread(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                String result = getErrInfo(response, Err_Type_BackErrorInfo);
                if (BaseHttp.SUCCESS.equals(result)) {

                    // Success requires the marker "backsucessinfo" in the body. The follow-up
                    // query then runs with the same payment data and reports under
                    // HTTP_FP_KAIPIAO_SERVER, while failures here report under HTTP_FP_KAIPIAO_SQ.
                    if (response.contains("backsucessinfo")) {
                        fapiao_server(bo_payComplete);
                    } else {
                        callBack(HttpCallBackType.HTTP_FP_KAIPIAO_SQ, false, new Object());
                    }

                } else {
                    XToastUtils.error(result, 3000);
                    callBack(HttpCallBackType.HTTP_FP_KAIPIAO_SQ, false, new Object());
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoading();
                // A network error shows only a toast and sends no callback.
                XToastUtils.error("获取电子发票失败");
            }
        });
    }

    /**
     * 电子发票－查询发票状态
     **/
    public void fapiao_server(Bo_PayComplete bo_payComplete) {
        Bo_LoginUserInfo user = MySpUtil.getLoginUserInfo();

        String meterid = user.getMeterId();
        String password = user.getPassword();

        // The signature and parameters are identical to fapiao's; only the endpoint differs.
        String datatype = bo_payComplete.getFeeType() == FeeType.PB_YC ? "2" : "1";
        String sign = CryptUtil.Encrypt_sha512(meterid + bo_payComplete.getPayno() + bo_payComplete.getInvoprtno() + datatype + password, null);

        String url = "";
        // fapiao_down uses this same endpoint to fetch the file.
        url += MyHttpOptions.GETE_INVOPDF;
        url += "?";
        url += "meterid=" + meterid;
        url += "&payno=" + bo_payComplete.getPayno();
        url += "&invoprtno=" + bo_payComplete.getInvoprtno();
        url += "&ordertype=" + datatype;
        url += "&triCollectionid=" + meterid;
        url += "&signature=" + sign;

        showLoading("正在开电子发票...");
        XHttp.get(url).keepJson(true).onMainThread(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                String result = getErrInfo(response, Err_Type_BackErrorInfo);
                if (BaseHttp.SUCCESS.equals(result)) {

                    // The marker tells whether the invoice was issued; a server error reports
                    // false too.
                    if (!response.contains("backsucessinfo")) {
                        callBack(HttpCallBackType.HTTP_FP_KAIPIAO_SERVER, false, new Object());
                    } else {
                        callBack(HttpCallBackType.HTTP_FP_KAIPIAO_SERVER, true, new Object());
                    }

                } else {
                    XToastUtils.error(result, 3000);
                    // Server errors and a missing marker both arrive as false, with a placeholder
                    // Object in every case.
                    callBack(HttpCallBackType.HTTP_FP_KAIPIAO_SERVER, false, new Object());
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoading();
                // A network error shows only a toast and sends no callback.
                XToastUtils.error("获取电子发票失败");
            }
        });
    }

    /**
     * 电子发票 下载发票
     **/
    public void fapiao_down(Bo_PayComplete bo_payComplete) {
        Bo_LoginUserInfo user = MySpUtil.getLoginUserInfo();

        String meterid = user.getMeterId();
        String password = user.getPassword();

        String datatype = bo_payComplete.getFeeType() == FeeType.PB_YC ? "2" : "1";
        String sign = CryptUtil.Encrypt_sha512(meterid + bo_payComplete.getPayno() + bo_payComplete.getInvoprtno() + datatype + password, null);

        String url = "";
        url += MyHttpOptions.GETE_INVOPDF;
        url += "?";
        url += "meterid=" + meterid;
        url += "&payno=" + bo_payComplete.getPayno();
        url += "&invoprtno=" + bo_payComplete.getInvoprtno();
        url += "&ordertype=" + datatype;
        url += "&triCollectionid=" + meterid;
        url += "&signature=" + sign;

        showLoading("正在开电子发票...");
        // Uses XHttp's download request instead of a JSON query, with the file saved under
        // PathUtils.getExtPicturesPath().
        XHttp.downLoad(url)
                .savePath(PathUtils.getExtPicturesPath())
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onStart() {
                        // 开始下载

                    }

                    @Override
                    public void onError(ApiException e) {
                        // 下载失败

                    }

                    @Override
                    public void onComplete(String path) {
                        // 下载完成
                    }

                    @Override
                    public void update(long total, long current, boolean done) {
                        // 下载进度更新

                    }
                });
    }

    /**
     * In this class, NFC_CZ changes the last signature field in requestAliPayHwFee and the
     * datatype in duizhang, and PB_YC sets the invoice ordertype. No method here branches on the
     * other constants.
     */
    public enum FeeType
    {
        PB_JF,//缴费
        PB_YC,//预存
        SCQ_CZ,
        QB_CZ,
        NFC_CZ,//手机NFC充值
        WL_CZ,
        IC_CZ//IC卡表充值
    }
}
