/*
 * An interstitial ad listener that takes a gallery fragment and does nothing when the ad closes.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;

public class AdCloseListener extends AdListener {

    public AdCloseListener(GalleryFragment galleryFragment) {
    }
    @Override
    public void onAdClosed() {
    }
}
