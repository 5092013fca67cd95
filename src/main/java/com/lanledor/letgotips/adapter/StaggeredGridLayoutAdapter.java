/*
 * Maps adapter positions onto three regions: an optional header at position 0, then the list
 * items, then an optional footer. Subclasses create the item holders and bind all three regions,
 * while header and footer views are inflated here. With a header, 5 items and a footer, the count
 * is 7: position 0 is the header, 1 to 5 are items, and 6 is the footer.
 */
package com.lanledor.letgotips.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter for a staggered grid: an optional header layout first, the items, then an
 * optional footer layout (0 means none). Header and footer span all columns.
 */
public abstract class StaggeredGridLayoutAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Subclass onCreateHolder always receives this value as its viewType.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private List<T> mList;
    /**
     * A layout resource id; 0 means the region is absent and takes no position.
     */
    private int mHeaderViewRes;
    private int mFooterViewRes;

    public StaggeredGridLayoutAdapter(List<T> list) {
        this(list, 0, 0);
    }

    public StaggeredGridLayoutAdapter(List<T> list, int headerViewRes) {
        this(list, headerViewRes, 0);
    }

    public StaggeredGridLayoutAdapter(List<T> list, int headerViewRes, int footerViewRes) {
        mList = list;
        mHeaderViewRes = headerViewRes;
        mFooterViewRes = footerViewRes;
    }

    public abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderView(View headerView);

    protected abstract void onBindFooterView(View footerView);

    protected abstract void onBindItemView(RecyclerView.ViewHolder holder, T item);

    private int getHeaderCount() {
        return mHeaderViewRes == 0 ? 0 : 1;
    }

    private int getListSize() {
        // A null list counts as zero items, so only the header and footer show.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getListSize() + (mFooterViewRes == 0 ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With no header, getHeaderCount is 0 and position 0 falls straight into the item range.
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        } else if (position < getHeaderCount() + getListSize()) {
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return onCreateHolder(parent, viewType);
        }
        int layoutRes = viewType == TYPE_HEADER ? mHeaderViewRes : mFooterViewRes;
        // Inflating against the parent gives the view the parent layout's params without attaching
        // it.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // The full span is set only when the params are staggered-grid params, that is, under a
        // StaggeredGridLayoutManager.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                onBindHeaderView(holder.itemView);
                break;
            case TYPE_FOOTER:
                onBindFooterView(holder.itemView);
                break;
            default:
                // The header slot is subtracted, so with a header, position 1 binds item 0.
                onBindItemView(holder, mList.get(position - getHeaderCount()));
                break;
        }
    }
}
