// Stand-in for the Google Play services class com.google.android.gms.tasks.Tasks,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.tasks;

/** Makes completed Tasks for the stand-ins' finished work. */
public final class Tasks {

    private Tasks() {
    }

    /** A Task that completed successfully with result. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }
}
