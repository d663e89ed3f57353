package com.dh.platform.channel.google;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * Downloads the OBB expansion file; GoogleObbAlarmReceiver starts it again when it has to wait.
 */
public class GoogleObbDownloaderService extends DownloaderService {
    @Override
    public String getAlarmReceiverClassName() {
        return GoogleObbAlarmReceiver.class.getName();
    }
}
