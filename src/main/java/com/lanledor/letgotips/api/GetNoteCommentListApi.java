/*
 * Describes a login-required GET for a note's paged comment list, using the inherited id and page
 * values as its parameters and asking for neither caching nor a loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取笔记评论列表
 */
public class GetNoteCommentListApi extends BaseApi {

    public GetNoteCommentListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The note's id goes under "id" and the page number under "page"; both come from fields
        // inherited from BaseApi, so they must be set before the parameters are built.
        mParams.put("id", mId);
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/note/comment/list";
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
