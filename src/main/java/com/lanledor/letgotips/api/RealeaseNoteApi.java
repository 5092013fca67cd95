/*
 * Publishes a note by a login-required, uncached POST, mapping the fields of a
 * RequestRealeaseNoteBean onto form parameters. Without a bean no request builder is returned.
 */
package com.lanledor.letgotips.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanledor.letgotips.bean.RequestRealeaseNoteBean;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

public class RealeaseNoteApi extends BaseApi {
    private RequestRealeaseNoteBean mRequestRealeaseNoteBean;

    public RealeaseNoteApi(Context context) {
        super(context);
    }

    public RealeaseNoteApi setRequestBean(RequestRealeaseNoteBean requestRealeaseNoteBean) {
        mRequestRealeaseNoteBean = requestRealeaseNoteBean;
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // With no bean set, mParams is returned unchanged, and getRequestBuiler also returns null.
        if (mRequestRealeaseNoteBean != null) {
            mParams.put("content", mRequestRealeaseNoteBean.content);
            mParams.put("imageTags", mRequestRealeaseNoteBean.imageTags);
            Log.d(TAG, "imageTags = " + mRequestRealeaseNoteBean.imageTags);
            // Tag, scene and topic ids are added only when their objects exist, so a missing one
            // leaves the key out. Content, imageTags and imageList are always put, even when null.
            if (mRequestRealeaseNoteBean.offcialTag != null) {
                mParams.put("tagId", mRequestRealeaseNoteBean.offcialTag.id);
            }
            if (mRequestRealeaseNoteBean.scene != null) {
                mParams.put("sceneId", mRequestRealeaseNoteBean.scene.id);
            }
            mParams.put("imageList", mRequestRealeaseNoteBean.imageList);
            if (mRequestRealeaseNoteBean.topicTag != null) {
                mParams.put("topicId", mRequestRealeaseNoteBean.topicTag.id);
            }
            // A custom topic is sent under "topic" only when it is non-null and non-empty, and it
            // may go alongside topicId.
            if (!TextUtils.isEmpty(mRequestRealeaseNoteBean.customTopic)) {
                mParams.put("topic", mRequestRealeaseNoteBean.customTopic);
            }
        }
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/note/publish";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        // A null builder makes RequestManager.addRequest return at once, so no call is built or
        // queued.
        return (mRequestRealeaseNoteBean == null) ? null : POST;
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
