/*
 * Runs the login screen. It builds province and gas-company name lists from stored preferences,
 * lets the user pick a company, fetches that company's config, and logs in by user account or
 * meter number. loadData and onViewClicked pass through AspectJ aspects: loadData's body runs
 * under the IOThread aspect and fills options1Items and options2Items before setting mHasLoaded,
 * and clicks go through the SingleClick aspect before reaching the real switch. Network replies
 * come back to httpCallBack. A company-config reply refreshes the company name, logo, hint and
 * update check. A successful login stores the credentials and user info and then opens
 * MainActivity.
 */
package com.qs.userapp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qs.userapp.R;
import com.qs.userapp.activity.MainActivity;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.common.HttpCommon;
import com.qs.userapp.http.model.res.Res_CompanyConfig;
import com.qs.userapp.http.model.res.Res_CompanyInfo;
import com.qs.userapp.http.model.res.Res_ProviceCompany;
import com.qs.userapp.http.model.res.Res_UserBaseInfo;
import com.qs.userapp.model.bo.Bo_LoginUserInfo;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.PrivacyUtils;
import com.qs.userapp.utils.SettingUtils;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.utils.sdkinit.XUpdateInit;
import com.qs.userapp.widget.IconFontView;
import com.xuexiang.xaop.annotation.IOThread;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.IOThreadAspectJ;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.imageview.strategy.ILoadListener;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Registered as an XPage page with no transition animation.
 */
@Page(anim = CoreAnim.none)
public class LoginFragment extends BaseFragment {
    // AspectJ 织入所需的注解缓存与连接点
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    Context mContext;

    @BindView(R.id.et_user_Company)
    MaterialEditText et_user_company;
    @BindView(R.id.et_user_LoginId)
    MaterialEditText et_user_loginId;
    @BindView(R.id.et_user_Psw)
    MaterialEditText et_user_psw;

    @BindView(R.id.if_userInfo)
    IconFontView if_user_info;  //默认用户标识，切换后为气表标识

    @BindView(R.id.tv_fragment_login_hint)
    TextView tv_hint;           // info 显示
    @BindView(R.id.iv_companyLogo)
    RadiusImageView iv_companyLogo;

    @BindView(R.id.rb_login_yonghuxieyi)
    RadioButton rb_login_yonghuxieyi; //协议选择

    //切换账户：用户账户或者表计编号
    @BindView(R.id.tv_changeUserInfo)
    XUIAlphaTextView tv_change_userId;

    /**
     * Prefix put in front of the typed login id. It is empty in user-account mode and "b" in meter
     * mode, and the tv_changeUserInfo click toggles between the two.
     */
    private String idType = "";

    private CountDownButtonHelper mCountDownHelper;


    /**
     * Written by loadData's body on the aspect's thread and read by showPickerView on the UI
     * thread. volatile makes the flag visible across threads, and it is set only after both option
     * lists are filled.
     */
    private volatile boolean mHasLoaded;
    /**
     * Index i of options1Items is the name of province i of proviceCompanyList. Index i of
     * options2Items holds that province's company names in the same order, so picker positions map
     * straight back into proviceCompanyList.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();

    List<Res_ProviceCompany> proviceCompanyList;
    private HttpCommon httpCommon;
    HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void handleHttp(HttpCallBackType type, boolean isSuccess, Object data) {
            switch (type) {
                case HTTP_NM_DOWNCOMPANYCONFIG:
                    // A failed config request still refreshes the screen when a province list is
                    // already stored, so a stored company and config can be shown offline.
                    if (isSuccess || MySpUtil.getProviceCompanyList().size() != 0) {
                        updateAppCom();
                    } else {
                        ToastUtils.toast("无法获取燃气公司信息~");
                    }
                    break;
                case HTTP_NM_USERLOGIN:
                    if (isSuccess) {
                        // This case expects the login reply data to be a Res_UserBaseInfo.
                        Res_UserBaseInfo res_userBaseInfo = (Res_UserBaseInfo) data;
                        // 保存用户登录信息
                        Bo_LoginUserInfo loginUserInfo = new Bo_LoginUserInfo(res_userBaseInfo.getMeterid(), et_user_psw.getEditValue());
                        MySpUtil.setLoginUserInfo(loginUserInfo);
                        MySpUtil.setUserBseInfo(res_userBaseInfo);
                        // A failed login falls through with no action here.
                        onLoginSuccess();
                    }
                    break;

            }
        }
    };

    static {
        // The static join-point parts must exist before any loadData or onViewClicked call builds
        // a join point from them.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Describes the two advised methods once per class, so each call only has to create a
        // fresh JoinPoint from these static parts.
        Factory factory = new Factory("LoginFragment.java", LoginFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "loadData", "com.qs.userapp.fragment.LoginFragment", "", "", "", "void"),
                159);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.qs.userapp.fragment.LoginFragment",
                        "android.view.View", "view", "", "void"), 183);
    }

    @Override
    protected void initPage() {
        super.initPage();
        mContext = getContext();
        // Restores the agreement checkbox from the stored login-agreement setting.
        rb_login_yonghuxieyi.setChecked(SettingUtils.isAgreePrivacy_Login());
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("");
        titleBar.setLeftImageDrawable(ResUtils.getVectorDrawable(getContext(), R.drawable.ic_login_close));
        return titleBar;
    }

    @Override
    protected void initViews() {
        // Shows the privacy dialog until the user agrees once; agreeing stores the flag, so later
        // visits skip it.
        if (!SettingUtils.isAgreePrivacy()) {
            PrivacyUtils.showPrivacyDialog(getContext(), (dialog, which) -> {
                dialog.dismiss();
                SettingUtils.setIsAgreePrivacy(true);
            });
        }
    }

    @Override
    protected void initArgs() {
        // httpCommon must exist before the config request below and before any login click,
        // because both call it.
        httpCommon = new HttpCommon(httpCallBack);

        // 耗时操作：在子线程中解析省份及燃气公司数据
        loadData();

        // 如果已选择过公司，更新公司配置
        Res_CompanyInfo companyInfo = MySpUtil.getCompanyInfo();
        MySpUtil.getCompanyConfig();
        // Only a stored company with a non-empty name triggers a config refresh. The reply goes to
        // httpCallBack, which calls updateAppCom.
        if(companyInfo!=null && !StringUtils.isEmpty(companyInfo.getComName())) httpCommon.getCompanyConfig(companyInfo.getConfigUrl());
    }

    // 通过 IOThread 切面在子线程执行 loadData_aroundBody0
    @IOThread
    private void loadData() {
        try {
            // Builds this call's join point and hands the closure to the IOThread aspect, which
            // runs loadData_aroundBody0. Since the body may run on another thread, code that reads
            // the lists checks mHasLoaded instead of assuming they are ready.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            IOThreadAspectJ aspect = IOThreadAspectJ.aspectOf();
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint closure = new LoginFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The annotation is looked up by reflection only on the first call and then cached in
            // ajc$anno$0.
            if (annotation == null) {
                annotation = LoginFragment.class.getDeclaredMethod("loadData").getAnnotation(IOThread.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(closure, (IOThread) annotation);
        } catch (Throwable throwable) {
            // Lets any Throwable from the aspect, checked or not, leave this method unchanged.
            throw rethrow$(throwable);
        }
    }

    /**
     * Static, so it works on the passed fragment. Each run appends to the option lists rather than
     * replacing them.
     */
    static final void loadData_aroundBody0(LoginFragment fragment, JoinPoint joinPoint) {
        fragment.proviceCompanyList = MySpUtil.getProviceCompanyList();
        // With no stored list, mHasLoaded stays false and the picker keeps reporting that data is
        // loading.
        if(fragment.proviceCompanyList == null) return;
        for (Res_ProviceCompany item : fragment.proviceCompanyList) {
            fragment.options1Items.add(item.getProvince());
            List<String> companyList = new ArrayList<>();
            for(Res_CompanyInfo company : item.getCompanyInfoList()){
                companyList.add(company.getComName());
            }
            fragment.options2Items.add(companyList);
        }
        fragment.mHasLoaded = true;
    }

    // 通过 SingleClick 切面防止重复点击，再执行 onViewClicked_aroundBody2
    @SingleClick
    @OnClick({R.id.btn_login, R.id.tv_changeUserInfo, R.id.btn_get_userPsw_info, R.id.tv_update_password, R.id.btn_selectCompany, R.id.tv_user_protocol, R.id.tv_privacy_protocol})
    public void onViewClicked(View view) {
        try {
            // Same pattern as loadData, but here the SingleClick aspect decides whether this click
            // reaches onViewClicked_aroundBody2. The annotation is cached in ajc$anno$1 after the
            // first lookup.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] args = {this, view, joinPoint};
            ProceedingJoinPoint closure = new LoginFragment$AjcClosure3(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = LoginFragment.class.getDeclaredMethod("onViewClicked", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$1 = annotation;
            }
            aspect.aroundJoinPoint(closure, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Dispatches on the clicked view's id. Ids not listed in the switch do nothing.
     */
    static final void onViewClicked_aroundBody2(LoginFragment fragment, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.tv_privacy_protocol:
                PrivacyUtils.goWeb(fragment.getContext());
                break;
            case R.id.tv_user_protocol:
                PrivacyUtils.goWeb(fragment.getContext());
                break;
            case R.id.tv_update_password:
                    fragment.openNewPage("修改用户密码");

                break;
            case R.id.btn_selectCompany:
                // Refuses to open the picker when no province was loaded, for example when no list
                // is stored.
                if (fragment.options1Items==null || fragment.options1Items.size()==0) {
                    XToastUtils.warning("无法获取燃气公司列表");
                    return;
                }
                fragment.showPickerView(false);
                break;
            case R.id.btn_login:
                // Login checks run in this order: agreement checkbox, then company, then id and
                // password. The first failing check stops the request.
                if (!fragment.rb_login_yonghuxieyi.isChecked()) {
                    XToastUtils.warning("请阅读于同意下方 用户协议");
                    return;
                }

                // An empty company field opens the company picker instead of sending a login
                // request.
                if(StringUtils.isEmpty(fragment.et_user_company.getText().toString())){
                    //弹出选择公司
                    if (fragment.options1Items==null || fragment.options1Items.size()==0) {
                        XToastUtils.warning("无法获取燃气公司列表");
                        return;
                    }
                    fragment.showPickerView(false);
                    return;
                }


                if (StringUtils.isEmpty(fragment.et_user_loginId.getText().toString()) ||
                        StringUtils.isEmpty(fragment.et_user_psw.getText().toString())) {
                    XToastUtils.warning("请输入 账户和密码");
                } else {
                    // The id sent is idType plus the typed value. For example, 123 is sent as
                    // "b123" in meter mode and as "123" in user mode.
                    fragment.httpCommon.userLogin(fragment.idType+fragment.et_user_loginId.getEditValue(), fragment.et_user_psw.getEditValue());
                }
                break;
            case R.id.tv_changeUserInfo:
                // An empty idType means user mode is active, so this switches the hint, icon and
                // link text to meter mode and sets "b". The else branch restores user mode.
                if(StringUtils.isEmpty(fragment.idType)) {
                    fragment.et_user_loginId.setHint(R.string.login_useBaseNo_hint);
                    fragment.et_user_loginId.setFloatingLabelText(fragment.getResources().getString(R.string.login_useBaseNo_hint));
                    fragment.if_user_info.setText(R.string.if_qibiao);
                    fragment.tv_change_userId.setText(R.string.login_useMeterId);
                    fragment.idType = "b";
                }else{
                    fragment.et_user_loginId.setHint(R.string.login_useMeterId_hint);
                    fragment.et_user_loginId.setFloatingLabelText(fragment.getResources().getString(R.string.login_useMeterId_hint));
                    fragment.if_user_info.setText(R.string.if_user);
                    fragment.tv_change_userId.setText(R.string.login_useBaseNo);
                    fragment.idType ="";
                }
                break;
        }
    }

    private void getVerifyCode(String mobile) {
        XToastUtils.warning("只是演示，验证码请随便输");
        mCountDownHelper.start();
    }

    private void loginByVerifyCode(String mobile, String verifyCode) {
        onLoginSuccess();
    }

    private void onLoginSuccess() {
        // Closes this page before MainActivity starts.
        popToBack();
        ActivityUtils.startActivity(MainActivity.class);
    }

    /**
     * 显示省份及燃气公司选择
     */
    private void showPickerView(boolean isDailog) {// 弹出选择器
        // mHasLoaded guards against opening the picker while loadData's body is still filling the
        // lists it indexes.
        if (!mHasLoaded) {
            XToastUtils.toast("数据加载中...");
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), (v, options1, options2, options3) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1Items.get(options1)
                    + "-" + options2Items.get(options1).get(options2);
            // options1 and options2 index proviceCompanyList and its company list directly. This
            // works because loadData built the name lists in the same order; for example,
            // positions 1 and 0 pick the first company of the second province.
            Res_CompanyInfo companyInfo = proviceCompanyList.get(options1).getCompanyInfoList().get(options2);
            // The config reply is handled by httpCallBack, whose updateAppCom reads the company
            // back through MySpUtil.getCompanyInfo, so it relies on setCompanyInfo below.
            httpCommon.getCompanyConfig(companyInfo.getConfigUrl());
            MySpUtil.setCompanyInfo(companyInfo);

            XToastUtils.toast(tx);
            return false;
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .isDialog(isDailog)
                .build();

        // Two-level picker: the first column shows provinces, and the second shows options2Items
        // at the chosen province's index.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Shows the stored company's name. When a company config is stored, it also loads the logo,
     * sets the login hint and checks for an app update at the config's version URL.
     */
    private void updateAppCom(){
        // 更新公司名称
        et_user_company.setText(MySpUtil.getCompanyInfo().getComName());
        // 更新公司图标
        Res_CompanyConfig companyConfig = MySpUtil.getCompanyConfig();
        MySpUtil.updateAppConfig();

        //LOGO 加载；  info 显示
        if(companyConfig!=null){
        //加载进度框
        getProgressLoader("加载中...").showLoading();

        // The progress loader shown above is dismissed on both a successful and a failed logo
        // load, so it does not stay on screen.
        ImageLoader.get().loadImage(iv_companyLogo,companyConfig.getLogoPath(),DiskCacheStrategyEnum.ALL,new ILoadListener() {
                @Override
                public void onLoadSuccess() {
                    getProgressLoader().dismissLoading();
                }

                @Override
                public void onLoadFailed(Throwable e) {
                    getProgressLoader().dismissLoading();
                }
            });

        // The login hint text comes from the company config's memo.
        tv_hint.setText(companyConfig.getLoginMemo());

        //应用程序更新；输入其版本弹窗
        XUpdateInit.checkUpdate(getContext(),companyConfig.getAppVersionUrl());
        }
    }



    @Override
    public void onDestroyView() {
        // Checked for null because the countdown helper may never have been created.
        if (mCountDownHelper != null) {
            mCountDownHelper.recycle();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T throws the original Throwable as is while Java treats it as
        // unchecked. The RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
