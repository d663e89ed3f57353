// Stand-in for the Yomob TGSDK: preload events.
package com.soulgame.sgsdk.tgsdklib.ad;

public interface ITGPreloadListener {
    void onPreloadSuccess(String scene);

    void onPreloadFailed(String scene, String error);

    void onCPADLoaded(String cpId);

    void onVideoADLoaded(String videoId);
}
