// Stand-in for the Google Play services class com.google.android.gms.common.api.Result,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.common.api;

/** The outcome of a call to a Play services stand-in; its status tells whether it worked. */
public interface Result {

    Status getStatus();
}
