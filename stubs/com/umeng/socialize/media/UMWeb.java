// Stand-in for Umeng share (com.umeng.socialize.media): a web page link.
package com.umeng.socialize.media;

import android.content.Intent;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    @Override
    public void putInto(Intent intent) {
        super.putInto(intent);
        intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
    }
}
