package com.qs.userapp.activity;

import android.os.Bundle;

import com.qs.userapp.core.BaseActivity;
import com.qs.userapp.fragment.LoginFragment;
import com.qs.userapp.fragment.news.NewsFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.common.HttpCommon;
import com.qs.userapp.utils.MySpUtil;

/**
 * 启动页：获取燃气公司列表，已登录进入首页，否则进入登录页
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new HttpCommon(new HttpCallBack() {
        }).getCompany();
        if (savedInstanceState == null) {
            openPage(MySpUtil.hasLogin() ? NewsFragment.class : LoginFragment.class, null, false);
        }
    }
}
