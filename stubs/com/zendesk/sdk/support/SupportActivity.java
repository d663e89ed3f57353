// Stand-in for Zendesk SDK 1.x: the help centre screen, showing the config it runs with.
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zendesk.sdk.network.impl.ZendeskConfig;

public class SupportActivity extends Activity {
    public static class Builder {
        public void show(Context context) {
            context.startActivity(new Intent(context, SupportActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Help centre\n" + ZendeskConfig.INSTANCE.describe());
        setContentView(text);
    }
}
