/*
 * Shows search results as plain strings, one per row, setting each string as the text of tv_result
 * in the item_search_result_nor layout.
 */
package com.lanledor.letgotips.adapter.found;

import android.content.Context;

import com.lanledor.letgotips.R;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class SearchNorAdapter extends CommonAdapter<String> {
    public SearchNorAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_search_result_nor, datas);
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.tv_result,s);
    }
}
