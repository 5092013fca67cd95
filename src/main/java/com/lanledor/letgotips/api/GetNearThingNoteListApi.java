/*
 * Loads nearby notes page by page for a position and region, through a GET that needs no login and
 * shows no loading dialog. The fluent longitude and latitude setters store the coordinates, and
 * getParams sends them alongside the inherited page and region id.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取附近的事物列表
 */
public class GetNearThingNoteListApi extends BaseApi {

    /**
     * The coordinates default to 0.0 when their setters are not called, and that value is still
     * sent.
     */
    private double longitude;
    private double latitude;

    public GetNearThingNoteListApi(Context context) {
        super(context);
    }


    public GetNearThingNoteListApi longitude(double longitude) {
        this.longitude = longitude;
        return this;
    }
    public GetNearThingNoteListApi latitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        mParams.put("page", mPage);
        // The inherited mId is sent as "regionId" here.
        mParams.put("regionId", mId);
        mParams.put("longitude", longitude);
        mParams.put("latitude", latitude);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }
    @Override
    public String getUrl() {
        return "android/v1/nearby/note/list";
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
