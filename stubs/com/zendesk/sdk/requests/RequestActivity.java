// Stand-in for Zendesk SDK 1.x: the request (ticket) form, showing the config it runs with.
package com.zendesk.sdk.requests;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zendesk.sdk.network.impl.ZendeskConfig;

public class RequestActivity extends Activity {
    public static void startActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, RequestActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // This stub only shows the config as text, with no form to fill in or send, unlike
        // Zendesk's request screen.
        text.setText("Contact us\n" + ZendeskConfig.INSTANCE.describe());
        setContentView(text);
    }
}
