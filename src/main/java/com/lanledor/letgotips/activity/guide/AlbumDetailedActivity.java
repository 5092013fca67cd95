/*
 * Shows one board: first from the AlbumInfo passed in the intent, then from a fresh detail request
 * whose response replaces mAlbumInfo and redraws the header. The follow button does nothing until
 * that response builds FollowHelper. The edit and delete row appears when the passed board's
 * authorId matches the stored user id. A NoteListHelper loads the board's notes once, and coming
 * back from the edit screen runs the detail request again.
 */
package com.lanledor.letgotips.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.BaseActivity;
import com.lanledor.letgotips.api.DelBoardApi;
import com.lanledor.letgotips.api.GetAlbumNoteListApi;
import com.lanledor.letgotips.api.GetBoardDetailedApi;
import com.lanledor.letgotips.bean.AbumDetailedBean;
import com.lanledor.letgotips.bean.AlbumInfoBean;
import com.lanledor.letgotips.helper.FollowHelper;
import com.lanledor.letgotips.helper.NoteListHelper;
import com.lanledor.letgotips.helper.Type;
import com.lanledor.letgotips.helper.UserInfoDBHelper;
import com.lanledor.letgotips.utils.GlideUtils;
import com.lanledor.letgotips.view.XRecyclerView;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

/**
 * 专辑详情 (extra "albumInfo"): the board, its notes, follow, and for its author edit and delete.
 */
public class AlbumDetailedActivity extends BaseActivity implements View.OnClickListener {
    /**
     * For the lists of boards: a tapped row opens its board here.
     */
    public static final OnItemClickListener<AlbumInfoBean.AlbumInfo> OPEN_ON_CLICK = new OnItemClickListener<AlbumInfoBean.AlbumInfo>() {
        // Starts the screen from the parent's context, so the listener needs no Activity of its
        // own and one static instance serves every board list.
        @Override
        public void onItemClick(ViewGroup parent, View view, AlbumInfoBean.AlbumInfo albumInfo, int position) {
            Intent intent = new Intent(parent.getContext(), AlbumDetailedActivity.class);
            intent.putExtra("albumInfo", albumInfo);
            parent.getContext().startActivity(intent);
        }

        @Override
        public boolean onItemLongClick(ViewGroup parent, View view, AlbumInfoBean.AlbumInfo albumInfo, int position) {
            return false;
        }
    };

    private ImageView iv_cover;
    private TextView tv_name;
    private TextView tv_detailed;
    private TextView tv_count;
    private Button btn_follow;
    /**
     * Starts as the extra and is replaced by each detail response; edit and delete always use the
     * current one.
     */
    private AlbumInfoBean.AlbumInfo mAlbumInfo;
    private GetBoardDetailedApi mBoardDetailedApi;
    private FollowHelper mFollowHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_detailed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_detailed = (TextView) findViewById(R.id.tv_detailed);
        tv_count = (TextView) findViewById(R.id.tv_count);
        btn_follow = (Button) findViewById(R.id.btn_follow);
        btn_follow.setOnClickListener(this);
        findViewById(R.id.btn_edit).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);

        mAlbumInfo = (AlbumInfoBean.AlbumInfo) getIntent().getSerializableExtra("albumInfo");
        showAlbumInfo();
        // Decided once from the passed board; a later detail response does not change this
        // visibility.
        if (mAlbumInfo.authorId == UserInfoDBHelper.getInstance(this).getUserId()) {
            findViewById(R.id.ll_author).setVisibility(View.VISIBLE);
        }

        // Kept as a field so onActivityResult can execute it again with the same id and callback.
        mBoardDetailedApi = new GetBoardDetailedApi(this);
        mBoardDetailedApi.setId(mAlbumInfo.id).setCallback(detailedCallback);
        mBoardDetailedApi.execute();

        GetAlbumNoteListApi albumNoteListApi = new GetAlbumNoteListApi(this);
        albumNoteListApi.setId(mAlbumInfo.id);
        // The helper is not kept, so the board's notes are loaded only this once.
        new NoteListHelper((XRecyclerView) findViewById(R.id.recyclerView), albumNoteListApi, 0, true).executeApi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any request code or result code, so a cancelled edit also reloads.
        super.onActivityResult(requestCode, resultCode, data);
        // Back from NewAlbumActivity: show the board as it is now.
        mBoardDetailedApi.execute();
    }

    JavaBeanCallback detailedCallback = new JavaBeanCallback<AbumDetailedBean>() {
        @Override
        public void onResponse(AbumDetailedBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            mAlbumInfo = response.data;
            showAlbumInfo();
            // Rebuilt on every detail response from the fresh isFollow value.
            mFollowHelper = new FollowHelper(mAlbumInfo.id, mAlbumInfo.isFollow, btn_follow, Type.BOARD);
        }
    };

    /**
     * The cover is the first entry of the comma-separated image list, e.g. "a.jpg,b.jpg" shows
     * a.jpg. A null or empty value leaves the cover untouched.
     */
    private void showAlbumInfo() {
        if (!TextUtils.isEmpty(mAlbumInfo.image)) {
            GlideUtils.load(iv_cover, mAlbumInfo.image.split(",")[0]);
        }
        tv_name.setText(mAlbumInfo.name);
        tv_detailed.setText(mAlbumInfo.detailed);
        // E.g. 7 notes and 20 fans give "7笔记 20粉丝".
        tv_count.setText(mAlbumInfo.noteTotal + "笔记 " + mAlbumInfo.fansTotal + "粉丝");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_follow:
                if (mFollowHelper != null) {
                    mFollowHelper.operation();
                }
                break;
            case R.id.btn_edit:
                Intent intent = new Intent(this, NewAlbumActivity.class);
                intent.putExtra("albumInfo", mAlbumInfo);
                // Request code 0 is never checked; onActivityResult reloads on any return.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_delete:
                // DelBoardApi finishes this screen when the board is deleted.
                new DelBoardApi(this).setId(mAlbumInfo.id).execute();
                break;
        }
    }
}
