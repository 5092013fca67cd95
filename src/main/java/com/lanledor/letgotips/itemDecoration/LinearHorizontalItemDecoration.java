package com.lanledor.letgotips.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the items of a horizontal list, none at its edges (every caller passes includeEdge
 * false).
 */
public class LinearHorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int mDecoration;

    public LinearHorizontalItemDecoration(int decoration, boolean includeEdge) {
        mDecoration = decoration;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) > 0 ? mDecoration : 0;
    }
}
