/*
 * Draws the end-of-mission screen over the planet view and handles taps on it. init stores every
 * collaborator, builds the panel rectangles from PlanetView's static layout values and loads the
 * panel drawables into BackgroundCache. After that, draw runs each frame: background, frame,
 * header, three cards, then an overlay that in states 13 and 14 shows either the battle statistics
 * or the reward panel, chosen by BattleManager's paused flag. The statistics pass also advances
 * the animated counters held in GameController's stat counter array and steps the player's level
 * value, so drawing changes game state. onTouch reads the same state and paused flag to open the
 * reward or finish the mission.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.ContextCompat;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.BattleStats;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.ShipState;
import org.belnolix.SpaceSTG3.SoundManager;

/**
 * init must run before draw or onTouch, because it sets every collaborator and every rectangle
 * those methods read; until then they are null.
 */
public class MissionStatsPanel {
    private Rect backgroundRect;
    private Rect panelUpperRect;
    private Rect panelMiddleRect;
    private Rect panelBottomRect;
    private Rect  headerRect;
    private Rect  footerRect;
    private Rect  contentRect;
    private Rect  clipRect;
    private Point titlePos;
    private Point missionLabelPos;
    private Rect  missionButtonRect;

    /**
     * Guards loadDrawables so it fetches resources only after draw has cleared this flag on
     * finding a drawable missing.
     */
    private boolean backgroundsLoaded;

    private Context               context;
    private BackgroundCache       planetImages;
    private PaintPalette          paintHolder;
    private SoundManager          planetState;
    private BattleController      battleState;
    private GameState             missionData;
    private GameController        animProgress;
    private SaveManager           notifier;
    private MultiplayerController gameState;
    private BattleManager         fleetInfo;
    private DaneGracza            playerData;
    private BattleStats           battleStats;
    private ObjectInfo            shipNames;
    private ArrayData             missions;
    private ShipState             infoProvider;
    private PlanetDrawer          buttonRenderer;

    /**
     * The fields are assigned before initRects and loadDrawables because loadDrawables reads
     * context, planetImages and fleetInfo.
     */
    public void init(Context context, BackgroundCache planetImages, PaintPalette paintHolder, SoundManager planetState,
                     BattleController battleState, GameState missionData, GameController animProgress,
                     SaveManager notifier, MultiplayerController gameState, BattleManager fleetInfo,
                     DaneGracza playerData, BattleStats battleStats, ObjectInfo shipNames, ArrayData missions,
                     ShipState infoProvider, PlanetDrawer buttonRenderer) {
        this.context         = context;
        this.planetImages    = planetImages;
        this.paintHolder     = paintHolder;
        this.planetState     = planetState;
        this.battleState     = battleState;
        this.missionData     = missionData;
        this.animProgress    = animProgress;
        this.notifier        = notifier;
        this.gameState       = gameState;
        this.fleetInfo       = fleetInfo;
        this.playerData      = playerData;
        this.battleStats     = battleStats;
        this.shipNames       = shipNames;
        this.missions        = missions;
        this.infoProvider    = infoProvider;
        this.buttonRenderer  = buttonRenderer;
        initRects();
        loadDrawables();
    }

    /**
     * Reads PlanetView's static layout values only when called, so those values must be set first,
     * and a later layout change needs this method called again.
     */
    public void initRects() {
        // The three cards share the same left and right edges and differ only in their vertical
        // band: low, middle and high.
        panelBottomRect  = new Rect(PlanetView.scaledWidth51, PlanetView.missionPanelLowTop,  PlanetView.missionPanelRight, PlanetView.missionPanelLowBottom);
        panelMiddleRect  = new Rect(PlanetView.scaledWidth51, PlanetView.missionPanelMidTop, PlanetView.missionPanelRight , PlanetView.missionPanelMidBottom);
        panelUpperRect   = new Rect(PlanetView.scaledWidth51, PlanetView.missionPanelHighTop,       PlanetView.missionPanelRight , PlanetView.missionPanelHighBottom);
        titlePos         = new Point(PlanetView.missionTitleX, PlanetView.missionTitleY);
        missionLabelPos  = new Point(PlanetView.centerX, PlanetView.missionLabelY);
        headerRect       = new Rect(PlanetView.scaledWidth0, PlanetView.missionHeaderTop, PlanetView.maxRightX, PlanetView.missionHeaderBottom);
        // footerRect and contentRect are built from the same four values, and both start at the
        // header's top, so they cover the same area.
        footerRect       = new Rect(PlanetView.scaledWidth0, PlanetView.missionHeaderTop, PlanetView.maxRightX, PlanetView.missionFooterBottom);
        contentRect      = new Rect(PlanetView.scaledWidth0, PlanetView.missionHeaderTop, PlanetView.maxRightX, PlanetView.missionFooterBottom);
        clipRect         = new Rect(PlanetView.scaledWidth0, PlanetView.missionClipTop, PlanetView.maxRightX, PlanetView.missionClipBottom);
        missionButtonRect = new Rect(PlanetView.missionButtonLeft, PlanetView.missionButtonTop, PlanetView.missionButtonRight, PlanetView.missionButtonBottom);
        backgroundRect    = new Rect(PlanetView.scaledWidth0, PlanetView.missionBackgroundTop, PlanetView.maxRightX, PlanetView.missionBackgroundBottom);
    }

    public void draw(Canvas canvas) {
        // Fills the whole panel area first, so anything the clipped background bitmap leaves
        // uncovered still gets a solid colour.
        canvas.drawRect(backgroundRect, PaintPalette.fillSwatchAltPaint);

        // save and restore bracket the clip, so it limits only the background bitmap and not the
        // frame, cards or text drawn after it.
        canvas.save();
        canvas.clipRect(clipRect);
        drawBackground(canvas);
        canvas.restore();

        // On a missing frame, loading text fills its place, the flag is cleared and loadDrawables
        // reloads any null drawable on this same frame. The next frame then draws the image,
        // provided the load succeeded.
        if (planetImages.getPanelFrame() != null) {
            planetImages.getPanelFrame().setBounds(contentRect);
            planetImages.getPanelFrame().draw(canvas);
        } else {
            planetImages.drawLoadingText(canvas, contentRect);
            backgroundsLoaded = false;
            loadDrawables();
        }
        // Drawn after the frame and before the header and cards, so those stay on top of it.
        canvas.drawRect(footerRect, PaintPalette.fillBlankPaint);
        if (planetImages.getHeaderDrawable() != null) {
            planetImages.getHeaderDrawable().setBounds(headerRect);
            planetImages.getHeaderDrawable().draw(canvas);
        } else {
            planetImages.drawLoadingText(canvas, headerRect);
            backgroundsLoaded = false;
            loadDrawables();
        }
        // One card drawable serves all three cards; setBounds before each draw moves it into the
        // next rectangle. A failed load therefore runs this fallback three times in one frame.
        if (planetImages.getCardDrawable() != null) {
            planetImages.getCardDrawable().setBounds(panelUpperRect);
            planetImages.getCardDrawable().draw(canvas);
        } else {
            planetImages.drawLoadingText(canvas, panelUpperRect);
            backgroundsLoaded = false;
            loadDrawables();
        }
        if (planetImages.getCardDrawable() != null) {
            planetImages.getCardDrawable().setBounds(panelMiddleRect);
            planetImages.getCardDrawable().draw(canvas);
        } else {
            planetImages.drawLoadingText(canvas, panelMiddleRect);
            backgroundsLoaded = false;
            loadDrawables();
        }
        if (planetImages.getCardDrawable() != null) {
            planetImages.getCardDrawable().setBounds(panelBottomRect);
            planetImages.getCardDrawable().draw(canvas);
        } else {
            planetImages.drawLoadingText(canvas, panelBottomRect);
            backgroundsLoaded = false;
            loadDrawables();
        }

        // The overlay comes after the panels so it covers them. The two captions after it are
        // drawn last, on top of everything.
        drawOverlay(canvas);

        canvas.drawText(battleStats.getLastText(), titlePos.x, titlePos.y, PaintPalette.centerIconPaint);
        canvas.drawText(context.getString(R.string.mission), missionLabelPos.x, missionLabelPos.y, PaintPalette.centerIconPaint);
    }

    private void drawBackground(Canvas canvas) {
        // Drawing a recycled Bitmap throws on Android, so both checks are needed. The bitmap is
        // drawn unscaled at x 0 and y backgroundBitmapY.
        if (BackgroundCache.backgroundBitmap != null && !BackgroundCache.backgroundBitmap.isRecycled())
            canvas.drawBitmap(BackgroundCache.backgroundBitmap, 0, PlanetView.backgroundBitmapY, null);
    }

    private void drawOverlay(Canvas canvas) {
        // According to drawStatistics, state 13 is a won mission and 14 a lost one. Only these
        // states get an overlay, while drawControls runs in every state.
        if (missionData.getState() == 13 || missionData.getState() == 14) {
            if (fleetInfo.isPaused())
                drawRewardPanel(canvas);
            else
                drawStatistics(canvas);
        }
        drawControls(canvas);
    }

    /**
     * Draws three counter icons with type indexes 0, 1 and 2 from the player's data, the buy hint,
     * the level label and the level indicator. The indicator reads getDosGracza, which
     * drawStatistics steps upward, so it animates during the statistics.
     */
    private void drawControls(Canvas canvas) {
        // Ikona zloto
        buttonRenderer.drawCounterIcon(false, canvas,
                PlanetView.leftColumnX, PlanetView.topRowY, 0, 0.8f, playerData.getZolte(), -1);
        // Same row and scale as the first counter; only the x position, type index and value
        // differ.
        buttonRenderer.drawCounterIcon(false, canvas,
                PlanetView.blueIconX, PlanetView.topRowY, 1, 0.8f, playerData.getNiebieskie(), -1);
        canvas.drawText(context.getString(R.string.clickbuy), PlanetView.rightEdgeX, PlanetView.buyHintY, PaintPalette.rightSmallPaint);

        // Third counter, drawn at a smaller scale of 0.7 and in its own position.
        buttonRenderer.drawCounterIcon(false, canvas,
                PlanetView.itemIconX, PlanetView.itemIconY, 2, 0.7f, playerData.getItemy2Temp(), -1);
        canvas.drawText(context.getString(R.string.level), PlanetView.levelLabelX , PlanetView.levelLabelY, PaintPalette.leftSmallPaint);

        // Ikona kłódka
        buttonRenderer.drawExpLevel(canvas, PlanetView.accessIconX, PlanetView.accessIconY, playerData.getDosGracza());

    }

    private void drawRewardPanel(Canvas canvas) {
        // Shades everything from the top of the screen down to the bottom of the mission
        // background, so the reward panel stands out from the screen behind it.
        canvas.drawRect(0, 0, PlanetView.maxRightX, PlanetView.missionBackgroundBottom, PaintPalette.fillMutedPaint);

        BackgroundCache.patchDrawables[5].setBounds(PlanetLayout.lowerFrameRect);
        BackgroundCache.patchDrawables[5].draw(canvas);

        // Caption, then the OK and cancel pair; onTouch treats a tap on either button the same
        // way.
        buttonRenderer.drawLabelFrame(canvas, PlanetLayout.captionRect, R.string.reward, 1);

        buttonRenderer.drawRectPair(canvas, R.string.ok, R.string.cancel, true, false,
                PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);

        canvas.save();
        // Clips from rewardClipTop down to the top of the buttons, so the cell and its shading
        // cannot spill over the buttons.
        canvas.clipRect(PlanetLayout.lowerFrameRect.left, PlanetView.rewardClipTop, PlanetLayout.lowerFrameRect.right, PlanetLayout.lowerLeftRect.top);
        BackgroundCache.cellDrawables[0].setBounds(PlanetView.rewardCellLeft,
                PlanetLayout.tabRect1.top + PlanetView.rewardSpacing, PlanetView.rewardCellRight, PlanetLayout.tabRect1.top + PlanetView.wideSpacing);
        BackgroundCache.cellDrawables[0].draw(canvas);
        // Fills the same rectangle the cell drawable just used, so the muted paint lies over the
        // cell.
        canvas.drawRect(PlanetView.rewardCellLeft,
                PlanetLayout.tabRect1.top + PlanetView.rewardSpacing, PlanetView.rewardCellRight, PlanetLayout.tabRect1.top + PlanetView.wideSpacing, PaintPalette.fillMutedPaint);
        canvas.restore();

        // The reward panel uses an offset of 0; drawFleetSummary shifts every element by offsetY
        // for other placements.
        drawFleetSummary(canvas, 0);
    }

    private void drawFleetSummary(Canvas canvas, int offsetY) {
        // colorFilteredDrawables[18] is drawn twice with different bounds: first as a box 2 *
        // rewardSpacing wide centred on centerX around the icon, then as a strip 2 *
        // labelHalfWidth wide just below middleBoxRect.
        BackgroundCache.colorFilteredDrawables[18].setBounds(PlanetView.centerX - PlanetView.rewardSpacing, PlanetLayout.middleBoxRect.top - PlanetView.iconTopOffset + offsetY,
                PlanetView.centerX + PlanetView.rewardSpacing, PlanetLayout.middleBoxRect.top + PlanetView.iconBottomOffset + offsetY);
        BackgroundCache.colorFilteredDrawables[18].draw(canvas);

        // The reward array is read as [0] a kind and [1] a value that goes with it. A null reward
        // draws only the two empty boxes. drawSpriteGroup receives [1] before [0].
        if (fleetInfo.getReward() != null)
            buttonRenderer.drawSpriteGroup(canvas,
                    PlanetView.centerX, PlanetLayout.middleBoxRect.top + PlanetView.labelOffset + offsetY, fleetInfo.getReward()[1], fleetInfo.getReward()[0], infoProvider.getScaleY());

        BackgroundCache.colorFilteredDrawables[18].setBounds(PlanetView.centerX - PlanetView.labelHalfWidth,
                PlanetLayout.middleBoxRect.bottom + offsetY, PlanetView.centerX + PlanetView.labelHalfWidth, PlanetLayout.middleBoxRect.bottom + PlanetView.labelOffset + offsetY);
        BackgroundCache.colorFilteredDrawables[18].draw(canvas);
        if (fleetInfo.getReward() != null) {
            // Kind 1 shows the generic ships label and kind 3 looks up a ship label id for value
            // [1]. Any other kind gets no label.
            if (fleetInfo.getReward()[0] == 1) {
                canvas.drawText(context.getString(R.string.ships), PlanetView.centerX, PlanetLayout.middleBoxRect.bottom + PlanetView.topRowY + offsetY, PaintPalette.smallCenterAltPaint);
            } else if (fleetInfo.getReward()[0] == 3) {
                canvas.drawText(context.getString(shipNames.getShipLabelId(fleetInfo.getReward()[1])), PlanetView.centerX, PlanetLayout.middleBoxRect.bottom + PlanetView.topRowY + offsetY, PaintPalette.smallCenterAltPaint);
            }
        }
    }

    private void drawStatistics(Canvas canvas) {
        // Both branches draw the same rectangle twice, first with a styled paint and then with
        // fillBlankPaint. Only that first paint and the message string differ between win and
        // loss.
        if (missionData.getState() == 13) { // Misja wygrana
            canvas.drawRect(new RectF(PlanetView.resultLeft, PlanetView.resultTop,
                            PlanetView.rightEdgeX, PlanetView.resultBottom), PaintPalette.fillShadePaint
            );
            canvas.drawRect(PlanetView.resultLeft, PlanetView.resultTop, PlanetView.rightEdgeX, PlanetView.resultBottom, PaintPalette.fillBlankPaint);
            canvas.drawText(context.getString(R.string.missionacco), PlanetView.centerX, PlanetView.resultTextY, PaintPalette.centerBodyPaint);
        } else { // Misja przegrana
            canvas.drawRect(new RectF(PlanetView.resultLeft, PlanetView.resultTop,
                            PlanetView.rightEdgeX, PlanetView.resultBottom), PaintPalette.strokeMidPaint
            );
            canvas.drawRect(PlanetView.resultLeft, PlanetView.resultTop, PlanetView.rightEdgeX, PlanetView.resultBottom, PaintPalette.fillBlankPaint);
            canvas.drawText(context.getString(R.string.lost_mission), PlanetView.centerX, PlanetView.resultTextY, PaintPalette.centerBodyPaint);
        }

        // patchDrawables[4] is shared with the experience box below, so setBounds must come before
        // each draw.
        BackgroundCache.patchDrawables[4].setBounds(PlanetView.statsBoxLeft, PlanetView.statsBoxTop, PlanetView.statsBoxRight, PlanetView.statsBoxBottom);
        BackgroundCache.patchDrawables[4].draw(canvas);

        canvas.drawLine(PlanetView.statsLineLeft, PlanetView.statsLineY, PlanetView.statsRightX, PlanetView.statsLineY, PaintPalette.strokeMidPaint);
        canvas.drawText(context.getString(R.string.player), PlanetView.leftColumnX, PlanetView.columnHeaderY, PaintPalette.leftSmallPaint);
        canvas.drawText(context.getString(R.string.enemy), PlanetView.rightColumnX, PlanetView.columnHeaderY, PaintPalette.rightSmallPaint);

        canvas.drawText(context.getString(R.string.statistics), PlanetView.centerX, PlanetView.statisticsTitleY, PaintPalette.centerBodyPaint);
        canvas.drawText(context.getString(R.string.buildings_destroy), PlanetView.centerX, PlanetView.buildingsRowY, PaintPalette.centerSmallPaint);
        // Prepending "" turns the count into text; the player's figure goes in the left column and
        // the enemy's in the right.
        canvas.drawText("" + battleStats.getStats().getBudGracz(), PlanetView.leftColumnX, PlanetView.buildingsRowY, PaintPalette.leftSmallPaint);
        canvas.drawText("" + battleStats.getStats().getBudKomp(), PlanetView.rightColumnX, PlanetView.buildingsRowY, PaintPalette.rightSmallPaint);

        // The slider's position is the animated counter, and its range is the sum of both sides.
        // For example, player 6 and enemy 2 give a range of 8 that the counter climbs toward,
        // stopping at 6.
        buttonRenderer.drawSlider(canvas, PlanetView.statsLineLeft, PlanetView.buildingsBarTop, PlanetView.statsRightX, PlanetView.buildingsBarBottom,
                animProgress.getStatCounters()[0],
                battleStats.getStats().getBudGracz() + battleStats.getStats().getBudKomp(), true, false
        );

        canvas.drawText(context.getString(R.string.ships_destroy), PlanetView.centerX, PlanetView.shipsRowY, PaintPalette.centerSmallPaint);
        canvas.drawText("" + battleStats.getStats().getStatGracz(), PlanetView.leftColumnX, PlanetView.shipsRowY, PaintPalette.leftSmallPaint);
        canvas.drawText("" + battleStats.getStats().getStatKomp(), PlanetView.rightColumnX, PlanetView.shipsRowY, PaintPalette.rightSmallPaint);

        buttonRenderer.drawSlider(canvas, PlanetView.statsLineLeft, PlanetView.shipsBarTop, PlanetView.statsRightX, PlanetView.shipsBarBottom,
                animProgress.getStatCounters()[1],
                battleStats.getStats().getStatGracz() + battleStats.getStats().getStatKomp(), true, false
        );

        canvas.drawText(context.getString(R.string.defence_destroy), PlanetView.centerX, PlanetView.defenceRowY, PaintPalette.centerSmallPaint);
        canvas.drawText("" + battleStats.getStats().getObrGracz(), PlanetView.leftColumnX, PlanetView.defenceRowY, PaintPalette.leftSmallPaint);
        canvas.drawText("" + battleStats.getStats().getObrKomp(), PlanetView.rightColumnX, PlanetView.defenceRowY, PaintPalette.rightSmallPaint);

        buttonRenderer.drawSlider(canvas, PlanetView.statsLineLeft, PlanetView.defenceBarTop, PlanetView.statsRightX, PlanetView.defenceBarBottom,
                animProgress.getStatCounters()[2],
                battleStats.getStats().getObrGracz() + battleStats.getStats().getObrKomp(), true, false
        );

        // The stored time value is divided by 60 before the min suffix is added.
        canvas.drawText(
                context.getString(R.string.time) + " " + battleStats.getStats().getCzasStatystyka() / 60 + "min ",
                PlanetView.centerX, PlanetView.timeRowY, PaintPalette.centerSmallPaint
        );

        canvas.drawText(context.getString(R.string.exp), PlanetView.centerX, PlanetView.expTitleY, PaintPalette.centerBodyPaint);
        // Shows the animated experience counter [3], not the final pending points, so the number
        // rises frame by frame.
        canvas.drawText("+" + animProgress.getStatCounters()[3], PlanetView.centerX, PlanetView.expValueY, PaintPalette.centerIconPaint);

        BackgroundCache.patchDrawables[4].setBounds(PlanetView.expBoxLeft, PlanetView.expBoxTop, PlanetView.wideSpacing, PlanetView.expBoxBottom);
        BackgroundCache.patchDrawables[4].draw(canvas);

        // Only for a won mission whose number is neither 999 nor 0. The mission number also
        // indexes getWlasnosciPol, so it must lie within that array.
        if ((missionData.getState() == 13) && //lista własności
                (missions.getNumerMisji() != 999) && (missions.getNumerMisji() != 0)) {
            // While experience is still counting up, the row index comes from levelForPoints on
            // the current counter, so the row grows with it. Once the counter has caught up, it
            // comes from the mission's stored value minus 1.
            if (animProgress.getStatCounters()[3] < battleStats.getPendingPoints()) {
                buttonRenderer.drawBarRow( canvas, PlanetView.rewardIconX,
                        PlanetView.rewardIconY,
                        battleStats.levelForPoints(animProgress.getStatCounters()[3], missions.getNumerMisji()) - 1, 3
                );
            } else {
                buttonRenderer.drawBarRow(canvas, PlanetView.rewardIconX,
                        PlanetView.rewardIconY,
                        missions.getWlasnosciPol()[missions.getNumerMisji()]  - 1, 3
                );
            }
        }
        // Counters step towards the final values on each frame
        if (battleStats.getPendingPoints() >= 0) {
            // Steps by 3 while the gap is over 4, then by 1, so a counter never passes its target.
            // From 0 to 10: 3, 6, then a gap of 4, then 7, 8, 9, 10. Counters 0 to 2 target only
            // the player's figures, not the enemy's.
            if (animProgress.getStatCounters()[0] < battleStats.getStats().getBudGracz()) {
                if (battleStats.getStats().getBudGracz() - animProgress.getStatCounters()[0] > 4)
                    animProgress.getStatCounters()[0] += 3;
                else
                    animProgress.getStatCounters()[0]++;
            }
            if (animProgress.getStatCounters()[1] < battleStats.getStats().getStatGracz()) {
                if ((battleStats.getStats().getStatGracz() - animProgress.getStatCounters()[1]) > 4)
                    animProgress.getStatCounters()[1] += 3;
                else
                    animProgress.getStatCounters()[1]++;
            }
            if (animProgress.getStatCounters()[2] < battleStats.getStats().getObrGracz()) {
                if ((battleStats.getStats().getObrGracz() - animProgress.getStatCounters()[2]) > 4)
                    animProgress.getStatCounters()[2] += 3;
                else
                    animProgress.getStatCounters()[2]++;
            }
            // The player's level value moves only after the experience counter has reached
            // pendingPoints, so the two animations run one after the other.
            if (animProgress.getStatCounters()[3] < battleStats.getPendingPoints()) {
                if ((battleStats.getPendingPoints() - animProgress.getStatCounters()[3]) > 4)
                    animProgress.getStatCounters()[3] += 3;
                else
                    animProgress.getStatCounters()[3]++;
            } else if (battleStats.getExperience() > playerData.getDosGracza()) {
                // Steps by 3 only when experience exceeds the current value by more than 4,
                // otherwise by 1, so it lands exactly. For example, experience 10 and current 5
                // give 8, 9, 10.
                if ((battleStats.getExperience() > (playerData.getDosGracza() + 3) + 1))
                    playerData.setDosGracza(playerData.getDosGracza() + 3);
                else
                    playerData.setDosGracza(playerData.getDosGracza() + 1);
                // The experience text is refreshed after every step, so it follows the value as it
                // changes.
                battleStats.updateExperienceText();
            }
        }
    }

    /**
     * Taps on the result (states 13 and 14), on release. The statistics close with the Mission
     * button at the bottom (the header drawable); a won mission with a reward shows the reward first (BattleManager's
     * paused flag, which drawOverlay reads), and its OK or cancel closes it. Closing goes back to
     * the mission map (GameController.finishMission).
     */
    public boolean onTouch(int x, int y, int action) {
        // Non-release actions and other states return false so the event can go elsewhere. Every
        // release in states 13 and 14 returns true, even when it hits no target.
        if (action != MotionEvent.ACTION_UP || (missionData.getState() != 13 && missionData.getState() != 14)) {
            return false;
        }
        if (fleetInfo.isPaused()) {
            // OK and cancel are not told apart; both play the sound and finish the mission.
            if (PlanetLayout.lowerLeftRect.contains(x, y) || PlanetLayout.lowerRightRect.contains(x, y)) {
                planetState.playSound(R.raw.enter);
                animProgress.finishMission();
            }
        } else if (headerRect.contains(x, y)) {
            planetState.playSound(R.raw.enter);
            // Only a won mission with a non-null reward opens the reward panel. A lost mission, or
            // a win without a reward, finishes straight away.
            if (missionData.getState() == 13 && fleetInfo.getReward() != null) {
                fleetInfo.setPaused(true);
            } else {
                animProgress.finishMission();
            }
        }
        return true;
    }

    /**
     * Only the header image is released. Because it is set to null, the next draw shows loading
     * text there and calls loadDrawables, which decodes it again.
     */
    public void releaseBitmap() {
        if (planetImages.getHeaderDrawable() != null) {
            planetImages.getHeaderDrawable().getBitmap().recycle();
            planetImages.setHeaderDrawable(null);
        }
    }

    /**
     * Fetches only the drawables that are null, so existing ones are kept. The frame and card
     * resources are cast to NinePatchDrawable, so they must be nine-patch images. The header is
     * decoded through decodeScaled.
     */
    public void loadDrawables() {
        if (!backgroundsLoaded) {
            if (planetImages.getPanelFrame() == null) {
                planetImages.setPanelFrame((NinePatchDrawable) ContextCompat.getDrawable(
                        context, R.drawable.nine3));
            }
            if (planetImages.getHeaderDrawable() == null) {
                planetImages.setHeaderDrawable(new BitmapDrawable(
                        context.getResources(), planetImages.decodeScaled(R.drawable.graphic31)));
            }
            if (planetImages.getCardDrawable() == null) {
                planetImages.setCardDrawable((NinePatchDrawable) ContextCompat.getDrawable(
                        context, R.drawable.nine2));
            }
        }

        // The flag is set even if a fetch returned null, and resetPlanetLimit runs on every call,
        // including each fallback call from draw.
        backgroundsLoaded = true;
        fleetInfo.resetPlanetLimit();
    }
}
