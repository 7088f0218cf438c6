/*
 * Robolectric tests of the translation screens, with TranslateI as the category list and
 * TranslateII as one category's entries. The first test reaches TranslateI from Planet by raw taps
 * on the PlanetView surface; the others build the activities straight from intents. They edit rows
 * through the dialog that a row click opens, then check the "preferencename" store for texts and
 * statuses and the "TranslateReward" store for points. The edit helper relies on the row click
 * running first, so that the latest dialog is that row's dialog.
 */
package org.belnolix.SpaceSTG3.Translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.belnolix.SpaceSTG3.Planet;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The translation screens as the game opens them: More -> Translate starts TranslateI, a category row
 * starts TranslateII, whose edit dialog saves texts with their status and pays the reward that
 * TranslateI shows and claims.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TranslateScreensTest {

    @Test
    public void moreTranslateOpensTheCategoryListAndARowOpensItsEntries() throws Exception {
        // Planet goes through its whole lifecycle up to visible, so its layout and PlanetView
        // exist before the surface is set up.
        Planet planet = Robolectric.buildActivity(Planet.class).create().start().resume().visible().get();
        PlanetView view = planet.findViewById(R.id.spacePlanet);
        SurfaceHolder holder = view.getHolder();
        // The surface callbacks are called by hand at 720x1280 px, which is the 360x640dp screen
        // at xhdpi scale, so the tap points below are raw surface pixels.
        view.surfaceCreated(holder);
        view.surfaceChanged(holder, PixelFormat.RGBA_8888, 720, 1280);
        // Lets the game's drawing run for a few frames before any input arrives.
        frames(10);
        tap(view, 513, 951);   // OK of the version dialog
        tap(view, 648, 1215);  // More
        tap(view, 360, 270);   // Translate

        // The shadow only records started activities, so the test builds TranslateI itself from
        // the recorded intent.
        Intent started = shadowOf(planet).getNextStartedActivity();
        assertEquals(TranslateI.class.getName(), started.getComponent().getClassName());
        TranslateI list = Robolectric.buildActivity(TranslateI.class, started).setup().get();

        String[] categories = list.getResources().getStringArray(R.array.categories_array);
        ListView rows = list.findViewById(R.id.listViewTranslate);
        // The list has one row per entry of categories_array, and row 1 is the "planet" category.
        assertEquals(categories.length, rows.getAdapter().getCount());
        CategoryItem planetRow = (CategoryItem) rows.getItemAtPosition(1);
        assertEquals("planet", planetRow.getName());
        // With nothing saved, the category shows 0% and the reward label shows x0.
        assertEquals("0% done", planetRow.getPercentText());
        assertEquals("x0", ((TextView) list.findViewById(R.id.info)).getText().toString());

        // The null view is enough here, because the click is dispatched by position and id alone.
        rows.performItemClick(null, 1, 1);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(TranslateII.class.getName(), edit.getComponent().getClassName());
        assertEquals("planet", edit.getStringExtra("category"));
        TranslateII entries = Robolectric.buildActivity(TranslateII.class, edit).setup().get();
        assertEquals("planet", ((TextView) entries.findViewById(R.id.category_name)).getText().toString());
        // TranslateII lists one row per key in the string array named after its category.
        assertEquals(entries.getResources().getStringArray(R.array.planet).length,
                ((ListView) entries.findViewById(R.id.listViewTranslateSub)).getAdapter().getCount());
    }

    @Test
    public void editsSaveTheirStatusPayTheRewardAndShowInBothLists() {
        Context context = RuntimeEnvironment.getApplication();
        // TranslateI is created first, so that pausing and resuming it later reloads its rows from
        // what TranslateII saved.
        ActivityController<TranslateI> listController = Robolectric.buildActivity(TranslateI.class).setup();
        TranslateII entries = openCategory("menu");
        ListView rows = entries.findViewById(R.id.listViewTranslateSub);
        String[] keys = context.getResources().getStringArray(R.array.menu);
        String english0 = context.getString(R.string.accept);
        TranslationItem first = (TranslationItem) rows.getItemAtPosition(0);
        assertEquals("", first.getLocalText());
        assertEquals(english0, first.getOriginalText());
        // An untouched row has an empty local text, status 4, and the English string as its
        // original.
        assertEquals(4, first.getStatus());

        // An empty text is refused: nothing saved, no reward.
        edit(rows, 0, "   ", AlertDialog.BUTTON_POSITIVE);
        // The blank text is refused, so row 0's status key still reads "0" and no points are
        // added.
        assertEquals("0", prefs(context).getString("menutransl_0", null));
        assertEquals(0, reward(context));

        // The positive button stores the text upper-cased with status "2". The neutral button on
        // row 1 stores the English text (app_name) with status "3".
        edit(rows, 0, "annehmen", AlertDialog.BUTTON_POSITIVE);
        edit(rows, 1, "", AlertDialog.BUTTON_NEUTRAL);
        assertEquals("2", prefs(context).getString("menutransl_0", null));
        assertEquals("ANNEHMEN", prefs(context).getString("menu_0", null));
        assertEquals("3", prefs(context).getString("menutransl_1", null));
        assertEquals(context.getString(R.string.app_name), prefs(context).getString("menu_1", null));
        // The reward is the English length divided by 10, rounded up. For example, a 14-character
        // original pays ceil(1.4) = 2 points. Only row 0 pays here, since row 1 used the original.
        int points = (int) Math.ceil(english0.length() / 10.0);
        assertEquals(points, reward(context));
        assertEquals("ANNEHMEN", ((TranslationItem) rows.getItemAtPosition(0)).getLocalText());
        assertEquals(2, ((TranslationItem) rows.getItemAtPosition(0)).getStatus());
        assertEquals(3, ((TranslationItem) rows.getItemAtPosition(1)).getStatus());

        // Editing an added text again pays nothing more.
        edit(rows, 0, "zusagen", AlertDialog.BUTTON_POSITIVE);
        // Re-saving an already added row replaces its text, but the reward stays the same.
        assertEquals("ZUSAGEN", prefs(context).getString("menu_0", null));
        assertEquals(points, reward(context));

        // Back on the category list: the share done and the reward are shown.
        listController.pause().resume();
        // Both status 2 and status 3 count as done. With 7 keys, for example, 2 done rows give
        // ceil(200 / 7.0) = ceil(28.57) = 29 percent.
        TranslateI list = listController.get();
        CategoryItem menu = (CategoryItem) ((ListView) list.findViewById(R.id.listViewTranslate)).getItemAtPosition(0);
        assertEquals((int) Math.ceil(2 * 100.0 / keys.length), menu.getPercent());
        // The info label shows the stored reward prefixed with "x".
        assertEquals("x" + points, ((TextView) list.findViewById(R.id.info)).getText().toString());
    }

    @Test
    public void claimAsksForTheAccountsPermissionThenMailsTheReport() {
        Context context = RuntimeEnvironment.getApplication();
        TranslateI list = Robolectric.buildActivity(TranslateI.class).setup().get();
        ListView rows = openCategory("planet").findViewById(R.id.listViewTranslateSub);
        edit(rows, 0, "erste", AlertDialog.BUTTON_POSITIVE);
        edit(rows, 2, "", AlertDialog.BUTTON_NEUTRAL);
        String[] keys = context.getResources().getStringArray(R.array.planet);

        list.findViewById(R.id.claim).performClick();
        // Without the permission, the first Claim click only requests GET_ACCOUNTS.
        assertEquals(Manifest.permission.GET_ACCOUNTS, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        // Only the permission request starts; no mail yet.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(list).getNextStartedActivity().getAction());
        assertNull(shadowOf(list).getNextStartedActivity());

        // Once the permission is granted, a second Claim click goes on to send the mail.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        list.findViewById(R.id.claim).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail itself is wrapped in a chooser, and is read from the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String report = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Added texts are listed as string resource lines under ADDED, and original-used texts
        // under USED ORIGINAL. The report ends with the reward line, and untouched row 1 appears
        // nowhere.
        assertTrue(report, report.startsWith("ADDED:\n<string name=\"" + keys[0] + "\">ERSTE</string>\n"));
        assertTrue(report, report.contains("USED ORIGINAL:\n<string name=\"" + keys[2] + "\">"));
        assertTrue(report, report.endsWith("REWARD TO CLAIM: " + reward(context) + " climax omega"));
        assertFalse(report.contains("<string name=\"" + keys[1] + "\">"));
    }

    @Test
    public void restoreClearsTheTextsButKeepsTheReward() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityController<TranslateI> controller = Robolectric.buildActivity(TranslateI.class).setup();
        edit(openCategory("units").findViewById(R.id.listViewTranslateSub), 0, "eins", AlertDialog.BUTTON_POSITIVE);
        int points = reward(context);
        assertTrue(points > 0);

        // Restore removes the saved texts, closes the list and shows a toast, but leaves the
        // TranslateReward store as it is.
        controller.get().findViewById(R.id.restore).performClick();
        assertTrue(controller.get().isFinishing());
        assertFalse(prefs(context).contains("unitstransl_0"));
        assertEquals(points, reward(context));
        assertEquals("Translations restored", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedTextsOfAnotherLengthAreWipedAndTheListCloses() {
        Context context = RuntimeEnvironment.getApplication();
        // A saved size of 1 cannot match the menu array's length. commit writes synchronously, so
        // TranslateI sees the mismatch during setup, wipes the texts and finishes.
        prefs(context).edit().putInt("menu_size", 1).putString("menu_0", "ALT")
                .putInt("menutransl_size", 1).putString("menutransl_0", "2").commit();

        TranslateI list = Robolectric.buildActivity(TranslateI.class).setup().get();
        assertTrue(list.isFinishing());
        assertFalse(prefs(context).contains("menu_0"));
        assertEquals("Translations restored - new texts detected", ShadowToast.getTextOfLatestToast());
    }

    private static TranslateII openCategory(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateII.class);
        intent.putExtra("category", category);
        return Robolectric.buildActivity(TranslateII.class, intent).setup().get();
    }

    /** Taps a row, types the text into the dialog and presses the given button. */
    private static void edit(ListView rows, int position, String text, int button) {
        // The row click opens the edit dialog, which then becomes ShadowAlertDialog's latest
        // dialog.
        rows.performItemClick(null, position, position);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's custom view is the text field whose value the buttons save.
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(text);
        dialog.getButton(button).performClick();
        // Runs the main-thread work the button click posted, such as list refreshes, before the
        // test asserts.
        ShadowLooper.idleMainLooper();
    }

    private static SharedPreferences prefs(Context context) {
        // This store holds each category's texts under "<category>_<index>" and their statuses
        // under "<category>transl_<index>".
        return context.getSharedPreferences("preferencename", Context.MODE_PRIVATE);
    }

    private static int reward(Context context) {
        // The reward lives in a separate store, so that clearing the texts does not touch it.
        return context.getSharedPreferences("TranslateReward", Context.MODE_PRIVATE).getInt("rewardTranslate", 0);
    }

    private static void tap(PlanetView view, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        // Raw pixel coordinates are used with no scaling. The up event comes 50 ms after the down,
        // with frames in between, so the game handles the down before the release.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(2);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(15);
    }

    private static void frames(int n) throws InterruptedException {
        // Each pass idles the main looper and then sleeps 33 ms, about one frame at 30 fps, so the
        // drawing thread can advance.
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(33);
        }
        // A last idle runs whatever was posted during the final sleep.
        ShadowLooper.idleMainLooper();
    }
}
