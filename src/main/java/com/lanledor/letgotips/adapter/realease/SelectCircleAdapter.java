/*
 * List adapter that shows each DBRegionBean's name in an item_select_circle row. MyBaseAdapter
 * inflates the layout named by getConvertViewId and asks getNewHolder for a holder. The holder
 * finds the TextView in initHolder and sets the name in loadData.
 */
package com.lanledor.letgotips.adapter.realease;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorreTia.adapter.MyBaseAdapter;
import com.dorreTia.adapter.MyViewHolder;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.DBRegionBean;

public class SelectCircleAdapter extends MyBaseAdapter<DBRegionBean> {

    public SelectCircleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.item_select_circle;
    }

    @Override
    public MyViewHolder<DBRegionBean> getNewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends MyViewHolder<DBRegionBean> {
        TextView textView;

        @Override
        public void initHolder(View view, int position) {
            textView = (TextView) view.findViewById(R.id.textView);
        }

        @Override
        public void loadData(DBRegionBean data, int position) {
            textView.setText(data.name);
        }
    }

}
