// Stand-in for the Firebase library class FirebaseAnalytics, for running the game on the JVM/Robolectric.
// Analytics records nothing here: logged events are dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;
    private static Context instanceContext;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instanceContext != appContext) {
            // Remade per application; the real one is a process singleton.
            instance = new FirebaseAnalytics();
            instanceContext = appContext;
        }
        return instance;
    }

    /** Logs an event with its parameters; the stand-in records nothing. */
    public void a(String name, Bundle params) {
        // Analytics events are not recorded when the game runs on the JVM.
    }
}
