/*
 * Shows the notes of one guide scene. newInstance stores the scene as a serializable argument.
 * onViewCreated reads its id into GetSceneNoteListApi and hands the API to NoteListHelper with the
 * fragment's recycler view.
 */
package com.lanledor.letgotips.fragment.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.api.GetSceneNoteListApi;
import com.lanledor.letgotips.bean.GuideSceneListBean;
import com.lanledor.letgotips.helper.NoteListHelper;
import com.lanledor.letgotips.view.XRecyclerView;

/**
 * 攻略界面的场景页: the notes of one scene, refreshed and paged by NoteListHelper.
 */
public class GuideSceneFragment extends Fragment {

    public static GuideSceneFragment newInstance(GuideSceneListBean.SceneInfo scene) {
        Bundle args = new Bundle();
        args.putSerializable("scene", scene);
        GuideSceneFragment fragment = new GuideSceneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the scene id is used from the stored scene. A fragment made without newInstance has
        // no arguments to read here.
        GuideSceneListBean.SceneInfo scene = (GuideSceneListBean.SceneInfo) getArguments().getSerializable("scene");
        GetSceneNoteListApi api = new GetSceneNoteListApi(getActivity());
        api.setId(scene.id);
        XRecyclerView recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        new NoteListHelper(recyclerView, api, 0, true).executeApi();
    }
}
