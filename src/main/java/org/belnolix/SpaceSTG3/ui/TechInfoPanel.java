/*
 * Draws a technology detail screen onto a Canvas for the tech picked by the BattleManager's phase
 * and mode, and turns taps on that screen into actions. The expected order is init, which stores
 * collaborators, then initRects, which turns static PlanetView values into rectangles and text
 * anchors, then loadDrawables, which fills the shared BackgroundCache with bitmaps and
 * nine-patches. Each drawPanel call paints images, lines and strings in a fixed stacking order.
 * Any missing drawable is shown as loading text and triggers a reload. onTouch hit-tests the same
 * rectangles to toggle the abilities view, start research, go back or forward coordinates to the
 * ColonyController. releaseDrawables recycles the cached bitmaps, and the next draw loads them
 * again.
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
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.TechManager;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;

public class TechInfoPanel {

    // UI geometry, computed in initRects
    private Point zolteTextPos, niebieskieTextPos;
    private Point bottomLeftTextPos, bottomRightTextPos;
    private Point buyTextPos, backTextPos, exitTextPos;
    private Rect leftPanelIcon, leftPanelBackground;
    private Rect topRightIcon, upperLeftSlot, upperLeftBackdrop, upperRightSlot;
    private Rect upperRightIcon, upperRightBackdrop;
    private Rect middleDivider, shadowBounds, sideBadge;
    /**
     * Each separator has equal top and bottom, or equal left and right, so it marks the two
     * endpoints of a line for drawLine rather than an area.
     */
    private Rect separatorA, separatorB, separatorC, separatorD;
    private Rect costIconLeft, costIconMiddle, costIconRight, ratingIcon;
    private Rect costSlot, ratingSlot, bottomIcon, bottomBackdrop, bottomSlot;
    private Rect cornerIconLeft, cornerIconRight, abilityIcon, abilitiesBounds;
    /**
     * The grid lines are also endpoint pairs. For example, gridLineA runs straight down at
     * gridLineX from gridTopY to gridBottomY.
     */
    private Rect gridLineA, gridLineB, gridLineC, gridLineD, gridLineE, gridLineF;
    /**
     * This is the template that applyDefaultBounds copies into caller rects.
     */
    private Rect defaultBounds;

    // Text positions
    private Point headerPos;
    private Point subtitleTextPos;
    private Point titleTextPos;
    private Point nameTextPos;
    private Point developTextPos;
    private Point descriptionTitlePos;
    private Point upperLeftTextPos, upperRightTextPos;
    private Point developButtonPos, cancelButtonPos;
    private Point abilitiesTitlePos;

    // Game objects
    private BackgroundCache imageCache;
    private Context context;
    private PaintPalette paintPack;
    private SoundManager soundPlayer;
    private BattleController screenState;
    private org.belnolix.SpaceSTG3.GameState hapticFeedback;
    private org.belnolix.SpaceSTG3.GameController gameListener;
    private org.belnolix.SpaceSTG3.SaveManager settings;
    private org.belnolix.SpaceSTG3.MultiplayerController timer;
    /**
     * This supplies the phase and mode that index every stats and description lookup. It also
     * holds the battle-active flag that decides whether drawPanel shows six ability rows or the
     * description text.
     */
    private BattleManager techSelection;
    private DaneGracza player;
    private ObjectInfo techDescriptions;
    /**
     * getZakTech() holds the stored level per [phase][mode][0]. The text getters read the stats
     * row one above it.
     */
    private ArrayData techLevels;
    private ColonyController techActions;
    private PlanetDrawer planetRenderer;
    /**
     * This guards loadDrawables. The draw paths clear it before calling loadDrawables, because
     * with the flag still true the reload would do nothing.
     */
    private boolean assetsLoaded;

    /**
     * Stores the collaborators first, because initRects and loadDrawables both read them. Then it
     * computes geometry before loading images, because the map and radar bitmaps are decoded at
     * the width and height of shadowBounds and abilitiesBounds.
     */
    public void init(Context context, BackgroundCache imageCache, PaintPalette paintPack, SoundManager soundPlayer, BattleController screenState,
                     org.belnolix.SpaceSTG3.GameState hapticFeedback, org.belnolix.SpaceSTG3.GameController gameListener, org.belnolix.SpaceSTG3.SaveManager settings, org.belnolix.SpaceSTG3.MultiplayerController timer,
                     BattleManager techSelection, DaneGracza player, ObjectInfo techDescriptions, ArrayData techLevels,
                     ColonyController techActions, PlanetDrawer planetRenderer) {
        this.context = context;
        this.imageCache = imageCache;
        this.paintPack = paintPack;
        this.soundPlayer = soundPlayer;
        this.screenState = screenState;
        this.hapticFeedback = hapticFeedback;
        this.gameListener = gameListener;
        this.settings = settings;
        this.timer = timer;
        this.techSelection = techSelection;
        this.player = player;
        this.techDescriptions = techDescriptions;
        this.techLevels = techLevels;
        this.techActions = techActions;
        this.planetRenderer = planetRenderer;

        initRects();
        loadDrawables();
    }

    /**
     * Reads the static PlanetView fields at the moment it runs, so the rects keep those values
     * until initRects is called again. Centered boxes are built as center plus or minus a half
     * size. With iconLeftX 100, iconRowY 50 and iconHalfSize 20, costIconLeft becomes (80, 30,
     * 120, 70).
     */
    public void initRects() {
        abilitiesTitlePos = new Point(PlanetView.textLeftX, PlanetView.titleY);
        // This box spans bgTopY on each side of iconCenterX and menuButtonHeight above and below
        // iconCenterY. It is both the radar image area and the tap target that toggles the
        // abilities view.
        abilitiesBounds = new Rect(
                PlanetView.iconCenterX - PlanetView.bgTopY, PlanetView.iconCenterY - PlanetView.menuButtonHeight,
                PlanetView.iconCenterX + PlanetView.bgTopY, PlanetView.iconCenterY + PlanetView.menuButtonHeight);
        descriptionTitlePos = new Point(PlanetView.textLeftX, PlanetView.titleY);
        headerPos = new Point(PlanetView.textLeftX, PlanetView.headerY);
        abilitiesBounds = new Rect(
                PlanetView.iconCenterX - PlanetView.bgTopY, PlanetView.iconCenterY - PlanetView.menuButtonHeight,
                PlanetView.iconCenterX + PlanetView.bgTopY, PlanetView.iconCenterY + PlanetView.menuButtonHeight);
        nameTextPos = new Point(PlanetView.nameX, PlanetView.nameY);
        developTextPos = new Point(PlanetView.columnX, PlanetView.developY);

        // This is the area of the header drawable drawn near the end of drawPanel.
        sideBadge = new Rect(PlanetView.avatarRight, PlanetView.sideTop, PlanetView.sideRight, PlanetView.sideBottom);

        subtitleTextPos = new Point(PlanetView.textLeftX, PlanetView.levelY);
        titleTextPos = new Point(PlanetView.titleTextX, PlanetView.typeY);

        // The shadow bitmap is decoded to exactly this rect's size in loadDrawables, so the rect
        // must exist before the first load.
        shadowBounds = new Rect(PlanetView.buttonRightInset, PlanetView.upperTop, PlanetView.upperRight, PlanetView.upperBottom);

        middleDivider = new Rect(PlanetView.middleLeft, PlanetView.middleTop, PlanetView.middleRight, PlanetView.middleBottom);
        upperLeftTextPos = new Point(PlanetView.upperLeftTextX, PlanetView.textRowY);
        upperRightTextPos = new Point(PlanetView.upperRightTextX, PlanetView.textRowY);

        // The icon is square, 2 * iconHalfSize on each side, and centered at (iconLeftX,
        // iconRowY). costIconRight uses the same size at costIconRightX on the same row.
        costIconLeft = new Rect(PlanetView.iconLeftX - PlanetView.iconHalfSize, PlanetView.iconRowY - PlanetView.iconHalfSize,
                PlanetView.iconLeftX + PlanetView.iconHalfSize, PlanetView.iconRowY + PlanetView.iconHalfSize);
        costIconMiddle = new Rect(PlanetView.middleIconLeft, PlanetView.upperRowTop, PlanetView.middleIconRight, PlanetView.upperRowBottom);
        costIconRight = new Rect(PlanetView.costIconRightX - PlanetView.iconHalfSize, PlanetView.iconRowY - PlanetView.iconHalfSize,
                PlanetView.costIconRightX + PlanetView.iconHalfSize, PlanetView.iconRowY + PlanetView.iconHalfSize);
        ratingIcon = new Rect(PlanetView.barFillQuarter, PlanetView.upperRowTop, PlanetView.rightEdgeX, PlanetView.ratingIconBottom);

        developButtonPos = new Point(PlanetView.developButtonX, PlanetView.buttonTextY);
        cancelButtonPos = new Point(PlanetView.cancelButtonX, PlanetView.buttonTextY);

        // costSlot and ratingSlot share the same top and bottom. They are drawn with the footer
        // bitmap and also act as the research and back tap targets in handleTap.
        costSlot = new Rect(PlanetView.columnX, PlanetView.costSlotTop, PlanetView.costSlotRight, PlanetView.costSlotBottom);
        ratingSlot = new Rect(PlanetView.ratingSlotLeft, PlanetView.costSlotTop, PlanetView.ratingSlotRight, PlanetView.costSlotBottom);

        // separatorA is horizontal because both y values are separatorY. separatorD below is
        // vertical because both x values are columnX.
        separatorA = new Rect(PlanetView.separatorLeftX, PlanetView.separatorY, PlanetView.separatorRightX, PlanetView.separatorY);
        separatorB = new Rect(PlanetView.markerX, PlanetView.separatorBY,
                PlanetView.separatorBRight, PlanetView.separatorBY);
        separatorC = new Rect(PlanetView.separatorCLeft, PlanetView.costSlotTop,
                PlanetView.separatorCRight, PlanetView.costSlotTop);
        separatorD = new Rect(PlanetView.columnX, PlanetView.separatorDTop, PlanetView.columnX, PlanetView.separatorDBottom);

        bottomIcon = new Rect(PlanetView.actionOffset, PlanetView.rowBaseY, PlanetView.bottomIconRight, PlanetView.bottomIconBottom);
        // bottomBackdrop and leftPanelBackground share left, top and right and differ only in
        // their bottom edge.
        bottomBackdrop = new Rect(PlanetView.scaledWidth0, PlanetView.bottomBackdropTop, PlanetView.maxRightX, PlanetView.mapHeight);
        bottomSlot = new Rect(PlanetView.scaledWidth0, PlanetView.bottomSlotTop, PlanetView.maxRightX, PlanetView.bottomSlotBottom);

        zolteTextPos = new Point(PlanetView.zolteTextX, PlanetView.emptyTop);
        niebieskieTextPos = new Point(PlanetView.niebieskieTextX, PlanetView.emptyTop);
        bottomLeftTextPos = new Point(PlanetView.bottomLeftTextX, PlanetView.bottomTextY);
        bottomRightTextPos = new Point(PlanetView.bottomRightTextX, PlanetView.bottomTextY);

        gridLineA = new Rect(PlanetView.gridLineX, PlanetView.gridTopY, PlanetView.gridLineX, PlanetView.gridBottomY);
        gridLineB = new Rect(PlanetView.gridLeftX, PlanetView.gridTopY, PlanetView.gridLineX, PlanetView.gridTopY);
        gridLineC = new Rect(PlanetView.gridLeftX, PlanetView.gridMidY, PlanetView.gridLeftX, PlanetView.gridTopY);
        gridLineD = new Rect(PlanetView.rightEdgeX, PlanetView.gridTopY, PlanetView.rightEdgeX, PlanetView.gridLowerY);
        gridLineE = new Rect(PlanetView.gridCenterX, PlanetView.gridTopY, PlanetView.rightEdgeX, PlanetView.gridTopY);
        gridLineF = new Rect(PlanetView.gridCenterX, PlanetView.gridMidY, PlanetView.gridCenterX, PlanetView.gridTopY);
        buyTextPos = new Point(PlanetView.centerX, PlanetView.rowBaseY);

        // The corner icons are squares of 2 * arrowPad centered at cornerLeftX or cornerRightX on
        // the row cornerIconY. For example, an arrowPad of 16 gives 32-pixel squares.
        cornerIconLeft = new Rect(PlanetView.cornerLeftX - PlanetView.arrowPad, PlanetView.cornerIconY - PlanetView.arrowPad,
                PlanetView.cornerLeftX + PlanetView.arrowPad, PlanetView.cornerIconY + PlanetView.arrowPad);
        cornerIconRight = new Rect(PlanetView.cornerRightX - PlanetView.arrowPad, PlanetView.cornerIconY - PlanetView.arrowPad,
                PlanetView.cornerRightX + PlanetView.arrowPad, PlanetView.cornerIconY + PlanetView.arrowPad);
        abilityIcon = new Rect(PlanetView.scaledWidth0, PlanetView.abilityIconTop, PlanetView.abilityIconRight, PlanetView.abilityIconBottom);

        leftPanelIcon = new Rect(PlanetView.planetIconHeight, PlanetView.gridTopY, PlanetView.maxRightX, PlanetView.leftPanelIconBottom);
        leftPanelBackground = new Rect(PlanetView.scaledWidth0, PlanetView.bottomBackdropTop, PlanetView.maxRightX, PlanetView.leftPanelBackgroundBottom);
        backTextPos = new Point(PlanetView.cellVHalf, PlanetView.backTextY);

        // The upper row is split at centerX. Rects whose x range runs from scaledWidth0 to centerX
        // lie in the left half, and those from centerX to maxRightX lie in the right half.
        upperLeftSlot = new Rect(PlanetView.scaledWidth0, PlanetView.upperRowTopY, PlanetView.centerX, PlanetView.upperLeftSlotBottom);
        upperLeftBackdrop = new Rect(PlanetView.scaledWidth0, PlanetView.upperRowTopY, PlanetView.centerX, PlanetView.upperRowBottomY);
        upperRightSlot = new Rect(PlanetView.scaledWidth0, PlanetView.upperRowTopY, PlanetView.centerX, PlanetView.upperRowBottomY);
        exitTextPos = new Point(PlanetView.bottomDescY, PlanetView.backTextY);
        upperRightIcon = new Rect(PlanetView.centerX, PlanetView.upperRowTopY, PlanetView.maxRightX, PlanetView.upperLeftSlotBottom);
        upperRightBackdrop = new Rect(PlanetView.centerX, PlanetView.upperRowTopY, PlanetView.maxRightX, PlanetView.upperRowBottomY);
        topRightIcon = new Rect(PlanetView.centerX, PlanetView.upperRowTopY, PlanetView.maxRightX, PlanetView.upperRowBottomY);

        // This is the template used by applyDefaultBounds. Its left edge lines up with the right
        // edge of ratingSlot.
        defaultBounds = new Rect(PlanetView.ratingSlotRight, PlanetView.defaultTop, PlanetView.defaultRight, PlanetView.defaultBottom);
    }

    /**
     * A null rect is ignored. Because isCustomBounds returns false for every rect, each non-null
     * rect has defaultBounds' coordinates copied into it. Rect.set copies values, so later edits
     * to the caller's rect leave defaultBounds unchanged.
     */
    public void applyDefaultBounds(Rect rect) {
        if (rect == null || isCustomBounds(rect)) return;
        rect.set(defaultBounds);
    }

    /**
     * Canvas paints in call order, so items drawn later cover earlier ones, and the text at the
     * end lies on top of all the images. Each image block either sets bounds and draws the cached
     * drawable, or draws loading text and requests a reload. Several blocks reuse one shared
     * drawable at different rects, so setBounds must come right before each draw, or the bounds
     * left by the previous use would apply.
     */
    public void drawPanel(Canvas canvas) {
        // The background is drawn first so that the whole panel covers it.
        planetRenderer.drawBackground(canvas, 1);

        // Upper-right: frame
        if (imageCache.getPanelFrame() != null) {
            imageCache.getPanelFrame().setBounds(topRightIcon);
            imageCache.getPanelFrame().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, topRightIcon);
            // The flag has to be cleared here, or loadDrawables would return at once without
            // filling the missing entry. Only null entries are reloaded, so drawables that are
            // already present are kept.
            assetsLoaded = false;
            loadDrawables();
        }

        canvas.drawRect(upperRightBackdrop, PaintPalette.fillBlankPaint);

        // Upper-right: footer
        if (imageCache.getFooterDrawable() != null) {
            imageCache.getFooterDrawable().setBounds(upperRightIcon);
            imageCache.getFooterDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, upperRightIcon);
            assetsLoaded = false;
            loadDrawables();
        }

        // Upper-left: frame
        if (imageCache.getPanelFrame() != null) {
            imageCache.getPanelFrame().setBounds(upperRightSlot);
            imageCache.getPanelFrame().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, upperRightSlot);
            assetsLoaded = false;
            loadDrawables();
        }

        canvas.drawRect(upperLeftBackdrop, PaintPalette.fillBlankPaint);

        // Upper-left: footer
        if (imageCache.getFooterDrawable() != null) {
            imageCache.getFooterDrawable().setBounds(upperLeftSlot);
            imageCache.getFooterDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, upperLeftSlot);
            assetsLoaded = false;
            loadDrawables();
        }

        // drawFrame paints the left panel block: fill, icons, grid lines, card and labels. It runs
        // before the bottom backdrop so that later layers stack over it.
        drawFrame(canvas);

        canvas.drawRect(bottomBackdrop, PaintPalette.fillMutedPaint);

        if (imageCache.getFrameDrawable() != null) {
            imageCache.getFrameDrawable().setBounds(bottomIcon);
            imageCache.getFrameDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, bottomIcon);
            assetsLoaded = false;
            loadDrawables();
        }

        // 4 lines
        canvas.drawLine(separatorD.left, separatorD.top, separatorD.right, separatorD.bottom, PaintPalette.strokeMidAltPaint);
        canvas.drawLine(separatorC.left, separatorC.top, separatorC.right, separatorC.bottom, PaintPalette.strokeMidAltPaint);
        canvas.drawLine(separatorB.left, separatorB.top, separatorB.right, separatorB.bottom, PaintPalette.strokeMidAltPaint);
        canvas.drawLine(separatorA.left, separatorA.top, separatorA.right, separatorA.bottom, PaintPalette.strokeMidAltPaint);

        if (imageCache.getFooterDrawable() != null) {
            imageCache.getFooterDrawable().setBounds(ratingSlot);
            imageCache.getFooterDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, ratingSlot);
            assetsLoaded = false;
            loadDrawables();
        }

        if (imageCache.getFooterDrawable() != null) {
            imageCache.getFooterDrawable().setBounds(costSlot);
            imageCache.getFooterDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, costSlot);
            assetsLoaded = false;
            loadDrawables();
        }

        if (imageCache.getMenuDrawable() != null) {
            imageCache.getMenuDrawable().setBounds(ratingIcon);
            imageCache.getMenuDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, ratingIcon);
            assetsLoaded = false;
            loadDrawables();
        }

        if (imageCache.getPanelDrawable() != null) {
            imageCache.getPanelDrawable().setBounds(costIconRight);
            imageCache.getPanelDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, costIconRight);
            assetsLoaded = false;
            loadDrawables();
        }

        if (imageCache.getIconDrawable() != null) {
            imageCache.getIconDrawable().setBounds(costIconMiddle);
            imageCache.getIconDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, costIconMiddle);
            assetsLoaded = false;
            loadDrawables();
        }

        if (imageCache.getCursorDrawable() != null) {
            imageCache.getCursorDrawable().setBounds(costIconLeft);
            imageCache.getCursorDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, costIconLeft);
            assetsLoaded = false;
            loadDrawables();
        }

        // The side icon for the current phase and mode fills middleDivider and is painted over the
        // cost icons drawn above.
        drawSlot(canvas, middleDivider);

        if (imageCache.getMapDrawable() != null) {
            imageCache.getMapDrawable().setBounds(shadowBounds);
            imageCache.getMapDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, shadowBounds);
            assetsLoaded = false;
            loadDrawables();
        }

        if (imageCache.getHeaderDrawable() != null) {
            imageCache.getHeaderDrawable().setBounds(sideBadge);
            imageCache.getHeaderDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, sideBadge);
            assetsLoaded = false;
            loadDrawables();
        }

        // Depending on BattleManager's battle flag, this draws either the six ability rows or the
        // wrapped description.
        drawAbilities(canvas);

        // Estimate
        canvas.drawText(getEstimateText(), nameTextPos.x, nameTextPos.y, PaintPalette.leftSmallPaint);

        // Develop header
        canvas.drawText(context.getString(R.string.develop), developTextPos.x, developTextPos.y, PaintPalette.centerIconPaint);

        // Subtitle
        canvas.drawText(getSubtitle(), subtitleTextPos.x, subtitleTextPos.y, PaintPalette.leftSmallPaint);

        // Title
        canvas.drawText(getTitle(), titleTextPos.x, titleTextPos.y, PaintPalette.bodyTextLeftCPaint);

        // The upper-left line shows the cost value from column 2 of the next-level stats row, and
        // the upper-right line shows column 3.
        canvas.drawText(getTechCostText(), upperLeftTextPos.x, upperLeftTextPos.y, PaintPalette.leftBodyPaint);

        canvas.drawText(getTechBonusText(), upperRightTextPos.x, upperRightTextPos.y, PaintPalette.leftBodyPaint);

        // Develop button
        canvas.drawText(context.getString(R.string.develop), developButtonPos.x, developButtonPos.y, PaintPalette.centerBodyAltPaint);
        // Cancel button
        canvas.drawText(context.getString(R.string.cancel), cancelButtonPos.x, cancelButtonPos.y, PaintPalette.centerBodyAltPaint);
        // Back
        canvas.drawText(context.getString(R.string.text_back), backTextPos.x, backTextPos.y, PaintPalette.centerIconPaint);
        // Exit
        canvas.drawText(context.getString(R.string.text_exit), exitTextPos.x, exitTextPos.y, PaintPalette.centerIconPaint);
    }

    /**
     * When the battle flag is set, this draws the abilities title and then six tech slots,
     * numbered 1 to 6. They share x = -arrowLeft and sit at fixed PlanetView offsets below
     * abilitiesTitlePos.y. Each slot gets the current phase and mode and the same four flags. When
     * the flag is not set, it falls through to drawDescription instead.
     */
    private void drawAbilities(Canvas canvas) {
        if (techSelection.isBattleActive()) {
            drawAbilityTitle(canvas);
            // Row 1
            this.planetRenderer
                    .drawTechSlot(canvas, -PlanetView.arrowLeft, abilitiesTitlePos.y + PlanetView.defenceBaseY, this.techSelection.getPhase(),
                            this.techSelection.getMode(), 1, true, false, false, false);
            this.planetRenderer
                    .drawTechSlot(canvas, -PlanetView.arrowLeft, abilitiesTitlePos.y + PlanetView.lineBottomOffset, this.techSelection.getPhase(),
                            this.techSelection.getMode(), 2, true, false, false, false);
            // The local copies hold the same renderer, x and base y as the direct calls around
            // them, so row 3 lands at abilitiesTitlePos.y + row3OffsetY.
            PlanetDrawer planetRenderer = this.planetRenderer;
            int rowX = -PlanetView.arrowLeft;
            int baseY = abilitiesTitlePos.y;
            planetRenderer.drawTechSlot(canvas, rowX, baseY + PlanetView.row3OffsetY, this.techSelection.getPhase(),
                    this.techSelection.getMode(), 3, true, false, false, false);
            this.planetRenderer
                    .drawTechSlot(canvas, -PlanetView.arrowLeft, abilitiesTitlePos.y + PlanetView.barTopY, this.techSelection.getPhase(),
                            this.techSelection.getMode(), 4, true, false, false, false);
            PlanetDrawer planetRenderer2 = this.planetRenderer;
            int rowX2 = -PlanetView.arrowLeft;
            int baseY2 = abilitiesTitlePos.y;
            planetRenderer2.drawTechSlot(canvas, rowX2, baseY2 + PlanetView.row5OffsetY, this.techSelection.getPhase(),
                    this.techSelection.getMode(), 5, true, false, false, false);
            this.planetRenderer
                    .drawTechSlot(canvas, -PlanetView.arrowLeft, abilitiesTitlePos.y + PlanetView.barBottomOffset2, this.techSelection.getPhase(),
                            this.techSelection.getMode(), 6, true, false, false, false);
            return;
        }
        drawDescription(canvas);
    }

    /**
     * The radar image under the header uses abilitiesBounds, the same rect that handleTap uses to
     * toggle this view.
     */
    private void drawAbilityTitle(Canvas canvas) {
        if (imageCache.getRadarDrawable() != null) {
            imageCache.getRadarDrawable().setBounds(abilitiesBounds);
            imageCache.getRadarDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, abilitiesBounds);
            assetsLoaded = false;
            loadDrawables();
        }
        // Abilities header
        canvas.drawText(context.getString(R.string.abilities), abilitiesTitlePos.x, abilitiesTitlePos.y, PaintPalette.leftSmallPaint);
    }

    /**
     * The description text is wrapped by the renderer to descriptionWidth, starting at (textLeftX,
     * descriptionY), below the header drawn over the radar image.
     */
    private void drawDescription(Canvas canvas) {
        if (imageCache.getRadarDrawable() != null) {
            imageCache.getRadarDrawable().setBounds(abilitiesBounds);
            imageCache.getRadarDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, abilitiesBounds);
            assetsLoaded = false;
            loadDrawables();
        }
        // Description
        canvas.drawText(context.getString(R.string.description), descriptionTitlePos.x, descriptionTitlePos.y, PaintPalette.leftSmallPaint);
        planetRenderer.drawLayoutText(canvas, getDescription(), PlanetView.textLeftX, PlanetView.descriptionY, PlanetView.descriptionWidth, PaintPalette.bodyTextWrap, false);
    }

    /**
     * The lookup path is techStats[phase][mode][0][level + 1][2], where level is the stored
     * getZakTech value. A stored level of 0 reads row 1. The table needs a row at level + 1, or
     * the array access throws.
     */
    private String getTechCostText() {
        return "x " + TechManager.techStats[this.techSelection.getPhase()][this.techSelection.getMode()][0][this.techLevels
                .getZakTech()[this.techSelection.getPhase()][this.techSelection.getMode()][0] + 1][2];
    }

    /**
     * This reads the same next-level row as getTechCostText but takes column 3.
     */
    private String getTechBonusText() {
        return "x " + TechManager.techStats[this.techSelection.getPhase()][this.techSelection.getMode()][0][this.techLevels
                .getZakTech()[this.techSelection.getPhase()][this.techSelection.getMode()][0] + 1][3];
    }

    /**
     * The description is column 1 of the row for the current mode within the current phase's
     * category rows. getTitle reads column 0 of the same row.
     */
    private String getDescription() {
        return this.techDescriptions.getRowsByCategory(this.techSelection.getPhase())[this.techSelection.getMode()][1];
    }

    /**
     * This reads column 1 of the next-level row, divides it by 600, rounds and appends "min". A
     * value of 1800 displays as "3min", for example.
     */
    private String getEstimateText() {
        return context.getString(R.string.estim) + ": " + Math.round(TechManager.techStats[this.techSelection.getPhase()][this.techSelection.getMode()][0][this.techLevels
                .getZakTech()[this.techSelection.getPhase()][this.techSelection.getMode()][0] + 1][1] / 600) + "min";
    }

    private String getTitle() {
        return this.techDescriptions.getRowsByCategory(this.techSelection.getPhase())[this.techSelection.getMode()][0];
    }

    private String getSubtitle() {
        return this.techDescriptions.getCategoryTitle(this.techSelection.getPhase());
    }

    private void drawSlot(Canvas canvas, Rect rect) {
        this.planetRenderer.drawSideIcon(canvas, this.techSelection.getPhase(), this.techSelection.getMode(), rect);
    }

    /**
     * This paints the left panel block in stacking order: background fill, three icons, six thin
     * grid lines, the card nine-patch and then the labels. It follows the same reload-on-null
     * pattern as drawPanel.
     */
    private void drawFrame(Canvas canvas) {
        canvas.drawRect(leftPanelBackground, PaintPalette.fillSwatchAltPaint);

        if (imageCache.getIconDrawable() != null) {
            imageCache.getIconDrawable().setBounds(leftPanelIcon);
            imageCache.getIconDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, leftPanelIcon);
            assetsLoaded = false;
            loadDrawables();
        }

        if (imageCache.getMenuDrawable() != null) {
            imageCache.getMenuDrawable().setBounds(abilityIcon);
            imageCache.getMenuDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, abilityIcon);
            assetsLoaded = false;
            loadDrawables();
        }

        if (imageCache.getCursorDrawable() != null) {
            imageCache.getCursorDrawable().setBounds(cornerIconRight);
            imageCache.getCursorDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, cornerIconRight);
            assetsLoaded = false;
            loadDrawables();
        }

        if (imageCache.getPanelDrawable() != null) {
            imageCache.getPanelDrawable().setBounds(cornerIconLeft);
            imageCache.getPanelDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, cornerIconLeft);
            assetsLoaded = false;
            loadDrawables();
        }

        // 6 lines
        canvas.drawLine(gridLineF.left, gridLineF.top, gridLineF.right, gridLineF.bottom, PaintPalette.strokeThinAltPaint);
        canvas.drawLine(gridLineE.left, gridLineE.top, gridLineE.right, gridLineE.bottom, PaintPalette.strokeThinAltPaint);
        canvas.drawLine(gridLineD.left, gridLineD.top, gridLineD.right, gridLineD.bottom, PaintPalette.strokeThinAltPaint);
        canvas.drawLine(gridLineC.left, gridLineC.top, gridLineC.right, gridLineC.bottom, PaintPalette.strokeThinAltPaint);
        canvas.drawLine(gridLineB.left, gridLineB.top, gridLineB.right, gridLineB.bottom, PaintPalette.strokeThinAltPaint);
        canvas.drawLine(gridLineA.left, gridLineA.top, gridLineA.right, gridLineA.bottom, PaintPalette.strokeThinAltPaint);

        if (imageCache.getCardDrawable() != null) {
            imageCache.getCardDrawable().setBounds(bottomSlot);
            imageCache.getCardDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, bottomSlot);
            assetsLoaded = false;
            loadDrawables();
        }

        // The two resource captions are drawn at emptyTop. The renderer's current label values go
        // underneath them at bottomTextY.
        canvas.drawText(context.getString(R.string.zolte), zolteTextPos.x, zolteTextPos.y, PaintPalette.rightSmallPaint);
        canvas.drawText(context.getString(R.string.niebieskie), niebieskieTextPos.x, niebieskieTextPos.y, PaintPalette.rightSmallPaint);
        canvas.drawText(planetRenderer.getZolteLabel(), bottomLeftTextPos.x, bottomLeftTextPos.y, PaintPalette.bodyTextLeftCPaint);
        canvas.drawText(planetRenderer.getNiebieskieLabel(), bottomRightTextPos.x, bottomRightTextPos.y, PaintPalette.bodyTextLeftCPaint);
        // ClickBuy
        canvas.drawText(context.getString(R.string.clickbuy), buyTextPos.x, buyTextPos.y, PaintPalette.centerSmallPaint);
    }

    /**
     * This recycles the bitmap behind each of the eight bitmap-backed entries and then nulls the
     * entry. Because the entry is null, the next draw shows loading text and reloads instead of
     * touching a recycled bitmap. The panel frame, card and frame nine-patches stay cached.
     */
    public void releaseDrawables() {
        if (imageCache.getFooterDrawable() != null) {
            imageCache.getFooterDrawable().getBitmap().recycle();
            imageCache.setFooterDrawable(null);
        }
        if (imageCache.getIconDrawable() != null) {
            imageCache.getIconDrawable().getBitmap().recycle();
            imageCache.setIconDrawable(null);
        }
        if (imageCache.getMenuDrawable() != null) {
            imageCache.getMenuDrawable().getBitmap().recycle();
            imageCache.setMenuDrawable(null);
        }
        if (imageCache.getCursorDrawable() != null) {
            imageCache.getCursorDrawable().getBitmap().recycle();
            imageCache.setCursorDrawable(null);
        }
        if (imageCache.getPanelDrawable() != null) {
            imageCache.getPanelDrawable().getBitmap().recycle();
            imageCache.setPanelDrawable(null);
        }
        if (imageCache.getMapDrawable() != null) {
            imageCache.getMapDrawable().getBitmap().recycle();
            imageCache.setMapDrawable(null);
        }
        if (imageCache.getHeaderDrawable() != null) {
            imageCache.getHeaderDrawable().getBitmap().recycle();
            imageCache.setHeaderDrawable(null);
        }
        if (imageCache.getRadarDrawable() != null) {
            imageCache.getRadarDrawable().getBitmap().recycle();
            imageCache.setRadarDrawable(null);
        }
        clearCache();
    }

    private boolean isCustomBounds(Rect rect) {
        return false;
    }

    /**
     * Only action value 1 triggers hit-testing and the reset of the planet limit. Every other
     * action is ignored. The method returns true in every case.
     */
    public boolean onTouch(int x, int y, int action) {
        switch (action) {
            case 1:
                handleTap(x, y);
                this.techSelection.resetPlanetLimit();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The checks run in order and the first rect containing the point wins. Where rects overlap,
     * the earlier branch takes the tap.
     */
    private void handleTap(int x, int y) {
        if (PlanetLayout.containsPoint(abilitiesBounds, x, y)) {
            toggleAbilities(x, y);
        } else if (PlanetLayout.containsPoint(abilitiesBounds, x, y)) {
            toggleAbilities(x, y);
        } else if (PlanetLayout.containsPoint(costSlot, x, y)) {
            selectTech(x, y);
        } else if (PlanetLayout.containsPoint(ratingSlot, x, y)) {
            onBack(x, y);
        } else if (PlanetLayout.containsPoint(leftPanelBackground, x, y)) {
            onSlotTap(x, y);
        } else if (PlanetLayout.containsPoint(upperLeftBackdrop, x, y)) {
            onSlotHold(x, y);
        } else if (PlanetLayout.containsPoint(upperRightBackdrop, x, y)) {
            onSlotDoubleTap(x, y);
        }
    }

    /**
     * Flipping the battle flag makes the next drawAbilities call switch between the six-row view
     * and the description.
     */
    private void toggleAbilities(int x, int y) {
        BattleManager battleManager = this.techSelection;
        battleManager.setBattleActive(!battleManager.isBattleActive());
    }

    /**
     * This passes the current phase and 0 as the second argument to the colony controller's
     * research attempt.
     */
    private void selectTech(int x, int y) {
        techActions.tryResearchTech(this.techSelection.getPhase(), 0);
    }

    /**
     * This plays the enter1 sound and then sets phase 4 on the GameState held in hapticFeedback.
     */
    private void onBack(int x, int y) {
        this.soundPlayer.playSound(R.raw.enter1);
        hapticFeedback.setPhase(4);
    }

    /**
     * The tap coordinates are boxed with Integer.valueOf before being handed to the colony
     * controller.
     */
    private void onSlotTap(int x, int y) {
        this.techActions.isInsideCancelArea(Integer.valueOf(x), Integer.valueOf(y));
    }

    /**
     * onSlotDoubleTap and onSlotHold forward the same call, handleTap with false, so taps in the
     * upper-right and upper-left backdrops act alike.
     */
    private void onSlotDoubleTap(int x, int y) {
        this.techActions.handleTap(Integer.valueOf(x), Integer.valueOf(y), false);
    }

    private void onSlotHold(int x, int y) {
        this.techActions.handleTap(Integer.valueOf(x), Integer.valueOf(y), false);
    }

    // Loads every drawable that is not in the cache yet
    public void loadDrawables() {
        // Each entry is decoded only when its cache slot is null, so calling this after a partial
        // release restores only what is missing. The map and radar bitmaps are decoded at the
        // current sizes of shadowBounds and abilitiesBounds, which requires initRects to have run.
        if (!assetsLoaded) {
            if (imageCache.getPanelFrame() == null) {
                imageCache.setPanelFrame((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine3));
            }
            if (imageCache.getFooterDrawable() == null) {
                imageCache.setFooterDrawable(new BitmapDrawable(context.getResources(), imageCache.decodeScaled(R.drawable.graphic31)));
            }
            if (imageCache.getIconDrawable() == null) {
                imageCache.setIconDrawable(new BitmapDrawable(context.getResources(), imageCache.decodeScaled(R.drawable.graphic19)));
            }
            if (imageCache.getMenuDrawable() == null) {
                imageCache.setMenuDrawable(new BitmapDrawable(context.getResources(), imageCache.decodeScaled(R.drawable.graphic18)));
            }
            if (imageCache.getCursorDrawable() == null) {
                imageCache.setCursorDrawable(new BitmapDrawable(context.getResources(), imageCache.decodeScaled(R.drawable.graphic16)));
            }
            if (imageCache.getPanelDrawable() == null) {
                imageCache.setPanelDrawable(new BitmapDrawable(context.getResources(), imageCache.decodeScaled(R.drawable.graphic15)));
            }
            if (imageCache.getCardDrawable() == null) {
                imageCache.setCardDrawable((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine2));
            }
            if (imageCache.getFrameDrawable() == null) {
                imageCache.setFrameDrawable((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine5));
            }
            if (imageCache.getMapDrawable() == null) {
                imageCache.setMapDrawable(new BitmapDrawable(context.getResources(),
                        imageCache.decodeSized(R.drawable.shadowside, shadowBounds.width(), shadowBounds.height())));
            }
            if (imageCache.getHeaderDrawable() == null) {
                imageCache.setHeaderDrawable(new BitmapDrawable(context.getResources(), imageCache.decodeScaled(R.drawable.graphic55)));
            }
            if (imageCache.getRadarDrawable() == null) {
                imageCache.setRadarDrawable(new BitmapDrawable(context.getResources(),
                        imageCache.decodeSized(R.drawable.graphic24, abilitiesBounds.width(), abilitiesBounds.height())));
            }
            onLoaded();
            // The flag is set only after every slot has been checked, so later calls return at
            // once until a draw path clears it again.
            assetsLoaded = true;
            this.techSelection.resetPlanetLimit();
        }
    }

    private void clearCache() {
    }

    private void onLoaded() {
    }
}
