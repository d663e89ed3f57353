// Stand-in for Umeng share (com.umeng.socialize): shares by starting the platform's app, whose
// answer comes back through UMShareAPI.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private UMShareListener listener;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private String text;
    private BaseMediaObject media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public void share() {
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(platform, new Throwable("错误码：2008 错误信息：没有安装应用 " + platform.getAppPackage()));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.getAppPackage());
        // Media is required in this stub, so a text-only share throws here, while Umeng can share
        // text alone.
        media.putInto(intent);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        UMShareAPI.get(activity).await(platform, listener);
        listener.onStart(platform);
        activity.startActivityForResult(intent, UMShareAPI.REQUEST_CODE);
    }

    /** The share panel: a plain list of the display list; the one picked is shared to. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].name();
        }
        new AlertDialog.Builder(activity).setTitle("Share")
                .setItems(names, (dialog, which) -> setPlatform(displayList[which]).share())
                .show();
    }
}
