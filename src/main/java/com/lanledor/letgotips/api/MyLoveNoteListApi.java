/*
 * Describes a login-required GET for the paged list of notes the user likes, shown without a
 * loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取“我喜欢的笔记”
 */
public class MyLoveNoteListApi extends BaseApi {

    public MyLoveNoteListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // Only the inherited page number is sent; unlike the per-user note list, no id is passed.
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/mylove/note/list";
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
