/*
 * Centered confirm popup built entirely in code: an optional bold title, a content line, then
 * right-aligned Cancel and OK text buttons. OK calls the OnConfirmListener when one was given and
 * then dismisses; Cancel only dismisses. The shared button helper keeps both buttons' text size
 * and padding the same.
 */
package com.qs.userapp.mzrq.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * 居中确认弹窗：标题、内容、取消和确定；确定时回调后关闭，取消只关闭
 */
public class ConfirmCommonPop extends CenterPopupView {

    private String title;
    private String content;
    private OnConfirmListener onConfirmListener;

    public ConfirmCommonPop(Context context, String title, String content, OnConfirmListener onConfirmListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // 16 dp in pixels; at density 2.0 this is 32 px, and the half values used for bottom and
        // vertical padding are 16 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad / 2);
        // The title is skipped when null or empty, so the content becomes the first line.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(getContext());
            tvTitle.setText(title);
            tvTitle.setTextSize(18);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(tvTitle);
        }
        TextView tvContent = new TextView(getContext());
        // Content is added even when null or empty, which leaves a padded blank line.
        tvContent.setText(content);
        tvContent.setTextSize(15);
        tvContent.setPadding(0, pad / 2, 0, pad / 2);
        box.addView(tvContent);

        LinearLayout buttons = new LinearLayout(getContext());
        // Gravity.END pushes the buttons to the trailing edge, in add order: Cancel first, then
        // OK.
        buttons.setGravity(Gravity.END);
        TextView tvCancel = button("取消", Color.GRAY, pad);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only OK gets the custom RGB colour; Cancel stays plain gray.
        TextView tvConfirm = button("确定", Color.rgb(0x29, 0x9E, 0xE3), pad);
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, OK behaves just like Cancel.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                dismiss();
            }
        });
        buttons.addView(tvCancel);
        buttons.addView(tvConfirm);
        box.addView(buttons);
        addView(box);
    }

    /**
     * Padding is a full pad on the left and half on the other sides, so adjacent buttons sit about
     * 1.5 pad apart.
     */
    private TextView button(String text, int color, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(color);
        tv.setPadding(pad, pad / 2, pad / 2, pad / 2);
        return tv;
    }

    /**
     * 确定回调
     */
    public interface OnConfirmListener {
        /**
         * Called from OK's click, before the popup dismisses.
         */
        void onConfirm();
    }
}
