// Stand-in for the push service SDK (shrunk name c.e.y1): plain. Init keeps the context and the
// opened-notification handler; nothing is sent or received.
package c.e;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;

public class y1 {
    /** The context that init keeps. */
    public static Context c_4;
    /** The handler that init keeps; the push service hands it each opened notification. */
    public static n d;

    public static h g(Context context) {
        return new h(context);
    }

    /** Whether the call must wait for the user's privacy consent: it never must. */
    public static boolean c(String methodName) {
        return false;
    }

    public static void a(m level, String message, Throwable error) {
        Log.e("OneSignal", message, error);
    }

    /** The subscription state: this device's id and whether notifications are enabled. */
    public static m1.a_2 c(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
        String id = preferences.getString("player_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("player_id", id).apply();
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        return new m1.a_2(id, manager.areNotificationsEnabled());
    }

    /** The permission state: whether notifications are enabled. */
    public static Boolean b(Context context) {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }

    /** The e-mail subscription: none. */
    public static String a(Context context) {
        return null;
    }

    /** The app id from the manifest's meta-data onesignal_app_id. */
    public static String n() {
        try {
            return c_4.getPackageManager().getApplicationInfo(c_4.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("onesignal_app_id");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public enum m {
        ERROR
    }

    /** Told when the user opens a notification. */
    public interface n {
        void a(f1 result);
    }

    public static class h {
        private final Context context;
        private n handler;

        h(Context context) {
            this.context = context;
        }

        public h a(n handler) {
            this.handler = handler;
            return this;
        }

        /** Whether to unsubscribe when notifications are disabled: nothing to unsubscribe. */
        public h a(boolean unsubscribe) {
            return this;
        }

        public void a() {
            c_4 = context;
            d = handler;
        }
    }
}
