/*
 * Adapts the TGSDK ad library to the BaseAdChannel interface through one eagerly created shared
 * instance. init must run first: it sets debug mode from the config and starts a preload with the
 * listener that later retries reuse. isReady and playAd both read an adId from the JSON in the ad
 * URL and ask TGSDK whether it can show that ad. playAd also keeps the caller's callback so that
 * the later award events can report the outcome to it. Activity lifecycle and permission events
 * are passed straight on to TGSDK.
 */
package com.dh.ad.channel.yomob;

import android.app.Activity;
import android.content.Intent;

import com.dh.ad.BaseAdChannel;
import com.dh.ad.entities.DHAdPlayInfo;
import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.framework.utils.DHJsonUtils;
import com.dh.logsdk.log.Log;
import com.soulgame.sgsdk.tgsdklib.TGSDK;
import com.soulgame.sgsdk.tgsdklib.ad.ITGADListener;
import com.soulgame.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.soulgame.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;

import org.json.JSONObject;

/**
 * 优米广告
 */
public class DHAd2yomob extends BaseAdChannel implements ITGADListener, ITGRewardVideoADListener {
    /**
     * Created when the class loads, and the private constructor keeps it the only instance.
     */
    private static DHAd2yomob instance = new DHAd2yomob();
    public static DHAd2yomob getInstance() { return instance; }
    private DHAd2yomob() {}

    @Override
    public String sdkVersion() { return TGSDK.SDKVersion(); }

    /**
     * Taken from the "dh_eng" config flag; it decides both TGSDK's debug model and whether playAd
     * opens the test view instead of the real ad.
     */
    private boolean debugMode;
    @Override
    public void init(Activity context, IDHSDKCallback callback) {
        // Preloading starts here so ads can be ready before isReady or playAd is first called.
        DHFramework.DHConfig config = DHFramework.getInstance().getConf(context);
        debugMode = config.DATA.getBoolean("dh_eng");
        TGSDK.setDebugModel(debugMode);
        TGSDK.initialize(context, null);
        preloadListener = new AdPreloadListener();
        TGSDK.preloadAd(context, preloadListener);
    }

    @Override
    public void isReady(Activity context, DHAdPlayInfo info, IDHSDKCallback callback) {
        // adUrl carries JSON such as {"adId":"..."}; if it does not parse, the call reports
        // "unknown ad type" with status 1.
        JSONObject jobj = DHJsonUtils.fromJson(info.adUrl);
        if(null != jobj) {
            String adId = jobj.optString("adId");
            boolean adReady = TGSDK.couldShowAd(adId);
            if(adReady) {
                if(null != callback) {
                    callback.onDHSDKResult(25, 0, "ad is ready");
                }
            } else {
                // A new preload is only started after the last one reported failure, which avoids
                // piling up requests while one may still succeed.
                if(!preloadReady) {
                    TGSDK.preloadAd(context, preloadListener);
                }
                // Readiness checks always answer with code 25: status 0 when the ad can be shown,
                // 1 otherwise.
                if(null != callback) {
                    callback.onDHSDKResult(25, 1, "ad is not ready");
                }
            }
        } else {
            if(null != callback) {
                callback.onDHSDKResult(25, 1, "unknown ad type");
            }
        }
    }

    /**
     * Holds the callback from the most recent ad that was actually shown. Each successful playAd
     * replaces it and it is never cleared, so award events go to whoever played last.
     */
    private IDHSDKCallback mCallback;
    @Override
    public void playAd(Activity context, DHAdPlayInfo info, IDHSDKCallback callback) {
        JSONObject jobj = DHJsonUtils.fromJson(info.adUrl);
        if(null != jobj) {
            String adId = jobj.optString("adId");
            boolean adReady = TGSDK.couldShowAd(adId);
            if(adReady) {
                mCallback = callback;
                // The listeners are registered right before each show, so the award callbacks
                // below reach this instance and mCallback.
                TGSDK.setADListener(this);
                TGSDK.setRewardVideoADListener(this);
                // In debug mode the SDK's test view is shown in place of the real ad.
                if(debugMode) {
                    TGSDK.showTestView(context, adId);
                } else {
                    TGSDK.showAd(context, adId);
                }
            } else {
                if(!preloadReady) {
                    TGSDK.preloadAd(context, preloadListener);
                }
                // Play requests report under code 5, the same code the award callbacks use later,
                // with status 1 here for failure.
                if(null != callback) {
                    callback.onDHSDKResult(5, 1, "ad is not ready");
                }
            }
        } else {
            if(null != callback) {
                callback.onDHSDKResult(5, 1, "unknown ad type");
            }
        }
    }

    private static AdPreloadListener preloadListener;
    /**
     * Starts true, so no retry is made before any preload result arrives. It turns false only when
     * onPreloadFailed runs and true again on the next success.
     */
    private boolean preloadReady = true;
    private class AdPreloadListener implements ITGPreloadListener {
        @Override
        public void onPreloadSuccess(String videoAdID) {
            Log.d("result:" + videoAdID);
            preloadReady = true;
        }

        @Override
        public void onPreloadFailed(String videoAdID, String error) {
            Log.d("scene:" + videoAdID + ", error:" + error);
            preloadReady = false;
        }

        @Override
        public void onCPADLoaded(String cpId) {
            Log.d("result:" + cpId);
        }

        @Override
        public void onVideoADLoaded(String videoId) {
            Log.d("result:" + videoId);
        }
    }

    /**
     * The show, complete, click and close events are only logged; the outcome reaches the caller
     * through the award callbacks alone.
     */
    @Override
    public void onShowSuccess(String cpId) {
        Log.v("result:" + cpId);
    }

    @Override
    public void onShowFailed(String cpId, String error) {
        Log.v("result:" + cpId + ", error:" + error);
    }

    @Override
    public void onADComplete(String cpId) {
        Log.v("result:" + cpId);
    }

    @Override
    public void onADClick(String cpId) {
        Log.v("result:" + cpId);
    }

    @Override
    public void onADClose(String cpId) {
        Log.v("result:" + cpId);
    }

    @Override
    public void onADAwardFailed(String cpId, String error) {
        Log.v("result:" + cpId + ", error:" + error);
        // A failed reward reports code 5 with status 1 and carries the SDK error text.
        if(null != mCallback) {
            mCallback.onDHSDKResult(5, 1, "result:" + cpId + ", error:" + error);
        }
    }

    @Override
    public void onADAwardSuccess(String cpId) {
        Log.v("result:" + cpId);
        // A granted reward reports code 5 with status 0, the only success signal playAd's caller
        // receives.
        if(null != mCallback) {
            mCallback.onDHSDKResult(5, 0, "result:" + cpId);
        }
    }

    /**
     * The host activity's lifecycle and result events are forwarded one to one to the matching
     * TGSDK methods.
     */
    @Override
    public void onStart(Activity activity) {
        TGSDK.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        TGSDK.onStop(activity);
    }

    @Override
    public void onPause(Activity activity) {
        TGSDK.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        TGSDK.onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        TGSDK.onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        TGSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        TGSDK.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
