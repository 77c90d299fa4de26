/*
 * A horizontal LinearLayout that builds a title TextView and a borderless EditText in code, and
 * fills the title and hint from XML attributes when there are any. Calling OnItemClickListener
 * turns the field into a selector, with typing and focus disabled. getContent reads the same
 * EditText whether its text was typed or filled in by setContent, so a form reads both kinds of
 * field the same way.
 */
package com.qs.userapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qs.userapp.R;

/**
 * 标题 + 输入框的横向条（在代码中生成）
 * <p>
 * 属性：tetbTitle 标题，tetbHint 输入框提示。
 * 设置了点击监听后输入框不可手动输入，点击整条或输入框时回调监听，选中的值用 setContent 填入。
 */
public class TitleEditTextBarView extends LinearLayout {

    private TextView mTvTitle;
    private EditText mEtContent;

    public TitleEditTextBarView(Context context) {
        this(context, null);
    }

    public TitleEditTextBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleEditTextBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padH = dp2px(15);
        int padV = dp2px(5);
        setPadding(padH, padV, padH, padV);

        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        // A 90dp minimum keeps the input columns lined up when bars with titles of different
        // lengths are stacked.
        mTvTitle.setMinWidth(dp2px(90));
        addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mEtContent = new EditText(context);
        mEtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A null background drops the EditText's default underline, so the bar reads as one plain
        // row.
        mEtContent.setBackground(null);
        mEtContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // Width 0 with weight 1 gives the input all the width left after the title and the 10dp
        // margin.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = dp2px(10);
        addView(mEtContent, lp);

        // A bar built in code without attributes keeps an empty title and no hint.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleEditTextBarView);
            mTvTitle.setText(ta.getString(R.styleable.TitleEditTextBarView_tetbTitle));
            mEtContent.setHint(ta.getString(R.styleable.TitleEditTextBarView_tetbHint));
            // The TypedArray must be recycled once it has been read, and before the constructor
            // returns.
            ta.recycle();
        }
    }

    /**
     * 设置点击监听（用于选择型字段）；设置后输入框不可手动输入
     *
     * @param listener 点击监听
     */
    public void OnItemClickListener(final OnItemClickListener listener) {
        // Clearing focusability in both modes keeps the soft keyboard from appearing. Hiding the
        // cursor and disabling long press prevent text selection, so only setContent changes the
        // text.
        mEtContent.setFocusable(false);
        mEtContent.setFocusableInTouchMode(false);
        mEtContent.setCursorVisible(false);
        mEtContent.setLongClickable(false);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is dereferenced only when a tap happens, so it must be non-null; a
                // null one fails at the first tap, not here.
                listener.onItemClick(v);
            }
        };
        // Taps on the EditText are handled by the EditText itself, so it needs its own listener as
        // well as the bar's. v is whichever of the two was tapped.
        mEtContent.setOnClickListener(click);
        setOnClickListener(click);
    }

    /**
     * 获取输入的内容
     */
    public String getContent() {
        // Returns an empty string, not null, when nothing has been entered.
        return mEtContent.getText().toString();
    }

    /**
     * 设置内容
     */
    public void setContent(String content) {
        mEtContent.setText(content);
    }

    /**
     * 获取输入框
     */
    public EditText getContentView() {
        return mEtContent;
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(View v);
    }
}
