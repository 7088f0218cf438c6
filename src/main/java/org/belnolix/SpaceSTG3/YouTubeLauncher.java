/*
 * Keeps a flag for whether the Play Games capture overlay is active, and launches videos in the
 * YouTube standalone player. registerCaptureListener sets the flag at once and lets later overlay
 * state changes update it, posting a reward offer when one is pending. Videos play only when
 * InstallSourceChecker reports 0. context must be the Planet activity, since both features cast to
 * it.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.video.Videos;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;

public class YouTubeLauncher {

    private boolean overlayActive = false;
    private Context context;
    private RewardManager rewardManager;
    private MessageLog messageLog;
    private BattleManager planetData;
    private InstallSourceChecker sourceChecker;
    private ArrayData arrayData;

    public YouTubeLauncher(Context context) {
        this.context = context;
    }

    public boolean isOverlayActive() {
        return overlayActive;
    }

    public void setOverlayActive(boolean overlayActive) {
        this.overlayActive = overlayActive;
    }

    public void setDependencies(RewardManager rewardManager, MessageLog messageLog, BattleManager planetData,
                                InstallSourceChecker sourceChecker, ArrayData arrayData) {
        this.rewardManager = rewardManager;
        this.messageLog = messageLog;
        this.planetData = planetData;
        this.sourceChecker = sourceChecker;
        this.arrayData = arrayData;
    }

    /**
     * The listener can write overlayActive at any later time: state 2 clears it, and state 3 sets
     * it. With an offer pending, state 3 also posts the offer text straight to the bar through
     * showMessage, which skips pushMessage's waiting check. Mission 0 forces the flag off right
     * after registering, though a later callback can set it again.
     */
    public void registerCaptureListener(boolean active) {
        this.overlayActive = active;
        Games.Videos.registerCaptureOverlayStateChangedListener(((Planet) context).apiClient, new Videos.CaptureOverlayStateListener() {
            @Override
            public void onCaptureOverlayStateChanged(int overlayState) {
                if (overlayState == 2) {
                    overlayActive = false;
                } else if (overlayState == 3) {
                    overlayActive = true;
                    if (rewardManager.isYoutubeOffer()) {
                        messageLog.showMessage(context.getString(R.string.youtubeoffer) + ": 2000 " + context.getString(R.string.zolte) + ", 1000 " + context.getString(R.string.niebieskie), null, false);
                    }
                }
            }
        });
        if (arrayData.getNumerMisji() == 0) {
            overlayActive = false;
        }
    }

    public void playVideo(String url) {
        if (sourceChecker.getInstallSource() == 0) {
            // createVideoIntent takes url as its video id, starting at 0 ms, autoplaying and in
            // lightbox mode. The result returns to the Planet activity under request code 20010.
            Intent intent = YouTubeStandalonePlayer.createVideoIntent((Planet) context, "YOUR_YOUTUBE_API_KEY", url, 0, true, true);
            if (intent != null) {
                if (canHandleIntent(intent)) {
                    ((Planet) context).startActivityForResult(intent, 20010);
                } else {
                    // No activity resolves the intent, so the player's service-missing dialog is
                    // shown instead.
                    YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog((Planet) context, 20020).show();
                }
            }
        }
    }

    public void playVideoAt(int x, int y) {
        if (sourceChecker.getInstallSource() == 0) {
            // Works as playVideo does, with the video id looked up from the two coordinates.
            Intent intent = YouTubeStandalonePlayer.createVideoIntent((Planet) context, "YOUR_YOUTUBE_API_KEY", planetData.lookupKey(x, y), 0, true, true);
            if (intent != null) {
                if (canHandleIntent(intent)) {
                    ((Planet) context).startActivityForResult(intent, 20010);
                } else {
                    YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog((Planet) context, 20020).show();
                }
            }
        }
    }

    private boolean canHandleIntent(Intent intent) {
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        return activities != null && !activities.isEmpty();
    }
}
