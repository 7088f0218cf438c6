/*
 * Draws a planet detail panel on an Android Canvas and turns taps on it into game actions. setup
 * stores the collaborators, builds every rectangle and text point once from PlanetView's static
 * layout values (initBounds, then placeCardsInColumns) and loads images into the BackgroundCache.
 * Each draw paints the exit area, a tab header, five reinforcement cards and a lower pair of
 * resource buttons; each card is drawn as a buy card or an owned card, chosen from the DailyBonus
 * reinforcement counts. Any image found missing while drawing is replaced by loading text and
 * triggers loadDrawables. onTouch sends action 1 through handleClick to the first rectangle that
 * contains the point, and releaseBitmaps recycles the seven bitmaps loadDrawables decodes.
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
import org.belnolix.SpaceSTG3.DailyBonus;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.ColonyController;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;

/**
 * Planet detail panel showing technology levels, purchase options, and reinforcement status.
 */
public class PlanetPanel {
   /**
    * Used for every localized string and for the Resources that wrap decoded bitmaps, so setup
    * must set it before draw or loadDrawables runs.
    */
   private Context context;
   /**
    * Holds every drawable this panel paints. loadDrawables fills its empty slots and
    * releaseBitmaps recycles and empties seven of them, so these changes live in the cache object,
    * not in this panel.
    */
   private BackgroundCache imageCache;
   private PaintPalette paintSet;
   /**
    * Plays the enter sound when either tab area is tapped.
    */
   private SoundManager soundPlayer;
   private BattleController gameState;
   private GameState fleetInfo;
   private GameController resourceFormatter;
   private SaveManager techTree;
   private MultiplayerController researchState;
   /**
    * Supplies the amount and cost pairs shown on buy cards, and gets resetPlanetLimit at the end
    * of each full loadDrawables run.
    */
   private BattleManager shipStats;
   private DaneGracza playerData;
   /**
    * Source of the reinforcement counts that pick buy or owned cards and of the owned tech levels;
    * it also receives the tab selection mode and the reinforcement index chosen by a tap.
    */
   private DailyBonus techManager;
   /**
    * Maps a reinforcement index to the string resource id used for that card's title.
    */
   private ObjectInfo stringTable;
   /**
    * Draws the panel frame and the owned-card sprites, and supplies the two resource values shown
    * in drawMainButtons.
    */
   private PlanetDrawer resourceRenderer;
   /**
    * Receives taps on the top bar and on the exit area, with boxed coordinates.
    */
   private ColonyController dialogHandler;
   // Bounds of the purchasable reinforcement rows
   private Rect wydoButton1Bounds, wydoButton2Bounds, wydoPanelBounds, wydoPanelBgBounds;
   private Rect handButton1Bounds, handButton2Bounds, handPanelBounds, handPanelBgBounds;
   private Rect sondButton1Bounds, sondButton2Bounds, sondPanelBounds, sondPanelBgBounds;
   /**
    * For the raki card, rakiPanelBounds is the filled area and the hit area, while raki3Bounds is
    * the outline; both start with the same coordinates.
    */
   private Rect rakiButton1Bounds, raki2Bounds, raki3Bounds, rakiPanelBounds;
   private Rect obro1Bounds, obro2Bounds, obroPanelBounds, obroPanelBgBounds;
   // Bounds of the owned reinforcement rows
   private Rect wydoTechBounds, wydoTechBgBounds, wydoTechIconBounds, wydoTechFrameBounds;
   /**
    * For each owned card, the Bg and Frame rects match the buy card's panel coordinates, the Icon
    * rect differs only in its right edge, and the plain Tech rect is the sprite box.
    */
   private Rect handTechBounds, handTechBgBounds, handTechIconBounds, handTechFrameBounds;
   private Rect sondTechBounds, sondTechBgBounds, sondTechIconBounds, sondTechFrameBounds;
   private Rect rakiTechBounds, rakiTechBgBounds, rakiTechIconBounds, rakiTechFrameBounds;
   private Rect obroTechBounds, obroTechBgBounds, obroTechIconBounds, obroTechFrameBounds;
   /**
    * Stored as a Rect but used as a line segment: top equals bottom, so it is a horizontal rule.
    */
   private Rect techSeparatorBounds;
   // Tab bounds
   private Rect shipsButtonBounds, shipsButtonBgBounds, shipsFrameBounds;
   // Exit area bounds
   private Rect exitPanelBounds, exitIconBounds, exitButtonBounds, exitIconFrameBounds;
   // Label positions for resource amounts
   private Point wydoAmountPos, wydoCostPos, handAmountPos, handCostPos;
   private Point sondAmountPos, sondCostPos, rakiAmountPos, rakiCostPos;
   private Point obroAmountPos, obroCostPos;
   // Label positions for resource titles
   private Point wydoTitlePos, handTitlePos, sondTitlePos, rakiTitlePos, obroTitlePos, technologyPos;
   // Label positions for technology levels
   private Point wydoTechPos, handTechPos, sondTechPos, rakiTechPos, obroTechPos;
   // Separator lines
   private Rect separatorLine6Bounds, separatorLine5Bounds, separatorLine4Bounds, separatorLine3Bounds, separatorLine2Bounds, separatorLine1Bounds;
   /**
    * Squares of side 2 × arrowPad around the two icon centers, painted with the panel and cursor
    * drawables in drawMainButtons.
    */
   private Rect button1Bounds, button2Bounds;
   private Point activatePos, reinforcePos, exitTextPos, shipsTitlePos;
   private Point clickBuyBottomPos, zolteLabelPos, niebieskieLabelPos, value1Pos, value2Pos;
   private Rect labelBgBounds;
   private Point wydoPricePos, wydoClickBuyPos;
   private Point handPricePos, handClickBuyPos;
   private Point sondPricePos, sondClickBuyPos;
   private Point rakiPricePos, rakiClickBuyPos;
   private Point obroPricePos, obroClickBuyPos;
   /**
    * screenBounds is only the fallback copied by resetIfOutside; topBarBgBounds is both a fill
    * area and the first hit area tested in handleClick.
    */
   private Rect screenBounds, techPanelBounds, reinforceBounds, topBarBounds, topBarBgBounds;
   /**
    * False until loadDrawables runs. Any draw step that finds a null drawable clears it, because
    * loadDrawables does nothing while it is true.
    */
   private boolean drawablesLoaded;

   /**
    * Must run before draw or onTouch. The fields are assigned first because loadDrawables reads
    * context, imageCache and shipStats. Calling setup again rebuilds every Rect and Point as new
    * objects and reloads only the images missing from the cache.
    */
   public void setup(Context context, BackgroundCache cache, PaintPalette paints,
                     SoundManager sounds, BattleController gameSettings,
                     GameState gameStage, GameController gameController,
                     SaveManager saveManager, MultiplayerController mapViewState,
                     BattleManager gameSettingsData, DaneGracza playerData,
                     DailyBonus dailyBonus, ObjectInfo objectInfo,
                     ColonyController resourceSelection, PlanetDrawer planetDrawing) {
      this.context = context;
      this.imageCache = cache;
      this.paintSet = paints;
      this.soundPlayer = sounds;
      this.gameState = gameSettings;
      this.fleetInfo = gameStage;
      this.resourceFormatter = gameController;
      this.techTree = saveManager;
      this.researchState = mapViewState;
      this.shipStats = gameSettingsData;
      this.playerData = playerData;
      this.techManager = dailyBonus;
      this.stringTable = objectInfo;
      this.dialogHandler = resourceSelection;
      this.resourceRenderer = planetDrawing;
      initBounds();
      loadDrawables();
   }

   private boolean isInsideBounds(Rect bounds) {
      return false;
   }

   /**
    * Reads PlanetView's static values at call time, so changes to them take effect only after this
    * runs again. Card buttons are squares of side 2 × buttonHalfSize around a center: with
    * buttonCenterX1 = 100, buttonCenterY1 = 60 and buttonHalfSize = 20, wydoButton1Bounds becomes
    * (80, 40, 120, 80).
    */
   public void initBounds() {
      // The card nine-patch is drawn over this rect at the end of drawMainButtons.
      techPanelBounds = new Rect(PlanetView.scaledWidth0, PlanetView.screenTop, PlanetView.maxRightX, PlanetView.screenBottom);
      zolteLabelPos = new Point(PlanetView.leftIconX, PlanetView.emptyTop);
      niebieskieLabelPos = new Point(PlanetView.rightIconX, PlanetView.emptyTop);
      value1Pos = new Point(PlanetView.valueLeftX, PlanetView.valueRowY);
      value2Pos = new Point(PlanetView.valueRightX, PlanetView.valueRowY);
      // The six separators are zero-width or zero-height rects: equal left and right make a
      // vertical line, equal top and bottom a horizontal one. drawMainButtons passes their corners
      // straight to drawLine.
      separatorLine6Bounds = new Rect(PlanetView.separatorRightX, PlanetView.rowTopY, PlanetView.separatorRightX, PlanetView.rowBottomY);
      separatorLine5Bounds = new Rect(PlanetView.separatorLeftX, PlanetView.rowTopY, PlanetView.separatorRightX, PlanetView.rowTopY);
      separatorLine4Bounds = new Rect(PlanetView.separatorLeftX, PlanetView.topLineY, PlanetView.separatorLeftX, PlanetView.rowTopY);
      separatorLine3Bounds = new Rect(PlanetView.middleRightX, PlanetView.rowTopY, PlanetView.middleRightX, PlanetView.middleBottomY);
      separatorLine2Bounds = new Rect(PlanetView.middleLeftX, PlanetView.rowTopY, PlanetView.middleRightX, PlanetView.rowTopY);
      separatorLine1Bounds = new Rect(PlanetView.middleLeftX, PlanetView.topLineY, PlanetView.middleLeftX, PlanetView.rowTopY);
      clickBuyBottomPos = new Point(PlanetView.centerX, PlanetView.rowBaseY);
      // The arrow buttons use arrowPad as their half side, unlike the card buttons, which use
      // buttonHalfSize.
      button1Bounds = new Rect(PlanetView.iconCenterX1 - PlanetView.arrowPad, PlanetView.arrowCenterY - PlanetView.arrowPad, PlanetView.iconCenterX1 + PlanetView.arrowPad, PlanetView.arrowCenterY + PlanetView.arrowPad);
      button2Bounds = new Rect(PlanetView.iconCenterX2 - PlanetView.arrowPad, PlanetView.arrowCenterY - PlanetView.arrowPad, PlanetView.iconCenterX2 + PlanetView.arrowPad, PlanetView.arrowCenterY + PlanetView.arrowPad);
      labelBgBounds = new Rect(PlanetView.scaledWidth0, PlanetView.panelTopY, PlanetView.panelRightX, PlanetView.panelBottomY);
      topBarBounds = new Rect(PlanetView.planetIconHeight, PlanetView.rowTopY, PlanetView.maxRightX, PlanetView.panelBottomY2);
      topBarBgBounds = new Rect(PlanetView.scaledWidth0, PlanetView.lowerPanelTopY, PlanetView.maxRightX, PlanetView.lowerPanelBottomY);
      reinforcePos = new Point(PlanetView.planetPanelX, PlanetView.planetPanelY);
      // The header drawable and the reinforcement title are drawn in this slot.
      reinforceBounds = new Rect(PlanetView.anchorPad, PlanetView.slotTopY, PlanetView.slotRightX, PlanetView.slotBottomY);
      wydoPricePos = new Point(PlanetView.goToMenuButtonX, PlanetView.rowAY1);
      wydoClickBuyPos = new Point(PlanetView.goToMenuButtonX, PlanetView.rowBY1);
      wydoAmountPos = new Point(PlanetView.buttonColLeftX, PlanetView.buttonRowY1);
      wydoCostPos = new Point(PlanetView.buttonColRightX, PlanetView.buttonRowY1);
      // Before placeCardsInColumns this icon is centered on buttonCenterX1; it keeps that
      // position, while its partner wydoButton2Bounds is later moved to leftCursorX.
      wydoButton1Bounds = new Rect(PlanetView.buttonCenterX1 - PlanetView.buttonHalfSize, PlanetView.buttonCenterY1 - PlanetView.buttonHalfSize, PlanetView.buttonCenterX1 + PlanetView.buttonHalfSize, PlanetView.buttonCenterY1 + PlanetView.buttonHalfSize);
      wydoButton2Bounds = new Rect(PlanetView.buttonCenterX2 - PlanetView.buttonHalfSize, PlanetView.buttonCenterY2 - PlanetView.buttonHalfSize, PlanetView.buttonCenterX2 + PlanetView.buttonHalfSize, PlanetView.buttonCenterY2 + PlanetView.buttonHalfSize);
      // The outline and the fill of each buy card are separate Rect objects with equal
      // coordinates, so any layout change must touch both, as placeCardsInColumns does.
      wydoPanelBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panelTopY1, PlanetView.barRightX, PlanetView.panelBottomY1);
      wydoPanelBgBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panelTopY1, PlanetView.barRightX, PlanetView.panelBottomY1);
      handPricePos = new Point(PlanetView.rowColX, PlanetView.rowAY1);
      handClickBuyPos = new Point(PlanetView.rowColX, PlanetView.rowBY1);
      handAmountPos = new Point(PlanetView.rowColX2, PlanetView.buttonRowY1);
      handCostPos = new Point(PlanetView.rowColX3, PlanetView.buttonRowY1);
      handButton1Bounds = new Rect(PlanetView.buttonCenterX3 - PlanetView.buttonHalfSize, PlanetView.buttonCenterY1 - PlanetView.buttonHalfSize, PlanetView.buttonCenterX3 + PlanetView.buttonHalfSize, PlanetView.buttonCenterY1 + PlanetView.buttonHalfSize);
      // A right-column card's second icon is centered on separatorLeftX rather than on a button
      // center.
      handButton2Bounds = new Rect(PlanetView.separatorLeftX - PlanetView.buttonHalfSize, PlanetView.buttonCenterY2 - PlanetView.buttonHalfSize, PlanetView.separatorLeftX + PlanetView.buttonHalfSize, PlanetView.buttonCenterY2 + PlanetView.buttonHalfSize);
      handPanelBounds = new Rect(PlanetView.rightBarLeftX, PlanetView.panelTopY1, PlanetView.lineEndX, PlanetView.panelBottomY1);
      handPanelBgBounds = new Rect(PlanetView.rightBarLeftX, PlanetView.panelTopY1, PlanetView.lineEndX, PlanetView.panelBottomY1);
      sondPricePos = new Point(PlanetView.goToMenuButtonX, PlanetView.row2Y);
      sondClickBuyPos = new Point(PlanetView.goToMenuButtonX, PlanetView.row3Y);
      sondAmountPos = new Point(PlanetView.buttonColLeftX, PlanetView.row4Y);
      sondCostPos = new Point(PlanetView.buttonColRightX, PlanetView.row4Y);
      sondButton1Bounds = new Rect(PlanetView.buttonCenterX1 - PlanetView.buttonHalfSize, PlanetView.buttonCenterY3 - PlanetView.buttonHalfSize, PlanetView.buttonCenterX1 + PlanetView.buttonHalfSize, PlanetView.buttonCenterY3 + PlanetView.buttonHalfSize);
      sondButton2Bounds = new Rect(PlanetView.buttonCenterX2 - PlanetView.buttonHalfSize, PlanetView.buttonCenterY4 - PlanetView.buttonHalfSize, PlanetView.buttonCenterX2 + PlanetView.buttonHalfSize, PlanetView.buttonCenterY4 + PlanetView.buttonHalfSize);
      sondPanelBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panel2TopY, PlanetView.barRightX, PlanetView.panel2BottomY);
      sondPanelBgBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panel2TopY, PlanetView.barRightX, PlanetView.panel2BottomY);
      rakiPricePos = new Point(PlanetView.rowColX, PlanetView.row2Y);
      rakiClickBuyPos = new Point(PlanetView.rowColX, PlanetView.row3Y);
      rakiAmountPos = new Point(PlanetView.rowColX2, PlanetView.row4Y);
      rakiCostPos = new Point(PlanetView.rowColX3, PlanetView.row4Y);
      rakiButton1Bounds = new Rect(PlanetView.buttonCenterX3 - PlanetView.buttonHalfSize, PlanetView.buttonCenterY3 - PlanetView.buttonHalfSize, PlanetView.buttonCenterX3 + PlanetView.buttonHalfSize, PlanetView.buttonCenterY3 + PlanetView.buttonHalfSize);
      raki2Bounds = new Rect(PlanetView.separatorLeftX - PlanetView.buttonHalfSize, PlanetView.buttonCenterY4 - PlanetView.buttonHalfSize, PlanetView.separatorLeftX + PlanetView.buttonHalfSize, PlanetView.buttonCenterY4 + PlanetView.buttonHalfSize);
      // Built from the same coordinates as rakiPanelBounds below; the two are painted with
      // different paints in drawRakiBuy.
      raki3Bounds = new Rect(PlanetView.rightBarLeftX, PlanetView.panel2TopY, PlanetView.lineEndX, PlanetView.panel2BottomY);
      rakiPanelBounds = new Rect(PlanetView.rightBarLeftX, PlanetView.panel2TopY, PlanetView.lineEndX, PlanetView.panel2BottomY);
      obroPricePos = new Point(PlanetView.goToMenuButtonX, PlanetView.row5Y);
      obroClickBuyPos = new Point(PlanetView.goToMenuButtonX, PlanetView.row6Y);
      obroAmountPos = new Point(PlanetView.buttonColLeftX, PlanetView.row7Y);
      obroCostPos = new Point(PlanetView.buttonColRightX, PlanetView.row7Y);
      obro1Bounds = new Rect(PlanetView.buttonCenterX1 - PlanetView.buttonHalfSize, PlanetView.buttonCenterY5 - PlanetView.buttonHalfSize, PlanetView.buttonCenterX1 + PlanetView.buttonHalfSize, PlanetView.buttonCenterY5 + PlanetView.buttonHalfSize);
      obro2Bounds = new Rect(PlanetView.buttonCenterX2 - PlanetView.buttonHalfSize, PlanetView.buttonCenterY6 - PlanetView.buttonHalfSize, PlanetView.buttonCenterX2 + PlanetView.buttonHalfSize, PlanetView.buttonCenterY6 + PlanetView.buttonHalfSize);
      obroPanelBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panel3TopY, PlanetView.barRightX, PlanetView.panel3BottomY);
      obroPanelBgBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panel3TopY, PlanetView.barRightX, PlanetView.panel3BottomY);
      // Same coordinates as wydoPricePos but a separate Point, so placeCardsInColumns must move
      // both.
      wydoTitlePos = new Point(PlanetView.goToMenuButtonX, PlanetView.rowAY1);
      wydoTechPos = new Point(PlanetView.pointColX, PlanetView.rowYb);
      // Replaced in placeCardsInColumns, which gives the first left sprite box the vertical span
      // of handTechBounds.
      wydoTechBounds = new Rect(PlanetView.headerLeftX, PlanetView.headerTopY, PlanetView.continueButtonX, PlanetView.headerBottomY);
      wydoTechBgBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panelTopY1, PlanetView.barRightX, PlanetView.panelBottomY1);
      // Shares the card's rect except that its right edge is rightEdgeX3 (rightEdgeX2 for
      // right-column cards), so the weapon bitmap covers only part of the card.
      wydoTechIconBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panelTopY1, PlanetView.rightEdgeX3, PlanetView.panelBottomY1);
      wydoTechFrameBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panelTopY1, PlanetView.barRightX, PlanetView.panelBottomY1);
      handTitlePos = new Point(PlanetView.rowColX, PlanetView.rowAY1);
      handTechPos = new Point(PlanetView.pointColX2, PlanetView.rowYc);
      handTechBounds = new Rect(PlanetView.leftCellX, PlanetView.leftCellTopY, PlanetView.leftCellRightX, PlanetView.leftCellBottomY);
      handTechBgBounds = new Rect(PlanetView.rightBarLeftX, PlanetView.panelTopY1, PlanetView.lineEndX, PlanetView.panelBottomY1);
      handTechIconBounds = new Rect(PlanetView.rightBarLeftX, PlanetView.panelTopY1, PlanetView.rightEdgeX2, PlanetView.panelBottomY1);
      handTechFrameBounds = new Rect(PlanetView.rightBarLeftX, PlanetView.panelTopY1, PlanetView.lineEndX, PlanetView.panelBottomY1);
      sondTitlePos = new Point(PlanetView.goToMenuButtonX, PlanetView.row2Y);
      sondTechPos = new Point(PlanetView.pointColX, PlanetView.rowYd);
      sondTechBounds = new Rect(PlanetView.headerLeftX, PlanetView.bottomPanelTopY, PlanetView.continueButtonX, PlanetView.bottomPanelBottomY);
      sondTechBgBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panel2TopY, PlanetView.barRightX, PlanetView.panel2BottomY);
      sondTechIconBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panel2TopY, PlanetView.rightEdgeX3, PlanetView.panel2BottomY);
      sondTechFrameBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panel2TopY, PlanetView.barRightX, PlanetView.panel2BottomY);
      rakiTitlePos = new Point(PlanetView.rowColX, PlanetView.row2Y);
      rakiTechPos = new Point(PlanetView.pointColX2, PlanetView.rowYd);
      rakiTechBounds = new Rect(PlanetView.leftCellX, PlanetView.leftCellTopY2, PlanetView.leftCellRightX, PlanetView.leftCellBottomY2);
      rakiTechBgBounds = new Rect(PlanetView.rightBarLeftX, PlanetView.panel2TopY, PlanetView.lineEndX, PlanetView.panel2BottomY);
      rakiTechIconBounds = new Rect(PlanetView.rightBarLeftX, PlanetView.panel2TopY, PlanetView.rightEdgeX2, PlanetView.panel2BottomY);
      rakiTechFrameBounds = new Rect(PlanetView.rightBarLeftX, PlanetView.panel2TopY, PlanetView.lineEndX, PlanetView.panel2BottomY);
      obroTitlePos = new Point(PlanetView.goToMenuButtonX, PlanetView.row5Y);
      obroTechPos = new Point(PlanetView.pointColX, PlanetView.row8Y);
      // The three left owned cards use headerLeftX to continueButtonX for their sprite box, while
      // the right ones use leftCellX to leftCellRightX.
      obroTechBounds = new Rect(PlanetView.headerLeftX, PlanetView.headerTopY2, PlanetView.continueButtonX, PlanetView.headerBottomY2);
      obroTechBgBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panel3TopY, PlanetView.barRightX, PlanetView.panel3BottomY);
      obroTechIconBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panel3TopY, PlanetView.rightEdgeX3, PlanetView.panel3BottomY);
      obroTechFrameBounds = new Rect(PlanetView.barLeftEdge, PlanetView.panel3TopY, PlanetView.barRightX, PlanetView.panel3BottomY);
      techSeparatorBounds = new Rect(PlanetView.lineLeftX, PlanetView.lineY, PlanetView.lineRightX, PlanetView.lineY);
      activatePos = new Point(PlanetView.centerX, PlanetView.rowAY2);
      technologyPos = new Point(PlanetView.pointColX3, PlanetView.rowY9);
      shipsTitlePos = new Point(PlanetView.splitRectSlot, PlanetView.rowY9);
      // The two tab hit areas: handleClick sets selection mode 1 for shipsButtonBounds and mode 0
      // for shipsButtonBgBounds, testing shipsButtonBounds first.
      shipsButtonBounds = new Rect(PlanetView.centerX, PlanetView.gridTopY, PlanetView.gridRightX, PlanetView.gridBottomY);
      shipsButtonBgBounds = new Rect(PlanetView.headerHeight, PlanetView.gridTopY, PlanetView.gridMidX, PlanetView.gridBottomY);
      shipsFrameBounds = new Rect(PlanetView.gridMidX, PlanetView.gridMidTopY, PlanetView.gridRightX, PlanetView.gridBottomY);
      exitPanelBounds = new Rect(PlanetView.scaledWidth0, PlanetView.listTopY, PlanetView.maxRightX, PlanetView.listBottomY);
      exitTextPos = new Point(PlanetView.centerX, PlanetView.rowYe);
      exitIconBounds = new Rect(PlanetView.scaledWidth0, PlanetView.ruleTopY, PlanetView.maxRightX, PlanetView.ruleBottomY);
      // exitButtonBounds and exitIconFrameBounds share coordinates; exitIconBounds has the same
      // top but ends at ruleBottomY.
      exitButtonBounds = new Rect(PlanetView.scaledWidth0, PlanetView.ruleTopY, PlanetView.maxRightX, PlanetView.ruleBottomY2);
      exitIconFrameBounds = new Rect(PlanetView.scaledWidth0, PlanetView.ruleTopY, PlanetView.maxRightX, PlanetView.ruleBottomY2);
      screenBounds = new Rect(PlanetView.footerLeftX, PlanetView.row2Y, PlanetView.gridMidX, PlanetView.footerBottomY);
      // Has to come last because it changes Rect and Point objects created above.
      placeCardsInColumns();
   }

   /**
    * The cards stand in two columns, as PlanetOverlay2's do: a left card ends where the right
    * column begins (leftSlotRightX) and its cursor icon sits between its amount and its cost
    * (leftCursorX), and each card's title and "tap to buy" line sit inside the card, above its
    * icons, at the offsets the second row's title has from its card's top.
    */
   private void placeCardsInColumns() {
      // Lists the outline and fill rect of every left-column card, buy and owned, so all of them
      // end at the same right edge; the hand and raki cards on the right are left alone.
      Rect[] leftCards = {wydoPanelBounds, wydoPanelBgBounds, wydoTechBgBounds, wydoTechFrameBounds,
            sondPanelBounds, sondPanelBgBounds, sondTechBgBounds, sondTechFrameBounds,
            obroPanelBounds, obroPanelBgBounds, obroTechBgBounds, obroTechFrameBounds};
      for (Rect card : leftCards) {
         card.right = PlanetView.leftSlotRightX;
      }
      // offsetTo keeps width and top and moves only the left edge: with leftCursorX = 150 and
      // buttonHalfSize = 20, a 40-wide icon moves to left 130 and right 170, centered on 150.
      for (Rect icon : new Rect[] {wydoButton2Bounds, sondButton2Bounds, obro2Bounds}) {
         icon.offsetTo(PlanetView.leftCursorX - PlanetView.buttonHalfSize, icon.top);
      }
      // Keeps the left card's x columns but takes leftCellTopY and leftCellBottomY, the same
      // vertical span handTechBounds uses on the right.
      wydoTechBounds.set(PlanetView.headerLeftX, PlanetView.leftCellTopY, PlanetView.continueButtonX, PlanetView.leftCellBottomY);
      // Measured on the second row: with panel2TopY = 300 and row2Y = 330 the offset is 30, so
      // each first-row title lands at panelTopY1 + 30.
      int titleOffset = PlanetView.row2Y - PlanetView.panel2TopY;
      // Measured on the third row, whose positions stay as they are. The sond and raki titles
      // already sit at row2Y, so in the second row only their tap-to-buy lines are moved.
      int buyOffset = PlanetView.row6Y - PlanetView.panel3TopY;
      for (Point title : new Point[] {wydoPricePos, wydoTitlePos, handPricePos, handTitlePos}) {
         title.y = PlanetView.panelTopY1 + titleOffset;
      }
      // The chained assignment gives both first-row cards the same tap-to-buy baseline.
      wydoClickBuyPos.y = handClickBuyPos.y = PlanetView.panelTopY1 + buyOffset;
      sondClickBuyPos.y = rakiClickBuyPos.y = PlanetView.panel2TopY + buyOffset;
   }

   /**
    * Null is ignored. Otherwise, when isInsideBounds gives false, the four coordinates of
    * screenBounds are copied into the given rect in place, so the caller's own object changes.
    */
   public void resetIfOutside(Rect bounds) {
      if(bounds != null && !isInsideBounds(bounds)) {
         bounds.set(screenBounds);
      }
   }

   /**
    * Paints back to front, so later steps cover earlier ones: frame, exit area, card nine-patch
    * over exitPanelBounds, tab header, rule, the five cards, reinforcement header, lower resource
    * area, then the reinforcement title and activate line. For every image, a null drawable draws
    * loading text in its place, clears drawablesLoaded and calls loadDrawables, which decodes only
    * the images still missing.
    */
   public void draw(Canvas canvas) {
      this.resourceRenderer.drawFrame(canvas, 1);
      this.drawExitButton(canvas);
      if(this.imageCache.getCardDrawable() != null) {
         this.imageCache.getCardDrawable().setBounds(this.exitPanelBounds);
         this.imageCache.getCardDrawable().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.exitPanelBounds);
         // The flag has to be cleared first, since loadDrawables returns at once while it is true.
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      this.drawShipsHeader(canvas);
      // Draws the horizontal rule between the tab header and the cards.
      canvas.drawLine((float)this.techSeparatorBounds.left, (float)this.techSeparatorBounds.top, (float)this.techSeparatorBounds.right, (float)this.techSeparatorBounds.bottom, PaintPalette.strokeMidPaint);
      this.drawResourceRows(canvas);
      if(this.imageCache.getHeaderDrawable() != null) {
         this.imageCache.getHeaderDrawable().setBounds(this.reinforceBounds);
         this.imageCache.getHeaderDrawable().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.reinforceBounds);
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      this.drawMainButtons(canvas);
      canvas.drawText(this.context.getString(R.string.reinfor), (float)this.reinforcePos.x, (float)this.reinforcePos.y, PaintPalette.centerIconPaint);
      // Drawn last, so it appears above the lower resource area painted just before it.
      canvas.drawText("CLICK TO ACTIVATE", (float)this.activatePos.x, (float)this.activatePos.y, PaintPalette.centerSmallPaint);
   }

   /**
    * A count of exactly 0 shows the buy card; any other value, negatives included, shows the owned
    * card with its tech level. Each reinforcement is tested on its own, so the rows can mix both
    * kinds.
    */
   private void drawResourceRows(Canvas canvas) {
     if(this.techManager.getReinforcements().getWydo() == 0) {
        this.drawWydoBuy(canvas);
     } else {
        this.drawWydoOwned(canvas);
     }

     if(this.techManager.getReinforcements().getHand() == 0) {
        this.drawHandBuy(canvas);
     } else {
        this.drawHandOwned(canvas);
     }

     if(this.techManager.getReinforcements().getSond() == 0) {
        this.drawSondBuy(canvas);
     } else {
        this.drawSondOwned(canvas);
     }

     if(this.techManager.getReinforcements().getRaki() == 0) {
        this.drawRakiBuy(canvas);
     } else {
        this.drawRakiOwned(canvas);
     }

     if(this.techManager.getReinforcements().getObro() == 0) {
        this.drawObroBuy(canvas);
     } else {
        this.drawObroOwned(canvas);
     }

   }

   private void drawShipsHeader(Canvas canvas) {
     this.drawShipsButtons(canvas);
   }

   /**
    * The fill is drawn before the outline so the stroke stays visible. The cursor and panel
    * drawables are single cache objects shared by every card and by drawMainButtons, so setBounds
    * is called right before each draw. Then the title, the tap-to-buy line, the amount and the
    * cost are drawn.
    */
   private void drawWydoBuy(Canvas canvas) {
     canvas.drawRect(this.wydoPanelBgBounds, PaintPalette.fillSwatchAltPaint);
     canvas.drawRect(this.wydoPanelBounds, PaintPalette.strokeLinePaint);
     if(this.imageCache.getCursorDrawable() != null) {
        this.imageCache.getCursorDrawable().setBounds(this.wydoButton2Bounds);
        this.imageCache.getCursorDrawable().draw(canvas);
     } else {
        this.imageCache.drawLoadingText(canvas, this.wydoButton2Bounds);
        this.drawablesLoaded = false;
        this.loadDrawables();
     }

     if(this.imageCache.getPanelDrawable() != null) {
        this.imageCache.getPanelDrawable().setBounds(this.wydoButton1Bounds);
        this.imageCache.getPanelDrawable().draw(canvas);
     } else {
        this.imageCache.drawLoadingText(canvas, this.wydoButton1Bounds);
        this.drawablesLoaded = false;
        this.loadDrawables();
     }

     canvas.drawText(this.getWydoTitle(), (float)this.wydoPricePos.x, (float)this.wydoPricePos.y, PaintPalette.centerValuePaint);
     canvas.drawText(this.context.getString(R.string.clickbuy), (float)this.wydoClickBuyPos.x, (float)this.wydoClickBuyPos.y, PaintPalette.centerSmallPaint);
     canvas.drawText(this.getWydoAmountText(), (float)this.wydoAmountPos.x, (float)this.wydoAmountPos.y, PaintPalette.leftBodyPaint);
     canvas.drawText(this.getWydoCostText(), (float)this.wydoCostPos.x, (float)this.wydoCostPos.y, PaintPalette.leftBodyPaint);
   }

   /**
    * Same steps as drawWydoBuy, using the right-column hand rects and the index 1 texts.
    */
   private void drawHandBuy(Canvas canvas) {
     canvas.drawRect(this.handPanelBgBounds, PaintPalette.fillSwatchAltPaint);
     canvas.drawRect(this.handPanelBounds, PaintPalette.strokeLinePaint);
     if(this.imageCache.getCursorDrawable() != null) {
        this.imageCache.getCursorDrawable().setBounds(this.handButton2Bounds);
        this.imageCache.getCursorDrawable().draw(canvas);
     } else {
        this.imageCache.drawLoadingText(canvas, this.handButton2Bounds);
        this.drawablesLoaded = false;
        this.loadDrawables();
     }

     if(this.imageCache.getPanelDrawable() != null) {
        this.imageCache.getPanelDrawable().setBounds(this.handButton1Bounds);
        this.imageCache.getPanelDrawable().draw(canvas);
     } else {
        this.imageCache.drawLoadingText(canvas, this.handButton1Bounds);
        this.drawablesLoaded = false;
        this.loadDrawables();
     }

     canvas.drawText(this.getHandTitle(), (float)this.handPricePos.x, (float)this.handPricePos.y, PaintPalette.centerValuePaint);
     canvas.drawText(this.context.getString(R.string.clickbuy), (float)this.handClickBuyPos.x, (float)this.handClickBuyPos.y, PaintPalette.centerSmallPaint);
     canvas.drawText(this.getHandAmountText(), (float)this.handAmountPos.x, (float)this.handAmountPos.y, PaintPalette.leftBodyPaint);
     canvas.drawText(this.getHandCostText(), (float)this.handCostPos.x, (float)this.handCostPos.y, PaintPalette.leftBodyPaint);
   }

   /**
    * Same steps as drawWydoBuy, using the second-row sond rects and the index 3 texts.
    */
   private void drawSondBuy(Canvas canvas) {
     canvas.drawRect(this.sondPanelBgBounds, PaintPalette.fillSwatchAltPaint);
     canvas.drawRect(this.sondPanelBounds, PaintPalette.strokeLinePaint);
     if(this.imageCache.getCursorDrawable() != null) {
        this.imageCache.getCursorDrawable().setBounds(this.sondButton2Bounds);
        this.imageCache.getCursorDrawable().draw(canvas);
     } else {
        this.imageCache.drawLoadingText(canvas, this.sondButton2Bounds);
        this.drawablesLoaded = false;
        this.loadDrawables();
     }

     if(this.imageCache.getPanelDrawable() != null) {
        this.imageCache.getPanelDrawable().setBounds(this.sondButton1Bounds);
        this.imageCache.getPanelDrawable().draw(canvas);
     } else {
        this.imageCache.drawLoadingText(canvas, this.sondButton1Bounds);
        this.drawablesLoaded = false;
        this.loadDrawables();
     }

     canvas.drawText(this.getSondTitle(), (float)this.sondPricePos.x, (float)this.sondPricePos.y, PaintPalette.centerValuePaint);
     canvas.drawText(this.context.getString(R.string.clickbuy), (float)this.sondClickBuyPos.x, (float)this.sondClickBuyPos.y, PaintPalette.centerSmallPaint);
     canvas.drawText(this.getSondAmountText(), (float)this.sondAmountPos.x, (float)this.sondAmountPos.y, PaintPalette.leftBodyPaint);
     canvas.drawText(this.getSondCostText(), (float)this.sondCostPos.x, (float)this.sondCostPos.y, PaintPalette.leftBodyPaint);
   }

   /**
    * Same steps as drawWydoBuy with index 4 texts, except that rakiPanelBounds takes the fill and
    * raki3Bounds the outline.
    */
   private void drawRakiBuy(Canvas canvas) {
     canvas.drawRect(this.rakiPanelBounds, PaintPalette.fillSwatchAltPaint);
     canvas.drawRect(this.raki3Bounds, PaintPalette.strokeLinePaint);
     if(this.imageCache.getCursorDrawable() != null) {
        this.imageCache.getCursorDrawable().setBounds(this.raki2Bounds);
        this.imageCache.getCursorDrawable().draw(canvas);
     } else {
        this.imageCache.drawLoadingText(canvas, this.raki2Bounds);
        this.drawablesLoaded = false;
        this.loadDrawables();
     }

     if(this.imageCache.getPanelDrawable() != null) {
        this.imageCache.getPanelDrawable().setBounds(this.rakiButton1Bounds);
        this.imageCache.getPanelDrawable().draw(canvas);
     } else {
        this.imageCache.drawLoadingText(canvas, this.rakiButton1Bounds);
        this.drawablesLoaded = false;
        this.loadDrawables();
     }

     canvas.drawText(this.getRakiTitle(), (float)this.rakiPricePos.x, (float)this.rakiPricePos.y, PaintPalette.centerValuePaint);
     canvas.drawText(this.context.getString(R.string.clickbuy), (float)this.rakiClickBuyPos.x, (float)this.rakiClickBuyPos.y, PaintPalette.centerSmallPaint);
     canvas.drawText(this.getRakiAmountText(), (float)this.rakiAmountPos.x, (float)this.rakiAmountPos.y, PaintPalette.leftBodyPaint);
     canvas.drawText(this.getRakiCostText(), (float)this.rakiCostPos.x, (float)this.rakiCostPos.y, PaintPalette.leftBodyPaint);
   }

   /**
    * Same steps as drawWydoBuy, using the third-row obro rects and the index 7 texts.
    */
   private void drawObroBuy(Canvas canvas) {
     canvas.drawRect(this.obroPanelBgBounds, PaintPalette.fillSwatchAltPaint);
     canvas.drawRect(this.obroPanelBounds, PaintPalette.strokeLinePaint);
     if(this.imageCache.getCursorDrawable() != null) {
        this.imageCache.getCursorDrawable().setBounds(this.obro2Bounds);
        this.imageCache.getCursorDrawable().draw(canvas);
     } else {
        this.imageCache.drawLoadingText(canvas, this.obro2Bounds);
        this.drawablesLoaded = false;
        this.loadDrawables();
     }

     if(this.imageCache.getPanelDrawable() != null) {
        this.imageCache.getPanelDrawable().setBounds(this.obro1Bounds);
        this.imageCache.getPanelDrawable().draw(canvas);
     } else {
        this.imageCache.drawLoadingText(canvas, this.obro1Bounds);
        this.drawablesLoaded = false;
        this.loadDrawables();
     }

     canvas.drawText(this.getObroTitle(), (float)this.obroPricePos.x, (float)this.obroPricePos.y, PaintPalette.centerValuePaint);
     canvas.drawText(this.context.getString(R.string.clickbuy), (float)this.obroClickBuyPos.x, (float)this.obroClickBuyPos.y, PaintPalette.centerSmallPaint);
     canvas.drawText(this.getObroAmountText(), (float)this.obroAmountPos.x, (float)this.obroAmountPos.y, PaintPalette.leftBodyPaint);
     canvas.drawText(this.getObroCostText(), (float)this.obroCostPos.x, (float)this.obroCostPos.y, PaintPalette.leftBodyPaint);
   }

   /**
    * Draws the nine-patch frame first, then a fill with fillBlankPaint over exitButtonBounds,
    * which has the same coordinates, then the footer bitmap over exitIconBounds, and finally the
    * exit label on top.
    */
   private void drawExitButton(Canvas canvas) {
      if(this.imageCache.getPanelFrame() != null) {
         this.imageCache.getPanelFrame().setBounds(this.exitIconFrameBounds);
         this.imageCache.getPanelFrame().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.exitIconFrameBounds);
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      canvas.drawRect(this.exitButtonBounds, PaintPalette.fillBlankPaint);
      if(this.imageCache.getFooterDrawable() != null) {
         this.imageCache.getFooterDrawable().setBounds(this.exitIconBounds);
         this.imageCache.getFooterDrawable().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.exitIconBounds);
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      canvas.drawText(this.context.getString(R.string.text_exit), (float)this.exitTextPos.x, (float)this.exitTextPos.y, PaintPalette.centerIconPaint);
   }

   /**
    * Titles come from stringTable by reinforcement index. Each card keeps one index for its title,
    * amount, cost, tech level, sprite and selection (wydo 0, hand 1, sond 3, raki 4, obro 7), so
    * changing a card's index means changing it in all of these.
    */
   private String getWydoTitle() {
      return this.context.getString(this.stringTable.getTechnologyLabelId(0));
   }

   private String getHandTitle() {
      return this.context.getString(this.stringTable.getTechnologyLabelId(1));
   }

   private String getSondTitle() {
      return this.context.getString(this.stringTable.getTechnologyLabelId(3));
   }

   private String getRakiTitle() {
      return this.context.getString(this.stringTable.getTechnologyLabelId(4));
   }

   private String getObroTitle() {
      return this.context.getString(this.stringTable.getTechnologyLabelId(7));
   }

   /**
    * getFormationOffsets is always called with 3 as its first argument and the card's index as its
    * second. Element 1 of the result is shown as the cost and element 0 as the amount: a result of
    * {5, 200} shows amount "x 5" and cost "x 200".
    */
   private String getWydoCostText() {
      return "x " + this.shipStats.getFormationOffsets(3, 0)[1];
   }

   private String getWydoAmountText() {
      return "x " + this.shipStats.getFormationOffsets(3, 0)[0];
   }

   private String getHandCostText() {
      return "x " + this.shipStats.getFormationOffsets(3, 1)[1];
   }

   private String getHandAmountText() {
      return "x " + this.shipStats.getFormationOffsets(3, 1)[0];
   }

   private String getSondCostText() {
      return "x " + this.shipStats.getFormationOffsets(3, 3)[1];
   }

   private String getSondAmountText() {
      return "x " + this.shipStats.getFormationOffsets(3, 3)[0];
   }

   private String getRakiCostText() {
      return "x " + this.shipStats.getFormationOffsets(3, 4)[1];
   }

   private String getRakiAmountText() {
      return "x " + this.shipStats.getFormationOffsets(3, 4)[0];
   }

   private String getObroCostText() {
      return "x " + this.shipStats.getFormationOffsets(3, 7)[1];
   }

   private String getObroAmountText() {
      return "x " + this.shipStats.getFormationOffsets(3, 7)[0];
   }

   /**
    * Owned cards show the level returned by getReturnFunctionTech for the card's index, prefixed
    * with "x ", so a level of 2 reads "x 2".
    */
   private String getWydoTechText() {
      return "x " + this.techManager.getReinforcements().getReturnFunctionTech(0);
   }

   private String getHandTechText() {
      return "x " + this.techManager.getReinforcements().getReturnFunctionTech(1);
   }

   private String getSondTechText() {
      return "x " + this.techManager.getReinforcements().getReturnFunctionTech(3);
   }

   private String getRakiTechText() {
      return "x " + this.techManager.getReinforcements().getReturnFunctionTech(4);
   }

   private String getObroTechText() {
      return "x " + this.techManager.getReinforcements().getReturnFunctionTech(7);
   }

   /**
    * Paints the lower resource area in order: fill, icon bitmap, menu bitmap in labelBgBounds, the
    * two arrow buttons, six separator segments, the card nine-patch over techPanelBounds, then the
    * two resource names, their values from resourceRenderer and a tap-to-buy line. The nine-patch
    * comes after the lines, so it covers them wherever they overlap.
    */
   private void drawMainButtons(Canvas canvas) {
      canvas.drawRect(this.topBarBgBounds, PaintPalette.fillSwatchAltPaint);
      if(this.imageCache.getIconDrawable() != null) {
         this.imageCache.getIconDrawable().setBounds(this.topBarBounds);
         this.imageCache.getIconDrawable().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.topBarBounds);
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      if(this.imageCache.getMenuDrawable() != null) {
         this.imageCache.getMenuDrawable().setBounds(this.labelBgBounds);
         this.imageCache.getMenuDrawable().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.labelBgBounds);
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      if(this.imageCache.getCursorDrawable() != null) {
         this.imageCache.getCursorDrawable().setBounds(this.button2Bounds);
         this.imageCache.getCursorDrawable().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.button2Bounds);
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      if(this.imageCache.getPanelDrawable() != null) {
         this.imageCache.getPanelDrawable().setBounds(this.button1Bounds);
         this.imageCache.getPanelDrawable().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.button1Bounds);
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      canvas.drawLine((float)this.separatorLine1Bounds.left, (float)this.separatorLine1Bounds.top, (float)this.separatorLine1Bounds.right, (float)this.separatorLine1Bounds.bottom, PaintPalette.strokeMidPaint);
      canvas.drawLine((float)this.separatorLine2Bounds.left, (float)this.separatorLine2Bounds.top, (float)this.separatorLine2Bounds.right, (float)this.separatorLine2Bounds.bottom, PaintPalette.strokeMidPaint);
      canvas.drawLine((float)this.separatorLine3Bounds.left, (float)this.separatorLine3Bounds.top, (float)this.separatorLine3Bounds.right, (float)this.separatorLine3Bounds.bottom, PaintPalette.strokeMidPaint);
      canvas.drawLine((float)this.separatorLine4Bounds.left, (float)this.separatorLine4Bounds.top, (float)this.separatorLine4Bounds.right, (float)this.separatorLine4Bounds.bottom, PaintPalette.strokeMidPaint);
      canvas.drawLine((float)this.separatorLine5Bounds.left, (float)this.separatorLine5Bounds.top, (float)this.separatorLine5Bounds.right, (float)this.separatorLine5Bounds.bottom, PaintPalette.strokeMidPaint);
      canvas.drawLine((float)this.separatorLine6Bounds.left, (float)this.separatorLine6Bounds.top, (float)this.separatorLine6Bounds.right, (float)this.separatorLine6Bounds.bottom, PaintPalette.strokeMidPaint);
      if(this.imageCache.getCardDrawable() != null) {
         // The card drawable is the same object drawn at exitPanelBounds earlier in draw, so its
         // bounds have to be set again here.
         this.imageCache.getCardDrawable().setBounds(this.techPanelBounds);
         this.imageCache.getCardDrawable().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.techPanelBounds);
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      canvas.drawText(this.context.getString(R.string.zolte), (float)this.zolteLabelPos.x, (float)this.zolteLabelPos.y, PaintPalette.rightSmallPaint);
      canvas.drawText(this.context.getString(R.string.niebieskie), (float)this.niebieskieLabelPos.x, (float)this.niebieskieLabelPos.y, PaintPalette.rightSmallPaint);
      canvas.drawText(this.resourceRenderer.getZolteLabel(), (float)this.value1Pos.x, (float)this.value1Pos.y, PaintPalette.bodyTextLeftCPaint);
      canvas.drawText(this.resourceRenderer.getNiebieskieLabel(), (float)this.value2Pos.x, (float)this.value2Pos.y, PaintPalette.bodyTextLeftCPaint);
      canvas.drawText(this.context.getString(R.string.clickbuy), (float)this.clickBuyBottomPos.x, (float)this.clickBuyBottomPos.y, PaintPalette.centerSmallPaint);
   }

   /**
    * Owned-card steps: faded fill, weapon bitmap in the icon rect, outline, the sprite for index 7
    * (with the same 3 and 0.7F every owned card passes) in obroTechBounds, then the title and the
    * tech level.
    */
   private void drawObroOwned(Canvas canvas) {
      canvas.drawRect(this.obroTechFrameBounds, PaintPalette.fillFadePaint);
      if(this.imageCache.getWeaponDrawable() != null) {
         this.imageCache.getWeaponDrawable().setBounds(this.obroTechIconBounds);
         this.imageCache.getWeaponDrawable().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.obroTechIconBounds);
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      canvas.drawRect(this.obroTechBgBounds, PaintPalette.strokeLinePaint);
      this.resourceRenderer.drawSpriteAt(canvas, 7, 3, 0.7F, this.obroTechBounds);
      canvas.drawText(this.getObroTitle(), (float)this.obroTitlePos.x, (float)this.obroTitlePos.y, PaintPalette.centerBodyPaint);
      canvas.drawText(this.getObroTechText(), (float)this.obroTechPos.x, (float)this.obroTechPos.y, PaintPalette.bodyTextLeftCPaint);
   }

   /**
    * Same steps as drawObroOwned with index 4 and the right-column raki rects.
    */
   private void drawRakiOwned(Canvas canvas) {
      canvas.drawRect(this.rakiTechFrameBounds, PaintPalette.fillFadePaint);
      if(this.imageCache.getWeaponDrawable() != null) {
         this.imageCache.getWeaponDrawable().setBounds(this.rakiTechIconBounds);
         this.imageCache.getWeaponDrawable().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.rakiTechIconBounds);
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      canvas.drawRect(this.rakiTechBgBounds, PaintPalette.strokeLinePaint);
      this.resourceRenderer.drawSpriteAt(canvas, 4, 3, 0.7F, this.rakiTechBounds);
      canvas.drawText(this.getRakiTitle(), (float)this.rakiTitlePos.x, (float)this.rakiTitlePos.y, PaintPalette.centerBodyPaint);
      canvas.drawText(this.getRakiTechText(), (float)this.rakiTechPos.x, (float)this.rakiTechPos.y, PaintPalette.bodyTextLeftCPaint);
   }

   /**
    * Same steps as drawObroOwned with index 3 and the second-row sond rects.
    */
   private void drawSondOwned(Canvas canvas) {
      canvas.drawRect(this.sondTechFrameBounds, PaintPalette.fillFadePaint);
      if(this.imageCache.getWeaponDrawable() != null) {
         this.imageCache.getWeaponDrawable().setBounds(this.sondTechIconBounds);
         this.imageCache.getWeaponDrawable().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.sondTechIconBounds);
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      canvas.drawRect(this.sondTechBgBounds, PaintPalette.strokeLinePaint);
      this.resourceRenderer.drawSpriteAt(canvas, 3, 3, 0.7F, this.sondTechBounds);
      canvas.drawText(this.getSondTitle(), (float)this.sondTitlePos.x, (float)this.sondTitlePos.y, PaintPalette.centerBodyPaint);
      canvas.drawText(this.getSondTechText(), (float)this.sondTechPos.x, (float)this.sondTechPos.y, PaintPalette.bodyTextLeftCPaint);
   }

   /**
    * Same steps as drawObroOwned with index 1 and the right-column hand rects.
    */
   private void drawHandOwned(Canvas canvas) {
      canvas.drawRect(this.handTechFrameBounds, PaintPalette.fillFadePaint);
      if(this.imageCache.getWeaponDrawable() != null) {
         this.imageCache.getWeaponDrawable().setBounds(this.handTechIconBounds);
         this.imageCache.getWeaponDrawable().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.handTechIconBounds);
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      canvas.drawRect(this.handTechBgBounds, PaintPalette.strokeLinePaint);
      this.resourceRenderer.drawSpriteAt(canvas, 1, 3, 0.7F, this.handTechBounds);
      canvas.drawText(this.getHandTitle(), (float)this.handTitlePos.x, (float)this.handTitlePos.y, PaintPalette.centerBodyPaint);
      canvas.drawText(this.getHandTechText(), (float)this.handTechPos.x, (float)this.handTechPos.y, PaintPalette.bodyTextLeftCPaint);
   }

   /**
    * Same steps as drawObroOwned with index 0; wydoTechBounds here is the box placeCardsInColumns
    * set.
    */
   private void drawWydoOwned(Canvas canvas) {
      canvas.drawRect(this.wydoTechFrameBounds, PaintPalette.fillFadePaint);
      if(this.imageCache.getWeaponDrawable() != null) {
         this.imageCache.getWeaponDrawable().setBounds(this.wydoTechIconBounds);
         this.imageCache.getWeaponDrawable().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.wydoTechIconBounds);
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      canvas.drawRect(this.wydoTechBgBounds, PaintPalette.strokeLinePaint);
      this.resourceRenderer.drawSpriteAt(canvas, 0, 3, 0.7F, this.wydoTechBounds);
      canvas.drawText(this.getWydoTitle(), (float)this.wydoTitlePos.x, (float)this.wydoTitlePos.y, PaintPalette.centerBodyPaint);
      canvas.drawText(this.getWydoTechText(), (float)this.wydoTechPos.x, (float)this.wydoTechPos.y, PaintPalette.bodyTextLeftCPaint);
   }

   /**
    * Draws the footer bitmap behind the right tab, a dotted fill over both tab hit areas, then the
    * technology and ships labels. drawExitButton draws the same footer drawable at exitIconBounds,
    * so its bounds are set before each use.
    */
   private void drawShipsButtons(Canvas canvas) {
      if(this.imageCache.getFooterDrawable() != null) {
         this.imageCache.getFooterDrawable().setBounds(this.shipsFrameBounds);
         this.imageCache.getFooterDrawable().draw(canvas);
      } else {
         this.imageCache.drawLoadingText(canvas, this.shipsFrameBounds);
         this.drawablesLoaded = false;
         this.loadDrawables();
      }

      canvas.drawRect(this.shipsButtonBgBounds, PaintPalette.fillDotPaint);
      canvas.drawRect(this.shipsButtonBounds, PaintPalette.fillDotPaint);
      canvas.drawText(this.context.getString(R.string.technology), (float)this.technologyPos.x, (float)this.technologyPos.y, PaintPalette.centerBodyAltPaint);
      canvas.drawText(this.context.getString(R.string.m_ships), (float)this.shipsTitlePos.x, (float)this.shipsTitlePos.y, PaintPalette.centerValuePaint);
   }

   /**
    * Recycles and nulls the seven bitmap-backed drawables that loadDrawables decodes; the two
    * nine-patch drawables, the panel frame and the card, stay in the cache. Each slot is nulled
    * right after its bitmap is recycled, so no draw uses a recycled bitmap. drawablesLoaded stays
    * true; the next draw finds the null slots, clears it and reloads.
    */
   public void releaseBitmaps() {
      if(this.imageCache.getFooterDrawable() != null) {
         this.imageCache.getFooterDrawable().getBitmap().recycle();
         this.imageCache.setFooterDrawable(null);
      }

      if(this.imageCache.getWeaponDrawable() != null) {
         this.imageCache.getWeaponDrawable().getBitmap().recycle();
         this.imageCache.setWeaponDrawable(null);
      }

      if(this.imageCache.getCursorDrawable() != null) {
         this.imageCache.getCursorDrawable().getBitmap().recycle();
         this.imageCache.setCursorDrawable(null);
      }

      if(this.imageCache.getPanelDrawable() != null) {
         this.imageCache.getPanelDrawable().getBitmap().recycle();
         this.imageCache.setPanelDrawable(null);
      }

      if(this.imageCache.getHeaderDrawable() != null) {
         this.imageCache.getHeaderDrawable().getBitmap().recycle();
         this.imageCache.setHeaderDrawable(null);
      }

      if(this.imageCache.getIconDrawable() != null) {
         this.imageCache.getIconDrawable().getBitmap().recycle();
         this.imageCache.setIconDrawable(null);
      }

      if(this.imageCache.getMenuDrawable() != null) {
         this.imageCache.getMenuDrawable().getBitmap().recycle();
         this.imageCache.setMenuDrawable(null);
      }

      this.onRecycle();
   }



   /**
    * Only action 1 leads to handleClick. Case 1 has no break and falls into default, so every
    * action, 1 included, returns true and the touch counts as handled.
    */
   public boolean onTouch(int x, int y, int action) {
      switch(action) {
      case 1:
         this.handleClick(x, y);
      default:
         return true;
      }
   }

   /**
    * Tests the rectangles in a fixed order and acts only on the first hit, so where rects overlap
    * the earlier test wins; a tap outside all of them does nothing. Card hit areas are tested
    * whether the card is drawn as buy or owned, and the owned frames share their coordinates, so
    * tapping an owned card also selects its reinforcement.
    */
   private void handleClick(int x, int y) {
      if(PlanetLayout.containsPoint(this.topBarBgBounds, x, y)) {
         this.showTouchDialog(x, y);
      } else if(PlanetLayout.containsPoint(this.wydoPanelBgBounds, x, y)) {
         this.purchaseWydo(x, y);
      } else if(PlanetLayout.containsPoint(this.handPanelBgBounds, x, y)) {
         this.purchaseHand(x, y);
      } else if(PlanetLayout.containsPoint(this.sondPanelBgBounds, x, y)) {
         this.purchaseSond(x, y);
      } else if(PlanetLayout.containsPoint(this.rakiPanelBounds, x, y)) {
         this.purchaseRaki(x, y);
      } else if(PlanetLayout.containsPoint(this.obroPanelBgBounds, x, y)) {
         this.purchaseObro(x, y);
      } else if(PlanetLayout.containsPoint(this.shipsButtonBounds, x, y)) {
         this.switchToSecondTab(x, y);
      } else if(PlanetLayout.containsPoint(this.shipsButtonBgBounds, x, y)) {
         this.switchToFirstTab(x, y);
      } else if(PlanetLayout.containsPoint(this.exitButtonBounds, x, y)) {
         this.openShipsDialog(x, y);
      }
   }

   /**
    * The coordinates are boxed to Integer for ColonyController.handleTap, and false is passed as
    * its third argument.
    */
   private void openShipsDialog(int x, int y) {
      this.dialogHandler.handleTap(Integer.valueOf(x),Integer.valueOf(y), false);
   }

   /**
    * The left tab area sets selection mode 0 and plays the enter sound; switchToSecondTab sets
    * mode 1 the same way.
    */
   private void switchToFirstTab(int x, int y) {
      this.techManager.setSelectionMode(0);
      this.soundPlayer.playSound(R.raw.enter);
   }

   private void switchToSecondTab(int x, int y) {
      this.techManager.setSelectionMode(1);
      this.soundPlayer.playSound(R.raw.enter);
   }

   /**
    * Each purchase handler only passes its card's reinforcement index (7, 4, 3, 1, 0) to
    * selectReinforcement; x and y are not used.
    */
   private void purchaseObro(int x, int y) {
      this.techManager.selectReinforcement(7);
   }

   private void purchaseRaki(int x, int y) {
      this.techManager.selectReinforcement(4);
   }

   private void purchaseSond(int x, int y) {
      this.techManager.selectReinforcement(3);
   }

   private void purchaseHand(int x, int y) {
      this.techManager.selectReinforcement(1);
   }

   private void purchaseWydo(int x, int y) {
      this.techManager.selectReinforcement(0);
   }

   /**
    * Passes the boxed tap coordinates to isInsideCancelArea; the boolean it returns is discarded.
    */
   private void showTouchDialog(int x, int y) {
      this.dialogHandler.isInsideCancelArea(Integer.valueOf(x), Integer.valueOf(y));
   }

   private void onRecycle() {
   }

   private void onLoaded() {
   }

   /**
    * Runs only while drawablesLoaded is false, and fills only empty cache slots, so drawables
    * already present are kept. Nine-patch resources come from ContextCompat.getDrawable with a
    * cast, which throws ClassCastException if the resource is not a nine-patch. The other images
    * are decoded through decodeScaled and wrapped in BitmapDrawable with the app Resources, which
    * sets their density. Each full run ends by setting the flag and calling resetPlanetLimit, so
    * that call repeats after every reload a draw triggers.
    */
   public void loadDrawables() {
      if(!this.drawablesLoaded) {

         if(this.imageCache.getPanelFrame() == null) {
            this.imageCache.setPanelFrame((NinePatchDrawable)ContextCompat.getDrawable(this.context, R.drawable.nine3));
         }

         if(this.imageCache.getFooterDrawable() == null) {
            this.imageCache.setFooterDrawable(new BitmapDrawable(this.context.getResources(), this.imageCache.decodeScaled(R.drawable.graphic31)));
         }

         if(this.imageCache.getCardDrawable() == null) {
            this.imageCache.setCardDrawable((NinePatchDrawable)ContextCompat.getDrawable(this.context, R.drawable.nine2));
         }

         if(this.imageCache.getWeaponDrawable() == null) {
            this.imageCache.setWeaponDrawable(new BitmapDrawable(this.context.getResources(), this.imageCache.decodeScaled(R.drawable.graphic02)));
         }

         if(this.imageCache.getCursorDrawable() == null) {
            this.imageCache.setCursorDrawable(new BitmapDrawable(this.context.getResources(), this.imageCache.decodeScaled(R.drawable.graphic16)));
         }

         if(this.imageCache.getPanelDrawable() == null) {
            this.imageCache.setPanelDrawable(new BitmapDrawable(this.context.getResources(), this.imageCache.decodeScaled(R.drawable.graphic15)));
         }

         if(this.imageCache.getHeaderDrawable() == null) {
            this.imageCache.setHeaderDrawable(new BitmapDrawable(this.context.getResources(), this.imageCache.decodeScaled(R.drawable.graphic55)));
         }

         if(this.imageCache.getIconDrawable() == null) {
            this.imageCache.setIconDrawable(new BitmapDrawable(this.context.getResources(), this.imageCache.decodeScaled(R.drawable.graphic19)));
         }

         if(this.imageCache.getMenuDrawable() == null) {
            this.imageCache.setMenuDrawable(new BitmapDrawable(this.context.getResources(), this.imageCache.decodeScaled(R.drawable.graphic18)));
         }

         // Runs only after all nine slots have been checked, just before the flag that stops
         // further runs is set.
         this.onLoaded();
         this.drawablesLoaded = true;
         this.shipStats.resetPlanetLimit();
      }
   }
}
