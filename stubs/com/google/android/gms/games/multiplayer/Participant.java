// Stand-in for the Google Play services class com.google.android.gms.games.multiplayer.Participant,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

import com.google.android.gms.games.Player;

/** A player's place in a room: the participant id (only valid in that room), status and player. */
public final class Participant {

    public static final int STATUS_JOINED = 2;

    private final String participantId;
    private final int status;
    private final Player player;

    public Participant(String participantId, int status, Player player) {
        this.participantId = participantId;
        this.status = status;
        this.player = player;
    }

    public String getParticipantId() {
        return participantId;
    }

    public int getStatus() {
        return status;
    }

    public Player getPlayer() {
        return player;
    }

    public String getDisplayName() {
        return player.getDisplayName();
    }

    public Uri getIconImageUri() {
        return player.getIconImageUri();
    }
}
