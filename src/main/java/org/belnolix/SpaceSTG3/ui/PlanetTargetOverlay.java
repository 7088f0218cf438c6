/*
 * Draws the destination-picking overlay on a canvas each frame: a top strip, highlight rings
 * around the planets that qualify as targets, and a cancel button with a caption. Which planets
 * get rings depends on the planet index from selection.getScore(), on whether orbitState reports a
 * claim, and on the mode number from modeState.getSelected(). With no mode set, it shows
 * transporter and rocketer icons for the selected planet instead, with the slot chosen by
 * viewState.getSpawnCounter(). Ring radii pulse because updateRadius steps the timeScale value
 * held in viewState on each frame that draws rings. Callers run init once, then draw21 each frame,
 * and stop re-arms the one-time start step.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.ColonyController;
import org.belnolix.SpaceSTG3.FleetManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MissionManager;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetList;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.ScrollController;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.TechManager;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;

public class PlanetTargetOverlay {
    private Context context;
    private BackgroundCache imageCache;
    private PaintPalette paints;
    private SoundManager helper;
    private BattleController scaler;
    private GameState selection;
    private GameController display;
    private SaveManager viewport;
    private MultiplayerController randomizer;
    private BattleManager viewState;
    private DaneGracza player;
    private FleetManager modeState;
    private ScrollController layout;
    private MissionManager orbitState;
    private ArrayData techData;
    private TechManager random;
    private ColonyController scale;
    private PlanetDrawer renderer;
    private FleetPanel2 callbacks;
    /**
     * Set by start and cleared by stop, so the start work (onStart and viewState.resetPlanetLimit)
     * runs once per start/stop cycle rather than on every frame.
     */
    private boolean initialized;

    /**
     * Stores each collaborator by reference, then runs setup and start. draw21 reads these fields,
     * so init must run before the first draw.
     */
    public void init(Context context, BackgroundCache imageCache, PaintPalette paints, SoundManager helper,
            BattleController scaler, GameState selection, GameController display, SaveManager viewport,
            MultiplayerController randomizer, BattleManager viewState, DaneGracza player,
            FleetManager modeState, ScrollController layout, MissionManager orbitState, ArrayData techData,
            TechManager random, ColonyController scale, PlanetDrawer renderer, FleetPanel2 callbacks) {
        this.context = context;
        this.imageCache = imageCache;
        this.paints = paints;
        this.helper = helper;
        this.scaler = scaler;
        this.selection = selection;
        this.display = display;
        this.viewport = viewport;
        this.randomizer = randomizer;
        this.viewState = viewState;
        this.player = player;
        this.modeState = modeState;
        this.layout = layout;
        this.orbitState = orbitState;
        this.techData = techData;
        this.random = random;
        this.scale = scale;
        this.renderer = renderer;
        this.callbacks = callbacks;
        setup();
        start();
    }

    /**
     * Per-frame entry point. Because start runs first, a frame drawn after stop redoes the start
     * work before anything is painted.
     */
    public void draw21(Canvas canvas) {
        start();
        drawTargets(canvas);
    }

    public void setup() {
        // Targets are drawn in draw21().
    }

    public void teardown() {
    }

    private void drawTargets(Canvas canvas) {
        // The selected planet index. At 10 or more, with no claim active, the strip, rings and
        // icons are all skipped and only the cancel footer is drawn.
        int selectedPlanet = selection.getScore();

        // Outside a claim, the strip from the origin to maxRightX by lineBottomOffset is painted
        // first, so the rings and icons below are drawn over it.
        if(selectedPlanet < 10 && !orbitState.isClaimed()) {
            canvas.drawRect(0, 0, PlanetView.maxRightX, PlanetView.lineBottomOffset,
                    PaintPalette.fillSwatchAltPaint);

            // A positive mode draws rings. A mode of 0 or below falls through to the icon
            // branches, which are keyed by the spawn counter.
            if(modeState.getSelected() > 0) {
                // Update radius
                updateRadius();

                // Draw target circles
                if(modeState.getSelected() == 1)
                {
                    // Mode 1 rings each planet whose getCotojest() is 1, skipping the selected
                    // one. The x coordinate is shifted by the scroll offset, and the radius is
                    // leftBarWidth plus the pulsing timeScale.
                    for(int i=0;i<PlanetList.planets.length; i++)
                    {
                        if(PlanetList.planets[i].getCotojest()==1 && i!=selectedPlanet) canvas.drawCircle(PlanetList.planets[i].getWspx()+layout.getOffset(),PlanetList.planets[i].getWspy(),PlanetView.leftBarWidth+viewState.getTimeScale(),PaintPalette.strokeWidePaint);
                    }
                }
                else if(modeState.getSelected() == 2)
                {
                    // Mode 2 draws the same ring, for planets whose getCotojest() is 2.
                    for(int i=0;i<PlanetList.planets.length; i++)
                    {
                        if(PlanetList.planets[i].getCotojest()==2 && i!=selectedPlanet) canvas.drawCircle(PlanetList.planets[i].getWspx()+layout.getOffset(),PlanetList.planets[i].getWspy(),PlanetView.leftBarWidth+viewState.getTimeScale(),PaintPalette.strokeWidePaint);
                    }
                }
                else if(modeState.getSelected() == 4)
                {
                    // Modes 4 and 5 share one rule: they ring planets whose getCotojest() is not 2
                    // and whose getWlasnosc() is non-zero, skipping the selected planet. Modes 3,
                    // 6 and values above 8 match no branch and draw no rings, though the radius
                    // still advances.
                    for(int i=0;i<PlanetList.planets.length; i++)
                    {
                        if(PlanetList.planets[i].getCotojest()!=2 && PlanetList.planets[i].getWlasnosc()!=0 && i!=selectedPlanet) canvas.drawCircle(PlanetList.planets[i].getWspx()+layout.getOffset(),PlanetList.planets[i].getWspy(),PlanetView.leftBarWidth+viewState.getTimeScale(),PaintPalette.strokeWidePaint);
                    }
                }
                else if(modeState.getSelected() == 5)
                {
                    for(int i=0;i<PlanetList.planets.length; i++)
                    {
                        if(PlanetList.planets[i].getCotojest()!=2 && PlanetList.planets[i].getWlasnosc()!=0 && i!=selectedPlanet) canvas.drawCircle(PlanetList.planets[i].getWspx()+layout.getOffset(),PlanetList.planets[i].getWspy(),PlanetView.leftBarWidth+viewState.getTimeScale(),PaintPalette.strokeWidePaint);
                    }
                }
                else if(modeState.getSelected() == 7)
                {

                    // Mode 7 draws a single ring around the selected planet itself. Its radius is
                    // getTechValue(3, 6, 1, true) times the horizontal scale, so it does not pulse
                    // with timeScale.
                    canvas.drawCircle(PlanetList.planets[selectedPlanet].getWspx()+layout.getOffset(),PlanetList.planets[selectedPlanet].getWspy(),random.getTechValue(3, 6, 1, true)*layout.getScaleX(),PaintPalette.strokeRingFPaint);
                }
                else if(modeState.getSelected() == 8)
                {
                    // Mode 8 covers every planet, the selected one included, with two fills of the
                    // same radius: scaleFactor times the game speed.
                    for(DanePlanet planet : PlanetList.planets) {
                        canvas.drawCircle(planet.getWspx()+layout.getOffset(),planet.getWspy(),ColonyController.scaleFactor*scale.getGameSpeed(),PaintPalette.fillTranslucentAltPaint);
                        // This second fill has the same centre and radius and is painted over the
                        // translucent one.
                        canvas.drawCircle(planet.getWspx()+layout.getOffset(),planet.getWspy(),ColonyController.scaleFactor*scale.getGameSpeed(),PaintPalette.fillBlankPaint);
                    }
                }
            }

            else if(viewState.getSpawnCounter() == 0)
            {
                // Transporter space ship
                if(techData.getZakTech()[1][0][3]>0 && PlanetList.planets[selectedPlanet].getTransporter()>0)
                {
                    // Slot 0 reads the planet's plain transporter and rocketer counts. Slots 1 and
                    // 2 below read the _1 and _2 variants and otherwise draw the same way.
                    // selectedPlanet indexes PlanetList.planets here, so it must be a valid index.
                    renderer.drawOverlay(modeState.getUpgrades()[0], canvas);
                }
                // Rocketer deck
                if(techData.getZakTech()[1][4][5]>0 && PlanetList.planets[selectedPlanet].getRocketer()>0)
                {
                    // Label frame
                    if (BackgroundCache.tileBitmaps != null && BackgroundCache.tileBitmaps[10] != null && !BackgroundCache.tileBitmaps[10].isRecycled())
                    {
                        // The tile is drawn only when the cached bitmap exists and is not
                        // recycled, because drawing a recycled bitmap throws.
                        canvas.drawBitmap(BackgroundCache.tileBitmaps[10], PlanetLayout.bottomLeftIconRect.left, PlanetLayout.bottomLeftIconRect.top,null);
                    }
                    // Drawable 18 is laid over the same rect only when upgrade 4 is positive.
                    if(modeState.getUpgrades()[4] > 0) {
                        BackgroundCache.colorFilteredDrawables[8+10].setBounds(PlanetLayout.bottomLeftIconRect);
                        BackgroundCache.colorFilteredDrawables[8+10].draw( canvas);
                    }
                }
            }

            else if(viewState.getSpawnCounter() == 1)
            {
                // Transporter space ship
                if(techData.getZakTech()[1][0][3]>0 && PlanetList.planets[selectedPlanet].getTransporter_1()>0)
                {
                    renderer.drawOverlay(modeState.getUpgrades()[0], canvas);
                }
                // Rocketer deck
                if(techData.getZakTech()[1][4][5]>0 && PlanetList.planets[selectedPlanet].getRocketer_1()>0)
                {
                    // Label frame
                    if (BackgroundCache.tileBitmaps != null && BackgroundCache.tileBitmaps[10] != null && !BackgroundCache.tileBitmaps[10].isRecycled())
                    {
                        canvas.drawBitmap(BackgroundCache.tileBitmaps[10], PlanetLayout.bottomLeftIconRect.left, PlanetLayout.bottomLeftIconRect.top,null);
                    }
                    if(modeState.getUpgrades()[4] > 0) {
                        BackgroundCache.colorFilteredDrawables[8+10].setBounds(PlanetLayout.bottomLeftIconRect);
                        BackgroundCache.colorFilteredDrawables[8+10].draw( canvas);
                    }
                }
            }

            else if(viewState.getSpawnCounter() == 2)
            {
                // Transporter space ship
                if(techData.getZakTech()[1][0][3]>0 && PlanetList.planets[selectedPlanet].getTransporter_2()>0)
                {
                    renderer.drawOverlay(modeState.getUpgrades()[0], canvas);
                }
                // Rocketer deck
                if(techData.getZakTech()[1][4][5]>0 && PlanetList.planets[selectedPlanet].getRocketer_2()>0)
                {
                    // Label frame
                    if (BackgroundCache.tileBitmaps != null && BackgroundCache.tileBitmaps[10] != null && !BackgroundCache.tileBitmaps[10].isRecycled())
                    {
                        canvas.drawBitmap(BackgroundCache.tileBitmaps[10], PlanetLayout.bottomLeftIconRect.left, PlanetLayout.bottomLeftIconRect.top,null);
                    }
                    if(modeState.getUpgrades()[4] > 0) {
                        BackgroundCache.colorFilteredDrawables[8+10].setBounds(PlanetLayout.bottomLeftIconRect);
                        BackgroundCache.colorFilteredDrawables[8+10].draw( canvas);
                    }
                }
            }
        }

        else if(orbitState.isClaimed())
        {
            // Update radius
            updateRadius();

            // Draw target circles
            for(int i=0;i<PlanetList.planets.length; i++)
            {
                // A planet gets a ring only if its getWlasnosc() is 0. When the current task's
                // mission value 5 equals 3, its getCotojest() must also be 0. The selected planet
                // is not skipped in this branch.
                if(!(PlanetList.planets[i].getWlasnosc()==0 && (orbitState.getMissionValue(orbitState.getCurrentTask(),5)!=3 || (orbitState.getMissionValue(orbitState.getCurrentTask(),5)==3 && PlanetList.planets[i].getCotojest()==0)))) continue;
                canvas.drawCircle(PlanetList.planets[i].getWspx()+layout.getOffset(),PlanetList.planets[i].getWspy(),PlanetView.leftBarWidth+viewState.getTimeScale(),PaintPalette.strokeWidePaint);
            }
        }

        // Cancel button
        BackgroundCache.colorFilteredDrawables[32].setBounds(PlanetLayout.footerRect);
        // The cancel button and both captions are drawn in every case and after the rings, so they
        // always stay on top.
        BackgroundCache.colorFilteredDrawables[32].draw(canvas);
        //Message text
        canvas.drawText(context.getString(R.string.cancel), PlanetLayout.footerRect.centerX(),PlanetLayout.footerRect.centerY(), PaintPalette.centerBodyPaint);
        canvas.drawText(context.getString(R.string.destination), PlanetView.centerX, PlanetView.durabilityRatioY, PaintPalette.centerIconPaint);
    }

    /**
     * Steps the timeScale value that the ring radii add, which makes the rings pulse. It runs once
     * per frame that draws animated rings.
     */
    private void updateRadius() {

        // Because the count goes down by one first, a value of 1 reaches 0 and takes the reset
        // branch on the same call.
        viewState.addTimeScale(-1);
        // Grow radius and reset
        if(viewState.getTimeScale() > 0) {
            // While the value is still positive, it is adjusted by bottomMargin times the wave
            // amplitude computed from the current value and barWidth2. The int cast truncates the
            // amount toward zero.
            viewState.addTimeScale((int)(PlanetView.bottomMargin * scaler.computeWaveAmplitude(viewState.getTimeScale(), PlanetView.barWidth2, true, true, 0)));
        } else {
            // At zero or below, the countdown restarts from barWidth2. Example: with timeScale 1,
            // the decrement gives 0, so the value is set straight back to barWidth2.
            viewState.setTimeScale(PlanetView.barWidth2);
        }
    }

    /**
     * Clearing the flag makes the next start, including the one inside draw21, run its start work
     * again.
     */
    public void stop() {
        teardown();
        initialized = false;
    }
    public void start() {
        if (!initialized) {
            onStart();
            initialized = true;

            // The planet limit in viewState is reset once per start, not once per frame.
            viewState.resetPlanetLimit();
        }
    }

    public void onStart() {
    }
}
