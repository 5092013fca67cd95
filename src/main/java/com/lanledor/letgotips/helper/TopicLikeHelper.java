/*
 * Toggles the follow state of a topic through FollowOrCancelTopicApi and shows the result on one
 * button. operation asks for the opposite of mIsFollow. Only a successful response flips mIsFollow
 * and the button label, and an error leaves both unchanged. This class reads the bean's isFollow
 * only at construction and never writes it.
 */
package com.lanledor.letgotips.helper;

import android.content.Context;
import android.util.Log;
import android.widget.Button;

import com.lanledor.letgotips.api.FollowOrCancelTopicApi;
import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.bean.TopicBean;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import okhttp3.Call;

public class TopicLikeHelper {
    private final String TAG = getClass().getSimpleName();
    private TopicBean.TopicDefault mBean;
    private Context mContext;
    private FollowOrCancelTopicApi mApi;
    private Button mBtn;
    private boolean mIsFollow;

    public TopicLikeHelper(TopicBean.TopicDefault bean, Button btn) {
        mBean = bean;
        mBtn = btn;
        // btn is used before any null check, so the constructor needs a non-null button.
        mContext = btn.getContext();
        if (mBean != null) {
            if (mBean.isFollow) {
                mBtn.setText("取关");
            } else {
                mBtn.setText("关注");
            }
            mIsFollow = mBean.isFollow;
        }
    }

    public void operation() {
        if (mBean != null) {
            initApi();
            // initApi runs first so the topic id is set on the api before each request.
            mApi.setFollow(!mIsFollow);
            mApi.execute();
        }
    }

    private void initApi() {
        if (mApi == null) {
            mApi = new FollowOrCancelTopicApi(mContext);
            mApi.setCallback(callback);
        }
        if (mBean != null) {
            Log.d(TAG, "id = " + mBean.id);
            mApi.setId(mBean.id);
        }
    }

    JavaBeanCallback callback = new JavaBeanCallback<CommonBean>() {
        @Override
        public void onResponse(CommonBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);

            // Each successful reply flips the state once, whichever request it answers.
            mIsFollow = !mIsFollow;
            if (mBtn != null) {
                if (mIsFollow) {
                    mBtn.setText("取关");
                } else {
                    mBtn.setText("关注");
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
        }
    };
}
