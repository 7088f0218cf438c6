/*
 * Renders the planet screen's bottom button panel from dimensions held in PlanetView's static
 * fields and from drawables held in a shared BackgroundCache. setup stores the collaborators, then
 * layoutRects turns those static values into rectangles and points, and loadBitmaps decodes each
 * missing drawable at the size of the rectangle it will fill. layoutRects must run first because
 * loadBitmaps reads those rectangle sizes. draw paints the backgrounds, dividers, footer, exit
 * shield and card, then drawButtons uses gameState.getLimit() to pick which button is shown
 * selected. Any drawable found null while drawing is replaced for that frame by loading text and
 * triggers a reload, which is how the panel recovers after releaseBitmaps empties the cache.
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
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.MultiplayerController;

/**
 * Bottom button panel of {@link PlanetView} (Ships / Defence / Technology / Exit
 * and the building button), together with the bitmaps and layout rectangles it uses.
 *
 * <p>Call {@link #setup} once to inject dependencies and compute layout
 * rectangles, then call {@link #draw} each frame to render the buttons.</p>
 */
public class PlanetButtonsPanel {

    /**
     * These rectangles stay null until layoutRects runs; each SelectedIconRect has the same
     * coordinates as its plain counterpart, so a selection is shown only by the menu background
     * drawn behind the icon.
     */
    private Rect cardRect;
    private Rect backOverlayRect;
    private Rect backIconRect;
    private Rect buildingIconRect;
    private Rect buildingSelectedIconRect;
    private Rect buildingSelectedBackRect;
    private Rect shipsIconRect;
    private Rect shipsSelectedIconRect;
    private Rect shipsSelectedBackRect;
    private Rect defenceIconRect;
    private Rect defenceSelectedIconRect;
    private Rect defenceSelectedBackRect;
    private Rect technologyIconRect;
    private Rect technologySelectedIconRect;
    private Rect technologySelectedBackRect;
    private Rect exitIconRect;
    /**
     * Each divider is a zero-width Rect (left equals right) that only holds the two endpoints of a
     * vertical line for canvas.drawLine.
     */
    private Rect fourthDividerLine;
    private Rect thirdDividerLine;
    private Rect secondDividerLine;
    private Rect firstDividerLine;
    private Rect footerRect;
    private Rect headerBandRect;
    private Rect firstColumnRect;
    private Rect secondColumnRect;
    private Rect thirdColumnRect;
    private Rect fourthColumnRect;
    private Rect fifthColumnRect;
    private Rect bottomBandRect;
    /**
     * The back, building and building-selected label points are all (barWidth2, rowCenterY), so
     * whichever of those three is drawn puts its text in the same place.
     */
    private Point backLabelPos;
    private Point buildingLabelPos;
    private Point buildingSelectedLabelPos;
    private Point shipsLabelPos;
    private Point defenceLabelPos;
    private Point technologyLabelPos;
    private Point exitLabelPos;
    /**
     * Guards loadBitmaps against decoding again; it is set after a load and cleared by any draw
     * helper that finds a cache entry null, which is what lets the next call reload.
     */
    private boolean bitmapsLoaded;
    private Context context;
    private BackgroundCache background;
    private PaintPalette paints;
    private SoundManager soundManager;
    private BattleController battleController;
    private GameState gameState;
    private GameController gameController;
    private SaveManager saveManager;
    private MultiplayerController multiplayer;
    private BattleManager battleManager;
    private DaneGracza playerData;
    private PlanetDrawer planetDrawer;

    /**
     * Stores the dependencies, computes the layout rectangles and loads the bitmaps.
     */
    public void setup(Context context, BackgroundCache backgroundCache, PaintPalette paintPalette, SoundManager soundManager, BattleController battleController, GameState gameState, GameController gameController, SaveManager saveManager, MultiplayerController multiplayerController, BattleManager battleManager, DaneGracza playerData, PlanetDrawer planetDrawer) {
        this.context = context;
        this.background = backgroundCache;
        this.paints = paintPalette;
        this.soundManager = soundManager;
        this.battleController = battleController;
        this.gameState = gameState;
        this.gameController = gameController;
        this.saveManager = saveManager;
        this.multiplayer = multiplayerController;
        this.battleManager = battleManager;
        this.playerData = playerData;
        this.planetDrawer = planetDrawer;
        layoutRects();
        loadBitmaps();
    }

    /**
     * Computes all button, column and divider rectangles and the label positions
     * from the current {@link PlanetView} dimension fields.
     */
    public void layoutRects() {
        // The card spans the full content area from scaledWidth0 to maxRightX. The nine-patch in
        // loadBitmaps() is stretched into it.
        this.cardRect = new Rect(PlanetView.scaledWidth0, PlanetView.contentTop, PlanetView.maxRightX, PlanetView.contentBottom);
        this.backLabelPos = new Point(PlanetView.barWidth2, PlanetView.rowCenterY);
        // Starts at the first divider x (chHalf) and runs to maxRightX, covering columns two to
        // five from panelTop to mapHeight.
        this.backOverlayRect = new Rect(PlanetView.chHalf, PlanetView.panelTop, PlanetView.maxRightX, PlanetView.mapHeight);
        // Icon rectangles are boxes centred on a point, with a half-size subtracted and added on
        // each axis; for example barWidth2 = 100 and buttonBottomInset = 30 give left 70 and right
        // 130, a box 60 wide.
        this.backIconRect = new Rect(PlanetView.barWidth2 - PlanetView.buttonBottomInset, PlanetView.selectionCenterY - PlanetView.labelSize, PlanetView.barWidth2 + PlanetView.buttonBottomInset, PlanetView.selectionCenterY + PlanetView.labelSize);
        this.buildingLabelPos = new Point(PlanetView.barWidth2, PlanetView.rowCenterY);
        this.buildingIconRect = new Rect(PlanetView.barWidth2 - PlanetView.scaledWidth35, PlanetView.lowerRowY - PlanetView.buttonBottomInset, PlanetView.barWidth2 + PlanetView.scaledWidth35, PlanetView.lowerRowY + PlanetView.buttonBottomInset);
        this.buildingSelectedLabelPos = new Point(PlanetView.barWidth2, PlanetView.rowCenterY);
        this.buildingSelectedIconRect = new Rect(PlanetView.barWidth2 - PlanetView.scaledWidth35, PlanetView.lowerRowY - PlanetView.buttonBottomInset, PlanetView.barWidth2 + PlanetView.scaledWidth35, PlanetView.lowerRowY + PlanetView.buttonBottomInset);
        // The selected background rectangles share panelTop and panelBottom and differ only in
        // their left and right x values, one horizontal span per button.
        this.buildingSelectedBackRect = new Rect(PlanetView.gridSize, PlanetView.panelTop, PlanetView.columnRightX, PlanetView.panelBottom);
        this.shipsIconRect = new Rect(PlanetView.dialogRect - PlanetView.labelSize, PlanetView.midRowY - PlanetView.scaledWidth31, PlanetView.dialogRect + PlanetView.labelSize, PlanetView.midRowY + PlanetView.scaledWidth31);
        this.shipsSelectedIconRect = new Rect(PlanetView.dialogRect - PlanetView.labelSize, PlanetView.midRowY - PlanetView.scaledWidth31, PlanetView.dialogRect + PlanetView.labelSize, PlanetView.midRowY + PlanetView.scaledWidth31);
        this.shipsSelectedBackRect = new Rect(PlanetView.sideLeftX, PlanetView.panelTop, PlanetView.sideRightX, PlanetView.panelBottom);
        this.defenceIconRect = new Rect(PlanetView.centerX - PlanetView.buildSlotM, PlanetView.lowerRowY - PlanetView.buttonBottomInset, PlanetView.centerX + PlanetView.buildSlotM, PlanetView.lowerRowY + PlanetView.buttonBottomInset);
        this.defenceSelectedIconRect = new Rect(PlanetView.centerX - PlanetView.buildSlotM, PlanetView.lowerRowY - PlanetView.buttonBottomInset, PlanetView.centerX + PlanetView.buildSlotM, PlanetView.lowerRowY + PlanetView.buttonBottomInset);
        this.defenceSelectedBackRect = new Rect(PlanetView.leftPanelLeftX, PlanetView.panelTop, PlanetView.leftPanelRightX, PlanetView.panelBottom);
        this.technologyIconRect = new Rect(PlanetView.midColCenterX - PlanetView.buildSlotP, PlanetView.lowerRowY - PlanetView.buttonBottomInset, PlanetView.midColCenterX + PlanetView.buildSlotP, PlanetView.lowerRowY + PlanetView.buttonBottomInset);
        this.technologySelectedIconRect = new Rect(PlanetView.midColCenterX - PlanetView.buildSlotP, PlanetView.lowerRowY - PlanetView.buttonBottomInset, PlanetView.midColCenterX + PlanetView.buildSlotP, PlanetView.lowerRowY + PlanetView.buttonBottomInset);
        this.technologySelectedBackRect = new Rect(PlanetView.rightColLeftX, PlanetView.panelTop, PlanetView.rightColRightX, PlanetView.panelBottom);
        // The exit icon uses arrowLeft as its horizontal half-size and buildSlotM as its vertical
        // half-size.
        this.exitIconRect = new Rect(PlanetView.exitCenterX - PlanetView.arrowLeft, PlanetView.exitRowY - PlanetView.buildSlotM, PlanetView.exitCenterX + PlanetView.arrowLeft, PlanetView.exitRowY + PlanetView.buildSlotM);
        this.shipsLabelPos = new Point(PlanetView.dialogRect, PlanetView.rowCenterY);
        this.defenceLabelPos = new Point(PlanetView.centerX, PlanetView.rowCenterY);
        this.technologyLabelPos = new Point(PlanetView.rightColumnX, PlanetView.rowCenterY);
        this.exitLabelPos = new Point(PlanetView.exitCenterX, PlanetView.rowCenterY);
        // Vertical lines at the four inner column boundaries, each running from lineTopY to
        // lineBottomY.
        this.fourthDividerLine = new Rect(PlanetView.dividerX3, PlanetView.lineTopY, PlanetView.dividerX3, PlanetView.lineBottomY);
        this.thirdDividerLine = new Rect(PlanetView.dividerX2, PlanetView.lineTopY, PlanetView.dividerX2, PlanetView.lineBottomY);
        this.secondDividerLine = new Rect(PlanetView.winnerX, PlanetView.lineTopY, PlanetView.winnerX, PlanetView.lineBottomY);
        this.firstDividerLine = new Rect(PlanetView.chHalf, PlanetView.lineTopY, PlanetView.chHalf, PlanetView.lineBottomY);
        this.footerRect = new Rect(PlanetView.barLeftEdge, PlanetView.panelTop, PlanetView.secondLineEndX, PlanetView.leftBarBottomY);
        // The header band shares panelTop with the columns and is painted over their top edge
        // after them.
        this.headerBandRect = new Rect(PlanetView.scaledWidth0, PlanetView.panelTop, PlanetView.maxRightX, PlanetView.topBandBottom);
        // The five columns tile the panel between scaledWidth0, chHalf, winnerX, dividerX2,
        // dividerX3 and maxRightX. These are the same x values used by the divider lines.
        this.firstColumnRect = new Rect(PlanetView.scaledWidth0, PlanetView.panelTop, PlanetView.chHalf, PlanetView.mapHeight);
        this.secondColumnRect = new Rect(PlanetView.chHalf, PlanetView.panelTop, PlanetView.winnerX, PlanetView.mapHeight);
        this.thirdColumnRect = new Rect(PlanetView.winnerX, PlanetView.panelTop, PlanetView.dividerX2, PlanetView.mapHeight);
        this.fourthColumnRect = new Rect(PlanetView.dividerX2, PlanetView.panelTop, PlanetView.dividerX3, PlanetView.mapHeight);
        this.fifthColumnRect = new Rect(PlanetView.dividerX3, PlanetView.panelTop, PlanetView.maxRightX, PlanetView.mapHeight);
        this.bottomBandRect = new Rect(PlanetView.scaledWidth0, PlanetView.bottomBandTop, PlanetView.bottomBandRight, PlanetView.mapHeight);
    }

    /**
     * Draws the panel: column backgrounds, divider lines, footer, exit icon, card
     * frame, the buttons and the four labels (Ships, Defence, Technology, Exit).
     * A missing bitmap is drawn as a placeholder and triggers {@link #loadBitmaps()}.
     */
    public void draw(Canvas canvas) {
        // Columns are filled first so every later layer sits on them; they only share edges and do
        // not overlap, so their order among themselves does not change the result.
        canvas.drawRect(this.fifthColumnRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(this.fourthColumnRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(this.thirdColumnRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(this.secondColumnRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(this.firstColumnRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(this.headerBandRect, PaintPalette.fillSolidAltPaint);
        // Footer, shield and card all follow one pattern: draw the cached drawable, or else paint
        // loading text in the target rectangle, clear bitmapsLoaded so the guard in loadBitmaps
        // lets the call through, and reload at once, so the image shows from the next draw.
        if (this.background.getFooterDrawable() != null) {
            this.background.getFooterDrawable().setBounds(this.footerRect);
            this.background.getFooterDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.footerRect);
            this.bitmapsLoaded = false;
            // Because the reload fills every null slot, checks later in this same draw can already
            // find their drawables present.
            loadBitmaps();
        }
        // Dividers are drawn after the fills so they stay on top of the column colours.
        canvas.drawLine(this.firstDividerLine.left, this.firstDividerLine.top, this.firstDividerLine.right, this.firstDividerLine.bottom, PaintPalette.strokeThinPaint);
        canvas.drawLine(this.secondDividerLine.left, this.secondDividerLine.top, this.secondDividerLine.right, this.secondDividerLine.bottom, PaintPalette.strokeThinPaint);
        canvas.drawLine(this.thirdDividerLine.left, this.thirdDividerLine.top, this.thirdDividerLine.right, this.thirdDividerLine.bottom, PaintPalette.strokeThinPaint);
        canvas.drawLine(this.fourthDividerLine.left, this.fourthDividerLine.top, this.fourthDividerLine.right, this.fourthDividerLine.bottom, PaintPalette.strokeThinPaint);
        if (this.background.getShieldDrawable() != null) {
            this.background.getShieldDrawable().setBounds(this.exitIconRect);
            this.background.getShieldDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.exitIconRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
        // The nine-patch card is stretched over the whole content area after the dividers and
        // shield, so it paints over them wherever it is not transparent.
        if (this.background.getCardDrawable() != null) {
            this.background.getCardDrawable().setBounds(this.cardRect);
            this.background.getCardDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.cardRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
        // Buttons go on top of the card. The ships, defence, technology and exit labels are drawn
        // after them here, while the first column's label is drawn inside the building or back
        // helper.
        drawButtons(canvas);
        canvas.drawText(this.context.getString(R.string.ships), this.shipsLabelPos.x, this.shipsLabelPos.y, PaintPalette.centerTypefacePaint);
        canvas.drawText(this.context.getString(R.string.defence), this.defenceLabelPos.x, this.defenceLabelPos.y, PaintPalette.centerTypefacePaint);
        canvas.drawText(this.context.getString(R.string.technology), this.technologyLabelPos.x, this.technologyLabelPos.y, PaintPalette.centerTypefacePaint);
        canvas.drawText(this.context.getString(R.string.exit), this.exitLabelPos.x, this.exitLabelPos.y, PaintPalette.centerTypefacePaint);
    }

    /**
     * Used in place of the building button when limit is 51 and the index is 24, 32, 28 or 26; it
     * draws the back icon and its label in the first column.
     */
    private void drawBackButton(Canvas canvas) {
        if (this.background.getShipDrawable() != null) {
            this.background.getShipDrawable().setBounds(this.backIconRect);
            this.background.getShipDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.backIconRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
        // The muted overlay is drawn before the other three buttons, so it tones down the column
        // backgrounds and card to the right of the first divider while the icons and labels
        // painted afterwards stay unmuted.
        canvas.drawRect(this.backOverlayRect, PaintPalette.fillMutedPaint);
        canvas.drawText(this.context.getString(R.string.text_back), this.backLabelPos.x, this.backLabelPos.y, PaintPalette.centerTypefacePaint);
    }

    private void drawBuildingSelected(Canvas canvas) {
        if (this.background.getMenuDrawable() != null) {
            // One menu drawable serves all four selected backgrounds, so bounds must be set on
            // each use or it would appear where the last selection left it.
            this.background.getMenuDrawable().setBounds(this.buildingSelectedBackRect);
            this.background.getMenuDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.buildingSelectedBackRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
        if (this.background.getPlanetDrawable() != null) {
            this.background.getPlanetDrawable().setBounds(this.buildingSelectedIconRect);
            this.background.getPlanetDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.buildingSelectedIconRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
        canvas.drawText(this.context.getString(R.string.text_building), this.buildingSelectedLabelPos.x, this.buildingSelectedLabelPos.y, PaintPalette.centerTypefacePaint);
    }

    /**
     * Draws no label; the ships label comes from draw.
     */
    private void drawShipsSelected(Canvas canvas) {
        if (this.background.getMenuDrawable() != null) {
            this.background.getMenuDrawable().setBounds(this.shipsSelectedBackRect);
            this.background.getMenuDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.shipsSelectedBackRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
        if (this.background.getStationDrawable() != null) {
            this.background.getStationDrawable().setBounds(this.shipsSelectedIconRect);
            this.background.getStationDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.shipsSelectedIconRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
    }

    /**
     * shipsIconRect matches shipsSelectedIconRect, so this differs from the selected state only by
     * the missing menu background.
     */
    private void drawShipsButton(Canvas canvas) {
        if (this.background.getStationDrawable() != null) {
            this.background.getStationDrawable().setBounds(this.shipsIconRect);
            this.background.getStationDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.shipsIconRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
    }

    // Chooses which button is drawn highlighted from the current game state.
    private void drawButtons(Canvas canvas) {
        // limit 13 selects ships, 15 defence, 51 building (or back for four index values) and 55
        // technology; any other value draws all four unselected. Each branch draws all four slots.
        int limit = this.gameState.getLimit();
        if (limit != 13) {
            if (limit != 15) {
                if (limit != 51) {
                    if (limit != 55) {
                        drawBuildingButton(canvas);
                        drawShipsButton(canvas);
                        drawDefenceButton(canvas);
                        drawTechnologyButton(canvas);
                        return;
                    }
                    drawBuildingButton(canvas);
                    drawShipsButton(canvas);
                    drawDefenceButton(canvas);
                    drawTechnologySelected(canvas);
                    return;
                }
                // getIndex is read up to four times; any of these four values shows the back
                // button in the first slot instead of the selected building button.
                if (this.gameState.getIndex() == 24 || this.gameState.getIndex() == 32 || this.gameState.getIndex() == 28 || this.gameState.getIndex() == 26) {
                    drawBackButton(canvas);
                } else {
                    drawBuildingSelected(canvas);
                }
                drawShipsButton(canvas);
                drawDefenceButton(canvas);
                drawTechnologyButton(canvas);
                return;
            }
            drawBuildingButton(canvas);
            drawShipsButton(canvas);
            drawDefenceSelected(canvas);
            drawTechnologyButton(canvas);
            return;
        }
        drawBuildingButton(canvas);
        drawShipsSelected(canvas);
        drawDefenceButton(canvas);
        drawTechnologyButton(canvas);
    }

    /**
     * Also draws the building label, unlike the plain ships, defence and technology helpers, whose
     * labels come from draw.
     */
    private void drawBuildingButton(Canvas canvas) {
        if (this.background.getPlanetDrawable() != null) {
            this.background.getPlanetDrawable().setBounds(this.buildingIconRect);
            this.background.getPlanetDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.buildingIconRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
        canvas.drawText(this.context.getString(R.string.text_building), this.buildingLabelPos.x, this.buildingLabelPos.y, PaintPalette.centerTypefacePaint);
    }

    private void drawTechnologySelected(Canvas canvas) {
        if (this.background.getMenuDrawable() != null) {
            this.background.getMenuDrawable().setBounds(this.technologySelectedBackRect);
            this.background.getMenuDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.technologySelectedBackRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
        // The engine bitmap was decoded at this rectangle's size in loadBitmaps, and
        // technologyIconRect has the same size, so neither use rescales it.
        if (this.background.getEngineDrawable() != null) {
            this.background.getEngineDrawable().setBounds(this.technologySelectedIconRect);
            this.background.getEngineDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.technologySelectedIconRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
    }

    private void drawTechnologyButton(Canvas canvas) {
        if (this.background.getEngineDrawable() != null) {
            this.background.getEngineDrawable().setBounds(this.technologyIconRect);
            this.background.getEngineDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.technologyIconRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
    }

    /**
     * Same two-layer pattern as the other selected states: the shared menu background at the
     * defence span, then the asteroid icon, which was decoded at this icon rectangle's size.
     */
    private void drawDefenceSelected(Canvas canvas) {
        if (this.background.getMenuDrawable() != null) {
            this.background.getMenuDrawable().setBounds(this.defenceSelectedBackRect);
            this.background.getMenuDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.defenceSelectedBackRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
        if (this.background.getAsteroidDrawable() != null) {
            this.background.getAsteroidDrawable().setBounds(this.defenceSelectedIconRect);
            this.background.getAsteroidDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.defenceSelectedIconRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
    }

    private void drawDefenceButton(Canvas canvas) {
        if (this.background.getAsteroidDrawable() != null) {
            this.background.getAsteroidDrawable().setBounds(this.defenceIconRect);
            this.background.getAsteroidDrawable().draw(canvas);
        } else {
            this.background.drawLoadingText(canvas, this.defenceIconRect);
            this.bitmapsLoaded = false;
            loadBitmaps();
        }
    }

    /**
     * Recycles each cached bitmap to free its pixels and then nulls its slot, so a later draw sees
     * null and reloads instead of drawing a recycled bitmap. bitmapsLoaded is not changed here;
     * the draw helper that meets a null slot clears it. The card nine-patch comes from resources,
     * not from a decode, and stays in the cache.
     */
    public void releaseBitmaps() {
        if (this.background.getFooterDrawable() != null) {
            // The null check keeps a second release call from failing on a slot that is already
            // empty.
            this.background.getFooterDrawable().getBitmap().recycle();
            this.background.setFooterDrawable(null);
        }
        if (this.background.getShieldDrawable() != null) {
            this.background.getShieldDrawable().getBitmap().recycle();
            this.background.setShieldDrawable(null);
        }
        if (this.background.getMenuDrawable() != null) {
            this.background.getMenuDrawable().getBitmap().recycle();
            this.background.setMenuDrawable(null);
        }
        if (this.background.getEngineDrawable() != null) {
            this.background.getEngineDrawable().getBitmap().recycle();
            this.background.setEngineDrawable(null);
        }
        if (this.background.getAsteroidDrawable() != null) {
            this.background.getAsteroidDrawable().getBitmap().recycle();
            this.background.setAsteroidDrawable(null);
        }
        if (this.background.getStationDrawable() != null) {
            this.background.getStationDrawable().getBitmap().recycle();
            this.background.setStationDrawable(null);
        }
        if (this.background.getPlanetDrawable() != null) {
            this.background.getPlanetDrawable().getBitmap().recycle();
            this.background.setPlanetDrawable((BitmapDrawable) null);
        }
        if (this.background.getShipDrawable() != null) {
            this.background.getShipDrawable().getBitmap().recycle();
            this.background.setShipDrawable((BitmapDrawable) null);
        }
        // The onRelease hook runs last, after all eight slots are emptied.
        onRelease();
    }

    /**
     * Decodes only the slots that are null, so a single missing entry reloads just that entry. The
     * rectangle sizes from layoutRects set the decode sizes, so they must already exist.
     */
    public void loadBitmaps() {
        if (!this.bitmapsLoaded) {
            if (this.background.getFooterDrawable() == null) {
                // The footer uses decodeScaled with no target size, unlike the other bitmaps, and
                // is stretched to footerRect when drawn.
                this.background.setFooterDrawable(new BitmapDrawable(this.context.getResources(), this.background.decodeScaled(R.drawable.graphic31)));
            }
            if (this.background.getShieldDrawable() == null) {
                this.background.setShieldDrawable(new BitmapDrawable(this.context.getResources(), this.background.decodeSized(R.drawable.graphic11, this.exitIconRect.width(), this.exitIconRect.height())));
            }
            if (this.background.getMenuDrawable() == null) {
                // One menu bitmap is decoded at the technology background size but serves all four
                // selected backgrounds; the other three are stretched to their own spans by
                // setBounds.
                this.background.setMenuDrawable(new BitmapDrawable(this.context.getResources(), this.background.decodeSized(R.drawable.graphic18, this.technologySelectedBackRect.width(), this.technologySelectedBackRect.height())));
            }
            if (this.background.getEngineDrawable() == null) {
                this.background.setEngineDrawable(new BitmapDrawable(this.context.getResources(), this.background.decodeSized(R.drawable.graphic07, this.technologySelectedIconRect.width(), this.technologySelectedIconRect.height())));
            }
            if (this.background.getAsteroidDrawable() == null) {
                this.background.setAsteroidDrawable(new BitmapDrawable(this.context.getResources(), this.background.decodeSized(R.drawable.graphic08, this.defenceSelectedIconRect.width(), this.defenceSelectedIconRect.height())));
            }
            if (this.background.getStationDrawable() == null) {
                this.background.setStationDrawable(new BitmapDrawable(this.context.getResources(), this.background.decodeSized(R.drawable.graphic09, this.shipsSelectedIconRect.width(), this.shipsSelectedIconRect.height())));
            }
            if (this.background.getPlanetDrawable() == null) {
                this.background.setPlanetDrawable(new BitmapDrawable(this.context.getResources(), this.background.decodeSized(R.drawable.graphic10, this.buildingSelectedIconRect.width(), this.buildingSelectedIconRect.height())));
            }
            if (this.background.getShipDrawable() == null) {
                this.background.setShipDrawable(new BitmapDrawable(this.context.getResources(), this.background.decodeSized(R.drawable.graphic53, this.backIconRect.width(), this.backIconRect.height())));
            }
            if (this.background.getCardDrawable() == null) {
                // The card is fetched through ContextCompat.getDrawable and cast to
                // NinePatchDrawable, so the resource must be a nine-patch or the cast throws
                // ClassCastException.
                this.background.setCardDrawable((NinePatchDrawable) ContextCompat.getDrawable(this.context, R.drawable.nine2));
            }
            // The onLoad hook runs after all slots are filled and before the flag is set.
            onLoad();
            this.bitmapsLoaded = true;
            // Runs once per pass through the guard, including each reload that draw triggers.
            this.battleManager.resetPlanetLimit();
        }
    }

    /**
     * Empty hook called at the end of releaseBitmaps.
     */
    public void onRelease() {
    }

    /**
     * Empty hook called by loadBitmaps after decoding and before bitmapsLoaded is set.
     */
    public void onLoad() {
    }
}
