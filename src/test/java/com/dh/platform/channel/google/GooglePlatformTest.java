/*
 * Runs the launch path under Robolectric. SplashActivity checks the storage permissions and the
 * unzipped folder, fades in, then starts the configured game class; when the folder is missing it
 * hands over to GoogleObbDownloaderActivity. Tests set up the folder, the expansion file and
 * config values in the cached DHFramework Bundle, and put changed values back in finally. idle()
 * advances the main looper so delayed posts run.
 */
package com.dh.platform.channel.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dh.framework.DHFramework;
import com.google.android.vending.expansion.downloader.Helpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GooglePlatformTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Matches the activity's obb/versionCode target for version code 1; creating it makes the
     * splash treat the resources as unpacked.
     */
    private final File unzipped = new File(app.getExternalFilesDir(null), "obb/1");
    /**
     * The path where the downloader library looks for the main expansion file of version code 1.
     */
    private final File obb = new File(Helpers.generateSaveFileName(app, "main.1.com.ixdenex.bbqqoversea.obb"));

    /**
     * Only create() is called, so a test can inspect the splash before it starts. Granting both
     * storage permissions avoids the permission dialog.
     */
    private ActivityController<SplashActivity> create(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Robolectric.buildActivity(SplashActivity.class).create();
    }

    private SplashActivity launch(boolean granted) {
        return create(granted).start().resume().visible().get();
    }

    /**
     * Consumes the next started intent, so a second call sees a later start or null.
     */
    private String started(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void launchFadesInThenStartsTheGame() {
        unzipped.mkdirs();
        ActivityController<SplashActivity> splash = create(true);
        assertNull(started(splash.get()));
        // The assertion expects start, resume and visible to run the looper through at least 2000
        // ms of fade before the game is started.
        long shown = SystemClock.uptimeMillis();
        splash.start().resume().visible();
        assertTrue(SystemClock.uptimeMillis() - shown >= 2000);
        assertEquals("android.app.Activity", started(splash.get()));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void storageDialogAsksOrCloses() {
        unzipped.mkdirs();
        SplashActivity splash = launch(false);
        // The positive button leads to a request for the two storage permissions.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(SplashActivity.REQUEST_STORAGE_PERMISSION, shadowOf(splash).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);
        // Drained so that the later started() checks see only the splash's own starts.
        shadowOf(splash).getNextStartedActivity(); // the system's permission screen

        // A denial leaves the splash open with no game started even after 9 s; a later grant
        // starts the game.
        splash.onRequestPermissionsResult(111, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(9000);
        assertNull(started(splash));
        assertFalse(splash.isFinishing());
        splash.onRequestPermissionsResult(111, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(9000);
        assertEquals("android.app.Activity", started(splash));

        SplashActivity cancelled = launch(false);
        // The negative button finishes the splash instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void splashTimeRules() {
        unzipped.mkdirs();
        Bundle config = DHFramework.getInstance().getConf(app).DATA;
        int given = config.getInt("splash_time");
        // Each pair is a configured splash_time and the fade duration expected: 0 gives 3000, 5000
        // and 8000 are kept, and 20000 is cut to 8000.
        int[][] rules = {{0, 3000}, {5000, 5000}, {8000, 8000}, {20000, 8000}};
        try {
            for (int[] rule : rules) {
                config.putInt("splash_time", rule[0]);
                SplashActivity splash = create(true).get();
                ViewGroup content = splash.findViewById(android.R.id.content);
                assertEquals(rule[1], content.getChildAt(0).getAnimation().getDuration());
            }
            // A negative value still reaches the game.
            config.putInt("splash_time", -1);
            assertEquals("android.app.Activity", started(launch(true)));
        } finally {
            config.putInt("splash_time", given);
        }
    }

    @Test
    public void missingGameClassStaysOnSplash() {
        unzipped.mkdirs();
        Bundle config = DHFramework.getInstance().getConf(app).DATA;
        String given = config.getString("gameAcitivityName");
        // A game class that cannot be found leaves the splash open instead of finishing it.
        config.putString("gameAcitivityName", "com.example.NoSuchGame");
        try {
            SplashActivity splash = launch(true);
            idle(9000);
            assertNull(started(splash));
            assertFalse(splash.isFinishing());
        } finally {
            config.putString("gameAcitivityName", given);
        }
    }

    @Test
    public void missingObbIsUnzippedAndTheSplashReached() throws Exception {
        // There is no obb/1 folder yet, so the splash hands over to the downloader.
        SplashActivity splash = launch(true);
        assertEquals(GoogleObbDownloaderActivity.class.getName(), started(splash));

        obb.getParentFile().mkdirs();
        // Writes a zip with one 3-byte entry in a subfolder at the expansion file's path, so the
        // downloader finds the file and goes straight to unzipping.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
            zip.putNextEntry(new ZipEntry("data/level1.bin"));
            zip.write(new byte[]{1, 2, 3});
        }
        GoogleObbDownloaderActivity downloader = Robolectric.buildActivity(GoogleObbDownloaderActivity.class).setup().get();
        // Polls for at most 500 rounds of 10 ms. The sleep gives the worker thread real time, and
        // idle() runs what it posts to the main looper.
        for (int i = 0; i < 500 && !downloader.isFinishing(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertEquals(3, new File(unzipped, "data/level1.bin").length());
        assertEquals(SplashActivity.class.getName(), started(downloader));
        // With the file present, no download service was started.
        assertNull(shadowOf(app).getNextStartedService());
        SplashActivity again = launch(true);
        idle(9000);
        assertEquals("android.app.Activity", started(again));
    }

    @Test
    public void refusedLicenceIsShown() {
        GoogleObbDownloaderActivity downloader = Robolectric.buildActivity(GoogleObbDownloaderActivity.class).setup().get();
        // Without the file, creating the downloader starts the download service, which this test
        // then runs by hand.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GoogleObbDownloaderService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(GoogleObbDownloaderService.class, service).create().startCommand(0, 1);
        TextView status = (TextView) ((ViewGroup) downloader.findViewById(android.R.id.content)).getChildAt(0);
        // The service's run ends in the unlicensed state, whose text stays on screen; the activity
        // neither finishes nor starts anything.
        assertTrue(status.getText().toString().contains("not licensed"));
        assertFalse(downloader.isFinishing());
        assertNull(started(downloader));
    }

    @Test
    public void alarmStartsTheServiceOnlyWhenNeeded() throws Exception {
        GoogleObbAlarmReceiver receiver = new GoogleObbAlarmReceiver();
        // With no expansion file the receiver starts the download service. Once a file exists at
        // that path, even an empty one, it starts nothing.
        receiver.onReceive(app, new Intent());
        assertEquals(GoogleObbDownloaderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        obb.getParentFile().mkdirs();
        obb.createNewFile();
        receiver.onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
