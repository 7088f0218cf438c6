// Stand-in for the Google Mobile Ads library class AdSize, for running the game on the JVM/Robolectric.
// A size is a width and a height in dp; a width of FULL_WIDTH spans the whole parent.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

public final class AdSize {

    static final int FULL_WIDTH = -1;

    /** A banner as wide as its parent and 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    private final int widthDp;
    private final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    boolean isFullWidth() {
        return widthDp == FULL_WIDTH;
    }

    int getWidthInPixels(Context context) {
        return toPixels(context, widthDp);
    }

    int getHeightInPixels(Context context) {
        return toPixels(context, heightDp);
    }

    private static int toPixels(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public String toString() {
        return (isFullWidth() ? "FULL_WIDTH" : String.valueOf(widthDp)) + "x" + heightDp;
    }
}
