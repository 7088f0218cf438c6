// Stand-in for the class android.support.v4.util.initUI that the game's Planet activity creates at the end of
// onCreate, for running the game on the JVM/Robolectric. The support library holds no such class; the game
// calls only its constructor, which needs the activity it is made for.
package android.support.v4.util;

import android.app.Activity;

public class initUI {

    public initUI(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
    }
}
