/*
 * Draws the mission map screen and turns taps on its nodes into an open attack panel. setup stores
 * the shared objects, builds every rectangle from PlanetView's layout values and loads the menu
 * drawables into mapDrawables; draw36 then paints each frame: the map background inside a clip,
 * the route lines and mission nodes shifted sideways by scrollProvider's offset, and the menu
 * graphics and captions on top. A node's look comes from its ownershipData field and its
 * progressStore cell flag, and its position from layoutHelper's ship-route table. A drawable found
 * missing during a draw is replaced by loading text and requested again, which is how bitmaps
 * freed by releaseBitmaps come back.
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
import org.belnolix.SpaceSTG3.ShipState;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MissionManager;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.ScrollController;
import org.belnolix.SpaceSTG3.SoundManager;

public class MissionMapDrawer {


    private Context context;
    private BackgroundCache mapDrawables;
    private PaintPalette paints;
    private SoundManager infoPanel;
    private BattleController routeLayer;
    private GameState stateTracker;
    private GameController progressStore;
    private SaveManager iconSet;
    private MultiplayerController touchHandler;
    private BattleManager layoutHelper;
    private ArrayData ownershipData;
    private DaneGracza playerData;
    private ScrollController scrollProvider;
    private ShipState missionState;
    private MissionManager planetLayout;
    private PlanetDrawer planetHelper;

    private Rect headerRect;
    private Rect moreButtonRect;
    private Rect backRect;
    private Rect moreRect;
    private Rect backgroundRect;
    private Rect shopRect;
    private Rect clipRect;
    private Rect missionButtonRect;
    private Rect achievementButtonRect;
    private Point missionTextPoint;
    private Point achievementsTextPoint;
    private Rect planetDetailRect;
    /**
     * Cleared by draw36 whenever a drawable is missing, so the ensureDrawables call right after it
     * reloads instead of returning at once; releaseBitmaps leaves it true and relies on that path.
     */
    private boolean drawablesReady;
    
    /**
     * Order matters: createRects reads only PlanetView, but ensureDrawables needs context,
     * mapDrawables and layoutHelper already stored.
     */
    public void setup(Context context, BackgroundCache mapDrawables, PaintPalette paints, SoundManager infoPanel, BattleController routeLayer, GameState stateTracker, GameController progressStore, SaveManager iconSet, MultiplayerController touchHandler, BattleManager layoutHelper, DaneGracza playerData, ScrollController scrollProvider, ArrayData ownershipData, ShipState missionState, MissionManager planetLayout, PlanetDrawer planetHelper) {
        this.context = context;
        this.mapDrawables = mapDrawables;
        this.paints = paints;
        this.infoPanel = infoPanel;
        this.routeLayer = routeLayer;
        this.stateTracker = stateTracker;
        this.progressStore = progressStore;
        this.iconSet = iconSet;
        this.touchHandler = touchHandler;
        this.layoutHelper = layoutHelper;
        this.playerData = playerData;
        this.scrollProvider = scrollProvider;
        this.ownershipData = ownershipData;
        this.missionState = missionState;
        this.planetLayout = planetLayout;
        this.planetHelper = planetHelper;

        createRects();
        ensureDrawables();
    }

    /**
     * shopRect and clipRect cover the same map band from mapTop to mapBottom, and backgroundRect
     * and moreRect the same bottom band from bottomRowBottom to frameBottom.
     */
    public void createRects() {
        missionButtonRect = new Rect(PlanetView.menuButtonLeft, PlanetView.missionButtonTop, PlanetView.menuButtonRight, PlanetView.missionButtonBottom);
        achievementButtonRect = new Rect(PlanetView.menuButtonLeft, PlanetView.achievementButtonTop, PlanetView.menuButtonRight, PlanetView.achievementButtonBottom);
        missionTextPoint = new Point(PlanetView.centerX, PlanetView.missionTextY);

        planetDetailRect = new Rect(PlanetView.cameraY, PlanetView.offsetY2, PlanetView.detailRight, PlanetView.detailBottom);
        achievementsTextPoint = new Point(PlanetView.centerX, PlanetView.achievementsTextY);


        backRect = new Rect(PlanetView.scaledWidth0, PlanetView.bottomRowBottom, PlanetView.maxRightX, PlanetView.footerBottom);
        backgroundRect = new Rect(PlanetView.scaledWidth0, PlanetView.bottomRowBottom, PlanetView.maxRightX, PlanetView.frameBottom);
        moreRect = new Rect(PlanetView.scaledWidth0, PlanetView.bottomRowBottom, PlanetView.maxRightX, PlanetView.frameBottom);
        // Centred on the more-button point: with centre x 500 and moreButtonHalfWidth 60, left is
        // 440 and right 560; the height is twice buttonHalfSize.
        moreButtonRect = new Rect(PlanetView.moreButtonCenterX - PlanetView.moreButtonHalfWidth, PlanetView.moreButtonCenterY - PlanetView.buttonHalfSize, PlanetView.moreButtonCenterX + PlanetView.moreButtonHalfWidth, PlanetView.moreButtonCenterY + PlanetView.buttonHalfSize);

        shopRect = new Rect(PlanetView.scaledWidth0, PlanetView.mapTop, PlanetView.maxRightX, PlanetView.mapBottom);
        clipRect = new Rect(PlanetView.scaledWidth0, PlanetView.mapTop, PlanetView.maxRightX, PlanetView.mapBottom);
        headerRect = new Rect(PlanetView.scaledWidth0, PlanetView.panelTop, PlanetView.maxRightX, PlanetView.mapHeight);
    }


    /**
     * Paint order sets the layering: header fill, then the clipped background, then routes and
     * nodes, then menu graphics over the map, with the two captions last.
     */
    public void draw36(Canvas canvas) {
        canvas.drawRect(headerRect, PaintPalette.fillSwatchAltPaint);
        // The save/clip pair confines only the background bitmap to clipRect; restore runs before
        // drawMap, so routes and nodes are not clipped to the map band.
        canvas.save();
        canvas.clipRect(clipRect);

        drawBackground(canvas);


        canvas.restore();
        //Mapa swiata
        drawMap(canvas);


        drawOverlay(canvas);

        // Every drawable block follows one rule: draw it if loaded, otherwise show loading text in
        // its rectangle, clear drawablesReady and call ensureDrawables so a later frame has it.
        if (mapDrawables.getLogoDrawable() != null) {
            mapDrawables.getLogoDrawable().setBounds(moreButtonRect);
            mapDrawables.getLogoDrawable().draw(canvas);
        } else {
            mapDrawables.drawLoadingText(canvas, moreButtonRect);
            drawablesReady = false;
            ensureDrawables();
        }

        if (mapDrawables.getPanelFrame() != null) {
            mapDrawables.getPanelFrame().setBounds(moreRect);
            mapDrawables.getPanelFrame().draw(canvas);
        } else {
            mapDrawables.drawLoadingText(canvas, moreRect);
            drawablesReady = false;
            ensureDrawables();
        }
        canvas.drawRect(backgroundRect, PaintPalette.fillBlankPaint);

        if (mapDrawables.getFooterDrawable() != null) {
            mapDrawables.getFooterDrawable().setBounds(backRect);
            mapDrawables.getFooterDrawable().draw(canvas);
        } else {
            mapDrawables.drawLoadingText(canvas, backRect);
            drawablesReady = false;
            ensureDrawables();
        }

        if (mapDrawables.getHeaderDrawable() != null) {
            mapDrawables.getHeaderDrawable().setBounds(planetDetailRect);
            mapDrawables.getHeaderDrawable().draw(canvas);
        } else {
            mapDrawables.drawLoadingText(canvas, planetDetailRect);
            drawablesReady = false;
            ensureDrawables();
        }

        // One card drawable serves both menu buttons; its bounds are set right before each draw,
        // so each block must set bounds and draw as a pair.
        if (mapDrawables.getCardDrawable() != null) {
            mapDrawables.getCardDrawable().setBounds(achievementButtonRect);
            mapDrawables.getCardDrawable().draw(canvas);
        } else {
            mapDrawables.drawLoadingText(canvas, achievementButtonRect);
            drawablesReady = false;
            ensureDrawables();
        }

        if (mapDrawables.getCardDrawable() != null) {
            mapDrawables.getCardDrawable().setBounds(missionButtonRect);
            mapDrawables.getCardDrawable().draw(canvas);
        } else {
            mapDrawables.drawLoadingText(canvas, missionButtonRect);
            drawablesReady = false;
            ensureDrawables();
        }

        // Captions are drawn after the cards so they sit on top of them, at the points fixed in
        // createRects.
        canvas.drawText(context.getString(R.string.choosemission), missionTextPoint.x, missionTextPoint.y, PaintPalette.centerIconPaint);
        canvas.drawText(context.getString(R.string.achievements), achievementsTextPoint.x, achievementsTextPoint.y, PaintPalette.centerIconPaint);

    }


    private void drawMap(Canvas canvas) {
        drawPlanetNodes(canvas);
    }


    /**
     * Routes are drawn first so node graphics cover their ends. Every x adds
     * scrollProvider.getOffset() while y does not, so the map scrolls only horizontally, the
     * right-edge line included.
     */
    private void drawPlanetNodes(Canvas canvas) {
        drawRoutes(canvas);
        // Граница карты


        // Boundary stroke.
        canvas.drawLine(PlanetView.maxRightX + scrollProvider.getOffset(), PlanetView.lineBottomOffset, PlanetView.maxRightX + scrollProvider.getOffset(), PlanetView.boundaryLineBottom, PaintPalette.strokeMidAltPaint);


        // Walks nodes 0 to 70, so the ship-route, ownership and cell-flag arrays need at least 71
        // entries; node 0 is the tutorial and always takes the else branch.
        for (int i = 0; i < 71; i++) {
            // A node other than 0 whose field is not above zero and whose cell flag is 0 gets a
            // ring and a small icon, a square twice scaledWidth10 wide; with a nonzero flag
            // nothing is drawn here and the block below decides.
            if (ownershipData.getWlasnosciPol()[i] <= 0 && i != 0) {
                if (progressStore.getCellFlags()[i] == 0) {
                    canvas.drawCircle(layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset(), layoutHelper.getShipRoutes()[i][1], PlanetView.nodeRadius, PaintPalette.strokeFrameAltPaint);
                    BackgroundCache.colorFilteredDrawables[62].setBounds(layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset() - PlanetView.scaledWidth10, layoutHelper.getShipRoutes()[i][1] - PlanetView.scaledWidth10, layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset() + PlanetView.scaledWidth10, layoutHelper.getShipRoutes()[i][1] + PlanetView.scaledWidth10);
                    BackgroundCache.colorFilteredDrawables[62].draw(canvas);
                }
            } else {


                    // Completed nodes and node 0 get a wide patch centred on the node, twice
                    // scaledWidth114 wide and twice arrowCenterOffset high.
                    BackgroundCache.patchDrawables[11].setBounds(layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset() - PlanetView.scaledWidth114, layoutHelper.getShipRoutes()[i][1] - PlanetView.arrowCenterOffset, layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset() + PlanetView.scaledWidth114, layoutHelper.getShipRoutes()[i][1] + PlanetView.arrowCenterOffset);
                    BackgroundCache.patchDrawables[11].draw(canvas);

                    // Indices from 41 on are bonus missions, numbered again from 1.
                    if (i < 41) {
                        // Node 0 shows no number and takes the tutorial label at
                        // tutorialLabelOffset; every other node shows its index and the completed
                        // label, drawn effectAlpha below the centre.
                        if (i != 0)
                            canvas.drawText("" + i, layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset(), layoutHelper.getShipRoutes()[i][1], PaintPalette.centerIconPaint);
                        if (i!= 0)
                            canvas.drawText(context.getString(R.string.compleated), layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset(), layoutHelper.getShipRoutes()[i][1] + PlanetView.effectAlpha, PaintPalette.centerSmallPaint);
                        else
                            canvas.drawText(context.getString(R.string.tutorial), layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset(), layoutHelper.getShipRoutes()[i][1] + PlanetView.tutorialLabelOffset, PaintPalette.centerSmallPaint);

                    } else {
                        // Bonus numbering: node 45 shows 5.
                        canvas.drawText("" + (i - 40), layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset(), layoutHelper.getShipRoutes()[i][1], PaintPalette.centerIconPaint);
                        canvas.drawText(context.getString(R.string.compleated), layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset(), layoutHelper.getShipRoutes()[i][1] + PlanetView.effectAlpha, PaintPalette.centerSmallPaint);
                    }

            }
            // A flagged node with field exactly 0 gets the open-mission patch and a Mission or
            // Bonus caption. A flagged node with a negative field draws nothing in either block,
            // and one with a field above zero keeps its completed look from above.
            if (progressStore.getCellFlags()[i] != 0 && i != 0) {

                if (ownershipData.getWlasnosciPol()[i] == 0) {
                    // Patch width is twice beamWidthSecondary, height twice arrowCenterOffset,
                    // centred on the node.
                    BackgroundCache.patchDrawables[9].setBounds(layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset() - PlanetView.beamWidthSecondary, layoutHelper.getShipRoutes()[i][1] - PlanetView.arrowCenterOffset, layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset() + PlanetView.beamWidthSecondary, layoutHelper.getShipRoutes()[i][1] + PlanetView.arrowCenterOffset);
                    BackgroundCache.patchDrawables[9].draw(canvas);
                    if (i < 41) {
                        canvas.drawText("" + i, layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset(), layoutHelper.getShipRoutes()[i][1], PaintPalette.centerIconPaint);
                        canvas.drawText(context.getString(R.string.mission), layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset(), layoutHelper.getShipRoutes()[i][1] + PlanetView.missionLabelOffset, PaintPalette.centerSmallPaint);

                    }else {
                        canvas.drawText("" + (i - 40), layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset(), layoutHelper.getShipRoutes()[i][1], PaintPalette.centerIconPaint);
                        canvas.drawText(context.getString(R.string.bonus), layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset(), layoutHelper.getShipRoutes()[i][1] + PlanetView.missionLabelOffset, PaintPalette.centerSmallPaint);
                    }
                }
            }
        }
    }

    /**
     * Only nodes 0 to 40 act as sources, and only when their field is above zero; each has up to
     * three neighbours in getRouteTable, with -1 for an empty slot.
     */
    private void drawRoutes(Canvas canvas) {
        // Draw connections only for owned planets.
        for (int i = 0; i < 41; i++) {
            if (ownershipData.getWlasnosciPol()[i] > 0)
                for (int j = 0; j < 3; j++) {
                    if (layoutHelper.getRouteTable()[i][j] != -1) {
                        if (layoutHelper.getRouteTable()[i][j] != 1 || i != 41) {
                            // The link from node 1 to node 41 is left out.
                            if (layoutHelper.getRouteTable()[i][j] != 41 || i != 1) {
                                drawRoute(layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset(), layoutHelper.getShipRoutes()[i][1], layoutHelper.getShipRoutes()[layoutHelper.getRouteTable()[i][j]][0] + scrollProvider.getOffset(), layoutHelper.getShipRoutes()[layoutHelper.getRouteTable()[i][j]][1], canvas);
                            }
                        }
                    }

                }
        }
    }

    /**
     * Both ends shift by the same cancelOffset and routeOffsetY, so every line runs at one fixed
     * offset from the node centres.
     */
    private void drawRoute(int x1, int y1, int x2, int y2, Canvas canvas) {
        canvas.drawLine(x1 + PlanetView.cancelOffset, y1 + PlanetView.routeOffsetY, x2 + PlanetView.cancelOffset, y2 + PlanetView.routeOffsetY, PaintPalette.strokeThinPaint);
    }

    private void drawOverlay(Canvas canvas) {
    }

    private void drawBackground(Canvas canvas) {
        // Nothing is drawn when the shared bitmap is absent or recycled; otherwise it goes at x 0
        // and top mapTop, inside the clip set by draw36.
        if (BackgroundCache.backgroundBitmap != null && !BackgroundCache.backgroundBitmap.isRecycled())
            canvas.drawBitmap(BackgroundCache.backgroundBitmap, 0, PlanetView.mapTop, null);
    }

    /**
     * Recycles only the three bitmap-backed drawables; the nine-patch frame and card stay. Nulling
     * the slots makes draw36 show loading text, clear drawablesReady and reload them through
     * ensureDrawables.
     */
    public void releaseBitmaps() {
        if (mapDrawables.getLogoDrawable() != null) {
            mapDrawables.getLogoDrawable().getBitmap().recycle();
            mapDrawables.setLogoDrawable(null);
        }
        if (mapDrawables.getFooterDrawable() != null) {
            mapDrawables.getFooterDrawable().getBitmap().recycle();
            mapDrawables.setFooterDrawable(null);
        }
        if (mapDrawables.getHeaderDrawable() != null) {
            mapDrawables.getHeaderDrawable().getBitmap().recycle();
            mapDrawables.setHeaderDrawable(null);
        }
        clearCache();
    }


    private void loadCache() {

    }



    private void clearCache() {

    }

    /**
     * A tap on a node the map offers (the tutorial, a completed mission or one that can be
     * attacked now, the same nodes draw36 labels) opens its attack panel: the node becomes
     * GameController.lastMission, whose tasks MissionManager loads, and the state's columns 12 show
     * MissionPanelDrawer, fading in from alpha 0. Returns true when a node was hit.
     */
    public boolean onTouch(int x, int y, int action) {
        // Down and move events return false, so only a release selects a node.
        if (action != android.view.MotionEvent.ACTION_UP) {
            return false;
        }
        // reach is the hit box's horizontal half width: the larger of the node radius and half the
        // completed patch's half width. With nodeRadius 30 and scaledWidth114 100, reach is 50.
        int reach = Math.max(PlanetView.nodeRadius, PlanetView.scaledWidth114 / 2);
        for (int i = 0; i < 71; i++) {
            // Skipped: nodes other than 0 whose field is not above zero and whose flag is 0 or
            // field negative. What remains is node 0, fields above zero, and field 0 with a
            // nonzero flag, the same nodes that drawPlanetNodes labels.
            if (i != 0 && ownershipData.getWlasnosciPol()[i] <= 0 && (progressStore.getCellFlags()[i] == 0 || ownershipData.getWlasnosciPol()[i] < 0)) {
                continue;
            }
            int dx = x - (layoutHelper.getShipRoutes()[i][0] + scrollProvider.getOffset());
            int dy = y - layoutHelper.getShipRoutes()[i][1];
            // The vertical half height is half of reach but no less than nodeRadius: reach 50 and
            // radius 30 allow dy up to 30. Where boxes overlap, the lowest index wins.
            if (Math.abs(dx) <= reach && Math.abs(dy) <= Math.max(reach / 2, PlanetView.nodeRadius)) {
                // lastMission is set before the table load and the state switch, so
                // MissionPanelDrawer reads this node on its next draw.
                GameController.lastMission = i;
                planetLayout.loadMissionTable(i);
                missionState.setAlpha(0);
                stateTracker.setRows(12);
                infoPanel.playSound(R.raw.enter);
                layoutHelper.resetPlanetLimit();
                return true;
            }
        }
        return false;
    }

    /**
     * Neighbour slots are read in order 0, 1, 2 and the check stops at the first -1, so slots {3,
     * -1, 5} with node 5 owned return false. Node 0 counts only when all three slots are set, even
     * if none of its neighbours is owned.
     */
    public boolean isNeighborOwned(int planet) {
        if (layoutHelper.getRouteTable()[planet][0] != -1) {
            if (ownershipData.getWlasnosciPol()[layoutHelper.getRouteTable()[planet][0]] > 0)
                return true;
            if (layoutHelper.getRouteTable()[planet][1] != -1) {
                if (ownershipData.getWlasnosciPol()[layoutHelper.getRouteTable()[planet][1]] > 0)
                    return true;
                if (layoutHelper.getRouteTable()[planet][2] != -1) {
                    if (ownershipData.getWlasnosciPol()[layoutHelper.getRouteTable()[planet][2]] > 0)
                        return true;
                    if (planet == 0)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills only empty slots, so drawables still loaded are kept; while drawablesReady is true it
     * does nothing, even if a slot was emptied since.
     */
    public void ensureDrawables() {
        if (!drawablesReady) {
            if (mapDrawables.getLogoDrawable() == null) {
                mapDrawables.setLogoDrawable(new BitmapDrawable(context.getResources(), mapDrawables.decodeScaled(R.drawable.more)));
            }
            if (mapDrawables.getPanelFrame() == null) {
                // The cast requires the nine3 resource to load as a NinePatchDrawable, or a
                // ClassCastException is thrown; the same holds for nine2 below.
                mapDrawables.setPanelFrame((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine3));
            }
            if (mapDrawables.getFooterDrawable() == null) {
                mapDrawables.setFooterDrawable(new BitmapDrawable(context.getResources(), mapDrawables.decodeScaled(R.drawable.graphic31)));
            }
            if (mapDrawables.getHeaderDrawable() == null) {
                mapDrawables.setHeaderDrawable(new BitmapDrawable(context.getResources(), mapDrawables.decodeScaled(R.drawable.graphic55)));
            }
            if (mapDrawables.getCardDrawable() == null) {
                mapDrawables.setCardDrawable((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine2));
            }
            loadCache();
            // The flag is set only after every slot has been filled, and resetPlanetLimit runs
            // once per load, as in the other drawers' ensureLoaded.
            drawablesReady = true;
            layoutHelper.resetPlanetLimit();
        }
    }

    ;
}
