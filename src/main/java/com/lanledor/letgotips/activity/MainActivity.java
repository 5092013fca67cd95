/*
 * Runs the main screen: two title-bar buttons open SearchActivity and RealeaseActivity, a bottom
 * RadioGroup switches four fragments inside one container, and a version check starts on each
 * creation. mFragments holds the fragments by tab index. Each is created only when its tab is
 * first selected, and after that it is hidden or shown instead of replaced, so it keeps its state.
 * A broadcast receiver, registered in onCreate and unregistered in onDestroy, tells the my tab to
 * reload when the app signals a change.
 */
package com.lanledor.letgotips.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.found.SearchActivity;
import com.lanledor.letgotips.activity.realease.RealeaseActivity;
import com.lanledor.letgotips.api.CheckAppVersionApi;
import com.lanledor.letgotips.fragment.found.FoundFragment;
import com.lanledor.letgotips.fragment.guide.GuideFragment;
import com.lanledor.letgotips.fragment.message.MessageFragment;
import com.lanledor.letgotips.fragment.my.MyFragment;

/**
 * The app's shell: four tabs switched by the bottom bar, each fragment made on its first
 * selection and then shown or hidden.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Indexes 0 to 3 are GuideFragment, FoundFragment, MessageFragment and MyFragment. An entry
     * stays null until its tab is first chosen, so the receiver must check index 3 before using
     * it.
     */
    private Fragment[] mFragments = new Fragment[4];

    @Override public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleBarView title = (TitleBarView) findViewById(R.id.title);
        title.setLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
        title.setRightClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(RealeaseActivity.class);
            }
        });

        RadioGroup rg_tab = (RadioGroup) findViewById(R.id.rg_tab);
        rg_tab.setOnCheckedChangeListener(this);
        // The listener is set first so that this check reaches onCheckedChanged and the guide tab
        // is built and shown during onCreate.
        rg_tab.check(R.id.rb_guide);

        new CheckAppVersionApi(this).execute();

        // These action strings must exactly match the ones senders pass to sendBroadcast.
        // registerAppReceiver registers the receiver as not exported on newer API levels, so
        // broadcasts from other apps don't reach it there.
        IntentFilter filter = new IntentFilter();
        filter.addAction("LOADED_BOARDCODE");
        filter.addAction("LOGOUT_BOARDCODE");
        filter.addAction("UPDATE_USER_INFO");
        filter.addAction("NEW_ALBUM_BOARDCODE");
        filter.addAction("UPDATE_MY_ALBUM_BOARDCODE");
        registerAppReceiver(mReceiver, filter);
    }

    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_guide:
                showTab(0);
                break;
            case R.id.rb_found:
                showTab(1);
                break;
            case R.id.rb_message:
                showTab(2);
                break;
            case R.id.rb_my:
                showTab(3);
                break;
        }
    }

    /**
     * Builds a single transaction that adds the chosen fragment if it is new, hides every other
     * fragment created so far, and shows the chosen one. For example, choosing tab 2 after tabs 0
     * and 1 exist adds a MessageFragment and hides those two.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mFragments[index] == null) {
            // Any index past 2 gets a MyFragment. onCheckedChanged only passes 0 to 3, and a
            // larger index would already fail on the array above.
            mFragments[index] = index == 0 ? new GuideFragment() : index == 1 ? new FoundFragment()
                    : index == 2 ? new MessageFragment() : new MyFragment();
            transaction.add(R.id.fl_content, mFragments[index]);
        }
        for (Fragment fragment : mFragments) {
            if (fragment != null && fragment != mFragments[index]) {
                transaction.hide(fragment);
            }
        }
        // commit schedules the transaction instead of running it at once, and it throws if the
        // activity's state has already been saved.
        transaction.show(mFragments[index]).commit();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // The my tab loads my boards again when they change, and reads the stored user again
            // after a login, a logout or a profile edit.
            if (mFragments[3] == null) {
                return;
            }
            // LOADED_BOARDCODE ends in BOARDCODE but not in ALBUM_BOARDCODE, so it takes the
            // refresh branch along with the logout and user-info actions.
            if (intent.getAction().endsWith("ALBUM_BOARDCODE")) {
                ((MyFragment) mFragments[3]).loadBoards();
            } else {
                ((MyFragment) mFragments[3]).refresh();
            }
        }
    };

    @Override protected void onDestroy() {
        // Unregistering here matches the registration in onCreate; a receiver left registered
        // would keep this activity alive after it is destroyed.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
