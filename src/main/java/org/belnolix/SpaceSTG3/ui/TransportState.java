/*
 * Draws the mission result screen onto a Canvas: the bottom bar, then two shaded bands with edge
 * lines that move with the velocity value of the shared ShipState, then a nine-patch frame and a
 * clipped cell inset by a tenth of that value, then a centred result message chosen from the
 * battle phase. Each draw also calls budget.decayVelocityX, so the animation moves one step per
 * draw call. init stores the collaborators, runs onSetup, then calls ensureReady. ensureReady runs
 * onReady and battleManager.resetPlanetLimit once per cycle, until release clears the initialized
 * flag.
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
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

/**
 * Mission result screen: an animated frame and the lost, surrender or
 * winner message depending on the battle phase.
 */
public class TransportState {

    /**
     * False until ensureReady runs onReady; release clears it so the next draw repeats those
     * steps.
     */
    private boolean initialized;
    private Context context;
    private BackgroundCache background;
    private PaintPalette paints;
    private SoundManager soundManager;
    private BattleController battleController;
    private GameState gameState;
    private GameController gameController;
    private SaveManager saveManager;
    private MultiplayerController multiplayer;
    private BattleManager battleManager;
    private DaneGracza playerData;
    /**
     * ShipState's velocity value drives the opening animation of the frame below.
     */
    private ShipState budget;
    private PlanetDrawer planetDrawer;

    public void init(Context context, BackgroundCache backgroundCache, PaintPalette paintPalette,
                     SoundManager soundManager, BattleController battleController,
                     GameState gameState, GameController gameController,
                     SaveManager saveManager, MultiplayerController multiplayerController,
                     BattleManager battleManager, DaneGracza playerData,
                     ShipState budget, PlanetDrawer planetDrawer) {
        this.context = context;
        this.background = backgroundCache;
        this.paints = paintPalette;
        this.soundManager = soundManager;
        this.battleController = battleController;
        this.gameState = gameState;
        this.gameController = gameController;
        this.saveManager = saveManager;
        this.multiplayer = multiplayerController;
        this.battleManager = battleManager;
        this.playerData = playerData;
        this.budget = budget;
        this.planetDrawer = planetDrawer;
        // onSetup sees every field assigned but runs before the screen is marked ready.
        onSetup();
        ensureReady();
    }

    public void draw(Canvas canvas) {
        ensureReady();
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        planetDrawer.drawBottomBar(canvas);
        // The top band runs from y = 0 to separatorTopY minus the velocity, so a larger value
        // shortens it; separatorTopY = 300 with velocity 40 ends the band at y = 260.
        canvas.drawRect(0.0f, 0.0f, PlanetView.maxRightX, PlanetView.separatorTopY - budget.getVelocityX(), PaintPalette.fillBackPaint);
        // The bottom band starts velocity pixels below statsTopOffset and runs to mapHeight, so
        // its top edge moves down as the value grows.
        canvas.drawRect(0.0f, PlanetView.statsTopOffset + budget.getVelocityX(), PlanetView.maxRightX, PlanetView.mapHeight, PaintPalette.fillBackPaint);
        // The edge lines lie exactly on the inner edges of the two bands, computed from the same
        // expressions.
        canvas.drawLine(0.0f, PlanetView.separatorTopY - budget.getVelocityX(), PlanetView.maxRightX, PlanetView.separatorTopY - budget.getVelocityX(), PaintPalette.strokeMidPaint);
        canvas.drawLine(0.0f, PlanetView.statsTopOffset + budget.getVelocityX(), PlanetView.maxRightX, PlanetView.statsTopOffset + budget.getVelocityX(), PaintPalette.strokeMidPaint);
        // Decay happens between the bands and the frame, so in one draw the bands and lines use
        // the value before decay and the frame, clip and cell use the value after.
        budget.decayVelocityX(battleController);
        // The frame is inset on all four sides by a tenth of the velocity, truncated to int, so
        // velocity 25 gives an inset of 2 pixels and values from 0 to just under 10 give none.
        BackgroundCache.patchDrawables[5].setBounds(
                PlanetView.leftBarWidth + (int) (budget.getVelocityX() / 10.0f),
                PlanetView.leftRotateY + (int) (budget.getVelocityX() / 10.0f),
                PlanetView.odRight - (int) (budget.getVelocityX() / 10.0f),
                PlanetView.clipBottomY - (int) (budget.getVelocityX() / 10.0f));
        BackgroundCache.patchDrawables[5].draw(canvas);
        // save and the matching restore scope the clip to the cell drawing, so the result text
        // drawn after restore is not clipped.
        canvas.save();
        // The clip uses the same inset amount as the frame, so the cell is cut to the frame's
        // current interior.
        canvas.clipRect(
                PlanetView.barLeftEdge + (int) (budget.getVelocityX() / 10.0f),
                PlanetView.clipTopY + (int) (budget.getVelocityX() / 10.0f),
                PlanetView.lineEndX - (int) (budget.getVelocityX() / 10.0f),
                PlanetView.clipBottomY - (int) (budget.getVelocityX() / 10.0f));
        // Entry 6 of the shared cell drawable array gets fixed bounds, centred vertically on
        // tabRect1.top with half-height cellVHalf; only the clip changes with the animation.
        BackgroundCache.cellDrawables[6].setBounds(
                PlanetView.cellVHalf,
                PlanetLayout.tabRect1.top - PlanetView.cellVHalf,
                PlanetView.bottomDescY,
                PlanetLayout.tabRect1.top + PlanetView.cellVHalf);
        BackgroundCache.cellDrawables[6].draw(canvas);
        // A muted fill over the same rectangle tones the cell down, inside the same clip.
        canvas.drawRect(PlanetView.cellVHalf, PlanetLayout.tabRect1.top - PlanetView.cellVHalf, PlanetView.bottomDescY, PlanetLayout.tabRect1.top + PlanetView.cellVHalf, PaintPalette.fillMutedPaint);
        canvas.restore();
        // Phase 2 or 4 shows the lost text, 5 the surrender text, and any other phase the winner
        // text; getPhase is read up to three times per draw.
        if (battleController.getPhase() == 2 || battleController.getPhase() == 4) {
            canvas.drawText(context.getString(R.string.lost_mission), PlanetView.centerX, PlanetView.textBaselineY, PaintPalette.centerIconPaint);
        } else if (battleController.getPhase() == 5) {
            canvas.drawText(context.getString(R.string.surrenderenem), PlanetView.centerX, PlanetView.textBaselineY, PaintPalette.centerIconPaint);
        } else {
            canvas.drawText(context.getString(R.string.winner_mission), PlanetView.centerX, PlanetView.textBaselineY, PaintPalette.centerIconPaint);
        }
    }

    public void release() {
        // onRelease runs while initialized is still true.
        onRelease();
        initialized = false;
    }

    public void ensureReady() {
        if (!initialized) {
            onReady();
            initialized = true;
            // Runs after the flag is set, once per ready cycle.
            battleManager.resetPlanetLimit();
        }
    }

    // ---- Hook methods ----------------------------------

    /** Called from {@link #init} before {@link #ensureReady()}. */
    public void onSetup() {}

    /** Called by {@link #release()}. */
    public void onRelease() {}

    /** Called by {@link #ensureReady()} while the screen is not yet initialised. */
    public void onReady() {}
}
