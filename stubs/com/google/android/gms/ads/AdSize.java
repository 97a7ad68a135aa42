/* Stand-in for Google Mobile Ads (not served here): only what PhotoQuiz calls; it shows no real ads. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
