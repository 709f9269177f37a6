// Stand-in for the push service's REST client (shrunk name c.e.s): plain, it logs the request it
// would send.
package c.e;

import android.util.Log;

import org.json.JSONObject;

public class s {
    public static void a(String path, JSONObject body, z1 handler) {
        Log.i("OneSignal", "POST " + path + " " + body);
    }
}
