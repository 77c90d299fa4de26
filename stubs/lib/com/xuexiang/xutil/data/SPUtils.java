/* Stand-in for XUtil's SPUtils (library not served here): the default SharedPreferences and string values in it. */
package com.xuexiang.xutil.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.xuexiang.xutil.XUtil;

public final class SPUtils {

    private SPUtils() {
    }

    public static SharedPreferences getDefaultSharedPreferences() {
        Context context = XUtil.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(SharedPreferences sp, String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public static boolean putString(SharedPreferences sp, String key, String value) {
        return sp.edit().putString(key, value).commit();
    }
}
