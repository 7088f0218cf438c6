// Stand-in for the Play Billing library's consume listener, for running the game on the JVM/Robolectric.
// BillingClient.consumeAsync reports through it.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    /** responseCode is BillingClient.OK (0) when the purchase was consumed, ITEM_NOT_OWNED when none had that token. */
    void onConsumeResponse(int responseCode, String purchaseToken);
}
