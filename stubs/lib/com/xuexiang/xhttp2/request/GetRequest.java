/* Stand-in for XHttp2's GetRequest (library not served here): a GET of the URL as written (OkHttp encodes
 * non-ASCII query text; '+' stays '+'); the app puts its parameters in the URL itself. */
package com.xuexiang.xhttp2.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(HttpUrl httpUrl) {
        return new Request.Builder().url(httpUrl).get().build();
    }
}
