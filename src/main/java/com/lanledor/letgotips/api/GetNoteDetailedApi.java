/*
 * Describes a login-required GET that fetches one note by the inherited id, shows a loading dialog
 * while it runs and opts out of caching.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取笔记详情
 */
public class GetNoteDetailedApi extends BaseApi {

    public GetNoteDetailedApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // Only the id is sent; unlike the list requests there is no page parameter, because one
        // note is requested.
        mParams.put("id", mId);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/note/get";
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
