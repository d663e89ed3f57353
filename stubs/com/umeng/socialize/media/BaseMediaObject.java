// Stand-in for Umeng share (com.umeng.socialize.media): what a shared medium adds to the share intent.
package com.umeng.socialize.media;

import android.content.Intent;

public abstract class BaseMediaObject {
    private String title;
    private String description;
    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void putInto(Intent intent) {
        intent.putExtra(Intent.EXTRA_SUBJECT, title).putExtra("description", description);
        if (thumb != null && thumb != this) {
            intent.putExtra("thumb", thumb.uri);
        }
    }
}
