/*
 * Click listener that hands each tap to the static MainActivity.openNextScreen, passing the
 * activity it was built with.
 */
package app.image.restore.ui;

import android.view.View;

import com.brarorel.instantphotorecovery.Activities.MainActivity;

/**
 * Opens the status section.
 */
public class NextScreenClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NextScreenClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is ignored; only the stored activity matters.
        MainActivity.openNextScreen(activity);
    }
}
