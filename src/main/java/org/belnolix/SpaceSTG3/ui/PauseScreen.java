/*
 * Draws the in-game pause overlay and turns release taps on it into setting toggles or ways out of
 * the pause. init stores the collaborators and builds every rect from PlanetView's static layout
 * values. It then loads the drawables kept in BackgroundCache, and since the cargo drawable is
 * decoded at pauseIconBounds' size, initRects must come first. drawScreen paints a backdrop, two
 * divider lines, nine-patch frames with fills, footer-drawable bars, on/off indicators, a centred
 * icon and the labels. Wherever a needed drawable is null, it draws loading text in its place and
 * reloads. release recycles the footer and cargo bitmaps, and the next drawScreen reloads them
 * through those null checks.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.MotionEvent;
import android.support.v4.content.ContextCompat;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.InstallSourceChecker;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.ScrollController;
import org.belnolix.SpaceSTG3.SoundManager;

public class PauseScreen {

    private BackgroundCache bitmapStore;
    private SoundManager menuSettings;
    private InstallSourceChecker graphicsSettings;
    private SaveManager prefs;
    private MultiplayerController settingsStore;
    private BattleManager gameView;
    private DaneGracza playerData;

    private PaintPalette paints;
    private BattleController audioPlayer;
    private GameController gameSpeed;
    private PlanetDrawer menuHelper;
    private GameState navigator;

    private Context appContext;
    private Point musicLabelPos;
    private Point soundLabelPos;
    private Point continueLabelPos;
    private Point menuLabelPos;
    private Point graphicsLabelPos;

    private Point surrenderLabelPos;
    /**
     * Centred on PlanetView's centre point; with centerX 400 and pauseIconHalfWidth 50, it spans x
     * 350 to 450.
     */
    private Rect pauseIconBounds;
    private Rect soundIndicatorBounds;

    private Rect musicIndicatorBounds;
    private Rect musicIconBounds;
    private Rect musicRowBounds;
    private Rect soundIconBounds;

    private Rect soundButtonBounds;
    private Rect graphicsIconBounds;
    private Rect graphicsRowBounds;
    private Rect graphicsIndicatorBounds;
    private Rect continueIconBounds;

    private Rect continueRowBounds;
    private Rect menuIconBounds;
    private Rect menuRowBounds;
    private Rect surrenderIconBounds;
    private Rect surrenderRowBounds;

    private Rect surrenderButtonBounds;
    private Rect settingsIconBounds;
    private Rect settingsRowBounds;
    private Rect bottomDividerLine;
    private Rect topDividerLine;

    private Rect panelBounds;
    private Rect headerBounds;

    /**
     * Stops loadBitmaps from checking the drawables again; every draw path that finds a null
     * drawable clears it first, so the reload still runs.
     */
    private boolean bitmapsLoaded;

    public void init(Context context, BackgroundCache store, PaintPalette paintPalette,
                     SoundManager soundManager, BattleController battleController,
                     GameState gameState, GameController playerController,
                     SaveManager saveManager, MultiplayerController controller,
                     BattleManager battleManager, DaneGracza data,
                     PlanetDrawer planetDrawer, InstallSourceChecker installSourceChecker) {
        appContext = context;
        bitmapStore = store;
        paints = paintPalette;
        menuSettings = soundManager;
        audioPlayer = battleController;
        navigator = gameState;
        gameSpeed = playerController;
        prefs = saveManager;
        settingsStore = controller;
        gameView = battleManager;
        playerData = data;
        menuHelper = planetDrawer;
        graphicsSettings = installSourceChecker;
        initRects();
        loadBitmaps();
    }

    public void initRects() {
        // Built symmetrically from the half extents, so its width is twice pauseIconHalfWidth and
        // its height twice pauseIconHalfHeight.
        pauseIconBounds = new Rect(PlanetView.centerX - PlanetView.pauseIconHalfWidth,
                PlanetView.centerY - PlanetView.pauseIconHalfHeight,
                PlanetView.centerX + PlanetView.pauseIconHalfWidth,
                PlanetView.centerY + PlanetView.pauseIconHalfHeight);
        graphicsIndicatorBounds = new Rect(PlanetView.minX,
                PlanetView.graphicsIndicatorTop,
                PlanetView.maxX,
                PlanetView.graphicsIndicatorBottom);
        // The sound and music indicators split the lower row at centerX: sound takes the left half
        // and music the right half.
        soundIndicatorBounds = new Rect(PlanetView.indicatorLeftX,
                PlanetView.lowerRowTop,
                PlanetView.centerX,
                PlanetView.indicatorRowBottom);
        musicIndicatorBounds = new Rect(PlanetView.centerX,
                PlanetView.lowerRowTop,
                PlanetView.indicatorRightX,
                PlanetView.indicatorRowBottom);
        graphicsLabelPos = new Point(PlanetView.centerX, PlanetView.graphicsLabelY);
        soundLabelPos = new Point(PlanetView.soundLabelX, PlanetView.toggleLabelY);
        musicLabelPos = new Point(PlanetView.musicLabelX, PlanetView.toggleLabelY);
        continueLabelPos = new Point(PlanetView.centerX, PlanetView.continueLabelY);
        menuLabelPos = new Point(PlanetView.centerX, PlanetView.menuLabelY);
        surrenderLabelPos = new Point(PlanetView.centerX, PlanetView.surrenderLabelY);
        surrenderButtonBounds = new Rect(PlanetView.continueButtonLeftX,
                PlanetView.bottomRowTop,
                PlanetView.maxX,
                PlanetView.bottomButtonBottom);
        soundButtonBounds = new Rect(PlanetView.minX,
                PlanetView.upperRowTop,
                PlanetView.maxX,
                PlanetView.upperButtonBottom);
        soundIconBounds = new Rect(PlanetView.minX,
                PlanetView.middleRowTop,
                PlanetView.maxX,
                PlanetView.middleButtonBottom);
        // Each ...IconBounds is built from the same values as its ...RowBounds, so each frame and
        // the fill drawn over it cover the same area.
        graphicsRowBounds = new Rect(PlanetView.minX,
                PlanetView.graphicsRowTop,
                PlanetView.maxX,
                PlanetView.graphicsRowBottom);
        graphicsIconBounds = new Rect(PlanetView.minX,
                PlanetView.graphicsRowTop,
                PlanetView.maxX,
                PlanetView.graphicsRowBottom);
        musicRowBounds = new Rect(PlanetView.centerX,
                PlanetView.lowerRowTop,
                PlanetView.rightColumnRight,
                PlanetView.lowerRowBottom);
        musicIconBounds = new Rect(PlanetView.centerX,
                PlanetView.lowerRowTop,
                PlanetView.rightColumnRight,
                PlanetView.lowerRowBottom);
        menuRowBounds = new Rect(PlanetView.minX,
                PlanetView.middleRowTop,
                PlanetView.maxX,
                PlanetView.middleRowBottom);
        menuIconBounds = new Rect(PlanetView.minX,
                PlanetView.middleRowTop,
                PlanetView.maxX,
                PlanetView.middleRowBottom);
        continueRowBounds = new Rect(PlanetView.leftColumnLeft,
                PlanetView.lowerRowTop,
                PlanetView.centerX,
                PlanetView.lowerRowBottom);
        continueIconBounds = new Rect(PlanetView.leftColumnLeft,
                PlanetView.lowerRowTop,
                PlanetView.centerX,
                PlanetView.lowerRowBottom);
        surrenderRowBounds = new Rect(PlanetView.minX,
                PlanetView.upperRowTop,
                PlanetView.maxX,
                PlanetView.upperRowBottom);
        surrenderIconBounds = new Rect(PlanetView.minX,
                PlanetView.upperRowTop,
                PlanetView.maxX,
                PlanetView.upperRowBottom);
        settingsRowBounds = new Rect(PlanetView.minX,
                PlanetView.bottomRowTop,
                PlanetView.maxX,
                PlanetView.bottomButtonBottom);
        settingsIconBounds = new Rect(PlanetView.minX,
                PlanetView.bottomRowTop,
                PlanetView.maxX,
                PlanetView.bottomButtonBottom);
        // Takes its right edge from PlanetView.cardStartY, while the divider lines end at
        // cardEndX.
        headerBounds = new Rect(PlanetView.menuButtonOuterInset,
                PlanetView.headerTop,
                PlanetView.cardStartY,
                PlanetView.headerBottom);
        // Top and bottom are equal, so this rect only carries the two endpoints of a horizontal
        // line for canvas.drawLine; the same holds for topDividerLine.
        bottomDividerLine = new Rect(PlanetView.menuButtonOuterInset,
                PlanetView.footerLineY,
                PlanetView.cardEndX,
                PlanetView.footerLineY);
        topDividerLine = new Rect(PlanetView.menuButtonOuterInset,
                PlanetView.headerTop,
                PlanetView.cardEndX,
                PlanetView.headerTop);
        // Covers the same area as the options screen's background rect and is filled with a flat
        // paint as the overlay backdrop.
        panelBounds = new Rect(PlanetView.scaledWidth0,
                PlanetView.panelTop,
                PlanetView.maxRightX,
                PlanetView.mapHeight);
    }

    /**
     * Paint order sets what is on top: backdrop and dividers, then the header, then frames each
     * followed by their fill, then footer bars, indicators, the pause icon, and the text last.
     */
    public void drawScreen(Canvas canvas) {
        canvas.drawRect(panelBounds, paints.fillSwatchAltPaint);
        canvas.drawLine(topDividerLine.left, topDividerLine.top,
                topDividerLine.right, topDividerLine.bottom,
                paints.strokeMidAltPaint);
        canvas.drawLine(bottomDividerLine.left, bottomDividerLine.top,
                bottomDividerLine.right, bottomDividerLine.bottom,
                paints.strokeMidAltPaint);

        // Every drawable use follows this pattern. If the drawable is null, loading text is drawn
        // in its rect and loadBitmaps runs at once, so later parts of the same frame usually find
        // it loaded again.
        if (bitmapStore.getFooterDrawable() != null) {
            bitmapStore.getFooterDrawable().setBounds(headerBounds);
            bitmapStore.getFooterDrawable().draw(canvas);
        } else {
            bitmapStore.drawLoadingText(canvas, headerBounds);
            bitmapsLoaded = false;
            loadBitmaps();
        }

        if (bitmapStore.getPanelFrame() != null) {
            bitmapStore.getPanelFrame().setBounds(settingsIconBounds);
            bitmapStore.getPanelFrame().draw(canvas);
        } else {
            bitmapStore.drawLoadingText(canvas, settingsIconBounds);
            bitmapsLoaded = false;
            loadBitmaps();
        }
        // Painted right after the frame on the same rect, so the fill lies over the frame.
        canvas.drawRect(settingsRowBounds, paints.fillBlankPaint);

        if (bitmapStore.getPanelFrame() != null) {
            bitmapStore.getPanelFrame().setBounds(surrenderIconBounds);
            bitmapStore.getPanelFrame().draw(canvas);
        } else {
            bitmapStore.drawLoadingText(canvas, surrenderIconBounds);
            bitmapsLoaded = false;
            loadBitmaps();
        }
        canvas.drawRect(surrenderRowBounds, paints.fillBlankPaint);

        if (bitmapStore.getPanelFrame() != null) {
            bitmapStore.getPanelFrame().setBounds(menuIconBounds);
            bitmapStore.getPanelFrame().draw(canvas);
        } else {
            bitmapStore.drawLoadingText(canvas, menuIconBounds);
            bitmapsLoaded = false;
            loadBitmaps();
        }
        canvas.drawRect(menuRowBounds, paints.fillBlankPaint);

        if (bitmapStore.getPanelFrame() != null) {
            bitmapStore.getPanelFrame().setBounds(continueIconBounds);
            bitmapStore.getPanelFrame().draw(canvas);
        } else {
            bitmapStore.drawLoadingText(canvas, continueIconBounds);
            bitmapsLoaded = false;
            loadBitmaps();
        }
        canvas.drawRect(continueRowBounds, paints.fillBlankPaint);

        if (bitmapStore.getPanelFrame() != null) {
            bitmapStore.getPanelFrame().setBounds(musicIconBounds);
            bitmapStore.getPanelFrame().draw(canvas);
        } else {
            bitmapStore.drawLoadingText(canvas, musicIconBounds);
            bitmapsLoaded = false;
            loadBitmaps();
        }
        canvas.drawRect(musicRowBounds, paints.fillBlankPaint);

        if (bitmapStore.getPanelFrame() != null) {
            bitmapStore.getPanelFrame().setBounds(graphicsIconBounds);
            bitmapStore.getPanelFrame().draw(canvas);
        } else {
            bitmapStore.drawLoadingText(canvas, graphicsIconBounds);
            bitmapsLoaded = false;
            loadBitmaps();
        }
        canvas.drawRect(graphicsRowBounds, paints.fillBlankPaint);

        // The footer drawable is stretched to each rect it is given; here and below it forms bars
        // over three of the rows.
        if (bitmapStore.getFooterDrawable() != null) {
            bitmapStore.getFooterDrawable().setBounds(soundIconBounds);
            bitmapStore.getFooterDrawable().draw(canvas);
        } else {
            bitmapStore.drawLoadingText(canvas, soundIconBounds);
            bitmapsLoaded = false;
            loadBitmaps();
        }

        if (bitmapStore.getFooterDrawable() != null) {
            bitmapStore.getFooterDrawable().setBounds(soundButtonBounds);
            bitmapStore.getFooterDrawable().draw(canvas);
        } else {
            bitmapStore.drawLoadingText(canvas, soundButtonBounds);
            bitmapsLoaded = false;
            loadBitmaps();
        }

        if (bitmapStore.getFooterDrawable() != null) {
            bitmapStore.getFooterDrawable().setBounds(surrenderButtonBounds);
            bitmapStore.getFooterDrawable().draw(canvas);
        } else {
            bitmapStore.drawLoadingText(canvas, surrenderButtonBounds);
            bitmapsLoaded = false;
            loadBitmaps();
        }

        // Drawn after the bars so the on-state highlights lie on top of them.
        drawIndicators(canvas);

        // Stays null after release until loadBitmaps decodes it again at pauseIconBounds' size.
        if (bitmapStore.getCargoDrawable() != null) {
            bitmapStore.getCargoDrawable().setBounds(pauseIconBounds);
            bitmapStore.getCargoDrawable().draw(canvas);
        } else {
            bitmapStore.drawLoadingText(canvas, pauseIconBounds);
            bitmapsLoaded = false;
            loadBitmaps();
        }

        // Drawn last so no frame or bar covers the labels; all use the same centred paint.
        canvas.drawText(appContext.getString(R.string.graphics),
                graphicsLabelPos.x, graphicsLabelPos.y,
                paints.centerBodyAltPaint);
        canvas.drawText(appContext.getString(R.string.sound),
                soundLabelPos.x, soundLabelPos.y,
                paints.centerBodyAltPaint);
        canvas.drawText(appContext.getString(R.string.music),
                musicLabelPos.x, musicLabelPos.y,
                paints.centerBodyAltPaint);
        canvas.drawText(appContext.getString(R.string.continuee),
                continueLabelPos.x, continueLabelPos.y,
                paints.centerBodyAltPaint);
        canvas.drawText(appContext.getString(R.string.go_to_menu),
                menuLabelPos.x, menuLabelPos.y,
                paints.centerBodyAltPaint);
        canvas.drawText(appContext.getString(R.string.surrender),
                surrenderLabelPos.x, surrenderLabelPos.y,
                paints.centerBodyAltPaint);
    }

    /**
     * The rows act on release: music and sound share the row under the graphics row (sound on
     * the left, music on the right), then graphics, continue and, over the lower part of the
     * continue frame, surrender; go to menu is the row at the top. Sound, music and graphics
     * switch and save their setting as the options screen does (graphics restarts the layout at
     * the new scale, with the surface size of screenSize). Continue ends the pause, go to menu
     * saves and shows the title menu, surrender gives the mission up as lost.
     */
    public boolean onTouch(int x, int y, int action, ScrollController screenSize) {
        // Consumes every action but acts only on release, like the options screen.
        if (action != MotionEvent.ACTION_UP) {
            return true;
        }
        // The first rect that contains the point wins, checked in this order, so the sound and
        // music indicators take priority over any rect further down that also covers the point.
        if (soundIndicatorBounds.contains(x, y)) {
            menuSettings.playSound(R.raw.enter);
            menuSettings.setSoundEnabled(!menuSettings.isSoundEnabled());
            prefs.saveSoundEnabled(menuSettings.isSoundEnabled());
        } else if (musicIndicatorBounds.contains(x, y)) {
            menuSettings.playSound(R.raw.enter);
            menuSettings.setMusicEnabled(!menuSettings.isMusicEnabled());
            prefs.saveMusicEnabled(menuSettings.isMusicEnabled());
        } else if (graphicsRowBounds.contains(x, y)) {
            menuSettings.playSound(R.raw.enter);
            graphicsSettings.setEnabled(!graphicsSettings.isEnabled());
            prefs.saveGraphicsEnabled(graphicsSettings.isEnabled());
            // Reads the flag after it is flipped: now on gives 1.0 and now off gives 2.0, matching
            // the options screen.
            gameSpeed.startLevel(graphicsSettings.isEnabled() ? 1.0f : 2.0f,
                    screenSize.getSurfaceWidth(), screenSize.getSurfaceHeight());
        } else if (surrenderRowBounds.contains(x, y)) {
            menuSettings.playSound(R.raw.enter);
            // Unpauses before endMission(false), so the mission ends with the pause already
            // cleared.
            gameView.setPaused(false);
            gameSpeed.endMission(false);
        } else if (settingsRowBounds.contains(x, y)) {
            menuSettings.playSound(R.raw.enter);
            gameView.setPaused(false);
        } else if (menuRowBounds.contains(x, y)) {
            menuSettings.playSound(R.raw.enter);
            gameView.setPaused(false);
            gameSpeed.openMenu();
        }
        // Runs after every release, including taps that miss every rect.
        gameView.resetPlanetLimit();
        return true;
    }

    /**
     * Each indicator is drawn only while its setting is on, so a missing highlight means off.
     */
    private void drawIndicators(Canvas canvas) {
        if (graphicsSettings.isEnabled()) {
            drawGraphicsIndicator(canvas);
        }
        if (menuSettings.isSoundEnabled()) {
            drawSoundIndicator(canvas);
        }
        if (menuSettings.isMusicEnabled()) {
            drawMusicIndicator(canvas);
        }
    }

    /**
     * A tap on this same rect toggles the sound flag in onTouch.
     */
    private void drawSoundIndicator(Canvas canvas) {
        if (bitmapStore.getFooterDrawable() != null) {
            bitmapStore.getFooterDrawable().setBounds(soundIndicatorBounds);
            bitmapStore.getFooterDrawable().draw(canvas);
        } else {
            bitmapStore.drawLoadingText(canvas, soundIndicatorBounds);
            bitmapsLoaded = false;
            loadBitmaps();
        }
    }

    /**
     * Spans minX..maxX between graphicsIndicatorTop and graphicsIndicatorBottom, wider than the
     * two lower-row indicators.
     */
    private void drawGraphicsIndicator(Canvas canvas) {
        if (bitmapStore.getFooterDrawable() != null) {
            bitmapStore.getFooterDrawable().setBounds(graphicsIndicatorBounds);
            bitmapStore.getFooterDrawable().draw(canvas);
        } else {
            bitmapStore.drawLoadingText(canvas, graphicsIndicatorBounds);
            bitmapsLoaded = false;
            loadBitmaps();
        }
    }

    /**
     * Covers the right half of the lower row, the same rect that toggles music in onTouch.
     */
    private void drawMusicIndicator(Canvas canvas) {
        if (bitmapStore.getFooterDrawable() != null) {
            bitmapStore.getFooterDrawable().setBounds(musicIndicatorBounds);
            bitmapStore.getFooterDrawable().draw(canvas);
        } else {
            bitmapStore.drawLoadingText(canvas, musicIndicatorBounds);
            bitmapsLoaded = false;
            loadBitmaps();
        }
    }

    /**
     * Recycles only the footer and cargo bitmaps and clears their slots; the nine-patch frame
     * stays. bitmapsLoaded is not reset here, but the draw path clears it when it finds the nulls,
     * so they are rebuilt on the next draw.
     */
    public void release() {
        if (bitmapStore.getFooterDrawable() != null) {
            bitmapStore.getFooterDrawable().getBitmap().recycle();
            bitmapStore.setFooterDrawable(null);
        }
        if (bitmapStore.getCargoDrawable() != null) {
            bitmapStore.getCargoDrawable().getBitmap().recycle();
            bitmapStore.setCargoDrawable(null);
        }
    }

    /**
     * Fills only the slots that are null, so drawables still loaded are kept. bitmapsLoaded
     * becomes true whether or not the check ran.
     */
    public void loadBitmaps() {
        if (!bitmapsLoaded) {
            if (bitmapStore.getFooterDrawable() == null) {
                bitmapStore.setFooterDrawable(
                        new BitmapDrawable(appContext.getResources(),
                                bitmapStore.decodeScaled(R.drawable.graphic31)));
            }
            if (bitmapStore.getPanelFrame() == null) {
                // The cast needs nine3 to load as a NinePatchDrawable; any other drawable type
                // throws ClassCastException.
                bitmapStore.setPanelFrame(
                        (NinePatchDrawable)
                                ContextCompat.getDrawable(appContext, R.drawable.nine3));
            }
            if (bitmapStore.getCargoDrawable() == null) {
                // Decoded to the current pauseIconBounds size, so the pause icon keeps its old
                // size after a layout change until it is released and reloaded.
                bitmapStore.setCargoDrawable(
                        new BitmapDrawable(appContext.getResources(),
                                bitmapStore.decodeSized(R.drawable.graphic52,
                                        pauseIconBounds.width(),
                                        pauseIconBounds.height())));
            }
        }
        bitmapsLoaded = true;
        gameView.resetPlanetLimit();
    }
}
