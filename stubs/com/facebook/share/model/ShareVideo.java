// Stand-in for the Facebook SDK (com.facebook.share.model): a local video file.
package com.facebook.share.model;

import android.net.Uri;

public class ShareVideo {
    Uri localUrl;

    public static class Builder {
        private final ShareVideo built = new ShareVideo();

        public Builder setLocalUrl(Uri url) {
            built.localUrl = url;
            return this;
        }

        public ShareVideo build() {
            return built;
        }
    }
}
