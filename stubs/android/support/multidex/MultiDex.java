// Stand-in for the Android support library class MultiDex, for running the game on the JVM/Robolectric.
// On the JVM every class is on the class path already, so there are no secondary dex files to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
        // Nothing to install: the JVM loads all classes from the class path.
    }
}
