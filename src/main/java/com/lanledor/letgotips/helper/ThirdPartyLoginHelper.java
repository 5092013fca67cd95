/*
 * Static helpers for ShareSDK login. Each authorize call initialises the SDK with the given
 * context, fetches the named Platform, attaches the listener and asks the platform for user info.
 * The static User and SSOSetting fields are shared by all callers. The five-argument authorize
 * stores its arguments there, so a later three-argument call reuses them.
 */
package com.lanledor.letgotips.helper;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class ThirdPartyLoginHelper {
    public static String User = null;
    public static boolean SSOSetting = false;
    public static boolean isText = true;

    /**
     * With a null context the SDK is not initialised here.
     */
    public static void initSDK(Context mContext) {
        if (mContext != null)
            ShareSDK.initSDK(mContext);
    }

    /**
     * 获取平台
     */
    public static Platform getPlatform(Context mContext, String platform) {
        initSDK(mContext);
        return ShareSDK.getPlatform(platform);
    }

    /**
     * 授权
     */
    public static void authorize(Context mContext, String platform, PlatformActionListener listener) {
        // If ShareSDK returns a null Platform, the whole request is skipped and the listener is
        // never called.
        Platform mPlatForm = getPlatform(mContext, platform);
        if (mPlatForm != null) {
            mPlatForm.setPlatformActionListener(listener);
            mPlatForm.SSOSetting(SSOSetting);
            mPlatForm.showUser(User);
        }
    }

    public static void authorize(Context mContext, String platform, PlatformActionListener listener, boolean SSOSetting, String user) {
        Platform mPlatForm = getPlatform(mContext, platform);
        if (mPlatForm != null) {
            setSSOSetting(SSOSetting);
            setUser(user);
            //设置回调方式
            mPlatForm.setPlatformActionListener(listener);
            //设置客户端优先授权
            mPlatForm.SSOSetting(SSOSetting);
            //获取用户资料
            mPlatForm.showUser(User);
        }
    }

    public static void setSSOSetting(boolean is) {
        SSOSetting = is;
    }

    public static void setUser(String user) {
        User = user;
    }

    /**
     * Codes 1, 2 and 3 each map to a fixed string, and any other code returns an empty string.
     */
    public static String getAppidByPlatform(int platform) {
        String appid = "";
        switch (platform) {
            case 1:
                appid = "YOUR_WECHAT_APP_ID";
                break;
            case 2:
                appid = "YOUR_WEIBO_APP_KEY";
                break;
            case 3:
                appid = "YOUR_QQ_APP_ID";
                break;
        }
        return appid;
    }
}
