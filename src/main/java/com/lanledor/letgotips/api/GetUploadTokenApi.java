/*
 * Describes a login-required GET that asks the server for an upload token, with no parameters, no
 * caching and no loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取上传token
 */
public class GetUploadTokenApi extends BaseApi {

    public GetUploadTokenApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns null rather than the inherited map, so the only input this request declares is
        // its login requirement.
        return null;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/upload/token";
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
