// Stand-in for the support library's fragment manager: it knows the activity that its fragments
// attach to.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }
}
