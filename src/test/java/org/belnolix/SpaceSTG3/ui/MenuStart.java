package org.belnolix.SpaceSTG3.ui;

import android.graphics.Rect;

import org.belnolix.SpaceSTG3.GameRun;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.Planet;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Planet as it starts (through GameRun), and taps on the screens' own rects delivered to
 * PlanetView as a player's down and up.
 */
final class MenuStart {

    final ActivityController<Planet> controller;
    final Planet planet;
    final PlanetView view;
    final GameState state;
    /**
     * Kept for tapAt, which hands taps to it.
     */
    private final GameRun run;

    MenuStart() throws InterruptedException {
        run = GameRun.start();
        controller = run.controller;
        planet = run.planet;
        view = run.view;
        // Planet keeps the GameState under planetControl; every test reads speeds and indexes
        // through it.
        state = ReflectionHelpers.getField(planet, "planetControl");
    }

    /** OK of the version dialog that a first start shows over the title menu. */
    MenuStart closeVersionDialog() throws InterruptedException {
        // The dialog's OK sits at the centre of PlanetLayout.upperRightRect.
        tapAt(PlanetLayout.upperRightRect.centerX(), PlanetLayout.upperRightRect.centerY());
        return this;
    }

    /** The object Planet keeps under that field name. */
    <T> T planetField(String field) {
        return ReflectionHelpers.getField(planet, field);
    }

    /** The screen object PlanetView holds under that field name. */
    <T> T screen(String field) {
        return ReflectionHelpers.getField(view, field);
    }

    /** Taps the middle of the rect the screen keeps under that name. */
    void tap(String screenField, String rectField) throws InterruptedException {
        // Both names are private fields read by name, so a rename fails only when the test runs.
        Rect r = ReflectionHelpers.getField(screen(screenField), rectField);
        tapAt(r.centerX(), r.centerY());
    }

    /** A tap at layout pixels, turned into the surface's pixels the way a finger gives them. */
    void tapAt(int x, int y) throws InterruptedException {
        run.tap(x, y);
    }

    void back() throws InterruptedException {
        planet.onBackPressed();
        // The back is handled over the next frames; three are waited before anything is asserted.
        frames(3);
    }

    static void frames(int n) throws InterruptedException {
        // Each round idles the main looper and waits 33 ms; a final idle runs what the last wait
        // posted. frames(3) takes about 100 ms.
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(33);
        }
        ShadowLooper.idleMainLooper();
    }
}
