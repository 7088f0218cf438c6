/*
 * Draws the technology screen: a frame, a tree of connector lines with labels, and eight building
 * tiles for the current planet, each shown only while it has something to report. setup stores the
 * collaborators, builds all layout rects and points through layoutRects, then loads two bitmaps
 * into the shared BackgroundCache with loadBitmaps. draw5 paints the frame first, then the tree
 * lines and labels, then the tiles. The tiles are drawn through pokazEkran and pokazTechnologie,
 * which call budowa once per tile. releaseBitmaps frees the two bitmaps and clears zaladowano, so
 * a later loadBitmaps decodes them again.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectInfo;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetList;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.TechManager;

public class TechnologyScreen {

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
    private org.belnolix.SpaceSTG3.ObjectInfo obiekty;
    /**
     * Supplies the research time read in budowa; the planets themselves come from the static
     * PlanetList.planets, not from this instance.
     */
    private org.belnolix.SpaceSTG3.PlanetList daneg;
    private org.belnolix.SpaceSTG3.TechManager techg;
    /**
     * Draws the shared frame, label frame, highlight and triangle pieces that draw5 and budowa
     * use.
     */
    private PlanetDrawer planetAdd;
    /**
     * True after loadBitmaps has run in full; releaseBitmaps clears it.
     */
    private boolean zaladowano;
    // Layout rects
    private Rect prostokat_0;
    /**
     * Most of these rects hold the two end points of a connector line rather than a box.
     * rysujNapisNaEkranie draws each from (left, top) to (right, bottom), so equal left and right
     * give a vertical line and equal top and bottom give a horizontal one.
     */
    private Rect prostokat_0a;
    private Rect prostokat_0b;
    private Rect prostokat_0c;
    private Rect prostokat_0d;
    private Rect prostokat_0e;
    private Rect prostokat_0f;
    private Rect prostokat_0g;
    private Rect prostokat_0h;
    private Rect prostokat_0i;
    private Rect prostokat_0j;
    private Rect prostokat_0k;
    private Rect prostokat_0l;
    private Rect prostokat_0m;
    private Rect prostokat_0n;
    private Rect prostokat_0o;
    private Rect prostokat_0p;
    private Rect prostokat_0q;
    private Rect prostokat_0r;
    private Rect prostokat_0s;
    private Rect prostokat_0t;
    private Rect prostokat_0u;
    private Rect prostokat_0v;
    private Rect prostokat_0w;
    private Rect prostokat_0x;
    private Rect prostokat_0y;
    private Rect prostokat_0z;
    private Rect belka;
    /**
     * Text anchors set in layoutRects. rysujNapisNaEkranie draws R.string.empty at eight of them
     * and the ecotech and wartech headings at napis_0n and napis_0o.
     */
    private Point napis_0;
    private Point napis_00;
    private Point napis_0a;
    private Point napis_0b;
    private Point napis_0c;
    private Point napis_0d;
    private Point napis_0e;
    private Point napis_0f;
    private Point napis_0g;
    private Point napis_0h;
    private Point napis_0i;
    private Point napis_0n;
    private Point napis_0o;

    /**
     * Paint order decides what overlaps: the frame first, then the tree lines and labels, then the
     * tiles, so a tile covers any line beneath it.
     */
    public void draw5(Canvas canvas) {
        planetAdd.drawFrame(canvas, 0);
        rysujNapisNaEkranie(canvas);
        pokazEkran(canvas);
    }

    private void pokazEkran(Canvas canvas) {
        pokazTechnologie(canvas);
    }

    private void pokazTechnologie(Canvas canvas) {
        // The value from getScore is used as an index into PlanetList.planets, so it must lie
        // within that array's range or every budowa call throws.
        int planet = stan.getScore();
        // Each call pairs a tile rect with a building id from 28 to 35 and a label index from 0 to
        // 7; tile k uses id 28 + k and index k. The id goes to the planet getters, and the index
        // goes to BackgroundCache.labelDrawables and obiekty.getTechnologyRows().
        budowa(canvas, PlanetLayout.techTileRect1, 28, 0, planet);
        budowa(canvas, PlanetLayout.techTileRect2, 29, 1, planet);
        budowa(canvas, PlanetLayout.techTileRect3, 30, 2, planet);
        budowa(canvas, PlanetLayout.techTileRect4, 31, 3, planet);
        budowa(canvas, PlanetLayout.techTileRect5, 32, 4, planet);
        budowa(canvas, PlanetLayout.techTileRect6, 33, 5, planet);
        budowa(canvas, PlanetLayout.techTileRect7, 34, 6, planet);
        budowa(canvas, PlanetLayout.techTileRect8, 35, 7, planet);
        // The technology label frame is drawn last, over the tiles.
        planetAdd.drawLabelFrame(canvas, PlanetLayout.hudRectBX, R.string.technology, 0);
    }

    /**
     * A tile is drawn only in three cases: the planet's getReturnFunctionBudowanie(budynek) is
     * positive, or budynek is 33 and getPowloka_czas is above zero, or budynek is 30 and the
     * research time is above zero. Otherwise nothing appears in its place. Because && binds
     * tighter than ||, the last clause reads (research time > 0 && budynek == 30).
     */
    private void budowa(Canvas canvas, RectF prostokat, int budynek, int budowa, int planet) {
        if (PlanetList.planets[planet].getReturnFunctionBudowanie(budynek) > 0
                || (PlanetList.planets[planet].getPowloka_czas() > 0 && budynek == 33)
                || daneg.getResearchTime() > 0 && budynek == 30) {
            canvas.save();
            // outlinePath is a shared static Path. The rect is added, used as the clip, and then
            // reset below; without the reset the next tile's clip would also take in this tile's
            // area, because addRect accumulates.
            PlanetLayout.outlinePath.addRect(new RectF(prostokat), Path.Direction.CW);
            canvas.clipPath(PlanetLayout.outlinePath);
            // The label image is stretched buttonBottomOffset past the top and bottom of the tile,
            // and the clip cuts that overflow so only the tile area shows.
            BackgroundCache.labelDrawables[budowa]
                    .setBounds((int) prostokat.left, (int) prostokat.top - PlanetView.buttonBottomOffset,
                            (int) prostokat.right, (int) prostokat.bottom + PlanetView.buttonBottomOffset);
            BackgroundCache.labelDrawables[budowa].draw(canvas);
            planetAdd.drawHighlight(canvas, (int) prostokat.left, (int) prostokat.top, (int) prostokat.right,
                    (int) prostokat.bottom);
            planetAdd.drawTriangle(canvas, (int) prostokat.left, (int) prostokat.top,
                    (int) (prostokat.left) + PlanetView.arrowPad, (int) prostokat.bottom,
                    PaintPalette.fillSolidAltPaint);
            PlanetLayout.outlinePath.reset();
            // Restored before the outline and the texts, so these are no longer limited to the
            // tile clip.
            canvas.restore();
            canvas.drawRect(prostokat, PaintPalette.strokeLinePaint);
            // The count is drawn even when it is zero, which happens when the tile is shown only
            // because of one of the two timers.
            canvas.drawText("" + PlanetList.planets[planet].getReturnFunctionBudowanie(budynek),
                    prostokat.left + PlanetView.bgTopY, prostokat.top + PlanetView.scaledWidth35,
                    PaintPalette.centerIconPaint);
            // The caption is column 0 of the technology row at the label index, centred under the
            // tile and lowered by defenceBaseY.
            canvas.drawText(obiekty.getTechnologyRows()[budowa][0], prostokat.centerX(),
                    prostokat.bottom + PlanetView.defenceBaseY, PaintPalette.centerValuePaint);
            // The timer overlay dims the tile with two fills and shows a percentage measured
            // against a fixed total of 360.
            if (PlanetList.planets[planet].getPowloka_czas() > 0 && budynek == 33) {
                canvas.drawRect(prostokat, PaintPalette.fillFadePaint);
                canvas.drawRect(prostokat, PaintPalette.fillBlankPaint);
                canvas.drawText(tekst.toPercent(PlanetList.planets[planet].getPowloka_czas(), 360, false) + "%",
                        prostokat.centerX(), prostokat.centerY() + PlanetView.buttonBottomOffset,
                        PaintPalette.centerHeadingPaint);
            }
            // Research uses the same overlay, but its total comes from techg.getTechValue(3, 2, 1,
            // true) rather than a constant, so the percentage follows whatever that call returns
            // at draw time.
            if (daneg.getResearchTime() > 0 && budynek == 30) {
                canvas.drawRect(prostokat, PaintPalette.fillFadePaint);
                canvas.drawRect(prostokat, PaintPalette.fillBlankPaint);
                canvas.drawText(tekst.toPercent(daneg.getResearchTime(), techg.getTechValue(3, 2, 1, true), false) + "%",
                        prostokat.centerX(), prostokat.centerY() + PlanetView.buttonBottomOffset,
                        PaintPalette.centerHeadingPaint);
            }
        }
    }

    /**
     * Each connector rect becomes one straight line with strokeMidPaint; since every line uses the
     * same paint, their order makes no visible difference. The texts are drawn after the lines, so
     * they sit on top.
     */
    private void rysujNapisNaEkranie(Canvas canvas) {
        canvas.drawLine(this.prostokat_0x.left, this.prostokat_0x.top, this.prostokat_0x.right, this.prostokat_0x.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0w.left, this.prostokat_0w.top, this.prostokat_0w.right, this.prostokat_0w.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0v.left, this.prostokat_0v.top, this.prostokat_0v.right, this.prostokat_0v.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0u.left, this.prostokat_0u.top, this.prostokat_0u.right, this.prostokat_0u.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0t.left, this.prostokat_0t.top, this.prostokat_0t.right, this.prostokat_0t.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0s.left, this.prostokat_0s.top, this.prostokat_0s.right, this.prostokat_0s.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0r.left, this.prostokat_0r.top, this.prostokat_0r.right, this.prostokat_0r.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0q.left, this.prostokat_0q.top, this.prostokat_0q.right, this.prostokat_0q.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0p.left, this.prostokat_0p.top, this.prostokat_0p.right, this.prostokat_0p.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0o.left, this.prostokat_0o.top, this.prostokat_0o.right, this.prostokat_0o.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0n.left, this.prostokat_0n.top, this.prostokat_0n.right, this.prostokat_0n.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0m.left, this.prostokat_0m.top, this.prostokat_0m.right, this.prostokat_0m.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0l.left, this.prostokat_0l.top, this.prostokat_0l.right, this.prostokat_0l.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0k.left, this.prostokat_0k.top, this.prostokat_0k.right, this.prostokat_0k.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0j.left, this.prostokat_0j.top, this.prostokat_0j.right, this.prostokat_0j.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0i.left, this.prostokat_0i.top, this.prostokat_0i.right, this.prostokat_0i.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0h.left, this.prostokat_0h.top, this.prostokat_0h.right, this.prostokat_0h.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0g.left, this.prostokat_0g.top, this.prostokat_0g.right, this.prostokat_0g.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0c.left, this.prostokat_0c.top, this.prostokat_0c.right, this.prostokat_0c.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0b.left, this.prostokat_0b.top, this.prostokat_0b.right, this.prostokat_0b.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0a.left, this.prostokat_0a.top, this.prostokat_0a.right, this.prostokat_0a.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0z.left, this.prostokat_0z.top, this.prostokat_0z.right, this.prostokat_0z.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0y.left, this.prostokat_0y.top, this.prostokat_0y.right, this.prostokat_0y.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawLine(this.prostokat_0e.left, this.prostokat_0e.top, this.prostokat_0e.right, this.prostokat_0e.bottom,
                PaintPalette.strokeMidPaint);
        canvas.drawText(context.getString(R.string.empty), napis_0a.x, napis_0a.y, PaintPalette.centerSmallPaint);
        canvas.drawText(context.getString(R.string.empty), napis_0b.x, napis_0b.y, PaintPalette.centerSmallPaint);
        canvas.drawText(context.getString(R.string.empty), napis_0c.x, napis_0c.y, PaintPalette.centerSmallPaint);
        canvas.drawText(context.getString(R.string.empty), napis_0d.x, napis_0d.y, PaintPalette.centerSmallPaint);
        canvas.drawText(context.getString(R.string.empty), napis_0e.x, napis_0e.y, PaintPalette.centerSmallPaint);
        canvas.drawText(context.getString(R.string.empty), napis_0g.x, napis_0g.y, PaintPalette.centerSmallPaint);
        canvas.drawText(context.getString(R.string.empty), napis_0h.x, napis_0h.y, PaintPalette.centerSmallPaint);
        canvas.drawText(context.getString(R.string.empty), napis_0i.x, napis_0i.y, PaintPalette.centerSmallPaint);
        canvas.drawText(context.getString(R.string.ecotech), napis_0n.x, napis_0n.y, PaintPalette.leftSmallPaint);
        canvas.drawText(context.getString(R.string.wartech), napis_0o.x, napis_0o.y, PaintPalette.rightSmallPaint);
    }

    /**
     * Recycles the two cached bitmaps and nulls them, so loadBitmaps decodes them again later. It
     * also clears zaladowano, so the next loadBitmaps call runs in full.
     */
    public void releaseBitmaps() {
        {
            // The null checks make a repeated call, or a call before loadBitmaps, leave the cache
            // unchanged.
            if (cache.getHintDrawable() != null) {
                cache.getHintDrawable().getBitmap()
                        .recycle();
                cache.setHintDrawable(null);
            }
            if (cache.getBadgeDrawable() != null) {
                cache.getBadgeDrawable().getBitmap()
                        .recycle();
                cache.setBadgeDrawable(null);
            }
            zaladowano = false;
            onShow();
        }
    }

    /**
     * The zaladowano guard keeps repeated calls from decoding anything. Each bitmap is decoded
     * only when its cache slot is empty, so if one was freed, only that one is restored and the
     * other is left alone.
     */
    public void loadBitmaps() {
        if (zaladowano)
            return;
        if (cache.getHintDrawable() == null)
            cache.setHintDrawable(new BitmapDrawable(context.getResources(),
                    cache.decodeScaled(R.drawable.station)));
        if (cache.getBadgeDrawable() == null)
            cache.setBadgeDrawable(new BitmapDrawable(context.getResources(),
                    cache.decodeScaled(R.drawable.graphic54)));
        onUpdate();
        zaladowano = true;
        // resetPlanetLimit runs only after a full load, never on the early return.
        planetGL.resetPlanetLimit();
    }

    public void onUpdate() {
    }

    public void onShow() {
    }

    public void setup(Context context, BackgroundCache cache, PaintPalette paints, SoundManager renderer, BattleController timeFormatter,
                      GameState state, GameController resources, SaveManager settings, MultiplayerController audio, BattleManager controller,
                      DaneGracza playerData, ObjectInfo data, PlanetList planetData, TechManager techManager, PlanetDrawer drawer) {
        this.context = context;
        this.cache = cache;
        this.paints = paints;
        this.soundPlayer = renderer;
        this.tekst = timeFormatter;
        this.stan = state;
        this.resmgr = resources;
        this.settingsMgr = settings;
        this.bgMusic = audio;
        this.planetGL = controller;
        this.dane = playerData;
        this.obiekty = data;
        this.daneg = planetData;
        this.techg = techManager;
        this.planetAdd = drawer;
        // layoutRects must run before loadBitmaps and before any draw, since draw5 dereferences
        // the rects and points it creates; cache and context are assigned above because
        // loadBitmaps needs them.
        layoutRects();
        loadBitmaps();
    }

    /**
     * Builds every rect and text anchor from the current PlanetView metrics, replacing the objects
     * each time; nothing here reads the earlier values.
     */
    public void layoutRects() {
        napis_00 = new Point(PlanetView.centerX, PlanetView.technologyTitleY);
        belka = new Rect(PlanetView.technologyPanelLeft, PlanetView.technologyPanelTop, PlanetView.technologyPanelRight,
                PlanetView.technologyPanelBottom);
        napis_0 = new Point(PlanetView.activeEntry, PlanetView.technologySubtitleY);
        napis_0f = new Point(PlanetView.cellRowTop, PlanetView.technologyIconLabelY);
        // A box centred on (cellRowTop, technologyIconCenterY), reaching technologyIconHalfWidth
        // to each side and attackTextOffset above and below. For example, with a half width of 40,
        // an offset of 30 and a centre of (200, 500), it spans x 160 to 240 and y 470 to 530.
        prostokat_0 = new Rect(PlanetView.cellRowTop - PlanetView.technologyIconHalfWidth, PlanetView.technologyIconCenterY
                - PlanetView.attackTextOffset, PlanetView.cellRowTop + PlanetView.technologyIconHalfWidth,
                PlanetView.technologyIconCenterY + PlanetView.attackTextOffset);
        prostokat_0d = new Rect(PlanetView.warColumnLeft, PlanetView.warBoxTop, PlanetView.warColumnRight,
                PlanetView.warBoxBottom);
        prostokat_0f = new Rect(PlanetView.scaledWidth0, PlanetView.technologyBackgroundTop,
                PlanetView.technologyBackgroundRight, PlanetView.mapHeight);
        napis_0a = new Point(PlanetView.emptyLabelX1, PlanetView.emptyLabelY1);
        napis_0b = new Point(PlanetView.emptyLabelX1, PlanetView.emptyLabelY2);
        napis_0c = new Point(PlanetView.emptyLabelX2, PlanetView.emptyLabelY2);
        napis_0d = new Point(PlanetView.emptyLabelX2, PlanetView.emptyLabelY3);
        napis_0e = new Point(PlanetView.emptyLabelX2, PlanetView.emptyLabelY4);
        napis_0g = new Point(PlanetView.emptyLabelX3, PlanetView.emptyLabelY4);
        napis_0h = new Point(PlanetView.emptyLabelX3, PlanetView.emptyLabelY5);
        napis_0i = new Point(PlanetView.emptyLabelX4, PlanetView.emptyLabelY5);
        napis_0n = new Point(PlanetView.buildSlotP, PlanetView.techHeaderY);
        napis_0o = new Point(PlanetView.lineEndX, PlanetView.techHeaderY);
        // Economy bracket: prostokat_0e and prostokat_0z are verticals at emptyLeft and
        // ecoBracketLeft from bracketTop to bracketBottom, and prostokat_0y joins their lower
        // ends.
        prostokat_0e = new Rect(PlanetView.emptyLeft, PlanetView.bracketTop, PlanetView.emptyLeft,
                PlanetView.bracketBottom);
        prostokat_0y = new Rect(PlanetView.ecoBracketLeft, PlanetView.bracketBottom, PlanetView.emptyLeft,
                PlanetView.bracketBottom);
        prostokat_0z = new Rect(PlanetView.ecoBracketLeft, PlanetView.bracketTop, PlanetView.ecoBracketLeft,
                PlanetView.bracketBottom);
        // Three horizontal row lines at rowLineTopY, rowLineMiddleY and rowLineBottomY; the lowest
        // one starts further right, at ecoRowLeftShort.
        prostokat_0a = new Rect(PlanetView.ecoRowLeft, PlanetView.rowLineTopY, PlanetView.ecoRowRight,
                PlanetView.rowLineTopY);
        prostokat_0b = new Rect(PlanetView.ecoRowLeft, PlanetView.rowLineMiddleY, PlanetView.ecoRowRight,
                PlanetView.rowLineMiddleY);
        prostokat_0c = new Rect(PlanetView.ecoRowLeftShort, PlanetView.rowLineBottomY, PlanetView.ecoRowRight,
                PlanetView.rowLineBottomY);
        // Branch: two verticals drop from treeJoinY and a horizontal at treeJoinY links them.
        // prostokat_0j then rises to treeStemTop, prostokat_0k runs across to ecoRootX, and
        // prostokat_0l continues up to ecoRootTop.
        prostokat_0g = new Rect(PlanetView.emptyLeft, PlanetView.treeJoinY, PlanetView.emptyLeft,
                PlanetView.treeBranchBottom);
        prostokat_0h = new Rect(PlanetView.ecoBracketLeft, PlanetView.treeJoinY, PlanetView.ecoBracketLeft,
                PlanetView.treeBranchBottomAlt);
        prostokat_0i = new Rect(PlanetView.ecoBracketLeft, PlanetView.treeJoinY, PlanetView.emptyLeft,
                PlanetView.treeJoinY);
        prostokat_0j = new Rect(PlanetView.ecoStemX, PlanetView.treeStemTop, PlanetView.ecoStemX, PlanetView.treeJoinY);
        prostokat_0k = new Rect(PlanetView.ecoRootX, PlanetView.treeStemTop, PlanetView.ecoStemX, PlanetView.treeStemTop);
        prostokat_0l = new Rect(PlanetView.ecoRootX, PlanetView.ecoRootTop, PlanetView.ecoRootX, PlanetView.treeStemTop);
        // The war side repeats the same pattern with its own coordinates. prostokat_0m, 0n and 0o
        // form the bracket, and 0p to 0r are the row lines, each with its own start and end. 0s to
        // 0u form the branch, and 0v, 0w and 0x form the stem ending at warRootX.
        prostokat_0m = new Rect(PlanetView.warBracketRight, PlanetView.bracketTop, PlanetView.warBracketRight,
                PlanetView.bracketBottom);
        prostokat_0n = new Rect(PlanetView.scaledWidth24, PlanetView.bracketBottom, PlanetView.warBracketRight,
                PlanetView.bracketBottom);
        prostokat_0o = new Rect(PlanetView.scaledWidth24, PlanetView.bracketTop, PlanetView.scaledWidth24,
                PlanetView.bracketBottom);
        prostokat_0p = new Rect(PlanetView.buildSlotQ, PlanetView.rowLineTopY, PlanetView.warRowRightTop,
                PlanetView.rowLineTopY);
        prostokat_0q = new Rect(PlanetView.secondaryPanelBound, PlanetView.rowLineMiddleY, PlanetView.warRowRightMiddle,
                PlanetView.rowLineMiddleY);
        prostokat_0r = new Rect(PlanetView.warColumnLeft, PlanetView.rowLineBottomY, PlanetView.warColumnRight,
                PlanetView.rowLineBottomY);
        prostokat_0s = new Rect(PlanetView.warBracketRight, PlanetView.treeJoinY, PlanetView.warBracketRight,
                PlanetView.treeBranchBottom);
        prostokat_0t = new Rect(PlanetView.scaledWidth24, PlanetView.treeJoinY, PlanetView.scaledWidth24,
                PlanetView.treeBranchBottom);
        prostokat_0u = new Rect(PlanetView.scaledWidth24, PlanetView.treeJoinY, PlanetView.warBracketRight,
                PlanetView.treeJoinY);
        prostokat_0v = new Rect(PlanetView.bottomMargin2, PlanetView.treeStemTop,
                PlanetView.bottomMargin2, PlanetView.treeJoinY);
        prostokat_0w = new Rect(PlanetView.bottomMargin2, PlanetView.treeStemTop, PlanetView.warRootX,
                PlanetView.treeStemTop);
        prostokat_0x = new Rect(PlanetView.warRootX, PlanetView.warRootTop, PlanetView.warRootX, PlanetView.treeStemTop);
    }

}
