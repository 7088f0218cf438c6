/*
 * Draws and handles touches for a screen that lists eight development slots in one of four
 * categories, chosen by the screen-mode index 51 to 54. attach stores the shared controllers and
 * drawable cache, builds every layout rectangle and loads drawables. draw30 then paints the frame,
 * decorations, two panels and the slot grid on each frame, and reloads any drawable it finds
 * missing. Each slot's state comes from the gameData.getZakTech counts and the
 * TechManager.techStats rows, checked against playerData.getPoziomDosw. A released touch is first
 * passed to the colony click handler by panel, then matched against the slot rectangles, and a
 * passing canUpgrade check moves the mode index on to 55–58.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.ColonyController;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.MessageLog;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetList;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.TechManager;

/**
 * Technology category overview for buildings, ships, defense and tech.
 */
public class DevelopmentScreen {
    /**
     * Used for string lookups and resource loading; attach must set it before any draw, touch or
     * load call.
     */
    private Context context;
    /**
     * Shared drawable cache: this screen reads and replaces its icon, menu, cursor, panel, card,
     * panel-frame and footer entries, and treats a null entry as a signal to reload it.
     */
    private BackgroundCache planetGraphics;
    private PaintPalette paints;
    private SoundManager sounds;
    private BattleController techState;
    /**
     * Index 51–54 picks the category that draw30, drawCategory and updateMode work on; updateMode
     * moves it to 55–58, and canUpgrade may set its phase to 61 or its score.
     */
    private GameState screenMode;
    private GameController uiHandler;
    private SaveManager navigator;
    private MultiplayerController controller;
    /**
     * Receives the tapped slot as its mode (0–7) and has its battle rounds and planet limit reset
     * from this screen.
     */
    private BattleManager playerActions;
    private DaneGracza playerData;
    private ArrayData gameData;
    private ColonyController clickHandler;
    private MessageLog messageBox;
    private PlanetList techCatalog;
    private PlanetDrawer planetDrawer;
    private Rect rectTop;
    private Rect rectTopOutline;
    private Rect rectTopClip;
    private Rect rectMiddle;
    private Rect rectMiddleOutline;
    private Rect rectMiddleClip;
    private Rect rectLegend;
    private Rect rectLineRight;
    private Rect rectLineTop;
    private Rect rectLineMiddle;
    private Rect rectLineBottom;
    private Rect rectLineLower;
    private Rect rectLineLeft;
    private Rect rectDecorLeft;
    private Rect rectDecorMiddle;
    private Rect rectDecorLow;
    private Rect rectDecorTop;
    private Rect rectBackground;
    private Rect rectClose;
    private Point titlePoint;
    private Point exitPoint;
    private Point backPoint;
    private Point zoltePoint;
    private Point niebieskiePoint;
    private Point valuePoint;
    private Point valuePointSecond;
    private Point buyPoint;
    /**
     * Stays false until loadBitmaps completes a pass; any draw that finds a null drawable clears
     * it so the next loadBitmaps call runs again.
     */
    private boolean bitmapsReady;

    /**
     * Wires shared controller and asset references.
     */
    public void attach(Context context, BackgroundCache planetGraphics, PaintPalette paints,
                       SoundManager sounds, BattleController techState, GameState screenMode,
                       GameController uiHandler, SaveManager navigator, MultiplayerController controller,
                       BattleManager playerActions, DaneGracza playerData, ArrayData gameData,
                       ColonyController clickHandler, MessageLog messageBox,
                       PlanetList techCatalog, PlanetDrawer planetDrawer) {
        // Every other method reads these references, so attach has to run before draw30 or
        // handleTouch.
        this.context = context;
        this.planetGraphics = planetGraphics;
        this.paints = paints;
        this.sounds = sounds;
        this.techState = techState;
        this.screenMode = screenMode;
        this.uiHandler = uiHandler;
        this.navigator = navigator;
        this.controller = controller;
        this.playerActions = playerActions;
        this.playerData = playerData;
        this.gameData = gameData;
        this.clickHandler = clickHandler;
        this.messageBox = messageBox;
        this.techCatalog = techCatalog;
        this.planetDrawer = planetDrawer;
        // The rects copy the PlanetView values as they are at this moment; later changes to those
        // values show up only after initRects runs again.
        initRects();
        loadBitmaps();
    }

    /**
     * Builds layout rectangles and text positions.
     */
    public void initRects() {
        // Text anchors for the title, exit and back labels; exit and back share the same baseline,
        // bottomY.
        titlePoint = new Point(PlanetView.titleX, PlanetView.titleY);
        exitPoint = new Point(PlanetView.bottomDescY, PlanetView.bottomY);
        rectTop = new Rect(PlanetView.centerX, PlanetView.topY, PlanetView.maxRightX, PlanetView.panelBottomA);
        rectTopOutline = new Rect(PlanetView.centerX, PlanetView.topY, PlanetView.maxRightX, PlanetView.panelBottomB);
        // The clip and outline rects share the same bounds down to panelBottomB, while rectTop
        // stops at panelBottomA. draw30 fills the taller area with the frame and a blank fill,
        // then draws the footer bitmap into the shorter rect.
        rectTopClip = new Rect(PlanetView.centerX, PlanetView.topY, PlanetView.maxRightX, PlanetView.panelBottomB);
        backPoint = new Point(PlanetView.cellVHalf, PlanetView.bottomY);
        rectMiddle = new Rect(PlanetView.anchorX, PlanetView.topY, PlanetView.centerX, PlanetView.panelBottomA);
        rectMiddleOutline = new Rect(PlanetView.anchorX, PlanetView.topY, PlanetView.centerX, PlanetView.panelBottomB);
        rectMiddleClip = new Rect(PlanetView.anchorX, PlanetView.topY, PlanetView.centerX, PlanetView.panelBottomB);
        rectLegend = new Rect(PlanetView.anchorX, PlanetView.lowerTopY, PlanetView.maxRightX, PlanetView.lowerBottomY);
        zoltePoint = new Point(PlanetView.zolteX, PlanetView.emptyTop);
        niebieskiePoint = new Point(PlanetView.niebieskieX, PlanetView.emptyTop);
        valuePoint = new Point(PlanetView.valueX, PlanetView.valueRowY);
        valuePointSecond = new Point(PlanetView.valueSecondX, PlanetView.valueRowY);
        // Each line rect has equal left and right, or equal top and bottom, so it describes a
        // segment rather than an area; drawBackground passes its corners to drawLine. For example,
        // rectLineRight runs vertically at lineRightX from lineTopY to lineBottomAltY.
        rectLineRight = new Rect(PlanetView.lineRightX, PlanetView.lineTopY, PlanetView.lineRightX, PlanetView.lineBottomAltY);
        rectLineTop = new Rect(PlanetView.lineLeftX, PlanetView.lineTopY, PlanetView.lineRightX, PlanetView.lineTopY);
        rectLineMiddle = new Rect(PlanetView.lineLeftX, PlanetView.lineMidY, PlanetView.lineLeftX, PlanetView.lineTopY);
        rectLineBottom = new Rect(PlanetView.lineCenterX, PlanetView.lineTopY, PlanetView.lineCenterX, PlanetView.lineBottomAltY);
        rectLineLower = new Rect(PlanetView.lineLeftAltX, PlanetView.lineTopY, PlanetView.lineCenterX, PlanetView.lineTopY);
        rectLineLeft = new Rect(PlanetView.lineLeftAltX, PlanetView.lineMidY, PlanetView.lineLeftAltX, PlanetView.lineTopY);
        buyPoint = new Point(PlanetView.centerX, PlanetView.clickBuyY);
        // Square centred on (currencyIconCenterX, buttonCenterY) with half-side arrowPad: with
        // arrowPad 10 and centre (100, 50) it spans x 90..110 and y 40..60. rectDecorMiddle
        // applies the same rule at buttonSecondCenterX.
        rectDecorLeft = new Rect(PlanetView.currencyIconCenterX - PlanetView.arrowPad, PlanetView.buttonCenterY - PlanetView.arrowPad,
                PlanetView.currencyIconCenterX + PlanetView.arrowPad, PlanetView.buttonCenterY + PlanetView.arrowPad);
        rectDecorMiddle = new Rect(PlanetView.buttonSecondCenterX - PlanetView.arrowPad, PlanetView.buttonCenterY - PlanetView.arrowPad,
                PlanetView.buttonSecondCenterX + PlanetView.arrowPad, PlanetView.buttonCenterY + PlanetView.arrowPad);
        rectDecorLow = new Rect(PlanetView.anchorX, PlanetView.rowTopY, PlanetView.rowRightX, PlanetView.rowBottomY);
        rectDecorTop = new Rect(PlanetView.planetIconHeight, PlanetView.lineTopY, PlanetView.maxRightX, PlanetView.bottomEdgeY);
        rectBackground = new Rect(PlanetView.anchorX, PlanetView.frameTopY, PlanetView.maxRightX, PlanetView.frameBottomY);
        rectClose = new Rect(PlanetView.sideLeftX, PlanetView.sideTopY, PlanetView.sideRightX, PlanetView.sideBottomY);
    }

    /**
     * Renders the full screen including category grid.
     */
    public void draw30(Canvas canvas) {
        // Costs almost nothing after the first load, because loadBitmaps returns at once while
        // bitmapsReady is true; it only does work after a recycle or after a missing drawable
        // cleared the flag.
        loadBitmaps();
        // Paint order matters: the outer frame comes first, then background decorations, then both
        // panels, then the slots and text, each layer drawing over the previous one.
        planetDrawer.drawFrame(canvas, 1);
        drawBackground(canvas);
        // One nine-patch frame serves both panels, so its bounds are set again before each draw.
        // If it is missing, placeholder text is drawn, the flag is cleared and a reload runs at
        // once, so the next frame normally has it.
        if (planetGraphics.getPanelFrame() != null) {
            planetGraphics.getPanelFrame().setBounds(rectMiddleClip);
            planetGraphics.getPanelFrame().draw(canvas);
        } else {
            planetGraphics.drawLoadingText(canvas, rectMiddleClip);
            bitmapsReady = false;
            loadBitmaps();
        }
        // The blank fill covers the frame's interior down to panelBottomB before the footer bitmap
        // is drawn over the upper part, down to panelBottomA.
        canvas.drawRect(rectMiddleOutline, PaintPalette.fillBlankPaint);
        if (planetGraphics.getFooterDrawable() != null) {
            planetGraphics.getFooterDrawable().setBounds(rectMiddle);
            planetGraphics.getFooterDrawable().draw(canvas);
        } else {
            planetGraphics.drawLoadingText(canvas, rectMiddle);
            bitmapsReady = false;
            loadBitmaps();
        }
        // The top panel repeats the middle panel's sequence using the top rects.
        if (planetGraphics.getPanelFrame() != null) {
            planetGraphics.getPanelFrame().setBounds(rectTopClip);
            planetGraphics.getPanelFrame().draw(canvas);
        } else {
            planetGraphics.drawLoadingText(canvas, rectTopClip);
            bitmapsReady = false;
            loadBitmaps();
        }
        canvas.drawRect(rectTopOutline, PaintPalette.fillBlankPaint);
        if (planetGraphics.getFooterDrawable() != null) {
            planetGraphics.getFooterDrawable().setBounds(rectTop);
            planetGraphics.getFooterDrawable().draw(canvas);
        } else {
            planetGraphics.drawLoadingText(canvas, rectTop);
            bitmapsReady = false;
            loadBitmaps();
        }
        // Slots and labels come after both panels so they are drawn on top of them.
        drawCategory(canvas);
        canvas.drawText(getTitleText(), titlePoint.x, titlePoint.y, PaintPalette.centerSmallPaint);
        canvas.drawText(context.getString(R.string.text_exit), exitPoint.x, exitPoint.y, PaintPalette.centerIconPaint);
        canvas.drawText(context.getString(R.string.text_back), backPoint.x, backPoint.y, PaintPalette.centerIconPaint);
    }

    /**
     * Returns the header for the active category.
     */
    private String getTitleText() {
        // Indexes 51 to 54 map to the building, ships, defence and technology strings. Any other
        // index returns an empty title, so the drawText call in draw30 shows nothing.
        if (screenMode.getIndex() == 51) {
            return context.getString(R.string.text_building);
        } else if (screenMode.getIndex() == 52) {
            return context.getString(R.string.ships);
        } else if (screenMode.getIndex() == 53) {
            return context.getString(R.string.defence);
        } else if (screenMode.getIndex() == 54) {
            return context.getString(R.string.technology);
        }
        return "";
    }

    /**
     * Draws the entries for the selected category.
     */
    private void drawCategory(Canvas canvas) {
        // The category passed on equals the mode index minus 51. It selects both the first
        // techStats dimension and the drawable array for the slot art; any other index draws no
        // slots.
        if (screenMode.getIndex() == 51) {
            drawSlots(canvas, 0, BackgroundCache.iconDrawables);
        } else if (screenMode.getIndex() == 52) {
            drawSlots(canvas, 1, BackgroundCache.buttonDrawables);
        } else if (screenMode.getIndex() == 53) {
            drawSlots(canvas, 2, BackgroundCache.panelDrawables);
        } else if (screenMode.getIndex() == 54) {
            drawSlots(canvas, 3, BackgroundCache.labelDrawables);
        }
    }

    /**
     * Renders all available slots for a category.
     */
    private void drawSlots(Canvas canvas, int categoryIndex, BitmapDrawable[] drawables) {
        // Slot i is drawn in wideEntryRect(i+1), the same rect handleTouch tests for mode i, so
        // drawn slots and tap targets stay aligned. The drawables array needs an entry for every
        // owned slot index.
        drawTechSlot(canvas, categoryIndex, 0, PlanetLayout.wideEntryRect1, drawables, true);
        drawTechSlot(canvas, categoryIndex, 1, PlanetLayout.wideEntryRect2, drawables, true);
        drawTechSlot(canvas, categoryIndex, 2, PlanetLayout.wideEntryRect3, drawables, true);
        drawTechSlot(canvas, categoryIndex, 3, PlanetLayout.wideEntryRect4, drawables, true);
        drawTechSlot(canvas, categoryIndex, 4, PlanetLayout.wideEntryRect5, drawables, true);
        drawTechSlot(canvas, categoryIndex, 5, PlanetLayout.wideEntryRect6, drawables, true);
        drawTechSlot(canvas, categoryIndex, 6, PlanetLayout.wideEntryRect7, drawables, true);
        drawTechSlot(canvas, categoryIndex, 7, PlanetLayout.wideEntryRect8, drawables, true);
    }

    /**
     * Draws a single development slot with its status.
     */
    public void drawTechSlot(Canvas canvas, int categoryIndex, int slotIndex, RectF slotRect,
                             BitmapDrawable[] drawables, boolean showBadge) {
        // techStats[cat][slot][0][0][0] serves as the string resource id of the slot's name, and
        // -1 marks an unused slot that draws nothing. handleTouch tests rectangles only, so such a
        // slot can still be tapped.
        if (TechManager.techStats[categoryIndex][slotIndex][0][0][0] != -1) {
            // A positive getZakTech count marks the slot as owned. The three branches below cover
            // an owned slot, a slot whose level requirement is not met, and a slot that can be
            // developed.
            if (gameData.getZakTech()[categoryIndex][slotIndex][0] > 0) {
                // Builds a four-cornered shape from offsets on the shared static scratchPath; the
                // reset after drawing leaves the path empty for the next slot or user.
                PlanetLayout.scratchPath.moveTo(slotRect.left + PlanetView.arrowLeft, slotRect.top);
                PlanetLayout.scratchPath.lineTo(slotRect.left + PlanetView.arrowLeft, slotRect.bottom);
                PlanetLayout.scratchPath.lineTo(slotRect.left + PlanetView.cameraShiftX, slotRect.bottom);
                PlanetLayout.scratchPath.lineTo(slotRect.left + PlanetView.deleteButtonLeft, slotRect.top);
                PlanetLayout.scratchPath.close();
                canvas.drawRect(slotRect, PaintPalette.fillAccentPaint);
                canvas.drawPath(PlanetLayout.scratchPath, PaintPalette.fillSolidAltPaint);
                canvas.drawRect(slotRect.left, slotRect.top, slotRect.left + PlanetView.cameraShiftX, slotRect.bottom, PaintPalette.fillSolidAltPaint);
                PlanetLayout.scratchPath.reset();
                // save, clipRect and restore keep the slot art inside the slot and leave later
                // drawing unclipped. The art's bounds extend defenceY past the slot: for a slot
                // from y 100 to 180 with defenceY 20, it is bounded 80..200 but only 100..180
                // shows.
                canvas.save();
                canvas.clipRect(slotRect);
                drawables[slotIndex].setBounds((int) slotRect.right - PlanetView.winnerX, (int) slotRect.top - PlanetView.defenceY, (int) slotRect.right, (int) slotRect.bottom + PlanetView.defenceY);
                drawables[slotIndex].draw(canvas);
                canvas.restore();
                planetDrawer.drawHighlight(canvas, (int) slotRect.right - PlanetView.winnerX, (int) slotRect.top, (int) slotRect.right - PlanetView.scaledWidth10, (int) slotRect.bottom);
                // drawSlots always passes true; other callers of this public method can pass false
                // to drop the badge.
                if (showBadge) {
                    BackgroundCache.colorFilteredDrawables[24].setBounds((int) slotRect.right - PlanetView.barWidth2, (int) slotRect.top + PlanetView.buttonBottomOffset, (int) slotRect.right, (int) slotRect.bottom - PlanetView.buttonBottomOffset);
                    BackgroundCache.colorFilteredDrawables[24].draw(canvas);
                }
                canvas.drawText(context.getString(R.string.text_upgrade), slotRect.left + PlanetView.scaledWidth10, slotRect.top + PlanetView.defenceY, PaintPalette.leftSmallPaint);
                canvas.drawText(context.getString(TechManager.techStats[categoryIndex][slotIndex][0][0][0]), slotRect.centerX(), slotRect.centerY() + PlanetView.iconHalfHeight, PaintPalette.centerIconAltPaint);
                canvas.drawRect(slotRect, PaintPalette.strokeFramePaint);
            } else if (playerData.getPoziomDosw() < TechManager.techStats[categoryIndex][slotIndex][0][gameData.getZakTech()[categoryIndex][slotIndex][0] + 1][4]) {
                canvas.drawRect(slotRect, PaintPalette.strokeLinePaint);
                canvas.drawRect(slotRect, PaintPalette.fillMutedPaint);
                canvas.drawText(context.getString(TechManager.techStats[categoryIndex][slotIndex][0][0][0]), slotRect.left + PlanetView.padding, slotRect.top + PlanetView.defenceBaseY, PaintPalette.leftLabelPaintA);
                canvas.drawLine(slotRect.right - PlanetView.developDividerInset, slotRect.top + PlanetView.iconHalfHeight, slotRect.right - PlanetView.developDividerInset, slotRect.bottom - PlanetView.iconHalfHeight, PaintPalette.strokeLinePaint);
                // The required-level icon (resource type 2, scale 1.2) is drawn only when that
                // requirement is above zero.
                if (TechManager.techStats[categoryIndex][slotIndex][0][gameData.getZakTech()[categoryIndex][slotIndex][0] + 1][4] > 0) {
                    planetDrawer.drawResourceIcon(false, canvas, (int) slotRect.left + PlanetView.levelIconX, (int) slotRect.bottom - PlanetView.levelBarOffset, 2, 1.2F, TechManager.techStats[categoryIndex][slotIndex][0][gameData.getZakTech()[categoryIndex][slotIndex][0] + 1][4], -1);
                }
            } else {
                // Reached when the player level meets the requirement in column 4. Columns 2 and 3
                // of the same row are drawn as costs with resource types 0 and 1, and each is
                // skipped when it is not positive.
                canvas.drawRect(slotRect, PaintPalette.fillBarPaint);
                canvas.drawRect(slotRect, PaintPalette.strokeLinePaint);
                canvas.drawText(context.getString(TechManager.techStats[categoryIndex][slotIndex][0][0][0]), slotRect.left + PlanetView.padding, slotRect.top + PlanetView.defenceBaseY, PaintPalette.bodyTextPaint);
                canvas.drawText(context.getString(R.string.develop), slotRect.right - PlanetView.developTextInset, slotRect.centerY() + PlanetView.iconHalfHeight, PaintPalette.smallCenterPaint);
                canvas.drawLine(slotRect.right - PlanetView.developDividerInset, slotRect.top + PlanetView.iconHalfHeight, slotRect.right - PlanetView.developDividerInset, slotRect.bottom - PlanetView.iconHalfHeight, PaintPalette.strokeThinPaint);
                if (TechManager.techStats[categoryIndex][slotIndex][0][gameData.getZakTech()[categoryIndex][slotIndex][0] + 1][2] > 0) {
                    planetDrawer.drawResourceIcon(false, canvas, (int) slotRect.left + PlanetView.leftBarWidth, (int) slotRect.bottom - PlanetView.buttonBottomPad, 0, 1.0F, TechManager.techStats[categoryIndex][slotIndex][0][gameData.getZakTech()[categoryIndex][slotIndex][0] + 1][2], -1);
                }
                if (TechManager.techStats[categoryIndex][slotIndex][0][gameData.getZakTech()[categoryIndex][slotIndex][0] + 1][3] > 0) {
                    planetDrawer.drawResourceIcon(false, canvas, (int) slotRect.left + PlanetView.secondCostX, (int) slotRect.bottom - PlanetView.buttonBottomPad, 1, 1.0F, TechManager.techStats[categoryIndex][slotIndex][0][gameData.getZakTech()[categoryIndex][slotIndex][0] + 1][3], -1);
                }
            }
        }
    }

    /**
     * Renders the outer frame and context cards.
     */
    private void drawBackground(Canvas canvas) {
        // Each decoration follows the panel rule: if its cache entry is null, placeholder text is
        // drawn and a reload is attempted in the same frame.
        canvas.drawRect(rectBackground, PaintPalette.fillSwatchAltPaint);
        if (planetGraphics.getIconDrawable() != null) {
            planetGraphics.getIconDrawable().setBounds(rectDecorTop);
            planetGraphics.getIconDrawable().draw(canvas);
        } else {
            planetGraphics.drawLoadingText(canvas, rectDecorTop);
            bitmapsReady = false;
            loadBitmaps();
        }
        if (planetGraphics.getMenuDrawable() != null) {
            planetGraphics.getMenuDrawable().setBounds(rectDecorLow);
            planetGraphics.getMenuDrawable().draw(canvas);
        } else {
            planetGraphics.drawLoadingText(canvas, rectDecorLow);
            bitmapsReady = false;
            loadBitmaps();
        }
        if (planetGraphics.getCursorDrawable() != null) {
            planetGraphics.getCursorDrawable().setBounds(rectDecorMiddle);
            planetGraphics.getCursorDrawable().draw(canvas);
        } else {
            planetGraphics.drawLoadingText(canvas, rectDecorMiddle);
            bitmapsReady = false;
            loadBitmaps();
        }
        if (planetGraphics.getPanelDrawable() != null) {
            planetGraphics.getPanelDrawable().setBounds(rectDecorLeft);
            planetGraphics.getPanelDrawable().draw(canvas);
        } else {
            planetGraphics.drawLoadingText(canvas, rectDecorLeft);
            bitmapsReady = false;
            loadBitmaps();
        }
        // The connector lines come after the decoration bitmaps, so they are drawn over them; all
        // share one paint, so their order among themselves does not affect the result.
        canvas.drawLine(rectLineLeft.left, rectLineLeft.top, rectLineLeft.right, rectLineLeft.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(rectLineLower.left, rectLineLower.top, rectLineLower.right, rectLineLower.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(rectLineBottom.left, rectLineBottom.top, rectLineBottom.right, rectLineBottom.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(rectLineMiddle.left, rectLineMiddle.top, rectLineMiddle.right, rectLineMiddle.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(rectLineTop.left, rectLineTop.top, rectLineTop.right, rectLineTop.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(rectLineRight.left, rectLineRight.top, rectLineRight.right, rectLineRight.bottom, PaintPalette.strokeMidPaint);
        // The legend card is drawn before the labels that sit on it.
        if (planetGraphics.getCardDrawable() != null) {
            planetGraphics.getCardDrawable().setBounds(rectLegend);
            planetGraphics.getCardDrawable().draw(canvas);
        } else {
            planetGraphics.drawLoadingText(canvas, rectLegend);
            bitmapsReady = false;
            loadBitmaps();
        }
        canvas.drawText(context.getString(R.string.zolte), zoltePoint.x, zoltePoint.y, PaintPalette.rightSmallPaint);
        canvas.drawText(context.getString(R.string.niebieskie), niebieskiePoint.x, niebieskiePoint.y, PaintPalette.rightSmallPaint);
        // Both value labels are fetched from planetDrawer on every draw, so this screen keeps no
        // copy of them.
        canvas.drawText(planetDrawer.getZolteLabel(), valuePoint.x, valuePoint.y, PaintPalette.bodyTextLeftCPaint);
        canvas.drawText(planetDrawer.getNiebieskieLabel(), valuePointSecond.x, valuePointSecond.y, PaintPalette.bodyTextLeftCPaint);
        canvas.drawText(context.getString(R.string.clickbuy), buyPoint.x, buyPoint.y, PaintPalette.centerSmallPaint);
    }

    /**
     * Hook triggered after bitmap recycling.
     */
    public void onRecycled() {
    }

    /**
     * Recycles all bitmaps allocated by this screen.
     */
    public void recycleBitmaps() {
        // Each bitmap is recycled and its cache entry set to null, so the next draw or loadBitmaps
        // sees null and decodes a new one rather than drawing a recycled bitmap. The card and
        // panel-frame nine-patches are not touched here and stay in the cache.
        if (planetGraphics.getIconDrawable() != null) {
            planetGraphics.getIconDrawable().getBitmap().recycle();
            planetGraphics.setIconDrawable(null);
        }
        if (planetGraphics.getMenuDrawable() != null) {
            planetGraphics.getMenuDrawable().getBitmap().recycle();
            planetGraphics.setMenuDrawable(null);
        }
        if (planetGraphics.getCursorDrawable() != null) {
            planetGraphics.getCursorDrawable().getBitmap().recycle();
            planetGraphics.setCursorDrawable(null);
        }
        if (planetGraphics.getPanelDrawable() != null) {
            planetGraphics.getPanelDrawable().getBitmap().recycle();
            planetGraphics.setPanelDrawable(null);
        }
        if (planetGraphics.getFooterDrawable() != null) {
            planetGraphics.getFooterDrawable().getBitmap().recycle();
            planetGraphics.setFooterDrawable(null);
        }
        // The flag is cleared after the hook, so the next loadBitmaps call rebuilds the nulled
        // entries.
        onRecycled();
        bitmapsReady = false;
    }

    /**
     * Processes touch interactions on the overview grid and navigation.
     */
    public boolean handleTouch(int touchX, int touchY, int action) {
        // Only ACTION_UP does any work, but every path, including ignored actions, returns true,
        // so the event is always reported as handled.
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Forwarded before the slot tests, so a panel or background tap reaches the click
                // handler even when a slot rect also matches.
                dispatchClick(touchX, touchY);
                // Slot rect n sets mode n−1 and clears the battle rounds before updateMode decides
                // whether to leave. For example, a tap in wideEntryRect3 at index 52 sets mode 2
                // and calls canUpgrade(1, 2).
                if (PlanetLayout.containsPoint(PlanetLayout.wideEntryRect1, touchX, touchY)) {
                    playerActions.setMode(0);
                    playerActions.setBattleRounds(0);
                    updateMode();
                    return true;
                } else if (PlanetLayout.containsPoint(PlanetLayout.wideEntryRect2, touchX, touchY)) {
                    playerActions.setMode(1);
                    playerActions.setBattleRounds(0);
                    updateMode();
                    return true;
                } else if (PlanetLayout.containsPoint(PlanetLayout.wideEntryRect3, touchX, touchY)) {
                    playerActions.setMode(2);
                    playerActions.setBattleRounds(0);
                    updateMode();
                    return true;
                } else if (PlanetLayout.containsPoint(PlanetLayout.wideEntryRect4, touchX, touchY)) {
                    playerActions.setMode(3);
                    playerActions.setBattleRounds(0);
                    updateMode();
                    return true;
                } else if (PlanetLayout.containsPoint(PlanetLayout.wideEntryRect5, touchX, touchY)) {
                    playerActions.setMode(4);
                    playerActions.setBattleRounds(0);
                    updateMode();
                    return true;
                } else if (PlanetLayout.containsPoint(PlanetLayout.wideEntryRect6, touchX, touchY)) {
                    playerActions.setMode(5);
                    playerActions.setBattleRounds(0);
                    updateMode();
                    return true;
                } else if (PlanetLayout.containsPoint(PlanetLayout.wideEntryRect7, touchX, touchY)) {
                    playerActions.setMode(6);
                    playerActions.setBattleRounds(0);
                    updateMode();
                    return true;
                } else if (PlanetLayout.containsPoint(PlanetLayout.wideEntryRect8, touchX, touchY)) {
                    playerActions.setMode(7);
                    playerActions.setBattleRounds(0);
                    updateMode();
                    return true;
                } else {
                    // A release outside all eight slots only resets the planet limit; the screen
                    // index is left as it is.
                    playerActions.resetPlanetLimit();
                    return true;
                }
        }
        return true;
    }

    /**
     * Updates controller state after selecting a development slot.
     */
    private void updateMode() {
        // The category is the index minus 51 and the slot is the current mode. Only a true result
        // moves to index plus 4: index 53 with an owned slot becomes 57. A false result leaves the
        // index unchanged, although canUpgrade may still set phase 61 or show a message.
        if (screenMode.getIndex() == 51 && canUpgrade(0, playerActions.getMode())) {
            screenMode.setIndex(55);
        } else if (screenMode.getIndex() == 52 && canUpgrade(1, playerActions.getMode())) {
            screenMode.setIndex(56);
        } else if (screenMode.getIndex() == 53 && canUpgrade(2, playerActions.getMode())) {
            screenMode.setIndex(57);
        } else if (screenMode.getIndex() == 54 && canUpgrade(3, playerActions.getMode())) {
            screenMode.setIndex(58);
        }
    }

    /**
     * Checks whether a slot can be opened or developed at the player's level.
     */
    private boolean canUpgrade(int categoryIndex, int slotIndex) {
        // The technology category (3) is open only when building slot 7 has a positive count; the
        // other categories skip this gate.
        if (categoryIndex != 3 || gameData.getZakTech()[0][7][0] > 0) {

            // An owned slot plays the enter sound and returns true, which lets updateMode change
            // the screen index.
            if (gameData.getZakTech()[categoryIndex][slotIndex][0] > 0) {
                sounds.playSound(R.raw.enter);
                return true;
            }

            // For a slot that is not owned but whose level requirement (row count+1, column 4, as
            // in drawTechSlot) is met, this sets phase 61 and returns false, so updateMode leaves
            // the index unchanged.
            if (playerData.getPoziomDosw() >= TechManager.techStats[categoryIndex][slotIndex][0][gameData.getZakTech()[categoryIndex][slotIndex][0] + 1][4]) {
                sounds.playSound(R.raw.enter);
                screenMode.setPhase(61);
                return false;
            }

            // Reached only when the level is too low: the cancel sound plays and the notlevel
            // message is shown.
            sounds.playSound(R.raw.canc);
            messageBox.showMessage(context.getString(R.string.notlevel), null, false);

        } else {
            sounds.playSound(R.raw.canc);
            // When the gate fails, the score is taken from techCatalog.getPoints(0) before the
            // devlab message is shown.
            screenMode.setScore(techCatalog.getPoints(0));
            messageBox.showMessage(context.getString(R.string.devlab), null, false);
        }
        return false;
    }

    /**
     * Routes touch coordinates to the active interaction.
     */
    private void dispatchClick(int touchX, int touchY) {
        // Regions are tested in order (top panel, middle panel, background) and only the first
        // match is forwarded, so a point inside a panel never reaches notifyBack. Both panels
        // forward through handleTap with false.
        if (PlanetLayout.containsPoint(rectTopOutline, touchX, touchY)) {
            notifyBuildTap(touchX, touchY);
        } else if (PlanetLayout.containsPoint(rectMiddleOutline, touchX, touchY)) {
            notifyUpgradeTap(touchX, touchY);
        } else if (PlanetLayout.containsPoint(rectBackground, touchX, touchY)) {
            notifyBack(touchX, touchY);
        }
    }

    /**
     * Forwards a tap inside the background frame.
     */
    private void notifyBack(int touchX, int touchY) {
        clickHandler.isInsideCancelArea(touchX, touchY);
    }

    /**
     * Forwards a tap inside the middle panel.
     */
    private void notifyUpgradeTap(int touchX, int touchY) {
        clickHandler.handleTap(touchX, touchY, false);
    }

    /**
     * Forwards a tap inside the top panel.
     */
    private void notifyBuildTap(int touchX, int touchY) {
        clickHandler.handleTap(touchX, touchY, false);
    }

    /**
     * Lazily loads drawables required for rendering the overview.
     */
    public void loadBitmaps() {
        // A pass runs only while bitmapsReady is false, and inside it each entry is decoded only
        // when its cache slot is null, so drawables still present are kept.
        if (!bitmapsReady) {
            if (planetGraphics.getIconDrawable() == null) {
                planetGraphics.setIconDrawable(new BitmapDrawable(context.getResources(), planetGraphics.decodeScaled(R.drawable.graphic19)));
            }
            if (planetGraphics.getMenuDrawable() == null) {
                planetGraphics.setMenuDrawable(new BitmapDrawable(context.getResources(), planetGraphics.decodeScaled(R.drawable.graphic18)));
            }
            if (planetGraphics.getCursorDrawable() == null) {
                planetGraphics.setCursorDrawable(new BitmapDrawable(context.getResources(), planetGraphics.decodeScaled(R.drawable.graphic16)));
            }
            if (planetGraphics.getPanelDrawable() == null) {
                planetGraphics.setPanelDrawable(new BitmapDrawable(context.getResources(), planetGraphics.decodeScaled(R.drawable.graphic15)));
            }
            if (planetGraphics.getCardDrawable() == null) {
                // The card and panel frame are nine-patch resources fetched through ContextCompat
                // and cast; the other five entries are scaled bitmaps from decodeScaled wrapped in
                // BitmapDrawable.
                planetGraphics.setCardDrawable((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine2));
            }
            if (planetGraphics.getPanelFrame() == null) {
                planetGraphics.setPanelFrame((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine3));
            }
            if (planetGraphics.getFooterDrawable() == null) {
                planetGraphics.setFooterDrawable(new BitmapDrawable(context.getResources(), planetGraphics.decodeScaled(R.drawable.graphic31)));
            }
            // After every load pass, including the ones draw30 and drawBackground trigger when an
            // entry is missing, the hook runs, the flag is set and the planet limit is reset.
            onLoaded();
            bitmapsReady = true;
            playerActions.resetPlanetLimit();
        }
    }

    /**
     * Hook triggered after bitmaps have been loaded.
     */
    public void onLoaded() {
    }
}
