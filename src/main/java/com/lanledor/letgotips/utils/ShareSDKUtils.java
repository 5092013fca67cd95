package com.lanledor.letgotips.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public class ShareSDKUtils {
    // These fields are static and shared by every caller. The five-argument authorize overwrites
    // SSOSetting and User, and later calls to the three-argument authorize reuse those values.
    public static boolean SSOSetting = false;//SSO授权设置

    public static String User = null;//用户名（或者帐号）
    public static boolean isText = true;


    /**
     * 初始化ShareSDK
     *
     * @param mContext 上下文
     */
    public static void initSDK(Context mContext) {
        // A null context skips initialisation, but getPlatform still asks ShareSDK for the
        // platform.
        if (mContext != null) {
            ShareSDK.initSDK(mContext);
        }
    }

    /**
     * 获取平台信息
     *
     * @param mContext  上下文
     * @param namePlate 平台名称
     * @return Platform平台实例
     */
    public static Platform getPlatform(Context mContext, String namePlate) {//例如QQ.NAME
        // Initialises on every lookup so callers need not call initSDK first.
        initSDK(mContext);
        return ShareSDK.getPlatform(namePlate);
    }


    /**
     * 授权回调
     *
     * @param mContext  上下文
     * @param namePlate 平台名称
     * @param listener  授权回调
     */
    public static void authorize(Context mContext, String namePlate, PlatformActionListener listener) {
        Platform plat = getPlatform(mContext, namePlate);
        if (plat != null) {
            plat.setPlatformActionListener(listener);
            plat.SSOSetting(SSOSetting);
            plat.showUser(User);//用户名
        }
    }

    /**
     * 授权回调
     *
     * @param context      上下文
     * @param plateName    平台名称
     * @param listener     授权回调
     * @param SSOSetting   SSO授权设置
     * @param NeedUserName 用户名（或者帐号），字符串类型
     */
    public static void authorize(Context context, String plateName, PlatformActionListener listener, boolean SSOSetting, String NeedUserName) {
        Platform plat = getPlatform(context, plateName);
        if (plat != null) {
            setSSOSetting(SSOSetting);
            setUser(NeedUserName);
            plat.setPlatformActionListener(listener);
            plat.SSOSetting(SSOSetting);
            plat.showUser(User);
        }
    }

    public static String getAppidByPlatform(int appCode) {
        return "";
    }


    public static void setSSOSetting(boolean Setting) {
        SSOSetting = Setting;
    }

    public static void setUser(String User) {
        ShareSDKUtils.User = User;
    }
}
