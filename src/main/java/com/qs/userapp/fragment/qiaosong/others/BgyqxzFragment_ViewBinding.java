/*
 * Connects a BgyqxzFragment to its inflated view tree. It assigns eight view fields: six form
 * fields, the picture RecyclerView and the submit button. Each view is found by id in source and
 * cast to the field's type, and a missing view makes the lookup throw with the quoted field name.
 * The submit button also gets a debouncing click listener that forwards to onViewClicked. unbind
 * clears all eight fields and detaches that listener, and a second call throws because target is
 * already null.
 */
package com.qs.userapp.fragment.qiaosong.others;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.userapp.R;
import com.qs.userapp.widget.TitleEditTextBarView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class BgyqxzFragment_ViewBinding implements Unbinder {
  private BgyqxzFragment target;

  private View btnPerformView;

  public BgyqxzFragment_ViewBinding(final BgyqxzFragment target, View source) {
    this.target = target;

    View view;
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_bgyqxz_username, "field 'tv_username'", TitleEditTextBarView.class);
    target.tv_personid = Utils.findRequiredViewAsType(source, R.id.tv_bgyqxz_personid, "field 'tv_personid'", TitleEditTextBarView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_bgyqxz_tel, "field 'tv_tel'", TitleEditTextBarView.class);
    target.tv_oldusetype = Utils.findRequiredViewAsType(source, R.id.tv_bgyqxz_oldusetype, "field 'tv_oldusetype'", TitleEditTextBarView.class);
    target.tv_chgtousetype = Utils.findRequiredViewAsType(source, R.id.tv_bgyqxz_chgtousetype, "field 'tv_chgtousetype'", TitleEditTextBarView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_bgyqxz_reason, "field 'tv_reason'", TitleEditTextBarView.class);
    target.img_recycler_view = Utils.findRequiredViewAsType(source, R.id.img_recycler_view, "field 'img_recycler_view'", RecyclerView.class);
    // The submit button is looked up once and used twice, cast for the field and kept as the view
    // whose listener unbind removes.
    view = Utils.findRequiredView(source, R.id.btn_perform, "field 'btn_perform' and method 'onViewClicked'");
    target.btn_perform = Utils.castView(view, R.id.btn_perform, "field 'btn_perform'", SuperButton.class);
    btnPerformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the fields be nulled after this.target is cleared, which
    // makes any repeated unbind fail at the check.
    BgyqxzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_username = null;
    target.tv_personid = null;
    target.tv_tel = null;
    target.tv_oldusetype = null;
    target.tv_chgtousetype = null;
    target.tv_reason = null;
    target.img_recycler_view = null;
    target.btn_perform = null;

    // Detaching the listener stops the button from holding the anonymous listener that references
    // the fragment.
    btnPerformView.setOnClickListener(null);
    btnPerformView = null;
  }
}
