/* Stand-in for XUpdate's FileUtils (library not served here): only getFileByPath, which the app calls. */
package com.xuexiang.xupdate.utils;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** The file at the path, or null if the path is null, empty or only whitespace. */
    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }
}
