/*
 * Taps the title menu's rects on a freshly started Planet through MenuStart. It checks the
 * GameState speed and index each tap sets, the intents Planet starts and the toasts it shows. The
 * tests cover new game versus continue with the saved-game flag, and resuming the view a game was
 * saved in. They also cover the Play Games buttons while the API client is connected, disconnected
 * or without a network, and the sign-in overlay's two buttons. Started intents are read from the
 * shadow activity's queue by next, and toast text from the view inside the latest toast.
 */
package org.belnolix.SpaceSTG3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;
import android.widget.Toast;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The title menu's buttons, tapped on Planet as it starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainMenuTest {

    /**
     * Settings gives speed 103 and the exit rect gives 107; back from each returns to 100, the
     * title menu's value in every test here.
     */
    @Test
    public void newGameThenContinueAndTheMenuButtons() throws Exception {
        MenuStart s = new MenuStart().closeVersionDialog();
        s.tap("mainMenu", "settingsRect");
        assertEquals(103, s.state.getSpeed());
        s.back();
        s.tap("mainMenu", "exitRect");
        assertEquals(107, s.state.getSpeed());
        s.back();
        assertEquals(100, s.state.getSpeed());

        // With no saved game, the continue rect starts a new game: the menu hides, the speed
        // becomes 1 and the view status is 1.
        assertFalse(PlanetView.hasSavedGame);
        s.tap("mainMenu", "continueRect");
        assertFalse(s.state.isVisible());
        assertEquals(1, s.state.getSpeed());
        ArrayData data = s.planetField("arrayData");
        assertEquals(1, data.getStatusView());

        // Back in the game saves it and shows the menu; the same button is now Continue.
        s.back();
        assertTrue(s.state.isVisible());
        // hasSavedGame is a static field, so this reads the save made by the back key just above.
        assertTrue(PlanetView.hasSavedGame);
        s.tap("mainMenu", "continueRect");
        assertFalse(s.state.isVisible());
        assertEquals(1, ((ArrayData) s.planetField("arrayData")).getStatusView());
    }

    @Test
    public void continueResumesTheViewTheSavedGameWasIn() throws Exception {
        MenuStart s = new MenuStart().closeVersionDialog();
        s.tap("mainMenu", "continueRect");
        ArrayData data = s.planetField("arrayData");
        // The game was left in a mission (view 2): Continue goes on there, not to the campaign map.
        // In a mission the back key pauses; the pause screen's menu row leaves it, saved.
        data.setStatusView(2);
        s.back();
        s.tap("pauseScreen", "menuRowBounds");
        assertTrue(s.state.isVisible());
        s.tap("mainMenu", "continueRect");
        assertFalse(s.state.isVisible());
        assertEquals(2, ((ArrayData) s.planetField("arrayData")).getStatusView());
    }

    @Test
    public void signedInPlayGamesButtonsStartTheirIntentsAndMultiplayerOpensTheLobby() throws Exception {
        MenuStart s = new MenuStart().closeVersionDialog();
        // The started Planet's client is already connected, which every button below relies on to
        // start its intent.
        assertTrue(s.planet.apiClient.isConnected());
        s.tap("mainMenu", "achievementsRect");
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", next(s).getAction());
        s.tap("mainMenu", "leaderboardRect");
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", next(s).getAction());
        s.tap("mainMenu", "snapshotRect");
        assertEquals("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT", next(s).getAction());
        // Index stays 0 after the three intent buttons, so none of them opened an overlay.
        assertEquals(0, s.state.getIndex());

        s.tap("mainMenu", "multiplayerRect");
        // Multiplayer starts no intent here; it moves the game to speed 104.
        assertEquals(104, s.state.getSpeed());
    }

    @Test
    public void signedOutEveryPlayGamesButtonOpensTheSignInOverlay() throws Exception {
        MenuStart s = new MenuStart().closeVersionDialog();
        // After disconnect, each of the four buttons opens the overlay at index 108 and starts
        // nothing; back closes it to index 0, and the speed stays 100 throughout.
        s.planet.apiClient.disconnect();
        for (String button : new String[]{"achievementsRect", "leaderboardRect", "snapshotRect", "multiplayerRect"}) {
            s.tap("mainMenu", button);
            assertEquals(button, 108, s.state.getIndex());
            assertNull(button, next(s));
            s.back();
            assertEquals(0, s.state.getIndex());
        }
        assertEquals(100, s.state.getSpeed());
        // The overlay's Cancel closes it; its Sign in connects and opens nothing.
        s.tap("mainMenu", "leaderboardRect");
        s.tap("signInOverlay", "cancelRect");
        assertEquals(0, s.state.getIndex());
        assertFalse(s.planet.apiClient.isConnected());
        s.tap("mainMenu", "leaderboardRect");
        s.tap("signInOverlay", "confirmRect");
        assertEquals(0, s.state.getIndex());
        assertTrue(s.planet.apiClient.isConnected());
        assertNull(next(s));
    }

    @Test
    public void withoutNetworkMultiplayerAndSavedGamesShowTheSignInFailure() throws Exception {
        MenuStart s = new MenuStart().closeVersionDialog();
        ConnectivityManager connectivity = (ConnectivityManager) s.planet.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String failure = s.planet.getString(R.string.signin_failure);

        s.tap("mainMenu", "multiplayerRect");
        // Multiplayer stays on the title menu at speed 100 and index 0 and shows the
        // signin_failure toast.
        assertEquals(100, s.state.getSpeed());
        assertEquals(0, s.state.getIndex());
        assertEquals(failure, toastText());

        // Resetting the toast record keeps the second check from passing on the first toast.
        ShadowToast.reset();
        s.tap("mainMenu", "snapshotRect");
        assertNull(next(s));
        assertEquals(failure, toastText());
    }

    private static Intent next(MenuStart s) {
        return shadowOf(s.planet).getNextStartedActivity();
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the view with id R.id.text inside the toast's view; it returns null when no toast
        // was shown, so the comparison with the failure string then fails.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }
}
