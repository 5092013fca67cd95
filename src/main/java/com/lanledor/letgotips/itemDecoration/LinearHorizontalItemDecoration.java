package com.lanledor.letgotips.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the items of a horizontal list. With includeEdge the first item also gets the gap
 * on its left and the last one on its right; without it only the space between items is used.
 */
public class LinearHorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int mDecoration;
    private final boolean mIncludeEdge;

    public LinearHorizontalItemDecoration(int decoration, boolean includeEdge) {
        mDecoration = decoration;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position > 0 || mIncludeEdge ? mDecoration : 0;
        outRect.right = mIncludeEdge && position == state.getItemCount() - 1 ? mDecoration : 0;
    }
}
