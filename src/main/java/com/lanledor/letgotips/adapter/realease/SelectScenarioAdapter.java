/*
 * RecyclerView adapter that inflates item_select_scenario for each scene and writes the scene's
 * name into tv_scenario. CommonAdapter handles inflation and holder creation.
 */
package com.lanledor.letgotips.adapter.realease;

import android.content.Context;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.GuideSceneListBean;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class SelectScenarioAdapter extends CommonAdapter<GuideSceneListBean.SceneInfo> {

    public SelectScenarioAdapter(Context context,List<GuideSceneListBean.SceneInfo> datas) {
        super(context, R.layout.item_select_scenario, datas);
    }

    @Override
    public void convert(ViewHolder holder, GuideSceneListBean.SceneInfo data, int position) {
        holder.setText(R.id.tv_scenario,data.name);
    }
}
