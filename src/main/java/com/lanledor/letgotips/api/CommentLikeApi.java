/*
 * Sends a like or unlike for a comment as a logged-in POST with a loading dialog. It carries the
 * flag from setIsPraise and the comment id from setId as cid. No callback is defined here, so the
 * one given to setCallback is what execute uses.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

//使用范式为 new CommentLikeApi(this).setIsPraise(isPraise).execute();和.setCallback(Callback);
//评论点赞/取消点赞 isPraise 是否点赞
public class CommentLikeApi extends BaseApi {
    private boolean mIsPraise;

    public CommentLikeApi setIsPraise(boolean isPraise){
        mIsPraise = isPraise;
        return this;
    }

    public CommentLikeApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The flag starts as false, so without setIsPraise the request asks to unlike.
        mParams.put("isPraise",mIsPraise);
        mParams.put("cid",mId);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/praise/comment";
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
