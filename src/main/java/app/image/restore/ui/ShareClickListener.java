/*
 * Click listener that shares a plain-text send intent through a chooser titled "Share via". The
 * subject is the app's name and the text is the web store details link for this package.
 */
package app.image.restore.ui;

import android.content.Intent;
import android.view.View;

import com.brarorel.instantphotorecovery.Activities.MainActivity;
import com.brarorel.instantphotorecovery.R;

/**
 * Shares the app's store link through a chooser.
 */
public class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, RateClickListener.WEB_STORE + "apps/details?id=" + activity.getPackageName());
        // Because of the chooser, MainMenuTest sees ACTION_CHOOSER first and finds the send intent
        // in EXTRA_INTENT.
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
