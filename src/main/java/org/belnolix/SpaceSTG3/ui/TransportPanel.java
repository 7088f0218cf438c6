/*
 * Draws the transport defence panel: eight fleet slots with their remaining counts, a box for the
 * chosen fleet type, a sliding, fading fleet icon and the total fleet size against a tech limit.
 * draw16 makes sure the panel is loaded, then drawContent draws everything only while the
 * GameState score is below 10. Slot data comes from PlanetList.levels indexed by that score, and
 * the chosen fleet and per-slot counts come from the FleetGenerator. The icon's position and fade
 * live in the BattleManager's time scale, which advances by some amount on every frame the panel
 * is drawn.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;

/**
 * Draws the transport defence panel: fleet slots with their counts, the selected
 * fleet type and the fleet size.
 */
public class TransportPanel {

    /**
     * Set by ensureLoaded and cleared by release, so a draw after release runs onLoad again.
     */
    private boolean initialized;
    private Context context;
    private org.belnolix.SpaceSTG3.BackgroundCache backdrop;
    private org.belnolix.SpaceSTG3.PaintPalette paints;
    private org.belnolix.SpaceSTG3.SoundManager sounds;
    private org.belnolix.SpaceSTG3.BattleController assets;
    private org.belnolix.SpaceSTG3.GameState layout;
    private org.belnolix.SpaceSTG3.GameController resources;
    private org.belnolix.SpaceSTG3.SaveManager animator;
    private org.belnolix.SpaceSTG3.MultiplayerController sceneState;
    private org.belnolix.SpaceSTG3.BattleManager screenHost;
    private DaneGracza playerData;
    /**
     * Supplies the chosen fleet index, where -1 means none is chosen, and the per-slot counts
     * array, read here at indices 0 to 7.
     */
    private org.belnolix.SpaceSTG3.FleetGenerator stateRef;
    /**
     * Receives via setMode the same 0 to 255 value that is used as the fleet icon's alpha.
     */
    private org.belnolix.SpaceSTG3.BackgroundCache counter;
    private org.belnolix.SpaceSTG3.TechManager formatter;
    private org.belnolix.SpaceSTG3.PlanetDrawer drawer;
    /**
     * Draws each of the eight slot icons.
     */
    private DefencePanel iconPainter;

    /**
     * Stores the references, then fires the lifecycle hooks (onCreate, ensureLoaded).
     */
    public void init(Context context, org.belnolix.SpaceSTG3.BackgroundCache backdrop, org.belnolix.SpaceSTG3.PaintPalette paints, org.belnolix.SpaceSTG3.SoundManager sounds, org.belnolix.SpaceSTG3.BattleController assets, org.belnolix.SpaceSTG3.GameState layout, org.belnolix.SpaceSTG3.GameController resources, org.belnolix.SpaceSTG3.SaveManager animator, org.belnolix.SpaceSTG3.MultiplayerController sceneState, org.belnolix.SpaceSTG3.BattleManager screenHost, DaneGracza playerData, org.belnolix.SpaceSTG3.FleetGenerator state, org.belnolix.SpaceSTG3.BackgroundCache counter, org.belnolix.SpaceSTG3.TechManager formatter, org.belnolix.SpaceSTG3.PlanetDrawer drawer, DefencePanel iconPainter) {
        this.context = context;
        this.backdrop = backdrop;
        this.paints = paints;
        this.sounds = sounds;
        this.assets = assets;
        this.layout = layout;
        this.resources = resources;
        this.animator = animator;
        this.sceneState = sceneState;
        this.screenHost = screenHost;
        this.playerData = playerData;
        this.stateRef = state;
        this.counter = counter;
        this.formatter = formatter;
        this.drawer = drawer;
        this.iconPainter = iconPainter;
        // The hooks run only after every field is set, because ensureLoaded calls
        // screenHost.resetPlanetLimit.
        onCreate();
        ensureLoaded();
    }

    /**
     * Calls ensureLoaded every frame, so the first draw after release runs onLoad and
     * resetPlanetLimit before drawing.
     */
    public void draw16(Canvas canvas) {
        ensureLoaded();
        drawContent(canvas);
    }

    /**
     * The panel is drawn only while the score is below 10; the score also indexes
     * PlanetList.levels.
     */
    private void drawContent(Canvas canvas) {
        // The score gates the whole panel and is the index of every PlanetList.levels lookup
        // below, so levels needs an entry for each score the panel is shown at.
        int planetLevel = layout.getScore();
        if (planetLevel < 10) {
            drawer.drawBottomBar(canvas);

            // Draw panel
            org.belnolix.SpaceSTG3.BackgroundCache.panelDrawables[5].setBounds(org.belnolix.SpaceSTG3.PlanetLayout.fleetPanelRect.left, org.belnolix.SpaceSTG3.PlanetLayout.fleetPanelRect.top - PlanetView.arrowCenterOffset, org.belnolix.SpaceSTG3.PlanetLayout.fleetPanelRect.right, org.belnolix.SpaceSTG3.PlanetLayout.fleetPanelRect.bottom);
            org.belnolix.SpaceSTG3.BackgroundCache.panelDrawables[5].draw(canvas);

            drawer.drawLabelFrame(canvas, org.belnolix.SpaceSTG3.PlanetLayout.titleRect, R.string.transport_defence, 1);

            drawer.drawRectPair(canvas, R.string.send, R.string.text_back, false, false, org.belnolix.SpaceSTG3.PlanetLayout.acceptButtonRect, org.belnolix.SpaceSTG3.PlanetLayout.backButtonRect);
            // The last argument is true only when a fleet is chosen and this slot's function type
            // differs from it; for example, with fleet 3 chosen and slot 0 of type 3 it is false,
            // and with no fleet chosen (-1) every slot gets false.
            iconPainter.drawSlot(canvas, planetLevel, 0, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot1, stateRef.getFleetIndex() != org.belnolix.SpaceSTG3.PlanetList.levels[layout.getScore()].getReturnFunctionTyp(0) && stateRef.getFleetIndex() != -1);
            iconPainter.drawSlot(canvas, planetLevel, 1, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot2, stateRef.getFleetIndex() != org.belnolix.SpaceSTG3.PlanetList.levels[layout.getScore()].getReturnFunctionTyp(1) && stateRef.getFleetIndex() != -1);
            iconPainter.drawSlot(canvas, planetLevel, 2, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot3, stateRef.getFleetIndex() != org.belnolix.SpaceSTG3.PlanetList.levels[layout.getScore()].getReturnFunctionTyp(2) && stateRef.getFleetIndex() != -1);
            iconPainter.drawSlot(canvas, planetLevel, 3, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot4, stateRef.getFleetIndex() != org.belnolix.SpaceSTG3.PlanetList.levels[layout.getScore()].getReturnFunctionTyp(3) && stateRef.getFleetIndex() != -1);
            iconPainter.drawSlot(canvas, planetLevel, 4, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot5, stateRef.getFleetIndex() != org.belnolix.SpaceSTG3.PlanetList.levels[layout.getScore()].getReturnFunctionTyp(4) && stateRef.getFleetIndex() != -1);
            iconPainter.drawSlot(canvas, planetLevel, 5, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot6, stateRef.getFleetIndex() != org.belnolix.SpaceSTG3.PlanetList.levels[layout.getScore()].getReturnFunctionTyp(5) && stateRef.getFleetIndex() != -1);
            iconPainter.drawSlot(canvas, planetLevel, 6, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot7, stateRef.getFleetIndex() != org.belnolix.SpaceSTG3.PlanetList.levels[layout.getScore()].getReturnFunctionTyp(6) && stateRef.getFleetIndex() != -1);
            iconPainter.drawSlot(canvas, planetLevel, 7, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot8, stateRef.getFleetIndex() != org.belnolix.SpaceSTG3.PlanetList.levels[layout.getScore()].getReturnFunctionTyp(7) && stateRef.getFleetIndex() != -1);
            // Each count uses the same test as the slot icon above to choose its paint.
            drawFunctionCount(canvas, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot1, 0);
            drawFunctionCount(canvas, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot2, 1);
            drawFunctionCount(canvas, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot3, 2);
            drawFunctionCount(canvas, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot4, 3);
            drawFunctionCount(canvas, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot5, 4);
            drawFunctionCount(canvas, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot6, 5);
            drawFunctionCount(canvas, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot7, 6);
            drawFunctionCount(canvas, org.belnolix.SpaceSTG3.PlanetLayout.column1Slot8, 7);
            // Each bracket runs from a slot's right edge at its vertical center to the left edge
            // of fleetTypeRect at its center, so all eight lead to the one fleet type box.
            drawer.drawBracket(canvas, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot1.right, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot1.centerY(), org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.left, org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.centerY(), 0);
            drawer.drawBracket(canvas, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot2.right, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot2.centerY(), org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.left, org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.centerY(), 0);
            drawer.drawBracket(canvas, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot3.right, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot3.centerY(), org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.left, org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.centerY(), 0);
            drawer.drawBracket(canvas, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot4.right, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot4.centerY(), org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.left, org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.centerY(), 0);
            drawer.drawBracket(canvas, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot5.right, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot5.centerY(), org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.left, org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.centerY(), 0);
            drawer.drawBracket(canvas, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot6.right, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot6.centerY(), org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.left, org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.centerY(), 0);
            drawer.drawBracket(canvas, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot7.right, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot7.centerY(), org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.left, org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.centerY(), 0);
            drawer.drawBracket(canvas, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot8.right, (int) org.belnolix.SpaceSTG3.PlanetLayout.column1Slot8.centerY(), org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.left, org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.centerY(), 0);

            // Moving fleet icon
            org.belnolix.SpaceSTG3.BackgroundCache.colorFilteredDrawables[24].setBounds(org.belnolix.SpaceSTG3.PlanetLayout.fleetPanelRect.centerX() - PlanetView.scaledWidth60 + (int) screenHost.getTimeScale(),
                                        org.belnolix.SpaceSTG3.PlanetLayout.fleetPanelRect.centerY() - PlanetView.shipBoundsLeftPad,
                                        org.belnolix.SpaceSTG3.PlanetLayout.fleetPanelRect.centerX() + (int) screenHost.getTimeScale(),
                                        org.belnolix.SpaceSTG3.PlanetLayout.fleetPanelRect.centerY() + PlanetView.bgTopY);

            org.belnolix.SpaceSTG3.BackgroundCache.colorFilteredDrawables[24].draw(canvas);

            // This step is added on every drawn frame, whether or not the icon has reached its
            // end.
            screenHost.addTimeScale(PlanetView.bottomMargin);

            // Advance the fleet icon animation
            if (screenHost.getTimeScale() < PlanetView.arrowBottomOffset) {
                screenHost.addTimeScale((int) (PlanetView.frameStep * assets.computeWaveAmplitude(screenHost.getTimeScale(), PlanetView.arrowBottomOffset, true, true, 0)));
                org.belnolix.SpaceSTG3.BackgroundCache.colorFilteredDrawables[24].setAlpha((int) (255f * assets.computeWaveAmplitude(screenHost.getTimeScale(), PlanetView.arrowBottomOffset, true, true, 0)));
                counter.setMode((int) (255f * assets.computeWaveAmplitude(screenHost.getTimeScale(), PlanetView.arrowBottomOffset, true, true, 0)));
            } else {
                screenHost.setTimeScale(0f);
                org.belnolix.SpaceSTG3.BackgroundCache.colorFilteredDrawables[24].setAlpha(0);
                counter.setMode(0);
            }

            // Draw fleet type
            if (stateRef.getFleetIndex() != -1) {
                // getFleetIndex is used as an array index here, so any value other than -1 must be
                // a valid panelDrawables index.
                org.belnolix.SpaceSTG3.BackgroundCache.panelDrawables[stateRef.getFleetIndex()].setBounds(org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect);
                org.belnolix.SpaceSTG3.BackgroundCache.panelDrawables[stateRef.getFleetIndex()].draw(canvas);
                // With a fleet chosen, its drawable fills the box and only an outline goes over
                // it; with none, the box is filled solid and outlined as an empty placeholder.
                canvas.drawRect(org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect, PaintPalette.strokeMidPaint);
            } else {
                canvas.drawRect(org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect, PaintPalette.fillSolidAltPaint);
                canvas.drawRect(org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect, PaintPalette.strokeMidPaint);
            }

            // Draw fleet size
            drawer.drawLayoutText(canvas, context.getString(R.string.tutorial39), org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.right + PlanetView.arrowLeft, org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.centerY() - PlanetView.barHeight, PlanetView.cellVHalf, PaintPalette.leftSmallTextWrap, false);
            // The eight slot counts are added as numbers before "/" turns the expression into
            // text; slots {2,0,1,0,0,0,0,0} with a tech value of 5 give "3/5".
            canvas.drawText(stateRef.getSlots()[0] + stateRef.getSlots()[1] + stateRef.getSlots()[2] + stateRef.getSlots()[3] + stateRef.getSlots()[4] + stateRef.getSlots()[5] + stateRef.getSlots()[6] + stateRef.getSlots()[7] + "/" + formatter.getTechValue(1, 0, 5, true), org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.right - PlanetView.padding, org.belnolix.SpaceSTG3.PlanetLayout.fleetTypeRect.centerY(), PaintPalette.rightIconPaint);
        }
    }

    /**
     * Shows how many of a slot's function are still free: the level's amount minus the slot's
     * count, e.g. 4 minus 1 gives "3"; nothing is drawn when the level's amount is 0 or less, and
     * the paint follows the same fleet-type test as the slot icon.
     */
    private void drawFunctionCount(Canvas canvas, RectF rect, int index) {
        if (org.belnolix.SpaceSTG3.PlanetList.levels[layout.getScore()].getReturnFunctionIlosc(index) > 0) {
            if (stateRef.getFleetIndex() != org.belnolix.SpaceSTG3.PlanetList.levels[layout.getScore()].getReturnFunctionTyp(index) && stateRef.getFleetIndex() != -1) {
                canvas.drawText("" + (org.belnolix.SpaceSTG3.PlanetList.levels[layout.getScore()].getReturnFunctionIlosc(index) - stateRef.getSlots()[index]), rect.right - PlanetView.padding, rect.centerY(), PaintPalette.rightIconAltPaint);
            } else {
                canvas.drawText("" + (org.belnolix.SpaceSTG3.PlanetList.levels[layout.getScore()].getReturnFunctionIlosc(index) - stateRef.getSlots()[index]), rect.right - PlanetView.padding, rect.centerY(), PaintPalette.rightIconPaint);
            }
        }
    }

    /**
     * Only calls the hook and clears the flag; the next draw16 runs ensureLoaded again.
     */
    public void release() {
        onRelease();
        initialized = false;
    }

    public void onCreate() {
    }

    public void onLoad() {
    }

    /**
     * Runs onLoad and resetPlanetLimit once per loaded period, since the flag stays set until
     * release.
     */
    public void ensureLoaded() {
        if (!initialized) {
            onLoad();
            initialized = true;
            screenHost.resetPlanetLimit();
        }
    }

    public void onRelease() {
    }
}
