/*
 * Stand-in for the Google Mobile Ads AdListener (an ad service, not rebuilt here): the callbacks
 * an InterstitialAd gives, each doing nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
