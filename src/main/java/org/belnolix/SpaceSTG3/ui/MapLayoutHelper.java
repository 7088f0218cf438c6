/*
 * Stores the shared game objects handed over by setup, derives two screen rectangles from
 * PlanetView's static layout values, and runs a one-time load guarded by a ready flag. setup has
 * to run first: it stores the references, builds the rectangles and then calls ensureLoaded, which
 * dereferences layoutHelper. reset clears the flag so the next ensureLoaded loads content and
 * calls resetPlanetLimit again.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Rect;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

public class MapLayoutHelper {
    private Context context;
    private BackgroundCache drawables;
    private PaintPalette paints;
    private SoundManager infoPanel;
    private BattleController routeLayer;
    private GameState stateTracker;
    private GameController progressStore;
    private SaveManager iconSet;
    private MultiplayerController touchHandler;
    private BattleManager layoutHelper;
    private DaneGracza playerData;
    private PlanetDrawer planetHelper;

    private Rect bounds1;
    private Rect bounds2;


    /**
     * Set by ensureLoaded and cleared by reset; while it is true, ensureLoaded does nothing, so
     * loading and the resetPlanetLimit call happen once per reset.
     */
    private boolean ready;


    public void onRefresh() {

    }

    public void setup(Context context, BackgroundCache drawables, PaintPalette paints, SoundManager infoPanel, BattleController routeLayer, GameState stateTracker, GameController progressStore, SaveManager iconSet, MultiplayerController touchHandler, BattleManager layoutHelper, DaneGracza playerData, PlanetDrawer planetHelper) {
        this.context = context;
        this.drawables = drawables;
        this.paints = paints;
        this.infoPanel = infoPanel;
        this.routeLayer = routeLayer;
        this.stateTracker = stateTracker;
        this.progressStore = progressStore;
        this.iconSet = iconSet;
        this.touchHandler = touchHandler;
        this.layoutHelper = layoutHelper;
        this.playerData = playerData;
        this.planetHelper = planetHelper;

        // Rectangles come first because they read only PlanetView; ensureLoaded goes last because
        // it needs layoutHelper already stored.
        createRects();
        ensureLoaded();
    }

    public void loadContent() {

    }

    /**
     * Values are read from PlanetView when this runs, so the rectangles go stale if those statics
     * change later and this is not called again; both share the left edge scaledWidth0.
     */
    public void createRects() {
        bounds1 = new Rect(PlanetView.scaledWidth0, PlanetView.panelTop, PlanetView.maxRightX, PlanetView.contentBottom);
        bounds2 = new Rect(PlanetView.scaledWidth0, PlanetView.lowerPanelTop, PlanetView.lowerPanelRight, PlanetView.mapHeight);
    }

    /**
     * Only clearing the flag has an effect on later calls: the next ensureLoaded then reloads
     * content and calls resetPlanetLimit once more.
     */
    public void reset() {
        onRefresh();
        ready = false;
    }

    public void ensureLoaded() {
        if (!ready) {
            loadContent();
            ready = true;
            layoutHelper.resetPlanetLimit();
        }
    }

}
