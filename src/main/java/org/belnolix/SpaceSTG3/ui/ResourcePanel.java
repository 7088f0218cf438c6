/*
 * Draws a numeric entry panel: a header holding the typed value, a 7-8-9 / 4-5-6 / 1-2-3 / 0 key
 * grid, a side scale comparing the typed value with the available amount, an optional
 * three-resource cost row, a fading highlight on the last key, and two action buttons. init stores
 * the collaborators, computes bounds and calls start. draw25 calls start on every frame and then
 * paints everything through drawPanel. stop clears the initialized flag, so the next draw25 runs
 * the show hook again and resets the planet limit. Geometry comes from static PlanetLayout rects
 * and PlanetView metrics, and paints and drawables are shared statics, so each drawable gets fresh
 * bounds before every draw.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.Calculator;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.ShipState;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.TechManager;

public class ResourcePanel {
    /**
     * Guards the one-time work in start. It is set there and cleared only by stop, so repeated
     * draw25 calls do not re-run onShow or resetPlanetLimit.
     */
    private boolean initialized;
    private Context context;
    private GameState buildQueue;
    private GameController planetState;
    private BattleManager planetOps;
    private SaveManager moneyData;
    private BattleController stats;



    private PaintPalette paints;
    private ShipState fadeAlpha;
    private MultiplayerController costTable;
    private DaneGracza playerData;
    private PlanetDrawer drawHelper;
    private BackgroundCache drawables;
    private TechManager costCalculator;




    private ObjectInfo unitTables;
    private Calculator resourceData;
    private SoundManager gameInfo;
    private Rect bounds;

    private PlanetButtonsPanel backdrop;


    /**
     * Only stores references; it creates none of the collaborators. The assignments must come
     * before start, because start calls planetOps.resetPlanetLimit and would fail on a null
     * planetOps.
     */
    public void init(Context context, BackgroundCache collectedPatches, PaintPalette paints, SoundManager gameInfo,
                     BattleController stats, GameState buildQueue, GameController planetState,
                     SaveManager moneyData, MultiplayerController costTable,
                     BattleManager planetOps, DaneGracza playerData, Calculator resourceData,
                     TechManager costCalculator, ShipState fadeAlpha,
                     ObjectInfo unitTables, PlanetDrawer drawHelper, PlanetButtonsPanel backdrop) {
        this.context = context;
        this.drawables = collectedPatches;
        this.paints = paints;
        this.gameInfo = gameInfo;
        this.stats = stats;
        this.buildQueue = buildQueue;
        this.planetState = planetState;
        this.moneyData = moneyData;
        this.costTable = costTable;
        this.planetOps = planetOps;
        this.playerData = playerData;
        this.resourceData = resourceData;
        this.costCalculator = costCalculator;
        this.fadeAlpha = fadeAlpha;
        this.unitTables = unitTables;
        this.drawHelper = drawHelper;
        this.backdrop = backdrop;
        // After init, initialized is true, so the start at the top of the first draw25 does
        // nothing.
        updateBounds();
        start();
    }


    /**
     * Builds a new rectangle from the current PlanetView screen metrics. It must be called again
     * after those metrics change, because the old Rect is not updated in place.
     */
    public void updateBounds() {
        bounds = new Rect(
                PlanetView.scaledWidth0,
                PlanetView.screenTop,
                PlanetView.screenRight,
                PlanetView.mapHeight
        );
    }






    /**
     * Running start here lets the panel set itself up again after stop without a separate call
     * from the caller, at the cost of one boolean check per frame.
     */
    public void draw25(Canvas canvas) {
        start();
        drawPanel(canvas);

    }






    /**
     * Paint order matters because later calls overdraw earlier ones. It goes background, frames,
     * header, key labels, side scale, cost row, highlight and buttons, so the highlight lies over
     * the grid but under nothing else.
     */
    private void drawPanel(Canvas canvas) {
        // Fills the whole canvas first, so nothing from the previous frame shows through the
        // panel.
        canvas.drawColor(PaintPalette.lineColorA);
        backdrop.draw(canvas);
        drawHelper.drawFogBand(canvas);
        drawHelper.drawBottomBar(canvas);

        // Outer frame around the whole keypad block. It reaches from the header's top-left to the
        // bottom key's bottom edge, with PlanetView.padding added on every side.
        canvas.drawRect(
                PlanetLayout.headerRect.left
                        - PlanetView.padding,
                PlanetLayout.headerRect.top
                        - PlanetView.padding,
                PlanetLayout.headerRect.right
                        + PlanetView.padding,
                PlanetLayout.hudBottomRect.bottom
                        + PlanetView.padding,
                PaintPalette.strokeFrameAltPaint);


        // Stroked frames for every cell are drawn before any text, so cell borders never cover
        // labels or values.
        drawFrames(canvas, PaintPalette.strokeFrameAltPaint);


        // Fills the header's triangular path with the translucent fill paint, over the header
        // frame drawn just before.
        drawOutline(canvas, PaintPalette.alphaFillPaint);


        // The typed value is drawn as the raw display string, so an empty display shows nothing
        // here while the bar below treats it as 0.
        canvas.drawText(
                resourceData.getDisplay(),
                PlanetLayout.headerRect.centerX(),
                PlanetLayout.headerRect.centerY()
                        + PlanetView.buttonBottomOffset,
                PaintPalette.bigCenterPaint);


        // Drawable 31 is shared with the rotated side decoration and with drawButton, so its
        // bounds are set right before each draw; a draw without this call would reuse whichever
        // bounds were set last.
        BackgroundCache.colorFilteredDrawables[31].setBounds(PlanetLayout.headerRect);
        BackgroundCache.colorFilteredDrawables[31].draw(canvas);
        // The bitmap is drawn only when the array and its slot exist and the bitmap is not
        // recycled; drawing a recycled Bitmap on an Android Canvas throws. When any check fails
        // the header simply lacks that image.
        if (BackgroundCache.tileBitmaps != null && BackgroundCache.tileBitmaps[8] != null && !BackgroundCache.tileBitmaps[8].isRecycled()) {
            canvas.drawBitmap(BackgroundCache.tileBitmaps[8], PlanetLayout.headerRect.right - PlanetView.cameraShiftX, PlanetLayout.headerRect.top + PlanetView.defenceBaseY, null);
        }
        // Header caption at the top-left, with a short rule drawn under it on the next call.
        canvas.drawText(context.getString(R.string.amount),
                PlanetLayout.headerRect.left
                        + PlanetView.scaledWidth10,
                PlanetLayout.headerRect.top
                        + PlanetView.effectAlpha,
                PaintPalette.leftSmallPaint);
        canvas.drawLine(
                PlanetLayout.headerRect.left
                        + PlanetView.leftBarWidth,
                PlanetLayout.headerRect.top
                        + PlanetView.lineTopOffset,
                PlanetLayout.headerRect.left
                        + PlanetView.winnerX,
                PlanetLayout.headerRect.top
                        + PlanetView.lineTopOffset,
                PaintPalette.strokeMidPaint);



        // Key labels are laid out like a phone keypad: row 2 holds 7-8-9, row 3 holds 4-5-6, row 4
        // holds 1-2-3, and 0 sits in hudBottomRect. The highlight switch below uses the same
        // cells, so resourceData.getType() values 1 to 9 and 0 land on the cell showing that
        // digit.
        canvas.drawText("7",
                PlanetLayout.hudRow2Cell1.right
                        - PlanetView.padding,
                PlanetLayout.hudRow2Cell1.bottom
                        - PlanetView.padding,
                PaintPalette.rightMidPaint);
        canvas.drawText("8",
                PlanetLayout.hudRow2Cell2.right
                        - PlanetView.padding,
                PlanetLayout.hudRow2Cell2.bottom
                        - PlanetView.padding,
                PaintPalette.rightMidPaint);
        canvas.drawText("9",
                PlanetLayout.hudRow2Cell3.right
                        - PlanetView.padding,
                PlanetLayout.hudRow2Cell3.bottom
                        - PlanetView.padding,
                PaintPalette.rightMidPaint);
        canvas.drawText("4",
                PlanetLayout.hudRow3Cell1.right
                        - PlanetView.padding,
                PlanetLayout.hudRow3Cell1.bottom
                        - PlanetView.padding,
                PaintPalette.rightMidPaint);
        canvas.drawText("5",
                PlanetLayout.hudRow3Cell2.right
                        - PlanetView.padding,
                PlanetLayout.hudRow3Cell2.bottom
                        - PlanetView.padding,
                PaintPalette.rightMidPaint);
        canvas.drawText("6",
                PlanetLayout.hudRow3Cell3.right
                        - PlanetView.padding,
                PlanetLayout.hudRow3Cell3.bottom
                        - PlanetView.padding,
                PaintPalette.rightMidPaint);
        canvas.drawText("1",
                PlanetLayout.hudRow4Cell1.right
                        - PlanetView.padding,
                PlanetLayout.hudRow4Cell2.bottom
                        - PlanetView.padding,
                PaintPalette.rightMidPaint);
        canvas.drawText("2",
                PlanetLayout.hudRow4Cell2.right
                        - PlanetView.padding,
                PlanetLayout.hudRow4Cell3.bottom
                        - PlanetView.padding,
                PaintPalette.rightMidPaint);
        canvas.drawText("3",
                PlanetLayout.hudRow4Cell3.right
                        - PlanetView.padding,
                PlanetLayout.hudRow4Cell3.bottom
                        - PlanetView.padding,
                PaintPalette.rightMidPaint);
        canvas.drawText("0",
                PlanetLayout.hudBottomRect.right
                        - PlanetView.padding,
                PlanetLayout.hudBottomRect.bottom
                        - PlanetView.padding,
                PaintPalette.rightMidPaint);


        // Top end of the side scale: the available amount, which is also the maximum
        // drawResourceBar fills to.
        canvas.drawText(resourceData.getAmount()
                        + "",
                PlanetLayout.hudSideTopRect.left
                        + PlanetView.scaledWidth10,
                PlanetLayout.hudSideTopRect.centerY(),
                PaintPalette.leftSmallPaint);
        // Bottom end of the side scale is fixed at 0, matching an empty bar.
        canvas.drawText("0",
                PlanetLayout.hudSideBottomRect.left
                        + PlanetView.scaledWidth10,
                PlanetLayout.hudSideBottomRect.centerY()
                        + PlanetView.defenceY,
                PaintPalette.leftSmallPaint);
        // Short tick marks at the top and bottom ends of the scale, both spanning from
        // arrivalRadius to arrowPad left of the side column's right edge.
        canvas.drawLine(
                PlanetLayout.hudSideTopRect.right
                        - PlanetView.arrivalRadius,
                PlanetLayout.hudSideTopRect.top
                        + PlanetView.leftBarWidth,
                PlanetLayout.hudSideTopRect.right
                        - PlanetView.arrowPad,
                PlanetLayout.hudSideTopRect.top
                        + PlanetView.leftBarWidth,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(
                PlanetLayout.hudSideTopRect.right
                        - PlanetView.arrivalRadius,
                PlanetLayout.hudSideBottomRect.bottom
                        - PlanetView.padding,
                PlanetLayout.hudSideTopRect.right
                        - PlanetView.arrowPad,
                PlanetLayout.hudSideBottomRect.bottom
                        - PlanetView.padding,
                PaintPalette.strokeMidPaint);


        // The save/restore pair keeps the 90-degree rotation from leaking into the bar and text
        // drawn afterwards.
        canvas.save();
        // The box is set below the side column, with width equal to the full side height
        // (hudSideBottomRect.bottom minus hudSideTopRect.top) and height equal to the column width
        // plus leftBarWidth. After rotation it covers the whole side column, from
        // hudSideTopRect.top to hudSideBottomRect.bottom.
        BackgroundCache.colorFilteredDrawables[31].setBounds(
                PlanetLayout.hudSideBottomRect.right - (PlanetLayout.hudSideBottomRect.bottom - PlanetLayout.hudSideTopRect.top),
                PlanetLayout.hudSideBottomRect.bottom,
                PlanetLayout.hudSideBottomRect.right,
                PlanetLayout.hudSideBottomRect.bottom + PlanetLayout.hudSideBottomRect.width() + PlanetView.leftBarWidth
        );
        // A positive angle turns clockwise on an Android Canvas. Turning about the bottom-right
        // corner carries the point (right - H, bottom) to (right, bottom - H), for H being the
        // side height. The box therefore swings up onto the column instead of hanging below it.
        canvas.rotate(90,
                PlanetLayout.hudSideBottomRect.right,
                PlanetLayout.hudSideBottomRect.bottom);

        BackgroundCache.colorFilteredDrawables[31].draw(canvas);
        canvas.restore();

        // Turns the typed text into a number. An empty display counts as 0. Any other display must
        // be a decimal int, because Integer.parseInt throws NumberFormatException in the middle of
        // the draw otherwise.
        int i = resourceData.getDisplay().equals("") ? 0 : Integer.parseInt(resourceData.getDisplay());
        // The bar is inset from the side column by barWidth2 and lineBottomOffset horizontally and
        // by arrowLeft vertically. It compares the typed value i with resourceData.getAmount() as
        // its maximum.
        drawResourceBar(canvas,
                PlanetLayout.hudSideTopRect.right
                        - PlanetView.barWidth2,
                PlanetLayout.hudSideTopRect.top
                        + PlanetView.arrowLeft,
                PlanetLayout.hudSideTopRect.right
                        - PlanetView.lineBottomOffset,
                PlanetLayout.hudSideBottomRect.bottom
                        - PlanetView.arrowLeft,
                i,
                resourceData.getAmount());




        // The cost row appears only for a nonzero typed value and one of three buildQueue indexes.
        // When getLimit matches none of the three cases below, only the three resource captions
        // are drawn, with no values under them.
        if (i != 0
                && (buildQueue.getIndex() == 32
                || buildQueue.getIndex() == 28
                || buildQueue.getIndex() == 26)) {
            // Captions sit barHeight above each row-1 cell's centre, and the cost values sit
            // defenceY below it. This keeps the caption and value from overlapping within the
            // cell.
            canvas.drawText(context.getString(R.string.metal),
                    PlanetLayout.hudRow1Cell1.centerX(),
                    PlanetLayout.hudRow1Cell1.centerY()
                            - PlanetView.barHeight,
                    PaintPalette.centerSmallPaint);
            canvas.drawText(context.getString(R.string.crystal),
                    PlanetLayout.hudRow1Cell2.centerX(),
                    PlanetLayout.hudRow1Cell2.centerY()
                            - PlanetView.barHeight,
                    PaintPalette.centerSmallPaint);
            canvas.drawText(context.getString(R.string.graphen),
                    PlanetLayout.hudRow1Cell3.centerX(),
                    PlanetLayout.hudRow1Cell3.centerY()
                            - PlanetView.barHeight,
                    PaintPalette.centerSmallPaint);
            // cost of the entered amount, one value per resource column (2, 3, 4) of the selected row
            if (buildQueue.getLimit() == 33) {
                // The first argument selects the table kind: 1 goes with getShipRows, 2 with
                // getDefenceRows and 3 with getTechnologyRows. The same selected row,
                // planetOps.getWarningCount(), is read in all three columns. Each column entry is
                // parsed with Integer.parseInt on every frame, so these table cells must hold
                // plain integers.
                canvas.drawText(costCalculator.getTechCost(
                        1,
                        i,
                        Integer.parseInt(unitTables.getShipRows()[planetOps.getWarningCount()][2]),
                        true) + "",
                        PlanetLayout.hudRow1Cell1.centerX(),
                        PlanetLayout.hudRow1Cell1.centerY()
                                + PlanetView.defenceY,
                        PaintPalette.centerSmallPaint);
                canvas.drawText(costCalculator.getTechCost(
                        1,
                        i,
                        Integer.parseInt(unitTables.getShipRows()[planetOps.getWarningCount()][3]),
                        true) + "",
                        PlanetLayout.hudRow1Cell2.centerX(),
                        PlanetLayout.hudRow1Cell2.centerY()
                                + PlanetView.defenceY,
                        PaintPalette.centerSmallPaint);
                canvas.drawText(costCalculator.getTechCost(
                        1,
                        i,
                        Integer.parseInt(unitTables.getShipRows()[planetOps.getWarningCount()][4]),
                        true) + "",
                        PlanetLayout.hudRow1Cell3.centerX(),
                        PlanetLayout.hudRow1Cell3.centerY()
                                + PlanetView.defenceY,
                        PaintPalette.centerSmallPaint);
            } else if (buildQueue.getLimit() == 43) {
                // Same layout as the ship branch, but reading getDefenceRows with kind 2.
                canvas.drawText(costCalculator.getTechCost(
                        2,
                        i,
                        Integer.parseInt(unitTables.getDefenceRows()[planetOps.getWarningCount()][2]),
                        true) + "",
                        PlanetLayout.hudRow1Cell1.centerX(),
                        PlanetLayout.hudRow1Cell1.centerY()
                                + PlanetView.defenceY,
                        PaintPalette.centerSmallPaint);
                canvas.drawText(costCalculator.getTechCost(
                        2,
                        i,
                        Integer.parseInt(unitTables.getDefenceRows()[planetOps.getWarningCount()][3]),
                        true) + "",
                        PlanetLayout.hudRow1Cell2.centerX(),
                        PlanetLayout.hudRow1Cell2.centerY()
                                + PlanetView.defenceY,
                        PaintPalette.centerSmallPaint);
                canvas.drawText(costCalculator.getTechCost(
                        2,
                        i,
                        Integer.parseInt(unitTables.getDefenceRows()[planetOps.getWarningCount()][4]),
                        true) + "",
                        PlanetLayout.hudRow1Cell3.centerX(),
                        PlanetLayout.hudRow1Cell3.centerY()
                                + PlanetView.defenceY,
                        PaintPalette.centerSmallPaint);
            } else if (buildQueue.getLimit() == 44) {
                // Same layout again, reading getTechnologyRows with kind 3.
                canvas.drawText(costCalculator.getTechCost(
                        3,
                        i,
                        Integer.parseInt(unitTables.getTechnologyRows()[planetOps.getWarningCount()][2]),
                        true) + "",
                        PlanetLayout.hudRow1Cell1.centerX(),
                        PlanetLayout.hudRow1Cell1.centerY()
                                + PlanetView.defenceY,
                        PaintPalette.centerSmallPaint);
                canvas.drawText(costCalculator.getTechCost(
                        3,
                        i,
                        Integer.parseInt(unitTables.getTechnologyRows()[planetOps.getWarningCount()][3]),
                        true) + "",
                        PlanetLayout.hudRow1Cell2.centerX(),
                        PlanetLayout.hudRow1Cell2.centerY()
                                + PlanetView.defenceY,
                        PaintPalette.centerSmallPaint);
                canvas.drawText(costCalculator.getTechCost(
                        3,
                        i,
                        Integer.parseInt(unitTables.getTechnologyRows()[planetOps.getWarningCount()][4]),
                        true) + "",
                        PlanetLayout.hudRow1Cell3.centerX(),
                        PlanetLayout.hudRow1Cell3.centerY()
                                + PlanetView.defenceY,
                        PaintPalette.centerSmallPaint);
            }
        }




        // highlight of the last pressed key, fading out
        if (fadeAlpha.getPhase() > 10) {
            // The fade advances only while planetOps.getPlanetLimit() is 0. Otherwise the
            // highlight stays at its current alpha for as long as the limit holds.
            if (planetOps.getPlanetLimit()
                    == 0) {
                // Each qualifying frame lowers the phase by 50 and uses it as the paint alpha.
                // Starting from 255, the frames use 205, 155, 105, 55 and 5. The frame that
                // reaches 5 still draws, and the next frame fails the greater-than-10 test, so the
                // highlight disappears.
                fadeAlpha.setPhase(fadeAlpha.getPhase() - 50);
                PaintPalette.fillSpecialPaint.setAlpha(fadeAlpha.getPhase());
            }
            // Type values 0 to 9 pick the key cell carrying that digit, 10 and 12 pick the top and
            // bottom halves of the side column, and 11 picks headerEdgeRect. Any other value draws
            // no highlight, although the fade above still ran.
            switch (resourceData.getType()) {
                case 0:
                    canvas.drawRect(PlanetLayout.hudBottomRect, PaintPalette.fillSpecialPaint);
                    break;
                case 1:
                    canvas.drawRect(PlanetLayout.hudRow4Cell1, PaintPalette.fillSpecialPaint);
                    break;
                case 2:
                    canvas.drawRect(PlanetLayout.hudRow4Cell2, PaintPalette.fillSpecialPaint);
                    break;
                case 3:
                    canvas.drawRect(PlanetLayout.hudRow4Cell3, PaintPalette.fillSpecialPaint);
                    break;
                case 4:
                    canvas.drawRect(PlanetLayout.hudRow3Cell1, PaintPalette.fillSpecialPaint);
                    break;
                case 5:
                    canvas.drawRect(PlanetLayout.hudRow3Cell2, PaintPalette.fillSpecialPaint);
                    break;
                case 6:
                    canvas.drawRect(PlanetLayout.hudRow3Cell3, PaintPalette.fillSpecialPaint);
                    break;
                case 7:
                    canvas.drawRect(PlanetLayout.hudRow2Cell1, PaintPalette.fillSpecialPaint);
                    break;
                case 8:
                    canvas.drawRect(PlanetLayout.hudRow2Cell2, PaintPalette.fillSpecialPaint);
                    break;
                case 9:
                    canvas.drawRect(PlanetLayout.hudRow2Cell3, PaintPalette.fillSpecialPaint);
                    break;
                case 10:
                    canvas.drawRect(PlanetLayout.hudSideTopRect, PaintPalette.fillSpecialPaint);
                    break;
                case 11:
                    canvas.drawRect(PlanetLayout.headerEdgeRect, PaintPalette.fillSpecialPaint);
                    break;
                case 12:
                    canvas.drawRect(PlanetLayout.hudSideBottomRect, PaintPalette.fillSpecialPaint);
                    break;
                default:
                    break;
            }
        }

        // Getting limit 13 or 15 gives the left button the ok label, and every other limit gives
        // it the build label. The right button and both titles are the same in both branches.
        if (buildQueue.getLimit() == 13
                || buildQueue.getLimit() == 15) {
            drawButton(canvas, PlanetLayout.leftSideRect, 0, R.string.ok, context.getString(R.string.accept));
            drawButton(canvas, PlanetLayout.rightSideRect, 1, R.string.cancel, context.getString(R.string.text_back));
        } else {
            drawButton(canvas, PlanetLayout.leftSideRect, 0, R.string.build, context.getString(R.string.accept));
            drawButton(canvas, PlanetLayout.rightSideRect, 1, R.string.cancel, context.getString(R.string.text_back));
        }

    }

    /**
     * Fills the header triangle path with the given paint; drawPanel passes the translucent fill.
     */
    private void drawOutline(Canvas canvas, Paint fillPaint) {
        canvas.drawPath(PlanetLayout.headerTrianglePath, fillPaint);
    }

    /**
     * Strokes every key cell, the header and the row-1 cost cells with one paint.
     */
    private void drawFrames(Canvas canvas, Paint paint) {
        canvas.drawRect(PlanetLayout.hudBottomRect, paint);
        canvas.drawRect(PlanetLayout.hudRow4Cell1, paint);
        canvas.drawRect(PlanetLayout.hudRow4Cell2, paint);
        canvas.drawRect(PlanetLayout.hudRow4Cell3, paint);
        canvas.drawRect(PlanetLayout.hudRow3Cell1, paint);
        canvas.drawRect(PlanetLayout.hudRow3Cell2, paint);
        canvas.drawRect(PlanetLayout.hudRow3Cell3, paint);
        canvas.drawRect(PlanetLayout.hudRow2Cell1, paint);
        canvas.drawRect(PlanetLayout.hudRow2Cell2, paint);
        canvas.drawRect(PlanetLayout.hudRow2Cell3, paint);
        // The two side rects are framed as a single rectangle, from hudSideTopRect's top-left to
        // hudSideBottomRect's bottom-right, so no border is drawn between them.
        canvas.drawRect(PlanetLayout.hudSideTopRect.left, PlanetLayout.hudSideTopRect.top, PlanetLayout.hudSideBottomRect.right, PlanetLayout.hudSideBottomRect.bottom, paint);
        canvas.drawRect(PlanetLayout.headerRect, paint);



        canvas.drawRect(PlanetLayout.hudRow1Cell1, paint);
        canvas.drawRect(PlanetLayout.hudRow1Cell2, paint);
        canvas.drawRect(PlanetLayout.hudRow1Cell3, paint);
    }

    // vertical bar showing the entered amount against the available one
    private void drawResourceBar(Canvas canvas, int left, int top, int right, int bottom, int amount, int needed) {
        // Clamping keeps the bar inside its frame: typing 500 against an available 200 draws a
        // full bar labelled 200, not an overflowing one.
        if (amount > needed) {
            amount = needed;
        }
        // Percentage of the clamped amount relative to needed, as computed by stats.toPercent. The
        // sketch of the bar below assumes it stays within 0 to 100.
        int i = stats.toPercent(amount, needed, false);

        // All operands are ints, so the division truncates before Math.round sees the value. For
        // example, a bar 300 px tall at 33 percent gives 9900 / 100 = 99 px of fill.
        int j = Math.round((bottom - top) * i / 100);
        // The whole bar is filled first as the empty track. The filled part, from barTop to
        // bottom, is then painted twice with two paints layered over it.
        canvas.drawRect(left, top, right, bottom, PaintPalette.fillBarPaint);
        int barTop = bottom - j;
        canvas.drawRect(left, barTop, right, bottom, PaintPalette.leftLabelPaintB);
        canvas.drawRect(left, barTop, right, bottom, PaintPalette.fillBlankPaint);
        // Pointer tick left of the bar at the fill level, with the clamped amount written just
        // above and further left. This makes the number follow the bar's top edge.
        canvas.drawLine(left
                - PlanetView.arrowLeft, barTop, left, barTop, PaintPalette.strokeMidPaint);
        canvas.drawText(amount + "", left
                        - PlanetView.buttonHalfSize,
                barTop
                        - PlanetView.iconHalfHeight,
                PaintPalette.rightBodyPaint);
        // k is the bar's horizontal centre. Both marker drawables below are placed around the
        // point (k, barTop).
        int k = (right - left) / 2 + left;
        canvas.drawRect(left, top, right, bottom, PaintPalette.strokeFramePaint);
        // The marker fades in over the lowest quarter: alpha is i * 10, so 0 percent hides it, 10
        // percent gives 100 and 24 percent gives 240. From 25 percent up it is fixed at 250.
        if (i < 25) {
            BackgroundCache.colorFilteredDrawables[1].setAlpha(i * 10);
        } else {
            BackgroundCache.colorFilteredDrawables[1].setAlpha(250);
        }
        // Drawable 1 is laid out around the fill level and turned 270 degrees about (k, barTop).
        // The save/restore keeps that turn off drawable 37 and the rest of the panel.
        canvas.save();
        BackgroundCache.colorFilteredDrawables[1].setBounds(k
                        - PlanetView.arrowHalfWidth,
                barTop
                        - PlanetView.bgTopY,
                k
                        + PlanetView.scaledWidth35,
                barTop + PlanetView.bgTopY
        );
        canvas.rotate(270.0F, k,
                barTop);
        BackgroundCache.colorFilteredDrawables[1].draw(canvas);
        canvas.restore();
        // Drawable 37 is an unrotated square, scaledWidth35 in each direction from (k, barTop), so
        // its centre rides on the fill level.
        BackgroundCache.colorFilteredDrawables[37].setBounds(k
                        - PlanetView.scaledWidth35,
                barTop
                        - PlanetView.scaledWidth35,
                k
                        + PlanetView.scaledWidth35,
                barTop
                        + PlanetView.scaledWidth35
        );
        BackgroundCache.colorFilteredDrawables[37].draw(canvas);
    }

    /**
     * Draws one framed button; side picks the content layout. Sides 0, 1 and 5 show
     * getString(sign) at the right, and sides 0 to 4 show title at the top-left. Sides 2, 3 and 4
     * add icon buttons 0, 1 and 2 through drawHelper. Any other side value draws only the shared
     * frame, backdrop and centre patch.
     */
    public void drawButton(Canvas canvas, Rect dstRect, int side, int sign, String title) {
        // Connectors run down the left and right edges, told apart by the last argument, and a
        // line closes the bottom. The top edge is left open.
        drawHelper.drawConnector(canvas, dstRect.left, dstRect.top, dstRect.left, dstRect.bottom, 0);
        drawHelper.drawConnector(canvas, dstRect.right, dstRect.top, dstRect.right, dstRect.bottom, 1);
        canvas.drawLine(dstRect.left, dstRect.bottom, dstRect.right, dstRect.bottom, PaintPalette.strokeMidPaint);

        // The corner drawable 24 appears only for sides 0 and 1, the two buttons drawPanel places.
        if (side < 2) {
            BackgroundCache.colorFilteredDrawables[24].setBounds(
                    dstRect.right
                            - PlanetView.barWidth2,
                    dstRect.top
                            + PlanetView.buttonBottomOffset,
                    dstRect.right
                            - PlanetView.markerOffsetY,
                    dstRect.top
                            + PlanetView.barTopOffset2
            );
            BackgroundCache.colorFilteredDrawables[24].draw(canvas);
        }

        // The backdrop drawable 31 is drawn rotated 180 degrees about a point iconHalfHeight/2
        // above the button centre, and restored right after so the text below is drawn upright.
        canvas.save();


        canvas.rotate(180, dstRect.centerX(),
                dstRect.centerY()
                        - PlanetView.iconHalfHeight / 2);
        BackgroundCache.colorFilteredDrawables[31].setBounds(
                dstRect.left
                        - PlanetView.leftBarWidth,
                dstRect.top
                        - PlanetView.iconHalfHeight,
                dstRect.right
                        + PlanetView.buttonHalfSize,
                dstRect.bottom
        );
        BackgroundCache.colorFilteredDrawables[31].draw(canvas);
        canvas.restore();

        // Patch drawable 4 forms a band inset scaledWidth10 from both sides, running from defenceY
        // above the centre to leftBarWidth below it, and it sits under the labels drawn next.
        BackgroundCache.patchDrawables[4].setBounds(
                dstRect.left
                        + PlanetView.scaledWidth10,
                dstRect.centerY()
                        - PlanetView.defenceY,
                dstRect.right
                        - PlanetView.scaledWidth10,
                dstRect.centerY()
                        + PlanetView.leftBarWidth);
        BackgroundCache.patchDrawables[4].draw(canvas);


        // Sides 0 and 1 both end with a strip in the lower-right half of the button; only its
        // paint differs.
        if (side == 0) {
            canvas.drawText(context.getString(sign),
                    dstRect.right
                            - PlanetView.buttonHalfSize,
                    dstRect.centerY()
                            + PlanetView.iconHalfHeight,
                    PaintPalette.rightTitlePaint);
            canvas.drawText(title,
                    dstRect.left
                            + PlanetView.leftBarWidth,
                    dstRect.top
                            + PlanetView.defenceBaseY,
                    PaintPalette.leftSmallPaint);
            // The left button's strip switches to fillSolidAltPaint when buildQueue's phase is 5
            // and the display reads exactly 0. In every other case it uses fillDotPaint, so the
            // typed value changes the button's look on the next frame.
            if (buildQueue.getPhase() == 5
                    && resourceData.getDisplay()
                    .equalsIgnoreCase("0")) {
                canvas.drawRect(dstRect.centerX()
                                + PlanetView.leftBarWidth,
                        dstRect.centerY()
                                + PlanetView.effectAlpha,
                        dstRect.right
                                - PlanetView.buttonHalfSize,
                        dstRect.centerY()
                                + PlanetView.screenTop,
                        PaintPalette.fillSolidAltPaint);
            } else {
                canvas.drawRect(dstRect.centerX()
                                + PlanetView.leftBarWidth,
                        dstRect.centerY()
                                + PlanetView.effectAlpha,
                        dstRect.right
                                - PlanetView.buttonHalfSize,
                        dstRect.centerY()
                                + PlanetView.screenTop,
                        PaintPalette.fillDotPaint);
            }
        } else if (side == 1) {
            canvas.drawText(context.getString(sign),
                    dstRect.right
                            - PlanetView.buttonHalfSize,
                    dstRect.centerY()
                            + PlanetView.iconHalfHeight,
                    PaintPalette.rightTitlePaint);
            canvas.drawText(title,
                    dstRect.left
                            + PlanetView.leftBarWidth,
                    dstRect.top
                            + PlanetView.defenceBaseY,
                    PaintPalette.leftSmallPaint);
            // The right button's strip always uses fillDetailAltPaint, whatever the typed value.
            canvas.drawRect(dstRect.centerX()
                            + PlanetView.leftBarWidth,
                    dstRect.centerY()
                            + PlanetView.effectAlpha,
                    dstRect.right
                            - PlanetView.buttonHalfSize,
                    dstRect.centerY()
                            + PlanetView.screenTop,
                    PaintPalette.fillDetailAltPaint);




        } else if (side == 2) {
            // Sides 2 to 4 use bodyTextPaint for the title instead of leftSmallPaint, draw no sign
            // text, and centre an icon defenceY above the bottom edge.
            canvas.drawText(title,
                    dstRect.left
                            + PlanetView.leftBarWidth,
                    dstRect.top
                            + PlanetView.defenceBaseY,
                    PaintPalette.bodyTextPaint);
            drawHelper.drawIconButton(canvas, 0,
                    dstRect.centerX(),
                    dstRect.bottom
                            - PlanetView.defenceY, 0, 1);
        } else if (side == 3) {
            canvas.drawText(title,
                    dstRect.left
                            + PlanetView.leftBarWidth,
                    dstRect.top
                            + PlanetView.defenceBaseY,
                    PaintPalette.bodyTextPaint);
            drawHelper.drawIconButton(canvas, 1,
                    dstRect.centerX(),
                    dstRect.bottom
                            - PlanetView.defenceY, 0, 1);
        } else if (side == 4) {
            canvas.drawText(title,
                    dstRect.left
                            + PlanetView.leftBarWidth,
                    dstRect.top
                            + PlanetView.defenceBaseY,
                    PaintPalette.bodyTextPaint);
            drawHelper.drawIconButton(canvas, 2,
                    dstRect.centerX(),
                    dstRect.bottom
                            - PlanetView.defenceY, 0, 1);
        } else if (side == 5) {
            // Side 5 draws only the sign text, on top of the shared frame and backdrop.
            canvas.drawText(context.getString(sign),
                    dstRect.right
                            - PlanetView.buttonHalfSize,
                    dstRect.centerY()
                            + PlanetView.iconHalfHeight,
                    PaintPalette.rightTitlePaint);
        }
    }


    /**
     * After this the panel counts as not set up. The next start or draw25 calls onShow and
     * resetPlanetLimit again, and onHide runs before the flag is cleared.
     */
    public void stop() {
        onHide();
        initialized = false;
    }

    /**
     * Idempotent while initialized stays true. The planet limit reset happens only on this first
     * pass after init or stop, and it is the value drawPanel checks before advancing the highlight
     * fade.
     */
    public void start() {
        if (!initialized) {
            onShow();
            initialized = true;
            planetOps.resetPlanetLimit();
        }
    }

    /**
     * Hook called from start before the flag is set, only when the panel goes from not initialized
     * to initialized.
     */
    public void onShow() {
    }

    /**
     * Hook called from stop before the flag is cleared.
     */
    public void onHide() {
    }


}
