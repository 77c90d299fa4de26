/* Stand-in for XUI's MaterialEditText (library not served here): an AppCompatEditText without a floating label. */
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The entered text without leading and trailing blanks. */
    public String getEditValue() {
        return getEditableText().toString().trim();
    }

    /** Looks only: there is no floating label here; the app sets the same text as the hint. */
    public MaterialEditText setFloatingLabelText(CharSequence text) {
        return this;
    }
}
