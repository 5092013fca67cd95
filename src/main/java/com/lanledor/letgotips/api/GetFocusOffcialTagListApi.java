/*
 * Loads the list of official tags that users can follow, with a GET that needs no login and shows
 * a loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取关注官方标签列表
 */
public class GetFocusOffcialTagListApi extends BaseApi {

    public GetFocusOffcialTagListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns null rather than mParams, so this class adds no paging or filter values.
        return null;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/tag/list";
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
