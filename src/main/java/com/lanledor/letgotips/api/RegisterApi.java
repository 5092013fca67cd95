/*
 * Registers an account from a phone number, password and SMS code by POST without needing login.
 * It handles the reply itself: on success it closes the current screen and opens MainActivity, and
 * on failure it shows a toast.
 */
package com.lanledor.letgotips.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorreTia.utils.ToastUtils;
import com.lanledor.letgotips.activity.MainActivity;
import com.lanledor.letgotips.bean.CommonBean;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.gson.GsonInstance;

import java.util.Map;

import okhttp3.Call;

/**
 * 注册接口
 */

public class RegisterApi extends BaseApi {
    private String phoneNum;
    private String pwd;
    private String smsCode;
    public RegisterApi(Context context) {
        super(context);
    }

    /**
     * Each setter returns this so the three values can be chained, and any value left unset is put
     * as null.
     */
    public RegisterApi phoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }

    public RegisterApi password(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public RegisterApi code(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        mParams.put("phone", phoneNum);
        mParams.put("password", pwd);
        mParams.put("code", smsCode);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/register";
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
     * Not cached: a stored answer to an earlier registration would be replayed as this one's.
     */
    @Override
    public boolean getIsNeedCache() {
        return false;
    }

    /**
     * With a StringCallback, RequestCallback does not check the "flag" field, so onResponse reads
     * it: a body that reports a failed registration shows its message and the screen stays.
     */
    @Override
    public Callback getCallback() {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Reached on network errors, on a status rejected by validateReponse and on an
                // exception while parsing the body.
                Log.d(TAG, "e = " + e);
                ToastUtils.showShort("注册失败");
            }

            @Override
            public void onResponse(String response, int id, boolean isCache) {
                Log.d(TAG, "response = " + response);
                // This runs inside the Runnable posted by sendSuccessResultCallback, so an
                // exception from fromJson is outside RequestCallback's try block and never reaches
                // onError.
                CommonBean bean = GsonInstance.getGson().fromJson(response, CommonBean.class);
                if (!bean.flag) {
                    ToastUtils.showShort(bean.message);
                    return;
                }
                ((Activity) mContext).finish();
                mContext.startActivity(new Intent(mContext, MainActivity.class));
            }
        };
    }
}
