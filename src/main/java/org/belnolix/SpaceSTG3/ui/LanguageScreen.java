/*
 * Shows a scrollable list of languages, each row with a flag, a name and a code, over a menu
 * background, and switches the app locale when a row is tapped. setup stores the collaborators and
 * reads the parallel name and code arrays from resources. It then calls layoutRects and
 * ensureBackground, and builds the ScrollController from the rects just made. draw6 paints each
 * frame, and onTouch sends touches either to the scroller or to the back bar. releaseBitmap frees
 * the background and the flags and clears zaladowano, so the next ensureBackground loads them
 * again.
 */
package org.belnolix.SpaceSTG3.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.Locale;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

public class LanguageScreen {

    private Context context;
    private BackgroundCache cache;
    private PaintPalette paints;
    private SoundManager soundPlayer;
    private org.belnolix.SpaceSTG3.BattleController tekst;
    private org.belnolix.SpaceSTG3.GameState stan;
    private org.belnolix.SpaceSTG3.GameController resmgr;
    private org.belnolix.SpaceSTG3.SaveManager settingsMgr;
    private org.belnolix.SpaceSTG3.MultiplayerController bgMusic;
    private org.belnolix.SpaceSTG3.BattleManager planetGL;
    private org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza dane;
    /**
     * Set by ensureBackground once the background and the flag drawables are in the cache, and
     * cleared by releaseBitmap; while it is true, ensureBackground does nothing.
     */
    private boolean zaladowano;
    /**
     * Parallel to languageCodes: row i shows languageNames[i] and languageCodes[i]. The loops
     * bound i by this array's length, so languageCodes must be at least as long.
     */
    private String[] languageNames;
    private String[] languageCodes;
    /**
     * Flag bounds for the first row; every other row shifts it vertically by the row height. Its
     * width and height are also the size at which the flag drawables are loaded.
     */
    private Rect koloniePodstawyRect;
    /**
     * Rectangle of the first row; row i is this rect moved down by bottomBarHeight * i and up by
     * the scroll offset.
     */
    private Rect koloniePodstawy;
    private Point napisBackPoint;
    private Rect prostokatBack;
    private Point napisKoloniePodstawy;
    private Point napisKoloneNazwa;
    private Rect rKolonie;
    private Rect rKolonie2;
    private Point napisJezyk;
    /**
     * Visible band of the list: rows are drawn only while they reach into it, and touches go to
     * the scroller only inside its vertical span.
     */
    private Rect belkaO;
    private Rect rect_0;
    private org.belnolix.SpaceSTG3.BattleStats zkniete;
    private OptionsScreen languageListener;
    private ScrollController scroll;

    public void setup(Context context, BackgroundCache cache, PaintPalette paints, SoundManager renderer, BattleController timeFormatter,
                      GameState state, GameController mgr, SaveManager settingsMgr, MultiplayerController screenHost, BattleManager controller,
                      DaneGracza data, org.belnolix.SpaceSTG3.BattleStats progressTracker, OptionsScreen languageListener) {
        this.context = context;
        this.cache = cache;
        this.paints = paints;
        this.soundPlayer = renderer;
        this.tekst = timeFormatter;
        this.stan = state;
        this.resmgr = mgr;
        this.settingsMgr = settingsMgr;
        this.bgMusic = screenHost;
        this.planetGL = controller;
        this.dane = data;
        languageNames = context.getResources().getStringArray(R.array.jezyki);
        languageCodes = context.getResources().getStringArray(R.array.jezykiskrot);
        this.zkniete = progressTracker;
        this.languageListener = languageListener;
        // Order matters here. layoutRects must run before ensureBackground, which sizes the
        // decoded images from rKolonie2 and koloniePodstawyRect. It must also run before the
        // ScrollController is built, since that receives koloniePodstawy and belkaO.
        layoutRects();
        ensureBackground();
        // Built last because it needs the rects from layoutRects and the row count from
        // languageNames; the row height passed is PlanetView.bottomBarHeight, the same step the
        // drawing loop uses.
        scroll = new ScrollController(controller, koloniePodstawy,
                languageNames.length, PlanetView.bottomBarHeight,
                belkaO, 6);
    }

    /**
     * Rebuilds every rect and text anchor from the current PlanetView metrics. It creates new
     * objects each time, so anything that kept the earlier ones, such as the ScrollController
     * built in setup, still holds the old values.
     */
    public void layoutRects() {
        napisJezyk = new Point(PlanetView.centerX, PlanetView.languageTitleY);
        belkaO = new Rect(PlanetView.actionWidth, PlanetView.languageListTop,
                PlanetView.languageListRight, PlanetView.languageListBottom);
        koloniePodstawy = new Rect(PlanetView.languageItemLeft, PlanetView.languageItemTop,
                PlanetView.languageItemRight, PlanetView.languageItemBottom);
        napisKoloniePodstawy = new Point(PlanetView.languageTextX, PlanetView.languageNameY);
        napisKoloneNazwa = new Point(PlanetView.languageTextX, PlanetView.languageCodeY);
        koloniePodstawyRect = new Rect(
                PlanetView.flagCenterX - PlanetView.scaledWidth35, PlanetView.flagCenterY
                - PlanetView.flagHalfHeight, PlanetView.flagCenterX + PlanetView.scaledWidth35,
                PlanetView.flagCenterY + PlanetView.flagHalfHeight);
        prostokatBack = new Rect(PlanetView.actionWidth, PlanetView.languageListTop,
                PlanetView.languageListRight, PlanetView.languageListBottom);
        napisBackPoint = new Point(PlanetView.centerX, PlanetView.languageBackTextY);
        rKolonie = new Rect(PlanetView.actionWidth, PlanetView.languageBackTop,
                PlanetView.languageListRight, PlanetView.languageBackBottom);
        rKolonie2 = new Rect(PlanetView.scaledWidth0, PlanetView.menuBackgroundTop,
                PlanetView.maxRightX, PlanetView.mapHeight);
        rect_0 = new Rect(PlanetView.actionWidth, PlanetView.languageListTop,
                PlanetView.languageListRight, PlanetView.languageListBottom);
    }

    // isVisible zawsze zwraca false, więc każdy podany prostokąt dostaje rect_0
    public void clampRect(Rect r) {
        // A null rect is ignored instead of being overwritten.
        if (r == null) return;
        if (!isVisible(r))
            r.set(rect_0);
    }

    private boolean isVisible(Rect r) { return false; }

    /**
     * Draws in layers: the background, the back bar, the clipped list, then the title, two blank
     * texts and the back label on top, none of which are clipped.
     */
    public void draw6(Canvas canvas) {
        // After releaseBitmap recycles and nulls the thumbnail, the screen is plain black until
        // ensureBackground decodes it again.
        if (cache.getThumbnailBitmap() == null || cache.getThumbnailBitmap().isRecycled()) {
            canvas.drawColor(Color.BLACK);
        } else
            canvas.drawBitmap(cache.getThumbnailBitmap(), rKolonie2.left, rKolonie2.top, null);
        canvas.drawRect(rKolonie, PaintPalette.fillMutedPaint);
        // save, clipRect and restore keep the list rows, which may be partly scrolled out, inside
        // prostokatBack; everything drawn after restore is free of that clip.
        canvas.save();
        canvas.clipRect(prostokatBack);
        canvas.drawRect(koloniePodstawyRect, PaintPalette.fillSwatchAltPaint);
        canvas.drawRect(belkaO, PaintPalette.fillSwatchAltPaint);
        rysowaniePrzewijania(canvas);
        canvas.restore();
        canvas.drawText(context.getString(R.string.language), napisJezyk.x,
                napisJezyk.y, PaintPalette.bigWhiteCenterPaint);
        canvas.drawText(" ", napisKoloniePodstawy.x, napisKoloniePodstawy.y,
                PaintPalette.shadowLeftPaint);
        canvas.drawText(" ", napisKoloneNazwa.x, napisKoloneNazwa.y,
                PaintPalette.leftDimPaint);
        canvas.drawText(context.getString(R.string.text_back), napisBackPoint.x,
                napisBackPoint.y, PaintPalette.shadowCenterPaint);
    }

    /**
     * Rysuje przewijaną listę języków; pomija wiersze nad belkaO i kończy
     * po pierwszym wierszu, który zaczyna się poniżej belkaO.
     */
    private void rysowaniePrzewijania(Canvas canvas) {
        for (int i = 0; i < languageNames.length; i++) {
            // Example: with koloniePodstawy top 100 and bottom 180, a scroll offset of 30 and a
            // bottomBarHeight of 80, row 2 spans 100 - 30 + 160 = 230 to 310, and it is drawn when
            // 310 >= belkaO.top.
            if (koloniePodstawy.bottom - scroll.getScrollOffset()
                    + PlanetView.bottomBarHeight * i >= belkaO.top) {
                canvas.drawRect(
                        koloniePodstawy.left,
                        koloniePodstawy.top - scroll.getScrollOffset()
                                + PlanetView.bottomBarHeight * i,
                        koloniePodstawy.right,
                        koloniePodstawy.bottom - scroll.getScrollOffset()
                                + PlanetView.bottomBarHeight * i,
                        PaintPalette.fillSolidAltPaint);
                // Flags are fetched from the cache by row index, so a row without a drawable still
                // gets its background, name and code.
                if (cache.getDrawable(i) != null) {
                    cache.getDrawable(i)
                            .setBounds(
                                    koloniePodstawyRect.left,
                                    koloniePodstawyRect.top
                                            - scroll.getScrollOffset()
                                            + PlanetView.bottomBarHeight * i,
                                    koloniePodstawyRect.right,
                                    koloniePodstawyRect.bottom
                                            - scroll.getScrollOffset()
                                            + PlanetView.bottomBarHeight * i);
                    cache.getDrawable(i).draw(
                            canvas);
                }
                canvas.drawText(languageNames[i],
                        napisKoloniePodstawy.x, napisKoloniePodstawy.y
                                - scroll.getScrollOffset()
                                + PlanetView.bottomBarHeight * i,
                        PaintPalette.shadowLeftPaint);
                canvas.drawText(languageCodes[i],
                        napisKoloneNazwa.x, napisKoloneNazwa.y
                                - scroll.getScrollOffset()
                                + PlanetView.bottomBarHeight * i,
                        PaintPalette.leftDimPaint);
                // The first row whose top lies below belkaO.bottom is still drawn, but the clip to
                // prostokatBack, which has the same bounds as belkaO, hides it; breaking here
                // skips every later row.
                if (koloniePodstawy.top - scroll.getScrollOffset()
                        + PlanetView.bottomBarHeight * i > belkaO.bottom)
                    break;
            }
        }
    }

    /**
     * The background is recycled and then nulled, so draw6 falls back to black and
     * ensureBackground decodes it anew. The flags are recycled through releaseOverlay.
     */
    public void releaseBitmap() {
        if (cache.getThumbnailBitmap() != null) {
            cache.getThumbnailBitmap().recycle();
            cache.setThumbnailBitmap((Bitmap) null);
        }
        releaseOverlay();
        zaladowano = false;
    }

    private void releaseOverlay() {
        if (cache.getDrawables() != null)
            cache.recycleDrawables();
    }

    /**
     * Always returns true, so every event is consumed. A touch inside the list band goes to the
     * scroller, and a result other than -1 is taken as the tapped row index. The language is then
     * changed, the scores and the two zkniete texts are refreshed, and the enter sound plays.
     */
    public boolean onTouch(final int x, final int y, int action) {
        if (PlanetLayout.containsPoint(0, belkaO.top, PlanetView.maxRightX, belkaO.bottom, x, y)) {
            int klik = scroll.handleTouch(x, y, action);
            if (klik != -1) {
                zmienJezyk(klik);
                resmgr.applyScores();
                zkniete.updateExperienceText();
                zkniete.updateMultiText();
                playEnterSound();
            }
        }

            switch (action) {
                // Jeżeli przestaliśmy dotykać ekranu
                case MotionEvent.ACTION_UP:
                    // On release, a touch on the back bar counts as a tap only when
                    // scroll.getPreviousValue() is null; otherwise that value is cleared instead.
                    // resetPlanetLimit runs on every release.
                    if (PlanetLayout.containsPoint(rKolonie, x, y) && scroll.getPreviousValue() == null)
                        onTap(x, y);
                    else
                        scroll.setPreviousValue(null);
                    planetGL.resetPlanetLimit();
                    break;
            }
            return true;
    }

    /**
     * The containment check on rKolonie is repeated here, so any caller still needs a point on the
     * back bar; the back action itself only plays the enter sound.
     */
    private void onTap(int x, int y) { if (PlanetLayout.containsPoint(rKolonie, x, y)) kliknietoPowrót(x, y); }

    private void kliknietoPowrót(int x, int y) { playEnterSound(); }

    /**
     * klik must be a valid index into languageCodes. The code is saved first and then turned into
     * a Locale; "en-US" is split into language and country because new Locale(String) treats its
     * whole argument as a language. The default locale and the base context's resources are
     * updated next, which needs context to be an Activity or the casts throw ClassCastException.
     * Finally the options screen receives the new index.
     */
    private void zmienJezyk(int klik) {
        settingsMgr.saveLanguage(languageCodes[klik]);
        Locale language;
        if (languageCodes[klik].equalsIgnoreCase("en-US"))
            language = new Locale("en", "US");
        else
            language = new Locale(languageCodes[klik]);
        Locale.setDefault(language);
        Configuration config = new Configuration();
        config.locale = language;
        ((Activity) context).getBaseContext().getResources()
                .updateConfiguration(config,
                        ((Activity) context).getBaseContext().getResources()
                                .getDisplayMetrics());
        languageListener.setLanguageIndex(klik);
    }

    /**
     * Runs only while zaladowano is false. It decodes the menu background at the size of rKolonie2
     * if the cache has none, loads the flags, sets the flag and calls resetPlanetLimit.
     */
    public void ensureBackground() { if (!zaladowano) { if (cache.getThumbnailBitmap() == null) cache.setThumbnailBitmap(cache.decodeSized(R.drawable.tlo_menu, rKolonie2.width(), rKolonie2.height())); wczytajGrafikeJezyka(); zaladowano = true; planetGL.resetPlanetLimit(); } }

    /**
     * Flags are loaded by language code at the flag rect size, and only when the cache holds none
     * yet; releaseOverlay recycles them.
     */
    private void wczytajGrafikeJezyka() { if (cache.getDrawables() == null) cache.loadNamedDrawables(koloniePodstawyRect.width(), koloniePodstawyRect.height(), languageCodes); }

    /**
     * Plays R.raw.enter and sets the target speed on the shared GameState; both the back bar and a
     * language change use it.
     */
    public void playEnterSound() { soundPlayer.playSound(R.raw.enter); stan.setTargetSpeed(103); }
}
