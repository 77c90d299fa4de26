/*
 * Base for HTTP helpers. It holds a callback that receives each result tagged with an
 * HttpCallBackType, and an optional fragment whose progress loader it shows and dismisses.
 * getErrInfo turns a raw JSON reply into either SUCCESS or a message to show.
 */
package com.qs.userapp.http;

import com.google.gson.reflect.TypeToken;
import com.qs.userapp.core.BaseFragment;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.List;

public class BaseHttp {


    public static String SUCCESS = "SUCCESS";

    public String Err_Type_BackErrorInfo = "backerrorinfo";

    /***
     * 默认的空回调
     */
    HttpCallBack httpCallBack = new HttpCallBack() {
    };

    public BaseHttp(HttpCallBack httpCallBack) {
        this.httpCallBack = httpCallBack;
    }

    public BaseFragment baseFragment;


    public BaseHttp(HttpCallBack httpCallBack,BaseFragment baseFragment) {
        this.httpCallBack = httpCallBack;
        this.baseFragment = baseFragment;
    }


    /**
     * Leaves the default no-op callback in place, so every callBack overload is silently ignored.
     */
    public BaseHttp() {
    }

    public void callBack(HttpCallBackType type, boolean success, String result) {
        this.httpCallBack.handleHttp(type, success, result);
    }

    public void callBack(HttpCallBackType type, boolean success, Object object) {
        this.httpCallBack.handleHttp(type, success, object);
    }

    public void callBack(HttpCallBackType type, Enum temp, String result) {
        this.httpCallBack.handleHttp(type, temp, result);
    }

    /**
     * Null input gives "无数据". If Err_Type appears nowhere in the text, even as a substring, the
     * result is SUCCESS. Otherwise the JSON is read as a list of Retrun_Error and the first entry
     * decides: for example, [{"backerrorinfo":"timeout"}] with "backerrorinfo" returns "timeout".
     */
    public String getErrInfo(String strJson, String Err_Type) {
        String err = "服务错误";
        if (strJson == null) {
            return "无数据";
        } else if (!strJson.contains(Err_Type)) {
            return SUCCESS;
        } else {

            try {
                List<Retrun_Error> errorList = JsonUtil.fromJson(strJson, new TypeToken<List<Retrun_Error>>() {
                }.getType());
                Retrun_Error retrun_error = errorList.get(0);
                // Only the backerrorinfo type yields the server's own text; any other Err_Type
                // that matched the text gives the generic "服务错误".
                if (Err_Type_BackErrorInfo.equals(Err_Type)) {
                    err = retrun_error.getBackerrorinfo();
                } else {
                    err = "服务错误";
                }
            } catch (Exception e) {
                // An empty list, JSON that is not an array, or any other parse failure lands here
                // as "数据错误".
                err = "数据错误";
            }
            return err;
        }


    }

    /**
     * No-op when the helper was built without a fragment.
     */
    public void showLoading(String content) {
        if (baseFragment != null) {
            baseFragment.getProgressLoader(content).showLoading();
        }

    }

    public void showLoading() {
        showLoading("请稍后...");

    }



    public void dismissLoading() {
        if (baseFragment != null) {
            baseFragment.getProgressLoader().dismissLoading();
        }
    }


}
