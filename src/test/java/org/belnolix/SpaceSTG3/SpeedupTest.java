package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The map's speed button: without a speed-up left and without the premium one, the dialog of
 * ui.MapView (view mode 67) sells one for blue gems; with one, the button toggles the game speed,
 * and at speed the turns use the speed-up up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpeedupTest {

    @Test
    public void theSpeedUpIsBoughtWithBlueGemsThenTheButtonTogglesTheSpeed() throws Exception {
        GameRun run = DailyRewardTest.missionByTaps();
        GameState state = run.get("gameState");
        BattleManager battle = run.get("battleManager");
        DaneGracza player = run.get("playerData");
        Rect speedButton = GameRun.rect(run.get("planetOverlay"), "upperRightBounds");
        player.setSpeedAngle(0);
        player.setNiebieskie(6);

        // Too few blue gems for the price of 20: OK (drawn right, drawRectPair's first label) opens
        // the shop instead.
        run.tap(speedButton);
        assertEquals(67, state.getViewMode());
        run.tap(PlanetLayout.lowerRightRect);
        assertEquals(60, state.getPhase());
        assertEquals(4, state.getViewMode());
        assertEquals(6, player.getNiebieskie());
        assertEquals(0f, player.getSpeedAngle(), 0f);
        run.tap(PlanetLayout.bottomLeftSlotRect);
        assertEquals(4, state.getPhase());

        player.setNiebieskie(30);
        run.tap(speedButton);
        run.tap(PlanetLayout.lowerLeftRect);
        assertEquals(4, state.getViewMode());
        assertEquals(30, player.getNiebieskie());
        run.tap(speedButton);
        run.tap(PlanetLayout.lowerRightRect);
        assertEquals(4, state.getViewMode());
        assertEquals(10, player.getNiebieskie());
        assertEquals(360f, player.getSpeedAngle(), 0f);

        // Now the button toggles the speed, and so it does with the premium speed-up alone.
        run.tap(speedButton);
        assertEquals(0, battle.getDifficulty());
        player.setSpeedAngle(0);
        player.setSpeedupPremium(true);
        run.tap(speedButton);
        assertEquals(2, battle.getDifficulty());
        assertEquals(4, state.getViewMode());
    }

    @Test
    public void theGaugeRunsDownWithTheTurnsAtSpeedAndEmptyItEndsTheSpeed() throws Exception {
        GameRun run = DailyRewardTest.missionByTaps();
        GameState state = run.get("gameState");
        BattleManager battle = run.get("battleManager");
        DaneGracza player = run.get("playerData");
        Rect speedButton = GameRun.rect(run.get("planetOverlay"), "upperRightBounds");
        run.locked(() -> GameRun.stopTurns(run.view));
        Runnable turn = () -> ReflectionHelpers.callInstanceMethod(run.view, "advanceTurn");
        player.setSpeedAngle(2);

        run.tap(speedButton);
        assertEquals(0, battle.getDifficulty());
        run.locked(turn);
        assertEquals(1f, player.getSpeedAngle(), 0f);
        assertEquals(0, battle.getDifficulty());
        run.locked(turn);
        assertEquals(0f, player.getSpeedAngle(), 0f);
        assertEquals(2, battle.getDifficulty());
        run.tap(speedButton);
        assertEquals(67, state.getViewMode());
        run.tap(PlanetLayout.lowerLeftRect);

        // The premium speed-up is never used up.
        player.setSpeedupPremium(true);
        run.tap(speedButton);
        run.locked(turn);
        assertEquals(0, battle.getDifficulty());
    }
}
