/*
 * Shows the amount to pay and lets the user pay it through Alipay or WeChat Pay, each offered only
 * when the company's pay config enables it. The fee details arrive as a Bo_PayCenter in the page
 * arguments. Pressing pay asks the server, through HttpFee, for an order matching the fee type and
 * chosen channel. The answer comes back in httpCallBack, which hands the Res_PayOrder to alipay or
 * weixinPay to start the EasyPay flow. On success both flows open PayCompleteFragment; failure or
 * cancel only shows a toast.
 */
package com.qs.userapp.fragment.qiaosong;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qs.userapp.R;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.model.others.PayConfig;
import com.qs.userapp.http.model.res.Res_PayOrder;
import com.qs.userapp.http.user.HttpFee;
import com.qs.userapp.model.bo.Bo_PayCenter;
import com.qs.userapp.model.bo.Bo_PayComplete;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.XToastUtils;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.util.MD5Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;

import java.util.Random;

/**
 * 支付中心
 */
@Page(name = "支付界面")
public class PayCenterFragment extends BaseFragment  {

    public  static  int REQUSETCODE_FBJF = 0X0001;
    /**
     * Bundle key under which the caller must store the Bo_PayCenter. initArgs reads it and
     * initViews uses the result without a null check, so opening the page without it fails.
     */
    public static String FEEBO = "FEEBO";
    /**
     * Filled once in initArgs. onViewClicked and gotoPay write the chosen pay type into it, and
     * the order requests and the payment completion read from it.
     */
    private Bo_PayCenter bo_payCenter;

    HttpFee httpFee;

    @BindView(R.id.stv_fragmen_paycenter_fee)
    SuperTextView stv_fee;

    @BindView(R.id.stv_fragmen_paycenter_feeName)
    SuperTextView stv_feeName;

    @BindView(R.id.stv_fragmen_paycenter_containFee)
    SuperTextView stv_containFee;

    @BindView(R.id.rl_paycenter_activity_alipay)
    RelativeLayout rl_alipay;

    @BindView(R.id.rl_paycenter_activity_wchatpay)
    RelativeLayout rl_wchat;

    @BindView(R.id.rb_paycenter_activity_alipay)
    RadioButton rb_alipay;

    @BindView(R.id.rb_paycenter_activity_wchatpay)
    RadioButton rb_wchat;


    @Override
    protected void initArgs() {
        Bundle bundle = getArguments();
        bo_payCenter = (Bo_PayCenter) bundle.getSerializable(FEEBO);
    }

    @Override
    protected void initViews() {
        httpFee = new HttpFee(httpCallBack , this);
        stv_fee.setRightString(bo_payCenter.getFee()+" 元");
        // An empty fee name falls back to the fixed label; for example, null or "" shows 燃气费用.
        stv_feeName.setRightString(StringUtils.isEmpty(bo_payCenter.getFeeName())?"燃气费用":bo_payCenter.getFeeName());
        // The contained-fee row is shown, and its amount also toasted, only when getContainFee is
        // non-empty; otherwise the row is removed from the layout with GONE.
        if(!StringUtils.isEmpty(bo_payCenter.getContainFee())){
            XToastUtils.info(bo_payCenter.getContainFee());
            stv_containFee.setVisibility(View.VISIBLE);
            stv_containFee.setRightString(bo_payCenter.getContainFee()+" 元");
        }else {
            stv_containFee.setVisibility(View.GONE);
        }

        PayConfig payConfig = MySpUtil.getCompanyConfig().getPayConfig();
        if(!payConfig.isAliEnable()){
            rl_alipay.setVisibility(View.GONE);
        }
        if(!payConfig.isWxEnable()){
            rl_wchat.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the created order to the matching pay channel.
     */
    HttpCallBack httpCallBack = new HttpCallBack(){

        @Override
        public void handleHttp(HttpCallBackType type, boolean success, Object obj) {
            // The cast runs before the switch, so every response routed to this callback must
            // carry a Res_PayOrder; types other than the two pay requests are ignored.
            Res_PayOrder res_payOrder = (Res_PayOrder) obj;
            switch (type){
                case HTTP_FEE_REQUESTALIPAY:
                    alipay(res_payOrder);
                    break;
                case HTTP_FEE_REQUESTWCHATPAY:
                    weixinPay(res_payOrder);
                    break;
            }
        }
    };


    @SingleClick
    @OnClick({R.id.rl_paycenter_activity_alipay,R.id.rl_paycenter_activity_wchatpay,R.id.btn_paycenter_gotopay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_paycenter_gotopay:
                gotoPay();
                break;
            case R.id.rl_paycenter_activity_alipay:
                // Both radio buttons are set explicitly so that exactly one stays checked, which
                // gotoPay relies on to pick the channel.
                rb_alipay.setChecked(true);
                rb_wchat.setChecked(false);
                // This label is overwritten in gotoPay with HttpFee.payAliPay or HttpFee.payWeiXin
                // before any request is made, so only the later value reaches the order.
                bo_payCenter.setPayComType("支付宝");
                break;
            case R.id.rl_paycenter_activity_wchatpay:
                rb_alipay.setChecked(false);
                rb_wchat.setChecked(true);
                bo_payCenter.setPayComType("微信");
                break;
        }
    }


    private void gotoPay(){
        try {
            // The channel follows rb_alipay alone: whenever it is unchecked, including when
            // neither row has been tapped, the WeChat path is taken. Any exception from building
            // the request, including the one channelWeiXin throws for an unlisted fee type, ends
            // in the failure toast below.
            bo_payCenter.setPayComType(rb_alipay.isChecked() ? HttpFee.payAliPay : HttpFee.payWeiXin);
            if(rb_alipay.isChecked())
                channelAliPay();
            else
                channelWeiXin();
        }catch (Exception e){
            XToastUtils.error("申请订单失败");
        }
    }

    private void channelAliPay() throws  Exception{
        // The PB_JF and PB_YC cases call the same HttpFee methods as channelWeiXin, so for them
        // the channel is told apart only by the pay type gotoPay just stored in bo_payCenter. The
        // five other listed fee types use requestAliPayHwFee.
        switch (bo_payCenter.getFeeType()){
            case PB_JF:
                httpFee.requestPbJf(bo_payCenter);
            break;
            case PB_YC:
                httpFee.requestPbYc(bo_payCenter);
                break;
            case NFC_CZ:
            case WL_CZ:
            case QB_CZ:
            case SCQ_CZ:
            case IC_CZ:
                httpFee.requestAliPayHwFee(bo_payCenter);
                break;
            // An unlisted fee type only shows a toast here, while channelWeiXin throws for the
            // same case.
            default:
                XToastUtils.error("失效");
            break;
        }
    }

    private void channelWeiXin() throws  Exception{
        switch (bo_payCenter.getFeeType()){
            case PB_JF:
                httpFee.requestPbJf(bo_payCenter);
                break;
            case PB_YC:
                httpFee.requestPbYc(bo_payCenter);
                break;
            case NFC_CZ:
            case WL_CZ:
            case QB_CZ:
            case SCQ_CZ:
            case IC_CZ:
                httpFee.requestWxPayCz(bo_payCenter);
                break;
            default:
                throw new Exception();
        }
    }




    private void  weixinPay(Res_PayOrder payOrder){

        WXPay wxPay = WXPay.getInstance();
        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
        // Seconds since the epoch as a decimal string; for example, 1234567 ms becomes "1234".
        String timeStamp = System.currentTimeMillis()/1000 + "";
        wxPayInfoImpli.setTimestamp(timeStamp);
        wxPayInfoImpli.setPrepayId(payOrder.getPrepay_id());
        wxPayInfoImpli.setPartnerid(payOrder.getMch_id());
        wxPayInfoImpli.setAppid(payOrder.getAppid());
        wxPayInfoImpli.setNonceStr(genNonceStr());
        wxPayInfoImpli.setPackageValue("Sign=WXPay");
        // The sign is computed last because genAppSign reads the appid, nonce, package, partner
        // id, prepay id and timestamp already set on the bean.
        wxPayInfoImpli.setSign(genAppSign(wxPayInfoImpli));

        EasyPay.pay(wxPay, getActivity(), wxPayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                // The completion record takes the order and meter ids from the server order, and
                // the amount, pay type and fee type from bo_payCenter.
                Bo_PayComplete boPayComplete = new Bo_PayComplete();
                boPayComplete.setOrderid(payOrder.getOrederID());
                boPayComplete.setMeterid(payOrder.getMeterid());
                boPayComplete.setFee(bo_payCenter.getFee());
                boPayComplete.setPayComType(bo_payCenter.getPayComType());
                boPayComplete.setFeeType(bo_payCenter.getFeeType());
                Bundle bundle = new Bundle();
                bundle.putSerializable(PayCompleteFragment.BOCOMPLETE , boPayComplete);
                openPageNoBack(PayCompleteFragment.class , bundle);
            }

            @Override
            public void failed(int i, String s) {
                XToastUtils.error("支付失败");
            }

            @Override
            public void cancel() {
                XToastUtils.warning("支付取消");
            }
        });
    }

    /**
     * Draws an int from 0 to 9999 and returns the MD5Utils encoding of its decimal text; for
     * example, 42 is encoded from "42".
     */
    private String genNonceStr() {
        Random random = new Random();
        return MD5Utils.encode(String.valueOf(random.nextInt(10000)));
    }

    /**
     * Joins the six request fields as key=value pairs in ascending key order, appends the WeChat
     * sign key from the company pay config as key=, and MD5-encodes the whole string, e.g.
     * appid=A&noncestr=N&package=Sign=WXPay&...&key=K.
     */
    private  String genAppSign(WXPayInfoImpli bean) {
        StringBuilder sb = new StringBuilder();
        sb.append("appid=" + bean.getAppid());
        sb.append("&noncestr=" + bean.getNonceStr());
        sb.append("&package=" + bean.getPackageValue());
        sb.append("&partnerid=" + bean.getPartnerid());
        sb.append("&prepayid=" + bean.getPrepayId());
        sb.append("&timestamp=" + bean.getTimestamp());
        sb.append("&key=" + MySpUtil.getCompanyConfig().getPayConfig().getWxSign());
        return MD5Utils.encode(sb.toString());
    }



    private void alipay(Res_PayOrder payOrder){

        AlipayInfoImpli info = new AlipayInfoImpli();
        // The order string comes from the server already formed and is passed to Alipay unchanged.
        info.setOrderInfo(payOrder.getToPayString());
        EasyPay.pay(new AliPay(), getActivity(), info, new IPayCallback() {
            @Override
            public void success() {
                Bo_PayComplete boPayComplete = new Bo_PayComplete();
                boPayComplete.setOrderid(payOrder.getOrederID());
                boPayComplete.setMeterid(payOrder.getMeterid());
                boPayComplete.setFee(bo_payCenter.getFee());
                boPayComplete.setPayComType(bo_payCenter.getPayComType());
                boPayComplete.setFeeType(bo_payCenter.getFeeType());
                Bundle bundle = new Bundle();
                bundle.putSerializable(PayCompleteFragment.BOCOMPLETE , boPayComplete);
                openPageNoBack(PayCompleteFragment.class , bundle);
            }

            @Override
            public void failed(int i, String s) {
                XToastUtils.error("支付失败");
            }

            @Override
            public void cancel() {
                XToastUtils.error("支付取消");
            }
        });
    }






    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paycenter;
    }
}
