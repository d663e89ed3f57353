// Stand-in for the UPAds SDK (com.up.ads): reward video load results.
package com.up.ads.wrapper.video;

public interface UPRewardVideoLoadCallback {
    void onLoadFailed();

    void onLoadSuccessed();
}
