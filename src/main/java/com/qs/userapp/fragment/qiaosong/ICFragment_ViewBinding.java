/*
 * Connects an ICFragment to its inflated layout. The constructor looks up each required view under
 * source, casts it to the field's type and stores it on the target. It also attaches debounced
 * click listeners to three buttons, and all three forward to target.onViewClicked. Those three
 * views are kept in fields so unbind can detach the listeners again. unbind clears every view
 * field on the target, and a second call throws IllegalStateException.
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

public class ICFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the view references; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private ICFragment target;

  private View view2131296403;

  private View view2131296409;

  private View view2131296404;

  public ICFragment_ViewBinding(final ICFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field, so a missing or wrongly typed view fails with a
    // message pointing at that field instead of a bare cast error.
    target.ll_goto_fee = Utils.findRequiredViewAsType(source, R.id.ll_goto_fee, "field 'll_goto_fee'", LinearLayout.class);
    target.ll_goto_writeic = Utils.findRequiredViewAsType(source, R.id.ll_goto_writeic, "field 'll_goto_writeic'", LinearLayout.class);
    target.ll_hw_opbtn = Utils.findRequiredViewAsType(source, R.id.ll_hw_opbtn, "field 'll_hw_opbtn'", LinearLayout.class);
    target.stv_gotofee = Utils.findRequiredViewAsType(source, R.id.tet_gotofee, "field 'stv_gotofee'", SuperTextView.class);
    // Clickable views are fetched untyped first because the same view is both cast into the field
    // and saved for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.btn_gotofee, "field 'btn_gotofee' and method 'onViewClicked'");
    target.btn_gotofee = Utils.castView(view, R.id.btn_gotofee, "field 'btn_gotofee'", SuperButton.class);
    view2131296403 = view;
    // DebouncingOnClickListener drops clicks that arrive before the current one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ic_identify, "field 'btn_identify' and method 'onViewClicked'");
    target.btn_identify = Utils.castView(view, R.id.btn_ic_identify, "field 'btn_identify'", SuperButton.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hw_hezhang, "field 'btn_hezhang' and method 'onViewClicked'");
    target.btn_hezhang = Utils.castView(view, R.id.btn_hw_hezhang, "field 'btn_hezhang'", SuperButton.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_usbtestshow, "field 'tv_show'", TextView.class);
  }

  @Override
  public void unbind() {
    ICFragment target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind fails here rather
    // than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_goto_fee = null;
    target.ll_goto_writeic = null;
    target.ll_hw_opbtn = null;
    target.stv_gotofee = null;
    target.btn_gotofee = null;
    target.btn_identify = null;
    target.btn_hezhang = null;
    target.tv_show = null;

    // Each anonymous listener captured target, so removing it from the saved view drops that
    // reference from the view to the fragment.
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
