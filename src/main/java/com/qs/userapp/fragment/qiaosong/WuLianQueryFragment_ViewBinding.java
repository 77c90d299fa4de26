/*
 * Connects a WuLianQueryFragment to its inflated view tree and later disconnects it. The
 * constructor looks up each required view by id in source, casts it to the field's type and
 * assigns it to the target; the two buttons also get a debouncing click listener that forwards to
 * target.onViewClicked. The button views are kept here so unbind can detach their listeners.
 * unbind can run only once, because a second call finds target already cleared and throws
 * IllegalStateException.
 */
package com.qs.userapp.fragment.qiaosong;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.userapp.R;
import com.qs.userapp.widget.NormalShowInfo;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class WuLianQueryFragment_ViewBinding implements Unbinder {
  private WuLianQueryFragment target;

  private View btnGotofeeView;

  private View btnTestView;

  public WuLianQueryFragment_ViewBinding(final WuLianQueryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id; the quoted description
    // names the field in that error.
    target.ll_goto_fee = Utils.findRequiredViewAsType(source, R.id.ll_goto_fee, "field 'll_goto_fee'", LinearLayout.class);
    target.stv_gotofee = Utils.findRequiredViewAsType(source, R.id.tet_gotofee, "field 'stv_gotofee'", SuperTextView.class);
    // The button is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and kept as the listener holder.
    view = Utils.findRequiredView(source, R.id.btn_gotofee, "field 'btn_gotofee' and method 'onViewClicked'");
    target.btn_gotofee = Utils.castView(view, R.id.btn_gotofee, "field 'btn_gotofee'", SuperButton.class);
    btnGotofeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normalShowInfo = Utils.findRequiredViewAsType(source, R.id.nsi_pubiaofee_otherinfo, "field 'normalShowInfo'", NormalShowInfo.class);
    // btn_test has no field on the fragment; only its listener is bound, so btnTestView is the
    // only reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'onViewClicked'");
    btnTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before this.target is cleared, so the fragment's fields can
    // still be nulled below.
    WuLianQueryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_goto_fee = null;
    target.stv_gotofee = null;
    target.btn_gotofee = null;
    target.normalShowInfo = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    btnGotofeeView.setOnClickListener(null);
    btnGotofeeView = null;
    btnTestView.setOnClickListener(null);
    btnTestView = null;
  }
}
