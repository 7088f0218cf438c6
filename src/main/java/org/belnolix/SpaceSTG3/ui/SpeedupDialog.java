/*
 * Draws the speed-up confirmation panel: a bottom bar, a framed cell captioned with the speedup
 * string, OK and Cancel buttons, and a cost line. The cost icon takes its value from viewState's
 * fleet slot 1 and the current mission task. Callers run init once and then draw24 each frame.
 * start and stop form a once-per-cycle pair, and viewState's planet limit is reset on each fresh
 * start.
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
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;

public class SpeedupDialog {
    private Context context;
    private BackgroundCache imageCache;
    private PaintPalette paints;
    private SoundManager helper;
    private BattleController scaler;
    private GameState selection;
    private GameController display;
    private SaveManager viewport;
    private MultiplayerController ticker;
    private BattleManager viewState;
    private DaneGracza player;
    private MissionManager orbitState;
    private PlanetDrawer dialogRenderer;
    /**
     * Guards start, so onStart and resetPlanetLimit run only once until stop clears the flag.
     */
    private boolean initialized;

    /**
     * Stores the collaborators by reference, then runs setup and start. drawDialog uses
     * dialogRenderer, viewState and orbitState, so init must run before draw24.
     */
    public void init(Context context, BackgroundCache imageCache, PaintPalette paints, SoundManager helper,
            BattleController scaler, GameState selection, GameController display, SaveManager viewport,
            MultiplayerController ticker, BattleManager viewState, DaneGracza player,
            MissionManager orbitState, PlanetDrawer dialogRenderer) {
        this.context = context;
        this.imageCache = imageCache;
        this.paints = paints;
        this.helper = helper;
        this.scaler = scaler;
        this.selection = selection;
        this.display = display;
        this.viewport = viewport;
        this.ticker = ticker;
        this.viewState = viewState;
        this.player = player;
        this.orbitState = orbitState;
        this.dialogRenderer = dialogRenderer;
        setup();
        start();
    }

    /**
     * start runs before drawing, so a dialog shown again after stop redoes its start work first.
     */
    public void draw24(Canvas canvas) {
        start();
        drawDialog(canvas);
    }

    public void setup() {
        // Dialog is drawn in draw24().
    }

    public void teardown() {}

    /**
     * Painted back to front: the bar and cell first, then the frame, the buttons, the cost text
     * and the icon over them, so reordering these calls changes what is hidden.
     */
    private void drawDialog(Canvas canvas) {
        // Bottom bar
        dialogRenderer.drawBottomBar(canvas);

        // Cell
        BackgroundCache.patchDrawables[12].setBounds(PlanetLayout.lowerFrameRect);
        BackgroundCache.patchDrawables[12].draw(canvas);
        // Frame
        dialogRenderer.drawLabelFrame(canvas, PlanetLayout.captionRect, R.string.speedup, 0);
        // Buttons
        dialogRenderer.drawRectPair(canvas, R.string.ok, R.string.cancel, false, true, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
        //Message text
        canvas.drawText(context.getString(R.string.costs) + ":", PlanetView.costLabelX, PlanetView.costLabelY, PaintPalette.bodyTextLeftAPaint);
        // Cost counter icon
        dialogRenderer.drawCounterIcon(false, canvas,PlanetView.rightIconX,PlanetView.iconY,0,0.5f,viewState.getFleetSlots()[1],orbitState.getCurrentTask());
    }

    /**
     * Clearing the flag makes the next draw24 redo the start work, including the planet-limit
     * reset.
     */
    public void stop() {
        teardown();
        initialized = false;
    }
    public void start() {
        if (!initialized) {
            onStart();
            initialized = true;

            viewState.resetPlanetLimit();
        }
    }

    public void onStart() {
    }
}
