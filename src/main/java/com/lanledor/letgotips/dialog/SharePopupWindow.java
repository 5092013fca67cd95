/*
 * A full-width popup at the bottom of the screen with four share buttons. A click maps the button
 * to a ShareSDK platform name and passes that name to ShareHelper, together with the image URL,
 * link and text stored at construction, then closes the popup. The popup is also the platform
 * listener given to ShareHelper, and it turns each outcome into a short toast for success, failure
 * or cancel.
 */
package com.lanledor.letgotips.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorreTia.utils.ToastUtils;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.helper.ShareHelper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享弹框: one button per platform ShareHelper supports; shares imgUrl, shareUrl and content.
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener, PlatformActionListener {
    /**
     * Created with this popup as its listener, so share outcomes come back to onComplete, onError
     * and onCancel.
     */
    private ShareHelper mShareHelper;
    private String mImgUrl;
    private String mShareUrl;
    private String mContent;

    public SharePopupWindow(Context context, String imgUrl, String shareUrl, String content) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShareHelper = new ShareHelper(context, this);
        mImgUrl = imgUrl;
        mShareUrl = shareUrl;
        mContent = content;
        // The transparent background together with outside touch lets a tap outside the popup
        // close it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = getContentView();
        view.findViewById(R.id.btn_qq).setOnClickListener(this);
        view.findViewById(R.id.btn_weibo).setOnClickListener(this);
        view.findViewById(R.id.btn_wechat).setOnClickListener(this);
        view.findViewById(R.id.btn_moments).setOnClickListener(this);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Stays null only for an id outside the switch; each of the four buttons wired in the
        // constructor maps to a platform name.
        String platformName = null;
        switch (v.getId()) {
            case R.id.btn_qq:
                platformName = QQ.NAME;
                break;
            case R.id.btn_weibo:
                platformName = SinaWeibo.NAME;
                break;
            case R.id.btn_wechat:
                platformName = Wechat.NAME;
                break;
            case R.id.btn_moments:
                platformName = WechatMoments.NAME;
                break;
        }
        // Every platform gets the same image, link and content; only the platform name differs.
        mShareHelper.share(platformName, mImgUrl, mShareUrl, mContent);
        dismiss();
    }

    /**
     * The platform and action code are ignored; each outcome shows one fixed message.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showShort("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showShort("取消分享");
    }
}
