/* Stand-in for XUI's AdapterItem (library not served here): a title with an icon. */
package com.xuexiang.xui.adapter.simple;

import android.graphics.drawable.Drawable;

public class AdapterItem {

    private final CharSequence mTitle;
    private final Drawable mIcon;

    public AdapterItem(CharSequence title, Drawable icon) {
        mTitle = title;
        mIcon = icon;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public Drawable getIcon() {
        return mIcon;
    }
}
