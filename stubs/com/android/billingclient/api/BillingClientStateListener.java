// Stand-in for the Play Billing library's connection listener, for running the game on the JVM/Robolectric.
// BillingClient.startConnection reports through it.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    /** responseCode is BillingClient.OK (0) when the client is ready. */
    void onBillingSetupFinished(int responseCode);
}
