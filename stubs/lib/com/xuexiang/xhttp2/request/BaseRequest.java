/* Stand-in for XHttp2's BaseRequest (library not served here): a fluent request sent through XHttp's shared
 * OkHttpClient. execute() posts onStart, sends the request, and hands the raw body text to onSuccess;
 * a non-2xx answer, a transport failure or onSuccess throwing ends in onError(ApiException).
 * Callbacks are posted to the main thread and the body is always handed over as text: the app asks for both
 * (onMainThread(true) and keepJson(true) everywhere), so those two setters change nothing. */
package com.xuexiang.xhttp2.request;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R keepJson(boolean keepJson) {
        return self();
    }

    public R onMainThread(boolean onMainThread) {
        return self();
    }

    /** The OkHttp request for the resolved URL. */
    protected abstract Request buildRequest(HttpUrl httpUrl) throws IOException;

    /** Reads a 2xx answer on the network thread; returns what goes to the callback. */
    protected Object readBody(ResponseBody body, CallBack<?> callBack) throws IOException {
        return body.string();
    }

    /** Hands the result to the callback on the delivery thread. */
    @SuppressWarnings("unchecked")
    protected <T> void handOver(CallBack<T> callBack, Object result) throws Throwable {
        callBack.onSuccess((T) result);
    }

    public <T> void execute(final CallBack<T> callBack) {
        XHttp.requestStarted();
        deliver(callBack::onStart);
        Request request;
        try {
            request = buildRequest(XHttp.resolve(url));
        } catch (Exception e) {
            fail(callBack, new ApiException(e));
            return;
        }
        XHttp.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new ApiException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(callBack, new ApiException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    final Object result = readBody(body, callBack);
                    deliver(() -> {
                        try {
                            try {
                                handOver(callBack, result);
                            } catch (Throwable t) {
                                callBack.onError(t instanceof ApiException ? (ApiException) t : new ApiException(t));
                                return;
                            }
                            callBack.onCompleted();
                        } finally {
                            XHttp.requestDelivered();
                        }
                    });
                } catch (Exception e) {
                    fail(callBack, new ApiException(e));
                }
            }
        });
    }

    private void fail(final CallBack<?> callBack, final ApiException e) {
        deliver(() -> {
            try {
                callBack.onError(e);
            } finally {
                XHttp.requestDelivered();
            }
        });
    }

    /** Runs r on the main thread (posted). */
    protected void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
