/*
 * Draws a fleet organisation panel onto an Android Canvas. The panel has a grid of eight unit
 * rows, each with a building column and two squad columns, plus three squad header buttons and a
 * send or cancel footer. setup() stores the collaborators, builds the footer rectangles and loads
 * two drawables, and draw4() then paints a frame and the panel on each redraw. Most drawing
 * choices come from playerState getters and from per-planet counts in PlanetList.planets, indexed
 * by fleetState's score. Geometry comes from static fields of PlanetLayout and PlanetView, and
 * images from static BackgroundCache arrays, so all of these must be ready before the first draw.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.ContextCompat;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.ColonyController;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetList;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.R;

/**
 * Besides the rectangles and drawablesReady, the class holds no drawing state of its own; it reads
 * state from its collaborators on every draw and advances playerState's time scale for the button
 * animation.
 */
public class FleetPanel {

	/**
	 * Used for the send, cancel and squad label strings, the reorganize hint, and for loading the
	 * two footer drawables.
	 */
	private Context context;
	/**
	 * Holds the panel frame and footer drawables; a null from either getter means that image has
	 * to be loaded again, and releaseImages() clears the footer here.
	 */
	private BackgroundCache imageCache;
	private PaintPalette paintSet;
	private SoundManager planetState;
	/**
	 * Only computeWaveAmplitude is used, to step the squad button expand animation.
	 */
	private BattleController budgetCalc;
	/**
	 * getPhase() == 5 suppresses the panel; getScore() is used as the index into
	 * PlanetList.planets.
	 */
	private GameState fleetState;
	private GameController shipLayout;
	private SaveManager orderState;
	private MultiplayerController unitData;
	/**
	 * Source of the selection state: getQueueCapacity() picks the active squad column (0 to 2),
	 * getReserveCount() encodes the selected slot, getSpawnCounter() picks the marked header, and
	 * its time scale drives the button animation.
	 */
	private BattleManager playerState;
	private DaneGracza playerData;
	/**
	 * Only getPendingCounts()[0] is read; the value 2 hides the selected slot's image and count.
	 */
	private ColonyController raceState;

	/**
	 * getZakTech()[1][row][0] being non-zero makes a row's name visible even when no unit of that
	 * row is present.
	 */
	private ArrayData arrayData;
	/**
	 * getShipRows()[row][0] supplies the label drawn for each row.
	 */
	private ObjectInfo unitNames;
	/**
	 * Draws the frame, separators, connectors, wrapped hint text, the panel strip and the slider.
	 */
	private PlanetDrawer canvasHelper;

	private Rect mainRect;
	/**
	 * Area of the send button's nine-patch frame; midRect has the same bounds and is filled blank
	 * over the frame.
	 */
	private Rect sendRect;
	private Rect midRect;
	private Point textPosition;
	/**
	 * Area of the footer bitmap, with the same left, top and right as sendRect but its own bottom.
	 */
	private Rect bottomRect;
	/**
	 * True once loadImages() has run; drawSendButton clears it when it finds a drawable missing,
	 * so that the following loadImages() call does work again.
	 */
	private boolean drawablesReady;

	/**
	 * The atakPlanety argument is stored as raceState; all fields are assigned before any of them
	 * is used.
	 */
	public void setup(Context context, BackgroundCache imageCache,
			PaintPalette paintSet, SoundManager planetState, BattleController budgetCalc,
			GameState fleetState, GameController shipLayout, SaveManager orderState,
			MultiplayerController unitData, BattleManager playerState,
			DaneGracza playerData, ColonyController atakPlanety, ArrayData arrayData, ObjectInfo unitNames,
			PlanetDrawer canvasHelper) {
		this.context = context;
		this.imageCache = imageCache;
		this.paintSet = paintSet;
		this.planetState = planetState;
		this.budgetCalc = budgetCalc;
		this.fleetState = fleetState;
		this.shipLayout = shipLayout;
		this.orderState = orderState;
		this.unitData = unitData;
		this.playerState = playerState;
		this.playerData = playerData;
		this.raceState = atakPlanety;
		this.arrayData = arrayData;
		this.unitNames = unitNames;
		this.canvasHelper = canvasHelper;
		// initRects() reads PlanetView's static sizes, so those must be computed before setup();
		// loadImages() runs after the assignments because it uses context, imageCache and
		// playerState.
		initRects();
		loadImages();
	}

	/**
	 * Each rectangle copies PlanetView's values at call time and does not follow later changes to
	 * those fields until initRects() runs again.
	 */
	public void initRects() {

		mainRect = new Rect(PlanetView.scaledWidth0, PlanetView.topEdge, PlanetView.rightEdge, PlanetView.mapHeight);
		textPosition = new Point(PlanetView.pointX, PlanetView.pointY);
		bottomRect = new Rect(PlanetView.scaledWidth0, PlanetView.rectTop, PlanetView.maxRightX, PlanetView.rectBottom);
		midRect = new Rect(PlanetView.scaledWidth0, PlanetView.rectTop, PlanetView.maxRightX, PlanetView.rectBottomLow);
		// sendRect and midRect get identical bounds; bottomRect shares their left, top and right
		// and ends at rectBottom instead.
		sendRect = new Rect(PlanetView.scaledWidth0, PlanetView.rectTop, PlanetView.maxRightX, PlanetView.rectBottomLow);
	}

	/**
	 * The frame is painted first and the panel over it; in phase 5 only the frame shows, because
	 * drawPanel returns at once.
	 */
	public void draw4(Canvas canvas) {
		canvasHelper.drawFrame(canvas, 0);
		drawPanel(canvas);
	}

	/**
	 * Draws the fleet panel: unit rows with their building / squad I / squad II slots,
	 * the send or cancel controls and the three squad buttons.
	 */
	private void drawPanel(Canvas canvas) {
		// Returning here also skips the time scale update further down, so the button animation
		// pauses in this phase.
		if (fleetState.getPhase() == 5) return;

		// drawUnitSlot and drawUnitCount draw nothing when this index is 10 or more.
		int planetIndex = fleetState.getScore();

		// Separators go first so that every connector, slot and label below is painted over them.
		canvasHelper.drawSeparators(canvas);

		// ── Connectors between the slot columns ───────────────────────────────────
		canvasHelper.drawConnector(canvas, (int) PlanetLayout.column2Slot3.left + PlanetView.barLeftEdge, (int) PlanetLayout.column1Slot3.top - PlanetView.leftBarWidth, (int) PlanetLayout.column2Slot3.left + PlanetView.barLeftEdge, (int) PlanetLayout.column1Slot3.bottom + PlanetView.leftBarWidth, 1);
		// Horizontal line at row 3's vertical center, from the connector's x to the squad II
		// column's center shifted by barLeftEdge.
		canvas.drawLine(PlanetLayout.column2Slot3.left + PlanetView.barLeftEdge, PlanetLayout.column1Slot3.centerY(), PlanetLayout.column2Slot4.centerX() + PlanetView.barLeftEdge, PlanetLayout.column1Slot3.centerY(), PaintPalette.strokeMidPaint);

		// Connector across all three columns at row 1's vertical center, extended by scaledWidth10
		// beyond the first and last column.
		canvasHelper.drawConnector(canvas, (int) PlanetLayout.column1Slot1.left - PlanetView.scaledWidth10, (int) PlanetLayout.column1Slot1.centerY(), (int) PlanetLayout.column3Slot1.right + PlanetView.scaledWidth10, (int) PlanetLayout.column1Slot1.centerY(), 3);

		// Vertical line at the end x of the previous horizontal line, running from row 1's center
		// down to iconHalfHeight above row 4's center.
		canvas.drawLine(PlanetLayout.column2Slot4.centerX() + PlanetView.barLeftEdge, PlanetLayout.column2Slot1.centerY(), PlanetLayout.column2Slot4.centerX() + PlanetView.barLeftEdge, PlanetLayout.column2Slot4.centerY() - PlanetView.iconHalfHeight, PaintPalette.strokeMidPaint);

		// ── Reorganize hint text ──────────────────────────────────────────────────
		canvasHelper.drawLayoutText(canvas, context.getString(R.string.clickreorg), (int) PlanetLayout.column1Slot4.right + PlanetView.actionWidth, (int) PlanetLayout.column1Slot4.centerY() - PlanetView.barHeight, PlanetView.cellVHalf, PaintPalette.leftSmallTextWrap, false);

		// The tabs are painted before the slots so that the column panel lies under the slot
		// images and outlines.
		drawTabs(canvas);

		// ── Unit slots: buildings (tier 0), squad I (tier 1), squad II (tier 2) ──
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column1Slot1, 12, 0, PlanetLayout.column2Slot1, PlanetLayout.column3Slot1);
		// Each call passes the slot, an id, the tier and the other two slots of its row. Building
		// ids run 12 to 19 and use image id − 12, while squad ids run 0 to 7 and use the image of
		// the same index, so all three columns of row 1 share image 0.
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column1Slot2, 13, 0, PlanetLayout.column2Slot2, PlanetLayout.column3Slot2);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column1Slot3, 14, 0, PlanetLayout.column2Slot3, PlanetLayout.column3Slot3);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column1Slot4, 15, 0, PlanetLayout.column2Slot4, PlanetLayout.column3Slot4);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column1Slot5, 16, 0, PlanetLayout.column2Slot5, PlanetLayout.column3Slot5);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column1Slot6, 17, 0, PlanetLayout.column2Slot6, PlanetLayout.column3Slot6);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column1Slot7, 18, 0, PlanetLayout.column2Slot7, PlanetLayout.column3Slot7);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column1Slot8, 19, 0, PlanetLayout.column2Slot8, PlanetLayout.column3Slot8);
		// The linked pair is always the row's other two columns, so whichever column of a row is
		// selected, the remaining two get the highlight fill.
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column2Slot1, 0, 1, PlanetLayout.column1Slot1, PlanetLayout.column3Slot1);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column2Slot2, 1, 1, PlanetLayout.column1Slot2, PlanetLayout.column3Slot2);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column2Slot3, 2, 1, PlanetLayout.column1Slot3, PlanetLayout.column3Slot3);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column2Slot4, 3, 1, PlanetLayout.column1Slot4, PlanetLayout.column3Slot4);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column2Slot5, 4, 1, PlanetLayout.column1Slot5, PlanetLayout.column3Slot5);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column2Slot6, 5, 1, PlanetLayout.column1Slot6, PlanetLayout.column3Slot6);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column2Slot7, 6, 1, PlanetLayout.column1Slot7, PlanetLayout.column3Slot7);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column2Slot8, 7, 1, PlanetLayout.column1Slot8, PlanetLayout.column3Slot8);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column3Slot1, 0, 2, PlanetLayout.column1Slot1, PlanetLayout.column2Slot1);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column3Slot2, 1, 2, PlanetLayout.column1Slot2, PlanetLayout.column2Slot2);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column3Slot3, 2, 2, PlanetLayout.column1Slot3, PlanetLayout.column2Slot3);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column3Slot4, 3, 2, PlanetLayout.column1Slot4, PlanetLayout.column2Slot4);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column3Slot5, 4, 2, PlanetLayout.column1Slot5, PlanetLayout.column2Slot5);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column3Slot6, 5, 2, PlanetLayout.column1Slot6, PlanetLayout.column2Slot6);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column3Slot7, 6, 2, PlanetLayout.column1Slot7, PlanetLayout.column2Slot7);
		drawUnitSlot(canvas, planetIndex, PlanetLayout.column3Slot8, 7, 2, PlanetLayout.column1Slot8, PlanetLayout.column2Slot8);

		// ── Unit name labels, over the base column's fill and its tiles ─────────────
		drawUnitName(canvas, planetIndex, 12, 0, PlanetLayout.column1Slot1);
		// Names are drawn after every slot so the labels lie on top of the images; the first
		// number is the building id and the second is the row index 0 to 7.
		drawUnitName(canvas, planetIndex, 13, 1, PlanetLayout.column1Slot2);
		drawUnitName(canvas, planetIndex, 14, 2, PlanetLayout.column1Slot3);
		drawUnitName(canvas, planetIndex, 15, 3, PlanetLayout.column1Slot4);
		drawUnitName(canvas, planetIndex, 16, 4, PlanetLayout.column1Slot5);
		drawUnitName(canvas, planetIndex, 17, 5, PlanetLayout.column1Slot6);
		drawUnitName(canvas, planetIndex, 18, 6, PlanetLayout.column1Slot7);
		drawUnitName(canvas, planetIndex, 19, 7, PlanetLayout.column1Slot8);

		// ── Unit counts ───────────────────────────────────────────────────────────
		drawUnitCount(canvas, planetIndex, PlanetLayout.column1Slot1, 12, 0);
		// Counts come last in the grid so they stay readable over the images; each uses the same
		// id and tier as its slot.
		drawUnitCount(canvas, planetIndex, PlanetLayout.column1Slot2, 13, 0);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column1Slot3, 14, 0);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column1Slot4, 15, 0);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column1Slot5, 16, 0);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column1Slot6, 17, 0);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column1Slot7, 18, 0);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column1Slot8, 19, 0);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column2Slot1, 0, 1);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column2Slot2, 1, 1);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column2Slot3, 2, 1);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column2Slot4, 3, 1);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column2Slot5, 4, 1);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column2Slot6, 5, 1);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column2Slot7, 6, 1);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column2Slot8, 7, 1);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column3Slot1, 0, 2);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column3Slot2, 1, 2);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column3Slot3, 2, 2);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column3Slot4, 3, 2);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column3Slot5, 4, 2);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column3Slot6, 5, 2);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column3Slot7, 6, 2);
		drawUnitCount(canvas, planetIndex, PlanetLayout.column3Slot8, 7, 2);

		// ── Send button, or cancel bar with slider ────────────────────────────────
		if (playerState.getQueueCapacity() != 0 &&
		    playerState.getQueueCapacity() != 1 &&
		    playerState.getQueueCapacity() != 2 &&
		    playerState.getReserveCount() <= 0) {
			// The send button is drawn only when the capacity is outside 0 to 2 and the reserve is
			// 0 or less, for example capacity 3 with reserve 0. Capacity 1 with reserve 0 gives
			// the cancel bar plus slider. Any reserve above 0 gives the cancel bar without the
			// slider, and so does capacity 0 to 2 with a negative reserve.
			drawSendButton(canvas);
		} else {
			// The cancel bar runs at full width from the footer's top to the top of the bottom
			// cells.
			BackgroundCache.colorFilteredDrawables[32].setBounds(0, PlanetLayout.footerRect.top, PlanetView.maxRightX, PlanetLayout.bottomCell1.top);
			BackgroundCache.colorFilteredDrawables[32].draw(canvas);
			canvas.drawText(context.getString(R.string.cancel), PlanetLayout.footerRect.centerX(), PlanetLayout.footerRect.centerY() + PlanetView.defenceY, PaintPalette.centerIconPaint);

			// A reserve of 0 matches no slot, since selections use 1 to 8, 11 to 18 and 21 to 28;
			// only then, with an active squad column, does the slider row appear.
			if ((playerState.getQueueCapacity() == 0 || playerState.getQueueCapacity() == 1 || playerState.getQueueCapacity() == 2) && playerState.getReserveCount() == 0) {
				// Two layers over the same area, first the bar fill and then the blank paint on
				// top of it.
				canvas.drawRect(PlanetLayout.bottomCell1.left, PlanetLayout.bottomCell1.top, PlanetLayout.bottomCell5.right, PlanetLayout.bottomCell1.bottom, PaintPalette.fillBarPaint);
				canvas.drawRect(PlanetLayout.bottomCell1.left, PlanetLayout.bottomCell1.top, PlanetLayout.bottomCell5.right, PlanetLayout.bottomCell1.bottom, PaintPalette.fillBlankPaint);
				canvasHelper.drawPanelStrip(canvas, 0, PlanetLayout.bottomCell1.top, PlanetView.maxRightX, PlanetLayout.bottomCell1.top);
				BackgroundCache.colorFilteredDrawables[31].setBounds(0, PlanetLayout.bottomCell1.top, PlanetView.maxRightX, PlanetLayout.bottomCell1.bottom);
				BackgroundCache.colorFilteredDrawables[31].draw(canvas);
				canvas.drawRect(0.0F, PlanetLayout.bottomCell1.top, PlanetView.maxRightX, PlanetLayout.bottomCell1.bottom, PaintPalette.fillBlankPaint);
				// The slider fills contentRect and receives getMaxFleets() and 100.
				canvasHelper.drawSlider(canvas, PlanetLayout.contentRect.left, PlanetLayout.contentRect.top, PlanetLayout.contentRect.right, PlanetLayout.contentRect.bottom, playerState.getMaxFleets(), 100, true, true);
			}
		}

		// Dividers are drawn after the grid and footer so that the tab frame paths and the top
		// strip overlay them.
		drawDividers(canvas);

		// ── Marker on the selected squad button ───────────────────────────────────
		if (playerState.getSpawnCounter() == 0) {
			BackgroundCache.colorFilteredDrawables[20].setBounds(PlanetLayout.menuHeaderRect1.centerX() - PlanetView.arrowPad, PlanetLayout.menuHeaderRect1.centerY() - PlanetView.bgTopY, PlanetLayout.menuHeaderRect1.centerX() + PlanetView.arrowPad, PlanetLayout.menuHeaderRect1.centerY() + PlanetView.bgTopY);
			BackgroundCache.colorFilteredDrawables[20].draw(canvas);
			canvas.drawRect(PlanetLayout.menuHeaderRect1.centerX() - PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect1.centerY() - PlanetView.scaledWidth5, PlanetLayout.menuHeaderRect1.centerX() + PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect1.centerY() + PlanetView.scaledWidth5, PaintPalette.fillDotPaint);
			canvas.drawRect(PlanetLayout.menuHeaderRect1.centerX() - PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect1.centerY() - PlanetView.scaledWidth5, PlanetLayout.menuHeaderRect1.centerX() + PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect1.centerY() + PlanetView.scaledWidth5, PaintPalette.fillBlankPaint);
			canvas.drawRect(PlanetLayout.menuHeaderRect2.centerX() - PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect2.centerY() - PlanetView.scaledWidth5, PlanetLayout.menuHeaderRect2.centerX() + PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect2.centerY() + PlanetView.scaledWidth5, PaintPalette.fillSolidAltPaint);
			canvas.drawRect(PlanetLayout.menuHeaderRect3.centerX() - PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect3.centerY() - PlanetView.scaledWidth5, PlanetLayout.menuHeaderRect3.centerX() + PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect3.centerY() + PlanetView.scaledWidth5, PaintPalette.fillSolidAltPaint);
		} else if (playerState.getSpawnCounter() == 1) {
			BackgroundCache.colorFilteredDrawables[20].setBounds(PlanetLayout.menuHeaderRect2.centerX() - PlanetView.arrowPad, PlanetLayout.menuHeaderRect2.centerY() - PlanetView.bgTopY, PlanetLayout.menuHeaderRect2.centerX() + PlanetView.arrowPad, PlanetLayout.menuHeaderRect2.centerY() + PlanetView.bgTopY);
			BackgroundCache.colorFilteredDrawables[20].draw(canvas);
			canvas.drawRect(PlanetLayout.menuHeaderRect1.centerX() - PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect1.centerY() - PlanetView.scaledWidth5, PlanetLayout.menuHeaderRect1.centerX() + PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect1.centerY() + PlanetView.scaledWidth5, PaintPalette.fillSolidAltPaint);
			canvas.drawRect(PlanetLayout.menuHeaderRect2.centerX() - PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect2.centerY() - PlanetView.scaledWidth5, PlanetLayout.menuHeaderRect2.centerX() + PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect2.centerY() + PlanetView.scaledWidth5, PaintPalette.fillDotPaint);
			canvas.drawRect(PlanetLayout.menuHeaderRect2.centerX() - PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect2.centerY() - PlanetView.scaledWidth5, PlanetLayout.menuHeaderRect2.centerX() + PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect2.centerY() + PlanetView.scaledWidth5, PaintPalette.fillBlankPaint);
			canvas.drawRect(PlanetLayout.menuHeaderRect3.centerX() - PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect3.centerY() - PlanetView.scaledWidth5, PlanetLayout.menuHeaderRect3.centerX() + PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect3.centerY() + PlanetView.scaledWidth5, PaintPalette.fillSolidAltPaint);
		} else if (playerState.getSpawnCounter() == 2) {
			BackgroundCache.colorFilteredDrawables[20].setBounds(PlanetLayout.menuHeaderRect3.centerX() - PlanetView.arrowPad, PlanetLayout.menuHeaderRect3.centerY() - PlanetView.bgTopY, PlanetLayout.menuHeaderRect3.centerX() + PlanetView.arrowPad, PlanetLayout.menuHeaderRect3.centerY() + PlanetView.bgTopY);
			BackgroundCache.colorFilteredDrawables[20].draw(canvas);
			canvas.drawRect(PlanetLayout.menuHeaderRect1.centerX() - PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect1.centerY() - PlanetView.scaledWidth5, PlanetLayout.menuHeaderRect1.centerX() + PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect1.centerY() + PlanetView.scaledWidth5, PaintPalette.fillSolidAltPaint);
			canvas.drawRect(PlanetLayout.menuHeaderRect2.centerX() - PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect2.centerY() - PlanetView.scaledWidth5, PlanetLayout.menuHeaderRect2.centerX() + PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect2.centerY() + PlanetView.scaledWidth5, PaintPalette.fillSolidAltPaint);
			canvas.drawRect(PlanetLayout.menuHeaderRect3.centerX() - PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect3.centerY() - PlanetView.scaledWidth5, PlanetLayout.menuHeaderRect3.centerX() + PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect3.centerY() + PlanetView.scaledWidth5, PaintPalette.fillDotPaint);
			canvas.drawRect(PlanetLayout.menuHeaderRect3.centerX() - PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect3.centerY() - PlanetView.scaledWidth5, PlanetLayout.menuHeaderRect3.centerX() + PlanetView.barLeftEdge, PlanetLayout.menuHeaderRect3.centerY() + PlanetView.scaledWidth5, PaintPalette.fillBlankPaint);
		}

		// ── Button expand animation ───────────────────────────────────────────────
		if (playerState.getTimeScale() < PlanetView.defenceBaseY) {
			// This update runs before the squad buttons read the time scale, so they use this
			// frame's value. While the value is below defenceBaseY, addTimeScale receives
			// −frameStep times the amplitude, cast to int, so a step smaller than 1 becomes 0. At
			// or above defenceBaseY the value is set back to 0.
			playerState.addTimeScale((int) (-PlanetView.frameStep * budgetCalc.computeWaveAmplitude(playerState.getTimeScale(), PlanetView.defenceBaseY, true, true, 0)));
		} else {
			playerState.setTimeScale(0.0F);
		}

		// ── Squad buttons; the active squad shows "cancel" ────────────────────────
		if (playerState.getQueueCapacity() == 0) {
			// When squad k is active, the other two headers get drawable 20, inflated on every
			// side by the time scale truncated to int (3.7 gives 3 pixels), and header k reads
			// cancel. With a capacity outside 0 to 2, all three headers show their squad label and
			// no drawable.
			BackgroundCache.colorFilteredDrawables[20].setBounds(PlanetLayout.menuHeaderRect2.left - (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect2.top - (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect2.right + (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect2.bottom + (int) playerState.getTimeScale());
			BackgroundCache.colorFilteredDrawables[20].draw(canvas);
			BackgroundCache.colorFilteredDrawables[20].setBounds(PlanetLayout.menuHeaderRect3.left - (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect3.top - (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect3.right + (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect3.bottom + (int) playerState.getTimeScale());
			BackgroundCache.colorFilteredDrawables[20].draw(canvas);
			canvas.drawText(context.getString(R.string.cancel), PlanetLayout.menuHeaderRect1.centerX(), PlanetLayout.menuHeaderRect1.centerY() - PlanetView.defenceBaseY, PaintPalette.centerBodyPaint);
		} else {
			canvas.drawText(context.getString(R.string.squadi), PlanetLayout.menuHeaderRect1.centerX(), PlanetLayout.menuHeaderRect1.centerY() - PlanetView.defenceBaseY, PaintPalette.centerBodyPaint);
		}
		if (playerState.getQueueCapacity() == 1) {
			BackgroundCache.colorFilteredDrawables[20].setBounds(PlanetLayout.menuHeaderRect1.left - (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect1.top - (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect1.right + (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect1.bottom + (int) playerState.getTimeScale());
			BackgroundCache.colorFilteredDrawables[20].draw(canvas);
			BackgroundCache.colorFilteredDrawables[20].setBounds(PlanetLayout.menuHeaderRect3.left - (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect3.top - (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect3.right + (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect3.bottom + (int) playerState.getTimeScale());
			BackgroundCache.colorFilteredDrawables[20].draw(canvas);
			canvas.drawText(context.getString(R.string.cancel), PlanetLayout.menuHeaderRect2.centerX(), PlanetLayout.menuHeaderRect2.centerY() - PlanetView.defenceBaseY, PaintPalette.centerBodyPaint);
		} else {
			canvas.drawText(context.getString(R.string.squadii), PlanetLayout.menuHeaderRect2.centerX(), PlanetLayout.menuHeaderRect2.centerY() - PlanetView.defenceBaseY, PaintPalette.centerBodyPaint);
		}
		if (playerState.getQueueCapacity() == 2) {
			BackgroundCache.colorFilteredDrawables[20].setBounds(PlanetLayout.menuHeaderRect1.left - (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect1.top - (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect1.right + (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect1.bottom + (int) playerState.getTimeScale());
			BackgroundCache.colorFilteredDrawables[20].draw(canvas);
			BackgroundCache.colorFilteredDrawables[20].setBounds(PlanetLayout.menuHeaderRect2.left - (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect2.top - (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect2.right + (int) playerState.getTimeScale(), PlanetLayout.menuHeaderRect2.bottom + (int) playerState.getTimeScale());
			BackgroundCache.colorFilteredDrawables[20].draw(canvas);
			canvas.drawText(context.getString(R.string.cancel), PlanetLayout.menuHeaderRect3.centerX(), PlanetLayout.menuHeaderRect3.centerY() - PlanetView.defenceBaseY, PaintPalette.centerBodyPaint);
		} else {
			canvas.drawText(context.getString(R.string.squadiii), PlanetLayout.menuHeaderRect3.centerX(), PlanetLayout.menuHeaderRect3.centerY() - PlanetView.defenceBaseY, PaintPalette.centerBodyPaint);
		}
	}

	/** Draws the frame paths and the panel above the grid. */
	private void drawDividers(Canvas canvas) {
		// The two fills and two strokes on the same paths layer the paints in order. Drawable 31
		// then covers gridRect from its top down to row 1's top, leaving the rows themselves
		// uncovered.
		canvas.drawPath(PlanetLayout.columnTabsFillPath, PaintPalette.fillBarPaint);
		canvas.drawPath(PlanetLayout.columnTabsFillPath, PaintPalette.fillBlankPaint);
		canvas.drawPath(PlanetLayout.columnTabsLinePath, PaintPalette.strokeRingBPaint);
		canvas.drawPath(PlanetLayout.columnTabsLinePath, PaintPalette.strokeRingAPaint);
		BackgroundCache.colorFilteredDrawables[31].setBounds(PlanetLayout.gridRect.left, PlanetLayout.gridRect.top, PlanetLayout.gridRect.right, (int) PlanetLayout.column1Slot1.top);
		BackgroundCache.colorFilteredDrawables[31].draw(canvas);
	}

	/**
	 * Draws one unit slot: its image when the unit is present, an outline when not.
	 * barOne / barTwo are the two linked slots highlighted together with the selected one.
	 */
	private void drawUnitSlot(Canvas canvas, int planetIndex, RectF barMain,
	                          int buildingId, int dataTier, RectF barOne, RectF barTwo) {
		// Keeps the PlanetList.planets lookup to indices below 10.
		if (planetIndex >= 10) return;
		if (dataTier == 0) {
			// With a count of zero or less, the slot only gets an outline in strokeLinePaint.
			if (PlanetList.planets[planetIndex].getReturnFunctionBudowanie(Integer.valueOf(buildingId)) > 0) {
				// For a selected building slot, the image is drawn clipped with overlay 19, unless
				// the pending state is 2; in both cases the two linked slots get the highlight
				// fill.
				if (playerState.getReserveCount() + 11 == buildingId) {
					if (raceState.getPendingCounts()[0] != 2) {
						// outlinePath is shared static state: it receives one rectangle, serves as
						// the clip, and is reset before restore. Without the reset, later clips
						// would take in the rectangles of earlier slots too.
						canvas.save();
						PlanetLayout.outlinePath.addRect(barMain, Path.Direction.CW);
						canvas.clipPath(PlanetLayout.outlinePath);
						BitmapDrawable[] buttonDrawables = BackgroundCache.buttonDrawables;
						int imageIndex = buildingId - 12;
						// The image is widened by bgTopY on both sides and the clip trims it back
						// to the slot, so its sides are cropped rather than squeezed.
						buttonDrawables[imageIndex].setBounds((int) barMain.left - PlanetView.bgTopY, (int) barMain.top, (int) barMain.right + PlanetView.bgTopY, (int) barMain.bottom);
						BackgroundCache.buttonDrawables[imageIndex].draw(canvas);
						PlanetLayout.outlinePath.reset();
						canvas.restore();
						BackgroundCache.colorFilteredDrawables[19].setBounds((int) barMain.left, (int) barMain.top, (int) barMain.right, (int) barMain.bottom);
						BackgroundCache.colorFilteredDrawables[19].draw(canvas);
						canvas.drawRect(barOne, PaintPalette.fillDetailAltPaint);
						canvas.drawRect(barTwo, PaintPalette.fillDetailAltPaint);
					} else {
						canvas.drawRect(barOne, PaintPalette.fillDetailAltPaint);
						canvas.drawRect(barTwo, PaintPalette.fillDetailAltPaint);
					}
				} else if (playerState.getReserveCount() + 11 != buildingId && playerState.getReserveCount() + 1 != buildingId && playerState.getReserveCount() - 9 != buildingId) {
					canvas.save();
					PlanetLayout.outlinePath.addRect(barMain, Path.Direction.CW);
					canvas.clipPath(PlanetLayout.outlinePath);
					BitmapDrawable[] buttonDrawables = BackgroundCache.buttonDrawables;
					int imageIndex = buildingId - 12;
					buttonDrawables[imageIndex].setBounds((int) barMain.left - PlanetView.bgTopY, (int) barMain.top, (int) barMain.right + PlanetView.bgTopY, (int) barMain.bottom);
					BackgroundCache.buttonDrawables[imageIndex].draw(canvas);
					PlanetLayout.outlinePath.reset();
					canvas.restore();
				}
			} else {
				canvas.drawRect(barMain, PaintPalette.strokeLinePaint);
			}
		} else if (dataTier == 1) {
			if (PlanetList.planets[planetIndex].getReturnFunctionOddzialI(buildingId) > 0) {
				if (playerState.getReserveCount() - 11 == buildingId) {
					if (raceState.getPendingCounts()[0] == 2) {
						canvas.drawRect(barOne, PaintPalette.fillDetailAltPaint);
						canvas.drawRect(barTwo, PaintPalette.fillDetailAltPaint);
					} else {
						canvas.save();
						PlanetLayout.outlinePath.addRect(barMain, Path.Direction.CW);
						canvas.clipPath(PlanetLayout.outlinePath);
						// Squad ids index buttonDrawables directly, which matches the building
						// slot's id − 12 for the same row.
						BackgroundCache.buttonDrawables[buildingId].setBounds((int) barMain.left - PlanetView.bgTopY, (int) barMain.top, (int) barMain.right + PlanetView.bgTopY, (int) barMain.bottom);
						BackgroundCache.buttonDrawables[buildingId].draw(canvas);
						PlanetLayout.outlinePath.reset();
						canvas.restore();
						BackgroundCache.colorFilteredDrawables[19].setBounds((int) barMain.left, (int) barMain.top, (int) barMain.right, (int) barMain.bottom);
						BackgroundCache.colorFilteredDrawables[19].draw(canvas);
						canvas.drawRect(barOne, PaintPalette.fillDetailAltPaint);
						canvas.drawRect(barTwo, PaintPalette.fillDetailAltPaint);
					}
				} else if (playerState.getReserveCount() - 11 != buildingId && playerState.getReserveCount() - 1 != buildingId && playerState.getReserveCount() - 21 != buildingId) {
					// Reached when the row's building slot (reserve = s + 1) and squad II slot
					// (reserve = s + 21) are both unselected.
					canvas.save();
					PlanetLayout.outlinePath.addRect(barMain, Path.Direction.CW);
					canvas.clipPath(PlanetLayout.outlinePath);
					BackgroundCache.buttonDrawables[buildingId].setBounds((int) barMain.left - PlanetView.bgTopY, (int) barMain.top, (int) barMain.right + PlanetView.bgTopY, (int) barMain.bottom);
					BackgroundCache.buttonDrawables[buildingId].draw(canvas);
					PlanetLayout.outlinePath.reset();
					canvas.restore();
				}
			} else {
				canvas.drawRect(barMain, PaintPalette.strokeLinePaint);
			}
		} else if (dataTier == 2) {
			if (PlanetList.planets[planetIndex].getReturnFunctionOddzialII(buildingId) > 0) {
				if (playerState.getReserveCount() - 21 == buildingId) {
					if (raceState.getPendingCounts()[0] == 2) {
						canvas.drawRect(barOne, PaintPalette.fillDetailAltPaint);
						canvas.drawRect(barTwo, PaintPalette.fillDetailAltPaint);
					} else {
						canvas.save();
						PlanetLayout.outlinePath.addRect(barMain, Path.Direction.CW);
						canvas.clipPath(PlanetLayout.outlinePath);
						BackgroundCache.buttonDrawables[buildingId].setBounds((int) barMain.left - PlanetView.bgTopY, (int) barMain.top, (int) barMain.right + PlanetView.bgTopY, (int) barMain.bottom);
						BackgroundCache.buttonDrawables[buildingId].draw(canvas);
						PlanetLayout.outlinePath.reset();
						canvas.restore();
						BackgroundCache.colorFilteredDrawables[19].setBounds((int) barMain.left, (int) barMain.top, (int) barMain.right, (int) barMain.bottom);
						BackgroundCache.colorFilteredDrawables[19].draw(canvas);
						canvas.drawRect(barOne, PaintPalette.fillDetailAltPaint);
						canvas.drawRect(barTwo, PaintPalette.fillDetailAltPaint);
					}
				} else if (playerState.getReserveCount() - 21 != buildingId && playerState.getReserveCount() - 1 != buildingId && playerState.getReserveCount() - 11 != buildingId) {
					canvas.save();
					PlanetLayout.outlinePath.addRect(barMain, Path.Direction.CW);
					canvas.clipPath(PlanetLayout.outlinePath);
					BackgroundCache.buttonDrawables[buildingId].setBounds((int) barMain.left - PlanetView.bgTopY, (int) barMain.top, (int) barMain.right + PlanetView.bgTopY, (int) barMain.bottom);
					BackgroundCache.buttonDrawables[buildingId].draw(canvas);
					PlanetLayout.outlinePath.reset();
					canvas.restore();
				}
			} else {
				canvas.drawRect(barMain, PaintPalette.strokeLinePaint);
			}
		}
	}

	/** Draws the panel behind the selected squad (or the focused squad button) and its edge images. */
	private void drawTabs(Canvas canvas) {
		// Queue capacity wins. A capacity of 0 to 2 draws the active column's panel down to just
		// above the bottom cells. Only for other capacity values does the spawn counter pick a
		// column, drawing a shorter panel down to menuColumnRect.bottom plus drawable 31 from the
		// header down to the column's center.
		if (playerState.getQueueCapacity() == 0) {
			canvas.drawRect(PlanetLayout.menuColumnRect1.left - PlanetView.padding, PlanetLayout.menuColumnRect1.top, PlanetLayout.menuColumnRect1.right + PlanetView.padding, PlanetLayout.bottomCell1.top - PlanetView.defenceBaseY, PaintPalette.fillBarPaint);
			canvas.drawRect(PlanetLayout.menuColumnRect1.left - PlanetView.padding, PlanetLayout.menuColumnRect1.top, PlanetLayout.menuColumnRect1.right + PlanetView.padding, PlanetLayout.bottomCell1.top - PlanetView.defenceBaseY, PaintPalette.fillBlankPaint);
			// Nine-patch 10 sits on the column's right edge, from padding to arrowLeft; column 3
			// gets no such edge in either branch.
			BackgroundCache.patchDrawables[10].setBounds(PlanetLayout.menuColumnRect1.right + PlanetView.padding, PlanetLayout.menuColumnRect1.top, PlanetLayout.menuColumnRect1.right + PlanetView.arrowLeft, PlanetLayout.bottomCell1.top - PlanetView.defenceBaseY);
			BackgroundCache.patchDrawables[10].draw(canvas);
		} else if (playerState.getQueueCapacity() == 1) {
			canvas.drawRect(PlanetLayout.menuColumnRect2.left - PlanetView.padding, PlanetLayout.menuColumnRect2.top, PlanetLayout.menuColumnRect2.right + PlanetView.padding, PlanetLayout.bottomCell1.top - PlanetView.defenceBaseY, PaintPalette.fillBarPaint);
			canvas.drawRect(PlanetLayout.menuColumnRect2.left - PlanetView.padding, PlanetLayout.menuColumnRect2.top, PlanetLayout.menuColumnRect2.right + PlanetView.padding, PlanetLayout.bottomCell1.top - PlanetView.defenceBaseY, PaintPalette.fillBlankPaint);
			// For column 2 the edge image ends at bottomCell2.top instead of bottomCell1.top.
			BackgroundCache.patchDrawables[10].setBounds(PlanetLayout.menuColumnRect2.right + PlanetView.padding, PlanetLayout.menuColumnRect2.top, PlanetLayout.menuColumnRect2.right + PlanetView.arrowLeft, PlanetLayout.bottomCell2.top - PlanetView.defenceBaseY);
			BackgroundCache.patchDrawables[10].draw(canvas);
		} else if (playerState.getQueueCapacity() == 2) {
			canvas.drawRect(PlanetLayout.menuColumnRect3.left - PlanetView.padding, PlanetLayout.menuColumnRect3.top, PlanetLayout.menuColumnRect3.right + PlanetView.padding, PlanetLayout.bottomCell1.top - PlanetView.defenceBaseY, PaintPalette.fillBarPaint);
			canvas.drawRect(PlanetLayout.menuColumnRect3.left - PlanetView.padding, PlanetLayout.menuColumnRect3.top, PlanetLayout.menuColumnRect3.right + PlanetView.padding, PlanetLayout.bottomCell1.top - PlanetView.defenceBaseY, PaintPalette.fillBlankPaint);
		} else if (playerState.getSpawnCounter() == 0) {
			canvas.drawRect(PlanetLayout.menuColumnRect1.left - PlanetView.padding, PlanetLayout.menuColumnRect1.top, PlanetLayout.menuColumnRect1.right + PlanetView.padding, PlanetLayout.menuColumnRect1.bottom, PaintPalette.fillBarPaint);
			canvas.drawRect(PlanetLayout.menuColumnRect1.left - PlanetView.padding, PlanetLayout.menuColumnRect1.top, PlanetLayout.menuColumnRect1.right + PlanetView.padding, PlanetLayout.menuColumnRect1.bottom, PaintPalette.fillBlankPaint);
			BackgroundCache.patchDrawables[10].setBounds(PlanetLayout.menuColumnRect1.right + PlanetView.padding, PlanetLayout.menuColumnRect1.top, PlanetLayout.menuColumnRect1.right + PlanetView.arrowLeft, PlanetLayout.bottomCell1.top - PlanetView.defenceBaseY);
			BackgroundCache.patchDrawables[10].draw(canvas);
			BackgroundCache.colorFilteredDrawables[31].setBounds(PlanetLayout.menuColumnRect1.left - PlanetView.padding, PlanetLayout.menuHeaderRect1.bottom - PlanetView.defenceY, PlanetLayout.menuColumnRect1.right + PlanetView.padding, PlanetLayout.menuColumnRect1.centerY());
			BackgroundCache.colorFilteredDrawables[31].draw(canvas);
		} else if (playerState.getSpawnCounter() == 1) {
			canvas.drawRect(PlanetLayout.menuColumnRect2.left - PlanetView.padding, PlanetLayout.menuColumnRect2.top, PlanetLayout.menuColumnRect2.right + PlanetView.padding, PlanetLayout.menuColumnRect2.bottom, PaintPalette.fillBarPaint);
			canvas.drawRect(PlanetLayout.menuColumnRect2.left - PlanetView.padding, PlanetLayout.menuColumnRect2.top, PlanetLayout.menuColumnRect2.right + PlanetView.padding, PlanetLayout.menuColumnRect2.bottom, PaintPalette.fillBlankPaint);
			BackgroundCache.patchDrawables[10].setBounds(PlanetLayout.menuColumnRect2.right + PlanetView.padding, PlanetLayout.menuColumnRect2.top, PlanetLayout.menuColumnRect2.right + PlanetView.arrowLeft, PlanetLayout.bottomCell2.top - PlanetView.defenceBaseY);
			BackgroundCache.patchDrawables[10].draw(canvas);
			BackgroundCache.colorFilteredDrawables[31].setBounds(PlanetLayout.menuColumnRect2.left - PlanetView.padding, PlanetLayout.menuHeaderRect1.bottom - PlanetView.defenceY, PlanetLayout.menuColumnRect2.right + PlanetView.padding, PlanetLayout.menuColumnRect2.centerY());
			BackgroundCache.colorFilteredDrawables[31].draw(canvas);
		} else if (playerState.getSpawnCounter() == 2) {
			canvas.drawRect(PlanetLayout.menuColumnRect3.left - PlanetView.padding, PlanetLayout.menuColumnRect3.top, PlanetLayout.menuColumnRect3.right + PlanetView.padding, PlanetLayout.menuColumnRect3.bottom, PaintPalette.fillBarPaint);
			canvas.drawRect(PlanetLayout.menuColumnRect3.left - PlanetView.padding, PlanetLayout.menuColumnRect3.top, PlanetLayout.menuColumnRect3.right + PlanetView.padding, PlanetLayout.menuColumnRect3.bottom, PaintPalette.fillBlankPaint);
			BackgroundCache.colorFilteredDrawables[31].setBounds(PlanetLayout.menuColumnRect3.left - PlanetView.padding, PlanetLayout.menuHeaderRect1.bottom - PlanetView.defenceY, PlanetLayout.menuColumnRect3.right + PlanetView.padding, PlanetLayout.menuColumnRect3.centerY());
			BackgroundCache.colorFilteredDrawables[31].draw(canvas);
		}
	}

	/**
	 * Draws the name label for a unit row, only when the unit is present in any tier
	 * or its technology entry is set.
	 */
	private void drawUnitName(Canvas canvas, int planetIndex, int buildingId, int dataTier, RectF barMain) {
		// Here dataTier carries the row index 0 to 7, which indexes the squad counts, the tech
		// table and the labels; buildingId is 12 to 19.
		if (PlanetList.planets[planetIndex].getReturnFunctionBudowanie(Integer.valueOf(buildingId)) > 0
				|| PlanetList.planets[planetIndex].getReturnFunctionOddzialI(dataTier) > 0
				|| PlanetList.planets[planetIndex].getReturnFunctionOddzialII(dataTier) > 0
				|| arrayData.getZakTech()[1][dataTier][0] != 0) {
			// The label goes at scaledWidth5 from the left and at the row's vertical center,
			// whichever column holds the row's units.
			canvas.drawText(unitNames.getShipRows()[dataTier][0], PlanetView.scaledWidth5, barMain.centerY(), PaintPalette.leftValuePaint);
		}
	}

	/**
	 * A missing drawable does not stop drawing: its area shows loading text, the ready flag is
	 * cleared, and loadImages() runs again. That call creates only the drawables still null and
	 * also calls playerState.resetPlanetLimit().
	 */
	private void drawSendButton(Canvas canvas) {
		if (imageCache.getPanelFrame() != null) {
			imageCache.getPanelFrame().setBounds(sendRect);
			imageCache.getPanelFrame().draw(canvas);
		} else {
			imageCache.drawLoadingText(canvas, sendRect);
			drawablesReady = false;
			loadImages();
		}
		// midRect equals sendRect, so this blank fill lies over the nine-patch frame and under the
		// footer image.
		canvas.drawRect(midRect, PaintPalette.fillBlankPaint);
		if (imageCache.getFooterDrawable() != null) {
			imageCache.getFooterDrawable().setBounds(bottomRect);
			imageCache.getFooterDrawable().draw(canvas);
		} else {
			imageCache.drawLoadingText(canvas, bottomRect);
			drawablesReady = false;
			loadImages();
		}
		// The text goes last, at the point taken from PlanetView in initRects().
		canvas.drawText(context.getString(R.string.send), textPosition.x, textPosition.y, PaintPalette.centerIconPaint);
	}

	/**
	 * Draws the unit count at the right edge of a slot, unless the slot is the selected one
	 * while the pending state is 2.
	 */
	private void drawUnitCount(Canvas canvas, int planetIndex, RectF cellRect, int buildingId, int dataTier) {
		// Uses the same planet index bound as drawUnitSlot.
		if (planetIndex >= 10) return;

		if (dataTier == 0) {
			// The count is hidden only for the selected slot while the pending state is 2, where
			// drawUnitSlot also leaves out its image. For example, reserve 1 with pending state 2
			// hides building 12's count.
			if ((playerState.getReserveCount() + 11 != buildingId || raceState.getPendingCounts()[0] != 2)
					&& PlanetList.planets[planetIndex].getReturnFunctionBudowanie(Integer.valueOf(buildingId)) > 0) {
				canvas.drawText("" + PlanetList.planets[planetIndex].getReturnFunctionBudowanie(Integer.valueOf(buildingId)), cellRect.right - PlanetView.padding, cellRect.centerY(), PaintPalette.rightIconPaint);
			}
		} else if (dataTier == 1) {
			if ((playerState.getReserveCount() - 11 != buildingId || raceState.getPendingCounts()[0] != 2)
					&& PlanetList.planets[planetIndex].getReturnFunctionOddzialI(buildingId) > 0) {
				canvas.drawText("" + PlanetList.planets[planetIndex].getReturnFunctionOddzialI(Integer.valueOf(buildingId)), cellRect.right - PlanetView.padding, cellRect.centerY(), PaintPalette.rightIconPaint);
			}
		} else if (dataTier == 2 && (playerState.getReserveCount() - 21 != buildingId || raceState.getPendingCounts()[0] != 2)
				&& PlanetList.planets[planetIndex].getReturnFunctionOddzialII(buildingId) > 0) {
			// The tier 2 test is folded into the else-if, so a tier outside 0 to 2 draws nothing.
			canvas.drawText("" + PlanetList.planets[planetIndex].getReturnFunctionOddzialII(Integer.valueOf(buildingId)), cellRect.right - PlanetView.padding, cellRect.centerY(), PaintPalette.rightIconPaint);
		}
	}

	/**
	 * Only the footer bitmap is released; the panel frame stays in imageCache. drawablesReady
	 * stays true, so a bare loadImages() call does nothing until drawSendButton meets the null
	 * footer and clears the flag.
	 */
	public void releaseImages() {
		if (imageCache.getFooterDrawable() != null) {
			// The bitmap is recycled before the reference is dropped, and the null makes
			// drawSendButton's check reload it instead of drawing a recycled bitmap.
			imageCache.getFooterDrawable().getBitmap().recycle();
			imageCache.setFooterDrawable(null);
		}
		onHide();
	}

	/**
	 * Empty hook, called at the end of releaseImages().
	 */
	public void onHide() {
	}

	/**
	 * Runs only while drawablesReady is false, and loads only the drawables that are null, so
	 * repeated calls keep the existing ones. The flag is set after onShow(), and
	 * resetPlanetLimit() runs on every actual load, including reloads triggered from
	 * drawSendButton.
	 */
	public void loadImages() {
		if (!drawablesReady) {
			if (imageCache.getPanelFrame() == null)
				imageCache.setPanelFrame((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine3));
			// The frame is the nine-patch resource cast to NinePatchDrawable; the footer is
			// decoded through imageCache.decodeScaled and wrapped with the context's resources.
			if (imageCache.getFooterDrawable() == null)
				imageCache.setFooterDrawable(new BitmapDrawable(context.getResources(), imageCache.decodeScaled(R.drawable.graphic31)));
			onShow();
			drawablesReady = true;
			playerState.resetPlanetLimit();
		}
	}

	/**
	 * Empty hook, called by loadImages() before the ready flag is set.
	 */
	public void onShow() {
	}

}
