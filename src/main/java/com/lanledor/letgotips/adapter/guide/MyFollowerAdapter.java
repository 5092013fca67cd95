/*
 * Lists followers in a RecyclerView. Each row shows a round avatar, the nickname, and the note and
 * fan totals, read through UserInfoBean's realmGet$ accessors.
 */
package com.lanledor.letgotips.adapter.guide;

import android.content.Context;
import android.widget.ImageView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.UserInfoBean;
import com.lanledor.letgotips.utils.GlideUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * 我的粉丝Adapter
 */
public class MyFollowerAdapter extends CommonAdapter<UserInfoBean> {

    public MyFollowerAdapter(Context context, List<UserInfoBean> datas) {
        super(context, R.layout.item_my_follow, datas);
    }

    @Override
    public void convert(ViewHolder holder, UserInfoBean userInfoBean, int position) {
        ImageView iv_avater = holder.getView(R.id.iv_avater);

        GlideUtils.loadCircle(iv_avater, userInfoBean.realmGet$headImage());
        holder.setText(R.id.tv_name, userInfoBean.realmGet$nickname());
        // The totals are joined straight to their labels, for example 5 notes shows "5篇笔记" and 20
        // fans shows "20个粉丝".
        holder.setText(R.id.tv_note_count, userInfoBean.realmGet$notesTotal() + "篇笔记");
        holder.setText(R.id.tv_fans_count, userInfoBean.realmGet$fansTotal() + "个粉丝");
    }

}
