/*
 * Describes a login-required GET for the current user's paged album list, shown without a loading
 * dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取当前用户的专辑列表
 */
public class GetUserAlbumListApi extends BaseApi {

    public GetUserAlbumListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The board type is fixed to "common" and no uid is sent; unlike the other-user album
        // request, no parameter chooses the user here.
        mParams.put("boardType", "common");
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/user/me/board/list";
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
