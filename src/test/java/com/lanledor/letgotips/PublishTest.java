/*
 * Drives the publish flow against the test server. The @Before step logs in and waits until the
 * common database download reports the latest version. Each test then seeds device pictures, ticks
 * cells in the RealeaseActivity picture grid, moves on to the note fragment, and checks either
 * toasts or the note the server records. The helpers wait on conditions with waitFor instead of
 * fixed sleeps. cell keeps scrolling the grid until a view holder exists, because RecyclerView
 * only binds rows near the screen. The edit test starts from an existing note in
 * NoteDetailedActivity and checks that both the server and the detail screen change.
 */
package com.lanledor.letgotips;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanledor.letgotips.activity.guide.NoteDetailedActivity;
import com.lanledor.letgotips.activity.realease.RealeaseActivity;
import com.lanledor.letgotips.adapter.NoteDetailedViewPagerAdapter;
import com.lanledor.letgotips.api.CommonDBDownloadApi;
import com.lanledor.letgotips.bean.CommonDBState;
import com.lanledor.letgotips.fragment.realease.RealeaseNoteFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import stubserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a note with labelled pictures and edit one's note. */
public class PublishTest extends AppTest {

    @Before
    public void signInWithTheCommonDb() {
        loginAs("13800000001");
        // The one-element array lets the callback record completion, since a captured local must
        // be effectively final; it becomes true only when the reported state equals
        // LATESTD_VERSION, so any other state keeps waitFor polling.
        boolean[] done = {false};
        new CommonDBDownloadApi(RuntimeEnvironment.getApplication(),
                state -> done[0] = state == CommonDBState.LATESTD_VERSION).execute();
        waitFor(() -> done[0]);
    }

    /** The grid cell at position, scrolled to. */
    private static View cell(RecyclerView grid, int position) {
        View[] cell = new View[1];
        // Each poll either takes the bound item view or asks the grid to scroll to the position; a
        // later poll finds the holder once layout has run, so positions off screen also work.
        waitFor(() -> {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
            if (holder != null) cell[0] = holder.itemView;
            else grid.scrollToPosition(position);
            return cell[0] != null;
        });
        return cell[0];
    }

    /** Opens the picture grid and ticks the first count pictures (grid cell 0 is the camera). */
    private static RealeaseActivity pick(int count) {
        RealeaseActivity activity = start(RealeaseActivity.class, new Intent());
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_image);
        // Starting at 1 skips the camera cell; a count of 0 leaves nothing ticked.
        for (int i = 1; i <= count; i++) tap(cell(grid, i).findViewById(R.id.checkBox));
        return activity;
    }

    private static RecyclerView selectedCells(RealeaseActivity activity) {
        tap(byText(activity, "下一步"));
        // The fragment is found by the tag it was added under, so the returned list is the
        // selected-pictures list inside RealeaseNoteFragment.
        View note = activity.getSupportFragmentManager().findFragmentByTag("RealeaseNoteFragment").getView();
        return (RecyclerView) note.findViewById(R.id.rv_selected);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // The event lands at the horizontal centre and one third of the height; for example a
        // 300x600 view is touched at (150, 200), which the publish test later expects back as a
        // label position of about x 0.5 and y 1/3.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 3f, 0));
    }

    private static void chooseTag(RealeaseActivity activity, String tag) {
        tap(activity.findViewById(R.id.tv_tag));
        View tags = windowView(R.id.fl_tag);
        // The tag choices appear after loading, so the helper waits until the wanted text is shown
        // before tapping it.
        waitFor(() -> shows(tags, tag));
        tap(byText(tags, tag));
    }

    @Test
    public void publishingLabelledPicturesCreatesTheNoteThatOpensWithItsLabel() throws Exception {
        // Three pictures exist but only two are ticked, so the note must carry exactly two images.
        pictures(3);
        RealeaseActivity activity = pick(2);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_image);
        tap(cell(grid, 1));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        ViewGroup page = null;
        // The page on screen is the child whose left edge equals the pager's scroll offset; the
        // pager also keeps neighbouring pages as children, so the first child is not enough.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = (ViewGroup) pager.getChildAt(i);
        }
        ImageView picture = (ImageView) page.findViewById(R.id.imageView);
        // A down followed by an up at the same point acts as a tap on the picture at that spot,
        // after which the brand and goods fields are filled and confirmed.
        touch(picture, MotionEvent.ACTION_DOWN);
        touch(picture, MotionEvent.ACTION_UP);
        settle();
        ((EditText) activity.findViewById(R.id.et_brand)).setText("无印良品");
        ((EditText) activity.findViewById(R.id.et_goods)).setText("笔记本");
        tap(byText(activity, "完成"));
        // The shown label joins brand and goods with a single space.
        assertTrue(shows(page, "无印良品 笔记本"));

        tap(byText(activity, "下一步"));
        ((EditText) activity.findViewById(R.id.et_content)).setText("新买的笔记本很好用");
        View topics = activity.findViewById(R.id.fl_topic);
        waitFor(() -> shows(topics, "香港吃什么"));
        tap(byText(topics, "香港吃什么"));
        chooseTag(activity, "美食");
        tap(row((RecyclerView) activity.findViewById(R.id.rv_scene), "购物"));
        tap(byText(activity, "发布"));

        // Polling the server for the typed content waits until uploads and the post have finished;
        // the newest note is then the last one in the list.
        waitFor(() -> server.notes().stream().anyMatch(n -> n.content.equals("新买的笔记本很好用")));
        Model.Note note = server.notes().get(server.notes().size() - 1);
        assertEquals(2, note.imgList.size());
        assertEquals(2, server.uploads().size());
        // Each picture is uploaded separately, and the second image URL must end with the key of
        // the second upload, so image order follows upload order.
        assertTrue(note.imgList.get(1).url.endsWith("/" + server.uploads().get(1).key));
        // These are the server's ids for the topic, tag and scene tapped above.
        assertEquals(1, note.topicId);
        assertEquals(1, note.tagId);
        assertEquals(3, note.sceneId);
        // imageTags is a JSON array with one entry per image; each entry holds labels, and each
        // label is an array of parts whose objects carry a name and a relative position.
        JsonArray tags = JsonParser.parseString(note.imageTags).getAsJsonArray();
        JsonArray label = tags.get(0).getAsJsonArray().get(0).getAsJsonArray();
        assertEquals("无印良品", label.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("笔记本", label.get(1).getAsJsonObject().get("name").getAsString());
        JsonObject at = label.get(0).getAsJsonObject().getAsJsonObject("position");
        // The 0.02 tolerance allows for rounding between the touch point and the stored relative
        // position.
        assertEquals(0.5, at.get("x").getAsDouble(), 0.02);
        assertEquals(1 / 3.0, at.get("y").getAsDouble(), 0.02);
        // The second image was never labelled, so its entry is an empty array.
        assertEquals(0, tags.get(1).getAsJsonArray().size());
        waitFor(activity::isFinishing);
        assertTrue(toasted("发布成功"));

        NoteDetailedActivity detail = openNote(note.id);
        ViewPager detailPager = (ViewPager) detail.findViewById(R.id.viewPager);
        waitFor(() -> detailPager.getAdapter() != null);
        NoteDetailedViewPagerAdapter pages = (NoteDetailedViewPagerAdapter) detailPager.getAdapter();
        settle();
        // The result is unused; the check is that the label text is found on the first detail
        // page.
        byText(pages.getItem(0).getView(), "无印良品 笔记本");
    }

    @Test
    public void eightPicturesShowWithTheAddCell() throws Exception {
        pictures(8);
        // Eight picked pictures plus one trailing add cell give nine items.
        RecyclerView cells = selectedCells(pick(8));
        assertEquals(9, cells.getAdapter().getItemCount());
        ImageView add = (ImageView) cell(cells, 8).findViewById(R.id.iv_selected_img);
        // The add cell is recognised by the drawable resource its image was created from.
        assertEquals(R.drawable.ic_add_image, shadowOf(add.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTenthPictureCannotBePicked() throws Exception {
        pictures(10);
        RealeaseActivity activity = pick(10);
        // The tenth tap is refused with this toast, so nine stay ticked; the selected list then
        // holds nine items and has no add cell, unlike the eight-picture case.
        assertTrue(toasted("最多选9张"));
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_image);
        assertFalse(((CheckBox) cell(grid, 10).findViewById(R.id.checkBox)).isChecked());
        assertEquals(9, selectedCells(activity).getAdapter().getItemCount());
    }

    @Test
    public void aPickedPictureShowsTickedInAnotherFolderAndScrolledBackAndOneTapUnpicksIt() throws Exception {
        pictures(30);
        RealeaseActivity activity = pick(1);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_image);
        // The padding is recorded so that it can be compared after the folder switch and
        // scrolling, which rebind the cell.
        int padding = cell(grid, 1).findViewById(R.id.checkBox).getPaddingLeft();
        ((Spinner) activity.findViewById(R.id.sp_folder)).setSelection(1);
        settle();
        assertTrue(((CheckBox) cell(grid, 1).findViewById(R.id.checkBox)).isChecked());
        // Scrolling to the far end and back forces cell 1 to be recycled and bound again.
        cell(grid, 30);
        CheckBox picked = (CheckBox) cell(grid, 1).findViewById(R.id.checkBox);
        assertTrue(picked.isChecked());
        assertEquals(padding, picked.getPaddingLeft());
        // One tap unticks the only picture, so the next step refuses with the same toast as an
        // empty pick.
        tap(picked);
        tap(byText(activity, "下一步"));
        assertTrue(toasted("请选择图片"));
    }

    @Test
    public void nextWithoutPicturesStays() throws Exception {
        pictures(2);
        RealeaseActivity activity = pick(0);
        tap(byText(activity, "下一步"));
        assertTrue(toasted("请选择图片"));
        // The fragment tag is the class's simple name, the same string that selectedCells looks
        // up.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(RealeaseNoteFragment.class.getSimpleName()));
    }

    @Test
    public void editingMyNoteChangesItsTextAndTagOnTheServer() {
        NoteDetailedActivity detail = openNote(1);
        // The edit control becomes visible only after the note has loaded, hence the wait.
        waitFor(() -> detail.findViewById(R.id.tv_edit).isShown());
        tap(detail.findViewById(R.id.tv_edit));
        RealeaseActivity activity = follow(detail, RealeaseActivity.class);
        EditText content = (EditText) activity.findViewById(R.id.et_content);
        assertEquals("排了二十分钟的菠萝包，外皮酥脆，冰黄油刚刚好。", content.getText().toString());

        content.setText("菠萝包要趁热吃");
        chooseTag(activity, "购物");
        tap(byText(activity, "发布"));
        // The first server note is held and polled, because the edit changes that record in place
        // rather than adding one.
        Model.Note note = server.notes().get(0);
        waitFor(() -> note.content.equals("菠萝包要趁热吃"));
        assertEquals(2, note.tagId);
        waitFor(activity::isFinishing);
        // The detail screen shows the new text once the edit screen has finished.
        waitFor(() -> shows(detail.findViewById(R.id.tv_content), "菠萝包要趁热吃"));
    }
}
