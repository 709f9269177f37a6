package app.image.restore.ui;

import com.brarorel.instantphotorecovery.Activities.MainActivity;

/**
 * Opens the restored photos once storage may be read, else asks for the permissions.
 */
public class RestoredClickListener extends ScanClickListener {

    public RestoredClickListener(MainActivity activity) {
        super(activity);
    }

    @Override
    public void open() {
        activity.openRestoredScanner();
    }
}
