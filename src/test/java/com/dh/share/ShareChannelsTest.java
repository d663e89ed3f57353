/*
 * Exercises the messenger and ushare share channels against the game activity; GameHost.install
 * makes a package count as installed. expect() compares the Results entries in order, then clears
 * them. In the expectations, 0 answers init and 6 answers a share, with 0 for success and 1 for
 * failure. sent() consumes the next activity started for a result.
 */
package com.dh.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dh.share.channel.messenger.DHShare2messenger;
import com.dh.share.channel.ushare.DHShare2ushare;
import com.ixdenex.bbqqoversea.GameHost;
import com.ixdenex.bbqqoversea.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ShareChannelsTest {
    private final Activity game = GameHost.launchGame();
    private final GameHost.Results results = new GameHost.Results();

    private void expect(String... expected) {
        assertEquals(Arrays.asList(expected), results.list);
        results.list.clear();
    }

    private ShadowActivity.IntentForResult sent() {
        return shadowOf(game).getNextStartedActivityForResult();
    }

    /**
     * Builds a map from alternating keys and values, so it needs an even number of strings. The
     * unchecked cast lets one helper fill maps of String or of Object values.
     */
    private static <V> HashMap<String, V> data(String... pairs) {
        HashMap<String, V> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], (V) pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void messengerSharesAndAnswers() {
        DHShare2messenger messenger = DHShare2messenger.getInstance();
        messenger.init(game, results);
        // Before the messenger package is installed, the share fails with a no-show entry and
        // starts nothing.
        messenger.shareLinks(game, data("contentURL", "https://example.com", "hashtag", "fun"), results);
        expect("0/0 operation ok", "6/1 no show  type com.facebook.share.model.ShareLinkContent");
        assertNull(sent());

        GameHost.install("com.facebook.orca");
        messenger.shareLinks(game, data("contentURL", "https://example.com", "hashtag", "fun"), results);
        ShadowActivity.IntentForResult link = sent();
        assertEquals("com.facebook.orca", link.intent.getPackage());
        // The hashtag is sent with a leading #.
        assertEquals("#fun", link.intent.getStringExtra("hashtag"));
        // Results are fed back under the first share's request code. The entries they add are
        // checked together at the end.
        messenger.onActivityResult(game, link.requestCode, Activity.RESULT_OK, new Intent().putExtra("postId", "p1"));

        messenger.sharePhoto(game, data("imageURI", "file:///sdcard/shot.png", "hashtag", "fun"), results);
        assertEquals(Uri.parse("file:///sdcard/shot.png"), sent().intent.getParcelableExtra("uri"));
        messenger.onActivityResult(game, link.requestCode, Activity.RESULT_CANCELED, null);
        // A Bitmap under "bitmap" is sent as the bitmap extra instead of a uri; with neither key,
        // the photo is reported invalid.
        HashMap<String, Object> bitmap = data("hashtag", "fun");
        bitmap.put("bitmap", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        messenger.sharePhoto(game, bitmap, results);
        assertEquals(2, ((Bitmap) sent().intent.getParcelableExtra("bitmap")).getWidth());
        messenger.sharePhoto(game, data("hashtag", "fun"), results);

        messenger.shareVideo(game, data("videoURI", "file:///sdcard/clip.mp4", "hashtag", "fun"), results);
        assertEquals(Uri.parse("file:///sdcard/clip.mp4"), sent().intent.getParcelableExtra("uri"));
        // An "error" extra turns even RESULT_OK into a FacebookException message.
        messenger.onActivityResult(game, link.requestCode, Activity.RESULT_OK, new Intent().putExtra("error", "too large"));
        expect("6/0 share success, postId:p1", "6/1 user canceled", "6/1 photo is invalid", "6/1 com.facebook.FacebookException: too large");
    }

    @Test
    public void umengSharesToPlatformsAndPanel() {
        DHShare2ushare umeng = DHShare2ushare.getInstance();
        umeng.init(game, results);
        // init alone reports the operation-ok entry.
        expect("0/0 operation ok");

        GameHost.install("com.tencent.mm");
        umeng.shareLinks(game, data("platform", "wechat", "contentURL", "https://example.com"), results);
        Intent wechat = sent().intent;
        assertEquals("com.tencent.mm", wechat.getPackage());
        assertEquals("https://example.com", wechat.getStringExtra(Intent.EXTRA_TEXT));
        // WXEntryActivity started with errCode 0 reports success for WEIXIN.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", 0)).setup();
        expect("6/0 WEIXIN");

        // The qq package is not installed, so the share fails with error 2008 and shows the
        // not-installed toast.
        umeng.sharePhoto(game, data("platform", "qq", "imageURI", "file:///sdcard/shot.png", "text", "hi"), results);
        expect("6/1 错误码：2008 错误信息：没有安装应用 com.tencent.mobileqq");
        assertEquals("没有安装该应用", ShadowToast.getTextOfLatestToast());

        // With no platform, a panel lists four platforms. Item 3 is SINA, whose package is
        // installed just before the click.
        umeng.shareLinks(game, data("contentURL", "https://example.com"), results);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("WEIXIN", "WEIXIN_CIRCLE", "QQ", "SINA"), Arrays.asList(shadowOf(panel).getItems()));
        GameHost.install("com.sina.weibo");
        shadowOf(panel).clickOnItem(3);
        ShadowActivity.IntentForResult sina = sent();
        assertEquals("com.sina.weibo", sina.intent.getPackage());
        // A cancelled result for the panel's share adds a failure entry for SINA.
        umeng.onActivityResult(game, sina.requestCode, Activity.RESULT_CANCELED, null);
        expect("6/1 SINA 分享取消了");

        // A video share reports nothing.
        umeng.shareVideo(game, data("videoURI", "file:///sdcard/clip.mp4"), results);
        expect();
    }

    @Test
    public void umengSystemShareForPlatformsNotEnabled() {
        DHShare2ushare umeng = DHShare2ushare.getInstance();
        umeng.init(game, results);
        GameHost.install("com.qzone");
        // qzone goes through DHSystemShare: an ACTION_SEND image intent aimed at the installed
        // package, carrying the uri as the stream and the text.
        umeng.sharePhoto(game, data("platform", "qzone", "imageURI", "file:///sdcard/shot.png", "text", "hi"), results);
        Intent qzone = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, qzone.getAction());
        assertEquals("com.qzone", qzone.getPackage());
        assertEquals("image/*", qzone.getType());
        assertEquals(Uri.parse("file:///sdcard/shot.png"), qzone.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("hi", qzone.getStringExtra(Intent.EXTRA_TEXT));
        // Without imageURI the photo is reported invalid. The expected list also holds init's
        // entry.
        umeng.sharePhoto(game, data("platform", "qzone"), results);
        expect("0/0 operation ok", "6/1 photo is invalid");

        // A platform with no known package falls back to the chooser.
        umeng.sharePhoto(game, data("platform", "line", "imageURI", "file:///sdcard/shot.png"), results);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(game).getNextStartedActivity().getAction());

        // wechat_favorite maps to a package that is not installed in this test, so nothing starts
        // and only the toast appears.
        umeng.sharePhoto(game, data("platform", "wechat_favorite", "imageURI", "file:///sdcard/shot.png"), results);
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("没有安装该应用", ShadowToast.getTextOfLatestToast());
    }
}
