/*
 * Requests banners of one type with a GET that needs no login and shows a loading dialog;
 * setBannerType picks the type.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

public class GetBannerListApi extends BaseApi {

    private String bannerType;

    public GetBannerListApi setBannerType(String bannerType) {
        this.bannerType = bannerType;
        return this;
    }

    public GetBannerListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        mParams.put("bannerType", bannerType);
        // The page is fixed at 1 rather than taken from the inherited mPage, so every call asks
        // for the first page only. A null banner type is still put under its key.
        mParams.put("page", 1);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/banner/list";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return GET;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }
}
