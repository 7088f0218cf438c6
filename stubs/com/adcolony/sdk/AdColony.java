// Stand-in for the AdColony SDK class AdColony, for running the game on the JVM/Robolectric.
// configure() records the app id and zones it is given; nothing is fetched.
package com.adcolony.sdk;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AdColony {

    private static String appId;
    private static List<String> zoneIds = Collections.emptyList();

    private AdColony() {
    }

    /** Returns false, configuring nothing, when no activity, app id or zone is given. */
    public static synchronized boolean configure(Activity activity, String appId, String... zoneIds) {
        if (activity == null || appId == null || appId.isEmpty() || zoneIds == null || zoneIds.length == 0) {
            return false;
        }
        AdColony.appId = appId;
        AdColony.zoneIds = Collections.unmodifiableList(Arrays.asList(zoneIds.clone()));
        return true;
    }

    /** The zones of the last successful configure call, for tests. */
    public static synchronized List<String> getZoneIds() {
        return zoneIds;
    }

    /** The app id of the last successful configure call, for tests; null before one. */
    public static synchronized String getAppId() {
        return appId;
    }
}
