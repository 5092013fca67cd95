/*
 * Describes a GET for the paged notes under one topic, in a caller-chosen sort order, needing no
 * login and no loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取话题下的笔记
 */
public class GetTopicNoteListApi extends BaseApi {

    /**
     * Read only by getParams, so it must be set before the parameters are built; until then it is
     * null.
     */
    private String mSortType;

    public GetTopicNoteListApi setSortType(String sortType) {
        mSortType = sortType;
        return this;
    }

    public GetTopicNoteListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The topic id goes out as "tid" from the inherited id field, together with the sort type
        // and the page.
        mParams.put("tid", mId);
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
        return "android/v1/topic/note/list";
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
