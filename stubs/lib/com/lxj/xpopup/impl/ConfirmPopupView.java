/* Stand-in for XPopup's ConfirmPopupView (library not served here): a centre popup built in code with a
   title, a content text, and cancel and confirm buttons. Confirm calls its listener then closes; cancel calls
   its listener then closes, and is hidden when asked. getTitle(), getContent() and clickConfirm() let tests
   read and tap it as a user does. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {

    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean hideCancel;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvConfirm;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean hideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = TextUtils.isEmpty(cancelText) ? "取消" : cancelText;
        this.confirmText = TextUtils.isEmpty(confirmText) ? "确定" : confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        float dp = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad / 2);

        tvTitle = new TextView(getContext());
        tvTitle.setText(title);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        box.addView(tvTitle);

        tvContent = new TextView(getContext());
        tvContent.setText(content);
        tvContent.setTextSize(15);
        tvContent.setTextColor(Color.DKGRAY);
        tvContent.setPadding(0, pad / 2, 0, pad / 2);
        box.addView(tvContent);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        TextView tvCancel = button(cancelText, Color.GRAY, pad);
        tvCancel.setVisibility(hideCancel ? GONE : VISIBLE);
        tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        tvConfirm = button(confirmText, Color.rgb(0x29, 0x9E, 0xE3), pad);
        // Unlike the library, where a confirm tap dismisses only when the builder's auto-dismiss
        // option is on (its default), this stub always dismisses after the listener runs, since
        // its builder offers no such option.
        tvConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
        buttons.addView(tvCancel);
        buttons.addView(tvConfirm);
        box.addView(buttons);
        addView(box);
    }

    private TextView button(CharSequence text, int color, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(color);
        tv.setPadding(pad, pad / 2, pad / 2, pad / 2);
        return tv;
    }

    /** The title as shown (valid after show()). */
    public CharSequence getTitle() {
        return tvTitle.getText();
    }

    /** The content as shown (valid after show()). */
    public CharSequence getContent() {
        return tvContent.getText();
    }

    /** Taps the confirm button. */
    public boolean clickConfirm() {
        return tvConfirm.performClick();
    }
}
