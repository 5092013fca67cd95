/*
 * Sends a login-required POST that praises or un-praises a note, with the loading dialog shown and
 * no caching.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

public class NoteLikeApi extends BaseApi {
    private boolean mIsPraise;

    /**
     * Returns this so the flag can be chained; left unset, "isPraise" is sent as false.
     */
    public NoteLikeApi setIsPraise(boolean isPraise) {
        mIsPraise = isPraise;
        return this;
    }

    public NoteLikeApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        mParams.put("isPraise", mIsPraise);
        // The note id is mId, which this class never sets, so the caller sets it before sending.
        mParams.put("nid", mId);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/praise/note";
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
