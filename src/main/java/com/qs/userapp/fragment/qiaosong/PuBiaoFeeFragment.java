/*
 * Shows the fee due for a meter whose name contains a given character, and hands an amount on to
 * PayCenterFragment. initViews hides the pay area and checks the meter type; if the check passes,
 * it places a user-info panel and sends two HttpFee queries. Their answers arrive in httpCallBack.
 * One answer fills a second child panel with a list. The pre-fee answer decides the payment mode
 * stored in bo_payCenter: either a fixed amount from the server or a free amount that the user
 * types. A tap on the pay button checks the amount and opens the payment page with bo_payCenter.
 */
package com.qs.userapp.fragment.qiaosong;

import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.qs.userapp.R;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.fragment.others.MeterUserinfoFragment;
import com.qs.userapp.fragment.others.UserYuLanFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.model.res.Res_CompanyConfig;
import com.qs.userapp.http.model.res.Res_PbPreFeeQuery;
import com.qs.userapp.http.model.res.Res_UserBaseInfo;
import com.qs.userapp.http.model.res.Res_YuLan;
import com.qs.userapp.http.user.HttpFee;
import com.qs.userapp.model.bo.Bo_PayCenter;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.MyStringUtils;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.widget.NormalShowInfo;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Page(name = "普表缴费")
public class PuBiaoFeeFragment extends BaseFragment {

    @BindView(R.id.ll_goto_fee)
    LinearLayout ll_goto_fee;
    @BindView(R.id.tet_gotofee)
    SuperTextView stv_gotofee;
    @BindView(R.id.btn_gotofee)
    SuperButton btn_gotofee;
    @BindView(R.id.nsi_pubiaofee_otherinfo)
    NormalShowInfo normalShowInfo;
    MeterUserinfoFragment meterUserinfoFragment;
    UserYuLanFragment userYuLanFragment;
    HttpFee httpFee;

    Res_UserBaseInfo userLogin = MySpUtil.getUserBseInfo();
    Res_CompanyConfig companyConfig = MySpUtil.getCompanyConfig();

    /**
     * Carries the fee type and amount to PayCenterFragment; its fee type is set only once the
     * pre-fee answer arrives.
     */
    Bo_PayCenter bo_payCenter;

    HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void handleHttp(HttpCallBackType httpCallBackType, boolean isSuc, Object obj) {
        // Each answer goes to its handler; any other callback type is ignored.
        switch (httpCallBackType) {
            case HTTP_FEE_USERJIETI:
                List<Res_YuLan> res_yuLanList = (List<Res_YuLan>) obj;
                // Cast to ArrayList because handleYuLanView takes one.
                handleYuLanView(isSuc, (ArrayList<Res_YuLan>) res_yuLanList);
                break;
            case HTTP_FEE_PBPERFEE:
                Res_PbPreFeeQuery res_pbPreFeeQuery = (Res_PbPreFeeQuery) obj;
                handlePreFeeView(isSuc, res_pbPreFeeQuery);
                break;
            default:
                break;
        }

        }
    };

    @Override
    protected void initViews() {
        // Hidden until the pre-fee answer shows them, so no amount can be submitted before the fee
        // type is known.
        ll_goto_fee.setVisibility(View.GONE);
        normalShowInfo.setVisibility(View.GONE);
        httpFee = new HttpFee(httpCallBack, this);
        bo_payCenter = new Bo_PayCenter();

        // On a mismatch the method stops here: no request is sent, the pay area stays hidden and
        // the amount field keeps its default setup.
        if (!MySpUtil.getUserBseInfo().getMeterName().contains("普")) {
            XToastUtils.error("您的气表类不是普表，请前往对应类型气表充值");
            return;
        }
        initUserInfo();
        initLinster();

        stv_gotofee.getCenterEditText().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Accepts digits only, so amounts are whole numbers with no decimal point or sign.
        stv_gotofee.getCenterEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        stv_gotofee.getCenterEditText().setHint(MyStringUtils.minFeeHint());
    }

    private void initUserInfo() {
        meterUserinfoFragment = MeterUserinfoFragment.newInstance();
        replaceFragment(meterUserinfoFragment, R.id.fg_userinfo);
        // Both queries are in flight together and their answers may come in either order, since
        // each handler touches only its own views.
        httpFee.pbPreFeeQuery();
        httpFee.feeYuLan("0");
    }

    private void replaceFragment(Fragment fragment, int viewId) {
        // The containers are in this fragment's layout, so its child manager holds the panels.
        // Also called from HTTP callbacks, which may come after the state was saved.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // replace swaps out any panel already in the container, so a repeated answer does not
        // stack panels.
        ft.replace(viewId, fragment);
        ft.commitAllowingStateLoss();
    }

    private void setNormalShowInfoData(List<NormalShowInfo.InfoData> infoDatas) {
        normalShowInfo.setVisibility(View.VISIBLE);
        normalShowInfo.setData(infoDatas);
    }


    private void handleYuLanView(boolean isSuc, ArrayList<Res_YuLan> res_yuLanList) {
        // Built from the answer whether or not the request succeeded.
        userYuLanFragment = UserYuLanFragment.newInstance(res_yuLanList);
        replaceFragment(userYuLanFragment, R.id.fg_usejieti);
    }

    /**
     * Shows the pay area on both outcomes and picks the fee type that onViewClicked later checks.
     */
    private void handlePreFeeView(boolean isSuc, Res_PbPreFeeQuery res_pbPreFeeQuery) {
        ll_goto_fee.setVisibility(View.VISIBLE);
        if (isSuc) {
            // On success a bill is due and the amount comes from the server.
            bo_payCenter.setFeeType(HttpFee.FeeType.PB_JF);

            List<NormalShowInfo.InfoData> infoDataList = new ArrayList<>();
            infoDataList.add(new NormalShowInfo.InfoData("抄表起数", res_pbPreFeeQuery.getBeginNumber()));
            infoDataList.add(new NormalShowInfo.InfoData("抄表止数", res_pbPreFeeQuery.getEndNumber()));
            infoDataList.add(new NormalShowInfo.InfoData("本次用量", res_pbPreFeeQuery.getNum_2()));
            infoDataList.add(new NormalShowInfo.InfoData("本次气费", res_pbPreFeeQuery.getGasFee_2()));
            infoDataList.add(new NormalShowInfo.InfoData("违约金", res_pbPreFeeQuery.getLateFee_2()));
            infoDataList.add(new NormalShowInfo.InfoData("其他费用", res_pbPreFeeQuery.getOtherFee_2()));
            infoDataList.add(new NormalShowInfo.InfoData("账户余额", res_pbPreFeeQuery.getHisCashon_2()));
            // The amount due is the only row given a highlight colour.
            infoDataList.add(new NormalShowInfo.InfoData("应付金额", res_pbPreFeeQuery.getFee_2(),R.color.xui_config_color_50_blue));

            setNormalShowInfoData(infoDataList);

            stv_gotofee.setCenterEditString(res_pbPreFeeQuery.getFee());
            // Locking the field keeps the submitted amount equal to the server's fee.
            stv_gotofee.getCenterEditText().setEnabled(false);
        } else {
            // On failure the screen switches to prepayment: the field is relabelled, cleared and
            // left editable for any amount.
            bo_payCenter.setFeeType(HttpFee.FeeType.PB_YC);
            stv_gotofee.setLeftString("预存金额");
            stv_gotofee.setCenterString("");
            stv_gotofee.getCenterEditText().setEnabled(true);
        }
    }

    private void initLinster() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pubiaofee;
    }


    @SingleClick
    @OnClick({R.id.btn_gotofee, R.id.btn_test})
    public void onViewClicked(View view) {
        // Only the pay button is handled; btn_test is bound to this method but has no case.
        switch (view.getId()) {
            case R.id.btn_gotofee:
                String inputFee = stv_gotofee.getCenterEditValue();

                // An empty field does nothing and shows no message.
                if (StringUtils.isEmpty(inputFee)) {
                    return;
                }

                // The minimum is checked only for prepayment, because a due bill's amount comes
                // from the server.
                if (bo_payCenter.getFeeType() == HttpFee.FeeType.PB_YC) {
                    if (!MyStringUtils.feeValid(inputFee)) {
                        XToastUtils.error("小于最小金额");
                        return;
                    }
                }

                // The amount is stored as the typed text.
                bo_payCenter.setFee(inputFee);

                Bundle bundle = new Bundle();
                bundle.putSerializable(PayCenterFragment.FEEBO, bo_payCenter);
                openPageNoBack(PayCenterFragment.class, bundle);
                break;
        }
    }
}
