// Stand-in for the Facebook SDK's MessageDialog: hands the content to the Messenger app, whose
// answer comes back through CallbackManager.onActivityResult.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideoContent;

public class MessageDialog {
    public static final String MESSENGER_PACKAGE = "com.facebook.orca";
    public static final int REQUEST_CODE = 0xface;
    private final Activity activity;

    public MessageDialog(Activity activity) {
        this.activity = activity;
    }

    /** True for link, photo and video content while a Messenger app is installed. */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        Context context = FacebookSdk.getApplicationContext();
        if (context == null || !(contentType == ShareLinkContent.class
                || contentType == SharePhotoContent.class || contentType == ShareVideoContent.class)) {
            return false;
        }
        try {
            // Only the package's presence counts here; the SDK also checks which protocol version
            // the installed Messenger supports.
            context.getPackageManager().getPackageInfo(MESSENGER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback);
    }

    public void show(ShareContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(MESSENGER_PACKAGE).putExtras(content.getExtras());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
