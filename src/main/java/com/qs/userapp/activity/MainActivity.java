/*
 * Chooses the first screen. It always asks the server for the gas company list. It then shows the
 * login page when no one is logged in, or the home layout with its tab bar when someone is. On a
 * first run with no saved company list, the login page opens from the list request's callback
 * instead of at once. The tab bar is hidden whenever the fragment back stack is not empty.
 */
package com.qs.userapp.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.qs.userapp.R;
import com.qs.userapp.core.BaseActivity;
import com.qs.userapp.fragment.LoginFragment;
import com.qs.userapp.fragment.SettingsFragment;
import com.qs.userapp.fragment.news.NewsFragment;
import com.qs.userapp.fragment.trending.TrendingFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.common.HttpCommon;
import com.qs.userapp.utils.MySpUtil;

/**
 * 启动页：获取燃气公司列表，未登录进入登录页；
 * 已登录进入首页，底部栏切换首页、动态并进入设置，打开其他页面时隐藏底部栏
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 登录页只读取已保存的公司列表：新用户（没有列表）在列表取到后再打开登录页
        boolean waitForList = savedInstanceState == null && MySpUtil.getProviceCompanyList().isEmpty()
                && !MySpUtil.hasLogin();
        // The callback opens the login page for any result, success or failure, so a failed
        // request still leads there; isDestroyed drops a reply that arrives after the activity is
        // gone.
        new HttpCommon(new HttpCallBack() {
            @Override
            public void handleHttp(HttpCallBackType type, boolean success, Object result) {
                if (waitForList && !isDestroyed()) {
                    openPage(LoginFragment.class, null, false);
                }
            }
        }).getCompany();
        if (!MySpUtil.hasLogin()) {
            // A non-null savedInstanceState means the FragmentManager restores the previous page
            // itself, so opening another here would add a duplicate.
            if (savedInstanceState == null && !waitForList) {
                openPage(LoginFragment.class, null, false);
            }
            return;
        }
        // Replaces the container layout set by BaseActivity; openPage then needs
        // R.id.fragment_container inside activity_home.
        setContentView(R.layout.activity_home);
        View tabs = findViewById(R.id.ll_tabs);
        findViewById(R.id.tab_news).setOnClickListener(v -> openPage(NewsFragment.class, null, false));
        findViewById(R.id.tab_trending).setOnClickListener(v -> openPage(TrendingFragment.class, null, false));
        // Settings is pushed onto the back stack while the two tabs replace, so the listener below
        // hides the tabs until settings is popped.
        findViewById(R.id.tab_settings).setOnClickListener(v -> openPage(SettingsFragment.class, null, true));
        FragmentManager manager = getSupportFragmentManager();
        manager.addOnBackStackChangedListener(() ->
                tabs.setVisibility(manager.getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
        if (savedInstanceState == null) {
            openPage(NewsFragment.class, null, false);
        }
    }
}
