// Stand-in for Umeng share (com.umeng.socialize): keeps the share settings and hands an app's
// answer to the pending share.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    public static final int REQUEST_CODE = 10103;
    private static final UMShareAPI instance = new UMShareAPI();
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMShareConfig config;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    void await(SHARE_MEDIA platform, UMShareListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    /** RESULT_OK is a share, anything else a cancel. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            answer(resultCode == Activity.RESULT_OK);
        }
    }

    /** WeChat's answer, as its callback activity gets it: errCode 0 is a share, anything else a cancel. */
    public void onWXResponse(int errCode) {
        answer(errCode == 0);
    }

    private void answer(boolean shared) {
        UMShareListener pending = listener;
        listener = null;
        if (pending == null) {
            return;
        }
        if (shared) {
            pending.onResult(platform);
        } else {
            pending.onCancel(platform);
        }
    }
}
