/*
 * Describes a GET for the paged notes of one scene, needing no login and showing no loading
 * dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取场景下的笔记列表
 */
public class GetSceneNoteListApi extends BaseApi {

    public GetSceneNoteListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The inherited id is sent as "sceneId", so it must hold the scene's id; page selects
        // which page of that scene's notes to fetch.
        mParams.put("sceneId", mId);
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/scene/note/list";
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
