package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Planet starts as Android starts it, the surface callbacks run, and PlanetView draws the loading
 * screen and then the first screen of a first start: the version dialog over the title menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlanetStartTest {

    @Test
    public void firstStartShowsTheVersionDialogOverTheTitleMenu() throws Exception {
        GameRun.stopOtherGames();
        Planet planet = Robolectric.buildActivity(Planet.class).create().start().resume().visible().get();
        PlanetView view = planet.findViewById(R.id.spacePlanet);
        SurfaceHolder holder = view.getHolder();
        view.surfaceCreated(holder);
        view.surfaceChanged(holder, PixelFormat.RGBA_8888, 720, 1280);
        Bitmap loading = view.getThread().renderBitmap().copy(Bitmap.Config.ARGB_8888, false); // the thread draws its next frame into the same bitmap

        ShadowLooper.idleMainLooper();
        Thread.sleep(200);
        GameState state = ReflectionHelpers.getField(planet, "planetControl");
        assertTrue(state.isVisible());
        assertFalse(state.isLocked());
        assertEquals(100, state.getSpeed());
        assertEquals(102, state.getIndex());
        Bitmap start = view.getThread().renderBitmap();

        assertFalse(flat(loading));
        assertFalse(flat(start));
        assertFalse(start.sameAs(loading));
    }

    private static boolean flat(Bitmap frame) {
        int first = frame.getPixel(0, 0);
        for (int y = 0; y < frame.getHeight(); y += 8) {
            for (int x = 0; x < frame.getWidth(); x += 8) {
                if (frame.getPixel(x, y) != first) {
                    return false;
                }
            }
        }
        return true;
    }
}
