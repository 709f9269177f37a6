// Stand-in for the push service SDK: plain. Init keeps the context and the opened-notification
// handler; nothing is sent or received.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;

public class OneSignal {
    /** The context that init keeps. */
    public static Context appContext;
    /** The handler that init keeps; the push service hands it each opened notification. */
    public static NotificationOpenedHandler notificationOpenedHandler;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /** Whether the call must wait for the user's privacy consent: it never must. */
    public static boolean shouldLogUserPrivacyConsentErrorMessageForMethodName(String methodName) {
        return false;
    }

    public static void Log(LOG_LEVEL level, String message, Throwable error) {
        Log.e("OneSignal", message, error);
    }

    /** This device's id and whether notifications are enabled. */
    public static OSSubscriptionState getCurrentSubscriptionState(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
        String id = preferences.getString("player_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("player_id", id).apply();
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        return new OSSubscriptionState(id, manager.areNotificationsEnabled());
    }

    /** Whether notifications are enabled. */
    public static Boolean getCurrentPermissionState(Context context) {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }

    /** The e-mail subscription: none. */
    public static String getCurrentEmailSubscriptionState(Context context) {
        return null;
    }

    /** The app id from the manifest's meta-data onesignal_app_id. */
    public static String getSavedAppId() {
        try {
            return appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("onesignal_app_id");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public enum LOG_LEVEL {
        ERROR
    }

    /** Told when the user opens a notification. */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        private final Context context;
        private NotificationOpenedHandler handler;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /** Whether to unsubscribe when notifications are disabled: nothing to unsubscribe. */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            appContext = context;
            notificationOpenedHandler = handler;
        }
    }
}
