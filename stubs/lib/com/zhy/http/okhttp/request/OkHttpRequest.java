// Stand-in for the request library's request holder (com.zhy.http.okhttp.request.OkHttpRequest):
// the built okhttp3 request and the id the callbacks are handed.
package com.zhy.http.okhttp.request;

import okhttp3.Request;

public class OkHttpRequest {
    private final Request mRequest;
    private final int mId;

    public OkHttpRequest(Request request, int id) {
        mRequest = request;
        mId = id;
    }

    public int getId() {
        return mId;
    }

    Request getRequest() {
        return mRequest;
    }
}
