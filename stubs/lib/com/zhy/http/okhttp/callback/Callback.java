// Stand-in for the request library's callback base (com.zhy.http.okhttp.callback.Callback).
// Written from its callers: RequestCallback validates and parses the okhttp3 response through it
// and delivers the result, the error and the end of the request on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** A response counts as valid when its HTTP code is 2xx. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    /** Runs on OkHttp's thread and turns the response into the result handed to onResponse. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    /** isCache is true when the result comes from the stored copy rather than the network. */
    public abstract void onResponse(T response, int id, boolean isCache);

    public void onAfter(int id) {
    }
}
