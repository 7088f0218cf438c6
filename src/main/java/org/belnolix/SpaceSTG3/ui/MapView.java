/*
 * Draws the speed-up dialog onto a Canvas the caller supplies, and keeps a readiness flag around
 * that drawing. init stores the collaborators, runs the onSetup hook, then calls ensureReady. draw
 * calls ensureReady on each call, so a screen that has been released readies itself again on its
 * next draw. ensureReady runs onReady and battleManager.resetPlanetLimit only on the first call
 * after init or release, which the initialized field tracks. Drawing reads planetDrawer, context,
 * battleManager, missionManager and static layout, paint and drawable tables held by other
 * classes.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MissionManager;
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
 * Speed-up dialog: shows the description, the OK / cancel buttons and the cost.
 */
public class MapView {

    /**
     * False until ensureReady runs onReady; release clears it so the next ensureReady or draw
     * repeats those steps.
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
    private MissionManager missionManager;
    private PlanetDrawer planetDrawer;

    public void init(Context context, BackgroundCache backgroundCache, PaintPalette paintPalette,
                     SoundManager soundManager, BattleController battleController,
                     GameState gameState, GameController gameController,
                     SaveManager saveManager, MultiplayerController multiplayerController,
                     BattleManager battleManager, DaneGracza playerData,
                     MissionManager missionManager, PlanetDrawer planetDrawer) {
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
        this.missionManager = missionManager;
        this.planetDrawer = planetDrawer;
        // onSetup runs before ensureReady, so an override sees every field assigned but the screen
        // not yet marked ready.
        onSetup();
        ensureReady();
    }

    public void draw(Canvas canvas) {
        // Readies the screen again if release was called since the last draw; otherwise this costs
        // only a flag check.
        ensureReady();
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        // The bottom bar is drawn first so the frame, caption, buttons and text that follow paint
        // over it.
        planetDrawer.drawBottomBar(canvas);
        // Entry 12 of the shared static nine-patch array is stretched to the lower frame;
        // setBounds changes that shared drawable, so its bounds are set again here before each
        // draw.
        BackgroundCache.patchDrawables[12].setBounds(PlanetLayout.lowerFrameRect);
        BackgroundCache.patchDrawables[12].draw(canvas);
        planetDrawer.drawLabelFrame(canvas, PlanetLayout.captionRect, R.string.speedup, 0);
        planetDrawer.drawRectPair(canvas, R.string.ok, R.string.cancel, false, true, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
        planetDrawer.drawLayoutText(canvas, context.getString(R.string.speedupdesc), PlanetView.cameraShiftX, PlanetView.textTopY, PlanetView.rightColumnX, PaintPalette.bodyTextAltWrap, true);
        canvas.drawText(context.getString(R.string.costs) + ":", PlanetView.costLabelX, PlanetView.topBound, PaintPalette.bodyTextLeftAPaint);
        // Reads the second element of battleManager.getFleetSlots(), so that array needs at least
        // two entries, and passes it with the current mission task and the arguments 1 and 0.5f.
        planetDrawer.drawCounterIcon(false, canvas, PlanetView.rightIconX, PlanetView.rightIconY, 1, 0.5f, battleManager.getFleetSlots()[1], missionManager.getCurrentTask());
    }

    public void release() {
        onRelease();
        // Cleared after onRelease, so the hook still sees the screen as ready.
        initialized = false;
    }

    public void ensureReady() {
        if (!initialized) {
            onReady();
            initialized = true;
            // Runs once per ready cycle, after the flag is set.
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
