// Stand-in for the Google Play services class com.google.android.gms.drive.Drive,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

/** The Drive app-folder scope, which saved games (snapshots) are kept under. */
public final class Drive {

    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

    private Drive() {
    }
}
