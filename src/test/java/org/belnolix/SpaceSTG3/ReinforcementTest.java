package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.ObjectsMy.NagrodaReinforcement;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;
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
        // A mission reached by taps, so the map and its overlays are laid out as in play.
        GameRun run = DailyRewardTest.missionByTaps();
        GameState state = run.get("gameState");
        DailyBonus bonus = run.get("dailyBonus");
        DaneGracza player = run.get("playerData");
        Object overlay = run.get("planetOverlay");
        Object ships = run.get("shipReinforcements");
        Object techs = run.get("techReinforcements");
        NagrodaReinforcement stored = bonus.getReinforcements();
        // Here the score is the home planet's index. The sent fleet below is checked against it.
        int home = state.getScore();

        run.tap(GameRun.<Rect>rect(overlay, "rightBounds"));
        assertEquals(64, state.getSpeed());
        // The card is tapped in its upper part: mission 1's tutorial message stands over the lower
        // cards, and a tap on its buttons closes it instead.
        Rect rock = GameRun.rect(ships, "rockBackRect");

        // None of slot 4 left: BuyDialog, whose Cancel (drawn left) drops it and whose Buy (drawn
        // right, drawRectPair's first label) pays its price and stores one.
        run.tap(rock.centerX(), rock.top + rock.height() / 4);
        // The first value is 1 while a request is open and 0 once it is closed. The last value is
        // the slot, and the middle one differs between the ship tab (1) and the technology tab
        // (3).
        assertArrayEquals(new int[] {1, 1, 4}, bonus.getPendingRequest());
        int yellow = player.getZolte();
        int blue = player.getNiebieskie();
        // Cancel, drawn on the left.
        run.tap(PlanetLayout.lowerLeftRect);
        assertEquals(0, bonus.getPendingRequest()[0]);
        assertEquals(0, stored.getReturnFunctionStatki(4));
        // Cancel stores nothing and takes no currency.
        assertEquals(yellow, player.getZolte());
        run.tap(rock.centerX(), rock.top + rock.height() / 4);
        run.tap(PlanetLayout.lowerRightRect);
        assertEquals(0, bonus.getPendingRequest()[0]);
        assertEquals(1, stored.getReturnFunctionStatki(4));
        // Slot 4's price: 4 yellow and 2 blue.
        assertEquals(yellow - 4, player.getZolte());
        assertEquals(blue - 2, player.getNiebieskie());
        // Buying keeps the reinforcement page open at speed 64.
        assertEquals(64, state.getSpeed());

        // The next tap on it sends it: a player fleet from the map's left edge to the home planet.
        run.tap(rock.centerX(), rock.top + rock.height() / 4);
        assertEquals(0, stored.getReturnFunctionStatki(4));
        // Sending uses up the stored ship and closes the page back to speed 1, as during the
        // mission.
        assertEquals(1, state.getSpeed());
        Statki sent = FleetManager.playerFleets[0];
        assertEquals(-PlanetView.stalax, sent.getWspx(), 0f);
        assertEquals(home, sent.getDocelowa());

        // The technology tab: a missile (slot 4) bought, then used on a target picked on the map.
        run.tap(GameRun.<Rect>rect(overlay, "rightBounds"));
        run.tap(GameRun.<Rect>rect(ships, "technologyLeftRect"));
        // Selection mode 1: the technology tab is shown.
        assertEquals(1, bonus.getSelectionMode());
        // The left cards reach into the right ones (PlanetPanel reads PlanetView.barRightX for their
        // right edge) and are tested first: the missile is tapped right of the probe card's edge.
        Rect probe = GameRun.rect(techs, "sondPanelBgBounds");
        Rect missile = GameRun.rect(techs, "rakiPanelBounds");
        // The midpoint of the two right edges: with 300 and 500 it is 400, right of the probe card
        // and inside the missile card.
        int missileX = (probe.right + missile.right) / 2;
        run.tap(missileX, missile.centerY());
        assertArrayEquals(new int[] {1, 3, 4}, bonus.getPendingRequest());
        run.tap(PlanetLayout.lowerRightRect);
        assertEquals(1, stored.getReturnFunctionTech(4));
        run.tap(missileX, missile.centerY());
        // Phase 7: a target is being picked on the map. The game stays at speed 1.
        assertEquals(7, state.getPhase());
        assertEquals(1, state.getSpeed());
        assertArrayEquals(new int[] {1, 4}, bonus.getTechSelection());
        assertEquals(5, ((FleetManager) run.get("fleetManager")).getSelected());

        int source = state.getScore();
        int missiles = PlanetList.planets[source].getRakieta();
        DanePlanet target = null;
        // The first planet, other than the source, whose getCotojest is not 2. If none is found,
        // target stays null and the tap below throws.
        for (int i = 0; i < PlanetList.planets.length && target == null; i++) {
            if (i != source && PlanetList.planets[i].getCotojest() != 2) {
                target = PlanetList.planets[i];
            }
        }
        // Planet x is in map coordinates. Adding the scroll offset gives the screen x.
        run.tap(target.getWspx() + ((ScrollController) run.get("scrollController")).getOffset(), target.getWspy());
        // The fleet carries the technology FleetManager had selected, 5.
        assertEquals(5, FleetManager.playerFleets[1].getTechnologia_leci());
        assertEquals("the stored one is used up", 0, stored.getReturnFunctionTech(4));
        assertEquals("the planet keeps its own", missiles, PlanetList.planets[source].getRakieta());
        assertEquals(0, bonus.getTechSelection()[0]);
        // The pick ends with phase 4 and the mark cleared.
        assertEquals(4, state.getPhase());
    }

    @Test
    public void buyingWithTooLittleCurrencyOpensTheShopAndKeepsTheRequest() throws Exception {
        GameRun run = GameRun.inMission();
        GameState state = run.get("gameState");
        DailyBonus bonus = run.get("dailyBonus");
        DaneGracza player = run.get("playerData");
        // Too few blue crystals for the card's price.
        player.setNiebieskie(1);
        run.tap(GameRun.<Rect>rect(run.get("planetOverlay"), "rightBounds"));
        run.tap(GameRun.<Rect>rect(run.get("shipReinforcements"), "technologyLeftRect"));
        // The two cards of a row stand apart: a tap anywhere on the second reaches it.
        Rect first = GameRun.rect(run.get("techReinforcements"), "wydoPanelBgBounds");
        Rect second = GameRun.rect(run.get("techReinforcements"), "handPanelBgBounds");
        assertTrue(first.right <= second.left);
        // Two pixels inside the second card's left edge, so it is its tap and not the first
        // card's.
        run.tap(second.left + 2, second.centerY());
        assertArrayEquals(new int[] {1, 3, 1}, bonus.getPendingRequest());
        int yellow = player.getZolte();
        run.tap(PlanetLayout.lowerRightRect);
        // Phase 60: the shop opens in place of a purchase. The request stays open for when the
        // player returns.
        assertEquals(60, state.getPhase());
        assertEquals(1, bonus.getPendingRequest()[0]);
        assertEquals(0, bonus.getReinforcements().getReturnFunctionTech(1));
        assertEquals(yellow, player.getZolte());
        // Nothing is charged or stored when the price cannot be paid.
        assertEquals(1, player.getNiebieskie());
    }

    @Test
    public void aTechnologyPickThatSendsNothingOrIsCancelledKeepsTheStoredOne() throws Exception {
        GameRun run = GameRun.inMission();
        GameState state = run.get("gameState");
        DailyBonus bonus = run.get("dailyBonus");
        // One missile is stored, so the pick starts without buying.
        bonus.getReinforcements().setReturnFunctionTechIncrease(4, 1);
        run.tap(GameRun.<Rect>rect(run.get("planetOverlay"), "rightBounds"));
        run.tap(GameRun.<Rect>rect(run.get("shipReinforcements"), "technologyLeftRect"));
        Rect probe = GameRun.rect(run.get("techReinforcements"), "sondPanelBgBounds");
        Rect missile = GameRun.rect(run.get("techReinforcements"), "rakiPanelBounds");
        run.tap((probe.right + missile.right) / 2, missile.centerY());
        assertEquals(7, state.getPhase());

        // The planet it would leave from is no target: nothing goes out, nothing is used.
        int fleets = (int) java.util.Arrays.stream(FleetManager.playerFleets).filter(java.util.Objects::nonNull).count();
        DanePlanet source = PlanetList.planets[state.getScore()];
        run.tap(source.getWspx() + ((ScrollController) run.get("scrollController")).getOffset(), source.getWspy());
        assertEquals(fleets, java.util.Arrays.stream(FleetManager.playerFleets).filter(java.util.Objects::nonNull).count());
        assertEquals(7, state.getPhase());
        assertEquals(1, bonus.getTechSelection()[0]);
        assertEquals(1, bonus.getReinforcements().getReturnFunctionTech(4));

        // Cancel ends the pick and clears the mark; the stored one stays for later.
        run.tap(PlanetLayout.footerRect);
        assertEquals(4, state.getPhase());
        assertEquals(0, bonus.getTechSelection()[0]);
        assertEquals(1, bonus.getReinforcements().getReturnFunctionTech(4));
    }

    /** The page's Exit is drawn across the bottom: its right half closes the page as its left does. */
    @Test
    public void theExitDrawnAcrossTheBottomClosesFromEitherHalf() throws Exception {
        GameRun run = GameRun.inMission();
        GameState state = run.get("gameState");
        // Read before the page opens. The test relies on it staying where it is.
        Rect exit = GameRun.rect(run.get("shipReinforcements"), "techExitBackRect");
        run.tap(GameRun.<Rect>rect(run.get("planetOverlay"), "rightBounds"));
        assertEquals(64, state.getSpeed());
        // The right half, near the right edge.
        run.tap(exit.right - 10, exit.centerY());
        assertEquals(1, state.getSpeed());
        run.tap(GameRun.<Rect>rect(run.get("planetOverlay"), "rightBounds"));
        run.tap(exit.left + 10, exit.centerY());
        assertEquals(1, state.getSpeed());
    }
}
