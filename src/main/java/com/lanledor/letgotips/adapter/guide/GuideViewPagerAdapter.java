/*
 * Supplies the guide screen's pager, with one fragment per scene tab. Page 0 is always a
 * LetGoFragment. Every later page i is a GuideSceneFragment built from scenes.get(i). Page count
 * and tab titles both come from the scene list, so scene 0 supplies only the first tab's title.
 */
package com.lanledor.letgotips.adapter.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanledor.letgotips.bean.GuideSceneListBean;
import com.lanledor.letgotips.fragment.guide.GuideSceneFragment;
import com.lanledor.letgotips.fragment.guide.LetGoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 攻略界面的ViewPager的Adapter
 */
public class GuideViewPagerAdapter extends FragmentPagerAdapter {

    private final String TAG = getClass().getSimpleName();
    /**
     * This instance always sits at index 0 of mFragmentList.
     */
    private LetGoFragment mLetGoFragment = new LetGoFragment();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<GuideSceneListBean.SceneInfo> mDataList;

    public GuideViewPagerAdapter(FragmentManager fm, List<GuideSceneListBean.SceneInfo> scenes) {
        super(fm);
        mFragmentList.add(mLetGoFragment);
        mDataList = scenes;
        if (scenes != null) {
            int scenesSize = scenes.size();
            // Starting at 1 skips scene 0, whose page is the LetGoFragment. For 4 scenes this adds
            // 3 scene fragments, giving 4 pages.
            for (int i = 1; i < scenesSize; i++) {
                mFragmentList.add(GuideSceneFragment.newInstance(scenes.get(i)));
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList == null ? null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the scene list, not mFragmentList. A null list gives 0 pages, and an
        // empty list also gives 0 even though one fragment exists.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList == null ? "" : mDataList.get(position).name;
    }
}
