/* Stand-in for XUI's XUI entry class (library not served here): keeps the Application for the widgets and toasts. */
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {

    private static Application sApplication;

    private XUI() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        if (sApplication == null) {
            throw new IllegalStateException("XUI.init(Application) has not been called");
        }
        return sApplication;
    }
}
