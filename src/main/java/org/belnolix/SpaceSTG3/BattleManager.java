/*
 * Holds one game session's counters, limits and stored economy values, fixed tables for the
 * 71-field map, research costs and planet bonuses, and resolves battles. evaluateAttack turns both
 * sides' strengths into a winner and a kept percentage for resolvePlanetBattle, which scales units
 * through the four loss helpers; evaluateFleetBattle feeds resolveFleetBattle the same way. Both
 * paths change the static arrays FleetManager.playerFleets, FleetManager.enemyFleets and
 * PlanetList.planets in place, report losses to the stats ledger and message log, and send changes
 * while multiplayerSync is connected. Collaborators stay null until attachServices, which must
 * precede startNewGame, resetPlayerDefaults and any battle method.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.Log;

import com.google.android.gms.games.Games;

import java.util.Arrays;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.Bonusy;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;


public class BattleManager {

    /**
     * Despite its name, startNewGame fills this with the 71 rows of scaled [x, y] positions from
     * buildPlanetLayout. It is public, so other classes may read or replace it directly as well as
     * through getShipRoutes and setShipRoutes. It stays null until one of those writes happens.
     */
    public int[][] shipRoutes;
    /**
     * Starts at 6 and is not changed anywhere in this class; getFleetCounter is its only reader,
     * and resetFields leaves it as it is.
     */
    private int fleetCounter = 6;
    /**
     * Source of Resources and localized strings. unlockAchievement also casts it to Planet, so
     * that method needs the Context to be a Planet instance.
     */
    private Context context;
    /**
     * This and the following collaborator references are all null until attachServices assigns
     * them; a method that dereferences one of them throws NullPointerException if it is called
     * earlier.
     */
    private SaveManager fleetManager;
    private ScrollController planetManager;
    private Tutorial researchManager;
    private BattleController2 settingsStore;
    private MultiplayerController multiplayerSync;
    private BattleController statsTracker;
    private GameState missionManager;
    private DaneGracza playerData;
    private ArrayData dataStore;
    private ObjectInfo textResolver;
    private BattleStats resourceLedger;
    private MessageLog notifier;
    private FleetGenerator combatCalculator;
    private TechManager randomSource;
    private SoundManager soundPlayer;
    private FleetManager fleetOperations;
    private PlanetList planetData;
    private RewardManager screenRefresher;
    private ColonyController uiController;

    /**
     * The stock, income and capacity values below are only stored and returned through their
     * accessors. Nothing in this class computes or bounds them, and resetFields does not touch
     * them, so they survive startNewGame unless a caller sets them.
     */
    private long metalStock;
    private long krystalStock;
    private long graphenStock;
    /**
     * Neighbour table of the 71 map fields, with three slots per field and -1 for an empty slot.
     * It is built in the constructor, replaced by rebuildRouteTable and read by markReachable.
     */
    private int[][] routeTable;
    /**
     * Raised by one on each incrementTickCounter call and zeroed by resetFields. As an int, it
     * wraps to a negative value after 2,147,483,647 increments.
     */
    private int tickCounter = 0;
    private int cycleCounter = 0;

    private Resources resources;

    private long metalIncome;
    private long krystalIncome;
    private long graphenIncome;

    private long metalCapacity;
    private long krystalCapacity;
    private long graphenCapacity;

    /**
     * Like the stocks above, these totals and the bonus timestamp are plain stored values with
     * accessors; resetFields leaves them all unchanged.
     */
    private long expPoints;
    private long credits;
    private long researchPoints;
    private long fuelAmount;
    private long energyBalance;
    private long darkMatter;
    private long populationCount;
    private long shieldPoints;
    private long lastBonusTime;
    /**
     * resetFields restores this block of session fields, each to the same value as its initializer
     * here. The exceptions are the four time fields (totalPlayTime through startTime),
     * unitCostTable and bonuses, which it does not touch.
     */
    private int battleRounds = 0;
    private int enemyTotal = 0;
    private float speedFactor = 0;
    private int turnCount = 0;
    private boolean paused = false;
    /**
     * getReward hands out this array itself, so a caller that writes into it changes this field.
     * resetFields swaps in a new zeroed array, after which a reference obtained earlier no longer
     * reflects the field.
     */
    private int[] lastResults = new int[2];
    private int playerLevel = 0;
    private int rankIndex = 0;
    /**
     * Four counters returned by reference through getLevelCounts; like lastResults, resetFields
     * replaces this array rather than clearing it.
     */
    private int[] levelCounts = new int[4];
    private float screenScaleX = 0;
    private float screenScaleY = 0;
    private long totalPlayTime;
    private long lastSaveTime;
    /**
     * Initialized 20000 ms after the instant this object is constructed, on the
     * System.currentTimeMillis clock. resetFields and startNewGame do not move it; only
     * setNextEventTime does.
     */
    private long nextEventTime = System.currentTimeMillis() + 20000;
    private long startTime;
    private int activeSlotIndex = 0;
    /**
     * Exposed through getShift, setShift and addSelectedFleet rather than under its own name.
     */
    private int selectedFleet = 0;
    private int maxFleets = 100;
    /**
     * toggleAutoMode flips this between 0 and 1; a different value set through setAlertLevel is
     * left unchanged by the toggle.
     */
    private int alertLevel = 0;
    private boolean battleActive = false;
    private int warningCount = 0;
    private int spawnCounter = 0;
    private int queueCapacity = 3;
    private int reserveCount = 0;
    private int timeSlot = 0;
    private float timeScale = 0;
    /**
     * The default of 2 leaves values unchanged in applyDifficultyModifier; 0, 1 and 3 select the
     * scaled cases there.
     */
    private int difficulty = 2;
    private int mode = 0;
    private int phase = 0;
    private int turnPhase = 0;
    private int[][][] unitCostTable;
    /**
     * Two-entry array returned by reference from getFleetSlots; resetFields replaces it with a
     * fresh one.
     */
    private int[] fleetSlots = new int[2];
    /**
     * Replaced by startNewGame, and again by resetPlayerDefaults, which startNewGame calls. After
     * a new game, this holds the object created in resetPlayerDefaults.
     */
    private Bonusy bonuses = new Bonusy();
    private int bonusCounter = 0;
    /**
     * resetFields restores buildLimit to 10 and planetLimit to 7; resetPlanetLimit instead sets
     * planetLimit to 2.
     */
    private int buildLimit = 10;
    private int planetLimit = 7;

    /**
     * Sets only the Context, its Resources and the route table. The collaborator fields stay null
     * here, which is why attachServices has to run before anything that uses them.
     */
    public BattleManager(Context context) {
        this.context = context;
        resources = context.getResources();
        // Built eagerly so that markReachable and getRouteTable work right after construction,
        // before any new game is started.
        routeTable = buildRouteTable();
    }

    public long getMetalStock() {
        return metalStock;
    }

    public void setMetalStock(long metalStock) {
        this.metalStock = metalStock;
    }

    public long getKrystalStock() {
        return krystalStock;
    }

    public void setKrystalStock(long krystalStock) {
        this.krystalStock = krystalStock;
    }

    public long getGraphenStock() {
        return graphenStock;
    }

    public void setGraphenStock(long graphenStock) {
        this.graphenStock = graphenStock;
    }

    public long getMetalIncome() {
        return metalIncome;
    }

    public void setMetalIncome(long metalIncome) {
        this.metalIncome = metalIncome;
    }

    public long getKrystalIncome() {
        return krystalIncome;
    }

    public void setKrystalIncome(long krystalIncome) {
        this.krystalIncome = krystalIncome;
    }

    public long getGraphenIncome() {
        return graphenIncome;
    }

    public void setGraphenIncome(long graphenIncome) {
        this.graphenIncome = graphenIncome;
    }

    public long getMetalCapacity() {
        return metalCapacity;
    }

    public void setMetalCapacity(long metalCapacity) {
        this.metalCapacity = metalCapacity;
    }

    public long getKrystalCapacity() {
        return krystalCapacity;
    }

    public void setKrystalCapacity(long krystalCapacity) {
        this.krystalCapacity = krystalCapacity;
    }

    public long getGraphenCapacity() {
        return graphenCapacity;
    }

    public void setGraphenCapacity(long graphenCapacity) {
        this.graphenCapacity = graphenCapacity;
    }

    public long getExpPoints() {
        return expPoints;
    }

    public void setExpPoints(long expPoints) {
        this.expPoints = expPoints;
    }

    public long getCredits() {
        return credits;
    }

    public void setCredits(long credits) {
        this.credits = credits;
    }

    public long getResearchPoints() {
        return researchPoints;
    }

    public void setResearchPoints(long researchPoints) {
        this.researchPoints = researchPoints;
    }

    public long getFuelAmount() {
        return fuelAmount;
    }

    public void setFuelAmount(long fuelAmount) {
        this.fuelAmount = fuelAmount;
    }

    public long getEnergyBalance() {
        return energyBalance;
    }

    public void setEnergyBalance(long energyBalance) {
        this.energyBalance = energyBalance;
    }

    public long getDarkMatter() {
        return darkMatter;
    }

    public void setDarkMatter(long darkMatter) {
        this.darkMatter = darkMatter;
    }

    public long getPopulationCount() {
        return populationCount;
    }

    public void setPopulationCount(long populationCount) {
        this.populationCount = populationCount;
    }

    public long getShieldPoints() {
        return shieldPoints;
    }

    public void setShieldPoints(long shieldPoints) {
        this.shieldPoints = shieldPoints;
    }

    /**
     * Returns the lastResults array itself, not a copy, so a reference held across resetFields
     * keeps pointing at the old array.
     */
    public int[] getReward() {
        return lastResults;
    }

    /**
     * Order matters here. resetFields runs first, the map layout is read from planetManager's
     * current scale, dataStore and the player defaults are reset, and experience is cleared before
     * being copied to playerData. Every collaborator used here must already be attached. Values
     * outside resetFields' scope, such as stocks and timestamps, are not reset by this method.
     */
    public void startNewGame() {
        resetFields();
        bonuses = new Bonusy();
        // Positions are computed once from the scale in effect now. If the scroll scale changes
        // later, the layout stays at the old scale until setShipRoutes is called again.
        setShipRoutes(buildPlanetLayout(planetManager.getScaleX(), planetManager.getScaleY()));
        // 52 slots, the same count as the achievement indexes 0 to 51 that unlockAchievement
        // handles. resetPlayerDefaults, called below, assigns another new 52-slot array.
        dataStore.setAchievements(new int[52]);
        // Only fields 0 and 41 start as 1; see createInitialUnlocks for what that makes reachable.
        dataStore.setWlasnosciPol(createInitialUnlocks());
        randomSource.initTech();
        dataStore.setAktualnyStatek(-2);
        dataStore.setPlanetManual(0);
        dataStore.setNrStatkuGracz(0);
        dataStore.setNrStatkuKomp(0);
        dataStore.setStatusManualValue(0);
        dataStore.setCzasGry(0);
        dataStore.setNumerMisji(999);
        // Sixteen counters are set to zero, in four groups (Budynek, Statki, Obrona and Tech),
        // each with a plain, 1z8, 1z7 and Max variant.
        dataStore.setDevBudynek(0);
        dataStore.setDevBudynek1z8(0);
        dataStore.setDevBudynek1z7(0);
        dataStore.setDevBudynekMax(0);
        dataStore.setDevStatki(0);
        dataStore.setDevStatki1z8(0);
        dataStore.setDevStatki1z7(0);
        dataStore.setDevStatkiMax(0);
        dataStore.setDevObrona(0);
        dataStore.setDevObrona1z8(0);
        dataStore.setDevObrona1z7(0);
        dataStore.setDevObronaMax(0);
        dataStore.setDevTech(0);
        dataStore.setDevTech1z8(0);
        dataStore.setDevTech1z7(0);
        dataStore.setDevTechMax(0);
        // Sets playerData's Zolte to 25, Niebieskie to 6 and the other fixed defaults in
        // resetPlayerDefaults; playerData and dataStore must be attached for this.
        resetPlayerDefaults();
        resourceLedger.setExperience(0);
        // Runs after resourceLedger.setExperience(0) so that the player record takes the freshly reset
        // experience value.
        playerData.setDosGracza(resourceLedger.getExperience());
        // Cleared after experience is reset, so startNewGame returns with zero experience and
        // empty manual stats in the ledger.
        resourceLedger.getStatsManual().clearAll();
    }

    /**
     * Empty body: calling it has no effect.
     */
    public void onIdle() {
    }

    /**
     * Empty body: calling it has no effect.
     */
    public void onCleanup() {

    }

    /**
     * Only calls resetFields. Unlike startNewGame, it leaves the layout, dataStore, bonuses,
     * player data and ledger as they are.
     */
    public void resetForNewGame() {
        resetFields();
    }

    /**
     * Restores the session counters and flags to their initial values without needing any
     * collaborator, so it can run before attachServices. Stocks, incomes, capacities, the other
     * totals, the four time fields, unitCostTable, bonuses and both map tables are kept.
     */
    public void resetFields() {
        // Arrays are replaced with new zeroed ones rather than cleared in place, so references
        // obtained earlier through getReward, getLevelCounts or getFleetSlots keep their old
        // contents.
        lastResults = new int[2];
        tickCounter = 0;
        cycleCounter = 0;
        battleRounds = 0;
        enemyTotal = 0;
        speedFactor = 0;
        turnCount = 0;
        paused = false;
        playerLevel = 0;
        rankIndex = 0;
        levelCounts = new int[4];
        screenScaleX = 0;
        screenScaleY = 0;
        activeSlotIndex = 0;
        selectedFleet = 0;
        maxFleets = 100;
        alertLevel = 0;
        battleActive = false;
        warningCount = 0;
        spawnCounter = 0;
        queueCapacity = 3;
        reserveCount = 0;
        timeSlot = 0;
        timeScale = 0;
        difficulty = 2;
        mode = 0;
        phase = 0;
        turnPhase = 0;
        fleetSlots = new int[2];
        bonusCounter = 0;
        planetLimit = 7;
        buildLimit = 10;
    }

    /**
     * Returns the live table, not a copy. Writes through it change what markReachable sees until
     * rebuildRouteTable replaces it.
     */
    public int[][] getRouteTable() {
        return routeTable;
    }

    /**
     * Discards any in-place edits by building a fresh table from the fixed links.
     */
    public void rebuildRouteTable() {
        routeTable = buildRouteTable();
    }

    // Marks every not yet owned neighbour of an owned field as reachable.
    public void markReachable(int[] reachable, int[] owned) {
        // Clears reachable first, so a field marked by an earlier call drops out unless it is
        // still adjacent. Arrays.fill covers the whole array. The loop reads owned at 0 to 70 and
        // writes reachable at neighbour indexes up to 70, so both arrays need at least 71 entries
        // or an ArrayIndexOutOfBoundsException follows.
        Arrays.fill(reachable, 0);
        for (int idx = 0; idx < 71; idx++) {
            // A field counts as owned when its entry is above 0, and a neighbour is marked only
            // when its entry is exactly 0, so a negative entry is neither a source nor a target. A
            // field reached from several owned neighbours is simply set to 1 again.
            if (owned[idx] > 0) {
                // The -1 test comes first because -1 would be an invalid index. Example: with only
                // owned[0] and owned[41] set, field 0's row marks field 1, and field 41's row
                // marks fields 1 and 42.
                if (routeTable[idx][0] != -1 && owned[routeTable[idx][0]] == 0) {
                    reachable[routeTable[idx][0]] = 1;
                }
                if (routeTable[idx][1] != -1 && owned[routeTable[idx][1]] == 0) {
                    reachable[routeTable[idx][1]] = 1;
                }
                if (routeTable[idx][2] != -1 && owned[routeTable[idx][2]] == 0) {
                    reachable[routeTable[idx][2]] = 1;
                }
            }
        }
    }

    /**
     * Returns a new 71 by 3 table of neighbour indexes, with -1 for unused slots. Fields 0 to 40
     * are wired by hand, and fields 41 to 70 form a chain attached to field 1. Every link appears
     * in both fields' rows, so the graph is undirected, and no field has more than three
     * neighbours.
     */
    public int[][] buildRouteTable() {
        int[][] dfg = new int[71][3];

        // Prefill with -1 so that every slot not set below reads as no neighbour, which
        // markReachable skips.
        for (int stj = 0; stj < dfg.length; stj++) {
            dfg[stj][0] = -1;
            dfg[stj][1] = -1;
            dfg[stj][2] = -1;
        }

        dfg[0][0] = 1;
        dfg[0][1] = -1;
        dfg[0][2] = -1;

        dfg[1][0] = 0;
        dfg[1][1] = 2;
        dfg[1][2] = 41;

        dfg[2][0] = 1;
        dfg[2][1] = 4;
        dfg[2][2] = 3;

        dfg[3][0] = 2;
        dfg[3][1] = 5;
        dfg[3][2] = 7;

        dfg[4][0] = 2;
        dfg[4][1] = 5;
        dfg[4][2] = -1;

        dfg[5][0] = 3;
        dfg[5][1] = 4;
        dfg[5][2] = 6;

        dfg[6][0] = 8;
        dfg[6][1] = 5;
        dfg[6][2] = 9;

        dfg[7][0] = 3;
        dfg[7][1] = 8;
        dfg[7][2] = -1;

        dfg[8][0] = 7;
        dfg[8][1] = 9;
        dfg[8][2] = 6;

        dfg[9][0] = 8;
        dfg[9][1] = 6;
        dfg[9][2] = 10;

        dfg[10][0] = 11;
        dfg[10][1] = 12;
        dfg[10][2] = 9;

        dfg[11][0] = 10;
        dfg[11][1] = -1;
        dfg[11][2] = -1;

        dfg[12][0] = 10;
        dfg[12][1] = 13;
        dfg[12][2] = 15;

        dfg[13][0] = 12;
        dfg[13][1] = 14;
        dfg[13][2] = -1;

        dfg[14][0] = 13;
        dfg[14][1] = 16;
        dfg[14][2] = -1;

        dfg[15][0] = 12;
        dfg[15][1] = 16;
        dfg[15][2] = -1;

        dfg[16][0] = 15;
        dfg[16][1] = 17;
        dfg[16][2] = 14;

        dfg[17][0] = 16;
        dfg[17][1] = 18;
        dfg[17][2] = -1;

        dfg[18][0] = 17;
        dfg[18][1] = 19;
        dfg[18][2] = -1;

        dfg[19][0] = 18;
        dfg[19][1] = 20;
        dfg[19][2] = -1;

        dfg[20][0] = 21;
        dfg[20][1] = 22;
        dfg[20][2] = 19;

        dfg[21][0] = 20;
        dfg[21][1] = -1;
        dfg[21][2] = -1;

        dfg[22][0] = 20;
        dfg[22][1] = 23;
        dfg[22][2] = -1;

        dfg[23][0] = 22;
        dfg[23][1] = 24;
        dfg[23][2] = -1;

        dfg[24][0] = 23;
        dfg[24][1] = 25;
        dfg[24][2] = 26;

        dfg[25][0] = 24;
        dfg[25][1] = -1;
        dfg[25][2] = -1;

        dfg[26][0] = 24;
        dfg[26][1] = 27;
        dfg[26][2] = 28;

        dfg[27][0] = 26;
        dfg[27][1] = -1;
        dfg[27][2] = -1;

        dfg[28][0] = 26;
        dfg[28][1] = 29;
        dfg[28][2] = -1;

        dfg[29][0] = 28;
        dfg[29][1] = 30;
        dfg[29][2] = 31;

        dfg[30][0] = 29;
        dfg[30][1] = -1;
        dfg[30][2] = -1;

        dfg[31][0] = 29;
        dfg[31][1] = 32;
        dfg[31][2] = -1;

        dfg[32][0] = 31;
        dfg[32][1] = 33;
        dfg[32][2] = -1;

        dfg[33][0] = 32;
        dfg[33][1] = 34;
        dfg[33][2] = 35;

        dfg[34][0] = 33;
        dfg[34][1] = 37;
        dfg[34][2] = -1;

        dfg[35][0] = 33;
        dfg[35][1] = 36;
        dfg[35][2] = -1;

        dfg[36][0] = 35;
        dfg[36][1] = 39;
        dfg[36][2] = -1;

        dfg[37][0] = 34;
        dfg[37][1] = 39;
        dfg[37][2] = 38;

        dfg[38][0] = 37;
        dfg[38][1] = -1;
        dfg[38][2] = -1;

        dfg[39][0] = 40;
        dfg[39][1] = 36;
        dfg[39][2] = 37;

        dfg[40][0] = 39;
        dfg[40][1] = -1;
        dfg[40][2] = -1;

        // Fields 41 to 70 get their previous and next index as neighbours, and slot 2 keeps the -1
        // from the prefill; for example, field 50 becomes [49, 51, -1].
        for (int m = 41; m < dfg.length; m++) {
            dfg[m][0] = m - 1;
            dfg[m][1] = m + 1;
        }

        // Overrides the loop's value of 40, so the chain hangs off field 1, whose third slot
        // points back to 41, instead of joining field 40.
        dfg[41][0] = 1;
        // Field 70 would otherwise point at 71, past the end of the table, so its next slot is
        // cleared.
        dfg[(dfg.length - 1)][1] = -1;

        return dfg;
    }

    public int[][] getShipRoutes() {
        return shipRoutes;
    }

    public void setShipRoutes(int[][] shipRoutes) {
        this.shipRoutes = shipRoutes;
    }

    public int getBuildLimit() {
        return buildLimit;
    }

    public void setBuildLimit(int buildLimit) {
        this.buildLimit = buildLimit;
    }

    public int getTickCounter() {
        return tickCounter;
    }

    public void setTickCounter(int tickCounter) {
        this.tickCounter = tickCounter;
    }

    public int[][][] getUnitCostTable() {
        return unitCostTable;
    }

    /**
     * Returns battleRounds, the same counter that setBattleRounds and addBattleRounds change.
     */
    public int getSlotCount() {
        return battleRounds;
    }

    public void setBattleRounds(int battleRounds) {
        this.battleRounds = battleRounds;
    }

    public int getEnemyTotal() {
        return enemyTotal;
    }

    public void setEnemyTotal(int enemyTotal) {
        this.enemyTotal = enemyTotal;
    }

    public float getSpeedFactor() {
        return speedFactor;
    }

    public void setSpeedFactor(float speedFactor) {
        this.speedFactor = speedFactor;
    }

    public int getTurnCount() {
        return turnCount;
    }

    public void setTurnCount(int turnCount) {
        this.turnCount = turnCount;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public int getPlayerLevel() {
        return playerLevel;
    }

    public void setPlayerLevel(int playerLevel) {
        this.playerLevel = playerLevel;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }

    public int[] getLevelCounts() {
        return levelCounts;
    }

    public float getScreenScaleX() {
        return screenScaleX;
    }

    public void setScreenScaleX(float screenScaleX) {
        this.screenScaleX = screenScaleX;
    }

    public float getScreenScaleY() {
        return screenScaleY;
    }

    public void setScreenScaleY(float screenScaleY) {
        this.screenScaleY = screenScaleY;
    }

    public long getTotalPlayTime() {
        return totalPlayTime;
    }

    public void setTotalPlayTime(long totalPlayTime) {
        this.totalPlayTime = totalPlayTime;
    }

    public long getLastSaveTime() {
        return lastSaveTime;
    }

    public void setLastSaveTime(long lastSaveTime) {
        this.lastSaveTime = lastSaveTime;
    }

    public long getNextEventTime() {
        return nextEventTime;
    }

    public void setNextEventTime(long nextEventTime) {
        this.nextEventTime = nextEventTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getActiveSlotIndex() {
        return activeSlotIndex;
    }

    public void setActiveSlotIndex(int activeSlotIndex) {
        this.activeSlotIndex = activeSlotIndex;
    }

    /**
     * Returns selectedFleet; setShift below writes the same field.
     */
    public int getShift() {
        return selectedFleet;
    }

    public void setShift(int selectedFleet) {
        this.selectedFleet = selectedFleet;
    }

    public int getMaxFleets() {
        return maxFleets;
    }

    public void setMaxFleets(int maxFleets) {
        this.maxFleets = maxFleets;
    }

    public int getAlertLevel() {
        return alertLevel;
    }

    public void setAlertLevel(int alertLevel) {
        this.alertLevel = alertLevel;
    }

    public boolean isBattleActive() {
        return battleActive;
    }

    public void setBattleActive(boolean battleActive) {
        this.battleActive = battleActive;
    }

    public int getWarningCount() {
        return warningCount;
    }

    public void setWarningCount(int warningCount) {
        this.warningCount = warningCount;
    }

    public int getSpawnCounter() {
        return spawnCounter;
    }

    public void setSpawnCounter(int spawnCounter) {
        this.spawnCounter = spawnCounter;
    }

    public int getQueueCapacity() {
        return queueCapacity;
    }

    public void setQueueCapacity(int queueCapacity) {
        this.queueCapacity = queueCapacity;
    }

    public int getReserveCount() {
        return reserveCount;
    }

    public void setReserveCount(int reserveCount) {
        this.reserveCount = reserveCount;
    }

    public int getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(int timeSlot) {
        this.timeSlot = timeSlot;
    }

    public float getTimeScale() {
        return timeScale;
    }

    public void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public int getTurnPhase() {
        return turnPhase;
    }

    public void setTurnPhase(int turnPhase) {
        this.turnPhase = turnPhase;
    }

    public int[] getFleetSlots() {
        return fleetSlots;
    }

    public Bonusy getBonuses() {
        return bonuses;
    }

    public void setBonuses(Bonusy bonuses) {
        this.bonuses = bonuses;
    }

    public int getBonusCounter() {
        return bonusCounter;
    }

    public void setBonusCounter(int bonusCounter) {
        this.bonusCounter = bonusCounter;
    }

    public int getPlanetLimit() {
        return planetLimit;
    }

    public void setPlanetLimit(int planetLimit) {
        this.planetLimit = planetLimit;
    }

    /**
     * Sets planetLimit to 2, unlike resetFields, which restores 7.
     */
    public void resetPlanetLimit() {
        setPlanetLimit(2);
    }

    /**
     * Same effect as setPlanetLimit.
     */
    public void applyPlanetLimit(int planetLimit) {
        setPlanetLimit(planetLimit);
    }

    /**
     * Stores all 19 references as given, replacing any earlier set. No argument is checked, so a
     * null passed here surfaces only when a later method dereferences that collaborator.
     */
    public void attachServices(
            SaveManager fleetManager,
            ScrollController planetManager,
            Tutorial researchManager,
            BattleController2 settingsStore,
            MultiplayerController multiplayerSync,
            BattleController statsTracker,
            GameState missionManager,
            DaneGracza playerData,
            ArrayData dataStore,
            ObjectInfo textResolver,
            BattleStats resourceLedger,
            MessageLog notifier,
            FleetGenerator combatCalculator,
            TechManager randomSource,
            SoundManager soundPlayer,
            FleetManager fleetOperations,
            PlanetList planetData,
            RewardManager screenRefresher,
            ColonyController uiController) {
        this.fleetManager = fleetManager;
        this.planetManager = planetManager;
        this.researchManager = researchManager;
        this.settingsStore = settingsStore;
        this.multiplayerSync = multiplayerSync;
        this.statsTracker = statsTracker;
        this.missionManager = missionManager;
        this.playerData = playerData;
        this.dataStore = dataStore;
        this.textResolver = textResolver;
        this.resourceLedger = resourceLedger;
        this.notifier = notifier;
        this.combatCalculator = combatCalculator;
        this.randomSource = randomSource;
        this.soundPlayer = soundPlayer;
        this.fleetOperations = fleetOperations;
        this.planetData = planetData;
        this.screenRefresher = screenRefresher;
        this.uiController = uiController;
    }

    /**
     * Scales by difficulty with integer arithmetic: 1 divides by 3, 3 doubles, 0 divides by 4, and
     * 2 or any other value returns the input. For 10, the results are 3, 20, 2 and 10. Division
     * truncates toward zero, so -10 at difficulty 1 gives -3. Doubling wraps around for inputs
     * above 1,073,741,823.
     */
    public int applyDifficultyModifier(int value) {
        if (getDifficulty() == 1) value /= 3;
        else if (getDifficulty() == 3) value *= 2;
        else if (getDifficulty() == 0) value /= 4;
        return value;
    }

    /**
     * Builds a fresh 4 by 8 table of pairs on every call and returns one pair from it, so a caller
     * may change the result without affecting later calls. Only f equal to 1 or 3 has values; f
     * equal to 0 or 2 yields [0, 0] for any i. For example, (3, 4) gives [5, 2] and (1, 0) gives
     * [2, 2]. An f outside 0 to 3 or an i outside 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public int[] getFormationOffsets(int f, int i) {
        int[][][] rysy = new int[4][8][2];
        rysy[1][0][0] = 2; rysy[1][0][1] = 2;
        rysy[1][1][0] = 3; rysy[1][1][1] = 2;
        rysy[1][2][0] = 2; rysy[1][2][1] = 2;
        rysy[1][3][0] = 3; rysy[1][3][1] = 2;
        rysy[1][4][0] = 4; rysy[1][4][1] = 2;
        rysy[1][5][0] = 5; rysy[1][5][1] = 2;
        rysy[1][6][0] = 6; rysy[1][6][1] = 2;
        rysy[1][7][0] = 7; rysy[1][7][1] = 2;
        rysy[3][0][0] = 2; rysy[3][0][1] = 2;
        rysy[3][1][0] = 2; rysy[3][1][1] = 2;
        rysy[3][2][0] = 1; rysy[3][2][1] = 1;
        rysy[3][3][0] = 2; rysy[3][3][1] = 2;
        rysy[3][4][0] = 5; rysy[3][4][1] = 2;
        rysy[3][5][0] = 1; rysy[3][5][1] = 1;
        rysy[3][6][0] = 2; rysy[3][6][1] = 2;
        rysy[3][7][0] = 5; rysy[3][7][1] = 2;

        return rysy[f][i];
    }

    /**
     * Maps indexes 0 to 51 to achievement ID strings from resources and unlocks each one through
     * Games.Achievements.unlock, using the apiClient field of the Context cast to Planet. Any
     * other index does nothing. The cast throws ClassCastException when the Context is not a
     * Planet. Renumbering a branch changes which achievement every existing caller unlocks.
     */
    public void unlockAchievement(int achievementIndex) {
        if (achievementIndex == 0) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_destroy_10_units));
        } else if (achievementIndex == 1) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_destroy_25_units));
        } else if (achievementIndex == 2) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_destroy_50_units));
        } else if (achievementIndex == 3) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_destroy_100_units));
        } else if (achievementIndex == 4) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_conquer_2_planets));
        } else if (achievementIndex == 5) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_conquer_3_planets));
        } else if (achievementIndex == 6) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_conquer_4_planets));
        } else if (achievementIndex == 7) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_conquer_2_asteroids));
        } else if (achievementIndex == 8) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_conquer_3_asteroids));
        } else if (achievementIndex == 9) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_establish_2_merchant_station));
        } else if (achievementIndex == 10) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_establish_3_merchant_station));
        } else if (achievementIndex == 11) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_destroy_100));
        } else if (achievementIndex == 12) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_destroy_300));
        } else if (achievementIndex == 13) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_destroy_600));
        } else if (achievementIndex == 14) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_destroy_1000));
        } else if (achievementIndex == 15) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_get_2_stars));
        } else if (achievementIndex == 16) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_get_3_stars));
        } else if (achievementIndex == 17) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_15_minutes));
        } else if (achievementIndex == 18) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_20_minutes));
        } else if (achievementIndex == 19) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_develop_warship));
        } else if (achievementIndex == 20) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_develop_light_fighter));
        } else if (achievementIndex == 21) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_develop_defence_station));
        } else if (achievementIndex == 22) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_develop_missile));
        } else if (achievementIndex == 23) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_get_150_units));
        } else if (achievementIndex == 24) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_get_300_units));
        } else if (achievementIndex == 25) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_get_500_units));
        } else if (achievementIndex == 26) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_get_1000_units));
        } else if (achievementIndex == 27) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_defend_planet));
        } else if (achievementIndex == 28) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_develop_all_buildings));
        } else if (achievementIndex == 29) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_develop_all_ships));
        } else if (achievementIndex == 30) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_develop_all_defence));
        } else if (achievementIndex == 31) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_develop_all_types_of_technology));
        } else if (achievementIndex == 32) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_get_300_exp));
        } else if (achievementIndex == 33) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_get_350_exp));
        } else if (achievementIndex == 34) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_get_375_exp));
        } else if (achievementIndex == 35) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_get_390_exp));
        } else if (achievementIndex == 36) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_get_395_exp));
        } else if (achievementIndex == 37) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_finish_mission_10));
        } else if (achievementIndex == 38) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_finish_mission_20));
        } else if (achievementIndex == 39) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_finish_mission_30));
        } else if (achievementIndex == 40) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_finish_mission_40));
        } else if (achievementIndex == 41) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_finish_tutorial));
        } else if (achievementIndex == 42) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_reach_level_1));
        } else if (achievementIndex == 43) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_reach_level_2));
        } else if (achievementIndex == 44) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_reach_level_3));
        } else if (achievementIndex == 45) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_reach_level_4));
        } else if (achievementIndex == 46) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_reach_level_5));
        } else if (achievementIndex == 47) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_reach_level_6));
        } else if (achievementIndex == 48) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_reach_level_7));
        } else if (achievementIndex == 49) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_reach_level_8));
        } else if (achievementIndex == 50) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_reach_level_9));
        } else if (achievementIndex == 51) {
            Games.Achievements.unlock(((Planet) context).apiClient,
                    context.getResources().getString(R.string.achievement_reach_level_10));
        }
    }

    /**
     * Returns a new 11-entry array of fixed values for the given id, so editing a returned array
     * does not change later results. Ids 1 to 27 and 30 to 36 have rows; 0, 28, 29, negatives and
     * anything above 36 fall through the switch and return all zeros. Example: 31 gives [2, 0, 0,
     * 0, 0, 0, 0, 0, 1500, 1000, 500].
     */
    public int[] getResearchCosts(int techId) {
        int[] costs = new int[11];

        switch (techId) {
            case 1:
                costs[0] = 2;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 1500;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 2:
                costs[0] = 2;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 1000;
                costs[10] = 0;
                break;

            case 3:
                costs[0] = 2;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 500;
                break;

            case 4:
                costs[0] = 0;
                costs[1] = 1;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 5:
                costs[0] = 2;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 6:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 10;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 7:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 10;
                costs[3] = 5;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 8:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 5;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 9:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 3;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 10:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 2;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 11:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 2;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 12:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 10;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 13:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 8;
                costs[3] = 3;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 14:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 8;
                costs[3] = 3;
                costs[4] = 2;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 15:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 8;
                costs[3] = 5;
                costs[4] = 4;
                costs[5] = 2;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 16:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 8;
                costs[4] = 6;
                costs[5] = 2;
                costs[6] = 3;
                costs[7] = 1;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            // Cases 17, 18 and 19 repeat cases 1, 2 and 3, with their single large slot raised by
            // 500: 1500 to 2000 in slot 8, 1000 to 1500 in slot 9, and 500 to 1000 in slot 10.
            case 17:
                costs[0] = 2;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 2000;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 18:
                costs[0] = 2;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 1500;
                costs[10] = 0;
                break;

            case 19:
                costs[0] = 2;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 1000;
                break;

            case 20:
                costs[0] = 1;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 21:
                costs[0] = 0;
                costs[1] = 1;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 22:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 10;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 23:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 1;
                costs[3] = 1;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 24:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 3;
                costs[3] = 0;
                costs[4] = 1;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 25:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 2;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 1;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 26:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 2;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 1;
                costs[7] = 0;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 27:
                costs[0] = 0;
                costs[1] = 0;
                costs[2] = 2;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 1;
                costs[8] = 0;
                costs[9] = 0;
                costs[10] = 0;
                break;

            // No cases exist for 28 and 29, so those ids return the zero array. Each case from 30
            // to 36 sets slot 0 to 2 and slot 8 to at least 1000.
            case 30:
                costs[0] = 2;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 1500;
                costs[9] = 1000;
                costs[10] = 0;
                break;

            case 31:
                costs[0] = 2;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 1500;
                costs[9] = 1000;
                costs[10] = 500;
                break;

            case 32:
                costs[0] = 2;
                costs[1] = 0;
                costs[2] = 10;
                costs[3] = 0;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 1000;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 33:
                costs[0] = 2;
                costs[1] = 0;
                costs[2] = 9;
                costs[3] = 3;
                costs[4] = 0;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 1000;
                costs[9] = 0;
                costs[10] = 0;
                break;

            case 34:
                costs[0] = 2;
                costs[1] = 0;
                costs[2] = 8;
                costs[3] = 3;
                costs[4] = 2;
                costs[5] = 0;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 1000;
                costs[9] = 500;
                costs[10] = 0;
                break;

            case 35:
                costs[0] = 2;
                costs[1] = 0;
                costs[2] = 7;
                costs[3] = 3;
                costs[4] = 2;
                costs[5] = 2;
                costs[6] = 0;
                costs[7] = 0;
                costs[8] = 1000;
                costs[9] = 500;
                costs[10] = 0;
                break;

            case 36:
                costs[0] = 2;
                costs[1] = 0;
                costs[2] = 0;
                costs[3] = 4;
                costs[4] = 4;
                costs[5] = 2;
                costs[6] = 4;
                costs[7] = 1;
                costs[8] = 1000;
                costs[9] = 500;
                costs[10] = 500;
                break;
        }

        return costs;
    }

    /**
     * Returns a new 5-entry array for planet ids 1 to 7; any other id yields all zeros. Across the
     * seven rows, slot 1 is never below slot 0, and id 6 holds the only negative value, -20 in
     * slot 3. Example: id 3 gives [2000, 40000, 10, 15, 30].
     */
    public int[] getPlanetBonusStats(int planetId) {
        int[] stats = new int[5];

        switch (planetId) {
            case 1:
                stats[0] = 2000;
                stats[1] = 10000;
                stats[2] = 0;
                stats[3] = 0;
                stats[4] = 5;
                break;

            case 2:
                stats[0] = 2000;
                stats[1] = 10000;
                stats[2] = 10;
                stats[3] = 15;
                stats[4] = 30;
                break;

            case 3:
                stats[0] = 2000;
                stats[1] = 40000;
                stats[2] = 10;
                stats[3] = 15;
                stats[4] = 30;
                break;

            case 4:
                stats[0] = 10000;
                stats[1] = 40000;
                stats[2] = 10;
                stats[3] = 15;
                stats[4] = 30;
                break;

            case 5:
                stats[0] = 10000;
                stats[1] = 10000;
                stats[2] = 1;
                stats[3] = 0;
                stats[4] = 5;
                break;

            case 6:
                stats[0] = 1000;
                stats[1] = 5000;
                stats[2] = 1;
                stats[3] = -20;
                stats[4] = 5;
                break;

            case 7:
                stats[0] = 1000;
                stats[1] = 5000;
                stats[2] = 10;
                stats[3] = 10;
                stats[4] = 30;
                break;
        }

        return stats;
    }

    /**
     * Returns 71 [x, y] pairs, each a fixed base coordinate multiplied by the given scale and
     * rounded to the nearest int. Fields 0 to 40 have hand-set bases, several with negative x.
     * Fields 41 to 70 sit in a grid whose x values are larger than any hand-set base. A scale of 0
     * puts every field at (0, 0).
     */
    public int[][] buildPlanetLayout(float scaleX, float scaleY) {
        int[][] layout = new int[71][2];

        layout[0][0] = Math.round(-650 * scaleX);
        layout[0][1] = Math.round(1052 * scaleY);
        layout[1][0] = Math.round(-600 * scaleX);
        layout[1][1] = Math.round(905 * scaleY);
        layout[2][0] = Math.round(-350 * scaleX);
        layout[2][1] = Math.round(1016 * scaleY);
        layout[3][0] = Math.round(-538 * scaleX);
        layout[3][1] = Math.round(783 * scaleY);
        layout[4][0] = Math.round(-300 * scaleX);
        layout[4][1] = Math.round(893 * scaleY);
        layout[5][0] = Math.round(-275 * scaleX);
        layout[5][1] = Math.round(770 * scaleY);
        layout[6][0] = Math.round(-400 * scaleX);
        layout[6][1] = Math.round(649 * scaleY);
        layout[7][0] = Math.round(-675 * scaleX);
        layout[7][1] = Math.round(636 * scaleY);
        layout[8][0] = Math.round(-538 * scaleX);
        layout[8][1] = Math.round(526 * scaleY);
        layout[9][0] = Math.round(-250 * scaleX);
        layout[9][1] = Math.round(550 * scaleY);
        layout[10][0] = Math.round(-125 * scaleX);
        layout[10][1] = Math.round(661 * scaleY);
        layout[11][0] = Math.round(-25 * scaleX);
        layout[11][1] = Math.round(796 * scaleY);
        layout[12][0] = Math.round(25 * scaleX);
        layout[12][1] = Math.round(550 * scaleY);
        layout[13][0] = Math.round(-38 * scaleX);
        layout[13][1] = Math.round(441 * scaleY);
        layout[14][0] = Math.round(-375 * scaleX);
        layout[14][1] = Math.round(318 * scaleY);
        layout[15][0] = Math.round(-325 * scaleX);
        layout[15][1] = Math.round(429 * scaleY);
        layout[16][0] = Math.round(-638 * scaleX);
        layout[16][1] = Math.round(403 * scaleY);
        layout[17][0] = Math.round(-663 * scaleX);
        layout[17][1] = Math.round(269 * scaleY);
        layout[18][0] = Math.round(-400 * scaleX);
        layout[18][1] = Math.round(208 * scaleY);
        layout[19][0] = Math.round(-113 * scaleX);
        layout[19][1] = Math.round(183 * scaleY);
        layout[20][0] = Math.round(-75 * scaleX);
        layout[20][1] = Math.round(306 * scaleY);
        layout[21][0] = Math.round(150 * scaleX);
        layout[21][1] = Math.round(233 * scaleY);
        layout[22][0] = Math.round(175 * scaleX);
        layout[22][1] = Math.round(355 * scaleY);
        layout[23][0] = Math.round(263 * scaleX);
        layout[23][1] = Math.round(465 * scaleY);
        layout[24][0] = Math.round(150 * scaleX);
        layout[24][1] = Math.round(661 * scaleY);
        layout[25][0] = Math.round(250 * scaleX);
        layout[25][1] = Math.round(770 * scaleY);
        layout[26][0] = Math.round(13 * scaleX);
        layout[26][1] = Math.round(905 * scaleY);
        layout[27][0] = Math.round(-50 * scaleX);
        layout[27][1] = Math.round(1028 * scaleY);
        layout[28][0] = Math.round(300 * scaleX);
        layout[28][1] = Math.round(905 * scaleY);
        layout[29][0] = Math.round(238 * scaleX);
        layout[29][1] = Math.round(1016 * scaleY);
        layout[30][0] = Math.round(575 * scaleX);
        layout[30][1] = Math.round(1052 * scaleY);
        layout[31][0] = Math.round(650 * scaleX);
        layout[31][1] = Math.round(942 * scaleY);
        layout[32][0] = Math.round(550 * scaleX);
        layout[32][1] = Math.round(820 * scaleY);
        layout[33][0] = Math.round(563 * scaleX);
        layout[33][1] = Math.round(697 * scaleY);
        layout[34][0] = Math.round(400 * scaleX);
        layout[34][1] = Math.round(587 * scaleY);
        layout[35][0] = Math.round(675 * scaleX);
        layout[35][1] = Math.round(563 * scaleY);
        layout[36][0] = Math.round(550 * scaleX);
        layout[36][1] = Math.round(453 * scaleY);
        layout[37][0] = Math.round(425 * scaleX);
        layout[37][1] = Math.round(330 * scaleY);
        layout[38][0] = Math.round(400 * scaleX);
        layout[38][1] = Math.round(208 * scaleY);
        layout[39][0] = Math.round(675 * scaleX);
        layout[39][1] = Math.round(318 * scaleY);
        layout[40][0] = Math.round(650 * scaleX);
        layout[40][1] = Math.round(195 * scaleY);

        // The grid origin, column step and row step are each scaled and rounded once. Row k
        // therefore sits exactly k times the rounded row step below the origin, rather than each
        // row adding its own rounding.
        int idzx = Math.round(930 * scaleX);
        int idzy = Math.round(1080 * scaleY);
        int roznica = Math.round(240 * scaleX);
        int roznica_h = Math.round(97 * scaleY);
        int rzad = 0;
        int x = 0;

        // Fields 41-70 are placed in a three-column grid, row by row downwards.
        for (int m = 41; m < 71; m++){
            // x cycles through 0, 1 and 2 for the column, and rzad advances after the third
            // column. With scale 1, fields 41, 42 and 43 land at (930, 1080), (1170, 1080) and
            // (1410, 1080), and field 44 at (930, 983). Field 70, in the last column of the tenth
            // row, lands at (1410, 207).
            if(x == 0){
                layout[m][0] = Math.round(idzx);
                layout[m][1] = Math.round((idzy - (rzad * roznica_h)));
                x++;
            } else if (x == 1){
                layout[m][0] = Math.round(idzx + roznica);
                layout[m][1] = Math.round((idzy - (rzad * roznica_h)));
                x++;
            } else {
                layout[m][0] = Math.round(idzx + roznica + roznica);
                layout[m][1] = Math.round((idzy - (rzad * roznica_h)));
                rzad++;
                x =0;
            }
        }

        return layout;
    }

    /**
     * Picks one of ten range strings in steps of 1000: 0 to 999 gives range1, 4500 gives range5,
     * and anything from 9000 up gives range10. A negative range matches no branch, so the label's
     * initial value is returned.
     */
    public String getRangeLabel(int range) {
        String label = "";

        if (range >= 9000)
            label = context.getResources().getString(R.string.range10);
        else if (range >= 8000)
            label = context.getResources().getString(R.string.range9);
        else if (range >= 7000)
            label = context.getResources().getString(R.string.range8);
        else if (range >= 6000)
            label = context.getResources().getString(R.string.range7);
        else if (range >= 5000)
            label = context.getResources().getString(R.string.range6);
        else if (range >= 4000)
            label = context.getResources().getString(R.string.range5);
        else if (range >= 3000)
            label = context.getResources().getString(R.string.range4);
        else if (range >= 2000)
            label = context.getResources().getString(R.string.range3);
        else if (range >= 1000)
            label = context.getResources().getString(R.string.range2);
        else if (range >= 0)
            label = context.getResources().getString(R.string.range1);

        return label;
    }

    /**
     * Returns a new 71-entry array, one entry per map field, with only fields 0 and 41 set to 1.
     * Passed as owned to markReachable with the built route table, it makes fields 1 and 42
     * reachable.
     */
    public int[] createInitialUnlocks() {
        int[] unlocks = new int[71];
        Arrays.fill(unlocks, 0);
        unlocks[0] = 1;
        unlocks[41] = 1;
        return unlocks;
    }


    /**
     * Returns one of 32 fixed strings from a 4 by 8 table that is rebuilt on each call. i must be
     * 0 to 3 and j must be 0 to 7, otherwise an ArrayIndexOutOfBoundsException is thrown. In row
     * 2, columns 5, 6 and 7 return the same string.
     */
    public String lookupKey(int i, int j) {
        String[][] asd = new String[4][8];

        asd[0][0] = "vnP0eH_vUuA";
        asd[0][1] = "yoa4DcVKpPQ";
        asd[0][2] = "D8PRgnxd2KM";
        asd[0][3] = "rTIfyuSTp_g";
        asd[0][4] = "uPvzELYQpp8";
        asd[0][5] = "MDSPXhcgejQ";
        asd[0][6] = "RmNojF1RZlg";
        asd[0][7] = "pbK9vA0LHtw";

        asd[1][0] = "W1tnee6AdCE";
        asd[1][1] = "c4sROhlXu7o";
        asd[1][2] = "y6lyP1U45vw";
        asd[1][3] = "7JJczC2fQIg";
        asd[1][4] = "BaZ7DU1W7wY";
        asd[1][5] = "lYb6xXBJNrg";
        asd[1][6] = "aIUgYdba9CE";
        asd[1][7] = "dScqog3GfZI";

        asd[2][0] = "0ASIiRjN1-w";
        asd[2][1] = "2XqXFlyWGgU";
        asd[2][2] = "BWr5lW3Yfns";
        asd[2][3] = "mWURLXcBfio";
        asd[2][4] = "lYvj26TYWXc";
        asd[2][5] = "Vv1pA80IRhg";
        asd[2][6] = "Vv1pA80IRhg";
        asd[2][7] = "Vv1pA80IRhg";

        asd[3][0] = "ZJM1b0zb-CI";
        asd[3][1] = "vo8KOmDq0eU";
        asd[3][2] = "EbusoZZags0";
        asd[3][3] = "1BIDecijLLo";
        asd[3][4] = "1v3MK9-BH0o";
        asd[3][5] = "PIL7bgqur8w";
        asd[3][6] = "TNjRpShUKK8";
        asd[3][7] = "crU8sDHEpf8";

        return asd[i][j];
    }

    /**
     * Each add method here adds delta to one field with no bounds or sign check, so a negative
     * delta decreases the field.
     */
    public void addScreenScaleX(float delta) {
        screenScaleX += delta;
    }

    public void addPlanetLimit(int delta) {
        planetLimit += delta;
    }

    public void addEnemyTotal(int delta) {
        enemyTotal += delta;
    }

    /**
     * The int delta is widened to float before it is added to timeScale.
     */
    public void addTimeScale(int delta) {
        timeScale += delta;
    }

    public void addSpeedFactor(float delta) {
        speedFactor += delta;
    }

    public void addScreenScaleY(float delta) {
        screenScaleY += delta;
    }

    /**
     * Adds an int to the long play-time total, which resetFields does not clear.
     */
    public void addTotalPlayTime(int delta) {
        totalPlayTime += delta;
    }

    /**
     * Changes selectedFleet, the field behind getShift and setShift.
     */
    public void addSelectedFleet(int delta) {
        selectedFleet += delta;
    }

    /**
     * Changes battleRounds, the value that getSlotCount returns.
     */
    public void addBattleRounds(int delta) {
        battleRounds += delta;
    }

    public void addActiveSlotIndex(int delta) {
        activeSlotIndex += delta;
    }

    public void addReserveCount(int delta) {
        reserveCount += delta;
    }


    /**
     * Sets fixed player defaults on playerData (Zolte 25, Niebieskie 6, PoziomDosw 0, Itemy2Temp
     * 0, SpeedAngle 360.0). It also gives dataStore a new 52-slot achievements array and replaces
     * bonuses with a new Bonusy. playerData and dataStore must be attached, and it does not call
     * resetFields.
     */
    public void resetPlayerDefaults() {
        playerData.setZolte(25);
        playerData.setNiebieskie(6);
        playerData.setPoziomDosw(0);
        playerData.setItemy2Temp(0);
        dataStore.setAchievements(new int[52]);
        setBonuses(new Bonusy());
        playerData.setSpeedAngle(360.0F);
    }

    public void incrementTickCounter() {
        tickCounter++;
    }

    /**
     * Scales one of eight per-planet counts, read through getReturnFunctionIlosc(index), to
     * magnitude percent of its value, rounded to nearest. It appends a "label: kept (-lost)" line
     * when units were lost, a "label: kept" line when none were lost and some remain, and nothing
     * when the count was 0. The loss goes to resourceLedger.addDefenseGain with resetOnOverflow
     * first, then the kept count is stored. Example: 37 units at 60 gives 22.2, so 22 are kept and
     * 15 lost.
     */
    private void applyPlanetLoss(DanePlanet[] list2, int index, int magnitude, int planetId, StringBuilder message, boolean resetOnOverflow) {
        float valor =
                Integer.valueOf(list2[planetId].getReturnFunctionIlosc(index) * magnitude)
                        .floatValue() / 100;
        if (list2[planetId].getReturnFunctionIlosc(index) - Math.round(valor) != 0) {
            message.append(context.getString(textResolver.getDefenceLabelId(index)) + ": "
                    + Math.round(valor) + " "
                    + "(-" + (list2[planetId].getReturnFunctionIlosc(index) - (int) valor) + ")"
                    + "\n");
        } else if (Math.round(valor) != 0) {
            message.append(context.getString(textResolver.getDefenceLabelId(index)) + ": "
                    + Math.round(valor) + "\n");
        }
        resourceLedger.addDefenseGain(resetOnOverflow, list2[planetId].getReturnFunctionIlosc(index) - Math.round(valor));
        list2[planetId].setReturnFunctionIlosc(index,
                                       Math.round(valor));
        // A kept count above 10000 is announced through the notifier and replaced by a random
        // value from 1 to 31. This runs after the ledger and stored count were updated, so the
        // recorded loss is based on the uncapped kept count.
        if (Math.round(valor) > 10000){
            notifier.pushMessage(
                "Enormous enemy ships detected after BATTLE 2, PLANET:" + planetId, planetId, false);
            list2[planetId].setReturnFunctionIlosc(index, (int)Math.round(Math.random() * 30) + 1);
        }
    }

    /**
     * Compares attacker and defender strength for the fleet at index list and hands the outcome to
     * resolvePlanetBattle. With attack true, the fleet comes from FleetManager.playerFleets; with
     * attack false, it comes from FleetManager.enemyFleets. bA is the fleet's cost, and bD is the
     * target planet's value plus a shield term. The planet is taken only when bA is strictly
     * greater, so a tie goes to the defender.
     */
    public void evaluateAttack(boolean attack, int list) {
        int g = 100;
        int bA = 0;
        int bD = 0;

        boolean atakPlanet = true;
        if (attack) {
            bA += fleetOperations.getFleetCost(FleetManager.playerFleets, list, true);
            int mapId = FleetManager.playerFleets[list].getDocelowa();
            // The third argument of calculateValue follows the multiplayer connection state in the
            // player branch; the enemy branch passes false.
            if (multiplayerSync.isConnected())
                bD += combatCalculator.calculateValue(mapId, attack,
                        true);
            else
                bD += combatCalculator.calculateValue(mapId, attack, false);

            // Adds the planet's getPowloka_czas value multiplied by getTechValue(3, 5, 2, ...) and
            // divided by 100. The boolean is true in the player branch and false in the enemy
            // branch.
            bD += Math.round(PlanetList.planets[mapId].getPowloka_czas() * randomSource.getTechValue(3, 5, 2, true) / 100);
        } else {
            bA += fleetOperations.getFleetCost(FleetManager.enemyFleets, list, false);
            int mapId = FleetManager.enemyFleets[list].getDocelowa();
            bD += combatCalculator.calculateValue(mapId, attack, false);
            bD += Math.round(PlanetList.planets[mapId].getPowloka_czas() * randomSource.getTechValue(3, 5, 2, false) / 100);
        }
        // Sum of both strengths. A zero sum skips the ratio below, leaving the kept share at 100.
        int sum_poteg = bA + bD;

        // The winner keeps all units above an 83% share, otherwise a share-based part of them.
        if (bA > bD) {
            if (sum_poteg != 0) {
                // Integer percentage held by the winner, at least 50 when both strengths are
                // non-negative. Ratios from 50 to 54 map to 10 to 14, 55 to 59 map to 35 to 39, 60
                // to 83 stay as they are, and above 83 g remains 100. Example: bA 130 and bD 100
                // give 13000 / 230 = 56, so g is 36; bA 300 and bD 100 give 75.
                int ratio = 100 * bA / sum_poteg;
                if (ratio <= 83) {
                    if (ratio < 55) {
                        g = ratio - 40;
                    } else if (ratio < 60) {
                        g = ratio - 20;
                    } else {
                        g = ratio;
                    }
                }
            }
        } else {
            // The defender wins, ties included: strengths of 100 and 100 give a ratio of 50 and a
            // g of 10.
            atakPlanet = false;
            if (sum_poteg != 0) {
                int ratio = 100 * bD / sum_poteg;
                if (ratio <= 83) {
                    if (ratio < 55) {
                        g = ratio - 40;
                    } else if (ratio < 60) {
                        g = ratio - 20;
                    } else {
                        g = ratio;
                    }
                }
            }
        }

        // g is the percentage the winning side keeps, and atakPlanet says whether the planet was
        // taken.
        resolvePlanetBattle(attack, list, atakPlanet, g);

    }

    /**
     * Scales building slot id of the planet, read through getReturnFunctionBudowanie, to strata
     * percent, rounded to nearest. It uses the same message lines, 10000 cap and random
     * replacement as applyPlanetLoss. The label comes from getShipLabelId(id - 12), so ids 12 to
     * 19 use labels 0 to 7, and the loss goes to resourceLedger.addStatGain with true. Example: 40
     * units at 36 gives 14.4, so 14 are kept and 26 lost.
     */
    public void applyBuildingLosses(int id, int strata, int planetId, StringBuilder message) {
        float wynik =
                Integer.valueOf(PlanetList.planets[planetId].getReturnFunctionBudowanie(id) * strata)
                        .floatValue() / 100;
        if (PlanetList.planets[planetId].getReturnFunctionBudowanie(id) - Math.round(wynik) != 0) {
            message.append(context.getString(textResolver.getShipLabelId(id - 12)) + ": "
                    + Math.round(wynik) + " "
                    + "(-" + (PlanetList.planets[planetId].getReturnFunctionBudowanie(id) - (int) wynik) + ")"
                    + "\n");
        } else if (Math.round(wynik) != 0) {
            message.append(context.getString(textResolver.getShipLabelId(id - 12)) + ": "
                    + Math.round(wynik) + "\n");
        }
        resourceLedger.addStatGain(true, PlanetList.planets[planetId].getReturnFunctionBudowanie(id) - Math.round(wynik));
        PlanetList.planets[planetId].setReturnFunctionBudowanie(id,
                (Math.round(wynik)));
        if (Math.round(wynik) > 10000){
            notifier.pushMessage(
                "Enormous enemy ships detected after BATTLE 2, PLANET:" + planetId, planetId, false);
            PlanetList.planets[planetId].setReturnFunctionBudowanie(id, (int)Math.round(Math.random() * 30) + 1);
        }
    }

    /**
     * Each side's strength is the sum of six unit counts, Lekki through Mothership, each
     * multiplied by getTechValue(1, k, 3, side) with k from 2 to 7; Transporter and Kolonizator
     * add nothing. The player wins only with strictly more strength. g is then derived as in
     * evaluateAttack and passed to resolveFleetBattle.
     */
    public void evaluateFleetBattle(int list, int list1) {
        int pkt = FleetManager.playerFleets[list].getLekki() * randomSource.getTechValue(1, 2, 3, true);
        boolean win = false;
        pkt += FleetManager.playerFleets[list].getWarrior()
                * randomSource.getTechValue(1, 3, 3, true);
        pkt += FleetManager.playerFleets[list].getRocketer()
                * randomSource.getTechValue(1, 4, 3, true);
        pkt += FleetManager.playerFleets[list].getWarship()
                * randomSource.getTechValue(1, 5, 3, true);
        pkt += FleetManager.playerFleets[list].getProtector()
                * randomSource.getTechValue(1, 6, 3, true);
        pkt += FleetManager.playerFleets[list].getMothership()
                * randomSource.getTechValue(1, 7, 3, true);

        // This discards everything summed above for that fleet, so such a fleet loses to any enemy
        // with positive strength.
        if (FleetManager.playerFleets[list].getTechnologia_leci() > 0) {
            pkt = 0;
        }

        int pkt1 = 0;
        pkt1 += FleetManager.enemyFleets[list1].getLekki() * randomSource.getTechValue(1, 2, 3, false);
        pkt1 += FleetManager.enemyFleets[list1].getWarrior() * randomSource.getTechValue(1, 3, 3, false);
        pkt1 += FleetManager.enemyFleets[list1].getRocketer() * randomSource.getTechValue(1, 4, 3, false);
        pkt1 += FleetManager.enemyFleets[list1].getWarship() * randomSource.getTechValue(1, 5, 3, false);
        pkt1 += FleetManager.enemyFleets[list1].getProtector() * randomSource.getTechValue(1, 6, 3, false);
        pkt1 += FleetManager.enemyFleets[list1].getMothership() * randomSource.getTechValue(1, 7, 3, false);

        if (FleetManager.enemyFleets[list1].getTechnologia_leci() > 0) {
            pkt1 = 0;
        }

        // Example: player 200 against enemy 100 gives a ratio of 66 and a g of 66. At 0 against 0
        // the enemy wins, and g stays 100 because the sum is zero.
        int suma = pkt + pkt1;
        int g = 100;

        if (pkt > pkt1) {
            win = true;
            if (suma != 0) {
                int ratio = 100 * pkt / suma;
                if (ratio <= 83) {
                    if (ratio < 55) {
                        g = ratio - 40;
                    } else if (ratio < 60) {
                        g = ratio - 20;
                    } else {
                        g = ratio;
                    }
                }
            }
        } else if (suma != 0) {
            int ratio = 100 * pkt1 / suma;
            if (ratio <= 83) {
                if (ratio < 55) {
                    g = ratio - 40;
                } else if (ratio < 60) {
                    g = ratio - 20;
                } else {
                    g = ratio;
                }
            }
        }
        resolveFleetBattle(list, list1, win, g);
    }

    /**
     * Applies the outcome of a fleet clash. The winning fleet keeps percentageKept percent of each
     * of its eight unit types, and the difference is reported to resourceLedger. The losing
     * fleet's whole unit counts are reported and its slot in the static array is set to null. A
     * winner left with no units of any type is removed through fleetOperations.removeFleet.
     * addStatGain gets false for player-fleet units and true for enemy-fleet units.
     */
    public void resolveFleetBattle(int playerId, int enemyId, boolean wonBattle,
                                   int percentageKept) {
        int live;
        if (wonBattle) {

            // The same sound plays for both outcomes.
            soundPlayer.playSound(R.raw.walka_w_powietrzu);
            String message_atak = context.getString(R.string.you_win_battle) + " " + "\n";
            // Kept count for one unit type; for example, 20 transporters at 35 percent keep 7, and
            // 13 are reported as lost.
            live = Math.round(FleetManager.playerFleets[playerId].getTransporter() * percentageKept / 100);

            // Cargo shrinks in proportion to the surviving transporters. The check also rules out
            // division by zero, since a fleet with 0 transporters gives a live of 0 and a
            // difference of 0. Example: with 10 transporters, 7 kept and 1000 metal carried, the
            // metal becomes 700.
            if (FleetManager.playerFleets[playerId].getTransporter() - live != 0) {
                float stosunek = (float) live
                        / FleetManager.playerFleets[playerId].getTransporter();
                FleetManager.playerFleets[playerId].setMetal_transport(Math.round(FleetManager.playerFleets[playerId].getMetal_transport() * stosunek));
                FleetManager.playerFleets[playerId].setKrystal_transport(Math.round(FleetManager.playerFleets[playerId].getKrystal_transport() * stosunek));
            }
            resourceLedger.addStatGain(false,
                    FleetManager.playerFleets[playerId].getTransporter() - live);
            FleetManager.playerFleets[playerId].setTransporter(live);

            live = Math.round(FleetManager.playerFleets[playerId].getKolonizator() * percentageKept / 100);

            resourceLedger.addStatGain(false,
                    FleetManager.playerFleets[playerId].getKolonizator() - live);
            FleetManager.playerFleets[playerId].setKolonizator(live);

            live = Math.round(FleetManager.playerFleets[playerId].getLekki() * percentageKept / 100);

            resourceLedger.addStatGain(false,
                    FleetManager.playerFleets[playerId].getLekki() - live);
            FleetManager.playerFleets[playerId].setLekki(live);

            live = Math.round(FleetManager.playerFleets[playerId].getWarrior() * percentageKept / 100);

            resourceLedger.addStatGain(false,
                    FleetManager.playerFleets[playerId].getWarrior() - live);
            FleetManager.playerFleets[playerId].setWarrior(live);

            live = Math.round(FleetManager.playerFleets[playerId].getRocketer() * percentageKept / 100);

            resourceLedger.addStatGain(false,
                    FleetManager.playerFleets[playerId].getRocketer() - live);
            FleetManager.playerFleets[playerId].setRocketer(live);

            live = Math.round(FleetManager.playerFleets[playerId].getWarship() * percentageKept / 100);

            resourceLedger.addStatGain(false,
                    FleetManager.playerFleets[playerId].getWarship() - live);
            FleetManager.playerFleets[playerId].setWarship(live);

            live = Math.round(FleetManager.playerFleets[playerId].getProtector() * percentageKept / 100);

            resourceLedger.addStatGain(false,
                    FleetManager.playerFleets[playerId].getProtector() - live);
            FleetManager.playerFleets[playerId].setProtector(live);

            live = Math.round(FleetManager.playerFleets[playerId].getMothership() * percentageKept / 100);

            resourceLedger.addStatGain(false,
                    FleetManager.playerFleets[playerId].getMothership() - live);
            FleetManager.playerFleets[playerId].setMothership(live);

            // A positive getTechnologia_leci on the defeated enemy replaces the whole win message
            // with an object_destroyed line for the values 1, 2, 4, 5, 7 or 8; other values keep
            // the win text.
            if (FleetManager.enemyFleets[enemyId].getTechnologia_leci() > 0) {
                switch (FleetManager.enemyFleets[enemyId].getTechnologia_leci()) {
                    case 1:
                        message_atak = context.getString(R.string.object_destroyed) + ": "
                                + context.getString(R.string.station);
                        break;
                    case 2:
                        message_atak = context.getString(R.string.object_destroyed) + ": "
                                + context.getString(R.string.station_merchan);
                        break;
                    case 4:
                        message_atak = context.getString(R.string.object_destroyed) + ": "
                                + context.getString(R.string.probe);
                        break;
                    case 5:
                        message_atak = context.getString(R.string.object_destroyed) + ": "
                                + context.getString(R.string.missile);
                        break;
                    case 7:
                        message_atak = context.getString(R.string.object_destroyed) + ": "
                                + context.getString(R.string.electrical);
                        break;
                    case 8:
                        message_atak = context.getString(R.string.object_destroyed) + ": "
                                + context.getString(R.string.station_defence);
                        break;
                }
            }
            // All of the enemy's units are reported before its slot is nulled, since the counts
            // cannot be read afterwards.
            resourceLedger.addStatGain(true,
                    FleetManager.enemyFleets[enemyId].getTransporter());
            resourceLedger.addStatGain(true,
                    FleetManager.enemyFleets[enemyId].getKolonizator());
            resourceLedger.addStatGain(true, FleetManager.enemyFleets[enemyId].getLekki());
            resourceLedger.addStatGain(true, FleetManager.enemyFleets[enemyId].getWarrior());
            resourceLedger.addStatGain(true, FleetManager.enemyFleets[enemyId].getRocketer());
            resourceLedger.addStatGain(true, FleetManager.enemyFleets[enemyId].getWarship());
            resourceLedger.addStatGain(true, FleetManager.enemyFleets[enemyId].getProtector());
            resourceLedger.addStatGain(true, FleetManager.enemyFleets[enemyId].getMothership());
            // Nulling the slot is what removes the defeated enemy fleet here; removeFleet is
            // called for the winner only when it has nothing left.
            FleetManager.enemyFleets[enemyId] = null;
            if (multiplayerSync.isConnected()) {
                multiplayerSync.sendInvisibilityState(enemyId, false);
            }
            // pylz counts the unit types with a count above 0. Zero means the winner lost every
            // unit to rounding or a low percentage; for example, 1 warship at 40 percent keeps 0.
            int pylz = 0;
            if (FleetManager.playerFleets[playerId].getTransporter() > 0) {
                pylz += 1;
            }
            if (FleetManager.playerFleets[playerId].getKolonizator() > 0) {
                pylz += 1;
            }

            if (FleetManager.playerFleets[playerId].getLekki() > 0) {
                pylz += 1;
            }

            if (FleetManager.playerFleets[playerId].getWarrior() > 0) {
                pylz += 1;
            }

            if (FleetManager.playerFleets[playerId].getRocketer() > 0) {
                pylz += 1;
            }

            if (FleetManager.playerFleets[playerId].getWarship() > 0) {
                pylz += 1;
            }

            if (FleetManager.playerFleets[playerId].getProtector() > 0) {
                pylz += 1;
            }

            if (FleetManager.playerFleets[playerId].getMothership() > 0) {
                pylz += 1;
            }
            if (pylz == 0) {
                fleetOperations.removeFleet(playerId, false);
                if (multiplayerSync.isConnected()) {
                    multiplayerSync.sendInvisibilityState(playerId, true);
                }
            }
            // Sent after any removal, so the peer receives the updated fleet array.
            if (multiplayerSync.isConnected()) {
                multiplayerSync.sendShip(playerId, FleetManager.playerFleets);
            }
            // The message position comes from statsTracker.offsetForSide for the player's fleet
            // index.
            notifier.pushMessage(message_atak,
                    statsTracker.offsetForSide(playerId, true), true);
        }
        else {
            // Mirror of the win branch with the roles swapped. The enemy fleet keeps
            // percentageKept percent, and its metal, krystal and graphen cargo is scaled. The
            // player's fleet is reported and nulled.
            soundPlayer.playSound(R.raw.walka_w_powietrzu);
            String message_atak = context.getString(R.string.you_lost_battle) + "" + "\n";

            live = Math.round(FleetManager.enemyFleets[enemyId].getTransporter() * percentageKept / 100);

            if (FleetManager.enemyFleets[enemyId].getTransporter() - live != 0) {
                float stosunek = (float) live
                        / FleetManager.enemyFleets[enemyId].getTransporter();
                FleetManager.enemyFleets[enemyId].setMetal_transport(Math.round(FleetManager.enemyFleets[enemyId].getMetal_transport() * stosunek));
                FleetManager.enemyFleets[enemyId].setKrystal_transport(Math.round(FleetManager.enemyFleets[enemyId].getKrystal_transport() * stosunek));
                FleetManager.enemyFleets[enemyId].setGraphen_transport(Math.round(FleetManager.enemyFleets[enemyId].getGraphen_transport() * stosunek));
            }
            resourceLedger.addStatGain(true,
                    FleetManager.enemyFleets[enemyId].getTransporter() - live);
            FleetManager.enemyFleets[enemyId].setTransporter(live);

            live = Math.round(FleetManager.enemyFleets[enemyId].getKolonizator() * percentageKept / 100);

            resourceLedger.addStatGain(true,
                    FleetManager.enemyFleets[enemyId].getKolonizator() - live);
            FleetManager.enemyFleets[enemyId].setKolonizator(live);

            live = Math.round(FleetManager.enemyFleets[enemyId].getLekki() * percentageKept / 100);

            resourceLedger.addStatGain(true,
                    FleetManager.enemyFleets[enemyId].getLekki() - live);
            FleetManager.enemyFleets[enemyId].setLekki(live);

            live = Math.round(FleetManager.enemyFleets[enemyId].getWarrior() * percentageKept / 100);

            resourceLedger.addStatGain(true,
                    FleetManager.enemyFleets[enemyId].getWarrior() - live);
            FleetManager.enemyFleets[enemyId].setWarrior(live);

            live = Math.round(FleetManager.enemyFleets[enemyId].getRocketer() * percentageKept / 100);

            resourceLedger.addStatGain(true,
                    FleetManager.enemyFleets[enemyId].getRocketer() - live);
            FleetManager.enemyFleets[enemyId].setRocketer(live);

            live = Math.round(FleetManager.enemyFleets[enemyId].getWarship() * percentageKept / 100);

            resourceLedger.addStatGain(true,
                    FleetManager.enemyFleets[enemyId].getWarship() - live);
            FleetManager.enemyFleets[enemyId].setWarship(live);

            live = Math.round(FleetManager.enemyFleets[enemyId].getProtector() * percentageKept / 100);

            resourceLedger.addStatGain(true,
                    FleetManager.enemyFleets[enemyId].getProtector() - live);
            FleetManager.enemyFleets[enemyId].setProtector(live);

            live = Math.round(FleetManager.enemyFleets[enemyId].getMothership() * percentageKept / 100);

            resourceLedger.addStatGain(true,
                    FleetManager.enemyFleets[enemyId].getMothership() - live);
            FleetManager.enemyFleets[enemyId].setMothership(live);
            // Same message replacement as in the win branch, keyed on the player's defeated fleet.
            if (FleetManager.playerFleets[playerId].getTechnologia_leci() > 0) {
                switch (FleetManager.playerFleets[playerId].getTechnologia_leci()) {
                    case 1:
                        message_atak = context.getString(R.string.object_destroyed) + ": "
                                + context.getString(R.string.station);
                        break;
                    case 2:
                        message_atak = context.getString(R.string.object_destroyed) + ": "
                                + context.getString(R.string.station_merchan);
                        break;
                    case 4:
                        message_atak = context.getString(R.string.object_destroyed) + ": "
                                + context.getString(R.string.probe);
                        break;
                    case 5:
                        message_atak = context.getString(R.string.object_destroyed) + ": "
                                + context.getString(R.string.missile);
                        break;
                    case 7:
                        message_atak = context.getString(R.string.object_destroyed) + ": "
                                + context.getString(R.string.electrical);
                        break;
                    case 8:
                        message_atak = context.getString(R.string.object_destroyed) + ": "
                                + context.getString(R.string.station_defence);
                        break;
                }
            }
            resourceLedger.addStatGain(false,
                    FleetManager.playerFleets[playerId].getTransporter());
            resourceLedger.addStatGain(false,
                    FleetManager.playerFleets[playerId].getKolonizator());
            resourceLedger.addStatGain(false, FleetManager.playerFleets[playerId].getLekki());
            resourceLedger.addStatGain(false, FleetManager.playerFleets[playerId].getWarrior());
            resourceLedger.addStatGain(false, FleetManager.playerFleets[playerId].getRocketer());
            resourceLedger.addStatGain(false, FleetManager.playerFleets[playerId].getWarship());
            resourceLedger.addStatGain(false, FleetManager.playerFleets[playerId].getProtector());
            resourceLedger.addStatGain(false, FleetManager.playerFleets[playerId].getMothership());
            // The player's slot is nulled after its counts were reported, and the log line records
            // which index was cleared.
            FleetManager.playerFleets[playerId] = null;
            Log.i("INFO", "statki[statekGracza] = null;" + playerId);
            if (multiplayerSync.isConnected()) {
                multiplayerSync.sendInvisibilityState(playerId, true);
            }
            int pylz = 0;
            // Checks the surviving enemy fleet; with no units left, it is removed through
            // removeFleet with true.
            if (FleetManager.enemyFleets[enemyId].getTransporter() > 0) {
                pylz += 1;
            }
            if (FleetManager.enemyFleets[enemyId].getKolonizator() > 0) {
                pylz += 1;
            }
            if (FleetManager.enemyFleets[enemyId].getLekki() > 0) {
                pylz += 1;
            }

            if (FleetManager.enemyFleets[enemyId].getWarrior() > 0) {
                pylz += 1;
            }

            if (FleetManager.enemyFleets[enemyId].getRocketer() > 0) {
                pylz += 1;
            }

            if (FleetManager.enemyFleets[enemyId].getWarship() > 0) {
                pylz += 1;
            }

            if (FleetManager.enemyFleets[enemyId].getProtector() > 0) {
                pylz += 1;
            }

            if (FleetManager.enemyFleets[enemyId].getMothership() > 0) {
                pylz += 1;
            }
            if (pylz == 0) {
                fleetOperations.removeFleet(enemyId, true);
                if (multiplayerSync.isConnected()) {
                    multiplayerSync.sendInvisibilityState(enemyId, false);
                }
            }
            if (multiplayerSync.isConnected()) {
                multiplayerSync.sendShip(enemyId, FleetManager.playerFleets);
            }
            // Positioned through offsetForSide for the enemy index.
            notifier.pushMessage(message_atak,
                    statsTracker.offsetForSide(enemyId, false), true);
        }
    }

    /**
     * Scales one garrison type, scenariusz from 12 to 19, across three planet counts to strata
     * percent, rounded to nearest. The counts are getReturnFunctionBudowanie(scenariusz) and the
     * OddzialI and OddzialII entries at scenariusz - 12. One message line reports the summed kept
     * and lost counts under the label getShipLabelId(scenariusz - 12), and the total loss goes to
     * resourceLedger.addStatGain with false. Example: 10, 4 and 6 units at 50 keep 5, 2 and 3,
     * giving "label: 10 (-10)".
     */
    public void applyGarrisonLosses(int scenariusz, int strata, int planetId, StringBuilder message) {
        // Cell [0][0] accumulates the kept counts and cell [1][0] the original counts. Both are
        // assigned before their first +=, so unboxing these Integer cells never meets null.
        Integer wynik[][] = new Integer[2][8];
        float wynik2 =
                Integer.valueOf(PlanetList.planets[planetId].getReturnFunctionBudowanie(scenariusz)
                        * strata)
                        .floatValue() / 100;
        wynik[0][0] = Math.round(wynik2);
        // The original count is captured before the setter below overwrites it, so the loss can
        // still be computed.
        wynik[1][0] = PlanetList.planets[planetId].getReturnFunctionBudowanie(scenariusz);
        PlanetList.planets[planetId].setReturnFunctionBudowanie((scenariusz),
                Math.round(wynik2));

        int oddzial = scenariusz - 12;
        wynik2 =
                Integer.valueOf(PlanetList.planets[planetId]
                        .getReturnFunctionOddzialI(oddzial) * strata).floatValue() / 100;
        wynik[0][0] += Math.round(wynik2);
        wynik[1][0] += PlanetList.planets[planetId].getReturnFunctionOddzialI(oddzial);
        PlanetList.planets[planetId].setReturnFunctionOddzialI(oddzial,
                Math.round(wynik2));
        wynik2 =
                Integer.valueOf(PlanetList.planets[planetId]
                        .getReturnFunctionOddzialII(oddzial) * strata)
                        .floatValue() / 100;
        wynik[0][0] += Math.round(wynik2);
        wynik[1][0] += PlanetList.planets[planetId].getReturnFunctionOddzialII(oddzial);
        PlanetList.planets[planetId].setReturnFunctionOddzialII(oddzial,
                Math.round(wynik2));
        if (wynik[1][0] - wynik[0][0] != 0) {
            message.append(context.getString(textResolver.getShipLabelId(oddzial)) + ": "
                    + wynik[0][0] + " "
                    + "(-" + (wynik[1][0] - wynik[0][0]) + ")"
                    + "\n");
        } else if (wynik[0][0] != 0) {
            message.append(context.getString(textResolver.getShipLabelId(oddzial)) + ": "
                    + wynik[0][0] + "\n");
        }
        resourceLedger.addStatGain(false, wynik[1][0] - wynik[0][0]);
    }

    /**
     * Copies one unit type from a fleet onto the planet at planetId after scaling it to strata
     * percent. scenariusz 10 to 17 selects the type through getReturnFunction, with the label
     * getShipLabelId(scenariusz - 10). With atakowanyGracz false, the kept count goes to OddzialI
     * at scenariusz - 10; with true, it goes to building slot scenariusz + 2, that is 12 to 19,
     * with the 10000 cap. The fleet itself is not changed, and a null fleet slot makes the call do
     * nothing.
     */
    public void applyShipLosses(int scenariusz, int fleetIndex, int strata, int planetId, StringBuilder message,
                                Statki[] statki, boolean atakowanyGracz) {

        if (statki[fleetIndex] != null) {
            // Example: 50 units at 36 keep 18 and report 32 as lost.
            int ile = Math.round(statki[fleetIndex].getReturnFunction(scenariusz) * strata / 100);
            if (statki[fleetIndex].getReturnFunction(scenariusz) - ile != 0) {
                message.append(context.getString(textResolver.getShipLabelId(scenariusz - 10)) + ": "
                        + ile + " "
                        + "(-" + (statki[fleetIndex].getReturnFunction(scenariusz) - ile) + ")"
                        + "\n");
            } else if (ile != 0) {
                message.append(context.getString(textResolver.getShipLabelId(scenariusz - 10)) + ": "
                        + ile + "\n");
            }
            if (!atakowanyGracz) {
                PlanetList.planets[planetId].setReturnFunctionOddzialI(scenariusz - 10, ile);

            } else {
                PlanetList.planets[planetId].setReturnFunctionBudowanie(scenariusz + 2, ile);
                if (ile > 10000) {
                    notifier.pushMessage("Enormous enemy ships detected after BATTLE 1, PLANET:"
                            + planetId, planetId, false);
                    PlanetList.planets[planetId].setReturnFunctionBudowanie(scenariusz + 2,
                            (int) Math.round(Math.random() * 30) + 1);

                }
            }
            // The loss is reported with atakowanyGracz as the ledger's first argument, using the
            // kept count from before any cap.
            resourceLedger.addStatGain(atakowanyGracz, statki[fleetIndex].getReturnFunction(scenariusz) - ile);

            // Runs only for scenariusz 10 with transporters present, which also avoids dividing by
            // zero. The planet's metal and krystal increases are set to the carried amounts scaled
            // by kept over transporters; for example, 800 metal with 5 of 10 kept sets 400.
            if (scenariusz == 10 && statki[fleetIndex].getTransporter() != 0) {
                float stosunek = (float) ile
                        / statki[fleetIndex].getTransporter();
                PlanetList.planets[planetId].setMetalIncrease(Math.round(statki[fleetIndex].getMetal_transport() * stosunek));
                PlanetList.planets[planetId].setKrysztalIncrease(Math.round(statki[fleetIndex].getKrystal_transport() * stosunek));
            }

        }
    }

    /**
     * Applies an evaluateAttack outcome for the fleet at index list in four cases: player capture,
     * enemy capture, repelled player attack and repelled enemy attack. In a capture, the planet
     * changes hands and the attacking fleet's units, scaled to g percent, become the planet's
     * units. In a repelled attack, the planet's own counts are scaled to g percent and the
     * attacking fleet is removed. While multiplayerSync is connected, the planet at mapId is sent
     * at the end.
     */
    public void resolvePlanetBattle(boolean attack, int list, boolean atakPlanet, int g) {
        soundPlayer.playSound(R.raw.walka_na_planecie);
        int mapId = 0;
        if (atakPlanet) {
            if (attack) {
                mapId = FleetManager.playerFleets[list].getDocelowa();
                StringBuilder message_atak = new StringBuilder(context.getString(R.string.planets_captured)
                        + "\n");

                // planetData updates ownership, production, defence and orders first; the
                // surviving units are written afterwards by applyShipLosses.
                planetData.setOwner(PlanetList.planets, mapId, true);
                planetData.resetProduction(mapId, true);

                planetData.resetDefence(mapId, true);
                planetData.clearOrders(mapId);

                planetData.assignFleet(mapId, list, true);
                // Types 10 to 17 cover all eight unit types, and false stores the survivors in the
                // planet's OddzialI entries 0 to 7.
                applyShipLosses(10, list, g, mapId, message_atak, FleetManager.playerFleets, false);
                applyShipLosses(11, list, g, mapId, message_atak, FleetManager.playerFleets, false);
                applyShipLosses(12, list, g, mapId, message_atak, FleetManager.playerFleets, false);
                applyShipLosses(13, list, g, mapId, message_atak, FleetManager.playerFleets, false);
                applyShipLosses(14, list, g, mapId, message_atak, FleetManager.playerFleets, false);
                applyShipLosses(15, list, g, mapId, message_atak, FleetManager.playerFleets, false);
                applyShipLosses(16, list, g, mapId, message_atak, FleetManager.playerFleets, false);
                applyShipLosses(17, list, g, mapId, message_atak, FleetManager.playerFleets, false);

                notifier.pushMessage(
                        message_atak.toString(), mapId, true);


                // Cargo is handled by combatCalculator.loadTransport using the fleet's target,
                // which is the same planet as mapId.
                combatCalculator.loadTransport(FleetManager.playerFleets[list].getDocelowa(),
                        FleetManager.playerFleets, list);
                planetData.refreshPlanet(mapId);


                // Achievement checks run after the planet refresh, once the captured planet's new
                // state is in place.
                screenRefresher.checkPlanetAchievements();
                if (multiplayerSync.isConnected()) {
                    multiplayerSync.sendShipSelect(mapId);
                }
            } else {
                if (FleetManager.enemyFleets[list] != null) {
                    // wlasc records whether the target had getWlasnosc() equal to 2 before
                    // setOwner runs; when it is true, the loss message is not posted.
                    boolean wlasc = false;
                    if (PlanetList.planets[FleetManager.enemyFleets[list].getDocelowa()].getWlasnosc() == 2) {
                        wlasc = true;
                    }
                    mapId = FleetManager.enemyFleets[list].getDocelowa();
                    StringBuilder message_atak = new StringBuilder(context.getString(R.string.lost_all_ships)
                            + " " + "\n");

                    planetData.setOwner(PlanetList.planets, mapId, false);

                    planetData.resetProduction(mapId, false);

                    planetData.resetDefence(mapId, false);
                    planetData.clearOrders(mapId);

                    planetData.assignFleet(mapId, list, false);

                    // true stores the survivors in building slots 12 to 19 and applies the 10000
                    // cap.
                    applyShipLosses(10, list, g, mapId, message_atak, FleetManager.enemyFleets, true);
                    applyShipLosses(11, list, g, mapId, message_atak, FleetManager.enemyFleets, true);
                    applyShipLosses(12, list, g, mapId, message_atak, FleetManager.enemyFleets, true);
                    applyShipLosses(13, list, g, mapId, message_atak, FleetManager.enemyFleets, true);
                    applyShipLosses(14, list, g, mapId, message_atak, FleetManager.enemyFleets, true);
                    applyShipLosses(15, list, g, mapId, message_atak, FleetManager.enemyFleets, true);
                    applyShipLosses(16, list, g, mapId, message_atak, FleetManager.enemyFleets, true);
                    applyShipLosses(17, list, g, mapId, message_atak, FleetManager.enemyFleets, true);

                    if(!wlasc){
                        notifier.pushMessage(
                                message_atak.toString(), mapId, true);
                    }

                    combatCalculator.loadTransport(FleetManager.enemyFleets[list]
                            .getDocelowa(), FleetManager.enemyFleets, list);
                    if (missionManager.getScore() == mapId && missionManager.getSpeed() == 21) {
                        uiController.resetBuildState();
                    }
                    planetData.refreshPlanet(mapId);
                }
            }
        } else {
            if (attack) {
                if (FleetManager.playerFleets[list] != null) {
                    mapId = FleetManager.playerFleets[list].getDocelowa();
                    StringBuilder message_obr1 = new StringBuilder(context.getString(R.string.enemy_lost) + " "
                            + "\n");


                    // Player attack repelled: the planet's building slots 12 to 19 and its eight
                    // items 0 to 7 are scaled to g percent, the share the defender keeps. The
                    // attacking fleet is then removed, whatever it had left.
                    applyBuildingLosses(12, (g), mapId, message_obr1);
                    applyBuildingLosses(13, (g), mapId, message_obr1);
                    applyBuildingLosses(14, (g), mapId, message_obr1);
                    applyBuildingLosses(15, (g), mapId, message_obr1);
                    applyBuildingLosses(16, (g), mapId, message_obr1);
                    applyBuildingLosses(17, (g), mapId, message_obr1);
                    applyBuildingLosses(18, (g), mapId, message_obr1);
                    applyBuildingLosses(19, (g), mapId, message_obr1);
                    // true is passed as addDefenseGain's first argument here, and false in the
                    // repelled enemy attack below.
                    applyPlanetLoss(PlanetList.planets, 0, (g), mapId, message_obr1, true);
                    applyPlanetLoss(PlanetList.planets, 1, (g), mapId, message_obr1, true);
                    applyPlanetLoss(PlanetList.planets, 2, (g), mapId, message_obr1, true);
                    applyPlanetLoss(PlanetList.planets, 3, (g), mapId, message_obr1, true);
                    applyPlanetLoss(PlanetList.planets, 4, (g), mapId, message_obr1, true);
                    applyPlanetLoss(PlanetList.planets, 5, (g), mapId, message_obr1, true);
                    applyPlanetLoss(PlanetList.planets, 6, (g), mapId, message_obr1, true);
                    applyPlanetLoss(PlanetList.planets, 7, (g), mapId, message_obr1, true);

                    fleetOperations.removeFleet(list, false);

                    notifier.pushMessage(
                            message_obr1.toString(), mapId, true);
                    planetData.refreshPlanet(mapId);
                }
            } else {
                if (FleetManager.enemyFleets[list] != null) {
                    mapId = FleetManager.enemyFleets[list].getDocelowa();
                    boolean wlasc = false;
                    if (PlanetList.planets[mapId].getWlasnosc() == 2) {
                        wlasc = true;
                    }
                    StringBuilder message_obron = new StringBuilder(context.getString(R.string.defned_planet)
                            + "\n");
                    // Enemy attack repelled: each garrison type is scaled across its three counts,
                    // then the planet's eight items, and then the enemy fleet is removed with
                    // true. The message is posted unless the planet had getWlasnosc() equal to 2.
                    applyGarrisonLosses(12, (g), mapId, message_obron);
                    applyGarrisonLosses(13, (g), mapId, message_obron);
                    applyGarrisonLosses(14, (g), mapId, message_obron);
                    applyGarrisonLosses(15, (g), mapId, message_obron);
                    applyGarrisonLosses(16, (g), mapId, message_obron);
                    applyGarrisonLosses(17, (g), mapId, message_obron);
                    applyGarrisonLosses(18, (g), mapId, message_obron);
                    applyGarrisonLosses(19, (g), mapId, message_obron);

                    applyPlanetLoss(PlanetList.planets, 0, (g), mapId, message_obron, false);
                    applyPlanetLoss(PlanetList.planets, 1, (g), mapId, message_obron, false);
                    applyPlanetLoss(PlanetList.planets, 2, (g), mapId, message_obron, false);
                    applyPlanetLoss(PlanetList.planets, 3, (g), mapId, message_obron, false);
                    applyPlanetLoss(PlanetList.planets, 4, (g), mapId, message_obron, false);
                    applyPlanetLoss(PlanetList.planets, 5, (g), mapId, message_obron, false);
                    applyPlanetLoss(PlanetList.planets, 6, (g), mapId, message_obron, false);
                    applyPlanetLoss(PlanetList.planets, 7, (g), mapId, message_obron, false);

                    fleetOperations.removeFleet(list, true);
                    if(!wlasc){
                        notifier.pushMessage(
                                message_obron.toString(), mapId, true);
                    }
                    planetData.refreshPlanet(mapId);
                }
            }
        }

        // Runs after all four cases, using the mapId set by whichever branch ran.
        if (multiplayerSync.isConnected()) {
            multiplayerSync.sendPlanet(mapId, PlanetList.planets);
        }
    }

    public int getFleetCounter() {
        return fleetCounter;
    }

    /**
     * Flips alertLevel between 0 and 1; any other value, such as 2 from setAlertLevel, stays as it
     * is.
     */
    public void toggleAutoMode() {
        if (alertLevel == 0) {
            alertLevel = 1;
        } else if (alertLevel == 1) {
            alertLevel = 0;
        }
    }

    public long getLastBonusTime() {
        return lastBonusTime;
    }

    public void setLastBonusTime(long lastBonusTime) {
        this.lastBonusTime = lastBonusTime;
    }

    /**
     * Diagnostic log lines are written only for a debuggable build of the application.
     */
    public boolean isLoggingEnabled() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Returns false with no condition.
     */
    public boolean isPremium() {
        return false;
    }
}
