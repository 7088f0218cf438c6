/*
 * Shows a version notice that is drawn entirely by PlanetDrawer.drawTechSlots and reacts to two
 * buttons. The upper-right area closes it by switching the screen index to 0, and the upper-left
 * area opens the store page for this app. initialize stores collaborators, computes the bounds and
 * calls show, whose steps run once until release clears the shown flag. Every tap with action code
 * 1 ends with resetPlanetLimit, and handleTouch reports every event as consumed.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;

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
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

/**
 * Version-info dialog.
 * Tracks dialog visibility, manages its bounds and delegates close and store interactions.
 */
public class VersionDialog {
    /**
     * Set by show and cleared only by release.
     */
    private boolean shown;
    private Context context;
    private BackgroundCache buttonGraphics;
    private SoundManager soundPlayer;
    private GameState screens;

    /**
     * Read only by copyPanelBounds. draw sizes the dialog from PlanetView values instead.
     */
    private Rect versionBounds;
    private PaintPalette paints;

    private BattleController gameSettings;
    private GameController gameScreen;
    private SaveManager overlays;
    private MultiplayerController stateManager;
    private BattleManager menuController;
    private DaneGracza playerData;
    private PlanetDrawer hudRenderer;

    /**
     * Stores the collaborators, computes the bounds and then shows the dialog through show().
     */
    public void initialize(Context context, BackgroundCache buttonGraphics, PaintPalette paints,
            SoundManager soundPlayer, BattleController gameSettings, GameState screens,
            GameController gameScreen, SaveManager overlays, MultiplayerController stateManager,
            BattleManager menuController, DaneGracza playerData, PlanetDrawer hudRenderer) {
        this.context = context;
        this.buttonGraphics = buttonGraphics;
        this.paints = paints;
        this.soundPlayer = soundPlayer;
        this.gameSettings = gameSettings;
        this.screens = screens;
        this.gameScreen = gameScreen;
        this.overlays = overlays;
        this.stateManager = stateManager;
        this.menuController = menuController;
        this.playerData = playerData;
        this.hudRenderer = hudRenderer;
        this.computeBounds();
        this.show();
    }

    public void computeBounds() {
        // Uses the same columns as MultiplayerPanel's clipBounds and starts at bottomRowD, that
        // rectangle's lower edge, so it sits directly below it.
        versionBounds = new Rect(
            PlanetView.leftColumnX,
            PlanetView.bottomRowD,
            PlanetView.rightColumnX,
            PlanetView.dialogBottom);
    }

    /**
     * Copies versionBounds into the caller's rectangle. Null is ignored, and since keepsCallerRect
     * always returns false, any non-null rectangle is overwritten.
     */
    public void copyPanelBounds(Rect recycle) {
        if (recycle != null && !keepsCallerRect(recycle)) {
            recycle.set(versionBounds);
        }
    }

    public void draw(Canvas draw) {
        // The texts go in as resource ids except the fourth, which is already resolved through
        // PlanetView.appContext rather than this dialog's context. The size comes from barWidth2
        // and dialogHeight.
        hudRenderer.drawTechSlots(
            draw,
            R.string.versiontext,
            R.string.rategame,
            R.string.ok,
            PlanetView.appContext.getString(R.string.new_version),
            PlanetView.barWidth2,
            PlanetView.dialogHeight,
            PaintPalette.bodyTextWrap,
            false, true, false
        );
        return;
    }

    /**
     * Clears the shown flag, so the next show() call runs the show steps again.
     */
    public void release() {
        shown = false;
        // loadBitmaps returns at once, so release only resets the flag.
        loadBitmaps();
    }

    private boolean keepsCallerRect(Rect recycle) {
        return false;
    }

    public boolean handleTouch(int x, int y, int action) {
        switch(action) {
            case 1:
                // Close is checked before the store button, so a tap inside both areas only closes
                // the dialog.
                if (PlanetLayout.containsPoint(PlanetLayout.upperRightRect, x, y)) {
                    this.dismiss();
                } else if (PlanetLayout.containsPoint(PlanetLayout.upperLeftRect, x, y)) {
                    soundPlayer.playSound(R.raw.enter);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The package name, compared without regard to case, picks which of two store
                    // listings opens: this package's own listing, otherwise the other fixed id.
                    if (this.context.getPackageName().compareToIgnoreCase("org.belnolix.SpaceSTG3") == 0) {
                        intent.setData(Uri.parse("market://details?id=org.belnolix.SpaceSTG3"));
                    } else {
                        intent.setData(Uri.parse("market://details?id=org.belnolix.EmpireSTG"));
                    }

                    // The enter sound has already played even when no activity can open the link.
                    try {
                        this.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app handles store links on this device.
                    }
                }

                // These two calls run for every action-1 tap, whether it hit a button, missed both
                // or just closed the dialog.
                this.handleTap(x, y);
                menuController.resetPlanetLimit();
            default:
                return true;
        }
    }

    public void loadBitmaps() {
        return;
    }

    /**
     * The show steps run only once per cycle of the shown flag, so repeated calls before release()
     * do nothing.
     */
    public void show() {
        if (!shown) {
            onShow();
            shown = true;
            // resetPlanetLimit runs only when the show steps actually run.
            menuController.resetPlanetLimit();
        }
    }

    public void onShow() {
        return;
    }

    /**
     * shown stays true, so a later show() does nothing until release() has been called.
     */
    public void dismiss() {
        soundPlayer.playSound(R.raw.enter);
        screens.setIndex(0);
    }

    private void handleTap(int x, int y) {
        return;
    }
}
