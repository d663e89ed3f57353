// Stand-in for the UPAds SDK (com.up.ads): interstitial events.
package com.up.ads.wrapper.interstitial;

public interface UPInterstitialAdListener {
    void onClicked();

    void onClosed();

    void onDisplayed();
}
