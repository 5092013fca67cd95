/*
 * Connects a recycler view's refresh and load-more gestures to a paged BaseApi. start() fetches
 * the first page and applies the id set by id(), so id() must be called before start(). Refresh
 * waits one second on a Handler bound to the constructing thread's looper before fetching page one
 * again; load-more fetches the next page at once.
 */
package com.lanledor.letgotips.callBack;

import android.content.Context;
import android.os.Handler;

import com.lanledor.letgotips.api.BaseApi;
import com.lanledor.letgotips.view.XRecyclerView;

public class PageLoadListener implements XRecyclerView.LoadingListener {

    private Handler mHandler = new Handler();

    private BaseApi mApi;
    private Context mContext;
    private int mId;
    private boolean mHasId;

    public PageLoadListener(Context context, BaseApi api) {
        mApi = api;
        mContext = context;
    }

    public PageLoadListener id(int id) {
        mId = id;
        mHasId = true;
        return this;
    }

    public PageLoadListener start() {
        if (mApi != null && mContext != null) {
            // mApi is replaced by what firstPage and setId return, so later refresh and load-more
            // calls use that object.
            mApi = mApi.firstPage();
            if(mHasId){
                mApi = mApi.setId(mId);
            }
            mApi.execute();
        }
        return this;
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mApi != null && mContext != null) {
                    // Unlike start(), this path does not reapply the id; it uses whatever the
                    // stored api already holds.
                    mApi.firstPage().execute();
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        if (mApi != null && mContext != null) {
            mApi.nextPage().execute();
        }
    }
}
