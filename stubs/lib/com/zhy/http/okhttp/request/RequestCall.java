// Stand-in for the request library's call wrapper (com.zhy.http.okhttp.request.RequestCall): makes
// the okhttp3 Call of a built request on the one shared OkHttpClient. Written from its callers
// (RequestManager, DownloadLatestAppService, RequestCallback); the first two enqueue the call.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final OkHttpRequest mOkHttpRequest;
    private Call mCall;

    public RequestCall(OkHttpRequest request) {
        mOkHttpRequest = request;
    }

    public Call buildCall(Callback callback) {
        mCall = CLIENT.newCall(mOkHttpRequest.getRequest());
        return mCall;
    }

    public Call getCall() {
        return mCall;
    }

    public Request getRequest() {
        return mOkHttpRequest.getRequest();
    }

    public OkHttpRequest getOkHttpRequest() {
        return mOkHttpRequest;
    }
}
