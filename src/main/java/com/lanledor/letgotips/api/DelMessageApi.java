/*
 * Deletes one message, identified by the id given to setId, with a logged-in POST that shows a
 * loading dialog. It defines no callback, so the caller must call setCallback before execute.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

//删除消息
public class DelMessageApi extends BaseApi {
    public DelMessageApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // An id that was never set is sent as 0.
        mParams.put("id",mId);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/message/delete";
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
