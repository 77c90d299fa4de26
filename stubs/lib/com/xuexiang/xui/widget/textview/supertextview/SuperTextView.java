/* Stand-in for XUI's SuperTextView (library not served here): a row with a left text, a centre text or
   EditText (attribute sEnableEdit) and a right text. */
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

public class SuperTextView extends LinearLayout {

    /**
     * Only these four attributes are read here, whereas XUI's SuperTextView reads many more, such
     * as centre text, icons and dividers; a layout may set those, but they have no effect in this
     * stub.
     */
    private static final String[] ATTR_NAMES = {"sLeftTextString", "sRightTextString", "sEnableEdit", "sEditTextHint"};

    private TextView mLeftView;
    private TextView mCenterView;
    private TextView mRightView;
    private EditText mCenterEditText;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);

        Object[] values = readAttrs(context, attrs);
        boolean enableEdit = values[2] != null && (Boolean) values[2];

        mLeftView = new TextView(context);
        mLeftView.setText((CharSequence) values[0]);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (enableEdit) {
            mCenterEditText = new EditText(context);
            mCenterEditText.setSingleLine(true);
            mCenterEditText.setHint((CharSequence) values[3]);
            mCenterView = mCenterEditText;
        } else {
            mCenterView = new TextView(context);
        }
        mCenterView.setPadding(pad, mCenterView.getPaddingTop(), pad, mCenterView.getPaddingBottom());
        addView(mCenterView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRightView = new TextView(context);
        mRightView.setText((CharSequence) values[1]);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Reads the attributes named in ATTR_NAMES (declared by the app under styleable SuperTextView). */
    private static Object[] readAttrs(Context context, AttributeSet attrs) {
        Object[] values = new Object[ATTR_NAMES.length];
        if (attrs == null) {
            return values;
        }
        int[] ids = new int[ATTR_NAMES.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTR_NAMES[i], "attr", context.getPackageName());
        }
        // obtainStyledAttributes wants the ids in ascending order.
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == 0) {
                continue;
            }
            int index = Arrays.binarySearch(sorted, ids[i]);
            if (!a.hasValue(index)) {
                continue;
            }
            values[i] = ATTR_NAMES[i].equals("sEnableEdit") ? a.getBoolean(index, false) : a.getText(index);
        }
        a.recycle();
        return values;
    }

    /** The centre EditText; null unless the view was made with sEnableEdit. */
    public EditText getCenterEditText() {
        return mCenterEditText;
    }

    /** The text of the centre EditText, "" if there is none. */
    public String getCenterEditValue() {
        if (mCenterEditText == null || mCenterEditText.getText() == null) {
            return "";
        }
        return mCenterEditText.getText().toString();
    }

    public SuperTextView setCenterEditString(CharSequence text) {
        mCenterView.setText(text);
        return this;
    }

    public SuperTextView setCenterString(CharSequence text) {
        mCenterView.setText(text);
        return this;
    }

    public SuperTextView setLeftString(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public String getLeftString() {
        return mLeftView.getText().toString();
    }
}
