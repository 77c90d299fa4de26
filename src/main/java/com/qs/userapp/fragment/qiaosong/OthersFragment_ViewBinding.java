/*
 * Connects the two buttons of an OthersFragment's layout to its onViewClicked and undoes that on
 * unbind. Each button is looked up as a required view and kept in a field. Its listener is wrapped
 * in a DebouncingOnClickListener, so taps arriving while an earlier one is still pending are
 * dropped.
 */
package com.qs.userapp.fragment.qiaosong;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.userapp.R;

public class OthersFragment_ViewBinding implements Unbinder {
    private OthersFragment target;

    private View view2131296402;
    private View view2131296419;

    public OthersFragment_ViewBinding(final OthersFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_goto_bgyqxz, "method 'onViewClicked'");
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_test, "method 'onViewClicked'");
        view2131296419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners drops the closures that hold the fragment, so the views no longer
        // keep it reachable.
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
    }
}
