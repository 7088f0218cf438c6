package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.RectF;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ui.DailyRewardScreen;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The daily reward: a mission entered on the day after the last one continues the streak and
 * grants that day's reward; DailyRewardScreen picks today's card and its OK returns to the game.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DailyRewardTest {

    /**
     * Stores a last launch daysAgo days before today, with the given streak, where the game reads
     * them: the "Ustawienia" preferences.
     */
    private static void lastLaunch(int daysAgo, int streak) {
        Calendar day = Calendar.getInstance();
        // The date must stay within this year, so on the first days of January the test is skipped
        // rather than failed.
        Assume.assumeTrue(day.get(Calendar.DAY_OF_YEAR) > daysAgo);
        day.add(Calendar.DATE, -daysAgo);
        // commit() writes at once, so the values are in place before the game starts and reads
        // them.
        RuntimeEnvironment.getApplication().getSharedPreferences("Ustawienia", Context.MODE_PRIVATE).edit()
                .putString("dailyDate", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()))
                .putInt("dailyIncrement", streak).commit();
    }

    /**
     * Mission 1 entered as a player enters it from the start: the version dialog's OK, New game,
     * the mission's node on the map, Attack. Its tutorial's closing hints stand over the map; their
     * first one waits for a tap on its own button (PlanetLayout.upperLeftRect/upperRightRect).
     */
    static GameRun missionByTaps() throws InterruptedException {
        GameRun run = GameRun.start();
        // The dialog's OK is tapped only at index 102, so a start that shows no dialog gets no
        // extra tap.
        if (((GameState) run.get("gameState")).getIndex() == 102) {
            run.tap(513, 951);
        }
        run.tap(360, 197);
        // Route 1 holds mission 1's node in map coordinates. Adding the scroll offset turns its x
        // into a buffer x.
        int[] node = ((BattleManager) run.get("battleManager")).getShipRoutes()[1];
        run.tap(node[0] + ((ScrollController) run.get("scrollController")).getOffset(), node[1]);
        run.tap(PlanetLayout.lowerRightRect);
        assertEquals(2, ((org.belnolix.SpaceSTG3.ObjectsMy.ArrayData) run.get("arrayData")).getStatusView());
        return run;
    }

    @Test
    public void theNextDayGrantsTheStreakDayAndTodaysCardIsClaimed() throws Exception {
        // A launch yesterday with streak 1: this mission continues the streak to day 2.
        lastLaunch(1, 1);
        GameRun run = missionByTaps();
        DailyBonus bonus = run.get("dailyBonus");
        assertTrue(bonus.isBonusGranted());
        assertEquals(2, bonus.getDailyIncrement());
        assertEquals(1, bonus.getReinforcements().getWarr());

        // Day 1's card is already claimed, so a tap on it picks nothing.
        run.tap(PlanetLayout.statRowRect1);
        assertEquals("only today's card is picked", 0, bonus.getPendingReward());
        run.tap(PlanetLayout.statRowRect2);
        assertEquals(2, bonus.getPendingReward());
        DailyRewardScreen screen = run.get("dailyRewardScreen");
        // The OK rect is read from the screen's field. Its tap ends the bonus, and the game runs
        // again at speed 1.
        run.tap((android.graphics.Rect) GameRun.rect(screen, "rectFrameTop"));
        assertFalse(bonus.isBonusGranted());
        assertEquals(1, ((GameState) run.get("gameState")).getSpeed());
    }

    @Test
    public void aSkippedDayRestartsTheStreakAndTheSameDayGrantsNothingMore() throws Exception {
        // Three days back skips days, so a streak of 4 restarts at 1, both in memory and in the
        // stored preferences.
        lastLaunch(3, 4);
        GameRun run = GameRun.inMission();
        DailyBonus bonus = run.get("dailyBonus");
        DaneGracza player = run.get("playerData");
        assertTrue(bonus.isBonusGranted());
        assertEquals(1, bonus.getDailyIncrement());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Ustawienia", Context.MODE_PRIVATE);
        assertEquals(1, prefs.getInt("dailyIncrement", 0));

        // Once cleared by hand, the flag must stay cleared through a pause, a resume and frames on
        // the same day, and the player's angle must not move.
        bonus.setBonusGranted(false);
        float angle = player.getSpeedAngle();
        run.controller.pause().resume();
        run.frames(3);
        assertFalse(bonus.isBonusGranted());
        assertEquals(angle, player.getSpeedAngle(), 0f);
    }

    @Test
    public void todaysAndTheClaimedCardsShowWhatTheirPlateLightsUp() throws Exception {
        lastLaunch(1, 1);
        GameRun run = missionByTaps();
        run.view.getThread().renderBitmap();
        Bitmap frame = run.view.getThread().renderBitmap();
        float scale = ((ScrollController) run.get("scrollController")).getScale();
        // Day 1 claimed, day 2 today's: inside the outline and the plate's corners, plate 31 lets
        // the card's day, reward and "Completed" show, where an opaque plate leaves one colour.
        for (RectF card : new RectF[] {PlanetLayout.statRowRect1, PlanetLayout.statRowRect2}) {
            Set<Integer> colours = new HashSet<>();
            // Only the middle half of each card is sampled, a quarter in from each side. Layout
            // pixels are scaled into the bitmap's pixels.
            for (float x = card.left + card.width() / 4; x < card.right - card.width() / 4; x++) {
                for (float y = card.top + card.height() / 4; y < card.bottom - card.height() / 4; y++) {
                    colours.add(frame.getPixel((int) (x * scale), (int) (y * scale)));
                }
            }
            assertTrue(colours.size() > 1);
        }
    }
}
