package com.lanledor.letgotips.adapter;

import android.view.View;

import com.lanledor.letgotips.view.FlowLayout;

import java.util.List;

/**
 * Supplies one view per item to a FlowLayout (FlowLayout.setAdapter).
 */
public abstract class TagAdapter<T> {
    private List<T> mDatas;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    /**
     * A null list counts as empty.
     */
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
