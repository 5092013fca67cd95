/*
 * Pages through a city's circle feed with a GET that needs no login and shows no loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取城市圈
 */
public class GetCityCircleApi extends BaseApi {

    public GetCityCircleApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The city id is the inherited mId, sent as "cid", and the inherited mPage picks which
        // page comes back.
        mParams.put("cid", mId);
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/city/zone/list";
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
