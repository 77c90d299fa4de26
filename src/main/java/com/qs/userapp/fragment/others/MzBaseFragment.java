/*
 * Base fragment that inflates the layout named by getParentViewId, binds its annotated fields with
 * ButterKnife, lets the subclass fill the views through initView, and unbinds when the view is
 * destroyed.
 */
package com.qs.userapp.fragment.others;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class MzBaseFragment extends Fragment{

    /**
     * Taken from getActivity in onCreate, so it is null before then.
     */
    protected Context mContext;

    @Nullable
    protected View mParentView;
    /**
     * 需要调用ButterKnife.bind方法后才能获取
     */
    @Nullable
    protected Unbinder mBinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with no parent; the result is both bound here and returned as this fragment's
        // view.
        mParentView = inflater.inflate(getParentViewId(), null);
        mBinder = ButterKnife.bind(this, mParentView);

        // Runs after binding so the subclass sees its bound fields already set.
        initView();

        return mParentView;
    }

    @Override
    public void onDestroyView() {
        // Null if onCreateView never reached the bind step.
        if (mBinder != null) {
            mBinder.unbind();
        }

        super.onDestroyView();
    }

    /**
     * 获取父layout视图id，用于加载到Fragment中显示
     */
    protected abstract int getParentViewId();

    /**
     * 初始化视图
     */
    protected abstract void initView();

}
