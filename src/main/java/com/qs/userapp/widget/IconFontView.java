/*
 * TextView subclass with the three standard constructors, so it can be declared in XML layouts; it
 * adds no behaviour of its own.
 */
package com.qs.userapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 图标文字控件，显示 if_* 字符串（不加载字体文件，按普通文字显示）
 */
public class IconFontView extends AppCompatTextView {

    public IconFontView(Context context) {
        super(context);
    }

    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
