/*
 * Screen for topping up a networked ("物联") gas meter. initViews hides the pay section and info
 * panel, then stops with an error toast unless the stored user's meter name contains "物联";
 * otherwise it shows the pay section, embeds MeterUserinfoFragment, limits the amount field to
 * digits and pops up the latest meter report. The pay button checks the entered amount and opens
 * PayCenterFragment with a Bo_PayCenter of type WL_CZ in the bundle.
 */
package com.qs.userapp.fragment.qiaosong;

import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.qs.userapp.R;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.fragment.others.MeterUserinfoFragment;
import com.qs.userapp.http.user.HttpFee;
import com.qs.userapp.model.bo.Bo_PayCenter;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.MyStringUtils;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.widget.NormalShowInfo;
import com.qs.userapp.widget.pop.XPopWuLianInfo;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;

/**
 * 物联网表：显示用户信息，弹出表的最新上报数据，输入金额后到支付中心充值（WL_CZ）
 */
@Page(name = "物联网表")
public class WuLianQueryFragment extends BaseFragment {

    @BindView(R.id.ll_goto_fee)
    LinearLayout ll_goto_fee;
    @BindView(R.id.tet_gotofee)
    SuperTextView stv_gotofee;
    @BindView(R.id.btn_gotofee)
    SuperButton btn_gotofee;
    @BindView(R.id.nsi_pubiaofee_otherinfo)
    NormalShowInfo normalShowInfo;

    @Override
    protected void initViews() {
        // Hidden first so that a non-matching meter type leaves neither the pay section nor the
        // info panel visible.
        ll_goto_fee.setVisibility(View.GONE);
        normalShowInfo.setVisibility(View.GONE);
        // getUserBseInfo().getMeterName() must be non-null here, or contains throws.
        if (!MySpUtil.getUserBseInfo().getMeterName().contains("物联")) {
            XToastUtils.error("您的气表类不是物联网表，请前往对应类型气表充值");
            return;
        }
        ll_goto_fee.setVisibility(View.VISIBLE);
        // The child fragment manager ties MeterUserinfoFragment to this fragment and places it in
        // the fg_userinfo container.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fg_userinfo, MeterUserinfoFragment.newInstance());
        ft.commit();

        // RTL layout puts the typed amount against the right edge; the key listener accepts only 0
        // to 9, so no decimal point or sign can be typed.
        stv_gotofee.getCenterEditText().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        stv_gotofee.getCenterEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        stv_gotofee.getCenterEditText().setHint(MyStringUtils.minFeeHint());
        showWuLianInfo();
    }

    /**
     * 弹出表的最新上报数据（每次新建弹窗，弹窗创建时查询）
     */
    private void showWuLianInfo() {
        // A new XPopWuLianInfo is built on each call, so every showing starts from a fresh popup.
        new XPopup.Builder(getContext()).asCustom(new XPopWuLianInfo(getContext())).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wulian_query;
    }

    @SingleClick
    @OnClick({R.id.btn_gotofee, R.id.btn_test})
    public void onViewClicked(View view) {
        // btn_test reopens the meter report popup; btn_gotofee validates the amount and moves on
        // to payment.
        switch (view.getId()) {
            case R.id.btn_test:
                showWuLianInfo();
                break;
            case R.id.btn_gotofee:
                String inputFee = stv_gotofee.getCenterEditValue();
                // An empty amount returns silently, with no toast.
                if (StringUtils.isEmpty(inputFee)) {
                    return;
                }
                // A false result from feeValid is reported to the user as being under the minimum
                // amount.
                if (!MyStringUtils.feeValid(inputFee)) {
                    XToastUtils.error("小于最小金额");
                    return;
                }
                Bo_PayCenter bo_payCenter = new Bo_PayCenter();
                bo_payCenter.setFeeType(HttpFee.FeeType.WL_CZ);
                bo_payCenter.setFeeName("物联网表充值");
                bo_payCenter.setFee(inputFee);
                Bundle bundle = new Bundle();
                bundle.putSerializable(PayCenterFragment.FEEBO, bo_payCenter);
                // The fee reaches PayCenterFragment as a Serializable under its FEEBO key.
                openPageNoBack(PayCenterFragment.class, bundle);
                break;
        }
    }
}
