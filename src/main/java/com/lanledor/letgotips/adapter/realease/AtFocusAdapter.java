/*
 * RecyclerView adapter that inflates one item_at_focus row per string in the list. Convert binds
 * nothing, so each row shows only what the layout itself holds.
 */
package com.lanledor.letgotips.adapter.realease;

import android.content.Context;

import com.lanledor.letgotips.R;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class AtFocusAdapter extends CommonAdapter<String> {

    public AtFocusAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_at_focus, datas);

    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {

    }
}
