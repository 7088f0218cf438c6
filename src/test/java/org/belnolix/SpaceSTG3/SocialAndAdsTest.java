package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.h;

import org.belnolix.SpaceSTG3.ObjectsMy.Bonusy;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The shop's earn page (SocialPanel, view mode 64): the like and rate rows open their pages and
 * give their bonus once, the invite row starts the invitation (request 3001) whose OK gives its
 * bonus, and the watch-ad row shows the loaded rewarded video whose reward reaches the player;
 * RewardDialog shows each over the shop, which waits for its OK. The banner and the interstitial load for a player without the ad-free
 * premium.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialAndAdsTest {

    /**
     * Walks the four earn rows in order: like, rate, invite, then the video row. Each row is
     * dismissed with OK before the next is tapped.
     */
    @Test
    public void eachEarnRowGivesItsBonusOnceAndRewardDialogShowsIt() throws Exception {
        GameRun run = DailyRewardTest.missionByTaps();
        DaneGracza player = run.get("playerData");
        BattleManager battle = run.get("battleManager");
        DailyBonus bonus = run.get("dailyBonus");
        PremiumManager premium = run.get("premiumManager");
        ShadowActivity activity = shadowOf(run.planet);
        Object earn = run.get("earnPanel");
        // Precondition for the ad checks: without the ad-free premium, the lyt layout's first
        // child is the banner and the static interstitial is set.
        assertFalse(player.isReklamaPremium());
        assertTrue(((android.view.ViewGroup) run.planet.findViewById(R.id.lyt)).getChildAt(0)
                instanceof com.google.android.gms.ads.AdView);
        assertNotNull(Planet.interstitial);

        run.tap(GameRun.<Rect>rect(run.get("planetOverlay"), "lowerBounds"));
        run.tap(GameRun.<Rect>rect(run.get("shopPanel"), "rewardCellBorder"));
        assertEquals(64, ((GameState) run.get("gameState")).getViewMode());
        // The counts are read only after the page opens, so each later assertion is a delta from
        // here; for example, like adds 5 blue.
        int yellow = player.getZolte();
        int blue = player.getNiebieskie();

        run.tap(GameRun.<Rect>rect(earn, "likeRowHighlightBounds"));
        assertEquals(Intent.ACTION_VIEW, activity.getNextStartedActivity().getAction());
        assertEquals(1, battle.getBonuses().getFb());
        assertEquals(blue + 5, player.getNiebieskie());
        assertEquals(-1, premium.getIncreases()[0]);
        run.tap(PlanetLayout.lowerLeftRect);
        // A second like after OK must leave blue unchanged, because the fb mark is already 1.
        run.tap(GameRun.<Rect>rect(earn, "likeRowHighlightBounds"));
        assertEquals("once", blue + 5, player.getNiebieskie());

        run.tap(GameRun.<Rect>rect(earn, "rateRowHighlightBounds"));
        assertEquals("market", activity.getNextStartedActivity().getData().getScheme());
        assertEquals(1, battle.getBonuses().getRate());
        // Rate pays in yellow instead, and the second increases entry holds the same 10 that
        // reached the player.
        assertEquals(yellow + 10, player.getZolte());
        assertEquals(-3, premium.getIncreases()[0]);
        assertEquals(10, premium.getIncreases()[1]);
        run.tap(PlanetLayout.lowerLeftRect);

        run.tap(GameRun.<Rect>rect(earn, "exitRowHighlightBounds"));
        // The invite row starts an activity for result; receiveResult with RESULT_OK stands in for
        // the invitation finishing.
        ShadowActivity.IntentForResult invite = activity.getNextStartedActivityForResult();
        assertEquals(3001, invite.requestCode);
        activity.receiveResult(invite.intent, Activity.RESULT_OK, null);
        // The frames let the game apply the result before checking. Blue + 10 is the 5 from like
        // plus the 5 from invite.
        run.frames(2);
        assertEquals(1, battle.getBonuses().getInvite());
        assertEquals(blue + 10, player.getNiebieskie());
        assertEquals(-95, premium.getIncreases()[0]);
        run.tap(PlanetLayout.lowerLeftRect);

        // The video loaded before the game was set up, whose reset forgot it; the row's first tap
        // finds it loaded and marks it ready, the second shows it. It grants the ad's reward, which
        // the row's badge shows (x 2 blue).
        run.tap(GameRun.<Rect>rect(earn, "inviteRowHighlightBounds"));
        assertTrue(bonus.isDirty());
        run.tap(GameRun.<Rect>rect(earn, "inviteRowHighlightBounds"));
        run.frames(3);
        // Blue + 12 is the 10 from like and invite plus the video's 2, which the second increases
        // entry also holds.
        assertEquals(blue + 12, player.getNiebieskie());
        assertEquals(-97, premium.getIncreases()[0]);
        assertEquals(2, premium.getIncreases()[1]);
        assertFalse(bonus.isDirty());
    }

    /**
     * A dialog left open swallows the next row's tap: rate tapped under the like dialog stays
     * unclaimed, and the dialog keeps its value.
     */
    @Test
    public void aBonusClaimedInTheShopShowsItsRewardThereAndTheNextWaitsForItsOk() throws Exception {
        GameRun run = DailyRewardTest.missionByTaps();
        GameState state = run.get("gameState");
        BattleManager battle = run.get("battleManager");
        PremiumManager premium = run.get("premiumManager");
        Object earn = run.get("earnPanel");
        run.tap(GameRun.<Rect>rect(run.get("planetOverlay"), "lowerBounds"));
        run.tap(GameRun.<Rect>rect(run.get("shopPanel"), "rewardCellBorder"));
        float scale = ((ScrollController) run.get("scrollController")).getScale();
        // The OK point is turned into bitmap pixels by scaling the layout rect with the scroll
        // controller's scale.
        int okX = (int) (PlanetLayout.lowerLeftRect.centerX() * scale);
        int okY = (int) (PlanetLayout.lowerLeftRect.centerY() * scale);
        // A frame is rendered once before the sampled one, whose pixel at OK is the earn page's
        // own colour with no dialog over it.
        run.view.getThread().renderBitmap();
        int earnPage = run.view.getThread().renderBitmap().getPixel(okX, okY);

        run.tap(GameRun.<Rect>rect(earn, "likeRowHighlightBounds"));
        assertEquals(-1, premium.getIncreases()[0]);
        assertNotEquals("RewardDialog's OK over the earn page", earnPage,
                run.view.getThread().renderBitmap().getPixel(okX, okY));
        run.tap(GameRun.<Rect>rect(earn, "rateRowHighlightBounds"));
        assertEquals(0, battle.getBonuses().getRate());
        assertEquals(-1, premium.getIncreases()[0]);

        // After OK the increases entry returns to 0 and the view mode stays 64. The repeated rate
        // tap then claims its bonus.
        run.tap(PlanetLayout.lowerLeftRect);
        assertEquals(0, premium.getIncreases()[0]);
        assertEquals(64, state.getViewMode());
        run.tap(GameRun.<Rect>rect(earn, "rateRowHighlightBounds"));
        assertEquals(-3, premium.getIncreases()[0]);
    }

    /**
     * The reward cell chooses its action from the bonus marks: the earn page while any mark is
     * unclaimed, otherwise the video in place.
     */
    @Test
    public void withEveryBonusClaimedTheShopsRewardCellShowsTheVideo() throws Exception {
        GameRun run = GameRun.inMission();
        DaneGracza player = run.get("playerData");
        DailyBonus bonus = run.get("dailyBonus");
        PremiumManager premium = run.get("premiumManager");
        GameState state = run.get("gameState");
        Bonusy bonuses = ((BattleManager) run.get("battleManager")).getBonuses();
        run.tap(GameRun.<Rect>rect(run.get("planetOverlay"), "lowerBounds"));
        Rect cell = GameRun.rect(run.get("shopPanel"), "rewardCellBorder");

        // With a bonus left to claim, the cell opens the earn page even with a video ready.
        bonus.setDirty(true);
        // Even with dirty set, the cell opens page 64 because bonuses remain. bottomLeftSlotRect
        // then returns to view mode 4.
        run.tap(cell);
        assertEquals(64, state.getViewMode());
        run.tap(PlanetLayout.bottomLeftSlotRect);
        assertEquals(4, state.getViewMode());

        // Like, G+ (an older save's mark), rate and invite all claimed: the cell shows the video.
        bonuses.setFb(1);
        bonuses.setgPlus(1);
        bonuses.setRate(1);
        bonuses.setInvite(1);
        // Blue is read after the marks are set. The video then grants 2 and clears dirty, and the
        // view mode stays 4 because the earn page never opens.
        int blue = player.getNiebieskie();
        run.tap(cell);
        run.frames(3);
        assertEquals(4, state.getViewMode());
        assertFalse(bonus.isDirty());
        assertEquals(blue + 2, player.getNiebieskie());
        assertEquals(-97, premium.getIncreases()[0]);
    }

    /**
     * The ad-free premium must survive a restart. The purchase is delivered, the activity
     * lifecycle is ended, and the static interstitial is reset by hand because a static field
     * outlives the destroyed activity.
     */
    @Test
    public void theAdFreePremiumBoughtLoadsNoBannerOrInterstitialAtTheNextStart() throws Exception {
        GameRun run = GameRun.inMission();
        BillingClient.deliverPurchase(BillingClient.SKU_TYPE_INAPP, new h("reklama", "token-ads"));
        run.frames(3);
        assertTrue(((DaneGracza) run.get("playerData")).isReklamaPremium());
        run.controller.pause().stop().destroy();
        Planet.interstitial = null;

        GameRun next = GameRun.start();
        assertTrue(((DaneGracza) next.get("playerData")).isReklamaPremium());
        // The new start must leave the lyt layout empty and the interstitial null.
        assertEquals(0, ((android.view.ViewGroup) next.planet.findViewById(R.id.lyt)).getChildCount());
        assertNull(Planet.interstitial);
    }
}
