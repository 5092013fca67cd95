package com.lanledor.letgotips.helper;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.api.NoteLikeApi;
import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.bean.NoteBean;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

/**
 * Toggles a note's like or follow state through NoteLikeApi and mirrors the result onto whichever
 * widgets this instance was built with; with a counter, the note keeps the new count and state.
 * Widgets left null are skipped.
 */
public class NoteLikeHelper {
    private Context mContext;
    private NoteBean.NoteInfo mNoteInfo;
    private View mView;
    private TextView mTextView;
    private ImageButton mImageButton;
    private boolean mIsLiked;
    /**
     * The state the latest request asked for.
     */
    private boolean mSentLike;
    private NoteLikeApi mNoteLikeApi;
    private Button mButton;

    public NoteLikeHelper(Context context, NoteBean.NoteInfo noteInfo, View view, TextView textView) {
        mContext = context;
        mNoteInfo = noteInfo;
        mView = view;
        mTextView = textView;
        // mIsLiked stays false when noteInfo is null. operation() then does nothing.
        if (mNoteInfo != null)
            mIsLiked = mNoteInfo.isPraise;
    }

    public NoteLikeHelper(Context context, NoteBean.NoteInfo noteInfo, Button button) {
        mContext = context;
        mNoteInfo = noteInfo;
        mButton = button;
        if (mNoteInfo != null && mButton != null) {
            if (mNoteInfo.isFollowUser)
                mButton.setText("取关");
            else
                mButton.setText("关注");

            mIsLiked = mNoteInfo.isFollowUser;
        }
    }

    /**
     * The context comes from the image button, so a null button leaves mContext null when
     * NoteLikeApi is built.
     */
    public NoteLikeHelper(NoteBean.NoteInfo noteInfo, ImageButton ib) {
        mImageButton = ib;
        mNoteInfo = noteInfo;

        if (mImageButton != null)
            mContext = mImageButton.getContext();

        if (mNoteInfo != null && mImageButton != null) {
            if (mNoteInfo.isPraise) {
                ib.setImageResource(R.drawable.ic_like_selected);
            } else {
                ib.setImageResource(R.drawable.ic_like_nor);
            }
            mIsLiked = mNoteInfo.isPraise;
        }
    }

    public void operation() {
        if (mNoteInfo != null) {
            initApi();
            mNoteLikeApi.setId(mNoteInfo.id);
            // Sends the opposite of the current state. mIsLiked flips only once the server
            // responds, so a failed call leaves the UI as it was. A second tap before that sends
            // the same state again, and its reply changes nothing.
            mSentLike = !mIsLiked;
            mNoteLikeApi.setIsPraise(mSentLike).execute();
        }
    }

    JavaBeanCallback callback = new JavaBeanCallback<CommonBean>() {
        @Override
        public void onResponse(CommonBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            // The reply to a second tap that asked for the state already shown changes nothing.
            if (mIsLiked == mSentLike) {
                return;
            }
            // This flip must happen before the widget updates below, because they all read the new
            // state.
            mIsLiked = !mIsLiked;

            if (mView != null) {
                if (mView instanceof ImageView) {
                    if (mIsLiked) {
                        ((ImageView) mView).setImageResource(R.drawable.ic_note_detailed_like_checked);
                    } else {
                        ((ImageView) mView).setImageResource(R.drawable.ic_note_detailed_like_nor);
                    }
                } else if (mView instanceof TextView) {

                }
            }
            if (mTextView != null) {
                // The counter text must hold a plain integer, or parseInt throws.
                int num = Integer.parseInt(mTextView.getText().toString().trim());

                if (mIsLiked) {
                    mTextView.setText("" + ++num);
                } else {
                    // Un-liking never shows a count below zero.
                    if (num == 0) {
                        mTextView.setText("0");
                    } else {
                        mTextView.setText("" + --num);
                    }
                }
                // The note keeps the count and like state, so a list row bound to it again shows
                // them.
                mNoteInfo.likesTotal = num;
                mNoteInfo.isPraise = mIsLiked;
            }

            if (mButton != null) {
                if (mIsLiked) {
                    mButton.setText("取关");
                } else {
                    mButton.setText("关注");
                }
            }

            if (mImageButton != null) {
                if (mIsLiked) {
                    mImageButton.setImageResource(R.drawable.ic_like_selected);
                } else {
                    mImageButton.setImageResource(R.drawable.ic_like_nor);
                }
            }
        }
    };

    private void initApi() {
        // Built once, so the callback is registered only on first use and later calls reuse the
        // same API object.
        if (mNoteLikeApi == null) {
            mNoteLikeApi = new NoteLikeApi(mContext);
            mNoteLikeApi.setCallback(callback);
        }
    }
}
