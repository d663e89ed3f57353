/*
 * Bridges the framework's ad-channel calls to the UP ads SDK, as one shared instance. init starts
 * the SDK and sets debug mode from the framework config. isReady and playAd read a JSON object
 * from the play info's adUrl with an "adId" and a "type" (0 for interstitial, 1 for reward video).
 * They report through the caller's callback: code 25 for readiness checks and code 5 for playback,
 * with status 0 for success and 1 for failure. playAd keeps the callback so that the SDK listener
 * methods below can report close, reward and load-failure events later.
 */
package com.dh.ad.channel.avidly;

import android.app.Activity;
import android.text.TextUtils;

import com.dh.ad.BaseAdChannel;
import com.dh.ad.entities.DHAdPlayInfo;
import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.framework.utils.DHJsonUtils;
import com.dh.logsdk.log.Log;
import com.up.ads.UPAdsSdk;
import com.up.ads.UPInterstitialAd;
import com.up.ads.UPRewardVideoAd;
import com.up.ads.wrapper.interstitial.UPInterstitialAdListener;
import com.up.ads.wrapper.video.UPRewardVideoAdListener;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

import org.json.JSONObject;

/**
 * The channel is its own interstitial, video and load listener, so every SDK event comes back to
 * this one object.
 */
public class DHAd2avidly extends BaseAdChannel implements UPInterstitialAdListener, UPRewardVideoAdListener, UPRewardVideoLoadCallback {
    private UPInterstitialAd interstitialAd;
    private UPRewardVideoAd rewardVideoAd;
    /**
     * Set only by playAd when an ad is ready, and shared by both ad types, so a listener event
     * goes to the callback of the latest successful play call.
     */
    private IDHSDKCallback mCallback;
    /**
     * Set in init and read by playAd to choose the SDK debug screen over the real ad.
     */
    private boolean debuggable;
    private static DHAd2avidly instance = new DHAd2avidly();


    private DHAd2avidly() {

    }

    public static DHAd2avidly getInstance() {
        return instance;
    }

    @Override
    public String sdkVersion() {
        return "3.0.0.6";
    }

    @Override
    public void init(Activity paramActivity, IDHSDKCallback paramIDHSDKCallback) {
        UPAdsSdk.init(paramActivity, UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneAuto);
        // Bundle.getBoolean gives false when "dh_eng" is absent, so debug mode stays off unless
        // the config sets it.
        debuggable = DHFramework.getInstance().getConf(paramActivity).DATA.getBoolean("dh_eng");

        UPAdsSdk.setDebuggable(debuggable);
        Log.d("ad avidly init");

    }

    @Override
    public void isReady(Activity paramActivity, DHAdPlayInfo paramDHAdPlayInfo, IDHSDKCallback paramIDHSDKCallback) {
        // A null result, from missing or malformed JSON, falls to the else branch and is reported
        // as "unknown ad type".
        JSONObject jobj = DHJsonUtils.fromJson(paramDHAdPlayInfo.adUrl);
        if (jobj != null) {
            String adId = jobj.optString("adId");
            // A missing "type" defaults to 0, so {"adId":"x"} is checked as an interstitial.
            int type = jobj.optInt("type", 0);//广告类型
            switch (type) {
                case 0: //插屏类型
                    // A new interstitial object is built on each check and replaces any earlier
                    // one in the field.
                    interstitialAd = new UPInterstitialAd(paramActivity, adId);
                    boolean isInterstitialReady = interstitialAd.isReady();
                    Log.d(isInterstitialReady ? "广告已经准备好" : "广告未准备");

                    if (isInterstitialReady) {
                        if (paramIDHSDKCallback != null) {
                            // Readiness answers use code 25: status 0 means ready, 1 means not
                            // ready.
                            paramIDHSDKCallback.onDHSDKResult(25, 0, "ad is ready");
                        }
                    } else {
                        if (paramIDHSDKCallback != null) {
                            paramIDHSDKCallback.onDHSDKResult(25, 1, "ad is not ready");
                        }
                    }
                    break;

                case 1://视频类型
                    rewardVideoAd = UPRewardVideoAd.getInstance(paramActivity);
                    // isReady is read right after load is requested, so it reports what is
                    // available at that moment; a later load failure arrives in onLoadFailed
                    // instead.
                    rewardVideoAd.load(this);
                    boolean isRewardVideoReady = rewardVideoAd.isReady();
                    Log.d(isRewardVideoReady ? "广告已经准备好" : "广告未准备");

                    if (isRewardVideoReady) {
                        if (paramIDHSDKCallback != null) {
                            paramIDHSDKCallback.onDHSDKResult(25, 0, "ad is ready");
                        }
                    } else {
                        if (paramIDHSDKCallback != null) {
                            paramIDHSDKCallback.onDHSDKResult(25, 1, "ad is not ready");
                        }
                    }
                    break;

                // Any other type value, such as 2, is answered as not ready with "unknown ad
                // type".
                default:
                    if (paramIDHSDKCallback != null) {
                        paramIDHSDKCallback.onDHSDKResult(25, 1, "unknown ad type");
                    }
                    break;

            }
        } else {
            if (paramIDHSDKCallback != null) {
                paramIDHSDKCallback.onDHSDKResult(25, 1, "unknown ad type");
            }
        }
    }

    @Override
    public void playAd(final Activity paramActivity, DHAdPlayInfo paramDHAdPlayInfo, IDHSDKCallback paramIDHSDKCallback) {
        // Same parsing as isReady, but every result here uses code 5.
        JSONObject jobj = DHJsonUtils.fromJson(paramDHAdPlayInfo.adUrl);
        if (jobj != null) {
            String adId = jobj.optString("adId");
            int type = jobj.optInt("type", 0);//广告类型
            switch (type) {
                case 0:
                    interstitialAd = new UPInterstitialAd(paramActivity, adId);
                    if (interstitialAd.isReady()) {
                        // The callback is stored before show so that the listener methods can
                        // report how the ad ended.
                        mCallback = paramIDHSDKCallback;
                        interstitialAd.setUpInterstitialAdListener(this);  //设置广告监听
                        // In debug mode the SDK's interstitial debug screen opens and the real ad
                        // is not shown.
                        if (debuggable) {
                            UPInterstitialAd.showInterstitialDebugActivity(paramActivity);
                        } else {
                            interstitialAd.show();
                        }
                    } else {
                        if (paramIDHSDKCallback != null) {
                            paramIDHSDKCallback.onDHSDKResult(5, 1, "ad is not ready");
                        }
                    }
                    break;

                case 1:
                    rewardVideoAd = UPRewardVideoAd.getInstance(paramActivity);
                    if (rewardVideoAd.isReady()) {
                        mCallback = paramIDHSDKCallback;
                        rewardVideoAd.setUpVideoAdListener(this);  //设置广告监听

                        if (debuggable) {
                            UPRewardVideoAd.showVideoDebugActivity(paramActivity);
                        } else {
                            // An empty or missing adId falls back to the name
                            // "avidly_rewardvideo".
                            rewardVideoAd.show(TextUtils.isEmpty(adId) ? "avidly_rewardvideo" : adId);
                        }
                    } else {
                        if (paramIDHSDKCallback != null) {
                            paramIDHSDKCallback.onDHSDKResult(5, 1, "ad is not ready");
                        }
                    }
                    break;

                default:
                    if (paramIDHSDKCallback != null) {
                        paramIDHSDKCallback.onDHSDKResult(5, 1, "unknown ad type");
                    }
                    break;
            }
        } else {
            if (paramIDHSDKCallback != null) {
                paramIDHSDKCallback.onDHSDKResult(5, 1, "unknown ad type");
            }
        }
    }

    @Override
    public void onLoadSuccessed() {
        //广告加载成功
    }

    @Override
    public void onLoadFailed() {
        if (mCallback != null) {
            mCallback.onDHSDKResult(25, 1, "ad is not ready");
        }

    }

    @Override
    public void onDisplayed() {
        //广告展示
    }

    @Override
    public void onClicked() {

    }

    @Override
    public void onClosed() {
        //广告关闭
        if (mCallback != null) {
            // Closing an interstitial counts as a finished play: code 5, status 0.
            mCallback.onDHSDKResult(5, 0, "Interstitial closed");
        }
    }


    /**
     * ====================Video=======================
     */

    @Override
    public void onVideoAdDisplayed() {
        //广告展示
    }

    @Override
    public void onVideoAdDontReward(String s) {
        //上报 s 错误信息
        Log.d("avidly reward fail:" + s);
        // An unrewarded video is a failed play, and the SDK's message s is passed on as the result
        // text.
        if (mCallback != null) {
            mCallback.onDHSDKResult(5, 1, s);
        }
    }

    @Override
    public void onVideoAdClosed() {
        //广告关闭
    }

    @Override
    public void onVideoAdClicked() {

    }

    @Override
    public void onVideoAdReward() { //上报广告完成
        // A granted reward is the success result for a video play: code 5, status 0.
        if (mCallback != null) {
            mCallback.onDHSDKResult(5, 0, "avidly reward");
        }
    }
}
