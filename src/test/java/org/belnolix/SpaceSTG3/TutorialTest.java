package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The tutorial as Planet starts it: New game on the title menu, then the first missions entered
 * through GameController, and taps through PlanetView. The mission map's Attack (which sets the
 * mission and places its planets) is stood in for by setting the mission number and the planets'
 * places; the mission clock is paused, the tasks are not under test here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TutorialTest {

    private PlanetView view;
    private Tutorial tutorial;
    private ScrollController screen;
    private BattleController2 input;

    @Test
    public void theTutorialMissionRunsTheFirstTableOnTouchDowns() throws Exception {
        enterMission(0);
        assertTrue(tutorial.isActive());
        assertEquals(22, tutorial.getSteps().length);
        assertEquals(0, tutorial.getStepIndex());

        // Step 0, a message: a tap beside its buttons changes nothing; OK starts the scripted
        // fleets, selects the enemy fleet and holds input while the opening sequence runs.
        tap(360, 600);
        assertEquals(0, tutorial.getStepIndex());
        assertFalse(tutorial.isHintShown());
        tap(PlanetLayout.upperRightRect.centerX(), PlanetLayout.upperRightRect.centerY());
        GameState state = ReflectionHelpers.getField(view, "gameState");
        assertEquals(30, state.getScore());
        assertTrue(tutorial.isHintShown());
        frames(10);
        assertFalse(input.isInputEnabled());
        assertEquals(0, tutorial.getStepIndex());
        // The scripted player fleets are defence stations: once they stand at planet 3, each
        // turn they fire at the enemy fleet in range, and in the tutorial mission a hit only
        // counts (the count ends the sequence's second picture).
        for (int i = 0; i < 150 && FleetManager.playerFleets[1].getDlugoscx() != 0; i++) {
            frames(1);
        }
        synchronized (view.getHolder()) {
            FleetManager.enemyFleets[0].setWsp_akt_poz_x(FleetManager.playerFleets[1].getWsp_akt_poz_x());
            FleetManager.enemyFleets[0].setWsp_akt_poz_y(FleetManager.playerFleets[1].getWsp_akt_poz_y());
            ReflectionHelpers.callInstanceMethod(view, "advanceTurn");
        }
        assertTrue(tutorial.getHintCount() > 0);
        // TutorialOverlay ends the sequence at its last picture (progress 2), once the fleets
        // have met; then the tutorial moves on by itself and step 1's hint shows.
        tutorial.setProgress(2);
        waitForHint(1);
        assertTrue(input.isInputEnabled());

        // Step 1, a map point (planet 3, which scrolls with the map): the tap has to land closer
        // than ColonyController.getGameSpeed on both axes.
        ColonyController colony = ReflectionHelpers.getField(view, "colonyController");
        synchronized (view.getHolder()) {
            tap(PlanetList.planets[3].getWspx() + screen.getOffset() + colony.getGameSpeed(), PlanetList.planets[3].getWspy());
        }
        assertEquals(1, tutorial.getStepIndex());
        synchronized (view.getHolder()) {
            tap(PlanetList.planets[3].getWspx() + screen.getOffset(), PlanetList.planets[3].getWspy());
        }
        assertEquals(2, tutorial.getStepIndex());
        assertFalse(input.isInputEnabled());
        waitForHint(2);

        // Step 2, a message again (no scripted fleets past step 0); steps 3 to 5 are panels that
        // any tap closes, with no wait between them.
        tap(PlanetLayout.upperLeftRect.centerX(), PlanetLayout.upperLeftRect.centerY());
        waitForHint(3);
        tap(360, 500);
        tap(300, 650);
        tap(420, 700);
        assertEquals(6, tutorial.getStepIndex());
        assertFalse(tutorial.isHintShown());

        // Step 6, a target area (the second bottom cell): a tap outside it does not count.
        tap(360, 600);
        assertEquals(6, tutorial.getStepIndex());
        tap(PlanetLayout.bottomCell2.centerX(), PlanetLayout.bottomCell2.centerY());
        assertEquals(7, tutorial.getStepIndex());
        waitForHint(7);

        // The last step's target ends the table: the tutorial stays on for the mission's task
        // hints, but taps go to the game again.
        tutorial.setStepIndex(21);
        tap((int) PlanetLayout.panelRowRect1.left + 2, (int) PlanetLayout.panelRowRect1.centerY());
        assertFalse(tutorial.isAdvancePending());
        assertTrue(tutorial.isActive());
        assertTrue(input.isInputEnabled());

        // Back on the mission map nothing of it runs; continuing a mission already under way
        // does not bring it back.
        GameController game = ReflectionHelpers.getField(view, "gameController");
        ArrayData arrayData = ReflectionHelpers.getField(view, "arrayData");
        game.handleState(12);
        assertFalse(tutorial.isActive());
        arrayData.setCzasGry(arrayData.getCzasGry() + 1);
        game.handleState(22);
        assertFalse(tutorial.isActive());
        assertFalse(tutorial.isAdvancePending());
    }

    @Test
    public void missionOneRunsTheSecondTableOnReleasesAndLaterMissionsNone() throws Exception {
        enterMission(1);
        assertFalse(tutorial.isActive());
        assertTrue(tutorial.isPendingEnd());
        assertEquals(16, tutorial.getSteps().length);

        // Step 0, a message closed on release, without the first table's scripted fleets.
        GameState state = ReflectionHelpers.getField(view, "gameState");
        int selected = state.getScore();
        tap(PlanetLayout.upperRightRect.centerX(), PlanetLayout.upperRightRect.centerY());
        assertEquals(1, tutorial.getStepIndex());
        assertEquals(selected, state.getScore());
        waitForHint(1);

        // Step 1, a target area by the second table's own ids (the right control).
        tap(360, 600);
        assertEquals(1, tutorial.getStepIndex());
        tap(PlanetLayout.closeRectDS.centerX(), PlanetLayout.closeRectDS.centerY());
        assertEquals(2, tutorial.getStepIndex());

        // The last step's target ends it.
        waitForHint(2);
        tutorial.setStepIndex(15);
        tap((int) PlanetLayout.panelRowRect1.centerX(), (int) PlanetLayout.panelRowRect1.centerY());
        assertFalse(tutorial.isPendingEnd());
        assertTrue(input.isInputEnabled());

        // Mission 2 and on: no tutorial.
        GameController game = ReflectionHelpers.getField(view, "gameController");
        ArrayData arrayData = ReflectionHelpers.getField(view, "arrayData");
        game.handleState(12);
        arrayData.setNumerMisji(2);
        arrayData.setCzasGry(0);
        game.handleState(22);
        assertFalse(tutorial.isActive());
        assertFalse(tutorial.isPendingEnd());
    }

    /** Planet as Android starts it, New game, then the mission entered with its clock at 0. */
    private void enterMission(int mission) throws Exception {
        Planet planet = Robolectric.buildActivity(Planet.class).create().start().resume().visible().get();
        view = planet.findViewById(R.id.spacePlanet);
        SurfaceHolder holder = view.getHolder();
        view.surfaceCreated(holder);
        view.surfaceChanged(holder, PixelFormat.RGBA_8888, 720, 1280);
        frames(30);
        screen = ReflectionHelpers.getField(view, "scrollController");
        tap(513, 951);
        tap(360, 197);
        tutorial = ReflectionHelpers.getField(view, "tutorial");
        input = ReflectionHelpers.getField(view, "battleController2");
        ArrayData arrayData = ReflectionHelpers.getField(view, "arrayData");
        assertEquals(1, arrayData.getStatusView());
        assertFalse(tutorial.isActive());
        synchronized (holder) {
            arrayData.setNumerMisji(mission);
            for (int i = 0; i < PlanetList.planets.length; i++) {
                PlanetList.planets[i].setWspx(Math.round((130 + (i % 3) * 270) * ScrollController.scaleX));
                PlanetList.planets[i].setWspy(Math.round((330 + (i / 3) * 260) * ScrollController.scaleY));
            }
            GameRun.stopTurns(view);
            BattleManager battle = ReflectionHelpers.getField(view, "battleManager");
            // The fast game speed (the HUD's speed button) shortens the tutorial's waits to a quarter.
            battle.setDifficulty(0);
        }
        ((GameController) ReflectionHelpers.getField(view, "gameController")).handleState(22);
        frames(3);
        assertEquals(2, arrayData.getStatusView());
    }

    /** A down and an up at a layout point, as PlayFromStart delivers them. */
    private void tap(int x, int y) throws InterruptedException {
        float scale = screen.getScale();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * scale, y * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x * scale, y * scale, 0));
        frames(2);
    }

    /** Runs frames until the step's hint shows and input is back, or fails after five seconds. */
    private void waitForHint(int step) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while ((tutorial.getStepIndex() != step || tutorial.isHintShown() || !input.isInputEnabled())
                && System.currentTimeMillis() < end) {
            frames(1);
        }
        assertEquals(step, tutorial.getStepIndex());
        assertFalse(tutorial.isHintShown());
        assertTrue(input.isInputEnabled());
    }

    private static void frames(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(33);
        }
        ShadowLooper.idleMainLooper();
    }
}
