/*
 * Runs the turn and combat rules of a mission on the shared planet table PlanetList.planets and
 * the fleet arrays passed in. It starts a phase, checks whether either side has lost everything,
 * removes buildings and units hit by missiles or attacks, and damages ship slots. Each result
 * becomes a report for MessageLog. Changes to a planet are followed by a stat gain in BattleStats
 * and, while MultiplayerController reports a connection, a matching send call. setDependencies
 * must run before any method that uses a collaborator, since they all start out null.
 */
package org.belnolix.SpaceSTG3;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;

public class BattleController {

    /**
     * 0 means no turn banner is running. beginTurn only acts at 0, and resetState returns the
     * phase here.
     */
    private int phase = 0;
    /**
     * Kept between calls of computeWaveAmplitude, so a type other than 0, 1 or 2 reuses the angle
     * left by the previous call.
     */
    private float angle;
    private Context context;
    private MultiplayerController mpController;
    private FleetManager fleetManager;
    private SoundManager soundManager;
    private ObjectInfo objectInfo;
    private PlanetList planetData;
    private MissionManager targetsManager;
    private TechManager techManager;
    private RewardManager rewardManager;
    private ColonyController colonyController;
    private BattleStats battleStats;
    private ShipState shipState;
    private SaveManager saveManager;
    private BattleManager planetInfo;
    private BattleController2 battleController2;
    private DailyBonus dailyBonus;
    private InstallSourceChecker installChecker;
    private GameState gameState;
    private Tutorial tutorial;
    private MessageLog messageLog;
    private ObjectActions objectActions;
    private AttackPresets attackPresets;
    private ArrayData arrayData;

    public BattleController(Context context) {
        this.context = context;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void resetOnStart() {
        resetState();
    }

    public void resetOnStop() {
        resetState();
    }

    public void onDestroy() {}

    public void resetState() {
        phase = 0;
        angle = 0.0f;
    }

    /**
     * Only stores the references. Until it runs, every collaborator field is null, and any method
     * that reaches one throws NullPointerException.
     */
    public void setDependencies(MultiplayerController mpController, FleetManager fleetManager, SoundManager soundManager,
                                ObjectInfo objectInfo, PlanetList planetData, MissionManager targetsManager,
                                TechManager techManager, RewardManager rewardManager, ColonyController colonyController,
                                BattleStats battleStats, ShipState shipState, SaveManager saveManager,
                                BattleManager planetInfo, BattleController2 battleController2, DailyBonus dailyBonus,
                                InstallSourceChecker installChecker, GameState gameState, Tutorial tutorial,
                                MessageLog messageLog, ObjectActions objectActions, AttackPresets attackPresets,
                                ArrayData arrayData) {
        this.mpController = mpController;
        this.fleetManager = fleetManager;
        this.soundManager = soundManager;
        this.objectInfo = objectInfo;
        this.planetData = planetData;
        this.targetsManager = targetsManager;
        this.techManager = techManager;
        this.rewardManager = rewardManager;
        this.colonyController = colonyController;
        this.battleStats = battleStats;
        this.shipState = shipState;
        this.saveManager = saveManager;
        this.planetInfo = planetInfo;
        this.battleController2 = battleController2;
        this.dailyBonus = dailyBonus;
        this.installChecker = installChecker;
        this.gameState = gameState;
        this.tutorial = tutorial;
        this.messageLog = messageLog;
        this.objectActions = objectActions;
        this.attackPresets = attackPresets;
        this.arrayData = arrayData;
    }

    /**
     * Does nothing unless phase is 0, so a second call while a banner runs is ignored. It stamps
     * the play-time value with now plus 6000 ms and switches to newPhase. It then restores the
     * ship's base velocity and clears build state and the planet limit. checkMissionEnd passes
     * false for runTargetCheck, so no task check runs from there.
     */
    public void beginTurn(int newPhase, boolean runTargetCheck) {
        if (phase == 0) {
            if (runTargetCheck) {
                targetsManager.checkTasks();
            }
            long currentTimeMillis = System.currentTimeMillis();
            planetInfo.setTotalPlayTime(currentTimeMillis + 6000);
            phase = newPhase;
            shipState.setVelocityX((float) PlanetView.baseVelocityX);
            colonyController.resetBuildState();
            planetInfo.resetPlanetLimit();
        }
    }

    /**
     * A running mission's end by the map, checked each turn of a single-player mission: once the
     * computer holds no planet and has no fleet left, the mission is won (the banner's phase 1);
     * once the player holds none and has none left, it is lost (phase 4). beginTurn shows the
     * banner (ui.TransportState) for its time, after which the mission ends.
     */
    public void checkMissionEnd() {
        if (phase != 0) {
            return;
        }
        // The enemy test runs first. If neither side holds a planet or a flying fleet, the mission
        // counts as won, phase 1, rather than lost.
        if (!holdsAny(PlanetList.OWNER_ENEMY, FleetManager.enemyFleets)) {
            beginTurn(1, false);
        } else if (!holdsAny(PlanetList.OWNER_PLAYER, FleetManager.playerFleets)) {
            beginTurn(4, false);
        }
    }

    /**
     * Returns true at the first planet owned by owner, or at the first non-null fleet whose
     * getLeci() is 1. Null fleet entries are skipped, and with no match the result is false.
     */
    private boolean holdsAny(int owner, Statki[] fleets) {
        for (DanePlanet planet : PlanetList.planets) {
            if (planet.getWlasnosc() == owner) {
                return true;
            }
        }
        for (Statki fleet : fleets) {
            if (fleet != null && fleet.getLeci() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Buildings sit at slot buildingIndex + 20 of the planet, and one is removed per call. With
     * none left nothing happens at all: no stat gain, no sync and no message.
     */
    public void destroyBuilding(int buildingIndex, int planetIndex, boolean side, boolean inverted) {
        DanePlanet danePlanet = PlanetList.planets[planetIndex];
        int slot = buildingIndex + 20;
        if (danePlanet.getReturnFunctionBudowanie(slot) > 0) {
            PlanetList.planets[planetIndex].setReturnFunctionIncrease(slot, -1);
            battleStats.addBudgetGain(side, 1);
            planetData.recalculatePlanet(planetIndex);
            planetData.onBuildingLost(planetIndex, side);
            if (mpController.isConnected()) {
                mpController.sendPairSelect(buildingIndex, planetIndex);
            }
            // The enemy-building text is chosen when side and inverted differ, and the
            // our-building text when they match. For example, side true with inverted false gives
            // the enemy text, while side true with inverted true gives ours.
            if (!inverted) {
                if (side) {
                    messageLog.pushMessage(context.getString(R.string.destroyed_enemy_building) + "\n" + objectInfo.getBuildingRows()[buildingIndex][0], planetIndex, false);
                } else {
                    messageLog.pushMessage(context.getString(R.string.destroyed_our_building) + "\n" + objectInfo.getBuildingRows()[buildingIndex][0], planetIndex, false);
                }
            } else if (!side) {
                messageLog.pushMessage(context.getString(R.string.destroyed_enemy_building) + "\n" + objectInfo.getBuildingRows()[buildingIndex][0], planetIndex, false);
            } else {
                messageLog.pushMessage(context.getString(R.string.destroyed_our_building) + "\n" + objectInfo.getBuildingRows()[buildingIndex][0], planetIndex, false);
            }
            shipState.addEnemyFromPool(planetIndex);
        }
    }

    /**
     * side picks which tech values, unit rolls and message strings apply. A running shield
     * (getPowloka_czas above 0) stops the missile on either branch and only posts a shield
     * message. The 16-cell losses array counts buildings by slot in cells 0 to 7 and units by type
     * in cells 8 to 15.
     */
    public void explodeMissile(int planetIndex, boolean side) {
        if (side) {
            if (PlanetList.planets[planetIndex].getPowloka_czas() > 0) {
                messageLog.pushMessage(context.getString(R.string.layer_their), planetIndex, true);
                return;
            }
            int[] losses = rollBuildingHits(techManager.getTechValue(3, 4, 2, false), planetIndex, side);
            // Units are rolled twice on this branch, with the tech value read for the true side,
            // against once on the other branch. Both rolls add to the same losses array.
            rollUnitLosses(techManager.getTechValue(3, 4, 2, true), planetIndex, true, losses);
            rollUnitLosses(techManager.getTechValue(3, 4, 2, true), planetIndex, true, losses);

            messageLog.pushMessage(context.getString(R.string.missile_explode_our) + " \n" + objectInfo.buildLossReport(losses), planetIndex, true);
            return;
        }
        int[] ownLosses;
        if (PlanetList.planets[planetIndex].getPowloka_czas() > 0) {
            if (mpController.isConnected()) {
                // 99 in the first slot marks a missile stopped by the shield
                ownLosses = new int[16];
                ownLosses[0] = 99;
                mpController.sendLossList(planetIndex, ownLosses);
            }
            messageLog.pushMessage(context.getString(R.string.layer_our), planetIndex, true);
            // Only a missile stopped on this branch counts toward shield achievements.
            rewardManager.checkShieldAchievements();
            return;
        }
        // The loss list is sent only after both building and unit rolls, so the connected peer
        // gets the full counts.
        ownLosses = rollBuildingHits(techManager.getTechValue(3, 4, 2, false), planetIndex, side);
        rollUnitLosses(techManager.getTechValue(3, 4, 2, false), planetIndex, false, ownLosses);

        if (mpController.isConnected()) {
            mpController.sendLossList(planetIndex, ownLosses);
        }
        messageLog.pushMessage(context.getString(R.string.missile_explode_their) + " \n" + objectInfo.buildLossReport(ownLosses), planetIndex, true);
    }

    /**
     * Makes amount random draws over building slots 0 to 7. A draw on an empty slot is lost, and
     * one slot can be hit more than once. For example, amount 3 on a planet whose only building is
     * one in slot 2 removes at most that one. An amount of 0 or less returns all zeros.
     */
    private int[] rollBuildingHits(int amount, int planetIndex, boolean attacking) {
        int[] losses = new int[16];
        for (int i = 0; i < amount; i++) {
            int building = (int) (Math.random() * 8.0d);
            if (PlanetList.planets[planetIndex].getReturnFunctionBudowanie(building + 20) > 0) {
                PlanetList.planets[planetIndex].setReturnFunctionIncrease(building + 20, -1);
                battleStats.addBudgetGain(attacking, 1);
                losses[building] = losses[building] + 1;
            }
        }
        return losses;
    }

    /**
     * Draws over unit slots 0 to 7 like rollBuildingHits, but each loss is tallied under the
     * unit's type at index type + 8. Two slots holding one type therefore add to the same cell,
     * and the type must stay within 0 to 7 to fit the 16 cells.
     */
    private void rollUnitLosses(int amount, int planetIndex, boolean attacking, int[] losses) {
        for (int i = 0; i < amount; i++) {
            int unit = (int) (Math.random() * 8.0d);
            if (PlanetList.planets[planetIndex].getReturnFunctionIlosc(unit) > 0) {
                PlanetList.planets[planetIndex].setReturnFunctionIloscIncrease(unit, -1);
                battleStats.addDefenseGain(attacking, 1);
                losses[PlanetList.planets[planetIndex].getReturnFunctionTyp(unit) + 8] = losses[PlanetList.planets[planetIndex].getReturnFunctionTyp(unit) + 8] + 1;
            }
        }
    }

    /**
     * Each row is {type index, destroyed, shown count}, as damageShip returns. Rows with nothing
     * destroyed are skipped, and an empty report posts nothing. A line reads "label: shown
     * (-destroyed)". Type 0 targets planetIndex + 30 for side true and + 10 for false. Type 1 adds
     * a title and uses offsetForSide, which gives the reverse offsets. Any other type posts
     * nothing.
     */
    public void reportLosses(int[][] losses, int reportType, boolean side, int planetIndex) {
        String report = "";
        for (int[] loss : losses) {
            if (loss[1] > 0) {
                report = report + context.getString(objectInfo.getShipLabelId(loss[0]))
                        + ": " + loss[2]
                        + " (-" + loss[1] + ")\n";
            }
        }
        if (!report.equals("")) {
            if (reportType == 0) {
                if (side) {
                    messageLog.pushMessage(report, planetIndex + 30, true);
                } else {
                    messageLog.pushMessage(report, planetIndex + 10, true);
                }
            } else if (reportType == 1) {
                if (side) {
                    messageLog.pushMessage(context.getString(R.string.defstadestr) + ":\n" + report, offsetForSide(planetIndex, true), false);
                } else {
                    messageLog.pushMessage(context.getString(R.string.defstadestrcomp) + ":\n" + report, offsetForSide(planetIndex, false), false);
                }
            }
        }
    }

    /**
     * Damage is a random integer from extraDamage to extraDamage + range - 1; for example, range 5
     * with extra 0 gives 0 to 4. Damage that reaches the slot's count clears it: a count of 3 hit
     * for 4 returns {slot - 10, 3, 3}, the third cell holding the count before clearing. Smaller
     * damage subtracts: a count of 10 hit for 4 returns {slot - 10, 4, 6}. Zero damage or an empty
     * slot returns {0, 0, 0}.
     */
    public int[] damageShip(boolean side, int planetIndex, int slotIndex, int range, int extraDamage, Statki[] ships) {
        int[] result = new int[3]; // type index, destroyed count, count shown in the report
        double random = Math.random();
        double rangeValue = range;
        int damage = (int) (random * rangeValue) + extraDamage;
        if (damage > 0 && ships[planetIndex].getReturnFunction(slotIndex) > 0) {
            if (damage >= ships[planetIndex].getReturnFunction(slotIndex)) {
                battleStats.addStatGain(side, ships[planetIndex].getReturnFunction(slotIndex));
                result[0] = slotIndex - 10;
                result[1] = ships[planetIndex].getReturnFunction(slotIndex);
                result[2] = ships[planetIndex].getReturnFunction(slotIndex);
                ships[planetIndex].setReturnFunction(slotIndex, 0.0f);
            } else {
                battleStats.addStatGain(side, damage);
                ships[planetIndex].setReturnFunction(slotIndex, ships[planetIndex].getReturnFunction(slotIndex) - damage);
                result[0] = slotIndex - 10;
                result[1] = damage;
                result[2] = ships[planetIndex].getReturnFunction(slotIndex);
            }
        }
        return result;
    }

    /**
     * Up to tech-value tries pick a random slot 0 to 7 whose ship count at slot + 10 is above
     * zero. If none is found, the last draw stands, or slot 0 when the tech value is 0 or less.
     * The damage range is the tech value minus the slot. With a value of 5, slot 2 takes 0 to 2
     * damage, and slot 5 or higher takes none. Mission number 0 only bumps the tutorial hint
     * count.
     */
    public void attackPlanet(int planetIndex, boolean side, Statki[] ships) {
        int slot = 0;
        int attempt = 0;
        while (attempt < techManager.getTechValue(3, 7, 3, side)) {
            slot = (int) (Math.random() * 8.0d);
            if (ships[planetIndex].getReturnFunction(slot + 10) > 0) {
                break;
            }
            attempt++;
        }
        shipState.addEnemySlot(planetIndex, ships);
        if (arrayData.getNumerMisji() != 0) {
            int[][] losses = new int[1][3];
            int[] damage = damageShip(side, planetIndex, slot + 10, techManager.getTechValue(3, 7, 3, side) - slot, 0, ships);
            losses[0][0] = damage[0];
            losses[0][1] = damage[1];
            losses[0][2] = damage[2];

            reportLosses(losses, 1, side, planetIndex);
            if (mpController.isConnected()) {
                mpController.sendFleetOne(losses, planetIndex);
            }
            // A fleet left with no ships clears the opposite side's slot (!side). When connected,
            // it also sends that invisibility state.
            if (fleetManager.getFleetSize(planetIndex, ships) < 1) {
                fleetManager.clearSlot(planetIndex, !side);
                if (mpController.isConnected()) {
                    mpController.sendInvisibilityState(planetIndex, !side);
                    return;
                }
                return;
            }
            return;
        }
        tutorial.setHintCount(tutorial.getHintCount() + 1);
    }

    /**
     * The tech level gates detail: above 1 adds buildings, above 2 defence, above 3 resources,
     * above 4 technology. The fleet list is always included. Resources are appended first, so at
     * level 5 the order is resources, buildings, fleet, defence, technology. The title's name is
     * read from getShipNames at the planet index.
     */
    public void showProbeReport(int planetIndex, boolean side) {
        soundManager.playSound(R.raw.sonda);
        String report = context.getString(R.string.probe_raport) + ": " + objectInfo.getShipNames()[planetIndex];
        if (techManager.getTechValue(3, 3, 2, side) > 3) {
            report = report + "\n" + context.getString(R.string.metal) + ": " + PlanetList.planets[planetIndex].getMetal();
            report = report + "\n" + context.getString(R.string.crystal) + ": " + PlanetList.planets[planetIndex].getKrysztal();
            report = report + "\n" + context.getString(R.string.graphen) + ": " + PlanetList.planets[planetIndex].getGraphen();
        }
        if (techManager.getTechValue(3, 3, 2, side) > 1) {
            report = report + objectInfo.describeBuildings(planetIndex);
        }
        report = report + objectInfo.describeFleetShips(planetIndex);
        if (techManager.getTechValue(3, 3, 2, side) > 2) {
            report = report + objectInfo.describeDefence(planetIndex);
        }
        if (techManager.getTechValue(3, 3, 2, side) > 4) {
            report = report + objectInfo.describeTechnology(planetIndex);
        }
        messageLog.pushMessage(report, planetIndex, false);
    }

    /**
     * Writes an autosave (type 1) only while a mission number is set. If storage or permission is
     * missing, saveToExternal returns false and nothing is written. An IOException is only
     * printed.
     */
    public void sendSaveGame() {
        if (arrayData.getNumerMisji() != 0) {
            SaveManager2 saveManager2 = new SaveManager2(context);
            try {
                saveManager2.saveToExternal(saveManager, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rounds value * 100 / total in float; for example, 7 of 8 gives 87.5, rounded to 88. capAt100
     * limits only the top, so negative results pass through. A total of 0 gives infinity, which
     * Math.round turns into Integer.MAX_VALUE (100 when capped). 0 of 0 gives NaN, which rounds to
     * 0.
     */
    public int toPercent(int value, int total, boolean capAt100) {
        int round = Math.round((((float) value) * 100.0f) / ((float) total));
        return (!capAt100 || round <= 100) ? round : 100;
    }

    /**
     * context must be an Activity, since both the inflater and the root view come from the cast.
     * Inflation runs outside the try, so only creating and showing the toast are guarded.
     */
    public void showToast(String message) {
        View layout = ((Activity) context).getLayoutInflater().inflate(R.layout.toast, (ViewGroup) ((Activity) context).findViewById(R.id.toast_layout_root));
        ((TextView) layout.findViewById(R.id.text)).setText(message);
        ((ImageView) layout.findViewById(R.id.image)).setImageResource(R.mipmap.icon);
        try {
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            // 1 is Toast.LENGTH_LONG.
            toast.setDuration(1);
            toast.setView(layout);
            toast.show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without randomize the ratio is raised to at least 0.5, and without negative it is lowered to
     * at most 0.5, so both false give exactly 0.5. Types 0 and 2 multiply the ratio by 3.12, type
     * 1 by 1.56. For example, 30 of 100 with both flags true and type 0 gives an angle of 0.936
     * and a sine of about 0.81. An angle of 0 or below becomes 0.11 before the sine is taken.
     */
    public float computeWaveAmplitude(float value, int amplitude, boolean randomize, boolean negative, int type) {
        float result = value / amplitude;
        if (!randomize && result < 0.5f) {
            result = 0.5f;
        }
        if (!negative && result > 0.5f) {
            result = 0.5f;
        }
        if (type == 0) {
            angle = result * 3.12f;
        } else if (type == 1) {
            angle = result * 1.56f;
        } else if (type == 2) {
            angle = result * 3.12f;
        }
        if (angle <= 0.0f) {
            angle = 0.11f;
        }
        return (float) Math.sin(angle);

    }

    /**
     * The three side-code methods map true and false to 1 and 2, 4 and 6, and 3 and 5 in turn.
     */
    public int sideAttackCode(boolean side) {
        return side ? 1 : 2;
    }

    public int sideDefenseCode(boolean side) {
        return side ? 4 : 6;
    }

    public int sideTargetCode(boolean side) {
        return side ? 3 : 5;
    }

    /**
     * For example, index 3 gives 13 for true and 33 for false.
     */
    public int offsetForSide(int index, boolean side) {
        if (side) {
            return index + 10;
        }
        return index + 30;
    }

    public static int booleanToFlag(boolean value) {
        return value ? 1 : 0;
    }

    public static int booleanToInvertedFlag(boolean value) {
        return value ? 0 : 1;
    }

    /**
     * Any nonzero value, negatives included, gives 1.
     */
    public static int toBinaryFlag(int value) {
        return value == 0 ? 0 : 1;
    }

    /**
     * "connectivity" is the connectivity service name. No active network counts as unavailable,
     * while a network still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
