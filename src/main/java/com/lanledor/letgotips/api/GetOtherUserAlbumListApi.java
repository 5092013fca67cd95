/*
 * Describes a GET for another user's paged album list that needs no login and asks for neither a
 * loading dialog nor caching.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取其他用户的专辑列表
 */
public class GetOtherUserAlbumListApi extends BaseApi {

    public GetOtherUserAlbumListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The inherited id is sent as "uid" here, so it must hold the target user's id, in the
        // same field that other requests use for note or scene ids.
        mParams.put("uid", mId);
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/user/board/list";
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
