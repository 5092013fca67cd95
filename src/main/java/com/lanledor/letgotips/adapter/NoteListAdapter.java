package com.lanledor.letgotips.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.UserInfoActivity;
import com.lanledor.letgotips.bean.NoteBean;
import com.lanledor.letgotips.helper.NoteLikeHelper;
import com.lanledor.letgotips.utils.GlideUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteListAdapter extends CommonAdapter<NoteBean.NoteInfo> {
    private NoteLikeHelper mNoteLikeHelper;
    /**
     * Keeps one like helper per note while its row stays bound, so repeated taps on the same note
     * reuse its state. Lookup depends on NoteInfo's equals and hashCode.
     */
    private Map<NoteBean.NoteInfo, NoteLikeHelper> mMap = new HashMap<>();

    public NoteListAdapter(Context context, List<NoteBean.NoteInfo> datas) {
        super(context, R.layout.item_note, datas);
    }

    @Override
    public void convert(ViewHolder holder, final NoteBean.NoteInfo noteInfo, int position) {
        ImageView iv_cover = holder.getView(R.id.iv_fun);
        final ImageView iv_like = holder.getView(R.id.iv_like);
        final TextView tv_like_count = holder.getView(R.id.tv_like_count);

        if (noteInfo.imgList != null && noteInfo.imgList.size() > 0) {
            NoteBean.NoteInfo.ImgListBean imgBean = noteInfo.imgList.get(0);
            // Posted so that it runs after layout, when the cover's measured width is known.
            iv_cover.post(new CoverHeightRunnable(iv_cover, imgBean.width, imgBean.height));
            GlideUtils.load(iv_cover, imgBean.url);
        }
        GlideUtils.loadCircle((ImageView) holder.getView(R.id.iv_avater), noteInfo.authorHeadImg, R.drawable.ic_common_avater, R.drawable.ic_common_avater);
        holder.setText(R.id.tv_instructions, ToSBC(noteInfo.content));
        holder.setText(R.id.tv_name, noteInfo.authorName);
        holder.setText(R.id.tv_like_count, noteInfo.likesTotal + "");

        if (noteInfo.isPraise) {
            iv_like.setImageResource(R.drawable.ic_note_detailed_like_checked);
        } else {
            iv_like.setImageResource(R.drawable.ic_note_detailed_like_nor);
        }

        // A bind drops the note's helper, so the next tap builds one on this row's views from the
        // note, which the helper keeps up to date.
        mMap.remove(noteInfo);

        LinearLayout ll_user_info = holder.getView(R.id.ll_user_info);
        LinearLayout ll_like = holder.getView(R.id.ll_like);
        ll_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("userId", noteInfo.authorId);
                intent.setClass(mContext, UserInfoActivity.class);
                mContext.startActivity(intent);
            }
        });
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "点赞");
                // A helper is created on the first tap after a bind and stored. It keeps the icon
                // and count views of that bind.
                if (mMap.containsKey(noteInfo)) {
                    mNoteLikeHelper = mMap.get(noteInfo);
                    if (mNoteLikeHelper != null) {
                        mNoteLikeHelper.operation();
                    }
                } else {
                    mNoteLikeHelper = new NoteLikeHelper(mContext, noteInfo, iv_like, tv_like_count);
                    mNoteLikeHelper.operation();
                    mMap.put(noteInfo, mNoteLikeHelper);
                }
            }
        });
    }

    /**
     * 半角转化成全角
     *
     * @param input
     * @return
     */
    private String ToSBC(String input) {
        // Converts half-width text to full-width. A space becomes U+3000, and every other printable
        // char below 127 is shifted by 65248 (0xFEE0), so 'A' 0x41 becomes 'Ａ' 0xFF21. Control
        // chars such as line breaks and tabs stay. input must not be null.
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > ' ' && c[i] < '\177') {
                c[i] = (char) (c[i] + 65248);

            }
        }
        return new String(c);
    }

    class CoverHeightRunnable implements Runnable {
        private int width, height;
        private View view;

        public CoverHeightRunnable(View view, int width, int height) {
            this.view = view;
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            // A zero image width would divide by zero, so the height is left unchanged in that
            // case. An 800x1200 image in a 400 px wide cover gives 1200*400/800 = 600.
            if (width != 0) {
                int measuredWidth = view.getMeasuredWidth();
                int newHeight = (height * measuredWidth) / width;
                // The cast requires the cover's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.height = newHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
