/*
 * Base of each ad channel. The game calls init first, then isReady and playAd with a DHAdPlayInfo;
 * each channel reports its results through the IDHSDKCallback it is given. sdkVersion names the
 * wrapped SDK's version.
 */
package com.dh.ad;

import android.app.Activity;
import android.content.Intent;

import com.dh.ad.entities.DHAdPlayInfo;
import com.dh.callback.IDHSDKCallback;

/**
 * Base of the ad channels. The game forwards its activity's lifecycle and results to the hooks.
 */
public abstract class BaseAdChannel {
    public abstract String sdkVersion();

    public abstract void init(Activity activity, IDHSDKCallback callback);

    public abstract void isReady(Activity activity, DHAdPlayInfo info, IDHSDKCallback callback);

    public abstract void playAd(Activity activity, DHAdPlayInfo info, IDHSDKCallback callback);

    /**
     * The lifecycle hooks do nothing by default, so a channel overrides only the ones it needs.
     */
    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
