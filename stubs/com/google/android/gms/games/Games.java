// Stand-in for the Google Play services class com.google.android.gms.games.Games,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.games.stats.Stats;
import com.google.android.gms.games.video.Videos;

/**
 * Entry point of the games service: the API and scope a GoogleApiClient is built with, and one
 * shared object per part of the service. Every call through them needs a connected client and
 * throws IllegalStateException otherwise.
 */
public final class Games {

    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    /** Extra of a select-opponents result: the ids (ArrayList of String) of the players picked. */
    public static final String EXTRA_PLAYER_IDS = "com.google.android.gms.games.EXTRA_PLAYER_IDS";

    public static final Achievements Achievements = new Achievements();
    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Players Players = new Players();
    public static final Invitations Invitations = new Invitations();
    public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();
    public static final Snapshots Snapshots = new Snapshots();
    public static final Stats Stats = new Stats();
    public static final Videos Videos = new Videos();

    private Games() {
    }

    /** Signs the local player out: the client's session ends, as after disconnect(). */
    public static PendingResult<Status> signOut(GoogleApiClient client) {
        requireConnected(client);
        client.disconnect();
        return new PendingResult<>(new Status(GamesStatusCodes.STATUS_OK));
    }

    /** The check every games call makes first: the client must be connected. */
    public static GoogleApiClient requireConnected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return client;
    }
}
