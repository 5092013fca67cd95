/*
 * Shares a link through ShareSDK to one of four platforms picked by name: SinaWeibo, QQ, Wechat or
 * WechatMoments. share initialises the SDK, fetches this instance's cached ShareParams for the
 * platform and fills it per platform. It then hands the params to the platform together with the
 * listener given to the constructor. Platform names are compared ignoring case; any other name
 * yields no params, and nothing is shared.
 */
package com.lanledor.letgotips.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareHelper {
    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    private PlatformActionListener mListener;
    private SinaWeibo.ShareParams mWeiboShareParams;
    private QQ.ShareParams mQQShareParams;
    private Wechat.ShareParams mWechatShareParams;
    private WechatMoments.ShareParams mWechatMomentsShareParams;

    public ShareHelper(Context context, PlatformActionListener l) {
        mContext = context;
        mListener = l;
    }

    public void share(String platformName, String imgUrl, String titleUrl, String content) {
        Log.d(TAG, "titleUrl = " + titleUrl);
        // A non-empty imgUrl and a listener are both required, even for the Wechat branches, which
        // never set the image.
        if (!TextUtils.isEmpty(imgUrl) && mListener != null) {
            ShareSDK.initSDK(mContext);

            // initShareParams covers three of the platforms, but getShareParams also creates
            // missing WechatMoments params, so every known name has params afterwards.
            initShareParams(platformName);
            Platform.ShareParams shareParams = getShareParams(platformName);
            if (shareParams != null) {
                // Wechat gets a fixed title with content as its text. WechatMoments uses content
                // for both title and text. SinaWeibo and QQ get the image URL and title URL
                // instead.
                if (Wechat.NAME.equalsIgnoreCase(platformName)) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle("叻购指南");
                    shareParams.setText(content);
                    shareParams.setUrl(titleUrl);
                } else if (WechatMoments.NAME.equalsIgnoreCase(platformName)) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(content);
                    shareParams.setText(content);
                    shareParams.setUrl(titleUrl);
                }else {
                    // The params objects persist across shares, so a field set by an earlier call
                    // to the same platform stays unless it is overwritten here.
                    shareParams.setImageUrl(imgUrl);
                    shareParams.setTitleUrl(titleUrl);
                }

                Platform platform = ShareSDK.getPlatform(platformName);
                platform.setPlatformActionListener(mListener);
                platform.share(shareParams);
            }
        }

    }

    /**
     * Returns the lazily created params for the named platform, one object per platform per
     * instance, or null for an unknown name.
     */
    private Platform.ShareParams getShareParams(String platformName) {
        Platform.ShareParams shareParams = null;

        if (SinaWeibo.NAME.equalsIgnoreCase(platformName)) {
            if (mWeiboShareParams == null) {
                mWeiboShareParams = new SinaWeibo.ShareParams();
            }
            shareParams = mWeiboShareParams;

        } else if (QQ.NAME.equalsIgnoreCase(platformName)) {
            if (mQQShareParams == null) {
                mQQShareParams = new QQ.ShareParams();
            }
            shareParams = mQQShareParams;

        } else if (Wechat.NAME.equalsIgnoreCase(platformName)) {
            if (mWechatShareParams == null) {
                mWechatShareParams = new Wechat.ShareParams();
            }
            shareParams = mWechatShareParams;
        }else if(WechatMoments.NAME.equalsIgnoreCase(platformName)){
            if (mWechatMomentsShareParams==null){
                mWechatMomentsShareParams = new WechatMoments.ShareParams();
            }
            shareParams = mWechatMomentsShareParams;
        }

        return shareParams;
    }

    private void initShareParams(String platformName) {

        if (SinaWeibo.NAME.equalsIgnoreCase(platformName)) {
            if (mWeiboShareParams == null) {
                mWeiboShareParams = new SinaWeibo.ShareParams();
            }
        } else if (QQ.NAME.equalsIgnoreCase(platformName)) {
            if (mQQShareParams == null) {
                mQQShareParams = new QQ.ShareParams();
            }
        } else if (Wechat.NAME.equalsIgnoreCase(platformName)) {
            if (mWechatShareParams == null) {
                mWechatShareParams = new Wechat.ShareParams();
            }
        }
    }
}
