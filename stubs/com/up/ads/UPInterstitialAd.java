// Stand-in for the UPAds SDK (com.up.ads): an interstitial that "shows" by reporting its events.
package com.up.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.up.ads.wrapper.interstitial.UPInterstitialAdListener;

public class UPInterstitialAd {
    private final Activity activity;
    private final String adId;
    private UPInterstitialAdListener listener;

    public UPInterstitialAd(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public boolean isReady() {
        return UPAdsSdk.initialized && !TextUtils.isEmpty(adId) && UPAdsSdk.online(activity);
    }

    public void setUpInterstitialAdListener(UPInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is actually displayed in this stub. The listener just gets onDisplayed and then
     * onClosed at once on the calling thread, whereas a real interstitial shows a full-screen ad
     * before it closes.
     */
    public void show() {
        if (listener != null) {
            listener.onDisplayed();
            listener.onClosed();
        }
    }

    public static void showInterstitialDebugActivity(Activity activity) {
        UPDebugActivity.start(activity, "interstitial");
    }
}
