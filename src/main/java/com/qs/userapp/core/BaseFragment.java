/*
 * Builds each page's view the same way: a vertical root holding an optional title bar above the
 * inflated layout, with ButterKnife binding the layout's fields. onCreateView calls initArgs,
 * inflates and binds, then runs initPage, initViews and initListeners in that order, so values
 * read in initArgs are ready when the views are filled. It also wraps the activity's page
 * navigation and keeps one progress loader. onDestroyView dismisses that loader and clears the
 * bindings.
 */
package com.qs.userapp.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.xuexiang.xhttp2.subsciber.ProgressDialogLoader;
import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：initArgs -> 绑定视图 -> initPage(标题栏) -> initViews -> initListeners
 */
public abstract class BaseFragment extends Fragment {

    private LinearLayout mRootView;
    private Unbinder mUnbinder;
    private IProgressLoader mProgressLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initArgs();
        mRootView = new LinearLayout(getContext());
        mRootView.setOrientation(LinearLayout.VERTICAL);
        View content = inflater.inflate(getLayoutId(), mRootView, false);
        // Height 0 with weight 1 makes the content fill whatever space the title bar leaves.
        mRootView.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Only the content view is bound, so @BindView ids must belong to the page layout, not to
        // the title bar.
        mUnbinder = ButterKnife.bind(this, content);
        initPage();
        initViews();
        initListeners();
        return mRootView;
    }

    /**
     * 布局的资源id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化参数
     */
    protected void initArgs() {
    }

    /**
     * 初始化页面（标题栏）
     */
    protected void initPage() {
        TitleBar titleBar = initTitle();
        if (titleBar != null) {
            // Index 0 places the title bar above the content that was added first.
            mRootView.addView(titleBar, 0);
        }
    }

    /**
     * 标题栏，返回null则不显示
     */
    protected TitleBar initTitle() {
        return new TitleBar(getContext())
                .setTitle(PageConfig.getName(getClass()))
                .setLeftClickListener(v -> popToBack());
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化监听
     */
    protected void initListeners() {
    }

    /**
     * 按名称打开新页面
     */
    public void openNewPage(String pageName) {
        ((BaseActivity) getActivity()).openPage(pageName, null);
    }

    /**
     * 打开新页面并关闭当前页面
     */
    public void openPageNoBack(Class<?> page, Bundle bundle) {
        BaseActivity activity = (BaseActivity) getActivity();
        // Pops the current page only when it sits on the back stack; a root page placed with
        // replace stays underneath the new one.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
        activity.openPage(page, bundle, true);
    }

    /**
     * 返回上一页
     */
    public void popToBack() {
        ((BaseActivity) getActivity()).popPage();
    }

    public IProgressLoader getProgressLoader() {
        return getProgressLoader("加载中...");
    }

    public IProgressLoader getProgressLoader(String message) {
        // A loader that is still showing is reused and keeps its old message; otherwise a new one
        // is made with this message.
        if (mProgressLoader == null || !mProgressLoader.isLoading()) {
            mProgressLoader = new ProgressDialogLoader(getContext(), message);
        }
        return mProgressLoader;
    }

    @Override
    public void onDestroyView() {
        if (mProgressLoader != null) {
            mProgressLoader.dismissLoading();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
