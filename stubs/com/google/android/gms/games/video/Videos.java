// Stand-in for the Google Play services class com.google.android.gms.games.video.Videos,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.video;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Screen capture of gameplay. The capture overlay is an activity outside the game; the Intent
 * that opens it is handed out, and nothing here reports what it does to the registered listener.
 */
public final class Videos {

    public interface CaptureOverlayStateListener {

        void onCaptureOverlayStateChanged(int overlayState);
    }

    public static final String ACTION_SHOW_CAPTURE_OVERLAY = "com.google.android.gms.games.SHOW_CAPTURE_OVERLAY";

    public boolean isCaptureSupported(GoogleApiClient client) {
        Games.requireConnected(client);
        // Always true here; the real call asks whether this device supports capture.
        return true;
    }

    public Intent getCaptureOverlayIntent(GoogleApiClient client) {
        Games.requireConnected(client);
        return new Intent(ACTION_SHOW_CAPTURE_OVERLAY);
    }

    /** Registers the listener for overlay state changes (no overlay runs here to report one). */
    public void registerCaptureOverlayStateChangedListener(GoogleApiClient client,
                                                           CaptureOverlayStateListener listener) {
        Games.requireConnected(client);
    }
}
