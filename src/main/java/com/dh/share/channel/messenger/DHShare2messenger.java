/*
 * Shares links, photos and videos through the Facebook Messenger MessageDialog as a single shared
 * channel instance. Each share method stores the activity and callback it receives in shared
 * fields, builds a ShareContent and passes it to showShareDialog. showShareDialog checks that the
 * dialog can show that content type, registers a result listener on the CallbackManager and opens
 * the dialog. init must run first because it creates the CallbackManager, and the dialog's outcome
 * arrives only when the host activity forwards its results through onActivityResult. Callers get
 * onDHSDKResult codes: 0/0 after init, 6/0 on share success and 6/1 on failure or cancel.
 */
package com.dh.share.channel.messenger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.utils.DHTextUtils;
import com.dh.logsdk.log.Log;
import com.dh.share.BaseShareChannel;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.MessageDialog;

import java.util.HashMap;

public class DHShare2messenger extends BaseShareChannel {
    /**
     * Created eagerly; with the constructor private, getInstance is the only way to reach it.
     */
    private static DHShare2messenger instance = new DHShare2messenger();

    /**
     * Overwritten by every share call and read by the dialog listener when the result arrives, so
     * a newer share call redirects the result of a dialog still open to its own callback.
     */
    private Activity mActivity;
    private IDHSDKCallback mDhsdkCallback;
    /**
     * Null until init runs; onActivityResult skips forwarding while it is null.
     */
    private CallbackManager callbackManager;

    private DHShare2messenger() {
    }

    public static DHShare2messenger getInstance() {
        return instance;
    }

    @Override
    public String sdkVersion() {
        return FacebookSdk.getSdkVersion();
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        // Initialises the Facebook SDK only if nothing has done so yet, using the application
        // context.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
        }
        // A new manager is made on each init; listeners registered by earlier dialogs stay on the
        // old manager.
        callbackManager = CallbackManager.Factory.create();

        dhsdkCallback.onDHSDKResult(0, 0, "operation ok");
    }

    @Override
    public void shareLinks(Activity activity, HashMap<String, String> data, IDHSDKCallback callback) {
        mActivity = activity;
        mDhsdkCallback = callback;

        // contentURL is required, since Uri.parse throws on null.
        String url = data.get("contentURL");
        // The hashtag, when given, is attached to the link content
        String hashtag = data.get("hashtag");
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url));
        // A hashtag such as "game" is shared as "#game"; an empty or missing value adds no
        // hashtag.
        if (!TextUtils.isEmpty(hashtag)) {
            builder.setShareHashtag(new ShareHashtag.Builder()
                    .setHashtag("#" + hashtag)
                    .build());
        }
        ShareLinkContent shareContent = builder.build();
        showShareDialog(ShareLinkContent.class, shareContent);
    }

    @Override
    public void sharePhoto(Activity activity, HashMap<String, Object> data, IDHSDKCallback callback) {
        mActivity = activity;
        mDhsdkCallback = callback;
        String imageURI = (String) data.get("imageURI");
        SharePhoto photo = null;
        // imageURI takes precedence; the bitmap entry is read only when imageURI is empty.
        if (!DHTextUtils.isEmpty(imageURI)) {
            Uri imageToUri = Uri.parse(imageURI);
            photo = new SharePhoto.Builder()
                    .setImageUrl(imageToUri)
                    .build();
        } else {
            Bitmap bitmap = (Bitmap) data.get("bitmap");
            if (bitmap != null) {
                photo = new SharePhoto.Builder()
                        .setBitmap(bitmap)
                        .build();
            }
        }
        if (photo != null) {
            Object hashtag = data.get("hashtag");
            // Only a null hashtag is skipped here; any other value, such as "sale", becomes
            // "#sale".
            ShareHashtag sharehashtag = null == hashtag ? null : new ShareHashtag.Builder()
                    .setHashtag("#" + hashtag)
                    .build();
            SharePhotoContent shareContent = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .setShareHashtag(sharehashtag)
                    .build();
            showShareDialog(SharePhotoContent.class, shareContent);
        } else {
            // Neither a usable URI nor a bitmap: the failure is reported and no dialog opens.
            callback.onDHSDKResult(6, 1, "photo is invalid");
        }
    }

    @Override
    public void shareVideo(Activity activity, HashMap<String, String> data, IDHSDKCallback callback) {
        mActivity = activity;
        mDhsdkCallback = callback;
        // videoURI is given to the dialog as a local video URL, so it must name a file on the
        // device.
        Uri videoFileUri = Uri.parse(data.get("videoURI"));
        String hashtag = data.get("hashtag");
        ShareHashtag sharehashtag = TextUtils.isEmpty(hashtag) ? null : new ShareHashtag.Builder()
                .setHashtag("#" + hashtag)
                .build();
        ShareVideo shareVideo = new ShareVideo.Builder()
                .setLocalUrl(videoFileUri)
                .build();
        ShareVideoContent shareVideoContent = new ShareVideoContent.Builder()
                .setVideo(shareVideo)
                .setShareHashtag(sharehashtag)
                .build();

        showShareDialog(ShareVideoContent.class, shareVideoContent);
    }

    /**
     * Opens a Messenger dialog for one content object; clazz is the type checked by canShow and
     * must match shareContent.
     */
    private void showShareDialog(Class<? extends ShareContent> clazz, ShareContent shareContent) {
        MessageDialog shareDialog = new MessageDialog(mActivity);
        // When the dialog cannot show this content type, failure 6/1 is reported and no dialog opens.
        if (!MessageDialog.canShow(clazz)) {
            Log.e("no show  type " + clazz.getName());
            mDhsdkCallback.onDHSDKResult(6, 1, "no show  type " + clazz.getName());
        } else {
            // The listener reads mDhsdkCallback when the result comes in, not when it is
            // registered.
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Log.d("onSuccess, postId:" + result.getPostId());
                    mDhsdkCallback.onDHSDKResult(6, 0, "share success, postId:" + result.getPostId());
                }

                @Override
                public void onCancel() {
                    Log.d("onCancel");
                    mDhsdkCallback.onDHSDKResult(6, 1, "user canceled");
                }

                @Override
                public void onError(FacebookException e) {
                    Log.d("onError:" + e);
                    mDhsdkCallback.onDHSDKResult(6, 1, e.toString());
                }
            });
            // Shown only after registerCallback so the outcome reaches the listener.
            shareDialog.show(shareContent);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // Only the activity and callback are cleared; the next share call sets them again and
        // callbackManager is kept.
        mActivity = null;
        mDhsdkCallback = null;
    }
}
