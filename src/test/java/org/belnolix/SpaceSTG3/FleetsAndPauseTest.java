package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Fleets, the pause screen and the end of a mission, tried in a running mission: Planet starts
 * through GameRun, New game is tapped on the title menu, a mission is started as the mission
 * map's Attack starts it (GameController.startMission), and two planets get positions,
 * owners and ships through their own setters.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FleetsAndPauseTest {

    private Planet planet;
    private PlanetView view;
    private GameState state;
    private BattleManager battleManager;
    private FleetManager fleetManager;
    private GameController gameController;
    private ArrayData arrayData;
    private MessageLog messageLog;

    @Before
    public void startMission() throws Exception {
        GameRun run = GameRun.start();
        planet = run.planet;
        view = run.view;
        // From here the frames are the test's own (no render thread, no real-time turns): each
        // run step is the render thread's frame, taken under its lock.
        view.getThread().stopRendering();
        GameRun.stopTurns(view);
        state = field("gameState");
        battleManager = field("battleManager");
        fleetManager = field("fleetManager");
        gameController = field("gameController");
        arrayData = field("arrayData");
        messageLog = field("messageLog");
        tapScreen(513, 951);   // the version dialog's OK
        tapScreen(360, 197);   // New game
        assertEquals(1, arrayData.getStatusView());
        // The mission starts as the mission map's Attack starts it, with the shipped development
        // table (TechManager.buildStats), whose travel values stay below FleetManager.speedDivisor.
        gameController.startMission(2);
        run(3);
        assertEquals(2, arrayData.getStatusView());
        assertFalse(state.isVisible());
    }

    /**
     * Planet i shown at (x, y) of the buffer (the map's scroll offset taken off), owned by owner,
     * colonised, with the given light ships.
     */
    private DanePlanet place(int i, int x, int y, int owner, int lekki) {
        ScrollController screen = field("scrollController");
        DanePlanet p = PlanetList.planets[i];
        p.setWspx(x - screen.getOffset());
        p.setWspy(y);
        p.setWlasnosc(owner);
        p.setMain_base(1);
        p.setLekki(lekki);
        return p;
    }

    @Test
    public void aFleetPicksItsTargetByTapsTravelsAndFightsForThePlanet() throws Exception {
        place(0, 150, 500, 0, 20);
        place(1, 450, 500, 1, 1);
        place(2, 150, 800, 0, 0);
        // The send of the selected planet's base fleet waits for its target (phase 7).
        state.setScore(0);
        state.setPhase(7);
        run(3);
        tap(300, 300);                      // nothing there: the pick stays open
        assertEquals(7, state.getPhase());
        tap(450, 500);                      // the enemy planet
        run(2);
        assertEquals(4, state.getPhase());
        Statki fleet = FleetManager.playerFleets[0];
        assertNotNull(fleet);
        assertEquals(1, fleet.getLeci());
        assertEquals(20, fleet.getLekki());
        assertEquals(0, PlanetList.planets[0].getLekki());
        float start = fleet.getWsp_akt_poz_x();
        run(10);
        assertTrue(fleet.getWsp_akt_poz_x() > start);   // the frames move it
        fly(FleetManager.playerFleets, 0);
        // The attack is fought in the manual battle (BattleController2.launchBattle 0).
        assertEquals(3, arrayData.getStatusView());
        assertEquals(1, arrayData.getPlanetManual());
    }

    @Test
    public void aDragMovesTheMapWithTheFingerItsReleaseIsNoTapAndTheTargetItBringsInIsPicked() throws Exception {
        ScrollController screen = field("scrollController");
        screen.setOffset(0);
        place(0, 150, 500, 0, 20);
        place(1, -50, 500, 1, 1);           // left of the screen
        // From the home planet 200 to the right: the map follows, and the release over the home
        // planet opens nothing.
        dragScreen(150, 500, 350, 500);
        assertEquals(200, screen.getOffset());
        assertEquals(1, state.getSpeed());
        state.setScore(0);
        state.setPhase(7);
        run(3);
        tap(150, 500);                      // the planet the drag brought in
        assertEquals(1, FleetManager.playerFleets[0].getDocelowa());
    }

    @Test
    public void theFleetPageSendsTheSelectedGroupToItsTargetAndKeepsAnEmptyOne() throws Exception {
        DanePlanet home = place(0, 150, 500, 0, 12);
        home.setLekki_1(5);
        place(1, 450, 500, 1, 1);
        DanePlanet colony = place(2, 150, 800, 0, 0);
        int shipsTab = (PlanetView.chHalf + PlanetView.winnerX) / 2;
        int tabs = (PlanetView.panelTop + PlanetView.panelBottom) / 2;
        tap(150, 500);                                   // the home planet opens its page
        tap(shipsTab, tabs);
        assertEquals(21, state.getSpeed());
        assertEquals(13, state.getLimit());
        // Squad II holds nothing: its Send leaves the page as it is.
        tap(PlanetLayout.menuHeaderRect3.centerX(), PlanetLayout.menuHeaderRect3.centerY());
        assertEquals(2, battleManager.getSpawnCounter());
        tap(PlanetLayout.footerRect.centerX(), PlanetLayout.footerRect.centerY());
        assertEquals(4, state.getPhase());
        assertEquals(21, state.getSpeed());
        // The base's Send: the map opens for the target (phase 7), the base's ships fly to it.
        tap(PlanetLayout.menuHeaderRect1.centerX(), PlanetLayout.menuHeaderRect1.centerY());
        tap(PlanetLayout.footerRect.centerX(), PlanetLayout.footerRect.centerY());
        assertEquals(7, state.getPhase());
        assertEquals(1, state.getSpeed());
        assertEquals(0, fleetManager.getSelected());
        tap(450, 500);
        assertEquals(4, state.getPhase());
        assertEquals(12, FleetManager.playerFleets[0].getLekki());
        assertEquals(0, home.getLekki());
        // Squad I goes to the colony.
        tap(150, 500);
        tap(shipsTab, tabs);
        tap(PlanetLayout.menuHeaderRect2.centerX(), PlanetLayout.menuHeaderRect2.centerY());
        tap(PlanetLayout.footerRect.centerX(), PlanetLayout.footerRect.centerY());
        assertEquals(7, state.getPhase());
        tap(150, 800);
        assertEquals(5, FleetManager.playerFleets[1].getLekki());
        assertEquals(0, home.getLekki_1());
        fly(FleetManager.playerFleets, 1);
        assertEquals(5, colony.getLekki());
        fly(FleetManager.playerFleets, 0);
        assertEquals(3, arrayData.getStatusView());     // its attack opens the manual battle
    }

    @Test
    public void theTechnologyPageSendsAProbeAndAnInterceptorOutOfRangeWaitsForAnotherTarget() throws Exception {
        DanePlanet home = place(0, 150, 500, 0, 0);
        home.setReturnFunctionIncrease(4 + 27, 1);      // a probe
        home.setReturnFunctionIncrease(7 + 27, 1);      // an interceptor
        place(1, 450, 500, 1, 3);
        int technologyTab = (PlanetView.dividerX2 + PlanetView.dividerX3) / 2;
        int tabs = (PlanetView.panelTop + PlanetView.panelBottom) / 2;
        tap(150, 500);
        tap(technologyTab, tabs);
        assertEquals(55, state.getLimit());
        tap((int) PlanetLayout.techTileRect4.centerX(), (int) PlanetLayout.techTileRect4.centerY());
        assertEquals(7, state.getPhase());
        assertEquals(4, fleetManager.getSelected());
        tap(450, 500);
        assertEquals(4, FleetManager.playerFleets[0].getTechnologia_leci());
        assertEquals(0, home.getReturnFunctionBudowanie(4 + 27));
        fly(FleetManager.playerFleets, 0);
        assertTrue(messageLog.getLog()[0][0].startsWith(planet.getString(R.string.probe_raport)));
        // An enemy fleet far beyond the interceptor's range: the tap on it sends nothing, the
        // pick stays open until Cancel.
        assertTrue(fleetManager.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false, 0, 1, 0, 0,
                true, null, 0, 0, 0, true, 0, 0, 0, -1));
        Statki far = FleetManager.enemyFleets[0];
        ScrollController screen = field("scrollController");
        far.setWsp_akt_poz_x(650 - screen.getOffset());
        far.setWsp_akt_poz_y(1000);
        tap(150, 500);
        tap(technologyTab, tabs);
        tap((int) PlanetLayout.techTileRect7.centerX(), (int) PlanetLayout.techTileRect7.centerY());
        assertEquals(7, fleetManager.getSelected());
        tap(650, 1000);
        assertEquals(7, state.getPhase());
        assertEquals(1, home.getReturnFunctionBudowanie(7 + 27));
        tap(PlanetLayout.footerRect.centerX(), PlanetLayout.footerRect.centerY());    // Cancel
        assertEquals(4, state.getPhase());
        assertEquals(0, fleetManager.getSelected());
        // The enemy planet's name shows in the message bar, which draws one wide OK: its left half
        // closes the bar and leaves the map where it is.
        tap(450, 500);
        assertEquals(2, state.getPhase());
        int offset = screen.getOffset();
        tap(PlanetLayout.upperLeftRect.centerX(), PlanetLayout.upperLeftRect.centerY());
        assertEquals(4, state.getPhase());
        assertEquals(offset, screen.getOffset());
    }

    @Test
    public void aTransportLoadsResourcesAndDefenceOnItsDialogsAndUnloadsThemAtItsTarget() throws Exception {
        DanePlanet home = place(0, 150, 500, 0, 0);
        home.setTransporter(2);
        home.setMetal(500);
        home.setKrysztal(3000);
        for (int i = 0; i < 8; i++) {
            home.setReturnFunctionIlosc(i, 0);
            home.setReturnFunctionTyp(i, 0);
        }
        home.setReturnFunctionTyp(0, 1);
        home.setReturnFunctionIlosc(0, 6);
        home.setReturnFunctionTyp(1, 2);
        home.setReturnFunctionIlosc(1, 3);
        DanePlanet colony = place(2, 150, 800, 0, 0);
        for (int i = 0; i < 8; i++) {
            colony.setReturnFunctionIlosc(i, 0);
        }
        PlanetList planetList = field("planetList");
        FleetGenerator load = field("fleetGenerator");
        tap(150, 500);
        tap((PlanetView.chHalf + PlanetView.winnerX) / 2, (PlanetView.panelTop + PlanetView.panelBottom) / 2);
        // The base holds transporters: its Send offers the load first.
        tap(PlanetLayout.footerRect.centerX(), PlanetLayout.footerRect.centerY());
        assertEquals(68, state.getLimit());
        tap(PlanetLayout.infoRect1.centerX(), PlanetLayout.infoRect1.centerY());         // resources
        assertEquals(54, state.getLimit());
        tap(PlanetLayout.tabRect1.centerX(), PlanetLayout.tabRect1.centerY());           // metal: 120
        assertEquals(5, state.getPhase());
        tap(PlanetLayout.hudRow4Cell1.centerX(), PlanetLayout.hudRow4Cell1.centerY());
        tap(PlanetLayout.hudRow4Cell2.centerX(), PlanetLayout.hudRow4Cell2.centerY());
        tap(PlanetLayout.hudBottomRect.centerX(), PlanetLayout.hudBottomRect.centerY());
        tap(PlanetLayout.leftSideRect.centerX(), PlanetLayout.leftSideRect.centerY());
        assertEquals(120, planetList.getMetalTransport());
        tap(PlanetLayout.tabRect2.centerX(), PlanetLayout.tabRect2.centerY());           // crystal: the most that fits
        tap(PlanetLayout.hudSideTopRect.centerX(), PlanetLayout.hudSideTopRect.centerY());
        tap(PlanetLayout.leftSideRect.centerX(), PlanetLayout.leftSideRect.centerY());
        int crystal = Math.min(3000, planetList.getCapacity() - 120);
        assertTrue(crystal > 0);
        assertEquals(crystal, planetList.getKrystalTransport());
        tap(PlanetLayout.lowerLeftRect.centerX(), PlanetLayout.lowerLeftRect.centerY());     // back
        tap(PlanetLayout.infoRect2.centerX(), PlanetLayout.infoRect2.centerY());         // defence
        assertEquals(56, state.getLimit());
        tap((int) PlanetLayout.column1Slot1.centerX(), (int) PlanetLayout.column1Slot1.centerY());
        tap(PlanetLayout.hudRow3Cell1.centerX(), PlanetLayout.hudRow3Cell1.centerY());   // 4
        tap(PlanetLayout.leftSideRect.centerX(), PlanetLayout.leftSideRect.centerY());
        assertEquals(4, load.getSlots()[0]);
        // Another type of defence does not go on the same transport.
        tap((int) PlanetLayout.column1Slot2.centerX(), (int) PlanetLayout.column1Slot2.centerY());
        assertEquals(4, state.getPhase());
        tap(PlanetLayout.backButtonRect.centerX(), PlanetLayout.backButtonRect.centerY());   // send, over column1Slot8
        assertEquals(7, state.getPhase());
        tap(150, 800);
        Statki transport = FleetManager.playerFleets[0];
        assertEquals(120, transport.getMetal_transport());
        assertEquals(crystal, transport.getKrystal_transport());
        assertEquals(4, transport.getLicz_obr_trans());
        assertEquals(380, home.getMetal());
        assertEquals(2, home.getReturnFunctionIlosc(0));
        int metal = colony.getMetal();
        fly(FleetManager.playerFleets, 0);
        assertEquals(metal + 120, colony.getMetal());
        assertEquals(2, colony.getTransporter());
        int unloaded = 0;
        for (int i = 0; i < 8; i++) {
            if (colony.getReturnFunctionTyp(i) == 1) unloaded += colony.getReturnFunctionIlosc(i);
        }
        assertEquals(4, unloaded);
    }

    @Test
    public void aTransportsDefenceLandsOnAnEmptySlotAndTheFirstDefenceOnItsSlotStays() throws Exception {
        DanePlanet home = place(0, 150, 500, 0, 0);
        home.setTransporter(1);
        DanePlanet colony = place(2, 150, 800, 0, 0);
        for (int i = 0; i < 8; i++) {
            colony.setReturnFunctionTyp(i, 0);
            colony.setReturnFunctionIlosc(i, 0);
        }
        colony.setReturnFunctionIlosc(0, 7);            // seven of the first defence (type 0)
        for (int i = 2; i < 6; i++) {                   // the planet's four fixed slots hold type 3
            colony.setReturnFunctionTyp(i, 3);
            colony.setReturnFunctionIlosc(i, 1);
        }
        assertTrue(fleetManager.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets, true, 2, 0, 0, 0,
                true, null, 0, 0, 0, true, 0, 0, 0, -1));
        FleetManager.playerFleets[0].setTyp_obr_trans(1);
        FleetManager.playerFleets[0].setLicz_obr_trans(4);
        fly(FleetManager.playerFleets, 0);
        FleetGenerator defence = field("fleetGenerator");
        assertEquals(7, defence.getCountOfType(2, 0));
        assertEquals(4, defence.getCountOfType(2, 1));
    }

    @Test
    public void arrivalsFightReinforceUnloadProbeAndExplode() throws Exception {
        DanePlanet home = place(0, 150, 500, 0, 5);
        DanePlanet enemy = place(1, 450, 500, 1, 30);
        DanePlanet colony = place(2, 150, 800, 0, 0);
        PlanetList planetList = field("planetList");

        // A transport to the player's own planet: staged cargo (CargoDialog's part) rides along
        // and is unloaded there with the ships.
        home.setTransporter(2);
        home.setMetal(500);
        planetList.setMetalTransport(100);
        int colonyMetal = colony.getMetal();
        assertTrue(fleetManager.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets, true, 2, 0, 0, 0,
                true, null, 0, 0, 0, true, 0, 0, 0, -1));
        assertEquals(400, home.getMetal());
        fly(FleetManager.playerFleets, 0);
        assertNull(FleetManager.playerFleets[0]);
        assertEquals(colonyMetal + 100, colony.getMetal());
        assertEquals(2, colony.getTransporter());
        assertEquals(5, colony.getLekki());

        // The enemy's whole garrison (EnemyAi's send, button 0) takes a free planet with no
        // defence: a battle the player takes no part in, fought at once (evaluateAttack).
        DanePlanet free = place(3, 450, 800, 2, 0);
        for (int i = 0; i < 8; i++) {
            free.setReturnFunctionIlosc(i, 0);
        }
        free.setPowloka_czas(0);
        assertTrue(fleetManager.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false, 3, 1, 0, 0,
                true, null, 0, 0, 0, true, 0, 0, 0, -1));
        fly(FleetManager.enemyFleets, 0);
        assertNull(FleetManager.enemyFleets[0]);
        assertEquals(PlanetList.OWNER_ENEMY, free.getWlasnosc());
        assertEquals(2, arrayData.getStatusView());

        // A probe reports the enemy planet; a missile is sent at it. Each uses one from the stock.
        home.setReturnFunctionIncrease(4 + 27, 1);
        home.setReturnFunctionIncrease(5 + 27, 1);
        assertTrue(fleetManager.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets, true, 1, 0, 4, 0,
                true, null, 0, 0, 0, true, 0, 0, 0, -1));
        fly(FleetManager.playerFleets, 0);
        assertNull(FleetManager.playerFleets[0]);
        assertTrue(messageLog.getLog()[0][0].startsWith(planet.getString(R.string.probe_raport)));
        enemy.setPowloka_czas(30);           // its shield stops the missile
        assertTrue(fleetManager.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets, true, 1, 0, 5, 0,
                true, null, 0, 0, 0, true, 0, 0, 0, -1));
        fly(FleetManager.playerFleets, 0);
        assertNull(FleetManager.playerFleets[0]);
        assertTrue(messageLog.getLog()[0][0].startsWith(planet.getString(R.string.layer_their)));
        assertEquals(0, home.getReturnFunctionBudowanie(4 + 27) + home.getReturnFunctionBudowanie(5 + 27));
        // The missile's report draws Go to: it centres the map on the planet.
        ScrollController screen = field("scrollController");
        tap(PlanetLayout.upperLeftRect.centerX(), PlanetLayout.upperLeftRect.centerY());
        assertEquals(PlanetView.centerX - enemy.getWspx(), screen.getOffset());
    }

    @Test
    public void fleetsMeetInSpaceAndFightInTheManualBattle() throws Exception {
        place(0, 150, 500, 0, 10);
        place(1, 450, 500, 1, 4);
        assertTrue(fleetManager.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false, 0, 1, 0, 0,
                true, null, 0, 0, 0, true, 0, 0, 0, -1));
        // The player's fleet hunts the enemy's (a fleet target, not a planet).
        assertTrue(fleetManager.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets, true, 0, 0, 0, 0,
                false, null, 0, 0, 0, true, 0, 0, 0, -1));
        assertEquals(10, FleetManager.playerFleets[0].getDocelowa());
        fly(FleetManager.playerFleets, 0);
        // The two fleets, not a planet, in the manual battle (launchBattle 10); the hunter waits
        // in space for its result.
        assertEquals(3, arrayData.getStatusView());
        assertEquals(-1, arrayData.getPlanetManual());
        assertEquals(0, arrayData.getNrStatkuGracz());
        assertEquals(0, arrayData.getNrStatkuKomp());
        assertEquals(0f, FleetManager.playerFleets[0].getDlugoscx(), 0f);
    }

    /**
     * BattleManager.evaluateFleetBattle: the stronger fleet wins and keeps a share of its ships set
     * by its part of the summed strength (above 83: all; 60 to 83: that part; 55 to 59: 20 less;
     * below 55: 40 less); a tie goes to the enemy; a fleet carrying a technology object fights
     * with no strength. Both sides' light ships are given the same development level here, so the
     * part is the ships' count share.
     */
    @Test
    public void aFleetBattleKeepsTheWinnersShareByItsPartOfTheStrength() throws Exception {
        place(0, 150, 500, 0, 0);
        place(1, 450, 500, 1, 0);
        arrayData.getZakTech()[1][2][3] = 0;
        arrayData.getZakTechCOMP()[1][2][3] = 0;
        assertArrayEquals(new int[]{10, -1}, fleetBattle(10, 0, 0));   // 100: all kept
        assertArrayEquals(new int[]{4, -1}, fleetBattle(7, 3, 0));     // 70: 70 %
        assertArrayEquals(new int[]{21, -1}, fleetBattle(57, 43, 0));  // 57: 37 %
        assertArrayEquals(new int[]{6, -1}, fleetBattle(52, 48, 0));   // 52: 12 %
        assertArrayEquals(new int[]{-1, -1}, fleetBattle(6, 5, 0));    // 54: 14 % of 6 is none, the fleet is gone
        // A tie goes to the enemy, which keeps 10 % of 5: none, so its fleet is gone as well.
        assertArrayEquals(new int[]{-1, -1}, fleetBattle(5, 5, 0));
        assertArrayEquals(new int[]{-1, 4}, fleetBattle(3, 7, 0));     // the enemy's 70 %
        assertArrayEquals(new int[]{-1, 1}, fleetBattle(10, 1, 4));    // a probe's fleet: no strength
    }

    /**
     * BattleManager.evaluateAttack and resolvePlanetBattle: an attack stronger than the planet
     * takes it and lands its ships (all of them above 83 % of the summed strength); an attack no
     * stronger than the planet, even nothing against nothing, is lost with its fleet, and the
     * planet keeps its share of defenders.
     */
    @Test
    public void anAttackTakesAPlanetOnlyWhenStrongerAndTheHeldPlanetKeepsItsShare() throws Exception {
        DanePlanet home = place(0, 150, 500, 0, 0);
        DanePlanet target = place(1, 450, 500, 1, 0);
        arrayData.getZakTech()[1][2][3] = 0;
        arrayData.getZakTechCOMP()[1][2][3] = 0;
        for (int i = 0; i < 8; i++) {
            target.setReturnFunctionIlosc(i, 0);
        }
        target.setPowloka_czas(0);
        // Nothing against nothing: the planet holds, the empty fleet is gone.
        attack(home, 0);
        assertNull(FleetManager.playerFleets[0]);
        assertEquals(PlanetList.OWNER_ENEMY, target.getWlasnosc());
        // 3 against 7: the planet holds with 70 % of its ships (4.9, rounded).
        target.setLekki(7);
        attack(home, 3);
        assertNull(FleetManager.playerFleets[0]);
        assertEquals(PlanetList.OWNER_ENEMY, target.getWlasnosc());
        assertEquals(5, target.getLekki());
        // 8 against nothing: taken, all 8 land.
        target.setLekki(0);
        attack(home, 8);
        assertEquals(PlanetList.OWNER_PLAYER, target.getWlasnosc());
        assertEquals(8, target.getLekki_1());          // the landed ships form squad I
    }

    /**
     * BattleManager.resolveFleetBattle: the winner's cargo shrinks with its transporters, here half
     * of 10 kept, so half of the metal and crystal stays aboard.
     */
    @Test
    public void aFleetBattleWinnerKeepsTheCargoOfTheTransportersItKeeps() throws Exception {
        FleetManager.playerFleets = new Statki[13];
        FleetManager.enemyFleets = new Statki[13];
        Statki ours = new Statki();
        ours.setTransporter(10);
        ours.setMetal_transport(1000);
        ours.setKrystal_transport(400);
        FleetManager.playerFleets[0] = ours;
        Statki theirs = new Statki();
        theirs.setLekki(1);
        FleetManager.enemyFleets[0] = theirs;
        synchronized (view.getHolder()) {
            battleManager.resolveFleetBattle(0, 0, true, 50);
        }
        assertEquals(5, ours.getTransporter());
        assertEquals(500, ours.getMetal_transport());
        assertEquals(200, ours.getKrystal_transport());
    }

    /**
     * A taken planet gets the attacking fleet's cargo once, all of it when no transporter is lost;
     * its report lists the ships.
     */
    @Test
    public void aTakenPlanetGetsTheFleetsCargoOnce() throws Exception {
        DanePlanet home = place(0, 150, 500, 0, 0);
        DanePlanet target = place(1, 450, 500, 1, 0);
        for (int i = 0; i < 8; i++) {
            target.setReturnFunctionIlosc(i, 0);
        }
        target.setPowloka_czas(0);
        target.setMetal(0);
        target.setKrysztal(0);
        FleetManager.playerFleets = new Statki[13];
        home.setLekki(8);
        assertTrue(fleetManager.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets, true, 1, 0, 0, 0,
                true, null, 0, 0, 0, true, 0, 0, 0, -1));
        FleetManager.playerFleets[0].setTransporter(4);
        FleetManager.playerFleets[0].setMetal_transport(1000);
        FleetManager.playerFleets[0].setKrystal_transport(300);
        synchronized (view.getHolder()) {
            battleManager.evaluateAttack(true, 0);
        }
        assertEquals(PlanetList.OWNER_PLAYER, target.getWlasnosc());
        assertEquals(1000, target.getMetal());
        assertEquals(300, target.getKrysztal());
        // The capture's report lists the ships that landed under its headline.
        assertTrue(messageLog.getLog()[0][0].startsWith(planet.getString(R.string.planets_captured) + "\n"
                + planet.getString(R.string.transporter) + ": "));
    }

    /** The home planet's light ships (count) sent at planet 1, and the attack resolved at once. */
    private void attack(DanePlanet home, int count) {
        FleetManager.playerFleets = new Statki[13];
        home.setLekki(count);
        assertTrue(fleetManager.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets, true, 1, 0, 0, 0,
                true, null, 0, 0, 0, true, 0, 0, 0, -1));
        synchronized (view.getHolder()) {
            battleManager.evaluateAttack(true, 0);
        }
    }

    /**
     * A player fleet of light ships (with a technology object when tech > 0) against an enemy one,
     * both in slot 0; the light ships each keeps afterwards, or -1 for a side whose slot is gone.
     */
    private int[] fleetBattle(int player, int enemy, int tech) {
        FleetManager.playerFleets = new Statki[13];
        FleetManager.enemyFleets = new Statki[13];
        PlanetList.planets[0].setLekki(player);
        PlanetList.planets[1].setLekki(enemy);
        assertTrue(fleetManager.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets, true, 1, 0, 0, 0,
                true, null, 0, 0, 0, true, 0, 0, 0, -1));
        assertTrue(fleetManager.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false, 0, 1, 0, 0,
                true, null, 0, 0, 1, true, 0, 0, 0, -1));
        if (tech > 0) {
            FleetManager.playerFleets[0].setTechnologia_leci(tech);
        }
        synchronized (view.getHolder()) {
            battleManager.evaluateFleetBattle(0, 0);
        }
        return new int[]{FleetManager.playerFleets[0] == null ? -1 : FleetManager.playerFleets[0].getLekki(),
                FleetManager.enemyFleets[0] == null ? -1 : FleetManager.enemyFleets[0].getLekki()};
    }

    @Test
    public void aManualBattleIsPlayedByTapsToItsEnd() throws Exception {
        place(0, 150, 500, 0, 0).setWarrior(6);
        place(1, 450, 500, 1, 1);
        assertTrue(fleetManager.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets, true, 1, 0, 0, 0,
                true, null, 0, 0, 0, true, 0, 0, 0, -1));
        BattleController2 battle = field("battleController2");
        fly(FleetManager.playerFleets, 0);     // its arrival: the player's fleet 0 fights planet 1 by hand
        run(3);
        assertEquals(3, arrayData.getStatusView());
        // The deployment opens the battle: the player's first stack is placed in the first column.
        assertEquals(1, arrayData.getStatusManual());
        ScrollController screen = field("scrollController");
        BattleScreen battleScreen = field("battleScreen");
        android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        int steps = 0;      // the first stack is placed by OK (its own row), the others by a tap on a cell
        boolean deployed = false;
        for (; steps < 80 && battleManager.getBonusCounter() == 0; steps++) {
            if (!deployed && arrayData.getStatusManual() >= 3) {
                // Deployed: every stack has left its starting column (the player's 0, the enemy's 10).
                deployed = true;
                for (int k = 0; k < 16; k++) {
                    if (battle.getShips()[k] != null && battle.getShips()[k].getNumberOfShips() > 0) {
                        assertTrue(battle.getShips()[k].getPositionX() != (k % 2 == 0 ? 0 : 10));
                    }
                }
            }
            int deploying = arrayData.getStatusManual() == 1 ? arrayData.getAktualnyStatek() : -1;
            int[][][] grid = battle.getGrid();
            int[] pick = null;
            int want = arrayData.getStatusManual() == 3 || arrayData.getStatusManual() == 1 ? 1 : 2;
            for (int x = 0; x < grid.length; x++) {
                for (int y = 0; y < grid[0].length; y++) {
                    if (grid[x][y][2] == want && (pick == null || x > pick[0])) {
                        pick = new int[]{x, y};
                    }
                }
            }
            boolean playersStep = (arrayData.getStatusManual() == 1 || arrayData.getStatusManual() == 3
                    || arrayData.getStatusManual() == 4) && arrayData.getAktualnyStatek() >= 0
                    && !battle.getShips()[arrayData.getAktualnyStatek()].isFlight();
            if (playersStep && pick != null && steps > 0) {
                tap(grid[pick[0]][pick[1]][0] + screen.getOffset(), grid[pick[0]][pick[1]][1]);
            } else if (playersStep) {
                tap(PlanetLayout.lowerLeftRect.centerX(), PlanetLayout.lowerLeftRect.centerY());
            }
            for (int f = 0; f < 30; f++) {
                synchronized (view.getHolder()) {
                    battleScreen.draw(canvas);      // the flights move as the battle is drawn
                }
            }
            if (deploying >= 0) {
                assertEquals(1, battle.getShips()[deploying].getPositionX());   // its place in the first column
            }
        }
        assertTrue("battle undecided: status " + arrayData.getStatusManual() + " ship " + arrayData.getAktualnyStatek()
                + " flying " + (arrayData.getAktualnyStatek() >= 0 && battle.getShips()[arrayData.getAktualnyStatek()].isFlight()),
                battleManager.getBonusCounter() != 0);
        boolean won = battleManager.getBonusCounter() == 1;
        tap(PlanetView.centerX, PlanetView.centerY);
        run(3);
        assertEquals(2, arrayData.getStatusView());
        // The result is stored: a won battle takes the planet, a lost one leaves it the enemy's.
        assertEquals(won ? PlanetList.OWNER_PLAYER : PlanetList.OWNER_ENEMY, PlanetList.planets[1].getWlasnosc());
        assertNull(FleetManager.playerFleets[0]);       // the fleet's slot is free again
    }

    @Test
    public void draggingBaseShipsOntoSquadOneMovesTheNumberTypedOnTheKeypad() throws Exception {
        place(0, 150, 500, 0, 10);
        // The planet's ship page (speed 21, planet mode 13) of the selected planet 0.
        state.setScore(0);
        state.setTargetSpeed(21);
        state.setIndex(11);
        state.setPlanetMode(13);
        run(3);
        // The light ships' slot of the base is dragged onto squad I's column.
        ScrollController screen = field("scrollController");
        float scale = screen.getScale();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                PlanetLayout.column1Slot3.centerX() * scale, PlanetLayout.column1Slot3.centerY() * scale, 0));
        run(2);
        assertEquals(3, battleManager.getReserveCount());
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP,
                PlanetLayout.menuColumnRect2.centerX() * scale, PlanetLayout.menuColumnRect2.centerY() * scale, 0));
        run(3);
        // The drop opens the keypad (phase 5) for the number to move; nothing moves before OK.
        assertEquals(5, state.getPhase());
        assertEquals(10, PlanetList.planets[0].getLekki());
        assertEquals(0, PlanetList.planets[0].getLekki_1());
        tap(PlanetLayout.hudRow3Cell1.centerX(), PlanetLayout.hudRow3Cell1.centerY());      // 4
        tap(PlanetLayout.leftSideRect.centerX(), PlanetLayout.leftSideRect.centerY());      // OK
        assertEquals(4, state.getPhase());
        assertEquals(6, PlanetList.planets[0].getLekki());
        assertEquals(4, PlanetList.planets[0].getLekki_1());
        // A pick dropped between the groups stays until the bottom bar's Cancel.
        dragScreen(PlanetLayout.column1Slot3.centerX(), PlanetLayout.column1Slot3.centerY(),
                (PlanetLayout.menuColumnRect1.right + PlanetLayout.menuColumnRect2.left) / 2f, PlanetLayout.column1Slot3.centerY());
        assertEquals(3, battleManager.getReserveCount());
        tap(PlanetLayout.footerRect.centerX(), PlanetLayout.footerRect.centerY());
        assertEquals(0, battleManager.getReserveCount());
        assertEquals(6, PlanetList.planets[0].getLekki());
        // The base's tab selects the base; tapped again, it shows the base alone with the share
        // slider; at half, a tap on squad I's tab moves half of every type there.
        tap(PlanetLayout.menuHeaderRect1.centerX(), PlanetLayout.menuHeaderRect1.centerY());
        assertEquals(0, battleManager.getSpawnCounter());
        tap(PlanetLayout.menuHeaderRect1.centerX(), PlanetLayout.menuHeaderRect1.centerY());
        assertEquals(0, battleManager.getQueueCapacity());
        tap(PlanetLayout.contentRect.centerX(), PlanetLayout.bottomCell1.centerY());
        assertEquals(50, battleManager.getMaxFleets());
        tap(PlanetLayout.menuHeaderRect2.centerX(), PlanetLayout.menuHeaderRect2.centerY());
        assertEquals(3, PlanetList.planets[0].getLekki());
        assertEquals(7, PlanetList.planets[0].getLekki_1());
        assertEquals(3, battleManager.getQueueCapacity());
        // Squad I alone: the bottom bar is Cancel, above the share slider (a tap on the bar sets
        // no share), and leads back to the three groups.
        tap(PlanetLayout.menuHeaderRect2.centerX(), PlanetLayout.menuHeaderRect2.centerY());
        assertEquals(1, battleManager.getQueueCapacity());
        tap(PlanetLayout.footerRect.left + 2, PlanetLayout.footerRect.centerY());
        assertEquals(3, battleManager.getQueueCapacity());
        assertEquals(100, battleManager.getMaxFleets());
    }

    @Test
    public void backPausesTheMissionAndSurrenderLosesIt() throws Exception {
        planet.onBackPressed();
        run(3);
        assertTrue(battleManager.isPaused());
        int clock = arrayData.getCzasGry();
        ReflectionHelpers.setField(view, "nextTurnMillis", 0L);   // a turn is due
        run(5);
        assertEquals(clock, arrayData.getCzasGry());      // no turn while paused
        GameRun.stopTurns(view);
        SoundManager sound = field("soundManager");
        boolean soundOn = sound.isSoundEnabled();
        tap((PlanetView.indicatorLeftX + PlanetView.centerX) / 2, (PlanetView.lowerRowTop + PlanetView.indicatorRowBottom) / 2);
        assertEquals(!soundOn, sound.isSoundEnabled());
        boolean musicOn = sound.isMusicEnabled();
        tap((PlanetView.centerX + PlanetView.indicatorRightX) / 2, (PlanetView.lowerRowTop + PlanetView.indicatorRowBottom) / 2);
        assertEquals(!musicOn, sound.isMusicEnabled());
        tap(PlanetView.centerX, (PlanetView.bottomRowTop + PlanetView.upperRowTop) / 2);   // continue
        assertFalse(battleManager.isPaused());
        assertEquals(2, arrayData.getStatusView());

        planet.onBackPressed();
        run(3);
        tap(PlanetView.centerX, (PlanetView.upperRowTop + PlanetView.upperRowBottom) / 2);  // surrender
        assertFalse(battleManager.isPaused());
        assertEquals(1, arrayData.getStatusView());
        assertEquals(14, state.getState());
        run(5);
        tap(PlanetView.centerX, (PlanetView.missionHeaderTop + PlanetView.missionHeaderBottom) / 2);
        assertEquals(0, state.getState());
        assertEquals(1, arrayData.getStatusView());
        // The lost mission opened no field: only the start fields stay owned.
        assertEquals(0, arrayData.getWlasnosciPol()[1]);
    }

    @Test
    public void theMissionEndsWonWhenTheEnemyHoldsNothingAndLostWhenThePlayerDoes() throws Exception {
        BattleController battleController = field("battleController");
        arrayData.setNumerMisji(1);
        // The computer's last planet becomes the player's: the next turn shows the winner banner.
        for (DanePlanet p : PlanetList.planets) {
            if (p.getWlasnosc() == PlanetList.OWNER_ENEMY) {
                p.setWlasnosc(PlanetList.OWNER_PLAYER);
            }
        }
        turn();
        assertEquals(1, battleController.getPhase());
        assertEquals(2, arrayData.getStatusView());
        battleManager.setTotalPlayTime(0);             // the banner's time is over
        run(1);
        assertEquals(13, state.getState());
        assertEquals(1, arrayData.getStatusView());
        assertTrue(arrayData.getWlasnosciPol()[1] > 0);

        // Another mission: the player's planets are lost and no fleet is left.
        tap(PlanetView.centerX, (PlanetView.missionHeaderTop + PlanetView.missionHeaderBottom) / 2);
        tap(PlanetLayout.lowerLeftRect.centerX(), PlanetLayout.lowerLeftRect.centerY());
        gameController.startMission(2);
        run(2);
        for (DanePlanet p : PlanetList.planets) {
            if (p.getWlasnosc() == PlanetList.OWNER_PLAYER) {
                p.setWlasnosc(PlanetList.OWNER_ENEMY);
            }
        }
        turn();
        assertEquals(4, battleController.getPhase());
        battleManager.setTotalPlayTime(0);
        run(1);
        assertEquals(14, state.getState());
        assertEquals(1, arrayData.getStatusView());
    }

    /** One turn of the running mission, as its time comes (PlanetView.advanceTurn). */
    private void turn() {
        ReflectionHelpers.setField(view, "nextTurnMillis", 0L);
        run(1);
        GameRun.stopTurns(view);
    }

    @Test
    public void aWonMissionRaisesExperienceAndOpensTheNextFields() throws Exception {
        arrayData.setNumerMisji(1);          // the mission the map started (the campaign's part)
        gameController.endMission(true);
        run(3);
        assertEquals(13, state.getState());
        assertEquals(1, arrayData.getStatusView());
        assertTrue(arrayData.getWlasnosciPol()[1] > 0);
        int[] reachable = gameController.getCellFlags();
        int open = 0;
        for (int flag : reachable) open += flag;
        assertTrue(open > 0);
        BattleStats stats = field("battleStats");
        assertTrue(stats.getPendingPoints() > 0);
        org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza player = field("playerData");
        // The panel counts up as it is drawn (the host's surface gives the loop no canvas).
        for (int i = 0; i < 200 && player.getDosGracza() < stats.getExperience(); i++) {
            view.getThread().renderBitmap();
        }
        assertEquals(stats.getExperience(), player.getDosGracza());   // counted up by the panel
        tap(PlanetView.centerX, (PlanetView.missionHeaderTop + PlanetView.missionHeaderBottom) / 2);
        assertTrue(battleManager.isPaused());                           // the reward shows
        tap(PlanetLayout.lowerLeftRect.centerX(), PlanetLayout.lowerLeftRect.centerY());
        assertFalse(battleManager.isPaused());
        assertEquals(0, state.getState());
    }

    /**
     * The rest of a flight at once: the frame loop's own step (FleetManager.advanceFleets), taken
     * under the render thread's lock until the fleet's slot is free or it stops in space.
     */
    private void fly(Statki[] fleets, int slot) throws InterruptedException {
        for (int i = 0; i < 5000 && fleets[slot] != null
                && (fleets[slot].getDlugoscx() != 0 || fleets[slot].getDlugoscy() != 0); i++) {
            synchronized (view.getHolder()) {
                fleetManager.advanceFleets();
            }
        }
        run(2);
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) {
        return (T) ReflectionHelpers.getField(view, name);
    }

    /** A drag from one point of the layout's pixels to another: down, five moves, then up there. */
    private void dragScreen(float fromX, float fromY, float toX, float toY) {
        ScrollController screen = field("scrollController");
        float scale = screen.getScale();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX * scale, fromY * scale, 0));
        run(2);
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE,
                    (fromX + (toX - fromX) * i / 5) * scale, (fromY + (toY - fromY) * i / 5) * scale, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, toX * scale, toY * scale, 0));
        run(3);
    }

    /** A tap at screen pixels of the 720 x 1280 surface. */
    private void tapScreen(float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        run(2);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        run(4);
    }

    /** A tap at buffer pixels (the layout's rects), as the surface delivers it. */
    private void tap(int x, int y) throws InterruptedException {
        ScrollController screen = field("scrollController");
        tapScreen(x * screen.getScale(), y * screen.getScale());
    }

    /**
     * Frames taken here, one after another, each as the render thread takes it (RenderThread
     * nextFrame under the holder's lock), with what the main looper was handed run in between.
     */
    private void run(int frames) {
        for (int i = 0; i < frames; i++) {
            ShadowLooper.idleMainLooper();
            view.getThread().stopRendering();
            synchronized (view.getHolder()) {
                ReflectionHelpers.callInstanceMethod(view.getThread(), "nextFrame");
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The computer's turn (PlanetView.advanceTurn) runs its fleet moves by EnemyAi's phase: within
     * four turns its planet with ships and defence sends a fleet at the player's planet that has
     * no defence (sendToEmptyPlanet); the fleet is on the map, and its attack on the player's
     * planet is fought in the manual battle.
     */
    @Test
    public void theComputerSendsAFleetWhoseAttackReachesThePlayersPlanet() throws Exception {
        for (DanePlanet p : PlanetList.planets) {
            p.setWlasnosc(2);
        }
        DanePlanet home = place(0, 150, 500, 0, 0);
        for (int i = 0; i < 8; i++) {
            home.setReturnFunctionIlosc(i, 0);
        }
        DanePlanet enemy = place(1, 450, 500, 1, 40);
        enemy.setReturnFunctionTyp(0, 1);
        enemy.setReturnFunctionIlosc(0, 5);
        int slot = -1;
        for (int t = 0; t < 4 && slot < 0; t++) {
            turn();
            for (int i = 0; i < FleetManager.enemyFleets.length; i++) {
                Statki f = FleetManager.enemyFleets[i];
                if (f != null && f.getLeci() == 1 && f.getDocelowa() == 0 && f.getLekki() > 0) {
                    slot = i;
                }
            }
        }
        assertTrue(slot >= 0);
        fly(FleetManager.enemyFleets, slot);
        assertEquals(3, arrayData.getStatusView());
        assertEquals(0, arrayData.getPlanetManual());
        assertEquals(slot, arrayData.getNrStatkuKomp());
    }

    @Test
    public void aPushedReportShowsInTheMessageBarWithThePlanetItNames() throws Exception {
        DanePlanet home = place(0, 150, 500, 0, 0);
        place(1, 450, 500, 1, 3);
        home.setReturnFunctionIncrease(4 + 27, 1);      // a probe
        assertTrue(fleetManager.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets, true, 1, 0, 4, 0,
                true, null, 0, 0, 0, true, 0, 0, 0, -1));
        assertEquals(4, state.getPhase());
        fly(FleetManager.playerFleets, 0);
        // The probe's report (MessageLog.pushMessage) is the bar's message, its target the planet.
        assertEquals(2, state.getPhase());
        assertTrue(messageLog.getMessage().startsWith(planet.getString(R.string.probe_raport)));
        assertEquals(Integer.valueOf(1), messageLog.getTarget());
        tap(PlanetLayout.upperRightRect.centerX(), PlanetLayout.upperRightRect.centerY());   // OK
        assertEquals(4, state.getPhase());
    }

    @Test
    public void theTransportDialogsCancelIsItsLeftButtonAndSendItsRight() throws Exception {
        DanePlanet home = place(0, 150, 500, 0, 0);
        home.setTransporter(2);
        int shipsTab = (PlanetView.chHalf + PlanetView.winnerX) / 2;
        tap(150, 500);
        tap(shipsTab, (PlanetView.panelTop + PlanetView.panelBottom) / 2);
        tap(PlanetLayout.footerRect.centerX(), PlanetLayout.footerRect.centerY());
        assertEquals(68, state.getLimit());
        // A report that arrives meanwhile waits in the log: the dialog stays, no message bar.
        messageLog.pushMessage("report", 0, false);
        run(2);
        assertEquals(68, state.getLimit());
        assertEquals(4, state.getPhase());
        tap(PlanetLayout.lowerLeftRect.centerX(), PlanetLayout.lowerLeftRect.centerY());     // Cancel
        assertEquals(13, state.getLimit());
        // Once the dialog is gone, the report shows in the bar.
        run(2);
        assertEquals(2, state.getPhase());
        assertEquals("report", messageLog.getMessage());
        tap(PlanetLayout.upperRightRect.centerX(), PlanetLayout.upperRightRect.centerY());   // OK
        assertEquals(4, state.getPhase());
        tap(PlanetLayout.footerRect.centerX(), PlanetLayout.footerRect.centerY());
        tap(PlanetLayout.lowerRightRect.centerX(), PlanetLayout.lowerRightRect.centerY());   // Send
        assertEquals(7, state.getPhase());
    }

    @Test
    public void theMissionMapAfterALostMissionOpensAsAfterNewGameAndStartsAMission() throws Exception {
        ScrollController screen = field("scrollController");
        gameController.startMission(1);          // mission 1 opens on its home planet: the map is moved
        run(2);
        assertTrue(screen.getOffset() != PlanetView.maxRightX);
        gameController.endMission(false);
        run(3);
        tap(PlanetView.centerX, (PlanetView.missionHeaderTop + PlanetView.missionHeaderBottom) / 2);
        assertEquals(0, state.getState());
        assertEquals(PlanetView.maxRightX, screen.getOffset());
        tapScreen(180, 905);     // the mission node
        tapScreen(512, 1080);    // Attack
        assertEquals(2, arrayData.getStatusView());
    }

    @Test
    public void theFleetPageDrawsTheUnitNamesOverTheBaseColumn() throws Exception {
        place(0, 150, 500, 0, 12);
        tap(150, 500);
        tap((PlanetView.chHalf + PlanetView.winnerX) / 2, (PlanetView.panelTop + PlanetView.panelBottom) / 2);
        Bitmap frame = view.getThread().renderBitmap();
        // The light ships' row: the name's own colour shows inside the base column's slot.
        android.graphics.RectF slot = PlanetLayout.column1Slot3;
        int text = 0;
        for (int x = (int) slot.left; x < slot.centerX(); x++) {
            for (int y = (int) slot.top; y < slot.bottom; y++) {
                if (frame.getPixel(x, y) == PaintPalette.leftValuePaint.getColor()) text++;
            }
        }
        assertTrue(text > 0);
    }
}
