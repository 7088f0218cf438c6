/*
 * Runs a turn-based battle between two fleets and an optional planet's defenses on an 11 x 8 grid,
 * then writes the outcome back to the planet and fleet records. launchBattle places up to 24
 * stacks, computes their pixel positions, scatters asteroids and switches the screen. handleClick
 * then drives a status machine stored in the shared ArrayData: each code either marks grid tiles
 * and waits for input, or acts for the automatic side and calls handleClick again. Shots go
 * through tryAttackAt, applyDamage and fireAt, and moves go through moveShip. endBattle stores the
 * surviving counts and applies them through applyBattleResult. bindDependencies must run before
 * any of these methods.
 */
package org.belnolix.SpaceSTG3;

import android.graphics.drawable.BitmapDrawable;

import java.util.Arrays;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.AsteroidManual;
import org.belnolix.SpaceSTG3.ObjectsMy.Ships;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;

/**
 * Keeps the battle in plain arrays and hands them out by reference. getGrid, getShips and the
 * other array getters return the live fields, so a caller that writes into them changes the battle
 * directly. resetState swaps in new arrays, and references fetched earlier no longer see them.
 */
class BattleController2 {
    /**
     * Nominal step length in pixels used by moveShip, applied before camera scaling. Each frame of
     * a move advances this far along the straight line between the two cell centres. Because it is
     * a public static, changing it changes the speed of every later move.
     */
    public static int pixelsPerUnit = 15;
    /**
     * Every stat lookup goes through getTechValue(table, kind, stat, side). Fleet slots use table
     * 1, defense slots table 2, and the shield roll in fireAt table 3. The boolean argument picks
     * which side's values apply.
     */
    private TechManager dice;
    private RewardManager statsPanel;
    private ColonyController planetHud;
    private GameState planetScreen;
    private BackgroundCache animator;
    private BattleStats statsCollector;
    private PaintPalette resultView;
    private ShipState effects;
    private MessageLog ui;
    private BattleManager turnController;
    private SaveManager mapRenderer;
    private ArrayData state;
    private GameController screens;
    private FleetGenerator transfers;
    private int turn;
    /**
     * Battle board built by initGridIfNeeded as [11 columns][8 rows][4]. Layers 0 and 1 hold the
     * cell's pixel centre. Layer 2 is the action mark that the marking methods write and
     * clearTargets wipes: 1 is a move target, 2 an attack target, and 3 a secondary mark set
     * beside or along an attack. Layer 3 is occupancy: 0 empty, 1 a player-side stack, 2 an
     * odd-slot stack, 3 an asteroid.
     */
    private int[][][] grid;
    /**
     * 24 stack slots. Slots 0-15 are fleet stacks that alternate sides by parity; isPlayerShip
     * treats even slots as player side. Slots 16-23 are planetary defenses, one per row, and their
     * side follows the planet's ownership code. A slot may hold an object with zero ships, and
     * loops that test getNumberOfShips treat such a slot as empty.
     */
    private Ships[] ships;
    private boolean firstTurn = true;
    /**
     * Filled by setSelection: [0] takes PlanetView.arrowLeft, and [1] and [2] take the pixel
     * centre of the chosen cell.
     */
    private int[] selectionInfo = new int[3];
    /**
     * attackWeakest writes the attacker's real pixel position into [0] and [1] and the target
     * cell's centre into [2] and [3]. finishBattle zeroes it in networked games.
     */
    private float[] animTarget = new float[4]; // current/dest
    /**
     * countFleetsByKind fills this from slots 0-15 at index kind for even slots and kind + 8 for
     * odd slots.
     */
    private int[] fleetCountsTotal = new int[16];// [0]-[7] flota gracza, [8]-[15] flota komputera
    /**
     * Per-kind totals of defense slots 16-23, filled by countEnemyFleets.
     */
    private int[] fleetCountsEnemy = new int[8];
    /**
     * Ships destroyed per hit position, written by applyDamage. Index 0 is the aimed cell. When
     * tryAttackAt splashes, 1-4 are the neighbours at x+1, x-1, y+1 and y-1. fireAt writes 0 here
     * because shield hits remove no ships.
     */
    private int[] damageDealt = new int[5];
    /**
     * Damage absorbed per hit position: the attack value, or the remaining hull when the attack
     * exceeds it. fireAt stores the shield damage here instead.
     */
    private int[] damageTaken = new int[5];
    private float moveSpeed = 0.1F;
    private boolean inputLocked = false;
    private int[] lastMove = new int[2];
    private boolean inputEnabled = true;
    /**
     * Computes the reachable-tile marks that showDamage assigns back into grid.
     */
    private ShieldPattern shieldPattern = new ShieldPattern();
    private ScrollController camera;
    private MultiplayerController battleRules;
    private FleetManager fleetStore;
    private SoundManager sound;
    private PlanetList planets;
    private Tutorial timer;
    /**
     * Snapshots written by storeFleets in endBattle and read by applyBattleResult. They hold each
     * fleet's per-kind survivors and the [kind, count] pairs of the eight defense rows.
     */
    private int[] ownFleetCounts;
    private int[] enemyFleetCounts;
    private int[][] buildingCounts;

    /**
     * Transfer taken from the attacking player fleet in launchBattle mode 0. applyBattleResult
     * queues it with transfers when the planet changes hands, then zeroes both fields.
     */
    private int pendingCount;
    private int pendingType;
    /**
     * Cleared by resetState and by finishBattle on the attacker-wins path; otherwise it is only
     * read and written through its accessors.
     */
    private boolean pendingRefresh;

    /**
     * Fixed table from createDefaultShipTable, rebuilt on construction and on every reset.
     */
    private int[][] shipTable;

    /**
     * grid is not built here; it stays null until initGridIfNeeded runs. Every collaborator also
     * stays null until bindDependencies. The controller must therefore be bound and its grid
     * created before any battle method is called.
     */
    public BattleController2() {
        ships = createShipArray();
        shipTable = createDefaultShipTable();
    }

    /**
     * Resets, then reapplies occupancy. With the fresh all-null ship array, markShipsOnGrid writes
     * only the asteroid cells held in state. It therefore needs an existing grid and a bound
     * state.
     */
    public void restart() {
        resetState();
        markShipsOnGrid();
    }

    /**
     * Same reset without touching the grid, so it can run before the grid exists or before
     * dependencies are bound.
     */
    public void resetLight() {
        resetState();
    }

    /**
     * Replaces each array with a new instance, so arrays fetched earlier through the getters stop
     * tracking the battle. grid, the asteroid list in state and the pending transfer fields are
     * left as they are.
     */
    public void resetState() {
        ships = createShipArray();
        shipTable = createDefaultShipTable();
        ownFleetCounts = new int[8];
        enemyFleetCounts = new int[8];
        buildingCounts = new int[8][2];
        firstTurn = true;
        selectionInfo = new int[3];
        animTarget = new float[4];
        fleetCountsTotal = new int[16];
        fleetCountsEnemy = new int[8];
        damageDealt = new int[5];
        damageTaken = new int[5];
        moveSpeed = 0.1F;
        inputLocked = false;
        lastMove = new int[2];
        inputEnabled = true;
        pendingRefresh = false;
        turn = 0;
    }

    public int getTurn() {
        return turn;
    }

    public void setTurn(int turnValue) {
        turn = turnValue;
    }

    /**
     * Returns null until initGridIfNeeded has run. showDamage can replace the array, so fetch it
     * again rather than caching it.
     */
    public int[][][] getGrid() {
        return grid;
    }

    private void setGrid(int[][][] gridData) {
        grid = gridData;
    }

    private Ships[] createShipArray() {
        return new Ships[24];
    }

    public boolean isFirstTurn() {
        return firstTurn;
    }

    public int[] getSelectionInfo() {
        return selectionInfo;
    }

    public Ships[] getShips() {
        return ships;
    }

    public void setShips(Ships[] shipArray) {
        ships = shipArray;
    }

    public float[] getAnimTarget() {
        return animTarget;
    }

    public int[] getFleetCountsTotal() {
        return fleetCountsTotal;
    }

    public int[] getFleetCountsEnemy() {
        return fleetCountsEnemy;
    }

    /**
     * Advances the battle's status machine. The argument becomes the status code in state. The
     * branch for that code either marks tiles and waits for input, or acts for the automatic side
     * and calls handleClick again with the next code. Example: offline status 4 for a player ship
     * that is not mobile clears the marks, selects the next ship and recurses with 5; for an odd
     * slot that plans a move. Networked and local games take separate branches of similar shape.
     */
    public void handleClick(int statusValue) {
        // Runs first so that a side with no fighting stacks left sets the bonus counter. Any
        // non-zero counter then skips all status handling for this call.
        updateTurnState(true);
        if (turnController.getBonusCounter() == 0) {

            // The code is stored before any branch reads it. Later tests re-read
            // state.getStatusManual() because the branches may rewrite it.
            state.setStatusManualValue(statusValue);

            // Networked play. The local device resolves its own stacks here; status 5 only
            // forwards the current ship to the peer.
            if (battleRules.isConnected()) {
                if (state.getStatusManual() == 1 || state.getStatusManual() == 2) {

                    // Status 1: if the even slots hold no ships, selection restarts from -1, the
                    // side reports ready and moves to 2. Otherwise the free cells of column 1 are
                    // offered as move targets and input is re-enabled. Status 2 has no local
                    // action in this branch.
                    if (state.getStatusManual() == 1) {
                        if (noShipsLeft(0)) {
                            state.setAktualnyStatek(-1);
                            clearTargets();
                            selectNextShip(true);

                            // Ready is flagged locally before the flag is sent, so a reply
                            // arriving at once finds the local state already set.
                            battleRules.setOwnShipsReady(true);
                            state.setStatusManualValue(2);

                            battleRules.sendReadyFlag();
                        } else {

                            highlightRows(true);
                            inputEnabled = true;
                        }

                    }
                } else {
                    // A move queued by selectNextShip before the battle started is consumed here
                    // and becomes status 5.
                    if (battleRules.isMovePending() && !battleRules.isBattleStarted()) {
                        state.setStatusManualValue(5);
                        battleRules.setMovePending(false);
                    } else if (state.getAktualnyStatek() > 15 && state.getPlanetManual() != -1) {
                        if (state.getPlanetManual() != -1
                                && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 0) {
                            state.setStatusManualValue(4);
                        } else if ((state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()]
                                .getWlasnosc() == 1)
                                || (state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()]
                                .getWlasnosc() == 2)) {
                            state.setStatusManualValue(5);
                        }
                    } else {
                        // For fleet slots the parity corrects the code: an even slot asked for 5
                        // gets 3, an odd slot asked for 3 gets 5, and other codes pass unchanged.
                        // Example: handleClick(5) with slot 4 current becomes status 3 and marks
                        // that ship's range.
                        if (state.getAktualnyStatek() % 2 == 0) {
                            if (state.getStatusManual() == 5) {
                                state.setStatusManualValue(3);
                                effects.setDistance(0);
                            }
                        } else {
                            if (state.getStatusManual() == 3) {
                                state.setStatusManualValue(5);
                            }
                        }
                    }

                    // Statuses 1, 3 and 4 switch the colour filter on; every other status switches
                    // it off.
                    if (state.getStatusManual() == 1 || state.getStatusManual() == 3 || state.getStatusManual() == 4) {
                        animator.applyColorFilter(true, 35, 0);
                    } else {
                        animator.applyColorFilter(false, 35, 0);
                    }

                    if (state.getStatusManual() == 5) {
                        battleRules.sendCurrentShip(5);
                    } else if (state.getStatusManual() == 3) {
                        effects.setDistance(0);
                        camera.checkScrollTrigger();
                        int rolled = dice.getTechValue(1, ships[state.getAktualnyStatek()].getKindOfShips(), 4, true);
                        showDamage(ships[state.getAktualnyStatek()].getPositionX(), ships[state.getAktualnyStatek()].getPositionY(), adjustRange(rolled, true), true);
                        if (isMobile()) {
                            markAttackTargets(ships[state.getAktualnyStatek()].getPositionX(), ships[state.getAktualnyStatek()].getPositionY(), 1 + getShipStat(true, 2, state.getAktualnyStatek()));
                        }
                    } else if (state.getStatusManual() == 4) {
                        if (isMobile()) {
                            if (!markAttackTargets(ships[state.getAktualnyStatek()].getPositionX(), ships[state.getAktualnyStatek()].getPositionY(), 1 + getShipStat(true, 2, state.getAktualnyStatek()))) {
                                clearTargets();
                                selectNextShip(false);
                                handleClick(5);
                            }
                        } else {
                            if (ships[state.getAktualnyStatek()].getKindOfShips() == 2 && ships[state.getAktualnyStatek()].isUpgrade() == 2) {
                                ships[state.getAktualnyStatek()].setUpgrade(0);
                                battleRules.sendUpgrade(0, state.getAktualnyStatek());
                            }

                            clearTargets();
                            selectNextShip(false);
                            handleClick(5);
                        }
                    }
                }
            } else {
                // Local play uses the same codes, but the odd side is played automatically through
                // statuses 5 and 6.
                if (state.getStatusManual() == 1 || state.getStatusManual() == 2) {
                    if (state.getStatusManual() == 1) {
                        // When the even slots hold no ships, selectNextPair starts from -1 and
                        // walks the odd slots, skipping empty ones and those in column 1. Status 2
                        // follows.
                        if (noShipsLeft(0)) {
                            state.setAktualnyStatek(-1);
                            selectNextPair();
                            handleClick(2);
                        } else {

                            highlightRows(true);
                            inputEnabled = true;
                        }
                    } else if (state.getStatusManual() == 2) {
                        // Status 2: while odd slots still hold ships, the current ship moves one
                        // column left. Once noShipsLeft(1) reports them empty, the marks are
                        // cleared, selection restarts from -1 and status 3 follows.
                        if (noShipsLeft(1)) {
                            clearTargets();
                            state.setAktualnyStatek(-1);
                            selectNextShip(false);
                            handleClick(3);
                        } else {
                            moveShip(ships[state.getAktualnyStatek()].getPositionX() - 1, ships[state.getAktualnyStatek()].getPositionY(), true, state.getAktualnyStatek());
                        }
                    }
                } else {
                    // Here codes 1 and 2 give status 6 instead of 5, so such a defense slot goes
                    // straight to the automatic attack.
                    if (state.getAktualnyStatek() > 15 && state.getPlanetManual() != -1) {
                        if (state.getPlanetManual() != -1
                                && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 0) {
                            state.setStatusManualValue(4);
                        } else if ((state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()]
                                .getWlasnosc() == 1)
                                || (state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()]
                                .getWlasnosc() == 2)) {
                            state.setStatusManualValue(6);
                        }
                    } else {
                        if (state.getAktualnyStatek() % 2 == 0) {
                            if (state.getStatusManual() == 5) {
                                state.setStatusManualValue(3);
                                effects.setDistance(0);
                            }
                        } else {
                            if (state.getStatusManual() == 3) {
                                state.setStatusManualValue(5);
                            }
                        }
                    }

                    if (state.getStatusManual() == 1 || state.getStatusManual() == 3 || state.getStatusManual() == 4) {
                        animator.applyColorFilter(true, 35, 0);
                    } else {
                        animator.applyColorFilter(false, 35, 0);
                    }

                    // Status 5 in local play is the odd side's move. Its range is worked out with
                    // the odd side's values and marked, and planMove then picks a destination or
                    // hands over to status 6.
                    if (state.getStatusManual() == 5) {

                        int rolled = dice.getTechValue(1, ships[state.getAktualnyStatek()].getKindOfShips(), 4, false);
                        showDamage(ships[state.getAktualnyStatek()].getPositionX(), ships[state.getAktualnyStatek()].getPositionY(), adjustRange(rolled, false), false);

                        // planMove may recurse into handleClick; nothing after it in this branch
                        // depends on the status it leaves behind.
                        planMove();

                    } else if (state.getStatusManual() == 3) {
                        effects.setDistance(0);
                        camera.checkScrollTrigger();
                        int rolled = dice.getTechValue(1, ships[state.getAktualnyStatek()].getKindOfShips(), 4, true);
                        showDamage(ships[state.getAktualnyStatek()].getPositionX(), ships[state.getAktualnyStatek()].getPositionY(), adjustRange(rolled, true), true);

                        if (isMobile()) {
                            markAttackTargets(ships[state.getAktualnyStatek()].getPositionX(), ships[state.getAktualnyStatek()].getPositionY(), 1 + getShipStat(true, 2, state.getAktualnyStatek()));
                        }
                    } else if (state.getStatusManual() == 6) {
                        if (canAttackPoint(ships[state.getAktualnyStatek()].getPositionX(), ships[state.getAktualnyStatek()].getPositionY(), 1 + getShipStat(false, 2, state.getAktualnyStatek()))) {
                            if (isMobile()) {
                                attackWeakest();
                            } else {
                                if (ships[state.getAktualnyStatek()].getKindOfShips() == 2 && ships[state.getAktualnyStatek()].isUpgrade() == 2) {
                                    ships[state.getAktualnyStatek()].setUpgrade(0);

                                }
                                clearTargets();
                                selectNextShip(false);
                                handleClick(3);
                            }
                        } else {
                            if (ships[state.getAktualnyStatek()].getKindOfShips() == 2 && ships[state.getAktualnyStatek()].isUpgrade() == 2) {
                                ships[state.getAktualnyStatek()].setUpgrade(0);
                            }
                            clearTargets();
                            selectNextShip(false);
                            handleClick(3);
                        }
                    } else if (state.getStatusManual() == 4) {
                        if (isMobile()) {
                            if (!markAttackTargets(ships[state.getAktualnyStatek()].getPositionX(), ships[state.getAktualnyStatek()].getPositionY(), 1 + getShipStat(true, 2, state.getAktualnyStatek()))) {
                                clearTargets();
                                selectNextShip(false);
                                handleClick(5);
                            }
                        } else {
                            if (ships[state.getAktualnyStatek()].getKindOfShips() == 2 && ships[state.getAktualnyStatek()].isUpgrade() == 2) {
                                ships[state.getAktualnyStatek()].setUpgrade(0);
                            }
                            clearTargets();
                            selectNextShip(false);
                            handleClick(5);
                        }
                    }
                }
            }
        }
        // Runs at the end of every call, including each nested handleClick on the way back out, so
        // a chain resets the limit several times.
        turnController.resetPlanetLimit();
    }

    public int[] getDamageDealt() {
        return damageDealt;
    }

    public int[] getDamageTaken() {
        return damageTaken;
    }

    public float getMoveSpeed() {
        return moveSpeed;
    }

    public void setMoveSpeed(float speed) {
        moveSpeed = speed;
    }

    public boolean isInputLocked() {
        return inputLocked;
    }

    public void setInputLocked(boolean locked) {
        inputLocked = locked;
    }

    public boolean isInputEnabled() {
        return inputEnabled;
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    public boolean hasPendingRefresh() {
        return pendingRefresh;
    }

    public void setPendingRefresh(boolean refresh) {
        pendingRefresh = refresh;
    }

    /**
     * Stores the twenty collaborators. Parameter names differ from field names (settings becomes
     * turnController, bytes becomes animator, and so on), so check the assignment list when adding
     * one. Must run before any method that uses them.
     */
    public void bindDependencies(ScrollController cam, MultiplayerController rules, FleetManager fleets, SoundManager audio,
                                 PlanetList planetList, Tutorial tip, TechManager rng, RewardManager stats, ColonyController hud,
                                 GameState screen1, BackgroundCache bytes, BattleStats panel, PaintPalette paint, ShipState shipState,
                                 MessageLog dialog, BattleManager settings, SaveManager renderer, ArrayData data,
                                 GameController manager, FleetGenerator building) {
        camera = cam;
        battleRules = rules;
        fleetStore = fleets;
        sound = audio;
        planets = planetList;
        timer = tip;
        dice = rng;
        statsPanel = stats;
        planetHud = hud;
        planetScreen = screen1;
        animator = bytes;
        statsCollector = panel;
        resultView = paint;
        effects = shipState;
        ui = dialog;
        turnController = settings;
        mapRenderer = renderer;
        state = data;
        screens = manager;
        transfers = building;
    }

    /**
     * Records the chosen attack cell for the view; grid must be built, and x, y must be board
     * indices.
     */
    public void setSelection(int x, int y) {
        selectionInfo[0] = PlanetView.arrowLeft;
        selectionInfo[1] = grid[x][y][0];
        selectionInfo[2] = grid[x][y][1];
    }

    /**
     * Moves state's current slot forward to the next slot holding ships, wrapping 23 to 0, for at
     * most 24 steps. Example: from 21, with 22 and 23 empty and 0 alive, it stops at 0. If no slot
     * holds ships, the index goes round once and ends where it started, or at 0 when it started at
     * -1. In a networked game before the battle has started, without initState nothing is selected
     * and a move is only queued.
     */
    public void selectNextShip(boolean initState) {
        if (!battleRules.isConnected() || initState || (battleRules.isConnected() && battleRules.isBattleStarted())) {
            for (int k = 0; k < 24; k++) {
                state.setAktualnyStatek(state.getAktualnyStatek() + 1);
                if (state.getAktualnyStatek() == 24) {
                    state.setAktualnyStatek(0);
                }
                // Stacks that are null or have a count of 0 or less are skipped; the first live
                // one ends the scan.
                if (ships[state.getAktualnyStatek()] == null || (ships[state.getAktualnyStatek()] != null && ships[state.getAktualnyStatek()].getNumberOfShips() <= 0)) {
                    continue;
                } else {
                    break;
                }
            }


        } else {
            if (battleRules.isConnected() && !battleRules.isBattleStarted()) {
                battleRules.setMovePending(true);
            }
        }

        // Once the networked battle has started, each selection is announced to the peer.
        if (battleRules.isConnected() && battleRules.isBattleStarted()) {
            battleRules.sendTakeShip();
        }

        // The turn flag goes up for even fleet slots and for defense slots on a code 0 planet, the
        // stacks isPlayerShip calls player side.
        if (battleRules.isConnected()) {
            if (state.getAktualnyStatek() % 2 == 0 && state.getAktualnyStatek() < 16) {
                battleRules.setTurnFlag(true);
            } else if (state.getAktualnyStatek() > 15 && state.getPlanetManual() != -1) {
                if (PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 0) {
                    battleRules.setTurnFlag(true);
                }
            }
        }

    }

    /**
     * Closes the battle. It snapshots survivors from fleetCountsTotal and the slots, applies them
     * to planets and fleets through applyBattleResult, then redraws and switches state. Zeroing
     * the bonus counter lets handleClick act again in the next battle.
     */
    public void endBattle() {
        planetScreen.setLocked(true);
        turnController.setBonusCounter(0);
        FleetStats fleetStats = new FleetStats();
        // FleetStats splits the 16 totals into the two fleets and turns the slots into per-row
        // defense pairs; the slot numbers come from state as launchBattle set them.
        storeFleets(fleetStats.getFirstHalf(fleetCountsTotal), fleetStats.getSecondHalf(fleetCountsTotal),
                fleetStats.getShipTable(ships), state.getPlanetManual(), state.getNrStatkuGracz(),
                state.getNrStatkuKomp());
        applyBattleResult();
        planetScreen.drawAll(); // after the result is stored: drawAll resets the battle's ships and counts
        screens.handleState(52);
    }

    /**
     * attackerWins true: current slot -2, effect tick 50, camera to the right edge, and every
     * fleet upgrade switched off. Otherwise the grid marks and all stack fields are wiped.
     * Networked games also reset round state, clear marks, restore alpha and filter, and zero the
     * animation target. Stats are cleared in both cases.
     */
    public void finishBattle(boolean attackerWins) {
        if (attackerWins) {
            state.setAktualnyStatek(-2);
            effects.setTickCount(50);
            ScrollController.setScrollTarget(PlanetView.maxRightX);
            pendingRefresh = false;
            for (int k = 0; k < 16; k++) {
                if (ships[k] != null) {
                    ships[k].setUpgrade(0);
                }
            }
        } else {
            clearGridFlags();
            resetShips();
        }
        if (battleRules.isConnected()) {
            battleRules.resetRoundState();
            battleRules.setShipsPending(false);
            clearTargets();

            camera.setScrolling(false);

            effects.setAlpha(255);
            animator.applyColorFilter(true, 35, 0);
            java.util.Arrays.fill(animTarget, 0);
        }
        statsCollector.clearStats();
    }

    /**
     * Unlike clearTargets, this also empties occupancy in layer 3; only the pixel centres stay.
     */
    private void clearGridFlags() {
        for (int k1 = 0; k1 < grid.length; k1++) {
            for (int i = 0; i < grid[0].length; i++) {
                grid[k1][i][2] = 0;
                grid[k1][i][3] = 0;
            }
        }
    }

    /**
     * Zeroes each stack but keeps the objects, so slots stay non-null with zero ships and later
     * setup reuses them.
     */
    private void resetShips() {
        for (Ships s : ships) {
            if (s == null) {
                continue;
            }
            s.setPositionX(0);
            s.setPositionXHistory(0);
            s.setKindOfShips(0);
            s.setWytrzymalosc(0);
            s.setNumberOfShips(0);
            s.setDestinationXPosition(0);
            s.setDestinationYPosition(0);
            s.setFlight(false);
            s.setLengthXDimension(0);
            s.setLengthYDimension(0);
            s.setPositionY(0);
            s.setPositionYHistory(0);
            s.setRealXPosition(0);
            s.setRealYPosition(0);
            s.setUpgPomocnicza(0);
            s.setUpgrade(0);
        }
    }

    /**
     * True only for a fleet slot 0-15 of the given kind whose charge counter is above 0 and whose
     * upgrade state is exactly 1. Example: slot 6, kind 4, counter 2, state 1 gives true for type
     * 4; state 2 or counter 0 gives false. Negative slots, such as -1 and -2 set around selection
     * and battle end, return false.
     */
    public boolean hasUpgradedShip(int type, int slotIndex) {
        boolean retValue = false;
        if (slotIndex >= 0) {
            if (ships[slotIndex] != null && slotIndex < 16) {
                if (ships[slotIndex].getKindOfShips() == type
                        && ships[slotIndex].getUpgPomocnicza() > 0
                        && ships[slotIndex].isUpgrade() == 1) {
                    retValue = true;
                }
            }
        }
        return retValue;
    }

    /**
     * Toggles the current ship's upgrade between states 0 and 1 while it has charges; state 2, or
     * no charges, leaves it unchanged. The peer is told first, a sound plays only when switching
     * on, and afterUpgrade re-enters handleClick so the marks follow the new range. Needs a
     * current slot of 0 or more holding an object.
     */
    public void upgradeSelectedShip(int statusValue) {
        if (state.getAktualnyStatek() >= 0) {
            if (ships[state.getAktualnyStatek()].isUpgrade() == 0 && ships[state.getAktualnyStatek()].getUpgPomocnicza() > 0) {
                if (battleRules.isConnected()) {
                    battleRules.sendUpgrade(1, state.getAktualnyStatek());
                }
                ships[state.getAktualnyStatek()].setUpgrade(1);
                sound.playUpgradeSound(statusValue);
                afterUpgrade(statusValue);
            } else if (ships[state.getAktualnyStatek()].isUpgrade() == 1 && ships[state.getAktualnyStatek()].getUpgPomocnicza() > 0) {
                if (battleRules.isConnected()) {
                    battleRules.sendUpgrade(0, state.getAktualnyStatek());
                }
                ships[state.getAktualnyStatek()].setUpgrade(0);
                afterUpgrade(statusValue);
            }
        }
    }

    /**
     * Counterpart for the automatic side: the same toggle with no network message, followed by
     * afterSpecialUpgrade.
     */
    private void applyUpgrade(int statusValue) {
        if (state.getAktualnyStatek() >= 0) {
            if (ships[state.getAktualnyStatek()].isUpgrade() == 0 && ships[state.getAktualnyStatek()].getUpgPomocnicza() > 0) {
                ships[state.getAktualnyStatek()].setUpgrade(1);
                sound.playUpgradeSound(statusValue);
                afterSpecialUpgrade(statusValue);
            } else if (ships[state.getAktualnyStatek()].isUpgrade() == 1 && ships[state.getAktualnyStatek()].getUpgPomocnicza() > 0) {
                ships[state.getAktualnyStatek()].setUpgrade(0);
                afterSpecialUpgrade(statusValue);
            }
        }
    }

    /**
     * Status 2 or 6 re-enters status 3, anything else status 4. Marks are cleared first so stale
     * targets do not remain.
     */
    private void afterUpgrade(int statusValue) {

        if (statusValue == 2 || statusValue == 6) {
            clearTargets();
            handleClick(3);
        } else {
            clearTargets();
            handleClick(4);
        }

    }

    /**
     * Called from moveTowardsTarget with the ship kind as argument. Kind 2 re-enters status 5, so
     * the move is planned again with the new range. Kind 6 returns to the caller, which goes on
     * planning. Any other kind re-enters status 6 to attack.
     */
    private void afterSpecialUpgrade(int statusValue) {

        if (statusValue == 2) {
            clearTargets();
            handleClick(5);
        } else if (statusValue != 6) {
            clearTargets();
            handleClick(6);
        }

    }

    /**
     * Sums ships per kind over slots 0-15 (ships.length - 8 is 16). Example: slot 3 holding 7
     * ships of kind 4 adds 7 at index 12. Kinds must stay within 0-7 to fit the 16 entries.
     */
    private void countFleetsByKind() {
        Arrays.fill(fleetCountsTotal, 0);

        for (int k = 0; k < ships.length - 8; k++) {
            if (k % 2 == 0 && ships[k] != null) {
                fleetCountsTotal[ships[k].getKindOfShips()] += ships[k].getNumberOfShips();
            } else if (ships[k] != null) {
                fleetCountsTotal[ships[k].getKindOfShips() + 8] += ships[k].getNumberOfShips();
            }
        }
    }

    /**
     * Sums defense slots 16-23 per kind, whichever side the planet puts them on.
     */
    private void countEnemyFleets() {
        Arrays.fill(fleetCountsEnemy, 0);

        for (int k = 16; k < ships.length; k++) {
            if (ships[k] != null) {
                fleetCountsEnemy[ships[k].getKindOfShips()] += ships[k].getNumberOfShips();
            }
        }
    }

    /**
     * Uses one charge. When fewer than 1 remain, the upgrade is switched off and, in a networked
     * game, the peer is told. Example: counter 1 becomes 0 and the state goes to 0.
     */
    public void decrementUpgradeCounter(int slotIndex) {
        ships[slotIndex].setUpgPomocnicza(ships[slotIndex].getUpgPomocnicza() - 1);
        if (ships[slotIndex].getUpgPomocnicza() < 1) {
            ships[slotIndex].setUpgrade(0);
            if (battleRules.isConnected()) {
                battleRules.sendUpgrade(0, slotIndex);
            }
        }
    }

    /**
     * Resolves a shot from the current ship at (targetX, targetY). The first branch covers a
     * raised planetary shield: columns 0-1 on a code 0 planet, or 9-10 on a code 1 or 2 planet.
     * Otherwise an upgraded kind 7 or a kind 5 defense splashes the cell and its four neighbours
     * and returns false whether or not anything was hit. Any other ship hits the first live stack
     * on the cell and returns true, or returns false if the cell is empty.
     */
    public boolean tryAttackAt(int targetX, int targetY) {
        // strzal w aktywna powloke planety
        if (state.getPlanetManual() != -1
                && PlanetList.planets[state.getPlanetManual()].getPowloka_czas() > 0
                && ((state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()]
                .getWlasnosc() == 0) && (targetX == 1 || targetX == 0)
                || ((state.getPlanetManual() != -1 && PlanetList.planets[state
                .getPlanetManual()].getWlasnosc() == 1) || (state
                .getPlanetManual() != -1 && PlanetList.planets[state
                .getPlanetManual()].getWlasnosc() == 2))
                && (targetX == 9 || targetX == 10))) {
            // An upgraded kind 7 hits the shield at rows y, y+1 and y-1, recorded in positions 0,
            // 3 and 4. Rows outside 0-7 are skipped.
            if (hasUpgradedShip(7, state.getAktualnyStatek())) {
                if (isInRange(targetY, 0)) {
                    fireAt(state.getAktualnyStatek(), 0, targetX, targetY);
                }
                if (isInRange(targetY, 1)) {
                    fireAt(state.getAktualnyStatek(), 3, targetX, targetY);
                }
                if (isInRange(targetY, -1)) {
                    fireAt(state.getAktualnyStatek(), 4, targetX, targetY);
                }
            } else {
                fireAt(state.getAktualnyStatek(), 0, targetX, targetY);
            }
            return true;
        } else {

            if (hasUpgradedShip(7, state.getAktualnyStatek()) || isSpecialShip()) {
                // Both arrays are cleared so that positions without a hit read 0.
                java.util.Arrays.fill(damageDealt, 0);
                java.util.Arrays.fill(damageTaken, 0);

                // Each neighbour is searched separately; a stack on any of the five cells takes a
                // full hit, regardless of side.
                int enemyIndex = findShipAt(targetX, targetY);
                if (enemyIndex != -1) {
                    applyDamage(enemyIndex, state.getAktualnyStatek(), 0);
                }

                enemyIndex = findShipAt(targetX + 1, targetY);
                if (enemyIndex != -1) {
                    applyDamage(enemyIndex, state.getAktualnyStatek(), 1);
                }

                enemyIndex = findShipAt(targetX - 1, targetY);
                if (enemyIndex != -1) {
                    applyDamage(enemyIndex, state.getAktualnyStatek(), 2);
                }

                enemyIndex = findShipAt(targetX, targetY + 1);
                if (enemyIndex != -1) {
                    applyDamage(enemyIndex, state.getAktualnyStatek(), 3);
                }

                enemyIndex = findShipAt(targetX, targetY - 1);
                if (enemyIndex != -1) {
                    applyDamage(enemyIndex, state.getAktualnyStatek(), 4);
                }

                sound.playSound(R.raw.strzalsta6);
                return false;


            } else {

                // Scans slots in index order and stops at the first live stack on the cell, so a
                // fleet stack is hit before a defense on the same cell.
                for (int k = 0; k < ships.length; k++) {
                    if (ships[k] != null) {
                        if (ships[k].getPositionX() == targetX && ships[k].getPositionY() == targetY) {
                            if (ships[k].getNumberOfShips() > 0) {

                                applyDamage(k, state.getAktualnyStatek(), 0);
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the lowest slot with live ships on the cell, or -1.
     */
    private int findShipAt(int x, int y) {
        for (int k = 0; k < 24; k++) {

            if (ships[k] != null) {
                if (ships[k].getPositionX() == x && ships[k].getPositionY() == y && ships[k].getNumberOfShips() > 0) {
                    return k;
                }
            }

        }
        return -1;
    }

    /**
     * Like findShipAt, but matches only an active kind 6 upgrade, which limits it to fleet slots,
     * on the requested side. adjustedDamage uses it to find a guard next to the target.
     */
    private int findShipWithUpgrade(int x, int y, boolean playerShip) {
        for (int k = 0; k < 24; k++) {

            if (ships[k] != null) {
                if (ships[k].getPositionX() == x && ships[k].getPositionY() == y && ships[k].getNumberOfShips() > 0 && hasUpgradedShip(6, k) && (isPlayerShip(k) == playerShip)) {
                    return k;
                }
            }

        }
        return -1;
    }

    /**
     * Applies one hit to targetIndex. The attack is the attacker's stat 3 times its ship count. An
     * upgraded kind 3 uses (stat 3 + stat 5) x count instead, and an upgraded kind 4, 5 or 7 uses
     * stat 5 x count. adjustedDamage may then reduce it for an adjacent guard. index picks the
     * damage array entry: 0 for a direct hit, 1-4 for splash neighbours.
     */
    private void applyDamage(int targetIndex, int attackerIndex, int index) {// jednostka dostaje obrazenia
        int ilosc_statkow = ships[targetIndex].getNumberOfShips();
        int szkodyPrzeciw = ships[attackerIndex].getNumberOfShips();
        int kryt = getShipStat(isPlayerShip(attackerIndex), 3, attackerIndex);
        int wysylanaTonaz = adjustedDamage(hasUpgradedShip(3, attackerIndex) ? (kryt + getShipStat((isPlayerShip(attackerIndex)), 5, attackerIndex)) * szkodyPrzeciw
                : hasUpgradedShip(4, attackerIndex) ? getShipStat((isPlayerShip(attackerIndex)), 5, attackerIndex) * szkodyPrzeciw
                : hasUpgradedShip(5, attackerIndex) ? getShipStat((isPlayerShip(attackerIndex)), 5, attackerIndex) * szkodyPrzeciw
                : hasUpgradedShip(7, attackerIndex) ? getShipStat((isPlayerShip(attackerIndex)), 5, attackerIndex) * szkodyPrzeciw
                : kryt * szkodyPrzeciw, targetIndex);

        // Current hull, lowered by earlier hits.
        int bigdmg_M = ships[targetIndex].getWytrzymalosc();

        int hpPerShip = getShipStat((isPlayerShip(targetIndex)), 1, targetIndex);
        // Full hull for the current count; losses are measured from this, not from the damaged
        // hull.
        int bigdmg_P = ilosc_statkow * hpPerShip;

        // Example: 10 ships of 20 points with hull 200 take an attack of 60, leaving 140. Losses
        // are 200/20 - ceil(140/20) = 3, so 7 ships remain. With an earlier hull of 190 the same
        // hit leaves 130, and ceil(6.5) = 7 still gives 3 losses.
        int dmg = bigdmg_M - wysylanaTonaz;
        // Overkill: the hull drops to 0, and only what was left counts as damage taken.
        if (dmg < 0) {
            ships[targetIndex].setWytrzymalosc(0);
            damageTaken[index] = bigdmg_M;
        } else {
            ships[targetIndex].setWytrzymalosc(dmg);
            damageTaken[index] = wysylanaTonaz;
        }

        // Partly damaged ships round up, so a stack loses a ship only when its hull falls to or
        // below the next lower multiple of hpPerShip.
        damageDealt[index] = (int) (bigdmg_P / hpPerShip
                - Math.ceil((double) ships[targetIndex].getWytrzymalosc() / (double) hpPerShip));

        // Clamps the losses so the count cannot go negative.
        if (ilosc_statkow - damageDealt[index] < 0)
            damageDealt[index] = ilosc_statkow;

        ships[targetIndex].setNumberOfShips(ilosc_statkow - damageDealt[index]);

        // The peer gets the raw hull difference, which is negative on overkill, together with the
        // new count and both damage values.
        if (battleRules.isConnected()) {
            battleRules.sendMoveShip(targetIndex, attackerIndex, dmg, ilosc_statkow - damageDealt[index], index, damageDealt[index],
                    damageTaken[index]);
        }

        // A wiped stack frees its cell's occupancy.
        if (ships[targetIndex] != null) {
            if (ships[targetIndex].getNumberOfShips() <= 0) {
                grid[ships[targetIndex].getPositionX()][ships[targetIndex]
                        .getPositionY()][3] = 0;
            }
        }

        // Loss statistics are indexed by kind for even slots, kind + 8 for odd slots and kind + 16
        // for defenses. Achievement checks run only for hits on even slots or defenses made by a
        // player-side attacker.
        if (targetIndex % 2 == 0 && targetIndex < 16) {
            statsCollector.getStatsManual().setReturnFunctionIncrease(ships[targetIndex].getKindOfShips(), damageDealt[index]);
            if (isPlayerShip(attackerIndex)) {
                statsPanel.checkUnitOneAchievements(damageDealt[index]);
            }
        } else if (targetIndex % 2 == 1 && targetIndex < 16) {
            statsCollector.getStatsManual().setReturnFunctionIncrease(ships[targetIndex].getKindOfShips() + 8, damageDealt[index]);

        } else {
            statsCollector.getStatsManual().setReturnFunctionIncrease(ships[targetIndex].getKindOfShips() + 16, damageDealt[index]);
            if (isPlayerShip(attackerIndex)) {
                statsPanel.checkUnitOneAchievements(damageDealt[index]);
            }
        }
        // A kind 6 upgrade ends after one attack; kinds 3-5 spend one charge per attack.
        if (hasUpgradedShip(6, attackerIndex)) {
            ships[attackerIndex].setUpgrade(0);
            if (battleRules.isConnected()) {
                battleRules.sendUpgrade(0, attackerIndex);
            }
        }
        if (hasUpgradedShip(3, attackerIndex) || hasUpgradedShip(4, attackerIndex) || hasUpgradedShip(5, attackerIndex)) {
            decrementUpgradeCounter(attackerIndex);
        }

        // The shot sound plays in both cases; the explosion is added only when ships were
        // destroyed.
        if (damageDealt[index] > 0) {
            sound.playShotSound(ships[attackerIndex].getKindOfShips(), attackerIndex < 16);
            sound.playAlert(R.raw.explosionfightbigi);
        } else {
            sound.playShotSound(ships[attackerIndex].getKindOfShips(), attackerIndex < 16);
        }
    }

    /**
     * Even fleet slots are player side and odd ones are not. Defense slots are player side only on
     * a planet with ownership code 0, and never when there is no planet (-1).
     */
    public boolean isPlayerShip(int slotIndex) {
        if (slotIndex < 16) {
            if ((slotIndex % 2) == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return (state.getPlanetManual() != -1
                    && PlanetList.planets[state.getPlanetManual()]
                    .getWlasnosc() == 0);
        }
    }

    /**
     * Checks the target's four neighbours in the order x+1, x-1, y+1, y-1 for a same-side upgraded
     * kind 6 ship. The first one found reduces the damage, and any further guards are ignored.
     */
    private int adjustedDamage(int damage, int targetIndex) {
        int p;
        int l;
        int g;
        int d;
        p = findShipWithUpgrade(ships[targetIndex].getPositionX() + 1, ships[targetIndex].getPositionY(), isPlayerShip(targetIndex));
        l = findShipWithUpgrade(ships[targetIndex].getPositionX() - 1, ships[targetIndex].getPositionY(), isPlayerShip(targetIndex));
        g = findShipWithUpgrade(ships[targetIndex].getPositionX(), ships[targetIndex].getPositionY() + 1, isPlayerShip(targetIndex));
        d = findShipWithUpgrade(ships[targetIndex].getPositionX(), ships[targetIndex].getPositionY() - 1, isPlayerShip(targetIndex));

        if (p != -1) {
            return reduceDamage(damage, p);
        } else if (l != -1) {
            return reduceDamage(damage, l);
        } else if (g != -1) {
            return reduceDamage(damage, g);
        } else if (d != -1) {
            return reduceDamage(damage, d);
        }

        return damage;
    }

    /**
     * Subtracts guard ships x 2 x the guard's (1, 6, 5) tech value and floors the result at 1.
     * Example: 60 - 3 x 2 x 8 = 12. With 5 guards, 60 - 80 is negative, so 1 damage still lands.
     */
    private int reduceDamage(int amount, int enemyIndex) {
        int i = amount
                - (ships[enemyIndex].getNumberOfShips()
                * 2 * dice.getTechValue(1, 6, 5,
                isPlayerShip(enemyIndex)));
        if (i <= 0) {
            return 1;
        } else {
            return i;
        }
    }

    /**
     * Shot at a planetary shield. Charges are spent before the damage is worked out, so a ship
     * using its last charge has already left state 1 and fires with the base formula.
     */
    private void fireAt(int attackerIndex, int slot, int targetX, int targetY) {// jednostka strzela w powloke
        if (hasUpgradedShip(6, attackerIndex)) {
            ships[attackerIndex].setUpgrade(0);
            if (battleRules.isConnected()) {
                battleRules.sendUpgrade(0, attackerIndex);
            }
        }
        if (hasUpgradedShip(3, attackerIndex) || hasUpgradedShip(4, attackerIndex) || hasUpgradedShip(5, attackerIndex)) {
            decrementUpgradeCounter(attackerIndex);
        }

        int l = ships[attackerIndex].getNumberOfShips();
        int bigdmg = getShipStat(isPlayerShip(attackerIndex), 3, attackerIndex);
        // Same attack formula as applyDamage, without the guard reduction.
        int p = hasUpgradedShip(3, attackerIndex) ? (bigdmg + getShipStat(
                (isPlayerShip(attackerIndex)), 5, attackerIndex))
                * l
                : hasUpgradedShip(4, attackerIndex) ? getShipStat(
                (isPlayerShip(attackerIndex)), 5, attackerIndex) * l
                : hasUpgradedShip(5, attackerIndex) ? getShipStat(
                (isPlayerShip(attackerIndex)), 5, attackerIndex) * l
                : hasUpgradedShip(7, attackerIndex) ? getShipStat(
                (isPlayerShip(attackerIndex)), 5, attackerIndex) * l
                : bigdmg * l;

        int b;
        // b is the shield value times the (3, 5, 2) tech value, divided by 100. Every operand is
        // an int, so the division truncates and Math.round receives a whole number. Example:
        // shield 200 and value 30 give b = 60.
        if (isEvenSlot(attackerIndex)) {
            b = Math.round(PlanetList.planets[state.getPlanetManual()]
                    .getPowloka_czas()
                    * dice.getTechValue(3, 5, 2, true) / 100);
        } else {
            b = Math.round(PlanetList.planets[state.getPlanetManual()]
                    .getPowloka_czas()
                    * dice.getTechValue(3, 5, 2, false) / 100);
        }

        // The new shield is b minus the attack, capped at the old value. Example: b 60 with attack
        // 40 leaves 20. Attack 80 leaves -20, and damage taken then records b instead of the
        // attack.
        int left = b - p;

        if (left > PlanetList.planets[state.getPlanetManual()].getPowloka_czas()) {
            left = PlanetList.planets[state.getPlanetManual()].getPowloka_czas();
        }
        PlanetList.planets[state.getPlanetManual()].setPowloka_czas(left);

        // Shield hits destroy no ships, so this position's loss count is 0.
        damageDealt[slot] = 0;

        if (PlanetList.planets[state.getPlanetManual()].getPowloka_czas() < 0) {
            damageTaken[slot] = b;
        } else {
            damageTaken[slot] = p;
        }

        if (battleRules.isConnected()) {
            battleRules.sendAttackOrder(PlanetList.planets[state.getPlanetManual()].getPowloka_czas(),
                    slot, damageTaken[slot], attackerIndex, targetX, targetY);
        }

        sound.playShotSound(
                ships[attackerIndex].getKindOfShips(),
                attackerIndex < 16);
        sound.playAlert(R.raw.explosionfightbigi);

    }

    /**
     * Starts an animated move of stack shipIndex to cell (destinationX, destinationY). Nothing
     * happens for an empty slot, or when the destination has the same pixel centre as the start;
     * then no network message is sent either. The logical position changes at once, while the
     * pixel fields and the flight flag let the renderer animate between the two centres.
     */
    public void moveShip(int destinationX, int destinationY, boolean sendMessage,
                         int shipIndex) {
        if (ships[shipIndex] != null) {
            // Moving spends a charge of an active kind 6 upgrade.
            if (hasUpgradedShip(6, shipIndex)) {
                decrementUpgradeCounter(shipIndex);
            }
            // Networked odd stacks still in column 10 are first placed just right of the
            // destination, so the move starts one column away from it.
            if (battleRules.isConnected() && (shipIndex % 2 != 0)) {
                if (ships[shipIndex].getPositionX() == 10) {
                    ships[shipIndex].setPositionX(destinationX + 1);
                    ships[shipIndex].setPositionY(destinationY);
                }
            }
            int previousX = ships[shipIndex].getPositionX();
            int previousY = ships[shipIndex].getPositionY();

            // Both cells must lie inside the 11 x 8 board.
            int oldPixelX = grid[previousX][previousY][0];
            int oldPixelY = grid[previousX][previousY][1];
            int newPixelX = grid[destinationX][destinationY][0];
            int newPixelY = grid[destinationX][destinationY][1];

            if (oldPixelX != newPixelX || oldPixelY != newPixelY) {
                if (battleRules.isConnected() && sendMessage) {
                    battleRules.sendRetreat(destinationX, destinationY, shipIndex);
                }
                ships[shipIndex].setRealXPosition(oldPixelX);
                ships[shipIndex].setRealYPosition(oldPixelY);
                ships[shipIndex].setDestinationXPosition(newPixelX);
                ships[shipIndex].setDestinationYPosition(newPixelY);

                // Splits a step of pixelsPerUnit along the line. Example: dx 300 and dy 400 give
                // distance 500 and 500/15 = 33.3 steps, so each step moves 9 pixels across and 12
                // down before camera scaling.
                float dx = (newPixelX - oldPixelX);
                float dy = (newPixelY - oldPixelY);
                float distance = (float) Math.sqrt(Math.pow(dx, 2)
                        + Math.pow(dy, 2));
                float stepX = Math.abs(dx) / (distance / pixelsPerUnit);
                float stepY = Math.abs(dy) / (distance / pixelsPerUnit);

                ships[shipIndex].setLengthXDimension(stepX * camera.getScaleX());
                ships[shipIndex].setLengthYDimension(stepY * camera.getScaleY());

                ships[shipIndex].setFlight(true);
                ships[shipIndex].setPositionXHistory(previousX);
                ships[shipIndex].setPositionYHistory(previousY);
                ships[shipIndex].setPositionX(destinationX);
                ships[shipIndex].setPositionY(destinationY);

                // Occupancy takes the side from isPlayerShip, so a player-side defense writes 1 as
                // an even slot would. The start cell is then cleared.
                if (isPlayerShip(shipIndex)) {
                    grid[destinationX][destinationY][3] = 1;
                } else {
                    grid[destinationX][destinationY][3] = 2;
                }
                grid[previousX][previousY][3] = 0;
            }
        }

    }

    // Czysci wszystkie pola z flag akcji.
    public void clearTargets() {
        // Every marking method adds to this layer, so callers clear it before a new round of
        // marks.
        for (int k1 = 0; k1 < grid.length; k1++) {
            for (int i = 0; i < grid[0].length; i++) {
                grid[k1][i][2] = 0;
            }
        }
    }

    // Przechodzi o 2 statki dalej, pomijajac puste i stojace w kolumnie 1
    public void selectNextPair() {
        // Steps by 2 to keep the slot parity, so starting from -1 it visits odd slots 1, 3, 5 and
        // so on. Example: from -1, with slot 1 empty and slot 3 in column 1, it stops at 5.
        // Recursion stops once the index reaches 16 or more, or lands on a live stack outside
        // column 1.
        state.setAktualnyStatek(state.getAktualnyStatek() + 2);
        if (state.getAktualnyStatek() < 16
                && (ships[state.getAktualnyStatek()] == null
                || (ships[state.getAktualnyStatek()] != null && ships[state
                .getAktualnyStatek()].getNumberOfShips() <= 0) || ships[state
                .getAktualnyStatek()].getPositionX() == 1)) {
            selectNextPair();
        }
    }

    /**
     * Takes a free row 0-7 and marks it used. Networked games take the lowest free row, or 0 when
     * none is left. Local games draw random rows until a free one comes up, so callers must leave
     * a row free; that holds while a side places at most 8 stacks.
     */
    private int pickFreeSlot(boolean[] usedSlots) {
        if (battleRules.isConnected()) {
            for (int i = 0; i < usedSlots.length; i++) {
                if (!usedSlots[i]) {
                    usedSlots[i] = true;
                    return i;
                }
            }
            return 0;
        }

        int index = (int) (Math.random() * 8);
        while (usedSlots[index]) {
            index = (int) (Math.random() * 8);
        }
        usedSlots[index] = true;
        return index;
    }

    /**
     * Placement used in local games and in networked modes 0 and 1. Even slots get the first fleet
     * in column 0 and odd slots the second in column 10, on rows from pickFreeSlot, with hull =
     * stat 1 x count. Defenses take row slot - 16 and a column set by ownership: 0 for code 0 and
     * 10 for codes 1 and 2. With no planet, or another code, they sit in column 5 with zero ships.
     * A networked mode 0 fills only the left side and mode 1 only the right. Finally the planet
     * and slot numbers go into state.
     */
    private void loadFleets(int[] ownCounts, int[] enemyCounts, int[][] buildings, int planet,
                            int player, int enemy, int mode) {
        // Stays empty when the left block is skipped; filling an empty array does nothing.
        boolean[] used = new boolean[0];

        int basePosX;
        boolean la;

        if (!battleRules.isConnected()
                || (battleRules.isConnected() && (mode == 0))) {
            used = new boolean[8];// flaga wykorzystania 8 stanowisk

// spawnuje statki po lewej
            for (int k = 0; k < 16; k = k + 2) {
                // Stack k takes kind k / 2, so even slot 2n always carries kind n.
                if (ownCounts[k / 2] > 0) {

                    if (ships[k] == null) {
                        ships[k] = new Ships();
                    }

                    ships[k].setNumberOfShips(ownCounts[k / 2]);
                    ships[k].setPositionX(0);
                    ships[k].setPositionY(pickFreeSlot(used));
                    ships[k].setKindOfShips(k / 2);
                    ships[k].setPositionXHistory(ships[k].getPositionX());
                    ships[k].setPositionYHistory(ships[k].getPositionY());
                    ships[k].setWytrzymalosc(getShipStat(true, 1, k)
                            * ships[k].getNumberOfShips());
                }
            }
        }
        // Releases the rows so the right side can reuse all eight.
        java.util.Arrays.fill(used, false);
// spawnuje statki po prawej
        if (!battleRules.isConnected()
                || (battleRules.isConnected() && (mode == 1))) {

            for (int k = 0; k < 16; k = k + 2) {
                if (enemyCounts[k / 2] > 0) {

                    if (ships[k + 1] == null) {
                        ships[k + 1] = new Ships();
                    }
                    ships[k + 1].setNumberOfShips(enemyCounts[k / 2]);
                    ships[k + 1].setPositionX(10);
                    ships[k + 1].setPositionY(pickFreeSlot(used));
                    ships[k + 1].setKindOfShips(k / 2);
                    ships[k + 1].setPositionXHistory(ships[k + 1]
                            .getPositionX());
                    ships[k + 1].setPositionYHistory(ships[k + 1]
                            .getPositionY());
                    ships[k + 1].setWytrzymalosc(getShipStat(false, 1, k + 1)
                            * ships[k + 1].getNumberOfShips());
                }
            }
        }
        if (planet == -1) {
            basePosX = 5;
            la = true;
        } else if (PlanetList.planets[planet].getWlasnosc() == 0) {
            basePosX = 0;
            la = true;
        } else if ((PlanetList.planets[planet].getWlasnosc() == 1)
                || (PlanetList.planets[planet].getWlasnosc() == 2)) {
            basePosX = 10;
            la = false;
        } else {
            basePosX = 5;
            la = true;
        }

// obrona planety
        for (int k = 16; k < ships.length; k++) {
            // Rows with a null pair or no units are skipped and keep the slot object they already
            // had.
            if ((buildings[k - 16] != null) && (buildings[k - 16][1] > 0)) {
                if (ships[k] == null) {
                    ships[k] = new Ships();
                }
                // Column 5 means no planet side was found, so the defense is placed with zero
                // ships.
                if (basePosX != 5) {
                    ships[k].setNumberOfShips(buildings[k - 16][1]);
                    ships[k].setPositionX(basePosX);
                    ships[k].setPositionY(k - 16);
                    ships[k].setKindOfShips(buildings[k - 16][0]);
                    ships[k].setWytrzymalosc(getShipStat(la, 1, k)
                            * ships[k].getNumberOfShips());
                } else {
                    ships[k].setNumberOfShips(0);
                    ships[k].setPositionX(basePosX);
                    ships[k].setPositionY(k - 16);
                    ships[k].setWytrzymalosc(0);
                }
            }
        }

        state.setPlanetManual(planet);
        state.setNrStatkuKomp(enemy);
        state.setNrStatkuGracz(player);

    }

    /**
     * Networked placement of the local side. recreateShips gives every slot a fresh object when
     * connected, and each even slot gets an object even when its count is 0. Stacks go to column 0
     * on rows from pickFreeSlot. Mode 1 also places the planet's defenses. Modes 0, 10 and 11
     * record planet and slots in state; mode 1 does not write them here.
     */
    private void setupFleets(int[] playerFleet, int[][] enemyBuildings,
                             int planetSlot, int playerSlot, int enemySlot, int mode) {
        boolean[] usedSlots = new boolean[8];

        recreateShips();

// spawnuje statki po lewej
        for (int k = 0; k < 16; k = k + 2) {
            if (ships[k] == null) {
                ships[k] = new Ships();
            }

            // Slots whose count is 0 keep their fresh zeroed fields and count as empty everywhere.
            if (playerFleet[k / 2] > 0) {
                ships[k].setNumberOfShips(playerFleet[k / 2]);
                ships[k].setPositionX(0);
                ships[k].setPositionY(pickFreeSlot(usedSlots));
                ships[k].setKindOfShips(k / 2);
                ships[k].setPositionXHistory(ships[k].getPositionX());
                ships[k].setPositionYHistory(ships[k].getPositionY());
                ships[k].setWytrzymalosc(getShipStat(true, 1, k) * ships[k].getNumberOfShips());
            }
        }

        // Only when slot 1 has no object does it get a single kind 2 stack at (10,1).
        if (ships[1] == null) {
            ships[1] = new Ships();

            ships[1].setNumberOfShips(1);
            ships[1].setPositionX(10);
            ships[1].setPositionY(1);
            ships[1].setKindOfShips(2);
            ships[1].setPositionXHistory(ships[1].getPositionX());
            ships[1].setPositionYHistory(ships[1].getPositionY());
            ships[1].setWytrzymalosc(getShipStat(false, 1, 1) * ships[1].getNumberOfShips());
        }

        if (mode == 1) {
            int referenceX;
            boolean reverseEnemies;

            // Defense column and side come from ownership, as in loadFleets; column 5 (no planet
            // or another code) places nothing.
            if (planetSlot == -1) {
                referenceX = 5;
                reverseEnemies = true;
            } else if (PlanetList.planets[planetSlot].getWlasnosc() == 0) {
                referenceX = 0;
                reverseEnemies = true;
            } else if ((PlanetList.planets[planetSlot].getWlasnosc() == 1)
                    || (PlanetList.planets[planetSlot].getWlasnosc() == 2)) {
                referenceX = 10;
                reverseEnemies = false;
            } else {
                referenceX = 5;
                reverseEnemies = true;
            }

            for (int k = 16; k < ships.length; k++) {
                if (referenceX != 5) {
                    if (enemyBuildings[k - 16][1] > 0) {
                        if (ships[k] == null) {
                            ships[k] = new Ships();
                        }
                        ships[k].setNumberOfShips(enemyBuildings[k - 16][1]);
                        ships[k].setPositionX(referenceX);
                        ships[k].setPositionY(k - 16);
                        ships[k].setKindOfShips(enemyBuildings[k - 16][0]);
                        ships[k].setWytrzymalosc(getShipStat(reverseEnemies, 1, k) * ships[k].getNumberOfShips());
                    }
                }
            }

        }

        if (mode == 0) {
            state.setPlanetManual(planetSlot);
            state.setNrStatkuKomp(enemySlot);
            state.setNrStatkuGracz(playerSlot);
        } else {
            if (mode == 10 || mode == 11) {
                state.setPlanetManual(planetSlot);
                state.setNrStatkuKomp(enemySlot);
                state.setNrStatkuGracz(playerSlot);

            }
        }

    }

    /**
     * Places a fleet received for the other side into the odd slots at column 10. Mode 0 also
     * places the defenses, and mode 1 records planet and slots in state. Pixel positions,
     * occupancy and charges then come from updateShipPositions.
     */
    public void loadSetup(int[] playerFleet, int[][] enemyBuildings,
                          int planetSlot, int playerSlot, int enemySlot, int mode) {
        boolean[] usedSlots = new boolean[8];
        // Starts at 10, so codes 1 and 2, which do not assign it, put defenses in column 10.
        int referenceX = 10;
        boolean reverseEnemies;

// spawnuje statki po prawej
        for (int k = 0; k < 16; k = k + 2) {
            if (ships[k + 1] == null) {
                ships[k + 1] = new Ships();
            }
            if (playerFleet[k / 2] > 0) {
                ships[k + 1].setNumberOfShips(playerFleet[k / 2]);
                ships[k + 1].setPositionX(10);
                ships[k + 1].setPositionY(pickFreeSlot(usedSlots));
                ships[k + 1].setKindOfShips(k / 2);
                ships[k + 1].setPositionXHistory(ships[k + 1].getPositionX());
                ships[k + 1].setPositionYHistory(ships[k + 1].getPositionY());
                ships[k + 1].setWytrzymalosc(getShipStat(false, 1, k + 1) * ships[k + 1].getNumberOfShips());
            }
        }

        if (mode == 0) {

            if (planetSlot == -1) {
                referenceX = 5;
                reverseEnemies = true;
            } else if (PlanetList.planets[planetSlot].getWlasnosc() == 0) {
                referenceX = 0;
                reverseEnemies = true;
            } else if ((PlanetList.planets[planetSlot].getWlasnosc() == 1)
                    || (PlanetList.planets[planetSlot].getWlasnosc() == 2)) {
                reverseEnemies = false;
            } else {
                referenceX = 5;
                reverseEnemies = true;
            }

            for (int k = 16; k < ships.length; k++) {
                if (enemyBuildings[k - 16][1] > 0) {
                    if (ships[k] == null) {
                        ships[k] = new Ships();
                    }
                    if (referenceX != 5) {
                        if (ships[k] != null) {
                            ships[k].setNumberOfShips(enemyBuildings[k - 16][1]);
                            ships[k].setPositionX(referenceX);
                            ships[k].setPositionY(k - 16);
                            ships[k].setKindOfShips(enemyBuildings[k - 16][0]);
                            ships[k].setWytrzymalosc(getShipStat(reverseEnemies, 1, k) * ships[k].getNumberOfShips());
                        }
                    }
                }
            }

        }

        if (mode == 1) {
            state.setPlanetManual(planetSlot);
            state.setNrStatkuKomp(enemySlot);
            state.setNrStatkuGracz(playerSlot);
        }

        updateShipPositions();
    }

    // Liczy wrogie jednostki wokol pola; false gdy obok stoi wlasna jednostka
    private boolean hasAttackTargetsAt(int originX, int originY, boolean playerShip,
                                       int[] bestLocation) {
        int tilesHit = 0;
        int shipIndex;

        if (originX <= 10 && originX >= 0 && originY <= 7 && originY >= 0) {
            shipIndex = findShipAt(originX, originY);
            if (shipIndex != -1
                    && (isPlayerShip(shipIndex) != playerShip)) {
                tilesHit = tilesHit + 1;
            } else if (shipIndex != -1
                    && (isPlayerShip(shipIndex) == playerShip)) {
                return false;
            }
        }

        if (originX + 1 <= 10 && originX + 1 >= 0 && originY <= 7 && originY >= 0) {
            shipIndex = findShipAt(originX + 1, originY);
            if (shipIndex != -1
                    && (isPlayerShip(shipIndex) != playerShip)) {
                tilesHit = tilesHit + 1;
            } else if (shipIndex != -1
                    && (isPlayerShip(shipIndex) == playerShip)) {
                return false;
            }
        }

        if (originX - 1 <= 10 && originX - 1 >= 0 && originY <= 7 && originY >= 0) {
            shipIndex = findShipAt(originX - 1, originY);
            if (shipIndex != -1
                    && (isPlayerShip(shipIndex) != playerShip)) {
                tilesHit = tilesHit + 1;
            } else if (shipIndex != -1
                    && (isPlayerShip(shipIndex) == playerShip)) {
                return false;
            }
        }

        if (originX <= 10 && originX >= 0 && originY + 1 <= 7 && originY + 1 >= 0) {
            shipIndex = findShipAt(originX, originY + 1);
            if (shipIndex != -1
                    && (isPlayerShip(shipIndex) != playerShip)) {
                tilesHit = tilesHit + 1;
            } else if (shipIndex != -1
                    && (isPlayerShip(shipIndex) == playerShip)) {
                return false;
            }
        }

        if (originX <= 10 && originX >= 0 && originY - 1 <= 7 && originY - 1 >= 0) {
            shipIndex = findShipAt(originX, originY - 1);
            if (shipIndex != -1
                    && (isPlayerShip(shipIndex) != playerShip)) {
                tilesHit = tilesHit + 1;
            } else if (shipIndex != -1
                    && (isPlayerShip(shipIndex) == playerShip)) {
                return false;
            }
        }

        // Returns true for any qualifying cell, whether or not it beat the stored best.
        if ((tilesHit > 1)
                || ((tilesHit > 0) && (state.getAktualnyStatek() > 15))) {

            if (bestLocation[0] < tilesHit) {
                bestLocation[0] = tilesHit;
                bestLocation[1] = originX;
                bestLocation[2] = originY;

                return true;
            } else {
                return true;
            }
        } else {
            return false;
        }

    }

    /**
     * Marks (x, y) as the aimed cell (2) and its in-board neighbours as 3, and never turns an
     * existing 2 into 3. A later call can still turn an earlier 3 into 2, so overlapping patterns
     * keep every centre.
     */
    private void markTiles(int x, int y) {
        if (x <= 10 && x >= 0 && y <= 7 && y >= 0) {
            grid[x][y][2] = 2;
        }

        if (x + 1 <= 10 && x + 1 >= 0 && y <= 7 && y >= 0) {
            if (grid[x + 1][y][2] != 2) {
                grid[x + 1][y][2] = 3;
            }
        }

        if (x - 1 <= 10 && x - 1 >= 0 && y <= 7 && y >= 0) {
            if (grid[x - 1][y][2] != 2) {
                grid[x - 1][y][2] = 3;
            }
        }

        if (x <= 10 && x >= 0 && y + 1 <= 7 && y + 1 >= 0) {
            if (grid[x][y + 1][2] != 2) {
                grid[x][y + 1][2] = 3;
            }
        }

        if (x <= 10 && x >= 0 && y - 1 <= 7 && y - 1 >= 0) {
            if (grid[x][y - 1][2] != 2) {
                grid[x][y - 1][2] = 3;
            }
        }
    }

    /**
     * True when the current slot is a kind 5 defense; needs a current slot of 16 or more holding
     * an object, or any slot of 0 or more.
     */
    public boolean isSpecialShip() {
        return state.getAktualnyStatek() >= 16 && ships[state.getAktualnyStatek()].getKindOfShips() == 5;
    }

    /**
     * Area attack. The shape comes from the (2, 5, 2) tech value, 1 to 5; other values mark
     * nothing. dx offsets the front line in columns and dy the back line. For a player-side
     * current ship, each cell of the shape is stamped with markTiles. Otherwise the same cells are
     * scored with hasAttackTargetsAt against player stacks, and only the best gets mark 2.
     * Example: shape 1 with the ship at (8,4) and dx -2 covers (6,4), (6,5) and (6,3).
     */
    private void markArea(int targetX, int targetY, int dx, int dy, boolean playerShip) {

        if (isPlayerShip(state.getAktualnyStatek())) {
            int attackType = dice.getTechValue(2, 5, 2, playerShip);
            if (attackType == 1) {
                markTiles(targetX + dx, targetY);
                markTiles(targetX + dx, targetY + 1);
                markTiles(targetX + dx, targetY - 1);

            } else if (attackType == 2) {
                markTiles(targetX + dx, targetY);
                markTiles(targetX + dx, targetY + 1);
                markTiles(targetX + dx, targetY - 1);
                markTiles(targetX + dy, targetY);
            } else if (attackType == 3) {
                markTiles(targetX + dx, targetY);
                markTiles(targetX + dx, targetY + 1);
                markTiles(targetX + dy, targetY + 1);
                markTiles(targetX + dy, targetY - 1);
                markTiles(targetX + dx, targetY - 1);
                markTiles(targetX + dy, targetY);
            } else if (attackType == 4) {
                markTiles(targetX + dx, targetY);
                markTiles(targetX + dx, targetY + 1);
                markTiles(targetX + dx, targetY + 2);
                markTiles(targetX + dy, targetY + 1);
                markTiles(targetX + dy, targetY - 1);
                markTiles(targetX + dx, targetY - 1);
                markTiles(targetX + dx, targetY - 2);
                markTiles(targetX + dy, targetY);
                markTiles(targetX + dy + 1, targetY);
            } else if (attackType == 5) {
                markTiles(targetX + dx, targetY);
                markTiles(targetX + dx, targetY + 1);
                markTiles(targetX + dx, targetY + 2);
                markTiles(targetX + dy, targetY + 1);
                markTiles(targetX + dy, targetY - 1);
                markTiles(targetX + dx, targetY - 1);
                markTiles(targetX + dx, targetY - 2);
                markTiles(targetX + dy, targetY);
                markTiles(targetX + dy + 1, targetY);
                markTiles(targetX + dy + 1, targetY - 1);
                markTiles(targetX + dy + 2, targetY);
                markTiles(targetX + dy + 1, targetY + 1);
            }
        } else {

            int[] bestLocation = new int[3];
            int attackType = dice.getTechValue(2, 5, 2, playerShip);
            // Each larger shape repeats the cells of the smaller one and adds more, so shape 5
            // scores twelve cells.
            if (attackType == 1) {

                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY(), false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() + 1, false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() - 1, false, bestLocation);

            } else if (attackType == 2) {

                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY(), false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() + 1, false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() - 1, false, bestLocation);

                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY(), false, bestLocation);

            } else if (attackType == 3) {

                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY(), false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() + 1, false, bestLocation);

                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY() + 1, false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY() - 1, false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() - 1, false, bestLocation);

                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY(), false, bestLocation);

            } else if (attackType == 4) {

                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY(), false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() + 1, false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() + 2, false, bestLocation);

                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY() + 1, false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY() - 1, false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() - 1, false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() - 2, false, bestLocation);

                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY(), false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy + 1, ships[state.getAktualnyStatek()].getPositionY(), false, bestLocation);

            } else if (attackType == 5) {

                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY(), false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() + 1, false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() + 2, false, bestLocation);

                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY() + 1, false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY() - 1, false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() - 1, false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() - 2, false, bestLocation);

                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY(), false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy + 1, ships[state.getAktualnyStatek()].getPositionY(), false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy + 1, ships[state.getAktualnyStatek()].getPositionY() - 1, false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy + 2, ships[state.getAktualnyStatek()].getPositionY(), false, bestLocation);
                hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy + 1, ships[state.getAktualnyStatek()].getPositionY() + 1, false, bestLocation);
            }

            // Written only when some cell qualified.
            if ((bestLocation[0] > 0) && (bestLocation[1] >= 0) && (bestLocation[2] >= 0)) {
                grid[bestLocation[1]][bestLocation[2]][2] = 2;
            }
        }

    }

    /**
     * Scores the same shape cells as markArea for side reverse without writing to grid, and
     * returns whether any cell qualified. markAttackTargets uses it to give up before marking
     * anything.
     */
    private boolean tryMarkTarget(int dx, int dy, boolean reverse) {
        int[] bestLocation = new int[3];

        int attackType1 = dice.getTechValue(2, 5, 2, reverse);
        if (attackType1 == 1) {

            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY(), reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() + 1, reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() - 1, reverse, bestLocation);

        } else if (attackType1 == 2) {

            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY(), reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() + 1, reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() - 1, reverse, bestLocation);

            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY(), reverse, bestLocation);

        } else if (attackType1 == 3) {

            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY(), reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() + 1, reverse, bestLocation);

            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY() + 1, reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY() - 1, reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() - 1, reverse, bestLocation);

            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY(), reverse, bestLocation);

        } else if (attackType1 == 4) {

            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY(), reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() + 1, reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() + 2, reverse, bestLocation);

            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY() + 1, reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY() - 1, reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() - 1, reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() - 2, reverse, bestLocation);

            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY(), reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy + 1, ships[state.getAktualnyStatek()].getPositionY(), reverse, bestLocation);

        } else if (attackType1 == 5) {

            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY(), reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() + 1, reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() + 2, reverse, bestLocation);

            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY() + 1, reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY() - 1, reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() - 1, reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dx, ships[state.getAktualnyStatek()].getPositionY() - 2, reverse, bestLocation);

            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy, ships[state.getAktualnyStatek()].getPositionY(), reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy + 1, ships[state.getAktualnyStatek()].getPositionY(), reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy + 1, ships[state.getAktualnyStatek()].getPositionY() - 1, reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy + 2, ships[state.getAktualnyStatek()].getPositionY(), reverse, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + dy + 1, ships[state.getAktualnyStatek()].getPositionY() + 1, reverse, bestLocation);
        }

        return bestLocation[0] > 0;
    }

    /**
     * Marks what the current player-side ship can attack and returns whether something is
     * attackable. Kind 5 defenses use markArea two and three columns ahead. Upgraded kind 4 fires
     * along its row to column 10, and upgraded kind 7 uses fireInLineRange at distance 2. All
     * others mark odd-side stacks within range.
     */
    private boolean markAttackTargets(int originX, int originY, int range) {
        boolean isReachable;
        if (isSpecialShip()) {
            if (!tryMarkTarget(2, 3, true)) {
                return false;
            }
            markArea(ships[state.getAktualnyStatek()].getPositionX(), ships[state.getAktualnyStatek()].getPositionY(), 2, 3, true);
            isReachable = true;

        } else if (hasUpgradedShip(4, state.getAktualnyStatek())) {
            // In status 4 the line starts next to the ship; otherwise it starts at the (1, 4, 4)
            // tech value distance. Each cell gets 3. Column 10 becomes 2 when that row's defense
            // is alive and the shield is down, and column 9 becomes 2 while the shield is up.
            if (state.getStatusManual() == 4) {
                for (int col = originX + 1; col < 11; col++) {
                    grid[col][originY][2] = 3;
                    if (col == 10 && ships[originY + 16] != null && ships[originY + 16].getNumberOfShips() > 0
                            && (state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 1
                            || state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 2)
                            && PlanetList.planets[state.getPlanetManual()].getPowloka_czas() <= 0) {
                        grid[10][originY][2] = 2;
                    } else if (col == 9
                            && (state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 1
                            || state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 2)
                            && PlanetList.planets[state.getPlanetManual()].getPowloka_czas() > 0) {
                        grid[9][originY][2] = 2;
                    }
                }
            } else if (originX + dice.getTechValue(1, 4, 4, true) <= 10) {
                for (int col = originX + dice.getTechValue(1, 4, 4, true); col < 11; col++) {
                    grid[col][originY][2] = 3;
                    if (col == 10 && ships[originY + 16] != null && ships[originY + 16].getNumberOfShips() > 0
                            && (state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 1
                            || state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 2)
                            && PlanetList.planets[state.getPlanetManual()].getPowloka_czas() <= 0) {
                        grid[10][originY][2] = 2;
                    } else if (col == 9
                            && (state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 1
                            || state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 2)
                            && PlanetList.planets[state.getPlanetManual()].getPowloka_czas() > 0) {
                        grid[9][originY][2] = 2;
                    }
                }
            }
            // The line and kind 7 branches report true even when nothing was marked 2.
            isReachable = true;
        } else if (hasUpgradedShip(7, state.getAktualnyStatek())) {
            fireInLineRange(ships[state.getAktualnyStatek()].getPositionX(), ships[state.getAktualnyStatek()].getPositionY(), 2);
            isReachable = true;
        } else {

            // An upgraded kind 5 gets 4 extra range.
            if (hasUpgradedShip(5, state.getAktualnyStatek())) {
                range = range + 4;
            }
            isReachable = false;
            // Covers cells with dx + dy < range, mirrored above and below and to the columns
            // behind. Example: range 3 reaches (x+2,y), (x+1,y±1) and (x,y±2) and their mirrors. A
            // cell becomes 2 when it holds an odd stack that isTileFree allows, or is column 9
            // while a code 1 or 2 shield is up. In status 4 other cells get 3 to show the range.
            for (int dx = 0; dx < range; dx++) {
                for (int dy = 0; dy < (range - dx); dy++) {
                    int col = originX + dx;
                    if (col <= 9 && originY + dy <= 7) {
                        int row = originY + dy;
                        if (grid[col][row][3] == 2 && isTileFree(col, row)) {
                            grid[col][row][2] = 2;
                            isReachable = true;
                        } else if ((state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 1
                                || state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 2)
                                && PlanetList.planets[state.getPlanetManual()].getPowloka_czas() > 0 && col == 9) {
                            grid[col][row][2] = 2;
                            isReachable = true;
                        } else if (state.getStatusManual() == 4) {
                            grid[col][row][2] = 3;
                        }
                    } else if (col == 10) {
                        int row = originY + dy;
                        if (row <= 7 && (state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 1
                                || state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 2)) {
                            if (ships[originY + 16 + dy] != null && ships[originY + 16 + dy].getNumberOfShips() > 0) {
                                grid[col][row][2] = 2;
                                isReachable = true;
                            }
                        }
                    }

                    if (col <= 9 && originY - dy >= 0) {
                        int row = originY - dy;
                        if (grid[col][row][3] == 2 && isTileFree(col, row)) {
                            grid[col][row][2] = 2;
                            isReachable = true;
                        } else if ((state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 1
                                || state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 2)
                                && PlanetList.planets[state.getPlanetManual()].getPowloka_czas() > 0 && col == 9) {
                            grid[col][row][2] = 2;
                            isReachable = true;
                        } else if (state.getStatusManual() == 4) {
                            grid[col][row][2] = 3;
                        }
                    } else if (col == 10) {
                        int row = originY - dy;
                        if (row >= 0 && (state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 1
                                || state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 2)) {
                            if (ships[originY + 16 - dy] != null && ships[originY + 16 - dy].getNumberOfShips() > 0) {
                                grid[col][row][2] = 2;
                                isReachable = true;
                            }
                        }
                    }

                    // Back columns stop at 1, so column 0 is never marked from this side.
                    int backCol = originX - dx;
                    if (backCol >= 1 && originY + dy <= 7) {
                        int row = originY + dy;
                        if (grid[backCol][row][3] == 2 && isTileFree(backCol, row)) {
                            grid[backCol][row][2] = 2;
                            isReachable = true;
                        } else if ((state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 1
                                || state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 2)
                                && PlanetList.planets[state.getPlanetManual()].getPowloka_czas() > 0 && backCol == 9) {
                            grid[backCol][row][2] = 2;
                            isReachable = true;
                        } else if (state.getStatusManual() == 4) {
                            grid[backCol][row][2] = 3;
                        }
                    }
                    if (backCol >= 1 && originY - dy >= 0) {
                        int row = originY - dy;
                        if (grid[backCol][row][3] == 2 && isTileFree(backCol, row)) {
                            grid[backCol][row][2] = 2;
                            isReachable = true;
                        } else if ((state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 1
                                || state.getPlanetManual() != -1 && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 2)
                                && PlanetList.planets[state.getPlanetManual()].getPowloka_czas() > 0 && backCol == 9) {
                            grid[backCol][row][2] = 2;
                            isReachable = true;
                        } else if (state.getStatusManual() == 4) {
                            grid[backCol][row][2] = 3;
                        }
                    }
                }

            }
        }

        // While the shield of a code 1 or 2 planet is up, no defense in column 10 can be targeted.
        if ((state.getPlanetManual() != -1
                && PlanetList.planets[state.getPlanetManual()]
                .getWlasnosc() == 1 || state.getPlanetManual() != -1
                && PlanetList.planets[state.getPlanetManual()]
                .getWlasnosc() == 2)
                && PlanetList.planets[state.getPlanetManual()]
                .getPowloka_czas() > 0) {
            for (int k2 = 0; k2 < 8; k2++) {
                grid[10][k2][2] = 0;
            }
        }

        return isReachable;
    }

    /**
     * shieldPattern returns the grid to use, and assigning it back keeps getGrid and the marks
     * together. In status 5 the camera follows the moving ship's column.
     */
    private void showDamage(int x, int y, int range, boolean playerShip) {
        setGrid(shieldPattern.markReachable(grid, x, y, range, playerShip, state));
        if (state.getStatusManual() == 5) {
            camera.setScrollTargetFromX((float) grid[x][y][0]);
        }
    }

    /**
     * Plus-shaped reach: the four cells range away in each direction. A player-side ship stamps
     * each one with markTiles; otherwise the best of the four, scored against player stacks, gets
     * mark 2.
     */
    private void fireInLineRange(int x, int y, int range) {
        if (isPlayerShip(state.getAktualnyStatek())) {
            markTiles(x + range, y);
            markTiles(x - range, y);
            markTiles(x, y + range);
            markTiles(x, y - range);
        } else {
            int[] bestLocation = new int[3];
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() + range, ships[state.getAktualnyStatek()].getPositionY(), false, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX() - range, ships[state.getAktualnyStatek()].getPositionY(), false, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX(), ships[state.getAktualnyStatek()].getPositionY() + range, false, bestLocation);
            hasAttackTargetsAt(ships[state.getAktualnyStatek()].getPositionX(), ships[state.getAktualnyStatek()].getPositionY() - range, false, bestLocation);

            grid[bestLocation[1]][bestLocation[2]][2] = 2;

        }

    }

    /**
     * True when any cell two steps away in the four directions qualifies for side playerShip. Each
     * test gets its own scratch array, so no best position is kept. moveTowardsTarget uses it to
     * switch the kind 7 upgrade on or off.
     */
    private boolean hasAttackTargets(int shipIndex, boolean playerShip) {
        if (hasAttackTargetsAt(ships[shipIndex].getPositionX() + 2, ships[shipIndex].getPositionY(), playerShip, new int[]{0, 0, 0})) {
            return true;
        }
        if (hasAttackTargetsAt(ships[shipIndex].getPositionX() - 2, ships[shipIndex].getPositionY(), playerShip, new int[]{0, 0, 0})) {
            return true;
        }
        if (hasAttackTargetsAt(ships[shipIndex].getPositionX(), ships[shipIndex].getPositionY() + 2, playerShip, new int[]{0, 0, 0})) {
            return true;
        }
        if (hasAttackTargetsAt(ships[shipIndex].getPositionX(), ships[shipIndex].getPositionY() - 2, playerShip, new int[]{0, 0, 0})) {
            return true;
        }
        return false;
    }

    /**
     * Chooses the automatic attacker's target among cells marked 2. best holds x, y, distance and
     * a hull fraction, with distance 100 meaning nothing found. A player fleet stack on a marked
     * cell replaces the best when its Manhattan distance is not greater, so among equal distances
     * the last one scanned wins. Without a target the turn passes (next ship, status 3). Otherwise
     * the flight to the target's pixel centre is set up and the cell is recorded with
     * setSelection.
     */
    private boolean attackWeakest() {
        int[] best = new int[4];// x, y, dist, hp%

        best[2] = 100;
        int targetX;
        int targetY;
        int distance;
        int hpPercent;

        for (int k = 0; k < 16; k = k + 2) {
            if (ships[k] == null || !(ships[k].getNumberOfShips() > 0)) {
                continue;
            }

            for (int k1 = 0; k1 < grid.length; k1++) {
                for (int i = 0; i < grid[0].length; i++) {
                    if ((grid[k1][i][2] == 2)
                            && (ships[k].getPositionX() == k1)
                            && (ships[k].getPositionY() == i)) {
                        targetX = Math.abs(ships[state.getAktualnyStatek()]
                                .getPositionX()
                                - k1);
                        targetY = Math.abs(ships[state.getAktualnyStatek()]
                                .getPositionY()
                                - i);
                        // Fraction of the partly hit top ship. Example: hull 130 with 20 per ship
                        // leaves 10, stored as 50; an exact multiple is stored as 1.
                        int damage = getShipStat((isPlayerShip(k)), 1, k);
                        float fraction = ships[k].getWytrzymalosc() % damage;
                        if (fraction != 0) {
                            hpPercent = (int) ((fraction / damage) * 100);
                        } else {
                            hpPercent = 1;
                        }
                        distance = targetX + targetY;
                        if ((distance == best[2]) && (hpPercent <= best[3])) {
                            best[0] = k1;
                            best[1] = i;
                            best[2] = distance;
                            best[3] = hpPercent;
                        } else if (distance <= best[2]) {
                            best[0] = k1;
                            best[1] = i;
                            best[2] = distance;
                            best[3] = hpPercent;
                        }
                    }
                }
            }
        }

        // On a code 0 planet, live defenses are compared by distance the same way, without
        // checking for a mark.
        if ((state.getPlanetManual() != -1)
                && (PlanetList.planets[state.getPlanetManual()]
                .getWlasnosc() == 0)) {
            for (int k = 16; k < ships.length; k++) {
                if ((ships[k] != null) && (ships[k].getNumberOfShips() > 0)) {
                    targetX = Math.abs(ships[k].getPositionX()
                            - ships[state.getAktualnyStatek()].getPositionX());
                    targetY = Math.abs(ships[k].getPositionY()
                            - ships[state.getAktualnyStatek()].getPositionY());
                    int distances = targetX + targetY;
                    if (distances <= best[2]) {
                        best[0] = ships[k].getPositionX();
                        best[1] = ships[k].getPositionY();
                        best[2] = distances;
                    }
                }
            }
        }
        clearTargets();
        // 100 is the untouched starting value, so no target was found.
        if (best[2] == 100) {
            selectNextShip(false);
            handleClick(3);
        } else {
            // Marks the shot as in progress and restarts the effect tick; the fire itself is left
            // to whatever reads these fields afterward.
            battleRules.setShipsPending(true);

            effects.setTickCount(0);
            animTarget[0] = ships[state.getAktualnyStatek()].getRealXPosition();
            animTarget[1] = ships[state.getAktualnyStatek()].getRealYPosition();
            animTarget[2] = grid[best[0]][best[1]][0];
            animTarget[3] = grid[best[0]][best[1]][1];
            camera.setScrolling(true);
            setSelection(best[0], best[1]);

        }
        return true;
    }

    /**
     * Picks the automatic move. With a raised shield on a code 1 or 2 planet the ship does not
     * move and goes straight to status 6. Kinds 0 and 1, and state-2 ships on a code 1 or 2
     * planet, retreat with moveAway. State-2 ships on a code 0 planet close in with
     * moveTowardsEnemy, and all others use moveTowardsTarget. Returns false in every case.
     */
    private boolean planMove() {
        if ((state.getPlanetManual() != -1)
                && (PlanetList.planets[state.getPlanetManual()]
                .getPowloka_czas() > 0)
                && ((state.getPlanetManual() != -1 && PlanetList.planets[state
                .getPlanetManual()].getWlasnosc() == 1)
                || (state.getPlanetManual() != -1 && PlanetList.planets[state
                .getPlanetManual()].getWlasnosc() == 2))) {

            clearTargets();
            handleClick(6);
        } else if (ships[state.getAktualnyStatek()].getKindOfShips() == 0
                || ships[state.getAktualnyStatek()].getKindOfShips() == 1
                || (ships[state.getAktualnyStatek()].isUpgrade() == 2
                && (state.getPlanetManual() != -1 && PlanetList.planets[state
                .getPlanetManual()].getWlasnosc() == 1))
                || ((ships[state.getAktualnyStatek()].isUpgrade() == 2 && (state
                .getPlanetManual() != -1 && PlanetList.planets[state
                .getPlanetManual()].getWlasnosc() == 2)))) {
            moveAway();

        } else if ((ships[state.getAktualnyStatek()].isUpgrade() == 2)
                && (state.getPlanetManual() != -1)
                && (PlanetList.planets[state.getPlanetManual()]
                .getWlasnosc() == 0)) {

            moveTowardsEnemy();

        } else {
            moveTowardsTarget();
        }
        return false;
    }

    /**
     * Nearest target: even fleet stacks that are not upgraded kind 6, plus live defenses on a code
     * 0 planet; the strict < keeps the first of equal distances. The move-marked cell (mark 1,
     * columns 1-10) nearest that target becomes the destination. If the ship's present cell is
     * already closer than all of them, best[1] becomes -1 and the ship stays. Example: target
     * (2,3), ship (6,3) at distance 4, marked (4,3) at 2: the ship moves to (4,3).
     */
    private boolean moveTowardsEnemy() {
        int[] best = new int[3];// x, y, dist
        int[] targetIndex = new int[2];
        targetIndex[0] = -1;
        targetIndex[1] = 100;
        int targetX;
        int targetY;
        int distance;

        best[2] = 100;

        // k < 15 with step 2 visits slots 0 to 14, which are all the even fleet slots.
        for (int k = 0; k < 15; k = k + 2) {

            if ((ships[k] != null) && (ships[k].getNumberOfShips() > 0)
                    && !hasUpgradedShip(6, k)) {
                targetX = Math.abs(ships[k].getPositionX()
                        - ships[state.getAktualnyStatek()].getPositionX());
                targetY = Math.abs(ships[k].getPositionY()
                        - ships[state.getAktualnyStatek()].getPositionY());
                distance = targetX + targetY;
                if (distance < targetIndex[1]) {
                    targetIndex[0] = k;
                    targetIndex[1] = distance;
                }
            }
        }// wybiera cel

        if (state.getPlanetManual() != -1
                && PlanetList.planets[state.getPlanetManual()]
                .getWlasnosc() == 0) {
            for (int k = 16; k < ships.length; k++) {
                if ((ships[k] != null) && (ships[k].getNumberOfShips() > 0)) {
                    targetX = Math.abs(ships[k].getPositionX()
                            - ships[state.getAktualnyStatek()].getPositionX());
                    targetY = Math.abs(ships[k].getPositionY()
                            - ships[state.getAktualnyStatek()].getPositionY());
                    distance = targetX + targetY;
                    if (distance < targetIndex[1]) {
                        targetIndex[0] = k;
                        targetIndex[1] = distance;
                    }
                }
            }
        }// cel wybrany

        if (targetIndex[0] != -1) {
            for (int k1 = 1; k1 < grid.length; k1++) {
                for (int i = 0; i < grid[0].length; i++) {
                    if (grid[k1][i][2] == 1) {
                        targetX = Math.abs(ships[targetIndex[0]]
                                .getPositionX()
                                - k1);
                        targetY = Math.abs(ships[targetIndex[0]]
                                .getPositionY()
                                - i);
                        distance = targetX + targetY;
                        if (distance < best[2]) {
                            best[0] = k1;
                            best[1] = i;
                            best[2] = distance;
                        }
                    }
                }
            }

            targetX = Math.abs(ships[targetIndex[0]].getPositionX()
                    - ships[state.getAktualnyStatek()].getPositionX());
            targetY = Math.abs(ships[targetIndex[0]].getPositionY()
                    - ships[state.getAktualnyStatek()].getPositionY());
            distance = targetX + targetY;
            if (distance < best[2]) {
                best[2] = distance;
                best[1] = -1;
            }
        }

        // No move: a kind 2 ship in state 2 returns to state 0 and passes its turn with status 3;
        // others go to status 6 and attack from where they are.
        if ((best[2] == 100) || (best[1] == -1)) {

            // Jesli jest krazownikiem i nie ma celu to olej krazownik
            if ((ships[state.getAktualnyStatek()].getKindOfShips() == 2)
                    && (ships[state.getAktualnyStatek()].isUpgrade() == 2)) {

                ships[state.getAktualnyStatek()].setUpgrade(0);
                if (battleRules.isConnected()) {
                    battleRules.sendUpgrade(0,
                            state.getAktualnyStatek());
                }
                clearTargets();
                selectNextShip(false);
                handleClick(3);

            } else {
                clearTargets();
                handleClick(6);
            }

        } else {
            moveShip(best[0], best[1], true, state.getAktualnyStatek());
            clearTargets();
        }
        return true;
    }

    /**
     * Same target search as moveTowardsEnemy; fleet slots then get a chance to toggle their
     * upgrade before moving. Each toggle returns right after applyUpgrade, which re-enters
     * handleClick with the changed range, except kind 6 switching on, which falls through to the
     * move. targetIndex[1] is the distance to the nearest target (100 if none), and it is the
     * count that hasHitArea compares against.
     */
    private boolean moveTowardsTarget() {
        int[] best = new int[3];// x, y, dist
        int[] targetIndex = new int[2];
        targetIndex[0] = -1;
        targetIndex[1] = 100;
        int targetX;
        int targetY;
        int distance;

        best[2] = 100;

        for (int k = 0; k < 15; k = k + 2) {

            if ((ships[k] != null) && (ships[k].getNumberOfShips() > 0) && !hasUpgradedShip(6, k)) {
                targetX = Math.abs(ships[k].getPositionX()
                        - ships[state.getAktualnyStatek()].getPositionX());
                targetY = Math.abs(ships[k].getPositionY()
                        - ships[state.getAktualnyStatek()].getPositionY());
                distance = targetX + targetY;
                if (distance < targetIndex[1]) {
                    targetIndex[0] = k;
                    targetIndex[1] = distance;
                }
            }
        }
        if (state.getPlanetManual() != -1
                && PlanetList.planets[state.getPlanetManual()]
                .getWlasnosc() == 0) {
            for (int k = 16; k < ships.length; k++) {
                if ((ships[k] != null) && (ships[k].getNumberOfShips() > 0)) {
                    targetX = Math.abs(ships[k].getPositionX()
                            - ships[state.getAktualnyStatek()].getPositionX());
                    targetY = Math.abs(ships[k].getPositionY()
                            - ships[state.getAktualnyStatek()].getPositionY());
                    distance = targetX + targetY;
                    if (distance < targetIndex[1]) {
                        targetIndex[0] = k;
                        targetIndex[1] = distance;
                    }
                }
            }
        }

        if ((ships[state.getAktualnyStatek()] != null)
                && (state.getAktualnyStatek() < 16)) {

            // Kinds 2 and 3 switch on when the target is within mode 2 or mode 1 reach, and switch
            // off when it is not.
            if (((ships[state.getAktualnyStatek()].getKindOfShips() == 2)
                    && (ships[state.getAktualnyStatek()].isUpgrade() == 0) && (ships[state
                    .getAktualnyStatek()].getUpgPomocnicza() > 0))
                    && (hasHitArea(state.getAktualnyStatek(), targetIndex[1],
                    2, false))) {

// Wlaczamy
                applyUpgrade(2);
                return true;

            } else if (((ships[state.getAktualnyStatek()].getKindOfShips() == 2)
                    && (ships[state.getAktualnyStatek()].isUpgrade() == 1) && !(hasHitArea(
                    state.getAktualnyStatek(), targetIndex[1], 2, false)))) {

// Wylaczamy
                applyUpgrade(2);
                return true;

            } else if (((ships[state.getAktualnyStatek()].getKindOfShips() == 3)
                    && (ships[state.getAktualnyStatek()].isUpgrade() == 0) && (ships[state
                    .getAktualnyStatek()].getUpgPomocnicza() > 0))
                    && (hasHitArea(state.getAktualnyStatek(), targetIndex[1],
                    1, false))) {

// Wlaczamy
                applyUpgrade(3);
                return true;

            } else if (((ships[state.getAktualnyStatek()].getKindOfShips() == 3)
                    && (ships[state.getAktualnyStatek()].isUpgrade() == 1) && !(hasHitArea(
                    state.getAktualnyStatek(), targetIndex[1], 1, false)))) {

// Wylaczamy
                applyUpgrade(3);
                return true;

            } else if (((ships[state.getAktualnyStatek()].getKindOfShips() == 4)
                    && (ships[state.getAktualnyStatek()].isUpgrade() == 0)
                    && (ships[state.getAktualnyStatek()].getUpgPomocnicza() > 0)
                    && !(hasHitArea(state.getAktualnyStatek(), targetIndex[1],
                    3, false)) && (state.getPlanetManual() != -1 && PlanetList.planets[state
                    .getPlanetManual()].getWlasnosc() == 0))
                    && (ships[ships[state.getAktualnyStatek()].getPositionY() + 16] != null)
                    && (ships[ships[state.getAktualnyStatek()]
                    .getPositionY() + 16].getNumberOfShips() > 0)
                    && (PlanetList.planets[state.getPlanetManual()]
                    .getPowloka_czas() <= 0)) {

// Wlaczamy
                applyUpgrade(4);
                return true;

            } else if (((ships[state.getAktualnyStatek()].getKindOfShips() == 4)
                    && (ships[state.getAktualnyStatek()].isUpgrade() == 1) && (hasHitArea(
                    state.getAktualnyStatek(), targetIndex[1], 3, false)))) {

// Wylaczamy
                applyUpgrade(4);
                return true;

            } else if (((ships[state.getAktualnyStatek()].getKindOfShips() == 5)
                    && (ships[state.getAktualnyStatek()].isUpgrade() == 0)
                    && (ships[state.getAktualnyStatek()].getUpgPomocnicza() > 0) && !(hasHitArea(
                    state.getAktualnyStatek(), targetIndex[1], 0, false)))) {

// Wlaczamy
                applyUpgrade(5);
                return true;

            } else if (((ships[state.getAktualnyStatek()].getKindOfShips() == 5)
                    && (ships[state.getAktualnyStatek()].isUpgrade() == 1) && (hasHitArea(
                    state.getAktualnyStatek(), targetIndex[1], 3, false)))) {
// Wylaczamy
                applyUpgrade(5);
                return true;

            } else if (((ships[state.getAktualnyStatek()].getKindOfShips() == 6)
                    && (ships[state.getAktualnyStatek()].isUpgrade() == 0)
                    && (ships[state.getAktualnyStatek()].getUpgPomocnicza() > 0) && (targetIndex[1] > dice
                    .getTechValue(1, ships[state
                            .getAktualnyStatek()]
                                    .getKindOfShips(),
                            2, false)))) {
// Wlaczamy
                applyUpgrade(6);

            } else if (((ships[state.getAktualnyStatek()].getKindOfShips() == 7)
                    && (ships[state.getAktualnyStatek()].isUpgrade() == 0) && (ships[state
                    .getAktualnyStatek()].getUpgPomocnicza() > 0))
                    && hasAttackTargets(state.getAktualnyStatek(), false)) {

// Wlaczamy
                applyUpgrade(7);
                return true;

            } else if (((ships[state.getAktualnyStatek()].getKindOfShips() == 7)
                    && (ships[state.getAktualnyStatek()].isUpgrade() == 1) && !(hasAttackTargets(
                    state.getAktualnyStatek(), false)))) {

// Wylaczamy
                applyUpgrade(7);
                return true;
            }

        }

        // The destination choice and the rule for staying put match moveTowardsEnemy.
        if (targetIndex[0] != -1) {
            for (int k1 = 1; k1 < grid.length; k1++) {
                for (int i = 0; i < grid[0].length; i++) {
                    if (grid[k1][i][2] == 1) {
                        targetX = Math.abs(ships[targetIndex[0]]
                                .getPositionX()
                                - k1);
                        targetY = Math.abs(ships[targetIndex[0]]
                                .getPositionY()
                                - i);
                        distance = targetX + targetY;
                        if (distance < best[2]) {
                            best[0] = k1;
                            best[1] = i;
                            best[2] = distance;
                        }
                    }
                }
            }

            targetX = Math.abs(ships[targetIndex[0]].getPositionX()
                    - ships[state.getAktualnyStatek()].getPositionX());
            targetY = Math.abs(ships[targetIndex[0]].getPositionY()
                    - ships[state.getAktualnyStatek()].getPositionY());
            distance = targetX + targetY;
            if (distance < best[2]) {
                best[2] = distance;
                best[1] = -1;
            }
        }

        // Without a move the ship goes to status 6 and attacks from its cell.
        if ((best[2] == 100) || (best[1] == -1)) {
            clearTargets();
            handleClick(6);
        } else {
            moveShip(best[0], best[1], true, state.getAktualnyStatek());
            clearTargets();
        }
        return true;
    }

    /**
     * Compares a reach built from the ship's table 1 values against count. Mode 1 uses
     * halfRoundUp(stat 4) - 1 + stat 2, mode 0 uses stat 4 - 1 + stat 2, mode 2 uses stat 5 - 1 +
     * stat 2, and mode 3 uses stat 2 alone; other modes give false. Example, mode 1: stat 4 = 5
     * gives 3 - 1 = 2, plus stat 2 = 2 makes 4, so a target 4 away counts as reachable.
     */
    private boolean hasHitArea(int shipIndex, int count, int mode, boolean playerShip) {
        if (mode == 1) {
            int rolled = halfRoundUp(dice.getTechValue(1, ships[shipIndex].getKindOfShips(), 4, playerShip)) - 1;
            return rolled + dice.getTechValue(1, ships[shipIndex].getKindOfShips(), 2, playerShip) >= count;

        } else if (mode == 0) {
            int rolled = dice.getTechValue(1, ships[shipIndex].getKindOfShips(), 4, playerShip) - 1;
            return rolled + dice.getTechValue(1, ships[shipIndex].getKindOfShips(), 2, playerShip) >= count;

        } else if (mode == 2) {
            int rolled = dice.getTechValue(1, ships[shipIndex].getKindOfShips(), 5, playerShip) - 1;
            return rolled + dice.getTechValue(1, ships[shipIndex].getKindOfShips(), 2, playerShip) >= count;

        } else if (mode == 3) {
            return dice.getTechValue(1, ships[shipIndex].getKindOfShips(), 2, playerShip) >= count;
        }

        return false;
    }

    /**
     * Retreat. The nearest even fleet stack is the threat; <= keeps the last of equal distances.
     * The move-marked cell farthest from it is chosen, where >= again keeps the last. The ship
     * stays if its own cell is at least as far, or if the best distance is above 5. Example:
     * threat (2,3), ship (5,3) at 3, marked (7,3) at 5: the ship moves. If (8,3) at 6 were the
     * farthest, it would stay.
     */
    private boolean moveAway() {
        int[] best = new int[3];// x, y, dist
        int[] targetIndex = new int[2];
        targetIndex[0] = -1;
        targetIndex[1] = 100;
        int targetX;
        int targetY;
        int distance;

        // -1 means no cell seen yet; the final test treats it as nothing to do.
        best[2] = -1;

        for (int k = 0; k < 15; k = k + 2) {

            if ((ships[k] != null) && (ships[k].getNumberOfShips() > 0)) {
                targetX = Math.abs(ships[k].getPositionX()
                        - ships[state.getAktualnyStatek()].getPositionX());
                targetY = Math.abs(ships[k].getPositionY()
                        - ships[state.getAktualnyStatek()].getPositionY());
                distance = targetX + targetY;
                if (distance <= targetIndex[1]) {
                    targetIndex[0] = k;
                    targetIndex[1] = distance;
                }
            }
        }
        if (targetIndex[0] != -1) {
            for (int k1 = 1; k1 < grid.length; k1++) {
                for (int i = 0; i < grid[0].length; i++) {
                    if (grid[k1][i][2] == 1) {
                        targetX = Math.abs(ships[targetIndex[0]]
                                .getPositionX()
                                - k1);
                        targetY = Math.abs(ships[targetIndex[0]]
                                .getPositionY()
                                - i);
                        distance = targetX + targetY;
                        if (distance >= best[2]) {
                            best[0] = k1;
                            best[1] = i;
                            best[2] = distance;
                        }
                    }
                }
            }

            targetX = Math.abs(ships[targetIndex[0]].getPositionX()
                    - ships[state.getAktualnyStatek()].getPositionX());
            targetY = Math.abs(ships[targetIndex[0]].getPositionY()
                    - ships[state.getAktualnyStatek()].getPositionY());
            distance = targetX + targetY;
            if (distance >= best[2]) {
                best[2] = distance;
                best[1] = -1;
            }
            if (best[2] > 5) {
                best[1] = -1;
            }
        }

        if ((best[2] == -1) || (best[1] == -1)) {

            // Jesli jest krazownikiem i nie ma celu to olej krazownik
            if ((ships[state.getAktualnyStatek()].getKindOfShips() == 2)
                    && (ships[state.getAktualnyStatek()].isUpgrade() == 2)) {

                ships[state.getAktualnyStatek()].setUpgrade(0);
                if (battleRules.isConnected()) {
                    battleRules.sendUpgrade(0,
                            state.getAktualnyStatek());
                }
                clearTargets();
                selectNextShip(false);
                handleClick(3);

            } else {
                clearTargets();
                handleClick(6);
            }
        } else {
            moveShip(best[0], best[1], true, state.getAktualnyStatek());
            clearTargets();
        }

        return true;
    }

    /**
     * Fleet kinds above 1 not in upgrade state 2, and every defense slot, count as mobile.
     */
    private boolean isMobile() {
        return (ships[state.getAktualnyStatek()].getKindOfShips() > 1 && ships[state
                .getAktualnyStatek()].isUpgrade() != 2)
                || state.getAktualnyStatek() >= 16;
    }

    /**
     * Sums ship counts over even slots for 0 and over odd slots for any other value; defenses are
     * not counted. True when the sum is 0 or less.
     */
    private boolean noShipsLeft(int kind) {// 0=gracz, 1=komp
        boolean isEmpty = true;
        int i = 0;

        if (kind == 0) {
            for (int k = 0; k < 16; k = k + 2) {
                if (ships[k] != null) {
                    i = i + ships[k].getNumberOfShips();
                }
            }
        } else {
            for (int k = 1; k < 16; k = k + 2) {
                if (ships[k] != null) {
                    i = i + ships[k].getNumberOfShips();
                }
            }
        }

        if (i > 0) {
            isEmpty = false;
        }

        return isEmpty;
    }

    /**
     * Offers the empty cells of column 1 (left) or column 9 as move targets by setting mark 1.
     */
    public void highlightRows(boolean left) {
        int k = 0;
        if (left) {
            for (k = 0; k < 8; k++) {
                if (grid[1][k][3] == 0) {
                    grid[1][k][2] = 1;
                }
            }
        } else {
            for (k = 0; k < 8; k++) {
                if (grid[9][k][3] == 0) {
                    grid[9][k][2] = 1;
                }
            }
        }
    }

    /**
     * Final range for showDamage. An active kind 2 upgrade replaces the value with its (1, 2, 5)
     * tech value, and an active kind 3 upgrade halves it rounding up. Otherwise only a negative
     * value is raised to 1, and 0 passes through. Example: kind 3 with 5 gives 3.
     */
    private int adjustRange(int rolled, boolean playerShip) {
        int retValue = rolled;
        if (ships[state.getAktualnyStatek()].getKindOfShips() == 2 && ships[state.getAktualnyStatek()].isUpgrade() == 1) {
            retValue = dice.getTechValue(1, 2, 5, playerShip);
        } else if (ships[state.getAktualnyStatek()].getKindOfShips() == 3
                && ships[state.getAktualnyStatek()].isUpgrade() == 1) {

            retValue = halfRoundUp(rolled);
        } else if (rolled < 0) {
            retValue = 1;
        }
        return retValue;
    }

    /**
     * Half, rounded up, with a floor of 1: 5 gives 3, 4 gives 2, and 0 or negatives give 1.
     */
    private int halfRoundUp(int rolled) {
        int retValue = (int) Math.ceil(rolled / 2.0);
        if (retValue <= 0) {
            retValue = 1;
        }
        return retValue;
    }

    /**
     * Decides whether a side is wiped out. Live stacks of kinds other than 0 and 1 count per side,
     * even slots for the player and odd for the other. Defenses join whichever side the planet's
     * code gives. Kinds 0 and 1 alone therefore leave a side counted as empty. In a networked game
     * this runs only once the enemy ships were received.
     */
    public void updateTurnState(boolean ifMine) {
        if ((!battleRules.isConnected())
                || (battleRules.isConnected() && (battleRules.isEnemyShipsSent()))) {
            int playerFleet = 0;
            int enemyFleet = 0;

            for (int k = 0; k < 16; k++) {
                if ((ships[k] != null) && k % 2 == 0
                        && (ships[k].getNumberOfShips() > 0)
                        && (ships[k].getKindOfShips() != 0 && ships[k]
                        .getKindOfShips() != 1)) {
                    playerFleet = playerFleet + 1;
                } else if ((ships[k] != null) && k % 2 != 0
                        && (ships[k].getNumberOfShips() > 0)
                        && (ships[k].getKindOfShips() != 0 && ships[k]
                        .getKindOfShips() != 1)) {
                    enemyFleet = enemyFleet + 1;
                }
            }

            // With no planet, defense slots count for neither side.
            if ((state.getPlanetManual() != -1)
                    && (PlanetList.planets[state.getPlanetManual()]
                    .getWlasnosc() == 0)) {

                for (int k = 16; k < ships.length; k++) {
                    if ((ships[k] != null) && (ships[k].getNumberOfShips() > 0)) {
                        playerFleet = playerFleet + 1;
                    }
                }

            } else if ((state.getPlanetManual() != -1
                    && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 1)
                    || (state.getPlanetManual() != -1
                    && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 2)) {

                for (int k = 16; k < ships.length; k++) {
                    if ((ships[k] != null) && (ships[k].getNumberOfShips() > 0)) {
                        enemyFleet = enemyFleet + 1;
                    }
                }

            }
            countEnemyFleets();
            countFleetsByKind();

            // The player side is checked first, so if both sides are empty the counter becomes 2.
            // Kinds 0 and 1 of the empty side go to statistics and are zeroed in fleetCountsTotal,
            // so endBattle's snapshot no longer holds them.
            if (playerFleet == 0) {
                statsCollector.getStatsManual().setReturnFunctionIncrease(0, fleetCountsTotal[0]);
                statsCollector.getStatsManual().setReturnFunctionIncrease(1, fleetCountsTotal[1]);
                fleetCountsTotal[0] = 0;
                fleetCountsTotal[1] = 0;
                turnController.setBonusCounter(2);
            } else if (enemyFleet == 0) {
                statsCollector.getStatsManual().setReturnFunctionIncrease(8, fleetCountsTotal[8]);
                statsCollector.getStatsManual().setReturnFunctionIncrease(9, fleetCountsTotal[9]);
                fleetCountsTotal[8] = 0;
                fleetCountsTotal[9] = 0;
                turnController.setBonusCounter(1);
            }

            if ((enemyFleet == 0) || (playerFleet == 0)) {
                if ((state.getPlanetManual() != -1 && PlanetList.planets[state
                        .getPlanetManual()].getWlasnosc() == 1)
                        || (state.getPlanetManual() != -1 && PlanetList.planets[state
                        .getPlanetManual()].getWlasnosc() == 2)) {
                    statsPanel.checkUnitsAchievements(statsCollector
                            .countPlayerUnitsWithDefense());
                } else {
                    statsPanel.checkUnitsAchievements(statsCollector
                            .countPlayerUnits());
                }

                // A net fleet above 70 earns three stars and above 40 two; 55 gives 2 and 40 gives
                // none.
                int net = statsCollector.computeNetFleet();
                if (net > 70) {
                    statsPanel.checkStarAchievements(3);
                } else if (net > 40) {
                    statsPanel.checkStarAchievements(2);
                }
                // The peer gets the planet's code (-1 with no planet) and the stats; ifMine also
                // sends the status flag.
                if (battleRules.isConnected()) {

                    battleRules.sendStatsSnapshot(state.getPlanetManual() == -1 ? -1
                            : PlanetList.planets[state.getPlanetManual()].getWlasnosc(),
                            statsCollector.getStatsManual());

                    if (ifMine) {
                        battleRules.sendStatusFlag2();
                    }
                }
            }
        }
    }

    /**
     * Mirror of markAttackTargets for the automatic side in status 6. It targets player stacks
     * (occupancy 1), fires lines leftward to column 0, and uses markArea two and three columns
     * behind. Column 0 is defense ground on a code 0 planet, and that planet's shield blocks
     * column 0 while up. Returns false only when the plain range search found nothing. The camera
     * scrolls to the attacker's column in every case.
     */
    private boolean canAttackPoint(int originX, int originY, int range) {
        boolean isSpecial = isSpecialShip();
        boolean isReachable = true;
        if (isSpecial) {
            markArea(ships[state.getAktualnyStatek()].getPositionX(), ships[state.getAktualnyStatek()].getPositionY(), -2, -3, false);

        } else if (hasUpgradedShip(4, state.getAktualnyStatek())) {
            if (state.getStatusManual() == 6) {
                // In status 6 the line starts next to the ship. Cells get 3, and column 0 or 1
                // becomes 2 under the same shield and defense rules as the right-side version.
                for (int col = (originX - 1); col > -1; col--) {
                    grid[col][originY][2] = 3;
                    if (col == 0
                            && ships[originY + 16] != null
                            && ships[originY + 16].getNumberOfShips() > 0
                            && (state.getPlanetManual() != -1 && PlanetList.planets[state
                            .getPlanetManual()].getWlasnosc() == 0)
                            && PlanetList.planets[state.getPlanetManual()]
                            .getPowloka_czas() <= 0) {
                        grid[0][originY][2] = 2;
                    } else if (col == 1
                            && (state.getPlanetManual() != -1 && PlanetList.planets[state
                            .getPlanetManual()].getWlasnosc() == 0)
                            && PlanetList.planets[state.getPlanetManual()]
                            .getPowloka_czas() > 0) {
                        grid[1][originY][2] = 2;

                    }
                }
            } else {
                if ((originX - dice.getTechValue(1, 4, 4, true)) >= 0) {
                    for (int col = (originX - dice.getTechValue(1, 4, 4, false)); col > -1; col--) {
                        grid[col][originY][2] = 3;
                        if (col == 0
                                && ships[originY + 16] != null
                                && ships[originY + 16].getNumberOfShips() > 0
                                && (state.getPlanetManual() != -1 && PlanetList.planets[state
                                .getPlanetManual()].getWlasnosc() == 0)
                                && PlanetList.planets[state.getPlanetManual()]
                                .getPowloka_czas() <= 0) {
                            grid[0][originY][2] = 2;
                        } else if (col == 1
                                && (state.getPlanetManual() != -1 && PlanetList.planets[state
                                .getPlanetManual()].getWlasnosc() == 0)
                                && PlanetList.planets[state.getPlanetManual()]
                                .getPowloka_czas() > 0) {
                            grid[1][originY][2] = 2;

                        }
                    }
                }
            }
        } else if (hasUpgradedShip(7, state.getAktualnyStatek())) {
            fireInLineRange(ships[state.getAktualnyStatek()].getPositionX(), ships[state.getAktualnyStatek()].getPositionY(), 2);
        } else {
            if (hasUpgradedShip(5, state.getAktualnyStatek())) {
                range = range + 4;
            }
            isReachable = false;
            // Same diamond as markAttackTargets, except that cells without a target are left
            // unmarked in every status.
            for (int dx = 0; dx < range; dx++) {
                for (int dy = 0; dy < (range - dx); dy++) {
                    int col = originX + dx;
                    if (col <= 9 && originY + dy <= 7) {
                        int row = originY + dy;
                        if (grid[col][row][3] == 1 && isTileFree(col, row)) {
                            grid[col][row][2] = 2;
                            isReachable = true;
                        } else if ((state.getPlanetManual() != -1 && PlanetList.planets[state
                                .getPlanetManual()].getWlasnosc() == 0)
                                && PlanetList.planets[state
                                .getPlanetManual()].getPowloka_czas() > 0
                                && col == 1) {
                            grid[col][row][2] = 2;
                            isReachable = true;

                        }
                    }

                    if (col <= 9 && originY - dy >= 0) {
                        int row = originY - dy;
                        if (grid[col][row][3] == 1 && isTileFree(col, row)) {
                            grid[col][row][2] = 2;
                            isReachable = true;
                        } else if ((state.getPlanetManual() != -1 && PlanetList.planets[state
                                .getPlanetManual()].getWlasnosc() == 0)
                                && PlanetList.planets[state
                                .getPlanetManual()].getPowloka_czas() > 0
                                && col == 1) {
                            grid[col][row][2] = 2;
                            isReachable = true;

                        }
                    }

                    int backCol = originX - dx;
                    if (backCol >= 1 && originY + dy <= 7) {
                        int row = originY + dy;
                        if (grid[backCol][row][3] == 1 && isTileFree(backCol, row)) {
                            grid[backCol][row][2] = 2;
                            isReachable = true;
                        } else if ((state.getPlanetManual() != -1 && PlanetList.planets[state
                                .getPlanetManual()].getWlasnosc() == 0)
                                && PlanetList.planets[state
                                .getPlanetManual()].getPowloka_czas() > 0
                                && backCol == 1) {
                            grid[backCol][row][2] = 2;
                            isReachable = true;

                        }
                    } else if (backCol == 0) {
                        int row = originY + dy;
                        if (row <= 7 && state.getPlanetManual() != -1
                                && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 0) {
                            if (ships[originY + 16 + dy] != null && ships[originY + 16 + dy].getNumberOfShips() > 0) {
                                grid[backCol][row][2] = 2;
                                isReachable = true;
                            }
                        }
                    }
                    if (backCol >= 1 && originY - dy >= 0) {
                        int row = originY - dy;
                        if (grid[backCol][row][3] == 1 && isTileFree(backCol, row)) {
                            grid[backCol][row][2] = 2;
                            isReachable = true;
                        } else if ((state.getPlanetManual() != -1 && PlanetList.planets[state
                                .getPlanetManual()].getWlasnosc() == 0)
                                && PlanetList.planets[state
                                .getPlanetManual()].getPowloka_czas() > 0
                                && backCol == 1) {
                            grid[backCol][row][2] = 2;
                            isReachable = true;

                        }
                    } else if (backCol == 0) {
                        int row = originY - dy;
                        if (row >= 0 && state.getPlanetManual() != -1
                                && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 0) {
                            if (ships[originY + 16 - dy] != null && ships[originY + 16 - dy].getNumberOfShips() > 0) {
                                grid[backCol][row][2] = 2;
                                isReachable = true;
                            }
                        }
                    }

                }

            }
        }

        // A raised shield on a code 0 planet removes every mark from column 0.
        if ((state.getPlanetManual() != -1 && PlanetList.planets[state
                .getPlanetManual()].getWlasnosc() == 0)
                && PlanetList.planets[state.getPlanetManual()]
                .getPowloka_czas() > 0) {
            for (int k2 = 0; k2 < 8; k2++) {
                grid[0][k2][2] = 0;
            }
        }

        camera.setScrollTargetFromX((float) grid[originX][originY][0]);
        return isReachable;
    }

    /**
     * Only a cell holding an active kind 6 upgrade counts as taken here, so an upgraded kind 6
     * stack cannot be marked as a target.
     */
    private boolean isTileFree(int x, int y) {// sprawdza czy dane pole jest wolne.
        for (int i = 0; i < 16; i++) {
            if (hasUpgradedShip(6, i)) {
                if (ships[i] != null) {
                    if ((ships[i].getPositionX() == x)
                            && (ships[i].getPositionY() == y)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Fleet slots read table 1 and defense slots table 2, using the slot's kind and the given stat
     * number; the side flag picks whose values apply. The slot must hold an object.
     */
    public int getShipStat(boolean postawaStatku, int charakter, int numerStatku) {
        if (numerStatku < 16) {
            return dice.getTechValue(
                    1, ships[numerStatku]
                            .getKindOfShips(), charakter,
                    postawaStatku);
        } else {
            return dice.getTechValue(
                    2, ships[numerStatku]
                            .getKindOfShips(), charakter, postawaStatku);
        }
    }

    /**
     * Must run before applyBattleResult, which reads these fields and the slot numbers in state.
     */
    private void storeFleets(int[] ownCounts, int[] enemyCounts, int[][] buildings, int planet,
                             int player, int enemy) {
        ownFleetCounts = ownCounts;
        enemyFleetCounts = enemyCounts;
        buildingCounts = buildings;

        state.setPlanetManual(planet);
        state.setNrStatkuGracz(player);
        state.setNrStatkuKomp(enemy);
    }

    /**
     * Writes the battle's outcome back to the planet and fleet records, then resets every planet
     * through planets.resetPlanet and clears the pending transfer. Planet battles settle defenses,
     * build slots and ownership. Open-space battles rewrite the surviving fleet and trim what it
     * carries.
     */
    private void applyBattleResult() {
        boolean playerWon = false;

        // Winner from the snapshot, scanning kinds from 2 upward: the first kind where the player
        // has ships means a win, and one where only the other side has ships means a loss. Kinds 0
        // and 1 are ignored, and all zeros mean a loss. Example: own kind 3 = 3 and other kind 4 =
        // 2 gives a win at k = 3.
        for (int k = 2; k < ownFleetCounts.length; k++) {
            if (ownFleetCounts[k] > 0) {
                playerWon = true;
                break;
            } else if (enemyFleetCounts[k] > 0) {
                playerWon = false;
                break;
            }
        }

        // Surviving defenses override this: any defense left on a code 0 planet means a win, and
        // any on a code 1 or 2 planet means a loss.
        if ((state.getPlanetManual() != -1)
                && (PlanetList.planets[state.getPlanetManual()]
                .getWlasnosc() == 0)) {
            for (int[] pair : buildingCounts) {
                if (pair[1] > 0) {
                    playerWon = true;
                }
            }

        } else if ((state.getPlanetManual() != -1)
                && (PlanetList.planets[state.getPlanetManual()]
                .getWlasnosc() == 1)
                || (state.getPlanetManual() != -1)
                && (PlanetList.planets[state.getPlanetManual()]
                .getWlasnosc() == 2)) {
            for (int[] pair : buildingCounts) {
                if (pair[1] > 0) {
                    playerWon = false;
                }
            }

        }
        statsCollector.getStats().setStatKompIncrease(statsCollector.getStatsManual().getSumaZniszczGracz());
        statsCollector.getStats().setStatGraczIncrease(statsCollector.getStatsManual().getSumaZniszczKomp());

        // Planet battle. The planet's two unit tables are emptied and defense losses go to one of
        // two totals by ownership. Whoever won, code 0 clears the other side's fleet slot, while
        // codes 1 and 2 clear the player's.
        if ((state.getPlanetManual() != -1)
                && (PlanetList.planets[state.getPlanetManual()]
                .getWlasnosc() == 0)
                || (state.getPlanetManual() != -1)
                && (PlanetList.planets[state.getPlanetManual()]
                .getWlasnosc() == 1)
                || (state.getPlanetManual() != -1)
                && (PlanetList.planets[state.getPlanetManual()]
                .getWlasnosc() == 2)) {
            for (int k = 0; k < 8; k++) {
                PlanetList.planets[state.getPlanetManual()]
                        .setReturnFunctionOddzialI(k, 0);
                PlanetList.planets[state.getPlanetManual()]
                        .setReturnFunctionOddzialII(k, 0);
            }
            if (PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 0) {
                statsCollector.getStats().setObrKompIncrease(statsCollector.getStatsManual().getSumaZniszczObrona());
            } else {
                statsCollector.getStats().setObrGraczIncrease(statsCollector.getStatsManual().getSumaZniszczObrona());
            }

            if ((state.getPlanetManual() != -1)
                    && (PlanetList.planets[state.getPlanetManual()]
                    .getWlasnosc() == 0)) {
                fleetStore.clearSlot(state.getNrStatkuKomp(), false);
            } else {
                fleetStore.clearSlot(state.getNrStatkuGracz(), true);
            }

            // A win on a code 0 planet keeps it: defenses and build slots 12-19 take the
            // survivors.
            if (playerWon) {
                if ((state.getPlanetManual() != -1)
                        && (PlanetList.planets[state.getPlanetManual()]
                        .getWlasnosc() == 0)) {
                    for (int k = 0; k < 8; k++) {
                        PlanetList.planets[state.getPlanetManual()]
                                .setReturnFunctionTyp(k,
                                        buildingCounts[k][0]);
                        PlanetList.planets[state.getPlanetManual()]
                                .setReturnFunctionIlosc(k,
                                        buildingCounts[k][1]);
                    }
                    for (int k = 12; k < 20; k++) {
                        PlanetList.planets[state.getPlanetManual()]
                                .setReturnFunctionBudowanie(Integer
                                        .valueOf(k), ownFleetCounts[(k - 12)]);
                    }
                } else {
                    for (int k = 20; k < 37; k++) {
                        if (k < 28) {
                            statsCollector.getStats().setBudGraczIncrease(
                                    PlanetList.planets[state
                                            .getPlanetManual()]
                                            .getReturnFunctionBudowanie(Integer.valueOf(k)));
                        }
                        PlanetList.planets[state.getPlanetManual()]
                                .setReturnFunctionBudowanie(Integer
                                        .valueOf(k), 0);
                    }
                    for (int k = 0; k < 8; k++) {
                        PlanetList.planets[state.getPlanetManual()]
                                .setReturnFunctionTyp(k, 0);
                        PlanetList.planets[state.getPlanetManual()]
                                .setReturnFunctionIlosc(k, 0);
                    }
                    for (int k = 12; k < 20; k++) {
                        PlanetList.planets[state.getPlanetManual()]
                                .setReturnFunctionBudowanie(Integer
                                        .valueOf(k), ownFleetCounts[(k - 12)]);
                    }
                    PlanetList.planets[state.getPlanetManual()]
                            .setWlasnosc(0);

                    if (pendingCount > 0) {
                        transfers.addItem(
                                state.getPlanetManual(),
                                pendingType, pendingCount);
                    }
                    statsPanel.checkPlanetAchievements();
                }
            } else if ((state.getPlanetManual() != -1)
                    && (PlanetList.planets[state.getPlanetManual()]
                    .getWlasnosc() == 1)) {

                for (int k = 0; k < 8; k++) {
                    PlanetList.planets[state.getPlanetManual()]
                            .setReturnFunctionTyp(k, buildingCounts[k][0]);
                    PlanetList.planets[state.getPlanetManual()]
                            .setReturnFunctionIlosc(k, buildingCounts[k][1]);
                }
                for (int k = 12; k < 20; k++) {
                    PlanetList.planets[state.getPlanetManual()]
                            .setReturnFunctionBudowanie(Integer.valueOf(k),
                                    enemyFleetCounts[(k - 12)]);
                }
            } else if ((state.getPlanetManual() != -1)
                    && (PlanetList.planets[state.getPlanetManual()]
                    .getWlasnosc() == 2)) {

                for (int k = 0; k < 8; k++) {
                    PlanetList.planets[state.getPlanetManual()]
                            .setReturnFunctionTyp(k, buildingCounts[k][0]);
                    PlanetList.planets[state.getPlanetManual()]
                            .setReturnFunctionIlosc(k, buildingCounts[k][1]);
                }
                for (int k = 12; k < 20; k++) {
                    PlanetList.planets[state.getPlanetManual()]
                            .setReturnFunctionBudowanie(Integer.valueOf(k),
                                    enemyFleetCounts[(k - 12)]);
                }
            } else {
                for (int k = 20; k < 37; k++) {
                    if (k < 28) {
                        statsCollector.getStats().setBudKompIncrease(
                                PlanetList.planets[state.getPlanetManual()]
                                        .getReturnFunctionBudowanie(Integer.valueOf(k)));
                    }
                    PlanetList.planets[state.getPlanetManual()]
                            .setReturnFunctionBudowanie(Integer.valueOf(k),
                                    0);
                }
                for (int k = 0; k < 8; k++) {
                    PlanetList.planets[state.getPlanetManual()]
                            .setReturnFunctionTyp(k, 0);
                    PlanetList.planets[state.getPlanetManual()]
                            .setReturnFunctionIlosc(k, 0);
                }
                for (int k = 12; k < 20; k++) {
                    PlanetList.planets[state.getPlanetManual()]
                            .setReturnFunctionBudowanie(Integer.valueOf(k),
                                    enemyFleetCounts[(k - 12)]);
                }
                PlanetList.planets[state.getPlanetManual()].setWlasnosc(1);

                if (planetScreen.getScore() == state.getPlanetManual()) {
                    planetScreen.setTargetSpeed(GameController.SPEED_GAME);
                    planetScreen.setIndex(11);
                    planetScreen.setPlanetMode(51);
                }

                if (pendingCount > 0) {
                    transfers.addItem(
                            state.getPlanetManual(),
                            pendingType, pendingCount);
                }
            }
        } else if (!playerWon) {
            fleetStore.clearSlot(state.getNrStatkuGracz(), true);

            if (FleetManager.enemyFleets[state.getNrStatkuKomp()] == null) {
                FleetManager.enemyFleets[state.getNrStatkuKomp()] = new Statki();
            }
            FleetManager.enemyFleets[state.getNrStatkuKomp()].setTransporter(enemyFleetCounts[0]);
            FleetManager.enemyFleets[state.getNrStatkuKomp()].setKolonizator(enemyFleetCounts[1]);
            FleetManager.enemyFleets[state.getNrStatkuKomp()].setLekki(enemyFleetCounts[2]);
            FleetManager.enemyFleets[state.getNrStatkuKomp()].setWarrior(enemyFleetCounts[3]);
            FleetManager.enemyFleets[state.getNrStatkuKomp()].setRocketer(enemyFleetCounts[4]);
            FleetManager.enemyFleets[state.getNrStatkuKomp()].setWarship(enemyFleetCounts[5]);
            FleetManager.enemyFleets[state.getNrStatkuKomp()].setProtector(enemyFleetCounts[6]);
            FleetManager.enemyFleets[state.getNrStatkuKomp()].setMothership(enemyFleetCounts[7]);

            // Carried amounts are scaled down to 500 per transporter. Example: 2 transporters
            // allow 1000; carrying 600 + 400 + 500 = 1500 gives j = 0.667, leaving 400, 266 and
            // 333 after truncation.
            if ((FleetManager.enemyFleets[state.getNrStatkuKomp()]
                    .getMetal_transport()
                    + FleetManager.enemyFleets[state.getNrStatkuKomp()]
                    .getKrystal_transport() + FleetManager.enemyFleets[state
                    .getNrStatkuKomp()].getGraphen_transport()) > FleetManager.enemyFleets[state.getNrStatkuKomp()]
                    .getTransporter() * 500) {
                float j = (float) (FleetManager.enemyFleets[state.getNrStatkuKomp()]
                        .getTransporter() * 500)
                        / (FleetManager.enemyFleets[state.getNrStatkuKomp()].getMetal_transport() + FleetManager.enemyFleets[state
                        .getNrStatkuKomp()].getKrystal_transport() + FleetManager.enemyFleets[state.getNrStatkuKomp()]
                        .getGraphen_transport());
                FleetManager.enemyFleets[state.getNrStatkuKomp()]
                        .setMetal_transport((int) (FleetManager.enemyFleets[state
                                .getNrStatkuKomp()].getMetal_transport() * j));
                FleetManager.enemyFleets[state.getNrStatkuKomp()]
                        .setKrystal_transport((int) (FleetManager.enemyFleets[state
                                .getNrStatkuKomp()].getKrystal_transport() * j));
                FleetManager.enemyFleets[state.getNrStatkuKomp()]
                        .setGraphen_transport((int) (FleetManager.enemyFleets[state
                                .getNrStatkuKomp()].getGraphen_transport() * j));
            }
            // The other carried count is capped the same way, at transporters x the (1, 0, 5) tech
            // value for that side.
            if (FleetManager.enemyFleets[state.getNrStatkuKomp()]
                    .getLicz_obr_trans() > (FleetManager.enemyFleets[state
                    .getNrStatkuKomp()].getTransporter() * dice.getTechValue(1,
                    0, 5, false))) {
                float j = (float) (FleetManager.enemyFleets[state.getNrStatkuKomp()]
                        .getTransporter() * dice.getTechValue(1, 0, 5, false))
                        / FleetManager.enemyFleets[state.getNrStatkuKomp()].getLicz_obr_trans();
                FleetManager.enemyFleets[state.getNrStatkuKomp()]
                        .setLicz_obr_trans((int) (FleetManager.enemyFleets[state
                                .getNrStatkuKomp()].getLicz_obr_trans() * j));
            }
        } else {

            fleetStore.clearSlot(state.getNrStatkuKomp(), false);
            if (FleetManager.playerFleets[state.getNrStatkuGracz()] == null) {
                FleetManager.playerFleets[state.getNrStatkuGracz()] = new Statki();
            }
            FleetManager.playerFleets[state.getNrStatkuGracz()].setTransporter(ownFleetCounts[0]);
            FleetManager.playerFleets[state.getNrStatkuGracz()].setKolonizator(ownFleetCounts[1]);
            FleetManager.playerFleets[state.getNrStatkuGracz()].setLekki(ownFleetCounts[2]);
            FleetManager.playerFleets[state.getNrStatkuGracz()].setWarrior(ownFleetCounts[3]);
            FleetManager.playerFleets[state.getNrStatkuGracz()].setRocketer(ownFleetCounts[4]);
            FleetManager.playerFleets[state.getNrStatkuGracz()].setWarship(ownFleetCounts[5]);
            FleetManager.playerFleets[state.getNrStatkuGracz()].setProtector(ownFleetCounts[6]);
            FleetManager.playerFleets[state.getNrStatkuGracz()].setMothership(ownFleetCounts[7]);

            if ((FleetManager.playerFleets[state.getNrStatkuGracz()]
                    .getMetal_transport()
                    + FleetManager.playerFleets[state.getNrStatkuGracz()]
                    .getKrystal_transport() + FleetManager.playerFleets[state
                    .getNrStatkuGracz()].getGraphen_transport()) > FleetManager.playerFleets[state.getNrStatkuGracz()]
                    .getTransporter() * 500) {
                float j = (float) (FleetManager.playerFleets[state.getNrStatkuGracz()]
                        .getTransporter() * 500)
                        / (FleetManager.playerFleets[state.getNrStatkuGracz()].getMetal_transport() + FleetManager.playerFleets[state
                        .getNrStatkuGracz()].getKrystal_transport() + FleetManager.playerFleets[state.getNrStatkuGracz()]
                        .getGraphen_transport());
                FleetManager.playerFleets[state.getNrStatkuGracz()]
                        .setMetal_transport((int) (FleetManager.playerFleets[state
                                .getNrStatkuGracz()].getMetal_transport() * j));
                FleetManager.playerFleets[state.getNrStatkuGracz()]
                        .setKrystal_transport((int) (FleetManager.playerFleets[state
                                .getNrStatkuGracz()].getKrystal_transport() * j));
                FleetManager.playerFleets[state.getNrStatkuGracz()]
                        .setGraphen_transport((int) (FleetManager.playerFleets[state
                                .getNrStatkuGracz()].getGraphen_transport() * j));
            }
            if (FleetManager.playerFleets[state.getNrStatkuGracz()]
                    .getLicz_obr_trans() > (FleetManager.playerFleets[state
                    .getNrStatkuGracz()].getTransporter() * dice.getTechValue(
                    1, 0, 5, true))) {
                float j = (float) (FleetManager.playerFleets[state.getNrStatkuGracz()]
                        .getTransporter() * dice.getTechValue(1, 0, 5, true))
                        / FleetManager.playerFleets[state.getNrStatkuGracz()].getLicz_obr_trans();
                FleetManager.playerFleets[state.getNrStatkuGracz()]
                        .setLicz_obr_trans((int) (FleetManager.playerFleets[state
                                .getNrStatkuGracz()].getLicz_obr_trans() * j));
            }
        }

        for (int m = 0; m < PlanetList.planets.length; m++) {
            planets.resetPlanet(m);
        }
        pendingCount = 0;
        pendingType = 0;

    }

    /**
     * Starts a battle of the type given by winnerKind. Types 0 and 1 involve planetSlot; in local
     * games other types use planet -1. Networked games first send the setup to the peer and place
     * only the local side with setupFleets, while local games place both sides with loadFleets.
     * Then carried amounts are credited, asteroids scattered, positions and occupancy computed,
     * and the screen state switched.
     */
    public void launchBattle(int winnerKind, int playerSlot, int enemySlot, int planetSlot) {
        planetScreen.setLocked(true);
        planetScreen.drawAll();
        planetScreen.clearSelection();

        FleetStats fleetStats = new FleetStats();

        if (battleRules.isConnected()) {
            if (winnerKind == 0) {
                battleRules.sendRangeUpdate(playerSlot, 0, FleetManager.playerFleets[playerSlot].getDocelowa(), 0);
                battleRules.sendFleetSnapshot(winnerKind, planetSlot, playerSlot, enemySlot, PlanetList.planets, FleetManager.playerFleets);
                setupFleets(fleetStats.getStatkiCounts(FleetManager.playerFleets, playerSlot), fleetStats.getPlanetBuildTable(PlanetList.planets, planetSlot), planetSlot, playerSlot, enemySlot, winnerKind);
            } else if (winnerKind == 1) {
                battleRules.sendPlanet(planetSlot, PlanetList.planets);
                battleRules.sendFleetSnapshot(winnerKind, planetSlot, enemySlot, playerSlot, PlanetList.planets, FleetManager.playerFleets);
                setupFleets(fleetStats.getPlanetStats(PlanetList.planets, planetSlot), fleetStats.getPlanetBuildTable(PlanetList.planets, planetSlot), planetSlot, enemySlot, playerSlot, winnerKind);
            } else if (winnerKind == 10) {
                battleRules.sendRangeUpdate(playerSlot, enemySlot, 0, 1);
                battleRules.sendFleetSnapshot(winnerKind, -1, playerSlot, enemySlot, PlanetList.planets, FleetManager.playerFleets);
                setupFleets(fleetStats.getStatkiCounts(FleetManager.playerFleets, playerSlot), fleetStats.getPlanetBuildTable(PlanetList.planets, 0), planetSlot, playerSlot, enemySlot, winnerKind);
            } else {
                battleRules.sendFleetSnapshot(winnerKind, -1, playerSlot, enemySlot, PlanetList.planets, FleetManager.playerFleets);
                setupFleets(fleetStats.getStatkiCounts(FleetManager.playerFleets, playerSlot), fleetStats.getPlanetBuildTable(PlanetList.planets, 0), planetSlot, playerSlot, enemySlot, winnerKind);
            }
        } else {
            if (winnerKind == 0) {
                loadFleets(fleetStats.getStatkiCounts(FleetManager.playerFleets, playerSlot), fleetStats.getPlanetStats(PlanetList.planets, planetSlot), fleetStats.getPlanetBuildTable(PlanetList.planets, planetSlot), planetSlot, playerSlot, enemySlot, winnerKind);
            } else if (winnerKind == 1) {
                loadFleets(fleetStats.getPlanetStats(PlanetList.planets, planetSlot), fleetStats.getStatkiCounts(FleetManager.enemyFleets, playerSlot), fleetStats.getPlanetBuildTable(PlanetList.planets, planetSlot), planetSlot, enemySlot, playerSlot, winnerKind);
            } else {
                loadFleets(fleetStats.getStatkiCounts(FleetManager.playerFleets, playerSlot), fleetStats.getStatkiCounts(FleetManager.enemyFleets, enemySlot), fleetStats.getPlanetBuildTable(PlanetList.planets, 0), -1, playerSlot, enemySlot, winnerKind);
            }
        }

        // Type 0 credits the planet with what the player fleet carries and keeps its pending
        // transfer for applyBattleResult. Type 1 credits from enemy fleet record playerSlot.
        if (winnerKind == 0) {
            PlanetList.planets[planetSlot].setMetalIncrease(FleetManager.playerFleets[playerSlot].getMetal_transport());
            PlanetList.planets[planetSlot].setKrysztalIncrease(FleetManager.playerFleets[playerSlot].getKrystal_transport());
            PlanetList.planets[planetSlot].setGraphenIncrease(FleetManager.playerFleets[playerSlot].getGraphen_transport());
            pendingCount = FleetManager.playerFleets[playerSlot].getLicz_obr_trans();
            pendingType = FleetManager.playerFleets[playerSlot].getTyp_obr_trans();

        } else if (winnerKind == 1) {
            PlanetList.planets[planetSlot].setMetalIncrease(FleetManager.enemyFleets[playerSlot].getMetal_transport());
            PlanetList.planets[planetSlot].setKrysztalIncrease(FleetManager.enemyFleets[playerSlot].getKrystal_transport());
            PlanetList.planets[planetSlot].setGraphenIncrease(FleetManager.enemyFleets[playerSlot].getGraphen_transport());
        }

        // losowe asteroidy na polu bitwy
        state.getAsterManual().clear();
        // The bound is drawn again on every pass, so the loop ends at the first k that is not
        // below a fresh draw of 0-7. Asteroids land in columns 2-8 and rows 0-7, away from columns
        // 0, 1, 9 and 10.
        for (int k = 0; k < (int) Math.round(Math.random() * 7); k++) {
            state.getAsterManual().add(
                    new AsteroidManual((int) Math.round(Math.random() * 6) + 2,
                            (int) Math.round(Math.random() * 7)));
        }

        // Positions go first and asteroids after, so an asteroid overwrites a stack's occupancy
        // mark on a shared cell.
        updateShipPositions();
        for (AsteroidManual a : state.getAsterManual()) {
            grid[a.getX()][a.getY()][3] = 3;
        }

        screens.handleState(51);

    }

    public void resetAlphas() {
        for (BitmapDrawable el : BackgroundCache.markerDrawables) {
            el.setAlpha(255);
        }

    }

    /**
     * If no fleet slot 0-15 on either side holds ships, the local side reports ready and moves to
     * status 2, as in networked status 1.
     */
    public void checkEndOfBattle() {
        int playerShipCount = 0;
        for (int k = 0; k < 16; k++) {
            if (ships[k] != null) {
                if (ships[k].getNumberOfShips() > 0) {
                    playerShipCount = playerShipCount + 1;
                    break;
                }
            }
        }
        if (!(playerShipCount > 0)) {
            state.setAktualnyStatek(-1);
            clearTargets();
            selectNextShip(true);

            battleRules.setOwnShipsReady(true);
            state.setStatusManualValue(2);

            battleRules.sendReadyFlag();
        }
    }

    /**
     * Builds the grid if needed, then copies each live stack's cell centre into its real position.
     * Fleet stacks also mark occupancy by parity. Defenses get positions only in planet battles
     * and get no occupancy mark. Charges are refilled at the end.
     */
    public void updateShipPositions() {
        int xIndex;
        int yIndex;

        boolean[] x = new boolean[8];
        java.util.Arrays.fill(x, false);

        initGridIfNeeded();

        for (int j = 0; j < ships.length - 8; j++) {

            if ((ships[j] != null) && (ships[j].getNumberOfShips() > 0)) {

                xIndex = ships[j].getPositionX();
                yIndex = ships[j].getPositionY();

                ships[j].setRealXPosition(grid[xIndex][yIndex][0]);
                ships[j].setRealYPosition(grid[xIndex][yIndex][1]);
                if (!(j % 2 != 0)) {
                    grid[xIndex][yIndex][3] = 1;// pierwszy Stan Floty
                } else {
                    grid[xIndex][yIndex][3] = 2;// drugi Stan Floty
                }

            }
        }// od 0 do 15
        if (state.getPlanetManual() != -1) {

            for (int j = 16; j < ships.length; j++) {
                if ((ships[j] != null)
                        && (ships[j].getNumberOfShips() > 0)) {

                    xIndex = ships[j].getPositionX();
                    yIndex = ships[j].getPositionY();

                    ships[j].setRealXPosition(grid[xIndex][yIndex][0]);
                    ships[j].setRealYPosition(grid[xIndex][yIndex][1]);
                }
            }

        }

        refreshUpgradeValues();
    }

    /**
     * Every fleet stack of kind above 1 gets its charge count from the (1, kind, 6) tech value for
     * its side, replacing any charges left. Kinds 0 and 1 keep theirs.
     */
    private void refreshUpgradeValues() {
        for (int j = 0; j < 16; j++) {
            if (ships[j] != null) {
                if (ships[j].getKindOfShips() > 1) {
                    ships[j].setUpgPomocnicza(dice.getTechValue(
                            1, ships[j]
                                    .getKindOfShips(),
                            6, isEvenSlot(j)));
                }
            }

        }
    }

    /**
     * Same side rule as isPlayerShip; used where the side picks the tech values.
     */
    public boolean isEvenSlot(int slot) {
        if (slot < 16 && slot % 2 == 0) {
            return true;
        } else if (slot < 16 && slot % 2 == 1) {
            return false;
        }

        return (slot >= 16 && state.getPlanetManual() != -1
                && PlanetList.planets[state.getPlanetManual()].getWlasnosc() == 0);
    }

    /**
     * Lays out 11 columns centred on x = 0 and 8 rows starting one row height down. Example:
     * maxRightX 550 gives width 100 and column centres -500, -400, ..., 500. mapHeight 800 gives
     * height 80 and row centres 120, 200, ..., 680. The += relies on the new array starting at
     * zero.
     */
    public void initGridIfNeeded() {
        if (grid == null) {
            int width = Math.round((PlanetView.maxRightX * 2) / 11);
            int height = Math.round(PlanetView.mapHeight / 10);
            setGrid(new int[11][8][4]);
            for (int k1 = 0; k1 < grid.length; k1++) {
                for (int i = 0; i < grid[0].length; i++) {
                    if (k1 == 0) {
                        grid[k1][i][0] = -PlanetView.maxRightX + (width / 2);
                    } else {
                        grid[k1][i][0] += grid[k1 - 1][i][0] + width;
                    }
                    grid[k1][i][1] = height * i + height + (height / 2);
                }
            }
            markShipsOnGrid();
        }
    }

    /**
     * Recomputes pixel centres after a size change; zeroing first is needed because column centres
     * are built with +=. Marks and occupancy stay, and ships and asteroids are then marked again.
     * The grid must already exist.
     */
    public void rebuildGrid() {
        int k1;
        int i;

        int width = Math.round((PlanetView.maxRightX * 2) / 11);
        int height = Math.round(PlanetView.mapHeight / 10);
        for (k1 = 0; k1 < grid.length; k1++) {
            for (i = 0; i < grid[0].length; i++) {
                grid[k1][i][0] = 0;
                grid[k1][i][1] = 0;
            }
        }
        for (k1 = 0; k1 < grid.length; k1++) {
            for (i = 0; i < grid[0].length; i++) {
                if (k1 == 0) {
                    grid[k1][i][0] = -PlanetView.maxRightX + (width / 2);
                } else {
                    grid[k1][i][0] += grid[k1 - 1][i][0] + width;
                }
                grid[k1][i][1] = height * i + height + (height / 2);
            }
        }
        markShipsOnGrid();
    }

    /**
     * Writes fleet occupancy: 1 for even slots, 2 for odd, and 0 for a slot with an object but no
     * ships, so a wiped stack frees its cell. Later slots overwrite earlier ones on a shared cell,
     * and asteroids are written last.
     */
    public void markShipsOnGrid() {
        for (int j = 0; j < 16; j++) {
            if ((getShips()[j] != null)
                    && (getShips()[j].getNumberOfShips() > 0)) {

                if (!(j % 2 != 0)) {
                    grid[getShips()[j].getPositionX()][getShips()[j]
                            .getPositionY()][3] = 1;// pierwszy Stan Floty
                } else {
                    grid[getShips()[j].getPositionX()][getShips()[j]
                            .getPositionY()][3] = 2;// drugi Stan Floty
                }

            } else if (getShips()[j] != null) {
                grid[getShips()[j].getPositionX()][getShips()[j].getPositionY()][3] = 0;
            }

        }

        for (AsteroidManual a : state.getAsterManual()) {
            grid[a.getX()][a.getY()][3] = 3;
        }

    }

    /**
     * Rows 0-8 get fixed values; row 9 stays all zero.
     */
    private int[][] createDefaultShipTable() {
        int[][] table = new int[10][5];
        table[0][0] = 15;
        table[0][1] = 0;
        table[0][2] = 0;
        table[0][3] = 1;
        table[0][4] = 0;
        table[1][0] = 30;
        table[1][1] = 0;
        table[1][2] = 0;
        table[1][3] = 1;
        table[1][4] = 0;
        table[2][0] = 15;
        table[2][1] = 2;
        table[2][2] = 0;
        table[2][3] = 3;
        table[2][4] = 2;
        table[3][0] = 30;
        table[3][1] = 5;
        table[3][2] = 0;
        table[3][3] = 2;
        table[3][4] = 2;
        table[4][0] = 30;
        table[4][1] = 3;
        table[4][2] = 2;
        table[4][3] = 2;
        table[4][4] = 3;
        table[5][0] = 100;
        table[5][1] = 18;
        table[5][2] = 2;
        table[5][3] = 2;
        table[5][4] = 3;
        table[6][0] = 50;
        table[6][1] = 2;
        table[6][2] = 18;
        table[6][3] = 2;
        table[6][4] = 4;
        table[7][0] = 150;
        table[7][1] = 20;
        table[7][2] = 0;
        table[7][3] = 3;
        table[7][4] = 3;
        table[8][0] = 100;
        table[8][1] = 20;
        table[8][2] = 0;
        table[8][3] = 0;
        table[8][4] = 10;
        return table;
    }

    /**
     * Only networked games get fresh objects in all 24 slots; local games keep the existing
     * objects and their fields.
     */
    private void recreateShips() {
        if (battleRules.isConnected()) {
            for (int k = 0; k < ships.length; k++) {
                ships[k] = new Ships();
            }
        }
    }

    /**
     * True when targetY + offset is a board row, 0 to 7.
     */
    private boolean isInRange(int targetY, int offset) {
        return ((targetY + offset) <= 7 && ((targetY + offset) >= 0));
    }

    public void idle() {
    }

    public boolean isZeroIndex(int i) {
        return i == 0;
    }
}
