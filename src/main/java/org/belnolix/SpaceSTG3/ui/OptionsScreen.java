/*
 * Draws the options screen and applies taps on it: toggles for sound, music and graphics, a
 * language row with an icon picked by languageIndex, a storage section, and a back row. init
 * stores the shared collaborators and turns the saved language code into an index. It then builds
 * every rect from PlanetView's static layout values and decodes the background at the size of
 * those rects, so initRects must run before loadBackground. The owner then calls drawScreen each
 * frame and onTouch for each touch. Each toggle is saved through SaveManager as soon as it
 * changes. release recycles the background so that the next loadBackground decodes it again.
 */
package org.belnolix.SpaceSTG3.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.IOException;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.InstallSourceChecker;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager2;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.ScrollController;
import org.belnolix.SpaceSTG3.SoundManager;

public class OptionsScreen {

    private BackgroundCache bitmapStore;
    private SoundManager soundSettings;
    private InstallSourceChecker graphicsSettings;
    /**
     * Despite its name this holds a ShipPanel; its refreshSaveList is called just before
     * onLoadClick passes 105 to navigator.
     */
    private ShipPanel saveManager;
    private MultiplayerController settingsStore;
    private BattleManager gameView;
    private DaneGracza playerData;
    private PaintPalette paints;
    private BattleController audioPlayer;
    private GameController gameSpeed;
    private ScrollController screenSize;
    private GameState navigator;
    private SaveManager prefs;
    private Point optionsTitlePos;
    private Point graphicsValuePos;
    private Point loadLabelPos;
    private Point backLabelPos;
    private Point soundValuePos;
    private Point graphicsLabelPos;
    private Point autosaveOffPos;
    private Point musicLabelPos;
    private Point musicValuePos;
    private Point soundLabelPos;
    private Point saveLabelPos;
    private Point languageLabelPos;
    private Point autosaveLabelPos;
    /**
     * The rect that fixBounds copies into any rect it is given; it spans the left column from the
     * language icon's top down to the language row.
     */
    private Rect fallbackBounds;
    private Rect panelBounds;
    private Rect musicRowBounds;
    private Rect graphicsRowBounds;
    private Rect soundRowBounds;
    private Rect autosaveRowBounds;
    private Rect languageRowBounds;
    private Rect languageIconBounds;
    /**
     * Shares the autosave row's vertical span, so while the autosave row is shown, a tap on it
     * lands here.
     */
    private Rect loadButtonBounds;
    private Rect saveButtonBounds;

    private Rect backgroundBounds;

    /**
     * Language codes from R.array.jezykiskrot; stays null when the saved language is null.
     */
    private String[] languageCodes;
    /**
     * Index into languageCodes and into bitmapStore's drawables; the language icon is the drawable
     * at this index.
     */
    private int languageIndex;
    /**
     * Chooses what the storage area shows: the SD save and load buttons when true, the autosave
     * row when false. It is set true when the OS is below Android M or WRITE_EXTERNAL_STORAGE is
     * granted; neither init nor the draw path ever clears it.
     */
    private boolean storagePermission;
    /**
     * Stops loadBackground from decoding the background again; release clears it.
     */
    private boolean initialized;
    private Context appContext;

    public void init(Context context, BackgroundCache store, PaintPalette paintPalette,
                     SoundManager soundManager, BattleController battleController,
                     GameState gameState, GameController playerController,
                     SaveManager saveManager, MultiplayerController controller,
                     BattleManager battleManager, DaneGracza data,
                     ScrollController scrollController, InstallSourceChecker installSourceChecker,
                     ShipPanel saveLoadScreen) {
        appContext = context;
        bitmapStore = store;
        paints = paintPalette;
        soundSettings = soundManager;
        audioPlayer = battleController;
        navigator = gameState;
        gameSpeed = playerController;
        prefs = saveManager;
        settingsStore = controller;
        gameView = battleManager;
        playerData = data;
        screenSize = scrollController;
        graphicsSettings = installSourceChecker;
        this.saveManager = saveLoadScreen;
        // If no code matches, or the saved language is null, languageIndex keeps its previous
        // value, which is 0 for a new object.
        String language = prefs.getLanguage();
        if (language != null) {
            languageCodes = context.getResources().getStringArray(R.array.jezykiskrot);
            for (int i = 0; i < languageCodes.length; i++) {
                // The loop does not stop at a match, so with duplicate codes the last one wins;
                // for example, equal entries 1 and 3 give index 3.
                if (language.equals(languageCodes[i])) {
                    languageIndex = i;
                }
            }
        }
        initRects();
        loadBackground();
        // Runtime permissions start at Android M, so on older versions the storage permission
        // counts as granted at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            storagePermission = true;
        }
    }

    public void setLanguageIndex(int i) {
        languageIndex = i;
    }

    /**
     * Reads PlanetView's static layout fields as they are at call time, so call this again after
     * those values change; loadBackground also sizes its decode from backgroundBounds.
     */
    public void initRects() {
        optionsTitlePos = new Point(PlanetView.centerX, PlanetView.optionsTitleY);
        soundLabelPos = new Point(PlanetView.sideMargin, PlanetView.firstTextRowY);
        musicLabelPos = new Point(PlanetView.sideMargin, PlanetView.secondTextRowY);
        graphicsLabelPos = new Point(PlanetView.sideMargin, PlanetView.thirdTextRowY);
        languageLabelPos = new Point(PlanetView.sideMargin, PlanetView.fourthTextRowY);
        languageIconBounds = new Rect(PlanetView.iconLeft, PlanetView.iconTop, PlanetView.iconRight, PlanetView.iconBottom);
        soundRowBounds = new Rect(PlanetView.minX, PlanetView.firstRectRowTop, PlanetView.maxX, PlanetView.firstRectRowBottom);
        musicRowBounds = new Rect(PlanetView.minX, PlanetView.secondRectRowTop, PlanetView.maxX, PlanetView.secondRectRowBottom);
        graphicsRowBounds = new Rect(PlanetView.minX, PlanetView.thirdRectRowTop, PlanetView.maxX, PlanetView.thirdRectRowBottom);
        languageRowBounds = new Rect(PlanetView.minX, PlanetView.fourthRectRowTop, PlanetView.maxX, PlanetView.fourthRectRowBottom);
        musicValuePos = new Point(PlanetView.previewGridLeft, PlanetView.firstValueRowY);
        soundValuePos = new Point(PlanetView.previewGridRight, PlanetView.secondValueRowY);
        graphicsValuePos = new Point(PlanetView.previewGridRight, PlanetView.thirdValueRowY);
        autosaveRowBounds = new Rect(PlanetView.minX, PlanetView.autosaveRowTop, PlanetView.maxX, PlanetView.autosaveRowBottom);
        autosaveLabelPos = new Point(PlanetView.sideMargin, PlanetView.autosaveTextY);
        autosaveOffPos = new Point(PlanetView.previewGridLeft, PlanetView.autosaveValueY);
        saveButtonBounds = new Rect(PlanetView.buttonLeftX, PlanetView.saveButtonTop, PlanetView.buttonRightX, PlanetView.saveButtonBottom);
        // Uses buttonLeftX..buttonRightX but the autosave row's top and bottom, so the load button
        // sits where the autosave row would be.
        loadButtonBounds = new Rect(PlanetView.buttonLeftX, PlanetView.autosaveRowTop, PlanetView.buttonRightX, PlanetView.autosaveRowBottom);
        loadLabelPos = new Point(PlanetView.centerX, PlanetView.loadLabelY);
        saveLabelPos = new Point(PlanetView.centerX, PlanetView.saveLabelY);
        backLabelPos = new Point(PlanetView.centerX, PlanetView.backTextY);
        panelBounds = new Rect(PlanetView.minX, PlanetView.backRowTop, PlanetView.maxX, PlanetView.backRowBottom);
        // Gives both the drawing origin of the background and its decode size; for example, a rect
        // 480 wide and 800 high decodes tlo_menu at 480x800.
        backgroundBounds = new Rect(PlanetView.scaledWidth0, PlanetView.panelTop, PlanetView.maxRightX, PlanetView.mapHeight);
        fallbackBounds = new Rect(PlanetView.leftColumnX, PlanetView.languageIconTop, PlanetView.leftColumnRight, PlanetView.fourthRectRowTop);
    }

    /**
     * Later paints cover earlier ones: background first, then the back panel, the storage section,
     * the four setting rows, the language icon, and the text last.
     */
    public void drawScreen(Canvas canvas) {
        Bitmap thumbnail = bitmapStore.getThumbnailBitmap();
        // Drawing a recycled Bitmap throws, so a recycled or missing thumbnail (for example after
        // release) falls back to an opaque black fill.
        if (thumbnail != null && !thumbnail.isRecycled()) {
            canvas.drawBitmap(thumbnail, backgroundBounds.left, backgroundBounds.top, null);
        } else {
            canvas.drawColor(0xFF000000);
        }
        canvas.drawRect(panelBounds, paints.fillMutedPaint);
        drawStorageSection(canvas);
        canvas.drawRect(languageRowBounds, paints.fillMutedPaint);
        canvas.drawRect(graphicsRowBounds, paints.fillMutedPaint);
        canvas.drawRect(musicRowBounds, paints.fillMutedPaint);
        canvas.drawRect(soundRowBounds, paints.fillMutedPaint);
        drawIcon(canvas, languageIconBounds);
        canvas.drawText(appContext.getString(R.string.options), optionsTitlePos.x, optionsTitlePos.y, paints.bigWhiteCenterPaint);
        canvas.drawText(appContext.getString(R.string.sound), soundLabelPos.x, soundLabelPos.y, paints.shadowLeftPaint);
        canvas.drawText(appContext.getString(R.string.music), musicLabelPos.x, musicLabelPos.y, paints.shadowLeftPaint);
        canvas.drawText(appContext.getString(R.string.graphics), graphicsLabelPos.x, graphicsLabelPos.y, paints.shadowLeftPaint);
        canvas.drawText(appContext.getString(R.string.language), languageLabelPos.x, languageLabelPos.y, paints.shadowLeftPaint);
        // musicText reads the sound flag and soundText reads the music flag, so row one, labelled
        // sound, shows the sound state and row two, labelled music, shows the music state.
        canvas.drawText(musicText(), musicValuePos.x, musicValuePos.y, paints.shadowRightGreyPaint);
        canvas.drawText(soundText(), soundValuePos.x, soundValuePos.y, paints.shadowRightGreyPaint);
        canvas.drawText(graphicsText(), graphicsValuePos.x, graphicsValuePos.y, paints.shadowRightGreyPaint);
        canvas.drawText(appContext.getString(R.string.text_back), backLabelPos.x, backLabelPos.y, paints.shadowCenterPaint);
    }

    private String graphicsText() {
        return graphicsSettings.isEnabled()
                ? appContext.getString(R.string.on)
                : appContext.getString(R.string.off);
    }

    private String soundText() {
        return soundSettings.isMusicEnabled()
                ? appContext.getString(R.string.on)
                : appContext.getString(R.string.off);
    }

    private String musicText() {
        return soundSettings.isSoundEnabled()
                ? appContext.getString(R.string.on)
                : appContext.getString(R.string.off);
    }

    private void drawIcon(Canvas canvas, Rect rect) {
        // Skips the icon when the drawables array or its entry at languageIndex is null, so an
        // index with no matching drawable draws nothing.
        if (bitmapStore.getDrawables() != null && bitmapStore.getDrawable(languageIndex) != null) {
            bitmapStore.getDrawable(languageIndex).setBounds(rect);
            bitmapStore.getDrawable(languageIndex).draw(canvas);
        }
    }

    /**
     * While storagePermission is false, each frame checks the permission again. On the frame a
     * grant is noticed, this branch still draws the autosave row, and the SD buttons appear from
     * the next frame on.
     */
    private void drawStorageSection(Canvas canvas) {
        if (!storagePermission) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                storagePermission = true;
            }
            drawAutosaveRow(canvas);
        } else {
            drawSdButtons(canvas);
        }
    }

    private void drawSdButtons(Canvas canvas) {
        canvas.drawRect(saveButtonBounds, paints.fillMutedPaint);
        canvas.drawRect(loadButtonBounds, paints.fillMutedPaint);
        canvas.drawText(appContext.getString(R.string.loadfromsd), loadLabelPos.x, loadLabelPos.y, paints.shadowCenterSmallPaint);
        canvas.drawText(appContext.getString(R.string.savefromsd), saveLabelPos.x, saveLabelPos.y, paints.shadowCenterSmallPaint);
    }

    private void drawAutosaveRow(Canvas canvas) {
        canvas.drawRect(autosaveRowBounds, paints.fillMutedPaint);
        canvas.drawText(appContext.getString(R.string.autosaves), autosaveLabelPos.x, autosaveLabelPos.y, paints.shadowLeftPaint);
        canvas.drawText(appContext.getString(R.string.off), autosaveOffPos.x, autosaveOffPos.y, paints.shadowRightGreyPaint);
    }

    /**
     * Recycles and clears the shared thumbnail and resets initialized, so a later loadBackground
     * decodes a new one instead of reusing a recycled bitmap.
     */
    public void release() {
        if (bitmapStore.getThumbnailBitmap() != null) {
            bitmapStore.getThumbnailBitmap().recycle();
            bitmapStore.setThumbnailBitmap(null);
        }
        clearResources();
        initialized = false;
    }

    /**
     * Returns true for every action, so the whole touch stream is consumed; only ACTION_UP does
     * anything. After each release, resetPlanetLimit runs even when the tap misses every row.
     */
    public boolean onTouch(int x, int y, int action) {
        switch (action) {
            case MotionEvent.ACTION_UP:
                handleTap(x, y);
                gameView.resetPlanetLimit();
                break;
        }
        return true;
    }

    /**
     * The first rect that contains the point wins, checked in this order. The sound row goes to
     * onMusicClick, which toggles the sound flag, and the music row goes to onSoundClick, which
     * toggles the music flag.
     */
    private void handleTap(int x, int y) {
        if (PlanetLayout.containsPoint(soundRowBounds, x, y)) {
            onMusicClick(x, y);
        } else if (PlanetLayout.containsPoint(musicRowBounds, x, y)) {
            onSoundClick(x, y);
        } else if (PlanetLayout.containsPoint(graphicsRowBounds, x, y)) {
            onGraphicsClick(x, y);
        } else if (PlanetLayout.containsPoint(languageRowBounds, x, y)) {
            onMenuClick(x, y);
        } else if (PlanetLayout.containsPoint(loadButtonBounds, x, y)) {
            onLoadClick(x, y);
        } else if (PlanetLayout.containsPoint(saveButtonBounds, x, y)) {
            onCloudClick(x, y);
        } else if (PlanetLayout.containsPoint(panelBounds, x, y)) {
            onBackClick(x, y);
        }
    }

    private void onLoadClick(int x, int y) {
        // With permission, this refreshes the save list and passes 105 to navigator. Without it,
        // the tap only asks the OS for the permission, and the result arrives later at the
        // Activity.
        if (storagePermission) {
            soundSettings.playSound(R.raw.enter);
            saveManager.refreshSaveList();
            navigator.setTargetSpeed(105);
        } else {
            soundSettings.playSound(R.raw.enter);
            // appContext must be an Activity here or the cast throws. 8574 is the request code
            // passed back to the Activity's permission-result callback, which can then call
            // setStoragePermission.
            ActivityCompat.requestPermissions((Activity) appContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    8574);
        }
    }

    private void onCloudClick(int x, int y) {
        soundSettings.playSound(R.raw.enter);
        try {
            // Makes a new SaveManager2 on every tap and writes prefs with argument 2. The toast
            // appears only when that returns true; an IOException is printed and otherwise
            // ignored, so the user sees nothing.
            if (new SaveManager2(appContext).saveToExternal(prefs, 2))
                Toast.makeText(appContext, appContext.getString(R.string.cloudexp),
                        Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(int x, int y) {
        goBack();
    }

    private void onMenuClick(int x, int y) {
        soundSettings.playSound(R.raw.enter);
        navigator.setTargetSpeed(106);
    }

    /**
     * Flips the graphics flag, saves it, and restarts through startLevel with the surface size:
     * 2.0 when graphics turns off, 1.0 when it turns on.
     */
    private void onGraphicsClick(int x, int y) {
        soundSettings.playSound(R.raw.enter);
        if (graphicsSettings.isEnabled()) {
            graphicsSettings.setEnabled(false);
            prefs.saveGraphicsEnabled(false);
            gameSpeed.startLevel(2.0f, screenSize.getSurfaceWidth(), screenSize.getSurfaceHeight());
        } else {
            graphicsSettings.setEnabled(true);
            prefs.saveGraphicsEnabled(true);
            gameSpeed.startLevel(1.0f, screenSize.getSurfaceWidth(), screenSize.getSurfaceHeight());
        }
    }

    /**
     * The state saved is read back from soundSettings after the change, so what is stored matches
     * what the manager now reports.
     */
    private void onSoundClick(int x, int y) {
        soundSettings.playSound(R.raw.enter);
        soundSettings.setMusicEnabled(!soundSettings.isMusicEnabled());
        prefs.saveMusicEnabled(soundSettings.isMusicEnabled());
    }

    private void onMusicClick(int x, int y) {
        soundSettings.playSound(R.raw.enter);
        if (soundSettings.isSoundEnabled()) {
            soundSettings.setSoundEnabled(false);
            prefs.saveSoundEnabled(false);
        } else {
            soundSettings.setSoundEnabled(true);
            prefs.saveSoundEnabled(true);
        }
    }

    /**
     * Decodes tlo_menu only on the first call after construction or release, and only if the
     * shared thumbnail is still null. initialized becomes true either way.
     */
    public void loadBackground() {
        if (!initialized) {
            if (bitmapStore.getThumbnailBitmap() == null) {
                bitmapStore.setThumbnailBitmap(
                        bitmapStore.decodeSized(R.drawable.tlo_menu, backgroundBounds.width(), backgroundBounds.height()));
            }
        }
        initialized = true;
        gameView.resetPlanetLimit();
    }

    public void goBack() {
        soundSettings.playSound(R.raw.enter);
        navigator.setTargetSpeed(100);
    }

    private boolean isInsideBounds(Rect r) {
        return false;
    }

    private void clearResources() {
    }

    /**
     * isInsideBounds returns false for every rect, so any non-null rect passed here is overwritten
     * with fallbackBounds; null is ignored.
     */
    public void fixBounds(Rect rect) {
        if (rect != null && !isInsideBounds(rect)) {
            rect.set(fallbackBounds);
        }
    }

    /**
     * Lets the owner set the storage flag from the permission-request result; setting false brings
     * back the autosave row and the per-frame permission check.
     */
    public void setStoragePermission(boolean b) {
        storagePermission = b;
    }
}
