/*
 * Fetches a logged-in user's gas bills, deposit bills, online-payable bills and collected-fee
 * bills, and requests, builds and downloads electronic invoices, all over HTTP GET with a SHA-512
 * signature. Each method reads the meter id and password from MySpUtil, builds the query string by
 * hand, and reports the outcome through the inherited callBack with an HttpCallBackType tag. The
 * invoice methods form chains: http_DZFP_1 calls http_DZFP_2 only on success, which then calls
 * http_DZFP_3. In the same way, http_DZFP_DSF_1 calls http_DZFP_DSF_2. Server error text from
 * getErrInfo is shown as a toast before the failure callback.
 */
package com.qs.userapp.http.user;

import android.os.Environment;

import com.google.gson.reflect.TypeToken;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.BaseHttp;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.MyHttpOptions;
import com.qs.userapp.http.model.res.Res_DaiShouFeiList;
import com.qs.userapp.http.model.res.Res_Dzfp_Dsf;
import com.qs.userapp.http.model.res.Res_OnlinePayOrder;
import com.qs.userapp.http.model.res.Res_UserFeeBill;
import com.qs.userapp.model.bo.Bo_LoginUserInfo;
import com.qs.userapp.utils.CryptUtil;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.XToastUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;

/**
 * Builds no request object; each public method is a fire-and-forget call whose result arrives
 * later through the HttpCallBack given to the constructor.
 */
public class HttpFeeBill extends BaseHttp {


    /**
     * Passes the callback to BaseHttp; use the fragment overload when showLoading and
     * dismissLoading are needed, as in the collected-fee invoice methods.
     */
    public HttpFeeBill(HttpCallBack httpCallBack) {
        super(httpCallBack);
    }

    /**
     * Also gives BaseHttp the fragment that the loading helpers work against.
     */
    public HttpFeeBill(HttpCallBack httpCallBack, BaseFragment baseFragment) {
        super(httpCallBack, baseFragment);
    }

    /**
     * Lists gas fee bills for the logged-in meter; the result is tagged HTTP_NM_USERFEEBILL and
     * every item in it gets payType 0.
     */
    public void httpJiaoFeiBill(){
        // Login info is read fresh on every call, so the user must be logged in before this runs.
        Bo_LoginUserInfo infoBO = MySpUtil.getLoginUserInfo();
        String meterid = infoBO.getMeterId();
        // payno is fixed at "0" for bill queries and must match the value placed in both the
        // signature and the URL.
        String payno = "0";
        StringBuilder sbsign = new StringBuilder();
        sbsign.append(meterid).append(payno).append(infoBO.getPassword());
        // The signature is SHA-512 over meterid, payno and password joined with no separator; for
        // example, meter "123" with password "pw" hashes "1230pw".
        String singnature = CryptUtil.Encrypt_sha512(sbsign.toString(), null);
        StringBuilder sborder = new StringBuilder();
        // operator and meterid both carry the meter id, and hstdata is sent empty; values are
        // appended as-is with no URL encoding.
        sborder.append(MyHttpOptions.GETTRICOL_GASFEEPAYBILL).append("?operator=").append(meterid)
                .append("&meterid=").append(meterid).append("&payno=").append(payno)
                .append("&hstdata=").append("").append("&signature=").append(singnature);

        // keepJson keeps the raw JSON string for getErrInfo and JsonUtil, and onMainThread lets
        // the callbacks show toasts and update the UI directly.
        XHttp.get(sborder.toString())
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The response counts as good only when getErrInfo returns exactly
                        // SUCCESS; any other text is shown to the user as the error.
                        String errorInfo = getErrInfo(data, Err_Type_BackErrorInfo);
                        if(!SUCCESS.equals(errorInfo)){
                            XToastUtils.error(errorInfo );
                            // Failure callbacks carry a plain new Object() instead of data, so
                            // receivers must check the boolean before casting.
                            callBack(HttpCallBackType.HTTP_NM_USERFEEBILL, false,new Object());
                            return;
                        }
                        ArrayList<Res_UserFeeBill> msgList = JsonUtil.fromJson(data, new TypeToken<ArrayList<Res_UserFeeBill>>(){}.getType());
                        // An empty or unparsable list is reported as a failure with no toast,
                        // unlike the deposit and online-bill queries.
                        if(msgList == null || msgList.size() < 1) {
                            callBack(HttpCallBackType.HTTP_NM_USERFEEBILL, false, new Object());
                            return;
                        }

                        // payType 0 marks these items as fee bills, so screens that mix them with
                        // deposit bills (payType 1) can tell them apart.
                        for (Res_UserFeeBill item:msgList) {
                            item.setPayType(0);
                        }
                        callBack(HttpCallBackType.HTTP_NM_USERFEEBILL, true, msgList);
                    }
                    @Override
                    public void onError(ApiException e) {
                        // Network or parse errors from the library reach the caller as the same
                        // failure callback, with no toast.
                        callBack(HttpCallBackType.HTTP_NM_USERFEEBILL, false, new Object());
                    }
                });
    }

    //查询燃气费预存清单，气表预存功能。
    public void httpYuCunBill(){
        // Uses the same signature and query layout as httpJiaoFeiBill against the deposit
        // endpoint, and reports under HTTP_NM_USERFEEBILLYUCUN.
        Bo_LoginUserInfo infoBO = MySpUtil.getLoginUserInfo();
        String meterid = infoBO.getMeterId();
        String payno = "0";
        StringBuilder sbsign = new StringBuilder();
        sbsign.append(meterid).append(payno).append(infoBO.getPassword());
        String singnature = CryptUtil.Encrypt_sha512(sbsign.toString(), null);
        StringBuilder sborder = new StringBuilder();
        sborder.append(MyHttpOptions.GETTRICOL_QRYDEPOSITBILL).append("?operator=").append(meterid)
                .append("&meterid=").append(meterid).append("&payno=").append(payno)
                .append("&hstdata=").append("").append("&signature=").append(singnature);

        XHttp.get(sborder.toString())
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        String errorInfo = getErrInfo(data, Err_Type_BackErrorInfo);
                        if(!SUCCESS.equals(errorInfo)){
                            XToastUtils.error(errorInfo );
                            callBack(HttpCallBackType.HTTP_NM_USERFEEBILLYUCUN, false,new Object());
                            return ;
                        }

                        ArrayList<Res_UserFeeBill> msgList = JsonUtil.fromJson(data, new TypeToken<ArrayList<Res_UserFeeBill>>(){}.getType());
                        if(msgList == null || msgList.size() < 1) {
                            // Here an empty list does produce a "no gas bill" toast before the
                            // failure callback.
                            XToastUtils.error("没有获取到燃气账单" );
                            callBack(HttpCallBackType.HTTP_NM_USERFEEBILLYUCUN, false, new Object());
                            return ;
                        }

                        for (Res_UserFeeBill item :
                                msgList) {
                            // payType 1 tags deposit bills, the counterpart of 0 in
                            // httpJiaoFeiBill.
                            item.setPayType(1);
                        }
                        callBack(HttpCallBackType.HTTP_NM_USERFEEBILLYUCUN, true, msgList);
                    }
                    @Override
                    public void onError(ApiException e) {
                        callBack(HttpCallBackType.HTTP_NM_USERFEEBILLYUCUN, false, new Object());
                    }
                });
    }
    //获取可以在线缴费的账单信息
    public void httpOnlineBill(){
        // Gets bills that can be paid online; this endpoint takes no payno, so the signature
        // covers only meterid followed by the password.
        Bo_LoginUserInfo infoBO = MySpUtil.getLoginUserInfo();
        String meterid = infoBO.getMeterId();
        StringBuilder sbsign = new StringBuilder();
        sbsign.append(meterid).append(infoBO.getPassword());
        String singnature = CryptUtil.Encrypt_sha512(sbsign.toString(), null);

        StringBuilder sborder = new StringBuilder();
        // The query carries only operator, meterid and signature, and must stay in step with the
        // shorter signature above.
        sborder.append(MyHttpOptions.ONLINEPAY_QRYNOAFFBILL).append("?operator=").append(meterid)
                .append("&meterid=").append(meterid).append("&signature=").append(singnature);


        XHttp.get(sborder.toString())
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {
                        String errorInfo = getErrInfo(data, Err_Type_BackErrorInfo);
                        if(!SUCCESS.equals(errorInfo)){
                            XToastUtils.error(errorInfo );
                            callBack(HttpCallBackType.HTTP_NM_USERONLINEBILL, false, new Object());
                            return ;
                        }

                        // The response is parsed as Res_OnlinePayOrder items and passed on
                        // untouched, with no payType tagging.
                        ArrayList<Res_OnlinePayOrder> msgList = JsonUtil.fromJson(data, new TypeToken<ArrayList<Res_OnlinePayOrder>>(){}.getType());
                        if(msgList == null || msgList.size() < 1) {
                            XToastUtils.error("没有获取到燃气账单" );
                            callBack(HttpCallBackType.HTTP_NM_USERONLINEBILL, false, new Object());
                            return ;
                        }
                        callBack(HttpCallBackType.HTTP_NM_USERONLINEBILL, true, msgList);
                    }
                    @Override
                    public void onError(ApiException e) {
                        callBack(HttpCallBackType.HTTP_NM_USERONLINEBILL, false, new Object());
                    }
                });
    }

    /**
     * Gets the collected-fee (other fee) bill list, using the same payno "0" signature as the gas
     * bill query, and reports under HTTP_NM_USERDAISHOUBILL.
     */
    public void httpDaiShouFei(){
        Bo_LoginUserInfo infoBO = MySpUtil.getLoginUserInfo();
        String meterid = infoBO.getMeterId();
        String payno = "0";
        StringBuilder sbsign = new StringBuilder();
        sbsign.append(meterid).append(payno).append(infoBO.getPassword());
        String singnature = CryptUtil.Encrypt_sha512(sbsign.toString(), null);
        StringBuilder sborder = new StringBuilder();
        sborder.append(MyHttpOptions.GETTRICOL_OTHERFEEPAYBILL).append("?operator=").append(meterid)
                .append("&meterid=").append(meterid).append("&payno=").append(payno)
                .append("&hstdata=").append("").append("&signature=").append(singnature);

        XHttp.get(sborder.toString())
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        String errorInfo = getErrInfo(data, Err_Type_BackErrorInfo);
                        if(!SUCCESS.equals(errorInfo)){
                            XToastUtils.error(errorInfo );
                            callBack(HttpCallBackType.HTTP_NM_USERDAISHOUBILL, false,new Object());
                            return;
                        }
                        ArrayList<Res_DaiShouFeiList> msgList = JsonUtil.fromJson(data, new TypeToken<ArrayList<Res_DaiShouFeiList>>(){}.getType());
                        // As with gas bills, an empty list fails silently, with no toast.
                        if(msgList == null || msgList.size() < 1) {
                            callBack(HttpCallBackType.HTTP_NM_USERDAISHOUBILL, false, new Object());
                            return;
                        }
                        callBack(HttpCallBackType.HTTP_NM_USERDAISHOUBILL, true, msgList);
                    }
                    @Override
                    public void onError(ApiException e) {
                        callBack(HttpCallBackType.HTTP_NM_USERDAISHOUBILL, false, new Object());
                    }
                });

    }

    //申请开具电子发票，成功后继续获取发票PDF
    public void http_DZFP_1(String payno, String ordertype){
        // Step one of the invoice chain asks the server to issue an invoice for one payment; only
        // on success does it move to http_DZFP_2.
        Bo_LoginUserInfo infoBO = MySpUtil.getLoginUserInfo();
        String meterid = infoBO.getMeterId();
        StringBuilder sbsign = new StringBuilder();
        // The signature order is meterid, payno, "1", ordertype, password; for example "123",
        // "P9", "1", "2", "pw" hashes "123P912pw". The "1" matches invoprtno=1 in the URL.
        sbsign.append(meterid).append(payno).append("1").append(ordertype).append(infoBO.getPassword());
        String singnature = CryptUtil.Encrypt_sha512(sbsign.toString(), null);
        StringBuilder sborder = new StringBuilder();

        // invoprtno is fixed at 1 and triCollectionid repeats the meter id; changing either means
        // changing the signature string too.
        sborder.append(MyHttpOptions.GETE_BLUEINVO).append("?meterid=").append(meterid)
                .append("&payno=").append(payno).append("&invoprtno=1")
                .append("&ordertype=").append(ordertype)
                .append("&triCollectionid=").append(meterid).append("&signature=").append(singnature);

        XHttp.get(sborder.toString())
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        String errorInfo = getErrInfo(data, Err_Type_BackErrorInfo);
                        if(!SUCCESS.equals(errorInfo)){
                            XToastUtils.error(errorInfo );
                            // Invoice failures reuse the HTTP_NM_USERONLINEBILL tag, so the
                            // receiver sees them as failures of the online-bill type.
                            callBack(HttpCallBackType.HTTP_NM_USERONLINEBILL, false, new Object());
                            return ;
                        }
                        // The same payno and ordertype are passed down so that every step in the
                        // chain signs and addresses the same invoice.
                        http_DZFP_2(payno, ordertype);
                    }

                    @Override
                    public void onError(ApiException e) {
                        callBack(HttpCallBackType.HTTP_NM_USERONLINEBILL, false, new Object());
                    }
                });
    }

    //生成电子发票PDF，成功后继续下载
    public void http_DZFP_2(String payno, String ordertype){
        // Step two asks the server to build the invoice PDF, using the same signature and query as
        // step one but against GETE_INVOPDF.
        Bo_LoginUserInfo infoBO = MySpUtil.getLoginUserInfo();
        String meterid = infoBO.getMeterId();
        StringBuilder sbsign = new StringBuilder();
        sbsign.append(meterid).append(payno).append("1").append(ordertype).append(infoBO.getPassword());
        String singnature = CryptUtil.Encrypt_sha512(sbsign.toString(), null);
        StringBuilder sborder = new StringBuilder();
        sborder.append(MyHttpOptions.GETE_INVOPDF).append("?meterid=").append(meterid)
                .append("&payno=").append(payno).append("&invoprtno=1")
                .append("&ordertype=").append(ordertype)
                .append("&triCollectionid=").append(meterid).append("&signature=").append(singnature);

        XHttp.get(sborder.toString())
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        String errorInfo = getErrInfo(data, Err_Type_BackErrorInfo);
                        if(!SUCCESS.equals(errorInfo)){
                            XToastUtils.error(errorInfo );
                            callBack(HttpCallBackType.HTTP_NM_USERONLINEBILL, false, new Object());
                            return ;
                        }
                        // Download starts only after the PDF build reports SUCCESS.
                        http_DZFP_3(payno, ordertype);
                    }

                    @Override
                    public void onError(ApiException e) {
                        callBack(HttpCallBackType.HTTP_NM_USERONLINEBILL, false, new Object());
                    }
                });
    }

    //下载电子发票的PDF文件
    public void http_DZFP_3(String payno, String ordertype){
        // Step three downloads the invoice PDF file to external storage instead of parsing a JSON
        // response.
        Bo_LoginUserInfo infoBO = MySpUtil.getLoginUserInfo();
        String meterid = infoBO.getMeterId();
        StringBuilder sbsign = new StringBuilder();
        sbsign.append(meterid).append(payno).append("1").append(ordertype).append(infoBO.getPassword());
        String singnature = CryptUtil.Encrypt_sha512(sbsign.toString(), null);
        StringBuilder sborder = new StringBuilder();
        sborder.append(MyHttpOptions.GETINVOICEPDFFILE).append("?meterid=").append(meterid)
                .append("&payno=").append(payno).append("&invoprtno=1")
                .append("&ordertype=").append(ordertype)
                .append("&triCollectionid=").append(meterid).append("&signature=").append(singnature);

        // The download URL carries the same signed query as the two earlier steps, with
        // GETINVOICEPDFFILE as its base.
        String downUrl = sborder.toString();

        // Files go into an invoice folder under the external storage root; writing there depends
        // on storage access having been granted to the app.
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The name is the invoice prefix followed by meterid_payno.pdf, for example meter "123"
        // and payno "P9" give a name ending "123_P9.pdf".
        String fileName = "电子发票" +meterid +"_"+ payno+".pdf" ;
        XHttp.downLoad(downUrl)
                .savePath(storagePath +"/电子发票")
                .saveName(fileName)
                .execute(new DownloadProgressCallBack<String>() {
                    // No start handling; no loading indicator is shown for the download.
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onComplete(String path) {
                        // The toast shows the saved path, and success reaches the caller as
                        // HTTP_FP_KAIPIAO_DOWN with a placeholder object rather than the path.
                        XToastUtils.success("发票下载成功, 保存路径:" + path, 1);
                        callBack(HttpCallBackType.HTTP_FP_KAIPIAO_DOWN, true,new Object());
                    }
                    @Override
                    public void onError(ApiException e) {
                        // A download error only shows the library message; no callBack is made, so
                        // the caller hears nothing on failure.
                        XToastUtils.error(e.getMessage());
                    }

                    @Override
                    public void update(long progress, long total, boolean isChunked) {

                    }
                });
    }

    //申请开具代收费电子发票，已开票时也继续获取发票信息
    public void http_DZFP_DSF_1(String payno, String ordertype){
        // Sends the same issue request as http_DZFP_1 for collected fees, but with a loading
        // indicator and a different success rule.
        Bo_LoginUserInfo infoBO = MySpUtil.getLoginUserInfo();
        String meterid = infoBO.getMeterId();
        StringBuilder sbsign = new StringBuilder();
        sbsign.append(meterid).append(payno).append("1").append(ordertype).append(infoBO.getPassword());
        String singnature = CryptUtil.Encrypt_sha512(sbsign.toString(), null);
        StringBuilder sborder = new StringBuilder();

        sborder.append(MyHttpOptions.GETE_BLUEINVO).append("?meterid=").append(meterid)
                .append("&payno=").append(payno).append("&invoprtno=1")
                .append("&ordertype=").append(ordertype)
                .append("&triCollectionid=").append(meterid).append("&signature=").append(singnature);

        String reqUrl = sborder.toString();
        // The loading view is dismissed first in both onSuccess and onError, so every path that
        // starts it also closes it.
        showLoading();
        XHttp.get(reqUrl)
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dismissLoading();
                        String errorInfo = getErrInfo(data, Err_Type_BackErrorInfo);
                        // An error text containing "已开票" (already invoiced) is treated like
                        // SUCCESS, so asking again for an issued invoice still goes on to fetch
                        // it.
                        if(!(errorInfo.contains("已开票") || SUCCESS.equals(errorInfo))){
                            XToastUtils.error(errorInfo);
                            callBack(HttpCallBackType.HTTP_NM_USERONLINEBILL, false, new Object());
                            return ;
                        }
                        http_DZFP_DSF_2(payno, ordertype);
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoading();
                        // A failed request only shows a "server not responding" toast; the caller
                        // gets no callback.
                        XToastUtils.error("服务器无响应");
                    }
                });
    }

    //获取代收费电子发票信息
    public void http_DZFP_DSF_2(String payno, String ordertype){
        // Fetches the collected-fee invoice as JSON from the same GETINVOICEPDFFILE endpoint that
        // http_DZFP_3 downloads from, and parses it instead of saving a file.
        Bo_LoginUserInfo infoBO = MySpUtil.getLoginUserInfo();
        String meterid = infoBO.getMeterId();
        StringBuilder sbsign = new StringBuilder();
        sbsign.append(meterid).append(payno).append("1").append(ordertype).append(infoBO.getPassword());
        String singnature = CryptUtil.Encrypt_sha512(sbsign.toString(), null);
        StringBuilder sborder = new StringBuilder();
        sborder.append(MyHttpOptions.GETINVOICEPDFFILE).append("?meterid=").append(meterid)
                .append("&payno=").append(payno).append("&invoprtno=1")
                .append("&ordertype=").append(ordertype)
                .append("&triCollectionid=").append(meterid).append("&signature=").append(singnature);

        String reqUrl = sborder.toString();
        Environment.getExternalStorageDirectory().getAbsolutePath();
        showLoading();
        XHttp.get(reqUrl)
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dismissLoading();
                        String errorInfo = getErrInfo(data, Err_Type_BackErrorInfo);
                        // In this method, server errors and empty results only show a toast;
                        // callBack is made only on success.
                        if(!SUCCESS.equals(errorInfo)){
                            XToastUtils.error(errorInfo );
                            return ;
                        }

                        ArrayList<Res_Dzfp_Dsf> msgList = JsonUtil.fromJson(data, new TypeToken<ArrayList<Res_Dzfp_Dsf>>(){}.getType());
                        if(msgList == null || msgList.size() < 1) {
                            XToastUtils.error("获取发票失败" );
                            return ;
                        }
                        // Only the first invoice in the list is handed on, under
                        // HTTP_FP_KAIPIAO_DSF_OK; any further items are dropped.
                        callBack(HttpCallBackType.HTTP_FP_KAIPIAO_DSF_OK, true,msgList.get(0));
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoading();
                        // A network failure shows a "no invoice received" toast and makes no
                        // callback.
                        XToastUtils.error("没有获取到发票" );
                    }
                });

    }



}
