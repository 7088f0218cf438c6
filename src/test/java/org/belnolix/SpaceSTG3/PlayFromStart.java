package org.belnolix.SpaceSTG3;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: does the host's part, as Android would, and no more. Robolectric builds Planet through
 * create, start and resume; the surface callbacks a device would call are called with a phone-sized
 * surface; the game runs frames; each tap of -Dtaps="x,y;x,y;..." (screen pixels of the 720x1280
 * surface) reaches PlanetView as a down and an up MotionEvent, and the frame after each tap is written
 * as a PNG under target/screens/. Not named like a test, so the test run skips it (README: how to run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayFromStart {

    static final int WIDTH = 720;
    static final int HEIGHT = 1280;

    @Test
    public void play() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        ActivityController<Planet> controller = Robolectric.buildActivity(Planet.class).create().start().resume().visible();
        Planet planet = controller.get();
        PlanetView view = planet.findViewById(R.id.spacePlanet);
        SurfaceHolder holder = view.getHolder();
        view.surfaceCreated(holder);
        view.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, WIDTH, HEIGHT);
        run(Integer.getInteger("startFrames", 30));
        save(view, dir, "00-start.png");
        String taps = System.getProperty("taps", "");
        int n = 1;
        for (String tap : taps.split(";")) {
            if (tap.trim().isEmpty()) continue;
            String[] xy = tap.split(",");
            float x = Float.parseFloat(xy[0].trim());
            float y = Float.parseFloat(xy[1].trim());
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            run(2);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            run(Integer.getInteger("tapFrames", 15));
            save(view, dir, String.format("%02d-tap-%d-%d.png", n++, (int) x, (int) y));
        }
        controller.pause().stop().destroy();
    }

    /** Lets the render thread run about the given number of frames while the main looper runs what was posted. */
    static void run(int frames) throws InterruptedException {
        for (int i = 0; i < frames; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(33);
        }
        ShadowLooper.idleMainLooper();
    }

    static void save(PlanetView view, File dir, String name) throws Exception {
        Bitmap frame = view.getThread().renderBitmap();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("frame: " + new File(dir, name).getPath());
    }
}
