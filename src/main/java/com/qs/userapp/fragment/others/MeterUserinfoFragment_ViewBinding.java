/*
 * Looks up twenty-two views in a MeterUserinfoFragment's layout, nineteen TextViews and three
 * LinearLayouts, and stores each in the fragment's field of the same name. It clears them all
 * again on unbind. The constructor must run on the UI thread with the inflated layout as source,
 * and the fragment's fields are usable only between construction and unbind. The held target
 * reference lets unbind run once: the first call nulls it, and any later call finds it empty and
 * throws.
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

public class MeterUserinfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null once unbind has run, which marks the
   * bindings as cleared.
   */
  private MeterUserinfoFragment target;

  @UiThread
  public MeterUserinfoFragment_ViewBinding(MeterUserinfoFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from source
    // or the view is not of the given class, so a layout missing any of these ids cannot be bound
    // at all.
    target.tv_top_title1 = Utils.findRequiredViewAsType(source, R.id.tv_top_title1, "field 'tv_top_title1'", TextView.class);
    target.tv_top_title2 = Utils.findRequiredViewAsType(source, R.id.tv_top_title2, "field 'tv_top_title2'", TextView.class);
    target.tv_top_1 = Utils.findRequiredViewAsType(source, R.id.tv_top_1, "field 'tv_top_1'", TextView.class);
    target.tv_top_2 = Utils.findRequiredViewAsType(source, R.id.tv_top_2, "field 'tv_top_2'", TextView.class);
    target.tv_meterid = Utils.findRequiredViewAsType(source, R.id.tv_meterid, "field 'tv_meterid'", TextView.class);
    target.tv_baseno = Utils.findRequiredViewAsType(source, R.id.tv_baseno, "field 'tv_baseno'", TextView.class);
    target.tv_areaname = Utils.findRequiredViewAsType(source, R.id.tv_areaname, "field 'tv_areaname'", TextView.class);
    target.tv_village = Utils.findRequiredViewAsType(source, R.id.tv_village, "field 'tv_village'", TextView.class);
    target.tv_installaddr = Utils.findRequiredViewAsType(source, R.id.tv_installaddr, "field 'tv_installaddr'", TextView.class);
    target.tv_o1_1 = Utils.findRequiredViewAsType(source, R.id.tv_o1_1, "field 'tv_o1_1'", TextView.class);
    target.tv_o1_2 = Utils.findRequiredViewAsType(source, R.id.tv_o1_2, "field 'tv_o1_2'", TextView.class);
    target.tv_o2_1 = Utils.findRequiredViewAsType(source, R.id.tv_o2_1, "field 'tv_o2_1'", TextView.class);
    target.tv_o2_2 = Utils.findRequiredViewAsType(source, R.id.tv_o2_2, "field 'tv_o2_2'", TextView.class);
    target.tv_o3_1 = Utils.findRequiredViewAsType(source, R.id.tv_o3_1, "field 'tv_o3_1'", TextView.class);
    target.tv_o3_2 = Utils.findRequiredViewAsType(source, R.id.tv_o3_2, "field 'tv_o3_2'", TextView.class);
    target.tv_o4_1 = Utils.findRequiredViewAsType(source, R.id.tv_o4_1, "field 'tv_o4_1'", TextView.class);
    target.tv_o4_2 = Utils.findRequiredViewAsType(source, R.id.tv_o4_2, "field 'tv_o4_2'", TextView.class);
    target.tv_o5_1 = Utils.findRequiredViewAsType(source, R.id.tv_o5_1, "field 'tv_o5_1'", TextView.class);
    target.tv_o5_2 = Utils.findRequiredViewAsType(source, R.id.tv_o5_2, "field 'tv_o5_2'", TextView.class);
    // Containers are bound only for the o3 to o5 groups; the o1 and o2 groups have just their two
    // TextViews each.
    target.ll_o3 = Utils.findRequiredViewAsType(source, R.id.ll_o3, "field 'll_o3'", LinearLayout.class);
    target.ll_o4 = Utils.findRequiredViewAsType(source, R.id.ll_o4, "field 'll_o4'", LinearLayout.class);
    target.ll_o5 = Utils.findRequiredViewAsType(source, R.id.ll_o5, "field 'll_o5'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a second unbind
    // throws at the check below instead of clearing fields that are already null.
    MeterUserinfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, so these fields
    // read null until a new binding is made.
    target.tv_top_title1 = null;
    target.tv_top_title2 = null;
    target.tv_top_1 = null;
    target.tv_top_2 = null;
    target.tv_meterid = null;
    target.tv_baseno = null;
    target.tv_areaname = null;
    target.tv_village = null;
    target.tv_installaddr = null;
    target.tv_o1_1 = null;
    target.tv_o1_2 = null;
    target.tv_o2_1 = null;
    target.tv_o2_2 = null;
    target.tv_o3_1 = null;
    target.tv_o3_2 = null;
    target.tv_o4_1 = null;
    target.tv_o4_2 = null;
    target.tv_o5_1 = null;
    target.tv_o5_2 = null;
    target.ll_o3 = null;
    target.ll_o4 = null;
    target.ll_o5 = null;
  }
}
