/* Stand-in for XUI's TitleBar (library not served here): a horizontal bar with a left back view and a centred title. */
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {

    private TextView mLeftView;
    private TextView mTitleView;

    public TitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Full width: the bar is added in code without layout params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int barHeight = dp(48);
        setMinimumHeight(barHeight);
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            setBackgroundColor(value.data);
        }

        mLeftView = new TextView(context);
        mLeftView.setText("‹");
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        mLeftView.setTextColor(Color.WHITE);
        mLeftView.setGravity(Gravity.CENTER);
        mLeftView.setContentDescription("返回");
        addView(mLeftView, new LayoutParams(barHeight, barHeight));

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // Keeps the title centred against the left view.
        addView(new View(context), new LayoutParams(barHeight, barHeight));
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setLeftImageDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        mLeftView.setText("");
        mLeftView.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        mLeftView.setOnClickListener(listener);
        return this;
    }

    /** Immersive: the bar reaches under the status bar, so its content is pushed down by the status bar height. */
    public TitleBar setImmersive(boolean immersive) {
        int top = 0;
        if (immersive) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            top = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        return this;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
