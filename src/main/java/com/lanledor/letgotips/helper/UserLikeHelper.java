/*
 * Drives a follow/unfollow button for one user. The constructor sets the label and the local state
 * from the user's isFollow flag. operation asks the server for the opposite state, and the
 * response callback flips the state and the label.
 */
package com.lanledor.letgotips.helper;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lanledor.letgotips.api.FollowOrCancelUserApi;
import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.bean.UserInfoBean;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

public class UserLikeHelper {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private UserInfoBean mUserInfoBean;
    private View mView;
    private Button mButton;
    /**
     * The follow state shown on the button; after construction only the callback changes it.
     */
    private boolean mIsLiked = false;
    private FollowOrCancelUserApi mFollowOrCancelUserApi;

    public UserLikeHelper(UserInfoBean userInfoBean, View view) {
        mContext = view.getContext();
        mUserInfoBean = userInfoBean;
        mView = view;
        if (mView instanceof Button) {
            mButton = (Button) mView;
        }
        if (mUserInfoBean != null) {
            if (mUserInfoBean.realmGet$isFollow()) {
                // 取关 (unfollow) is shown while the user is followed; 关注 (follow) is shown
                // otherwise.
                mButton.setText("取关");
            } else {
                mButton.setText("关注");
            }
            mIsLiked = mUserInfoBean.realmGet$isFollow();
        }
    }
    JavaBeanCallback callback=new JavaBeanCallback<CommonBean>() {
        @Override
        public void onResponse(CommonBean response, int id, boolean fromCache) {
            super.onResponse(response, id, fromCache);
            Log.d(TAG,"关注用户");
            // Flips on every response without reading its body, so the label assumes the request
            // took effect.
            mIsLiked = !mIsLiked;
            if (mIsLiked) {
                mButton.setText("取关");
            } else {
                mButton.setText("关注");
            }
        }
    };


    public void operation() {
        if(mUserInfoBean!=null){
            initApi();
            // Sends the opposite of the current state. Since the state changes only in the
            // callback, two taps before a response send the same request twice.
            mFollowOrCancelUserApi.setFollow(!mIsLiked);
            mFollowOrCancelUserApi.setId(mUserInfoBean.realmGet$id());
            mFollowOrCancelUserApi.execute();
        }
    }

    private void initApi(){
        // One API object is reused, with the callback attached only once.
        if(mFollowOrCancelUserApi==null){
            mFollowOrCancelUserApi=new FollowOrCancelUserApi(mContext);
            mFollowOrCancelUserApi.setCallback(callback);
        }
    }
}
