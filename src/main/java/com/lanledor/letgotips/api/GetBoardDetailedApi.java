/*
 * Fetches one album's details with a logged-in GET, with no loading dialog and caching off.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取相册详情
 */
public class GetBoardDetailedApi extends BaseApi {

    public GetBoardDetailedApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The album id comes from the inherited mId under the plain key "id", not "bid" as in the
        // album note list; set it before building the request.
        mParams.put("id", mId);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/board/get";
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
