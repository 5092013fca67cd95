/*
 * Shows found-home items in three columns of square rounded images with their names, sizing each
 * image from the screen width.
 */
package com.lanledor.letgotips.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorreTia.utils.DensityUtils;
import com.dorreTia.utils.ScreenUtils;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.FoundHomeBean;
import com.lanledor.letgotips.utils.GlideUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class RecyclerLinearHorizontalAdapter extends CommonAdapter<FoundHomeBean.DataBean.FoundHomeDefault> {
    private final int SPAN_COUNT = 3;//列数
    private int mScreentWidth;
    private int mPadding;//item的间距
    /**
     * Given in dp and turned into pixels in the constructor, so it holds pixels after
     * construction.
     */
    private int DIFFERENCE = 20;

    public RecyclerLinearHorizontalAdapter(Context context, List<FoundHomeBean.DataBean.FoundHomeDefault> datas) {
        super(context, R.layout.item_linear_horizontal_img_text, datas);

        mScreentWidth = ScreenUtils.getScreenWidth(context);
        mPadding = context.getResources().getDimensionPixelOffset(R.dimen.default_padding);
        DIFFERENCE = DensityUtils.dp2px(context, DIFFERENCE);
    }

    @Override
    public void convert(ViewHolder holder, FoundHomeBean.DataBean.FoundHomeDefault data, int position) {
        ImageView imageView = holder.getView(R.id.imageView);
        // Screen width minus four paddings and the extra gap, split over three columns: a 1080 px
        // screen, padding 30 and gap 60 give (1080 - 120 - 60) / 3 = 300 px. Width and height both
        // take this value, so the image is square.
        int width = (mScreentWidth - mPadding * 4 - DIFFERENCE) / SPAN_COUNT;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        imageView.setLayoutParams(layoutParams);
        GlideUtils.loadRound(imageView, data.images);
        holder.setText(R.id.textView, data.name);
    }
}
