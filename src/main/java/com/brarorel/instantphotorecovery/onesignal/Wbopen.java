/*
 * Shows the url of the last opened push notification in an in-app WebView with JavaScript enabled,
 * surrounded by ads. On creation it starts loading two interstitials from two ad networks plus a
 * bottom banner, then loads the page. After 2.5 seconds it shows whichever interstitial is ready,
 * preferring the Facebook one, and requests a fresh one of that kind. Back presses walk the page
 * history first; only when none is left does the activity finish and try an interstitial again.
 */
package com.brarorel.instantphotorecovery.onesignal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import app.web.WebClient;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.brarorel.instantphotorecovery.R;

public class Wbopen extends Activity {

    public WebView webView;
    public String launchUrl;
    public InterstitialAd interstitialAd;
    public AdView bottomAdView;

    /**
     * Google Mobile Ads interstitial, kept beside the Facebook one so that either network can fill
     * a slot.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * Starts at 1 and grows by one on each in-page back step.
     */
    public int navigationCount = 1;

    public Wbopen() {
    }

    /**
     * Builds a new Google interstitial and starts its load; it is called again after a show so
     * that a fresh ad loads for the next slot.
     */
    public void setupInterstitial() {
        this.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        this.admobInterstitial.setAdUnitId(this.getResources().getString(R.string.interstitial_id));
        AdRequest request = new AdRequest.Builder().build();
        this.admobInterstitial.loadAd(request);
        this.admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            ++this.navigationCount;
        } else {
            super.onBackPressed();
            // Runs after the activity has finished; when both ads are loaded the Facebook one
            // wins.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else if(this.admobInterstitial.isLoaded()) {
                this.admobInterstitial.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wbopen);
        // Copied once at creation, so a later push does not change the page of an instance that is
        // already open.
        this.launchUrl = PushNotificationHandler.launchUrl;
        this.setupInterstitial();
        this.loadInterstitialAd();
        this.webView = findViewById(R.id.webView1);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        WebClient client = new WebClient(this);
        this.webView.setWebViewClient(client);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl(this.launchUrl);

        this.loadBannerAd();


        // Gives both ad loads 2500 ms before an interstitial may cover the page; if neither has
        // loaded by then, none is shown at this point.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    loadInterstitialAd();
                } else if(admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                    setupInterstitial();
                }
            }
        }, 2500);
    }


    /**
     * Replaces the Facebook interstitial with a new instance and starts loading it; the listener
     * reacts to no event, so readiness is only polled through isAdLoaded.
     */
    public void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbad));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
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

        this.interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    public void loadBannerAd() {
        this.bottomAdView = findViewById(R.id.adView);
        // Initializes Mobile Ads with the banner id string before the banner's first request.
        MobileAds.initialize(this, this.getResources().getString(R.string.banner_id));
        AdRequest request = new AdRequest.Builder().build();
        this.bottomAdView.loadAd(request);

    }

}
