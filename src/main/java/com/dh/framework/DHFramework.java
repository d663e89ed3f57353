package com.dh.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dh.framework.exception.DHException;

/**
 * Holds the app's config: the application &lt;meta-data&gt; of the manifest, read on the first
 * getConf and kept, so later calls (even without a context) get the same values.
 */
public class DHFramework {
    private static final DHFramework instance = new DHFramework();
    private DHConfig config;

    public static DHFramework getInstance() {
        return instance;
    }

    public synchronized DHConfig getConf(Context context) {
        if (config == null) {
            config = new DHConfig();
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    config.DATA.putAll(info.metaData);
                }
            } catch (PackageManager.NameNotFoundException e) {
                new DHException(e).log();
            }
        }
        return config;
    }

    public static class DHConfig {
        public final Bundle DATA = new Bundle();
    }
}
