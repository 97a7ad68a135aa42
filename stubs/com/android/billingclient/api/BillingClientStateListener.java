/* Stand-in for the Google Play Billing Library (not served here): only what PhotoQuiz calls. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
