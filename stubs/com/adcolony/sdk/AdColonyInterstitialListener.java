package com.adcolony.sdk;

/** Stand-in for the AdColony SDK, which is not served here: no ad network, so no ad fills. */
public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }
}
