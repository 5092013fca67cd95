package com.lanledor.letgotips.callBack;

import android.view.View;
import android.widget.ImageButton;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.CommonBean;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import okhttp3.Call;

/**
 * mIsLike is the like state the request asks for (LikeApi sends it as isActive). Success hands its
 * opposite, the state before, to setViewImg, so the icon shows the state asked for.
 */
public class LikeCallback extends JavaBeanCallback<CommonBean> {
    private View mView;
    private boolean mIsLike;

    public LikeCallback(View view, boolean isLike) {
        mView = view;
        mIsLike = isLike;
    }

    @Override
    public void onResponse(CommonBean response, int id, boolean isFromCache) {
        super.onResponse(response, id, isFromCache);
        if (response != null) {
            // Only a non-null response with flag true changes the icon. Errors and false flags
            // leave it as it was.
            if (response.flag) {
                setViewImg(mView, !mIsLike);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    private void setViewImg(View view, boolean wasLiked) {
        if (view != null) {
            int resId;
            // true selects the unselected icon and false the selected one.
            if (wasLiked) {
                resId = R.drawable.ic_like_nor;
            } else {
                resId = R.drawable.ic_like_selected;
            }
            // Views that are not ImageButtons are left untouched.
            if (view instanceof ImageButton) {
                ((ImageButton) view).setImageResource(resId);
            }
        }
    }
}
