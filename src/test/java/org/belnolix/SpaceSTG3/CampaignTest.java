package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The campaign from the start, by taps through PlanetView as Planet wires it: New game opens the
 * mission map, a mission node opens its attack panel, Attack starts the mission, a tap on the
 * home planet opens its planet screen and its build list; an ordered building completes with the
 * turns, while the mines produce.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CampaignTest {

    private PlanetView view;

    private <T> T field(String name) {
        return ReflectionHelpers.getField(view, name);
    }

    private void start() throws Exception {
        view = GameRun.start().view;
        GameState state = field("gameState");
        // The version dialog of a first start stands over the menu; its OK closes it.
        if (state.getIndex() == 102) {
            tapScreen(513, 951);
        }
    }

    /** A tap at a point of the drawing buffer (the layout's pixels). */
    private void tap(int x, int y) throws Exception {
        // The drawing buffer is scaled onto the screen. With a scale of 2, the buffer point (100,
        // 50) becomes the screen point (200, 100).
        ScrollController screen = field("scrollController");
        tapScreen(x * screen.getScale(), y * screen.getScale());
    }

    private void tapScreen(float x, float y) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The down and the up use the same point and are 50 ms apart, so the view reads them as
        // one tap. The asserts after a tap expect PlayFromStart.run(3) to have run first.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        PlayFromStart.run(3);
    }

    private void turns(int count) {
        // Turns are advanced under the surface holder's lock. Java monitors are reentrant, so
        // callers that already hold this lock can call turns inside their own block.
        synchronized (view.getHolder()) {
            for (int i = 0; i < count; i++) {
                // advanceTurn is reached by reflection, one call per turn.
                ReflectionHelpers.callInstanceMethod(view, "advanceTurn");
            }
        }
    }

    @Test
    public void newGameMissionPlanetScreenAndABuildThatCompletes() throws Exception {
        start();
        GameState state = field("gameState");
        ArrayData data = field("arrayData");
        BattleManager battle = field("battleManager");
        ScrollController screen = field("scrollController");

        // This is a screen-pixel point, not a buffer one: the New game button of the menu.
        tapScreen(360, 197);
        assertEquals(1, data.getStatusView());
        assertEquals(1, state.getSpeed());

        int[] node = battle.getShipRoutes()[1];
        // Map node coordinates are in map space; adding the scroll offset turns them into buffer
        // x.
        tap(node[0] + screen.getOffset(), node[1]);
        assertEquals(1, GameController.lastMission);
        assertEquals(12, state.getRows());

        tap(PlanetLayout.lowerRightRect.centerX(), PlanetLayout.lowerRightRect.centerY());
        assertEquals(2, data.getStatusView());
        assertEquals(1, data.getNumerMisji());
        assertTrue(data.getCzasGry() < 5);

        // Mission 1's tasks are on planet 6: that is the player's home.
        int homeIndex = state.getScore();
        assertEquals(6, homeIndex);
        DanePlanet home = PlanetList.planets[homeIndex];
        assertEquals(PlanetList.OWNER_PLAYER, home.getWlasnosc());
        tap(home.getWspx() + screen.getOffset(), home.getWspy());
        assertEquals(21, state.getSpeed());
        assertEquals(homeIndex, state.getScore());
        assertEquals(11, state.getIndex());

        // The tab strip: Ships, then Building back to the main page.
        int tabY = (PlanetView.panelTop + PlanetView.panelBottom) / 2;
        tap((PlanetView.chHalf + PlanetView.winnerX) / 2, tabY);
        assertEquals(13, state.getLimit());
        tap(PlanetView.chHalf / 2, tabY);
        assertEquals(51, state.getLimit());
        // Exit leaves for the map; the planet opens again with a tap.
        tap((PlanetView.dividerX3 + PlanetView.maxRightX) / 2, tabY);
        assertEquals(1, state.getSpeed());
        tap(home.getWspx() + screen.getOffset(), home.getWspy());
        assertEquals(21, state.getSpeed());

        tapRect(PlanetLayout.listRow1Rect);
        assertEquals(24, state.getIndex());
        // A frame of the list is drawn, with its entries' images (BackgroundCache's sets of the build lists).
        view.getThread().renderBitmap();
        tapRect(PlanetLayout.row2Rect);
        assertEquals(25, state.getLimit());

        // Accept orders the metal mine (building 1): its cost is taken and the job runs.
        int metal = home.getMetal();
        tapRect(PlanetLayout.acceptButtonRect);
        assertEquals(1, home.getReturnFunctionBudowanie(0, 1));
        assertEquals(1, home.getReturnFunctionBudowanie(0, 0));
        // The mine's cost of 60 metal is taken. The bound leaves room for up to 30 metal gained
        // during the tap's frames. For example, 500 metal before means at most 470 after.
        assertTrue(home.getMetal() <= metal - 60 + 30);
        assertEquals(4, state.getLimit());

        // A second building ordered while one runs waits in the queue: the shipyard (5).
        tapRect(PlanetLayout.row6Rect);
        tapRect(PlanetLayout.acceptButtonRect);
        assertEquals(5, home.getReturnFunctionBudowanie(0, 4));
        assertEquals(1, home.getReturnFunctionBudowanie(0, 0));
        // While it waits, the list names its rows in grey (leftHeadingPaint), the main base's too:
        // a neutral grey, which the mission's opening message dims.
        android.graphics.Bitmap frame = view.getThread().renderBitmap();
        boolean grey = false;
        // The test scans the upper-left quarter of the first row for any pixel whose red, green
        // and blue are equal and above zero. Black does not count as grey.
        for (int x = PlanetLayout.row1Rect.left; x < PlanetLayout.row1Rect.centerX(); x++) {
            for (int y = PlanetLayout.row1Rect.top; y < PlanetLayout.row1Rect.centerY(); y++) {
                int c = frame.getPixel(x, y);
                grey |= Color.red(c) > 0 && Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
            }
        }
        assertTrue(grey);

        int mine = home.getKop_metal();
        synchronized (view.getHolder()) {
            // A job's length is its end (slot 3) minus its start (slot 2). For example, start 10
            // and end 25 give 15 turns.
            int duration = home.getReturnFunctionBudowanie(0, 3) - home.getReturnFunctionBudowanie(0, 2);
            int before = home.getMetal();
            int clock = data.getCzasGry();
            turns(duration);
            // Each advanceTurn moves the game clock by one.
            assertEquals(clock + duration, data.getCzasGry());
            assertEquals(mine + 1, home.getKop_metal());
            // The mines produced while it ran, and the queued shipyard has started.
            assertTrue(home.getMetal() > before);
            assertEquals(5, home.getReturnFunctionBudowanie(0, 0));
            assertEquals(0, home.getReturnFunctionBudowanie(0, 5));
            // Advancing by the job's end value gives at least as many turns as the queued shipyard
            // still needs.
            turns(home.getReturnFunctionBudowanie(0, 3));
            assertEquals(1, home.getStocznia());
            assertEquals(0, home.getReturnFunctionBudowanie(0, 1));
        }
    }

    @Test
    public void unitsAreOrderedOnTheKeypadAndTooFewResourcesBuildNothing() throws Exception {
        start();
        GameState state = field("gameState");
        ScrollController screen = field("scrollController");
        BattleManager battle = field("battleManager");
        MessageLog log = field("messageLog");
        tapScreen(360, 197);
        int[] node = battle.getShipRoutes()[1];
        tap(node[0] + screen.getOffset(), node[1]);
        tapRect(PlanetLayout.lowerRightRect);
        DanePlanet home = PlanetList.planets[state.getScore()];
        synchronized (view.getHolder()) {
            // The game clock stands still (no real-time turns) while the test counts resources.
            GameRun.stopTurns(view);
            home.setStocznia(1);
        }
        tap(home.getWspx() + screen.getOffset(), home.getWspy());

        // Ships list, light fighter (2), Accept: the keypad asks for the amount.
        tapRect(PlanetLayout.listRow2Rect);
        assertEquals(32, state.getIndex());
        tapRect(PlanetLayout.row3Rect);
        assertEquals(44, state.getLimit());
        tapRect(PlanetLayout.acceptButtonRect);
        assertEquals(5, state.getPhase());
        assertEquals(33, state.getLimit());
        // This keypad cell enters the amount, which is 2 here. Two fighters cost 60 metal in
        // total, so one costs 30.
        tapRect(PlanetLayout.hudRow4Cell2);
        int metal = home.getMetal();
        tapRect(PlanetLayout.leftSideRect);
        assertEquals(2, home.getReturnFunctionBudowanie(1, 0));
        assertEquals(2, home.getReturnFunctionBudowanie(1, 1));
        assertEquals(metal - 60, home.getMetal());
        synchronized (view.getHolder()) {
            turns(home.getReturnFunctionBudowanie(1, 3));
        }
        assertEquals(2, home.getLekki());
        assertEquals(0, home.getReturnFunctionBudowanie(1, 1));

        // 999 fighters cost more metal than the planet has: the warning shows, nothing starts.
        tapRect(PlanetLayout.row3Rect);
        tapRect(PlanetLayout.acceptButtonRect);
        // Each of these three taps adds a digit, and three of them make 999.
        tapRect(PlanetLayout.hudRow2Cell3);
        tapRect(PlanetLayout.hudRow2Cell3);
        tapRect(PlanetLayout.hudRow2Cell3);
        metal = home.getMetal();
        tapRect(PlanetLayout.leftSideRect);
        assertEquals(metal, home.getMetal());
        // getMessage holds the last warning; it is compared with the string resource itself.
        assertEquals(view.getContext().getString(R.string.no_metal), log.getMessage());
        assertEquals(0, home.getReturnFunctionBudowanie(1, 1));
        assertEquals(2, home.getLekki());

        // So with a building: no crystal for the crystal mine, the warning, no job, nothing taken.
        tap(PlanetView.chHalf / 2, (PlanetView.panelTop + PlanetView.panelBottom) / 2);
        tapRect(PlanetLayout.listRow1Rect);
        tapRect(PlanetLayout.row3Rect);
        home.setKrysztal(0);
        metal = home.getMetal();
        tapRect(PlanetLayout.acceptButtonRect);
        assertEquals(view.getContext().getString(R.string.no_crystal), log.getMessage());
        assertEquals(0, home.getReturnFunctionBudowanie(0, 1));
        assertEquals(metal, home.getMetal());
    }

    @Test
    public void aReachedTaskShowsItsDialogAndOkGrantsTheReward() throws Exception {
        start();
        GameState state = field("gameState");
        MissionManager missions = field("missionManager");
        GameController controller = field("gameController");
        BattleManager battle = field("battleManager");
        tapScreen(360, 197);
        DanePlanet home;
        synchronized (view.getHolder()) {
            // Mission 5, task 1: the metal mine of planet 0 at level 5; reward: a laboratory level.
            controller.startMission(5);
            GameRun.stopTurns(view);
            home = PlanetList.planets[0];
            assertEquals(PlanetList.OWNER_PLAYER, home.getWlasnosc());
            // One turn before the mine is set, so that the task is first seen as not reached.
            turns(1);
            assertEquals(0, missions.getTaskProgress().getZadanieStatus(0));
            home.setKop_metal(5);
            turns(1);
        }
        // The dialog of the reached task needs frames to appear before its state is read.
        PlayFromStart.run(3);
        assertEquals(1, state.getLevelCount());
        assertTrue(missions.isStarted());
        assertEquals(0, missions.getCurrentTask());

        int lab = home.getLabolatory();
        tapRect(PlanetLayout.lowerLeftRect);
        assertEquals(1, missions.getTaskProgress().getZadanieStatus(0));
        assertEquals(lab + 1, home.getLabolatory());
        assertEquals(4, state.getLevelCount());
    }

    @Test
    public void developmentChargesItsCostRunsWithTheTurnsAndChecksCurrency() throws Exception {
        start();
        GameState state = field("gameState");
        GameController controller = field("gameController");
        BattleManager battle = field("battleManager");
        ColonyController colony = field("colonyController");
        org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza player = field("playerData");
        ArrayData data = field("arrayData");
        tapScreen(360, 197);
        synchronized (view.getHolder()) {
            controller.startMission(2);
            battle.setPaused(true);
            // Too little yellow currency for the metal mine's output (buildings 1, stage 1): the
            // shop opens and nothing is charged or started.
            player.setZolte(0);
            battle.setMode(1);
            // A refused development returns false and charges nothing.
            assertTrue(!colony.tryResearchTech(0, 1));
            assertEquals(0, data.getDevBudynekMax());
        }
        PlayFromStart.run(3);
        assertEquals(60, state.getPhase());

        synchronized (view.getHolder()) {
            player.setZolte(100);
            assertTrue(colony.tryResearchTech(0, 1));
            // In a techStats entry, index 2 is read as the yellow cost and index 1 as the
            // development time, as these asserts use them.
            int cost = TechManager.techStats[0][1][1][1][2];
            assertEquals(100 - cost, player.getZolte());
            int time = TechManager.techStats[0][1][1][1][1];
            assertEquals(time, data.getDevBudynekMax());
            assertEquals(1, data.getDevBudynek1z8());
            assertEquals(1, data.getDevBudynek1z7());
            // time - 1 turns keep the development below its maximum. Five more turns, past the
            // end, show that it stops at the maximum.
            turns(time - 1);
            assertTrue(data.getDevBudynek() < time);
            turns(5);
            // Done: it waits at its maximum until the player activates it.
            assertEquals(time, data.getDevBudynek());
        }
    }

    @Test
    public void developmentByTapsRunsIsSpedUpAndActivatedWithItsLevelUpCard() throws Exception {
        GameRun run = GameRun.inMission();
        run.locked(() -> GameRun.stopTurns(run.view));
        GameState state = run.get("gameState");
        BattleManager battle = run.get("battleManager");
        ArrayData data = run.get("arrayData");
        org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza player = run.get("playerData");
        Object overview = run.get("developmentOverview");
        Rect buildings = GameRun.rect(overview, "buildingsSlotRect");
        Rect ships = GameRun.rect(overview, "shipsSlotRect");
        player.setZolte(100);

        // The map's develop button opens the overview (59); the buildings' category (51), the
        // metal mine's group (55), its first output row (BuildingInfoPanel, 62), upgrade.
        run.tap((Rect) GameRun.rect(run.get("planetOverlay"), "cornerBounds"));
        assertEquals(50, state.getSpeed());
        assertEquals(59, state.getIndex());
        // The tutorial's category targets (PlanetLayout.optionRect1-4) are the tiles drawn: the
        // first spans the buildings' tile, and the point its second table taps is in the ships'.
        assertEquals(buildings.top, (int) PlanetLayout.optionRect1.top);
        assertEquals(buildings.bottom, (int) PlanetLayout.optionRect1.bottom);
        // The second tutorial target's point lies scaledWidth60 left of its right edge, at its
        // vertical centre.
        assertTrue(ships.contains((int) PlanetLayout.optionRect2.right - PlanetView.scaledWidth60,
                (int) PlanetLayout.optionRect2.centerY()));
        run.tap(buildings);
        assertEquals(51, state.getIndex());
        run.tap(PlanetLayout.wideEntryRect2);
        assertEquals(55, state.getIndex());
        run.tap(PlanetLayout.panelRowRect1);
        assertEquals(62, state.getPhase());
        int[] level1 = TechManager.techStats[0][1][1][1];
        run.tap((Rect) GameRun.rect(run.get("buildingInfoPanel"), "slotRectB"));
        assertEquals(59, state.getIndex());
        assertEquals(100 - level1[2], player.getZolte());
        assertEquals(level1[1], data.getDevBudynekMax());
        turns(run, level1[1]);
        assertEquals(level1[1], data.getDevBudynek());

        // The finished development's slot activates it: the level is counted, the category is
        // free again and TechPanel's card shows the output the level gives; its OK closes it.
        run.tap(buildings);
        assertEquals(1, data.getZakTech()[0][1][1]);
        assertEquals(0, data.getDevBudynekMax());
        assertEquals(1, battle.getLevelCounts()[0]);
        assertEquals(TechManager.techStats[0][1][1][0][5], battle.getTurnCount());
        run.view.getThread().renderBitmap();
        run.tap(PlanetLayout.lowerLeftRect);
        assertEquals(0, battle.getLevelCounts()[0]);

        // Ships: group 0 is not developed yet, so TechInfoPanel (61) offers it; then the slot of
        // the running development opens SpeedupDialog (66), whose OK finishes it for its price.
        run.tap(ships);
        assertEquals(52, state.getIndex());
        run.tap(PlanetLayout.wideEntryRect1);
        assertEquals(61, state.getPhase());
        int[] stage0 = TechManager.techStats[1][0][0][1];
        int yellow = player.getZolte();
        run.tap((Rect) GameRun.rect(run.get("techInfoPanel"), "costSlot"));
        assertEquals(yellow - stage0[2], player.getZolte());
        assertEquals(stage0[1], data.getDevStatkiMax());
        run.tap(ships);
        assertEquals(66, state.getLimit());
        assertEquals(1, battle.getFleetSlots()[0]);
        int price = battle.getFleetSlots()[1];
        yellow = player.getZolte();
        // Cancel on the left, OK on the right, as drawRectPair draws them.
        run.tap(PlanetLayout.lowerLeftRect);
        assertEquals(4, state.getLimit());
        assertEquals(0, data.getDevStatki());
        run.tap(ships);
        run.tap(PlanetLayout.lowerRightRect);
        assertEquals(4, state.getLimit());
        assertEquals(yellow - price, player.getZolte());
        assertEquals(stage0[1], data.getDevStatki());
        run.tap(ships);
        assertEquals(1, data.getZakTech()[1][0][0]);
        assertEquals(1, battle.getLevelCounts()[0]);
        run.tap(PlanetLayout.lowerRightRect);
        assertEquals(0, battle.getLevelCounts()[0]);
    }

    @Test
    public void backLeavesTheListsDestroyAsksFirstAndARunningJobIsCancelled() throws Exception {
        GameRun run = GameRun.inMission();
        run.locked(() -> GameRun.stopTurns(run.view));
        GameState state = run.get("gameState");
        MessageLog log = run.get("messageLog");
        ScrollController screen = run.get("scrollController");
        DanePlanet home = PlanetList.planets[state.getScore()];
        assertEquals(PlanetList.OWNER_PLAYER, home.getWlasnosc());
        home.setStocznia(1);
        home.setMetal(5000);
        home.setKrysztal(5000);
        run.tap(home.getWspx() + screen.getOffset(), home.getWspy());
        assertEquals(21, state.getSpeed());

        // The lists' Back (the tab strip's first button there) returns to the main page.
        int backX = PlanetView.chHalf / 2;
        int stripY = (PlanetView.panelTop + PlanetView.panelBottom) / 2;
        run.tap(PlanetLayout.listRow1Rect);
        assertEquals(24, state.getIndex());
        run.tap(backX, stripY);
        assertEquals(11, state.getIndex());
        run.tap(PlanetLayout.listRow2Rect);
        assertEquals(32, state.getIndex());
        run.tap(backX, stripY);
        assertEquals(11, state.getIndex());
        // A list's other tabs switch the page as the main page's do (the Defence icon, where it is
        // drawn, is its column); below the page, where nothing is drawn, a tap leaves the screen open.
        run.tap(PlanetLayout.listRow1Rect);
        run.tap(GameRun.<Rect>rect(run.get("planetButtons"), "defenceIconRect"));
        assertEquals(11, state.getIndex());
        assertEquals(15, state.getLimit());
        run.tap(PlanetLayout.tabCell1.centerX(), stripY);
        assertEquals(51, state.getLimit());
        // The tap goes near the lower right corner of the screen, under the page, where nothing
        // answers.
        run.tap(PlanetView.maxRightX - PlanetView.centerX / 4, PlanetLayout.screenRect.bottom - PlanetView.centerX / 16);
        assertEquals(21, state.getSpeed());

        // Destroy on the metal mine's order screen asks ConfirmDialog: Cancel keeps it, OK takes
        // a level off. The crystal mine's OK does the same to it.
        run.tap(PlanetLayout.listRow1Rect);
        int metalMine = home.getKop_metal();
        int crystalMine = home.getKop_krysztal();
        run.tap(PlanetLayout.row2Rect);
        run.tap(PlanetLayout.iconRect);
        ColonyController colony = run.get("colonyController");
        assertTrue(colony.isDestroyAsked());
        run.view.getThread().renderBitmap();
        // While it asks, only its buttons answer.
        run.tap(PlanetLayout.row6Rect);
        assertTrue(colony.isDestroyAsked());
        assertEquals(25, state.getLimit());
        // Cancel on the left, OK on the right, as drawRectPair draws them.
        run.tap(PlanetLayout.lowerLeftRect);
        assertTrue(!colony.isDestroyAsked());
        assertEquals(metalMine, home.getKop_metal());
        run.tap(PlanetLayout.iconRect);
        run.tap(PlanetLayout.lowerRightRect);
        assertEquals(metalMine - 1, home.getKop_metal());
        assertEquals(4, state.getLimit());
        assertTrue(log.getLog()[0][0].startsWith(run.view.getContext().getString(R.string.destroyed_our_building)));
        run.tap(PlanetLayout.row3Rect);
        run.tap(PlanetLayout.iconRect);
        run.tap(PlanetLayout.lowerRightRect);
        assertEquals(crystalMine - 1, home.getKop_krysztal());

        // A running job's row cancels it and gives back what it cost.
        int metal = home.getMetal();
        run.tap(PlanetLayout.row2Rect);
        run.tap(PlanetLayout.acceptButtonRect);
        // The charge is measured from the metal taken, so the refund check does not depend on the
        // cost table.
        int charged = metal - home.getMetal();
        assertEquals(1, home.getReturnFunctionBudowanie(0, 1));
        // One turn makes the job run before it is cancelled.
        turns(run, 1);
        metal = home.getMetal();
        run.tap(PlanetLayout.row2Rect);
        assertEquals(0, home.getReturnFunctionBudowanie(0, 1));
        // The refund is exact: the metal after the turn plus everything charged.
        assertEquals(metal + charged, home.getMetal());
        assertEquals(metalMine - 1, home.getKop_metal());

        // Ships: with fighters running and a second order queued, cancelling the fighters
        // starts the queued one.
        run.tap(backX, stripY);
        run.tap(PlanetLayout.listRow2Rect);
        run.tap(PlanetLayout.row3Rect);
        run.tap(PlanetLayout.acceptButtonRect);
        run.tap(PlanetLayout.hudRow4Cell2);
        run.tap(PlanetLayout.leftSideRect);
        assertEquals(2, home.getReturnFunctionBudowanie(1, 0));
        run.tap(PlanetLayout.row4Rect);
        run.tap(PlanetLayout.acceptButtonRect);
        run.tap(PlanetLayout.hudRow4Cell2);
        run.tap(PlanetLayout.leftSideRect);
        assertEquals(3, home.getReturnFunctionBudowanie(1, 4));
        // One turn lets the fighters start before they are cancelled.
        turns(run, 1);
        run.tap(PlanetLayout.row3Rect);
        assertEquals(3, home.getReturnFunctionBudowanie(1, 0));
        assertTrue(home.getReturnFunctionBudowanie(1, 1) > 0);
        assertEquals(0, home.getReturnFunctionBudowanie(1, 4));
        assertEquals(0, home.getReturnFunctionBudowanie(1, 2));
    }

    @Test
    public void theMissionsSixTasksAreReachedOneAfterAnotherAndEachOkGrantsItsReward() throws Exception {
        GameRun run = GameRun.inMission();
        run.locked(() -> GameRun.stopTurns(run.view));
        GameState state = run.get("gameState");
        MissionManager missions = run.get("missionManager");
        org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza player = run.get("playerData");
        org.belnolix.SpaceSTG3.ObjectsMy.Zadanko tasks = missions.getTaskProgress();
        DanePlanet first = PlanetList.planets[0];
        DanePlanet second = PlanetList.planets[6];
        assertEquals(PlanetList.OWNER_PLAYER, first.getWlasnosc());

        // Mission 2: the metal mine, then the crystal mine of planet 0 at level 5 (reinforcements).
        first.setKop_metal(5);
        claimReachedTask(run, 0);
        first.setKop_krysztal(5);
        claimReachedTask(run, 1);
        // Planet 6, free at the start, taken (a technology level); 25 defence units of type 0 on
        // it (reinforcements).
        assertEquals(2, second.getWlasnosc());
        second.setWlasnosc(PlanetList.OWNER_PLAYER);
        int tech = PlanetList.planets[missions.getProgress()].getReturnFunctionBudowanie(28);
        claimReachedTask(run, 2);
        assertEquals(tech + 1, PlanetList.planets[missions.getProgress()].getReturnFunctionBudowanie(28));
        second.setReturnFunctionTyp(0, 0);
        second.setReturnFunctionIlosc(0, 25);
        claimReachedTask(run, 3);
        // Planet 6 kept for 300 turns (50 yellow), then planet 8 taken (8 blue).
        int yellow = player.getZolte();
        // After 150 calls the holding task is still open. claimReachedTask then goes on until it
        // is reached, taking at most 400 more turns.
        turns(run, 150);
        assertEquals(0, tasks.getZadanieStatus(4));
        assertTrue(!missions.isStarted());
        claimReachedTask(run, 4);
        assertEquals(yellow + 50, player.getZolte());
        int blue = player.getNiebieskie();
        PlanetList.planets[8].setWlasnosc(PlanetList.OWNER_PLAYER);
        claimReachedTask(run, 5);
        assertEquals(blue + 8, player.getNiebieskie());
        for (int i = 0; i < 6; i++) {
            assertEquals(1, tasks.getZadanieStatus(i));
        }
        assertEquals(4, state.getLevelCount());
    }

    @Test
    public void theTechnologyTabShowsATechnologyOnceItsJobIsDone() throws Exception {
        GameRun run = GameRun.inMission();
        run.locked(() -> GameRun.stopTurns(run.view));
        GameState state = run.get("gameState");
        ScrollController screen = run.get("scrollController");
        DanePlanet home = PlanetList.planets[state.getScore()];
        home.setLabolatory(1);
        home.setMetal(5000);
        home.setKrysztal(5000);
        home.setGraphen(5000);
        run.tap(home.getWspx() + screen.getOffset(), home.getWspy());
        int stripY = (PlanetView.panelTop + PlanetView.panelBottom) / 2;
        int techX = (PlanetView.dividerX2 + PlanetView.dividerX3) / 2;
        run.tap(techX, stripY);
        assertEquals(55, state.getLimit());

        // Technology 0 from the technology list, one unit on the keypad, done with the turns.
        run.tap(PlanetView.chHalf / 2, stripY);
        run.tap(PlanetLayout.listRow4Rect);
        assertEquals(26, state.getIndex());
        run.tap(PlanetLayout.row1Rect);
        run.tap(PlanetLayout.acceptButtonRect);
        run.tap(PlanetLayout.hudRow4Cell2);
        run.tap(PlanetLayout.leftSideRect);
        int amount = home.getReturnFunctionBudowanie(3, 1);
        assertTrue(amount > 0);
        turns(run, home.getReturnFunctionBudowanie(3, 3));
        assertEquals(amount, home.getReturnFunctionBudowanie(28));

        run.tap(PlanetView.chHalf / 2, stripY);
        run.tap(techX, stripY);
        assertEquals(55, state.getLimit());
        // A frame of the tab is drawn, with the planet's technologies (TechnologyScreen.budowa, counts of slots 28-35).
        run.view.getThread().renderBitmap();
    }

    @Test
    public void overTurnsTheMinesProduceTheComputerBuysAndTheMissionsEventsArrive() throws Exception {
        GameRun run = GameRun.inMission();
        run.locked(() -> GameRun.stopTurns(run.view));
        GameState state = run.get("gameState");
        ArrayData data = run.get("arrayData");
        PlanetDrawer drawer = run.get("planetDrawer");
        MessageLog log = run.get("messageLog");
        DanePlanet home = PlanetList.planets[state.getScore()];
        // This is the home mine's output per turn at the current level. Every assert below scales
        // it by the number of turns.
        int perTurn = drawer.calculateProduction(home.getKop_metal(), 1, true);
        assertTrue(perTurn > 0);
        int metal = home.getMetal();
        int clock = data.getCzasGry();
        int enemyLevels = enemyBuildingLevels();
        int enemyStock = enemyMetal();

        // Mission 2's second event (turn 200) sends the player 7 as reinforcements.
        turns(run, 200 - clock);
        assertEquals(200, data.getCzasGry());
        // Production is exact and linear. For example, 50 turns at 3 metal per turn add exactly
        // 150.
        assertEquals(metal + (200 - clock) * perTurn, home.getMetal());
        // The computer spent on buildings: more levels, and less metal than it mined.
        assertTrue(enemyBuildingLevels() > enemyLevels);
        // The enemy metal must stay below its stock plus four times the home output per turn. With
        // 40 turns at 3 per turn, the bound is the stock plus 480.
        assertTrue(enemyMetal() < enemyStock + (200 - clock) * 4 * perTurn);
        assertEquals(run.view.getContext().getString(R.string.reinfor), log.getLog()[0][0]);
        boolean sent = false;
        for (org.belnolix.SpaceSTG3.ObjectsMy.Statki fleet : FleetManager.playerFleets) {
            sent |= fleet != null;
        }
        assertTrue(sent);
    }

    private static int enemyBuildingLevels() {
        int levels = 0;
        for (DanePlanet planet : PlanetList.planets) {
            // Slots 20 to 27 hold building levels. The owner test sits in the loop condition, so
            // planets that are not the enemy's add nothing.
            for (int slot = 20; slot < 28 && planet.getWlasnosc() == PlanetList.OWNER_ENEMY; slot++) {
                levels += planet.getReturnFunctionBudowanie(slot);
            }
        }
        return levels;
    }

    private static int enemyMetal() {
        int metal = 0;
        for (DanePlanet planet : PlanetList.planets) {
            metal += planet.getWlasnosc() == PlanetList.OWNER_ENEMY ? planet.getMetal() : 0;
        }
        return metal;
    }

    @Test
    public void rulesOfDevelopmentQueuesResearchAndTheComputersPurchases() throws Exception {
        GameRun run = GameRun.inMission();
        run.locked(() -> GameRun.stopTurns(run.view));
        GameState state = run.get("gameState");
        ArrayData data = run.get("arrayData");
        TechManager tech = run.get("techManager");
        ColonyController colony = run.get("colonyController");
        BattleManager battle = run.get("battleManager");
        MessageLog log = run.get("messageLog");
        org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza player = run.get("playerData");
        ObjectInfo info = run.get("objectInfo");
        android.content.Context context = run.view.getContext();

        run.locked(() -> {
            // Each category's development moves on (and its speed-up costs) by its own size: a
            // long building development does not speed up a short ship one.
            data.setDevBudynekMax(8000);
            data.setDevStatkiMax(30);
            // Each category's step follows its own maximum. A maximum of 8000 steps by 4 and one
            // of 30 steps by 1. Category 2 has no maximum set, so it steps by 0.
            assertEquals(4, tech.getDevIncrement(0));
            assertEquals(1, tech.getDevIncrement(1));
            assertEquals(0, tech.getDevIncrement(2));
            data.setDevStatki(30);
            // A development already at its maximum no longer moves.
            assertEquals(0, tech.getDevIncrement(1));

            // A level 4 entry is at its maximum; a level beyond the player's experience is refused
            // with its message; neither charges anything.
            player.setZolte(1000);
            battle.setMode(1);
            data.getZakTech()[0][1][2] = 4;
            assertTrue(!colony.tryResearchTech(0, 2));
            assertEquals(context.getString(R.string.maximum), log.getMessage());
            player.setPoziomDosw(0);
            data.getZakTech()[0][1][3] = 1;
            assertTrue(TechManager.techStats[0][1][3][2][4] > 0);
            assertTrue(!colony.tryResearchTech(0, 3));
            assertEquals(context.getString(R.string.notlevel), log.getMessage());
            assertEquals(1000, player.getZolte());

            // The research factor falls as the research technology rises.
            data.getZakTech()[3][1][2] = 0;
            double base = tech.getResearchFactor(2, 1, true);
            // The factor is 2 × (200 − value) / 100. A technology value of 20 gives 3.6.
            assertEquals(2 * (200 - tech.getTechValue(3, 1, 2, true)) / 100d, base, 1e-9);
            data.getZakTech()[3][1][2] = 1;
            assertEquals(2 * (200 - tech.getTechValue(3, 1, 2, true)) / 100d, tech.getResearchFactor(2, 1, true), 1e-9);

            // Unit costs scale with the amount.
            int one = tech.getTechCost(1, 1, 60, true);
            // The cost grows linearly with the amount: ten units cost exactly ten times one.
            assertEquals(10 * one, tech.getTechCost(1, 10, 60, true));

            // A queued job that cannot be paid when its turn comes is dropped, and the log says
            // which and where.
            int planet = state.getScore();
            DanePlanet home = PlanetList.planets[planet];
            home.setMetal(1000);
            home.setKrysztal(1000);
            home.setGraphen(1000);
            colony.startBuilding(planet, 0, 1, false, true);
            colony.startBuilding(planet, 0, 5, false, true);
            assertEquals(5, home.getReturnFunctionBudowanie(0, 4));
            home.setMetal(0);
            planetsOf(run).advanceJobs(planet, colony);
            // Metal is set to 0 before every step from the job's start to its end, so the queued
            // shipyard cannot be paid when its turn comes.
            for (int i = home.getReturnFunctionBudowanie(0, 2); i < home.getReturnFunctionBudowanie(0, 3); i++) {
                home.setMetal(0);
                planetsOf(run).advanceJobs(planet, colony);
            }
            assertEquals(0, home.getReturnFunctionBudowanie(0, 1));
            assertEquals(0, home.getReturnFunctionBudowanie(0, 4));
            assertTrue(log.getLog()[0][0].startsWith(context.getString(R.string.no_metal)));
            assertTrue(log.getLog()[0][0].contains(info.getShipNames()[planet]));

            // The computer buys its next building at the table's price, one a turn, and nothing
            // when it is too poor.
            EnemyAi ai = run.get("enemyAi");
            int enemy = -1;
            // This picks the first planet that is both the enemy's and of planet type.
            for (int i = 0; i < PlanetList.planets.length && enemy < 0; i++) {
                if (PlanetList.planets[i].getWlasnosc() == PlanetList.OWNER_ENEMY
                        && PlanetList.planets[i].getCotojest() == DanePlanet.P_COTOJEST_PLANET) {
                    enemy = i;
                }
            }
            DanePlanet base2 = PlanetList.planets[enemy];
            // All building levels are cleared, so the computer's first purchase is the metal mine,
            // building 1.
            for (int slot = 20; slot < 28; slot++) {
                base2.setReturnFunctionBudowanie(slot, 0);
            }
            base2.setMain_base(1);
            base2.setPola_dost(100);
            base2.setMetal(1000);
            base2.setKrysztal(1000);
            base2.setGraphen(1000);
            // cycle is set to 0 before each execute, so both calls start from the same value.
            ReflectionHelpers.setField(ai, "cycle", 0);
            ai.execute(PlanetList.planets, info.getBuildingRows(), info.getShipRows(), info.getDefenceRows(),
                    info.getTechnologyRows(), 500, colony.getGameSpeed(), 2, 2, data.getZakTechCOMP());
            assertEquals(1, base2.getKop_metal());
            // The price is read from building row 1: column 2 for metal and column 3 for crystal.
            assertEquals(1000 - Integer.parseInt(info.getBuildingRows()[1][2]), base2.getMetal());
            assertEquals(1000 - Integer.parseInt(info.getBuildingRows()[1][3]), base2.getKrysztal());
            assertEquals(0, base2.getKop_krysztal());
            // 150 metal cannot pay for the crystal mine, so nothing is bought and the metal is
            // left as it was.
            base2.setMetal(150);
            ReflectionHelpers.setField(ai, "cycle", 0);
            ai.execute(PlanetList.planets, info.getBuildingRows(), info.getShipRows(), info.getDefenceRows(),
                    info.getTechnologyRows(), 500, colony.getGameSpeed(), 2, 2, data.getZakTechCOMP());
            assertEquals(0, base2.getKop_krysztal());
            assertEquals(150, base2.getMetal());
        });
    }

    @Test
    public void theAttackPanelListsThePickedMissionsTasksAndCancelKeepsTheGamesOwn() throws Exception {
        start();
        GameState state = field("gameState");
        ArrayData data = field("arrayData");
        BattleManager battle = field("battleManager");
        MissionManager missions = field("missionManager");
        ScrollController screen = field("scrollController");
        tapScreen(360, 197);

        // Mission 1's node: its panel lists mission 1's tasks, the metal mine of planet 6 first
        // and the capture of planet 2 last.
        int[] node = battle.getShipRoutes()[1];
        tap(node[0] + screen.getOffset(), node[1]);
        assertEquals(12, state.getRows());
        assertEquals(R.string.missionBuild, missions.getMissionTitleRes(0));
        assertEquals(6, missions.getMissionValue(0, 2));
        assertEquals(R.string.conquerplanet, missions.getMissionTitleRes(5));
        assertEquals(2, missions.getMissionValue(5, 2));

        // Cancel: the map again, the game's mission unchanged and its own tasks loaded.
        int mission = data.getNumerMisji();
        tapRect(PlanetLayout.lowerLeftRect);
        assertEquals(11, state.getRows());
        assertEquals(1, data.getStatusView());
        assertEquals(mission, data.getNumerMisji());
        // A new MissionManager loads the game's own table for its mission. Each row's nine values
        // must equal what the manager holds after Cancel.
        int[][] own = new MissionManager(view.getContext()).loadMissionTable(mission);
        for (int row = 0; row < own.length; row++) {
            assertTrue(java.util.Arrays.equals(own[row], new int[] {missions.getMissionValue(row, 0),
                    missions.getMissionValue(row, 1), missions.getMissionValue(row, 2), missions.getMissionValue(row, 3),
                    missions.getMissionValue(row, 4), missions.getMissionValue(row, 5), missions.getMissionValue(row, 6),
                    missions.getMissionValue(row, 7), missions.getMissionValue(row, 8)}));
        }
    }

    @Test
    public void tapToBuyInTheCurrencyHeadersOpensTheShop() throws Exception {
        GameRun run = GameRun.inMission();
        run.locked(() -> GameRun.stopTurns(run.view));
        GameState state = run.get("gameState");
        Rect buildings = GameRun.rect(run.get("developmentOverview"), "buildingsSlotRect");
        // A point of the header's lower band, under Tap to buy, where each screen takes it.
        int headerX = PlanetLayout.sliderRect.centerX();
        // The header point is a tenth of chHalf above the slider's bottom edge, inside the lower
        // band.
        int headerY = PlanetLayout.sliderRect.bottom - PlanetView.chHalf / 10;

        run.tap((Rect) GameRun.rect(run.get("planetOverlay"), "cornerBounds"));
        assertEquals(59, state.getIndex());
        run.tap(headerX, headerY);
        assertEquals(60, state.getPhase());
        // The shop's Back returns to the overview; the development list's header opens it too.
        run.tap(PlanetLayout.bottomLeftSlotRect);
        assertEquals(4, state.getPhase());
        run.tap(buildings);
        assertEquals(51, state.getIndex());
        run.tap(headerX, headerY);
        assertEquals(60, state.getPhase());
        // The list's first entry, beside the header, opens its group and not the shop.
        run.tap(PlanetLayout.bottomLeftSlotRect);
        run.tap(PlanetLayout.wideEntryRect1);
        assertEquals(55, state.getIndex());
        assertEquals(4, state.getPhase());
    }

    @Test
    public void aWarningShowsItsMessageBarOverThePlanetAndDevelopmentScreensUntilItsOk() throws Exception {
        GameRun run = GameRun.inMission();
        run.locked(() -> GameRun.stopTurns(run.view));
        GameState state = run.get("gameState");
        MessageLog log = run.get("messageLog");
        ScrollController screen = run.get("scrollController");
        DanePlanet home = PlanetList.planets[state.getScore()];
        home.setStocznia(0);
        run.tap(home.getWspx() + screen.getOffset(), home.getWspy());

        // A fighter ordered with no shipyard: nothing starts, the bar says why over the ships list.
        run.tap(PlanetLayout.listRow2Rect);
        int okX = PlanetLayout.upperRightRect.centerX();
        int okY = PlanetLayout.upperRightRect.centerY();
        // The pixel under the warning's OK is read before the warning. It has to change while the
        // bar shows and come back after OK.
        int under = run.view.getThread().renderBitmap().getPixel(okX, okY);
        run.tap(PlanetLayout.row3Rect);
        run.tap(PlanetLayout.acceptButtonRect);
        run.tap(PlanetLayout.hudRow4Cell2);
        run.tap(PlanetLayout.leftSideRect);
        assertEquals(0, home.getReturnFunctionBudowanie(1, 1));
        assertEquals(run.view.getContext().getString(R.string.no_yard), log.getMessage());
        assertEquals(2, state.getPhase());
        assertTrue(run.view.getThread().renderBitmap().getPixel(okX, okY) != under);
        run.tap(PlanetLayout.upperRightRect);
        assertEquals(4, state.getPhase());
        assertEquals(32, state.getIndex());
        assertEquals(under, run.view.getThread().renderBitmap().getPixel(okX, okY));

        // A development above the player's level, on the development list: its bar, then a tap on
        // the bar's left half (all OK, as the bar draws it) closes it there too.
        org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza player = run.get("playerData");
        ArrayData data = run.get("arrayData");
        player.setPoziomDosw(0);
        data.getZakTech()[0][1][3] = 1;
        run.tap(PlanetView.dividerX3 + PlanetView.chHalf / 2, (PlanetView.panelTop + PlanetView.panelBottom) / 2);
        run.tap((Rect) GameRun.rect(run.get("planetOverlay"), "cornerBounds"));
        run.tap((Rect) GameRun.rect(run.get("developmentOverview"), "buildingsSlotRect"));
        run.tap(PlanetLayout.wideEntryRect2);
        assertEquals(55, state.getIndex());
        run.tap(PlanetLayout.panelRowRect3);
        assertEquals(run.view.getContext().getString(R.string.notlevel), log.getMessage());
        assertEquals(2, state.getPhase());
        assertEquals(0, data.getDevBudynekMax());
        run.tap(PlanetLayout.upperLeftRect);
        assertEquals(4, state.getPhase());
        assertEquals(55, state.getIndex());
    }

    @Test
    public void thePlanetScreenShowsThePlanetsNameAndResourcesAboveItsTabStrip() throws Exception {
        GameRun run = GameRun.inMission();
        run.locked(() -> GameRun.stopTurns(run.view));
        GameState state = run.get("gameState");
        ScrollController screen = run.get("scrollController");
        DanePlanet home = PlanetList.planets[state.getScore()];
        run.tap(home.getWspx() + screen.getOffset(), home.getWspy());
        assertEquals(11, state.getIndex());
        // The name's card and the resources' band lie above the tab strip, and are drawn.
        assertTrue(PlanetLayout.centerRect.bottom <= PlanetView.panelTop);
        assertTrue(PlanetLayout.titlePointLeft.y + PlanetView.bandHeight <= PlanetView.panelTop);
        int cardX = PlanetLayout.centerRect.left + PlanetLayout.centerRect.width() / 5;
        int bandX = (PlanetLayout.titlePointLeft.x + PlanetLayout.titlePointCenter.x) / 2;
        int bandY = PlanetLayout.titlePointLeft.y + PlanetView.bandHeight / 2;
        android.graphics.Bitmap frame = run.view.getThread().renderBitmap();
        assertTrue(frame.getPixel(cardX, PlanetLayout.centerRect.centerY()) != android.graphics.Color.BLACK);
        assertTrue(frame.getPixel(bandX, bandY) != android.graphics.Color.BLACK);
        // The buildings list shows the resources too.
        run.tap(PlanetLayout.listRow1Rect);
        assertEquals(24, state.getIndex());
        assertTrue(run.view.getThread().renderBitmap().getPixel(bandX, bandY) != android.graphics.Color.BLACK);
    }

    @Test
    public void theLevelUpCardShowsItsItemsFiguresInsideTheCard() throws Exception {
        GameRun run = GameRun.inMission();
        run.locked(() -> GameRun.stopTurns(run.view));
        BattleManager battle = run.get("battleManager");
        ArrayData data = run.get("arrayData");
        // The metal mine's output development (buildings 1, stage 1) has run its time.
        int time = TechManager.techStats[0][1][1][1][1];
        run.locked(() -> {
            data.setDevBudynekMax(time);
            data.setDevBudynek(time);
            data.setDevBudynek1z8(1);
            data.setDevBudynek1z7(1);
        });
        run.tap((Rect) GameRun.rect(run.get("planetOverlay"), "cornerBounds"));
        run.tap((Rect) GameRun.rect(run.get("developmentOverview"), "buildingsSlotRect"));
        assertEquals(1, battle.getLevelCounts()[0]);
        // The name and the count (white) and the old and new values (grey) are drawn between the
        // card's top and its caption, above the OK button.
        android.graphics.Bitmap frame = run.view.getThread().renderBitmap();
        Rect card = PlanetLayout.lowerInnerRect;
        Rect caption = PlanetLayout.captionRect;
        // Each row pairs a y inside the card with the colour expected there. One exact match
        // anywhere across the card's width is enough.
        int[][] rows = {{caption.top + PlanetView.nameTextOffsetY - 8, PaintPalette.centerIconAltPaint.getColor()},
                {caption.top + PlanetView.countTextOffsetY - 8, PaintPalette.centerIconAltPaint.getColor()},
                {caption.bottom + PlanetView.valueTextOffsetY - 5, PaintPalette.leftSmallPaint.getColor()}};
        for (int[] row : rows) {
            assertTrue(row[0] > card.top && row[0] < caption.top);
            boolean drawn = false;
            for (int x = card.left; x < card.right && !drawn; x++) {
                drawn = frame.getPixel(x, row[0]) == row[1];
            }
            assertTrue(drawn);
        }
        run.tap(PlanetLayout.lowerLeftRect);
        assertEquals(0, battle.getLevelCounts()[0]);
    }

    private static PlanetList planetsOf(GameRun run) {
        return run.get("planetList");
    }

    /** Turns until the task is reached (its dialog shows), then the dialog's OK. */
    private static void claimReachedTask(GameRun run, int task) throws Exception {
        MissionManager missions = run.get("missionManager");
        GameState state = run.get("gameState");
        // Turns go one at a time, at most 400, until a task dialog starts. Two frames follow so
        // that the dialog is drawn before its OK is tapped.
        for (int i = 0; i < 400 && !missions.isStarted(); i++) {
            turns(run, 1);
        }
        run.frames(2);
        assertEquals(task, missions.getCurrentTask());
        assertEquals(1, state.getLevelCount());
        run.tap(PlanetLayout.lowerLeftRect);
        assertEquals(1, missions.getTaskProgress().getZadanieStatus(task));
    }

    private static void turns(GameRun run, int count) {
        // The turns are run inside run.locked, so all of them happen without interruption by the
        // game's own thread under that lock.
        run.locked(() -> {
            for (int i = 0; i < count; i++) {
                ReflectionHelpers.callInstanceMethod(run.view, "advanceTurn");
            }
        });
    }

    private void tapRect(android.graphics.Rect rect) throws Exception {
        tap(rect.centerX(), rect.centerY());
    }
}
