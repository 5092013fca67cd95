/*
 * Builds two pages for one topic, each a TopicNoteListFragment for the same topicId with the sort
 * key "hot" or "new". Titles and fragments are matched by index.
 */
package com.lanledor.letgotips.adapter.found;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanledor.letgotips.fragment.found.TopicNoteListFragment;

/**
 * 话题详细页面的ViewPager: 热门 and 最新 notes of one topic.
 */
public class TopicDetailedViewPagerAdapter extends FragmentPagerAdapter {
    private final String[] mTitles = new String[]{"热门", "最新"};
    private Fragment[] mFragments;

    public TopicDetailedViewPagerAdapter(FragmentManager fm, int topicId) {
        super(fm);
        // Both fragments are created once, here, and getItem returns these same instances.
        mFragments = new Fragment[]{TopicNoteListFragment.newInstance(topicId, "hot"),
                TopicNoteListFragment.newInstance(topicId, "new")};
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        // The count comes from the fragments, so mTitles must be at least this long.
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
