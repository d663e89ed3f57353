/*
 * Connects the framework's FAQ channel to Zendesk support and Zopim chat, as one shared instance.
 * init reads the Zendesk URL, app id, OAuth client id and Zopim account from the framework config,
 * sets up Zendesk with an anonymous identity and starts Zopim chat. The show methods then open SDK
 * screens that rely on that setup. Each of them replaces the stored activity with the one passed
 * in.
 */
package com.dh.faq.channel.zendesk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dh.callback.IDHSDKCallback;
import com.dh.faq.BaseFaqChannel;
import com.dh.framework.DHFramework;
import com.dh.logsdk.log.Log;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.requests.RequestActivity;
import com.zendesk.sdk.support.SupportActivity;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.util.HashMap;

public class DHFaq2zendesk extends BaseFaqChannel {
    private static DHFaq2zendesk instance = new DHFaq2zendesk();
    private IDHSDKCallback mDhsdkCallback;
    private Activity mActivity;

    private DHFaq2zendesk() {
    }

    public static DHFaq2zendesk getInstance() {
        return instance;
    }

    @Override
    public void init(Activity paramActivity, IDHSDKCallback paramIDHSDKCallback) {
        mActivity = paramActivity;
        mDhsdkCallback = paramIDHSDKCallback;
        // Bundle.getString gives null for any of these keys missing from the config.
        Bundle bundle = DHFramework.getInstance().getConf(paramActivity).DATA;
        final String url = bundle.getString("zd_url");
        final String appId = bundle.getString("zd_appid");
        String oauthClientId = bundle.getString("zd_oauth");
        String accountKey = bundle.getString("zopim_account_id");

        // The application context is passed so the SDK setup does not hold on to the calling
        // activity.
        ZendeskConfig.INSTANCE.init(mActivity.getApplicationContext(), url, appId, oauthClientId);
        // The anonymous identity carries no user details, so requests are not tied to a known
        // user.
        Identity identity = new AnonymousIdentity.Builder().build();
        ZendeskConfig.INSTANCE.setIdentity(identity);
        ZopimChat.init(accountKey);
    }

    @Override
    public void showFaqs(Activity paramActivity) {
        // Both shorter overloads pass nulls to the three-argument version, which holds the only
        // logic.
        showFaqs(paramActivity, null, null);
    }

    @Override
    public void showFaqs(Activity paramActivity, HashMap<String, Object> paramMap) {
        showFaqs(paramActivity, paramMap, null);
    }

    @Override
    public void showFaqs(Activity paramActivity, HashMap<String, Object> paramMap, String[] paramString) {
        Log.d("do showFaqs");
        mActivity = paramActivity;
        if (paramMap != null) {
            String type = (String) paramMap.get("type");
            Log.d("type:"+type);
            // Only the exact value "request" opens the ticket form; any other type, a missing type
            // or a null map opens the support home screen.
            if ("request".equals(type)) {//是否直接提交ticket
                RequestActivity.startActivity(mActivity, null);
            } else {
                SupportActivity.Builder builder = new SupportActivity.Builder();
                builder.show(mActivity);
            }
        } else {
            SupportActivity.Builder builder = new SupportActivity.Builder();
            builder.show(mActivity);
        }
    }

    @Override
    public void showChat(Activity paramActivity) {
        Log.d("do showChat");
        mActivity = paramActivity;
        // The intent is built from the application context but started from the activity, so chat
        // opens on top of the caller's task.
        Intent intent = new Intent(paramActivity.getApplicationContext(), ZopimChatActivity.class);
        mActivity.startActivity(intent);
    }
}
