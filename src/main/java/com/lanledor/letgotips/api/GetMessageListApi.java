/*
 * Pages through the logged-in user's messages of one kind. The kind is fixed once, in the Fragment
 * constructor, from the fragment's class, and getParams sends it with the inherited page.
 */
package com.lanledor.letgotips.api;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.lanledor.letgotips.fragment.message.AtFragment;
import com.lanledor.letgotips.fragment.message.CommentFragment;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取消息列表
 */
public class GetMessageListApi extends BaseApi {

    private String mType;

    /**
     * This constructor leaves mType null, so "type" is then put with a null value.
     */
    public GetMessageListApi(Context context) {
        super(context);
    }
    public String getType(){
        return mType;
    }


    /**
     * The type is chosen by instanceof: an AtFragment gives "at", a CommentFragment gives
     * "comment", and any other fragment gives "notify". The fragment must be attached, since
     * getActivity() returns null otherwise.
     */
    public GetMessageListApi(Fragment fragment) {
        super(fragment.getActivity());

        if (fragment instanceof AtFragment){
            mType="at";
        }else if (fragment instanceof CommentFragment){
            mType="comment";
        }else {
            mType="notify";
        }
    }


    @Override
    public Map<String, Object> getParams() {
        mParams.put("type", mType);
        mParams.put("page", mPage);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/message/list";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return GET;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return false;
    }

}
