// Stand-in for the UPAds SDK's debug screen: a plain screen naming the ad type and the debug flag.
package com.up.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class UPDebugActivity extends Activity {
    static void start(Activity activity, String type) {
        activity.startActivity(new Intent(activity, UPDebugActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("UPAds debug: " + getIntent().getStringExtra("type") + " ad, debuggable=" + UPAdsSdk.debuggable);
        setContentView(text);
    }
}
