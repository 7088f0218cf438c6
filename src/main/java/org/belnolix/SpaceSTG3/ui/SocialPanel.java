/*
 * Draws a screen with four reward rows and a two-button footer below a header panel that shows two
 * values, and turns taps on it into actions. setup stores the shared collaborators, builds every
 * Rect and Point from PlanetView's static layout values through layoutRects, then fills the shared
 * BackgroundCache through ensureLoaded. draw paints the footer, the row backgrounds, each row's
 * reward badge or done marker as the bonus flags decide, then the header panel and its text. A
 * draw step that finds its sprite null shows loading text, clears ready and calls ensureLoaded so
 * a later frame can use the sprite. onTouch acts only on ACTION_UP and sends the tap to a store,
 * social, ad, invite or navigator action, depending on which rectangle contains it.
 */
package org.belnolix.SpaceSTG3.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;

import com.google.android.gms.appinvite.AppInviteInvitation;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.ColonyController;
import org.belnolix.SpaceSTG3.DailyBonus;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.InstallSourceChecker;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.Planet;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.PlanetLayout;

/**
 * An instance needs setup before draw or onTouch, because both use the rectangles and
 * collaborators without null checks and every field starts null.
 */
public class SocialPanel {
    /**
     * Each Point is a text anchor, with x as the drawText x and y as the baseline passed to the
     * paint.
     */
    private Point yellowLabelPos, blueLabelPos, leftValuePos, rightValuePos;
    private Point clickBuyLabelPos, fbCountPos, rateCountPos, inviteCountPos, watchCountPos, likeLabelPos;
    private Point rateLabelPos, watchLabelPos, inviteLabelPos, exitLabelPos, backLabelPos;
    /**
     * The separator Rects are not areas but line endpoints: drawLine runs from (left, top) to
     * (right, bottom), so each one has either equal left and right (a vertical line) or equal top
     * and bottom (a horizontal line).
     */
    private Rect headerBounds, separatorRight, separatorTop, separatorLeft, separatorMiddleRight;
    private Rect separatorMiddleTop, separatorMiddleLeft, dotLeftBounds, dotRightBounds, lowerIconBounds;
    private Rect headerIconBounds, panelBounds, likeBadgeBounds, likeIconBounds, rateIconBounds;
    private Rect rateBadgeBounds, inviteBadgeBounds, inviteIconBounds, watchBadgeBounds, watchIconBounds;
    private Rect fbLikeBounds, rateStarBounds, noRateBounds, inviteOnlyBounds, likeRowBounds, likeRowHighlightBounds;
    private Rect rateRowBounds, rateRowHighlightBounds, inviteRowBounds, inviteRowHighlightBounds, exitRowBounds;
    private Rect exitRowHighlightBounds, rightBarBounds, rightBarShadowBounds, rightBarSpriteBounds;
    private Rect leftBarBounds, leftBarShadowBounds, leftBarSpriteBounds, fallbackBounds;
    /**
     * Cleared by any draw step that meets a null sprite and set again at the end of ensureLoaded,
     * so the loading pass runs only after a miss and not on every frame.
     */
    private boolean ready;
    private Context context;
    /**
     * Used only to check connectivity before a social or rate bonus flag is raised.
     */
    private org.belnolix.SpaceSTG3.BattleController network;
    private org.belnolix.SpaceSTG3.BackgroundCache sprites;
    private org.belnolix.SpaceSTG3.PaintPalette paints;
    private org.belnolix.SpaceSTG3.SoundManager sound;
    private org.belnolix.SpaceSTG3.PlanetDrawer hud;
    private org.belnolix.SpaceSTG3.GameState services;
    private org.belnolix.SpaceSTG3.GameController tracker;
    /**
     * Its saveGame() runs on every action tap, before the action starts.
     */
    private org.belnolix.SpaceSTG3.SaveManager haptics;
    private org.belnolix.SpaceSTG3.MultiplayerController prefs;
    private org.belnolix.SpaceSTG3.BattleManager gameState;
    private DaneGracza playerData;
    /**
     * getInstallSource() == 0 selects one of two invite images and one of two social profiles.
     */
    private org.belnolix.SpaceSTG3.InstallSourceChecker platform;
    private org.belnolix.SpaceSTG3.ColonyController navigator;
    /**
     * isDirty() decides both what the third reward row shows and whether tapping that row shows or
     * requests a rewarded ad.
     */
    private org.belnolix.SpaceSTG3.DailyBonus gameMode;

    /**
     * The assignments must come before the two calls, because ensureLoaded reads context and
     * sprites and ends by calling gameState.resetPlanetLimit(); with those fields still null it
     * would fail.
     */
    public void setup(Context context, BackgroundCache sprites, PaintPalette paints, SoundManager sound, BattleController network, GameState services, GameController tracker, SaveManager haptics, MultiplayerController prefs, BattleManager gameState, DaneGracza playerData, InstallSourceChecker platform, ColonyController navigator, DailyBonus gameMode, PlanetDrawer hud) {
        this.context = context;
        this.sprites = sprites;
        this.paints = paints;
        this.sound = sound;
        this.network = network;
        this.services = services;
        this.tracker = tracker;
        this.haptics = haptics;
        this.prefs = prefs;
        this.gameState = gameState;
        this.playerData = playerData;
        this.platform = platform;
        this.navigator = navigator;
        this.gameMode = gameMode;
        this.hud = hud;
        layoutRects();
        ensureLoaded();
    }

    /**
     * Copies the current PlanetView static ints into new Rect and Point objects, so later changes
     * to PlanetView values have no effect here until this method runs again. Every call replaces
     * all objects, which also undoes any earlier change made through applyFallbackBounds.
     */
    public void layoutRects() {
        headerBounds = new Rect(PlanetView.anchorX, PlanetView.headerTop,
                PlanetView.maxRightX, PlanetView.headerBottom);
        yellowLabelPos = new Point(PlanetView.yellowLabelX, PlanetView.emptyTop);
        blueLabelPos = new Point(PlanetView.blueLabelX, PlanetView.emptyTop);
        leftValuePos = new Point(PlanetView.yellowValueX, PlanetView.valueLabelY);
        rightValuePos = new Point(PlanetView.blueValueX, PlanetView.valueLabelY);
        // The right bracket has three lines: a vertical one at rightBracketStartX from bracketTop
        // down to separatorY, a horizontal one along separatorY to rightBracketEndX, and a
        // vertical one at that end X from separatorY down to rightBracketBottom.
        separatorRight = new Rect(PlanetView.rightBracketEndX, PlanetView.separatorY,
                PlanetView.rightBracketEndX, PlanetView.rightBracketBottom);
        separatorTop = new Rect(PlanetView.rightBracketStartX, PlanetView.separatorY,
                PlanetView.rightBracketEndX, PlanetView.separatorY);
        separatorLeft = new Rect(PlanetView.rightBracketStartX, PlanetView.bracketTop,
                PlanetView.rightBracketStartX, PlanetView.separatorY);
        // The middle bracket follows the right bracket's pattern but uses the leftBracket X values
        // and its own bottom.
        separatorMiddleRight = new Rect(PlanetView.leftBracketEndX, PlanetView.separatorY,
                PlanetView.leftBracketEndX, PlanetView.leftBracketBottom);
        separatorMiddleTop = new Rect(PlanetView.leftBracketStartX, PlanetView.separatorY,
                PlanetView.leftBracketEndX, PlanetView.separatorY);
        separatorMiddleLeft = new Rect(PlanetView.leftBracketStartX, PlanetView.bracketTop,
                PlanetView.leftBracketStartX, PlanetView.separatorY);
        clickBuyLabelPos = new Point(PlanetView.centerX, PlanetView.rowBaseY);
        // Square of side 2 × arrowPad centred on the dot; for example, arrowPad 10, leftDotX 100
        // and dotCenterY 50 give (90, 40, 110, 60).
        dotLeftBounds = new Rect(PlanetView.leftDotX - PlanetView.arrowPad, PlanetView.dotCenterY -
                PlanetView.arrowPad, PlanetView.leftDotX + PlanetView.arrowPad,
                PlanetView.dotCenterY + PlanetView.arrowPad);
        dotRightBounds = new Rect(PlanetView.rightDotX - PlanetView.arrowPad, PlanetView.dotCenterY -
                PlanetView.arrowPad, PlanetView.rightDotX + PlanetView.arrowPad,
                PlanetView.dotCenterY + PlanetView.arrowPad);
        lowerIconBounds = new Rect(PlanetView.anchorX, PlanetView.lowerIconTop, PlanetView.lowerIconRight,
                PlanetView.lowerIconBottom);
        // The left edge comes from planetIconHeight, not anchorX, so this box can begin to the
        // right of headerBounds while sharing its right edge maxRightX.
        headerIconBounds = new Rect(PlanetView.planetIconHeight, PlanetView.separatorY,
                PlanetView.maxRightX, PlanetView.headerIconBottom);
        panelBounds = new Rect(PlanetView.anchorX, PlanetView.panelTop,
                PlanetView.maxRightX, PlanetView.panelBottom);
        fbCountPos = new Point(PlanetView.rewardCountX, PlanetView.fbCountY);
        // Square badge of half-size arrowLeft centred at (rewardBadgeX, fbBadgeY). The third and
        // fourth row badges repeat this with their own Y values.
        likeBadgeBounds = new Rect(PlanetView.rewardBadgeX - PlanetView.arrowLeft, PlanetView.fbBadgeY -
                PlanetView.arrowLeft, PlanetView.rewardBadgeX + PlanetView.arrowLeft,
                PlanetView.fbBadgeY + PlanetView.arrowLeft);
        likeIconBounds = new Rect(PlanetView.rewardIconLeft, PlanetView.fbIconTop, PlanetView.rewardIconRight,
                PlanetView.fbIconBottom);
        rateCountPos = new Point(PlanetView.rateCountX, PlanetView.rateCountY);
        rateIconBounds = new Rect(PlanetView.rateIconLeft, PlanetView.rateIconTop, PlanetView.rateIconRight,
                PlanetView.rateIconBottom);
        // Unlike the other badges, this one has separate half-sizes: arrowLeft across and
        // rateBadgeHalfHeight down, so it need not be square.
        rateBadgeBounds = new Rect(PlanetView.rewardBadgeX - PlanetView.arrowLeft, PlanetView.rateBadgeY -
                PlanetView.rateBadgeHalfHeight, PlanetView.rewardBadgeX + PlanetView.arrowLeft,
                PlanetView.rateBadgeY + PlanetView.rateBadgeHalfHeight);
        inviteCountPos = new Point(PlanetView.rewardCountX, PlanetView.adCountY);
        inviteBadgeBounds = new Rect(PlanetView.rewardBadgeX - PlanetView.arrowLeft, PlanetView.adBadgeY -
                PlanetView.arrowLeft, PlanetView.rewardBadgeX + PlanetView.arrowLeft,
                PlanetView.adBadgeY + PlanetView.arrowLeft);
        inviteIconBounds = new Rect(PlanetView.rewardIconLeft, PlanetView.adIconTop, PlanetView.rewardIconRight,
                PlanetView.adIconBottom);
        watchCountPos = new Point(PlanetView.rewardCountX, PlanetView.inviteCountY);
        watchBadgeBounds = new Rect(PlanetView.rewardBadgeX - PlanetView.arrowLeft, PlanetView.inviteBadgeY -
                PlanetView.arrowLeft, PlanetView.rewardBadgeX + PlanetView.arrowLeft,
                PlanetView.inviteBadgeY + PlanetView.arrowLeft);
        watchIconBounds = new Rect(PlanetView.rewardIconLeft, PlanetView.inviteIconTop, PlanetView.rewardIconRight,
                PlanetView.inviteIconBottom);
        // The done markers share doneIconX and differ only in their row's Y value. Their
        // half-width is scaledWidth35 and their half-height is bottomMargin.
        fbLikeBounds = new Rect(PlanetView.doneIconX - PlanetView.scaledWidth35, PlanetView.fbDoneY -
                PlanetView.bottomMargin, PlanetView.doneIconX + PlanetView.scaledWidth35,
                PlanetView.fbDoneY + PlanetView.bottomMargin);
        rateStarBounds = new Rect(PlanetView.doneIconX - PlanetView.scaledWidth35, PlanetView.rateDoneY -
                PlanetView.bottomMargin, PlanetView.doneIconX + PlanetView.scaledWidth35,
                PlanetView.rateDoneY + PlanetView.bottomMargin);
        noRateBounds = new Rect(PlanetView.doneIconX - PlanetView.scaledWidth35, PlanetView.adDoneY -
                PlanetView.bottomMargin, PlanetView.doneIconX + PlanetView.scaledWidth35,
                PlanetView.adDoneY + PlanetView.bottomMargin);
        inviteOnlyBounds = new Rect(PlanetView.doneIconX - PlanetView.scaledWidth35, PlanetView.inviteDoneY -
                PlanetView.bottomMargin, PlanetView.doneIconX + PlanetView.scaledWidth35,
                PlanetView.inviteDoneY + PlanetView.bottomMargin);
        likeLabelPos = new Point(PlanetView.rowLabelX, PlanetView.fbLabelY);
        rateLabelPos = new Point(PlanetView.rowLabelX, PlanetView.rateLabelY);
        watchLabelPos = new Point(PlanetView.rowLabelX, PlanetView.adLabelY);
        inviteLabelPos = new Point(PlanetView.rowLabelX, PlanetView.inviteLabelY);
        // Each row has two Rects with the same values but separate objects. Changing one, for
        // example through applyFallbackBounds, leaves the other where it is. Taps are tested
        // against the Highlight versions.
        likeRowBounds = new Rect(PlanetView.buildSlotN, PlanetView.fbRowTop,
                PlanetView.lineEndX, PlanetView.fbRowBottom);
        likeRowHighlightBounds = new Rect(PlanetView.buildSlotN, PlanetView.fbRowTop,
                PlanetView.lineEndX, PlanetView.fbRowBottom);
        rateRowBounds = new Rect(PlanetView.buildSlotN, PlanetView.rateRowTop,
                PlanetView.lineEndX, PlanetView.rateRowBottom);
        rateRowHighlightBounds = new Rect(PlanetView.buildSlotN, PlanetView.rateRowTop,
                PlanetView.lineEndX, PlanetView.rateRowBottom);
        inviteRowBounds = new Rect(PlanetView.buildSlotN, PlanetView.adRowTop,
                PlanetView.lineEndX, PlanetView.adRowBottom);
        inviteRowHighlightBounds = new Rect(PlanetView.buildSlotN, PlanetView.adRowTop,
                PlanetView.lineEndX, PlanetView.adRowBottom);
        // The "exit" row pair uses the inviteRow Y values, and handleTap sends taps in it to
        // onInviteTap.
        exitRowBounds = new Rect(PlanetView.buildSlotN, PlanetView.inviteRowTop,
                PlanetView.lineEndX, PlanetView.inviteRowBottom);
        exitRowHighlightBounds = new Rect(PlanetView.buildSlotN, PlanetView.inviteRowTop,
                PlanetView.lineEndX, PlanetView.inviteRowBottom);
        // The x comes from bottomDescY and lies over the right footer bar, while backLabelPos uses
        // cellVHalf for the left bar.
        exitLabelPos = new Point(PlanetView.bottomDescY, PlanetView.footerLabelY);
        // The footer is split at centerX: the left bar runs from anchorX to centerX and the right
        // bar from centerX to maxRightX. The plain bar stops at footerButtonBottom, while the
        // shadow and sprite boxes reach footerBottom.
        rightBarBounds = new Rect(PlanetView.centerX, PlanetView.footerTop,
                PlanetView.maxRightX, PlanetView.footerButtonBottom);
        rightBarShadowBounds = new Rect(PlanetView.centerX, PlanetView.footerTop,
                PlanetView.maxRightX, PlanetView.footerBottom);
        rightBarSpriteBounds = new Rect(PlanetView.centerX, PlanetView.footerTop,
                PlanetView.maxRightX, PlanetView.footerBottom);
        backLabelPos = new Point(PlanetView.cellVHalf, PlanetView.footerLabelY);
        leftBarBounds = new Rect(PlanetView.anchorX, PlanetView.footerTop,
                PlanetView.centerX, PlanetView.footerButtonBottom);
        leftBarShadowBounds = new Rect(PlanetView.anchorX, PlanetView.footerTop,
                PlanetView.centerX, PlanetView.footerBottom);
        leftBarSpriteBounds = new Rect(PlanetView.anchorX, PlanetView.footerTop,
                PlanetView.centerX, PlanetView.footerBottom);
        // The bottom edge reuses adRowBottom, so the fallback area ends level with the third
        // reward row.
        fallbackBounds = new Rect(PlanetView.fallbackLeft, PlanetView.fallbackTop, PlanetView.fallbackRight,
                PlanetView.adRowBottom);
    }

    // Replaces the given bounds with the fallback area unless they pass the check
    public void applyFallbackBounds(Rect rect) {
        // isInside returns false for every rect, so each non-null rect passed in is overwritten
        // with fallbackBounds. A null argument is ignored.
        if (rect != null && !isInside(rect)) {
            rect.set(fallbackBounds);
        }
    }

    /**
     * Paint order sets the layering: background frame, footer bars, row fills and outlines, reward
     * badges, header panel, then all text, so text always ends up on top.
     */
    public void draw(Canvas canvas) {
        // Draws the shared frame first so everything that follows covers it.
        hud.drawFrame(canvas, 1);
        if (sprites.getPanelFrame() != null) {
            sprites.getPanelFrame().setBounds(leftBarSpriteBounds);
            sprites.getPanelFrame().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, leftBarSpriteBounds);
            ready = false;
            ensureLoaded();
        }
        // The blank fill sits between the nine-patch frame and the footer bitmap, which means the
        // footer bitmap is drawn over a plain fill covering the whole sprite area.
        canvas.drawRect(leftBarShadowBounds, paints.fillBlankPaint);
        if (sprites.getFooterDrawable() != null) {
            sprites.getFooterDrawable().setBounds(leftBarBounds);
            sprites.getFooterDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, leftBarBounds);
            ready = false;
            ensureLoaded();
        }
        if (sprites.getPanelFrame() != null) {
            sprites.getPanelFrame().setBounds(rightBarSpriteBounds);
            sprites.getPanelFrame().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, rightBarSpriteBounds);
            ready = false;
            ensureLoaded();
        }
        canvas.drawRect(rightBarShadowBounds, paints.fillBlankPaint);
        if (sprites.getFooterDrawable() != null) {
            sprites.getFooterDrawable().setBounds(rightBarBounds);
            sprites.getFooterDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, rightBarBounds);
            ready = false;
            ensureLoaded();
        }
        // Each row is filled with the swatch paint and then outlined with the line paint.
        // Reversing the order would hide the outline under the fill.
        canvas.drawRect(exitRowHighlightBounds,
                paints.fillSwatchAltPaint);
        canvas.drawRect(exitRowBounds, paints.strokeLinePaint);
        canvas.drawRect(inviteRowHighlightBounds,
                paints.fillSwatchAltPaint);
        canvas.drawRect(inviteRowBounds, paints.strokeLinePaint);
        canvas.drawRect(rateRowHighlightBounds,
                paints.fillSwatchAltPaint);
        canvas.drawRect(rateRowBounds, paints.strokeLinePaint);
        canvas.drawRect(likeRowHighlightBounds,
                paints.fillSwatchAltPaint);
        canvas.drawRect(likeRowBounds, paints.strokeLinePaint);
        // Badges are drawn after the row fills so the fills don't cover them.
        drawRewardRows(canvas);
        drawLabels(canvas);
        canvas.drawText(context.getString(R.string.likef),
                likeLabelPos.x, likeLabelPos.y, paints.leftBodyPaint);
        canvas.drawText(context.getString(R.string.rategame),
                rateLabelPos.x, rateLabelPos.y, paints.leftBodyPaint);
        canvas.drawText(context.getString(R.string.watchad),
                watchLabelPos.x, watchLabelPos.y,
                paints.leftBodyPaint);
        canvas.drawText(context.getString(R.string.invitefriend),
                inviteLabelPos.x, inviteLabelPos.y,
                paints.leftBodyPaint);
        // The two footer labels use the centring paint, so their x positions are the horizontal
        // centres of the text.
        canvas.drawText(context.getString(R.string.text_exit),
                exitLabelPos.x, exitLabelPos.y,
                paints.centerIconPaint);
        canvas.drawText(context.getString(R.string.text_back),
                backLabelPos.x, backLabelPos.y,
                paints.centerIconPaint);
    }

    /**
     * Draws the header panel: a filled background, four sprites (header icon, lower icon and the
     * two dot markers), the six bracket lines, the card nine-patch, and then the two labels with
     * the values from hud plus the click-buy hint.
     */
    private void drawLabels(Canvas canvas) {
        canvas.drawRect(panelBounds, paints.fillSwatchAltPaint);
        if (sprites.getIconDrawable() != null) {
            sprites.getIconDrawable().setBounds(headerIconBounds);
            sprites.getIconDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, headerIconBounds);
            ready = false;
            ensureLoaded();
        }
        if (sprites.getProgressDrawable() != null) {
            sprites.getProgressDrawable().setBounds(lowerIconBounds);
            sprites.getProgressDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, lowerIconBounds);
            ready = false;
            ensureLoaded();
        }
        if (sprites.getCursorDrawable() != null) {
            sprites.getCursorDrawable().setBounds(dotRightBounds);
            sprites.getCursorDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, dotRightBounds);
            ready = false;
            ensureLoaded();
        }
        if (sprites.getPanelDrawable() != null) {
            sprites.getPanelDrawable().setBounds(dotLeftBounds);
            sprites.getPanelDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, dotLeftBounds);
            ready = false;
            ensureLoaded();
        }
        // Draws the middle bracket and then the right bracket, each as three strokes taken from
        // the endpoint Rects built in layoutRects.
        canvas.drawLine(separatorMiddleLeft.left, separatorMiddleLeft.top,
                separatorMiddleLeft.right, separatorMiddleLeft.bottom,
                paints.strokeMidPaint);
        canvas.drawLine(separatorMiddleTop.left, separatorMiddleTop.top,
                separatorMiddleTop.right, separatorMiddleTop.bottom,
                paints.strokeMidPaint);
        canvas.drawLine(separatorMiddleRight.left, separatorMiddleRight.top,
                separatorMiddleRight.right, separatorMiddleRight.bottom,
                paints.strokeMidPaint);
        canvas.drawLine(separatorLeft.left, separatorLeft.top,
                separatorLeft.right, separatorLeft.bottom,
                paints.strokeMidPaint);
        canvas.drawLine(separatorTop.left, separatorTop.top,
                separatorTop.right, separatorTop.bottom,
                paints.strokeMidPaint);
        canvas.drawLine(separatorRight.left, separatorRight.top,
                separatorRight.right, separatorRight.bottom,
                paints.strokeMidPaint);
        // The card is drawn after the bracket lines, so wherever headerBounds overlaps them the
        // card covers them.
        if (sprites.getCardDrawable() != null) {
            sprites.getCardDrawable().setBounds(headerBounds);
            sprites.getCardDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, headerBounds);
            ready = false;
            ensureLoaded();
        }
        canvas.drawText(context.getString(R.string.zolte),
                yellowLabelPos.x, yellowLabelPos.y,
                paints.rightSmallPaint);
        canvas.drawText(context.getString(R.string.niebieskie),
                blueLabelPos.x, blueLabelPos.y, paints.rightSmallPaint);
        // The two value strings come from hud at every frame, so they track its current state
        // without any cached copy here.
        canvas.drawText(hud.getZolteLabel(), leftValuePos.x,
                leftValuePos.y, paints.bodyTextLeftCPaint);
        canvas.drawText(hud.getNiebieskieLabel(), rightValuePos.x,
                rightValuePos.y, paints.bodyTextLeftCPaint);
        canvas.drawText(context.getString(R.string.clickbuy),
                clickBuyLabelPos.x, clickBuyLabelPos.y, paints.centerSmallPaint);
    }

    /**
     * Each row shows either an unclaimed reward (icon, badge and count text) or the shared
     * done-marker sprite. Flags equal to 0 mean unclaimed. For example, with getFb() == 0 the
     * first row shows "x 5", and with getFb() == 1 it shows the marker.
     */
    private void drawRewardRows(Canvas canvas) {
        if (gameState.getBonuses().getFb() == 0) {
            drawFbCount(canvas);
        } else {
            drawFbLike(canvas);
        }
        if (gameState.getBonuses().getRate() == 0) {
            drawRateCount(canvas);
        } else {
            drawRateStar(canvas);
        }
        // The third row follows isDirty() rather than a bonus counter: true shows the "x 2"
        // reward, false shows the done marker at noRateBounds.
        if (gameMode.isDirty()) {
            drawInviteCount(canvas);
        } else {
            drawNoRateIcon(canvas);
        }
        if (gameState.getBonuses().getInvite() == 0) {
            drawWatchAdCount(canvas);
        } else {
            drawInviteIcon(canvas);
        }
    }

    /**
     * The border sprite is the done marker for every row, so the four marker methods differ only
     * in which bounds they use.
     */
    private void drawNoRateIcon(Canvas canvas) {
        if (sprites.getBorderDrawable() != null) {
            sprites.getBorderDrawable().setBounds(noRateBounds);
            sprites.getBorderDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, noRateBounds);
            ready = false;
            ensureLoaded();
        }
    }

    private void drawRateStar(Canvas canvas) {
        if (sprites.getBorderDrawable() != null) {
            sprites.getBorderDrawable().setBounds(rateStarBounds);
            sprites.getBorderDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, rateStarBounds);
            ready = false;
            ensureLoaded();
        }
    }

    /**
     * Draws the fourth row's reward, with its icon and badge boxes built from the invite-row Y
     * values and the text "x 5".
     */
    private void drawWatchAdCount(Canvas canvas) {
        if (sprites.getIconDrawable() != null) {
            sprites.getIconDrawable().setBounds(watchIconBounds);
            sprites.getIconDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, watchIconBounds);
            ready = false;
            ensureLoaded();
        }
        if (sprites.getCursorDrawable() != null) {
            sprites.getCursorDrawable().setBounds(watchBadgeBounds);
            sprites.getCursorDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, watchBadgeBounds);
            ready = false;
            ensureLoaded();
        }
        canvas.drawText("x 5", watchCountPos.x,
                watchCountPos.y, paints.rightMidPaint);
    }

    /**
     * The rate reward swaps sprites compared with the other rows: the panel sprite serves as the
     * badge and the progress sprite as the icon, and the text is "x 10".
     */
    private void drawRateCount(Canvas canvas) {
        if (sprites.getPanelDrawable() != null) {
            sprites.getPanelDrawable().setBounds(rateBadgeBounds);
            sprites.getPanelDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, rateBadgeBounds);
            ready = false;
            ensureLoaded();
        }
        if (sprites.getProgressDrawable() != null) {
            sprites.getProgressDrawable().setBounds(rateIconBounds);
            sprites.getProgressDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, rateIconBounds);
            ready = false;
            ensureLoaded();
        }
        canvas.drawText("x 10", rateCountPos.x,
                rateCountPos.y, paints.rightMidPaint);
    }

    /**
     * Draws the third row's reward, with boxes built from the ad-row Y values and the text "x 2".
     */
    private void drawInviteCount(Canvas canvas) {
        if (sprites.getIconDrawable() != null) {
            sprites.getIconDrawable().setBounds(inviteIconBounds);
            sprites.getIconDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, inviteIconBounds);
            ready = false;
            ensureLoaded();
        }
        if (sprites.getCursorDrawable() != null) {
            sprites.getCursorDrawable().setBounds(inviteBadgeBounds);
            sprites.getCursorDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, inviteBadgeBounds);
            ready = false;
            ensureLoaded();
        }
        canvas.drawText("x 2", inviteCountPos.x,
                inviteCountPos.y, paints.rightMidPaint);
    }

    private void drawFbLike(Canvas canvas) {
        if (sprites.getBorderDrawable() != null) {
            sprites.getBorderDrawable().setBounds(fbLikeBounds);
            sprites.getBorderDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, fbLikeBounds);
            ready = false;
            ensureLoaded();
        }
    }

    private void drawFbCount(Canvas canvas) {
        if (sprites.getIconDrawable() != null) {
            sprites.getIconDrawable().setBounds(likeIconBounds);
            sprites.getIconDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, likeIconBounds);
            ready = false;
            ensureLoaded();
        }
        if (sprites.getCursorDrawable() != null) {
            sprites.getCursorDrawable().setBounds(likeBadgeBounds);
            sprites.getCursorDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, likeBadgeBounds);
            ready = false;
            ensureLoaded();
        }
        canvas.drawText("x 5", fbCountPos.x, fbCountPos.y,
                paints.rightMidPaint);
    }

    private void drawInviteIcon(Canvas canvas) {
        if (sprites.getBorderDrawable() != null) {
            sprites.getBorderDrawable().setBounds(inviteOnlyBounds);
            sprites.getBorderDrawable().draw(canvas);
        } else {
            sprites.drawLoadingText(canvas, inviteOnlyBounds);
            ready = false;
            ensureLoaded();
        }
    }

    /**
     * Recycles each cached bitmap that is present and clears the matching slot, so ensureLoaded
     * decodes it again later. The two nine-patch drawables (panel frame and card) are left in the
     * cache. ready is not reset here, so reloading happens only after a draw step finds a null
     * slot and clears it.
     */
    public void recycleBitmaps() {
        if (sprites.getFooterDrawable() != null) {
            sprites.getFooterDrawable().getBitmap().recycle();
            sprites.setFooterDrawable(null);
        }
        if (sprites.getBorderDrawable() != null) {
            sprites.getBorderDrawable().getBitmap().recycle();
            sprites.setBorderDrawable(null);
        }
        if (sprites.getIconDrawable() != null) {
            sprites.getIconDrawable().getBitmap().recycle();
            sprites.setIconDrawable(null);
        }
        if (sprites.getCursorDrawable() != null) {
            sprites.getCursorDrawable().getBitmap().recycle();
            sprites.setCursorDrawable(null);
        }
        if (sprites.getPanelDrawable() != null) {
            sprites.getPanelDrawable().getBitmap().recycle();
            sprites.setPanelDrawable(null);
        }
        if (sprites.getProgressDrawable() != null) {
            sprites.getProgressDrawable().getBitmap().recycle();
            sprites.setMenuDrawable(null);
        }
        // Empty hook; nothing runs after the bitmaps are released.
        onRecycled();
    }

    /**
     * Returns true for every action, so down and move events are also reported as handled even
     * though only ACTION_UP does anything.
     */
    public boolean onTouch(int x, int y, int action) {
        switch (action) {
            case MotionEvent.ACTION_UP:
                handleTap(x, y);
                break;
        }
        return true;
    }

    /**
     * The tests run in order and the first match wins. A tap inside panelBounds goes to
     * onEmptyTap, which does nothing, so where the panel overlaps a later rectangle that rectangle
     * never gets the tap. A tap outside every rectangle is ignored.
     */
    private void handleTap(int x, int y) {
        if (PlanetLayout.containsPoint(panelBounds, x, y)) {
            onEmptyTap(x, y);
        } else if (PlanetLayout.containsPoint(likeRowHighlightBounds, x, y)) {
            onFacebookTap(x, y);
        } else if (PlanetLayout.containsPoint(rateRowHighlightBounds, x, y)) {
            onRateTap(x, y);
        } else if (PlanetLayout.containsPoint(inviteRowHighlightBounds, x, y)) {
            onContinueTap(x, y);
        } else if (PlanetLayout.containsPoint(exitRowHighlightBounds, x, y)) {
            onInviteTap(x, y);
        } else if (PlanetLayout.containsPoint(rightBarShadowBounds, x, y)) {
            openScreenAlt(x, y);
        } else if (PlanetLayout.containsPoint(leftBarShadowBounds, x, y)) {
            openScreen(x, y);
        }
    }

    /**
     * Both footer bars call navigator.handleTap with the same arguments and false, so the two bars
     * behave the same here; only the tap position differs.
     */
    private void openScreen(int x, int y) {
        navigator.handleTap(x, y, false);
    }

    private void openScreenAlt(int x, int y) {
        navigator.handleTap(x, y, false);
    }

    /**
     * Plays the enter sound and saves before opening the invite screen, so the save happens even
     * if that screen never returns.
     */
    private void onInviteTap(int x, int y) {
        sound.playSound(R.raw.enter);
        haptics.saveGame();
        sendInvite();
    }

    /**
     * Both branches build the same invitation and differ only in the custom image chosen by
     * install source. The result comes back to the Activity's onActivityResult with request code
     * 3001, and the cast requires context to be an Activity.
     */
    private void sendInvite() {
        Intent intent;
        if (platform.getInstallSource() == 0) {
            intent = new AppInviteInvitation.IntentBuilder(context.getString(R.string.app_name))
                    .setMessage(context.getString(R.string.app_name) + " - " +
                            context.getString(R.string.invite))
                    .setCustomImage(Uri.parse("https://lh4.ggpht.com/R-h--mybUAUH8gTnbyi2dhOz7P1APAhyTjcPz3ocPwncSje5OdtDl2Lcr3iX5nl_Rq44=w300"))
                    .setCallToActionText(context.getString(R.string.common_google_play_services_install_button))
                    .build();
        } else {
            intent = new AppInviteInvitation.IntentBuilder(context.getString(R.string.app_name))
                    .setMessage(context.getString(R.string.app_name) + " - " +
                            context.getString(R.string.invite))
                    .setCustomImage(Uri.parse("https://lh3.googleusercontent.com/0WdcJkpHLUGgF2ozI1YiFOf_4qV8PJ7m1YIAGWnipa-XbeciwV6VXxNtJne26opRrn6x=w300"))
                    .setCallToActionText(context.getString(R.string.common_google_play_services_install_button))
                    .build();
        }
        ((Activity) context).startActivityForResult(intent, 3001);
    }

    /**
     * Casts context to Planet, so this tap requires the panel to be hosted by that activity. When
     * isDirty() is true an ad is shown; otherwise one is requested.
     */
    private void onContinueTap(int x, int y) {
        sound.playSound(R.raw.enter);
        haptics.saveGame();
        if (gameMode.isDirty()) {
            ((Planet) context).showRewardedAd();
        } else {
            ((Planet) context).requestRewardedAd();
        }
    }

    /**
     * Opens the game's store page through a market URI. If no app can handle it, the exception is
     * swallowed and the method goes on.
     */
    private void onRateTap(int x, int y) {
        sound.playSound(R.raw.enter);
        haptics.saveGame();
        try {
            context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=org.belnolix.SpaceSTG3")));
        } catch (ActivityNotFoundException ex) {
            // No app can open the store page on this device.
        }
        // The rate flag changes from 0 to 1 only while the network is available, and this happens
        // whether or not the store page opened. After that, drawRewardRows shows the done marker
        // for this row.
        if (gameState.getBonuses().getRate() == 0 &&
                network.isNetworkAvailable()) {
            gameState.getBonuses().setRate(1);
        }
    }

    /**
     * The install source chooses one of two social profiles. For each one, the native app's
     * profile URI is tried first and the web page is used as a fallback.
     */
    private void onFacebookTap(int x, int y) {
        sound.playSound(R.raw.enter);
        haptics.saveGame();
        if (platform.getInstallSource() == 0) {
            try {
                // getPackageInfo throws when the app isn't installed. The broad catch then opens
                // the web address in its place, and it also catches any failure of the first
                // startActivity.
                context.getPackageManager().
                        getPackageInfo("com.facebook.katana", 0);
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("fb://profile/100000000000001")));
            } catch (Exception ex) {
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://www.facebook.com/100000000000001")));
            }
        } else {
            try {
                context.getPackageManager().
                        getPackageInfo("com.facebook.katana", 0);
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("fb://profile/100000000000002")));
            } catch (Exception ex) {
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://www.facebook.com/100000000000002")));
            }
        }
        // The same 0-to-1 rule applies as for rating: the flag is raised only while online, and
        // draws after that show the done marker in the first row.
        if (gameState.getBonuses().getFb() == 0 &&
                network.isNetworkAvailable()) {
            gameState.getBonuses().setFb(1);
        }
    }

    /**
     * Intentionally empty target for taps in panelBounds, which stops those taps from reaching any
     * row checked after it.
     */
    private void onEmptyTap(int x, int y) {
    }

    /**
     * Returns false for every rect, so applyFallbackBounds always replaces a non-null argument.
     */
    private boolean isInside(Rect rect) {
        return false;
    }

    // Loads any sprites missing from the shared cache
    public void ensureLoaded() {
        // Protected by ready, so repeated calls within a frame after a single miss do the work
        // only once until ready is cleared again. Each branch decodes its resource only when its
        // getter returns null, so sprites already in the shared cache are kept.
        if (!ready) {
            if (sprites.getPanelFrame() == null) {
                // The nine-patch resources are loaded through ContextCompat and cast, while the
                // other sprites are decoded through the cache's decodeScaled and wrapped in
                // BitmapDrawable.
                sprites.setPanelFrame((NinePatchDrawable)
                        ContextCompat.getDrawable(context, R.drawable.nine3));
            }
            if (sprites.getFooterDrawable() == null) {
                sprites.setFooterDrawable(new BitmapDrawable(context.getResources(),
                        sprites.decodeScaled(R.drawable.graphic31)));
            }
            if (sprites.getBorderDrawable() == null) {
                sprites.setBorderDrawable(new BitmapDrawable(context.getResources(),
                        sprites.decodeScaled(R.drawable.graphic28)));
            }
            if (sprites.getIconDrawable() == null) {
                sprites.setIconDrawable(new BitmapDrawable(context.getResources(),
                        sprites.decodeScaled(R.drawable.graphic19)));
            }
            if (sprites.getCursorDrawable() == null) {
                sprites.setCursorDrawable(new BitmapDrawable(context.getResources(),
                        sprites.decodeScaled(R.drawable.graphic16)));
            }
            if (sprites.getPanelDrawable() == null) {
                sprites.setPanelDrawable(new BitmapDrawable(context.getResources(),
                        sprites.decodeScaled(R.drawable.graphic15)));
            }
            if (sprites.getProgressDrawable() == null) {
                sprites.setMenuDrawable(new BitmapDrawable(context.getResources(),
                        sprites.decodeScaled(R.drawable.graphic18)));
            }
            if (sprites.getCardDrawable() == null) {
                sprites.setCardDrawable((NinePatchDrawable)
                        ContextCompat.getDrawable(context, R.drawable.nine2));
            }
            // ready is set only after every slot has been checked, and
            // gameState.resetPlanetLimit() runs on each completed loading pass, not just the
            // first.
            onLoaded();
            ready = true;
            gameState.resetPlanetLimit();
        }
    }

    private void onRecycled() {
    }

    private void onLoaded() {
    }

}
