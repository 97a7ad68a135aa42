/* Stand-in for Google Mobile Ads (not served here): only what PhotoQuiz calls; it shows no real ads. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
