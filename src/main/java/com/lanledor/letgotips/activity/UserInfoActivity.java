/*
 * Builds a user profile from the "userId" extra by starting five separate requests in onCreate:
 * the user details, the notes list through NoteListHelper, and the boards, followings and fans
 * lists. Each of the last three fills its own RecyclerView from its own callback. The replies can
 * come back in any order, and only the follow button depends on one of them, because its
 * UserLikeHelper is built from the detail response. When the shown user is the signed-in one, the
 * follow button is hidden. A receiver then re-runs the notes and boards requests on any of four
 * broadcast actions, and it stays registered until onDestroy.
 */
package com.lanledor.letgotips.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.guide.AlbumDetailedActivity;
import com.lanledor.letgotips.adapter.found.ProjectAdapter;
import com.lanledor.letgotips.adapter.guide.MyFollowerAdapter;
import com.lanledor.letgotips.adapter.my.AttentionFansAdapter;
import com.lanledor.letgotips.api.BaseApi;
import com.lanledor.letgotips.api.GetFansListApi;
import com.lanledor.letgotips.api.GetFollowerListApi;
import com.lanledor.letgotips.api.GetOtherUserAlbumListApi;
import com.lanledor.letgotips.api.GetUserDetailedApi;
import com.lanledor.letgotips.api.GetUserNoteListApi;
import com.lanledor.letgotips.bean.AlbumInfoBean;
import com.lanledor.letgotips.bean.FollowerBean;
import com.lanledor.letgotips.bean.LoginBean;
import com.lanledor.letgotips.bean.UserInfoBean;
import com.lanledor.letgotips.bean.UserListBean;
import com.lanledor.letgotips.helper.GenderHelper;
import com.lanledor.letgotips.helper.NoteListHelper;
import com.lanledor.letgotips.helper.UserInfoDBHelper;
import com.lanledor.letgotips.helper.UserLikeHelper;
import com.lanledor.letgotips.utils.GlideUtils;
import com.lanledor.letgotips.view.XRecyclerView;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

/**
 * A user's profile (extra "userId"): details, follow button (not for oneself), and the sections
 * notes, boards, followings and fans. My own profile loads its notes and boards again when
 * mine change.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_avater;
    private TextView tv_name;
    private TextView tv_signature;
    private TextView tv_count;
    private Button btn_follow;
    /**
     * Built by detailCallback from the loaded user bean and the follow button, and built again on
     * each detail response; it is null until the first one.
     */
    private UserLikeHelper mUserLikeHelper;
    private ProjectAdapter mBoardAdapter;
    private NoteListHelper mNoteListHelper;
    /**
     * Kept as a field so the receiver can execute the same boards request again, with the same id
     * and callback.
     */
    private BaseApi mBoardApi;
    /**
     * True when the extra userId equals the stored user id. It decides both how the follow button
     * is handled and whether a receiver is registered, and onDestroy reads it again so it
     * unregisters only in that case.
     */
    private boolean mIsMine;
    private MyFollowerAdapter mFollowingAdapter;
    private AttentionFansAdapter mFansAdapter;

    @Override public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, and that 0 is still compared with the stored id and sent to
        // every request below.
        int userId = getIntent().getIntExtra("userId", 0);
        iv_avater = (ImageView) findViewById(R.id.iv_avater);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_signature = (TextView) findViewById(R.id.tv_signature);
        tv_count = (TextView) findViewById(R.id.tv_count);
        btn_follow = (Button) findViewById(R.id.btn_follow);
        mIsMine = userId == UserInfoDBHelper.getInstance(this).getUserId();
        if (mIsMine) {
            btn_follow.setVisibility(View.GONE);
            // All four actions go to the one mReceiver, which reloads both notes and boards
            // whichever action arrived.
            IntentFilter filter = new IntentFilter("NEW_ALBUM_BOARDCODE");
            filter.addAction("UPDATE_MY_ALBUM_BOARDCODE");
            filter.addAction("UPDATE_MY_NOTE_BOARDCODE");
            filter.addAction("REALEASE_NOTE_FINISHED_BOARDCODE");
            registerAppReceiver(mReceiver, filter);
        } else {
            btn_follow.setOnClickListener(this);
        }

        // The details fill the avatar, name, signature, counts line and follow helper; the lists
        // started below don't wait for them.
        new GetUserDetailedApi(this).setId(userId).setCallback(detailCallback).execute();

        // NoteListHelper owns the notes list and its request. executeApi starts the first load
        // here, and the receiver calls it again to reload.
        mNoteListHelper = new NoteListHelper((XRecyclerView) findViewById(R.id.rv_notes),
                new GetUserNoteListApi(this).setId(userId), 0, true);
        mNoteListHelper.executeApi();

        // Adapters start with null data and are filled by their callbacks; a tapped board row
        // opens AlbumDetailedActivity with that board.
        mBoardAdapter = new ProjectAdapter(this, null);
        mBoardAdapter.setOnItemClickListener(AlbumDetailedActivity.OPEN_ON_CLICK);
        initList(R.id.rv_boards, mBoardAdapter);
        mBoardApi = new GetOtherUserAlbumListApi(this).setId(userId);
        mBoardApi.setCallback(boardCallback).execute();

        mFollowingAdapter = new MyFollowerAdapter(this, null);
        initList(R.id.rv_followings, mFollowingAdapter);
        new GetFollowerListApi(this).setId(userId).setCallback(followingCallback).execute();

        mFansAdapter = new AttentionFansAdapter(this, null);
        initList(R.id.rv_fans, mFansAdapter);
        new GetFansListApi(this).setId(userId).setCallback(fansCallback).execute();
    }

    /**
     * Gives a list a vertical LinearLayoutManager and its adapter. It is used for boards,
     * followings and fans, while the notes list is set up by NoteListHelper.
     */
    private void initList(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override public void onClick(View v) {
        // The helper exists once the details have told whether the user is followed.
        if (mUserLikeHelper != null) {
            mUserLikeHelper.operation();
        }
    }

    /**
     * Fills the header from response.data. tv_count joins four totals with two spaces between each
     * pair, e.g. notes 12, boards 3, followings 5 and fans 8 give "笔记 12  专辑 3  关注 5  粉丝 8".
     */
    JavaBeanCallback<LoginBean> detailCallback = new JavaBeanCallback<LoginBean>() {
        @Override public void onResponse(LoginBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            UserInfoBean user = response.data;
            GlideUtils.loadCircle(iv_avater, user.realmGet$headImage(),
                    R.drawable.ic_common_avater, R.drawable.ic_common_avater);
            tv_name.setText(user.realmGet$nickname());
            GenderHelper.setGenderImageResId(user.realmGet$sex(), tv_name);
            tv_signature.setText(user.realmGet$moodQuotes());
            tv_count.setText("笔记 " + user.realmGet$notesTotal() + "  专辑 " + user.realmGet$boardsTotal()
                    + "  关注 " + user.realmGet$followTotal() + "  粉丝 " + user.realmGet$fansTotal());
            // Rebuilt on every detail response, so the follow button always works from the latest
            // user bean.
            mUserLikeHelper = new UserLikeHelper(user, btn_follow);
        }
    };

    /**
     * Replaces the boards list with response.data, both on the first load and each time the
     * receiver executes mBoardApi again.
     */
    JavaBeanCallback<AlbumInfoBean> boardCallback = new JavaBeanCallback<AlbumInfoBean>() {
        @Override public void onResponse(AlbumInfoBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            mBoardAdapter.setData(response.data);
        }
    };

    JavaBeanCallback<FollowerBean> followingCallback = new JavaBeanCallback<FollowerBean>() {
        @Override public void onResponse(FollowerBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            mFollowingAdapter.setData(response.data);
        }
    };

    JavaBeanCallback<UserListBean> fansCallback = new JavaBeanCallback<UserListBean>() {
        @Override public void onResponse(UserListBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            mFansAdapter.setData(response.data);
        }
    };

    /**
     * Ignores which action arrived: every one reloads both notes and boards. It is registered only
     * on my own profile.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            mNoteListHelper.executeApi();
            mBoardApi.execute();
        }
    };

    /**
     * Unregisters under the same mIsMine condition that was used to register, so another user's
     * profile, which never registered, skips this step.
     */
    @Override protected void onDestroy() {
        if (mIsMine) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }
}
