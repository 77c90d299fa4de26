/*
 * Looks up the views of a PayCenterFragment's layout, assigns them to its bound fields and routes
 * clicks on the two pay rows and the pay button to onViewClicked. Every lookup is required, so a
 * layout missing any id fails here rather than leaving a null field. Clicks go through
 * DebouncingOnClickListener, which drops a tap arriving while an earlier one is still pending.
 * unbind reverses all of this and can run only once.
 */
package com.qs.userapp.fragment.qiaosong;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.userapp.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class PayCenterFragment_ViewBinding implements Unbinder {
    private PayCenterFragment target;

    /**
     * These fields hold the clickable views so that unbind can remove their listeners; only click
     * sources are kept here, not the plain bound fields.
     */
    private View view2131296824;
    private View view2131296825;
    private View view2131296411;

    public PayCenterFragment_ViewBinding(final PayCenterFragment target, View source) {
        this.target = target;

        View view;
        target.stv_fee = Utils.findRequiredViewAsType(source, R.id.stv_fragmen_paycenter_fee, "field 'stv_fee'", SuperTextView.class);
        target.stv_feeName = Utils.findRequiredViewAsType(source, R.id.stv_fragmen_paycenter_feeName, "field 'stv_feeName'", SuperTextView.class);
        target.stv_containFee = Utils.findRequiredViewAsType(source, R.id.stv_fragmen_paycenter_containFee, "field 'stv_containFee'", SuperTextView.class);
        // The Alipay row is both a field and a click source, so it is fetched once as a plain View
        // for the listener and then cast to RelativeLayout for the field.
        view = Utils.findRequiredView(source, R.id.rl_paycenter_activity_alipay, "field 'rl_alipay' and method 'onViewClicked'");
        target.rl_alipay = Utils.castView(view, R.id.rl_paycenter_activity_alipay, "field 'rl_alipay'", RelativeLayout.class);
        view2131296824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_paycenter_activity_wchatpay, "field 'rl_wchat' and method 'onViewClicked'");
        target.rl_wchat = Utils.castView(view, R.id.rl_paycenter_activity_wchatpay, "field 'rl_wchat'", RelativeLayout.class);
        view2131296825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rb_alipay = Utils.findRequiredViewAsType(source, R.id.rb_paycenter_activity_alipay, "field 'rb_alipay'", RadioButton.class);
        target.rb_wchat = Utils.findRequiredViewAsType(source, R.id.rb_paycenter_activity_wchatpay, "field 'rb_wchat'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.btn_paycenter_gotopay, "method 'onViewClicked'");
        view2131296411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so its view fields can
        // still be nulled once a repeat call has been ruled out.
        PayCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stv_fee = null;
        target.stv_feeName = null;
        target.stv_containFee = null;
        target.rl_alipay = null;
        target.rl_wchat = null;
        target.rb_alipay = null;
        target.rb_wchat = null;

        view2131296824.setOnClickListener(null);
        view2131296824 = null;
        view2131296825.setOnClickListener(null);
        view2131296825 = null;
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
    }
}
