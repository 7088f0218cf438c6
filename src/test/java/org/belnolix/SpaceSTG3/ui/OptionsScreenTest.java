/*
 * Taps the rows of the options screen opened from the title menu and checks three things: the
 * objects Planet holds, the Ustawienia preferences and the GameState speed. The first test toggles
 * sound, music and graphics, checking that each change takes effect and is saved. It then opens
 * the language list and leaves by the panel bounds. The other two cover the load and save buttons.
 * Load asks for storage permission and opens the autosave list once it is granted, and save writes
 * one player save file under external storage and shows a toast.
 */
package org.belnolix.SpaceSTG3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

import org.belnolix.SpaceSTG3.InstallSourceChecker;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.ScrollController;
import org.belnolix.SpaceSTG3.SoundManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The options screen's rows, tapped on Planet as it starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OptionsScreenTest {

    @Test
    public void togglesTakeEffectAndAreKeptAndLanguageAndBackOpenTheirScreens() throws Exception {
        MenuStart s = new MenuStart().closeVersionDialog();
        s.tap("mainMenu", "settingsRect");
        // Read by Planet's field names, which differ from the types they hold: the sound and music
        // state, the graphics flag and the screen scale.
        SoundManager sound = s.planetField("lifecycleManager");
        InstallSourceChecker graphics = s.planetField("hudController");
        ScrollController screen = s.planetField("viewState");
        SharedPreferences prefs = s.planet.getSharedPreferences("Ustawienia", 0);
        assertTrue(sound.isSoundEnabled());
        assertTrue(sound.isMusicEnabled());
        assertTrue(graphics.isEnabled());

        // Each preference is read with the opposite default, so an assert fails if the key was
        // never written; for example, Glos read with default true must come back false after sound
        // off.
        s.tap("optionsScreen", "soundRowBounds");
        assertFalse(sound.isSoundEnabled());
        assertTrue(sound.isMusicEnabled());
        assertFalse(prefs.getBoolean("Glos", true));
        s.tap("optionsScreen", "musicRowBounds");
        assertFalse(sound.isMusicEnabled());
        assertFalse(prefs.getBoolean("Muzyka", true));
        // Sound turned back on while music stays off shows the two toggles are independent.
        s.tap("optionsScreen", "soundRowBounds");
        assertTrue(sound.isSoundEnabled());
        assertTrue(prefs.getBoolean("Glos", false));

        // Graphics off restarts the level at half the resolution, on at the full one.
        s.tap("optionsScreen", "graphicsRowBounds");
        assertFalse(graphics.isEnabled());
        assertFalse(prefs.getBoolean("Grafika", true));
        // Half resolution shows here as a scale of 2.0, back to 1.0 when graphics is on; none of
        // these toggles leaves the options screen at 103.
        assertEquals(2.0f, screen.getScale(), 0f);
        s.tap("optionsScreen", "graphicsRowBounds");
        assertTrue(graphics.isEnabled());
        assertTrue(prefs.getBoolean("Grafika", false));
        assertEquals(1.0f, screen.getScale(), 0f);
        assertEquals(103, s.state.getSpeed());

        s.tap("optionsScreen", "languageRowBounds");
        assertEquals(106, s.state.getSpeed());
        // Back from the language list returns to options, where the panel bounds tap goes to the
        // title menu at 100.
        s.back();
        s.tap("optionsScreen", "panelBounds");
        assertEquals(100, s.state.getSpeed());
    }

    @Test
    public void loadFromSdAsksForStorageFirstAndThenOpensTheAutosaveList() throws Exception {
        MenuStart s = new MenuStart().closeVersionDialog();
        s.tap("mainMenu", "settingsRect");
        s.tap("optionsScreen", "loadButtonBounds");
        ShadowActivity.PermissionsRequest request = shadowOf(s.planet).getLastRequestedPermission();
        assertNotNull(request);
        // Request code 8574 asks for write storage, and the screen stays at 103 while the answer
        // is pending.
        assertEquals(8574, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(103, s.state.getSpeed());

        // Refused: the screen stays and asks again on the next tap.
        s.planet.onRequestPermissionsResult(8574, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // After the denied answer, the same tap asks again instead of opening the list.
        s.tap("optionsScreen", "loadButtonBounds");
        assertEquals(103, s.state.getSpeed());

        // The shadow grant makes later permission checks pass; the granted callback then answers
        // the request, and the next tap opens the list at 105.
        shadowOf(s.planet).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        s.planet.onRequestPermissionsResult(8574, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        s.tap("optionsScreen", "loadButtonBounds");
        assertEquals(105, s.state.getSpeed());
    }

    @Test
    public void saveToSdWritesAPlayerSaveOnExternalStorage() throws Exception {
        MenuStart s = new MenuStart().closeVersionDialog();
        // A device with its shared storage mounted, and the permission granted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(s.planet).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        s.tap("mainMenu", "settingsRect");
        s.tap("optionsScreen", "saveButtonBounds");
        // The folder sits under the external storage root; listFiles returns null if it is
        // missing, which the not-null check catches before the count.
        File folder = new File(Environment.getExternalStorageDirectory(), "Space STG III/GameAutoSaves");
        File[] saves = folder.listFiles((dir, name) -> name.endsWith("-PlayerSave.txt"));
        assertNotNull(saves);
        // Exactly one file ending in -PlayerSave.txt, with nonzero length, and the cloudexp string
        // as the latest toast, while the options screen stays at 103.
        assertEquals(1, saves.length);
        assertTrue(saves[0].length() > 0);
        assertEquals(s.planet.getString(R.string.cloudexp), ShadowToast.getTextOfLatestToast());
        assertEquals(103, s.state.getSpeed());
    }
}
