/*
 * Lets the user pick an official tag for the note being released. On creation it requests the tag
 * list, lays the tags out in a FlowLayout and listens on each child view. A tap passes that view's
 * tag to the RealeaseNoteFragment in the same fragment manager, then pops this screen off the back
 * stack.
 */
package com.lanledor.letgotips.fragment.realease;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.adapter.CommonTagAdapter;
import com.lanledor.letgotips.api.GetFocusOffcialTagListApi;
import com.lanledor.letgotips.bean.OfficialTagsBean;
import com.lanledor.letgotips.view.FlowLayout;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

/**
 * 添加标签: all official tags; the tapped one becomes the note's tag (RealeaseNoteFragment).
 */
public class AddLabelFragment extends Fragment implements View.OnClickListener {
    private FlowLayout fl_tag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_label, container, false);
        fl_tag = (FlowLayout) view.findViewById(R.id.fl_tag);
        new GetFocusOffcialTagListApi(getActivity()).setCallback(tagCallback).execute();
        return view;
    }

    @Override
    public void onClick(View v) {
        // The release fragment is looked up by its simple class name, so it must have been added
        // under that tag and still be in this manager.
        RealeaseNoteFragment fragment = (RealeaseNoteFragment) getFragmentManager()
                .findFragmentByTag(RealeaseNoteFragment.class.getSimpleName());
        // The cast requires each child view's tag to hold a TagInfo. That tag value becomes the
        // note's official tag.
        fragment.setOfficialTag((OfficialTagsBean.TagInfo) v.getTag());
        getFragmentManager().popBackStack();
    }

    JavaBeanCallback tagCallback = new JavaBeanCallback<OfficialTagsBean>() {
        @Override
        public void onResponse(OfficialTagsBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            fl_tag.setAdapter(new CommonTagAdapter(response.data, AddLabelFragment.class.getSimpleName()));
            // The children exist only after setAdapter, so listeners are attached here in the
            // response. Only the children present at that moment get one.
            for (int i = 0; i < fl_tag.getChildCount(); i++) {
                fl_tag.getChildAt(i).setOnClickListener(AddLabelFragment.this);
            }
        }
    };
}
