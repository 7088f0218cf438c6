/*
 * Draws a per-frame panel whose content is picked by the counters from techState.getLevelCounts():
 * slot 0 turns it on, slot 1 picks the row set, slot 2 the entry, and slot 3 chooses a ready
 * screen or a level comparison. init stores the shared objects, then activates the panel once.
 * draw re-runs activate, which does nothing after its first call until reset clears started. The
 * comparison reads per-level values from TechManager.techStats at the level held in getZakTech
 * and, while timer.isSkipped() holds, raises a speed factor in techState up to 200. A countdown on
 * timer, lowered by drawSlot each frame, drives the ready screen's pulse.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.TechManager;
import org.belnolix.SpaceSTG3.Tutorial;

public class TechPanel {

    private Context context;
    private BackgroundCache drawables;
    private PaintPalette paints;
    private SoundManager layout;
    private BattleController interpolator;
    private GameState icons;
    private GameController frames;
    private SaveManager counters;
    private MultiplayerController queue;
    private BattleManager techState;
    private DaneGracza playerData;
    private ArrayData techArrays;
    private ObjectInfo labels;
    private Tutorial timer;
    private PlanetDrawer painter;

    /**
     * Guards activate so that onActivate and resetPlanetLimit run once per cycle; only reset sets
     * it back to false.
     */
    private boolean started = false;

    /**
     * Every shared object is stored before setup and activate run, because activate already reads
     * techState.
     */
    public void init(Context context, BackgroundCache drawables, PaintPalette paints, SoundManager layout, BattleController interpolator, GameState icons, GameController frames, SaveManager counters, MultiplayerController queue, BattleManager techState, DaneGracza playerData, ArrayData techArrays, ObjectInfo labels, Tutorial timer, PlanetDrawer painter) {
        this.context = context;
        this.drawables = drawables;
        this.paints = paints;
        this.layout = layout;
        this.interpolator = interpolator;
        this.icons = icons;
        this.frames = frames;
        this.counters = counters;
        this.queue = queue;
        this.techState = techState;
        this.playerData = playerData;
        this.techArrays = techArrays;
        this.labels = labels;
        this.timer = timer;
        this.painter = painter;

        setup();
        activate();
    }

    public void release() {
    }

    /**
     * Clearing started makes the next activate, reached through draw, run onActivate and
     * resetPlanetLimit again.
     */
    public void reset() {
        release();
        started = false;
    }

    public void onActivate() {
    }

    /**
     * Both init and draw call this, so the limit reset happens on the first of those calls and
     * again only after reset.
     */
    public void activate() {
        if (!started) {
            onActivate();
            started = true;
            techState.resetPlanetLimit();
        }
    }

    public void setup() {
    }

    public void draw(Canvas canvas) {
        activate();
        drawTech(canvas);
    }

    private void drawTech(Canvas canvas) {
        // While the first counter is zero or negative nothing is drawn, not even the frame or the
        // buttons.
        if (techState.getLevelCounts()[0] > 0) {
            painter.drawBottomBar(canvas);
            String rows[][] = null;
            // Values 0 to 3 of the second counter choose a row set; rows[n][0] is the display text
            // of entry n, indexed below by the third counter.
            switch (techState.getLevelCounts()[1]) {
                case 0:
                    rows = labels.getBuildingRows();
                    break;

                case 1:
                    rows = labels.getShipRows();
                    break;

                case 2:
                    rows = labels.getDefenceRows();
                    break;

                case 3:
                    rows = labels.getTechnologyRows();
            }

            BackgroundCache.patchDrawables[5].setBounds(PlanetLayout.lowerFrameRect);
            BackgroundCache.patchDrawables[5].draw(canvas);
            painter.drawRectPair(canvas, R.string.ok, R.string.cancel, true, false, PlanetLayout.lowerLeftRect, PlanetLayout.lowerRightRect);
            // The clip to the inner lower rect is undone by the restore at the end, which both
            // branches reach.
            canvas.save();
            canvas.clipRect(PlanetLayout.lowerInnerRect);
            painter.drawSideIcon(canvas, techState.getLevelCounts()[1], techState.getLevelCounts()[2], PlanetLayout.smallCellRect);
            // A fourth counter of zero shows the ready screen; any other value shows the level
            // comparison for that sub-entry.
            if (techState.getLevelCounts()[3] == 0) {
                painter.drawLabelFrame(canvas, PlanetLayout.captionRect, R.string.ready, 1);
                // The fill circle is drawn before the outline so the stroke stays on top; both
                // read the countdown before drawSlot lowers it in this frame.
                canvas.drawCircle(PlanetView.centerX, PlanetView.centerY, PlanetView.circleRadius - PlanetView.circleRadius * interpolator.computeWaveAmplitude(timer.getCountdown(), PlanetView.circleRadius, true, true, 0), PaintPalette.fillBarPaint);
                canvas.drawCircle(PlanetView.centerX, PlanetView.centerY, PlanetView.circleRadius - PlanetView.circleRadius * interpolator.computeWaveAmplitude(timer.getCountdown(), PlanetView.circleRadius, true, true, 0), PaintPalette.strokeMidPaint);
                // drawSlot also steps the countdown down, so it has to run after both circles.
                drawSlot(canvas, PlanetView.centerX, PlanetView.centerY, PlanetView.bottomMargin, 28);
                canvas.drawText(rows[techState.getLevelCounts()[2]][0], PlanetView.centerX, PlanetLayout.captionRect.top + PlanetView.readyTextOffsetY, PaintPalette.centerIconAltPaint);
            } else {
                painter.drawLabelBox(canvas, PlanetLayout.captionRect, rows[techState.getLevelCounts()[2]][0], 1);
                BackgroundCache.colorFilteredDrawables[2].setBounds(PlanetView.planetIconHeight, PlanetLayout.captionRect.top + PlanetView.iconTopOffset, PlanetView.iconRight, PlanetLayout.captionRect.top + PlanetView.iconBottomOffset);
                BackgroundCache.colorFilteredDrawables[2].draw(canvas);
                // i is column 5 of the level row just below the stored level and j is column 5 of
                // the stored level itself, so the stored level must be at least 1 here. With a
                // stored level of 2, i comes from row 1 and j from row 2.
                int i = TechManager.techStats[techState.getLevelCounts()[1]][techState.getLevelCounts()[2]][techState.getLevelCounts()[3]][techArrays.getZakTech()[techState.getLevelCounts()[1]][techState.getLevelCounts()[2]][techState.getLevelCounts()[3]] - 1][5];
                int j = TechManager.techStats[techState.getLevelCounts()[1]][techState.getLevelCounts()[2]][techState.getLevelCounts()[3]][techArrays.getZakTech()[techState.getLevelCounts()[1]][techState.getLevelCounts()[2]][techState.getLevelCounts()[3]]][5];
                canvas.drawText("" + i, PlanetView.currentValueX, PlanetLayout.captionRect.bottom + PlanetView.valueTextOffsetY, PaintPalette.leftSmallPaint);
                canvas.drawText("" + j, PlanetView.nextValueX, PlanetLayout.captionRect.bottom + PlanetView.valueTextOffsetY, PaintPalette.rightSmallPaint);
                // Row 0 of an entry holds a string resource id in its first column, used here as
                // the name.
                canvas.drawText(context.getString(TechManager.techStats[techState.getLevelCounts()[1]][techState.getLevelCounts()[2]][techState.getLevelCounts()[3]][0][0]), PlanetView.centerX, PlanetLayout.captionRect.top + PlanetView.nameTextOffsetY, PaintPalette.centerIconAltPaint);
                canvas.drawText("" + techState.getTurnCount(), PlanetView.centerX, PlanetLayout.captionRect.top + PlanetView.countTextOffsetY, PaintPalette.centerIconAltPaint);
                // Advance the bar towards 200 and move the shown value from the current to the next level
                if (timer.isSkipped()) {
                    if (techState.getSpeedFactor() < 200.0F) {
                        BattleManager speedState = techState;
                        // Each frame adds ten times the amplitude computed for the current factor
                        // against 200, so the step size depends on how far the factor has already
                        // got.
                        speedState.addSpeedFactor(interpolator.computeWaveAmplitude(techState.getSpeedFactor(), 200, true, true, 0) * 10.0F);
                        BattleManager turnState = techState;
                        // The shown value moves from i toward j: with i = 10, j = 20 and an
                        // amplitude of 0.5 it becomes 10 + round(10 * 0.5) = 15.
                        turnState.setTurnCount(i + Math.round((j - i) * interpolator.computeWaveAmplitude(techState.getSpeedFactor(), 400, true, false, 0)));
                    } else {
                        // Clamping at 200 pins the bar full and the shown value at j, whatever
                        // overshoot the last step made.
                        techState.setSpeedFactor(200.0F);
                        techState.setTurnCount(j);
                    }
                }
                // The bar runs from the left button's left edge to the right button's right edge,
                // less the inset on each side, and is filled by speedFactor out of 200.
                painter.drawProgressBar(canvas, techState.getSpeedFactor(), 200, PlanetLayout.lowerLeftRect.left + PlanetView.barInset, PlanetLayout.captionRect.bottom + PlanetView.barTopOffset, PlanetLayout.lowerRightRect.right - PlanetView.barInset, PlanetLayout.captionRect.bottom + PlanetView.barTopOffset + PlanetView.barHeight, true, false, false);
                // Row length follows the highest level defined for this entry
                if (TechManager.techStats[techState.getLevelCounts()[1]][techState.getLevelCounts()[2]][techState.getLevelCounts()[3]][4][5] != -1) {
                    // A -1 in column 5 marks an undefined level, so the highest row that is
                    // defined sets the cell count, passed together with the stored level.
                    painter.drawBarRowDouble(canvas, PlanetView.dialogRect, PlanetView.levelRowY, techArrays.getZakTech()[techState.getLevelCounts()[1]][techState.getLevelCounts()[2]][techState.getLevelCounts()[3]], 4);
                } else if (TechManager.techStats[techState.getLevelCounts()[1]][techState.getLevelCounts()[2]][techState.getLevelCounts()[3]][3][5] != -1) {
                    painter.drawBarRowDouble(canvas, PlanetView.dialogRect, PlanetView.levelRowY, techArrays.getZakTech()[techState.getLevelCounts()[1]][techState.getLevelCounts()[2]][techState.getLevelCounts()[3]], 3);
                } else if (TechManager.techStats[techState.getLevelCounts()[1]][techState.getLevelCounts()[2]][techState.getLevelCounts()[3]][2][5] != -1) {
                    painter.drawBarRowDouble(canvas, PlanetView.dialogRect, PlanetView.levelRowY, techArrays.getZakTech()[techState.getLevelCounts()[1]][techState.getLevelCounts()[2]][techState.getLevelCounts()[3]], 2);
                } else if (TechManager.techStats[techState.getLevelCounts()[1]][techState.getLevelCounts()[2]][techState.getLevelCounts()[3]][1][5] != -1) {
                    // If only row 1 is defined one cell is drawn; if no level row is defined no
                    // row appears at all.
                    painter.drawBarRowDouble(canvas, PlanetView.dialogRect, PlanetView.levelRowY, techArrays.getZakTech()[techState.getLevelCounts()[1]][techState.getLevelCounts()[2]][techState.getLevelCounts()[3]], 1);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Enlarges the drawable at index by the countdown on every side around (x, y), then lowers the
     * countdown through decreaseCountdown, so the image settles back to its base size over the
     * following frames; a countdown of 3 makes it 3 units wider on each side in this frame.
     */
    public void drawSlot(Canvas canvas, int x, int y, int size, int index) {
        BackgroundCache.colorFilteredDrawables[index].setBounds(x - PlanetView.menuSpacing - timer.getCountdown(), y - PlanetView.bgTopY - timer.getCountdown(), x + PlanetView.menuSpacing + timer.getCountdown(), y + PlanetView.bgTopY + timer.getCountdown());
        BackgroundCache.colorFilteredDrawables[index].draw(canvas);
        // The check keeps a countdown of zero from being lowered any further here.
        if (timer.getCountdown() > 0) {
            timer.decreaseCountdown();
        }
    }
}
