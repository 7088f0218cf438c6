package org.belnolix.SpaceSTG3;

/**
 * Holds the five-row message log plus the single message currently shown on screen.
 */
public class MessageLog {

    private int mode = 2;
    private String message = "";
    private Integer target = null;
    private boolean persistent = false;
    private int counter = 0;
    /** The newest report that came while the bar could not show (pushMessage), until it shows. */
    private String waitingText = null;
    private Integer waitingTarget = null;
    private boolean waitingTag = false;
    /**
     * Each row is {text, count as string}; row 0 is newest, row 4 oldest.
     */
    private String[][] log = new String[5][2];
    private GameState stateController;
    private BattleManager planetData;

    public void resetAll() {
        resetLog();
    }

    /**
     * Drops the old array rather than clearing it, so a reference taken earlier through getLog
     * keeps its contents.
     */
    public void resetLog() {
        log = new String[5][2];
        message = "";
        target = null;
        mode = 2;
        message = "";
        target = null;
        persistent = false;
        counter = 0;
        waitingText = null;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getMessage() {
        return message;
    }

    public Integer getTarget() {
        return target;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public String[][] getLog() {
        return log;
    }

    public void setLog(String[][] log) {
        this.log = log;
    }

    public void setHandlers(GameState stateController, BattleManager planetData) {
        this.stateController = stateController;
        this.planetData = planetData;
    }

    /**
     * Clears only the oldest row; rows 0 to 3 are kept.
     */
    public void clearLastRow() {
        log[4][0] = null;
        log[4][1] = null;
    }

    public void pushMessage(String text, Integer count, boolean tag) {
        // Shifts rows down from the bottom up so no row is overwritten before it is copied; the
        // old row 4 is lost.
        for (int i = 3; i >= 0; i--) {
            for (int j = 0; j < 2; j++) {
                log[i + 1][j] = log[i][j];
            }
        }
        log[0][0] = text;
        // A null count is stored as the string "null".
        log[0][1] = "" + count;
        planetData.resetPlanetLimit();
        // The report shows in the message bar as any message does; the count is its target, the
        // planet or the fleet (10 + slot for the player's, 30 + slot for the enemy's) it names.
        // Only where the bar is drawn (the map, the planet page, the development screens) over no
        // panel (phase and view mode 4) or the bar itself (phase 2): the shop, the keypad, a
        // target pick, a dialog (the transport's 68, 54, 56, the development speed-up 66), the
        // tasks or the reinforcements stay open, and the report waits (showWaiting).
        if (barCanShow()) {
            showMessage(text, count, tag);
        } else {
            waitingText = text;
            waitingTarget = count;
            waitingTag = tag;
        }
    }

    /**
     * Called each frame while nothing else is open over the page (PlanetView.advanceFrame): the
     * newest report that waited shows in the bar, once.
     */
    public void showWaiting() {
        if (waitingText != null && barCanShow()) {
            showMessage(waitingText, waitingTarget, waitingTag);
            waitingText = null;
        }
    }

    private boolean barCanShow() {
        int speed = stateController.getSpeed();
        int mode = stateController.getLimit();
        return (speed == GameController.SPEED_GAME || speed == 21 || speed == 50)
                && (stateController.getPhase() == 4 || stateController.getPhase() == 2) && stateController.getViewMode() == 4
                && mode != 68 && mode != 54 && mode != 56 && mode != 66;
    }

    public void showMessage(String content, Integer targetIndex, boolean tag) {
        message = content;
        target = targetIndex;
        persistent = tag;
        // The display counter restarts from PlanetView.durabilityRatioY each time a message is
        // shown.
        counter = PlanetView.durabilityRatioY;
        // Showing a message always moves the game state to phase 2.
        stateController.setPhase(2);
    }

    public void onHide() {}

    public void onResume() {}
}
