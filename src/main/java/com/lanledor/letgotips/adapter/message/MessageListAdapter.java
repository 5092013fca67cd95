/*
 * Binds each MessageBean to an item_message row of a RecyclerView. The sender's avatar is loaded
 * as a circle, and the sender name, message text and a date string built from createAt fill the
 * three text views, while CommonAdapter handles row inflation and view lookup.
 */
package com.lanledor.letgotips.adapter.message;

import android.content.Context;
import android.widget.ImageView;

import com.dorreTia.utils.DateUtils;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.MessageBean;
import com.lanledor.letgotips.utils.GlideUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class MessageListAdapter extends CommonAdapter<MessageBean> {

    public MessageListAdapter(Context context, List<MessageBean> datas) {
        super(context, R.layout.item_message, datas);

    }

    @Override
    public void convert(ViewHolder holder, MessageBean data, int position) {
        ImageView iv_avater = holder.getView(R.id.iv_avater);
        GlideUtils.loadCircle(iv_avater, data.fromHeadImg);
        holder.setText(R.id.tv_name, data.fromName);
        holder.setText(R.id.tv_content, data.content);
        holder.setText(R.id.tv_time, DateUtils.long2Date(data.createAt));

    }
}
