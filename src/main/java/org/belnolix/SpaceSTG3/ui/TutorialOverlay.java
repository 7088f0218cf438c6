/*
 * Draws the tutorial layer over the game screen: a dimmed backdrop with a cut-out around a target,
 * ring or frame callouts with text, a full-screen message box, a shaded pulsing border with a
 * sliding image window, and animated arrows that point at controls. attach stores every
 * collaborator and then calls show. draw is then called once per frame; it calls show again, which
 * does nothing after the first time, and then drawHint. drawHint reads the Tutorial flags and the
 * current row of its step table to choose one visual. The animation state lives in pulse, slide,
 * waiting and scrollOffset and carries over between frames. Most steps that change a value also
 * call missionController.resetPlanetLimit(), and hintId records which arrow drawMissionHints drew
 * last.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.Calculator;
import org.belnolix.SpaceSTG3.ColonyController;
import org.belnolix.SpaceSTG3.FleetManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MissionManager;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetList;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.ScrollController;
import org.belnolix.SpaceSTG3.ShipState;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.Tutorial;

/**
 * Holds animation state across frames, so one instance should stay alive for the whole tutorial.
 * attach must run before draw, because draw reads the collaborator fields and they are null until
 * then.
 */
public class TutorialOverlay {
    /**
     * Distance in pixels that the drawSprite arrow has moved along its path. It goes back to 0
     * once it reaches the maxOffset passed in. Every drawSprite call reads and advances this
     * single value.
     */
    private float scrollOffset;
    /**
     * Width of the shaded border that drawPulse draws. It grows toward PlanetView.buttonHalfSize
     * while tutorialState.isEnabled() and shrinks back to 0 otherwise. drawSlide draws its content
     * only once this reaches buttonHalfSize.
     */
    private float pulse = 0;
    /**
     * Extra width on each side of the clip window in drawSlide that shows the dialog image. It
     * runs from 0 to PlanetView.cellVHalf.
     */
    private float slide = 0;
    private PlanetDrawer hintBox;
    /**
     * Code of the arrow hint drawn in the latest drawMissionHints call, from 1 to 11, or 0 when
     * none was drawn. Only drawMissionHints resets it, so frames that take another branch of
     * drawHint keep the last value.
     */
    private int hintId;
    private Context context;
    /**
     * True while drawSlide should open the image window or hold it open. It turns false when the
     * current progress step's condition is met, which makes the window close. It turns true again
     * once the next image is loaded.
     */
    private boolean waiting = true;
    private BackgroundCache spriteBank;
    private ColonyController counters;
    private BattleManager missionController;
    private Calculator audioPlayer;
    private ShipState combatState;
    private PaintPalette paints;
    private GameState progressTracker;
    private BackgroundCache dialog;
    /**
     * Makes show run onShow and resetPlanetLimit once. hide clears it so they run again.
     */
    private boolean initialized;
    private SoundManager soundManager;
    private BattleController interpolator;
    private GameController layoutHelper;
    private SaveManager viewport;
    private MultiplayerController pacer;
    private DaneGracza playerData;
    private ArrayData arrayData;
    private Tutorial tutorialState;
    private ScrollController screenMetrics;
    private MissionManager planetState;

    /**
     * Only clears scrollOffset. Every collaborator stays null until attach is called.
     */
    public TutorialOverlay() {
        scrollOffset = 0;
    }

    /**
     * The assignments must come before show. show calls missionController.resetPlanetLimit(),
     * which would hit a null reference if missionController were not stored yet.
     */
    public void attach(Context context, BackgroundCache spriteBank, PaintPalette paints, SoundManager soundManager, BattleController interpolator, GameState progressTracker, GameController layoutHelper, SaveManager viewport, MultiplayerController pacer, BattleManager missionController, DaneGracza playerData, ArrayData arrayData, Tutorial tutorialState, ScrollController screenMetrics, MissionManager planetState, Calculator audioPlayer, ShipState combatState, ColonyController counters, BackgroundCache dialog, PlanetDrawer hintBox) {
        this.context = context;
        this.spriteBank = spriteBank;
        this.paints = paints;
        this.soundManager = soundManager;
        this.interpolator = interpolator;
        this.progressTracker = progressTracker;
        this.layoutHelper = layoutHelper;
        this.viewport = viewport;
        this.pacer = pacer;
        this.missionController = missionController;
        this.playerData = playerData;
        this.arrayData = arrayData;
        this.tutorialState = tutorialState;
        this.screenMetrics = screenMetrics;
        this.planetState = planetState;
        this.audioPlayer = audioPlayer;
        this.combatState = combatState;
        this.counters = counters;
        this.dialog = dialog;
        this.hintBox = hintBox;
        prepare();
        show();
    }

    public void prepare() {
    }

    /**
     * Calling show on every frame costs one flag check after the first call. It also means that
     * after hide, the next draw brings back onShow without a separate call.
     */
    public void draw(Canvas canvas) {
        show();
        drawHint(canvas);
    }

    /**
     * Each row of tutorialState.getSteps() is read as follows. Columns 0 and 1 hold a point, or
     * the left and top edges. Column 2 holds a string resource id. Column 3 holds the mode.
     * Columns 4 and 5 hold the right and bottom edges for mode 5.
     */
    private void drawHint(Canvas canvas) {
        // Any hint is drawn only while arrayData.getNumerMisji() is below 2. From mission number 2
        // on, this method draws nothing.
        if (arrayData.getNumerMisji() < 2) {
            // The branches are checked in order. First, when an advance or end is pending and the
            // hint is not yet shown, the step's static visual is drawn. Second, when an advance is
            // pending and the hint is shown, the pulse is drawn. Third, when the tutorial is
            // active with no advance pending, the mission arrows are drawn.
            if ((tutorialState.isAdvancePending() || tutorialState.isPendingEnd()) && !tutorialState.isHintShown()) {
                // Column 3 of the current step selects how the hint is drawn
                if (tutorialState.getSteps()[tutorialState.getStepIndex()][3] == 0 || tutorialState.getSteps()[tutorialState.getStepIndex()][3] == 1) {
                    // Mode 0 or 1 is passed on as offsetMode, so mode 1 makes the ring follow the
                    // map scroll. barLeftEdge is passed as clipMode, and any value other than -1
                    // dims the screen around the ring. Mode values that match no branch here draw
                    // nothing.
                    drawBubble(canvas, tutorialState.getSteps()[tutorialState.getStepIndex()][0], tutorialState.getSteps()[tutorialState.getStepIndex()][1], context.getString(tutorialState.getSteps()[tutorialState.getStepIndex()][2]), tutorialState.getSteps()[tutorialState.getStepIndex()][3], PlanetView.barLeftEdge, true);
                } else if (tutorialState.getSteps()[tutorialState.getStepIndex()][3] == 4) {
                    drawBanner(canvas, tutorialState.getSteps()[tutorialState.getStepIndex()][1], tutorialState.getSteps()[tutorialState.getStepIndex()][2]);
                } else if (tutorialState.getSteps()[tutorialState.getStepIndex()][3] == 5) {
                    // Columns 0, 1, 4 and 5 are the left, top, right and bottom of the highlighted
                    // rectangle. Column 2 is its message.
                    drawHighlight(canvas, tutorialState.getSteps()[tutorialState.getStepIndex()][0], tutorialState.getSteps()[tutorialState.getStepIndex()][1], tutorialState.getSteps()[tutorialState.getStepIndex()][4], tutorialState.getSteps()[tutorialState.getStepIndex()][5], tutorialState.getSteps()[tutorialState.getStepIndex()][2]);
                } else if (tutorialState.getSteps()[tutorialState.getStepIndex()][3] == 2) {
                    // Mode 2 ignores the step's own coordinates. It points drawable 58 at the
                    // fixed slot PlanetLayout.column1Slot3, moved down by defenceBaseY, with a
                    // travel limit of cellVHalf.
                    drawSprite(canvas, (int) PlanetLayout.column1Slot3.centerX(), (int) PlanetLayout.column1Slot3.centerY() + PlanetView.defenceBaseY, 58, true, PlanetView.cellVHalf, false);
                }
            } else if (tutorialState.isAdvancePending() && tutorialState.isHintShown()) {
                drawPulse(canvas);
            } else if (tutorialState.isActive() && !tutorialState.isAdvancePending()) {
                // This runs only when no advance is pending. drawMissionHints is therefore the
                // only branch that resets hintId.
                drawMissionHints(canvas);
            }
        }
    }

    /**
     * Draws a ring of radius actionWidth at the target. A stem runs from the ring's edge to
     * cellVHalf away, then turns sideways under a trail line sized to the text. The stem goes down
     * when y is above shieldTextY and up otherwise. The text sits to the right when x is left of
     * centerX and to the left otherwise. For example, with actionWidth 40 and cellVHalf 80, a
     * target at y 100 gets a stem from y 140 to y 180.
     */
    public void drawBubble(Canvas canvas, int x, int y, String text, int offsetMode, int clipMode, boolean showContinue) {
        int offsetX;
        // With offsetMode 1, the x given in map coordinates is moved by the current horizontal
        // scroll. Any other value draws at the raw x.
        if (offsetMode == 1) {
            offsetX = screenMetrics.getOffset();
        } else {
            offsetX = 0;
        }
        // A clipMode of -1 skips the dimming. drawSlide uses this so that its ring sits on the
        // scene without darkening it.
        if (clipMode != -1) {
            // scratchPath is a shared static path. Resetting it drops circles from earlier calls,
            // which would otherwise pile up in the clip.
            PlanetLayout.scratchPath.reset();
            PlanetLayout.scratchPath.addCircle(x + offsetX, y, PlanetView.actionWidth, Path.Direction.CCW);
            canvas.save();
            // The DIFFERENCE clip removes the circle, so the dim rectangle darkens everything
            // except the target. save and restore keep this clip from affecting the ring and text
            // drawn after it.
            canvas.clipPath(PlanetLayout.scratchPath, Region.Op.DIFFERENCE);
            canvas.drawRect(0, 0, PlanetView.maxRightX, PlanetView.mapHeight, paints.dimOverlayPaint);
            canvas.restore();
        }
        canvas.drawCircle(x + offsetX, y, PlanetView.actionWidth, paints.outerRingPaint);
        // The width is measured once with bodyTextPaint. It sets how far the trail line reaches:
        // scaledWidth60 plus this width away from x.
        int textWidth = (int) paints.bodyTextPaint.measureText(text);
        if (y < PlanetView.shieldTextY) {
            canvas.drawLine(x + offsetX, y + PlanetView.actionWidth, x + offsetX, y + PlanetView.cellVHalf, paints.outerRingPaint);
            // The side is chosen from x before offsetX is added. A scrolled target is therefore
            // placed by its map position, not by where it appears on screen.
            if (x < PlanetView.centerX) {
                canvas.drawLine(x + offsetX + PlanetView.barLeftEdge, y + PlanetView.cellVHalf, x + offsetX + PlanetView.scaledWidth60 + textWidth, y + PlanetView.cellVHalf, paints.trailRingPaint);
                canvas.drawLine(x + offsetX, y + PlanetView.cellVHalf, x + offsetX + PlanetView.buttonHalfSize, y + PlanetView.cellVHalf, paints.outerRingPaint);
                canvas.drawText(text, x + offsetX + PlanetView.arrowLeft, y + PlanetView.iconWidth, paints.bodyTextPaint);
                // The continue prompt appears only when the caller asks for it and the tutorial is
                // either inactive or waiting to advance.
                if (showContinue && (!tutorialState.isActive() || tutorialState.isAdvancePending())) {
                    canvas.drawText(context.getString(R.string.clickcontinue), x + offsetX + PlanetView.arrowLeft, y + PlanetView.clickTextY, paints.leftSmallPaint);
                }
            } else {
                // This mirrors the left-side layout. The trail line runs left from x minus
                // barLeftEdge to x minus scaledWidth60 minus the text width, and the text is
                // anchored at x minus arrowLeft.
                canvas.drawLine(x + offsetX - PlanetView.scaledWidth60 - textWidth, y + PlanetView.cellVHalf, x + offsetX - PlanetView.barLeftEdge, y + PlanetView.cellVHalf, paints.trailRingPaint);
                canvas.drawLine(x + offsetX - PlanetView.buttonHalfSize, y + PlanetView.cellVHalf, x + offsetX, y + PlanetView.cellVHalf, paints.outerRingPaint);
                canvas.drawText(text, x + offsetX - PlanetView.arrowLeft, y + PlanetView.iconWidth, paints.rightTitlePaint);
                if (showContinue && (!tutorialState.isActive() || tutorialState.isAdvancePending())) {
                    canvas.drawText(context.getString(R.string.clickcontinue), x + offsetX - PlanetView.arrowLeft, y + PlanetView.clickTextY, paints.rightSmallPaint);
                }
            }
        } else {
            // For targets at or below shieldTextY, the stem goes up from the top of the ring. The
            // text and prompt are placed above, using the checkLeftY and iconInsetY offsets.
            canvas.drawLine(x + offsetX, y - PlanetView.actionWidth, x + offsetX, y - PlanetView.cellVHalf, paints.outerRingPaint);
            if (x < PlanetView.centerX) {
                canvas.drawLine(x + offsetX + PlanetView.barLeftEdge, y - PlanetView.cellVHalf, x + offsetX + PlanetView.scaledWidth60 + textWidth, y - PlanetView.cellVHalf, paints.trailRingPaint);
                canvas.drawLine(x + offsetX, y - PlanetView.cellVHalf, x + offsetX + PlanetView.buttonHalfSize, y - PlanetView.cellVHalf, paints.outerRingPaint);
                canvas.drawText(text, x + offsetX + PlanetView.arrowLeft, y - PlanetView.checkLeftY, paints.bodyTextPaint);
                if (showContinue && (!tutorialState.isActive() || tutorialState.isAdvancePending())) {
                    canvas.drawText(context.getString(R.string.clickcontinue), x + offsetX + PlanetView.arrowLeft, y - PlanetView.iconInsetY, paints.leftSmallPaint);
                }
            } else {
                canvas.drawLine(x + offsetX - PlanetView.scaledWidth60 - textWidth, y - PlanetView.cellVHalf, x + offsetX - PlanetView.barLeftEdge, y - PlanetView.cellVHalf, paints.trailRingPaint);
                canvas.drawLine(x + offsetX - PlanetView.buttonHalfSize, y - PlanetView.cellVHalf, x + offsetX, y - PlanetView.cellVHalf, paints.outerRingPaint);
                canvas.drawText(text, x + offsetX - PlanetView.arrowLeft, y - PlanetView.checkLeftY, paints.rightTitlePaint);
                if (showContinue && (!tutorialState.isActive() || tutorialState.isAdvancePending())) {
                    canvas.drawText(context.getString(R.string.clickcontinue), x + offsetX - PlanetView.arrowLeft, y - PlanetView.iconInsetY, paints.rightSmallPaint);
                }
            }
        }
    }

    /**
     * Highlights a rectangular target instead of a point. The screen is dimmed outside the
     * rectangle, and a centered continue prompt is drawn near the bottom of the screen. A frame is
     * drawn around the target and a leader carries the message. centerY against shieldTextY
     * decides whether the leader goes below or above. centerX against buttonRightInset and iJRight
     * picks a left, right or centered text layout.
     */
    private void drawHighlight(Canvas canvas, int left, int top, int right, int bottom, int messageRes) {
        canvas.save();
        // The rectangle is cut out of the clip, so only the area around the target gets darkened.
        canvas.clipRect(left, top, right, bottom, Region.Op.DIFFERENCE);
        canvas.drawRect(0, 0, PlanetView.maxRightX, PlanetView.mapHeight, paints.dimOverlayPaint);
        canvas.restore();
        // The underline spans the measured prompt width, centered on centerX. For example, a width
        // of 300 with centerX 540 runs from 390 to 690.
        canvas.drawLine(PlanetView.centerX - paints.centerBodyPaint.measureText(context.getString(R.string.clickcontinue)) / 2, PlanetView.scaledHeight1178, PlanetView.centerX + paints.centerBodyPaint.measureText(context.getString(R.string.clickcontinue)) / 2, PlanetView.scaledHeight1178, paints.innerRingPaint);
        canvas.drawText(context.getString(R.string.clickcontinue), PlanetView.centerX, PlanetView.scaledHeight1170, paints.centerBodyPaint);
        // The outer frame is grown by scaledWidth5 on every side. For example, with
        // scaledWidth5 4, a 100x50 target gets a 108x58 frame.
        canvas.drawRect(left - PlanetView.scaledWidth5, top - PlanetView.scaledWidth5, right + PlanetView.scaledWidth5, bottom + PlanetView.scaledWidth5, paints.highlightRingPaint);
        canvas.save();
        canvas.clipRect(left, top, right, bottom, Region.Op.DIFFERENCE);
        canvas.drawRect(left, top, right, bottom, paints.highlightRingPaint);
        canvas.drawRect(left, top, right, bottom, paints.highlightRingPaint);
        canvas.drawRect(left, top, right, bottom, paints.highlightRingPaint);
        canvas.restore();
        // Integer division rounds down. For example, left 101 and right 200 give centerX 150.
        int centerX = (left + right) / 2;
        int centerY = (top + bottom) / 2;
        // For targets above shieldTextY, the leader starts at the frame's outer edge, bottom plus
        // scaledWidth5, and drops to bottom plus actionWidth, where the horizontal lines sit.
        if (centerY < PlanetView.shieldTextY) {
            canvas.drawLine(centerX, bottom + PlanetView.scaledWidth5, centerX, bottom + PlanetView.actionWidth, paints.highlightRingPaint);
            // Targets left of buttonRightInset get text to the right. Targets right of iJRight get
            // text to the left. Anything in between gets centered text with no horizontal leader.
            if (centerX < PlanetView.buttonRightInset) {
                canvas.drawLine(centerX, bottom + PlanetView.actionWidth, centerX + PlanetView.buttonHalfSize, bottom + PlanetView.actionWidth, paints.highlightRingPaint);
                canvas.drawLine(centerX + PlanetView.barLeftEdge, bottom + PlanetView.actionWidth, centerX + PlanetView.scaledWidth60 + paints.bodyTextPaint.measureText(context.getString(messageRes)), bottom + PlanetView.actionWidth, paints.innerRingPaint);
                canvas.drawText(context.getString(messageRes), centerX + PlanetView.arrowLeft, bottom + PlanetView.hintTextOffset, paints.bodyTextPaint);
            } else if (centerX > PlanetView.iJRight) {
                canvas.drawLine(centerX - PlanetView.buttonHalfSize, bottom + PlanetView.actionWidth, centerX, bottom + PlanetView.actionWidth, paints.highlightRingPaint);
                canvas.drawLine(centerX - PlanetView.scaledWidth60 - paints.rightTitlePaint.measureText(context.getString(messageRes)), bottom + PlanetView.actionWidth, centerX - PlanetView.barLeftEdge, bottom + PlanetView.actionWidth, paints.innerRingPaint);
                canvas.drawText(context.getString(messageRes), centerX - PlanetView.arrowLeft, bottom + PlanetView.hintTextOffset, paints.rightTitlePaint);
            } else {
                // In the middle zone, both the underline and the text are centered on centerX, at
                // hintUnderlineOffset and hintCenterTextOffset below the target.
                canvas.drawLine(centerX - paints.rightTitlePaint.measureText(context.getString(messageRes)) / 2, bottom + PlanetView.hintUnderlineOffset, centerX + paints.rightTitlePaint.measureText(context.getString(messageRes)) / 2, bottom + PlanetView.hintUnderlineOffset, paints.innerRingPaint);
                canvas.drawText(context.getString(messageRes), centerX, bottom + PlanetView.hintCenterTextOffset, paints.centerBodyPaint);
            }
        } else {
            // This mirrors the case above for lower targets. The leader rises from top minus
            // scaledWidth5, and the text sits above, using footerRect and hintTextOffset.
            canvas.drawLine(centerX, top - PlanetView.scaledWidth5, centerX, top - PlanetView.actionWidth, paints.highlightRingPaint);
            if (centerX < PlanetView.buttonRightInset) {
                canvas.drawLine(centerX, top - PlanetView.actionWidth, centerX + PlanetView.buttonHalfSize, top - PlanetView.actionWidth, paints.highlightRingPaint);
                canvas.drawLine(centerX + PlanetView.barLeftEdge, top - PlanetView.actionWidth, centerX + PlanetView.scaledWidth60 + paints.bodyTextPaint.measureText(context.getString(messageRes)), top - PlanetView.actionWidth, paints.innerRingPaint);
                canvas.drawText(context.getString(messageRes), centerX + PlanetView.arrowLeft, top - PlanetView.footerRect, paints.bodyTextPaint);
            } else if (centerX > PlanetView.iJRight) {
                canvas.drawLine(centerX - PlanetView.buttonHalfSize, top - PlanetView.actionWidth, centerX, top - PlanetView.actionWidth, paints.highlightRingPaint);
                canvas.drawLine(centerX - PlanetView.scaledWidth60 - paints.rightTitlePaint.measureText(context.getString(messageRes)), top - PlanetView.actionWidth, centerX - PlanetView.barLeftEdge, top - PlanetView.actionWidth, paints.innerRingPaint);
                canvas.drawText(context.getString(messageRes), centerX - PlanetView.arrowLeft, top - PlanetView.footerRect, paints.rightTitlePaint);
            } else {
                canvas.drawLine(centerX - paints.rightTitlePaint.measureText(context.getString(messageRes)) / 2, top - PlanetView.hintUnderlineOffset, centerX + paints.rightTitlePaint.measureText(context.getString(messageRes)) / 2, top - PlanetView.hintUnderlineOffset, paints.innerRingPaint);
                canvas.drawText(context.getString(messageRes), centerX, top - PlanetView.hintTextOffset, paints.centerBodyPaint);
            }
        }
    }

    /**
     * Dims the whole screen with no cut-out. hintBox then draws the step's message as a wrapped
     * box, starting at actionWidth across and bottomDescY down.
     */
    private void drawBanner(Canvas canvas, int anchor, int messageRes) {
        canvas.drawRect(0, 0, PlanetView.maxRightX, PlanetView.mapHeight, paints.dimOverlayPaint);
        hintBox.drawMessageBox(canvas, context.getString(messageRes), PlanetView.actionWidth, PlanetView.bottomDescY, paints.bodyTextWrap, true, false, false);
    }

    /**
     * While pulse is above 0, draws a round button at the bottom center with drawable 62 inside
     * it, and shades a border band pulse pixels wide around the screen edge. It then moves pulse
     * one step and, on the first tutorial step, hands off to drawSlide.
     */
    private void drawPulse(Canvas canvas) {
        if (pulse > 0) {
            canvas.drawCircle(PlanetView.centerX, PlanetView.mapHeight - PlanetView.buttonHalfSize, PlanetView.shipBoundsLeftPad, paints.fillMutedPaint);
            canvas.drawCircle(PlanetView.centerX, PlanetView.mapHeight - PlanetView.buttonHalfSize, PlanetView.shipBoundsLeftPad, paints.strokeMidPaint);
            BackgroundCache.colorFilteredDrawables[62].setBounds(PlanetView.pulseLeft, PlanetView.pulseCenterY - PlanetView.arcStep2, PlanetView.pulseRight, PlanetView.pulseCenterY + PlanetView.arcStep2);
            BackgroundCache.colorFilteredDrawables[62].draw(canvas);
            canvas.save();
            // The DIFFERENCE clip with the inner rectangle leaves only a frame. For example, pulse
            // 20 on a 1080 by 1920 map shades a 20-pixel band outside the rectangle from 20 to
            // 1060 across and 20 to 1900 down.
            canvas.clipRect(pulse, pulse, PlanetView.maxRightX - pulse, PlanetView.mapHeight - pulse, Region.Op.DIFFERENCE);
            canvas.drawRect(0, 0, PlanetView.maxRightX, PlanetView.mapHeight, paints.fillSwatchAltPaint);
            canvas.restore();
            canvas.drawRect(pulse, pulse, PlanetView.maxRightX - pulse, PlanetView.mapHeight - pulse, paints.strokeMidPaint);
        }
        // The step is Math.ceil of barLeft times the wave amplitude, so any positive fraction
        // still moves pulse by at least one pixel. The limit is checked before the step is added,
        // so pulse can end up past buttonHalfSize, which the greater-than-or-equal checks in
        // drawSlide accept.
        if (tutorialState.isEnabled()) {
            if (pulse < PlanetView.buttonHalfSize) {
                pulse += (float) Math.ceil(PlanetView.barLeft * interpolator.computeWaveAmplitude(pulse, PlanetView.buttonHalfSize, false, true, 0));
                missionController.resetPlanetLimit();
            }
        } else if (pulse > 0) {
            // Shrinking can overshoot below zero. For example, pulse 3 with a step of 5 becomes
            // -2. On the next frame, pulse > 0 is false, and the branch below snaps it to 0.
            pulse -= (float) Math.ceil(PlanetView.barLeft * interpolator.computeWaveAmplitude(pulse, PlanetView.buttonHalfSize, false, true, 0));
            missionController.resetPlanetLimit();
        } else if (pulse != 0) {
            pulse = 0;
        }
        // The sliding image appears only on the first tutorial step, step index 0.
        if (tutorialState.getStepIndex() < 1) {
            drawSlide(canvas);
        }
    }

    /**
     * Runs a three-stage image sequence keyed by tutorialState.getProgress(). Once the pulse is
     * fully grown, the window opens while waiting is true. When the current stage's condition is
     * met, it closes again. When it is fully closed, the next image and a sound load, progress
     * goes up by one, and waiting returns to true.
     */
    private void drawSlide(Canvas canvas) {
        // Stages above 2 stop the open-and-close animation. The drawing below also shows nothing
        // for those stages, because it only handles 0 to 2.
        if (tutorialState.getProgress() <= 2) {
            if (waiting && pulse >= PlanetView.buttonHalfSize) {
                if (slide < PlanetView.cellVHalf) {
                    slide += (float) Math.ceil(PlanetView.arrowLeft * interpolator.computeWaveAmplitude(slide, PlanetView.cellVHalf, true, true, 0));
                    missionController.resetPlanetLimit();
                } else if (FleetManager.playerFleets[1] != null) {
                    if (Math.ceil(FleetManager.playerFleets[1].getDlugoscx()) == 0 && Math.ceil(FleetManager.playerFleets[1].getDlugoscy()) == 0 && tutorialState.getProgress() == 0) {
                        waiting = false;
                    } else if (tutorialState.getHintCount() >= 3 && tutorialState.getProgress() == 1) {
                        waiting = false;
                    }
                }
            } else if (slide > 0 && tutorialState.getProgress() <= 1) {
                slide -= (float) Math.ceil(PlanetView.arrowLeft * interpolator.computeWaveAmplitude(slide, PlanetView.cellVHalf, true, true, 0));
                missionController.resetPlanetLimit();
                // At the closed position, slide is clamped to 0 so an overshoot does not carry
                // into the next opening. The old scaled image is recycled before loading the next:
                // stage 0 loads tut1 with playAlert, and stage 1 loads tut2 with playSound.
                if (slide <= 0) {
                    slide = 0;
                    dialog.recycleScaled();
                    if (tutorialState.getProgress() == 0) {
                        dialog.loadScaled(R.drawable.tut1);
                        soundManager.playAlert(R.raw.chat);
                        tutorialState.setProgress(tutorialState.getProgress() + 1);
                    } else if (tutorialState.getProgress() == 1) {
                        dialog.loadScaled(R.drawable.tut2);
                        soundManager.playSound(R.raw.chat);
                        tutorialState.setProgress(tutorialState.getProgress() + 1);
                    }
                    waiting = true;
                }
            }
        }
        // The anchor stays at 0,0 when progress matches none of the three stages.
        int positionX = 0;
        int positionY = 0;
        if (pulse >= PlanetView.buttonHalfSize) {
            if (tutorialState.getProgress() == 0) {
                // A bare ring marks the stage's target. It has empty text, offsetMode 1 so it
                // follows the scroll, clipMode -1 so there is no dimming, and no continue prompt.
                drawBubble(canvas, (int) FleetManager.enemyFleets[0].getWsp_akt_poz_x(), (int) FleetManager.enemyFleets[0].getWsp_akt_poz_y(), "", 1, -1, false);
                // The image is placed cellVHalf plus winnerX above the target. Each stage uses its
                // own leftward shift: cellVHalf, actionWidth, or tutorialImageOffset.
                positionX = (int) FleetManager.enemyFleets[0].getWsp_akt_poz_x() + screenMetrics.getOffset() - PlanetView.cellVHalf;
                positionY = (int) FleetManager.enemyFleets[0].getWsp_akt_poz_y() - PlanetView.cellVHalf - PlanetView.winnerX;
            } else if (tutorialState.getProgress() == 1) {
                drawBubble(canvas, (int) FleetManager.playerFleets[0].getWsp_akt_poz_x(), (int) FleetManager.playerFleets[0].getWsp_akt_poz_y(), "", 1, -1, false);
                positionX = (int) FleetManager.playerFleets[0].getWsp_akt_poz_x() + screenMetrics.getOffset() - PlanetView.actionWidth;
                positionY = (int) FleetManager.playerFleets[0].getWsp_akt_poz_y() - PlanetView.cellVHalf - PlanetView.winnerX;
            } else if (tutorialState.getProgress() == 2) {
                drawBubble(canvas, PlanetList.planets[3].getWspx(), PlanetList.planets[3].getWspy(), "", 1, -1, false);
                positionX = PlanetList.planets[3].getWspx() + screenMetrics.getOffset() - PlanetView.tutorialImageOffset;
                positionY = PlanetList.planets[3].getWspy() - PlanetView.cellVHalf - PlanetView.winnerX;
            }
            // Drawing a recycled Android bitmap throws an exception, so the image is skipped when
            // the bitmap is missing or already recycled.
            if (BackgroundCache.scaledBitmap != null && !BackgroundCache.scaledBitmap.isRecycled()) {
                canvas.save();
                // The clip runs from positionX plus cellVHalf minus slide to positionX plus
                // centerX minus cellVHalf plus slide, and is winnerX tall. For example, with
                // centerX 540 and cellVHalf 100, the window is 340 wide at slide 0 and the full
                // 540 wide at slide 100.
                canvas.clipRect(positionX - slide + PlanetView.cellVHalf, positionY, positionX + PlanetView.centerX + slide - PlanetView.cellVHalf, positionY + PlanetView.winnerX);
                canvas.drawBitmap(BackgroundCache.scaledBitmap, positionX, positionY, null);
                canvas.restore();
            }
        }
    }

    /**
     * Points an arrow, always drawable 24, at the control the current mission needs next. The
     * choice comes from the progressTracker screen values getSpeed, getIndex, getLimit and
     * getPhase, the current mission index, and which buildings the selected planet has. Only some
     * branches set hintId, so an arrow drawn by the phase 7 or speed 1 branches leaves it at 0.
     */
    private void drawMissionHints(Canvas canvas) {
        hintId = 0;
        // While progressTracker reports visible, no mission hint is drawn.
        if (!progressTracker.isVisible()) {
            if (progressTracker.getSpeed() != 1) {
                if (progressTracker.getSpeed() == 21) {
                    // The planet index comes from progressTracker.getScore() and indexes
                    // PlanetList.planets for the building checks below.
                    int planetIndex = progressTracker.getScore();
                    if (progressTracker.getIndex() == 11) {
                        int limit = progressTracker.getLimit();
                        if (limit != 13) {
                            // When the index is 11 and the limit is 51, with combatState alpha at
                            // or below 0 and getCotojest() at 0 on the planet, one list-row arrow
                            // is chosen by mission index. Missions 0, 1 and 3 check
                            // getBudWybudowane, mission 2 checks getStaWybudowane, and mission 4
                            // checks getObrWybudowane. Mission 5 needs the tutorial unlocked. Each
                            // if tests a different mission index, so at most one fires.
                            if (limit == 51 && combatState.getAlpha() <= 0 && PlanetList.planets[planetIndex].getCotojest() == 0) {
                                if ((planetState.getCurrentMissionIndex() == 0 || planetState.getCurrentMissionIndex() == 1 || planetState.getCurrentMissionIndex() == 3) && progressTracker.getLevelCount() != 1 && PlanetList.planets[planetIndex].getBudWybudowane() == 0) {
                                    drawSprite(canvas, PlanetLayout.listRow1Rect.centerX(), PlanetLayout.listRow1Rect.centerY(), 24, false, PlanetView.actionWidth, true);
                                    hintId = 7;
                                }
                                if (planetState.getCurrentMissionIndex() == 2 && progressTracker.getLevelCount() != 1 && PlanetList.planets[planetIndex].getStaWybudowane() == 0) {
                                    drawSprite(canvas, PlanetLayout.listRow2Rect.centerX(), PlanetLayout.listRow2Rect.centerY(), 24, false, PlanetView.actionWidth, true);
                                    hintId = 8;
                                }
                                if (planetState.getCurrentMissionIndex() == 4 && progressTracker.getLevelCount() != 1 && PlanetList.planets[planetIndex].getObrWybudowane() == 0) {
                                    drawSprite(canvas, PlanetLayout.listRow3Rect.centerX(), PlanetLayout.listRow3Rect.centerY(), 24, false, PlanetView.actionWidth, true);
                                    hintId = 9;
                                }
                                if (planetState.getCurrentMissionIndex() == 5 && progressTracker.getLevelCount() != 1 && !tutorialState.isLocked()) {
                                    drawSprite(canvas, PlanetLayout.tabCell2.right + PlanetView.arcStep2, PlanetLayout.tabCell2.centerY(), 24, true, PlanetView.actionWidth, true);
                                    hintId = 10;
                                }
                            }
                        } else if (combatState.getAlpha() <= 0 && progressTracker.getPhase() != 5) {
                            if (counters.getPendingCounts()[0] == 2 && (missionController.getReserveCount() > 0 || missionController.getQueueCapacity() == 0 || missionController.getQueueCapacity() == 1 || missionController.getQueueCapacity() == 2)) {
                                if (counters.getPendingCounts()[0] == 2) {
                                    missionController.getReserveCount();
                                }
                            } else if (missionController.getQueueCapacity() != 3) {
                                missionController.getEnemyTotal();
                            } else if (planetState.getCurrentMissionIndex() == 5 && progressTracker.getLevelCount() != 1 && !tutorialState.isLocked()) {
                                // This is reached only when getQueueCapacity() is 3 and it is not
                                // the case that pending count 0 is 2 while getReserveCount() is
                                // above 0. It also needs mission 5, a level count other than 1,
                                // and an unlocked tutorial.
                                drawSprite(canvas, PlanetView.queueArrowX, PlanetLayout.arrowPadRect.centerY(), 24, true, PlanetView.actionWidth, true);
                                hintId = 6;
                            }
                        }
                    }
                    // This check runs after the index 11 block. The index cannot be both 11 and
                    // 24, 28 or 32, so the two blocks never both set hintId in one call.
                    int index = progressTracker.getIndex();
                    if (index != 24) {
                        if (index != 28) {
                            if (index == 32) {
                                if (progressTracker.getPhase() != 5) {
                                    // When the index is 32 and the phase is not 5, the row3 arrow
                                    // for mission 2 shows only while the limit is not 44 and
                                    // getStaWybudowane() is 0 or less.
                                    if (progressTracker.getLimit() != 44) {
                                        if (PlanetList.planets[planetIndex].getStaWybudowane() <= 0 && planetState.getCurrentMissionIndex() == 2 && progressTracker.getLevelCount() != 1) {
                                            drawSprite(canvas, PlanetLayout.row3Rect.centerX() - PlanetView.buttonHalfSize, PlanetLayout.row3Rect.centerY(), 24, false, PlanetView.actionWidth, true);
                                            hintId = 4;
                                        }
                                    } else {
                                        progressTracker.getLimit();
                                    }
                                } else if (planetState.getCurrentMissionIndex() == 2) {
                                    // getDisplay() picks the pointer spot. The exact text "5" goes
                                    // to leftSideRect. Otherwise, the test n <= 5 and (n >= 5 or n
                                    // == 0) holds only for 5 or 0, so text such as "0" or "05"
                                    // goes to hudRow3Cell2 and any other number goes to
                                    // headerRect. Text that is not a number makes Integer.parseInt
                                    // throw NumberFormatException.
                                    if (audioPlayer.getDisplay().equalsIgnoreCase("5")) {
                                        drawSprite(canvas, PlanetLayout.leftSideRect.left, PlanetLayout.leftSideRect.centerY(), 24, false, PlanetView.actionWidth, true);
                                    } else if (Integer.parseInt(audioPlayer.getDisplay()) <= 5 && (Integer.parseInt(audioPlayer.getDisplay()) >= 5 || Integer.parseInt(audioPlayer.getDisplay()) == 0)) {
                                        drawSprite(canvas, PlanetLayout.hudRow3Cell2.left - PlanetView.barLeftEdge, PlanetLayout.hudRow3Cell2.centerY(), 24, false, PlanetView.actionWidth, true);
                                    } else {
                                        drawSprite(canvas, PlanetLayout.headerRect.right - PlanetView.gridLeft, PlanetLayout.headerRect.centerY(), 24, false, PlanetView.actionWidth, true);
                                    }
                                    hintId = 11;
                                }
                            }
                        } else if (progressTracker.getPhase() != 5) {
                            if (progressTracker.getLimit() != 29) {
                                // When the index is 28 and the phase is not 5, the row1 arrow for
                                // mission 4 shows only while the limit is not 29 and
                                // getObrWybudowane() is 0 or less.
                                if (PlanetList.planets[planetIndex].getObrWybudowane() <= 0 && planetState.getCurrentMissionIndex() == 4 && progressTracker.getLevelCount() != 1) {
                                    drawSprite(canvas, PlanetLayout.row1Rect.centerX() - PlanetView.buttonHalfSize, PlanetLayout.row1Rect.centerY(), 24, false, PlanetView.actionWidth, true);
                                    hintId = 5;
                                }
                            } else if (progressTracker.getLimit() == 29) {
                                combatState.getEnergy();
                            }
                        } else if (planetState.getCurrentMissionIndex() == 4) {
                            // The same display-text rules as for index 32 pick the pointer spot
                            // here, this time for mission 4 in phase 5.
                            if (audioPlayer.getDisplay().equalsIgnoreCase("5")) {
                                drawSprite(canvas, PlanetLayout.leftSideRect.left, PlanetLayout.leftSideRect.centerY(), 24, false, PlanetView.actionWidth, true);
                            } else if (Integer.parseInt(audioPlayer.getDisplay()) <= 5 && (Integer.parseInt(audioPlayer.getDisplay()) >= 5 || Integer.parseInt(audioPlayer.getDisplay()) == 0)) {
                                drawSprite(canvas, PlanetLayout.hudRow3Cell2.left - PlanetView.barLeftEdge, PlanetLayout.hudRow3Cell2.centerY(), 24, false, PlanetView.actionWidth, true);
                            } else {
                                drawSprite(canvas, PlanetLayout.headerRect.right - PlanetView.gridLeft, PlanetLayout.headerRect.centerY(), 24, false, PlanetView.actionWidth, true);
                            }
                            hintId = 11;
                        }
                    } else if (progressTracker.getLimit() != 25 && PlanetList.planets[planetIndex].getBudWybudowane() <= 0) {
                        if (planetState.getCurrentMissionIndex() == 0 && progressTracker.getLevelCount() != 1) {
                            drawSprite(canvas, PlanetLayout.row2Rect.centerX() - PlanetView.buttonHalfSize, PlanetLayout.row2Rect.centerY(), 24, false, PlanetView.actionWidth, true);
                            hintId = 1;
                        }
                        if (planetState.getCurrentMissionIndex() == 1 && progressTracker.getLevelCount() != 1) {
                            drawSprite(canvas, PlanetLayout.row6Rect.centerX() - PlanetView.buttonHalfSize, PlanetLayout.row6Rect.centerY(), 24, false, PlanetView.actionWidth, true);
                            hintId = 2;
                        }
                        if (planetState.getCurrentMissionIndex() == 3 && progressTracker.getLevelCount() != 1) {
                            drawSprite(canvas, PlanetLayout.row7Rect.centerX() - PlanetView.buttonHalfSize, PlanetLayout.row7Rect.centerY(), 24, false, PlanetView.actionWidth, true);
                            hintId = 3;
                        }
                    }
                } else if (progressTracker.getSpeed() == 63) {
                    progressTracker.getPhase();
                }
            }
            // The phase 7 check runs for every speed value. For mission 5, the arrow follows
            // planet 2 with the scroll until the offset passes labelOffset, and after that it
            // stays at arrowRight.
            if (progressTracker.getPhase() == 7) {
                if (planetState.getCurrentMissionIndex() == 5 && progressTracker.getLevelCount() != 1) {
                    if (screenMetrics.getOffset() > PlanetView.labelOffset) {
                        drawSprite(canvas, PlanetView.arrowRight, PlanetList.planets[2].getWspy(), 24, false, PlanetView.actionWidth, true);
                    } else {
                        drawSprite(canvas, PlanetList.planets[2].getWspx() + screenMetrics.getOffset() - PlanetView.cellVHalf, PlanetList.planets[2].getWspy(), 24, false, PlanetView.actionWidth, true);
                    }
                }
            } else if (progressTracker.getSpeed() == 1 && planetState.getCurrentMissionIndex() <= 5 && progressTracker.getLevelCount() != 1) {
                if (planetState.getCurrentMissionIndex() == 0 && PlanetList.planets[3].getBudWybudowane() == 0) {
                    drawSprite(canvas, PlanetList.planets[3].getWspx() + screenMetrics.getOffset() + PlanetView.cellVHalf, PlanetList.planets[3].getWspy(), 24, true, PlanetView.actionWidth, true);
                }
                if (planetState.getCurrentMissionIndex() == 1 && PlanetList.planets[3].getBudWybudowane() == 0) {
                    drawSprite(canvas, PlanetList.planets[3].getWspx() + screenMetrics.getOffset() + PlanetView.cellVHalf, PlanetList.planets[3].getWspy(), 24, true, PlanetView.actionWidth, true);
                }
                if (planetState.getCurrentMissionIndex() == 2 && PlanetList.planets[3].getStaWybudowane() == 0) {
                    drawSprite(canvas, PlanetList.planets[3].getWspx() + screenMetrics.getOffset() + PlanetView.cellVHalf, PlanetList.planets[3].getWspy(), 24, true, PlanetView.actionWidth, true);
                }
                if (planetState.getCurrentMissionIndex() == 3 && PlanetList.planets[3].getBudWybudowane() == 0) {
                    drawSprite(canvas, PlanetList.planets[3].getWspx() + screenMetrics.getOffset() + PlanetView.cellVHalf, PlanetList.planets[3].getWspy(), 24, true, PlanetView.actionWidth, true);
                }
                if (planetState.getCurrentMissionIndex() == 4 && PlanetList.planets[3].getObrWybudowane() == 0) {
                    drawSprite(canvas, PlanetList.planets[3].getWspx() + screenMetrics.getOffset() + PlanetView.cellVHalf, PlanetList.planets[3].getWspy(), 24, true, PlanetView.actionWidth, true);
                }
                if (planetState.getCurrentMissionIndex() == 5 && !tutorialState.isLocked()) {
                    drawSprite(canvas, PlanetList.planets[3].getWspx() + screenMetrics.getOffset() + PlanetView.cellVHalf, PlanetList.planets[3].getWspy(), 24, true, PlanetView.actionWidth, true);
                }
            }
        }
    }

    /**
     * Places a drawable 2 × buttonHalfSize wide and 2 × buttonBottomInset tall, centered on x,y.
     * It is shifted right by scrollOffset when alignRight is true, and left otherwise. A
     * 180-degree turn about x,y mirrors the shift. For example, with alignRight false,
     * scrollOffset 10 and x 300, the bounds center at 290 and appear at 310 once rotated. After
     * drawing, the method advances the animation.
     */
    private void drawSprite(Canvas canvas, int x, int y, int drawableIndex, boolean flip180, int maxOffset, boolean alignRight) {
        if (alignRight) {
            BackgroundCache.colorFilteredDrawables[drawableIndex].setBounds(x - PlanetView.buttonHalfSize + (int) scrollOffset, y - PlanetView.buttonBottomInset, x + PlanetView.buttonHalfSize + (int) scrollOffset, y + PlanetView.buttonBottomInset);
        } else {
            BackgroundCache.colorFilteredDrawables[drawableIndex].setBounds(x - PlanetView.buttonHalfSize - (int) scrollOffset, y - PlanetView.buttonBottomInset, x + PlanetView.buttonHalfSize - (int) scrollOffset, y + PlanetView.buttonBottomInset);
        }
        if (flip180) {
            canvas.save();
            canvas.rotate(180, x, y);
            BackgroundCache.colorFilteredDrawables[drawableIndex].draw(canvas);
            canvas.restore();
        } else {
            BackgroundCache.colorFilteredDrawables[drawableIndex].draw(canvas);
        }
        // Moves the arrow and fades it until it reaches maxOffset, then starts over
        scrollOffset += (float) PlanetView.barLeft;
        // The alpha is set after the draw, so it applies to the next frame's draw of the same
        // shared drawable. On reset, alpha 0 hides the arrow for the frame in which it jumps back
        // to the start. The int cast drops the fractional part of the alpha value.
        if (scrollOffset < maxOffset) {
            scrollOffset += PlanetView.iconIndex * interpolator.computeWaveAmplitude(scrollOffset, maxOffset, true, true, 0);
            BackgroundCache.colorFilteredDrawables[drawableIndex].setAlpha((int) (interpolator.computeWaveAmplitude(scrollOffset, maxOffset, true, true, 0) * 255));
        } else {
            scrollOffset = 0;
            BackgroundCache.colorFilteredDrawables[drawableIndex].setAlpha(0);
        }
    }

    /**
     * Clearing the flag lets the next show, or the next draw, run onShow and resetPlanetLimit
     * again.
     */
    public void hide() {
        onHide();
        initialized = false;
    }

    public void onHide() {
    }

    /**
     * The first call after construction or hide runs onShow and resets the planet limit. Later
     * calls do nothing until hide is called.
     */
    public void show() {
        if (!initialized) {
            onShow();
            initialized = true;
            missionController.resetPlanetLimit();
        }
    }

    public void onShow() {
    }

    /**
     * Returns the hint code from the last drawMissionHints call, where 0 means no coded arrow. The
     * value goes stale while drawHint uses other branches, because only drawMissionHints resets
     * it.
     */
    public int getHintId() {
        return hintId;
    }
}
