// Stand-in for the Android support library's context helper (the game calls it by the name android.support.v4.a.b),
// for running the game on the JVM/Robolectric. a(context, id) hands on to the framework's getDrawable.
package android.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class b {

    protected b() {
    }

    /** The drawable with that resource id, from the framework. */
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
