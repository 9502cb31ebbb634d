package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner, inflated from the layouts: a plain view that shows the
 * layout's placeholder background; loadAd logs the request and serves no ad.
 */
public final class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Logs only; the real AdView fetches an ad.
     */
    public void loadAd(AdRequest request) {
        Log.i("MobileAds", "loadAd: stand-in, no ad served");
    }
}
