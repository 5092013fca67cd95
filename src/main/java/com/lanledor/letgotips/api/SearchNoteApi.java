/*
 * Describes a paged note search. It is a GET to "android/v1/note/search" that sends the keyword
 * and the inherited mPage value, requires login, and skips both cache and loading dialog. If
 * setKeyWord is not called before getParams runs, the keyword goes out as null.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 搜索攻略API接口
 *
 */
public class SearchNoteApi extends BaseApi {

    private String mKeyword;
    public SearchNoteApi setKeyWord(String mKeyword){
        this.mKeyword = mKeyword;
        return this;
    }

    public SearchNoteApi(Context context) {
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
        return "android/v1/note/search";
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
