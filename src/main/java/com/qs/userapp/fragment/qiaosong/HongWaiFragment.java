/*
 * Drives a payment and Hezhang screen for two infrared device kinds, DeviceType.QB and
 * DeviceType.SCQ, tying together the device link, the server and the child fragments. A device and
 * an option are chosen either from the fragment arguments or from two popups; qsChooseClick
 * records the choice in deviceType and optionType, and the updateUi methods show the matching
 * panel. Button clicks send commands through qsHidManager, whose replies reach qsHidListener and
 * are forwarded to httpHid.httpReadUser. Server results come back in httpCallBack, which refreshes
 * the child fragments and stores res_hidReadInfo. The payment path runs through a preview request
 * and then gotoFee, which opens PayCenterFragment.
 */
package com.qs.userapp.fragment.qiaosong;

import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.qs.userapp.R;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.fragment.others.MeterUserinfoFragment;
import com.qs.userapp.fragment.others.UserYuLanFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.model.res.Res_CompanyConfig;
import com.qs.userapp.http.model.res.Res_HidReadInfo;
import com.qs.userapp.http.model.res.Res_UserBaseInfo;
import com.qs.userapp.http.model.res.Res_YuLan;
import com.qs.userapp.http.user.HttpFee;
import com.qs.userapp.http.user.HttpHid;
import com.qs.userapp.model.bo.Bo_PayCenter;
import com.qs.userapp.utils.MMKVUtils;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.MyStringUtils;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.utils.device.DeviceType;
import com.qs.userapp.utils.device.qshid.QsHidEnum;
import com.qs.userapp.utils.device.qshid.QsHidListener;
import com.qs.userapp.utils.device.qshid.QsHidManager;
import com.qs.userapp.widget.pop.XPopQSChoose;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.SPUtils;

import java.util.ArrayList;

@Page(name = "乔松红外表")
public class HongWaiFragment extends BaseFragment {

    /**
     * Argument keys carrying ready-made write data; when either is non-empty, initViews skips the
     * device popup and goes straight to the Hezhang option with that data.
     */
    public static final String KEY_DATA_QB_WRITE = "KEY_DATA_QB_WRITE";
    public static final String KEY_DATA_SCQ_WRITE = "KEY_DATA_SCQ_WRITE";
    /**
     * Filled in initArgs; Bundle.getString gives null for a key that was not put, so an absent
     * argument leaves these null.
     */
    String data_qb_qrite;
    String data_scq_qrite;

    /**
     * Read once when the fragment is created; its meter id is the one a device read must match
     * before the option popup appears.
     */
    Res_UserBaseInfo userLogin = MySpUtil.getUserBseInfo();
    Res_CompanyConfig companyConfig = MySpUtil.getCompanyConfig();

    HttpFee httpFee;
    HttpHid httpHid;
    UserYuLanFragment userYuLanFragment;
    MeterUserinfoFragment meterUserinfoFragment;
    Bo_PayCenter bo_payCenter;

    /**
     * Latest device read result, shared by the Hezhang and netparam clicks and by gotoFee; it
     * comes either from the arguments, with only the write data set, or from the HTTP_HID_READINFO
     * callback.
     */
    Res_HidReadInfo res_hidReadInfo;

    @BindView(R.id.ll_hw_opbtn)
    LinearLayout ll_hw_opbtn;


    @BindView(R.id.btn_hw_identify)
    SuperButton btn_identify;

    @BindView(R.id.btn_hw_hezhang)
    SuperButton btn_hezhang;

    @BindView(R.id.btn_hw_netparam)
    SuperButton btn_netparam;

    @BindView(R.id.tet_gotofee)
    SuperTextView stv_gotofee;
    @BindView(R.id.btn_gotofee)
    SuperButton btn_gotofee;

    @BindView(R.id.ll_goto_fee)
    LinearLayout ll_goto_fee;


    @BindView(R.id.tv_usbtestshow)
    TextView tv_show;

    @Override
    protected void initArgs() {
        Bundle arguments = getArguments();
        data_qb_qrite = arguments.getString(KEY_DATA_QB_WRITE);
        data_scq_qrite = arguments.getString(KEY_DATA_SCQ_WRITE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hongwaifee;
    }


    @Override
    protected void initViews() {
        // Both panels start hidden; updateUi_choose_device or updateUi_choose_option reveals the
        // one that fits the current choice.
        ll_goto_fee.setVisibility(View.GONE);
        ll_hw_opbtn.setVisibility(View.GONE);//默认不显示
        // Both helpers report to the same httpCallBack, which tells results apart by
        // HttpCallBackType.
        httpFee = new HttpFee(httpCallBack, this);
        httpHid = new HttpHid(httpCallBack);

        //用户信息
        initUserInfo();
        stv_gotofee.getCenterEditText().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Only the ten digits are accepted, so no sign or decimal point can be typed and amounts
        // are whole numbers.
        stv_gotofee.getCenterEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        stv_gotofee.getCenterEditText().setHint(MyStringUtils.minFeeHint());

        //增加数据：表示从上级页面 进来时 有数据 直接检查核账
        if (!StringUtils.isEmpty(data_qb_qrite)) {
            // QB data is checked first, so it wins if both keys are given; a Res_HidReadInfo
            // holding only the write data lets the Hezhang click send it without a prior device
            // read.
            deviceType = DeviceType.QB;
            optionType = OptionType.Hezhang;
            res_hidReadInfo = new Res_HidReadInfo();
            res_hidReadInfo.setWrhstdata(data_qb_qrite);
            updateUi_choose_option();
        } else if (!StringUtils.isEmpty(data_scq_qrite)) {
            deviceType = DeviceType.SCQ;
            optionType = OptionType.Hezhang;
            res_hidReadInfo = new Res_HidReadInfo();
            res_hidReadInfo.setWrhstdata(data_scq_qrite);
            updateUi_choose_option();
        } else {
            // With no argument data the user picks a device; the pick arrives in qsChooseClick.
            showPopHWchoose(); //自主选择
        }
    }

    private void initUserInfo() {
        // An empty user info fragment fills fg_userinfo until a device read replaces it, and the
        // preview request with "0" comes back as HTTP_FEE_USERJIETI.
        meterUserinfoFragment = MeterUserinfoFragment.newInstance();
        replaceFragment(meterUserinfoFragment, R.id.fg_userinfo);
        httpFee.feeYuLan("0");
    }

    /**
     * replace swaps out whatever is in the container, so each call shows only the newest child
     * fragment. Also called from HTTP callbacks, which may come after the state was saved.
     */
    private void replaceFragment(Fragment fragment, @IdRes int fragment_id) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(fragment_id, fragment);
        transaction.commitAllowingStateLoss();
    }

    //UI处理 - 显示预览
    private void handleYuLanView(boolean success, ArrayList<Res_YuLan> datalist) {
        // The preview fragment is rebuilt from datalist whatever the success flag says.
        userYuLanFragment = UserYuLanFragment.newInstance(datalist);
        replaceFragment(userYuLanFragment, R.id.fg_usejieti);
    }


    /**
     * The xaop SingleClick aspect drops repeated clicks that come too quickly, so a double tap
     * does not send two device commands.
     */
    @SingleClick
    @OnClick({R.id.btn_gotofee, R.id.btn_hw_identify, R.id.btn_hw_hezhang, R.id.btn_hw_netparam, R.id.btn_ylzd, R.id.btn_hw_identify_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ylzd:   //预览 - 指定金额
                // The typed text goes through strToInt and back to a string, so "50" is requested
                // as "50".
                httpFee.feeYuLan(MyStringUtils.strToInt(stv_gotofee.getCenterEditValue()) + "");
                break;
            case R.id.btn_gotofee: //支付
                // Only an amount that passes feeValid is sent for a pre-fee preview; its answer
                // arrives as HTTP_FEE_PREFEE_JIETI and leads to gotoFee.
                if (!MyStringUtils.feeValid(stv_gotofee.getCenterEditValue())) {
                    XToastUtils.error("小于最小金额");
                    return;
                }
                httpFee.feeYuLan_preFee(stv_gotofee.getCenterEditValue());
                break;
            case R.id.btn_hw_identify_test:
                // Replays the last QB response that qsHidListener saved under "testhiddata1",
                // defaulting to an empty string if none was saved.
                String testHidData = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "testhiddata1", "");
                String MMKV_requestAliPayHwFee_key = "requestAliPayHwFee";
                MMKVUtils.getString(MMKV_requestAliPayHwFee_key, "1");
                httpHid.httpReadUser(testHidData, DeviceType.QB, "successInfo");
                break;
            case R.id.btn_hw_identify:
                // Asks the connected device for its base info; the reply comes back in
                // qsHidListener as a *_WRITE event with optionType still Identify.
                if (deviceType == DeviceType.SCQ)
                    qsHidManager.getSCQBaseInfo();
                else  //气表
                    qsHidManager.getQbBaseInfo();
                break;
            case R.id.btn_hw_hezhang:  //核账
                // Hezhang needs write data from either the arguments or a server read.
                if (res_hidReadInfo == null || StringUtils.isEmpty(res_hidReadInfo.getWrhstdata())) {
                    XToastUtils.error("没有核账信息");
                    return;
                }
                // SCQ data is written unchanged; for QB the first "78" anywhere in the string
                // becomes "D8", e.g. "A178" is sent as "A1D8".
                if (deviceType == DeviceType.SCQ)
                    qsHidManager.getWriteNormalData_SCQ(res_hidReadInfo.getWrhstdata());
                else //气表
                    qsHidManager.getWriteNormalData_QB(res_hidReadInfo.getWrhstdata().replaceFirst("78", "D8"));
                break;
            case R.id.btn_hw_netparam:
                //以 78 开头的参数指令，首个 78 替换为 D8 后写入气表
                String netsetpara = res_hidReadInfo.getNetsetpara();
                if (StringUtils.isEmpty(netsetpara)) {
                    XToastUtils.error("没有参数可设置~");
                    return;
                }
                // Unlike Hezhang, the swap happens only at the start: "78A1" becomes "D8A1" while
                // "A178" is left as is.
                String netsetpara_real = netsetpara.startsWith("78") ? netsetpara.replaceFirst("78", "D8") : netsetpara;
                qsHidManager.getWriteNormalData_QB(netsetpara_real);
                break;
        }
    }

    // http 回调
    HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void handleHttp(HttpCallBackType httpCallBackType, boolean success, Object successObj) {
            switch (httpCallBackType) {
                case HTTP_FEE_USERJIETI:  //预览列表
                    // The list is cast unchecked; the callback type decides which object
                    // successObj holds.
                    handleYuLanView(success, (ArrayList<Res_YuLan>) successObj);
                    break;
                case HTTP_FEE_PREFEE_JIETI:
                    // gotoFee copes with a null preview, in which case it only leaves out the
                    // included fee.
                    Res_YuLan jiejitiInfo = (Res_YuLan) successObj; //阶梯信息，
                    gotoFee(jiejitiInfo);
                    break;

                case HTTP_HID_READINFO:
                    // A failed read keeps the previous res_hidReadInfo and screen.
                    if (!success) {
                        return;
                    }
                    res_hidReadInfo = (Res_HidReadInfo) successObj;
                    // The read is shown before the owner check, so a meter that belongs to someone
                    // else is still displayed.
                    meterUserinfoFragment = MeterUserinfoFragment.newInstance(MeterUserinfoFragment.convertVo(res_hidReadInfo));
                    replaceFragment(meterUserinfoFragment, R.id.fg_userinfo);
                    //表信息有变动，且和 登录人不匹配，不进行充值
                    if (!userLogin.getMeterid().equals(res_hidReadInfo.getAccountNumber())) {
                        XToastUtils.error("与登录用户不一致，无法进行充值", Toast.LENGTH_LONG);
                        return;
                    }
                    // Only an identify read leads on to the option popup; after a Hezhang read the
                    // flow ends here.
                    if (optionType == OptionType.Identify)
                        showPopChongZhichoose();
                    break;
            }
        }
    };


    //来到付费中心
    private void gotoFee(Res_YuLan jiejitiInfo) {
        // Fee type follows deviceType; anything other than SCQ, including null, is billed as
        // QB_CZ.
        bo_payCenter = new Bo_PayCenter();
        if (deviceType == DeviceType.SCQ)
            bo_payCenter.setFeeType(HttpFee.FeeType.SCQ_CZ);
        else
            bo_payCenter.setFeeType(HttpFee.FeeType.QB_CZ);

        // The fee is the text typed by the user, not a value taken from the preview result.
        bo_payCenter.setFee(stv_gotofee.getCenterEditValue());
        bo_payCenter.setFeeName("支付费用");

        // The included fee line is added only when the preview returned a non-empty otDrawupfee.
        if (jiejitiInfo != null && !StringUtils.isEmpty(jiejitiInfo.getOtDrawupfee())) {
            bo_payCenter.setContainFee(jiejitiInfo.getOtDrawupfee());
            bo_payCenter.setContainFeeName("包括代收费");
        }

        bo_payCenter.setUseSumnNmber(res_hidReadInfo.getUseSumNumber());

        bo_payCenter.setReadDate(res_hidReadInfo.getReadMeterDate());
        // amountNumber is preferred, then amountMoney, then "0"; e.g. an empty amountNumber with
        // amountMoney "12.5" gives "12.5".
        String amount = StringUtils.isEmpty(res_hidReadInfo.getAmountNumber()) ?
                StringUtils.isEmpty(res_hidReadInfo.getAmountMoney()) ? "0" : res_hidReadInfo.getAmountMoney()
                : res_hidReadInfo.getAmountNumber();
        bo_payCenter.setAmount(amount);

        bo_payCenter.setHstData("");
        Bundle bundle = new Bundle();
        bundle.putSerializable(PayCenterFragment.FEEBO, bo_payCenter);
        // The pay bean is passed as a Serializable under PayCenterFragment.FEEBO.
        openPageNoBack(PayCenterFragment.class, bundle);//来到付款页面
    }


    ///--------qs device manager start

    private enum OptionType {
        /**
         * Chongzhi shows the fee panel, Hezhang and NetParam show the operation panel, and
         * Identify is set only by updateUi_choose_device.
         */
        Chongzhi,
        Hezhang,
        Identify,
        NetParam,
    }

    /**
     * Shared by the click handlers, both listeners and the UI methods; both are null until a
     * choice or the arguments set them.
     */
    private DeviceType deviceType;
    private OptionType optionType;

    /**
     * Resets optionType to Identify, so the next device reply is treated as an identify read.
     */
    private void updateUi_choose_device() {
        optionType = OptionType.Identify;
        ll_hw_opbtn.setVisibility(View.VISIBLE);
        ll_goto_fee.setVisibility(View.GONE);

        btn_identify.setVisibility(View.VISIBLE);
        btn_hezhang.setVisibility(View.GONE);
        btn_netparam.setVisibility(View.GONE);

        // A null deviceType leaves the identify button with its layout text.
        if (deviceType == DeviceType.SCQ) {
            btn_identify.setText("识别（手持器）");
        } else if (deviceType == DeviceType.QB) {
            btn_identify.setText("识别（气表）");
        }
    }

    /**
     * Everything is hidden first, so only the branch that matches deviceType and optionType shows
     * anything; Identify or an unmatched pair, such as SCQ with NetParam, leaves the screen empty.
     */
    private void updateUi_choose_option() {
        ll_hw_opbtn.setVisibility(View.GONE);
        ll_goto_fee.setVisibility(View.GONE);

        btn_identify.setVisibility(View.GONE);
        btn_hezhang.setVisibility(View.GONE);
        btn_netparam.setVisibility(View.GONE);

        //手持器 核账
        if (deviceType == DeviceType.SCQ && optionType == OptionType.Hezhang) {
            ll_hw_opbtn.setVisibility(View.VISIBLE);
            btn_hezhang.setVisibility(View.VISIBLE);
            btn_hezhang.setText("核账（手持器）");
        }
        //手持器 充值
        else if (deviceType == DeviceType.SCQ && optionType == OptionType.Chongzhi) {
            ll_goto_fee.setVisibility(View.VISIBLE);
        }

        //气表 核账
        else if (deviceType == DeviceType.QB && optionType == OptionType.Hezhang) {
            ll_hw_opbtn.setVisibility(View.VISIBLE);
            btn_hezhang.setVisibility(View.VISIBLE);
            btn_hezhang.setText("核账（气表）");
        }
        //气表 充值
        else if (deviceType == DeviceType.QB && optionType == OptionType.Chongzhi) {
            ll_goto_fee.setVisibility(View.VISIBLE);
        }

        //气表 设置参数
        else if (deviceType == DeviceType.QB && optionType == OptionType.NetParam) {
            ll_hw_opbtn.setVisibility(View.VISIBLE);
            btn_netparam.setVisibility(View.VISIBLE);
        }
    }


    //点击选择操作类型（气表还是手持器）
    private void showPopHWchoose() {
        // The icon ids also serve as choice ids: qsChooseClick compares the clicked view's tag
        // with these same resources, so they must stay distinct.
        int[] icons = new int[]{R.mipmap.qs_op_shouchi, R.mipmap.qs_op_qibiao};
        String[] iconNames = new String[]{"手持器", "气表"};
        // Outside touches and back presses cannot dismiss the popup, so the flow only goes on once
        // the user picks something.
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new XPopQSChoose(getContext(), qsChooseClick, "请选择红外连接方式：", icons, iconNames))
                .show();
    }

    //气表 核账（充值、 设置参数）
    private void showPopChongZhichoose() {
        int[] icons = new int[]{R.mipmap.qs_choose_qb_hezhang, R.mipmap.qs_choose_qb_chongzhi};
        String[] iconNames = new String[]{"核账", "充值"};
        // The third option is offered only for QB when the read returned parameters to write.
        if (deviceType == DeviceType.QB && !StringUtils.isEmpty(res_hidReadInfo.getNetsetpara())) {
            icons = new int[]{R.mipmap.qs_choose_qb_hezhang, R.mipmap.qs_choose_qb_chongzhi, R.mipmap.qs_choose_qb_netparam};
            iconNames = new String[]{"核账", "充值", "下载参数"};
        }

        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new XPopQSChoose(getContext(), qsChooseClick, "请选择：", icons, iconNames))
                .show();
    }

    //气表  手持器  充值
    private View.OnClickListener qsChooseClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is unboxed to int, so a view without an Integer tag would fail here.
            int vTg = (int) view.getTag();
            switch (vTg) {
                case R.mipmap.qs_op_qibiao:
                    deviceType = DeviceType.QB;
                    updateUi_choose_device();
                    break;
                case R.mipmap.qs_op_shouchi:
                    deviceType = DeviceType.SCQ;
                    updateUi_choose_device();
                    break;
                case R.mipmap.qs_choose_qb_chongzhi: //(核账、 充值)   -   设置参数
                    optionType = OptionType.Chongzhi;
                    updateUi_choose_option();
                    break;
                case R.mipmap.qs_choose_qb_hezhang:
                    optionType = OptionType.Hezhang;
                    updateUi_choose_option();
                    break;
                case R.mipmap.qs_choose_qb_netparam:
                    optionType = OptionType.NetParam;
                    updateUi_choose_option();
                    break;
            }
        }
    };

    private void addtext(final String content) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The manager is fetched and connected on every resume, with this fragment's listener
        // passed in each time.
        qsHidManager = QsHidManager.getInstance(getContext(), qsHidListener);
        qsHidManager.deviceConnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    QsHidManager qsHidManager;
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Holds the last raw QB reply.
     */
    String readHidData;

    private QsHidListener qsHidListener = new QsHidListener() {
        @Override
        public void onDataReceived(final QsHidEnum hidEnum, final boolean success, final String content) {
            addtext(content);
            String successTip;
            switch (hidEnum) {
                case DATA_RESPONSE_QB_WRITE:
                    // A write ack while NetParam is chosen ends with a toast and sends nothing to
                    // the server.
                    if (optionType == OptionType.NetParam) {
                        XToastUtils.info("写入成功");
                        return;
                    }
                    readHidData = content;
                    // The same server read serves both flows; only the tip text differs by
                    // optionType.
                    successTip = optionType == OptionType.Hezhang ? "气表核账成功" : "气表识别成功";
                    httpHid.httpReadUser(content, DeviceType.QB, successTip);
                    // Saved so the test button can replay this reply later.
                    SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "testhiddata1", content);

                    break;
                case DATA_RESPONSE_SCQ_WRITE:
                    // For SCQ, Hezhang ends at the device ack; any other option sends the reply
                    // for a server read.
                    if (optionType == OptionType.Hezhang) {
                        XToastUtils.success("手持器核账成功");
                        return;
                    }
                    httpHid.httpReadUser(content, DeviceType.SCQ, "手持器识别成功");
                    break;
            }
        }
    };
    ///--------qs device manager end

}
