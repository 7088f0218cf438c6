/*
 * Draws a cargo panel for the currently selected entry, once per frame, and only when the
 * selection score is below 10. attach stores the shared game objects and then runs prepare and
 * activate. activate does its work once per attach/detach cycle: it calls onShow and resets the
 * planet limit on the battle manager. drawContent paints the frame, a pulsing arrow driven by the
 * battle manager's time scale, a fill slider for metal plus crystal plus graphen against capacity,
 * and one row for each resource. detach clears the ready flag, so the next draw runs the
 * activation step again.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetList;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

public class CargoDialog {
    private Context context;
    private BackgroundCache drawables;
    private PaintPalette paints;
    private SoundManager textures;
    private GameController frame;
    private BattleController interpolator;
    private GameState selection;
    private SaveManager slots;
    private MultiplayerController overlay;
    private BattleManager gameState;
    private DaneGracza player;
    private PlanetList ships;
    private BackgroundCache panelDrawables;
    private PlanetDrawer panel;
    private ResourcePanel resourceRows;
    private boolean ready;

    /**
     * Stores every reference before prepare and activate run, because activate calls
     * gameState.resetPlanetLimit. ready starts false, so the first attach always performs that
     * activation.
     */
    public void attach(Context context, BackgroundCache drawables, PaintPalette paints, SoundManager textures, BattleController interpolator, GameState selection, GameController frame, SaveManager slots, MultiplayerController overlay, BattleManager gameState, DaneGracza player, BackgroundCache panelDrawables, PlanetList ships, PlanetDrawer panel, ResourcePanel resourceRows)
    {
        this.context = context;
        this.drawables = drawables;
        this.paints = paints;
        this.textures = textures;
        this.interpolator = interpolator;
        this.selection = selection;
        this.frame = frame;
        this.slots = slots;
        this.overlay = overlay;
        this.gameState = gameState;
        this.player = player;
        this.panelDrawables = panelDrawables;
        this.ships = ships;
        this.panel = panel;
        this.resourceRows = resourceRows;
        prepare();
        activate();
    }

    public void onShow() {}

    public void prepare() {}

    public void clearState() {}

    /**
     * Called every frame. activate costs only a flag check after its first run, so the
     * planet-limit reset happens once per attach/detach cycle, not once per frame.
     */
    public void draw18(Canvas canvas) {
        activate();
        drawContent(canvas);
    }



    private void drawContent(Canvas canvas) {
        // The score is both the gate and the index into cellDrawables. A score of 10 or more draws
        // nothing at all, and the score must be non-negative to index the array.
        int selected=selection.getScore();
        if (selected < 10)
        {
            panel.drawBottomBar(canvas); // PLANET CARGO
            BackgroundCache.patchDrawables[5].setBounds(PlanetLayout.lowerFrameTallRect);
            BackgroundCache.patchDrawables[5].draw(canvas);
            panel.drawLabelFrame(canvas, PlanetLayout.titleRect, R.string.transport_resources, 1);
            panel.drawRectPair(canvas, R.string.send, R.string.text_back, false, false, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
            canvas.save();
            // Only the clip's top edge at titleRect.bottom matters for the strip, which ends at
            // tabRect1.top. It keeps the stripOffsetY-tall cell image from painting over the title
            // frame. save/restore limits the clip to this one image.
            canvas.clipRect(0, PlanetLayout.titleRect.bottom, PlanetView.maxRightX, PlanetLayout.titleRect.bottom + PlanetLayout.tabRect1.top);
            BackgroundCache.cellDrawables[selected].setBounds(PlanetView.stripLeft, PlanetLayout.tabRect1.top -PlanetView.stripOffsetY, PlanetView.stripRight, PlanetLayout.tabRect1.top);
            BackgroundCache.cellDrawables[selected].draw(canvas);
            canvas.restore();

            //STRZELKI od Cargo
            canvas.save();
            // The current time scale shifts the arrow's bounds along x. The 90-degree rotation
            // about the frame centre then turns that shift into a slide along the rotated axis.
            // save/restore keeps the rotation from touching later draws.
            BackgroundCache.colorFilteredDrawables[24].setBounds(PlanetLayout.lowerFrameTallRect.centerX()-PlanetView.buttonHalfSize+(int)(gameState.getTimeScale()), PlanetLayout.lowerFrameTallRect.centerY()-PlanetView.buttonBottomInset, PlanetLayout.lowerFrameTallRect.centerX()+PlanetView.buttonHalfSize+(int)(gameState.getTimeScale()), PlanetLayout.lowerFrameTallRect.centerY()+PlanetView.buttonBottomInset);
            canvas.rotate(90, PlanetLayout.lowerFrameTallRect.centerX(), PlanetLayout.lowerFrameTallRect.centerY());
            BackgroundCache.colorFilteredDrawables[24].draw(canvas);
            canvas.restore();

            // Advances the arrow phase every frame. For example, if bottomMargin were 2,
            // arrowBottomOffset 100, frameStep 4 and the amplitude at 2 were 0.5, the scale would
            // go 0 → 2 → 4. Alpha and the panel mode then use the amplitude at 4, scaled to 0–255.
            // Once the scale reaches arrowBottomOffset, it wraps to 0 and the arrow becomes fully
            // transparent.
            gameState.addTimeScale(PlanetView.bottomMargin);
            if (gameState.getTimeScale() < PlanetView.arrowBottomOffset) {
                gameState.addTimeScale((int)(PlanetView.frameStep*interpolator.computeWaveAmplitude(gameState.getTimeScale(),PlanetView.arrowBottomOffset,true,true, 0)));

                BackgroundCache.colorFilteredDrawables[24].setAlpha((int)(interpolator.computeWaveAmplitude(gameState.getTimeScale(),PlanetView.arrowBottomOffset,true,true,0)*255));
                panelDrawables.setMode((int)(interpolator.computeWaveAmplitude(gameState.getTimeScale(),PlanetView.arrowBottomOffset,true,true,0)*255));
            }
            else {
                gameState.setTimeScale(0);
                BackgroundCache.colorFilteredDrawables[24].setAlpha(0);
                panelDrawables.setMode(0);
            }

            //Material bars
            BackgroundCache.buttonDrawables[0].setBounds(PlanetLayout.middleBoxRect);
            BackgroundCache.buttonDrawables[0].draw(canvas);
            canvas.drawRect(PlanetLayout.middleBoxRect, PaintPalette.strokeLinePaint);
            // The slider is filled with the summed cargo, out of the capacity. For example, metal
            // 100, crystal 50, graphen 0 and capacity 500 give a 150/500 bar, and the caption
            // below reads "Cargo: 150/500".
            panel.drawSlider(canvas, PlanetLayout.middleBoxRect.left - PlanetView.barWidth2, PlanetLayout.middleBoxRect.bottom + PlanetView.barTopInset, PlanetLayout.middleBoxRect.right + PlanetView.barWidth2, PlanetLayout.middleBoxRect.bottom + PlanetView.barBottomY, (ships.getMetal() + ships.getCrystal()) + ships.getGraphen(), ships.getCapacity(), false, true);
            canvas.drawText(context.getString(R.string.cargo)+": "+(ships.getMetal() + ships.getCrystal() + ships.getGraphen())+"/"+ ships.getCapacity(), PlanetView.centerX, PlanetLayout.middleBoxRect.bottom +PlanetView.infoOffsetY, PaintPalette.centerLargePaint);

            resourceRows.drawButton(canvas, PlanetLayout.tabRect1, 2, R.string.metal, (""+ ships.getMetal()));
            resourceRows.drawButton(canvas, PlanetLayout.tabRect2, 3, R.string.crystal, (""+ ships.getCrystal()));
            resourceRows.drawButton(canvas, PlanetLayout.tabRect3, 4, R.string.graphen, (""+ ships.getGraphen()));
        }
    }

    /**
     * Resetting ready lets the next draw18 call run onShow and resetPlanetLimit again.
     */
    public void detach() {
        clearState();
        ready = false;
    }

    /**
     * The ready guard makes repeated calls from attach and every draw do nothing until detach
     * clears the flag.
     */
    public void activate() {
        if (!ready) {
            onShow();
            ready = true;
            gameState.resetPlanetLimit();
        }
    }
}
