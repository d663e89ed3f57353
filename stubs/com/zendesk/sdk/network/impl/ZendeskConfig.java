// Stand-in for Zendesk SDK 1.x: keeps the help centre config that the screens run with.
package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.sdk.model.access.Identity;

public enum ZendeskConfig {
    INSTANCE;

    private String url;
    private String applicationId;
    private Identity identity;

    public void init(Context context, String url, String applicationId, String oauthClientId) {
        this.url = url;
        this.applicationId = applicationId;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    /** What a screen shows of the config it runs with. */
    public String describe() {
        return "help centre: " + url + "\napp id: " + applicationId + "\nidentity: "
                + (identity == null ? "none" : identity.getClass().getSimpleName());
    }
}
