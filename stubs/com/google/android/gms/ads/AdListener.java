// Stand-in for the ad SDK's ad listener: plain, no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
