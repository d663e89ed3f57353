package com.ixdenex.bbqqoversea;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.dh.callback.IDHSDKCallback;
import com.dh.platform.channel.google.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The host's part, shared by the example and the tests: the device, the launch, the game's callback. */
public class GameHost {
    /** Launches SplashActivity as Android does, with storage granted and the OBB unzipped, and follows it to the game. */
    public static Activity launchGame() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(app.getExternalFilesDir(null), "obb/" + SplashActivity.getVersionCode(app)).mkdirs();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        shadowOf(splash).clearNextStartedActivities();
        return Robolectric.buildActivity(Activity.class, intent).setup().get();
    }

    /** Installs an app on the device, such as Messenger or WeChat. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The game's callback: prints and keeps each result as "code/status message". */
    public static class Results implements IDHSDKCallback {
        public final List<String> list = new ArrayList<>();

        @Override
        public void onDHSDKResult(int requestCode, int resultCode, String resultData) {
            String result = requestCode + "/" + resultCode + " " + resultData;
            System.out.println(result);
            list.add(result);
        }
    }
}
