package org.belnolix.SpaceSTG3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The version dialog of a first start and the sign-in overlay, over the title menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenuOverlaysTest {

    @Test
    public void versionDialogRateOpensTheMarketAndOkClosesIt() throws Exception {
        MenuStart s = new MenuStart();
        assertEquals(102, s.state.getIndex());
        // The title tab spans the dialog's frame, so its title is drawn centred over Rate and OK.
        assertTrue(PlanetLayout.titleRect.left >= PlanetView.cellSize);
        assertTrue(PlanetLayout.titleRect.right <= PlanetView.dialogRight);
        assertEquals(PlanetLayout.upperLeftRect.right, PlanetLayout.titleRect.centerX(), 1);
        // The menu's buttons under the dialog take no tap while it shows.
        s.tap("mainMenu", "settingsRect");
        assertEquals(100, s.state.getSpeed());

        s.tapAt(PlanetLayout.upperLeftRect.centerX(), PlanetLayout.upperLeftRect.centerY());
        Intent rate = shadowOf(s.planet).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=org.belnolix.SpaceSTG3", rate.getDataString());
        assertEquals(102, s.state.getIndex());

        s.tapAt(PlanetLayout.upperRightRect.centerX(), PlanetLayout.upperRightRect.centerY());
        assertEquals(0, s.state.getIndex());
        assertEquals(100, s.state.getSpeed());
    }

    @Test
    public void signInOverlayCancelClosesAndConfirmConnects() throws Exception {
        MenuStart s = new MenuStart().closeVersionDialog();
        s.planet.apiClient.disconnect();
        s.tap("mainMenu", "leaderboardRect");
        assertEquals(108, s.state.getIndex());
        s.tap("signInOverlay", "cancelRect");
        assertEquals(0, s.state.getIndex());
        assertFalse(s.planet.apiClient.isConnected());

        s.tap("mainMenu", "leaderboardRect");
        s.tap("signInOverlay", "confirmRect");
        assertEquals(0, s.state.getIndex());
        assertTrue(s.planet.apiClient.isConnected());
        assertNull(shadowOf(s.planet).getNextStartedActivity());
        s.tap("mainMenu", "leaderboardRect");
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", shadowOf(s.planet).getNextStartedActivity().getAction());
    }
}
