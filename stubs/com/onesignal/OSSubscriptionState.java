// Stand-in for the push service's subscription state: plain.
package com.onesignal;

public class OSSubscriptionState {
    private final String userId;
    private final boolean subscribed;

    public OSSubscriptionState(String userId, boolean subscribed) {
        this.userId = userId;
        this.subscribed = subscribed;
    }

    /** Whether notifications are enabled. */
    public boolean getSubscribed() {
        return subscribed;
    }

    /** This device's id. */
    public String getUserId() {
        return userId;
    }
}
