/*
 * Shows found-home items as image pages built in code, and tapping a page opens WebActivity with
 * the item's redirect URL and a session flag of true. The constructor and setData fill the
 * adapter's own list, and setData also asks the pager to redraw. With infinite loop on, getCount
 * reports Integer.MAX_VALUE and getPosition maps each page index into the list by modulo.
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
import com.lanledor.letgotips.bean.FoundHomeBean;
import com.lanledor.letgotips.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class FoundHomeViewPagerAdapter extends RecyclingPagerAdapter {
    private final String TAG=getClass().getSimpleName();
    private Context mContext;
    private List<FoundHomeBean.DataBean.FoundHomeDefault> mDatas;
    private boolean isInfiniteLoop;

    public FoundHomeViewPagerAdapter(Context context, List<FoundHomeBean.DataBean.FoundHomeDefault> datas) {
        mContext = context;
        // A copy, so setData can empty it without touching the caller's list.
        mDatas = datas == null ? null : new ArrayList<>(datas);
    }
    public void setData(List<FoundHomeBean.DataBean.FoundHomeDefault> datas){
        // A null list from the constructor is replaced here, so setData works whether or not the
        // constructor got data.
        if(mDatas==null){
            mDatas=new ArrayList<>();
        }
        // Refills the adapter's own copy, so the caller's lists are left as they are and passing
        // the same list again keeps its items.
        mDatas.clear();
        // Must be non-null.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder viewHolder = null;

        // Only a page with no recycled view builds its frame and image; a recycled page gets its
        // holder back from the tag.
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
        final FoundHomeBean.DataBean.FoundHomeDefault data=mDatas.get(getPosition(position));
        GlideUtils.load(viewHolder.imageView,data.image);
        // Reset on every bind, so a reused page opens the item it now shows.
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
     * For example, four items with loop on send page 10 to 10 % 4 = 2; loop mode needs a non-empty
     * list, as the modulo divides by its size.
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
    public FoundHomeViewPagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        // Only the flag changes and the pager is not notified, so getCount gives the new value the
        // next time the pager asks for it.
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }


    /**
     * When the constructor got null, setData must run before this is called with loop off, since
     * the size is read from the list.
     */
    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : mDatas.size();
    }
}
