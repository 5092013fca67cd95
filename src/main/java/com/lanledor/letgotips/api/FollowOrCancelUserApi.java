/*
 * Follows or unfollows another user through a logged-in POST with a loading dialog. setFollow
 * chooses the direction, which is false by default.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 关注或者取消关注某人
 */
public class FollowOrCancelUserApi extends BaseApi {

    private boolean mIsFollow;

    public FollowOrCancelUserApi setFollow(boolean follow) {
        this.mIsFollow = follow;
        return this;
    }

    public FollowOrCancelUserApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        mParams.put("isFollow", mIsFollow);
        // The user is identified by the inherited mId, sent as "uid". getParams reads it at call
        // time, so set it before building the request.
        mParams.put("uid", mId);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/follw/user";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return POST;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }

    @Override
    public boolean getIsNeedCache() {
        return false;
    }
}
