/*
 * Fetches the discover home page with a logged-in GET and a loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 1.发现页
 */
public class FoundHomeApi extends BaseApi {

    public FoundHomeApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns null instead of mParams, so this class adds no parameters to the request.
        return null;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/home/discover";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return GET;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }
}
