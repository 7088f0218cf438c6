// Stand-in for the Play Billing library's product details class (the game calls it by the name `j`), for running
// the game on the JVM/Robolectric. BillingClient.querySkuDetailsAsync reports none.
package com.android.billingclient.api;

public class j {

    private final String sku;
    final String skuType;
    private final String title;
    private final String price;

    public j(String sku, String skuType, String title, String price) {
        this.sku = sku;
        this.skuType = skuType;
        this.title = title;
        this.price = price;
    }

    /** The product id (sku). */
    public String a() {
        return sku;
    }

    /** The product's title. */
    public String b() {
        return title;
    }

    /** The product's formatted price. */
    public String c() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails[sku=" + sku + ", type=" + skuType + ", title=" + title + ", price=" + price + "]";
    }
}
