/*
 * A note list for one topic. newInstance stores the topic id and sort type as arguments, and
 * onViewCreated passes them to GetTopicNoteListApi, which NoteListHelper runs against the
 * fragment's recycler view. Create it through newInstance, because getArguments is read without a
 * null check.
 */
package com.lanledor.letgotips.fragment.found;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.api.GetTopicNoteListApi;
import com.lanledor.letgotips.helper.NoteListHelper;
import com.lanledor.letgotips.view.XRecyclerView;

/**
 * 话题的笔记列表, sorted by the sortType given ("hot" or "new").
 */
public class TopicNoteListFragment extends Fragment {

    public static TopicNoteListFragment newInstance(int topicId, String sortType) {
        Bundle args = new Bundle();
        args.putInt("topicId", topicId);
        args.putString("sortType", sortType);
        TopicNoteListFragment fragment = new TopicNoteListFragment();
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
        GetTopicNoteListApi api = new GetTopicNoteListApi(getActivity());
        // If an argument was never set, getString gives null for sortType and getInt gives 0 for
        // topicId.
        api.setSortType(getArguments().getString("sortType")).setId(getArguments().getInt("topicId"));
        XRecyclerView recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        new NoteListHelper(recyclerView, api, 0, true).executeApi();
    }
}
