/*
 * Describes a paged board search. It is a GET to "android/v1/board/search" with the keyword and
 * the inherited mPage value, requires login, and uses no cache or loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 搜索圈子接品
 *
 */
public class SearchProjectApi extends BaseApi {

    /**
     * Stays null until setKeyword runs. getParams copies it as it is, with no trimming or empty
     * check.
     */
    private String mKeyword;

    public SearchProjectApi setKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
        return this;
    }

    public SearchProjectApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        mParams.put("keyword", mKeyword);
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/board/search";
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
        return false;
    }

}
