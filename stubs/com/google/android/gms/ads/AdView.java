// Stand-in for the ad SDK's banner view: plain, it stays empty because no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner: none loads. */
    public void loadAd(AdRequest request) {
    }
}
