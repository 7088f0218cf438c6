// Stand-in for the Firebase library class FirebaseApp, for running the game on the JVM/Robolectric.
// The default app stands for the one the library sets up when the process starts: it is made for the
// application of the first context that asks, and made again when another application asks.
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** The apps set up for the given context's application: the default app. */
    public static synchronized List<FirebaseApp> a(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultApp == null || defaultApp.applicationContext != appContext) {
            // Replaces the default app when another application asks; the real one is set up once
            // per process.
            defaultApp = new FirebaseApp(appContext);
        }
        return Collections.singletonList(defaultApp);
    }

    /** The default app; throws when no context has asked for the apps yet. */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return DEFAULT_APP_NAME;
    }
}
