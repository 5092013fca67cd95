/*
 * Describes a login-required GET for the tags a user follows, keyed by the inherited id sent as
 * "uid", with a loading dialog shown.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取用户关注的官方话题
 */
public class GetUserFocusOffcialTagListApi extends BaseApi {

    public GetUserFocusOffcialTagListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // Unlike most list requests here, no page is put in the map, so mPage has no effect on
        // this request.
        mParams.put("uid", mId);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/followings/tag/list";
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
