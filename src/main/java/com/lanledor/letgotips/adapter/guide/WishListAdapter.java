/*
 * Shows a wish list on the personal page. Each Integer item is loaded by Glide as the cover image,
 * and each row has a delete icon. Tapping the icon shows a DelWishDialog through the
 * FragmentManager given at construction.
 */
package com.lanledor.letgotips.adapter.guide;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.dialog.DelWishDialog;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * 个人主页的心愿单
 */
public class WishListAdapter extends CommonAdapter<Integer> {

    /**
     * Created on the first delete tap and then reused for every row.
     */
    private DelWishDialog mDialog;
    private FragmentManager mManager;

    public WishListAdapter(Context context, List<Integer> datas, FragmentManager manager) {
        super(context, R.layout.item_wish_list, datas);
        this.mManager = manager;
    }

    @Override
    public void convert(ViewHolder holder, Integer integer, int position) {
        // Glide's load(Integer) treats the item as a resource id.
        Glide.with(mContext).load(integer).into((ImageView) holder.getView(R.id.iv_cover));

        View view = holder.getView(R.id.iv_del);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a FragmentManager the delete tap does nothing.
                if (mManager != null) {
                    if (mDialog == null) {
                        mDialog = new DelWishDialog();
                    }
                    mDialog.show(mManager);
                }
            }
        });

    }
}
