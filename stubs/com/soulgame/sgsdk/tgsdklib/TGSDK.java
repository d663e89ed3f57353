// Stand-in for the Yomob TGSDK (com.soulgame.sgsdk.tgsdklib): no network and no real ads.
package com.soulgame.sgsdk.tgsdklib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.soulgame.sgsdk.tgsdklib.ad.ITGADListener;
import com.soulgame.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.soulgame.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;

public class TGSDK {
    private static final String TAG = "TGSDK";
    private static boolean debug;
    private static boolean preloaded;
    private static ITGADListener adListener;
    private static ITGRewardVideoADListener rewardListener;

    public static String SDKVersion() {
        return "stand-in 1.0";
    }

    public static void setDebugModel(boolean debugModel) {
        debug = debugModel;
    }

    /**
     * This stub only logs and ignores appId, while the real SDK sets itself up for that app id.
     */
    public static void initialize(Activity activity, String appId) {
        Log.d(TAG, "initialize, debug=" + debug);
    }

    private static boolean online(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Preloading succeeds only while the device has an active network. */
    public static void preloadAd(Activity activity, ITGPreloadListener listener) {
        preloaded = online(activity);
        if (preloaded) {
            listener.onVideoADLoaded("video");
            listener.onPreloadSuccess("video");
        } else {
            listener.onPreloadFailed("video", "no network");
        }
    }

    public static boolean couldShowAd(String adId) {
        return preloaded && !TextUtils.isEmpty(adId);
    }

    public static void setADListener(ITGADListener listener) {
        adListener = listener;
    }

    public static void setRewardVideoADListener(ITGRewardVideoADListener listener) {
        rewardListener = listener;
    }

    /** Plays the ad: shown, completed, awarded and closed; without a network it fails and awards nothing. */
    public static void showAd(Activity activity, String adId) {
        boolean online = online(activity);
        if (adListener != null) {
            if (online) {
                adListener.onShowSuccess(adId);
                adListener.onADComplete(adId);
            } else {
                adListener.onShowFailed(adId, "no network");
            }
        }
        if (rewardListener != null) {
            if (online) {
                rewardListener.onADAwardSuccess(adId);
            } else {
                rewardListener.onADAwardFailed(adId, "no network");
            }
        }
        if (adListener != null) {
            adListener.onADClose(adId);
        }
    }

    public static void showTestView(Activity activity, String adId) {
        Log.d(TAG, "test view for " + adId);
        showAd(activity, adId);
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
