/*
 * Drives the two ad channel singletons against the game activity from GameHost and collects every
 * callback in a Results list that expect() compares and empties. In these expectations, code 25
 * answers isReady and 5 answers playAd, with 0 for success and 1 for failure. A lost network is
 * made by clearing the shadow ConnectivityManager's active network.
 */
package com.dh.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.dh.ad.channel.avidly.DHAd2avidly;
import com.dh.ad.channel.yomob.DHAd2yomob;
import com.dh.ad.entities.DHAdPlayInfo;
import com.dh.framework.DHFramework;
import com.ixdenex.bbqqoversea.GameHost;
import com.up.ads.UPDebugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdChannelsTest {
    private final Activity game = GameHost.launchGame();
    private final GameHost.Results results = new GameHost.Results();
    private final ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Kept so that each test which sets the network to null can put the starting network back.
     */
    private final NetworkInfo online = network.getActiveNetworkInfo();

    private static DHAdPlayInfo ad(String adUrl) {
        DHAdPlayInfo info = new DHAdPlayInfo();
        info.adUrl = adUrl;
        return info;
    }

    /**
     * Compares the whole list in order, then clears it, so each check sees only the calls made
     * since the last one; with no arguments it asserts that nothing was reported.
     */
    private void expect(String... expected) {
        assertEquals(Arrays.asList(expected), results.list);
        results.list.clear();
    }

    @Test
    public void avidlyInterstitialAndVideo() {
        DHAd2avidly avidly = DHAd2avidly.getInstance();
        avidly.init(game, results);
        DHAdPlayInfo interstitial = ad("{\"adId\":\"i1\"}");
        avidly.isReady(game, interstitial, results);
        avidly.playAd(game, interstitial, results);
        expect("25/0 ad is ready", "5/0 Interstitial closed");
        // A "type" of 1 takes the rewarded video path, whose playAd reports the reward text
        // instead of the interstitial's closed text.
        DHAdPlayInfo video = ad("{\"adId\":\"v1\",\"type\":1}");
        avidly.isReady(game, video, results);
        avidly.playAd(game, video, results);
        expect("25/0 ad is ready", "5/0 avidly reward");
    }

    @Test
    public void avidlyBranches() {
        DHAd2avidly avidly = DHAd2avidly.getInstance();
        avidly.init(game, results);
        // A type of 2 and text that is not JSON both end in the same unknown-type failure for both
        // calls.
        for (String adUrl : new String[]{"{\"adId\":\"x\",\"type\":2}", "not json"}) {
            avidly.isReady(game, ad(adUrl), results);
            avidly.playAd(game, ad(adUrl), results);
            expect("25/1 unknown ad type", "5/1 unknown ad type");
        }
        avidly.isReady(game, ad("{\"adId\":\"\"}"), results);
        expect("25/1 ad is not ready");

        DHAdPlayInfo video = ad("{\"adId\":\"v1\",\"type\":1}");
        avidly.isReady(game, video, results);
        // The network is removed after isReady, so playAd starts and then reports the
        // interruption.
        shadowOf(network).setActiveNetworkInfo(null);
        avidly.playAd(game, video, results);
        expect("25/0 ad is ready", "5/1 video v1 interrupted: no network");
        // After the interruption the video is no longer ready, and playAd on it reports under both
        // 25 and 5.
        avidly.isReady(game, video, results);
        avidly.playAd(game, video, results);
        expect("25/1 ad is not ready", "25/1 ad is not ready", "5/1 ad is not ready");
        avidly.playAd(game, ad("{\"adId\":\"i1\"}"), results);
        expect("5/1 ad is not ready");
        shadowOf(network).setActiveNetworkInfo(online);

        // This Bundle is the one DHFramework caches, so the next init sees dh_eng. The finally
        // block turns it off and re-inits, so the shared singleton is not left in that mode.
        Bundle config = DHFramework.getInstance().getConf(game).DATA;
        config.putBoolean("dh_eng", true);
        try {
            avidly.init(game, results);
            avidly.playAd(game, ad("{\"adId\":\"i1\"}"), results);
            // With dh_eng on, playAd opens UPDebugActivity and reports nothing.
            assertEquals(UPDebugActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
            expect();
        } finally {
            config.putBoolean("dh_eng", false);
            avidly.init(game, results);
        }
    }

    @Test
    public void yomobPlaysAndAwards() {
        DHAd2yomob yomob = DHAd2yomob.getInstance();
        yomob.init(game, results);
        DHAdPlayInfo ad = ad("{\"adId\":\"s1\"}");
        yomob.isReady(game, ad, results);
        yomob.playAd(game, ad, results);
        expect("25/0 ad is ready", "5/0 result:s1");
    }

    @Test
    public void yomobBranches() {
        DHAd2yomob yomob = DHAd2yomob.getInstance();
        DHAdPlayInfo ad = ad("{\"adId\":\"s1\"}");
        // Initialising offline makes the first preload fail, so both playAd calls find nothing
        // ready. The call with a null callback adds no entry.
        shadowOf(network).setActiveNetworkInfo(null);
        yomob.init(game, results);
        yomob.playAd(game, ad, results);
        yomob.playAd(game, ad, null);
        shadowOf(network).setActiveNetworkInfo(online);
        yomob.isReady(game, ad, results); // the failed preload is retried
        yomob.isReady(game, ad, results);
        expect("5/1 ad is not ready", "25/1 ad is not ready", "25/0 ad is ready");

        // Playing a ready ad offline reports the ad id with the network error.
        shadowOf(network).setActiveNetworkInfo(null);
        yomob.playAd(game, ad, results);
        expect("5/1 result:s1, error:no network");
        shadowOf(network).setActiveNetworkInfo(online);

        yomob.isReady(game, ad("not json"), results);
        yomob.playAd(game, ad("not json"), results);
        yomob.playAd(game, ad("not json"), null);
        expect("25/1 unknown ad type", "5/1 unknown ad type");
    }
}
