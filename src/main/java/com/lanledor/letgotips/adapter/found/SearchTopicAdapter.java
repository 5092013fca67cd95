/*
 * Lists topic search results in the shared result row layout. Each row shows the topic name and,
 * as its picture, the first entry of the topic's comma-separated image list.
 */
package com.lanledor.letgotips.adapter.found;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.TopicBean;
import com.lanledor.letgotips.utils.GlideUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class SearchTopicAdapter extends CommonAdapter<TopicBean.TopicDefault> {
    public SearchTopicAdapter(Context context, List<TopicBean.TopicDefault> datas) {
        super(context, R.layout.item_search_result_nor, datas);
    }

    @Override
    public void convert(ViewHolder holder, TopicBean.TopicDefault topicDefault, int position) {
        ImageView iv_result = holder.getView(R.id.iv_result);
        holder.setText(R.id.tv_result,topicDefault.name);
        if(!TextUtils.isEmpty(topicDefault.images)){
            // With "a.jpg,b.jpg" only a.jpg is loaded; when images is null or empty, no load is
            // made at all.
            String[] arr = topicDefault.images.split(",");
            if(arr!=null&&arr.length>0){
                GlideUtils.loadRound(iv_result,arr[0]);
            }
        }


    }
}
