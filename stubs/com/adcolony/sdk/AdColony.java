// Stand-in for the AdColony SDK class AdColony, for running the game on the JVM/Robolectric.
// configure() checks what it is given; nothing is fetched.
package com.adcolony.sdk;

import android.app.Activity;

public final class AdColony {

    private AdColony() {
    }

    /** Returns false, configuring nothing, when no activity, app id or zone is given. */
    public static synchronized boolean configure(Activity activity, String appId, String... zoneIds) {
        if (activity == null || appId == null || appId.isEmpty() || zoneIds == null || zoneIds.length == 0) {
            return false;
        }
        return true;
    }
}
