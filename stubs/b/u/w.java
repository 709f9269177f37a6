// Stand-in for the ad SDK's start-up call (shrunk name b.u.w): plain, nothing to start.
package b.u;

import android.content.Context;

public class w {
    public static void b(Context context, String appId) {
    }
}
