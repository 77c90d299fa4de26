/*
 * Binds the payment-result screen's views into a PayCompleteFragment and releases them later. The
 * constructor finds the result text and three SuperTextView rows by id, then wires the OK button
 * to the fragment's onViewClicked through a debouncing listener. unbind may run only once; it
 * nulls those fields and detaches the listener.
 */
package com.qs.userapp.fragment.qiaosong;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.userapp.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class PayCompleteFragment_ViewBinding implements Unbinder {
  private PayCompleteFragment target;

  /**
   * Holds the OK button so unbind can remove its click listener; the numeric name is kept as it
   * stands.
   */
  private View view2131297280;

  public PayCompleteFragment_ViewBinding(final PayCompleteFragment target, View source) {
    this.target = target;

    View view;
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_paycomplete_result, "field 'tv_result'", TextView.class);
    target.stv_fee = Utils.findRequiredViewAsType(source, R.id.stv_paycomplete_fee, "field 'stv_fee'", SuperTextView.class);
    target.stv_type = Utils.findRequiredViewAsType(source, R.id.stv_paycomplete_type, "field 'stv_type'", SuperTextView.class);
    target.stv_orderid = Utils.findRequiredViewAsType(source, R.id.stv_paycomplete_orderid, "field 'stv_orderid'", SuperTextView.class);
    // findRequiredView throws if source lacks this id, so the layout must contain the button.
    view = Utils.findRequiredView(source, R.id.btn_paycomplete_ok, "method 'onViewClicked'");
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayCompleteFragment target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_result = null;
    target.stv_fee = null;
    target.stv_type = null;
    target.stv_orderid = null;

    view2131297280.setOnClickListener(null);
    view2131297280 = null;
  }
}
