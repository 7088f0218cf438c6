// Stand-in for the Google Play services class com.google.android.gms.games.Players,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

/** The signed-in local player. */
public final class Players {

    /** The local player every connected client is signed in as; it has no icon image. */
    public static final Player LOCAL_PLAYER = new Player("local-player", "Player", null);

    public String getCurrentPlayerId(GoogleApiClient client) {
        Games.requireConnected(client);
        // Fixed id; Play services returns the signed-in player's.
        return LOCAL_PLAYER.getPlayerId();
    }
}
