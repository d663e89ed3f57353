/*
 * Sends a photo and text as an ACTION_SEND image intent. A platform key with a known package goes
 * only to that app, after checking it is installed; any other key goes to the system chooser. A
 * missing app gets a log line and a toast, and nothing is started.
 */
package com.dh.share.channel.ushare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dh.framework.utils.DHUIHelper;
import com.dh.logsdk.log.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares a photo through the system share: to the app of a platform that DHShare2ushare names,
 * else through the chooser.
 */
public class DHSystemShare {
    /**
     * Maps a platform key to the app package that receives the share. Several keys share one
     * package.
     */
    private static final Map<String, String> platformApps = new HashMap<>();

    static {
        platformApps.put("wechat", "com.tencent.mm");
        platformApps.put("wechat_circle", "com.tencent.mm");
        platformApps.put("wechat_favorite", "com.tencent.mm");
        platformApps.put("qq", "com.tencent.mobileqq");
        platformApps.put("qzone", "com.qzone");
        platformApps.put("sina", "com.sina.weibo");
    }

    public void doSystemSharePhoto(Activity activity, String platform, String text, Uri imageUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        String app = platformApps.get(platform);
        // An unknown key, or null, which HashMap.get also maps to null, opens the chooser with the
        // key as its title; e.g. "line" gives a chooser titled "line".
        if (app == null) {
            activity.startActivity(Intent.createChooser(intent, platform));
            return;
        }
        // getPackageInfo throws NameNotFoundException when the package is absent, which serves as
        // the install check.
        try {
            activity.getPackageManager().getPackageInfo(app, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("system share: " + app + " is not installed");
            DHUIHelper.ShowToast(activity, "没有安装该应用");
            return;
        }
        // setPackage sends the intent straight to that app, with no chooser.
        intent.setPackage(app);
        activity.startActivity(intent);
    }
}
