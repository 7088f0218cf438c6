/*
 * Draws the attack panel for the node in GameController.lastMission while stateTracker's rows
 * value is 12, and handles the panel's two buttons. The panel fades in: each draw37 call raises
 * missionState's alpha by 17 until it reaches 255, and the task lines appear one by one as alpha
 * passes 40, 80 and so on up to 240. Its frame and caption art depend on whether the node's field
 * is above zero, its title depends on the node index, and its six task lines come from the
 * MissionManager table loaded when the node was tapped. setup must run before draw37 or onTouch,
 * since both use the stored objects.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.ShipState;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MissionManager;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

public class MissionPanelDrawer {

    private Context context;
    private BackgroundCache drawables;
    private PaintPalette paints;
    private SoundManager hud;
    private BattleController routeLayer;
    private GameState stateTracker;
    private GameController progressStore;
    private SaveManager iconSet;
    private MultiplayerController touchHandler;
    private BattleManager layoutHelper;
    private DaneGracza playerData;
    private ShipState missionState;
    private MissionManager planetLayout;
    private ArrayData ownershipData;
    private PlanetDrawer planetHelper;
    /**
     * Set by ensureLoaded and cleared by reset, so content loads once after each reset.
     */
    private boolean ready;

    public void setup(Context context, BackgroundCache drawables, PaintPalette paints, SoundManager hud, BattleController routeLayer, GameState stateTracker, GameController progressStore, SaveManager iconSet, MultiplayerController touchHandler, BattleManager layoutHelper, DaneGracza playerData, ShipState missionState, MissionManager planetLayout, ArrayData ownershipData, PlanetDrawer planetHelper) {
        this.context = context;
        this.drawables = drawables;
        this.paints = paints;
        this.hud = hud;
        this.routeLayer = routeLayer;
        this.stateTracker = stateTracker;
        this.progressStore = progressStore;
        this.iconSet = iconSet;
        this.touchHandler = touchHandler;
        this.layoutHelper = layoutHelper;
        this.playerData = playerData;
        this.missionState = missionState;
        this.planetLayout = planetLayout;
        this.ownershipData = ownershipData;
        this.planetHelper = planetHelper;
        initLayout();
        ensureLoaded();
    }

    public void initLayout() {

    }

    /**
     * ensureLoaded runs first so a reset since the last frame reloads before drawing; nothing else
     * is drawn unless the state is 12.
     */
    public void draw37(Canvas canvas) {
        ensureLoaded();
        drawAttackPanel(canvas);
    }

    private void drawAttackPanel(Canvas canvas) {
        if (stateTracker.getRows() == 12) {
            drawMissionText(canvas);


        }
    }

    private void drawMissionText(Canvas canvas) {
        // The check comes before the add, so starting from the 0 set when a node is tapped, alpha
        // reaches exactly 255 after 15 frames (15 × 17) and then stays there.
        if (missionState.getAlpha() < 255)
            missionState.addAlpha(17);

        // A field above zero selects patch 12 and caption 54 and passes true as drawRectPair's
        // fourth flag; any other value selects patch 5, caption 55 and false.
        if (ownershipData.getWlasnosciPol()[GameController.lastMission] > 0) {
            BackgroundCache.patchDrawables[12].setBounds(PlanetLayout.lowerFrameRect);
            BackgroundCache.patchDrawables[12].draw(canvas);
            BackgroundCache.colorFilteredDrawables[54].setBounds(PlanetLayout.captionRect);
            BackgroundCache.colorFilteredDrawables[54].draw(canvas);
            planetHelper.drawRectPair(canvas, R.string.atak, R.string.cancel, false, true, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
        } else {
            BackgroundCache.patchDrawables[5].setBounds(PlanetLayout.lowerFrameRect);
            BackgroundCache.patchDrawables[5].draw(canvas);
            BackgroundCache.colorFilteredDrawables[55].setBounds(PlanetLayout.captionRect);
            BackgroundCache.colorFilteredDrawables[55].draw(canvas);

            planetHelper.drawRectPair(canvas, R.string.atak, R.string.cancel, false, false, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
        }

            // Titles follow the map's numbering: node 0 is the tutorial, 1 to 40 show their index,
            // and from 41 on they count again from 1, so node 43 shows mission 3.
            if (GameController.lastMission < 41) {
                // Missions.

                if (GameController.lastMission == 0) {
                    canvas.drawText(context.getString(R.string.tutorial), PlanetLayout.lowerFrameRect.centerX(), PlanetView.titleBaseY + PlanetView.statusTextY, PaintPalette.centerIconPaint);
                }else
                    canvas.drawText(context.getString(R.string.mission) + " " + GameController.lastMission, PlanetLayout.lowerFrameRect.centerX(), PlanetView.titleBaseY + PlanetView.statusTextY, PaintPalette.centerIconPaint);
            } else {
                // Bonus missions, numbered again from 1.

                canvas.drawText(context.getString(R.string.mission) + " " + (GameController.lastMission - 40), PlanetLayout.lowerFrameRect.centerX(), PlanetView.titleBaseY + PlanetView.statusTextY, PaintPalette.centerIconPaint);
            }


        // The tutorial shows a label and a tile image instead of the task list; the tile is drawn
        // only if the tile array and entry 17 exist and the bitmap is not recycled.
        if (GameController.lastMission == 0) {
            canvas.drawText(context.getString(R.string.tutorial), PlanetView.centerX, PlanetView.taskRowY1, PaintPalette.centerSmallPaint);
            if (BackgroundCache.tileBitmaps != null && BackgroundCache.tileBitmaps[17] != null && !BackgroundCache.tileBitmaps[17].isRecycled()) {
                canvas.drawBitmap(BackgroundCache.tileBitmaps[17], PlanetView.buttonRightInset, PlanetView.tutorialImageY, null);
            }
        } else {
            // The image alpha follows the fade only while it is below 250; from 0 in steps of 17,
            // the last value set here is 238.
            if (missionState.getAlpha() < 250)
                BackgroundCache.colorFilteredDrawables[34].setAlpha(missionState.getAlpha());
            canvas.save();

            // The clip keeps the task image to the left of captureMinX and above the top of the
            // buttons.
            canvas.clipRect(PlanetView.taskClipLeft, PlanetView.taskClipTop, PlanetView.captureMinX, PlanetLayout.lowerRightRect.top);
            BackgroundCache.colorFilteredDrawables[34].setBounds(PlanetView.taskImageLeft, PlanetView.taskRowY1, PlanetView.captureMinX, PlanetView.taskRowY1 + PlanetView.iconLeftX);

            BackgroundCache.colorFilteredDrawables[34].draw(canvas);
            canvas.restore();

            canvas.drawText(context.getString(R.string.misstask), PlanetView.beamWidthPrimary, PlanetView.taskHeaderY, PaintPalette.bodyTextPaint);
            if (missionState.getAlpha() > 40)
                canvas.drawText("1. " + context.getString(planetLayout.getMissionTitleRes(0)) + " " + context.getString(planetLayout.getTargetRes(0)), PlanetView.beamWidthPrimary, PlanetView.taskRowY1, PaintPalette.leftSmallPaint);
            if (missionState.getAlpha() > 80)
                canvas.drawText("2. " + context.getString(planetLayout.getMissionTitleRes(1)) + " " + context.getString(planetLayout.getTargetRes(1)), PlanetView.beamWidthPrimary, PlanetView.topRowTop, PaintPalette.leftSmallPaint);
            if (missionState.getAlpha() > 120)
                canvas.drawText("3. " + context.getString(planetLayout.getMissionTitleRes(2)) + " " + context.getString(planetLayout.getTargetRes(2)), PlanetView.beamWidthPrimary, PlanetView.taskRowY3, PaintPalette.leftSmallPaint);
            if (missionState.getAlpha() > 160)
                canvas.drawText("4. " + context.getString(planetLayout.getMissionTitleRes(3)) + " " + context.getString(planetLayout.getTargetRes(3)), PlanetView.beamWidthPrimary, PlanetView.taskRowY4, PaintPalette.leftSmallPaint);
            if (missionState.getAlpha() > 200)
                canvas.drawText("5. " + context.getString(planetLayout.getMissionTitleRes(4)) + " " + context.getString(planetLayout.getTargetRes(4)), PlanetView.beamWidthPrimary, PlanetView.labelY, PaintPalette.leftSmallPaint);
            if (missionState.getAlpha() > 240)
                canvas.drawText("6. " + context.getString(planetLayout.getMissionTitleRes(5)) + " " + context.getString(planetLayout.getTargetRes(5)), PlanetView.beamWidthPrimary, PlanetView.taskRowY6, PaintPalette.leftSmallPaint);

            planetHelper.drawConnector(canvas, PlanetView.barRowLeft, PlanetView.barRowTop, PlanetView.barRowRight, PlanetView.barRowBottom, 0);
            // Passes the field minus one together with 3: a field of 2 gives 1, and a field of 0
            // gives -1.
            planetHelper.drawBarRow(canvas, PlanetView.levelBarX, PlanetView.levelBarY, ownershipData.getWlasnosciPol()[GameController.lastMission] - 1, 3);
        }

    }


    /**
     * The attack panel's buttons, where drawRectPair labels them: Attack (its first label, drawn
     * in lowerRightRect) starts GameController.lastMission, Cancel (lowerLeftRect) closes the
     * panel back to the map (columns 11) with the tasks of the game's own mission loaded again.
     * Taps elsewhere are taken too, so nothing under the panel reacts while it is open.
     */
    public void onTouch(int x, int y, int action) {
        if (action != android.view.MotionEvent.ACTION_UP) {
            return;
        }
        // Attack is tested first, so a tap that falls inside both rectangles starts the mission.
        if (PlanetLayout.containsPoint(PlanetLayout.lowerRightRect, x, y)) {
            hud.playSound(R.raw.enter);
            progressStore.startMission(GameController.lastMission);
        } else if (PlanetLayout.containsPoint(PlanetLayout.lowerLeftRect, x, y)) {
            hud.playSound(R.raw.canc);
            // Cancel reloads the table for ownershipData's current mission number, replacing the
            // one loaded for the tapped node, before the state leaves 12.
            planetLayout.loadMissionTable(ownershipData.getNumerMisji());
            stateTracker.setRows(11);
        }
        // Runs on every release, whether or not a button was hit.
        layoutHelper.resetPlanetLimit();
    }

    /**
     * Clearing ready makes the next draw37 reload content through ensureLoaded.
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

    ;

    public void onRefresh() {
    }

    ;

    public void loadContent() {
    }

    ;
}
