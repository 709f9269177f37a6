// Stand-in for the push service's opened-notification result: plain, the notification with its
// payload's additional data, and the action.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenResult {
    public final OSNotification notification;
    public final OSNotificationAction action;

    public OSNotificationOpenResult(JSONObject data, OSNotificationAction action) {
        notification = new OSNotification(data);
        this.action = action;
    }
}
