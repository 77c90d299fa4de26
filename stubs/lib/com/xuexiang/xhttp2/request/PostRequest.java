/* Stand-in for XHttp2's PostRequest (library not served here): params without files go as a
 * form-urlencoded body; with files as multipart/form-data, a text part per param, then a file part per file
 * (part name = the param key, filename from the file, type guessed from its name). */
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.model.HttpParams;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private HttpParams params = new HttpParams();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(HttpParams params) {
        this.params = params == null ? new HttpParams() : params;
        return this;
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
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(MediaType.get(type != null ? type : "application/octet-stream"), file));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(httpUrl).post(body).build();
    }
}
