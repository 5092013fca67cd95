/*
 * A full-width popup shown at the bottom of the screen. It requests the official tags when it is
 * built and lays them out in a FlowLayout. Tapping a tag passes the TagInfo stored in the tapped
 * view's tag to the note fragment. Tapping tv_more switches the host RealeaseActivity to
 * AddLabelFragment. Either way the popup then closes.
 */
package com.lanledor.letgotips.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.realease.RealeaseActivity;
import com.lanledor.letgotips.adapter.CommonTagAdapter;
import com.lanledor.letgotips.api.GetFocusOffcialTagListApi;
import com.lanledor.letgotips.bean.OfficialTagsBean;
import com.lanledor.letgotips.fragment.realease.AddLabelFragment;
import com.lanledor.letgotips.fragment.realease.RealeaseNoteFragment;
import com.lanledor.letgotips.view.FlowLayout;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

/**
 * 推荐标签: the official tags to pick the note's tag from; "更多标签" opens AddLabelFragment.
 */
public class SelectRecommendTagPopupWindow extends PopupWindow implements View.OnClickListener {
    private RealeaseNoteFragment mFragment;
    private FlowLayout fl_tag;

    public SelectRecommendTagPopupWindow(RealeaseNoteFragment fragment) {
        super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.popup_select_recommend_tag, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mFragment = fragment;
        fl_tag = (FlowLayout) getContentView().findViewById(R.id.fl_tag);
        getContentView().findViewById(R.id.tv_more).setOnClickListener(this);
        // The request starts in the constructor, so the tags may arrive before or after show is
        // called; until they arrive the flow layout stays empty.
        new GetFocusOffcialTagListApi(fragment.getActivity()).setCallback(tagCallback).execute();
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Apart from tv_more, the only views with this listener are the tag children wired in
        // tagCallback, so their getTag is cast to TagInfo.
        if (v.getId() == R.id.tv_more) {
            ((RealeaseActivity) mFragment.getActivity()).switchFragment(new AddLabelFragment());
        } else {
            mFragment.setOfficialTag((OfficialTagsBean.TagInfo) v.getTag());
        }
        dismiss();
    }

    JavaBeanCallback tagCallback = new JavaBeanCallback<OfficialTagsBean>() {
        @Override
        public void onResponse(OfficialTagsBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            fl_tag.setAdapter(new CommonTagAdapter(response.data, SelectRecommendTagPopupWindow.class.getSimpleName()));
            // One listener serves every tag; the loop reaches only the children that exist once
            // setAdapter has returned.
            for (int i = 0; i < fl_tag.getChildCount(); i++) {
                fl_tag.getChildAt(i).setOnClickListener(SelectRecommendTagPopupWindow.this);
            }
        }
    };
}
