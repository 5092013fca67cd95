/*
 * Staggered-grid adapter for note items, with optional header and footer layouts handed to the
 * base class. Each item inflates the note layout and shows only the launcher icon in its image
 * view. Binding the footer starts the frame animation on its loading image, and the header needs
 * no binding.
 */
package com.lanledor.letgotips.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.NoteInfoBean;

import java.util.List;

public class NoteLoadMoreAdapter extends StaggeredGridLayoutAdapter<NoteInfoBean> {
    private final String TAG = this.getClass().getSimpleName();

    public NoteLoadMoreAdapter(List<NoteInfoBean> list, int headerViewRes) {
        super(list, headerViewRes);
    }

    public NoteLoadMoreAdapter(List<NoteInfoBean> list) {
        super(list);
    }

    public NoteLoadMoreAdapter(List<NoteInfoBean> list, int headerViewRes, int footerViewRes) {
        super(list, headerViewRes, footerViewRes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindHeaderView(View headerView) {

    }

    @Override
    protected void onBindFooterView(View footerView) {
        Log.d(TAG, "onBindFooterView footerView = " + footerView);
        // The footer layout must hold an iv_anim ImageView whose background is an
        // AnimationDrawable, or the cast throws; a null background is skipped.
        ImageView iv_anim = (ImageView) footerView.findViewById(R.id.iv_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim.getBackground();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder holder, NoteInfoBean item) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.iv_fun.setImageResource(R.mipmap.ic_launcher);
    }

    /**
     * Looks up iv_fun once when the holder is created, so binding only sets the image.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_fun;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iv_fun = (ImageView) itemView.findViewById(R.id.iv_fun);
        }
    }
}
