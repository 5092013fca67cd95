package com.lanledor.letgotips.fragment.realease;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.realease.RealeaseActivity;
import com.lanledor.letgotips.adapter.realease.EditorImgViewPagerAdapter;
import com.lanledor.letgotips.bean.ImgLabelBean;
import com.lanledor.letgotips.bean.LabelBean;
import com.lanledor.letgotips.bean.LocalPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures one by one: a tap on a picture adds a label there (AddSingleLabelFragment), a long
 * press on a label removes it. Next goes on with the picked pictures.
 */
public class SlideSelectImageFragment extends Fragment implements View.OnClickListener {
    private List<LocalPicBean> mPictures;
    private List<LocalPicBean> mSelectedList;
    private int mIndex;
    private EditorImgViewPagerAdapter mAdapter;

    /**
     * datas is the grid's list, the camera slot (null) first; index counts the pictures without
     * it, so it is the tapped picture.
     */
    public static SlideSelectImageFragment newInstance(List<LocalPicBean> datas, List<LocalPicBean> selectedList, int index) {
        SlideSelectImageFragment fragment = new SlideSelectImageFragment();
        fragment.mPictures = new ArrayList<>(datas);
        fragment.mPictures.remove(null);
        fragment.mSelectedList = selectedList;
        fragment.mIndex = index;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide_select_image, container, false);
        ((TitleBarView) view.findViewById(R.id.title)).setRightClickListener(this);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        mAdapter = new EditorImgViewPagerAdapter(mPictures);
        // Every page stays, so the labels of each picture are kept.
        viewPager.setOffscreenPageLimit(mPictures.size());
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(mIndex);
        return view;
    }

    /**
     * The labels AddSingleLabelFragment made, for the picture tapped last.
     */
    public void setLabelData(List<LabelBean> labels) {
        mAdapter.setLabelData(labels);
    }

    /**
     * The labels of each of these pictures, in their order (an empty list for a picture without).
     */
    public List<List<List<ImgLabelBean.ImageTagsBean>>> getLabels(List<LocalPicBean> pictures) {
        List<List<List<ImgLabelBean.ImageTagsBean>>> allLabel = mAdapter.getAllLabel();
        List<List<List<ImgLabelBean.ImageTagsBean>>> labels = new ArrayList<>();
        for (LocalPicBean picture : pictures) {
            int index = mPictures.indexOf(picture);
            List<List<ImgLabelBean.ImageTagsBean>> label = index < 0 ? null : allLabel.get(index);
            labels.add(label != null ? label : new ArrayList<List<ImgLabelBean.ImageTagsBean>>());
        }
        return labels;
    }

    @Override
    public void onClick(View v) {
        ((RealeaseActivity) getActivity()).showRealeaseNote(mSelectedList);
    }
}
