/* Stand-in for Google Mobile Ads (not served here): only what PhotoQuiz calls; it shows no real ads. */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * loadAd makes one ad ready; show opens and closes it, and the next show needs a new loadAd.
 */
public class InterstitialAd {
    private AdListener adListener = new AdListener() { };
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        adListener.onAdOpened();
        adListener.onAdClosed();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
