// Stand-in for the Facebook SDK (com.facebook.share.model): content kept as the extras that the
// dialog hands to the app.
package com.facebook.share.model;

import android.os.Bundle;

public abstract class ShareContent {
    final Bundle extras = new Bundle();

    public Bundle getExtras() {
        return extras;
    }

    public abstract static class Builder<C extends ShareContent, B extends Builder<C, B>> {
        final C content;

        Builder(C content) {
            this.content = content;
        }

        @SuppressWarnings("unchecked")
        public B setShareHashtag(ShareHashtag hashtag) {
            content.extras.putString("hashtag", hashtag == null ? null : hashtag.getHashtag());
            return (B) this;
        }

        public C build() {
            return content;
        }
    }
}
