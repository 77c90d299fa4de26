/* Stand-in for XHttp2's DownloadRequest (library not served here): a GET whose body is streamed to
 * savePath/saveName (the name defaults to the URL's last path segment); progress goes to
 * DownloadProgressCallBack.update and the saved file's path to onComplete(path), both on the main thread.
 * The app runs every download with a DownloadProgressCallBack. */
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class DownloadRequest extends BaseRequest<DownloadRequest> {

    private String savePath;
    private String saveName;
    private String defaultName = "download";

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    @Override
    protected Request buildRequest(HttpUrl httpUrl) {
        List<String> segments = httpUrl.pathSegments();
        String last = segments.get(segments.size() - 1);
        if (!last.isEmpty()) {
            defaultName = last;
        }
        return new Request.Builder().url(httpUrl).get().build();
    }

    @Override
    protected Object readBody(ResponseBody body, CallBack<?> callBack) throws IOException {
        DownloadProgressCallBack<?> progressCallBack = (DownloadProgressCallBack<?>) callBack;
        File dir = new File(savePath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, saveName != null && !saveName.isEmpty() ? saveName : defaultName);
        final long total = body.contentLength();
        long read = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                progress(progressCallBack, read, total, false);
            }
        }
        progress(progressCallBack, read, total, true);
        return file.getAbsolutePath();
    }

    private void progress(DownloadProgressCallBack<?> callBack, long read, long total, boolean done) {
        deliver(() -> callBack.update(read, total, done));
    }

    @Override
    protected <T> void handOver(CallBack<T> callBack, Object result) {
        ((DownloadProgressCallBack<T>) callBack).onComplete((String) result);
    }
}
