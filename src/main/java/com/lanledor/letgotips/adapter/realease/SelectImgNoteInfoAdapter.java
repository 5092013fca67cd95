/*
 * Shows a note's chosen images as square thumbnails in a RecyclerView, sized so that four fit
 * across the screen. The constructor computes the item width once from the screen width and the
 * RecyclerView's padding and margins, and adds a horizontal spacing decoration to that
 * RecyclerView. Convert applies the shared size to each row before Glide loads the url with center
 * crop.
 */
package com.lanledor.letgotips.adapter.realease;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorreTia.utils.DensityUtils;
import com.dorreTia.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.NoteBean;
import com.lanledor.letgotips.itemDecoration.LinearHorizontalItemDecoration;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * 展示笔记中选中图片Adapter
 */

public class SelectImgNoteInfoAdapter extends CommonAdapter<NoteBean.NoteInfo.ImgListBean> {
    private final int mSpanCount = 4;
    private final int itemWidth;
    private final int DECORATION = 12;
    private ViewGroup.LayoutParams mParams;

    public SelectImgNoteInfoAdapter(RecyclerView recyclerViews,
                                    List<NoteBean.NoteInfo.ImgListBean> datas) {
        super(recyclerViews.getContext(), R.layout.item_selected_img, datas);

        // The 12-pixel gap is passed through px2dp, and the converted value is used both in the
        // width sum and as the decoration's spacing.
        float decoration = DensityUtils.px2dp(mContext, DECORATION);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recyclerViews.getLayoutParams();
        // Width = (screen width - paddings - margins - 3 gaps) / 4; for example, a 1080 screen
        // with no padding or margin and a gap of 4 gives (1080 - 12) / 4 = 267. The cast needs the
        // RecyclerView's layout params to be MarginLayoutParams.
        itemWidth = (int) ((ScreenUtils.getScreenWidth(recyclerViews.getContext())
                - recyclerViews.getPaddingLeft() - recyclerViews.getPaddingRight()
                - lp.leftMargin - lp.rightMargin - (mSpanCount - 1) * decoration) / mSpanCount);
        mParams = new ViewGroup.LayoutParams(itemWidth, itemWidth);

        recyclerViews.addItemDecoration(new LinearHorizontalItemDecoration((int) decoration, false));
    }

    @Override
    public void convert(ViewHolder holder, NoteBean.NoteInfo.ImgListBean data, int position) {
        ImageView imageView = holder.getView(R.id.iv_selected_img);
        // Every row shares this one LayoutParams instance.
        imageView.setLayoutParams(mParams);
        Glide.with(mContext)
                .load(data.url)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(imageView);
    }
}
