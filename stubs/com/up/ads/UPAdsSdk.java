// Stand-in for the UPAds SDK (com.up.ads): no network and no real ads.
package com.up.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UPAdsSdk {
    public enum UPAdsGlobalZone { UPAdsGlobalZoneAuto }

    static boolean initialized;
    static boolean debuggable;

    public static void init(Context context, UPAdsGlobalZone zone) {
        initialized = true;
    }

    public static void setDebuggable(boolean debug) {
        debuggable = debug;
    }

    /** Ads are served only while the device has an active network. */
    static boolean online(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
