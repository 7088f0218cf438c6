/*
 * Draws a confirmation dialog over the bottom bar, with a title, a wrapped message and an
 * OK/cancel button pair. init stores the collaborators, then calls setupViews and show, so the
 * dialog starts out displayed. The shown flag makes show run loadContent and
 * engine.resetPlanetLimit once per display, until dismiss clears the flag. draw27 calls show on
 * every draw, so drawing after dismiss reopens the dialog.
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
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.SoundManager;

/**
 * Dialog potwierdzajacy.
 */
public class ConfirmDialog {
    private Context context;
    private BackgroundCache images;
    private PaintPalette options;
    private SoundManager frame;
    private BattleController menu;
    private GameState buttons;
    private GameController overlay;
    private SaveManager layout;
    private MultiplayerController sound;
    private BattleManager engine;
    private DaneGracza playerData;
    private PlanetDrawer renderer;

    /**
     * While true, show does nothing, so loadContent and resetPlanetLimit are not repeated on every
     * frame.
     */
    private boolean shown;

    /**
     * Must run before draw27, because drawConfirm uses renderer and context and show uses engine.
     */
    public void init(Context context, BackgroundCache images, PaintPalette options,
                     SoundManager frame, BattleController menu, GameState buttons, GameController overlay,
                     SaveManager layout, MultiplayerController sound, BattleManager engine,
                     DaneGracza playerData, PlanetDrawer renderer) {
        this.context = context;
        this.images = images;
        this.options = options;
        this.frame = frame;
        this.menu = menu;
        this.buttons = buttons;
        this.overlay = overlay;
        this.layout = layout;
        this.sound = sound;
        this.engine = engine;
        this.playerData = playerData;
        this.renderer = renderer;

        setupViews();
        show();
    }

    public void draw27(Canvas canvas) {
        show();
        drawConfirm(canvas);
    }

    private void drawConfirm(Canvas canvas) {
        renderer.drawBottomBar(canvas);

        // tlo okna obejmujace oba przyciski
        BackgroundCache.patchDrawables[12].setBounds(PlanetLayout.lowerLeftRect.left - PlanetView.dialogPaddingX, PlanetView.dialogTop, PlanetLayout.lowerRightRect.right + PlanetView.dialogPaddingX, PlanetLayout.lowerRightRect.bottom + PlanetView.dialogBottomPadding);
        BackgroundCache.patchDrawables[12].draw(canvas);

        renderer.drawTextBox(canvas, PlanetView.titleBoxLeft, PlanetView.titleBoxTop, PlanetView.titleBoxRight, PlanetView.titleBoxBottom, R.string.destroy_bld, 0);

        // OK is drawn in the left rect and cancel in the right rect.
        renderer.drawRectPair(canvas, R.string.ok, R.string.cancel, false, true, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
        // The message wraps to messageWidth, starting at messageX and messageY.
        renderer.drawLayoutText(canvas, context.getString(R.string.desconf), PlanetView.messageX, PlanetView.messageY, PlanetView.messageWidth, PaintPalette.bodyTextAltWrap, true);
    }

    public void dismiss() {
        onDismiss();
        // The flag is cleared after onDismiss, so the hook runs while the dialog still counts as
        // shown.
        shown = false;
    }

    public void show() {
        if (!shown) {
            loadContent();
            shown = true;
            engine.resetPlanetLimit();
        }
    }

    public void setupViews() {}

    public void onDismiss() {}

    public void loadContent() {}
}
