/*
 * Draws a building-technology detail panel onto a Canvas and turns finger-up touches on its areas
 * into game actions. setup stores the collaborators, builds every rectangle and text anchor from
 * PlanetView's static layout values, and loads the shared drawables into graphicCache. Each frame,
 * draw28 paints the frame, the bottom bar, the side panel and the selector, then the texts and a
 * level progress bar. The texts and the bar read TechManager.techStats at the phase, mode and
 * turn-phase chosen in selectionState, and at the level stored in upgradeData. A drawable that
 * recycleBitmaps has cleared is shown as loading text and reloaded through ensureDrawables on the
 * next draw.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.TechManager;

public class BuildingInfoPanel
{
	private Context context;
	private org.belnolix.SpaceSTG3.BackgroundCache graphicCache;
	private org.belnolix.SpaceSTG3.PaintPalette paints;
	private org.belnolix.SpaceSTG3.SoundManager soundPlayer;
	private org.belnolix.SpaceSTG3.BattleController panelHelper;
	private org.belnolix.SpaceSTG3.GameState haptics;
	private org.belnolix.SpaceSTG3.GameController parentScreen;
	private org.belnolix.SpaceSTG3.SaveManager effectsHelper;
	private org.belnolix.SpaceSTG3.MultiplayerController gameState;
	private DaneGracza playerData;
	/**
	 * Supplies the phase, mode and turn-phase indices that pick the techStats entry every text and
	 * bar in this panel shows.
	 */
	private org.belnolix.SpaceSTG3.BattleManager selectionState;
	private org.belnolix.SpaceSTG3.ObjectInfo descriptionProvider;
	private org.belnolix.SpaceSTG3.ColonyController actionHandler;
	/**
	 * getZakTech() holds the current level of each technology, indexed like techStats; row level+1
	 * of that entry is read as the next level.
	 */
	private ArrayData upgradeData;
	private org.belnolix.SpaceSTG3.PlanetDrawer renderer;
	/**
	 * Set once ensureDrawables has run, and cleared by any draw that finds a drawable missing so
	 * the next ensureDrawables call loads again.
	 */
	private boolean initialized;
	/**
	 * Built in initRects; the line rects have zero width or height and only carry the two end
	 * points passed to drawLine.
	 */
	private Rect barRect, shadowRect, statBarRect, pictureRect, iconRectLeft, iconRectBottom, iconRectRight, slotRectA, slotRectB, slotRectC, lineRectA, lineRectB, lineRectC, lineRectD, imageRectA, frameRect, imageRectB, lineRectE, lineRectF, lineRectG, lineRectH, lineRectI, lineRectJ, buttonRectA, buttonRectB, buttonRectC, rightPanelRect, panelBackgroundRect, bottomLeftRect, bottomMidRect, clampRect, bottomRightRect, bottomLeftImageRect, bottomRightFillRect, bottomCenterRect;
	/**
	 * Text anchors built in initRects; x is the paint's alignment point and y the baseline.
	 */
	private Point titlePos, namePos, descriptionPos, developPos, valuePos, typePos, levelPos, bonusPosA, bonusPosB, upgradePos, cancelPos, yellowLabelPos, blueLabelPos, yellowValuePos, blueValuePos, buyHintPos, exitPos, backPos;

	/**
	 * Must run before any draw or touch, because every method here dereferences these references
	 * and the rects.
	 */
	public void setup(Context context, org.belnolix.SpaceSTG3.BackgroundCache graphicCache, org.belnolix.SpaceSTG3.PaintPalette paints, org.belnolix.SpaceSTG3.SoundManager soundPlayer, org.belnolix.SpaceSTG3.BattleController panelHelper, org.belnolix.SpaceSTG3.GameState haptics, org.belnolix.SpaceSTG3.GameController parentScreen, org.belnolix.SpaceSTG3.SaveManager effectsHelper, org.belnolix.SpaceSTG3.MultiplayerController gameState, org.belnolix.SpaceSTG3.BattleManager selectionState, DaneGracza playerData, org.belnolix.SpaceSTG3.ObjectInfo descriptionProvider, ArrayData upgradeData, org.belnolix.SpaceSTG3.ColonyController actionHandler, org.belnolix.SpaceSTG3.PlanetDrawer renderer)
	{
		this.context = context;
		this.graphicCache = graphicCache;
		this.paints = paints;
		this.soundPlayer = soundPlayer;
		this.panelHelper = panelHelper;
		this.haptics = haptics;
		this.parentScreen = parentScreen;
		this.effectsHelper = effectsHelper;
		this.gameState = gameState;
		this.selectionState = selectionState;
		this.playerData = playerData;
		this.descriptionProvider = descriptionProvider;
		this.upgradeData = upgradeData;
		this.actionHandler = actionHandler;
		this.renderer = renderer;
		// initRects has to come first: ensureDrawables sizes the shadow bitmap from shadowRect's
		// width and height.
		initRects();
		ensureDrawables();
	}

	/**
	 * Reads only PlanetView's static layout fields, so it must be called again whenever those
	 * change; otherwise hit tests and drawing keep the old geometry.
	 */
	public void initRects()
	{
		descriptionPos = new Point(PlanetView.leftTextX, PlanetView.descriptionY);
		namePos = new Point(PlanetView.leftTextX, PlanetView.nameY);
		titlePos = new Point(PlanetView.leftTextX, PlanetView.titleY);
		developPos = new Point(PlanetView.midColumnX, PlanetView.selectorTop - PlanetView.arrowBottomOffset);
		pictureRect = new Rect(PlanetView.pictureLeft, PlanetView.pictureTop, PlanetView.pictureRight, PlanetView.pictureBottom);
		valuePos = new Point(PlanetView.leftTextX, PlanetView.valueY);
		typePos = new Point(PlanetView.barBottom, PlanetView.typeY);
		barRect = new Rect(PlanetView.barLeftX, PlanetView.leftRotateY, PlanetView.cellVHalf, PlanetView.statBottom);
		levelPos = new Point(PlanetView.levelX, PlanetView.levelY);
		shadowRect = new Rect(PlanetView.buttonRightInset, PlanetView.bonusTop, PlanetView.bonusRight, PlanetView.bonusBottom);
		statBarRect = new Rect(PlanetView.statLeft, PlanetView.statTop, PlanetView.statRight, PlanetView.statBottom);
		bonusPosA = new Point(PlanetView.bonusX, PlanetView.bonusY);
		bonusPosB = new Point(PlanetView.costX, PlanetView.bonusY);
		// A square of half-side scaledWidth34 centred on iconCenterX and the selector's vertical
		// middle; with a selector from 100 to 200 and a half-side of 30 it spans 120 to 180
		// vertically.
		iconRectLeft = new Rect(PlanetView.iconCenterX-PlanetView.scaledWidth34, (PlanetView.selectorTop + PlanetView.selectorBottom) / 2-PlanetView.scaledWidth34, PlanetView.iconCenterX+PlanetView.scaledWidth34, (PlanetView.selectorTop + PlanetView.selectorBottom) / 2+PlanetView.scaledWidth34);
		iconRectBottom = new Rect(PlanetView.selectorLeft, PlanetView.selectorTop, PlanetView.selectorRight, PlanetView.selectorBottom);
		iconRectRight = new Rect(PlanetView.iconRightX-PlanetView.scaledWidth34, (PlanetView.selectorTop + PlanetView.selectorBottom) / 2-PlanetView.scaledWidth34, PlanetView.iconRightX+PlanetView.scaledWidth34, (PlanetView.selectorTop + PlanetView.selectorBottom) / 2+PlanetView.scaledWidth34);
		slotRectA = new Rect(PlanetView.barFillQuarter, PlanetView.selectorTop, PlanetView.rightEdgeX, PlanetView.selectorBottom);
		upgradePos = new Point(PlanetView.developBtnX, (PlanetView.lowerPanelTop + PlanetView.lowerPanelBottom) / 2 + PlanetView.rowTextOffset);
		cancelPos = new Point(PlanetView.bgX, (PlanetView.lowerPanelTop + PlanetView.lowerPanelBottom) / 2 + PlanetView.rowTextOffset);
		slotRectB = new Rect(PlanetView.midColumnX, PlanetView.lowerPanelTop, PlanetView.rowRightX, PlanetView.lowerPanelBottom);
		slotRectC = new Rect(PlanetView.rowLeftX, PlanetView.lowerPanelTop, PlanetView.rowMidX, PlanetView.lowerPanelBottom);
		// Horizontal separator: top and bottom share lineY, so drawLine draws from (lineLeftX,
		// lineY) to (lineRightX, lineY).
		lineRectA = new Rect(PlanetView.lineLeftX, PlanetView.lineY, PlanetView.lineRightX, PlanetView.lineY);
		lineRectB = new Rect(PlanetView.markerX, PlanetView.lineY2, PlanetView.lineRight2X, PlanetView.lineY2);
		lineRectC = new Rect(PlanetView.lineLeft3X, PlanetView.rowTopY, PlanetView.lineRight3X, PlanetView.rowTopY);
		lineRectD = new Rect(PlanetView.midColumnX, PlanetView.lowerPanelTop, PlanetView.midColumnX, PlanetView.lowerPanelBottom);
		imageRectA = new Rect(PlanetView.actionOffset, PlanetView.rowBaseY, PlanetView.imageRight, PlanetView.imageBottom);
		frameRect = new Rect(PlanetView.scaledWidth0, PlanetView.frameTop, PlanetView.maxRightX, PlanetView.mapHeight);
		imageRectB = new Rect(PlanetView.scaledWidth0, PlanetView.frameTop2, PlanetView.maxRightX, PlanetView.frameBottom);
		yellowLabelPos = new Point(PlanetView.zolteX, PlanetView.emptyTop);
		blueLabelPos = new Point(PlanetView.niebieskieX, PlanetView.emptyTop);
		yellowValuePos = new Point(PlanetView.valueLeftX, PlanetView.valueY2);
		blueValuePos = new Point(PlanetView.valueRightX, PlanetView.valueY2);
		lineRectE = new Rect(PlanetView.sepX, PlanetView.sepTop, PlanetView.sepX, PlanetView.sepBottom);
		lineRectF = new Rect(PlanetView.sepLeftX, PlanetView.sepTop, PlanetView.sepX, PlanetView.sepTop);
		lineRectG = new Rect(PlanetView.sepLeftX, PlanetView.sepMidY, PlanetView.sepLeftX, PlanetView.sepTop);
		lineRectH = new Rect(PlanetView.rightEdgeX, PlanetView.sepTop, PlanetView.rightEdgeX, PlanetView.sepBottom2);
		lineRectI = new Rect(PlanetView.sepMidX, PlanetView.sepTop, PlanetView.rightEdgeX, PlanetView.sepTop);
		lineRectJ = new Rect(PlanetView.sepMidX, PlanetView.sepMidY, PlanetView.sepMidX, PlanetView.sepTop);
		buyHintPos = new Point(PlanetView.centerX, PlanetView.rowBaseY);
		// Square of half-side arrowPad centred on (buttonCenterX, sAOffset); a centre of (100,
		// 200) with a pad of 20 gives (80, 180, 120, 220).
		buttonRectA = new Rect(PlanetView.buttonCenterX - PlanetView.arrowPad, PlanetView.sAOffset - PlanetView.arrowPad, PlanetView.buttonCenterX + PlanetView.arrowPad, PlanetView.sAOffset + PlanetView.arrowPad);
		buttonRectB = new Rect(PlanetView.buttonCenterX2 - PlanetView.arrowPad, PlanetView.sAOffset - PlanetView.arrowPad, PlanetView.buttonCenterX2 + PlanetView.arrowPad, PlanetView.sAOffset + PlanetView.arrowPad);
		buttonRectC = new Rect(PlanetView.scaledWidth0, PlanetView.panelTop, PlanetView.panelRight, PlanetView.panelBottom);
		rightPanelRect = new Rect(PlanetView.planetIconHeight, PlanetView.sepTop, PlanetView.maxRightX, PlanetView.panelBottom2);
		panelBackgroundRect = new Rect(PlanetView.scaledWidth0, PlanetView.frameTop, PlanetView.maxRightX, PlanetView.frameBottom2);
		backPos = new Point(PlanetView.cellVHalf, PlanetView.backY);
		// bottomMidRect and bottomRightRect share these bounds, and bottomRightFillRect and
		// bottomCenterRect share theirs, so each half of the bottom bar is painted by several draw
		// calls in turn.
		bottomLeftRect = new Rect(PlanetView.scaledWidth0, PlanetView.bottomTop, PlanetView.centerX, PlanetView.bottomBottom);
		bottomMidRect = new Rect(PlanetView.scaledWidth0, PlanetView.bottomTop, PlanetView.centerX, PlanetView.bottomBottom2);
		bottomRightRect = new Rect(PlanetView.scaledWidth0, PlanetView.bottomTop, PlanetView.centerX, PlanetView.bottomBottom2);
		exitPos = new Point(PlanetView.bottomDescY, PlanetView.backY);
		bottomLeftImageRect = new Rect(PlanetView.centerX, PlanetView.bottomTop, PlanetView.maxRightX, PlanetView.bottomBottom);
		bottomRightFillRect = new Rect(PlanetView.centerX, PlanetView.bottomTop, PlanetView.maxRightX, PlanetView.bottomBottom2);
		bottomCenterRect = new Rect(PlanetView.centerX, PlanetView.bottomTop, PlanetView.maxRightX, PlanetView.bottomBottom2);
		// Fallback bounds that fitRect copies into a rect that fails isRectValid.
		clampRect = new Rect(PlanetView.rowMidX, PlanetView.clipTop,
				PlanetView.clipRight, PlanetView.clipBottom);
	}

	/**
	 * A null rect is ignored; any other rect for which isRectValid returns false gets clampRect's
	 * four edges copied in place, so the caller's object is changed.
	 */
	public void fitRect(Rect rect)
	{
		if (rect != null && !isRectValid(rect)) rect.set(clampRect);
	}

	private boolean isRectValid(Rect rect)
	{
		return false;
	}

	/**
	 * Paints in a fixed back-to-front order, so the drawables and fills listed later cover earlier
	 * ones wherever they overlap. Each missing drawable is replaced by loading text, and that draw
	 * also triggers a reload, so later checks in the same frame usually find the slot filled
	 * again.
	 */
	public void draw28(Canvas canvas)
	{
		// The shared frame is painted first, so everything after it lies on top.
		renderer.drawFrame(canvas, 1);
		// Missing drawables are drawn as placeholders and reloaded
		if (graphicCache.getPanelFrame() != null)
		{
			graphicCache.getPanelFrame().setBounds(bottomCenterRect);
			graphicCache.getPanelFrame().draw(canvas);
		} else
		{
			// initialized is cleared first because ensureDrawables does nothing while it is true;
			// it then loads only the slots that are still null.
			graphicCache.drawLoadingText(canvas, bottomCenterRect); initialized = false; ensureDrawables();
		}
		canvas.drawRect(bottomRightFillRect, paints.fillBlankPaint);
		if (graphicCache.getFooterDrawable() != null)
		{
			graphicCache.getFooterDrawable().setBounds(bottomLeftImageRect);
			graphicCache.getFooterDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, bottomLeftImageRect); initialized = false; ensureDrawables();
		}
		if (graphicCache.getPanelFrame() != null)
		{
			graphicCache.getPanelFrame().setBounds(bottomRightRect);
			graphicCache.getPanelFrame().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, bottomRightRect); initialized = false; ensureDrawables();
		}
		canvas.drawRect(bottomMidRect, paints.fillBlankPaint);
		if (graphicCache.getFooterDrawable() != null)
		{
			graphicCache.getFooterDrawable().setBounds(bottomLeftRect);
			graphicCache.getFooterDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, bottomLeftRect); initialized = false; ensureDrawables();
		}
		// Paints the side panel before frameRect's muted fill, so the parts of that panel lying
		// inside frameRect end up under the fill.
		drawAuxPanel(canvas);
		canvas.drawRect(frameRect, paints.fillMutedPaint);
		if (graphicCache.getFrameDrawable() != null)
		{
			graphicCache.getFrameDrawable().setBounds(imageRectA);
			graphicCache.getFrameDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, imageRectA); initialized = false; ensureDrawables();
		}
		// Divider lines go on after imageRectA's frame so they stay visible over it.
		canvas.drawLine(lineRectD.left, lineRectD.top, lineRectD.right, lineRectD.bottom, paints.strokeMidAltPaint);
		canvas.drawLine(lineRectC.left, lineRectC.top, lineRectC.right, lineRectC.bottom, paints.strokeMidAltPaint);
		canvas.drawLine(lineRectB.left, lineRectB.top, lineRectB.right, lineRectB.bottom, paints.strokeMidAltPaint);
		canvas.drawLine(lineRectA.left, lineRectA.top, lineRectA.right, lineRectA.bottom, paints.strokeMidAltPaint);
		if (graphicCache.getFooterDrawable() != null)
		{
			graphicCache.getFooterDrawable().setBounds(slotRectC);
			graphicCache.getFooterDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, slotRectC); initialized = false; ensureDrawables();
		}
		if (graphicCache.getFooterDrawable() != null)
		{
			graphicCache.getFooterDrawable().setBounds(slotRectB);
			graphicCache.getFooterDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, slotRectB); initialized = false; ensureDrawables();
		}
		if (graphicCache.getMenuDrawable() != null)
		{
			graphicCache.getMenuDrawable().setBounds(slotRectA);
			graphicCache.getMenuDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, slotRectA); initialized = false; ensureDrawables();
		}
		if (graphicCache.getPanelDrawable() != null)
		{
			graphicCache.getPanelDrawable().setBounds(iconRectRight);
			graphicCache.getPanelDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, iconRectRight); initialized = false; ensureDrawables();
		}
		if (graphicCache.getIconDrawable() != null)
		{
			graphicCache.getIconDrawable().setBounds(iconRectBottom);
			graphicCache.getIconDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, iconRectBottom); initialized = false; ensureDrawables();
		}
		if (graphicCache.getCursorDrawable() != null)
		{
			graphicCache.getCursorDrawable().setBounds(iconRectLeft);
			graphicCache.getCursorDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, iconRectLeft); initialized = false; ensureDrawables();
		}
		// Draws the building's side icon from the current phase and mode, before the shadow image
		// is laid over statBarRect's area.
		drawSlot(canvas, statBarRect);
		if (graphicCache.getMapDrawable() != null)
		{
			graphicCache.getMapDrawable().setBounds(shadowRect);
			graphicCache.getMapDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, shadowRect); initialized = false; ensureDrawables();
		}
		// Draws the technology slot anchored at barRect's left edge and vertical centre; the index
		// argument is not passed on.
		drawBuildingIcon(canvas, 1, barRect);
		if (graphicCache.getHeaderDrawable() != null)
		{
			graphicCache.getHeaderDrawable().setBounds(pictureRect);
			graphicCache.getHeaderDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, pictureRect); initialized = false; ensureDrawables();
		}
		// Draws the bar only when the next level has a value in column 5.
		drawLevelBar(canvas);
		canvas.drawText(context.getString(R.string.description), descriptionPos.x, descriptionPos.y, paints.leftSmallPaint);
		// blankText returns an empty string, so nothing appears at namePos.
		canvas.drawText(blankText(), namePos.x, namePos.y, paints.leftBodyPaint);
		// Wrapped to hintWidth, unlike the other texts, which are single drawText calls.
		renderer.drawLayoutText(canvas, titleText(), PlanetView.leftTextX, PlanetView.hintY, PlanetView.hintWidth, paints.leftSmallTextWrap, false);
		canvas.drawText(context.getString(R.string.develop), developPos.x, developPos.y, paints.centerIconPaint);
		// Shows the first column of the description row for the current mode.
		canvas.drawText(descriptionText(), valuePos.x, valuePos.y, paints.leftSmallPaint);
		canvas.drawText(typeText(), typePos.x, typePos.y, paints.bodyTextLeftCPaint);
		canvas.drawText(levelText(), levelPos.x, levelPos.y, paints.leftSmallPaint);
		canvas.drawText(bonusTextA(), bonusPosA.x, bonusPosA.y, paints.leftBodyPaint);
		canvas.drawText(bonusTextB(), bonusPosB.x, bonusPosB.y, paints.leftBodyPaint);
		canvas.drawText(context.getString(R.string.develop), upgradePos.x, upgradePos.y, paints.centerBodyAltPaint);
		canvas.drawText(context.getString(R.string.cancel), cancelPos.x, cancelPos.y, paints.centerBodyAltPaint);
		canvas.drawText(context.getString(R.string.text_back), backPos.x, backPos.y, paints.centerIconPaint);
		canvas.drawText(context.getString(R.string.text_exit), exitPos.x, exitPos.y, paints.centerIconPaint);
	}

	private String blankText() { return ""; }

	/**
	 * Column 3 of the next level's row (stored level plus 1), prefixed with "x ".
	 */
	private String bonusTextB()
	{
		return "x " + TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][upgradeData.getZakTech()[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()] + 1][3];
	}

	/**
	 * Same as bonusTextB but column 2; with level 0 it reads row 1, so a value of 2 shows "x 2".
	 */
	private String bonusTextA()
	{
		return "x " + TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][upgradeData.getZakTech()[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()] + 1][2];
	}

	/**
	 * Rows 1 and 2 of column 0 hold string resource ids, and -1 marks an absent part. Both present
	 * gives row 2's text, a space, then row 1's text; only row 1 present gives row 1 alone; if row
	 * 1 is -1, the result is empty and row 2 is never checked.
	 */
	private String titleText()
	{
		if (TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][1][0] != -1)
		{
			if (TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][2][0] != -1) return context.getString(TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][2][0]) + " " + context.getString(TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][1][0]);
			else return context.getString(TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][1][0]);
		}
		else return "";
	}

	/**
	 * Shows the stored level plus one over a fixed 4, so a stored 0 shows the level string
	 * followed by " 1/4".
	 */
	private String levelText()
	{
		return context.getString(R.string.level) + " " + (upgradeData.getZakTech()[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()] + 1) + "/" + 4;
	}

	/**
	 * Row 0, column 0 of the entry is a string resource id naming the technology type; a -1 there
	 * would not be a valid id.
	 */
	private String typeText()
	{
		return context.getString(TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][0][0]);
	}

	/**
	 * Looked up by phase and mode only; turnPhase plays no part.
	 */
	private String descriptionText()
	{
		return descriptionProvider.getRowsByCategory(selectionState.getPhase())[selectionState.getMode()][0];
	}

	private void drawSlot(Canvas canvas, Rect rect)
	{
		renderer.drawSideIcon(canvas, selectionState.getPhase(), selectionState.getMode(), rect);
	}

	/**
	 * Column 5 holds each level's stat value. The bar gets row 0's value as the minimum, row 4's
	 * as the maximum, and the current and next levels' values, and row 0, column 0 is its label
	 * id.
	 */
	private void drawLevelBar(Canvas canvas)
	{
		if (TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][upgradeData.getZakTech()[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()] + 1][5] != -1)
		{
			drawProgressBar(canvas,
					TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][0][0],
					TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][upgradeData.getZakTech()[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()]][5],
					TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][upgradeData.getZakTech()[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()] + 1][5], TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][4][5],
					TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][0][5], PlanetView.clipLeftOffsetWide, PlanetLayout.anchorPointCA.y + PlanetView.bottomBarHeight + PlanetView.barOffsetY, PlanetView.barRightX, PlanetLayout.anchorPointCA.y + PlanetView.barTextBottom);
		}
	}

	/**
	 * left, top, right and bottom frame the bar in pixels, and the value texts are placed from
	 * PlanetLayout.anchorPointCA.y, not from top.
	 */
	private void drawProgressBar(Canvas canvas, int labelId, int currentValue, int nextValue, int maxValue, int minValue, int left, int top, int right, int bottom)
	{
		// Without a maximum, use the value of the highest level that defines one
		if (maxValue == -1)
		{
			// Rows are scanned from 4 down to 0, and the first value that is not -1 becomes the
			// maximum; if all are -1 the maximum stays -1.
			for (int index = 4; index >= 0; index--)
			{
				maxValue = TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][index][5];
				if (maxValue != -1) break;
			}
		}
		// maxValue must differ from minValue, because both divisions below are integer divisions
		// and throw on zero.
		int valueRange = maxValue - minValue;
		// Integer arithmetic runs before the float store, so fractions are dropped. With min 10,
		// max 50, current 20 and next 30, current is 1000 / 40 = 25 and next is 2000 / 40 = 50.
		float currentPercent = (currentValue - minValue) * 100 / valueRange;
		float nextPercent = (nextValue - minValue) * 100 / valueRange;
		// Clamped to 4..100, so even a zero value leaves a visible stub and an overshoot never
		// passes the right edge.
		if (currentPercent < 4) currentPercent = 4;
		else if (currentPercent > 100) currentPercent = 100;
		if (nextPercent < 4) nextPercent = 4;
		else if (nextPercent > 100) nextPercent = 100;
		// Patch 14 is the full-width track, drawn first; barEdgePad widens it above and below the
		// given bounds.
		BackgroundCache.patchDrawables[14].setBounds(left, top - PlanetView.barEdgePad, right, bottom + PlanetView.barEdgePad);
		BackgroundCache.patchDrawables[14].draw(canvas);
		// Patch 16 runs to the next level and is drawn before patch 15, so the current-level fill
		// covers its left part.
		BackgroundCache.patchDrawables[16].setBounds(left, top - PlanetView.barEdgePad, (int) (nextPercent * (right - left) / 100) + left, bottom + PlanetView.barEdgePad);
		BackgroundCache.patchDrawables[16].draw(canvas);
		BackgroundCache.patchDrawables[15].setBounds(left, top - PlanetView.barEdgePad, (int) (currentPercent * (right - left) / 100) + left, bottom + PlanetView.barEdgePad);
		BackgroundCache.patchDrawables[15].draw(canvas);
		// A current percentage of exactly 4 means it was clamped or lies at the start, so its
		// label is skipped and does not overlap the minimum label at the left edge.
		if (currentPercent > 4)
		{
			canvas.drawText("" + currentValue, (int) (currentPercent * (right - left) / 100) + left, PlanetLayout.anchorPointCA.y + PlanetView.valueTextOffset, paints.centerSmallPaint);
		}
		canvas.drawText("" + minValue, PlanetView.clipLeftOffsetWide, PlanetLayout.anchorPointCA.y + PlanetView.valueTextOffset, paints.leftSmallPaint);
		// The maximum label is left out once the next-level mark reaches 90 percent, since the two
		// would collide at the right edge.
		if (nextPercent < 90) canvas.drawText("" + maxValue, PlanetView.barRightX, PlanetLayout.anchorPointCA.y + PlanetView.valueTextOffset, paints.rightSmallPaint);
		canvas.drawText("" + nextValue, (int) (nextPercent * (right - left) / 100) + left, PlanetLayout.anchorPointCA.y + PlanetView.valueTextOffset, paints.centerSmallPaint);
		int bonusPercent = getBonusPercent();
		// Midway between the current and next marks: with 25 and 50 percent it is left plus 37.5
		// percent of the width, and the marker and bonus text are centred there.
		int centerX = left + (int) (((nextPercent - currentPercent) / 2 + currentPercent) * (right - left) / 100);
		canvas.drawLine(centerX, PlanetLayout.anchorPointCA.y + PlanetView.arrowBottomOffset,
				centerX, PlanetLayout.anchorPointCA.y + PlanetView.barTextBottom,
				paints.thinRingPaint);
		// A bonus of exactly zero falls to the decrease branch and shows "0%"; a negative bonus
		// carries its own minus sign.
		if (bonusPercent > 0)
		{
			canvas.drawText(context.getString(R.string.increase) + ": " + context.getString(labelId), PlanetView.clipLeftOffsetWide, PlanetLayout.anchorPointCA.y + PlanetView.textOffsetY2, paints.bodyTextPaint);
			canvas.drawText("+" + bonusPercent + "%", centerX, PlanetLayout.anchorPointCA.y + PlanetView.speedTextY, paints.centerLargeAltPaint);
		}
		else
		{
			canvas.drawText(context.getString(R.string.decrease) + ": " + context.getString(labelId), PlanetView.clipLeftOffsetWide, PlanetLayout.anchorPointCA.y + PlanetView.textOffsetY2, paints.bodyTextPaint);
			canvas.drawText(bonusPercent + "%", centerX, PlanetLayout.anchorPointCA.y + PlanetView.speedTextY, paints.centerLargeAltPaint);
		}
		// The overlay uses the same clamp-based skip as the current value label, and it is taller
		// than the track by defenceY.
		if (currentPercent > 4)
		{
			BackgroundCache.colorFilteredDrawables[19].setBounds(left, top - PlanetView.defenceY, (int) (currentPercent * (right - left) / 100) + left, bottom + PlanetView.defenceY);
			BackgroundCache.colorFilteredDrawables[19].draw(canvas);
		}
		// Marker 18 is centred on centerX with half-width actionWidth and is drawn last, so it
		// lies over every bar layer.
		BackgroundCache.colorFilteredDrawables[18].setBounds(centerX - PlanetView.actionWidth, top - PlanetView.defenceY, centerX + PlanetView.actionWidth, bottom + PlanetView.defenceY);
		BackgroundCache.colorFilteredDrawables[18].draw(canvas);
	}

	// Change from the current to the next level as a percentage of the whole value span
	private int getBonusPercent()
	{
		// Steps from the current level to the next, as a percentage of the value span between row
		// 0 and the highest row that has a value. The maximum starts at row 0's value, but the
		// loop below always replaces it, since it assigns at index 4 before testing.
		int currentValue = TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][upgradeData.getZakTech()[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()]][5];
		int nextValue = TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][upgradeData.getZakTech()[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()] + 1][5];
		int maxValue = TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][0][5];
		for (int index = 4; index >= 0; index--)
		{
			maxValue = TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][index][5];
			if (maxValue != -1) break;
		}
		// Math.abs keeps the divisor positive, so the sign comes from the step. When the current
		// value is 0, the step is counted from 1: next 5 over a span of 20 gives 400 / 20 = 20.
		// Otherwise current 20, next 30 over a span of 40 gives 25. Integer division truncates
		// toward zero before Math.round, so 10 × 100 / 30 gives 33.
		if (currentValue == 0) return Math.round((nextValue - 1) * 100 / Math.abs(maxValue - TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][0][5]));
		else return Math.round((nextValue - currentValue) * 100 / Math.abs(maxValue - TechManager.techStats[selectionState.getPhase()][selectionState.getMode()][selectionState.getTurnPhase()][0][5]));
	}

	/**
	 * Shows the slot for the current phase, mode and turn phase; the four booleans are passed to
	 * drawTechSlot unchanged.
	 */
	private void drawBuildingIcon(Canvas canvas, int index, Rect rect)
	{
		renderer.drawTechSlot(canvas, rect.left, rect.centerY(), selectionState.getPhase(), selectionState.getMode(), selectionState.getTurnPhase(), false, true, true, false);
	}

	/**
	 * The background swatch comes first; the icon, menu, cursor and panel drawables, the separator
	 * lines and the card image follow in that order.
	 */
	private void drawAuxPanel(Canvas canvas)
	{
		canvas.drawRect(panelBackgroundRect, paints.fillSwatchAltPaint);
		if (graphicCache.getIconDrawable() != null)
		{
			graphicCache.getIconDrawable().setBounds(rightPanelRect);
			graphicCache.getIconDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, rightPanelRect); initialized = false; ensureDrawables();
		}
		if (graphicCache.getMenuDrawable() != null)
		{
			graphicCache.getMenuDrawable().setBounds(buttonRectC);
			graphicCache.getMenuDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, buttonRectC); initialized = false; ensureDrawables();
		}
		if (graphicCache.getCursorDrawable() != null)
		{
			graphicCache.getCursorDrawable().setBounds(buttonRectB);
			graphicCache.getCursorDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, buttonRectB); initialized = false; ensureDrawables();
		}
		if (graphicCache.getPanelDrawable() != null)
		{
			graphicCache.getPanelDrawable().setBounds(buttonRectA);
			graphicCache.getPanelDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, buttonRectA); initialized = false; ensureDrawables();
		}
		canvas.drawLine(lineRectJ.left, lineRectJ.top, lineRectJ.right, lineRectJ.bottom, paints.strokeMidPaint);
		canvas.drawLine(lineRectI.left, lineRectI.top, lineRectI.right, lineRectI.bottom, paints.strokeMidPaint);
		canvas.drawLine(lineRectH.left, lineRectH.top, lineRectH.right, lineRectH.bottom, paints.strokeMidPaint);
		canvas.drawLine(lineRectG.left, lineRectG.top, lineRectG.right, lineRectG.bottom, paints.strokeMidPaint);
		canvas.drawLine(lineRectF.left, lineRectF.top, lineRectF.right, lineRectF.bottom, paints.strokeMidPaint);
		canvas.drawLine(lineRectE.left, lineRectE.top, lineRectE.right, lineRectE.bottom, paints.strokeMidPaint);
		if (graphicCache.getCardDrawable() != null)
		{
			graphicCache.getCardDrawable().setBounds(imageRectB);
			graphicCache.getCardDrawable().draw(canvas);
		} else
		{
			graphicCache.drawLoadingText(canvas, imageRectB); initialized = false; ensureDrawables();
		}
		// Both labels are right-aligned at the same baseline, emptyTop, while the values from
		// renderer below are left-aligned on their own row.
		canvas.drawText(context.getString(R.string.zolte), yellowLabelPos.x, yellowLabelPos.y, paints.rightSmallPaint);
		canvas.drawText(context.getString(R.string.niebieskie), blueLabelPos.x, blueLabelPos.y, paints.rightSmallPaint);
		canvas.drawText(renderer.getZolteLabel(), yellowValuePos.x, yellowValuePos.y, paints.bodyTextLeftCPaint);
		canvas.drawText(renderer.getNiebieskieLabel(), blueValuePos.x, blueValuePos.y, paints.bodyTextLeftCPaint);
		canvas.drawText(context.getString(R.string.clickbuy), buyHintPos.x, buyHintPos.y, paints.centerSmallPaint);
	}

	/**
	 * Each bitmap is recycled before its cache slot is nulled. Anyone else still holding one of
	 * these drawables must not draw it afterward, since Android throws when a recycled bitmap is
	 * drawn. The panel-frame, card and frame nine-patches are left loaded. The next draw28 finds
	 * the cleared slots null and reloads them.
	 */
	public void recycleBitmaps()
	{
		if (graphicCache.getFooterDrawable() != null)
		{
			graphicCache.getFooterDrawable().getBitmap().recycle();
			graphicCache.setFooterDrawable(null);
		}
		if (graphicCache.getIconDrawable() != null)
		{
			graphicCache.getIconDrawable().getBitmap().recycle();
			graphicCache.setIconDrawable(null);
		}
		if (graphicCache.getMenuDrawable() != null)
		{
			graphicCache.getMenuDrawable().getBitmap().recycle();
			graphicCache.setMenuDrawable(null);
		}
		if (graphicCache.getCursorDrawable() != null)
		{
			graphicCache.getCursorDrawable().getBitmap().recycle();
			graphicCache.setCursorDrawable(null);
		}
		if (graphicCache.getPanelDrawable() != null)
		{
			graphicCache.getPanelDrawable().getBitmap().recycle();
			graphicCache.setPanelDrawable(null);
		}
		if (graphicCache.getMapDrawable() != null)
		{
			graphicCache.getMapDrawable().getBitmap().recycle();
			graphicCache.setMapDrawable(null);
		}
		if (graphicCache.getHeaderDrawable() != null)
		{
			graphicCache.getHeaderDrawable().getBitmap().recycle();
			graphicCache.setHeaderDrawable(null);
		}
		releaseResources();
	}

	private void releaseResources() {}

	/**
	 * Only ACTION_UP does anything. true is returned for every action, including the ones that are
	 * ignored.
	 */
	public boolean onTouchEvent(int actionX, int y, int action)
	{
		switch (action)
		{
			case MotionEvent.ACTION_UP:
			{
				handleTouch(actionX, y);
				// Runs after the tap handler, whether or not the tap landed in any area.
				selectionState.resetPlanetLimit();
			} break;
			default:
				break;
		}
		return true;
	}

	/**
	 * Areas are tested in this order and only the first match acts, so where rects overlap the
	 * earlier one wins; a tap outside all five does nothing.
	 */
	private void handleTouch(int actionX, int y)
	{
		if (PlanetLayout.containsPoint(slotRectB, actionX, y)) onUpgrade( actionX, y);
		else if (PlanetLayout.containsPoint(slotRectC, actionX, y)) onEnter( actionX, y);
		else if (PlanetLayout.containsPoint(panelBackgroundRect, actionX, y)) onSelect( actionX, y);
		else if (PlanetLayout.containsPoint(bottomMidRect, actionX, y)) onDismiss( actionX, y);
		else if (PlanetLayout.containsPoint(bottomRightFillRect, actionX, y)) onRetry( actionX, y);
	}

	private void onUpgrade(int actionX, int y)
	{
		// Only the phase and turn phase are passed; the mode index is not.
		actionHandler.tryResearchTech(selectionState.getPhase(), selectionState.getTurnPhase());
	}

	private void onEnter(int actionX, int y)
	{
		// Plays the enter sound, then moves the game state to phase 4.
		soundPlayer.playSound(R.raw.enter1);
		haptics.setPhase(4);
	}

	private void onSelect(int actionX, int y)
	{
		actionHandler.isInsideCancelArea(actionX, y);
	}

	/**
	 * Same call as onDismiss; the two differ only in which half of the bottom bar was tapped.
	 */
	private void onRetry(int actionX, int y)
	{
		actionHandler.handleTap(actionX, y, false);
	}

	private void onDismiss(int actionX, int y)
	{
		actionHandler.handleTap(actionX, y, false);
	}

	/**
	 * Loads only slots that are null, so calling it with every slot already filled just sets the
	 * flag and resets the planet limit.
	 */
	public void ensureDrawables()
	{
		if (!initialized)
		{
			// The nine-patch slots are loaded with ContextCompat and cast, while the bitmap slots
			// are decoded through graphicCache and wrapped in BitmapDrawable.
			if (graphicCache.getPanelFrame() == null)
				graphicCache.setPanelFrame((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine3));
			if (graphicCache.getFooterDrawable() == null)
				graphicCache.setFooterDrawable(new BitmapDrawable(context.getResources(), graphicCache.decodeScaled(R.drawable.graphic31)));
			if (graphicCache.getIconDrawable() == null)
				graphicCache.setIconDrawable(new BitmapDrawable(context.getResources(), graphicCache.decodeScaled(R.drawable.graphic19)));
			if (graphicCache.getMenuDrawable() == null)
				graphicCache.setMenuDrawable(new BitmapDrawable(context.getResources(), graphicCache.decodeScaled(R.drawable.graphic18)));
			if (graphicCache.getCursorDrawable() == null)
				graphicCache.setCursorDrawable(new BitmapDrawable(context.getResources(), graphicCache.decodeScaled(R.drawable.graphic16)));
			if (graphicCache.getPanelDrawable() == null)
				graphicCache.setPanelDrawable(new BitmapDrawable(context.getResources(), graphicCache.decodeScaled(R.drawable.graphic15)));
			if (graphicCache.getCardDrawable() == null)
				graphicCache.setCardDrawable((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine2));
			if (graphicCache.getFrameDrawable() == null)
				graphicCache.setFrameDrawable((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine5));
			// The shadow image is decoded at shadowRect's exact size, so shadowRect must already
			// be built.
			if (graphicCache.getMapDrawable() == null)
				graphicCache.setMapDrawable(new BitmapDrawable(context.getResources(), graphicCache.decodeSized(R.drawable.shadowside, shadowRect.width(), shadowRect.height())));
			if (graphicCache.getHeaderDrawable() == null)
				graphicCache.setHeaderDrawable(new BitmapDrawable(context.getResources(), graphicCache.decodeScaled(R.drawable.graphic55)));
			onDrawablesLoaded();
			// The flag is set only after every slot has been checked, so a draw that clears it
			// again forces a full check on the next call.
			initialized = true;
			// Runs after each reload, as well as after each finger-up in onTouchEvent.
			selectionState.resetPlanetLimit();
		}
	}

	private void onDrawablesLoaded() {}
}
