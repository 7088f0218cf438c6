/*
 * Drives a running game through GameRun taps and checks two results on Planet: the development
 * screen's header band opening a YouTube video, and the accounts permission result granting
 * premium rewards. The first test walks from the development button through the buildings category
 * to the first group. It then taps the header band once with no matching activity and once after
 * registering a YouTube player for the exact view intent. The second test fetches the remote
 * config, then replays the permission result through grantAccounts before and after a second
 * account is added. It compares resources, premium flags and the first increase against values
 * captured before any grant.
 */
package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The root item of a development group plays its video through the YouTube stand-in; the remote
 * config's defaults and a device without a listed account grant nothing, a listed account the
 * ad-free premium once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class YouTubeAndAccountsTest {

    @Test
    public void theRootItemStartsItsVideoWhenAPlayerIsThere() throws Exception {
        GameRun run = DailyRewardTest.missionByTaps();
        ShadowActivity activity = shadowOf(run.planet);
        BattleManager battle = run.get("battleManager");
        GameState state = run.get("gameState");
        // The map's development button, the buildings category, its first group (owned).
        run.tap(GameRun.<android.graphics.Rect>rect(run.get("planetOverlay"), "cornerBounds"));
        run.tap(GameRun.<android.graphics.Rect>rect(run.get("developmentOverview"), "buildingsSlotRect"));
        // Index 51 after the buildings tap and 55 after the first wide entry confirm that each tap
        // landed on the expected screen before the video taps.
        assertEquals(51, state.getIndex());
        run.tap(PlanetLayout.wideEntryRect1);
        assertEquals(55, state.getIndex());

        // No app plays the video: nothing starts (the missing-service dialog shows instead).
        run.tap(PlanetLayout.headerBandRect);
        // getNextStartedActivityForResult returns null when nothing was started for a result,
        // which is how the case with no player is checked.
        assertNull(activity.getNextStartedActivityForResult());

        // The URL is built from the battle's own lookup key for its current phase and mode, so the
        // ResolveInfo registered below matches the intent the tap builds.
        Uri video = Uri.parse("https://www.youtube.com/watch?v=" + battle.lookupKey(battle.getPhase(), battle.getMode()));
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "com.google.android.youtube";
        player.activityInfo.name = "Player";
        shadowOf(run.planet.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, video), player);
        run.tap(PlanetLayout.headerBandRect);
        // Reading the next started intent removes it from the shadow's queue; only the request
        // code, action and host are checked, not the video key.
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        assertEquals(20010, started.requestCode);
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertEquals("www.youtube.com", started.intent.getData().getHost());
    }

    @Test
    public void remoteDefaultsAndUnlistedAccountsGrantNothingAListedAccountOnce() throws Exception {
        GameRun run = GameRun.inMission();
        DaneGracza player = run.get("playerData");
        PremiumManager premium = run.get("premiumManager");
        RewardManager rewards = run.get("rewardManager");
        ((ArrayData) run.get("arrayData")).setNumerMisji(2);
        // Only this first account is present for the first grant, which must change nothing: the
        // selected option is 4, and the resources, ad premium and first increase keep their
        // earlier values.
        shadowOf(AccountManager.get(run.planet)).addAccount(new Account("player@mail.example", "com.google"));
        // Yellow and blue are captured before any grant, so the later asserts check amounts added,
        // not totals.
        int yellow = player.getZolte();
        int blue = player.getNiebieskie();

        // The fetch runs before the first grant, so that check covers the remote config's default
        // values.
        rewards.fetchRemoteConfig();
        grantAccounts(run);
        assertEquals(4, rewards.getSelectedOption());
        assertEquals(yellow, player.getZolte());
        assertEquals(blue, player.getNiebieskie());
        assertFalse(player.isReklamaPremium());
        assertEquals(0, premium.getIncreases()[0]);

        // With the second account added, grantAccounts runs twice, yet yellow rises by 4000 and
        // blue by 2000 in all, not 8000 and 4000, so the reward is applied once. The first
        // increase becomes -99.
        shadowOf(AccountManager.get(run.planet)).addAccount(new Account("user05@mail.example", "com.google"));
        grantAccounts(run);
        grantAccounts(run);
        assertTrue(player.isReklamaPremium());
        assertTrue(player.isSpeedupPremium());
        assertEquals(yellow + 4000, player.getZolte());
        assertEquals(blue + 2000, player.getNiebieskie());
        assertEquals(-99, premium.getIncreases()[0]);
    }

    /** The accounts permission granted (request 8575): Planet has the special accounts checked. */
    private static void grantAccounts(GameRun run) throws InterruptedException {
        // The callback is invoked directly, as the system would after the user grants, with the
        // same request code 8575 that the FAQ's activate button requests in MoreMenuTest.
        run.planet.onRequestPermissionsResult(8575, new String[] {Manifest.permission.GET_ACCOUNTS},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Two frames pass so that work posted by the callback runs before the caller asserts.
        run.frames(2);
    }
}
