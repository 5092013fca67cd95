/*
 * Posts a comment with login and a loading dialog. It sends the text from setContent, the target
 * id from the base setId, and optional comma-separated user ids to mention. No callback is defined
 * here, so setCallback is required before execute or nothing is sent.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

//使用范式为 new CommentApi(this).setContent(content).execute();和.setCallback(Callback);
//评论笔记或者回复评论
public class CommentApi extends BaseApi {
    private String mContent;
    private String mMentoinIds;

    public CommentApi(Context context) {
        super(context);
    }

    public CommentApi setContent(String content){
        mContent = content;
        return this;
    }

    /**要at的用户id 用，分隔*/
    public CommentApi setMentoinIds(String mentoinIds){
        mMentoinIds = mentoinIds;
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        mParams.put("content",mContent);
        // The target comes from setId and is 0 if it was never set.
        mParams.put("commentToContentId",mId);
        // Content and mention ids that were never set are put into the map as null.
        mParams.put("mentoinIds",mMentoinIds);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/note/comment/publish";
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
