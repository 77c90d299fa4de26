/*
 * Binds the views of a UserBaoZhuangFragment form: an image RecyclerView, six TitleEditTextBarView
 * fields and two buttons. Both buttons route clicks to the same target.onViewClicked, which must
 * tell them apart by view id. unbind clears every bound field, detaches both listeners and can run
 * only once per binding.
 */
package com.qs.userapp.fragment.qiaosong;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.userapp.R;
import com.qs.userapp.widget.TitleEditTextBarView;

public class UserBaoZhuangFragment_ViewBinding implements Unbinder {
  private UserBaoZhuangFragment target;

  /**
   * Kept, like btnSaveimageView, only so unbind can detach the listener from it.
   */
  private View btnSavebaozhuangView;

  private View btnSaveimageView;

  public UserBaoZhuangFragment_ViewBinding(final UserBaoZhuangFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class; the quoted text names the field in that error.
    target.img_recycler_view = Utils.findRequiredViewAsType(source, R.id.img_recycler_view, "field 'img_recycler_view'", RecyclerView.class);
    target.tv_engtype = Utils.findRequiredViewAsType(source, R.id.tv_userbaozhuang_engtype, "field 'tv_engtype'", TitleEditTextBarView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_userbaozhuang_username, "field 'tv_username'", TitleEditTextBarView.class);
    target.tv_personid = Utils.findRequiredViewAsType(source, R.id.tv_userbaozhuang_personid, "field 'tv_personid'", TitleEditTextBarView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_userbaozhuang_address, "field 'tv_address'", TitleEditTextBarView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_userbaozhuang_tel, "field 'tv_tel'", TitleEditTextBarView.class);
    target.tv_usenum = Utils.findRequiredViewAsType(source, R.id.tv_userbaozhuang_usenum, "field 'tv_usenum'", TitleEditTextBarView.class);
    view = Utils.findRequiredView(source, R.id.btn_savebaozhuang, "method 'onViewClicked'");
    btnSavebaozhuangView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables itself,
    // so a quick double tap on save reaches onViewClicked once.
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
    UserBaoZhuangFragment target = this.target;
    // The first unbind nulls target, so any later call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_recycler_view = null;
    target.tv_engtype = null;
    target.tv_username = null;
    target.tv_personid = null;
    target.tv_address = null;
    target.tv_tel = null;
    target.tv_usenum = null;

    btnSavebaozhuangView.setOnClickListener(null);
    btnSavebaozhuangView = null;
    btnSaveimageView.setOnClickListener(null);
    btnSaveimageView = null;
  }
}
