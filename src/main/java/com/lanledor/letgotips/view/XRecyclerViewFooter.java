/*
 * A fixed-height footer for a list's load-more state, stacking a hidden retry label under a
 * frame-animated image. setState switches between loading, where the footer shows and the
 * animation runs, and complete, where the animation stops and the whole footer hides; the last
 * value passed is kept for getState.
 */
package com.lanledor.letgotips.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanledor.letgotips.R;

/**
 * XRecyleview上拉加载更多的视图
 */
public class XRecyclerViewFooter extends FrameLayout {


    public final static int STATE_LOADING = 0;
    public final static int STATE_COMPLETE = 1;
    /**
     * Starts at 0, equal to STATE_LOADING, so getState reports loading before any setState call
     * even though no animation has started yet.
     */
    private int mState;

    private TextView tv_reTry;
    private ImageView iv_anim;
    private AnimationDrawable mAnimationDrawable;

    public XRecyclerViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XRecyclerViewFooter(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView(context);
    }


    private void initView(Context context) {
        // The height of 200 is in raw pixels, not dp, so the footer's on-screen size varies with
        // screen density.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 200);
        lp.setMargins(0, 0, 0, 0);
        setLayoutParams(lp);
        setPadding(0, 0, 0, 0);

        FrameLayout.LayoutParams tvParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tvParams.gravity = Gravity.CENTER;
        tv_reTry = new TextView(context);
        tv_reTry.setGravity(Gravity.CENTER);
        tv_reTry.setText("点击重试");
        tv_reTry.setVisibility(GONE);
        tv_reTry.setLayoutParams(tvParams);

        FrameLayout.LayoutParams ivParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ivParams.gravity = Gravity.CENTER;
        iv_anim = new ImageView(context);
        iv_anim.setBackgroundResource(R.drawable.animation_list_refresh);
        // The drawable resource must be an animation list, otherwise this cast throws
        // ClassCastException while the view is being built.
        mAnimationDrawable = (AnimationDrawable) iv_anim.getBackground();
        iv_anim.setLayoutParams(ivParams);

        addView(tv_reTry);
        // Added after the label, so the image is drawn on top of it.
        addView(iv_anim);

    }

    /**
     * Values other than the two constants change no views but are still stored and returned by
     * getState.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                setVisibility(VISIBLE);
                tv_reTry.setVisibility(GONE);
                if (mAnimationDrawable != null) {
                    mAnimationDrawable.start();
                }
                break;
            case STATE_COMPLETE:
                if (mAnimationDrawable != null) {
                    mAnimationDrawable.stop();
                }
                tv_reTry.setVisibility(GONE);
                setVisibility(GONE);
                break;
        }
        mState = state;
    }

    public int getState() {
        return mState;
    }


}
