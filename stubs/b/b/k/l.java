// Stand-in for the support library's activity base (shrunk name b.b.k.l), built on android.app.Activity.
package b.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import b.m.a.j;

public class l extends Activity {
    private j fragmentManager;

    /** Makes the toolbar this screen's action bar, so the options menu shows in it. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The fragment manager of this screen. */
    public j c() {
        if (fragmentManager == null) {
            fragmentManager = new j(this);
        }
        return fragmentManager;
    }
}
