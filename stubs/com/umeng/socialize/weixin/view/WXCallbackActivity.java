// Stand-in for Umeng share's WeChat callback: WeChat starts it (as the app's WXEntryActivity) with
// its answer in the "errCode" extra; it hands that to the pending share and finishes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this).onWXResponse(getIntent().getIntExtra("errCode", -2));
        finish();
    }
}
