/*
 * Talks to the safety-check backend on behalf of the logged-in user's self-inspection: it fetches
 * the pending check task, fetches the check-item template filtered by check type, and submits
 * results. Every request reads the meter id and password from the stored login info and sends a
 * SHA-512 signature built from them. Results reach the caller through the inherited callBack as a
 * type code, a success flag and a payload. Saving is a chain: items, then header, then pictures,
 * each started only from the previous step's success handler with the same batch and media list
 * passed along. A failure anywhere in the chain shows a toast and stops without a callback.
 */
package com.qs.userapp.http.user;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.entity.LocalMedia;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.BaseHttp;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.MyHttpOptions;
import com.qs.userapp.http.model.res.Res_CheckBatch;
import com.qs.userapp.model.bo.Bo_LoginUserInfo;
import com.qs.userapp.utils.CryptUtil;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.utils.lzy.MyUtil;
import com.qs.userapp.widget.mzrq.bean.Bean_CheckSeet;
import com.qs.userapp.widget.mzrq.bean.CheckResultBean;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xupdate.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全检查：用户自检
 */
public class HttpCheckBatch extends BaseHttp {

    public HttpCheckBatch(HttpCallBack callBack) {
        super(callBack);
    }

    public HttpCheckBatch(HttpCallBack callBack, BaseFragment frag) {
        super(callBack, frag);
    }

    /**
     * 查询安检任务，回调第一条
     */
    public void httpGetUserCheckInfo() {
        Bo_LoginUserInfo userInfo = MySpUtil.getLoginUserInfo();
        String userPassword = userInfo.getPassword();
        String gasNum = userInfo.getMeterId();
        // The signature is the SHA-512 of the meter id followed directly by the password, so both
        // must be present in the stored login info before this call.
        String signature  = CryptUtil.Encrypt_sha512(gasNum + userPassword,null);
        String getUrl = MyHttpOptions.GETSAFECHECKTASKQRY;
        getUrl += "?meterid=" + gasNum;
        getUrl += "&rownumber=" + "0";
        getUrl += "&signature=" + signature;
        showLoading();
        XHttp.get(getUrl)
                .keepJson(true)
                .onMainThread(true) //设置在主线程处理结果
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        // The response is checked for a backend error before parsing; any text
                        // other than SUCCESS is shown to the user as the error message.
                        String result = getErrInfo(response, Err_Type_BackErrorInfo);
                        if (!SUCCESS.equals(result)) {
                            XToastUtils.error(result);
                            // Failure payloads are a fresh empty Object, so listeners must test
                            // the flag before casting the payload to Res_CheckBatch.
                            callBack(HttpCallBackType.HTTP_CHECKBACH_ONEBILL, false, new Object());
                            return;
                        }
                        List<Res_CheckBatch> dataList;
                        dataList = JSON.parseArray(response, Res_CheckBatch.class);

                        // An empty or unparseable list is reported as failure without a toast,
                        // unlike a backend error.
                        if (dataList == null || dataList.size() == 0) {
                            callBack(HttpCallBackType.HTTP_CHECKBACH_ONEBILL, false, new Object());
                            return;
                        }
                        // Only the first task in the returned array is handed on; any further
                        // tasks are dropped.
                        callBack(HttpCallBackType.HTTP_CHECKBACH_ONEBILL, true, dataList.get(0));
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoading();
                        callBack(HttpCallBackType.HTTP_CHECKBACH_ONEBILL, false, new Object());
                    }
                });
    }

    /**
     * 安检模型：按检查类型筛选条目
     */
    public void httpGetUserCheckItem(String itemKey) {
        Bo_LoginUserInfo userInfo = MySpUtil.getLoginUserInfo();
        String userPassword = userInfo.getPassword();
        String gasNum = userInfo.getMeterId();
        String signature  = CryptUtil.Encrypt_sha512(gasNum + userPassword,null);
        String getUrl = MyHttpOptions.GETSAFECHECKBILLMODEL;
        getUrl += "?meterid=" + gasNum;
        getUrl += "&rownumber=" + "0";
        getUrl += "&signature=" + signature;
        showLoading();
        XHttp.get(getUrl)
                .keepJson(true)
                .onMainThread(true) //设置在主线程处理结果
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        String result = getErrInfo(response, Err_Type_BackErrorInfo);
                        if (!SUCCESS.equals(result)) {
                            XToastUtils.error(result);
                            // Failures under HTTP_CHECKBACH_DOWNSEET carry an empty Object, while
                            // a successful parse carries a List, so the payload type depends on
                            // the flag.
                            callBack(HttpCallBackType.HTTP_CHECKBACH_DOWNSEET, false, new Object());
                            return;
                        }
                        List<Bean_CheckSeet> dataList;
                        dataList = JSON.parseArray(response, Bean_CheckSeet.class);

                        if (dataList == null || dataList.size() == 0) {
                            callBack(HttpCallBackType.HTTP_CHECKBACH_DOWNSEET, false, new Object());
                            return;
                        }
                        // Keeps only items whose checktype equals itemKey. For example, if three
                        // items come back and two match, a list of two is sent with flag true.
                        List<Bean_CheckSeet> itemList = new ArrayList<>();
                        for (Bean_CheckSeet bean : dataList) {
                            if (bean.getChecktype().equals(itemKey)) {
                                itemList.add(bean);
                            }
                        }
                        // When nothing matches, the flag is false but the payload is still the
                        // empty list rather than an Object.
                        callBack(HttpCallBackType.HTTP_CHECKBACH_DOWNSEET, itemList.size() > 0 ? true : false, itemList);
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoading();
                        callBack(HttpCallBackType.HTTP_CHECKBACH_DOWNSEET, false, new Object());
                    }
                });
    }

    /**
     * 提交检查条目
     */
    public void httpSaveItem( Res_CheckBatch batch, List<CheckResultBean> beans,List<LocalMedia> selectList) {
        Bo_LoginUserInfo userInfo = MySpUtil.getLoginUserInfo();
        String userPassword = userInfo.getPassword();
        String gasNum = userInfo.getMeterId();
        // The save signatures insert the check batch between the meter id and password, so the
        // server can tie them to this batch.
        String signature = CryptUtil.Encrypt_sha512(gasNum + batch.getCheckBatch() + userPassword, "");

        HttpParams params = new HttpParams();
        params.put("operator", "");
        params.put("meterid", gasNum);
        params.put("CheckBatch", batch.getCheckBatch());
        params.put("CheckType", batch.getCheckType());
        // The item list is turned into a JSON array string and then serialized again, so the
        // checkitems field carries that array as one quoted, escaped JSON string.
        params.put("checkitems", JSON.toJSONString(JSON.toJSONString(beans)));
        params.put("signature", signature);
        showLoading();
        XHttp.post(MyHttpOptions.PUTSAFECHECKHITEM)
                .params(params)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) throws Throwable {
                        dismissLoading();
                        String result = getErrInfo(response, Err_Type_BackErrorInfo);
                        // The step counts as successful if either getErrInfo returns SUCCESS or
                        // the raw body contains the literal backerrorinfo OK pair. An error toast
                        // appears only when both checks fail.
                        if (!SUCCESS.equals(result) && !response.contains("\"backerrorinfo\":\"OK\"")) {
                            XToastUtils.error(result);
                        } else {
                            // The header is saved only after the items are accepted. The loading
                            // dialog was already dismissed above and is shown again by the next
                            // step.
                            httpSaveHeader(batch,selectList);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error("保存失败");
                        dismissLoading();
                    }
                });
    }

    /**
     * 保存头部
     */
    public void httpSaveHeader(Res_CheckBatch batch,List<LocalMedia> selectList) {
        Bo_LoginUserInfo userInfo = MySpUtil.getLoginUserInfo();
        String userPassword = userInfo.getPassword();
        String gasNum = userInfo.getMeterId();
        String signature = CryptUtil.Encrypt_sha512(gasNum + batch.getCheckBatch() + userPassword, "");

        HttpParams params = new HttpParams();
        params.put("meterid", gasNum);
        params.put("CheckBatch", batch.getCheckBatch());
        // The sheet number is the date string from MyUtil.GetDate with the meter id appended, and
        // the same date string is sent as checkdate.
        params.put("sheetno", MyUtil.GetDate() + gasNum);
        params.put("CheckType", batch.getCheckType());
        params.put("checkdate", MyUtil.GetDate());
        // The user-sign and conclusion fields are sent as fixed values, not taken from the check
        // results.
        params.put("usersign", "是");
        params.put("conclusion", "合格");
        params.put("signature", signature);
        showLoading();
        XHttp.post(MyHttpOptions.PUTSAFECHECKHEAD)
                .params(params)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) throws Throwable {
                        dismissLoading();
                        String result = getErrInfo(response, Err_Type_BackErrorInfo);
                        if (!SUCCESS.equals(result) && !response.contains("\"backerrorinfo\":\"OK\"")) {
                            XToastUtils.error(result);
                        } else {
                            // Pictures are uploaded only after the header is accepted. That step
                            // alone issues the final success callback.
                            httpSavePicture(batch,selectList);

                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error("保存失败");
                        dismissLoading();
                    }
                });
    }

    /**
     * 保存照片
     */
    public void httpSavePicture(Res_CheckBatch batch, List<LocalMedia> selectList) {
        List<String> pathList=new ArrayList<>();
        // Paths containing "http" are already remote, so only local files go into the upload list.
        // Null paths are skipped too.
        for (int i = 0; i<selectList.size();i++){
            String url = selectList.get(i).getPath();
            // 只上传本地图片
            if (url != null && !url.contains("http")) {
                pathList.add(url);
            }
        }
        // With no local pictures the chain finishes here without a request and reports success
        // exactly as a completed upload would.
        if (pathList.size()==0){
            XToastUtils.info("保存成功");
            callBack(HttpCallBackType.HTTP_CHECKBACH_SAVESUCCESS, true, new Object());
            return;
        }
        Bo_LoginUserInfo userInfo = MySpUtil.getLoginUserInfo();
        String userPassword = userInfo.getPassword();
        String gasNum = userInfo.getMeterId();
        String signature = CryptUtil.Encrypt_sha512(gasNum + batch.getCheckBatch() + userPassword, "");

        HttpParams params = new HttpParams();
        params.put("meterid", gasNum);
        params.put("BatchNo", batch.getCheckBatch());
        params.put("filetype","安检-用户自检");
        // imgcount tells the server how many numbered file parts follow. With two local paths it
        // is 2 and the parts are img0 and img1.
        params.put("imgcount",pathList.size());
        params.put("usersign","Y");
        params.put("usersign", "是");
        params.put("conclusion", "合格");
        params.put("signature", signature);
        for (int i = 0; i < pathList.size(); i++) {
            // Each local path becomes a file part named img plus its index in pathList, so the
            // numbering stays contiguous even when remote entries were skipped.
            params.put("img"+i,FileUtils.getFileByPath(pathList.get(i)),null);
        }
        showLoading();
        XHttp.post(MyHttpOptions.PUTSAFECHECKIAMGE)
                .params(params)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) throws Throwable {
                        dismissLoading();
                        // Uses the same two-way success test as the earlier save steps.
                        String result = getErrInfo(response, Err_Type_BackErrorInfo);
                        if (!SUCCESS.equals(result) && !response.contains("\"backerrorinfo\":\"OK\"")) {
                            XToastUtils.error(result);
                        } else {
                            XToastUtils.info("保存成功");
                            // HTTP_CHECKBACH_SAVESUCCESS is sent only from here and from the
                            // no-picture shortcut, so the caller hears about success only after
                            // the whole chain completes.
                            callBack(HttpCallBackType.HTTP_CHECKBACH_SAVESUCCESS, true, new Object());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed picture upload hides the loading dialog and says so; no
                        // callback is issued.
                        XToastUtils.error("保存失败");
                        // The toast is shown before the dialog is dismissed; the order has no
                        // effect on the result.
                        dismissLoading();
                    }
                });
    }
}
