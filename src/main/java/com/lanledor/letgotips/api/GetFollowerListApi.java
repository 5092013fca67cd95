/*
 * Loads one page of the users that a given user follows, with a GET that needs no login, caching
 * off and a loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取关注列表
 */
public class GetFollowerListApi extends BaseApi {

    public GetFollowerListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The user is the inherited mId under "uid", the same key the fans list uses, and mPage
        // chooses the page.
        mParams.put("uid", mId);
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/user/followings/list";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return GET;
    }

    @Override
    public boolean getIsNeedCache() {
        return false;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }
}
