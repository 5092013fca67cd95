package com.lanledor.letgotips.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lanledor.letgotips.api.RequestCallback;
import com.lanledor.letgotips.bean.VersionBean;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.Call;

/**
 * Downloads the file of the new version named by the "versionInfo" extra (a
 * VersionBean.VersionInfo) into the app's files folder as latest_<versionCode>.apk, and stops when
 * the download has ended.
 */
public class DownloadLatestAppService extends Service {
    private final String TAG = getClass().getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        VersionBean.VersionInfo info = (VersionBean.VersionInfo) intent.getSerializableExtra("versionInfo");
        FileCallBack callBack = new FileCallBack(getFilesDir().getAbsolutePath(), "latest_" + info.versionCode + ".apk") {
            @Override
            public void onResponse(File response, int id, boolean cache) {
                Log.d(TAG, "下载完成 " + response);
                stopSelf(startId);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "下载失败 e = " + e);
                stopSelf(startId);
            }
        };
        // The address is absolute, so the request is made here rather than through a BaseApi, and
        // RequestCallback hands the body to the FileCallBack (no cache, no dialog).
        RequestCall call = new GetBuilder().url(info.url).build();
        call.buildCall(callBack);
        call.getCall().enqueue(new RequestCallback(null, this, call, callBack, false));
        return START_NOT_STICKY;
    }
}
