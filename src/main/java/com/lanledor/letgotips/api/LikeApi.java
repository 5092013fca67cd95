/*
 * Sends a login-required POST that likes or unlikes the item with the inherited id, showing a
 * loading dialog and skipping the cache. The caller passes the view that shows the like state and
 * sets the direction with setIsLike, and getCallback passes both to a LikeCallback used for the
 * reply.
 */
package com.lanledor.letgotips.api;

import android.content.Context;
import android.view.View;

import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.bean.UserInfoBean;
import com.lanledor.letgotips.callBack.LikeCallback;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.JavaBeanCallback;
import com.zhy.http.okhttp.gson.GsonInstance;

import java.util.Map;

/**
 * 点赞
 */
public class LikeApi extends BaseApi {
    private View mView;
    private LikeCallback mLikeCallback;
    private boolean mIsLike;

    /**
     * A separate callback that, when a reply has data, turns that data into text and parses it
     * with the shared Gson into a UserInfoBean.
     */
    JavaBeanCallback userCallback = new JavaBeanCallback<CommonBean>() {
        @Override
        public void onResponse(CommonBean response, int id, boolean fromCache) {
            super.onResponse(response, id, fromCache);
            if (response.data != null){
                UserInfoBean userInfo = GsonInstance.getGson().fromJson(""+response.data,UserInfoBean.class);
            }
        }
    };

    public LikeApi(Context context,View view) {
        super(context);
        mView = view;
    }

    public LikeApi setIsLike(boolean isLike) {
        this.mIsLike = isLike;
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        mParams.put("id",mId);
        // isActive carries the like direction, and type is fixed at 4 for every request from this
        // class.
        mParams.put("isActive",mIsLike);
        mParams.put("type",4);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "circle/member/praisePosts";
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
    public Callback getCallback() {
        // The callback is created lazily and cached, so the view and like flag are captured at the
        // first call; a later setIsLike does not change a callback that already exists.
        if(mLikeCallback == null)
            mLikeCallback = new LikeCallback(mView, mIsLike);
        return mLikeCallback;
    };

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }

}
