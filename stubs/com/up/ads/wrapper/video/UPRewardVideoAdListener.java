// Stand-in for the UPAds SDK (com.up.ads): reward video events.
package com.up.ads.wrapper.video;

public interface UPRewardVideoAdListener {
    void onVideoAdClicked();

    void onVideoAdClosed();

    void onVideoAdDisplayed();

    void onVideoAdDontReward(String reason);

    void onVideoAdReward();
}
