// Stand-in for the Play Billing library's product details listener (the game calls it by the name `l`), for
// running the game on the JVM/Robolectric. BillingClient.querySkuDetailsAsync reports through it.
package com.android.billingclient.api;

import java.util.List;

public interface l {

    /** responseCode is BillingClient.OK (0) when the query ran; skuDetailsList holds the details found. */
    void a(int responseCode, List<j> skuDetailsList);
}
