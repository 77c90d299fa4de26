/*
 * Sends the requests behind the change-of-gas-use-type flow to the single
 * MyHttpOptions.CHANGEPRICETYPE endpoint, choosing the operation by an infotype value. The values
 * are 0 for user info, 6 for the use-type list, 1 for the latest application form, 2 to perform or
 * submit, and 3 for photo upload. Every request method loads the logged-in user from MySpUtil and
 * hashes a concatenation of its parameters and the password with CryptUtil.Encrypt_sha512. It
 * sends that signature but never the password itself. Each request shows the loading indicator,
 * and each callback dismisses it first, then checks getErrInfo before parsing and passing a result
 * to callBack with a HttpCallBackType. httpSaveImg chains into httpPerformPost once its upload
 * returns a billno.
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
import com.qs.userapp.http.model.req.ReqBgyqxz;
import com.qs.userapp.http.model.res.ResBgyqxzSuccess;
import com.qs.userapp.http.model.res.Res_BgyqxzList;
import com.qs.userapp.http.model.res.Res_UseType;
import com.qs.userapp.http.model.res.Res_UserInfo;
import com.qs.userapp.http.model.res.nbiot.EP_NbIotMeterInfo;
import com.qs.userapp.http.model.res.nbiot.EP_NbIotMeterInfo_Other;
import com.qs.userapp.model.bo.Bo_LoginUserInfo;
import com.qs.userapp.utils.CryptUtil;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.XToastUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xupdate.utils.FileUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.net.URLEncoder;
import java.util.List;

/**
 * 变更用气性质相关请求
 */

public class HttpBgyqxz extends BaseHttp {
    public HttpBgyqxz(HttpCallBack callBack) {
        super(callBack);
    }

    public HttpBgyqxz(HttpCallBack callBack, BaseFragment mFragment) {
        super(callBack, mFragment);
    }


    /**
     * Requests infotype 0 by GET and passes only the first record of the returned array on, as
     * HTTP_NM_DOWNMETERINFO.
     */
    public void httpGetUserInfo() {
        Bo_LoginUserInfo userInfo = MySpUtil.getLoginUserInfo();

        String password = userInfo.getPassword();
        String meterid = userInfo.getMeterId();
        String baseno = MySpUtil.getUserBseInfo().getBaseno();

        String infoType = "0";
        // The hashed source is infotype, then meterid, then password. For meterid "M1" it is "0M1"
        // followed by the password, so changing any part or their order gives a different
        // signature.
        String source = infoType + meterid + password;
        String signature = CryptUtil.Encrypt_sha512(source, null);

        String url = MyHttpOptions.CHANGEPRICETYPE + "?meterid=" + meterid;
        url += "&infotype=" + infoType;
        url += "&signature=" + signature;

        // Shown before the asynchronous call; both callbacks below dismiss it as their first step.
        showLoading();

        GetRequest getRequest;

        getRequest = XHttp.get(url).keepJson(true).onMainThread(true);
        getRequest.
                execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        // getErrInfo from BaseHttp yields SUCCESS or a message. Any other value is
                        // shown as a toast and parsing stops, so the caller gets no callback in
                        // that case.
                        String s = getErrInfo(response, Err_Type_BackErrorInfo);
                        if (!SUCCESS.equals(s)) {
                            XToastUtils.error(s);
                            return;
                        }
                        List<Res_UserInfo> backList = JSON.parseArray(response, Res_UserInfo.class);
                        // A null or empty array gives a toast and no callback.
                        if (backList != null && backList.size() != 0) {
                            Res_UserInfo resUserInfo = backList.get(0);
                            callBack(HttpCallBackType.HTTP_NM_DOWNMETERINFO, true, resUserInfo);
                        } else {
                            XToastUtils.error("没有查到用户基本信息");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failure is reported under HTTP_NM_DOWNMETERINFO with a new Object as
                        // data.
                        dismissLoading();
                        callBack(HttpCallBackType.HTTP_NM_DOWNMETERINFO, false, new Object());
                    }
                });
    }


    /**
     * 获取用气类型数据
     */
    public void httpGetUseTypeList() {
        // Same signing as httpGetUserInfo, but with infotype 6. The whole list, not just its first
        // entry, goes out as HTTP_WY_BGYQXZ_GET_YQXZ_LIST.
        Bo_LoginUserInfo userInfo = MySpUtil.getLoginUserInfo();

        String password = userInfo.getPassword();
        String meterid = userInfo.getMeterId();
        String baseno = MySpUtil.getUserBseInfo().getBaseno();

        String infoType = "6";
        String source = infoType + meterid + password;
        String signature = CryptUtil.Encrypt_sha512(source, null);

        String url = MyHttpOptions.CHANGEPRICETYPE + "?meterid=" + meterid;
        url += "&infotype=" + infoType;
        url += "&signature=" + signature;

        showLoading();

        GetRequest getRequest;

        getRequest = XHttp.get(url).keepJson(true).onMainThread(true);

        getRequest.
                execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        String s = getErrInfo(response, Err_Type_BackErrorInfo);
                        if (!SUCCESS.equals(s)) {
                            XToastUtils.error(s);
                            return;
                        }
                        List<Res_UseType> backList = JSON.parseArray(response, Res_UseType.class);
                        if (backList != null && backList.size() != 0) {
                            callBack(HttpCallBackType.HTTP_WY_BGYQXZ_GET_YQXZ_LIST, true, backList);
                        } else {
                            XToastUtils.error("没有查到数据");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failure only shows a toast. Unlike httpGetUserInfo, no callBack is made,
                        // so the caller is not told of the error.
                        dismissLoading();
                        XToastUtils.error("没有查到数据");
                    }
                });
    }


    /**
     * Fetches application forms with infotype 1 and passes only the element at index 0 on, as
     * HTTP_WY_BGYQXZ_GET_SQD.
     */
    public void httpGetSQD() {
        Bo_LoginUserInfo userInfo = MySpUtil.getLoginUserInfo();

        String password = userInfo.getPassword();
        String meterid = userInfo.getMeterId();
        String baseno = MySpUtil.getUserBseInfo().getBaseno();

        String infoType = "1";
        String source = infoType + meterid + password;
        String signature = CryptUtil.Encrypt_sha512(source, null);

        String url = MyHttpOptions.CHANGEPRICETYPE + "?meterid=" + meterid;
        url += "&infotype=" + infoType;
        url += "&signature=" + signature;

        showLoading();

        GetRequest getRequest;

        getRequest = XHttp.get(url).keepJson(true).onMainThread(true);

        getRequest.
                execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        String s = getErrInfo(response, Err_Type_BackErrorInfo);
                        if (!SUCCESS.equals(s)) {
                            XToastUtils.error(s);
                            return;
                        }

                        List<Res_BgyqxzList> backList = JSON.parseArray(response, Res_BgyqxzList.class);
                        // A null or empty array ends here with neither toast nor callback, so the
                        // screen keeps whatever it showed before.
                        if (backList != null && backList.size() != 0) {
                            Res_BgyqxzList latestForm = backList.get(0);
                            callBack(HttpCallBackType.HTTP_WY_BGYQXZ_GET_SQD, true, latestForm);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoading();
                        XToastUtils.error("没有查到数据");
                    }
                });
    }

    /**
     * 执行
     *
     * @param opType 操作类型
     */

    public void httpPerform(String opType, ReqBgyqxz reqBgyqxz) {
        // Sends opType and the fastjson-serialized request by GET with infotype 2.
        Bo_LoginUserInfo userInfo = MySpUtil.getLoginUserInfo();

        String password = userInfo.getPassword();
        String meterid = userInfo.getMeterId();
        String baseno = MySpUtil.getUserBseInfo().getBaseno();

        String items = JSON.toJSONString(reqBgyqxz);

        String infoType = "2";
        // items is wrapped in braces in the hashed source. For items {"a":1} and opType "1", the
        // source is 2{{"a":1}} + meterid + "1" + password.
        String source = infoType + "{" + items + "}" + meterid + opType + password;
        String signature = CryptUtil.Encrypt_sha512(source, null);

        String url = MyHttpOptions.CHANGEPRICETYPE + "?meterid=" + meterid;
        url += "&infotype=" + infoType;
        url += "&optype=" + opType;
        url += "&items=" + items;
        url += "&signature=" + signature;

        showLoading();

        GetRequest getRequest;

        getRequest = XHttp.get(url).keepJson(true).onMainThread(true);

        getRequest.
                execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        String s = getErrInfo(response, Err_Type_BackErrorInfo);
                        if (!SUCCESS.equals(s)) {
                            XToastUtils.error(s);
                            return;
                        }
                        List<EP_NbIotMeterInfo> nbIotMeterInfo = JSON.parseArray(response, EP_NbIotMeterInfo.class);
                        // Only the first element is inspected from here on.
                        if (nbIotMeterInfo.size() == 0) {
                            XToastUtils.error("没有查到物联表数据");
                        } else {
                            String packType = nbIotMeterInfo.get(0).getRetContant().getPacktype();
                            // HTTP_WL_INFO with null data is sent only when packtype is non-empty
                            // and does not contain the fixed marker text. An empty packtype, or
                            // one containing the marker, ends with no callback and no toast.
                            if (!StringUtils.isEmpty(nbIotMeterInfo.get(0).getRetContant().getPacktype()) && !nbIotMeterInfo.get(0).getRetContant().getPacktype().contains("乔松")) {
                                List<EP_NbIotMeterInfo_Other> nbIotMeterInfo_other = JSON.parseArray(response, EP_NbIotMeterInfo_Other.class);
                                callBack(HttpCallBackType.HTTP_WL_INFO, true, null);

                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoading();
                        // Failure is reported as HTTP_WL_INFO with a new Object as data.
                        callBack(HttpCallBackType.HTTP_WL_INFO, false, new Object());
                    }
                });
    }


    /**
     * 提交
     *
     * @param opType 操作类型
     */
    public void httpPerformPost(String opType, ReqBgyqxz reqBgyqxz, String billno) {
        // Submits as POST form parameters instead of a query string.
        Bo_LoginUserInfo userInfo = MySpUtil.getLoginUserInfo();

        String password = userInfo.getPassword();
        String meterid = userInfo.getMeterId();
        String baseno = MySpUtil.getUserBseInfo().getBaseno();

        String items = JSON.toJSONString(reqBgyqxz);

        String infoType = "2";
        // Here billno comes first and items is not wrapped in braces, unlike httpPerform. For
        // billno "B1" and opType "2", the source is "B1" + "2" + items + meterid + "2" + password.
        String source = billno + infoType + items + meterid + opType + password;
        String signature = CryptUtil.Encrypt_sha512(source, null);

        HttpParams params = new HttpParams();
        params.put("billno", billno);
        params.put("meterid", meterid);
        params.put("infotype", infoType);
        params.put("optype", opType);
        params.put("items", items);
        // Operator is a fixed value here, while httpSaveImg sends the meter id under the same key.
        params.put("Operator", "337");
        params.put("signature", signature);

        showLoading();

        PostRequest postRequest;
        String url = MyHttpOptions.CHANGEPRICETYPE;
        postRequest = XHttp.post(url)
                .params(params)
                .keepJson(true);

        postRequest.
                execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) throws Throwable {
                        dismissLoading();
                        String s = getErrInfo(response, Err_Type_BackErrorInfo);
                        if (!SUCCESS.equals(s)) {
                            XToastUtils.error(s);
                            return;
                        }
                        List<ResBgyqxzSuccess> backList = JsonUtil.fromJson(response, new TypeToken<List<ResBgyqxzSuccess>>() {
                        }.getType());
                        // Success needs at least one element whose billno is non-empty. The first
                        // element then goes out as HTTP_WY_BGYQXZ_GET_YQXZ_PERFORM whatever opType
                        // was used; any other outcome ends with the fallback error toast.
                        if (backList != null && backList.size() >= 1) {
                            if (!StringUtils.isEmpty(backList.get(0).getBillno())) {
                                if ("1".equals(opType)) {
                                    callBack(HttpCallBackType.HTTP_WY_BGYQXZ_GET_YQXZ_PERFORM, true, backList.get(0));
                                } else {
                                    //直接设置成功
                                    callBack(HttpCallBackType.HTTP_WY_BGYQXZ_GET_YQXZ_PERFORM, true, backList.get(0));
                                }
                                return;
                            }
                        }
                        XToastUtils.error("服务未响应");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed POST only hides the loading indicator; no toast or callback
                        // follows.
                        dismissLoading();
                    }
                });
    }


    /**
     * @param billno 单据号
     * @param reqBgyqxz 申请单参数
     * @param files  图片参数
     */
    public void httpSaveImg(String billno, ReqBgyqxz reqBgyqxz, List<LocalMedia> files) {
        // Uploads photos for the form named by billno with infotype 3 and optype 5. On success it
        // submits the form through httpPerformPost.
        Bo_LoginUserInfo userInfo = MySpUtil.getLoginUserInfo();

        String password = userInfo.getPassword();
        String meterid = userInfo.getMeterId();
        String baseno = MySpUtil.getUserBseInfo().getBaseno();

        // Changes the caller's reqBgyqxz before it is serialized, so piccount and picfiletype are
        // part of both items and the signature. The same object is reused for the final submit.
        // piccount counts every entry in files, including remote ones skipped below.
        reqBgyqxz.setPiccount(files.size() + "");
        reqBgyqxz.setPicfiletype("变更用气性质");

        String items = JSON.toJSONString(reqBgyqxz);

        String infoType = "3";
        String optype = "5";
        // The signature is built over the raw items string, while the items parameter carries its
        // URL-encoded form.
        String source = billno + infoType + items + meterid + optype + password;
        String signature = CryptUtil.Encrypt_sha512(source, null);

        HttpParams params = new HttpParams();
        params.put("billno", billno);
        params.put("meterid", meterid);
        params.put("infotype", infoType);
        params.put("optype", optype);
        // URLEncoder.encode without a charset argument uses the platform default encoding.
        params.put("items", URLEncoder.encode(items));

        params.put("Operator", meterid);
        params.put("signature", signature);

        for (int i = 0; i < files.size(); i++) {
            String path = files.get(i).getPath();
            if (path == null || path.contains("http")) {
                //它是已经上传过了的文件的远程url地址
                continue;
            }
            // The key keeps the loop index, so skipped entries leave gaps. For files [remote url,
            // local path], only img1 is sent.
            params.put("img" + i, FileUtils.getFileByPath(files.get(i).getPath()), null);
        }

        // The success callback dismisses this indicator before httpPerformPost shows it again for
        // the chained submit.
        showLoading();

        PostRequest postRequest;
        String url = MyHttpOptions.CHANGEPRICETYPE;
        postRequest = XHttp.post(url)
                .params(params)
                .keepJson(true);

        postRequest.
                execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) throws Throwable {
                        dismissLoading();
                        String s = getErrInfo(response, Err_Type_BackErrorInfo);
                        if (!SUCCESS.equals(s)) {
                            XToastUtils.error(s);
                            return;
                        }
                        List<ResBgyqxzSuccess> backList = JsonUtil.fromJson(response, new TypeToken<List<ResBgyqxzSuccess>>() {
                        }.getType());
                        if (backList != null && backList.size() >= 1) {
                            if (!StringUtils.isEmpty(backList.get(0).getBillno())) {
                                // Once the photos (optype "5") are up, the returned billno is used
                                // for the final httpPerformPost with optype "2".
                                if ("5".equals(optype)) {
                                    //需要最终提交
                                    httpPerformPost("2", reqBgyqxz, backList.get(0).getBillno());
                                } else {
                                    callBack(HttpCallBackType.HTTP_WY_BGYQXZ_GET_YQXZ_PERFORM, true, backList.get(0));
                                    XToastUtils.success("提交成功！");
                                }
                                return;
                            }
                        }
                        // Reached when the array is null or empty or its first billno is empty, so
                        // no final submit follows.
                        XToastUtils.error("服务未响应");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // As in httpPerformPost, a failure only hides the loading indicator and
                        // leaves the caller without a callback.
                        dismissLoading();
                    }
                });
    }
}
