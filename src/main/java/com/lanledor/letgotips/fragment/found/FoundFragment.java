/*
 * Builds the discover tab from five independent requests started in onViewCreated: banners, the
 * home groups, topics, albums and recommended notes. The topic and album adapters are created with
 * null data before the requests start, and their callbacks only swap data in. The home callback
 * builds its child views in code, one per group, and sizes grid groups with fitGridViewHeight,
 * which LetGoFragment also calls. NoteListHelper loads the notes into rv_note.
 */
package com.lanledor.letgotips.fragment.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.dorreTia.utils.DensityUtils;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.found.TopicDetailedActivity;
import com.lanledor.letgotips.activity.guide.AlbumDetailedActivity;
import com.lanledor.letgotips.adapter.GridViewImgTextAdapter;
import com.lanledor.letgotips.adapter.RecyclerLinearHorizontalAdapter;
import com.lanledor.letgotips.adapter.found.CommonBeannerAdapter;
import com.lanledor.letgotips.adapter.found.FoundHomeViewPagerAdapter;
import com.lanledor.letgotips.adapter.found.ProjectAdapter;
import com.lanledor.letgotips.adapter.found.TopicListAdapter;
import com.lanledor.letgotips.api.FoundHomeApi;
import com.lanledor.letgotips.api.GetAlbumListApi;
import com.lanledor.letgotips.api.GetBannerListApi;
import com.lanledor.letgotips.api.GetTopicListApi;
import com.lanledor.letgotips.api.RecommendNoteListApi;
import com.lanledor.letgotips.bean.AlbumInfoBean;
import com.lanledor.letgotips.bean.BannerListBean;
import com.lanledor.letgotips.bean.FoundHomeBean;
import com.lanledor.letgotips.bean.TopicBean;
import com.lanledor.letgotips.helper.NoteListHelper;
import com.lanledor.letgotips.itemDecoration.LinearHorizontalItemDecoration;
import com.lanledor.letgotips.view.XRecyclerView;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

/**
 * 发现: banners, the discover home groups, hot topics, boards and recommended notes.
 */
public class FoundFragment extends Fragment {
    /**
     * Column count of every home grid. It is also the divisor fitGridViewHeight uses to count
     * rows, so both must use the same value.
     */
    private final int NUM_COLUMNS = 3;
    private ViewPager vp_banner;
    private LinearLayout ll_home;
    private TopicListAdapter mTopicListAdapter;
    private ProjectAdapter mProjectAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_found, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vp_banner = (ViewPager) view.findViewById(R.id.vp_banner);
        ll_home = (LinearLayout) view.findViewById(R.id.ll_home);

        RecyclerView rv_topic = (RecyclerView) view.findViewById(R.id.rv_topic);
        rv_topic.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; topicCallback fills it.
        mTopicListAdapter = new TopicListAdapter(getActivity(), null);
        // A tapped topic opens TopicDetailedActivity with the topic as its extra; returning false
        // leaves long clicks unconsumed.
        mTopicListAdapter.setOnItemClickListener(new OnItemClickListener<TopicBean.TopicDefault>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TopicBean.TopicDefault topic, int position) {
                Intent intent = new Intent(getActivity(), TopicDetailedActivity.class);
                intent.putExtra("topic", topic);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TopicBean.TopicDefault topic, int position) {
                return false;
            }
        });
        rv_topic.setAdapter(mTopicListAdapter);

        RecyclerView rv_board = (RecyclerView) view.findViewById(R.id.rv_board);
        rv_board.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProjectAdapter = new ProjectAdapter(getActivity(), null);
        // Uses the shared click listener defined on AlbumDetailedActivity.
        mProjectAdapter.setOnItemClickListener(AlbumDetailedActivity.OPEN_ON_CLICK);
        rv_board.setAdapter(mProjectAdapter);

        // The requests are independent and may finish in any order; each callback touches only its
        // own view or adapter.
        GetBannerListApi bannerListApi = new GetBannerListApi(getActivity());
        bannerListApi.setBannerType("found").setCallback(bannerCallback);
        bannerListApi.execute();

        FoundHomeApi foundHomeApi = new FoundHomeApi(getActivity());
        foundHomeApi.setCallback(homeCallback);
        foundHomeApi.execute();

        GetTopicListApi topicListApi = new GetTopicListApi(getActivity());
        topicListApi.setCallback(topicCallback);
        topicListApi.execute();

        GetAlbumListApi albumListApi = new GetAlbumListApi(getActivity());
        albumListApi.setCallback(albumCallback);
        albumListApi.execute();

        // The helper is not kept in a field; executeApi starts its first load.
        new NoteListHelper((XRecyclerView) view.findViewById(R.id.rv_note),
                new RecommendNoteListApi(getActivity()), 0, true).executeApi();
    }

    JavaBeanCallback bannerCallback = new JavaBeanCallback<BannerListBean>() {
        @Override
        public void onResponse(BannerListBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            // A new adapter is set on each response, so a later response replaces the banner
            // pages.
            vp_banner.setAdapter(new CommonBeannerAdapter(getActivity(), response.data));
        }
    };

    /**
     * One view per group, chosen by the group's type.
     */
    JavaBeanCallback homeCallback = new JavaBeanCallback<FoundHomeBean>() {
        @Override
        public void onResponse(FoundHomeBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            // If onResponse runs more than once, clearing first keeps a single set of group views
            // rather than appending a second.
            ll_home.removeAllViews();
            for (FoundHomeBean.DataBean group : response.data) {
                // The types zone, board and topic, compared ignoring case, become a three-column
                // grid. banner becomes a 150dp pager. Any other type, null included, becomes a
                // horizontal list.
                if ("zone".equalsIgnoreCase(group.type) || "board".equalsIgnoreCase(group.type)
                        || "topic".equalsIgnoreCase(group.type)) {
                    GridView gridView = new GridView(getActivity());
                    gridView.setNumColumns(NUM_COLUMNS);
                    GridViewImgTextAdapter adapter = new GridViewImgTextAdapter(getActivity(), group.type);
                    adapter.setData(group.data);
                    gridView.setAdapter(adapter);
                    // The grid is added with layout params before fitGridViewHeight runs, because
                    // that method writes the height into getLayoutParams.
                    ll_home.addView(gridView, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    fitGridViewHeight(gridView, NUM_COLUMNS);
                } else if ("banner".equalsIgnoreCase(group.type)) {
                    ViewPager viewPager = new ViewPager(getActivity());
                    viewPager.setAdapter(new FoundHomeViewPagerAdapter(getActivity(), group.data));
                    // dp2px converts 150dp to pixels for the current screen density; the pager
                    // gets this fixed height.
                    ll_home.addView(viewPager, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(), 150)));
                } else {
                    RecyclerView recyclerView = new RecyclerView(getActivity());
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    // Spaces the items by the default_padding dimension.
                    recyclerView.addItemDecoration(new LinearHorizontalItemDecoration(
                            getResources().getDimensionPixelOffset(R.dimen.default_padding), false));
                    recyclerView.setAdapter(new RecyclerLinearHorizontalAdapter(getActivity(), group.data));
                    ll_home.addView(recyclerView, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    };

    JavaBeanCallback topicCallback = new JavaBeanCallback<TopicBean>() {
        @Override
        public void onResponse(TopicBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            mTopicListAdapter.setData(response.data);
        }
    };

    JavaBeanCallback albumCallback = new JavaBeanCallback<AlbumInfoBean>() {
        @Override
        public void onResponse(AlbumInfoBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            mProjectAdapter.setData(response.data);
        }
    };

    /**
     * A GridView inside a scroll view shows one row only: give it the height of all its rows.
     */
    public static void fitGridViewHeight(GridView gridView, int numColumns) {
        // The adapter must already be set, because its count and its first item decide the height.
        ListAdapter adapter = gridView.getAdapter();
        int height = 0;
        // With no items the height stays 0.
        if (adapter.getCount() > 0) {
            // Only the first item is measured, so the height takes every row to be as tall as that
            // item.
            View item = adapter.getView(0, null, gridView);
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Ceiling division: 7 items in 3 columns gives (7 + 2) / 3 = 3 rows, and 6 items gives
            // 8 / 3 = 2.
            int rows = (adapter.getCount() + numColumns - 1) / numColumns;
            height = item.getMeasuredHeight() * rows;
        }
        gridView.getLayoutParams().height = height;
        // requestLayout makes the changed height take effect.
        gridView.requestLayout();
    }
}
