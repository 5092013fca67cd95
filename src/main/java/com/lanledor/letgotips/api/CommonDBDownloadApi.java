/*
 * Downloads the shared database with an unauthenticated GET and reports progress, failure and
 * completion to the listener passed in. mDBPath and the name common.db are passed to FileCallBack.
 * execute first deletes whatever exists at mDBPath and then runs the base flow, which picks up the
 * FileCallBack built in getCallback. The listener is normally the one CheckCommonDBVersionApi
 * hands on, and it may be null.
 */
package com.lanledor.letgotips.api;

import android.content.Context;
import android.util.Log;

import com.dorreTia.constant.StorePathConstantsValues;
import com.lanledor.letgotips.bean.CommonDBState;
import com.lanledor.letgotips.callBack.OnCommonDBStateListener;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

//下载最新数据库文件 由CheckCommonDBVersionApi调用此接口
public class CommonDBDownloadApi extends BaseApi {
    private final String mDBPath = StorePathConstantsValues.COMMON_DB_PATH;
    private OnCommonDBStateListener mListener;

    public CommonDBDownloadApi(Context context, OnCommonDBStateListener l) {
        super(context);
        mListener = l;
    }

    @Override
    public Map<String, Object> getParams() {
        // No query parameters are sent; null is passed to the GET builder's params.
        return null;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/sqlite/common/download";
    }

    @Override
    public boolean getIsNeedCache() {
        return false;
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return GET;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return false;
    }

    /**在执行此下载任务前 先删除已有的数据库路径 之后开始下载数据库文件*/
    @Override
    public void execute() {
        File file = new File(mDBPath);
        if (file.exists()){
            file.delete();
        }
        super.execute();
    }

    @Override
    public Callback getCallback() {
        return new FileCallBack(mDBPath, "common.db") {
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // This runs on every progress update, so the listener receives DOWNLOADING many
                // times during a single download.
                Log.d(TAG, "下载中 total = " + total + " progress = " + progress);
                if (mListener != null) {
                    mListener.onCommonDBState(CommonDBState.DOWNLOADING);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Unlike the JSON callbacks in the other requests, this override does not call
                // super before reporting the failure.
                if (mListener != null) {
                    mListener.onCommonDBState(CommonDBState.DOWNLOAD_FAILED);
                }
            }

            @Override
            public void onResponse(File response, int id, boolean cache) {
                // Completion is reported as LATESTD_VERSION, the same state the version check
                // sends when no update is needed, so the listener sees both cases as up to date.
                if (mListener != null) {
                    mListener.onCommonDBState(CommonDBState.LATESTD_VERSION);
                }
            }
        };
    }
}
