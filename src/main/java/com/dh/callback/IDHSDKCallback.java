package com.dh.callback;

/**
 * The game's callback: every channel reports its results through it.
 */
public interface IDHSDKCallback {
    void onDHSDKResult(int requestCode, int resultCode, String resultData);
}
