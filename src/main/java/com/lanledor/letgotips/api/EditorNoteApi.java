/*
 * Posts an edited note and reports the outcome through the returned callback. setNoteInfo supplies
 * the note whose id, content, tag, scene and topic ids are copied into mParams. setCustomTag
 * supplies a free-text topic that is sent as "topic". Without a note, getRequestBuiler returns
 * null instead of POST. On success two broadcasts go out and the Activity is finished; on error a
 * failure toast is shown and the exception is logged.
 */
package com.lanledor.letgotips.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorreTia.utils.ToastUtils;
import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.bean.NoteBean;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.util.Map;

import okhttp3.Call;

public class EditorNoteApi extends BaseApi {

    private NoteBean.NoteInfo mNoteInfo;
    private String mCustomTag;

    public EditorNoteApi setNoteInfo(NoteBean.NoteInfo noteInfo) {
        this.mNoteInfo = noteInfo;
        return this;
    }

    public EditorNoteApi setCustomTag(String customTag) {
        this.mCustomTag = customTag;
        return this;
    }

    public EditorNoteApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        if (mNoteInfo != null) {
            mParams.put("id", mNoteInfo.id);
            Log.d(TAG, "mNoteInfo.id = " + mNoteInfo.id);
            mParams.put("content", mNoteInfo.content);
            mParams.put("tagId", mNoteInfo.tagId);
            mParams.put("sceneId", mNoteInfo.sceneId);
            mParams.put("topicId", mNoteInfo.topicId);
        }
        // "topic" is put even when no note is set, and even when the custom tag is null.
        mParams.put("topic", mCustomTag);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/note/edit";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return mNoteInfo == null ? null : POST;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }

    @Override
    public boolean getIsNeedCache() {
        return false;
    }

    @Override
    public Callback getCallback() {
        return new JavaBeanCallback<CommonBean>() {
            // Both broadcasts are sent before finish(), and mContext must be an Activity for the
            // cast to succeed.
            @Override
            public void onResponse(CommonBean response, int id, boolean cache) {
                super.onResponse(response, id, cache);
                ToastUtils.showShort("编辑成功");
                mContext.sendBroadcast(new Intent("UPDATA_NOTE_DETAILED"));
                mContext.sendBroadcast(new Intent("REALEASE_NOTE_FINISHED_BOARDCODE"));
                ((Activity) mContext).finish();
            }

            // Unlike the success path, the error path leaves the Activity open; the superclass
            // handler still runs first.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils.showShort("编辑失败");
                Log.d(TAG, "realease onError e = " + e);
            }
        };
    }
}
