package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads interstitial, which the app declares and never shows. */
public class InterstitialAd {
}
