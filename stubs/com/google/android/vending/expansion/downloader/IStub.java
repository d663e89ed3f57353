// Stand-in for the Play APK expansion downloader library: a client's link to the download service.
package com.google.android.vending.expansion.downloader;

import android.content.Context;

public interface IStub {
    void connect(Context context);

    void disconnect(Context context);
}
