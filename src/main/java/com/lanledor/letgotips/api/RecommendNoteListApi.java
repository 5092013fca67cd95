/*
 * Fetches one page of the note list by GET in the given sort order, with no login needed and no
 * loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

public class RecommendNoteListApi extends BaseApi {
    private String mSortType;

    /**
     * Returns void, so it can't be chained; if it is never called, "sortType" is put as null.
     */
    public void setSortType(String sortType) {
        mSortType = sortType;
    }

    public RecommendNoteListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        mParams.put("sortType", mSortType);
        // The page comes from mPage, which this class never changes, so paging is advanced by the
        // caller.
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/note/list";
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
