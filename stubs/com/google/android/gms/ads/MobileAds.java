package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here: it only logs the call and
 * reaches no ad service.
 */
public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Only logs; the SDK initializes itself.
     */
    public static void initialize(Context context) {
        Log.i("MobileAds", "initialize: stand-in, no ad service");
    }
}
