/*
 * Shows the files found by a "restored" scan in a selectable grid and lets the user delete the
 * selected ones. onCreate starts a background fetch of a remote text value and loads the
 * interstitial and banner ads. Then setupViews starts a ScanFilesTask that reports back on the
 * main thread through RestoredScanHandler. The handler refills the shared items list that the
 * RestoredGridAdapter was built over, so notifyDataSetChanged is enough to redraw the grid. Once
 * the remote value is parsed into the static adMode, it decides whether an interstitial appears
 * after a 2.5 second delay and when the user goes back.
 */
package com.brarorel.instantphotorecovery.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import recovery.photo.core.adapters.RestoredGridAdapter;
import app.model.FileEntry;
import recovery.photo.core.tasks.ScanFilesTask;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.brarorel.instantphotorecovery.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class RestoredScannerActivity extends AppCompatActivity {

    /**
     * Created in setupViews on the main thread, so it uses the main looper and its handleMessage
     * can touch views even when the scan task posts from a background thread.
     */
    public RestoredScanHandler handler;
    /**
     * The adapter is given this same list object. It is cleared and refilled in place and never
     * reassigned, so the adapter always sees the current contents.
     */
    public ArrayList<FileEntry> items = new ArrayList<>();
    public GridView gridView;
    public RestoredGridAdapter adapter;
    public TextView itemCountText;
    public AdView bannerAd;
    public ImageView scanAnimView;
    // 1 enables interstitial ads; the value is read from the remote config
    public static int adMode = 2;
    public Toolbar toolbar;

    public InterstitialAd facebookInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);

        // The fetch result arrives through onPostExecute on the main thread, which cannot run
        // until onCreate returns. By then both interstitial fields below are set, which
        // showInterstitialWithDelay relies on.
        startConfigFetch();
        loadAdmobInterstitial();
        // Must run before the scan can post any message, because it creates the handler, the
        // adapter and the animated view that handleMessage uses.
        setupViews();
        loadBanner();
        loadFacebookInterstitial();
    }


    /**
     * Only files whose delete call succeeds trigger a media-scanner broadcast for their path.
     * Afterwards the activity relaunches itself with its own intent, which reruns onCreate and a
     * fresh scan. This also happens when the list is empty.
     */
    public void deleteFiles(ArrayList<FileEntry> files) {
        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i).path);
            if (file.delete())
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity before the ad check. Any interstitial is shown
        // after that finish request.
        super.onBackPressed();
        if(adMode== 1){
            // The first interstitial takes priority. admobInterstitial is tried only when that one
            // is not loaded and has loaded itself.
            if(facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            } else  if(admobInterstitial.isLoaded()){
                admobInterstitial.show();
            }}

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.delete_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Deletion waits for confirmation. "No" only dismisses the dialog, and "Yes" passes the
        // adapter's selection at that moment to deleteFiles.
        if (item.getItemId() == R.id.action_delete) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage("Delete selected items?");
            ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteFiles(adapter.getSelectedItems());
                }
            });
            ab.create().show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches on message.what. 1000 carries the final file list in obj, 2000 only redraws the
     * grid, and 3000 carries a count whose toString becomes the progress text, for example 42
     * gives "42 files found". Any other code is ignored.
     */
    public class RestoredScanHandler extends android.os.Handler {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1000) {
                AlphaAnimation fadeOutAnimation;
                fadeOutAnimation = new AlphaAnimation(1f, 0f);
                fadeOutAnimation.setDuration(500);
                // With fill-after the view stays at zero alpha once the 500 ms fade ends.
                // HideListener then sets it GONE so it stops occupying layout space.
                fadeOutAnimation.setFillAfter(true);
                fadeOutAnimation.setAnimationListener(new HideListener());
                items.clear();
                // obj must be an ArrayList of FileEntry or this cast throws. Clearing first means
                // a second 1000 message replaces the results instead of appending to them.
                items.addAll((ArrayList<FileEntry>) message.obj);
                adapter.notifyDataSetChanged();

                itemCountText.setVisibility(View.GONE);
                // Stops the scan animation started in setupViews so the fade-out can take over the
                // view.
                scanAnimView.clearAnimation();
                scanAnimView.startAnimation(fadeOutAnimation);
            } else if (message.what == 2000) {

                adapter.notifyDataSetChanged();
            } else if (message.what == 3000) {

                itemCountText.setText(message.obj.toString() + " files found");
            }
        }

        /**
         * Only onAnimationEnd acts; the other two callbacks are required by the interface and left
         * empty.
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
     * MobileAds is initialized with the banner_id string before the adView layout view requests
     * its banner.
     */
    public void loadBanner() {
        bannerAd = findViewById(R.id.adView);
        String banner = getResources().getString(R.string.banner_id);
        MobileAds.initialize(this, banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    /**
     * Each call builds a new interstitial, replaces the field and starts loading it. isLoaded
     * stays false until that request completes.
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
     * Each call replaces facebookInterstitial with a new instance and starts a load. Every
     * listener callback is empty, so readiness is only learned by polling isAdLoaded.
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
     * Does nothing unless adMode is 1. After 2500 ms it shows the first loaded interstitial,
     * trying facebookInterstitial first. It then starts loading a replacement for the one shown
     * only. If neither is loaded, nothing is shown or reloaded.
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

    /**
     * Static bridge so the inner task can reach the instance method with the outer activity as the
     * argument.
     */
    public static String getRemoteText(RestoredScannerActivity scannerActivity) {
        return scannerActivity.fetchRemoteText();
    }

    /**
     * The read blocks on the network, so it has to run off the main thread, as RestoredConfigTask
     * does. Lines are joined with no separator, so a body of "1\n" yields "1". On IOException,
     * whatever was read so far is returned, which may be empty.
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
     * The URL varargs are not used. The address is fixed inside fetchRemoteText.
     */
    public  class RestoredConfigTask extends AsyncTask<URL, Integer, Object> {

        @Override
        protected Object doInBackground(URL... params) {
            return getRemoteText(RestoredScannerActivity.this);

        }

        @Override
        protected void onPostExecute(Object result) {
            // An empty or non-numeric result leaves adMode as it was. adMode is static, so a value
            // set here persists for later instances of this activity.
            String text = (String) result;
            if (!TextUtils.isEmpty(text)) {
                try {
                    adMode = Integer.parseInt(text);
                    // showInterstitialWithDelay checks adMode itself, so any parsed value other
                    // than 1 shows nothing.
                    showInterstitialWithDelay();
                } catch (NumberFormatException ignored) {
                    // keep the current value when the response is not a number
                }
            }


        }

    }

    public void startConfigFetch() {
        // Runs with no arguments because doInBackground ignores them. Each call starts a separate
        // fetch.
        new RestoredConfigTask().execute();
    }

    public void setupViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        handler = new RestoredScanHandler();
        gridView = findViewById(R.id.gvGallery);
        adapter = new RestoredGridAdapter(this, items);
        gridView.setAdapter(adapter);
        itemCountText = findViewById(R.id.tvItems);

        scanAnimView = findViewById(R.id.iv_start_scan_anim);
        // This animation plays until handleMessage receives 1000 and replaces it with the
        // fade-out.
        Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.scan_animation);
        scanAnimView.startAnimation(startAnim);
        ScanFilesTask scanTask = new ScanFilesTask(this, handler);
        // The adapter and handler must already exist here, since the task posts its results to
        // handler.
        scanTask.execute("restored");

    }


}
