/*
 * Builds a password-reset request: it posts the phone number, verification code and new password
 * to "android/v1/pwd/forget". It needs no login and asks for a loading dialog. Callers set all
 * three values through the chained setters before the request runs, because getParams reads the
 * fields only at that point. On success, the returned user record is stored through
 * UserInfoDBHelper, MainActivity is started and the calling screen is finished.
 */
package com.lanledor.letgotips.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanledor.letgotips.activity.MainActivity;
import com.lanledor.letgotips.bean.LoginBean;
import com.lanledor.letgotips.helper.UserInfoDBHelper;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.util.Map;

import okhttp3.Call;

public class ResetPwdApi extends BaseApi{

    private String mCode;
    private String mPassword;
    private String mPhoneNum;

    public ResetPwdApi(Context context) {
        super(context);
    }

    public ResetPwdApi password(String pwd) {
        // trim() throws NullPointerException on a null argument, so each of the three setters
        // needs a non-null string.
        mPassword = pwd.trim();
        return this;
    }

    public ResetPwdApi phoneNum(String phoneNum) {
        mPhoneNum = phoneNum.trim();
        return this;
    }

    public ResetPwdApi code(String code) {
        mCode = code.trim();
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // A setter that was never called leaves its field null, and that null goes into the
        // inherited map under its key.
        mParams.put("phone", mPhoneNum);
        mParams.put("code", mCode);
        mParams.put("password", mPassword);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/pwd/forget";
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
        return new JavaBeanCallback<LoginBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(LoginBean response, int id, boolean cache) {
                super.onResponse(response, id, cache);
                UserInfoDBHelper.getInstance(mContext).updateUserInfo(response.data);
                // MainActivity starts before the current screen finishes. The cast on the next
                // line throws ClassCastException unless the constructor's context is an Activity.
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                ((Activity)mContext).finish();
            }
        };
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }

}
