// Stand-in for the Facebook SDK (com.facebook.share.model).
package com.facebook.share.model;

public class ShareVideoContent extends ShareContent {
    public static class Builder extends ShareContent.Builder<ShareVideoContent, Builder> {
        public Builder() {
            super(new ShareVideoContent());
        }

        /**
         * A null video throws here, unlike the SDK, which accepts it.
         */
        public Builder setVideo(ShareVideo video) {
            content.extras.putParcelable("uri", video.localUrl);
            return this;
        }
    }
}
