/*
 * Draws a mission screen on an Android Canvas and turns finger lifts on it into mission actions.
 * configure stores the collaborators, builds every rectangle and text anchor from PlanetView's
 * static layout values, then loads the images into the BackgroundCache it was given. draw10 is the
 * per-frame entry point: it paints the exit strip, up to six quest rows, a header image and a buy
 * panel. Each row appears once the game clock reaches that mission's start value, and its layout
 * is chosen by the mission's status; its text comes from buildQuestText using MissionManager data.
 * An image found missing while drawing is shown as loading text and reloaded at once, and onTouch
 * routes ACTION_UP taps by rectangle to MissionManager or ColonyController.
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
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.ColonyController;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MissionManager;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;

/**
 * Apart from the drawablesLoaded flag, the fields are collaborators and geometry fixed by
 * initRects. The images themselves live in imageCache, which recycleBitmaps empties and
 * loadDrawables refills.
 */
public class MissionPanel {
    /**
     * Screen row 1 reads mission index 0. The other wrappers keep the same shift, up to
     * sixthQuestText reading index 5.
     */
    private String firstQuestText() {
        return buildQuestText(0);
    }

    private String secondQuestText() {
        return buildQuestText(1);
    }

    // The text depends on the quest status and on the mission type (mission value 1).
    private String buildQuestText(int questIndex) {
        // A status of 0 returns from one of the type branches below. Only a non-zero status
        // reaches the short form on the last line of the method.
        if (questManager.getTaskProgress().getZadanieStatus(questIndex) == 0) {
            String title = context.getString(questManager.getMissionTitleRes(questIndex));
            String target = context.getString(questManager.getTargetRes(questIndex));

            // Type 5 appends the ship-list entry picked by mission value 2, then a full stop and
            // the remaining-time text. Mission value 2 must be a valid index into getShipNames(),
            // or the lookup throws ArrayIndexOutOfBoundsException; the same holds in every branch
            // that uses it.
            if (questManager.getMissionValue(questIndex, 1) == 5) {
                return title + " " + target + " " + planets.getShipNames()[questManager.getMissionValue(questIndex, 2)] + ". " + questManager.getRemainingTimeText(questIndex);
            } else if (questManager.getMissionValue(questIndex, 1) == 3 || questManager.getMissionValue(questIndex, 1) == 4) {
                // Types 3 and 4 share one branch: the ship name with no amounts and no time.
                return title + " " + target + " " + planets.getShipNames()[questManager.getMissionValue(questIndex, 2)];
            } else if (questManager.getMissionValue(questIndex, 1) == 10) {
                // Type 10 is the only form with neither amounts nor a ship name.
                return title + " " + target;
            } else if (questManager.getMissionValue(questIndex, 1) == 11) {
                // Type 11 lists two remaining amounts. With remaining costs 40 and 5, the result
                // is the title, the target, then " x40, " followed by the crystal string and "
                // x5".
                return title + " " + target + " x" + questManager.getRemainingCost(questIndex, 0) + ", " + context.getString(R.string.crystal) + " x" + questManager.getRemainingCost(questIndex, 1);
            } else if (questManager.getMissionValue(questIndex, 1) == 12) {
                // Type 12 works like type 11 and adds a third amount, labelled with
                // R.string.graphen.
                return title + " " + target + " x" + questManager.getRemainingCost(questIndex, 0) + ", " + context.getString(R.string.crystal) + " x" + questManager.getRemainingCost(questIndex, 1) + ", " + context.getString(R.string.graphen) + " x" + questManager.getRemainingCost(questIndex, 2);
            }

            // Any other type value lands here, including values not handled above. It shows one
            // remaining amount, then the missiononplanet string and the ship name.
            return title + " " + target + " x" + questManager.getRemainingCost(questIndex, 0) + " " + context.getString(R.string.missiononplanet) + " " + planets.getShipNames()[questManager.getMissionValue(questIndex, 2)];
        }

        // A non-zero status drops the amounts and the time. It keeps the title, the target, the
        // missiononplanet string and the ship name.
        return context.getString(questManager.getMissionTitleRes(questIndex)) + " " + context.getString(questManager.getTargetRes(questIndex)) + " " + context.getString(R.string.missiononplanet) + " " + planets.getShipNames()[questManager.getMissionValue(questIndex, 2)];
    }

    private Context context;
    private DaneGracza playerData;
    private MultiplayerController resources;
    private ColonyController navigator;
    private BattleController inventory;
    private GameState hud;
    private SaveManager screen;
    private BattleManager refresher;
    private MissionManager questManager;
    private PlanetDrawer renderer;
    private ArrayData clock;
    private ObjectInfo planets;
    private BackgroundCache imageCache;
    private PaintPalette paints;
    /**
     * Guards loadDrawables. Every loadDrawables call sets it true at the end, and each draw path
     * sets it false just before calling loadDrawables for a missing image. That reset is what lets
     * a reload happen after recycleBitmaps.
     */
    private boolean drawablesLoaded;
    private GameController game;
    private SoundManager settings;

    /**
     * Bounds of the card nine-patch drawn near the end of drawBuyPanel.
     */
    private Rect questBounds;
    private Point titleTextPos1, titleTextPos2;
    private Point valueTextPos1, valueTextPos2;

    /**
     * These Rects store line segments rather than areas: (left, top) is one end and (right,
     * bottom) is the other. Rect's constructor keeps the values as given, so equal left and right
     * make a vertical segment and equal top and bottom a horizontal one.
     */
    private Rect dividerBottomRect, dividerTopRect, dividerRightRect;
    private Rect dividerMidRect, dividerLeftRect, dividerTopLeftRect;
    private Point exitTextPos;
    private Point buyTextPos;
    private Rect iconRect1, iconRect2;

    /**
     * Image bounds in the buy panel: navRect1 holds the menu image and navRect2 the icon image.
     */
    private Rect navRect1, navRect2;
    private Rect footerRect;
    private Point briefTextPos;
    private Rect rewardRect;
    private Rect lineRect;
    private Point rewardTextPos;
    private Point tutorialTextPos;

    /**
     * Shade bands for drawQuestList. completedRectN uses rowTopN and rowBottomN, the same band as
     * screen row N+1, so the shade lands on the row after the one in its name.
     */
    private Rect completedRect1;
    private Rect completedBg2;
    private Rect completedRect2;
    private Rect completedRect3;
    private Rect completedRect4;
    private Rect completedRect5;
    /**
     * Geometry for rows drawn in the status-0 layout, grouped per row. In each group the narrow
     * background ends at rowRightA and the wide one at rowRight.
     */
    private Rect slotRect1;
    private Rect slotFrame1;
    private Rect slotBg1;
    private Rect slotBgWide1;
    private Rect slotRect2;
    private Rect slotFrame2;
    private Rect slotBg2;

    private Point slotNumPos1;
    private Point slotNumPos1Alt;

    private Point slotNumPos2;
    private Point slotNumPos2Alt;
    private Rect slotBg3;

    private Rect slotRect3;
    private Rect slotFrame3;
    private Rect slotBg4;
    private Rect slotBgWide3;
    private Rect slotBgWide4;

    private Point slotNumPos3;
    private Point slotNumPos3Alt;
    private Rect slotRect4;
    private Rect slotFrame4;
    private Rect slotBg5;
    private Rect slotBgWide5;

    private Point slotNumPos4;
    private Point slotNumPos4Alt;
    private Rect slotRect5;
    private Rect slotFrame5;
    private Rect slotBg6;
    private Rect slotBgWide6;

    private Point slotNumPos5;
    private Point slotNumPos5Alt;
    private Rect slotRect6;
    private Rect slotFrame6;
    private Rect slotBg7;
    private Rect slotBgWide7;
    private Point slotNumPos6;
    private Point slotNumPos6Alt;

    /**
     * Geometry for the non-zero-status layout. Each group uses the same constants as the matching
     * slot group, so both layouts of a row occupy the same place; move both together.
     */
    private Point labelPos1;
    private Point labelPos1Alt;
    private Rect buttonRect1;

    private Point labelPos2;
    private Point labelPos2Alt;
    private Rect buttonRect2;

    private Point labelPos3;
    private Point labelPos3Alt;
    private Rect buttonRect3;

    private Point labelPos4;
    private Point labelPos4Alt;
    private Rect buttonRect4;

    private Point labelPos5;
    private Point labelPos5Alt;
    private Rect buttonRect5;

    private Point labelPos6;
    private Point labelPos6Alt;

    /**
     * The buttonBgWide rectangles are also the tap targets that handleTouch tests for rows 1 to 6.
     */
    private Rect buttonRect6;
    private Rect slotRect7;
    private Rect slotRect8;
    private Rect buttonBg1;
    private Rect buttonBg2;

    private Rect buttonBgWide1;
    private Rect buttonBgWide2;
    private Rect slotRect9;

    private Rect buttonBg3;
    private Rect buttonBgWide3;

    private Rect slotRect10;
    private Rect buttonBg4;
    private Rect buttonBgWide4;

    private Rect slotRect11;
    private Rect buttonBg5;
    private Rect buttonBgWide5;

    private Rect slotRect12;
    private Rect buttonBg6;
    private Rect buttonBgWide6;

    /**
     * Exit strip geometry and the image slot rectangle, set at the end of initRects.
     */
    private Rect exitIconRect;
    private Rect exitRect;
    private Rect exitBgRect;
    private Rect rewardIconRect;

    /**
     * Must run before draw10 or onTouch, since it fills every reference those methods use. The
     * order of the last two calls matters: loadDrawables decodes the border bitmap at
     * buttonRect6's size, and it calls refresher, which is assigned above.
     */
    public void configure(Context context, BackgroundCache cache, PaintPalette paintPalette, SoundManager settings, BattleController inventory, GameState hud, GameController game, SaveManager screen, MultiplayerController resources, BattleManager refresher, DaneGracza playerData, MissionManager questManager, ArrayData clock, ObjectInfo planets, ColonyController navigator, PlanetDrawer renderer) {
        this.context = context;
        this.imageCache = cache;
        this.paints = paintPalette;
        this.settings = settings;
        this.inventory = inventory;
        this.hud = hud;
        this.game = game;
        this.screen = screen;
        this.resources = resources;
        this.refresher = refresher;
        this.playerData = playerData;
        this.questManager = questManager;
        this.clock = clock;
        this.planets = planets;
        this.navigator = navigator;
        this.renderer = renderer;
        initRects();
        loadDrawables();
    }

    /**
     * Reads PlanetView's static values at call time and replaces every Rect and Point with a new
     * object. It has to run after those values are set, and again whenever they change.
     */
    public void initRects() {
        // The first constructor argument is the left edge, so the columns that start at
        // scaledWidth0 all share that left edge.
        this.questBounds = new Rect(PlanetView.scaledWidth0, PlanetView.topEdge, PlanetView.maxRightX, PlanetView.bottomEdge);
        // Both title labels share the y value emptyTop, and both value labels share valueY; only
        // their x values differ.
        this.titleTextPos1 = new Point(PlanetView.titleX1, PlanetView.emptyTop);
        this.titleTextPos2 = new Point(PlanetView.titleX2, PlanetView.emptyTop);
        this.valueTextPos1 = new Point(PlanetView.valueX1, PlanetView.valueY);
        this.valueTextPos2 = new Point(PlanetView.valueX2, PlanetView.valueY);

        // Six divider segments drawn by drawBuyPanel. Four are vertical (equal left and right) and
        // two are horizontal at dividerTop.
        this.dividerBottomRect = new Rect(PlanetView.dividerRightX, PlanetView.dividerTop, PlanetView.dividerRightX, PlanetView.dividerBottom);
        this.dividerTopRect = new Rect(PlanetView.dividerMidX, PlanetView.dividerTop, PlanetView.dividerRightX, PlanetView.dividerTop);
        this.dividerRightRect = new Rect(PlanetView.dividerMidX, PlanetView.dividerTopY, PlanetView.dividerMidX, PlanetView.dividerTop);
        this.dividerMidRect = new Rect(PlanetView.dividerMidRightX, PlanetView.dividerTop, PlanetView.dividerMidRightX, PlanetView.dividerBottomLeftY);
        this.dividerLeftRect = new Rect(PlanetView.dividerLeftX, PlanetView.dividerTop, PlanetView.dividerMidRightX, PlanetView.dividerTop);
        this.dividerTopLeftRect = new Rect(PlanetView.dividerLeftX, PlanetView.dividerTopY, PlanetView.dividerLeftX, PlanetView.dividerTop);
        // Anchor for the clickbuy text at the bottom of drawBuyPanel.
        this.buyTextPos = new Point(PlanetView.centerX, PlanetView.rowBaseY);
        // Square of side 2 × arrowPad centred on a marker point. With arrowPad 20 and centre (100,
        // 300), it becomes left 80, top 280, right 120, bottom 320; iconRect2 differs only in its
        // x centre.
        this.iconRect1 = new Rect(PlanetView.markerCenterX1 - PlanetView.arrowPad, PlanetView.markerCenterY - PlanetView.arrowPad, PlanetView.markerCenterX1 + PlanetView.arrowPad, PlanetView.markerCenterY + PlanetView.arrowPad);
        this.iconRect2 = new Rect(PlanetView.markerCenterX2 - PlanetView.arrowPad, PlanetView.markerCenterY - PlanetView.arrowPad, PlanetView.markerCenterX2 + PlanetView.arrowPad, PlanetView.markerCenterY + PlanetView.arrowPad);
        this.navRect1 = new Rect(PlanetView.scaledWidth0, PlanetView.topBand, PlanetView.rightBand, PlanetView.bottomBand);
        this.navRect2 = new Rect(PlanetView.planetIconHeight, PlanetView.dividerTop, PlanetView.maxRightX, PlanetView.bottomBand2);
        // footerRect is the buy panel's background and also the first tap target handleTouch
        // checks.
        this.footerRect = new Rect(PlanetView.scaledWidth0, PlanetView.sectionTop, PlanetView.maxRightX, PlanetView.sectionBottom);
        this.briefTextPos = new Point(PlanetView.briefX, PlanetView.briefY);
        // rewardRect receives the header image in draw10.
        this.rewardRect = new Rect(PlanetView.anchorPad, PlanetView.gridTop, PlanetView.gridRight, PlanetView.gridBottom);
        // Horizontal segment at taskLineY, drawn by draw10 under the header image.
        this.lineRect = new Rect(PlanetView.leftColumnX, PlanetView.taskLineY, PlanetView.lineRight, PlanetView.taskLineY);
        this.rewardTextPos = new Point(PlanetView.barX, PlanetView.taskHintY);
        this.tutorialTextPos = new Point(PlanetView.leftColumnX, PlanetView.taskHintY);

        // The five shade rectangles share their left and right edges and differ only in their
        // vertical band.
        this.completedRect1 = new Rect(PlanetView.spacing, PlanetView.rowTop1, PlanetView.rowRight, PlanetView.rowBottom1);
        this.completedRect2 = new Rect(PlanetView.spacing, PlanetView.rowTop2, PlanetView.rowRight, PlanetView.rowBottom2);
        this.completedRect3 = new Rect(PlanetView.spacing, PlanetView.rowTop3, PlanetView.rowRight, PlanetView.rowBottom3);
        this.completedRect4 = new Rect(PlanetView.spacing, PlanetView.rowTop4, PlanetView.rowRight, PlanetView.rowBottom4);
        this.completedRect5 = new Rect(PlanetView.spacing, PlanetView.rowTop5, PlanetView.rowRight, PlanetView.rowBottom5);

        // Row 1 in the status-0 layout. slotRect1 has equal left and right, so it is drawn as a
        // vertical line from cellTop to cellBottom. slotFrame1 is where drawRewardSlot places the
        // row's icon.
        this.slotNumPos1 = new Point(PlanetView.anchorPad, PlanetView.labelY1);
        this.slotNumPos1Alt = new Point(PlanetView.iconX, PlanetView.labelY2);
        this.slotRect1 = new Rect(PlanetView.cellLeft, PlanetView.cellTop, PlanetView.cellLeft, PlanetView.cellBottom);
        this.slotFrame1 = new Rect(PlanetView.cellMidLeft, PlanetView.cellMidTop, PlanetView.cellMidRight, PlanetView.cellMidBottom);
        this.slotBg1 = new Rect(PlanetView.spacing, PlanetView.rowTopA, PlanetView.rowRightA, PlanetView.rowBottomA);
        this.slotBgWide1 = new Rect(PlanetView.spacing, PlanetView.rowTopA, PlanetView.rowRight, PlanetView.rowBottomA);

        this.slotNumPos2 = new Point(PlanetView.anchorPad, PlanetView.labelY3);
        this.slotNumPos2Alt = new Point(PlanetView.iconX, PlanetView.labelY4);
        this.slotRect2 = new Rect(PlanetView.cellLeft, PlanetView.cellTopB, PlanetView.cellLeft, PlanetView.cellBottomB);
        this.slotFrame2 = new Rect(PlanetView.cellMidLeft, PlanetView.cellMidTopB, PlanetView.cellMidRight, PlanetView.cellMidBottomB);
        this.slotBg2 = new Rect(PlanetView.spacing, PlanetView.rowTop1, PlanetView.rowRightA, PlanetView.rowBottom1);
        // Row 2 has no slotBgWide field; completedBg2 fills that role. It is built from the same
        // values as completedRect1, so drawRowShade1 covers exactly this area.
        this.completedBg2 = new Rect(PlanetView.spacing, PlanetView.rowTop1, PlanetView.rowRight, PlanetView.rowBottom1);

        this.slotNumPos3 = new Point(PlanetView.anchorPad, PlanetView.labelY5);
        this.slotNumPos3Alt = new Point(PlanetView.iconX, PlanetView.labelY6);
        this.slotRect3 = new Rect(PlanetView.cellLeft, PlanetView.cellTopC, PlanetView.cellLeft, PlanetView.cellBottomC);
        this.slotFrame3 = new Rect(PlanetView.cellMidLeft, PlanetView.cellMidTopC, PlanetView.cellMidRight, PlanetView.cellMidBottomC);
        this.slotBg3 = new Rect(PlanetView.spacing, PlanetView.rowTop2, PlanetView.rowRightA, PlanetView.rowBottom2);
        this.slotBgWide3 = new Rect(PlanetView.spacing, PlanetView.rowTop2, PlanetView.rowRight, PlanetView.rowBottom2);

        this.slotNumPos4 = new Point(PlanetView.anchorPad, PlanetView.labelY7);
        this.slotNumPos4Alt = new Point(PlanetView.iconX, PlanetView.labelY8);
        this.slotRect4 = new Rect(PlanetView.cellLeft, PlanetView.cellTopD, PlanetView.cellLeft, PlanetView.cellBottomD);
        this.slotFrame4 = new Rect(PlanetView.cellMidLeft, PlanetView.cellMidTopD, PlanetView.cellMidRight, PlanetView.cellMidBottomD);
        this.slotBg4 = new Rect(PlanetView.spacing, PlanetView.rowTop3, PlanetView.rowRightA, PlanetView.rowBottom3);
        this.slotBgWide4 = new Rect(PlanetView.spacing, PlanetView.rowTop3, PlanetView.rowRight, PlanetView.rowBottom3);

        this.slotNumPos5 = new Point(PlanetView.anchorPad, PlanetView.labelY9);
        this.slotNumPos5Alt = new Point(PlanetView.iconX, PlanetView.labelY10);
        this.slotRect5 = new Rect(PlanetView.cellLeft, PlanetView.cellTopE, PlanetView.cellLeft, PlanetView.cellBottomE);
        // Row 5's frame takes its top from arrowTop rather than from a cellMidTop value; keep that
        // if the row is moved.
        this.slotFrame5 = new Rect(PlanetView.cellMidLeft, PlanetView.arrowTop, PlanetView.cellMidRight, PlanetView.cellMidBottomE);
        this.slotBg5 = new Rect(PlanetView.spacing, PlanetView.rowTop4, PlanetView.rowRightA, PlanetView.rowBottom4);
        this.slotBgWide5 = new Rect(PlanetView.spacing, PlanetView.rowTop4, PlanetView.rowRight, PlanetView.rowBottom4);

        this.slotNumPos6 = new Point(PlanetView.anchorPad, PlanetView.labelY11);
        this.slotNumPos6Alt = new Point(PlanetView.iconX, PlanetView.labelY12);
        this.slotRect6 = new Rect(PlanetView.cellLeft, PlanetView.cellTopF, PlanetView.cellLeft, PlanetView.cellBottomF);
        this.slotFrame6 = new Rect(PlanetView.cellMidLeft, PlanetView.cellMidTopF, PlanetView.cellMidRight, PlanetView.cellMidBottomF);
        this.slotBg6 = new Rect(PlanetView.spacing, PlanetView.rowTop5, PlanetView.rowRightA, PlanetView.rowBottom5);
        this.slotBgWide6 = new Rect(PlanetView.spacing, PlanetView.rowTop5, PlanetView.rowRight, PlanetView.rowBottom5);

        // Row 1 in the non-zero-status layout. labelPos1 and slotRect7 repeat slotNumPos1 and
        // slotRect1 value for value.
        this.labelPos1 = new Point(PlanetView.anchorPad, PlanetView.labelY1);
        this.labelPos1Alt = new Point(PlanetView.iconX, PlanetView.labelY2);
        this.slotRect7 = new Rect(PlanetView.cellLeft, PlanetView.cellTop, PlanetView.cellLeft, PlanetView.cellBottom);
        // Centred on (slotCenterX, slotCenterY1), with width 2 × labelSize and height 2 ×
        // slotHalfHeight. All six button rects share that size, which is why a single border
        // bitmap decoded at buttonRect6's size fits each one. With labelSize 40 and slotHalfHeight
        // 30, this is an 80 × 60 box.
        this.buttonRect1 = new Rect(PlanetView.slotCenterX - PlanetView.labelSize, PlanetView.slotCenterY1 - PlanetView.slotHalfHeight, PlanetView.slotCenterX + PlanetView.labelSize, PlanetView.slotCenterY1 + PlanetView.slotHalfHeight);
        this.buttonBg1 = new Rect(PlanetView.spacing, PlanetView.rowTopA, PlanetView.rowRightA, PlanetView.rowBottomA);
        // Equal to slotBgWide1. The row 1 tap area is therefore the same whichever layout is
        // showing.
        this.buttonBgWide1 = new Rect(PlanetView.spacing, PlanetView.rowTopA, PlanetView.rowRight, PlanetView.rowBottomA);

        this.labelPos2 = new Point(PlanetView.anchorPad, PlanetView.labelY3);
        this.labelPos2Alt = new Point(PlanetView.iconX, PlanetView.labelY4);
        this.slotRect8 = new Rect(PlanetView.cellLeft, PlanetView.cellTopB, PlanetView.cellLeft, PlanetView.cellBottomB);
        this.buttonRect2 = new Rect(PlanetView.slotCenterX - PlanetView.labelSize, PlanetView.slotCenterY2 - PlanetView.slotHalfHeight, PlanetView.slotCenterX + PlanetView.labelSize, PlanetView.slotCenterY2 + PlanetView.slotHalfHeight);
        this.buttonBg2 = new Rect(PlanetView.spacing, PlanetView.rowTop1, PlanetView.rowRightA, PlanetView.rowBottom1);
        // Equal to completedBg2, and so also to completedRect1, the shade band for this row.
        this.buttonBgWide2 = new Rect(PlanetView.spacing, PlanetView.rowTop1, PlanetView.rowRight, PlanetView.rowBottom1);

        this.labelPos3 = new Point(PlanetView.anchorPad, PlanetView.labelY5);
        this.labelPos3Alt = new Point(PlanetView.iconX, PlanetView.labelY6);
        this.slotRect9 = new Rect(PlanetView.cellLeft, PlanetView.cellTopC, PlanetView.cellLeft, PlanetView.cellBottomC);
        this.buttonRect3 = new Rect(PlanetView.slotCenterX - PlanetView.labelSize, PlanetView.slotCenterY3 - PlanetView.slotHalfHeight, PlanetView.slotCenterX + PlanetView.labelSize, PlanetView.slotCenterY3 + PlanetView.slotHalfHeight);
        this.buttonBg3 = new Rect(PlanetView.spacing, PlanetView.rowTop2, PlanetView.rowRightA, PlanetView.rowBottom2);
        this.buttonBgWide3 = new Rect(PlanetView.spacing, PlanetView.rowTop2, PlanetView.rowRight, PlanetView.rowBottom2);

        this.labelPos4 = new Point(PlanetView.anchorPad, PlanetView.labelY7);
        this.labelPos4Alt = new Point(PlanetView.iconX, PlanetView.labelY8);
        this.slotRect10 = new Rect(PlanetView.cellLeft, PlanetView.cellTopD, PlanetView.cellLeft, PlanetView.cellBottomD);
        this.buttonRect4 = new Rect(PlanetView.slotCenterX - PlanetView.labelSize, PlanetView.slotCenterY4 - PlanetView.slotHalfHeight, PlanetView.slotCenterX + PlanetView.labelSize, PlanetView.slotCenterY4 + PlanetView.slotHalfHeight);
        this.buttonBg4 = new Rect(PlanetView.spacing, PlanetView.rowTop3, PlanetView.rowRightA, PlanetView.rowBottom3);
        this.buttonBgWide4 = new Rect(PlanetView.spacing, PlanetView.rowTop3, PlanetView.rowRight, PlanetView.rowBottom3);

        this.labelPos5 = new Point(PlanetView.anchorPad, PlanetView.labelY9);
        this.labelPos5Alt = new Point(PlanetView.iconX, PlanetView.labelY10);
        this.slotRect11 = new Rect(PlanetView.cellLeft, PlanetView.cellTopE, PlanetView.cellLeft, PlanetView.cellBottomE);
        this.buttonRect5 = new Rect(PlanetView.slotCenterX - PlanetView.labelSize, PlanetView.slotCenterY5 - PlanetView.slotHalfHeight, PlanetView.slotCenterX + PlanetView.labelSize, PlanetView.slotCenterY5 + PlanetView.slotHalfHeight);
        this.buttonBg5 = new Rect(PlanetView.spacing, PlanetView.rowTop4, PlanetView.rowRightA, PlanetView.rowBottom4);
        this.buttonBgWide5 = new Rect(PlanetView.spacing, PlanetView.rowTop4, PlanetView.rowRight, PlanetView.rowBottom4);

        this.labelPos6 = new Point(PlanetView.anchorPad, PlanetView.labelY11);
        this.labelPos6Alt = new Point(PlanetView.iconX, PlanetView.labelY12);
        this.slotRect12 = new Rect(PlanetView.cellLeft, PlanetView.cellTopF, PlanetView.cellLeft, PlanetView.cellBottomF);
        this.buttonRect6 = new Rect(PlanetView.slotCenterX - PlanetView.labelSize, PlanetView.slotCenterY6 - PlanetView.slotHalfHeight, PlanetView.slotCenterX + PlanetView.labelSize, PlanetView.slotCenterY6 + PlanetView.slotHalfHeight);
        this.buttonBg6 = new Rect(PlanetView.spacing, PlanetView.rowTop5, PlanetView.rowRightA, PlanetView.rowBottom5);
        this.buttonBgWide6 = new Rect(PlanetView.spacing, PlanetView.rowTop5, PlanetView.rowRight, PlanetView.rowBottom5);

        // exitRect and exitBgRect are built from the same four values. exitIconRect differs only
        // in its bottom edge (footerBottom1 rather than footerBottom2).
        this.exitTextPos = new Point(PlanetView.centerX, PlanetView.exitTextY);
        this.exitIconRect = new Rect(PlanetView.scaledWidth0, PlanetView.footerTop, PlanetView.maxRightX, PlanetView.footerBottom1);
        this.exitRect = new Rect(PlanetView.scaledWidth0, PlanetView.footerTop, PlanetView.maxRightX, PlanetView.footerBottom2);
        this.exitBgRect = new Rect(PlanetView.scaledWidth0, PlanetView.footerTop, PlanetView.maxRightX, PlanetView.footerBottom2);
        this.rewardIconRect = new Rect(PlanetView.exitLeft, PlanetView.exitTop, PlanetView.exitRight, PlanetView.exitBottom);
    }

    /**
     * Paints one frame back to front, so a later call covers an earlier one where they overlap. A
     * missing image is reloaded during this same call but appears only on a later frame; this
     * frame shows loading text in its place.
     */
    public void draw10(Canvas canvas) {
        // The renderer's frame goes first so that everything below is painted over it.
        renderer.drawFrame(canvas, 1);
        drawExitButton(canvas);
        drawQuestList(canvas);

        // Uses lineRect as segment endpoints, giving a horizontal line since top equals bottom.
        canvas.drawLine(lineRect.left, lineRect.top, lineRect.right, lineRect.bottom, PaintPalette.strokeMidPaint);

        if (imageCache.getHeaderDrawable() != null) {
            imageCache.getHeaderDrawable().setBounds(rewardRect);
            imageCache.getHeaderDrawable().draw(canvas);
        } else {
            // For a missing image: show the loading text in its place, clear the flag so
            // loadDrawables does not skip, then refill every null cache entry. The same three
            // steps repeat for every image in this file.
            imageCache.drawLoadingText(canvas, rewardRect);
            drawablesLoaded = false;
            loadDrawables();
        }

        drawBuyPanel(canvas);

        // The three captions are drawn last, so they sit on top of the images and the buy panel.
        canvas.drawText(context.getString(R.string.mission_brief), briefTextPos.x, briefTextPos.y, PaintPalette.centerIconPaint);
        canvas.drawText(context.getString(R.string.reward), rewardTextPos.x, rewardTextPos.y, PaintPalette.rightSmallPaint);
        canvas.drawText(context.getString(R.string.tutorial18), tutorialTextPos.x, tutorialTextPos.y, PaintPalette.leftSmallPaint);
    }

    /**
     * The five shade helpers differ only in their rectangle, and drawRowShadeN covers screen row
     * N+1. They are called only from drawQuestList, after that row has been drawn.
     */
    private void drawRowShade3(Canvas canvas) {
        canvas.drawRect(completedRect3, PaintPalette.fillMutedPaint);
    }

    private void drawRowShade2(Canvas canvas) {
        canvas.drawRect(completedRect2, PaintPalette.fillMutedPaint);
    }

    private void drawRowShade1(Canvas canvas) {
        canvas.drawRect(completedRect1, PaintPalette.fillMutedPaint);
    }

    private void drawRowShade4(Canvas canvas) {
        canvas.drawRect(completedRect4, PaintPalette.fillMutedPaint);
    }

    private void drawRowShade5(Canvas canvas) {
        canvas.drawRect(completedRect5, PaintPalette.fillMutedPaint);
    }

    /**
     * Paints the buy panel: a background fill, four images, six divider segments, the card
     * nine-patch, then labels. Any missing image triggers the usual loading-text-and-reload steps.
     */
    private void drawBuyPanel(Canvas canvas) {
        canvas.drawRect(footerRect, PaintPalette.fillSwatchAltPaint);

        if (imageCache.getIconDrawable() != null) {
            // The icon image is fitted to navRect2 by setBounds, so it stretches to that rectangle
            // on every draw.
            imageCache.getIconDrawable().setBounds(navRect2);
            imageCache.getIconDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, navRect2);
            drawablesLoaded = false;
            loadDrawables();
        }

        if (imageCache.getMenuDrawable() != null) {
            imageCache.getMenuDrawable().setBounds(navRect1);
            imageCache.getMenuDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, navRect1);
            drawablesLoaded = false;
            loadDrawables();
        }

        if (imageCache.getCursorDrawable() != null) {
            imageCache.getCursorDrawable().setBounds(iconRect2);
            imageCache.getCursorDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, iconRect2);
            drawablesLoaded = false;
            loadDrawables();
        }

        if (imageCache.getPanelDrawable() != null) {
            imageCache.getPanelDrawable().setBounds(iconRect1);
            imageCache.getPanelDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, iconRect1);
            drawablesLoaded = false;
            loadDrawables();
        }

        // Each divider passes its stored endpoints to drawLine in left, top, right, bottom order.
        canvas.drawLine(dividerTopLeftRect.left, dividerTopLeftRect.top, dividerTopLeftRect.right, dividerTopLeftRect.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerLeftRect.left, dividerLeftRect.top, dividerLeftRect.right, dividerLeftRect.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerMidRect.left, dividerMidRect.top, dividerMidRect.right, dividerMidRect.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerRightRect.left, dividerRightRect.top, dividerRightRect.right, dividerRightRect.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerTopRect.left, dividerTopRect.top, dividerTopRect.right, dividerTopRect.bottom, PaintPalette.strokeMidPaint);
        canvas.drawLine(dividerBottomRect.left, dividerBottomRect.top, dividerBottomRect.right, dividerBottomRect.bottom, PaintPalette.strokeMidPaint);

        // The card is drawn after the dividers, so wherever questBounds overlaps them the card
        // lies on top.
        if (imageCache.getCardDrawable() != null) {
            imageCache.getCardDrawable().setBounds(questBounds);
            imageCache.getCardDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, questBounds);
            drawablesLoaded = false;
            loadDrawables();
        }

        // The labels are the string resources zolte and niebieskie; the values beside them come
        // fresh from renderer on every frame.
        canvas.drawText(context.getString(R.string.zolte), titleTextPos1.x, titleTextPos1.y, PaintPalette.rightSmallPaint);
        canvas.drawText(context.getString(R.string.niebieskie), titleTextPos2.x, titleTextPos2.y, PaintPalette.rightSmallPaint);
        canvas.drawText(renderer.getZolteLabel(), valueTextPos1.x, valueTextPos1.y, PaintPalette.bodyTextLeftCPaint);
        canvas.drawText(renderer.getNiebieskieLabel(), valueTextPos2.x, valueTextPos2.y, PaintPalette.bodyTextLeftCPaint);
        // Taps inside footerRect, which this panel fills, go to showQuestDetails.
        canvas.drawText(context.getString(R.string.clickbuy), buyTextPos.x, buyTextPos.y, PaintPalette.centerSmallPaint);
    }

    /**
     * A row is visible once clock.getCzasGry() is at least the mission's value 0. For example, if
     * that value is 120, the row appears from game time 120 on and stays visible. Status 0 picks
     * the drawCompleted layout, and any other status picks the drawQuest row layout. Each row is
     * checked on its own, so a later row can show while an earlier one is still hidden.
     */
    private void drawQuestList(Canvas canvas) {
        if (clock.getCzasGry() >= questManager.getMissionValue(0, 0)) {
            if (questManager.getTaskProgress().getZadanieStatus(0) == 0) {
                drawCompleted1(canvas);
            } else {
                drawQuest1Row(canvas);
            }
        }

        // For rows 2 to 6, when this mission and the previous one both have status 0, a muted
        // shade is painted over this row after it is drawn. The check looks only at the previous
        // mission's status, not at whether that row is visible.
        if (clock.getCzasGry() >= questManager.getMissionValue(1, 0)) {
            if (questManager.getTaskProgress().getZadanieStatus(1) == 0) {
                if (questManager.getTaskProgress().getZadanieStatus(0) == 0) {
                    drawCompleted2(canvas);
                    drawRowShade1(canvas);
                } else {
                    drawCompleted2(canvas);
                }
            } else {
                drawQuest2Row(canvas);
            }
        }

        if (clock.getCzasGry() >= questManager.getMissionValue(2, 0)) {
            if (questManager.getTaskProgress().getZadanieStatus(2) == 0) {
                if (questManager.getTaskProgress().getZadanieStatus(1) == 0) {
                    drawCompleted3(canvas);
                    drawRowShade2(canvas);
                } else {
                    drawCompleted3(canvas);
                }
            } else {
                drawQuest3Row(canvas);
            }
        }

        if (clock.getCzasGry() >= questManager.getMissionValue(3, 0)) {
            if (questManager.getTaskProgress().getZadanieStatus(3) == 0) {
                if (questManager.getTaskProgress().getZadanieStatus(2) == 0) {
                    drawCompleted4(canvas);
                    drawRowShade3(canvas);
                } else {
                    drawCompleted4(canvas);
                }
            } else {
                drawQuest4Row(canvas);
            }
        }

        if (clock.getCzasGry() >= questManager.getMissionValue(4, 0)) {
            if (questManager.getTaskProgress().getZadanieStatus(4) == 0) {
                if (questManager.getTaskProgress().getZadanieStatus(3) == 0) {
                    drawCompleted5(canvas);
                    drawRowShade4(canvas);
                } else {
                    drawCompleted5(canvas);
                }
            } else {
                drawQuest5Row(canvas);
            }
        }

        // Row 6 follows the same pattern: it shows from mission 5's start value and is shaded when
        // missions 4 and 5 both have status 0.
        if (clock.getCzasGry() >= questManager.getMissionValue(5, 0)) {
            if (questManager.getTaskProgress().getZadanieStatus(5) == 0) {
                if (questManager.getTaskProgress().getZadanieStatus(4) == 0) {
                    drawCompleted6(canvas);
                    drawRowShade5(canvas);
                } else {
                    drawCompleted6(canvas);
                }
            } else {
                drawQuest6Row(canvas);
            }
        }
    }

    /**
     * Paints the exit strip: the nine-patch frame, a blank fill, the footer image, then the
     * text_exit label. exitRect is also the tap target that reaches openQuestDialog.
     */
    private void drawExitButton(Canvas canvas) {
        if (imageCache.getPanelFrame() != null) {
            imageCache.getPanelFrame().setBounds(exitBgRect);
            imageCache.getPanelFrame().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, exitBgRect);
            drawablesLoaded = false;
            loadDrawables();
        }

        // exitRect has the same bounds as exitBgRect, so this fill covers the whole area the frame
        // was just given.
        canvas.drawRect(exitRect, PaintPalette.fillBlankPaint);

        if (imageCache.getFooterDrawable() != null) {
            imageCache.getFooterDrawable().setBounds(exitIconRect);
            imageCache.getFooterDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, exitIconRect);
            drawablesLoaded = false;
            loadDrawables();
        }

        canvas.drawText(context.getString(R.string.text_exit), exitTextPos.x, exitTextPos.y, PaintPalette.centerIconPaint);
    }

    /**
     * Non-zero-status layout for row 4: a wide background, a narrower detail band, the shared
     * border bitmap, a vertical divider and the row number, then wrapped text. Row 4 takes its
     * text baseline from textY1, while rows 1 to 3 use textY2 to textY4; both layouts of a row use
     * the same baseline.
     */
    private void drawQuest4Row(Canvas canvas) {
        canvas.drawRect(buttonBgWide4, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(buttonBg4, PaintPalette.fillDetailPaint);

        // Every row in this layout draws the same border image, only with different bounds.
        if (imageCache.getBorderDrawable() != null) {
            imageCache.getBorderDrawable().setBounds(buttonRect4);
            imageCache.getBorderDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, buttonRect4);
            drawablesLoaded = false;
            loadDrawables();
        }

        canvas.drawLine(slotRect10.left, slotRect10.top, slotRect10.right, slotRect10.bottom, PaintPalette.strokeFramePaint);
        canvas.drawText("4", labelPos4.x, labelPos4.y, PaintPalette.bodyTextLeftAPaint);
        // This layout wraps at layoutWidth with leftTitleTextWrap. The status-0 layout uses
        // layoutWidthAlt with leftBodyTextWrap instead.
        renderer.drawLayoutText(canvas, fourthQuestText(), PlanetView.iconX, PlanetView.textY1, PlanetView.layoutWidth, PaintPalette.leftTitleTextWrap, false);
    }

    /**
     * Same steps as row 4, using buttonRect5, slotRect11 and baseline textY5.
     */
    private void drawQuest5Row(Canvas canvas) {
        canvas.drawRect(buttonBgWide5, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(buttonBg5, PaintPalette.fillDetailPaint);

        if (imageCache.getBorderDrawable() != null) {
            imageCache.getBorderDrawable().setBounds(buttonRect5);
            imageCache.getBorderDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, buttonRect5);
            drawablesLoaded = false;
            loadDrawables();
        }

        canvas.drawLine(slotRect11.left, slotRect11.top, slotRect11.right, slotRect11.bottom, PaintPalette.strokeFramePaint);
        canvas.drawText("5", labelPos5.x, labelPos5.y, PaintPalette.bodyTextLeftAPaint);
        renderer.drawLayoutText(canvas, fifthQuestText(), PlanetView.iconX, PlanetView.textY5, PlanetView.layoutWidth, PaintPalette.leftTitleTextWrap, false);
    }

    /**
     * Same steps as row 4, using buttonRect6, slotRect12 and baseline textY6.
     */
    private void drawQuest6Row(Canvas canvas) {
        canvas.drawRect(buttonBgWide6, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(buttonBg6, PaintPalette.fillDetailPaint);

        if (imageCache.getBorderDrawable() != null) {
            imageCache.getBorderDrawable().setBounds(buttonRect6);
            imageCache.getBorderDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, buttonRect6);
            drawablesLoaded = false;
            loadDrawables();
        }

        canvas.drawLine(slotRect12.left, slotRect12.top, slotRect12.right, slotRect12.bottom, PaintPalette.strokeFramePaint);
        canvas.drawText("6", labelPos6.x, labelPos6.y, PaintPalette.bodyTextLeftAPaint);
        renderer.drawLayoutText(canvas, sixthQuestText(), PlanetView.iconX, PlanetView.textY6, PlanetView.layoutWidth, PaintPalette.leftTitleTextWrap, false);
    }

    /**
     * Same steps as row 4, using buttonRect1, slotRect7 and baseline textY2.
     */
    private void drawQuest1Row(Canvas canvas) {
        canvas.drawRect(buttonBgWide1, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(buttonBg1, PaintPalette.fillDetailPaint);

        if (imageCache.getBorderDrawable() != null) {
            imageCache.getBorderDrawable().setBounds(buttonRect1);
            imageCache.getBorderDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, buttonRect1);
            drawablesLoaded = false;
            loadDrawables();
        }

        canvas.drawLine(slotRect7.left, slotRect7.top, slotRect7.right, slotRect7.bottom, PaintPalette.strokeFramePaint);
        canvas.drawText("1", labelPos1.x, labelPos1.y, PaintPalette.bodyTextLeftAPaint);
        renderer.drawLayoutText(canvas, firstQuestText(), PlanetView.iconX, PlanetView.textY2, PlanetView.layoutWidth, PaintPalette.leftTitleTextWrap, false);
    }

    /**
     * Same steps as row 4, using buttonRect2, slotRect8 and baseline textY3.
     */
    private void drawQuest2Row(Canvas canvas) {
        canvas.drawRect(buttonBgWide2, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(buttonBg2, PaintPalette.fillDetailPaint);

        if (imageCache.getBorderDrawable() != null) {
            imageCache.getBorderDrawable().setBounds(buttonRect2);
            imageCache.getBorderDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, buttonRect2);
            drawablesLoaded = false;
            loadDrawables();
        }

        canvas.drawLine(slotRect8.left, slotRect8.top, slotRect8.right, slotRect8.bottom, PaintPalette.strokeFramePaint);
        canvas.drawText("2", labelPos2.x, labelPos2.y, PaintPalette.bodyTextLeftAPaint);
        renderer.drawLayoutText(canvas, secondQuestText(), PlanetView.iconX, PlanetView.textY3, PlanetView.layoutWidth, PaintPalette.leftTitleTextWrap, false);
    }

    /**
     * Screen row 3 reads mission index 2.
     */
    private String thirdQuestText() {
        return buildQuestText(2);
    }

    /**
     * Same steps as row 4, using buttonRect3, slotRect9 and baseline textY4.
     */
    private void drawQuest3Row(Canvas canvas) {
        canvas.drawRect(buttonBgWide3, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(buttonBg3, PaintPalette.fillDetailPaint);

        if (imageCache.getBorderDrawable() != null) {
            imageCache.getBorderDrawable().setBounds(buttonRect3);
            imageCache.getBorderDrawable().draw(canvas);
        } else {
            imageCache.drawLoadingText(canvas, buttonRect3);
            drawablesLoaded = false;
            loadDrawables();
        }

        canvas.drawLine(slotRect9.left, slotRect9.top, slotRect9.right, slotRect9.bottom, PaintPalette.strokeFramePaint);
        canvas.drawText("3", labelPos3.x, labelPos3.y, PaintPalette.bodyTextLeftAPaint);
        renderer.drawLayoutText(canvas, thirdQuestText(), PlanetView.iconX, PlanetView.textY4, PlanetView.layoutWidth, PaintPalette.leftTitleTextWrap, false);
    }

    /**
     * Status-0 layout for row 5: two bar fills, the reward icon at slotFrame5, a thin vertical
     * line, the number, then body-wrapped text at the same baseline as drawQuest5Row.
     */
    private void drawCompleted5(Canvas canvas) {
        canvas.drawRect(slotBgWide5, PaintPalette.fillBarPaint);
        canvas.drawRect(slotBg5, PaintPalette.fillBarAltPaint);
        // Passes the screen number 5; drawRewardSlot subtracts one to read mission index 4.
        drawRewardSlot(canvas, 5, slotFrame5);
        canvas.drawLine(slotRect5.left, slotRect5.top, slotRect5.right, slotRect5.bottom, PaintPalette.strokeThinPaint);
        canvas.drawText("5", slotNumPos5.x, slotNumPos5.y, PaintPalette.bodyTextLeftAPaint);
        renderer.drawLayoutText(canvas, fifthQuestText(), PlanetView.iconX, PlanetView.textY5, PlanetView.layoutWidthAlt, PaintPalette.leftBodyTextWrap, false);
    }

    /**
     * Same steps as row 5, at baseline textY1 like drawQuest4Row, with the icon from mission index
     * 3.
     */
    private void drawCompleted4(Canvas canvas) {
        canvas.drawRect(slotBgWide4, PaintPalette.fillBarPaint);
        canvas.drawRect(slotBg4, PaintPalette.fillBarAltPaint);
        drawRewardSlot(canvas, 4, slotFrame4);
        canvas.drawLine(slotRect4.left, slotRect4.top, slotRect4.right, slotRect4.bottom, PaintPalette.strokeThinPaint);
        canvas.drawText("4", slotNumPos4.x, slotNumPos4.y, PaintPalette.bodyTextLeftAPaint);
        renderer.drawLayoutText(canvas, fourthQuestText(), PlanetView.iconX, PlanetView.textY1, PlanetView.layoutWidthAlt, PaintPalette.leftBodyTextWrap, false);
    }

    /**
     * Same steps as row 5, at baseline textY6, with the icon from mission index 5.
     */
    private void drawCompleted6(Canvas canvas) {
        canvas.drawRect(slotBgWide6, PaintPalette.fillBarPaint);
        canvas.drawRect(slotBg6, PaintPalette.fillBarAltPaint);
        drawRewardSlot(canvas, 6, slotFrame6);
        canvas.drawLine(slotRect6.left, slotRect6.top, slotRect6.right, slotRect6.bottom, PaintPalette.strokeThinPaint);
        canvas.drawText("6", slotNumPos6.x, slotNumPos6.y, PaintPalette.bodyTextLeftAPaint);
        renderer.drawLayoutText(canvas, sixthQuestText(), PlanetView.iconX, PlanetView.textY6, PlanetView.layoutWidthAlt, PaintPalette.leftBodyTextWrap, false);
    }

    /**
     * Same steps as row 5, at baseline textY2, with the icon from mission index 0.
     */
    private void drawCompleted1(Canvas canvas) {
        canvas.drawRect(slotBgWide1, PaintPalette.fillBarPaint);
        canvas.drawRect(slotBg1, PaintPalette.fillBarAltPaint);
        drawRewardSlot(canvas, 1, slotFrame1);
        canvas.drawLine(slotRect1.left, slotRect1.top, slotRect1.right, slotRect1.bottom, PaintPalette.strokeThinPaint);
        canvas.drawText("1", slotNumPos1.x, slotNumPos1.y, PaintPalette.bodyTextLeftAPaint);
        renderer.drawLayoutText(canvas, firstQuestText(), PlanetView.iconX, PlanetView.textY2, PlanetView.layoutWidthAlt, PaintPalette.leftBodyTextWrap, false);
    }

    /**
     * Screen rows 4, 5 and 6 read mission indices 3, 4 and 5.
     */
    private String fourthQuestText() {
        return buildQuestText(3);
    }

    private String fifthQuestText() {
        return buildQuestText(4);
    }

    private String sixthQuestText() {
        return buildQuestText(5);
    }

    /**
     * Same steps as row 5, at baseline textY4, with the icon from mission index 2.
     */
    private void drawCompleted3(Canvas canvas) {
        canvas.drawRect(slotBgWide3, PaintPalette.fillBarPaint);
        canvas.drawRect(slotBg3, PaintPalette.fillBarAltPaint);
        drawRewardSlot(canvas, 3, slotFrame3);
        canvas.drawLine(slotRect3.left, slotRect3.top, slotRect3.right, slotRect3.bottom, PaintPalette.strokeThinPaint);
        canvas.drawText("3", slotNumPos3.x, slotNumPos3.y, PaintPalette.bodyTextLeftAPaint);
        renderer.drawLayoutText(canvas, thirdQuestText(), PlanetView.iconX, PlanetView.textY4, PlanetView.layoutWidthAlt, PaintPalette.leftBodyTextWrap, false);
    }

    /**
     * Same steps as row 5, except the wide fill uses completedBg2, the rectangle drawRowShade1 may
     * later cover.
     */
    private void drawCompleted2(Canvas canvas) {
        canvas.drawRect(completedBg2, PaintPalette.fillBarPaint);
        canvas.drawRect(slotBg2, PaintPalette.fillBarAltPaint);
        drawRewardSlot(canvas, 2, slotFrame2);
        canvas.drawLine(slotRect2.left, slotRect2.top, slotRect2.right, slotRect2.bottom, PaintPalette.strokeThinPaint);
        canvas.drawText("2", slotNumPos2.x, slotNumPos2.y, PaintPalette.bodyTextLeftAPaint);
        renderer.drawLayoutText(canvas, secondQuestText(), PlanetView.iconX, PlanetView.textY3, PlanetView.layoutWidthAlt, PaintPalette.leftBodyTextWrap, false);
    }

    /**
     * Frees the seven bitmap-backed images and nulls each one in imageCache; the two nine-patches,
     * the panel frame and the card, are left in place. drawablesLoaded stays true, so a direct
     * loadDrawables call would skip. The draw methods clear the flag when they meet a null entry,
     * which brings the images back on the next draw10.
     */
    public void recycleBitmaps() {
        if (imageCache.getFooterDrawable() != null) {
            // Bitmap.recycle frees the pixel memory. Nulling the entry on the next line makes the
            // draw methods see null and reload, rather than draw a recycled bitmap.
            imageCache.getFooterDrawable().getBitmap().recycle();
            imageCache.setFooterDrawable(null);
        }
        if (imageCache.getBorderDrawable() != null) {
            imageCache.getBorderDrawable().getBitmap().recycle();
            imageCache.setBorderDrawable(null);
        }
        if (imageCache.getHeaderDrawable() != null) {
            imageCache.getHeaderDrawable().getBitmap().recycle();
            imageCache.setHeaderDrawable(null);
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
    }

    /**
     * Acts only on ACTION_UP, so a tap fires once, when the finger lifts. It returns true for
     * every action, including the ones it ignores.
     */
    public boolean onTouch (final int x, final int y, final int action)
    {
        switch(action)
        {
            case MotionEvent.ACTION_UP:
            {
                handleTouch(x, y);
                break;
            }
            default:
            {
                break;
            }
        }

        return true;
    }

    /**
     * The first rectangle containing the point wins, in the order listed: footerRect before the
     * rows, exitRect last. The row tests use the wide backgrounds and do not look at game time or
     * quest status.
     */
    private void handleTouch(int x, int y) {
        if (PlanetLayout.containsPoint(footerRect, x, y)) {
            showQuestDetails(x, y);
        } else if (PlanetLayout.containsPoint(buttonBgWide1, x, y)) {
            // Screen row 1 maps to mission index 0, and each following branch adds one, up to
            // mission index 5 for row 6.
            claimQuest0(x, y);
        } else if (PlanetLayout.containsPoint(buttonBgWide2, x, y)) {
            claimQuest1(x, y);
        } else if (PlanetLayout.containsPoint(buttonBgWide3, x, y)) {
            claimQuest2(x, y);
        } else if (PlanetLayout.containsPoint(buttonBgWide4, x, y)) {
            claimQuest3(x, y);
        } else if (PlanetLayout.containsPoint(buttonBgWide5, x, y)) {
            claimQuest4(x, y);
        } else if (PlanetLayout.containsPoint(buttonBgWide6, x, y)) {
            claimQuest5(x, y);
        } else if (PlanetLayout.containsPoint(exitRect, x, y)) {
            openQuestDialog(x, y);
        }
    }

    /**
     * Passes the tap on to navigator.handleTap unchanged, with false as the third argument.
     */
    private void openQuestDialog(int x, int y) {
        navigator.handleTap(x, y, false);
    }

    /**
     * The tap coordinates are not used. Each claimQuest method passes only its fixed mission index
     * to startMission.
     */
    private void claimQuest5(int x, int y) {
        questManager.startMission(5);
    }

    private void claimQuest4(int x, int y) {
        questManager.startMission(4);
    }

    private void claimQuest3(int x, int y) {
        questManager.startMission(3);
    }

    private void claimQuest2(int x, int y) {
        questManager.startMission(2);
    }

    private void claimQuest1(int x, int y) {
        questManager.startMission(1);
    }

    private void claimQuest0(int x, int y) {
        questManager.startMission(0);
    }

    /**
     * The boolean returned by isInsideCancelArea is not used here.
     */
    private void showQuestDetails(int x, int y) {
        navigator.isInsideCancelArea(x, y);
    }

    /**
     * Fills every null image slot in imageCache and keeps existing entries, so repeated calls load
     * only what is missing. The fill is skipped entirely while drawablesLoaded is true. The flag
     * is still set true and refresher.resetPlanetLimit() still runs on every call, whether the
     * fill ran or not.
     */
    public void loadDrawables() {
        if (!drawablesLoaded) {
            if (imageCache.getPanelFrame() == null) {
                // ContextCompat.getDrawable returns a plain Drawable. This cast throws
                // ClassCastException if the resource is not a nine-patch; the same applies to the
                // card below.
                imageCache.setPanelFrame((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine3));
            }

            if (imageCache.getFooterDrawable() == null) {
                // The footer, header, icon, menu, cursor and panel images go through decodeScaled.
                // The border is the only one decoded at an explicit size.
                imageCache.setFooterDrawable(new BitmapDrawable(context.getResources(), imageCache.decodeScaled(R.drawable.graphic31)));
            }

            if (imageCache.getBorderDrawable() == null) {
                // Decoded at buttonRect6's size, so initRects must already have run. Since all six
                // button rects share this size, one bitmap serves every row.
                imageCache.setBorderDrawable(new BitmapDrawable(context.getResources(), imageCache.decodeSized(R.drawable.graphic28, buttonRect6.width(), buttonRect6.height())));
            }

            if (imageCache.getHeaderDrawable() == null) {
                imageCache.setHeaderDrawable(new BitmapDrawable(context.getResources(), imageCache.decodeScaled(R.drawable.graphic55)));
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
        }

        // Set after the fill, so the next call skips until a draw path clears the flag again.
        drawablesLoaded = true;
        refresher.resetPlanetLimit();
    }

    // Quest numbers on screen start at 1, mission data is indexed from 0.
    private void drawRewardSlot(Canvas canvas, int questIndex, Rect questRect) {
        // The icon's x is clipLeftOffsetWide left of the frame's right edge, and its y is the
        // frame's vertical centre; for a frame from top 100 to bottom 160, centerY gives 130.
        // Mission values 5 and 7 and the mission index are passed through to drawResourceIcon at
        // scale 1.0.
        renderer.drawResourceIcon(false, canvas, questRect.right - PlanetView.clipLeftOffsetWide, questRect.centerY(), questManager.getMissionValue(questIndex - 1, 5), 1.0F, questManager.getMissionValue(questIndex - 1, 7), questIndex - 1);
    }

}
