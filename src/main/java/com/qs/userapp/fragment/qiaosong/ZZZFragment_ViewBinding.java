/*
 * Attaches debouncing click listeners to btn_savebaozhuang and btn_saveimage in the given view
 * tree. Each listener forwards the clicked view to ZZZFragment.onViewClicked. No fragment fields
 * are assigned, so the two button views are kept here only so unbind can detach their listeners. A
 * second unbind throws because target has already been cleared.
 */
package com.qs.userapp.fragment.qiaosong;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.userapp.R;

public class ZZZFragment_ViewBinding implements Unbinder {
  private ZZZFragment target;

  private View btnSavebaozhuangView;

  private View btnSaveimageView;

  public ZZZFragment_ViewBinding(final ZZZFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_savebaozhuang, "method 'onViewClicked'");
    btnSavebaozhuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_saveimage, "method 'onViewClicked'");
    btnSaveimageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    target = null;

    btnSavebaozhuangView.setOnClickListener(null);
    btnSavebaozhuangView = null;
    btnSaveimageView.setOnClickListener(null);
    btnSaveimageView = null;
  }
}
