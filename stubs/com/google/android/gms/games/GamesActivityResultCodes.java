// Stand-in for the Google Play services class com.google.android.gms.games.GamesActivityResultCodes,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games;

/** Result codes that the games screens (waiting room) return besides RESULT_OK/RESULT_CANCELED. */
public final class GamesActivityResultCodes {

    /** The player chose to leave the room from the waiting room. */
    public static final int RESULT_LEFT_ROOM = 10005;

    private GamesActivityResultCodes() {
    }
}
