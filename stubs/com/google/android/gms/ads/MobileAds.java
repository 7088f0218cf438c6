// Stand-in for the Google Mobile Ads library class MobileAds, for running the game on the JVM/Robolectric.
// Nothing is fetched, so initialize() has no service to start; the rewarded video ad is one object per
// application.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    private static RewardedVideoAd rewardedVideoAd;
    private static Context rewardedVideoAdContext;

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (rewardedVideoAd == null || rewardedVideoAdContext != appContext) {
            rewardedVideoAd = new RewardedVideoAd();
            rewardedVideoAdContext = appContext;
        }
        return rewardedVideoAd;
    }
}
