/*
 * Robolectric tests that drive the guide tabs of MainActivity, the let's-go city page and the note
 * feeds against the stub server, then check both the views and the server's lists. openScene waits
 * for a scene tab, taps it and hands back the root view of the pager's current page, which the
 * tests cast to a RecyclerView for note scenes or search by id for the city page. The small
 * readers notes, first, count and icon turn a feed or a row into values to assert on, and liked
 * checks the server's like list. pull builds a drag gesture by hand for pull-to-refresh.
 */
package com.lanledor.letgotips;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanledor.letgotips.activity.MainActivity;
import com.lanledor.letgotips.activity.UserInfoActivity;
import com.lanledor.letgotips.adapter.guide.GuideViewPagerAdapter;
import com.lanledor.letgotips.api.CommonDBDownloadApi;
import com.lanledor.letgotips.api.GetSceneListApi;
import com.lanledor.letgotips.bean.GuideSceneListBean;
import com.lanledor.letgotips.helper.CommonDBHelper;
import com.zhy.http.okhttp.callback.JavaBeanCallback;
import com.lanledor.letgotips.bean.CommonDBState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Guide scenes, the let's-go city, note feeds, like a note. */
public class GuideTest extends AppTest {
    /**
     * Content of the food feed's newest note; the like tests treat its row as note 12, since they
     * check liked(2, 12) and remove note 12 from the server to get a refusal.
     */
    private static final String TART = "刚出炉的蛋挞，酥皮一层一层的。";

    /** Opens the main screen and the guide tab named scene. */
    private static View openScene(MainActivity main, String scene) {
        View tabs = main.findViewById(R.id.tabLayout);
        // The tab strip is filled from the scene list, so the tap waits until the scene name is
        // shown before looking it up.
        waitFor(() -> shows(tabs, scene));
        tap(byText(tabs, scene));
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // Reads the fragment at the pager's current item, which after the tap is the tapped scene;
        // getView() gives that fragment's root.
        return ((GuideViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Notes in a feed, without the XRecyclerView's footer. */
    private static int notes(RecyclerView feed) {
        // An item count of 11 means 10 notes plus the footer; an adapter with no items at all
        // gives -1.
        return feed.getAdapter().getItemCount() - 1;
    }

    private static String first(RecyclerView feed) {
        // Row 0 must be laid out, or the holder is null and this throws, which is why the refresh
        // test scrolls to the top and settles before reading it.
        return ((TextView) feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_instructions))
                .getText().toString();
    }

    private static String count(View row) {
        return ((TextView) row.findViewById(R.id.tv_like_count)).getText().toString();
    }

    private static int icon(View row) {
        // The Robolectric shadow reports the resource id the drawable came from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId();
    }

    private boolean liked(int userId, int noteId) {
        // The type must be "note", so a comment like with the same target id is not counted.
        for (Model.Like l : server.likes()) {
            if (l.userId == userId && l.type.equals("note") && l.targetId == noteId) return true;
        }
        return false;
    }

    /** Pulls the list down from its top and lets go. */
    private static void pull(View list) {
        // Every event reuses the same time t as both down time and event time, so they form a
        // single gesture.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // Twenty moves, from y 30 to y 410 in steps of 20, drag 400 pixels down from the down
        // point at y 10.
        for (int y = 30; y <= 410; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        // Letting go at the bottom of the drag ends the gesture; the list decides from the
        // distance whether to refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 410, 0));
    }

    @Test
    public void theGuideTabListsTheScenesAndEachTabTheScenesNotes() {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView stays = (RecyclerView) openScene(main, "住宿");
        // The results of these lookups are not used, so each lookup itself checks that the other
        // scene tabs exist.
        for (String scene : new String[]{"去哪儿", "美食", "购物", "景点"}) byText(main.findViewById(R.id.tabLayout), scene);
        // The 住宿 scene holds two notes, so the adapter holds three items with the footer.
        waitFor(() -> notes(stays) == 2);
        assertTrue(shows(stays, "第一次住胶囊旅馆，比想象中干净。") && shows(stays, "房间正对维港，早餐也不错。"));

        RecyclerView sights = (RecyclerView) openScene(main, "景点");
        waitFor(() -> notes(sights) == 5);
        assertEquals("带小朋友去，快速票值得买。", first(sights));
    }

    @Test
    public void pullToRefreshReloadsPageOneAndScrollingToTheEndAppendsPageTwoOnce() {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView food = (RecyclerView) openScene(main, "美食");
        // Page one holds ten notes; scrolling to the end appends two more from page two.
        waitFor(() -> notes(food) == 10);
        assertEquals(TART, first(food));

        food.scrollBy(0, 100000);
        waitFor(() -> notes(food) == 12);
        assertTrue(shows(food, "排了二十分钟的菠萝包，外皮酥脆，冰黄油刚刚好。"));
        // A second scroll to the end after page two must not append again, so the count stays at
        // 12.
        food.scrollBy(0, 100000);
        settle();
        assertEquals(12, notes(food));

        // A new note with scene id 2, the scene the 美食 feed shows, and the current time as its
        // creation time, so it should come first on a reload.
        Model.Note fresh = new Model.Note();
        fresh.id = 100;
        fresh.authorId = 3;
        fresh.sceneId = 2;
        fresh.content = "新开的糖水铺，红豆沙很绵。";
        fresh.createAt = System.currentTimeMillis();
        server.notes().add(fresh);
        // The pull must start with the list at its top, and first() needs row 0 laid out.
        food.scrollToPosition(0);
        settle();
        pull(food);
        // The count going back to 10 shows that the refresh replaced the list with page one
        // instead of appending to it.
        waitFor(() -> notes(food) == 10);
        settle();
        assertEquals(fresh.content, first(food));
    }

    @Test
    public void theLetGoPageShowsTheDownloadedCityItsCirclesAndItsNotes() {
        boolean[] downloaded = {false};
        // The flag is set only when the state reported is LATESTD_VERSION; any other state leaves
        // it false and the wait goes on.
        new CommonDBDownloadApi(RuntimeEnvironment.getApplication(),
                state -> downloaded[0] = state == CommonDBState.LATESTD_VERSION).execute();
        waitFor(() -> downloaded[0]);

        MainActivity main = start(MainActivity.class, new Intent());
        View page = openScene(main, "去哪儿");
        assertEquals("香港", ((TextView) page.findViewById(R.id.tv_city)).getText().toString());
        LinearLayout info = (LinearLayout) page.findViewById(R.id.ll_city_info);
        // The city info block holds four children, two of them the overview and notes texts looked
        // up below.
        assertEquals(4, info.getChildCount());
        byText(info, "概况：香港由香港岛、九龙和新界组成，中西文化交汇，美食与购物都很集中。");
        byText(info, "须知：靠左行驶，过马路先看右边；地铁车厢内不能饮食。");
        // A handle the helper opened is closed by its next lookup; a scene id with no row is none.
        CommonDBHelper helper = CommonDBHelper.getInstance(main);
        SQLiteDatabase left = helper.getCommonDB();
        assertNull(helper.getSceneBean(999));
        assertFalse(left.isOpen());

        View circles = page.findViewById(R.id.gv_circle);
        waitFor(() -> shows(circles, "中环"));
        for (String name : new String[]{"尖沙咀", "旺角", "铜锣湾"}) byText(circles, name);
        RecyclerView all = (RecyclerView) page.findViewById(R.id.rv_destination);
        // The full destination list starts hidden; tapping tv_all shows it and a second tap hides
        // it again.
        assertFalse(all.isShown());
        tap(page.findViewById(R.id.tv_all));
        // Four destinations, the same names the circle grid shows.
        assertEquals(4, all.getAdapter().getItemCount());
        byText(all, "尖沙咀");
        tap(page.findViewById(R.id.tv_all));
        assertFalse(all.isShown());

        RecyclerView destination = (RecyclerView) page.findViewById(R.id.rv_destination_note);
        RecyclerView near = (RecyclerView) page.findViewById(R.id.rv_near_note);
        // Both feeds load a first page of ten notes, each with its footer.
        waitFor(() -> notes(destination) == 10 && notes(near) == 10);
        // The newest note of the city first; nearby, the notes at the city's own point (旺角) first.
        assertEquals("房间正对维港，早餐也不错。", first(destination));
        assertEquals("球鞋一条街，新款到得很快。", first(near));
    }

    @Test
    public void likingANoteInAFeedRaisesCountIconAndServerTotalAndAgainLowersThem() {
        // Logs in as the user the server knows as id 2, the id checked in liked(2, 12).
        loginAs("13800000002");
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView food = (RecyclerView) openScene(main, "美食");
        waitFor(() -> shows(food, TART));
        View row = row(food, TART);
        assertEquals("0", count(row));

        tap(row.findViewById(R.id.ll_like));
        // The server's like list is waited on first, then the row's count and icon are checked.
        waitFor(() -> liked(2, 12));
        assertEquals("1", count(row));
        assertEquals(R.drawable.ic_note_detailed_like_checked, icon(row));

        // Scrolling to the end loads page two and binds the rows again; back at the top, the row
        // showing the note keeps the like and takes the next tap.
        food.scrollBy(0, 100000);
        waitFor(() -> notes(food) == 12);
        food.scrollToPosition(0);
        settle();
        // The row is looked up again because rebinding may put the note in a different view.
        View again = row(food, TART);
        assertEquals("1", count(again));
        assertEquals(R.drawable.ic_note_detailed_like_checked, icon(again));

        tap(again.findViewById(R.id.ll_like));
        waitFor(() -> !liked(2, 12));
        // The view is waited on as well because the row may update after the server has dropped
        // the like.
        waitFor(() -> "0".equals(count(again)));
        assertEquals(R.drawable.ic_note_detailed_like_nor, icon(again));
    }

    @Test
    public void likingANoteAlreadyLikedTakesTheLikeBack() {
        // 背包客小王 likes note 19 but does not follow its author.
        loginAs("13800000002");
        // Opens the profile of user 3, whose feed holds nine notes; scrolling to position 2 brings
        // the light show note into view.
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent().putExtra("userId", 3));
        RecyclerView feed = (RecyclerView) profile.findViewById(R.id.rv_notes);
        String lights = "八点的灯光秀，维港两岸一起亮起来。";
        waitFor(() -> notes(feed) == 9);
        feed.scrollToPosition(2);
        settle();
        View row = row(feed, lights);
        // The note starts with two likes, one of them by the logged-in user, so its icon starts
        // checked.
        assertEquals("2", count(row));
        assertEquals(R.drawable.ic_note_detailed_like_checked, icon(row));

        tap(row.findViewById(R.id.ll_like));
        waitFor(() -> !liked(2, 19));
        // Taking the like back lowers the count by one, from 2 to 1.
        assertEquals("1", count(row));
        assertEquals(R.drawable.ic_note_detailed_like_nor, icon(row));
    }

    @Test
    public void aRefusedLikeLeavesCountAndIcon() {
        loginAs("13800000002");
        MainActivity main = start(MainActivity.class, new Intent());
        ViewGroup food = (ViewGroup) openScene(main, "美食");
        waitFor(() -> shows(food, TART));
        // The note is removed from the server after its row is shown, so the like request for it
        // is refused.
        server.notes().removeIf(n -> n.id == 12);

        View row = row(food, TART);
        tap(row.findViewById(R.id.ll_like));
        waitFor(() -> toasted("笔记不存在"));
        settle();
        // After the refusal the row keeps the count and icon it had before the tap.
        assertEquals("0", count(row));
        assertEquals(R.drawable.ic_note_detailed_like_nor, icon(row));
    }

    @Test
    public void aCachedListIsDeliveredOnceWhenTheNetworkBringsTheSameAndShowsWithTheServerDown() {
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor(() -> shows(main.findViewById(R.id.tabLayout), "美食"));
        final int[] answers = {0};
        // Each answer must come from the cache; the scene list was already loaded by the main
        // screen, so a cached copy exists.
        new GetSceneListApi(main).setCallback(new JavaBeanCallback<GuideSceneListBean>() {
            @Override
            public void onResponse(GuideSceneListBean response, int id, boolean cache) {
                answers[0]++;
                assertTrue(cache);
            }
        }).execute();
        // Four settles give the network answer time to arrive; it brings the same list, so it is
        // not delivered a second time and the count stays at 1.
        for (int i = 0; i < 4; i++) settle();
        assertEquals(1, answers[0]);

        // With the server stopped, a fresh main screen still shows the scene tabs from the cached
        // list.
        server.stop();
        MainActivity offline = start(MainActivity.class, new Intent());
        waitFor(() -> shows(offline.findViewById(R.id.tabLayout), "美食"));
    }
}
