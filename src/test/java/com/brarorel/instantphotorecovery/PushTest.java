/*
 * Checks four push-related pieces: the opened-notification handler held by OneSignal, the Wbopen
 * web page screen, the Notify link opener and RequestHandlerFactory. open passes the handler a
 * notification directly, so no push service runs. It then returns the class of the activity the
 * application was asked to start, consuming that intent. PushNotificationHandler.launchUrl is
 * static state: the handler writes it and both screens read it while being set up, so tests assign
 * it before creating either screen.
 */
package com.brarorel.instantphotorecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import app.extension.handler.AppRequestHandler;
import app.request.factory.RequestConfig;
import app.request.factory.RequestHandlerFactory;
import app.request.factory.manager.RequestQueue;
import app.request.factory.manager.ResponseCallback;

import com.brarorel.instantphotorecovery.Activities.ScannerActivity;
import com.brarorel.instantphotorecovery.onesignal.Notify;
import com.brarorel.instantphotorecovery.onesignal.PushNotificationHandler;
import com.brarorel.instantphotorecovery.onesignal.Wbopen;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Opened pushes, the web page, the open link and the library call.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * A fixed page address, used both as a push url and as launchUrl.
     */
    private static final String PAGE = "https://example.org/page";

    /** Hands the push service's opened-notification handler a notification, as the service does. */
    private static String open(JSONObject data) {
        OneSignal.notificationOpenedHandler.notificationOpened(new OSNotificationOpenResult(data,
                new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        Application app = RuntimeEnvironment.getApplication();
        // Throws NullPointerException if the handler started no activity.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void openedPushesOpenTheScreenOfTheirKey() throws Exception {
        // customkey 786 opens Wbopen and stores the url in launchUrl.
        assertEquals(Wbopen.class.getName(), open(new JSONObject().put("customkey", "786").put("url", PAGE)));
        assertEquals(PAGE, PushNotificationHandler.launchUrl);
        // Key 1 opens Notify. Null data, and any other key such as 3, falls through to the
        // scanner.
        assertEquals(Notify.class.getName(), open(new JSONObject().put("customkey", "1")));
        assertEquals(ScannerActivity.class.getName(), open(null));
        assertEquals(ScannerActivity.class.getName(), open(new JSONObject().put("customkey", "3")));
    }

    @Test
    public void webPageLoadsTheLinkKeepsLinksInsideShowsLoadingAndGoesBack() {
        // Set before setup because Wbopen loads launchUrl while it is being created.
        PushNotificationHandler.launchUrl = PAGE;
        Wbopen page = Robolectric.setupActivity(Wbopen.class);
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());

        WebViewClient client = web.getWebViewClient();
        // true means the client handles the link itself and loads it in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://example.org/next"));
        assertEquals("https://example.org/next", web.getLastLoadedUrl());
        // Loading any resource shows a ProgressDialog, and finishing the page dismisses it.
        client.onLoadResource(page.webView, "https://example.org/style.css");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        client.onPageFinished(page.webView, "https://example.org/next");
        assertFalse(loading.isShowing());

        // With history, back steps the WebView back once and the screen stays open. Without
        // history, back finishes the screen.
        web.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        web.setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void openLinkViewsItOrSaysItCannot() {
        // Notify views launchUrl and finishes right after setup.
        PushNotificationHandler.launchUrl = PAGE;
        Notify notify = Robolectric.setupActivity(Notify.class);
        Intent view = shadowOf(notify).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(PAGE), view.getData());
        assertTrue(notify.isFinishing());

        // With activity checks on, nothing resolves the view intent, so Notify shows the market
        // toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Robolectric.setupActivity(Notify.class);
        assertEquals("Could not open Android market, please install the market app.",
                ShadowToast.getTextOfLatestToast());

        // A null launchUrl ends in the same toast and still finishes. Resetting toasts first keeps
        // the earlier toast from satisfying the assertion.
        PushNotificationHandler.launchUrl = null;
        ShadowToast.reset();
        assertTrue(Robolectric.setupActivity(Notify.class).isFinishing());
        assertEquals("Could not open Android market, please install the market app.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void factoryCreatesANewHandlerHoldingItsFourArguments() {
        RequestConfig config = new RequestConfig();
        RequestQueue queue = new RequestQueue();
        // An empty anonymous class works because ResponseCallback declares no methods.
        ResponseCallback callback = new ResponseCallback() {
        };
        Application context = RuntimeEnvironment.getApplication();
        RequestHandlerFactory factory = new RequestHandlerFactory();
        AppRequestHandler handler = (AppRequestHandler) factory.createHandler(config, queue, callback, context);
        // Each field must be the very argument passed, not a copy.
        assertSame(config, handler.config);
        assertSame(queue, handler.requestQueue);
        assertSame(callback, handler.callback);
        assertSame(context, handler.context);
        // A second call must build a new handler rather than return a cached one.
        assertNotSame(handler, factory.createHandler(config, queue, callback, context));
    }
}
