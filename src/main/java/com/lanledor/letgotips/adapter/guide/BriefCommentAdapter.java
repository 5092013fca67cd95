/*
 * Binds CommentBean items into brief comment rows using the MyBaseAdapter pattern. Every row
 * inflates item_comment_brief and gets a fresh ViewHolder from getNewHolder. In that holder,
 * initHolder caches the avatar, name, reply and time views, and loadData fills them from one bean.
 */
package com.lanledor.letgotips.adapter.guide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreTia.adapter.MyBaseAdapter;
import com.dorreTia.adapter.MyViewHolder;
import com.dorreTia.utils.DateUtils;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.CommentBean;
import com.lanledor.letgotips.utils.GlideUtils;

/**
 * 最简评论列表
 */
public class BriefCommentAdapter extends MyBaseAdapter<CommentBean> {

    public BriefCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.item_comment_brief;
    }

    @Override
    public MyViewHolder<CommentBean> getNewHolder(int position) {
        return new ViewHolder();
    }

    /**
     * initHolder must run for a row before loadData, because loadData writes straight into the
     * views cached here.
     */
    private class ViewHolder extends MyViewHolder<CommentBean> {
        ImageView iv_avater;
        TextView tv_name;
        TextView tv_reply;
        TextView tv_time;

        @Override
        public void initHolder(View view, int position) {
            iv_avater = (ImageView) view.findViewById(R.id.iv_avater);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_reply = (TextView) view.findViewById(R.id.tv_reply);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }

        @Override
        public void loadData(CommentBean data, int position) {
            // The default avatar drawable is passed in both trailing resource arguments.
            GlideUtils.loadCircle(iv_avater, data.authorHeadImg, R.drawable.ic_common_avater, R.drawable.ic_common_avater);
            tv_name.setText(data.authorName);
            tv_reply.setText(data.content);
            // createAt holds a long time value, which DateUtils.long2Date turns into display text.
            tv_time.setText(DateUtils.long2Date(data.createAt));
        }
    }
}
