/*
 * Sends an edited album to the server and, on success, closes the screen that started it.
 * setAlbumInfo must be called first, because getParams copies the album's id, name, image,
 * detailed text and onlySeenMyself flag only when one is set. getRequestBuiler yields POST only in
 * that case too. The success callback then shows a toast, broadcasts an album-update action and
 * finishes the Activity.
 */
package com.lanledor.letgotips.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorreTia.utils.ToastUtils;
import com.lanledor.letgotips.bean.AlbumInfoBean;
import com.lanledor.letgotips.bean.CommonBean;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.util.Map;

public class EditorBoardApi extends BaseApi {

    private AlbumInfoBean.AlbumInfo mAlbumInfo;

    public EditorBoardApi(Context context) {
        super(context);
    }

    public EditorBoardApi setAlbumInfo(AlbumInfoBean.AlbumInfo bean) {
        this.mAlbumInfo = bean;
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        if (mAlbumInfo != null) {
            mParams.put("id", mAlbumInfo.id);
            mParams.put("name", mAlbumInfo.name);
            mParams.put("image", mAlbumInfo.image);
            mParams.put("detailed", mAlbumInfo.detailed);
            mParams.put("onlySeenMyself", mAlbumInfo.onlySeenMyself);
        }
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/board/edit";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        // With no album set, this returns null rather than POST.
        return mAlbumInfo != null ? POST : null;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }


    @Override
    public boolean getIsNeedCache() {
        return false;
    }

    /**
     * mContext must be an Activity, since the success path casts it in order to finish the screen;
     * any other Context throws ClassCastException there.
     */
    @Override
    public Callback getCallback() {
        return new JavaBeanCallback<CommonBean>() {
            @Override
            public void onResponse(CommonBean response, int id, boolean cache) {
                super.onResponse(response, id, cache);
                ToastUtils.showShort("编辑成功");
                mContext.sendBroadcast(new Intent("UPDATE_MY_ALBUM_BOARDCODE"));
                ((Activity) mContext).finish();
            }
        };
    }
}
