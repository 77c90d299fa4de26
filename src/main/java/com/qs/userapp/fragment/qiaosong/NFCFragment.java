/*
 * Drives the NFC meter card screen. It reads the card through QsNfcManager, looks up the account
 * with HttpHid, and then offers either Hezhang, which sends write data to the card, or Chongzhi,
 * which previews the fee with HttpFee and opens PayCenterFragment. When KEY_DATA_NFC_WRITE is
 * given, the read step is skipped and only the Hezhang button is shown. Card replies arrive in
 * qsNfcListener and HTTP results in httpCallBack; both fill shared state (optionType,
 * res_hidReadInfo, readNfcData) that the click handler and gotoFee read later. Button clicks pass
 * through the SingleClick aspect via onViewClicked, OnViewClickedClosure and
 * onViewClickedAroundBody.
 */
package com.qs.userapp.fragment.qiaosong;

import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.qs.userapp.R;
import com.qs.userapp.core.BaseActivity;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.fragment.others.MeterUserinfoFragment;
import com.qs.userapp.fragment.others.UserYuLanFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.model.res.Res_HidReadInfo;
import com.qs.userapp.http.model.res.Res_UserBaseInfo;
import com.qs.userapp.http.model.res.Res_YuLan;
import com.qs.userapp.http.user.HttpFee;
import com.qs.userapp.http.user.HttpHid;
import com.qs.userapp.model.bo.Bo_PayCenter;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.MyStringUtils;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.utils.device.DeviceType;
import com.qs.userapp.utils.device.qsnfc.QsNfcEnum;
import com.qs.userapp.utils.device.qsnfc.QsNfcListener;
import com.qs.userapp.utils.device.qsnfc.QsNfcManager;
import com.qs.userapp.widget.pop.XPopQSChoose;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Page(name = "乔松NFC表")
public class NFCFragment extends BaseFragment {
    /**
     * Argument key for meter write data; when it is present, the screen opens in Hezhang mode and
     * uses this data without a prior card read.
     */
    public final static String KEY_DATA_NFC_WRITE = "KEY_DATA_NFC_WRITE";
    String data_nfc_write;

    /**
     * SingleClick annotation of onViewClicked, looked up by reflection on the first click and
     * reused after that.
     */
    private static Annotation singleClickAnnotation;
    /**
     * Static description of onViewClicked's execution, built once in the static initializer; a
     * join point is made from it on each click.
     */
    private static JoinPoint.StaticPart onViewClickedStaticPart;

    static {
        initJoinPoints();
    }

    @BindView(R.id.ll_hw_opbtn)
    LinearLayout ll_hw_opbtn;//卡表操作ui按钮,只锁状态
    @BindView(R.id.ll_goto_fee)
    LinearLayout ll_goto_fee;//需要金额输入ui


    @BindView(R.id.tet_gotofee)
    SuperTextView stv_gotofee;
    @BindView(R.id.btn_gotofee)
    SuperButton btn_gotofee;


    @BindView(R.id.btn_hw_identify)
    SuperButton btn_identify;
    @BindView(R.id.btn_hw_hezhang)
    SuperButton btn_hezhang;
    @BindView(R.id.btn_hw_newqb)
    SuperButton btn_newQb;

    @BindView(R.id.tv_usbtestshow)
    TextView tv_show;
    

    /**
     * Current operation. It is Identify on a plain start, Hezhang when write data is passed or
     * chosen, and Chongzhi when top-up is chosen. It decides which controls show and which tip
     * follows a read.
     */
    private enum OptionType {Identify, Hezhang, Chongzhi, NewQb}
    private OptionType optionType;
    MeterUserinfoFragment meterUserinfoFragment;
    UserYuLanFragment userYuLanFragment;
    Bo_PayCenter bo_payCenter;




    QsNfcManager qsNfcManager;

    /**
     * Logged-in user's info, read once when the fragment is created; a looked-up account must
     * match its meter id before the option popup appears.
     */
    Res_UserBaseInfo userLogin = MySpUtil.getUserBseInfo();
    /**
     * Account from the last successful lookup, or a stub holding only write data when started with
     * KEY_DATA_NFC_WRITE; the Hezhang click and gotoFee read it.
     */
    Res_HidReadInfo res_hidReadInfo;
    /**
     * Raw data from the last card read; gotoFee passes it on as both the status and the HST data
     * of the payment.
     */
    String readNfcData;
    HttpFee httpFee;
    HttpHid httpHid;

    // Static join point describing onViewClicked for the SingleClick aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("NFCFragment.java", NFCFragment.class);
        onViewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.qs.userapp.fragment.qiaosong.NFCFragment",
                        "android.view.View", "view", "", "void"), 214);
    }

    @Override
    protected void initArgs() {
        // getArguments is used directly, so this fragment must be opened with a bundle, even one
        // without KEY_DATA_NFC_WRITE.
        Bundle bundle = this.getArguments();
        data_nfc_write = bundle.getString(KEY_DATA_NFC_WRITE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nfcfee;
    }

    @Override
    protected void initViews() {
        // Both action areas start hidden; one of the updateUi methods then reveals what the chosen
        // mode needs.
        ll_goto_fee.setVisibility(View.GONE);

        ll_hw_opbtn.setVisibility(View.GONE);

        //初始化网络
        httpFee = new HttpFee(httpCallBack, this);
        // HttpHid shares httpCallBack with HttpFee, so all server results are told apart by
        // HttpCallBackType in one switch.
        httpHid = new HttpHid(httpCallBack);

        // Runs after both HTTP helpers exist because it fires the first fee preview request.
        initUserInfo();
        stv_gotofee.getCenterEditText().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Only digit characters can be typed into the amount field, which is what
        // MyStringUtils.feeValid later checks.
        stv_gotofee.getCenterEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        stv_gotofee.getCenterEditText().setHint(MyStringUtils.minFeeHint());
        // With write data, a stub Res_HidReadInfo carries that data so the Hezhang click can send
        // it; no account fields are filled.
        if (!StringUtils.isEmpty(data_nfc_write)) {
            optionType = OptionType.Hezhang;
            res_hidReadInfo = new Res_HidReadInfo();
            res_hidReadInfo.setWrhstdata(data_nfc_write);
            updateUi_choose_option();
        } else {
            updateUi_choose_device();
        }
    }

    private void initUserInfo() {
        meterUserinfoFragment = MeterUserinfoFragment.newInstance();
        replaceFragment(meterUserinfoFragment, R.id.fg_userinfo);
        // Requests the fee preview for amount "0"; the result returns as HTTP_FEE_USERJIETI and
        // fills the fg_usejieti container.
        httpFee.feeYuLan("0");
    }

    private void replaceFragment(Fragment fragment, int parent) {
        // Also called from HTTP callbacks, which may come after the state was saved.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(parent, fragment);
        transaction.commitAllowingStateLoss();
    }

    private void handleYuLanView(boolean schuccess, ArrayList<Res_YuLan> res_yuLanArrayList) {
        userYuLanFragment = UserYuLanFragment.newInstance(res_yuLanArrayList);
        replaceFragment(userYuLanFragment, R.id.fg_usejieti);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The manager is fetched again on each resume with qsNfcListener; the click handlers that
        // use qsNfcManager rely on a resume having happened first.
        qsNfcManager = QsNfcManager.getInstance((BaseActivity) getActivity(), qsNfcListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private StringBuilder stringBuilder = new StringBuilder();

    private void addtext(String text) {
    }

    private QsNfcListener qsNfcListener = new QsNfcListener() {

        @Override
        public void onDataReceived(QsNfcEnum deviceType, boolean isSuccess, String readData) {
            addtext(readData);
            // Only DATA_RESPONSE_NORMAL replies are acted on; they are kept and sent for an
            // account lookup. The tip follows optionType: Hezhang gives 核账成功~, and Chongzhi falls
            // through to 成功~.
            switch (deviceType) {
                case DATA_RESPONSE_NORMAL:
                    // 这里处理读取结果
                    readNfcData = readData;
                    String successTip = optionType == OptionType.Identify ? "识别成功~" : optionType == OptionType.Hezhang ? "核账成功~"
                            : optionType == OptionType.NewQb ? "开户成功~" : "成功~";
                    // The server answer comes back as HTTP_HID_READINFO in httpCallBack.
                    httpHid.httpReadUser(readNfcData, DeviceType.NFC, successTip);
                    
                    break;
                default:
                    break;
            }
        }
    };

    //event
    static final void onViewClickedAroundBody(NFCFragment fragment, View view, JoinPoint joinPoint) {
        // Does the real click work once the SingleClick aspect lets the click through; it is
        // static and takes the fragment, so the closure can call it.
        switch (view.getId()) {
            case R.id.btn_gotofee:
                //先预览补气金额
                if (MyStringUtils.feeValid(fragment.stv_gotofee.getCenterEditValue())) {
                    fragment.httpFee.feeYuLan_preFee(fragment.stv_gotofee.getCenterEditValue());
                } else
                    XToastUtils.error("小于最小金额");
                break;
            case R.id.btn_hw_hezhang:
                // Sends the write data held in res_hidReadInfo, which came either from the launch
                // arguments or from the last account lookup.
                fragment.qsNfcManager.sendNfcData(fragment.res_hidReadInfo.getWrhstdata());
                break;
            case R.id.btn_hw_identify:
                // Sends the manager's own identify data to the card instead of any account data.
                fragment.qsNfcManager.sendNfcData(fragment.qsNfcManager.getIdentifyData());
                break;
        }
    }

    // Runs the click body through the SingleClick aspect
    @OnClick({R.id.btn_gotofee, R.id.btn_hw_hezhang, R.id.btn_hw_identify, R.id.btn_hw_newqb})
    @SingleClick
    public void onViewClicked(View view) {
        try {
            // Each click makes a join point and packs fragment, view and join point into the
            // closure state, in the order OnViewClickedClosure.run reads them back.
            JoinPoint joinPoint = Factory.makeJP(onViewClickedStaticPart, this, this, view);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] state = new Object[]{this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new OnViewClickedClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            // The annotation is found once by reflection and cached; two first clicks at the same
            // time would only repeat the lookup.
            if (annotation == null) {
                annotation = NFCFragment.class.getDeclaredMethod("onViewClicked", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            // The aspect decides whether this click goes ahead; if it does, the closure runs
            // onViewClickedAroundBody.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown as it is rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }


    /**
     * Default mode: only the identify button shows, waiting for the user to start a card read.
     */
    private void updateUi_choose_device() {
        optionType = OptionType.Identify;
        ll_hw_opbtn.setVisibility(View.VISIBLE);
        ll_goto_fee.setVisibility(View.GONE);
        btn_identify.setVisibility(View.VISIBLE);
        btn_hezhang.setVisibility(View.GONE);
        btn_newQb.setVisibility(View.GONE);
    }


    /**
     * Hides everything, then shows only what optionType needs: the Hezhang button inside
     * ll_hw_opbtn, or the amount area for Chongzhi. Identify and NewQb show nothing here.
     */
    private void updateUi_choose_option() {
        ll_hw_opbtn.setVisibility(View.GONE);
        ll_goto_fee.setVisibility(View.GONE);
        btn_identify.setVisibility(View.GONE);
        btn_hezhang.setVisibility(View.GONE);
        btn_newQb.setVisibility(View.GONE);
        if (optionType == OptionType.Hezhang) {
            ll_hw_opbtn.setVisibility(View.VISIBLE);
            btn_hezhang.setVisibility(View.VISIBLE);
        } else if (optionType == OptionType.Chongzhi) {
            ll_goto_fee.setVisibility(View.VISIBLE);
        }
    }

    private void showPopChongZhichoose() {
        // The icon resource ids double as choice identifiers, because qsChooseClick compares the
        // clicked view's tag against them.
        int[] icons = new int[]{R.mipmap.qs_choose_qb_hezhang, R.mipmap.qs_choose_qb_chongzhi};
        String[] texts = new String[]{"核账", "充值"};
        // The popup can only be closed by picking an option, because outside touches and the back
        // key are turned off.
        new XPopup.Builder(getContext()).isDestroyOnDismiss(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).
                asCustom(new XPopQSChoose(getContext(), qsChooseClick, "请选择：", icons, texts)).show();
    }

    private View.OnClickListener qsChooseClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is unboxed to int; a value matching neither icon leaves optionType
            // unchanged.
            int tag = (int) view.getTag();
            switch (tag) {
                case R.mipmap.qs_choose_qb_hezhang:
                    optionType = OptionType.Hezhang;
                    updateUi_choose_option();
                    break;
                case R.mipmap.qs_choose_qb_chongzhi:
                    optionType = OptionType.Chongzhi;
                    updateUi_choose_option();
                    break;
            }
        }
    };

    HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void handleHttp(HttpCallBackType type, boolean success, Object o) {
            switch (type) {
                case HTTP_FEE_USERJIETI:
                    handleYuLanView(success, (ArrayList<Res_YuLan>) o);
                    break;
                case HTTP_HID_READINFO:
                    // A failed lookup leaves the previous account data and mode untouched.
                    if (!success) {
                        return;
                    }
                    res_hidReadInfo = (Res_HidReadInfo) o;
                    meterUserinfoFragment = MeterUserinfoFragment.newInstance(MeterUserinfoFragment.convertVo(res_hidReadInfo));
                    replaceFragment(meterUserinfoFragment, R.id.fg_userinfo);
                    // The user panel is refreshed before this check, so a mismatched card is still
                    // shown, but no option popup follows.
                    if(!userLogin.getMeterid().equals(res_hidReadInfo.getAccountNumber())){
                        XToastUtils.error("与登录用户不一致，无法进行充值",Toast.LENGTH_LONG);
                        return;
                    }
                    // Only the Identify flow offers the choice; in other modes a lookup just
                    // refreshes the account panel.
                    if (optionType == OptionType.Identify) {
                        showPopChongZhichoose();
                    }
                    break;
                case HTTP_FEE_PREFEE_JIETI:
                    Res_YuLan res_yuLanFee = (Res_YuLan) o;
                    gotoFee(res_yuLanFee);
                    break;
            }
        }
    };


    /**
     * Builds the payment from the typed amount, the preview result and the last account lookup,
     * then opens PayCenterFragment without a way back here; it needs res_hidReadInfo to be set.
     */
    private void gotoFee(Res_YuLan res_yuLanFee) {
        bo_payCenter = new Bo_PayCenter();
        bo_payCenter.setFeeType(HttpFee.FeeType.NFC_CZ);
        bo_payCenter.setFee(stv_gotofee.getCenterEditValue());
        bo_payCenter.setFeeName("燃气充值");
        // The extra fee line is added only when the preview returned a non-empty OtDrawupfee.
        if (res_yuLanFee != null && !StringUtils.isEmpty(res_yuLanFee.getOtDrawupfee())) {
            bo_payCenter.setContainFee(res_yuLanFee.getOtDrawupfee());
            bo_payCenter.setContainFeeName("包括代收费");
        }
        bo_payCenter.setUseSumnNmber(res_hidReadInfo.getUseSumNumber());
        bo_payCenter.setReadDate(res_hidReadInfo.getReadMeterDate());
        bo_payCenter.setMtStatus(readNfcData);

        // The amount falls back from AmountNumber to AmountMoney to "0". For example, an empty
        // AmountNumber with AmountMoney "12.5" gives "12.5", and both empty gives "0".
        String amount = StringUtils.isEmpty(res_hidReadInfo.getAmountNumber()) ?
                (StringUtils.isEmpty(res_hidReadInfo.getAmountMoney()) ? "0" : res_hidReadInfo.getAmountMoney())
                : res_hidReadInfo.getAmountNumber();
        bo_payCenter.setAmount(amount);
        bo_payCenter.setHstData(readNfcData);

        Bundle bundle = new Bundle();
        bundle.putSerializable(PayCenterFragment.FEEBO, bo_payCenter);
        openPageNoBack(PayCenterFragment.class, bundle);
    }

}
