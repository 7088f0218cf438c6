/*
 * Presses back through Planet.onBackPressed on each menu screen reached by taps, checking
 * GameState after each press, and finally on the title menu to see the activity finish.
 */
package org.belnolix.SpaceSTG3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.belnolix.SpaceSTG3.PlanetView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The back key (Planet.onBackPressed) on each menu screen leaves it as its own Back does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenuBackKeyTest {

    @Test
    public void backLeavesEveryMenuScreenAndFromTheTitleMenuEndsTheActivity() throws Exception {
        // The version dialog is left open here, and the first back ends at index 0 without
        // finishing the activity.
        MenuStart s = new MenuStart();
        s.back();
        assertEquals(0, s.state.getIndex());
        assertFalse(s.planet.isFinishing());

        s.tap("mainMenu", "settingsRect");
        s.tap("optionsScreen", "languageRowBounds");
        // Back from the language list returns to options at 103, and a second back returns to the
        // title menu at 100.
        s.back();
        assertEquals(103, s.state.getSpeed());
        s.back();
        assertEquals(100, s.state.getSpeed());

        s.tap("mainMenu", "exitRect");
        s.tap("moreMenu", "faqRect");
        assertEquals(PlanetView.SPEED_FAQ, s.state.getSpeed());
        s.back();
        assertEquals(107, s.state.getSpeed());
        s.back();
        assertEquals(100, s.state.getSpeed());

        s.planet.apiClient.disconnect();
        s.tap("mainMenu", "achievementsRect");
        assertEquals(108, s.state.getIndex());
        s.back();
        assertEquals(0, s.state.getIndex());
        assertFalse(s.planet.isFinishing());

        // A back on the title menu with nothing over it finishes the activity.
        s.back();
        assertTrue(s.planet.isFinishing());
    }
}
