// Stand-in for the YouTube Android Player library class YouTubeStandalonePlayer, for running the game on the
// JVM/Robolectric. The intent it makes is a plain ACTION_VIEW for the video's web address, starting at the
// given time, so whatever handles YouTube links on the device plays it.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    /**
     * An intent that plays the video with that id from startTimeMillis on. The developer key, autoplay and
     * lightbox choices belong to the player library's own activity and do not change the address.
     */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int startTimeMillis, boolean autoplay, boolean lightboxMode) {
        if (videoId == null) {
            throw new NullPointerException("The video id cannot be null.");
        }
        Uri.Builder address = new Uri.Builder()
                .scheme("https")
                .authority("www.youtube.com")
                .path("watch")
                .appendQueryParameter("v", videoId);
        if (startTimeMillis > 0) {
            // Whole seconds only: 1500 ms gives t=1s and 999 ms t=0s.
            address.appendQueryParameter("t", (startTimeMillis / 1000) + "s");
        }
        return new Intent(Intent.ACTION_VIEW, address.build());
    }
}
