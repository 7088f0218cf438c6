/*
 * Renders the planet screen and battle HUD onto an Android Canvas. This covers planet and fleet
 * markers, resource and stat panels, level bars, progress bars and sliders, dialog and message
 * boxes with button pairs, ships turned toward their destination, and screen backgrounds clipped
 * around tutorial steps. Drawing goes through drawables, bitmaps, rectangles and paints held in
 * static fields of BackgroundCache, PlanetLayout, PlanetView and PaintPalette. Each call therefore
 * sets a shared drawable's bounds (and sometimes alpha) just before drawing it, and those settings
 * stay on the drawable for later callers. Game state comes from the collaborators given to
 * injectDependencies, which must run before any drawing method, and from static arrays such as
 * PlanetList.planets and FleetManager.playerFleets and enemyFleets. Some draws also advance
 * animation state: the step-button countdown, the message-box counter, the blink alpha and the HUD
 * scale.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;
import org.belnolix.SpaceSTG3.ui.PlanetInfoDrawer;

public class PlanetDrawer {
    /**
     * Player record read for the running totals shown when an icon count is -1, and for the two
     * label getters near the end.
     */
    private DaneGracza player;
    /**
     * Supplies getZakTech levels for tech slots, getStatusView to choose the background layout,
     * and getNumerMisji for the tutorial checks in drawMessageBox.
     */
    private ArrayData planetData;
    /**
     * Provides toPercent for drawSlider, computeWaveAmplitude for the message-box animation, and
     * getPhase, which decides whether message buttons and the banner appear; it is also passed to
     * hud.growScale.
     */
    private BattleController economy;
    private Context context;
    /**
     * isConnected doubles the production figures shown in drawResources; together with
     * isChatVisible it gates the layouts in drawBackground.
     */
    private MultiplayerController populationInfo;
    /**
     * Top edge of the last laid-out dialog text, written by drawTechSlots and drawMessageBox and
     * read back through getTextBottom; it stays 0 until one of those runs.
     */
    private int textBottom = 0;
    private InstallSourceChecker battleState;
    /**
     * Second PlanetDrawer reference that receives some calls (drawPlanetMarker, drawPanelStrip,
     * drawIconButton) instead of this instance, so whichever object is injected here does that
     * part of the drawing.
     */
    private PlanetDrawer shipDrawer;
    /**
     * Gives scaled half-widths and half-heights per marker type through getScaledPosX and
     * getScaledPosY, the ship scale, and getEnergy, which drawMessageBox uses as a player fleet
     * index.
     */
    private FleetManager transports;
    /**
     * getMissionValue(missionIndex, 8) supplies the drawable index for icon types 3, 4 and 5 in
     * drawIconAt.
     */
    private MissionManager gridMath;
    /**
     * getTechValue feeds the production formula and the radius of the range circle drawn around a
     * ship with Technologia_leci 4.
     */
    private TechManager techTree;
    /**
     * Holds the blinking alpha shared by player ships and the scale factor that drawMessageBox
     * grows each time it draws a target ship.
     */
    private ShipState hud;
    /**
     * Draws the planet icon in the two modes drawPlanetInfo chooses between.
     */
    private PlanetInfoDrawer iconSet;
    private GameDataProvider dialogState;
    /**
     * When isBonusGranted is true, drawBackground paints a dim grey rectangle over the screen
     * instead of a layout.
     */
    private DailyBonus pointer;
    /**
     * getOffset is a horizontal scroll offset added to x coordinates of tutorial circles, the
     * range circle and the background parallax; getScaleX scales the range circle.
     */
    private ScrollController renderState;
    /**
     * Tutorial and mission steps: getSteps()[getStepIndex()] gives x, y and a step kind in column
     * 3; the countdown drives the pulsing step button.
     */
    private Tutorial missions;
    /**
     * Scratch layout rebuilt on every text-drawing call and set back to null afterwards, so no
     * layout is kept between frames.
     */
    private DynamicLayout textLayout;
    /**
     * getScore is the selected subject: 0 to 9 a planet, 10 to 29 a player fleet (index minus 10)
     * in drawOverlay, and 30 to 42 an enemy fleet in drawMessageBox; getSpeed, getIndex, getLimit
     * and getPhase choose screen layouts and clips.
     */
    private GameState selection;
    /**
     * Its counter animates the message box size and its target picks the planet or ship drawn
     * beside the message banner.
     */
    private MessageLog messages;
    private PaintPalette textPaints;
    /**
     * Transfer amounts, population, page count, blink mode and fog mode for the current planet
     * view.
     */
    private PlanetList planetStatus;
    /**
     * isTargetInRange decides whether an enemy ship is visible while fog mode is on.
     */
    private ObjectActions fleet;
    /**
     * getMode gates resetting the arrow alpha; applyColorFilter is switched off and on around the
     * downward progress knob.
     */
    private BackgroundCache viewport;
    /**
     * Holds the scrolling stripe's pixel shift, which drawScrollingStripe wraps back to 0.
     */
    private BattleManager scroll;
    /**
     * getShipNames()[selected] supplies the heading text of the compact planet view.
     */
    private ObjectInfo flags;

    /**
     * Stores every collaborator; the argument order differs from the field order, so a new
     * dependency must be matched by name. Drawing methods dereference these fields without null
     * checks, so this has to run first.
     */
    public void injectDependencies(Context context, ScrollController renderState,
                                   InstallSourceChecker battleState, GameState selection,
                                   GameDataProvider dialogState, MessageLog messages,
                                   Tutorial missions, FleetManager transports, ShipState hud,
                                   BattleController economy, PaintPalette textPaints,
                                   BattleManager scroll, TechManager techTree, ObjectActions fleet,
                                   MissionManager gridMath, DaneGracza player, ArrayData planetData,
                                   PlanetList planetStatus, MultiplayerController populationInfo,
                                   DailyBonus pointer, BackgroundCache viewport,
                                   ObjectInfo flags, PlanetDrawer shipDrawer,
                                   PlanetInfoDrawer iconSet) {
        this.context = context;
        this.renderState = renderState;
        this.battleState = battleState;
        this.selection = selection;
        this.dialogState = dialogState;
        this.messages = messages;
        this.missions = missions;
        this.transports = transports;
        this.hud = hud;
        this.economy = economy;
        this.textPaints = textPaints;
        this.scroll = scroll;
        this.techTree = techTree;
        this.fleet = fleet;
        this.gridMath = gridMath;
        this.player = player;
        this.planetData = planetData;
        this.planetStatus = planetStatus;
        this.populationInfo = populationInfo;
        this.pointer = pointer;
        this.viewport = viewport;
        this.flags = flags;
        this.shipDrawer = shipDrawer;
        this.iconSet = iconSet;
    }

    /**
     * Draws the banner image for the current mode and then the marker for the selected planet or
     * fleet. Duration 1 draws tile bitmap 9 under drawable 51. Values 2, 3 and 4 draw drawable 42,
     * 43 or 44 over the whole banner and then 51; those are the same drawables drawIconButton uses
     * for items 0, 1 and 2. Any other value, including 0 and negatives, draws only tile bitmap 9.
     */
    public void drawOverlay(int duration, Canvas c) {
        // Read once so the banner and the marker branch below test the same score within one call.
        int selected = selection.getScore();
        if (duration == 1) {

            //Rysowanie planety
            if (BackgroundCache.tileBitmaps != null) {
                // Canvas.drawBitmap throws on a recycled bitmap, so the tile is skipped when it
                // has been recycled or is not loaded yet.
                if (BackgroundCache.tileBitmaps[9] != null && !BackgroundCache.tileBitmaps[9].isRecycled())
                    c.drawBitmap(BackgroundCache.tileBitmaps[9], PlanetLayout.bannerRect.left, PlanetLayout.bannerRect.top, null);
            }

            // Drawable 51 is inset from the banner's left, top and bottom by the PlanetView insets
            // but keeps the right edge. It is drawn after the background so it sits on top.
            BackgroundCache.colorFilteredDrawables[51].setBounds(PlanetLayout.bannerRect.left + PlanetView.imageInsetLeft, PlanetLayout.bannerRect.top + PlanetView.imageInsetTop, PlanetLayout.bannerRect.right, PlanetLayout.bannerRect.bottom - PlanetView.imageInsetBottom);
            BackgroundCache.colorFilteredDrawables[51].draw(c);


        } else if (duration == 2) {
            // setBounds takes the Rect's values, so the shared drawable is placed over the full
            // banner before drawing.
            BackgroundCache.colorFilteredDrawables[42].setBounds(PlanetLayout.bannerRect);
            BackgroundCache.colorFilteredDrawables[42].draw(c);

            BackgroundCache.colorFilteredDrawables[51].setBounds(PlanetLayout.bannerRect.left + PlanetView.imageInsetLeft, PlanetLayout.bannerRect.top + PlanetView.imageInsetTop, PlanetLayout.bannerRect.right, PlanetLayout.bannerRect.bottom - PlanetView.imageInsetBottom);
            BackgroundCache.colorFilteredDrawables[51].draw(c);

        } else if (duration == 3) {
            BackgroundCache.colorFilteredDrawables[43].setBounds(PlanetLayout.bannerRect);
            BackgroundCache.colorFilteredDrawables[43].draw(c);

            BackgroundCache.colorFilteredDrawables[51].setBounds(PlanetLayout.bannerRect.left + PlanetView.imageInsetLeft, PlanetLayout.bannerRect.top + PlanetView.imageInsetTop, PlanetLayout.bannerRect.right, PlanetLayout.bannerRect.bottom - PlanetView.imageInsetBottom);
            BackgroundCache.colorFilteredDrawables[51].draw(c);

        } else if (duration == 4) {
            BackgroundCache.colorFilteredDrawables[44].setBounds(PlanetLayout.bannerRect);
            BackgroundCache.colorFilteredDrawables[44].draw(c);

            BackgroundCache.colorFilteredDrawables[51].setBounds(PlanetLayout.bannerRect.left + PlanetView.imageInsetLeft, PlanetLayout.bannerRect.top + PlanetView.imageInsetTop, PlanetLayout.bannerRect.right, PlanetLayout.bannerRect.bottom - PlanetView.imageInsetBottom);
            BackgroundCache.colorFilteredDrawables[51].draw(c);

        } else {

            //Rysowanie planety
            if (BackgroundCache.tileBitmaps != null)
                if (BackgroundCache.tileBitmaps[9] != null && !BackgroundCache.tileBitmaps[9].isRecycled())
                    c.drawBitmap(BackgroundCache.tileBitmaps[9], PlanetLayout.bannerRect.left, PlanetLayout.bannerRect.top, null);
        }
        // Planet markers appear only when duration is positive. The arrow is flipped (drawn
        // through shipDrawer) while any of the metal, crystal or graphen transfers is positive. It
        // is unflipped when none is positive and at least one equals zero.
        if (selected < 10 && selected >= 0) {
            if (duration > 0 && (planetStatus.getMetalTransfer() > 0 || planetStatus.getCrystalTransfer() > 0 || planetStatus.getGraphenTransfer() > 0)) {

                // With metal 0, crystal 50, graphen 0 the first test holds through crystal, so the
                // flipped arrow is drawn.
                shipDrawer.drawPlanetMarker(c, true, selected);

            } else if (duration > 0 && (planetStatus.getMetalTransfer() == 0 || planetStatus.getCrystalTransfer() == 0 || planetStatus.getGraphenTransfer() == 0)) {

                drawPlanetMarker(c, false, selected);

            }

        } else if (selected > 9 && selected < 30) {

            // For fleets the arrow directions are the reverse of the planet case and duration is
            // not checked. Flip is false while transp_upgrade is positive and any cargo is
            // positive. It is true when there is an upgrade but no cargo is positive and some
            // cargo value is zero. A fleet with no upgrade gets no marker.
            if (FleetManager.playerFleets[selected - 10].getTransp_upgrade() > 0 && (FleetManager.playerFleets[selected - 10].getMetal_transport() > 0 || FleetManager.playerFleets[selected - 10].getKrystal_transport() > 0 || FleetManager.playerFleets[selected - 10].getGraphen_transport() > 0)) {
                drawPlanetMarker(c, false, selected);
            } else if (FleetManager.playerFleets[selected - 10].getTransp_upgrade() > 0 && (FleetManager.playerFleets[selected - 10].getMetal_transport() == 0 || FleetManager.playerFleets[selected - 10].getKrystal_transport() == 0 || FleetManager.playerFleets[selected - 10].getGraphen_transport() == 0))
                drawPlanetMarker(c, true, selected);
        }
    }

    /**
     * Draws the planet marker and a direction arrow at markerPoint1. For a fleet (index above 9),
     * the destination planet is used, and only when that destination is below 10. Cotojest 0 uses
     * the planet's own cell image, 2 uses drawable 30, and 1 uses the main-base image or cell 9.
     * flip turns the arrow 270 degrees, otherwise 90.
     */
    private void drawPlanetMarker(Canvas c, boolean flip, int index) {
        // A fleet index is converted with index minus 10 and its Docelowa planet is drawn instead.
        // When Docelowa is 10 or more no planet image is drawn, but the arrow below still is.
        if (index > 9) {
            if (FleetManager.playerFleets[index - 10].getDocelowa() < 10) {


                if (PlanetList.planets[FleetManager.playerFleets[index - 10].getDocelowa()].getCotojest() == 0) {

                    // The marker box is centred horizontally on markerPoint1 with half width
                    // markerHalfWidth. Vertically it spans markerTopOffset to markerBottomOffset
                    // below the point.
                    BackgroundCache.cellDrawables[FleetManager.playerFleets[index - 10].getDocelowa()].setBounds(PlanetLayout.markerPoint1.x - PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerTopOffset, PlanetLayout.markerPoint1.x + PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerBottomOffset);
                    BackgroundCache.cellDrawables[FleetManager.playerFleets[index - 10].getDocelowa()].draw(c);


                } else if (PlanetList.planets[FleetManager.playerFleets[index - 10].getDocelowa()].getCotojest() == 2) {

                    BackgroundCache.colorFilteredDrawables[30].setBounds(PlanetLayout.markerPoint1.x - PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerTopOffset, PlanetLayout.markerPoint1.x + PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerBottomOffset);
                    BackgroundCache.colorFilteredDrawables[30].draw(c);

                } else if (PlanetList.planets[FleetManager.playerFleets[index - 10].getDocelowa()].getCotojest() == 1) {


                    // For Cotojest 1 the main-base drawable 29 is used whenever Main_base is
                    // positive; otherwise cell drawable 9 is shared by all such planets.
                    if (PlanetList.planets[FleetManager.playerFleets[index - 10].getDocelowa()].getMain_base() > 0) {

                        BackgroundCache.colorFilteredDrawables[29].setBounds(PlanetLayout.markerPoint1.x - PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerTopOffset, PlanetLayout.markerPoint1.x + PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerBottomOffset);
                        BackgroundCache.colorFilteredDrawables[29].draw(c);

                    } else {

                        BackgroundCache.cellDrawables[9].setBounds(PlanetLayout.markerPoint1.x - PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerTopOffset, PlanetLayout.markerPoint1.x + PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerBottomOffset);
                        BackgroundCache.cellDrawables[9].draw(c);

                    }
                }
            }

        } else if (index < 10 && index >= 0) {


            // Same image choice as the fleet branch, applied to the planet's own index. For
            // Cotojest 0, cellDrawables is indexed by that planet's number, 0 to 9.
            if (PlanetList.planets[index].getCotojest() == 0) {

                BackgroundCache.cellDrawables[index].setBounds(PlanetLayout.markerPoint1.x - PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerTopOffset, PlanetLayout.markerPoint1.x + PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerBottomOffset);
                BackgroundCache.cellDrawables[index].draw(c);


            } else if (PlanetList.planets[index].getCotojest() == 2) {

                BackgroundCache.colorFilteredDrawables[30].setBounds(PlanetLayout.markerPoint1.x - PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerTopOffset, PlanetLayout.markerPoint1.x + PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerBottomOffset);
                BackgroundCache.colorFilteredDrawables[30].draw(c);

            } else if (PlanetList.planets[index].getCotojest() == 1) {


                if (PlanetList.planets[index].getMain_base() > 0) {

                    BackgroundCache.colorFilteredDrawables[29].setBounds(PlanetLayout.markerPoint1.x - PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerTopOffset, PlanetLayout.markerPoint1.x + PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerBottomOffset);
                    BackgroundCache.colorFilteredDrawables[29].draw(c);

                } else {

                    BackgroundCache.cellDrawables[9].setBounds(PlanetLayout.markerPoint1.x - PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerTopOffset, PlanetLayout.markerPoint1.x + PlanetView.markerHalfWidth, PlanetLayout.markerPoint1.y + PlanetView.markerBottomOffset);
                    BackgroundCache.cellDrawables[9].draw(c);

                }

            }
        }


        // The arrow alpha is forced back to 255 only while the viewport mode is below 255.
        // Otherwise drawable 24 keeps whatever alpha an earlier caller left on it.
        if (viewport.getMode() < 255)
            BackgroundCache.colorFilteredDrawables[24].setAlpha(255);

        // The arrow is centred on markerPoint1 with half size arrowHalfSize and rotated around
        // that same point. The square bounds therefore stay in place, and only the image turns by
        // 270 or 90 degrees.
        if (flip) {
            // save and restore confine the rotation to the arrow, so later drawing on this canvas
            // is not rotated.
            c.save();
            BackgroundCache.colorFilteredDrawables[24].setBounds(PlanetLayout.markerPoint1.x - PlanetView.arrowHalfSize, PlanetLayout.markerPoint1.y - PlanetView.arrowHalfSize, PlanetLayout.markerPoint1.x + PlanetView.arrowHalfSize, PlanetLayout.markerPoint1.y + PlanetView.arrowHalfSize);
            c.rotate(270, PlanetLayout.markerPoint1.x, PlanetLayout.markerPoint1.y);
            BackgroundCache.colorFilteredDrawables[24].draw(c);
            c.restore();
        } else {
            c.save();
            BackgroundCache.colorFilteredDrawables[24].setBounds(PlanetLayout.markerPoint1.x - PlanetView.arrowHalfSize, PlanetLayout.markerPoint1.y - PlanetView.arrowHalfSize, PlanetLayout.markerPoint1.x + PlanetView.arrowHalfSize, PlanetLayout.markerPoint1.y + PlanetView.arrowHalfSize);
            c.rotate(90, PlanetLayout.markerPoint1.x, PlanetLayout.markerPoint1.y);
            BackgroundCache.colorFilteredDrawables[24].draw(c);
            c.restore();
        }
    }

    public void drawLabelBox(Canvas c, Rect l, String s, int choice) {


        // choice 0 draws plate 54, and any other value draws plate 55. drawTextBox and
        // drawLabelFrame use the same rule.
        if (choice == 0) {
            BackgroundCache.colorFilteredDrawables[54].setBounds(l);
            BackgroundCache.colorFilteredDrawables[54].draw(c);
        } else {

            BackgroundCache.colorFilteredDrawables[55].setBounds(l);
            BackgroundCache.colorFilteredDrawables[55].draw(c);

        }
        // Text is drawn at the rectangle centre with PlanetView.buttonTextOffset added to the
        // baseline. It relies on the paint's alignment for horizontal centring.
        c.drawText(s, l.centerX(), l.centerY() + PlanetView.buttonTextOffset, PaintPalette.centerIconPaint);
    }

    /**
     * Same plate as drawLabelBox, but the bounds come as four ints and the text as a string
     * resource id resolved through context.
     */
    public void drawTextBox(Canvas c, int left, int top, int right, int bottom, int s_id, int choice) {

        if (choice == 0) {

            BackgroundCache.colorFilteredDrawables[54].setBounds(left, top, right, bottom);
            BackgroundCache.colorFilteredDrawables[54].draw(c);

        } else {

            BackgroundCache.colorFilteredDrawables[55].setBounds(left, top, right, bottom);
            BackgroundCache.colorFilteredDrawables[55].draw(c);

        }
        // The centre uses integer division, so with left 10 and right 25 the text x is 17.
        c.drawText(context.getString(s_id), (left + right) / 2, (top + bottom) / 2 + PlanetView.buttonTextOffset, PaintPalette.centerIconPaint);
    }

    /**
     * Draws the planet panel only for a score below 10: the icon and header, then resources, stats
     * and page arrows.
     */
    public void drawPlanetInfo(Canvas c) {
        int selected = selection.getScore();
        if (selected < 10) {

            // A compact view is shown when the limit is 51 and the index is none of 24, 32, 28 or
            // 26. It has icon mode 0, the centre plate and the name heading. Any other combination
            // gets the full view with icon mode 1 and the strip above gridRect.
            if ((selection.getLimit() == 51 && selection.getIndex() != 24 && selection.getIndex() != 32 && selection.getIndex() != 28 && selection.getIndex() != 26)) {
                iconSet.drawPlanetIcon(c, 0, selected);

                BackgroundCache.colorFilteredDrawables[54].setBounds(PlanetLayout.centerRect);
                BackgroundCache.colorFilteredDrawables[54].draw(c);


                c.drawText(flags.getShipNames()[selected], PlanetLayout.centerPoint.x, PlanetLayout.centerPoint.y, PaintPalette.centerHeadingPaint);
            } else {

                iconSet.drawPlanetIcon(c, 1, selected);

                // Top and bottom are both gridRect.top; drawPanelStrip widens the band by
                // arrowHalfSize above and below that edge.
                shipDrawer.drawPanelStrip(c, PlanetLayout.gridRect.left, PlanetLayout.gridRect.top, PlanetLayout.gridRect.right, PlanetLayout.gridRect.top);

                // Drawable 32 fills the stripHeight band directly above gridRect and is drawn over
                // the strip.
                BackgroundCache.colorFilteredDrawables[32].setBounds(PlanetLayout.gridRect.left, PlanetLayout.gridRect.top - PlanetView.stripHeight, PlanetLayout.gridRect.right, PlanetLayout.gridRect.top);
                BackgroundCache.colorFilteredDrawables[32].draw(c);

            }
            // The order is resources, stats, then arrows, so the arrows are painted on top of the
            // panels.
            drawResources(c, selected);
            drawPlanetStats(c, selected);
            drawArrows(c);
        }
    }

    /**
     * Draws paging arrows only when there is more than one page.
     */
    private void drawArrows(Canvas c) {
        // Arrows on both sides; the left one is the same image rotated by 180 degrees
        if (planetStatus.getPageCount() > 1) {
            // The 180 degree turn is about screenRect's centre and is undone by restore before the
            // second draw.
            c.save();

            c.rotate(180, PlanetLayout.screenRect.centerX(), PlanetLayout.screenRect.centerY());
            BackgroundCache.colorFilteredDrawables[22].setBounds(PlanetLayout.screenRect);
            BackgroundCache.colorFilteredDrawables[22].draw(c);
            c.restore();

            // Bounds must be set again because the same drawable was just placed over screenRect.
            BackgroundCache.colorFilteredDrawables[22].setBounds(PlanetLayout.leftButtonRect);
            BackgroundCache.colorFilteredDrawables[22].draw(c);
        }
    }

    /**
     * Draws the area, energy and population rows with their icons. It is the text side of the full
     * view in drawPlanetInfo.
     */
    private void drawPlanetStats(Canvas c, int index) {

        // This test is the exact negation of the compact-view test in drawPlanetInfo, so stats
        // appear only in the full view.
        if ((selection.getLimit() != 51 || selection.getIndex() == 24 || selection.getIndex() == 32 || selection.getIndex() == 28 || selection.getIndex() == 26)) {

            // Area and energy rows exist only for Cotojest 0 planets. Population and its icon are
            // drawn for every planet type.
            if (PlanetList.planets[index].getCotojest() == 0) {
                // When used exceeds available, the row switches to fieldTextPaint. For example
                // Pola_zuzy 12 with Pola_dost 10 prints "12/10" in that paint; 10/10 still uses
                // the normal paint.
                if (PlanetList.planets[index].getPola_dost() >= PlanetList.planets[index].getPola_zuzy())
                    c.drawText(context.getString(R.string.area) + " " + PlanetList.planets[index].getPola_zuzy() + "/" + PlanetList.planets[index].getPola_dost(), PlanetLayout.sidePoint1.x, PlanetLayout.sidePoint1.y, PaintPalette.leftBodyPaint);
                else
                    c.drawText(context.getString(R.string.area) + " " + PlanetList.planets[index].getPola_zuzy() + "/" + PlanetList.planets[index].getPola_dost(), PlanetLayout.sidePoint1.x, PlanetLayout.sidePoint1.y, PaintPalette.fieldTextPaint);
                if (PlanetList.planets[index].getEnerg_dost() >= PlanetList.planets[index].getEnerg_zuzy())
                    c.drawText(context.getString(R.string.energy) + " " + PlanetList.planets[index].getEnerg_zuzy() + "/" + PlanetList.planets[index].getEnerg_dost(), PlanetLayout.sidePoint2.x, PlanetLayout.sidePoint2.y, PaintPalette.leftBodyPaint);
                else {

                    c.drawText(context.getString(R.string.energy) + " " + PlanetList.planets[index].getEnerg_zuzy() + "/" + PlanetList.planets[index].getEnerg_dost(), PlanetLayout.sidePoint2.x, PlanetLayout.sidePoint2.y, PaintPalette.fieldTextPaint);

                }

                // Icon 4 sits on the energy row and icon 5 on the area row, each raised by
                // iconButtonOffsetY and shifted left by half of statTextWidth plus knobHalfSize
                // inside drawIconButton.
                shipDrawer.drawIconButton(c, 4, PlanetLayout.sidePoint2.x, PlanetLayout.sidePoint2.y - PlanetView.iconButtonOffsetY, PlanetView.statTextWidth, 1.0f);

                shipDrawer.drawIconButton(c, 5, PlanetLayout.sidePoint1.x, PlanetLayout.sidePoint1.y - PlanetView.iconButtonOffsetY, PlanetView.statTextWidth, 1.0f);

            }

            // Population values come from planetStatus, not from PlanetList.planets[index], so
            // this row shows the status object's figures whichever planet index is passed.
            if (planetStatus.getPopulationLimit() >= planetStatus.getPopulation())
                c.drawText(context.getString(R.string.population) + " " + planetStatus.getPopulation() + "/" + planetStatus.getPopulationLimit(), PlanetLayout.sidePoint3.x, PlanetLayout.sidePoint3.y, PaintPalette.leftBodyPaint);
            else
                c.drawText(context.getString(R.string.population) + " " + planetStatus.getPopulation() + "/" + planetStatus.getPopulationLimit(), PlanetLayout.sidePoint3.x, PlanetLayout.sidePoint3.y, PaintPalette.fieldTextPaint);

            shipDrawer.drawIconButton(c, 3, PlanetLayout.sidePoint3.x, PlanetLayout.sidePoint3.y - PlanetView.iconButtonOffsetY, PlanetView.statTextWidth, 1.0f);


        }
    }

    /**
     * Returns per-level production: tech value times level, times a factor that falls with level,
     * plus 13 minus level, rounded and floored at 0. With a tech value of 20 and level 10 for
     * metal: 200 × (104 − 38.5)/100 = 131, plus 3, gives 134.
     */
    public int calculateProduction(int level, int resource, boolean living) {
        int p2 = 0;

        // For resource 3 the factor drops by only 0.5 per level. With the same tech value 20 and
        // level 10: 200 × 0.99 = 198, plus 3, gives 201.
        if (resource == 3) {
            // Graphene is an exception
            p2 = Math.round(
                    (techTree.getTechValue(0, resource, 1, living) * level) *
                            ((104.0f - (0.5f * (float) level)) / 100.0f)
                            + 13.0f - level);
        } else {
            // For other resources the factor drops 3.85 per level and goes negative from level 28
            // (104 − 107.8). Output therefore peaks around level 13 and then declines.
            p2 = Math.round(
                    (techTree.getTechValue(0, resource, 1, living) * level) *
                            ((104.0f - (3.85f * (float) level)) / 100.0f)
                            + 13.0f - level);
        }

        // Negative results, for example from a negative factor at high levels, become 0 so no "+-"
        // figure is shown.
        if (p2 > 0)
            return p2;
        else
            return 0;
    }

    /**
     * Draws the three resource columns (metal left, crystal centre, graphen right): a ring, shared
     * band, name, stored amount, optional production line and an icon button for each.
     */
    private void drawResources(Canvas c, int index) {
        // Drawable 21 is reused three times, each time reset to a square of radius ringRadius
        // around one title point.
        BackgroundCache.colorFilteredDrawables[21].setBounds(PlanetLayout.titlePointLeft.x - PlanetView.ringRadius, PlanetLayout.titlePointLeft.y - PlanetView.ringRadius, PlanetLayout.titlePointLeft.x + PlanetView.ringRadius, PlanetLayout.titlePointLeft.y + PlanetView.ringRadius);
        BackgroundCache.colorFilteredDrawables[21].draw(c);
        BackgroundCache.colorFilteredDrawables[21].setBounds(PlanetLayout.titlePointCenter.x - PlanetView.ringRadius, PlanetLayout.titlePointCenter.y - PlanetView.ringRadius, PlanetLayout.titlePointCenter.x + PlanetView.ringRadius, PlanetLayout.titlePointCenter.y + PlanetView.ringRadius);
        BackgroundCache.colorFilteredDrawables[21].draw(c);
        BackgroundCache.colorFilteredDrawables[21].setBounds(PlanetLayout.titlePointRight.x - PlanetView.ringRadius, PlanetLayout.titlePointRight.y - PlanetView.ringRadius, PlanetLayout.titlePointRight.x + PlanetView.ringRadius, PlanetLayout.titlePointRight.y + PlanetView.ringRadius);
        BackgroundCache.colorFilteredDrawables[21].draw(c);

        // Band under the three resource values
        BackgroundCache.patchDrawables[4].setBounds(PlanetLayout.titlePointLeft.x - PlanetView.ringRadius, PlanetLayout.titlePointLeft.y, PlanetLayout.titlePointRight.x + PlanetView.ringRadius, PlanetLayout.titlePointLeft.y + PlanetView.bandHeight);
        BackgroundCache.patchDrawables[4].draw(c);

        // Names sit on the title points, and amounts are drawn valueTextOffset lower with the same
        // paint.
        c.drawText(context.getString(R.string.metal), PlanetLayout.titlePointLeft.x, PlanetLayout.titlePointLeft.y, PaintPalette.centerBodyPaint);
        c.drawText("" + PlanetList.planets[index].getMetal(), PlanetLayout.titlePointLeft.x, PlanetLayout.titlePointLeft.y + PlanetView.valueTextOffset, PaintPalette.centerBodyPaint);

        // A production line appears only for Cotojest 0 planets with a positive mine level. The
        // level goes into calculateProduction with resource 1, 2 or 3.
        if (PlanetList.planets[index].getCotojest() == 0 && PlanetList.planets[index].getKop_metal() > 0) {

            // While connected, the figure shown is doubled. A production of 134 therefore reads
            // "+268".
            if (!populationInfo.isConnected())
                c.drawText("+" + calculateProduction(PlanetList.planets[index].getKop_metal(), 1, true), PlanetLayout.titlePointLeft.x, PlanetLayout.titlePointLeft.y + PlanetView.productionTextOffset, PaintPalette.smallCenterPaint);
            else
                c.drawText("+" + calculateProduction(PlanetList.planets[index].getKop_metal(), 1, true) * 2, PlanetLayout.titlePointLeft.x, PlanetLayout.titlePointLeft.y + PlanetView.productionTextOffset, PaintPalette.smallCenterPaint);


        }


        c.drawText(context.getString(R.string.crystal), PlanetLayout.titlePointCenter.x, PlanetLayout.titlePointCenter.y, PaintPalette.centerBodyPaint);
        c.drawText("" + PlanetList.planets[index].getKrysztal(), PlanetLayout.titlePointCenter.x, PlanetLayout.titlePointCenter.y + PlanetView.valueTextOffset, PaintPalette.centerBodyPaint);
        if (PlanetList.planets[index].getCotojest() == 0 && PlanetList.planets[index].getKop_krysztal() > 0) {
            if (!populationInfo.isConnected())
                c.drawText("+" + calculateProduction(PlanetList.planets[index].getKop_krysztal(), 2, true), PlanetLayout.titlePointCenter.x, PlanetLayout.titlePointCenter.y + PlanetView.productionTextOffset, PaintPalette.smallCenterPaint);
            else
                c.drawText("+" + calculateProduction(PlanetList.planets[index].getKop_krysztal(), 2, true) * 2, PlanetLayout.titlePointCenter.x, PlanetLayout.titlePointCenter.y + PlanetView.productionTextOffset, PaintPalette.smallCenterPaint);

        }


        c.drawText(context.getString(R.string.graphen), PlanetLayout.titlePointRight.x, PlanetLayout.titlePointRight.y, PaintPalette.centerBodyPaint);
        c.drawText("" + PlanetList.planets[index].getGraphen(), PlanetLayout.titlePointRight.x, PlanetLayout.titlePointRight.y + PlanetView.valueTextOffset, PaintPalette.centerBodyPaint);
        if (PlanetList.planets[index].getCotojest() == 0 && PlanetList.planets[index].getKop_graphen() > 0) {

            if (!populationInfo.isConnected())
                c.drawText("+" + calculateProduction(PlanetList.planets[index].getKop_graphen(), 3, true), PlanetLayout.titlePointRight.x, PlanetLayout.titlePointRight.y + PlanetView.productionTextOffset, PaintPalette.smallCenterPaint);
            else
                c.drawText("+" + calculateProduction(PlanetList.planets[index].getKop_graphen(), 3, true) * 2, PlanetLayout.titlePointRight.x, PlanetLayout.titlePointRight.y + PlanetView.productionTextOffset, PaintPalette.smallCenterPaint);


        }

        // Each icon is shifted left by half the measured width of its amount text, so longer
        // numbers push the icon further left. For example a text width of 60 moves it 30 plus
        // knobHalfSize.
        shipDrawer.drawIconButton(c, 0, PlanetLayout.titlePointLeft.x, PlanetLayout.titlePointLeft.y + PlanetView.resourceIconOffset, (int) PaintPalette.centerBodyPaint.measureText("" + PlanetList.planets[index].getMetal()), 1.0f);
        shipDrawer.drawIconButton(c, 1, PlanetLayout.titlePointCenter.x, PlanetLayout.titlePointCenter.y + PlanetView.resourceIconOffset, (int) PaintPalette.centerBodyPaint.measureText("" + PlanetList.planets[index].getKrysztal()), 1.0f);
        shipDrawer.drawIconButton(c, 2, PlanetLayout.titlePointRight.x, PlanetLayout.titlePointRight.y + PlanetView.resourceIconOffset, (int) PaintPalette.centerBodyPaint.measureText("" + PlanetList.planets[index].getGraphen()), 1.0f);


    }

    /**
     * Draws a main line plus a short tick at each end whose direction depends on flag: 0 right and
     * 1 left by arrowHalfSize, 2 down and 3 up by bandHeight. Any other flag draws only the main
     * line.
     */
    public void drawConnector(Canvas c, int x1, int y1, int x2, int y2, int flag) {

        c.drawLine((float) x1, (float) y1, (float) x2, (float) y2, PaintPalette.strokeMidPaint);


        switch (flag) {
            case 0:
                c.drawLine((float) x1, (float) y1, (float) x1 + PlanetView.arrowHalfSize, (float) y1, PaintPalette.strokeMidPaint);
                c.drawLine((float) x2, (float) y2, (float) PlanetView.arrowHalfSize + x2, (float) y2, PaintPalette.strokeMidPaint);

                break;
            case 1:
                c.drawLine((float) x1, (float) y1, (float) x1 - PlanetView.arrowHalfSize, (float) y1, PaintPalette.strokeMidPaint);
                c.drawLine((float) x2, (float) y2, (float) x2 - PlanetView.arrowHalfSize, (float) y2, PaintPalette.strokeMidPaint);

                break;
            case 2:

                c.drawLine((float) x1, (float) y1, (float) x1, (float) PlanetView.bandHeight + y1, PaintPalette.strokeMidPaint);
                c.drawLine((float) x2, (float) y2, (float) x2, (float) PlanetView.bandHeight + y2, PaintPalette.strokeMidPaint);

                break;
            case 3:

                c.drawLine((float) x1, (float) y1, (float) x1, y1 - PlanetView.bandHeight, PaintPalette.strokeMidPaint);
                c.drawLine((float) x2, (float) y2, (float) x2, y2 - PlanetView.bandHeight, PaintPalette.strokeMidPaint);

                break;
            default:
                break;

        }


    }

    /**
     * Centres a sprite group on the rectangle and passes the other arguments through unchanged.
     */
    public void drawSpriteAt(Canvas c, int type, int duration, float scale, Rect area) {

        drawSpriteGroup(c, area.centerX(), area.centerY(), type, duration, scale);

    }

    /**
     * Draws one marker or a small cluster of markers around x, y. The cluster shape depends on
     * type, and mode 3 instead draws a single remapped marker.
     */
    public void drawSpriteGroup(Canvas c, int x, int y, int type, int duration, float scale) {
        if (duration == 3) {

            // Mode 3 maps the type onto a different marker index
            if (type < 2)
                type += 8;
            else if (type < 5)
                type += 7;
            else
                type += 5;

            // Traced remap: types 0 and 1 become 8 and 9, types 2 to 4 become 9 to 11, and 5
            // becomes 10, 6 becomes 11, 7 becomes 12. Both 1 and 2 therefore end up as marker 9.
            drawScaledBitmap(c, x, y, type, 2f, scale);
        } else {
            // Outside mode 3, types 0 and 1 draw one marker at size 2 and types above 7 draw
            // nothing.
            switch (type) {
                case 0:
                case 1:

                    drawScaledBitmap(c, x, y, type, 2f, scale);
                    break;
                // Type 2 scatters ten copies at size 1, each offset by a pair of PlanetView
                // constants reused as offsets.
                case 2:

                    drawScaledBitmap(c, x, y, type, 1f, scale);
                    drawScaledBitmap(c, x - PlanetView.ringRadius, y - PlanetView.imageInsetTop, type, 1f, scale);
                    drawScaledBitmap(c, x - PlanetView.iconBaseWidth, y - PlanetView.spreadY, type, 1f, scale);
                    drawScaledBitmap(c, x + PlanetView.iconBaseWidth, y - PlanetView.textMarginTop, type, 1f, scale);
                    drawScaledBitmap(c, x + PlanetView.ringRadius, y - PlanetView.spreadY, type, 1f, scale);
                    drawScaledBitmap(c, x + PlanetView.markerHalfWidth, y + PlanetView.imageInsetTop, type, 1f, scale);
                    drawScaledBitmap(c, x - PlanetView.arrowHalfSize, y + PlanetView.valueTextOffset, type, 1f, scale);
                    drawScaledBitmap(c, x + PlanetView.markerBottomOffset, y + PlanetView.percentTextOffset, type, 1f, scale);
                    drawScaledBitmap(c, x - PlanetView.ringRadius, y + PlanetView.imageInsetBottom, type, 1f, scale);
                    drawScaledBitmap(c, x - PlanetView.spreadX, y + PlanetView.valueTextOffset, type, 1f, scale);
                    break;

                // Type 3 draws its own marker at size 3, lowered by labelOffsetY, plus marker 2 at
                // size 1.5 up and to the right.
                case 3:

                    drawScaledBitmap(c, x, y + PlanetView.labelOffsetY, type, 3f, scale);
                    drawScaledBitmap(c, x + PlanetView.knobOffsetX, y - PlanetView.bandHeight, 2, 1.5f, scale);
                    break;

                // Type 4 draws its marker at size 2.5, shifted by markerTopOffset, then three
                // marker-2 copies at size 1.5 around it.
                case 4:

                    drawScaledBitmap(c, x - PlanetView.markerTopOffset, y, type, 2.5f, scale);
                    drawScaledBitmap(c, x + PlanetView.markerHalfWidth, y - PlanetView.spreadY, 2, 1.5f, scale);
                    drawScaledBitmap(c, x + PlanetView.spreadX, y + PlanetView.spreadY, 2, 1.5f, scale);
                    drawScaledBitmap(c, x + PlanetView.markerTopOffset, y + PlanetView.textMarginTop, 2, 1.5f, scale);
                    break;

                // Types 5, 6 and 7 draw their own marker at size 2 plus two marker-2 copies at
                // size 1 at different offsets.
                case 5:

                    drawScaledBitmap(c, x, y, type, 2f, scale);
                    drawScaledBitmap(c, x + PlanetView.knobOffsetX, y - PlanetView.spreadY, 2, 1f, scale);
                    drawScaledBitmap(c, x + PlanetView.markerBottomOffset, y + PlanetView.imageInsetTop, 2, 1f, scale);
                    break;

                case 6:

                    drawScaledBitmap(c, x, y, type, 2f, scale);
                    drawScaledBitmap(c, x + PlanetView.markerHalfWidth, y - PlanetView.spreadY, 2, 1f, scale);
                    drawScaledBitmap(c, x + PlanetView.counterIconHalfHeight, y + PlanetView.spreadY, 2, 1f, scale);
                    break;

                case 7:

                    drawScaledBitmap(c, x, y, type, 2f, scale);
                    drawScaledBitmap(c, x - PlanetView.markerBottomOffset, y - PlanetView.spreadY, 2, 1f, scale);
                    drawScaledBitmap(c, x + PlanetView.counterIconHalfHeight, y + PlanetView.spreadY, 2, 1f, scale);
                    break;


                default:
                    break;
            }
        }
    }

    /**
     * Centres markerDrawables[type] on x, y. Half extents come from transports for the combined
     * factor size × scale, so size 2 at scale 1.5 asks for the factor 3 extents.
     */
    private void drawScaledBitmap(Canvas c, int x, int y, int type, float size, float scale) {
        BackgroundCache.markerDrawables[type].setBounds(x - transports.getScaledPosX(type, size * scale), y - transports.getScaledPosY(type, size * scale), x + transports.getScaledPosX(type, size * scale), y + transports.getScaledPosY(type, size * scale));
        BackgroundCache.markerDrawables[type].draw(c);
    }

    /**
     * Draws an elbow between two points. Side 0 goes horizontal, vertical at the midpoint x, then
     * horizontal. Side 1 goes vertical, horizontal at the midpoint y, then vertical. Other values
     * draw nothing.
     */
    public void drawBracket(Canvas c, int x1, int y1, int x2, int y2, int side) {
        if (side == 0) {
            // Integer division runs before Math.round, so x1 10 and x2 25 give d 7 and the
            // vertical segment at x 17.
            int d = Math.round((x2 - x1) / 2);
            c.drawLine((float) x1, (float) y1, (float) (x1 + d), (float) y1, PaintPalette.strokeMidPaint);
            c.drawLine((float) (x1 + d), (float) y1, (float) (x1 + d), (float) y2, PaintPalette.strokeMidPaint);
            c.drawLine((float) (x1 + d), (float) y2, (float) x2, (float) y2, PaintPalette.strokeMidPaint);
        } else if (side == 1) {
            // Same midpoint rule on the y axis; y2 below y1 gives a negative d, and the elbow
            // still lands midway.
            int d = Math.round((y2 - y1) / 2);
            c.drawLine((float) x1, (float) y1, (float) x1, (float) (y1 + d), PaintPalette.strokeMidPaint);
            c.drawLine((float) x1, (float) (y1 + d), (float) x2, (float) (y1 + d), PaintPalette.strokeMidPaint);
            c.drawLine((float) x2, (float) (y1 + d), (float) x2, (float) y2, PaintPalette.strokeMidPaint);
        }
    }

    /**
     * Draws count cells left to right. The first max cells use filled drawable 4 and the rest use
     * smaller drawable 25. With max 2 and count 4 you get two filled and two empty cells; max of
     * count or more fills all.
     */
    public void drawBarRow(Canvas c, int x, int y, int max, int count) {
        for (int i = 0; i < count; i++) {
            if (i < max) {
                BackgroundCache.colorFilteredDrawables[4].setBounds(x, y - PlanetView.markerTopOffset, PlanetView.cellSize + x, PlanetView.markerTopOffset + y);
                BackgroundCache.colorFilteredDrawables[4].draw(c);
            } else {
                // Empty cells are inset by smallInset on the left and top. They reach only
                // arrowHalfSize to the right, so they look smaller than filled cells.
                BackgroundCache.colorFilteredDrawables[25].setBounds(x + PlanetView.smallInset, y - PlanetView.smallInset, x + PlanetView.arrowHalfSize, y + PlanetView.smallInset);
                BackgroundCache.colorFilteredDrawables[25].draw(c);
            }
            // Each cell advances x by cellSize regardless of its kind, so positions do not depend
            // on max.
            x += PlanetView.cellSize;
        }
    }

    /**
     * Double-size variant of drawBarRow. The last filled cell is drawn as the pulsing step button
     * instead of a plain cell.
     */
    public void drawBarRowDouble(Canvas c, int x, int y, int max, int count) {
        for (int i = 0; i < count; i++) {

            if (i < max) {
                // max equal to i + 1 picks the last filled cell; with max 3 that is the third. max
                // 0 never triggers it.
                if (max == (i + 1)) {

                    // The button is centred one cellSize right of x, the centre of this
                    // double-width cell, and is always drawn with drawable 4 and pulseStep.
                    drawStepButton(c, x + PlanetView.cellSize, y, PlanetView.pulseStep, 4);

                } else {

                    BackgroundCache.colorFilteredDrawables[4].setBounds(x, y - 2 * PlanetView.markerTopOffset, x + 2 * PlanetView.cellSize, y + 2 * PlanetView.markerTopOffset);
                    BackgroundCache.colorFilteredDrawables[4].draw(c);

                }
            } else {
                BackgroundCache.colorFilteredDrawables[25].setBounds(x + 2 * PlanetView.smallInset, y - 2 * PlanetView.smallInset, x + 2 * PlanetView.arrowHalfSize, y + 2 * PlanetView.smallInset);
                BackgroundCache.colorFilteredDrawables[25].draw(c);

            }
            // Cells here are 2 × cellSize wide, matching the doubled bounds above.
            x += 2 * PlanetView.cellSize;
        }
    }

    /**
     * Draws a square of half size cellSize enlarged on every side by the tutorial countdown, then
     * lowers the countdown by step. The button shrinks frame by frame to its resting size.
     */
    private void drawStepButton(Canvas c, int x, int y, int step, int drawableIndex) {
        BackgroundCache.colorFilteredDrawables[drawableIndex].setBounds(x - PlanetView.cellSize - missions.getCountdown(), y - PlanetView.cellSize - missions.getCountdown(), x + PlanetView.cellSize + missions.getCountdown(), y + PlanetView.cellSize + missions.getCountdown());
        BackgroundCache.colorFilteredDrawables[drawableIndex].draw(c);
        // Once the countdown is 0 or less, skipped is set to true the first time and left alone
        // afterwards. With countdown 10 and step 4 the sizes go 10, 6, 2, then -2, and skipped is
        // set on the next call.
        if (missions.getCountdown() > 0)
            missions.decreaseCountdownBy(step);
        else
        if (!missions.isSkipped())
            missions.setSkipped(true);
    }

    /**
     * Fills a right triangle with corners at (x1, y1), (x2, y1) and (x1, y2), so the right angle
     * is at the first point.
     */
    public void drawTriangle(Canvas c, int x1, int y1, int x2, int y2, Paint paint) {

        // A new Path replaces the shared PlanetLayout.trianglePath on every call; any other holder
        // of the old path keeps the old shape.
        PlanetLayout.trianglePath = new Path();
        PlanetLayout.trianglePath.moveTo((float) x1, (float) y1);
        PlanetLayout.trianglePath.lineTo((float) x2, (float) y1);
        PlanetLayout.trianglePath.lineTo((float) x1, (float) y2);
        PlanetLayout.trianglePath.close();
        c.drawPath(PlanetLayout.trianglePath, paint);

    }

    /**
     * Draws one tech slot: an optional bar row for its levels and an optional label. Level data
     * comes from TechManager.techStats[group][row][slot][level], where column 5 equal to -1 marks
     * a level that does not exist.
     */
    public void drawTechSlot(Canvas c, int x, int y, int group, int row, int slot, boolean showLabel, boolean showBars, boolean preview, boolean nameOnly) {
        // A slot whose level 0 column 5 is -1 draws nothing at all.
        if (TechManager.techStats[group][row][slot][0][5] != -1) {


            // The bar count is the highest of levels 1 to 4 whose column 5 is not -1. If levels up
            // to 3 exist, three cells are drawn. If none of levels 1 to 4 exist, no bars appear.
            if (showBars) {
                // Preview fills one more cell than the current level, for example 2 of 3 when
                // getZakTech is 1, to show the next upgrade.
                if (preview) {
                    if (TechManager.techStats[group][row][slot][4][5] != -1)

                        drawBarRow(c, x, y, 1 + planetData.getZakTech()[group][row][slot], 4);

                    else if (TechManager.techStats[group][row][slot][3][5] != -1)

                        drawBarRow(c, x, y, 1 + planetData.getZakTech()[group][row][slot], 3);

                    else if (TechManager.techStats[group][row][slot][2][5] != -1)

                        drawBarRow(c, x, y, 1 + planetData.getZakTech()[group][row][slot], 2);

                    else if (TechManager.techStats[group][row][slot][1][5] != -1)

                        drawBarRow(c, x, y, 1 + planetData.getZakTech()[group][row][slot], 1);

                } else {
                    if (TechManager.techStats[group][row][slot][4][5] != -1)

                        drawBarRow(c, x, y, planetData.getZakTech()[group][row][slot], 4);

                    else if (TechManager.techStats[group][row][slot][3][5] != -1)

                        drawBarRow(c, x, y, planetData.getZakTech()[group][row][slot], 3);

                    else if (TechManager.techStats[group][row][slot][2][5] != -1)

                        drawBarRow(c, x, y, planetData.getZakTech()[group][row][slot], 2);

                    else if (TechManager.techStats[group][row][slot][1][5] != -1)

                        drawBarRow(c, x, y, planetData.getZakTech()[group][row][slot], 1);

                }
            }
            // The name comes from level 0 column 0 as a string resource id. The full label appends
            // the column 5 value of the current getZakTech level, for example "Name: 15" at level
            // 2.
            if (showLabel) {
                if (nameOnly) {
                    c.drawText(context.getString(TechManager.techStats[group][row][slot][0][0]), x + PlanetView.labelOffsetX, y + PlanetView.labelOffsetY, PaintPalette.leftSmallAltPaint);
                } else {
                    c.drawText(context.getString(TechManager.techStats[group][row][slot][0][0]) + ": " + TechManager.techStats[group][row][slot][planetData.getZakTech()[group][row][slot]][5], x + PlanetView.labelOffsetX, y + PlanetView.labelOffsetY, PaintPalette.leftSmallAltPaint);
                }
            }
        }

    }

    /**
     * Draws drawable 3 inside a clip of width stripeClipWidth, shifted left by the scroll shift,
     * giving a moving stripe pattern.
     */
    public void drawScrollingStripe(Canvas c, int x, int top, int bottom) {
        c.save();
        c.clipRect(x, top, PlanetView.stripeClipWidth + x, bottom);
        // The stripe image is shifted each frame and wraps after 32 pixels
        if (scroll.getShift() > 32) {
            // The test is strictly greater, so a shift of 32 is still drawn and only a shift of 33
            // or more is reset here.
            scroll.setShift(0);
        }
        // Moving the bounds left by the shift while the clip stays fixed makes the pattern appear
        // to slide.
        BackgroundCache.colorFilteredDrawables[3].setBounds(x - scroll.getShift(), top, x + PlanetView.stripeWidth - scroll.getShift(), bottom);
        BackgroundCache.colorFilteredDrawables[3].draw(c);
        c.restore();
    }

    /**
     * Draws a filled progress bar. value over max gives the percentage, and max must be non-zero.
     * An optional knob fades below 25 percent and its image depends on is_down.
     */
    public void drawProgressBar(Canvas c, float value, int max, int left, int top, int right, int bottom, boolean use_colouring, boolean dotted, boolean is_down) {
        // Computed in float, so value 30 and max 120 give 25.0.
        float percent = (value * 100) / max;

        c.drawRect((float) left, (float) top, (float) right, (float) bottom, PaintPalette.fillSolidAltPaint);

        c.drawRect((float) left, (float) top, (float) right, (float) bottom, PaintPalette.strokeFramePaint);

        // Only the upper end is clamped; a negative value gives a negative width and the fill then
        // extends left of the bar.
        if (percent > 100)
            percent = 100;

        // is_down picks fillBarAltPaint, otherwise fillDetailAltPaint. The fill width is (right −
        // left) × percent / 100.
        if (is_down)
            c.drawRect((float) left, (float) top, (float) left + (float) (right - left) * percent / 100, (float) bottom, PaintPalette.fillBarAltPaint);
        else
            c.drawRect((float) left, (float) top, (float) left + (float) (right - left) * percent / 100, (float) bottom, PaintPalette.fillDetailAltPaint);


        // The edge outline follows the filled part, widened by barEdgeInset and taller by
        // barEdgeOutset, so it tracks the fill rather than the whole bar.
        c.drawRect((float) (left - PlanetView.barEdgeInset), (float) (top - PlanetView.barEdgeOutset), (float) left + (float) (right - left) * percent / 100 + PlanetView.barEdgeInset, (float) (bottom + PlanetView.barEdgeOutset), PaintPalette.strokeEdgePaint);

        //Sprawdzenie czy nie jest poniżej 25 procent
        if (use_colouring) {
            // Below 25 percent the knob alpha is percent × 10, so 12 percent gives 120. A zero
            // value with dotted also gives alpha 0. The alpha stays on shared drawable 1 for later
            // draws.
            if (percent < 25 || (value == 0 && dotted)) {
                BackgroundCache.colorFilteredDrawables[1].setAlpha((int) (percent * 10));
            } else {
                if (BackgroundCache.markerDrawables[12].getPaint().getAlpha() != 250)
                    BackgroundCache.colorFilteredDrawables[1].setAlpha(250);
            }
            // The clip extends ringRadius past the right end, so the knob can overhang the bar at
            // 100 percent without being cut.
            c.save();
            c.clipRect(left, top - PlanetView.stripHeight, right + PlanetView.ringRadius, bottom + PlanetView.stripHeight);

            // The color filter is turned off only around this draw and turned back on right after.
            // Both calls must stay paired.
            if (is_down) {
                viewport.applyColorFilter(false, 1, 0);

                // The knob is placed at the fill edge: knobOffsetX to its left and arrowHalfSize
                // to its right, a little taller than the bar by smallInset.
                BackgroundCache.colorFilteredDrawables[1].setBounds(left - PlanetView.knobOffsetX + Math.round((float) (right - left) * percent / 100), top - PlanetView.smallInset, left + PlanetView.arrowHalfSize + (int) ((float) (right - left) * percent / 100), bottom + PlanetView.smallInset);
                BackgroundCache.colorFilteredDrawables[1].draw(c);

                viewport.applyColorFilter(true, 1, 0);
            } else {
                BackgroundCache.colorFilteredDrawables[1].setBounds(left - PlanetView.knobOffsetX + Math.round((float) (right - left) * percent / 100), top - PlanetView.smallInset, left + PlanetView.arrowHalfSize + (int) ((float) (right - left) * percent / 100), bottom + PlanetView.smallInset);
                BackgroundCache.colorFilteredDrawables[1].draw(c);
            }
            c.restore();
        }
    }

    /**
     * Draws patch 2 over the given span, extended by arrowHalfSize above top and below bottom. A
     * zero-height call therefore still yields a band.
     */
    public void drawPanelStrip(Canvas c, int left, int top, int right, int bottom) {
        BackgroundCache.patchDrawables[2].setBounds(left, top - PlanetView.arrowHalfSize, right, bottom + PlanetView.arrowHalfSize);
        BackgroundCache.patchDrawables[2].draw(c);
    }

    /**
     * Draws a resource icon with an optional backing plate and a count label; sizes scale with
     * scale. enabled is not read.
     */
    public void drawResourceIcon(boolean enabled, Canvas c, int x, int y, int type, float scale, int count, int use_external) {
        // Each size is rounded after scaling. With iconBaseWidth 20 and scale 1.25, iconWidth is
        // 25.
        int iconWidth = Math.round(PlanetView.iconBaseWidth * scale);
        int iconHalfHeight = Math.round(PlanetView.arrowHalfSize * scale);
        int backHalfHeight = Math.round(PlanetView.resourceIconHalfHeight * scale);
        // Types 0 and 1 get a plate from drawable getIconResource(type) + 3, which is 18 or 19,
        // unless count is -2. The plate spans from half an icon left of x to 2.5 icons right.
        if (type < 2 && count != -2) {
            BackgroundCache.colorFilteredDrawables[getIconResource(type) + 3].setBounds(x - Math.round(iconWidth / 2), y - backHalfHeight, x + Math.round(iconWidth * 2.5f), y + backHalfHeight);
            BackgroundCache.colorFilteredDrawables[getIconResource(type) + 3].draw(c);
        }

        // The label starts one icon width right of x. drawIconAt also uses it as the icon's right
        // edge.
        int textX = x + iconWidth;

        // The y range is ± arrowHalfSize × scale, and coloured mode is on, so type 2 is drawn
        // here.
        drawIconAt(c, type, x, y - iconHalfHeight, textX, y + iconHalfHeight, use_external, true);


        // Count -1 shows the player's own total: getZolte for type 0, getNiebieskie for type 1,
        // getPoziomDosw for type 2. Other types print nothing in that case.
        if (count == -1) {
            if (type == 0) {
                c.drawText("x " + player.getZolte(), textX, y + PlanetView.rowTextOffset, PaintPalette.leftBodyPaint);
            } else if (type == 1) {

                c.drawText("x " + player.getNiebieskie(), textX, y + PlanetView.rowTextOffset, PaintPalette.leftBodyPaint);
            } else if (type == 2) {

                c.drawText("x " + player.getPoziomDosw(), textX, y + PlanetView.rowTextOffset, PaintPalette.leftBodyPaint);
            }
        } else if (count != -2 && type < 6) {
            // Any other count except -2 prints "x count" for types below 6, so for example 0
            // prints "x 0" rather than nothing.
            c.drawText("x " + count, textX, y + PlanetView.rowTextOffset, PaintPalette.leftBodyPaint);
        }
    }

    /**
     * Places the icon image for a type inside the box from (x1, y1) to (x2, y2), using a different
     * drawable array per type. missionIndex matters only for types 3 to 5.
     */
    private void drawIconAt(Canvas c, int type, int x1, int y1, int x2, int y2, int missionIndex, boolean use_coloured) {
        // Types above 5 move the box right by half its width, so with x1 100 and x2 124 the box
        // becomes 112 to 136.
        if (type > 5) {
            int shift = (x2 - x1) / 2;
            x1 += shift;
            x2 += shift;
        }

        // Types 0, 1 and 6 to 8 use getIconResource in colorFilteredDrawables. Type 2 is drawn
        // only in coloured mode, so drawCounterIcon's type 2 shows just its own bitmap.
        if (type < 2) {
            drawDrawableSlot(c, getIconResource(type), BackgroundCache.colorFilteredDrawables, x1, y1, x2, y2, type);
        } else if ((type == 2) && use_coloured) {
            // The type 2 box is inset by smallInset horizontally and labelOffsetY vertically.
            drawDrawableSlot(c, getIconResource(type), BackgroundCache.colorFilteredDrawables, x1 + PlanetView.smallInset, y1 + PlanetView.labelOffsetY, x2 - PlanetView.smallInset, y2 - PlanetView.labelOffsetY, type);
        } else if ((type == 3)) {
            // Types 3 to 5 use the mission value as an index into icon, label and panel drawables.
            // The box is doubled in width and shrunk vertically by a fifth of its height on each
            // side, then regrown by imageInsetBottom.
            drawDrawableSlot(c, gridMath.getMissionValue(missionIndex, 8), BackgroundCache.iconDrawables, x1, y1 + (y2 - y1) / 5 - PlanetView.imageInsetBottom, x2 + (x2 - x1), y2 - (y2 - y1) / 5 + PlanetView.imageInsetBottom, type);
        } else if ((type == 4)) {
            drawDrawableSlot(c, gridMath.getMissionValue(missionIndex, 8), BackgroundCache.labelDrawables, x1, y1 + (y2 - y1) / 5 - PlanetView.imageInsetBottom, x2 + (x2 - x1), y2 - (y2 - y1) / 5 + PlanetView.imageInsetBottom, type);
        } else if ((type == 5)) {
            drawDrawableSlot(c, gridMath.getMissionValue(missionIndex, 8), BackgroundCache.panelDrawables, x1, y1 + (y2 - y1) / 5 - PlanetView.imageInsetBottom, x2 + (x2 - x1), y2 - (y2 - y1) / 5 + PlanetView.imageInsetBottom, type);
        } else if ((type == 6)) {
            drawDrawableSlot(c, getIconResource(type), BackgroundCache.colorFilteredDrawables, x1, y1 + (y2 - y1) / 4, x2, y2 - (y2 - y1) / 4, type);
        } else if ((type == 7)) {
            drawDrawableSlot(c, getIconResource(type), BackgroundCache.colorFilteredDrawables, x1, y1 + (y2 - y1) / 4, x2, y2 - (y2 - y1) / 4, type);
        } else if ((type == 8)) {
            drawDrawableSlot(c, getIconResource(type), BackgroundCache.colorFilteredDrawables, x1, y1 + (y2 - y1) / 4, x2, y2 - (y2 - y1) / 4, type);
        } else if (type == 9) {
            // Type 9 always uses marker drawable 4 and type 10 cell drawable 0, both ignoring
            // getIconResource; other types draw nothing.
            drawDrawableSlot(c, 4, BackgroundCache.markerDrawables, x1, y1 + (y2 - y1) / 4, x2, y2 - (y2 - y1) / 4, type);

        } else if (type == 10) {
            drawDrawableSlot(c, 0, BackgroundCache.cellDrawables, x1, y1, x2, y2, type);

        }
    }

    /**
     * Sets bounds and draws the chosen drawable; icon_type is not used.
     */
    private void drawDrawableSlot(Canvas c, int drawableIndex, BitmapDrawable[] drawables, int x1, int y1, int x2, int y2, int icon_type) {
        drawables[drawableIndex].setBounds(x1, y1, x2, y2);
        drawables[drawableIndex].draw(c);
    }


    /**
     * Counter variant of drawResourceIcon with different size constants, a plate ending at 2 icon
     * widths, and a bitmap behind type 2. Its text is raised by iconButtonOffsetY and uses
     * bodyTextLeftCPaint.
     */
    public void drawCounterIcon(boolean enabled, Canvas c, int x, int y, int type, float scale, int count, int use_external) {
        int iconWidth = Math.round(PlanetView.labelOffsetX * scale);
        int iconHalfHeight = Math.round(PlanetView.counterIconHalfHeight * scale);
        int backHalfHeight = Math.round(PlanetView.iconBaseWidth * scale);
        // Unlike drawResourceIcon, the plate for types 0 and 1 is drawn even when count is -2.
        // Type 2 instead draws iconBitmap, only when it is loaded and not recycled.
        if (type < 2) {
            BackgroundCache.colorFilteredDrawables[getIconResource(type) + 3].setBounds(x - Math.round(iconWidth / 2), y - backHalfHeight, x + Math.round(iconWidth * 2f), y + backHalfHeight);
            BackgroundCache.colorFilteredDrawables[getIconResource(type) + 3].draw(c);
        } else if (type == 2 && (BackgroundCache.iconBitmap != null && !BackgroundCache.iconBitmap.isRecycled()))
            c.drawBitmap(BackgroundCache.iconBitmap, x - PlanetView.cellSize, y - PlanetView.stripHeight, null);

        int textX = x + iconWidth;

        // Passes coloured false, so drawIconAt skips type 2 and the bitmap above is the only type
        // 2 image.
        drawIconAt(c, type, x, y - iconHalfHeight, textX, y + iconHalfHeight, use_external, false);


        // Same count rules as drawResourceIcon: -1 shows player totals, -2 nothing, others "x
        // count" for types below 6.
        if (count == -1) {
            if (type == 0) {

                c.drawText("x " + player.getZolte(), textX, y + PlanetView.iconButtonOffsetY, PaintPalette.bodyTextLeftCPaint);
            } else if (type == 1) {

                c.drawText("x " + player.getNiebieskie(), textX, y + PlanetView.iconButtonOffsetY, PaintPalette.bodyTextLeftCPaint);
            } else if (type == 2) {

                c.drawText("x " + player.getPoziomDosw(), textX, y + PlanetView.iconButtonOffsetY, PaintPalette.bodyTextLeftCPaint);
            }
        } else if (count != -2 && type < 6) {
            c.drawText("x " + count, textX, y + PlanetView.iconButtonOffsetY, PaintPalette.bodyTextLeftCPaint);
        }

    }


    //Rysowanie doświadczenia
    public void drawExpLevel(Canvas c, int x, int y, int exp) {

        // Experience is shown per level of 1000: exp 2350 gives 350 into the bar, level 2 on the
        // left and level 3 on the right.
        int s1 = exp % 1000;

        // The bar is drawn between expBarTop and expBarBottom below y with max 1000 and no
        // external text.
        drawSlider(c, x, y + PlanetView.expBarTop, x + PlanetView.expBarWidth, y + PlanetView.expBarBottom, s1, 1000, false, false);

        c.drawText(context.getString(R.string.exp) + " " + s1 + "/1000", x, y + PlanetView.expTextOffset, PaintPalette.leftSmallPaint);
        // Integer division drops the remainder, so any exp from 2000 to 2999 reads as level 2.
        c.drawText(context.getString(R.string.level) + " " + (exp / 1000), x, y, PaintPalette.leftSmallPaint);
        c.drawText(context.getString(R.string.level) + " " + (exp / 1000 + 1), x + PlanetView.expBarWidth, y, PaintPalette.rightSmallPaint);


    }

    /**
     * Draws a horizontal slider: background, fill up to the value, frame and, with use_external, a
     * percentage label and optional knob with rotated pointer.
     */
    public void drawSlider(Canvas c, int left, int top, int right, int bottom, int value, int max, boolean use_external, boolean arc) {

        c.drawRect(left, top, right, bottom, PaintPalette.fillBarPaint);


        // Clamping keeps the fill inside the frame; with value 150 and max 100 the fill stops at
        // right.
        if (value > max)
            value = max;

        // z is the fill end: left plus toPercent's result as a share of the width. If toPercent
        // returns 40 for a 200 pixel bar, z is left + 80.
        int z = left + Math.round(economy.toPercent(value, max, false) * (right - left) / 100);

        c.drawRect(left, top, z, bottom, PaintPalette.fillDetailAltPaint);

        // fillBlankPaint is drawn over the same fill rectangle, after the detail paint, and the
        // frame comes last.
        c.drawRect(left, top, z, bottom, PaintPalette.fillBlankPaint);
        //rysuje obwódkę tła
        c.drawRect(left, top, right, bottom, PaintPalette.strokeFramePaint);
        // Without use_external, only the bar itself is drawn.
        if (use_external) {
            // The arc style prints the raw value with a percent sign rather than toPercent's
            // result, right-aligned near z above the bar.
            if (arc) {
                c.drawText(value + "%", PlanetView.percentTextGap + z, top - PlanetView.percentTextOffset, PaintPalette.rightTitlePaint);
                // Knob centre y is the bar's vertical middle; for top 100 and bottom 120 it is
                // 110.
                int knobY = (bottom - top) / 2 + top;
                BackgroundCache.colorFilteredDrawables[1].setBounds(z - PlanetView.labelOffsetX, knobY - PlanetView.percentTextGap, PlanetView.knobHalfSize + z, PlanetView.percentTextGap + knobY);
                BackgroundCache.colorFilteredDrawables[1].draw(c);


                // The pointer drawable 37 is rotated 90 degrees around the knob centre; save and
                // restore keep the rotation local.
                c.save();
                c.rotate(90, z, knobY);
                BackgroundCache.colorFilteredDrawables[37].setBounds(z - PlanetView.knobHalfSize, knobY - PlanetView.knobHalfSize, z + PlanetView.knobHalfSize, knobY + PlanetView.knobHalfSize);
                BackgroundCache.colorFilteredDrawables[37].draw(c);
                c.restore();

            } else
                c.drawText(economy.toPercent(value, max, false) + "%", z + PlanetView.percentTextGap, PlanetView.percentTextOffset + top, PaintPalette.rightTitlePaint);
        }

    }


    /**
     * Returns the value last stored by drawTechSlots or drawMessageBox, so it is only current
     * after one of them has run.
     */
    public int getTextBottom() {

        return textBottom;
    }

    /**
     * Lays the text out to width with line spacing 1.15 and draws it with its top-left at x, y. A
     * fresh layout is built per call, so there is no caching between frames.
     */
    public void drawLayoutText(Canvas c, String text, int x, int y, int width, TextPaint paint, boolean centered) {
        textLayout = new DynamicLayout(text, paint, width, alignmentOf(centered), 1.15f, 1f, false);
        c.save();
        c.translate(x, y);
        textLayout.draw(c);
        c.restore();
        // Clearing the field releases the layout right after drawing.
        textLayout = null;
    }

    /**
     * Maps centred to ALIGN_CENTER and anything else to ALIGN_NORMAL, which follows the text
     * direction.
     */
    private Layout.Alignment alignmentOf(boolean centered) {
        if (centered) {
            return Layout.Alignment.ALIGN_CENTER;
        }
        return Layout.Alignment.ALIGN_NORMAL;
    }

    /**
     * Draws one line of text at y plus textLineOffset, at the centred or left x. A null message
     * draws nothing.
     */
    public void drawTruncatedText(Canvas c, String message, int y, boolean centrepoint, Paint paint) {
        float textX;
        if (message != null) {
            if (centrepoint)
                textX = PlanetView.centeredTextX;
            else textX = PlanetView.leftTextX;
            // Text longer than 25 characters is cut to its first 25 plus "..."; shorter text is
            // drawn whole, still followed by "...".
            if (message.length() > 25)
                c.drawText(message.substring(0, 25) + "...", textX, y + PlanetView.textLineOffset, paint);
            else
                c.drawText(message + "...", textX, y + PlanetView.textLineOffset, paint);
        }
    }

    /**
     * Outside SPEED_GAME speed this dims the whole screen, from 0, 0 to maxRightX, screenHeight,
     * with fillMutedPaint. At game speed it draws nothing.
     */
    public void drawBottomBar(Canvas canvas) {
        if (selection.getSpeed() != GameController.SPEED_GAME)

            canvas.drawRect(0, 0, PlanetView.maxRightX, PlanetView.screenHeight, PaintPalette.fillMutedPaint);
    }

    /**
     * Same plate rule as drawLabelBox, 54 for choice 0 and 55 otherwise, with the text from a
     * string resource id centred in area.
     */
    public void drawLabelFrame(Canvas cm, Rect area, int label_type, int choice) {
        if (choice == 0) {

            BackgroundCache.colorFilteredDrawables[54].setBounds(area);
            BackgroundCache.colorFilteredDrawables[54].draw(cm);
        } else {

            BackgroundCache.colorFilteredDrawables[55].setBounds(area);
            BackgroundCache.colorFilteredDrawables[55].draw(cm);
        }
        cm.drawText(context.getString(label_type), area.centerX(), area.centerY() + PlanetView.buttonTextOffset, PaintPalette.centerIconPaint);
    }

    //Rysuje tło każdego okna
    public boolean drawBackground(Canvas canvas, int color_swatch) {

        // Clears the whole canvas to lineColorA before any branch, so even the early-return and
        // hidden cases leave a cleared frame.
        canvas.drawColor(PaintPalette.lineColorA);

        // Further layers are drawn only when the selection is not visible; otherwise the cleared
        // colour is the whole background.
        if (!selection.isVisible()) {

            // A granted bonus takes priority and draws only the grey rectangle. The layouts below
            // need either no connection or a visible chat.
            if (pointer.isBonusGranted())
                canvas.drawRect(0, 0, PlanetView.maxRightX, PlanetView.screenHeight, PaintPalette.fillDimGreyPaint);
            else if (!populationInfo.isConnected() || populationInfo.isChatVisible()) {

                // Status view 2 draws a filled gridRect, narrowed by a chain of clips chosen from
                // selection state. Canvas clips intersect, so each clipRect can only shrink the
                // area left by earlier ones.
                if (planetData.getStatusView() == 2) {

                    canvas.save();


                    // This tutorial test also requires status view 1 inside the status view 2
                    // branch, so the circle clip is not applied from here.
                    if (missions.isAdvancePending() && planetData.getStatusView() == 1 && !missions.isPendingEnd() && (missions.getSteps()[missions.getStepIndex()][3] == 0 || missions.getSteps()[missions.getStepIndex()][3] == 1)) {

                        if (missions.getSteps()[missions.getStepIndex()][3] == 1) {
                            PlanetLayout.highlightPath.reset();
                            PlanetLayout.highlightPath.addCircle(missions.getSteps()[missions.getStepIndex()][0] + renderState.getOffset(), missions.getSteps()[missions.getStepIndex()][1], PlanetView.ringRadius, Path.Direction.CCW);
                        } else if (missions.getSteps()[missions.getStepIndex()][3] == 1) {
                            PlanetLayout.highlightPath.reset();
                            PlanetLayout.highlightPath.addCircle(missions.getSteps()[missions.getStepIndex()][0], missions.getSteps()[missions.getStepIndex()][1], PlanetView.ringRadius, Path.Direction.CCW);
                        }

                        // clipPath limits drawing to the highlight circle until the restore at the
                        // end of this branch.
                        canvas.clipPath(PlanetLayout.highlightPath);

                    } else if (missions.isAdvancePending() && !missions.isPendingEnd() && missions.getSteps()[missions.getStepIndex()][3] == 4)
                        return true;


                    // Speed 21 with index 11 clips to gridRect for limits 55 and 51, for 15 unless
                    // phase is 5, and for 13 to the band between row4Rect.bottom and
                    // footerRect.top unless phase is 5.
                    if (selection.getSpeed() == 21) {

                        if (selection.getIndex() == 11) {
                            switch (selection.getLimit()) {
                                case 55:
                                    canvas.clipRect(PlanetLayout.gridRect);
                                    break;
                                case 51:
                                    canvas.clipRect(PlanetLayout.gridRect);
                                    break;
                                case 15:
                                    if (selection.getPhase() != 5)
                                        canvas.clipRect(PlanetLayout.gridRect);
                                    break;
                                case 13:
                                    if (selection.getPhase() != 5)
                                        canvas.clipRect(0, PlanetLayout.row4Rect.bottom, PlanetView.maxRightX, PlanetLayout.footerRect.top);


                                    break;
                            }
                        }

                        // Indexes 24, 28, 26 and 32 each pair with one limit (25, 29, 43, 44) that
                        // opens the area from just below statusRect down to gridRect.bottom. Every
                        // other limit clips to gridRect.
                        switch (selection.getIndex()) {


                            case 24:
                                if (selection.getLimit() != 25)
                                    canvas.clipRect(PlanetLayout.gridRect);
                                else
                                    canvas.clipRect(0, PlanetLayout.statusRect.bottom + PlanetView.imageInsetTop, PlanetView.maxRightX, PlanetLayout.gridRect.bottom);


                                break;
                            case 28:
                                if (selection.getLimit() != 29)
                                    canvas.clipRect(PlanetLayout.gridRect);
                                else
                                    canvas.clipRect(0, PlanetLayout.statusRect.bottom + PlanetView.imageInsetTop, PlanetView.maxRightX, PlanetLayout.gridRect.bottom);


                                break;
                            case 26:
                                if (selection.getLimit() != 43)
                                    canvas.clipRect(PlanetLayout.gridRect);
                                else
                                    canvas.clipRect(0, PlanetLayout.statusRect.bottom + PlanetView.imageInsetTop, PlanetView.maxRightX, PlanetLayout.gridRect.bottom);


                                break;
                            case 32:
                                if (selection.getLimit() != 44)
                                    canvas.clipRect(PlanetLayout.gridRect);
                                else
                                    canvas.clipRect(0, PlanetLayout.statusRect.bottom + PlanetView.imageInsetTop, PlanetView.maxRightX, PlanetLayout.gridRect.bottom);


                                break;
                        }

                    } else if (selection.getSpeed() == 50) {


                        // Speed 50 adds no clip in phase 60, cuts cutoutRect out in phases 61 and
                        // 62, and clips to gridRect otherwise.
                        if (selection.getPhase() != 60) {

                            if (selection.getPhase() == 61)
                                canvas.clipRect(PlanetLayout.cutoutRect, Region.Op.DIFFERENCE);
                            else if (selection.getPhase() == 62) {
                                canvas.clipRect(PlanetLayout.cutoutRect, Region.Op.DIFFERENCE);

                            } else
                                canvas.clipRect(PlanetLayout.gridRect);

                        }

                    }

                    // Outside phase 2, phases 5 and 7 clip to gridRect. A level count of 1 or
                    // limits 68, 56 and 54 cut cutoutRect out; the first matching test wins.
                    if (selection.getPhase() != 2) {
                        if (selection.getPhase() == 5) {

                            canvas.clipRect(PlanetLayout.gridRect);

                        } else if (selection.getLevelCount() == 1) {

                            canvas.clipRect(PlanetLayout.cutoutRect, Region.Op.DIFFERENCE);

                        } else if (selection.getPhase() == 7) {
                            canvas.clipRect(PlanetLayout.gridRect);

                        } else if (selection.getLimit() == 68) {

                            canvas.clipRect(PlanetLayout.cutoutRect, Region.Op.DIFFERENCE);

                        } else if (selection.getLimit() == 56) {

                            canvas.clipRect(PlanetLayout.cutoutRect, Region.Op.DIFFERENCE);

                        } else if (selection.getLimit() == 54) {

                            canvas.clipRect(PlanetLayout.cutoutRect, Region.Op.DIFFERENCE);

                        }

                    }
                    // Every phase except 7 ends with a gridRect clip, so the fills below never
                    // reach outside gridRect unless the phase is 7.
                    if (selection.getPhase() != 7) {
                        canvas.clipRect(PlanetLayout.gridRect);
                    }


                    // Swatches 0 to 5 choose the fill paint; any other value skips the fill but
                    // still draws the blank overlay.
                    if (color_swatch == 0) {
                        canvas.drawRect(PlanetLayout.gridRect, PaintPalette.fillAltLeftPaint);
                    } else if (color_swatch == 1) {
                        canvas.drawRect(PlanetLayout.gridRect, PaintPalette.fillAltRightPaint);
                    } else if (color_swatch == 2) {
                        canvas.drawRect(PlanetLayout.gridRect, PaintPalette.fillAltCenterPaint);
                    } else if (color_swatch == 3) {
                        canvas.drawRect(PlanetLayout.gridRect, PaintPalette.fillDetailAltPaint);
                    } else if (color_swatch == 4) {
                        canvas.drawRect(PlanetLayout.gridRect, PaintPalette.fillDimGreyPaint);
                    } else if (color_swatch == 5) {

                        canvas.drawRect(PlanetLayout.gridRect, PaintPalette.fillAltSidePaint);
                    }

                    // fillBlankPaint is drawn over the chosen fill on the same rectangle.
                    canvas.drawRect(PlanetLayout.gridRect, PaintPalette.fillBlankPaint);

                    // Restoring drops every clip set since the save, so later drawing on this
                    // canvas is unclipped.
                    canvas.restore();

                } else if (planetData.getStatusView() == 1) {

                    // Status view 1 draws the background bitmap from topBarRect.bottom down,
                    // clipped to end bottomPanelGap above bottomBandRect.
                    canvas.save();

                    // State 11 also starts the clip at bannerRect.bottom, leaving the banner area
                    // clear.
                    if (selection.getState() == 11) {

                        canvas.clipRect(0, PlanetLayout.bannerRect.bottom, PlanetView.maxRightX, PlanetLayout.bottomBandRect.top - PlanetView.bottomPanelGap);
                        if (BackgroundCache.backgroundBitmap != null && !BackgroundCache.backgroundBitmap.isRecycled()) {

                            canvas.drawBitmap(BackgroundCache.backgroundBitmap, 0, PlanetLayout.topBarRect.bottom, null);
                        }
                    } else {
                        // A negative scroll offset pulls the right clip edge in: offset −100 clips
                        // at maxRightX − 100. A positive offset keeps the full width.
                        if (renderState.getOffset() > 0) {
                            canvas.clipRect(0, 0, PlanetView.maxRightX, PlanetLayout.bottomBandRect.top - PlanetView.bottomPanelGap);
                        } else
                            canvas.clipRect(0, 0, PlanetView.maxRightX + renderState.getOffset(), PlanetLayout.bottomBandRect.top - PlanetView.bottomPanelGap);

                        if (BackgroundCache.backgroundBitmap != null && !BackgroundCache.backgroundBitmap.isRecycled()) {

                            canvas.drawBitmap(BackgroundCache.backgroundBitmap, 0, PlanetLayout.topBarRect.bottom, null);
                        }

                    }

                    canvas.restore();
                }


            }
        }
        // Returns true only on the early exit above, when a pending tutorial step has kind 4.
        // Every other path reaches this false.
        return false;
    }

    /**
     * Clears to lineColorA and fills gridRect with the same swatch rule and blank overlay as
     * drawBackground, without any clipping or state checks.
     */
    public void drawFrame(Canvas canvas, int color_swatch) {


        canvas.drawColor(PaintPalette.lineColorA);

        if (color_swatch == 0) {
            canvas.drawRect(PlanetLayout.gridRect, PaintPalette.fillAltLeftPaint);
        } else if (color_swatch == 1) {
            canvas.drawRect(PlanetLayout.gridRect, PaintPalette.fillAltRightPaint);
        } else if (color_swatch == 2) {
            canvas.drawRect(PlanetLayout.gridRect, PaintPalette.fillAltCenterPaint);
        } else if (color_swatch == 3) {
            canvas.drawRect(PlanetLayout.gridRect, PaintPalette.fillDetailAltPaint);
        } else if (color_swatch == 4) {
            canvas.drawRect(PlanetLayout.gridRect, PaintPalette.fillDimGreyPaint);
        } else if (color_swatch == 5) {

            canvas.drawRect(PlanetLayout.gridRect, PaintPalette.fillAltSidePaint);

        }


        canvas.drawRect(PlanetLayout.gridRect, PaintPalette.fillBlankPaint);

    }

    /**
     * Draws a dialog whose height follows the laid-out message: background, title plate, title
     * text, optional button pair, then the text. Every vertical position is measured up from
     * upperLeftRect.top by bandHeight plus the layout height. textBottom is stored for getTextBottom.
     */
    public void drawTechSlots(Canvas c, int titleId, int secondId, int firstId, String mMsg, int textX, int width, TextPaint istat_paint_2,
                              boolean text_mode, boolean withButtons, boolean tech_status) {

        // Dims the screen first when not at game speed, so the dialog is drawn over the dimmed
        // scene.
        drawBottomBar(c);

        // Line spacing 1.2 is used here; every position below is measured from the height of this
        // layout.
        textLayout = new DynamicLayout(mMsg, istat_paint_2, width, alignmentOf(text_mode), 1.2f, 1f, false);

        // With upperLeftRect.top 1000, bandHeight 50, layout height 200 and textMarginTop 10,
        // textBottom becomes 740 while the text itself starts at 750.
        textBottom = PlanetLayout.upperLeftRect.top - PlanetView.bandHeight - textLayout.getHeight() - PlanetView.textMarginTop;


        // tech_status picks patch 5, title plate 55 and unpressed buttons; otherwise patch 12,
        // plate 54 and pressed buttons. The box always runs from cellSize to dialogRight and down
        // past upperLeftRect.bottom.
        if (tech_status) {
            BackgroundCache.patchDrawables[5].setBounds(PlanetView.cellSize, PlanetLayout.upperLeftRect.top - PlanetView.bandHeight - textLayout.getHeight() - PlanetView.dialogTopMargin, PlanetView.dialogRight, PlanetLayout.upperLeftRect.bottom + PlanetView.imageInsetTop);
            BackgroundCache.patchDrawables[5].draw(c);
        } else {
            BackgroundCache.patchDrawables[12].setBounds(PlanetView.cellSize, PlanetLayout.upperLeftRect.top - PlanetView.bandHeight - textLayout.getHeight() - PlanetView.dialogTopMargin, PlanetView.dialogRight, PlanetLayout.upperLeftRect.bottom + PlanetView.imageInsetTop);
            BackgroundCache.patchDrawables[12].draw(c);
        }

        if (tech_status) {
            // The title plate spans titleRect horizontally, from titleTop above the text block
            // down to imageInsetTop above it.
            BackgroundCache.colorFilteredDrawables[55].setBounds(PlanetLayout.titleRect.left, PlanetLayout.upperLeftRect.top - PlanetView.bandHeight - textLayout.getHeight() - PlanetView.titleTop, PlanetLayout.titleRect.right, PlanetLayout.upperLeftRect.top - PlanetView.bandHeight - textLayout.getHeight() - PlanetView.imageInsetTop);
            BackgroundCache.colorFilteredDrawables[55].draw(c);

        } else {
            BackgroundCache.colorFilteredDrawables[54].setBounds(PlanetLayout.titleRect.left, PlanetLayout.upperLeftRect.top - PlanetView.bandHeight - textLayout.getHeight() - PlanetView.titleTop, PlanetLayout.titleRect.right, PlanetLayout.upperLeftRect.top - PlanetView.bandHeight - textLayout.getHeight() - PlanetView.imageInsetTop);
            BackgroundCache.colorFilteredDrawables[54].draw(c);
        }

        // The title baseline is titleTextOffset above the text top and is centred on titleRect.
        c.drawText(context.getString(titleId), PlanetLayout.titleRect.centerX(), PlanetLayout.upperLeftRect.top - PlanetView.bandHeight - textLayout.getHeight() - PlanetView.titleTextOffset, PaintPalette.centerIconPaint);


        // Buttons are drawn as a side-by-side pair (top false), with firstId in upperRightRect and
        // secondId in upperLeftRect because drawRectPair swaps them.
        if (withButtons) {
            if (tech_status) {

                drawRectPair(c, firstId, secondId, false, false, PlanetLayout.upperLeftRect, PlanetLayout.upperRightRect);
            } else {

                drawRectPair(c, firstId, secondId, false, true, PlanetLayout.upperLeftRect, PlanetLayout.upperRightRect);
            }
        }
        c.save();
        // The text's top-left is textX by the same top computed above, so the text fills the space
        // between the title and the buttons.
        int dy = PlanetLayout.upperLeftRect.top - PlanetView.bandHeight - textLayout.getHeight();
        c.translate(textX, dy);
        textLayout.draw(c);
        c.restore();

        // Clearing the field releases the layout once drawn.
        textLayout = null;

    }


    /**
     * Draws a message box sized to its text, with OK and go_to buttons, resource icons beside
     * transport lines, a banner with a target planet or ship, and a tutorial hand. The box size
     * animates through the message counter.
     */
    public void drawMessageBox(Canvas c, String mMsg, int x, int width, TextPaint paint, boolean text_mode, boolean small_cell, boolean random_target) {

        textLayout = new DynamicLayout(mMsg, paint, width, alignmentOf(text_mode), 1.2f, 1f, false);

        // textTop puts the text block directly above upperLeftRect minus imageInsetTop.
        // textBottom, read through getTextBottom, is textMarginTop higher.
        int textTop = PlanetLayout.upperLeftRect.top - PlanetView.imageInsetTop - textLayout.getHeight();
        textBottom = textTop - PlanetView.textMarginTop;


        // At game speed a positive counter is lowered by barEdgeOutset and then replaced by
        // waveScale times the wave amplitude of the new value. At any other speed it is zeroed, so
        // the box shows at full size at once.
        if (messages.getCounter() > 0 && selection.getSpeed() == GameController.SPEED_GAME) {
            messages.setCounter(messages.getCounter() - PlanetView.barEdgeOutset);
            messages.setCounter((int) (PlanetView.waveScale * economy.computeWaveAmplitude(messages.getCounter(), PlanetView.spreadY, true, false, 0)));

        } else if (messages.getCounter() > 0)
            messages.setCounter(0);

        // The counter is added to the top and subtracted from the bottom, so a counter of 20
        // shrinks the box by 20 on each side; it grows to full size as the counter falls to 0.
        if (random_target) {
            BackgroundCache.patchDrawables[5].setBounds(PlanetView.cellSize, textTop - PlanetView.spreadY + messages.getCounter(), PlanetView.dialogRight, PlanetLayout.upperLeftRect.bottom + PlanetView.imageInsetTop - messages.getCounter());
            BackgroundCache.patchDrawables[5].draw(c);
        } else {
            BackgroundCache.patchDrawables[12].setBounds(PlanetView.cellSize, textTop - PlanetView.spreadY + messages.getCounter(), PlanetView.dialogRight, PlanetLayout.upperLeftRect.bottom + PlanetView.imageInsetTop - messages.getCounter());

            BackgroundCache.patchDrawables[12].draw(c);
        }


        // A small cell always gets a side-by-side pair, pressed unless random_target. Otherwise a
        // single wide button appears, and only in phase 0.
        if (small_cell) {


            if (random_target)
                drawRectPair(c, R.string.ok, R.string.go_to, false, false, PlanetLayout.upperLeftRect, PlanetLayout.upperRightRect);
            else
                drawRectPair(c, R.string.ok, R.string.go_to, false, true, PlanetLayout.upperLeftRect, PlanetLayout.upperRightRect);


        } else {
            if (economy.getPhase() == 0) {
                if (random_target)
                    drawRectPair(c, R.string.ok, R.string.go_to, true, false, PlanetLayout.upperLeftRect, PlanetLayout.upperRightRect);
                else
                    drawRectPair(c, R.string.ok, R.string.go_to, true, true, PlanetLayout.upperLeftRect, PlanetLayout.upperRightRect);

            }
        }

        // getEnergy is used as a player fleet index; values outside 0 to 8 fall through to the
        // enemy check based on the selection score.
        int o = transports.getEnergy();


        // Resource icons next to the lines of the transport description
        try {
            // Icons are drawn only for a fleet with a positive transporter count and some cargo.
            if (o != 100 && o < 9 && o >= 0) {
                if (FleetManager.playerFleets[o] != null && FleetManager.playerFleets[o].getTransporter() > 0) {
                    if (FleetManager.playerFleets[o].getMetal_transport() > 0 || FleetManager.playerFleets[o].getKrystal_transport() > 0 || FleetManager.playerFleets[o].getGraphen_transport() > 0) {


                        if (FleetManager.playerFleets[o].getMetal_transport() > 0) {
                            if (textLayout.getLineCount() > 0)
                                drawIconButton(c, 0, PlanetView.messageIconX, textTop + PlanetView.iconButtonOffsetY + textLayout.getLineBottom(1), 0, 1f);
                        }
                        if (FleetManager.playerFleets[o].getKrystal_transport() > 0 && FleetManager.playerFleets[o].getMetal_transport() > 0) {
                            if (textLayout.getLineCount() > 1)
                                drawIconButton(c, 1, PlanetView.messageIconX, textTop + PlanetView.iconButtonOffsetY + textLayout.getLineBottom(2), 0, 1f);
                        } else if (FleetManager.playerFleets[o].getKrystal_transport() > 0 && FleetManager.playerFleets[o].getMetal_transport() == 0) {
                            if (textLayout.getLineCount() > 0)
                                drawIconButton(c, 1, PlanetView.messageIconX, textTop + PlanetView.iconButtonOffsetY + textLayout.getLineBottom(1), 0, 1f);
                        }
                        if (FleetManager.playerFleets[o].getGraphen_transport() > 0 && FleetManager.playerFleets[o].getKrystal_transport() > 0 && FleetManager.playerFleets[o].getMetal_transport() > 0) {
                            if (textLayout.getLineCount() > 2)
                                drawIconButton(c, 2, PlanetView.messageIconX, textTop + PlanetView.iconButtonOffsetY + textLayout.getLineBottom(3), 0, 1f);
                        } else if (FleetManager.playerFleets[o].getGraphen_transport() > 0 && (FleetManager.playerFleets[o].getKrystal_transport() > 0 || FleetManager.playerFleets[o].getMetal_transport() > 0)) {
                            if (textLayout.getLineCount() > 1)
                                drawIconButton(c, 2, PlanetView.messageIconX, textTop + PlanetView.iconButtonOffsetY + textLayout.getLineBottom(2), 0, 1f);
                        } else if (FleetManager.playerFleets[o].getGraphen_transport() > 0) {
                            if (textLayout.getLineCount() > 0)
                                drawIconButton(c, 2, PlanetView.messageIconX, textTop + PlanetView.iconButtonOffsetY + textLayout.getLineBottom(1), 0, 1f);
                        }
                    } else
                        FleetManager.playerFleets[o].getLicz_obr_trans();
                }
            } else {
                // Scores 30 to 42 select enemyFleets[score − 30] and apply the same line placement
                // as for player fleets.
                if (selection.getScore() >= 30 && selection.getScore() < 43) {
                    if (FleetManager.enemyFleets[selection.getScore() - 30] != null && FleetManager.enemyFleets[selection.getScore() - 30].getTransporter() > 0) {
                        if (FleetManager.enemyFleets[selection.getScore() - 30].getMetal_transport() > 0 || FleetManager.enemyFleets[selection.getScore() - 30].getKrystal_transport() > 0 || FleetManager.enemyFleets[selection.getScore() - 30].getGraphen_transport() > 0) {


                            if (FleetManager.enemyFleets[selection.getScore() - 30].getMetal_transport() > 0) {
                                if (textLayout.getLineCount() > 0)
                                    drawIconButton(c, 0, PlanetView.messageIconX, textTop + PlanetView.iconButtonOffsetY + textLayout.getLineBottom(1), 0, 1f);
                            }
                            if (FleetManager.enemyFleets[selection.getScore() - 30].getKrystal_transport() > 0 && FleetManager.enemyFleets[selection.getScore() - 30].getMetal_transport() > 0) {
                                if (textLayout.getLineCount() > 1)
                                    drawIconButton(c, 1, PlanetView.messageIconX, textTop + PlanetView.iconButtonOffsetY + textLayout.getLineBottom(2), 0, 1f);
                            } else if (FleetManager.enemyFleets[selection.getScore() - 30].getKrystal_transport() > 0 && FleetManager.enemyFleets[selection.getScore() - 30].getMetal_transport() == 0) {
                                if (textLayout.getLineCount() > 0)
                                    drawIconButton(c, 1, PlanetView.messageIconX, textTop + PlanetView.iconButtonOffsetY + textLayout.getLineBottom(1), 0, 1f);
                            }
                            if (FleetManager.enemyFleets[selection.getScore() - 30].getGraphen_transport() > 0 && FleetManager.enemyFleets[selection.getScore() - 30].getKrystal_transport() > 0 && FleetManager.enemyFleets[selection.getScore() - 30].getMetal_transport() > 0) {
                                if (textLayout.getLineCount() > 2)
                                    drawIconButton(c, 2, PlanetView.messageIconX, textTop + PlanetView.iconButtonOffsetY + textLayout.getLineBottom(3), 0, 1f);
                            } else if (FleetManager.enemyFleets[selection.getScore() - 30].getGraphen_transport() > 0 && (FleetManager.enemyFleets[selection.getScore() - 30].getKrystal_transport() > 0 || FleetManager.enemyFleets[selection.getScore() - 30].getMetal_transport() > 0)) {
                                if (textLayout.getLineCount() > 1)
                                    drawIconButton(c, 2, PlanetView.messageIconX, textTop + PlanetView.iconButtonOffsetY + textLayout.getLineBottom(2), 0, 1f);
                            } else if (FleetManager.enemyFleets[selection.getScore() - 30].getGraphen_transport() > 0) {
                                if (textLayout.getLineCount() > 0)
                                    drawIconButton(c, 2, PlanetView.messageIconX, textTop + PlanetView.iconButtonOffsetY + textLayout.getLineBottom(1), 0, 1f);
                            }
                        }
                    }
                }

            }
        } catch (IndexOutOfBoundsException e) {
            // Any IndexOutOfBoundsException from the fleet arrays or layout line lookups is caught
            // and printed here, so the rest of the box is still drawn.
            e.printStackTrace();
        }

        // The banner and target image are drawn only for a full-size box in phase 0.
        if (!small_cell) {
            if (economy.getPhase() == 0) {
                // During a pending first-mission tutorial step the banner reaches bannerRight.
                // Otherwise it is sized to bannerTextPadding plus the width of the first text
                // line.
                if (planetData.getNumerMisji() == 0 && missions.isAdvancePending() && !missions.isPendingEnd())
                    BackgroundCache.patchDrawables[4].setBounds(PlanetView.bannerLeft, textTop - PlanetView.textLineOffset, PlanetView.bannerRight, textTop + PlanetView.imageInsetTop);
                else
                    BackgroundCache.patchDrawables[4].setBounds(PlanetView.bannerLeft, textTop - PlanetView.textLineOffset, (int) (PlanetView.bannerTextPadding + textLayout.getLineWidth(0)), textTop + PlanetView.imageInsetTop);

                BackgroundCache.patchDrawables[4].draw(c);
                // Targets below 10 are planets, 10 to 19 player ships (target − 10), and 20 and
                // above enemy ships (target − 30). A target of 25 therefore asks drawShip for
                // index −5, which it ignores.
                if (messages.getTarget() != null && economy.getPhase() == 0) {
                    int targetX = PlanetView.targetIconX;

                    // Targets below 10 are planets, below 20 player ships, the rest enemy ships
                    if (messages.getTarget() < 10) {
                        // The planet is drawn at scale 1.8 and clipped so nothing spills below
                        // upperLeftRect.top.
                        c.save();
                        c.clipRect(0, 0, PlanetView.maxRightX, PlanetLayout.upperLeftRect.top);
                        drawPlanet(targetX, textTop - PlanetView.bandHeight, messages.getTarget(), c, 1.8f);
                        c.restore();
                    } else if (messages.getTarget() < 20) {
                        c.drawCircle(targetX, textTop - PlanetView.bandHeight, PlanetView.targetCircleRadius, PaintPalette.fillAccentPaint);
                        c.drawCircle(targetX, textTop - PlanetView.bandHeight, PlanetView.targetCircleRadius, PaintPalette.strokeThinAltPaint);
                        // Ships get an accent disc and outline ring first, then the ship scaled by
                        // the ship scale times the HUD x scale, with no engine.
                        drawShip(targetX, textTop - PlanetView.bandHeight, messages.getTarget() - 10, c, transports.getShipScale() * hud.getScaleX(), false, FleetManager.playerFleets, FleetManager.enemyFleets, true, BackgroundCache.markerDrawables);
                    } else {

                        c.drawCircle(targetX, textTop - PlanetView.bandHeight, PlanetView.targetCircleRadius, PaintPalette.fillAccentPaint);
                        c.drawCircle(targetX, textTop - PlanetView.bandHeight, PlanetView.targetCircleRadius, PaintPalette.strokeThinAltPaint);
                        // Ship and other-ship arrays are swapped for enemies, and player is false,
                        // so fog rules apply to this image.
                        drawShip(targetX, textTop - PlanetView.bandHeight, messages.getTarget() - 30, c, transports.getShipScale() * hud.getScaleX(), false, FleetManager.enemyFleets, FleetManager.playerFleets, false, BackgroundCache.markerDrawables);

                    }
                    // The HUD scale is grown after each target draw, which advances its animation
                    // once per frame.
                    hud.growScale(economy);
                }


            }
        }
        // The message text is drawn after the banner and target, so it appears on top of them.
        c.save();
        c.translate(x, textTop);
        textLayout.draw(c);
        c.restore();

        textLayout = null;
        // The hand bitmap, tile 14, is shown for mission numbers 0 and 1 while a tutorial step is
        // pending or active and not ending.
        if (planetData.getNumerMisji() < 2 && (missions.isAdvancePending() || missions.isActive()) && !missions.isPendingEnd()) {

            if (BackgroundCache.tileBitmaps[14] != null)
                if (!BackgroundCache.tileBitmaps[14].isRecycled())
                    c.drawBitmap(BackgroundCache.tileBitmaps[14], PlanetView.tutorialHandX, textTop - PlanetView.tutorialHandOffset, null);

        }

    }

    /**
     * Draws one ship from ships at x, y, rotated toward its destination, with an outline and an
     * optional engine flame. The image comes from its ship-type flags or its Technologia_leci
     * value.
     */
    public void drawShip(int x, int y, int shipIndex, Canvas canvas, float scale, boolean showEngine, Statki[] ships, Statki[] otherShips, boolean player, BitmapDrawable[] drawables) {
        // Indexes outside 0 to 12 and null slots draw nothing.
        if (shipIndex >= 0 && shipIndex < 13) {
            if (ships[shipIndex] != null) {
                canvas.save();

                // The angle is measured from the current position to the destination: dx 0 and dy
                // 10 give 90 degrees.
                float dx = ships[shipIndex].getWspxdoc() - ships[shipIndex].getWspx();
                float dy = ships[shipIndex].getWspydoc() - ships[shipIndex].getWspy();
                float angle = (float) Math.toDegrees(Math.atan2(dy, dx));

                int index;

                Drawable current_drawable;
                // With Technologia_leci 0 the first positive flag decides, in the order
                // mothership, protector, warship, kolonizator, rocketer, warrior, lekki,
                // transporter. index records the drawable number for the engine offset below.
                if (ships[shipIndex].getMothership() > 0 && ships[shipIndex].getTechnologia_leci() == 0) {
                    current_drawable = drawables[7];
                    current_drawable.setBounds(x - transports.getScaledPosX(7, scale), y - transports.getScaledPosY(7, scale), transports.getScaledPosX(7, scale) + x, transports.getScaledPosY(7, scale) + y);
                    index = 7;

                } else if (ships[shipIndex].getProtector() > 0 && ships[shipIndex].getTechnologia_leci() == 0) {
                    current_drawable = drawables[6];
                    current_drawable.setBounds(x - transports.getScaledPosX(6, scale), y - transports.getScaledPosY(6, scale), transports.getScaledPosX(6, scale) + x, transports.getScaledPosY(6, scale) + y);
                    index = 6;
                } else if (ships[shipIndex].getWarship() > 0 && ships[shipIndex].getTechnologia_leci() == 0) {
                    current_drawable = drawables[5];
                    current_drawable.setBounds(x - transports.getScaledPosX(5, scale), y - transports.getScaledPosY(5, scale), transports.getScaledPosX(5, scale) + x, transports.getScaledPosY(5, scale) + y);
                    index = 5;
                } else if (ships[shipIndex].getKolonizator() > 0 && ships[shipIndex].getTechnologia_leci() == 0) {
                    current_drawable = drawables[1];
                    current_drawable.setBounds(x - transports.getScaledPosX(1, scale), y - transports.getScaledPosY(1, scale), transports.getScaledPosX(1, scale) + x, transports.getScaledPosY(1, scale) + y);
                    index = 1;
                } else if (ships[shipIndex].getRocketer() > 0 && ships[shipIndex].getTechnologia_leci() == 0) {
                    current_drawable = drawables[4];
                    current_drawable.setBounds(x - transports.getScaledPosX(4, scale), y - transports.getScaledPosY(4, scale), transports.getScaledPosX(4, scale) + x, transports.getScaledPosY(4, scale) + y);
                    index = 4;
                } else if (ships[shipIndex].getWarrior() > 0 && ships[shipIndex].getTechnologia_leci() == 0) {
                    current_drawable = drawables[3];
                    current_drawable.setBounds(x - transports.getScaledPosX(3, scale), y - transports.getScaledPosY(3, scale), transports.getScaledPosX(3, scale) + x, transports.getScaledPosY(3, scale) + y);
                    index = 3;
                } else if (ships[shipIndex].getLekki() > 0 && ships[shipIndex].getTechnologia_leci() == 0) {
                    current_drawable = drawables[2];
                    current_drawable.setBounds(x - transports.getScaledPosX(2, scale), y - transports.getScaledPosY(2, scale), transports.getScaledPosX(2, scale) + x, transports.getScaledPosY(2, scale) + y);
                    index = 2;
                } else if (ships[shipIndex].getTransporter() > 0 && ships[shipIndex].getTechnologia_leci() == 0) {
                    current_drawable = drawables[0];
                    current_drawable.setBounds(x - transports.getScaledPosX(0, scale), y - transports.getScaledPosY(0, scale), transports.getScaledPosX(0, scale) + x, y + transports.getScaledPosY(0, scale));
                    index = 0;
                } else if (ships[shipIndex].getTechnologia_leci() == 1) {
                    current_drawable = drawables[8];
                    current_drawable.setBounds(x - transports.getScaledPosX(8, scale), y - transports.getScaledPosY(8, scale), transports.getScaledPosX(8, scale) + x, y + transports.getScaledPosY(8, scale));
                    index = 8;
                } else if (ships[shipIndex].getTechnologia_leci() == 2) {
                    current_drawable = drawables[9];
                    current_drawable.setBounds(x - transports.getScaledPosX(9, scale), y - transports.getScaledPosY(9, scale), transports.getScaledPosX(9, scale) + x, transports.getScaledPosY(9, scale) + y);
                    index = 9;
                } else if (ships[shipIndex].getTechnologia_leci() == 4) {
                    current_drawable = drawables[10];
                    current_drawable.setBounds(x - transports.getScaledPosX(10, scale), y - transports.getScaledPosY(10, scale), transports.getScaledPosX(10, scale) + x, y + transports.getScaledPosY(10, scale));

                    // For Technologia_leci 4 the player also gets a range circle at the ship's
                    // live position plus scroll offset. Its radius is the tech value times the
                    // render scale.
                    if (player)
                        canvas.drawCircle(ships[shipIndex].getWsp_akt_poz_x() + renderState.getOffset(), ships[shipIndex].getWsp_akt_poz_y(), techTree.getTechValue(3, 3, 3, true) * renderState.getScaleX(), PaintPalette.strokeFramePaint);
                    index = 10;
                } else if (ships[shipIndex].getTechnologia_leci() == 5) {
                    current_drawable = drawables[11];
                    current_drawable.setBounds(x - transports.getScaledPosX(11, scale), y - transports.getScaledPosY(11, scale), transports.getScaledPosX(11, scale) + x, transports.getScaledPosY(11, scale) + y);
                    index = 11;
                } else if (ships[shipIndex].getTechnologia_leci() == 8) {
                    current_drawable = drawables[12];
                    current_drawable.setBounds(x - transports.getScaledPosX(12, scale), y - transports.getScaledPosY(12, scale), transports.getScaledPosX(12, scale) + x, transports.getScaledPosY(12, scale) + y);
                    index = 12;
                } else {
                    // Any other case, including value 0 with no flag set, draws drawable 10 but
                    // records index 13 for the engine offset lookup.
                    current_drawable = drawables[10];
                    current_drawable.setBounds(x - transports.getScaledPosX(10, scale), y - transports.getScaledPosY(10, scale), transports.getScaledPosX(10, scale) + x, transports.getScaledPosY(10, scale) + y);
                    index = 13;
                }

                // Player ships use outline 21 and engine 5, are clipped to a square of
                // shipClipHalfSize around x, y, and can blink.
                if (player) {
                    // In blink mode the shared alpha drops by 3 per call and wraps from 0 to 255,
                    // so one cycle takes 85 draws. Mode 0 restores full opacity, and these alphas
                    // persist on the shared drawables.
                    if (planetStatus.getBlinkMode() > 0) {
                        hud.addAlpha(-3);
                        if (hud.getAlpha() <= 0)
                            hud.setAlpha(255);

                        current_drawable.setAlpha(hud.getAlpha());
                        BackgroundCache.colorFilteredDrawables[5].setAlpha(hud.getAlpha());
                        BackgroundCache.colorFilteredDrawables[21].setAlpha(hud.getAlpha());

                    } else if (planetStatus.getBlinkMode() == 0) {
                        current_drawable.setAlpha(255);
                        BackgroundCache.colorFilteredDrawables[5].setAlpha(255);
                        BackgroundCache.colorFilteredDrawables[21].setAlpha(255);
                    }


                    // The flame is placed only while flying (getLeci 1), when showEngine is set,
                    // and when Technologia_leci is not 8. It sits just behind the ship's left edge
                    // for its scaled half width.
                    if (ships[shipIndex] != null && ships[shipIndex].getTechnologia_leci() != 8 && ships[shipIndex].getLeci() == 1 && showEngine)
                        BackgroundCache.colorFilteredDrawables[5].setBounds(x - PlanetView.markerTopOffset - transports.getScaledPosX(index, scale), y - PlanetView.engineHalfHeight, x - transports.getScaledPosX(index, scale) + PlanetView.barEdgeInset, y + PlanetView.engineHalfHeight);

                    // The outline is the ship's bounds grown by smallInset on every side, so it
                    // must be sized after the ship's own bounds.
                    PlanetLayout.shipBounds = current_drawable.getBounds();
                    BackgroundCache.colorFilteredDrawables[21].setBounds(PlanetLayout.shipBounds.left - PlanetView.smallInset, PlanetLayout.shipBounds.top - PlanetView.smallInset, PlanetLayout.shipBounds.right + PlanetView.smallInset, PlanetLayout.shipBounds.bottom + PlanetView.smallInset);
                    // Clipping happens before rotating, so the square stays screen-aligned while
                    // the ship turns within it.
                    canvas.clipRect(x - PlanetView.shipClipHalfSize, y - PlanetView.shipClipHalfSize, x + PlanetView.shipClipHalfSize, y + PlanetView.shipClipHalfSize);
                    // Rotating around x, y turns outline, ship and flame together; outline is
                    // drawn first so the ship covers it.
                    canvas.rotate(angle, x, y);
                    BackgroundCache.colorFilteredDrawables[21].draw(canvas);
                    current_drawable.draw(canvas);

                    if (ships[shipIndex] != null && ships[shipIndex].getTechnologia_leci() != 8 && ships[shipIndex].getLeci() == 1 && showEngine)
                        BackgroundCache.colorFilteredDrawables[5].draw(canvas);

                } else {

                    // With fog on, an enemy ship out of range of otherShips gets alpha 0 on the
                    // ship, flame 68 and outline 2; this hides it while it is still drawn. Fog
                    // mode 0 makes them fully opaque.
                    if (planetStatus.getFogMode() > 0) {

                        if (!fleet.isTargetInRange(shipIndex, !player, otherShips)) {
                            current_drawable.setAlpha(0);
                            BackgroundCache.colorFilteredDrawables[68].setAlpha(0);
                            BackgroundCache.colorFilteredDrawables[2].setAlpha(0);

                        } else {
                            current_drawable.setAlpha(255);
                            BackgroundCache.colorFilteredDrawables[68].setAlpha(255);
                            BackgroundCache.colorFilteredDrawables[2].setAlpha(255);

                        }
                    } else if (planetStatus.getFogMode() == 0) {
                        current_drawable.setAlpha(255);
                        BackgroundCache.colorFilteredDrawables[68].setAlpha(255);
                        BackgroundCache.colorFilteredDrawables[2].setAlpha(255);
                    }


                    if (ships[shipIndex] != null && ships[shipIndex].getTechnologia_leci() != 8 && ships[shipIndex].getLeci() == 1 && showEngine)
                        BackgroundCache.colorFilteredDrawables[68].setBounds(x - PlanetView.markerTopOffset - transports.getScaledPosX(index, scale), y - PlanetView.engineHalfHeight, x - transports.getScaledPosX(index, scale) + PlanetView.barEdgeInset, y + PlanetView.engineHalfHeight);


                    // Enemy ships are not clipped, only rotated, so large markers are drawn uncut.
                    PlanetLayout.shipBounds = current_drawable.getBounds();

                    BackgroundCache.colorFilteredDrawables[2].setBounds(PlanetLayout.shipBounds.left - PlanetView.smallInset, PlanetLayout.shipBounds.top - PlanetView.smallInset, PlanetLayout.shipBounds.right + PlanetView.smallInset, PlanetLayout.shipBounds.bottom + PlanetView.smallInset);
                    //Rotowanie statków
                    canvas.rotate(angle, x, y);
                    BackgroundCache.colorFilteredDrawables[2].draw(canvas);
                    current_drawable.draw(canvas);

                    if (ships[shipIndex] != null && ships[shipIndex].getTechnologia_leci() != 8 && ships[shipIndex].getLeci() == 1 && showEngine)
                        BackgroundCache.colorFilteredDrawables[68].draw(canvas);


                }

                // Restore undoes the clip and rotation so later drawing is unaffected.
                canvas.restore();


            }
        }

    }

    /**
     * Draws planet index as a square of size Wielkosc × scale centred on x, y. Wielkosc 40 at
     * scale 1.8 gives 72, spanning x − 36 to x + 36.
     */
    public void drawPlanet(int x, int y, int index, Canvas canvas, float scale) {


        // The cast truncates, so 41 × 1.8 = 73.8 becomes 73, and the half offsets use integer
        // division.
        int W = (int) (PlanetList.planets[index].getWielkosc() * scale);
        int a_pos_x = x - W / 2;
        int a_pos_y = y - W / 2;


        // Cotojest 1 with a positive Main_base uses drawable 29 when Wlasnosc is 0 or 1. Other
        // Wlasnosc values and planets without a main base use cell 9.
        if (PlanetList.planets[index].getCotojest() == 1) {
            if (PlanetList.planets[index].getWlasnosc() == 0 && PlanetList.planets[index].getMain_base() > 0) {
                BackgroundCache.colorFilteredDrawables[29].setBounds(a_pos_x, a_pos_y, a_pos_x + W, a_pos_y + W);
                BackgroundCache.colorFilteredDrawables[29].draw(canvas);
            } else if (PlanetList.planets[index].getWlasnosc() == 1 && PlanetList.planets[index].getMain_base() > 0) {
                BackgroundCache.colorFilteredDrawables[29].setBounds(a_pos_x, a_pos_y, a_pos_x + W, a_pos_y + W);
                BackgroundCache.colorFilteredDrawables[29].draw(canvas);
            } else {
                BackgroundCache.cellDrawables[9].setBounds(a_pos_x, a_pos_y, a_pos_x + W, a_pos_y + W);
                BackgroundCache.cellDrawables[9].draw(canvas);
            }
        } else if (PlanetList.planets[index].getCotojest() == 2) {

            BackgroundCache.colorFilteredDrawables[30].setBounds(a_pos_x, a_pos_y, a_pos_x + W, a_pos_y + W);
            BackgroundCache.colorFilteredDrawables[30].draw(canvas);

        } else {

            // Every Cotojest other than 1 and 2 uses cellDrawables at the planet's own index,
            // which needs the index inside that array.
            BackgroundCache.cellDrawables[index].setBounds(a_pos_x, a_pos_y, a_pos_x + W, a_pos_y + W);
            BackgroundCache.cellDrawables[index].draw(canvas);

        }
    }

    /**
     * Draws a button pair joined by a top line. pressed picks drawable 12 and the mid stroke,
     * otherwise drawable 31 and the thin stroke.
     */
    public void drawRectPair(Canvas canvas, int string_id_set_1, int string_id_set_2, boolean top, boolean pressed, Rect set_1_position, Rect set_2_position) {
        // The top variant is one wide button from set_1.left to set_2.right using set_2's height.
        // Only the first string is drawn, at set_2.left.
        if (top) {
            if (!pressed) {
                canvas.drawLine(set_1_position.left, set_1_position.top, set_2_position.right, set_2_position.top, PaintPalette.strokeThinAltPaint);
                BackgroundCache.colorFilteredDrawables[31].setBounds(set_1_position.left, set_2_position.top, set_2_position.right, set_2_position.bottom);
                BackgroundCache.colorFilteredDrawables[31].draw(canvas);
            } else {
                canvas.drawLine(set_1_position.left, set_1_position.top, set_2_position.right, set_2_position.top, PaintPalette.strokeMidPaint);
                BackgroundCache.colorFilteredDrawables[12].setBounds(set_1_position.left, set_2_position.top, set_2_position.right, set_2_position.bottom);
                BackgroundCache.colorFilteredDrawables[12].draw(canvas);
            }
            canvas.drawText(context.getString(string_id_set_1), set_2_position.left, set_2_position.centerY() + PlanetView.rowTextOffset, PaintPalette.centerBodyPaint);

        } else {
            // The side-by-side variant adds a divider on set_1's right edge and draws each
            // rectangle as its own button.
            if (!pressed) {
                canvas.drawLine(set_1_position.left, set_1_position.top, set_2_position.right, set_2_position.top, PaintPalette.strokeThinAltPaint);
                canvas.drawLine(set_1_position.right, set_1_position.top, set_1_position.right, set_1_position.bottom, PaintPalette.strokeThinAltPaint);
                BackgroundCache.colorFilteredDrawables[31].setBounds(set_2_position);
                BackgroundCache.colorFilteredDrawables[31].draw(canvas);
                BackgroundCache.colorFilteredDrawables[31].setBounds(set_1_position);
                BackgroundCache.colorFilteredDrawables[31].draw(canvas);
            } else {
                canvas.drawLine(set_1_position.left, set_1_position.top, set_2_position.right, set_2_position.top, PaintPalette.strokeMidPaint);
                canvas.drawLine(set_1_position.right, set_1_position.top, set_1_position.right, set_1_position.bottom, PaintPalette.strokeMidPaint);
                BackgroundCache.colorFilteredDrawables[12].setBounds(set_2_position);
                BackgroundCache.colorFilteredDrawables[12].draw(canvas);
                BackgroundCache.colorFilteredDrawables[12].setBounds(set_1_position);
                BackgroundCache.colorFilteredDrawables[12].draw(canvas);
            }
            // Strings are swapped relative to the rectangles: the first string goes in set_2 and
            // the second in set_1. With upperLeftRect as set_1, OK lands in upperRightRect.
            canvas.drawText(context.getString(string_id_set_1), set_2_position.centerX(), set_2_position.centerY() + PlanetView.rowTextOffset, PaintPalette.centerBodyPaint);


            canvas.drawText(context.getString(string_id_set_2), set_1_position.centerX(), set_1_position.centerY() + PlanetView.rowTextOffset, PaintPalette.centerBodyPaint);


        }

    }


    /**
     * Draws icon button item 0 to 5 (drawables 42 to 47) centred on x2, y. It is shifted left of
     * centred text when a text width is given; other items draw only the highlight, if any.
     */
    public void drawIconButton(Canvas c, int item, int x2, int y, int last_text_width, float scale) {

        //ikona przycisku
        int ca2 = 0;
        int scale_btn_x = 0;
        int scale_btn_y = 0;

        // A text width of 60 moves the icon left by 30 plus knobHalfSize; width 0 leaves it
        // centred on x2.
        if (last_text_width != 0) {
            ca2 = (last_text_width / 2 + PlanetView.knobHalfSize);
        }
        // Half sizes are truncated after scaling, so the button grows with scale.
        scale_btn_x = (int) (PlanetView.iconButtonHalfWidth * scale);
        scale_btn_y = (int) (PlanetView.iconButtonHalfHeight * scale);

        if (item == 0) {

            BackgroundCache.colorFilteredDrawables[42].setBounds(x2 - scale_btn_x - ca2, y - scale_btn_y, x2 + scale_btn_x - ca2, y + scale_btn_y);
            BackgroundCache.colorFilteredDrawables[42].draw(c);

        } else if (item == 1) {
            BackgroundCache.colorFilteredDrawables[43].setBounds(x2 - scale_btn_x - ca2, y - scale_btn_y, x2 + scale_btn_x - ca2, y + scale_btn_y);
            BackgroundCache.colorFilteredDrawables[43].draw(c);

        } else if (item == 2) {
            BackgroundCache.colorFilteredDrawables[44].setBounds(x2 - scale_btn_x - ca2, y - scale_btn_y, x2 + scale_btn_x - ca2, y + scale_btn_y);
            BackgroundCache.colorFilteredDrawables[44].draw(c);

        } else if (item == 3) {
            BackgroundCache.colorFilteredDrawables[45].setBounds(x2 - scale_btn_x - ca2, y - scale_btn_y, x2 + scale_btn_x - ca2, y + scale_btn_y);
            BackgroundCache.colorFilteredDrawables[45].draw(c);

        } else if (item == 4) {
            BackgroundCache.colorFilteredDrawables[46].setBounds(x2 - scale_btn_x - ca2, y - scale_btn_y, x2 + scale_btn_x - ca2, y + scale_btn_y);
            BackgroundCache.colorFilteredDrawables[46].draw(c);

        } else if (item == 5) {
            BackgroundCache.colorFilteredDrawables[47].setBounds(x2 - scale_btn_x - ca2, y - scale_btn_y, x2 + scale_btn_x - ca2, y + scale_btn_y);
            BackgroundCache.colorFilteredDrawables[47].draw(c);
        }

        // The highlight appears only when scale is exactly the float 1.8f; other scales, even
        // close ones, get none.
        if (scale == 1.8f) {

            drawHighlight(c, x2 - scale_btn_x - ca2, y - scale_btn_y, x2 + scale_btn_x - ca2, y + scale_btn_y);

        }


    }

    /**
     * Draws the shared bar drawable over the given box; drawIconButton uses it to mark an enlarged
     * button.
     */
    public void drawHighlight(Canvas c, int left, int top, int right, int bottom) {

        PlanetLayout.barDrawable.setBounds(left, top, right, bottom);
        PlanetLayout.barDrawable.draw(c);

    }

    /**
     * Returns the player's getZolte total in the same "x N" form the icon labels use.
     */
    public String getZolteLabel() {

        return "x " + player.getZolte();
    }

    public String getNiebieskieLabel() {

        return "x " + player.getNiebieskie();
    }

    /**
     * Places and draws PlanetLayout's marker drawable over the box. drawDivider and drawCorner do
     * the same with their own drawables.
     */
    public void drawFog(Canvas canvas, int left, int top, int right, int bottom) {

        PlanetLayout.markerDrawable.setBounds(left, top, right, bottom);
        PlanetLayout.markerDrawable.draw(canvas);

    }

    public void drawDivider(Canvas c, int left, int top, int right, int bottom) {

        PlanetLayout.dimMarkerDrawable.setBounds(left, top, right, bottom);
        PlanetLayout.dimMarkerDrawable.draw(c);

    }

    public void drawCorner(Canvas c, int left, int top, int right, int bottom) {

        PlanetLayout.cornerDrawable.setBounds(left, top, right, bottom);
        PlanetLayout.cornerDrawable.draw(c);
    }

    /**
     * Picks the drawable array by type (0 icons, 1 buttons, 2 labels, 3 panels) and draws entry
     * index over the rectangle. Other types draw nothing.
     */
    public void drawSideIcon(Canvas c, int type, int index, Rect icon_rect_side) {
        if (type == 0) {

            BackgroundCache.iconDrawables[index].setBounds(icon_rect_side.left, icon_rect_side.top, icon_rect_side.right, icon_rect_side.bottom);
            BackgroundCache.iconDrawables[index].draw(c);

        } else if (type == 1) {
            BackgroundCache.buttonDrawables[index].setBounds(icon_rect_side.left, icon_rect_side.top, icon_rect_side.right, icon_rect_side.bottom);
            BackgroundCache.buttonDrawables[index].draw(c);

        } else if (type == 2) {
            BackgroundCache.labelDrawables[index].setBounds(icon_rect_side.left, icon_rect_side.top, icon_rect_side.right, icon_rect_side.bottom);
            BackgroundCache.labelDrawables[index].draw(c);

        } else if (type == 3) {
            BackgroundCache.panelDrawables[index].setBounds(icon_rect_side.left, icon_rect_side.top, icon_rect_side.right, icon_rect_side.bottom);
            BackgroundCache.panelDrawables[index].draw(c);
        }
    }

    /**
     * Dims the lower screen, then draws the scene background. It shows only a circle around the
     * current step when a tutorial step of kind 0 or 1 is pending in status view 1.
     */
    public void drawFogBand(Canvas canvas) {

        canvas.drawRect(0, PlanetLayout.lowerScreenRect.top, PlanetView.maxRightX, PlanetView.screenHeight, PaintPalette.dimOverlayPaint);


        // Kind 0 places the circle at the step's screen position; kind 1 adds the scroll offset,
        // so it follows scrolled content.
        if (planetData.getStatusView() == 1 && missions.isAdvancePending() && !missions.isPendingEnd() && (missions.getSteps()[missions.getStepIndex()][3] == 0 || missions.getSteps()[missions.getStepIndex()][3] == 1)) {
            canvas.drawColor(PaintPalette.lineColorA);

            PlanetLayout.highlightPath.reset();


            // The circle radius is ringRadius, and reset clears any earlier shape so only one
            // circle is kept.
            if (missions.getSteps()[missions.getStepIndex()][3] == 0)
                PlanetLayout.highlightPath.addCircle((float) missions.getSteps()[missions.getStepIndex()][0], (float) missions.getSteps()[missions.getStepIndex()][1], PlanetView.ringRadius, Path.Direction.CCW);
            else if (missions.getSteps()[missions.getStepIndex()][3] == 1) {
                PlanetLayout.highlightPath.addCircle((float) missions.getSteps()[missions.getStepIndex()][0] + renderState.getOffset(), (float) missions.getSteps()[missions.getStepIndex()][1], PlanetView.ringRadius, Path.Direction.CCW);
            }
            canvas.save();

            // Only the circle around the current tutorial step stays visible
            canvas.clipPath(PlanetLayout.highlightPath);

            // The background moves at half the scroll speed: an offset of −200 draws it at −100 −
            // backgroundOffsetX. A missing or recycled bitmap falls back to a plain fill.
            if (BackgroundCache.backgroundBitmap != null && !BackgroundCache.backgroundBitmap.isRecycled()) {
                canvas.drawBitmap(BackgroundCache.backgroundBitmap, renderState.getOffset() / 2 - PlanetView.backgroundOffsetX, PlanetView.valueTextOffset, null);

            } else
                canvas.drawColor(PaintPalette.lineColorA);

            canvas.restore();
        } else if (missions.isAdvancePending() && !missions.isPendingEnd() && missions.getSteps()[missions.getStepIndex()][3] == 4) {
            // A pending kind 4 step shows only the plain colour, matching drawBackground's early
            // return for the same kind.
            canvas.drawColor(PaintPalette.lineColorA);
        } else if (BackgroundCache.backgroundBitmap != null && !BackgroundCache.backgroundBitmap.isRecycled())
            canvas.drawBitmap(BackgroundCache.backgroundBitmap, renderState.getOffset() / 2 - PlanetView.backgroundOffsetX, PlanetView.valueTextOffset, null);
        else
            canvas.drawColor(PaintPalette.lineColorA);

    }

    /**
     * Draws eight horizontal separators, each separatorOffset below row1Rect to row8Rect. All of
     * them end at row1Rect.right.
     */
    public void drawSeparators(Canvas canvas) {


        canvas.drawLine(0, PlanetLayout.row1Rect.bottom + PlanetView.separatorOffset, PlanetLayout.row1Rect.right, PlanetLayout.row1Rect.bottom + PlanetView.separatorOffset, PaintPalette.strokeBlankPaint);
        canvas.drawLine(0, PlanetLayout.row2Rect.bottom + PlanetView.separatorOffset, PlanetLayout.row1Rect.right, PlanetLayout.row2Rect.bottom + PlanetView.separatorOffset, PaintPalette.strokeBlankPaint);
        canvas.drawLine(0, PlanetLayout.row3Rect.bottom + PlanetView.separatorOffset, PlanetLayout.row1Rect.right, PlanetLayout.row3Rect.bottom + PlanetView.separatorOffset, PaintPalette.strokeBlankPaint);
        canvas.drawLine(0, PlanetLayout.row4Rect.bottom + PlanetView.separatorOffset, PlanetLayout.row1Rect.right, PlanetLayout.row4Rect.bottom + PlanetView.separatorOffset, PaintPalette.strokeBlankPaint);
        canvas.drawLine(0, PlanetLayout.row5Rect.bottom + PlanetView.separatorOffset, PlanetLayout.row1Rect.right, PlanetLayout.row5Rect.bottom + PlanetView.separatorOffset, PaintPalette.strokeBlankPaint);
        canvas.drawLine(0, PlanetLayout.row6Rect.bottom + PlanetView.separatorOffset, PlanetLayout.row1Rect.right, PlanetLayout.row6Rect.bottom + PlanetView.separatorOffset, PaintPalette.strokeBlankPaint);
        canvas.drawLine(0, PlanetLayout.row7Rect.bottom + PlanetView.separatorOffset, PlanetLayout.row1Rect.right, PlanetLayout.row7Rect.bottom + PlanetView.separatorOffset, PaintPalette.strokeBlankPaint);
        canvas.drawLine(0, PlanetLayout.row8Rect.bottom + PlanetView.separatorOffset, PlanetLayout.row1Rect.right, PlanetLayout.row8Rect.bottom + PlanetView.separatorOffset, PaintPalette.strokeBlankPaint);

    }

    /**
     * Maps an icon type to a colorFilteredDrawables index: 0→15, 1→16, 2→62, 3→12, 4→11, 6→42,
     * 7→43, 8→44. Type 5 and any other value give 0. drawResourceIcon and drawCounterIcon add 3 to
     * this for the plate of types 0 and 1.
     */
    private int getIconResource(int type) {
        if (type == 0) return 15;
        else if (type == 1) return 16;
        else if (type == 2) return 62;
        else if (type == 3) return 12;
        else if (type == 4) return 11;
        else if (type == 6) return 42;
        else if (type == 7) return 43;
        else if (type == 8) return 44;
        else
            return 0;
    }


}
