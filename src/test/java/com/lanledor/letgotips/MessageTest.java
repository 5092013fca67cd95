/*
 * Tests the message tab of MainActivity against the stub server. messagesFromUser1 creates
 * messages for user 2 by calling the app's comment and follow APIs while logged in as user 1; each
 * test then logs in as user 2, opens the tab and checks the pages. page finds a page by fragment
 * class among the children of MessageFragment, and hasMessage checks the server's message list for
 * user 2. The tests cover the @, comment and notify pages, the empty state, deleting and
 * reporting.
 */
package com.lanledor.letgotips;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanledor.letgotips.activity.MainActivity;
import com.lanledor.letgotips.api.CommentApi;
import com.lanledor.letgotips.api.FollowOrCancelUserApi;
import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.fragment.message.AtFragment;
import com.lanledor.letgotips.fragment.message.CommentFragment;
import com.lanledor.letgotips.fragment.message.MessageFragment;
import com.lanledor.letgotips.fragment.message.NotifyFragment;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Messages, their lists, delete and report. */
public class MessageTest extends AppTest {

    /**
     * 旅行的猫 comments on note 4 of 背包客小王, mentioning them, once per text, and follows them,
     * through the app's apis.
     */
    private void messagesFromUser1(String... comments) {
        // The APIs act as the logged-in user, so user 1 must be logged in before they run; a plain
        // FragmentActivity is enough to host the calls.
        loginAs("13800000001");
        FragmentActivity a = Robolectric.setupActivity(FragmentActivity.class);
        // The callback ignores responses; the waits on the server's message count check each call
        // instead.
        JavaBeanCallback<CommonBean> done = new JavaBeanCallback<CommonBean>() {
        };
        for (String c : comments) {
            int before = server.messages().size();
            new CommentApi(a).setContent(c).setMentoinIds("2").setId(4).setCallback(done).execute();
            // A comment that mentions user 2 adds two messages, a comment and an @; waiting for
            // both keeps the next comment from overlapping.
            waitFor(() -> server.messages().size() == before + 2);
        }
        new FollowOrCancelUserApi(a).setFollow(true).setId(2).setCallback(done).execute();
        // The count is absolute, so the server must start with no messages: two comments make 4
        // messages and the follow a 5th.
        waitFor(() -> server.messages().size() == 2 * comments.length + 1);
    }

    /** The main screen's message tab, as the user phone. */
    private static MainActivity openMessages() {
        MainActivity main = start(MainActivity.class, new Intent());
        // Tapping the message radio button switches the main screen to the message tab.
        tap(main.findViewById(R.id.rb_message));
        return main;
    }

    private static View page(MainActivity main, Class<? extends Fragment> type) {
        // Only children of a MessageFragment are searched, and the first child of the wanted class
        // wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MessageFragment)) continue;
            for (Fragment p : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(p)) return p.getView();
            }
        }
        // fail throws, so the return below is never reached.
        fail("no page " + type.getSimpleName());
        return null;
    }

    private static ViewGroup list(View page) {
        return (ViewGroup) page.findViewById(R.id.recyclerView);
    }

    private boolean hasMessage(String type, String content) {
        for (Model.Message m : server.messages()) {
            // Only messages sent to user 2 are counted.
            if (m.toId == 2 && m.type.equals(type) && m.content.equals(content)) return true;
        }
        return false;
    }

    @Test
    public void aCommentAnAtMentionAndAFollowByAnotherUserShowInTheirPages() {
        messagesFromUser1("鸡蛋仔配奶茶一流");
        loginAs("13800000002");
        MainActivity main = openMessages();
        ViewGroup at = list(page(main, AtFragment.class));
        ViewGroup comment = list(page(main, CommentFragment.class));
        waitFor(() -> shows(at, "鸡蛋仔配奶茶一流") && shows(comment, "鸡蛋仔配奶茶一流"));
        byText(at, "旅行的猫");
        // One message each, and the footer.
        assertEquals(2, ((RecyclerView) at).getAdapter().getItemCount());

        // The notify page is opened by its tab title before its list is looked up.
        tap(byText(main, "通知"));
        ViewGroup notify = list(page(main, NotifyFragment.class));
        waitFor(() -> shows(notify, "旅行的猫 关注了你"));
        // The notify page shows the follow but not the comment.
        assertFalse(shows(notify, "鸡蛋仔配奶茶一流"));
    }

    @Test
    public void anEmptyPageShowsTheEmptyText() {
        // User 3 has no messages, so the @ page shows the empty text and hides its list.
        loginAs("13800000003");
        MainActivity main = openMessages();
        View at = page(main, AtFragment.class);
        waitFor(() -> at.findViewById(R.id.tv_empty).isShown());
        byText(at, "暂无消息");
        assertFalse(list(at).isShown());
    }

    @Test
    public void messagesThatCameAfterAnEmptyVisitShowOnTheNextVisit() {
        loginAs("13800000002");
        // The first visit sees the empty page; the messages are created afterwards, then a new
        // main screen is opened.
        View empty = page(openMessages(), AtFragment.class);
        waitFor(() -> empty.findViewById(R.id.tv_empty).isShown());

        messagesFromUser1("鸡蛋仔配奶茶一流");
        loginAs("13800000002");
        View at = page(openMessages(), AtFragment.class);
        waitFor(() -> shows(list(at), "鸡蛋仔配奶茶一流"));
        assertFalse(at.findViewById(R.id.tv_empty).isShown());
    }

    @Test
    public void deletingAMessageRemovesItOnTheServerAndReloadsTheList() {
        // Two comments make four messages, plus one for the follow.
        messagesFromUser1("第一条评论", "第二条评论");
        loginAs("13800000002");
        MainActivity main = openMessages();
        ViewGroup comment = list(page(main, CommentFragment.class));
        waitFor(() -> shows(comment, "第二条评论") && shows(comment, "第一条评论"));

        // Tapping a row opens a window holding the delete and report actions, found through
        // windowView.
        tap(row(comment, "第二条评论"));
        tap(windowView(R.id.tv_delete));
        waitFor(() -> !hasMessage("comment", "第二条评论"));
        waitFor(() -> !shows(comment, "第二条评论"));
        assertTrue(shows(comment, "第一条评论"));
        assertTrue(toasted("删除成功"));
        // Only that message: the @ of the same comment stays.
        assertTrue(hasMessage("at", "第二条评论"));
    }

    @Test
    public void deletingAMessageGoneFromTheServerSaysSo() {
        messagesFromUser1("鸡蛋仔配奶茶一流");
        loginAs("13800000002");
        MainActivity main = openMessages();
        ViewGroup comment = list(page(main, CommentFragment.class));
        waitFor(() -> shows(comment, "鸡蛋仔配奶茶一流"));
        // Clearing the server's messages after the list is shown makes the delete find nothing.
        server.messages().clear();

        tap(row(comment, "鸡蛋仔配奶茶一流"));
        tap(windowView(R.id.tv_delete));
        waitFor(() -> toasted("删除失败"));
        // The failure toast must not come along with a success toast.
        assertFalse(toasted("删除成功"));
    }

    @Test
    public void reportingAMessageReachesTheServer() {
        messagesFromUser1("鸡蛋仔配奶茶一流");
        loginAs("13800000002");
        MainActivity main = openMessages();
        ViewGroup at = list(page(main, AtFragment.class));
        waitFor(() -> shows(at, "鸡蛋仔配奶茶一流"));

        tap(row(at, "鸡蛋仔配奶茶一流"));
        tap(windowView(R.id.tv_report));
        waitFor(() -> !server.reports().isEmpty());
        // The report comes from user 2, and its target id 4 is the note id the helper passes to
        // setId.
        Model.Report report = server.reports().get(0);
        assertEquals(2, report.userId);
        assertEquals("other", report.targetType);
        assertEquals(4, report.targetId);
        waitFor(() -> toasted("举报成功"));
        // Reporting leaves the message on the server.
        assertTrue(hasMessage("at", "鸡蛋仔配奶茶一流"));
    }
}
