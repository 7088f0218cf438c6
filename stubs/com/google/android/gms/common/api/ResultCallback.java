// Stand-in for the Google Play services class com.google.android.gms.common.api.ResultCallback,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.common.api;

/** Receives the result of a PendingResult. */
public interface ResultCallback<R extends Result> {

    void onResult(R result);
}
