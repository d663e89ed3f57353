/*
 * Base of each share channel: init once with the game's callback, then share links, photos or
 * videos from key/value maps. Each call gets its own callback for the result.
 */
package com.dh.share;

import android.app.Activity;
import android.content.Intent;

import com.dh.callback.IDHSDKCallback;

import java.util.HashMap;

/**
 * Base of the share channels. The game forwards its activity's results and destruction to the
 * hooks.
 */
public abstract class BaseShareChannel {
    public abstract String sdkVersion();

    public abstract void init(Activity activity, IDHSDKCallback callback);

    public abstract void shareLinks(Activity activity, HashMap<String, String> data, IDHSDKCallback callback);

    public abstract void sharePhoto(Activity activity, HashMap<String, Object> data, IDHSDKCallback callback);

    public abstract void shareVideo(Activity activity, HashMap<String, String> data, IDHSDKCallback callback);

    /**
     * The hooks do nothing by default. A channel that opens another app for a result overrides
     * onActivityResult to report it.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy(Activity activity) {
    }
}
