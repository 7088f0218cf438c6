// Stand-in for the Google Mobile Ads library class RewardedVideoAd, for running the game on the JVM/Robolectric.
// Nothing is fetched. A load with an ad unit reports onRewardedVideoAdLoaded (one without reports
// onRewardedVideoAdFailedToLoad); show() of a loaded ad reports opened, started, completed, the reward and
// closed, and uses the ad up. Reports reach the listener through the main looper; while paused they are held
// until resume(). The reward granted is "reward" x 2, the amount the earn page shows on its video row
// (SocialPanel.drawInviteCount at adCountY).
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A concrete class here; the library's RewardedVideoAd is an interface obtained from MobileAds.
 */
public final class RewardedVideoAd {

    /** Error code reported when a load names no ad unit. */
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> heldReports = new ArrayList<>();

    private RewardedVideoAdListener listener;
    /**
     * Fixed here; the library takes the reward's type and amount from the ad unit's settings.
     */
    private final RewardItem reward = new RewardItem("reward", 2);
    private boolean loaded;
    private boolean paused;

    public synchronized void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            report(new Report() {
                @Override
                void deliver(RewardedVideoAdListener target) {
                    target.onRewardedVideoAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                }
            });
            return;
        }
        report(new Report() {
            @Override
            void before() {
                loaded = true;
            }

            @Override
            void deliver(RewardedVideoAdListener target) {
                target.onRewardedVideoAdLoaded();
            }
        });
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    public void show() {
        final RewardItem granted;
        synchronized (this) {
            if (!loaded) {
                return;
            }
            loaded = false;
            granted = reward;
        }
        report(new Report() {
            @Override
            void deliver(RewardedVideoAdListener target) {
                target.onRewardedVideoAdOpened();
                target.onRewardedVideoStarted();
                target.onRewardedVideoCompleted();
                target.onRewarded(granted);
                target.onRewardedVideoAdClosed();
            }
        });
    }

    public void pause(Context context) {
        synchronized (this) {
            paused = true;
        }
    }

    public void resume(Context context) {
        List<Runnable> reports;
        synchronized (this) {
            paused = false;
            reports = new ArrayList<>(heldReports);
            heldReports.clear();
        }
        for (Runnable held : reports) {
            held.run();
        }
    }

    private void report(final Report report) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAdListener target;
                synchronized (RewardedVideoAd.this) {
                    if (paused) {
                        heldReports.add(this);
                        return;
                    }
                    report.before();
                    target = listener;
                }
                if (target != null) {
                    report.deliver(target);
                }
            }
        });
    }

    private abstract static class Report {

        void before() {
        }

        abstract void deliver(RewardedVideoAdListener target);
    }
}
