// Stand-in for the push service's permission and subscription state: plain.
package com.onesignal;

public class OSPermissionSubscriptionState {
    public OSSubscriptionState subscriptionStatus;
    public Boolean permissionStatus;
    public String emailSubscriptionStatus;
}
