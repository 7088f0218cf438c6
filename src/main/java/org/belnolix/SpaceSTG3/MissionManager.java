/*
 * Runs the six-task mission sequence of a stage and its scripted event list against planet state
 * held by other objects. loadMissionTable fills a 6×9 mission table and loadEventTable fills an
 * 8×6 event table for a given case number. checkTasks then calls evaluateMission for eligible
 * rows, and the per-type check methods call startTask once a condition on planets.items holds.
 * startTask records currentTask and progress and sets the game state's level count to 1; claimTask
 * marks that row done and calls completeMission, which grants the reward described by columns 5, 7
 * and 8. Every collaborator except the Context stays null until init runs, so init must come
 * before checkTasks, startMission, claimTask or applyEvent.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.Zadanko;

/**
 * Holds two tables that loadMissionTable and loadEventTable replace as a whole, plus flags that
 * reset clears. Neither loader touches the flags and reset does not touch the tables, so starting
 * over cleanly takes both kinds of call.
 */
public class MissionManager {
    /**
     * Only the Context is stored here. It supplies getString for the text builders and is cast to
     * Planet in completeMission, so the context passed in has to be a Planet instance or rewards
     * fail with a ClassCastException. All other collaborators stay null until init.
     */
    public MissionManager(Context context){
        super();
        this.context = context;
    }

    /**
     * Used for string lookups and, through a cast, for the Planet's apiClient; it is set once in
     * the constructor and never reassigned.
     */
    private Context context;

    /**
     * restart and reset behave the same. Both leave missionTable, eventTable and the collaborators
     * from init as they are.
     */
    public void restart()
    {
        reset();
    }
    /**
     * Puts task tracking back to its starting state. A fresh Zadanko replaces taskProgress, so the
     * hold start and the task statuses come from the new object, not the old one. Every flag and
     * index goes back to false or 0. Because progress becomes 0, getPlanetText and reward calls
     * use index 0 until the next startTask sets it again.
     */
    public void reset(){
        taskProgress = new Zadanko();
        ready = false;
        currentTask = 0;
        started = false;
        building = false;
        necessaryPlanet = 0;
        claimed = false;
        progress = 0;
    }

    /**
     * Only startMission uses it, turning scrolling on when a mission is opened.
     */
    private ScrollController controller;

    /**
     * Moves and sends fleets. Type-5 hold missions, reinforcement rewards 6 to 9 and event types 7
     * and 12 to 14 all go through it.
     */
    private FleetManager spawner;

    private SoundManager sound;

    /**
     * Provides label ids and names for ships, buildings, defences and technologies. It also
     * provides the defence and ship rows passed to computeFleetValue.
     */
    private ObjectInfo planetData;

    /**
     * Its items array is indexed directly by the planet numbers in mission column 2 and by the
     * results of planetIndexAt, planetIndexFor and randomPlanetIndex. A number outside the array
     * makes the checks and rewards throw ArrayIndexOutOfBoundsException.
     */
    private PlanetList planets;
    /**
     * Counts items per planet for type-8 checks and getRemainingCost, and receives the items
     * granted by grantBuilding.
     */
    private FleetGenerator buildings;
    /**
     * Its isActive result decides whether getCurrentMissionIndex returns the first unfinished row
     * or necessaryPlanet. startTask also sets its countdown.
     */
    private Tutorial renderer;
    /**
     * Only startMission uses it, calling resetBuildState when a mission is opened.
     */
    private ColonyController refresher;
    /**
     * Provides several values. The level count gates startTask and is rewritten by claimTask.
     * startTask adjusts the phase and index. A speed of 63 suppresses the ready flag. startMission
     * sets the score to the mission's planet.
     */
    private GameState playerState;
    /**
     * Only receives beginTurn(2, false), which runs when a held planet's owner value becomes
     * non-zero before the hold target is reached.
     */
    private BattleController ownership;
    /**
     * Receives the message pushes of event types 7 and 8.
     */
    private MessageLog messages;
    /**
     * resetPlanetLimit is called after task and mission state changes and on every evaluation
     * while speed is 63. Event type 9 calls getPlanetBonusStats on it.
     */
    private BattleManager worldUpdater;
    /**
     * While it reports a connection, checkTasks evaluates nothing.
     */
    private MultiplayerController tracker;
    /**
     * Sends fleets during hold missions and for event type 11. It also computes the fleet value
     * that limits grantBuilding and addLowBonus.
     */
    private EnemyAi economy;
    private AttackPresets config;
    /**
     * Receives setZolteIncrease for reward type 0 and setNiebieskieIncrease for reward type 1.
     */
    private DaneGracza playerData;
    /**
     * Its getCzasGry value is compared with each row's start value in column 0, is stored as the
     * hold start, and is the base of the countdown text.
     */
    private ArrayData gameData;

    /**
     * True from the moment startTask accepts a task until claimTask consumes it. claimTask only
     * marks and rewards a task while this is set, so clearing it through setStarted(false) drops
     * the reward for the task that was reached.
     */
    private boolean started;
    /**
     * Set by startMission and cleared only by reset or setBuilding; read through isBuildingFlag.
     */
    private boolean building;
    /**
     * The mission row startMission opened last. getCurrentMissionIndex returns it whenever the
     * renderer is not active.
     */
    private int necessaryPlanet;
    /**
     * Changed only through setClaimed and reset; no logic in this class reads it.
     */
    private boolean claimed;
    /**
     * Planet index that startTask captures from planets.planetIndexAt(0) when a task is reached.
     * completeMission uses it as the recipient of upgrade, building, technology and reinforcement
     * rewards. getPlanetText uses it as an index into planetData.getShipNames(), so that array
     * must be longer than any value stored here.
     */
    private int progress;


    /**
     * Holds the per-row statuses and the hold start. checkTasks, evaluateMission,
     * getCurrentMissionIndex, checkSustainTime and getRemainingTimeText read it, and claimTask
     * writes status 1 into it.
     */
    private Zadanko taskProgress = new Zadanko();

    /**
     * Returns the live object, not a copy, so a caller that changes it also changes what
     * checkTasks and the hold timer read.
     */
    public Zadanko getTaskProgress() {
        return taskProgress;
    }

    /**
     * Replacing the object changes which statuses gate checkTasks and evaluateMission from the
     * next call onward. Passing null makes those calls throw NullPointerException.
     */
    public void setTaskProgress(Zadanko a) {
        this.taskProgress = a;
    }

    public boolean isClaimed() {
        return claimed;
    }

    /**
     * Nothing else in this class sets the flag apart from reset.
     */
    public void setClaimed(boolean a) {
        this.claimed = a;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Overriding the value changes which planet receives the next reward and which ship name
     * getPlanetText shows.
     */
    public void setProgress(int a) {
        this.progress = a;
    }

    /**
     * Raised in two cases, both only while speed is not 63. The first is an evaluation at a row's
     * exact start value. The second is a reward completing when the next row's column 6 is 0.
     * reset and setReady clear it, and within this class only isReady reads it.
     */
    private boolean ready;
    /**
     * Row index of the task startTask accepted last. claimTask marks and rewards exactly this row,
     * so the value only matters while started is true.
     */
    private int currentTask;

    /**
     * Stays at the last accepted row after claimTask; only reset puts it back to 0.
     */
    public int getCurrentTask() {
        return currentTask;
    }

    /**
     * Accepts a reached task only when the level count is not already 1, then sets the count to 1.
     * The count therefore acts as a latch. Later condition hits, in the same or a later checkTasks
     * pass, leave currentTask and progress untouched until claimTask writes 4. Example: if rows 0
     * and 2 are both evaluated in one pass and both meet their conditions, row 0 is accepted and
     * row 2 waits until row 0 is claimed.
     */
    private void startTask(int index) {
        if (playerState.getLevelCount() != 1) {
            sound.playSound(R.raw.cos1);
            currentTask = index;
            // The countdown is set to PlanetView.arrowLeft before started becomes true.
            renderer.setCountdown(PlanetView.arrowLeft);
            started = true;
            // Captured once per accepted task, so the reward planet is fixed when the condition is
            // met, not when claimTask runs later.
            progress = planets.planetIndexAt(0);
            playerState.setLevelCount(1);
            // Phase 7 is moved to phase 4 with index 1; any other phase is left as it is.
            if (playerState.getPhase() == 7) {
                playerState.setPhase(4);
                playerState.setIndex(1);
            }
            worldUpdater.resetPlanetLimit();
        }
    }

    /**
     * True only between an accepted task and its claim, unless setStarted changes it.
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * Setting true without startTask makes the next claimTask reward whatever row currentTask
     * holds, which is 0 after reset.
     */
    public void setStarted(boolean a) {
        this.started = a;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Only changes the flag; no other state depends on it within this class.
     */
    public void setReady(boolean a) {
        this.ready = a;
    }

    /**
     * The only way apart from reset to lower the flag that startMission raises.
     */
    public void setBuilding(boolean a) {
        this.building = a;
    }

    /**
     * Sets the row getCurrentMissionIndex returns while the renderer is inactive; nothing checks
     * that the value stays within 0 to 5.
     */
    public void setNecessaryPlanet(int a) {
        this.necessaryPlanet = a;
    }

    /**
     * Stores each argument in its field without null checks, so a null argument only fails later,
     * at the first method that calls through it. Parameter names differ from field names, for
     * example dialogManagerIn goes to renderer and planetStateIn to worldUpdater. Keep that
     * mapping in mind when tracing which object receives a call.
     */
    public void init(ScrollController scrollController, FleetManager unitSpawnerIn, SoundManager soundManagerIn, ObjectInfo objectInfoIn, PlanetList planetsIn, FleetGenerator buildingManagerIn,
                     Tutorial dialogManagerIn, ColonyController buildManagerIn, GameState state, BattleController ownershipIn,
                     MessageLog logManagerIn, BattleManager planetStateIn, MultiplayerController multiplayerControllerIn, EnemyAi attackAIIn, AttackPresets attackTableIn, DaneGracza daneGraczaIn, ArrayData arrayDataIn) {
        this.controller = scrollController;
        this.spawner = unitSpawnerIn;
        this.sound = soundManagerIn;
        this.planetData = objectInfoIn;
        this.planets = planetsIn;
        this.buildings = buildingManagerIn;
        this.renderer = dialogManagerIn;
        this.refresher = buildManagerIn;
        this.playerState = state;
        this.ownership = ownershipIn;
        this.messages = logManagerIn;
        this.worldUpdater = planetStateIn;
        this.tracker = multiplayerControllerIn;
        this.playerState = state;
        this.economy = attackAIIn;
        this.config = attackTableIn;
        this.playerData = daneGraczaIn;
        this.gameData = arrayDataIn;

    }

    public boolean isBuildingFlag() {
        return building;
    }

    /**
     * Does nothing at all while the tracker reports a connection. Otherwise row 0 is always
     * evaluated, and each later row n is evaluated when the getZadanie getter for row n−1 returns
     * non-zero. The tests are separate ifs, not a chain: row 4 is checked whenever getZadanie3 is
     * non-zero, even if an earlier getter returns 0. Inside evaluateMission a row still needs its
     * own status to be 0 and getCzasGry to have reached its start value.
     */
    public void checkTasks() {
        if (!tracker.isConnected()) {

            evaluateMission(0);
            if (taskProgress.getZadanie0() != 0)
                evaluateMission(1);
            if (taskProgress.getZadanie1() != 0)
                evaluateMission(2);
            if (taskProgress.getZadanie2() != 0)
                evaluateMission(3);
            if (taskProgress.getZadanie3() != 0)
                evaluateMission(4);
            if (taskProgress.getZadanie4() != 0)
                evaluateMission(5);
        }
    }

    // =============================================================================================================
    // Task conditions

    public int getMissionValue(int row, int column)
    {
        // Does no range check. For the tables built here, row must be 0 to 5 and column 0 to 8, or
        // the array access throws.
        return missionTable[row][column];
    }
    public int getMissionCount()
    {
        // Always 6 for tables built by the field initializer or by loadMissionTable.
        return missionTable.length;
    }

    /**
     * Columns: 0 start time, 1 condition type, 2 planet, 3 target amount, 4 secondary value,
     * 5 reward type, 6 follow-up flag, 7 reward amount, 8 reward item.
     *
     * Condition types: 0 metal, 1 crystal, 2 graphen, 3/4/10 own planet, 5 hold planet,
     * 6 upgrade level, 7 unit count, 8 building count, 9 extra level,
     * 11 metal and crystal, 12 all resources, 13-15 building level.
     *
     * Reward types: 0 yellow, 1 blue, 2 none, 3 upgrade bonus, 4 building, 5 technology,
     * 6-9 reinforcements, 10 planet.
     */

    private int[][] missionTable = new int[6][9];

    // Missions
    private void evaluateMission(int index) {
        // The test is equality, not >=, so ready is raised only on an evaluation where getCzasGry
        // equals column 0 exactly. Example: a start value of 20 raises it on a call at 20 but not
        // on calls at 19 or 21. Any value skipped between calls never raises it here.
        if (gameData.getCzasGry() == missionTable[index][0]&&playerState.getSpeed() != 63) {
            ready = true;
        }

        // While speed is 63, this runs on every evaluation of every eligible row, before the
        // status test, and the equality test above cannot raise ready.
        if (playerState.getSpeed() == 63)
        {
            worldUpdater.resetPlanetLimit();
        }
        // Rows whose status is not 0 are skipped entirely, so a row that claimTask marked with 1
        // is never tested again unless its status changes back.
        if (taskProgress.getZadanieStatus(index) == 0) {
            if (gameData.getCzasGry() >= missionTable[index][0]) {
                // Dispatches on the condition type in column 1, with column 2 as the planet and
                // columns 3 and 4 as targets. A type outside 0 to 15 hits default, so that row can
                // never start.
                switch (missionTable[index][1]) {
                    case 0:
                        checkMetalCost(index, missionTable[index][2], missionTable[index][3]);
                        break;
                    case 1:
                        checkCrystalCost(index, missionTable[index][2], missionTable[index][3]);
                        break;
                    case 2:
                        checkGraphenCost(index, missionTable[index][2], missionTable[index][3]);
                        break;
                    // Types 3, 4 and 10 all reduce to the same ownership test on the column 2
                    // planet. They differ only in the titles and targets the text methods return.
                    case 3:
                        checkOwned(index, missionTable[index][2]);
                        break;
                    case 4:
                        checkOwned(index, missionTable[index][2]);
                        break;
                    case 5:
                        // For hold missions, once getCzasGry passes 100, each evaluation may also
                        // move fleets. Math.random() * 30 rounds to 1 only for draws between 0.5
                        // and 1.5 out of 30, a 1 in 30 chance, which calls economy.sendFleet with
                        // a random planet and the column 2 planet. Only when that draw fails, a
                        // second draw on the same pattern gives a 1 in 50 chance of a
                        // spawner.moveFleet call instead.
                        if (gameData.getCzasGry() > 100) {
                            if ((int) Math.round(Math.random() * 30) == 1) {
                                int target = planets.randomPlanetIndex();
                                int army = planets.countFleets(target, false, true);
                                // The drawn planet must hold fleets as counted by
                                // countFleets(target, false, true); with a count of 0 nothing is
                                // sent this time.
                                if (army > 0)
                                    economy.sendFleet(target, missionTable[index][2], false, 0, 0, 0);
                            } else
                                if ((int) Math.round(Math.random() * 50) == 1) {
                                    int target = planets.randomPlanetIndex();
                                    int army = planets.countFleets(target, false, true);
                                    if (army > 0)
                                        spawner.moveFleet(spawner.enemyFleets, spawner.playerFleets, false, missionTable[index][2], planets.randomPlanetIndex(), 0, 0, true, null, 0, 0, 5, true, 0, 0, 0, -1);
                                }
                        }
                        // Runs on every evaluation whether or not a fleet was sent, so the hold
                        // timer does not depend on the random draws.
                        checkSustainTime(index, missionTable[index][2], missionTable[index][3]);
                        break;
                    case 6:
                        checkUpgradeLevel(index, missionTable[index][2], missionTable[index][3], missionTable[index][4]);
                        break;
                    case 7:
                        checkDefenseTotal(index, missionTable[index][2], missionTable[index][3], missionTable[index][4]);
                        break;
                    case 8:
                        checkBuildingCount(index, missionTable[index][2], missionTable[index][3], missionTable[index][4]);
                        break;
                    case 9:
                        checkExtraUpgrade(index, missionTable[index][2], missionTable[index][3], missionTable[index][4]);
                        break;
                    case 10:
                        checkOwned(index, missionTable[index][2]);
                        break;
                    case 11:
                        checkMetalCrystalCost(index, missionTable[index][2], missionTable[index][3], missionTable[index][4]);
                        break;
                    case 12:
                        checkAllResourcesCost(index, missionTable[index][2], missionTable[index][3], missionTable[index][4]);
                        break;
                    case 13:
                        // Types 13 to 15 fix the building slot at 4, 5 or 6 and use column 3 as
                        // the level to reach; column 4 is ignored for them.
                        checkBuildingLevel(index, missionTable[index][2], 4, missionTable[index][3]);
                        break;
                    case 14:
                        checkBuildingLevel(index, missionTable[index][2], 5, missionTable[index][3]);
                        break;
                    case 15:
                        checkBuildingLevel(index, missionTable[index][2], 6, missionTable[index][3]);
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Sets the pattern every check below follows. The column 2 planet's getWlasnosc must be 0
     * before anything else is tested, and the comparison is >=, so reaching the target exactly is
     * enough. Example: a target of 1200 fails at 1199 and starts the task at 1200.
     */
    private void checkMetalCost(int index, int planet, int target) {
        if (planets.items[planet].getWlasnosc() == 0)
            if (planets.items[planet].getMetal() >= target) {
                startTask(index);
            }
    }

    /**
     * Same ownership and >= test as the metal check, applied to getKrysztal.
     */
    private void checkCrystalCost(int index, int planet, int target) {
        if (planets.items[planet].getWlasnosc() == 0)
            if (planets.items[planet].getKrysztal() >= target) {
                startTask(index);
            }
    }
    /**
     * Same ownership and >= test, applied to getGraphen.
     */
    private void checkGraphenCost(int index, int planet, int target) {
        if (planets.items[planet].getWlasnosc() == 0)
            if (planets.items[planet].getGraphen() >= target) {
                startTask(index);
            }
    }

    /**
     * target1 applies to metal and target2 to crystal on the same planet, and both must hold in
     * the same call.
     */
    private void checkMetalCrystalCost(int index, int planet, int target1, int target2) {
        if (planets.items[planet].getWlasnosc() == 0)
            if (planets.items[planet].getMetal() >= target1)
                if (planets.items[planet].getKrysztal() >= target2) {
                    startTask(index);
                }
    }
    /**
     * target1 serves for both metal and crystal, and only graphen has its own target2. Example
     * with loadMissionTable(47), row 3: planet 8 needs at least 5000 metal, 5000 crystal and 3000
     * graphen.
     */
    private void checkAllResourcesCost(int index, int planet, int target1, int target2) {
        if (planets.items[planet].getWlasnosc() == 0)
            if (planets.items[planet].getMetal() >= target1)
                if (planets.items[planet].getKrysztal() >= target1)
                    if (planets.items[planet].getGraphen() >= target2) {
                        startTask(index);
                    }
    }

    /**
     * Besides ownership, the planet's getCotojest must be 2; for any other value the level is
     * never compared. building is the fixed slot 4, 5 or 6 chosen by the type. Example with
     * loadMissionTable(48), row 2: planet 8 needs getReturnFunctionBudowanie(4) of at least 15000.
     */
    private void checkBuildingLevel(int index, int planet, int building, int target) {
        if (planets.items[planet].getWlasnosc() == 0)
            if (planets.items[planet].getCotojest() == 2)
                if (planets.items[planet].getReturnFunctionBudowanie(building) >= target)
                {
                    startTask(index);
                }

    }

    /**
     * Succeeds on the first call where the planet's owner value is 0; there is no target and no
     * timer.
     */
    private void checkOwned(int index, int planet) {
        if (planets.items[planet].getWlasnosc() == 0)
            startTask(index);
    }

    /**
     * Watch the argument order from evaluateMission: column 3 is the required count and column 4
     * the kind passed to buildings.getCountOfType. Example with loadMissionTable(0), row 4: planet
     * 3 needs at least 5 items of kind 0.
     */
    private void checkBuildingCount(int index, int planet, int count, int building) {
        if (planets.items[planet].getWlasnosc() == 0)
            if (buildings.getCountOfType(planet, building) >= count)
            {
                startTask(index);
            }
    }

    /**
     * Adds three counts for the same item: slot 12 + building plus the two
     * getReturnFunctionOddzial values. Example with loadMissionTable(3), row 2 (planet 7, count
     * 40, item 2): getReturnFunctionBudowanie(14) + getReturnFunctionOddzialI(2) +
     * getReturnFunctionOddzialII(2) must reach 40.
     */
    private void checkDefenseTotal(int index, int planet, int count, int building) {
        if (planets.items[planet].getWlasnosc() == 0)
            if (planets.items[planet].getReturnFunctionBudowanie(12 + building)
                    + planets.items[planet].getReturnFunctionOddzialI(building)
                    + planets.items[planet].getReturnFunctionOddzialII(building) >= count)
            {
                startTask(index);
            }
    }

    /**
     * Reads slot 20 + building. Example with loadMissionTable(1), row 0 (planet 6, target 5, item
     * 1): getReturnFunctionBudowanie(21) on planet 6 must reach 5.
     */
    private void checkUpgradeLevel(int index, int planet, int target, int building) {
        if (planets.items[planet].getWlasnosc() == 0)
            if (planets.items[planet].getReturnFunctionBudowanie(20 + building) >= target)
            {
                startTask(index);
            }
    }

    /**
     * Reads slot 28 + building, the slot range addHighBonus raises. Example with
     * loadMissionTable(10), row 4 (planet 3, target 1, item 2): slot 30 must reach 1.
     */
    private void checkExtraUpgrade(int index, int planet, int target, int building) {
        if (planets.items[planet].getWlasnosc() == 0)
            if (planets.items[planet].getReturnFunctionBudowanie(28 + building) >= target)
            {
                startTask(index);
            }
    }

    /**
     * A stored start of 0 means no timer, so the first call records the current getCzasGry value.
     * Example with target 180 and start 40: the task starts on the first call at 220 or later
     * while the owner value is 0. If the owner value turns non-zero before 220, beginTurn(2,
     * false) runs and the timer clears, so the next call restarts it. If the owner value is
     * non-zero at 220 or later, neither branch runs and the timer is kept. A start of 0 itself
     * reads as no timer.
     */
    private void checkSustainTime(int index, int planet, int target) {
        if (taskProgress.getUtrzymajTime() == 0)
            taskProgress.setUtrzymajTime(gameData.getCzasGry());
        if (gameData.getCzasGry() >= taskProgress.getUtrzymajTime() + target && planets.items[planet].getWlasnosc() == 0)
            startTask(index);
        else if (gameData.getCzasGry() < taskProgress.getUtrzymajTime() + target && planets.items[planet].getWlasnosc() != 0) {
            ownership.beginTurn(2, false);
            taskProgress.setUtrzymajTime(0);
        }

    }
    /**
     * Gives a planet the owner value toBinaryFlag(target). If the chosen planet already has that
     * value, the first planet in items whose owner value is 2 receives it instead and the loop
     * stops; when no planet has 2, nothing changes. Otherwise the chosen planet itself is changed.
     * In both paths clearBuildings runs on the planet that was changed.
     */
    private void assignOwner(int planet, int target) {
        if (planets.items[planet].getWlasnosc() == BattleController.toBinaryFlag(target)) {
            for (int b = 0; b < planets.items.length; b++) {
                if (planets.items[b].getWlasnosc() == 2) {
                    planets.items[b].setWlasnosc(BattleController.toBinaryFlag(target));
                    clearBuildings(b);
                    break;
                }
            }
        } else {
            planets.items[planet].setWlasnosc(BattleController.toBinaryFlag(target));
            clearBuildings(planet);
        }
    }
    /**
     * Zeroes the eight slots 12 to 19, the range checkDefenseTotal reads as 12 + item. It does
     * this only when the planet's owner value reads 0 after the assignment; for any other owner
     * the slots keep their values.
     */
    private void clearBuildings(int planet) {
        if (planets.items[planet].getWlasnosc() == 0)
            for (int b = 12; b < 20; b++) {
                planets.items[planet].setReturnFunctionBudowanie(b, 0);
            }
    }

    /**
     * While the renderer is active, returns the first row whose getZadanie getter returns 0,
     * checking 0 to 5 in order. If all six are non-zero it still returns 5, so this branch always
     * yields a row from 0 to 5. While the renderer is inactive it returns necessaryPlanet, which
     * is 0 after reset.
     */
    public int getCurrentMissionIndex() {
        if (renderer.isActive()) {
            if (taskProgress.getZadanie0() == 0)
                return 0;
            else if (taskProgress.getZadanie1() == 0)
                return 1;
            else if (taskProgress.getZadanie2() == 0)
                return 2;
            else if (taskProgress.getZadanie3() == 0)
                return 3;
            else if (taskProgress.getZadanie4() == 0)
                return 4;
            else if (taskProgress.getZadanie5() == 0)
                return 5;
            else
                return 5;
        } else
            return necessaryPlanet;
    }

    /**
     * Opens a mission only under the same gate evaluateMission uses: getCzasGry at or past column
     * 0 and status 0. Otherwise nothing changes, not even the sound. On success the column 2
     * planet is stored as the player state's score, which applyEvent later passes to pushMessage.
     */
    public void startMission(int index) {
        if (gameData.getCzasGry() >= missionTable[index][0] &&taskProgress.getZadanieStatus(index) == 0) {
            sound.playSound(R.raw.enter1);
            playerState.setScore(missionTable[index][2]);
            necessaryPlanet = index;
            building = true;
            controller.setScrolling(true);
            refresher.resetBuildState();
            worldUpdater.resetPlanetLimit();
        }
    }

    /**
     * Reward types 0 to 5 all build the same text: a comma, the amount label, a colon and column
     * 7. Types 6 to 10 and any other value give an empty string. Example: reward type 1 with
     * column 7 = 8 yields ", " + label + ": 8", while reward type 9 yields "".
     */
    public String getAmountText(int a) {


        if (missionTable[a][5] == 0) {
            return ", " + context.getString(R.string.amount) + ": " + missionTable[a][7];
        } else if (missionTable[a][5] == 1) {
            return ", " + context.getString(R.string.amount) + ": " + missionTable[a][7];
        } else if (missionTable[a][5] == 2) {
            return ", " + context.getString(R.string.amount) + ": " + missionTable[a][7];
        } else if (missionTable[a][5] == 3) {
            return ", " + context.getString(R.string.amount) + ": " + missionTable[a][7];
        } else if (missionTable[a][5] == 4) {
            return ", " + context.getString(R.string.amount) + ": " + missionTable[a][7];
        } else if (missionTable[a][5] == 5) {
            return ", " + context.getString(R.string.amount) + ": " + missionTable[a][7];
        } else
            return "";
    }

    /**
     * Any reward type 0 to 10 appends the mission-on-planet label and the ship name at index
     * progress; other values such as -1 give "". progress changes only through startTask,
     * setProgress and reset, so the name follows the last accepted task, not row a.
     */
    public String getPlanetText(int a) {
        if (missionTable[a][5] == 0) {
            return ", " + context.getString(R.string.missiononplanet) + " " + planetData.getShipNames()[progress];
        } else if (missionTable[a][5] == 1) {
            return ", " + context.getString(R.string.missiononplanet) + " " + planetData.getShipNames()[progress];
        } else if (missionTable[a][5] == 2) {
            return ", " + context.getString(R.string.missiononplanet) + " " + planetData.getShipNames()[progress];
        } else if (missionTable[a][5] == 3) {
            return ", " + context.getString(R.string.missiononplanet) + " " + planetData.getShipNames()[progress];
        } else if (missionTable[a][5] == 4) {
            return ", " + context.getString(R.string.missiononplanet) + " " + planetData.getShipNames()[progress];
        } else if (missionTable[a][5] == 5) {
            return ", " + context.getString(R.string.missiononplanet) + " " + planetData.getShipNames()[progress];
        } else if (missionTable[a][5] == 6) {
            return ", " + context.getString(R.string.missiononplanet) + " " + planetData.getShipNames()[progress];
        } else if (missionTable[a][5] == 7) {
            return ", " + context.getString(R.string.missiononplanet) + " " + planetData.getShipNames()[progress];
        } else if (missionTable[a][5] == 8) {
            return ", " + context.getString(R.string.missiononplanet) + " " + planetData.getShipNames()[progress];
        } else if (missionTable[a][5] == 9) {
            return ", " + context.getString(R.string.missiononplanet) + " " + planetData.getShipNames()[progress];
        } else if (missionTable[a][5] == 10) {
            return ", " + context.getString(R.string.missiononplanet) + " " + planetData.getShipNames()[progress];
        }else
            return "";
    }

    /**
     * Maps the reward type in column 5 to a string resource id. Types 3, 4 and 5 resolve a label
     * from column 8 through planetData, so column 8 must be a valid item there. Any other reward
     * type returns R.string.emptytrue instead of failing.
     */
    public int getTitleRes(int index) {
        if (missionTable[index][5] == 0)
            return R.string.zolte;
        else if (missionTable[index][5] == 1)
            return R.string.niebieskie;
        else if (missionTable[index][5] == 2)
            return R.string.level;
        else if (missionTable[index][5] == 3)
            return planetData.getBuildingLabelId(missionTable[index][8]);
        else if (missionTable[index][5] == 4)
            return planetData.getDefenceLabelId(missionTable[index][8]);
        else if (missionTable[index][5] == 5)
            return planetData.getTechnologyLabelId(missionTable[index][8]);
        else if (missionTable[index][5] == 6)
            return R.string.metreinf;
        else if (missionTable[index][5] == 7)
            return R.string.kryreinf;
        else if (missionTable[index][5] == 8)
            return R.string.grareinf;
        else if (missionTable[index][5] == 9)
            return R.string.reinfor;
        else if (missionTable[index][5] == 10)
            return R.string.planet;
        else
            return R.string.emptytrue;
    }

    /**
     * Maps the condition type to a title id. Types 0 to 2 and 11 to 15 share missionmetal, 3 and 4
     * share conquerplanet, and 6 to 9 share missionBuild. Types 5 and 10 have their own titles,
     * and any other value gives R.string.empty.
     */
    public int getMissionTitleRes(int index) {
        switch (getMissionValue(index, 1)) {
            case 0:
                return R.string.missionmetal;
            case 1:
                return R.string.missionmetal;
            case 2:
                return R.string.missionmetal;
            case 3:
                return R.string.conquerplanet;
            case 4:
                return R.string.conquerplanet;
            case 5:
                return R.string.missionsustain;
            case 6:
                return R.string.missionBuild;
            case 7:
                return R.string.missionBuild;
            case 8:
                return R.string.missionBuild;
            case 9:
                return R.string.missionBuild;
            case 10:
                return R.string.establish;
            case 11:
                return R.string.missionmetal;
            case 12:
                return R.string.missionmetal;
            case 13:
                return R.string.missionmetal;
            case 14:
                return R.string.missionmetal;
            case 15:
                return R.string.missionmetal;

            default:
                return R.string.empty;
        }
    }

    /**
     * Maps the condition type to the id naming what must be reached. Types 6 to 9 look up a label
     * from column 4, each through a different planetData lookup. Types 11 to 13 return metal, 14
     * returns crystal and 15 returns graphen. The default returns -1, which is not a resource id,
     * so callers need to test for it before passing it to getString.
     */
    public int getTargetRes(int index) {
        switch (getMissionValue(index, 1)) {
            case 0:
                return R.string.metal;
            case 1:
                return R.string.crystal;
            case 2:
                return R.string.graphen;
            case 3:
                return R.string.emptytrue;
            case 4:
                return R.string.emptytrue;
            case 5:
                return R.string.emptytrue;
            case 6:
                return planetData.getBuildingLabelId(getMissionValue(index, 4));
            case 7:
                return planetData.getShipLabelId(getMissionValue(index, 4));
            case 8:
                return planetData.getDefenceLabelId(getMissionValue(index, 4));
            case 9:
                return planetData.getTechnologyLabelId(getMissionValue(index, 4));
            case 10:
                return R.string.station_merchan;
            case 11:
                return R.string.metal;
            case 12:
                return R.string.metal;
            case 13:
                return R.string.metal;
            case 14:
                return R.string.crystal;
            case 15:
                return R.string.graphen;


            default:
                return -1;
        }
    }

    /**
     * The OK of the task dialog (RewardDialog2, frame count 1): the reached task is done (its
     * status becomes 1, so checkTasks tests the next one), its reward is applied and the dialog
     * closes.
     */
    public void claimTask() {
        // Only when a task was reached does this set that row's status to 1, which stops
        // evaluateMission from testing it again, and then grant its reward. The level count is set
        // to 4 in every case, which reopens startTask's latch. Calling this with nothing started
        // therefore still releases the latch and still calls resetPlanetLimit.
        if (started) {
            taskProgress.setZadanieStatus(currentTask, 1);
            completeMission(currentTask);
            started = false;
        }
        playerState.setLevelCount(4);
        worldUpdater.resetPlanetLimit();
    }

    /**
     * Applies a row's reward. Column 5 selects the kind, column 7 is the amount (or the planet
     * index for type 10) and column 8 the item. Upgrade, building, technology and reinforcement
     * rewards go to planet progress. Example with loadMissionTable(1), row 0 (reward type 6,
     * amount 1): spawner.sendFleet(1, 0, progress). Afterwards, for rows 0 to 4, ready is raised
     * when the next row's column 6 is 0 and speed is not 63; the index < 5 test keeps index + 1
     * inside the six rows. Being public, it grants rewards without checking or changing the
     * status.
     */
    public void completeMission(int index) {
        // The cast happens before any reward is granted, so a context that is not a Planet throws
        // here and no reward is applied.
        if (((Planet) context).apiClient.isConnected()) {
            GoogleApiClient apiClient = ((Planet) context).apiClient;
        }
        // Reward type 4 calls grantBuilding with planet 0, which skips the fleet-value limit. Type
        // 10 calls assignOwner with target 0, and type 2 grants nothing. Other values, such as -1,
        // fall through every branch with no reward.
        if (missionTable[index][5] == 0) //yellow
            playerData.setZolteIncrease(missionTable[index][7]);
        else if (missionTable[index][5] == 1) // blue
            playerData.setNiebieskieIncrease(missionTable[index][7]);
        else if (missionTable[index][5] == 2) // level: nothing to apply
        {}
        else if (missionTable[index][5] == 3) // Constructed complex
            addUpgradeBonus(missionTable[index][7], missionTable[index][8], progress);
        else if (missionTable[index][5] == 4) // Constructed defence
            grantBuilding(missionTable[index][7], missionTable[index][8], 0, progress);
        else if (missionTable[index][5] == 5) // Constructed technology
            addHighBonus(missionTable[index][7], missionTable[index][8], progress);
        else if (missionTable[index][5] == 6) // Reinforcement
            spawner.sendFleet(missionTable[index][7], 0, progress);
        else if (missionTable[index][5] == 7) // Reinforcement
            spawner.sendFleet(missionTable[index][7], 0, progress);
        else if (missionTable[index][5] == 8) // Reinforcement
            spawner.sendFleet(missionTable[index][7], 0, progress);
        else if (missionTable[index][5] == 9) // Reinforcement
            spawner.sendFleet(missionTable[index][7], 0, progress);
        else if (missionTable[index][5] == 10) // Planet
            assignOwner(missionTable[index][7], 0);

        // Flag the next mission as ready
        if (index < 5 && missionTable[index + 1][6] == 0&&playerState.getSpeed() != 63)
        {ready = true;}
    }

    // =====================================================================================================
    // Task methods

    public void grantBuilding(int count, int index, int planet, int userPlanet)
    {
            // Adds count items of kind index to userPlanet. With planet 0 the items are always
            // added; otherwise only while economy.computeFleetValue over all planets is below 800.
            // Example with loadEventTable(41), row 0 (count 6, kind 0, slot 1): six items go to
            // planets.planetIndexAt(1) only when the computed value is under 800. completeMission
            // always passes 0, so mission rewards are never limited.
            if (planet == 0 ||
                    (planet != 0
                            &&
                            economy.computeFleetValue(planets.items, planetData.getDefenceRows(), planetData.getShipRows()) < 800))
                buildings.addItem(userPlanet, index, count);
    }

    /**
     * Calls setReturnFunctionIncrease on slot index + 28 with no cap, the same slot range
     * checkExtraUpgrade reads. Example: item 4 with count 1 targets slot 32.
     */
    public void addHighBonus(int count, int index, int planet) {
        planets.items[planet].setReturnFunctionIncrease(index + 28, count);
    }

    /**
     * Targets slot index + 20 unless that slot sits at its cap, which is tested by equality. Slots
     * 25 to 27 stop at 4 and slots 21 to 23 at 12, while 20, 24 and anything above 27 have no cap
     * here. Example: item 5 with getReturnFunctionBudowanie(25) at 4 adds nothing; at 3 it passes
     * count on.
     */
    public void addUpgradeBonus(int count, int index, int planet) {
        index = index + 20;
        if ((index == 25 && planets.items[planet].getReturnFunctionBudowanie(index) == 4)
            || (index == 26 && planets.items[planet].getReturnFunctionBudowanie(index) == 4)
            || (index == 27 && planets.items[planet].getReturnFunctionBudowanie(index) == 4)
            || (index == 21 && planets.items[planet].getReturnFunctionBudowanie(index) == 12)
            || (index == 22 && planets.items[planet].getReturnFunctionBudowanie(index) == 12)
            || (index == 23 && planets.items[planet].getReturnFunctionBudowanie(index) == 12)) {

        } else
            planets.items[planet].setReturnFunctionIncrease(index, count);
    }

    /**
     * Takes a slot number, not a planet index, and converts it with planetIndexAt. Slot 0 is
     * always served. Other slots only while the fleet value is below 700 and the target planet's
     * getCotojest is 0. The slot touched is index + 12. Example with loadEventTable(41), row 1
     * (count 25, item 2, slot 1): planetIndexAt(1) gets setReturnFunctionIncrease(14, 25) when
     * both conditions hold.
     */
    private void addLowBonus(int count, int index, int planet) {
        int userPlanet = planets.planetIndexAt(planet);
        if (planet == 0 || (planet != 0
                && economy.computeFleetValue(planets.items, planetData.getDefenceRows(), planetData.getShipRows()) < 700
                && planets.items[userPlanet].getCotojest() == 0))
            planets.items[userPlanet].setReturnFunctionIncrease(index + 12, count);
    }

    /**
     * Runs one event row. Column 1 picks the action, column 2 is usually an amount, column 3 an
     * item, and column 4 a slot that planetIndexAt turns into a planet index; columns 0 and 5 are
     * not read here. Types 1 and 4 both call addLowBonus, 2 and 5 call addHighBonus, and 3 and 6
     * call grantBuilding. Type 0 calls addUpgradeBonus. Any type outside 0 to 14 does nothing, and
     * an eventIndex outside 0 to 7 throws.
     */
    public void applyEvent(int eventIndex) {
        switch (eventTable[eventIndex][1])
        {
            case 0:
                addUpgradeBonus(eventTable[eventIndex][2], eventTable[eventIndex][3], planets.planetIndexAt(eventTable[eventIndex][4]));
                break;
            case 1:
                addLowBonus(eventTable[eventIndex][2], eventTable[eventIndex][3], eventTable[eventIndex][4]);
                break;
            case 2:
                addHighBonus(eventTable[eventIndex][2], eventTable[eventIndex][3], planets.planetIndexAt(eventTable[eventIndex][4]));
                break;
            case 3:
                grantBuilding(eventTable[eventIndex][2], eventTable[eventIndex][3], eventTable[eventIndex][4], planets.planetIndexAt(eventTable[eventIndex][4]));
                break;
            case 4:
                addLowBonus(eventTable[eventIndex][2], eventTable[eventIndex][3], eventTable[eventIndex][4]);
                break;
            case 5:
                addHighBonus(eventTable[eventIndex][2], eventTable[eventIndex][3], planets.planetIndexAt(eventTable[eventIndex][4]));
                break;
            case 6:
                grantBuilding(eventTable[eventIndex][2], eventTable[eventIndex][3], eventTable[eventIndex][4], planets.planetIndexAt(eventTable[eventIndex][4]));
                break;
            case 7:
                // Sends column 2 reinforcements, passing column 4 both as the second argument and
                // as the slot. Example with loadEventTable(2): row 0 (6, slot 1) calls
                // sendFleet(6, 1, planetIndexAt(1)) with no message. Row 1 (7, slot 0) sends to
                // planetIndexAt(0) and also posts the message.
                spawner.sendFleet(eventTable[eventIndex][2], eventTable[eventIndex][4], planets.planetIndexAt(eventTable[eventIndex][4]));
                if (eventTable[eventIndex][4] == 0) {
                    // The message carries playerState.getScore(), the planet that startMission
                    // stored last.
                    messages.pushMessage(context.getString(R.string.reinfor), playerState.getScore(), false);
                }
                break;
            case 8:
                // Type 8 only pushes the fixed text "EMPTY" with the flag set to true.
                messages.pushMessage("EMPTY", playerState.getScore(), true);
                break;
            case 9:
                worldUpdater.getPlanetBonusStats(eventTable[eventIndex][2]);
                break;
            case 10:
                // Example with loadEventTable(66), row 4 (300, 10, 0, 1): assignOwner(0, 1).
                assignOwner(eventTable[eventIndex][2], eventTable[eventIndex][3]);
                break;
            case 11:
                // Type 11 ignores every other column, so rows such as (400, 11, -1, -1, -1, -1) in
                // loadEventTable(48) work despite their -1 values.
                economy.sendReinforcements(planets.planetIndexFor(10));
                break;
            case 12:
                // Types 12 to 14 make the same moveFleet call with column 2 and a freshly drawn
                // randomPlanetIndex, differing only in the twelfth argument: 0, 5 or 2. Type 13
                // matches the call that hold missions make.
                spawner.moveFleet(spawner.enemyFleets, spawner.playerFleets, false, eventTable[eventIndex][2], planets.randomPlanetIndex(), 0, 0, true, null, 0, 0, 0, true, 0, 0, 0, -1);
                break;
            case 13:
                spawner.moveFleet(spawner.enemyFleets, spawner.playerFleets, false, eventTable[eventIndex][2], planets.randomPlanetIndex(), 0, 0, true, null, 0, 0, 5, true, 0, 0, 0, -1);
                break;
            case 14:
                spawner.moveFleet(spawner.enemyFleets, spawner.playerFleets, false, eventTable[eventIndex][2], planets.randomPlanetIndex(), 0, 0, true, null, 0, 0, 2, true, 0, 0, 0, -1);
                break;


            default:
                break;
        }
    }

    /**
     * Lifecycle hooks with empty bodies; pausing or resuming leaves all task and table state as it
     * is.
     */
    public void onResume(){

    }

    public void onPause(){

    }

    /**
     * Builds a new six-row table for case a. Default rows are written first, and a matching case
     * overwrites all six rows; any other value of a keeps the defaults. The field itself is
     * returned, so a caller that edits the array changes what evaluateMission reads. Example with
     * case 0, row 5: owning planet 2 once getCzasGry reaches 6 gives reward type 0,
     * setZolteIncrease(5).
     */
    public int[][] loadMissionTable(int a) {
        // A fresh allocation, so arrays returned by earlier calls keep their old rows and stop
        // tracking this manager.
        missionTable = new int[6][9];
        // Default row 0 traced: from start 10, a type-5 hold of planet 6 for 180; reward type 1
        // with amount 1 then calls setNiebieskieIncrease(1).
        setMissionRow(0, 10, 5, 6, 180, -1, 1, 0, 1, -1);
        setMissionRow(1, 20, 8, 1, 3, 2, 2, 0, 5, 3);
        setMissionRow(2, 30, 7, 2, 3, 3, 4, 0, 5, 3);
        setMissionRow(3, 41, 5, 3, 3, 4, 4, 0, 5, 3);
        setMissionRow(4, 50, 3, 4, 3, 5, 8, 0, 5, 3);
        setMissionRow(5, 60, 2, 5, 3, 6, 9, 0, 5, 3);
        switch (a) {
            case 0:
                setMissionRow(0, 1, 6, 3, 6, 1, 9, 0, 8, -1);
                setMissionRow(1, 2, 6, 3, 1, 5, 5, 0, 1, 2);
                setMissionRow(2, 3, 7, 3, 5, 2, 5, 0, 1, 5);
                setMissionRow(3, 4, 6, 3, 1, 6, 5, 0, 1, 4);
                setMissionRow(4, 5, 8, 3, 5, 0, 5, 0, 1, 3);
                setMissionRow(5, 6, 3, 2, -1, -1, 0, 0, 5, -1);
                break;
            case 1:
                setMissionRow(0, 1, 6, 6, 5, 1, 6, 0, 1, -1);
                setMissionRow(1, 2, 6, 6, 4, 2, 7, 0, 2, -1);
                setMissionRow(2, 3, 6, 6, 1, 5, 6, 0, 1, -1);
                setMissionRow(3, 4, 7, 6, 40, 2, 0, 0, 50, -1);
                setMissionRow(4, 5, 4, 4, -1, -1, 9, 0, 7, -1);
                setMissionRow(5, 6, 3, 2, -1, -1, 1, 0, 8, -1);
                break;
            case 2:
                setMissionRow(0, 1, 6, 0, 5, 1, 9, 0, 5, -1);
                setMissionRow(1, 2, 6, 0, 5, 2, 7, 0, 2, 3);
                setMissionRow(2, 3, 4, 6, -1, -1, 5, 0, 1, 0);
                setMissionRow(3, 4, 8, 6, 25, 0, 9, 0, 1, -1);
                setMissionRow(4, 5, 5, 6, 300, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 8, -1, -1, 1, 0, 8, -1);
                break;
            case 3:
                setMissionRow(0, 1, 4, 8, -1, -1, 9, 0, 5, -1);
                // Case 3, row 1: once getCzasGry reaches 2, planet 7 owned with at least 1200
                // metal starts the task. Reward type 5 then calls addHighBonus(1, 0, progress),
                // which targets slot 28.
                setMissionRow(1, 2, 0, 7, 1200, -1, 5, 0, 1, 0);
                setMissionRow(2, 3, 7, 7, 40, 2, 9, 0, 14, -1);
                setMissionRow(3, 4, 3, 2, -1, -1, 9, 0, 4, -1);
                setMissionRow(4, 5, 6, 2, 2, 2, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 0, -1, -1, 1, 0, 8, -1);
                break;
            case 4:
                setMissionRow(0, 1, 8, 4, 25, 0, 5, 0, 2, 3);
                setMissionRow(1, 2, 8, 6, 25, 0, 5, 0, 1, 0);
                setMissionRow(2, 3, 4, 0, -1, -1, 9, 0, 5, -1);
                setMissionRow(3, 4, 3, 5, -1, -1, 0, 0, 50, -1);
                setMissionRow(4, 5, 5, 5, 300, -1, 6, 0, 1, -1);
                setMissionRow(5, 6, 3, 2, -1, -1, 1, 0, 8, -1);
                break;
            case 5:
                setMissionRow(0, 1, 6, 0, 5, 1, 3, 0, 1, 7);
                setMissionRow(1, 2, 6, 0, 5, 2, 9, 0, 5, -1);
                setMissionRow(2, 3, 4, 1, -1, -1, 9, 0, 6, -1);
                setMissionRow(3, 4, 7, 0, 35, 2, 7, 0, 2, -1);
                setMissionRow(4, 5, 3, 8, -1, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 5, -1, -1, 1, 0, 8, -1);
                break;
            case 6:
                setMissionRow(0, 1, 6, 8, 5, 1, 5, 0, 2, 3);
                setMissionRow(1, 2, 6, 8, 4, 2, 9, 0, 7, -1);
                setMissionRow(2, 3, 4, 7, -1, -1, 9, 0, 1, -1);
                // Case 6, row 3: from start 4, hold planet 7 for 300. Reward type 10 passes column
                // 7, here 5, to assignOwner as the planet index.
                setMissionRow(3, 4, 5, 7, 300, -1, 10, 0, 5, -1);
                setMissionRow(4, 5, 6, 5, 3, 5, 6, 0, 1, -1);
                setMissionRow(5, 6, 3, 4, -1, -1, 1, 0, 10, -1);
                break;
            case 7:
                setMissionRow(0, 1, 5, 1, 200, -1, 4, 0, 20, 3);
                setMissionRow(1, 2, 7, 1, 40, 2, 9, 0, 17, -1);
                setMissionRow(2, 3, 8, 1, 50, 0, 10, 0, 3, -1);
                setMissionRow(3, 4, 4, 2, -1, -1, 7, 0, 2, -1);
                setMissionRow(4, 5, 8, 2, 25, 0, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 5, -1, -1, 1, 0, 10, -1);
                break;
            case 8:
                setMissionRow(0, 1, 6, 2, 4, 5, 3, 0, 2, 6);
                setMissionRow(1, 2, 0, 8, 2000, -1, 5, 0, 1, 0);
                setMissionRow(2, 3, 4, 3, -1, -1, 7, 0, 2, -1);
                setMissionRow(3, 4, 1, 7, 2000, -1, 3, 0, 1, 0);
                setMissionRow(4, 5, 7, 2, 20, 3, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 5, -1, -1, 1, 0, 10, -1);
                break;
            case 9:
                setMissionRow(0, 1, 4, 5, -1, -1, 6, 0, 1, -1);
                setMissionRow(1, 2, 5, 5, 300, -1, 7, 0, 2, -1);
                setMissionRow(2, 3, 8, 5, 25, 1, 5, 0, 1, 7);
                setMissionRow(3, 4, 0, 4, 1500, -1, 5, 0, 2, 3);
                setMissionRow(4, 5, 3, 2, -1, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 8, -1, -1, 1, 0, 10, -1);
                break;
            case 10:
                setMissionRow(0, 1, 3, 0, -1, -1, 9, 0, 1, -1);
                setMissionRow(1, 2, 7, 3, 5, 4, 6, 0, 1, -1);
                setMissionRow(2, 3, 4, 6, -1, -1, 7, 0, 2, -1);
                setMissionRow(3, 4, 8, 6, 25, 1, 5, 0, 1, 3);
                setMissionRow(4, 5, 9, 3, 1, 2, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 4, -1, -1, 1, 0, 10, -1);
                break;
            case 11:
                setMissionRow(0, 1, 5, 1, 300, -1, 5, 0, 2, 3);
                setMissionRow(1, 2, 6, 1, 10, 1, 8, 0, 3, -1);
                setMissionRow(2, 3, 6, 1, 10, 2, 6, 0, 1, -1);
                setMissionRow(3, 4, 6, 1, 4, 7, 9, 0, 6, -1);
                setMissionRow(4, 5, 7, 1, 2, 5, 0, 0, 50, -1);
                setMissionRow(5, 6, 4, 8, -1, -1, 1, 0, 10, -1);
                break;
            case 12:
                setMissionRow(0, 1, 4, 0, -1, -1, 8, 0, 3, -1);
                setMissionRow(1, 2, 4, 6, -1, -1, 6, 0, 1, -1);
                setMissionRow(2, 3, 5, 6, 400, -1, 3, 0, 1, 0);
                setMissionRow(3, 4, 8, 0, 25, 1, 9, 0, 5, -1);
                setMissionRow(4, 5, 3, 5, -1, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 8, -1, -1, 1, 0, 10, -1);
                break;
            case 13:
                setMissionRow(0, 1, 4, 6, -1, -1, 6, 0, 1, -1);
                setMissionRow(1, 2, 4, 1, -1, -1, 7, 0, 2, -1);
                setMissionRow(2, 3, 9, 0, 1, 3, 4, 0, 5, 0);
                setMissionRow(3, 4, 5, 0, 200, -1, 3, 0, 1, 7);
                setMissionRow(4, 5, 3, 1, -1, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 2, -1, -1, 1, 0, 10, -1);
                break;
            case 14:
                setMissionRow(0, 1, 3, 2, -1, -1, 6, 0, 1, -1);
                setMissionRow(1, 2, 0, 3, 2000, -1, 8, 0, 3, -1);
                setMissionRow(2, 3, 8, 4, 10, 2, 9, 0, 5, -1);
                setMissionRow(3, 4, 6, 3, 7, 0, 6, 0, 1, -1);
                setMissionRow(4, 5, 3, 5, -1, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 8, -1, -1, 1, 0, 10, -1);
                break;
            case 15:
                setMissionRow(0, 1, 7, 0, 5, 5, 6, 0, 1, -1);
                setMissionRow(1, 2, 4, 6, -1, -1, 4, 0, 10, 1);
                setMissionRow(2, 3, 6, 0, 8, 0, 3, 0, 1, 7);
                setMissionRow(3, 4, 4, 5, -1, -1, 8, 0, 3, -1);
                setMissionRow(4, 5, 3, 7, -1, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 8, -1, -1, 1, 0, 10, -1);
                break;
            case 16:
                setMissionRow(0, 1, 10, 8, -1, -1, 5, 0, 1, 3);
                setMissionRow(1, 2, 2, 8, 1000, -1, 6, 0, 1, -1);
                setMissionRow(2, 3, 4, 4, -1, -1, 9, 0, 5, -1);
                setMissionRow(3, 4, 7, 7, 15, 4, 3, 0, 1, 0);
                setMissionRow(4, 5, 6, 7, 10, 1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 3, -1, -1, 1, 0, 10, -1);
                break;
            case 17:
                setMissionRow(0, 1, 7, 8, 3, 5, 3, 0, 1, 3);
                setMissionRow(1, 2, 3, 5, -1, -1, 5, 0, 1, 5);
                setMissionRow(2, 3, 5, 5, 400, -1, 9, 0, 10, -1);
                setMissionRow(3, 4, 6, 5, 4, 5, 4, 0, 10, 4);
                setMissionRow(4, 5, 3, 2, -1, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 0, -1, -1, 1, 0, 10, -1);
                break;
            case 18:
                setMissionRow(0, 1, 5, 6, 300, -1, 3, 0, 3, 1);
                setMissionRow(1, 2, 4, 3, -1, -1, 9, 0, 2, -1);
                setMissionRow(2, 3, 5, 3, 200, -1, 5, 0, 1, 5);
                setMissionRow(3, 4, 3, 7, -1, -1, 5, 0, 4, 4);
                setMissionRow(4, 5, 7, 6, 10, 5, 0, 0, 50, -1);
                setMissionRow(5, 6, 9, 6, 1, 6, 1, 0, 10, -1);
                break;
            case 19:
                setMissionRow(0, 1, 0, 6, 2000, -1, 7, 0, 2, -1);
                setMissionRow(1, 2, 6, 6, 5, 0, 9, 0, 6, -1);
                setMissionRow(2, 3, 2, 6, 500, -1, 8, 0, 3, -1);
                setMissionRow(3, 4, 9, 6, 1, 1, 4, 0, 10, 1);
                setMissionRow(4, 5, 10, 0, -1, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 0, 0, 2000, -1, 1, 0, 10, -1);
                break;
            case 20:
                setMissionRow(0, 1, 6, 7, 2, 3, 3, 0, 1, 1);
                setMissionRow(1, 2, 9, 7, 2, 3, 5, 0, 1, 2);
                setMissionRow(2, 3, 10, 5, -1, -1, 9, 0, 7, -1);
                setMissionRow(3, 4, 5, 5, 400, -1, 6, 0, 1, -1);
                setMissionRow(4, 5, 4, 4, -1, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 0, -1, -1, 1, 0, 10, -1);
                break;
            case 21:
                setMissionRow(0, 1, 0, 8, 3000, -1, 10, 0, 1, -1);
                setMissionRow(1, 2, 5, 1, 300, -1, 9, 0, 14, -1);
                setMissionRow(2, 3, 4, 4, -1, -1, 5, 0, 2, 7);
                setMissionRow(3, 4, 10, 5, -1, -1, 7, 0, 2, -1);
                setMissionRow(4, 5, 4, 6, -1, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 3, -1, -1, 1, 0, 10, -1);
                break;
            case 22:
                setMissionRow(0, 1, 6, 7, 8, 1, 7, 0, 2, -1);
                setMissionRow(1, 2, 8, 1, 30, 1, 3, 0, 1, 0);
                setMissionRow(2, 3, 9, 7, 2, 7, 5, 0, 1, 2);
                setMissionRow(3, 4, 3, 8, -1, -1, 6, 0, 1, -1);
                setMissionRow(4, 5, 5, 8, 400, -1, 0, 0, 75, -1);
                setMissionRow(5, 6, 6, 8, 4, 5, 1, 0, 15, -1);
                break;
            case 23:
                setMissionRow(0, 1, 3, 8, -1, -1, 6, 0, 1, -1);
                setMissionRow(1, 2, 4, 7, -1, -1, 7, 0, 2, -1);
                setMissionRow(2, 3, 6, 8, 3, 3, 4, 0, 10, 2);
                setMissionRow(3, 4, 7, 5, 5, 5, 9, 0, 15, -1);
                setMissionRow(4, 5, 4, 1, -1, -1, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 3, -1, -1, 1, 0, 15, -1);
                break;
            case 24:
                setMissionRow(0, 1, 9, 0, 1, 1, 9, 0, 19, -1);
                setMissionRow(1, 2, 10, 2, -1, -1, 9, 0, 19, -1);
                setMissionRow(2, 3, 4, 3, -1, -1, 9, 0, 3, -1);
                setMissionRow(3, 4, 9, 0, 1, 4, 8, 0, 3, -1);
                setMissionRow(4, 5, 0, 0, 2000, -1, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 5, -1, -1, 1, 0, 15, -1);
                break;
            case 25:
                setMissionRow(0, 1, 4, 4, -1, -1, 9, 0, 7, -1);
                setMissionRow(1, 2, 5, 4, 350, -1, 3, 0, 1, 0);
                setMissionRow(2, 3, 9, 2, 2, 7, 6, 0, 1, -1);
                setMissionRow(3, 4, 6, 2, 2, 7, 8, 0, 3, -1);
                setMissionRow(4, 5, 8, 4, 15, 2, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 7, -1, -1, 1, 0, 15, -1);
                break;
            case 26:
                setMissionRow(0, 1, 4, 5, -1, -1, 6, 0, 1, -1);
                setMissionRow(1, 2, 4, 4, -1, -1, 9, 0, 5, -1);
                setMissionRow(2, 3, 5, 4, 350, -1, 6, 0, 1, -1);
                setMissionRow(3, 4, 6, 0, 5, 3, 8, 0, 3, -1);
                setMissionRow(4, 5, 7, 8, 1, 6, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 6, -1, -1, 1, 0, 15, -1);
                break;
            case 27:
                setMissionRow(0, 1, 6, 5, 8, 1, 9, 0, 19, -1);
                setMissionRow(1, 2, 6, 5, 8, 2, 7, 0, 2, -1);
                setMissionRow(2, 3, 6, 5, 3, 6, 9, 0, 5, -1);
                setMissionRow(3, 4, 8, 4, 25, 3, 10, 0, 2, -1);
                setMissionRow(4, 5, 7, 5, 10, 6, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 0, -1, -1, 1, 0, 15, -1);
                break;
            case 28:
                setMissionRow(0, 1, 5, 3, 300, -1, 9, 0, 15, -1);
                setMissionRow(1, 2, 6, 3, 7, 1, 5, 0, 3, 4);
                setMissionRow(2, 3, 6, 3, 7, 2, 5, 0, 2, 5);
                setMissionRow(3, 4, 7, 3, 35, 4, 5, 0, 5, 7);
                setMissionRow(4, 5, 4, 1, -1, -1, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 5, -1, -1, 1, 0, 15, -1);
                break;
            case 29:
                setMissionRow(0, 1, 10, 4, -1, -1, 9, 0, 8, -1);
                setMissionRow(1, 2, 5, 4, 350, -1, 3, 0, 3, 3);
                setMissionRow(2, 3, 0, 0, 5000, -1, 10, 0, 8, -1);
                setMissionRow(3, 4, 5, 8, 500, -1, 9, 0, 14, -1);
                setMissionRow(4, 5, 6, 8, 4, 5, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 7, -1, -1, 1, 0, 15, -1);
                break;
            case 30:
                setMissionRow(0, 1, 5, 7, 350, -1, 10, 0, 6, -1);
                setMissionRow(1, 2, 0, 6, 1500, -1, 9, 0, 7, -1);
                setMissionRow(2, 3, 8, 6, 15, 4, 5, 0, 5, 3);
                setMissionRow(3, 4, 7, 7, 25, 4, 5, 0, 1, 5);
                setMissionRow(4, 5, 3, 2, -1, -1, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 1, -1, -1, 1, 0, 15, -1);
                break;
            case 31:
                setMissionRow(0, 1, 4, 5, -1, -1, 9, 0, 1, -1);
                setMissionRow(1, 2, 3, 4, -1, -1, 9, 0, 17, -1);
                setMissionRow(2, 3, 8, 4, 10, 2, 3, 0, 1, 3);
                setMissionRow(3, 4, 4, 0, -1, -1, 5, 0, 1, 7);
                setMissionRow(4, 5, 4, 7, -1, -1, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 6, -1, -1, 1, 0, 15, -1);
                break;
            case 32:
                setMissionRow(0, 1, 4, 3, -1, -1, 5, 0, 2, 5);
                setMissionRow(1, 2, 8, 3, 25, 1, 9, 0, 17, -1);
                setMissionRow(2, 3, 5, 3, 400, -1, 9, 0, 16, -1);
                setMissionRow(3, 4, 7, 0, 10, 6, 3, 0, 2, 7);
                setMissionRow(4, 5, 3, 5, -1, -1, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 7, -1, -1, 1, 0, 15, -1);
                break;
            case 33:
                setMissionRow(0, 1, 3, 0, -1, -1, 9, 0, 6, -1);
                setMissionRow(1, 2, 0, 1, 1500, -1, 3, 0, 2, 1);
                setMissionRow(2, 3, 10, 5, -1, -1, 9, 0, 19, -1);
                setMissionRow(3, 4, 6, 1, 10, 1, 6, 0, 1, -1);
                setMissionRow(4, 5, 4, 3, -1, -1, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 7, -1, -1, 1, 0, 15, -1);
                break;
            case 34:
                setMissionRow(0, 1, 9, 2, 1, 2, 3, 0, 1, 1);
                setMissionRow(1, 2, 7, 2, 1, 7, 5, 0, 1, 4);
                setMissionRow(2, 3, 0, 5, 2000, -1, 8, 0, 3, -1);
                setMissionRow(3, 4, 8, 5, 15, 5, 3, 0, 2, 3);
                setMissionRow(4, 5, 10, 0, -1, -1, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 3, -1, -1, 1, 0, 15, -1);
                break;
            case 35:
                setMissionRow(0, 1, 2, 0, 500, -1, 3, 0, 2, 1);
                setMissionRow(1, 2, 4, 2, -1, -1, 7, 0, 2, -1);
                setMissionRow(2, 3, 5, 2, 400, -1, 9, 0, 18, -1);
                setMissionRow(3, 4, 6, 0, 10, 1, 3, 0, 2, 2);
                setMissionRow(4, 5, 4, 3, -1, -1, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 6, -1, -1, 1, 0, 15, -1);
                break;
            case 36:
                setMissionRow(0, 1, 4, 3, -1, -1, 5, 0, 4, 3);
                setMissionRow(1, 2, 5, 3, 300, -1, 5, 0, 1, 6);
                setMissionRow(2, 3, 3, 4, -1, -1, 5, 0, 1, 7);
                setMissionRow(3, 4, 6, 4, 3, 6, 5, 0, 1, 4);
                setMissionRow(4, 5, 6, 4, 2, 5, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 1, -1, -1, 1, 0, 15, -1);
                break;
            case 37:
                setMissionRow(0, 1, 3, 2, -1, -1, 6, 0, 1, -1);
                setMissionRow(1, 2, 6, 2, 5, 1, 7, 0, 2, -1);
                setMissionRow(2, 3, 4, 1, -1, -1, 8, 0, 3, -1);
                setMissionRow(3, 4, 8, 1, 25, 1, 9, 0, 9, -1);
                setMissionRow(4, 5, 2, 1, 500, -1, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 8, -1, -1, 1, 0, 15, -1);
                break;
            case 38:
                setMissionRow(0, 1, 6, 1, 4, 5, 6, 0, 1, -1);
                setMissionRow(1, 2, 6, 2, 2, 7, 7, 0, 2, -1);
                setMissionRow(2, 3, 5, 1, 300, -1, 9, 0, 8, -1);
                setMissionRow(3, 4, 3, 4, -1, -1, 5, 0, 1, 2);
                setMissionRow(4, 5, 3, 5, -1, -1, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 6, -1, -1, 1, 0, 15, -1);
                break;
            case 39:
                setMissionRow(0, 1, 6, 2, 8, 1, 6, 0, 1, -1);
                setMissionRow(1, 2, 6, 2, 8, 2, 7, 0, 2, -1);
                setMissionRow(2, 3, 10, 5, -1, -1, 6, 0, 1, -1);
                setMissionRow(3, 4, 2, 5, 500, -1, 8, 0, 3, -1);
                setMissionRow(4, 5, 3, 0, -1, -1, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 6, -1, -1, 1, 0, 15, -1);
                break;
            case 40:
                setMissionRow(0, 1, 6, 0, 10, 2, 9, 0, 17, -1);
                setMissionRow(1, 2, 4, 1, -1, -1, 9, 0, 17, -1);
                setMissionRow(2, 3, 3, 2, -1, -1, 5, 0, 2, 5);
                setMissionRow(3, 4, 3, 7, -1, -1, 5, 0, 5, 4);
                setMissionRow(4, 5, 3, 5, -1, -1, 0, 0, 75, -1);
                setMissionRow(5, 6, 3, 8, -1, -1, 1, 0, 15, -1);
                break;
            case 41:
                setMissionRow(0, 1, 6, 6, 3, 1, 6, 0, 1, -1);
                setMissionRow(1, 2, 6, 6, 3, 2, 7, 0, 2, -1);
                setMissionRow(2, 3, 6, 6, 2, 5, 9, 0, 6, -1);
                setMissionRow(3, 4, 7, 6, 50, 2, 0, 0, 50, -1);
                setMissionRow(4, 5, 4, 7, -1, -1, 5, 0, 1, 0);
                setMissionRow(5, 6, 3, 2, -1, -1, 1, 0, 8, -1);
                break;
            case 42:
                setMissionRow(0, 1, 6, 8, 4, 5, 9, 0, 30, -1);
                setMissionRow(1, 2, 7, 8, 50, 2, 9, 0, 6, -1);
                setMissionRow(2, 3, 4, 6, -1, -1, 9, 0, 5, -1);
                setMissionRow(3, 4, 5, 6, 400, -1, 9, 0, 11, -1);
                setMissionRow(4, 5, 0, 6, 2000, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 2, -1, -1, 1, 0, 8, -1);
                break;
            case 43:
                setMissionRow(0, 1, 0, 0, 6000, -1, 3, 0, 1, 5);
                setMissionRow(1, 2, 1, 0, 4000, -1, 3, 0, 1, 0);
                setMissionRow(2, 3, 7, 0, 60, 2, 5, 0, 1, 0);
                setMissionRow(3, 4, 4, 5, -1, -1, 9, 0, 12, -1);
                setMissionRow(4, 5, 3, 2, -1, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 8, -1, -1, 1, 0, 8, -1);
                break;
            case 44:
                setMissionRow(0, 1, 6, 7, 5, 0, 3, 0, 1, 6);
                setMissionRow(1, 2, 8, 7, 30, 0, 9, 0, 6, -1);
                setMissionRow(2, 3, 7, 7, 60, 2, 9, 0, 11, -1);
                setMissionRow(3, 4, 3, 5, -1, -1, 9, 0, 4, -1);
                setMissionRow(4, 5, 6, 5, 3, 1, 9, 0, 12, -1);
                setMissionRow(5, 6, 3, 0, -1, -1, 0, 0, 50, -1);
                break;
            case 45:
                setMissionRow(0, 1, 0, 4, 6000, -1, 6, 0, 1, -1);
                setMissionRow(1, 2, 1, 4, 4000, -1, 9, 0, 18, -1);
                setMissionRow(2, 3, 6, 4, 6, 0, 10, 0, 6, -1);
                setMissionRow(3, 4, 5, 6, 400, -1, 9, 0, 7, -1);
                setMissionRow(4, 5, 3, 2, -1, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 5, -1, -1, 1, 0, 8, -1);
                break;
            case 46:
                setMissionRow(0, 1, 2, 0, 3000, -1, 9, 0, 36, -1);
                setMissionRow(1, 2, 5, 3, 400, -1, 9, 0, 11, -1);
                setMissionRow(2, 3, 3, 6, -1, -1, 9, 0, 4, -1);
                setMissionRow(3, 4, 7, 6, 75, 3, 4, 0, 50, 0);
                setMissionRow(4, 5, 4, 1, -1, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 5, -1, -1, 1, 0, 5, -1);
                break;
            case 47:
                setMissionRow(0, 1, 4, 0, -1, -1, 9, 0, 7, -1);
                setMissionRow(1, 2, 3, 8, -1, -1, 9, 0, 30, -1);
                setMissionRow(2, 3, 5, 8, 400, -1, 9, 0, 8, -1);
                // Case 47, row 3 is type 12, so column 4 carries the graphen target of 3000
                // alongside the 5000 that applies to both metal and crystal.
                setMissionRow(3, 4, 12, 8, 5000, 3000, 0, 0, 50, -1);
                setMissionRow(4, 5, 10, 2, -1, -1, 9, 0, 5, -1);
                setMissionRow(5, 6, 3, 4, -1, -1, 1, 0, 8, -1);
                break;
            case 48:
                setMissionRow(0, 1, 5, 1, 400, -1, 9, 0, 31, -1);
                setMissionRow(1, 2, 10, 8, -1, -1, 9, 0, 17, -1);
                // Case 48, row 2 is type 13: planet 8 needs getCotojest 2 and slot 4 at 15000 or
                // more. Reward type 10 with column 7 = 0 then calls assignOwner(0, 0).
                setMissionRow(2, 3, 13, 8, 15000, -1, 10, 0, 0, -1);
                setMissionRow(3, 4, 5, 0, 480, -1, 4, 0, 60, 1);
                setMissionRow(4, 5, 3, 5, -1, -1, 1, 0, 30, -1);
                setMissionRow(5, 6, 3, 7, -1, -1, 1, 0, 8, -1);
                break;
            case 49:
                setMissionRow(0, 1, 1, 2, 6000, -1, 4, 0, 75, 0);
                setMissionRow(1, 2, 4, 3, -1, -1, 5, 0, 1, 0);
                setMissionRow(2, 3, 3, 1, -1, -1, 7, 0, 2, -1);
                setMissionRow(3, 4, 5, 1, 400, -1, 0, 0, 50, -1);
                setMissionRow(4, 5, 4, 8, -1, -1, 9, 0, 13, -1);
                setMissionRow(5, 6, 3, 5, -1, -1, 1, 0, 6, -1);
                break;
            case 50:
                setMissionRow(0, 1, 10, 6, -1, -1, 9, 0, 9, -1);
                setMissionRow(1, 2, 5, 6, 420, -1, 9, 0, 11, -1);
                // Case 50, row 2 is type 15: slot 6 of planet 6 must reach 20000, and the type-10
                // reward then passes planet 3 to assignOwner.
                setMissionRow(2, 3, 15, 6, 20000, -1, 10, 0, 3, -1);
                setMissionRow(3, 4, 6, 3, 6, 0, 4, 0, 75, 1);
                setMissionRow(4, 5, 3, 0, -1, -1, 5, 0, 1, 4);
                setMissionRow(5, 6, 3, 8, -1, -1, 0, 0, 50, -1);
                break;
            case 51:
                setMissionRow(0, 1, 4, 2, -1, -1, 5, 0, 1, 0);
                setMissionRow(1, 2, 0, 2, 4000, -1, 9, 0, 7, -1);
                setMissionRow(2, 3, 4, 1, -1, -1, 4, 0, 40, 1);
                setMissionRow(3, 4, 5, 1, 480, -1, 0, 0, 50, -1);
                setMissionRow(4, 5, 3, 5, -1, -1, 9, 0, 15, -1);
                setMissionRow(5, 6, 3, 8, -1, -1, 1, 0, 8, -1);
                break;
            case 52:
                setMissionRow(0, 1, 2, 1, 5000, -1, 9, 0, 15, -1);
                setMissionRow(1, 2, 8, 1, 150, 1, 5, 0, 2, 4);
                setMissionRow(2, 3, 3, 2, -1, -1, 1, 0, 25, -1);
                setMissionRow(3, 4, 9, 3, 5, 7, 9, 0, 30, -1);
                setMissionRow(4, 5, 3, 5, -1, -1, 9, 0, 34, -1);
                setMissionRow(5, 6, 3, 7, -1, -1, 1, 0, 5, -1);
                break;
            case 53:
                setMissionRow(0, 1, 9, 3, 2, 2, 8, 0, 3, -1);
                setMissionRow(1, 2, 7, 3, 200, 2, 9, 0, 13, -1);
                setMissionRow(2, 3, 7, 3, 75, 3, 9, 0, 11, -1);
                setMissionRow(3, 4, 3, 5, -1, -1, 9, 0, 4, -1);
                setMissionRow(4, 5, 5, 5, 400, -1, 0, 0, 40, -1);
                setMissionRow(5, 6, 3, 8, -1, -1, 1, 0, 5, -1);
                break;
            case 54:
                setMissionRow(0, 1, 6, 0, 3, 6, 9, 0, 30, -1);
                setMissionRow(1, 2, 8, 0, 150, 1, 5, 0, 1, 7);
                setMissionRow(2, 3, 5, 0, 400, -1, 9, 0, 33, -1);
                setMissionRow(3, 4, 4, 8, -1, -1, 5, 0, 1, 1);
                setMissionRow(4, 5, 3, 2, -1, -1, 0, 0, 50, -1);
                setMissionRow(5, 6, 3, 7, -1, -1, 1, 0, 10, -1);
                break;
            case 55:
                setMissionRow(0, 1, 10, 0, -1, -1, 9, 0, 5, -1);
                setMissionRow(1, 2, 2, 0, 15000, -1, 10, 0, 1, -1);
                setMissionRow(2, 3, 5, 1, 300, -1, 0, 0, 50, -1);
                setMissionRow(3, 4, 3, 5, -1, -1, 4, 0, 50, 1);
                setMissionRow(4, 5, 6, 6, 4, 5, 9, 0, 31, -1);
                setMissionRow(5, 6, 3, 8, -1, -1, 1, 0, 8, -1);
                break;
            case 56:
                setMissionRow(0, 1, 3, 4, -1, -1, 5, 0, 1, 5);
                setMissionRow(1, 2, 4, 5, -1, -1, 4, 0, 35, 1);
                setMissionRow(2, 3, 7, 4, 40, 4, 9, 0, 34, -1);
                setMissionRow(3, 4, 3, 8, -1, -1, 9, 0, 15, -1);
                // Case 56, row 4: type 12 on planet 8 with 10000 for metal and crystal and 6000
                // for graphen. Reward type 9 sends 31 reinforcements to progress.
                setMissionRow(4, 5, 12, 8, 10000, 6000, 9, 0, 31, -1);
                setMissionRow(5, 6, 3, 7, -1, -1, 1, 0, 8, -1);
                break;
            case 57:
                setMissionRow(0, 1, 3, 7, -1, -1, 9, 0, 15, -1);
                setMissionRow(1, 2, 5, 7, 340, -1, 9, 0, 33, -1);
                setMissionRow(2, 3, 10, 1, -1, -1, 9, 0, 5, -1);
                setMissionRow(3, 4, 14, 1, 20000, -1, 5, 0, 2, 7);
                setMissionRow(4, 5, 8, 1, 50, 2, 5, 0, 3, 4);
                setMissionRow(5, 6, 3, 6, -1, -1, 0, 0, 50, -1);
                break;
            case 58:
                setMissionRow(0, 1, 10, 3, -1, -1, 9, 0, 35, -1);
                setMissionRow(1, 2, 5, 3, 120, -1, 5, 0, 2, 7);
                setMissionRow(2, 3, 13, 3, 20000, -1, 0, 0, 50, -1);
                setMissionRow(3, 4, 3, 0, -1, -1, 4, 0, 15, 2);
                setMissionRow(4, 5, 7, 0, 15, 6, 9, 0, 35, -1);
                setMissionRow(5, 6, 3, 2, -1, -1, 1, 0, 8, -1);
                break;
            case 59:
                setMissionRow(0, 1, 3, 5, -1, -1, 9, 0, 31, -1);
                setMissionRow(1, 2, 3, 8, -1, -1, 5, 0, 2, 6);
                setMissionRow(2, 3, 4, 3, -1, -1, 4, 0, 45, 2);
                setMissionRow(3, 4, 5, 3, 300, -1, 0, 0, 50, -1);
                setMissionRow(4, 5, 3, 0, -1, -1, 5, 0, 3, 2);
                setMissionRow(5, 6, 3, 1, -1, -1, 1, 0, 5, -1);
                break;
            case 60:
                setMissionRow(0, 1, 6, 3, 4, 0, 9, 0, 16, -1);
                setMissionRow(1, 2, 4, 2, -1, -1, 5, 0, 1, 0);
                setMissionRow(2, 3, 3, 7, -1, -1, 4, 0, 20, 2);
                setMissionRow(3, 4, 5, 7, 250, -1, 5, 0, 2, 6);
                setMissionRow(4, 5, 3, 6, -1, -1, 8, 0, 3, -1);
                setMissionRow(5, 6, 3, 5, -1, -1, 1, 0, 8, -1);
                break;
            case 61:
                setMissionRow(0, 1, 3, 8, -1, -1, 9, 0, 36, -1);
                setMissionRow(1, 2, 4, 4, -1, -1, 9, 0, 5, -1);
                setMissionRow(2, 3, 5, 4, 300, -1, 5, 0, 5, 3);
                setMissionRow(3, 4, 3, 2, -1, -1, 9, 0, 4, -1);
                setMissionRow(4, 5, 7, 2, 30, 4, 0, 0, 35, -1);
                setMissionRow(5, 6, 3, 1, -1, -1, 1, 0, 10, -1);
                break;
            case 62:
                setMissionRow(0, 1, 10, 5, -1, -1, 0, 0, 20, -1);
                setMissionRow(1, 2, 14, 5, 15000, -1, 10, 0, 1, -1);
                setMissionRow(2, 3, 5, 1, 240, -1, 4, 0, 80, 2);
                setMissionRow(3, 4, 15, 5, 20000, -1, 0, 0, 20, -1);
                setMissionRow(4, 5, 3, 7, -1, -1, 9, 0, 36, -1);
                setMissionRow(5, 6, 3, 3, -1, -1, 1, 0, 8, -1);
                break;
            case 63:
                setMissionRow(0, 1, 3, 1, -1, -1, 4, 0, 25, 5);
                setMissionRow(1, 2, 5, 1, 380, -1, 5, 0, 3, 5);
                setMissionRow(2, 3, 4, 3, -1, -1, 5, 0, 2, 2);
                setMissionRow(3, 4, 3, 2, -1, -1, 8, 0, 3, -1);
                setMissionRow(4, 5, 3, 8, -1, -1, 9, 0, 35, -1);
                setMissionRow(5, 6, 3, 5, -1, -1, 1, 0, 10, -1);
                break;
            case 64:
                setMissionRow(0, 1, 10, 2, -1, -1, 4, 0, 25, 2);
                setMissionRow(1, 2, 14, 2, 15000, -1, 0, 0, 15, -1);
                setMissionRow(2, 3, 3, 7, -1, -1, 5, 0, 3, 7);
                setMissionRow(3, 4, 5, 7, 400, -1, 0, 0, 10, -1);
                setMissionRow(4, 5, 3, 3, -1, -1, 9, 0, 9, -1);
                setMissionRow(5, 6, 3, 4, -1, -1, 1, 0, 8, -1);
                break;
            case 65:
                setMissionRow(0, 1, 3, 8, -1, -1, 9, 0, 10, -1);
                setMissionRow(1, 2, 5, 8, 200, -1, 5, 0, 3, 2);
                setMissionRow(2, 3, 10, 2, -1, -1, 5, 0, 2, 7);
                setMissionRow(3, 4, 12, 8, 15000, 15000, 4, 0, 80, 5);
                setMissionRow(4, 5, 13, 2, 20000, -1, 0, 0, 35, -1);
                setMissionRow(5, 6, 3, 6, -1, -1, 1, 0, 15, -1);
                break;
            case 66:
                setMissionRow(0, 1, 4, 6, -1, -1, 9, 0, 36, -1);
                setMissionRow(1, 2, 1, 6, 10000, -1, 10, 0, 5, -1);
                setMissionRow(2, 3, 5, 5, 540, -1, 0, 0, 40, -1);
                setMissionRow(3, 4, 4, 4, -1, -1, 6, 0, 1, -1);
                setMissionRow(4, 5, 0, 4, 10000, -1, 9, 0, 9, -1);
                setMissionRow(5, 6, 3, 7, -1, -1, 1, 0, 8, -1);
                break;
            case 67:
                setMissionRow(0, 1, 3, 7, -1, -1, 8, 0, 3, -1);
                setMissionRow(1, 2, 10, 2, -1, -1, 9, 0, 5, -1);
                setMissionRow(2, 3, 4, 4, -1, -1, 9, 0, 31, -1);
                setMissionRow(3, 4, 15, 2, 25000, -1, 9, 0, 36, -1);
                setMissionRow(4, 5, 3, 6, -1, -1, 5, 0, 5, 6);
                setMissionRow(5, 6, 3, 8, -1, -1, 1, 0, 12, -1);
                break;
            case 68:
                setMissionRow(0, 1, 3, 2, -1, -1, 0, 0, 25, -1);
                setMissionRow(1, 2, 7, 4, 20, 7, 4, 0, 50, 5);
                setMissionRow(2, 3, 12, 2, 20000, 10000, 5, 0, 10, 3);
                setMissionRow(3, 4, 4, 1, -1, -1, 5, 0, 1, 0);
                setMissionRow(4, 5, 3, 8, -1, -1, 0, 0, 25, -1);
                setMissionRow(5, 6, 3, 0, -1, -1, 1, 0, 10, -1);
                break;
            case 69:
                setMissionRow(0, 1, 7, 3, 100, 6, 4, 0, 60, 4);
                setMissionRow(1, 2, 4, 1, -1, -1, 9, 0, 36, -1);
                setMissionRow(2, 3, 5, 1, 600, -1, 0, 0, 15, -1);
                setMissionRow(3, 4, 3, 5, -1, -1, 4, 0, 40, 5);
                setMissionRow(4, 5, 3, 2, -1, -1, 0, 0, 35, -1);
                setMissionRow(5, 6, 3, 4, -1, -1, 1, 0, 12, -1);
                break;
            case 70:
                setMissionRow(0, 1, 4, 5, -1, -1, 5, 0, 10, 3);
                setMissionRow(1, 2, 3, 8, -1, -1, 9, 0, 36, -1);
                setMissionRow(2, 3, 5, 8, 300, -1, 0, 0, 20, -1);
                setMissionRow(3, 4, 3, 6, -1, -1, 0, 0, 25, -1);
                setMissionRow(4, 5, 3, 7, -1, -1, 5, 0, 5, 4);
                setMissionRow(5, 6, 3, 4, -1, -1, 1, 0, 18, -1);
                break;
            // Values of a without a case keep the six default rows written above.
            default:
                break;
        }
        return missionTable;
    }

    /**
     * Copies the nine arguments into columns 0 to 8 in order, with no checks; index must be 0 to
     * 5.
     */
    private void setMissionRow(int index, int a, int b, int c, int d, int e, int f,
                               int g, int h, int i) {
        missionTable[index][0] = a;
        missionTable[index][1] = b;
        missionTable[index][2] = c;
        missionTable[index][3] = d;
        missionTable[index][4] = e;
        missionTable[index][5] = f;
        missionTable[index][6] = g;
        missionTable[index][7] = h;
        missionTable[index][8] = i;
    }

    /**
     * Eight rows of six columns. applyEvent reads only columns 1 to 4 of a row; columns 0 and 5
     * are stored but not read by any method here.
     */
    private int eventTable[][] = new int[8][6];

    /**
     * Copies the six arguments into columns 0 to 5 of the row, with no checks; index must be 0 to
     * 7.
     */
    private void setEventRow(int index, int a, int b, int c, int d, int e, int f) {
        eventTable[index][0] = a;
        eventTable[index][1] = b;
        eventTable[index][2] = c;
        eventTable[index][3] = d;
        eventTable[index][4] = e;
        eventTable[index][5] = f;
    }

    /**
     * Returns the live array, which each loadEventTable call replaces.
     */
    public int[][] getEventTable() {
        return eventTable;
    }

    /**
     * Builds a fresh eight-row event table for case a and returns the field itself. Values of a
     * without a case, and rows a case does not set, stay all zero. Such a row has type 0, so
     * applyEvent on it calls addUpgradeBonus(0, 0, planetIndexAt(0)).
     */
    public int[][] loadEventTable(int a) {
        eventTable = new int[8][6];
        for (int b = 0; b < eventTable.length; b++) {
            eventTable[b][0] = 0;
            eventTable[b][1] = 0;
            eventTable[b][2] = 0;
            eventTable[b][3] = 0;
            eventTable[b][4] = 0;
            eventTable[b][5] = 0;
        }
        switch (a) {
            // Case 2 uses only type 7: 6 reinforcements to slot 1 without a message, then 7 and 13
            // to slot 0, each with a message.
            case 2:
                setEventRow(0, 100, 7, 6, -1, 1, -1);
                setEventRow(1, 200, 7, 7, -1, 0, -1);
                setEventRow(2, 500, 7, 13, -1, 0, -1);
                break;
            case 3:
                setEventRow(0, 400, 7, 13, -1, 0, -1);
                setEventRow(1, 500, 7, 7, -1, 1, -1);
                setEventRow(2, 600, 7, 13, -1, 0, -1);
                break;
            case 5:
                setEventRow(0, 500, 7, 7, -1, 0, -1);
                setEventRow(1, 600, 7, 2, -1, 0, -1);
                setEventRow(2, 650, 7, 1, -1, 0, -1);
                break;
            case 7:
                setEventRow(0, 50, 7, 6, -1, 0, -1);
                setEventRow(1, 300, 7, 1, -1, 0, -1);
                setEventRow(2, 500, 7, 8, -1, 0, -1);
                break;
            case 8:
                setEventRow(0, 100, 7, 8, -1, 1, -1);
                setEventRow(1, 300, 7, 8, -1, 1, -1);
                setEventRow(2, 600, 7, 8, -1, 1, -1);
                break;
            case 9:
                setEventRow(0, 300, 7, 1, -1, 0, -1);
                setEventRow(1, 600, 7, 2, -1, 0, -1);
                setEventRow(2, 650, 7, 1, -1, 0, -1);
                break;
            case 14:
                setEventRow(0, 50, 7, 9, -1, 1, -1);
                setEventRow(0, 390, 7, 10, -1, 0, -1);
                setEventRow(1, 400, 7, 15, -1, 1, -1);
                setEventRow(2, 410, 0, 4, 1, 1, -1);
                break;
            case 16:
                setEventRow(0, 100, 7, 1, -1, 1, -1);
                setEventRow(1, 300, 7, 2, -1, 1, -1);
                setEventRow(2, 500, 7, 6, -1, 1, -1);
                setEventRow(3, 600, 7, 14, -1, 1, -1);
                break;
            case 17:
                setEventRow(0, 200, 7, 14, -1, 0, -1);
                setEventRow(1, 300, 7, 2, -1, 0, -1);
                setEventRow(2, 400, 7, 1, -1, 0, -1);
                setEventRow(3, 500, 7, 14, -1, 0, -1);
                break;
            case 18:
                setEventRow(0, 100, 7, 17, -1, 0, -1);
                setEventRow(1, 300, 7, 1, -1, 0, -1);
                setEventRow(2, 600, 7, 3, -1, 0, -1);
                setEventRow(3, 750, 7, 15, -1, 0, -1);
                break;
            case 19:
                setEventRow(0, 100, 7, 17, -1, 1, -1);
                setEventRow(1, 300, 7, 1, -1, 1, -1);
                setEventRow(2, 600, 7, 3, -1, 1, -1);
                break;
            case 21:
                setEventRow(0, 200, 7, 1, -1, 0, -1);
                setEventRow(1, 600, 7, 9, -1, 0, -1);
                break;
            case 26:
                setEventRow(0, 100, 7, 7, -1, 1, -1);
                setEventRow(1, 200, 7, 17, -1, 1, -1);
                setEventRow(2, 300, 7, 18, -1, 1, -1);
                setEventRow(3, 400, 2, 1, 4, 1, -1);
                break;
            case 27:
                setEventRow(0, 200, 2, 2, 5, 1, -1);
                setEventRow(1, 300, 7, 10, -1, 1, -1);
                setEventRow(2, 400, 2, 1, 4, 1, -1);
                break;
            case 28:
                setEventRow(0, 550, 7, 11, -1, 0, -1);
                setEventRow(1, 800, 2, 1, 4, 0, -1);
                break;
            case 30:
                setEventRow(0, 550, 7, 15, -1, 0, -1);
                setEventRow(1, 800, 2, 1, 5, 0, -1);
                break;
            case 32:
                setEventRow(0, 100, 7, 17, -1, 0, -1);
                setEventRow(1, 300, 7, 1, -1, 0, -1);
                setEventRow(2, 600, 7, 3, -1, 0, -1);
                setEventRow(3, 750, 7, 15, -1, 0, -1);
                break;
            case 35:
                setEventRow(0, 100, 7, 17, -1, 0, -1);
                setEventRow(1, 300, 7, 1, -1, 0, -1);
                break;
            case 37:
                setEventRow(0, 100, 7, 8, -1, 1, -1);
                setEventRow(1, 200, 7, 9, -1, 1, -1);
                setEventRow(2, 300, 2, 2, 7, 1, -1);
                setEventRow(3, 350, 2, 2, 6, 1, -1);
                break;
            case 40:
                setEventRow(0, 100, 7, 7, -1, 0, -1);
                setEventRow(1, 150, 7, 1, -1, 0, -1);
                setEventRow(2, 200, 7, 2, -1, 0, -1);
                break;
            // Case 41 mixes kinds. Rows 0 and 3 are grantBuilding on slot 1, rows 1 and 2 are
            // addLowBonus for item 2 on slot 1, and rows 4 and 5 are type-14 fleet moves of 6 and
            // 8; rows 6 and 7 remain zero.
            case 41:
                setEventRow(0, 300, 3, 6, 0, 1, -1);
                setEventRow(1, 360, 1, 25, 2, 1, -1);
                setEventRow(2, 600, 1, 20, 2, 1, -1);
                setEventRow(3, 900, 3, 10, 0, 1, -1);
                setEventRow(4, 950, 14, 6, -1, -1, -1);
                setEventRow(5, 1250, 14, 8, -1, -1, -1);
                break;
            case 42:
                setEventRow(0, 250, 1, 30, 2, 1, -1);
                setEventRow(1, 320, 1, 10, 2, 1, -1);
                setEventRow(2, 400, 0, 2, 0, 1, -1);
                setEventRow(3, 450, 3, 40, 0, 1, -1);
                setEventRow(4, 500, 3, 7, 0, 1, -1);
                setEventRow(5, 975, 14, 8, -1, -1, -1);
                setEventRow(6, 1300, 14, 8, -1, -1, -1);
                break;
            case 43:
                setEventRow(0, 240, 1, 6, 3, 1, -1);
                setEventRow(1, 300, 1, 30, 2, 1, -1);
                setEventRow(2, 540, 1, 15, 2, 1, -1);
                setEventRow(3, 550, 1, 2, 3, 1, -1);
                setEventRow(4, 600, 3, 35, 0, 1, -1);
                setEventRow(5, 750, 3, 12, 0, 1, -1);
                setEventRow(6, 1000, 14, 0, -1, -1, -1);
                setEventRow(7, 1400, 14, 0, -1, -1, -1);
                break;
            case 44:
                setEventRow(0, 300, 1, 12, 2, 1, -1);
                setEventRow(1, 600, 3, 10, 0, 1, -1);
                setEventRow(2, 700, 14, 7, -1, -1, -1);
                setEventRow(3, 1000, 1, 30, 2, 1, -1);
                setEventRow(4, 1030, 1, 5, 3, 1, -1);
                setEventRow(5, 1070, 14, 7, -1, -1, -1);
                setEventRow(6, 1200, 14, 7, -1, -1, -1);
                setEventRow(7, 1500, 13, 7, -1, -1, -1);
                break;
            case 45:
                setEventRow(0, 480, 3, 14, 0, 1, -1);
                setEventRow(1, 540, 1, 20, 2, 1, -1);
                setEventRow(2, 850, 14, 4, -1, -1, -1);
                setEventRow(3, 900, 2, 1, 3, 1, -1);
                setEventRow(4, 1000, 7, 13, -1, 0, -1);
                setEventRow(5, 1100, 14, 4, -1, -1, -1);
                setEventRow(6, 1300, 14, 6, -1, -1, -1);
                break;
            case 46:
                setEventRow(0, 250, 1, 25, 2, 1, -1);
                setEventRow(1, 300, 1, 8, 3, 1, -1);
                setEventRow(2, 500, 3, 15, 1, 1, -1);
                setEventRow(3, 600, 14, 3, -1, -1, -1);
                setEventRow(4, 900, 13, 3, -1, -1, -1);
                setEventRow(5, 1200, 13, 0, -1, -1, -1);
                break;
            case 47:
                setEventRow(0, 240, 3, 50, 1, 1, -1);
                setEventRow(1, 300, 3, 20, 0, 1, -1);
                setEventRow(2, 350, 1, 23, 2, 1, -1);
                setEventRow(3, 400, 1, 13, 3, 1, -1);
                setEventRow(4, 500, 14, 0, -1, -1, -1);
                setEventRow(5, 700, 13, 0, -1, -1, -1);
                setEventRow(6, 950, 13, 0, -1, -1, -1);
                setEventRow(7, 1200, 12, 0, -1, -1, -1);
                break;
            case 48:
                setEventRow(0, 300, 1, 60, 2, 1, -1);
                setEventRow(1, 305, 1, 30, 3, 1, -1);
                setEventRow(2, 400, 11, -1, -1, -1, -1);
                setEventRow(3, 500, 12, 1, -1, -1, -1);
                setEventRow(4, 550, 1, 24, 2, 1, -1);
                setEventRow(5, 600, 1, 14, 3, 1, -1);
                setEventRow(6, 800, 13, 1, -1, -1, -1);
                setEventRow(7, 1100, 13, 1, -1, -1, -1);
                break;
            case 49:
                setEventRow(0, 300, 3, 100, 1, 1, -1);
                setEventRow(1, 400, 1, 27, 2, 1, -1);
                setEventRow(2, 440, 1, 21, 3, 1, -1);
                setEventRow(3, 500, 2, 2, 3, 1, -1);
                setEventRow(4, 750, 13, 2, -1, -1, -1);
                setEventRow(5, 900, 13, 2, -1, -1, -1);
                setEventRow(6, 1200, 11, -1, -1, -1, -1);
                setEventRow(7, 1300, 12, 2, -1, -1, -1);
                break;
            case 50:
                setEventRow(0, 250, 1, 23, 2, 1, -1);
                setEventRow(1, 300, 1, 20, 3, 1, -1);
                setEventRow(2, 350, 1, 3, 4, 1, -1);
                setEventRow(3, 400, 3, 113, 0, 1, -1);
                setEventRow(4, 600, 13, 4, -1, -1, -1);
                setEventRow(5, 800, 13, 4, -1, -1, -1);
                setEventRow(6, 1100, 12, 4, -1, -1, -1);
                setEventRow(7, 1500, 12, 4, -1, -1, -1);
                break;
            case 51:
                setEventRow(0, 200, 2, 1, 3, 1, -1);
                setEventRow(1, 250, 1, 25, 2, 1, -1);
                setEventRow(2, 275, 1, 20, 3, 1, -1);
                setEventRow(3, 325, 1, 3, 4, 1, -1);
                setEventRow(4, 600, 12, 3, -1, -1, -1);
                setEventRow(5, 900, 13, 3, -1, -1, -1);
                setEventRow(6, 1500, 11, -1, -1, -1, -1);
                setEventRow(7, 1560, 12, 3, -1, -1, -1);
                break;
            case 52:
                setEventRow(0, 180, 1, 130, 2, 1, -1);
                setEventRow(1, 300, 12, 6, -1, -1, -1);
                setEventRow(2, 350, 1, 30, 2, 1, -1);
                setEventRow(3, 400, 1, 17, 3, 1, -1);
                setEventRow(4, 450, 1, 8, 4, 1, -1);
                setEventRow(5, 600, 13, 1, -1, -1, -1);
                setEventRow(6, 800, 13, 1, -1, -1, -1);
                setEventRow(7, 1250, 12, 1, -1, -1, -1);
                break;
            case 53:
                setEventRow(0, 300, 2, 1, 3, 0, -1);
                setEventRow(1, 330, 13, 3, -1, -1, -1);
                setEventRow(2, 400, 1, 75, 2, 1, -1);
                setEventRow(3, 450, 1, 45, 3, 1, -1);
                setEventRow(4, 500, 11, -1, -1, -1, -1);
                setEventRow(5, 540, 12, 3, -1, -1, -1);
                setEventRow(6, 600, 1, 24, 3, 1, -1);
                setEventRow(7, 900, 13, 2, -1, -1, -1);
                break;
            case 54:
                setEventRow(0, 120, 3, 17, 0, 1, -1);
                setEventRow(1, 150, 3, 13, 1, 1, -1);
                setEventRow(2, 180, 1, 15, 2, 1, -1);
                setEventRow(3, 200, 1, 13, 3, 1, -1);
                setEventRow(4, 240, 1, 7, 4, 1, -1);
                setEventRow(5, 600, 12, 0, -1, -1, -1);
                setEventRow(6, 900, 12, 0, -1, -1, -1);
                setEventRow(7, 1260, 12, 0, -1, -1, -1);
                break;
            case 55:
                setEventRow(0, 60, 0, 8, 0, 1, -1);
                setEventRow(1, 100, 1, 125, 2, 1, -1);
                setEventRow(2, 130, 1, 80, 3, 1, -1);
                setEventRow(3, 150, 1, 17, 3, 1, -1);
                setEventRow(4, 200, 1, 6, 4, 1, -1);
                setEventRow(5, 500, 13, 4, -1, -1, -1);
                setEventRow(6, 750, 13, 3, -1, -1, -1);
                setEventRow(7, 1000, 12, 4, -1, -1, -1);
                break;
            case 56:
                setEventRow(0, 120, 3, 60, 1, 1, -1);
                setEventRow(1, 160, 3, 35, 2, 1, -1);
                setEventRow(2, 240, 13, 0, -1, -1, -1);
                setEventRow(3, 300, 1, 32, 3, 1, -1);
                setEventRow(4, 350, 1, 17, 4, 1, -1);
                setEventRow(5, 750, 13, 0, -1, -1, -1);
                setEventRow(6, 1000, 12, 1, -1, -1, -1);
                setEventRow(7, 1300, 12, 0, -1, -1, -1);
                break;
            case 57:
                setEventRow(0, 1, 2, 2, 3, 1, -1);
                setEventRow(1, 120, 2, 1, 4, 1, -1);
                setEventRow(2, 200, 1, 23, 3, 1, -1);
                setEventRow(3, 220, 1, 8, 4, 1, -1);
                setEventRow(4, 240, 1, 3, 5, 1, -1);
                setEventRow(5, 300, 3, 11, 2, 1, -1);
                setEventRow(6, 1200, 11, -1, -1, -1, -1);
                setEventRow(7, 1300, 12, 2, -1, -1, -1);
                break;
            case 58:
                setEventRow(0, 50, 1, 17, 3, 1, -1);
                setEventRow(1, 75, 1, 11, 4, 1, -1);
                setEventRow(2, 100, 1, 7, 6, 1, -1);
                setEventRow(3, 125, 3, 13, 2, 1, -1);
                setEventRow(4, 750, 12, 8, -1, -1, -1);
                setEventRow(5, 1200, 11, -1, -1, -1, -1);
                setEventRow(6, 1300, 12, 8, -1, -1, -1);
                break;
            case 59:
                setEventRow(0, 60, 3, 21, 1, 1, -1);
                setEventRow(1, 80, 3, 17, 2, 1, -1);
                setEventRow(2, 100, 1, 15, 3, 1, -1);
                setEventRow(3, 150, 1, 6, 6, 1, -1);
                setEventRow(4, 600, 12, 6, -1, -1, -1);
                setEventRow(5, 900, 12, 6, -1, -1, -1);
                setEventRow(6, 1300, 12, 6, -1, -1, -1);
                setEventRow(7, 1800, 12, 6, -1, -1, -1);
                break;
            case 60:
                setEventRow(0, 80, 3, 7, 5, 1, -1);
                setEventRow(1, 150, 1, 6, 6, 1, -1);
                setEventRow(2, 200, 2, 2, 4, 1, -1);
                setEventRow(3, 210, 1, 10, 3, 1, -1);
                setEventRow(4, 240, 1, 2, 7, 1, -1);
                setEventRow(5, 600, 12, 3, -1, -1, -1);
                setEventRow(6, 1250, 11, -1, -1, -1, -1);
                setEventRow(7, 1300, 12, 3, -1, -1, -1);
                break;
            case 61:
                setEventRow(0, 120, 3, 7, 5, 1, -1);
                setEventRow(1, 150, 1, 5, 4, 1, -1);
                setEventRow(2, 180, 1, 20, 2, 1, -1);
                setEventRow(3, 200, 1, 5, 6, 1, -1);
                setEventRow(4, 750, 2, 5, 4, 1, -1);
                setEventRow(5, 850, 12, 7, -1, -1, -1);
                setEventRow(6, 1100, 11, -1, -1, -1, -1);
                setEventRow(7, 1200, 12, 7, -1, -1, -1);
                break;
            case 62:
                setEventRow(0, 150, 1, 50, 3, 0, -1);
                setEventRow(1, 160, 1, 80, 3, 1, -1);
                setEventRow(2, 175, 1, 10, 6, 1, -1);
                setEventRow(3, 180, 1, 3, 7, 1, -1);
                setEventRow(4, 190, 3, 21, 3, 1, -1);
                setEventRow(5, 800, 12, 8, -1, -1, -1);
                setEventRow(6, 1200, 12, 8, -1, -1, -1);
                setEventRow(7, 1600, 12, 8, -1, -1, -1);
                break;
            case 63:
                setEventRow(0, 50, 3, 50, 5, 1, -1);
                setEventRow(1, 80, 1, 10, 5, 1, -1);
                setEventRow(2, 100, 1, 3, 7, 1, -1);
                setEventRow(3, 150, 1, 5, 6, 1, -1);
                setEventRow(4, 200, 3, 12, 4, 1, -1);
                setEventRow(5, 750, 13, 0, -1, -1, -1);
                setEventRow(6, 1000, 13, 0, -1, -1, -1);
                setEventRow(7, 2000, 12, 0, -1, -1, -1);
                break;
            case 64:
                setEventRow(0, 30, 1, 10, 5, 1, -1);
                setEventRow(1, 45, 1, 10, 4, 1, -1);
                setEventRow(2, 60, 1, 4, 5, 1, -1);
                setEventRow(3, 75, 1, 2, 7, 1, -1);
                setEventRow(4, 100, 3, 19, 3, 1, -1);
                setEventRow(5, 800, 13, 5, -1, -1, -1);
                setEventRow(6, 1000, 11, -1, -1, -1, -1);
                setEventRow(7, 1100, 12, 5, -1, -1, -1);
                break;
            case 65:
                setEventRow(0, 10, 1, 10, 3, 1, -1);
                setEventRow(1, 25, 3, 24, 3, 1, -1);
                setEventRow(2, 120, 1, 11, 5, 1, -1);
                setEventRow(3, 180, 1, 4, 6, 1, -1);
                setEventRow(4, 210, 1, 1, 7, 1, -1);
                setEventRow(5, 1000, 12, 8, -1, -1, -1);
                setEventRow(6, 1500, 11, -1, -1, -1, -1);
                setEventRow(7, 1560, 12, 0, -1, -1, -1);
                break;
            case 66:
                setEventRow(0, 10, 1, 5, 5, 1, -1);
                setEventRow(1, 15, 1, 6, 6, 1, -1);
                setEventRow(2, 20, 1, 5, 7, 1, -1);
                setEventRow(3, 60, 3, 30, 4, 1, -1);
                setEventRow(4, 300, 10, 0, 1, -1, -1);
                setEventRow(5, 800, 12, 2, -1, -1, -1);
                setEventRow(6, 1400, 11, -1, -1, -1, -1);
                setEventRow(7, 1500, 12, 2, -1, -1, -1);
                break;
            case 67:
                setEventRow(0, 50, 1, 15, 4, 1, -1);
                setEventRow(1, 75, 1, 10, 5, 1, -1);
                setEventRow(2, 100, 1, 5, 6, 1, -1);
                setEventRow(3, 125, 3, 20, 5, 1, -1);
                setEventRow(4, 150, 2, 1, 4, 1, -1);
                setEventRow(5, 750, 13, 1, -1, -1, -1);
                setEventRow(6, 1250, 11, -1, -1, -1, -1);
                setEventRow(7, 1340, 12, 0, -1, -1, -1);
                break;
            case 68:
                setEventRow(0, 25, 1, 10, 5, 1, -1);
                setEventRow(1, 40, 1, 5, 6, 1, -1);
                setEventRow(2, 60, 1, 2, 7, 1, -1);
                setEventRow(3, 75, 3, 10, 5, 1, -1);
                setEventRow(4, 325, 10, 8, 1, -1, -1);
                setEventRow(5, 1250, 7, 16, -1, 0, -1);
                setEventRow(6, 1251, 11, -1, -1, -1, -1);
                setEventRow(7, 1350, 12, 4, -1, -1, -1);
                break;
            case 69:
                setEventRow(0, 25, 1, 10, 5, 1, -1);
                setEventRow(1, 35, 1, 15, 6, 1, -1);
                setEventRow(2, 50, 1, 3, 7, 1, -1);
                setEventRow(3, 65, 3, 20, 5, 1, -1);
                setEventRow(4, 120, 2, 2, 4, 1, -1);
                setEventRow(5, 240, 1, 12, 6, 0, -1);
                setEventRow(6, 1500, 11, -1, -1, -1, -1);
                setEventRow(7, 1600, 12, 3, -1, -1, -1);
                break;
            case 70:
                setEventRow(0, 180, 10, 2, 1, -1, -1);
                setEventRow(1, 240, 10, 4, 1, -1, -1);
                setEventRow(2, 1500, 11, -1, -1, -1, -1);
                setEventRow(3, 1560, 12, 0, -1, -1, -1);
                break;
            default:
                break;
        }
        return eventTable;
    }

    // Amount still missing to fulfil the mission condition; resource selects the part for combined conditions
    public int getRemainingCost(int index, int resource) {
        // Every branch subtracts the current value from the condition's target and clamps the
        // result at 0. Example for type 0 with a target of 1200: 900 metal gives 300 and 1500
        // metal gives 0. Types 3, 4, 5 and 10, and any unknown type, return 0. Unlike the check
        // methods, no branch tests the owner value.
        if (getMissionValue(index, 1) == 0) {
            int remaining = getMissionValue(index, 3) - planets.items[getMissionValue(index, 2)].getMetal();
            if (remaining > 0)
                return remaining;
            return 0;
        } else if (getMissionValue(index, 1) == 1) {
            int remaining = getMissionValue(index, 3) - planets.items[getMissionValue(index, 2)].getKrysztal();
            if (remaining > 0)
                return remaining;
            return 0;
        } else if (getMissionValue(index, 1) == 2) {
            int remaining = getMissionValue(index, 3) - planets.items[getMissionValue(index, 2)].getGraphen();
            if (remaining > 0)
                return remaining;
            return 0;
        } else if (getMissionValue(index, 1) == 6) {
            // Uses the same slot 20 + item that checkUpgradeLevel tests.
            int remaining = getMissionValue(index, 3) - planets.items[getMissionValue(index, 2)].getReturnFunctionBudowanie(getMissionValue(index, 4) + 20);
            if (remaining > 0)
                return remaining;
            return 0;
        } else if (getMissionValue(index, 1) == 7) {
            // Subtracts all three counts that checkDefenseTotal adds, so a result of 0 matches
            // that check's count condition.
            int remaining = getMissionValue(index, 3) - planets.items[getMissionValue(index, 2)].getReturnFunctionBudowanie(getMissionValue(index, 4) + 12)
                    - planets.items[getMissionValue(index, 2)].getReturnFunctionOddzialI(getMissionValue(index, 4))
                    - planets.items[getMissionValue(index, 2)].getReturnFunctionOddzialII(getMissionValue(index, 4));
            if (remaining > 0)
                return remaining;
            return 0;
        } else if (getMissionValue(index, 1) == 8) {
            // Uses the same count and kind order as checkBuildingCount: column 3 is the count and
            // column 4 the kind.
            int remaining = getMissionValue(index, 3) - buildings.getCountOfType(getMissionValue(index, 2), getMissionValue(index, 4));
            if (remaining > 0)
                return remaining;
            return 0;
        } else if (getMissionValue(index, 1) == 9) {
            // Uses the same slot 28 + item that checkExtraUpgrade tests.
            int remaining = getMissionValue(index, 3) - planets.items[getMissionValue(index, 2)].getReturnFunctionBudowanie(getMissionValue(index, 4) + 28);
            if (remaining > 0)
                return remaining;
            return 0;
        } else if (getMissionValue(index, 1) == 11) {
            // For type 11, resource 0 compares column 3 with metal and resource 1 compares column
            // 4 with crystal. Any other resource value falls through to the final return of 0.
            if (resource == 0) {
                int remaining = getMissionValue(index, 3) - planets.items[getMissionValue(index, 2)].getMetal();
                if (remaining > 0)
                    return remaining;
                return 0;
            }
            if (resource == 1) {
                int remaining = getMissionValue(index, 4) - planets.items[getMissionValue(index, 2)].getKrysztal();
                if (remaining > 0)
                    return remaining;
                return 0;
            }
        } else if (getMissionValue(index, 1) == 12) {
            // Type 12 mirrors checkAllResourcesCost: resources 0 and 1 both use column 3, and
            // resource 2 uses column 4 for graphen. Example for case 47, row 3 with 4000 metal,
            // 5000 crystal and 1000 graphen: resources 0, 1 and 2 give 1000, 0 and 2000.
            if (resource == 0) {
                int remaining = getMissionValue(index, 3) - planets.items[getMissionValue(index, 2)].getMetal();
                if (remaining > 0)
                    return remaining;
                return 0;
            }
            if (resource == 1) {
                int remaining = getMissionValue(index, 3) - planets.items[getMissionValue(index, 2)].getKrysztal();
                if (remaining > 0)
                    return remaining;
                return 0;
            }
            if (resource == 2) {
                int remaining = getMissionValue(index, 4) - planets.items[getMissionValue(index, 2)].getGraphen();
                if (remaining > 0)
                    return remaining;
                return 0;
            }
        } else if (getMissionValue(index, 1) == 13) {
            // Types 13 to 15 compare column 3 with slots 4, 5 and 6, the slots checkBuildingLevel
            // tests, but without its getCotojest condition.
            int remaining = getMissionValue(index, 3) - planets.items[getMissionValue(index, 2)].getReturnFunctionBudowanie(4);
            if (remaining > 0)
                return remaining;
            return 0;
        } else if (getMissionValue(index, 1) == 14) {
            int remaining = getMissionValue(index, 3) - planets.items[getMissionValue(index, 2)].getReturnFunctionBudowanie(5);
            if (remaining > 0)
                return remaining;
            return 0;
        } else if (getMissionValue(index, 1) == 15) {
            int remaining = getMissionValue(index, 3) - planets.items[getMissionValue(index, 2)].getReturnFunctionBudowanie(6);
            if (remaining > 0)
                return remaining;
            return 0;
        }
        return 0;
    }

    /**
     * Builds the hold countdown from the start stored by checkSustainTime; with no stored start
     * both parts stay 0 and the result is "". Otherwise it computes column 3 minus getCzasGry plus
     * the start. Example: target 180, start 40 and a getCzasGry value of 100 give 120, shown as 2
     * min 0 sec; a value of 185 gives 35, shown as seconds only. Integer division truncates toward
     * zero, so -5 gives 0 minutes and -5 seconds, and -65 gives -1 and -5; neither prints, so time
     * already up returns "".
     */
    public String getRemainingTimeText(int index) {
        int holdStart = getTaskProgress().getUtrzymajTime();
        int minutes = 0;
        int seconds;
        if (holdStart != 0) {
            int remaining = getMissionValue(index, 3) - gameData.getCzasGry() + getTaskProgress().getUtrzymajTime();
            minutes = remaining / 60;
            seconds = remaining % 60;
        } else {
            seconds = 0;
        }
        if (minutes > 0) {
            // With at least one minute left, seconds are printed even when they are 0.
            return context.getString(R.string.remain) + ": " + minutes + " " + context.getString(R.string.min) + " " + seconds + " "
                    + context.getString(R.string.sec);
        }
        if (seconds > 0) {
            return context.getString(R.string.remain) + ": " + seconds + " " + context.getString(R.string.sec);
        }
        return "";
    }
}
