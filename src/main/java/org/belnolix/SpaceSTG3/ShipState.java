/*
 * Holds per-unit animation and combat state: motion, scale, energy and timers, plus fixed-size
 * tables of enemy markers, shots and one marked unit, which the battle code fills, advances and
 * clears. The slot tables treat a zero first entry as free, and each add method takes the first
 * free row, so a new entry is dropped when all ten rows are in use. The three reset paths differ.
 * reset replaces every array and restores all fields, clearSlots zeroes the tables in place, and
 * resetAll replaces the tables while keeping flags such as active and locked.
 */
package org.belnolix.SpaceSTG3;

import java.util.Arrays;

import org.belnolix.SpaceSTG3.ObjectsMy.Statki;

public class ShipState {

    private int phase;
    private float velocityX = 0;
    private float velocityY = 0;
    private float scaleX = 1;
    private float scaleY = 1;
    private int energy = 0;
    private int fuel = 0;
    /**
     * Filled by setSpawnParams: 0 countdown, 1 and 2 scale values, 3 drawable index, 4 original
     * slot, 5 origin type, 6 duration, 7 frame offset.
     */
    private int[] spawnParams = new int[8];
    private boolean active = false;
    private boolean exploding = false;
    private boolean locked = false;
    private int delay = 20;
    private int mode = 0;
    private int level = 0;
    private int timer = 40;
    private int tickCount = 50;
    private int limitX = 50;
    private int limitY = 50;
    private int limitW = 50;
    /**
     * Ten rows of {state, x, y}; state 0 means the row is free.
     */
    private int[][] enemySlots;
    private boolean ready;
    /**
     * Ten rows of {state, startX, startY, endX, endY}; state 0 means the row is free.
     */
    private int[][] shotSlots;
    /**
     * {marked flag, type, x, y}, written by markCounter; incrementCounter and resetCounter change
     * only the flag.
     */
    private int[] counters;
    private int alpha;
    private int distance;

    public ShipState() {
        enemySlots = new int[10][3];
        ready = false;
        shotSlots = new int[10][5];
        counters = new int[4];
        alpha = 255;
        distance = 0;
    }

    /**
     * restart, resetForLevel and resetSoft all perform the same full reset.
     */
    public void restart() {
        reset();
    }

    /**
     * New arrays replace the old ones, so arrays fetched earlier through the getters no longer
     * belong to this object. Unlike clearSlots and resetAll, this also zeroes phase.
     */
    public void reset() {
        velocityX = 0;
        velocityY = 0;
        scaleX = 1;
        scaleY = 1;
        energy = 0;
        fuel = 0;
        spawnParams = new int[8];
        active = false;
        exploding = false;
        locked = false;
        delay = 20;
        mode = 0;
        level = 0;
        timer = 40;
        tickCount = 50;
        limitX = 50;
        limitY = 50;
        limitW = 50;
        enemySlots = new int[10][3];
        ready = false;
        shotSlots = new int[10][5];
        counters = new int[4];
        alpha = 255;
        distance = 0;
        phase = 0;
    }

    public void resetForLevel() {
        reset();
    }

    public void resetSoft() {
        reset();
    }

    public int getPhase() { return phase; }
    public void setPhase(int value) { phase = value; }

    public float getVelocityX() { return velocityX; }
    public void setVelocityX(float value) { velocityX = value; }

    public float getVelocityY() { return velocityY; }
    public void setVelocityY(float value) { velocityY = value; }

    public float getScaleX() { return scaleX; }
    public void setScaleX(float value) { scaleX = value; }

    public float getScaleY() { return scaleY; }
    public void setScaleY(float value) { scaleY = value; }

    public int getEnergy() { return energy; }
    public void setEnergy(int value) { energy = value; }

    public void setFuel(int value) { fuel = value; }

    public int[] getSpawnParams() { return spawnParams; }

    public boolean isActive() { return active; }
    public void setActive(boolean value) { active = value; }

    public boolean isExploding() { return exploding; }
    private void setExploding(boolean value) { exploding = value; }

    public boolean isLocked() { return locked; }
    public void setLocked(boolean value) { locked = value; }

    public int getDelay() { return delay; }
    public void setDelay(int value) { delay = value; }

    public int getMode() { return mode; }
    public int getLevel() { return level; }

    public int getTimer() { return timer; }
    public void setTimer(int value) { timer = value; }

    public int getTickCount() { return tickCount; }
    public void setTickCount(int value) { tickCount = value; }

    public int getLimitX() { return limitX; }
    public int getLimitY() { return limitY; }
    public int getLimitW() { return limitW; }

    public int[][] getEnemySlots() { return enemySlots; }
    /**
     * Takes the enemy coordinates from the static PlanetList.planets entry at sourceIdx.
     */
    public void addEnemyFromPool(int sourceIdx) {
        for (int slot = 0; slot < enemySlots.length; slot++) {
            if (enemySlots[slot][0] == 0) {
                enemySlots[slot][0] = 1;
                enemySlots[slot][1] = PlanetList.planets[sourceIdx].getWspx();
                enemySlots[slot][2] = PlanetList.planets[sourceIdx].getWspy();
                break;
            }
        }
    }

    public boolean isReady() { return ready; }
    public void setReady(boolean value) { ready = value; }

    public int[][] getShotSlots() { return shotSlots; }

    public int[] getCounters() { return counters; }

    public int getAlpha() { return alpha; }
    public void setAlpha(int value) { alpha = value; }

    public int getDistance() { return distance; }
    public void setDistance(int value) { distance = value; }

    public void startLevel(int setLevel) {
        active = true;
        timer = 40;
        level = setLevel;
    }

    public void configure(boolean lock, int setMode) {
        locked = lock;
        mode = setMode;
        delay = 20;
    }

    /**
     * origSlot goes into both index 0, which updateSpawnAnimation counts down, and index 4, which
     * keeps the starting value. exploding stays true until that countdown ends.
     */
    public void setSpawnParams(int scale, int scaleX2, int type, int origSlot, int originType, int duration, int frameOffset) {
        exploding = true;
        spawnParams[0] = origSlot;
        spawnParams[1] = scale;
        spawnParams[2] = scaleX2;
        spawnParams[3] = type;
        spawnParams[4] = origSlot;
        spawnParams[5] = originType;
        spawnParams[6] = duration;
        spawnParams[7] = frameOffset;
    }

    /**
     * Positions are rounded here, so 12.6 becomes 13.
     */
    public void addEnemySlot(int srcIdx, Statki[] statki) {
        for (int slot = 0; slot < enemySlots.length; slot++) {
            if (enemySlots[slot][0] == 0) {
                enemySlots[slot][0] = 1;
                enemySlots[slot][1] = Math.round(statki[srcIdx].getWsp_akt_poz_x());
                enemySlots[slot][2] = Math.round(statki[srcIdx].getWsp_akt_poz_y());
                break;
            }
        }
    }

    /**
     * The start point comes from srcStatki at targetIdx and the end point from enemyStatki at
     * srcIdx. Casting truncates, so 12.6 becomes 12.
     */
    public void addShot(int targetIdx, int srcIdx, Statki[] enemyStatki, Statki[] srcStatki) {
        for (int slot = 0; slot < shotSlots.length; slot++) {
            if (shotSlots[slot][0] == 0) {
                shotSlots[slot][0] = 1;
                shotSlots[slot][1] = (int) srcStatki[targetIdx].getWsp_akt_poz_x();
                shotSlots[slot][2] = (int) srcStatki[targetIdx].getWsp_akt_poz_y();
                shotSlots[slot][3] = (int) enemyStatki[srcIdx].getWsp_akt_poz_x();
                shotSlots[slot][4] = (int) enemyStatki[srcIdx].getWsp_akt_poz_y();
                break;
            }
        }
    }

    /**
     * Zeroes the tables in place, so arrays already handed out stay current; mode, level,
     * velocities, scales and phase are left alone.
     */
    public void clearSlots() {
        alpha = 255;
        distance = 0;
        Arrays.fill(counters, 0);
        for (int[] aRow : enemySlots) {
            Arrays.fill(aRow, 0);
        }
        for (int[] aRow : shotSlots) {
            Arrays.fill(aRow, 0);
        }
        delay = 20;
        locked = false;
        timer = 40;
        active = false;
    }

    /**
     * Keeps active, locked, velocities, scales and phase; the tables become new arrays.
     */
    public void resetAll() {
        mode = 0;
        level = 0;
        alpha = 255;
        timer = 40;
        delay = 20;
        distance = 0;
        enemySlots = new int[10][3];
        shotSlots = new int[10][5];
        counters = new int[4];
    }

    /**
     * Copies the current static screen limits; the copies do not follow later changes.
     */
    public void loadScreenBounds() {
        limitX = PlanetView.limitX;
        limitW = PlanetView.limitW;
        limitY = PlanetView.limitY;
    }

    public void incrementTickCount() { tickCount++; }
    public void addAlpha(int delta) { alpha += delta; }
    /**
     * The sum is truncated: 10 plus 2.7 gives 12.
     */
    public void addDistance(float delta) { distance = (int) (distance + delta); }
    public void incrementCounter() { counters[0]++; }
    public void resetCounter() { counters[0] = 0; }
    public void incrementEnemySlot(int index) { enemySlots[index][0]++; }
    public void clearEnemySlot(int index) { enemySlots[index][0] = 0; }
    public void incrementShotSlot(int index) { shotSlots[index][0]++; }
    public void clearShotSlot(int index) { shotSlots[index][0] = 0; }
    public void decrementDelay() { delay--; }
    public void decrementTimer() { timer--; }

    /**
     * Each call lowers the countdown by 1 when the origin type is 0, and by 25 otherwise. Once it
     * reaches 0 or less, it is set to the origin type, both scale entries are cleared, the
     * drawable at index 3 gets full alpha and exploding ends. For example, 100 with origin type 2
     * runs 75, 50, 25, 0 and then becomes 2.
     */
    public void updateSpawnAnimation() {
        if (getSpawnParams()[5] == 0) {
            spawnParams[0]--;
        } else {
            spawnParams[0] = getSpawnParams()[0] - 25;
        }
        if (getSpawnParams()[0] <= 0) {
            spawnParams[0] = getSpawnParams()[5];
            spawnParams[1] = 0;
            spawnParams[2] = 0;
            BackgroundCache.colorFilteredDrawables[getSpawnParams()[3]].setAlpha(255);
            setExploding(false);
        }
    }

    /**
     * Adds one step from computeWaveAmplitude toward 2 and clamps at 2, so this method never takes
     * scaleX past 2.
     */
    public void growScale(BattleController ctrl) {
        if (getScaleX() < 2) {
            scaleX += ctrl.computeWaveAmplitude(getScaleX(), 2, true, true, 0);
            if (getScaleX() > 2) {
                scaleX = 2;
            }
        }
    }

    /**
     * Runs only while velocityX is 0 or more; one step can take it below 0, after which further
     * calls leave it unchanged.
     */
    public void decayVelocityX(BattleController ctrl) {
        if (getVelocityX() >= 0) {
            velocityX -= PlanetView.scaledWidth10 * ctrl.computeWaveAmplitude(getVelocityX(), PlanetView.decayRate, true, false, 0);
        }
    }

    public void decayEnergy(BattleController ctrl) {
        if (getEnergy() > 0) {
            // The left operand reads energy E before the post-decrement, and the assignment then
            // overwrites the decremented value. So energy becomes E minus leftBarWidth times the
            // amplitude computed from E, floored at 0.
            energy = (int) (energy - PlanetView.leftBarWidth * ctrl.computeWaveAmplitude(energy--, PlanetView.cellVHalf, true, false, 0));
            if (getEnergy() < 0) {
                energy = 0;
            }
        }
    }
    /**
     * Records only when the flag is 0, so the first unit marked stays until resetCounter or
     * clearSlots runs.
     */
    void markCounter(int type, int index, Statki[] units) {
        if (counters [0] == 0) {
            counters [0] = 1;
            counters [1] = type;
            counters [2] = (int) units[index].getWsp_akt_poz_x();
            counters [3] = (int) units[index].getWsp_akt_poz_y();
        }
    }

}
