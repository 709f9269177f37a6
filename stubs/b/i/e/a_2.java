// Stand-in for the support library's permission request (shrunk name b.i.e.a_2).
package b.i.e;

import android.app.Activity;

public class a_2 {
    /** Asks for the permissions; the answer arrives in the activity's onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
