/*
 * Paints a planet development panel with four rows (buildings, ships, defence, tech) under a
 * header of resource labels, and turns taps on that panel into development actions. initialize
 * keeps the shared collaborators, initRects turns static PlanetView coordinates into Rect and
 * Point fields, and initPanels then fills the drawable cache, so initRects has to run first. Each
 * draw path that finds a cached drawable null paints loading text in its place, clears
 * panelsInitialized and calls initPanels, so the image appears on a later frame. Each row's
 * appearance is chosen from developmentData counters. A tap on a finished row raises its
 * getZakTech count, clears the row and records the result in gameState through startUpgrade.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.ContextCompat;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.ColonyController;
import org.belnolix.SpaceSTG3.RewardManager;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.TechManager;
import org.belnolix.SpaceSTG3.Tutorial;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PlanetView;

/**
 * Holds no layout until initialize runs: the Rect, Point and collaborator fields stay null before
 * that, so drawAll, handleTouch and updateProgressBounds must only be called after it.
 */
public class PlanetHudPanels {
    /**
     * Supplies strings through getString, the Resources for each BitmapDrawable and the nine-patch
     * lookups in initPanels.
     */
    private Context context;

    // --- Dependencies ---
    private BackgroundCache drawableCache;
    private PaintPalette styleHolder;
    /**
     * Plays the enter sound on ordinary row taps and activate1 when a finished row is activated in
     * startUpgrade.
     */
    private SoundManager soundPlayer;
    /**
     * Read here only for toPercent, which builds the percentage text shown in each row's gathering
     * state.
     */
    private BattleController percentFormatter;
    /**
     * Receives setIndex for rows whose development is not enabled, and setPlanetMode for enabled
     * rows that are not finished.
     */
    private GameState screenNavigator;
    private GameController screenHelper;
    private SaveManager bannerHelper;
    private MultiplayerController uiState;
    /**
     * Written by the tap handlers (phase, fleet slots, level counts, turn count, speed factor) and
     * told to resetPlanetLimit after taps and after drawable loading; drawStatusSections also
     * calls addSelectedFleet(1) on it every frame.
     */
    private BattleManager gameState;
    private DaneGracza playerData;
    /**
     * Source of all row state: the current and max counters per row, the 1z8 and 1z7 indices that
     * pick a techStats entry, and the getZakTech count table that finishIfMaxed increments.
     */
    private ArrayData developmentData;
    /**
     * Receives taps in backdropRect through isInsideCancelArea and taps elsewhere inside
     * mainFrameRect through handleTap.
     */
    private ColonyController tapRouter;
    /**
     * Decides whether a row's development is enabled and supplies the increment stored in fleet
     * slot 1 when an enabled row is tapped.
     */
    private TechManager queueManager;
    /**
     * Asked to check achievements when a finished row is activated.
     */
    private RewardManager upgradeTracker;
    /**
     * Gets the activation message countdown and a cleared skip flag in startUpgrade.
     */
    private Tutorial viewController;
    /**
     * Does the drawing that needs game data: the outer frame, side icons, tech slots, progress
     * bars, scrolling stripes and the two resource value strings.
     */
    private PlanetDrawer panelRenderer;

    // --- Screen Bounds (initialized in initRects) ---
    private Rect resourceIconRect;
    /**
     * Divider fields hold line segments, not boxes: (left, top) is the start point and (right,
     * bottom) the end point, which is how drawHeader hands them to drawLine. dividerBottom has
     * equal left and right, so it is a vertical line from dividerTopY down to dividerBottomY.
     */
    private Rect dividerBottom;
    private Rect dividerMidA;
    private Rect dividerMidB;
    private Rect dividerRightA;
    private Rect dividerRightB;
    private Rect dividerLeftA;
    /**
     * Square boxes centred on the control row; drawHeader puts the panel drawable in the left one
     * and the cursor drawable in the right one.
     */
    private Rect ctrlButtonLeft;
    private Rect ctrlButtonRight;
    /**
     * Bounds for the menu drawable (panelLowerLeft) and the icon drawable (panelUpperLeft) in
     * drawHeader.
     */
    private Rect panelLowerLeft;
    private Rect panelUpperLeft;
    /**
     * Filled as the header background and hit-tested first in handleTap, so a tap inside it never
     * reaches the row handlers.
     */
    private Rect backdropRect;
    /**
     * Same coordinates as the matching row slot rects; drawAll strokes these four as outlines
     * after the row contents are painted.
     */
    private Rect slotRect1;
    private Rect slotRect2;
    private Rect slotRect3;
    private Rect slotRect4;
    /**
     * The per-row slot rects are the tap targets in handleTap, the fill area of a row's empty
     * state and the anchor for the status caption drawn just above the row.
     */
    private Rect buildingsSlotRect;
    private Rect shipsSlotRect;
    private Rect defenceSlotRect;
    private Rect techSlotRect;
    /**
     * Ready state: the Bg rect gets the dotted fill and the Icon rect holds the shared dock
     * drawable.
     */
    private Rect buildingsReadyIconRect;
    private Rect buildingsReadyBgRect;
    private Rect shipsReadyIconRect;
    private Rect shipsReadyBgRect;
    private Rect defenceReadyIconRect;
    private Rect defenceReadyBgRect;
    private Rect techReadyIconRect;
    private Rect techReadyBgRect;
    /**
     * Gathering state: the Progress rect gives the bar its horizontal span and vertical centre,
     * the Icon rect positions the scrolling stripe.
     */
    private Rect buildingsProgressRect;
    private Rect buildingsIconRect;
    private Rect shipsProgressRect;
    private Rect shipsIconRect;
    private Rect defenceProgressRect;
    private Rect defenceIconRect;
    private Rect techProgressRect;
    private Rect techIconRect;
    /**
     * Filled-row parts: Info anchors the level badge, Image holds the map drawable, Gauge (Badge
     * for ships) holds the side icon, and Border and Header are the two fills painted behind them.
     */
    private Rect buildingsInfoRect;
    private Rect buildingsImageRect;
    private Rect buildingsGaugeRect;
    private Rect buildingsBorderRect;
    private Rect buildingsHeaderRect;
    private Rect shipsInfoRect;
    private Rect shipsImageRect;
    private Rect shipsBadgeRect;
    private Rect shipsBorderRect;
    private Rect shipsHeaderRect;
    private Rect defenceInfoRect;
    private Rect defenceImageRect;
    private Rect defenceGaugeRect;
    private Rect defenceBorderRect;
    private Rect defenceHeaderRect;
    private Rect techInfoRect;
    private Rect techImageRect;
    private Rect techGaugeRect;
    private Rect techBorderRect;
    private Rect techHeaderRect;
    /**
     * Receives the header drawable in drawAll.
     */
    private Rect bottomIconRect;
    /**
     * Forty-eight line segments stored like the dividers, twelve per row; drawAll draws them all
     * with strokeMidPaint.
     */
    private Rect gridSegment1;
    private Rect gridSegment2;
    private Rect gridSegment3;
    private Rect gridSegment4;
    private Rect gridSegment5;
    private Rect gridSegment6;
    private Rect gridSegment7;
    private Rect gridSegment8;
    private Rect gridSegment9;
    private Rect gridSegment10;
    private Rect gridSegment11;
    private Rect gridSegment12;
    private Rect gridSegment13;
    private Rect gridSegment14;
    private Rect gridSegment15;
    private Rect gridSegment16;
    private Rect gridSegment17;
    private Rect gridSegment18;
    private Rect gridSegment19;
    private Rect gridSegment20;
    private Rect gridSegment21;
    private Rect gridSegment22;
    private Rect gridSegment23;
    private Rect gridSegment24;
    private Rect gridSegment25;
    private Rect gridSegment26;
    private Rect gridSegment27;
    private Rect gridSegment28;
    private Rect gridSegment29;
    private Rect gridSegment30;
    private Rect gridSegment31;
    private Rect gridSegment32;
    private Rect gridSegment33;
    private Rect gridSegment34;
    private Rect gridSegment35;
    private Rect gridSegment36;
    private Rect gridSegment37;
    private Rect gridSegment38;
    private Rect gridSegment39;
    private Rect gridSegment40;
    private Rect gridSegment41;
    private Rect gridSegment42;
    private Rect gridSegment43;
    private Rect gridSegment44;
    private Rect gridSegment45;
    private Rect gridSegment46;
    private Rect gridSegment47;
    private Rect gridSegment48;
    /**
     * mainFrameRect and frameNinePatchRect share bounds; mainPanelRect differs only in its bottom
     * edge. mainFrameRect is also the last tap target checked in handleTap.
     */
    private Rect mainPanelRect;
    private Rect mainFrameRect;
    private Rect frameNinePatchRect;
    /**
     * Fallback bounds handed out when no development row is in progress.
     */
    private Rect defaultRect;

    // --- Text Points (initialized in initRects) ---
    private Point yellowLabelPoint;
    private Point blueLabelPoint;
    private Point yellowValuePoint;
    private Point blueValuePoint;
    /**
     * Text anchors; the paint passed at each drawText call decides how the text is aligned
     * relative to the point.
     */
    private Point clickBuyPoint;
    private Point buildingsEmptyPoint;
    private Point buildingsLabelPoint;
    private Point shipsEmptyPoint;
    private Point shipsLabelPoint;
    private Point defenceEmptyPoint;
    private Point defenceLabelPoint;
    private Point techEmptyPoint;
    private Point techLabelPoint;
    private Point buildingsReadyPoint;
    private Point shipsReadyPoint;
    private Point defenceReadyPoint;
    private Point techReadyPoint;
    private Point buildingsValuePoint;
    private Point buildingsGatherLabelPoint;
    private Point shipsValuePoint;
    private Point shipsGatherLabelPoint;
    private Point defenceValuePoint;
    private Point defenceGatherLabelPoint;
    private Point techValuePoint;
    private Point techGatherLabelPoint;
    private Point buildingsTitlePoint;
    private Point shipsTitlePoint;
    private Point defenceTitlePoint;
    private Point techTitlePoint;
    private Point developPoint;
    private Point exitPoint;

    // --- State ---
    private boolean panelsInitialized = false;
    /**
     * Tells collectProgressBounds whether the output rect has been written yet in the current
     * pass: at 0 the next in-progress row overwrites the rect with set, after that rows are added
     * with union.
     */
    private int boundsSetCount = 0;

    /**
     * Stores the shared references, then computes the layout and loads the drawables.
     */
    public void initialize(Context context, BackgroundCache drawableCache,
            PaintPalette styleHolder, SoundManager soundPlayer, BattleController percentFormatter,
            GameState screenNavigator, GameController screenHelper, SaveManager bannerHelper,
            MultiplayerController uiState, BattleManager gameState, DaneGracza playerData,
            ArrayData developmentData, ColonyController tapRouter, TechManager queueManager,
            RewardManager upgradeTracker, Tutorial viewController, PlanetDrawer panelRenderer) {

        this.context = context;
        this.drawableCache = drawableCache;
        this.styleHolder = styleHolder;
        this.soundPlayer = soundPlayer;
        this.percentFormatter = percentFormatter;
        this.screenNavigator = screenNavigator;
        this.screenHelper = screenHelper;
        this.bannerHelper = bannerHelper;
        this.uiState = uiState;
        this.gameState = gameState;
        this.playerData = playerData;
        this.developmentData = developmentData;
        this.tapRouter = tapRouter;
        this.queueManager = queueManager;
        this.upgradeTracker = upgradeTracker;
        this.viewController = viewController;
        this.panelRenderer = panelRenderer;

        // initRects must run before initPanels, because the map drawable is decoded at
        // techImageRect's width and height; swapping the two calls would read a null rect.
        initRects();
        initPanels();
    }

    /**
     * Calculate all Rect and Point positions from the PlanetView layout values.
     */
    public void initRects() {
        // Reads the static PlanetView coordinates at call time; the Rects built here keep those
        // int values and do not follow later changes to PlanetView unless initRects is called
        // again.
        resourceIconRect = new Rect(PlanetView.leftEdgeX, PlanetView.headerTopY,
                PlanetView.maxRightX, PlanetView.headerBottomY);
        yellowLabelPoint = new Point(PlanetView.yellowLabelX, PlanetView.labelRowY);
        blueLabelPoint = new Point(PlanetView.blueLabelX, PlanetView.labelRowY);
        yellowValuePoint = new Point(PlanetView.yellowValueX, PlanetView.valueRowY);
        blueValuePoint = new Point(PlanetView.blueValueX, PlanetView.valueRowY);
        // dividerMidA runs horizontally along dividerTopY from dividerLeftX to dividerBottomX,
        // meeting the vertical dividerBottom at its top end; dividerMidB rises at dividerLeftX
        // from dividerMidY to the left end of dividerMidA.
        dividerBottom = new Rect(PlanetView.dividerBottomX, PlanetView.dividerTopY,
                PlanetView.dividerBottomX, PlanetView.dividerBottomY);
        dividerMidA = new Rect(PlanetView.dividerLeftX, PlanetView.dividerTopY,
                PlanetView.dividerBottomX, PlanetView.dividerTopY);
        dividerMidB = new Rect(PlanetView.dividerLeftX, PlanetView.dividerMidY,
                PlanetView.dividerLeftX, PlanetView.dividerTopY);
        // Same pattern on the right: dividerRightA drops vertically at dividerRightX from
        // dividerTopY, dividerRightB runs along dividerTopY from dividerMidX to dividerRightX, and
        // dividerLeftA rises at dividerMidX from dividerMidY to meet it.
        dividerRightA = new Rect(PlanetView.dividerRightX, PlanetView.dividerTopY,
                PlanetView.dividerRightX, PlanetView.dividerLowY);
        dividerRightB = new Rect(PlanetView.dividerMidX, PlanetView.dividerTopY,
                PlanetView.dividerRightX, PlanetView.dividerTopY);
        dividerLeftA = new Rect(PlanetView.dividerMidX, PlanetView.dividerMidY,
                PlanetView.dividerMidX, PlanetView.dividerTopY);
        clickBuyPoint = new Point(PlanetView.centerTextX, PlanetView.rowBaseY);
        // A box of side 2 × arrowPad centred on (ctrlLeftCenterX, ctrlRowY). With centre x 100,
        // row y 400 and arrowPad 20 it becomes Rect(80, 380, 120, 420).
        ctrlButtonLeft = new Rect(
                PlanetView.ctrlLeftCenterX - PlanetView.arrowPad,
                PlanetView.ctrlRowY - PlanetView.arrowPad,
                PlanetView.ctrlLeftCenterX + PlanetView.arrowPad,
                PlanetView.ctrlRowY + PlanetView.arrowPad);
        // Same size as ctrlButtonLeft, centred on ctrlRightCenterX instead.
        ctrlButtonRight = new Rect(
                PlanetView.ctrlRightCenterX - PlanetView.arrowPad,
                PlanetView.ctrlRowY - PlanetView.arrowPad,
                PlanetView.ctrlRightCenterX + PlanetView.arrowPad,
                PlanetView.ctrlRowY + PlanetView.arrowPad);
        panelLowerLeft = new Rect(PlanetView.leftEdgeX, PlanetView.panelLowerTopY,
                PlanetView.panelLowerRightX, PlanetView.panelLowerBottomY);
        panelUpperLeft = new Rect(PlanetView.planetIconHeight, PlanetView.dividerTopY,
                PlanetView.maxRightX, PlanetView.panelUpperBottomY);
        backdropRect = new Rect(PlanetView.leftEdgeX, PlanetView.backdropTopY,
                PlanetView.maxRightX, PlanetView.backdropBottomY);
        // slotRect1 to slotRect4 and the four row slot rects below are built from the same
        // coordinates but are separate objects, so changing one set does not move the other.
        slotRect1 = new Rect(PlanetView.assetOutRight, PlanetView.row1TopY,
                PlanetView.gridRightX, PlanetView.row1BottomY);
        slotRect2 = new Rect(PlanetView.assetOutRight, PlanetView.row2TopY,
                PlanetView.gridRightX, PlanetView.row2BottomY);
        slotRect3 = new Rect(PlanetView.assetOutRight, PlanetView.row3TopY,
                PlanetView.gridRightX, PlanetView.row3BottomY);
        slotRect4 = new Rect(PlanetView.assetOutRight, PlanetView.row4TopY,
                PlanetView.gridRightX, PlanetView.row4BottomY);
        // Row text anchors: the empty text at buildingsEmptyX on the row's text line and the
        // category name at textColumnX on its label line; the rows differ only in their Y values.
        buildingsEmptyPoint = new Point(PlanetView.buildingsEmptyX, PlanetView.row1TextY);
        buildingsLabelPoint = new Point(PlanetView.textColumnX, PlanetView.row1LabelY);
        buildingsSlotRect = new Rect(PlanetView.assetOutRight, PlanetView.row1TopY,
                PlanetView.gridRightX, PlanetView.row1BottomY);
        shipsEmptyPoint = new Point(PlanetView.buildingsEmptyX, PlanetView.row2TextY);
        shipsLabelPoint = new Point(PlanetView.textColumnX, PlanetView.row2LabelY);
        shipsSlotRect = new Rect(PlanetView.assetOutRight, PlanetView.row2TopY,
                PlanetView.gridRightX, PlanetView.row2BottomY);
        defenceEmptyPoint = new Point(PlanetView.buildingsEmptyX, PlanetView.row3TextY);
        defenceLabelPoint = new Point(PlanetView.textColumnX, PlanetView.row3LabelY);
        defenceSlotRect = new Rect(PlanetView.assetOutRight, PlanetView.row3TopY,
                PlanetView.gridRightX, PlanetView.row3BottomY);
        techEmptyPoint = new Point(PlanetView.buildingsEmptyX, PlanetView.row4TextY);
        techLabelPoint = new Point(PlanetView.textColumnX, PlanetView.row4LabelY);
        techSlotRect = new Rect(PlanetView.assetOutRight, PlanetView.row4TopY,
                PlanetView.gridRightX, PlanetView.row4BottomY);
        // Ready-state boxes share columns across rows (colLeftX to colLeftRightX for the icon,
        // colMidX to colMidRightX for the background) and differ by their row Y values.
        buildingsReadyIconRect = new Rect(PlanetView.colLeftX, PlanetView.rowAY1,
                PlanetView.colLeftRightX, PlanetView.rowAY1b);
        buildingsReadyBgRect = new Rect(PlanetView.colMidX, PlanetView.rowBY1,
                PlanetView.colMidRightX, PlanetView.rowBY2);
        // The buildings ready text uses rowAY1b, the bottom edge of its icon rect, as baseline;
        // the other rows use iconRowY2 to iconRowY4.
        buildingsReadyPoint = new Point(PlanetView.iconColumnX, PlanetView.rowAY1b);
        shipsReadyIconRect = new Rect(PlanetView.colLeftX, PlanetView.rowCY1,
                PlanetView.colLeftRightX, PlanetView.rowCY2);
        shipsReadyBgRect = new Rect(PlanetView.colMidX, PlanetView.rowDY1,
                PlanetView.colMidRightX, PlanetView.rowDY2);
        shipsReadyPoint = new Point(PlanetView.iconColumnX, PlanetView.iconRowY2);
        defenceReadyIconRect = new Rect(PlanetView.colLeftX, PlanetView.rowEY1,
                PlanetView.colLeftRightX, PlanetView.rowEY2);
        defenceReadyBgRect = new Rect(PlanetView.colMidX, PlanetView.rowFY1,
                PlanetView.colMidRightX, PlanetView.rowFY2);
        defenceReadyPoint = new Point(PlanetView.iconColumnX, PlanetView.iconRowY3);
        techReadyIconRect = new Rect(PlanetView.colLeftX, PlanetView.rowGY1,
                PlanetView.colLeftRightX, PlanetView.rowGY2);
        techReadyBgRect = new Rect(PlanetView.colMidX, PlanetView.rowHY1,
                PlanetView.colMidRightX, PlanetView.rowHY2);
        techReadyPoint = new Point(PlanetView.iconColumnX, PlanetView.iconRowY4);
        // Progress boxes span colRightX to colRightEdgeX; drawProgressBar reads only left, right
        // and centerY, so the box height does not change the bar height.
        buildingsProgressRect = new Rect(PlanetView.colRightX, PlanetView.rowIY1,
                PlanetView.colRightEdgeX, PlanetView.rowIY2);
        // Gathering icon boxes; drawFrame reads only their left, top and bottom.
        buildingsIconRect = new Rect(PlanetView.colRightX, PlanetView.rowKY1,
                PlanetView.colMidRightX, PlanetView.rowKY2);
        // Percentage and gather-label anchors for the buildings row; the other rows follow with
        // their own Y values.
        buildingsValuePoint = new Point(PlanetView.percentColumnX, PlanetView.valueRowA);
        buildingsGatherLabelPoint = new Point(PlanetView.labelColumnX2, PlanetView.valueRowB);
        shipsProgressRect = new Rect(PlanetView.colRightX, PlanetView.rowMY1,
                PlanetView.colRightEdgeX, PlanetView.rowMY2);
        shipsIconRect = new Rect(PlanetView.colRightX, PlanetView.rowNY1,
                PlanetView.colMidRightX, PlanetView.rowNY2);
        shipsValuePoint = new Point(PlanetView.percentColumnX, PlanetView.valueRowC);
        shipsGatherLabelPoint = new Point(PlanetView.labelColumnX2, PlanetView.gatherRowY);
        defenceProgressRect = new Rect(PlanetView.colRightX, PlanetView.rowOY1,
                PlanetView.colRightEdgeX, PlanetView.rowOY2);
        defenceIconRect = new Rect(PlanetView.colRightX, PlanetView.rowPY1,
                PlanetView.colMidRightX, PlanetView.rowPY2);
        defenceValuePoint = new Point(PlanetView.percentColumnX, PlanetView.valueRowD);
        defenceGatherLabelPoint = new Point(PlanetView.labelColumnX2, PlanetView.gatherRowD);
        techProgressRect = new Rect(PlanetView.colRightX, PlanetView.rowTY1,
                PlanetView.colRightEdgeX, PlanetView.rowTY2);
        techIconRect = new Rect(PlanetView.colRightX, PlanetView.rowUY1,
                PlanetView.colMidRightX, PlanetView.rowUY2);
        techValuePoint = new Point(PlanetView.percentColumnX, PlanetView.valueRowE);
        techGatherLabelPoint = new Point(PlanetView.labelColumnX2, PlanetView.gatherRowE);
        // Filled-row layout for buildings: the info box anchors the level badge (its left edge and
        // centerY only), the image box takes the map drawable and the gauge box the side icon.
        buildingsInfoRect = new Rect(PlanetView.leftColX, PlanetView.rowQY1,
                PlanetView.leftColRightX, PlanetView.rowQY2);
        buildingsImageRect = new Rect(PlanetView.midColX, PlanetView.rowRY1,
                PlanetView.midColRightX, PlanetView.rowRY2);
        buildingsGaugeRect = new Rect(PlanetView.midColX, PlanetView.rowSY1,
                PlanetView.midColFarRightX, PlanetView.rowSY2);
        buildingsTitlePoint = new Point(PlanetView.textColumnX, PlanetView.row1TitleY);
        // The border ends at halfRightX while the header ends at gridRightX on the same row; the
        // section methods paint the header fill first and the border fill over it.
        buildingsBorderRect = new Rect(PlanetView.assetOutRight, PlanetView.row1TopY,
                PlanetView.halfRightX, PlanetView.row1BottomY);
        buildingsHeaderRect = new Rect(PlanetView.assetOutRight, PlanetView.row1TopY,
                PlanetView.gridRightX, PlanetView.row1BottomY);
        // Ships uses its own top and bottom fields, midColImageRightX for the image and
        // shipsBadgeRect for the side icon.
        shipsInfoRect = new Rect(PlanetView.leftColX, PlanetView.shipsInfoTopY,
                PlanetView.leftColRightX, PlanetView.shipsInfoBottomY);
        shipsImageRect = new Rect(PlanetView.midColX, PlanetView.shipsImageTopY,
                PlanetView.midColImageRightX, PlanetView.shipsImageBottomY);
        shipsBadgeRect = new Rect(PlanetView.midColX, PlanetView.shipsGaugeTopY,
                PlanetView.midColFarRightX, PlanetView.shipsGaugeBottomY);
        shipsTitlePoint = new Point(PlanetView.textColumnX, PlanetView.row2TitleY);
        shipsBorderRect = new Rect(PlanetView.assetOutRight, PlanetView.row2TopY,
                PlanetView.halfRightX, PlanetView.row2BottomY);
        shipsHeaderRect = new Rect(PlanetView.assetOutRight, PlanetView.row2TopY,
                PlanetView.gridRightX, PlanetView.row2BottomY);
        defenceInfoRect = new Rect(PlanetView.leftColX, PlanetView.defenceInfoTopY,
                PlanetView.leftColRightX, PlanetView.defenceInfoBottomY);
        defenceImageRect = new Rect(PlanetView.midColX, PlanetView.defenceImageTopY,
                PlanetView.midColImageRightX, PlanetView.defenceImageBottomY);
        defenceGaugeRect = new Rect(PlanetView.midColX, PlanetView.defenceGaugeTopY,
                PlanetView.midColFarRightX, PlanetView.defenceGaugeBottomY);
        defenceTitlePoint = new Point(PlanetView.textColumnX, PlanetView.row3TitleY);
        defenceBorderRect = new Rect(PlanetView.assetOutRight, PlanetView.row3TopY,
                PlanetView.halfRightX, PlanetView.row3BottomY);
        defenceHeaderRect = new Rect(PlanetView.assetOutRight, PlanetView.row3TopY,
                PlanetView.gridRightX, PlanetView.row3BottomY);
        techInfoRect = new Rect(PlanetView.leftColX, PlanetView.techInfoTopY,
                PlanetView.leftColRightX, PlanetView.techInfoBottomY);
        techImageRect = new Rect(PlanetView.midColX, PlanetView.techImageTopY,
                PlanetView.midColImageRightX, PlanetView.techImageBottomY);
        techGaugeRect = new Rect(PlanetView.midColX, PlanetView.techGaugeTopY,
                PlanetView.midColFarRightX, PlanetView.techGaugeBottomY);
        techTitlePoint = new Point(PlanetView.textColumnX, PlanetView.row4TitleY);
        techBorderRect = new Rect(PlanetView.assetOutRight, PlanetView.row4TopY,
                PlanetView.halfRightX, PlanetView.row4BottomY);
        techHeaderRect = new Rect(PlanetView.assetOutRight, PlanetView.row4TopY,
                PlanetView.gridRightX, PlanetView.row4BottomY);
        // Anchor for the develop caption drawn near the end of drawAll.
        developPoint = new Point(PlanetView.centerTextX, PlanetView.developTextY);
        bottomIconRect = new Rect(PlanetView.titleImageLeftX, PlanetView.titleImageTopY,
                PlanetView.titleImageRightX, PlanetView.titleImageBottomY);
        // Grid segments are assigned from 48 down to 1, one group of twelve per row starting with
        // tech. Within a group: right bracket bottom, outer vertical and top; hub top line, bottom
        // line and vertical; link top line, vertical and bottom line running to colLeftX; then
        // left bracket top, vertical and bottom.
        gridSegment48 = new Rect(PlanetView.rightBracketInnerX, PlanetView.techFrameBottomY,
                PlanetView.rightBracketOuterX, PlanetView.techFrameBottomY);
        gridSegment47 = new Rect(PlanetView.rightBracketOuterX, PlanetView.techFrameTopY,
                PlanetView.rightBracketOuterX, PlanetView.techFrameBottomY);
        gridSegment46 = new Rect(PlanetView.rightBracketInnerX, PlanetView.techFrameTopY,
                PlanetView.rightBracketOuterX, PlanetView.techFrameTopY);
        gridSegment45 = new Rect(PlanetView.hubX, PlanetView.techHubTopY,
                PlanetView.hubTopEndX, PlanetView.techHubTopY);
        gridSegment44 = new Rect(PlanetView.hubX, PlanetView.techHubBottomY,
                PlanetView.hubBottomEndX, PlanetView.techHubBottomY);
        gridSegment43 = new Rect(PlanetView.hubX, PlanetView.techHubTopY,
                PlanetView.hubX, PlanetView.techHubBottomY);
        gridSegment42 = new Rect(PlanetView.linkX, PlanetView.techLinkTopY,
                PlanetView.hubX, PlanetView.techLinkTopY);
        gridSegment41 = new Rect(PlanetView.linkX, PlanetView.techLinkTopY,
                PlanetView.linkX, PlanetView.techLinkBottomY);
        gridSegment40 = new Rect(PlanetView.linkX, PlanetView.techLinkBottomY,
                PlanetView.colLeftX, PlanetView.techLinkBottomY);
        gridSegment39 = new Rect(PlanetView.colLeftX, PlanetView.techFrameTopY,
                PlanetView.colMidX, PlanetView.techFrameTopY);
        gridSegment38 = new Rect(PlanetView.colLeftX, PlanetView.techFrameTopY,
                PlanetView.colLeftX, PlanetView.techFrameBottomY);
        gridSegment37 = new Rect(PlanetView.colLeftX, PlanetView.techFrameBottomY,
                PlanetView.leftBracketEndX, PlanetView.techFrameBottomY);
        // Defence group, segments 36 down to 25, with the same shape and the defence Y values.
        gridSegment36 = new Rect(PlanetView.rightBracketInnerX, PlanetView.defenceFrameBottomY,
                PlanetView.rightBracketOuterX, PlanetView.defenceFrameBottomY);
        gridSegment35 = new Rect(PlanetView.rightBracketOuterX, PlanetView.defenceFrameTopY,
                PlanetView.rightBracketOuterX, PlanetView.defenceFrameBottomY);
        gridSegment34 = new Rect(PlanetView.rightBracketInnerX, PlanetView.defenceFrameTopY,
                PlanetView.rightBracketOuterX, PlanetView.defenceFrameTopY);
        gridSegment33 = new Rect(PlanetView.hubX, PlanetView.defenceHubTopY,
                PlanetView.hubTopEndX, PlanetView.defenceHubTopY);
        gridSegment32 = new Rect(PlanetView.hubX, PlanetView.defenceHubBottomY,
                PlanetView.hubBottomEndX, PlanetView.defenceHubBottomY);
        gridSegment31 = new Rect(PlanetView.hubX, PlanetView.defenceHubTopY,
                PlanetView.hubX, PlanetView.defenceHubBottomY);
        gridSegment30 = new Rect(PlanetView.linkX, PlanetView.defenceLinkTopY,
                PlanetView.hubX, PlanetView.defenceLinkTopY);
        gridSegment29 = new Rect(PlanetView.linkX, PlanetView.defenceLinkTopY,
                PlanetView.linkX, PlanetView.defenceLinkBottomY);
        gridSegment28 = new Rect(PlanetView.linkX, PlanetView.defenceLinkBottomY,
                PlanetView.colLeftX, PlanetView.defenceLinkBottomY);
        gridSegment27 = new Rect(PlanetView.colLeftX, PlanetView.defenceFrameTopY,
                PlanetView.colMidX, PlanetView.defenceFrameTopY);
        gridSegment26 = new Rect(PlanetView.colLeftX, PlanetView.defenceFrameTopY,
                PlanetView.colLeftX, PlanetView.defenceFrameBottomY);
        gridSegment25 = new Rect(PlanetView.colLeftX, PlanetView.defenceFrameBottomY,
                PlanetView.leftBracketEndX, PlanetView.defenceFrameBottomY);
        // Ships group, segments 24 down to 13.
        gridSegment24 = new Rect(PlanetView.rightBracketInnerX, PlanetView.shipsFrameBottomY,
                PlanetView.rightBracketOuterX, PlanetView.shipsFrameBottomY);
        gridSegment23 = new Rect(PlanetView.rightBracketOuterX, PlanetView.shipsFrameTopY,
                PlanetView.rightBracketOuterX, PlanetView.shipsFrameBottomY);
        gridSegment22 = new Rect(PlanetView.rightBracketInnerX, PlanetView.shipsFrameTopY,
                PlanetView.rightBracketOuterX, PlanetView.shipsFrameTopY);
        gridSegment21 = new Rect(PlanetView.hubX, PlanetView.shipsHubTopY,
                PlanetView.hubTopEndX, PlanetView.shipsHubTopY);
        gridSegment20 = new Rect(PlanetView.hubX, PlanetView.shipsHubBottomY,
                PlanetView.hubBottomEndX, PlanetView.shipsHubBottomY);
        gridSegment19 = new Rect(PlanetView.hubX, PlanetView.shipsHubTopY,
                PlanetView.hubX, PlanetView.shipsHubBottomY);
        gridSegment18 = new Rect(PlanetView.linkX, PlanetView.shipsLinkTopY,
                PlanetView.hubX, PlanetView.shipsLinkTopY);
        gridSegment17 = new Rect(PlanetView.linkX, PlanetView.shipsLinkTopY,
                PlanetView.linkX, PlanetView.shipsLinkBottomY);
        gridSegment16 = new Rect(PlanetView.linkX, PlanetView.shipsLinkBottomY,
                PlanetView.colLeftX, PlanetView.shipsLinkBottomY);
        gridSegment15 = new Rect(PlanetView.colLeftX, PlanetView.shipsFrameTopY,
                PlanetView.colMidX, PlanetView.shipsFrameTopY);
        gridSegment14 = new Rect(PlanetView.colLeftX, PlanetView.shipsFrameTopY,
                PlanetView.colLeftX, PlanetView.shipsFrameBottomY);
        gridSegment13 = new Rect(PlanetView.colLeftX, PlanetView.shipsFrameBottomY,
                PlanetView.leftBracketEndX, PlanetView.shipsFrameBottomY);
        // Buildings group, segments 12 down to 1; it takes its bracket, hub and link X positions
        // from the row1-prefixed PlanetView fields.
        gridSegment12 = new Rect(PlanetView.row1RightBracketInnerX, PlanetView.buildingsFrameBottomY,
                PlanetView.row1RightBracketOuterX, PlanetView.buildingsFrameBottomY);
        gridSegment11 = new Rect(PlanetView.row1RightBracketOuterX, PlanetView.buildingsFrameTopY,
                PlanetView.row1RightBracketOuterX, PlanetView.buildingsFrameBottomY);
        gridSegment10 = new Rect(PlanetView.row1RightBracketInnerX, PlanetView.buildingsFrameTopY,
                PlanetView.row1RightBracketOuterX, PlanetView.buildingsFrameTopY);
        gridSegment9 = new Rect(PlanetView.row1HubX, PlanetView.buildingsHubTopY,
                PlanetView.row1HubTopEndX, PlanetView.buildingsHubTopY);
        gridSegment8 = new Rect(PlanetView.row1HubX, PlanetView.buildingsHubBottomY,
                PlanetView.hubTopEndX, PlanetView.buildingsHubBottomY);
        gridSegment7 = new Rect(PlanetView.row1HubX, PlanetView.buildingsHubTopY,
                PlanetView.row1HubX, PlanetView.buildingsHubBottomY);
        gridSegment6 = new Rect(PlanetView.row1LinkX, PlanetView.buildingsLinkTopY,
                PlanetView.row1HubX, PlanetView.buildingsLinkTopY);
        gridSegment5 = new Rect(PlanetView.row1LinkX, PlanetView.buildingsLinkTopY,
                PlanetView.row1LinkX, PlanetView.buildingsLinkBottomY);
        gridSegment4 = new Rect(PlanetView.row1LinkX, PlanetView.buildingsLinkBottomY,
                PlanetView.row1ColLeftX, PlanetView.buildingsLinkBottomY);
        gridSegment3 = new Rect(PlanetView.row1ColLeftX, PlanetView.buildingsFrameTopY,
                PlanetView.leftBracketEndX, PlanetView.buildingsFrameTopY);
        gridSegment2 = new Rect(PlanetView.row1ColLeftX, PlanetView.buildingsFrameTopY,
                PlanetView.row1ColLeftX, PlanetView.buildingsFrameBottomY);
        gridSegment1 = new Rect(PlanetView.row1ColLeftX, PlanetView.buildingsFrameBottomY,
                PlanetView.row1LeftBracketEndX, PlanetView.buildingsFrameBottomY);
        // Anchor for the exit caption drawn last in drawAll.
        exitPoint = new Point(PlanetView.centerTextX, PlanetView.exitTextY);
        // mainPanelRect ends at frameBottomY1 and holds the footer drawable; mainFrameRect ends at
        // frameBottomY2 and gets the blank fill.
        mainPanelRect = new Rect(PlanetView.leftEdgeX, PlanetView.frameTopY,
                PlanetView.maxRightX, PlanetView.frameBottomY1);
        mainFrameRect = new Rect(PlanetView.leftEdgeX, PlanetView.frameTopY,
                PlanetView.maxRightX, PlanetView.frameBottomY2);
        // Same bounds as mainFrameRect but a separate object; drawAll sets the panel nine-patch to
        // it.
        frameNinePatchRect = new Rect(PlanetView.leftEdgeX, PlanetView.frameTopY,
                PlanetView.maxRightX, PlanetView.frameBottomY2);
        // Spans footerLeftX to footerRightX from shipsFrameTopY down to footerBottomY; copied into
        // the caller's rect when no row is in progress.
        defaultRect = new Rect(PlanetView.footerLeftX, PlanetView.shipsFrameTopY,
                PlanetView.footerRightX, PlanetView.footerBottomY);
    }

    /**
     * Fills the given rect with the area of the development panels that are still in progress.
     */
    public void updateProgressBounds(Rect rect) {
        // A null rect is ignored. The copy of defaultRect here runs when collection reports false;
        // collectProgressBounds also writes defaultRect itself when no row qualifies.
        if (rect != null && !collectProgressBounds(rect)) {
            rect.set(defaultRect);
        }
    }

    // Unions the bounds of every unfinished development; falls back to defaultRect when there is none.
    private boolean collectProgressBounds(Rect rect) {
        // Reset on every call so that a count left from an earlier pass cannot make the first
        // qualifying row union into whatever the caller's rect held before.
        boundsSetCount = 0;
        // A row counts as in progress when its max is nonzero and its current value differs from
        // max. With devBudynek 3 of 10 the row is included; at 10 of 10 it is finished and waiting
        // for activation, and with max 0 nothing is queued, so both are skipped.
        if (developmentData.getDevBudynekMax() != 0
                && developmentData.getDevBudynek() != developmentData.getDevBudynekMax()) {
            if (boundsSetCount > 0) {
                // The area taken from an option rect runs from its left edge to its centerX plus
                // progressBoundsPadding, with the float values truncated by the int casts. With
                // optionRect1 left 20.0, right 220.0 and padding 10 the right edge is 130.
                rect.union((int) PlanetLayout.optionRect1.left, (int) PlanetLayout.optionRect1.top,
                        (int) PlanetLayout.optionRect1.centerX() + PlanetView.progressBoundsPadding,
                        (int) PlanetLayout.optionRect1.bottom);
            } else {
                rect.set((int) PlanetLayout.optionRect1.left, (int) PlanetLayout.optionRect1.top,
                        (int) PlanetLayout.optionRect1.centerX() + PlanetView.progressBoundsPadding,
                        (int) PlanetLayout.optionRect1.bottom);
                boundsSetCount = 1;
            }
        }
        if (developmentData.getDevStatkiMax() != 0
                && developmentData.getDevStatki() != developmentData.getDevStatkiMax()) {
            if (boundsSetCount > 0) {
                // Union grows the rect to cover both areas: buildings (20, 100, 130, 160) joined
                // with ships (20, 180, 130, 240) gives (20, 100, 130, 240).
                rect.union((int) PlanetLayout.optionRect2.left, (int) PlanetLayout.optionRect2.top,
                        (int) PlanetLayout.optionRect2.centerX() + PlanetView.progressBoundsPadding,
                        (int) PlanetLayout.optionRect2.bottom);
            } else {
                rect.set((int) PlanetLayout.optionRect2.left, (int) PlanetLayout.optionRect2.top,
                        (int) PlanetLayout.optionRect2.centerX() + PlanetView.progressBoundsPadding,
                        (int) PlanetLayout.optionRect2.bottom);
                boundsSetCount = 1;
            }
        }
        // Defence row, same test and the same set-or-union choice using optionRect3.
        if (developmentData.getDevObronaMax() != 0
                && developmentData.getDevObrona() != developmentData.getDevObronaMax()) {
            if (boundsSetCount > 0) {
                rect.union((int) PlanetLayout.optionRect3.left, (int) PlanetLayout.optionRect3.top,
                        (int) PlanetLayout.optionRect3.centerX() + PlanetView.progressBoundsPadding,
                        (int) PlanetLayout.optionRect3.bottom);
            } else {
                rect.set((int) PlanetLayout.optionRect3.left, (int) PlanetLayout.optionRect3.top,
                        (int) PlanetLayout.optionRect3.centerX() + PlanetView.progressBoundsPadding,
                        (int) PlanetLayout.optionRect3.bottom);
                boundsSetCount = 1;
            }
        }
        // Tech row, using optionRect4.
        if (developmentData.getDevTechMax() != 0
                && developmentData.getDevTech() != developmentData.getDevTechMax()) {
            if (boundsSetCount > 0) {
                rect.union((int) PlanetLayout.optionRect4.left, (int) PlanetLayout.optionRect4.top,
                        (int) PlanetLayout.optionRect4.centerX() + PlanetView.progressBoundsPadding,
                        (int) PlanetLayout.optionRect4.bottom);
            } else {
                rect.set((int) PlanetLayout.optionRect4.left, (int) PlanetLayout.optionRect4.top,
                        (int) PlanetLayout.optionRect4.centerX() + PlanetView.progressBoundsPadding,
                        (int) PlanetLayout.optionRect4.bottom);
                boundsSetCount = 1;
            }
        }
        // No row was in progress, so the caller receives defaultRect.
        if (boundsSetCount == 0) {
            rect.set(defaultRect);
        }
        return true;
    }

    // ==================== Core Drawing Methods ====================

    /**
     * Main drawing entry point. Orchestrates all sub-panel drawing calls.
     */
    public void drawAll(Canvas canvas) {
        // Draws back to front: renderer frame, panel nine-patch, blank fill, footer image, grid
        // lines, header image, the four rows, row outlines, header area, then the two captions.
        // Later steps cover earlier ones where they overlap.
        panelRenderer.drawFrame(canvas, 1);

        // Null-check pattern used by every drawable here: loading text stands in,
        // panelsInitialized is cleared so initPanels really runs, and initPanels fills only the
        // null slots; the drawable shows up on a later frame.
        if (drawableCache.getPanelFrame() != null) {
            drawableCache.getPanelFrame().setBounds(frameNinePatchRect);
            drawableCache.getPanelFrame().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, frameNinePatchRect);
            panelsInitialized = false;
            initPanels();
        }

        // Uses the same bounds as the nine-patch just drawn, so this fillBlankPaint rectangle
        // paints over it.
        canvas.drawRect(mainFrameRect, PaintPalette.fillBlankPaint);

        // Footer image is stretched to mainPanelRect, which is shorter or taller than the blank
        // fill only at its bottom edge.
        if (drawableCache.getFooterDrawable() != null) {
            drawableCache.getFooterDrawable().setBounds(mainPanelRect);
            drawableCache.getFooterDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, mainPanelRect);
            panelsInitialized = false;
            initPanels();
        }

        // Each segment is drawn from (left, top) to (right, bottom); nothing here sorts the
        // coordinates, so the stored start and end points are used exactly as initRects built
        // them.
        canvas.drawLine(gridSegment1.left, gridSegment1.top,
                gridSegment1.right, gridSegment1.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment2.left, gridSegment2.top,
                gridSegment2.right, gridSegment2.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment3.left, gridSegment3.top,
                gridSegment3.right, gridSegment3.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment4.left, gridSegment4.top,
                gridSegment4.right, gridSegment4.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment5.left, gridSegment5.top,
                gridSegment5.right, gridSegment5.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment6.left, gridSegment6.top,
                gridSegment6.right, gridSegment6.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment7.left, gridSegment7.top,
                gridSegment7.right, gridSegment7.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment8.left, gridSegment8.top,
                gridSegment8.right, gridSegment8.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment9.left, gridSegment9.top,
                gridSegment9.right, gridSegment9.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment10.left, gridSegment10.top,
                gridSegment10.right, gridSegment10.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment11.left, gridSegment11.top,
                gridSegment11.right, gridSegment11.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment12.left, gridSegment12.top,
                gridSegment12.right, gridSegment12.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment13.left, gridSegment13.top,
                gridSegment13.right, gridSegment13.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment14.left, gridSegment14.top,
                gridSegment14.right, gridSegment14.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment15.left, gridSegment15.top,
                gridSegment15.right, gridSegment15.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment16.left, gridSegment16.top,
                gridSegment16.right, gridSegment16.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment17.left, gridSegment17.top,
                gridSegment17.right, gridSegment17.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment18.left, gridSegment18.top,
                gridSegment18.right, gridSegment18.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment19.left, gridSegment19.top,
                gridSegment19.right, gridSegment19.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment20.left, gridSegment20.top,
                gridSegment20.right, gridSegment20.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment21.left, gridSegment21.top,
                gridSegment21.right, gridSegment21.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment22.left, gridSegment22.top,
                gridSegment22.right, gridSegment22.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment23.left, gridSegment23.top,
                gridSegment23.right, gridSegment23.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment24.left, gridSegment24.top,
                gridSegment24.right, gridSegment24.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment25.left, gridSegment25.top,
                gridSegment25.right, gridSegment25.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment26.left, gridSegment26.top,
                gridSegment26.right, gridSegment26.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment27.left, gridSegment27.top,
                gridSegment27.right, gridSegment27.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment28.left, gridSegment28.top,
                gridSegment28.right, gridSegment28.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment29.left, gridSegment29.top,
                gridSegment29.right, gridSegment29.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment30.left, gridSegment30.top,
                gridSegment30.right, gridSegment30.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment31.left, gridSegment31.top,
                gridSegment31.right, gridSegment31.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment32.left, gridSegment32.top,
                gridSegment32.right, gridSegment32.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment33.left, gridSegment33.top,
                gridSegment33.right, gridSegment33.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment34.left, gridSegment34.top,
                gridSegment34.right, gridSegment34.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment35.left, gridSegment35.top,
                gridSegment35.right, gridSegment35.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment36.left, gridSegment36.top,
                gridSegment36.right, gridSegment36.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment37.left, gridSegment37.top,
                gridSegment37.right, gridSegment37.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment38.left, gridSegment38.top,
                gridSegment38.right, gridSegment38.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment39.left, gridSegment39.top,
                gridSegment39.right, gridSegment39.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment40.left, gridSegment40.top,
                gridSegment40.right, gridSegment40.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment41.left, gridSegment41.top,
                gridSegment41.right, gridSegment41.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment42.left, gridSegment42.top,
                gridSegment42.right, gridSegment42.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment43.left, gridSegment43.top,
                gridSegment43.right, gridSegment43.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment44.left, gridSegment44.top,
                gridSegment44.right, gridSegment44.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment45.left, gridSegment45.top,
                gridSegment45.right, gridSegment45.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment46.left, gridSegment46.top,
                gridSegment46.right, gridSegment46.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment47.left, gridSegment47.top,
                gridSegment47.right, gridSegment47.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(gridSegment48.left, gridSegment48.top,
                gridSegment48.right, gridSegment48.bottom, PaintPalette.strokeMidPaint);

        // Header image goes into bottomIconRect after the grid, so it covers any grid line it
        // overlaps.
        if (drawableCache.getHeaderDrawable() != null) {
            drawableCache.getHeaderDrawable().setBounds(bottomIconRect);
            drawableCache.getHeaderDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, bottomIconRect);
            panelsInitialized = false;
            initPanels();
        }

        // Rows go before the outlines so the strokes sit on top of the row fills.
        drawStatusSections(canvas);

        // Outlines use strokeLinePaint, painted from slotRect4 up to slotRect1.
        canvas.drawRect(slotRect4, PaintPalette.strokeLinePaint);
        canvas.drawRect(slotRect3, PaintPalette.strokeLinePaint);
        canvas.drawRect(slotRect2, PaintPalette.strokeLinePaint);
        canvas.drawRect(slotRect1, PaintPalette.strokeLinePaint);

        // drawBottom draws nothing, so after the header only the captions remain.
        drawHeader(canvas);
        drawBottom(canvas);

        // Both captions use centerIconPaint at the develop and exit anchors.
        canvas.drawText(context.getString(R.string.develop), developPoint.x, developPoint.y,
                PaintPalette.centerIconPaint);
        canvas.drawText(context.getString(R.string.text_exit), exitPoint.x, exitPoint.y,
                PaintPalette.centerIconPaint);
    }

    // ==================== Sub-Panel Drawing Methods ====================

    private void drawShipsSection(Canvas canvas) {
        // Filled state of the ships row, drawn only when its max is nonzero: two background fills,
        // the side icon in shipsBadgeRect, the map drawable, the level badge and then the upgrade
        // text at shipsTitlePoint.
        canvas.drawRect(shipsHeaderRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(shipsBorderRect, PaintPalette.fillSolidAltPaint);
        drawBuildingIcon(canvas, 1, shipsBadgeRect);
        if (drawableCache.getMapDrawable() != null) {
            drawableCache.getMapDrawable().setBounds(shipsImageRect);
            drawableCache.getMapDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, shipsImageRect);
            panelsInitialized = false;
            initPanels();
        }
        drawLevelBadge(canvas, 1, shipsInfoRect);
        canvas.drawText(getShipsUpgradeText(), shipsTitlePoint.x, shipsTitlePoint.y, PaintPalette.bodyTextPaint);
    }

    /**
     * Returns text while the getZakTech count for the current entry plus one is below 5, that is
     * for counts 0 to 3; at a count of 4 or more it returns empty text. With count 2, 3 < 5 gives
     * the text; with count 4, 5 is not below 5. The text is the string resource at
     * techStats[1][1z8][1z7][0][0].
     */
    private String getShipsUpgradeText() {
        if (developmentData.getZakTech()[1][developmentData.getDevStatki1z8()][developmentData.getDevStatki1z7()] + 1
                < 5) {
            return context.getString(
                    TechManager.techStats[1][developmentData.getDevStatki1z8()][developmentData.getDevStatki1z7()][0][0]);
        }
        return "";
    }

    /**
     * Defence counterpart of the ships section, using category 2, defenceGaugeRect for the side
     * icon and defenceInfoRect for the badge.
     */
    private void drawDefenceSection(Canvas canvas) {
        canvas.drawRect(defenceHeaderRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(defenceBorderRect, PaintPalette.fillSolidAltPaint);
        drawBuildingIcon(canvas, 2, defenceGaugeRect);
        if (drawableCache.getMapDrawable() != null) {
            drawableCache.getMapDrawable().setBounds(defenceImageRect);
            drawableCache.getMapDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, defenceImageRect);
            panelsInitialized = false;
            initPanels();
        }
        drawLevelBadge(canvas, 2, defenceInfoRect);
        canvas.drawText(getDefenceUpgradeText(), defenceTitlePoint.x, defenceTitlePoint.y, PaintPalette.bodyTextPaint);
    }

    /**
     * Same rule as the ships text, using category 2 and the defence 1z8 and 1z7 indices.
     */
    private String getDefenceUpgradeText() {
        if (developmentData.getZakTech()[2][developmentData.getDevObrona1z8()][developmentData.getDevObrona1z7()] + 1
                < 5) {
            return context.getString(
                    TechManager.techStats[2][developmentData.getDevObrona1z8()][developmentData.getDevObrona1z7()][0][0]);
        }
        return "";
    }

    /**
     * Buildings counterpart, category 0, with the side icon in buildingsGaugeRect.
     */
    private void drawBuildingsSection(Canvas canvas) {
        canvas.drawRect(buildingsHeaderRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(buildingsBorderRect, PaintPalette.fillSolidAltPaint);
        drawBuildingIcon(canvas, 0, buildingsGaugeRect);
        if (drawableCache.getMapDrawable() != null) {
            drawableCache.getMapDrawable().setBounds(buildingsImageRect);
            drawableCache.getMapDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, buildingsImageRect);
            panelsInitialized = false;
            initPanels();
        }
        drawLevelBadge(canvas, 0, buildingsInfoRect);
        canvas.drawText(getBuildingsUpgradeText(), buildingsTitlePoint.x, buildingsTitlePoint.y, PaintPalette.bodyTextPaint);
    }

    /**
     * Category 0 with the buildings 1z8 and 1z7 indices.
     */
    private String getBuildingsUpgradeText() {
        if (developmentData.getZakTech()[0][developmentData.getDevBudynek1z8()][developmentData.getDevBudynek1z7()] + 1
                < 5) {
            return context.getString(
                    TechManager.techStats[0][developmentData.getDevBudynek1z8()][developmentData.getDevBudynek1z7()][0][0]);
        }
        return "";
    }

    /**
     * Tech counterpart, category 3, with the side icon in techGaugeRect.
     */
    private void drawTechSection(Canvas canvas) {
        canvas.drawRect(techHeaderRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(techBorderRect, PaintPalette.fillSolidAltPaint);
        drawBuildingIcon(canvas, 3, techGaugeRect);
        if (drawableCache.getMapDrawable() != null) {
            drawableCache.getMapDrawable().setBounds(techImageRect);
            drawableCache.getMapDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, techImageRect);
            panelsInitialized = false;
            initPanels();
        }
        drawLevelBadge(canvas, 3, techInfoRect);
        canvas.drawText(getTechUpgradeText(), techTitlePoint.x, techTitlePoint.y, PaintPalette.bodyTextPaint);
    }

    /**
     * Category 3 with the tech 1z8 and 1z7 indices.
     */
    private String getTechUpgradeText() {
        if (developmentData.getZakTech()[3][developmentData.getDevTech1z8()][developmentData.getDevTech1z7()] + 1 < 5) {
            return context.getString(
                    TechManager.techStats[3][developmentData.getDevTech1z8()][developmentData.getDevTech1z7()][0][0]);
        }
        return "";
    }

    /**
     * Passes the row's 1z8 value to drawSideIcon; index chooses which row's value is read. An
     * index outside 0 to 3 draws nothing.
     */
    private void drawBuildingIcon(Canvas canvas, int index, Rect rect) {
        if (index == 0) {
            panelRenderer.drawSideIcon(canvas, index,
                    developmentData.getDevBudynek1z8(), rect);
        } else if (index == 1) {
            panelRenderer.drawSideIcon(canvas, index,
                    developmentData.getDevStatki1z8(), rect);
        } else if (index == 2) {
            panelRenderer.drawSideIcon(canvas, index,
                    developmentData.getDevObrona1z8(), rect);
        } else if (index == 3) {
            panelRenderer.drawSideIcon(canvas, index,
                    developmentData.getDevTech1z8(), rect);
        }
    }

    /**
     * Draws the row's tech slot with its left edge at rect.left and centred on rect.centerY(),
     * passing both the row's 1z8 and 1z7 values and the same four flags for every row; an index
     * outside 0 to 3 draws nothing.
     */
    private void drawLevelBadge(Canvas canvas, int index, Rect rect) {
        if (index == 0) {
            panelRenderer.drawTechSlot(canvas, rect.left, rect.centerY(), index,
                    developmentData.getDevBudynek1z8(), developmentData.getDevBudynek1z7(),
                    false, true, true, false);
        } else if (index == 1) {
            panelRenderer.drawTechSlot(canvas, rect.left, rect.centerY(), index,
                    developmentData.getDevStatki1z8(), developmentData.getDevStatki1z7(),
                    false, true, true, false);
        } else if (index == 2) {
            panelRenderer.drawTechSlot(canvas, rect.left, rect.centerY(), index,
                    developmentData.getDevObrona1z8(), developmentData.getDevObrona1z7(),
                    false, true, true, false);
        } else if (index == 3) {
            panelRenderer.drawTechSlot(canvas, rect.left, rect.centerY(), index,
                    developmentData.getDevTech1z8(), developmentData.getDevTech1z7(),
                    false, true, true, false);
        }
    }

    /**
     * Called once per drawAll and calls gameState.addSelectedFleet(1) first. It then picks one of
     * three states for each row from the getReturnFunction counters: max 0 gives the empty state
     * with the clickdev caption, current equal to max gives the filled section with the ready
     * marker and activate caption, and anything else the filled section with progress and
     * gathering caption.
     */
    private void drawStatusSections(Canvas canvas) {
        gameState.addSelectedFleet(1);

        if (developmentData.getReturnFunctionWybudowaneMax(0) != 0) {
            drawBuildingsSection(canvas);
            if (developmentData.getReturnFunctionAktualneWybudowane(0)
                    == developmentData.getReturnFunctionWybudowaneMax(0)) {
                drawBuildingsReady(canvas);
                // The caption sits above the slot at x = left + arrowPad, y = top − effectAlpha.
                // With left 40, arrowPad 20, top 300 and effectAlpha 12 it is drawn at (60, 288).
                canvas.drawText(context.getString(R.string.activate),
                        buildingsSlotRect.left + PlanetView.arrowPad,
                        buildingsSlotRect.top - PlanetView.effectAlpha,
                        PaintPalette.leftSmallPaint);
            } else {
                drawBuildingsGathering(canvas);
                canvas.drawText(context.getString(R.string.gathering),
                        buildingsSlotRect.left + PlanetView.arrowPad,
                        buildingsSlotRect.top - PlanetView.effectAlpha,
                        PaintPalette.leftSmallPaint);
            }
        } else {
            drawBuildingsEmpty(canvas);
            canvas.drawText(context.getString(R.string.clickdev),
                    buildingsSlotRect.left + PlanetView.arrowPad,
                    buildingsSlotRect.top - PlanetView.effectAlpha,
                    PaintPalette.leftSmallPaint);
        }

        // Ships row, the same three-way choice with index 1.
        if (developmentData.getReturnFunctionWybudowaneMax(1) != 0) {
            drawShipsSection(canvas);
            if (developmentData.getReturnFunctionAktualneWybudowane(1)
                    == developmentData.getReturnFunctionWybudowaneMax(1)) {
                drawShipsReady(canvas);
                canvas.drawText(context.getString(R.string.activate),
                        shipsSlotRect.left + PlanetView.arrowPad,
                        shipsSlotRect.top - PlanetView.effectAlpha,
                        PaintPalette.leftSmallPaint);
            } else {
                drawShipsGathering(canvas);
                canvas.drawText(context.getString(R.string.gathering),
                        shipsSlotRect.left + PlanetView.arrowPad,
                        shipsSlotRect.top - PlanetView.effectAlpha,
                        PaintPalette.leftSmallPaint);
            }
        } else {
            drawShipsEmpty(canvas);
            canvas.drawText(context.getString(R.string.clickdev),
                    shipsSlotRect.left + PlanetView.arrowPad,
                    shipsSlotRect.top - PlanetView.effectAlpha,
                    PaintPalette.leftSmallPaint);
        }

        // Defence row, index 2.
        if (developmentData.getReturnFunctionWybudowaneMax(2) != 0) {
            drawDefenceSection(canvas);
            if (developmentData.getReturnFunctionAktualneWybudowane(2)
                    == developmentData.getReturnFunctionWybudowaneMax(2)) {
                drawDefenceReady(canvas);
                canvas.drawText(context.getString(R.string.activate),
                        defenceSlotRect.left + PlanetView.arrowPad,
                        defenceSlotRect.top - PlanetView.effectAlpha,
                        PaintPalette.leftSmallPaint);
            } else {
                drawDefenceGathering(canvas);
                canvas.drawText(context.getString(R.string.gathering),
                        defenceSlotRect.left + PlanetView.arrowPad,
                        defenceSlotRect.top - PlanetView.effectAlpha,
                        PaintPalette.leftSmallPaint);
            }
        } else {
            drawDefenceEmpty(canvas);
            canvas.drawText(context.getString(R.string.clickdev),
                    defenceSlotRect.left + PlanetView.arrowPad,
                    defenceSlotRect.top - PlanetView.effectAlpha,
                    PaintPalette.leftSmallPaint);
        }

        // Tech row, index 3.
        if (developmentData.getReturnFunctionWybudowaneMax(3) != 0) {
            drawTechSection(canvas);
            if (developmentData.getReturnFunctionAktualneWybudowane(3)
                    == developmentData.getReturnFunctionWybudowaneMax(3)) {
                drawTechReady(canvas);
                canvas.drawText(context.getString(R.string.activate),
                        techSlotRect.left + PlanetView.arrowPad,
                        techSlotRect.top - PlanetView.effectAlpha,
                        PaintPalette.leftSmallPaint);
            } else {
                drawTechGathering(canvas);
                canvas.drawText(context.getString(R.string.gathering),
                        techSlotRect.left + PlanetView.arrowPad,
                        techSlotRect.top - PlanetView.effectAlpha,
                        PaintPalette.leftSmallPaint);
            }
        } else {
            drawTechEmpty(canvas);
            canvas.drawText(context.getString(R.string.clickdev),
                    techSlotRect.left + PlanetView.arrowPad,
                    techSlotRect.top - PlanetView.effectAlpha,
                    PaintPalette.leftSmallPaint);
        }
    }

    /**
     * Empty state for buildings: the slot filled with fillAltMidPaint, the empty text and the
     * category name.
     */
    private void drawBuildingsEmpty(Canvas canvas) {
        canvas.drawRect(buildingsSlotRect, PaintPalette.fillAltMidPaint);
        canvas.drawText(context.getString(R.string.empty), buildingsEmptyPoint.x, buildingsEmptyPoint.y,
                PaintPalette.leftSmallPaint);
        canvas.drawText(context.getString(R.string.buildings), buildingsLabelPoint.x, buildingsLabelPoint.y,
                PaintPalette.bodyTextPaint);
    }

    /**
     * Ready marker for tech: dotted background, the dock drawable in techReadyIconRect and the
     * ready text.
     */
    private void drawTechReady(Canvas canvas) {
        canvas.drawRect(techReadyBgRect, PaintPalette.fillDotPaint);
        if (drawableCache.getDockDrawable() != null) {
            drawableCache.getDockDrawable().setBounds(techReadyIconRect);
            drawableCache.getDockDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, techReadyIconRect);
            panelsInitialized = false;
            initPanels();
        }
        canvas.drawText(context.getString(R.string.ready), techReadyPoint.x, techReadyPoint.y, PaintPalette.bodyTextPaint);
    }

    /**
     * Empty state for defence, same layout as the buildings one.
     */
    private void drawDefenceEmpty(Canvas canvas) {
        canvas.drawRect(defenceSlotRect, PaintPalette.fillAltMidPaint);
        canvas.drawText(context.getString(R.string.empty), defenceEmptyPoint.x, defenceEmptyPoint.y,
                PaintPalette.leftSmallPaint);
        canvas.drawText(context.getString(R.string.defence), defenceLabelPoint.x, defenceLabelPoint.y,
                PaintPalette.bodyTextPaint);
    }

    /**
     * Gathering state for defence: scrolling stripe, progress bar, percentage text and then the
     * label.
     */
    private void drawDefenceGathering(Canvas canvas) {
        drawFrame(canvas, defenceIconRect);
        drawProgressBar(canvas, 2, defenceProgressRect);
        canvas.drawText(getDefencePercent(), defenceValuePoint.x, defenceValuePoint.y,
                PaintPalette.bodyTextPaint);
        canvas.drawText(getDefenceLabel(), defenceGatherLabelPoint.x, defenceGatherLabelPoint.y,
                PaintPalette.leftSmallPaint);
    }

    /**
     * While 1z7 is 0 the generic defence string is shown; otherwise the text at
     * techStats[2][1z8][0][0][0], which takes item 0 of the group whatever 1z7 holds.
     */
    private String getDefenceLabel() {
        if (developmentData.getDevObrona1z7() == 0) {
            return context.getString(R.string.defence);
        }
        return context.getString(
                TechManager.techStats[2][developmentData.getDevObrona1z8()][0][0][0]);
    }

    /**
     * Reached only when max is nonzero, since drawStatusSections sends max 0 to the empty state;
     * the formatted value gets a "%" appended.
     */
    private String getDefencePercent() {
        return percentFormatter.toPercent(
                developmentData.getReturnFunctionAktualneWybudowane(2),
                developmentData.getReturnFunctionWybudowaneMax(2),
                false) + "%";
    }

    /**
     * The bar is a band centred on rect.centerY() with half height barHalfHeight: with centerY 200
     * and barHalfHeight 6 it covers 194 to 206, from rect.left to rect.right.
     */
    private void drawProgressBar(Canvas canvas, int index, Rect rect) {
        panelRenderer.drawProgressBar(canvas,
                developmentData.getReturnFunctionAktualneWybudowane(index),
                developmentData.getReturnFunctionWybudowaneMax(index),
                rect.left, rect.centerY() - PlanetView.barHalfHeight, rect.right,
                rect.centerY() + PlanetView.barHalfHeight, true, true, false);
    }

    /**
     * Only left, top and bottom are passed, so the stripe's width is up to drawScrollingStripe and
     * the rect's right edge is unused.
     */
    private void drawFrame(Canvas canvas, Rect rect) {
        panelRenderer.drawScrollingStripe(canvas, rect.left, rect.top, rect.bottom);
    }

    /**
     * Draw the header area: resource labels and values, its images and connector lines.
     */
    private void drawHeader(Canvas canvas) {
        // Draw order in the header: backdrop fill, icon, menu, cursor and panel drawables, six
        // divider lines, the card nine-patch, then the labels, values and the clickbuy hint.
        canvas.drawRect(backdropRect, PaintPalette.fillSwatchAltPaint);
        if (drawableCache.getIconDrawable() != null) {
            drawableCache.getIconDrawable().setBounds(panelUpperLeft);
            drawableCache.getIconDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, panelUpperLeft);
            panelsInitialized = false;
            initPanels();
        }
        if (drawableCache.getMenuDrawable() != null) {
            drawableCache.getMenuDrawable().setBounds(panelLowerLeft);
            drawableCache.getMenuDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, panelLowerLeft);
            panelsInitialized = false;
            initPanels();
        }
        if (drawableCache.getCursorDrawable() != null) {
            drawableCache.getCursorDrawable().setBounds(ctrlButtonRight);
            drawableCache.getCursorDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, ctrlButtonRight);
            panelsInitialized = false;
            initPanels();
        }
        if (drawableCache.getPanelDrawable() != null) {
            drawableCache.getPanelDrawable().setBounds(ctrlButtonLeft);
            drawableCache.getPanelDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, ctrlButtonLeft);
            panelsInitialized = false;
            initPanels();
        }
        // Dividers are drawn before the card nine-patch, so the card covers any part of them that
        // falls inside resourceIconRect.
        canvas.drawLine(dividerLeftA.left, dividerLeftA.top,
                dividerLeftA.right, dividerLeftA.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerRightB.left, dividerRightB.top,
                dividerRightB.right, dividerRightB.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerRightA.left, dividerRightA.top,
                dividerRightA.right, dividerRightA.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerMidB.left, dividerMidB.top,
                dividerMidB.right, dividerMidB.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerMidA.left, dividerMidA.top,
                dividerMidA.right, dividerMidA.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerBottom.left, dividerBottom.top,
                dividerBottom.right, dividerBottom.bottom, PaintPalette.strokeMidPaint);
        if (drawableCache.getCardDrawable() != null) {
            drawableCache.getCardDrawable().setBounds(resourceIconRect);
            drawableCache.getCardDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, resourceIconRect);
            panelsInitialized = false;
            initPanels();
        }
        // Labels use rightSmallPaint at the label points; the values below come from panelRenderer
        // and use bodyTextLeftCPaint.
        canvas.drawText(context.getString(R.string.zolte), yellowLabelPoint.x, yellowLabelPoint.y,
                PaintPalette.rightSmallPaint);
        canvas.drawText(context.getString(R.string.niebieskie), blueLabelPoint.x, blueLabelPoint.y,
                PaintPalette.rightSmallPaint);
        canvas.drawText(panelRenderer.getZolteLabel(), yellowValuePoint.x, yellowValuePoint.y,
                PaintPalette.bodyTextLeftCPaint);
        canvas.drawText(panelRenderer.getNiebieskieLabel(), blueValuePoint.x, blueValuePoint.y,
                PaintPalette.bodyTextLeftCPaint);
        canvas.drawText(context.getString(R.string.clickbuy), clickBuyPoint.x, clickBuyPoint.y,
                PaintPalette.centerSmallPaint);
    }

    /**
     * Gathering state for ships, index 1, same order as the defence one.
     */
    private void drawShipsGathering(Canvas canvas) {
        drawFrame(canvas, shipsIconRect);
        drawProgressBar(canvas, 1, shipsProgressRect);
        canvas.drawText(getShipsPercent(), shipsValuePoint.x, shipsValuePoint.y,
                PaintPalette.bodyTextPaint);
        canvas.drawText(getShipsLabel(), shipsGatherLabelPoint.x, shipsGatherLabelPoint.y,
                PaintPalette.leftSmallPaint);
    }

    /**
     * text_statki while 1z7 is 0, otherwise the text at techStats[1][1z8][0][0][0].
     */
    private String getShipsLabel() {
        if (developmentData.getDevStatki1z7() == 0) {
            return context.getString(R.string.text_statki);
        }
        return context.getString(
                TechManager.techStats[1][developmentData.getDevStatki1z8()][0][0][0]);
    }

    /**
     * Same as the defence percentage with index 1.
     */
    private String getShipsPercent() {
        return percentFormatter.toPercent(
                developmentData.getReturnFunctionAktualneWybudowane(1),
                developmentData.getReturnFunctionWybudowaneMax(1),
                false) + "%";
    }

    /**
     * Empty state for tech.
     */
    private void drawTechEmpty(Canvas canvas) {
        canvas.drawRect(techSlotRect, PaintPalette.fillAltMidPaint);
        canvas.drawText(context.getString(R.string.empty), techEmptyPoint.x, techEmptyPoint.y,
                PaintPalette.leftSmallPaint);
        canvas.drawText(context.getString(R.string.technology), techLabelPoint.x, techLabelPoint.y,
                PaintPalette.bodyTextPaint);
    }

    /**
     * Empty state for ships, labelled with text_statki.
     */
    private void drawShipsEmpty(Canvas canvas) {
        canvas.drawRect(shipsSlotRect, PaintPalette.fillAltMidPaint);
        canvas.drawText(context.getString(R.string.empty), shipsEmptyPoint.x, shipsEmptyPoint.y,
                PaintPalette.leftSmallPaint);
        canvas.drawText(context.getString(R.string.text_statki), shipsLabelPoint.x, shipsLabelPoint.y,
                PaintPalette.bodyTextPaint);
    }

    /**
     * Ready marker for buildings. The dock drawable is one shared instance, so its bounds are
     * reset right before each row draws it.
     */
    private void drawBuildingsReady(Canvas canvas) {
        canvas.drawRect(buildingsReadyBgRect, PaintPalette.fillDotPaint);
        if (drawableCache.getDockDrawable() != null) {
            drawableCache.getDockDrawable().setBounds(buildingsReadyIconRect);
            drawableCache.getDockDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, buildingsReadyIconRect);
            panelsInitialized = false;
            initPanels();
        }
        canvas.drawText(context.getString(R.string.ready), buildingsReadyPoint.x, buildingsReadyPoint.y,
                PaintPalette.bodyTextPaint);
    }

    /**
     * Ready marker for defence.
     */
    private void drawDefenceReady(Canvas canvas) {
        canvas.drawRect(defenceReadyBgRect, PaintPalette.fillDotPaint);
        if (drawableCache.getDockDrawable() != null) {
            drawableCache.getDockDrawable().setBounds(defenceReadyIconRect);
            drawableCache.getDockDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, defenceReadyIconRect);
            panelsInitialized = false;
            initPanels();
        }
        canvas.drawText(context.getString(R.string.ready), defenceReadyPoint.x, defenceReadyPoint.y,
                PaintPalette.bodyTextPaint);
    }

    /**
     * Ready marker for ships.
     */
    private void drawShipsReady(Canvas canvas) {
        canvas.drawRect(shipsReadyBgRect, PaintPalette.fillDotPaint);
        if (drawableCache.getDockDrawable() != null) {
            drawableCache.getDockDrawable().setBounds(shipsReadyIconRect);
            drawableCache.getDockDrawable().draw(canvas);
        } else {
            drawableCache.drawLoadingText(canvas, shipsReadyIconRect);
            panelsInitialized = false;
            initPanels();
        }
        canvas.drawText(context.getString(R.string.ready), shipsReadyPoint.x, shipsReadyPoint.y,
                PaintPalette.bodyTextPaint);
    }

    /**
     * Gathering state for tech, index 3.
     */
    private void drawTechGathering(Canvas canvas) {
        drawFrame(canvas, techIconRect);
        drawProgressBar(canvas, 3, techProgressRect);
        canvas.drawText(getTechPercent(), techValuePoint.x, techValuePoint.y,
                PaintPalette.bodyTextPaint);
        canvas.drawText(getTechLabel(), techGatherLabelPoint.x, techGatherLabelPoint.y,
                PaintPalette.leftSmallPaint);
    }

    /**
     * The technology string while 1z7 is 0, otherwise the text at techStats[3][1z8][0][0][0].
     */
    private String getTechLabel() {
        if (developmentData.getDevTech1z7() == 0) {
            return context.getString(R.string.technology);
        }
        return context.getString(
                TechManager.techStats[3][developmentData.getDevTech1z8()][0][0][0]);
    }

    /**
     * Same as the defence percentage with index 3.
     */
    private String getTechPercent() {
        return percentFormatter.toPercent(
                developmentData.getReturnFunctionAktualneWybudowane(3),
                developmentData.getReturnFunctionWybudowaneMax(3),
                false) + "%";
    }

    /**
     * Gathering state for buildings, index 0.
     */
    private void drawBuildingsGathering(Canvas canvas) {
        drawFrame(canvas, buildingsIconRect);
        drawProgressBar(canvas, 0, buildingsProgressRect);
        canvas.drawText(getBuildingsPercent(), buildingsValuePoint.x, buildingsValuePoint.y,
                PaintPalette.bodyTextPaint);
        canvas.drawText(getBuildingsLabel(), buildingsGatherLabelPoint.x, buildingsGatherLabelPoint.y,
                PaintPalette.leftSmallPaint);
    }

    /**
     * The buildings string while 1z7 is 0, otherwise the text at techStats[0][1z8][0][0][0].
     */
    private String getBuildingsLabel() {
        if (developmentData.getDevBudynek1z7() == 0) {
            return context.getString(R.string.buildings);
        }
        return context.getString(
                TechManager.techStats[0][developmentData.getDevBudynek1z8()][0][0][0]);
    }

    /**
     * Same as the defence percentage with index 0.
     */
    private String getBuildingsPercent() {
        return percentFormatter.toPercent(
                developmentData.getReturnFunctionAktualneWybudowane(0),
                developmentData.getReturnFunctionWybudowaneMax(0),
                false) + "%";
    }

    /**
     * Recycle the bitmap-backed drawables and clear them from the cache.
     */
    public void recycleBitmaps() {
        // Handles the eight BitmapDrawable slots; the panel and card nine-patches stay in the
        // cache. Nulling each slot after recycling means the draw paths see null, show loading
        // text and reload through initPanels rather than drawing a recycled bitmap.
        // panelsInitialized is not cleared here; the draw paths clear it.
        if (drawableCache.getFooterDrawable() != null) {
            drawableCache.getFooterDrawable().getBitmap().recycle();
            drawableCache.setFooterDrawable(null);
        }
        if (drawableCache.getHeaderDrawable() != null) {
            drawableCache.getHeaderDrawable().getBitmap().recycle();
            drawableCache.setHeaderDrawable(null);
        }
        if (drawableCache.getMapDrawable() != null) {
            drawableCache.getMapDrawable().getBitmap().recycle();
            drawableCache.setMapDrawable(null);
        }
        if (drawableCache.getDockDrawable() != null) {
            drawableCache.getDockDrawable().getBitmap().recycle();
            drawableCache.setDockDrawable(null);
        }
        if (drawableCache.getIconDrawable() != null) {
            drawableCache.getIconDrawable().getBitmap().recycle();
            drawableCache.setIconDrawable(null);
        }
        if (drawableCache.getMenuDrawable() != null) {
            drawableCache.getMenuDrawable().getBitmap().recycle();
            drawableCache.setMenuDrawable(null);
        }
        if (drawableCache.getCursorDrawable() != null) {
            drawableCache.getCursorDrawable().getBitmap().recycle();
            drawableCache.setCursorDrawable(null);
        }
        if (drawableCache.getPanelDrawable() != null) {
            drawableCache.getPanelDrawable().getBitmap().recycle();
            drawableCache.setPanelDrawable(null);
        }
        // Hook run after the cache slots are cleared; empty in this class.
        onRecycled();
    }

    /**
     * Handle touch events on the panel area; only action 1 triggers a tap.
     */
    public boolean handleTouch(int x, int y, int action) {
        // Only action value 1 leads to handleTap and resetPlanetLimit; any other value is ignored.
        // The method returns true for every action.
        switch (action) {
            case 1:
                handleTap(x, y);
                // Runs after the tap handler, so limits are reset even when the tap matched no
                // rect.
                gameState.resetPlanetLimit();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * True when the row's max is nonzero and its current value equals max. Rows 0 to 2 return
     * early; for row 3 the final test clears maxed unless the tech counters match. Tech at 5 of 5
     * gives true, 0 of 0 gives false, and an index outside 0 to 3 gives false.
     */
    private boolean isMaxedOut(int index) {
        boolean maxed = true;
        if (index == 0
                && developmentData.getDevBudynekMax() != 0
                && developmentData.getDevBudynek() == developmentData.getDevBudynekMax()) {
            return true;
        }
        if (index == 1
                && developmentData.getDevStatkiMax() != 0
                && developmentData.getDevStatki() == developmentData.getDevStatkiMax()) {
            return true;
        }
        if (index == 2
                && developmentData.getDevObronaMax() != 0
                && developmentData.getDevObrona() == developmentData.getDevObronaMax()) {
            return true;
        }
        if (index != 3
                || developmentData.getDevTechMax() == 0
                || developmentData.getDevTech() != developmentData.getDevTechMax()) {
            maxed = false;
        }
        return maxed;
    }

    /**
     * Completes a finished row and returns true, or returns false with nothing changed. The same
     * test as isMaxedOut decides which case applies.
     */
    private boolean finishIfMaxed(int index) {
        if (index == 0
                && developmentData.getDevBudynekMax() != 0
                && developmentData.getDevBudynek() == developmentData.getDevBudynekMax()) {
            // The indices are copied before the setters zero them, because startUpgrade needs the
            // original group and item.
            int devBudynek1z8 = developmentData.getDevBudynek1z8();
            int devBudynek1z7 = developmentData.getDevBudynek1z7();
            // The increment comes before startUpgrade, which reads this count minus one as the
            // level index into techStats: a count raised from 0 to 1 selects level index 0.
            developmentData.getZakTech()[index][devBudynek1z8][devBudynek1z7]++;
            developmentData.setDevBudynek1z8(0);
            developmentData.setDevBudynek1z7(0);
            developmentData.setDevBudynek(0);
            // A max of 0 puts the row back into the empty state on the next draw and makes it
            // unfinished for isMaxedOut.
            developmentData.setDevBudynekMax(0);
            startUpgrade(index, devBudynek1z8, devBudynek1z7);
            return true;
        }
        if (index == 1
                && developmentData.getDevStatkiMax() != 0
                && developmentData.getDevStatki() == developmentData.getDevStatkiMax()) {
            int devStatki1z8 = developmentData.getDevStatki1z8();
            int devStatki1z7 = developmentData.getDevStatki1z7();
            developmentData.getZakTech()[index][devStatki1z8][devStatki1z7]++;
            developmentData.setDevStatki1z8(0);
            developmentData.setDevStatki1z7(0);
            developmentData.setDevStatki(0);
            developmentData.setDevStatkiMax(0);
            startUpgrade(index, devStatki1z8, devStatki1z7);
            return true;
        }
        if (index == 2
                && developmentData.getDevObronaMax() != 0
                && developmentData.getDevObrona() == developmentData.getDevObronaMax()) {
            int devObrona1z8 = developmentData.getDevObrona1z8();
            int devObrona1z7 = developmentData.getDevObrona1z7();
            developmentData.getZakTech()[index][devObrona1z8][devObrona1z7]++;
            developmentData.setDevObrona1z8(0);
            developmentData.setDevObrona1z7(0);
            developmentData.setDevObrona(0);
            developmentData.setDevObronaMax(0);
            startUpgrade(index, devObrona1z8, devObrona1z7);
            return true;
        }
        if (index == 3
                && developmentData.getDevTechMax() != 0
                && developmentData.getDevTech() == developmentData.getDevTechMax()) {
            int devTech1z8 = developmentData.getDevTech1z8();
            int devTech1z7 = developmentData.getDevTech1z7();
            developmentData.getZakTech()[index][devTech1z8][devTech1z7]++;
            developmentData.setDevTech1z8(0);
            developmentData.setDevTech1z7(0);
            developmentData.setDevTech(0);
            developmentData.setDevTechMax(0);
            startUpgrade(index, devTech1z8, devTech1z7);
            return true;
        }
        return false;
    }

    /**
     * Plays activate1 and runs both achievement checks, then records the activation in
     * gameState.getLevelCounts(): slot 0 is set to 1 and slots 1 to 3 take the category, group and
     * item. The countdown is set to techActivatedMessage with skip cleared, and the speed factor
     * is set to 0.
     */
    private void startUpgrade(int category, int group, int item) {
        soundPlayer.playSound(R.raw.activate1);
        upgradeTracker.checkDevelopAchievements(category, item);
        upgradeTracker.checkDevelopAllAchievements(category);
        gameState.getLevelCounts()[0] = 1;
        gameState.getLevelCounts()[1] = category;
        gameState.getLevelCounts()[2] = group;
        gameState.getLevelCounts()[3] = item;
        viewController.setCountdown(PlanetView.techActivatedMessage);
        viewController.setSkipped(false);
        gameState.setSpeedFactor(0.0F);
        // Turn count is field 5 of the techStats entry at the new level. Example: category 2,
        // group 1, item 3 with a count now of 2 reads techStats[2][1][3][1][5].
        gameState.setTurnCount(TechManager.techStats[gameState.getLevelCounts()[1]][gameState.getLevelCounts()[2]][gameState.getLevelCounts()[3]][developmentData.getZakTech()[gameState.getLevelCounts()[1]][gameState.getLevelCounts()[2]][gameState.getLevelCounts()[3]]
                - 1][5]);
        // Called here and again by handleTouch once handleTap returns.
        gameState.resetPlanetLimit();
    }

    /**
     * Tests the hit rects in a fixed order and takes the first match, so where rects overlap the
     * earlier one wins: backdrop, the four row slots, then anything else inside mainFrameRect. A
     * tap outside all of them does nothing here.
     */
    private void handleTap(int x, int y) {
        if (PlanetLayout.containsPoint(backdropRect, x, y)) {
            handleSelectionTouch(x, y);
        } else if (PlanetLayout.containsPoint(buildingsSlotRect, x, y)) {
            handleBuildingTap(x, y);
        } else if (PlanetLayout.containsPoint(shipsSlotRect, x, y)) {
            handleShipTap(x, y);
        } else if (PlanetLayout.containsPoint(defenceSlotRect, x, y)) {
            handleDefenceTap(x, y);
        } else if (PlanetLayout.containsPoint(techSlotRect, x, y)) {
            handleTechTap(x, y);
        } else if (PlanetLayout.containsPoint(mainFrameRect, x, y)) {
            showInfoDialog(x, y);
        }
    }

    /**
     * Forwards the tap to tapRouter.handleTap with false as the third argument.
     */
    private void showInfoDialog(int x, int y) {
        tapRouter.handleTap(Integer.valueOf(x), Integer.valueOf(y), false);
    }

    /**
     * Three outcomes for the tech row: development not enabled gives the enter sound, phase 3 and
     * navigator index 54; a finished row goes to finishIfMaxed, whose startUpgrade plays activate1
     * instead of enter; otherwise the fleet slots are filled and planet mode 66 is set.
     */
    private void handleTechTap(int x, int y) {
        if (!queueManager.isDevEnabled(3)) {
            soundPlayer.playSound(R.raw.enter);
            gameState.setPhase(3);
            screenNavigator.setIndex(54);
        } else if (isMaxedOut(3)) {
            // isMaxedOut has just confirmed the row is finished, so finishIfMaxed takes its
            // completion path.
            finishIfMaxed(3);
        } else {
            soundPlayer.playSound(R.raw.enter);
            // Fleet slot 0 records the tapped category and slot 1 its queue increment; both are
            // written before the planet mode changes.
            gameState.getFleetSlots()[0] = 3;
            gameState.getFleetSlots()[1] = queueManager.getDevIncrement(3);
            screenNavigator.setPlanetMode(66);
        }
    }

    /**
     * Same flow for defence: category 2 and navigator index 53.
     */
    private void handleDefenceTap(int x, int y) {
        if (!queueManager.isDevEnabled(2)) {
            soundPlayer.playSound(R.raw.enter);
            gameState.setPhase(2);
            screenNavigator.setIndex(53);
        } else if (isMaxedOut(2)) {
            finishIfMaxed(2);
        } else {
            soundPlayer.playSound(R.raw.enter);
            gameState.getFleetSlots()[0] = 2;
            gameState.getFleetSlots()[1] = queueManager.getDevIncrement(2);
            screenNavigator.setPlanetMode(66);
        }
    }

    /**
     * Same flow for ships: category 1 and navigator index 52.
     */
    private void handleShipTap(int x, int y) {
        if (!queueManager.isDevEnabled(1)) {
            soundPlayer.playSound(R.raw.enter);
            gameState.setPhase(1);
            screenNavigator.setIndex(52);
        } else if (isMaxedOut(1)) {
            finishIfMaxed(1);
        } else {
            soundPlayer.playSound(R.raw.enter);
            gameState.getFleetSlots()[0] = 1;
            gameState.getFleetSlots()[1] = queueManager.getDevIncrement(1);
            screenNavigator.setPlanetMode(66);
        }
    }

    /**
     * Same flow for buildings: category 0 and navigator index 51.
     */
    private void handleBuildingTap(int x, int y) {
        if (!queueManager.isDevEnabled(0)) {
            soundPlayer.playSound(R.raw.enter);
            gameState.setPhase(0);
            screenNavigator.setIndex(51);
        } else if (isMaxedOut(0)) {
            finishIfMaxed(0);
        } else {
            soundPlayer.playSound(R.raw.enter);
            gameState.getFleetSlots()[0] = 0;
            gameState.getFleetSlots()[1] = queueManager.getDevIncrement(0);
            screenNavigator.setPlanetMode(66);
        }
    }

    /**
     * Forwards backdrop taps to tapRouter.isInsideCancelArea.
     */
    private void handleSelectionTouch(int x, int y) {
        tapRouter.isInsideCancelArea(Integer.valueOf(x), Integer.valueOf(y));
    }

    /**
     * Loads every missing drawable into the cache; drawing calls this again whenever one was missing.
     */
    public void initPanels() {
        // Runs only while panelsInitialized is false and loads a slot only when it is null, so
        // after a partial recycle only the gaps are filled. Bitmap slots are decoded through the
        // cache (decodeScaled, or decodeSized for the map) and the two nine-patches come from
        // ContextCompat.getDrawable.
        if (!panelsInitialized) {
            if (drawableCache.getPanelFrame() == null) {
                // The nine3 resource is cast to NinePatchDrawable; a resource of any other
                // drawable type would throw ClassCastException here.
                drawableCache.setPanelFrame((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine3));
            }
            if (drawableCache.getFooterDrawable() == null) {
                drawableCache.setFooterDrawable(new BitmapDrawable(context.getResources(),
                        drawableCache.decodeScaled(R.drawable.graphic31)));
            }
            if (drawableCache.getHeaderDrawable() == null) {
                drawableCache.setHeaderDrawable(new BitmapDrawable(context.getResources(),
                        drawableCache.decodeScaled(R.drawable.graphic55)));
            }
            if (drawableCache.getMapDrawable() == null) {
                // Decoded at techImageRect's size, which is why initRects must run first; the same
                // bitmap is then stretched into all four rows' image rects.
                drawableCache.setMapDrawable(new BitmapDrawable(context.getResources(),
                        drawableCache.decodeSized(R.drawable.shadowside, techImageRect.width(), techImageRect.height())));
            }
            if (drawableCache.getDockDrawable() == null) {
                // One dock bitmap is shared by all four ready markers.
                drawableCache.setDockDrawable(new BitmapDrawable(context.getResources(),
                        drawableCache.decodeScaled(R.drawable.graphic20)));
            }
            if (drawableCache.getIconDrawable() == null) {
                drawableCache.setIconDrawable(new BitmapDrawable(context.getResources(),
                        drawableCache.decodeScaled(R.drawable.graphic19)));
            }
            if (drawableCache.getMenuDrawable() == null) {
                drawableCache.setMenuDrawable(new BitmapDrawable(context.getResources(),
                        drawableCache.decodeScaled(R.drawable.graphic18)));
            }
            if (drawableCache.getCursorDrawable() == null) {
                drawableCache.setCursorDrawable(new BitmapDrawable(context.getResources(),
                        drawableCache.decodeScaled(R.drawable.graphic16)));
            }
            if (drawableCache.getPanelDrawable() == null) {
                drawableCache.setPanelDrawable(new BitmapDrawable(context.getResources(),
                        drawableCache.decodeScaled(R.drawable.graphic15)));
            }
            if (drawableCache.getCardDrawable() == null) {
                // The card nine-patch from nine2 is drawn over resourceIconRect in the header.
                drawableCache.setCardDrawable((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine2));
            }

            // The hook runs before the flag is set and before resetPlanetLimit, so anything it
            // adds is loaded within the same guarded pass.
            onPanelsCreated();
            panelsInitialized = true;
            gameState.resetPlanetLimit();
        }
    }

    /**
     * Hook called between drawHeader and the captions; draws nothing in this class.
     */
    private void drawBottom(Canvas canvas) {
        // Nothing extra is drawn below the panels
    }

    /**
     * Called at the end of recycleBitmaps.
     */
    public void onRecycled() {
        // No additional bitmaps to recycle
    }

    /**
     * Called by initPanels after the cache slots are filled.
     */
    public void onPanelsCreated() {
        // No additional drawables to create
    }
}
