/*
 * Lists album search results in the same row layout that plain string results use. Each row shows
 * the album name and the author's head image, loaded through GlideUtils.loadRound.
 */
package com.lanledor.letgotips.adapter.found;

import android.content.Context;
import android.widget.ImageView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.AlbumInfoBean;
import com.lanledor.letgotips.utils.GlideUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class SearchProjectAdapter extends CommonAdapter<AlbumInfoBean.AlbumInfo> {
    public SearchProjectAdapter(Context context, List<AlbumInfoBean.AlbumInfo> datas) {
        super(context, R.layout.item_search_result_nor, datas);
    }

    @Override
    public void convert(ViewHolder holder, AlbumInfoBean.AlbumInfo albumInfo, int position) {
        ImageView iv_result = holder.getView(R.id.iv_result);
        holder.setText(R.id.tv_result,albumInfo.name);
        GlideUtils.loadRound(iv_result,albumInfo.authorHeadImg);
    }
}
