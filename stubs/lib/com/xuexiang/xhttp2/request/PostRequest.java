/* Stand-in for XHttp2's PostRequest (library not served here): params without files go as a
 * form-urlencoded body; with files as multipart/form-data, a text part per param, then a file part per file
 * (part name = the param key, filename from the file). */
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(HttpUrl httpUrl) {
        RequestBody body;
        if (params.getFileParams().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
                File file = e.getValue();
                multipart.addFormDataPart(e.getKey(), file.getName(),
                        new FileBody(file, params.getFileCallBack(e.getKey())));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(httpUrl).post(body).build();
    }

    /** A file part that reports its upload progress to the optional callback. */
    private static final class FileBody extends RequestBody {
        private final File file;
        private final IProgressResponseCallBack callBack;

        FileBody(File file, IProgressResponseCallBack callBack) {
            this.file = file;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            return MediaType.get(type != null ? type : "application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            long written = 0;
            try (Source source = Okio.source(file)) {
                long n;
                while ((n = source.read(sink.buffer(), 8192)) != -1) {
                    sink.emitCompleteSegments();
                    written += n;
                    if (callBack != null) {
                        callBack.onResponseProgress(written, total, written == total);
                    }
                }
            }
        }
    }
}
