/*
 * Files a report against a note, topic, board or other target by a login-required POST. It picks
 * the target type and id from whichever objects were set, and toasts the outcome through its own
 * JavaBeanCallback.
 */
package com.lanledor.letgotips.api;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.lanledor.letgotips.bean.AlbumInfoBean;
import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.bean.MessageBean;
import com.lanledor.letgotips.bean.NoteBean;
import com.lanledor.letgotips.bean.ReportTypeBean;
import com.lanledor.letgotips.bean.TopicBean;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.util.Map;

import okhttp3.Call;

public class ReportApi extends BaseApi {
    private NoteBean.NoteInfo mNoteInfo;
    private TopicBean.TopicDefault mTopicInfo;
    private AlbumInfoBean.AlbumInfo mAlbumInfo;
    private ReportTypeBean mReportTypeBean;
    private MessageBean mMessageBean;
    /**
     * A non-null fragment, set only through the constructor, makes the report type "other"
     * whatever else was set.
     */
    private Fragment mFragment;

    public ReportApi setMessageBean(MessageBean messageBean) {
        mMessageBean = messageBean;
        return this;
    }

    public ReportApi setReportTypeBean(ReportTypeBean reportTypeBean) {
        this.mReportTypeBean = reportTypeBean;
        return this;
    }

    public ReportApi(Fragment fragment, Context context) {
        super(context);
        mFragment = fragment;
    }

    public ReportApi setNoteInfo(NoteBean.NoteInfo noteBean) {
        this.mNoteInfo = noteBean;
        return this;
    }

    public ReportApi setTopicInfo(TopicBean.TopicDefault topicDefault) {
        this.mTopicInfo = topicDefault;
        return this;
    }

    public ReportApi setAlbumInfo(AlbumInfoBean.AlbumInfo albumInfo) {
        this.mAlbumInfo = albumInfo;
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // The type chain and the id chain rank their sources differently. A fragment sets the type
        // but gives no id, and a MessageBean gives the id but never sets a type. For example, a
        // fragment plus a MessageBean sends "other" with the message's targetId, while a note
        // alone sends "note" and its id. With none of them set, neither key is put.
        if (mFragment != null) {
            mParams.put("targetType", "other");
        } else if (mNoteInfo != null) {
            mParams.put("targetType", "note");
        } else if (mTopicInfo != null) {
            mParams.put("targetType", "topic");
        } else if (mAlbumInfo != null){
            mParams.put("targetType", "board");
        }

        // Report text is always sent empty; when no ReportTypeBean is set, "type" is left out as
        // well.
        mParams.put("content", "");
        if (mReportTypeBean != null) {
            mParams.put("type", mReportTypeBean.type);
        }

        if (mMessageBean != null) {
            mParams.put("targetId", mMessageBean.targetId);
        } else if (mNoteInfo != null) {
            mParams.put("targetId", mNoteInfo.id);
        } else if (mTopicInfo != null) {
            mParams.put("targetId", mTopicInfo.id);
        } else if (mAlbumInfo != null){
            mParams.put("targetId", mAlbumInfo.id);
        }

        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/report";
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

    @Override
    public Callback getCallback() {
        // RequestCallback delivers onResponse only when the body's flag is true and sends a false
        // flag to onError, so the failure toast also covers reports the server refused. Each
        // override calls super before its toast.
        return new JavaBeanCallback<CommonBean>() {
            @Override
            public void onResponse(CommonBean response, int id, boolean isCache) {
                super.onResponse(response, id, isCache);
                Toast.makeText(mContext, "举报成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Toast.makeText(mContext, "举报失败", Toast.LENGTH_SHORT).show();
            }
        };
    }
}
