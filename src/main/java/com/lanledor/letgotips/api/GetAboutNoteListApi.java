/*
 * Pages through the notes related to one note, using a GET that needs no login and shows no
 * loading dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

public class GetAboutNoteListApi extends BaseApi {
    public GetAboutNoteListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The inherited mId names the source note as "nid" and mPage selects the page; both must
        // be set before this runs.
        mParams.put("nid", mId);
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/related/note/list";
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
