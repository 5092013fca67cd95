/*
 * Loads the notes in one album page by page, through a GET that needs no login.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取相册 id 获取帖子列表
 */
public class GetAlbumNoteListApi extends BaseApi {

    public GetAlbumNoteListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The inherited mId is the album id, sent as "bid" next to the inherited mPage; it uses
        // the same key as the album follow request.
        mParams.put("bid", mId);
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/board/note/list";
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
