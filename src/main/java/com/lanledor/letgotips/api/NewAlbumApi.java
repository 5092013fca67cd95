/*
 * Creates an album by POST with a name, a description and a flag set through chained setters,
 * needing a login, showing a loading dialog and skipping the cache. On success it shows a toast,
 * broadcasts "NEW_ALBUM_BOARDCODE" and closes the current screen; on failure it only shows a
 * toast.
 */
package com.lanledor.letgotips.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanledor.letgotips.bean.CommonBean;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 创建专辑
 */
public class NewAlbumApi extends BaseApi {
    private String mName;
    private String mDetailed;
    /**
     * Defaults to false, so the flag is sent as false unless setOnlySeenMyself(true) is called.
     */
    private boolean onlySeenMyself;

    public NewAlbumApi setName(String name) {
        mName = name;
        return this;
    }

    public NewAlbumApi setDetailed(String detailed) {
        mDetailed = detailed;
        return this;
    }

    public NewAlbumApi setOnlySeenMyself(boolean onlySeenMyself) {
        this.onlySeenMyself = onlySeenMyself;
        return this;
    }

    public NewAlbumApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The name and description are null if their setters were skipped, while the boolean flag
        // is always sent with a value.
        mParams.put("name",mName);
        mParams.put("detailed",mDetailed);
        mParams.put("onlySeenMyself",onlySeenMyself);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/board/publish";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return POST;
    }

    @Override
    public boolean getIsNeedCache() {
        return false;
    }

    @Override
    public Callback getCallback() {
        return new JavaBeanCallback<CommonBean>(){

            @Override
            public void onResponse(CommonBean response, int id, boolean fromCache) {
                super.onResponse(response, id, fromCache);
                Toast.makeText(mContext,"新建专辑成功",Toast.LENGTH_SHORT).show();
                // The broadcast is sent before the screen closes; mContext must be an Activity, or
                // the cast below throws ClassCastException.
                mContext.sendBroadcast(new Intent("NEW_ALBUM_BOARDCODE"));
                ((Activity)mContext).finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Toast.makeText(mContext, "新建专辑失败", Toast.LENGTH_SHORT).show();
            }

        };
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }

}
