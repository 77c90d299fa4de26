/*
 * Binds six SettingsFragment menu fields to SuperTextView widgets in the inflated layout by
 * resource id, and clears them again in unbind(). No listeners are attached here, so unbinding
 * only nulls fields, and calling unbind() a second time throws IllegalStateException.
 */
package com.qs.userapp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qs.userapp.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not a SuperTextView,
        // so all six menu items must exist in the layout.
        target.menuCommon = Utils.findRequiredViewAsType(source, R.id.menu_common, "field 'menuCommon'", SuperTextView.class);
        target.menuPrivacy = Utils.findRequiredViewAsType(source, R.id.menu_privacy, "field 'menuPrivacy'", SuperTextView.class);
        target.menuPush = Utils.findRequiredViewAsType(source, R.id.menu_push, "field 'menuPush'", SuperTextView.class);
        target.menuHelper = Utils.findRequiredViewAsType(source, R.id.menu_helper, "field 'menuHelper'", SuperTextView.class);
        target.menuChangeAccount = Utils.findRequiredViewAsType(source, R.id.menu_change_account, "field 'menuChangeAccount'", SuperTextView.class);
        target.menuLogout = Utils.findRequiredViewAsType(source, R.id.menu_logout, "field 'menuLogout'", SuperTextView.class);
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first marks the binding as cleared before the six fields are
            // released.
            this.target = null;
            target.menuCommon = null;
            target.menuPrivacy = null;
            target.menuPush = null;
            target.menuHelper = null;
            target.menuChangeAccount = null;
            target.menuLogout = null;
        }
    }
}
