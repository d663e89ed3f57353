// Stand-in for Zendesk SDK 1.x: a user with no name or email.
package com.zendesk.sdk.model.access;

public class AnonymousIdentity implements Identity {
    public static class Builder {
        public Identity build() {
            return new AnonymousIdentity();
        }
    }
}
