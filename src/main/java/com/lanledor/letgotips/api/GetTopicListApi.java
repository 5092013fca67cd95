/*
 * Describes a GET for the paged topic list; the caller picks the ordering through setSortType
 * before the parameters are built, and no login or loading dialog is needed.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取话题列表
 */
public class GetTopicListApi extends BaseApi {

    /**
     * Sort order sent as "sortType"; it stays null until setSortType is called.
     */
    private String mSortType;

    /**
     * Returns this so the call can be chained with the other builder-style setters before
     * execution.
     */
    public GetTopicListApi setSortType(String sortType) {
        mSortType = sortType;
        return this;
    }

    public GetTopicListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        mParams.put("sortType", mSortType);
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/topic/list";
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
