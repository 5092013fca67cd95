// Stand-in for the request library's form POST builder (com.zhy.http.okhttp.builder.PostFormBuilder):
// the params go into a url-encoded form body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .headers(Headers.of(headers))
                .post(body.build())
                .build();
        return new RequestCall(new OkHttpRequest(request, id));
    }
}
