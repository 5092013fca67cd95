/*
 * Walks the app's screens by reading the intent each activity queued with its shadow and building
 * that class with Robolectric, looping until MainActivity. NavigationActivity is the one screen
 * allowed to need a button tap before it starts anything. Waiting combines idling the main looper
 * with real sleeps, so background network threads can deliver their results. Native graphics mode
 * lets the final draw produce real pixels.
 */
package com.lanledor.letgotips;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanledor.letgotips.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server, points the app at it, launches SplashActivity, follows each started
 * screen to the main screen, prints what each screen shows and saves target/main-screen.png.
 * Run: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        server.pointAppHere();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            show(activity);
            // The check comes after show, so the main screen is printed before the loop stops.
            if (activity.getClass().getSimpleName().equals("MainActivity")) break;
            Intent next = nextStarted(activity);
            // Only the guide screen gets a button tap; any other screen that starts nothing before
            // the timeout ends the run with an exception.
            if (next == null && activity.getClass().getSimpleName().equals("NavigationActivity")) {
                tapFirstButton(activity.getWindow().getDecorView());
                next = nextStarted(activity);
            }
            if (next == null) throw new IllegalStateException(activity + " started nothing");
            // The next class is loaded from the intent's component name and set up with that same
            // intent, so its extras reach the new screen.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // Three seconds of settling lets the main screen's loads arrive before the final print and
        // the picture.
        settle(3000);
        show(activity);
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, and drawing the root renders the
        // whole window into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/main-screen.png");
        server.stop();
    }

    private static Intent nextStarted(Activity activity) {
        // Polls for up to ten seconds, settling 100 ms between checks, and returns null on
        // timeout.
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            settle(100);
        }
        return next;
    }

    private static void settle(long millis) {
        // Each step advances the main looper by 50 ms and then really sleeps 50 ms, so both posted
        // UI work and background threads progress; settle(3000), for example, runs 60 steps, and
        // an interrupt ends the wait early.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static boolean tapFirstButton(View view) {
        // Depth-first in child order, the first shown Button is clicked, and a true result stops
        // the search.
        if (view instanceof Button && view.isShown()) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapFirstButton(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static void show(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view is skipped together with its whole subtree, and empty texts are left out.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
