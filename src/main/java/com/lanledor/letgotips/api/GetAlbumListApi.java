/*
 * Loads one page of the album list with a GET that needs no login and shows no loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取相册列表
 */
public class GetAlbumListApi extends BaseApi {

    public GetAlbumListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // Only the inherited mPage is sent, so paging follows whatever page the caller set.
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/board/list";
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
