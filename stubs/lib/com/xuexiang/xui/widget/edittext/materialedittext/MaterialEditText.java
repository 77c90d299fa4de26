/* Stand-in for XUI's MaterialEditText (library not served here): an AppCompatEditText that keeps a floating label text. */
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {

    private CharSequence mFloatingLabelText;

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The entered text without leading and trailing blanks. */
    public String getEditValue() {
        return getEditableText().toString().trim();
    }

    public MaterialEditText setFloatingLabelText(CharSequence text) {
        mFloatingLabelText = text;
        return this;
    }

    public CharSequence getFloatingLabelText() {
        return mFloatingLabelText;
    }
}
