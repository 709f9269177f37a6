package app.image.restore.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brarorel.instantphotorecovery.Activities.MainActivity;

/**
 * Opens the app's page in the store app, or in the web store when no store app answers.
 */
public class RateClickListener implements View.OnClickListener {
    public static final String WEB_STORE = "https://play.google.com/store/";
    public final MainActivity activity;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String page = "details?id=" + activity.getPackageName();
        openStore(activity, "market://" + page, WEB_STORE + "apps/" + page);
    }

    /**
     * Views the store app's address, else the web store's when no store app answers.
     */
    public static void openStore(Activity activity, String storeAddress, String webAddress) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeAddress)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webAddress)));
        }
    }
}
