// Stand-in for the Google Play services class com.google.android.gms.games.GamesStatusCodes,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games;

/** Status codes the games stand-ins report (Status.getStatusCode()). */
public final class GamesStatusCodes {

    public static final int STATUS_OK = 0;
    /** The snapshot asked for does not exist and was not to be created. */
    public static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;
    /** The snapshot exists but its stored contents could not be read. */
    public static final int STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE = 4002;
    /** The snapshot could not be stored. */
    public static final int STATUS_SNAPSHOT_COMMIT_FAILED = 4003;
    /** Two versions of the snapshot were committed; resolveConflict must pick one. */
    public static final int STATUS_SNAPSHOT_CONFLICT = 4004;
    /** A room call named a room or invitation that is not there. */
    public static final int STATUS_REAL_TIME_ROOM_NOT_JOINED = 7004;

    private GamesStatusCodes() {
    }
}
