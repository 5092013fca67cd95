/*
 * Deletes one of the user's albums by the id from setId, with a logged-in POST and a loading
 * dialog. On success it shows a toast, closes the screen when the context is an Activity, and
 * broadcasts UPDATE_MY_ALBUM_BOARDCODE so that screens listing albums can refresh. Its callback
 * comes from getCallback, which replaces any callback given to setCallback.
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

//删除我的专辑
public class DelBoardApi extends BaseApi {
    public DelBoardApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The album id comes from setId and is 0 if it was never set.
        mParams.put("id", mId);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/board/delete";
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
                ToastUtils.showShort("删除专辑成功");
                // finish only asks the Activity to close, so mContext is still usable for the
                // broadcast that follows.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                mContext.sendBroadcast(new Intent("UPDATE_MY_ALBUM_BOARDCODE"));
            }
        };
    }
}
