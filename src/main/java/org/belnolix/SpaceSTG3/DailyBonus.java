/*
 * Tracks a daily login streak and the reinforcement choices tied to it. checkDailyBonus compares
 * today with the last launch date kept in shared preferences and stores today's date. It then
 * advances or restarts the streak counter, applies that day's reward through applyDailyReward and
 * narrows static stat row rectangles by the streak. The select methods spend reinforcement counts
 * held in the NagrodaReinforcement object or, when none are left, record a pending request.
 * bindDependencies must run before checkDailyBonus, setDirty or any select method, since they all
 * use the bound collaborators.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.NagrodaReinforcement;

public class DailyBonus {
    private boolean dirty = false;

    private boolean bonusGranted = false;                   /* = true - jest bonus dzienny, przyznane nagrody */
    private int[] spawnPosition = new int[2];                         /*Współrzędne samo planety*/
    /**
     * Set to {1, slot} by a successful tech selection.
     */
    private int[] techSelection = new int[2];
    private int selectionMode = 0;
    private int dailyIncrement = 0;
    private int pendingReward = 0;
    private boolean dailyRewardPending = false;
    private NagrodaReinforcement reinforcements = new NagrodaReinforcement();
    /**
     * Holds the array returned by getFormationOffsets for the last selection that found no count
     * left.
     */
    private int[] lastResult = new int[2];
    /**
     * Layout {1, kind, slot}, where kind is 1 for a ship request and 3 for a tech request.
     */
    private int[] pendingRequest = new int[3];

    private Context context;
    private FleetManager fleetManager;
    private SoundManager soundPlayer;
    private PlanetList planetData;
    private GameState gameState;
    private SaveManager saveSerializer;
    private BattleManager battleManager;
    private ScrollController screenMetrics;
    private Tutorial tutorial;
    private ObjectInfo dateStore;
    private DaneGracza playerData;

    public DailyBonus(Context context) {
        this.context = context;
    }

    /**
     * Replaces the arrays and the reinforcement object with new ones, so references obtained
     * earlier through the getters stop tracking this object's state.
     */
    public void reset() {
        dirty = false;
        bonusGranted = false;
        spawnPosition = new int[2];
        dailyIncrement = 0;
        pendingReward = 0;
        dailyRewardPending = false;
        techSelection = new int[2];
        selectionMode = 0;
        reinforcements = new NagrodaReinforcement();
        lastResult = new int[2];
        pendingRequest = new int[3];
    }

    public boolean isBonusGranted() { return bonusGranted; }
    public void setBonusGranted(boolean value) { bonusGranted = value; }

    /**
     * The array getters hand out the live arrays, so writes by callers change this object
     * directly.
     */
    public int[] getSpawnPosition() { return spawnPosition; }
    public int[] getTechSelection() { return techSelection; }
    public int getSelectionMode() { return selectionMode; }
    public void setSelectionMode(int value) { selectionMode = value; }
    public int getDailyIncrement() { return dailyIncrement; }
    public int getPendingReward() { return pendingReward; }
    public void setPendingReward(int value) { pendingReward = value; }
    public boolean isDailyRewardPending() { return dailyRewardPending; }
    public void setDailyRewardPending(boolean value) { dailyRewardPending = value; }
    public NagrodaReinforcement getReinforcements() { return reinforcements; }
    public void setReinforcements(NagrodaReinforcement value) { reinforcements = value; }
    public int[] getLastResult() { return lastResult; }
    public int[] getPendingRequest() { return pendingRequest; }

    public void bindDependencies(FleetManager fleetManager, SoundManager soundPlayer, PlanetList planetData, GameState gameState,
                                 SaveManager saveSerializer, BattleManager battleManager, ScrollController screenMetrics, Tutorial tutorial,
                                 ObjectInfo dateStore, DaneGracza playerData) {
        this.fleetManager = fleetManager;
        this.soundPlayer = soundPlayer;
        this.planetData = planetData;
        this.gameState = gameState;
        this.saveSerializer = saveSerializer;
        this.battleManager = battleManager;
        this.screenMetrics = screenMetrics;
        this.tutorial = tutorial;
        this.dateStore = dateStore;
        this.playerData = playerData;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Also resets the battle manager's planet limit, so it needs bindDependencies first.
     */
    public void setDirty(boolean value) {
        dirty = value;
        battleManager.resetPlanetLimit();
    }

    private void randomizeSpawnPosition() {
        // Math.random() * 800 rounds to 0..800 before scaling. For example, a draw of 0.5 with
        // scaleX 1.5 gives x = 600 minus planetDrawSize, with the product truncated to int. Y is
        // built the same way from PlanetView.dosY.
        spawnPosition[0] = -PlanetView.planetDrawSize + (int) (Math.round(Math.random() * 800.0) * screenMetrics.getScaleX());
        spawnPosition[1] = PlanetView.dosY + (int) (Math.round(Math.random() * 800.0) * screenMetrics.getScaleY());
    }

    public void checkDailyBonus() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SharedPreferences prefs = context.getSharedPreferences("Ustawienia", Context.MODE_PRIVATE);
        SharedPreferences.Editor edytor = prefs.edit();
        Calendar today = Calendar.getInstance();
        Calendar lastLaunch = Calendar.getInstance();
        Calendar nextDay;

        try {
            dateStore.setSelectedName(formatter.format(today.getTime()));
            // Parses the stored date, or a fixed default when the key is missing. A ParseException
            // returns before the new date is stored, so that call changes no streak.
            lastLaunch.setTime(formatter.parse(prefs.getString("dailyDate", "2014-12-20")));
            /*------Teraz wyświetlam planetę bonusową dnia---------*/
            dateStore.setSelectedCode(formatter.format(lastLaunch.getTime()));
            // Marks the reward as pending only when the last launch was earlier in the same
            // calendar year on a different day, and never while the tutorial is active.
            if (lastLaunch.get(Calendar.YEAR) == today.get(Calendar.YEAR) && lastLaunch.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)
                    && !tutorial.isActive()) {
                dailyRewardPending = true;
                randomizeSpawnPosition();
            }
            /*----------------------------------------------*/
            nextDay = lastLaunch;
            // Since nextDay aliases lastLaunch, this moves it to the day after the last launch.
            nextDay.add(Calendar.DATE, 1);
            dateStore.setSelectedType(formatter.format(nextDay.getTime()));
        } catch (ParseException e1) {
            e1.printStackTrace();
            return;
        }
        // Today becomes the stored last-launch date, so another launch on the same day finds
        // nextDay equal to today's day plus one and matches neither branch below.
        edytor.putString("dailyDate", formatter.format(today.getTime()));
        edytor.apply();

        // we entered app first time from the last date run --> add +1 to daily routine
        if (nextDay.get(Calendar.YEAR) == today.get(Calendar.YEAR) && nextDay.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            dailyIncrement = applyDailyReward(prefs.getInt("dailyIncrement", 1) + 1);
            edytor.putInt("dailyIncrement", dailyIncrement);
            edytor.apply();
            bonusGranted = true;
        } else if ((nextDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)) && (nextDay.get(Calendar.DAY_OF_YEAR) < today.get(Calendar.DAY_OF_YEAR))) {
            // a day was skipped
            // -> reset progress
            dailyIncrement = 1;
            // After a gap of more than one day within the same year, the streak restarts at 1
            // without calling applyDailyReward.
            edytor.putInt("dailyIncrement", dailyIncrement);
            edytor.apply();
            bonusGranted = true;
        }/*koniec else if */
        /*--------------------------------------*/
        //wyginanie miejsc gdzie indzicator się zaczyna malować
        int inc = dailyIncrement;
        // PlanetLayout's stat rectangles are static and changed in place. For streak n from 1 to
        // 4, rectangles n+1 through 5 lose leftBarWidth on each side; a streak of 0 or 5 narrows
        // none. Each call narrows them again from their current bounds.
        if (inc == 1) {
            PlanetLayout.statRowRect2.set(PlanetLayout.statRowRect2.left + PlanetView.leftBarWidth, PlanetLayout.statRowRect2.top, PlanetLayout.statRowRect2.right - PlanetView.leftBarWidth, PlanetLayout.statRowRect2.bottom);
            PlanetLayout.statRowRect3.set(PlanetLayout.statRowRect3.left + PlanetView.leftBarWidth, PlanetLayout.statRowRect3.top, PlanetLayout.statRowRect3.right - PlanetView.leftBarWidth, PlanetLayout.statRowRect3.bottom);
            PlanetLayout.statRowRect4.set(PlanetLayout.statRowRect4.left + PlanetView.leftBarWidth, PlanetLayout.statRowRect4.top, PlanetLayout.statRowRect4.right - PlanetView.leftBarWidth, PlanetLayout.statRowRect4.bottom);
            PlanetLayout.statRowRect5.set(PlanetLayout.statRowRect5.left + PlanetView.leftBarWidth, PlanetLayout.statRowRect5.top, PlanetLayout.statRowRect5.right - PlanetView.leftBarWidth, PlanetLayout.statRowRect5.bottom);
        } else if (inc == 2) {
            PlanetLayout.statRowRect3.set(PlanetLayout.statRowRect3.left + PlanetView.leftBarWidth, PlanetLayout.statRowRect3.top, PlanetLayout.statRowRect3.right - PlanetView.leftBarWidth, PlanetLayout.statRowRect3.bottom);
            PlanetLayout.statRowRect4.set(PlanetLayout.statRowRect4.left + PlanetView.leftBarWidth, PlanetLayout.statRowRect4.top, PlanetLayout.statRowRect4.right - PlanetView.leftBarWidth, PlanetLayout.statRowRect4.bottom);
            PlanetLayout.statRowRect5.set(PlanetLayout.statRowRect5.left + PlanetView.leftBarWidth, PlanetLayout.statRowRect5.top, PlanetLayout.statRowRect5.right - PlanetView.leftBarWidth, PlanetLayout.statRowRect5.bottom);
        } else if (inc == 3) {
            PlanetLayout.statRowRect4.set(PlanetLayout.statRowRect4.left + PlanetView.leftBarWidth, PlanetLayout.statRowRect4.top, PlanetLayout.statRowRect4.right - PlanetView.leftBarWidth, PlanetLayout.statRowRect4.bottom);
            PlanetLayout.statRowRect5.set(PlanetLayout.statRowRect5.left + PlanetView.leftBarWidth, PlanetLayout.statRowRect5.top, PlanetLayout.statRowRect5.right - PlanetView.leftBarWidth, PlanetLayout.statRowRect5.bottom);
        } else if (inc == 4) {
            PlanetLayout.statRowRect5.set(PlanetLayout.statRowRect5.left + PlanetView.leftBarWidth, PlanetLayout.statRowRect5.top, PlanetLayout.statRowRect5.right - PlanetView.leftBarWidth, PlanetLayout.statRowRect5.bottom);
        }
    }

    /**
     * Maps the candidate day to a reward: 6 wraps to 1, days 1 to 5 apply their own bonus and
     * return themselves, and any other value returns 1 without a bonus. The return value is what
     * gets stored as the streak.
     */
    private int applyDailyReward(int day) {
        // day 6 wraps back to day 1
        int reward = day == 6 ? 1 : day;
        switch (reward) {
            case 1:
                playerData.setSpeedAngleIncrease(36f);
                return 1;
            case 2:
                reinforcements.setWarrIncrease(1);
                return 2;
            case 3:
                reinforcements.setRockIncrease(1);
                return 3;
            case 4:
                playerData.setZolteIncrease(5);
                return 4;
            case 5:
                playerData.setNiebieskieIncrease(5);
                return 5;
            default:
                return 1;
        }
    }

    /**
     * The enter sound plays on every call; a selection mode other than 0 or 1 does nothing else.
     */
    public void selectReinforcement(int slot) {
        soundPlayer.playSound(R.raw.enter1);
        if (selectionMode == 0) {
            selectShipReinforcement(slot);
        } else if (selectionMode == 1) {
            selectTechReinforcement(slot);
        }
    }

    /**
     * With a count left for the slot, spends one and sends fleet type 20 plus the slot from planet
     * 0, so slot 2 sends type 22. Otherwise it records a ship request and fetches formation
     * offsets of kind 1.
     */
    public void selectShipReinforcement(int slot) {
        if (reinforcements.getReturnFunctionStatki(slot) > 0) {
            reinforcements.setReturnFunctionStatkiIncrease(slot, -1);
            soundPlayer.playSound(R.raw.ele2);
            battleManager.resetPlanetLimit();
            fleetManager.sendFleet(20 + slot, 0, planetData.getPlanet(0));
            gameState.setTargetSpeed(GameController.SPEED_GAME);
        } else {
            pendingRequest[0] = 1;
            pendingRequest[1] = 1;
            pendingRequest[2] = slot;
            lastResult = battleManager.getFormationOffsets(1, slot);
            battleManager.resetPlanetLimit();
        }
    }

    /**
     * With a count left, sets the score from the current planet index, selects slot plus one in
     * the fleet manager, moves the game state to index 4 and phase 7, and records the slot in
     * techSelection. Otherwise it records a tech request and fetches formation offsets of kind 3.
     */
    public void selectTechReinforcement(int slot) {
        if (reinforcements.getReturnFunctionTech(slot) > 0) {
            gameState.setScore(planetData.getPlanetIndex());
            soundPlayer.playSound(R.raw.enter);
            battleManager.resetPlanetLimit();
            fleetManager.setSelected(slot + 1);
            gameState.setTargetSpeed(GameController.SPEED_GAME);
            gameState.setIndex(4);
            gameState.setPhase(7);
            gameState.setTargetSpeed(GameController.SPEED_GAME);
            techSelection[0] = 1;
            techSelection[1] = slot;
        } else {
            pendingRequest[0] = 1;
            pendingRequest[1] = 3;
            pendingRequest[2] = slot;
            lastResult = battleManager.getFormationOffsets(3, slot);
            battleManager.resetPlanetLimit();
        }
    }

    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
}
