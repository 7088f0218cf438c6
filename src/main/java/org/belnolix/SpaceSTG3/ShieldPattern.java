package org.belnolix.SpaceSTG3;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.AsteroidManual;

/**
 * Marks the tiles a ship can move to on the battle grid.
 *
 * The grid is [column][row][value]: [0] and [1] are the tile's pixel centre, [2] the action flag
 * (1 = the ship may move here) and [3] what stands on the tile (0 free, 1 first fleet, 2 second
 * fleet, 3 asteroid). Columns 0 and 10 hold the planet defences and the fleets before they enter,
 * so moves stay within columns 1 to 9. While the planet under attack has its shield up, the
 * column in front of it (9 for a planet of the computer, 1 for the player's own planet) is the
 * shield and closed to the attacking side.
 */
class ShieldPattern {

    private static final int FIRST_COLUMN = 1;
    private static final int LAST_COLUMN = 9;

    /**
     * Walks from (x, y) up to range steps left, right, up or down over free tiles and sets
     * [2] = 1 on every tile reached. The start tile itself is not marked. Returns the same grid.
     */
    public int[][][] markReachable(int[][][] grid, int x, int y, int range, boolean playerShip, ArrayData state) {
        if (grid == null || range <= 0) {
            return grid;
        }
        int columns = grid.length;
        // Row count is read from column 0, so every column is expected to have the same number of
        // rows.
        int rows = grid[0].length;
        if (x < 0 || x >= columns || y < 0 || y >= rows) {
            return grid;
        }

        // Asteroids block their tiles whatever [3] holds. Asteroid positions outside the grid are
        // skipped.
        boolean[][] blocked = new boolean[columns][rows];
        if (state != null && state.getAsterManual() != null) {
            for (AsteroidManual a : state.getAsterManual()) {
                if (a.getX() >= 0 && a.getX() < columns && a.getY() >= 0 && a.getY() < rows) {
                    blocked[a.getX()][a.getY()] = true;
                }
            }
        }
        int shieldColumn = shieldColumn(playerShip, state);

        // Breadth-first walk: steps[c][r] is the number of moves needed to reach the tile.
        int[][] steps = new int[columns][rows];
        for (int c = 0; c < columns; c++) {
            java.util.Arrays.fill(steps[c], -1);
        }
        // Each tile enters the queue at most once, because steps is set before it is queued, so
        // columns * rows slots always suffice.
        int[] queueX = new int[columns * rows];
        int[] queueY = new int[columns * rows];
        int head = 0;
        int tail = 0;
        steps[x][y] = 0;
        queueX[tail] = x;
        queueY[tail] = y;
        tail++;

        int[] dirX = {1, -1, 0, 0};
        int[] dirY = {0, 0, 1, -1};
        while (head < tail) {
            int cx = queueX[head];
            int cy = queueY[head];
            head++;
            // Tiles already at range steps are not expanded. With range 2, tiles two moves away
            // are marked and tiles three moves away are not.
            if (steps[cx][cy] >= range) {
                continue;
            }
            for (int d = 0; d < 4; d++) {
                int nx = cx + dirX[d];
                int ny = cy + dirY[d];
                if (nx < FIRST_COLUMN || nx > LAST_COLUMN || nx >= columns || ny < 0 || ny >= rows) {
                    continue;
                }
                // The start tile has steps 0, so it is never marked. Occupied tiles are neither
                // marked nor walked through, so a path cannot pass another ship or an asteroid.
                if (steps[nx][ny] != -1 || blocked[nx][ny] || grid[nx][ny][3] != 0 || nx == shieldColumn) {
                    continue;
                }
                steps[nx][ny] = steps[cx][cy] + 1;
                // Flags are only ever set here, never cleared, so marks from an earlier call
                // remain unless the caller resets [2].
                grid[nx][ny][2] = 1;
                queueX[tail] = nx;
                queueY[tail] = ny;
                tail++;
            }
        }
        return grid;
    }

    /**
     * The shield column closed to the moving ship, or -1 when none is: the player's ships face a
     * shielded planet of the computer (owner 1 or 2) at column 9, the computer's ships a shielded
     * planet of the player (owner 0) at column 1.
     */
    private int shieldColumn(boolean playerShip, ArrayData state) {
        if (state == null || state.getPlanetManual() == -1 || PlanetList.planets == null) {
            return -1;
        }
        int planet = state.getPlanetManual();
        if (planet < 0 || planet >= PlanetList.planets.length || PlanetList.planets[planet] == null
                || PlanetList.planets[planet].getPowloka_czas() <= 0) {
            return -1;
        }
        int owner = PlanetList.planets[planet].getWlasnosc();
        if (playerShip && (owner == 1 || owner == 2)) {
            return LAST_COLUMN;
        }
        if (!playerShip && owner == 0) {
            return FIRST_COLUMN;
        }
        return -1;
    }
}
