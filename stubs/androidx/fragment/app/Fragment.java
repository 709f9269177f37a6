// Stand-in for the support library's Fragment.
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
    private Bundle arguments;
    private Activity host;

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Makes this fragment's view. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    /**
     * Nothing in this stub sets the arguments, so this is always null; the library returns the
     * bundle given to setArguments.
     */
    public Bundle getArguments() {
        return arguments;
    }

    public Activity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Resources getResources() {
        return host.getResources();
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    /** Attaches, creates and resumes this fragment, and puts its view in the container. */
    public void show(Activity activity, ViewGroup container) {
        host = activity;
        onAttach(activity);
        onCreate(null);
        View view = onCreateView(LayoutInflater.from(activity), container, null);
        if (view != null) {
            container.addView(view);
        }
        onResume();
    }
}
