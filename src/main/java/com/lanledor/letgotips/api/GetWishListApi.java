/*
 * Describes a login-required GET for the paged wish list of notes, with a loading dialog shown
 * while it runs.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取想提列表
 */
public class GetWishListApi extends BaseApi {

    public GetWishListApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // Only the inherited page number is sent; no id selects the list.
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/wishlist/note/list";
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
