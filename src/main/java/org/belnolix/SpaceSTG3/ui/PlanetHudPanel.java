/*
 * Lays out and draws a planet HUD panel of bitmaps, nine-patch frames, filled bars, divider lines
 * and text at fixed screen positions, and turns taps into purchase calls. bindDependencies must
 * run first: it stores the collaborators, builds every Rect and Point from static PlanetView
 * metrics in initRects, then fills the shared BackgroundCache with drawables in loadDrawables.
 * drawAll then paints back to front on each frame. Any drawable it finds null is replaced by
 * loading text, and loadDrawables is forced to run again. handleTouch passes only ACTION_UP to
 * dispatchTap, which tests the bar and button rects in a fixed order and calls
 * PremiumManager.purchase or ColonyController.handleTap for the first hit.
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
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.PremiumManager;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.ColonyController;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.SoundManager;

/**
 * Keeps only geometry and references and no images of its own. Every image is read from
 * imageProvider each time it is used, so a drawable set or cleared in that cache shows up on the
 * next frame.
 */
public class PlanetHudPanel {

    /**
     * Used for string lookups in the draw methods and for resource loading in loadDrawables; it
     * stays null until bindDependencies runs.
     */
    private Context appContext;
    /**
     * slotRect01 to slotRect08, plus slotRect70 and slotRect71, bound copies of the panel bitmap.
     * Each is centred on a PlanetView anchor, so its side is twice the half-size constant used;
     * for example, slotAX 300 with slotHalfSize 40 gives left 260 and right 340.
     */
    private Rect slotRect01;
    private Rect slotRect02;
    private Rect slotRect03;
    private Rect slotRect04;
    private Rect slotRect05;
    private Rect slotRect06;
    private Rect slotRect07;
    private Rect slotRect08;
    /**
     * slotRect09 to slotRect15 carry the icon bitmap and slotRect16 to slotRect22 carry the menu
     * bitmap. These are built from ready-made edges rather than from a centre and a half-size.
     */
    private Rect slotRect09;
    private Rect slotRect10;
    private Rect slotRect11;
    private Rect slotRect12;
    private Rect slotRect13;
    private Rect slotRect14;
    private Rect slotRect15;
    private Rect slotRect16;
    private Rect slotRect17;
    private Rect slotRect18;
    private Rect slotRect19;
    private Rect slotRect20;
    private Rect slotRect21;
    private Rect slotRect22;
    /**
     * slotRect23 to slotRect26 form the first two bar rows, and each row is stored twice with
     * identical bounds. The lower-numbered rect is stroked as an outline, and the higher-numbered
     * one is filled and used as the tap target.
     */
    private Rect slotRect23;
    private Rect slotRect24;
    private Rect slotRect25;
    private Rect slotRect26;
    /**
     * Bounds of the card nine-patch drawn by drawInfoLabels.
     */
    private Rect slotRect27;
    /**
     * Text baselines: labelPoint01 to labelPoint06 share barX and stack six ObjectInfo strings.
     * labelPoint07 to 12 and labelPoint13 to 18 are the left and right columns of reward counts,
     * and labelPoint19 and 20 hold two more ObjectInfo strings.
     */
    private Point labelPoint01;
    private Point labelPoint02;
    private Point labelPoint03;
    private Point labelPoint04;
    private Point labelPoint05;
    private Point labelPoint06;
    private Point labelPoint07;
    private Point labelPoint08;
    private Point labelPoint09;
    private Point labelPoint10;
    private Point labelPoint11;
    private Point labelPoint12;
    private Point labelPoint13;
    private Point labelPoint14;
    private Point labelPoint15;
    private Point labelPoint16;
    private Point labelPoint17;
    private Point labelPoint18;
    private Point labelPoint19;
    private Point labelPoint20;
    /**
     * exitLabelPoint and backLabelPoint share the y value scaledHeight1220, while costLabelPoint
     * sits at centerX; all three show fixed string resources.
     */
    private Point exitLabelPoint;
    private Point backLabelPoint;
    private Point costLabelPoint;
    /**
     * Guard for loadDrawables: while it is true, the loader skips all of its null checks. It
     * starts false, so the first bindDependencies loads everything. Each draw fallback sets it
     * false before reloading, because recycleBitmaps empties the cache but leaves this flag true.
     */
    private boolean assetsReady;
    /**
     * Shared store of every drawable. A single instance per image is drawn at many bounds, which
     * is why every draw sets the bounds immediately before calling draw.
     */
    private BackgroundCache imageProvider;
    /**
     * slotRect28 to slotRect39 continue the bars for rows three to eight, in pairs with identical
     * bounds. Here the lower-numbered rect is the outline and the higher one is filled and tapped;
     * for example, slotRect29 is filled and its tap purchases "najlepsza".
     */
    private Rect slotRect28;
    private Rect slotRect29;
    private Rect slotRect30;
    private Rect slotRect31;
    private Rect slotRect32;
    private Rect slotRect33;
    private Rect slotRect34;
    private Rect slotRect35;
    private Rect slotRect36;
    private Rect slotRect37;
    private Rect slotRect38;
    private Rect slotRect39;
    /**
     * slotRect40 to slotRect42 are the right half of the bottom band, from centerX to maxRightX.
     * slotRect43 to slotRect45 are the left half, from scaledWidth0 to centerX. In each trio the
     * middle rect is the tap target for a buy action.
     */
    private Rect slotRect40;
    private Rect slotRect41;
    private Rect slotRect42;
    private Rect slotRect43;
    private Rect slotRect44;
    /**
     * Only read by clampToScreen, which copies these bounds into its argument.
     */
    private Rect slotRect45;
    private Rect slotRect46;
    /**
     * labelPoint24 to labelPoint28 place the texts drawn by drawInfoLabels. Points 24 and 25 share
     * emptyTop, and points 26 and 27 share labelRowY. labelPoint29 and labelPoint30 place the two
     * premium fallback texts.
     */
    private Point labelPoint24;
    private Point labelPoint25;
    private Point labelPoint26;
    private Point labelPoint27;
    private Point labelPoint28;
    private Point labelPoint29;
    private Point labelPoint30;
    /**
     * slotRect47 to slotRect52 are not boxes. drawInfoLabels reads left, top, right and bottom as
     * the two endpoints of a line, so a zero width or zero height is intended.
     */
    private Rect slotRect47;
    private PaintPalette paints;
    private SoundManager planetState;
    private BattleController planetRules;
    private GameState planetOptions;
    private GameController shopPanel;
    private SaveManager planetMap;
    private MultiplayerController timer;
    /**
     * Told to resetPlanetLimit at the end of every loadDrawables call, including the calls made
     * from the draw fallbacks.
     */
    private BattleManager screenCallback;
    /**
     * Its two premium flags decide between text and the border icon in drawReklamaSection and
     * drawSpeedupSection.
     */
    private DaneGracza playerData;
    /**
     * Source of most of the drawn strings. It is read anew on every frame, so a change shows on
     * the next drawAll.
     */
    private ObjectInfo labels;
    /**
     * Supplies the reward count table for the twelve count labels and receives every purchase made
     * from a bar row.
     */
    private PremiumManager upgradeManager;
    /**
     * Receives the raw coordinates of taps on the two bottom buy areas.
     */
    private ColonyController purchaseHandler;
    /**
     * Draws the base frame under the whole panel and supplies the two value labels shown in
     * drawInfoLabels.
     */
    private PlanetDrawer infoProvider;
    private Rect slotRect48;
    private Rect slotRect49;
    private Rect slotRect50;
    private Rect slotRect51;
    private Rect slotRect52;
    /**
     * slotRect53 and slotRect54 are the left and right button squares, and slotRect55 to 57 make
     * up the lower section. slotRect58 and slotRect59 are the two premium icon slots, and they are
     * the same size.
     */
    private Rect slotRect53;
    private Rect slotRect54;
    private Rect slotRect55;
    private Rect slotRect56;
    private Rect slotRect57;
    private Rect slotRect58;
    private Rect slotRect59;
    /**
     * slotRect60 to slotRect69 are centred boxes for the cursor bitmap, each sized by one of the
     * half-size constants.
     */
    private Rect slotRect60;
    private Rect slotRect61;
    private Rect slotRect62;
    private Rect slotRect63;
    private Rect slotRect64;
    private Rect slotRect65;
    private Rect slotRect66;
    private Rect slotRect67;
    private Rect slotRect68;
    private Rect slotRect69;
    private Rect slotRect70;
    private Rect slotRect71;

    /**
     * Must be called before any other public method: it stores every collaborator, then builds the
     * layout, then loads the drawables. A second call rebuilds the geometry from the current
     * PlanetView values. It leaves loaded drawables untouched, because assetsReady is already true
     * by then, but it still triggers resetPlanetLimit.
     */
    public void bindDependencies(Context context, BackgroundCache imageProvider, PaintPalette paints, SoundManager planetState, BattleController planetRules, GameState planetOptions, GameController shopPanel, SaveManager planetMap, MultiplayerController timer, BattleManager screenCallback, DaneGracza playerData, ObjectInfo labels, PremiumManager upgradeManager, ColonyController purchaseHandler, PlanetDrawer infoProvider) {
        this.appContext = context;
        this.imageProvider = imageProvider;
        this.paints = paints;
        this.planetState = planetState;
        this.planetRules = planetRules;
        this.planetOptions = planetOptions;
        this.shopPanel = shopPanel;
        this.planetMap = planetMap;
        this.timer = timer;
        this.screenCallback = screenCallback;
        this.playerData = playerData;
        this.labels = labels;
        this.upgradeManager = upgradeManager;
        this.purchaseHandler = purchaseHandler;
        this.infoProvider = infoProvider;
        // Geometry must come first: loadDrawables sizes the border bitmap from slotRect59, which
        // would still be null without this call.
        initRects();
        // assetsReady is false on first use, so this call fills every missing drawable in the
        // shared cache.
        loadDrawables();
    }

    /**
     * Builds all Rects and Points from static PlanetView fields, so those fields must already hold
     * the current screen metrics. It can be called again after the metrics change, and the next
     * drawAll and dispatchTap then use the new bounds. The border bitmap keeps its old decoded
     * size until it is nulled and reloaded.
     */
    public void initRects() {

        slotRect27 = new Rect(PlanetView.scaledWidth0, PlanetView.topEdge, PlanetView.maxRightX, PlanetView.bottomEdge);


        labelPoint24 = new Point(PlanetView.labelLeftX, PlanetView.emptyTop);


        labelPoint25 = new Point(PlanetView.secondLabelX, PlanetView.emptyTop);


        labelPoint26 = new Point(PlanetView.thirdLabelX, PlanetView.labelRowY);


        labelPoint27 = new Point(PlanetView.fourthLabelX, PlanetView.labelRowY);

        // Vertical line: left equals right, so drawLine runs from (dividerX, sectionTop) down to
        // (dividerX, sectionBottom).
        slotRect47 = new Rect(PlanetView.dividerX, PlanetView.sectionTop, PlanetView.dividerX, PlanetView.sectionBottom);

        // Horizontal line along sectionTop, from sectionLeft to dividerX.
        slotRect48 = new Rect(PlanetView.sectionLeft, PlanetView.sectionTop, PlanetView.dividerX, PlanetView.sectionTop);


        // Rect keeps its values in the order given and does not sort them. This line therefore
        // runs from sectionMid to sectionTop at x sectionLeft, whichever of the two is larger.
        slotRect49 = new Rect(PlanetView.sectionLeft, PlanetView.sectionMid, PlanetView.sectionLeft, PlanetView.sectionTop);

        slotRect50 = new Rect(PlanetView.midX, PlanetView.sectionTop, PlanetView.midX, PlanetView.sectionBottom2);


        slotRect51 = new Rect(PlanetView.rightColumnX, PlanetView.sectionTop, PlanetView.midX, PlanetView.sectionTop);


        slotRect52 = new Rect(PlanetView.rightColumnX, PlanetView.sectionMid, PlanetView.rightColumnX, PlanetView.sectionTop);


        labelPoint28 = new Point(PlanetView.centerX, PlanetView.rowBaseY);

        // Square of side 2 * arrowPad centred on the left button. With arrowPad 20 and a centre of
        // (100, 500), it spans 80 to 120 across and 480 to 520 down.
        slotRect53 = new Rect(PlanetView.leftButtonX - PlanetView.arrowPad, PlanetView.buttonRowY - PlanetView.arrowPad, PlanetView.leftButtonX + PlanetView.arrowPad, PlanetView.buttonRowY + PlanetView.arrowPad);

        slotRect54 = new Rect(PlanetView.rightButtonX - PlanetView.arrowPad, PlanetView.buttonRowY - PlanetView.arrowPad, PlanetView.rightButtonX + PlanetView.arrowPad, PlanetView.buttonRowY + PlanetView.arrowPad);

        slotRect55 = new Rect(PlanetView.scaledWidth0, PlanetView.bottomSectionY, PlanetView.bottomSectionRight, PlanetView.bottomSectionBottom);

        slotRect56 = new Rect(PlanetView.planetIconHeight, PlanetView.sectionTop, PlanetView.maxRightX, PlanetView.planetIconBottom);


        // Dock area: drawInfoLabels paints it first as a filled background, and dispatchTap tests
        // it first, swallowing any tap inside it.
        slotRect57 = new Rect(PlanetView.scaledWidth0, PlanetView.dockTop, PlanetView.maxRightX, PlanetView.bottomBoxBottomY);


        labelPoint29 = new Point(PlanetView.statusX, PlanetView.pivotY);

        // Uses half-width labelSize and half-height iconHalfSize. slotRect59 uses the same pair,
        // so both premium icons are the same size and one bitmap decoded for slotRect59 fits both.
        slotRect58 = new Rect(PlanetView.iconX - PlanetView.labelSize, PlanetView.iconY - PlanetView.iconHalfSize, PlanetView.iconX + PlanetView.labelSize, PlanetView.iconY + PlanetView.iconHalfSize);

        labelPoint30 = new Point(PlanetView.statusX, PlanetView.statusRowY);

        slotRect59 = new Rect(PlanetView.iconX - PlanetView.labelSize, PlanetView.iconRowY - PlanetView.iconHalfSize, PlanetView.iconX + PlanetView.labelSize, PlanetView.iconRowY + PlanetView.iconHalfSize);


        // The six ObjectInfo text lines all share x barX; only y changes from line to line.
        labelPoint01 = new Point(PlanetView.barX, PlanetView.infoY1);


        labelPoint02 = new Point(PlanetView.barX, PlanetView.infoY2);


        labelPoint03 = new Point(PlanetView.barX, PlanetView.infoY3);


        labelPoint04 = new Point(PlanetView.barX, PlanetView.infoY4);


        labelPoint05 = new Point(PlanetView.barX, PlanetView.infoY5);


        labelPoint06 = new Point(PlanetView.barX, PlanetView.infoY6);


        // Left count column, on rows rowY0 to rowY5.
        labelPoint07 = new Point(PlanetView.cameraShiftX, PlanetView.rowY0);


        labelPoint08 = new Point(PlanetView.cameraShiftX, PlanetView.rowY1);


        labelPoint09 = new Point(PlanetView.cameraShiftX, PlanetView.rowY2);


        labelPoint10 = new Point(PlanetView.cameraShiftX, PlanetView.rowY3);


        labelPoint11 = new Point(PlanetView.cameraShiftX, PlanetView.rowY4);


        labelPoint12 = new Point(PlanetView.cameraShiftX, PlanetView.rowY5);


        // Right count column. Its first row shares rowY0 with the left column, and the remaining
        // rows use the Alt row values.
        labelPoint13 = new Point(PlanetView.valueColumnX, PlanetView.rowY0);


        labelPoint14 = new Point(PlanetView.valueColumnX, PlanetView.rowY1Alt);


        labelPoint15 = new Point(PlanetView.valueColumnX, PlanetView.rowY2Alt);


        labelPoint16 = new Point(PlanetView.valueColumnX, PlanetView.rowY3Alt);


        labelPoint17 = new Point(PlanetView.valueColumnX, PlanetView.rowY4Alt);


        labelPoint18 = new Point(PlanetView.valueColumnX, PlanetView.rowY5Alt);


        labelPoint19 = new Point(PlanetView.labelX, PlanetView.labelY);


        labelPoint20 = new Point(PlanetView.arrowRotation, PlanetView.labelY2);

        // Cursor bitmap slots, each a box of twice its half-size around a centre point.
        slotRect60 = new Rect(PlanetView.topIconX - PlanetView.cornerIconHalfSize, PlanetView.topIconY - PlanetView.cornerIconHalfSize, PlanetView.topIconX + PlanetView.cornerIconHalfSize, PlanetView.topIconY + PlanetView.cornerIconHalfSize);

        slotRect61 = new Rect(PlanetView.secondIconX - PlanetView.cornerIconHalfSize, PlanetView.secondIconY - PlanetView.cornerIconHalfSize, PlanetView.secondIconX + PlanetView.cornerIconHalfSize, PlanetView.secondIconY + PlanetView.cornerIconHalfSize);

        // Shares y infoY6 with labelPoint06.
        slotRect62 = new Rect(PlanetView.thirdIconX - PlanetView.slotHalfSize, PlanetView.infoY6 - PlanetView.slotHalfSize, PlanetView.thirdIconX + PlanetView.slotHalfSize, PlanetView.infoY6 + PlanetView.slotHalfSize);

        slotRect63 = new Rect(PlanetView.fourthIconX - PlanetView.slotHalfSize, PlanetView.slotRowY - PlanetView.slotHalfSize, PlanetView.fourthIconX + PlanetView.slotHalfSize, PlanetView.slotRowY + PlanetView.slotHalfSize);

        slotRect64 = new Rect(PlanetView.midX - PlanetView.slotHalfSize, PlanetView.midIconY - PlanetView.slotHalfSize, PlanetView.midX + PlanetView.slotHalfSize, PlanetView.midIconY + PlanetView.slotHalfSize);

        slotRect65 = new Rect(PlanetView.rightIconX - PlanetView.badgeHalfSize, PlanetView.rightIconY - PlanetView.badgeHalfSize, PlanetView.rightIconX + PlanetView.badgeHalfSize, PlanetView.rightIconY + PlanetView.badgeHalfSize);

        slotRect66 = new Rect(PlanetView.midX - PlanetView.arrowLeft, PlanetView.rowTopY - PlanetView.arrowLeft, PlanetView.midX + PlanetView.arrowLeft, PlanetView.rowTopY + PlanetView.arrowLeft);

        slotRect67 = new Rect(PlanetView.slotVX - PlanetView.arrowLeft, PlanetView.slotVY - PlanetView.arrowLeft, PlanetView.slotVX + PlanetView.arrowLeft, PlanetView.slotVY + PlanetView.arrowLeft);

        slotRect68 = new Rect(PlanetView.rightIconX - PlanetView.wideBadgeHalfSize, PlanetView.rightIconY2 - PlanetView.wideBadgeHalfSize, PlanetView.rightIconX + PlanetView.wideBadgeHalfSize, PlanetView.rightIconY2 + PlanetView.wideBadgeHalfSize);

        slotRect69 = new Rect(PlanetView.slotXX - PlanetView.arrowLeft, PlanetView.slotXY - PlanetView.arrowLeft, PlanetView.slotXX + PlanetView.arrowLeft, PlanetView.slotXY + PlanetView.arrowLeft);

        // Horizontal half-size is cornerIconHalfSize but vertical half-size is scaledWidth24, so
        // this slot is square only when the two values are equal.
        slotRect70 = new Rect(PlanetView.anchorPad - PlanetView.cornerIconHalfSize, PlanetView.leftBottomY - PlanetView.scaledWidth24, PlanetView.anchorPad + PlanetView.cornerIconHalfSize, PlanetView.leftBottomY + PlanetView.scaledWidth24);

        slotRect71 = new Rect(PlanetView.barThreeQuarters - PlanetView.cornerIconHalfSize, PlanetView.rightBottomY - PlanetView.scaledWidth24, PlanetView.barThreeQuarters + PlanetView.cornerIconHalfSize, PlanetView.rightBottomY + PlanetView.scaledWidth24);

        // Panel bitmap slots. slotRect01 and slotRect02 sit on slotRowY, the same row as
        // slotRect63.
        slotRect01 = new Rect(PlanetView.slotAX - PlanetView.slotHalfSize, PlanetView.slotRowY - PlanetView.slotHalfSize, PlanetView.slotAX + PlanetView.slotHalfSize, PlanetView.slotRowY + PlanetView.slotHalfSize);

        slotRect02 = new Rect(PlanetView.slotBX - PlanetView.slotHalfSize, PlanetView.slotRowY - PlanetView.slotHalfSize, PlanetView.slotBX + PlanetView.slotHalfSize, PlanetView.slotRowY + PlanetView.slotHalfSize);

        slotRect03 = new Rect(PlanetView.slotCX - PlanetView.slotHalfSize, PlanetView.slotCY - PlanetView.slotHalfSize, PlanetView.slotCX + PlanetView.slotHalfSize, PlanetView.slotCY + PlanetView.slotHalfSize);

        slotRect04 = new Rect(PlanetView.slotDX - PlanetView.wideBadgeHalfSize, PlanetView.slotDY - PlanetView.wideBadgeHalfSize, PlanetView.slotDX + PlanetView.wideBadgeHalfSize, PlanetView.slotDY + PlanetView.wideBadgeHalfSize);

        slotRect05 = new Rect(PlanetView.slotCX - PlanetView.badgeHalfSize, PlanetView.slotEY - PlanetView.badgeHalfSize, PlanetView.slotCX + PlanetView.badgeHalfSize, PlanetView.slotEY + PlanetView.badgeHalfSize);

        // Extends arrowLeft to each side and halfHeightSmall up and down, giving a box 2 *
        // arrowLeft wide and 2 * halfHeightSmall high.
        slotRect06 = new Rect(PlanetView.slotFX - PlanetView.arrowLeft, PlanetView.rowTopY - PlanetView.halfHeightSmall, PlanetView.slotFX + PlanetView.arrowLeft, PlanetView.rowTopY + PlanetView.halfHeightSmall);

        slotRect07 = new Rect(PlanetView.slotGX - PlanetView.arrowLeft, PlanetView.slotGY - PlanetView.halfHeightSmall, PlanetView.slotGX + PlanetView.arrowLeft, PlanetView.slotGY + PlanetView.halfHeightSmall);

        slotRect08 = new Rect(PlanetView.slotHX - PlanetView.arrowLeft, PlanetView.slotHY - PlanetView.halfHeightSmall, PlanetView.slotHX + PlanetView.arrowLeft, PlanetView.slotHY + PlanetView.halfHeightSmall);

        slotRect09 = new Rect(PlanetView.dockBottom, PlanetView.slotHY, PlanetView.bottomRightX, PlanetView.bottomRightY);

        // From here to slotRect22, the bounds come directly as edges from PlanetView.
        slotRect10 = new Rect(PlanetView.panelJLeft, PlanetView.panelJTop, PlanetView.panelJRight, PlanetView.panelJBottom);

        slotRect11 = new Rect(PlanetView.panelKLeft, PlanetView.panelKTop, PlanetView.panelKRight, PlanetView.panelKBottom);

        slotRect12 = new Rect(PlanetView.panelLLeft, PlanetView.panelLTop, PlanetView.panelLRight, PlanetView.panelLBottom);

        slotRect13 = new Rect(PlanetView.panelMLeft, PlanetView.panelMTop, PlanetView.panelMRight, PlanetView.panelMBottom);

        slotRect14 = new Rect(PlanetView.panelNLeft, PlanetView.panelNTop, PlanetView.panelNRight, PlanetView.panelNBottom);

        slotRect15 = new Rect(PlanetView.outerPath, PlanetView.panelOTop, PlanetView.panelORight, PlanetView.panelOBottom);

        slotRect16 = new Rect(PlanetView.panelPLeft, PlanetView.panelPTop, PlanetView.panelPRight, PlanetView.panelPBottom);

        slotRect17 = new Rect(PlanetView.slotHalfSize, PlanetView.panelQTop, PlanetView.backgroundMargin, PlanetView.panelQBottom);

        slotRect18 = new Rect(PlanetView.panelRLeft, PlanetView.panelRTop, PlanetView.panelRRight, PlanetView.panelRBottom);

        slotRect19 = new Rect(PlanetView.avatarRight, PlanetView.panelSTop, PlanetView.ownColorFilter, PlanetView.panelSBottom);

        slotRect20 = new Rect(PlanetView.titleTextSize, PlanetView.panelTTop, PlanetView.rightColumnX, PlanetView.panelTBottom);

        slotRect21 = new Rect(PlanetView.actionOffset, PlanetView.panelUTop, PlanetView.panelMLeft, PlanetView.panelUBottom);

        slotRect22 = new Rect(PlanetView.panelVLeft, PlanetView.panelVTop, PlanetView.panelVRight, PlanetView.panelVBottom);

        // Each bar row is built twice with the same edges: one Rect is stroked, and the other is
        // filled and hit-tested. All rows span buildSlotN to lineEndX.
        slotRect23 = new Rect(PlanetView.buildSlotN, PlanetView.barRow1Top, PlanetView.lineEndX, PlanetView.barRow1Bottom);

        slotRect24 = new Rect(PlanetView.buildSlotN, PlanetView.barRow1Top, PlanetView.lineEndX, PlanetView.barRow1Bottom);

        slotRect25 = new Rect(PlanetView.buildSlotN, PlanetView.barRow2Top, PlanetView.lineEndX, PlanetView.barRow2Bottom);

        slotRect26 = new Rect(PlanetView.buildSlotN, PlanetView.barRow2Top, PlanetView.lineEndX, PlanetView.barRow2Bottom);

        slotRect28 = new Rect(PlanetView.buildSlotN, PlanetView.barRow3Top, PlanetView.lineEndX, PlanetView.barRow3Bottom);

        slotRect29 = new Rect(PlanetView.buildSlotN, PlanetView.barRow3Top, PlanetView.lineEndX, PlanetView.barRow3Bottom);

        slotRect30 = new Rect(PlanetView.buildSlotN, PlanetView.barRow4Top, PlanetView.lineEndX, PlanetView.barRow4Bottom);

        slotRect31 = new Rect(PlanetView.buildSlotN, PlanetView.barRow4Top, PlanetView.lineEndX, PlanetView.barRow4Bottom);

        slotRect32 = new Rect(PlanetView.buildSlotN, PlanetView.barRow5Top, PlanetView.lineEndX, PlanetView.barRow5Bottom);

        slotRect33 = new Rect(PlanetView.buildSlotN, PlanetView.barRow5Top, PlanetView.lineEndX, PlanetView.barRow5Bottom);

        slotRect34 = new Rect(PlanetView.buildSlotN, PlanetView.barRow6Top, PlanetView.lineEndX, PlanetView.barRow6Bottom);

        slotRect35 = new Rect(PlanetView.buildSlotN, PlanetView.barRow6Top, PlanetView.lineEndX, PlanetView.barRow6Bottom);

        slotRect36 = new Rect(PlanetView.buildSlotN, PlanetView.barRow7Top, PlanetView.lineEndX, PlanetView.barRow7Bottom);

        slotRect37 = new Rect(PlanetView.buildSlotN, PlanetView.barRow7Top, PlanetView.lineEndX, PlanetView.barRow7Bottom);

        // The last row ends at arrowBottom instead of at a row-specific bottom value.
        slotRect38 = new Rect(PlanetView.buildSlotN, PlanetView.barRow8Top, PlanetView.lineEndX, PlanetView.arrowBottom);

        slotRect39 = new Rect(PlanetView.buildSlotN, PlanetView.barRow8Top, PlanetView.lineEndX, PlanetView.arrowBottom);


        exitLabelPoint = new Point(PlanetView.exitLabelX, PlanetView.scaledHeight1220);

        // Right half of the bottom band: slotRect41 and slotRect42 share bounds, while slotRect40
        // has its own bottom, rowBandBottomA.
        slotRect40 = new Rect(PlanetView.centerX, PlanetView.rowBandTop, PlanetView.maxRightX, PlanetView.rowBandBottomA);

        slotRect41 = new Rect(PlanetView.centerX, PlanetView.rowBandTop, PlanetView.maxRightX, PlanetView.rowBandBottomB);

        slotRect42 = new Rect(PlanetView.centerX, PlanetView.rowBandTop, PlanetView.maxRightX, PlanetView.rowBandBottomB);

        backLabelPoint = new Point(PlanetView.cellVHalf, PlanetView.scaledHeight1220);

        // Left half, mirroring slotRect40 to slotRect42 across centerX.
        slotRect43 = new Rect(PlanetView.scaledWidth0, PlanetView.rowBandTop, PlanetView.centerX, PlanetView.rowBandBottomA);

        slotRect44 = new Rect(PlanetView.scaledWidth0, PlanetView.rowBandTop, PlanetView.centerX, PlanetView.rowBandBottomB);

        slotRect45 = new Rect(PlanetView.scaledWidth0, PlanetView.rowBandTop, PlanetView.centerX, PlanetView.rowBandBottomB);

        costLabelPoint = new Point(PlanetView.centerX, PlanetView.costLabelY);

        slotRect46 = new Rect(PlanetView.fallbackLeft, PlanetView.fallbackTop, PlanetView.fallbackRight, PlanetView.barRow3Bottom);


    }

    /**
     * Copies slotRect46's bounds into the given Rect in place, changing the caller's object; null
     * is ignored. isRectHidden returns false, so every non-null argument is overwritten.
     */
    public void clampToScreen(Rect rectangle) {
        if (rectangle != null && !isRectHidden(rectangle))
            rectangle.set(slotRect46);
    }

    /**
     * Paints one frame back to front, so later calls cover earlier ones. The order is: base frame,
     * bottom band, bar rows, bitmap slots, premium sections, dock block, and finally all text. It
     * reads every label and count afresh and may reload drawables partway through the frame.
     */
    public void drawAll(Canvas drawCanvas) {


        // Drawn first, so the whole panel lies on top of infoProvider's frame.
        infoProvider.drawFrame(drawCanvas, 1);
        // Every image block follows one pattern. It sets bounds on the shared drawable just before
        // drawing, because the same instance is drawn in several places. If the drawable is null,
        // it draws loading text in that slot, clears assetsReady so loadDrawables does not skip,
        // and reloads the missing images. Blocks later in the same frame then see the reloaded
        // drawable.
        if (imageProvider.getPanelFrame() != null) {
            imageProvider.getPanelFrame().setBounds(slotRect45);
            imageProvider.getPanelFrame().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect45);
            assetsReady = false;
            loadDrawables();
        }
        // Same bounds as slotRect45, so this fill lies over the frame just drawn.
        drawCanvas.drawRect(slotRect44, PaintPalette.fillBlankPaint);


        // slotRect43 has its own bottom, rowBandBottomA, so the footer may cover a different
        // height than the frame and fill beneath it.
        if (imageProvider.getFooterDrawable() != null) {
            imageProvider.getFooterDrawable().setBounds(slotRect43);
            imageProvider.getFooterDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect43);
            assetsReady = false;
            loadDrawables();
        }
        // The right half repeats the left half's sequence of frame, then fill, then footer.
        if (imageProvider.getPanelFrame() != null) {
            imageProvider.getPanelFrame().setBounds(slotRect42);
            imageProvider.getPanelFrame().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect42);
            assetsReady = false;
            loadDrawables();
        }
        drawCanvas.drawRect(slotRect41, PaintPalette.fillBlankPaint);


        if (imageProvider.getFooterDrawable() != null) {
            imageProvider.getFooterDrawable().setBounds(slotRect40);
            imageProvider.getFooterDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect40);
            assetsReady = false;
            loadDrawables();
        }
        // In every row the fill is drawn before the outline, so the stroke stays visible on top of
        // the fill.
        drawCanvas.drawRect(slotRect39, PaintPalette.fillSwatchAltPaint);
        drawCanvas.drawRect(slotRect38, PaintPalette.strokeLinePaint);

        drawCanvas.drawRect(slotRect37, PaintPalette.fillSwatchAltPaint);
        drawCanvas.drawRect(slotRect36, PaintPalette.strokeLinePaint);
        drawCanvas.drawRect(slotRect35, PaintPalette.fillSwatchAltPaint);
        drawCanvas.drawRect(slotRect34, PaintPalette.strokeLinePaint);
        drawCanvas.drawRect(slotRect33, PaintPalette.fillSwatchAltPaint);
        drawCanvas.drawRect(slotRect32, PaintPalette.strokeLinePaint);
        drawCanvas.drawRect(slotRect31, PaintPalette.fillSwatchAltPaint);
        drawCanvas.drawRect(slotRect30, PaintPalette.strokeLinePaint);
        drawCanvas.drawRect(slotRect29, PaintPalette.fillSwatchAltPaint);
        drawCanvas.drawRect(slotRect28, PaintPalette.strokeLinePaint);
        drawCanvas.drawRect(slotRect26, PaintPalette.fillSwatchAltPaint);
        drawCanvas.drawRect(slotRect25, PaintPalette.strokeLinePaint);
        drawCanvas.drawRect(slotRect24, PaintPalette.fillSwatchAltPaint);
        drawCanvas.drawRect(slotRect23, PaintPalette.strokeLinePaint);


        // The menu bitmap goes into slotRect22 down to slotRect16, then the icon bitmap into
        // slotRect15 down to slotRect09.
        if (imageProvider.getMenuDrawable() != null) {
            imageProvider.getMenuDrawable().setBounds(slotRect22);
            imageProvider.getMenuDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect22);
            assetsReady = false;
            loadDrawables();
        }

        if (imageProvider.getMenuDrawable() != null) {
            imageProvider.getMenuDrawable().setBounds(slotRect21);
            imageProvider.getMenuDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect21);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getMenuDrawable() != null) {
            imageProvider.getMenuDrawable().setBounds(slotRect20);
            imageProvider.getMenuDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect20);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getMenuDrawable() != null) {
            imageProvider.getMenuDrawable().setBounds(slotRect19);
            imageProvider.getMenuDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect19);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getMenuDrawable() != null) {
            imageProvider.getMenuDrawable().setBounds(slotRect18);
            imageProvider.getMenuDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect18);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getMenuDrawable() != null) {
            imageProvider.getMenuDrawable().setBounds(slotRect17);
            imageProvider.getMenuDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect17);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getMenuDrawable() != null) {
            imageProvider.getMenuDrawable().setBounds(slotRect16);
            imageProvider.getMenuDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect16);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getIconDrawable() != null) {
            imageProvider.getIconDrawable().setBounds(slotRect15);
            imageProvider.getIconDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect15);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getIconDrawable() != null) {
            imageProvider.getIconDrawable().setBounds(slotRect14);
            imageProvider.getIconDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect14);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getIconDrawable() != null) {
            imageProvider.getIconDrawable().setBounds(slotRect13);
            imageProvider.getIconDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect13);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getIconDrawable() != null) {
            imageProvider.getIconDrawable().setBounds(slotRect12);
            imageProvider.getIconDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect12);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getIconDrawable() != null) {
            imageProvider.getIconDrawable().setBounds(slotRect11);
            imageProvider.getIconDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect11);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getIconDrawable() != null) {
            imageProvider.getIconDrawable().setBounds(slotRect10);
            imageProvider.getIconDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect10);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getIconDrawable() != null) {
            imageProvider.getIconDrawable().setBounds(slotRect09);
            imageProvider.getIconDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect09);
            assetsReady = false;
            loadDrawables();
        }
        // The panel bitmap goes into slotRect08 down to slotRect01, then into slotRect71 and
        // slotRect70.
        if (imageProvider.getPanelDrawable() != null) {
            imageProvider.getPanelDrawable().setBounds(slotRect08);
            imageProvider.getPanelDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect08);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getPanelDrawable() != null) {
            imageProvider.getPanelDrawable().setBounds(slotRect07);
            imageProvider.getPanelDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect07);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getPanelDrawable() != null) {
            imageProvider.getPanelDrawable().setBounds(slotRect06);
            imageProvider.getPanelDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect06);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getPanelDrawable() != null) {
            imageProvider.getPanelDrawable().setBounds(slotRect05);
            imageProvider.getPanelDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect05);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getPanelDrawable() != null) {
            imageProvider.getPanelDrawable().setBounds(slotRect04);
            imageProvider.getPanelDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect04);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getPanelDrawable() != null) {
            imageProvider.getPanelDrawable().setBounds(slotRect03);
            imageProvider.getPanelDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect03);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getPanelDrawable() != null) {
            imageProvider.getPanelDrawable().setBounds(slotRect02);
            imageProvider.getPanelDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect02);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getPanelDrawable() != null) {
            imageProvider.getPanelDrawable().setBounds(slotRect01);
            imageProvider.getPanelDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect01);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getPanelDrawable() != null) {
            imageProvider.getPanelDrawable().setBounds(slotRect71);
            imageProvider.getPanelDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect71);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getPanelDrawable() != null) {
            imageProvider.getPanelDrawable().setBounds(slotRect70);
            imageProvider.getPanelDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect70);
            assetsReady = false;
            loadDrawables();
        }

        // The cursor bitmap goes into slotRect69 down to slotRect60.
        if (imageProvider.getCursorDrawable() != null) {
            imageProvider.getCursorDrawable().setBounds(slotRect69);
            imageProvider.getCursorDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect69);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getCursorDrawable() != null) {
            imageProvider.getCursorDrawable().setBounds(slotRect68);
            imageProvider.getCursorDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect68);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getCursorDrawable() != null) {
            imageProvider.getCursorDrawable().setBounds(slotRect67);
            imageProvider.getCursorDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect67);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getCursorDrawable() != null) {
            imageProvider.getCursorDrawable().setBounds(slotRect66);
            imageProvider.getCursorDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect66);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getCursorDrawable() != null) {
            imageProvider.getCursorDrawable().setBounds(slotRect65);
            imageProvider.getCursorDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect65);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getCursorDrawable() != null) {
            imageProvider.getCursorDrawable().setBounds(slotRect64);
            imageProvider.getCursorDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect64);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getCursorDrawable() != null) {
            imageProvider.getCursorDrawable().setBounds(slotRect63);
            imageProvider.getCursorDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect63);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getCursorDrawable() != null) {
            imageProvider.getCursorDrawable().setBounds(slotRect62);
            imageProvider.getCursorDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect62);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getCursorDrawable() != null) {
            imageProvider.getCursorDrawable().setBounds(slotRect61);
            imageProvider.getCursorDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect61);
            assetsReady = false;
            loadDrawables();
        }
        if (imageProvider.getCursorDrawable() != null) {
            imageProvider.getCursorDrawable().setBounds(slotRect60);
            imageProvider.getCursorDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect60);
            assetsReady = false;
            loadDrawables();
        }
        // Each section draws either its text or the border icon, depending on a premium flag in
        // playerData.
        drawSpeedupSection(drawCanvas);
        drawReklamaSection(drawCanvas);
        // Draws the dock block over everything painted so far but before the text below, so the
        // text stays on top.
        drawInfoLabels(drawCanvas);

        // Text is drawn last so no bitmap can cover it. drawText treats the point as the baseline
        // origin, and the paint's alignment decides which way the string extends from x.
        drawCanvas.drawText(getHeaderText(), labelPoint01.x, labelPoint01.y, PaintPalette.rightMidPaint);


        drawCanvas.drawText(getSubheaderText(), labelPoint02.x, labelPoint02.y , PaintPalette.rightMidPaint);


        drawCanvas.drawText(getFooterText(), labelPoint03.x, labelPoint03.y, PaintPalette.rightMidPaint);


        drawCanvas.drawText(getCaptionText(), labelPoint04.x, labelPoint04.y, PaintPalette.rightMidPaint);


        drawCanvas.drawText(getDetailText(), labelPoint05.x, labelPoint05.y, PaintPalette.rightMidPaint);


        drawCanvas.drawText(getNoteText(), labelPoint06.x, labelPoint06.y, PaintPalette.rightMidPaint);


        // Twelve count labels: the left column uses index 0 of each reward row, and the right
        // column uses index 1.
        drawCanvas.drawText(leftLabel0(), labelPoint07.x, labelPoint07.y, PaintPalette.leftBodyPaint);


        drawCanvas.drawText(leftLabel1(), labelPoint08.x, labelPoint08.y, PaintPalette.leftBodyPaint);


        drawCanvas.drawText(leftLabel2(), labelPoint09.x, labelPoint09.y, PaintPalette.leftBodyPaint);


        drawCanvas.drawText(leftLabel3(), labelPoint10.x, labelPoint10.y, PaintPalette.leftBodyPaint);


        drawCanvas.drawText(leftLabel4(), labelPoint11.x, labelPoint11.y, PaintPalette.leftBodyPaint);


        drawCanvas.drawText(leftLabel5(), labelPoint12.x, labelPoint12.y, PaintPalette.leftBodyPaint);


        drawCanvas.drawText(rightLabel0(), labelPoint13.x, labelPoint13.y, PaintPalette.leftBodyPaint);


        drawCanvas.drawText(rightLabel1(), labelPoint14.x, labelPoint14.y, PaintPalette.leftBodyPaint);


        drawCanvas.drawText(rightLabel2(), labelPoint15.x, labelPoint15.y, PaintPalette.leftBodyPaint);


        drawCanvas.drawText(rightLabel3(), labelPoint16.x, labelPoint16.y, PaintPalette.leftBodyPaint);


        drawCanvas.drawText(rightLabel4(), labelPoint17.x, labelPoint17.y, PaintPalette.leftBodyPaint);


        drawCanvas.drawText(rightLabel5(), labelPoint18.x, labelPoint18.y, PaintPalette.leftBodyPaint);


        drawCanvas.drawText(getHintText(), labelPoint19.x, labelPoint19.y, PaintPalette.leftBodyPaint);


        drawCanvas.drawText(getStatusText(), labelPoint20.x, labelPoint20.y, PaintPalette.leftBodyPaint);

        // Fixed string resources, looked up through appContext on every frame.
        drawCanvas.drawText(appContext.getString(R.string.text_exit), exitLabelPoint.x, exitLabelPoint.y, PaintPalette.centerIconPaint);
        drawCanvas.drawText(appContext.getString(R.string.text_back), backLabelPoint.x, backLabelPoint.y, PaintPalette.centerIconPaint);
        drawCanvas.drawText(appContext.getString(R.string.costreal), costLabelPoint.x, costLabelPoint.y, PaintPalette.centerSmallPaint);


    }

    /**
     * Draws the dock block: a filled background in slotRect57, three bitmaps, six divider lines,
     * the card frame and five texts. It uses the same null fallback and reload as drawAll.
     */
    private void drawInfoLabels(Canvas drawCanvas) {
        // The background goes first so the items below sit on it. slotRect57 is also the area
        // whose taps dispatchTap swallows.
        drawCanvas.drawRect(slotRect57, PaintPalette.fillSwatchAltPaint);
        if (imageProvider.getIconDrawable() != null) {
            imageProvider.getIconDrawable().setBounds(slotRect56);
            imageProvider.getIconDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect56);
            assetsReady = false;
            loadDrawables();
        }

        if (imageProvider.getMenuDrawable() != null) {
            imageProvider.getMenuDrawable().setBounds(slotRect55);
            imageProvider.getMenuDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect55);
            assetsReady = false;
            loadDrawables();
        }


        // The cursor bitmap goes on the right button square and the panel bitmap on the left one.
        if (imageProvider.getCursorDrawable() != null) {
            imageProvider.getCursorDrawable().setBounds(slotRect54);
            imageProvider.getCursorDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect54);
            assetsReady = false;
            loadDrawables();
        }


        if (imageProvider.getPanelDrawable() != null) {
            imageProvider.getPanelDrawable().setBounds(slotRect53);
            imageProvider.getPanelDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect53);
            assetsReady = false;
            loadDrawables();
        }


        // Rect fields serve as line endpoints, drawn from (left, top) to (right, bottom).
        drawCanvas.drawLine(slotRect52.left, slotRect52.top, slotRect52.right, slotRect52.bottom, PaintPalette.strokeMidPaint);

        drawCanvas.drawLine(slotRect51.left, slotRect51.top, slotRect51.right, slotRect51.bottom, PaintPalette.strokeMidPaint);
        drawCanvas.drawLine(slotRect50.left, slotRect50.top, slotRect50.right, slotRect50.bottom, PaintPalette.strokeMidPaint);
        drawCanvas.drawLine(slotRect49.left, slotRect49.top, slotRect49.right, slotRect49.bottom, PaintPalette.strokeMidPaint);
        drawCanvas.drawLine(slotRect48.left, slotRect48.top, slotRect48.right, slotRect48.bottom, PaintPalette.strokeMidPaint);

        drawCanvas.drawLine(slotRect47.left, slotRect47.top, slotRect47.right, slotRect47.bottom, PaintPalette.strokeMidPaint);

        // The card nine-patch is the last image here, so it is painted above the divider lines
        // wherever they meet.
        if (imageProvider.getCardDrawable() != null) {
            imageProvider.getCardDrawable().setBounds(slotRect27);
            imageProvider.getCardDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect27);
            assetsReady = false;
            loadDrawables();
        }

        // Fixed captions go at labelPoint24 and labelPoint25, and the values from infoProvider go
        // at labelPoint26 and labelPoint27.
        drawCanvas.drawText(appContext.getString(R.string.zolte), labelPoint24.x, labelPoint24.y, PaintPalette.rightSmallPaint);

        drawCanvas.drawText(appContext.getString(R.string.niebieskie), labelPoint25.x, labelPoint25.y, PaintPalette.rightSmallPaint);

        drawCanvas.drawText(infoProvider.getZolteLabel(), labelPoint26.x, labelPoint26.y, PaintPalette.bodyTextLeftCPaint);

        drawCanvas.drawText(infoProvider.getNiebieskieLabel(), labelPoint27.x, labelPoint27.y, PaintPalette.bodyTextLeftCPaint);

        drawCanvas.drawText(appContext.getString(R.string.clickbuy), labelPoint28.x, labelPoint28.y, PaintPalette.centerSmallPaint);


    }


    /**
     * Right-column count: element [5][1] of the reward table, prefixed with "x ". For a row {3,
     * 7}, this form gives "x 7". getRewardCounts must return at least six rows of at least two
     * entries each, or the index throws ArrayIndexOutOfBoundsException.
     */
    private String rightLabel5() {
        return "x " + upgradeManager.getRewardCounts()[5][1];
    }

    private String rightLabel4() {
        return "x " + upgradeManager.getRewardCounts()[4][1];
    }

    private String rightLabel3() {
        return  "x " + upgradeManager.getRewardCounts()[3][1];
    }

    private String rightLabel2() {
        return "x " + upgradeManager.getRewardCounts()[2][1];
    }

    private String rightLabel1() {
        return "x " + upgradeManager.getRewardCounts()[1][1];
    }

    private String rightLabel0() {
        return "x " + upgradeManager.getRewardCounts()[0][1];
    }

    /**
     * Left-column count, which uses index 0: for a row {3, 7} it yields "x 3".
     */
    private String leftLabel5() {
        return "x " + upgradeManager.getRewardCounts()[5][0];
    }

    private String leftLabel4() {
        return  "x " + upgradeManager.getRewardCounts()[4][0];
    }

    private String leftLabel3() {
        return  "x " + upgradeManager.getRewardCounts()[3][0];
    }

    private String leftLabel2() {
        return   "x " + upgradeManager.getRewardCounts()[2][0];
    }

    private String leftLabel1() {
        return "x " + upgradeManager.getRewardCounts()[1][0];
    }

    /**
     * getRewardCounts is called once per label, so it runs twelve times on each frame.
     */
    private String leftLabel0() {
        return "x " + upgradeManager.getRewardCounts()[0][0];
    }

    /**
     * These getters forward to ObjectInfo without caching, so each frame shows the current text.
     */
    private String getHeaderText() {
        return labels.getHeaderText();
    }

    private String getSubheaderText() {
        return labels.getSubheaderText();
    }

    private String getFooterText() {
        return labels.getFooterText();
    }

    private String getCaptionText() {
        return labels.getStatusText();
    }

    private String getDetailText() {
        return labels.getDetailText();
    }

    private String getNoteText() {
        return labels.getNoteText();
    }

    private String getStatusText() {
        return labels.getStatusText();
    }

    private String getHintText() {
        return labels.getCoordinates();
    }

    /**
     * Without the premium flag, the text from getPremiumText is drawn at labelPoint29. With the
     * flag, the border icon goes in slotRect58 instead, so exactly one of the two appears per
     * frame.
     */
    private void drawReklamaSection(Canvas drawCanvas) {
        if (!playerData.isReklamaPremium()) {
            drawReklamaText(drawCanvas);
        } else {
            drawReklamaIcon(drawCanvas);
        }
    }

    /**
     * Same choice for the speed-up flag, using labelPoint30 for the text or slotRect59 for the
     * icon.
     */
    private void drawSpeedupSection(Canvas drawCanvas) {
        if (!playerData.isSpeedupPremium()) {
            drawSpeedupText(drawCanvas);
        } else {
            drawSpeedupIcon(drawCanvas);
        }
    }

    /**
     * The border bitmap was decoded at slotRect59's size in loadDrawables, so here it fills its
     * slot without scaling.
     */
    private void drawSpeedupIcon(Canvas drawCanvas) {
        if (imageProvider.getBorderDrawable() != null) {
            imageProvider.getBorderDrawable().setBounds(slotRect59);
            imageProvider.getBorderDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect59);
            assetsReady = false;
            loadDrawables();
        }
    }

    private void drawReklamaText(Canvas drawCanvas) {
        drawCanvas.drawText(getPremiumText(), labelPoint29.x, labelPoint29.y, PaintPalette.rightMidPaint);
    }

    /**
     * Reads the player name from ObjectInfo on every call.
     */
    private String getPremiumText() {
        return labels.getPlayerName();
    }

    private void drawSpeedupText(Canvas drawCanvas) {
        drawCanvas.drawText(getSpeedupText(), labelPoint30.x, labelPoint30.y, PaintPalette.rightMidPaint);
    }

    /**
     * Reads the alliance name from ObjectInfo on every call.
     */
    private String getSpeedupText() {
        return labels.getAllianceName();
    }

    /**
     * Shares the border drawable with drawSpeedupIcon. Setting bounds right before drawing keeps
     * each icon in its own slot.
     */
    private void drawReklamaIcon(Canvas drawCanvas) {
        if (imageProvider.getBorderDrawable() != null) {
            imageProvider.getBorderDrawable().setBounds(slotRect58);
            imageProvider.getBorderDrawable().draw(drawCanvas);
        } else {
            imageProvider.drawLoadingText(drawCanvas, slotRect58);
            assetsReady = false;
            loadDrawables();
        }
    }

    /**
     * Frees the six bitmap-backed drawables and sets them to null in the cache; the two nine-patch
     * drawables are kept. The null matters because a recycled bitmap must not be drawn, and a null
     * slot makes the next drawAll show loading text and reload. assetsReady is left true, which is
     * why each draw fallback clears it before calling loadDrawables.
     */
    public void recycleBitmaps() {
        if (imageProvider.getFooterDrawable() != null) {
            // Recycle first, while the cache still holds the reference to the bitmap, then clear
            // the slot.
            imageProvider.getFooterDrawable().getBitmap().recycle();
            imageProvider.setFooterDrawable(null);
        }
        if (imageProvider.getMenuDrawable() != null) {
            imageProvider.getMenuDrawable().getBitmap().recycle();
            imageProvider.setMenuDrawable(null);
        }
        if (imageProvider.getIconDrawable() != null) {
            imageProvider.getIconDrawable().getBitmap().recycle();
            imageProvider.setIconDrawable(null);
        }
        if (imageProvider.getPanelDrawable() != null) {
            imageProvider.getPanelDrawable().getBitmap().recycle();
            imageProvider.setPanelDrawable(null);
        }
        if (imageProvider.getCursorDrawable() != null) {
            imageProvider.getCursorDrawable().getBitmap().recycle();
            imageProvider.setCursorDrawable(null);
        }
        if (imageProvider.getBorderDrawable() != null) {
            imageProvider.getBorderDrawable().getBitmap().recycle();
            imageProvider.setBorderDrawable(null);
        }
    }

    /**
     * Only ACTION_UP is acted on, so a press, drag and release fires once at the point of lift,
     * and DOWN, MOVE and other actions do nothing. It returns true for every action, so the caller
     * sees every event as consumed.
     */
    public boolean handleTouch(int xPosition, int yPosition, int motionAction) {
        switch (motionAction) {
            case MotionEvent.ACTION_UP:
                dispatchTap(xPosition, yPosition);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Tests rects in a fixed order and stops at the first hit. slotRect57 comes first, so a tap
     * inside the dock never reaches a bar or buy area, even where they overlap. Bar rows are
     * tested by their filled rect, and a tap outside every rect does nothing. For example, a tap
     * inside slotRect33 but outside slotRect57 calls purchase("opcja4").
     */
    private void dispatchTap(int xPosition, int yPosition) {
        if (PlanetLayout.containsPoint(slotRect57, xPosition, yPosition)) {
            ignoreTap(xPosition, yPosition);
            return;
        }

        if (PlanetLayout.containsPoint(slotRect24, xPosition, yPosition)) {
            selectOption1(xPosition, yPosition);
            return;
        }

        if (PlanetLayout.containsPoint(slotRect26, xPosition, yPosition)) {
            selectOption2(xPosition, yPosition);
            return;
        }

        if (PlanetLayout.containsPoint(slotRect29, xPosition, yPosition)) {
            selectBest(xPosition, yPosition);
            return;
        }
        if (PlanetLayout.containsPoint(slotRect31, xPosition, yPosition)) {
            selectOption3(xPosition, yPosition);
            return;
        }
        if (PlanetLayout.containsPoint(slotRect33, xPosition, yPosition)) {
            selectOption4(xPosition, yPosition);
            return;
        }
        if (PlanetLayout.containsPoint(slotRect35, xPosition, yPosition)) {
            selectOption5(xPosition, yPosition);
            return;
        }
        if (PlanetLayout.containsPoint(slotRect37, xPosition, yPosition)) {
            selectReklama(xPosition, yPosition);
            return;
        }
        if (PlanetLayout.containsPoint(slotRect39, xPosition, yPosition)) {
            selectSpeedup(xPosition, yPosition);
            return;
        }
        // slotRect41 is the right half of the bottom band and slotRect44 is the left half; both
        // are middle rects of their trios.
        if (PlanetLayout.containsPoint(slotRect41, xPosition, yPosition)) {
            buySecondItem(xPosition, yPosition);
            return;
        }
        if (PlanetLayout.containsPoint(slotRect44, xPosition, yPosition)) {
            buyFirstItem(xPosition, yPosition);
            return;
        }
    }

    private void ignoreTap(int xPosition, int yPosition) {
        // taps on the dock area are swallowed
    }

    private boolean isRectHidden(Rect rectangle) {
        return false;
    }

    /**
     * Makes the same call as buySecondItem; only the tap coordinates passed to handleTap differ
     * between the two areas.
     */
    private void buyFirstItem(int xPosition, int yPosition) {
        purchaseHandler.handleTap(Integer.valueOf(xPosition), Integer.valueOf(yPosition), false);
    }

    private void buySecondItem(int xPosition, int yPosition) {
        purchaseHandler.handleTap(Integer.valueOf(xPosition), Integer.valueOf(yPosition), false);
    }

    /**
     * Each bar-row action ignores the coordinates and passes a fixed key to
     * PremiumManager.purchase.
     */
    private void selectSpeedup(int xPosition, int yPosition) {
        upgradeManager.purchase("speed");
    }

    private void selectReklama(int xPosition, int yPosition) {

        upgradeManager.purchase("reklama");
    }

    private void selectOption5(int xPosition, int yPosition) {

        upgradeManager.purchase("opcja5");

    }

    private void selectOption4(int xPosition, int yPosition) {

        upgradeManager.purchase("opcja4");

    }

    private void selectOption3(int xPosition, int yPosition) {


        upgradeManager.purchase("opcja3");

    }

    private void selectBest(int xPosition, int yPosition) {

        upgradeManager.purchase("najlepsza");


    }

    private void selectOption2(int xPosition, int yPosition) {

        upgradeManager.purchase("opcja2");

    }

    private void selectOption1(int xPosition, int yPosition) {

        upgradeManager.purchase("opcja1");

    }


    /**
     * Fills every null drawable in the cache and keeps those already loaded, so repeated calls
     * only redo missing images. When assetsReady is already true, the whole load is skipped.
     * Either way, the flag ends up true and resetPlanetLimit is called, even when nothing was
     * loaded.
     */
    public void loadDrawables() {
        if (!assetsReady) {
            if (imageProvider.getPanelFrame() == null) {
                // Nine-patch frames come straight from resources through ContextCompat. The cast
                // throws ClassCastException if the resource does not produce a NinePatchDrawable.
                imageProvider.setPanelFrame((NinePatchDrawable) ContextCompat.getDrawable(appContext, R.drawable.nine3));
            }
            if (imageProvider.getFooterDrawable() == null) {
                // Bitmap images are decoded through the cache's decodeScaled and wrapped with the
                // app resources, so each BitmapDrawable takes its density from the display.
                imageProvider.setFooterDrawable(new BitmapDrawable(appContext.getResources(), imageProvider.decodeScaled(R.drawable.graphic31)));
            }
            if (imageProvider.getMenuDrawable() == null) {
                imageProvider.setMenuDrawable(new BitmapDrawable(appContext.getResources(), imageProvider.decodeScaled(R.drawable.graphic18)));
            }
            if (imageProvider.getIconDrawable() == null) {
                imageProvider.setIconDrawable(new BitmapDrawable(appContext.getResources(), imageProvider.decodeScaled(R.drawable.graphic19)));
            }

            if (imageProvider.getPanelDrawable() == null) {
                imageProvider.setPanelDrawable(new BitmapDrawable(appContext.getResources(), imageProvider.decodeScaled(R.drawable.graphic15)));
            }
            if (imageProvider.getCursorDrawable() == null) {
                imageProvider.setCursorDrawable(new BitmapDrawable(appContext.getResources(), imageProvider.decodeScaled(R.drawable.graphic16)));
            }
            if (imageProvider.getBorderDrawable() == null) {
                // Decoded at exactly slotRect59's width and height, so slotRect59 must exist
                // before this runs. slotRect58 has the same size and reuses this bitmap.
                imageProvider.setBorderDrawable(new BitmapDrawable(appContext.getResources(), imageProvider.decodeSized(R.drawable.graphic28, slotRect59.width(), slotRect59.height())));
            }
            if (imageProvider.getCardDrawable() == null) {
                imageProvider.setCardDrawable((NinePatchDrawable) ContextCompat.getDrawable(appContext, R.drawable.nine2));
            }

        }
        // Set outside the guarded block, so a skipped load also leaves the flag true.
        assetsReady = true;
        screenCallback.resetPlanetLimit();
    }

}
