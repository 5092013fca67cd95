/*
 * Logs out by POST with no parameters, needing a login and showing a loading dialog. On success
 * the callback shows a toast, clears the saved session and the stored user record, closes the
 * settings screen if that is the context, and broadcasts a logout notice; on failure it only shows
 * a toast.
 */
package com.lanledor.letgotips.api;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorreTia.utils.SPUtil;
import com.lanledor.letgotips.activity.my.SettingActivity;
import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.helper.UserInfoDBHelper;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 退出
 */
public class LogoutApi extends BaseApi {

    public LogoutApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/logout";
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

    @Override
    public Callback getCallback() {
        return new JavaBeanCallback<CommonBean>(){

            @Override
            public void onResponse(CommonBean response, int id, boolean fromCache) {
                super.onResponse(response, id, fromCache);
                Toast.makeText(mContext,"退出成功",Toast.LENGTH_SHORT).show();
                // The session is set to an empty string and the user record deleted before the
                // broadcast, so both are already cleared when "LOGOUT_BOARDCODE" is sent.
                SPUtil.getInstance(mContext).setSession("");
                UserInfoDBHelper.getInstance(mContext).delUserInfo();
                // Because of the instanceof check, only a SettingActivity context is finished; any
                // other context stays open.
                if(mContext instanceof SettingActivity){
                    ((SettingActivity)(mContext)).finish();
                }
                Intent intent=new Intent("LOGOUT_BOARDCODE");
                mContext.sendBroadcast(intent);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Toast.makeText(mContext, "退出失败", Toast.LENGTH_SHORT).show();
            }

        };
    }

}
