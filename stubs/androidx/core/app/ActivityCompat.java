// Stand-in for the support library's permission request.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    /** Asks for the permissions; the answer arrives in the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
