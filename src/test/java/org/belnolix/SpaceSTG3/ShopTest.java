package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.h;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The shop (phase 60, PlanetPanel2) and its buy page (view mode 65, PlanetHudPanel): each option
 * goes to PremiumManager.purchase and the billing stand-in, which answers unpaid; only purchases the
 * test itself reports are granted, and RewardDialog shows the payment over the shop until its OK.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopTest {

    @Test
    public void optionsAreUnpaidUntilTheBillingClientReportsAPurchase() throws Exception {
        GameRun run = DailyRewardTest.missionByTaps();
        GameState state = run.get("gameState");
        DaneGracza player = run.get("playerData");
        PremiumManager premium = run.get("premiumManager");
        Object shop = run.get("shopPanel");
        Object buy = run.get("buyPanel");
        int yellow = player.getZolte();
        int blue = player.getNiebieskie();

        run.tap(GameRun.<Rect>rect(run.get("planetOverlay"), "lowerBounds"));
        assertEquals(60, state.getPhase());
        run.tap(GameRun.<Rect>rect(shop, "buyCellBorder"));
        run.tap(GameRun.<Rect>rect(shop, "enterCellBorder"));
        assertEquals(65, state.getViewMode());
        run.tap(GameRun.<Rect>rect(buy, "slotRect24"));
        run.tap(GameRun.<Rect>rect(buy, "slotRect39"));
        run.frames(3);
        // Each tap started the billing client's purchase flow (ResourceCache), which the
        // stand-in ends unpaid: the shop's offer (the remote config's option 4), then the buy
        // page's rows.
        assertEquals(java.util.Arrays.asList("opcja3", "opcja1", "speed"), purchaseFlows());
        assertEquals(yellow, player.getZolte());
        assertEquals(blue, player.getNiebieskie());
        assertEquals(0, premium.getIncreases()[0]);
        assertFalse(player.isSpeedupPremium());

        BillingClient.deliverPurchase(BillingClient.SKU_TYPE_INAPP, new h("opcja1", "token-1"));
        run.frames(3);
        assertEquals(yellow + 200, player.getZolte());
        assertEquals(blue + 100, player.getNiebieskie());
        assertEquals(200, premium.getIncreases()[0]);
        assertEquals(100, premium.getIncreases()[1]);

        // A later purchase grants only itself: the consumed one is not reported again.
        BillingClient.deliverPurchase(BillingClient.SKU_TYPE_INAPP, new h("speed", "token-2"));
        run.frames(3);
        assertTrue(player.isSpeedupPremium());
        assertEquals(yellow + 200, player.getZolte());

        // RewardDialog shows the payment over the buy page, which takes no tap until its OK; then
        // back twice (buy page, shop) to the game.
        run.tap(PlanetLayout.bottomLeftSlotRect);
        assertEquals(65, state.getViewMode());
        run.tap(PlanetLayout.lowerLeftRect);
        assertEquals(0, premium.getIncreases()[0]);
        run.tap(PlanetLayout.bottomLeftSlotRect);
        assertEquals(4, state.getViewMode());
        run.tap(PlanetLayout.bottomLeftSlotRect);
        assertEquals(4, state.getPhase());
    }

    /**
     * A report that comes on a turn (mission 2's reinforcements, turn 200) waits in the log: the
     * shop stays open, and the bar shows it after.
     */
    @Test
    public void aReportOnATurnLeavesTheShopOpen() throws Exception {
        GameRun run = GameRun.inMission();
        run.locked(() -> GameRun.stopTurns(run.view));
        GameState state = run.get("gameState");
        int clock = ((ArrayData) run.get("arrayData")).getCzasGry();
        run.tap(GameRun.<Rect>rect(run.get("planetOverlay"), "lowerBounds"));
        assertEquals(60, state.getPhase());
        run.locked(() -> {
            for (int i = clock; i < 200; i++) {
                ReflectionHelpers.callInstanceMethod(run.view, "advanceTurn");
            }
        });
        run.frames(2);
        MessageLog log = run.get("messageLog");
        assertEquals(run.view.getContext().getString(R.string.reinfor), log.getLog()[0][0]);
        assertEquals(60, state.getPhase());
        // Once the shop closes, the report shows in the bar.
        run.tap(PlanetLayout.bottomLeftSlotRect);
        run.frames(2);
        assertEquals(2, state.getPhase());
        assertEquals(log.getLog()[0][0], log.getMessage());
    }

    /** The products whose purchase flow ResourceCache launched, from its log lines. */
    private static java.util.List<String> purchaseFlows() {
        java.util.List<String> skus = new java.util.ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("INFO")) {
            if (item.msg.startsWith("Launching in-app purchase flow for ")) {
                skus.add(item.msg.substring("Launching in-app purchase flow for ".length()));
            }
        }
        return skus;
    }
}
