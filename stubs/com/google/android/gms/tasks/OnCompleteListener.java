// Stand-in for the Google Play services class com.google.android.gms.tasks.OnCompleteListener,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.tasks;

/** Told when a Task has completed, successfully or not. */
public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
