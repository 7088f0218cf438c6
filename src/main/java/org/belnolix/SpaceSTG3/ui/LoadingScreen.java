/*
 * Draws a loading screen: the cached menu background bitmap, a filled middle band, muted top and
 * bottom bars and a centred loading caption, all placed from PlanetView's static layout values.
 * initialize stores the collaborators, then initLayout computes the rectangles before loadGraphics
 * decodes the background at backgroundBounds' size into the BackgroundCache. release recycles that
 * bitmap and removes it from the cache. draw then skips the bitmap rather than reloading it.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

public class LoadingScreen {
	private Rect topBarBounds;
	private Rect bottomBarBounds;
	private Rect middleBounds;
	private Rect clickBounds;
	private Rect backgroundBounds;
	private Point loadingTextPos;
	private BackgroundCache backdrop;
	/**
	 * Set by every loadGraphics call and checked there before decoding.
	 */
	private boolean backgroundReady;
	private SoundManager soundPlayer;
	private BattleController battleController;
	private GameState gameState;
	private GameController gameController;
	private SaveManager saveManager;
	private MultiplayerController screenState;
	private BattleManager redrawer;
	private Context context;
	private DaneGracza playerData;
	private PaintPalette paints;


	public void initialize(Context ctx, BackgroundCache bg, PaintPalette pnt, SoundManager snd,
						   BattleController inp, GameState gs, GameController ctrl, SaveManager sm,
						   MultiplayerController mv, BattleManager rd, DaneGracza player) {

		this . context = ctx;
		backdrop = bg;
		paints = pnt;
		soundPlayer = snd;
		battleController = inp;
		gameState = gs;
		gameController = ctrl;
		saveManager = sm;
		screenState = mv;
		redrawer = rd;
		playerData = player;

		// Layout must come first, because loadGraphics requests the bitmap at backgroundBounds'
		// width and height.
		initLayout();
		loadGraphics();
	}

	/**
	 * Rectangles are snapshots of PlanetView's static values at call time.
	 */
	public void initLayout() {
		topBarBounds = new Rect(PlanetView.scaledWidth0, PlanetView.topBarTopY, PlanetView.maxRightX, PlanetView.topBarBottomY);
		bottomBarBounds = new Rect(PlanetView.scaledWidth0, PlanetView.bottomBarTopY, PlanetView.maxRightX, PlanetView.bottomBarBottomY);
		loadingTextPos = new Point(PlanetView.loadingX, PlanetView.loadingY);
		// The middle band runs from the top bar's bottom edge to the bottom bar's top edge, so the
		// three bands stack without overlap; with bars at 0..60 and 540..600 the middle is
		// 60..540.
		middleBounds = new Rect(PlanetView.scaledWidth0, PlanetView.topBarBottomY, PlanetView.maxRightX, PlanetView.bottomBarTopY);
		clickBounds = new Rect(PlanetView.leftColumnX, PlanetView.clickTopY, PlanetView.rightColumnX, PlanetView.clickBottomY);
		backgroundBounds = new Rect(PlanetView.scaledWidth0, PlanetView.topMenuY, PlanetView.maxRightX, PlanetView.mapHeight);
	}

	/**
	 * Because hasOwnBounds returns false, any non-null rectangle is overwritten with clickBounds.
	 */
	public void resetToDefaultBounds(Rect bounds) {
		if (bounds != null && !hasOwnBounds(bounds)) {
			bounds.set(clickBounds);
		}
	}

	private boolean hasOwnBounds(Rect bounds) {
		return false;
	}

	public void draw(Canvas canvas) {
		// The isRecycled check stops draw from using a bitmap that was recycled but is still held
		// by the cache.
		if (backdrop.getThumbnailBitmap() != null && !backdrop.getThumbnailBitmap().isRecycled()) {
			// Drawn at its own size from backgroundBounds' top-left corner with no paint;
			// loadGraphics asked decodeSized for that rectangle's size.
			canvas.drawBitmap(backdrop.getThumbnailBitmap(), backgroundBounds.left, backgroundBounds.top, null);
		}

		// The bands are painted over the background, and the caption is drawn last so it stays on
		// top.
		canvas.drawRect(middleBounds, PaintPalette.fillSwatchAltPaint);
		canvas.drawRect(bottomBarBounds, PaintPalette.fillMutedPaint);
		canvas.drawRect(topBarBounds, PaintPalette.fillMutedPaint);
		canvas.drawText(context.getString(R.string.loading), loadingTextPos.x, loadingTextPos.y, PaintPalette.shadowCenterPaint);
	}

	// Recycles the menu background bitmap if present
	public void release() {
		if (backdrop.getThumbnailBitmap() != null) {
			backdrop.getThumbnailBitmap().recycle();
			backdrop.setThumbnailBitmap(null);
		}
	}

	public void loadGraphics() {
		// Decoding happens only when not ready and the cache holds no thumbnail, so a thumbnail
		// already cached is reused.
		if (!backgroundReady && backdrop.getThumbnailBitmap() == null) {
			backdrop.setThumbnailBitmap(backdrop.decodeSized(R.drawable.tlo_menu, backgroundBounds.width(), backgroundBounds.height()));
		}

		backgroundReady = true;
		redrawer.resetPlanetLimit();
	}
}
