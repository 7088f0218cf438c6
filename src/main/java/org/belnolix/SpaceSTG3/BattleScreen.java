package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.Ships;

/**
 * The manual battle (status view 3), drawn from BattleController2's own data: the grid of 11
 * columns and 8 rows (cell centres in grid[x][y][0..1], the action mark of a cell in [2]: 1 a
 * move, 2 a target, 3 the area a shot covers), the 24 ship stacks (player 0, 2, .. 14, enemy 1,
 * 3, .. 15, the planet's defence 16 to 23) with their counts, and two buttons. The grid spans two
 * screen widths; it is shown moved by the scroll offset, as the mission map is.
 *
 * The battle runs by ArrayData's manual status: 1 and 2 the deployment (the player's stacks, then
 * the enemy's, take their places; deployNext), 3 the player's ship moves (a tap on a move cell),
 * 4 it fires (a tap on a target, BattleController2.tryAttackAt), 5 and 6 the enemy's ship moves
 * and fires (BattleController2 plays them; its shot is animated here and hits when it lands). The left button ends the step (3:
 * ColonyController.applyShipDefaults, on to firing; 4: resetShipState, on to the next ship), the
 * right one upgrades the ship (upgradeSelectedShip). A ship's flight is animated here; when the
 * flight of the ship on turn ends, the battle goes on with its next step. When one side has no
 * ships left (BattleManager bonus counter 1 won, 2 lost) a tap ends the battle
 * (BattleController2.endBattle).
 */
public class BattleScreen {

    private BattleController2 battle;
    private ColonyController colony;
    private BattleManager battleManager;
    private ArrayData state;
    private ScrollController camera;
    private PlanetDrawer drawer;
    private Context context;
    private MultiplayerController rules;
    private final Rect cell = new Rect();

    public void init(Context context, BattleController2 battle, ColonyController colony, BattleManager battleManager, ArrayData state,
                     ScrollController camera, PlanetDrawer drawer, MultiplayerController rules) {
        this.rules = rules;
        this.battle = battle;
        this.colony = colony;
        this.battleManager = battleManager;
        this.state = state;
        this.camera = camera;
        this.drawer = drawer;
        this.context = context;
    }

    private int cellWidth() {
        // The grid spans two screen widths split into 11 columns. For example, maxRightX 1100
        // gives a cell 200 wide.
        return Math.round((PlanetView.maxRightX * 2) / 11);
    }

    private int cellHeight() {
        // The cell height is a tenth of the map height, so the 8 rows fill eight tenths of it. For
        // example, mapHeight 800 gives 80 per row and 640 for the grid.
        return Math.round(PlanetView.mapHeight / 10);
    }

    public void draw(Canvas canvas) {
        if (battle.getShips() == null) {
            return;
        }
        // The grid is built on first use, so it must exist before getGrid is read.
        battle.initGridIfNeeded();
        // Flights move before anything is drawn, so ships appear at their new place, and a landing
        // can already change the status for this frame.
        advanceFlights();
        int[][][] grid = battle.getGrid();
        int offset = camera.getOffset();
        // w and h are half a cell, because the rectangles are drawn around the cell centres.
        int w = cellWidth() / 2;
        int h = cellHeight() / 2;
        // The shot moves, and can hit, before cells, ships and the shot mark are drawn.
        advanceShot(grid, h);
        for (int x = 0; x < grid.length; x++) {
            for (int y = 0; y < grid[0].length; y++) {
                // Only x is scrolled. The grid never moves vertically.
                cell.set(grid[x][y][0] + offset - w, grid[x][y][1] - h, grid[x][y][0] + offset + w, grid[x][y][1] + h);
                canvas.drawRect(cell, PaintPalette.strokeMidPaint);
                if (grid[x][y][2] == 1) {
                    canvas.drawRect(cell, PaintPalette.fillTranslucentAltPaint);
                } else if (grid[x][y][2] == 2) {
                    canvas.drawRect(cell, PaintPalette.fillShadePaint);
                } else if (grid[x][y][2] == 3) {
                    canvas.drawCircle(cell.centerX(), cell.centerY(), h / 2f, PaintPalette.fillMutedPaint);
                }
            }
        }
        Ships[] ships = battle.getShips();
        for (int k = 0; k < ships.length; k++) {
            Ships ship = ships[k];
            // Destroyed stacks stay in the array with a count of 0, so null and empty slots are
            // both skipped.
            if (ship == null || ship.getNumberOfShips() <= 0) {
                continue;
            }
            int x = (int) ship.getRealXPosition() + offset;
            int y = (int) ship.getRealYPosition();
            if (BackgroundCache.markerDrawables != null) {
                // The modulo keeps any kind inside the marker array. For example, with 8 markers,
                // kind 10 uses marker 2.
                BackgroundCache.markerDrawables[ship.getKindOfShips() % BackgroundCache.markerDrawables.length]
                        .setBounds(x - h, y - h, x + h, y + h);
                BackgroundCache.markerDrawables[ship.getKindOfShips() % BackgroundCache.markerDrawables.length].draw(canvas);
            }
            // An index of -1 matches no stack, so no ring is drawn then.
            if (k == state.getAktualnyStatek()) {
                canvas.drawCircle(x, y, h, PaintPalette.strokeWidePaint);
            }
            canvas.drawText("" + ship.getNumberOfShips(), x, y + h, battle.isPlayerShip(k)
                    ? PaintPalette.centerBodyPaint : PaintPalette.centerBodyAltPaint);
        }
        // The shot mark shows only while it is pending. advanceShot clears that flag on the hit.
        if (state.getStatusManual() == 6 && rules.isShipsPending()) {
            canvas.drawCircle(battle.getAnimTarget()[0] + offset, battle.getAnimTarget()[1], h / 4f, PaintPalette.fillBlankPaint);
        }
        // Once the battle is decided, the result text replaces the buttons.
        if (battleManager.getBonusCounter() == 1) {
            canvas.drawText(context.getString(R.string.you_win_battle), PlanetView.centerX, PlanetView.centerY, PaintPalette.centerIconPaint);
        } else if (battleManager.getBonusCounter() == 2) {
            canvas.drawText(context.getString(R.string.lost_all_ships), PlanetView.centerX, PlanetView.centerY, PaintPalette.centerIconPaint);
        } else if (isPlayersStep()) {
            drawer.drawRectPair(canvas, R.string.ok, R.string.text_upgrade, true, false,
                    PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
        }
    }

    private boolean isPlayersStep() {
        // Indexes 16 and above (planet defence) never get a step of their own here, and the
        // buttons stay hidden while the ship on turn is flying.
        return (state.getStatusManual() == 1 || state.getStatusManual() == 3 || state.getStatusManual() == 4)
                && state.getAktualnyStatek() >= 0 && state.getAktualnyStatek() < 16
                && !battle.getShips()[state.getAktualnyStatek()].isFlight();
    }

    /**
     * Moves every flying ship a step towards its cell. The ship on turn that lands goes on: after
     * the player's move it fires (status 4), after the enemy's move the enemy fires (status 6).
     */
    private void advanceFlights() {
        Ships[] ships = battle.getShips();
        for (int k = 0; k < ships.length; k++) {
            Ships ship = ships[k];
            if (ship == null || !ship.isFlight()) {
                continue;
            }
            float dx = ship.getDestinationXPosition() - ship.getRealXPosition();
            float dy = ship.getDestinationYPosition() - ship.getRealYPosition();
            // Each axis moves at most its own length per frame. The ship lands only when both axes
            // are within one step, for example dx 25 with lengthX 10 moves 10 this frame.
            if (Math.abs(dx) > ship.getLengthXDimension() || Math.abs(dy) > ship.getLengthYDimension()) {
                ship.setRealXPosition(ship.getRealXPosition() + Math.signum(dx) * Math.min(Math.abs(dx), ship.getLengthXDimension()));
                ship.setRealYPosition(ship.getRealYPosition() + Math.signum(dy) * Math.min(Math.abs(dy), ship.getLengthYDimension()));
                continue;
            }
            // Snapping to the destination keeps the last short step from overshooting.
            ship.setRealXPosition(ship.getDestinationXPosition());
            ship.setRealYPosition(ship.getDestinationYPosition());
            ship.setFlight(false);
            // This releases the deployment tap lock that onTouch sets.
            battle.setPendingRefresh(false);
            // Only the landing of the ship on turn moves the battle on, and only while it is
            // undecided.
            if (k == state.getAktualnyStatek() && battleManager.getBonusCounter() == 0) {
                if (state.getStatusManual() == 1 || state.getStatusManual() == 2) {
                    deployNext(state.getStatusManual());
                } else if (state.getStatusManual() == 3) {
                    battle.clearTargets();
                    battle.handleClick(4);
                } else if (state.getStatusManual() == 5) {
                    battle.clearTargets();
                    battle.handleClick(6);
                }
            }
        }
    }

    /**
     * The deployment before the fighting: each side's stacks leave their starting column one after
     * another, the player's (status 1) to a cell of the first column that the player taps (or the
     * same row, ColonyController.moveShipEast), then the enemy's (status 2, BattleController2 moves
     * them itself). When a side's last stack has landed the other side deploys, and after the
     * enemy the battle begins with the first stack on turn (status 3).
     */
    private void deployNext(int status) {
        battle.clearTargets();
        battle.selectNextPair();
        // selectNextPair advances the stack on turn. An index of 16 or more means this side has no
        // stack left to deploy.
        if (state.getAktualnyStatek() < 16) {
            battle.handleClick(status);
        } else if (status == 1) {
            // The index is reset so the next selection starts again from the beginning.
            state.setAktualnyStatek(-1);
            battle.selectNextPair();
            battle.handleClick(2);
        } else {
            state.setAktualnyStatek(-1);
            battle.selectNextShip(false);
            battle.handleClick(3);
        }
    }

    /**
     * The enemy's shot (status 6: BattleController2 aimed it from the ship on turn to its target,
     * animTarget current x, y and target x, y in pixels, and marked it pending) flies a step a
     * frame; when it hits, the target cell takes it (tryAttackAt) and the next ship is on turn.
     */
    private void advanceShot(int[][][] grid, int h) {
        if (state.getStatusManual() != 6 || !rules.isShipsPending() || battleManager.getBonusCounter() != 0) {
            return;
        }
        float[] shot = battle.getAnimTarget();
        float dx = shot[2] - shot[0];
        float dy = shot[3] - shot[1];
        // The shot moves a quarter of a cell height per frame, for example 25 px when h is 50.
        float step = h / 2f;
        if (Math.abs(dx) > step || Math.abs(dy) > step) {
            // The step is taken along the line to the target, so diagonal shots are not faster.
            double length = Math.hypot(dx, dy);
            shot[0] += dx / length * step;
            shot[1] += dy / length * step;
            return;
        }
        // Pending is cleared first, so the shot is applied once and its mark stops being drawn.
        rules.setShipsPending(false);
        for (int x = 0; x < grid.length; x++) {
            for (int y = 0; y < grid[0].length; y++) {
                // The target cell is found by an exact match on its centre, so the aimed point
                // must be a cell centre.
                if (grid[x][y][0] == (int) shot[2] && grid[x][y][1] == (int) shot[3]) {
                    battle.tryAttackAt(x, y);
                }
            }
        }
        battle.updateTurnState(false);
        // The next ship is chosen only if the hit did not decide the battle.
        if (battleManager.getBonusCounter() == 0) {
            battle.clearTargets();
            battle.selectNextShip(false);
            battle.handleClick(3);
        }
    }

    /**
     * Taps act on release. With the battle decided, any tap ends it. On the player's step the
     * buttons end the step or upgrade the ship; a tap on a cell marked for a move sends the ship
     * there, one on a target fires at it and the turn passes to the next ship.
     */
    public boolean onTouch(int x, int y, int action) {
        // Every touch is consumed, including presses and moves, which are ignored.
        if (action != MotionEvent.ACTION_UP || battle.getShips() == null) {
            return true;
        }
        if (battleManager.getBonusCounter() != 0) {
            battle.endBattle();
            return true;
        }
        if (!isPlayersStep()) {
            return true;
        }
        int status = state.getStatusManual();
        // During deployment, taps are ignored until the stack that was just sent has landed.
        if (status == 1 && battle.hasPendingRefresh()) {
            return true;
        }
        if (PlanetLayout.containsPoint(PlanetLayout.lowerLeftRect, x, y)) {
            if (status == 1) {
                colony.moveShipEast();
            } else if (status == 3) {
                colony.applyShipDefaults();
            } else {
                colony.resetShipState();
            }
            return true;
        }
        if (PlanetLayout.containsPoint(PlanetLayout.lowerRightRect, x, y)) {
            // No upgrade is offered while deploying.
            if (status != 1) {
                battle.upgradeSelectedShip(status);
            }
            return true;
        }
        int[][][] grid = battle.getGrid();
        // The tap is unscrolled and rounded to the nearest column centre. For example, offset 0,
        // first centre 100, width 200 and x 390 give 1.45, which rounds to column 1.
        int col = Math.round((float) (x - camera.getOffset() - grid[0][0][0]) / cellWidth());
        int row = Math.round((float) (y - grid[0][0][1]) / cellHeight());
        if (col < 0 || col >= grid.length || row < 0 || row >= grid[0].length) {
            return true;
        }
        if (grid[col][row][2] == 1 && status == 1) {
            battle.setPendingRefresh(true);
            battle.clearTargets();
            battle.moveShip(col, row, true, state.getAktualnyStatek());
        } else if (grid[col][row][2] == 1 && status == 3) {
            battle.clearTargets();
            battle.moveShip(col, row, true, state.getAktualnyStatek());
        } else if (grid[col][row][2] == 2) {
            if (battle.tryAttackAt(col, row)) {
                battle.updateTurnState(true);
            }
            if (battleManager.getBonusCounter() == 0) {
                // A shot always ends the player's step, hit or miss, unless it decided the battle.
                colony.resetShipState();
            }
        }
        // This runs after every tap that reaches the grid, even one on an unmarked cell.
        battleManager.resetPlanetLimit();
        return true;
    }
}
