/*
 * Logs in with a third-party account. The name given to setName picks which ShareSDK platform's
 * stored profile is read and which login path receives it. getParams copies that profile's user
 * id, nickname, avatar and gender into the request, and getUrl matches the same name to a path. A
 * name matching none of QQ, SinaWeibo or Wechat sends empty strings with sex "unknown", and getUrl
 * returns null. Success stores the user, broadcasts "LOADED_BOARDCODE", calls ExecuteSaveRequest
 * and finishes the activity; failure shows a toast. Both outcomes dismiss the dialog passed in.
 */
package com.lanledor.letgotips.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanledor.letgotips.bean.LoginBean;
import com.lanledor.letgotips.dialog.LoadingDialog;
import com.lanledor.letgotips.helper.UserInfoDBHelper;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.util.Map;

import okhttp3.Call;

public class ThirdPartyLoginApi extends BaseApi{

    private String name;
    /**
     * Supplied by the caller and may be null. This class only dismisses it, in both callback
     * outcomes.
     */
    private LoadingDialog mLoadingDialog;

    public ThirdPartyLoginApi(Context context, LoadingDialog loadingDialog) {
        super(context);
        mLoadingDialog = loadingDialog;
    }

    public ThirdPartyLoginApi setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        String id = "";
        String nickName = "";
        String headImage = "";
        String sex = "";
        // The platform constant is the receiver, so a null name matches no branch instead of
        // throwing. Matching ignores case.
        if(QQ.NAME.equalsIgnoreCase(name)) {
            id = ShareSDK.getPlatform(mContext, QQ.NAME).getDb().getUserId();
            nickName = ShareSDK.getPlatform(mContext, QQ.NAME).getDb().getUserName();
            headImage = ShareSDK.getPlatform(mContext, QQ.NAME).getDb().getUserIcon();
            sex = ShareSDK.getPlatform(mContext, QQ.NAME).getDb().getUserGender();
            // Only the QQ branch logs the raw gender value before it is mapped.
            Log.d(TAG, "gender = " + sex);
        }else if(SinaWeibo.NAME.equalsIgnoreCase(name)) {
            id = ShareSDK.getPlatform(mContext, SinaWeibo.NAME).getDb().getUserId();
            nickName = ShareSDK.getPlatform(mContext, SinaWeibo.NAME).getDb().getUserName();
            headImage = ShareSDK.getPlatform(mContext, SinaWeibo.NAME).getDb().getUserIcon();
            sex = ShareSDK.getPlatform(mContext, SinaWeibo.NAME).getDb().getUserGender();
        }else if(Wechat.NAME.equalsIgnoreCase(name)) {
            id = ShareSDK.getPlatform(mContext, Wechat.NAME).getDb().getUserId();
            nickName = ShareSDK.getPlatform(mContext, Wechat.NAME).getDb().getUserName();
            headImage = ShareSDK.getPlatform(mContext, Wechat.NAME).getDb().getUserIcon();
            sex = ShareSDK.getPlatform(mContext, Wechat.NAME).getDb().getUserGender();
        }
        // Only "m" and "f" (any case) map to male and female. Every other value, including empty,
        // becomes "unknown".
        if("m".equalsIgnoreCase(sex)) {
            sex = "male";
        }else if("f".equalsIgnoreCase(sex)) {
            sex = "female";
        }else{
            sex = "unknown";
        }
        // The platform's user id goes out under the "unionid" key for every platform.
        mParams.put("unionid", id);
        mParams.put("nickName", nickName);
        mParams.put("headImage", headImage);
        mParams.put("sex", sex);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        // Uses the same case-insensitive checks in the same order as getParams, so the path and
        // the parameters always refer to the same platform.
        return QQ.NAME.equalsIgnoreCase(name)? "android/v1/qq/login" :
              SinaWeibo.NAME.equalsIgnoreCase(name) ? "android/v1/weibo/login" :
              Wechat.NAME.equalsIgnoreCase(name) ?  "android/v1/wechat/login" : null;
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return POST;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        // Returns false. The dialog given to the constructor is dismissed in the callback instead.
        return false;
    }

    @Override
    public boolean getIsNeedCache() {
        return false;
    }

    @Override
    public Callback getCallback() {
        return new JavaBeanCallback<LoginBean>() {
            @Override
            public void onResponse(LoginBean response, int id, boolean cache) {
                super.onResponse(response, id, cache);
                UserInfoDBHelper.getInstance(mContext).updateUserInfo(response.data);
                // Sends a broadcast with action "LOADED_BOARDCODE" to any receiver registered for
                // it.
                Intent intent = new Intent("LOADED_BOARDCODE");
                mContext.sendBroadcast(intent);
                RequestManager.getInstance(mContext).ExecuteSaveRequest();
                // Dismisses the dialog before finishing. The cast below needs the constructor's
                // context to be an Activity.
                if(mLoadingDialog != null) mLoadingDialog.dismiss();
                ((Activity)mContext).finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if(mLoadingDialog != null) mLoadingDialog.dismiss();
                // The failure toast shows a fixed login-failed message and does not include the
                // exception text.
                Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
            }
        };
    }
}
