/*
 * Builds the logged-in POST request that edits the current user's profile. Callers chain the
 * fluent setters, each of which returns this, and getParams then copies the fields into the
 * inherited mParams map.
 */
package com.lanledor.letgotips.api;

import android.content.Context;
import android.text.TextUtils;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

public class EditUserInfoApi extends BaseApi {

    private String nickname;
    private String headImage;
    private String moodQuotes;
    private String sex;
    private String city;

    public EditUserInfoApi nickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public EditUserInfoApi headImage(String headImage) {
        this.headImage = headImage;
        return this;
    }

    public EditUserInfoApi moodQuotes(String moodQuotes) {
        this.moodQuotes = moodQuotes;
        return this;
    }

    public EditUserInfoApi sex(String sex) {
        this.sex = sex;
        return this;
    }

    public EditUserInfoApi city(String city) {
        this.city = city;
        return this;
    }

    public EditUserInfoApi(Context context) {
        super(context);
    }

    /**
     * Nickname and head image are put only when non-empty, so a null or "" value for either is
     * skipped. Mood quote, sex and city are always put, even when null: sex(null) still writes a
     * "sex" entry whose value is null.
     */
    @Override
    public Map<String, Object> getParams() {

        if (!TextUtils.isEmpty(nickname)){
            mParams.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(headImage)){
            mParams.put("headImage", headImage);
        }
        mParams.put("moodQuotes", moodQuotes);
        mParams.put("sex", sex);
        mParams.put("city", city);

        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/user/edit";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return POST;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }

    /**
     * Caching is turned off for this edit request.
     */
    @Override
    public boolean getIsNeedCache() {
        return false;
    }

}
