// Stand-in for the push service's REST client: plain, it logs the request it would send.
package com.onesignal;

import android.util.Log;

import org.json.JSONObject;

public class OneSignalRestClient {
    public static void post(String path, JSONObject body, ResponseHandler handler) {
        Log.i("OneSignal", "POST " + path + " " + body);
    }

    public static class ResponseHandler {
    }
}
