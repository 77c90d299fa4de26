/*
 * Sends the app's service requests for installation applications, area lookup, start-use
 * applications, account transfer and customer appeals to the server, and hands parsed results to
 * the listener through the inherited callBack, tagged with a HttpCallBackType. Most methods first
 * check required fields, then build either a GET query string or POST HttpParams, and sign the
 * request with SHA-512. The signed input is selected values plus either MyUtil.computePersonId
 * output or the stored login password. In each reply handler the loading indicator is dismissed
 * and getErrInfo is compared with SUCCESS; on failure the server text is toasted, otherwise the
 * reply is parsed. The transfer save is a chain over one shared ReqGuoFuSave: httpSaveGF(req,
 * false), then httpSaveGF_Img(req), then httpSaveGF(req, true).
 */
package com.qs.userapp.http.user;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.BaseHttp;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.MyHttpOptions;
import com.qs.userapp.http.model.req.ReqBaoZhuangSave;
import com.qs.userapp.http.model.req.ReqCsAppealSave;
import com.qs.userapp.http.model.req.ReqGuoFuSave;
import com.qs.userapp.http.model.req.ReqTongQiSave;
import com.qs.userapp.http.model.res.Res_AreaVillage;
import com.qs.userapp.http.model.res.Res_CsAppealSave;
import com.qs.userapp.http.model.res.Res_EngType;
import com.qs.userapp.http.model.res.Res_GuoHu_Query;
import com.qs.userapp.http.model.res.Res_SaveBaoZhuangSuccess;
import com.qs.userapp.http.model.res.Res_SaveTongQiSuccess;
import com.qs.userapp.model.bo.Bo_LoginUserInfo;
import com.qs.userapp.utils.CryptUtil;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.UrlUtils;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.utils.lzy.MyUtil;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xhttp2.subsciber.ProgressDialogLoader;
import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;
import com.xuexiang.xupdate.utils.FileUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.List;

/**
 * showLoading, dismissLoading, getErrInfo, SUCCESS, Err_Type_BackErrorInfo, callBack and
 * baseFragment are inherited from BaseHttp, and every method here relies on them.
 */
public class HttpUserWork extends BaseHttp {

    public HttpUserWork(HttpCallBack httpCallBack) {
        super(httpCallBack);
    }

    /**
     * httpSaveImage reads baseFragment.getContext() for its own dialog, and this is the
     * constructor that passes a fragment to BaseHttp.
     */
    public HttpUserWork(HttpCallBack httpCallBack, BaseFragment fragment) {
        super(httpCallBack, fragment);
    }

    /**
     * 报装：报装类别
     *
     * @param personId
     */
    public void httpGetEngType(String personId) {
        // An empty personId returns silently, with no toast and no callback, so the listener is
        // never notified.
        if (StringUtils.isEmpty(personId)) return;
        // The signed string is personId followed by the value MyUtil.computePersonId derives from
        // it. For example, an id P with derived value D hashes "PD".
        String signature = CryptUtil.Encrypt_sha512(personId + MyUtil.computePersonId(personId), null);
        String url = MyHttpOptions.GETIE_ENGTYPE + "?personid=" + personId;
        url = url + "&signature=" + signature;
        showLoading();
        XHttp.get(url).keepJson(true).onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                             @Override
                             public void onSuccess(String response) {
                                 dismissLoading();
                                 // Any non-success reply is reported as an invalid ID number; the
                                 // server's own error text is not shown here.
                                 String error = getErrInfo(response, Err_Type_BackErrorInfo);
                                 if (!SUCCESS.equals(error)) {
                                     XToastUtils.error("请输入正确的身份证号码");
                                 } else {
                                     List<Res_EngType> resEngTypes = JSON.parseArray(response, Res_EngType.class);
                                     // An empty list gets a toast and no callback, so the listener
                                     // only ever hears about a non-empty result.
                                     if (resEngTypes.size() == 0) {
                                         XToastUtils.error("没有查到报装类别");
                                     } else {
                                         // The whole list goes to the listener, unlike the save
                                         // methods, which pass only the first element.
                                         callBack(HttpCallBackType.HTTP_BZ_ENGTYPE, true, resEngTypes);
                                     }
                                 }
                             }

                             @Override
                             public void onError(ApiException e) {
                                 dismissLoading();
                                 // Network or parse failures show the same message as an empty
                                 // result.
                                 XToastUtils.error("没有查到报装类别");
                             }
                         }
                );
    }

    /**
     * 报装：保存
     *
     * @param reqSave
     * @param affirm
     */
    public void httpSaveBZ(ReqBaoZhuangSave reqSave, String affirm) {
        // A null request returns silently, while missing fields get one shared toast and no
        // request.
        if (reqSave == null) return;
        if (StringUtils.isEmpty(reqSave.getAddress()) ||
                StringUtils.isEmpty(reqSave.getEngtype()) ||
                StringUtils.isEmpty(reqSave.getPersonid()) ||
                StringUtils.isEmpty(reqSave.getTel()) ||
                StringUtils.isEmpty(reqSave.getUsenum()) ||
                StringUtils.isEmpty(reqSave.getUsername())
        ) {
            XToastUtils.error("请填完所有信息");
            return;
        }
        // Values are concatenated into the query as they are, and a null getter appends the text
        // "null", which is blanked further down.
        String url = MyHttpOptions.IE_ENGAPP + "?Affirm=" + affirm;
        url += "&App_Address=" + reqSave.getAddress();
        url += "&App_Contact=" + reqSave.getUsername();
        url += "&App_ContactTel=" + reqSave.getTel();
        url += "&App_EngType=" + reqSave.getEngtype();
        url += "&App_familynum=" + reqSave.getUsenum();
        url += "&App_Personid=" + reqSave.getPersonid();
        // The use type is always sent as the fixed value 居民, whatever the request object holds.
        url += "&App_UseType=居民";
        // UrlUtils.getSignString uses this plus-separated name list to pick values out of url, and
        // "\\+" is the regex for a literal plus. Several names listed here, such as App_Area and
        // meterid, have no parameter in this url.
        String keyNames = "Affirm+App_Address+App_Area+App_Contact+App_ContactTel+App_Customer+App_EngType+App_familynum+App_Flow+App_Personid+App_UseType+App_Village+AppID+IsEndFlow+meterid";
        // The signature is computed while url still contains any "=null" text, because the null
        // stripping happens afterwards.
        String signature = CryptUtil.Encrypt_sha512(UrlUtils.getSignString(keyNames, "\\+", url) + MyUtil.computePersonId(reqSave.getPersonid()), "");
        url += "&signature=" + signature;

        //去除为null的参数
        url = url.replaceAll("=null", "=");
        showLoading();
        XHttp.get(url).keepJson(true).onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                             @Override
                             public void onSuccess(String response) {
                                 dismissLoading();
                                 String error = getErrInfo(response, Err_Type_BackErrorInfo);
                                 if (!SUCCESS.equals(error)) {
                                     XToastUtils.error(error);
                                 } else {
                                     List<Res_SaveBaoZhuangSuccess> resSuccess = JSON.parseArray(response, Res_SaveBaoZhuangSuccess.class);
                                     // A successful reply is expected to hold at least one
                                     // element, and only the first is passed on under
                                     // HTTP_BZ_SAVE.
                                     callBack(HttpCallBackType.HTTP_BZ_SAVE, true, resSuccess.get(0));
                                 }
                             }

                             @Override
                             public void onError(ApiException e) {
                                 dismissLoading();
                                 XToastUtils.error("提交失败");
                             }
                         }
                );
    }

    // 提交图片
    public void httpSaveImage(ReqBaoZhuangSave reqSave, List<LocalMedia> array) {
        String appId = reqSave.getAppId();
        String personId = reqSave.getPersonid();
        // The signed string concatenates appId, the fixed literal "13", personId and the derived
        // value, in that order.
        String signature = CryptUtil.Encrypt_sha512(appId + "13" + personId + MyUtil.computePersonId(personId), "");
        //构建请求体
        HttpParams params = new HttpParams();
        params.put("AppID", appId);
        params.put("personid", personId);
        params.put("OpType", 3);
        params.put("ImgCount", array.size());
        params.put("OpType", 3);
        params.put("Signature", signature);
        // Field names use the list index i, so skipped entries leave gaps. For example, [local,
        // http, local] yields img0 and img2 but no img1.
        for (int i = 0; i < array.size(); i++) {
            String path = array.get(i).getPath();
            // 跳过空路径和网络图片，只上传本地文件
            if (path == null || path.contains("http")) {
                continue;
            }
            // Each kept path is turned into a File with FileUtils.getFileByPath and added as a
            // multipart part.
            params.put("img" + i, FileUtils.getFileByPath(array.get(i).getPath()), null);
        }

        // This upload uses its own ProgressDialogLoader built from the fragment's context instead
        // of showLoading, so it needs a fragment-backed instance.
        final IProgressLoader progressLoader = new ProgressDialogLoader(baseFragment.getContext());
        progressLoader.showLoading();

        XHttp.post(MyHttpOptions.IE_PERSONIDIMAGE)
                .params(params)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {
                             @Override
                             public void onSuccess(String response) throws Throwable {
                                 // A success reply only dismisses the dialog and is never reported
                                 // through callBack. Only a server error produces a toast.
                                 progressLoader.dismissLoading();
                                 String error = getErrInfo(response, Err_Type_BackErrorInfo);
                                 if (!SUCCESS.equals(error)) {
                                     XToastUtils.error(error);
                                 }
                             }

                             @Override
                             public void onError(ApiException e) {
                                 // Network failures are silent apart from closing the dialog.
                                 progressLoader.dismissLoading();
                             }
                         }
                );
    }

    /**
     * 报装：获取小区
     */
    public void httGetArea(String personId) {
        String fullUrl = MyHttpOptions.GETAREAVILLAGE;
        // The signature follows the same personId-plus-derived-value scheme as httpGetEngType.
        String signature = CryptUtil.Encrypt_sha512(personId + MyUtil.computePersonId(personId), null);
        fullUrl = fullUrl + "?personid=" + personId;
        fullUrl = fullUrl + "&signature=" + signature;
        showLoading();
        XHttp.get(fullUrl).keepJson(true).onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                             @Override
                             public void onSuccess(String response) {
                                 dismissLoading();
                                 String error = getErrInfo(response, Err_Type_BackErrorInfo);
                                 if (!SUCCESS.equals(error)) {
                                     XToastUtils.error(error);
                                 } else {
                                     // The reply embeds arrays as quoted, escaped strings, which
                                     // this unwraps. For example, {"v":"[{\"a\":1}]"} first
                                     // becomes {"v":"[{"a":1}]"}, then {"v":[{"a":1}]"}, and
                                     // finally {"v":[{"a":1}]}, which JSON.parseObject can read.
                                     String replace = response.replace("\\\"", "\"").replace("\"[", "[").replace("]\"", "]");
                                     Res_AreaVillage resAreaVillage = JSON.parseObject(replace, Res_AreaVillage.class);
                                     // The parsed area and village object is delivered under
                                     // HTTP_TQ_GET_AREA.
                                     callBack(HttpCallBackType.HTTP_TQ_GET_AREA, true, resAreaVillage);
                                 }
                             }

                             @Override
                             public void onError(ApiException e) {
                                 dismissLoading();
                                 XToastUtils.error("没有查到社区村镇");
                             }
                         }
                );
    }

    /**
     * 用气申请保存
     *
     * @param reqSave
     */
    public void httpSaveTQ(ReqTongQiSave reqSave) {
        if (reqSave == null) return;
        // Only these four fields are required here. Others such as apptype, appid or village may
        // be null and are sent blank after stripping.
        if (StringUtils.isEmpty(reqSave.getCsname()) ||
                StringUtils.isEmpty(reqSave.getTelephone()) ||
                StringUtils.isEmpty(reqSave.getPersonid()) ||
                StringUtils.isEmpty(reqSave.getHomeaddr())) {
            XToastUtils.error("请填完所有信息");
            return;
        }
        // getSignString receives the names in this list's order, which differs from the order in
        // which parameters are appended below.
        String keyNames = "appid+apptype+areaname+billnumber+csname+homeaddr+optype+personid+village+strusedate+telephone";
        String url = MyHttpOptions.IE_StartUseApp;
        url += "?apptype=" + reqSave.getApptype();
        url += "&optype=" + reqSave.getOptype();
        url += "&appid=" + reqSave.getAppId();
        url += "&billnumber=" + reqSave.getBillnumber();
        url += "&strusedate=" + reqSave.getStrusedate();
        url += "&csname=" + reqSave.getCsname();
        url += "&personid=" + reqSave.getPersonid();
        url += "&telephone=" + reqSave.getTelephone();
        url += "&areaname=" + reqSave.getAreaname();
        url += "&village=" + reqSave.getVillage();
        url += "&homeaddr=" + reqSave.getHomeaddr();
        // The signing scheme matches httpSaveBZ, with the names taken from keyNames; here the
        // parameter is appended as Signature with a capital S.
        String signature = CryptUtil.Encrypt_sha512(UrlUtils.getSignString(keyNames, "\\+", url) + MyUtil.computePersonId(reqSave.getPersonid()), "");
        url += "&Signature=" + signature;
        // As in httpSaveBZ, the signature covers the url before "=null" is blanked.
        url = url.replaceAll("=null", "=");

        showLoading();
        XHttp.get(url).keepJson(true).onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                             @Override
                             public void onSuccess(String response) {
                                 dismissLoading();
                                 String error = getErrInfo(response, Err_Type_BackErrorInfo);
                                 if (!SUCCESS.equals(error)) {
                                     // An error containing 无安装 is routed to the listener as
                                     // HTTP_TQ_SAVE_ERROR, with success false and a placeholder
                                     // Object, instead of a toast. Every other error text is
                                     // toasted.
                                     if (error.contains("无安装")) {
                                         callBack(HttpCallBackType.HTTP_TQ_SAVE_ERROR, false, new Object());
                                     } else {
                                         XToastUtils.error(error);
                                     }
                                 } else {
                                     List<Res_SaveTongQiSuccess> resSuccess = JSON.parseArray(response, Res_SaveTongQiSuccess.class);
                                     // Only the first parsed element goes to the listener under
                                     // HTTP_TQ_SAVE.
                                     callBack(HttpCallBackType.HTTP_TQ_SAVE, true, resSuccess.get(0));
                                 }
                             }

                             @Override
                             public void onError(ApiException e) {
                                 dismissLoading();
                                 XToastUtils.error("提交失败");
                             }
                         }
                );
    }

    /**
     * 过户：查询
     */
    public void httpSaveGF_preQuery() {
        // The meter id and password come from the login info held by MySpUtil, so this call
        // assumes a logged-in user.
        Bo_LoginUserInfo loginUserInfo = MySpUtil.getLoginUserInfo();
        String meterid = loginUserInfo.getMeterId();
        String password = loginUserInfo.getPassword();
        HttpParams params = new HttpParams();
        params.put("meterid", meterid);
        params.put("infotype", "1");
        params.put("optype", "1");
        // The signed string is "1", meterid, "1" and the password, concatenated. For example,
        // meter M and password W hash "1M1W".
        String signature = CryptUtil.Encrypt_sha512("1" + meterid + "1" + password, "");
        params.put("signature", signature);
        showLoading();
        XHttp.post(MyHttpOptions.TRANSFERACC)
                .params(params)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String response) throws Throwable {
                        dismissLoading();
                        String error = getErrInfo(response, Err_Type_BackErrorInfo);
                        if (!SUCCESS.equals(error)) {
                            XToastUtils.error(error);
                        } else {
                            // The reply is parsed with Gson through a TypeToken for the generic
                            // list type, and the first entry is sent under HTTP_GF_QUERY.
                            List<Res_GuoHu_Query> resList = JsonUtil.fromJson(response,
                                    new TypeToken<List<Res_GuoHu_Query>>() {
                                    }.getType());
                            callBack(HttpCallBackType.HTTP_GF_QUERY, true, resList.get(0));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failures close the loading indicator without any toast or callback.
                        dismissLoading();
                    }
                });

    }


    /**
     * 过户：保存
     *
     * @param req
     */
    public void httpSaveGF(ReqGuoFuSave req, boolean isPerform) {
        if (req == null) return;
        // The false (save) branch and the true (perform) branch share infotype "2" and differ only
        // in optype, "1" versus "2". Both overwrite the "3"/"5" that httpSaveGF_Img leaves on the
        // same req.
        if (isPerform == false) {         //保存
            req.setInfotype("2");
            req.setOptype("1");
        } else {                            //执行
            req.setInfotype("2");
            req.setOptype("2");
        }

        // Only when the delegate mode is 委托办理 are the agent's name, id, phone and both agent ID
        // images required, in addition to the checks below.
        if ("委托办理".equals(req.getDelegate())) {
            if (StringUtils.isEmpty(req.getAppman()) ||
                    StringUtils.isEmpty(req.getApppersonid()) ||
                    StringUtils.isEmpty(req.getApptelephone()) ||
                    StringUtils.isEmpty(req.getImg_sfz_wt_zm()) ||
                    StringUtils.isEmpty(req.getImg_sfz_wt_bm())
            ) {
                XToastUtils.error("请填完所有信息");
                return;
            }
        }
        // These owner and recipient fields are required in both modes, so the perform call from
        // httpSaveGF_Img runs them again on the same req.
        if (StringUtils.isEmpty(req.getCustomer()) ||
                StringUtils.isEmpty(req.getPersonid()) ||
                StringUtils.isEmpty(req.getToman()) ||
                StringUtils.isEmpty(req.getTotelephone()) ||
                StringUtils.isEmpty(req.getTofamilynum()) ||
                StringUtils.isEmpty(req.getTopersonid())
        ) {
            XToastUtils.error("请填完所有信息");
            return;
        }

        // The parameters are read from req itself, so the infotype and optype set above travel
        // with the request.
        HttpParams httpParams = req.getHttpParams(false);
        showLoading();
        XHttp.post(MyHttpOptions.TRANSFERACC)
                .params(httpParams)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String response) throws Throwable {
                        dismissLoading();
                        String error = getErrInfo(response, Err_Type_BackErrorInfo);
                        if (!SUCCESS.equals(error)) {
                            XToastUtils.error(error);
                        } else {
                            // The reply is parsed as ReqGuoFuSave, and only its billnumber is
                            // copied into req so the image step and the perform step carry it.
                            List<ReqGuoFuSave> resGuoHuSave =
                                    JsonUtil.fromJson(response, new TypeToken<List<ReqGuoFuSave>>() {
                                    }.getType());
                            req.setBillnumber(resGuoHuSave.get(0).getBillnumber());
                            // Only the save pass continues to the image upload. A successful
                            // perform pass ends the chain without a callback or toast, which also
                            // stops the chain from recursing further.
                            if (isPerform == false) {
                                httpSaveGF_Img(req);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failures only dismiss the loading indicator, which silently ends the
                        // chain at this step.
                        dismissLoading();
                    }
                });
    }

    /**
     * Overwrites infotype and optype on the shared req. A success here starts the perform step
     * through httpSaveGF(req, true), which sets them again. A failed reply ends the chain with the
     * server's message.
     */
    public void httpSaveGF_Img(ReqGuoFuSave req) {
        req.setInfotype("3");
        req.setOptype("5");

        // This runs after httpSaveGF has stored the reply's billnumber in req, and the image
        // parameters are built from that same object.
        HttpParams httpParams = req.getHttpParams_Pic(true);

        showLoading();
        XHttp.post(MyHttpOptions.TRANSFERACC)
                .params(httpParams)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String response) throws Throwable {
                        dismissLoading();
                        String error = getErrInfo(response, Err_Type_BackErrorInfo);
                        if (!SUCCESS.equals(error)) {
                            XToastUtils.error(error);
                            return;
                        } else {
                            // The loading indicator was dismissed above, and the perform call
                            // shows its own again before sending.
                            httpSaveGF(req, true);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoading();
                    }
                });
    }

    /**
     * 客诉申诉 保存
     *
     * @param req
     */
    public void httpSaveCsAppeal(ReqCsAppealSave req) {
        if (req == null) return;
        // These five fields are required. Meterid, AppealID and Affirm are not checked and may be
        // sent blank.
        if (StringUtils.isEmpty(req.getAppManTelePhone()) ||
                StringUtils.isEmpty(req.getAppealContant()) ||
                StringUtils.isEmpty(req.getAppealClass()) ||
                StringUtils.isEmpty(req.getAppMan()) ||
                StringUtils.isEmpty(req.getAppManAdress())) {
            XToastUtils.error("请填完所有信息");
            return;
        }
        // Affirm decides how a successful reply is handled below: "0" is treated as a save and "1"
        // as a submit.
        String url = MyHttpOptions.PUT_CS_APPEAL + "?Affirm=" + req.getAffirm();
        url += "&AppealID=" + req.getAppealID();
        url += "&AppealClass=" + req.getAppealClass();
        url += "&AppealTitel=" + req.getAppealClass();
        url += "&AppMan=" + req.getAppMan();
        url += "&AppManAdress=" + req.getAppManAdress();
        url += "&AppManTelePhone=" + req.getAppManTelePhone();
        // The applicant type is always sent as 用户, and the customer name and address reuse the
        // applicant's values.
        url += "&AppManType=" + "用户";
        url += "&CustomerAddress=" + req.getAppManAdress();
        url += "&CustomerName=" + req.getAppMan();
        url += "&Meterid=" + req.getMeterid();
        url += "&AppealContant=" + req.getAppealContant();
        String signature = "";
        Bo_LoginUserInfo loginUserInfo = MySpUtil.getLoginUserInfo();
        String keyNames = "Affirm+AppealClass+AppealContant+AppealID+AppealTitel+AppMan+AppManAdress+AppManAge+AppManGender" +
                "+AppManTelePhone+AppManType+" +
                "Area+CsTelephone+CustomerAddress+CustomerName" +
                "+DepartRespondMan+DispToDepartment+IsEndFlow+Meterid+Personid" +
                "+PlanEndTime+PlanStartTime+ServiceFee+SortClass" +
                "+SortSugContant+SortSuggestion";
        // Unlike the installation and start-use requests, this signature appends the stored login
        // password after the selected values, so a logged-in user is required.
        signature = CryptUtil.Encrypt_sha512(UrlUtils.getSignString(keyNames, "\\+", url) +
                loginUserInfo.getPassword(), "");
        // The same signature value is sent under both Signature and signature.
        url += "&Signature=" + signature;

        url += "&signature=" + signature;
        url = url.replaceAll("=null", "=");

        showLoading();
        XHttp.get(url).keepJson(true).onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                             @Override
                             public void onSuccess(String response) {
                                 dismissLoading();
                                 String error = getErrInfo(response, Err_Type_BackErrorInfo);
                                 if (!SUCCESS.equals(error)) {
                                     XToastUtils.error(error);
                                 } else {
                                     // If Affirm is neither "0" nor "1", a success reply produces
                                     // no callback and no toast.
                                     if ("0".equals(req.getAffirm())) {
                                         List<Res_CsAppealSave> resList = JSON.parseArray(response, Res_CsAppealSave.class);
                                         // A save counts as successful only when the list is
                                         // non-empty and its first AppealID is non-empty;
                                         // otherwise the user sees the save-failed toast.
                                         if (resList != null && resList.size() > 0 && !StringUtils.isEmpty(resList.get(0).getAppealID())) {
                                             callBack(HttpCallBackType.HTTP_CS_APPEAL_SAVE, true, resList.get(0));
                                         } else {
                                             XToastUtils.error("保存失败");
                                         }
                                     } else if ("1".equals(req.getAffirm())) {      //提交
                                         List<Res_CsAppealSave> resList = JSON.parseArray(response, Res_CsAppealSave.class);
                                         // The submit branch checks the same conditions but
                                         // reports success under HTTP_CS_APPEAL_CONFIRM and
                                         // failure with the submit-failed toast.
                                         if (resList != null && resList.size() > 0 && !StringUtils.isEmpty(resList.get(0).getAppealID())) {
                                             callBack(HttpCallBackType.HTTP_CS_APPEAL_CONFIRM, true, resList.get(0));
                                         } else {
                                             XToastUtils.error("提交失败");
                                         }
                                     }
                                 }
                             }

                             @Override
                             public void onError(ApiException e) {
                                 dismissLoading();
                                 // Any network or parse failure shows the submit-failed toast,
                                 // whatever Affirm was.
                                 XToastUtils.error("提交失败");
                             }
                         }
                );
    }

}
