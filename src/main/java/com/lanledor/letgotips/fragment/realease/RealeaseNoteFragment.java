/*
 * Composes a note and publishes it, or edits an existing one. Which mode runs depends on which
 * newInstance built the fragment. The content, topic, official tag and scene are gathered from the
 * views and from callbacks: topic chips come from the topic API, scenes from the common DB, and
 * tags from a popup or AddLabelFragment. Publishing first uploads the picked pictures, then sends
 * a request carrying their URLs and the per-picture labels read from SlideSelectImageFragment.
 * Editing writes the picked values into the NoteInfo and sends it through EditorNoteApi.
 */
package com.lanledor.letgotips.fragment.realease;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreTia.utils.ToastUtils;
import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.BaseActivity;
import com.lanledor.letgotips.adapter.realease.HotTopicTagAdapter;
import com.lanledor.letgotips.adapter.realease.SelectImgNoteInfoAdapter;
import com.lanledor.letgotips.adapter.realease.SelectScenarioAdapter;
import com.lanledor.letgotips.adapter.realease.SelectedImgAdapter;
import com.lanledor.letgotips.api.EditorNoteApi;
import com.lanledor.letgotips.api.GetTopicListApi;
import com.lanledor.letgotips.api.RealeaseNoteApi;
import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.bean.GuideSceneListBean;
import com.lanledor.letgotips.bean.ImgLabelBean;
import com.lanledor.letgotips.bean.LocalPicBean;
import com.lanledor.letgotips.bean.NoteBean;
import com.lanledor.letgotips.bean.OfficialTagsBean;
import com.lanledor.letgotips.bean.RequestRealeaseNoteBean;
import com.lanledor.letgotips.bean.TopicBean;
import com.lanledor.letgotips.dialog.SelectRecommendTagPopupWindow;
import com.lanledor.letgotips.helper.CommonDBHelper;
import com.lanledor.letgotips.helper.UploadImageHelper;
import com.lanledor.letgotips.view.FlowLayout;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;
import com.zhy.http.okhttp.callback.JavaBeanCallback;
import com.zhy.http.okhttp.gson.GsonInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布笔记: the text, the picked pictures, a topic, an official tag and a scene. Publish uploads the
 * pictures, then sends the note with the labels of each picture. Built with a NoteInfo it edits
 * that note (its text, tag, topic and scene) instead.
 */
public class RealeaseNoteFragment extends Fragment implements View.OnClickListener {
    /**
     * Set only by the picture-list factory, and used for the grid and the upload when publishing.
     */
    private List<LocalPicBean> mSelectedList;
    /**
     * Non-null only when editing, and it switches onCreateView and onClick to edit mode.
     */
    private NoteBean.NoteInfo mNoteInfo;
    private EditText et_content;
    private FlowLayout fl_topic;
    private TextView tv_tag;
    private TextView tv_scene;
    /**
     * Topic, tag and scene each stay null until the user picks one. A null value leaves that part
     * out of the request.
     */
    private TopicBean.TopicDefault mTopic;
    private OfficialTagsBean.TagInfo mTag;
    private GuideSceneListBean.SceneInfo mScene;

    /**
     * The fields are set directly on the new instance, which must then be shown before
     * onCreateView reads them.
     */
    public static RealeaseNoteFragment newInstance(List<LocalPicBean> selectedList) {
        RealeaseNoteFragment fragment = new RealeaseNoteFragment();
        fragment.mSelectedList = selectedList;
        return fragment;
    }

    public static RealeaseNoteFragment newInstance(NoteBean.NoteInfo noteInfo) {
        RealeaseNoteFragment fragment = new RealeaseNoteFragment();
        fragment.mNoteInfo = noteInfo;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_realease_note, container, false);
        ((TitleBarView) view.findViewById(R.id.title)).setRightClickListener(this);
        et_content = (EditText) view.findViewById(R.id.et_content);
        fl_topic = (FlowLayout) view.findViewById(R.id.fl_topic);
        tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        tv_tag.setOnClickListener(this);
        tv_scene = (TextView) view.findViewById(R.id.tv_scene);

        RecyclerView rv_selected = (RecyclerView) view.findViewById(R.id.rv_selected);
        rv_selected.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // In edit mode the note's own images are shown with no click listener, so its pictures
        // cannot be changed here.
        if (mNoteInfo != null) {
            et_content.setText(mNoteInfo.content);
            rv_selected.setAdapter(new SelectImgNoteInfoAdapter(rv_selected, mNoteInfo.imgList));
        } else {
            SelectedImgAdapter adapter = new SelectedImgAdapter(rv_selected, mSelectedList);
            adapter.setOnItemClickListener(addImgClickListener);
            rv_selected.setAdapter(adapter);
        }

        RecyclerView rv_scene = (RecyclerView) view.findViewById(R.id.rv_scene);
        rv_scene.setLayoutManager(new LinearLayoutManager(getActivity()));
        SelectScenarioAdapter sceneAdapter = new SelectScenarioAdapter(getActivity(), CommonDBHelper.getInstance(getActivity()).getSceneList());
        sceneAdapter.setOnItemClickListener(sceneClickListener);
        rv_scene.setAdapter(sceneAdapter);

        // Topics are requested each time the view is created. topicCallback builds the chips.
        new GetTopicListApi(getActivity()).setCallback(topicCallback).execute();
        return view;
    }

    /**
     * The official tag picked in SelectRecommendTagPopupWindow or AddLabelFragment.
     */
    public void setOfficialTag(OfficialTagsBean.TagInfo tag) {
        // This writes into tv_tag, so it must be called only after onCreateView has bound it.
        mTag = tag;
        tv_tag.setText(tag.name);
    }

    @Override
    public void onClick(View v) {
        // Apart from the tag row, the only click wired here is the title bar's right button, which
        // saves or publishes.
        if (v.getId() == R.id.tv_tag) {
            new SelectRecommendTagPopupWindow(this).show(v);
        } else if (mNoteInfo != null) {
            // Only values picked on this screen overwrite the note. A tag, topic or scene left
            // unpicked keeps the id the note already had.
            mNoteInfo.content = et_content.getText().toString().trim();
            if (mTag != null) {
                mNoteInfo.tagId = mTag.id;
            }
            if (mTopic != null) {
                mNoteInfo.topicId = mTopic.id;
            }
            if (mScene != null) {
                mNoteInfo.sceneId = mScene.id;
            }
            new EditorNoteApi(getActivity()).setNoteInfo(mNoteInfo).execute();
        } else {
            realease();
        }
    }

    private void realease() {
        // The bean is final so the upload listener can add the image URLs to it later.
        final RequestRealeaseNoteBean bean = new RequestRealeaseNoteBean();
        bean.content = et_content.getText().toString().trim();
        bean.topicTag = mTopic;
        bean.offcialTag = mTag;
        bean.scene = mScene;
        // The labels are per picture, in the order of the picked pictures.
        SlideSelectImageFragment slide = (SlideSelectImageFragment) getFragmentManager()
                .findFragmentByTag(SlideSelectImageFragment.class.getSimpleName());
        List<List<List<ImgLabelBean.ImageTagsBean>>> imageTags = slide != null ? slide.getLabels(mSelectedList)
                : new ArrayList<List<List<ImgLabelBean.ImageTagsBean>>>();
        // The list is padded so that its index matches the picture index. For example, 3 pictures
        // with labels for only 1 gain two empty lists, giving 3 entries.
        while (imageTags.size() < mSelectedList.size()) {
            imageTags.add(new ArrayList<List<ImgLabelBean.ImageTagsBean>>());
        }
        // The labels are serialized to JSON before the upload starts, so label changes made during
        // the upload are not sent.
        bean.imageTags = GsonInstance.getGson().toJson(imageTags);
        // The note request is sent only from onUploadSuccess. It uses the uploaded URLs joined by
        // commas, for example "u1,u2".
        new UploadImageHelper(getActivity()).upload2QiNiu(mSelectedList, new UploadImageHelper.OnUploadQiNiuListener() {
            @Override
            public void onUploadSuccess(List<String> urlList) {
                bean.imageList = TextUtils.join(",", urlList);
                new RealeaseNoteApi(getActivity()).setRequestBean(bean).setCallback(realeaseCallback).execute();
            }
        });
    }

    /**
     * The add cell (the null item) goes back to the picture grid.
     */
    OnItemClickListener<LocalPicBean> addImgClickListener = new OnItemClickListener<LocalPicBean>() {
        @Override
        public void onItemClick(ViewGroup parent, View view, LocalPicBean localPicBean, int position) {
            // Only the add cell, which has a null item, reacts. Popping with a null name and
            // POP_BACK_STACK_INCLUSIVE clears every back stack entry, returning to the first
            // screen.
            if (localPicBean == null) {
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }

        @Override
        public boolean onItemLongClick(ViewGroup parent, View view, LocalPicBean localPicBean, int position) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };

    OnItemClickListener<GuideSceneListBean.SceneInfo> sceneClickListener = new OnItemClickListener<GuideSceneListBean.SceneInfo>() {
        @Override
        public void onItemClick(ViewGroup parent, View view, GuideSceneListBean.SceneInfo sceneInfo, int position) {
            // The last tapped scene replaces any earlier one and its name is shown.
            mScene = sceneInfo;
            tv_scene.setText(sceneInfo.name);
        }

        @Override
        public boolean onItemLongClick(ViewGroup parent, View view, GuideSceneListBean.SceneInfo sceneInfo, int position) {
            return false;
        }
    };

    private View.OnClickListener topicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The chip's tag holds the topic. Only the tapped chip stays selected, so one topic is
            // marked at a time.
            mTopic = (TopicBean.TopicDefault) v.getTag();
            for (int i = 0; i < fl_topic.getChildCount(); i++) {
                fl_topic.getChildAt(i).setSelected(fl_topic.getChildAt(i) == v);
            }
        }
    };

    JavaBeanCallback topicCallback = new JavaBeanCallback<TopicBean>() {
        @Override
        public void onResponse(TopicBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            // Chips exist only after setAdapter, so their listeners are attached right after it.
            fl_topic.setAdapter(new HotTopicTagAdapter(response.data));
            for (int i = 0; i < fl_topic.getChildCount(); i++) {
                fl_topic.getChildAt(i).setOnClickListener(topicClickListener);
            }
        }
    };

    JavaBeanCallback realeaseCallback = new JavaBeanCallback<CommonBean>() {
        @Override
        public void onResponse(CommonBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            // On success the user sees a toast and a broadcast is sent. finish then ends the
            // hosting activity.
            ToastUtils.showShort("发布成功");
            ((BaseActivity) getActivity()).sendBroadcast("REALEASE_NOTE_FINISHED_BOARDCODE");
            getActivity().finish();
        }
    };
}
