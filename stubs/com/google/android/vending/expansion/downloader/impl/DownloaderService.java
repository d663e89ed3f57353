// Stand-in for the Play APK expansion downloader library's service. Before any download it checks
// the licence with a licence server stand-in that always refuses; without a network it waits for
// the alarm receiver to start it again.
package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.google.android.vending.expansion.downloader.IDownloaderClient;

import java.util.ArrayList;
import java.util.List;

public abstract class DownloaderService extends Service {
    public static final List<IDownloaderClient> clients = new ArrayList<>();

    public abstract String getAlarmReceiverClassName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            report(IDownloaderClient.STATE_PAUSED_NETWORK_UNAVAILABLE);
            Intent alarm = new Intent().setClassName(this, getAlarmReceiverClassName());
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000,
                    PendingIntent.getBroadcast(this, 0, alarm, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            report(IDownloaderClient.STATE_FETCHING_URL);
            // The licence server stand-in: it refuses every check, so nothing is downloaded.
            report(IDownloaderClient.STATE_FAILED_UNLICENSED);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void report(int state) {
        for (IDownloaderClient client : new ArrayList<>(clients)) {
            client.onDownloadStateChanged(state);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
