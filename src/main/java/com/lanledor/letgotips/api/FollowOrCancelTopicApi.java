/*
 * Follows or unfollows a topic through a logged-in POST. setFollow picks the direction (false
 * until set), and the inherited mId names the topic.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 用户关注取消关注话题
 */
public class FollowOrCancelTopicApi extends BaseApi {

    private boolean mIsFollow;

    public FollowOrCancelTopicApi setFollow(boolean follow) {
        this.mIsFollow = follow;
        return this;
    }

    public FollowOrCancelTopicApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        mParams.put("isFollow", mIsFollow);
        // The topic id travels under "tid", taken from the inherited mId, so the caller must set
        // that id before getParams runs.
        mParams.put("tid", mId);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/follow/topic";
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
