/*
 * Shows three message lists as pages of a ViewPager, with a SlidingTabLayout above it that follows
 * the pager. The adapter creates each page's list fragment from its position, and the titles array
 * sets both the page count and the tab labels.
 */
package com.lanledor.letgotips.fragment.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorreTia.view.SlidingTabLayout;
import com.lanledor.letgotips.R;

/**
 * The message tab: the @, comment and notify lists in a pager under a tab strip.
 */
public class MessageFragment extends Fragment {
    /**
     * The order here is the page order: index 0 is the @ list, 1 the comment list and 2 the notify
     * list.
     */
    private final String[] titles = new String[]{"@我的", "评论", "通知"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // The child fragment manager nests the pages inside this fragment, and
        // FragmentPagerAdapter calls getItem only for a position whose fragment is not already in
        // that manager.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 or 1 yields a NotifyFragment, so a fourth title would
                // give a second notify page.
                return position == 0 ? new AtFragment() : position == 1 ? new CommentFragment() : new NotifyFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((SlidingTabLayout) view.findViewById(R.id.tabLayout)).setViewPager(viewPager);
        return view;
    }
}
