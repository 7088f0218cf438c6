/*
 * Draws a shop-style planet panel on an Android Canvas and routes single touches on it to
 * purchases, view-mode changes, a rewarded ad or the colony controller. init stores the
 * collaborators, builds every layout rectangle from PlanetView's static coordinates, then loads
 * the shared drawables into BackgroundCache. draw22 paints the panel each frame and handleTouch
 * hit-tests against the same Rect objects, so moving a rectangle moves both its picture and its
 * touch target. When a drawable slot is empty during drawing, a placeholder is painted and
 * ensureDrawables refills the empty slots. recycleBitmaps frees the five bitmap slots, and the
 * next draw reloads them.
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
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.ColonyController;
import org.belnolix.SpaceSTG3.DailyBonus;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.Planet;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.PremiumManager;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.RewardManager;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

public class PlanetPanel2
{

    /**
     * Layout rectangles in screen pixels, all built by initBounds. Some are used only to draw,
     * some only to hit-test and some for both. The six line rects are zero-width or zero-height
     * and only supply the two endpoints that drawBottomPanel passes to drawLine.
     */
    private Rect bottomPanelFrame, rightVerticalLine, rightHorizontalLine, rightUpperLine,
            midVerticalLine, midHorizontalLine, midUpperLine, bottomPanelFirstIcon, bottomPanelSecondIcon,
            bottomPanelLeftBox, bottomPanelRightBox, bottomPanelArea, watchAdIcon, watchAdBox, earnIcon,
            earnBox, itemFirstIcon, itemSecondIcon, itemBox, itemSmallBox, moreIconFirst, moreIconSecond,
            moreIconThird, moreIconFourth, moreIconFifth, moreIconSixth, moreLeftBox, moreRightBox,
            rewardCellFill, rewardCellBorder, enterCellFill, enterCellBorder, buyCellFill, buyCellBorder,
            rightButtonIcon, rightButtonArea, rightButtonFrame, leftButtonIcon, leftButtonArea,
            leftButtonFrame, defaultBounds;
    /**
     * Text anchor points for drawText; x and y are copied from PlanetView when initBounds runs,
     * and each label's alignment comes from the paint used with it.
     */
    private Point yellowLabelPos, blueLabelPos, yellowCountPos, blueCountPos, clickBuyLabelPos,
            watchAdLabelPos, doubleRewardLabelPos, earnLabelPos, earnMultiplierPos, itemNamePos,
            itemDetailPos, itemCostPos, itemCountPos, moreLabelPos, exitLabelPos, backLabelPos,
            costLabelPos;
    /**
     * False until ensureDrawables runs, and set back to false by any draw step that finds an empty
     * drawable slot. The empty-slot checks also decide the reload, so the flag alone does not stop
     * one.
     */
    private boolean drawablesLoaded;
    private Context context;
    /**
     * Holds the drawables this panel loads, draws, recycles and clears. Every draw path reads its
     * slots through this object, and no drawable is kept in a local field.
     */
    private BackgroundCache backgroundCache;
    private PaintPalette paintPalette;
    private SoundManager soundManager;
    private BattleController battleController;
    private GameState gameState;
    private GameController gameController;
    private SaveManager saveManager;
    private MultiplayerController multiplayerController;
    private BattleManager battleManager;
    private DaneGracza daneGracza;
    private DailyBonus dailyBonus;
    private RewardManager rewardManager;
    private PremiumManager premiumManager;
    private ObjectInfo objectInfo;
    private ColonyController colonyController;
    private PlanetDrawer planetDrawer;

    /**
     * Must run before draw22 or onTouch, because both read the rectangles and collaborators set
     * here. The fields are assigned first because ensureDrawables needs context, backgroundCache
     * and battleManager.
     */
    public void init ( Context context, BackgroundCache backgroundCache, PaintPalette paintPalette, SoundManager soundManager, BattleController battleController, GameState gameState, GameController gameController, SaveManager saveManager, MultiplayerController multiplayerController, BattleManager battleManager, DaneGracza daneGracza, DailyBonus dailyBonus, RewardManager rewardManager, PremiumManager premiumManager, ObjectInfo objectInfo, ColonyController colonyController, PlanetDrawer planetDrawer )
    {
        this.context = context;
        this.backgroundCache = backgroundCache;
        this.paintPalette = paintPalette;
        this.soundManager = soundManager;
        this.battleController = battleController;
        this.gameState = gameState;
        this.gameController = gameController;
        this.saveManager = saveManager;
        this.multiplayerController = multiplayerController;
        this.battleManager = battleManager;
        this.daneGracza = daneGracza;
        this.dailyBonus = dailyBonus;
        this.rewardManager = rewardManager;
        this.premiumManager = premiumManager;
        this.objectInfo = objectInfo;
        this.colonyController = colonyController;
        this.planetDrawer = planetDrawer;
        // Builds the layout before loading resources. The rectangles depend only on PlanetView's
        // statics, so this step does not need the drawables.
        this.initBounds();
        // Loads every empty drawable slot now, so the first frame normally draws real images
        // instead of placeholders.
        this.ensureDrawables();
    }

    /**
     * Copies the current PlanetView values into new Rect and Point objects. The ints are copied,
     * so if PlanetView's values change later, nothing here follows until initBounds runs again.
     * Calling it again replaces every object, so any reference a caller kept to an old Rect stops
     * matching the drawn layout.
     */
    public void initBounds()
    {
        // Spans from the left edge value to maxRightX and from topBound to bottomBound. This frame
        // receives the card nine-patch in drawBottomPanel.
        this.bottomPanelFrame = new Rect( PlanetView.scaledWidth0, PlanetView.topBound, PlanetView.maxRightX, PlanetView.bottomBound );
        this.yellowLabelPos = new Point( PlanetView.yellowLabelX, PlanetView.emptyTop );
        this.blueLabelPos = new Point( PlanetView.blueLabelX, PlanetView.emptyTop );
        this.yellowCountPos = new Point( PlanetView.firstCounterX, PlanetView.counterY );
        this.blueCountPos = new Point( PlanetView.secondCounterX, PlanetView.counterY );
        // A vertical segment, because left and right are both lineRightX. The line below is
        // horizontal because its top and bottom match. Together with rightUpperLine they form a
        // bracket-shaped path.
        this.rightVerticalLine = new Rect( PlanetView.lineRightX, PlanetView.lineTopY, PlanetView.lineRightX, PlanetView.moreIconBottomY );
        this.rightHorizontalLine = new Rect( PlanetView.lineLeftX, PlanetView.lineTopY, PlanetView.lineRightX, PlanetView.lineTopY );
        this.rightUpperLine = new Rect( PlanetView.lineLeftX, PlanetView.lineUpperY, PlanetView.lineLeftX, PlanetView.lineTopY );
        this.midVerticalLine = new Rect( PlanetView.lineMidRightX, PlanetView.lineTopY, PlanetView.lineMidRightX, PlanetView.lineMidBottomY );
        this.midHorizontalLine = new Rect( PlanetView.lineMidLeftX, PlanetView.lineTopY, PlanetView.lineMidRightX, PlanetView.lineTopY );
        this.midUpperLine = new Rect( PlanetView.lineMidLeftX, PlanetView.lineUpperY, PlanetView.lineMidLeftX, PlanetView.lineTopY );
        this.clickBuyLabelPos = new Point( PlanetView.centerX, PlanetView.rowBaseY );
        // The centre-plus-or-minus-pad pattern gives a square of side twice arrowPad around a
        // centre point. For example, centre 200 and pad 30 give left 170 and right 230.
        this.bottomPanelFirstIcon = new Rect( PlanetView.exitButtonX - PlanetView.arrowPad, PlanetView.arrowButtonY - PlanetView.arrowPad, PlanetView.exitButtonX + PlanetView.arrowPad, PlanetView.arrowButtonY + PlanetView.arrowPad );
        this.bottomPanelSecondIcon = new Rect( PlanetView.backButtonX - PlanetView.arrowPad, PlanetView.arrowButtonY - PlanetView.arrowPad, PlanetView.backButtonX + PlanetView.arrowPad, PlanetView.arrowButtonY + PlanetView.arrowPad );
        this.bottomPanelLeftBox = new Rect( PlanetView.scaledWidth0, PlanetView.moreBoxTopY, PlanetView.moreBoxRightX, PlanetView.moreBoxBottomY );
        this.bottomPanelRightBox = new Rect( PlanetView.planetIconHeight, PlanetView.lineTopY, PlanetView.maxRightX, PlanetView.moreIconBottomY );
        this.bottomPanelArea = new Rect( PlanetView.scaledWidth0, PlanetView.bottomBoxTopY, PlanetView.maxRightX, PlanetView.bottomBoxBottomY );
        this.watchAdLabelPos = new Point( PlanetView.watchAdLabelX, PlanetView.watchAdLabelY );
        this.doubleRewardLabelPos = new Point( PlanetView.x2LabelX, PlanetView.x2LabelY );
        // A box around the point (iconHeight, earnIconY), with its half-width and half-height
        // taken from separate values. Unlike the arrowPad squares, it need not be square.
        this.watchAdIcon = new Rect( PlanetView.iconHeight - PlanetView.adIconHalfWidth, PlanetView.earnIconY - PlanetView.scaledWidth60, PlanetView.iconHeight + PlanetView.adIconHalfWidth, PlanetView.earnIconY + PlanetView.scaledWidth60 );
        this.watchAdBox = new Rect( PlanetView.adBoxLeftX, PlanetView.adBoxTopY, PlanetView.adBoxRightX, PlanetView.adBoxBottomY );
        this.earnLabelPos = new Point( PlanetView.earnLabelX, PlanetView.earnLabelY );
        this.earnMultiplierPos = new Point( PlanetView.earnMultiplierLabelX, PlanetView.earnMultiplierLabelY );
        this.earnIcon = new Rect( PlanetView.soundButtonX - PlanetView.arrowPad, PlanetView.earnIconY - PlanetView.arrowPad, PlanetView.soundButtonX + PlanetView.arrowPad, PlanetView.earnIconY + PlanetView.arrowPad );
        this.earnBox = new Rect( PlanetView.bottomMargin2, PlanetView.earnBoxTopY, PlanetView.earnBoxRightX, PlanetView.earnBoxBottomY );
        this.itemNamePos = new Point( PlanetView.enemyRightX, PlanetView.itemNameY );
        this.itemDetailPos = new Point( PlanetView.itemDetailX, PlanetView.itemDetailY );
        this.itemCostPos = new Point( PlanetView.itemCostX, PlanetView.itemCostY );
        this.itemCountPos = new Point( PlanetView.itemCountX, PlanetView.itemCountY );
        this.itemFirstIcon = new Rect( PlanetView.surrenderButtonX - PlanetView.arrowPad, PlanetView.itemSlot1Y - PlanetView.arrowPad, PlanetView.surrenderButtonX + PlanetView.arrowPad, PlanetView.itemSlot1Y + PlanetView.arrowPad );
        this.itemSecondIcon = new Rect( PlanetView.slotRectInner4 - PlanetView.arrowPad, PlanetView.itemSlot2Y - PlanetView.arrowPad, PlanetView.slotRectInner4 + PlanetView.arrowPad, PlanetView.itemSlot2Y + PlanetView.arrowPad );
        this.itemBox = new Rect( PlanetView.barWidth2, PlanetView.itemBoxTopY, PlanetView.itemBoxRightX, PlanetView.itemBoxBottomY );
        this.itemSmallBox = new Rect( PlanetView.actionWidth, PlanetView.itemBoxSmallTopY, PlanetView.itemBoxSmallRightX, PlanetView.itemBoxSmallBottomY );
        this.moreLabelPos = new Point( PlanetView.moreLabelX, PlanetView.moreLabelY );
        this.moreIconFirst = new Rect( PlanetView.buttonCenterX1 - PlanetView.bgTopY, PlanetView.buttonCenterY1 - PlanetView.bgTopY, PlanetView.buttonCenterX1 + PlanetView.bgTopY, PlanetView.buttonCenterY1 + PlanetView.bgTopY );
        this.moreIconSecond = new Rect( PlanetView.buttonCenterX2 - PlanetView.bgTopY, PlanetView.barY - PlanetView.bgTopY, PlanetView.buttonCenterX2 + PlanetView.bgTopY, PlanetView.barY + PlanetView.bgTopY );
        this.moreIconThird = new Rect( PlanetView.buttonCenterX3 - PlanetView.arrowLeft, PlanetView.buttonCenterY3 - PlanetView.arrowLeft, PlanetView.buttonCenterX3 + PlanetView.arrowLeft, PlanetView.buttonCenterY3 + PlanetView.arrowLeft );
        this.moreIconFourth = new Rect( PlanetView.buttonCenterX4 - PlanetView.bgTopY, PlanetView.moreLabelY - PlanetView.bgTopY, PlanetView.buttonCenterX4 + PlanetView.bgTopY, PlanetView.moreLabelY + PlanetView.bgTopY );
        this.moreIconFifth = new Rect( PlanetView.goToMenuButtonX - PlanetView.bgTopY, PlanetView.buttonCenterY5 - PlanetView.bgTopY, PlanetView.goToMenuButtonX + PlanetView.bgTopY, PlanetView.buttonCenterY5 + PlanetView.bgTopY );
        // Uses arrowLeft horizontally but iconHalfHeight vertically, so this icon can be taller or
        // shorter than the other "more" icons. Those use bgTopY, or arrowLeft for the third, on
        // both axes.
        this.moreIconSixth = new Rect( PlanetView.iconWidth - PlanetView.arrowLeft, PlanetView.iconCenterY - PlanetView.iconHalfHeight, PlanetView.iconWidth + PlanetView.arrowLeft, PlanetView.iconCenterY + PlanetView.iconHalfHeight );
        this.moreLeftBox = new Rect( PlanetView.beamWidthPrimary, PlanetView.leftIconTopY, PlanetView.buttonRightInset, PlanetView.leftIconBottomY );
        this.moreRightBox = new Rect( PlanetView.midIconLeftX, PlanetView.midIconTopY, PlanetView.midIconRightX, PlanetView.midIconBottomY );
        this.rewardCellFill = new Rect( PlanetView.markerX, PlanetView.topLeftCellTopY, PlanetView.topLeftCellRightX, PlanetView.topLeftCellBottomY );
        this.rewardCellBorder = new Rect( PlanetView.actionWidth, PlanetView.midLeftCellTopY, PlanetView.captureMinX, PlanetView.midLeftCellBottomY );
        this.enterCellFill = new Rect( PlanetView.actionWidth, PlanetView.lowerLeftCellTopY, PlanetView.captureMinX, PlanetView.lowerLeftCellBottomY );
        this.enterCellBorder = new Rect( PlanetView.lowerRightCellLeftX, PlanetView.lowerRightCellTopY, PlanetView.lowerRightCellRightX, PlanetView.lowerRightCellBottomY );
        this.buyCellFill = new Rect( PlanetView.actionWidth, PlanetView.midRightCellTopY, PlanetView.captureMinX, PlanetView.arrowTop );
        this.buyCellBorder = new Rect( PlanetView.lowerRightCellLeftX, PlanetView.topRightCellTopY, PlanetView.lowerRightCellRightX, PlanetView.topRightCellBottomY );
        this.exitLabelPos = new Point( PlanetView.bottomDescY, PlanetView.scaledHeight1220 );
        this.rightButtonIcon = new Rect( PlanetView.centerX, PlanetView.bottomRightPanelTopY, PlanetView.maxRightX, PlanetView.bottomRightPanelBottomY );
        // Has the same coordinates as rightButtonFrame, and the same holds for the left-side pair.
        // The area painted as the button's frame is therefore exactly the area that handleTouch
        // accepts.
        this.rightButtonArea = new Rect( PlanetView.centerX, PlanetView.bottomRightPanelTopY, PlanetView.maxRightX, PlanetView.footerBottom );
        this.rightButtonFrame = new Rect( PlanetView.centerX, PlanetView.bottomRightPanelTopY, PlanetView.maxRightX, PlanetView.footerBottom );
        this.backLabelPos = new Point( PlanetView.cellVHalf, PlanetView.scaledHeight1220 );
        this.leftButtonIcon = new Rect( PlanetView.scaledWidth0, PlanetView.bottomRightPanelTopY, PlanetView.centerX, PlanetView.bottomRightPanelBottomY );
        this.leftButtonArea = new Rect( PlanetView.scaledWidth0, PlanetView.bottomRightPanelTopY, PlanetView.centerX, PlanetView.footerBottom );
        this.leftButtonFrame = new Rect( PlanetView.scaledWidth0, PlanetView.bottomRightPanelTopY, PlanetView.centerX, PlanetView.footerBottom );
        this.costLabelPos = new Point( PlanetView.centerX, PlanetView.costLabelY );
        this.defaultBounds = new Rect( PlanetView.defaultLeftX, PlanetView.defaultTopY, PlanetView.defaultRightX, PlanetView.defaultBottomY );
    }

    /**
     * Null is ignored. Any other rect has its four coordinates overwritten in place, so the
     * caller's object keeps its identity but no longer shares values with what it held before.
     */
    public void resetBounds( Rect rect )
    {
        if( rect != null && !this.containsRect( rect ))
        {
            // set copies the coordinates instead of sharing the object, so later edits to the
            // caller's rect cannot change defaultBounds.
            rect.set( this.defaultBounds );
        }
    }

    /**
     * Paints one frame of the panel in back-to-front order: the background, the two bottom
     * buttons, the three cell rectangles, the "more" icons, then the item, reward and bottom
     * sub-panels, and finally the labels. Anything drawn later covers what is already there, so
     * reordering these calls changes what stays visible.
     */
    public void draw22( Canvas canvas )
    {
        // Runs first so everything after it draws on top of the background.
        this.planetDrawer.drawBackground( canvas, 1 );
        // A missing drawable is replaced by a placeholder and triggers a reload
        if( this.backgroundCache.getPanelFrame() != null )
        {
            // The same drawable instance is drawn at several rectangles in one frame, so its
            // bounds must be set right before each draw. Otherwise it would be drawn at whatever
            // rectangle the previous call left on it.
            this.backgroundCache.getPanelFrame().setBounds( this.leftButtonFrame );
            this.backgroundCache.getPanelFrame().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.leftButtonFrame );
            // Clearing the flag before the call lets ensureDrawables refill this slot. Once a slot
            // is filled, the null checks later in the same frame pass, so only the first missing
            // use in a frame shows the loading text for that slot.
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        // Painted directly over the frame just drawn, because leftButtonArea and leftButtonFrame
        // have identical coordinates. The footer image then goes on top of that fill inside
        // leftButtonIcon.
        canvas.drawRect( this.leftButtonArea, PaintPalette.fillBlankPaint );
        if( this.backgroundCache.getFooterDrawable() != null )
        {
            this.backgroundCache.getFooterDrawable().setBounds( this.leftButtonIcon );
            this.backgroundCache.getFooterDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.leftButtonIcon );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getPanelFrame() != null )
        {
            this.backgroundCache.getPanelFrame().setBounds( this.rightButtonFrame );
            this.backgroundCache.getPanelFrame().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.rightButtonFrame );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        canvas.drawRect( this.rightButtonArea, PaintPalette.fillBlankPaint );
        if( this.backgroundCache.getFooterDrawable() != null )
        {
            this.backgroundCache.getFooterDrawable().setBounds( this.rightButtonIcon );
            this.backgroundCache.getFooterDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.rightButtonIcon );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        // Each cell gets a stroked border and a filled inner rectangle. These are three different
        // rect pairs, not one rect drawn twice.
        canvas.drawRect( this.buyCellBorder, PaintPalette.strokeLinePaint );
        canvas.drawRect( this.buyCellFill, PaintPalette.fillSwatchAltPaint );
        canvas.drawRect( this.enterCellBorder, PaintPalette.strokeLinePaint );
        canvas.drawRect( this.enterCellFill, PaintPalette.fillSwatchAltPaint );
        canvas.drawRect( this.rewardCellBorder, PaintPalette.strokeLinePaint );
        canvas.drawRect( this.rewardCellFill, PaintPalette.fillSwatchAltPaint );
        if( this.backgroundCache.getIconDrawable() != null )
        {
            this.backgroundCache.getIconDrawable().setBounds( this.moreRightBox );
            this.backgroundCache.getIconDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.moreRightBox );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getMenuDrawable() != null )
        {
            this.backgroundCache.getMenuDrawable().setBounds( this.moreLeftBox );
            this.backgroundCache.getMenuDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.moreLeftBox );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getPanelDrawable() != null )
        {
            this.backgroundCache.getPanelDrawable().setBounds( this.moreIconSixth );
            this.backgroundCache.getPanelDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.moreIconSixth );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getPanelDrawable() != null )
        {
            this.backgroundCache.getPanelDrawable().setBounds( this.moreIconFifth );
            this.backgroundCache.getPanelDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.moreIconFifth );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getPanelDrawable() != null )
        {
            this.backgroundCache.getPanelDrawable().setBounds( this.moreIconFourth );
            this.backgroundCache.getPanelDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.moreIconFourth );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getCursorDrawable() != null )
        {
            this.backgroundCache.getCursorDrawable().setBounds( this.moreIconThird );
            this.backgroundCache.getCursorDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.moreIconThird );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getCursorDrawable() != null )
        {
            this.backgroundCache.getCursorDrawable().setBounds( this.moreIconSecond );
            this.backgroundCache.getCursorDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.moreIconSecond );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getCursorDrawable() != null )
        {
            this.backgroundCache.getCursorDrawable().setBounds( this.moreIconFirst );
            this.backgroundCache.getCursorDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.moreIconFirst );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        // The sub-panels draw after the "more" icons so their images sit above anything that
        // overlaps.
        this.drawItemPanel( canvas );
        this.drawRewardPanel( canvas );
        this.drawBottomPanel( canvas );
        // The labels come last so no image can hide them. Each string is looked up from resources
        // on every frame.
        canvas.drawText( this.context.getString( R.string.more ), this.moreLabelPos.x, this.moreLabelPos.y, PaintPalette.rightMidPaint );
        canvas.drawText( this.context.getString( R.string.text_exit ), this.exitLabelPos.x, this.exitLabelPos.y, PaintPalette.centerIconPaint );
        canvas.drawText( this.context.getString( R.string.text_back ), this.backLabelPos.x, this.backLabelPos.y, PaintPalette.centerIconPaint );
        canvas.drawText( this.context.getString( R.string.costreal ), this.costLabelPos.x, this.costLabelPos.y, PaintPalette.centerSmallPaint );
    }

    private void drawBottomPanel( Canvas canvas )
    {
        // The stroke outlines the whole bottom area. This same rectangle is the first one tested
        // in handleTouch, so a tap inside it is routed to the colony controller before any other
        // region.
        canvas.drawRect( this.bottomPanelArea, PaintPalette.strokeLinePaint );
        if( this.backgroundCache.getIconDrawable() != null )
        {
            this.backgroundCache.getIconDrawable().setBounds( this.bottomPanelRightBox );
            this.backgroundCache.getIconDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.bottomPanelRightBox );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getMenuDrawable() != null )
        {
            this.backgroundCache.getMenuDrawable().setBounds( this.bottomPanelLeftBox );
            this.backgroundCache.getMenuDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.bottomPanelLeftBox );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getCursorDrawable() != null )
        {
            this.backgroundCache.getCursorDrawable().setBounds( this.bottomPanelSecondIcon );
            this.backgroundCache.getCursorDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.bottomPanelSecondIcon );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getPanelDrawable() != null )
        {
            this.backgroundCache.getPanelDrawable().setBounds( this.bottomPanelFirstIcon );
            this.backgroundCache.getPanelDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.bottomPanelFirstIcon );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        // Each line is drawn from the rect's left/top to its right/bottom. Because one coordinate
        // pair is equal, the result is a straight vertical or horizontal segment, not a box.
        canvas.drawLine( this.midUpperLine.left, this.midUpperLine.top, this.midUpperLine.right, this.midUpperLine.bottom, PaintPalette.strokeMidPaint );
        canvas.drawLine( this.midHorizontalLine.left, this.midHorizontalLine.top, this.midHorizontalLine.right, this.midHorizontalLine.bottom, PaintPalette.strokeMidPaint );
        canvas.drawLine( this.midVerticalLine.left, this.midVerticalLine.top, this.midVerticalLine.right, this.midVerticalLine.bottom, PaintPalette.strokeMidPaint );
        canvas.drawLine( this.rightUpperLine.left, this.rightUpperLine.top, this.rightUpperLine.right, this.rightUpperLine.bottom, PaintPalette.strokeMidPaint );
        canvas.drawLine( this.rightHorizontalLine.left, this.rightHorizontalLine.top, this.rightHorizontalLine.right, this.rightHorizontalLine.bottom, PaintPalette.strokeMidPaint );
        canvas.drawLine( this.rightVerticalLine.left, this.rightVerticalLine.top, this.rightVerticalLine.right, this.rightVerticalLine.bottom, PaintPalette.strokeMidPaint );
        // The card nine-patch is loaded by ensureDrawables but is never cleared by recycleBitmaps.
        // It normally stays loaded, and this placeholder branch only matters if some other code
        // empties the slot.
        if( this.backgroundCache.getCardDrawable() != null )
        {
            this.backgroundCache.getCardDrawable().setBounds( this.bottomPanelFrame );
            this.backgroundCache.getCardDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.bottomPanelFrame );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        // The two resource labels come first, and the two counters below them are read from
        // planetDrawer on every frame, so the counts on screen follow its current values.
        canvas.drawText( this.context.getString( R.string.zolte ), this.yellowLabelPos.x, this.yellowLabelPos.y, PaintPalette.rightSmallPaint );
        canvas.drawText( this.context.getString( R.string.niebieskie ), this.blueLabelPos.x, this.blueLabelPos.y, PaintPalette.rightSmallPaint );
        canvas.drawText( this.planetDrawer.getZolteLabel(), this.yellowCountPos.x, this.yellowCountPos.y, PaintPalette.bodyTextLeftCPaint );
        canvas.drawText( this.planetDrawer.getNiebieskieLabel(), this.blueCountPos.x, this.blueCountPos.y, PaintPalette.bodyTextLeftCPaint );
        canvas.drawText( this.context.getString( R.string.clickbuy ), this.clickBuyLabelPos.x, this.clickBuyLabelPos.y, PaintPalette.centerSmallPaint );
    }

    /**
     * Picks one of two reward layouts on each frame. onPlayTouch uses the same five-part
     * condition, so what the cell shows and what a tap on it does stay in step only while the two
     * conditions are identical.
     */
    private void drawRewardPanel( Canvas canvas )
    {
        // Ads are offered only once every other reward action has been used
        if( this.battleManager.getBonuses().getFb() > 0 && this.battleManager.getBonuses().getgPlus() > 0 && this.battleManager.getBonuses().getRate() > 0 && this.battleManager.getBonuses().getInvite() > 0 && this.dailyBonus.isDirty() )
        {
            // The ad layout shows a fixed "x 2" label, while the other layout shows "x ?".
            this.drawWatchAdPanel( canvas );
        }
        else
        {
            this.drawEarnPanel( canvas );
        }

    }

    private void drawItemPanel( Canvas canvas )
    {
        // A thin wrapper that only delegates, so the item panel's drawing lives entirely in
        // drawItemCells.
        this.drawItemCells( canvas );
    }

    private void drawItemCells( Canvas canvas )
    {
        // Draws the boxes and icons first and the four texts after them, so the text stays
        // readable on top.
        if( this.backgroundCache.getIconDrawable() != null )
        {
            this.backgroundCache.getIconDrawable().setBounds( this.itemSmallBox );
            this.backgroundCache.getIconDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.itemSmallBox );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getMenuDrawable() != null )
        {
            this.backgroundCache.getMenuDrawable().setBounds( this.itemBox );
            this.backgroundCache.getMenuDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.itemBox );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getCursorDrawable() != null )
        {
            this.backgroundCache.getCursorDrawable().setBounds( this.itemSecondIcon );
            this.backgroundCache.getCursorDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.itemSecondIcon );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getPanelDrawable() != null )
        {
            this.backgroundCache.getPanelDrawable().setBounds( this.itemFirstIcon );
            this.backgroundCache.getPanelDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.itemFirstIcon );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        // All four texts depend on the option currently selected in rewardManager, so changing the
        // selection changes the item panel on the next frame without any extra call here.
        canvas.drawText( this.getItemNameText(), this.itemNamePos.x, this.itemNamePos.y, PaintPalette.rightMidPaint );
        canvas.drawText( this.getItemDetailText(), this.itemDetailPos.x, this.itemDetailPos.y, PaintPalette.rightSmallPaint );
        canvas.drawText( this.getItemCostText(), this.itemCostPos.x, this.itemCostPos.y, PaintPalette.bodyTextLeftCPaint );
        canvas.drawText( this.getItemCountText(), this.itemCountPos.x, this.itemCountPos.y, PaintPalette.bodyTextLeftCPaint );
    }

    private String getItemCountText()
    {
        // Options 1 to 6 index rows 0 to 5 of the reward table, and column 1 holds the count
        // shown. For example, option 3 reads row 2, column 1, and a value of 50 shows as "x 50".
        // Options 7 and above show an empty string. The lookup assumes the option is at least 1,
        // since the row is the option minus one.
        return this.rewardManager.getSelectedOption() < 7 ? "x " + this.premiumManager.getRewardCounts()[this.rewardManager.getSelectedOption()-1][ 1 ] : "";
    }

    private String getItemCostText()
    {
        // Same row mapping as the count text but reads column 0. Option 1 reads row 0, column 0,
        // and options from 7 upward give an empty string.
        return this.rewardManager.getSelectedOption() < 7 ? "x " + this.premiumManager.getRewardCounts()[this.rewardManager.getSelectedOption()-1][ 0 ] : "";
    }

    private String getItemDetailText()
    {
        return this.objectInfo.getDetailText();
    }

    private String getItemNameText()
    {
        // Options 1 to 6 each map to one ObjectInfo text, and any other value, including 7, 8 or
        // 0, gives an empty name. This matches the under-7 cut-off used by the cost and count
        // texts.
        if( this.rewardManager.getSelectedOption() == 1 )
        {
            return this.objectInfo.getPointsText();
        }
        else if( this.rewardManager.getSelectedOption() == 2 )
        {
            return this.objectInfo.getTimeText();
        }
        else if( this.rewardManager.getSelectedOption() == 3 )
        {
            return this.objectInfo.getResourceText();
        }
        else if( this.rewardManager.getSelectedOption() == 4 )
        {
            return this.objectInfo.getScoreText();
        }
        else if( this.rewardManager.getSelectedOption() == 5 )
        {
            return this.objectInfo.getVersionText();
        }
        else
        {
            // Option 6 is the last option with a name. Any other value reaching this branch gives
            // an empty name.
            return this.rewardManager.getSelectedOption() == 6 ? this.objectInfo.getExtraText() : "";
        }
    }

    private void drawWatchAdPanel( Canvas canvas )
    {
        // Unlike drawEarnPanel, this panel clears the loaded flag and reloads when a slot is
        // empty.
        if( this.backgroundCache.getIconDrawable() != null )
        {
            this.backgroundCache.getIconDrawable().setBounds( this.watchAdBox );
            this.backgroundCache.getIconDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.watchAdBox );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        if( this.backgroundCache.getCursorDrawable() != null )
        {
            this.backgroundCache.getCursorDrawable().setBounds( this.watchAdIcon );
            this.backgroundCache.getCursorDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.watchAdIcon );
            this.drawablesLoaded = false;
            this.ensureDrawables();
        }

        canvas.drawText( this.context.getString( R.string.watchad ), this.watchAdLabelPos.x, this.watchAdLabelPos.y, PaintPalette.centerIconPaint );
        // A fixed literal, not a resource string, so it is not translated and does not depend on
        // any bonus value.
        canvas.drawText( "x 2", this.doubleRewardLabelPos.x, this.doubleRewardLabelPos.y, PaintPalette.bodyTextLeftCPaint );
    }

    private void drawEarnPanel( Canvas canvas )
    {
        // When a slot is empty here, only the placeholder is drawn. The flag is not cleared and no
        // reload is started, so the slot stays empty until another draw step or a direct
        // ensureDrawables call fills it.
        if( this.backgroundCache.getIconDrawable() != null )
        {
            this.backgroundCache.getIconDrawable().setBounds( this.earnBox );
            this.backgroundCache.getIconDrawable().draw( canvas );
        }
        else
        {
            // Placeholder only; the reload is left to the other draw steps in the same frame.
            this.backgroundCache.drawLoadingText( canvas, this.earnBox );
        }

        if( this.backgroundCache.getCursorDrawable() != null )
        {
            this.backgroundCache.getCursorDrawable().setBounds( this.earnIcon );
            this.backgroundCache.getCursorDrawable().draw( canvas );
        }
        else
        {
            this.backgroundCache.drawLoadingText( canvas, this.earnIcon );
        }

        canvas.drawText( this.context.getString( R.string.earn ), this.earnLabelPos.x, this.earnLabelPos.y, PaintPalette.rightMidPaint );
        canvas.drawText( "x ?", this.earnMultiplierPos.x, this.earnMultiplierPos.y, PaintPalette.bodyTextLeftCPaint );
    }

    /**
     * Frees the five BitmapDrawable slots and clears them. The two nine-patch slots, panel frame
     * and card, are left alone. Afterwards drawablesLoaded stays true, but the next draw22 finds
     * the empty slots, clears the flag and reloads them.
     */
    public void recycleBitmaps()
    {
        if( this.backgroundCache.getFooterDrawable() != null )
        {
            // The bitmap is recycled before the slot is cleared, and the slot is always cleared
            // afterwards. No later draw can then reach a recycled bitmap, because every draw path
            // checks for null first.
            this.backgroundCache.getFooterDrawable().getBitmap().recycle();
            this.backgroundCache.setFooterDrawable( null );
        }

        if( this.backgroundCache.getIconDrawable() != null )
        {
            this.backgroundCache.getIconDrawable().getBitmap().recycle();
            this.backgroundCache.setIconDrawable( null );
        }

        if( this.backgroundCache.getMenuDrawable() != null )
        {
            this.backgroundCache.getMenuDrawable().getBitmap().recycle();
            this.backgroundCache.setMenuDrawable( null );
        }

        if( this.backgroundCache.getPanelDrawable() != null )
        {
            this.backgroundCache.getPanelDrawable().getBitmap().recycle();
            this.backgroundCache.setPanelDrawable( null );
        }

        if( this.backgroundCache.getCursorDrawable() != null )
        {
            this.backgroundCache.getCursorDrawable().getBitmap().recycle();
            this.backgroundCache.setCursorDrawable( null );
        }

    }

    /**
     * Always returns true, so every action is reported as handled. Only action 1 does anything.
     */
    public boolean onTouch( int x, int y, int action )
    {
        switch( action )
        {
            // There is no break, so case 1 falls through into default and returns true after
            // handling the touch.
            case 1:
                this.handleTouch( x, y );
            default:
                return true;
        }
    }

    private void handleTouch( int x, int y )
    {
        // The regions are tested in a fixed order and only the first match is handled. If two
        // rectangles overlap, the earlier test wins. A touch outside every region does nothing.
        if( PlanetLayout.containsPoint( this.bottomPanelArea, x, y ))
        {
            this.onFirstButtonTouch( x, y );
        }
        else if( PlanetLayout.containsPoint( this.rewardCellBorder, x, y ))
        {
            this.onPlayTouch( x, y );
        }
        else if( PlanetLayout.containsPoint( this.enterCellBorder, x, y ))
        {
            this.onExitTouch( x, y );
        }
        else if( PlanetLayout.containsPoint( this.buyCellBorder, x, y ))
        {
            this.onOptionTouch( x, y );
        }
        else if( PlanetLayout.containsPoint( this.rightButtonArea, x, y ))
        {
            this.onThirdButtonTouch( x, y );
        }
        else if( PlanetLayout.containsPoint( this.leftButtonArea, x, y ))
        {
            this.onSecondButtonTouch( x, y );
        }

    }

    /**
     * Runs when the reward cell is tapped. With the same condition drawRewardPanel uses, it either
     * starts the ad path or switches the view mode. The planet limit is reset in both cases.
     */
    private void onPlayTouch( int x, int y )
    {
        if( this.battleManager.getBonuses().getFb() > 0 && this.battleManager.getBonuses().getgPlus() > 0 && this.battleManager.getBonuses().getRate() > 0 && this.battleManager.getBonuses().getInvite() > 0 && this.dailyBonus.isDirty() )
        {
            // Saves before the ad is shown, so progress is stored even if the ad flow leaves the
            // activity. The next step casts context to Planet, so this panel only works when it
            // was created with a Planet context.
            this.saveManager.saveGame();
            ( (Planet)this.context ).showRewardedAd();
        }
        else
        {
            // Switches the game to view mode 64 instead of showing an ad.
            this.gameState.setViewMode( 64 );
        }
        // Runs after either branch, so every tap on this cell resets the limit.
        this.battleManager.resetPlanetLimit();
    }

    private void onFirstButtonTouch( int x, int y )
    {
        // Passes boxed coordinates to the cancel-area check and ignores the result, so this tap
        // has no effect that is visible here.
        this.colonyController.isInsideCancelArea( Integer.valueOf( x ), Integer.valueOf( y ));
    }

    private void onSecondButtonTouch( int x, int y )
    {
        // The left and right bottom buttons both make this same call with false. Any difference
        // between them has to come from the coordinates the colony controller receives.
        this.colonyController.handleTap( Integer.valueOf( x ), Integer.valueOf( y ), false );
    }

    private void onThirdButtonTouch( int x, int y )
    {
        this.colonyController.handleTap( Integer.valueOf( x ), Integer.valueOf( y ), false );
    }

    private void onOptionTouch( int x, int y )
    {
        // Maps the selected option to a fixed identifier string passed to purchase. Option 4 and
        // every value outside 1 to 8 send the same identifier, so a 0 or 9 behaves like option 4.
        if( this.rewardManager.getSelectedOption() == 1 )
        {
            this.premiumManager.purchase( "opcja1" );
        }
        else if( this.rewardManager.getSelectedOption() == 2 )
        {
            this.premiumManager.purchase( "opcja2" );
        }
        else if( this.rewardManager.getSelectedOption() == 3 )
        {
            this.premiumManager.purchase( "najlepsza" );
        }
        else if( this.rewardManager.getSelectedOption() == 4 )
        {
            this.premiumManager.purchase( "opcja3" );
        }
        else if( this.rewardManager.getSelectedOption() == 5 )
        {
            this.premiumManager.purchase( "opcja4" );
        }
        else if( this.rewardManager.getSelectedOption() == 6 )
        {
            this.premiumManager.purchase( "opcja5" );
        }
        else if( this.rewardManager.getSelectedOption() == 7 )
        {
            this.premiumManager.purchase( "reklama" );
        }
        else if( this.rewardManager.getSelectedOption() == 8 )
        {
            this.premiumManager.purchase( "speed" );
        }
        else
        {
            // The fallback for any unmatched option. It sends the same identifier as option 4.
            this.premiumManager.purchase( "opcja3" );
        }
        // Runs after any purchase call, whichever identifier was sent.
        this.battleManager.resetPlanetLimit();
    }

    private void onExitTouch( int x, int y )
    {
        // Plays the sound before switching to view mode 65.
        this.soundManager.playSound( R.raw.enter );
        this.gameState.setViewMode( 65 );
        this.battleManager.resetPlanetLimit();
    }

    // Never reports containment, so resetBounds always applies the default bounds
    private boolean containsRect( Rect rect )
    {
        return false;
    }

    /**
     * Fills only the slots that are empty, so drawables already in the cache are kept and reused.
     * Both nine-patch slots are cast to NinePatchDrawable, so the two nine-patch resources must
     * really be nine-patches for the cast to succeed. The five bitmap slots wrap decodeScaled
     * results in new BitmapDrawables.
     */
    public void ensureDrawables()
    {
        // When the flag is already true, every load is skipped even if a slot is empty. This is
        // why each draw-time fallback clears the flag before calling here.
        if( !this.drawablesLoaded )
        {
            if( this.backgroundCache.getPanelFrame() == null )
            {
                // Built from a resource directly, not through decodeScaled, so this image does not
                // pass through the scaled decode used for the bitmap slots.
                this.backgroundCache.setPanelFrame( (NinePatchDrawable)ContextCompat.getDrawable( this.context, R.drawable.nine3 ));
            }

            if( this.backgroundCache.getFooterDrawable() == null )
            {
                // Uses the context's Resources so the BitmapDrawable takes the display density
                // from them.
                this.backgroundCache.setFooterDrawable( new BitmapDrawable( this.context.getResources(), this.backgroundCache.decodeScaled( R.drawable.graphic31 )));
            }

            if( this.backgroundCache.getIconDrawable() == null )
            {
                this.backgroundCache.setIconDrawable( new BitmapDrawable( this.context.getResources(), this.backgroundCache.decodeScaled( R.drawable.graphic19 )));
            }

            if( this.backgroundCache.getMenuDrawable() == null )
            {
                this.backgroundCache.setMenuDrawable( new BitmapDrawable( this.context.getResources(), this.backgroundCache.decodeScaled( R.drawable.graphic18 )));
            }

            if( this.backgroundCache.getPanelDrawable() == null )
            {
                this.backgroundCache.setPanelDrawable( new BitmapDrawable( this.context.getResources(), this.backgroundCache.decodeScaled( R.drawable.graphic15 )));
            }

            if( this.backgroundCache.getCursorDrawable() == null )
            {
                this.backgroundCache.setCursorDrawable( new BitmapDrawable( this.context.getResources(), this.backgroundCache.decodeScaled( R.drawable.graphic16 )));
            }

            if( this.backgroundCache.getCardDrawable() == null )
            {
                // The card slot is refilled here but never cleared by recycleBitmaps, so after the
                // first load this branch only runs if other code empties it.
                this.backgroundCache.setCardDrawable( (NinePatchDrawable)ContextCompat.getDrawable( this.context, R.drawable.nine2 ));
            }
        }

        // Set whether or not anything was loaded. A later call does nothing until some draw step
        // clears the flag again.
        this.drawablesLoaded = true;
        // Runs on every call, including calls where no slot was empty, so each reload triggered
        // during drawing also resets the planet limit.
        this.battleManager.resetPlanetLimit();
    }
}
