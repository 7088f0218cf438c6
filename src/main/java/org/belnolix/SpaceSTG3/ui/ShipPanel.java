/*
 * Shows a scrollable list of autosave files from a folder on external storage, newest first, and
 * loads the one the user taps. refreshSaveList first prunes old autosaves, then reads the folder
 * into saveNames and builds a ScrollController over them. draw paints the background, header,
 * clipped list and captions, and onTouch passes touches in the list band to that controller. A
 * chosen save is restored by an AsyncTask behind a non-cancellable progress dialog. leaveScreen
 * plays a sound and changes the game state.
 */
package org.belnolix.SpaceSTG3.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SaveManager2;
import org.belnolix.SpaceSTG3.SoundManager;

public class ShipPanel {
	private Rect iconBounds;
	private Rect listBounds;
	private Rect buttonBounds;
	private Rect defaultBounds;
	private Rect clipBounds;
	private Rect headerBounds;
	private Rect separatorBounds;
	private Rect backgroundBounds;
	private Point titlePos;
	private Point optionsTextPos;
	private Point backTextPos;
	private Point lostDataPos;
	private Point emptyTextPos;
	private BackgroundCache backdrop;
	private boolean backgroundReady;
	private SoundManager soundPlayer;
	private BattleController inputRouter;
	private GameState eventDispatcher;
	private GameController saveController;
	private SaveManager saveManager;
	private MultiplayerController screenState;
	private BattleManager redrawer;
	private Context context;
	private DaneGracza playerData;
	private PlanetDrawer textRenderer;
	private PaintPalette paints;
	/**
	 * After refreshSaveList this is never empty: it holds the folder's file names newest first, or
	 * the single entry Empty when there are none.
	 */
	private String[] saveNames;
	/**
	 * Starts as Empty, which loadSelectedSave treats as nothing to load (compared ignoring case).
	 */
	private String selectedSave = "Empty";
	private ScrollController saveListView;
	/**
	 * Created lazily and set to null when dismissed; onLoadFinished applies a result only while
	 * this dialog is still showing.
	 */
	private ProgressDialog loadDialog;


	public void initialize(Context ctx, BackgroundCache bg, PaintPalette pnt, SoundManager snd,
						   BattleController inp, GameState gs, GameController ctrl, SaveManager sm,
						   MultiplayerController mv, BattleManager redr, DaneGracza player, PlanetDrawer pd) {
		this . context = ctx;
		backdrop = bg;
		paints = pnt;
		soundPlayer = snd;
		inputRouter = inp;
		eventDispatcher = gs;
		saveController = ctrl;
		saveManager = sm;
		screenState = mv;
		redrawer = redr;
		playerData = player;
		textRenderer = pd;
		initLayout();
		loadGraphics();
		// Runs after initLayout because the ScrollController is built from buttonBounds and
		// listBounds.
		refreshSaveList();
	}

	public void refreshSaveList() {
		// Pruning runs first, so deleted files never enter the list.
		deleteOldAutosaves();
		final String mediaDir;

		// The folder is picked by comparing the package name ignoring case; both branches point at
		// a GameAutoSaves folder under external storage.
		if (context.getPackageName().compareToIgnoreCase("org.belnolix.SpaceSTG3") == 0) {
			mediaDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Space STG III/GameAutoSaves";
		} else {
			mediaDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Battle of Lands/GameAutoSaves";
		}

		Log.d("Files", "Path: " + mediaDir);
		File f = new File(mediaDir);
		// listFiles returns null when the folder does not exist or cannot be read; saveNames then
		// stays empty and is replaced by Empty below.
		File[] files = f.listFiles();

		saveNames = new String[0];

		if (files != null) {
			// newest saves first
			Arrays.sort(files, new Comparator() {
				public int compare(Object o1, Object o2) {

					if (((File) o1).lastModified() > ((File) o2).lastModified()) {
						return -1;
					} else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
						return +1;
					} else {
						return 0;
					}
				}
			});

			Log.d("Files", "Size: " + files.length);
			saveNames = new String[files.length];

			for (int i = 0; i < files.length; i++) {
				saveNames[i] = files[i].getName();
			}
		}

		// The placeholder keeps the list at least one row long; tapping it selects Empty, which
		// loads nothing but still leaves the screen.
		if (saveNames.length == 0) {
			saveNames = new String[1];
			saveNames[0] = "Empty";
		}

		// One row per name, each bottomBarHeight tall, scrolling inside listBounds.
		saveListView = new ScrollController(redrawer, buttonBounds, saveNames.length, PlanetView.bottomBarHeight, listBounds, 4);
	}

	// Keeps the newest 100 files and deletes older autosaves
	private void deleteOldAutosaves() {
		String mediaDir;

		if (context.getPackageName().compareToIgnoreCase("org.belnolix.SpaceSTG3") == 0) {
			mediaDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Space STG III/GameAutoSaves";
		} else {
			mediaDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Battle of Lands/GameAutoSaves";
		}

		final File[] files = new File(mediaDir).listFiles();

		if (files != null) {
			// oldest files first
			Arrays.sort(files, new Comparator() {
				public int compare(Object o1, Object o2) {
					if (((File) o1).lastModified() > ((File) o2).lastModified()) {
						return +1;
					} else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
						return -1;
					} else {
						return 0;
					}
				}
			});

			for (int i = 0; i < files.length; i++) {
				// Deletion goes by position. With 105 files sorted oldest first, indices 0 to 4
				// qualify, but only names containing autosave are removed, so other old files stay
				// and the folder can keep more than 100 files. The result of delete is not
				// checked.
				if (i < files.length - 100 && files.length > 100 && files[i].getName().contains("autosave")) {
					files[i].delete();
				}
			}
		}
	}

	public void initLayout() {
		// clipBounds, listBounds and defaultBounds share the same coordinates; listBounds limits
		// scrolling and touch, and clipBounds limits drawing.
		optionsTextPos = new Point(PlanetView.centerX, PlanetView.optionsY);
		titlePos = new Point(PlanetView.boxHLeft, PlanetView.backTextY);
		iconBounds = new Rect(
								PlanetView.iconCenterX - PlanetView.markerRadius, PlanetView.iconCenterY - PlanetView.iconHalfHeight,
								PlanetView.iconCenterX + PlanetView.markerRadius, PlanetView.iconCenterY + PlanetView.iconHalfHeight
						);
		listBounds = new Rect(PlanetView.actionWidth, PlanetView.listTop, PlanetView.captureMinX, PlanetView.listBottom);
		lostDataPos = new Point(PlanetView.labelX, PlanetView.labelTopY);
		emptyTextPos = new Point(PlanetView.labelX, PlanetView.labelBottomY);
		buttonBounds = new Rect(PlanetView.clipLeft, PlanetView.clipTop, PlanetView.clipRight, PlanetView.clipBottom);
		clipBounds = new Rect(PlanetView.actionWidth, PlanetView.listTop, PlanetView.captureMinX, PlanetView.listBottom);
		separatorBounds = new Rect(PlanetView.actionWidth, PlanetView.separatorTop, PlanetView.captureMinX, PlanetView.separatorBottom);
		backTextPos = new Point(PlanetView.centerX, PlanetView.moreY);
		headerBounds = new Rect(PlanetView.actionWidth, PlanetView.footerTop, PlanetView.captureMinX, PlanetView.footerBottom);
		defaultBounds = new Rect(PlanetView.actionWidth, PlanetView.listTop, PlanetView.captureMinX, PlanetView.listBottom);
		backgroundBounds = new Rect(PlanetView.scaledWidth0, PlanetView.topMenuY, PlanetView.maxRightX, PlanetView.mapHeight);
	}

	/**
	 * Because hasOwnBounds returns false, any non-null rectangle is overwritten with
	 * defaultBounds.
	 */
	public void resetToDefaultBounds(Rect btn) {
		if (btn != null && !hasOwnBounds(btn)) {
			btn.set(defaultBounds);
		}
	}

	private boolean hasOwnBounds(Rect btn) {
		return false;
	}

	/**
	 * Without a usable background bitmap, the whole canvas is filled with black instead.
	 */
	public void draw(Canvas canvas) {
		if (backdrop.getThumbnailBitmap() != null && !backdrop.getThumbnailBitmap().isRecycled()) {
			canvas.drawBitmap(backdrop.getThumbnailBitmap(), backgroundBounds.left, backgroundBounds.top, null);
		} else {
			canvas.drawColor(Color.BLACK);
		}

		canvas.drawRect(headerBounds, PaintPalette.fillMutedPaint);
		canvas.drawRect(separatorBounds, PaintPalette.fillSwatchAltPaint);
		// The save/restore pair confines the clip to the list, so rows scrolled outside clipBounds
		// are cut off while later drawing is not clipped.
		canvas.save();
		canvas.clipRect(clipBounds);
		canvas.drawRect(buttonBounds, PaintPalette.fillSolidAltPaint);
		canvas.drawRect(listBounds, PaintPalette.fillSwatchAltPaint);
		drawSaveList(canvas);
		canvas.restore();

		// A missing icon image shows the loading text in iconBounds and triggers a reload on this
		// thread, which shows from the next frame.
		if (backdrop.getBackgroundDrawable() != null) {
			backdrop.getBackgroundDrawable().setBounds(iconBounds);
			backdrop.getBackgroundDrawable().draw(canvas);
		} else {
			backdrop.drawLoadingText(canvas, iconBounds);
			backgroundReady = false;
			this . loadGraphics();
		}

		canvas.drawText(context.getString(R.string.options), optionsTextPos.x, optionsTextPos.y, PaintPalette.bigWhiteCenterPaint);

		// The lost-data text is wrapped to lostDataWidth, starting at boxHLeft.
		textRenderer.drawLayoutText(canvas, context.getString(R.string.lostdata),
						PlanetView.boxHLeft, PlanetView.lostDataY,
						PlanetView.lostDataWidth,
						PaintPalette.brownTextWrap, false);

		canvas.drawText(" ", lostDataPos.x, lostDataPos.y, PaintPalette.shadowLeftPaint);
		canvas.drawText(" ", emptyTextPos.x, emptyTextPos.y, PaintPalette.leftDimPaint);
		canvas.drawText(context.getString(R.string.text_back), backTextPos.x, backTextPos.y, PaintPalette.shadowCenterPaint);
	}

	// Draws the visible rows of the scrolled save list; stops after the first row below the list
	private void drawSaveList(Canvas canvas) {
		// Row i is shifted down by bottomBarHeight times i and up by the scroll offset. Rows whose
		// bottom is above the list top are skipped: with buttonBounds 100..180, row height 80,
		// offset 200 and list top 100, rows 0 and 1 end at -20 and 60 and are skipped, while row 2
		// spans 140..220 and is drawn.
		for (int i = 0; i < saveNames.length; i++) {
			if (buttonBounds.bottom - saveListView.getScrollOffset() + PlanetView.bottomBarHeight * i >= listBounds.top) {
				canvas.drawRect(buttonBounds.left, buttonBounds.top - saveListView.getScrollOffset() + PlanetView.bottomBarHeight * i,
								buttonBounds.right, buttonBounds.bottom - saveListView.getScrollOffset() + PlanetView.bottomBarHeight * i,
								PaintPalette.fillSolidAltPaint);

				// Rows are numbered from 1, and the -autosave.txt suffix is removed from the file
				// name.
				canvas.drawText(i + 1 + ". " + saveNames[i].replace("-autosave.txt", ""),
								lostDataPos.x, lostDataPos.y - saveListView.getScrollOffset() + PlanetView.bottomBarHeight * i,
								PaintPalette.shadowLeftPaint);

				canvas.drawText(context.getString(R.string.loadfromsd),
								emptyTextPos.x, emptyTextPos.y - saveListView.getScrollOffset() + PlanetView.bottomBarHeight * i,
								PaintPalette.leftDimPaint);

				// This check comes after the drawing, so the first row starting below the list
				// bottom is still drawn (then clipped) before the loop ends.
				if (buttonBounds.top - saveListView.getScrollOffset() + PlanetView.bottomBarHeight * i > listBounds.bottom) {
					return;
				}
			}
		}
	}

	public void release() {
		if (backdrop.getThumbnailBitmap() != null) {
			backdrop.getThumbnailBitmap().recycle();
			backdrop.setThumbnailBitmap(null);
		}

		if (backdrop.getBackgroundDrawable() != null) {
			backdrop.getBackgroundDrawable().getBitmap().recycle();
			backdrop.setBackgroundDrawable(null);
		}

		// Clearing the flag lets the next loadGraphics call decode both images again.
		backgroundReady = false;
		onReleased();
	}

	public boolean onTouch(int x, int y, int action) {
		// The touch band spans the full width from x 0 to maxRightX, wider than listBounds, so
		// touches beside the list also reach the scroll controller.
		if (PlanetLayout.containsPoint(0, listBounds.top, PlanetView.maxRightX, listBounds.bottom, x, y)) {
			int selected = saveListView.handleTouch(x, y, action);

			// -1 means no row was picked. Otherwise the index selects the name, starts loading it
			// and leaves the screen without waiting for the load.
			if (selected != -1) {
				selectedSave = saveNames[selected];
				loadSelectedSave();
				leaveScreen();
			}
		}

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
				// A header tap counts only when the scroll controller's previous value is null;
				// otherwise that value is cleared instead and the tap is ignored.
				if (PlanetLayout.containsPoint(headerBounds, x, y) && saveListView.getPreviousValue() == null) {
					handleHeaderTap(x, y);
				} else {
					saveListView.setPreviousValue(null);
				}

				redrawer.resetPlanetLimit();
				break;
		}
		// Every event is reported as handled.
		return true;
	}

	public void onReleased() {

	}

	private void handleHeaderTap(int x, int y) {
		if (PlanetLayout.containsPoint(headerBounds, x, y)) {
			onHeaderTapped(x, y);
		}
	}

	private void onHeaderTapped(int x, int y) {
		leaveScreen();
	}

	public void loadGraphics() {
		// Here the ready flag and the redraw reset are set only when this block runs.
		if (!backgroundReady) {
			if (this . backdrop.getThumbnailBitmap() == null) {
				backdrop.setThumbnailBitmap(backdrop.decodeSized(R.drawable.tlo_menu, backgroundBounds.width(), backgroundBounds.height()));
			}

			if (backdrop.getBackgroundDrawable() == null) {
				backdrop.setBackgroundDrawable(new BitmapDrawable(context.getResources(), backdrop.decodeScaled(R.drawable.graphic27)));
			}

			// onGraphicsLoaded is an empty hook called once both images are in place.
			onGraphicsLoaded();
			backgroundReady = true;
			redrawer.resetPlanetLimit();
		}
	}

	public void onGraphicsLoaded() {
	}

	public void leaveScreen() {
		soundPlayer.playSound(R.raw.enter);
		eventDispatcher.setTargetSpeed(103);
	}

	// Restores the selected autosave in the background while a progress dialog is shown
	private void loadSelectedSave() {
		// The dialog is built once and reused until onLoadFinished or dismissLoadDialog sets it
		// back to null.
		if (loadDialog == null) {
			loadDialog = new ProgressDialog(context);
			loadDialog.setTitle(context.getString(R.string.loading));
			loadDialog.setMessage(context.getString(R.string.loading_from_cloud));
			loadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			loadDialog.setCancelable(false);
		}

		if (!selectedSave.equalsIgnoreCase("Empty")) {
			loadDialog.show();
			// doInBackground runs restoreSave on a worker thread, and onPostExecute hands its
			// result to onLoadFinished on the UI thread.
			new AsyncTask<Void, Void, Integer>() {

				@Override
				protected Integer doInBackground(Void... params) {
					return restoreSave(params);
				}

				@Override
				protected void onPostExecute(Integer result) {
					onLoadFinished(result);
				}

				protected Integer restoreSave(Void... params) {
					SaveManager2 saveWriter = new SaveManager2(context);

					try {
						// Failures while creating key files are only printed; loading the save is
						// still attempted.
						saveManager.createKeyFiles();
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					try {
						// The file is read by name from the GameAutoSaves folder.
						saveWriter.loadSaveFile(saveManager, selectedSave, "GameAutoSaves");
					} catch (IOException e) {
						e.printStackTrace();
						return 1;
					}

					// Returns 0 only when the save file was read; a caught IOException returns 1.
					return 0;
				}

				protected void onLoadFinished(Integer result) {
					// If the dialog was already dismissed, for example through dismissLoadDialog,
					// the result is dropped: there is no save check and no toast.
					if (loadDialog != null && loadDialog.isShowing()) {
						loadDialog.dismiss();
						loadDialog = null;

						// Only a result of 0 triggers checkSaveFiles and the confirmation toast; a
						// failure just closes the dialog.
						if (result != null && result == 0) {
							saveController.checkSaveFiles();
							Toast.makeText(context, context.getString(R.string.cloudimp), Toast.LENGTH_SHORT).show();
						}
					}
				}
			}.execute();
		}
	}

	/**
	 * Setting the field to null makes a load that is still running ignore its result when it
	 * finishes.
	 */
	public void dismissLoadDialog() {
		if (loadDialog != null) {
			loadDialog.dismiss();
			loadDialog = null;
		}
	}
}
