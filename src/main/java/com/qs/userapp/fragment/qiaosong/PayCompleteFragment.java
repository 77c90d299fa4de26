/*
 * Shows a finished payment and confirms it with the server. initArgs reads the payment details
 * from the arguments. initViews shows the fee, pay type and order id and starts the reconciliation
 * request, and the callback turns the reply into the result text. For a paid order that carries
 * meter write data, the page swaps itself for the matching meter page, which receives that data.
 */
package com.qs.userapp.fragment.qiaosong;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qs.userapp.R;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.model.res.Res_DuiZhang;
import com.qs.userapp.http.user.HttpFee;
import com.qs.userapp.model.bo.Bo_PayComplete;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;

/**
 * 支付完成：对账，表计充值时把写表数据交给对应的表计页面
 */
@Page(name = "支付完成")
public class PayCompleteFragment extends BaseFragment {

    /**
     * Argument key for the Bo_PayComplete; callers must supply one, since initViews uses it
     * directly.
     */
    public static String BOCOMPLETE = "BOCOMPLETE";

    @BindView(R.id.tv_paycomplete_result)
    TextView tv_result;
    @BindView(R.id.stv_paycomplete_fee)
    SuperTextView stv_fee;
    @BindView(R.id.stv_paycomplete_type)
    SuperTextView stv_type;
    @BindView(R.id.stv_paycomplete_orderid)
    SuperTextView stv_orderid;

    Bo_PayComplete bo_payComplete;
    HttpFee httpFee;

    HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void handleHttp(HttpCallBackType type, boolean isSuc, Object obj) {
            // tv_result is null once the view's bindings are cleared, so a reply that arrives
            // after the view is gone is dropped.
            if (type != HttpCallBackType.HTTP_FEE_DUIZHANG || tv_result == null) {
                return;
            }
            if (!isSuc) {
                tv_result.setText("对账失败，请稍后在账单中查看");
                return;
            }
            Res_DuiZhang duiZhang = (Res_DuiZhang) obj;
            // Only paytag "1" counts as paid; for example, a reply with paytag "0" and an empty
            // msg shows 订单未支付.
            if (!"1".equals(duiZhang.getPaytag())) {
                tv_result.setText(StringUtils.isEmpty(duiZhang.getMsg()) ? "订单未支付" : duiZhang.getMsg());
                return;
            }
            // Bill payments (PB_JF) stop here, so they never open a meter page even when write
            // data is present.
            if (bo_payComplete.getFeeType() == HttpFee.FeeType.PB_JF) {
                tv_result.setText(duiZhang.getMsg() + "，账单已缴清");
                return;
            }
            tv_result.setText(duiZhang.getMsg());
            // Empty write data means nothing goes to a meter, and the page stays on the result.
            if (!StringUtils.isEmpty(duiZhang.getWrhstdata())) {
                openMeterWrite(duiZhang.getWrhstdata());
            }
        }
    };

    @Override
    protected void initArgs() {
        bo_payComplete = (Bo_PayComplete) getArguments().getSerializable(BOCOMPLETE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_complete;
    }

    @Override
    protected void initViews() {
        stv_fee.setRightString(bo_payComplete.getFee() + "元");
        stv_type.setRightString(bo_payComplete.getPayComType());
        stv_orderid.setRightString(bo_payComplete.getOrderid());
        tv_result.setText("正在对账...");
        httpFee = new HttpFee(httpCallBack, this);
        httpFee.duizhang(bo_payComplete);
    }

    /**
     * 表计充值：打开表计页面写入充值数据；缴费、预存、物联网表充值无需写表
     */
    private void openMeterWrite(String wrhstdata) {
        Bundle bundle = new Bundle();
        // QB_CZ and SCQ_CZ both open HongWaiFragment; only the bundle key under which the data is
        // passed differs.
        switch (bo_payComplete.getFeeType()) {
            case QB_CZ:
                bundle.putString(HongWaiFragment.KEY_DATA_QB_WRITE, wrhstdata);
                // openPageNoBack pops this page first when it is on the back stack, so back from
                // the meter page does not return here.
                openPageNoBack(HongWaiFragment.class, bundle);
                break;
            case SCQ_CZ:
                bundle.putString(HongWaiFragment.KEY_DATA_SCQ_WRITE, wrhstdata);
                openPageNoBack(HongWaiFragment.class, bundle);
                break;
            case IC_CZ:
                bundle.putString(ICFragment.KEY_DATA_IC_WRITE, wrhstdata);
                openPageNoBack(ICFragment.class, bundle);
                break;
            case NFC_CZ:
                bundle.putString(NFCFragment.KEY_DATA_NFC_WRITE, wrhstdata);
                openPageNoBack(NFCFragment.class, bundle);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_paycomplete_ok)
    public void onViewClicked(View view) {
        popToBack();
    }
}
