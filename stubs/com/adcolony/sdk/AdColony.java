package com.adcolony.sdk;

import android.app.Activity;

/** Stand-in for the AdColony SDK, which is not served here: no ad network, so no ad fills. */
public class AdColony {
    public static void configure(Activity activity, String appId, String... zoneIds) {
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        // Always answers no fill, synchronously; the real SDK requests an ad first.
        listener.onRequestNotFilled(new AdColonyZone());
    }
}
