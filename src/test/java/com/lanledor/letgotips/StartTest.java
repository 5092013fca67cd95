/*
 * Checks app start-up against the server. On first launch the splash screen downloads the common
 * database and moves to the guide; on later launches it goes straight to main. It still moves on
 * when the server is unreachable or when the version answer lacks data. MainActivity compares the
 * server's app version with the installed one and shows an update dialog, whose positive button
 * starts DownloadLatestAppService. Tests change the server version, or replace the API address
 * through a system property, before starting activities.
 */
package com.lanledor.letgotips;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorreTia.constant.StorePathConstantsValues;
import com.dorreTia.utils.SPUtil;
import com.lanledor.letgotips.activity.MainActivity;
import com.lanledor.letgotips.activity.NavigationActivity;
import com.lanledor.letgotips.activity.SplashActivity;
import com.lanledor.letgotips.helper.CommonDBHelper;
import com.lanledor.letgotips.service.DownloadLatestAppService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.InetSocketAddress;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and update check. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchDownloadsTheCommonDbAndGoesThroughTheGuideToMain() {
        // With no stored preference the app counts as opened for the first time, so splash goes to
        // the guide.
        SplashActivity splash = start(SplashActivity.class, new Intent());
        NavigationActivity guide = follow(splash, NavigationActivity.class);
        // By the time the guide opens, the download has written common.db, recorded version 1 and
        // cleared the first-open flag.
        assertTrue(new File(StorePathConstantsValues.COMMON_DB_PATH, "common.db").isFile());
        assertEquals(1, CommonDBHelper.getInstance(guide).getDBVersion());
        assertFalse(SPUtil.getInstance(guide).getIsFirstOpenApp());

        tap(guide.findViewById(R.id.btn_start));
        follow(guide, MainActivity.class);
        // The guide finishes itself after starting main.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // Clearing the first-open flag beforehand makes splash skip the guide.
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).setIsFirstOpenApp(false);
        follow(start(SplashActivity.class, new Intent()), MainActivity.class);
    }

    @Test
    public void splashMovesOnWhenTheServerIsDown() {
        // With the server stopped no database file is written, yet splash still moves on to the
        // guide.
        server.stop();
        SplashActivity splash = start(SplashActivity.class, new Intent());
        follow(splash, NavigationActivity.class);
        assertFalse(new File(StorePathConstantsValues.COMMON_DB_PATH, "common.db").exists());
    }

    @Test
    public void splashMovesOnWhenTheVersionAnswerHasNoData() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the API address.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", x -> {
            // The answer carries the success fields but no data member, which is the case splash
            // must get past.
            byte[] body = "{\"flag\":true,\"stateCode\":200,\"message\":\"ok\"}".getBytes("UTF-8");
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        bare.start();
        System.setProperty(StubServer.API_PROPERTY, "http://127.0.0.1:" + bare.getAddress().getPort() + "/");
        try {
            follow(start(SplashActivity.class, new Intent()), NavigationActivity.class);
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges, and the finally
            // block runs even if follow fails.
            bare.stop(0);
        }
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseButtonStartsTheDownload() {
        // A server version of 5, higher than the installed one, is what triggers the update
        // dialog.
        server.setAppVersion(5);
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(DownloadLatestAppService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records the started service's intent, so create and startCommand are
        // called here to run it.
        DownloadLatestAppService downloader = org.robolectric.Robolectric.buildService(
                DownloadLatestAppService.class, service).create().startCommand(0, 1).get();
        // The downloaded file name carries the server version, here 5, inside the app's files
        // directory.
        File apk = new File(downloader.getFilesDir(), "latest_5.apk");
        waitFor(apk::isFile);
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() {
        start(MainActivity.class, new Intent());
        // Settling lets the version check complete; with equal versions no dialog is created, so
        // the latest one stays null.
        settle();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
