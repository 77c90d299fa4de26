/* Stand-in for XUI's ResUtils (library not served here): drawable look-ups. */
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class ResUtils {

    private ResUtils() {
    }

    /** A drawable, vector drawables included. */
    public static Drawable getVectorDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** The drawables of an array resource, in order (null where an entry is not a drawable). */
    public static Drawable[] getDrawableArray(Context context, int arrayId) {
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        Drawable[] drawables = new Drawable[array.length()];
        for (int i = 0; i < drawables.length; i++) {
            int id = array.getResourceId(i, 0);
            drawables[i] = id != 0 ? AppCompatResources.getDrawable(context, id) : null;
        }
        array.recycle();
        return drawables;
    }
}
