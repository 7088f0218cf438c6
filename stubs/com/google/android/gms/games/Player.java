// Stand-in for the Google Play services class com.google.android.gms.games.Player,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games;

import android.net.Uri;

/** A games-service player: id, display name and icon image (none when the Uri is null). */
public final class Player {

    private final String playerId;
    private final String displayName;
    private final Uri iconImageUri;

    public Player(String playerId, String displayName, Uri iconImageUri) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.iconImageUri = iconImageUri;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getIconImageUri() {
        return iconImageUri;
    }

    public boolean hasIconImage() {
        return iconImageUri != null;
    }
}
