/*
 * Runs the main menu: onCreate starts a ripple animation, loads an AdMob interstitial and banner,
 * and hands each menu view to a click-listener object constructed with this activity.
 * openNextScreen chooses between the name screen and Main2Activity and shows the interstitial
 * loaded in onCreate. Leaving via back schedules a daily reminder alarm and posts a one-off
 * OneSignal push to the current device. Storage permissions are requested under request code 0 and
 * requested again from onRequestPermissionsResult while any of the first three
 * Permissions.required entries is still denied.
 */
package com.brarorel.instantphotorecovery.Activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.storage.Permissions;
import app.image.restore.ui.MoreClickListener;
import app.image.restore.ui.NextScreenClickListener;
import app.image.restore.ui.RateClickListener;
import app.image.restore.ui.RestoredClickListener;
import app.image.restore.ui.ScanClickListener;
import app.image.restore.ui.ShareClickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;
import com.onesignal.OneSignalRestClient;
import com.brarorel.instantphotorecovery.R;
import com.brarorel.instantphotorecovery.status.Main2Activity;
import com.brarorel.instantphotorecovery.status.NameActivity;
import com.skyfishjy.library.RippleBackground;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * These storage permissions are in the form hasPermissions accepts; the request paths below
     * use Permissions.required instead.
     */
    public String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public LinearLayout jitoLayout;
    public ImageView scanIcon;
    public FloatingActionButton shareButton,moreButton,rateButton,restoredButton;
    public static int pendingCount;
    public AdView bannerAd;
    /**
     * Loaded by loadInterstitial in onCreate and shown by openNextScreen, which needs it to be
     * non-null.
     */
    public InterstitialAd interstitialAd;
    @Override
    public void onBackPressed() {
        // Both calls run before super.onBackPressed finishes the activity, so each back press from
        // this screen reschedules the alarm and sends a push. Rescheduling replaces the earlier
        // alarm because the PendingIntent matches.
        scheduleDailyNotification();
        sendWelcomeNotification();

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RippleBackground rippleBackground = findViewById(R.id.content);
        rippleBackground.startRippleAnimation();

        loadInterstitial();

        scanIcon = findViewById(R.id.cvScan);
        LinearLayout restoredScanner = findViewById(R.id.cvRestored);
        jitoLayout = findViewById( R.id.jito);
        shareButton=findViewById(R.id.fl_share);
        rateButton=findViewById(R.id.fl_rate);
        moreButton=findViewById(R.id.fl_more);
        restoredButton=findViewById(R.id.ivRestored);
        loadBannerAd();

        // Each listener receives this activity, which gives it access to the public methods and
        // fields here.
        jitoLayout.setOnClickListener(new NextScreenClickListener(this));
        scanIcon.setOnClickListener(new ScanClickListener(this));
        restoredButton.setOnClickListener(new RestoredClickListener(this));

        shareButton.setOnClickListener(new ShareClickListener(this));
        moreButton.setOnClickListener(new MoreClickListener(this));
        rateButton.setOnClickListener(new RateClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Reacts only to request code 0, the code requestPermissionsIfNeeded uses, and only when
        // the first result was granted on API 23 or later. Even then it re-checks all three
        // required permissions and asks again if any is still missing, so a partial grant returns
        // to the system dialog with a toast.
        if(requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkSelfPermission(Permissions.required[0]) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Permissions.required[1]) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Permissions.required[2]) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission must be required for this app", Toast.LENGTH_SHORT).show();
                requestPermissions(Permissions.required, 0);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @TargetApi(23)
    public final void requestPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (checkSelfPermission(Permissions.required[0]) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Permissions.required[1]) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Permissions.required[2]) != PackageManager.PERMISSION_GRANTED

                )) {
            requestPermissions(Permissions.required, 0);
        }
    }

    /**
     * Returns false at the first denied permission. It returns true below API 23, for a null
     * context or array, and for an empty list, because nothing is checked in those cases.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    
    /**
     * Static so that listener objects can call it with the activity. An empty stored name, which
     * is also the default when the usert key is absent, sends the user to NameActivity with no ad.
     * Otherwise Main2Activity opens, and the interstitial shows on top if it has finished loading.
     */
    public static void openNextScreen(MainActivity activity){
        SharedPreferences sp = activity.getSharedPreferences("username", MODE_PRIVATE);
        String str=sp.getString("usert","");
        if(str.toString()==null || str.equals("")){
            Intent i=new Intent(activity, NameActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(i);
        }else{
            Intent i = new Intent(activity, Main2Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(i);
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            }

        }
    }
    public void sendWelcomeNotification(){
        int max = 1500;
        int min =10;

        Random ran = new Random();
        // nextInt(1491) yields 0 to 1490, so notify_value lies in 10 to 1500 inclusive; a draw of
        // 0 gives 10 and a draw of 1490 gives 1500.
        int notify_value = ran.nextInt(max - min + 1) + min;
        // True when OneSignal still needs the user's privacy consent; in that case status stays
        // null and the method returns without sending.
        boolean consentRequired = OneSignal.shouldLogUserPrivacyConsentErrorMessageForMethodName("getPermissionSubscriptionState()");
        OSPermissionSubscriptionState status = null;

        if (!consentRequired)
            if (OneSignal.appContext == null)
                OneSignal.Log(OneSignal.LOG_LEVEL.ERROR, "OneSignal.init has not been called. Could not get OSPermissionSubscriptionState", null);
            else {
                // The state is assembled from the three current-state getters, which rely on the
                // app context that OneSignal initialization sets.
                status = new OSPermissionSubscriptionState();
                status.subscriptionStatus = OneSignal.getCurrentSubscriptionState(OneSignal.appContext);
                status.permissionStatus = OneSignal.getCurrentPermissionState(OneSignal.appContext);
                status.emailSubscriptionStatus = OneSignal.getCurrentEmailSubscriptionState(OneSignal.appContext);
            }
        // Without the subscription state there is no player id to send to.
        if (status == null)
            return;
        // The subscription's user id becomes the single entry in include_player_ids, so the push
        // targets only this device.
        String app_id = status.subscriptionStatus.getUserId();
        boolean isSubscribed = status.subscriptionStatus.getSubscribed();
        Log.i("OneSignalExample", "xyzp: "+app_id);
        String my_url= getResources().getString(R.string.msg);

        // Nothing is sent unless the device is subscribed.
        if (isSubscribed){
            try {
                // The message text is the random number, a space and the msg string resource.
                // org.json accepts the single-quoted keys and values in this literal.
                JSONObject parameter = new JSONObject("{'contents': {'en': '"+notify_value+" "+my_url+"'},'include_player_ids': ['" + app_id + "'], 'data': {'customkey': '3', 'url' : 'NA'}, 'headings': {'en': 'Deleted Photo Recovery'}, 'large_icon': 'http://app-config.example/recovery/toto.jpg', 'big_picture': 'http://app-config.example/recovery/toto.jpg'}");


                // Consent is checked again for postNotification before any network call.
                if (!OneSignal.shouldLogUserPrivacyConsentErrorMessageForMethodName("postNotification()")) {
                    try {
                        // When no app id is saved, org.json's put with a null value leaves the key
                        // absent, so the has check below skips the post. Otherwise the request
                        // goes to the notifications endpoint through OneSignalRestClient with a
                        // default response handler.
                        if (!parameter.has("app_id"))
                            parameter.put("app_id", OneSignal.getSavedAppId());


                        if (parameter.has("app_id")) {
                            OneSignalRestClient.post("notifications/", parameter, new OneSignalRestClient.ResponseHandler());
                        }
                    } catch (JSONException e) {
                        OneSignal.Log(OneSignal.LOG_LEVEL.ERROR, "HTTP create notification json exception!", e);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
   

    public void loadInterstitial(){
        // A new ad object is created on each call, replacing the previous one. The empty
        // onAdClosed means no new ad is loaded after a showing.
        interstitialAd = new InterstitialAd(MainActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
    }
   

    public void loadBannerAd(){

        // Needs setContentView first; onCreate calls this only after the layout is set.
        bannerAd = findViewById(R.id.adView);
        String bannerId= getResources().getString(R.string.banner_id);
        MobileAds.initialize(this, bannerId);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bannerAd.loadAd(adRequest);


    }


    /**
     * The first alarm is set about one minute ahead, keeping the current seconds. If that moment
     * has already passed, it moves a day ahead.
     */
    public void scheduleDailyNotification(){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdfH = new SimpleDateFormat("HH");
        SimpleDateFormat sdfM = new SimpleDateFormat("mm");
        String hourString = sdfH.format(calendar.getTime());
        String minuteString = sdfM.format(calendar.getTime());

        // Example: at 09:30:42 the first alarm is at 09:31:42. At 23:59 the minute becomes 60, and
        // lenient Calendar rolls it to 00:00 of the next day.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourString));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minuteString)+1);
        if (calendar.getTime().compareTo(new Date()) < 0)
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);
        // Request code 1 keeps this alarm apart from HomeScreeen's code 0 alarm, so both can
        // repeat daily side by side.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    public final void openScanner() {
        // Started with no flags, so this menu stays on the back stack beneath the scanner.
        Intent i = new Intent(MainActivity.this, ScannerActivity.class);
        startActivity(i);
    }

    public final void openRestoredScanner() {
        Intent i = new Intent(MainActivity.this, RestoredScannerActivity.class);
        startActivity(i);
    }
}
