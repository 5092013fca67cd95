/*
 * Follows or unfollows one album through a logged-in POST. The album id comes from the inherited
 * mId, which must be set before the request is built. setisFollow picks true to follow and false
 * to cancel, and the flag is false until it is set.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 相册的关注与取消个关注
 */
public class FollowOrCancelAlbumApi extends BaseApi {

    private boolean mIsFollow;

    public FollowOrCancelAlbumApi setisFollow(boolean mIsFollow) {
        this.mIsFollow = mIsFollow;
        return this;
    }

    public FollowOrCancelAlbumApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        mParams.put("isFollow", mIsFollow);
        // The inherited mId is sent under the key "bid".
        mParams.put("bid", mId);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/follow/board";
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
