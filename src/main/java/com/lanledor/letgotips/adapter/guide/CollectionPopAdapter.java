/*
 * Fills the collect-to-album popup's RecyclerView with the user's albums. setData always puts a
 * null entry at index 0, so the first row is a "新建专辑" (new album) cell and real albums follow it.
 * The adapter is its own item-click listener. A tap on that first cell opens NewAlbumActivity and
 * then closes the popup passed to the constructor.
 */
package com.lanledor.letgotips.adapter.guide;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.guide.NewAlbumActivity;
import com.lanledor.letgotips.bean.AlbumInfoBean;
import com.lanledor.letgotips.utils.GlideUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏弹框的Adapter
 */
public class CollectionPopAdapter extends CommonAdapter<AlbumInfoBean.AlbumInfo> implements OnItemClickListener<Integer> {

    /**
     * The popup may be null. In that case the new-album tap only starts the activity.
     */
    private PopupWindow mPopupWindow;

    public CollectionPopAdapter(Context context, List<AlbumInfoBean.AlbumInfo> datas, PopupWindow popupWindow) {
        super(context, R.layout.item_collection_pop, datas);
        // The list handed to super is replaced right away, so the leading null entry is in place
        // before any row binds.
        setData(datas);

        setOnItemClickListener(this);
        mPopupWindow = popupWindow;
    }

    /**
     * Every call, including the one from the constructor, rebuilds the list with a null at index
     * 0. For example, 3 albums become 4 rows and album k shows at position k+1. A null argument
     * yields just the new-album row.
     */
    @Override
    public void setData(List<AlbumInfoBean.AlbumInfo> datas) {
        List<AlbumInfoBean.AlbumInfo> newDatas = new ArrayList<>();
        newDatas.add(null);
        if (datas != null) {
            newDatas.addAll(datas);
        }
        super.setData(newDatas);
    }

    @Override
    public void convert(ViewHolder holder, AlbumInfoBean.AlbumInfo albumInfo, int position) {
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_instructions = holder.getView(R.id.tv_instructions);
        ImageView iv_cover = holder.getView(R.id.iv_cover);

        // Position 0 always receives the null entry, so this branch must not touch albumInfo.
        if (position == 0) {
            tv_count.setVisibility(View.GONE);
            tv_instructions.setText("新建专辑");
            iv_cover.setImageResource(R.drawable.ic_add_image);
        } else {
            tv_count.setVisibility(View.VISIBLE);
            tv_instructions.setText(mContext.getString(R.string.default_string));
            iv_cover.setImageResource(R.drawable.ic_divider_list_checkbox_checked);

            GlideUtils.loadRound(iv_cover, albumInfo.image);
            tv_instructions.setText(albumInfo.name);
            // For example, noteTotal 12 shows as "12 篇笔记".
            tv_count.setText(albumInfo.noteTotal + " 篇笔记");
        }

    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Integer integer, int position) {
        // Only the new-album row reacts to a tap, and album rows do nothing here.
        if (position == 0) {
            Intent intent = new Intent(mContext, NewAlbumActivity.class);
            mContext.startActivity(intent);
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Integer integer, int position) {
        return false;
    }
}
