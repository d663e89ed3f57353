// Stand-in for the Yomob TGSDK: award events.
package com.soulgame.sgsdk.tgsdklib.ad;

public interface ITGRewardVideoADListener {
    void onADAwardSuccess(String cpId);

    void onADAwardFailed(String cpId, String error);
}
