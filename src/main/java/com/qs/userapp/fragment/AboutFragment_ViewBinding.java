package com.qs.userapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qs.userapp.R;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTextView'", TextView.class);
    target.mAboutGroupListView = Utils.findRequiredViewAsType(source, R.id.about_list, "field 'mAboutGroupListView'", XUIGroupListView.class);
    target.mCopyrightTextView = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'mCopyrightTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionTextView = null;
    target.mAboutGroupListView = null;
    target.mCopyrightTextView = null;
  }
}
