/*
 * Feeds a grid with image URL strings, and every cell uses the item_same_width_height_iv layout.
 * Each holder finds its SameWidthHightImageView in initHolder and loads the cell's URL into it
 * with GlideUtils.loadRound in loadData.
 */
package com.lanledor.letgotips.adapter.found;

import android.content.Context;
import android.view.View;

import com.dorreTia.adapter.MyBaseAdapter;
import com.dorreTia.adapter.MyViewHolder;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.utils.GlideUtils;
import com.lanledor.letgotips.view.SameWidthHightImageView;

public class TopicListGridAdapter extends MyBaseAdapter<String> {
    public TopicListGridAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.item_same_width_height_iv;
    }

    @Override
    public MyViewHolder<String> getNewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends MyViewHolder<String>{
        SameWidthHightImageView iv_same;


        @Override
        public void initHolder(View view, int position) {
            iv_same = (SameWidthHightImageView) view.findViewById(R.id.iv_same);
        }

        @Override
        public void loadData(String data, int position) {
            GlideUtils.loadRound(iv_same,data);
        }
    }
}
