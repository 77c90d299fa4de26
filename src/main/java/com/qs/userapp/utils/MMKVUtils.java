/*
 * Static key-value store over one private SharedPreferences file named mmkv_default. init must run
 * first, since every accessor goes through sp(), which throws until then. put picks the typed
 * setter from the value's runtime class and get picks the typed getter from the default value's
 * class, so a key should be read with a default of the type it was saved as.
 */
package com.qs.userapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 键值存储工具类
 * <p>
 * 数据保存在 SharedPreferences 中（MMKV 的本地库在此无法加载）。
 * 使用前须在 Application 中调用 {@link #init(Context)}。
 */
public final class MMKVUtils {

    private static final String SP_NAME = "mmkv_default";

    /**
     * Set by init from the application context and shared by every call.
     */
    private static SharedPreferences sSp;

    private MMKVUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        sSp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        if (sSp == null) {
            throw new IllegalStateException("MMKVUtils 未初始化，请先调用 MMKVUtils.init(context)");
        }
        return sSp;
    }

    /**
     * 保存数据，按值的类型存储；值为 null 时删除该键
     *
     * @param key   键
     * @param value 值（String/Integer/Long/Boolean/Float，其它类型按 toString 保存）
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // Removing on null means a later read returns the caller's default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Anything else, such as a Double, is stored as its toString text, so 1.5 comes back
            // only as the String "1.5".
            editor.putString(key, value.toString());
        }
        // apply writes to disk asynchronously; reads through the same SharedPreferences see the
        // value at once.
        editor.apply();
    }

    /**
     * 读取数据，返回值的类型与默认值相同；默认值为 null 时按 String 读取
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 保存的值，没有时返回默认值
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        // A default of the wrong type makes SharedPreferences throw ClassCastException: a key
        // saved by put(k, 5) and read with get(k, "0") fails.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue == null) {
            return sp.getString(key, null);
        }
        // Other defaults fall back to their toString text, matching how put stores such values.
        return sp.getString(key, defaultValue.toString());
    }

    /**
     * 读取字符串
     */
    public static String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    /**
     * 读取布尔值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }
}
