// Stand-in for the Google Mobile Ads library class AdView (banner), for running the game on the JVM/Robolectric.
// It is a real View, so a layout can hold it. Nothing is fetched: a load with a size and an ad unit set counts
// as loaded once the main looper runs the report, and from then on the view takes the banner's height.
// While paused, a finished load is held back until resume().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain View here, unlike the library's AdView, which is a ViewGroup holding the ad's views.
 */
public class AdView extends View {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> heldReports = new ArrayList<>();

    private AdSize adSize;
    private String adUnitId;
    private boolean loaded;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        if (destroyed) {
            return;
        }
        report(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    loaded = true;
                    requestLayout();
                }
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        List<Runnable> reports = new ArrayList<>(heldReports);
        heldReports.clear();
        for (Runnable report : reports) {
            report.run();
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        heldReports.clear();
        requestLayout();
    }

    private void report(final Runnable report) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    heldReports.add(report);
                } else {
                    report.run();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!loaded || adSize == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        int width = adSize.isFullWidth()
                ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(adSize.getWidthInPixels(getContext()), widthMeasureSpec);
        int height = resolveSize(adSize.getHeightInPixels(getContext()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
