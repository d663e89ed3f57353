// Stand-in for the Play APK expansion downloader library: where expansion files are kept.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Helpers {
    public static String getExpansionAPKFileName(Context context, boolean mainFile, int versionCode) {
        return (mainFile ? "main." : "patch.") + versionCode + "." + context.getPackageName() + ".obb";
    }

    /** The file's path in external storage's Android/obb/&lt;package&gt;. */
    public static String generateSaveFileName(Context context, String fileName) {
        return Environment.getExternalStorageDirectory() + "/Android/obb/" + context.getPackageName() + File.separator + fileName;
    }
}
