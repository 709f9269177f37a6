/*
 * Keeps navigation inside the WebView and shows a cancelable loading dialog on the Wbopen owner.
 * The dialog is made on the first resource request and dismissed when a page finishes loading.
 */
package app.web;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarorel.instantphotorecovery.onesignal.Wbopen;

public class WebClient extends WebViewClient {

    public final Wbopen owner;
    public ProgressDialog loadingDialog;

    public WebClient(Wbopen owner) {
        this.owner = owner;
    }

    /**
     * Loading the URL in this same view and returning true keeps links from being handed to
     * another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
    @Override
    public void onLoadResource(WebView view, String url) {
        // Created and shown only once, on the first resource request, and then reused for later
        // requests.
        if(loadingDialog == null) {
            loadingDialog = new ProgressDialog(owner);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        loadingDialog.dismiss();
    }
}
