// Stand-in for the Facebook SDK (com.facebook.share.model).
package com.facebook.share.model;

public class SharePhotoContent extends ShareContent {
    public static class Builder extends ShareContent.Builder<SharePhotoContent, Builder> {
        public Builder() {
            super(new SharePhotoContent());
        }

        public Builder addPhoto(SharePhoto photo) {
            // Each added photo overwrites the last in this stub, while the Facebook SDK keeps
            // every photo in a list.
            content.extras.putAll(photo.extras);
            return this;
        }
    }
}
