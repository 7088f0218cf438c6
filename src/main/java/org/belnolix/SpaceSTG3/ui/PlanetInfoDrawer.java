/*
 * Renders the lower info panel for whichever map object the selection's score points at, branching
 * on the object's type code into a building layout, a station layout or a mine-field layout, and
 * separately draws a sliding banner picture for an object. setup stores every collaborator,
 * rebuilds the bounds and runs the one-time initialisation, so it must come before draw40 or
 * drawPlanetIcon. Nearly every coordinate is read from static fields on PlanetView and
 * PlanetLayout at the moment of drawing, so changes there show on the next frame, while planetRect
 * changes only when updateBounds runs. Drawables in the background cache are shared, so their
 * bounds are reset right before each draw, because one instance is reused for several rows in a
 * single frame.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.ShipState;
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
import org.belnolix.SpaceSTG3.TechManager;

/**
 * Draws the info panel for the selected planet, station or mine field, plus its banner icon. All
 * state comes from the collaborators passed to setup and from static tables on PlanetList,
 * PlanetView, PlanetLayout, BackgroundCache and PaintPalette, so setup must run before any draw
 * call.
 */
public class PlanetInfoDrawer {
    /**
     * Set by the first initialise call once its hook has run. Every later call to initialise,
     * including the one at the end of a repeated setup, then skips the body, so the planet limit
     * is reset only once per drawer instance.
     */
    private boolean initialised;

    /**
     * All collaborator fields stay null until setup assigns them. draw40 and drawPlanetIcon
     * dereference several of them straight away, so drawing before setup throws a
     * NullPointerException. The context itself is used only to resolve string resources for the
     * labels.
     */
    private Context context;
    private BackgroundCache images;
    private PaintPalette paints;
    private SoundManager viewState;
    /**
     * Supplies computeWaveAmplitude, which scales how far the banner in drawPlanetIcon is shifted
     * for the current slide value.
     */
    private BattleController fieldSet;
    /**
     * getScore gives the index of the object the panel shows, and getIndex decides in
     * drawPlanetIcon whether the banner keeps sliding or snaps back.
     */
    private GameState selection;
    private GameController timers;
    private SaveManager layouts;
    private MultiplayerController labels;
    /**
     * Provides the countdown timestamps for station transfers and mine extraction, the difficulty
     * scaling of those durations, and the planet limit that initialise resets and drawPlanetIcon
     * tests.
     */
    private BattleManager gameState;
    private DaneGracza playerData;

    /**
     * Its alpha value serves as the banner's slide position: zero leaves the banner at rest, and
     * larger values push it further left. drawPlanetIcon both reads and lowers it on every call.
     */
    private ShipState scroller;
    /**
     * Population figures come from here rather than from the PlanetList entry, so the building,
     * station and mine layouts all show the same population numbers.
     */
    private PlanetList populationStats;
    /**
     * Provides the base value shown in every transfer box and the research factor that scales it
     * for each source and target resource pair in the station panel.
     */
    private TechManager calculator;
    /**
     * Holds the name tables that drawBuildingLevel indexes (building, ship, defence and technology
     * rows), plus the getShipNames list the station layout uses for entry names.
     */
    private ObjectInfo textures;

    /**
     * Only its getMode result is read, to decide whether button drawable 24 is set back to full
     * opacity before it is drawn.
     */
    private BackgroundCache alphaSource;
    /**
     * Draws the shared widgets used throughout: the panel frame, progress bars, connectors,
     * brackets, icon buttons and wrapped text.
     */
    private PlanetDrawer gaugeDrawer;
    /**
     * Copies the view's current static coordinates when updateBounds runs. It does not follow
     * later changes to those fields.
     */
    private Rect planetRect;

    /**
     * The assignments have to come before the two calls at the end: initialise dereferences
     * gameState, and both calls expect the fields to be set. Calling setup again replaces every
     * collaborator and rebuilds the bounds, but because the initialised flag stays true it does
     * not reset the planet limit a second time.
     */
    public void setup(Context context, BackgroundCache images, PaintPalette paints, SoundManager viewState,
                      BattleController fieldSet, GameState selection, GameController timers, SaveManager layouts,
                      MultiplayerController labels, BattleManager gameState, DaneGracza playerData,
                      ShipState scroller, PlanetList populationStats, TechManager calculator, ObjectInfo textures,
                      BackgroundCache alphaSource, PlanetDrawer gaugeDrawer) {
        this.context = context;
        this.images = images;
        this.paints = paints;
        this.viewState = viewState;
        this.fieldSet = fieldSet;
        this.selection = selection;
        this.timers = timers;
        this.layouts = layouts;
        this.labels = labels;
        this.gameState = gameState;
        this.playerData = playerData;
        this.scroller = scroller;
        this.populationStats = populationStats;
        this.calculator = calculator;
        this.textures = textures;
        this.alphaSource = alphaSource;
        this.gaugeDrawer = gaugeDrawer;
        updateBounds();
        initialise();
    }

    /**
     * Call this again whenever PlanetView's scaled metrics change. The rectangle runs from
     * scaledWidth0 to rectRight horizontally and from rectTop down to mapHeight, and it keeps the
     * values read at call time.
     */
    public void updateBounds() {
        planetRect = new Rect(PlanetView.scaledWidth0, PlanetView.rectTop, PlanetView.rectRight, PlanetView.mapHeight);
    }

    /**
     * One frame of the panel. The frame is drawn first so that everything drawPlanet paints sits
     * on top of it. Reversing the two calls would hide the panel contents under the frame.
     */
    public void draw40(Canvas canvas) {
        gaugeDrawer.drawFrame(canvas, 0);

        drawPlanet(canvas);
    }

    /**
     * Only indices below 10 are drawn; any higher score draws nothing at all. The index is used
     * directly on PlanetList.planets, so a negative value would throw.
     */
    private void drawPlanet(Canvas canvas) {
        // The score is used as the index of the selected object in PlanetList.planets. For
        // example, a score of 3 shows the fourth entry, and a score of 10 or more skips the whole
        // panel body, including the uncolonised notice.
        int planet = selection.getScore();
        if (planet < 10) {
            // Type code 0 selects the building layout, 2 the station layout and 1 the mine-field
            // layout. Any other code skips the type-specific part, but the uncolonised notice
            // below is still checked.
            if (PlanetList.planets[planet].getCotojest() == 0) { //planeta
                drawBuildings(canvas, planet);
            } else if (PlanetList.planets[planet].getCotojest() == 2) { //stacja
                drawStation(canvas, planet);
            } else if (PlanetList.planets[planet].getCotojest() == 1) { //kopalnie
                drawMines(canvas, planet);
            }


            // A main base value of zero marks the entry as uncolonised. The notice is drawn after
            // the type layout, so it lies over the shared population and capacity parts that
            // layout drew. The type layouts skip their own rows in this same case.
            if (PlanetList.planets[planet].getMain_base() == 0) {
                // Solid backing for the notice. It reaches down to rectBottom, while the bordered
                // area drawn next stops at arrowTop.
                canvas.drawRect(PlanetView.barLeftEdge, PlanetView.centerY, PlanetView.lineEndX, PlanetView.rectBottom, PaintPalette.fillSwatchAltPaint);
                // This save pairs with the restore after the border fills, so the difference clip
                // does not affect the notice text or any later drawing.
                canvas.save();
                // DIFFERENCE cuts out an inner rectangle inset by leftBarWidth on every side. As a
                // result, the three fills that follow paint only a ring of that width around the
                // edge.
                canvas.clipRect(PlanetView.barLeftEdge + PlanetView.leftBarWidth, PlanetView.centerY + PlanetView.leftBarWidth,
                        PlanetView.lineEndX - PlanetView.leftBarWidth, PlanetView.arrowTop - PlanetView.leftBarWidth, Region.Op.DIFFERENCE);
                // The detail paint goes down first and the blank paint is then drawn twice over
                // the same ring, each pass composited over the previous ones.
                canvas.drawRect(PlanetView.barLeftEdge, PlanetView.centerY, PlanetView.lineEndX, PlanetView.arrowTop, PaintPalette.fillDetailPaint);
                canvas.drawRect(PlanetView.barLeftEdge, PlanetView.centerY, PlanetView.lineEndX, PlanetView.arrowTop, PaintPalette.fillBlankPaint);
                canvas.drawRect(PlanetView.barLeftEdge, PlanetView.centerY, PlanetView.lineEndX, PlanetView.arrowTop, PaintPalette.fillBlankPaint);
                // Drops the ring clip before the text, so the text can be drawn inside the cut-out
                // area.
                canvas.restore();

                // Only a type 0 entry gets the planet wording. Stations, mine fields and any other
                // type code all share the station wording.
                if (PlanetList.planets[planet].getCotojest() == 0) {
                    gaugeDrawer.drawLayoutText(canvas, context.getString(R.string.isnt_colonised), PlanetView.actionWidth, PlanetView.barWidth, PlanetView.bottomDescY, PaintPalette.bodyTextWrap, true);
                } else {
                    gaugeDrawer.drawLayoutText(canvas, context.getString(R.string.isnt_colonised_sta), PlanetView.actionWidth, PlanetView.barWidth, PlanetView.bottomDescY, PaintPalette.bodyTextWrap, true);
                }
            }
        }
    }

    /**
     * Building layout for a colonised planet: four rows for buildings, ships, defence and
     * technology. Each row shows a bar of its current count against its maximum plus the current
     * item, or an idle marker when the count is zero or less. The population, energy, area and
     * capacity parts after the main base check are drawn even for an uncolonised planet.
     */
    private void drawBuildings(Canvas canvas, int planet) {
        if (PlanetList.planets[planet].getMain_base() != 0) {

            // A single patch drawable instance is rebounded and drawn four times, once per row.
            // Each setBounds must therefore come directly before its own draw, or two rows would
            // land in the same place.
            BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.listRow1Rect);
            BackgroundCache.patchDrawables[0].draw(canvas);
            BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.listRow2Rect);
            BackgroundCache.patchDrawables[0].draw(canvas);
            BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.listRow3Rect);
            BackgroundCache.patchDrawables[0].draw(canvas);
            BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.listRow4Rect);
            BackgroundCache.patchDrawables[0].draw(canvas);

            // Drawables 63 to 66 decorate rows one to four. Each starts overlayOffsetX past the
            // row's horizontal centre and runs to its right edge, covering the row's full height.
            BackgroundCache.colorFilteredDrawables[63].setBounds(PlanetLayout.listRow1Rect.centerX() + PlanetView.overlayOffsetX, PlanetLayout.listRow1Rect.top, PlanetLayout.listRow1Rect.right, PlanetLayout.listRow1Rect.bottom);
            BackgroundCache.colorFilteredDrawables[63].draw(canvas);
            BackgroundCache.colorFilteredDrawables[64].setBounds(PlanetLayout.listRow2Rect.centerX() + PlanetView.overlayOffsetX, PlanetLayout.listRow2Rect.top, PlanetLayout.listRow2Rect.right, PlanetLayout.listRow2Rect.bottom);
            BackgroundCache.colorFilteredDrawables[64].draw(canvas);
            BackgroundCache.colorFilteredDrawables[65].setBounds(PlanetLayout.listRow3Rect.centerX() + PlanetView.overlayOffsetX, PlanetLayout.listRow3Rect.top, PlanetLayout.listRow3Rect.right, PlanetLayout.listRow3Rect.bottom);
            BackgroundCache.colorFilteredDrawables[65].draw(canvas);
            BackgroundCache.colorFilteredDrawables[66].setBounds(PlanetLayout.listRow4Rect.centerX() + PlanetView.overlayOffsetX, PlanetLayout.listRow4Rect.top, PlanetLayout.listRow4Rect.right, PlanetLayout.listRow4Rect.bottom);
            BackgroundCache.colorFilteredDrawables[66].draw(canvas);

            //budynki
            canvas.drawText(context.getString(R.string.text_building), PlanetLayout.listRow1Rect.left + PlanetView.scaledWidth60, PlanetLayout.listRow1Rect.top + PlanetView.durabilityRatioY, PaintPalette.centerSmallPaint);
            // A positive count marks the row as active and draws the count-over-maximum bar,
            // button drawable 24 and the name and level from drawBuildingLevel. A count of zero or
            // less draws a divider and drawable 26 instead.
            if (PlanetList.planets[planet].getBudWybudowane() > 0) {
                // The bar spans from scaledWidth60 to gridLeft inside the row. Every row bar in
                // this class passes the flags true, true, false, while the resource bars further
                // down pass true as the last flag only when usage exceeds capacity.
                gaugeDrawer.drawProgressBar(canvas, PlanetList.planets[planet].getBudWybudowane(), PlanetList.planets[planet].getBudMaxWybudowane(), PlanetLayout.listRow1Rect.left + PlanetView.scaledWidth60, PlanetLayout.listRow1Rect.top + PlanetView.lineBottomOffset, PlanetLayout.listRow1Rect.left + PlanetView.gridLeft, PlanetLayout.listRow1Rect.top + PlanetView.barBottomY, true, true, false);

                // Drawable 24 is centred vertically on the row with a half-height of
                // buttonHalfSize. It runs from actionWidth to scaledWidth60 short of the row's
                // right edge.
                BackgroundCache.colorFilteredDrawables[24].setBounds(PlanetLayout.listRow1Rect.right - PlanetView.actionWidth, PlanetLayout.listRow1Rect.centerY() - PlanetView.buttonHalfSize, PlanetLayout.listRow1Rect.right - PlanetView.scaledWidth60, PlanetLayout.listRow1Rect.centerY() + PlanetView.buttonHalfSize);
                // Opacity is forced back to 255 only when the alpha source reports a mode below
                // 255. At 255 or above, the shared drawable keeps whatever alpha it already
                // carries.
                if (alphaSource.getMode() < 255)
                    BackgroundCache.colorFilteredDrawables[24].setAlpha(255);
                BackgroundCache.colorFilteredDrawables[24].draw(canvas);

                // Level index 0 makes drawBuildingLevel read the building table and print a level
                // number. The other rows pass indices 1 to 3 together with the amount label.
                drawBuildingLevel(canvas, planet, 0, R.string.level, PlanetLayout.listRow1Rect);
            } else {
                // Idle row: a vertical divider placed arrivalRadius in from the right edge and
                // inset leftBarWidth at top and bottom. Drawable 26 follows, and it is thinner
                // than the active button because its half-height is leftBarWidth rather than
                // buttonHalfSize.
                canvas.drawLine(PlanetLayout.listRow1Rect.right - PlanetView.arrivalRadius, PlanetLayout.listRow1Rect.top + PlanetView.leftBarWidth, PlanetLayout.listRow1Rect.right - PlanetView.arrivalRadius, PlanetLayout.listRow1Rect.bottom - PlanetView.leftBarWidth, PaintPalette.leftLabelPaintB);
                BackgroundCache.colorFilteredDrawables[26].setBounds(PlanetLayout.listRow1Rect.right - PlanetView.actionWidth, PlanetLayout.listRow1Rect.centerY() - PlanetView.leftBarWidth, PlanetLayout.listRow1Rect.right - PlanetView.scaledWidth60, PlanetLayout.listRow1Rect.centerY() + PlanetView.leftBarWidth);
                BackgroundCache.colorFilteredDrawables[26].draw(canvas);
            }

            //flota
            canvas.drawText(context.getString(R.string.ships), PlanetLayout.listRow2Rect.left + PlanetView.scaledWidth60, PlanetLayout.listRow2Rect.top + PlanetView.durabilityRatioY, PaintPalette.centerSmallPaint);
            // Ship row, following the building row's pattern with the ship counts and, through
            // index 1, the ship table.
            if (PlanetList.planets[planet].getStaWybudowane() > 0) {
                gaugeDrawer.drawProgressBar(canvas, PlanetList.planets[planet].getStaWybudowane(), PlanetList.planets[planet].getStaMaxWybudowane(), PlanetLayout.listRow2Rect.left + PlanetView.scaledWidth60, PlanetLayout.listRow2Rect.top + PlanetView.lineBottomOffset, PlanetLayout.listRow2Rect.left + PlanetView.gridLeft, PlanetLayout.listRow2Rect.top + PlanetView.barBottomY, true, true, false);

                BackgroundCache.colorFilteredDrawables[24].setBounds(PlanetLayout.listRow2Rect.right - PlanetView.actionWidth, PlanetLayout.listRow2Rect.centerY() - PlanetView.buttonHalfSize, PlanetLayout.listRow2Rect.right - PlanetView.scaledWidth60, PlanetLayout.listRow2Rect.centerY() + PlanetView.buttonHalfSize);
                if (alphaSource.getMode() < 255)
                    BackgroundCache.colorFilteredDrawables[24].setAlpha(255);
                BackgroundCache.colorFilteredDrawables[24].draw(canvas);

                drawBuildingLevel(canvas, planet, 1, R.string.amount, PlanetLayout.listRow2Rect);
            } else {
                canvas.drawLine(PlanetLayout.listRow2Rect.right - PlanetView.arrivalRadius, PlanetLayout.listRow2Rect.top + PlanetView.leftBarWidth, PlanetLayout.listRow2Rect.right - PlanetView.arrivalRadius, PlanetLayout.listRow2Rect.bottom - PlanetView.leftBarWidth, PaintPalette.leftLabelPaintB);
                BackgroundCache.colorFilteredDrawables[26].setBounds(PlanetLayout.listRow2Rect.right - PlanetView.actionWidth, PlanetLayout.listRow2Rect.centerY() - PlanetView.leftBarWidth, PlanetLayout.listRow2Rect.right - PlanetView.scaledWidth60, PlanetLayout.listRow2Rect.centerY() + PlanetView.leftBarWidth);
                BackgroundCache.colorFilteredDrawables[26].draw(canvas);
            }

            //obrona
            canvas.drawText(context.getString(R.string.defence), PlanetLayout.listRow3Rect.left + PlanetView.scaledWidth60, PlanetLayout.listRow3Rect.top + PlanetView.durabilityRatioY, PaintPalette.centerSmallPaint);
            // Defence row, following the same pattern with the defence counts and the defence
            // table through index 2.
            if (PlanetList.planets[planet].getObrWybudowane() > 0) {
                gaugeDrawer.drawProgressBar(canvas, PlanetList.planets[planet].getObrWybudowane(), PlanetList.planets[planet].getObrMaxWybudowane(), PlanetLayout.listRow3Rect.left + PlanetView.scaledWidth60, PlanetLayout.listRow3Rect.top + PlanetView.lineBottomOffset, PlanetLayout.listRow3Rect.left + PlanetView.gridLeft, PlanetLayout.listRow3Rect.top + PlanetView.barBottomY, true, true, false);

                BackgroundCache.colorFilteredDrawables[24].setBounds(PlanetLayout.listRow3Rect.right - PlanetView.actionWidth, PlanetLayout.listRow3Rect.centerY() - PlanetView.buttonHalfSize, PlanetLayout.listRow3Rect.right - PlanetView.scaledWidth60, PlanetLayout.listRow3Rect.centerY() + PlanetView.buttonHalfSize);
                if (alphaSource.getMode() < 255)
                    BackgroundCache.colorFilteredDrawables[24].setAlpha(255);
                BackgroundCache.colorFilteredDrawables[24].draw(canvas);

                drawBuildingLevel(canvas, planet, 2, R.string.amount, PlanetLayout.listRow3Rect);
            } else {
                canvas.drawLine(PlanetLayout.listRow3Rect.right - PlanetView.arrivalRadius, PlanetLayout.listRow3Rect.top + PlanetView.leftBarWidth, PlanetLayout.listRow3Rect.right - PlanetView.arrivalRadius, PlanetLayout.listRow3Rect.bottom - PlanetView.leftBarWidth, PaintPalette.leftLabelPaintB);
                BackgroundCache.colorFilteredDrawables[26].setBounds(PlanetLayout.listRow3Rect.right - PlanetView.actionWidth, PlanetLayout.listRow3Rect.centerY() - PlanetView.leftBarWidth, PlanetLayout.listRow3Rect.right - PlanetView.scaledWidth60, PlanetLayout.listRow3Rect.centerY() + PlanetView.leftBarWidth);
                BackgroundCache.colorFilteredDrawables[26].draw(canvas);
            }

            //technologie
            canvas.drawText(context.getString(R.string.technology), PlanetLayout.listRow4Rect.left + PlanetView.scaledWidth60, PlanetLayout.listRow4Rect.top + PlanetView.durabilityRatioY, PaintPalette.centerSmallPaint);
            // Technology row, following the same pattern with the technology counts and the
            // technology table through index 3.
            if (PlanetList.planets[planet].getTechWybudowane() > 0) {
                gaugeDrawer.drawProgressBar(canvas, PlanetList.planets[planet].getTechWybudowane(), PlanetList.planets[planet].getTechMaxWybudowane(), PlanetLayout.listRow4Rect.left + PlanetView.scaledWidth60, PlanetLayout.listRow4Rect.top + PlanetView.lineBottomOffset, PlanetLayout.listRow4Rect.left + PlanetView.gridLeft, PlanetLayout.listRow4Rect.top + PlanetView.barBottomY, true, true, false);

                BackgroundCache.colorFilteredDrawables[24].setBounds(PlanetLayout.listRow4Rect.right - PlanetView.actionWidth, PlanetLayout.listRow4Rect.centerY() - PlanetView.buttonHalfSize, PlanetLayout.listRow4Rect.right - PlanetView.scaledWidth60, PlanetLayout.listRow4Rect.centerY() + PlanetView.buttonHalfSize);
                if (alphaSource.getMode() < 255)
                    BackgroundCache.colorFilteredDrawables[24].setAlpha(255);
                BackgroundCache.colorFilteredDrawables[24].draw(canvas);

                drawBuildingLevel(canvas, planet, 3, R.string.amount, PlanetLayout.listRow4Rect);
            } else {
                canvas.drawLine(PlanetLayout.listRow4Rect.right - PlanetView.arrivalRadius, PlanetLayout.listRow4Rect.top + PlanetView.leftBarWidth, PlanetLayout.listRow4Rect.right - PlanetView.arrivalRadius, PlanetLayout.listRow4Rect.bottom - PlanetView.leftBarWidth, PaintPalette.leftLabelPaintB);
                BackgroundCache.colorFilteredDrawables[26].setBounds(PlanetLayout.listRow4Rect.right - PlanetView.actionWidth, PlanetLayout.listRow4Rect.centerY() - PlanetView.leftBarWidth, PlanetLayout.listRow4Rect.right - PlanetView.scaledWidth60, PlanetLayout.listRow4Rect.centerY() + PlanetView.leftBarWidth);
                BackgroundCache.colorFilteredDrawables[26].draw(canvas);
            }
            //polaczenie
            canvas.drawLine(PlanetLayout.listRow1Rect.left - PlanetView.buttonHalfSize, PlanetView.connectorTopY, PlanetLayout.listRow1Rect.left - PlanetView.buttonHalfSize, PlanetLayout.listRow1Rect.centerY(), PaintPalette.strokeMidPaint);
            gaugeDrawer.drawConnector(canvas, PlanetLayout.listRow1Rect.left - PlanetView.buttonHalfSize, PlanetLayout.listRow1Rect.centerY(), PlanetLayout.listRow2Rect.left - PlanetView.buttonHalfSize, PlanetLayout.listRow2Rect.centerY(), 0);
            gaugeDrawer.drawConnector(canvas, PlanetLayout.listRow2Rect.left - PlanetView.buttonHalfSize, PlanetLayout.listRow2Rect.centerY(), PlanetLayout.listRow3Rect.left - PlanetView.buttonHalfSize, PlanetLayout.listRow3Rect.centerY(), 0);
            gaugeDrawer.drawConnector(canvas, PlanetLayout.listRow3Rect.left - PlanetView.buttonHalfSize, PlanetLayout.listRow3Rect.centerY(), PlanetLayout.listRow4Rect.left - PlanetView.buttonHalfSize, PlanetLayout.listRow4Rect.centerY(), 0);

        }

        //populacja
        if (populationStats.getPopulation() <= populationStats.getMaxPopulation()) {
            // When population is within the maximum, the bar shows population over maximum and the
            // text uses the body paint. Otherwise the else branch pins the bar at full, sets its
            // last flag and switches to fieldTextPaint, while the text still prints the real
            // figures. For example, 120 against a maximum of 100 draws a full bar and the text
            // 120/100.
            gaugeDrawer.drawProgressBar(canvas, populationStats.getPopulation(), populationStats.getMaxPopulation(), PlanetLayout.sidePoint3.x, PlanetLayout.sidePoint3.y + PlanetView.iconHalfHeight, PlanetLayout.sidePoint3.x + PlanetView.buttonRightInset, PlanetLayout.sidePoint3.y + PlanetView.statusTextY, true, true, false);
            canvas.drawText(context.getString(R.string.population) + " " + populationStats.getPopulation() + "/" + populationStats.getMaxPopulation(), PlanetLayout.sidePoint3.x + PlanetView.scaledWidth60, PlanetLayout.sidePoint3.y, PaintPalette.bodyTextPaint);
        } else {
            // Overflow case: both the value and the maximum are the maximum, so the bar can never
            // draw past its end.
            gaugeDrawer.drawProgressBar(canvas, populationStats.getMaxPopulation(), populationStats.getMaxPopulation(), PlanetLayout.sidePoint3.x, PlanetLayout.sidePoint3.y + PlanetView.iconHalfHeight, PlanetLayout.sidePoint3.x + PlanetView.buttonRightInset, PlanetLayout.sidePoint3.y + PlanetView.statusTextY, true, true, true);
            canvas.drawText(context.getString(R.string.population) + " " + populationStats.getPopulation() + "/" + populationStats.getMaxPopulation(), PlanetLayout.sidePoint3.x + PlanetView.scaledWidth60, PlanetLayout.sidePoint3.y, PaintPalette.fieldTextPaint);
        }
        //energia
        if (PlanetList.planets[planet].getEnerg_zuzy() <= PlanetList.planets[planet].getEnerg_dost()) {
            // Energy uses the same overflow rule with consumed energy against available energy
            // from the PlanetList entry. For example, 30 used of 25 draws a full, flagged bar and
            // the text 30/25.
            gaugeDrawer.drawProgressBar(canvas, PlanetList.planets[planet].getEnerg_zuzy(), PlanetList.planets[planet].getEnerg_dost(), PlanetLayout.sidePoint2.x, PlanetLayout.sidePoint2.y + PlanetView.iconHalfHeight, PlanetLayout.sidePoint2.x + PlanetView.buttonRightInset, PlanetLayout.sidePoint2.y + PlanetView.statusTextY, true, true, false);
            canvas.drawText(context.getString(R.string.energy) + " " + PlanetList.planets[planet].getEnerg_zuzy() + "/" + PlanetList.planets[planet].getEnerg_dost(), PlanetLayout.sidePoint2.x + PlanetView.scaledWidth60, PlanetLayout.sidePoint2.y, PaintPalette.bodyTextPaint);
        } else {
            gaugeDrawer.drawProgressBar(canvas, PlanetList.planets[planet].getEnerg_dost(), PlanetList.planets[planet].getEnerg_dost(), PlanetLayout.sidePoint2.x, PlanetLayout.sidePoint2.y + PlanetView.iconHalfHeight, PlanetLayout.sidePoint2.x + PlanetView.buttonRightInset, PlanetLayout.sidePoint2.y + PlanetView.statusTextY, true, true, true);
            canvas.drawText(context.getString(R.string.energy) + " " + PlanetList.planets[planet].getEnerg_zuzy() + "/" + PlanetList.planets[planet].getEnerg_dost(), PlanetLayout.sidePoint2.x + PlanetView.scaledWidth60, PlanetLayout.sidePoint2.y, PaintPalette.fieldTextPaint);
        }

        //area
        if (PlanetList.planets[planet].getPola_zuzy() <= PlanetList.planets[planet].getPola_dost()) {
            // Area follows the same rule with used fields against available fields. Used exactly
            // equal to available still counts as within range.
            gaugeDrawer.drawProgressBar(canvas, PlanetList.planets[planet].getPola_zuzy(), PlanetList.planets[planet].getPola_dost(), PlanetLayout.sidePoint1.x, PlanetLayout.sidePoint1.y + PlanetView.iconHalfHeight, PlanetLayout.sidePoint1.x + PlanetView.buttonRightInset, PlanetLayout.sidePoint1.y + PlanetView.statusTextY, true, true, false);
            canvas.drawText(context.getString(R.string.area) + " " + PlanetList.planets[planet].getPola_zuzy() + "/" + PlanetList.planets[planet].getPola_dost(), PlanetLayout.sidePoint1.x + PlanetView.scaledWidth60, PlanetLayout.sidePoint1.y, PaintPalette.bodyTextPaint);
        } else {
            gaugeDrawer.drawProgressBar(canvas, PlanetList.planets[planet].getPola_dost(), PlanetList.planets[planet].getPola_dost(), PlanetLayout.sidePoint1.x, PlanetLayout.sidePoint1.y + PlanetView.iconHalfHeight, PlanetLayout.sidePoint1.x + PlanetView.buttonRightInset, PlanetLayout.sidePoint1.y + PlanetView.statusTextY, true, true, true);
            canvas.drawText(context.getString(R.string.area) + " " + PlanetList.planets[planet].getPola_zuzy() + "/" + PlanetList.planets[planet].getPola_dost(), PlanetLayout.sidePoint1.x + PlanetView.scaledWidth60, PlanetLayout.sidePoint1.y, PaintPalette.fieldTextPaint);
        }

        //ikony
        gaugeDrawer.drawIconButton(canvas, 3, PlanetLayout.sidePoint3.x + PlanetView.bottomMargin, PlanetLayout.sidePoint3.y - PlanetView.arcOffsetY, 0, 1.0F);
        // Icons 3, 4 and 5 sit beside the population, energy and area bars. Each is moved
        // bottomMargin right and arcOffsetY up from its side point, at scale 1.0.
        gaugeDrawer.drawIconButton(canvas, 4, PlanetLayout.sidePoint2.x + PlanetView.bottomMargin, PlanetLayout.sidePoint2.y - PlanetView.arcOffsetY, 0, 1.0F);
        gaugeDrawer.drawIconButton(canvas, 5, PlanetLayout.sidePoint1.x + PlanetView.bottomMargin, PlanetLayout.sidePoint1.y - PlanetView.arcOffsetY, 0, 1.0F);

        //pojemnosc planety
        gaugeDrawer.drawLayoutText(canvas, context.getString(R.string.planetcapac), PlanetView.winnerX, PlanetView.planetCapacY, PlanetView.rightEdgeInset, PaintPalette.rightSmallTextWrap, false);
        //polaczenie
        gaugeDrawer.drawConnector(canvas, PlanetView.centerX, PlanetLayout.sidePoint2.y + PlanetView.statusLineOffset, PlanetView.centerX, PlanetLayout.sidePoint1.y + PlanetView.statusLineOffset, 0);
        // The connector runs vertically at centerX between the energy and area side points. This
        // horizontal stroke joins leftIconX to it at the energy row's height.
        canvas.drawLine(PlanetView.leftIconX, PlanetLayout.sidePoint2.y + PlanetView.lineBottomOffset, PlanetView.centerX, PlanetLayout.sidePoint2.y + PlanetView.lineBottomOffset, PaintPalette.strokeMidPaint);

        //pojemnosc jednostki
        gaugeDrawer.drawLayoutText(canvas, context.getString(R.string.unitscapac), PlanetView.iconHeight, PlanetView.unitsRowY, PlanetView.rightEdgeInset, PaintPalette.rightSmallTextWrap, false);
        // The unit capacity text above is wrapped with rightEdgeInset, whereas the station and
        // mine layouts pass bottomEdgeInset for the same label.
        gaugeDrawer.drawBracket(canvas, PlanetView.resBracketLeft, PlanetView.resBracketTop, PlanetView.resBracketRight, PlanetView.resBracketBottom, 0);
        //zasoby
        canvas.drawText(context.getString(R.string.resources), PlanetView.dialogRect, PlanetView.rowBaseY, PaintPalette.leftSmallPaint);
        // Two strokes form an L beside the resources label: first down at iconLeftX from counterY
        // to lineBaseY, then across from there to labelRightX.
        canvas.drawLine(PlanetView.iconLeftX, PlanetView.counterY, PlanetView.iconLeftX, PlanetView.lineBaseY, PaintPalette.strokeMidPaint);
        canvas.drawLine(PlanetView.iconLeftX, PlanetView.lineBaseY, PlanetView.labelRightX, PlanetView.lineBaseY, PaintPalette.strokeMidPaint);
    }

    /**
     * Prints the current item's name and, after it, the label given by id with a number. level
     * picks the table: 0 for buildings, 1 for ships, 2 for defence and 3 for technology, and any
     * other value prints nothing. getReturnFunctionBudowanie(level, 0) is the row index into that
     * table, and column 0 of the row is the printed name.
     */
    private void drawBuildingLevel(Canvas canvas, int planet, int level, int id, Rect rect) {
        if (level == 0) {
            // The name starts at scaledWidth60 inside the row, on the same baseline as the label
            // that follows.
            canvas.drawText("" + textures.getBuildingRows()[PlanetList.planets[planet].getReturnFunctionBudowanie(level, 0)][0], rect.left + PlanetView.scaledWidth60, rect.top + PlanetView.bottomBarHeight, PaintPalette.bodyTextPaint);
            // For buildings, the number comes from a single-argument lookup at the item index plus
            // 20 and is shown plus one. For example, an index of 3 reads entry 23, and a result of
            // 4 prints as 5. The x position adds the measured width of the name, so the label
            // always follows the name regardless of its length.
            canvas.drawText(context.getString(id) + " " + (PlanetList.planets[planet].getReturnFunctionBudowanie(Integer.valueOf(PlanetList.planets[planet].getReturnFunctionBudowanie(level, 0) + 20)) + 1), rect.left + PlanetView.avatarRight + PaintPalette.bodyTextPaint.measureText("" + textures.getBuildingRows()[PlanetList.planets[planet].getReturnFunctionBudowanie(level, 0)][0]), rect.top + PlanetView.bottomBarHeight, PaintPalette.leftLabelPaintB);
        } else if (level == 1) {
            canvas.drawText("" + textures.getShipRows()[PlanetList.planets[planet].getReturnFunctionBudowanie(level, 0)][0], rect.left + PlanetView.scaledWidth60, rect.top + PlanetView.bottomBarHeight, PaintPalette.bodyTextPaint);
            // Ships, defence and technology print slot 1 of the same two-argument lookup unchanged
            // after the label, placed after the name in the same way.
            canvas.drawText(context.getString(id) + " " + PlanetList.planets[planet].getReturnFunctionBudowanie(level, 1), rect.left + PlanetView.avatarRight + PaintPalette.bodyTextPaint.measureText("" + textures.getShipRows()[PlanetList.planets[planet].getReturnFunctionBudowanie(level, 0)][0]), rect.top + PlanetView.bottomBarHeight, PaintPalette.leftLabelPaintB);
        } else if (level == 2) {
            canvas.drawText("" + textures.getDefenceRows()[PlanetList.planets[planet].getReturnFunctionBudowanie(level, 0)][0], rect.left + PlanetView.scaledWidth60, rect.top + PlanetView.bottomBarHeight, PaintPalette.bodyTextPaint);
            canvas.drawText(context.getString(id) + " " + PlanetList.planets[planet].getReturnFunctionBudowanie(level, 1), rect.left + PlanetView.avatarRight + PaintPalette.bodyTextPaint.measureText("" + textures.getDefenceRows()[PlanetList.planets[planet].getReturnFunctionBudowanie(level, 0)][0]), rect.top + PlanetView.bottomBarHeight, PaintPalette.leftLabelPaintB);
        } else if (level == 3) {
            canvas.drawText("" + textures.getTechnologyRows()[PlanetList.planets[planet].getReturnFunctionBudowanie(level, 0)][0], rect.left + PlanetView.scaledWidth60, rect.top + PlanetView.bottomBarHeight, PaintPalette.bodyTextPaint);
            canvas.drawText(context.getString(id) + " " + PlanetList.planets[planet].getReturnFunctionBudowanie(level, 1), rect.left + PlanetView.avatarRight + PaintPalette.bodyTextPaint.measureText("" + textures.getTechnologyRows()[PlanetList.planets[planet].getReturnFunctionBudowanie(level, 0)][0]), rect.top + PlanetView.bottomBarHeight, PaintPalette.leftLabelPaintB);
        }
    }

    /**
     * Station layout: a defence row, a summary row for the linked planet, and, when the station's
     * link flags allow it, a transfer panel with source and target resource boxes. The population,
     * unit capacity and resources parts at the end are drawn even when the station has no main
     * base.
     */
    private void drawStation(Canvas canvas, int planet) {
        if (PlanetList.planets[planet].getMain_base() != 0) {
            //obrona
            BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.listRow1Rect);
            BackgroundCache.patchDrawables[0].draw(canvas);
            BackgroundCache.colorFilteredDrawables[65].setBounds(PlanetLayout.listRow1Rect.centerX() + PlanetView.overlayOffsetX, PlanetLayout.listRow1Rect.top, PlanetLayout.listRow1Rect.right, PlanetLayout.listRow1Rect.bottom);
            BackgroundCache.colorFilteredDrawables[65].draw(canvas);
            canvas.drawText(context.getString(R.string.defence), PlanetLayout.listRow1Rect.left + PlanetView.scaledWidth60, PlanetLayout.listRow1Rect.top + PlanetView.durabilityRatioY, PaintPalette.centerSmallPaint);
            // The same active and idle split as the building rows, with drawBuildingLevel reading
            // the defence table through index 2.
            if (PlanetList.planets[planet].getObrWybudowane() > 0) {
                gaugeDrawer.drawProgressBar(canvas, PlanetList.planets[planet].getObrWybudowane(), PlanetList.planets[planet].getObrMaxWybudowane(), PlanetLayout.listRow1Rect.left + PlanetView.scaledWidth60, PlanetLayout.listRow1Rect.top + PlanetView.lineBottomOffset, PlanetLayout.listRow1Rect.left + PlanetView.gridLeft, PlanetLayout.listRow1Rect.top + PlanetView.barBottomY, true, true, false);

                BackgroundCache.colorFilteredDrawables[24].setBounds(PlanetLayout.listRow1Rect.right - PlanetView.actionWidth, PlanetLayout.listRow1Rect.centerY() - PlanetView.buttonHalfSize, PlanetLayout.listRow1Rect.right - PlanetView.scaledWidth60, PlanetLayout.listRow1Rect.centerY() + PlanetView.buttonHalfSize);
                if (alphaSource.getMode() < 255)
                    BackgroundCache.colorFilteredDrawables[24].setAlpha(255);
                BackgroundCache.colorFilteredDrawables[24].draw(canvas);

                drawBuildingLevel(canvas, planet, 2, R.string.amount, PlanetLayout.listRow1Rect);
            } else {
                canvas.drawLine(PlanetLayout.listRow1Rect.right - PlanetView.arrivalRadius, PlanetLayout.listRow1Rect.top + PlanetView.leftBarWidth, PlanetLayout.listRow1Rect.right - PlanetView.arrivalRadius, PlanetLayout.listRow1Rect.bottom - PlanetView.leftBarWidth, PaintPalette.leftLabelPaintB);
                BackgroundCache.colorFilteredDrawables[26].setBounds(PlanetLayout.listRow1Rect.right - PlanetView.actionWidth, PlanetLayout.listRow1Rect.centerY() - PlanetView.leftBarWidth, PlanetLayout.listRow1Rect.right - PlanetView.scaledWidth60, PlanetLayout.listRow1Rect.centerY() + PlanetView.leftBarWidth);
                BackgroundCache.colorFilteredDrawables[26].draw(canvas);
            }
            //pojemnosc stacji
            canvas.drawText(context.getString(R.string.stationcapac), PlanetView.planetIconHeight, PlanetView.stationTextY, PaintPalette.leftSmallPaint);
            //polaczenie
            canvas.drawLine(PlanetView.buttonRightInset, PlanetView.stationLineY, PlanetView.stationLineEndX, PlanetView.stationLineY, PaintPalette.strokeMidPaint);
            // The second stroke drops from the capacity line at buttonRightInset down to the top
            // of the defence row, joining the label to it.
            canvas.drawLine(PlanetView.buttonRightInset, PlanetView.stationLineY, PlanetView.buttonRightInset, PlanetLayout.listRow1Rect.top, PaintPalette.strokeMidPaint);

            // Row two stops rowRightInset short of the right edge, leaving room for its tag box
            // drawn with patch drawable 6.
            BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.listRow2Rect.left, PlanetLayout.listRow2Rect.top, PlanetLayout.listRow2Rect.right - PlanetView.rowRightInset, PlanetLayout.listRow2Rect.bottom);
            BackgroundCache.patchDrawables[0].draw(canvas);

            BackgroundCache.patchDrawables[6].setBounds(PlanetLayout.listRowTagRect2);
            BackgroundCache.patchDrawables[6].draw(canvas);
            // getPlanetHan is used as an index into PlanetList.planets, the cell drawables and the
            // name table alike. The picture, name, icons and stock values appear only when that
            // linked entry's getWlasnosc returns 0.
            if (PlanetList.planets[PlanetList.planets[planet].getPlanetHan()].getWlasnosc() == 0) {
                //zdjecie planety
                BackgroundCache.cellDrawables[PlanetList.planets[planet].getPlanetHan()].setBounds(PlanetLayout.listRow2Rect.left + PlanetView.barLeftEdge, PlanetLayout.listRow2Rect.centerY() - PlanetView.barTopOffset2, PlanetLayout.listRow2Rect.left + PlanetView.barLeftEdge + PlanetView.iconWidth, PlanetLayout.listRow2Rect.centerY() + PlanetView.barTopOffset2);
                BackgroundCache.cellDrawables[PlanetList.planets[planet].getPlanetHan()].draw(canvas);
                //nazwa planety
                canvas.drawText(textures.getShipNames()[PlanetList.planets[planet].getPlanetHan()], PlanetLayout.listRow2Rect.left + PlanetView.scaledWidth60, PlanetLayout.listRow2Rect.top + PlanetView.durabilityRatioY, PaintPalette.leftBodyPaint);
                // Three icons at scale 0.9, stacked defenceBaseY apart around the row's centre,
                // line up with the three stock values drawn beside them.
                gaugeDrawer.drawIconButton(canvas, 0, PlanetLayout.listRow2Rect.centerX() - PlanetView.resourceOffsetX, PlanetLayout.listRow2Rect.centerY() - PlanetView.defenceBaseY, 0, 0.9F);
                gaugeDrawer.drawIconButton(canvas, 1, PlanetLayout.listRow2Rect.centerX() - PlanetView.resourceOffsetX, PlanetLayout.listRow2Rect.centerY(), 0, 0.9F);
                gaugeDrawer.drawIconButton(canvas, 2, PlanetLayout.listRow2Rect.centerX() - PlanetView.resourceOffsetX, PlanetLayout.listRow2Rect.centerY() + PlanetView.defenceBaseY, 0, 0.9F);
                //zasoby
                canvas.drawText("" + PlanetList.planets[PlanetList.planets[planet].getPlanetHan()].getMetal(), PlanetLayout.listRow2Rect.centerX() - PlanetView.leftBarWidth, PlanetLayout.listRow2Rect.centerY() - PlanetView.arrowBottomOffset, PaintPalette.leftSmallPaint);
                canvas.drawText("" + PlanetList.planets[PlanetList.planets[planet].getPlanetHan()].getKrysztal(), PlanetLayout.listRow2Rect.centerX() - PlanetView.leftBarWidth, PlanetLayout.listRow2Rect.centerY() + PlanetView.crystalOffsetY, PaintPalette.leftSmallPaint);
                canvas.drawText("" + PlanetList.planets[PlanetList.planets[planet].getPlanetHan()].getGraphen(), PlanetLayout.listRow2Rect.centerX() - PlanetView.leftBarWidth, PlanetLayout.listRow2Rect.centerY() + PlanetView.graphenOffsetY, PaintPalette.leftSmallPaint);
            }
            // Drawable 22 is drawn at the right of row two regardless of the linked entry's state,
            // inset defenceY at top and bottom.
            BackgroundCache.colorFilteredDrawables[22].setBounds(PlanetLayout.listRow2Rect.right - PlanetView.scaledWidth60 - PlanetView.rightEdgeInset, PlanetLayout.listRow2Rect.top + PlanetView.defenceY, PlanetLayout.listRow2Rect.right - PlanetView.rightEdgeInset, PlanetLayout.listRow2Rect.bottom - PlanetView.defenceY);
            BackgroundCache.colorFilteredDrawables[22].draw(canvas);
            // The transfer panel needs all three conditions at once: the station's enabled flag
            // equal to 1, a linked entry of type 0, and that entry's getWlasnosc equal to 0. If
            // any one fails, only the summary row is shown.
            if (PlanetList.planets[planet].getEnabledHan() == 1
                    && PlanetList.planets[PlanetList.planets[planet].getPlanetHan()].getCotojest() == 0
                    && PlanetList.planets[PlanetList.planets[planet].getPlanetHan()].getWlasnosc() == 0) {
                // Marker 28 fills the row-two tag box, inset buttonHalfSize horizontally and
                // scaledWidth35 vertically. The mine layout applies the same insets to whichever
                // row it marks.
                BackgroundCache.colorFilteredDrawables[28].setBounds(PlanetLayout.listRowTagRect2.left + PlanetView.buttonHalfSize, PlanetLayout.listRowTagRect2.top + PlanetView.scaledWidth35, PlanetLayout.listRowTagRect2.right - PlanetView.buttonHalfSize, PlanetLayout.listRowTagRect2.bottom - PlanetView.scaledWidth35);
                BackgroundCache.colorFilteredDrawables[28].draw(canvas);
                // The three left boxes are the possible sources, one per resource. Their icons 0,
                // 1 and 2 are drawn at scale 1.4, shifted buttonHalfSize left of each box's
                // centre.
                BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.leftStatRect1);
                BackgroundCache.patchDrawables[0].draw(canvas);
                BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.leftStatRect2);
                BackgroundCache.patchDrawables[0].draw(canvas);
                BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.leftStatRect3);
                BackgroundCache.patchDrawables[0].draw(canvas);

                gaugeDrawer.drawIconButton(canvas, 0, PlanetLayout.leftStatRect1.centerX() - PlanetView.buttonHalfSize, PlanetLayout.leftStatRect1.centerY(), 0, 1.4F);
                gaugeDrawer.drawIconButton(canvas, 1, PlanetLayout.leftStatRect2.centerX() - PlanetView.buttonHalfSize, PlanetLayout.leftStatRect2.centerY(), 0, 1.4F);
                gaugeDrawer.drawIconButton(canvas, 2, PlanetLayout.leftStatRect3.centerX() - PlanetView.buttonHalfSize, PlanetLayout.leftStatRect3.centerY(), 0, 1.4F);

                //statystyki
                canvas.drawText("" + Math.round(calculator.getTechValue(3, 1, 3, true)), PlanetLayout.leftStatRect1.centerX() + PlanetView.resourceOffsetX, PlanetLayout.leftStatRect1.centerY() + PlanetView.buttonBottomOffset, PaintPalette.centerIconAltPaint);
                canvas.drawText("" + Math.round(calculator.getTechValue(3, 1, 3, true)), PlanetLayout.leftStatRect2.centerX() + PlanetView.resourceOffsetX, PlanetLayout.leftStatRect2.centerY() + PlanetView.buttonBottomOffset, PaintPalette.centerIconAltPaint);
                canvas.drawText("" + Math.round(calculator.getTechValue(3, 1, 3, true)), PlanetLayout.leftStatRect3.centerX() + PlanetView.resourceOffsetX, PlanetLayout.leftStatRect3.centerY() + PlanetView.buttonBottomOffset, PaintPalette.centerIconAltPaint);

                // Captions: the linked planet's name is centred above the left column, and the
                // station's own entry from the same name list above the right column. Both sit at
                // the height of the first left box.
                canvas.drawText(textures.getShipNames()[PlanetList.planets[planet].getPlanetHan()], PlanetLayout.leftStatRect1.centerX(), PlanetLayout.leftStatRect1.top - PlanetView.iconHalfHeight, PaintPalette.centerSmallAltPaint);
                canvas.drawText(textures.getShipNames()[planet], PlanetLayout.rightStatRect1.centerX(), PlanetLayout.leftStatRect1.top - PlanetView.iconHalfHeight, PaintPalette.centerSmallAltPaint);

                // getFromHan picks the source resource, 1, 2 or 3. The right column then shows
                // only the two other resources, so a source never appears as its own target. Any
                // other value leaves the right column empty.
                if (PlanetList.planets[planet].getFromHan() == 1) {
                    BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.rightStatRect2);
                    BackgroundCache.patchDrawables[0].draw(canvas);
                    BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.rightStatRect3);
                    BackgroundCache.patchDrawables[0].draw(canvas);

                    // Right-column icons are shifted buttonHalfSize right of their box centres,
                    // mirroring the left column's offset.
                    gaugeDrawer.drawIconButton(canvas, 1, PlanetLayout.rightStatRect2.centerX() + PlanetView.buttonHalfSize, PlanetLayout.rightStatRect2.centerY(), 0, 1.4F);
                    gaugeDrawer.drawIconButton(canvas, 2, PlanetLayout.rightStatRect3.centerX() + PlanetView.buttonHalfSize, PlanetLayout.rightStatRect3.centerY(), 0, 1.4F);

                    //statystyki
                    canvas.drawText("" + (int) Math.round(calculator.getTechValue(3, 1, 3, true) * calculator.getResearchFactor(PlanetList.planets[planet].getFromHan(), 2, true)), PlanetLayout.rightStatRect2.centerX() - PlanetView.resourceOffsetX, PlanetLayout.rightStatRect2.centerY() + PlanetView.buttonBottomOffset, PaintPalette.centerIconAltPaint);
                    canvas.drawText("" + (int) Math.round(calculator.getTechValue(3, 1, 3, true) * calculator.getResearchFactor(PlanetList.planets[planet].getFromHan(), 3, true)), PlanetLayout.rightStatRect3.centerX() - PlanetView.resourceOffsetX, PlanetLayout.rightStatRect3.centerY() + PlanetView.buttonBottomOffset, PaintPalette.centerIconAltPaint);
                    // getToHan chooses which of the two shown targets is active. A bracket joins
                    // the source box to that target box, and a countdown bar appears. Any other
                    // value draws neither.
                    if (PlanetList.planets[planet].getToHan() == 2) {
                        gaugeDrawer.drawBracket(canvas, PlanetLayout.leftStatRect1.right, PlanetLayout.leftStatRect1.centerY(), PlanetLayout.rightStatRect2.left, PlanetLayout.rightStatRect2.centerY(), 0);
                        // Countdown progress is the millisecond gap between getGraphenStock() and
                        // the clock, counted in 300 ms units, against the difficulty-adjusted
                        // 10000 ms in the same units. A gap of 3000 ms gives 10. All three flags
                        // are false, unlike the resource bars.
                        gaugeDrawer.drawProgressBar(canvas, Math.round((gameState.getGraphenStock() - System.currentTimeMillis()) / 300), gameState.applyDifficultyModifier(10000) / 300, PlanetLayout.listRow2Rect.left + PlanetView.barLeftEdge, PlanetLayout.listRow2Rect.top + PlanetView.headerSpacing, PlanetLayout.listRow2Rect.left + PlanetView.messageCenter, PlanetLayout.listRow2Rect.top + PlanetView.durabilityRowY, false, false, false);
                    } else if (PlanetList.planets[planet].getToHan() == 3) {
                        gaugeDrawer.drawBracket(canvas, PlanetLayout.leftStatRect1.right, PlanetLayout.leftStatRect1.centerY(), PlanetLayout.rightStatRect3.left, PlanetLayout.rightStatRect3.centerY(), 0);
                        gaugeDrawer.drawProgressBar(canvas, Math.round((gameState.getGraphenStock() - System.currentTimeMillis()) / 300), gameState.applyDifficultyModifier(10000) / 300, PlanetLayout.listRow2Rect.left + PlanetView.barLeftEdge, PlanetLayout.listRow2Rect.top + PlanetView.headerSpacing, PlanetLayout.listRow2Rect.left + PlanetView.messageCenter, PlanetLayout.listRow2Rect.top + PlanetView.durabilityRowY, false, false, false);
                    }
                } else if (PlanetList.planets[planet].getFromHan() == 2) {
                    // Source 2: the first and third right boxes stand for targets 1 and 3, and the
                    // second box is left out.
                    BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.rightStatRect1);
                    BackgroundCache.patchDrawables[0].draw(canvas);
                    BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.rightStatRect3);
                    BackgroundCache.patchDrawables[0].draw(canvas);

                    gaugeDrawer.drawIconButton(canvas, 0, PlanetLayout.rightStatRect1.centerX() + PlanetView.buttonHalfSize, PlanetLayout.rightStatRect1.centerY(), 0, 1.4F);
                    gaugeDrawer.drawIconButton(canvas, 2, PlanetLayout.rightStatRect3.centerX() + PlanetView.buttonHalfSize, PlanetLayout.rightStatRect3.centerY(), 0, 1.4F);

                    //statystyki
                    canvas.drawText("" + (int) Math.round(calculator.getTechValue(3, 1, 3, true) * calculator.getResearchFactor(PlanetList.planets[planet].getFromHan(), 1, true)), PlanetLayout.rightStatRect1.centerX() - PlanetView.resourceOffsetX, PlanetLayout.rightStatRect1.centerY() + PlanetView.buttonBottomOffset, PaintPalette.centerIconAltPaint);
                    canvas.drawText("" + (int) Math.round(calculator.getTechValue(3, 1, 3, true) * calculator.getResearchFactor(PlanetList.planets[planet].getFromHan(), 3, true)), PlanetLayout.rightStatRect3.centerX() - PlanetView.resourceOffsetX, PlanetLayout.rightStatRect3.centerY() + PlanetView.buttonBottomOffset, PaintPalette.centerIconAltPaint);
                    if (PlanetList.planets[planet].getToHan() == 1) {
                        gaugeDrawer.drawBracket(canvas, PlanetLayout.leftStatRect2.right, PlanetLayout.leftStatRect2.centerY(), PlanetLayout.rightStatRect1.left, PlanetLayout.rightStatRect1.centerY(), 0);
                        gaugeDrawer.drawProgressBar(canvas, Math.round((gameState.getGraphenStock() - System.currentTimeMillis()) / 300), gameState.applyDifficultyModifier(10000) / 300, PlanetLayout.listRow2Rect.left + PlanetView.barLeftEdge, PlanetLayout.listRow2Rect.top + PlanetView.headerSpacing, PlanetLayout.listRow2Rect.left + PlanetView.messageCenter, PlanetLayout.listRow2Rect.top + PlanetView.durabilityRowY, false, false, false);
                    } else if (PlanetList.planets[planet].getToHan() != 2 && PlanetList.planets[planet].getToHan() == 3) {
                        // Reached only when the target is 3. The bracket runs from the second left
                        // box to the third right box.
                        gaugeDrawer.drawBracket(canvas, PlanetLayout.leftStatRect2.right, PlanetLayout.leftStatRect2.centerY(), PlanetLayout.rightStatRect3.left, PlanetLayout.rightStatRect3.centerY(), 0);
                        gaugeDrawer.drawProgressBar(canvas, Math.round((gameState.getGraphenStock() - System.currentTimeMillis()) / 300), gameState.applyDifficultyModifier(10000) / 300, PlanetLayout.listRow2Rect.left + PlanetView.barLeftEdge, PlanetLayout.listRow2Rect.top + PlanetView.headerSpacing, PlanetLayout.listRow2Rect.left + PlanetView.messageCenter, PlanetLayout.listRow2Rect.top + PlanetView.durabilityRowY, false, false, false);
                    }
                } else if (PlanetList.planets[planet].getFromHan() == 3) {
                    // Source 3: the first and second right boxes stand for targets 1 and 2.
                    BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.rightStatRect1);
                    BackgroundCache.patchDrawables[0].draw(canvas);
                    BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.rightStatRect2);
                    BackgroundCache.patchDrawables[0].draw(canvas);

                    gaugeDrawer.drawIconButton(canvas, 0, PlanetLayout.rightStatRect1.centerX() + PlanetView.buttonHalfSize, PlanetLayout.rightStatRect1.centerY(), 0, 1.4F);
                    gaugeDrawer.drawIconButton(canvas, 1, PlanetLayout.rightStatRect2.centerX() + PlanetView.buttonHalfSize, PlanetLayout.rightStatRect2.centerY(), 0, 1.4F);

                    //statystyki
                    canvas.drawText("" + (int) Math.round(calculator.getTechValue(3, 1, 3, true) * calculator.getResearchFactor(PlanetList.planets[planet].getFromHan(), 1, true)), PlanetLayout.rightStatRect1.centerX() - PlanetView.resourceOffsetX, PlanetLayout.rightStatRect1.centerY() + PlanetView.buttonBottomOffset, PaintPalette.centerIconAltPaint);
                    canvas.drawText("" + (int) Math.round(calculator.getTechValue(3, 1, 3, true) * calculator.getResearchFactor(PlanetList.planets[planet].getFromHan(), 2, true)), PlanetLayout.rightStatRect2.centerX() - PlanetView.resourceOffsetX, PlanetLayout.rightStatRect2.centerY() + PlanetView.buttonBottomOffset, PaintPalette.centerIconAltPaint);
                    if (PlanetList.planets[planet].getToHan() == 1) {
                        gaugeDrawer.drawBracket(canvas, PlanetLayout.leftStatRect3.right, PlanetLayout.leftStatRect3.centerY(), PlanetLayout.rightStatRect1.left, PlanetLayout.rightStatRect1.centerY(), 0);
                        gaugeDrawer.drawProgressBar(canvas, Math.round((gameState.getGraphenStock() - System.currentTimeMillis()) / 300), gameState.applyDifficultyModifier(10000) / 300, PlanetLayout.listRow2Rect.left + PlanetView.barLeftEdge, PlanetLayout.listRow2Rect.top + PlanetView.headerSpacing, PlanetLayout.listRow2Rect.left + PlanetView.messageCenter, PlanetLayout.listRow2Rect.top + PlanetView.durabilityRowY, false, false, false);
                    } else if (PlanetList.planets[planet].getToHan() == 2) {
                        gaugeDrawer.drawBracket(canvas, PlanetLayout.leftStatRect3.right, PlanetLayout.leftStatRect3.centerY(), PlanetLayout.rightStatRect2.left, PlanetLayout.rightStatRect2.centerY(), 0);
                        gaugeDrawer.drawProgressBar(canvas, Math.round((gameState.getGraphenStock() - System.currentTimeMillis()) / 300), gameState.applyDifficultyModifier(10000) / 300, PlanetLayout.listRow2Rect.left + PlanetView.barLeftEdge, PlanetLayout.listRow2Rect.top + PlanetView.headerSpacing, PlanetLayout.listRow2Rect.left + PlanetView.messageCenter, PlanetLayout.listRow2Rect.top + PlanetView.durabilityRowY, false, false, false);
                    } else {
                        // For targets other than 1 and 2, the value is only read and nothing is
                        // drawn.
                        PlanetList.planets[planet].getToHan().intValue();
                    }
                }
            }
        }
        //populacja
        if (populationStats.getPopulation() <= populationStats.getMaxPopulation()) {
            // Shared tail for every station, colonised or not: the population bar follows the same
            // overflow rule as the building layout, followed by its icon.
            gaugeDrawer.drawProgressBar(canvas, populationStats.getPopulation(), populationStats.getMaxPopulation(), PlanetLayout.sidePoint3.x, PlanetLayout.sidePoint3.y + PlanetView.iconHalfHeight, PlanetLayout.sidePoint3.x + PlanetView.buttonRightInset, PlanetLayout.sidePoint3.y + PlanetView.statusTextY, true, true, false);
            canvas.drawText(context.getString(R.string.population) + " " + populationStats.getPopulation() + "/" + populationStats.getMaxPopulation(), PlanetLayout.sidePoint3.x + PlanetView.scaledWidth60, PlanetLayout.sidePoint3.y, PaintPalette.bodyTextPaint);
        } else {
            gaugeDrawer.drawProgressBar(canvas, populationStats.getMaxPopulation(), populationStats.getMaxPopulation(), PlanetLayout.sidePoint3.x, PlanetLayout.sidePoint3.y + PlanetView.iconHalfHeight, PlanetLayout.sidePoint3.x + PlanetView.buttonRightInset, PlanetLayout.sidePoint3.y + PlanetView.statusTextY, true, true, true);
            canvas.drawText(context.getString(R.string.population) + " " + populationStats.getPopulation() + "/" + populationStats.getMaxPopulation(), PlanetLayout.sidePoint3.x + PlanetView.scaledWidth60, PlanetLayout.sidePoint3.y, PaintPalette.fieldTextPaint);
        }
        gaugeDrawer.drawIconButton(canvas, 3, PlanetLayout.sidePoint3.x + PlanetView.bottomMargin, PlanetLayout.sidePoint3.y - PlanetView.arcOffsetY, 0, 1.0F);
        //pojemnosc jednostki
        gaugeDrawer.drawLayoutText(canvas, context.getString(R.string.unitscapac), PlanetView.iconHeight, PlanetView.unitsRowY, PlanetView.bottomEdgeInset, PaintPalette.rightSmallTextWrap, false);
        // Unlike the building layout, the unit capacity text here wraps with bottomEdgeInset. The
        // bracket and resources corner below match the other layouts.
        gaugeDrawer.drawBracket(canvas, PlanetView.resBracketLeft, PlanetView.resBracketTop, PlanetView.resBracketRight, PlanetView.resBracketBottom, 0);
        //zasoby
        canvas.drawText(context.getString(R.string.resources), PlanetView.dialogRect, PlanetView.rowBaseY, PaintPalette.leftSmallPaint);
        canvas.drawLine(PlanetView.iconLeftX, PlanetView.counterY, PlanetView.iconLeftX, PlanetView.lineBaseY, PaintPalette.strokeMidPaint);
        canvas.drawLine(PlanetView.iconLeftX, PlanetView.lineBaseY, PlanetView.labelRightX, PlanetView.lineBaseY, PaintPalette.strokeMidPaint);
    }

    /**
     * Mine-field layout: a defence row and three mine rows for metal, crystal and graphen, each
     * showing its remaining amount. The single row chosen by getWybAst gets an extraction marker
     * and countdown. The shared tail after the main base check is drawn even when the field has no
     * main base.
     */
    private void drawMines(Canvas canvas, int planet) {
        if (PlanetList.planets[planet].getMain_base() != 0) {
            // The defence row keeps the full list width. The three mine rows below stop
            // rowRightInset short so their tag boxes fit beside them.
            BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.listRow1Rect);
            BackgroundCache.patchDrawables[0].draw(canvas);

            BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.listRow2Rect.left, PlanetLayout.listRow2Rect.top, PlanetLayout.listRow2Rect.right - PlanetView.rowRightInset, PlanetLayout.listRow2Rect.bottom);
            BackgroundCache.patchDrawables[0].draw(canvas);

            BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.listRow3Rect.left, PlanetLayout.listRow3Rect.top, PlanetLayout.listRow3Rect.right - PlanetView.rowRightInset, PlanetLayout.listRow3Rect.bottom);
            BackgroundCache.patchDrawables[0].draw(canvas);

            BackgroundCache.patchDrawables[0].setBounds(PlanetLayout.listRow4Rect.left, PlanetLayout.listRow4Rect.top, PlanetLayout.listRow4Rect.right - PlanetView.rowRightInset, PlanetLayout.listRow4Rect.bottom);
            BackgroundCache.patchDrawables[0].draw(canvas);

            // The defence row keeps decoration 65, and the single drawable 17 is rebounded over
            // the right half of each mine row in turn.
            BackgroundCache.colorFilteredDrawables[65].setBounds(PlanetLayout.listRow1Rect.centerX() + PlanetView.overlayOffsetX, PlanetLayout.listRow1Rect.top, PlanetLayout.listRow1Rect.right, PlanetLayout.listRow1Rect.bottom);
            BackgroundCache.colorFilteredDrawables[65].draw(canvas);
            BackgroundCache.colorFilteredDrawables[17].setBounds(PlanetLayout.listRow2Rect.centerX(), PlanetLayout.listRow2Rect.top, PlanetLayout.listRow2Rect.right - PlanetView.rowRightInset, PlanetLayout.listRow2Rect.bottom);
            BackgroundCache.colorFilteredDrawables[17].draw(canvas);
            BackgroundCache.colorFilteredDrawables[17].setBounds(PlanetLayout.listRow3Rect.centerX(), PlanetLayout.listRow3Rect.top, PlanetLayout.listRow3Rect.right - PlanetView.rowRightInset, PlanetLayout.listRow3Rect.bottom);
            BackgroundCache.colorFilteredDrawables[17].draw(canvas);
            BackgroundCache.colorFilteredDrawables[17].setBounds(PlanetLayout.listRow4Rect.centerX(), PlanetLayout.listRow4Rect.top, PlanetLayout.listRow4Rect.right - PlanetView.rowRightInset, PlanetLayout.listRow4Rect.bottom);
            BackgroundCache.colorFilteredDrawables[17].draw(canvas);

            // Patch drawable 6 is reused for the three tag boxes, one per mine row. These boxes
            // are where marker 28 lands when a mine is selected.
            BackgroundCache.patchDrawables[6].setBounds(PlanetLayout.listRowTagRect2);
            BackgroundCache.patchDrawables[6].draw(canvas);
            BackgroundCache.patchDrawables[6].setBounds(PlanetLayout.listRowTagRect3);
            BackgroundCache.patchDrawables[6].draw(canvas);
            BackgroundCache.patchDrawables[6].setBounds(PlanetLayout.listRowTagRect4);
            BackgroundCache.patchDrawables[6].draw(canvas);


            canvas.drawText(context.getString(R.string.defence), PlanetLayout.listRow1Rect.left + PlanetView.scaledWidth60, PlanetLayout.listRow1Rect.top + PlanetView.durabilityRatioY, PaintPalette.centerSmallPaint);
            // Like the station, the defence row reads the defence table through drawBuildingLevel
            // with index 2.
            if (PlanetList.planets[planet].getObrWybudowane() > 0) {
                gaugeDrawer.drawProgressBar(canvas, PlanetList.planets[planet].getObrWybudowane(), PlanetList.planets[planet].getObrMaxWybudowane(), PlanetLayout.listRow1Rect.left + PlanetView.scaledWidth60, PlanetLayout.listRow1Rect.top + PlanetView.lineBottomOffset, PlanetLayout.listRow1Rect.left + PlanetView.gridLeft, PlanetLayout.listRow1Rect.top + PlanetView.barBottomY, true, true, false);

                BackgroundCache.colorFilteredDrawables[24].setBounds(PlanetLayout.listRow1Rect.right - PlanetView.actionWidth, PlanetLayout.listRow1Rect.centerY() - PlanetView.buttonHalfSize, PlanetLayout.listRow1Rect.right - PlanetView.scaledWidth60, PlanetLayout.listRow1Rect.centerY() + PlanetView.buttonHalfSize);
                if (alphaSource.getMode() < 255)
                    BackgroundCache.colorFilteredDrawables[24].setAlpha(255);
                BackgroundCache.colorFilteredDrawables[24].draw(canvas);

                drawBuildingLevel(canvas, planet, 2, R.string.amount, PlanetLayout.listRow1Rect);
            } else {
                canvas.drawLine(PlanetLayout.listRow1Rect.right - PlanetView.arrivalRadius, PlanetLayout.listRow1Rect.top + PlanetView.leftBarWidth, PlanetLayout.listRow1Rect.right - PlanetView.arrivalRadius, PlanetLayout.listRow1Rect.bottom - PlanetView.leftBarWidth, PaintPalette.leftLabelPaintB);
                BackgroundCache.colorFilteredDrawables[26].setBounds(PlanetLayout.listRow1Rect.right - PlanetView.actionWidth, PlanetLayout.listRow1Rect.centerY() - PlanetView.leftBarWidth, PlanetLayout.listRow1Rect.right - PlanetView.scaledWidth60, PlanetLayout.listRow1Rect.centerY() + PlanetView.leftBarWidth);
                BackgroundCache.colorFilteredDrawables[26].draw(canvas);
            }


            //kopalnie
            canvas.drawText(context.getString(R.string.metal_mine), PlanetLayout.listRow2Rect.left + PlanetView.mineLabelOffsetX, PlanetLayout.listRow2Rect.top + PlanetView.textOffsetY2, PaintPalette.bodyTextPaint);
            // The mine labels start mineLabelOffsetX into their rows, and the amount lines below
            // use the same x position at availTextY.
            canvas.drawText(context.getString(R.string.crystal_mine), PlanetLayout.listRow3Rect.left + PlanetView.mineLabelOffsetX, PlanetLayout.listRow3Rect.top + PlanetView.textOffsetY2, PaintPalette.bodyTextPaint);
            canvas.drawText(context.getString(R.string.graphen_mine), PlanetLayout.listRow4Rect.left + PlanetView.mineLabelOffsetX, PlanetLayout.listRow4Rect.top + PlanetView.textOffsetY2, PaintPalette.bodyTextPaint);

            // The remaining amount is drawn with paint B while it is positive and with paint A at
            // zero or below. A remaining amount of 0 therefore switches that line to paint A.
            if (PlanetList.planets[planet].getMetAst() > 0) {
                canvas.drawText(context.getString(R.string.avail) + ": " + PlanetList.planets[planet].getMetAst(), PlanetLayout.listRow2Rect.left + PlanetView.mineLabelOffsetX, PlanetLayout.listRow2Rect.top + PlanetView.availTextY, PaintPalette.leftLabelPaintB);
            } else
                canvas.drawText(context.getString(R.string.avail) + ": " + PlanetList.planets[planet].getMetAst(), PlanetLayout.listRow2Rect.left + PlanetView.mineLabelOffsetX, PlanetLayout.listRow2Rect.top + PlanetView.availTextY, PaintPalette.leftLabelPaintA);
            if (PlanetList.planets[planet].getKryAst() > 0) {
                canvas.drawText(context.getString(R.string.avail) + ": " + PlanetList.planets[planet].getKryAst(), PlanetLayout.listRow3Rect.left + PlanetView.mineLabelOffsetX, PlanetLayout.listRow3Rect.top + PlanetView.availTextY, PaintPalette.leftLabelPaintB);
            } else
                canvas.drawText(context.getString(R.string.avail) + ": " + PlanetList.planets[planet].getKryAst(), PlanetLayout.listRow3Rect.left + PlanetView.mineLabelOffsetX, PlanetLayout.listRow3Rect.top + PlanetView.availTextY, PaintPalette.leftLabelPaintA);
            if (PlanetList.planets[planet].getGraAst() > 0) {
                canvas.drawText(context.getString(R.string.avail) + ": " + PlanetList.planets[planet].getGraAst(), PlanetLayout.listRow4Rect.left + PlanetView.mineLabelOffsetX, PlanetLayout.listRow4Rect.top + PlanetView.availTextY, PaintPalette.leftLabelPaintB);
            } else
                canvas.drawText(context.getString(R.string.avail) + ": " + PlanetList.planets[planet].getGraAst(), PlanetLayout.listRow4Rect.left + PlanetView.mineLabelOffsetX, PlanetLayout.listRow4Rect.top + PlanetView.availTextY, PaintPalette.leftLabelPaintA);

            // getWybAst values 1, 2 and 3 select the metal, crystal and graphen rows. Any other
            // value marks no row. The countdown bar is added only while the chosen mine still has
            // an amount left, so an exhausted mine keeps its marker but shows no bar.
            if (PlanetList.planets[planet].getWybAst() == 1) {
                BackgroundCache.colorFilteredDrawables[28].setBounds(PlanetLayout.listRowTagRect2.left + PlanetView.buttonHalfSize, PlanetLayout.listRowTagRect2.top + PlanetView.scaledWidth35, PlanetLayout.listRowTagRect2.right - PlanetView.buttonHalfSize, PlanetLayout.listRowTagRect2.bottom - PlanetView.scaledWidth35);
                BackgroundCache.colorFilteredDrawables[28].draw(canvas);
                if (PlanetList.planets[planet].getMetAst() > 0) {
                    // The countdown measures the gap between getShieldPoints() and the current
                    // time in 300 ms units, against the difficulty-adjusted 4000 ms in the same
                    // units. A gap of 1200 ms gives 4. All three flags are false, as in the
                    // station countdown.
                    gaugeDrawer.drawProgressBar(canvas, Math.round((gameState.getShieldPoints() - System.currentTimeMillis()) / 300), gameState.applyDifficultyModifier(4000) / 300, PlanetLayout.listRow2Rect.left + PlanetView.barLeftEdge, PlanetLayout.listRow2Rect.top + PlanetView.statusBarTop, PlanetLayout.listRow2Rect.left + PlanetView.mineBarRight, PlanetLayout.listRow2Rect.top + PlanetView.mineBarBottom, false, false, false);
                }
            } else if (PlanetList.planets[planet].getWybAst() == 2) {
                BackgroundCache.colorFilteredDrawables[28].setBounds(PlanetLayout.listRowTagRect3.left + PlanetView.buttonHalfSize, PlanetLayout.listRowTagRect3.top + PlanetView.scaledWidth35, PlanetLayout.listRowTagRect3.right - PlanetView.buttonHalfSize, PlanetLayout.listRowTagRect3.bottom - PlanetView.scaledWidth35);
                BackgroundCache.colorFilteredDrawables[28].draw(canvas);
                if (PlanetList.planets[planet].getKryAst() > 0) {
                    gaugeDrawer.drawProgressBar(canvas, Math.round((gameState.getShieldPoints() - System.currentTimeMillis()) / 300), gameState.applyDifficultyModifier(4000) / 300, PlanetLayout.listRow3Rect.left + PlanetView.barLeftEdge, PlanetLayout.listRow3Rect.top + PlanetView.statusBarTop, PlanetLayout.listRow3Rect.left + PlanetView.mineBarRight, PlanetLayout.listRow3Rect.top + PlanetView.mineBarBottom, false, false, false);
                }
            } else if (PlanetList.planets[planet].getWybAst() == 3) {
                BackgroundCache.colorFilteredDrawables[28].setBounds(PlanetLayout.listRowTagRect4.left + PlanetView.buttonHalfSize, PlanetLayout.listRowTagRect4.top + PlanetView.scaledWidth35, PlanetLayout.listRowTagRect4.right - PlanetView.buttonHalfSize, PlanetLayout.listRowTagRect4.bottom - PlanetView.scaledWidth35);
                BackgroundCache.colorFilteredDrawables[28].draw(canvas);
                if (PlanetList.planets[planet].getGraAst() > 0) {
                    gaugeDrawer.drawProgressBar(canvas, Math.round((gameState.getShieldPoints() - System.currentTimeMillis()) / 300), gameState.applyDifficultyModifier(4000) / 300, PlanetLayout.listRow4Rect.left + PlanetView.barLeftEdge, PlanetLayout.listRow4Rect.top + PlanetView.statusBarTop, PlanetLayout.listRow4Rect.left + PlanetView.mineBarRight, PlanetLayout.listRow4Rect.top + PlanetView.mineBarBottom, false, false, false);
                }
            }

            //pojemnosc stacji
            canvas.drawText(context.getString(R.string.stationcapac), PlanetView.planetIconHeight, PlanetView.stationTextY, PaintPalette.leftSmallPaint);
            //polaczenie
            canvas.drawLine(PlanetView.buttonRightInset, PlanetView.stationLineY, PlanetView.stationLineEndX, PlanetView.stationLineY, PaintPalette.strokeMidPaint);
            // The same capacity label and connector as the station layout. The vertical stroke
            // ends at the top of the defence row.
            canvas.drawLine(PlanetView.buttonRightInset, PlanetView.stationLineY, PlanetView.buttonRightInset, PlanetLayout.listRow1Rect.top, PaintPalette.strokeMidPaint);
        }

        //populacja
        if (populationStats.getPopulation() <= populationStats.getMaxPopulation()) {
            // The tail is identical to the station's: population bar with the overflow rule, its
            // icon, unit capacity wrapped with bottomEdgeInset, the bracket and the resources
            // corner.
            gaugeDrawer.drawProgressBar(canvas, populationStats.getPopulation(), populationStats.getMaxPopulation(), PlanetLayout.sidePoint3.x, PlanetLayout.sidePoint3.y + PlanetView.iconHalfHeight, PlanetLayout.sidePoint3.x + PlanetView.buttonRightInset, PlanetLayout.sidePoint3.y + PlanetView.statusTextY, true, true, false);
            canvas.drawText(context.getString(R.string.population) + " " + populationStats.getPopulation() + "/" + populationStats.getMaxPopulation(), PlanetLayout.sidePoint3.x + PlanetView.scaledWidth60, PlanetLayout.sidePoint3.y, PaintPalette.bodyTextPaint);
        } else {
            gaugeDrawer.drawProgressBar(canvas, populationStats.getMaxPopulation(), populationStats.getMaxPopulation(), PlanetLayout.sidePoint3.x, PlanetLayout.sidePoint3.y + PlanetView.iconHalfHeight, PlanetLayout.sidePoint3.x + PlanetView.buttonRightInset, PlanetLayout.sidePoint3.y + PlanetView.statusTextY, true, true, true);
            canvas.drawText(context.getString(R.string.population) + " " + populationStats.getPopulation() + "/" + populationStats.getMaxPopulation(), PlanetLayout.sidePoint3.x + PlanetView.scaledWidth60, PlanetLayout.sidePoint3.y, PaintPalette.fieldTextPaint);
        }
        gaugeDrawer.drawIconButton(canvas, 3, PlanetLayout.sidePoint3.x + PlanetView.bottomMargin, PlanetLayout.sidePoint3.y - PlanetView.arcOffsetY, 0, 1.0F);
        //pojemnosc jednostki
        gaugeDrawer.drawLayoutText(canvas, context.getString(R.string.unitscapac), PlanetView.iconHeight, PlanetView.unitsRowY, PlanetView.bottomEdgeInset, PaintPalette.rightSmallTextWrap, false);
        gaugeDrawer.drawBracket(canvas, PlanetView.resBracketLeft, PlanetView.resBracketTop, PlanetView.resBracketRight, PlanetView.resBracketBottom, 0);
        //zasoby
        canvas.drawText(context.getString(R.string.resources), PlanetView.dialogRect, PlanetView.rowBaseY, PaintPalette.leftSmallPaint);
        canvas.drawLine(PlanetView.iconLeftX, PlanetView.counterY, PlanetView.iconLeftX, PlanetView.lineBaseY, PaintPalette.strokeMidPaint);
        canvas.drawLine(PlanetView.iconLeftX, PlanetView.lineBaseY, PlanetView.labelRightX, PlanetView.lineBaseY, PaintPalette.strokeMidPaint);

    }

    /**
     * Draws the banner picture for the given entry, shifted left by an offset that shrinks a step
     * on each call, so repeated calls slide it back into place. Each call also changes the
     * scroller's alpha, so calling it more than once per frame speeds up the slide. With side 1,
     * drawing is clipped to a band from the left screen edge to the shifted banner's right edge,
     * between bannerRect.top and gridRect.top.
     */
    public void drawPlanetIcon(Canvas canvas, int side, int planet) {
        // Because && binds tighter than ||, the planet-limit test applies only to index 26, and
        // the parenthesised group holds for any index other than 24. While the group holds and
        // alpha is above 15, alpha drops by 15. Otherwise it snaps to 0, which happens at once for
        // index 24. Starting from 100, the sequence is 85, 70, 55, 40, 25, 10, then 0, because 10
        // is not above 15.
        if (scroller.getAlpha() > 15
                && (selection.getIndex() != 24
                || selection.getIndex() == 32
                || selection.getIndex() == 28
                || selection.getIndex() == 26
                && gameState.getPlanetLimit() == 0)) {
            scroller.addAlpha(-15);
        } else
            scroller.setAlpha(0);
        // This save pairs with the restore at the end under the same side test. The two must stay
        // in step, or the canvas save stack goes out of balance.
        if (side == 1) {
            canvas.save();
            // The offset is alpha times slideStep times computeWaveAmplitude(alpha, 255, true,
            // true, 1), and it is recomputed identically for the clip and for every bounds call.
            // At alpha 0 it is zero, so the clip and the picture sit at their resting edges.
            canvas.clipRect(0, PlanetLayout.bannerRect.top, (int) (PlanetLayout.bannerRect.right - scroller.getAlpha() * PlanetView.slideStep * fieldSet.computeWaveAmplitude(scroller.getAlpha(), 255, true, true, 1)), PlanetLayout.gridRect.top);
        }

        // Type 0 uses the entry's own cell drawable, so the index must be valid for cellDrawables
        // as well as for PlanetList.planets.
        if (PlanetList.planets[planet].getCotojest() == 0) {
            BackgroundCache.cellDrawables[planet].setBounds((int) (PlanetLayout.bannerRect.left - scroller.getAlpha() * PlanetView.slideStep * fieldSet.computeWaveAmplitude(scroller.getAlpha(), 255, true, true, 1)), PlanetLayout.bannerRect.top, (int) (PlanetLayout.bannerRect.right - scroller.getAlpha() * PlanetView.slideStep * fieldSet.computeWaveAmplitude(scroller.getAlpha(), 255, true, true, 1)), PlanetLayout.bannerRect.bottom);
            BackgroundCache.cellDrawables[planet].draw(canvas);
        } else if (PlanetList.planets[planet].getCotojest() == 2) //stacja
        {
            // Every station uses the same drawable 30, whatever its index.
            BackgroundCache.colorFilteredDrawables[30].setBounds((int) (PlanetLayout.bannerRect.left - scroller.getAlpha() * PlanetView.slideStep * fieldSet.computeWaveAmplitude(scroller.getAlpha(), 255, true, true, 1)), PlanetLayout.bannerRect.top, (int) (PlanetLayout.bannerRect.right - scroller.getAlpha() * PlanetView.slideStep * fieldSet.computeWaveAmplitude(scroller.getAlpha(), 255, true, true, 1)), PlanetLayout.bannerRect.bottom);
            BackgroundCache.colorFilteredDrawables[30].draw(canvas);
        } else if (PlanetList.planets[planet].getCotojest() == 1) //kopalnie
        {
            // A mine field with a main base and a getWlasnosc of 0 or 1 shows drawable 29. Any
            // other case, including a field with no main base, falls back to cell drawable 9.
            // Other type codes draw no picture, but the clip is still saved and restored.
            if (PlanetList.planets[planet].getWlasnosc() == 0 && PlanetList.planets[planet].getMain_base() > 0) {
                BackgroundCache.colorFilteredDrawables[29].setBounds((int) (PlanetLayout.bannerRect.left - scroller.getAlpha() * PlanetView.slideStep * fieldSet.computeWaveAmplitude(scroller.getAlpha(), 255, true, true, 1)), PlanetLayout.bannerRect.top, (int) (PlanetLayout.bannerRect.right - scroller.getAlpha() * PlanetView.slideStep * fieldSet.computeWaveAmplitude(scroller.getAlpha(), 255, true, true, 1)), PlanetLayout.bannerRect.bottom);
                BackgroundCache.colorFilteredDrawables[29].draw(canvas);
            } else if (PlanetList.planets[planet].getWlasnosc() == 1 && PlanetList.planets[planet].getMain_base() > 0) {
                BackgroundCache.colorFilteredDrawables[29].setBounds((int) (PlanetLayout.bannerRect.left - scroller.getAlpha() * PlanetView.slideStep * fieldSet.computeWaveAmplitude(scroller.getAlpha(), 255, true, true, 1)), PlanetLayout.bannerRect.top, (int) (PlanetLayout.bannerRect.right - scroller.getAlpha() * PlanetView.slideStep * fieldSet.computeWaveAmplitude(scroller.getAlpha(), 255, true, true, 1)), PlanetLayout.bannerRect.bottom);
                BackgroundCache.colorFilteredDrawables[29].draw(canvas);
            } else {
                BackgroundCache.cellDrawables[9].setBounds((int) (PlanetLayout.bannerRect.left - scroller.getAlpha() * PlanetView.slideStep * fieldSet.computeWaveAmplitude(scroller.getAlpha(), 255, true, true, 1)), PlanetLayout.bannerRect.top, (int) (PlanetLayout.bannerRect.right - scroller.getAlpha() * PlanetView.slideStep * fieldSet.computeWaveAmplitude(scroller.getAlpha(), 255, true, true, 1)), PlanetLayout.bannerRect.bottom);
                BackgroundCache.cellDrawables[9].draw(canvas);
            }
        }

        if (side == 1) {
            // Restores the canvas state saved under the same side test, removing the banner clip.
            canvas.restore();
        }

    }

    /**
     * Per-frame hook that forwards to onUpdate, which is empty here.
     */
    public void update() {
        onUpdate();
    }

    /**
     * Runs the body only once: onInitialise, then the flag, then resetPlanetLimit on the game
     * state, whose planet limit feeds the banner's slide condition in drawPlanetIcon. The flag is
     * set before resetPlanetLimit, so if that call throws, for example because gameState is still
     * null, later calls will not retry it.
     */
    public void initialise() {
        if (!initialised) {
            onInitialise();
            initialised = true;
            gameState.resetPlanetLimit();
        }
    }

    /**
     * Empty override point, called from update on each frame.
     */
    public void onUpdate() {
        // noop hook
    }

    /**
     * Empty override point, called once from initialise before the flag is set and before the
     * planet limit is reset.
     */
    public void onInitialise() {
        // noop hook
    }
}
