/*
 * Robolectric tests of the app's first screens: the splash delay, the home screen's go button with
 * and without its loading dialog, the daily reminder alarm and the notification it raises, and how
 * the start-up screens handle a config reply that is not a number. idle() moves the paused main
 * looper's clock forward, so delayed posts run without real waiting. runTasksAtOnce makes
 * AsyncTask work run inline before each test. The tests steer and observe the screens through
 * their static fields remoteFlag and adMode, and through Robolectric's records of started
 * activities, alarms and notifications.
 */
package com.brarorel.instantphotorecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.brarorel.instantphotorecovery.Activities.HomeScreeen;
import com.brarorel.instantphotorecovery.Activities.MainActivity;
import com.brarorel.instantphotorecovery.Activities.ScannerActivity;
import com.brarorel.instantphotorecovery.Activities.SplashScreen;
import com.brarorel.instantphotorecovery.Activities.RestoredScannerActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The splash, the home screen and the reminder notification.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void runTasksAtOnce() {
        // With this executor each AsyncTask's background work runs on the calling thread as soon
        // as it is executed, not on a pool thread the test would have to wait for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock on by millis and runs every message that comes due,
        // so a 4-second delay costs no real time; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashOpensHomeAfterFourSeconds() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Nothing has started at 3900 ms and the home screen has started at 4100 ms, so the splash
        // delay d must satisfy 3900 < d ≤ 4100.
        idle(3900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreeen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Clicks the layout's go button, which calls go through android:onClick. */
    private static HomeScreeen openHomeAndTapGo(int flag) {
        // The flag is set before the screen is built, so code that reads it while creating the
        // screen or handling the tap sees the test's value.
        HomeScreeen.remoteFlag = flag;
        HomeScreeen home = Robolectric.setupActivity(HomeScreeen.class);
        // The content frame's first child is the inflated layout root, and its first child is
        // taken as the go button, so this depends on the button staying first in the layout.
        ViewGroup layout = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(0).performClick();
        return home;
    }

    @Test
    public void goShowsTheLoadingDialogFor100msUnlessTheFlagIsOne() {
        HomeScreeen home = openHomeAndTapGo(2);
        // With flag 2 the dialog is up right after the tap and nothing has started; 100 ms later
        // the dialog is gone and MainActivity has been started.
        assertTrue(home.progressDialog.dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        idle(100);
        assertFalse(home.progressDialog.dialog.isShowing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // With flag 1 the same tap skips the dialog and starts MainActivity without any idling.
        home = openHomeAndTapGo(1);
        assertFalse(home.progressDialog.dialog.isShowing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeSetsTheDailyReminderWhoseNotificationOpensTheScanner() throws Exception {
        HomeScreeen home = Robolectric.setupActivity(HomeScreeen.class);
        ShadowAlarmManager alarms = shadowOf(home.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
        assertEquals(0, shadowOf(reminder.operation).getRequestCode());
        assertEquals(AlarmManager.INTERVAL_DAY, reminder.interval);

        // Firing the alarm's intent by hand delivers it through the main looper, and idle(0) runs
        // that delivery without moving the clock.
        reminder.operation.send();
        idle(0);
        Application app = RuntimeEnvironment.getApplication();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("10001", notification.getChannelId());
        assertEquals(app.getString(R.string.aapkephoto), notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The text is a count, a space, then the dekhiye string: for "120 " followed by that
        // string, the count parsed up to the first space is 120, which must lie in 50..500
        // inclusive.
        int count = Integer.parseInt(text.substring(0, text.indexOf(' ')));
        assertTrue(count >= 50 && count <= 500);
        assertEquals(app.getString(R.string.dekhiye), text.substring(text.indexOf(' ') + 1));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        notification.contentIntent.send();
        assertEquals(ScannerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scannerKeepsOneDailyReminderHoweverOftenItOpens() {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        for (int opened = 0; opened < 5; opened++) {
            Robolectric.setupActivity(ScannerActivity.class);
        }
        // Five openings must leave exactly one scheduled alarm, not one per opening.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    /** Answers every http request with body, as a local proxy, while the screens fetch their config. */
    private static HttpServer serveConfig(String body) throws IOException {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting;
        // backlog 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count of the body, not its character count.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Pointing the http proxy properties at this server sends every plain-http URL connection
        // in the JVM here, whatever host it names; https uses separate properties and is not
        // caught.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    @Test
    public void aConfigThatIsNoNumberLeavesTheAdModesAsTheyWere() throws IOException {
        HttpServer server = serveConfig("<html>Service Unavailable</html>");
        try {
            Robolectric.setupActivity(SplashScreen.class);
            Robolectric.setupActivity(ScannerActivity.class);
            Robolectric.setupActivity(RestoredScannerActivity.class);
        } finally {
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // A body that is not a number must leave each screen's static adMode at 2.
        assertEquals(2, SplashScreen.adMode);
        assertEquals(2, ScannerActivity.adMode);
        assertEquals(2, RestoredScannerActivity.adMode);
    }
}
