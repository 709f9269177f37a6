// Stand-in for the support library's fragment manager (shrunk name b.m.a.j): it knows the
// activity that its fragments attach to.
package b.m.a;

import android.app.Activity;

public class j {
    public final Activity a;

    public j(Activity activity) {
        a = activity;
    }
}
