/*
 * A ViewPager that accepts only adapters implementing its nested height callback interface;
 * setAdapter silently ignores any other adapter and keeps whatever adapter was set before. A
 * height callback of the same interface can also be stored separately through its setter.
 */
package com.lanledor.letgotips.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class TransViewPager extends ViewPager {
    private final String TAG = this.getClass().getSimpleName();
    private OnTransViewPagerItemHeightCallBack mOnTransViewPaherHeightCallBack;


    public TransViewPager(Context context) {
        super(context);
    }

    public TransViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 只接受实现了 OnTransViewPagerItemHeightCallBack 的适配器，其它适配器被忽略
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // null also fails instanceof, so setAdapter(null) cannot detach the current adapter.
        if (adapter instanceof OnTransViewPagerItemHeightCallBack) {
            super.setAdapter(adapter);
        }
    }

    public void setOnTransViewPaherHeightCallBack(OnTransViewPagerItemHeightCallBack paherHeightCallBack) {
        mOnTransViewPaherHeightCallBack = paherHeightCallBack;
    }

    public interface OnTransViewPagerItemHeightCallBack {
        int getItemHeight(int position);
    }
}
