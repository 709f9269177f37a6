/*
 * Starts the OneSignal push SDK for the whole application and routes each opened notification to a
 * screen. When a notification is opened, the "customkey" and "url" values of its extra data are
 * copied into public static fields, which Notify and Wbopen later read as their input. The key
 * then picks the activity to start. Because those fields are static and shared, the launched
 * screen sees the values of the most recently opened notification.
 */
package com.brarorel.instantphotorecovery.onesignal;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.brarorel.instantphotorecovery.Activities.ScannerActivity;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class PushNotificationHandler extends Application {
    public static String customKey;
    public static String launchUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.setNotificationOpenedHandler(new NotificationOpenedHandler());
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }

    public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        public NotificationOpenedHandler() {
        }

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;
            // A push without data opens the scanner, whatever key an earlier push had.
            PushNotificationHandler.customKey = null;
            if (data != null) {
                PushNotificationHandler.customKey = data.optString("customkey", null);
                // optString with a null fallback leaves launchUrl null when the key is absent,
                // which Notify checks for; a push with no data at all keeps the previous url.
                PushNotificationHandler.launchUrl = data.optString("url", null);
                if (PushNotificationHandler.customKey != null) {
                    Log.i("OneSignalExample", "customkey set with value: " + PushNotificationHandler.customKey);
                }
                Log.i("OneSignalExample", "customkey set with value: " + PushNotificationHandler.launchUrl);
            }
            if (actionType == OSNotificationAction.ActionType.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
            }
            Intent intent;
            // Key "786" shows the url inside the app's own web view, "1" hands it to another app
            // through Notify, and any other key, or none, opens ScannerActivity.
            if ("786".equals(PushNotificationHandler.customKey)) {
                intent = new Intent(PushNotificationHandler.this.getBaseContext(), Wbopen.class);
            } else if ("1".equals(PushNotificationHandler.customKey)) {
                intent = new Intent(PushNotificationHandler.this.getBaseContext(), Notify.class);
            } else {
                intent = new Intent(PushNotificationHandler.this.getBaseContext(), ScannerActivity.class);
            }

            // NEW_TASK is needed because the start comes from the Application context, not from an
            // activity; REORDER_TO_FRONT brings an existing instance forward instead of stacking a
            // new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            PushNotificationHandler.this.startActivity(intent);
        }
    }
}
