/*
 * Home screen of the status section: it greets the user by the name NameActivity stored, shows a
 * banner, and pages through three tab screens supplied by ImagePagerAdapter. Swipes on the pager
 * are consumed, so the tabs are the only way to move. Picking the second or third tab shows a
 * two-second loading dialog before the pager switches. An interstitial is requested at creation
 * and shown, if ready, when the user leaves with Back.
 */
package com.brarorel.instantphotorecovery.status;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ui.GalleryFragment;
import app.ui.ImagePagerAdapter;
import app.ui.MyStatusFragment;
import app.ui.StatusListFragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.brarorel.instantphotorecovery.R;

public class Main2Activity extends AppCompatActivity implements StatusListFragment.OnStatusListInteractionListener,
        MyStatusFragment.OnStatusInteractionListener, GalleryFragment.OnGalleryInteractionListener{

    public AdView bottomAdView;
    public TextView usernameText;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public InterstitialAd interstitialAd;

    public Main2Activity() {
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first, and the ad, if loaded, then shows over the screen beneath;
        // an unloaded ad is simply skipped.
        super.onBackPressed();
        if(this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    public void setupInterstitial() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getResources().getString(R.string.interstitial_id));
        AdRequest request = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(request);
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_main2);
        this.setupInterstitial();
        this.usernameText = this.findViewById(R.id.txtUsername);
        this.tabLayout = this.findViewById(R.id.tabLayout);
        this.viewPager = this.findViewById(R.id.viewPager);
        SharedPreferences sharedPreferences = this.getSharedPreferences("username", MODE_PRIVATE);
        // Name saved under "usert" in the "username" preferences; "do" is shown when nothing has
        // been saved yet.
        String string = sharedPreferences.getString("usert", "do");
        this.usernameText.setText("Welcome To " + string);

        this.loadBannerAd();

        // Tab order fixes the page index: 0 is Upload Status, 1 is My Status, 2 is TOP 5 Status.
        TabLayout tabs = this.tabLayout;
        TabLayout.Tab uploadTab = tabs.newTab();
        uploadTab.setText("Upload Status");
        tabs.addTab(uploadTab);

        tabs = this.tabLayout;
        TabLayout.Tab myTab = tabs.newTab();
        myTab.setText("My Status");
        tabs.addTab(myTab);

        tabs = this.tabLayout;
        TabLayout.Tab topTab = tabs.newTab();
        topTab.setText("TOP 5 Status");
        tabs.addTab(topTab);

        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The tab count is read after all three tabs are added, so the adapter is built with 3 and
        // matches them.
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, this.getSupportFragmentManager(), this.tabLayout.getTabCount());
        this.viewPager.setAdapter(adapter);
        // Swiping is disabled; pages change only through the tabs
        this.viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageSelected(int position) {
                // Refreshes the adapter's pages each time one becomes current; the position passed
                // on is the one just selected.
                Main2Activity.this.viewPager.getAdapter().notifyDataSetChanged();
                Main2Activity.this.viewPager.setCurrentItem(position);
            }
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }
           });
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                final int tabPosition = tab.getPosition();


                // Only My Status and TOP 5 Status get the delay; tab 0 switches at once.
                if (tabPosition == 1 || tabPosition == 2) {
                    final ProgressDialog progressDialog = new ProgressDialog(Main2Activity.this);
                    (new CountDownTimer(2000L, 1000L) {
                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            Main2Activity.this.viewPager.setCurrentItem(tab.getPosition());
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            progressDialog.setTitle("Loading");
                            progressDialog.setMessage("Wait while loading...");
                            // Not cancelable, so the user cannot dismiss the dialog before the
                            // switch.
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        }
                    }).start();
                } else {
                    Main2Activity.this.viewPager.setCurrentItem(tabPosition);
                }
            }

        });
    }

    /**
     * Requests a banner for the layout's adView; unlike Wbopen, no MobileAds.initialize call is
     * made here.
     */
    public void loadBannerAd() {
        this.bottomAdView = findViewById(R.id.adView);
        AdRequest bannerAdRequest = new AdRequest.Builder()
                .build();
        this.bottomAdView.loadAd(bannerAdRequest);

    }}
