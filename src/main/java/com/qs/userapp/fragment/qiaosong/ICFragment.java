/*
 * Runs the IC card meter page: it reads a card through a USB HID reader, resolves the card's owner
 * through the server, and then lets the user top up or write the card. Reading alternates between
 * device and HTTP calls: each device response is sent to the server, and each server reply gives
 * the next command to send to the device, with icOpType recording which step is awaited. Raw
 * responses are stored in MMKV so a later write can reuse them. The fee path asks the server for a
 * preview, then opens the pay center with a Bo_PayCenter built from the entered amount.
 */
package com.qs.userapp.fragment.qiaosong;

import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.qs.userapp.http.model.res.Res_IcReadInfo;
import com.qs.userapp.http.model.res.Res_UserBaseInfo;
import com.qs.userapp.http.model.res.Res_YuLan;
import com.qs.userapp.http.user.HttpFee;
import com.qs.userapp.http.user.HttpHid;
import com.qs.userapp.model.bo.Bo_PayCenter;
import com.qs.userapp.utils.MMKVUtils;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.MyStringUtils;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.utils.device.IcOpType;
import com.qs.userapp.utils.device.qshid.QsHidEnum;
import com.qs.userapp.utils.device.qshid.QsHidListener;
import com.qs.userapp.utils.device.qshid.QsHidManager;
import com.qs.userapp.utils.lzy.MyUtil;
import com.qs.userapp.widget.pop.XPopQSChoose;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

@Page(name = "IC卡表")
public class ICFragment extends BaseFragment {

    /**
     * 最小间距
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Argument key; a non-empty value opens the page in write mode and is also saved under
     * "ick_write".
     */
    public static final String KEY_DATA_IC_WRITE="KEY_DATA_IC_WRITE";
    /**
     * Read once when the fragment object is built; its meter id decides whether the card just read
     * may be topped up.
     */
    Res_UserBaseInfo userLogin= MySpUtil.getUserBseInfo();

    Bo_PayCenter bo_payCenter;
    String data_ic_write;
    /**
     * Device replies from the three read steps: the first command reply, the repeat command reply,
     * and the user info read. The first reply is sent along with both later requests.
     */
    String readICData1,readICData2,readICData3;
    @BindView(R.id.tv_usbtestshow)
    TextView tv_show;
    @BindView(R.id.tet_gotofee)
    SuperTextView stv_gotofee;
    UserYuLanFragment userYuLanFragment;
    MeterUserinfoFragment meterUserinfoFragment;
    QsHidManager qsHidManager;
    @BindView(R.id.btn_ic_identify)
    SuperButton btn_identify;
    @BindView(R.id.btn_hw_hezhang)
    SuperButton btn_hezhang;
    @BindView(R.id.btn_gotofee)
    SuperButton btn_gotofee;
    @BindView(R.id.ll_hw_opbtn)
    LinearLayout ll_hw_opbtn;
    @BindView(R.id.ll_goto_fee)
    LinearLayout ll_goto_fee;
    @BindView(R.id.ll_goto_writeic)
    LinearLayout ll_goto_writeic;
    Res_IcReadInfo res_icReadInfo;
    /**
     * Set before each device request so that a DATA_RESPONSE_IC_GETCMD reply can be told apart as
     * the first or the repeat step.
     */
    IcOpType icOpType;
    HttpFee httpFee;
    HttpHid httpHid;

    /**
     * Time of the last identify tap, including ignored taps.
     */
    private long lastClickTime = 0L;
    /**
     * Device half of the read/write chain; each case hands the reply to HttpHid, whose answer
     * comes back through httpCallBack.
     */
    private QsHidListener qsHidListener = new QsHidListener() {
        @Override
        public void onDataReceived(QsHidEnum qsHidEnum, boolean isGetTrue, String data_re) {
            addtext(qsHidEnum.getName() + data_re);
            switch (qsHidEnum) {
                case DATA_RESPONSE_IC_GETCMD: {
                    if (icOpType == IcOpType.GetCmd) {
                        // "ick_hid" keeps the first reply for the write button, which can then
                        // work from a card read earlier.
                        MMKVUtils.put("ick1", data_re);
                        MMKVUtils.put("ick_hid", data_re);
                        readICData1 = data_re;
                        addtext("hid~1：" + readICData1);
                        httpHid.http_Ic_getReadCmd( readICData1,"",IcOpType.GetCmd);
                    } else if (icOpType == IcOpType.ReGetCMD) {
                        MMKVUtils.put("ick2", data_re);
                        readICData2 = data_re;
                        addtext("hid~2：" + readICData2);
                        httpHid.http_Ic_getReadCmd( readICData1,readICData2,IcOpType.ReGetCMD);
                    }
                    break;
                }
                case DATA_RESPONSE_IC_READINFO: {
                    addtext("hid~write："+data_re);
                    MMKVUtils.put("ick-read", data_re);
                    readICData3 = data_re;
                    //用户信息
                    httpHid.http_IC_ReadUser(readICData1,readICData3,IcOpType.GetCmd);
                    break;
                }
                case DATA_RESPONSE_IC_WRITE: {
                    XToastUtils.success("写入完毕！");
                    // Hides the write button after a finished write.
                    btn_hezhang.setVisibility(View.GONE);
                    break;
                }
                default:
                    break;
            }
        }
    };

    StringBuilder stringBuilder = new StringBuilder("");
    private void addtext(String stringin) {
    }

    @Override
    protected TitleBar initTitle() {
        return super.initTitle();
    }


    @Override
    protected void initArgs() {
        Bundle bundle=getArguments();
        // Arguments must be set here, otherwise getString would be called on null.
        data_ic_write=bundle.getString(KEY_DATA_IC_WRITE);
    }

    @Override
    protected void initViews() {
        httpFee=new HttpFee(httpCallBack,this);
        httpHid=new HttpHid(httpCallBack);
        initUserInfo();
        stv_gotofee.getCenterEditText().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Digits only, so the amount can have no decimal point or sign.
        stv_gotofee.getCenterEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        stv_gotofee.getCenterEditText().setHint(MyStringUtils.minFeeHint());

        // Write mode shows only the write section; otherwise only the reader buttons show, and the
        // fee section appears after a card is chosen for recharge.
        if (!StringUtils.isEmpty(data_ic_write)) {//ic卡写入
            updateUi_choose_device_write();
            MMKVUtils.put("ick_write",data_ic_write);
        } else {//用户信息查询与充值
            updateUi_choose_device();
        }
    }

    private void initUserInfo() {
        meterUserinfoFragment= MeterUserinfoFragment.newInstance();
        // Starts with an empty user info panel until a card is read.
        replaceFragment(meterUserinfoFragment,R.id.fg_userinfo);
        // Preview for an amount of "0"; the reply, HTTP_FEE_USERJIETI, fills the tier panel
        // through handleYuLanView.
        httpFee.feeYuLan("0");
    }
    /**
     * Replaces whatever fragment the container held. The change runs later, not at once, and may
     * come from an HTTP callback after the state was saved.
     */
    private void replaceFragment(Fragment fragment, int id) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.replace(id, fragment);
        trans.commitAllowingStateLoss();
    }
    private void handleYuLanView(boolean result, ArrayList<Res_YuLan> res_yuLans) {
        // The result flag is not checked; the list from the reply is shown as it is.
        userYuLanFragment=UserYuLanFragment.newInstance(res_yuLans);
        replaceFragment(userYuLanFragment,R.id.fg_usejieti);
    }
    @SingleClick
    @OnClick({R.id.btn_ic_identify, R.id.btn_hw_hezhang,R.id.btn_gotofee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_gotofee:{
                // The amount is checked locally before any request; only a valid amount reaches
                // feeYuLan_preFee, whose reply leads to gotoFee.
                if(!MyStringUtils.feeValid(stv_gotofee.getCenterEditValue())){
                    XToastUtils.error("小于最小金额");
                    return;
                }
                httpFee.feeYuLan_preFee(stv_gotofee.getCenterEditValue());
                break;
            }
            case R.id.btn_ic_identify: {//读取ic卡
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // A tap less than 1000 ms after the previous tap is dropped but still moves
                // lastClickTime, so steady fast tapping stays blocked. Example: taps at 0, 600,
                // 1400 and 2500 ms give one accepted, two dropped (600 and 800 ms gaps) and one
                // accepted (1100 ms gap).
                if ((currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    return;
                }
                lastClickTime = currentTime;
                qsHidManager = QsHidManager.getInstance(getContext(), qsHidListener);
                qsHidManager.deviceConnect();
                icOpType = IcOpType.GetCmd;
                // An empty argument asks the device for its first command reply, and the chain
                // goes on in qsHidListener.
                qsHidManager.getICCMD("");
                break;
            }
            case R.id.btn_hw_hezhang: {
                qsHidManager = QsHidManager.getInstance(getContext(), qsHidListener);
                qsHidManager.deviceConnect();
                icOpType = IcOpType.Write;
                // Uses the values stored by the last read; the defaults "" and "--" are sent when
                // no read has been stored.
                String writeCMD=MMKVUtils.getString("ick_hid","");
                String readData3=MMKVUtils.getString("ick-read","--");
                httpHid.http_IC_getWriteINfo(writeCMD, readData3);
                break;
            }
        }
    }

    /**
     * Builds the payment order. Usage and amount are fixed at "0" and the read date is today. The
     * fee included by the server is attached only when the preview returned one.
     */
    private void gotoFee(Res_YuLan vo) {
        bo_payCenter =new Bo_PayCenter();
        bo_payCenter.setFeeType(HttpFee.FeeType.IC_CZ);
        bo_payCenter.setFee(stv_gotofee.getCenterEditValue());
        bo_payCenter.setFeeName("燃气充值");
        if (null != vo&&!StringUtils.isEmpty(vo.getOtDrawupfee())) {
            bo_payCenter.setContainFee(vo.getOtDrawupfee());
            bo_payCenter.setContainFeeName("包括代收费");
        }
        bo_payCenter.setUseSumnNmber("0");
        bo_payCenter.setReadDate(MyUtil.GetDate());
        bo_payCenter.setAmount("0");
        Bundle bundle = new Bundle();
        bundle.putSerializable(PayCenterFragment.FEEBO, bo_payCenter);
        openPageNoBack(PayCenterFragment.class, bundle);
    }


    /**
     * Server half of the chain. For the three read steps, a failed result closes the device popup
     * and stops the chain.
     */
    HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void handleHttp(HttpCallBackType httpCallBackType, boolean result, Object data) {

            switch (httpCallBackType) {
                case HTTP_HID_IC_GETREADCMD: {
                    if (!result) {
                        qsHidManager.dismissPopDevice();
                        return;
                    }
                    res_icReadInfo = (Res_IcReadInfo) data;
                    // The server's command is sent to the device, and its reply arrives as
                    // DATA_RESPONSE_IC_READINFO.
                    icOpType=IcOpType.ReadInfo;
                    qsHidManager.getICReadUserInfo( res_icReadInfo.getReadiccommand());
                    addtext("http~1：" + res_icReadInfo.getRepeatread() + "-" + res_icReadInfo.getReadiccommand());
                    break;
                }
                case HTTP_HID_IC_READINFO: {
                    if (!result) {
                        qsHidManager.dismissPopDevice();
                        return;
                    }
                    res_icReadInfo = (Res_IcReadInfo) data;
                    addtext("http~READINFO："  + res_icReadInfo.getBaseno());
                    // Replaces the empty user panel with the owner decoded from the card.
                    meterUserinfoFragment= MeterUserinfoFragment.newInstance(MeterUserinfoFragment.convertVo(res_icReadInfo));
                    replaceFragment(meterUserinfoFragment,R.id.fg_userinfo);
                    // Only a card whose meter id equals the logged-in user's can go on to the
                    // choose popup.
                    if (userLogin.getMeterid().equals(res_icReadInfo.getMeterid())) {
                        showPopChongZhichoose();
                    }else {
                        XToastUtils.error("与登录用户不一致，无法进行充值",Toast.LENGTH_LONG);
                    }
                    break;
                }
                case HTTP_HID_IC_GETREADCMD_RE: {
                    if (!result) {
                        qsHidManager.dismissPopDevice();
                        return;
                    }
                    res_icReadInfo = (Res_IcReadInfo) data;
                    // The server needs another device read; the new reply comes back with ReGetCMD
                    // and is sent with the first one.
                    icOpType=IcOpType.ReGetCMD;
                    qsHidManager.getICCMD(res_icReadInfo.getReadiccommand());
                    addtext("http~2：" + res_icReadInfo.getRepeatread() + "-" + res_icReadInfo.getReadiccommand());
                    break;
                }
                case HTTP_FEE_USERJIETI: {
                    ArrayList<Res_YuLan> jiaofeixinxi = (ArrayList<Res_YuLan>) data;
                    handleYuLanView(result, jiaofeixinxi);
                    break;
                }
                case HTTP_FEE_PREFEE_JIETI: {//提交燃气费
                    Res_YuLan res_fee = (Res_YuLan) data;
                    // Opens the pay center with the preview returned for the entered amount.
                    gotoFee(res_fee);
                    break;
                }

                case HTTP_HID_IC_WRITEINFO: {
                    res_icReadInfo = (Res_IcReadInfo) data;
                    // Sends the server's write data to the card; completion arrives as
                    // DATA_RESPONSE_IC_WRITE.
                    qsHidManager.getICWriteNormalData(res_icReadInfo.getIcwritedata());
                    break;
                }
                default:
                    break;
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Reconnects on each resume and passes this fragment's listener again, so replies reach
        // this page after it returns to the foreground.
        qsHidManager = QsHidManager.getInstance(getContext(), qsHidListener);
        qsHidManager.deviceConnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_icfee;
    }

    /**
     * Reader mode: only the identify/write buttons are shown.
     */
    private void updateUi_choose_device() {
        ll_hw_opbtn.setVisibility(View.VISIBLE);
        ll_goto_fee.setVisibility(View.GONE);
        ll_goto_writeic.setVisibility(View.GONE);
    }
    private void updateUi_choose_device_write(){
        ll_hw_opbtn.setVisibility(View.GONE);
        ll_goto_fee.setVisibility(View.GONE);
        ll_goto_writeic.setVisibility(View.VISIBLE);
    }


    private void showPopChongZhichoose() {
        // Each icon id also serves as the tag that qsChooseClick switches on, so ICON order must
        // match TITLES.
        final int[] ICON = new int[]{R.mipmap.qs_choose_qb_hezhang, R.mipmap.qs_choose_qb_chongzhi};
        final String[] TITLES = new String[]{"写卡", "充值"};
        // The popup can be closed only by choosing, not by an outside tap or the back key.
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new XPopQSChoose(this.getContext(), qsChooseClick, "请选择：", ICON, TITLES))
                .show();
    }

    private View.OnClickListener qsChooseClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the icon resource id of the chosen item.
            int viewTagId = (int) view.getTag();
            switch (viewTagId) {
                // Recharge shows the fee section; for one kind of meter, matched by name, a notice
                // about a single write after recharge is shown first.
                case R.mipmap.qs_choose_qb_chongzhi: {
                    ll_hw_opbtn.setVisibility(View.GONE);
                    ll_goto_fee.setVisibility(View.VISIBLE);
                    ll_goto_writeic.setVisibility(View.GONE);
                    if (res_icReadInfo.getMetername().contains("先锋")) {
                        new XPopup.Builder(getContext()).asConfirm("提示：", "由于先锋IC卡的特殊性，您只能在手机上充值后有一次写卡操作，请注意！！如果写卡失败或者其他问题请到燃气公司营业厅处理。充值后请在此处进行写卡！", null).show();
                    }
                    break;
                }
                // Writing normally shows the write section, but the two meter kinds matched by
                // name or model get the one-write notice and are moved to the fee section instead.
                case R.mipmap.qs_choose_qb_hezhang: {
                    ll_hw_opbtn.setVisibility(View.GONE);
                    ll_goto_fee.setVisibility(View.GONE);
                    ll_goto_writeic.setVisibility(View.VISIBLE);
                    if (res_icReadInfo.getMetername().contains("先锋")) {
                        new XPopup.Builder(getContext()).asConfirm("提示：", "由于先锋IC卡表的特殊性，您只能在手机上充值后有一次写卡操作，请注意！！如果写卡失败或者其他问题请到燃气公司营业厅处理。充值后请在此处进行写卡！", null).show();
                        ll_hw_opbtn.setVisibility(View.GONE);
                        ll_goto_fee.setVisibility(View.VISIBLE);
                        ll_goto_writeic.setVisibility(View.GONE);
                    } else if (res_icReadInfo.getModel().contains("HLQL")){
                        new XPopup.Builder(getContext()).asConfirm("提示：", "由于海力计量IC卡表的特殊性，您只能在手机上充值后有一次写卡操作，请注意！！如果写卡失败或者其他问题请到燃气公司营业厅处理。充值后请在此处进行写卡！", null).show();
                        ll_hw_opbtn.setVisibility(View.GONE);
                        ll_goto_fee.setVisibility(View.VISIBLE);
                        ll_goto_writeic.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    };


}
