/*
 * Binds PayRecordFragment's tab strip and view pager by id to its fields, failing at once if
 * either view is missing or of the wrong type. unbind clears both fields again.
 */
package com.qs.userapp.fragment.qiaosong;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qs.userapp.R;

public class PayRecordFragment_ViewBinding implements Unbinder {
  private PayRecordFragment target;

  public PayRecordFragment_ViewBinding(PayRecordFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'mTabLayout'", TabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PayRecordFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mContentViewPager = null;
  }
}
