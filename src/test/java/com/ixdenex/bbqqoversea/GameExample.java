/*
 * Plays through the game's ad, FAQ and share channels under Robolectric, on the activity that
 * GameHost launches. One GameHost.Results callback is shared by every channel, so results print in
 * call order. Intents a channel starts are read from the activity's shadow oldest first, so each
 * read has to follow the call that started it.
 */
package com.ixdenex.bbqqoversea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dh.ad.channel.avidly.DHAd2avidly;
import com.dh.ad.channel.yomob.DHAd2yomob;
import com.dh.ad.entities.DHAdPlayInfo;
import com.dh.faq.channel.zendesk.DHFaq2zendesk;
import com.dh.share.channel.messenger.DHShare2messenger;
import com.dh.share.channel.ushare.DHShare2ushare;
import com.ixdenex.bbqqoversea.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The game's part: launched by Android, it calls each channel as a game does and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void playTheGame() {
        Activity game = GameHost.launchGame();
        System.out.println("launched: " + game.getComponentName().getClassName());
        GameHost.Results print = new GameHost.Results();

        DHAdPlayInfo video = new DHAdPlayInfo();
        // The ad's parameters travel as a JSON string in adUrl, and the same object goes to both
        // ad channels.
        video.adUrl = "{\"adId\":\"level_end\",\"type\":1}";
        DHAd2avidly.getInstance().init(game, print);
        DHAd2avidly.getInstance().isReady(game, video, print);
        DHAd2avidly.getInstance().playAd(game, video, print);
        DHAd2yomob.getInstance().init(game, print);
        DHAd2yomob.getInstance().playAd(game, video, print);

        DHFaq2zendesk.getInstance().init(game, print);
        DHFaq2zendesk.getInstance().showChat(game);
        // showChat takes no callback, so its effect is read as the activity it started.
        System.out.println("FAQ opened: " + shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // The share stubs look up the target app's package on the device, so the app is installed
        // before each share.
        GameHost.install("com.facebook.orca");
        HashMap<String, String> link = new HashMap<>();
        link.put("contentURL", "https://example.com/game");
        link.put("hashtag", "mygame");
        DHShare2messenger.getInstance().init(game, print);
        DHShare2messenger.getInstance().shareLinks(game, link, print);
        Intent sent = shadowOf(game).getNextStartedActivity();
        System.out.println("Messenger got: " + sent.getExtras());
        // Messenger's reply is faked with the request code the share was started with and a
        // postId, so it reaches the callback waiting on that code.
        DHShare2messenger.getInstance().onActivityResult(game, shadowOf(game).getNextStartedActivityForResult().requestCode,
                Activity.RESULT_OK, new Intent().putExtra("postId", "42"));

        GameHost.install("com.tencent.mm");
        link.put("platform", "wechat");
        DHShare2ushare.getInstance().init(game, print);
        DHShare2ushare.getInstance().shareLinks(game, link, print);
        System.out.println("WeChat got: " + shadowOf(game).getNextStartedActivity().getExtras());
        // The WeChat reply arrives by starting WXEntryActivity with errCode 0, which the
        // UMShareAPI stub counts as a share.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", 0)).setup();
    }
}
