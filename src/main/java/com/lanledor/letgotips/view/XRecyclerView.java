package com.lanledor.letgotips.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * RecyclerView with pull-to-refresh and load-more. The adapter it is given is wrapped with one
 * more item at the end, the XRecyclerViewFooter, so the positions of the adapter's own items stay
 * as they are. Load-more fires once when the list is scrolled down to its end and again only after
 * loadDataComplete. A refresh starts with setRefreshing or by pulling the list down at its top;
 * while pulling and refreshing a hint is drawn over the top of the list.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_FOOTER = 10001;

    private LoadingListener mLoadingListener;
    private XRecyclerViewFooter mFooter;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /**
     * -1 until a touch has been seen: a DOWN taken by a child never reaches onTouchEvent.
     */
    private float mLastY = -1;
    private float mPullDistance;
    private int mRefreshDistance;
    private Paint mPaint;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new XRecyclerViewFooter(context);
        mFooter.setState(XRecyclerViewFooter.STATE_COMPLETE);
        mRefreshDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Shows the refresh hint and asks the listener for page one. Every call asks again.
     */
    public void setRefreshing() {
        mRefreshing = true;
        invalidate();
        if (mLoadingListener != null) {
            mLoadingListener.onRefresh();
        }
    }

    /**
     * Ends a refresh and a load-more alike: hides the hint and the footer and lets load-more fire
     * again.
     */
    public void loadDataComplete() {
        mRefreshing = false;
        mLoadingMore = false;
        mFooter.setState(XRecyclerViewFooter.STATE_COMPLETE);
        invalidate();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new WrapAdapter(adapter));
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only a downward scroll that reached the end counts, so layouts (dy 0) never load more.
        if (dy > 0 && !canScrollVertically(1) && mLoadingListener != null && !mLoadingMore && !mRefreshing) {
            mLoadingMore = true;
            mFooter.setState(XRecyclerViewFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                // At the top of the list a downward move pulls the hint out (at half speed).
                if (mLoadingListener != null && !mRefreshing && !canScrollVertically(-1)
                        && (deltaY > 0 || mPullDistance > 0)) {
                    mPullDistance = Math.max(0, mPullDistance + deltaY / 2);
                    invalidate();
                    if (mPullDistance > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mPullDistance >= mRefreshDistance) {
                    mPullDistance = 0;
                    setRefreshing();
                } else if (mPullDistance > 0) {
                    mPullDistance = 0;
                    invalidate();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (mRefreshing || mPullDistance > 0) {
            String text;
            if (mRefreshing) {
                text = "正在刷新...";
            } else if (mPullDistance >= mRefreshDistance) {
                text = "释放立即刷新";
            } else {
                text = "下拉刷新";
            }
            float bottom = mRefreshing ? mRefreshDistance : Math.min(mPullDistance, mRefreshDistance);
            mPaint.setColor(Color.WHITE);
            c.drawRect(0, 0, getWidth(), bottom, mPaint);
            mPaint.setColor(Color.GRAY);
            c.drawText(text, getWidth() / 2f, bottom / 2 + mPaint.getTextSize() / 3, mPaint);
        }
    }

    /**
     * The given adapter's items at their own positions, then the footer.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            mAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == mAdapter.getItemCount() ? TYPE_FOOTER : mAdapter.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // In a staggered grid the footer spans every column.
                if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, mFooter.getLayoutParams().height);
                    lp.setFullSpan(true);
                    mFooter.setLayoutParams(lp);
                }
                return new ViewHolder(mFooter) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, position);
            }
        }
    }
}
