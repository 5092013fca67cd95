/*
 * Loads one page of a user's fans with a logged-in GET and no loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取粉丝列表
 */
public class GetFansListApi extends BaseApi {

    public GetFansListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {

        // The user whose fans are listed is the inherited mId, sent as "uid". The path here is
        // follows/list, while the follower list class uses followings/list.
        mParams.put("uid", mId);
        mParams.put("page", mPage);

        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/user/follows/list";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return GET;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return false;
    }

}
