/*
 * Runs an "all" file scan, shows the results in a selectable grid and restores the selected
 * entries through RestoreFilesTask. onCreate may restyle the screen for WA images when
 * MainActivity.pendingCount is 1. It then starts the remote ad-mode fetch, the views and scan,
 * both interstitials, a daily notification alarm and the banner. ScanFilesTask and
 * RestoreFilesTask both get ScanHandler, which updates the shared items list and selection flags
 * on the main thread. The parsed static adMode decides whether interstitials are shown after a
 * delay and on back.
 */
package com.brarorel.instantphotorecovery.Activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import recovery.photo.core.adapters.GridAdapter;
import app.model.FileEntry;
import recovery.photo.core.tasks.RestoreFilesTask;
import recovery.photo.core.tasks.ScanFilesTask;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.brarorel.instantphotorecovery.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ScannerActivity extends AppCompatActivity {

    /**
     * Built in setupViews on the main thread, so messages from either background task are handled
     * on the main looper.
     */
    public ScanHandler handler;
    /**
     * Shared with the GridAdapter by reference. It is refilled in place so the adapter never needs
     * a new list.
     */
    public ArrayList<FileEntry> items = new ArrayList<>();
    public GridView gridView;
    public GridAdapter adapter;
    public TextView itemCountText;
    public AdView bannerAd;
    public ImageView scanAnimView;
    // 1 enables interstitial ads; the value is read from the remote config
    public static int adMode = 2;
    public Toolbar toolbar;

    public InterstitialAd facebookInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public TextView waName;
    public ImageView waIcon;
    public LinearLayout mainLayout;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        waIcon=findViewById(R.id.waicon) ;
        waName=findViewById(R.id.waname);
        mainLayout=findViewById(R.id.mainl);
        // pendingCount works as a one-shot flag. It is reset to 0 inside this branch, so only the
        // first ScannerActivity created after it becomes 1 gets the WA colours, text and icon. The
        // scan below still runs with "all" either way.
        if(MainActivity.pendingCount==1)
        {
        mainLayout.setBackgroundResource(R.color.wacolor);
        waName.setVisibility(View.VISIBLE);
        waName.setText("Recover WA images");
        waIcon.setImageResource(R.drawable.w);
        MainActivity.pendingCount=0;
        }

        // onPostExecute of this task cannot run before onCreate returns, so both interstitial
        // fields are assigned before showInterstitialWithDelay can read them.
        startConfigFetch();
        setupViews();
        loadFacebookInterstitial();
        loadAdmobInterstitial();
        scheduleNotification();
        loadBanner();

    }

    /**
     * Returns at once. The restore runs in the background with the selected list, and any grid
     * update comes back through handler.
     */
    public void restoreFiles(ArrayList<FileEntry> files) {
        RestoreFilesTask restoreTask = new RestoreFilesTask(this, files, handler);
        restoreTask.execute();
    }


    @Override
    public void onBackPressed() {
        // The activity is asked to finish before the ad check, so an interstitial appears after
        // that request.
        super.onBackPressed();
        if(adMode== 1){
            if(facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            } else  if(admobInterstitial.isLoaded()){
                admobInterstitial.show();
            }}

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.restore_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_restore) {
            // Unlike the delete screen, the restore starts straight away with no confirmation
            // dialog.
            restoreFiles(adapter.getSelectedItems());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * message.what 1000 delivers the final list in obj, 2000 clears selections and redraws, and
     * 3000 carries a count shown as "N files found". Other codes are ignored.
     */
    public class ScanHandler extends android.os.Handler {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1000) {
                AlphaAnimation fadeOutAnimation;
                fadeOutAnimation = new AlphaAnimation(1f, 0f);
                // The fade here lasts 1500 ms. setFillAfter keeps the view transparent until
                // HideListener sets it GONE.
                fadeOutAnimation.setDuration(1500);
                fadeOutAnimation.setFillAfter(true);
                fadeOutAnimation.setAnimationListener(new HideListener());
                items.clear();
                // The cast needs obj to be an ArrayList of FileEntry. The clear makes a repeated
                // 1000 message replace the grid rather than append to it.
                items.addAll((ArrayList<FileEntry>) message.obj);
                adapter.notifyDataSetChanged();

                itemCountText.setVisibility(View.GONE);
                scanAnimView.clearAnimation();
                scanAnimView.startAnimation(fadeOutAnimation);
            } else if (message.what == 2000) {
                // deselect every item before refreshing the grid
                // When adapter.files is null, only the refresh below happens.
                if (adapter.files != null) {
                    for (int i = 0; i < adapter.files.size(); i++) {
                        if (adapter.files.get(i).selected) {
                            adapter.files.get(i).selected = false;
                        }
                    }
                }
                // Runs even when adapter.files is null, so the grid is redrawn in both cases.
                adapter.notifyDataSetChanged();
            } else if (message.what == 3000) {

                // For example, a count of 42 in obj produces "42 files found".
                itemCountText.setText(message.obj.toString() + " files found");
            }
        }

        /**
         * Only the end callback does anything. It hides the view for good once the fade finishes.
         */
        public class HideListener implements Animation.AnimationListener {

            @Override
            public void onAnimationEnd(Animation animation) {
                scanAnimView.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

        }


    }

    /**
     * Initializes MobileAds with the banner_id string and then requests a banner into the adView
     * layout view.
     */
    public void loadBanner() {
        bannerAd = findViewById(R.id.adView);
        String banner = getResources().getString(R.string.banner_id);
        MobileAds.initialize(this, banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    /**
     * Replaces admobInterstitial with a new instance on each call and starts its load. The
     * onAdClosed listener is empty, so nothing reloads on close.
     */
    public void loadAdmobInterstitial() {
        String interstitial = getResources().getString(R.string.interstitial_id);
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(interstitial);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Every callback is empty, so the only way to know the ad is ready is isAdLoaded.
     */
    public void loadFacebookInterstitial(){
        facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.fbad));
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Acts only when adMode is 1. After 2500 ms facebookInterstitial gets first chance, and
     * whichever ad is shown is immediately replaced by a fresh load. If neither is loaded, the
     * call ends with no effect.
     */
    public void showInterstitialWithDelay()
    {
        if(adMode == 1)
        {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                        loadFacebookInterstitial(); //Load next Ad
                    } else if(admobInterstitial.isLoaded()) {
                        admobInterstitial.show();
                        loadAdmobInterstitial(); //Load next Ad
                    }
                }
            }, 2500);
        }

    }

    public static String getRemoteText(ScannerActivity scannerActivity) {
        return scannerActivity.fetchRemoteText();
    }

    /**
     * A blocking read meant for ConfigTask's background thread. Lines are concatenated without
     * newlines, and an IOException returns the text gathered so far, possibly "".
     */
    public final String fetchRemoteText() {
        URL url = null;
        String result = "";
        try {
            url = new URL("http://adconfig.example/recovery/appy.txt");

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(url.openConnection().getInputStream()))) {
            String line;
            while ((line = in.readLine()) != null) {
                result = result + line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The declared URL parameters are unused, because the address is built inside fetchRemoteText.
     */
    public  class ConfigTask extends AsyncTask<URL, Integer, Object> {

        @Override
        protected Object doInBackground(URL... params) {
            return getRemoteText(ScannerActivity.this);

        }

        @Override
        protected void onPostExecute(Object result) {
            // An empty or non-numeric result keeps adMode unchanged. Since adMode is static, the
            // value persists for later instances.
            String text = (String) result;
            if (!TextUtils.isEmpty(text)) {
                try {
                    adMode = Integer.parseInt(text);
                    // Any parsed value other than 1 makes this call a no-op, since the method
                    // checks adMode first.
                    showInterstitialWithDelay();
                } catch (NumberFormatException ignored) {
                    // keep the current value when the response is not a number
                }
            }


        }

    }

    public void startConfigFetch() {
        // Each call creates and starts a separate task.
        new ConfigTask().execute();
    }

    public void setupViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        handler = new ScanHandler();
        gridView = findViewById(R.id.gvGallery);
        adapter = new GridAdapter(this, items);
        gridView.setAdapter(adapter);
        itemCountText = findViewById(R.id.tvItems);

        scanAnimView = findViewById(R.id.iv_start_scan_anim);
        Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.scan_animation);
        scanAnimView.startAnimation(startAnim);
        ScanFilesTask scanTask = new ScanFilesTask(this, handler);
        // "all" is the scan argument here, where the restored screen passes "restored". Results
        // reach the grid only through handler.
        scanTask.execute("all");

    }
    /**
     * Each call registers a daily RTC_WAKEUP alarm starting about 1 hour 3 minutes from now.
     */
    public void scheduleNotification()
    {
        // Request code 2 keeps this alarm apart from HomeScreeen's 0 and MainActivity's 1. With the
        // same code each time, a new call replaces the earlier alarm instead of adding another.
        int notifyId = 2;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH");
        SimpleDateFormat sdf2 = new SimpleDateFormat("mm");
        String hour = sdf1.format(cal.getTime());
        String min = sdf2.format(cal.getTime());
        // Calendar.getInstance is lenient, so out-of-range fields roll over. At 23:58 the hour
        // becomes 24 and the minute 61, which normalizes to 01:01 the next day. Seconds and
        // milliseconds keep their current values.
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour)+1);
        cal.set(Calendar.MINUTE, Integer.parseInt(min)+3 );
        // if notification time is already past, send notification the next day
        if (cal.getTime().compareTo(new Date()) < 0)
            cal.add(Calendar.DATE, 1);
            // The alarm broadcasts this explicit intent to NotificationReceiver, built from the
            // application context.
            Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // RTC_WAKEUP fires on wall-clock time even if the device is asleep. INTERVAL_DAY
                // then repeats it every 24 hours from the first trigger.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(),AlarmManager.INTERVAL_DAY,pendingIntent);
            }


    }

}
