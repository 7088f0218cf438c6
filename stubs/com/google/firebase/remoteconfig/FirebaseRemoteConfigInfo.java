// Stand-in for the Firebase Remote Config library's info class, for running the game on the JVM/Robolectric.
// It hands out the settings the remote config runs with.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigInfo {

    private final FirebaseRemoteConfigSettings configSettings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings configSettings) {
        this.configSettings = configSettings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
