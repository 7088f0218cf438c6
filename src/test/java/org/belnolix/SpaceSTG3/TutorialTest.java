package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The tutorial as Planet starts it: New game on the title menu, then the first missions entered
 * as the mission map's Attack enters them (GameController.startMission), and taps through
 * PlanetView. The mission's real-time turns are stopped (the test gives a turn itself) and each
 * step's hint wait is run out by moving its deadline; the tasks are not under test here.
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
        GameState opening = ReflectionHelpers.getField(view, "gameState");
        assertEquals(30, opening.getScore());
        assertTrue(tutorial.isHintShown());
        frames(10);
        assertFalse(input.isInputEnabled());
        assertEquals(0, tutorial.getStepIndex());
        playOpening();

        // Step 1, a map point (planet 3, which scrolls with the map): the tap has to land closer
        // than ColonyController.getGameSpeed on both axes.
        ColonyController colony = ReflectionHelpers.getField(view, "colonyController");
        synchronized (view.getHolder()) {
            tap(PlanetList.planets[3].getWspx() + screen.getOffset() + colony.getGameSpeed(), PlanetList.planets[3].getWspy());
        }
        assertEquals(1, tutorial.getStepIndex());
        tapPlanet(3);
        assertEquals(2, tutorial.getStepIndex());
        assertFalse(input.isInputEnabled());
        // The step holds input for its hint, but the release of the tap that moved it on is the
        // game's tap on the planet: its planet screen opens.
        GameState state = ReflectionHelpers.getField(view, "gameState");
        assertEquals(21, state.getSpeed());
        waitForHint(2);

        // Step 2, a message again (no scripted fleets past step 0); steps 3 to 5 are panels that
        // any tap closes, with no wait between them.
        tap(PlanetLayout.upperLeftRect.centerX(), PlanetLayout.upperLeftRect.centerY());
        waitForHint(3);
        // (Each tap here lands on the page's Ships row, and is the panel's whole: the page under
        // it opens no list.)
        int page = state.getLimit();
        Rect shipsRow = PlanetLayout.listRow4Rect;
        tap(shipsRow.centerX(), shipsRow.centerY());
        tap(shipsRow.centerX(), shipsRow.centerY());
        tap(shipsRow.centerX(), shipsRow.centerY());
        assertEquals(6, tutorial.getStepIndex());
        assertFalse(tutorial.isHintShown());
        assertEquals(11, state.getIndex());
        assertEquals(page, state.getLimit());

        // Step 6, the Ships tab of the planet screen's tab strip: a tap outside it does not count.
        tap(PlanetLayout.tabCell2.centerX(), PlanetLayout.tabCell2.top / 2);
        assertEquals(6, tutorial.getStepIndex());
        tap(PlanetLayout.tabCell2.centerX(), PlanetLayout.tabCell2.centerY());
        assertEquals(7, tutorial.getStepIndex());
        // Its release is the game's tap on the tab: the Ships page opens.
        assertEquals(21, state.getSpeed());
        assertEquals(13, state.getLimit());
        waitForHint(7);
        tap(PlanetLayout.upperRightRect.centerX(), PlanetLayout.upperRightRect.centerY());
        waitForHint(8);

        // Step 8 moves on with any tap (the home planet's build check holds).
        tap(360, 600);
        assertEquals(9, tutorial.getStepIndex());
        assertEquals(21, state.getSpeed());
        waitForHint(9);

        // Step 9, squad I's tab on the Ships page: on another page the same point does not count.
        // On the Ships page it selects squad I (once: the tutorial hands the page its touch-down),
        // which the mission's start data fills.
        BattleManager fleetPage = ReflectionHelpers.getField(view, "battleManager");
        int tabY = PlanetLayout.tabCell1.centerY();
        tap(PlanetLayout.tabCell3.centerX(), tabY);
        assertEquals(15, state.getLimit());
        tap(PlanetLayout.menuHeaderRect2.centerX(), PlanetLayout.menuHeaderRect2.centerY());
        assertEquals(9, tutorial.getStepIndex());
        tap(PlanetLayout.tabCell2.centerX(), tabY);
        assertEquals(13, state.getLimit());
        tap(PlanetLayout.menuHeaderRect2.centerX(), PlanetLayout.menuHeaderRect2.centerY());
        assertEquals(10, tutorial.getStepIndex());
        assertEquals(1, fleetPage.getSpawnCounter());
        assertEquals(3, fleetPage.getQueueCapacity());
        assertEquals(4, PlanetList.planets[3].getLekki_1());
        waitForHint(10);
        // Step 10, the page's Send: squad I waits for its target on the map.
        tap(PlanetLayout.footerRect.centerX(), PlanetLayout.footerRect.centerY());
        assertEquals(7, state.getPhase());
        waitForHint(11);

        // Steps 11 and 12, the enemy planet, which the tap makes squad I's target, and the home
        // planet.
        tapPlanet(4);
        assertEquals(0, PlanetList.planets[3].getLekki_1());
        assertEquals(4, playerFleetTo(4).getLekki());
        waitForHint(12);
        tapPlanet(3);
        waitForHint(13);
        assertEquals(21, state.getSpeed());

        // Steps 13 to 18: the Defence and Technology tabs (each release opens its page), a
        // message, the technology page's fifth object, the enemy planet the object is sent to,
        // and a message.
        tap(PlanetLayout.tabCell3.centerX(), PlanetLayout.tabCell3.centerY());
        assertEquals(15, state.getLimit());
        waitForHint(14);
        tap(PlanetLayout.upperRightRect.centerX(), PlanetLayout.upperRightRect.centerY());
        waitForHint(15);
        tap(PlanetLayout.tabCell4.centerX(), PlanetLayout.tabCell4.centerY());
        assertEquals(55, state.getLimit());
        waitForHint(16);
        // The fifth object is the home planet's missile: its tap picks the target, the enemy
        // planet's tap sends it.
        tap((int) PlanetLayout.techTileRect5.centerX(), (int) PlanetLayout.techTileRect5.centerY());
        assertEquals(7, state.getPhase());
        waitForHint(17);
        tapPlanet(2);
        assertEquals(0, PlanetList.planets[3].getRakieta());
        assertEquals(5, playerFleetTo(2).getTechnologia_leci());
        waitForHint(18);
        tap(PlanetLayout.upperRightRect.centerX(), PlanetLayout.upperRightRect.centerY());
        waitForHint(19);

        // Step 19, the map's task list button (the one the tutorial leaves free) opens the list;
        // step 20 is its first row's panel, and the first row is the last step.
        tap(PlanetLayout.tabCell5.centerX(), tabY);
        assertEquals(1, state.getSpeed());
        // The HUD buttons the tutorial blocks stay blocked (here the right one).
        tap(PlanetLayout.rightControlRect.centerX(), PlanetLayout.rightControlRect.centerY());
        assertEquals(1, state.getSpeed());
        assertEquals(19, tutorial.getStepIndex());
        tap(PlanetLayout.leftControlRect.centerX(), PlanetLayout.leftControlRect.centerY());
        assertEquals(20, tutorial.getStepIndex());
        assertEquals(63, state.getSpeed());
        waitForHint(20);
        tap((int) PlanetLayout.panelRowRect1.left + 2, (int) PlanetLayout.panelRowRect1.centerY());
        assertEquals(21, tutorial.getStepIndex());
        waitForHint(21);

        // The last step's target ends the table: the tutorial stays on for the mission's task
        // hints, but taps go to the game again.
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
        tap(PlanetLayout.rightControlRect.centerX(), PlanetLayout.rightControlRect.centerY());
        assertEquals(2, tutorial.getStepIndex());
        // The release that moved it on is the game's tap too: the development overview opens.
        assertEquals(50, state.getSpeed());
        assertEquals(59, state.getIndex());

        // Steps 2, 4 and 6 are highlights that any release closes (here one beside the rows,
        // which the screen under them leaves alone); each release on the step's own point opens
        // the next screen: 3 the Ships category, 5 its third item (the Light fighter), and 7 the
        // fourth row of it, which the base set of developments mission 1 starts with lets be
        // developed: its cost dialog opens.
        BattleManager development = ReflectionHelpers.getField(view, "battleManager");
        int besideX = (int) PlanetLayout.panelRowRect1.right + 20;
        int besideY = (int) PlanetLayout.optionRect1.centerY();
        int[] expected = {0, 0, 59, 52, 52, 56, 56};
        for (int step = 2; step <= 7; step++) {
            waitForHint(step);
            if (tutorial.getSteps()[step][3] == 5) {
                tap(besideX, besideY);
            } else {
                tap(tutorial.getSteps()[step][0], tutorial.getSteps()[step][1]);
            }
            assertEquals(step + 1, tutorial.getStepIndex());
            if (step < 7) {
                assertEquals(expected[step], state.getIndex());
            }
            if (step == 5) {
                assertTrue(categoryTitleShown());
            }
        }
        assertEquals(2, development.getMode());
        assertEquals(62, state.getPhase());
        assertEquals(4, development.getTurnPhase());

        // Step 8, the dialog's Develop (its right button, where the step's Accept points): the
        // development starts and the overview comes back; the step's 10 s hint wait is ten
        // turns, as long as a first level takes.
        ArrayData data = ReflectionHelpers.getField(view, "arrayData");
        waitForHint(8);
        tap(tutorial.getSteps()[8][0], tutorial.getSteps()[8][1]);
        assertEquals(9, tutorial.getStepIndex());
        assertEquals(59, state.getIndex());
        assertEquals(TechManager.techStats[1][2][4][1][1], data.getDevStatkiMax());
        synchronized (view.getHolder()) {
            for (int turn = 0; turn < 10; turn++) {
                ReflectionHelpers.callInstanceMethod(view, "advanceTurn");
            }
        }
        assertEquals(data.getDevStatkiMax(), data.getDevStatki());

        // Step 9 is a highlight of the Ships category; step 10 activates the developed item on it,
        // and step 11's OK closes the activation panel (one button over both lower rects; the
        // step's point is their common edge, so the tap goes inside).
        waitForHint(9);
        tap(besideX, besideY);
        waitForHint(10);
        tap(tutorial.getSteps()[10][0], tutorial.getSteps()[10][1]);
        assertEquals(11, tutorial.getStepIndex());
        assertEquals(1, development.getLevelCounts()[0]);
        assertEquals(1, data.getZakTech()[1][2][4]);
        assertEquals(0, data.getDevStatkiMax());
        waitForHint(11);
        tap(PlanetLayout.lowerRightRect.centerX(), PlanetLayout.lowerRightRect.centerY());
        assertEquals(12, tutorial.getStepIndex());
        assertEquals(0, development.getLevelCounts()[0]);

        // Step 12's Exit moves the table on and leaves the screen for the map, where the closing
        // message and then the map's task list button (step 14) follow: the release that moves
        // the step on also opens the list; its first row, the last step, ends the table.
        waitForHint(12);
        tap(tutorial.getSteps()[12][0], tutorial.getSteps()[12][1]);
        assertEquals(13, tutorial.getStepIndex());
        assertEquals(1, state.getSpeed());
        waitForHint(13);
        tap(PlanetLayout.upperRightRect.centerX(), PlanetLayout.upperRightRect.centerY());
        waitForHint(14);
        tap(PlanetLayout.leftControlRect.centerX(), PlanetLayout.leftControlRect.centerY());
        assertEquals(15, tutorial.getStepIndex());
        assertEquals(63, state.getSpeed());
        waitForHint(15);
        tap((int) PlanetLayout.panelRowRect1.centerX(), (int) PlanetLayout.panelRowRect1.centerY());
        assertFalse(tutorial.isPendingEnd());
        assertTrue(input.isInputEnabled());

        // Mission 1 won; mission 2 and on: no tutorial.
        GameController game = ReflectionHelpers.getField(view, "gameController");
        ArrayData arrayData = ReflectionHelpers.getField(view, "arrayData");
        game.endMission(true);
        arrayData.setNumerMisji(2);
        arrayData.setCzasGry(0);
        game.handleState(22);
        assertFalse(tutorial.isActive());
        assertFalse(tutorial.isPendingEnd());

        // A replay of the tutorial and then of mission 1 keeps the development the walk made.
        game.startMission(0);
        game.startMission(1);
        assertEquals(1, arrayData.getZakTech()[1][2][4]);
    }

    @Test
    public void aTutorialReplayedAfterEnteringMissionOneEndsItsOpening() throws Exception {
        enterMission(1);
        ((GameController) ReflectionHelpers.getField(view, "gameController")).startMission(0);
        frames(3);
        assertTrue(tutorial.isActive());
        tap(PlanetLayout.upperRightRect.centerX(), PlanetLayout.upperRightRect.centerY());
        playOpening();
    }

    /**
     * The opening that step 0's OK starts, as a device draws it frame by frame: the scripted
     * player fleets, defence stations, fly to planet 3; once there, each turn they fire at the
     * enemy fleet within their range (here it passes 20 px off one; in the tutorial mission a hit
     * only counts). Three hits end the sequence at its last picture (TutorialOverlay); the enemy
     * fleet, which carries no ships, lands on the home planet without a battle, and step 1's hint
     * shows.
     */
    private void playOpening() throws InterruptedException {
        for (int i = 0; i < 150 && FleetManager.playerFleets[1].getDlugoscx() != 0; i++) {
            frames(1);
            view.getThread().renderBitmap();
        }
        synchronized (view.getHolder()) {
            Statki station = FleetManager.playerFleets[1];
            FleetManager.enemyFleets[0].setWsp_akt_poz_x(station.getWsp_akt_poz_x() + 20 * ScrollController.scaleX);
            FleetManager.enemyFleets[0].setWsp_akt_poz_y(station.getWsp_akt_poz_y());
            for (int turn = 0; turn < 3; turn++) {
                ReflectionHelpers.callInstanceMethod(view, "advanceTurn");
            }
        }
        for (int i = 0; i < 300 && tutorial.getProgress() < 2; i++) {
            frames(1);
            view.getThread().renderBitmap();
        }
        assertEquals(2, tutorial.getProgress());
        for (int i = 0; i < 300 && FleetManager.enemyFleets[0] != null; i++) {
            frames(1);
        }
        waitForHint(1);
        assertTrue(input.isInputEnabled());
    }

    /** Planet as Android starts it, New game, then the mission entered with its clock at 0. */
    private void enterMission(int mission) throws Exception {
        view = GameRun.start().view;
        frames(15);
        screen = ReflectionHelpers.getField(view, "scrollController");
        tap(513, 951);
        tap(360, 197);
        tutorial = ReflectionHelpers.getField(view, "tutorial");
        input = ReflectionHelpers.getField(view, "battleController2");
        ArrayData arrayData = ReflectionHelpers.getField(view, "arrayData");
        assertEquals(1, arrayData.getStatusView());
        assertFalse(tutorial.isActive());
        synchronized (view.getHolder()) {
            GameRun.stopTurns(view);
        }
        ((GameController) ReflectionHelpers.getField(view, "gameController")).startMission(mission);
        frames(3);
        assertEquals(2, arrayData.getStatusView());
    }

    /** The player's fleet sent last to a planet (after the opening's scripted ones). */
    private static Statki playerFleetTo(int planet) {
        for (int i = FleetManager.playerFleets.length - 1; i >= 0; i--) {
            Statki fleet = FleetManager.playerFleets[i];
            if (fleet != null && fleet.getDocelowa() == planet) {
                return fleet;
            }
        }
        throw new AssertionError("no fleet to planet " + planet);
    }

    /** A down and an up at a layout point, as PlayFromStart delivers them. */
    private void tap(int x, int y) throws InterruptedException {
        float scale = screen.getScale();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * scale, y * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x * scale, y * scale, 0));
        frames(2);
    }

    /** The items' screen names its category: CategoryPanel's title, in grey at its point. */
    private boolean categoryTitleShown() {
        android.graphics.Bitmap frame = view.getThread().renderBitmap();
        boolean title = false;
        for (int x = PlanetView.exitTextX - 30; x < PlanetView.exitTextX + 30; x++) {
            for (int y = PlanetView.exitTextY - 12; y < PlanetView.exitTextY; y++) {
                int c = frame.getPixel(x, y);
                title |= Color.red(c) > 60 && Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
            }
        }
        return title;
    }

    /** A tap on a planet of the scrolling map. */
    private void tapPlanet(int i) throws InterruptedException {
        int x;
        synchronized (view.getHolder()) {
            x = PlanetList.planets[i].getWspx() + screen.getOffset();
        }
        tap(x, PlanetList.planets[i].getWspy());
    }

    /**
     * The step's hint wait runs out (its deadline is moved to now, rather than waiting it out),
     * and the frames after it show the hint and give input back.
     */
    private void waitForHint(int step) throws InterruptedException {
        synchronized (view.getHolder()) {
            tutorial.setDeadline(0);
        }
        frames(2);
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
