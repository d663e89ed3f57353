// Stand-in for the Facebook SDK (com.facebook.share.model): one photo, by URL or bitmap.
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class SharePhoto {
    final Bundle extras = new Bundle();

    public static class Builder {
        private final SharePhoto built = new SharePhoto();

        public Builder setImageUrl(Uri url) {
            built.extras.putParcelable("uri", url);
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            built.extras.putParcelable("bitmap", bitmap);
            return this;
        }

        /**
         * The same object comes back on every call, unlike the SDK, which builds a new one.
         */
        public SharePhoto build() {
            return built;
        }
    }
}
