// Stand-in for the push service's notification payload: plain, its additional data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public final JSONObject additionalData;

    OSNotificationPayload(JSONObject data) {
        additionalData = data;
    }
}
