/*
 * Binds the fragment's recyclerView and refreshLayout fields to views found by id in the inflated
 * layout, and requires both views to exist with matching types. unbind nulls both fields, and
 * calling it a second time throws IllegalStateException because target has already been cleared.
 */
package com.qs.userapp.fragment.components.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qs.userapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SimpleListUserPayRecodeFragment_ViewBinding implements Unbinder {
  private SimpleListUserPayRecodeFragment target;

  public SimpleListUserPayRecodeFragment_ViewBinding(SimpleListUserPayRecodeFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SimpleListUserPayRecodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
