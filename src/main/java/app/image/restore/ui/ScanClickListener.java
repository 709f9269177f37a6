package app.image.restore.ui;

import android.view.View;

import com.brarorel.instantphotorecovery.Activities.MainActivity;

/**
 * Opens the scanner once storage may be read, else asks for the permissions.
 */
public class ScanClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ScanClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.hasPermissions(activity, activity.permissions)) {
            open();
        } else {
            activity.requestPermissionsIfNeeded();
        }
    }

    public void open() {
        activity.openScanner();
    }
}
