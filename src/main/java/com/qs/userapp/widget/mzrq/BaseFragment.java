/*
 * Base fragment that caches the host activity in onCreate, inflates the layout id a subclass
 * supplies, binds its annotated views with ButterKnife and then calls the subclass's initView. The
 * binding is released in onDestroyView. Subclasses can rely on mContext, mActivity and mParentView
 * being set before initView runs.
 */
package com.qs.userapp.widget.mzrq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    protected Fragment mFragment;

    protected View mParentView;

    protected Unbinder mBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mActivity = getActivity();
        mFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout params of the layout's root element are not
        // resolved against the container.
        mParentView = inflater.inflate(getParentViewId(), null);
        mBinder = ButterKnife.bind(this, mParentView);
        initView();
        return mParentView;
    }

    @Override
    public void onDestroyView() {
        if (mBinder != null) {
            mBinder.unbind();
        }
        super.onDestroyView();
    }

    //设置parentView的ID
    protected abstract int getParentViewId();

    //改方法负责配置控件
    protected abstract void initView();
}
