/*
 * Drives MainActivity in Robolectric by clicking its menu views and reading the activity intent
 * each click started. Every test gets a fresh activity from open. tap consumes the next recorded
 * intent, so successive taps each see only their own result. The back-press tests check the
 * scheduled reminder alarm, the push request logged under the OneSignal tag, and that the activity
 * finishes.
 */
package com.brarorel.instantphotorecovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.storage.Permissions;

import com.onesignal.OneSignal;

import com.brarorel.instantphotorecovery.Activities.MainActivity;
import com.brarorel.instantphotorecovery.Activities.RestoredScannerActivity;
import com.brarorel.instantphotorecovery.Activities.ScannerActivity;
import com.brarorel.instantphotorecovery.status.Main2Activity;
import com.brarorel.instantphotorecovery.status.NameActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/**
 * The main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * Recreated before every test by open.
     */
    private MainActivity menu;

    @Before
    public void open() {
        menu = Robolectric.setupActivity(MainActivity.class);
    }

    private Intent tap(int id) {
        menu.findViewById(id).performClick();
        // Returns null when the click started nothing. The shadow removes the intent it returns,
        // so a later tap cannot read it again.
        return shadowOf(menu).getNextStartedActivity();
    }

    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void scanAndRestoredAskForStorageThenOpenTheirScreens() {
        // Without storage permissions, the scan tap requests them, which Robolectric records as a
        // started REQUEST_PERMISSIONS intent instead of opening the scanner.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tap(R.id.cvScan).getAction());
        // The request must carry exactly Permissions.required, in the same order.
        assertArrayEquals(Permissions.required, shadowOf(menu).getLastRequestedPermission().requestedPermissions);

        // Granting the activity's permissions list makes hasPermissions pass, so both taps now
        // open their screens.
        shadowOf(menu.getApplication()).grantPermissions(menu.permissions);
        assertEquals(ScannerActivity.class.getName(), screenOf(tap(R.id.cvScan)));
        assertEquals(RestoredScannerActivity.class.getName(), screenOf(tap(R.id.ivRestored)));
    }

    @Test
    public void statusOpensNameUntilANameIsSaved() {
        // With no saved name, the status entry opens NameActivity. Writing the usert key into the
        // username preferences switches it to Main2Activity.
        assertEquals(NameActivity.class.getName(), screenOf(tap(R.id.jito)));
        menu.getSharedPreferences("username", 0).edit().putString("usert", "Asha").commit();
        assertEquals(Main2Activity.class.getName(), screenOf(tap(R.id.jito)));
    }

    @Test
    public void shareRateAndMoreSendTheirIntents() {
        String store = "details?id=" + menu.getPackageName();
        Intent chooser = tap(R.id.fl_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the details?id=<package> tail is checked, not the web store prefix.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

        assertEquals(Uri.parse("market://" + store), tap(R.id.fl_rate).getData());
        assertEquals("search", tap(R.id.fl_more).getData().getHost());
    }

    @Test
    public void rateOpensTheWebStoreWhenNoStoreAppAnswers() {
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + menu.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the web page has a registered handler.
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(menu.getApplication()).checkActivities(true);

        assertEquals(web.getData(), tap(R.id.fl_rate).getData());
    }

    @Test
    public void backSetsTheReminderSendsTheWelcomePushAndCloses() throws Exception {
        ShadowAlarmManager alarms = shadowOf(menu.getSystemService(AlarmManager.class));
        // now is read before back is pressed, so the alarm must fall after it and within 61
        // seconds, leaving a second of slack over one minute.
        long now = System.currentTimeMillis();
        menu.onBackPressed();

        ShadowAlarmManager.ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
        // The reminder's pending intent must use request code 1.
        assertEquals(1, shadowOf(reminder.operation).getRequestCode());
        assertTrue(reminder.triggerAtTime > now && reminder.triggerAtTime <= now + 61_000);

        // The first OneSignal-tagged log line holds "POST notifications/ " followed by the JSON
        // body, which is parsed after stripping that prefix.
        String logged = ShadowLog.getLogsForTag("OneSignal").get(0).msg;
        assertTrue(logged.startsWith("POST notifications/ "));
        JSONObject push = new JSONObject(logged.substring("POST notifications/ ".length()));
        assertEquals(menu.getString(R.string.onesignal_app_id), push.getString("app_id"));
        // Exactly one player id is targeted, and big_picture must be the configured image address.
        assertEquals(1, push.getJSONArray("include_player_ids").length());
        assertEquals("http://app-config.example/recovery/toto.jpg", push.getString("big_picture"));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backClosesWithoutAPushWhenThePushServiceIsNotStarted() {
        // With appContext cleared, the first OneSignal log must be the not-initialised message,
        // and back must still finish the activity.
        OneSignal.appContext = null;
        menu.onBackPressed();
        assertTrue(ShadowLog.getLogsForTag("OneSignal").get(0).msg.startsWith("OneSignal.init has not been called"));
        assertTrue(menu.isFinishing());
    }
}
