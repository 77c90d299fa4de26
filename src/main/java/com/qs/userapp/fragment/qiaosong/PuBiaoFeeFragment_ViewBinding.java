/*
 * Binds PuBiaoFeeFragment's pay area, amount field, pay button and info panel by id. Clicks on the
 * pay button and on btn_test go to onViewClicked through debouncing listeners. The two clickable
 * views are kept so that unbind can detach their listeners after clearing the fields.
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

public class PuBiaoFeeFragment_ViewBinding implements Unbinder {
  private PuBiaoFeeFragment target;

  /**
   * Held only so that unbind can remove its listener.
   */
  private View btnGotoFeeView;

  private View btnTestView;

  public PuBiaoFeeFragment_ViewBinding(final PuBiaoFeeFragment target, View source) {
    this.target = target;

    View view;
    target.ll_goto_fee = Utils.findRequiredViewAsType(source, R.id.ll_goto_fee, "field 'll_goto_fee'", LinearLayout.class);
    target.stv_gotofee = Utils.findRequiredViewAsType(source, R.id.tet_gotofee, "field 'stv_gotofee'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gotofee, "field 'btn_gotofee' and method 'onViewClicked'");
    target.btn_gotofee = Utils.castView(view, R.id.btn_gotofee, "field 'btn_gotofee'", SuperButton.class);
    btnGotoFeeView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, before
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normalShowInfo = Utils.findRequiredViewAsType(source, R.id.nsi_pubiaofee_otherinfo, "field 'normalShowInfo'", NormalShowInfo.class);
    // btn_test gets a listener but no field, so the fragment holds no reference to this view.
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
    PuBiaoFeeFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_goto_fee = null;
    target.stv_gotofee = null;
    target.btn_gotofee = null;
    target.normalShowInfo = null;

    btnGotoFeeView.setOnClickListener(null);
    btnGotoFeeView = null;
    btnTestView.setOnClickListener(null);
    btnTestView = null;
  }
}
