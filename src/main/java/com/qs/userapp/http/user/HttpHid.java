/*
 * Builds GET requests for a USB key and IC card flow and turns each JSON reply into a tagged
 * callback to the caller. Each method reads the logged-in user from MySpUtil, appends query
 * parameters to a base URL from MyHttpOptions, and runs the request with results delivered on the
 * main thread. A reply is first checked with getErrInfo against SUCCESS, then parsed as a JSON
 * array, and one chosen element goes to callBack with a HttpCallBackType tag. Callers tell results
 * apart by that tag, since the three IC card methods share one endpoint.
 */
package com.qs.userapp.http.user;

import com.google.gson.reflect.TypeToken;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.BaseHttp;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.MyHttpOptions;
import com.qs.userapp.http.model.res.Res_HidReadInfo;
import com.qs.userapp.http.model.res.Res_IcReadInfo;
import com.qs.userapp.model.bo.Bo_LoginUserInfo;
import com.qs.userapp.utils.CryptUtil;
import com.qs.userapp.utils.MMKVUtils;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.utils.device.DeviceType;
import com.qs.userapp.utils.device.IcOpType;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;

/**
 * Declares no fields of its own; the callback and the optional fragment are handed to BaseHttp,
 * which owns how callBack reaches the caller.
 */
public class HttpHid extends BaseHttp {
    public HttpHid(HttpCallBack httpCallBack) {
        super(httpCallBack);
    }
    public HttpHid(HttpCallBack httpCallBack, BaseFragment baseFragment) {
        super(httpCallBack,baseFragment);
    }



    /**
     * Sends host data to the audit endpoint with a SHA-512 signature and reports the first
     * returned Res_HidReadInfo under HTTP_HID_READINFO. The data argument is only used as the
     * success toast text. Every path ends in exactly one callBack, with false on a server error,
     * an empty reply or a connection failure.
     */
    public void httpReadUser(String isSecurity, DeviceType deviceType, String data) {
        Bo_LoginUserInfo loginUserInfo = MySpUtil.getLoginUserInfo();
        String meterid = loginUserInfo.getMeterId();
        String pwd = loginUserInfo.getPassword();
        // The datatype is "1" for NFC and "0" for any other device type, and it goes into both the
        // query string and the signed text.
        String type="0";
       if (deviceType==DeviceType.NFC) {
            type="1";
        }
        // The signed text is password, host data and datatype in that order: password "abc" and
        // isSecurity "X9" over NFC hash "abcX91". The server can only match it if this order is
        // kept.
        String signature = CryptUtil.Encrypt_sha512(pwd+isSecurity+type, null);
        String curL = MyHttpOptions.GETUSER_USBKEYAUDIT+"?hstdata="+isSecurity;
        curL = curL + "&datatype=" + type;
        curL = curL + "&signature="+signature;

        GetRequest getRequest = XHttp.get(curL);


        getRequest.keepJson(true).onMainThread(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response){
                    String errString = getErrInfo(response,Err_Type_BackErrorInfo);
                    if (!SUCCESS.equals(errString)) {
                        // Any error text containing "Access" is replaced by a fixed message asking
                        // the user to re-plug the key or retry.
                        if (errString.contains("Access")) {
                            errString = "失败，请重新插拔红盾，或者重试";
                        }
                        XToastUtils.error(errString);
                        // On failure the payload is a bare Object, so receivers must check the
                        // boolean before casting it.
                        callBack(HttpCallBackType.HTTP_HID_READINFO, false, new Object());
                        return;
                    }

                    ArrayList<Res_HidReadInfo> res_readUserInfos = JsonUtil.fromJson(response, new TypeToken<ArrayList<Res_HidReadInfo>>() {
                    }.getType());
                    if (res_readUserInfos == null || res_readUserInfos.size() < 1) {
                        callBack(HttpCallBackType.HTTP_HID_READINFO, false, new Object());
                        return;
                    }
                    XToastUtils.success(data);
                    callBack(HttpCallBackType.HTTP_HID_READINFO, true, res_readUserInfos.get(0));
            }

            @Override
            public void onError(ApiException e) {
                callBack(HttpCallBackType.HTTP_HID_READINFO, false, new Object());
            }
        });

    }





    /**
     * Sends the card write and read packs together with the operation index, then routes the
     * chosen entry by its repeatread flag. A value of "Y" reports it under
     * HTTP_HID_IC_GETREADCMD_RE so the caller can issue another read. Any other value reports it
     * under HTTP_HID_IC_GETREADCMD.
     */
    public void http_Ic_getReadCmd(String icWritepackCmd, String  icreadpackCmd, IcOpType opType){
        String icOptype = opType.getIndex()+"";
        Bo_LoginUserInfo loginUserInfo = MySpUtil.getLoginUserInfo();
        String meterid = loginUserInfo.getMeterId();
        String pwd = loginUserInfo.getPassword();
        String curL = MyHttpOptions.USBKEY_IDENTITY;
        curL = curL + "?icardwriterpack=" + icWritepackCmd;
        curL = curL + "&icreadpack=" + icreadpackCmd;
        curL = curL + "&optype=" + icOptype;

        GetRequest getRequest = XHttp.get(curL);


        getRequest.keepJson(true).onMainThread(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response){
                    String errString = getErrInfo(response,Err_Type_BackErrorInfo);
                    if (!SUCCESS.equals(errString)) {

                        // An error mentioning "类型" gets a fixed re-insert-card message shown for
                        // 3000 ms instead of the server text.
                        if(errString.contains("类型")){
                            XToastUtils.error("请重新插拔IC卡",3000);
                        }else{
                            XToastUtils.error(errString);
                        }

                        callBack(HttpCallBackType.HTTP_HID_IC_GETREADCMD, false, new Object());
                        return;
                    }

                    ArrayList<Res_IcReadInfo> res_readUserInfos = JsonUtil.fromJson(response, new TypeToken<ArrayList<Res_IcReadInfo>>() {}.getType());
                    if (res_readUserInfos == null || res_readUserInfos.size() < 1) {
                        // An empty or unparsable list only raises a toast and makes no callBack,
                        // so the caller gets no result for this request.
                        XToastUtils.error("没有返回IC信息");
                        return;
                    }

                    // With two or more entries the second is used, so a size of 3 gives get(1) and
                    // a size of 1 gives get(0).
                    Res_IcReadInfo res_icReadInfo = res_readUserInfos.size()>1?res_readUserInfos.get(1):res_readUserInfos.get(0);
                    if(res_icReadInfo.getRepeatread().equals("Y")){
                        callBack(HttpCallBackType.HTTP_HID_IC_GETREADCMD_RE, true, res_icReadInfo);
                    }else{
                        callBack(HttpCallBackType.HTTP_HID_IC_GETREADCMD, true, res_icReadInfo);
                    }
            }

            @Override
            public void onError(ApiException e) {
                XToastUtils.error("连接失败");
                callBack(HttpCallBackType.HTTP_HID_IC_GETREADCMD, false, new Object());
            }
        });

    }


    /**
     * Sends the same request as http_Ic_getReadCmd but reports under HTTP_HID_IC_READINFO. Server
     * errors, empty replies and connection failures are only toasted, so the caller hears back
     * only on success.
     */
    public void http_IC_ReadUser(String writePack, String readPack, IcOpType opType) {
        String icOptype = opType.getIndex()+"";
        Bo_LoginUserInfo loginUserInfo = MySpUtil.getLoginUserInfo();
        String meterid = loginUserInfo.getMeterId();
        String pwd = loginUserInfo.getPassword();
        String curL = MyHttpOptions.USBKEY_IDENTITY;
        curL = curL + "?icardwriterpack=" + writePack;
        curL = curL + "&icreadpack=" + readPack;
        curL = curL + "&optype=" + icOptype;
        // Before sending, the full request URL is stored in MMKV under the key "http_IC_ReadUser",
        // replacing any earlier value.
        MMKVUtils.put("http_IC_ReadUser",curL);
        GetRequest getRequest = XHttp.get(curL);


        getRequest.keepJson(true).onMainThread(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response){
                    String errString = getErrInfo(response,Err_Type_BackErrorInfo);
                    if (!SUCCESS.equals(errString)) {
                        XToastUtils.error(errString);
                        return;
                    }

                    ArrayList<Res_IcReadInfo> res_readUserInfos = JsonUtil.fromJson(response, new TypeToken<ArrayList<Res_IcReadInfo>>() {}.getType());
                    if (res_readUserInfos == null || res_readUserInfos.size() < 1) {
                        XToastUtils.error("没有返回IC信息");
                        return;
                    }

                    // Entry choice: a list of size 1 gives get(0), and any larger list gives
                    // get(1).
                    callBack(HttpCallBackType.HTTP_HID_IC_READINFO, true, res_readUserInfos.size() == 1 ? res_readUserInfos.get(0) : res_readUserInfos.get(1));
            }

            @Override
            public void onError(ApiException e) {
                XToastUtils.error("连接失败");
            }
        });
    }




    /**
     * Same endpoint as the card read, but optype is fixed to 1 whatever the packs hold.
     */
    public void http_IC_getWriteINfo(String writePack, String readPack) {

        // The reply is reported under HTTP_HID_IC_WRITEINFO only on success; every failure path
        // ends in a toast with no callBack.
        Bo_LoginUserInfo loginUserInfo = MySpUtil.getLoginUserInfo();
        String meterid = loginUserInfo.getMeterId();
        String pwd = loginUserInfo.getPassword();
        String curL = MyHttpOptions.USBKEY_IDENTITY;
        curL = curL + "?icardwriterpack=" + writePack;
        curL = curL + "&icreadpack=" + readPack;
        // The optype comes from IcOpType.Write's index, and string concatenation turns that number
        // into query text.
        curL = curL + "&optype=" + IcOpType.Write.getIndex();
        GetRequest getRequest = XHttp.get(curL);


        getRequest.keepJson(true).onMainThread(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response){
                    String errString = getErrInfo(response,Err_Type_BackErrorInfo);
                    if (!SUCCESS.equals(errString)) {
                        XToastUtils.error(errString);
                        return;
                    }

                    ArrayList<Res_IcReadInfo> res_readUserInfos = JsonUtil.fromJson(response, new TypeToken<ArrayList<Res_IcReadInfo>>() {}.getType());
                    if (res_readUserInfos == null || res_readUserInfos.size() < 1) {
                        XToastUtils.error("没有返回写卡信息");
                        return;
                    }

                    // As with the card read, a single entry is passed as is and otherwise the
                    // second entry is passed.
                    callBack(HttpCallBackType.HTTP_HID_IC_WRITEINFO, true, res_readUserInfos.size() == 1 ? res_readUserInfos.get(0) : res_readUserInfos.get(1));
            }

            @Override
            public void onError(ApiException e) {
                // A connection failure shows a toast only, so a caller waiting for
                // HTTP_HID_IC_WRITEINFO receives nothing.
                XToastUtils.error("连接失败");
            }
        });
    }

}
