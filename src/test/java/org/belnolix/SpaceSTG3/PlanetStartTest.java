package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Planet starts as Android starts it (through GameRun), and PlanetView draws the first screen of
 * a first start: the version dialog over the title menu, whose Rate opens the market and OK
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlanetStartTest {

    @Test
    public void firstStartShowsTheVersionDialogOverTheTitleMenu() throws Exception {
        // GameRun.start brings Planet up as Android would and runs frames, so the assertions read
        // the first screen as a player would see it.
        GameRun run = GameRun.start();
        GameState state = ReflectionHelpers.getField(run.planet, "planetControl");
        assertTrue(state.isVisible());
        assertFalse(state.isLocked());
        assertEquals(100, state.getSpeed());
        assertEquals(102, state.getIndex());
        // A frame of one colour would mean nothing is drawn yet. On a first start the dialog and
        // menu must already be on screen.
        assertFalse(flat(run.view.getThread().renderBitmap()));
        // The title tab spans the dialog's frame, so its title is drawn centred over Rate and OK.
        assertTrue(PlanetLayout.titleRect.left >= PlanetView.cellSize);
        assertTrue(PlanetLayout.titleRect.right <= PlanetView.dialogRight);
        // Rate's right edge meets the title's centre within one pixel, so the title sits over the
        // gap between Rate and OK.
        assertEquals(PlanetLayout.upperLeftRect.right, PlanetLayout.titleRect.centerX(), 1);
        // The menu's buttons under the dialog take no tap while it shows.
        run.tap((Rect) GameRun.rect(run.get("mainMenu"), "settingsRect"));
        // Speed 100 is unchanged, so the settings button under the dialog did not open its screen.
        assertEquals(100, state.getSpeed());

        run.tap(PlanetLayout.upperLeftRect);
        Intent rate = shadowOf(run.planet).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=org.belnolix.SpaceSTG3", rate.getDataString());
        // Rate leaves the dialog up: the index stays 102 until OK is tapped.
        assertEquals(102, state.getIndex());

        run.tap(PlanetLayout.upperRightRect);
        // OK clears the dialog index to 0. The title menu, speed 100, stays.
        assertEquals(0, state.getIndex());
        assertEquals(100, state.getSpeed());
    }

    @Test
    public void rateWithNoStoreOnTheDeviceLeavesTheDialogUp() throws Exception {
        GameRun run = GameRun.start();
        GameState state = ReflectionHelpers.getField(run.planet, "planetControl");
        // No app handles market:// links, as on a device without a store.
        shadowOf(run.planet.getApplication()).checkActivities(true);

        run.tap(PlanetLayout.upperLeftRect);
        // With checkActivities on, an intent no activity resolves is not recorded as started. The
        // dialog must stay up after it.
        assertNull(shadowOf(run.planet).getNextStartedActivity());
        assertEquals(102, state.getIndex());

        run.tap(PlanetLayout.upperRightRect);
        assertEquals(0, state.getIndex());
    }

    /**
     * True when every eighth pixel, across and down, matches the top-left one. It is a sample, so
     * a difference only in skipped pixels goes unseen.
     */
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
