/*
 * Loads notes for one destination region page by page, through a GET that needs no login and shows
 * no loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取目的地
 */
public class GetDestinationNoteListApi extends BaseApi {

    public GetDestinationNoteListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The region id comes from the inherited mId under "rid", paired with the inherited mPage.
        mParams.put("rid", mId);
        mParams.put("page", mPage);

        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/region/note/list";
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
