// Stand-in for the Google Play services class com.google.android.gms.games.leaderboard.Leaderboards,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * The local player's leaderboard scores, kept in the app's shared preferences
 * ("play_games_leaderboards"): each leaderboard keeps the best (highest) score submitted.
 */
public final class Leaderboards {

    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.EXTRA_LEADERBOARD_ID";
    /** Extra of the leaderboard screen Intent: the player's best score (long), absent before any. */
    public static final String EXTRA_PLAYER_SCORE = "com.google.android.gms.games.EXTRA_PLAYER_SCORE";

    private static final String PREFS = "play_games_leaderboards";

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        Games.requireConnected(client);
        SharedPreferences prefs = prefs(client);
        // Always keeps the higher score; Play services follows each leaderboard's order, where
        // lower can rank better.
        if (!prefs.contains(leaderboardId) || prefs.getLong(leaderboardId, 0L) < score) {
            prefs.edit().putLong(leaderboardId, score).apply();
        }
    }

    /** The leaderboard screen for leaderboardId, with the player's best score under EXTRA_PLAYER_SCORE. */
    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        Games.requireConnected(client);
        Intent intent = new Intent(ACTION_SHOW_LEADERBOARD);
        intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        SharedPreferences prefs = prefs(client);
        if (prefs.contains(leaderboardId)) {
            intent.putExtra(EXTRA_PLAYER_SCORE, prefs.getLong(leaderboardId, 0L));
        }
        return intent;
    }

    private static SharedPreferences prefs(GoogleApiClient client) {
        return client.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
