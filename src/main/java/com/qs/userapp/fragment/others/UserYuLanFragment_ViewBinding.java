/*
 * Fills the ten view fields of a UserYuLanFragment from its inflated layout and clears them on
 * unbind. The base fragment creates it through ButterKnife.bind and calls unbind from
 * onDestroyView. Some field names differ from their ids; for example, ll_jieti1 is found at
 * ll_useryulan_jiet1. The quoted text names the field in the error raised when a view is missing
 * or of another type.
 */
package com.qs.userapp.fragment.others;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qs.userapp.R;

public class UserYuLanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; its null value is what makes a second
   * unbind throw.
   */
  private UserYuLanFragment target;

  @UiThread
  public UserYuLanFragment_ViewBinding(UserYuLanFragment target, View source) {
    this.target = target;

    target.ll_useyulan_root = Utils.findRequiredViewAsType(source, R.id.ll_useyulan_root, "field 'll_useyulan_root'", LinearLayout.class);
    target.ll_jieti1 = Utils.findRequiredViewAsType(source, R.id.ll_useryulan_jiet1, "field 'll_jieti1'", LinearLayout.class);
    target.ll_jieti2 = Utils.findRequiredViewAsType(source, R.id.ll_useryulan_jiet2, "field 'll_jieti2'", LinearLayout.class);
    target.ll_jieti3 = Utils.findRequiredViewAsType(source, R.id.ll_useryulan_jiet3, "field 'll_jieti3'", LinearLayout.class);
    target.tv_usenum1 = Utils.findRequiredViewAsType(source, R.id.tv_useryulan_usenum1, "field 'tv_usenum1'", TextView.class);
    target.tv_usenum2 = Utils.findRequiredViewAsType(source, R.id.tv_useryulan_usenum2, "field 'tv_usenum2'", TextView.class);
    target.tv_usenum3 = Utils.findRequiredViewAsType(source, R.id.tv_useryulan_usenum3, "field 'tv_usenum3'", TextView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_useryulan_price1, "field 'tv_price1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_useryulan_price2, "field 'tv_price2'", TextView.class);
    target.tv_price3 = Utils.findRequiredViewAsType(source, R.id.tv_useryulan_price3, "field 'tv_price3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the view fields are cleared.
    UserYuLanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so setData or any other code touching them
    // must not run until the view is created again.
    target.ll_useyulan_root = null;
    target.ll_jieti1 = null;
    target.ll_jieti2 = null;
    target.ll_jieti3 = null;
    target.tv_usenum1 = null;
    target.tv_usenum2 = null;
    target.tv_usenum3 = null;
    target.tv_price1 = null;
    target.tv_price2 = null;
    target.tv_price3 = null;
  }
}
