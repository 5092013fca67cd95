/*
 * Tests the found tab and the topic screens: the discover home's banners and groups, the topic
 * rows, a topic's detail with its hot and latest pages, following, and the operations popup with
 * share, report and delete. Screens are reached as a user would reach them, from MainActivity's
 * found tab, with openTopic waiting for a topic's row by name, tapping it and following to
 * TopicDetailedActivity. Results are checked against the server's follows and reports lists, the
 * URL and headers a WebActivity loaded, and the toasts shown.
 */
package com.lanledor.letgotips;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.activity.LoginRegisterActivity;
import com.lanledor.letgotips.activity.MainActivity;
import com.lanledor.letgotips.activity.WebActivity;
import com.lanledor.letgotips.activity.found.TopicDetailedActivity;
import com.lanledor.letgotips.adapter.found.TopicDetailedViewPagerAdapter;
import com.lanledor.letgotips.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import stubserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The found tab and topics. */
public class FoundTest extends AppTest {

    private MainActivity openFound() {
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.rb_found));
        return main;
    }

    /** Found tab → the topic row that shows name → its detail. */
    private TopicDetailedActivity openTopic(String name) {
        MainActivity main = openFound();
        RecyclerView topics = (RecyclerView) main.findViewById(R.id.rv_topic);
        waitFor(() -> shows(topics, name));
        tap(row(topics, name));
        return follow(main, TopicDetailedActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, so ids in the title bar and the sticky header are found too.
     */
    private static String text(TopicDetailedActivity detail, int id) {
        return text(detail.getWindow().getDecorView(), id);
    }

    /**
     * The WebView's shadow records the last URL and extra headers loaded, since nothing is
     * rendered.
     */
    private static ShadowWebView web(WebActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView));
    }

    @Test
    public void theDiscoverHomeShowsTheServersGroupsAndABannerOpensItsPageWithTheSession() {
        UserInfoBean me = loginAs("13800000001");
        MainActivity main = openFound();
        ViewPager banners = (ViewPager) main.findViewById(R.id.vp_banner);
        LinearLayout home = (LinearLayout) main.findViewById(R.id.ll_home);
        // Both the top banner pager and the home list fill from the network. The home is complete
        // at four children: a second banner pager, then three rows checked by the place, boards
        // and topic they show.
        waitFor(() -> banners.getAdapter() != null && home.getChildCount() == 4);
        // The top pager has three banners and the home's own pager two.
        assertEquals(3, banners.getAdapter().getCount());
        ViewPager homeBanners = (ViewPager) home.getChildAt(0);
        assertEquals(2, homeBanners.getAdapter().getCount());
        assertTrue(shows(home.getChildAt(1), "尖沙咀"));
        assertTrue(shows(home.getChildAt(2), "香港美食合集") && shows(home.getChildAt(2), "日本购物清单"));
        assertTrue(shows(home.getChildAt(3), "香港吃什么"));

        tap(banners.getChildAt(0));
        WebActivity page = follow(main, WebActivity.class);
        // A banner opens its page under the server's API base, with the stored session passed as a
        // sessionid header.
        assertEquals(server.apiBase() + "page/banner/1", web(page).getLastLoadedUrl());
        assertEquals(me.realmGet$sessionid(), web(page).getLastAdditionalHttpHeaders().get("sessionid"));

        tap(homeBanners.getChildAt(0));
        // The first banner of the home's own pager is banner 4.
        assertEquals(server.apiBase() + "page/banner/4", web(follow(main, WebActivity.class)).getLastLoadedUrl());
    }

    @Test
    public void theDiscoverHomeOpensLoginWhenLoggedOutWhileBannersStillShow() {
        // While logged out, opening the tab starts the login screen and the home list stays empty,
        // yet the top pager still fills with its three banners.
        MainActivity main = openFound();
        follow(main, LoginRegisterActivity.class);
        ViewPager banners = (ViewPager) main.findViewById(R.id.vp_banner);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 3);
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.ll_home)).getChildCount());
    }

    @Test
    public void topicRowsShowTheServersTopicsWithTheirPicturesAndOpenTheTopic() {
        MainActivity main = openFound();
        RecyclerView topics = (RecyclerView) main.findViewById(R.id.rv_topic);
        // Five topic rows must be laid out before one is looked up by name.
        waitFor(() -> topics.getChildCount() == 5);
        View row = row(topics, "香港吃什么");
        // This topic's row shows a count of 6 and a grid of four pictures, and the first picture
        // is waited on until Glide has put a loaded image in it.
        assertEquals("6", text(row, R.id.tv_count));
        GridView pictures = (GridView) row.findViewById(R.id.gridView);
        assertEquals(4, pictures.getAdapter().getCount());
        waitFor(() -> pictures.getChildCount() > 0
                && loaded((ImageView) pictures.getChildAt(0).findViewById(R.id.iv_same)));

        tap(row);
        follow(main, TopicDetailedActivity.class);
    }

    @Test
    public void aTopicShowsItsCountsCoverAndBothNotePagesAndFollowFlips() {
        loginAs("13800000001");
        TopicDetailedActivity detail = openTopic("香港吃什么");
        // All counts for the topic come in one text view.
        assertEquals("5笔记 1粉丝 热度6", text(detail, R.id.tv_count));
        ImageView cover = (ImageView) detail.findViewById(R.id.iv_cover);
        waitFor(() -> loaded(cover));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.id_stickynavlayout_viewpager);
        TopicDetailedViewPagerAdapter pages = (TopicDetailedViewPagerAdapter) pager.getAdapter();
        // The indicator lists the latest page by its title.
        assertTrue(shows(detail.findViewById(R.id.id_stickynavlayout_indicator), "最新"));
        RecyclerView hot = (RecyclerView) pages.getItem(0).getView().findViewById(R.id.recyclerView);
        // Hot: the most liked first; new: the latest first.
        waitFor(() -> shows(hot.getChildAt(0), "排了二十分钟的菠萝包，外皮酥脆，冰黄油刚刚好。"));
        // The second page is shown before its list is read, and settle lets its request answer.
        pager.setCurrentItem(1);
        settle();
        RecyclerView latest = (RecyclerView) pages.getItem(1).getView().findViewById(R.id.recyclerView);
        waitFor(() -> shows(latest.getChildAt(0), "刚出炉的蛋挞，酥皮一层一层的。"));

        TextView follow = (TextView) detail.findViewById(R.id.btn_follow);
        assertEquals("关注", follow.getText().toString());
        tap(follow);
        // User 1 following topic 1 is checked on the server before the label flips, and again on
        // unfollow.
        waitFor(() -> followsTopic(1, 1));
        waitFor(() -> follow.getText().toString().equals("取关"));
        tap(follow);
        waitFor(() -> !followsTopic(1, 1));
        waitFor(() -> follow.getText().toString().equals("关注"));
    }

    /**
     * Only follows with type "topic" count, so a board follow with the same target id is ignored.
     */
    private boolean followsTopic(int userId, int topicId) {
        for (Model.Follow f : server.follows()) {
            if (f.userId == userId && f.targetId == topicId && f.type.equals("topic")) return true;
        }
        return false;
    }

    /**
     * The title bar's right text opens the operations popup, whose buttons are found with
     * windowView because the popup is its own window.
     */
    private void openOperations(TopicDetailedActivity detail) {
        tap(((TitleBarView) detail.findViewById(R.id.title)).getRightTextView());
    }

    @Test
    public void sharingATopicCompletesOnTheChosenPlatform() {
        loginAs("13800000002");
        TopicDetailedActivity detail = openTopic("香港吃什么");
        openOperations(detail);
        // User 2 did not write this topic, so delete is hidden.
        assertTrue(!windowView(R.id.btn_delete).isShown());
        tap(windowView(R.id.btn_share));
        tap(windowView(R.id.btn_wechat));
        // Sharing ends with a success toast once the chosen platform reports completion.
        waitFor(() -> toasted("分享成功"));
    }

    @Test
    public void reportingATopicReachesTheServerWithTheTopicAsTarget() {
        loginAs("13800000002");
        TopicDetailedActivity detail = openTopic("东京买买买");
        openOperations(detail);
        tap(windowView(R.id.btn_report));
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second reason in the dialog, which the server records as type porn, with topic
        // 2 as target and user 2 as reporter.
        reasons.getListView().performItemClick(null, 1, 1);
        waitFor(() -> !server.reports().isEmpty());
        Model.Report report = server.reports().get(0);
        assertEquals("topic", report.targetType);
        assertEquals(2, report.targetId);
        assertEquals("porn", report.type);
        assertEquals(2, report.userId);
        waitFor(() -> toasted("举报成功"));
    }

    @Test
    public void onlyTheTopicsAuthorIsOfferedDelete() {
        loginAs("13800000002");
        openOperations(openTopic("东京买买买"));
        // User 2 wrote topic 2, so delete is offered.
        assertTrue(windowView(R.id.btn_delete).isShown());
    }
}
