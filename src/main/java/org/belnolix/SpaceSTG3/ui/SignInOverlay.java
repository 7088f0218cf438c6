/*
 * Draws a sign-in confirmation overlay with a framed top area, a picture below it, divider lines
 * and sign-in and cancel labels, and turns a finger release on the confirm or cancel area into an
 * action. init stores the collaborators, then builds every rectangle from PlanetView constants,
 * then loads the drawables. draw15 draws from the BackgroundCache each frame and reloads any
 * drawable that has gone missing. onTouch passes releases to handleTap, which picks confirm
 * (connect, then close) or cancel (close).
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.ContextCompat;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.RewardManager;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

/**
 * Sign-in confirmation overlay with a confirm and a cancel button.
 */
public class SignInOverlay {
    /**
     * Told to resetPlanetLimit after each load and after each handled release.
     */
    private BattleManager screenHost;

    /**
     * Target for the nine-patch frame drawable in draw15.
     */
    private Rect topBounds;
    /**
     * Target for the background bitmap, whose width and height are also the decode size in
     * ensureLoaded.
     */
    private Rect bottomBounds;

    private Context context;

    private BackgroundCache drawables;
    private PaintPalette paints;
    private SoundManager sounds;
    private BattleController assets;

    private Point signSubTextPos;
    private Point signTextPos;
    private Point cancelTextPos;

    private Rect signLine;
    private Rect confirmRect;
    private Rect cancelRect;
    private Rect separatorLine;

    /**
     * Gate for ensureLoaded; cleared by release and by draw15 when a drawable is missing, so the
     * next ensureLoaded call loads again.
     */
    private boolean initialized;

    /**
     * Only closeScreen reads this field, to set its index back to 0.
     */
    private GameState vibrator;
    private GameController layout;
    private SaveManager animator;
    private MultiplayerController sceneState;

    /**
     * Rectangle that clampRect copies into the rect it is given.
     */
    private Rect limitRect;
    private DaneGracza playerData;
    private RewardManager gameState;

    /**
     * The rectangles must exist before ensureLoaded runs, because the background bitmap is decoded
     * at bottomBounds' width and height.
     */
    public void init(Context context, BackgroundCache drawables, PaintPalette paints, SoundManager sounds, BattleController assets, GameState transitionController, GameController layout, SaveManager animatorLayer, MultiplayerController mapController, BattleManager screenHost, DaneGracza playerData, RewardManager gameState) {
        this.context = context;
        this.drawables = drawables;
        this.paints = paints;
        this.sounds = sounds;
        this.assets = assets;
        this.vibrator = transitionController;
        this.layout = layout;
        this.animator = animatorLayer;
        this.sceneState = mapController;
        this.screenHost = screenHost;
        this.playerData = playerData;
        this.gameState = gameState;
        initRects();
        ensureLoaded();
    }

    public void initRects() {
        // Left and right share signLineX, so this describes a vertical divider line.
        signLine = new Rect(PlanetView.signLineX, PlanetView.signLineTop, PlanetView.signLineX, PlanetView.signLineBottom);

        // Top and bottom are both signLineTop, so this is a horizontal line across the top of the
        // button area.
        separatorLine = new Rect(PlanetView.arrivalRadius, PlanetView.signLineTop, PlanetView.separatorRight, PlanetView.signLineTop);

        signTextPos = new Point(PlanetView.centerX, PlanetView.signTextY);

        bottomBounds = new Rect(PlanetView.bottomLeft, PlanetView.bottomTop, PlanetView.bottomRight, PlanetView.bottomBottom);

        signSubTextPos = new Point(PlanetView.signSubTextX, PlanetView.signSubTextY);

        cancelTextPos = new Point(PlanetView.cancelTextX, PlanetView.cancelTextY);

        confirmRect = new Rect(PlanetView.confirmLeft, PlanetView.confirmTop, PlanetView.rightEdge, PlanetView.confirmBottom);
        // The cancel area ends at signLineX, the x of the vertical divider.
        cancelRect = new Rect(PlanetView.cancelLeft, PlanetView.signLineTop, PlanetView.signLineX, PlanetView.cancelBottom);

        topBounds = new Rect(PlanetView.topLeft, PlanetView.topTop, PlanetView.rightEdge, PlanetView.topBottom);

        limitRect = new Rect(PlanetView.limitLeft, PlanetView.limitTop, PlanetView.limitRight, PlanetView.limitBottom);
    }

    // Replaces a non-null rect with the limit rectangle unless it is already inside.
    public void clampRect(Rect rect) {
        if (rect == null) return;
        if (!isInside(rect)) rect.set(limitRect);
    }

    /**
     * A missing drawable gets loading text, and initialized is cleared so ensureLoaded really
     * reloads; the drawable appears from the next frame on.
     */
    public void draw15(Canvas canvas) {
        if (drawables.getFrameDrawable() != null) {
            drawables.getFrameDrawable().setBounds(topBounds);
            drawables.getFrameDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, topBounds);
            initialized = false;
            ensureLoaded();
        }

        if (drawables.getBackgroundDrawable() != null) {
            drawables.getBackgroundDrawable().setBounds(bottomBounds);
            drawables.getBackgroundDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, bottomBounds);
            initialized = false;
            ensureLoaded();
        }

        canvas.drawLine(separatorLine.left, separatorLine.top, separatorLine.right, separatorLine.bottom, PaintPalette.strokeMidAltPaint);
        canvas.drawLine(signLine.left, signLine.top, signLine.right, signLine.bottom, PaintPalette.strokeMidAltPaint);

        // The same sign-in string is drawn twice, at two positions with two different paints.
        canvas.drawText(context.getString(R.string.my_sign_in), signTextPos.x, signTextPos.y, PaintPalette.shadowCenterPaint);
        canvas.drawText(context.getString(R.string.my_sign_in), signSubTextPos.x, signSubTextPos.y, PaintPalette.shadowCenterSmallPaint);

        canvas.drawText(context.getString(R.string.cancel), cancelTextPos.x, cancelTextPos.y, PaintPalette.shadowCenterSmallPaint);
    }

    /**
     * The bitmap is recycled and then dropped from the cache, so draw15 cannot draw a recycled
     * bitmap and the next ensureLoaded decodes a fresh one; the frame drawable stays cached.
     */
    public void release() {
        if (drawables.getBackgroundDrawable() != null) {
            drawables.getBackgroundDrawable().getBitmap().recycle();
            drawables.setBackgroundDrawable((BitmapDrawable) null);
        }

        initialized = false;

        onRelease();
    }

    /**
     * Type 1 is MotionEvent.ACTION_UP, so buttons act on release; true is returned for every event
     * type.
     */
    public boolean onTouch(int x, int y, int type) {
        switch (type) {
            case 1:
                handleTap(x, y);
                screenHost.resetPlanetLimit();
                break;
        }
        return true;
    }

    /**
     * Confirm is tested first, so a point inside both areas counts as confirm; a point outside
     * both does nothing.
     */
    private void handleTap(int x, int y) {
        if (org.belnolix.SpaceSTG3.PlanetLayout.containsPoint(confirmRect, x, y)) {
            onConfirmTap(x, y);
        } else if (org.belnolix.SpaceSTG3.PlanetLayout.containsPoint(cancelRect, x, y)) {
            onCancelTap(x, y);
        }
    }

    private void onCancelTap(int x, int y) {
        closeScreen();
    }

    /**
     * Calls connect on the RewardManager before closing; closeScreen itself also plays the enter
     * sound.
     */
    private void onConfirmTap(int x, int y) {
        gameState.connect();
        closeScreen();
        sounds.playSound(R.raw.enter);
        screenHost.resetPlanetLimit();
    }

    /**
     * Each drawable is created only if the cache lacks it, so after release only the background
     * bitmap is decoded again.
     */
    public void ensureLoaded() {
        if (!initialized) {
            if (drawables.getFrameDrawable() == null) {
                drawables.setFrameDrawable((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine5));
            }

            if (drawables.getBackgroundDrawable() == null) {
                drawables.setBackgroundDrawable(new BitmapDrawable(context.getResources(), drawables.decodeSized(R.drawable.graphic27, bottomBounds.width(), bottomBounds.height())));
            }

            onLoad();
            initialized = true;
            screenHost.resetPlanetLimit();
        }
    }

    /**
     * Plays the enter sound and sets the index of the GameState held in vibrator to 0.
     */
    public void closeScreen() {
        sounds.playSound(R.raw.enter);
        vibrator.setIndex(0);
    }

    private boolean isInside(Rect rect) {
        return false;
    }

    public void onRelease() {
    }

    public void onLoad() {
    }
}
