/*
 * Submits a feedback message as a logged-in POST, with a loading dialog and no caching. setContent
 * supplies the text that getParams sends as "content".
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 提交意见反馈
 */
public class FeedBackApi extends BaseApi {

    private String mContent;

    public FeedBackApi(Context context) {
        super(context);
    }

    public FeedBackApi setContent(String mContent) {
        this.mContent = mContent;
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // The content is put as it is, so a null or empty message is still written under the key.
        mParams.put("content", mContent);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/feedback/publish";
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
