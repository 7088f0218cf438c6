/*
 * Draws a screen made of a filled top area, a divider line, three images (footer, cargo and a
 * nine-patch card) and a loading caption, all placed in rectangles built from PlanetView's static
 * layout values. initialize stores the collaborators, then initLayout builds the rectangles and
 * loadGraphics puts any missing images into the BackgroundCache. That order matters because the
 * cargo image is decoded at sideBounds' size. draw reloads any image it finds missing and shows
 * the cache's loading text in its place for that frame. release recycles two of the bitmaps, so a
 * later draw rebuilds them.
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
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

public class GameStage {
	private Rect panelBounds;
	private Rect sideBounds;
	private Rect buttonBounds;
	private Rect slotBounds;
	private Rect dividerBounds;
	private Rect topBounds;
	private Point loadingTextPos;
	private BackgroundCache backdrop;
	/**
	 * draw clears this when an image is missing, so the next loadGraphics call decodes it again;
	 * every loadGraphics call sets it back to true.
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
	private PlanetDrawer textRenderer;
	private PaintPalette paints;


	/**
	 * Collaborators are stored before layout and loading, because loadGraphics needs context for
	 * resources and calls redrawer at its end.
	 */
	public void initialize(Context ctx, BackgroundCache bg, PaintPalette pnt, SoundManager snd,
						   BattleController inp, GameState gs, GameController ctrl, SaveManager sm,
						   MultiplayerController mv, BattleManager rd, DaneGracza player, PlanetDrawer pd) {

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
		textRenderer = pd;

		// Layout must come before loading: loadGraphics sizes the cargo bitmap from sideBounds,
		// which is null until initLayout runs.
		initLayout();
		loadGraphics();
	}

	/**
	 * Every rectangle is a snapshot of PlanetView's static values at call time, so this must run
	 * again if those values change. sideBounds is centred on centerX and sideCenterY: with centerX
	 * 400, statusArcRect 100, sideCenterY 300 and sideHalfHeight 50, it spans 300..500 across and
	 * 250..350 down.
	 */
	public void initLayout() {
		loadingTextPos = new Point(PlanetView.centerX, PlanetView.stageTextY);
		panelBounds = new Rect(PlanetView.panelLeftX, PlanetView.panelTopY, PlanetView.panelRightX, PlanetView.panelBottomY);
		sideBounds = new Rect(
								PlanetView.centerX - PlanetView.statusArcRect, PlanetView.sideCenterY - PlanetView.sideHalfHeight,
								PlanetView.centerX + PlanetView.statusArcRect, PlanetView.sideCenterY + PlanetView.sideHalfHeight
						);
		buttonBounds = new Rect(PlanetView.leftColumnX, PlanetView.buttonTopY, PlanetView.rightColumnX, PlanetView.buttonBottomY);
		slotBounds = new Rect(PlanetView.barLeftEdge, PlanetView.slotTopY, PlanetView.slotRightX, PlanetView.slotBottomY);
		// Top and bottom are both slotTopY, so this describes a horizontal line rather than an
		// area; draw uses it only for drawLine.
		dividerBounds = new Rect(PlanetView.barLeftEdge, PlanetView.slotTopY, PlanetView.dividerRightX, PlanetView.slotTopY);
		topBounds = new Rect(PlanetView.scaledWidth0, PlanetView.topMenuY, PlanetView.maxRightX, PlanetView.mapHeight);
	}

	/**
	 * Copies buttonBounds into the caller's rectangle; because hasOwnBounds returns false, any
	 * non-null rectangle is overwritten and null is ignored.
	 */
	public void resetToDefaultBounds(Rect bounds) {
		if (bounds != null && !hasOwnBounds(bounds)) {
			bounds.set(buttonBounds);
		}
	}

	private boolean hasOwnBounds(Rect bounds) {
		return false;
	}

	public void draw(Canvas canvas) {
		canvas.drawRect(topBounds, PaintPalette.fillSwatchAltPaint);
		canvas.drawLine(dividerBounds.left, dividerBounds.top, dividerBounds.right, dividerBounds.bottom, PaintPalette.strokeMidAltPaint);

		// A missing image gets the cache's loading text in its slot, clears backgroundReady and
		// triggers a reload, so the image appears from the next frame; the decode runs on
		// whichever thread calls draw.
		if (backdrop.getFooterDrawable() != null) {
			backdrop.getFooterDrawable().setBounds(slotBounds);
			backdrop.getFooterDrawable().draw(canvas);
		} else {
			backdrop.drawLoadingText(canvas, slotBounds);
			backgroundReady = false;
			this . loadGraphics();
		}

		if (backdrop.getCargoDrawable() != null) {
			backdrop.getCargoDrawable().setBounds(sideBounds);
			backdrop.getCargoDrawable().draw(canvas);
		} else {
			backdrop.drawLoadingText(canvas, sideBounds);
			backgroundReady = false;
			this . loadGraphics();
		}

		if (backdrop.getCardDrawable() != null) {
			backdrop.getCardDrawable().setBounds(panelBounds);
			backdrop.getCardDrawable().draw(canvas);
		} else {
			backdrop.drawLoadingText(canvas, panelBounds);
			backgroundReady = false;
			this . loadGraphics();
		}

		// The caption is drawn after all the images, so it sits on top of them.
		canvas.drawText(context.getString(R.string.loading), loadingTextPos.x, loadingTextPos.y, PaintPalette.centerIconPaint);
	}

	// Recycles the footer and cargo bitmaps and clears both drawables
	public void release() {
		// backgroundReady stays set here, but the next draw finds these drawables null, clears it
		// and reloads them.
		if (backdrop.getFooterDrawable() != null) {
			backdrop.getFooterDrawable().getBitmap().recycle();
			backdrop.setFooterDrawable(null);
		}

		if (backdrop.getCargoDrawable() != null) {
			backdrop.getCargoDrawable().getBitmap().recycle();
			backdrop.setCargoDrawable(null);
		}
	}

	public void loadGraphics() {
		// Decoding happens only while not ready, and then only for the images the cache lacks, so
		// bitmaps already loaded are kept.
		if (!backgroundReady) {
			if (backdrop.getFooterDrawable() == null) {
				backdrop.setFooterDrawable(new BitmapDrawable(context.getResources(), backdrop.decodeScaled(R.drawable.graphic31)));
			}

			if (backdrop.getCargoDrawable() == null) {
				// The cargo bitmap is requested at sideBounds' exact width and height, the same
				// rectangle draw later places it in.
				backdrop.setCargoDrawable(new BitmapDrawable(context.getResources(), backdrop.decodeSized(R.drawable.graphic52, sideBounds.width(), sideBounds.height())));
			}

			if (backdrop.getCardDrawable() == null) {
				// The cast throws ClassCastException if the resource is not a nine-patch; a
				// nine-patch stretches to panelBounds without distorting its edges.
				backdrop.setCardDrawable((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine2));
			}
		}

		// Marking ready and calling resetPlanetLimit happen on every call, even when nothing was
		// decoded.
		backgroundReady = true;
		redrawer.resetPlanetLimit();
	}
}
