/*
 * Binds found-home items into an image-plus-text grid, where the type string given at construction
 * decides which field holds the image list. Every item uses the same layout; the holder finds the
 * image and text views once, and loadData shows the first image URL and the item name.
 */
package com.lanledor.letgotips.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreTia.adapter.MyBaseAdapter;
import com.dorreTia.adapter.MyViewHolder;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.FoundHomeBean;
import com.lanledor.letgotips.utils.GlideUtils;

/**
 * Description：图片+文字适配器
 */

public class GridViewImgTextAdapter extends MyBaseAdapter<FoundHomeBean.DataBean.FoundHomeDefault> {
    /**
     * Matched case-insensitively against "zone", "board" and "topic"; any other value leaves every
     * image URL empty.
     */
    private String mType;

    public GridViewImgTextAdapter(Context context, String type) {
        super(context);
        mType = type;
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.item_linear_horizontal_img_text;
    }


    @Override
    public MyViewHolder<FoundHomeBean.DataBean.FoundHomeDefault> getNewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends MyViewHolder<FoundHomeBean.DataBean.FoundHomeDefault> {
        ImageView imageView;
        TextView textView;

        @Override
        public void initHolder(View view, int position) {
            imageView = (ImageView) view.findViewById(R.id.imageView);
            textView = (TextView) view.findViewById(R.id.textView);
        }

        @Override
        public void loadData(FoundHomeBean.DataBean.FoundHomeDefault data, int position) {
            String url = "";
            // For "zone" or "board" the comma-separated list comes from image, for "topic" from
            // images; a value such as "a.jpg,b.jpg" yields "a.jpg".
            if ("zone".equalsIgnoreCase(mType) || "board".equalsIgnoreCase(mType)) {
                if (!TextUtils.isEmpty(data.image)) {
                    String[] urls = data.image.split(",");
                    url = urls[0];
                }
            } else if ("topic".equalsIgnoreCase(mType)) {
                if (!TextUtils.isEmpty(data.images)) {
                    String[] urls = data.images.split(",");
                    url = urls[0];
                }

            }
            // With no type match or an empty field the URL stays "" and is passed to the loader as
            // is.
            GlideUtils.load(imageView, url);
            textView.setText(data.name);
        }
    }
}
