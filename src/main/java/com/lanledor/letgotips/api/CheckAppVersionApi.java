/*
 * Asks the server whether a newer app build exists, sending the installed version code in a GET
 * with no login, cache or loading dialog. Its own callback, created anew on each execute, reads
 * the response. When the data marks an update as available, it shows a dialog whose confirm button
 * starts DownloadLatestAppService with the version info. The dialog builder is kept on the object
 * and reused by later checks.
 */
package com.lanledor.letgotips.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorreTia.utils.AppUtils;
import com.lanledor.letgotips.bean.VersionBean;
import com.lanledor.letgotips.service.DownloadLatestAppService;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.util.Map;

import okhttp3.Call;

//使用范式为 new CheckAppVersionApi(this).execute();
//检查app最新版本
public class CheckAppVersionApi extends BaseApi {
    private AlertDialog.Builder mBuilder;
    private AlertDialog mAlertDialog;

    public CheckAppVersionApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The version code is read from AppUtils for mContext each time parameters are built.
        mParams.put("versionCode", AppUtils.getVersionCode(mContext));
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        return "android/v1/app/update";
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

    /**
     * The builder is reused across checks, while a new dialog is created each time none is
     * showing. Showing it needs an Activity context.
     */
    private void initAlertDialogBuild(final VersionBean.VersionInfo info) {
        if (info != null) {
            if (mBuilder == null) {
                mBuilder = new AlertDialog.Builder(mContext);
            }
            // Title, message and both buttons are set again on every call, so a reused builder
            // always shows the latest update info.
            mBuilder.setTitle("有新版本可更新!");
            mBuilder.setMessage(info.updateMessage);
            // The cancel listener does nothing, so pressing it only closes the dialog.
            mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            mBuilder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(mContext, DownloadLatestAppService.class);
                    // This putExtra call requires VersionInfo to be Serializable or Parcelable.
                    intent.putExtra("versionInfo", info);
                    mContext.startService(intent);
                }
            });
        }
        // Only called from onResponse with non-null info, so mBuilder has been created by now.
        // A dialog from an earlier check that is still showing is not stacked with a second one.
        if (mAlertDialog == null || !mAlertDialog.isShowing()) {
            mAlertDialog = mBuilder.create();
            mAlertDialog.show();
        }
    }

    @Override
    public Callback getCallback() {
        // A new callback is returned on each call, and execute uses it, so a callback given to
        // setCallback is never used by this class.
        return new JavaBeanCallback<VersionBean>() {
            @Override
            public void onResponse(VersionBean response, int id, boolean cache) {
                super.onResponse(response, id, cache);
                // Nothing is shown when the response is null, its data is null, or isUpdate is
                // false.
                if (response != null) {
                    VersionBean.VersionInfo info = response.data;
                    if (info != null && info.isUpdate) {//有更新提示更新
                        initAlertDialogBuild(info);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only passed to super; the user gets no message here.
                super.onError(call, e, id);
            }
        };
    }
}
