/*
 * Lists topics with their name, their tips count and a grid of their images. Each bind builds a
 * fresh TopicListGridAdapter from the comma-separated images string and sets it on the row's
 * GridView, which is then disabled.
 */
package com.lanledor.letgotips.adapter.found;

import android.content.Context;
import android.text.TextUtils;
import android.widget.GridView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.TopicBean;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.Arrays;
import java.util.List;

public class TopicListAdapter extends CommonAdapter<TopicBean.TopicDefault> {

    /**
     * A new adapter is made on every bind, so this field only holds the one from the most recently
     * bound row.
     */
    private TopicListGridAdapter mGridAdapter;


    public TopicListAdapter(Context context, List<TopicBean.TopicDefault> datas) {
        super(context, R.layout.item_hot_topic, datas);
    }

    @Override
    public void convert(ViewHolder holder, TopicBean.TopicDefault topicDefault, int position)  {
        holder.setText(R.id.tv_name,topicDefault.name);
        // Appending an empty string turns the number into text for setText.
        holder.setText(R.id.tv_count,topicDefault.tipsTotal+"");
        GridView gridView = holder.getView(R.id.gridView);
        mGridAdapter=new TopicListGridAdapter(mContext);
        String images = topicDefault.images;
        // A null or empty images string leaves the new grid adapter without data, so the grid
        // shows no cells.
        if(!TextUtils.isEmpty(images)){
            String arr[] = images.split(",");
            if(arr!=null){
                mGridAdapter.setData(Arrays.asList(arr));
            }
        }
        gridView.setAdapter(mGridAdapter);
        gridView.setClickable(false);
        gridView.setPressed(false);
        gridView.setEnabled(false);
    }

}
