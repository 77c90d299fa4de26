/*
 * Connects UseCheckFragment's bound fields and click handler to views in the fragment's inflated
 * layout, and disconnects them again. The constructor looks up each view by id and assigns it to
 * the fragment's field, then gives both buttons a listener that forwards to onViewClicked. unbind
 * clears those fields and listeners.
 */
package com.qs.userapp.fragment.qiaosong;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.userapp.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class UseCheckFragment_ViewBinding implements Unbinder {
    private UseCheckFragment target;
    /**
     * The two button views are kept only so that unbind can remove their listeners.
     */
    private View view7f09009e;
    private View view7f0900a0;

    public UseCheckFragment_ViewBinding(UseCheckFragment target, View source) {
        this.target = target;
        // A required lookup throws if the id is absent from source, naming the quoted field in the
        // message.
        target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
        target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
        target.img_recycler_view = Utils.findRequiredViewAsType(source, R.id.img_recycler_view, "field 'img_recycler_view'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_savebaozhuang, "field 'btn_save' and method 'onViewClicked'");
        target.btn_save = Utils.castView(view, R.id.btn_savebaozhuang, "field 'btn_save'", SuperButton.class);
        this.view7f09009e = view;
        // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
        // main thread runs. This comes on top of the fragment's own @SingleClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.view7f0900a0 = Utils.findRequiredView(source, R.id.btn_saveimage, "method 'onViewClicked'");
        this.view7f0900a0.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public void unbind() {
        UseCheckFragment target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target != null) {
            this.target = null;
            target.ll_bottom_layout = null;
            target.ll_img = null;
            target.img_recycler_view = null;
            target.btn_save = null;
            this.view7f09009e.setOnClickListener(null);
            this.view7f09009e = null;
            this.view7f0900a0.setOnClickListener(null);
            this.view7f0900a0 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
