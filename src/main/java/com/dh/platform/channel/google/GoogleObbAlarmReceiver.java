/*
 * A broadcast receiver that asks the expansion-file downloader library to start
 * GoogleObbDownloaderService if a download is still needed. A NameNotFoundException from that
 * check is printed and then ignored.
 */
package com.dh.platform.channel.google;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class GoogleObbAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 如有需要，启动Obb下载服务
        try {
            DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, GoogleObbDownloaderService.class);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
