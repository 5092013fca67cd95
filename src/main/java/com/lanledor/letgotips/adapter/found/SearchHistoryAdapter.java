/*
 * Lists past searches, one text row per saved entry, showing the entry's content in the
 * item_search_history layout. Binding sets only the text, so a recycled row has no other state to
 * reset.
 */
package com.lanledor.letgotips.adapter.found;

import android.content.Context;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.SearchHistoryBean;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class SearchHistoryAdapter extends CommonAdapter<SearchHistoryBean> {
    public SearchHistoryAdapter(Context context, List<SearchHistoryBean> datas) {
        super(context, R.layout.item_search_history, datas);
    }

    @Override
    public void convert(ViewHolder holder, SearchHistoryBean data, int position) {
        holder.setText(R.id.tv_item,data.realmGet$content());
    }
}
