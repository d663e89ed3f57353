// Stand-in for the Yomob TGSDK: ad show events.
package com.soulgame.sgsdk.tgsdklib.ad;

public interface ITGADListener {
    void onShowSuccess(String cpId);

    void onShowFailed(String cpId, String error);

    void onADComplete(String cpId);

    void onADClick(String cpId);

    void onADClose(String cpId);
}
