/*
 * Thin wrappers over the platform permission calls. The check compares with PERMISSION_GRANTED,
 * and the request's answer arrives in the activity's onRequestPermissionsResult under the same
 * request code.
 */
package com.dh.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class DHPermissionUtils {
    public static boolean hasSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
