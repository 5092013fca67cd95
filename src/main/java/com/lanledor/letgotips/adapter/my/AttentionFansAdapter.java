/*
 * Fills each item_attention_people row with a user's circular avatar, nickname and note count,
 * read through the bean's realmGet$ accessors. CommonAdapter inflates the rows and calls convert
 * once per bound position.
 */
package com.lanledor.letgotips.adapter.my;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.UserInfoBean;
import com.lanledor.letgotips.utils.GlideUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class AttentionFansAdapter extends CommonAdapter<UserInfoBean> {

    public AttentionFansAdapter(Context context, List<UserInfoBean> datas) {
        super(context, R.layout.item_attention_people, datas);

    }

    @Override
    public void convert(ViewHolder holder, final UserInfoBean data, int position) {
        ImageView iv_avater = holder.getView(R.id.iv_avater);
        Button btn_follow = holder.getView(R.id.btn_follow);
        GlideUtils.loadCircle(iv_avater,data.realmGet$headImage());
        holder.setText(R.id.tv_nickname, data.realmGet$nickname());
        // Concatenation turns the total into text, so a total of 12 shows as 12篇笔记 and setText
        // receives a String rather than a resource id.
        holder.setText(R.id.tv_count, data.realmGet$notesTotal()+"篇笔记");
    }
}
