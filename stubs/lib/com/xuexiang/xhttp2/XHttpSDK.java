/* Stand-in for XHttp2's XHttpSDK (library not served here): only the base URL setting the app calls. */
package com.xuexiang.xhttp2;

public final class XHttpSDK {

    private XHttpSDK() {
    }

    /** Sets the base URL that relative request URLs resolve against; false (and nothing set) if it is no URL. */
    public static boolean setBaseUrl(String baseUrl) {
        return XHttp.setBaseUrl(baseUrl);
    }
}
