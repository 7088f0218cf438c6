package org.belnolix.SpaceSTG3.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import org.belnolix.SpaceSTG3.Planet;
import org.belnolix.SpaceSTG3.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The translation prompt: once the play figures are loaded at the start, a player with more than 30
 * sessions whose device language the game lacks is asked once; "yes" leads to the request mail.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslatePromptTest {

    /**
     * The prompt rests on the session count stored before the start and on the device language,
     * which the fi qualifier sets.
     */
    @Test
    @Config(qualifiers = "fi")
    public void askedOnceAfterThirtySessionsInALanguageTheGameLacks() {
        sessionsSoFar(30);  // this start is the 31st
        Planet planet = Robolectric.buildActivity(Planet.class).setup().get();
        // Idling runs what the start posted to the main looper, so the prompt is in place before
        // it is looked up.
        ShadowLooper.idleMainLooper();
        Fragment prompt = planet.getFragmentManager().findFragmentByTag("TranslateI");
        assertTrue(prompt instanceof TranslatePromptDialog);

        prompt.getView().findViewById(R.id.Button_translate_yes1).performClick();
        ShadowLooper.idleMainLooper();
        // The mail dialog takes the prompt's tag, so the prompt is no longer found under it.
        Fragment email = planet.getFragmentManager().findFragmentByTag("TranslateI");
        assertTrue(email instanceof TranslateEmailDialog);
        // Draining the queue first makes the next read below give the chooser the yes button
        // opened, not an activity from the start.
        while (shadowOf(planet).getNextStartedActivity() != null) {
            // what the start itself opened
        }
        email.getView().findViewById(R.id.Button_translate_yes2).performClick();
        Intent chooser = shadowOf(planet).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("translations@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject carries the device language code, here fi from the qualifier.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("(fi) Space STG 3"));

        // A second start asks no more: the prompt is shown once.
        Planet later = Robolectric.buildActivity(Planet.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(later.getFragmentManager().findFragmentByTag("TranslateI"));
    }

    /** The sessions GoogleApiClient has counted on this device before the start. */
    private static void sessionsSoFar(int sessions) {
        // commit writes in the call, so the count is in place before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("play_games_sessions", Context.MODE_PRIVATE)
                .edit().putInt("sessions", sessions).commit();
    }
}
