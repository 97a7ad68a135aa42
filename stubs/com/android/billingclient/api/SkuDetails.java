/* Stand-in for the Google Play Billing Library (not served here): only what PhotoQuiz calls. */
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
