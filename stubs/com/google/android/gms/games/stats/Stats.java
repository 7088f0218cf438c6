// Stand-in for the Google Play services class com.google.android.gms.games.stats.Stats,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.stats;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;

/**
 * The local player's play figures, worked out from the sessions GoogleApiClient records in the
 * app's shared preferences ("play_games_sessions"): one session per connect(), ended by
 * disconnect().
 */
public final class Stats {

    public static final class LoadPlayerStatsResult implements Result {

        private final Status status;
        private final PlayerStats playerStats;

        LoadPlayerStatsResult(Status status, PlayerStats playerStats) {
            this.status = status;
            this.playerStats = playerStats;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public PlayerStats getPlayerStats() {
            return playerStats;
        }
    }

    private static final String PREFS = "play_games_sessions";
    private static final String KEY_SESSIONS = "sessions";
    private static final String KEY_SESSION_START = "session_start";
    private static final String KEY_LAST_END = "last_end";
    private static final String KEY_PLAYED_MILLIS = "played_millis";
    private static final String KEY_FINISHED = "finished_sessions";
    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    /** The figures are read fresh each time, so forceReload changes nothing. */
    public PendingResult<LoadPlayerStatsResult> loadPlayerStats(GoogleApiClient client, boolean forceReload) {
        Games.requireConnected(client);
        SharedPreferences prefs = prefs(client.getContext());
        int sessions = prefs.getInt(KEY_SESSIONS, 0);
        int finished = prefs.getInt(KEY_FINISHED, 0);
        long played = prefs.getLong(KEY_PLAYED_MILLIS, 0L);
        long lastEnd = prefs.getLong(KEY_LAST_END, 0L);
        float average = finished > 0 ? played / (float) finished / 60000f : PlayerStats.UNSET;
        int days = lastEnd > 0
                ? (int) (Math.max(0L, System.currentTimeMillis() - lastEnd) / MILLIS_PER_DAY)
                : PlayerStats.UNSET;
        PlayerStats stats = new PlayerStats(average, days, sessions);
        // Always STATUS_OK and ready at once; the real call loads from the Play Games service.
        return new PendingResult<>(new LoadPlayerStatsResult(new Status(GamesStatusCodes.STATUS_OK), stats));
    }

    /** Called by GoogleApiClient.connect(): a new session starts at now. */
    public static void recordSessionStart(Context context, long now) {
        SharedPreferences prefs = prefs(context);
        prefs.edit()
                .putInt(KEY_SESSIONS, prefs.getInt(KEY_SESSIONS, 0) + 1)
                .putLong(KEY_SESSION_START, now)
                .apply();
    }

    /** Called by GoogleApiClient.disconnect(): the current session ends at now. */
    public static void recordSessionEnd(Context context, long now) {
        SharedPreferences prefs = prefs(context);
        long start = prefs.getLong(KEY_SESSION_START, now);
        prefs.edit()
                .putLong(KEY_PLAYED_MILLIS, prefs.getLong(KEY_PLAYED_MILLIS, 0L) + Math.max(0L, now - start))
                .putInt(KEY_FINISHED, prefs.getInt(KEY_FINISHED, 0) + 1)
                .putLong(KEY_LAST_END, now)
                .apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
