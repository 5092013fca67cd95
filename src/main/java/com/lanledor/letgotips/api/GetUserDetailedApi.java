/*
 * Describes a GET for one user's details, keyed by the inherited id sent as "uid", with a loading
 * dialog, no login requirement and no caching.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取用户详情
 */
public class GetUserDetailedApi extends BaseApi {

    public GetUserDetailedApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // Callers must set the id to the user they want to look up; no page is sent, because one
        // user is requested.
        mParams.put("uid", mId);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/user/get";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return GET;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }

    @Override
    public boolean getIsNeedCache() {
        return false;
    }

}
