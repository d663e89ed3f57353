// Stand-in for the UPAds SDK (com.up.ads): one reward video, loaded while online, used up by show.
package com.up.ads;

import android.app.Activity;

import com.up.ads.wrapper.video.UPRewardVideoAdListener;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

public class UPRewardVideoAd {
    private static UPRewardVideoAd instance;
    private Activity activity;
    private boolean loaded;
    private UPRewardVideoAdListener listener;

    public static UPRewardVideoAd getInstance(Activity activity) {
        if (instance == null) {
            instance = new UPRewardVideoAd();
        }
        instance.activity = activity;
        return instance;
    }

    public void load(UPRewardVideoLoadCallback callback) {
        loaded = UPAdsSdk.initialized && UPAdsSdk.online(activity);
        if (loaded) {
            callback.onLoadSuccessed();
        } else {
            callback.onLoadFailed();
        }
    }

    public boolean isReady() {
        return loaded;
    }

    public void setUpVideoAdListener(UPRewardVideoAdListener listener) {
        this.listener = listener;
    }

    /** Plays the video; it is rewarded only when the network stays up until its end. */
    public void show(String placement) {
        loaded = false;
        if (listener != null) {
            // No video plays in this stub. The reward depends only on the network check made at
            // this instant, whereas the real SDK plays a video first.
            listener.onVideoAdDisplayed();
            if (UPAdsSdk.online(activity)) {
                listener.onVideoAdReward();
            } else {
                listener.onVideoAdDontReward("video " + placement + " interrupted: no network");
            }
            listener.onVideoAdClosed();
        }
    }

    public static void showVideoDebugActivity(Activity activity) {
        UPDebugActivity.start(activity, "video");
    }
}
