// Stand-in for the request library's bean callback (com.zhy.http.okhttp.callback.JavaBeanCallback):
// parses the response body with Gson into the type argument the subclass gives it.
package com.zhy.http.okhttp.callback;

import android.util.Log;

import com.zhy.http.okhttp.gson.GsonInstance;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JavaBeanCallback<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return GsonInstance.getGson().fromJson(response.body().string(), getBeanType());
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.d("JavaBeanCallback", "onError id = " + id, e);
    }

    @Override
    public void onResponse(T response, int id, boolean isCache) {
    }

    /** T as the subclass gives it. */
    private Type getBeanType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
