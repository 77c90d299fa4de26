/* Stand-in for XHttp2's SimpleCallBack (library not served here): a CallBack whose onStart and onCompleted
 * do nothing. */
package com.xuexiang.xhttp2.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
