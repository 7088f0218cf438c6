/*
 * Draws one planet's production list: up to eight slots for buildings, technologies, defences or
 * ships, chosen by the selection index. draw3 is the entry point: it lazily runs first-time setup,
 * fills the bounds, has the overlay panel draw its backdrop, then draws each slot and finally the
 * automation marker over them. Each slot is drawn in one of three states: not yet available,
 * available, or currently being built. The state comes from the shared data tables and
 * PlanetList.planets. The slot being built slides in through an offset held in buildState, which
 * is advanced a little on every frame. bind must be called before draw3, because it supplies every
 * collaborator and the bounds.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.FleetGenerator;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetList;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.TechManager;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;

public class BuildingQueueRenderer
{
    /**
     * False until refresh has run setup; invalidate clears it so the next refresh or draw3 runs
     * setup and resetPlanetLimit again.
     */
    private boolean initialized;

    private Context context;
    private BackgroundCache images;
    private PaintPalette paints;
    private SoundManager screen;
    private BattleController scaler;
    private GameState selection;
    private GameController progress;
    private SaveManager options;
    private MultiplayerController technologies;
    private BattleManager buildState;
    private DaneGracza player;
    private TechManager costs;
    private FleetGenerator requirements;
    private ObjectInfo labels;
    private ArrayData data;
    private PlanetDrawer bars;
    private PlanetButtonsPanel overlay;
    public void setup()
    {}
    /**
     * Stores every collaborator, then computes bounds and runs first-time initialization; draw3
     * and drawSlots dereference these fields, so this call must come first.
     */
    public void bind(Context context, BackgroundCache images, PaintPalette paints,
            SoundManager screen, BattleController scaler, GameState selection,
            GameController progress, SaveManager options, MultiplayerController technologies,
            BattleManager buildState, DaneGracza player, TechManager costs,
            FleetGenerator requirements, ObjectInfo labels, ArrayData data,
            PlanetDrawer bars, PlanetButtonsPanel overlay)
    {
        this.context      = context;
        this.images       = images;
        this.paints       = paints;
        this.screen       = screen;
        this.scaler       = scaler;
        this.selection    = selection;
        this.progress     = progress;
        this.options      = options;
        this.technologies = technologies;
        this.buildState   = buildState;
        this.player       = player;
        this.costs        = costs;
        this.requirements = requirements;
        this.labels       = labels;
        this.data         = data;
        this.bars         = bars;
        this.overlay      = overlay;

        updateBounds();
        refresh();
    }
    public void release()
    {}
    /**
     * Rebuilds the background rectangle from the current PlanetView layout values; call it again
     * whenever those values change, since draw3 only reads the cached Rect.
     */
    public void updateBounds()
    {
        bounds = new Rect(PlanetView.scaledWidth0, PlanetView.topMargin, PlanetView.maxRightX, PlanetView.mapHeight);
    }
    /**
     * Drops initialization so that the next draw repeats setup and resets the build-state limit.
     */
    public void invalidate()
    {
        release();
        initialized = false;
    }
    /**
     * Idempotent: after the first call it does nothing until invalidate clears the flag, so it is
     * cheap to call from every draw.
     */
    public void refresh()
    {
        if (!initialized)
        {
            setup();
            initialized = true;
            buildState.resetPlanetLimit();
        }
    }
    /**
     * Assigned only in updateBounds; draw3 would fail on a null Rect if bind had not run.
     */
    private Rect bounds;
    /**
     * refresh runs before drawing so a renderer invalidated between frames is reinitialized before
     * any slot reads buildState.
     */
    public void draw3(Canvas canvas)
    {
        refresh();
        canvas.drawRect(bounds, PaintPalette.fillSwatchAltPaint);
        drawContents(canvas);
    }
    private void drawContents(Canvas canvas)
    {
        // Clears the whole canvas to one colour before the layers are drawn, so nothing from the
        // previous frame shows through.
        canvas.drawColor(PaintPalette.lineColorA);
        // The tab strip, columns and card are the list's backdrop: the slots are drawn over them.
        overlay.draw(canvas);
        // Slots come before the automation marker so the marker's translucent fill lies on top of
        // the slot it flags.
        drawSlots(canvas);
        drawAutomation(canvas);
    }
    /**
     * Marks the slot that the planet's auto-queue targets for the open tab; nothing is drawn when
     * that queue's auto count is zero or the index is not one of the four list tabs.
     */
    private void drawAutomation(Canvas canvas)
    {
        int level = selection.getScore();

        // Planet indexes run 0 to 9 here, so 10 or more means no planet is selected and there is
        // nothing to mark.
        if (level >= 10)
            return;

        // Same tab codes as drawSlots: 24 buildings, 26 technologies, 28 defences, 32 ships; each
        // reads that category's auto count and auto type.
        switch (selection.getIndex())
        {
            case 24: {
                if (PlanetList.planets[level].getBudAutoilosc() != 0)
                    drawAutomationIcon(canvas, PlanetList.planets[level].getBudAutoTyp());
                break;
            }
            case 26: {
                if (PlanetList.planets[level].getTechAutoilosc() != 0)
                    drawAutomationIcon(canvas, PlanetList.planets[level].getTechAutoTyp());
                break;
            }
            case 28: {
                if (PlanetList.planets[level].getObrAutoilosc() != 0)
                    drawAutomationIcon(canvas, PlanetList.planets[level].getObrAutoTyp());
                break;
            }
            case 32: {
                if (PlanetList.planets[level].getStaAutoilosc() != 0)
                    drawAutomationIcon(canvas, PlanetList.planets[level].getStaAutoTyp());
                break;
            }
        }
    }
    /**
     * Maps the auto type 0 to 7 onto row rectangles 1 to 8, so type 3 covers the fourth row; any
     * other value draws nothing.
     */
    private void drawAutomationIcon(Canvas canvas, int type)
    {
        switch (type)
        {
            case 0: {drawQueueEmpty(canvas, PlanetLayout.row1Rect); break;}
            case 1: {drawQueueEmpty(canvas, PlanetLayout.row2Rect); break;}
            case 2: {drawQueueEmpty(canvas, PlanetLayout.row3Rect); break;}
            case 3: {drawQueueEmpty(canvas, PlanetLayout.row4Rect); break;}
            case 4: {drawQueueEmpty(canvas, PlanetLayout.row5Rect); break;}
            case 5: {drawQueueEmpty(canvas, PlanetLayout.row6Rect); break;}
            case 6: {drawQueueEmpty(canvas, PlanetLayout.row7Rect); break;}
            case 7: {drawQueueEmpty(canvas, PlanetLayout.row8Rect); break;}
        }
    }
    /**
     * Shades the whole row and centres the queued label on it, pushed down by iconHalfHeight to
     * sit on the row's middle.
     */
    private void drawQueueEmpty(Canvas canvas, Rect rect)
    {
        canvas.drawRect(rect, PaintPalette.fillTranslucentPaint);
        canvas.drawText(context.getString(R.string.in_eqeue), rect.centerX(), rect.centerY() + PlanetView.iconHalfHeight, PaintPalette.centerIconPaint);
    }
    /**
     * Resolves the tab into the row texts, icon set and mode index, then draws the slots; mode is
     * the first index into the getZakTech table and into the planet's build queues.
     */
    private void drawSlots(Canvas canvas)
    {
        String[][] rows = null;
        BitmapDrawable[] icons = null;
        int mode;
        int planet = selection.getScore();

        // Only planets 0 to 9 have a list; for any other score nothing is drawn.
        if (planet >= 0 && planet <= 9)
        {
            switch (selection.getIndex())
            {
                case 24: {
                    rows   = labels.getBuildingRows();
                    icons  = BackgroundCache.buttonDrawables;
                    mode   = 0;
                    break;
                }
                case 26: {
                    rows   = labels.getTechnologyRows();
                    icons  = BackgroundCache.labelDrawables;
                    mode   = 3;
                    break;
                }
                case 28: {
                    rows   = labels.getDefenceRows();
                    icons  = BackgroundCache.panelDrawables;
                    mode   = 2;
                    break;
                }
                case 32: {
                    rows   = labels.getShipRows();
                    icons  = BackgroundCache.iconDrawables;
                    mode   = 1;
                    break;
                }
                // Any other tab keeps mode 0 but leaves rows and icons null.
                default: {
                    mode   = 0;
                    break;
                }
            }

            // Slot numbers 0 to 7 index rows, icons and the getZakTech table; each call gets its
            // own fixed row rectangle.
            drawSlot(canvas, rows, icons, PlanetLayout.row1Rect, 0, mode, planet);
            drawSlot(canvas, rows, icons, PlanetLayout.row2Rect, 1, mode, planet);
            drawSlot(canvas, rows, icons, PlanetLayout.row3Rect, 2, mode, planet);
            drawSlot(canvas, rows, icons, PlanetLayout.row4Rect, 3, mode, planet);
            drawSlot(canvas, rows, icons, PlanetLayout.row5Rect, 4, mode, planet);
            drawSlot(canvas, rows, icons, PlanetLayout.row6Rect, 5, mode, planet);

            // defence mode only has six rows
            if (mode != 2)
            {
                drawSlot(canvas, rows, icons, PlanetLayout.row7Rect, 6, mode, planet);
                drawSlot(canvas, rows, icons, PlanetLayout.row8Rect, 7, mode, planet);
            }
        }
    }
    /**
     * Chooses the slot's state. A zero in the first field of its getZakTech entry means not
     * available. Otherwise the slot counts as being built only when the queue for this mode has a
     * positive index 2 and index 0 equals this slot.
     */
    private void drawSlot(Canvas canvas, String[][] rows, BitmapDrawable[] icons, Rect rect, int slot, int mode, int planet)
    {
        if (data.getZakTech()[mode][slot][0] > 0)
        {
            // For example, if the ship queue (mode 1) has a positive index 2 and index 0 equal to
            // 3, slot 3 gets the animated building look and the other available ship slots are
            // drawn as ready.
            if (PlanetList.planets[planet].getReturnFunctionBudowanie(mode, 2) > 0 && PlanetList.planets[planet].getReturnFunctionBudowanie(mode, 0) == slot)
                drawBuildingSlot(canvas, rect, planet, slot, mode, rows, icons);
            else
                drawReadySlot(canvas, rect, planet, slot, mode, rows, icons);
        }
        else
        {
            drawEmptySlot(canvas, rect, planet, slot, mode, rows);
        }
    }
    /**
     * Draws the active slot shifted left by buildState.getActiveSlotIndex(). The frame layers,
     * text and the energy warning all use that same offset, so they slide together.
     */
    private void drawBuildingSlot(Canvas canvas, Rect rect, int planet, int slot, int mode, String[][] rows, BitmapDrawable[] icons)
    {
        float scale;

        // slide-in offset of the slot currently being built
        if (buildState.getActiveSlotIndex() == 0)
        {
            // A zero offset marks the start of the slide: the limit is applied and the offset
            // jumps by bottomMargin, so the next test sees a non-zero start.
            buildState.applyPlanetLimit(2);
            buildState.addActiveSlotIndex(PlanetView.bottomMargin);
        }

        // While the offset is still below cellVHalf and the planet limit reads 0, the offset grows
        // by leftBarWidth scaled by the wave amplitude at the current offset; once it reaches
        // cellVHalf it stops changing.
        if (buildState.getActiveSlotIndex() < PlanetView.cellVHalf && buildState.getPlanetLimit() == 0)
        {
            scale = scaler.computeWaveAmplitude(buildState.getActiveSlotIndex(), PlanetView.cellVHalf, false, true, 0);
            buildState.addActiveSlotIndex(Math.round(PlanetView.leftBarWidth * scale));
        }

        // This icon sits at a fixed place on the right half and does not use the slide offset.
        BackgroundCache.colorFilteredDrawables[57].setBounds(rect.centerX() + PlanetView.slotInset, rect.top + PlanetView.scaledWidth5, rect.right - PlanetView.scaledWidth5, rect.bottom - PlanetView.scaledWidth5);
        BackgroundCache.colorFilteredDrawables[57].draw(canvas);
        canvas.drawText(context.getString(R.string.building) + "...", rect.right - PlanetView.leftBarWidth, rect.top + PlanetView.defenceBaseY, PaintPalette.rightValuePaint);
        // The percentage compares queue index 2 with index 3 through scaler.toPercent; the
        // progress bar on the next line is fed the same two values.
        canvas.drawText(scaler.toPercent(PlanetList.planets[planet].getReturnFunctionBudowanie(mode, 2), PlanetList.planets[planet].getReturnFunctionBudowanie(mode, 3), false) + "%", rect.right - PlanetView.arrivalRadius, rect.centerY() + PlanetView.defenceY, PaintPalette.centerHeadingPaint);
        bars.drawProgressBar(canvas, PlanetList.planets[planet].getReturnFunctionBudowanie(mode, 2), PlanetList.planets[planet].getReturnFunctionBudowanie(mode, 3), rect.right - PlanetView.gridLeft, rect.bottom - PlanetView.defenceY, rect.right - PlanetView.slotInset, rect.bottom - PlanetView.offsetY2, true, true, false);
        // slanted stripe cut out of the icon area
        PlanetLayout.clipPath.moveTo(rect.right - buildState.getActiveSlotIndex(), rect.top);
        PlanetLayout.clipPath.lineTo(rect.right - PlanetView.leftBarWidth - buildState.getActiveSlotIndex(), rect.top);
        PlanetLayout.clipPath.lineTo(rect.right - PlanetView.markerX - buildState.getActiveSlotIndex(), rect.bottom);
        PlanetLayout.clipPath.lineTo(rect.right - buildState.getActiveSlotIndex(), rect.bottom);
        PlanetLayout.clipPath.close();
        // Two saves: the outer one keeps the clip that leaves out the slanted stripe, and the
        // inner one adds the icon's rectangle clip; the first restore leaves only the stripe clip
        // in force for the highlight and the bar drawables.
        canvas.save();
        canvas.clipPath(PlanetLayout.clipPath, Region.Op.DIFFERENCE);
        canvas.save();
        canvas.clipRect(rect.centerX() - buildState.getActiveSlotIndex(), rect.top, rect.right - buildState.getActiveSlotIndex(), rect.bottom);
        // The icon is made taller than the row by iconHalfHeight top and bottom and then clipped,
        // so only its middle band shows in the right half.
        icons[slot].setBounds(rect.centerX() - buildState.getActiveSlotIndex(), rect.top - PlanetView.iconHalfHeight, rect.right - buildState.getActiveSlotIndex(), rect.bottom + PlanetView.iconHalfHeight);
        icons[slot].draw(canvas);
        canvas.restore();
        bars.drawHighlight(canvas, rect.centerX() - buildState.getActiveSlotIndex(), rect.top, rect.right - PlanetView.cellVHalf - buildState.getActiveSlotIndex(), rect.bottom);
        PlanetLayout.wideBarDrawable.setBounds(rect.centerX() - buildState.getActiveSlotIndex(), rect.top, rect.right - buildState.getActiveSlotIndex(), rect.bottom);
        PlanetLayout.wideBarDrawable.draw(canvas);
        PlanetLayout.verticalBarDrawable.setBounds(rect.left - buildState.getActiveSlotIndex(), rect.top, rect.centerX() - buildState.getActiveSlotIndex(), rect.bottom);
        PlanetLayout.verticalBarDrawable.draw(canvas);
        PlanetLayout.altBarDrawable.setBounds(rect.centerX() - buildState.getActiveSlotIndex(), rect.top, rect.right - buildState.getActiveSlotIndex(), rect.bottom);
        PlanetLayout.altBarDrawable.draw(canvas);
        canvas.restore();
        // Now the canvas is clipped to the stripe itself. Rotating 36 degrees about its top-left
        // corner tilts the patch drawable to match the slanted edges.
        canvas.save();
        canvas.clipPath(PlanetLayout.clipPath);
        canvas.rotate(36f, rect.right - PlanetView.leftBarWidth - buildState.getActiveSlotIndex(), rect.top);
        BackgroundCache.patchDrawables[10].setBounds(rect.right - PlanetView.leftBarWidth - buildState.getActiveSlotIndex(), rect.top - PlanetView.iconHalfHeight, rect.right - buildState.getActiveSlotIndex(), rect.bottom + PlanetView.stripeOverhang);
        BackgroundCache.patchDrawables[10].draw(canvas);
        canvas.restore();
        // clipPath is a shared static path built fresh for each slot; without the reset the next
        // slot would append its points to this one.
        PlanetLayout.clipPath.reset();
        // The name fades as the slide goes on: alpha is 255 minus the offset's percent of
        // cellVHalf scaled to 255. Halfway through, that is about 50 percent, so alpha is about
        // 128.
        PaintPalette.leftHeadingAltPaint.setAlpha(Math.round(255 - ((scaler.toPercent(buildState.getActiveSlotIndex(), PlanetView.cellVHalf, false) * 255) / 100)));
        canvas.drawText(rows[slot][0], rect.left + PlanetView.scaledWidth10 - buildState.getActiveSlotIndex(), rect.top + PlanetView.barTopOffset2, PaintPalette.leftHeadingAltPaint);
        // The heading paint is shared, so full opacity must be restored before any other slot
        // draws with it.
        PaintPalette.leftHeadingAltPaint.setAlpha(255);
        canvas.drawText(context.getString(R.string.clicktocanc), rect.left - PlanetView.fleetRadius + buildState.getActiveSlotIndex(), rect.bottom - PlanetView.defenceY, PaintPalette.leftLabelPaintA);
        canvas.drawLine(PlanetView.scaledWidth0, rect.bottom, PlanetView.maxRightX, rect.bottom, PaintPalette.strokeBlankPaint);
        // When the energy consumed exceeds the energy available, a warning icon and label are
        // drawn; they move right as the offset grows, the opposite way to the rest of the slot.
        if (PlanetList.planets[planet].getEnerg_dost() - PlanetList.planets[planet].getEnerg_zuzy() < 0)
        {
            BackgroundCache.colorFilteredDrawables[56].setBounds(-PlanetView.fleetRadius + buildState.getActiveSlotIndex(), rect.top + PlanetView.iconHalfHeight, -PlanetView.iconInsetY + buildState.getActiveSlotIndex(), rect.top + PlanetView.textOffsetY2);
            BackgroundCache.colorFilteredDrawables[56].draw(canvas);
            canvas.drawText(context.getString(R.string.lowener), rect.left - PlanetView.thirdBarX + buildState.getActiveSlotIndex(), rect.top + PlanetView.defenceBaseY, PaintPalette.rightSmallPaint);
        }
    }
    /**
     * Draws an available slot that is not being built: the icon, its count, its name and up to
     * three costs.
     */
    private void drawReadySlot(Canvas canvas, Rect rect, int planet, int slot, int mode, String[][] rows, BitmapDrawable[] icons)
    {
        canvas.drawLine(PlanetView.scaledWidth0, rect.bottom, PlanetView.maxRightX, rect.bottom, PaintPalette.strokeBlankPaint);
        // The same slanted stripe as in the building state, but with no slide offset.
        PlanetLayout.clipPath.moveTo(rect.right, rect.top);
        PlanetLayout.clipPath.lineTo(rect.right - PlanetView.leftBarWidth, rect.top);
        PlanetLayout.clipPath.lineTo(rect.right - PlanetView.markerX, rect.bottom);
        PlanetLayout.clipPath.lineTo(rect.right, rect.bottom);
        PlanetLayout.clipPath.close();
        canvas.save();
        canvas.clipPath(PlanetLayout.clipPath, Region.Op.DIFFERENCE);
        // The icon is dimmed in two cases. One is a non-building mode whose entry at mode+24 is
        // zero; for example, technologies read entry 27. The other is any item already in progress
        // in this mode's queue. Mode 0 is dimmed only in the second case.
        if ((PlanetList.planets[planet].getReturnFunctionBudowanie(mode + 24) == 0 && mode != 0) || PlanetList.planets[planet].getReturnFunctionBudowanie(mode, 2) > 0)
        {
            icons[slot].setColorFilter(PlanetLayout.dimFilter);
            canvas.save();
            canvas.clipRect(rect.centerX(), rect.top, rect.right, rect.bottom);
            icons[slot].setBounds(rect.centerX(), rect.top - PlanetView.iconHalfHeight, rect.right, rect.bottom + PlanetView.iconHalfHeight);
            icons[slot].draw(canvas);
            canvas.restore();
            // The icon drawables are shared, so the dim filter is removed at once; otherwise it
            // would carry over to later draws of the same icon.
            icons[slot].setColorFilter(null);
            bars.drawHighlight(canvas, rect.centerX(), rect.top, rect.right - PlanetView.cellVHalf, rect.bottom);
        }
        else
        {
            canvas.save();
            canvas.clipRect(rect.centerX(), rect.top, rect.right, rect.bottom);
            icons[slot].setBounds(rect.centerX(), rect.top - PlanetView.iconHalfHeight, rect.right, rect.bottom + PlanetView.iconHalfHeight);
            icons[slot].draw(canvas);
            canvas.restore();
            bars.drawHighlight(canvas, rect.centerX(), rect.top, rect.right - PlanetView.cellVHalf, rect.bottom);
        }
        PlanetLayout.wideBarDrawable.setBounds(rect.centerX(), rect.top, rect.right, rect.bottom);
        PlanetLayout.wideBarDrawable.draw(canvas);
        PlanetLayout.verticalBarDrawable.setBounds(rect.left, rect.top, rect.centerX(), rect.bottom);
        PlanetLayout.verticalBarDrawable.draw(canvas);
        PlanetLayout.altBarDrawable.setBounds(rect.centerX(), rect.top, rect.right, rect.bottom);
        PlanetLayout.altBarDrawable.draw(canvas);
        canvas.restore();
        PlanetLayout.clipPath.reset();
        canvas.save();
        canvas.clipPath(PlanetLayout.clipPath);
        BackgroundCache.colorFilteredDrawables[57].setBounds(rect.centerX(), rect.top + PlanetView.scaledWidth5, rect.right - PlanetView.scaledWidth5, rect.bottom - PlanetView.scaledWidth5);
        BackgroundCache.colorFilteredDrawables[57].draw(canvas);
        canvas.rotate(36f, rect.right - PlanetView.leftBarWidth, rect.top);
        BackgroundCache.patchDrawables[10].setBounds(rect.right - PlanetView.leftBarWidth, rect.top - PlanetView.iconHalfHeight, rect.right, rect.bottom + PlanetView.stripeOverhang);
        BackgroundCache.patchDrawables[10].draw(canvas);
        canvas.restore();
        PlanetLayout.secondOutlinePath.reset();
        if (PlanetList.planets[planet].getReturnFunctionBudowanie(mode + 24) == 0 && mode != 0)
        {
            canvas.drawText(rows[slot][0], rect.left + PlanetView.scaledWidth10, rect.top + PlanetView.barTopOffset2, PaintPalette.leftHeadingPaint);
        }
        else
        {
            BackgroundCache.colorFilteredDrawables[26].setBounds(rect.right - PlanetView.slotInset, rect.bottom - PlanetView.slotInset, rect.right - PlanetView.padding, rect.bottom - PlanetView.padding);
            if (PlanetList.planets[planet].getReturnFunctionBudowanie(mode, 5) > 0)
            {
                canvas.drawText(rows[slot][0], rect.left + PlanetView.scaledWidth10, rect.top + PlanetView.barTopOffset2, PaintPalette.leftHeadingPaint);
            }
            else
            {
                BackgroundCache.colorFilteredDrawables[26].draw(canvas);
                canvas.drawText(rows[slot][0], rect.left + PlanetView.scaledWidth10, rect.top + PlanetView.barTopOffset2, PaintPalette.leftHeadingAltPaint);
            }
        }
        // The number shown depends on the mode. Buildings read entry 20+slot and technologies
        // 28+slot. Ships add entry 12+slot to the two unit counts from getReturnFunctionOddzialI
        // and getReturnFunctionOddzialII. Defences ask requirements.getCountOfType.
        if (mode == 0)
            canvas.drawText("" + PlanetList.planets[planet].getReturnFunctionBudowanie(20 + slot), rect.right - PlanetView.barWidth2, rect.top + PlanetView.textOffsetY2, PaintPalette.rightIconPaint);
        else if (mode == 1)
            canvas.drawText("" + (PlanetList.planets[planet].getReturnFunctionBudowanie(12 + slot) + PlanetList.planets[planet].getReturnFunctionOddzialI(slot) + PlanetList.planets[planet].getReturnFunctionOddzialII(slot)), rect.right - PlanetView.barWidth2, rect.top + PlanetView.textOffsetY2, PaintPalette.rightIconPaint);
        else if (mode == 2)
            canvas.drawText("" + requirements.getCountOfType(planet, slot), rect.right - PlanetView.barWidth2, rect.top + PlanetView.textOffsetY2, PaintPalette.rightIconPaint);
        else if (mode == 3)
            canvas.drawText("" + PlanetList.planets[planet].getReturnFunctionBudowanie(28 + slot), rect.right - PlanetView.barWidth2, rect.top + PlanetView.textOffsetY2, PaintPalette.rightIconPaint);
        // Columns 2, 3 and 4 of the slot's row hold integer codes that are parsed and passed to
        // costs.getTechCost; a column that is not numeric makes parseInt throw.
        bars.drawIconButton(canvas, 0, rect.left + PlanetView.firstCostX, rect.bottom - PlanetView.costIconOffsetY, 0, 1.2f);
        canvas.drawText("" + costs.getTechCost(mode, 1, Integer.parseInt(rows[slot][2]), true), rect.left + PlanetView.firstCostX, rect.bottom - PlanetView.iconHalfHeight, PaintPalette.centerSmallAltPaint);
        bars.drawIconButton(canvas, 1, rect.left + PlanetView.secondCostX, rect.bottom - PlanetView.costIconOffsetY, 0, 1.2f);
        canvas.drawText("" + costs.getTechCost(mode, 1, Integer.parseInt(rows[slot][3]), true), rect.left + PlanetView.secondCostX, rect.bottom - PlanetView.iconHalfHeight, PaintPalette.centerSmallAltPaint);
        // The third cost, with its icon, is drawn only when it is positive; the first two are
        // always drawn, even when they are zero.
        if (costs.getTechCost(mode, 1, Integer.parseInt(rows[slot][4]), true) > 0)
        {
            bars.drawIconButton(canvas, 2, rect.left + PlanetView.thirdCostX, rect.bottom - PlanetView.costIconOffsetY, 0, 1.2f);
            canvas.drawText("" + costs.getTechCost(mode, 1, Integer.parseInt(rows[slot][4]), true), rect.left + PlanetView.thirdCostX, rect.bottom - PlanetView.iconHalfHeight, PaintPalette.centerSmallAltPaint);
        }
    }
    /**
     * Draws a slot that is not yet available: a line at the top and bottom, the name in label
     * paint, and the not-developed text. Any count the planet already holds is drawn only when it
     * is positive.
     */
    private void drawEmptySlot(Canvas canvas, Rect rect, int planet, int slot, int mode, String[][] rows)
    {
        canvas.drawLine(PlanetView.scaledWidth0, rect.top, PlanetView.maxRightX, rect.top, PaintPalette.strokeLinePaint);
        canvas.drawLine(PlanetView.scaledWidth0, rect.bottom, PlanetView.maxRightX, rect.bottom, PaintPalette.strokeLinePaint);
        canvas.drawText(rows[slot][0], rect.left + PlanetView.scaledWidth10, rect.top + PlanetView.barTopOffset2, PaintPalette.leftLabelPaintA);
        canvas.drawText(context.getString(R.string.notdev), rect.right - PlanetView.padding, rect.bottom - PlanetView.defenceY, PaintPalette.fieldValueRightPaint);
        // Buildings and ships return right after their count; if the count is not positive, the
        // code falls through to the later checks, which do not match these modes, so nothing more
        // is drawn.
        if (mode == 0 && PlanetList.planets[planet].getReturnFunctionBudowanie(20 + slot) > 0)
        {
            canvas.drawText("" + PlanetList.planets[planet].getReturnFunctionBudowanie(20 + slot), rect.right - PlanetView.barWidth2, rect.top + PlanetView.textOffsetY2, PaintPalette.rightValuePaint);
            return;
        }
        if (mode == 1 && PlanetList.planets[planet].getReturnFunctionBudowanie(12 + slot) > 0)
        {
            canvas.drawText("" + (PlanetList.planets[planet].getReturnFunctionBudowanie(12 + slot) + PlanetList.planets[planet].getReturnFunctionOddzialI(slot) + PlanetList.planets[planet].getReturnFunctionOddzialII(slot)), rect.right - PlanetView.barWidth2, rect.top + PlanetView.textOffsetY2, PaintPalette.rightValuePaint);
            return;
        }
        // The defence count is placed at actionWidth, not at barWidth2 as the other modes are, and
        // getCountOfType is called twice, once to test and once to print.
        if (mode == 2 && requirements.getCountOfType(planet, slot) > 0)
            canvas.drawText("" + requirements.getCountOfType(planet, slot), rect.right - PlanetView.actionWidth, rect.top + PlanetView.textOffsetY2, PaintPalette.rightValuePaint);
        else if (mode == 3)
            if (PlanetList.planets[planet].getReturnFunctionBudowanie(28 + slot) > 0)
                canvas.drawText("" + PlanetList.planets[planet].getReturnFunctionBudowanie(28 + slot), rect.right - PlanetView.barWidth2, rect.top + PlanetView.textOffsetY2, PaintPalette.rightValuePaint);
    }
}
