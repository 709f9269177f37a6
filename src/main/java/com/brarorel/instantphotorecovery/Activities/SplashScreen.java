/*
 * Shows a full-screen animated splash while it fetches the remote ad-mode value and loads two
 * interstitials. After 4 seconds it finishes, opens HomeScreeen and, when adMode is 1, shows
 * whichever interstitial has loaded, trying facebookInterstitial first. The fetch writes this
 * class's own static adMode. A value that arrives after the 4 second delay therefore only affects
 * later splashes in the same process.
 */
package com.brarorel.instantphotorecovery.Activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.brarorel.instantphotorecovery.R;
import com.brarorel.instantphotorecovery.Utils.GifImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class SplashScreen extends AppCompatActivity {
    // 1 enables interstitial ads; the value is read from the remote config
    public  static int adMode = 2;
    public InterstitialAd facebookInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the splash layout is drawn without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash_screen);
        startConfigFetch();


        GifImageView view = findViewById(R.id.GifImageView);
        // The animated image is set after the fetch has started and before the ad loads begin.
        // None of these steps blocks onCreate.
        view.setGifImageResource(R.drawable.ookl);


        loadAdmobInterstitial();
        loadFacebookInterstitial();


        // This fixed delay is the only link between the fetch and the ad decision. If the config
        // task has not finished within 4000 ms, the earlier adMode is used, which is 2 in a fresh
        // process, and no interstitial appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


               // finish comes before startActivity, so the splash is not left on the back stack.
               // The interstitial is requested after the home screen launch.
               finish();
                Intent intent = new Intent(SplashScreen.this, HomeScreeen.class);
                startActivity(intent);
                if (adMode == 1) {
                    if (facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                    } else if (admobInterstitial.isLoaded()) {
                        admobInterstitial.show();

                    }
                }

            }
        }, 4000);


    }

    public static String getRemoteText(SplashScreen splashScreen) {
        return splashScreen.fetchRemoteText();
    }

    /**
     * A blocking network read that runs on SplashConfigTask's background thread. Lines are joined
     * without separators, and on IOException the partial or empty text is returned.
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

    public class SplashConfigTask extends AsyncTask<URL, Integer, Object> {

        @Override
        protected Object doInBackground(URL... params) {
            return getRemoteText(SplashScreen.this);

        }

        @Override
        protected void onPostExecute(Object result) {
            // Unlike the scanner screens, nothing is shown here. The parsed value only waits for
            // the delayed runnable in onCreate.
            String text = (String) result;
            if (!TextUtils.isEmpty(text)) {
                try {
                    adMode = Integer.parseInt(text);
                } catch (NumberFormatException ignored) {
                    // keep the current value when the response is not a number
                }
            }


        }

    }

    public void startConfigFetch() {
        // execute takes no arguments because doInBackground does not read its URL parameters.
        new SplashConfigTask().execute();
    }


    /**
     * Starts the load at splash start so the ad has the 4 second delay to finish. isLoaded is
     * false until it does.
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
     * Each listener callback is empty, so readiness is only checked through isAdLoaded when the
     * delay ends.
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

}
