package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.NagrodaReinforcement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Reinforcements (speed 64), opened by the map's reinforcement button: with none left BuyDialog
 * asks to buy one, and its Buy and Cancel work; a stored technology is used as DailyBonus places it
 * (the target pick on the map). A stored ship is sent by FleetManager.sendFleet, which needs
 * TechManager.techStats (TechManager.buildStats).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReinforcementTest {

    @Test
    public void storedReinforcementsAreUsedAndMissingOnesBought() throws Exception {
        GameRun run = GameRun.inMission();
        GameState state = run.get("gameState");
        DailyBonus bonus = run.get("dailyBonus");
        DaneGracza player = run.get("playerData");
        Object overlay = run.get("planetOverlay");
        Object ships = run.get("shipReinforcements");
        Object techs = run.get("techReinforcements");
        NagrodaReinforcement stored = bonus.getReinforcements();

        run.tap(GameRun.<Rect>rect(overlay, "rightBounds"));
        assertEquals(64, state.getSpeed());

        // None of slot 4 left: BuyDialog; Cancel drops it, Buy pays its price and stores one.
        run.tap(GameRun.<Rect>rect(ships, "rockBackRect"));
        assertArrayEquals(new int[] {1, 1, 4}, bonus.getPendingRequest());
        run.tap(PlanetLayout.lowerRightRect);
        assertEquals(0, bonus.getPendingRequest()[0]);
        run.tap(GameRun.<Rect>rect(ships, "rockBackRect"));
        int yellow = player.getZolte();
        int blue = player.getNiebieskie();
        run.tap(PlanetLayout.lowerLeftRect);
        assertEquals(0, bonus.getPendingRequest()[0]);
        assertEquals(1, stored.getReturnFunctionStatki(4));
        assertEquals(yellow - 4, player.getZolte());
        assertEquals(blue - 2, player.getNiebieskie());
        assertEquals(64, state.getSpeed());

        // The technology tab: a stored one (slot 0) opens the target pick on the map (phase 7).
        stored.setReturnFunctionTechIncrease(0, 1);
        run.tap(GameRun.<Rect>rect(ships, "technologyLeftRect"));
        assertEquals(1, bonus.getSelectionMode());
        run.tap(GameRun.<Rect>rect(techs, "wydoPanelBgBounds"));
        assertEquals(7, state.getDetail());
        assertEquals(1, state.getSpeed());
        assertArrayEquals(new int[] {1, 0}, bonus.getTechSelection());
        assertEquals(1, ((FleetManager) run.get("fleetManager")).getSelected());
    }

    @Test
    public void buyingWithTooLittleCurrencyOpensTheShopAndKeepsTheRequest() throws Exception {
        GameRun run = GameRun.inMission();
        GameState state = run.get("gameState");
        DailyBonus bonus = run.get("dailyBonus");
        DaneGracza player = run.get("playerData");
        player.setNiebieskie(1);
        run.tap(GameRun.<Rect>rect(run.get("planetOverlay"), "rightBounds"));
        run.tap(GameRun.<Rect>rect(run.get("shipReinforcements"), "technologyLeftRect"));
        // The two cards of a row stand apart: a tap anywhere on the second reaches it.
        Rect first = GameRun.rect(run.get("techReinforcements"), "wydoPanelBgBounds");
        Rect second = GameRun.rect(run.get("techReinforcements"), "handPanelBgBounds");
        assertTrue(first.right <= second.left);
        run.tap(second.left + 2, second.centerY());
        assertArrayEquals(new int[] {1, 3, 1}, bonus.getPendingRequest());
        int yellow = player.getZolte();
        run.tap(PlanetLayout.lowerLeftRect);
        assertEquals(60, state.getDetail());
        assertEquals(1, bonus.getPendingRequest()[0]);
        assertEquals(0, bonus.getReinforcements().getReturnFunctionTech(1));
        assertEquals(yellow, player.getZolte());
        assertEquals(1, player.getNiebieskie());
    }

    /** The page's Exit is drawn across the bottom: its right half closes the page as its left does. */
    @Test
    public void theExitDrawnAcrossTheBottomClosesFromEitherHalf() throws Exception {
        GameRun run = GameRun.inMission();
        GameState state = run.get("gameState");
        Rect exit = GameRun.rect(run.get("shipReinforcements"), "techExitBackRect");
        run.tap(GameRun.<Rect>rect(run.get("planetOverlay"), "rightBounds"));
        assertEquals(64, state.getSpeed());
        run.tap(exit.right - 10, exit.centerY());
        assertEquals(1, state.getSpeed());
        run.tap(GameRun.<Rect>rect(run.get("planetOverlay"), "rightBounds"));
        run.tap(exit.left + 10, exit.centerY());
        assertEquals(1, state.getSpeed());
    }
}
