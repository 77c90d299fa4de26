/* Stand-in for XUtil's PathUtils (library not served here): the shared external pictures folder. */
package com.xuexiang.xutil.app;

import android.os.Environment;

public final class PathUtils {

    private PathUtils() {
    }

    public static String getExtPicturesPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }
}
