/*
 * Tests NoteDetailedActivity against the stub server: a note's text, author, labelled picture
 * pages, comments and replies, comment likes, following the author, collecting into a board,
 * opening the new album screen and deleting one's own note. open waits until the note's text is
 * shown, so the details have arrived before any check. hasComment, follows and likesComment check
 * the server's lists after each tap.
 */
package com.lanledor.letgotips;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanledor.letgotips.activity.guide.NewAlbumActivity;
import com.lanledor.letgotips.activity.guide.NoteDetailedActivity;
import com.lanledor.letgotips.adapter.NoteDetailedViewPagerAdapter;

import org.junit.Test;

import stubserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The note detail. */
public class NoteDetailTest extends AppTest {

    private static String text(NoteDetailedActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Opens the note and waits for its details. */
    private NoteDetailedActivity open(int noteId) {
        NoteDetailedActivity detail = openNote(noteId);
        // The content text stays empty until the note's details have loaded.
        waitFor(() -> !text(detail, R.id.tv_content).isEmpty());
        return detail;
    }

    private boolean hasComment(int authorId, String content, Integer parentId) {
        for (Model.Comment c : server.comments()) {
            // Only comments on note 1 match; a null parentId matches top-level comments only, and
            // a given one is compared with equals because parentId is boxed.
            if (c.noteId == 1 && c.authorId == authorId && c.content.equals(content)
                    && (parentId == null ? c.parentId == null : parentId.equals(c.parentId))) return true;
        }
        return false;
    }

    private boolean follows(int userId, int targetId) {
        for (Model.Follow f : server.follows()) {
            if (f.userId == userId && f.targetId == targetId && f.type.equals("user")) return true;
        }
        return false;
    }

    @Test
    public void aNoteFromAFeedShowsItsLabelledPicturesTextAuthorAndComments() {
        loginAs("13800000002");
        NoteDetailedActivity detail = open(1);
        assertEquals("排了二十分钟的菠萝包，外皮酥脆，冰黄油刚刚好。", text(detail, R.id.tv_content));
        assertEquals("旅行的猫", text(detail, R.id.tv_name));
        // The page counter starts at 1 of 2 for this note's two pictures.
        assertEquals("1", text(detail, R.id.tv_current_page));
        assertEquals("/2", text(detail, R.id.tv_page_total));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewPager);
        NoteDetailedViewPagerAdapter pages = (NoteDetailedViewPagerAdapter) pager.getAdapter();
        byText(pages.getItem(0).getView(), "尖沙咀 金华冰厅");

        // Moving the pager to the second picture updates the counter to 2.
        pager.setCurrentItem(1);
        settle();
        assertEquals("2", text(detail, R.id.tv_current_page));
        byText(pages.getItem(1).getView(), "港币 12");
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_comment);
        waitFor(() -> shows(comments, "冰黄油是灵魂") && shows(comments, "早上去人少一点～"));
        // The brief comment area under the note also shows the first comment.
        assertTrue(shows(detail.findViewById(R.id.ll_brief_comment), "冰黄油是灵魂"));
    }

    @Test
    public void notesWithoutLabelsOrWithFewerLabelsThanPicturesOpenWithAllTheirPictures() {
        loginAs("13800000002");
        // The entries at indices 1 and 2, opened below as notes 2 and 3, lose all their labels and
        // all but the first picture's labels.
        server.notes().get(1).imageTags = "";
        Model.Note three = server.notes().get(2);
        // Keeps the text up to the first "]],[[" and closes it with "]]]", which drops every label
        // group after the first.
        three.imageTags = three.imageTags.substring(0, three.imageTags.indexOf("]],[[")) + "]]]";
        // With no labels note 2 still opens with its one picture.
        assertEquals("/1", text(open(2), R.id.tv_page_total));

        NoteDetailedActivity detail = open(3);
        // Note 3 still shows three pages although only its first picture keeps labels.
        assertEquals("/3", text(detail, R.id.tv_page_total));
        NoteDetailedViewPagerAdapter pages = (NoteDetailedViewPagerAdapter) ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter();
        byText(pages.getItem(0).getView(), "旺角 花园街");
    }

    @Test
    public void aCommentAndAReplyReachTheServerAndShowAndACommentLikeIsCounted() {
        loginAs("13800000002");
        NoteDetailedActivity detail = open(1);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_comment);
        EditText box = (EditText) detail.findViewById(R.id.et_comment);
        waitFor(() -> shows(comments, "冰黄油是灵魂"));

        // With no comment row tapped, the send is a top-level comment, so its parentId is null.
        box.setText("菠萝油也很好吃");
        tap(detail.findViewById(R.id.btn_send));
        waitFor(() -> hasComment(2, "菠萝油也很好吃", null));
        waitFor(() -> shows(comments, "菠萝油也很好吃"));

        // Tapping a comment row makes the next send a reply; the server records the tapped
        // comment's id, 3, as parent.
        tap(row(comments, "冰黄油是灵魂"));
        box.setText("同意");
        tap(detail.findViewById(R.id.btn_send));
        waitFor(() -> hasComment(2, "同意", 3));
        waitFor(() -> shows(comments, "同意"));

        TextView likes = (TextView) row(comments, "冰黄油是灵魂").findViewById(R.id.tv_like_count);
        assertEquals("0", likes.getText().toString());
        // Tapping the count likes comment 3, and the count goes from 0 to 1.
        tap(likes);
        waitFor(() -> likesComment(2, 3));
        waitFor(() -> likes.getText().toString().equals("1"));

        // Another row bound to the comment, as when rows are recycled, shows the like, and its next
        // tap takes it back.
        int at = comments.getChildAdapterPosition(row(comments, "冰黄油是灵魂"));
        RecyclerView.ViewHolder other = comments.getChildViewHolder(row(comments, "早上去人少一点～"));
        comments.getAdapter().onBindViewHolder(other, at);
        TextView again = (TextView) other.itemView.findViewById(R.id.tv_like_count);
        assertEquals("1", again.getText().toString());
        tap(again);
        waitFor(() -> !likesComment(2, 3));
        waitFor(() -> again.getText().toString().equals("0"));
    }

    private boolean likesComment(int userId, int commentId) {
        return server.likes().stream().anyMatch(l -> l.userId == userId && l.type.equals("comment") && l.targetId == commentId);
    }

    @Test
    public void anEmptyCommentSendsNothing() {
        loginAs("13800000002");
        NoteDetailedActivity detail = open(1);
        int before = server.comments().size();
        ((EditText) detail.findViewById(R.id.et_comment)).setText("   ");
        tap(detail.findViewById(R.id.btn_send));
        settle();
        // The server's comment count is unchanged.
        assertEquals(before, server.comments().size());
    }

    @Test
    public void followingTheAuthorFlipsOnTheServer() {
        loginAs("13800000001");
        // User 1 opens note 4, written by user 2, so the follow button shows and the delete action
        // stays hidden.
        NoteDetailedActivity detail = open(4);
        TextView follow = (TextView) detail.findViewById(R.id.btn_follow);
        assertTrue(follow.isShown());
        assertEquals(false, detail.findViewById(R.id.tv_delete).isShown());

        // Each tap flips the follow on the server, and the button text follows: 取关 after
        // following, 关注 after unfollowing.
        tap(follow);
        waitFor(() -> follows(1, 2));
        waitFor(() -> follow.getText().toString().equals("取关"));
        tap(follow);
        waitFor(() -> !follows(1, 2));
        waitFor(() -> follow.getText().toString().equals("关注"));
    }

    @Test
    public void collectingIntoABoardAddsTheNoteToIt() {
        loginAs("13800000001");
        NoteDetailedActivity detail = open(4);
        // Collecting opens a window that lists the user's boards.
        tap(detail.findViewById(R.id.tv_collect));
        RecyclerView boards = (RecyclerView) windowView(R.id.rv_album);
        waitFor(() -> shows(boards, "香港美食合集"));

        tap(row(boards, "香港美食合集"));
        // The board first in the server's list gains note 4.
        waitFor(() -> server.boards().get(0).noteIds.contains(4));
        waitFor(() -> toasted("收藏成功"));
    }

    @Test
    public void theNewBoardRowOpensNewAlbum() {
        loginAs("13800000001");
        NoteDetailedActivity detail = open(4);
        tap(detail.findViewById(R.id.tv_collect));
        RecyclerView boards = (RecyclerView) windowView(R.id.rv_album);
        // The 新建专辑 row opens NewAlbumActivity instead of collecting.
        tap(row(boards, "新建专辑"));
        follow(detail, NewAlbumActivity.class);
    }

    @Test
    public void deletingMyNoteRemovesItFromTheServerAndMyProfileAndCloses() {
        loginAs("13800000001");
        // Note 1 is user 1's own, so no follow button shows.
        NoteDetailedActivity detail = open(1);
        assertEquals(false, detail.findViewById(R.id.btn_follow).isShown());

        tap(detail.findViewById(R.id.tv_delete));
        waitFor(() -> server.notes().stream().noneMatch(n -> n.id == 1));
        waitFor(detail::isFinishing);
        // Deleting sends the UPDATE_MY_NOTE_BOARDCODE broadcast, and the profile note list loses
        // the note afterwards.
        assertTrue(shadowOf(detail).getBroadcastIntents().stream()
                .anyMatch(i -> "UPDATE_MY_NOTE_BOARDCODE".equals(i.getAction())));
        RecyclerView notes = (RecyclerView) noteProfile.findViewById(R.id.rv_notes);
        waitFor(() -> !shows(notes, "排了二十分钟的菠萝包，外皮酥脆，冰黄油刚刚好。"));
    }
}
