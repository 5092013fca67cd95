/*
 * Follows or unfollows several tags in one logged-in POST. setIds takes the tag ids as a single
 * string and setIsFollow sets the direction; both fields are public and are read by getParams.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

public class FollowMoreTagsApi extends BaseApi {

    public String mIds;
    public boolean mIsFollow;

    public FollowMoreTagsApi(Context context) {
        super(context);
    }

    public FollowMoreTagsApi setIds(String ids) {
        this.mIds = ids;
        return this;
    }

    public FollowMoreTagsApi setIsFollow(boolean isFollow) {
        this.mIsFollow = isFollow;
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // The id string goes under "tids" unchanged, so its joining format is whatever the caller
        // built; isFollow is put as a boolean.
        mParams.put("tids", mIds);
        mParams.put("isFollow", mIsFollow);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/follow/tags";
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
