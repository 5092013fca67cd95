/*
 * Exercises boards through their screens: creating one in NewAlbumActivity and collecting a note
 * into it, rejecting an empty name or description, editing and deleting from the My tab's board
 * list, and viewing and following a board opened from the found tab. Each test reaches screens as
 * a user would, then waits on the server's boards and follows lists and on what the screens show.
 * Boards are looked up by name, and follows by user, target and the type "board".
 */
package com.lanledor.letgotips;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.activity.MainActivity;
import com.lanledor.letgotips.activity.guide.AlbumDetailedActivity;
import com.lanledor.letgotips.activity.guide.NewAlbumActivity;
import com.lanledor.letgotips.activity.guide.NoteDetailedActivity;

import org.junit.Test;

import stubserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Boards: create and edit, delete, detail, lists and follow. */
public class BoardTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Saving is done with the right-hand text of the title bar, not a button in the form.
     */
    private static void save(NewAlbumActivity page) {
        tap(((TitleBarView) page.findViewById(R.id.title)).getRightTextView());
    }

    /**
     * Returns the first board with this name or null; the tests poll it until a board appears or
     * disappears on the server.
     */
    private Model.Board board(String name) {
        for (Model.Board b : server.boards()) if (b.name.equals(name)) return b;
        return null;
    }

    /**
     * A follow counts only with type "board", so a follow of another type with the same target id
     * is ignored.
     */
    private boolean follows(int userId, int boardId) {
        for (Model.Follow f : server.follows()) {
            if (f.userId == userId && f.targetId == boardId && f.type.equals("board")) return true;
        }
        return false;
    }

    /** Opens the board whose row shows name in a list of boards on screen. */
    private static AlbumDetailedActivity open(Activity from, RecyclerView list, String name) {
        // Board lists fill from the network, so the row is waited for before it is tapped.
        waitFor(() -> shows(list, name));
        tap(row(list, name));
        return follow(from, AlbumDetailedActivity.class);
    }

    /** Starts the main screen with the My tab's list of my boards open. */
    private static MainActivity myBoards() {
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.rb_my));
        tap(main.findViewById(R.id.tv_my_boards));
        return main;
    }

    @Test
    public void creatingAPrivateBoardAddsItOnTheServerAndItListsWhatIsCollectedIntoIt() {
        loginAs("13800000002");
        NewAlbumActivity page = start(NewAlbumActivity.class, new Intent());
        type(page, R.id.et_name, "曼谷夜市");
        type(page, R.id.et_instructions, "晚上去的地方");
        // Tapping the switch makes the board visible only to its author, recorded on the server as
        // onlySeenMyself.
        tap(page.findViewById(R.id.switch_see));
        save(page);
        waitFor(() -> board("曼谷夜市") != null);
        Model.Board b = board("曼谷夜市");
        assertEquals("晚上去的地方", b.detailed);
        assertTrue(b.onlySeenMyself);
        // Author 2 is the user logged in at the start of this test.
        assertEquals(2, b.authorId);
        waitFor(page::isFinishing);
        // Besides the server call, the page sends a broadcast with action NEW_ALBUM_BOARDCODE.
        assertTrue(shadowOf(page).getBroadcastIntents().stream()
                .anyMatch(i -> "NEW_ALBUM_BOARDCODE".equals(i.getAction())));

        // Note 4 is then collected into the new board through the collect popup, whose board list
        // is in its own window, so it is found with windowView.
        NoteDetailedActivity note = openNote(4);
        tap(note.findViewById(R.id.tv_collect));
        RecyclerView boards = (RecyclerView) windowView(R.id.rv_album);
        waitFor(() -> shows(boards, "曼谷夜市"));
        tap(row(boards, "曼谷夜市"));
        // The wait reads b directly, so it relies on the server updating this board's noteIds in
        // place.
        waitFor(() -> b.noteIds.contains(4));
        MainActivity main = myBoards();
        AlbumDetailedActivity detail = open(main, (RecyclerView) main.findViewById(R.id.rv_boards), "曼谷夜市");
        // The new board's detail must list the collected note's content.
        waitFor(() -> shows(detail.findViewById(R.id.recyclerView), "早餐套餐很实惠，通粉加火腿加蛋。"));
    }

    @Test
    public void aBoardWithoutANameOrDescriptionIsNotSent() {
        loginAs("13800000002");
        NewAlbumActivity page = start(NewAlbumActivity.class, new Intent());
        type(page, R.id.et_instructions, "晚上去的地方");
        save(page);
        // The name is checked first, then a description of only spaces counts as empty.
        assertTrue(toasted("专辑名称不能为空"));
        type(page, R.id.et_name, "曼谷夜市");
        type(page, R.id.et_instructions, "  ");
        save(page);
        assertTrue(toasted("专辑介绍不能为空"));
        settle();
        // The server still has only the three boards it starts with, and the page stays open.
        assertEquals(3, server.boards().size());
        assertFalse(page.isFinishing());
    }

    @Test
    public void editingMyBoardFromMyBoardsChangesItOnTheServerAndInTheDetail() {
        loginAs("13800000001");
        MainActivity main = myBoards();
        AlbumDetailedActivity detail = open(main, (RecyclerView) main.findViewById(R.id.rv_boards), "香港美食合集");
        // The author area must be shown before edit is tapped; it appears once the detail has
        // loaded this user's own board.
        waitFor(() -> detail.findViewById(R.id.ll_author).isShown());

        tap(detail.findViewById(R.id.btn_edit));
        NewAlbumActivity page = follow(detail, NewAlbumActivity.class);
        // The edit page opens filled with the board's current description.
        assertEquals("去香港必吃的小店", text(page, R.id.et_instructions));
        type(page, R.id.et_name, "香港小吃合集");
        save(page);
        // Board 0 on the server is this board, and only its name may change.
        waitFor(() -> "香港小吃合集".equals(server.boards().get(0).name));
        assertEquals("去香港必吃的小店", server.boards().get(0).detailed);
        assertFalse(server.boards().get(0).onlySeenMyself);
        waitFor(page::isFinishing);

        // The detail refreshes when the edit page's result comes back, even as RESULT_CANCELED, so
        // the result is delivered by hand here.
        shadowOf(detail).receiveResult(page.getIntent(), Activity.RESULT_CANCELED, null);
        waitFor(() -> text(detail, R.id.tv_name).equals("香港小吃合集"));
    }

    @Test
    public void deletingMyBoardFromMyBoardsRemovesItThereAndCloses() {
        loginAs("13800000001");
        MainActivity main = myBoards();
        RecyclerView boards = (RecyclerView) main.findViewById(R.id.rv_boards);
        AlbumDetailedActivity detail = open(main, boards, "香港美食合集");
        waitFor(() -> detail.findViewById(R.id.ll_author).isShown());

        tap(detail.findViewById(R.id.btn_delete));
        // Deleting removes the board on the server, closes the detail and drops its row from the
        // My list that is still open.
        waitFor(() -> board("香港美食合集") == null);
        waitFor(detail::isFinishing);
        waitFor(() -> !shows(boards, "香港美食合集"));
    }

    @Test
    public void aBoardFromFoundShowsItsDetailsAndNotesAndFollowFlips() {
        loginAs("13800000003");
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.rb_found));
        AlbumDetailedActivity detail = open(main, (RecyclerView) main.findViewById(R.id.rv_board), "日本购物清单");
        assertEquals("下次去日本要买的东西", text(detail, R.id.tv_detailed));
        waitFor(() -> text(detail, R.id.tv_count).equals("3笔记 1粉丝"));
        waitFor(() -> loaded((ImageView) detail.findViewById(R.id.iv_cover)));
        RecyclerView notes = (RecyclerView) detail.findViewById(R.id.recyclerView);
        waitFor(() -> shows(notes, "百货地下的点心可以当伴手礼。"));
        // The adapter holds one item beyond the board's three notes.
        assertEquals(3 + 1, notes.getAdapter().getItemCount());
        // This board belongs to someone else, so the author area stays hidden.
        assertFalse(detail.findViewById(R.id.ll_author).isShown());

        TextView follow = (TextView) detail.findViewById(R.id.btn_follow);
        assertEquals("关注", follow.getText().toString());
        tap(follow);
        // User 3 following board 2 is checked on the server before the label is expected to flip,
        // and the same happens on unfollow.
        waitFor(() -> follows(3, 2));
        waitFor(() -> follow.getText().toString().equals("取关"));
        tap(follow);
        waitFor(() -> !follows(3, 2));
        waitFor(() -> follow.getText().toString().equals("关注"));
    }
}
