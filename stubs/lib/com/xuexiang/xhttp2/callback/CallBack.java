/* Stand-in for XHttp2's CallBack (library not served here): the request callbacks, delivered on the main
 * thread. onCompleted follows a successful onSuccess; a failure (or onSuccess throwing) ends in onError. */
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onSuccess(T response) throws Throwable;

    public abstract void onError(ApiException e);

    public abstract void onCompleted();
}
