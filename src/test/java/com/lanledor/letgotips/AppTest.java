package com.lanledor.letgotips;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dorreTia.constant.StorePathConstantsValues;
import com.google.gson.Gson;
import com.lanledor.letgotips.activity.UserInfoActivity;
import com.lanledor.letgotips.activity.guide.NoteDetailedActivity;
import com.lanledor.letgotips.api.RequestManager;
import com.lanledor.letgotips.bean.UserInfoBean;
import com.lanledor.letgotips.helper.CommonDBHelper;
import com.lanledor.letgotips.helper.DataHelper;
import com.lanledor.letgotips.helper.UserHelper;
import com.lanledor.letgotips.helper.UserInfoDBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.Model;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh stand-in server per test with the app pointed at it, the app's
 * singletons cleared (Robolectric keeps static state between tests), and ways to wait for the
 * network, follow started screens and find views the way a user sees them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        for (Class<?> c : new Class<?>[]{RequestManager.class, CommonDBHelper.class, UserHelper.class,
                UserInfoDBHelper.class, DataHelper.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        closeLeftHandles();
        delete(new File(StorePathConstantsValues.COMMON_DB_PATH));
        server = StubServer.start();
        server.pointAppHere();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * CommonDBHelper leaves the handle of its last query open. The last test's is finalized here,
     * on the one finalizer thread, before its file goes and while no other SQLite work runs.
     */
    private static void closeLeftHandles() throws InterruptedException {
        Thread finalizer = null;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("Finalizer")) finalizer = t;
        }
        System.gc();
        long end = System.currentTimeMillis() + 10000;
        for (int idle = 0; idle < 5 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            boolean waiting = finalizer.getState() == Thread.State.WAITING && Arrays.stream(finalizer
                    .getStackTrace()).noneMatch(e -> e.getMethodName().equals("runFinalizer"));
            idle = waiting ? idle + 1 : 0;
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    /** Runs the main looper (and its clock) until cond holds; OkHttp answers on its own threads. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            pause(20);
        }
    }

    /** Lets requests in flight answer: runs the main looper for a while. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) pause(20);
    }

    private static void pause(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as a seeded user the way LoginApi leaves the app: user stored, session set. */
    protected UserInfoBean loginAs(String phone) {
        Model.User user = null;
        for (Model.User u : server.users()) if (phone.equals(u.phone)) user = u;
        String session = UUID.randomUUID().toString();
        server.sessions().put(session, user.id);
        UserInfoBean bean = new Gson().fromJson(new Gson().toJson(user), UserInfoBean.class);
        bean.realmSet$sessionid(session);
        UserInfoDBHelper.getInstance(RuntimeEnvironment.getApplication()).updateUserInfo(bean);
        return bean;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Writes count pictures and lets MediaStore list them. */
    protected static void pictures(int count) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "DCIM");
        dir.mkdirs();
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "p" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3366CC + i * 0x1100);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            cursor.addRow(new Object[]{file.getAbsolutePath()});
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return cursor; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues v) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        T a = Robolectric.buildActivity(activity, intent).setup().get();
        settle();
        return a;
    }

    /** Waits for the next screen that activity starts and opens it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity activity, Class<T> expected) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            fail("started " + next[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        return start(expected, next[0]);
    }

    protected static void tap(View view) {
        // A radio button or check box changes state without a click listener.
        if (!view.performClick() && !(view instanceof android.widget.CompoundButton)) {
            fail("nothing happened on tap of " + view);
        }
        settle();
    }

    /** The shown view whose text is exactly text. */
    protected static View byText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        if (found.isEmpty()) fail("no view shows " + text);
        return found.get(0);
    }

    protected static View byText(Activity activity, String text) {
        return byText(activity.getWindow().getDecorView(), text);
    }

    private static void collect(View view, String text, List<View> found) {
        if (!view.isShown()) return;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Whether a shown view under root has exactly this text. */
    protected static boolean shows(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        return !found.isEmpty();
    }

    /** The row of list (its child) that shows text. */
    protected static View row(ViewGroup list, String text) {
        View view = byText(list, text);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    /** The view with this id in the window added last that has one, e.g. a PopupWindow's content. */
    protected static View windowView(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null) return view;
        }
        fail("no window has view " + id);
        return null;
    }

    /** The profile that openNote opened its note from. */
    protected UserInfoActivity noteProfile;

    /** Opens a note as from a feed: its author's profile lists their notes, scrolled to it and tapped. */
    protected NoteDetailedActivity openNote(int noteId) {
        Model.Note note = null;
        for (Model.Note n : server.notes()) if (n.id == noteId) note = n;
        String content = note.content;
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent().putExtra("userId", note.authorId));
        noteProfile = profile;
        RecyclerView feed = (RecyclerView) profile.findViewById(R.id.rv_notes);
        int[] position = {0};
        waitFor(() -> {
            if (shows(feed, content)) return true;
            feed.scrollToPosition(position[0]++ % Math.max(1, feed.getAdapter().getItemCount()));
            return false;
        });
        tap(row(feed, content));
        return follow(profile, NoteDetailedActivity.class);
    }

    protected static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** Whether Glide has put a loaded picture into view: no longer a drawable from resources. */
    protected static boolean loaded(ImageView view) {
        Drawable d = view.getDrawable();
        if (d instanceof TransitionDrawable) {
            d = ((TransitionDrawable) d).getDrawable(1);
        }
        return d instanceof GlideDrawable || d != null && shadowOf(d).getCreatedFromResId() == -1;
    }
}
