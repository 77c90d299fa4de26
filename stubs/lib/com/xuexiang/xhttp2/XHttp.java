/* Stand-in for XHttp2's XHttp (library not served here): builds requests that go out through one shared
 * OkHttpClient. Relative URLs resolve against the base URL set by XHttpSDK.setBaseUrl; absolute URLs are used
 * as they are. inFlight() counts the requests started whose callbacks have not yet been delivered, so that a
 * test can wait for the network. */
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.DownloadRequest;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xhttp2.request.PostRequest;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class XHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final AtomicInteger IN_FLIGHT = new AtomicInteger();
    private static volatile String sBaseUrl = "";

    private XHttp() {
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    /** The base URL exactly as it was set ("" until XHttpSDK.setBaseUrl is called). */
    public static String getBaseUrl() {
        return sBaseUrl;
    }

    /** Number of requests started whose callbacks have not yet been delivered. */
    public static int inFlight() {
        return IN_FLIGHT.get();
    }

    static boolean setBaseUrl(String baseUrl) {
        if (baseUrl == null || HttpUrl.parse(baseUrl) == null) {
            return false;
        }
        sBaseUrl = baseUrl;
        return true;
    }

    /** Resolves a request URL: absolute as it is, relative (with or without a leading "/") against the base URL. */
    public static HttpUrl resolve(String url) {
        if (url == null) {
            throw new IllegalArgumentException("url is null");
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return HttpUrl.get(url);
        }
        String base = sBaseUrl;
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String path = url;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return HttpUrl.get(base + "/" + path);
    }

    public static OkHttpClient client() {
        return CLIENT;
    }

    public static void requestStarted() {
        IN_FLIGHT.incrementAndGet();
    }

    public static void requestDelivered() {
        IN_FLIGHT.decrementAndGet();
    }
}
