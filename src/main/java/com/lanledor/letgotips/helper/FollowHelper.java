/*
 * Follows or unfollows one user, topic or album and keeps a button's label in step with the
 * result. The constructor and setButton set the label from the current state, and operation sends
 * the opposite of the confirmed state through the API chosen by Type. When a reply arrives, the
 * callback flips the confirmed state and relabels the button. mIsFollow is the confirmed state and
 * mSentFollow what the latest request asked for; comparing them discards repeated replies.
 */
package com.lanledor.letgotips.helper;

import android.content.Context;
import android.widget.Button;

import com.lanledor.letgotips.api.FollowOrCancelAlbumApi;
import com.lanledor.letgotips.api.FollowOrCancelTopicApi;
import com.lanledor.letgotips.api.FollowOrCancelUserApi;
import com.lanledor.letgotips.bean.CommonBean;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import okhttp3.Call;

public class FollowHelper {
    private FollowOrCancelUserApi mUserApi;
    private FollowOrCancelTopicApi mTopicApi;
    private FollowOrCancelAlbumApi mAlbumApi;

    private int mId;
    private boolean mIsFollow;
    /**
     * The state the latest request asked for.
     */
    private boolean mSentFollow;

    private Button mButton;
    private Context mContext;
    private Type mType;


    public FollowHelper(int mId, boolean isFollow, Button btn, Type type) {
        this.mId = mId;
        this.mIsFollow = isFollow;
        this.mButton = btn;
        this.mType = type;
        if (btn != null) {
            // The context for the APIs is taken only from the button given here; setButton does
            // not change it.
            this.mContext = btn.getContext();
            if(mIsFollow){
                btn.setText("取关");
            }else{
                btn.setText("关注");
            }
        }
    }

    /**
     * Moves the helper to the button that now shows its item, e.g. a recycled list row, with the
     * text of the current state.
     */
    public void setButton(Button btn) {
        mButton = btn;
        if (mIsFollow) {
            btn.setText("取关");
        } else {
            btn.setText("关注");
        }
    }

    public void operation() {
        // No request is made without both a button and a type.
        if (mButton != null && mType != null) {
            // Derived from the confirmed state, so repeated taps before a reply all send the same
            // flag.
            mSentFollow = !mIsFollow;
            if (Type.USER == mType) {
                // Each API is built once on first use and reused; the flag and id are set again on
                // every call.
                if (mUserApi == null) {
                    mUserApi = new FollowOrCancelUserApi(mContext);
                    mUserApi.setCallback(callback);
                }
                mUserApi.setFollow(!mIsFollow).setId(mId);
                mUserApi.execute();
            } else if (Type.TOPIC == mType) {
                if (mTopicApi == null) {
                    mTopicApi = new FollowOrCancelTopicApi(mContext);
                    mTopicApi.setCallback(callback);
                }
                mTopicApi.setFollow(!mIsFollow).setId(mId);
                mTopicApi.execute();
            } else {
                if (mAlbumApi == null) {
                    mAlbumApi = new FollowOrCancelAlbumApi(mContext);
                    mAlbumApi.setCallback(callback);
                }
                mAlbumApi.setisFollow(!mIsFollow).setId(mId);
                mAlbumApi.execute();
            }
        }
    }

    JavaBeanCallback callback = new JavaBeanCallback<CommonBean>() {
        @Override
        public void onResponse(CommonBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            // The state flips only on success; after an error the button and state stay as they
            // were. A second tap before the first reply sends the same flag again, and its reply
            // changes nothing.
            if (mIsFollow == mSentFollow) {
                return;
            }
            mIsFollow = mIsFollow ? false : true;
            if(mButton != null){
                if (mIsFollow) {
                    mButton.setText("取关");
                } else {
                    mButton.setText("关注");
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
        }
    };
}
