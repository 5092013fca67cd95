// Stand-in for the request library's builder base (com.zhy.http.okhttp.builder.OkHttpRequestBuilder),
// a changed copy of a public okhttp3 wrapper that no registry serves. Written from its callers in
// src/main/java (BaseApi, RequestManager).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected int id;
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, Object> params;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    /**
     * Adds the headers to those given before; a header of the same name replaces the earlier one.
     * A null map changes nothing.
     */
    public T headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return (T) this;
    }

    /**
     * Keeps a copy of the params as they are now. A null map means no params; entries with a null
     * value are not sent.
     */
    public T params(Map<String, Object> params) {
        this.params = params == null ? null : new LinkedHashMap<>(params);
        return (T) this;
    }

    /** Builds a fresh request from the builder's current state each time it is called. */
    public abstract RequestCall build();
}
