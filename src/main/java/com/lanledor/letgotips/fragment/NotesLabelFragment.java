/*
 * Shows one note picture with its label groups laid over it. newInstance stores the picture and
 * the label lists as serializable arguments. onCreateView reads them back, loads the picture, and
 * adds one LabelView per list to the relative layout. Each LabelView is filled from consecutive
 * pairs of tags and placed by the first tag's position.
 */
package com.lanledor.letgotips.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.ImgLabelBean;
import com.lanledor.letgotips.bean.LabelBean;
import com.lanledor.letgotips.bean.NoteBean;
import com.lanledor.letgotips.utils.GlideUtils;
import com.lanledor.letgotips.view.LabelView;

import java.io.Serializable;
import java.util.List;

/**
 * One picture of a note with its labels, each placed at its position (fractions of the picture).
 */
public class NotesLabelFragment extends Fragment {

    /**
     * labels holds one list per label, each a run of tag pairs (type, then obj).
     */
    public static NotesLabelFragment newInstance(NoteBean.NoteInfo.ImgListBean img, List<List<ImgLabelBean.ImageTagsBean>> labels) {
        Bundle args = new Bundle();
        args.putSerializable("img", img);
        // labels must be a Serializable List, such as an ArrayList, or this cast throws.
        args.putSerializable("labels", (Serializable) labels);
        NotesLabelFragment fragment = new NotesLabelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_notes_label, container, false);
        NoteBean.NoteInfo.ImgListBean img = (NoteBean.NoteInfo.ImgListBean) getArguments().getSerializable("img");
        List<List<ImgLabelBean.ImageTagsBean>> labels = (List<List<ImgLabelBean.ImageTagsBean>>) getArguments().getSerializable("labels");
        GlideUtils.load((ImageView) view.findViewById(R.id.imageView), img.url);
        for (List<ImgLabelBean.ImageTagsBean> tags : labels) {
            LabelView labelView = new LabelView(getActivity());
            view.addView(labelView);
            // Walks the tags two at a time, with type from the first tag and obj from the second.
            // For tags [A, B, C, D, E] it adds (A, B) and (C, D) and drops the unpaired E.
            for (int i = 0; i + 1 < tags.size(); i += 2) {
                LabelBean bean = new LabelBean();
                bean.type = tags.get(i).name;
                bean.obj = tags.get(i + 1).name;
                labelView.addLabelBean(bean);
            }
            // Each list needs at least one tag, because tags.get(0) gives the position for the
            // whole LabelView.
            labelView.setPercentXY((float) tags.get(0).position.x, (float) tags.get(0).position.y);
        }
        return view;
    }
}
