/*
 * Lists albums in rows that each show a background image, a title and a description. Every row's
 * container is set to the full screen width and two fifths of that width in height, using one
 * LayoutParams object built in the constructor and shared by all rows.
 */
package com.lanledor.letgotips.adapter.found;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorreTia.utils.ScreenUtils;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.AlbumInfoBean;
import com.lanledor.letgotips.utils.GlideUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class ProjectAdapter extends CommonAdapter<AlbumInfoBean.AlbumInfo> {
    private FrameLayout.LayoutParams params;
    private int height;
    public ProjectAdapter(Context context, List<AlbumInfoBean.AlbumInfo> datas) {
        super(context, R.layout.item_project, datas);
        // A 1080-pixel-wide screen gives 1080 * 2 / 5 = 432 pixels; integer division drops any
        // fraction.
        height= ScreenUtils.getScreenWidth(context)*2/5;
        params=new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context),height);
    }

    @Override
    public void convert(ViewHolder holder, AlbumInfoBean.AlbumInfo data, int position) {
        ImageView iv_bg = holder.getView(R.id.iv_bg);
        RelativeLayout relativeLayout = holder.getView(R.id.relativeLayout);
        relativeLayout.setLayoutParams(params);
        GlideUtils.load(iv_bg,data.image);
        holder.setText(R.id.tv_title,data.name);
        holder.setText(R.id.tv_detailed,data.detailed);
    }
}
