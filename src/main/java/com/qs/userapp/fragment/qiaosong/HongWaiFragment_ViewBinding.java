/*
 * Binds views from a HongWaiFragment layout into the fragment's fields and sends clicks on six
 * buttons to its onViewClicked, then undoes all of it on unbind. The constructor looks each view
 * up by resource id in the given source view and casts it where the field has a type. A missing id
 * or a wrong type fails right there through Butter Knife's Utils. Four of the six buttons are also
 * stored on the target. The other two are kept only here, so their listeners can be cleared later.
 */
package com.qs.userapp.fragment.qiaosong;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.userapp.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class HongWaiFragment_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until unbind, which uses null as the marker that
   * bindings are already cleared.
   */
  private HongWaiFragment target;

  /**
   * Each clickable view is held so unbind can detach its listener, even when the target has no
   * field for that button.
   */
  private View gotofeeButtonView;
  private View identifyButtonView;
  private View hezhangButtonView;
  private View netparamButtonView;
  private View identifyTestButtonView;

  private View ylzdButtonView;

  public HongWaiFragment_ViewBinding(final HongWaiFragment target, View source) {
    this.target = target;

    View view;
    target.ll_goto_fee = Utils.findRequiredViewAsType(source, R.id.ll_goto_fee, "field 'll_goto_fee'", LinearLayout.class);
    target.ll_hw_opbtn = Utils.findRequiredViewAsType(source, R.id.ll_hw_opbtn, "field 'll_hw_opbtn'", LinearLayout.class);
    target.stv_gotofee = Utils.findRequiredViewAsType(source, R.id.tet_gotofee, "field 'stv_gotofee'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gotofee, "field 'btn_gotofee' and method 'onViewClicked'");
    target.btn_gotofee = Utils.castView(view, R.id.btn_gotofee, "field 'btn_gotofee'", SuperButton.class);
    gotofeeButtonView = view;
    // Every listener passes the clicked view to the same onViewClicked, so the view itself tells
    // which button fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hw_identify, "field 'btn_identify' and method 'onViewClicked'");
    target.btn_identify = Utils.castView(view, R.id.btn_hw_identify, "field 'btn_identify'", SuperButton.class);
    identifyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hw_hezhang, "field 'btn_hezhang' and method 'onViewClicked'");
    target.btn_hezhang = Utils.castView(view, R.id.btn_hw_hezhang, "field 'btn_hezhang'", SuperButton.class);
    hezhangButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hw_netparam, "field 'btn_netparam' and method 'onViewClicked'");
    target.btn_netparam = Utils.castView(view, R.id.btn_hw_netparam, "field 'btn_netparam'", SuperButton.class);
    netparamButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_usbtestshow, "field 'tv_show'", TextView.class);
    // The target has no field for this button, so the lookup message names only the method
    // binding.
    view = Utils.findRequiredView(source, R.id.btn_hw_identify_test, "method 'onViewClicked'");
    identifyTestButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ylzd, "method 'onViewClicked'");
    ylzdButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so its view fields can still be
    // cleared after the cleared marker is set.
    HongWaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_goto_fee = null;
    target.ll_hw_opbtn = null;
    target.stv_gotofee = null;
    target.btn_gotofee = null;
    target.btn_identify = null;
    target.btn_hezhang = null;
    target.btn_netparam = null;
    target.tv_show = null;

    // Removing each listener drops the anonymous class's hold on the target, which would otherwise
    // stay reachable through the views.
    gotofeeButtonView.setOnClickListener(null);
    gotofeeButtonView = null;
    identifyButtonView.setOnClickListener(null);
    identifyButtonView = null;
    hezhangButtonView.setOnClickListener(null);
    hezhangButtonView = null;
    netparamButtonView.setOnClickListener(null);
    netparamButtonView = null;
    identifyTestButtonView.setOnClickListener(null);
    identifyTestButtonView = null;
    ylzdButtonView.setOnClickListener(null);
    ylzdButtonView = null;
  }
}
