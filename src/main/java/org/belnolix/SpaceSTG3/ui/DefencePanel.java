/*
 * Renders the defence screen for one planet: a frame and a background image scaled into the panel
 * rectangle, the planet picture, hint arrows and texts, the eight defence slots with their names
 * and counts, and a cancel bar while a slot is picked. setup stores the collaborators, computes
 * the rectangles from PlanetView's static sizes and calls start, which loads the background bitmap
 * and resets the planet limit once. recycle frees that bitmap; the next draw finds it missing,
 * clears started and reloads it through start. Slot state comes from the static PlanetList.planets
 * entry chosen by the score and from the reserve count held by the BattleManager.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.ColonyController;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetList;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

// Defence panel: shows the planet and its eight defence slots.

public class DefencePanel {
    private Context context;
    private BackgroundCache imageCache;
    private PaintPalette paints;
    private SoundManager actionInfo;
    private MultiplayerController bonusInfo;
    private BattleManager listener;
    private SaveManager resourceInfo;
    private GameState statusInfo;
    private GameController dataHolder;
    private BattleController layoutInfo;
    private DaneGracza playerData;
    private ColonyController panelGraphics;
    private Point labelPosition;
    private Rect panelBounds;
    private Rect hintBounds;
    private ObjectInfo queueInfo;
    /**
     * Guards start so the bitmap load and resetPlanetLimit run once per start cycle; draw clears
     * it when the background has been released.
     */
    private boolean started;
    private PlanetDrawer renderer;
    /**
     * Angle in degrees for the spinning planet picture; drawPanel adds 0.1 on each frame that
     * draws a rotating image, so it grows with no wrap, e.g. 600 such frames turn it 60 degrees.
     */
    private float rotation = 0;

    /**
     * initRects runs before start and before any draw, because draw and drawPanel read the
     * rectangles it builds.
     */
    public void setup(Context context, BackgroundCache imageCache, PaintPalette paints, SoundManager actionInfo, BattleController layoutInfo, GameState statusInfo, GameController dataHolder, SaveManager resourceInfo, MultiplayerController bonusInfo, BattleManager listener, DaneGracza playerData, ColonyController panelGraphics, ObjectInfo queueInfo, PlanetDrawer renderer) {
        this.context = context;
        this.imageCache = imageCache;
        this.paints = paints;
        this.actionInfo = actionInfo;
        this.layoutInfo = layoutInfo;
        this.statusInfo = statusInfo;
        this.dataHolder = dataHolder;
        this.resourceInfo = resourceInfo;
        this.bonusInfo = bonusInfo;
        this.listener = listener;
        this.playerData = playerData;
        this.panelGraphics = panelGraphics;
        this.queueInfo = queueInfo;
        this.renderer = renderer;
        initRects();
        start();
    }

    // Work out where the big label and info panel go.
    public void initRects() {
        // The rectangles copy PlanetView's static values at this moment, so if those change the
        // panel keeps the old ones until initRects is called again.
        labelPosition = new Point(PlanetView.centerX, PlanetView.centerY);
        panelBounds = new Rect(PlanetView.rectLeft, PlanetView.rectTop, PlanetView.rectRight, PlanetView.rectBottom);
        hintBounds = new Rect(PlanetView.scaledWidth0, PlanetView.rowTop, PlanetView.rowRight, PlanetView.mapHeight);
    }

    // Draws the defence panel, reloading its background if it was released.
    public void draw(Canvas canvas) {
        // The frame goes first so the background, planet and slots paint over it.
        renderer.drawFrame(canvas, 0);
        if (imageCache.getBadgeDrawable() != null) {
            imageCache.getBadgeDrawable().setBounds(panelBounds);
            imageCache.getBadgeDrawable().draw(canvas);
        } else {
            // Loading text stands in for the missing bitmap; clearing started forces start to
            // decode it again, which also calls listener.resetPlanetLimit once more.
            imageCache.drawLoadingText(canvas, panelBounds);
            started = false;
            start();
        }
        drawPanel(canvas);
        // The label is drawn last so nothing covers it.
        canvas.drawText(context.getString(R.string.defence), labelPosition.x, labelPosition.y, PaintPalette.centerIconPaint);
    }

    // Shows the planet image, the order hints and the planet's
    // eight slots with their contents.
    private void drawPanel(Canvas canvas) {
        // In phase 5 nothing of the planet, hints or slots is drawn; the frame, background and
        // label from draw still appear.
        if (statusInfo.getPhase() != 5) {
            // The score value is used as the planet index into PlanetList.planets and
            // BackgroundCache.cellDrawables.
            int planetIndex = statusInfo.getScore();
            // getCotojest picks the planet picture: 0 spins the planet's own cell drawable, 2
            // spins colorFilteredDrawables[30], 1 draws a fixed image; any other value draws no
            // picture, but the hints and slots still follow.
            if (PlanetList.planets[planetIndex].getCotojest() == 0) {
                // save and restore bracket the clip and rotation so the hints and slots drawn
                // later are neither clipped nor turned; the clip keeps the turned square inside
                // its row, which runs to maxRightX.
                canvas.save();
                canvas.clipRect(PlanetView.bottomDescY, PlanetView.leftRotateY, PlanetView.maxRightX, PlanetView.leftRotateY + PlanetView.gxSize);
                BackgroundCache.cellDrawables[planetIndex].setBounds(PlanetView.bottomDescY, PlanetView.leftRotateY, PlanetView.bottomDescY + PlanetView.gxSize, PlanetView.leftRotateY + PlanetView.gxSize);
                // The pivot sits slotRect3 right of and below the image's top-left corner.
                canvas.rotate(rotation, PlanetView.bottomDescY + PlanetView.slotRect3, PlanetView.leftRotateY + PlanetView.slotRect3);
                BackgroundCache.cellDrawables[planetIndex].draw(canvas);
                canvas.restore();
                rotation += 0.1f;
            } else if (PlanetList.planets[planetIndex].getCotojest() == 2) {
                canvas.save();
                canvas.clipRect(PlanetView.bottomDescY, PlanetView.leftRotateY, PlanetView.maxRightX, PlanetView.leftRotateY + PlanetView.gxSize);
                BackgroundCache.colorFilteredDrawables[30].setBounds(PlanetView.bottomDescY, PlanetView.leftRotateY, PlanetView.bottomDescY + PlanetView.gxSize, PlanetView.leftRotateY + PlanetView.gxSize);
                canvas.rotate(rotation, PlanetView.bottomDescY + PlanetView.slotRect3, PlanetView.leftRotateY + PlanetView.slotRect3);
                BackgroundCache.colorFilteredDrawables[30].draw(canvas);
                canvas.restore();
                rotation += 0.1f;
            } else if (PlanetList.planets[planetIndex].getCotojest() == 1) {
                // A main base above zero with wlasnosc 0 or 1 uses image 29 in both branches; any
                // other owner, or no main base, uses cellDrawables[9]. This picture does not
                // rotate and rotation is not advanced.
                if (PlanetList.planets[planetIndex].getWlasnosc() == 0 && PlanetList.planets[planetIndex].getMain_base() > 0) {
                    BackgroundCache.colorFilteredDrawables[29].setBounds(PlanetView.bottomDescY, PlanetView.leftRotateY, PlanetView.bottomDescY + PlanetView.gxSize, PlanetView.leftRotateY + PlanetView.gxSize);
                    BackgroundCache.colorFilteredDrawables[29].draw(canvas);
                } else if (PlanetList.planets[planetIndex].getWlasnosc() == 1 && PlanetList.planets[planetIndex].getMain_base() > 0) {
                    BackgroundCache.colorFilteredDrawables[29].setBounds(PlanetView.bottomDescY, PlanetView.leftRotateY, PlanetView.bottomDescY + PlanetView.gxSize, PlanetView.leftRotateY + PlanetView.gxSize);
                    BackgroundCache.colorFilteredDrawables[29].draw(canvas);
                } else {
                    BackgroundCache.cellDrawables[9].setBounds(PlanetView.bottomDescY, PlanetView.leftRotateY, PlanetView.bottomDescY + PlanetView.gxSize, PlanetView.leftRotateY + PlanetView.gxSize);
                    BackgroundCache.cellDrawables[9].draw(canvas);
                }
            }
            // Ordering hint: a connector under slot 8, an elbow line from its centre down and to
            // its right edge, and the deforder text beside it.
            renderer.drawConnector(canvas, (int) PlanetLayout.column1Slot8.left - PlanetView.leftBarWidth, (int) PlanetLayout.column1Slot8.bottom + PlanetView.leftBarWidth, (int) PlanetLayout.column1Slot8.right + PlanetView.leftBarWidth, (int) PlanetLayout.column1Slot8.bottom + PlanetView.leftBarWidth, 3);
            canvas.drawLine(PlanetLayout.column1Slot8.centerX(), PlanetLayout.column1Slot8.bottom + PlanetView.lineOffset, PlanetLayout.column1Slot8.centerX(), PlanetLayout.column1Slot8.bottom + PlanetView.arrowCenterOffset, PaintPalette.strokeMidPaint);
            canvas.drawLine(PlanetLayout.column1Slot8.centerX(), PlanetLayout.column1Slot8.bottom + PlanetView.arrowCenterOffset, PlanetLayout.column1Slot8.right, PlanetLayout.column1Slot8.bottom + PlanetView.arrowCenterOffset, PaintPalette.strokeMidPaint);
            renderer.drawLayoutText(canvas, context.getString(R.string.deforder), (int) PlanetLayout.column1Slot8.right + PlanetView.scaledWidth5, (int) PlanetLayout.column1Slot8.bottom + PlanetView.barTopOffset2, PlanetView.exHalf, PaintPalette.leftSmallTextWrap, false);
            // Second hint: a connector beside the slot column spanning slot 5, a line out to the
            // right, and the clickreorg text.
            renderer.drawConnector(canvas, (int) PlanetLayout.column1Slot1.right + PlanetView.scaledWidth10, (int) PlanetLayout.column1Slot5.top - PlanetView.scaledWidth10, (int) PlanetLayout.column1Slot1.right + PlanetView.scaledWidth10, (int) PlanetLayout.column1Slot5.bottom + PlanetView.scaledWidth10, 1);
            canvas.drawLine(PlanetLayout.column1Slot5.right + PlanetView.scaledWidth10, PlanetLayout.column1Slot5.centerY(), PlanetLayout.column1Slot5.right + PlanetView.arrowLeft, PlanetLayout.column1Slot5.centerY(), PaintPalette.strokeMidPaint);
            renderer.drawLayoutText(canvas, context.getString(R.string.clickreorg), (int) PlanetLayout.column1Slot5.right + PlanetView.markerOffsetY, (int) PlanetLayout.column1Slot5.centerY() - PlanetView.barHeight, PlanetView.gridLeft, PaintPalette.leftSmallTextWrap, false);
            renderer.drawSeparators(canvas);
            // All slot backgrounds are drawn before any name or count, so no slot image can cover
            // another slot's text. Slot indexes 0 to 7 map to column1Slot1 to column1Slot8.
            drawSlot(canvas, planetIndex, 0, PlanetLayout.column1Slot1, false);
            drawSlot(canvas, planetIndex, 1, PlanetLayout.column1Slot2, false);
            drawSlot(canvas, planetIndex, 2, PlanetLayout.column1Slot3, false);
            drawSlot(canvas, planetIndex, 3, PlanetLayout.column1Slot4, false);
            drawSlot(canvas, planetIndex, 4, PlanetLayout.column1Slot5, false);
            drawSlot(canvas, planetIndex, 5, PlanetLayout.column1Slot6, false);
            drawSlot(canvas, planetIndex, 6, PlanetLayout.column1Slot7, false);
            drawSlot(canvas, planetIndex, 7, PlanetLayout.column1Slot8, false);
            drawSlotCount(canvas, planetIndex, 0, PlanetLayout.column1Slot1);
            drawSlotCount(canvas, planetIndex, 1, PlanetLayout.column1Slot2);
            drawSlotCount(canvas, planetIndex, 2, PlanetLayout.column1Slot3);
            drawSlotCount(canvas, planetIndex, 3, PlanetLayout.column1Slot4);
            drawSlotCount(canvas, planetIndex, 4, PlanetLayout.column1Slot5);
            drawSlotCount(canvas, planetIndex, 5, PlanetLayout.column1Slot6);
            drawSlotCount(canvas, planetIndex, 6, PlanetLayout.column1Slot7);
            drawSlotCount(canvas, planetIndex, 7, PlanetLayout.column1Slot8);
            // A non-zero reserve count means a slot is picked, so the cancel bar covers the footer
            // down to the top of bottomCell1.
            if (listener.getReserveCount() > 0) {
                BackgroundCache.colorFilteredDrawables[32].setBounds(0, PlanetLayout.footerRect.top, PlanetView.maxRightX, PlanetLayout.bottomCell1.top);
                BackgroundCache.colorFilteredDrawables[32].draw(canvas);
                canvas.drawText(context.getString(R.string.cancel), PlanetLayout.footerRect.centerX(), PlanetLayout.footerRect.centerY() + PlanetView.defenceY, PaintPalette.centerIconPaint);
            }
        }
    }

    // Draws the background image of one defence slot.
    public void drawSlot(Canvas canvas, int index, int slot, RectF cell, boolean selected) {
        // Planet indexes outside 0 to 9 draw nothing for the slot.
        if (index < 10 && index >= 0) {
            if (listener.getReserveCount() > 0) {
                // getReserveCount acts as a 1-based slot number: 3 means slot index 2 is picked,
                // and that slot's type is read here to compare with the others.
                int returnFunctionTyp = PlanetList.planets[index].getReturnFunctionTyp(listener.getReserveCount() - 1);
                // The picked slot is left blank while pending count 0 equals 2; drawSlotCount
                // skips its count under the same test.
                if (slot + 1 == listener.getReserveCount() && panelGraphics.getPendingCounts()[0] == 2) {
                } else if (slot + 1 == listener.getReserveCount() && panelGraphics.getPendingCounts()[0] != 2) {
                    // Otherwise the picked slot shows its image with overlay 19 on top.
                    canvas.save();
                    // outlinePath is a shared static path reset after each use; without the reset,
                    // rectangles from earlier slots would pile up and widen the clip.
                    PlanetLayout.outlinePath.addRect(cell, Path.Direction.CW);
                    canvas.clipPath(PlanetLayout.outlinePath);
                    // The bounds reach padding past the cell on both sides; the clip trims the
                    // image back to the cell.
                    BackgroundCache.panelDrawables[PlanetList.planets[index].getReturnFunctionTyp(slot)].setBounds((int) cell.left - PlanetView.padding, (int) cell.top, (int) cell.right + PlanetView.padding, (int) cell.bottom);
                    BackgroundCache.panelDrawables[PlanetList.planets[index].getReturnFunctionTyp(slot)].draw(canvas);
                    PlanetLayout.outlinePath.reset();
                    canvas.restore();
                    BackgroundCache.colorFilteredDrawables[19].setBounds((int) cell.left, (int) cell.top, (int) cell.right, (int) cell.bottom);
                    BackgroundCache.colorFilteredDrawables[19].draw(canvas);
                } else if (PlanetList.planets[index].getReturnFunctionTyp(slot) != returnFunctionTyp && PlanetList.planets[index].getReturnFunctionIlosc(slot) != 0) {
                    canvas.save();
                    PlanetLayout.outlinePath.addRect(cell, Path.Direction.CW);
                    canvas.clipPath(PlanetLayout.outlinePath);
                    BackgroundCache.panelDrawables[PlanetList.planets[index].getReturnFunctionTyp(slot)].setBounds((int) cell.left - PlanetView.padding, (int) cell.top, (int) cell.right + PlanetView.padding, (int) cell.bottom);
                    BackgroundCache.panelDrawables[PlanetList.planets[index].getReturnFunctionTyp(slot)].draw(canvas);
                    PlanetLayout.outlinePath.reset();
                    canvas.restore();
                } else {
                    canvas.drawRect(cell, PaintPalette.fillDetailAltPaint);
                }
            } else if (PlanetList.planets[index].getReturnFunctionIlosc(slot) > 0) {
                canvas.save();
                PlanetLayout.outlinePath.addRect(cell, Path.Direction.CW);
                canvas.clipPath(PlanetLayout.outlinePath);
                // The dim filter is set on the shared drawable and cleared right after drawing,
                // else every later slot of the same type would be dimmed too.
                if (selected) {
                    BackgroundCache.panelDrawables[PlanetList.planets[index].getReturnFunctionTyp(slot)].setColorFilter(PlanetLayout.dimFilter);
                }
                BackgroundCache.panelDrawables[PlanetList.planets[index].getReturnFunctionTyp(slot)].setBounds((int) cell.left - PlanetView.padding, (int) cell.top, (int) cell.right + PlanetView.padding, (int) cell.bottom);
                BackgroundCache.panelDrawables[PlanetList.planets[index].getReturnFunctionTyp(slot)].draw(canvas);
                if (selected) {
                    BackgroundCache.panelDrawables[PlanetList.planets[index].getReturnFunctionTyp(slot)].setColorFilter(null);
                }
                canvas.restore();
                PlanetLayout.outlinePath.reset();
            } else {
                canvas.drawRect(cell, PaintPalette.strokeLinePaint);
            }
        }
    }

    // Shows the name and count of the defence on this slot.
    private void drawSlotCount(Canvas canvas, int index, int slot, RectF cell) {
        // Empty slots get no text; the name is column 0 of the defence row chosen by the slot's
        // type.
        if (PlanetList.planets[index].getReturnFunctionIlosc(slot) > 0) {
            canvas.drawText(queueInfo.getDefenceRows()[PlanetList.planets[index].getReturnFunctionTyp(slot)][0], PlanetView.scaledWidth5, cell.centerY(), PaintPalette.leftValuePaint);
            if (slot + 1 == listener.getReserveCount() && panelGraphics.getPendingCounts()[0] == 2) {
            } else {
                // String concatenation turns the count into text, placed valueInset left of the
                // cell's right edge.
                canvas.drawText("" + PlanetList.planets[index].getReturnFunctionIlosc(slot), cell.right - PlanetView.valueInset, cell.centerY(), PaintPalette.rightIconPaint);
            }
        }
    }

    /**
     * Nulls the cache entry after recycling so draw never uses the freed bitmap; started stays
     * true here, and draw resets it when it finds the entry null.
     */
    public void recycle() {
        if (imageCache.getBadgeDrawable() != null) {
            imageCache.getBadgeDrawable().getBitmap().recycle();
            imageCache.setBadgeDrawable(null);
        }
        onStop();
    }

    /**
     * Decodes graphic54 only when the cache holds no background, then runs onStart and
     * resetPlanetLimit; it does nothing again until started is cleared.
     */
    public void start() {
        if (!started) {
            if (imageCache.getBadgeDrawable() == null) {
                imageCache.setBadgeDrawable(new BitmapDrawable(context.getResources(), imageCache.decodeScaled(R.drawable.graphic54)));
            }
            onStart();
            started = true;
            listener.resetPlanetLimit();
        }
    }

    /**
     * Empty hooks: recycle calls onStop and start calls onStart.
     */
    public void onStop() {
    }

    public void onStart() {
    }
}
