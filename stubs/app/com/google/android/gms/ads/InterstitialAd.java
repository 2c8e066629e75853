package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads interstitial (an ad service, not rebuilt here). The app only
 * declares a field of this type; no ad is ever filled.
 */
public class InterstitialAd {
}
