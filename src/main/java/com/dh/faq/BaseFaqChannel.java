/*
 * Base of each FAQ channel: init once with the game's callback, then open FAQ screens, optionally
 * with an options map and tags, or a chat screen.
 */
package com.dh.faq;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;

import java.util.HashMap;

/** Base of the FAQ channels. */
public abstract class BaseFaqChannel {
    public abstract void init(Activity activity, IDHSDKCallback callback);

    public abstract void showFaqs(Activity activity);

    public abstract void showFaqs(Activity activity, HashMap<String, Object> map);

    public abstract void showFaqs(Activity activity, HashMap<String, Object> map, String[] tags);

    public abstract void showChat(Activity activity);
}
