package com.lanledor.letgotips.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Equal gaps around the items of a vertical staggered grid: the outer columns get the whole gap at
 * the list's edges and the gaps between columns are shared. The first headerCount items, and the
 * XRecyclerView footer (the last item) when isXRecyclerView, get no gap.
 */
public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mDecoration;
    private final int mHeaderCount;
    private final boolean mIsXRecyclerView;

    public StaggeredGridItemDecoration(int spanCount, int decoration, int headerCount, boolean isXRecyclerView) {
        mSpanCount = spanCount;
        mDecoration = decoration;
        mHeaderCount = headerCount;
        mIsXRecyclerView = isXRecyclerView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < mHeaderCount || (mIsXRecyclerView && position == state.getItemCount() - 1)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // With 2 columns: the left one gets (gap, gap/2), the right one (gap/2, gap).
        outRect.left = mDecoration * (mSpanCount - spanIndex) / mSpanCount;
        outRect.right = mDecoration * (spanIndex + 1) / mSpanCount;
        outRect.top = mDecoration;
        outRect.bottom = 0;
    }
}
