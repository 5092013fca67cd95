/*
 * Declares a request whose path, builder and parameters are all null, so execute stops at the
 * empty-path check and sends nothing. It needs no login and shows no loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

public class DelTopicApi extends BaseApi {
    public DelTopicApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        // A null path makes TextUtils.isEmpty true in execute, which returns before any request is
        // built.
        return null;
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return null;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return false;
    }
}
