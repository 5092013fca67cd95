/*
 * Tests the profile screens against the stub server: editing the profile with the gender and
 * avatar dialogs, uploading the avatar, managing followed tags, following recommended tags,
 * viewing other users' profiles and the my tab's lists. myTab opens the main screen on its my tab,
 * user and followed read the server's users and follows, and dialogView finds a control inside a
 * dialog shown by tag. Saving the editor puts the avatar upload first and the profile fields after
 * it, and the tests check the server, the local user store and the main screen.
 */
package com.lanledor.letgotips;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.activity.MainActivity;
import com.lanledor.letgotips.activity.UserInfoActivity;
import com.lanledor.letgotips.activity.guide.RecommendationActivity;
import com.lanledor.letgotips.activity.my.EditorUserInfoActivity;
import com.lanledor.letgotips.activity.my.FocusLabelActivity;
import com.lanledor.letgotips.bean.UserInfoBean;
import com.lanledor.letgotips.helper.UserInfoDBHelper;
import com.lanledor.letgotips.view.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import stubserver.Model;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile, my tags, recommended tags, follow a user, profiles and my lists. */
public class ProfileTest extends AppTest {

    private MainActivity myTab() {
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.rb_my));
        return main;
    }

    private Model.User user(int id) {
        for (Model.User u : server.users()) if (u.id == id) return u;
        return null;
    }

    private Set<Integer> followed(int userId, String type) {
        // A TreeSet sorts and drops duplicates, so the result can be compared with an expected
        // TreeSet in any order.
        Set<Integer> ids = new TreeSet<>();
        for (Model.Follow f : server.follows()) if (f.userId == userId && f.type.equals(type)) ids.add(f.targetId);
        return ids;
    }

    private static View dialogView(FragmentActivity a, String tag, int id) {
        // The dialog must be shown under that tag; otherwise the lookup is null and this throws.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView().findViewById(id);
    }

    @Test
    public void editProfileUploadsThePickedAvatarAndSavesTheFields() throws Exception {
        loginAs("13800000001");
        MainActivity main = myTab();
        tap(main.findViewById(R.id.tv_edit));
        EditorUserInfoActivity editor = follow(main, EditorUserInfoActivity.class);
        type(editor, R.id.et_nickName, "猫在路上");
        type(editor, R.id.et_address, "澳门");
        type(editor, R.id.et_instructions, "慢慢走");
        tap(editor.findViewById(R.id.rl_gender));
        // Choosing male in the gender dialog should turn into "male" on the server.
        tap(dialogView(editor, "SelectGenderDialog", R.id.btn_male));

        pictures(1);
        tap(editor.findViewById(R.id.rl_avater));
        tap(dialogView(editor, "SelectImgDialog", R.id.btn_album));
        // The album button starts an ACTION_PICK request for a result, which the test answers with
        // a content uri.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/42")));

        tap(byText(editor, "完成"));
        Model.User me = user(1);
        waitFor(() -> "猫在路上".equals(me.nickname));
        // One upload happened, and the saved head image ends with that upload's key.
        assertEquals(1, server.uploads().size());
        assertTrue(me.headImage.endsWith("/" + server.uploads().get(0).key));
        assertEquals("澳门", me.city);
        assertEquals("慢慢走", me.moodQuotes);
        assertEquals("male", me.sex);
        // The locally stored user info gets the same nickname and head image as the server.
        UserInfoBean stored = UserInfoDBHelper.getInstance(editor).getUserInfoBean();
        assertEquals("猫在路上", stored.realmGet$nickname());
        assertEquals(me.headImage, stored.realmGet$headImage());
        // The my tab's nickname shows the new name too.
        waitFor(() -> "猫在路上".contentEquals(((TextView) main.findViewById(R.id.tv_nickname)).getText()));
    }

    @Test
    public void savingWithoutOpeningTheGenderDialogKeepsTheGender() {
        loginAs("13800000001");
        EditorUserInfoActivity editor = start(EditorUserInfoActivity.class, new Intent());
        type(editor, R.id.et_nickName, "新名字");
        tap(byText(editor, "完成"));
        Model.User me = user(1);
        waitFor(() -> "新名字".equals(me.nickname));
        // Without the dialog user 1's gender stays female, and with no avatar chosen nothing is
        // uploaded.
        assertEquals("female", me.sex);
        assertTrue(server.uploads().isEmpty());
    }

    @Test
    public void aFailedAvatarUploadOrTokenSavesNothingAndClosesTheLoading() throws Exception {
        loginAs("13800000001");
        EditorUserInfoActivity editor = start(EditorUserInfoActivity.class, new Intent());
        type(editor, R.id.et_nickName, "新名字");
        pictures(1);
        tap(editor.findViewById(R.id.rl_avater));
        tap(dialogView(editor, "SelectImgDialog", R.id.btn_album));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/42")));

        // Nothing listens on port 1, so the upload fails.
        System.setProperty(StubServer.UPLOAD_HOST_PROPERTY, "127.0.0.1:1");
        tap(byText(editor, "完成"));
        waitFor(() -> toasted("图片上传失败，请重试"));
        settle();
        // A failed upload leaves the nickname on the server unchanged.
        assertEquals("旅行的猫", user(1).nickname);
        // The loading dialog is gone after the failure.
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("LoadingDialog") == null);

        // An ended session fails the token request.
        server.pointAppHere();
        server.sessions().clear();
        tap(byText(editor, "完成"));
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("LoadingDialog") == null);
        // The second failed save uploads nothing and changes nothing.
        assertTrue(server.uploads().isEmpty());
        assertEquals("旅行的猫", user(1).nickname);
    }

    @Test
    public void aPhotoTakenWhileTheEditorWasRecreatedBecomesTheAvatar() throws Exception {
        loginAs("13800000001");
        // The controller is kept so that the same activity can be recreated later.
        ActivityController<EditorUserInfoActivity> controller =
                Robolectric.buildActivity(EditorUserInfoActivity.class, new Intent()).setup();
        EditorUserInfoActivity editor = controller.get();
        tap(editor.findViewById(R.id.rl_avater));
        tap(dialogView(editor, "SelectImgDialog", R.id.btn_camera));
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The camera intent names the file to write; the test writes a 60 by 80 PNG there in place
        // of the camera.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // recreate returns a new instance, and the result is delivered to it, so the photo's path
        // must still be known after recreation.
        editor = controller.recreate().get();
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        tap(byText(editor, "完成"));
        waitFor(() -> server.uploads().size() == 1);
        waitFor(() -> user(1).headImage.endsWith("/" + server.uploads().get(0).key));
    }

    @Test
    public void myTagsListsTheFollowedTagsAndUnfollowsTheChosenOnes() {
        loginAs("13800000001");
        MainActivity main = myTab();
        tap(main.findViewById(R.id.tv_my_tags));
        FocusLabelActivity tags = follow(main, FocusLabelActivity.class);
        GridView grid = (GridView) tags.findViewById(R.id.gv_label);
        // User 1 follows three tags.
        waitFor(() -> grid.getAdapter().getCount() == 3);

        // 管理 shows a check box on each tag; choosing 购物 sets the counter to one.
        tap(byText(tags, "管理"));
        tap(row(grid, "购物").findViewById(R.id.checkBox));
        assertEquals("已选择 1 个标签", ((TextView) tags.findViewById(R.id.tv_count)).getText().toString());
        tap(tags.findViewById(R.id.btn_del));
        waitFor(() -> toasted("操作成功"));
        // Deleting leaves tags 1 and 5 on the server and two items in the grid.
        assertEquals(new TreeSet<>(Arrays.asList(1, 5)), followed(1, "tag"));
        assertEquals(2, grid.getAdapter().getCount());

        // The row that showed 购物 now shows 夜景, which is not chosen yet.
        tap(((TitleBarView) tags.findViewById(R.id.title)).getRightTextView());
        tap(row(grid, "夜景").findViewById(R.id.checkBox));
        assertEquals("已选择 1 个标签", ((TextView) tags.findViewById(R.id.tv_count)).getText().toString());
        tap(tags.findViewById(R.id.btn_del));
        // The second delete leaves only tag 1.
        waitFor(() -> followed(1, "tag").size() == 1);
        assertEquals(new TreeSet<>(Arrays.asList(1)), followed(1, "tag"));
    }

    @Test
    public void recommendedTagsFollowsTheChosenOnes() {
        loginAs("13800000002");
        MainActivity main = myTab();
        tap(main.findViewById(R.id.tv_recommend_tags));
        RecommendationActivity rec = follow(main, RecommendationActivity.class);
        FlowLayout flow = (FlowLayout) rec.findViewById(R.id.flowLayout);
        // The recommendation screen shows nine tags.
        waitFor(() -> flow.getChildCount() == 9);

        // 美食 is tapped twice and so ends unchosen; the set checked below holds all of user 2's tag
        // follows, including any held before.
        tap(byText(flow, "美食"));
        tap(byText(flow, "夜景"));
        tap(byText(flow, "美食"));
        tap(byText(flow, "摄影"));
        tap(rec.findViewById(R.id.btn_follow));
        waitFor(() -> toasted("关注成功"));
        assertEquals(new TreeSet<>(Arrays.asList(2, 5, 8, 9)), followed(2, "tag"));
    }

    @Test
    public void profileShowsDetailsAndListsAndFollowFlipsOnTheServer() {
        loginAs("13800000001");
        // User 1 opens the profile of user 2.
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent().putExtra("userId", 2));
        TextView name = (TextView) profile.findViewById(R.id.tv_name);
        waitFor(() -> "背包客小王".contentEquals(name.getText()));
        assertEquals("说走就走", ((TextView) profile.findViewById(R.id.tv_signature)).getText().toString());
        // startsWith allows more text after the counts.
        assertTrue(((TextView) profile.findViewById(R.id.tv_count)).getText().toString().startsWith("笔记 8  专辑 1  关注 1  粉丝 1"));
        RecyclerView notes = (RecyclerView) profile.findViewById(R.id.rv_notes);
        // Eight notes plus the footer.
        waitFor(() -> notes.getAdapter().getItemCount() == 8 + 1);
        assertTrue(shows(profile.findViewById(R.id.rv_boards), "日本购物清单"));
        assertTrue(shows(profile.findViewById(R.id.rv_followings), "旅行的猫"));
        assertTrue(shows(profile.findViewById(R.id.rv_fans), "美食猎人"));

        View follow = profile.findViewById(R.id.btn_follow);
        assertEquals("关注", ((TextView) follow).getText().toString());
        tap(follow);
        waitFor(() -> "取关".contentEquals(((TextView) follow).getText()));
        // The first tap adds a follow of user 2 for user 1, and the second removes it.
        assertTrue(followed(1, "user").contains(2));
        tap(follow);
        waitFor(() -> "关注".contentEquals(((TextView) follow).getText()));
        assertFalse(followed(1, "user").contains(2));
    }

    @Test
    public void ownProfileFromTheMyTabHasNoFollowButton() {
        loginAs("13800000003");
        MainActivity main = myTab();
        tap(main.findViewById(R.id.tv_profile));
        UserInfoActivity profile = follow(main, UserInfoActivity.class);
        waitFor(() -> "美食猎人".contentEquals(((TextView) profile.findViewById(R.id.tv_name)).getText()));
        // The profile opened from one's own my tab hides the follow button.
        assertFalse(profile.findViewById(R.id.btn_follow).isShown());
    }

    @Test
    public void myTabListsMyBoardsWishListAndLikedNotes() {
        loginAs("13800000001");
        MainActivity main = myTab();
        tap(main.findViewById(R.id.tv_my_boards));
        waitFor(() -> shows(main.findViewById(R.id.rv_boards), "香港美食合集"));

        tap(main.findViewById(R.id.tv_wish_list));
        RecyclerView wish = (RecyclerView) main.findViewById(R.id.rv_wish);
        // Board 1 holds notes 1, 2, 3, 6 and 11; the list counts one footer row.
        waitFor(() -> wish.getAdapter().getItemCount() == 5 + 1);
        assertTrue(shows(wish, noteContent(11)));

        tap(main.findViewById(R.id.tv_love_notes));
        RecyclerView love = (RecyclerView) main.findViewById(R.id.rv_love);
        // Three liked notes plus the footer; showing them hides the wish list.
        waitFor(() -> love.getAdapter().getItemCount() == 3 + 1);
        assertTrue(shows(love, noteContent(2)));
        assertFalse(wish.isShown());
    }

    private String noteContent(int id) {
        // Returns null when no note has the id.
        for (Model.Note n : server.notes()) if (n.id == id) return n.content;
        return null;
    }
}
