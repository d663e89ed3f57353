// Stand-in for Zendesk SDK 1.x: who the user is to the help centre.
package com.zendesk.sdk.model.access;

public interface Identity {
}
