/*
 * The guide tab. It requests the scene list, then builds a pager of scene pages and binds the
 * sliding tabs to that pager. The tabs are bound only inside the callback, once the pager has its
 * adapter.
 */
package com.lanledor.letgotips.fragment.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorreTia.view.SlidingTabLayout;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.adapter.guide.GuideViewPagerAdapter;
import com.lanledor.letgotips.api.GetSceneListApi;
import com.lanledor.letgotips.bean.GuideSceneListBean;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

/**
 * 攻略: one tab per scene from the server; the first tab is the let's-go page.
 */
public class GuideFragment extends Fragment {
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        GetSceneListApi sceneListApi = new GetSceneListApi(getActivity());
        sceneListApi.setCallback(sceneCallback);
        sceneListApi.execute();
    }

    JavaBeanCallback sceneCallback = new JavaBeanCallback<GuideSceneListBean>() {
        @Override
        public void onResponse(GuideSceneListBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            // getChildFragmentManager makes the scene pages children of this fragment, so they
            // follow its lifecycle rather than the activity's.
            mViewPager.setAdapter(new GuideViewPagerAdapter(getChildFragmentManager(), response.data));
            // Called after setAdapter, so the tabs are built against the new adapter.
            mTabLayout.setViewPager(mViewPager);
        }
    };
}
