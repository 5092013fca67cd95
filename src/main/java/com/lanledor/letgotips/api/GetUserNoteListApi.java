/*
 * Describes a login-required GET for one user's paged notes, keyed by the inherited id sent as
 * "uid", with no loading dialog and no caching.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取用户笔记列表
 */
public class GetUserNoteListApi extends BaseApi {

    public GetUserNoteListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The id field that holds note or scene ids in sibling requests must hold the user's id
        // here; page picks which slice of that user's notes comes back.
        mParams.put("uid", mId);
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/user/note/list";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return GET;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return false;
    }

    @Override
    public boolean getIsNeedCache() {
        return false;
    }

}
