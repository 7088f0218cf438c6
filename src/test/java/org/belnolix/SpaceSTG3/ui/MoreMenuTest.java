/*
 * Drives the More menu from the title menu of a started Planet and checks the intents and state
 * each tap produces. The first test covers several buttons: translate opens the TranslateI
 * activity, feedback sends a chooser whose mail text carries the save string, and the ad button is
 * tried with an unloaded and then a loaded interstitial. It ends with back. The second opens the
 * FAQ, follows its activate button through the accounts permission request and callback, and
 * leaves by the FAQ bounds.
 */
package org.belnolix.SpaceSTG3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.InterstitialAd;

import org.belnolix.SpaceSTG3.Planet;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.Translate.TranslateI;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** The More menu and the FAQ under it, tapped on Planet as it starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoreMenuTest {

    @Test
    public void translateFeedbackFreeGameAndBack() throws Exception {
        MenuStart s = new MenuStart().closeVersionDialog();
        s.tap("mainMenu", "exitRect");
        assertEquals(107, s.state.getSpeed());

        s.tap("moreMenu", "translateRect");
        // The class name of the intent's component shows the intent is aimed explicitly at
        // TranslateI.
        assertEquals(TranslateI.class.getName(), next(s).getComponent().getClassName());

        s.tap("moreMenu", "feedbackRect");
        Intent chooser = next(s);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The expected body is rebuilt from the same SaveManager that Planet holds in its storage
        // field, so the check follows whatever the save string is at tap time.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("<Game saves>:\n" + ((org.belnolix.SpaceSTG3.SaveManager) s.planetField("storage")).buildSaveString()));

        // An ad not loaded yet: the tap shows nothing and keeps it.
        InterstitialAd pending = new InterstitialAd(s.planet);
        // Planet.interstitial is static and set directly, so the tap works on the ad chosen here.
        Planet.interstitial = pending;
        s.tap("moreMenu", "adRect");
        // assertSame shows the field still holds the very same unloaded ad.
        assertSame(pending, Planet.interstitial);

        InterstitialAd loaded = new InterstitialAd(s.planet);
        loaded.setAdUnitId("unit");
        loaded.loadAd(null);
        // After loadAd and one frame the ad is placed in the field; the tap leaves it not loaded
        // and replaces the field with another object, while the speed stays 107.
        MenuStart.frames(1);
        Planet.interstitial = loaded;
        s.tap("moreMenu", "adRect");
        assertFalse(loaded.isLoaded());
        assertNotSame(loaded, Planet.interstitial);
        assertEquals(107, s.state.getSpeed());

        s.tap("moreMenu", "backRect");
        assertEquals(100, s.state.getSpeed());
    }

    @Test
    public void faqAsksForTheAccountsWithActivateAndGoesBackToMore() throws Exception {
        MenuStart s = new MenuStart().closeVersionDialog();
        s.tap("mainMenu", "exitRect");
        s.tap("moreMenu", "faqRect");
        assertEquals(PlanetView.SPEED_FAQ, s.state.getSpeed());
        FaqPanel faq = s.screen("faqPanel");
        // accountsGranted starts false and becomes true through the permission callback below,
        // with the FAQ still shown.
        assertFalse(ReflectionHelpers.getField(faq, "accountsGranted"));

        s.tap("faqPanel", "activateBounds");
        ShadowActivity.PermissionsRequest request = shadowOf(s.planet).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(8575, request.requestCode);
        assertEquals(Manifest.permission.GET_ACCOUNTS, request.requestedPermissions[0]);

        // The callback is invoked directly with the request's own code and permissions, as the
        // system would after the user grants.
        s.planet.onRequestPermissionsResult(8575, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ReflectionHelpers.getField(faq, "accountsGranted"));
        assertEquals(PlanetView.SPEED_FAQ, s.state.getSpeed());

        // Tapping the FAQ bounds leaves to the More menu at 107.
        s.tap("faqPanel", "faqBounds");
        assertEquals(107, s.state.getSpeed());
    }

    private static Intent next(MenuStart s) {
        return shadowOf(s.planet).getNextStartedActivity();
    }
}
