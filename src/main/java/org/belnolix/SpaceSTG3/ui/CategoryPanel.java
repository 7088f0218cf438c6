/*
 * Draws one category screen and handles its taps. The category is buildings, ships, defence or
 * technology, picked by menu index 55 to 58, and the screen shows a header item and up to six
 * upgrade rows. setup stores the shared collaborators, builds every rect from PlanetView's static
 * coordinates and loads bitmaps into the BackgroundCache. Each draw31 frame paints the background,
 * the two labelled counters and separators, the panel frames, the rows, and then the title and
 * exit/back labels. A row's look, and whether a tap on it opens phase 62, depends on the stored
 * tech level per slot and the player's getPoziomDosw(). recycleBitmaps frees the cached bitmaps,
 * and the next draw reloads them.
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
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.ColonyController;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MessageLog;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.TechManager;
import org.belnolix.SpaceSTG3.YouTubeLauncher;

public class CategoryPanel
{
    /**
     * Collaborators handed in by setup. The panel reads from them and calls into them, and
     * bitmapCache is also where it puts and clears the drawables it loads.
     */
    private Context context;
    private BackgroundCache bitmapCache;
    private PaintPalette paintsHolder;
    private SoundManager soundPlayer;
    private BattleController viewState;
    private GameState menuState;
    private GameController layoutState;
    private SaveManager scrollState;
    private MultiplayerController buttonState;
    private BattleManager gameState;
    private DaneGracza playerData;
    private ArrayData arrayData;
    private ColonyController clickHandler;
    private MessageLog dialogHelper;
    private YouTubeLauncher itemSelector;
    private PlanetDrawer planetDrawer;
    private DevelopmentScreen thumbnailRenderer;
    /**
     * Stays false until loadBitmaps has done a loading pass. Any draw that finds a cached drawable
     * missing resets it, and so does recycleBitmaps, so the next loadBitmaps call refills the
     * empty slots.
     */
    private boolean initialized;
    /**
     * Panel areas set by layoutRects. leftBottomRect and rightBottomRect have the same bounds, as
     * do centerBottomRect and centerRect, and each bottom rect differs from its matching top rect
     * only in the bottom edge.
     */
    private Rect leftTopRect, leftBottomRect, rightBottomRect,
            centerTopRect, centerBottomRect, centerRect;
    private Rect headerRect;
    /**
     * Each of these Rects holds the two end points of a separator line, from (left, top) to
     * (right, bottom), not a box. Most have equal left and right or equal top and bottom, so they
     * draw straight vertical or horizontal lines.
     */
    private Rect separatorRectH1, separatorRectH2, separatorRectH3,
            separatorRectV1, separatorRectV2, separatorRectV3;
    private Rect buttonRectA, buttonRectB;
    private Rect slotRectA, slotRectB;
    private Rect footerRect;
    private Rect backRect;
    private Point exitTextPoint, exitButtonPoint, backButtonPoint;
    private Point yellowTextPoint, blueTextPoint;
    private Point valuePoint1, valuePoint2;
    private Point clickBuyPoint;

    /**
     * Must run before any draw or touch call, since every other method reads these references. On
     * a fresh object initialized is false, so the loadBitmaps call at the end really loads the
     * drawables.
     */
    public void setup(Context context, BackgroundCache bitmapCache, PaintPalette paintsHolder,
                      SoundManager soundPlayer, BattleController viewState, GameState menuState,
                      GameController layoutState, SaveManager scrollState,
                      MultiplayerController buttonState, BattleManager gameState,
                      DaneGracza playerData, ArrayData arrayData, ColonyController clickHandler,
                      MessageLog dialogHelper, YouTubeLauncher itemSelector, PlanetDrawer planetDrawer,
                      DevelopmentScreen thumbnailRenderer) {
        this.context = context;
        this.bitmapCache = bitmapCache;
        this.paintsHolder = paintsHolder;
        this.soundPlayer = soundPlayer;
        this.viewState = viewState;
        this.menuState = menuState;
        this.layoutState = layoutState;
        this.scrollState = scrollState;
        this.buttonState = buttonState;
        this.gameState = gameState;
        this.playerData = playerData;
        this.arrayData = arrayData;
        this.clickHandler = clickHandler;
        this.dialogHelper = dialogHelper;
        this.itemSelector = itemSelector;
        this.planetDrawer = planetDrawer;
        this.thumbnailRenderer = thumbnailRenderer;

        layoutRects();
        // loadBitmaps ends with gameState.resetPlanetLimit, so it has to come after gameState is
        // assigned above.
        loadBitmaps();
    }

    /**
     * Copies PlanetView's static screen values into Rect and Point objects. They are read only
     * here, so a later change to those PlanetView fields takes effect only after this method runs
     * again.
     */
    public void layoutRects() {
        // exitTextPoint positions the screen title that draw31 draws from getTitle, not the exit
        // label. exitButtonPoint and backButtonPoint share exitButtonY as their text baseline.
        exitTextPoint = new Point(PlanetView.exitTextX, PlanetView.exitTextY);
        exitButtonPoint = new Point(PlanetView.bottomDescY, PlanetView.exitButtonY);
        leftTopRect = new Rect(PlanetView.centerX, PlanetView.topEdge, PlanetView.maxRightX,
                PlanetView.bottomEdgeLower);
        leftBottomRect = new Rect(PlanetView.centerX, PlanetView.topEdge, PlanetView.maxRightX,
                PlanetView.bottomEdgeUpper);
        rightBottomRect = new Rect(PlanetView.centerX, PlanetView.topEdge, PlanetView.maxRightX,
                PlanetView.bottomEdgeUpper);
        backButtonPoint = new Point(PlanetView.cellVHalf, PlanetView.exitButtonY);
        centerTopRect = new Rect(PlanetView.scaledWidth0, PlanetView.topEdge, PlanetView.centerX,
                PlanetView.bottomEdgeLower);
        centerBottomRect = new Rect(PlanetView.scaledWidth0, PlanetView.topEdge, PlanetView.centerX,
                PlanetView.bottomEdgeUpper);
        centerRect = new Rect(PlanetView.scaledWidth0, PlanetView.topEdge, PlanetView.centerX,
                PlanetView.bottomEdgeUpper);
        headerRect = new Rect(PlanetView.scaledWidth0, PlanetView.headerTop, PlanetView.maxRightX,
                PlanetView.headerBottom);
        // Both label points share the emptyTop baseline and both value points share valueY, so
        // labels and values line up as two rows of text.
        yellowTextPoint = new Point(PlanetView.yellowTextX, PlanetView.emptyTop);
        blueTextPoint = new Point(PlanetView.blueTextX, PlanetView.emptyTop);
        valuePoint1 = new Point(PlanetView.valueX1, PlanetView.valueY);
        valuePoint2 = new Point(PlanetView.valueX2, PlanetView.valueY);
        separatorRectH1 = new Rect(PlanetView.separatorRight, PlanetView.separatorTop, PlanetView.separatorRight,
                PlanetView.separatorBottom);
        separatorRectH2 = new Rect(PlanetView.separatorMidLeft, PlanetView.separatorTop, PlanetView.separatorRight,
                PlanetView.separatorTop);
        separatorRectH3 = new Rect(PlanetView.separatorMidLeft, PlanetView.separatorMiddle, PlanetView.separatorMidLeft,
                PlanetView.separatorTop);
        separatorRectV1 = new Rect(PlanetView.separatorMidRight, PlanetView.separatorTop, PlanetView.separatorMidRight,
                PlanetView.separatorLowest);
        separatorRectV2 = new Rect(PlanetView.separatorLeft, PlanetView.separatorTop, PlanetView.separatorMidRight,
                PlanetView.separatorTop);
        separatorRectV3 = new Rect(PlanetView.separatorLeft, PlanetView.separatorMiddle, PlanetView.separatorLeft,
                PlanetView.separatorTop);
        clickBuyPoint = new Point(PlanetView.centerX, PlanetView.rowBaseY);
        // Builds a square of side 2 * arrowPad centred on the button centre. With arrowPad 20 and
        // centre (100, 50) it becomes Rect(80, 30, 120, 70), and buttonRectB repeats this around
        // buttonBCenterX.
        buttonRectA = new Rect(PlanetView.buttonACenterX - PlanetView.arrowPad,
                PlanetView.arrowButtonCenterY - PlanetView.arrowPad, PlanetView.buttonACenterX + PlanetView.arrowPad,
                PlanetView.arrowButtonCenterY + PlanetView.arrowPad);
        buttonRectB = new Rect(PlanetView.buttonBCenterX - PlanetView.arrowPad,
                PlanetView.arrowButtonCenterY - PlanetView.arrowPad, PlanetView.buttonBCenterX + PlanetView.arrowPad,
                PlanetView.arrowButtonCenterY + PlanetView.arrowPad);
        slotRectA = new Rect(PlanetView.scaledWidth0, PlanetView.slotTop, PlanetView.slotRight,
                PlanetView.slotBottom);
        slotRectB = new Rect(PlanetView.planetIconHeight, PlanetView.separatorTop, PlanetView.maxRightX,
                PlanetView.slotBottom2);
        // footerRect spans scaledWidth0 to maxRightX. It is filled as the counters' background and
        // is also the area whose taps handleTap sends to isInsideCancelArea.
        footerRect = new Rect(PlanetView.scaledWidth0, PlanetView.footerTop, PlanetView.maxRightX,
                PlanetView.footerBottom);
        backRect = new Rect(PlanetView.backLeft, PlanetView.backTop, PlanetView.backRight,
                PlanetView.backBottom);
    }

    /**
     * Called once per frame. loadBitmaps costs only a flag check once initialized is true. The
     * call order sets the layers: background, then counters and separators, then frames and fills,
     * then category rows, then the text on top.
     */
    public void draw31(Canvas canvas) {
        loadBitmaps();
        planetDrawer.drawBackground(canvas, 1);
        drawButtons(canvas);
        // A cached drawable can be null, for example after recycleBitmaps. Then loading text fills
        // its area, the flag is cleared, and loadBitmaps refills only the null slots, so the
        // drawable appears on a following frame.
        if (bitmapCache.getPanelFrame() != null) {
            bitmapCache.getPanelFrame().setBounds(centerRect);
            bitmapCache.getPanelFrame().draw(canvas);
        } else {
            bitmapCache.drawLoadingText(canvas, centerRect);
            initialized = false;
            loadBitmaps();
        }
        // The blank fill is painted over the frame just drawn in the same bounds. After that the
        // footer drawable is laid on the matching top rect.
        canvas.drawRect(centerBottomRect, PaintPalette.fillBlankPaint);
        if (bitmapCache.getFooterDrawable() != null) {
            bitmapCache.getFooterDrawable().setBounds(centerTopRect);
            bitmapCache.getFooterDrawable().draw(canvas);
        } else {
            bitmapCache.drawLoadingText(canvas, centerTopRect);
            initialized = false;
            loadBitmaps();
        }
        // Repeats the frame, fill and drawable sequence for the column from centerX to maxRightX.
        if (bitmapCache.getPanelFrame() != null) {
            bitmapCache.getPanelFrame().setBounds(rightBottomRect);
            bitmapCache.getPanelFrame().draw(canvas);
        } else {
            bitmapCache.drawLoadingText(canvas, rightBottomRect);
            initialized = false;
            loadBitmaps();
        }
        canvas.drawRect(leftBottomRect, PaintPalette.fillBlankPaint);
        if (bitmapCache.getFooterDrawable() != null) {
            bitmapCache.getFooterDrawable().setBounds(leftTopRect);
            bitmapCache.getFooterDrawable().draw(canvas);
        } else {
            bitmapCache.drawLoadingText(canvas, leftTopRect);
            initialized = false;
            loadBitmaps();
        }
        // Rows come after the panels so that they sit on top of the frames and fills.
        drawCategoryIcons(canvas);
        // Outside menu indexes 55 to 58 getTitle gives an empty string, so this call still runs
        // but shows nothing.
        canvas.drawText(getTitle(), exitTextPoint.x, exitTextPoint.y, PaintPalette.centerSmallPaint);
        canvas.drawText(context.getString(R.string.text_exit), exitButtonPoint.x, exitButtonPoint.y,
                PaintPalette.centerIconPaint);
        canvas.drawText(context.getString(R.string.text_back), backButtonPoint.x, backButtonPoint.y,
                PaintPalette.centerIconPaint);
    }

    /**
     * Menu indexes 55 to 58 (a category's items, opened from 51 to 54) have titles. Any other index
     * draws an empty title rather than failing.
     */
    private String getTitle() {
        if (menuState.getIndex() == 55)
            return context.getString(R.string.text_building);
        if (menuState.getIndex() == 56)
            return context.getString(R.string.ships);
        if (menuState.getIndex() == 57)
            return context.getString(R.string.defence);
        if (menuState.getIndex() == 58)
            return context.getString(R.string.technology);
        return "";
    }

    /**
     * Maps menu index 55, 56, 57 and 58 to category 0, 1, 2 and 3, and to the matching static
     * drawable array in BackgroundCache. The category number is the first index into techStats and
     * getZakTech, and any other menu index draws no rows.
     */
    private void drawCategoryIcons(Canvas canvas) {
        if (menuState.getIndex() == 55)
            drawCategoryItems(canvas, 0, BackgroundCache.iconDrawables);
        else if (menuState.getIndex() == 56)
            drawCategoryItems(canvas, 1, BackgroundCache.buttonDrawables);
        else if (menuState.getIndex() == 57)
            drawCategoryItems(canvas, 2, BackgroundCache.panelDrawables);
        else if (menuState.getIndex() == 58)
            drawCategoryItems(canvas, 3, BackgroundCache.labelDrawables);
    }

    /**
     * Draws the category's header item through the DevelopmentScreen, then rows 1 to 6, each only
     * when getSlotCount() exceeds the row number. With a count of 4, rows 1, 2 and 3 are drawn and
     * rows 4 to 6 are skipped, and any count of 7 or more draws all six.
     */
    private void drawCategoryItems(Canvas canvas, int category, BitmapDrawable[] drawables) {
        // Passes PlanetLayout.headerBandRect, the same area that onTouch tests to start playAt
        // playback.
        thumbnailRenderer.drawTechSlot(canvas, category, gameState.getMode(), PlanetLayout.headerBandRect, drawables, false);
        if (gameState.getSlotCount() > 1) {
            drawItemSlot(canvas, category, 1, PlanetLayout.panelRowRect1);
        }
        if (gameState.getSlotCount() > 2) {
            drawItemSlot(canvas, category, 2, PlanetLayout.panelRowRect2);
        }
        if (gameState.getSlotCount() > 3) {
            drawItemSlot(canvas, category, 3, PlanetLayout.panelRowRect3);
        }
        if (gameState.getSlotCount() > 4) {
            drawItemSlot(canvas, category, 4, PlanetLayout.panelRowRect4);
        }
        if (gameState.getSlotCount() > 5) {
            drawItemSlot(canvas, category, 5, PlanetLayout.panelRowRect5);
        }
        if (gameState.getSlotCount() > 6) {
            drawItemSlot(canvas, category, 6, PlanetLayout.panelRowRect6);
        }
        // Runs on every frame while the slot count is below 9, so addBattleRounds is called once
        // per draw rather than once per visit to the screen.
        if (gameState.getSlotCount() < 9) {
            gameState.addBattleRounds(PlanetView.bottomMargin);
        }
    }

    /**
     * Renders one row in one of three looks, read from techStats[category][mode][slot][level].
     * There, entry 0 is the name string id, entry 5 of -1 marks a level that does not exist, entry
     * 4 is compared with the player's getPoziomDosw(), and entries 2 and 3 are amounts drawn with
     * resource icons 0 and 1. The current level comes from getZakTech at the same indexes, and the
     * row shows data for the next level, current + 1.
     */
    private void drawItemSlot(Canvas canvas, int category, int slot, RectF slotRect) {
        // When level 0 has entry 5 equal to -1, the slot holds no item for this category and mode,
        // and the row is left blank.
        if (TechManager.techStats[category][gameState.getMode()][slot][0][5] != -1) {
            // A short line of length bgTopY to the left of the row, plus a connector from above
            // the row's top down to its centre, join the row to a vertical connector on its left.
            canvas.drawLine(slotRect.left - PlanetView.bgTopY, slotRect.centerY(),
                    slotRect.left, slotRect.centerY(), PaintPalette.strokeMidPaint);
            planetDrawer.drawConnector(canvas, (int) slotRect.left - PlanetView.bgTopY, (int) slotRect.top - PlanetView.lineBottomOffset,
                    (int) slotRect.left - PlanetView.bgTopY, (int) slotRect.centerY(), 0);
            // next level exists but the player's experience level is too low
            if (arrayData.getZakTech()[category][gameState.getMode()][slot] < 4 && TechManager.techStats[category][gameState.getMode()][slot][
                    arrayData.getZakTech()[category][gameState.getMode()][slot] + 1][5] != -1 && playerData.getPoziomDosw() < TechManager.techStats[category][
                    gameState.getMode()][slot][arrayData.getZakTech()[category][gameState.getMode()][slot] + 1][4]) {
                // The level < 4 test comes first so that current + 1 never indexes past level 4. A
                // row looks locked when the next level exists but getPoziomDosw() is below that
                // level's entry 4. For example, with current level 1, a next-level entry 4 of 6
                // and a player value of 5, the row gets this muted look.
                canvas.drawRect(slotRect, PaintPalette.strokeLinePaint);
                canvas.drawRect(slotRect, PaintPalette.fillMutedPaint);
                canvas.drawText(context.getString(TechManager.techStats[category][gameState.getMode()][slot][0][0]),
                        slotRect.left + PlanetView.padding, slotRect.top + PlanetView.defenceBaseY,
                        PaintPalette.bodyTextPaint);
                canvas.drawLine(slotRect.right - PlanetView.deleteButtonLeft, slotRect.top + PlanetView.iconHalfHeight,
                        slotRect.right - PlanetView.deleteButtonLeft, slotRect.bottom - PlanetView.iconHalfHeight,
                        PaintPalette.strokeLinePaint);
                // The required value is drawn as icon type 2 at scale 1.2 only when it is
                // positive, so a zero requirement shows no icon.
                if (TechManager.techStats[category][gameState.getMode()][slot][
                        arrayData.getZakTech()[category][gameState.getMode()][slot] + 1][4] > 0) {
                    planetDrawer.drawResourceIcon(false, canvas, (int) slotRect.left + PlanetView.iconInsetLeft,
                            (int) slotRect.bottom - PlanetView.counterBottomInset, 2, 1.2f,
                            TechManager.techStats[category][gameState.getMode()][slot][
                                    arrayData.getZakTech()[category][gameState.getMode()][slot] + 1][4], -1);
                }
            } else if (arrayData.getZakTech()[category][gameState.getMode()][slot] < 4
                    && TechManager.techStats[category][gameState.getMode()][slot][arrayData.getZakTech()[category][gameState.getMode()][slot]
                    + 1][5] != -1) {
                // next level can be developed
                canvas.drawRect(slotRect, PaintPalette.fillBarPaint);
                canvas.drawRect(slotRect, PaintPalette.strokeLinePaint);
                canvas.drawText(context.getString(TechManager.techStats[category][gameState.getMode()][slot][0][0]),
                        slotRect.left + PlanetView.padding, slotRect.top + PlanetView.defenceBaseY,
                        PaintPalette.bodyTextPaint);
                canvas.drawLine(slotRect.right - PlanetView.deleteButtonLeft, slotRect.top + PlanetView.iconHalfHeight,
                        slotRect.right - PlanetView.deleteButtonLeft, slotRect.bottom - PlanetView.iconHalfHeight,
                        PaintPalette.strokeThinPaint);
                // Reached when the next level exists and the player meets its entry 4. The row
                // shows a develop label and the next level's costs from entries 2 and 3, each
                // drawn only when positive.
                canvas.drawText(context.getString(R.string.develop), slotRect.right - PlanetView.beamWidthSecondary,
                        slotRect.centerY() - PlanetView.buttonBottomOffset, PaintPalette.smallCenterPaint);
                if (TechManager.techStats[category][gameState.getMode()][slot][arrayData.getZakTech()[category][gameState.getMode()][slot]
                        + 1][2] > 0) {
                    planetDrawer.drawResourceIcon(false, canvas, (int) slotRect.left + PlanetView.leftBarWidth,
                            (int) slotRect.bottom - PlanetView.bottomRowInset, 0, 1.0f,
                            TechManager.techStats[category][gameState.getMode()][slot][
                                    arrayData.getZakTech()[category][gameState.getMode()][slot] + 1][2], -1);
                }
                if (TechManager.techStats[category][gameState.getMode()][slot][
                        arrayData.getZakTech()[category][gameState.getMode()][slot] + 1][3] > 0) {
                    planetDrawer.drawResourceIcon(false, canvas, (int) slotRect.left + PlanetView.secondColumnX,
                            (int) slotRect.bottom - PlanetView.bottomRowInset, 1, 1.0f,
                            TechManager.techStats[category][gameState.getMode()][slot][
                                    arrayData.getZakTech()[category][gameState.getMode()][slot] + 1][3], -1);
                }
                // Draws this slot's item icon near the right edge, offset below the centre by the
                // same buttonBottomOffset that raises the develop label above it.
                planetDrawer.drawTechSlot(canvas, (int) slotRect.right - PlanetView.rightIconOffset,
                        (int) slotRect.centerY() + PlanetView.buttonBottomOffset, category, gameState.getMode(),
                        slot, false, true, false, false);
            } else {
                // maximum level reached
                canvas.drawRect(slotRect, PaintPalette.fillBarPaint);
                canvas.drawRect(slotRect, PaintPalette.strokeLinePaint);
                canvas.drawText(context.getString(TechManager.techStats[category][gameState.getMode()][slot][0][0]),
                        slotRect.left + PlanetView.padding, slotRect.top + PlanetView.defenceBaseY,
                        PaintPalette.bodyTextPaint);
                canvas.drawLine(slotRect.right - PlanetView.deleteButtonLeft, slotRect.top + PlanetView.iconHalfHeight,
                        slotRect.right - PlanetView.deleteButtonLeft, slotRect.bottom - PlanetView.iconHalfHeight,
                        PaintPalette.strokeThinPaint);
                // Reached when the level is already 4 or the next level's entry 5 is -1. Both
                // cases count as fully developed, so the row shows the maximum label and a check
                // drawable instead of costs.
                canvas.drawText(context.getString(R.string.maximum), slotRect.right - PlanetView.beamWidthPrimary,
                        slotRect.centerY() - PlanetView.buttonBottomOffset, PaintPalette.centerBodyPaint);
                // colorFilteredDrawables is a static array, so entry 28 is one shared drawable.
                // Its bounds are set again right before each draw so that it lands on this row and
                // not on a row drawn earlier.
                BackgroundCache.colorFilteredDrawables[28].setBounds((int) slotRect.right - PlanetView.iconHalfWidth,
                        (int) slotRect.centerY() - PlanetView.scaledWidth10, (int) slotRect.right - PlanetView.arrowPad,
                        (int) slotRect.centerY() + PlanetView.buttonHalfSize);
                BackgroundCache.colorFilteredDrawables[28].draw(canvas);
            }
        }
    }

    /**
     * Draws a strip of two cached bitmaps and two square buttons, the six separator lines, the
     * nine-patch header card, and the two labelled counters. It uses the same null fallback as
     * draw31, so a missing drawable shows loading text and triggers a reload.
     */
    private void drawButtons(Canvas canvas) {
        canvas.drawRect(footerRect, PaintPalette.fillSwatchAltPaint);
        if (bitmapCache.getIconDrawable() != null) {
            bitmapCache.getIconDrawable().setBounds(slotRectB);
            bitmapCache.getIconDrawable().draw(canvas);
        } else {
            bitmapCache.drawLoadingText(canvas, slotRectB);
            initialized = false;
            loadBitmaps();
        }
        if (bitmapCache.getMenuDrawable() != null) {
            bitmapCache.getMenuDrawable().setBounds(slotRectA);
            bitmapCache.getMenuDrawable().draw(canvas);
        } else {
            bitmapCache.drawLoadingText(canvas, slotRectA);
            initialized = false;
            loadBitmaps();
        }
        if (bitmapCache.getCursorDrawable() != null) {
            bitmapCache.getCursorDrawable().setBounds(buttonRectB);
            bitmapCache.getCursorDrawable().draw(canvas);
        } else {
            bitmapCache.drawLoadingText(canvas, buttonRectB);
            initialized = false;
            loadBitmaps();
        }
        if (bitmapCache.getPanelDrawable() != null) {
            bitmapCache.getPanelDrawable().setBounds(buttonRectA);
            bitmapCache.getPanelDrawable().draw(canvas);
        } else {
            bitmapCache.drawLoadingText(canvas, buttonRectA);
            initialized = false;
            loadBitmaps();
        }
        // separator lines
        canvas.drawLine(separatorRectV3.left, separatorRectV3.top, separatorRectV3.right, separatorRectV3.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(separatorRectV2.left, separatorRectV2.top, separatorRectV2.right, separatorRectV2.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(separatorRectV1.left, separatorRectV1.top, separatorRectV1.right, separatorRectV1.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(separatorRectH3.left, separatorRectH3.top, separatorRectH3.right, separatorRectH3.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(separatorRectH2.left, separatorRectH2.top, separatorRectH2.right, separatorRectH2.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(separatorRectH1.left, separatorRectH1.top, separatorRectH1.right, separatorRectH1.bottom,
                PaintPalette.strokeMidPaint);
        if (bitmapCache.getCardDrawable() != null) {
            bitmapCache.getCardDrawable().setBounds(headerRect);
            bitmapCache.getCardDrawable().draw(canvas);
        } else {
            bitmapCache.drawLoadingText(canvas, headerRect);
            initialized = false;
            loadBitmaps();
        }
        // text
        canvas.drawText(context.getString(R.string.zolte), yellowTextPoint.x, yellowTextPoint.y,
                PaintPalette.strokeRingDPaint);
        canvas.drawText(context.getString(R.string.niebieskie), blueTextPoint.x, blueTextPoint.y,
                PaintPalette.strokeRingDPaint);
        // The counter values come from planetDrawer on every call, so they follow state changes
        // frame by frame, while the labels come from fixed string resources.
        canvas.drawText(planetDrawer.getZolteLabel(), valuePoint1.x, valuePoint1.y, PaintPalette.bodyTextLeftCPaint);
        canvas.drawText(planetDrawer.getNiebieskieLabel(), valuePoint2.x, valuePoint2.y, PaintPalette.bodyTextLeftCPaint);
        canvas.drawText(context.getString(R.string.clickbuy), clickBuyPoint.x, clickBuyPoint.y,
                PaintPalette.centerSmallPaint);
    }

    /**
     * Frees the five BitmapDrawables that loadBitmaps decodes and leaves the card and frame
     * nine-patches in the cache. recycle() makes a bitmap unusable, so each slot is set to null
     * right after, letting draw code see a missing drawable instead of a recycled one. Clearing
     * initialized makes the next loadBitmaps call decode them again.
     */
    public void recycleBitmaps() {
        if (bitmapCache.getIconDrawable() != null) {
            bitmapCache.getIconDrawable().getBitmap().recycle();
            bitmapCache.setIconDrawable(null);
        }
        if (bitmapCache.getMenuDrawable() != null) {
            bitmapCache.getMenuDrawable().getBitmap().recycle();
            bitmapCache.setMenuDrawable(null);
        }
        if (bitmapCache.getCursorDrawable() != null) {
            bitmapCache.getCursorDrawable().getBitmap().recycle();
            bitmapCache.setCursorDrawable(null);
        }
        if (bitmapCache.getPanelDrawable() != null) {
            bitmapCache.getPanelDrawable().getBitmap().recycle();
            bitmapCache.setPanelDrawable(null);
        }
        if (bitmapCache.getFooterDrawable() != null) {
            bitmapCache.getFooterDrawable().getBitmap().recycle();
            bitmapCache.setFooterDrawable(null);
        }
        onHide();
        initialized = false;
    }

    /**
     * Acts only on ACTION_UP and reports every event as consumed. The tap first goes to the panel
     * areas through handleTap, then is tested against the header band and the six rows. A row
     * whose slot can be developed breaks out before resetPlanetLimit, and every other up event
     * ends there.
     */
    public boolean onTouch(int x, int y, int action) {
        switch (action) {
            default:
                break;
            case MotionEvent.ACTION_UP:
                handleTap(x, y);
                if (PlanetLayout.containsPoint(PlanetLayout.headerBandRect, x, y)) {
                    itemSelector.playVideoAt(gameState.getPhase(), gameState.getMode());
                } else if (PlanetLayout.containsPoint(PlanetLayout.panelRowRect1, x, y) && canResearch(1)) {
                    soundPlayer.playSound(R.raw.enter);
                    // Hands the row number, 1 to 6, to gameState before the menu switches to phase
                    // 62.
                    gameState.setTurnPhase(1);
                    menuState.setPhase(62);
                    break;
                } else if (PlanetLayout.containsPoint(PlanetLayout.panelRowRect2, x, y) && canResearch(2)) {
                    soundPlayer.playSound(R.raw.enter);
                    gameState.setTurnPhase(2);
                    menuState.setPhase(62);
                    break;
                } else if (PlanetLayout.containsPoint(PlanetLayout.panelRowRect3, x, y) && canResearch(3)) {
                    soundPlayer.playSound(R.raw.enter);
                    gameState.setTurnPhase(3);
                    menuState.setPhase(62);
                    break;
                } else if (PlanetLayout.containsPoint(PlanetLayout.panelRowRect4, x, y) && canResearch(4)) {
                    soundPlayer.playSound(R.raw.enter);
                    gameState.setTurnPhase(4);
                    menuState.setPhase(62);
                    break;
                } else if (PlanetLayout.containsPoint(PlanetLayout.panelRowRect5, x, y)
                        && canResearch(5)) {
                    soundPlayer.playSound(R.raw.enter);
                    gameState.setTurnPhase(5);
                    menuState.setPhase(62);
                    break;
                } else if (PlanetLayout.containsPoint(PlanetLayout.panelRowRect6, x, y)
                        && canResearch(6)) {
                    soundPlayer.playSound(R.raw.enter);
                    gameState.setTurnPhase(6);
                    menuState.setPhase(62);
                    break;
                }
                // Reached by any up event that did not open a row, including header-band taps and
                // taps that hit no row.
                gameState.resetPlanetLimit();
                break;
        }
        return true;
    }

    /**
     * Uses getPhase() as the category index into getZakTech and techStats. It returns true only
     * when the slot's level is below 4 and the next level exists and is not locked. A locked next
     * level plays the cancel sound, shows the notlevel message and returns false. For example, at
     * level 2 with a next-level entry 4 of 3 and a player value of 5, it returns true.
     */
    private boolean canResearch(int slot) {
        if (arrayData.getZakTech()[gameState.getPhase()][gameState.getMode()][slot] < 4 && TechManager.techStats[gameState.getPhase()][gameState.getMode()][slot][
                arrayData.getZakTech()[gameState.getPhase()][gameState.getMode()][slot] + 1][5] != -1 && playerData.getPoziomDosw() < TechManager.techStats[gameState.getPhase()][gameState.getMode()]
                [slot][arrayData.getZakTech()[gameState.getPhase()][gameState.getMode()][slot] + 1][4]) {
            soundPlayer.playSound(R.raw.canc);
            dialogHelper.showMessage(context.getString(R.string.notlevel), null, false);
        } else if (arrayData.getZakTech()[gameState.getPhase()][gameState.getMode()][slot] < 4) {
            return TechManager.techStats[gameState.getPhase()][gameState.getMode()][slot][
                    arrayData.getZakTech()[gameState.getPhase()][gameState.getMode()][slot]
                            + 1][5] != -1;
        }
        return false;
    }

    /**
     * Sends the tap to clickHandler by area, and the first match wins: leftBottomRect, then
     * centerBottomRect, then footerRect. A tap outside all three goes nowhere here, though onTouch
     * still tests it against the rows.
     */
    private void handleTap(int x, int y) {
        if (PlanetLayout.containsPoint(leftBottomRect, x, y)) {
            onLeftTap(x, y);
        } else if (PlanetLayout.containsPoint(centerBottomRect, x, y)) {
            onCenterTap(x, y);
        } else if (PlanetLayout.containsPoint(footerRect, x, y)) {
            onRightTap(x, y);
        }
    }

    private void onRightTap(int x, int y) {
        clickHandler.isInsideCancelArea(x, y);
    }

    private void onCenterTap(int x, int y) {
        clickHandler.handleTap(x, y, false);
    }

    private void onLeftTap(int x, int y) {
        clickHandler.handleTap(x, y, false);
    }

    /**
     * An empty hook that recycleBitmaps calls after freeing the drawables.
     */
    public void onHide() {}

    /**
     * An empty hook that loadBitmaps calls at the end of each loading pass.
     */
    public void onLoaded() {}

    /**
     * Fills each null drawable slot in bitmapCache: five scaled bitmaps and two nine-patches.
     * Slots that are already set are kept, so a call after a partial loss reloads only what is
     * missing. Once initialized is true the method does nothing until a draw fallback or
     * recycleBitmaps clears the flag.
     */
    public void loadBitmaps() {
        if (!initialized) {
            if (bitmapCache.getIconDrawable() == null) {
                bitmapCache.setIconDrawable(new BitmapDrawable(context.getResources(), bitmapCache.decodeScaled(R.drawable.graphic19)));
            }
            if (bitmapCache.getMenuDrawable() == null) {
                bitmapCache.setMenuDrawable(new BitmapDrawable(context.getResources(), bitmapCache.decodeScaled(R.drawable.graphic18)));
            }
            if (bitmapCache.getCursorDrawable() == null) {
                bitmapCache.setCursorDrawable(new BitmapDrawable(context.getResources(), bitmapCache.decodeScaled(R.drawable.graphic16)));
            }
            if (bitmapCache.getPanelDrawable() == null) {
                bitmapCache.setPanelDrawable(new BitmapDrawable(context.getResources(), bitmapCache.decodeScaled(R.drawable.graphic15)));
            }
            if (bitmapCache.getCardDrawable() == null) {
                // ContextCompat.getDrawable returns a general Drawable, so this cast relies on
                // nine2 and nine3 being nine-patch resources.
                bitmapCache.setCardDrawable((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine2));
            }
            if (bitmapCache.getPanelFrame() == null) {
                bitmapCache.setPanelFrame((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine3));
            }
            if (bitmapCache.getFooterDrawable() == null) {
                bitmapCache.setFooterDrawable(new BitmapDrawable(context.getResources(), bitmapCache.decodeScaled(R.drawable.graphic31)));
            }
            onLoaded();
            // Set after the pass, so a draw that still finds a null slot clears the flag again and
            // the next call retries.
            initialized = true;
            // Every real loading pass, whether from setup or from a reload during a draw, ends by
            // calling resetPlanetLimit on gameState.
            gameState.resetPlanetLimit();
        }
    }

}
