/*
 * Drives a two-column staggered note list. The constructor styles the RecyclerView, attaches a
 * NoteListAdapter and points the supplied BaseApi at noteCallback. Refresh and load-more go
 * through firstPage or nextPage and then execute. The shared callback either replaces the adapter
 * data or appends to it, then ends the XRecyclerView's loading state. The page number lives in the
 * api and the callback reads it back, so the page call must come before each execute. Tapping a
 * note opens NoteDetailedActivity for that note.
 */
package com.lanledor.letgotips.helper;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.guide.NoteDetailedActivity;
import com.lanledor.letgotips.adapter.NoteListAdapter;
import com.lanledor.letgotips.api.BaseApi;
import com.lanledor.letgotips.bean.NoteBean;
import com.lanledor.letgotips.itemDecoration.StaggeredGridItemDecoration;
import com.lanledor.letgotips.view.XRecyclerView;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import okhttp3.Call;

public class NoteListHelper implements OnItemClickListener<NoteBean.NoteInfo>, XRecyclerView.LoadingListener {
    private final String TAG = getClass().getSimpleName();

    private NoteListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private BaseApi mBaseApi;
    private int mHeaderCount;
    private Context mContext;
    private boolean mIsXRecyclerView;
    private int mDecoration;
    private final int SPAN_COUNT = 2;
    private final int ORIENTATION = StaggeredGridLayoutManager.VERTICAL;

    public NoteListHelper(RecyclerView recyclerView, BaseApi api, int headerCount, boolean isXRecyclerView) {
        mRecyclerView = recyclerView;
        mBaseApi = api;
        mHeaderCount = headerCount;
        mIsXRecyclerView = isXRecyclerView;
        // The item spacing is read first because initRecyclerViewStyle passes it to the item
        // decoration.
        mDecoration = recyclerView.getContext().getResources().
                getDimensionPixelSize(R.dimen.default_note_list_item_decoration);
        mContext = mRecyclerView.getContext();
        // Order matters: the layout manager and decoration are set before the adapter, and the api
        // callback is attached last, once mAdapter exists for it to fill.
        initRecyclerViewStyle();
        initAdapter();
        initBaseApi();
    }

    public void executeApiWithHeader() {
        // Only puts an XRecyclerView into its refresh state and never calls the api itself; a
        // plain RecyclerView is left alone.
        if (mRecyclerView != null && mRecyclerView instanceof XRecyclerView) {
            ((XRecyclerView) mRecyclerView).setRefreshing();
        }
    }

    public void executeApi() {
        if (mBaseApi != null) {
            mBaseApi.firstPage();
            mBaseApi.execute();
        }
    }

    private void initRecyclerViewStyle() {
        if (mRecyclerView != null) {
            final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(SPAN_COUNT, ORIENTATION);
            // With GAP_HANDLING_NONE the manager does not rebalance the columns by itself, so the
            // scroll listener below asks it to reassign spans whenever the scroll state changes.
            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            // The decoration gets the same header count that initAdapter gives the adapter, along
            // with the XRecyclerView flag and the spacing.
            mRecyclerView.addItemDecoration(new StaggeredGridItemDecoration(SPAN_COUNT, mDecoration, mHeaderCount, mIsXRecyclerView));
            mRecyclerView.setPadding(0, 0, 0, 0);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    manager.invalidateSpanAssignments();
                }
            });
            mRecyclerView.setLayoutManager(manager);
            // With no item animator, rows appear without change animations when a page is set or
            // appended.
            mRecyclerView.setItemAnimator(null);

            // Registers this helper so the view's pull-to-refresh and load-more reach onRefresh
            // and onLoadMore.
            if (mRecyclerView instanceof XRecyclerView) {
                ((XRecyclerView) mRecyclerView).setLoadingListener(this);
            }
        }
    }

    private void initAdapter() {
        if (mRecyclerView != null) {
            if (mAdapter == null) {
                // The adapter starts with null data, and rows come only from noteCallback.
                mAdapter = new NoteListAdapter(mContext, null);
                mAdapter.setOnItemClickListener(this);
                mAdapter.setHeaderCount(mHeaderCount);
            }
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void initBaseApi() {
        if (mBaseApi != null) {
            mBaseApi.setCallback(noteCallback);
        }
    }

    JavaBeanCallback<NoteBean> noteCallback = new JavaBeanCallback<NoteBean>() {
        @Override
        public void onResponse(NoteBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            // Page 1 means a fresh list, so after onRefresh the data replaces everything. A later
            // page, for example page 2 after onLoadMore, is appended, and an empty page leaves the
            // list unchanged.
            if (mBaseApi.getCurrentPage() == 1)
                mAdapter.setData(response.data);
            else if (response.data.size() > 0)
                mAdapter.addAll2Last(response.data);

            // loadDataComplete runs here after success and in onError after failure, so the view's
            // loading state ends either way.
            if (mRecyclerView instanceof XRecyclerView) {
                ((XRecyclerView) mRecyclerView).loadDataComplete();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            if (mRecyclerView instanceof XRecyclerView)
                ((XRecyclerView) mRecyclerView).loadDataComplete();
        }
    };

    @Override
    public void onItemClick(ViewGroup parent, View view, NoteBean.NoteInfo noteInfo, int position) {
        Intent intent = new Intent(mContext, NoteDetailedActivity.class);
        intent.putExtra(NoteDetailedActivity.INTENT_KEY, noteInfo);
        mContext.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, NoteBean.NoteInfo noteInfo, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

    @Override
    public void onRefresh() {
        if (mBaseApi != null) {
            mBaseApi.firstPage();
            mBaseApi.execute();
        } else {
            if (mRecyclerView != null && mRecyclerView instanceof XRecyclerView)
                ((XRecyclerView) mRecyclerView).loadDataComplete();
        }
    }

    @Override
    public void onLoadMore() {
        if (mBaseApi != null) {
            mBaseApi.nextPage();
            mBaseApi.execute();
        } else {
            if (mRecyclerView != null && mRecyclerView instanceof XRecyclerView)
                ((XRecyclerView) mRecyclerView).loadDataComplete();
        }

    }
}
