/*
 * Draws the transporter panel every frame. It shows two captioned info rows with right-edge icons,
 * a highlighted box, and one transporter count taken from PlanetList.planets at the selection
 * score. The battle manager's spawn counter chooses which of the three transporter getters
 * supplies that count. attach stores collaborators and calls prepare then activate. activate runs
 * onShow and resetPlanetLimit once until detach clears the ready flag.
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

public class TransportDialog {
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
    private PlanetDrawer panel;
    private boolean ready;

    /**
     * All references must be stored before activate, because activate dereferences gameState on
     * the first call.
     */
    public void attach(Context context, BackgroundCache drawables, PaintPalette paints, SoundManager textures, BattleController interpolator, GameState selection, GameController frame, SaveManager slots, MultiplayerController overlay, BattleManager gameState, DaneGracza player, PlanetDrawer panel)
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
        this.panel = panel;
        prepare();
        activate();
    }

    public void onShow() {}

    public void prepare() {}

    public void clearState() {}

    /**
     * Called every frame. activate does nothing after the first call of a cycle, so only
     * drawContent does real work per frame.
     */
    public void draw17(Canvas canvas) {
        activate();
        drawContent(canvas);
    }


    private void drawContent(Canvas canvas) {
        // The frame drawing matches the cargo panel's layout, with a different title and a cancel
        // label on the right button.
        panel.drawBottomBar(canvas); // PLANET TRANSPORT
        BackgroundCache.patchDrawables[5].setBounds(PlanetLayout.lowerFrameTallRect);
        BackgroundCache.patchDrawables[5].draw(canvas);
        panel.drawLabelFrame(canvas, PlanetLayout.titleRect, R.string.transporter, 1);
        panel.drawRectPair(canvas, R.string.send, R.string.cancel, false, false, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);

        BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.infoRect1);
        BackgroundCache.patchDrawables[0].draw(canvas);
        BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.infoRect2);
        BackgroundCache.patchDrawables[0].draw(canvas);
        // Each icon is right-aligned in its row and spans the row's full height. The first icon is
        // iconInset wide and the second is gridLeft wide, both measured back from the row's right
        // edge.
        BackgroundCache.colorFilteredDrawables[17].setBounds(PlanetLayout.infoRect1.right-PlanetView.iconInset,PlanetLayout.infoRect1.top,PlanetLayout.infoRect1.right,PlanetLayout.infoRect1.bottom);
        BackgroundCache.colorFilteredDrawables[17].draw(canvas);
        BackgroundCache.colorFilteredDrawables[65].setBounds(PlanetLayout.infoRect2.right-PlanetView.gridLeft,PlanetLayout.infoRect2.top,PlanetLayout.infoRect2.right,PlanetLayout.infoRect2.bottom);
        BackgroundCache.colorFilteredDrawables[65].draw(canvas);

        // The box is drawn rowOffsetY above middleBoxRect. The fill and the stroke outline use the
        // same shifted coordinates, so the outline stays aligned with the fill.
        BackgroundCache.buttonDrawables[0].setBounds(PlanetLayout.middleBoxRect.left, PlanetLayout.middleBoxRect.top -PlanetView.rowOffsetY, PlanetLayout.middleBoxRect.right, PlanetLayout.middleBoxRect.bottom -PlanetView.rowOffsetY);
        BackgroundCache.buttonDrawables[0].draw(canvas);
        canvas.drawRect(PlanetLayout.middleBoxRect.left, PlanetLayout.middleBoxRect.top -PlanetView.rowOffsetY, PlanetLayout.middleBoxRect.right, PlanetLayout.middleBoxRect.bottom -PlanetView.rowOffsetY, PaintPalette.strokeLinePaint);

        // The captions start at x = arrivalRadius with left-aligned paint, and their baselines sit
        // defenceY above each info row's vertical centre.
        canvas.drawText(context.getString(R.string.transport_resources), PlanetView.arrivalRadius, PlanetLayout.infoRect1.centerY()-PlanetView.defenceY, PaintPalette.leftBodyPaint);
        canvas.drawText(context.getString(R.string.transport_defence), PlanetView.arrivalRadius, PlanetLayout.infoRect2.centerY()-PlanetView.defenceY, PaintPalette.leftBodyPaint);

        try
        {
            // The spawn counter picks which transporter value is shown. Any value other than 0, 1
            // or 2 draws no line at all. A score outside PlanetList.planets is caught below and
            // only logged, so the rest of the frame still draws.
            if (gameState.getSpawnCounter() == 0){canvas.drawText(context.getString(R.string.transporter)+": "+ PlanetList.planets[selection.getScore()].getTransporter(), PlanetView.centerX, PlanetLayout.middleBoxRect.bottom-PlanetView.textOffsetY, PaintPalette.centerIconPaint);}
            else if (gameState.getSpawnCounter() == 1){canvas.drawText(context.getString(R.string.transporter)+": "+ PlanetList.planets[selection.getScore()].getTransporter_1(), PlanetView.centerX, PlanetLayout.middleBoxRect.bottom-PlanetView.textOffsetY, PaintPalette.centerIconPaint);}
            else if (gameState.getSpawnCounter() == 2){canvas.drawText(context.getString(R.string.transporter)+": "+ PlanetList.planets[selection.getScore()].getTransporter_2(), PlanetView.centerX, PlanetLayout.middleBoxRect.bottom-PlanetView.textOffsetY, PaintPalette.centerIconPaint);}
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing ready re-arms activate for the next draw17 call.
     */
    public void detach() {
        clearState();
        ready = false;
    }

    /**
     * onShow and resetPlanetLimit run only on the first call after attach or detach. Later calls
     * only check the flag.
     */
    public void activate() {
        if (!ready) {
            onShow();
            ready = true;
            gameState.resetPlanetLimit();
        }
    }
}
