package com.adcolony.sdk;

/** Stand-in for the AdColony SDK, which is not served here: no ad network, so no ad fills. */
public class AdColonyInterstitial {
    /**
     * Shows nothing; the real one displays the ad.
     */
    public void show() {
    }
}
