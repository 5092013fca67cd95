/*
 * Shows banner images as pages built in code, each a FrameLayout holding a full-size ImageView.
 * Tapping a page opens WebActivity with the banner's redirect URL and a session flag of true. With
 * infinite loop on, getCount reports Integer.MAX_VALUE and getPosition folds each page index back
 * into the list with a modulo, so the pager can keep scrolling.
 */
package com.lanledor.letgotips.adapter.found;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanledor.letgotips.activity.WebActivity;
import com.lanledor.letgotips.adapter.RecyclingPagerAdapter;
import com.lanledor.letgotips.bean.BannerBean;
import com.lanledor.letgotips.utils.GlideUtils;

import java.util.List;

public  class CommonBeannerAdapter extends RecyclingPagerAdapter {
    private Context mContext;
    private List<BannerBean> mDatas;
    /**
     * Off until setInfiniteLoop(true) is called; that setter returns the adapter so the call can
     * be chained after the constructor.
     */
    private boolean isInfiniteLoop;

    public CommonBeannerAdapter(Context context, List<BannerBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder viewHolder = null;

        // A recycled page carries its holder in the view tag, so only a new page builds views.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            viewHolder.frameLayout = new FrameLayout(mContext);
            viewHolder.imageView = new ImageView(mContext);
            viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            viewHolder.frameLayout.setLayoutParams(params);
            viewHolder.imageView.setLayoutParams(params);
            viewHolder.frameLayout.addView(viewHolder.imageView);
            convertView = viewHolder.frameLayout;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BannerBean data=mDatas.get(getPosition(position));
        GlideUtils.load(viewHolder.imageView,data.image);
        // Set on every bind, because a recycled page would otherwise open the banner it showed
        // before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, WebActivity.class);
                intent.putExtra("url",data.redirectUrl);
                intent.putExtra("session",true);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        FrameLayout frameLayout;
        ImageView imageView;
    }


    /**
     * With three banners and loop on, page 7 maps to 7 % 3 = 1; loop mode needs a non-empty list,
     * as the modulo divides by its size.
     */
    private int getPosition(int position) {
        return isInfiniteLoop ? position % mDatas.size() : position;
    }

    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * @param isInfiniteLoop the isInfiniteLoop to set
     */
    public CommonBeannerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }


    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : mDatas.size();
    }
}
