/*
 * Posts a reply under a parent comment with text and mention ids; login is required, the loading
 * dialog shows and nothing is cached.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

public class ReplyCommentApi extends BaseApi {
    private String mContent;
    private String mMentoinIds;

    public ReplyCommentApi setContent(String content) {
        this.mContent = content;
        return this;
    }

    /**
     * Passed through as one string under "mentoinIds", so its format is up to the caller.
     */
    public ReplyCommentApi setMentoinIds(String mentoinIds) {
        this.mMentoinIds = mentoinIds;
        return this;
    }

    public ReplyCommentApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        mParams.put("content", mContent);
        // The parent comment id is mId, which this class never sets, so the caller must set it
        // before sending.
        mParams.put("parentId", mId);
        mParams.put("mentoinIds", mMentoinIds);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/reply/comment";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return POST;
    }

    @Override
    public boolean getIsNeedCache() {
        return false;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }
}
