/* Stand-in for XHttp2's HttpParams (library not served here): text parameters and file parameters of a
 * request, in the order they were put (putting a key again replaces its value). The app asks for no upload
 * progress (it passes a null callback), so none is reported. */
package com.xuexiang.xhttp2.model;

import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    /** A text parameter; a null value is sent as "". */
    public HttpParams put(String key, Object value) {
        urlParams.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    /** A file parameter (part name = key, filename from the file); a null file is left out. */
    public <T extends File> HttpParams put(String key, T file, IProgressResponseCallBack callBack) {
        if (file != null) {
            fileParams.put(key, file);
        }
        return this;
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }
}
