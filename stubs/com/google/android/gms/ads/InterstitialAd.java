/* Stand-in for Google Mobile Ads (not served here): only what PhotoQuiz calls; it shows no real ads. */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * loadAd makes one ad ready; show opens the banner's "Ad" view as a full-screen dialog, and the next
 * show needs a new loadAd. A tap on it is a click and closes it; the back key closes it without one.
 */
public class InterstitialAd {
    private final Context context;
    private AdListener adListener = new AdListener() { };
    private boolean loaded = false;

    public InterstitialAd(Context context) {
        this.context = context;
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
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        AdView ad = new AdView(context);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adListener.onAdClicked();
                dialog.dismiss();
            }
        });
        dialog.setContentView(ad);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                adListener.onAdClosed();
            }
        });
        dialog.show();
        adListener.onAdOpened();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
