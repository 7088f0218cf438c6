/*
 * Draws the in-game button overlay on top of the map and turns taps on those buttons into
 * game-state changes. setup stores the shared collaborators, builds the button rectangles and
 * loads their bitmaps into the shared image store. draw then chooses which buttons to paint from
 * the game phase, the multiplayer connection and the tutorial flags, and onAction hit-tests taps
 * against the same rectangles. The dirty flag controls reloading: recycleImages nulls the bitmaps,
 * and any draw helper that finds its bitmap missing paints loading text and calls ensureBitmaps
 * again. computeBounds has to run before ensureBitmaps, because several images are decoded to the
 * rectangle sizes.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.google.android.gms.games.Games;

import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.DailyBonus;
import org.belnolix.SpaceSTG3.FleetManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MissionManager;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.Tutorial;
import org.belnolix.SpaceSTG3.YouTubeLauncher;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.Planet;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;

public class PlanetOverlay {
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
    private Tutorial flags;
    private MissionManager marker;
    private DailyBonus tracker;
    private FleetManager slots;
    private ArrayData buildings;
    private YouTubeLauncher features;
    private PlanetDrawer renderer;

    /**
     * True once ensureBitmaps has loaded the bitmaps. A draw helper that finds its drawable null
     * sets this back to false, so that the next ensureBitmaps call actually reloads.
     */
    private boolean dirty;
    private Rect leftBounds;
    private Rect bottomLeftBounds;
    private Rect rightBounds;
    private Rect centerBounds;
    private Rect upperRightBounds;
    private Rect dialBounds;
    private Rect lowerBounds;
    private Rect bottomBounds;
    private Rect cornerBounds;
    private Rect bottomRightBounds;
    private Rect recordBounds;
    private Rect fullBounds;
    /**
     * Stays null until ensureBitmaps first calls updateSpeedArc. drawContent's drawArc calls
     * depend on that having happened during setup.
     */
    private RectF speedBounds;

    public void setup(Context context, BackgroundCache imageStore,
                      PaintPalette paints, SoundManager sounds,
                      BattleController panel, GameState state,
                      GameController layout, SaveManager sidebar,
                      MultiplayerController messages,
                      BattleManager planetState, DaneGracza player,
                      Tutorial flags, MissionManager marker,
                      DailyBonus tracker, FleetManager slots,
                      ArrayData buildings, YouTubeLauncher features,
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
        this.flags = flags;
        this.marker = marker;
        this.tracker = tracker;
        this.slots = slots;
        this.buildings = buildings;
        this.features = features;
        this.renderer = renderer;

        // The order matters: ensureBitmaps reads the widths and heights of the rectangles built
        // here.
        computeBounds();
        ensureBitmaps();
    }

    /**
     * Each button is a square centred on a slot point, with a half-size constant taken from
     * PlanetView. For example, leftSlotX 100, rowY 50 and attackTextOffset 20 give Rect(80, 30,
     * 120, 70).
     */
    public void computeBounds() {
        leftBounds = new Rect(PlanetView.leftSlotX - PlanetView.attackTextOffset, PlanetView.rowY - PlanetView.attackTextOffset, PlanetView.leftSlotX + PlanetView.attackTextOffset, PlanetView.rowY + PlanetView.attackTextOffset);
        bottomLeftBounds = new Rect(PlanetView.markerRadius - PlanetView.markerRadius, PlanetView.markerRowY - PlanetView.markerRadius, PlanetView.markerRadius + PlanetView.markerRadius, PlanetView.markerRowY + PlanetView.markerRadius);
        rightBounds = new Rect(PlanetView.rightSlotX - PlanetView.attackTextOffset, PlanetView.rowY - PlanetView.attackTextOffset, PlanetView.rightSlotX + PlanetView.attackTextOffset, PlanetView.rowY + PlanetView.attackTextOffset);
        centerBounds = new Rect(PlanetView.centerSlotX - PlanetView.buttonHalfSize, PlanetView.centerSlotY - PlanetView.buttonHalfSize, PlanetView.centerSlotX + PlanetView.buttonHalfSize, PlanetView.centerSlotY + PlanetView.buttonHalfSize);
        upperRightBounds = new Rect(PlanetView.centerSlotX - PlanetView.attackTextOffset, PlanetView.rowY - PlanetView.attackTextOffset, PlanetView.centerSlotX + PlanetView.attackTextOffset, PlanetView.rowY + PlanetView.attackTextOffset);
        dialBounds = new Rect(PlanetView.iconSlotX - PlanetView.buttonBottomInset, PlanetView.iconSlotY - PlanetView.buttonBottomInset, PlanetView.iconSlotX + PlanetView.buttonBottomInset, PlanetView.iconSlotY + PlanetView.buttonBottomInset);
        lowerBounds = new Rect(PlanetView.lowerSlotX - PlanetView.attackTextOffset, PlanetView.rowY - PlanetView.attackTextOffset, PlanetView.lowerSlotX + PlanetView.attackTextOffset, PlanetView.rowY + PlanetView.attackTextOffset);
        bottomBounds = new Rect(PlanetView.lowerSlotX - PlanetView.markerRadius, PlanetView.markerRowY - PlanetView.markerRadius, PlanetView.lowerSlotX + PlanetView.markerRadius, PlanetView.markerRowY + PlanetView.markerRadius);
        cornerBounds = new Rect(PlanetView.nextSlotX - PlanetView.attackTextOffset, PlanetView.rowY - PlanetView.attackTextOffset, PlanetView.nextSlotX + PlanetView.attackTextOffset, PlanetView.rowY + PlanetView.attackTextOffset);
        bottomRightBounds = new Rect(PlanetView.nextMarkerX - PlanetView.markerRadius, PlanetView.markerRowY - PlanetView.markerRadius, PlanetView.nextMarkerX + PlanetView.markerRadius, PlanetView.markerRowY + PlanetView.markerRadius);
        recordBounds = new Rect(PlanetView.scaledWidth60 - PlanetView.barLeftEdge, PlanetView.barRowY - PlanetView.barLeftEdge, PlanetView.scaledWidth60 + PlanetView.barLeftEdge, PlanetView.barRowY + PlanetView.barLeftEdge);
        fullBounds = new Rect(PlanetView.scaledWidth0, PlanetView.screenTop, PlanetView.screenRight, PlanetView.mapHeight);
    }

    /**
     * The fog band is painted first so that the buttons land on top of it.
     */
    public void draw(Canvas canvas) {
        renderer.drawFogBand(canvas);
        drawScene(canvas);
    }

    /**
     * The same pattern appears in every draw helper below. If the drawable exists, it is fitted to
     * its rectangle and drawn. If it was recycled or never loaded, loading text fills the
     * rectangle and dirty is cleared so that ensureBitmaps reloads everything still missing.
     */
    private void drawBottom(Canvas canvas) {
        if (imageStore.getTitleDrawable() != null) {
            imageStore.getTitleDrawable().setBounds(bottomBounds);
            imageStore.getTitleDrawable().draw(canvas);
        } else {
            imageStore.drawLoadingText(canvas, bottomBounds);
            dirty = false;
            ensureBitmaps();
        }
    }

    private void drawCenter(Canvas canvas) {
        if (imageStore.getSliderDrawable() != null) {
            imageStore.getSliderDrawable().setBounds(centerBounds);
            imageStore.getSliderDrawable().draw(canvas);
        } else {
            imageStore.drawLoadingText(canvas, centerBounds);
            dirty = false;
            ensureBitmaps();
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (imageStore.getTitleDrawable() != null) {
            imageStore.getTitleDrawable().setBounds(bottomRightBounds);
            imageStore.getTitleDrawable().draw(canvas);
        } else {
            imageStore.drawLoadingText(canvas, bottomRightBounds);
            dirty = false;
            ensureBitmaps();
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (imageStore.getTitleDrawable() != null) {
            imageStore.getTitleDrawable().setBounds(bottomLeftBounds);
            imageStore.getTitleDrawable().draw(canvas);
        } else {
            imageStore.drawLoadingText(canvas, bottomLeftBounds);
            dirty = false;
            ensureBitmaps();
        }
    }

    private void drawRecord(Canvas canvas) {
        if (imageStore.getTooltipDrawable() != null) {
            imageStore.getTooltipDrawable().setBounds(recordBounds);
            imageStore.getTooltipDrawable().draw(canvas);
        } else {
            imageStore.drawLoadingText(canvas, recordBounds);
            dirty = false;
            ensureBitmaps();
        }
    }

    private void drawUpperRight(Canvas canvas) {
        if (imageStore.getTabDrawable() != null) {
            imageStore.getTabDrawable().setBounds(upperRightBounds);
            imageStore.getTabDrawable().draw(canvas);
        } else {
            imageStore.drawLoadingText(canvas, upperRightBounds);
            dirty = false;
            ensureBitmaps();
        }
    }

    /**
     * Draws two images. The scroll drawable goes in lowerBounds, the button that onBoostTap
     * serves, and the cursor drawable goes in dialBounds. Each one falls back to loading text on
     * its own.
     */
    private void drawDials(Canvas canvas) {
        if (imageStore.getScrollDrawable() != null) {
            imageStore.getScrollDrawable().setBounds(lowerBounds);
            imageStore.getScrollDrawable().draw(canvas);
        } else {
            imageStore.drawLoadingText(canvas, lowerBounds);
            dirty = false;
            ensureBitmaps();
        }
        if (imageStore.getCursorDrawable() != null) {
            imageStore.getCursorDrawable().setBounds(dialBounds);
            imageStore.getCursorDrawable().draw(canvas);
        } else {
            imageStore.drawLoadingText(canvas, dialBounds);
            dirty = false;
            ensureBitmaps();
        }
    }

    private void drawLeft(Canvas canvas) {
        if (imageStore.getLabelDrawable() != null) {
            imageStore.getLabelDrawable().setBounds(leftBounds);
            imageStore.getLabelDrawable().draw(canvas);
        } else {
            imageStore.drawLoadingText(canvas, leftBounds);
            dirty = false;
            ensureBitmaps();
        }
    }

    private void drawCorner(Canvas canvas) {
        if (imageStore.getDialogDrawable() != null) {
            imageStore.getDialogDrawable().setBounds(cornerBounds);
            imageStore.getDialogDrawable().draw(canvas);
        } else {
            imageStore.drawLoadingText(canvas, cornerBounds);
            dirty = false;
            ensureBitmaps();
        }
    }

    private void drawRight(Canvas canvas) {
        if (imageStore.getBarDrawable() != null) {
            imageStore.getBarDrawable().setBounds(rightBounds);
            imageStore.getBarDrawable().draw(canvas);
        } else {
            imageStore.drawLoadingText(canvas, rightBounds);
            dirty = false;
            ensureBitmaps();
        }
    }

    private void drawScene(Canvas canvas) {
        // Nothing is drawn in phases 7 and 2. The record button appears only while the capture
        // overlay feature is active, which matches the check openCapture makes.
        if (state.getPhase() != 7 && state.getPhase() != 2) {
            drawContent(canvas);
            if (features.isOverlayActive()) drawRecord(canvas);
        }
    }

    /**
     * Offline, the single-player buttons are drawn under the tutorial rules. When connected to
     * multiplayer, a single control icon is drawn instead, plus the latest chat line if there is
     * one.
     */
    private void drawContent(Canvas canvas) {
        if (!messages.isConnected()) {
            // The speed tab is hidden only while the tutorial is active and an advance is also
            // pending.
            if (!flags.isActive() || !flags.isAdvancePending()) {
                // A positive speed angle shows the tab with a progress arc. Zero or below shows
                // the plain centre slider instead.
                if (player.getSpeedAngle() > 0) {
                    drawUpperRight(canvas);
                    // Difficulty 2 draws the arc and the lit corner image with the B stroke paint.
                    // Any other value uses the alternate edge paint and the plain corner image.
                    // onEnterTap switches between these two looks.
                    if (planetState.getDifficulty() == 2) {
                        canvas.drawArc(speedBounds, 0, player.getSpeedAngle(), false, PaintPalette.strokeLineBPaint);
                        PlanetLayout.litCornerDrawable.setBounds(PlanetView.barWidth3, centerBounds.centerY() - PlanetView.leftBarWidth, PlanetView.barRightX, centerBounds.centerY() + PlanetView.leftBarWidth);
                        PlanetLayout.litCornerDrawable.draw(canvas);
                    } else {
                        canvas.drawArc(speedBounds, 0, player.getSpeedAngle(), false, PaintPalette.strokeEdgeAltPaint);
                        PlanetLayout.cornerDrawable.setBounds(PlanetView.tabLeftX, centerBounds.centerY() - PlanetView.buttonHalfSize, PlanetView.tabRightX, centerBounds.centerY() + PlanetView.buttonHalfSize);
                        PlanetLayout.cornerDrawable.draw(canvas);
                    }
                } else {
                    drawCenter(canvas);
                }
            }

            // While the tutorial is active, the badge, right, bottom, dial and corner buttons are
            // all left out.
            if (!flags.isActive()) {
                for (int i = 0; i < buildings.getZakTech().length; i++) {
                    // The badge is drawn once for each building whose built count is non-zero and
                    // equal to its maximum. For example, 3 of 3 draws it, while 0 of 0 or 2 of 3
                    // do not. Several finished buildings redraw the same image in the same place.
                    if (buildings.getReturnFunctionAktualneWybudowane(i) != 0 && buildings.getReturnFunctionAktualneWybudowane(i) == buildings.getReturnFunctionWybudowaneMax(i))
                        drawBottomRight(canvas);
                }
                drawRight(canvas);
                // The bottom image is drawn only while the tracker reports itself dirty.
                if (tracker.isDirty()) drawBottom(canvas);
                drawDials(canvas);
                drawCorner(canvas);
            }

            // This is equivalent to "no advance pending, or the tutorial step index is above 3".
            // The record-tap button and its ready marker therefore stay hidden during the early
            // tutorial steps.
            if (!flags.isAdvancePending() || flags.isAdvancePending() && flags.getStepIndex() > 3) {
                if (marker.isReady()) drawBottomLeft(canvas);
                drawLeft(canvas);
            }
        } else {
            // The multiplayer icon is centred on the left control rectangle. It is 2 × bgTopY wide
            // and 2 × buttonHalfSize tall.
            BackgroundCache.colorFilteredDrawables[22].setBounds(PlanetLayout.leftControlRect.centerX() - PlanetView.bgTopY, PlanetLayout.leftControlRect.centerY() - PlanetView.buttonHalfSize, PlanetLayout.leftControlRect.centerX() + PlanetView.bgTopY, PlanetLayout.leftControlRect.centerY() + PlanetView.buttonHalfSize);
            BackgroundCache.colorFilteredDrawables[22].draw(canvas);

            // An empty chat text skips both the name and the wrapped message.
            if (!messages.getChatText().equals("")) {
                // Own name is drawn with the right-aligned paint only when the enemy is ready and
                // both names are known. In every other case the opponent's name is drawn with the
                // plain field paint.
                if (messages.isEnemyReady() && messages.getMyName() != null && messages.getOpponentName() != null)
                    canvas.drawText(messages.getMyName(), PlanetView.arrivalRadius, PlanetView.textBaseline, PaintPalette.fieldTextRightPaint);
                else canvas.drawText(messages.getOpponentName(), PlanetView.arrivalRadius, PlanetView.textBaseline, PaintPalette.fieldTextPaint);
                renderer.drawLayoutText(canvas, messages.getChatText(), PlanetView.arrivalRadius, PlanetView.textY, PlanetView.bottomDescY, PaintPalette.leftLabelTextWrap, false);
            }
        }
    }

    /**
     * Each bitmap is recycled and its reference cleared, so later draws take the loading-text
     * path. dirty is left as it is, so no reload happens until a draw helper finds a null drawable
     * and clears it.
     */
    public void recycleImages() {
        if (imageStore.getTooltipDrawable() != null) {
            // The recycle must come before the setter, because after the setter the bitmap can no
            // longer be reached through the store.
            imageStore.getTooltipDrawable().getBitmap().recycle();
            imageStore.setTooltipDrawable(null);
        }
        if (imageStore.getTitleDrawable() != null) {
            imageStore.getTitleDrawable().getBitmap().recycle();
            imageStore.setTitleDrawable(null);
        }
        if (imageStore.getDialogDrawable() != null) {
            imageStore.getDialogDrawable().getBitmap().recycle();
            imageStore.setDialogDrawable(null);
        }
        if (imageStore.getScrollDrawable() != null) {
            imageStore.getScrollDrawable().getBitmap().recycle();
            imageStore.setScrollDrawable(null);
        }
        if (imageStore.getCursorDrawable() != null) {
            imageStore.getCursorDrawable().getBitmap().recycle();
            imageStore.setCursorDrawable(null);
        }
        if (imageStore.getTabDrawable() != null) {
            imageStore.getTabDrawable().getBitmap().recycle();
            imageStore.setTabDrawable(null);
        }
        if (imageStore.getSliderDrawable() != null) {
            imageStore.getSliderDrawable().getBitmap().recycle();
            imageStore.setSliderDrawable(null);
        }
        if (imageStore.getBarDrawable() != null) {
            imageStore.getBarDrawable().getBitmap().recycle();
            imageStore.setBarDrawable(null);
        }
        if (imageStore.getLabelDrawable() != null) {
            imageStore.getLabelDrawable().getBitmap().recycle();
            imageStore.setLabelDrawable(null);
        }
        onCleanup();
    }

    /**
     * Every action returns true. Only action 1 runs hit-testing and the planet-limit reset, then
     * falls through to the shared return.
     */
    public boolean onAction(int x, int y, int action) {
        switch (action) {
            case 1:
                handleTap(x, y);
                planetState.resetPlanetLimit();
            default:
                return true;
        }
    }

    /** Whether a tap falls on one of the buttons handleTap serves, which lie over the map. */
    public boolean isOnButton(int x, int y) {
        // Checks the same six rectangles as handleTap. The badge, centre, dial and marker
        // rectangles take no taps.
        return PlanetLayout.containsPoint(leftBounds, x, y) || PlanetLayout.containsPoint(rightBounds, x, y)
                || PlanetLayout.containsPoint(upperRightBounds, x, y) || PlanetLayout.containsPoint(lowerBounds, x, y)
                || PlanetLayout.containsPoint(this.cornerBounds, x, y) || PlanetLayout.containsPoint(recordBounds, x, y);
    }

    /**
     * The first rectangle that contains the point wins, so where buttons overlap, the order of
     * these checks decides which handler runs.
     */
    private void handleTap(int x, int y) {
        if (PlanetLayout.containsPoint(leftBounds, x, y)) {
            onRecordTap(x, y);
        } else if (PlanetLayout.containsPoint(rightBounds, x, y)) {
            onPauseTap(x, y);
        } else if (PlanetLayout.containsPoint(upperRightBounds, x, y)) {
            onEnterTap(x, y);
        } else if (PlanetLayout.containsPoint(lowerBounds, x, y)) {
            onBoostTap(x, y);
        } else if (PlanetLayout.containsPoint(this.cornerBounds, x, y)) {
            onSkipTap(x, y);
        } else if (PlanetLayout.containsPoint(recordBounds, x, y)) {
            openCapture(x, y);
        }
    }

    /**
     * The context must be the Planet activity, because its API client and startActivityForResult
     * are used directly.
     */
    private void openCapture(int x, int y) {
        if (features.isOverlayActive()) {
            // If the capture intent cannot be obtained, the exception is printed and the tap does
            // nothing.
            try {
                Intent captureIntent = Games.Videos.getCaptureOverlayIntent(((Planet) context).apiClient);
                ((Planet) context).startActivityForResult(captureIntent, 777);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private void onSkipTap(int x, int y) {
        // Does nothing when connected to multiplayer or while the tutorial is active, matching the
        // times when drawContent hides this button.
        if (!messages.isConnected() && !flags.isActive()) {
            sounds.playSound(R.raw.guz);
            state.setTargetSpeed(50);
            state.setIndex(59);
        }
    }

    /**
     * Shares the speed and index settings with onSkipTap, then also sets phase 60 and view mode 4.
     * Phase 60 is neither 7 nor 2, so the overlay keeps drawing after the tap.
     */
    private void onBoostTap(int x, int y) {
        if (!messages.isConnected() && !flags.isActive()) {
            sounds.playSound(R.raw.guz);
            state.setTargetSpeed(50);
            state.setIndex(59);
            state.setPhase(60);
            state.setViewMode(4);
        }
    }

    private void onEnterTap(int x, int y) {
        // Allowed under the same tutorial condition that shows the speed tab, and only when
        // offline.
        if ((!flags.isActive() || !flags.isAdvancePending()) && !messages.isConnected()) {
            // With no positive speed angle and no premium speedup, the tap sets fleet slots 0 and
            // 20 and switches to view mode 67. Otherwise it only toggles the arc style.
            if (!(player.getSpeedAngle() > 0) && !player.isSpeedupPremium()) {
                sounds.playSound(R.raw.enter);
                planetState.getFleetSlots()[0] = 0;
                planetState.getFleetSlots()[1] = 20;
                state.setViewMode(67);
            } else {
                sounds.playSound(R.raw.enter);
                // Difficulty 2 becomes 0, and any other value becomes 2. For example, 1 becomes 2,
                // and a second tap turns that into 0.
                if (planetState.getDifficulty() == 2) planetState.setDifficulty(0);
                else planetState.setDifficulty(2);
            }
        }
    }

    private void onPauseTap(int x, int y) {
        if (!messages.isConnected() && !flags.isActive()) {
            sounds.playSound(R.raw.guz);
            // Resets the tracker's selection mode before setting the target speed.
            tracker.setSelectionMode(0);
            state.setTargetSpeed(64);
        }
    }

    private void onRecordTap(int x, int y) {
        // Unlike the other handlers, this one is not blocked by the tutorial; it is gated only by
        // the multiplayer connection.
        if (!messages.isConnected()) {
            sounds.playSound(R.raw.guz);
            state.setTargetSpeed(63);
            // Clearing ready hides the bottom-left marker, which drawContent draws only while the
            // marker is ready.
            marker.setReady(false);
        }
    }

    /**
     * Loads only the drawables that are currently null, so a partial recycle reloads just the
     * missing images.
     */
    public void ensureBitmaps() {
        // Once dirty is true, calls return at once. This keeps draw helpers that run many times
        // per frame from decoding again.
        if (!dirty) {
            if (imageStore.getTooltipDrawable() == null) {
                // Most images are decoded straight to the size of their button rectangle. The
                // title, cursor and slider images use the store's general scaling instead.
                Bitmap recordImage = imageStore.decodeSized(R.drawable.record, recordBounds.width(), recordBounds.height());
                imageStore.setTooltipDrawable(new BitmapDrawable(context.getResources(), recordImage));
            }
            if (imageStore.getTitleDrawable() == null) {
                Bitmap bottomImage = imageStore.decodeScaled(R.drawable.graphic33);
                imageStore.setTitleDrawable(new BitmapDrawable(context.getResources(), bottomImage));
            }
            if (imageStore.getDialogDrawable() == null) {
                Bitmap cornerImage = imageStore.decodeSized(R.drawable.graphic06, cornerBounds.width(), cornerBounds.height());
                imageStore.setDialogDrawable(new BitmapDrawable(context.getResources(), cornerImage));
            }
            if (imageStore.getScrollDrawable() == null) {
                Bitmap switchImage = imageStore.decodeSized(R.drawable.graphic06a, lowerBounds.width(), lowerBounds.height());
                imageStore.setScrollDrawable(new BitmapDrawable(context.getResources(), switchImage));
            }
            if (imageStore.getCursorDrawable() == null) {
                Bitmap controlImage = imageStore.decodeScaled(R.drawable.graphic16);
                imageStore.setCursorDrawable(new BitmapDrawable(context.getResources(), controlImage));
            }
            if (imageStore.getTabDrawable() == null) {
                Bitmap tabImage = imageStore.decodeSized(R.drawable.graphic67, upperRightBounds.width(), upperRightBounds.height());
                imageStore.setTabDrawable(new BitmapDrawable(context.getResources(), tabImage));
            }
            if (imageStore.getSliderDrawable() == null) {
                Bitmap centerImage = imageStore.decodeScaled(R.drawable.graphic26);
                imageStore.setSliderDrawable(new BitmapDrawable(context.getResources(), centerImage));
            }
            if (imageStore.getBarDrawable() == null) {
                Bitmap panelImage = imageStore.decodeSized(R.drawable.graphic61, rightBounds.width(), rightBounds.height());
                imageStore.setBarDrawable(new BitmapDrawable(context.getResources(), panelImage));
            }
            if (imageStore.getLabelDrawable() == null) {
                Bitmap leftImage = imageStore.decodeSized(R.drawable.graphic13, leftBounds.width(), leftBounds.height());
                imageStore.setLabelDrawable(new BitmapDrawable(context.getResources(), leftImage));
            }

            // The arc rectangle is rebuilt from the current centre bounds, so it follows any
            // earlier recompute of the bounds.
            updateSpeedArc();
            // Set only after every image has been assigned, so reentry from a draw helper cannot
            // skip a missing image.
            dirty = true;
            planetState.resetPlanetLimit();
        }
    }

    public void updateSpeedArc() {
        // The arc fills the centre button's square. drawContent sweeps it from 0 degrees, which is
        // the 3 o'clock position, clockwise through the player's speed angle, with no centre
        // wedge.
        speedBounds = new RectF(centerBounds);
    }

    /**
     * Empty hook that recycleImages calls after releasing all bitmaps.
     */
    public void onCleanup() {
    }
}
