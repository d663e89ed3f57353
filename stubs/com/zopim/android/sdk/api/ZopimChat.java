// Stand-in for Zopim chat: keeps the chat account key.
package com.zopim.android.sdk.api;

public class ZopimChat {
    private static String accountKey;

    public static void init(String key) {
        accountKey = key;
    }

    public static String getAccountKey() {
        return accountKey;
    }
}
