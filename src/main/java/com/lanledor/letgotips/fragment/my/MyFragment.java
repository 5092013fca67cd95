/*
 * Shows the stored user's avatar, nickname and counts, or only a login button when no user is
 * stored, and opens the user's own screens from a row of tappable views. Three lists share one
 * spot below those rows: my boards, wish list and liked notes. Each list's loader is built on its
 * row's first tap and reused after that. Each tap loads that list again and makes it the only one
 * shown.
 */
package com.lanledor.letgotips.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.LoginRegisterActivity;
import com.lanledor.letgotips.activity.UserInfoActivity;
import com.lanledor.letgotips.activity.guide.AlbumDetailedActivity;
import com.lanledor.letgotips.activity.guide.RecommendationActivity;
import com.lanledor.letgotips.activity.my.EditorUserInfoActivity;
import com.lanledor.letgotips.activity.my.FocusLabelActivity;
import com.lanledor.letgotips.activity.my.SettingActivity;
import com.lanledor.letgotips.adapter.found.ProjectAdapter;
import com.lanledor.letgotips.api.GetUserAlbumListApi;
import com.lanledor.letgotips.api.GetWishListApi;
import com.lanledor.letgotips.api.MyLoveNoteListApi;
import com.lanledor.letgotips.bean.AlbumInfoBean;
import com.lanledor.letgotips.bean.UserInfoBean;
import com.lanledor.letgotips.helper.NoteListHelper;
import com.lanledor.letgotips.helper.UserInfoDBHelper;
import com.lanledor.letgotips.utils.GlideUtils;
import com.lanledor.letgotips.view.XRecyclerView;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

/**
 * The my tab: the stored user or a login button, rows to the user's own screens, and the lists of
 * my boards, wish list and liked notes, each loaded when its row is tapped.
 */
public class MyFragment extends Fragment implements View.OnClickListener {
    private View ll_user;
    private View ll_mine;
    private View btn_login;
    private ImageView iv_avater;
    private TextView tv_nickname;
    private TextView tv_count;
    private RecyclerView rv_boards;
    private XRecyclerView rv_wish;
    private XRecyclerView rv_love;

    /**
     * The board adapter, the board API and the two note helpers stay null until their row is first
     * tapped. A null value means that list has never been opened.
     */
    private ProjectAdapter mBoardAdapter;
    private GetUserAlbumListApi mBoardApi;
    private NoteListHelper mWishHelper;
    private NoteListHelper mLoveHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ll_user = view.findViewById(R.id.ll_user);
        ll_mine = view.findViewById(R.id.ll_mine);
        btn_login = view.findViewById(R.id.btn_login);
        iv_avater = (ImageView) view.findViewById(R.id.iv_avater);
        tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        rv_boards = (RecyclerView) view.findViewById(R.id.rv_boards);
        rv_wish = (XRecyclerView) view.findViewById(R.id.rv_wish);
        rv_love = (XRecyclerView) view.findViewById(R.id.rv_love);
        // Each id must exist in fragment_my, because the result of findViewById is used without a
        // null check.
        int[] ids = { R.id.btn_login, R.id.tv_profile, R.id.tv_edit, R.id.tv_my_tags, R.id.tv_recommend_tags,
                R.id.tv_my_boards, R.id.tv_wish_list, R.id.tv_love_notes, R.id.tv_setting };
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        // refresh runs only after every view field is bound, because it uses all of them.
        refresh();
        return view;
    }

    /**
     * Shows the stored user again; without one only the login button and the settings row stay.
     */
    public void refresh() {
        // Before onCreateView the view fields are still null, so a refresh called from outside at
        // that point does nothing.
        if (ll_user == null) {
            return;
        }
        UserInfoBean user = UserInfoDBHelper.getInstance(getActivity()).getUserInfoBean();
        ll_user.setVisibility(user != null ? View.VISIBLE : View.GONE);
        ll_mine.setVisibility(user != null ? View.VISIBLE : View.GONE);
        btn_login.setVisibility(user != null ? View.GONE : View.VISIBLE);
        if (user == null) {
            // No list equals null, so all three lists are hidden when the user is gone.
            showList(null);
            return;
        }
        GlideUtils.loadCircle(iv_avater, user.realmGet$headImage(),
                R.drawable.ic_common_avater, R.drawable.ic_common_avater);
        tv_nickname.setText(user.realmGet$nickname());
        // For example, 3 notes, 5 follows and 2 fans give "笔记 3  关注 5  粉丝 2".
        tv_count.setText("笔记 " + user.realmGet$notesTotal() + "  关注 " + user.realmGet$followTotal()
                + "  粉丝 " + user.realmGet$fansTotal());
    }

    /** Loads my boards again once their list has been opened. */
    public void loadBoards() {
        // This does nothing until the boards row has been tapped once, because the API does not
        // exist before then.
        if (mBoardApi != null) {
            mBoardApi.execute();
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
                break;
            case R.id.tv_profile:
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("userId", UserInfoDBHelper.getInstance(getActivity()).getUserId());
                startActivity(intent);
                break;
            case R.id.tv_edit:
                startActivity(new Intent(getActivity(), EditorUserInfoActivity.class));
                break;
            case R.id.tv_my_tags:
                startActivity(new Intent(getActivity(), FocusLabelActivity.class));
                break;
            case R.id.tv_recommend_tags:
                startActivity(new Intent(getActivity(), RecommendationActivity.class));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_my_boards:
                // The first tap builds the adapter with no data, gives it the item click listener
                // from AlbumDetailedActivity, and creates the API with boardCallback. Later taps
                // reuse all of these.
                if (mBoardApi == null) {
                    mBoardAdapter = new ProjectAdapter(getActivity(), null);
                    mBoardAdapter.setOnItemClickListener(AlbumDetailedActivity.OPEN_ON_CLICK);
                    rv_boards.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rv_boards.setAdapter(mBoardAdapter);
                    mBoardApi = new GetUserAlbumListApi(getActivity());
                    mBoardApi.setCallback(boardCallback);
                }
                // The API runs on every tap, so the boards reload each time the row is opened. The
                // list is shown at once and fills when the response arrives.
                mBoardApi.execute();
                showList(rv_boards);
                break;
            case R.id.tv_wish_list:
                if (mWishHelper == null) {
                    // The wish list gets its own NoteListHelper, bound to rv_wish and the wish
                    // list API. The helper is then reused on every later tap.
                    mWishHelper = new NoteListHelper(rv_wish, new GetWishListApi(getActivity()), 0, true);
                }
                mWishHelper.executeApi();
                showList(rv_wish);
                break;
            case R.id.tv_love_notes:
                if (mLoveHelper == null) {
                    mLoveHelper = new NoteListHelper(rv_love, new MyLoveNoteListApi(getActivity()), 0, true);
                }
                mLoveHelper.executeApi();
                showList(rv_love);
                break;
        }
    }

    /**
     * At most one list is visible: the one passed in. Passing null or any other view hides all
     * three.
     */
    private void showList(View list) {
        rv_boards.setVisibility(list == rv_boards ? View.VISIBLE : View.GONE);
        rv_wish.setVisibility(list == rv_wish ? View.VISIBLE : View.GONE);
        rv_love.setVisibility(list == rv_love ? View.VISIBLE : View.GONE);
    }

    /**
     * mBoardAdapter is created in the same branch as the API that calls back here, before that
     * first execute. It therefore exists when a response arrives. The base onResponse runs before
     * the data is set.
     */
    JavaBeanCallback<AlbumInfoBean> boardCallback = new JavaBeanCallback<AlbumInfoBean>() {
        @Override public void onResponse(AlbumInfoBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            mBoardAdapter.setData(response.data);
        }
    };
}
