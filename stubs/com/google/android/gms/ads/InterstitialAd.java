// Stand-in for the Google Mobile Ads library class InterstitialAd, for running the game on the JVM/Robolectric.
// Nothing is fetched: a load with an ad unit set counts as loaded once the main looper runs the report; a load
// without an ad unit stays unloaded. Showing uses the ad up, so isLoaded() is false afterwards.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String adUnitId;
    private volatile boolean loaded;
    private boolean loading;

    public InterstitialAd(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public synchronized void loadAd(AdRequest adRequest) {
        // Without an ad unit this returns quietly; the library's loadAd throws
        // IllegalStateException instead.
        if (adUnitId == null || adUnitId.isEmpty() || loading || loaded) {
            return;
        }
        loading = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (InterstitialAd.this) {
                    loading = false;
                    loaded = true;
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public synchronized void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
    }
}
