// Stand-in for the Google Play services class com.google.android.gms.games.multiplayer.Multiplayer,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.multiplayer;

/** Extras of the multiplayer screens' Intents. */
public final class Multiplayer {

    /** The Invitation (Parcelable) picked in the invitation inbox. */
    public static final String EXTRA_INVITATION = "com.google.android.gms.games.multiplayer.EXTRA_INVITATION";
    /** Fewest auto-matched opponents asked for in the select-opponents screen (int). */
    public static final String EXTRA_MIN_AUTOMATCH_PLAYERS = "com.google.android.gms.games.multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS";
    /** Most auto-matched opponents asked for in the select-opponents screen (int). */
    public static final String EXTRA_MAX_AUTOMATCH_PLAYERS = "com.google.android.gms.games.multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS";

    private Multiplayer() {
    }
}
