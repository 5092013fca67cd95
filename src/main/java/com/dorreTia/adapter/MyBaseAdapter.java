package com.dorreTia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of T. Rows are inflated from getConvertViewId and bound through the
 * MyViewHolder that getNewHolder returns, kept as the row's tag for reuse.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mData = new ArrayList<>();

    public MyBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getConvertViewId(int position);

    public abstract MyViewHolder<T> getNewHolder(int position);

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<T> getAllData() {
        return mData;
    }

    /**
     * Copies data into a new list of the adapter's own, so data may be the list getAllData
     * returned or a fixed-size one such as Arrays.asList.
     */
    public void setData(List<T> data) {
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder<T> holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getConvertViewId(position), parent, false);
            holder = getNewHolder(position);
            holder.initHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder<T>) convertView.getTag();
        }
        holder.loadData(getItem(position), position);
        return convertView;
    }
}
