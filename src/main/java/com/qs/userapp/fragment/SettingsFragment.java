/*
 * Wires up the settings menu. The privacy row opens the policy page and the about row opens the
 * page registered as 关于. Change-account and logout both clear the login and restart the launcher
 * activity.
 */
package com.qs.userapp.fragment;

import android.view.View;

import butterknife.BindView;

import com.qs.userapp.R;
import com.qs.userapp.activity.MainActivity;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.PrivacyUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.app.ActivityUtils;

/**
 * 设置：隐私政策、关于、切换账号、退出登录（通用设置、消息推送、帮助暂无内容）
 */
@Page(name = "设置")
public class SettingsFragment extends BaseFragment {

    @BindView(R.id.menu_common)
    SuperTextView menuCommon;
    @BindView(R.id.menu_privacy)
    SuperTextView menuPrivacy;
    @BindView(R.id.menu_push)
    SuperTextView menuPush;
    @BindView(R.id.menu_helper)
    SuperTextView menuHelper;
    @BindView(R.id.menu_change_account)
    SuperTextView menuChangeAccount;
    @BindView(R.id.menu_logout)
    SuperTextView menuLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        menuPrivacy.setOnClickListener(v -> PrivacyUtils.goWeb(getContext()));
        ((View) menuLogout.getParent()).findViewById(R.id.menu_about)
                .setOnClickListener(v -> openNewPage("关于"));
        menuChangeAccount.setOnClickListener(v -> logout());
        menuLogout.setOnClickListener(v -> logout());
    }

    /**
     * 清除登录信息，重新打开启动页（进入登录页）
     */
    private void logout() {
        MySpUtil.cleanLogin();
        // The new MainActivity starts with no saved state and, with the login cleared, shows the
        // login page.
        getActivity().finish();
        ActivityUtils.startActivity(MainActivity.class);
    }
}
