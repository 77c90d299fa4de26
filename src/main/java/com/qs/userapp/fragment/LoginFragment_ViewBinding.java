/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up each required view in
 * source by resource id, assigns the typed widgets to the fragment's fields, and attaches click
 * listeners to seven views. Every listener forwards to the fragment's single onViewClicked(View)
 * handler. The clicked views are also kept in this object's fields so unbind() can later detach
 * their listeners and drop the references. The constructor must run before the fragment reads
 * these fields, and unbind() may run only once, since a second call throws IllegalStateException.
 */
package com.qs.userapp.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.userapp.R;
import com.qs.userapp.widget.IconFontView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind() sets it to null, and that null is how a repeated unbind
     * is detected.
     */
    private LoginFragment target;

    /**
     * Views that received click listeners, held only so unbind() can clear those listeners; most
     * of them, such as the login button, have no matching field on the fragment.
     */
    private View tvChangeUserInfoView;
    private View btnLoginView;
    private View btnGetUserPswInfoView;
    private View tvUpdatePasswordView;
    private View btnSelectCompanyView;
    private View tvUserProtocolView;
    private View tvPrivacyProtocolView;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with a message naming the field if the id is absent from
        // source or the view is not of the given class, so a layout mismatch surfaces at bind time
        // rather than as a null or wrong-typed field later.
        target.et_user_company = Utils.findRequiredViewAsType(source, R.id.et_user_Company, "field 'et_user_company'", MaterialEditText.class);
        target.et_user_loginId = Utils.findRequiredViewAsType(source, R.id.et_user_LoginId, "field 'et_user_loginId'", MaterialEditText.class);
        // This view is both a fragment field and a click target, so it is found untyped first,
        // then cast for the field, and the same reference is kept for listener cleanup.
        view = Utils.findRequiredView(source, R.id.tv_changeUserInfo, "field 'tv_change_userId' and method 'onViewClicked'");
        target.tv_change_userId = Utils.castView(view, R.id.tv_changeUserInfo, "field 'tv_change_userId'", XUIAlphaTextView.class);
        tvChangeUserInfoView = view;
        // Each listener passes the clicked view to onViewClicked, which has to tell the seven
        // views apart itself, for example by v.getId(); the debouncing base class suppresses rapid
        // repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_fragment_login_hint, "field 'tv_hint'", TextView.class);

        target.if_user_info = Utils.findRequiredViewAsType(source, R.id.if_userInfo, "field 'if_user_info'", IconFontView.class);
        target.et_user_psw = Utils.findRequiredViewAsType(source, R.id.et_user_Psw, "field 'et_user_psw'", MaterialEditText.class);
        target.rb_login_yonghuxieyi = Utils.findRequiredViewAsType(source, R.id.rb_login_yonghuxieyi, "field 'rb_login_yonghuxieyi'", RadioButton.class);
        target.iv_companyLogo = Utils.findRequiredViewAsType(source, R.id.iv_companyLogo, "field 'iv_companyLogo'", RadiusImageView.class);

        // Views wired only for clicks get no fragment field; the description string names just the
        // method and is used only in the missing-view error.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_get_userPsw_info, "method 'onViewClicked'");
        this.btnGetUserPswInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_update_password, "method 'onViewClicked'");
        this.tvUpdatePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_selectCompany, "method 'onViewClicked'");
        this.btnSelectCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
        this.tvUserProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
        this.tvPrivacyProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local before nulling the field, so the fragment's fields can
        // still be cleared afterwards.
        LoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the field first makes any later unbind() call hit the exception above.
            this.target = null;

            // Nulling the fragment's widget fields lets the view hierarchy be released while the
            // fragment object itself lives on.
            target.et_user_company = null;
            target.et_user_loginId = null;
            target.tv_change_userId = null;
            target.tv_hint = null;
            target.if_user_info = null;
            target.et_user_psw = null;
            target.rb_login_yonghuxieyi = null;
            target.iv_companyLogo = null;
            // Detaching each listener removes the anonymous listener's reference to the fragment
            // from a view that may outlive it.
            tvChangeUserInfoView.setOnClickListener(null);
            this.tvChangeUserInfoView = null;

            btnLoginView.setOnClickListener(null);
            this.btnLoginView = null;

            btnGetUserPswInfoView.setOnClickListener(null);
            this.btnGetUserPswInfoView = null;

            tvUpdatePasswordView.setOnClickListener(null);
            this.tvUpdatePasswordView = null;

            btnSelectCompanyView.setOnClickListener(null);
            this.btnSelectCompanyView = null;

            tvUserProtocolView.setOnClickListener(null);
            this.tvUserProtocolView = null;

            tvPrivacyProtocolView.setOnClickListener(null);
            this.tvPrivacyProtocolView = null;

        }
    }
}
