/*
 * Opens the url carried by the most recently opened push notification in whatever app handles it,
 * then closes itself. It reads the url from the static field that PushNotificationHandler fills
 * before starting this activity. A url must therefore be set before this runs. A toast tells the
 * user when no url was set or no app can handle it.
 */
package com.brarorel.instantphotorecovery.onesignal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.brarorel.instantphotorecovery.R;

public class Notify extends Activity {
    public Notify() {
    }

    public void openMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String launchUrl = PushNotificationHandler.launchUrl;
        // A push without a url leaves nothing to open.
        if (launchUrl == null) {
            Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        intent.setData(Uri.parse(launchUrl));
        boolean launched = false;
        try {
            startActivity(intent);
            launched = true;
        } catch (ActivityNotFoundException e) {}
        if (!launched) {
            intent.setData(Uri.parse(launchUrl));
            boolean openedInBrowser = false;
            try {
                startActivity(intent);
                openedInBrowser = true;
            } catch (ActivityNotFoundException e) {}
            if (!openedInBrowser) {
                Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
        // Finishing here as well as on the early return means this screen never stays open after
        // the launch attempt, whatever its outcome.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wbopen);
        openMarket();
    }
}
