/*
 * A vertical LinearLayout whose rows are rebuilt from a list of InfoData on each setData call.
 * Each row is a horizontal LinearLayout holding a title TextView sized to its text, and a value
 * TextView that takes the remaining width and right-aligns its text. Sizes are converted from dp
 * with the screen density, and an InfoData's color resource overrides the default value color.
 */
package com.qs.userapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * 信息列表控件：每行左边为标题，右边为内容（在代码中生成，不用布局文件）
 */
public class NormalShowInfo extends LinearLayout {

    /**
     * Both colors are parsed once when the class loads and are shared by all instances.
     */
    private static final int COLOR_TITLE = Color.parseColor("#666666");
    private static final int COLOR_VALUE = Color.parseColor("#333333");

    public NormalShowInfo(Context context) {
        this(context, null);
    }

    public NormalShowInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalShowInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set in the constructor so the rows added by setData stack from top to bottom.
        setOrientation(VERTICAL);
    }

    /**
     * 设置数据，替换原有的行
     *
     * @param list 行数据，null 时清空
     */
    public void setData(List<InfoData> list) {
        // Clearing first means repeated calls never pile up rows; an empty list leaves the view
        // empty. Elements must be non-null, since createRow reads them directly.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (InfoData data : list) {
            addView(createRow(data));
        }
    }

    private LinearLayout createRow(InfoData data) {
        // Example: at density 2.0, 15dp gives 30px of horizontal padding and 8dp gives 16px of
        // vertical padding.
        int padH = dp2px(15);
        int padV = dp2px(8);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padH, padV, padH, padV);

        TextView tvTitle = new TextView(getContext());
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setTextColor(COLOR_TITLE);
        tvTitle.setText(data.getTitle());
        row.addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView tvValue = new TextView(getContext());
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // A colorRes of 0 means unset. Any other value must name a real color resource, or
        // ContextCompat.getColor throws.
        tvValue.setTextColor(data.getColorRes() != 0
                ? ContextCompat.getColor(getContext(), data.getColorRes()) : COLOR_VALUE);
        tvValue.setText(data.getValue());
        // Width 0 with weight 1 lets the value fill whatever the title leaves, so a long value
        // wraps within that space instead of pushing the title aside. The left margin keeps a 15dp
        // gap between the two.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = padH;
        row.addView(tvValue, lp);
        return row;
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 15dp at density 2.75 is 41.25,
        // plus 0.5 gives 41.75, which truncates to 41.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 一行信息
     */
    public static class InfoData {
        /**
         * The class has no setters, so a row's data is fixed once the object is constructed.
         */
        private String title;
        private String value;
        /**
         * 内容的颜色资源，0 表示默认颜色
         */
        private int colorRes;

        public InfoData(String title, String value) {
            this(title, value, 0);
        }

        public InfoData(String title, String value, int colorRes) {
            this.title = title;
            this.value = value;
            this.colorRes = colorRes;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public int getColorRes() {
            return colorRes;
        }
    }
}
