/*
 * Draws a purchase confirmation panel and tracks whether that panel is showing. The panel appears
 * only while the tracker's pending request has a positive first entry. The second entry picks
 * which caption is shown and the third is the item id passed to the caption lookup and to the
 * sprite drawer. setup stores the shared collaborators, runs the onLoad hook and shows the panel;
 * draw then re-checks visibility on every frame before painting.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.DailyBonus;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MissionManager;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.ShipState;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;

public class BuyDialog {
    private Context context;
    private BackgroundCache imageStore;
    private PaintPalette paints;
    private SoundManager sounds;
    private BattleController panel;
    private GameState state;
    private GameController layout;
    private SaveManager sidebar;
    private MultiplayerController messages;
    private BattleManager planetState;
    private DaneGracza player;
    private DailyBonus tracker;
    private ObjectInfo costs;
    private ShipState budget;
    private MissionManager overlayView;
    private PlanetDrawer renderer;

    /**
     * Guards show so that onShow and the planet-limit reset run once per hidden-to-shown change,
     * not on every frame.
     */
    private boolean visible;

    /**
     * All collaborators must be set here before draw is called, because drawDialog reads the
     * tracker, costs, budget, mission manager and renderer with no null checks.
     */
    public void setup(Context context, BackgroundCache imageStore,
                      PaintPalette paints, SoundManager sounds,
                      BattleController panel, GameState state,
                      GameController layout, SaveManager sidebar,
                      MultiplayerController messages,
                      BattleManager planetState, DaneGracza player,
                      DailyBonus tracker, ObjectInfo costs,
                      ShipState budget, MissionManager overlayView,
                      PlanetDrawer renderer) {
        this.context = context;
        this.imageStore = imageStore;
        this.paints = paints;
        this.sounds = sounds;
        this.panel = panel;
        this.state = state;
        this.layout = layout;
        this.sidebar = sidebar;
        this.messages = messages;
        this.planetState = planetState;
        this.player = player;
        this.tracker = tracker;
        this.costs = costs;
        this.budget = budget;
        this.overlayView = overlayView;
        this.renderer = renderer;

        onLoad();
        show();
    }

    public void draw(Canvas canvas) {
        // show does nothing once visible is true, so calling it every frame is cheap; after hide,
        // the next draw makes the panel visible again.
        show();
        drawDialog(canvas);
    }

    private void drawDialog(Canvas canvas) {
        // A first entry of zero or below means no request is pending, so nothing at all is drawn.
        if (tracker.getPendingRequest()[0] > 0) {
            renderer.drawBottomBar(canvas);
            BackgroundCache.patchDrawables[5].setBounds(PlanetLayout.lowerFrameRect);
            BackgroundCache.patchDrawables[5].draw(canvas);

            // Kind 1 takes its caption from the ship labels and kind 3 from the technology labels;
            // any other kind gets no caption but still gets the buttons, sprite and costs.
            if (tracker.getPendingRequest()[1] == 1) {
                renderer.drawLabelFrame(canvas, PlanetLayout.captionRect, costs.getShipLabelId(tracker.getPendingRequest()[2]), 1);
            } else if (tracker.getPendingRequest()[1] == 3) {
                renderer.drawLabelFrame(canvas, PlanetLayout.captionRect, costs.getTechnologyLabelId(tracker.getPendingRequest()[2]), 1);
            }

            renderer.drawRectPair(canvas, R.string.buy, R.string.cancel, false, false, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
            renderer.drawSpriteGroup(canvas, PlanetView.centerX, PlanetView.avatarRight + PlanetLayout.middleBoxRect.top, tracker.getPendingRequest()[2], tracker.getPendingRequest()[1], budget.getScaleY());

            canvas.drawText(context.getString(R.string.costs), PlanetView.centerX, PlanetLayout.middleBoxRect.top + PlanetView.detailTextOffset, PaintPalette.centerBodyPaint);

            // The two counters use resource indices 0 and 1 at scale 0.3 and show the first and
            // second entries of the tracker's last result, each beside the current mission task.
            renderer.drawCounterIcon(false, canvas, PlanetView.messageCenter, PlanetView.resourceRowY, 0, 0.3F, tracker.getLastResult()[0], overlayView.getCurrentTask());
            renderer.drawCounterIcon(false, canvas, PlanetView.rightIconX, PlanetView.resourceRowY, 1, 0.3F, tracker.getLastResult()[1], overlayView.getCurrentTask());
        }
    }

    public void hide() {
        // The hook runs before visible is cleared, so it still sees the panel as shown.
        onHide();
        visible = false;
    }

    public void show() {
        if (!visible) {
            onShow();
            visible = true;
            // The reset runs only on this transition; later draw calls skip the whole block.
            planetState.resetPlanetLimit();
        }
    }

    public void onLoad() {
    }

    public void onHide() {
    }

    public void onShow() {
    }
}
