package com.lanledor.letgotips.adapter.guide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreTia.utils.DateUtils;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.api.CommentLikeApi;
import com.lanledor.letgotips.bean.CommentBean;
import com.lanledor.letgotips.helper.CommentLikeHelper;
import com.lanledor.letgotips.utils.GlideUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论的Adapter
 */
public class CommentAdapter extends CommonAdapter<CommentBean> {

    private CommentLikeApi mCommentLikeApi;
    /**
     * Keeps one like helper per comment while its row stays bound, so repeated taps on a comment
     * reuse the helper made on its first tap. Lookup follows CommentBean's own equality.
     */
    private Map<CommentBean, CommentLikeHelper> mMap = new HashMap<>();

    public CommentAdapter(Context context, List<CommentBean> datas) {
        super(context, R.layout.item_comment_all, datas);

    }

    @Override
    public void convert(ViewHolder holder, final CommentBean commentBean, int position) {
        ImageView iv_avater = holder.getView(R.id.iv_avater);
        final TextView tv_like_count = holder.getView(R.id.tv_like_count);
        GlideUtils.loadCircle(iv_avater, commentBean.authorHeadImg);
        holder.setText(R.id.tv_name, commentBean.authorName);
        holder.setText(R.id.tv_time, DateUtils.long2Date(commentBean.createAt));
        holder.setText(R.id.tv_reply, commentBean.content);
        // Like count and icon come only from the bean, which the like helper keeps up to date, so
        // a recycled row never keeps the previous comment's state.
        holder.setText(R.id.tv_like_count, "" + commentBean.praiseTotal);
        if (commentBean.isPraise) {
            tv_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_note_detailed_like_checked, 0, 0, 0);
        } else {
            tv_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_list_like, 0, 0, 0);
        }
        // A bind drops the comment's helper, so the next tap builds one on this row's view.
        mMap.remove(commentBean);

        // The listener is set again on every bind so that it captures this row's comment and view.
        tv_like_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper is made and registered only on the first tap after a bind. After that
                // the map entry is reused.
                if (mMap.containsKey(commentBean)) {
                    CommentLikeHelper helper = mMap.get(commentBean);
                    if (helper != null) {
                        helper.operation();
                    }
                } else {
                    CommentLikeHelper helper = new CommentLikeHelper(commentBean, tv_like_count);
                    helper.operation();
                    mMap.put(commentBean, helper);
                }
            }
        });
    }
}
