/*
 * Draws a reward or payment confirmation panel, choosing its text and counters from the first two
 * values of rewardState.getIncreases(). A negative first value is a mode code, and a positive
 * first value together with a positive second value shows both values as amounts. Every drawn case
 * shares the same frame, caption box and OK/cancel pair. attach stores collaborators, builds the
 * bounds rectangle and activates. activate runs onShow and the planet-limit reset once per
 * attach/detach cycle, and detach re-arms it.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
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
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.PremiumManager;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

public class RewardDialog {
    private PremiumManager rewardState;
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
    private Rect bounds;
    private PlanetDrawer panel;
    private boolean ready;

    /**
     * rewardState must be set before any draw, because drawContent reads it on every frame.
     * initBounds runs here, so the rectangle reflects the PlanetView values current at attach
     * time.
     */
    public void attach(Context context, BackgroundCache drawables, PaintPalette paints, SoundManager textures, BattleController interpolator, GameState selection, GameController frame, SaveManager slots, MultiplayerController overlay, BattleManager gameState, DaneGracza player, PremiumManager rewardState, PlanetDrawer panel)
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
        this.rewardState = rewardState;
        this.panel = panel;
        initBounds();
        activate();
    }

    /**
     * Builds a new Rect on each call from PlanetView's current values. Calling it again later
     * picks up changed layout values.
     */
    public void initBounds() {
        bounds = new Rect(PlanetView.scaledWidth0,PlanetView.rectTop,PlanetView.rectRight,PlanetView.mapHeight);
    }

    public void onShow() {
    }

    public void clearState() {
    }

    public void draw20(Canvas canvas) {
        activate();
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        // Branches are tested in order, so the codes -99 to -95 are caught here before the generic
        // negative-code branch. Input matching no branch, such as a first value of 0, or a
        // positive first value with a second value of 0 or less, draws nothing.
        if (rewardState.getIncreases()[0] == -99)//PREMIUM ACCOUNT
        {
            panel.drawBottomBar(canvas);
            BackgroundCache.patchDrawables[12].setBounds(PlanetLayout.lowerFrameRect);
            BackgroundCache.patchDrawables[12].draw(canvas);
            panel.drawLabelFrame(canvas, PlanetLayout.captionRect, R.string.reward, 0);
            panel.drawRectPair(canvas, R.string.ok, R.string.cancel, true, true, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
            panel.drawLayoutText(canvas,"Premium accound detected! Thanks for help and enjoy the game!",PlanetView.cameraShiftX, PlanetView.messageY, PlanetView.messageWidth, PaintPalette.bodyTextAltWrap, true);
            // The first counter always shows the fixed amount 4000 with icon kind 0. The second
            // shows the second element with icon kind 1.
            panel.drawCounterIcon(false, canvas, PlanetView.cameraShiftX, PlanetView.counterY, 0, 0.7f, 4000, -1);
            panel.drawCounterIcon(false, canvas, PlanetView.centerX, PlanetView.counterY, 1, 0.7f, rewardState.getIncreases()[1], -1);
        }
        else if (rewardState.getIncreases()[0] == -98)
        {
            panel.drawBottomBar(canvas);
            BackgroundCache.patchDrawables[12].setBounds(PlanetLayout.lowerFrameRect);
            BackgroundCache.patchDrawables[12].draw(canvas);
            panel.drawLabelFrame(canvas, PlanetLayout.captionRect, R.string.reward, 0);
            panel.drawRectPair(canvas, R.string.ok, R.string.cancel, true, true, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
            panel.drawLayoutText(canvas,context.getString(R.string.dailyreward),PlanetView.cameraShiftX, PlanetView.messageY, PlanetView.messageWidth, PaintPalette.bodyTextAltWrap, true);
            // Unlike the premium case, only one counter is drawn, placed at winnerX on
            // counterRowY.
            panel.drawCounterIcon(false, canvas, PlanetView.winnerX, PlanetView.counterRowY, 1, 0.7f, rewardState.getIncreases()[1], -1);
        }
        else if (rewardState.getIncreases()[0] == -97)
        {
            panel.drawBottomBar(canvas);
            BackgroundCache.patchDrawables[12].setBounds(PlanetLayout.lowerFrameRect);
            BackgroundCache.patchDrawables[12].draw(canvas);
            panel.drawLabelFrame(canvas, PlanetLayout.captionRect, R.string.reward, 0);
            panel.drawRectPair(canvas, R.string.ok, R.string.cancel, true, true, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
            // Code -97 and code -95 show the same message string. They differ only in their
            // caption resource.
            panel.drawLayoutText(canvas,context.getString(R.string.niebieskie),PlanetView.cameraShiftX, PlanetView.messageY, PlanetView.messageWidth, PaintPalette.bodyTextAltWrap, true);
            panel.drawCounterIcon(false, canvas, PlanetView.winnerX, PlanetView.counterRowY, 1, 0.7f, rewardState.getIncreases()[1], -1);
        }
        else if (rewardState.getIncreases()[0] == -96)//TRANSLATE
        {
            panel.drawBottomBar(canvas);
            BackgroundCache.patchDrawables[12].setBounds(PlanetLayout.lowerFrameRect);
            BackgroundCache.patchDrawables[12].draw(canvas);
            panel.drawLabelFrame(canvas, PlanetLayout.captionRect, R.string.translate, 0);
            panel.drawRectPair(canvas, R.string.ok, R.string.cancel, true, true, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
            panel.drawLayoutText(canvas,"Thanks for translation and enjoy the game!", PlanetView.cameraShiftX, PlanetView.messageY, PlanetView.messageWidth, PaintPalette.bodyTextAltWrap, true);
            panel.drawCounterIcon(false, canvas, PlanetView.winnerX, PlanetView.counterRowY, 1, 0.7f, rewardState.getIncreases()[1], -1);
        }
        else if (rewardState.getIncreases()[0] == -95)//INVITE FRIEND
        {
            panel.drawBottomBar(canvas);
            BackgroundCache.patchDrawables[12].setBounds(PlanetLayout.lowerFrameRect);
            BackgroundCache.patchDrawables[12].draw(canvas);
            panel.drawLabelFrame(canvas, PlanetLayout.captionRect, R.string.invitefriend, 0);
            panel.drawRectPair(canvas, R.string.ok, R.string.cancel, true, true, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
            panel.drawLayoutText(canvas,context.getString(R.string.niebieskie), PlanetView.cameraShiftX, PlanetView.messageY, PlanetView.messageWidth, PaintPalette.bodyTextAltWrap, true);
            panel.drawCounterIcon(false, canvas, PlanetView.winnerX, PlanetView.counterRowY, 1, 0.7f, rewardState.getIncreases()[1], -1);
        }
        else if (rewardState.getIncreases()[0] < 0 && rewardState.getIncreases()[1] > 0)//LIKE OR RATE
        {
            panel.drawBottomBar(canvas);
            BackgroundCache.patchDrawables[12].setBounds(PlanetLayout.lowerFrameRect);
            BackgroundCache.patchDrawables[12].draw(canvas);
            panel.drawLabelFrame(canvas, PlanetLayout.captionRect, R.string.reward, 0);
            panel.drawRectPair(canvas, R.string.ok, R.string.cancel, true, true, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
            // Only -1, -2 and -3 add a message and counter. Any other negative code here, such as
            // -4, shows an empty frame with buttons. These counters use scale 0.8 at
            // buttonRightInset rather than 0.7.
            if (rewardState.getIncreases()[0] == -1)
            {
                panel.drawLayoutText(canvas,context.getString(R.string.likef), PlanetView.cameraShiftX, PlanetView.messageY, PlanetView.messageWidth, PaintPalette.bodyTextAltWrap, true);
                panel.drawCounterIcon(false, canvas, PlanetView.buttonRightInset, PlanetView.counterY, 1, 0.8f, rewardState.getIncreases()[1], -1);
            }
            else if (rewardState.getIncreases()[0] == -2)
            {
                panel.drawLayoutText(canvas,context.getString(R.string.likeg), PlanetView.cameraShiftX, PlanetView.messageY, PlanetView.messageWidth, PaintPalette.bodyTextAltWrap, true);
                panel.drawCounterIcon(false, canvas, PlanetView.buttonRightInset, PlanetView.counterY, 1, 0.8f, rewardState.getIncreases()[1], -1);
            }
            else if (rewardState.getIncreases()[0] == -3)
            {
                panel.drawLayoutText(canvas,context.getString(R.string.rategame), PlanetView.cameraShiftX, PlanetView.messageY, PlanetView.messageWidth, PaintPalette.bodyTextAltWrap, true);
                // Unlike -1 and -2, the rate case draws icon kind 0 for the second element.
                panel.drawCounterIcon(false, canvas, PlanetView.buttonRightInset, PlanetView.counterY, 0, 0.8f, rewardState.getIncreases()[1], -1);
            }
        }
        else if (rewardState.getIncreases()[0] > 0 && rewardState.getIncreases()[1] > 0)//PAYMENTS
        {
            panel.drawBottomBar(canvas);
            BackgroundCache.patchDrawables[12].setBounds(PlanetLayout.lowerFrameRect);
            BackgroundCache.patchDrawables[12].draw(canvas);
            panel.drawLabelFrame(canvas, PlanetLayout.captionRect, R.string.payment, 0);
            panel.drawRectPair(canvas, R.string.ok, R.string.cancel, true, true, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
            panel.drawLayoutText(canvas,context.getString(R.string.paymentcomp), PlanetView.cameraShiftX, PlanetView.messageY, PlanetView.messageWidth, PaintPalette.bodyTextAltWrap, true);
            panel.drawCounterIcon(false, canvas, PlanetView.cameraShiftX, PlanetView.counterY, 0, 0.7f, rewardState.getIncreases()[0], -1);
            panel.drawCounterIcon(false, canvas, PlanetView.centerX, PlanetView.counterY, 1, 0.7f, rewardState.getIncreases()[1], -1);
        }
    }

    /**
     * Clearing ready makes the next draw20 call run onShow and resetPlanetLimit again.
     */
    public void detach() {
        clearState();
        ready = false;
    }

    /**
     * Guarded by ready, so calls from attach and from every frame reset the planet limit only once
     * per cycle.
     */
    public void activate() {
        if (!ready) {
            onShow();
            ready = true;
            gameState.resetPlanetLimit();
        }
    }
}
