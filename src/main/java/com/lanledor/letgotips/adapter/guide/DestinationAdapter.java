/*
 * Shows destination circles in a RecyclerView. Each row loads the circle's image into the cover
 * with rounded corners and shows its name.
 */
package com.lanledor.letgotips.adapter.guide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.CircleDetailedInfoBean;
import com.lanledor.letgotips.transform.GlideRoundTransform;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * 去哪儿发现界面的去哪儿玩Adapter
 */
public class DestinationAdapter extends CommonAdapter<CircleDetailedInfoBean> {

    public DestinationAdapter(Context context, List<CircleDetailedInfoBean> datas) {
        super(context, R.layout.item_guide_letgo_destination, datas);
    }

    @Override
    public void convert(ViewHolder holder, CircleDetailedInfoBean circleInfo, int position) {
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        // A new GlideRoundTransform is built on each bind and applied before the image goes into
        // iv_cover.
        Glide.with(mContext).load(circleInfo.image).transform(new GlideRoundTransform(mContext)).into(iv_cover);

        holder.setText(R.id.tv_address_name, circleInfo.name);
    }
}
