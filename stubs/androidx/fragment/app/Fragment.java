// Stand-in for the support library's Fragment under the shrunk member names the code calls.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** The arguments. */
    public Bundle g;
    /** Set when a lifecycle call reached this base class. */
    public boolean F;

    private Activity host;

    /** Attached to the activity. */
    public void a(Context context) {
        F = true;
    }

    /** Created. */
    public void b(Bundle savedInstanceState) {
        F = true;
    }

    /** Makes this fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Resumed. */
    public void K() {
        F = true;
    }

    public Activity o() {
        return host;
    }

    public Context s() {
        return host;
    }

    public Resources z() {
        return host.getResources();
    }

    public void a(Intent intent) {
        host.startActivity(intent);
    }

    /** Attaches, creates and resumes this fragment, and puts its view in the container. */
    public void show(Activity activity, ViewGroup container) {
        host = activity;
        a((Context) activity);
        b((Bundle) null);
        View view = a(LayoutInflater.from(activity), container, null);
        if (view != null) {
            container.addView(view);
        }
        K();
    }
}
