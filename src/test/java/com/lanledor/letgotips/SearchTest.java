/*
 * Exercises SearchActivity against the server data. search sets a kind radio button, types a word
 * and taps search. Results are read back by text through waitFor, because the answers arrive
 * asynchronously. Users, topics and boards share rv_result, while notes use rv_note. The tests
 * also open detail screens from results, toggle a follow that the server records, check the
 * per-kind history kept across activity instances, and check that a blank keyword shows no
 * results.
 */
package com.lanledor.letgotips;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanledor.letgotips.activity.MainActivity;
import com.lanledor.letgotips.activity.found.SearchActivity;
import com.lanledor.letgotips.activity.found.TopicDetailedActivity;
import com.lanledor.letgotips.activity.guide.AlbumDetailedActivity;

import org.junit.Test;

import stubserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search users, topics, notes and boards, with history. */
public class SearchTest extends AppTest {

    /** Picks the kind, types the word and taps search. */
    private static void search(SearchActivity page, int kind, String word) {
        // The kind is chosen before the keyword, so the search is made in that kind.
        tap(page.findViewById(kind));
        ((EditText) page.findViewById(R.id.et_keyword)).setText(word);
        tap(page.findViewById(R.id.btn_search));
    }

    private static RecyclerView list(SearchActivity page, int id) {
        return (RecyclerView) page.findViewById(id);
    }

    /** Searches word in kind and waits for match in the results, then for none with a word nothing contains. */
    private static void findsOnly(SearchActivity page, int kind, int listId, String word, String match) {
        RecyclerView results = list(page, listId);
        search(page, kind, word);
        waitFor(() -> shows(results, match));
        // A second search whose word matches nothing must remove the earlier match, which shows
        // that the list is replaced rather than appended to.
        search(page, kind, "火星文");
        waitFor(() -> !shows(results, match));
    }

    private boolean follows(int userId, int targetId) {
        for (Model.Follow f : server.follows()) {
            // Only follows of type "user" count, so a follow of another type between the same ids
            // is ignored.
            if (f.userId == userId && f.targetId == targetId && f.type.equals("user")) return true;
        }
        return false;
    }

    @Test
    public void eachKindFindsTheServersMatchesAndNoneForAWordNothingContains() {
        loginAs("13800000002");
        MainActivity main = start(MainActivity.class, new Intent());
        tap(byText(main, "搜索"));
        SearchActivity page = follow(main, SearchActivity.class);
        findsOnly(page, R.id.rb_user, R.id.rv_result, "旅行", "旅行的猫");
        findsOnly(page, R.id.rb_topic, R.id.rv_result, "香港", "香港吃什么");
        findsOnly(page, R.id.rb_note, R.id.rv_note, "菠萝包", "排了二十分钟的菠萝包，外皮酥脆，冰黄油刚刚好。");
        findsOnly(page, R.id.rb_board, R.id.rv_result, "香港", "香港美食合集");
    }

    @Test
    public void aTopicAndABoardFoundOpenTheirDetail() {
        loginAs("13800000002");
        SearchActivity page = start(SearchActivity.class, new Intent());
        search(page, R.id.rb_topic, "东京");
        waitFor(() -> shows(list(page, R.id.rv_result), "东京买买买"));
        tap(row(list(page, R.id.rv_result), "东京买买买"));
        TopicDetailedActivity topic = follow(page, TopicDetailedActivity.class);
        // The whole count line is compared, so the note count, fans and heat from the server must
        // all show in this format.
        waitFor(() -> "3笔记 0粉丝 热度4".contentEquals(((TextView) topic.findViewById(R.id.tv_count)).getText()));

        search(page, R.id.rb_board, "日本");
        waitFor(() -> shows(list(page, R.id.rv_result), "日本购物清单"));
        tap(row(list(page, R.id.rv_result), "日本购物清单"));
        AlbumDetailedActivity board = follow(page, AlbumDetailedActivity.class);
        waitFor(() -> "下次去日本要买的东西".contentEquals(((TextView) board.findViewById(R.id.tv_detailed)).getText()));
    }

    @Test
    public void followingAUserFromTheResultsFlipsOnTheServer() {
        loginAs("13800000002");
        SearchActivity page = start(SearchActivity.class, new Intent());
        search(page, R.id.rb_user, "旅行");
        waitFor(() -> shows(list(page, R.id.rv_result), "旅行的猫"));
        TextView follow = (TextView) row(list(page, R.id.rv_result), "旅行的猫").findViewById(R.id.btn_follow);
        // The logged-in user 2 starts out following user 1, so the button begins as "取关" and one
        // tap removes the follow on the server.
        assertEquals("取关", follow.getText().toString());
        tap(follow);
        waitFor(() -> !follows(2, 1));
        waitFor(() -> follow.getText().toString().equals("关注"));

        // Bound again, the row showing the user keeps the new state, and its button takes the next tap.
        list(page, R.id.rv_result).getAdapter().notifyDataSetChanged();
        settle();
        // The row is looked up again after rebinding, so the second tap goes through whatever view
        // now shows the user.
        TextView again = (TextView) row(list(page, R.id.rv_result), "旅行的猫").findViewById(R.id.btn_follow);
        assertEquals("关注", again.getText().toString());
        tap(again);
        waitFor(() -> follows(2, 1));
        waitFor(() -> again.getText().toString().equals("取关"));
    }

    @Test
    public void aWordIsKeptInTheHistoryOfEachKindItWasSearchedInUntilCleared() {
        loginAs("13800000002");
        SearchActivity first = start(SearchActivity.class, new Intent());
        // "香港" is searched as a topic and as a board, and "日本" only as a board; finishing this
        // activity and starting another shows that the history outlives the instance.
        search(first, R.id.rb_topic, "香港");
        search(first, R.id.rb_board, "香港");
        search(first, R.id.rb_board, "日本");
        first.finish();

        SearchActivity page = start(SearchActivity.class, new Intent());
        RecyclerView history = list(page, R.id.rv_history);
        assertTrue(page.findViewById(R.id.ll_history).isShown());
        // The kind checked on opening had no searches, so its history lacks the word.
        assertFalse(shows(history, "香港"));
        tap(page.findViewById(R.id.rb_topic));
        assertTrue(shows(history, "香港") && !shows(history, "日本"));
        tap(page.findViewById(R.id.rb_board));
        assertTrue(shows(history, "香港") && shows(history, "日本"));
        // The newest first; tapping an entry searches it again.
        assertEquals("日本", ((TextView) history.getChildAt(0)).getText().toString());
        // Tapping a history entry repeats that search in the current kind, here boards.
        tap(row(history, "香港"));
        waitFor(() -> shows(list(page, R.id.rv_result), "香港美食合集"));

        ((EditText) page.findViewById(R.id.et_keyword)).setText("");
        // Clearing removes every kind's history, as the topic check after it confirms.
        tap(page.findViewById(R.id.tv_clear));
        assertFalse(shows(history, "香港") || shows(history, "日本"));
        tap(page.findViewById(R.id.rb_topic));
        assertFalse(shows(history, "香港"));
    }

    @Test
    public void anEmptyKeywordSendsNothingAndKeepsTheHistoryShown() {
        loginAs("13800000002");
        SearchActivity page = start(SearchActivity.class, new Intent());
        // A keyword of spaces only counts as empty, so no results list appears and no history row
        // is added.
        search(page, R.id.rb_user, "   ");
        settle();
        assertTrue(page.findViewById(R.id.ll_history).isShown());
        assertFalse(page.findViewById(R.id.rv_result).isShown());
        assertEquals(0, list(page, R.id.rv_history).getChildCount());
    }
}
