/*
 * Checks the language list through raw touch events on PlanetView. A drag moves its scroll offset
 * without selecting anything. A tap on a row stores the language, switches both the default and
 * the resources locale, and returns to options. A second test seeds the stored language before
 * Planet is created and checks that creation applies it. Both tests change the JVM default Locale,
 * so the value captured at construction is put back after each test.
 */
package org.belnolix.SpaceSTG3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import org.belnolix.SpaceSTG3.Planet;
import org.belnolix.SpaceSTG3.PlanetView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The language list, reached from the options and used by drags and taps, and the next start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LanguageScreenTest {

    /**
     * Captured when the test instance is built, before the test body runs; JUnit creates a new
     * instance for each test method.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Without this, a locale set by one test would stay in effect for later tests in the same
        // JVM.
        Locale.setDefault(before);
    }

    @Test
    public void aDragScrollsAndATapSavesTheLanguageSwitchesTheLocaleAndReturnsToOptions() throws Exception {
        MenuStart s = new MenuStart().closeVersionDialog();
        s.tap("mainMenu", "settingsRect");
        s.tap("optionsScreen", "languageRowBounds");
        assertEquals(106, s.state.getSpeed());
        LanguageScreen screen = s.screen("languageScreen");
        // Private fields read by reflection: the scroll controller gives the offset, and the rect
        // in koloniePodstawy is the origin for every touch coordinate below.
        ScrollController list = ReflectionHelpers.getField(screen, "scroll");
        Rect row = ReflectionHelpers.getField(screen, "koloniePodstawy");

        // A drag up the list scrolls it and picks nothing.
        long t = SystemClock.uptimeMillis();
        int x = row.centerX();
        // The drag starts three bottom-bar heights below that rect's centre.
        int y = row.centerY() + 3 * PlanetView.bottomBarHeight;
        s.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of 20 pixels, 20 ms apart, then the up at y - 100: the finger travels 100
        // pixels upward over 120 ms, and the speed still being 106 afterwards shows it was taken
        // as a drag, not a tap.
        for (int i = 1; i <= 5; i++) {
            s.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - 20 * i, 0));
        }
        s.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 100, 0));
        // Two frames let the view apply the drag before the offset is read.
        MenuStart.frames(2);
        int offset = list.getScrollOffset();
        assertTrue(offset > 0);
        assertEquals(106, s.state.getSpeed());

        // Row 3 of the scrolled list: "de".
        s.tapAt(x, row.centerY() - offset + 3 * PlanetView.bottomBarHeight);
        // The choice is stored as Jezyk in Ustawienia, the same key that the next-start test seeds
        // before Planet is built.
        assertEquals("de", s.planet.getSharedPreferences("Ustawienia", 0).getString("Jezyk", null));
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", s.planet.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(3, (int) ReflectionHelpers.getField(s.screen("optionsScreen"), "languageIndex"));
        assertEquals(103, s.state.getSpeed());
    }

    @Test
    public void theNextStartAppliesTheSavedLanguage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Ustawienia", 0).edit().putString("Jezyk", "pl").commit();
        // create() alone, without setup(), is enough for the saved language to reach the resources
        // configuration and the default locale.
        Planet planet = Robolectric.buildActivity(Planet.class).create().get();
        assertEquals("pl", planet.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("pl", Locale.getDefault().getLanguage());
    }
}
