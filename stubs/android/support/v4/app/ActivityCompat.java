// Stand-in for the Android support library class ActivityCompat, for running the game on the JVM/Robolectric.
// It hands on to the framework's own call.
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // No path for releases before 23, where the library answers itself.
        activity.requestPermissions(permissions, requestCode);
    }
}
