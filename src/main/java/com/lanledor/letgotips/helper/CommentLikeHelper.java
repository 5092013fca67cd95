/*
 * Toggles the like on one comment. operation sends the opposite of the last confirmed state
 * through a single reused CommentLikeApi. When the server replies, the callback moves the number
 * shown in the TextView up or down by one, swaps the icon, and writes the new count and state back
 * into the CommentBean. mIsLiked holds the confirmed state, starting from the bean's isPraise, and
 * mSentLike holds what the latest request asked for; comparing the two lets a repeated reply be
 * ignored.
 */
package com.lanledor.letgotips.helper;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.api.CommentLikeApi;
import com.lanledor.letgotips.bean.CommentBean;
import com.lanledor.letgotips.bean.CommonBean;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import okhttp3.Call;

/**
 * Sends a like or unlike for one comment and updates the count and icon in the given TextView, and
 * the comment's own like state and count, once the server answers.
 */
public class CommentLikeHelper {
    private final String TAG = getClass().getSimpleName();

    private CommentBean mCommentBean;
    private TextView mTextView;
    /**
     * Confirmed like state; it changes only in the callback, never when a request is sent.
     */
    private boolean mIsLiked;
    /**
     * The state the latest request asked for.
     */
    private boolean mSentLike;

    private CommentLikeApi mCommentLikeApi;

    private Context mContext;

    public CommentLikeHelper(CommentBean mCommentBean, TextView mTextView) {
        this.mContext = mTextView.getContext();
        this.mCommentBean = mCommentBean;
        this.mTextView = mTextView;
        this.mIsLiked = mCommentBean.isPraise;
    }

    public void operation(){
        if(mCommentBean != null){
            initApi();
            // Always the opposite of the confirmed state, so two taps before a reply both send the
            // same value instead of cancelling each other.
            mSentLike = !mIsLiked;
            mCommentLikeApi.setIsPraise(mSentLike);
            mCommentLikeApi.execute();
        }
    }

    private void initApi(){
        // Built on first use and then reused; the id and callback are set once, for this one
        // comment.
        if (mCommentLikeApi == null){
            mCommentLikeApi = new CommentLikeApi(mContext);
            mCommentLikeApi.setId(mCommentBean.id);
            mCommentLikeApi.setCallback(callback);
        }
    }

    JavaBeanCallback callback = new JavaBeanCallback<CommonBean>() {
        @Override
        public void onResponse(CommonBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            // A second tap before the first reply sends the same state again; its reply changes
            // nothing.
            if (mIsLiked == mSentLike) {
                return;
            }
            int count;
            if (mTextView != null){
                Log.d(TAG,"count = "+mTextView.getText().toString().trim());
                // The count is read back from the view's own text, so that text must be a plain
                // integer such as "12"; any other text makes parseInt throw.
                count = Integer.parseInt(mTextView.getText().toString().trim());
                Log.d(TAG,"count ssss = "+count);
                if(!mIsLiked){
                    mTextView.setText(""+(count + 1));
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_note_detailed_like_checked,0,0,0);
                }else{
                    // Unliking at zero keeps the text at "0" rather than showing -1.
                    if(count > 0){
                        mTextView.setText(""+(count - 1));
                        mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_list_like, 0, 0, 0);
                    }else{
                        mTextView.setText("0");
                        mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_list_like,0,0,0);
                    }
                }
                // The bean's total is copied from the text just written, so view and bean hold the
                // same number; for example, 12 becomes 13 in both after a like.
                mCommentBean.praiseTotal = Integer.parseInt(mTextView.getText().toString());
            }
            mIsLiked = !mIsLiked ? true : false;
            mCommentBean.isPraise = mIsLiked;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
        }
    };
}
