/*
 * Grid adapter for the "去哪儿玩" (places to go) destinations. The grid never shows more than six.
 * Each cell's holder caches a RoundImageView cover and a name label and fills them from one
 * CircleDetailedInfoBean.
 */
package com.lanledor.letgotips.adapter.guide;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorreTia.adapter.MyBaseAdapter;
import com.dorreTia.adapter.MyViewHolder;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.CircleDetailedInfoBean;
import com.lanledor.letgotips.utils.GlideUtils;
import com.lanledor.letgotips.view.RoundImageView;

/**
 * 去哪儿发现界面的去哪儿玩
 */
public class LetGoGridViewAdapter extends MyBaseAdapter<CircleDetailedInfoBean> {

    public LetGoGridViewAdapter(Context context) {
        super(context);
    }


    @Override
    public int getConvertViewId(int position) {
        return R.layout.item_guide_letgo_destination;
    }

    @Override
    public MyViewHolder<CircleDetailedInfoBean> getNewHolder(int position) {
        return new ViewHolder();
    }

    @Override
    public int getCount() {
        // Caps the grid at six cells. With 10 items it returns 6, while with 4 items or a null
        // list it falls back to super.getCount().
        return getAllData() == null || getAllData().size() <= 6 ? super.getCount() : 6;
    }

    /**
     * Only positions below the capped count are bound, so items past the sixth never get a cell.
     */
    private class ViewHolder extends MyViewHolder<CircleDetailedInfoBean> {
        private RoundImageView iv_cover;
        private TextView tv_address_name;

        @Override
        public void initHolder(View view, int position) {
            iv_cover = (RoundImageView) view.findViewById(R.id.iv_cover);
            tv_address_name = (TextView) view.findViewById(R.id.tv_address_name);
        }

        @Override
        public void loadData(CircleDetailedInfoBean data, int position) {
            GlideUtils.load(iv_cover, data.image);
            tv_address_name.setText(data.name);
        }
    }
}
