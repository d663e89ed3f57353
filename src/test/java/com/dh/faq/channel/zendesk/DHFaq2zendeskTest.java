/*
 * Checks that each FAQ entry point of the singleton starts the expected screen, and that the
 * screen, built from that intent, shows values from the test config. opened() consumes the next
 * started intent, so each call must follow exactly one show call.
 */
package com.dh.faq.channel.zendesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdenex.bbqqoversea.GameHost;
import com.zendesk.sdk.requests.RequestActivity;
import com.zendesk.sdk.support.SupportActivity;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DHFaq2zendeskTest {
    private final Activity game = GameHost.launchGame();

    /** Opens the screen that the game's last call started and gives the text that it shows. */
    private String opened(Class<? extends Activity> screen) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The screens here have a TextView as the first child of the content view, and its text
        // carries the config values checked below.
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void faqScreensRunWithTheConfig() {
        DHFaq2zendesk faq = DHFaq2zendesk.getInstance();
        faq.init(game, new GameHost.Results());
        faq.showFaqs(game);
        String support = opened(SupportActivity.class);
        assertTrue(support.contains("https://sample.zendesk.com") && support.contains("sample0zendesk0app0id"));

        // A "type" of "faq" keeps the support screen, while "request" switches to the request
        // screen.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "faq");
        faq.showFaqs(game, map);
        opened(SupportActivity.class);
        map.put("type", "request");
        faq.showFaqs(game, map);
        assertTrue(opened(RequestActivity.class).contains("https://sample.zendesk.com"));

        // Chat opens its own screen, which shows the chat account from the config.
        faq.showChat(game);
        assertTrue(opened(ZopimChatActivity.class).contains("sampleZopimAccount"));
    }
}
