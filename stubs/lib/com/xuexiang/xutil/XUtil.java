/* Stand-in for XUtil's XUtil entry class (library not served here): keeps the Application for the utilities. */
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

public final class XUtil {

    private static Application sApplication;

    private XUtil() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        if (sApplication == null) {
            throw new IllegalStateException("XUtil.init(Application) has not been called");
        }
        return sApplication;
    }
}
