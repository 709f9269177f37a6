package app.image.restore.ui;

import android.view.View;

import com.brarorel.instantphotorecovery.Activities.MainActivity;

/**
 * Opens the store's search for more apps by this app's publisher.
 */
public class MoreClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String query = "search?q=pub:brarorel";
        RateClickListener.openStore(activity, "market://" + query, RateClickListener.WEB_STORE + query);
    }
}
