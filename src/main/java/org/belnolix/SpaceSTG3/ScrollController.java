package org.belnolix.SpaceSTG3;

import android.view.SurfaceHolder;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;

/**
 * Keeps the horizontal scroll offset of the map in step with the selected fleet, ship or planet,
 * and turns the 800 x 1280 design layout into pixel sizes for the current surface. scaleX, scaleY
 * and scrollTarget are static, so every instance shares them, and the last call to configure sets
 * them for all readers.
 */
public class ScrollController {

    /**
     * Vertical pixels per design unit, set by configure as viewHeight / 1280. It stays 0 until
     * configure has recomputed the view size, and any height converted before then comes out as 0
     * or 1.
     */
    public static float scaleY;
    /**
     * Horizontal pixels per design unit, set by configure as viewWidth / 800. For example, a 1080
     * px wide surface at scale 2 gives a view 540 wide and scaleX = 0.675.
     */
    public static float scaleX;
    /**
     * Clamped scroll position that checkScrollTrigger compares against the selected ship. Only
     * setScrollTargetFromX clamps it to 0..maxRightX; the static setter stores whatever it is
     * given.
     */
    public static int scrollTarget;
    private final float designWidth = 800.0f;
    private final float designHeight = 1280.0f;
    /**
     * Divisor from surface pixels to the fixed-size buffer. At 2.0 the buffer has half the
     * surface's width and height. A change only takes effect on the next configure that recomputes
     * the size.
     */
    private float scale = 2.0f;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * While true, updateScroll moves offset one step per call towards the target. scrollTowards
     * clears it once offset is within the dead band of the target.
     */
    private boolean scrolling = false;
    /**
     * Only read inside the tutorial branch of updateScroll. There it makes the view follow the
     * selected fleet or planet rather than the planet named by the tutorial step.
     */
    private boolean followShip = false;
    /**
     * Horizontal scroll position of the map in pixels. scrollTowards changes it in steps of
     * dialogTop and clamps only the target, never offset itself.
     */
    private int offset;
    private int viewWidth;
    private int viewHeight;
    /**
     * When true, checkScrollTrigger never starts a scroll. Scrolls that are already running still
     * finish through updateScroll.
     */
    private boolean locked = false;
    /**
     * Set by every configure call, even when the size is kept, so a true value does not mean the
     * size was just recomputed.
     */
    private boolean ready = false;
    private MultiplayerController gameState;
    private BattleController2 battleController;
    private Tutorial tutorial;
    private GameState gameData;
    private ArrayData gameArrays;
    private SaveManager gameInput;
    private InstallSourceChecker gameRenderer;
    private SurfaceHolder surfaceHolder;

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    /**
     * Stores the value unclamped. Callers that need it to stay within 0..maxRightX should use
     * setScrollTargetFromX.
     */
    public static void setScrollTarget(int scrollTarget) {
        ScrollController.scrollTarget = scrollTarget;
    }

    public float getScale() {
        return this.scale;
    }

    /**
     * Takes effect only on the next configure that recomputes the size: the force flag, or a view
     * still 0 wide or high. A scale of 0 would make the view width an integer cast of infinity.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public float getScaleX() {
        return ScrollController.scaleX;
    }

    public float getScaleY() {
        return ScrollController.scaleY;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public void setFollowShip(boolean followShip) {
        this.followShip = followShip;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getViewWidth() {
        return this.viewWidth;
    }

    public int getViewHeight() {
        return this.viewHeight;
    }

    public int getSurfaceWidth() {
        return this.surfaceWidth;
    }

    public int getSurfaceHeight() {
        return this.surfaceHeight;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Must be called before updateScroll or checkScrollTrigger. Both methods dereference gameData,
     * tutorial, battleController and gameArrays with no null checks.
     */
    public void attach(MultiplayerController gameState, Tutorial tutorial, SaveManager input, BattleController2 battleController, GameState gameData, ArrayData gameArrays, InstallSourceChecker renderer) {
        this.gameState = gameState;
        this.tutorial = tutorial;
        this.gameInput = input;
        this.battleController = battleController;
        this.gameData = gameData;
        this.gameArrays = gameArrays;
        this.gameRenderer = renderer;
    }

    /**
     * Sizes the render buffer. With force false the size is computed only once, while viewWidth or
     * viewHeight is still 0, so later surface changes are ignored unless force is set. A null
     * holder keeps the earlier one, so the first recomputing call needs a holder from this call or
     * an earlier one.
     */
    public void configure(boolean force, SurfaceHolder surfaceHolder, int width, int height) {
        // A null holder leaves the stored one in place. This lets later calls update the size
        // without passing the holder again.
        if (surfaceHolder != null) {
            this.surfaceHolder = surfaceHolder;
        }
        // Recompute on the first call, or whenever the caller forces it. Otherwise a repeated
        // surfaceChanged would keep the first size.
        if (this.viewWidth == 0 || this.viewHeight == 0 || force) {
            this.surfaceWidth = width;
            this.surfaceHeight = height;
            // Integer truncation: a 1081 px surface at scale 2 gives 540, not 540.5.
            this.viewWidth = (int) (this.surfaceWidth / this.scale);
            this.viewHeight = (int) (this.surfaceHeight / this.scale);
            // scaleX and scaleY are derived from the truncated view size, not the surface size, so
            // design units map onto the buffer that is actually drawn. For example, with a view of
            // 540 x 960, scaleX = 0.675 and scaleY = 0.75.
            ScrollController.scaleX = this.viewWidth / this.designWidth;
            ScrollController.scaleY = this.viewHeight / this.designHeight;
            // Fixes the buffer at view size; the surface then stretches it to fill the screen.
            // This call must come after viewWidth and viewHeight are updated.
            this.surfaceHolder.setFixedSize(this.viewWidth, this.viewHeight);
        }
        // Set even when nothing was recomputed, so ready only means configure has run at least
        // once.
        this.ready = true;
    }

    /**
     * Jumps straight to the position where x sits at centerX, with no clamping and no step. For
     * example, with centerX 270 and x 100, offset becomes 170.
     */
    private void centerOn(float x) {
        // The cast to int truncates -x towards zero before centerX is added. For example, x = 12.7
        // gives -12 + centerX.
        this.offset = (int) (-x) + PlanetView.centerX;
    }

    // Moves the offset one step towards the clamped scroll position for x.
    private void scrollTowards(float x) {
        int target;
        if (x >= 0.0f) {
            // Expands to -(x/2 - centerX) - 3x/4 = centerX - 5x/4. A positive x therefore moves
            // the target left faster than one-to-one.
            target = (int) (-(x - (x / 2.0f) - PlanetView.centerX) - (x - (x / 4.0f)));
        } else {
            // x - x/2 is x/2. The negative branch reduces to centerX - x, a plain one-to-one
            // shift.
            float half = x - (x / 2.0f);
            target = (int) (-(half - PlanetView.centerX) - half);
        }
        // The target is clamped to 0..maxRightX, where maxRightX is 800 design units in pixels, so
        // the view never scrolls past either map edge.
        if (target < 0) {
            target = 0;
        } else if (target > PlanetView.maxRightX) {
            target = PlanetView.maxRightX;
        }
        // Dead band of buttonHalfSize, 30 design units, on each side of the target. Outside it,
        // offset moves by dialogTop, 29 design units, per call. Because the step is smaller than
        // the band, offset cannot jump over the band and oscillate.
        if (this.offset - target < (-PlanetView.buttonHalfSize)) {
            // Offset is below the target by more than the band, so it steps up. For example, with
            // scaleX 0.675 the step is toWidthPixels(29) = 19 px and the band is 20 px.
            this.offset += PlanetView.dialogTop;
        } else if (this.offset - target > PlanetView.buttonHalfSize) {
            this.offset -= PlanetView.dialogTop;
        } else {
            // Within the band the scroll ends. offset is left where it is and is not snapped to
            // the exact target.
            this.scrolling = false;
        }
    }

    /**
     * Called once per frame. It advances an active scroll, then applies the tutorial's camera
     * rules. Both blocks can move offset in the same call, so offset can move two steps in one
     * frame.
     */
    public void updateScroll() {
        if (this.scrolling) {
            // Score is used as a selection code. 30 and up picks enemyFleets[score - 30], 10 to 29
            // picks playerFleets[score - 10], and 0 to 9 picks planets[score]. A negative score
            // selects nothing and leaves scrolling on.
            if (this.gameData.getScore() >= 30) {
                // Empty fleet slots are null. The scroll then stays pending and will resume if the
                // slot is filled.
                if (FleetManager.enemyFleets[this.gameData.getScore() - 30] != null) {
                    scrollTowards(FleetManager.enemyFleets[this.gameData.getScore() - 30].getWsp_akt_poz_x());
                }
            } else if (this.gameData.getScore() >= 10) {
                if (FleetManager.playerFleets[this.gameData.getScore() - 10] != null) {
                    scrollTowards(FleetManager.playerFleets[this.gameData.getScore() - 10].getWsp_akt_poz_x());
                }
            } else if (this.gameData.getScore() >= 0 && this.gameData.getScore() < 10) {
                scrollTowards((float) PlanetList.planets[this.gameData.getScore()].getWspx());
            }
        }
        // During the tutorial the camera is driven here on top of any active scroll, even while
        // scrolling is false.
        if (this.tutorial.isActive()) {
            if (this.followShip) {
                // Same score ranges as above. This branch runs regardless of the scrolling flag,
                // so a followed target is tracked continuously.
                if (this.gameData.getScore() >= 30) {
                    if (FleetManager.enemyFleets[this.gameData.getScore() - 30] != null) {
                        // For enemy fleets the camera snaps with centerOn, which is unclamped and
                        // instant. The player-fleet and planet branches step through scrollTowards
                        // instead.
                        centerOn(FleetManager.enemyFleets[this.gameData.getScore() - 30].getWsp_akt_poz_x());
                    }
                } else if (this.gameData.getScore() >= 10) {
                    if (FleetManager.playerFleets[this.gameData.getScore() - 10] != null) {
                        scrollTowards(FleetManager.playerFleets[this.gameData.getScore() - 10].getWsp_akt_poz_x());
                    }
                } else if (this.gameData.getScore() < 10 && this.gameData.getScore() >= 0) {
                    scrollTowards((float) PlanetList.planets[this.gameData.getScore()].getWspx());
                }
            } else if (this.tutorial.isAdvancePending() && this.tutorial.getSteps()[this.tutorial.getStepIndex()][3] == 1 && this.tutorial.getSteps()[this.tutorial.getStepIndex()][6] != 0) {
                scrollTowards((float) PlanetList.planets[this.tutorial.getSteps()[this.tutorial.getStepIndex()][6]].getWspx());
            }
        }
    }

    /**
     * Starts a scroll when the selected ship has drifted too far from the last stored
     * scrollTarget. It does nothing while locked or while a scroll is already running.
     */
    public void checkScrollTrigger() {
        if (this.locked || this.scrolling) {
            return;
        }
        // The ship index from gameArrays must be valid for the battle controller's ship array. An
        // out-of-range index throws here.
        float shipX = this.battleController.getShips()[this.gameArrays.getAktualnyStatek()].getRealXPosition();
        int fleetScroll;
        // Same mapping as scrollTowards, but left unclamped. Near the edges the difference to the
        // clamped scrollTarget can exceed the threshold even when no visible move is possible, and
        // a scroll then starts and ends at once in the dead band.
        if (shipX >= 0.0f) {
            fleetScroll = (int) (-(shipX - (shipX / 2.0f) - PlanetView.centerX) - (shipX - (shipX / 4.0f)));
        } else {
            float half = shipX - (shipX / 2.0f);
            fleetScroll = (int) (-(half - PlanetView.centerX) - half);
        }
        // Threshold of buttonRightInset, 300 design units. For example, with scaleX 0.675 this is
        // 202 px, so small ship moves do not restart scrolling.
        if (Math.abs(ScrollController.scrollTarget - fleetScroll) > PlanetView.buttonRightInset) {
            this.scrolling = true;
        }
    }

    /**
     * Stores the clamped scroll position for x in the shared scrollTarget. It uses the same
     * centerX - 5x/4 (x >= 0) and centerX - x (x < 0) mapping as scrollTowards.
     */
    public void setScrollTargetFromX(float x) {
        int target;
        if (x >= 0.0f) {
            target = (int) (-(x - (x / 2.0f) - PlanetView.centerX) - (x - (x / 4.0f)));
        } else {
            float half = x - (x / 2.0f);
            target = (int) (-(half - PlanetView.centerX) - half);
        }
        // Clamping keeps scrollTarget inside 0..maxRightX, so the comparison in checkScrollTrigger
        // is made against a reachable position.
        if (target < 0) {
            ScrollController.scrollTarget = 0;
        } else if (target > PlanetView.maxRightX) {
            ScrollController.scrollTarget = PlanetView.maxRightX;
        } else {
            ScrollController.scrollTarget = target;
        }
    }

    /**
     * Converts a horizontal design size to pixels by truncation. Zero stays 0. Any positive size
     * that would truncate to 0 becomes 1, so thin lines and gaps never disappear. For example,
     * with scaleX 0.675: 1 gives 1, 3 gives 2, and 400 gives 270.
     */
    public int toWidthPixels(int dp) {
        if (dp == 0) {
            return 0;
        }
        // The floor of 1 is tested before truncation. A product of 0.9 therefore returns 1, not 0.
        if (dp * ScrollController.scaleX < 1.0f) {
            return 1;
        }
        return (int) (dp * ScrollController.scaleX);
    }

    /**
     * Vertical counterpart of toWidthPixels, using scaleY. For example, with scaleY 0.75: 1 gives
     * 1, 5 gives 3, and 1280 gives 960.
     */
    public int toHeightPixels(int dp) {
        if (dp == 0) {
            return 0;
        }
        if (dp * ScrollController.scaleY < 1.0f) {
            return 1;
        }
        return (int) (dp * ScrollController.scaleY);
    }

    /**
     * No rounding or 1-pixel floor here, unlike toWidthPixels. A fractional result is kept.
     */
    double scaleByWidth(double size) {
        return ScrollController.scaleX * size;
    }

    // Precomputes scaled pixel values for design coordinates 0..800 (width) and 0..1280 (height).
    public void applyPlanetLayout() {
        // Every value below is a snapshot of scaleX or scaleY taken at call time. This method must
        // run after configure has set the scales, and again after any forced reconfigure, or all
        // of PlanetView keeps stale sizes. Run before configure, every entry is 0 (or 1 for the
        // small sizes).
        PlanetView.screenWidth = toWidthPixels(0);
        PlanetView.bottomMargin = toWidthPixels(1);
        PlanetView.cancelOffset = toWidthPixels(2);
        PlanetView.frameStep = toWidthPixels(3);
        PlanetView.emptySlotIndex = toWidthPixels(4);
        PlanetView.animationSpeed = toWidthPixels(5);
        PlanetView.gridSize = toWidthPixels(6);
        PlanetView.barBottom2 = toWidthPixels(7);
        PlanetView.iconIndex = toWidthPixels(8);
        PlanetView.jumpStep = toWidthPixels(9);
        PlanetView.keyRepeat = toWidthPixels(10);
        PlanetView.scaledWidth11 = toWidthPixels(11);
        PlanetView.menuOffset = toWidthPixels(12);
        PlanetView.numberOfSlots = toWidthPixels(13);
        PlanetView.openOffset = toWidthPixels(14);
        PlanetView.padding = toWidthPixels(15);
        PlanetView.queueOffset = toWidthPixels(16);
        PlanetView.rowHeight = toWidthPixels(17);
        PlanetView.selectedSlot = toWidthPixels(18);
        PlanetView.scaledWidth19 = toWidthPixels(19);
        PlanetView.leftBarWidth = toWidthPixels(20);
        PlanetView.scaledWidth21 = toWidthPixels(21);
        PlanetView.labelSpacing = toWidthPixels(22);
        PlanetView.originX = toWidthPixels(23);
        PlanetView.frameCounter = toWidthPixels(24);
        PlanetView.bgTopY = toWidthPixels(25);
        PlanetView.alertLevel = toWidthPixels(26);
        PlanetView.bonusBudget = toWidthPixels(27);
        PlanetView.scaledWidth28 = toWidthPixels(28);
        // dialogTop, 29 design units, is also the per-call scroll step in scrollTowards, so
        // changing its index changes scroll speed.
        PlanetView.dialogTop = toWidthPixels(29);
        // buttonHalfSize, 30 design units, is also the dead band in scrollTowards. It must stay
        // larger than the dialogTop step, or a scroll can overshoot the band and never stop.
        PlanetView.buttonHalfSize = toWidthPixels(30);
        PlanetView.fleetLimit = toWidthPixels(31);
        PlanetView.menuSpacing = toWidthPixels(32);
        PlanetView.menuButtonHeight = toWidthPixels(33);
        PlanetView.menuTextSize = toWidthPixels(34);
        PlanetView.defaultRedTextSize = toWidthPixels(35);
        PlanetView.mainMenuX = toWidthPixels(36);
        PlanetView.panelLeftBound = toWidthPixels(37);
        PlanetView.buildSlotM = toWidthPixels(38);
        PlanetView.buildSlotN = toWidthPixels(39);
        PlanetView.barLeftEdge = toWidthPixels(40);
        PlanetView.buildSlotP = toWidthPixels(41);
        PlanetView.buildSlotQ = toWidthPixels(42);
        PlanetView.scaledWidth43 = toWidthPixels(43);
        PlanetView.secondaryPanelBound = toWidthPixels(44);
        PlanetView.buttonBottomInset = toWidthPixels(45);
        PlanetView.cellWidth = toWidthPixels(46);
        PlanetView.labelSize = toWidthPixels(47);
        PlanetView.spacing = toWidthPixels(48);
        PlanetView.scaledWidth49 = toWidthPixels(49);
        PlanetView.scaledWidth50 = toWidthPixels(50);
        PlanetView.accentColor = toWidthPixels(51);
        PlanetView.attackDelay = toWidthPixels(52);
        PlanetView.activeEntry = toWidthPixels(53);
        PlanetView.bulletCount = toWidthPixels(54);
        PlanetView.markerOffsetY = toWidthPixels(55);
        PlanetView.headerHeight = toWidthPixels(56);
        PlanetView.attackTextOffset = toWidthPixels(57);
        PlanetView.ajustX = toWidthPixels(58);
        PlanetView.scaledWidth59 = toWidthPixels(59);
        PlanetView.alertLevel2 = toWidthPixels(60);
        PlanetView.ammo = toWidthPixels(61);
        PlanetView.anchorY = toWidthPixels(62);
        PlanetView.actionOffset = toWidthPixels(63);
        PlanetView.anchorPad = toWidthPixels(64);
        PlanetView.shipBoundsLeftPad = toWidthPixels(65);
        PlanetView.arrowRotation = toWidthPixels(66);
        PlanetView.scaledWidth67 = toWidthPixels(67);
        PlanetView.cameraY = toWidthPixels(68);
        PlanetView.titleTextSize = toWidthPixels(69);
        PlanetView.avatarRight = toWidthPixels(70);
        PlanetView.viewHeight = toWidthPixels(71);
        PlanetView.offsetX = toWidthPixels(72);
        PlanetView.offsetY = toWidthPixels(73);
        PlanetView.barOffsetY = toWidthPixels(74);
        PlanetView.markerRadius = toWidthPixels(75);
        PlanetView.scaledWidth76 = toWidthPixels(76);
        PlanetView.scaledWidth77 = toWidthPixels(77);
        PlanetView.highlightLevel = toWidthPixels(78);
        PlanetView.gridSpacing = toWidthPixels(79);
        PlanetView.barWidth2 = toWidthPixels(80);
        PlanetView.scaledWidth81 = toWidthPixels(81);
        PlanetView.scaledWidth82 = toWidthPixels(82);
        PlanetView.scaledWidth83 = toWidthPixels(83);
        PlanetView.scaledWidth84 = toWidthPixels(84);
        PlanetView.barOutlineOffset = toWidthPixels(85);
        PlanetView.cornerPaintSize = toWidthPixels(86);
        PlanetView.assetMidX = toWidthPixels(87);
        PlanetView.arcStrokeWidth = toWidthPixels(88);
        PlanetView.assetOutRight = toWidthPixels(89);
        PlanetView.arrowPad = toWidthPixels(90);
        PlanetView.ringStrokeWidth = toWidthPixels(91);
        PlanetView.scaledWidth92 = toWidthPixels(92);
        PlanetView.barBackgroundWidth = toWidthPixels(93);
        PlanetView.scaledWidth94 = toWidthPixels(94);
        PlanetView.lineLength = toWidthPixels(95);
        PlanetView.barFillQuarter = toWidthPixels(96);
        PlanetView.scaledWidth97 = toWidthPixels(97);
        PlanetView.bottomMargin2 = toWidthPixels(98);
        PlanetView.scaledWidth99 = toWidthPixels(99);
        PlanetView.actionWidth = toWidthPixels(100);
        PlanetView.markerX = toWidthPixels(101);
        PlanetView.scaledWidth102 = toWidthPixels(102);
        PlanetView.baseOffsetY = toWidthPixels(103);
        PlanetView.barFullWidth = toWidthPixels(104);
        PlanetView.borderStrokeWidth = toWidthPixels(105);
        PlanetView.arcInnerWidth = toWidthPixels(106);
        PlanetView.buttonGSlot = toWidthPixels(107);
        PlanetView.barThreeQuarters = toWidthPixels(108);
        PlanetView.buttonISlot = toWidthPixels(109);
        PlanetView.beamWidthPrimary = toWidthPixels(110);
        PlanetView.beamColorPrimary = toWidthPixels(111);
        PlanetView.beamColorSecondary = toWidthPixels(112);
        PlanetView.beamWidthSecondary = toWidthPixels(113);
        PlanetView.beamAccentColor = toWidthPixels(114);
        PlanetView.beamBaseColor = toWidthPixels(115);
        PlanetView.beamPulseColor = toWidthPixels(116);
        PlanetView.confirmButtonId = toWidthPixels(117);
        PlanetView.backButtonId = toWidthPixels(118);
        PlanetView.scaledWidth119 = toWidthPixels(119);
        PlanetView.cameraShiftX = toWidthPixels(120);
        PlanetView.gridStrokeWidth = toWidthPixels(121);
        PlanetView.arcPaint1 = toWidthPixels(122);
        PlanetView.arcPaint2 = toWidthPixels(123);
        PlanetView.arcPaint3 = toWidthPixels(124);
        PlanetView.scaledWidth125 = toWidthPixels(125);
        PlanetView.scaledWidth126 = toWidthPixels(126);
        PlanetView.barBottom = toWidthPixels(127);
        PlanetView.scaledWidth128 = toWidthPixels(128);
        PlanetView.scaledWidth129 = toWidthPixels(129);
        PlanetView.clipLeftOffsetWide = toWidthPixels(130);
        PlanetView.boxERight = toWidthPixels(131);
        PlanetView.scaledWidth132 = toWidthPixels(132);
        PlanetView.scaledWidth133 = toWidthPixels(133);
        PlanetView.boxHLeft = toWidthPixels(134);
        PlanetView.scaledWidth135 = toWidthPixels(135);
        PlanetView.scaledWidth136 = toWidthPixels(136);
        PlanetView.scaledWidth137 = toWidthPixels(137);
        PlanetView.scaledWidth138 = toWidthPixels(138);
        PlanetView.scaledWidth139 = toWidthPixels(139);
        PlanetView.scaledWidth140 = toWidthPixels(140);
        PlanetView.iconHalfWidth = toWidthPixels(141);
        PlanetView.scaledWidth142 = toWidthPixels(142);
        PlanetView.scaledWidth143 = toWidthPixels(143);
        PlanetView.scaledWidth144 = toWidthPixels(144);
        PlanetView.scaledWidth145 = toWidthPixels(145);
        PlanetView.scaledWidth146 = toWidthPixels(146);
        PlanetView.scaledWidth147 = toWidthPixels(147);
        PlanetView.scaledWidth148 = toWidthPixels(148);
        PlanetView.scaledWidth149 = toWidthPixels(149);
        PlanetView.scaledWidth150 = toWidthPixels(150);
        PlanetView.arrivalRadius = toWidthPixels(151);
        PlanetView.scaledWidth152 = toWidthPixels(152);
        PlanetView.scaledWidth153 = toWidthPixels(153);
        PlanetView.scaledWidth154 = toWidthPixels(154);
        PlanetView.centerBoxX = toWidthPixels(155);
        PlanetView.scaledWidth156 = toWidthPixels(156);
        PlanetView.scaledWidth157 = toWidthPixels(157);
        PlanetView.scaledWidth158 = toWidthPixels(158);
        PlanetView.scaledWidth159 = toWidthPixels(159);
        PlanetView.scaledWidth160 = toWidthPixels(160);
        PlanetView.scaledWidth161 = toWidthPixels(161);
        PlanetView.scaledWidth162 = toWidthPixels(162);
        PlanetView.scaledWidth163 = toWidthPixels(163);
        PlanetView.scaledWidth164 = toWidthPixels(164);
        PlanetView.iconInsetY = toWidthPixels(165);
        PlanetView.scaledWidth166 = toWidthPixels(166);
        PlanetView.scaledWidth167 = toWidthPixels(167);
        PlanetView.scaledWidth168 = toWidthPixels(168);
        PlanetView.scaledWidth169 = toWidthPixels(169);
        PlanetView.iconLeftX = toWidthPixels(170);
        PlanetView.scaledWidth171 = toWidthPixels(171);
        PlanetView.scaledWidth172 = toWidthPixels(172);
        PlanetView.scaledWidth173 = toWidthPixels(173);
        PlanetView.scaledWidth174 = toWidthPixels(174);
        PlanetView.boundsInsetX = toWidthPixels(175);
        PlanetView.scaledWidth176 = toWidthPixels(176);
        PlanetView.scaledWidth177 = toWidthPixels(177);
        PlanetView.scaledWidth178 = toWidthPixels(178);
        PlanetView.scaledWidth179 = toWidthPixels(179);
        PlanetView.scaledWidth180 = toWidthPixels(180);
        PlanetView.scaledWidth181 = toWidthPixels(181);
        PlanetView.cellRight = toWidthPixels(182);
        PlanetView.scaledWidth183 = toWidthPixels(183);
        PlanetView.scaledWidth184 = toWidthPixels(184);
        PlanetView.scaledWidth185 = toWidthPixels(185);
        PlanetView.scaledWidth186 = toWidthPixels(186);
        PlanetView.scaledWidth187 = toWidthPixels(187);
        PlanetView.scaledWidth188 = toWidthPixels(188);
        PlanetView.scaledWidth189 = toWidthPixels(189);
        PlanetView.fleetRadius = toWidthPixels(190);
        PlanetView.scaledWidth191 = toWidthPixels(191);
        PlanetView.scaledWidth192 = toWidthPixels(192);
        PlanetView.scaledWidth193 = toWidthPixels(193);
        PlanetView.scaledWidth194 = toWidthPixels(194);
        PlanetView.bottomRect = toWidthPixels(195);
        PlanetView.cellRowTop = toWidthPixels(196);
        PlanetView.rightPanelRect = toWidthPixels(197);
        PlanetView.scaledWidth198 = toWidthPixels(198);
        PlanetView.topRect = toWidthPixels(199);
        PlanetView.cellVHalf = toWidthPixels(200);
        PlanetView.progressRectX = toWidthPixels(201);
        PlanetView.slotRect0 = toWidthPixels(202);
        PlanetView.slotRect1 = toWidthPixels(203);
        PlanetView.slotRect2 = toWidthPixels(204);
        PlanetView.slotRect3 = toWidthPixels(205);
        PlanetView.dockBottom = toWidthPixels(206);
        PlanetView.slotRectInner0 = toWidthPixels(207);
        PlanetView.slotRectInner1 = toWidthPixels(208);
        PlanetView.slotRectInner2 = toWidthPixels(209);
        PlanetView.iconWidth = toWidthPixels(210);
        PlanetView.slotRectInner4 = toWidthPixels(211);
        PlanetView.scaledWidth212 = toWidthPixels(212);
        PlanetView.buttonRowTop = toWidthPixels(213);
        PlanetView.surrenderButtonX = toWidthPixels(214);
        PlanetView.goToMenuButtonX = toWidthPixels(215);
        PlanetView.graphicsButtonX = toWidthPixels(216);
        PlanetView.soundButtonX = toWidthPixels(217);
        PlanetView.continueButtonX = toWidthPixels(218);
        PlanetView.scaledWidth219 = toWidthPixels(219);
        PlanetView.deleteButtonLeft = toWidthPixels(220);
        PlanetView.scaledWidth221 = toWidthPixels(221);
        PlanetView.scaledWidth222 = toWidthPixels(222);
        PlanetView.deleteButtonRight = toWidthPixels(223);
        PlanetView.scaledWidth224 = toWidthPixels(224);
        PlanetView.backgroundMargin = toWidthPixels(225);
        PlanetView.bottomRowY = toWidthPixels(226);
        PlanetView.midRowY = toWidthPixels(227);
        PlanetView.splitRectSlot = toWidthPixels(228);
        PlanetView.continueY = toWidthPixels(229);
        PlanetView.messageCenter = toWidthPixels(230);
        PlanetView.statusArcRect = toWidthPixels(231);
        PlanetView.splitArcRect = toWidthPixels(232);
        PlanetView.upgradeArcRect = toWidthPixels(233);
        PlanetView.infoArcRect = toWidthPixels(234);
        PlanetView.scaledWidth235 = toWidthPixels(235);
        PlanetView.scaledWidth236 = toWidthPixels(236);
        PlanetView.scaledWidth237 = toWidthPixels(237);
        PlanetView.scaledWidth238 = toWidthPixels(238);
        PlanetView.bgX = toWidthPixels(239);
        PlanetView.dialogRect = toWidthPixels(240);
        PlanetView.dialogKTop = toWidthPixels(241);
        PlanetView.outerPath = toWidthPixels(242);
        PlanetView.innerPath = toWidthPixels(243);
        PlanetView.dividerPath = toWidthPixels(244);
        PlanetView.dividerPathLower = toWidthPixels(245);
        PlanetView.rightBorderPath = toWidthPixels(246);
        PlanetView.rightBorderPathLower = toWidthPixels(247);
        PlanetView.scaledWidth248 = toWidthPixels(248);
        PlanetView.scaledWidth249 = toWidthPixels(249);
        PlanetView.gridLeft = toWidthPixels(250);
        PlanetView.scaledWidth251 = toWidthPixels(251);
        PlanetView.scaledWidth252 = toWidthPixels(252);
        PlanetView.scaledWidth253 = toWidthPixels(253);
        PlanetView.scaledWidth254 = toWidthPixels(254);
        PlanetView.scaledWidth255 = toWidthPixels(255);
        PlanetView.scaledWidth256 = toWidthPixels(256);
        PlanetView.scaledWidth257 = toWidthPixels(257);
        PlanetView.scaledWidth258 = toWidthPixels(258);
        PlanetView.ownColorFilter = toWidthPixels(259);
        PlanetView.enemyColorFilter = toWidthPixels(260);
        PlanetView.scaledWidth261 = toWidthPixels(261);
        PlanetView.scaledWidth262 = toWidthPixels(262);
        PlanetView.scaledWidth263 = toWidthPixels(263);
        PlanetView.scaledWidth264 = toWidthPixels(264);
        PlanetView.scaledWidth265 = toWidthPixels(265);
        PlanetView.scaledWidth266 = toWidthPixels(266);
        PlanetView.scaledWidth267 = toWidthPixels(267);
        PlanetView.scaledWidth268 = toWidthPixels(268);
        PlanetView.scaledWidth269 = toWidthPixels(269);
        PlanetView.scaledWidth270 = toWidthPixels(270);
        PlanetView.scaledWidth271 = toWidthPixels(271);
        PlanetView.scaledWidth272 = toWidthPixels(272);
        PlanetView.scaledWidth273 = toWidthPixels(273);
        PlanetView.scaledWidth274 = toWidthPixels(274);
        PlanetView.scaledWidth275 = toWidthPixels(275);
        PlanetView.scaledWidth276 = toWidthPixels(276);
        PlanetView.scaledWidth277 = toWidthPixels(277);
        PlanetView.scaledWidth278 = toWidthPixels(278);
        PlanetView.scaledWidth279 = toWidthPixels(279);
        PlanetView.scaledWidth280 = toWidthPixels(280);
        PlanetView.scaledWidth281 = toWidthPixels(281);
        PlanetView.scaledWidth282 = toWidthPixels(282);
        PlanetView.scaledWidth283 = toWidthPixels(283);
        PlanetView.scaledWidth284 = toWidthPixels(284);
        PlanetView.scaledWidth285 = toWidthPixels(285);
        PlanetView.scaledWidth286 = toWidthPixels(286);
        PlanetView.scaledWidth287 = toWidthPixels(287);
        PlanetView.scaledWidth288 = toWidthPixels(288);
        PlanetView.scaledWidth289 = toWidthPixels(289);
        PlanetView.scaledWidth290 = toWidthPixels(290);
        PlanetView.scaledWidth291 = toWidthPixels(291);
        PlanetView.scaledWidth292 = toWidthPixels(292);
        PlanetView.scaledWidth293 = toWidthPixels(293);
        PlanetView.scaledWidth294 = toWidthPixels(294);
        PlanetView.scaledWidth295 = toWidthPixels(295);
        PlanetView.scaledWidth296 = toWidthPixels(296);
        PlanetView.scaledWidth297 = toWidthPixels(297);
        PlanetView.scaledWidth298 = toWidthPixels(298);
        PlanetView.scaledWidth299 = toWidthPixels(299);
        // buttonRightInset, 300 design units, doubles as the drift threshold in checkScrollTrigger
        // that starts a scroll.
        PlanetView.buttonRightInset = toWidthPixels(300);
        PlanetView.scaledWidth301 = toWidthPixels(301);
        PlanetView.scaledWidth302 = toWidthPixels(302);
        PlanetView.scaledWidth303 = toWidthPixels(303);
        PlanetView.scaledWidth304 = toWidthPixels(304);
        PlanetView.scaledWidth305 = toWidthPixels(305);
        PlanetView.scaledWidth306 = toWidthPixels(306);
        PlanetView.scaledWidth307 = toWidthPixels(307);
        PlanetView.scaledWidth308 = toWidthPixels(308);
        PlanetView.scaledWidth309 = toWidthPixels(309);
        PlanetView.scaledWidth310 = toWidthPixels(310);
        PlanetView.scaledWidth311 = toWidthPixels(311);
        PlanetView.scaledWidth312 = toWidthPixels(312);
        PlanetView.scaledWidth313 = toWidthPixels(313);
        PlanetView.scaledWidth314 = toWidthPixels(314);
        PlanetView.scaledWidth315 = toWidthPixels(315);
        PlanetView.scaledWidth316 = toWidthPixels(316);
        PlanetView.scaledWidth317 = toWidthPixels(317);
        PlanetView.scaledWidth318 = toWidthPixels(318);
        PlanetView.scaledWidth319 = toWidthPixels(319);
        PlanetView.scaledWidth320 = toWidthPixels(320);
        PlanetView.scaledWidth321 = toWidthPixels(321);
        PlanetView.scaledWidth322 = toWidthPixels(322);
        PlanetView.scaledWidth323 = toWidthPixels(323);
        PlanetView.scaledWidth324 = toWidthPixels(324);
        PlanetView.scaledWidth325 = toWidthPixels(325);
        PlanetView.scaledWidth326 = toWidthPixels(326);
        PlanetView.scaledWidth327 = toWidthPixels(327);
        PlanetView.scaledWidth328 = toWidthPixels(328);
        PlanetView.scaledWidth329 = toWidthPixels(329);
        PlanetView.leftIconX = toWidthPixels(330);
        PlanetView.scaledWidth331 = toWidthPixels(331);
        PlanetView.scaledWidth332 = toWidthPixels(332);
        PlanetView.scaledWidth333 = toWidthPixels(333);
        PlanetView.scaledWidth334 = toWidthPixels(334);
        PlanetView.scaledWidth335 = toWidthPixels(335);
        PlanetView.scaledWidth336 = toWidthPixels(336);
        PlanetView.scaledWidth337 = toWidthPixels(337);
        PlanetView.scaledWidth338 = toWidthPixels(338);
        PlanetView.scaledWidth339 = toWidthPixels(339);
        PlanetView.scaledWidth340 = toWidthPixels(340);
        PlanetView.scaledWidth341 = toWidthPixels(341);
        PlanetView.scaledWidth342 = toWidthPixels(342);
        PlanetView.scaledWidth343 = toWidthPixels(343);
        PlanetView.scaledWidth344 = toWidthPixels(344);
        PlanetView.scaledWidth345 = toWidthPixels(345);
        PlanetView.scaledWidth346 = toWidthPixels(346);
        PlanetView.scaledWidth347 = toWidthPixels(347);
        PlanetView.scaledWidth348 = toWidthPixels(348);
        PlanetView.planetIconHeight = toWidthPixels(349);
        PlanetView.scaledWidth350 = toWidthPixels(350);
        PlanetView.scaledWidth351 = toWidthPixels(351);
        PlanetView.scaledWidth352 = toWidthPixels(352);
        PlanetView.scaledWidth353 = toWidthPixels(353);
        PlanetView.scaledWidth354 = toWidthPixels(354);
        PlanetView.scaledWidth355 = toWidthPixels(355);
        PlanetView.scaledWidth356 = toWidthPixels(356);
        PlanetView.scaledWidth357 = toWidthPixels(357);
        PlanetView.scaledWidth358 = toWidthPixels(358);
        PlanetView.scaledWidth359 = toWidthPixels(359);
        PlanetView.iconHeight = toWidthPixels(360);
        PlanetView.scaledWidth361 = toWidthPixels(361);
        PlanetView.scaledWidth362 = toWidthPixels(362);
        PlanetView.scaledWidth363 = toWidthPixels(363);
        PlanetView.scaledWidth364 = toWidthPixels(364);
        PlanetView.scaledWidth365 = toWidthPixels(365);
        PlanetView.scaledWidth366 = toWidthPixels(366);
        PlanetView.scaledWidth367 = toWidthPixels(367);
        PlanetView.scaledWidth368 = toWidthPixels(368);
        PlanetView.scaledWidth369 = toWidthPixels(369);
        PlanetView.scaledWidth370 = toWidthPixels(370);
        PlanetView.scaledWidth371 = toWidthPixels(371);
        PlanetView.scaledWidth372 = toWidthPixels(372);
        PlanetView.scaledWidth373 = toWidthPixels(373);
        PlanetView.scaledWidth374 = toWidthPixels(374);
        PlanetView.scaledWidth375 = toWidthPixels(375);
        PlanetView.scaledWidth376 = toWidthPixels(376);
        PlanetView.scaledWidth377 = toWidthPixels(377);
        PlanetView.scaledWidth378 = toWidthPixels(378);
        PlanetView.scaledWidth379 = toWidthPixels(379);
        PlanetView.scaledWidth380 = toWidthPixels(380);
        PlanetView.scaledWidth381 = toWidthPixels(381);
        PlanetView.scaledWidth382 = toWidthPixels(382);
        PlanetView.scaledWidth383 = toWidthPixels(383);
        PlanetView.scaledWidth384 = toWidthPixels(384);
        PlanetView.scaledWidth385 = toWidthPixels(385);
        PlanetView.scaledWidth386 = toWidthPixels(386);
        PlanetView.scaledWidth387 = toWidthPixels(387);
        PlanetView.scaledWidth388 = toWidthPixels(388);
        PlanetView.scaledWidth389 = toWidthPixels(389);
        PlanetView.scaledWidth390 = toWidthPixels(390);
        PlanetView.scaledWidth391 = toWidthPixels(391);
        PlanetView.scaledWidth392 = toWidthPixels(392);
        PlanetView.scaledWidth393 = toWidthPixels(393);
        PlanetView.scaledWidth394 = toWidthPixels(394);
        PlanetView.barWidth3 = toWidthPixels(395);
        PlanetView.scaledWidth396 = toWidthPixels(396);
        PlanetView.scaledWidth397 = toWidthPixels(397);
        PlanetView.scaledWidth398 = toWidthPixels(398);
        PlanetView.scaledWidth399 = toWidthPixels(399);
        // centerX is half the 800-unit design width. All scroll targets and centerOn are based on
        // it, so it must be set before any scroll runs.
        PlanetView.centerX = toWidthPixels(400);
        PlanetView.scaledWidth401 = toWidthPixels(401);
        PlanetView.scaledWidth402 = toWidthPixels(402);
        PlanetView.scaledWidth403 = toWidthPixels(403);
        PlanetView.scaledWidth404 = toWidthPixels(404);
        PlanetView.scaledWidth405 = toWidthPixels(405);
        PlanetView.scaledWidth406 = toWidthPixels(406);
        PlanetView.scaledWidth407 = toWidthPixels(407);
        PlanetView.scaledWidth408 = toWidthPixels(408);
        PlanetView.scaledWidth409 = toWidthPixels(409);
        PlanetView.scaledWidth410 = toWidthPixels(410);
        PlanetView.scaledWidth411 = toWidthPixels(411);
        PlanetView.scaledWidth412 = toWidthPixels(412);
        PlanetView.scaledWidth413 = toWidthPixels(413);
        PlanetView.scaledWidth414 = toWidthPixels(414);
        PlanetView.scaledWidth415 = toWidthPixels(415);
        PlanetView.scaledWidth416 = toWidthPixels(416);
        PlanetView.scaledWidth417 = toWidthPixels(417);
        PlanetView.scaledWidth418 = toWidthPixels(418);
        PlanetView.scaledWidth419 = toWidthPixels(419);
        PlanetView.scaledWidth420 = toWidthPixels(420);
        PlanetView.scaledWidth421 = toWidthPixels(421);
        PlanetView.scaledWidth422 = toWidthPixels(422);
        PlanetView.scaledWidth423 = toWidthPixels(423);
        PlanetView.scaledWidth424 = toWidthPixels(424);
        PlanetView.scaledWidth425 = toWidthPixels(425);
        PlanetView.scaledWidth426 = toWidthPixels(426);
        PlanetView.scaledWidth427 = toWidthPixels(427);
        PlanetView.scaledWidth428 = toWidthPixels(428);
        PlanetView.scaledWidth429 = toWidthPixels(429);
        PlanetView.scaledWidth430 = toWidthPixels(430);
        PlanetView.scaledWidth431 = toWidthPixels(431);
        PlanetView.scaledWidth432 = toWidthPixels(432);
        PlanetView.scaledWidth433 = toWidthPixels(433);
        PlanetView.scaledWidth434 = toWidthPixels(434);
        PlanetView.scaledWidth435 = toWidthPixels(435);
        PlanetView.scaledWidth436 = toWidthPixels(436);
        PlanetView.scaledWidth437 = toWidthPixels(437);
        PlanetView.scaledWidth438 = toWidthPixels(438);
        PlanetView.scaledWidth439 = toWidthPixels(439);
        PlanetView.rightIconX = toWidthPixels(440);
        PlanetView.scaledWidth441 = toWidthPixels(441);
        PlanetView.scaledWidth442 = toWidthPixels(442);
        PlanetView.scaledWidth443 = toWidthPixels(443);
        PlanetView.scaledWidth444 = toWidthPixels(444);
        PlanetView.scaledWidth445 = toWidthPixels(445);
        PlanetView.scaledWidth446 = toWidthPixels(446);
        PlanetView.scaledWidth447 = toWidthPixels(447);
        PlanetView.scaledWidth448 = toWidthPixels(448);
        PlanetView.scaledWidth449 = toWidthPixels(449);
        PlanetView.scaledWidth450 = toWidthPixels(450);
        PlanetView.scaledWidth451 = toWidthPixels(451);
        PlanetView.scaledWidth452 = toWidthPixels(452);
        PlanetView.scaledWidth453 = toWidthPixels(453);
        PlanetView.scaledWidth454 = toWidthPixels(454);
        PlanetView.scaledWidth455 = toWidthPixels(455);
        PlanetView.scaledWidth456 = toWidthPixels(456);
        PlanetView.scaledWidth457 = toWidthPixels(457);
        PlanetView.scaledWidth458 = toWidthPixels(458);
        PlanetView.scaledWidth459 = toWidthPixels(459);
        PlanetView.scaledWidth460 = toWidthPixels(460);
        PlanetView.scaledWidth461 = toWidthPixels(461);
        PlanetView.scaledWidth462 = toWidthPixels(462);
        PlanetView.scaledWidth463 = toWidthPixels(463);
        PlanetView.scaledWidth464 = toWidthPixels(464);
        PlanetView.scaledWidth465 = toWidthPixels(465);
        PlanetView.scaledWidth466 = toWidthPixels(466);
        PlanetView.scaledWidth467 = toWidthPixels(467);
        PlanetView.scaledWidth468 = toWidthPixels(468);
        PlanetView.scaledWidth469 = toWidthPixels(469);
        PlanetView.rightIconXAlt = toWidthPixels(470);
        PlanetView.scaledWidth471 = toWidthPixels(471);
        PlanetView.scaledWidth472 = toWidthPixels(472);
        PlanetView.scaledWidth473 = toWidthPixels(473);
        PlanetView.scaledWidth474 = toWidthPixels(474);
        PlanetView.scaledWidth475 = toWidthPixels(475);
        PlanetView.scaledWidth476 = toWidthPixels(476);
        PlanetView.scaledWidth477 = toWidthPixels(477);
        PlanetView.scaledWidth478 = toWidthPixels(478);
        PlanetView.scaledWidth479 = toWidthPixels(479);
        PlanetView.scaledWidth480 = toWidthPixels(480);
        PlanetView.scaledWidth481 = toWidthPixels(481);
        PlanetView.scaledWidth482 = toWidthPixels(482);
        PlanetView.iconSize = toWidthPixels(483);
        PlanetView.scaledWidth484 = toWidthPixels(484);
        PlanetView.scaledWidth485 = toWidthPixels(485);
        PlanetView.scaledWidth486 = toWidthPixels(486);
        PlanetView.scaledWidth487 = toWidthPixels(487);
        PlanetView.scaledWidth488 = toWidthPixels(488);
        PlanetView.scaledWidth489 = toWidthPixels(489);
        PlanetView.scaledWidth490 = toWidthPixels(490);
        PlanetView.scaledWidth491 = toWidthPixels(491);
        PlanetView.scaledWidth492 = toWidthPixels(492);
        PlanetView.scaledWidth493 = toWidthPixels(493);
        PlanetView.scaledWidth494 = toWidthPixels(494);
        PlanetView.scaledWidth495 = toWidthPixels(495);
        PlanetView.scaledWidth496 = toWidthPixels(496);
        PlanetView.scaledWidth497 = toWidthPixels(497);
        PlanetView.scaledWidth498 = toWidthPixels(498);
        PlanetView.scaledWidth499 = toWidthPixels(499);
        PlanetView.scaledWidth500 = toWidthPixels(500);
        PlanetView.scaledWidth501 = toWidthPixels(501);
        PlanetView.scaledWidth502 = toWidthPixels(502);
        PlanetView.scaledWidth503 = toWidthPixels(503);
        PlanetView.scaledWidth504 = toWidthPixels(504);
        PlanetView.scaledWidth505 = toWidthPixels(505);
        PlanetView.scaledWidth506 = toWidthPixels(506);
        PlanetView.scaledWidth507 = toWidthPixels(507);
        PlanetView.scaledWidth508 = toWidthPixels(508);
        PlanetView.scaledWidth509 = toWidthPixels(509);
        PlanetView.scaledWidth510 = toWidthPixels(510);
        PlanetView.scaledWidth511 = toWidthPixels(511);
        PlanetView.scaledWidth512 = toWidthPixels(512);
        PlanetView.scaledWidth513 = toWidthPixels(513);
        PlanetView.scaledWidth514 = toWidthPixels(514);
        PlanetView.scaledWidth515 = toWidthPixels(515);
        PlanetView.scaledWidth516 = toWidthPixels(516);
        PlanetView.scaledWidth517 = toWidthPixels(517);
        PlanetView.scaledWidth518 = toWidthPixels(518);
        PlanetView.scaledWidth519 = toWidthPixels(519);
        PlanetView.scaledWidth520 = toWidthPixels(520);
        PlanetView.scaledWidth521 = toWidthPixels(521);
        PlanetView.scaledWidth522 = toWidthPixels(522);
        PlanetView.scaledWidth523 = toWidthPixels(523);
        PlanetView.scaledWidth524 = toWidthPixels(524);
        PlanetView.scaledWidth525 = toWidthPixels(525);
        PlanetView.scaledWidth526 = toWidthPixels(526);
        PlanetView.scaledWidth527 = toWidthPixels(527);
        PlanetView.scaledWidth528 = toWidthPixels(528);
        PlanetView.scaledWidth529 = toWidthPixels(529);
        PlanetView.scaledWidth530 = toWidthPixels(530);
        PlanetView.scaledWidth531 = toWidthPixels(531);
        PlanetView.scaledWidth532 = toWidthPixels(532);
        PlanetView.scaledWidth533 = toWidthPixels(533);
        PlanetView.scaledWidth534 = toWidthPixels(534);
        PlanetView.scaledWidth535 = toWidthPixels(535);
        PlanetView.scaledWidth536 = toWidthPixels(536);
        PlanetView.scaledWidth537 = toWidthPixels(537);
        PlanetView.scaledWidth538 = toWidthPixels(538);
        PlanetView.scaledWidth539 = toWidthPixels(539);
        PlanetView.scaledWidth540 = toWidthPixels(540);
        PlanetView.scaledWidth541 = toWidthPixels(541);
        PlanetView.scaledWidth542 = toWidthPixels(542);
        PlanetView.scaledWidth543 = toWidthPixels(543);
        PlanetView.scaledWidth544 = toWidthPixels(544);
        PlanetView.scaledWidth545 = toWidthPixels(545);
        PlanetView.scaledWidth546 = toWidthPixels(546);
        PlanetView.scaledWidth547 = toWidthPixels(547);
        PlanetView.scaledWidth548 = toWidthPixels(548);
        PlanetView.scaledWidth549 = toWidthPixels(549);
        PlanetView.scaledWidth550 = toWidthPixels(550);
        PlanetView.scaledWidth551 = toWidthPixels(551);
        PlanetView.scaledWidth552 = toWidthPixels(552);
        PlanetView.scaledWidth553 = toWidthPixels(553);
        PlanetView.scaledWidth554 = toWidthPixels(554);
        PlanetView.scaledWidth555 = toWidthPixels(555);
        PlanetView.scaledWidth556 = toWidthPixels(556);
        PlanetView.scaledWidth557 = toWidthPixels(557);
        PlanetView.scaledWidth558 = toWidthPixels(558);
        PlanetView.scaledWidth559 = toWidthPixels(559);
        PlanetView.scaledWidth560 = toWidthPixels(560);
        PlanetView.scaledWidth561 = toWidthPixels(561);
        PlanetView.scaledWidth562 = toWidthPixels(562);
        PlanetView.scaledWidth563 = toWidthPixels(563);
        PlanetView.scaledWidth564 = toWidthPixels(564);
        PlanetView.scaledWidth565 = toWidthPixels(565);
        PlanetView.scaledWidth566 = toWidthPixels(566);
        PlanetView.scaledWidth567 = toWidthPixels(567);
        PlanetView.scaledWidth568 = toWidthPixels(568);
        PlanetView.scaledWidth569 = toWidthPixels(569);
        PlanetView.scaledWidth570 = toWidthPixels(570);
        PlanetView.scaledWidth571 = toWidthPixels(571);
        PlanetView.scaledWidth572 = toWidthPixels(572);
        PlanetView.scaledWidth573 = toWidthPixels(573);
        PlanetView.scaledWidth574 = toWidthPixels(574);
        PlanetView.scaledWidth575 = toWidthPixels(575);
        PlanetView.scaledWidth576 = toWidthPixels(576);
        PlanetView.scaledWidth577 = toWidthPixels(577);
        PlanetView.scaledWidth578 = toWidthPixels(578);
        PlanetView.scaledWidth579 = toWidthPixels(579);
        PlanetView.scaledWidth580 = toWidthPixels(580);
        PlanetView.scaledWidth581 = toWidthPixels(581);
        PlanetView.scaledWidth582 = toWidthPixels(582);
        PlanetView.scaledWidth583 = toWidthPixels(583);
        PlanetView.scaledWidth584 = toWidthPixels(584);
        PlanetView.scaledWidth585 = toWidthPixels(585);
        PlanetView.scaledWidth586 = toWidthPixels(586);
        PlanetView.scaledWidth587 = toWidthPixels(587);
        PlanetView.scaledWidth588 = toWidthPixels(588);
        PlanetView.scaledWidth589 = toWidthPixels(589);
        PlanetView.scaledWidth590 = toWidthPixels(590);
        PlanetView.scaledWidth591 = toWidthPixels(591);
        PlanetView.scaledWidth592 = toWidthPixels(592);
        PlanetView.scaledWidth593 = toWidthPixels(593);
        PlanetView.scaledWidth594 = toWidthPixels(594);
        PlanetView.scaledWidth595 = toWidthPixels(595);
        PlanetView.scaledWidth596 = toWidthPixels(596);
        PlanetView.scaledWidth597 = toWidthPixels(597);
        PlanetView.scaledWidth598 = toWidthPixels(598);
        PlanetView.scaledWidth599 = toWidthPixels(599);
        PlanetView.scaledWidth600 = toWidthPixels(600);
        PlanetView.scaledWidth601 = toWidthPixels(601);
        PlanetView.scaledWidth602 = toWidthPixels(602);
        PlanetView.scaledWidth603 = toWidthPixels(603);
        PlanetView.scaledWidth604 = toWidthPixels(604);
        PlanetView.scaledWidth605 = toWidthPixels(605);
        PlanetView.scaledWidth606 = toWidthPixels(606);
        PlanetView.scaledWidth607 = toWidthPixels(607);
        PlanetView.scaledWidth608 = toWidthPixels(608);
        PlanetView.scaledWidth609 = toWidthPixels(609);
        PlanetView.scaledWidth610 = toWidthPixels(610);
        PlanetView.scaledWidth611 = toWidthPixels(611);
        PlanetView.scaledWidth612 = toWidthPixels(612);
        PlanetView.scaledWidth613 = toWidthPixels(613);
        PlanetView.scaledWidth614 = toWidthPixels(614);
        PlanetView.scaledWidth615 = toWidthPixels(615);
        PlanetView.scaledWidth616 = toWidthPixels(616);
        PlanetView.scaledWidth617 = toWidthPixels(617);
        PlanetView.scaledWidth618 = toWidthPixels(618);
        PlanetView.scaledWidth619 = toWidthPixels(619);
        PlanetView.scaledWidth620 = toWidthPixels(620);
        PlanetView.scaledWidth621 = toWidthPixels(621);
        PlanetView.scaledWidth622 = toWidthPixels(622);
        PlanetView.scaledWidth623 = toWidthPixels(623);
        PlanetView.scaledWidth624 = toWidthPixels(624);
        PlanetView.scaledWidth625 = toWidthPixels(625);
        PlanetView.scaledWidth626 = toWidthPixels(626);
        PlanetView.scaledWidth627 = toWidthPixels(627);
        PlanetView.scaledWidth628 = toWidthPixels(628);
        PlanetView.scaledWidth629 = toWidthPixels(629);
        PlanetView.scaledWidth630 = toWidthPixels(630);
        PlanetView.scaledWidth631 = toWidthPixels(631);
        PlanetView.scaledWidth632 = toWidthPixels(632);
        PlanetView.scaledWidth633 = toWidthPixels(633);
        PlanetView.scaledWidth634 = toWidthPixels(634);
        PlanetView.scaledWidth635 = toWidthPixels(635);
        PlanetView.scaledWidth636 = toWidthPixels(636);
        PlanetView.scaledWidth637 = toWidthPixels(637);
        PlanetView.scaledWidth638 = toWidthPixels(638);
        PlanetView.scaledWidth639 = toWidthPixels(639);
        PlanetView.scaledWidth640 = toWidthPixels(640);
        PlanetView.scaledWidth641 = toWidthPixels(641);
        PlanetView.scaledWidth642 = toWidthPixels(642);
        PlanetView.scaledWidth643 = toWidthPixels(643);
        PlanetView.scaledWidth644 = toWidthPixels(644);
        PlanetView.scaledWidth645 = toWidthPixels(645);
        PlanetView.scaledWidth646 = toWidthPixels(646);
        PlanetView.scaledWidth647 = toWidthPixels(647);
        PlanetView.scaledWidth648 = toWidthPixels(648);
        PlanetView.scaledWidth649 = toWidthPixels(649);
        PlanetView.scaledWidth650 = toWidthPixels(650);
        PlanetView.scaledWidth651 = toWidthPixels(651);
        PlanetView.scaledWidth652 = toWidthPixels(652);
        PlanetView.scaledWidth653 = toWidthPixels(653);
        PlanetView.scaledWidth654 = toWidthPixels(654);
        PlanetView.scaledWidth655 = toWidthPixels(655);
        PlanetView.scaledWidth656 = toWidthPixels(656);
        PlanetView.scaledWidth657 = toWidthPixels(657);
        PlanetView.scaledWidth658 = toWidthPixels(658);
        PlanetView.scaledWidth659 = toWidthPixels(659);
        PlanetView.scaledWidth660 = toWidthPixels(660);
        PlanetView.scaledWidth661 = toWidthPixels(661);
        PlanetView.scaledWidth662 = toWidthPixels(662);
        PlanetView.scaledWidth663 = toWidthPixels(663);
        PlanetView.scaledWidth664 = toWidthPixels(664);
        PlanetView.scaledWidth665 = toWidthPixels(665);
        PlanetView.scaledWidth666 = toWidthPixels(666);
        PlanetView.scaledWidth667 = toWidthPixels(667);
        PlanetView.scaledWidth668 = toWidthPixels(668);
        PlanetView.scaledWidth669 = toWidthPixels(669);
        PlanetView.scaledWidth670 = toWidthPixels(670);
        PlanetView.scaledWidth671 = toWidthPixels(671);
        PlanetView.scaledWidth672 = toWidthPixels(672);
        PlanetView.scaledWidth673 = toWidthPixels(673);
        PlanetView.scaledWidth674 = toWidthPixels(674);
        PlanetView.scaledWidth675 = toWidthPixels(675);
        PlanetView.scaledWidth676 = toWidthPixels(676);
        PlanetView.scaledWidth677 = toWidthPixels(677);
        PlanetView.scaledWidth678 = toWidthPixels(678);
        PlanetView.scaledWidth679 = toWidthPixels(679);
        PlanetView.scaledWidth680 = toWidthPixels(680);
        PlanetView.scaledWidth681 = toWidthPixels(681);
        PlanetView.scaledWidth682 = toWidthPixels(682);
        PlanetView.scaledWidth683 = toWidthPixels(683);
        PlanetView.scaledWidth684 = toWidthPixels(684);
        PlanetView.scaledWidth685 = toWidthPixels(685);
        PlanetView.scaledWidth686 = toWidthPixels(686);
        PlanetView.scaledWidth687 = toWidthPixels(687);
        PlanetView.scaledWidth688 = toWidthPixels(688);
        PlanetView.scaledWidth689 = toWidthPixels(689);
        PlanetView.scaledWidth690 = toWidthPixels(690);
        PlanetView.scaledWidth691 = toWidthPixels(691);
        PlanetView.scaledWidth692 = toWidthPixels(692);
        PlanetView.scaledWidth693 = toWidthPixels(693);
        PlanetView.scaledWidth694 = toWidthPixels(694);
        PlanetView.scaledWidth695 = toWidthPixels(695);
        PlanetView.scaledWidth696 = toWidthPixels(696);
        PlanetView.scaledWidth697 = toWidthPixels(697);
        PlanetView.scaledWidth698 = toWidthPixels(698);
        PlanetView.scaledWidth699 = toWidthPixels(699);
        PlanetView.barWidth = toWidthPixels(700);
        PlanetView.scaledWidth701 = toWidthPixels(701);
        PlanetView.scaledWidth702 = toWidthPixels(702);
        PlanetView.scaledWidth703 = toWidthPixels(703);
        PlanetView.scaledWidth704 = toWidthPixels(704);
        PlanetView.scaledWidth705 = toWidthPixels(705);
        PlanetView.scaledWidth706 = toWidthPixels(706);
        PlanetView.scaledWidth707 = toWidthPixels(707);
        PlanetView.scaledWidth708 = toWidthPixels(708);
        PlanetView.scaledWidth709 = toWidthPixels(709);
        PlanetView.scaledWidth710 = toWidthPixels(710);
        PlanetView.scaledWidth711 = toWidthPixels(711);
        PlanetView.scaledWidth712 = toWidthPixels(712);
        PlanetView.scaledWidth713 = toWidthPixels(713);
        PlanetView.scaledWidth714 = toWidthPixels(714);
        PlanetView.scaledWidth715 = toWidthPixels(715);
        PlanetView.scaledWidth716 = toWidthPixels(716);
        PlanetView.scaledWidth717 = toWidthPixels(717);
        PlanetView.scaledWidth718 = toWidthPixels(718);
        PlanetView.scaledWidth719 = toWidthPixels(719);
        PlanetView.scaledWidth720 = toWidthPixels(720);
        PlanetView.scaledWidth721 = toWidthPixels(721);
        PlanetView.scaledWidth722 = toWidthPixels(722);
        PlanetView.scaledWidth723 = toWidthPixels(723);
        PlanetView.scaledWidth724 = toWidthPixels(724);
        PlanetView.scaledWidth725 = toWidthPixels(725);
        PlanetView.scaledWidth726 = toWidthPixels(726);
        PlanetView.scaledWidth727 = toWidthPixels(727);
        PlanetView.scaledWidth728 = toWidthPixels(728);
        PlanetView.scaledWidth729 = toWidthPixels(729);
        PlanetView.scaledWidth730 = toWidthPixels(730);
        PlanetView.scaledWidth731 = toWidthPixels(731);
        PlanetView.scaledWidth732 = toWidthPixels(732);
        PlanetView.scaledWidth733 = toWidthPixels(733);
        PlanetView.scaledWidth734 = toWidthPixels(734);
        PlanetView.scaledWidth735 = toWidthPixels(735);
        PlanetView.scaledWidth736 = toWidthPixels(736);
        PlanetView.scaledWidth737 = toWidthPixels(737);
        PlanetView.scaledWidth738 = toWidthPixels(738);
        PlanetView.scaledWidth739 = toWidthPixels(739);
        PlanetView.scaledWidth740 = toWidthPixels(740);
        PlanetView.scaledWidth741 = toWidthPixels(741);
        PlanetView.scaledWidth742 = toWidthPixels(742);
        PlanetView.scaledWidth743 = toWidthPixels(743);
        PlanetView.scaledWidth744 = toWidthPixels(744);
        PlanetView.scaledWidth745 = toWidthPixels(745);
        PlanetView.scaledWidth746 = toWidthPixels(746);
        PlanetView.scaledWidth747 = toWidthPixels(747);
        PlanetView.scaledWidth748 = toWidthPixels(748);
        PlanetView.scaledWidth749 = toWidthPixels(749);
        PlanetView.scaledWidth750 = toWidthPixels(750);
        PlanetView.scaledWidth751 = toWidthPixels(751);
        PlanetView.scaledWidth752 = toWidthPixels(752);
        PlanetView.scaledWidth753 = toWidthPixels(753);
        PlanetView.scaledWidth754 = toWidthPixels(754);
        PlanetView.scaledWidth755 = toWidthPixels(755);
        PlanetView.scaledWidth756 = toWidthPixels(756);
        PlanetView.scaledWidth757 = toWidthPixels(757);
        PlanetView.scaledWidth758 = toWidthPixels(758);
        PlanetView.scaledWidth759 = toWidthPixels(759);
        PlanetView.scaledWidth760 = toWidthPixels(760);
        PlanetView.scaledWidth761 = toWidthPixels(761);
        PlanetView.scaledWidth762 = toWidthPixels(762);
        PlanetView.scaledWidth763 = toWidthPixels(763);
        PlanetView.scaledWidth764 = toWidthPixels(764);
        PlanetView.scaledWidth765 = toWidthPixels(765);
        PlanetView.scaledWidth766 = toWidthPixels(766);
        PlanetView.scaledWidth767 = toWidthPixels(767);
        PlanetView.scaledWidth768 = toWidthPixels(768);
        PlanetView.scaledWidth769 = toWidthPixels(769);
        PlanetView.scaledWidth770 = toWidthPixels(770);
        PlanetView.scaledWidth771 = toWidthPixels(771);
        PlanetView.scaledWidth772 = toWidthPixels(772);
        PlanetView.scaledWidth773 = toWidthPixels(773);
        PlanetView.scaledWidth774 = toWidthPixels(774);
        PlanetView.scaledWidth775 = toWidthPixels(775);
        PlanetView.scaledWidth776 = toWidthPixels(776);
        PlanetView.scaledWidth777 = toWidthPixels(777);
        PlanetView.scaledWidth778 = toWidthPixels(778);
        PlanetView.scaledWidth779 = toWidthPixels(779);
        PlanetView.scaledWidth780 = toWidthPixels(780);
        PlanetView.scaledWidth781 = toWidthPixels(781);
        PlanetView.scaledWidth782 = toWidthPixels(782);
        PlanetView.scaledWidth783 = toWidthPixels(783);
        PlanetView.scaledWidth784 = toWidthPixels(784);
        PlanetView.scaledWidth785 = toWidthPixels(785);
        PlanetView.scaledWidth786 = toWidthPixels(786);
        PlanetView.scaledWidth787 = toWidthPixels(787);
        PlanetView.scaledWidth788 = toWidthPixels(788);
        PlanetView.scaledWidth789 = toWidthPixels(789);
        PlanetView.scaledWidth790 = toWidthPixels(790);
        PlanetView.scaledWidth791 = toWidthPixels(791);
        PlanetView.scaledWidth792 = toWidthPixels(792);
        PlanetView.scaledWidth793 = toWidthPixels(793);
        PlanetView.scaledWidth794 = toWidthPixels(794);
        PlanetView.scaledWidth795 = toWidthPixels(795);
        PlanetView.scaledWidth796 = toWidthPixels(796);
        PlanetView.scaledWidth797 = toWidthPixels(797);
        PlanetView.scaledWidth798 = toWidthPixels(798);
        PlanetView.scaledWidth799 = toWidthPixels(799);
        // maxRightX is the full 800-unit design width. It is the upper clamp for every scroll
        // target.
        PlanetView.maxRightX = toWidthPixels(800);
        // The height table starts here. It uses scaleY and the 1280-unit design height, so it is
        // independent of the width entries above.
        PlanetView.scaledHeight0 = toHeightPixels(0);
        PlanetView.scaledHeight1 = toHeightPixels(1);
        PlanetView.scaledHeight2 = toHeightPixels(2);
        PlanetView.scaledHeight3 = toHeightPixels(3);
        PlanetView.scaledHeight4 = toHeightPixels(4);
        PlanetView.scaledHeight5 = toHeightPixels(5);
        PlanetView.scaledHeight6 = toHeightPixels(6);
        PlanetView.scaledHeight7 = toHeightPixels(7);
        PlanetView.scaledHeight8 = toHeightPixels(8);
        PlanetView.scaledHeight9 = toHeightPixels(9);
        PlanetView.scaledHeight10 = toHeightPixels(10);
        PlanetView.scaledHeight11 = toHeightPixels(11);
        PlanetView.scaledHeight12 = toHeightPixels(12);
        PlanetView.scaledHeight13 = toHeightPixels(13);
        PlanetView.scaledHeight14 = toHeightPixels(14);
        PlanetView.scaledHeight15 = toHeightPixels(15);
        PlanetView.scaledHeight16 = toHeightPixels(16);
        PlanetView.scaledHeight17 = toHeightPixels(17);
        PlanetView.scaledHeight18 = toHeightPixels(18);
        PlanetView.scaledHeight19 = toHeightPixels(19);
        PlanetView.scaledHeight20 = toHeightPixels(20);
        PlanetView.scaledHeight21 = toHeightPixels(21);
        PlanetView.scaledHeight22 = toHeightPixels(22);
        PlanetView.scaledHeight23 = toHeightPixels(23);
        PlanetView.scaledHeight24 = toHeightPixels(24);
        PlanetView.scaledHeight25 = toHeightPixels(25);
        PlanetView.scaledHeight26 = toHeightPixels(26);
        PlanetView.scaledHeight27 = toHeightPixels(27);
        PlanetView.scaledHeight28 = toHeightPixels(28);
        PlanetView.scaledHeight29 = toHeightPixels(29);
        PlanetView.scaledHeight30 = toHeightPixels(30);
        PlanetView.scaledHeight31 = toHeightPixels(31);
        PlanetView.scaledHeight32 = toHeightPixels(32);
        PlanetView.scaledHeight33 = toHeightPixels(33);
        PlanetView.scaledHeight34 = toHeightPixels(34);
        PlanetView.scaledHeight35 = toHeightPixels(35);
        PlanetView.scaledHeight36 = toHeightPixels(36);
        PlanetView.scaledHeight37 = toHeightPixels(37);
        PlanetView.scaledHeight38 = toHeightPixels(38);
        PlanetView.scaledHeight39 = toHeightPixels(39);
        PlanetView.scaledHeight40 = toHeightPixels(40);
        PlanetView.scaledHeight41 = toHeightPixels(41);
        PlanetView.scaledHeight42 = toHeightPixels(42);
        PlanetView.scaledHeight43 = toHeightPixels(43);
        PlanetView.scaledHeight44 = toHeightPixels(44);
        PlanetView.scaledHeight45 = toHeightPixels(45);
        PlanetView.scaledHeight46 = toHeightPixels(46);
        PlanetView.scaledHeight47 = toHeightPixels(47);
        PlanetView.scaledHeight48 = toHeightPixels(48);
        PlanetView.scaledHeight49 = toHeightPixels(49);
        PlanetView.scaledHeight50 = toHeightPixels(50);
        PlanetView.scaledHeight51 = toHeightPixels(51);
        PlanetView.scaledHeight52 = toHeightPixels(52);
        PlanetView.scaledHeight53 = toHeightPixels(53);
        PlanetView.scaledHeight54 = toHeightPixels(54);
        PlanetView.scaledHeight55 = toHeightPixels(55);
        PlanetView.scaledHeight56 = toHeightPixels(56);
        PlanetView.scaledHeight57 = toHeightPixels(57);
        PlanetView.scaledHeight58 = toHeightPixels(58);
        PlanetView.scaledHeight59 = toHeightPixels(59);
        PlanetView.scaledHeight60 = toHeightPixels(60);
        PlanetView.scaledHeight61 = toHeightPixels(61);
        PlanetView.scaledHeight62 = toHeightPixels(62);
        PlanetView.scaledHeight63 = toHeightPixels(63);
        PlanetView.scaledHeight64 = toHeightPixels(64);
        PlanetView.scaledHeight65 = toHeightPixels(65);
        PlanetView.scaledHeight66 = toHeightPixels(66);
        PlanetView.scaledHeight67 = toHeightPixels(67);
        PlanetView.scaledHeight68 = toHeightPixels(68);
        PlanetView.scaledHeight69 = toHeightPixels(69);
        PlanetView.scaledHeight70 = toHeightPixels(70);
        PlanetView.scaledHeight71 = toHeightPixels(71);
        PlanetView.scaledHeight72 = toHeightPixels(72);
        PlanetView.scaledHeight73 = toHeightPixels(73);
        PlanetView.scaledHeight74 = toHeightPixels(74);
        PlanetView.scaledHeight75 = toHeightPixels(75);
        PlanetView.scaledHeight76 = toHeightPixels(76);
        PlanetView.scaledHeight77 = toHeightPixels(77);
        PlanetView.scaledHeight78 = toHeightPixels(78);
        PlanetView.scaledHeight79 = toHeightPixels(79);
        PlanetView.scaledHeight80 = toHeightPixels(80);
        PlanetView.scaledHeight81 = toHeightPixels(81);
        PlanetView.scaledHeight82 = toHeightPixels(82);
        PlanetView.scaledHeight83 = toHeightPixels(83);
        PlanetView.scaledHeight84 = toHeightPixels(84);
        PlanetView.scaledHeight85 = toHeightPixels(85);
        PlanetView.scaledHeight86 = toHeightPixels(86);
        PlanetView.scaledHeight87 = toHeightPixels(87);
        PlanetView.scaledHeight88 = toHeightPixels(88);
        PlanetView.scaledHeight89 = toHeightPixels(89);
        PlanetView.scaledHeight90 = toHeightPixels(90);
        PlanetView.scaledHeight91 = toHeightPixels(91);
        PlanetView.scaledHeight92 = toHeightPixels(92);
        PlanetView.scaledHeight93 = toHeightPixels(93);
        PlanetView.scaledHeight94 = toHeightPixels(94);
        PlanetView.scaledHeight95 = toHeightPixels(95);
        PlanetView.scaledHeight96 = toHeightPixels(96);
        PlanetView.scaledHeight97 = toHeightPixels(97);
        PlanetView.scaledHeight98 = toHeightPixels(98);
        PlanetView.scaledHeight99 = toHeightPixels(99);
        PlanetView.scaledHeight100 = toHeightPixels(100);
        PlanetView.scaledHeight101 = toHeightPixels(101);
        PlanetView.scaledHeight102 = toHeightPixels(102);
        PlanetView.scaledHeight103 = toHeightPixels(103);
        PlanetView.scaledHeight104 = toHeightPixels(104);
        PlanetView.scaledHeight105 = toHeightPixels(105);
        PlanetView.scaledHeight106 = toHeightPixels(106);
        PlanetView.scaledHeight107 = toHeightPixels(107);
        PlanetView.scaledHeight108 = toHeightPixels(108);
        PlanetView.scaledHeight109 = toHeightPixels(109);
        PlanetView.scaledHeight110 = toHeightPixels(110);
        PlanetView.scaledHeight111 = toHeightPixels(111);
        PlanetView.scaledHeight112 = toHeightPixels(112);
        PlanetView.scaledHeight113 = toHeightPixels(113);
        PlanetView.scaledHeight114 = toHeightPixels(114);
        PlanetView.scaledHeight115 = toHeightPixels(115);
        PlanetView.scaledHeight116 = toHeightPixels(116);
        PlanetView.scaledHeight117 = toHeightPixels(117);
        PlanetView.scaledHeight118 = toHeightPixels(118);
        PlanetView.scaledHeight119 = toHeightPixels(119);
        PlanetView.scaledHeight120 = toHeightPixels(120);
        PlanetView.scaledHeight121 = toHeightPixels(121);
        PlanetView.scaledHeight122 = toHeightPixels(122);
        PlanetView.scaledHeight123 = toHeightPixels(123);
        PlanetView.scaledHeight124 = toHeightPixels(124);
        PlanetView.scaledHeight125 = toHeightPixels(125);
        PlanetView.scaledHeight126 = toHeightPixels(126);
        PlanetView.scaledHeight127 = toHeightPixels(127);
        PlanetView.scaledHeight128 = toHeightPixels(128);
        PlanetView.scaledHeight129 = toHeightPixels(129);
        PlanetView.scaledHeight130 = toHeightPixels(130);
        PlanetView.scaledHeight131 = toHeightPixels(131);
        PlanetView.scaledHeight132 = toHeightPixels(132);
        PlanetView.scaledHeight133 = toHeightPixels(133);
        PlanetView.rowRectBlank = toHeightPixels(134);
        PlanetView.scaledHeight135 = toHeightPixels(135);
        PlanetView.scaledHeight136 = toHeightPixels(136);
        PlanetView.scaledHeight137 = toHeightPixels(137);
        PlanetView.scaledHeight138 = toHeightPixels(138);
        PlanetView.scaledHeight139 = toHeightPixels(139);
        PlanetView.scaledHeight140 = toHeightPixels(140);
        PlanetView.scaledHeight141 = toHeightPixels(141);
        PlanetView.scaledHeight142 = toHeightPixels(142);
        PlanetView.scaledHeight143 = toHeightPixels(143);
        PlanetView.scaledHeight144 = toHeightPixels(144);
        PlanetView.scaledHeight145 = toHeightPixels(145);
        PlanetView.scaledHeight146 = toHeightPixels(146);
        PlanetView.scaledHeight147 = toHeightPixels(147);
        PlanetView.scaledHeight148 = toHeightPixels(148);
        PlanetView.scaledHeight149 = toHeightPixels(149);
        PlanetView.scaledHeight150 = toHeightPixels(150);
        PlanetView.scaledHeight151 = toHeightPixels(151);
        PlanetView.scaledHeight152 = toHeightPixels(152);
        PlanetView.scaledHeight153 = toHeightPixels(153);
        PlanetView.scaledHeight154 = toHeightPixels(154);
        PlanetView.scaledHeight155 = toHeightPixels(155);
        PlanetView.scaledHeight156 = toHeightPixels(156);
        PlanetView.scaledHeight157 = toHeightPixels(157);
        PlanetView.scaledHeight158 = toHeightPixels(158);
        PlanetView.scaledHeight159 = toHeightPixels(159);
        PlanetView.scaledHeight160 = toHeightPixels(160);
        PlanetView.scaledHeight161 = toHeightPixels(161);
        PlanetView.scaledHeight162 = toHeightPixels(162);
        PlanetView.scaledHeight163 = toHeightPixels(163);
        PlanetView.scaledHeight164 = toHeightPixels(164);
        PlanetView.barLabelY = toHeightPixels(165);
        PlanetView.scaledHeight166 = toHeightPixels(166);
        PlanetView.scaledHeight167 = toHeightPixels(167);
        PlanetView.scaledHeight168 = toHeightPixels(168);
        PlanetView.scaledHeight169 = toHeightPixels(169);
        PlanetView.scaledHeight170 = toHeightPixels(170);
        PlanetView.scaledHeight171 = toHeightPixels(171);
        PlanetView.scaledHeight172 = toHeightPixels(172);
        PlanetView.scaledHeight173 = toHeightPixels(173);
        PlanetView.scaledHeight174 = toHeightPixels(174);
        PlanetView.dotY = toHeightPixels(175);
        PlanetView.scaledHeight176 = toHeightPixels(176);
        PlanetView.scaledHeight177 = toHeightPixels(177);
        PlanetView.scaledHeight178 = toHeightPixels(178);
        PlanetView.scaledHeight179 = toHeightPixels(179);
        PlanetView.scaledHeight180 = toHeightPixels(180);
        PlanetView.barBottomOffset2 = toHeightPixels(181);
        PlanetView.scaledHeight182 = toHeightPixels(182);
        PlanetView.scaledHeight183 = toHeightPixels(183);
        PlanetView.scaledHeight184 = toHeightPixels(184);
        PlanetView.scaledHeight185 = toHeightPixels(185);
        PlanetView.scaledHeight186 = toHeightPixels(186);
        PlanetView.scaledHeight187 = toHeightPixels(187);
        PlanetView.scaledHeight188 = toHeightPixels(188);
        PlanetView.scaledHeight189 = toHeightPixels(189);
        PlanetView.scaledHeight190 = toHeightPixels(190);
        PlanetView.scaledHeight191 = toHeightPixels(191);
        PlanetView.scaledHeight192 = toHeightPixels(192);
        PlanetView.scaledHeight193 = toHeightPixels(193);
        PlanetView.scaledHeight194 = toHeightPixels(194);
        PlanetView.scaledHeight195 = toHeightPixels(195);
        PlanetView.scaledHeight196 = toHeightPixels(196);
        PlanetView.scaledHeight197 = toHeightPixels(197);
        PlanetView.scaledHeight198 = toHeightPixels(198);
        PlanetView.scaledHeight199 = toHeightPixels(199);
        PlanetView.scaledHeight200 = toHeightPixels(200);
        PlanetView.counterY = toHeightPixels(201);
        PlanetView.selectionStart = toHeightPixels(202);
        PlanetView.scaledHeight203 = toHeightPixels(203);
        PlanetView.scaledHeight204 = toHeightPixels(204);
        PlanetView.scaledHeight205 = toHeightPixels(205);
        PlanetView.scaledHeight206 = toHeightPixels(206);
        PlanetView.scaledHeight207 = toHeightPixels(207);
        PlanetView.scaledHeight208 = toHeightPixels(208);
        PlanetView.scaledHeight209 = toHeightPixels(209);
        PlanetView.scaledHeight210 = toHeightPixels(210);
        PlanetView.scaledHeight211 = toHeightPixels(211);
        PlanetView.scaledHeight212 = toHeightPixels(212);
        PlanetView.scaledHeight213 = toHeightPixels(213);
        PlanetView.scaledHeight214 = toHeightPixels(214);
        PlanetView.scaledHeight215 = toHeightPixels(215);
        PlanetView.scaledHeight216 = toHeightPixels(216);
        PlanetView.scaledHeight217 = toHeightPixels(217);
        PlanetView.scaledHeight218 = toHeightPixels(218);
        PlanetView.scaledHeight219 = toHeightPixels(219);
        PlanetView.scaledHeight220 = toHeightPixels(220);
        PlanetView.scaledHeight221 = toHeightPixels(221);
        PlanetView.scaledHeight222 = toHeightPixels(222);
        PlanetView.scaledHeight223 = toHeightPixels(223);
        PlanetView.scaledHeight224 = toHeightPixels(224);
        PlanetView.scaledHeight225 = toHeightPixels(225);
        PlanetView.scaledHeight226 = toHeightPixels(226);
        PlanetView.scaledHeight227 = toHeightPixels(227);
        PlanetView.scaledHeight228 = toHeightPixels(228);
        PlanetView.scaledHeight229 = toHeightPixels(229);
        PlanetView.scaledHeight230 = toHeightPixels(230);
        PlanetView.scaledHeight231 = toHeightPixels(231);
        PlanetView.scaledHeight232 = toHeightPixels(232);
        PlanetView.scaledHeight233 = toHeightPixels(233);
        PlanetView.scaledHeight234 = toHeightPixels(234);
        PlanetView.scaledHeight235 = toHeightPixels(235);
        PlanetView.scaledHeight236 = toHeightPixels(236);
        PlanetView.scaledHeight237 = toHeightPixels(237);
        PlanetView.scaledHeight238 = toHeightPixels(238);
        PlanetView.scaledHeight239 = toHeightPixels(239);
        PlanetView.scaledHeight240 = toHeightPixels(240);
        PlanetView.scaledHeight241 = toHeightPixels(241);
        PlanetView.scaledHeight242 = toHeightPixels(242);
        PlanetView.scaledHeight243 = toHeightPixels(243);
        PlanetView.scaledHeight244 = toHeightPixels(244);
        PlanetView.scaledHeight245 = toHeightPixels(245);
        PlanetView.scaledHeight246 = toHeightPixels(246);
        PlanetView.scaledHeight247 = toHeightPixels(247);
        PlanetView.scaledHeight248 = toHeightPixels(248);
        PlanetView.scaledHeight249 = toHeightPixels(249);
        PlanetView.scaledHeight250 = toHeightPixels(250);
        PlanetView.scaledHeight251 = toHeightPixels(251);
        PlanetView.scaledHeight252 = toHeightPixels(252);
        PlanetView.scaledHeight253 = toHeightPixels(253);
        PlanetView.scaledHeight254 = toHeightPixels(254);
        PlanetView.scaledHeight255 = toHeightPixels(255);
        PlanetView.scaledHeight256 = toHeightPixels(256);
        PlanetView.scaledHeight257 = toHeightPixels(257);
        PlanetView.scaledHeight258 = toHeightPixels(258);
        PlanetView.scaledHeight259 = toHeightPixels(259);
        PlanetView.scaledHeight260 = toHeightPixels(260);
        PlanetView.scaledHeight261 = toHeightPixels(261);
        PlanetView.scaledHeight262 = toHeightPixels(262);
        PlanetView.scaledHeight263 = toHeightPixels(263);
        PlanetView.scaledHeight264 = toHeightPixels(264);
        PlanetView.scaledHeight265 = toHeightPixels(265);
        PlanetView.scaledHeight266 = toHeightPixels(266);
        PlanetView.scaledHeight267 = toHeightPixels(267);
        PlanetView.scaledHeight268 = toHeightPixels(268);
        PlanetView.scaledHeight269 = toHeightPixels(269);
        PlanetView.scaledHeight270 = toHeightPixels(270);
        PlanetView.scaledHeight271 = toHeightPixels(271);
        PlanetView.scaledHeight272 = toHeightPixels(272);
        PlanetView.scaledHeight273 = toHeightPixels(273);
        PlanetView.scaledHeight274 = toHeightPixels(274);
        PlanetView.scaledHeight275 = toHeightPixels(275);
        PlanetView.scaledHeight276 = toHeightPixels(276);
        PlanetView.scaledHeight277 = toHeightPixels(277);
        PlanetView.scaledHeight278 = toHeightPixels(278);
        PlanetView.scaledHeight279 = toHeightPixels(279);
        PlanetView.scaledHeight280 = toHeightPixels(280);
        PlanetView.scaledHeight281 = toHeightPixels(281);
        PlanetView.scaledHeight282 = toHeightPixels(282);
        PlanetView.scaledHeight283 = toHeightPixels(283);
        PlanetView.scaledHeight284 = toHeightPixels(284);
        PlanetView.scaledHeight285 = toHeightPixels(285);
        PlanetView.scaledHeight286 = toHeightPixels(286);
        PlanetView.scaledHeight287 = toHeightPixels(287);
        PlanetView.scaledHeight288 = toHeightPixels(288);
        PlanetView.scaledHeight289 = toHeightPixels(289);
        PlanetView.scaledHeight290 = toHeightPixels(290);
        PlanetView.scaledHeight291 = toHeightPixels(291);
        PlanetView.scaledHeight292 = toHeightPixels(292);
        PlanetView.scaledHeight293 = toHeightPixels(293);
        PlanetView.scaledHeight294 = toHeightPixels(294);
        PlanetView.scaledHeight295 = toHeightPixels(295);
        PlanetView.scaledHeight296 = toHeightPixels(296);
        PlanetView.scaledHeight297 = toHeightPixels(297);
        PlanetView.scaledHeight298 = toHeightPixels(298);
        PlanetView.scaledHeight299 = toHeightPixels(299);
        PlanetView.scaledHeight300 = toHeightPixels(300);
        PlanetView.scaledHeight301 = toHeightPixels(301);
        PlanetView.scaledHeight302 = toHeightPixels(302);
        PlanetView.scaledHeight303 = toHeightPixels(303);
        PlanetView.scaledHeight304 = toHeightPixels(304);
        PlanetView.scaledHeight305 = toHeightPixels(305);
        PlanetView.scaledHeight306 = toHeightPixels(306);
        PlanetView.scaledHeight307 = toHeightPixels(307);
        PlanetView.scaledHeight308 = toHeightPixels(308);
        PlanetView.scaledHeight309 = toHeightPixels(309);
        PlanetView.scaledHeight310 = toHeightPixels(310);
        PlanetView.scaledHeight311 = toHeightPixels(311);
        PlanetView.scaledHeight312 = toHeightPixels(312);
        PlanetView.scaledHeight313 = toHeightPixels(313);
        PlanetView.scaledHeight314 = toHeightPixels(314);
        PlanetView.scaledHeight315 = toHeightPixels(315);
        PlanetView.scaledHeight316 = toHeightPixels(316);
        PlanetView.scaledHeight317 = toHeightPixels(317);
        PlanetView.scaledHeight318 = toHeightPixels(318);
        PlanetView.scaledHeight319 = toHeightPixels(319);
        PlanetView.scaledHeight320 = toHeightPixels(320);
        PlanetView.scaledHeight321 = toHeightPixels(321);
        PlanetView.scaledHeight322 = toHeightPixels(322);
        PlanetView.scaledHeight323 = toHeightPixels(323);
        PlanetView.scaledHeight324 = toHeightPixels(324);
        PlanetView.scaledHeight325 = toHeightPixels(325);
        PlanetView.scaledHeight326 = toHeightPixels(326);
        PlanetView.scaledHeight327 = toHeightPixels(327);
        PlanetView.scaledHeight328 = toHeightPixels(328);
        PlanetView.scaledHeight329 = toHeightPixels(329);
        PlanetView.scaledHeight330 = toHeightPixels(330);
        PlanetView.scaledHeight331 = toHeightPixels(331);
        PlanetView.scaledHeight332 = toHeightPixels(332);
        PlanetView.scaledHeight333 = toHeightPixels(333);
        PlanetView.scaledHeight334 = toHeightPixels(334);
        PlanetView.scaledHeight335 = toHeightPixels(335);
        PlanetView.scaledHeight336 = toHeightPixels(336);
        PlanetView.scaledHeight337 = toHeightPixels(337);
        PlanetView.scaledHeight338 = toHeightPixels(338);
        PlanetView.scaledHeight339 = toHeightPixels(339);
        PlanetView.scaledHeight340 = toHeightPixels(340);
        PlanetView.scaledHeight341 = toHeightPixels(341);
        PlanetView.scaledHeight342 = toHeightPixels(342);
        PlanetView.scaledHeight343 = toHeightPixels(343);
        PlanetView.scaledHeight344 = toHeightPixels(344);
        PlanetView.scaledHeight345 = toHeightPixels(345);
        PlanetView.scaledHeight346 = toHeightPixels(346);
        PlanetView.scaledHeight347 = toHeightPixels(347);
        PlanetView.scaledHeight348 = toHeightPixels(348);
        PlanetView.scaledHeight349 = toHeightPixels(349);
        PlanetView.scaledHeight350 = toHeightPixels(350);
        PlanetView.scaledHeight351 = toHeightPixels(351);
        PlanetView.scaledHeight352 = toHeightPixels(352);
        PlanetView.scaledHeight353 = toHeightPixels(353);
        PlanetView.scaledHeight354 = toHeightPixels(354);
        PlanetView.scaledHeight355 = toHeightPixels(355);
        PlanetView.scaledHeight356 = toHeightPixels(356);
        PlanetView.scaledHeight357 = toHeightPixels(357);
        PlanetView.scaledHeight358 = toHeightPixels(358);
        PlanetView.scaledHeight359 = toHeightPixels(359);
        PlanetView.scaledHeight360 = toHeightPixels(360);
        PlanetView.scaledHeight361 = toHeightPixels(361);
        PlanetView.scaledHeight362 = toHeightPixels(362);
        PlanetView.scaledHeight363 = toHeightPixels(363);
        PlanetView.scaledHeight364 = toHeightPixels(364);
        PlanetView.scaledHeight365 = toHeightPixels(365);
        PlanetView.scaledHeight366 = toHeightPixels(366);
        PlanetView.scaledHeight367 = toHeightPixels(367);
        PlanetView.scaledHeight368 = toHeightPixels(368);
        PlanetView.scaledHeight369 = toHeightPixels(369);
        PlanetView.scaledHeight370 = toHeightPixels(370);
        PlanetView.scaledHeight371 = toHeightPixels(371);
        PlanetView.scaledHeight372 = toHeightPixels(372);
        PlanetView.scaledHeight373 = toHeightPixels(373);
        PlanetView.scaledHeight374 = toHeightPixels(374);
        PlanetView.scaledHeight375 = toHeightPixels(375);
        PlanetView.scaledHeight376 = toHeightPixels(376);
        PlanetView.scaledHeight377 = toHeightPixels(377);
        PlanetView.scaledHeight378 = toHeightPixels(378);
        PlanetView.scaledHeight379 = toHeightPixels(379);
        PlanetView.scaledHeight380 = toHeightPixels(380);
        PlanetView.scaledHeight381 = toHeightPixels(381);
        PlanetView.scaledHeight382 = toHeightPixels(382);
        PlanetView.scaledHeight383 = toHeightPixels(383);
        PlanetView.scaledHeight384 = toHeightPixels(384);
        PlanetView.scaledHeight385 = toHeightPixels(385);
        PlanetView.scaledHeight386 = toHeightPixels(386);
        PlanetView.scaledHeight387 = toHeightPixels(387);
        PlanetView.scaledHeight388 = toHeightPixels(388);
        PlanetView.scaledHeight389 = toHeightPixels(389);
        PlanetView.scaledHeight390 = toHeightPixels(390);
        PlanetView.scaledHeight391 = toHeightPixels(391);
        PlanetView.scaledHeight392 = toHeightPixels(392);
        PlanetView.scaledHeight393 = toHeightPixels(393);
        PlanetView.scaledHeight394 = toHeightPixels(394);
        PlanetView.scaledHeight395 = toHeightPixels(395);
        PlanetView.scaledHeight396 = toHeightPixels(396);
        PlanetView.scaledHeight397 = toHeightPixels(397);
        PlanetView.scaledHeight398 = toHeightPixels(398);
        PlanetView.scaledHeight399 = toHeightPixels(399);
        PlanetView.scaledHeight400 = toHeightPixels(400);
        PlanetView.scaledHeight401 = toHeightPixels(401);
        PlanetView.scaledHeight402 = toHeightPixels(402);
        PlanetView.scaledHeight403 = toHeightPixels(403);
        PlanetView.scaledHeight404 = toHeightPixels(404);
        PlanetView.scaledHeight405 = toHeightPixels(405);
        PlanetView.scaledHeight406 = toHeightPixels(406);
        PlanetView.scaledHeight407 = toHeightPixels(407);
        PlanetView.scaledHeight408 = toHeightPixels(408);
        PlanetView.scaledHeight409 = toHeightPixels(409);
        PlanetView.scaledHeight410 = toHeightPixels(410);
        PlanetView.scaledHeight411 = toHeightPixels(411);
        PlanetView.scaledHeight412 = toHeightPixels(412);
        PlanetView.scaledHeight413 = toHeightPixels(413);
        PlanetView.scaledHeight414 = toHeightPixels(414);
        PlanetView.scaledHeight415 = toHeightPixels(415);
        PlanetView.scaledHeight416 = toHeightPixels(416);
        PlanetView.scaledHeight417 = toHeightPixels(417);
        PlanetView.scaledHeight418 = toHeightPixels(418);
        PlanetView.scaledHeight419 = toHeightPixels(419);
        PlanetView.scaledHeight420 = toHeightPixels(420);
        PlanetView.scaledHeight421 = toHeightPixels(421);
        PlanetView.scaledHeight422 = toHeightPixels(422);
        PlanetView.scaledHeight423 = toHeightPixels(423);
        PlanetView.scaledHeight424 = toHeightPixels(424);
        PlanetView.scaledHeight425 = toHeightPixels(425);
        PlanetView.scaledHeight426 = toHeightPixels(426);
        PlanetView.scaledHeight427 = toHeightPixels(427);
        PlanetView.scaledHeight428 = toHeightPixels(428);
        PlanetView.scaledHeight429 = toHeightPixels(429);
        PlanetView.scaledHeight430 = toHeightPixels(430);
        PlanetView.scaledHeight431 = toHeightPixels(431);
        PlanetView.scaledHeight432 = toHeightPixels(432);
        PlanetView.scaledHeight433 = toHeightPixels(433);
        PlanetView.scaledHeight434 = toHeightPixels(434);
        PlanetView.scaledHeight435 = toHeightPixels(435);
        PlanetView.scaledHeight436 = toHeightPixels(436);
        PlanetView.scaledHeight437 = toHeightPixels(437);
        PlanetView.scaledHeight438 = toHeightPixels(438);
        PlanetView.scaledHeight439 = toHeightPixels(439);
        PlanetView.scaledHeight440 = toHeightPixels(440);
        PlanetView.scaledHeight441 = toHeightPixels(441);
        PlanetView.scaledHeight442 = toHeightPixels(442);
        PlanetView.scaledHeight443 = toHeightPixels(443);
        PlanetView.scaledHeight444 = toHeightPixels(444);
        PlanetView.scaledHeight445 = toHeightPixels(445);
        PlanetView.scaledHeight446 = toHeightPixels(446);
        PlanetView.scaledHeight447 = toHeightPixels(447);
        PlanetView.scaledHeight448 = toHeightPixels(448);
        PlanetView.scaledHeight449 = toHeightPixels(449);
        PlanetView.scaledHeight450 = toHeightPixels(450);
        PlanetView.scaledHeight451 = toHeightPixels(451);
        PlanetView.scaledHeight452 = toHeightPixels(452);
        PlanetView.scaledHeight453 = toHeightPixels(453);
        PlanetView.scaledHeight454 = toHeightPixels(454);
        PlanetView.scaledHeight455 = toHeightPixels(455);
        PlanetView.scaledHeight456 = toHeightPixels(456);
        PlanetView.scaledHeight457 = toHeightPixels(457);
        PlanetView.scaledHeight458 = toHeightPixels(458);
        PlanetView.scaledHeight459 = toHeightPixels(459);
        PlanetView.scaledHeight460 = toHeightPixels(460);
        PlanetView.scaledHeight461 = toHeightPixels(461);
        PlanetView.scaledHeight462 = toHeightPixels(462);
        PlanetView.scaledHeight463 = toHeightPixels(463);
        PlanetView.scaledHeight464 = toHeightPixels(464);
        PlanetView.scaledHeight465 = toHeightPixels(465);
        PlanetView.scaledHeight466 = toHeightPixels(466);
        PlanetView.scaledHeight467 = toHeightPixels(467);
        PlanetView.scaledHeight468 = toHeightPixels(468);
        PlanetView.scaledHeight469 = toHeightPixels(469);
        PlanetView.scaledHeight470 = toHeightPixels(470);
        PlanetView.scaledHeight471 = toHeightPixels(471);
        PlanetView.scaledHeight472 = toHeightPixels(472);
        PlanetView.scaledHeight473 = toHeightPixels(473);
        PlanetView.scaledHeight474 = toHeightPixels(474);
        PlanetView.scaledHeight475 = toHeightPixels(475);
        PlanetView.scaledHeight476 = toHeightPixels(476);
        PlanetView.scaledHeight477 = toHeightPixels(477);
        PlanetView.scaledHeight478 = toHeightPixels(478);
        PlanetView.scaledHeight479 = toHeightPixels(479);
        PlanetView.scaledHeight480 = toHeightPixels(480);
        PlanetView.scaledHeight481 = toHeightPixels(481);
        PlanetView.scaledHeight482 = toHeightPixels(482);
        PlanetView.scaledHeight483 = toHeightPixels(483);
        PlanetView.scaledHeight484 = toHeightPixels(484);
        PlanetView.scaledHeight485 = toHeightPixels(485);
        PlanetView.scaledHeight486 = toHeightPixels(486);
        PlanetView.scaledHeight487 = toHeightPixels(487);
        PlanetView.scaledHeight488 = toHeightPixels(488);
        PlanetView.scaledHeight489 = toHeightPixels(489);
        PlanetView.scaledHeight490 = toHeightPixels(490);
        PlanetView.scaledHeight491 = toHeightPixels(491);
        PlanetView.scaledHeight492 = toHeightPixels(492);
        PlanetView.scaledHeight493 = toHeightPixels(493);
        PlanetView.scaledHeight494 = toHeightPixels(494);
        PlanetView.scaledHeight495 = toHeightPixels(495);
        PlanetView.scaledHeight496 = toHeightPixels(496);
        PlanetView.scaledHeight497 = toHeightPixels(497);
        PlanetView.scaledHeight498 = toHeightPixels(498);
        PlanetView.scaledHeight499 = toHeightPixels(499);
        PlanetView.leftRotateY = toHeightPixels(500);
        PlanetView.scaledHeight501 = toHeightPixels(501);
        PlanetView.scaledHeight502 = toHeightPixels(502);
        PlanetView.scaledHeight503 = toHeightPixels(503);
        PlanetView.scaledHeight504 = toHeightPixels(504);
        PlanetView.scaledHeight505 = toHeightPixels(505);
        PlanetView.scaledHeight506 = toHeightPixels(506);
        PlanetView.scaledHeight507 = toHeightPixels(507);
        PlanetView.scaledHeight508 = toHeightPixels(508);
        PlanetView.scaledHeight509 = toHeightPixels(509);
        PlanetView.scaledHeight510 = toHeightPixels(510);
        PlanetView.scaledHeight511 = toHeightPixels(511);
        PlanetView.scaledHeight512 = toHeightPixels(512);
        PlanetView.scaledHeight513 = toHeightPixels(513);
        PlanetView.scaledHeight514 = toHeightPixels(514);
        PlanetView.scaledHeight515 = toHeightPixels(515);
        PlanetView.scaledHeight516 = toHeightPixels(516);
        PlanetView.scaledHeight517 = toHeightPixels(517);
        PlanetView.scaledHeight518 = toHeightPixels(518);
        PlanetView.scaledHeight519 = toHeightPixels(519);
        PlanetView.scaledHeight520 = toHeightPixels(520);
        PlanetView.scaledHeight521 = toHeightPixels(521);
        PlanetView.scaledHeight522 = toHeightPixels(522);
        PlanetView.scaledHeight523 = toHeightPixels(523);
        PlanetView.scaledHeight524 = toHeightPixels(524);
        PlanetView.scaledHeight525 = toHeightPixels(525);
        PlanetView.scaledHeight526 = toHeightPixels(526);
        PlanetView.scaledHeight527 = toHeightPixels(527);
        PlanetView.scaledHeight528 = toHeightPixels(528);
        PlanetView.scaledHeight529 = toHeightPixels(529);
        PlanetView.scaledHeight530 = toHeightPixels(530);
        PlanetView.scaledHeight531 = toHeightPixels(531);
        PlanetView.scaledHeight532 = toHeightPixels(532);
        PlanetView.scaledHeight533 = toHeightPixels(533);
        PlanetView.scaledHeight534 = toHeightPixels(534);
        PlanetView.scaledHeight535 = toHeightPixels(535);
        PlanetView.scaledHeight536 = toHeightPixels(536);
        PlanetView.scaledHeight537 = toHeightPixels(537);
        PlanetView.scaledHeight538 = toHeightPixels(538);
        PlanetView.scaledHeight539 = toHeightPixels(539);
        PlanetView.scaledHeight540 = toHeightPixels(540);
        PlanetView.scaledHeight541 = toHeightPixels(541);
        PlanetView.scaledHeight542 = toHeightPixels(542);
        PlanetView.scaledHeight543 = toHeightPixels(543);
        PlanetView.scaledHeight544 = toHeightPixels(544);
        PlanetView.scaledHeight545 = toHeightPixels(545);
        PlanetView.scaledHeight546 = toHeightPixels(546);
        PlanetView.scaledHeight547 = toHeightPixels(547);
        PlanetView.scaledHeight548 = toHeightPixels(548);
        PlanetView.scaledHeight549 = toHeightPixels(549);
        PlanetView.scaledHeight550 = toHeightPixels(550);
        PlanetView.scaledHeight551 = toHeightPixels(551);
        PlanetView.scaledHeight552 = toHeightPixels(552);
        PlanetView.scaledHeight553 = toHeightPixels(553);
        PlanetView.scaledHeight554 = toHeightPixels(554);
        PlanetView.scaledHeight555 = toHeightPixels(555);
        PlanetView.scaledHeight556 = toHeightPixels(556);
        PlanetView.scaledHeight557 = toHeightPixels(557);
        PlanetView.scaledHeight558 = toHeightPixels(558);
        PlanetView.scaledHeight559 = toHeightPixels(559);
        PlanetView.scaledHeight560 = toHeightPixels(560);
        PlanetView.scaledHeight561 = toHeightPixels(561);
        PlanetView.scaledHeight562 = toHeightPixels(562);
        PlanetView.scaledHeight563 = toHeightPixels(563);
        PlanetView.scaledHeight564 = toHeightPixels(564);
        PlanetView.scaledHeight565 = toHeightPixels(565);
        PlanetView.scaledHeight566 = toHeightPixels(566);
        PlanetView.scaledHeight567 = toHeightPixels(567);
        PlanetView.scaledHeight568 = toHeightPixels(568);
        PlanetView.scaledHeight569 = toHeightPixels(569);
        PlanetView.scaledHeight570 = toHeightPixels(570);
        PlanetView.scaledHeight571 = toHeightPixels(571);
        PlanetView.scaledHeight572 = toHeightPixels(572);
        PlanetView.scaledHeight573 = toHeightPixels(573);
        PlanetView.scaledHeight574 = toHeightPixels(574);
        PlanetView.scaledHeight575 = toHeightPixels(575);
        PlanetView.scaledHeight576 = toHeightPixels(576);
        PlanetView.scaledHeight577 = toHeightPixels(577);
        PlanetView.scaledHeight578 = toHeightPixels(578);
        PlanetView.scaledHeight579 = toHeightPixels(579);
        PlanetView.scaledHeight580 = toHeightPixels(580);
        PlanetView.scaledHeight581 = toHeightPixels(581);
        PlanetView.scaledHeight582 = toHeightPixels(582);
        PlanetView.scaledHeight583 = toHeightPixels(583);
        PlanetView.scaledHeight584 = toHeightPixels(584);
        PlanetView.scaledHeight585 = toHeightPixels(585);
        PlanetView.scaledHeight586 = toHeightPixels(586);
        PlanetView.scaledHeight587 = toHeightPixels(587);
        PlanetView.scaledHeight588 = toHeightPixels(588);
        PlanetView.scaledHeight589 = toHeightPixels(589);
        PlanetView.scaledHeight590 = toHeightPixels(590);
        PlanetView.scaledHeight591 = toHeightPixels(591);
        PlanetView.scaledHeight592 = toHeightPixels(592);
        PlanetView.scaledHeight593 = toHeightPixels(593);
        PlanetView.scaledHeight594 = toHeightPixels(594);
        PlanetView.scaledHeight595 = toHeightPixels(595);
        PlanetView.scaledHeight596 = toHeightPixels(596);
        PlanetView.scaledHeight597 = toHeightPixels(597);
        PlanetView.scaledHeight598 = toHeightPixels(598);
        PlanetView.scaledHeight599 = toHeightPixels(599);
        PlanetView.scaledHeight600 = toHeightPixels(600);
        PlanetView.scaledHeight601 = toHeightPixels(601);
        PlanetView.scaledHeight602 = toHeightPixels(602);
        PlanetView.scaledHeight603 = toHeightPixels(603);
        PlanetView.scaledHeight604 = toHeightPixels(604);
        PlanetView.scaledHeight605 = toHeightPixels(605);
        PlanetView.scaledHeight606 = toHeightPixels(606);
        PlanetView.scaledHeight607 = toHeightPixels(607);
        PlanetView.scaledHeight608 = toHeightPixels(608);
        PlanetView.scaledHeight609 = toHeightPixels(609);
        PlanetView.scaledHeight610 = toHeightPixels(610);
        PlanetView.scaledHeight611 = toHeightPixels(611);
        PlanetView.scaledHeight612 = toHeightPixels(612);
        PlanetView.scaledHeight613 = toHeightPixels(613);
        PlanetView.scaledHeight614 = toHeightPixels(614);
        PlanetView.scaledHeight615 = toHeightPixels(615);
        PlanetView.scaledHeight616 = toHeightPixels(616);
        PlanetView.scaledHeight617 = toHeightPixels(617);
        PlanetView.scaledHeight618 = toHeightPixels(618);
        PlanetView.scaledHeight619 = toHeightPixels(619);
        PlanetView.scaledHeight620 = toHeightPixels(620);
        PlanetView.scaledHeight621 = toHeightPixels(621);
        PlanetView.scaledHeight622 = toHeightPixels(622);
        PlanetView.scaledHeight623 = toHeightPixels(623);
        PlanetView.scaledHeight624 = toHeightPixels(624);
        PlanetView.scaledHeight625 = toHeightPixels(625);
        PlanetView.scaledHeight626 = toHeightPixels(626);
        PlanetView.scaledHeight627 = toHeightPixels(627);
        PlanetView.scaledHeight628 = toHeightPixels(628);
        PlanetView.scaledHeight629 = toHeightPixels(629);
        PlanetView.scaledHeight630 = toHeightPixels(630);
        PlanetView.scaledHeight631 = toHeightPixels(631);
        PlanetView.scaledHeight632 = toHeightPixels(632);
        PlanetView.scaledHeight633 = toHeightPixels(633);
        PlanetView.scaledHeight634 = toHeightPixels(634);
        PlanetView.scaledHeight635 = toHeightPixels(635);
        PlanetView.scaledHeight636 = toHeightPixels(636);
        PlanetView.scaledHeight637 = toHeightPixels(637);
        PlanetView.scaledHeight638 = toHeightPixels(638);
        PlanetView.scaledHeight639 = toHeightPixels(639);
        PlanetView.scaledHeight640 = toHeightPixels(640);
        PlanetView.scaledHeight641 = toHeightPixels(641);
        PlanetView.scaledHeight642 = toHeightPixels(642);
        PlanetView.scaledHeight643 = toHeightPixels(643);
        PlanetView.scaledHeight644 = toHeightPixels(644);
        PlanetView.scaledHeight645 = toHeightPixels(645);
        PlanetView.scaledHeight646 = toHeightPixels(646);
        PlanetView.scaledHeight647 = toHeightPixels(647);
        PlanetView.scaledHeight648 = toHeightPixels(648);
        PlanetView.scaledHeight649 = toHeightPixels(649);
        PlanetView.scaledHeight650 = toHeightPixels(650);
        PlanetView.scaledHeight651 = toHeightPixels(651);
        PlanetView.scaledHeight652 = toHeightPixels(652);
        PlanetView.scaledHeight653 = toHeightPixels(653);
        PlanetView.scaledHeight654 = toHeightPixels(654);
        PlanetView.scaledHeight655 = toHeightPixels(655);
        PlanetView.scaledHeight656 = toHeightPixels(656);
        PlanetView.scaledHeight657 = toHeightPixels(657);
        PlanetView.scaledHeight658 = toHeightPixels(658);
        PlanetView.scaledHeight659 = toHeightPixels(659);
        PlanetView.scaledHeight660 = toHeightPixels(660);
        PlanetView.scaledHeight661 = toHeightPixels(661);
        PlanetView.scaledHeight662 = toHeightPixels(662);
        PlanetView.scaledHeight663 = toHeightPixels(663);
        PlanetView.scaledHeight664 = toHeightPixels(664);
        PlanetView.scaledHeight665 = toHeightPixels(665);
        PlanetView.scaledHeight666 = toHeightPixels(666);
        PlanetView.scaledHeight667 = toHeightPixels(667);
        PlanetView.scaledHeight668 = toHeightPixels(668);
        PlanetView.scaledHeight669 = toHeightPixels(669);
        PlanetView.scaledHeight670 = toHeightPixels(670);
        PlanetView.scaledHeight671 = toHeightPixels(671);
        PlanetView.scaledHeight672 = toHeightPixels(672);
        PlanetView.scaledHeight673 = toHeightPixels(673);
        PlanetView.scaledHeight674 = toHeightPixels(674);
        PlanetView.scaledHeight675 = toHeightPixels(675);
        PlanetView.scaledHeight676 = toHeightPixels(676);
        PlanetView.scaledHeight677 = toHeightPixels(677);
        PlanetView.scaledHeight678 = toHeightPixels(678);
        PlanetView.scaledHeight679 = toHeightPixels(679);
        PlanetView.scaledHeight680 = toHeightPixels(680);
        PlanetView.scaledHeight681 = toHeightPixels(681);
        PlanetView.scaledHeight682 = toHeightPixels(682);
        PlanetView.scaledHeight683 = toHeightPixels(683);
        PlanetView.scaledHeight684 = toHeightPixels(684);
        PlanetView.scaledHeight685 = toHeightPixels(685);
        PlanetView.scaledHeight686 = toHeightPixels(686);
        PlanetView.scaledHeight687 = toHeightPixels(687);
        PlanetView.scaledHeight688 = toHeightPixels(688);
        PlanetView.scaledHeight689 = toHeightPixels(689);
        PlanetView.scaledHeight690 = toHeightPixels(690);
        PlanetView.scaledHeight691 = toHeightPixels(691);
        PlanetView.scaledHeight692 = toHeightPixels(692);
        PlanetView.scaledHeight693 = toHeightPixels(693);
        PlanetView.scaledHeight694 = toHeightPixels(694);
        PlanetView.scaledHeight695 = toHeightPixels(695);
        PlanetView.scaledHeight696 = toHeightPixels(696);
        PlanetView.scaledHeight697 = toHeightPixels(697);
        PlanetView.scaledHeight698 = toHeightPixels(698);
        PlanetView.scaledHeight699 = toHeightPixels(699);
        PlanetView.scaledHeight700 = toHeightPixels(700);
        PlanetView.scaledHeight701 = toHeightPixels(701);
        PlanetView.scaledHeight702 = toHeightPixels(702);
        PlanetView.scaledHeight703 = toHeightPixels(703);
        PlanetView.scaledHeight704 = toHeightPixels(704);
        PlanetView.scaledHeight705 = toHeightPixels(705);
        PlanetView.scaledHeight706 = toHeightPixels(706);
        PlanetView.scaledHeight707 = toHeightPixels(707);
        PlanetView.scaledHeight708 = toHeightPixels(708);
        PlanetView.scaledHeight709 = toHeightPixels(709);
        PlanetView.scaledHeight710 = toHeightPixels(710);
        PlanetView.scaledHeight711 = toHeightPixels(711);
        PlanetView.scaledHeight712 = toHeightPixels(712);
        PlanetView.scaledHeight713 = toHeightPixels(713);
        PlanetView.scaledHeight714 = toHeightPixels(714);
        PlanetView.scaledHeight715 = toHeightPixels(715);
        PlanetView.scaledHeight716 = toHeightPixels(716);
        PlanetView.scaledHeight717 = toHeightPixels(717);
        PlanetView.scaledHeight718 = toHeightPixels(718);
        PlanetView.scaledHeight719 = toHeightPixels(719);
        PlanetView.scaledHeight720 = toHeightPixels(720);
        PlanetView.scaledHeight721 = toHeightPixels(721);
        PlanetView.scaledHeight722 = toHeightPixels(722);
        PlanetView.scaledHeight723 = toHeightPixels(723);
        PlanetView.scaledHeight724 = toHeightPixels(724);
        PlanetView.scaledHeight725 = toHeightPixels(725);
        PlanetView.scaledHeight726 = toHeightPixels(726);
        PlanetView.scaledHeight727 = toHeightPixels(727);
        PlanetView.scaledHeight728 = toHeightPixels(728);
        PlanetView.scaledHeight729 = toHeightPixels(729);
        PlanetView.scaledHeight730 = toHeightPixels(730);
        PlanetView.scaledHeight731 = toHeightPixels(731);
        PlanetView.scaledHeight732 = toHeightPixels(732);
        PlanetView.scaledHeight733 = toHeightPixels(733);
        PlanetView.scaledHeight734 = toHeightPixels(734);
        PlanetView.scaledHeight735 = toHeightPixels(735);
        PlanetView.scaledHeight736 = toHeightPixels(736);
        PlanetView.scaledHeight737 = toHeightPixels(737);
        PlanetView.scaledHeight738 = toHeightPixels(738);
        PlanetView.scaledHeight739 = toHeightPixels(739);
        PlanetView.scaledHeight740 = toHeightPixels(740);
        PlanetView.scaledHeight741 = toHeightPixels(741);
        PlanetView.scaledHeight742 = toHeightPixels(742);
        PlanetView.scaledHeight743 = toHeightPixels(743);
        PlanetView.scaledHeight744 = toHeightPixels(744);
        PlanetView.scaledHeight745 = toHeightPixels(745);
        PlanetView.scaledHeight746 = toHeightPixels(746);
        PlanetView.scaledHeight747 = toHeightPixels(747);
        PlanetView.scaledHeight748 = toHeightPixels(748);
        PlanetView.scaledHeight749 = toHeightPixels(749);
        PlanetView.scaledHeight750 = toHeightPixels(750);
        PlanetView.scaledHeight751 = toHeightPixels(751);
        PlanetView.scaledHeight752 = toHeightPixels(752);
        PlanetView.scaledHeight753 = toHeightPixels(753);
        PlanetView.scaledHeight754 = toHeightPixels(754);
        PlanetView.scaledHeight755 = toHeightPixels(755);
        PlanetView.scaledHeight756 = toHeightPixels(756);
        PlanetView.scaledHeight757 = toHeightPixels(757);
        PlanetView.scaledHeight758 = toHeightPixels(758);
        PlanetView.scaledHeight759 = toHeightPixels(759);
        PlanetView.scaledHeight760 = toHeightPixels(760);
        PlanetView.scaledHeight761 = toHeightPixels(761);
        PlanetView.scaledHeight762 = toHeightPixels(762);
        PlanetView.scaledHeight763 = toHeightPixels(763);
        PlanetView.scaledHeight764 = toHeightPixels(764);
        PlanetView.scaledHeight765 = toHeightPixels(765);
        PlanetView.scaledHeight766 = toHeightPixels(766);
        PlanetView.scaledHeight767 = toHeightPixels(767);
        PlanetView.scaledHeight768 = toHeightPixels(768);
        PlanetView.scaledHeight769 = toHeightPixels(769);
        PlanetView.scaledHeight770 = toHeightPixels(770);
        PlanetView.scaledHeight771 = toHeightPixels(771);
        PlanetView.scaledHeight772 = toHeightPixels(772);
        PlanetView.scaledHeight773 = toHeightPixels(773);
        PlanetView.scaledHeight774 = toHeightPixels(774);
        PlanetView.scaledHeight775 = toHeightPixels(775);
        PlanetView.scaledHeight776 = toHeightPixels(776);
        PlanetView.scaledHeight777 = toHeightPixels(777);
        PlanetView.scaledHeight778 = toHeightPixels(778);
        PlanetView.scaledHeight779 = toHeightPixels(779);
        PlanetView.scaledHeight780 = toHeightPixels(780);
        PlanetView.scaledHeight781 = toHeightPixels(781);
        PlanetView.scaledHeight782 = toHeightPixels(782);
        PlanetView.scaledHeight783 = toHeightPixels(783);
        PlanetView.scaledHeight784 = toHeightPixels(784);
        PlanetView.scaledHeight785 = toHeightPixels(785);
        PlanetView.scaledHeight786 = toHeightPixels(786);
        PlanetView.scaledHeight787 = toHeightPixels(787);
        PlanetView.scaledHeight788 = toHeightPixels(788);
        PlanetView.scaledHeight789 = toHeightPixels(789);
        PlanetView.scaledHeight790 = toHeightPixels(790);
        PlanetView.scaledHeight791 = toHeightPixels(791);
        PlanetView.scaledHeight792 = toHeightPixels(792);
        PlanetView.scaledHeight793 = toHeightPixels(793);
        PlanetView.scaledHeight794 = toHeightPixels(794);
        PlanetView.scaledHeight795 = toHeightPixels(795);
        PlanetView.scaledHeight796 = toHeightPixels(796);
        PlanetView.scaledHeight797 = toHeightPixels(797);
        PlanetView.scaledHeight798 = toHeightPixels(798);
        PlanetView.scaledHeight799 = toHeightPixels(799);
        PlanetView.scaledHeight800 = toHeightPixels(800);
        PlanetView.scaledHeight801 = toHeightPixels(801);
        PlanetView.scaledHeight802 = toHeightPixels(802);
        PlanetView.scaledHeight803 = toHeightPixels(803);
        PlanetView.scaledHeight804 = toHeightPixels(804);
        PlanetView.scaledHeight805 = toHeightPixels(805);
        PlanetView.scaledHeight806 = toHeightPixels(806);
        PlanetView.scaledHeight807 = toHeightPixels(807);
        PlanetView.scaledHeight808 = toHeightPixels(808);
        PlanetView.scaledHeight809 = toHeightPixels(809);
        PlanetView.scaledHeight810 = toHeightPixels(810);
        PlanetView.scaledHeight811 = toHeightPixels(811);
        PlanetView.scaledHeight812 = toHeightPixels(812);
        PlanetView.scaledHeight813 = toHeightPixels(813);
        PlanetView.scaledHeight814 = toHeightPixels(814);
        PlanetView.scaledHeight815 = toHeightPixels(815);
        PlanetView.scaledHeight816 = toHeightPixels(816);
        PlanetView.scaledHeight817 = toHeightPixels(817);
        PlanetView.scaledHeight818 = toHeightPixels(818);
        PlanetView.scaledHeight819 = toHeightPixels(819);
        PlanetView.scaledHeight820 = toHeightPixels(820);
        PlanetView.scaledHeight821 = toHeightPixels(821);
        PlanetView.scaledHeight822 = toHeightPixels(822);
        PlanetView.scaledHeight823 = toHeightPixels(823);
        PlanetView.scaledHeight824 = toHeightPixels(824);
        PlanetView.scaledHeight825 = toHeightPixels(825);
        PlanetView.scaledHeight826 = toHeightPixels(826);
        PlanetView.scaledHeight827 = toHeightPixels(827);
        PlanetView.scaledHeight828 = toHeightPixels(828);
        PlanetView.scaledHeight829 = toHeightPixels(829);
        PlanetView.scaledHeight830 = toHeightPixels(830);
        PlanetView.scaledHeight831 = toHeightPixels(831);
        PlanetView.scaledHeight832 = toHeightPixels(832);
        PlanetView.scaledHeight833 = toHeightPixels(833);
        PlanetView.scaledHeight834 = toHeightPixels(834);
        PlanetView.scaledHeight835 = toHeightPixels(835);
        PlanetView.scaledHeight836 = toHeightPixels(836);
        PlanetView.scaledHeight837 = toHeightPixels(837);
        PlanetView.scaledHeight838 = toHeightPixels(838);
        PlanetView.scaledHeight839 = toHeightPixels(839);
        PlanetView.scaledHeight840 = toHeightPixels(840);
        PlanetView.scaledHeight841 = toHeightPixels(841);
        PlanetView.scaledHeight842 = toHeightPixels(842);
        PlanetView.scaledHeight843 = toHeightPixels(843);
        PlanetView.scaledHeight844 = toHeightPixels(844);
        PlanetView.scaledHeight845 = toHeightPixels(845);
        PlanetView.scaledHeight846 = toHeightPixels(846);
        PlanetView.scaledHeight847 = toHeightPixels(847);
        PlanetView.scaledHeight848 = toHeightPixels(848);
        PlanetView.scaledHeight849 = toHeightPixels(849);
        PlanetView.scaledHeight850 = toHeightPixels(850);
        PlanetView.scaledHeight851 = toHeightPixels(851);
        PlanetView.scaledHeight852 = toHeightPixels(852);
        PlanetView.scaledHeight853 = toHeightPixels(853);
        PlanetView.scaledHeight854 = toHeightPixels(854);
        PlanetView.scaledHeight855 = toHeightPixels(855);
        PlanetView.scaledHeight856 = toHeightPixels(856);
        PlanetView.scaledHeight857 = toHeightPixels(857);
        PlanetView.scaledHeight858 = toHeightPixels(858);
        PlanetView.scaledHeight859 = toHeightPixels(859);
        PlanetView.scaledHeight860 = toHeightPixels(860);
        PlanetView.scaledHeight861 = toHeightPixels(861);
        PlanetView.scaledHeight862 = toHeightPixels(862);
        PlanetView.scaledHeight863 = toHeightPixels(863);
        PlanetView.scaledHeight864 = toHeightPixels(864);
        PlanetView.scaledHeight865 = toHeightPixels(865);
        PlanetView.scaledHeight866 = toHeightPixels(866);
        PlanetView.scaledHeight867 = toHeightPixels(867);
        PlanetView.scaledHeight868 = toHeightPixels(868);
        PlanetView.scaledHeight869 = toHeightPixels(869);
        PlanetView.scaledHeight870 = toHeightPixels(870);
        PlanetView.scaledHeight871 = toHeightPixels(871);
        PlanetView.scaledHeight872 = toHeightPixels(872);
        PlanetView.scaledHeight873 = toHeightPixels(873);
        PlanetView.scaledHeight874 = toHeightPixels(874);
        PlanetView.scaledHeight875 = toHeightPixels(875);
        PlanetView.scaledHeight876 = toHeightPixels(876);
        PlanetView.scaledHeight877 = toHeightPixels(877);
        PlanetView.scaledHeight878 = toHeightPixels(878);
        PlanetView.scaledHeight879 = toHeightPixels(879);
        PlanetView.scaledHeight880 = toHeightPixels(880);
        PlanetView.scaledHeight881 = toHeightPixels(881);
        PlanetView.scaledHeight882 = toHeightPixels(882);
        PlanetView.scaledHeight883 = toHeightPixels(883);
        PlanetView.scaledHeight884 = toHeightPixels(884);
        PlanetView.scaledHeight885 = toHeightPixels(885);
        PlanetView.scaledHeight886 = toHeightPixels(886);
        PlanetView.scaledHeight887 = toHeightPixels(887);
        PlanetView.scaledHeight888 = toHeightPixels(888);
        PlanetView.scaledHeight889 = toHeightPixels(889);
        PlanetView.scaledHeight890 = toHeightPixels(890);
        PlanetView.scaledHeight891 = toHeightPixels(891);
        PlanetView.scaledHeight892 = toHeightPixels(892);
        PlanetView.scaledHeight893 = toHeightPixels(893);
        PlanetView.scaledHeight894 = toHeightPixels(894);
        PlanetView.scaledHeight895 = toHeightPixels(895);
        PlanetView.scaledHeight896 = toHeightPixels(896);
        PlanetView.scaledHeight897 = toHeightPixels(897);
        PlanetView.scaledHeight898 = toHeightPixels(898);
        PlanetView.scaledHeight899 = toHeightPixels(899);
        PlanetView.scaledHeight900 = toHeightPixels(900);
        PlanetView.scaledHeight901 = toHeightPixels(901);
        PlanetView.scaledHeight902 = toHeightPixels(902);
        PlanetView.scaledHeight903 = toHeightPixels(903);
        PlanetView.scaledHeight904 = toHeightPixels(904);
        PlanetView.scaledHeight905 = toHeightPixels(905);
        PlanetView.scaledHeight906 = toHeightPixels(906);
        PlanetView.scaledHeight907 = toHeightPixels(907);
        PlanetView.scaledHeight908 = toHeightPixels(908);
        PlanetView.scaledHeight909 = toHeightPixels(909);
        PlanetView.scaledHeight910 = toHeightPixels(910);
        PlanetView.scaledHeight911 = toHeightPixels(911);
        PlanetView.scaledHeight912 = toHeightPixels(912);
        PlanetView.scaledHeight913 = toHeightPixels(913);
        PlanetView.scaledHeight914 = toHeightPixels(914);
        PlanetView.scaledHeight915 = toHeightPixels(915);
        PlanetView.scaledHeight916 = toHeightPixels(916);
        PlanetView.scaledHeight917 = toHeightPixels(917);
        PlanetView.scaledHeight918 = toHeightPixels(918);
        PlanetView.scaledHeight919 = toHeightPixels(919);
        PlanetView.scaledHeight920 = toHeightPixels(920);
        PlanetView.scaledHeight921 = toHeightPixels(921);
        PlanetView.scaledHeight922 = toHeightPixels(922);
        PlanetView.scaledHeight923 = toHeightPixels(923);
        PlanetView.scaledHeight924 = toHeightPixels(924);
        PlanetView.scaledHeight925 = toHeightPixels(925);
        PlanetView.scaledHeight926 = toHeightPixels(926);
        PlanetView.scaledHeight927 = toHeightPixels(927);
        PlanetView.scaledHeight928 = toHeightPixels(928);
        PlanetView.scaledHeight929 = toHeightPixels(929);
        PlanetView.scaledHeight930 = toHeightPixels(930);
        PlanetView.scaledHeight931 = toHeightPixels(931);
        PlanetView.scaledHeight932 = toHeightPixels(932);
        PlanetView.scaledHeight933 = toHeightPixels(933);
        PlanetView.scaledHeight934 = toHeightPixels(934);
        PlanetView.scaledHeight935 = toHeightPixels(935);
        PlanetView.scaledHeight936 = toHeightPixels(936);
        PlanetView.scaledHeight937 = toHeightPixels(937);
        PlanetView.scaledHeight938 = toHeightPixels(938);
        PlanetView.scaledHeight939 = toHeightPixels(939);
        PlanetView.scaledHeight940 = toHeightPixels(940);
        PlanetView.scaledHeight941 = toHeightPixels(941);
        PlanetView.scaledHeight942 = toHeightPixels(942);
        PlanetView.scaledHeight943 = toHeightPixels(943);
        PlanetView.scaledHeight944 = toHeightPixels(944);
        PlanetView.scaledHeight945 = toHeightPixels(945);
        PlanetView.scaledHeight946 = toHeightPixels(946);
        PlanetView.scaledHeight947 = toHeightPixels(947);
        PlanetView.scaledHeight948 = toHeightPixels(948);
        PlanetView.scaledHeight949 = toHeightPixels(949);
        PlanetView.topBound = toHeightPixels(950);
        PlanetView.scaledHeight951 = toHeightPixels(951);
        PlanetView.scaledHeight952 = toHeightPixels(952);
        PlanetView.scaledHeight953 = toHeightPixels(953);
        PlanetView.scaledHeight954 = toHeightPixels(954);
        PlanetView.scaledHeight955 = toHeightPixels(955);
        PlanetView.scaledHeight956 = toHeightPixels(956);
        PlanetView.scaledHeight957 = toHeightPixels(957);
        PlanetView.scaledHeight958 = toHeightPixels(958);
        PlanetView.scaledHeight959 = toHeightPixels(959);
        PlanetView.labelY = toHeightPixels(960);
        PlanetView.scaledHeight961 = toHeightPixels(961);
        PlanetView.scaledHeight962 = toHeightPixels(962);
        PlanetView.scaledHeight963 = toHeightPixels(963);
        PlanetView.scaledHeight964 = toHeightPixels(964);
        PlanetView.scaledHeight965 = toHeightPixels(965);
        PlanetView.scaledHeight966 = toHeightPixels(966);
        PlanetView.scaledHeight967 = toHeightPixels(967);
        PlanetView.scaledHeight968 = toHeightPixels(968);
        PlanetView.scaledHeight969 = toHeightPixels(969);
        PlanetView.scaledHeight970 = toHeightPixels(970);
        PlanetView.scaledHeight971 = toHeightPixels(971);
        PlanetView.scaledHeight972 = toHeightPixels(972);
        PlanetView.scaledHeight973 = toHeightPixels(973);
        PlanetView.scaledHeight974 = toHeightPixels(974);
        PlanetView.scaledHeight975 = toHeightPixels(975);
        PlanetView.scaledHeight976 = toHeightPixels(976);
        PlanetView.scaledHeight977 = toHeightPixels(977);
        PlanetView.scaledHeight978 = toHeightPixels(978);
        PlanetView.statsTopOffset = toHeightPixels(979);
        PlanetView.scaledHeight980 = toHeightPixels(980);
        PlanetView.scaledHeight981 = toHeightPixels(981);
        PlanetView.scaledHeight982 = toHeightPixels(982);
        PlanetView.scaledHeight983 = toHeightPixels(983);
        PlanetView.scaledHeight984 = toHeightPixels(984);
        PlanetView.scaledHeight985 = toHeightPixels(985);
        PlanetView.scaledHeight986 = toHeightPixels(986);
        PlanetView.scaledHeight987 = toHeightPixels(987);
        PlanetView.scaledHeight988 = toHeightPixels(988);
        PlanetView.scaledHeight989 = toHeightPixels(989);
        PlanetView.scaledHeight990 = toHeightPixels(990);
        PlanetView.scaledHeight991 = toHeightPixels(991);
        PlanetView.scaledHeight992 = toHeightPixels(992);
        PlanetView.scaledHeight993 = toHeightPixels(993);
        PlanetView.scaledHeight994 = toHeightPixels(994);
        PlanetView.scaledHeight995 = toHeightPixels(995);
        PlanetView.scaledHeight996 = toHeightPixels(996);
        PlanetView.scaledHeight997 = toHeightPixels(997);
        PlanetView.scaledHeight998 = toHeightPixels(998);
        PlanetView.scaledHeight999 = toHeightPixels(999);
        PlanetView.mapMaxY = toHeightPixels(1000);
        PlanetView.scaledHeight1001 = toHeightPixels(1001);
        PlanetView.scaledHeight1002 = toHeightPixels(1002);
        PlanetView.scaledHeight1003 = toHeightPixels(1003);
        PlanetView.scaledHeight1004 = toHeightPixels(1004);
        PlanetView.pivotY = toHeightPixels(1005);
        PlanetView.scaledHeight1006 = toHeightPixels(1006);
        PlanetView.scaledHeight1007 = toHeightPixels(1007);
        PlanetView.scaledHeight1008 = toHeightPixels(1008);
        PlanetView.scaledHeight1009 = toHeightPixels(1009);
        PlanetView.scaledHeight1010 = toHeightPixels(1010);
        PlanetView.scaledHeight1011 = toHeightPixels(1011);
        PlanetView.scaledHeight1012 = toHeightPixels(1012);
        PlanetView.scaledHeight1013 = toHeightPixels(1013);
        PlanetView.scaledHeight1014 = toHeightPixels(1014);
        PlanetView.scaledHeight1015 = toHeightPixels(1015);
        PlanetView.scaledHeight1016 = toHeightPixels(1016);
        PlanetView.scaledHeight1017 = toHeightPixels(1017);
        PlanetView.scaledHeight1018 = toHeightPixels(1018);
        PlanetView.scaledHeight1019 = toHeightPixels(1019);
        PlanetView.scaledHeight1020 = toHeightPixels(1020);
        PlanetView.scaledHeight1021 = toHeightPixels(1021);
        PlanetView.scaledHeight1022 = toHeightPixels(1022);
        PlanetView.scaledHeight1023 = toHeightPixels(1023);
        PlanetView.scaledHeight1024 = toHeightPixels(1024);
        PlanetView.scaledHeight1025 = toHeightPixels(1025);
        PlanetView.scaledHeight1026 = toHeightPixels(1026);
        PlanetView.scaledHeight1027 = toHeightPixels(1027);
        PlanetView.scaledHeight1028 = toHeightPixels(1028);
        PlanetView.scaledHeight1029 = toHeightPixels(1029);
        PlanetView.scaledHeight1030 = toHeightPixels(1030);
        PlanetView.scaledHeight1031 = toHeightPixels(1031);
        PlanetView.scaledHeight1032 = toHeightPixels(1032);
        PlanetView.scaledHeight1033 = toHeightPixels(1033);
        PlanetView.scaledHeight1034 = toHeightPixels(1034);
        PlanetView.scaledHeight1035 = toHeightPixels(1035);
        PlanetView.scaledHeight1036 = toHeightPixels(1036);
        PlanetView.scaledHeight1037 = toHeightPixels(1037);
        PlanetView.scaledHeight1038 = toHeightPixels(1038);
        PlanetView.scaledHeight1039 = toHeightPixels(1039);
        PlanetView.scaledHeight1040 = toHeightPixels(1040);
        PlanetView.scaledHeight1041 = toHeightPixels(1041);
        PlanetView.scaledHeight1042 = toHeightPixels(1042);
        PlanetView.scaledHeight1043 = toHeightPixels(1043);
        PlanetView.scaledHeight1044 = toHeightPixels(1044);
        PlanetView.scaledHeight1045 = toHeightPixels(1045);
        PlanetView.scaledHeight1046 = toHeightPixels(1046);
        PlanetView.scaledHeight1047 = toHeightPixels(1047);
        PlanetView.scaledHeight1048 = toHeightPixels(1048);
        PlanetView.scaledHeight1049 = toHeightPixels(1049);
        PlanetView.scaledHeight1050 = toHeightPixels(1050);
        PlanetView.scaledHeight1051 = toHeightPixels(1051);
        PlanetView.scaledHeight1052 = toHeightPixels(1052);
        PlanetView.scaledHeight1053 = toHeightPixels(1053);
        PlanetView.scaledHeight1054 = toHeightPixels(1054);
        PlanetView.scaledHeight1055 = toHeightPixels(1055);
        PlanetView.scaledHeight1056 = toHeightPixels(1056);
        PlanetView.scaledHeight1057 = toHeightPixels(1057);
        PlanetView.scaledHeight1058 = toHeightPixels(1058);
        PlanetView.scaledHeight1059 = toHeightPixels(1059);
        PlanetView.scaledHeight1060 = toHeightPixels(1060);
        PlanetView.scaledHeight1061 = toHeightPixels(1061);
        PlanetView.scaledHeight1062 = toHeightPixels(1062);
        PlanetView.scaledHeight1063 = toHeightPixels(1063);
        PlanetView.scaledHeight1064 = toHeightPixels(1064);
        PlanetView.scaledHeight1065 = toHeightPixels(1065);
        PlanetView.scaledHeight1066 = toHeightPixels(1066);
        PlanetView.scaledHeight1067 = toHeightPixels(1067);
        PlanetView.scaledHeight1068 = toHeightPixels(1068);
        PlanetView.scaledHeight1069 = toHeightPixels(1069);
        PlanetView.bottomLimit = toHeightPixels(1070);
        PlanetView.scaledHeight1071 = toHeightPixels(1071);
        PlanetView.scaledHeight1072 = toHeightPixels(1072);
        PlanetView.scaledHeight1073 = toHeightPixels(1073);
        PlanetView.scaledHeight1074 = toHeightPixels(1074);
        PlanetView.scaledHeight1075 = toHeightPixels(1075);
        PlanetView.scaledHeight1076 = toHeightPixels(1076);
        PlanetView.scaledHeight1077 = toHeightPixels(1077);
        PlanetView.scaledHeight1078 = toHeightPixels(1078);
        PlanetView.scaledHeight1079 = toHeightPixels(1079);
        PlanetView.scaledHeight1080 = toHeightPixels(1080);
        PlanetView.scaledHeight1081 = toHeightPixels(1081);
        PlanetView.scaledHeight1082 = toHeightPixels(1082);
        PlanetView.scaledHeight1083 = toHeightPixels(1083);
        PlanetView.scaledHeight1084 = toHeightPixels(1084);
        PlanetView.scaledHeight1085 = toHeightPixels(1085);
        PlanetView.scaledHeight1086 = toHeightPixels(1086);
        PlanetView.scaledHeight1087 = toHeightPixels(1087);
        PlanetView.scaledHeight1088 = toHeightPixels(1088);
        PlanetView.scaledHeight1089 = toHeightPixels(1089);
        PlanetView.scaledHeight1090 = toHeightPixels(1090);
        PlanetView.scaledHeight1091 = toHeightPixels(1091);
        PlanetView.scaledHeight1092 = toHeightPixels(1092);
        PlanetView.scaledHeight1093 = toHeightPixels(1093);
        PlanetView.scaledHeight1094 = toHeightPixels(1094);
        PlanetView.scaledHeight1095 = toHeightPixels(1095);
        PlanetView.scaledHeight1096 = toHeightPixels(1096);
        PlanetView.scaledHeight1097 = toHeightPixels(1097);
        PlanetView.scaledHeight1098 = toHeightPixels(1098);
        PlanetView.scaledHeight1099 = toHeightPixels(1099);
        PlanetView.iconCenterY = toHeightPixels(1100);
        PlanetView.scaledHeight1101 = toHeightPixels(1101);
        PlanetView.scaledHeight1102 = toHeightPixels(1102);
        PlanetView.scaledHeight1103 = toHeightPixels(1103);
        PlanetView.scaledHeight1104 = toHeightPixels(1104);
        PlanetView.scaledHeight1105 = toHeightPixels(1105);
        PlanetView.scaledHeight1106 = toHeightPixels(1106);
        PlanetView.scaledHeight1107 = toHeightPixels(1107);
        PlanetView.scaledHeight1108 = toHeightPixels(1108);
        PlanetView.scaledHeight1109 = toHeightPixels(1109);
        PlanetView.scaledHeight1110 = toHeightPixels(1110);
        PlanetView.scaledHeight1111 = toHeightPixels(1111);
        PlanetView.scaledHeight1112 = toHeightPixels(1112);
        PlanetView.scaledHeight1113 = toHeightPixels(1113);
        PlanetView.scaledHeight1114 = toHeightPixels(1114);
        PlanetView.scaledHeight1115 = toHeightPixels(1115);
        PlanetView.scaledHeight1116 = toHeightPixels(1116);
        PlanetView.scaledHeight1117 = toHeightPixels(1117);
        PlanetView.scaledHeight1118 = toHeightPixels(1118);
        PlanetView.scaledHeight1119 = toHeightPixels(1119);
        PlanetView.scaledHeight1120 = toHeightPixels(1120);
        PlanetView.scaledHeight1121 = toHeightPixels(1121);
        PlanetView.scaledHeight1122 = toHeightPixels(1122);
        PlanetView.scaledHeight1123 = toHeightPixels(1123);
        PlanetView.scaledHeight1124 = toHeightPixels(1124);
        PlanetView.scaledHeight1125 = toHeightPixels(1125);
        PlanetView.scaledHeight1126 = toHeightPixels(1126);
        PlanetView.scaledHeight1127 = toHeightPixels(1127);
        PlanetView.scaledHeight1128 = toHeightPixels(1128);
        PlanetView.scaledHeight1129 = toHeightPixels(1129);
        PlanetView.scaledHeight1130 = toHeightPixels(1130);
        PlanetView.scaledHeight1131 = toHeightPixels(1131);
        PlanetView.scaledHeight1132 = toHeightPixels(1132);
        PlanetView.scaledHeight1133 = toHeightPixels(1133);
        PlanetView.scaledHeight1134 = toHeightPixels(1134);
        PlanetView.scaledHeight1135 = toHeightPixels(1135);
        PlanetView.scaledHeight1136 = toHeightPixels(1136);
        PlanetView.scaledHeight1137 = toHeightPixels(1137);
        PlanetView.scaledHeight1138 = toHeightPixels(1138);
        PlanetView.scaledHeight1139 = toHeightPixels(1139);
        PlanetView.arrowBottom = toHeightPixels(1140);
        PlanetView.scaledHeight1141 = toHeightPixels(1141);
        PlanetView.scaledHeight1142 = toHeightPixels(1142);
        PlanetView.scaledHeight1143 = toHeightPixels(1143);
        PlanetView.scaledHeight1144 = toHeightPixels(1144);
        PlanetView.scaledHeight1145 = toHeightPixels(1145);
        PlanetView.scaledHeight1146 = toHeightPixels(1146);
        PlanetView.scaledHeight1147 = toHeightPixels(1147);
        PlanetView.scaledHeight1148 = toHeightPixels(1148);
        PlanetView.scaledHeight1149 = toHeightPixels(1149);
        PlanetView.bottomRowBottom = toHeightPixels(1150);
        PlanetView.scaledHeight1151 = toHeightPixels(1151);
        PlanetView.scaledHeight1152 = toHeightPixels(1152);
        PlanetView.scaledHeight1153 = toHeightPixels(1153);
        PlanetView.scaledHeight1154 = toHeightPixels(1154);
        PlanetView.scaledHeight1155 = toHeightPixels(1155);
        PlanetView.scaledHeight1156 = toHeightPixels(1156);
        PlanetView.scaledHeight1157 = toHeightPixels(1157);
        PlanetView.scaledHeight1158 = toHeightPixels(1158);
        PlanetView.scaledHeight1159 = toHeightPixels(1159);
        PlanetView.scaledHeight1160 = toHeightPixels(1160);
        PlanetView.scaledHeight1161 = toHeightPixels(1161);
        PlanetView.scaledHeight1162 = toHeightPixels(1162);
        PlanetView.scaledHeight1163 = toHeightPixels(1163);
        PlanetView.scaledHeight1164 = toHeightPixels(1164);
        PlanetView.scaledHeight1165 = toHeightPixels(1165);
        PlanetView.scaledHeight1166 = toHeightPixels(1166);
        PlanetView.scaledHeight1167 = toHeightPixels(1167);
        PlanetView.scaledHeight1168 = toHeightPixels(1168);
        PlanetView.scaledHeight1169 = toHeightPixels(1169);
        PlanetView.scaledHeight1170 = toHeightPixels(1170);
        PlanetView.scaledHeight1171 = toHeightPixels(1171);
        PlanetView.scaledHeight1172 = toHeightPixels(1172);
        PlanetView.scaledHeight1173 = toHeightPixels(1173);
        PlanetView.scaledHeight1174 = toHeightPixels(1174);
        PlanetView.scaledHeight1175 = toHeightPixels(1175);
        PlanetView.scaledHeight1176 = toHeightPixels(1176);
        PlanetView.scaledHeight1177 = toHeightPixels(1177);
        PlanetView.scaledHeight1178 = toHeightPixels(1178);
        PlanetView.captionY = toHeightPixels(1179);
        PlanetView.scaledHeight1180 = toHeightPixels(1180);
        PlanetView.scaledHeight1181 = toHeightPixels(1181);
        PlanetView.scaledHeight1182 = toHeightPixels(1182);
        PlanetView.scaledHeight1183 = toHeightPixels(1183);
        PlanetView.scaledHeight1184 = toHeightPixels(1184);
        PlanetView.scaledHeight1185 = toHeightPixels(1185);
        PlanetView.scaledHeight1186 = toHeightPixels(1186);
        PlanetView.scaledHeight1187 = toHeightPixels(1187);
        PlanetView.scaledHeight1188 = toHeightPixels(1188);
        PlanetView.scaledHeight1189 = toHeightPixels(1189);
        PlanetView.scaledHeight1190 = toHeightPixels(1190);
        PlanetView.scaledHeight1191 = toHeightPixels(1191);
        PlanetView.scaledHeight1192 = toHeightPixels(1192);
        PlanetView.scaledHeight1193 = toHeightPixels(1193);
        PlanetView.scaledHeight1194 = toHeightPixels(1194);
        PlanetView.scaledHeight1195 = toHeightPixels(1195);
        PlanetView.scaledHeight1196 = toHeightPixels(1196);
        PlanetView.scaledHeight1197 = toHeightPixels(1197);
        PlanetView.scaledHeight1198 = toHeightPixels(1198);
        PlanetView.scaledHeight1199 = toHeightPixels(1199);
        PlanetView.infoTextY = toHeightPixels(1200);
        PlanetView.scaledHeight1201 = toHeightPixels(1201);
        PlanetView.scaledHeight1202 = toHeightPixels(1202);
        PlanetView.scaledHeight1203 = toHeightPixels(1203);
        PlanetView.scaledHeight1204 = toHeightPixels(1204);
        PlanetView.scaledHeight1205 = toHeightPixels(1205);
        PlanetView.scaledHeight1206 = toHeightPixels(1206);
        PlanetView.scaledHeight1207 = toHeightPixels(1207);
        PlanetView.scaledHeight1208 = toHeightPixels(1208);
        PlanetView.scaledHeight1209 = toHeightPixels(1209);
        PlanetView.scaledHeight1210 = toHeightPixels(1210);
        PlanetView.scaledHeight1211 = toHeightPixels(1211);
        PlanetView.scaledHeight1212 = toHeightPixels(1212);
        PlanetView.scaledHeight1213 = toHeightPixels(1213);
        PlanetView.scaledHeight1214 = toHeightPixels(1214);
        PlanetView.scaledHeight1215 = toHeightPixels(1215);
        PlanetView.scaledHeight1216 = toHeightPixels(1216);
        PlanetView.scaledHeight1217 = toHeightPixels(1217);
        PlanetView.scaledHeight1218 = toHeightPixels(1218);
        PlanetView.scaledHeight1219 = toHeightPixels(1219);
        PlanetView.scaledHeight1220 = toHeightPixels(1220);
        PlanetView.scaledHeight1221 = toHeightPixels(1221);
        PlanetView.scaledHeight1222 = toHeightPixels(1222);
        PlanetView.scaledHeight1223 = toHeightPixels(1223);
        PlanetView.scaledHeight1224 = toHeightPixels(1224);
        PlanetView.scaledHeight1225 = toHeightPixels(1225);
        PlanetView.scaledHeight1226 = toHeightPixels(1226);
        PlanetView.scaledHeight1227 = toHeightPixels(1227);
        PlanetView.scaledHeight1228 = toHeightPixels(1228);
        PlanetView.scaledHeight1229 = toHeightPixels(1229);
        PlanetView.scaledHeight1230 = toHeightPixels(1230);
        PlanetView.scaledHeight1231 = toHeightPixels(1231);
        PlanetView.scaledHeight1232 = toHeightPixels(1232);
        PlanetView.scaledHeight1233 = toHeightPixels(1233);
        PlanetView.scaledHeight1234 = toHeightPixels(1234);
        PlanetView.scaledHeight1235 = toHeightPixels(1235);
        PlanetView.scaledHeight1236 = toHeightPixels(1236);
        PlanetView.scaledHeight1237 = toHeightPixels(1237);
        PlanetView.scaledHeight1238 = toHeightPixels(1238);
        PlanetView.scaledHeight1239 = toHeightPixels(1239);
        PlanetView.scaledHeight1240 = toHeightPixels(1240);
        PlanetView.scaledHeight1241 = toHeightPixels(1241);
        PlanetView.scaledHeight1242 = toHeightPixels(1242);
        PlanetView.scaledHeight1243 = toHeightPixels(1243);
        PlanetView.scaledHeight1244 = toHeightPixels(1244);
        PlanetView.scaledHeight1245 = toHeightPixels(1245);
        PlanetView.scaledHeight1246 = toHeightPixels(1246);
        PlanetView.scaledHeight1247 = toHeightPixels(1247);
        PlanetView.scaledHeight1248 = toHeightPixels(1248);
        PlanetView.scaledHeight1249 = toHeightPixels(1249);
        PlanetView.scaledHeight1250 = toHeightPixels(1250);
        PlanetView.scaledHeight1251 = toHeightPixels(1251);
        PlanetView.scaledHeight1252 = toHeightPixels(1252);
        PlanetView.scaledHeight1253 = toHeightPixels(1253);
        PlanetView.scaledHeight1254 = toHeightPixels(1254);
        PlanetView.scaledHeight1255 = toHeightPixels(1255);
        PlanetView.scaledHeight1256 = toHeightPixels(1256);
        PlanetView.scaledHeight1257 = toHeightPixels(1257);
        PlanetView.scaledHeight1258 = toHeightPixels(1258);
        PlanetView.scaledHeight1259 = toHeightPixels(1259);
        PlanetView.scaledHeight1260 = toHeightPixels(1260);
        PlanetView.scaledHeight1261 = toHeightPixels(1261);
        PlanetView.scaledHeight1262 = toHeightPixels(1262);
        PlanetView.scaledHeight1263 = toHeightPixels(1263);
        PlanetView.scaledHeight1264 = toHeightPixels(1264);
        PlanetView.scaledHeight1265 = toHeightPixels(1265);
        PlanetView.scaledHeight1266 = toHeightPixels(1266);
        PlanetView.scaledHeight1267 = toHeightPixels(1267);
        PlanetView.scaledHeight1268 = toHeightPixels(1268);
        PlanetView.scaledHeight1269 = toHeightPixels(1269);
        PlanetView.scaledHeight1270 = toHeightPixels(1270);
        PlanetView.scaledHeight1271 = toHeightPixels(1271);
        PlanetView.scaledHeight1272 = toHeightPixels(1272);
        PlanetView.scaledHeight1273 = toHeightPixels(1273);
        PlanetView.scaledHeight1274 = toHeightPixels(1274);
        PlanetView.scaledHeight1275 = toHeightPixels(1275);
        PlanetView.scaledHeight1276 = toHeightPixels(1276);
        PlanetView.scaledHeight1277 = toHeightPixels(1277);
        PlanetView.scaledHeight1278 = toHeightPixels(1278);
        PlanetView.scaledHeight1279 = toHeightPixels(1279);
        // Last entry, the full 1280-unit design height, which equals viewHeight up to float
        // rounding.
        PlanetView.mapHeight = toHeightPixels(1280);
    }
}
