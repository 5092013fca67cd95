/*
 * Single shared entry point for sending requests. A request is either built and enqueued with a
 * RequestCallback, showing one shared loading dialog when asked, or, if login is needed and there
 * is no local user or session, parked in a map while the login screen opens. ExecuteSaveRequest
 * resends the parked builders with the saved session header. Every request uses the context from
 * the latest getInstance call, both to start activities and to show the dialog.
 */
package com.lanledor.letgotips.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.dorreTia.utils.SPUtil;
import com.lanledor.letgotips.activity.LoginRegisterActivity;
import com.lanledor.letgotips.dialog.LoadingDialog;
import com.lanledor.letgotips.helper.UserInfoDBHelper;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestManager<T> {
    private static RequestManager mRequestManager = null;
    private final String TAG = getClass().getSimpleName();
    /**
     * Keyed by builder, so sending the same builder again while logged out keeps one entry and
     * replaces it only when the callback object differs.
     */
    private Map<OkHttpRequestBuilder, RequestInfoBean> mRequestContentMap = new ConcurrentHashMap<>();
    private static Context mContext;
    private LoadingDialog mLoadingDialog;

    public static RequestManager getInstance(Context context) {
        if (mRequestManager == null) {
            synchronized (RequestManager.class) {
                if (mRequestManager == null) {
                    mRequestManager = new RequestManager();
                }
            }
        }
        // Overwritten on every call, even when the instance already exists.
        mContext = context;
        return mRequestManager;
    }

    public RequestManager addRequest(OkHttpRequestBuilder builder, Callback callback, boolean isNeedLogin, boolean isNeedCache, boolean isShowDialog) {
        if (builder == null || callback == null) return this;
        // The builder is built before the login check, even for a request that ends up parked.
        RequestCall call = builder.build();
        if (isNeedLogin && (UserInfoDBHelper.getInstance(mContext).getUserInfoBean() == null
                || TextUtils.isEmpty(SPUtil.getInstance(mContext).getSession()))) { //需要登录, 但本地没有登录信息, 就将当前请求放到请求队列
            if (!mRequestContentMap.containsKey(builder)) {
                mRequestContentMap.put(builder, new RequestInfoBean(callback, isNeedLogin, isNeedCache, isShowDialog));
            } else {
                RequestInfoBean request = mRequestContentMap.get(builder);
                if (!(request != null && callback == request.callback)) {
                    mRequestContentMap.put(builder, new RequestInfoBean(callback, isNeedLogin, isNeedCache, isShowDialog));
                }
            }
            Intent intent = new Intent(mContext, LoginRegisterActivity.class);
            mContext.startActivity(intent);
        } else {
            call.buildCall(callback);
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog();
            }
            Log.d(TAG, "current thread = " + Thread.currentThread().getName());
            Log.d(TAG, "URL " + call.getRequest().url() + " isShowDialog = " + isShowDialog);
            // Shown only when isShowDialog is set and the dialog is not already up, so overlapping
            // requests share one dialog and the first to finish dismisses it. Showing it needs
            // mContext to be a FragmentActivity.
            if (!mLoadingDialog.isShowing() && isShowDialog){
                mLoadingDialog.show(((FragmentActivity) mContext).getSupportFragmentManager());
            }
            call.getCall().enqueue(new RequestCallback(this, mContext, call, callback, isNeedCache));
        }
        return this;
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Each parked builder gets a "sessionid" header from the saved session, goes through
     * addRequest again (which checks login anew) and is then removed from the map.
     */
    public void ExecuteSaveRequest() {
            Log.d(TAG, "未执行的 mRequestContentMap.size = " + mRequestContentMap.size());
            synchronized (mRequestContentMap) {
                for (OkHttpRequestBuilder key : mRequestContentMap.keySet()) {
                    RequestInfoBean requestInfo = mRequestContentMap.get(key);
                    if (requestInfo != null) {
                        Map<String, String> sessionMap = new HashMap<>();
                        sessionMap.put("sessionid", SPUtil.getInstance(mContext).getSession());
                        key.headers(sessionMap);
                        addRequest(key, requestInfo.callback, requestInfo.isNeedLogin, requestInfo.isNeedCache, requestInfo.isShowDialog);
                        mRequestContentMap.remove(key);
                    }
                }
            }
    }

    /**
     * Holds the callback and flags a parked request needs in order to be resent with the same
     * behaviour.
     */
    public class RequestInfoBean {

        public Callback callback;
        public boolean isNeedLogin;
        public boolean isNeedCache;
        public boolean isShowDialog;

        public RequestInfoBean(Callback callback, boolean isNeedLogin, boolean isNeedCache, boolean isShowDialog) {
            this.callback = callback;
            this.isNeedLogin = isNeedLogin;
            this.isNeedCache = isNeedCache;
            this.isShowDialog = isShowDialog;
        }
    }
}
