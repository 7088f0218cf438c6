// Stand-in for the Firebase Remote Config library's settings class, for running the game on the JVM/Robolectric.
// a() tells whether developer mode (fetching with no cache) is on.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {

    private final boolean developerModeEnabled;

    public FirebaseRemoteConfigSettings(boolean developerModeEnabled) {
        this.developerModeEnabled = developerModeEnabled;
    }

    /** Whether developer mode is enabled. */
    public boolean a() {
        return developerModeEnabled;
    }
}
