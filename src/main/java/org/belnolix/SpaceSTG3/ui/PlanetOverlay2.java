/*
 * Draws and hit-tests a planet screen panel on an Android Canvas. The panel has a header with two
 * tabs, eight ship slots in two columns of four rows, a hangar block with two resource readouts,
 * and an exit strip. bindDependencies stores the collaborators, builds every Rect and Point from
 * PlanetView's static coordinates, then loads bitmaps into the shared BackgroundCache. On each
 * frame, drawPanel reads every slot's count from gameState's reinforcements to choose a purchase
 * card or an owned card; a missing drawable is replaced by loading text and triggers a reload.
 * onTouch maps a finger lift to the region under it and forwards the choice to gameState or
 * actionHandler.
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
import org.belnolix.SpaceSTG3.DailyBonus;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.ColonyController;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.SoundManager;

/**
 * Beyond precomputed geometry, the only state held here is the drawablesLoaded flag. The bitmaps
 * themselves sit in the BackgroundCache passed to bindDependencies, so loadDrawables and
 * recycleBitmaps act on that cache rather than on fields of this object.
 */
public class PlanetOverlay2 {

    // Dependencies
    private Context context;
    /**
     * Holds every Drawable painted here. Each getter is null-checked before drawing, loadDrawables
     * sets only entries that are null, and recycleBitmaps puts bitmap entries back to null, so a
     * null means "not ready" throughout.
     */
    private BackgroundCache drawables;
    private PaintPalette paints;
    /**
     * Plays R.raw.enter when either header tab is tapped; slot taps play no sound.
     */
    private SoundManager sounds;
    private BattleController options;
    private GameState settings;
    private GameController stats;
    private SaveManager fleet;
    private MultiplayerController storage;
    /**
     * Supplies getFormationOffsets(1, i), whose elements 0 and 1 fill a purchase card's two value
     * lines. Its resetPlanetLimit is called once after each completed load in loadDrawables.
     */
    private BattleManager inventory;
    private DaneGracza playerData;
    /**
     * Source of getReinforcements(): the per-slot getters choose purchase or owned cards and
     * getReturnFunctionStatki(i) gives the owned count. It also receives setSelectionMode from tab
     * taps and selectReinforcement from slot taps.
     */
    private DailyBonus gameState;
    /**
     * Maps a slot index from 0 to 7 to a string resource id, which context resolves into the slot
     * title on every draw.
     */
    private ObjectInfo textCatalog;
    /**
     * Receives taps on the hangar block and on the exit strip, with the raw touch coordinates.
     */
    private ColonyController actionHandler;
    /**
     * Draws the backdrop frame and the ship sprites in owned cards, and supplies the zolte and
     * niebieskie rate strings shown in the hangar block.
     */
    private PlanetDrawer shipRenderer;

    // Rect fields
    private Rect warrPanelRect, warrBackRect, warrIconRect, warrBadgeRect;
    /**
     * For every slot prefix, Back and Panel cover the whole card; Back is filled and also serves
     * as the touch target, while Panel is outlined. Icon and Badge are squares of side 2 ×
     * slotIconHalf, centred on the cursor and badge points.
     */
    private Rect warsPanelRect, warsBackRect, warsIconRect, warsBadgeRect;
    private Rect rockPanelRect, rockBackRect, rockIconRect, rockBadgeRect;
    private Rect lekkPanelRect, lekkBackRect, lekkIconRect, lekkBadgeRect;
    private Rect koloPanelRect, koloBackRect, koloIconRect, koloBadgeRect;
    private Rect tranPanelRect, tranBackRect, tranIconRect, tranBadgeRect;
    private Rect mothPanelRect, mothBackRect, mothIconRect, mothBadgeRect;
    private Rect protPanelRect, protBackRect, protIconRect, protBadgeRect;

    /**
     * Owned-card geometry reuses the purchase card's slot bounds for Back and Panel, narrows Icon
     * to end at the slot's icon-right edge over the full row height, and gives the ship sprite its
     * own Chart rect.
     */
    private Rect warrOwnedPanelRect, warrOwnedBackRect, warrOwnedIconRect, warrOwnedChartRect;
    private Rect warsOwnedPanelRect, warsOwnedBackRect, warsOwnedIconRect, warsOwnedChartRect;
    private Rect rockOwnedPanelRect, rockOwnedBackRect, rockOwnedIconRect, rockOwnedChartRect;
    private Rect lekkOwnedPanelRect, lekkOwnedBackRect, lekkOwnedIconRect, lekkOwnedChartRect;
    private Rect koloOwnedPanelRect, koloOwnedBackRect, koloOwnedIconRect, koloOwnedChartRect;
    private Rect tranOwnedPanelRect, tranOwnedBackRect, tranOwnedIconRect, tranOwnedChartRect;
    private Rect mothOwnedPanelRect, mothOwnedBackRect, mothOwnedIconRect, mothOwnedChartRect;
    private Rect protOwnedPanelRect, protOwnedBackRect, protOwnedIconRect, protOwnedChartRect;

    /**
     * Hangar block geometry: Back is the filled background and the touch target, and Badge,
     * Detail, Icon and Status receive four different drawables.
     */
    private Rect hangarBackRect, hangarBadgeRect, hangarIconRect, hangarDetailRect, hangarStatusRect;
    /**
     * Zero-width or zero-height rects used only as line endpoints: either left equals right,
     * giving a vertical line, or top equals bottom, giving a horizontal one.
     */
    private Rect dividerRect1, dividerRect2, dividerRect3, dividerRect4, dividerRect5, dividerRect6;
    /**
     * Bounds for the header drawable; the reinforce caption is drawn on top of it at reinforcePos.
     */
    private Rect reinforceRect;
    /**
     * quitBoxRect holds the card drawable. The three techExit rects share their top and sides; the
     * icon ends at exitIconBottomY and back and frame end at exitBottomY. techExitBackRect is also
     * the tap target for the exit action.
     */
    private Rect quitBoxRect, techExitFrameRect, techExitBackRect, techExitIconRect;
    /**
     * Two tab outlines plus the strip that holds the footer drawable. A tap inside
     * technologyLeftRect sets selection mode 1, and one inside technologyRightRect sets mode 0.
     */
    private Rect technologyRightRect, technologyLeftRect, technologyIconRect;
    private Rect accentLineRect;
    /**
     * Receives the same card drawable instance as quitBoxRect, drawn a second time with new bounds
     * inside drawHangar.
     */
    private Rect resourceBoxRect;
    /**
     * Bounds that clampRect copies into a rect it rejects.
     */
    private Rect clampFallbackRect;

    // Text position fields
    private Point warrLabelPos, warrBuyPos, warrValuePos1, warrValuePos2;
    /**
     * For every slot: Label places the title, Buy the click-to-buy prompt, and ValuePos1 and
     * ValuePos2 the name and value lines taken from the formation offsets.
     */
    private Point warsLabelPos, warsBuyPos, warsValuePos1, warsValuePos2;
    private Point rockLabelPos, rockBuyPos, rockValuePos1, rockValuePos2;
    private Point lekkLabelPos, lekkBuyPos, lekkValuePos1, lekkValuePos2;
    private Point koloLabelPos, koloBuyPos, koloValuePos1, koloValuePos2;
    private Point tranLabelPos, tranBuyPos, tranValuePos1, tranValuePos2;
    private Point mothLabelPos, mothBuyPos, mothValuePos1, mothValuePos2;
    private Point protLabelPos, protBuyPos, protValuePos1, protValuePos2;

    /**
     * Owned cards keep the purchase card's title row but show a single count line instead of the
     * prompt and two value lines.
     */
    private Point warrOwnedLabelPos, warrOwnedValuePos;
    private Point warsOwnedLabelPos, warsOwnedValuePos;
    private Point rockOwnedLabelPos, rockOwnedValuePos;
    private Point lekkOwnedLabelPos, lekkOwnedValuePos;
    private Point koloOwnedLabelPos, koloOwnedValuePos;
    private Point tranOwnedLabelPos, tranOwnedValuePos;
    private Point mothOwnedLabelPos, mothOwnedValuePos;
    private Point protOwnedLabelPos, protOwnedValuePos;

    /**
     * Positions of the hangar block's two resource captions and, below them in code order, the two
     * rate strings from shipRenderer.
     */
    private Point yellowLabelPos, blueLabelPos, rateTextPos1, rateTextPos2;
    /**
     * reinforcePos and activateTextPos carry the two captions drawn last by drawPanel, activatePos
     * carries the click-to-buy prompt in the hangar block, and the last two carry the tab
     * captions.
     */
    private Point reinforcePos, activatePos, technologyLabelPos, shipsLabelPos;
    private Point exitTextPos, activateTextPos;

    // State
    private boolean drawablesLoaded = false;

    /**
     * Must run before drawPanel or onTouch, because it is what creates the Rect and Point fields
     * those methods read. It stores all fifteen references, builds the geometry, and then loads
     * bitmaps. Calling it again rebuilds the geometry from the current PlanetView values, but
     * bitmaps reload only if drawablesLoaded is false.
     */
    public void bindDependencies(Context context,
                                   BackgroundCache drawables,
                                   PaintPalette paints,
                                   SoundManager sounds,
                                   BattleController options,
                                   GameState settings,
                                   GameController stats,
                                   SaveManager fleet,
                                   MultiplayerController storage,
                                   BattleManager inventory,
                                   DaneGracza playerData,
                                   DailyBonus gameState,
                                   ObjectInfo textCatalog,
                                   ColonyController actionHandler,
                                   PlanetDrawer shipRenderer) {
        this.context = context;
        this.drawables = drawables;
        this.paints = paints;
        this.sounds = sounds;
        this.options = options;
        this.settings = settings;
        this.stats = stats;
        this.fleet = fleet;
        this.storage = storage;
        this.inventory = inventory;
        this.playerData = playerData;
        this.gameState = gameState;
        this.textCatalog = textCatalog;
        this.actionHandler = actionHandler;
        this.shipRenderer = shipRenderer;
        // initLayout reads only PlanetView statics and loadDrawables touches no geometry, so the
        // two steps do not depend on each other; both must finish before the first draw.
        initLayout();
        // Does nothing when drawablesLoaded is already true, for example on a repeated bind over a
        // filled cache.
        loadDrawables();
    }

    /**
     * Converts PlanetView's static coordinates into fresh Rect and Point objects. Every draw and
     * hit test reads only the objects built here, so this must be rerun if those statics change.
     * Rects take left, top, right, bottom, so a square centred at x with half size h spans x − h
     * to x + h: a centre of 100 with a half of 20 gives 80 to 120.
     */
    public void initLayout() {
        // Resource box
        resourceBoxRect = new Rect(PlanetView.panelLeftX, PlanetView.resourceBoxTopY, PlanetView.panelRightX, PlanetView.resourceBoxBottomY);

        // Yellow/Blue labels
        yellowLabelPos = new Point(PlanetView.yellowLabelX, PlanetView.resourceLabelY);
        blueLabelPos = new Point(PlanetView.blueLabelX, PlanetView.resourceLabelY);

        // Rate text positions
        rateTextPos1 = new Point(PlanetView.yellowRateX, PlanetView.resourceRateY);
        rateTextPos2 = new Point(PlanetView.blueRateX, PlanetView.resourceRateY);

        // Dividers
        dividerRect1 = new Rect(PlanetView.rightDividerX, PlanetView.dividerY, PlanetView.rightDividerX, PlanetView.rightDividerBottomY);
        // dividerRect3, 2 and 1 form one connected path on the right. It rises at rightCursorX
        // from dividerTopY to dividerY, runs along dividerY to rightDividerX, then drops to
        // rightDividerBottomY.
        dividerRect2 = new Rect(PlanetView.rightCursorX, PlanetView.dividerY, PlanetView.rightDividerX, PlanetView.dividerY);
        dividerRect3 = new Rect(PlanetView.rightCursorX, PlanetView.dividerTopY, PlanetView.rightCursorX, PlanetView.dividerY);
        dividerRect4 = new Rect(PlanetView.leftDividerX, PlanetView.dividerY, PlanetView.leftDividerX, PlanetView.leftDividerBottomY);
        // dividerRect6, 5 and 4 trace the same three-segment shape on the left, joined at
        // leftDividerInnerX and leftDividerX.
        dividerRect5 = new Rect(PlanetView.leftDividerInnerX, PlanetView.dividerY, PlanetView.leftDividerX, PlanetView.dividerY);
        dividerRect6 = new Rect(PlanetView.leftDividerInnerX, PlanetView.dividerTopY, PlanetView.leftDividerInnerX, PlanetView.dividerY);

        // Hangar "click to buy" position
        activatePos = new Point(PlanetView.centerX, PlanetView.hangarBuyY);

        // Hangar section
        hangarStatusRect = new Rect(PlanetView.hangarPanelIconX - PlanetView.hangarIconHalf, PlanetView.hangarIconY - PlanetView.hangarIconHalf,
                PlanetView.hangarPanelIconX + PlanetView.hangarIconHalf, PlanetView.hangarIconY + PlanetView.hangarIconHalf);
        // hangarStatusRect and hangarIconRect are squares of side 2 × hangarIconHalf on the same
        // row hangarIconY, centred at hangarPanelIconX and hangarCursorIconX respectively.
        hangarIconRect = new Rect(PlanetView.hangarCursorIconX - PlanetView.hangarIconHalf, PlanetView.hangarIconY - PlanetView.hangarIconHalf,
                PlanetView.hangarCursorIconX + PlanetView.hangarIconHalf, PlanetView.hangarIconY + PlanetView.hangarIconHalf);
        // Detail area for the menu drawable, starting at the panel's left edge and ending at
        // hangarMenuRightX.
        hangarDetailRect = new Rect(PlanetView.panelLeftX, PlanetView.hangarMenuTopY,
                PlanetView.hangarMenuRightX, PlanetView.hangarMenuBottomY);
        // The badge shares its top edge, dividerY, with the horizontal divider lines and runs to
        // the panel's right edge.
        hangarBadgeRect = new Rect(PlanetView.hangarBadgeLeftX, PlanetView.dividerY,
                PlanetView.panelRightX, PlanetView.hangarBadgeBottomY);
        // Hit-tested before every slot in handleTouch, so if it overlapped a slot, a tap in the
        // overlap would go to the hangar.
        hangarBackRect = new Rect(PlanetView.panelLeftX, PlanetView.hangarTopY,
                PlanetView.panelRightX, PlanetView.hangarBottomY);

        // Reinforce icon position
        reinforcePos = new Point(PlanetView.reinforceTextX, PlanetView.reinforceTextY);

        // Reinforce rect
        reinforceRect = new Rect(PlanetView.reinforceLeftX, PlanetView.reinforceTopY,
                PlanetView.reinforceRightX, PlanetView.reinforceBottomY);

        // Buyable slots, row 1
        tranLabelPos = new Point(PlanetView.leftLabelX, PlanetView.row1LabelY);
        // The left column of row 1 belongs to slot 0 (tran). Its right-hand neighbour uses the
        // same row values with right-side x coordinates, and rows 2 to 4 repeat this pattern.
        tranBuyPos = new Point(PlanetView.leftLabelX, PlanetView.row1BuyY);
        tranValuePos1 = new Point(PlanetView.leftValue1X, PlanetView.row1ValueY);
        tranValuePos2 = new Point(PlanetView.leftValue2X, PlanetView.row1ValueY);
        // Badge and cursor squares both use slotIconHalf, so their side is twice it: a half of 24
        // gives a 48-pixel square.
        tranBadgeRect = new Rect(PlanetView.leftBadgeX - PlanetView.slotIconHalf, PlanetView.row1BadgeY - PlanetView.slotIconHalf,
                PlanetView.leftBadgeX + PlanetView.slotIconHalf, PlanetView.row1BadgeY + PlanetView.slotIconHalf);
        tranIconRect = new Rect(PlanetView.leftCursorX - PlanetView.slotIconHalf, PlanetView.row1CursorY - PlanetView.slotIconHalf,
                PlanetView.leftCursorX + PlanetView.slotIconHalf, PlanetView.row1CursorY + PlanetView.slotIconHalf);
        // Panel and Back have identical bounds but are separate Rect objects, so changing one
        // later leaves the other in place.
        tranPanelRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row1TopY, PlanetView.leftSlotRightX, PlanetView.row1BottomY);
        tranBackRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row1TopY, PlanetView.leftSlotRightX, PlanetView.row1BottomY);

        // Slot 1 (kolo) sits in the right column of row 1.
        koloLabelPos = new Point(PlanetView.rightLabelX, PlanetView.row1LabelY);
        koloBuyPos = new Point(PlanetView.rightLabelX, PlanetView.row1BuyY);
        koloValuePos1 = new Point(PlanetView.rightValue1X, PlanetView.row1ValueY);
        koloValuePos2 = new Point(PlanetView.rightValue2X, PlanetView.row1ValueY);
        koloBadgeRect = new Rect(PlanetView.rightBadgeX - PlanetView.slotIconHalf, PlanetView.row1BadgeY - PlanetView.slotIconHalf,
                PlanetView.rightBadgeX + PlanetView.slotIconHalf, PlanetView.row1BadgeY + PlanetView.slotIconHalf);
        koloIconRect = new Rect(PlanetView.rightCursorX - PlanetView.slotIconHalf, PlanetView.row1CursorY - PlanetView.slotIconHalf,
                PlanetView.rightCursorX + PlanetView.slotIconHalf, PlanetView.row1CursorY + PlanetView.slotIconHalf);
        koloPanelRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row1TopY, PlanetView.rightSlotRightX, PlanetView.row1BottomY);
        koloBackRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row1TopY, PlanetView.rightSlotRightX, PlanetView.row1BottomY);

        // Buyable slots, row 2
        lekkLabelPos = new Point(PlanetView.leftLabelX, PlanetView.row2LabelY);
        // Slot 2 (lekk) sits in the left column of row 2.
        lekkBuyPos = new Point(PlanetView.leftLabelX, PlanetView.row2BuyY);
        lekkValuePos1 = new Point(PlanetView.leftValue1X, PlanetView.row2ValueY);
        lekkValuePos2 = new Point(PlanetView.leftValue2X, PlanetView.row2ValueY);
        lekkBadgeRect = new Rect(PlanetView.leftBadgeX - PlanetView.slotIconHalf, PlanetView.row2BadgeY - PlanetView.slotIconHalf,
                PlanetView.leftBadgeX + PlanetView.slotIconHalf, PlanetView.row2BadgeY + PlanetView.slotIconHalf);
        lekkIconRect = new Rect(PlanetView.leftCursorX - PlanetView.slotIconHalf, PlanetView.row2CursorY - PlanetView.slotIconHalf,
                PlanetView.leftCursorX + PlanetView.slotIconHalf, PlanetView.row2CursorY + PlanetView.slotIconHalf);
        lekkPanelRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row2TopY, PlanetView.leftSlotRightX, PlanetView.row2BottomY);
        lekkBackRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row2TopY, PlanetView.leftSlotRightX, PlanetView.row2BottomY);

        // Slot 3 (warr) sits in the right column of row 2. Slot indices run row by row, left then
        // right: tran 0, kolo 1, lekk 2, warr 3, rock 4, wars 5, prot 6, moth 7.
        warrLabelPos = new Point(PlanetView.rightLabelX, PlanetView.row2LabelY);
        warrBuyPos = new Point(PlanetView.rightLabelX, PlanetView.row2BuyY);
        warrValuePos1 = new Point(PlanetView.rightValue1X, PlanetView.row2ValueY);
        warrValuePos2 = new Point(PlanetView.rightValue2X, PlanetView.row2ValueY);
        warrBadgeRect = new Rect(PlanetView.rightBadgeX - PlanetView.slotIconHalf, PlanetView.row2BadgeY - PlanetView.slotIconHalf,
                PlanetView.rightBadgeX + PlanetView.slotIconHalf, PlanetView.row2BadgeY + PlanetView.slotIconHalf);
        warrIconRect = new Rect(PlanetView.rightCursorX - PlanetView.slotIconHalf, PlanetView.row2CursorY - PlanetView.slotIconHalf,
                PlanetView.rightCursorX + PlanetView.slotIconHalf, PlanetView.row2CursorY + PlanetView.slotIconHalf);
        warrPanelRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row2TopY, PlanetView.rightSlotRightX, PlanetView.row2BottomY);
        warrBackRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row2TopY, PlanetView.rightSlotRightX, PlanetView.row2BottomY);

        // Buyable slots, row 3
        rockLabelPos = new Point(PlanetView.leftLabelX, PlanetView.row3LabelY);
        // Slot 4 (rock) sits in the left column of row 3.
        rockBuyPos = new Point(PlanetView.leftLabelX, PlanetView.row3BuyY);
        rockValuePos1 = new Point(PlanetView.leftValue1X, PlanetView.row3ValueY);
        rockValuePos2 = new Point(PlanetView.leftValue2X, PlanetView.row3ValueY);
        rockBadgeRect = new Rect(PlanetView.leftBadgeX - PlanetView.slotIconHalf, PlanetView.row3BadgeY - PlanetView.slotIconHalf,
                PlanetView.leftBadgeX + PlanetView.slotIconHalf, PlanetView.row3BadgeY + PlanetView.slotIconHalf);
        rockIconRect = new Rect(PlanetView.leftCursorX - PlanetView.slotIconHalf, PlanetView.row3CursorY - PlanetView.slotIconHalf,
                PlanetView.leftCursorX + PlanetView.slotIconHalf, PlanetView.row3CursorY + PlanetView.slotIconHalf);
        rockPanelRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row3TopY, PlanetView.leftSlotRightX, PlanetView.row3BottomY);
        rockBackRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row3TopY, PlanetView.leftSlotRightX, PlanetView.row3BottomY);

        // Slot 5 (wars) sits in the right column of row 3.
        warsLabelPos = new Point(PlanetView.rightLabelX, PlanetView.row3LabelY);
        warsBuyPos = new Point(PlanetView.rightLabelX, PlanetView.row3BuyY);
        warsValuePos1 = new Point(PlanetView.rightValue1X, PlanetView.row3ValueY);
        warsValuePos2 = new Point(PlanetView.rightValue2X, PlanetView.row3ValueY);
        warsBadgeRect = new Rect(PlanetView.rightBadgeX - PlanetView.slotIconHalf, PlanetView.row3BadgeY - PlanetView.slotIconHalf,
                PlanetView.rightBadgeX + PlanetView.slotIconHalf, PlanetView.row3BadgeY + PlanetView.slotIconHalf);
        warsIconRect = new Rect(PlanetView.rightCursorX - PlanetView.slotIconHalf, PlanetView.row3CursorY - PlanetView.slotIconHalf,
                PlanetView.rightCursorX + PlanetView.slotIconHalf, PlanetView.row3CursorY + PlanetView.slotIconHalf);
        warsPanelRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row3TopY, PlanetView.rightSlotRightX, PlanetView.row3BottomY);
        warsBackRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row3TopY, PlanetView.rightSlotRightX, PlanetView.row3BottomY);

        // Buyable slots, row 4
        protLabelPos = new Point(PlanetView.leftLabelX, PlanetView.row4LabelY);
        // Slot 6 (prot) sits in the left column of row 4.
        protBuyPos = new Point(PlanetView.leftLabelX, PlanetView.row4BuyY);
        protValuePos1 = new Point(PlanetView.leftValue1X, PlanetView.row4ValueY);
        protValuePos2 = new Point(PlanetView.leftValue2X, PlanetView.row4ValueY);
        protBadgeRect = new Rect(PlanetView.leftBadgeX - PlanetView.slotIconHalf, PlanetView.row4BadgeY - PlanetView.slotIconHalf,
                PlanetView.leftBadgeX + PlanetView.slotIconHalf, PlanetView.row4BadgeY + PlanetView.slotIconHalf);
        protIconRect = new Rect(PlanetView.leftCursorX - PlanetView.slotIconHalf, PlanetView.row4CursorY - PlanetView.slotIconHalf,
                PlanetView.leftCursorX + PlanetView.slotIconHalf, PlanetView.row4CursorY + PlanetView.slotIconHalf);
        protPanelRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row4TopY, PlanetView.leftSlotRightX, PlanetView.row4BottomY);
        protBackRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row4TopY, PlanetView.leftSlotRightX, PlanetView.row4BottomY);

        // Slot 7 (moth) sits in the right column of row 4.
        mothLabelPos = new Point(PlanetView.rightLabelX, PlanetView.row4LabelY);
        mothBuyPos = new Point(PlanetView.rightLabelX, PlanetView.row4BuyY);
        mothValuePos1 = new Point(PlanetView.rightValue1X, PlanetView.row4ValueY);
        mothValuePos2 = new Point(PlanetView.rightValue2X, PlanetView.row4ValueY);
        mothBadgeRect = new Rect(PlanetView.rightBadgeX - PlanetView.slotIconHalf, PlanetView.row4BadgeY - PlanetView.slotIconHalf,
                PlanetView.rightBadgeX + PlanetView.slotIconHalf, PlanetView.row4BadgeY + PlanetView.slotIconHalf);
        mothIconRect = new Rect(PlanetView.rightCursorX - PlanetView.slotIconHalf, PlanetView.row4CursorY - PlanetView.slotIconHalf,
                PlanetView.rightCursorX + PlanetView.slotIconHalf, PlanetView.row4CursorY + PlanetView.slotIconHalf);
        mothPanelRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row4TopY, PlanetView.rightSlotRightX, PlanetView.row4BottomY);
        mothBackRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row4TopY, PlanetView.rightSlotRightX, PlanetView.row4BottomY);

        // Owned slots, row 1
        tranOwnedLabelPos = new Point(PlanetView.leftLabelX, PlanetView.row1LabelY);
        // Owned count positions use separate left and right Y values for rows 1, 3 and 4, but row
        // 2 uses a single row2CountY for both sides.
        tranOwnedValuePos = new Point(PlanetView.leftCountX, PlanetView.row1LeftCountY);
        // Target rect for shipRenderer.drawSpriteAt; every row and side has its own sprite top and
        // bottom.
        tranOwnedChartRect = new Rect(PlanetView.leftSpriteLeftX, PlanetView.row1LeftSpriteTopY,
                PlanetView.leftSpriteRightX, PlanetView.row1LeftSpriteBottomY);
        tranOwnedPanelRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row1TopY, PlanetView.leftSlotRightX, PlanetView.row1BottomY);
        // The icon runs from the slot's left edge to leftSlotIconRightX over the full row height,
        // so the weapon drawable takes the row's height.
        tranOwnedIconRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row1TopY, PlanetView.leftSlotIconRightX, PlanetView.row1BottomY);
        // These coordinates equal tranBackRect's, which is why handleTouch tests only the
        // purchase-card rects and still hits an owned card in the same slot.
        tranOwnedBackRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row1TopY, PlanetView.leftSlotRightX, PlanetView.row1BottomY);

        // Slot 1 owned card, mirroring row 1's left side with right-side x values.
        koloOwnedLabelPos = new Point(PlanetView.rightLabelX, PlanetView.row1LabelY);
        koloOwnedValuePos = new Point(PlanetView.rightCountX, PlanetView.row1RightCountY);
        koloOwnedChartRect = new Rect(PlanetView.rightSpriteLeftX, PlanetView.row1RightSpriteTopY,
                PlanetView.rightSpriteRightX, PlanetView.row1RightSpriteBottomY);
        koloOwnedPanelRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row1TopY, PlanetView.rightSlotRightX, PlanetView.row1BottomY);
        koloOwnedIconRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row1TopY, PlanetView.rightSlotIconRightX, PlanetView.row1BottomY);
        koloOwnedBackRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row1TopY, PlanetView.rightSlotRightX, PlanetView.row1BottomY);

        // Owned slots, row 2
        lekkOwnedLabelPos = new Point(PlanetView.leftLabelX, PlanetView.row2LabelY);
        // Slot 2 owned card; its count Y is the shared row2CountY.
        lekkOwnedValuePos = new Point(PlanetView.leftCountX, PlanetView.row2CountY);
        lekkOwnedChartRect = new Rect(PlanetView.leftSpriteLeftX, PlanetView.row2LeftSpriteTopY,
                PlanetView.leftSpriteRightX, PlanetView.row2LeftSpriteBottomY);
        lekkOwnedPanelRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row2TopY, PlanetView.leftSlotRightX, PlanetView.row2BottomY);
        lekkOwnedIconRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row2TopY, PlanetView.leftSlotIconRightX, PlanetView.row2BottomY);
        lekkOwnedBackRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row2TopY, PlanetView.leftSlotRightX, PlanetView.row2BottomY);

        // Slot 3 owned card; like slot 2, it uses row2CountY for its count.
        warrOwnedLabelPos = new Point(PlanetView.rightLabelX, PlanetView.row2LabelY);
        warrOwnedValuePos = new Point(PlanetView.rightCountX, PlanetView.row2CountY);
        warrOwnedChartRect = new Rect(PlanetView.rightSpriteLeftX, PlanetView.row2RightSpriteTopY,
                PlanetView.rightSpriteRightX, PlanetView.row2RightSpriteBottomY);
        warrOwnedPanelRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row2TopY, PlanetView.rightSlotRightX, PlanetView.row2BottomY);
        warrOwnedIconRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row2TopY, PlanetView.rightSlotIconRightX, PlanetView.row2BottomY);
        warrOwnedBackRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row2TopY, PlanetView.rightSlotRightX, PlanetView.row2BottomY);

        // Owned slots, row 3
        rockOwnedLabelPos = new Point(PlanetView.leftLabelX, PlanetView.row3LabelY);
        // Slot 4 owned card, with its own left count and sprite heights for row 3.
        rockOwnedValuePos = new Point(PlanetView.leftCountX, PlanetView.row3LeftCountY);
        rockOwnedChartRect = new Rect(PlanetView.leftSpriteLeftX, PlanetView.row3LeftSpriteTopY,
                PlanetView.leftSpriteRightX, PlanetView.row3LeftSpriteBottomY);
        rockOwnedPanelRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row3TopY, PlanetView.leftSlotRightX, PlanetView.row3BottomY);
        rockOwnedIconRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row3TopY, PlanetView.leftSlotIconRightX, PlanetView.row3BottomY);
        rockOwnedBackRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row3TopY, PlanetView.leftSlotRightX, PlanetView.row3BottomY);

        // Slot 5 owned card, with right-side count and sprite heights for row 3.
        warsOwnedLabelPos = new Point(PlanetView.rightLabelX, PlanetView.row3LabelY);
        warsOwnedValuePos = new Point(PlanetView.rightCountX, PlanetView.row3RightCountY);
        warsOwnedChartRect = new Rect(PlanetView.rightSpriteLeftX, PlanetView.row3RightSpriteTopY,
                PlanetView.rightSpriteRightX, PlanetView.row3RightSpriteBottomY);
        warsOwnedPanelRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row3TopY, PlanetView.rightSlotRightX, PlanetView.row3BottomY);
        warsOwnedIconRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row3TopY, PlanetView.rightSlotIconRightX, PlanetView.row3BottomY);
        warsOwnedBackRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row3TopY, PlanetView.rightSlotRightX, PlanetView.row3BottomY);

        // Owned slots, row 4
        protOwnedLabelPos = new Point(PlanetView.leftLabelX, PlanetView.row4LabelY);
        // Slot 6 owned card, with left-side values for row 4.
        protOwnedValuePos = new Point(PlanetView.leftCountX, PlanetView.row4LeftCountY);
        protOwnedChartRect = new Rect(PlanetView.leftSpriteLeftX, PlanetView.row4LeftSpriteTopY,
                PlanetView.leftSpriteRightX, PlanetView.row4LeftSpriteBottomY);
        protOwnedPanelRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row4TopY, PlanetView.leftSlotRightX, PlanetView.row4BottomY);
        protOwnedIconRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row4TopY, PlanetView.leftSlotIconRightX, PlanetView.row4BottomY);
        protOwnedBackRect = new Rect(PlanetView.leftSlotLeftX, PlanetView.row4TopY, PlanetView.leftSlotRightX, PlanetView.row4BottomY);

        // Slot 7 owned card, with right-side values for row 4.
        mothOwnedLabelPos = new Point(PlanetView.rightLabelX, PlanetView.row4LabelY);
        mothOwnedValuePos = new Point(PlanetView.rightCountX, PlanetView.row4RightCountY);
        mothOwnedChartRect = new Rect(PlanetView.rightSpriteLeftX, PlanetView.row4RightSpriteTopY,
                PlanetView.rightSpriteRightX, PlanetView.row4RightSpriteBottomY);
        mothOwnedPanelRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row4TopY, PlanetView.rightSlotRightX, PlanetView.row4BottomY);
        mothOwnedIconRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row4TopY, PlanetView.rightSlotIconRightX, PlanetView.row4BottomY);
        mothOwnedBackRect = new Rect(PlanetView.rightSlotLeftX, PlanetView.row4TopY, PlanetView.rightSlotRightX, PlanetView.row4BottomY);

        // Accent line
        accentLineRect = new Rect(PlanetView.accentLineLeftX, PlanetView.accentLineY, PlanetView.accentLineRightX, PlanetView.accentLineY);

        // "CLICK TO ACTIVATE" text position
        activateTextPos = new Point(PlanetView.centerX, PlanetView.activateTextY);

        // Header
        technologyLabelPos = new Point(PlanetView.technologyLabelX, PlanetView.tabLabelY);
        // Both tab captions share tabLabelY, so they sit on one baseline.
        shipsLabelPos = new Point(PlanetView.shipsLabelX, PlanetView.tabLabelY);
        // Spans centerX to tabsRightX; a tap here sets selection mode 1.
        technologyLeftRect = new Rect(PlanetView.centerX, PlanetView.tabTopY, PlanetView.tabsRightX, PlanetView.tabBottomY);
        // Spans tabsLeftX to firstTabRightX; a tap here sets selection mode 0.
        technologyRightRect = new Rect(PlanetView.tabsLeftX, PlanetView.tabTopY, PlanetView.firstTabRightX, PlanetView.tabBottomY);
        // Strip for the footer drawable, from tabsLeftX to centerX and from tabIconTopY down to
        // tabBottomY.
        technologyIconRect = new Rect(PlanetView.tabsLeftX, PlanetView.tabIconTopY, PlanetView.centerX, PlanetView.tabBottomY);

        // Quit box
        quitBoxRect = new Rect(PlanetView.panelLeftX, PlanetView.cardTopY, PlanetView.panelRightX, PlanetView.cardBottomY);
        // Baseline for the R.string.text_exit caption drawn by drawExitButton.
        exitTextPos = new Point(PlanetView.centerX, PlanetView.exitTextY);

        // Tech exit button
        techExitIconRect = new Rect(PlanetView.panelLeftX, PlanetView.exitTopY, PlanetView.panelRightX, PlanetView.exitIconBottomY);
        // Frame and back share bounds. drawExitButton paints the frame first, then fills the back
        // rect, then draws the footer in techExitIconRect, so each later layer sits on top.
        techExitBackRect = new Rect(PlanetView.panelLeftX, PlanetView.exitTopY, PlanetView.panelRightX, PlanetView.exitBottomY);
        techExitFrameRect = new Rect(PlanetView.panelLeftX, PlanetView.exitTopY, PlanetView.panelRightX, PlanetView.exitBottomY);

        // Clamp fallback
        clampFallbackRect = new Rect(PlanetView.fallbackLeftX, PlanetView.row2LabelY, PlanetView.firstTabRightX, PlanetView.fallbackBottomY);
    }

    /**
     * Changes the caller's Rect in place and returns nothing: when isInsideBounds does not accept
     * it, its bounds are overwritten with clampFallbackRect's. A null rect is left untouched.
     */
    public void clampRect(Rect rect) {
        if (rect != null && !isInsideBounds(rect)) {
            rect.set(clampFallbackRect);
        }
    }

    /**
     * Paints one full frame back to front, so each step may cover earlier ones: backdrop frame,
     * exit strip, card, header tabs, accent line, slots, reinforce header, hangar, then two
     * captions. bindDependencies must have run first. Any drawable found null along the way is
     * replaced by loading text for this frame, and a reload is requested.
     */
    public void drawPanel(Canvas canvas) {
        // The backdrop is drawn first so that everything after it appears on top.
        shipRenderer.drawFrame(canvas, 1);

        drawExitButton(canvas);

        // One card drawable instance also serves resourceBoxRect in drawHangar, and a Drawable
        // carries only one set of bounds. That is why setBounds comes right before every draw call
        // of a shared drawable in this file.
        if (drawables.getCardDrawable() != null) {
            drawables.getCardDrawable().setBounds(quitBoxRect);
            drawables.getCardDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, quitBoxRect);
            // The flag must be cleared before calling loadDrawables, which returns without doing
            // anything while it is true. The reload then creates only the entries that are still
            // null.
            drawablesLoaded = false;
            loadDrawables();
        }

        drawHeader(canvas);

        // accentLineRect has equal top and bottom, so this draws a horizontal line from
        // accentLineLeftX to accentLineRightX.
        canvas.drawLine(accentLineRect.left, accentLineRect.top,
                accentLineRect.right, accentLineRect.bottom,
                PaintPalette.strokeMidPaint);

        // Drawn after the header and accent line, and before the reinforce header and hangar.
        drawSlots(canvas);

        if (drawables.getHeaderDrawable() != null) {
            // The header drawable goes to reinforceRect after the slots, so it covers them
            // wherever the two overlap.
            drawables.getHeaderDrawable().setBounds(reinforceRect);
            drawables.getHeaderDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, reinforceRect);
            drawablesLoaded = false;
            loadDrawables();
        }

        drawHangar(canvas);

        // The reinforce caption comes from resources, while the activate caption is a literal
        // string. Both are drawn last, so they sit above every image.
        canvas.drawText(context.getString(R.string.reinfor), reinforcePos.x, reinforcePos.y, PaintPalette.centerIconPaint);
        canvas.drawText("CLICK TO ACTIVATE", activateTextPos.x, activateTextPos.y, PaintPalette.centerSmallPaint);
    }

    // ─── Owned slot drawers ───────────────────────────────────────────────────

    private void drawWarrOwned(Canvas canvas) {
        // Owned card for slot 3: fill, then the weapon image in the icon strip, outline, sprite,
        // title and count. The outline is drawn after the weapon image, so the border stays
        // visible over it. Every owned-card drawer follows this same sequence.
        canvas.drawRect(warrOwnedBackRect, PaintPalette.fillBarPaint);
        if (drawables.getWeaponDrawable() != null) {
            drawables.getWeaponDrawable().setBounds(warrOwnedIconRect);
            drawables.getWeaponDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, warrOwnedIconRect);
            // Same fallback as everywhere else: loading text in place of the image, the flag
            // cleared, and a reload of null entries.
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawRect(warrOwnedPanelRect, PaintPalette.strokeLinePaint);
        // The slot index passed here matches labelText3 and shipCount3Text. The remaining
        // arguments, 1 and 0.7f, are the same in all eight owned cards.
        shipRenderer.drawSpriteAt(canvas, 3, 1, 0.7f, warrOwnedChartRect);
        canvas.drawText(labelText3(), warrOwnedLabelPos.x, warrOwnedLabelPos.y, PaintPalette.centerBodyPaint);
        // The count is left-aligned at the value position using bodyTextLeftCPaint.
        canvas.drawText(shipCount3Text(), warrOwnedValuePos.x, warrOwnedValuePos.y, PaintPalette.bodyTextLeftCPaint);
    }

    // ─── shipCount text helpers ───────────────────────────────────────────────

    private String shipCount0Text() {
        // Owned count text for slot 0: "x " followed by getReturnFunctionStatki(0) from the
        // reinforcements, so a value of 4 shows as "x 4". The eight helpers differ only in this
        // index, and each is evaluated anew every frame.
        return "x " + gameState.getReinforcements().getReturnFunctionStatki(0);
    }

    private String shipCount1Text() {
        return "x " + gameState.getReinforcements().getReturnFunctionStatki(1);
    }

    private String shipCount2Text() {
        return "x " + gameState.getReinforcements().getReturnFunctionStatki(2);
    }

    private String shipCount3Text() {
        return "x " + gameState.getReinforcements().getReturnFunctionStatki(3);
    }

    private String shipCount4Text() {
        return "x " + gameState.getReinforcements().getReturnFunctionStatki(4);
    }

    private String shipCount5Text() {
        return "x " + gameState.getReinforcements().getReturnFunctionStatki(5);
    }

    private String shipCount6Text() {
        return "x " + gameState.getReinforcements().getReturnFunctionStatki(6);
    }

    private String shipCount7Text() {
        // Index 7 belongs to the moth slot, bottom right.
        return "x " + gameState.getReinforcements().getReturnFunctionStatki(7);
    }

    /**
     * Owned card for slot 7, with the same layer order as drawWarrOwned; the sprite, title and
     * count all use index 7.
     */
    private void drawMothOwned(Canvas canvas) {
        canvas.drawRect(mothOwnedBackRect, PaintPalette.fillBarPaint);
        if (drawables.getWeaponDrawable() != null) {
            drawables.getWeaponDrawable().setBounds(mothOwnedIconRect);
            drawables.getWeaponDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, mothOwnedIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawRect(mothOwnedPanelRect, PaintPalette.strokeLinePaint);
        shipRenderer.drawSpriteAt(canvas, 7, 1, 0.7f, mothOwnedChartRect);
        canvas.drawText(labelText7(), mothOwnedLabelPos.x, mothOwnedLabelPos.y, PaintPalette.centerBodyPaint);
        canvas.drawText(shipCount7Text(), mothOwnedValuePos.x, mothOwnedValuePos.y, PaintPalette.bodyTextLeftCPaint);
    }

    /**
     * Owned card for slot 6 (prot), in the left column of row 4.
     */
    private void drawProtOwned(Canvas canvas) {
        canvas.drawRect(protOwnedBackRect, PaintPalette.fillBarPaint);
        if (drawables.getWeaponDrawable() != null) {
            drawables.getWeaponDrawable().setBounds(protOwnedIconRect);
            drawables.getWeaponDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, protOwnedIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawRect(protOwnedPanelRect, PaintPalette.strokeLinePaint);
        shipRenderer.drawSpriteAt(canvas, 6, 1, 0.7f, protOwnedChartRect);
        canvas.drawText(labelText6(), protOwnedLabelPos.x, protOwnedLabelPos.y, PaintPalette.centerBodyPaint);
        canvas.drawText(shipCount6Text(), protOwnedValuePos.x, protOwnedValuePos.y, PaintPalette.bodyTextLeftCPaint);
    }

    /**
     * Owned card for slot 0 (tran), in the left column of row 1.
     */
    private void drawTranOwned(Canvas canvas) {
        canvas.drawRect(tranOwnedBackRect, PaintPalette.fillBarPaint);
        if (drawables.getWeaponDrawable() != null) {
            drawables.getWeaponDrawable().setBounds(tranOwnedIconRect);
            drawables.getWeaponDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, tranOwnedIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawRect(tranOwnedPanelRect, PaintPalette.strokeLinePaint);
        shipRenderer.drawSpriteAt(canvas, 0, 1, 0.7f, tranOwnedChartRect);
        canvas.drawText(labelText0(), tranOwnedLabelPos.x, tranOwnedLabelPos.y, PaintPalette.centerBodyPaint);
        canvas.drawText(shipCount0Text(), tranOwnedValuePos.x, tranOwnedValuePos.y, PaintPalette.bodyTextLeftCPaint);
    }

    /**
     * Owned card for slot 1 (kolo), in the right column of row 1.
     */
    private void drawKoloOwned(Canvas canvas) {
        canvas.drawRect(koloOwnedBackRect, PaintPalette.fillBarPaint);
        if (drawables.getWeaponDrawable() != null) {
            drawables.getWeaponDrawable().setBounds(koloOwnedIconRect);
            drawables.getWeaponDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, koloOwnedIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawRect(koloOwnedPanelRect, PaintPalette.strokeLinePaint);
        shipRenderer.drawSpriteAt(canvas, 1, 1, 0.7f, koloOwnedChartRect);
        canvas.drawText(labelText1(), koloOwnedLabelPos.x, koloOwnedLabelPos.y, PaintPalette.centerBodyPaint);
        canvas.drawText(shipCount1Text(), koloOwnedValuePos.x, koloOwnedValuePos.y, PaintPalette.bodyTextLeftCPaint);
    }

    /**
     * Owned card for slot 2 (lekk), in the left column of row 2.
     */
    private void drawLekkOwned(Canvas canvas) {
        canvas.drawRect(lekkOwnedBackRect, PaintPalette.fillBarPaint);
        if (drawables.getWeaponDrawable() != null) {
            drawables.getWeaponDrawable().setBounds(lekkOwnedIconRect);
            drawables.getWeaponDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, lekkOwnedIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawRect(lekkOwnedPanelRect, PaintPalette.strokeLinePaint);
        shipRenderer.drawSpriteAt(canvas, 2, 1, 0.7f, lekkOwnedChartRect);
        canvas.drawText(labelText2(), lekkOwnedLabelPos.x, lekkOwnedLabelPos.y, PaintPalette.centerBodyPaint);
        canvas.drawText(shipCount2Text(), lekkOwnedValuePos.x, lekkOwnedValuePos.y, PaintPalette.bodyTextLeftCPaint);
    }

    /**
     * Owned card for slot 4 (rock), in the left column of row 3.
     */
    private void drawRockOwned(Canvas canvas) {
        canvas.drawRect(rockOwnedBackRect, PaintPalette.fillBarPaint);
        if (drawables.getWeaponDrawable() != null) {
            drawables.getWeaponDrawable().setBounds(rockOwnedIconRect);
            drawables.getWeaponDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, rockOwnedIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawRect(rockOwnedPanelRect, PaintPalette.strokeLinePaint);
        shipRenderer.drawSpriteAt(canvas, 4, 1, 0.7f, rockOwnedChartRect);
        canvas.drawText(labelText4(), rockOwnedLabelPos.x, rockOwnedLabelPos.y, PaintPalette.centerBodyPaint);
        canvas.drawText(shipCount4Text(), rockOwnedValuePos.x, rockOwnedValuePos.y, PaintPalette.bodyTextLeftCPaint);
    }

    /**
     * Owned card for slot 5 (wars), in the right column of row 3.
     */
    private void drawWarsOwned(Canvas canvas) {
        canvas.drawRect(warsOwnedBackRect, PaintPalette.fillBarPaint);
        if (drawables.getWeaponDrawable() != null) {
            drawables.getWeaponDrawable().setBounds(warsOwnedIconRect);
            drawables.getWeaponDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, warsOwnedIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawRect(warsOwnedPanelRect, PaintPalette.strokeLinePaint);
        shipRenderer.drawSpriteAt(canvas, 5, 1, 0.7f, warsOwnedChartRect);
        canvas.drawText(labelText5(), warsOwnedLabelPos.x, warsOwnedLabelPos.y, PaintPalette.centerBodyPaint);
        canvas.drawText(shipCount5Text(), warsOwnedValuePos.x, warsOwnedValuePos.y, PaintPalette.bodyTextLeftCPaint);
    }

    // ─── Tech research section ────────────────────────────────────────────────

    private void drawHeader(Canvas canvas) {
        // Delegates entirely to drawTechPanel; drawPanel calls this after the card and before the
        // accent line.
        drawTechPanel(canvas);
    }

    /**
     * The footer drawable fills the tab strip before the two tab outlines and captions are drawn
     * on top. The same footer instance is re-bounded to techExitIconRect in drawExitButton.
     */
    private void drawTechPanel(Canvas canvas) {
        if (drawables.getFooterDrawable() != null) {
            drawables.getFooterDrawable().setBounds(technologyIconRect);
            drawables.getFooterDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, technologyIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        // Two tab boxes
        canvas.drawRect(technologyRightRect, PaintPalette.strokeMidAltPaint);
        canvas.drawRect(technologyLeftRect, PaintPalette.strokeMidAltPaint);
        // The technology caption uses centerValuePaint and the ships caption centerBodyAltPaint;
        // otherwise the two labels are drawn the same way.
        canvas.drawText(context.getString(R.string.technology), technologyLabelPos.x, technologyLabelPos.y, PaintPalette.centerValuePaint);
        canvas.drawText(context.getString(R.string.m_ships), shipsLabelPos.x, shipsLabelPos.y, PaintPalette.centerBodyAltPaint);
    }

    // ─── Buyable slot drawers ─────────────────────────────────────────────────

    private void drawProtBuyable(Canvas canvas) {
        // Purchase card for slot 6: fill, outline, cursor image, badge image, then title,
        // click-to-buy prompt and the two formation-offset lines. Unlike on owned cards, the
        // outline here is drawn before the images, so they can cover it.
        canvas.drawRect(protBackRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(protPanelRect, PaintPalette.strokeLinePaint);
        if (drawables.getCursorDrawable() != null) {
            drawables.getCursorDrawable().setBounds(protIconRect);
            drawables.getCursorDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, protIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        if (drawables.getPanelDrawable() != null) {
            drawables.getPanelDrawable().setBounds(protBadgeRect);
            drawables.getPanelDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, protBadgeRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawText(labelText6(), protLabelPos.x, protLabelPos.y, PaintPalette.centerValuePaint);
        // The prompt uses R.string.clickbuy, the same resource as the prompt in the hangar block.
        canvas.drawText(context.getString(R.string.clickbuy), protBuyPos.x, protBuyPos.y, PaintPalette.centerSmallPaint);
        // The name line uses element 0 and the value line element 1 of getFormationOffsets(1, 6).
        canvas.drawText(getItemName6(), protValuePos1.x, protValuePos1.y, PaintPalette.leftBodyPaint);
        canvas.drawText(getItemValue6(), protValuePos2.x, protValuePos2.y, PaintPalette.leftBodyPaint);
    }

    /**
     * Purchase card for slot 7 (moth), with the same layers as drawProtBuyable.
     */
    private void drawMothBuyable(Canvas canvas) {
        canvas.drawRect(mothBackRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(mothPanelRect, PaintPalette.strokeLinePaint);
        if (drawables.getCursorDrawable() != null) {
            drawables.getCursorDrawable().setBounds(mothIconRect);
            drawables.getCursorDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, mothIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        if (drawables.getPanelDrawable() != null) {
            drawables.getPanelDrawable().setBounds(mothBadgeRect);
            drawables.getPanelDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, mothBadgeRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawText(labelText7(), mothLabelPos.x, mothLabelPos.y, PaintPalette.centerValuePaint);
        canvas.drawText(context.getString(R.string.clickbuy), mothBuyPos.x, mothBuyPos.y, PaintPalette.centerSmallPaint);
        canvas.drawText(getItemName7(), mothValuePos1.x, mothValuePos1.y, PaintPalette.leftBodyPaint);
        canvas.drawText(getItemValue7(), mothValuePos2.x, mothValuePos2.y, PaintPalette.leftBodyPaint);
    }

    /**
     * Purchase card for slot 5 (wars).
     */
    private void drawWarsBuyable(Canvas canvas) {
        canvas.drawRect(warsBackRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(warsPanelRect, PaintPalette.strokeLinePaint);
        if (drawables.getCursorDrawable() != null) {
            drawables.getCursorDrawable().setBounds(warsIconRect);
            drawables.getCursorDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, warsIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        if (drawables.getPanelDrawable() != null) {
            drawables.getPanelDrawable().setBounds(warsBadgeRect);
            drawables.getPanelDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, warsBadgeRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawText(labelText5(), warsLabelPos.x, warsLabelPos.y, PaintPalette.centerValuePaint);
        canvas.drawText(context.getString(R.string.clickbuy), warsBuyPos.x, warsBuyPos.y, PaintPalette.centerSmallPaint);
        canvas.drawText(getItemName5(), warsValuePos1.x, warsValuePos1.y, PaintPalette.leftBodyPaint);
        canvas.drawText(getItemValue5(), warsValuePos2.x, warsValuePos2.y, PaintPalette.leftBodyPaint);
    }

    /**
     * Purchase card for slot 4 (rock).
     */
    private void drawRockBuyable(Canvas canvas) {
        canvas.drawRect(rockBackRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(rockPanelRect, PaintPalette.strokeLinePaint);
        if (drawables.getCursorDrawable() != null) {
            drawables.getCursorDrawable().setBounds(rockIconRect);
            drawables.getCursorDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, rockIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        if (drawables.getPanelDrawable() != null) {
            drawables.getPanelDrawable().setBounds(rockBadgeRect);
            drawables.getPanelDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, rockBadgeRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawText(labelText4(), rockLabelPos.x, rockLabelPos.y, PaintPalette.centerValuePaint);
        canvas.drawText(context.getString(R.string.clickbuy), rockBuyPos.x, rockBuyPos.y, PaintPalette.centerSmallPaint);
        canvas.drawText(getItemName4(), rockValuePos1.x, rockValuePos1.y, PaintPalette.leftBodyPaint);
        canvas.drawText(getItemValue4(), rockValuePos2.x, rockValuePos2.y, PaintPalette.leftBodyPaint);
    }

    /**
     * Purchase card for slot 3 (warr).
     */
    private void drawWarrBuyable(Canvas canvas) {
        canvas.drawRect(warrBackRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(warrPanelRect, PaintPalette.strokeLinePaint);
        if (drawables.getCursorDrawable() != null) {
            drawables.getCursorDrawable().setBounds(warrIconRect);
            drawables.getCursorDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, warrIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        if (drawables.getPanelDrawable() != null) {
            drawables.getPanelDrawable().setBounds(warrBadgeRect);
            drawables.getPanelDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, warrBadgeRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawText(labelText3(), warrLabelPos.x, warrLabelPos.y, PaintPalette.centerValuePaint);
        canvas.drawText(context.getString(R.string.clickbuy), warrBuyPos.x, warrBuyPos.y, PaintPalette.centerSmallPaint);
        canvas.drawText(getItemName3(), warrValuePos1.x, warrValuePos1.y, PaintPalette.leftBodyPaint);
        canvas.drawText(getItemValue3(), warrValuePos2.x, warrValuePos2.y, PaintPalette.leftBodyPaint);
    }

    /**
     * Purchase card for slot 2 (lekk).
     */
    private void drawLekkBuyable(Canvas canvas) {
        canvas.drawRect(lekkBackRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(lekkPanelRect, PaintPalette.strokeLinePaint);
        if (drawables.getCursorDrawable() != null) {
            drawables.getCursorDrawable().setBounds(lekkIconRect);
            drawables.getCursorDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, lekkIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        if (drawables.getPanelDrawable() != null) {
            drawables.getPanelDrawable().setBounds(lekkBadgeRect);
            drawables.getPanelDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, lekkBadgeRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawText(labelText2(), lekkLabelPos.x, lekkLabelPos.y, PaintPalette.centerValuePaint);
        canvas.drawText(context.getString(R.string.clickbuy), lekkBuyPos.x, lekkBuyPos.y, PaintPalette.centerSmallPaint);
        canvas.drawText(getItemName2(), lekkValuePos1.x, lekkValuePos1.y, PaintPalette.leftBodyPaint);
        canvas.drawText(getItemValue2(), lekkValuePos2.x, lekkValuePos2.y, PaintPalette.leftBodyPaint);
    }

    /**
     * Purchase card for slot 1 (kolo).
     */
    private void drawKoloBuyable(Canvas canvas) {
        canvas.drawRect(koloBackRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(koloPanelRect, PaintPalette.strokeLinePaint);
        if (drawables.getCursorDrawable() != null) {
            drawables.getCursorDrawable().setBounds(koloIconRect);
            drawables.getCursorDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, koloIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        if (drawables.getPanelDrawable() != null) {
            drawables.getPanelDrawable().setBounds(koloBadgeRect);
            drawables.getPanelDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, koloBadgeRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawText(labelText1(), koloLabelPos.x, koloLabelPos.y, PaintPalette.centerValuePaint);
        canvas.drawText(context.getString(R.string.clickbuy), koloBuyPos.x, koloBuyPos.y, PaintPalette.centerSmallPaint);
        canvas.drawText(getItemName1(), koloValuePos1.x, koloValuePos1.y, PaintPalette.leftBodyPaint);
        canvas.drawText(getItemValue1(), koloValuePos2.x, koloValuePos2.y, PaintPalette.leftBodyPaint);
    }

    /**
     * Purchase card for slot 0 (tran).
     */
    private void drawTranBuyable(Canvas canvas) {
        canvas.drawRect(tranBackRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(tranPanelRect, PaintPalette.strokeLinePaint);
        if (drawables.getCursorDrawable() != null) {
            drawables.getCursorDrawable().setBounds(tranIconRect);
            drawables.getCursorDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, tranIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        if (drawables.getPanelDrawable() != null) {
            drawables.getPanelDrawable().setBounds(tranBadgeRect);
            drawables.getPanelDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, tranBadgeRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        canvas.drawText(labelText0(), tranLabelPos.x, tranLabelPos.y, PaintPalette.centerValuePaint);
        canvas.drawText(context.getString(R.string.clickbuy), tranBuyPos.x, tranBuyPos.y, PaintPalette.centerSmallPaint);
        canvas.drawText(getItemName0(), tranValuePos1.x, tranValuePos1.y, PaintPalette.leftBodyPaint);
        canvas.drawText(getItemValue0(), tranValuePos2.x, tranValuePos2.y, PaintPalette.leftBodyPaint);
    }

    // ─── Slot container ───────────────────────────────────────────────────────

    // A slot value of 0 shows the purchase card, any other value the owned card.
    private void drawSlots(Canvas canvas) {
        // Each slot checks its own getter on its own, so any mix of cards can appear. For example,
        // getTran() 0 with getKolo() 2 gives a purchase card on the left of row 1 and an owned
        // card on the right. A negative value also counts as non-zero and shows the owned card.
        if (gameState.getReinforcements().getTran() == 0) {
            drawTranBuyable(canvas);
        } else {
            drawTranOwned(canvas);
        }
        if (gameState.getReinforcements().getKolo() == 0) {
            drawKoloBuyable(canvas);
        } else {
            drawKoloOwned(canvas);
        }
        if (gameState.getReinforcements().getLekk() == 0) {
            drawLekkBuyable(canvas);
        } else {
            drawLekkOwned(canvas);
        }
        if (gameState.getReinforcements().getWarr() == 0) {
            drawWarrBuyable(canvas);
        } else {
            drawWarrOwned(canvas);
        }
        if (gameState.getReinforcements().getRock() == 0) {
            drawRockBuyable(canvas);
        } else {
            drawRockOwned(canvas);
        }
        if (gameState.getReinforcements().getWars() == 0) {
            drawWarsBuyable(canvas);
        } else {
            drawWarsOwned(canvas);
        }
        if (gameState.getReinforcements().getProt() == 0) {
            drawProtBuyable(canvas);
        } else {
            drawProtOwned(canvas);
        }
        if (gameState.getReinforcements().getMoth() == 0) {
            drawMothBuyable(canvas);
        } else {
            drawMothOwned(canvas);
        }
    }

    // ─── Exit button area ─────────────────────────────────────────────────────

    private void drawExitButton(Canvas canvas) {
        // Exit strip: nine-patch frame, blank fill over the same bounds, footer image in the icon
        // rect, and the exit caption on top.
        if (drawables.getPanelFrame() != null) {
            drawables.getPanelFrame().setBounds(techExitFrameRect);
            drawables.getPanelFrame().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, techExitFrameRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        // Filled after the frame and before the footer, so the footer image appears on top of the
        // fill.
        canvas.drawRect(techExitBackRect, PaintPalette.fillBlankPaint);
        if (drawables.getFooterDrawable() != null) {
            drawables.getFooterDrawable().setBounds(techExitIconRect);
            drawables.getFooterDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, techExitIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        // Drawn last in this method, so the caption is never hidden by the footer image.
        canvas.drawText(context.getString(R.string.text_exit), exitTextPos.x, exitTextPos.y, PaintPalette.centerIconPaint);
    }

    // ─── Item value helpers ───────────────────────────────────────────────────

    private String getItemValue0() {
        // The value line for slot 0 is element 1 of getFormationOffsets(1, 0), prefixed with "x ".
        // A result of {3, 5} gives "x 5" here and "x 3" from getItemName0. The array needs at
        // least two elements, or indexing throws ArrayIndexOutOfBoundsException.
        return "x " + inventory.getFormationOffsets(1, 0)[1];
    }

    private String getItemName0() {
        // Element 0 of the same call; the array is fetched again rather than shared with the value
        // helper.
        return "x " + inventory.getFormationOffsets(1, 0)[0];
    }

    private String getItemValue1() {
        return "x " + inventory.getFormationOffsets(1, 1)[1];
    }

    private String getItemName1() {
        return "x " + inventory.getFormationOffsets(1, 1)[0];
    }

    private String getItemValue2() {
        return "x " + inventory.getFormationOffsets(1, 2)[1];
    }

    private String getItemName2() {
        return "x " + inventory.getFormationOffsets(1, 2)[0];
    }

    private String getItemValue3() {
        return "x " + inventory.getFormationOffsets(1, 3)[1];
    }

    private String getItemName3() {
        return "x " + inventory.getFormationOffsets(1, 3)[0];
    }

    private String getItemValue4() {
        return "x " + inventory.getFormationOffsets(1, 4)[1];
    }

    private String getItemName4() {
        return "x " + inventory.getFormationOffsets(1, 4)[0];
    }

    private String getItemValue5() {
        return "x " + inventory.getFormationOffsets(1, 5)[1];
    }

    private String getItemName5() {
        return "x " + inventory.getFormationOffsets(1, 5)[0];
    }

    private String getItemValue6() {
        return "x " + inventory.getFormationOffsets(1, 6)[1];
    }

    private String getItemName6() {
        return "x " + inventory.getFormationOffsets(1, 6)[0];
    }

    private String getItemValue7() {
        // The first argument, 1, is the same in all sixteen name and value helpers; only the
        // second, the slot index, changes.
        return "x " + inventory.getFormationOffsets(1, 7)[1];
    }

    private String getItemName7() {
        return "x " + inventory.getFormationOffsets(1, 7)[0];
    }

    // ─── Label text helpers ───────────────────────────────────────────────────

    private String labelText0() {
        // Title text is looked up on every call: textCatalog gives a resource id for the slot
        // index, and context resolves it. The title therefore follows whatever id is returned at
        // draw time.
        return context.getString(textCatalog.getShipLabelId(0));
    }

    private String labelText1() {
        return context.getString(textCatalog.getShipLabelId(1));
    }

    private String labelText2() {
        return context.getString(textCatalog.getShipLabelId(2));
    }

    private String labelText3() {
        return context.getString(textCatalog.getShipLabelId(3));
    }

    private String labelText4() {
        return context.getString(textCatalog.getShipLabelId(4));
    }

    private String labelText5() {
        return context.getString(textCatalog.getShipLabelId(5));
    }

    private String labelText6() {
        return context.getString(textCatalog.getShipLabelId(6));
    }

    private String labelText7() {
        // Index 7 gives the title for the moth slot, used by both its purchase and owned cards.
        return context.getString(textCatalog.getShipLabelId(7));
    }

    // ─── Hangar section ───────────────────────────────────────────────────────

    private void drawHangar(Canvas canvas) {
        // Hangar block: background fill, then badge, detail, cursor and panel images, six divider
        // lines, the resource card, and the texts. The cursor and panel drawables are the same
        // instances used for slot icons and badges, so their bounds are reset here before each
        // draw.
        canvas.drawRect(hangarBackRect, PaintPalette.fillSwatchAltPaint);
        if (drawables.getIconDrawable() != null) {
            drawables.getIconDrawable().setBounds(hangarBadgeRect);
            drawables.getIconDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, hangarBadgeRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        if (drawables.getMenuDrawable() != null) {
            drawables.getMenuDrawable().setBounds(hangarDetailRect);
            drawables.getMenuDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, hangarDetailRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        if (drawables.getCursorDrawable() != null) {
            drawables.getCursorDrawable().setBounds(hangarIconRect);
            drawables.getCursorDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, hangarIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        if (drawables.getPanelDrawable() != null) {
            drawables.getPanelDrawable().setBounds(hangarStatusRect);
            drawables.getPanelDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, hangarStatusRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        // Each divider is a zero-width or zero-height rect passed as line endpoints. All six use
        // one paint, so their order among themselves does not change the result.
        canvas.drawLine(dividerRect6.left, dividerRect6.top, dividerRect6.right, dividerRect6.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerRect5.left, dividerRect5.top, dividerRect5.right, dividerRect5.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerRect4.left, dividerRect4.top, dividerRect4.right, dividerRect4.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerRect3.left, dividerRect3.top, dividerRect3.right, dividerRect3.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerRect2.left, dividerRect2.top, dividerRect2.right, dividerRect2.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerRect1.left, dividerRect1.top, dividerRect1.right, dividerRect1.bottom, PaintPalette.strokeMidPaint);
        // This is the second use of the card drawable in a frame, after quitBoxRect, so the bounds
        // are set again before drawing.
        if (drawables.getCardDrawable() != null) {
            drawables.getCardDrawable().setBounds(resourceBoxRect);
            drawables.getCardDrawable().draw(canvas);
        } else {
            drawables.drawLoadingText(canvas, resourceBoxRect);
            drawablesLoaded = false;
            loadDrawables();
        }
        // Yellow / Blue resource labels
        canvas.drawText(context.getString(R.string.zolte), yellowLabelPos.x, yellowLabelPos.y, PaintPalette.centerSmallAltPaint);
        canvas.drawText(context.getString(R.string.niebieskie), blueLabelPos.x, blueLabelPos.y, PaintPalette.centerSmallAltPaint);
        // The rate strings come from shipRenderer on every frame rather than from stored fields.
        canvas.drawText(shipRenderer.getZolteLabel(), rateTextPos1.x, rateTextPos1.y, PaintPalette.bodyTextLeftCPaint);
        canvas.drawText(shipRenderer.getNiebieskieLabel(), rateTextPos2.x, rateTextPos2.y, PaintPalette.bodyTextLeftCPaint);
        // Reuses R.string.clickbuy at activatePos, centred with the small paint like the slot
        // prompts.
        canvas.drawText(context.getString(R.string.clickbuy), activatePos.x, activatePos.y, PaintPalette.centerSmallPaint);
    }

    // ─── recycleBitmaps ───────────────────────────────────────────────────────

    public void recycleBitmaps() {
        // Frees the seven bitmap-backed drawables by recycling their bitmaps and nulling the cache
        // entries; the two nine-patch entries, panel frame and card, are left as they are.
        // recycleBitmaps itself does not change drawablesLoaded, so loadDrawables runs again only
        // after a draw step meets a null entry and clears the flag.
        if (drawables.getFooterDrawable() != null) {
            // A recycled Bitmap can no longer be drawn, so the entry is nulled right after. The
            // null then sends the next draw down the fallback path instead of drawing the freed
            // bitmap.
            drawables.getFooterDrawable().getBitmap().recycle();
            drawables.setFooterDrawable(null);
        }
        if (drawables.getWeaponDrawable() != null) {
            drawables.getWeaponDrawable().getBitmap().recycle();
            drawables.setWeaponDrawable(null);
        }
        if (drawables.getCursorDrawable() != null) {
            drawables.getCursorDrawable().getBitmap().recycle();
            drawables.setCursorDrawable(null);
        }
        if (drawables.getPanelDrawable() != null) {
            drawables.getPanelDrawable().getBitmap().recycle();
            drawables.setPanelDrawable(null);
        }
        if (drawables.getHeaderDrawable() != null) {
            drawables.getHeaderDrawable().getBitmap().recycle();
            drawables.setHeaderDrawable(null);
        }
        if (drawables.getIconDrawable() != null) {
            drawables.getIconDrawable().getBitmap().recycle();
            drawables.setIconDrawable(null);
        }
        if (drawables.getMenuDrawable() != null) {
            drawables.getMenuDrawable().getBitmap().recycle();
            drawables.setMenuDrawable(null);
        }
        clearState();
    }

    // ─── onTouch ──────────────────────────────────────────────────────────────

    public boolean onTouch(int x, int y, int action) {
        // Acts only on ACTION_UP, so a tap fires once when the finger lifts rather than on down or
        // move. It returns true for every action, including the ones it ignores.
        switch (action) {
            case MotionEvent.ACTION_UP:
                handleTouch(x, y);
                break;
            default:
                break;
        }
        return true;
    }

    private void handleTouch(int x, int y) {
        // Tests regions in a fixed order and stops at the first hit, so where rects overlap the
        // earlier one wins. The order is hangar, the eight slots from index 0 to 7, the tab at
        // technologyLeftRect, the tab at technologyRightRect, then the exit strip. A tap outside
        // all twelve regions does nothing.
        if (PlanetLayout.containsPoint(hangarBackRect, x, y)) showDialog(x, y);
        else if (PlanetLayout.containsPoint(tranBackRect, x, y)) selectSlot0(x, y);
        else if (PlanetLayout.containsPoint(koloBackRect, x, y)) selectSlot1(x, y);
        else if (PlanetLayout.containsPoint(lekkBackRect, x, y)) selectSlot2(x, y);
        else if (PlanetLayout.containsPoint(warrBackRect, x, y)) selectSlot3(x, y);
        else if (PlanetLayout.containsPoint(rockBackRect, x, y)) selectSlot4(x, y);
        else if (PlanetLayout.containsPoint(warsBackRect, x, y)) selectSlot5(x, y);
        else if (PlanetLayout.containsPoint(protBackRect, x, y)) selectSlot6(x, y);
        else if (PlanetLayout.containsPoint(mothBackRect, x, y)) selectSlot7(x, y);
        else if (PlanetLayout.containsPoint(technologyLeftRect, x, y)) enterSlot1(x, y);
        else if (PlanetLayout.containsPoint(technologyRightRect, x, y)) enterSlot0(x, y);
        else if (PlanetLayout.containsPoint(techExitBackRect, x, y)) showInfo(x, y);
    }

    // ─── Slot selection handlers ──────────────────────────────────────────────

    private void enterSlot0(int x, int y) {
        // Tab at technologyRightRect: sets selection mode 0, then plays the enter sound; x and y
        // are not used.
        gameState.setSelectionMode(0);
        sounds.playSound(R.raw.enter);
    }

    private void enterSlot1(int x, int y) {
        // Tab at technologyLeftRect: sets selection mode 1, then plays the same enter sound.
        gameState.setSelectionMode(1);
        sounds.playSound(R.raw.enter);
    }

    private void selectSlot7(int x, int y) {
        // Forwards slot index 7 to gameState regardless of whether the slot shows a purchase or an
        // owned card; no sound is played, unlike the tab handlers.
        gameState.selectReinforcement(7);
    }

    private void selectSlot6(int x, int y) {
        // Slot 6, the left column of row 4.
        gameState.selectReinforcement(6);
    }

    private void selectSlot5(int x, int y) {
        // Slot 5, the right column of row 3.
        gameState.selectReinforcement(5);
    }

    private void selectSlot4(int x, int y) {
        // Slot 4, the left column of row 3.
        gameState.selectReinforcement(4);
    }

    private void selectSlot3(int x, int y) {
        // Slot 3, the right column of row 2.
        gameState.selectReinforcement(3);
    }

    private void selectSlot2(int x, int y) {
        // Slot 2, the left column of row 2.
        gameState.selectReinforcement(2);
    }

    private void showInfo(int x, int y) {
        // A tap on the exit strip passes the raw coordinates to actionHandler.handleTap, with
        // false as the third argument.
        actionHandler.handleTap(x, y, false);
    }

    private void selectSlot1(int x, int y) {
        // Slot 1, the right column of row 1.
        gameState.selectReinforcement(1);
    }

    private void selectSlot0(int x, int y) {
        // Slot 0, the left column of row 1; like every slot handler, it ignores the coordinates.
        gameState.selectReinforcement(0);
    }

    private void showDialog(int x, int y) {
        // A tap on the hangar forwards its coordinates to actionHandler.isInsideCancelArea.
        actionHandler.isInsideCancelArea(x, y);
    }

    // ─── loadDrawables ────────────────────────────────────────────────────────

    public void loadDrawables() {
        // Runs only while drawablesLoaded is false and then sets it true, so every fallback path
        // in the draw code can call it cheaply. Within a run, each entry is created only if it is
        // null, so drawables that survived are kept and not decoded again.
        if (!drawablesLoaded) {
            // Panel frame (NinePatch)
            if (drawables.getPanelFrame() == null) {
                // Nine-patch entries come from ContextCompat.getDrawable and are cast, so the
                // resource must be a nine-patch, or the cast throws ClassCastException.
                drawables.setPanelFrame((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine3));
            }
            if (drawables.getFooterDrawable() == null) {
                // Bitmap entries are decoded through the cache's decodeScaled and wrapped in a
                // BitmapDrawable built with the app's Resources, which gives the wrapper the
                // display density of those resources.
                drawables.setFooterDrawable(new BitmapDrawable(context.getResources(),
                        drawables.decodeScaled(R.drawable.graphic31)));
            }
            // Card (NinePatch)
            if (drawables.getCardDrawable() == null) {
                drawables.setCardDrawable((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine2));
            }
            if (drawables.getWeaponDrawable() == null) {
                drawables.setWeaponDrawable(new BitmapDrawable(context.getResources(),
                        drawables.decodeScaled(R.drawable.graphic02)));
            }
            if (drawables.getCursorDrawable() == null) {
                drawables.setCursorDrawable(new BitmapDrawable(context.getResources(),
                        drawables.decodeScaled(R.drawable.graphic16)));
            }
            if (drawables.getPanelDrawable() == null) {
                drawables.setPanelDrawable(new BitmapDrawable(context.getResources(),
                        drawables.decodeScaled(R.drawable.graphic15)));
            }
            if (drawables.getHeaderDrawable() == null) {
                drawables.setHeaderDrawable(new BitmapDrawable(context.getResources(),
                        drawables.decodeScaled(R.drawable.graphic55)));
            }
            if (drawables.getIconDrawable() == null) {
                drawables.setIconDrawable(new BitmapDrawable(context.getResources(),
                        drawables.decodeScaled(R.drawable.graphic19)));
            }
            if (drawables.getMenuDrawable() == null) {
                drawables.setMenuDrawable(new BitmapDrawable(context.getResources(),
                        drawables.decodeScaled(R.drawable.graphic18)));
            }

            clearOverlay();
            // The flag is set only after every entry has been tried, so an exception partway
            // through leaves it false and the next call retries.
            drawablesLoaded = true;
            // Runs once for each completed load, not on calls that return early because the flag
            // is already set.
            inventory.resetPlanetLimit();
        }
    }

    private void clearState() {
    }

    private void clearOverlay() {
    }

    private boolean isInsideBounds(Rect rect) {
        return false;
    }
}
