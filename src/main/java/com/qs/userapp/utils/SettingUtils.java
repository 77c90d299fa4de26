/*
 * Reads and writes privacy-agreement flags through MMKVUtils, so MMKVUtils.init must have run;
 * both flags read false when never stored.
 */
package com.qs.userapp.utils;

/**
 * 应用设置（通过 MMKVUtils 保存）
 */
public final class SettingUtils {

    private static final String KEY_AGREE_PRIVACY = "com.qs.userapp.setting.agreePrivacy";
    private static final String KEY_AGREE_PRIVACY_LOGIN = "com.qs.userapp.setting.agreePrivacyLogin";

    private SettingUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 是否已同意隐私政策（启动时的弹窗）
     */
    public static boolean isAgreePrivacy() {
        return MMKVUtils.getBoolean(KEY_AGREE_PRIVACY, false);
    }

    /**
     * 设置是否同意隐私政策
     */
    public static void setIsAgreePrivacy(boolean isAgreePrivacy) {
        // put saves the Boolean with putBoolean, matching the getBoolean read above.
        MMKVUtils.put(KEY_AGREE_PRIVACY, isAgreePrivacy);
    }

    /**
     * 登录页的协议勾选框是否默认勾选（没有地方设置它，默认 false）
     */
    public static boolean isAgreePrivacy_Login() {
        // Only a reader exists for this key here.
        return MMKVUtils.getBoolean(KEY_AGREE_PRIVACY_LOGIN, false);
    }
}
