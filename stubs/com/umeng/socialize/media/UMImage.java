// Stand-in for Umeng share (com.umeng.socialize.media): an image by file, URL or bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class UMImage extends BaseMediaObject {
    final Uri uri;
    private final Bitmap bitmap;

    public UMImage(Context context, File file) {
        uri = Uri.fromFile(file);
        bitmap = null;
    }

    public UMImage(Context context, String url) {
        uri = Uri.parse(url);
        bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        uri = null;
        this.bitmap = bitmap;
    }

    @Override
    public void putInto(Intent intent) {
        super.putInto(intent);
        intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, uri).putExtra("bitmap", bitmap);
    }
}
