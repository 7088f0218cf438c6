// Stand-in for the Google Play services class com.google.android.gms.games.stats.PlayerStats,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.stats;

/**
 * Play figures of the local player. Figures measured on this device (sessions, their average
 * length, days since the last one) are real; those the service would predict or rank against
 * other players (probabilities, percentiles, spending) are not known here and read UNSET (-1).
 */
public final class PlayerStats {

    static final int UNSET = -1;

    private final float averageSessionLength;
    private final int daysSinceLastPlayed;
    private final int numberOfSessions;

    PlayerStats(float averageSessionLength, int daysSinceLastPlayed, int numberOfSessions) {
        this.averageSessionLength = averageSessionLength;
        this.daysSinceLastPlayed = daysSinceLastPlayed;
        this.numberOfSessions = numberOfSessions;
    }

    /** Average length of the finished sessions, in minutes; UNSET before the first ends. */
    public float getAverageSessionLength() {
        return averageSessionLength;
    }

    /**
     * Always UNSET here, as are the other predicted figures; the real service returns computed
     * values when known.
     */
    public float getChurnProbability() {
        return UNSET;
    }

    /** Whole days since the previous session ended; UNSET before one has ended. */
    public int getDaysSinceLastPlayed() {
        return daysSinceLastPlayed;
    }

    public float getHighSpenderProbability() {
        return UNSET;
    }

    public int getNumberOfPurchases() {
        return UNSET;
    }

    /** Sessions (connections of a GoogleApiClient) so far, the current one included. */
    public int getNumberOfSessions() {
        return numberOfSessions;
    }

    public float getSessionPercentile() {
        return UNSET;
    }

    public float getSpendPercentile() {
        return UNSET;
    }

    public float getSpendProbability() {
        return UNSET;
    }

    public float getTotalSpendNext28Days() {
        return UNSET;
    }
}
