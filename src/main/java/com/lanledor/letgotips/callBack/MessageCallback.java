/*
 * Runs a paged message list inside a fragment. It takes its views from the fragment's root, turns
 * refresh and load-more into first-page and next-page requests on the message API, and shows each
 * response. The first non-empty response creates the adapter; after that, page-one responses
 * replace its data and later pages are appended. Tapping a message opens an operation popup, whose
 * result comes back through refreshCallback.
 */
package com.lanledor.letgotips.callBack;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.adapter.message.MessageListAdapter;
import com.lanledor.letgotips.api.GetMessageListApi;
import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.bean.MessageBean;
import com.lanledor.letgotips.bean.MessageListBean;
import com.lanledor.letgotips.dialog.MessageOperationPopupWindow;
import com.lanledor.letgotips.view.XRecyclerView;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import okhttp3.Call;

public class MessageCallback extends JavaBeanCallback<MessageListBean>
        implements XRecyclerView.LoadingListener, OnItemClickListener<MessageBean> {

    private static final String TAG = "MessageCallback";
    private View mView;
    private GetMessageListApi mApi;
    private Fragment mFragment;
    private Context mContext;
    private XRecyclerView mRecyclerView;
    private TextView tv_empty;
    private MessageListAdapter mAdapter;
    private MessageOperationPopupWindow mPopupWindow;
    private View[] mAplhaViews;

    /**
     * The fragment's view must exist when this is built, because getView() is used at once, and
     * the layout must contain recyclerView and tv_empty. Setting the loading listener here sends
     * refresh and load-more to this object.
     */
    public MessageCallback(Fragment fragment, GetMessageListApi api, View... aplhaViews) {
        mFragment = fragment;
        mView = mFragment.getView();
        mContext = mView.getContext();
        mRecyclerView = (XRecyclerView) mView.findViewById(R.id.recyclerView);
        tv_empty = (TextView) mView.findViewById(R.id.tv_empty);
        mRecyclerView.setLoadingListener(this);
        mApi = api;
        mAplhaViews = aplhaViews;
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, MessageBean t, int position) {
        return false;
    }

    @Override
    public void onResponse(MessageListBean response, int id, boolean isFromCache) {
        super.onResponse(response, id, isFromCache);

        if (mAdapter != null && mApi.getCurrentPage() == 1) {
        }

        // Until an adapter exists, an empty response only shows the empty view and leaves mAdapter
        // null, so the next response takes this branch again.
        if (mAdapter == null) {
            if(showListOrEmpty(response)){
                mAdapter = new MessageListAdapter(mContext, response.data);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(this);
            }
        } else {
            // Later pages go straight to addAll2Last; only page one passes through
            // showListOrEmpty, and an empty page one keeps the old items behind the empty view.
            if (mApi.getCurrentPage() > 1) {
                mAdapter.addAll2Last(response.data);
            } else {
                if(showListOrEmpty(response)){
                    mAdapter.setData(response.data);
                }
            }
        }
        // Runs after every branch, empty results included, so the recycler view is told that each
        // load has finished.
        mRecyclerView.loadDataComplete();
    }

    /**
     * 数据为空时显示空视图，有数据时显示列表并返回true
     */
    private boolean showListOrEmpty(MessageListBean response){
        boolean hasData = false;
        // A null response, a null list and a size-0 list all count as empty; for example, size 0
        // returns false.
        if (response == null || response.data == null || response.data.size() <= 0) {
            mRecyclerView.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            hasData = true;
        }
        return hasData;
    }

    @Override
    public void onRefresh() {
        mApi.firstPage().execute();
    }

    @Override
    public void onLoadMore() {
        mApi.nextPage().execute();
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, MessageBean messageBean, int position) {
        // A new popup is built on each tap, and refreshCallback is passed in so the popup's
        // request reports back here.
        mPopupWindow = new MessageOperationPopupWindow(mFragment, view, messageBean, refreshCallback, mAplhaViews);
        mPopupWindow.show();
    }

    /**
     * Created with the instance, so it can reach mContext and onRefresh; on success it shows a
     * toast and reloads page one, on failure it only shows a toast.
     */
    JavaBeanCallback refreshCallback = new JavaBeanCallback<CommonBean>() {
        @Override
        public void onResponse(CommonBean response, int id, boolean isFromCache) {
            super.onResponse(response, id, isFromCache);
            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
            onRefresh();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
        }
    };
}
