/* Stand-in for XUtil's AppUtils (library not served here): the package name; "" before XUtil.init (it runs in static initialisers). */
package com.xuexiang.xutil.app;

import com.xuexiang.xutil.XUtil;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getPackageName() {
        try {
            return XUtil.getContext().getPackageName();
        } catch (IllegalStateException e) {
            return "";
        }
    }
}
