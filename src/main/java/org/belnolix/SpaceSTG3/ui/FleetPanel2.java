/*
 * Draws the fleet screen: the bottom bar, the current message and, for a fleet index from 0 to 8,
 * icons for its transporter upgrade, rockets and mothership or travel state. setup stores the
 * collaborators, runs prepare and then start. start runs onStart and listener.resetPlanetLimit
 * once, guarded by initialized; draw calls it every frame, so after stop clears the flag the next
 * draw starts the panel again. The fleet comes from FleetManager.playerFleets, indexed by
 * shipData.getEnergy(), and tech levels from gameData.getZakTech().
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.FleetManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.MessageLog;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetList;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

// Fleet panel: message box plus upgrade and status icons of the selected fleet.

public class FleetPanel2 {
    private Context context;
    private BackgroundCache imageCache;
    private PaintPalette paints;
    private SoundManager actionInfo;
    private MultiplayerController bonusInfo;
    private BattleManager listener;
    private SaveManager resourceInfo;
    private GameState statusInfo;
    private GameController planetData;
    private BattleController layoutInfo;
    private DaneGracza playerData;
    private FleetManager shipData;
    private MessageLog planetState;
    private boolean initialized;
    private ArrayData gameData;
    private PlanetList planetInfo;
    private BackgroundCache iconCache;
    private PlanetDrawer renderer;

    public void setup(Context context, BackgroundCache imageCache, PaintPalette paints, SoundManager actionInfo, BattleController layoutInfo, GameState statusInfo, GameController planetData, SaveManager resourceInfo, MultiplayerController bonusInfo, BattleManager listener, DaneGracza playerData, FleetManager shipData, MessageLog planetState, ArrayData gameData, PlanetList planetInfo, BackgroundCache iconCache, PlanetDrawer renderer) {
        this.context = context;
        this.imageCache = imageCache;
        this.paints = paints;
        this.actionInfo = actionInfo;
        this.layoutInfo = layoutInfo;
        this.statusInfo = statusInfo;
        this.planetData = planetData;
        this.resourceInfo = resourceInfo;
        this.bonusInfo = bonusInfo;
        this.listener = listener;
        this.playerData = playerData;
        this.shipData = shipData;
        this.planetState = planetState;
        this.gameData = gameData;
        this.planetInfo = planetInfo;
        this.iconCache = iconCache;
        this.renderer = renderer;
        prepare();
        start();
    }

    // Draws the fleet panel, starting it first if needed.
    public void draw(Canvas c) {
        // While initialized this start call does nothing; after stop it restarts the panel on the
        // next frame.
        start();
        drawFleet(c);
    }

    private void drawFleet(Canvas canvas) {
        renderer.drawBottomBar(canvas);
        // The value of getEnergy is used as the index into FleetManager.playerFleets.
        int fleetIndex = shipData.getEnergy();
        // The two calls differ only in the seventh argument, which follows
        // planetState.isPersistent().
        if (planetState.isPersistent()) {
            renderer.drawMessageBox(canvas, planetState.getMessage(), PlanetView.actionWidth, PlanetView.bottomDescY, PaintPalette.bodyTextWrap, false, true, true);
        } else {
            renderer.drawMessageBox(canvas, planetState.getMessage(), PlanetView.actionWidth, PlanetView.bottomDescY, PaintPalette.bodyTextWrap, false, false, true);
        }
        // Only indexes 0 to 8 draw icons; any other value, such as 100, shows just the bar and the
        // message.
        if (fleetIndex != 100 && fleetIndex < 9 && fleetIndex >= 0) {
            // The transporter overlay needs tech entry [1][0][3] above zero and at least one
            // transporter in the fleet.
            if ((FleetManager.playerFleets[fleetIndex] != null)&&(gameData.getZakTech()[1][0][3]>0)&&(FleetManager.playerFleets[fleetIndex].getTransporter()>0)) {
                renderer.drawOverlay(FleetManager.playerFleets[fleetIndex].getTransp_upgrade(), canvas);
            }
            // The rocket icon shows when tech [1][4][5] is above zero and the fleet has rockets,
            // or when technologia_leci, dlugoscx and dlugoscy are all 0 and leci equals 1.
            if ((FleetManager.playerFleets[fleetIndex] != null) && (((gameData.getZakTech()[1][4][5]>0)&&(FleetManager.playerFleets[fleetIndex].getRocketer()>0)) || ((FleetManager.playerFleets[fleetIndex].getTechnologia_leci()==0)&&(FleetManager.playerFleets[fleetIndex].getDlugoscx()==0)&&(FleetManager.playerFleets[fleetIndex].getDlugoscy()==0)&&(FleetManager.playerFleets[fleetIndex].getLeci()==1)))) {
                // Each tile bitmap is checked for a null array, a null entry and a recycled
                // bitmap, since drawing a recycled bitmap on a Canvas throws.
                if (BackgroundCache.tileBitmaps != null && BackgroundCache.tileBitmaps[10] != null && !BackgroundCache.tileBitmaps[10].isRecycled()) {
                    canvas.drawBitmap(BackgroundCache.tileBitmaps[10], PlanetLayout.bottomLeftIconRect.left, PlanetLayout.bottomLeftIconRect.top, null);
                }
                // Overlay 18 marks a rocket upgrade on top of the rocket icon.
                if ((FleetManager.playerFleets[fleetIndex] != null)&&(FleetManager.playerFleets[fleetIndex].getRocket_upgrade()>0)) {
                    BackgroundCache.colorFilteredDrawables[18].setBounds(PlanetLayout.bottomLeftIconRect);
                    BackgroundCache.colorFilteredDrawables[18].draw(canvas);
                }
            }
            // In the second icon spot the mothership icon wins; otherwise tile 16 shows when
            // technologia_leci is 0 and plan_startu differs from docelowa.
            if ((FleetManager.playerFleets[fleetIndex] != null)&&(FleetManager.playerFleets[fleetIndex].getMothership()>0)) {
                if (BackgroundCache.tileBitmaps != null && BackgroundCache.tileBitmaps[11] != null && !BackgroundCache.tileBitmaps[11].isRecycled()) {
                    canvas.drawBitmap(BackgroundCache.tileBitmaps[11], PlanetLayout.bottomSecondIconRect.left, PlanetLayout.bottomSecondIconRect.top, null);
                }
            } else if ((FleetManager.playerFleets[fleetIndex] != null)&&(FleetManager.playerFleets[fleetIndex].getTechnologia_leci()==0)&&(FleetManager.playerFleets[fleetIndex].getPlan_startu()!=FleetManager.playerFleets[fleetIndex].getDocelowa())) {
                if (BackgroundCache.tileBitmaps != null && BackgroundCache.tileBitmaps[16] != null && !BackgroundCache.tileBitmaps[16].isRecycled()) {
                    canvas.drawBitmap(BackgroundCache.tileBitmaps[16], PlanetLayout.bottomSecondIconRect.left, PlanetLayout.bottomSecondIconRect.top, null);
                }
            }
        }
    }

    /**
     * Clearing initialized makes the next start or draw run onStart and resetPlanetLimit again.
     */
    public void stop() {
        onStop();
        initialized = false;
    }

    public void start() {
        if (!initialized) {
            onStart();
            initialized = true;
            listener.resetPlanetLimit();
        }
    }

    /**
     * prepare, onStart and onStop are empty hooks called from setup, start and stop.
     */
    public void prepare() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
