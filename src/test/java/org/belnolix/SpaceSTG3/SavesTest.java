/*
 * Runs the real Planet activity under Robolectric through whole lifecycles and checks that a game
 * survives leaving and starting again: the local save file with its key, Continue on the title
 * menu, backups on external storage and their list, cloud snapshots from the saved-games picker,
 * and the pruning of automatic cloud backups. Each test calls start() for a fresh activity built
 * by GameRun and leave() to pause, stop and destroy it, which is where the saves are written. Taps
 * go through dispatchTouchEvent with frames run between them by PlayFromStart.run, so the render
 * thread and the main looper handle them. Game state is read back through Planet's private fields
 * by reflection, and waitFor polls for what background tasks report later.
 */
package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Saving and loading as a player meets it, each through Planet as it starts: the autosave on
 * leaving and Continue on the next start, the backups on external storage and their list, and
 * the cloud saves of the saved-games picker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SavesTest {

    /**
     * Set again by each start(), so after a restart the helpers below act on the newest activity,
     * view and controller.
     */
    private ActivityController<Planet> controller;
    private Planet planet;
    private PlanetView view;

    @Test
    public void leavingSavesTheGameAndContinueRestoresItTwoGamesInTurn() throws Exception {
        start();
        // Closes the dialog; while it shows, the menu's buttons take no tap.
        tap(513, 951); // the version dialog of a first start
        // Read from a static field that each start sets, so it is true only once a save exists;
        // here nothing has been left yet.
        assertFalse(PlanetView.hasSavedGame);
        tap(360, 197); // New game
        // Speed 100 is the title menu and 1 the running game, as these tests read them.
        assertEquals(1, state().getSpeed());
        play(1, 2, 41);
        // Taken before leaving, so that the game restored by Continue can be compared with it.
        String gameA = storage().buildSaveString();
        byte[] key = Files.readAllBytes(planet.getFileStreamPath("kulczyk.dat").toPath());
        assertEquals(32, key.length);
        // Stopping the activity writes the autosave checked below.
        leave();

        String file = new String(Files.readAllBytes(planet.getFileStreamPath("gamesave.dat").toPath()));
        // The save on disk holds only upper-case hex digits, the ciphertext written as text.
        assertTrue(file.matches("[0-9A-F]+"));
        SharedPreferences settings = planet.getSharedPreferences("Ustawienia", 0);
        assertTrue(settings.contains("Glos") && settings.contains("Muzyka") && settings.contains("Grafika"));

        start();
        assertTrue(PlanetView.hasSavedGame);
        assertEquals(100, state().getSpeed());
        tap(360, 197); // Continue
        assertEquals(1, state().getSpeed());
        assertFalse(state().isVisible());
        // View 2 is restored, and in it the clock runs on, so czasGry moves during the frames
        // between leaving and this read.
        assertEquals(2, arrayData().getStatusView()); // the running mission, where the clock goes on
        // Both strings lose their czasGry value the same way (see withoutClock), so only the clock
        // may differ. For example, "czasGry":100 and "czasGry":107 both vanish, and the rest must
        // match.
        assertEquals(withoutClock(gameA), withoutClock(storage().buildSaveString()));
        // Loading uses the existing key and writes no new one.
        assertArrayEquals(key, Files.readAllBytes(planet.getFileStreamPath("kulczyk.dat").toPath()));
        // the planets are drawn at their size, and the map opens on the home planet
        assertEquals(Math.round(100 * ScrollController.scaleX), PlanetList.planets[0].getWielkosc());
        // The offset puts the home planet at the screen's centre: with centerX 360 and the planet
        // at x 100 the offset is 260.
        assertEquals(PlanetView.centerX - PlanetList.planets[0].getWspx(),
                ((ScrollController) ReflectionHelpers.getField(view, "scrollController")).getOffset());

        // A second, different game over the first one, to show that the save follows the latest
        // game.
        play(5, 1, 9);
        String gameB = storage().buildSaveString();
        leave();
        start();
        tap(360, 197);
        assertEquals(1, arrayData().getStatusView());
        assertEquals(5, arrayData().getNumerMisji());
        assertEquals(gameB, storage().buildSaveString());
        leave();
    }

    @Test
    public void continueWhileThePlayerHoldsNoPlanetButAFleetFliesLeavesTheMapWhereItWas() throws Exception {
        start();
        tap(513, 951);
        tap(360, 197); // New game
        play(1, 2, 41);
        // The edits are made while holding the holder's monitor, so code that locks the same
        // holder never sees them half done.
        synchronized (view.getHolder()) {
            // a fleet in flight from the edge, and every planet the player held lost
            assertTrue(((FleetManager) ReflectionHelpers.getField(view, "fleetManager")).moveFleet(FleetManager.playerFleets,
                    FleetManager.enemyFleets, true, 1, 0, 0, 5, true, null, 0, 0, -1, true, 0, 0, 0, -1));
            for (DanePlanet p : PlanetList.planets) {
                // Every planet the player held goes to the enemy, so no home planet is left to
                // centre the map on.
                if (p.getWlasnosc() == PlanetList.OWNER_PLAYER) p.setWlasnosc(PlanetList.OWNER_ENEMY);
            }
        }
        leave();
        start();
        ScrollController screen = ReflectionHelpers.getField(view, "scrollController");
        // The offset before Continue, to check that loading does not move the map when the player
        // holds no planet.
        int offset = screen.getOffset();
        tap(360, 197); // Continue
        assertEquals(2, arrayData().getStatusView());
        // The fleet is still flying after the load.
        assertEquals(1, FleetManager.playerFleets[0].getLeci());
        assertEquals(offset, screen.getOffset());
        leave();
    }

    @Test
    public void anUnreadableSaveIsNotLoadedAndTheMenuOffersNewGame() throws Exception {
        start();
        // A first start and leave, so that the file written next replaces an existing save.
        leave();
        // A damaged save (cut short, so no whole cipher block): it cannot be decrypted here.
        String damaged = SaveManager.encryptToHex("another16bytekey", "ArrayData&{\"numerMisji\":7,\"statusView\":1}#");
        // Dropping two hex digits removes one byte, so the ciphertext no longer fills a whole
        // number of blocks.
        damaged = damaged.substring(0, damaged.length() - 2);
        try (FileOutputStream out = planet.openFileOutput("gamesave.dat", 0)) {
            out.write(damaged.getBytes());
        }
        start();
        // The failed decryption counts as no save, and the menu offers New game in place of
        // Continue.
        assertFalse(PlanetView.hasSavedGame);
        // Mission 7 from the damaged save is never taken over.
        assertNotEquals(7, arrayData().getNumerMisji());
        assertEquals(100, state().getSpeed());
        tap(360, 197); // New game
        assertEquals(1, state().getSpeed());
        assertEquals(1, arrayData().getStatusView());
        leave(); // the new game's fleets are set up: the cloud backup at stop is written
    }

    @Test
    public void backupsOnExternalStorageAreListedNewestFirstAndRestored() throws Exception {
        // Robolectric's external storage starts out removed, and with it unmounted no backup can
        // be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Space STG III/GameAutoSaves");
        start();
        tap(513, 951);
        tap(360, 197); // New game
        play(3, 1, 41);
        String gameA = storage().buildSaveString();
        planet.onBackPressed();
        PlayFromStart.run(3);
        tap(360, 305); // Options
        // Speed 103 is the options screen.
        assertEquals(103, state().getSpeed());
        tapRect("optionsScreen", "loadButtonBounds"); // no permission yet: the game asks for it
        assertEquals(103, state().getSpeed());
        assertEquals(8574, Shadows.shadowOf(planet).getLastRequestedPermission().requestCode);
        Shadows.shadowOf(planet.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As a device would: the permission is granted first, then the answer is delivered to the
        // activity.
        planet.onRequestPermissionsResult(8574, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        PlayFromStart.run(2);
        assertEquals(1, folder.list().length); // the autosave BattleController.sendSaveGame writes at the grant
        // More than a second passes between backups, so that the next one's name, which sorts by
        // its time, differs from the last and sorts after it.
        Thread.sleep(1100);
        tapRect("optionsScreen", "saveButtonBounds"); // save to SD
        play(6, 1, 12);
        Thread.sleep(1100);
        // A low-memory call writes an autosave too: the third file, and the newest.
        planet.onLowMemory();
        String gameB = storage().buildSaveString();
        String[] names = folder.list();
        Arrays.sort(names);
        // The grant's autosave, the save to SD and the low-memory autosave; sorted by name, oldest
        // first.
        assertEquals(3, names.length);
        assertTrue(names[1].endsWith("-PlayerSave.txt"));
        assertTrue(names[2].endsWith("-autosave.txt"));

        tapRect("optionsScreen", "loadButtonBounds");
        // Speed 105 is the backup list.
        assertEquals(105, state().getSpeed());
        String[] listed = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "savePanel"), "saveNames");
        // The list shows the files newest first, the reverse of the sorted names.
        assertArrayEquals(new String[]{names[2], names[1], names[0]}, listed);
        // Back leaves the list for the options screen, not the title menu.
        planet.onBackPressed();
        PlayFromStart.run(3);
        assertEquals(103, state().getSpeed());

        tapRect("optionsScreen", "loadButtonBounds");
        Rect row = rect("savePanel", "buttonBounds");
        // Rows stand bottomBarHeight apart: buttonBounds is the first row, so adding one height
        // reaches the second.
        tap(row.centerX(), row.centerY() + PlanetView.bottomBarHeight); // the second row: the PlayerSave
        // The load finishes on a background task, so the test waits until the menu is hidden.
        waitFor(() -> !state().isVisible());
        assertEquals(1, state().getSpeed());
        // The PlayerSave was written with gameA and no play between.
        assertEquals(gameA, storage().buildSaveString());

        planet.onBackPressed(); // the game, saved, to the menu
        PlayFromStart.run(3);
        tap(360, 305);
        tapRect("optionsScreen", "loadButtonBounds");
        // The loaded game can change the scale, so the row's rect is read again rather than
        // reused.
        row = rect("savePanel", "buttonBounds"); // laid out again at the loaded game's scale
        tap(row.centerX(), row.centerY()); // the newest: the low-memory autosave
        waitFor(() -> !state().isVisible());
        assertEquals(gameB, storage().buildSaveString());
        leave();
    }

    @Test
    public void theEmptyRowOfAnEmptyBackupListLoadsNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();
        Shadows.shadowOf(planet.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(513, 951);
        tap(360, 305);
        tapRect("optionsScreen", "loadButtonBounds");
        assertEquals(105, state().getSpeed());
        // With no backups the list holds a single placeholder row.
        assertArrayEquals(new String[]{"Empty"},
                ReflectionHelpers.getField(ReflectionHelpers.getField(view, "savePanel"), "saveNames"));
        // A tap on it loads nothing and goes back to the options screen, with the menu still
        // shown.
        tapRect("savePanel", "buttonBounds");
        PlayFromStart.run(3);
        assertEquals(103, state().getSpeed());
        assertTrue(state().isVisible());
        leave();
    }

    @Test
    public void aLongBackupListScrollsAndATapPicksTheRowUnderTheFinger() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Space STG III/GameAutoSaves");
        start();
        Shadows.shadowOf(planet.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(513, 951);
        tap(360, 197);
        play(2, 1, 5);
        planet.onBackPressed();
        PlayFromStart.run(3);
        tap(360, 305);
        tapRect("optionsScreen", "saveButtonBounds");
        // The only file in the folder: the backup just written.
        File backup = folder.listFiles()[0];
        // five older backups beside it
        for (int i = 1; i <= 5; i++) {
            File older = new File(folder, "2020.01.0" + i + " 10:00:00-autosave.txt");
            Files.copy(backup.toPath(), older.toPath());
            // Copies 1 to 5 are modified 5 down to 1 minutes before the backup: i = 1 gives (6 -
            // 1) * 60000 ms, five minutes earlier.
            older.setLastModified(backup.lastModified() - (6 - i) * 60000L);
        }
        tapRect("optionsScreen", "loadButtonBounds");
        Object panel = ReflectionHelpers.getField(view, "savePanel");
        String[] listed = ReflectionHelpers.getField(panel, "saveNames");
        assertEquals(backup.getName(), listed[0]);
        // The copy made with i = 1 is the oldest, so it ends the six-row list.
        assertEquals("2020.01.01 10:00:00-autosave.txt", listed[5]);

        Rect row = rect("savePanel", "buttonBounds");
        int h = PlanetView.bottomBarHeight;
        int y = row.centerY() + h;
        long t = SystemClock.uptimeMillis();
        // The finger goes down on the second row and moves up 10 pixels per step, 40 in all, then
        // lifts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.centerX(), y, 0));
        for (int step = 0; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE, row.centerX(), y - 10 * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, row.centerX(), y - 40, 0));
        PlayFromStart.run(2);
        assertEquals(105, state().getSpeed()); // a drag is not a pick
        Object list = ReflectionHelpers.getField(panel, "saveListView");
        // The list scrolled by exactly the 40 pixels dragged.
        assertEquals(40, (int) ReflectionHelpers.callInstanceMethod(list, "getScrollOffset"));

        // The fourth row starts three row heights below the first, less the 40 pixels the list has
        // scrolled.
        tap(row.centerX(), row.centerY() + 3 * h - 40); // the fourth row, moved up by the scroll
        // The pick is the row under the finger after the scroll, not the row that stood there
        // before it.
        assertEquals(listed[3], ReflectionHelpers.getField(panel, "selectedSave"));
        waitFor(() -> !state().isVisible());
        leave();
    }

    @Test
    public void cloudSavesAreWrittenFromThePickerAndLoadedAfterConfirming() throws Exception {
        start();
        tap(513, 951);
        tap(360, 197);
        play(3, 1, 41);
        String gameA = storage().buildSaveString();
        planet.onBackPressed();
        PlayFromStart.run(5);
        Intent picker = openPicker();
        // The picker is opened with the option of a new snapshot.
        assertTrue(picker.getBooleanExtra(Snapshots.EXTRA_SNAPSHOT_NEW, false));
        // Answering with EXTRA_SNAPSHOT_NEW stands for the player choosing a new save.
        Shadows.shadowOf(planet).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_NEW, true));
        // Writing the snapshot ends on a background task; each snapshot is a folder under
        // files/snapshots with a meta.properties file.
        waitFor(() -> snapshots("SpaceSTG3Save-").size() == 1);
        String savedA = snapshots("SpaceSTG3Save-").get(0);
        File coverA = new File(planet.getFilesDir(), "snapshots/" + savedA + "/cover.png");
        waitFor(coverA::isFile);
        byte[] png = Files.readAllBytes(coverA.toPath());
        Bitmap cover = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The cover is the game's frame, 720 pixels wide.
        assertEquals(720, cover.getWidth());

        // Back from the game saved it, so the menu offers Continue.
        tap(360, 197); // Continue, a second game state
        play(7, 1, 3);
        planet.onBackPressed();
        PlayFromStart.run(5);
        Shadows.shadowOf(planet).receiveResult(openPicker(), Activity.RESULT_OK,
                new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_NEW, true));
        waitFor(() -> snapshots("SpaceSTG3Save-").size() == 2);

        // the older snapshot, picked from the list the picker shows
        ArrayList<SnapshotMetadata> shown = openPicker().getParcelableArrayListExtra(Snapshots.EXTRA_SNAPSHOT_LIST);
        SnapshotMetadata pick = null;
        for (SnapshotMetadata m : shown) {
            if (m.getUniqueName().equals(savedA)) pick = m;
        }
        assertNotNull(pick);
        Intent picked = new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_METADATA, pick);
        // Answering with metadata picks an existing snapshot, which the game asks to confirm
        // before loading.
        Shadows.shadowOf(planet).receiveResult(openPicker(), Activity.RESULT_OK, picked);
        PlayFromStart.run(2);
        DialogFragment dialog = (DialogFragment) planet.getFragmentManager().findFragmentByTag("MyDialog3");
        byte[] oldKey = Files.readAllBytes(planet.getFileStreamPath("kulczyk.dat").toPath());
        // The dialog's confirm button loads the cloud game.
        dialog.getView().findViewById(R.id.Button_sure_cloud).performClick();
        waitFor(() -> !state().isVisible());
        assertEquals(1, state().getSpeed());
        assertEquals(gameA, storage().buildSaveString());
        // the confirm made a new key; the local save follows it, so Continue finds the cloud game
        assertFalse(Arrays.equals(oldKey, Files.readAllBytes(planet.getFileStreamPath("kulczyk.dat").toPath())));
        leave();
        start();
        tap(360, 197);
        // Continue after a restart finds the cloud game, not the one played before the pick.
        assertEquals(gameA, storage().buildSaveString());
        leave();
    }

    @Test
    public void theAutomaticBackupIsKeptOnStopAndOnlyTheNewest200AreKept() throws Exception {
        start();
        // 205 older automatic backups in the store beside the one opened on connect
        for (int i = 0; i < 205; i++) {
            // Backups numbered 1000 to 1204; their names are all as long as AutoBackup-1000.
            Snapshot s = Games.Snapshots.open(planet.apiClient, "AutoBackup-" + (1000 + i), true).await().getSnapshot();
            Games.Snapshots.commitAndClose(planet.apiClient, s, new SnapshotMetadataChange.Builder().build());
            // A short pause gives each backup its own time, so that their order by age is clear.
            Thread.sleep(2);
        }
        ArrayList<String> opened = snapshots("AutoBackup-");
        // Drops the numbered ones; what is left is the backup opened on connect, whose longer name
        // is built from its time.
        opened.removeIf(name -> name.length() == "AutoBackup-1000".length());
        assertEquals(1, opened.size()); // named by the time it was opened
        leave(); // the backup opened on connect is written when the activity stops

        start(); // a later start prunes the old backups
        // Pruning runs in the background, so the test waits until the count falls.
        waitFor(() -> snapshots("AutoBackup-").size() <= 201);
        // The oldest are removed first: 1000 and 1004 are gone, and the newest numbered one, 1204,
        // stays.
        assertFalse(exists("AutoBackup-1000"));
        assertFalse(exists("AutoBackup-1004"));
        assertTrue(exists("AutoBackup-1204"));
        Snapshot kept = Games.Snapshots.open(planet.apiClient, opened.get(0), false).await().getSnapshot();
        // The backup opened on connect got its contents when the activity stopped.
        assertNotEquals(0, kept.getSnapshotContents().readFully().length);
        leave();
    }

    @Test
    public void aFleetPositionWrittenByIndexIsKeptInTheSave() throws Exception {
        start();
        // As the per-file save's loader (SaveManager.loadShips) writes a ship: by index.
        Statki fleet = new Statki();
        // Indexes 6 and 7 write the fleet's current x and y positions, as the getters below read
        // them back.
        fleet.setReturnFunction(6, 120f);
        fleet.setReturnFunction(7, 80f);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // A Gson round trip as in the save: the values written by index must survive it.
        Statki loaded = gson.fromJson(gson.toJson(new Statki[] {fleet}), Statki[].class)[0];
        assertEquals(120f, loaded.getWsp_akt_poz_x(), 0.01f);
        assertEquals(80f, loaded.getWsp_akt_poz_y(), 0.01f);
        leave();
    }

    @Test
    public void anOlderPerFileSaveWhoseFilesDoNotDecryptStartsWithTheirDefaults() throws Exception {
        start();
        leave();
        // Without the single-file save, the start falls back to the older per-file layout.
        planet.deleteFile("gamesave.dat");
        // The older per-file save (found by its technology file), its files damaged: none decrypts.
        for (String name : new String[]{"zakupioneTechnologie.txt", "wlasnoscipol.txt", "zadania.txt", "niewidzialnosc.txt"}) {
            try (FileOutputStream out = planet.openFileOutput(name, 0)) {
                // Too short to be a whole cipher block, so no file decrypts.
                out.write("0A1B".getBytes());
            }
        }
        start();
        assertEquals(100, state().getSpeed());
        // Each field whose file fails keeps its default, and the game still reaches the title
        // menu.
        assertEquals(71, arrayData().getWlasnosciPol().length); // the first fields' defaults
        assertEquals(1, arrayData().getWlasnosciPol()[0]);
        leave();
    }

    // --- the host's part, as PlayFromStart does it ---

    private void start() throws Exception {
        // Each start builds and starts a new activity; the fields point to it until the next
        // start.
        GameRun run = GameRun.start();
        controller = run.controller;
        planet = run.planet;
        view = run.view;
    }

    private void leave() {
        // Stop is where the autosave and the cloud backup are written.
        controller.pause().stop().destroy();
    }

    private void tap(float x, float y) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Down and up are separated by frames, as a finger is on a device, so the game sees them
        // on different frames.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        PlayFromStart.run(1);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        PlayFromStart.run(4);
        view.getThread().renderBitmap(); // the frame after the tap, as PlayFromStart writes it
    }

    private Rect rect(String screen, String name) {
        // The screen object is read from the view, then the named rect from it; both are read now,
        // so a layout made since is used.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(view, screen), name);
    }

    private void tapRect(String screen, String name) throws Exception {
        Rect r = rect(screen, name);
        tap(r.centerX(), r.centerY());
    }

    /** The saved-games button of the title menu; its rect is read each time, as the layout may change. */
    private Intent openPicker() throws Exception {
        tapRect("mainMenu", "snapshotRect");
        Intent started = null;
        // Every started activity is drained and the last is kept, so that intents left from
        // earlier taps do not hide the picker.
        for (Intent next; (next = Shadows.shadowOf(planet).getNextStartedActivity()) != null; ) {
            started = next;
        }
        assertEquals(Snapshots.ACTION_SELECT_SNAPSHOT, started.getAction());
        return started;
    }

    /** Progress made by playing: the mission reached, the view on show and the player's crystals. */
    private void play(int mission, int view, int crystals) {
        // Progress is written straight into the game's data rather than played: the mission, the
        // view shown, a clock of 100 per mission and the crystals.
        arrayData().setNumerMisji(mission);
        arrayData().setStatusView(view);
        arrayData().setCzasGry(mission * 100);
        ((DaneGracza) ReflectionHelpers.getField(planet, "playerData")).setNiebieskie(crystals);
        // The home planet gets the same count, so that saved and restored games differ between
        // calls with other numbers.
        PlanetList.planets[0].setFromHan(crystals);
    }

    private static String withoutClock(String save) {
        // Only the first czasGry entry, key and digits, is removed; the comma after it stays in
        // both strings alike.
        return save.replaceFirst("\"czasGry\":\\d+", "");
    }

    private GameState state() {
        return ReflectionHelpers.getField(planet, "planetControl");
    }

    private ArrayData arrayData() {
        return ReflectionHelpers.getField(planet, "arrayData");
    }

    private SaveManager storage() {
        return ReflectionHelpers.getField(planet, "storage");
    }

    private ArrayList<String> snapshots(String prefix) {
        ArrayList<String> found = new ArrayList<>();
        // listFiles gives null when the snapshots folder does not exist yet, so the list then
        // stays empty.
        File[] dirs = new File(planet.getFilesDir(), "snapshots").listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                // A folder counts only once its meta.properties is written, so one still being
                // written is not found.
                if (dir.getName().startsWith(prefix) && new File(dir, "meta.properties").isFile()) {
                    found.add(dir.getName());
                }
            }
        }
        return found;
    }

    private boolean exists(String name) {
        return new File(planet.getFilesDir(), "snapshots/" + name + "/meta.properties").isFile();
    }

    private interface Condition {
        boolean met() throws Exception;
    }

    /** Background tasks (AsyncTask) finish on their own thread and report on the main looper. */
    private static void waitFor(Condition condition) throws Exception {
        // Polls up to 100 times, 30 ms apart, about three seconds, idling the main looper so that
        // results posted there are handled.
        for (int i = 0; i < 100 && !condition.met(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more, so that the test fails if time ran out.
        assertTrue(condition.met());
        // Two frames more, so that the screen has drawn what the finished task changed.
        PlayFromStart.run(2);
    }
}
