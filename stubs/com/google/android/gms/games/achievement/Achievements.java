// Stand-in for the Google Play services class com.google.android.gms.games.achievement.Achievements,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.achievement;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * The local player's achievements, kept in the app's shared preferences
 * ("play_games_achievements"): an unlocked achievement stays unlocked.
 */
public final class Achievements {

    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    /** Extra of the achievements screen Intent: the unlocked ids, sorted (ArrayList of String). */
    public static final String EXTRA_UNLOCKED_IDS = "com.google.android.gms.games.EXTRA_UNLOCKED_IDS";

    private static final String PREFS = "play_games_achievements";

    public void unlock(GoogleApiClient client, String id) {
        Games.requireConnected(client);
        // Kept only on this device; Play services records unlocks on the player's account.
        prefs(client).edit().putBoolean(id, true).apply();
    }

    /** The achievements screen; it lists the unlocked ids under EXTRA_UNLOCKED_IDS. */
    public Intent getAchievementsIntent(GoogleApiClient client) {
        Games.requireConnected(client);
        ArrayList<String> unlocked = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs(client).getAll().entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue())) {
                unlocked.add(entry.getKey());
            }
        }
        Collections.sort(unlocked);
        Intent intent = new Intent(ACTION_SHOW_ACHIEVEMENTS);
        intent.putStringArrayListExtra(EXTRA_UNLOCKED_IDS, unlocked);
        return intent;
    }

    private static SharedPreferences prefs(GoogleApiClient client) {
        return client.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
