// Stand-in for the Google Play services class com.google.android.gms.games.video.Videos,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.video;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Screen capture of gameplay. The capture overlay is an activity outside the game; the Intent
 * that opens it is handed out, and what it does is reported to the registered listener only
 * through this stand-in's own reportOverlayState (for tests and tries).
 */
public final class Videos {

    public interface CaptureOverlayStateListener {

        void onCaptureOverlayStateChanged(int overlayState);
    }

    public static final String ACTION_SHOW_CAPTURE_OVERLAY = "com.google.android.gms.games.SHOW_CAPTURE_OVERLAY";

    private CaptureOverlayStateListener listener;

    public boolean isCaptureSupported(GoogleApiClient client) {
        Games.requireConnected(client);
        return true;
    }

    public Intent getCaptureOverlayIntent(GoogleApiClient client) {
        Games.requireConnected(client);
        return new Intent(ACTION_SHOW_CAPTURE_OVERLAY);
    }

    /** Registers the listener for overlay state changes; it replaces the one registered before. */
    public synchronized void registerCaptureOverlayStateChangedListener(GoogleApiClient client,
                                                                        CaptureOverlayStateListener listener) {
        Games.requireConnected(client);
        this.listener = listener;
    }

    /**
     * Stand-in hook: the overlay reports overlayState to the registered listener. Returns false
     * when none is registered.
     */
    public boolean reportOverlayState(int overlayState) {
        CaptureOverlayStateListener current;
        synchronized (this) {
            current = listener;
        }
        if (current == null) {
            return false;
        }
        current.onCaptureOverlayStateChanged(overlayState);
        return true;
    }
}
