/* Stand-in for XHttp2's DownloadProgressCallBack (library not served here): a download reports its progress
 * through update(bytesRead, contentLength, done) (contentLength -1 when unknown) and ends in
 * onComplete(path of the saved file), or in onError. */
package com.xuexiang.xhttp2.callback;

public abstract class DownloadProgressCallBack<T> extends CallBack<T> {

    /** Downloads end in onComplete(path) instead. */
    @Override
    public void onSuccess(T response) {
    }

    @Override
    public void onCompleted() {
    }

    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onComplete(String path);
}
