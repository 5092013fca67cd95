/*
 * Logs in by POST with a phone number and password, marking the device as "android", needing no
 * prior login and skipping the cache. On success the callback stores the returned user, broadcasts
 * a refresh, replays the requests RequestManager saved, and closes the login screen; on failure it
 * only shows a toast. Callers chain phoneNum and password before execution.
 */
package com.lanledor.letgotips.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorreTia.utils.ToastUtils;
import com.lanledor.letgotips.bean.LoginBean;
import com.lanledor.letgotips.helper.UserInfoDBHelper;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 登录
 */
public class LoginApi extends BaseApi {
    private String mPhoneNum;
    private String mPwd;

    public LoginApi(Context context) {
        super(context);
    }

    public LoginApi phoneNum(String phone) {
        mPhoneNum = phone;
        return this;
    }

    public LoginApi password(String pwd) {
        mPwd = pwd;
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Both values are null if the chained setters were not called before the parameters are
        // built.
        mParams.put("phone", mPhoneNum);
        mParams.put("password", mPwd);
        mParams.put("device", "android");
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/login";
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
        // A new callback is built on each call and is bound to mContext, which must be an
        // Activity, or the finish step throws ClassCastException.
        return new JavaBeanCallback<LoginBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils.showShort("登陆失败");
            }

            @Override
            public void onResponse(LoginBean response, int id, boolean fromCache) {
                super.onResponse(response, id, fromCache);
                //存入登陆用户信息数据库
                UserInfoDBHelper.getInstance(mContext).updateUserInfo(response.data);
                //刷新应用版面
                Intent intent=new Intent("LOADED_BOARDCODE");
                // The broadcast is sent after the user record is updated, and the saved requests
                // run only after that, so they go out once the new login is stored.
                mContext.sendBroadcast(intent);
                // 登录成功了，将缓存的保存请求执行了
                RequestManager.getInstance(mContext).ExecuteSaveRequest();
                // 登陆成功就关闭登陆界面
                ((Activity) mContext).finish();
            }
        };
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }

}
