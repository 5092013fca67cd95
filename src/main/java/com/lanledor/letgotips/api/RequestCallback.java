/*
 * Links an OkHttp call to an okhttp-utils callback. It rejects canceled calls and statuses refused
 * by validateReponse, parses the body with the callback and, for JavaBeanCallback results, uses
 * "flag", "stateCode" and "message" to choose success or failure. Results run through Platform's
 * executor, followed by onAfter. With caching on, the constructor first replays the stored
 * response for the request URL, and a fresh result is delivered only if it differs from it, then
 * stored under that URL.
 */
package com.lanledor.letgotips.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dorreTia.utils.SPUtil;
import com.dorreTia.utils.ToastUtils;
import com.lanledor.letgotips.activity.LoginRegisterActivity;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.JavaBeanCallback;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.gson.GsonInstance;
import com.zhy.http.okhttp.request.RequestCall;
import com.zhy.http.okhttp.utils.Platform;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RequestCallback<T> implements okhttp3.Callback {
    private final String TAG = getClass().getSimpleName();
    private RequestCall mRequestCall;
    private com.zhy.http.okhttp.callback.Callback mCallback;
    private Platform mPlatform;
    private int mId;
    private Context mContext;
    private boolean mIsNeedCache;
    private RequestManager mManager;

    /**
     * The cache is replayed in the constructor, before RequestManager enqueues the call, so a
     * cached result is posted first.
     */
    public RequestCallback(RequestManager manager, Context context, RequestCall requestCall, com.zhy.http.okhttp.callback.Callback callback, boolean isNeedCache) {
        mManager = manager;
        mRequestCall = requestCall;
        mCallback = callback;

        mPlatform = Platform.get();
        mId = requestCall.getOkHttpRequest().getId();
        mContext = context;
        mIsNeedCache = isNeedCache;
        returnCache();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        sendFailResultCallback(call, e, mCallback, mRequestCall.getOkHttpRequest().getId());
    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        if (call.isCanceled()) {
            response.close();
            sendFailResultCallback(call, new IOException("Canceled!"), mCallback, mId);
            return;
        }
        // A rejected response is closed before the failure is reported, so its body is not left
        // open.
        if (!mCallback.validateReponse(response, mId)) {
            response.close();
            sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), mCallback, mId);
            return;
        }

        try {
            // TODO 直接传一个response到parseNetworkResponse中
            Object o = mCallback.parseNetworkResponse(response, mId);
            // A FileCallBack result counts as a success even when it is null; any other null
            // result becomes a failure.
            if (mCallback instanceof FileCallBack) {
                sendSuccessResultCallback(o, false);
            } else if (o == null) {
                sendFailResultCallback(call, new RuntimeException("result null!"), mCallback, mId);
            } else {
                if (mCallback instanceof StringCallback) {
                    o.toString();
                    sendSuccessResultCallback(o, false);
                } else if (mCallback instanceof JavaBeanCallback) {
                    // The bean is written back to JSON to read the shared fields, so a bean
                    // without a boolean "flag" makes getBoolean throw and the catch reports an
                    // error.
                    JSONObject jo = new JSONObject(GsonInstance.getGson().toJson(o));
                    boolean flag = jo.getBoolean("flag");
                    if (!flag) {
                        // These two fields are read only when flag is false. If either is missing,
                        // the catch reports a generic error and no toast is shown.
                        int stateCode = jo.getInt("stateCode");
                        String message = jo.getString("message");
                        ToastUtils.showShort(message);
                        stateCode(stateCode, call);
                    } else {
                        sendSuccessResultCallback(o, false);
                    }
                }
            }
        } catch (Exception e) {
            sendFailResultCallback(call, e, mCallback, mId);
        }
    }

    /**
     * A 401 also opens LoginRegisterActivity; every code, 401 included, then ends as a failure, so
     * the caller's onError still runs.
     */
    private void stateCode(int statecode, Call call) {
        switch (statecode) {
            case 401:
                Log.d(TAG, "401");
                mContext.startActivity(new Intent(mContext, LoginRegisterActivity.class));
                break;
        }
        sendFailResultCallback(call, new RuntimeException("result falg = false!"), mCallback, mId);
    }

    public void sendFailResultCallback(Call call, Exception e, final com.zhy.http.okhttp.callback.Callback callback, final int id) {
        if (callback == null) {
            return;
        }
        // onError and onAfter run together on the platform executor, while the loading dialog is
        // dismissed straight away without waiting for them.
        mPlatform.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
        if (mManager != null) {
            mManager.dismissLoadingDialog();
        }
    }

    public void sendSuccessResultCallback(final Object object, final boolean isCache) {
        if (mCallback == null) return;
        mPlatform.execute(new Runnable() {
            @Override
            public void run() {
                // A fresh result whose JSON or string equals the stored cache is dropped, with no
                // onResponse and no onAfter. For example, if the cache holds {"flag":true} and the
                // network returns the same text, the caller sees only the replayed copy.
                if (mIsNeedCache) {
                    String cacheData = SPUtil.getInstance(mContext).getCacheData(mRequestCall.getRequest().url() + "");
                    String newData = "";
                    if (mCallback instanceof StringCallback) {
                        newData = object.toString();
                    } else if (mCallback instanceof JavaBeanCallback) {
                        newData = GsonInstance.getGson().toJson(object);
                    }
                    if (!isCache && newData.equals(cacheData)) {
                        return;
                    }
                }
                mCallback.onResponse(object, mId, isCache);
                // Only network results are written, keyed by the full URL string, and the write
                // comes after onResponse.
                if (!isCache && mIsNeedCache) {
                    if (mCallback instanceof StringCallback) {
                        SPUtil.getInstance(mContext).setCacheData(mRequestCall.getRequest().url() + "", object.toString());
                    } else if (mCallback instanceof JavaBeanCallback) {
                        SPUtil.getInstance(mContext).setCacheData(mRequestCall.getRequest().url() + "", GsonInstance.getGson().toJson(object));
                    }
                }
                mCallback.onAfter(mId);
                if (mManager != null) {
                    mManager.dismissLoadingDialog();
                }
            }
        });
    }

    private void returnCache() {
        if (mIsNeedCache) {
            Request request = mRequestCall.getRequest();
            String cacheData = SPUtil.getInstance(mContext).getCacheData(request.url() + "");
            if (!TextUtils.isEmpty(cacheData)) {
                try {
                    if (mCallback instanceof JavaBeanCallback) {
                        Type type = mCallback.getClass().getGenericSuperclass();
                        // The bean class is read from the callback's generic superclass, so this
                        // needs a subclass such as new JavaBeanCallback<CommonBean>() {}, which
                        // yields CommonBean. Otherwise the cast throws, the catch logs it, and
                        // only the network result arrives.
                        Class tClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
                        sendSuccessResultCallback(GsonInstance.getGson().fromJson(cacheData, tClass), true);
                    } else if (mCallback instanceof StringCallback) {
                        sendSuccessResultCallback(cacheData, true);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "cache javabean e = " + e);
                }
            }
        }
    }
}
