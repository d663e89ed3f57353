// Stand-in for the Facebook SDK (com.facebook.share.model).
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent extends ShareContent {
    public static class Builder extends ShareContent.Builder<ShareLinkContent, Builder> {
        public Builder() {
            super(new ShareLinkContent());
        }

        public Builder setContentUrl(Uri url) {
            content.extras.putParcelable("uri", url);
            return this;
        }
    }
}
