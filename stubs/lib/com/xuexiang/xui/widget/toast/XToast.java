/* Stand-in for XUI's XToast (library not served here): plain Toasts made with Toast.makeText, one shared Config. */
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class XToast {

    private static Toast sLastToast;

    private XToast() {
    }

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, int messageRes) {
        return make(context, context.getString(messageRes), Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast normal(Context context, int messageRes, int duration) {
        return make(context, context.getString(messageRes), duration);
    }

    /**
     * Error, success, info and warning all give the same plain toast here, whereas XUI's XToast
     * gives each kind its own colour and icon.
     */
    public static Toast error(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static Toast error(Context context, int messageRes) {
        return normal(context, messageRes);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast error(Context context, int messageRes, int duration) {
        return normal(context, messageRes, duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static Toast success(Context context, int messageRes) {
        return normal(context, messageRes);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast success(Context context, int messageRes, int duration) {
        return normal(context, messageRes, duration);
    }

    public static Toast info(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static Toast info(Context context, int messageRes) {
        return normal(context, messageRes);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast info(Context context, int messageRes, int duration) {
        return normal(context, messageRes, duration);
    }

    public static Toast warning(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static Toast warning(Context context, int messageRes) {
        return normal(context, messageRes);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast warning(Context context, int messageRes, int duration) {
        return normal(context, messageRes, duration);
    }

    private static Toast make(Context context, CharSequence message, int duration) {
        Config config = Config.get();
        if (!config.allowQueue && sLastToast != null) {
            // Without a queue a new toast replaces the one still on screen.
            sLastToast.cancel();
        }
        Toast toast = Toast.makeText(context, message, duration);
        View view = toast.getView();
        // On newer Android releases, text toasts made by Toast.makeText have no view, so the alpha
        // from Config is not applied there.
        if (view != null && view.getBackground() != null) {
            view.getBackground().mutate().setAlpha(config.alpha);
        }
        sLastToast = toast;
        return toast;
    }

    /** Settings shared by every toast made afterwards. */
    public static final class Config {

        private static final Config INSTANCE = new Config();

        private int alpha = 255;
        private boolean allowQueue = true;

        private Config() {
        }

        public static Config get() {
            return INSTANCE;
        }

        public Config setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }
    }
}
