/*
 * ButterKnife binding for CheckProjectFragment. The constructor finds the recyclerView id in the
 * inflated root and assigns it to mRecyclerView, failing if it is missing or has another type.
 * unbind clears the field and may run only once.
 */
package com.qs.userapp.widget.mzrq;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qs.userapp.R;

public class CheckProjectFragment_ViewBinding implements Unbinder {
  private CheckProjectFragment target;

  public CheckProjectFragment_ViewBinding(CheckProjectFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", FullRecyleView.class);
  }

  @Override
  public void unbind() {
    CheckProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
