// Stand-in for the Google Play services class com.google.android.gms.common.api.Api,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.common.api;

/** Names a Play services API that a GoogleApiClient is built with (Games.API). */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
