/*
 * Shows one note from the NoteInfo extra. Its id drives three requests started in onCreate: the
 * full note, the comment list and related notes. The full note's response redraws the screen
 * through showNote. The comment box either comments on the note or replies to the comment tapped
 * last; a successful send resets the box and reloads the first page of comments. Collecting opens
 * a popup with the user's boards, which is created on first use and reloaded each time it opens. A
 * receiver for "UPDATA_NOTE_DETAILED" runs the note request again, and onDestroy unregisters it.
 */
package com.lanledor.letgotips.activity.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreTia.utils.DateUtils;
import com.dorreTia.utils.ToastUtils;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.BaseActivity;
import com.lanledor.letgotips.activity.UserInfoActivity;
import com.lanledor.letgotips.activity.realease.RealeaseActivity;
import com.lanledor.letgotips.adapter.NoteDetailedViewPagerAdapter;
import com.lanledor.letgotips.adapter.guide.BriefCommentAdapter;
import com.lanledor.letgotips.adapter.guide.CollectionPopAdapter;
import com.lanledor.letgotips.adapter.guide.CommentAdapter;
import com.lanledor.letgotips.api.CollectionNote2AlbumApi;
import com.lanledor.letgotips.api.CommentApi;
import com.lanledor.letgotips.api.DelNoteApi;
import com.lanledor.letgotips.api.GetAboutNoteListApi;
import com.lanledor.letgotips.api.GetNoteCommentListApi;
import com.lanledor.letgotips.api.GetNoteDetailedApi;
import com.lanledor.letgotips.api.GetUserAlbumListApi;
import com.lanledor.letgotips.api.ReplyCommentApi;
import com.lanledor.letgotips.api.ReportApi;
import com.lanledor.letgotips.bean.AlbumInfoBean;
import com.lanledor.letgotips.bean.AllCommentBean;
import com.lanledor.letgotips.bean.CommentBean;
import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.bean.NoteBean;
import com.lanledor.letgotips.bean.NoteDefaultCommentBean;
import com.lanledor.letgotips.dialog.SharePopupWindow;
import com.lanledor.letgotips.helper.FollowHelper;
import com.lanledor.letgotips.helper.NoteLikeHelper;
import com.lanledor.letgotips.helper.NoteListHelper;
import com.lanledor.letgotips.helper.Type;
import com.lanledor.letgotips.helper.UserInfoDBHelper;
import com.lanledor.letgotips.utils.GlideUtils;
import com.lanledor.letgotips.view.TransViewPager;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

/**
 * 笔记详情: the pictures with their labels, the text, the author, likes, comments and replies,
 * collecting into a board, related notes, share and report, and for the author edit and delete.
 */
public class NoteDetailedActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The extra key for the NoteInfo, read here and passed on to the edit screen.
     */
    public static final String INTENT_KEY = "noteInfo";

    private TransViewPager viewPager;
    private TextView tv_current_page;
    private TextView tv_page_total;
    private ImageView iv_avater;
    private TextView tv_name;
    private TextView tv_time;
    private Button btn_follow;
    private TextView tv_content;
    private ImageButton ib_like;
    private View tv_edit;
    private View tv_delete;
    private LinearLayout ll_brief_comment;
    private EditText et_comment;

    /**
     * Starts as the extra and is replaced by each note response; every click handler uses the
     * current one.
     */
    private NoteBean.NoteInfo mNoteInfo;
    private NoteDetailedViewPagerAdapter mViewPagerAdapter;
    private BriefCommentAdapter mBriefCommentAdapter;
    private CommentAdapter mCommentAdapter;
    private FollowHelper mFollowHelper;
    private NoteLikeHelper mNoteLikeHelper;
    private GetNoteDetailedApi mNoteDetailedApi;
    private GetNoteCommentListApi mCommentListApi;
    private GetUserAlbumListApi mAlbumListApi;
    /**
     * The comment a reply goes to; null means a plain comment on the note. It is set by tapping a
     * comment and cleared only after a successful send.
     */
    private CommentBean mReplyComment;
    /**
     * Created on the first collect tap and reused after that.
     */
    private PopupWindow mCollectionPopupWindow;
    private CollectionPopAdapter mCollectionPopAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_note_detailed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNoteInfo = (NoteBean.NoteInfo) getIntent().getSerializableExtra(INTENT_KEY);
        viewPager = (TransViewPager) findViewById(R.id.viewPager);
        tv_current_page = (TextView) findViewById(R.id.tv_current_page);
        tv_page_total = (TextView) findViewById(R.id.tv_page_total);
        iv_avater = (ImageView) findViewById(R.id.iv_avater);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_follow = (Button) findViewById(R.id.btn_follow);
        tv_content = (TextView) findViewById(R.id.tv_content);
        ib_like = (ImageButton) findViewById(R.id.ib_like);
        tv_edit = findViewById(R.id.tv_edit);
        tv_delete = findViewById(R.id.tv_delete);
        ll_brief_comment = (LinearLayout) findViewById(R.id.ll_brief_comment);
        et_comment = (EditText) findViewById(R.id.et_comment);
        // One listener serves all these views, and onClick tells them apart by id.
        int[] ids = {R.id.ll_user_info, R.id.btn_follow, R.id.ib_like, R.id.tv_collect, R.id.tv_share,
                R.id.tv_report, R.id.tv_edit, R.id.tv_delete, R.id.btn_send};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }

        // Not attached to any RecyclerView: showNote uses it to build each short comment row into
        // ll_brief_comment.
        mBriefCommentAdapter = new BriefCommentAdapter(this);
        RecyclerView rv_comment = (RecyclerView) findViewById(R.id.rv_comment);
        rv_comment.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new CommentAdapter(this, null);
        mCommentAdapter.setOnItemClickListener(commentClickListener);
        rv_comment.setAdapter(mCommentAdapter);

        mNoteDetailedApi = new GetNoteDetailedApi(this);
        mNoteDetailedApi.setId(mNoteInfo.id).setCallback(noteCallback).execute();
        mCommentListApi = new GetNoteCommentListApi(this);
        mCommentListApi.setId(mNoteInfo.id).setCallback(commentListCallback).execute();
        // Related notes. The helper is not kept, so they load once, and its last argument is false
        // here, unlike the other note lists.
        new NoteListHelper((RecyclerView) findViewById(R.id.rv_about),
                new GetAboutNoteListApi(this).setId(mNoteInfo.id), 0, false).executeApi();

        // Registered for the screen's whole life and removed in onDestroy.
        IntentFilter filter = new IntentFilter("UPDATA_NOTE_DETAILED");
        registerAppReceiver(mReceiver, filter);
    }

    /**
     * Runs for each note response; everything except the picture pager is redrawn from the new
     * note.
     */
    private void showNote(NoteBean.NoteInfo noteInfo) {
        mNoteInfo = noteInfo;
        // The pictures of a note don't change by editing, so the pager is built once.
        if (mViewPagerAdapter == null) {
            mViewPagerAdapter = new NoteDetailedViewPagerAdapter(getSupportFragmentManager(), noteInfo, viewPager, tv_current_page);
            viewPager.setAdapter(mViewPagerAdapter);
            // The pager's height is set once, when it is built, to the first picture's item height
            // from the adapter.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            params.height = mViewPagerAdapter.getItemHeight(0);
            viewPager.setLayoutParams(params);
            tv_current_page.setText("1");
            // The counter starts at "1" and the total is "/" plus the picture count, e.g. 4
            // pictures give "1" and "/4".
            tv_page_total.setText("/" + noteInfo.imgList.size());
        }
        GlideUtils.loadCircle(iv_avater, noteInfo.authorHeadImg, R.drawable.ic_common_avater, R.drawable.ic_common_avater);
        tv_name.setText(noteInfo.authorName);
        tv_time.setText(DateUtils.long2Date(noteInfo.createAt));
        tv_content.setText(noteInfo.content);
        // Both helpers are rebuilt on every response from the note's current follow and like
        // state.
        mFollowHelper = new FollowHelper(noteInfo.authorId, noteInfo.isFollowUser, btn_follow, Type.USER);
        mNoteLikeHelper = new NoteLikeHelper(noteInfo, ib_like);

        // The author sees edit and delete instead of follow; other users see only follow.
        boolean isAuthor = UserInfoDBHelper.getInstance(this).getUserId() == noteInfo.authorId;
        btn_follow.setVisibility(isAuthor ? View.GONE : View.VISIBLE);
        tv_edit.setVisibility(isAuthor ? View.VISIBLE : View.GONE);
        tv_delete.setVisibility(isAuthor ? View.VISIBLE : View.GONE);

        // Cleared first so a reload doesn't stack rows twice; with a null commentList the area
        // stays empty.
        ll_brief_comment.removeAllViews();
        if (noteInfo.commentList != null) {
            mBriefCommentAdapter.setData(noteInfo.commentList);
            // Each row comes from the adapter's getView with no view to reuse and is added
            // directly to the LinearLayout, one row per comment.
            for (int i = 0; i < mBriefCommentAdapter.getCount(); i++) {
                ll_brief_comment.addView(mBriefCommentAdapter.getView(i, null, ll_brief_comment));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_info:
                Intent intent = new Intent(this, UserInfoActivity.class);
                intent.putExtra("userId", mNoteInfo.authorId);
                startActivity(intent);
                break;
            case R.id.btn_follow:
                if (mFollowHelper != null) {
                    mFollowHelper.operation();
                }
                break;
            case R.id.ib_like:
                if (mNoteLikeHelper != null) {
                    mNoteLikeHelper.operation();
                }
                break;
            case R.id.tv_collect:
                showCollectionPopupWindow();
                break;
            case R.id.tv_share:
                // Shares the first picture's url, the note's share link and its text, with the
                // popup anchored at the tapped view.
                new SharePopupWindow(this, mNoteInfo.imgList.get(0).url, mNoteInfo.shareUrl, mNoteInfo.content).show(v);
                break;
            case R.id.tv_report:
                new ReportApi(null, this).setNoteInfo(mNoteInfo).execute();
                break;
            case R.id.tv_edit:
                Intent editIntent = new Intent(this, RealeaseActivity.class);
                editIntent.putExtra(INTENT_KEY, mNoteInfo);
                // No result is awaited here; the only path shown that reloads the note is
                // mReceiver.
                startActivity(editIntent);
                break;
            case R.id.tv_delete:
                new DelNoteApi(this).setId(mNoteInfo.id).execute();
                break;
            case R.id.btn_send:
                sendComment();
                break;
        }
    }

    /**
     * Comments the note, or replies to the comment tapped last.
     */
    private void sendComment() {
        // Input that is only whitespace sends nothing.
        String content = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // A reply uses the tapped comment's id and a plain comment uses the note's id; both share
        // sendCallback.
        if (mReplyComment != null) {
            new ReplyCommentApi(this).setContent(content).setId(mReplyComment.id).setCallback(sendCallback).execute();
        } else {
            new CommentApi(this).setContent(content).setId(mNoteInfo.id).setCallback(sendCallback).execute();
        }
    }

    private void showCollectionPopupWindow() {
        // Built on the first call: the view, the popup, the adapter and the album request
        // together. Later calls only show the popup and reload the list.
        if (mCollectionPopupWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.popup_note_collection, null);
            // The last argument makes the popup focusable; it is full width and as tall as its
            // content.
            mCollectionPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            RecyclerView rv_album = (RecyclerView) view.findViewById(R.id.rv_album);
            rv_album.setLayoutManager(new LinearLayoutManager(this));
            mCollectionPopAdapter = new CollectionPopAdapter(this, null, mCollectionPopupWindow);
            // Row 0 (new board) is left to the adapter; a board row collects the note into it.
            mCollectionPopAdapter.setOnItemClickListener(albumClickListener);
            rv_album.setAdapter(mCollectionPopAdapter);
            mAlbumListApi = new GetUserAlbumListApi(this);
            mAlbumListApi.setCallback(albumListCallback);
        }
        // Shown at the bottom of viewPager's window, then the first page of the user's boards is
        // requested, so the list is refreshed on every open.
        mCollectionPopupWindow.showAtLocation(viewPager, Gravity.BOTTOM, 0, 0);
        mAlbumListApi.firstPage().execute();
    }

    /**
     * Tapping a comment makes it the reply target and shows its author in the hint; only a
     * successful send clears the target.
     */
    OnItemClickListener<CommentBean> commentClickListener = new OnItemClickListener<CommentBean>() {
        @Override
        public void onItemClick(ViewGroup parent, View view, CommentBean commentBean, int position) {
            mReplyComment = commentBean;
            et_comment.setHint("回复 " + commentBean.authorName);
        }

        @Override
        public boolean onItemLongClick(ViewGroup parent, View view, CommentBean commentBean, int position) {
            return false;
        }
    };

    OnItemClickListener<AlbumInfoBean.AlbumInfo> albumClickListener = new OnItemClickListener<AlbumInfoBean.AlbumInfo>() {
        @Override
        public void onItemClick(ViewGroup parent, View view, AlbumInfoBean.AlbumInfo albumInfo, int position) {
            // The adapter's own onItemClick receives the position as both of its last two
            // arguments.
            if (albumInfo == null) {
                mCollectionPopAdapter.onItemClick(parent, view, position, position);
            } else {
                new CollectionNote2AlbumApi(NoteDetailedActivity.this).setAlbumId(albumInfo.id).setNoteId(mNoteInfo.id)
                        .setCallback(collectionCallback).execute();
            }
        }

        @Override
        public boolean onItemLongClick(ViewGroup parent, View view, AlbumInfoBean.AlbumInfo albumInfo, int position) {
            return false;
        }
    };

    /**
     * Replaces the shown note with response.data, on the first load and on each reload triggered
     * by the receiver.
     */
    JavaBeanCallback noteCallback = new JavaBeanCallback<NoteDefaultCommentBean>() {
        @Override
        public void onResponse(NoteDefaultCommentBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            showNote(response.data);
        }
    };

    JavaBeanCallback commentListCallback = new JavaBeanCallback<AllCommentBean>() {
        @Override
        public void onResponse(AllCommentBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            mCommentAdapter.setData(response.data);
        }
    };

    /**
     * Runs only on success. It clears the reply target, empties the box, restores the default hint
     * and reloads comments from the first page.
     */
    JavaBeanCallback sendCallback = new JavaBeanCallback<CommonBean>() {
        @Override
        public void onResponse(CommonBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            mReplyComment = null;
            et_comment.setText("");
            et_comment.setHint("说点什么...");
            mCommentListApi.firstPage().execute();
        }
    };

    JavaBeanCallback albumListCallback = new JavaBeanCallback<AlbumInfoBean>() {
        @Override
        public void onResponse(AlbumInfoBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            mCollectionPopAdapter.setData(response.data);
        }
    };

    /**
     * On success it shows "收藏成功" and closes the popup. The popup exists by then, because this
     * request is sent only from a row in its list.
     */
    JavaBeanCallback collectionCallback = new JavaBeanCallback<CommonBean>() {
        @Override
        public void onResponse(CommonBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            ToastUtils.showShort("收藏成功");
            mCollectionPopupWindow.dismiss();
        }
    };

    /**
     * Any broadcast with the registered action reloads the note through the same request, id and
     * callback.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mNoteDetailedApi.execute();
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters every time, matching the registration that onCreate always makes.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
