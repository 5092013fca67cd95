/*
 * Describes a GET for the scene list, which needs no login and shows no loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取场景（推荐）列表
 */
public class GetSceneListApi extends BaseApi {

    public GetSceneListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns null instead of the inherited parameter map, so this class supplies no
        // parameters, not even a page, for the request.
        return null;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/scene/list";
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
