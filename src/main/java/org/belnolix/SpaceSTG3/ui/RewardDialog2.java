/*
 * Draws a dialog whose title reads winner while the mission manager reports a started mission and
 * reward otherwise, over a bottom bar with an ok/cancel pair. attach stores every collaborator and
 * shows the dialog at once. Each draw call runs show again, so a dialog hidden with hide becomes
 * visible on the next frame, and the planet limit is reset once for each hidden-to-visible change.
 * The winner view draws a slot, a circle that shrinks with the tutorial countdown, and the task
 * text. The reward view picks the icon size, text and destination frame from the current task's
 * value at index 5, then counts the countdown down by one.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MissionManager;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.Tutorial;

/**
 * Every field stays null until attach runs, and drawContents uses painter, mission and the others
 * without checks, so calling draw before attach throws a NullPointerException.
 */
public class RewardDialog2 {
    private Context context;
    private BackgroundCache resources;
    private PaintPalette paints;
    private SoundManager state;
    private BattleController progress;
    private GameState layout;
    private GameController planet;
    private SaveManager armor;
    private MultiplayerController quest;
    private BattleManager rewards;
    private DaneGracza playerData;
    private MissionManager mission;
    private Tutorial animation;
    private ObjectInfo labels;
    private PlanetDrawer painter;
    private TechPanel missionDrawer;
    private ResourcePanel tableDrawer;
    /**
     * Guards show, so onShow and resetPlanetLimit run only on a change from hidden to visible, not
     * on every frame that draw calls show.
     */
    private boolean visible;

    /**
     * Stores the collaborators in the order given; the single-letter parameters map by position to
     * the fields. The dialog is visible as soon as this returns.
     */
    public void attach(Context con, BackgroundCache res, PaintPalette pnt, SoundManager st, BattleController in,
            GameState lay, GameController pla, SaveManager ar, MultiplayerController qe, BattleManager re,
            DaneGracza pl, MissionManager mi, Tutorial ta, ObjectInfo lb, PlanetDrawer pa, TechPanel mx, ResourcePanel tx) {
        context = con;
        resources = res;
        paints = pnt;
        state = st;
        progress = in;
        layout = lay;
        planet = pla;
        armor = ar;
        quest = qe;
        rewards = re;
        playerData = pl;
        mission = mi;
        animation = ta;
        labels = lb;
        painter = pa;
        missionDrawer = mx;
        tableDrawer = tx;
        // onAttach runs before show, so a subclass hook sees all fields set but visible still
        // false.
        onAttach();
        show();
    }

    /**
     * Calling show first means a hidden dialog shows itself again on the next frame, with
     * resetPlanetLimit running once at that point.
     */
    public void draw(Canvas c) {
        show();
        drawContents(c);
    }

    private void drawContents(Canvas canvas) {
        painter.drawBottomBar(canvas);
        // The drawable comes from a static array, so its bounds are set again on each frame before
        // drawing rather than trusting an earlier caller's bounds.
        BackgroundCache.patchDrawables[12].setBounds(PlanetLayout.lowerFrameRect);
        BackgroundCache.patchDrawables[12].draw(canvas);
        if (mission.isStarted()) {
            painter.drawLabelFrame(canvas, PlanetLayout.titleFrame, R.string.winner , 0);
        } else {
            painter.drawLabelFrame(canvas, PlanetLayout.titleFrame, R.string.reward , 0);
        }
        painter.drawRectPair(canvas, R.string.ok, R.string.cancel, true, true, PlanetLayout.lowerLeftRect,
                PlanetLayout.lowerRightRect);
        if (mission.isStarted()) {
            missionDrawer.drawSlot(canvas, PlanetView.centerX, PlanetView.centerY,
                    PlanetView.slotSize, 28);
            // The radius is radius minus radius times the amplitude computed from the countdown;
            // with a radius of 100 and an amplitude of 0.25 the circle is drawn at 75, and an
            // amplitude of 1 shrinks it to nothing.
            canvas.drawCircle(PlanetView.centerX, PlanetView.centerY,
                    PlanetView.circleRadius -
                            PlanetView.circleRadius * progress.computeWaveAmplitude(animation.getCountdown(),
                                    PlanetView.circleRadius, true, true, 0),
                    PaintPalette.strokeMidPaint);
            drawMissionText(canvas, mission.getCurrentTask(), PlanetView.missionTextX, PlanetView.missionTextY,
                    PaintPalette.bodyTextAltWrap, true);
            // Only the first task whose status is 0 gets a message, numbered from one, so a status
            // of 0 at index 2 prints the misstask string followed by 3. If no task has status 0,
            // the loop ends with no message and the method returns without drawing it.
            for (int i = 0; i < mission.getMissionCount(); i++) {
                if (mission.getTaskProgress().getZadanieStatus(i) == 0) {
                    canvas.drawText(context.getString(R.string.misstask) + " " + (i + 1),
                            PlanetView.centerX, PlanetView.missingTaskY,
                            PaintPalette.centerIconPaint);
                    return;
                }
            }
            // the countdown below only ticks outside the winner view
            return;
        } else {
            // Values 3 to 9 take the smaller icon at scale 0.9; a value of 9 shows a cost list and
            // the others show amount and planet text.
            if (mission.getMissionValue(mission.getCurrentTask(), 5) > 2
                    && mission.getMissionValue(mission.getCurrentTask(), 5) < 10) {
                painter.drawCounterIcon(false, canvas, PlanetView.rewardIconX,
                        PlanetLayout.titleFrame.bottom + PlanetView.rewardIconOffsetY,
                        mission.getMissionValue(mission.getCurrentTask(), 5),
                        0.9f, mission.getMissionValue(mission.getCurrentTask(), 7),
                        mission.getCurrentTask());
                if (mission.getMissionValue(mission.getCurrentTask(), 5) == 9) {
                    // The value at index 7 is handed to describeCost as the research key, and to
                    // the icon above.
                    painter.drawLayoutText(canvas, context.getString(
                            mission.getTitleRes(mission.getCurrentTask())) +
                            ":\n" + describeCost(mission.getMissionValue(mission.getCurrentTask(), 7)),
                            PlanetView.rewardTextX, PlanetLayout.titleFrame.bottom + PlanetView.costTextOffsetY,
                            PlanetView.rewardTextWidth, PaintPalette.bodyTextAltWrap, true);
                } else {
                    painter.drawLayoutText(canvas, context.getString(
                            mission.getTitleRes(mission.getCurrentTask())) +
                            mission.getAmountText(mission.getCurrentTask()) +
                            mission.getPlanetText(mission.getCurrentTask()),
                            PlanetView.rewardTextX, PlanetLayout.titleFrame.bottom + PlanetView.rewardTextOffsetY,
                            PlanetView.rewardTextWidth, PaintPalette.bodyTextAltWrap, true);
                }
            } else {
                // Reached for values up to 2 and from 10 upward, which use the larger icon at full
                // scale and omit the planet text.
                painter.drawCounterIcon(false, canvas, PlanetView.largeIconX,
                        PlanetLayout.titleFrame.bottom + PlanetView.largeIconOffsetY,
                        mission.getMissionValue(mission.getCurrentTask(), 5),
                        1.0f, mission.getMissionValue(mission.getCurrentTask(), 7),
                        mission.getCurrentTask());
                painter.drawLayoutText(canvas, context.getString(
                        mission.getTitleRes(mission.getCurrentTask()))
                        + mission.getAmountText(mission.getCurrentTask()),
                        PlanetView.rewardTextX, PlanetLayout.titleFrame.bottom + PlanetView.plainTextOffsetY,
                        PlanetView.rewardTextWidth, PaintPalette.bodyTextAltWrap, true);
            }
            // The destination frame appears for 3 and above except exactly 10, so a value of 11
            // shows both the large icon and a destination, while 2 and 10 show neither.
            if (mission.getMissionValue(mission.getCurrentTask(), 5) >= 3 &&
                    mission.getMissionValue(mission.getCurrentTask(), 5) != 10) {
                // The planet is drawn at scale 3, so the clip keeps it inside the destination
                // frame; save and restore stop the clip from cutting later drawing.
                canvas.save();
                canvas.clipRect(PlanetLayout.destinationFrame);
                painter.drawPlanet(PlanetView.destinationPlanetX,
                        PlanetView.destinationPlanetY,
                        mission.getProgress(),
                        canvas, 3.0f);
                canvas.restore();
                // The same progress index picks both the drawn planet and the ship name label, so
                // it must be within the getShipNames array.
                tableDrawer.drawButton(canvas, PlanetLayout.destinationFrame, 5,
                        R.string.destination, labels.getShipNames()[mission.getProgress()]);
                canvas.drawRect(PlanetLayout.destinationFrame, PaintPalette.strokeMidPaint);
            }
        }
        // The countdown decreases only while positive, so it stops at 0 and the circle's amplitude
        // input never goes negative.
        if (animation.getCountdown() > 0) {
            animation.decreaseCountdown();
        }
    }

    /**
     * Builds one name-and-price line for each of the first eight research costs that is above
     * zero, reading names from column 0 of the matching ship row. For prices starting {50, 0, 20}
     * with the rest zero, the result is the row-0 name ": 50", then the row-2 name ": 20", each
     * ending in a newline. The cost array must hold at least eight entries.
     */
    private String describeCost(int mission) {
        int[] prices = rewards.getResearchCosts(mission);
        // If every price is zero, the result stays empty and the caller's text ends right after
        // the colon and newline.
        String text = "";
        if (prices[0] > 0) {
            text += labels.getShipRows()[0][0] + ": " + prices[0] + "\n";
        }
        if (prices[1] > 0) {
            text += labels.getShipRows()[1][0] + ": " + prices[1] + "\n";
        }
        if (prices[2] > 0) {
            text += labels.getShipRows()[2][0] + ": " + prices[2] + "\n";
        }
        if (prices[3] > 0) {
            text += labels.getShipRows()[3][0] + ": " + prices[3] + "\n";
        }
        if (prices[4] > 0) {
            text += labels.getShipRows()[4][0] + ": " + prices[4] + "\n";
        }
        if (prices[5] > 0) {
            text += labels.getShipRows()[5][0] + ": " + prices[5] + "\n";
        }
        if (prices[6] > 0) {
            text += labels.getShipRows()[6][0] + ": " + prices[6] + "\n";
        }
        if (prices[7] > 0) {
            text += labels.getShipRows()[7][0] + ": " + prices[7] + "\n";
        }
        return text;
    }

    /**
     * Picks a sentence layout from the task's value at index 1, always starting with the task
     * title and target strings. The parameter named mission shadows the field, which is why the
     * manager is reached through this.mission.
     */
    private void drawMissionText(Canvas canvas, int mission, int posX, int posY, TextPaint paint,
            boolean primary) {
        // Type 5 appends the ship name picked by the value at index 2 and a period; types 3 and 4
        // below do the same without the period.
        if (this.mission.getMissionValue(mission, 1) == 5) {
            painter.drawLayoutText(canvas, context.getString(this.mission.getMissionTitleRes(
                    mission)) + " " + context.getString(
                    this.mission.getTargetRes(mission)) + " "
                    + labels.getShipNames()[this.mission.getMissionValue(
                    mission, 2)] + ".", posX, posY, PlanetView.missionTextWidth, paint, primary);
        } else if (this.mission.getMissionValue(mission, 1) == 3
                || this.mission.getMissionValue(mission, 1) == 4) {
            painter.drawLayoutText(canvas, context.getString(this.mission.getMissionTitleRes(
                    mission)) + " " + context.getString(
                    this.mission.getTargetRes(mission)) + " "
                    + labels.getShipNames()[this.mission.getMissionValue(
                    mission, 2)], posX, posY, PlanetView.missionTextWidth, paint, primary);
        } else if (this.mission.getMissionValue(mission, 1) == 10) {
            // Type 10 stops after the target string, with no ship name.
            painter.drawLayoutText(canvas, context.getString(this.mission.getMissionTitleRes(
                    mission)) + " " + context.getString(
                    this.mission.getTargetRes(mission)),
                    posX, posY, PlanetView.missionTextWidth, paint, primary);
        } else if (this.mission.getMissionValue(mission, 1) == 11) {
            // Type 11 lists the remaining cost at index 1 next to the crystal label.
            painter.drawLayoutText(canvas, context.getString(this.mission.getMissionTitleRes(
                    mission)) + " " + context.getString(
                    this.mission.getTargetRes(mission)) + ", "
                    + context.getString(R.string.crystal) + " x" + this.mission.getRemainingCost(mission, 1)
                    , posX, posY, PlanetView.missionTextWidth, paint, primary);
        } else if (this.mission.getMissionValue(mission, 1) == 12) {
            // Type 12 lists the remaining costs at indexes 1 and 2, labelled crystal and graphen.
            painter.drawLayoutText(canvas, context.getString(this.mission.getMissionTitleRes(
                    mission)) + " " + context.getString(
                    this.mission.getTargetRes(mission)) + ", "
                    + context.getString(R.string.crystal) + " x" + this.mission.getRemainingCost(mission, 1)
                    + ", " + context.getString(R.string.graphen) + " x" + this.mission.getRemainingCost(mission, 2), posX, posY, PlanetView.missionTextWidth, paint, primary);
        } else {
            // Any other type names a ship from index 2 after the missiononplanet string, so index
            // 2 must be in range here too.
            painter.drawLayoutText(canvas, context.getString(this.mission.getMissionTitleRes(
                    mission)) + " " + context.getString(
                    this.mission.getTargetRes(mission)) + " "
                    + context.getString(R.string.missiononplanet) + " " + labels.getShipNames()[this.mission.getMissionValue(
                    mission, 2)],
                    posX, posY, PlanetView.missionTextWidth, paint, primary);
        }
    }

    /**
     * onHide runs while visible is still true. The next draw call reshows the dialog, so callers
     * that mean to keep it hidden must also stop calling draw.
     */
    public void hide() {
        onHide();
        visible = false;
    }

    public void show() {
        if (!visible) {
            onShow();
            visible = true;
            // Runs after onShow and after the flag is set, once for each change from hidden to
            // visible.
            rewards.resetPlanetLimit();
        }
    }

    /**
     * Empty hooks that a subclass can override; onAttach is called from attach, onShow from show
     * and onHide from hide.
     */
    public void onAttach() {
    }

    public void onShow() {
    }

    public void onHide() {
    }
}
