// Stand-in for the adapter library's item click listener
// (com.zhy.base.adapter.recyclerview.OnItemClickListener). Written from its implementers
// (NoteListHelper, MessageCallback, CollectionPopAdapter).
package com.zhy.base.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * T is the type of the item the listener wants. CommonAdapter hands the clicked row's item when it
 * is a T, else null (CollectionPopAdapter listens as an OnItemClickListener&lt;Integer&gt; and goes
 * by position).
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
