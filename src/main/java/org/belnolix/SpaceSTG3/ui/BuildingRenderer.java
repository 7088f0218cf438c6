/*
 * Renders the detail screen for one selected item on an Android Canvas. The tab code from
 * GameState.getIndex() picks one of four ObjectInfo row tables and a matching BackgroundCache
 * drawable array. BattleManager.getWarningCount() then selects the item row and icon within them.
 * setup stores every collaborator and then calls onLoad and show; each draw call repeats show,
 * paints the PlanetDrawer frame and background, the header panel and finally the details. Each
 * cost line compares a row value with the stored amount of the planet at
 * PlanetList.planets[getScore()], or with the colony's population, and swaps paint when the value
 * is out of reach. The ready flag makes onShow and selection.resetPlanetLimit() run once per
 * hide/show cycle rather than on every frame.
 */
package org.belnolix.SpaceSTG3.ui;

import org.belnolix.SpaceSTG3.R;

/**
 * Every collaborator field stays null until setup assigns it, and draw dereferences drawer,
 * headerPanel, selection, catalog and others, so setup must run before the first draw. Layout
 * positions, paints and shared drawables are read from static fields of PlanetLayout, PlanetView,
 * PaintPalette and BackgroundCache rather than from the instances held here.
 */
public class BuildingRenderer {

    /**
     * Supplies every localized label through getString; only assigned in setup.
     */
    private android.content.Context context;
    private org.belnolix.SpaceSTG3.BackgroundCache images;
    private org.belnolix.SpaceSTG3.PaintPalette paints;
    private org.belnolix.SpaceSTG3.SoundManager planetMap;
    /**
     * Passed to progressBar.decayEnergy once per details draw.
     */
    private org.belnolix.SpaceSTG3.BattleController resources;
    /**
     * getScore() gives the planet index used for all PlanetList.planets lookups, and getIndex()
     * gives the tab code that drawDetails switches on.
     */
    private org.belnolix.SpaceSTG3.GameState buildingInfo;
    private org.belnolix.SpaceSTG3.GameController layout;
    private org.belnolix.SpaceSTG3.SaveManager hud;
    /**
     * isConnected() decides whether the next-level production figure in the descriptions of
     * building items 1 to 3 is shown doubled.
     */
    private org.belnolix.SpaceSTG3.MultiplayerController bonus;
    /**
     * getWarningCount() is the selected item index into both rows and drawables; getAlertLevel()
     * chooses the lower section; resetPlanetLimit() is called whenever the screen is shown.
     */
    private org.belnolix.SpaceSTG3.BattleManager selection;
    private org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza player;
    private org.belnolix.SpaceSTG3.MissionManager queue;
    /**
     * Source of the four String[][] tables; drawDetails reads column 0 as the name, 1 as the
     * description, 2 and 3 as metal and crystal costs, 4 as graphene, 5 as area, 6 as energy and 7
     * as population.
     */
    private org.belnolix.SpaceSTG3.ObjectInfo catalog;
    private org.belnolix.SpaceSTG3.ObjectsMy.ArrayData arrayData;
    /**
     * getTechCost formats the metal, crystal and graphene costs for the current layout type;
     * getTechValue supplies the figure appended to the description of building item 4.
     */
    private org.belnolix.SpaceSTG3.TechManager formatter;
    /**
     * getCountOfType(planet index, item) gives the amount line for the tab with layout type 2.
     */
    private org.belnolix.SpaceSTG3.FleetGenerator unitCounter;
    /**
     * getEnergy() sets the width of the filled strip over the icon and the inset of the panel
     * strip below it; decayEnergy is invoked during each details draw.
     */
    private org.belnolix.SpaceSTG3.ShipState progressBar;
    /**
     * getUsedPopulation and getPopulationLimit decide the paint of the population cost for layout
     * types 1 and 2.
     */
    private org.belnolix.SpaceSTG3.PlanetList colony;
    /**
     * getMode() decides whether banner drawable 24 gets its alpha reset before drawing.
     */
    private org.belnolix.SpaceSTG3.BackgroundCache overlay;
    /**
     * Draws the frame, background, dividers, icon buttons, wrapped text and ability slots, and
     * computes next-level production for the descriptions.
     */
    private org.belnolix.SpaceSTG3.PlanetDrawer drawer;
    /**
     * Drawn on every frame after the background and before the details, so the details paint over
     * it where they overlap.
     */
    private PlanetButtonsPanel headerPanel;
    /**
     * Draws the accept and back buttons at the end of every details draw.
     */
    private ResourcePanel buttonPanel;

    /**
     * True between show() and hide(); keeps onShow and resetPlanetLimit from running again on each
     * draw.
     */
    private boolean ready = false;

    /**
     * Stores all collaborators one-to-one (ply to planetMap, nav to headerPanel, pan to
     * buttonPanel and so on), then runs onLoad and show in that order. Because show sets ready,
     * the first draw after setup does not call onShow again unless hide ran in between.
     */
    public void setup(android.content.Context ctx,
                      org.belnolix.SpaceSTG3.BackgroundCache imgs,
                      org.belnolix.SpaceSTG3.PaintPalette   pnts,
                      org.belnolix.SpaceSTG3.SoundManager    ply,
                      org.belnolix.SpaceSTG3.BattleController     res,
                      org.belnolix.SpaceSTG3.GameState    bld,
                      org.belnolix.SpaceSTG3.GameController    lay,
                      org.belnolix.SpaceSTG3.SaveManager       hud,
                      org.belnolix.SpaceSTG3.MultiplayerController       bonus,
                      org.belnolix.SpaceSTG3.BattleManager        sel,
                      org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza         dat,
                      org.belnolix.SpaceSTG3.MissionManager       que,
                      org.belnolix.SpaceSTG3.ObjectInfo       cat,
                      org.belnolix.SpaceSTG3.ObjectsMy.ArrayData      arr,
                      org.belnolix.SpaceSTG3.TechManager      fmt,
                      org.belnolix.SpaceSTG3.FleetGenerator       unt,
                      org.belnolix.SpaceSTG3.ShipState   prg,
                      org.belnolix.SpaceSTG3.PlanetList     col,
                      org.belnolix.SpaceSTG3.BackgroundCache    ovr,
                      org.belnolix.SpaceSTG3.PlanetDrawer   drw,
                      PlanetButtonsPanel    nav,
                      ResourcePanel      pan) {
        // All fields are assigned before onLoad and show so those hooks, and show's call on
        // selection, find them set.
        this.context     = ctx;
        this.images      = imgs;
        this.paints      = pnts;
        this.planetMap   = ply;
        this.resources   = res;
        this.buildingInfo = bld;
        this.layout      = lay;
        this.hud         = hud;
        this.bonus       = bonus;
        this.selection   = sel;
        this.player      = dat;
        this.queue       = que;
        this.catalog     = cat;
        this.arrayData   = arr;
        this.formatter   = fmt;
        this.unitCounter = unt;
        this.progressBar = prg;
        this.colony      = col;
        this.overlay     = ovr;
        this.drawer      = drw;
        this.headerPanel = nav;
        this.buttonPanel = pan;
        // onLoad runs before show, so any loading work is done before onShow and resetPlanetLimit;
        // show needs selection, which was assigned just above.
        onLoad();
        show();
    }

    /**
     * Per-frame entry point. Calling show first means a renderer that was hidden is shown again
     * lazily on its next draw, running onShow and resetPlanetLimit once before painting.
     */
    public void draw(android.graphics.Canvas canvas) {
        show();
        // PlanetDrawer.drawFrame receives the same constant 2 that drawFrame below passes to
        // drawBackground.
        drawer.drawFrame(canvas, 2);
        drawFrame(canvas);
    }

    /**
     * Paint order matters here: background first, then the header panel, then the details, so each
     * later layer covers the earlier ones.
     */
    private void drawFrame(android.graphics.Canvas canvas) {
        drawer.drawBackground(canvas, 2);
        headerPanel.draw(canvas);
        drawDetails(canvas);
    }

    // Draws the detail view of the selected item: icon, name, costs, info rows, abilities or description,
    // the destroy button for built buildings and the accept/back buttons
    private void drawDetails(android.graphics.Canvas canvas) {
        // Choose the info rows and drawable set by the selected tab
        String[][] rows = null;
        // getScore() is used as the index into PlanetList.planets for every resource, level and
        // count lookup below, so it must be a valid planet index.
        int rowStart = buildingInfo.getScore();
        // Only the codes 24, 28, 32 and 26 assign rows and drawables. 24 gives layout type 0 with
        // the getBuildingRows table, 32 gives 1 with getShipRows, 28 gives 2 with getDefenceRows
        // and 26 gives 3 with getTechnologyRows.
        int slotId   = buildingInfo.getIndex();

        // Indexed by the same selected item index as rows, so the icon and the text rows must line
        // up entry for entry.
        android.graphics.drawable.BitmapDrawable[] drawables = null;
        // Passed to getTechCost and drawTechSlot, and chooses the amount line and the third and
        // fourth cost rows.
        int layoutType = 0;

        switch (slotId) {
            case 24:
                rows     = catalog.getBuildingRows();
                drawables  = org.belnolix.SpaceSTG3.BackgroundCache.iconDrawables;
                layoutType = 0;
                break;
            case 28:
                rows     = catalog.getDefenceRows();
                drawables  = org.belnolix.SpaceSTG3.BackgroundCache.panelDrawables;
                layoutType = 2;
                break;
            case 32:
                rows     = catalog.getShipRows();
                drawables  = org.belnolix.SpaceSTG3.BackgroundCache.buttonDrawables;
                layoutType = 1;
                break;
            case 26:
                rows     = catalog.getTechnologyRows();
                drawables  = org.belnolix.SpaceSTG3.BackgroundCache.labelDrawables;
                layoutType = 3;
                break;
        }

        // Background rect behind the icon
        canvas.drawRect(0, org.belnolix.SpaceSTG3.PlanetLayout.statusRect.top - org.belnolix.SpaceSTG3.PlanetView.panelMargin,
                org.belnolix.SpaceSTG3.PlanetView.maxRightX, org.belnolix.SpaceSTG3.PlanetLayout.statusRect.bottom + org.belnolix.SpaceSTG3.PlanetView.lineOffset,
                org.belnolix.SpaceSTG3.PaintPalette.fillAccentPaint);

        // Draw the item icon
        drawables[selection.getWarningCount()].setBounds(org.belnolix.SpaceSTG3.PlanetLayout.statusRect);
        // setBounds and draw go to the same shared static drawable, so its bounds stay at
        // statusRect after this frame.
        drawables[selection.getWarningCount()].draw(canvas);

        // Overlay on the right half of the icon area
        org.belnolix.SpaceSTG3.PlanetLayout.barDrawable.setBounds(org.belnolix.SpaceSTG3.PlanetLayout.statusRect.centerX(), org.belnolix.SpaceSTG3.PlanetLayout.statusRect.top,
                org.belnolix.SpaceSTG3.PlanetLayout.statusRect.right, org.belnolix.SpaceSTG3.PlanetLayout.statusRect.bottom);
        // barDrawable covers only the right half of statusRect, from centerX to the right edge,
        // over the item icon.
        org.belnolix.SpaceSTG3.PlanetLayout.barDrawable.draw(canvas);

        // Fills from the left edge of statusRect by half of getEnergy(); for example an energy of
        // 120 fills 60 pixels in fillAccentPaint.
        canvas.drawRect(org.belnolix.SpaceSTG3.PlanetLayout.statusRect.left, org.belnolix.SpaceSTG3.PlanetLayout.statusRect.top,
                org.belnolix.SpaceSTG3.PlanetLayout.statusRect.left + progressBar.getEnergy() / 2,
                org.belnolix.SpaceSTG3.PlanetLayout.statusRect.bottom, org.belnolix.SpaceSTG3.PaintPalette.fillAccentPaint);

        // The divider starts exactly where the fill ends, at left plus getEnergy()/2, and runs to
        // the right edge, so the two pieces meet without a gap.
        drawer.drawDivider(canvas, org.belnolix.SpaceSTG3.PlanetLayout.statusRect.left + progressBar.getEnergy() / 2, org.belnolix.SpaceSTG3.PlanetLayout.statusRect.top,
                org.belnolix.SpaceSTG3.PlanetLayout.statusRect.right, org.belnolix.SpaceSTG3.PlanetLayout.statusRect.bottom);

        // Divider line below the status rect
        canvas.drawLine(org.belnolix.SpaceSTG3.PlanetView.contentLeft, org.belnolix.SpaceSTG3.PlanetLayout.statusRect.bottom + org.belnolix.SpaceSTG3.PlanetView.lineOffset,
                org.belnolix.SpaceSTG3.PlanetView.contentRight, org.belnolix.SpaceSTG3.PlanetLayout.statusRect.bottom + org.belnolix.SpaceSTG3.PlanetView.lineOffset,
                org.belnolix.SpaceSTG3.PaintPalette.strokeMidPaint);

        // Panel border below the status rect
        drawer.drawPanelStrip(canvas,
                org.belnolix.SpaceSTG3.PlanetView.contentLeft + progressBar.getEnergy(), org.belnolix.SpaceSTG3.PlanetLayout.statusRect.bottom + org.belnolix.SpaceSTG3.PlanetView.panelMargin,
                org.belnolix.SpaceSTG3.PlanetView.contentRight - progressBar.getEnergy(), org.belnolix.SpaceSTG3.PlanetLayout.statusRect.bottom + org.belnolix.SpaceSTG3.PlanetView.panelBottomOffset);

        // Item name
        canvas.drawText(rows[selection.getWarningCount()][0], org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.topPoint.y, org.belnolix.SpaceSTG3.PaintPalette.leftHeadingAltPaint);

        // The decay happens mid-draw: the fill, divider and panel strip above all used the energy
        // value from before this call, and the next frame sees whatever decayEnergy leaves.
        progressBar.decayEnergy(resources);

        // Costs heading
        canvas.drawText(context.getString(R.string.costs), org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint1.y - org.belnolix.SpaceSTG3.PlanetView.headingOffset, org.belnolix.SpaceSTG3.PaintPalette.bodyTextLeftAPaint);

        // Cost row A: Metal
        // A cost above the current metal reserve is drawn with fieldTextPaint
        if (Integer.parseInt(rows[selection.getWarningCount()][2]) <= org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getMetal()) {
            // Both branches draw the same text at the same point; only the paint differs. The test
            // uses the raw column value while the text shows getTechCost of it. Example: a cost of
            // 500 against 400 metal fails the <= test and uses fieldTextPaint. Integer.parseInt
            // throws NumberFormatException if column 2 is not an integer string.
            canvas.drawText(context.getString(R.string.metal) + ": " +
                            formatter.getTechCost(layoutType, 1, Integer.parseInt(rows[selection.getWarningCount()][2]), true),
                    org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint1.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint1.y, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);
        } else {
            canvas.drawText(context.getString(R.string.metal) + ": " +
                            formatter.getTechCost(layoutType, 1, Integer.parseInt(rows[selection.getWarningCount()][2]), true),
                    org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint1.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint1.y, org.belnolix.SpaceSTG3.PaintPalette.fieldTextPaint);
        }
        // Icon index 0 sits left of and above the metal text by iconOffset and iconOffsetY; the
        // crystal, energy, area, graphene and population rows use indices 1, 4, 5, 2 and 3 in the
        // same way.
        drawer.drawIconButton(canvas, 0, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint1.x - org.belnolix.SpaceSTG3.PlanetView.iconOffset,
                org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint1.y - org.belnolix.SpaceSTG3.PlanetView.iconOffsetY, 0, 1.9f);

        // Cost row B: Crystal
        if (Integer.parseInt(rows[selection.getWarningCount()][3]) <= org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getKrysztal()) {
            // Same test as metal, comparing column 3 with getKrysztal() of the planet at rowStart.
            canvas.drawText(context.getString(R.string.crystal) + ": " +
                            formatter.getTechCost(layoutType, 1, Integer.parseInt(rows[selection.getWarningCount()][3]), true),
                    org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint2.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint2.y, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);
        } else {
            canvas.drawText(context.getString(R.string.crystal) + ": " +
                            formatter.getTechCost(layoutType, 1, Integer.parseInt(rows[selection.getWarningCount()][3]), true),
                    org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint2.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint2.y, org.belnolix.SpaceSTG3.PaintPalette.fieldTextPaint);
        }
        drawer.drawIconButton(canvas, 1, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint2.x - org.belnolix.SpaceSTG3.PlanetView.iconOffset,
                org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint2.y - org.belnolix.SpaceSTG3.PlanetView.iconOffsetY, 0, 1.9f);

        // Cost rows C and D depend on the layout type
        if (layoutType == 0) {
            // Level
            canvas.drawText(context.getString(R.string.level) + " " +
                            org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getReturnFunctionBudowanie(20 + selection.getWarningCount()),
                    org.belnolix.SpaceSTG3.PlanetView.infoTextX, org.belnolix.SpaceSTG3.PlanetLayout.topPoint.y + org.belnolix.SpaceSTG3.PlanetView.infoTextOffsetY, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);

            // Cost row C = Energy
            canvas.drawText(context.getString(R.string.energy) + ": " + rows[selection.getWarningCount()][6],
                    org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);
            // Energy is the raw column-6 string, with no reserve check and no getTechCost
            // formatting, so it always uses leftLabelPaintA. The level line just above reads
            // getReturnFunctionBudowanie(20 + item), the same value that later gates the destroy
            // button.
            drawer.drawIconButton(canvas, 4, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x - org.belnolix.SpaceSTG3.PlanetView.iconOffset,
                    org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y - org.belnolix.SpaceSTG3.PlanetView.iconOffsetY, 0, 1.9f);

            // Cost row D = Area; drawn with fieldTextPaint if it would exceed the available area
            if (Integer.parseInt(rows[selection.getWarningCount()][5]) +
                    org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getPola_zuzy() <= org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getPola_dost()) {
                // Area fits when the cost plus the used fields (getPola_zuzy) is at most the
                // available ones (getPola_dost). Example: cost 2, 10 used and 12 available gives
                // 12 <= 12 and the normal paint; with 11 used the sum is 13 and fieldTextPaint is
                // used.
                canvas.drawText(context.getString(R.string.area) + ": " + rows[selection.getWarningCount()][5],
                        org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.y, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);
            } else {
                canvas.drawText(context.getString(R.string.area) + ": " + rows[selection.getWarningCount()][5],
                        org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.y, org.belnolix.SpaceSTG3.PaintPalette.fieldTextPaint);
            }
            drawer.drawIconButton(canvas, 5, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.x - org.belnolix.SpaceSTG3.PlanetView.iconOffset,
                    org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.y - org.belnolix.SpaceSTG3.PlanetView.iconOffsetY, 0, 1.9f);

        } else if (layoutType == 1) {
            // Amount: stored count plus both unit groups
            int totalShips = org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getReturnFunctionBudowanie(12 + selection.getWarningCount())
                    + org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getReturnFunctionOddzialI(selection.getWarningCount())
                    + org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getReturnFunctionOddzialII(selection.getWarningCount());
            // The amount sums the stored count at getReturnFunctionBudowanie(12 + item) with the
            // item's entries from getReturnFunctionOddzialI and getReturnFunctionOddzialII; for
            // example 5 + 2 + 3 shows 10.
            canvas.drawText(context.getString(R.string.amount) + " " + totalShips,
                    org.belnolix.SpaceSTG3.PlanetView.infoTextX, org.belnolix.SpaceSTG3.PlanetLayout.topPoint.y + org.belnolix.SpaceSTG3.PlanetView.infoTextOffsetY, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);

            // Graphene row only when the graphene cost is above 0
            if (formatter.getTechCost(layoutType, 1, Integer.parseInt(rows[selection.getWarningCount()][4]), true) > 0) {
                // Cost row C: graphene
                if (Integer.parseInt(rows[selection.getWarningCount()][4]) <= org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getGraphen()) {
                    // The enclosing test uses the formatted getTechCost value, while this reserve
                    // check compares the raw column 4 with getGraphen(). When the formatted cost
                    // is zero the graphene row is dropped and population moves up into row C.
                    canvas.drawText(context.getString(R.string.graphen) + ": " +
                                    formatter.getTechCost(layoutType, 1, Integer.parseInt(rows[selection.getWarningCount()][4]), true),
                            org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);
                } else {
                    canvas.drawText(context.getString(R.string.graphen) + ": " +
                                    formatter.getTechCost(layoutType, 1, Integer.parseInt(rows[selection.getWarningCount()][4]), true),
                            org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y, org.belnolix.SpaceSTG3.PaintPalette.fieldTextPaint);
                }
                drawer.drawIconButton(canvas, 2, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x - org.belnolix.SpaceSTG3.PlanetView.iconOffset,
                        org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y - org.belnolix.SpaceSTG3.PlanetView.iconOffsetY, 0, 1.9f);

                // Cost row D: population, checked against the free capacity
                if (Integer.parseInt(rows[selection.getWarningCount()][7]) + colony.getUsedPopulation() <= colony.getPopulationLimit()) {
                    // Population fits when its cost plus colony.getUsedPopulation() is at most
                    // getPopulationLimit(). Example: cost 3, 8 used and a limit of 10 gives 11 >
                    // 10 and fieldTextPaint. Unlike the other costs, this reads the colony and not
                    // the planet at rowStart.
                    canvas.drawText(context.getString(R.string.population) + ": " + rows[selection.getWarningCount()][7],
                            org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.y, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);
                } else {
                    canvas.drawText(context.getString(R.string.population) + ": " + rows[selection.getWarningCount()][7],
                            org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.y, org.belnolix.SpaceSTG3.PaintPalette.fieldTextPaint);
                }
                drawer.drawIconButton(canvas, 3, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.x - org.belnolix.SpaceSTG3.PlanetView.iconOffset,
                        org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.y - org.belnolix.SpaceSTG3.PlanetView.iconOffsetY, 0, 1.9f);
            } else {
                // No graphene cost: population occupies row C
                if (Integer.parseInt(rows[selection.getWarningCount()][7]) + colony.getUsedPopulation() <= colony.getPopulationLimit()) {
                    // Same check as above but drawn at anchorPoint3, so no empty row is left where
                    // graphene would have been.
                    canvas.drawText(context.getString(R.string.population) + ": " + rows[selection.getWarningCount()][7],
                            org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);
                } else {
                    canvas.drawText(context.getString(R.string.population) + ": " + rows[selection.getWarningCount()][7],
                            org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y, org.belnolix.SpaceSTG3.PaintPalette.fieldTextPaint);
                }
                drawer.drawIconButton(canvas, 3, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x - org.belnolix.SpaceSTG3.PlanetView.iconOffset,
                        org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y - org.belnolix.SpaceSTG3.PlanetView.iconOffsetY, 0, 1.9f);
            }

        } else if (layoutType == 2) {
            // Amount from unitCounter
            canvas.drawText(context.getString(R.string.amount) + " " + unitCounter.getCountOfType(rowStart, selection.getWarningCount()),
                    org.belnolix.SpaceSTG3.PlanetView.infoTextX, org.belnolix.SpaceSTG3.PlanetLayout.topPoint.y + org.belnolix.SpaceSTG3.PlanetView.infoTextOffsetY, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);

            // Layout type 2 repeats the cost rows of type 1 exactly; only the amount line differs,
            // coming from unitCounter instead of a sum of planet fields.
            if (formatter.getTechCost(layoutType, 1, Integer.parseInt(rows[selection.getWarningCount()][4]), true) > 0) {
                // Cost row C: graphene
                if (Integer.parseInt(rows[selection.getWarningCount()][4]) <= org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getGraphen()) {
                    canvas.drawText(context.getString(R.string.graphen) + ": " +
                                    formatter.getTechCost(layoutType, 1, Integer.parseInt(rows[selection.getWarningCount()][4]), true),
                            org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);
                } else {
                    canvas.drawText(context.getString(R.string.graphen) + ": " +
                                    formatter.getTechCost(layoutType, 1, Integer.parseInt(rows[selection.getWarningCount()][4]), true),
                            org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y, org.belnolix.SpaceSTG3.PaintPalette.fieldTextPaint);
                }
                drawer.drawIconButton(canvas, 2, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x - org.belnolix.SpaceSTG3.PlanetView.iconOffset,
                        org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y - org.belnolix.SpaceSTG3.PlanetView.iconOffsetY, 0, 1.9f);

                // Cost row D: population
                if (Integer.parseInt(rows[selection.getWarningCount()][7]) + colony.getUsedPopulation() <= colony.getPopulationLimit()) {
                    canvas.drawText(context.getString(R.string.population) + ": " + rows[selection.getWarningCount()][7],
                            org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.y, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);
                } else {
                    canvas.drawText(context.getString(R.string.population) + ": " + rows[selection.getWarningCount()][7],
                            org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.y, org.belnolix.SpaceSTG3.PaintPalette.fieldTextPaint);
                }
                drawer.drawIconButton(canvas, 3, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.x - org.belnolix.SpaceSTG3.PlanetView.iconOffset,
                        org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint4.y - org.belnolix.SpaceSTG3.PlanetView.iconOffsetY, 0, 1.9f);
            } else {
                // No graphene cost: population in row C
                if (Integer.parseInt(rows[selection.getWarningCount()][7]) + colony.getUsedPopulation() <= colony.getPopulationLimit()) {
                    canvas.drawText(context.getString(R.string.population) + ": " + rows[selection.getWarningCount()][7],
                            org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);
                } else {
                    canvas.drawText(context.getString(R.string.population) + ": " + rows[selection.getWarningCount()][7],
                            org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y, org.belnolix.SpaceSTG3.PaintPalette.fieldTextPaint);
                }
                drawer.drawIconButton(canvas, 3, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x - org.belnolix.SpaceSTG3.PlanetView.iconOffset,
                        org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y - org.belnolix.SpaceSTG3.PlanetView.iconOffsetY, 0, 1.9f);
            }

        } else if (layoutType == 3) {
            // Amount
            canvas.drawText(context.getString(R.string.amount) + " " +
                            org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getReturnFunctionBudowanie(28 + selection.getWarningCount()),
                    org.belnolix.SpaceSTG3.PlanetView.infoTextX, org.belnolix.SpaceSTG3.PlanetLayout.topPoint.y + org.belnolix.SpaceSTG3.PlanetView.infoTextOffsetY, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);

            // Layout type 3 draws at most three cost rows: metal, crystal, and graphene only when
            // its formatted cost is above zero. It has no area or population row, and its amount
            // reads getReturnFunctionBudowanie(28 + item).
            if (formatter.getTechCost(layoutType, 1, Integer.parseInt(rows[selection.getWarningCount()][4]), true) > 0) {
                // Cost row C: graphene
                if (Integer.parseInt(rows[selection.getWarningCount()][4]) <= org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getGraphen()) {
                    canvas.drawText(context.getString(R.string.graphen) + ": " +
                                    formatter.getTechCost(layoutType, 1, Integer.parseInt(rows[selection.getWarningCount()][4]), true),
                            org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y, org.belnolix.SpaceSTG3.PaintPalette.leftLabelPaintA);
                } else {
                    canvas.drawText(context.getString(R.string.graphen) + ": " +
                                    formatter.getTechCost(layoutType, 1, Integer.parseInt(rows[selection.getWarningCount()][4]), true),
                            org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y, org.belnolix.SpaceSTG3.PaintPalette.fieldTextPaint);
                }
                drawer.drawIconButton(canvas, 2, org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.x - org.belnolix.SpaceSTG3.PlanetView.iconOffset,
                        org.belnolix.SpaceSTG3.PlanetLayout.anchorPoint3.y - org.belnolix.SpaceSTG3.PlanetView.iconOffsetY, 0, 1.9f);
            }
        }

        // Header bar of the abilities/description section
        drawer.drawTriangle(canvas, org.belnolix.SpaceSTG3.PlanetView.contentRight, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y - org.belnolix.SpaceSTG3.PlanetView.iconOffset,
                org.belnolix.SpaceSTG3.PlanetView.detailWidth, org.belnolix.SpaceSTG3.PlanetView.panelHeight + org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y,
                org.belnolix.SpaceSTG3.PaintPalette.fillSwatchPaint);
        // This separator sits at the same height as the top of the triangle header, buttonPoint1.y
        // minus iconOffset, and spans contentLeft to contentRight.
        canvas.drawLine(org.belnolix.SpaceSTG3.PlanetView.contentLeft, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y - org.belnolix.SpaceSTG3.PlanetView.iconOffset,
                org.belnolix.SpaceSTG3.PlanetView.contentRight, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y - org.belnolix.SpaceSTG3.PlanetView.iconOffset,
                org.belnolix.SpaceSTG3.PaintPalette.strokeMidPaint);

        // Banner drawable 24 spans from bannerLeft to contentRight, between bannerTopOffset and
        // bannerBottomOffset above buttonPoint1.y.
        org.belnolix.SpaceSTG3.BackgroundCache.colorFilteredDrawables[24].setBounds(org.belnolix.SpaceSTG3.PlanetView.bannerLeft,
                org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y - org.belnolix.SpaceSTG3.PlanetView.bannerTopOffset, org.belnolix.SpaceSTG3.PlanetView.contentRight,
                org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y - org.belnolix.SpaceSTG3.PlanetView.bannerBottomOffset);
        // The alpha is reset to fully opaque only when overlay.getMode() is below 255. At 255 or
        // above the shared static drawable keeps whatever alpha it last had.
        if (overlay.getMode() < 255) {
            org.belnolix.SpaceSTG3.BackgroundCache.colorFilteredDrawables[24].setAlpha(255);
        }
        org.belnolix.SpaceSTG3.BackgroundCache.colorFilteredDrawables[24].draw(canvas);

        // getAlertLevel() fills the lower section: 0 shows six ability slots, 1 shows the
        // description, and any other value leaves only the banner.
        if (selection.getAlertLevel() == 0) {
            // Abilities heading
            canvas.drawText(context.getString(R.string.abilities),
                    org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y - org.belnolix.SpaceSTG3.PlanetView.sectionHeadingOffset, org.belnolix.SpaceSTG3.PaintPalette.bodyTextLeftAPaint);
            // Six ability slots
            drawer.drawTechSlot(canvas, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y, layoutType, selection.getWarningCount(), 1, true, true, false, false);
            // The six slot calls differ only in their anchor point and slot number 1 to 6; layout
            // type, item and the four flags are the same for each.
            drawer.drawTechSlot(canvas, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint2.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint2.y, layoutType, selection.getWarningCount(), 2, true, true, false, false);
            drawer.drawTechSlot(canvas, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint3.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint3.y, layoutType, selection.getWarningCount(), 3, true, true, false, false);
            drawer.drawTechSlot(canvas, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint4.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint4.y, layoutType, selection.getWarningCount(), 4, true, true, false, false);
            drawer.drawTechSlot(canvas, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint5.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint5.y, layoutType, selection.getWarningCount(), 5, true, true, false, false);
            drawer.drawTechSlot(canvas, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint6.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint6.y, layoutType, selection.getWarningCount(), 6, true, true, false, false);
        } else if (selection.getAlertLevel() == 1) {
            // Description heading and text
            canvas.drawText(context.getString(R.string.description),
                    org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y - org.belnolix.SpaceSTG3.PlanetView.sectionHeadingOffset, org.belnolix.SpaceSTG3.PaintPalette.bodyTextLeftAPaint);
            // Only layout type 0 builds extended descriptions. Items 1, 2 and 3 read getKop_metal,
            // getKop_krysztal and getKop_graphen respectively, item 4 appends a getTechValue
            // figure, and every other item shows column 1 alone.
            if (layoutType == 0) {
                // Items 1-3: below level 12 the next level's value is appended
                if (selection.getWarningCount() == 1) {
                    // At level 12 or above only the row text is shown. Below it, the text is
                    // followed by the nextlevel label and calculateProduction for level + 1 with
                    // second argument 1; for example level 5 shows the value for level 6.
                    if (org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getKop_metal() >= 12) {
                        drawer.drawLayoutText(canvas, rows[selection.getWarningCount()][1],
                                org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y, org.belnolix.SpaceSTG3.PlanetView.detailWidth, org.belnolix.SpaceSTG3.PaintPalette.leftTitleTextWrap, false);
                    } else if (!bonus.isConnected()) {
                        // Not connected: the next-level value is shown once.
                        drawer.drawLayoutText(canvas, rows[selection.getWarningCount()][1] + " " + context.getString(R.string.nextlevel) + " " +
                                        drawer.calculateProduction(org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getKop_metal() + 1, 1, true),
                                org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y, org.belnolix.SpaceSTG3.PlanetView.detailWidth, org.belnolix.SpaceSTG3.PaintPalette.leftTitleTextWrap, false);
                    } else {
                        // Value doubled when connected
                        drawer.drawLayoutText(canvas, rows[selection.getWarningCount()][1] + " " + context.getString(R.string.nextlevel) + " " +
                                        drawer.calculateProduction(org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getKop_metal() + 1, 1, true) * 2,
                                org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y, org.belnolix.SpaceSTG3.PlanetView.detailWidth, org.belnolix.SpaceSTG3.PaintPalette.leftTitleTextWrap, false);
                    }
                } else if (selection.getWarningCount() == 2) {
                    // Same pattern as item 1, using getKop_krysztal and second argument 2 for
                    // calculateProduction.
                    if (org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getKop_krysztal() >= 12) {
                        drawer.drawLayoutText(canvas, rows[selection.getWarningCount()][1],
                                org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y, org.belnolix.SpaceSTG3.PlanetView.detailWidth, org.belnolix.SpaceSTG3.PaintPalette.leftTitleTextWrap, false);
                    } else if (!bonus.isConnected()) {
                        drawer.drawLayoutText(canvas, rows[selection.getWarningCount()][1] + " " + context.getString(R.string.nextlevel) + " " +
                                        drawer.calculateProduction(org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getKop_krysztal() + 1, 2, true),
                                org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y, org.belnolix.SpaceSTG3.PlanetView.detailWidth, org.belnolix.SpaceSTG3.PaintPalette.leftTitleTextWrap, false);
                    } else {
                        // Connected: the value is doubled, so a next-level figure of 300 shows as
                        // 600.
                        drawer.drawLayoutText(canvas, rows[selection.getWarningCount()][1] + " " + context.getString(R.string.nextlevel) + " " +
                                        drawer.calculateProduction(org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getKop_krysztal() + 1, 2, true) * 2,
                                org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y, org.belnolix.SpaceSTG3.PlanetView.detailWidth, org.belnolix.SpaceSTG3.PaintPalette.leftTitleTextWrap, false);
                    }
                } else if (selection.getWarningCount() == 3) {
                    // Same pattern again with getKop_graphen and second argument 3.
                    if (org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getKop_graphen() >= 12) {
                        drawer.drawLayoutText(canvas, rows[selection.getWarningCount()][1],
                                org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y, org.belnolix.SpaceSTG3.PlanetView.detailWidth, org.belnolix.SpaceSTG3.PaintPalette.leftTitleTextWrap, false);
                    } else if (!bonus.isConnected()) {
                        drawer.drawLayoutText(canvas, rows[selection.getWarningCount()][1] + " " + context.getString(R.string.nextlevel) + " " +
                                        drawer.calculateProduction(org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getKop_graphen() + 1, 3, true),
                                org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y, org.belnolix.SpaceSTG3.PlanetView.detailWidth, org.belnolix.SpaceSTG3.PaintPalette.leftTitleTextWrap, false);
                    } else {
                        drawer.drawLayoutText(canvas, rows[selection.getWarningCount()][1] + " " + context.getString(R.string.nextlevel) + " " +
                                        drawer.calculateProduction(org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getKop_graphen() + 1, 3, true) * 2,
                                org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y, org.belnolix.SpaceSTG3.PlanetView.detailWidth, org.belnolix.SpaceSTG3.PaintPalette.leftTitleTextWrap, false);
                    }
                } else if (selection.getWarningCount() == 4) {
                    // Item 4 always appends getTechValue(0, 4, 1, true), with no level cap and no
                    // connection doubling.
                    drawer.drawLayoutText(canvas, rows[selection.getWarningCount()][1] + " " +
                                    formatter.getTechValue(0, 4, 1, true),
                            org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y, org.belnolix.SpaceSTG3.PlanetView.detailWidth, org.belnolix.SpaceSTG3.PaintPalette.leftTitleTextWrap, false);
                } else {
                    // Other items: plain description
                    drawer.drawLayoutText(canvas, rows[selection.getWarningCount()][1],
                            org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y, org.belnolix.SpaceSTG3.PlanetView.detailWidth, org.belnolix.SpaceSTG3.PaintPalette.leftTitleTextWrap, false);
                }
            } else {
                // Other tabs: plain description
                drawer.drawLayoutText(canvas, rows[selection.getWarningCount()][1],
                        org.belnolix.SpaceSTG3.PlanetLayout.topPoint.x, org.belnolix.SpaceSTG3.PlanetLayout.buttonPoint1.y, org.belnolix.SpaceSTG3.PlanetView.detailWidth, org.belnolix.SpaceSTG3.PaintPalette.leftTitleTextWrap, false);
            }
        }

        // Destroy button, shown for buildings with a level above 0
        if (org.belnolix.SpaceSTG3.PlanetList.planets[rowStart].getReturnFunctionBudowanie(20 + selection.getWarningCount()) > 0 && layoutType == 0) {
            // Shown only on the layout type 0 tab once the item's level from
            // getReturnFunctionBudowanie(20 + item) is above 0. The rect is filled first, then
            // drawable 27 is drawn under a clip, so its bounds, which can reach beyond iconRect,
            // paint only inside the button.
            canvas.drawRect(org.belnolix.SpaceSTG3.PlanetLayout.iconRect, org.belnolix.SpaceSTG3.PaintPalette.fillBarPaint);
            // save before clipRect and restore after it keep the clip limited to the image.
            // Without the restore, all later drawing, including the accept and back buttons, would
            // be clipped to iconRect.
            canvas.save();
            // Image clipped to the button rect
            canvas.clipRect(org.belnolix.SpaceSTG3.PlanetLayout.iconRect);
            org.belnolix.SpaceSTG3.BackgroundCache.colorFilteredDrawables[27].setBounds(
                    (int) (org.belnolix.SpaceSTG3.PlanetLayout.iconRect.centerX() - org.belnolix.SpaceSTG3.PlanetView.imageShiftX),
                    (int) org.belnolix.SpaceSTG3.PlanetLayout.iconRect.top - org.belnolix.SpaceSTG3.PlanetView.sectionHeadingOffset,
                    (int) (org.belnolix.SpaceSTG3.PlanetLayout.iconRect.right - org.belnolix.SpaceSTG3.PlanetView.imageShiftX),
                    (int) org.belnolix.SpaceSTG3.PlanetLayout.iconRect.bottom + org.belnolix.SpaceSTG3.PlanetView.bannerBottomOffset);
            org.belnolix.SpaceSTG3.BackgroundCache.colorFilteredDrawables[27].draw(canvas);
            canvas.restore();
            // fillBlankPaint covers the image after the clip is lifted, and the centred label is
            // drawn on top of it.
            canvas.drawRect(org.belnolix.SpaceSTG3.PlanetLayout.iconRect, org.belnolix.SpaceSTG3.PaintPalette.fillBlankPaint);
            // Button label
            canvas.drawText(context.getString(R.string.destroy_bld),
                    org.belnolix.SpaceSTG3.PlanetLayout.iconRect.centerX(), org.belnolix.SpaceSTG3.PlanetLayout.iconRect.centerY() + org.belnolix.SpaceSTG3.PlanetView.lineOffset,
                    org.belnolix.SpaceSTG3.PaintPalette.centerBodyPaint);
        }

        // Accept and back buttons
        buttonPanel.drawButton(canvas, org.belnolix.SpaceSTG3.PlanetLayout.acceptButtonRect, 0, R.string.build, context.getString(R.string.accept));
        // The back button uses index 1 and R.string.cancel, and accept uses 0 and R.string.build.
        // Both are drawn on every frame, whatever the tab or item.
        buttonPanel.drawButton(canvas, org.belnolix.SpaceSTG3.PlanetLayout.backButtonRect, 1, R.string.cancel, context.getString(R.string.text_back));
    }

    /**
     * Runs onHide and then clears ready, so the next show() or draw() runs onShow and
     * resetPlanetLimit again.
     */
    public void hide() {
        onHide();
        ready = false;
    }

    /**
     * Does nothing while ready, so the call at the start of every draw is cheap. onShow runs
     * first, then ready is set and the planet limit is reset.
     */
    public void show() {
        if (!ready) {
            onShow();
            ready = true;
            // Runs only when the screen goes from hidden to shown, not on each frame.
            selection.resetPlanetLimit();
        }
    }

    /**
     * Empty hooks: onLoad is called from setup, onHide from hide and onShow from show; a subclass
     * can override them to add work at those points.
     */
    public void onLoad() {}
    public void onHide() {}
    public void onShow() {}
}
