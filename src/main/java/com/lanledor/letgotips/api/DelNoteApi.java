/*
 * Deletes one of the user's notes by the id from setId, with a logged-in POST and a loading
 * dialog. On success it shows a toast, broadcasts UPDATE_MY_NOTE_BOARDCODE so note lists can
 * refresh, and then closes the screen when the context is an Activity. Its callback comes from
 * getCallback, which replaces any callback given to setCallback.
 */
package com.lanledor.letgotips.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorreTia.utils.ToastUtils;
import com.lanledor.letgotips.bean.CommonBean;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.util.Map;

//删除我的笔记
public class DelNoteApi extends BaseApi {
    public DelNoteApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The note id comes from setId and is 0 if it was never set.
        mParams.put("id", mId);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/note/delete";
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
        return new JavaBeanCallback<CommonBean>() {
            @Override
            public void onResponse(CommonBean response, int id, boolean cache) {
                super.onResponse(response, id, cache);
                ToastUtils.showShort("删除笔记成功");
                // The toast and broadcast happen only on success; failures are left to the
                // JavaBeanCallback default handling.
                mContext.sendBroadcast(new Intent("UPDATE_MY_NOTE_BOARDCODE"));
                if (mContext instanceof Activity){
                    ((Activity)mContext).finish();
                }
            }
        };
    }
}
