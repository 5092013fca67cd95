package com.lanledor.letgotips.fragment.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.api.GetMessageListApi;
import com.lanledor.letgotips.callBack.MessageCallback;

/**
 * One list of messages. GetMessageListApi picks the type from the subclass; MessageCallback fills
 * R.id.recyclerView or shows R.id.tv_empty, pages, and opens the operation popup on a tap.
 */
public abstract class MessageListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) view.findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity()));
        GetMessageListApi api = new GetMessageListApi(this);
        MessageCallback callback = new MessageCallback(this, api, view);
        api.setCallback(callback).execute();
    }
}
