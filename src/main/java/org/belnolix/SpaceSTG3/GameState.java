package org.belnolix.SpaceSTG3;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;

/**
 * Most setters write a pending field. applyChanges copies each pending value into the field the
 * getters read. So getSpeed, getIndex, getLimit, getPhase, getLevelCount and getViewMode return old
 * values until applyChanges runs.
 */
public class GameState {
    
    // Status gry
    private boolean isActive;                    /**< Czy gra jest aktywna? */
    private int speed = 100;                     /**< Prędkość gry */
    private int limit = 51;                      /**< Limit */
    private int currentIndex;                    /**< Bieżący indeks */
    private int currentPhase = 4;                /**< Bieżąca faza */
    private int currentLevelCount = 4;           /**< Bieżąca liczba poziomów */
    private int viewMode = 4;                    /**< Tryb widoku */
    private int score = 0;                       /**< Punktacja */
    private int rows = 10;                       /**< Liczba wierszy */
    /**
     * Starts equal to speed, so applyChanges makes no change until setTargetSpeed is called.
     */
    private int targetSpeed = speed;             /**< Docelowa prędkość */
    /**
     * These pending values start equal to their applied copies (index 0, and phase, level count
     * and view mode all 4), so the first applyChanges finds nothing to copy and resets nothing.
     */
    private int index;                           /**< Indeks */
    private int phase = 4;                       /**< Faza gry */
    private int levelCount = 4;                  /**< Liczba poziomów */
    private int targetViewMode = 4;              /**< Docelowy tryb widoku */
    /**
     * This initializer compiles only because limit is declared above it, since Java rejects a
     * forward reference here. It starts the pending planet mode at 51, equal to limit.
     */
    private int planetMode = limit;              /**< Tryb planety */
    private int state;                           /**< Stan gry */
    
    // Flagi
    private boolean visible = true;              /**< Czy jest widoczna? */
    private boolean muted = false;               /**< Czy jest wyciszona? */
    private boolean locked = false;              /**< Czy jest zablokowana? */
    private boolean enabled = false;             /**< Czy jest włączona? */
    private boolean lockedFlag = true;           /**< Czy jest zablokowana (flaga)? */
    private boolean unlocked = true;             /**< Czy jest odblokowana? */
    
    // Referencje do komponentów
    private ShipState renderer;
    private BattleManager canvas;
    private GameController inputHandler;
    private MultiplayerController updater;
    private SaveManager progressTracker;
    private SoundManager soundManager;                  /**< Menadżer dźwięku */
    private ArrayData statusData;                       /**< Dane statusu */
    private Calculator objectsLayer;
    private BattleController2 rightPanelLayer;
    private BattleController tradePanel;
    private AttackPresets buttonPanel;
    private PlanetList menuPanelLayer;
    private DailyBonus radarPanelLayer;
    private BattleStats battleStats;
    private FleetManager controlPanelLayer;
    private EnemyAi shipPanelLayer;
    private Tutorial messageLayer;
    private MessageLog infoLayer;
    private MissionManager helpLayer;
    private ScrollController alertLayer;
    
    /**
     * Sprawdza, czy gra jest aktywna
     */
    public boolean isActive() {
        // Reads the same flag that setActive writes.
        return isActive;
    }
    
    public void setActive(boolean value) {
        this.isActive = value;
    }
    
    /**
     * Pobiera prędkość gry
     */
    public int getSpeed() {
        return speed;
    }
    
    /**
     * Ustawia docelową prędkość gry
     */
    public void setTargetSpeed(int value) {
        this.targetSpeed = value;
    }
    
    /**
     * Pobiera limit
     */
    public int getLimit() {
        // Starts at 51 and changes only when applyChanges copies a different planet mode.
        return limit;
    }
    
    /**
     * Ustawia tryb planety; dla wybranych trybów ustawia energię renderera
     */
    public void setPlanetMode(int mode) {
        this.planetMode = mode;
        // Modes 25, 29, 43 and 44 also set the renderer's energy right away, while limit only
        // takes the mode in applyChanges. This calls renderer, so attachComponents must run first.
        if (mode == 25 || mode == 44 || mode == 29 || mode == 43) {
            // Other modes leave the energy as it is. Every mode, including these four, still
            // reaches limit in applyChanges.
            renderer.setEnergy(PlanetView.cellVHalf);
        }
    }
    
    /**
     * Pobiera indeks
     */
    public int getIndex() {
        // Returns the applied value (currentIndex). setIndex only changes the pending index.
        return currentIndex;
    }
    
    /**
     * Ustawia indeks
     */
    public void setIndex(int value) {
        // Only the pending index changes. No limit reset happens until applyChanges copies it.
        this.index = value;
    }
    
    /**
     * Pobiera bieżącą fazę
     */
    public int getPhase() {
        return currentPhase;
    }
    
    /**
     * Ustawia fazę i aktualizuje powiązane wartości
     */
    public void setPhase(int phase) {
        this.phase = phase;
        // Unlike the other pending setters, this one acts on the renderer immediately. Fuel is
        // reset on every phase change, phase 2 also resets the scale, and phase 7 resets the
        // planet limit.
        renderer.setFuel(0);
        // Fuel is cleared even when the phase is unchanged. Phase 7 resets the planet limit here,
        // and again in applyChanges if the phase differs from the applied one.
        if (phase == 2) {
            renderer.setScaleX(1.0f);
        } else if (phase == 7) {
            canvas.resetPlanetLimit();
        }
    }
    
    /**
     * Pobiera bieżącą liczbę poziomów
     */
    public int getLevelCount() {
        return currentLevelCount;
    }
    
    /**
     * Ustawia liczbę poziomów
     */
    public void setLevelCount(int value) {
        // Pending only. getLevelCount keeps the old count and nothing is reset until applyChanges.
        this.levelCount = value;
    }
    
    /**
     * Pobiera tryb widoku
     */
    public int getViewMode() {
        return viewMode;
    }
    
    /**
     * Ustawia tryb widoku
     */
    public void setViewMode(int mode) {
        // Writes the pending view mode that applyChanges later copies into viewMode. Modes 4 and
        // 65 stop vertical velocity straight away.
        this.targetViewMode = mode;
        if (mode == 4 || mode == 65) {
            renderer.setVelocityY(0.0f);
        }
    }
    
    /**
     * Pobiera liczbę wierszy
     */
    public int getRows() {
        return rows;
    }
    
    /**
     * Ustawia liczbę wierszy
     */
    public void setRows(int value) {
        // Applied immediately, with no pending copy. getRows reflects the new value at once.
        this.rows = value;
        // Unlike show and hide, this resets the limit even when rows already held the value.
        canvas.resetPlanetLimit();
    }
    
    /**
     * Sprawdza, czy jest widoczna
     */
    public boolean isVisible() {
        return visible;
    }
    
    /**
     * Ustawia stan "wyciszona"
     */
    public void setMuted(boolean muted) {
        // Unlike setEnabled and setLocked, this makes no limit reset.
        this.muted = muted;
    }
    
    /**
     * Sprawdza, czy jest wyciszona
     */
    public boolean isMuted() {
        return muted;
    }
    
    /**
     * Ustawia stan "zablokowana"
     */
    public void setFixed(boolean locked) {
        // Writes locked. isLocked reads lockedFlag, which is set only by setLocked, so this call
        // does not change isLocked.
        this.locked = locked;
    }
    
    /**
     * Sprawdza, czy jest włączona
     */
    public boolean isEnabled() {
        return enabled;
    }
    
    /**
     * Ustawia stan "włączona"
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The limit is reset on every call, whether or not enabled changed.
        canvas.resetPlanetLimit();
    }
    
    /**
     * Pobiera punktację
     */
    public int getScore() {
        return score;
    }
    
    /**
     * Ustawia punktację
     */
    public void setScore(int value) {
        // Score has no pending copy. getScore sees the new value at once, and applyChanges never
        // touches it.
        this.score = value;
    }
    
    /**
     * Sprawdza, czy jest zablokowana
     */
    public boolean isLocked() {
        // lockedFlag starts true, so a fresh state reports locked until setLocked(false) runs.
        return lockedFlag;
    }
    
    /**
     * Ustawia stan "zablokowana"
     */
    public void setLocked(boolean locked) {
        // Each of these state changes asks the canvas to reset its planet limit.
        this.lockedFlag = locked;
        canvas.resetPlanetLimit();
    }
    
    /**
     * Pobiera stan
     */
    public int getState() {
        return state;
    }
    
    /**
     * Ustawia stan
     */
    public void setState(int state) {
        this.state = state;
        if (state == 11) {
            // The static flag is only ever set to true here. Leaving state 11 does not clear it.
            PlanetView.stage11Reached = true;
        }
    }
    
    /**
     * Ustawia widoczność, jeśli nie była ustawiona
     */
    public void show() {
        // The limit is reset only on an actual change, so repeated show or hide calls cost
        // nothing.
        if (!visible) {
            visible = true;
            canvas.resetPlanetLimit();
        }
    }
    
    /**
     * Ukrywa, jeśli była widoczna
     */
    public void hide() {
        if (visible) {
            visible = false;
            canvas.resetPlanetLimit();
        }
    }
    
    /**
     * Sprawdza, czy jest odblokowana
     */
    public boolean isUnlocked() {
        // unlocked starts true, so this returns true until enableRefresh first runs.
        return unlocked;
    }
    
    /**
     * Włącza odświeżanie: isUnlocked zwraca false, dopóki disableRefresh go nie wyłączy
     */
    public void enableRefresh() {
        // Called before the activity is covered (pause, an external screen), so the next resume
        // can tell that it comes back from such a break.
        this.unlocked = false;
    }
    
    /**
     * Wyłącza odświeżanie: isUnlocked znów zwraca true
     */
    public void disableRefresh() {
        this.unlocked = true;
    }
    
    /**
     * Dołącza wszystkie wymagające komponenty
     */
    public void attachComponents(ShipState renderer, BattleManager canvas, 
                                GameController inputHandler, MultiplayerController updater,
                                SaveManager progressTracker, SoundManager soundManager,
                                ArrayData statusData, Calculator objectsLayer,
                                BattleController2 rightPanelLayer, BattleController tradePanel,
                                AttackPresets buttonPanel, PlanetList menuPanelLayer,
                                DailyBonus radarPanelLayer, BattleStats battleStats,
                                FleetManager controlPanelLayer, EnemyAi shipPanelLayer,
                                Tutorial messageLayer, MessageLog infoLayer,
                                MissionManager helpLayer, ScrollController alertLayer) {
        // Every other method that touches a component needs these references. Call this before any
        // setter that uses renderer or canvas.
        this.renderer = renderer;
        this.canvas = canvas;
        this.inputHandler = inputHandler;
        this.updater = updater;
        this.progressTracker = progressTracker;
        this.soundManager = soundManager;
        this.statusData = statusData;
        this.objectsLayer = objectsLayer;
        this.rightPanelLayer = rightPanelLayer;
        this.tradePanel = tradePanel;
        this.buttonPanel = buttonPanel;
        this.menuPanelLayer = menuPanelLayer;
        this.radarPanelLayer = radarPanelLayer;
        this.battleStats = battleStats;
        this.controlPanelLayer = controlPanelLayer;
        this.shipPanelLayer = shipPanelLayer;
        this.messageLayer = messageLayer;
        this.infoLayer = infoLayer;
        this.helpLayer = helpLayer;
        this.alertLayer = alertLayer;
    }
    
    /**
     * Uruchamia wszystkie komponenty
     */
    public void startAll() {
        // Components start in this fixed order. The canvas resets player defaults after every
        // other component has started, and the panel offset is set last.
        renderer.restart();
        // The renderer restarts first. canvas.startNewGame runs between the panels, while
        // canvas.resetPlayerDefaults waits until all of them have started.
        objectsLayer.start();
        inputHandler.resetAll();
        rightPanelLayer.restart();
        updater.resetGame();
        tradePanel.resetOnStart();
        buttonPanel.reset();
        menuPanelLayer.start();
        canvas.startNewGame();
        radarPanelLayer.reset();
        battleStats.reset();
        controlPanelLayer.resetGame();
        shipPanelLayer.reset();
        messageLayer.resetState();
        infoLayer.resetAll();
        helpLayer.restart();
        canvas.resetPlayerDefaults();
        // startAll, stopAll and refreshAll all end by putting the alert layer at
        // PlanetView.maxRightX.
        alertLayer.setOffset(PlanetView.maxRightX);
    }
    
    /**
     * Zatrzymuje wszystkie komponenty
     */
    public void stopAll() {
        // Before a new game, the battle panel only clears its points. Its statistics are kept.
        renderer.reset();
        objectsLayer.reset();
        inputHandler.resetState();
        rightPanelLayer.idle();
        updater.clearSession();
        tradePanel.resetOnStop();
        buttonPanel.onStop();
        menuPanelLayer.stop();
        canvas.resetForNewGame();
        radarPanelLayer.onResume();
        battleStats.resetPoints();
        controlPanelLayer.onPause();
        shipPanelLayer.restart();
        messageLayer.restart();
        infoLayer.onResume();
        helpLayer.onResume();
        alertLayer.setOffset(PlanetView.maxRightX);
    }
    
    /**
     * Odświeża wszystkie komponenty
     */
    public void refreshAll() {
        renderer.resetForLevel();
        objectsLayer.stop();
        inputHandler.onResume();
        rightPanelLayer.resetLight();
        updater.onTurnStart();
        tradePanel.resetState();
        buttonPanel.resetParameters();
        menuPanelLayer.pause();
        canvas.resetFields();
        radarPanelLayer.onPause();
        battleStats.onPause();
        controlPanelLayer.reset();
        shipPanelLayer.start();
        messageLayer.reset();
        infoLayer.resetLog();
        helpLayer.reset();
        alertLayer.setOffset(PlanetView.maxRightX);
    }
    
    /**
     * Nothing selected and no panel open (index, planet mode, phase and view mode 4), as a battle
     * starts (BattleController2.launchBattle). The selected planet (score) stays, so the battle's
     * end can show a conquered planet that was selected.
     */
    public void clearSelection() {
        // These only write pending values, so getIndex, getLimit, getPhase and getViewMode keep
        // their old values until applyChanges. Some calls still act on the renderer at once: fuel
        // is cleared and vertical velocity is stopped, while mode 4 leaves energy alone.
        // attachComponents must have run first.
        setIndex(4);
        setPlanetMode(4);
        setPhase(4);
        setViewMode(4);
    }

    /**
     * Wywołuje końcową procedurę na wszystkich komponentach
     */
    public void drawAll() {
        // Unlike the other three passes, this one leaves the alert layer's offset as it is and
        // makes no limit reset of its own.
        renderer.resetSoft();
        objectsLayer.release();
        inputHandler.onPause();
        rightPanelLayer.resetState();
        updater.onTurnEnd();
        tradePanel.onDestroy();
        buttonPanel.onResume();
        menuPanelLayer.resume();
        canvas.onCleanup();
        radarPanelLayer.onStop();
        battleStats.onResume();
        controlPanelLayer.onResume();
        shipPanelLayer.idle();
        messageLayer.release();
        infoLayer.onHide();
        helpLayer.onPause();
    }
    
    /**
     * Stosuje wszystkie zmiany wartości
     */
    public void applyChanges() {
        // Each pending value is copied only when it differs, and every change triggers its own
        // resetPlanetLimit. Three changed values mean three resets.
        if (speed != targetSpeed) {
            // Any int is taken without a range check. The new speed is visible to getSpeed only
            // from here on.
            speed = targetSpeed;
            canvas.resetPlanetLimit();
        }
        
        if (currentIndex != index) {
            currentIndex = index;
            canvas.resetPlanetLimit();
        }
        
        // The pending planet mode becomes the value returned by getLimit.
        if (limit != planetMode) {
            limit = planetMode;
            canvas.resetPlanetLimit();
        }
        
        // The pending phase becomes the value returned by getPhase, and the pending level count
        // becomes the value returned by getLevelCount.
        if (currentPhase != phase) {
            currentPhase = phase;
            canvas.resetPlanetLimit();
        }
        
        if (currentLevelCount != levelCount) {
            currentLevelCount = levelCount;
            canvas.resetPlanetLimit();
        }
        
        // The pending view mode (targetViewMode) becomes the value returned by getViewMode.
        if (viewMode != targetViewMode) {
            viewMode = targetViewMode;
            canvas.resetPlanetLimit();
        }
    }
}
