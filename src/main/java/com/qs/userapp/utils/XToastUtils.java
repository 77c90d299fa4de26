package com.qs.userapp.utils;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * 对Toast的封装
 */
public final class XToastUtils {

    static {
        // Runs once, when this class is first used, and sets the shared XToast config. Toasts
        // shown through XToast before then do not get it. Queueing is turned off.
        XToast.Config
                .get()
                .setAlpha(200)
                .allowQueue(false);
    }

    /**
     * Static utility class. Throwing here also blocks creating an instance through reflection.
     */
    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 显示
     *
     * @param message
     */
    public static void toast(CharSequence message) {
        // Every method here uses XUI.getContext(), so XUI must be initialised before any toast is
        // shown.
        XToast.normal(XUI.getContext(), message).show();
    }

    /**
     * 显示
     *
     * @param message
     */
    public static void toast(int message) {
        XToast.normal(XUI.getContext(), message).show();
    }

    /**
     * 显示
     *
     * @param message
     * @param duration
     */
    public static void toast(CharSequence message, int duration) {
        XToast.normal(XUI.getContext(), message, duration).show();
    }

    /**
     * 显示
     *
     * @param message
     * @param duration
     */
    public static void toast(int message, int duration) {
        XToast.normal(XUI.getContext(), message, duration).show();
    }


    /**
     * 错误信息
     *
     * @param e
     */
    public static void error(Throwable e) {
        // Shows getMessage(), which can be null for an exception created without a message.
        XToast.error(XUI.getContext(), e.getMessage()).show();
    }

    /**
     * 错误信息
     *
     * @param message
     */
    public static void error(CharSequence message) {
        XToast.error(XUI.getContext(), message).show();
    }

    /**
     * 错误信息
     *
     * @param message
     */
    public static void error(int message) {
        XToast.error(XUI.getContext(), message).show();
    }

    /**
     * 错误信息
     *
     * @param message
     * @param duration
     */
    public static void error(CharSequence message, int duration) {
        XToast.error(XUI.getContext(), message, duration).show();
    }

    /**
     * 错误信息
     *
     * @param message
     * @param duration
     */
    public static void error(int message, int duration) {
        XToast.error(XUI.getContext(), message, duration).show();
    }



    /**
     * 成功信息
     *
     * @param message
     */
    public static void success(CharSequence message) {
        XToast.success(XUI.getContext(), message).show();
    }

    /**
     * 成功信息
     *
     * @param message
     */
    public static void success(int message) {
        XToast.success(XUI.getContext(), message).show();
    }

    /**
     * 成功信息
     *
     * @param message
     * @param duration
     */
    public static void success(CharSequence message, int duration) {
        XToast.success(XUI.getContext(), message, duration).show();
    }

    /**
     * 成功信息
     *
     * @param message
     * @param duration
     */
    public static void success(int message, int duration) {
        XToast.success(XUI.getContext(), message, duration).show();
    }



    /**
     * 提示信息
     *
     * @param message
     */
    public static void info(CharSequence message) {
        XToast.info(XUI.getContext(), message).show();
    }

    /**
     * 提示信息
     *
     * @param message
     */
    public static void info(int message) {
        XToast.info(XUI.getContext(), message).show();
    }

    /**
     * 提示信息
     *
     * @param message
     * @param duration
     */
    public static void info(CharSequence message, int duration) {
        XToast.info(XUI.getContext(), message, duration).show();
    }

    /**
     * 提示信息
     *
     * @param message
     * @param duration
     */
    public static void info(int message, int duration) {
        XToast.info(XUI.getContext(), message, duration).show();
    }

    /**
     * 警告信息
     *
     * @param message
     */
    public static void warning(CharSequence message) {
        XToast.warning(XUI.getContext(), message).show();
    }

    /**
     * 警告信息
     *
     * @param message
     */
    public static void warning(int message) {
        XToast.warning(XUI.getContext(), message).show();
    }

    /**
     * 警告信息
     *
     * @param message
     * @param duration
     */
    public static void warning(CharSequence message, int duration) {
        XToast.warning(XUI.getContext(), message, duration).show();
    }

    /**
     * 警告信息
     *
     * @param message
     * @param duration
     */
    public static void warning(int message, int duration) {
        XToast.warning(XUI.getContext(), message, duration).show();
    }
}
