package com.dorreTia.adapter;

import android.view.View;

/**
 * Holder of one row of a {@link MyBaseAdapter}: initHolder finds the views once, when the row is
 * inflated, and loadData fills them on every bind.
 */
public abstract class MyViewHolder<T> {

    public abstract void initHolder(View view, int position);

    public abstract void loadData(T data, int position);
}
