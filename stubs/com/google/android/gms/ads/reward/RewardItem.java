// Stand-in for the Google Mobile Ads library class RewardItem, for running the game on the JVM/Robolectric.
// The reward a watched rewarded video grants: its type and amount.
package com.google.android.gms.ads.reward;

public final class RewardItem {

    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
