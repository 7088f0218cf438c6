/*
 * Runs a scripted tutorial from a table of steps, one row per step, each holding a hint text id, a
 * step type and, for most types, a point or rectangle on screen. begin resets the state and picks
 * a table by mission number. handleTap and handleRelease test each touch against the current row,
 * using a PlanetLayout rectangle, a distance from a point or a game condition, and call advance
 * when it matches. advance starts a timed hint, blocks input through uiController and moves
 * stepIndex on; at the end of the table it frees input and clears the end flag instead. update,
 * called each frame, ends the timed hint once its deadline passes and drives the opening sequence
 * of step 0.
 */
package org.belnolix.SpaceSTG3;

import android.graphics.Rect;
import android.graphics.RectF;

import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;

public class Tutorial {
    /**
     * Set to true by begin for mission 0 only; update runs the step-0 opening sequence only while
     * it is true.
     */
    private boolean active = false;
    /**
     * Row of steps currently in force; advance increments it, and handleTap case 33 can jump it to
     * the last row.
     */
    private int stepIndex = 0;
    /**
     * Marks a table started by begin for mission 1: at the end of the table advance clears it
     * instead of sending the fleet, and update keeps working while it is set.
     */
    private boolean pendingEnd = false;
    /**
     * Time in ms, on the System.currentTimeMillis base, at which the current timed hint ends;
     * advance sets it, tick and update move it, and update compares it with the frame time.
     */
    private long deadline;
    /**
     * True while a timed hint is running: advance sets it and update clears it once the deadline
     * has passed.
     */
    private boolean hintShown = false;
    /**
     * Restarted at PlanetView.countdownStart by every step change in advance, then lowered by
     * decreaseCountdown or decreaseCountdownBy.
     */
    private int countdown = 0;
    private boolean skipped = false;
    /**
     * Follows active whenever setActive is called; at the end of the table advance clears it and
     * sends fleet(14, 1, 2) a single time.
     */
    private boolean advancePending = false;
    // per step: x, y, text id, step type, right, bottom, target id
    private int[][] steps;
    private GameState gameState;
    private int subStep = 0;
    private int counter = 0;
    private String text = "";
    private boolean enabled = true;
    /**
     * Stage of the opening sequence: update keeps pushing the step-0 deadline forward until this
     * reaches 2.
     */
    private int progress = 0;
    private int hintCount = 0;
    private boolean locked;
    /**
     * All collaborators are set together by init, which must run before advance, the touch
     * handlers or update call into them.
     */
    private FleetManager eventQueue;
    private SoundManager soundPlayer;
    private PlanetList planetSystem;
    private TechManager fleetManager;
    private ColonyController touchHandler;
    private BattleController resourceCalculator;
    private BattleController2 uiController;
    private ScrollController scrollController;
    private InstallSourceChecker layoutInfo;
    private MessageLog canvas;
    private BattleManager engine;

    public void resetState() {
        reset();
    }

    public void restart() {
        reset();
    }

    /**
     * Returns every flag and counter to its starting value; the step table, the deadline and the
     * collaborators set by init are kept.
     */
    public void reset() {
        active = false;
        stepIndex = 0;
        pendingEnd = false;
        hintShown = false;
        countdown = 0;
        skipped = false;
        advancePending = false;
        locked = false;
        subStep = 0;
        counter = 0;
        text = "";
        enabled = true;
        progress = 0;
        hintCount = 0;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Turning the tutorial on also arms advancePending, so the end of the table will send the
     * closing fleet once.
     */
    public void setActive(boolean value) {
        this.active = value;
        advancePending = value;
    }

    /**
     * Returns the live array, not a copy, so writes by a caller change the running tutorial.
     */
    public int[][] getSteps() {
        return steps;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean value) {
        locked = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        progress = value;
    }

    public int getHintCount() {
        return hintCount;
    }

    public void setHintCount(int value) {
        hintCount = value;
    }

    public void init(FleetManager eventQueue, SoundManager soundPlayer,
            PlanetList planetSystem, TechManager fleetManager,
            ColonyController touchHandler, BattleController resourceCalculator,
            BattleController2 uiController, ScrollController scrollController,
            InstallSourceChecker layoutInfo, GameState gameState,
            MessageLog canvas, BattleManager engine) {
        this.eventQueue = eventQueue;
        this.soundPlayer = soundPlayer;
        this.planetSystem = planetSystem;
        this.fleetManager = fleetManager;
        this.touchHandler = touchHandler;
        this.resourceCalculator = resourceCalculator;
        this.uiController = uiController;
        this.scrollController = scrollController;
        this.layoutInfo = layoutInfo;
        this.gameState = gameState;
        this.canvas = canvas;
        this.engine = engine;
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public void setStepIndex(int value) {
        stepIndex = value;
    }

    public boolean isPendingEnd() {
        return pendingEnd;
    }

    public void setPendingEnd(boolean value) {
        pendingEnd = value;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long value) {
        deadline = value;
    }

    /**
     * Moves the deadline one millisecond later each call, lengthening the current timed hint.
     */
    public void tick() {
        deadline++;
    }

    public boolean isAdvancePending() {
        return advancePending;
    }

    public void setAdvancePending(boolean value) {
        advancePending = value;
    }

    /**
     * Leaves the current row and starts the next one's timed hint; delay goes through
     * applyDifficultyModifier and is added to the current time. Example: at row 6 of the first
     * table (type 0), advance(1000) sets deadline to now plus the modified 1000, sets hintShown,
     * disables input, restarts the countdown and makes row 7 current.
     */
    public void advance(int delay) {
        // End of the table: there is no next row, or the next row's type is -1. stepIndex is left
        // unchanged in both cases.
        if (stepIndex +1 == steps.length || steps[stepIndex +1][3] == -1) {
            // Table from mission 1: the end raises hintShown and frees input, and the fleet send
            // below is skipped.
            if (pendingEnd) {
                pendingEnd = false;
                hintShown = true;
                uiController.setInputEnabled(true);
                return;
            }
            // Table from mission 0: the flag is cleared before the send, so only the first arrival
            // here sends fleet(14, 1, 2); later calls just return.
            if (advancePending) {
                advancePending = false;
                hintShown = false;
                uiController.setInputEnabled(true);
                eventQueue.sendFleet(14, 1, 2);
            }
            return;
        }
        // The type checked is that of the row being left. Leaving a type 5 panel sets no deadline,
        // no hint flag and no input block, so the next row shows at once.
        if (steps[stepIndex][3] != 5) {
            deadline = System.currentTimeMillis() + engine.applyDifficultyModifier(delay);
            hintShown = true;
            uiController.setInputEnabled(false);
        }
        // The countdown restarts on every step change, whatever the type of the row being left.
        countdown = PlanetView.countdownStart;
        stepIndex++;
        // resetPlanetLimit runs on each step change but not at the end of the table, where the
        // method has already returned.
        engine.resetPlanetLimit();
    }

    /**
     * Tests a touch-down against the current row and returns true when the tutorial used it. Type
     * 0 matches the rectangle chosen by the row's target id, type 1 a square around the row's
     * point, type 4 upperRightRect or upperLeftRect, and type 5 any touch. Type 2 advances on any
     * touch once planet 3 reports a positive getReturnFunctionBudowanie(2).
     */
    public boolean handleTap(int x, int y) {
        // Column 6 picks the rectangle that must hold the touch. A miss, or an id with no case,
        // breaks out to the final return false.
        if (steps[stepIndex][3] == 0) {
            switch (steps[stepIndex][6]) {
                case 1:
                    if (PlanetLayout.containsPoint(PlanetLayout.listRow1Rect, x, y)) {
                        advance(5000);
                        return true;
                    }
                    break;
                case 2:
                    if (PlanetLayout.containsPoint(PlanetLayout.row2Rect, x, y)) {
                        advance(1000);
                        return true;
                    }
                    break;
                case 3:
                    // Spans the width of gridRect, from its vertical centre down to the top of
                    // leftSideRect.
                    if (PlanetLayout.containsPoint(new Rect(PlanetLayout.gridRect.left, PlanetLayout.gridRect.centerY(), PlanetLayout.gridRect.right, PlanetLayout.leftSideRect.top), x, y)) {
                        advance(0);
                        return true;
                    }
                    break;
                case 4:
                    if (PlanetLayout.containsPoint(PlanetLayout.leftSideRect, x, y)) {
                        advance(1000);
                        return true;
                    }
                    break;
                case 5:
                    if (PlanetLayout.containsPoint(PlanetLayout.tabCell1, x, y)) {
                        advance(800);
                        return true;
                    }
                    break;
                case 6:
                    if (PlanetLayout.containsPoint(PlanetLayout.listRow2Rect, x, y)) {
                        advance(600);
                        return true;
                    }
                    break;
                case 7:
                    if (PlanetLayout.containsPoint(PlanetLayout.row3Rect, x, y)) {
                        advance(400);
                        return true;
                    }
                    break;
                case 8:
                    if (PlanetLayout.containsPoint(PlanetLayout.leftSideRect, x, y)) {
                        advance(1000);
                        return true;
                    }
                    break;
                case 9:
                    if (PlanetLayout.containsPoint(PlanetLayout.hudRow4Cell2, x, y)) {
                        advance(400);
                        return true;
                    }
                    break;
                case 10:
                    if (PlanetLayout.containsPoint(PlanetLayout.leftSideRect, x, y)) {
                        advance(400);
                        return true;
                    }
                    break;
                case 11:
                    if (PlanetLayout.containsPoint(PlanetLayout.tabCell1, x, y)) {
                        advance(1000);
                        return true;
                    }
                    break;
                case 12:
                    if (PlanetLayout.containsPoint(PlanetLayout.tabCell2, x, y)) {
                        advance(1000);
                        return true;
                    }
                    break;
                case 13:
                    // Drag steps need both the slot hit and tryStartDrag accepting the touch. They
                    // return false after advancing, unlike the plain tap cases, which return true.
                    if (PlanetLayout.containsPoint(PlanetLayout.column1Slot3, x, y) && tryStartDrag(x, y)) {
                        advance(0);
                        return false;
                    }
                    break;
                case 14:
                    if (PlanetLayout.containsPoint(PlanetLayout.column2Slot3, x, y) && tryStartDrag(x, y)) {
                        advance(400);
                        return false;
                    }
                    break;
                case 15:
                    if (PlanetLayout.containsPoint(PlanetLayout.hudSideTopRect, x, y)) {
                        advance(400);
                        return true;
                    }
                    break;
                case 16:
                    if (PlanetLayout.containsPoint(PlanetLayout.leftSideRect, x, y)) {
                        advance(1000);
                        return true;
                    }
                    break;
                case 17:
                    if (PlanetLayout.containsPoint(PlanetLayout.menuHeaderRect1, x, y) && tryStartDrag(x, y)) {
                        advance(0);
                        return false;
                    }
                    break;
                case 18:
                    if (PlanetLayout.containsPoint(PlanetLayout.menuHeaderRect1, x, y) && tryStartDrag(x, y)) {
                        advance(400);
                        return false;
                    }
                    break;
                case 19:
                    // One band across tabCell1 to tabCell5, pulled in by cellInset on both ends
                    // and as tall as tabCell1.
                    if (PlanetLayout.containsPoint(new Rect(PlanetLayout.tabCell1.left + PlanetView.cellInset, PlanetLayout.tabCell1.top, PlanetLayout.tabCell5.right - PlanetView.cellInset, PlanetLayout.tabCell1.bottom), x, y)) {
                        advance(400);
                        return true;
                    }
                    break;
                case 20:
                    if (PlanetLayout.containsPoint(PlanetLayout.menuHeaderRect2, x, y) && tryStartDrag(x, y)) {
                        advance(0);
                        return false;
                    }
                    break;
                case 21:
                    if (PlanetLayout.containsPoint(PlanetLayout.tabCell3, x, y)) {
                        advance(1000);
                        return true;
                    }
                    break;
                case 22:
                    // Drop steps need the slot hit and tryDropDrag accepting the touch, and also
                    // return false after advancing.
                    if (PlanetLayout.containsPoint(PlanetLayout.column1Slot3, x, y) && tryDropDrag(x, y)) {
                        advance(0);
                        return false;
                    }
                    break;
                case 23:
                    if (PlanetLayout.containsPoint(PlanetLayout.column1Slot7, x, y) && tryDropDrag(x, y)) {
                        advance(400);
                        return false;
                    }
                    break;
                case 24:
                    if (PlanetLayout.containsPoint(PlanetLayout.hudSideTopRect, x, y)) {
                        advance(400);
                        return true;
                    }
                    break;
                case 25:
                    if (PlanetLayout.containsPoint(PlanetLayout.leftSideRect, x, y)) {
                        advance(400);
                        return true;
                    }
                    break;
                case 26:
                    if (PlanetLayout.containsPoint(PlanetLayout.tabCell4, x, y)) {
                        advance(1000);
                        return true;
                    }
                    break;
                case 27:
                    if (PlanetLayout.containsPoint(PlanetLayout.techTileRect5, x, y)) {
                        advance(1000);
                        return true;
                    }
                    break;
                case 28:
                    if (PlanetLayout.containsPoint(PlanetLayout.tabCell2, x, y)) {
                        advance(400);
                        return true;
                    }
                    break;
                case 29:
                    if (PlanetLayout.containsPoint(PlanetLayout.menuHeaderRect2, x, y) && tryStartDrag(x, y)) {
                        advance(400);
                        return false;
                    }
                    break;
                case 30:
                    if (PlanetLayout.containsPoint(PlanetLayout.footerRect, x, y)) {
                        advance(400);
                        return true;
                    }
                    break;
                case 31:
                    if (PlanetLayout.containsPoint(PlanetLayout.leftControlRect, x, y)) {
                        advance(1000);
                        return true;
                    }
                    break;
                case 32:
                    // panelRowRect1 with its right edge moved in by PlanetView.rightInset, so a
                    // touch on that right strip does not count.
                    if (PlanetLayout.containsPoint(new RectF(PlanetLayout.panelRowRect1.left, PlanetLayout.panelRowRect1.top, PlanetLayout.panelRowRect1.right - ((float) PlanetView.rightInset), PlanetLayout.panelRowRect1.bottom), x, y)) {
                        advance(2000);
                        return true;
                    }
                    break;
                case 33:
                    // Advances on any touch, without a position test. If getTechLevel(1, 2, 4,
                    // true) is positive, stepIndex jumps to the last row, so the next advance
                    // takes the end-of-table branch.
                    advance(600);
                    if (fleetManager.getTechLevel(1, 2, 4, true) > 0) {
                        stepIndex = steps.length - 1;
                    }
                    return true;
            }
        } else if (steps[stepIndex][3] == 1) {
            // Type 1 compares x with the stored point moved by the scroll offset, and y with the
            // stored y as it is, both within getGameSpeed(). Example: stored x 200, offset -50,
            // limit 40: the target x is 150, so x from 111 to 189 passes.
            int abs = Math.abs(x - (steps[stepIndex][0] + scrollController.getOffset()));
            if (abs < touchHandler.getGameSpeed() && abs >= 0) {
                abs = Math.abs(y - steps[stepIndex][1]);
                if (abs < touchHandler.getGameSpeed() && abs >= 0) {
                    // Fixed row numbers: in the table from buildSteps, rows 11 and 17 are the
                    // enemy-planet steps, and they get longer hints than the 2000 ms default.
                    if (stepIndex == 11) {
                        advance(6500);
                    } else if (stepIndex == 17) {
                        advance(3000);
                        // Scrolling is switched on only after the move to row 18.
                        scrollController.setScrolling(true);
                    } else {
                        advance(2000);
                    }
                    return true;
                }
            }
        } else if (steps[stepIndex][3] == 4) {
            // Type 4 rows react to upperRightRect or upperLeftRect and always end with return
            // false.
            if (PlanetLayout.containsPoint(PlanetLayout.upperRightRect, x, y) || PlanetLayout.containsPoint(PlanetLayout.upperLeftRect, x, y)) {
                soundPlayer.playSound(R.raw.enter1);
                // Row 0 starts the opening sequence instead of advancing. It plays the alert,
                // queues one enemy-to-player move and two player-to-enemy moves placed near planet
                // 3 (x moved by the scroll offset), sets the score to 30 and makes the camera
                // follow the ship. It then raises hintShown and blocks input, so update holds the
                // deadline until progress reaches 2.
                if (stepIndex == 0) {
                    soundPlayer.playAlert(R.raw.leciduzy);
                    eventQueue.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets,
                            false, 3, 4, 0, 0, true, null, 0, 0, 0, true, 0, 0, 0, -1);
                    eventQueue.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets,
                            true, 4, 3, 8, 0, true, null, PlanetList.planets[3].getWspx() + PlanetView.smallOffset + scrollController.getOffset(),
                            PlanetList.planets[3].getWspy() - PlanetView.smallOffset, -1, true, 0, 0, 0, -1);
                    eventQueue.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets,
                            true, 4, 3, 8, 0, true, null, PlanetList.planets[3].getWspx() + PlanetView.shipSpawnOffset + scrollController.getOffset(),
                            PlanetList.planets[3].getWspy() + PlanetView.shipSpawnOffset, -1, true, 0, 0, 0, -1);
                    this.gameState.setScore(30);
                    scrollController.setFollowShip(true);
                    hintShown = true;
                    uiController.setInputEnabled(false);
                } else {
                    advance(400);
                }
            }
        } else if (steps[stepIndex][3] == 5) {
            // Any touch closes a type 5 panel, and the panel takes it whole.
            advance(0);
            return true;
        } else if (steps[stepIndex][3] == 2
                && PlanetList.planets[3].getReturnFunctionBudowanie(Integer.valueOf(2)) > 0) {
            // Type 2 ignores the position and advances on any touch once the planet-3 check is
            // positive.
            advance(200);
            return true;
        }
        // Every unmatched touch, and every type 4 touch, ends here.
        return false;
    }

    /**
     * Same test on touch release, with its own rectangle for each target id; ids 1 to 10 are those
     * used by the rows from buildSecondSteps. It returns true only for type 0 and type 1 matches.
     */
    public boolean handleRelease(int x, int y) {
        if (steps[stepIndex][3] == 0) {
            switch (steps[stepIndex][6]) {
                case 1:
                    if (PlanetLayout.containsPoint(PlanetLayout.rightControlRect, x, y)) {
                        advance(800);
                        return true;
                    }
                    break;
                case 2:
                    if (PlanetLayout.containsPoint(PlanetLayout.optionRect2, x, y)) {
                        advance(500);
                        return true;
                    }
                    break;
                case 3:
                    if (PlanetLayout.containsPoint(PlanetLayout.wideEntryRect3, x, y)) {
                        advance(500);
                        return true;
                    }
                    break;
                case 4:
                    if (PlanetLayout.containsPoint(PlanetLayout.panelRowRect4, x, y)) {
                        advance(1000);
                        return true;
                    }
                    break;
                case 5:
                    if (PlanetLayout.containsPoint(PlanetLayout.lowerRightRect, x, y)) {
                        // Accept button of the second table: after this release the hint lasts the
                        // modified 10000 ms.
                        advance(10000);
                        return true;
                    }
                    break;
                case 6:
                    if (PlanetLayout.containsPoint(PlanetLayout.optionRect2, x, y)) {
                        advance(3500);
                        return true;
                    }
                    break;
                case 7:
                    if (PlanetLayout.containsPoint(PlanetLayout.lowerRightRect, x, y) || PlanetLayout.containsPoint(PlanetLayout.lowerLeftRect, x, y)) {
                        advance(500);
                        return true;
                    }
                    // otherwise the exit buttons of step 8 also count
                case 8:
                    if (PlanetLayout.containsPoint(PlanetLayout.rightSliderRect1, x, y) || PlanetLayout.containsPoint(PlanetLayout.leftSliderRect1, x, y)) {
                        advance(500);
                        return true;
                    }
                    break;
                case 9:
                    if (PlanetLayout.containsPoint(PlanetLayout.leftControlRect, x, y)) {
                        advance(500);
                        return true;
                    }
                    break;
                case 10:
                    if (PlanetLayout.containsPoint(PlanetLayout.panelRowRect1, x, y)) {
                        advance(500);
                        return true;
                    }
                    break;
            }
        } else if (steps[stepIndex][3] == 1) {
            // Same square test as in handleTap, but with a flat 1000 ms delay and no special rows.
            int abs = Math.abs(x - (steps[stepIndex][0] + scrollController.getOffset()));
            if (abs < touchHandler.getGameSpeed() && abs >= 0) {
                abs = Math.abs(y - steps[stepIndex][1]);
                if (abs < touchHandler.getGameSpeed() && abs >= 0) {
                    advance(1000);
                    return true;
                }
            }
        } else if (steps[stepIndex][3] == 4) {
            // Unlike handleTap, row 0 gets no opening sequence here: a hit on either rectangle
            // plays the sound and advances.
            if (PlanetLayout.containsPoint(PlanetLayout.upperRightRect, x, y) || PlanetLayout.containsPoint(PlanetLayout.upperLeftRect, x, y)) {
                soundPlayer.playSound(R.raw.enter1);
                advance(400);
            }
        } else if (steps[stepIndex][3] == 5) {
            // Any release closes a type 5 panel, but the result is still false, unlike handleTap.
            advance(0);
        }
        return false;
    }

    /**
     * Accepts a drag start only in one game state (limit 13, phase 4, index 11). The touch must
     * fall in the header band or the slot grid, both tested with strict bounds so edge pixels
     * fail. It passes the touch to handleBuildTouch and returns true when it accepts.
     */
    private boolean tryStartDrag(int x, int y) {
        if (!(gameState.getLimit() == 13 && gameState.getPhase() == 4 && gameState.getIndex() == 11)) {
            return false;
        }
        // Header band: x from menuHeaderRect1.left to menuHeaderRect3.right, y only within
        // menuHeaderRect1's top and bottom. It is tested before the grid.
        if (x > PlanetLayout.menuHeaderRect1.left && x < PlanetLayout.menuHeaderRect3.right && y > PlanetLayout.menuHeaderRect1.top && y < PlanetLayout.menuHeaderRect1.bottom) {
            touchHandler.handleBuildTouch(x, y);
            engine.resetPlanetLimit();
            return true;
        } else if (((float) x) <= PlanetLayout.column1Slot1.left || ((float) x) >= PlanetLayout.column3Slot8.right || ((float) y) <= PlanetLayout.column1Slot1.top || ((float) y) >= PlanetLayout.column1Slot8.bottom) {
            return false;
        } else {
            touchHandler.handleBuildTouch(x, y);
            // In the grid, the planet limit is reset only while getReserveCount() is positive,
            // whereas a header hit always resets it.
            if (engine.getReserveCount() > 0) {
                engine.resetPlanetLimit();
            }
            return true;
        }
    }

    /**
     * Accepts a drop only when the limit is 15, the phase 4 and the index 11, and the touch lies
     * strictly inside the band from menuColumnRect1.left to menuColumnRect3.right and
     * menuColumnRect1's top and bottom. It then passes the touch to handleDragTouch and resets the
     * planet limit.
     */
    private boolean tryDropDrag(int x, int y) {
        if (!(gameState.getLimit() == 15 && gameState.getPhase() == 4 && gameState.getIndex() == 11)) {
            return false;
        }
        if (x <= PlanetLayout.menuColumnRect1.left || x >= PlanetLayout.menuColumnRect3.right || y <= PlanetLayout.menuColumnRect1.top || y >= PlanetLayout.menuColumnRect1.bottom) {
            return false;
        }
        touchHandler.handleDragTouch(x, y);
        engine.resetPlanetLimit();
        return true;
    }

    /**
     * Fills the 22-row table for mission 0 from planet positions and current PlanetLayout values,
     * so planets needs at least five entries. The numbers are copied as ints, so later planet or
     * layout changes do not reach the table until it is rebuilt.
     */
    public void buildSteps(DanePlanet[] planets) {
        steps = new int[22][7];

        steps[0][2] = R.string.tutorial0;
        steps[0][3] = 4;

        // Type 1 rows keep planet 3's world position; handleTap adds the scroll offset when
        // testing.
        steps[1][0] = planets[3].getWspx();
        steps[1][1] = planets[3].getWspy();
        steps[1][2] = R.string.tutorial1;
        steps[1][3] = 1;

        steps[2][2] = R.string.tutorial2;
        steps[2][3] = 4;

        steps[3][0] = PlanetView.resourceBarX;
        // getInstallSource() == 0 selects one placement of the resource bar; any other value
        // selects the alternative rows used below.
        if (layoutInfo.getInstallSource() == 0) {
            steps[3][1] = PlanetLayout.titlePointLeft.y - PlanetView.resourceBarHalfHeight;
        } else {
            steps[3][1] = PlanetLayout.titlePointLeft.y;
        }
        steps[3][2] = R.string.resources;
        steps[3][3] = 5;
        steps[3][4] = PlanetView.resourceBarWidth;
        if (layoutInfo.getInstallSource() == 0) {
            steps[3][5] = PlanetLayout.titlePointLeft.y + PlanetView.resourceBarHalfHeight;
        } else {
            steps[3][5] = PlanetLayout.titlePointLeft.y + PlanetView.barRowHeight;
        }

        if (layoutInfo.getInstallSource() == 0) {
            steps[4][0] = PlanetLayout.sidePoint3.x - PlanetView.labelOffsetX;
        } else {
            steps[4][0] = PlanetView.compactLabelX;
        }
        if (layoutInfo.getInstallSource() == 0) {
            steps[4][1] = PlanetLayout.sidePoint3.y - PlanetView.labelOffsetY;
        } else {
            steps[4][1] = PlanetLayout.titlePointLeft.y + PlanetView.barRowHeight;
        }
        steps[4][2] = R.string.tutorial22;
        steps[4][3] = 5;
        if (layoutInfo.getInstallSource() == 0) {
            steps[4][4] = PlanetView.labelWidth;
        } else {
            steps[4][4] = PlanetView.compactLabelWidth;
        }
        if (layoutInfo.getInstallSource() == 0) {
            steps[4][5] = PlanetLayout.sidePoint3.y + PlanetView.labelOffsetY;
        } else {
            steps[4][5] = PlanetLayout.sidePoint3.y - PlanetView.labelOffsetY;
        }

        if (layoutInfo.getInstallSource() == 0) {
            steps[5][0] = PlanetLayout.sidePoint1.x - PlanetView.labelOffsetX;
        } else {
            steps[5][0] = PlanetView.compactCapacityX;
        }
        if (layoutInfo.getInstallSource() == 0) {
            steps[5][1] = PlanetLayout.sidePoint1.y - PlanetView.labelOffsetY;
        } else {
            steps[5][1] = PlanetLayout.titlePointLeft.y + PlanetView.barRowHeight;
        }
        steps[5][2] = R.string.planetcapac;
        steps[5][3] = 5;
        steps[5][4] = PlanetView.labelWidth;
        if (layoutInfo.getInstallSource() == 0) {
            steps[5][5] = PlanetLayout.sidePoint2.y + PlanetView.labelOffsetY;
        } else {
            steps[5][5] = PlanetLayout.sidePoint3.y - PlanetView.labelOffsetY;
        }

        // Type 0 rows keep the target's centre in columns 0 and 1 and the target id in column 6.
        // Here id 12 makes handleTap test tabCell2 and advance with 1000 ms.
        steps[6][0] = PlanetLayout.tabCell2.centerX();
        steps[6][1] = PlanetLayout.tabCell2.centerY();
        steps[6][2] = R.string.ships;
        steps[6][3] = 0;
        steps[6][6] = 12;

        steps[7][2] = R.string.tutorial9;
        steps[7][3] = 4;

        steps[8][0] = (int) PlanetLayout.column2Slot3.centerX();
        steps[8][1] = (int) PlanetLayout.column2Slot3.centerY();
        steps[8][2] = R.string.tutorial11;
        steps[8][3] = 2;
        steps[8][6] = 14;

        steps[9][0] = PlanetLayout.menuHeaderRect2.centerX();
        steps[9][1] = PlanetLayout.menuHeaderRect2.centerY();
        steps[9][2] = R.string.tutorial49;
        steps[9][3] = 0;
        steps[9][6] = 29;

        steps[10][0] = PlanetLayout.footerRect.centerX();
        steps[10][1] = PlanetLayout.footerRect.centerY();
        steps[10][2] = R.string.tutorial14;
        steps[10][3] = 0;
        steps[10][6] = 30;

        // Row 11: a touch near planet 4 gets the 6500 ms hint in handleTap.
        steps[11][0] = planets[4].getWspx();
        steps[11][1] = planets[4].getWspy();
        steps[11][2] = R.string.enemy;
        steps[11][3] = 1;
        steps[11][6] = 4;

        steps[12][0] = planets[3].getWspx();
        steps[12][1] = planets[3].getWspy();
        steps[12][2] = R.string.tutorial1;
        steps[12][3] = 1;
        steps[12][6] = 3;

        steps[13][0] = PlanetLayout.tabCell3.centerX();
        steps[13][1] = PlanetLayout.tabCell3.centerY();
        steps[13][2] = R.string.tutorial36;
        steps[13][3] = 0;
        steps[13][6] = 21;

        steps[14][2] = R.string.tutorial37;
        steps[14][3] = 4;

        steps[15][0] = PlanetLayout.tabCell4.centerX();
        steps[15][1] = PlanetLayout.tabCell4.centerY();
        steps[15][2] = R.string.tutorial40;
        steps[15][3] = 0;
        steps[15][6] = 26;

        steps[16][0] = (int) PlanetLayout.techTileRect5.centerX();
        steps[16][1] = (int) PlanetLayout.techTileRect5.centerY();
        steps[16][2] = R.string.activate;
        steps[16][3] = 0;
        steps[16][6] = 27;

        // Row 17: a touch near planet 2 gets 3000 ms and turns on scrolling.
        steps[17][0] = planets[2].getWspx();
        steps[17][1] = planets[2].getWspy();
        steps[17][2] = R.string.enemy;
        steps[17][3] = 1;
        steps[17][6] = 2;

        steps[18][2] = R.string.tutorial16;
        steps[18][3] = 4;

        steps[19][0] = PlanetLayout.leftControlRect.centerX();
        steps[19][1] = PlanetLayout.leftControlRect.centerY();
        steps[19][2] = R.string.tutorial17;
        steps[19][3] = 0;
        steps[19][6] = 31;

        // Type 5 rows keep a rectangle: top-left in columns 0 and 1, right and bottom in columns 4
        // and 5.
        steps[20][0] = (int) PlanetLayout.panelRowRect1.left;
        steps[20][1] = (int) PlanetLayout.panelRowRect1.top;
        steps[20][2] = R.string.tutorial41;
        steps[20][3] = 5;
        steps[20][4] = (int) PlanetLayout.panelRowRect1.right;
        steps[20][5] = (int) PlanetLayout.panelRowRect1.bottom;

        // Last row: a tap matching id 32 calls advance with index 21 of 22, so the end branch runs
        // and, since begin(0) armed advancePending, sends the closing fleet.
        steps[21][0] = ((int) PlanetLayout.panelRowRect1.left) + PlanetView.panelOffset;
        steps[21][1] = (int) PlanetLayout.panelRowRect1.centerY();
        steps[21][2] = R.string.tutorial18;
        steps[21][3] = 0;
        steps[21][6] = 32;
    }

    /**
     * Fills the 16-row table for mission 1 from PlanetLayout only; its type 0 rows use ids 1 to
     * 10, which handleRelease tests.
     */
    public void buildSecondSteps() {
        steps = new int[16][7];

        steps[0][2] = R.string.tutorial19;
        steps[0][3] = 4;

        steps[1][0] = PlanetLayout.rightControlRect.centerX();
        steps[1][1] = PlanetLayout.rightControlRect.centerY();
        steps[1][2] = R.string.tutorial20;
        steps[1][3] = 0;
        steps[1][6] = 1;

        steps[2][0] = (int) PlanetLayout.optionRect1.left;
        steps[2][1] = (int) PlanetLayout.optionRect1.top;
        steps[2][2] = R.string.tutorial42;
        steps[2][3] = 5;
        steps[2][4] = (int) PlanetLayout.optionRect1.right;
        steps[2][5] = (int) PlanetLayout.optionRect4.bottom;

        // Points at optionRect2's right side, PlanetView.scaledWidth60 in from its edge, at mid
        // height.
        steps[3][0] = ((int) PlanetLayout.optionRect2.right) - PlanetView.scaledWidth60;
        steps[3][1] = (int) PlanetLayout.optionRect2.centerY();
        steps[3][2] = R.string.tutorial21;
        steps[3][3] = 0;
        steps[3][6] = 2;

        steps[4][0] = (int) PlanetLayout.wideEntryRect1.left;
        steps[4][1] = (int) PlanetLayout.wideEntryRect1.top;
        steps[4][2] = R.string.tutorial44;
        steps[4][3] = 5;
        steps[4][4] = (int) PlanetLayout.wideEntryRect8.right;
        steps[4][5] = (int) PlanetLayout.wideEntryRect8.bottom;

        steps[5][0] = ((int) PlanetLayout.wideEntryRect3.right) - PlanetView.gridRightInset;
        steps[5][1] = (int) PlanetLayout.wideEntryRect3.centerY();
        steps[5][2] = R.string.tutorial7;
        steps[5][3] = 0;
        steps[5][6] = 3;

        steps[6][0] = (int) PlanetLayout.panelRowRect1.left;
        steps[6][1] = (int) PlanetLayout.panelRowRect1.top;
        steps[6][2] = R.string.tutorial46;
        steps[6][3] = 5;
        steps[6][4] = (int) PlanetLayout.panelRowRect6.right;
        steps[6][5] = (int) PlanetLayout.panelRowRect6.bottom;

        steps[7][0] = ((int) PlanetLayout.panelRowRect4.left) + PlanetView.smallOffset;
        steps[7][1] = (int) PlanetLayout.panelRowRect4.centerY();
        steps[7][2] = R.string.tutorial48;
        steps[7][3] = 0;
        steps[7][6] = 4;

        steps[8][0] = PlanetLayout.lowerRightRect.centerX();
        steps[8][1] = PlanetLayout.lowerRightRect.centerY();
        steps[8][2] = R.string.accept;
        steps[8][3] = 0;
        steps[8][6] = 5;

        steps[9][0] = (int) PlanetLayout.optionRect2.left;
        steps[9][1] = (int) PlanetLayout.optionRect2.top;
        steps[9][2] = R.string.tutorial47;
        steps[9][3] = 5;
        steps[9][4] = (int) PlanetLayout.optionRect2.right;
        steps[9][5] = (int) PlanetLayout.optionRect2.bottom;

        steps[10][0] = ((int) PlanetLayout.optionRect2.left) + PlanetView.smallOffset;
        steps[10][1] = (int) PlanetLayout.optionRect2.centerY();
        steps[10][2] = R.string.activate;
        steps[10][3] = 0;
        steps[10][6] = 6;

        // Id 7 accepts a release on lowerRightRect or lowerLeftRect, and otherwise falls through
        // to the id 8 slider test.
        steps[11][0] = PlanetLayout.lowerRightRect.left;
        steps[11][1] = PlanetLayout.lowerRightRect.centerY();
        steps[11][2] = R.string.ok;
        steps[11][3] = 0;
        steps[11][6] = 7;

        steps[12][0] = ((int) PlanetLayout.rightSliderRect1.left) + PlanetView.smallOffset;
        steps[12][1] = (int) PlanetLayout.rightSliderRect1.centerY();
        steps[12][2] = R.string.text_exit;
        steps[12][3] = 0;
        steps[12][6] = 8;

        steps[13][2] = R.string.tutorialEnd;
        steps[13][3] = 4;

        steps[14][0] = PlanetLayout.leftControlRect.centerX();
        steps[14][1] = PlanetLayout.leftControlRect.centerY();
        steps[14][2] = R.string.tutorial17;
        steps[14][3] = 0;
        steps[14][6] = 9;

        // Last row: a release on panelRowRect1 (id 10) reaches the end branch, where begin(1) had
        // set pendingEnd, so input is freed without the fleet send.
        steps[15][0] = ((int) PlanetLayout.panelRowRect1.left) + PlanetView.panelOffset;
        steps[15][1] = (int) PlanetLayout.panelRowRect1.centerY();
        steps[15][2] = R.string.misstask;
        steps[15][3] = 0;
        steps[15][6] = 10;
    }

    public boolean isHintShown() {
        return hintShown;
    }

    public void setHintShown(boolean value) {
        hintShown = value;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int value) {
        countdown = value;
    }

    /**
     * Lowers the countdown by countdownStep, then by computeWaveAmplitude of the already lowered
     * value. The sum is taken as a long and cut back to int. Example: countdown 100, step 4,
     * amplitude 3 gives 96 and then 93.
     */
    public void decreaseCountdown() {
        this.countdown -= PlanetView.countdownStep;
        this.countdown = (int) (((long) this.countdown) - resourceCalculator.computeWaveAmplitude(getCountdown(), PlanetView.countdownStart, true, true, 0));
    }

    /**
     * Lowers the countdown by 1, then by the amplitude times multiplier. Example: countdown 100,
     * amplitude 3, multiplier 2 gives 99 and then 93.
     */
    public void decreaseCountdownBy(int multiplier) {
        this.countdown--;
        this.countdown = (int) (((long) this.countdown) - (resourceCalculator.computeWaveAmplitude(getCountdown(), PlanetView.countdownStart, true, true, 0) * ((long) multiplier)));
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean value) {
        skipped = value;
    }

    public void release() {
    }

    /**
     * A mission begins (GameController, on entering a running mission that has not started yet).
     * The tutorial mission (0) runs the first table with the tutorial on, which also blocks the
     * controls that check isActive; mission 1 runs the second table as a pending end, which leaves
     * those controls free; later missions run none. The planets must already be placed.
     */
    public void begin(int mission, DanePlanet[] planets) {
        // reset leaves the previous table in steps, so for missions above 1 the old rows stay but
        // both active and pendingEnd are false.
        reset();
        if (mission == 0) {
            buildSteps(planets);
            // setActive(true) also sets advancePending, so this table ends with the fleet send.
            setActive(true);
        } else if (mission == 1) {
            buildSecondSteps();
            // Only pendingEnd is set here, so active stays false and update never runs the step-0
            // opening branch for this table.
            pendingEnd = true;
        }
    }

    /**
     * Called once a frame. After advance, a step's timed hint (hintShown) holds until its deadline
     * passes; then the hint flag is cleared and TutorialOverlay draws the next step. On the first
     * step of the first table the hint is the opening sequence TutorialOverlay plays (progress 0 to
     * 2, with the scripted fleets): the deadline is held back while it runs, and once it has passed
     * the tutorial moves on to step 1.
     */
    public void update(long now) {
        // Nothing happens unless a timed hint is running and one of the end flags is still set;
        // after the table's end has cleared them, update does nothing.
        if (!hintShown || !(advancePending || pendingEnd)) {
            return;
        }
        if (active && stepIndex == 0) {
            if (progress < 2) {
                // While progress is below 2, the deadline is reset every frame to now plus the
                // modified hold, so it never passes. Once progress reaches 2 the last value stays,
                // and the step moves on about OPENING_HOLD ms later.
                deadline = now + engine.applyDifficultyModifier(OPENING_HOLD);
            } else if (now > deadline) {
                // advance(0) moves to row 1 and restarts the hint with a deadline of now plus the
                // modified 0, which the next branch then clears.
                advance(0);
            }
        } else if (now > deadline) {
            // Only the hint flag is cleared here; stepIndex and the input block from advance stay
            // as they are.
            hintShown = false;
        }
    }

    /** How long the last picture of the opening sequence stays before step 1, in ms. */
    private static final int OPENING_HOLD = 3000;
}
