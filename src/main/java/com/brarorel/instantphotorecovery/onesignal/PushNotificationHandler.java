package com.brarorel.instantphotorecovery.onesignal;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import c.e.e1;
import c.e.f1;
import c.e.y1;

import com.brarorel.instantphotorecovery.Activities.ScannerActivity;

import org.json.JSONObject;

public class PushNotificationHandler extends Application {
    public static String customKey;
    public static String launchUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        y1.h builder = y1.g(this);
        builder.a(new NotificationOpenedHandler());
        builder.a(true);
        builder.a();
    }

    public class NotificationOpenedHandler implements y1.n {
        public NotificationOpenedHandler() {
        }

        @Override
        public void a(f1 result) {
            e1.a_2 actionType = result.b.a;
            JSONObject data = result.a.a.e;
            // A push without data opens the scanner, whatever key an earlier push had.
            PushNotificationHandler.customKey = null;
            if (data != null) {
                PushNotificationHandler.customKey = data.optString("customkey", null);
                PushNotificationHandler.launchUrl = data.optString("url", null);
                if (PushNotificationHandler.customKey != null) {
                    Log.i("OneSignalExample", "customkey set with value: " + PushNotificationHandler.customKey);
                }
                Log.i("OneSignalExample", "customkey set with value: " + PushNotificationHandler.launchUrl);
            }
            if (actionType == e1.a_2.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.b.b);
            }
            Intent intent;
            if ("786".equals(PushNotificationHandler.customKey)) {
                intent = new Intent(PushNotificationHandler.this.getBaseContext(), Wbopen.class);
            } else if ("1".equals(PushNotificationHandler.customKey)) {
                intent = new Intent(PushNotificationHandler.this.getBaseContext(), Notify.class);
            } else {
                intent = new Intent(PushNotificationHandler.this.getBaseContext(), ScannerActivity.class);
            }

            intent.setFlags(268566528);
            PushNotificationHandler.this.startActivity(intent);
        }
    }
}
