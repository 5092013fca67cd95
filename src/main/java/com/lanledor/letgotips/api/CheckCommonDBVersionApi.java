/*
 * Checks whether the shared local database is out of date by sending its stored version to the
 * server. It then either chains into CommonDBDownloadApi or reports the outcome through
 * OnCommonDBStateListener. The listener given to the constructor may be null and is handed on to
 * the download request, so one listener sees check failure, download progress and the final state.
 * The download request is created once and reused when the check runs again.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.bean.CommonDBState;
import com.lanledor.letgotips.callBack.OnCommonDBStateListener;
import com.lanledor.letgotips.helper.CommonDBHelper;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.util.Map;

import okhttp3.Call;

public class CheckCommonDBVersionApi extends BaseApi {
    private CommonDBDownloadApi mCommonDBDownloadApi;
    private OnCommonDBStateListener mListener;
    private CommonDBHelper mCommonDBHelper;

    public CheckCommonDBVersionApi(Context context, OnCommonDBStateListener l) {
        super(context);
        mListener = l;
    }

    @Override
    public Map<String, Object> getParams() {
        // The helper is looked up when parameters are built, and the stored database version is
        // sent as versionCode.
        mCommonDBHelper = CommonDBHelper.getInstance(mContext);
        int version = mCommonDBHelper.getDBVersion();
        mParams.put("versionCode",version);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/sqlite/common/version";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return GET;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return false;
    }

    @Override
    public boolean getIsNeedCache() {
        return false;
    }

    @Override
    public Callback getCallback() {
        return new JavaBeanCallback<CommonBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (mListener != null) {
                    // On a failed check no download is attempted; the listener only learns that
                    // the check failed.
                    mListener.onCommonDBState(CommonDBState.CHECK_VERSION_FAILED);
                }
            }

            @Override
            public void onResponse(CommonBean response, int id, boolean cache) {
                super.onResponse(response, id, cache);
                // Only data true means a newer version; anything else counts as the latest.
                boolean updata = Boolean.TRUE.equals(response.data);
                if (updata) {//有新版本  开始下载数据库
                    download();
                } else {//无新版本
                    if (mListener != null) {
                        mListener.onCommonDBState(CommonDBState.LATESTD_VERSION);
                    }
                }
            }
        };
    }

    /**
     * 开始下载
     * **/
    private void download() {
        // Created on the first newer version and kept, so repeated checks share one download
        // request and listener.
        if (mCommonDBDownloadApi == null){
            mCommonDBDownloadApi = new CommonDBDownloadApi(mContext,mListener);
        }
        mCommonDBDownloadApi.execute();
    }
}
