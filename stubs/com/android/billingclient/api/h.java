// Stand-in for the Play Billing library's purchase class (the game calls it by the name `h`), for running the
// game on the JVM/Robolectric. A purchase exists only when a test makes one (BillingClient.addPurchase or
// BillingClient.deliverPurchase).
package com.android.billingclient.api;

public class h {

    private final String sku;
    private final String purchaseToken;

    public h(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    /** The product id (sku) bought. */
    public String a() {
        return sku;
    }

    /** The token that identifies this purchase, used to consume it. */
    public String b() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return "Purchase[sku=" + sku + ", token=" + purchaseToken + "]";
    }
}
