/*
 * ButterKnife.bind in BaseFragment.onCreateView creates this object and onDestroyView calls unbind
 * on it, so the fragment's view fields are non-null only between those two calls.
 */
package com.qs.userapp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.userapp.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

/**
 * Binds UpdatePasswordFragment's four fields and sends the submit button's click to onViewClicked.
 */
public class UpdatePasswordFragment_ViewBinding implements Unbinder {
    private UpdatePasswordFragment target;

    private View btnPwdSubmitView;

    public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, so a layout change shows up at bind time.
        target.et_pwd_meterid = Utils.findRequiredViewAsType(source, R.id.et_pwd_meterid, "field 'et_pwd_meterid'", MaterialEditText.class);
        target.et_pwd_username = Utils.findRequiredViewAsType(source, R.id.et_pwd_username, "field 'et_pwd_username'", MaterialEditText.class);
        target.et_pwd_new = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'et_pwd_new'", MaterialEditText.class);
        target.et_pwd_confirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'et_pwd_confirm'", MaterialEditText.class);
        // The button has no field on the fragment; it is kept here so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_pwd_submit, "method 'onViewClicked'");
        btnPwdSubmitView = view;
        // The debouncing listener lets one click through and ignores more until it re-enables, on
        // top of @SingleClick in the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePasswordFragment target = this.target;
        if (target == null) {
            // A second unbind throws rather than passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_pwd_meterid = null;
        target.et_pwd_username = null;
        target.et_pwd_new = null;
        target.et_pwd_confirm = null;

        // Removing the listener drops its reference to the fragment, which would otherwise stay
        // reachable from the button.
        btnPwdSubmitView.setOnClickListener(null);
        btnPwdSubmitView = null;
    }
}
