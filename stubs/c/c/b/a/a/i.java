// Stand-in for the ad SDK's interstitial ad (shrunk name c.c.b.a.a.i): plain, no ad ever loads.
package c.c.b.a.a;

import android.content.Context;

public class i {
    /** The ad itself: a(request) loads it, c() shows it. */
    public final b a = new b();

    public i(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(c_2 listener) {
    }

    /** Whether an ad has loaded: never. */
    public boolean a() {
        return false;
    }

    public static class b {
        public void a(Object request) {
        }

        public void c() {
        }
    }
}
