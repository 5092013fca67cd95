// Stand-in for the adapter library's item click listener
// (com.zhy.base.adapter.recyclerview.OnItemClickListener). Written from its implementers
// (NoteListHelper, MessageCallback, CollectionPopAdapter).
package com.zhy.base.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * CommonAdapter hands on the clicked row's item and its position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
