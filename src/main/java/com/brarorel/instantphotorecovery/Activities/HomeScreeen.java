/*
 * Serves as the launch screen: on creation it starts a background fetch of a remote integer into
 * the static remoteFlag, begins loading a Facebook Audience Network interstitial, an AdMob banner
 * and an AdMob interstitial, and sets a daily repeating alarm that fires NotificationReceiver. The
 * go click handler reads remoteFlag to decide whether to open MainActivity at once or after a
 * brief loading dialog. openMainScreen closes this screen, starts MainActivity and then shows
 * whichever interstitial has finished loading, preferring the Facebook one.
 */
package com.brarorel.instantphotorecovery.Activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.image.restore.ui.LoadingDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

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
import java.util.Calendar;
import java.util.Date;

public class HomeScreeen extends AppCompatActivity {
    /**
     * Shared across instances and written on the main thread by
     * FetchRemoteValueTask.onPostExecute. A value of 1 makes go skip the loading dialog; every
     * other value, including the starting 2, takes the delayed path. If the fetch fails or returns
     * no number, the value stays as it was.
     */
    public static int remoteFlag =2;
    public InterstitialAd interstitialAd;
    /*Banner*/
    public AdView bannerAd;
    public com.google.android.gms.ads.InterstitialAd googleInterstitial;
    public LoadingDialog progressDialog;

    /**
     * Both interstitial fields must already be assigned, which onCreate does, or the isAdLoaded
     * and isLoaded checks throw. The ad is shown after MainActivity is started, so it appears over
     * the new screen; if neither ad has loaded, the user simply lands on MainActivity.
     */
    public  void openMainScreen(){
        finish();
        Intent i=new Intent(HomeScreeen.this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            if (googleInterstitial.isLoaded()) {
                googleInterstitial.show();
            }
        }

    }
    public void loadGoogleInterstitial(){
        // A new ad object is created on each call, replacing the previous one. The empty
        // onAdClosed means nothing is reloaded after a close, so each load gives at most one
        // showing.
        googleInterstitial=new com.google.android.gms.ads.InterstitialAd(HomeScreeen.this);
        googleInterstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));
        AdRequest request = new AdRequest.Builder().build();

        googleInterstitial.loadAd(request);
        googleInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadBannerAd, whose findViewById for R.id.adView would
        // otherwise return null.
        setContentView(R.layout.layouthome);

        progressDialog=new LoadingDialog(HomeScreeen.this);



        // The fetch runs asynchronously, so remoteFlag may still hold its old value if go is
        // tapped before the response arrives.
        fetchRemoteValue();
        loadFacebookInterstitial();
        loadBannerAd();
        loadGoogleInterstitial();
        scheduleNotification();
    }
    /**
     * The URL varargs are ignored; the address comes from downloadRemoteText. doInBackground runs
     * off the main thread and onPostExecute runs back on it.
     */
    public class FetchRemoteValueTask extends AsyncTask<URL, Integer, String> {


        @Override
        protected String doInBackground(URL... urls) {
            return downloadRemoteText();
        }

        @Override
        protected void onPostExecute(String result) {
            // Example: a body of "1" sets remoteFlag to 1, while " 1" or "abc" throws
            // NumberFormatException and leaves it unchanged. An empty string from a failed
            // download skips parsing altogether.
            if(!TextUtils.isEmpty(result)){
                try {
                    remoteFlag=Integer.parseInt(result);
                } catch (NumberFormatException ignored) {
                    // keep the current value when the response is not a number
                }
                }


        }
    }

    /**
     * Reads the whole response and joins its lines with no separator, so a body of 1 followed by a
     * newline comes back as "1". Any IOException is printed, and whatever was read so far,
     * possibly an empty string, is returned.
     */
    public final String downloadRemoteText() {
        URL url = null;
        try {
            url = new URL("http://app-config.example/recovery/appy.txt");

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        StringBuilder sb=new StringBuilder();
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(url.openConnection().getInputStream()))) {

            String inputLine;


            while((inputLine = in.readLine()) != null) {
                sb.append(inputLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    public void go(View v){
        if(remoteFlag==1) {
            openMainScreen();
        }else{
            // The loading dialog stays up for 100 ms before moving on. The Handler binds to the
            // main looper here, so run executes on the UI thread.
            progressDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dialog.dismiss();
                    openMainScreen();

                }
            }, 100);


        }
    }

    /**
     * Only the load is started here; the listener callbacks do nothing, so readiness is checked
     * later through isAdLoaded in openMainScreen.
     */
    public void loadFacebookInterstitial(){
        // [START] Facebook Interstitial Ads
        interstitialAd = new InterstitialAd(HomeScreeen.this, getResources().getString(R.string.fbad));
        // Create ad listener
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // load a non-rewarded interstitial ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        // [END] Facebook Interstitial Ads
    }
    public void loadBannerAd(){

        bannerAd = findViewById(R.id.adView);
        String bannerId= getResources().getString(R.string.banner_id);
        // Initializes the Mobile Ads SDK with the banner_id string before the banner request is
        // made.
        MobileAds.initialize(this, bannerId);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bannerAd.loadAd(adRequest);


    }
    public void fetchRemoteValue(){
        FetchRemoteValueTask task=new FetchRemoteValueTask();
        task.execute(new URL[]{});

    }
    /**
     * The trigger time is built by adding to the current hour and minute, and Calendar's default
     * lenient mode rolls any overflow forward. Example: at 10:20 the alarm lands at 14:35; at
     * 22:50 the hour becomes 26 and the minute 65, giving 03:05 the next day. Seconds are kept
     * from now.
     */
    public void scheduleNotification() {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdfH = new SimpleDateFormat("HH");
        SimpleDateFormat sdfM = new SimpleDateFormat("mm");
        String hourString = sdfH.format(calendar.getTime());
        String minuteString = sdfM.format(calendar.getTime());

        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourString)+4);
        calendar.set(Calendar.MINUTE, Integer.parseInt(minuteString)+15);
        if (calendar.getTime().compareTo(new Date()) < 0)
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);
        // Request code 0 keeps this alarm separate from MainActivity's code 1 alarm. Calling again
        // with the same code and FLAG_UPDATE_CURRENT yields a matching PendingIntent, so
        // setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            // RTC_WAKEUP fires on wall-clock time even while the device sleeps, then repeats every
            // INTERVAL_DAY.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }
}
