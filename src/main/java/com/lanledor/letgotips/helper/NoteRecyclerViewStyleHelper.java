/*
 * Applies the note-list look to any RecyclerView in one static call. It sets two vertical
 * staggered columns without automatic gap handling, spacing from the
 * default_note_list_item_decoration dimension, no item animator, and a scroll listener that
 * reassigns spans on every scroll state change. Unlike NoteListHelper, it sets no adapter and
 * leaves the padding alone.
 */
package com.lanledor.letgotips.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.itemDecoration.StaggeredGridItemDecoration;

public class NoteRecyclerViewStyleHelper {
    private static final int SPAN_COUNT = 2;
    private static final int ORIENTATION = StaggeredGridLayoutManager.VERTICAL;
    private static int DECORATION;

    public static void setNoteRecyclerViewStyle(RecyclerView recyclerView, int headerCount, boolean isXRecyclerView) {
        if (recyclerView != null) {

            // DECORATION is static and is overwritten on each call from this view's resources.
            DECORATION = recyclerView.getContext().getResources().
                    getDimensionPixelSize(R.dimen.default_note_list_item_decoration);

            final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(SPAN_COUNT, ORIENTATION);
            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(manager);
            // Each call adds another decoration and scroll listener, so styling the same view
            // twice stacks them.
            recyclerView.addItemDecoration(new StaggeredGridItemDecoration(SPAN_COUNT, DECORATION, headerCount, isXRecyclerView));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    manager.invalidateSpanAssignments();
                }
            });
            recyclerView.setItemAnimator(null);
        }
    }
}
