/*
 * Shows a short toast with the given text from the given context.
 */
package com.dh.framework.utils;

import android.content.Context;
import android.widget.Toast;

public class DHUIHelper {
    public static void ShowToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
