package org.belnolix.SpaceSTG3;

import android.graphics.Bitmap;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: does the host's part, as Android would, and no more. Robolectric builds Planet through
 * create, start and resume; the surface callbacks a device would call are called with a surface the
 * size the view is laid out at (720x1180: the 720x1280 screen less the ad strip); the game runs
 * frames; each tap of -Dtaps="x,y;x,y;..." (pixels of the view, as the frames show it) reaches PlanetView as a down and an up MotionEvent ("back" presses the back key, "x1,y1>x2,y2" drags: a down, moves, an up), and the
 * frame after each is written as a PNG under target/screens/ (00-loading.png: the frame before the
 * game has loaded). -Dlater=true starts Planet once before, so the frames show a later start. Not
 * named like a test, so the test run skips it (README: how to run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayFromStart {

    /**
     * The xhdpi 360x640dp qualifiers give 720x1280 pixels.
     */
    static final int WIDTH = 720;
    static final int HEIGHT = 1280;
    /**
     * The buffer width surfaceChanged was last sent for. followFixedSize sends it again only when
     * the width moves.
     */
    static int bufferWidth = WIDTH;
    /**
     * The view run() draws each frame of. While it is null, run() only idles the looper.
     */
    static PlanetView shown;

    @Test
    public void play() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        // A device's shared storage is mounted; Robolectric's starts out removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        if (Boolean.getBoolean("later")) {
            // A whole create-to-destroy cycle leaves what a finished first run stores, so the
            // start below is not a first start.
            Robolectric.buildActivity(Planet.class).create().start().resume().pause().stop().destroy();
        }
        ActivityController<Planet> controller = Robolectric.buildActivity(Planet.class).create().start().resume().visible();
        Planet planet = controller.get();
        PlanetView view = planet.findViewById(R.id.spacePlanet);
        SurfaceHolder holder = view.getHolder();
        shown = view;
        view.surfaceCreated(holder);
        // A device's surface has the size the view is laid out at (the screen less the ad strip).
        view.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        // Saved before any frames run, so it shows the loading frame.
        save(view, dir, "00-loading.png");
        run(Integer.getInteger("startFrames", 30));
        save(view, dir, "00-start.png");
        String taps = System.getProperty("taps", "");
        int n = 1;
        for (String tap : taps.split(";")) {
            // Empty entries are skipped, including the single one split gives for an empty -Dtaps.
            if (tap.trim().isEmpty()) continue;
            if (tap.trim().equals("back")) {
                planet.onBackPressed();
                run(Integer.getInteger("tapFrames", 15));
                save(view, dir, String.format("%02d-back.png", n++));
                continue;
            }
            if (tap.contains(">")) {
                // A drag x1,y1>x2,y2: a down, five moves along the way and an up, frames between.
                String[] a = tap.split(">")[0].split(","), b = tap.split(">")[1].split(",");
                float x1 = Float.parseFloat(a[0].trim()), y1 = Float.parseFloat(a[1].trim());
                float x2 = Float.parseFloat(b[0].trim()), y2 = Float.parseFloat(b[1].trim());
                long t = SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
                run(2);
                for (int i = 1; i <= 5; i++) {
                    // Move i of 5 lies at fraction i/5 of the way. For 0,0>100,50 the third move
                    // is at 60,30. Events are 50 ms apart, and the up comes 300 ms after the down.
                    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE,
                            x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
                    run(2);
                }
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x2, y2, 0));
                run(Integer.getInteger("tapFrames", 15));
                save(view, dir, String.format("%02d-drag-%d-%d-%d-%d.png", n++, (int) x1, (int) y1, (int) x2, (int) y2));
                continue;
            }
            String[] xy = tap.split(",");
            float x = Float.parseFloat(xy[0].trim());
            float y = Float.parseFloat(xy[1].trim());
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            run(2);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            run(Integer.getInteger("tapFrames", 15));
            // Only plain taps answer a permission request. A drag or a back press leaves it
            // unanswered until the next tap.
            allowRequestedPermissions(planet);
            save(view, dir, String.format("%02d-tap-%d-%d.png", n++, (int) x, (int) y));
        }
        // Pause, stop and destroy in order, as the host ends the activity.
        controller.pause().stop().destroy();
    }

    /**
     * A permission the game asked for after a tap is allowed, as the player would answer the
     * system's dialog, and the answer goes back to the activity.
     */
    static void allowRequestedPermissions(Planet planet) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(planet).getLastRequestedPermission();
        // The shadow keeps returning its last request. Remembering it stops one request from being
        // granted and reported twice.
        if (request == null || request == answered) return;
        answered = request;
        Shadows.shadowOf(planet.getApplication()).grantPermissions(request.requestedPermissions);
        // One result per requested permission, all granted.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        planet.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static ShadowActivity.PermissionsRequest answered;

    /** Lets the render thread run about the given number of frames while the main looper runs what was posted. */
    static void run(int frames) throws InterruptedException {
        // Each frame idles the looper, draws and sleeps 33 ms, so 30 frames take about a second of
        // wall time.
        for (int i = 0; i < frames; i++) {
            ShadowLooper.idleMainLooper();
            // Robolectric's holder hands the render thread no canvas: each frame is drawn here, as a
            // device's surface would be, so what the screens advance while drawing moves on.
            if (shown != null) {
                shown.getThread().renderBitmap();
            }
            Thread.sleep(33);
        }
        // A last idle runs whatever the final frame posted.
        ShadowLooper.idleMainLooper();
    }

    /**
     * A device answers SurfaceHolder.setFixedSize (ScrollController.configure) with surfaceChanged at
     * the buffer's size and stretches the buffer over the view; Robolectric's holder does neither.
     */
    static void followFixedSize(PlanetView view) {
        ScrollController screen = ReflectionHelpers.getField(view, "scrollController");
        // A width of 0 means no fixed size has been set yet. Sending only a changed width keeps
        // repeated saves from calling surfaceChanged again and again.
        if (screen.getViewWidth() > 0 && screen.getViewWidth() != bufferWidth) {
            bufferWidth = screen.getViewWidth();
            view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, bufferWidth, screen.getViewHeight());
        }
    }

    static void save(PlanetView view, File dir, String name) throws Exception {
        followFixedSize(view);
        // The buffer can be smaller than the view after a fixed size. Scaling it to the view's
        // size makes PNG pixels match the tap coordinates.
        Bitmap frame = Bitmap.createScaledBitmap(view.getThread().renderBitmap(), view.getWidth(), view.getHeight(), true);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("frame: " + new File(dir, name).getPath());
    }
}
