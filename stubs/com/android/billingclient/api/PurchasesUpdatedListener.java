// Stand-in for the Play Billing library's purchase listener, for running the game on the JVM/Robolectric.
// The client reports the end of a purchase flow through it.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /**
     * responseCode is BillingClient.OK (0) with the purchases made, or another code (USER_CANCELED when the
     * flow ended unpaid) with purchases null.
     */
    void onPurchasesUpdated(int responseCode, List<h> purchases);
}
