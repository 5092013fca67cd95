/*
 * Feeds a RecyclerView with the locally picked images, sizing each cell so that four square cells
 * and three gaps fill the list's width. It appends a null entry, which is drawn as an add-image
 * tile. The constructor computes the cell size once and adds the spacing decoration. setData wraps
 * each list passed in, and convert uses the shared layout params and the null marker to choose
 * between the add icon and a Glide load.
 */
package com.lanledor.letgotips.adapter.realease;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorreTia.utils.DensityUtils;
import com.dorreTia.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.LocalPicBean;
import com.lanledor.letgotips.itemDecoration.LinearHorizontalItemDecoration;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

//用于发表动态和笔记时 图片凭证管理
public class SelectedImgAdapter extends CommonAdapter<LocalPicBean> {
    private final int mSpanCount = 4;//每一行显示多少条数据
    private final int DECORATION = 12;//数据之间的间距
    private int itemWidth;
    private List<LocalPicBean> mData;
    private ViewGroup.LayoutParams mParams;

    public SelectedImgAdapter(RecyclerView recyclerViews, List<LocalPicBean> datas) {
        super(recyclerViews.getContext(), R.layout.item_selected_img, datas);
        setData(datas);

        // DECORATION goes through px2dp, and the result serves both as the gap subtracted from the
        // width below and as the spacing of the item decoration.
        float decoration = DensityUtils.px2dp(mContext, DECORATION);
        // The cast requires the RecyclerView's layout params to be MarginLayoutParams, otherwise
        // it throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recyclerViews.getLayoutParams();
        // Cell width is the screen width minus the list's horizontal padding and margins minus
        // three gaps, divided by four. For example, a 1080 wide screen with no padding or margins
        // and a gap of 4 gives (1080 - 12) / 4 = 267.
        itemWidth = (int) ((ScreenUtils.getScreenWidth(
                recyclerViews.getContext()) - recyclerViews.getPaddingLeft() - recyclerViews.getPaddingRight() - lp.leftMargin - lp.rightMargin - decoration * (mSpanCount - 1)) / mSpanCount);
        // A single params object is shared by every cell, so all cells get the same square size.
        mParams = new ViewGroup.LayoutParams(itemWidth, itemWidth);

        recyclerViews.addItemDecoration(new LinearHorizontalItemDecoration((int) decoration, false));
    }

    @Override
    public void setData(List<LocalPicBean> datas) {
        // A list with fewer than nine pictures is copied and given a trailing null, so the add
        // tile appears. With nine or more, or a null list, it is passed on unchanged and no add
        // tile is shown. The caller's list is not modified, because the null goes into the copy.
        if (datas != null && (datas.size() < 9)) {
            List<LocalPicBean> list = new ArrayList<>();
            list.addAll(datas);
            list.add(null);//凭证最大只能选9张 另加一张添加按钮
            mData = list;
            super.setData(list);
        } else {
            mData = datas;
            super.setData(datas);
        }
    }

    @Override
    public void convert(ViewHolder holder, LocalPicBean data, int position) {
        ImageView imageView = holder.getView(R.id.iv_selected_img);
        // Set on every bind, so recycled views also take the square size computed in the
        // constructor.
        imageView.setLayoutParams(mParams);

        // A null item is the marker added by setData, so it shows the add-image icon instead of a
        // picture.
        if (data == null) {
            imageView.setImageResource(R.drawable.ic_add_image);
        } else {
            Glide.with(mContext)
                    .load(data.path)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .into(imageView);
        }
    }
}
