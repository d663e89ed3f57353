package com.dh.framework.utils;

import android.content.Context;

public class DHResourceUtils {
    /** The id of the app's drawable with this name, 0 when there is none. */
    public static int getDrawable(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
