/*
 * Draws a five-day daily reward screen on a Canvas and handles its taps. bindDependencies stores
 * the collaborators, builds the layout rectangles from PlanetView values and loads the panel
 * drawables. drawScreen then paints the backdrop, the five day cards through drawDays and drawDay,
 * the panels and the texts. It reloads any drawable it finds null. The claim state lives in
 * rewardState: getDailyIncrement is the day reached, and getPendingReward stays 0 until that day
 * is chosen, then holds its number. onTouch acts on ACTION_UP only: a tap on the current day card
 * sets the pending reward, and a tap on the frame-top area clears the bonus flag, plays a sound
 * and widens the later day rectangles in the shared PlanetLayout statics.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.DailyBonus;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

public class DailyRewardScreen {
    /**
     * Guard for loadDrawables. drawScreen sets it back to false whenever a drawable is missing, so
     * that the next loadDrawables call gets past its check and rebuilds the null entries.
     */
    private boolean drawablesLoaded;

    private BackgroundCache rewardDrawables;
    private PaintPalette paints;
	private SoundManager soundPlayer;
	private BattleController navigation;
	private DaneGracza playerData;
	private DailyBonus rewardState;
    private SaveManager animations;
    private BattleManager gameController;
	private MultiplayerController claimHandler;
	private GameController scoreBoard;
    private PlanetDrawer widgetRenderer;
	private GameState progressTracker;
    private Context context;

	// Rotation angle of the animated background of the claimable day
	private float rotation=0f;

    /**
     * Fixed copies of PlanetView values, made by initRects. rectFrameTop and rectDayContent have
     * the same bounds. rectSlotOne shares their left, top and right but ends at footerImageBottom.
     * rectFrameTop is the claim tap area and rectBackdrop is the day-card tap area.
     */
    private Rect
        rectBackdrop,
        rectDayContent,
        rectBanner,
        rectFrameTop,
        rectSlotTwo,
        rectDefault,
        rectSlotOne,
        rectSlotFour;

    /**
     * Baseline anchors for the centred titles and button labels that drawScreen writes.
     */
    private Point
        activatePoint,
        okPoint,
        dailyRewardPoint,
        titlePoint;

	/**
	* Wires the rendering helpers, assets, handlers, models, and layout wrapper used across the daily reward flow.
	*/
	public void bindDependencies(Context androidContext, BackgroundCache backgroundAssets, PaintPalette paintPalette, SoundManager sfxManager,
        BattleController controller, GameState sessionState, GameController scoreKeeper, SaveManager tweenEngine, MultiplayerController socialBridge,
        BattleManager battleStatus, DaneGracza playerDataModel, DailyBonus rewardModel, PlanetDrawer panelDrawer) {

        this.context = androidContext;
        this.rewardDrawables = backgroundAssets;
        this.paints = paintPalette;
        this.soundPlayer = sfxManager;
        this.navigation = controller;
        this.progressTracker = sessionState;
        this.scoreBoard = scoreKeeper;
        this.animations = tweenEngine;
        this.claimHandler = socialBridge;
        this.gameController = battleStatus;
        this.playerData = playerDataModel;
        this.rewardState = rewardModel;
        this.widgetRenderer = panelDrawer;


        // initRects runs before loadDrawables, and loadDrawables also calls gameController. For
        // that reason every field above must be assigned before these two calls.
        initRects();
        loadDrawables();
	}

	/**
	* Build bounding rectangles and text anchors for the reward backdrop and panels.
	*/
	public void initRects() {
        // Each Rect and Point copies the PlanetView ints at the time of the call. If those values
        // change later, initRects has to run again for the screen to follow them.
        titlePoint = new Point(PlanetView.screenCenterX, PlanetView.titleTextY);

        rectBanner = new Rect(PlanetView.sideMargin, PlanetView.bannerTop,
                              PlanetView.bannerRight, PlanetView.bannerBottom);

        rectSlotTwo = new Rect(PlanetView.sideMargin, PlanetView.slotTwoTop,
                               PlanetView.bannerRight, PlanetView.slotTwoBottom);

        activatePoint =  new Point(PlanetView.screenCenterX, PlanetView.activateTextY);

        dailyRewardPoint = new Point(PlanetView.rewardTitleX, PlanetView.rewardTitleY);

        rectSlotFour = new Rect(PlanetView.headerLeft, PlanetView.headerTop,
                                 PlanetView.headerRight, PlanetView.headerBottom);

        okPoint = new Point(PlanetView.screenCenterX, PlanetView.okTextY);

        rectSlotOne = new Rect(PlanetView.panelLeft, PlanetView.footerTop,
                                 PlanetView.panelRight, PlanetView.footerImageBottom);

        // Same bounds as rectDayContent. drawScreen fills this area with a blank paint right after
        // drawing the panel frame there, and handleTap uses it as the claim button area.
        rectFrameTop = new Rect(PlanetView.panelLeft, PlanetView.footerTop,
                              PlanetView.panelRight, PlanetView.footerBottom);

		rectDayContent = new Rect(PlanetView.panelLeft, PlanetView.footerTop,
                                PlanetView.panelRight, PlanetView.footerBottom);

        rectDefault = new Rect(PlanetView.defaultRectLeft, PlanetView.defaultRectTop,
                                                          PlanetView.defaultRectRight,
                                                          PlanetView.defaultRectBottom);

		rectBackdrop = new Rect(PlanetView.panelLeft, PlanetView.backdropTop,
                                PlanetView.panelRight, PlanetView.backdropBottom);
	}

	/**
	* Sets the rectangle to the claimable day's area, or to the default area when no day can be claimed.
	*/
	public void clampRect(Rect scrollRect) {
        // A null rectangle is ignored and nothing is set.
        if (scrollRect == null) {

        } else {

            // When no day is claimable (setRectToClaimable returns false), the rectangle falls
            // back to rectDefault.
            if (!setRectToClaimable(scrollRect)) {scrollRect.set(rectDefault);}
        }
	}

	/**
	* Returns whether a day can be claimed now; if so, the rectangle is set to that day's area.
	*/
	private boolean setRectToClaimable(Rect currentRect) {

		// Example: with dailyIncrement 3 and pendingReward 0, the rectangle becomes statRowRect3's
		// left and top, dayImageSize wide, down to its bottom, and the method returns true. If a
		// reward is already pending, or the index is outside 1 to 5, the method returns false and
		// leaves the rectangle unchanged.
		int index = rewardState.getDailyIncrement();

        if (index == 1) {

			if (rewardState.getPendingReward() == 0) {currentRect.set((int)PlanetLayout.statRowRect1.left, (int)PlanetLayout.statRowRect1.top, (int)PlanetLayout.statRowRect1.left + PlanetView.dayImageSize, (int)PlanetLayout.statRowRect1.bottom); return true;}

		} else if (index == 2) {

			if (rewardState.getPendingReward() == 0) {currentRect.set((int)PlanetLayout.statRowRect2.left, (int)PlanetLayout.statRowRect2.top, (int)PlanetLayout.statRowRect2.left + PlanetView.dayImageSize, (int)PlanetLayout.statRowRect2.bottom); return true;}

		} else if (index == 3) {

			if (rewardState.getPendingReward() == 0) {currentRect.set((int)PlanetLayout.statRowRect3.left, (int)PlanetLayout.statRowRect3.top, (int)PlanetLayout.statRowRect3.left + PlanetView.dayImageSize, (int)PlanetLayout.statRowRect3.bottom); return true;}

		} else if (index == 4) {

			if (rewardState.getPendingReward() == 0) {currentRect.set((int)PlanetLayout.statRowRect4.left, (int)PlanetLayout.statRowRect4.top, (int)PlanetLayout.statRowRect4.left + PlanetView.dayImageSize, (int)PlanetLayout.statRowRect4.bottom); return true;}

		} else if (index == 5) {

			if (rewardState.getPendingReward() == 0) {currentRect.set((int)PlanetLayout.statRowRect5.left, (int)PlanetLayout.statRowRect5.top, (int)PlanetLayout.statRowRect5.left + PlanetView.dayImageSize, (int)PlanetLayout.statRowRect5.bottom); return true;}
		}
		return false;
	}

	/**
	 * Paint order sets what ends up on top: backdrop, then day cards, then panels, then text. Each
	 * missing drawable draws loading text in its slot and triggers a reload. loadDrawables only
	 * creates the entries that are still null.
	 */
	public void drawScreen(Canvas canvas) {
        canvas.drawRect(rectBackdrop, PaintPalette.fillSwatchAltPaint);

		//days
		drawDays(canvas);

		if (rewardDrawables.getPanelFrame() != null) {

			rewardDrawables.getPanelFrame().setBounds(rectDayContent);
			rewardDrawables.getPanelFrame().draw(canvas);
        } else {
			rewardDrawables.drawLoadingText(canvas, rectDayContent);

            // The flag is reset first, so loadDrawables does not skip the reload because of an
            // earlier successful load.
            drawablesLoaded = false;
            loadDrawables();
		}

		// The blank fill is drawn after the panel frame, at the same bounds as rectDayContent.
		canvas.drawRect(rectFrameTop, PaintPalette.fillBlankPaint);

		if (rewardDrawables.getFooterDrawable() != null) {

			rewardDrawables.getFooterDrawable().setBounds(rectSlotOne);
			rewardDrawables.getFooterDrawable().draw(canvas);

        } else {
			rewardDrawables.drawLoadingText(canvas, rectSlotOne);

            drawablesLoaded = false;
            loadDrawables();
		}

		if (rewardDrawables.getHeaderDrawable() != null) {

			rewardDrawables.getHeaderDrawable().setBounds(rectSlotFour);
			rewardDrawables.getHeaderDrawable().draw(canvas);
        } else {
			rewardDrawables.drawLoadingText(canvas, rectSlotFour);

            drawablesLoaded = false;
            loadDrawables();
		}

		if (rewardDrawables.getCardDrawable() != null) {

			// One card drawable instance serves two slots. setBounds must come right before each
			// draw, because the second call moves it to rectBanner.
			rewardDrawables.getCardDrawable().setBounds(rectSlotTwo);
			rewardDrawables.getCardDrawable().draw(canvas);
        } else {
			rewardDrawables.drawLoadingText(canvas, rectSlotTwo);

            drawablesLoaded = false;
            loadDrawables();

		}

		if (rewardDrawables.getCardDrawable() != null) {

			rewardDrawables.getCardDrawable().setBounds(rectBanner);
			rewardDrawables.getCardDrawable().draw(canvas);
        } else {
			rewardDrawables.drawLoadingText(canvas, rectBanner);

            drawablesLoaded = false;
            loadDrawables();
		}

		// The text block is wrapped to textBlockWidth by the panel drawer rather than by drawText,
		// which draws a single line.
		widgetRenderer.drawLayoutText(canvas, context.getString(R.string.eachconsecutive), PlanetView.textBlockX, PlanetView.textBlockY, PlanetView.textBlockWidth, PaintPalette.bodyTextAltWrap, true);

		canvas.drawText(context.getString(R.string.activate), activatePoint.x, activatePoint.y, PaintPalette.centerSmallPaint);

		canvas.drawText(context.getString(R.string.dailyreward), dailyRewardPoint.x, dailyRewardPoint.y, PaintPalette.centerIconPaint);


		canvas.drawText(context.getString(R.string.ok), okPoint.x, okPoint.y, PaintPalette.centerIconPaint);

	}

	/**
	 * The five day cards always use the shared PlanetLayout rectangles. Any widening done by
	 * expandRects therefore also changes where the cards are drawn and where day taps land.
	 */
	private void drawDays(Canvas canvas) {
		drawDay(canvas, 1, PlanetLayout.statRowRect1);

		drawDay(canvas, 2, PlanetLayout.statRowRect2);

		drawDay(canvas, 3, PlanetLayout.statRowRect3);

		drawDay(canvas, 4, PlanetLayout.statRowRect4);

		drawDay(canvas, 5, PlanetLayout.statRowRect5);

	}

	/**
	* Draws one day card: background, label, the reward while it is still ahead, and the claim state.
	*/
	private void drawDay(Canvas canvas, int dayIndex, RectF dayRect) {

		//animated background for the day that can be claimed now
		if (rewardState.getDailyIncrement() == dayIndex && rewardState.getPendingReward() == 0) {

			//rotate background image
			canvas.save();

			// outlinePath is a shared static. It is filled with the card outline only for this
			// clip and reset straight after, so the next card starts from an empty path. The clip
			// itself lasts until restore.
			PlanetLayout.outlinePath.addRect(dayRect, Path.Direction.CW);
			canvas.clipPath(PlanetLayout.outlinePath);
			// The background bounds reach past the card on the left and bottom. The clip crops the
			// rotated image to the card.
			BackgroundCache.cellDrawables[6].setBounds((int)dayRect.left - PlanetView.imageShiftX, (int)dayRect.bottom - PlanetView.imageShiftY, (int)dayRect.left + PlanetView.dayImageSize, (int)dayRect.bottom + PlanetView.smallInset);
			// The rotation pivots near the card's lower-left corner and affects only this draw,
			// because canvas.restore undoes it.
			canvas.rotate(rotation, dayRect.left + PlanetView.halfIconSize, dayRect.bottom - PlanetView.pivotOffset);
			BackgroundCache.cellDrawables[6].draw(canvas);
			PlanetLayout.outlinePath.reset();

			canvas.restore();

			// rotation grows by 0.25 degrees per draw of the claimable card and never wraps, so
			// 1440 draws make one full turn.
			rotation +=0.25f;



			// A badge and a corner decoration mark the claimable card in its top-left area.
			BackgroundCache.colorFilteredDrawables[19].setBounds((int)dayRect.left, (int)dayRect.top, (int)dayRect.left + PlanetView.badgeWidth, (int)dayRect.top + PlanetView.badgeHeight);
			BackgroundCache.colorFilteredDrawables[19].draw(canvas);

			widgetRenderer.drawCorner(canvas, (int)dayRect.left, 
													(int)dayRect.top, 
													(int)dayRect.centerX(),
													(int)dayRect.bottom);


		} else {

			canvas.save();

			// Non-claimable cards get a static background, clipped the same way, with no rotation.
			PlanetLayout.outlinePath.addRect(dayRect, Path.Direction.CW);
			canvas.clipPath(PlanetLayout.outlinePath);
			BackgroundCache.cellDrawables[0].setBounds((int)dayRect.left - PlanetView.imageShiftX, (int)dayRect.bottom - PlanetView.imageShiftY, (int)dayRect.left + PlanetView.dayImageSize, (int)dayRect.bottom + PlanetView.smallInset);
			BackgroundCache.cellDrawables[0].draw(canvas);
			PlanetLayout.outlinePath.reset();

			canvas.restore();

		}

		// The label plate and the "day N" caption are drawn on every card, whatever its state.
		BackgroundCache.colorFilteredDrawables[4].setBounds((int)dayRect.left + PlanetView.smallInset, (int) dayRect.top + PlanetView.labelTop, (int)dayRect.left + PlanetView.labelWidth, (int) dayRect.top + PlanetView.labelTop + PlanetView.labelHeight);
		BackgroundCache.colorFilteredDrawables[4].draw(canvas);

		canvas.drawText(context.getString(R.string.day) + " " + dayIndex, dayRect.left + PlanetView.labelTextX, dayRect.top + PlanetView.labelTextY, PaintPalette.centerTypefacePaint);


		// The reward preview shows for days from the current one onward, except a day already
		// chosen. Example: with increment 3 and pending 0, days 3, 4 and 5 show their reward.
		// After day 3 is chosen (pending 3), only days 4 and 5 do.
		if (rewardState.getDailyIncrement() <= dayIndex && rewardState.getPendingReward() != dayIndex) {

			switch (dayIndex) {
				case 1:

				canvas.drawText("+10% " + context.getString(R.string.speedup) , dayRect.left + PlanetView.descriptionX, dayRect.bottom -  PlanetView.descriptionBottomMargin, PaintPalette.leftBodyPaint);

				// The speed icon is skipped when its bitmap is null or recycled, so releasing tile
				// bitmaps elsewhere does not break this draw.
				if (BackgroundCache.tileBitmaps[12] != null && !BackgroundCache.tileBitmaps[12].isRecycled()) {
					canvas.drawBitmap(BackgroundCache.tileBitmaps[12], (int) dayRect.right - PlanetView.speedIconWidth - PlanetView.sideMargin, (int)dayRect.centerY() - PlanetView.sideMargin, null);
				}

				PlanetLayout.cornerDrawable.setBounds((int)dayRect.right - PlanetView.speedBarLeft, (int)dayRect.centerY() - PlanetView.halfIconSize, (int)dayRect.right - PlanetView.pivotOffset , (int)dayRect.centerY() + PlanetView.halfIconSize);
				PlanetLayout.cornerDrawable.draw(canvas);

				canvas.drawText("+ 10%", dayRect.right - PlanetView.imageShiftX, dayRect.centerY() + PlanetView.valueTextOffset, PaintPalette.centerTypefacePaint);
				break;

				case 2:

				canvas.drawText(context.getString(R.string.reinfor) , dayRect.left + PlanetView.descriptionX, dayRect.bottom -  PlanetView.descriptionBottomMargin, PaintPalette.leftBodyPaint);

				BackgroundCache.markerDrawables[3].setBounds((int)dayRect.right - PlanetView.shipIconLeft, (int)dayRect.top + PlanetView.shipIconTop, (int)dayRect.right - PlanetView.shipIconRight , (int)dayRect.top + PlanetView.shipIconBottom);
				BackgroundCache.markerDrawables[3].draw(canvas);

				BackgroundCache.markerDrawables[2].setBounds((int)dayRect.right - PlanetView.markerLeft, (int)dayRect.top + PlanetView.markerTop, (int)dayRect.right - PlanetView.textBlockX , (int)dayRect.top + PlanetView.markerBottom);
				BackgroundCache.markerDrawables[2].draw(canvas);



				canvas.drawText("x 1", dayRect.right - PlanetView.countTextInset, dayRect.centerY() + PlanetView.valueTextOffset, PaintPalette.centerTypefacePaint);
				break;

				case 3:

				canvas.drawText(context.getString(R.string.reinfor) , dayRect.left + PlanetView.descriptionX, dayRect.bottom -  PlanetView.descriptionBottomMargin, PaintPalette.leftBodyPaint);

				BackgroundCache.markerDrawables[4].setBounds((int)dayRect.right - PlanetView.shipIconLeft, (int)dayRect.top + PlanetView.fleetIconTop, (int)dayRect.right - PlanetView.countTextInset , (int)dayRect.top + PlanetView.fleetIconBottom);
				BackgroundCache.markerDrawables[4].draw(canvas);

				BackgroundCache.markerDrawables[2].setBounds((int)dayRect.right - PlanetView.smallMarkerLeft, (int)dayRect.top + PlanetView.descriptionBottomMargin, (int)dayRect.right - PlanetView.dayImageSize , (int)dayRect.top + PlanetView.smallMarkerBottom);
				BackgroundCache.markerDrawables[2].draw(canvas);

				BackgroundCache.markerDrawables[2].setBounds((int)dayRect.right - PlanetView.middleMarkerLeft, (int)dayRect.top + PlanetView.completedTextOffset, (int)dayRect.right - PlanetView.countTextInset , (int)dayRect.top + PlanetView.fleetIconTop);
				BackgroundCache.markerDrawables[2].draw(canvas);

				BackgroundCache.markerDrawables[2].setBounds((int)dayRect.right - PlanetView.countTextInset, (int)dayRect.top + PlanetView.headerTop, (int)dayRect.right - PlanetView.labelTextX, (int)dayRect.top + PlanetView.badgeHeight);
				BackgroundCache.markerDrawables[2].draw(canvas);



				canvas.drawText("x 1", dayRect.right - PlanetView.countTextInset, dayRect.centerY() + PlanetView.valueTextOffset, PaintPalette.centerTypefacePaint);
				break;

				case 4:

				canvas.drawText(context.getString(R.string.zolte), dayRect.left + PlanetView.descriptionX, dayRect.bottom -  PlanetView.descriptionBottomMargin, PaintPalette.leftBodyPaint);

				// Days 4 and 5 draw through the same counter icon call, which differs only in its
				// fourth argument, 0 or 1.
				widgetRenderer.drawCounterIcon(false, canvas, (int)dayRect.right - PlanetView.counterIconInset, (int)dayRect.centerY(), 0, 0.7f, 5, -1);

				break;

				case 5:

				canvas.drawText(context.getString(R.string.niebieskie), dayRect.left + PlanetView.descriptionX, dayRect.bottom -  PlanetView.descriptionBottomMargin, PaintPalette.leftBodyPaint);

				widgetRenderer.drawCounterIcon(false, canvas, (int)dayRect.right - PlanetView.counterIconInset, (int)dayRect.centerY(), 1, 0.7f, 5, -1);

				break;

			}

		}

		//overlay and outline for the claimable day
		if (rewardState.getDailyIncrement() == dayIndex && rewardState.getPendingReward() == 0) {

			// One of three end states is chosen. Example: with increment 2 and pending 0, day 2
			// gets the highlight overlay, days 3 to 5 are dimmed and day 1 is marked completed.
			// After day 2 is chosen, day 2 also falls to the completed branch.
			BackgroundCache.colorFilteredDrawables[31].setBounds((int)dayRect.left, (int)dayRect.top, (int)dayRect.right, (int)dayRect.bottom);
			BackgroundCache.colorFilteredDrawables[31].draw(canvas);

			canvas.drawRect(dayRect, PaintPalette.strokeLinePaint);

		//dim the days that are still ahead
		} else if (rewardState.getDailyIncrement() <= dayIndex && dayIndex != rewardState.getPendingReward()) {
			// Days still ahead get a muted fill and a thin outline, and no completed text.
			canvas.drawRect(dayRect, PaintPalette.fillMutedAltPaint);
			canvas.drawRect(dayRect, PaintPalette.strokeLineAltPaint);
		//mark the days already claimed as completed
		} else {
			canvas.drawRect(dayRect, PaintPalette.fillMutedAltPaint);

			canvas.drawText(context.getString(R.string.compleated), dayRect.centerX(), dayRect.centerY() + PlanetView.completedTextOffset, PaintPalette.centerBodyAltPaint);

			BackgroundCache.colorFilteredDrawables[31].setBounds((int)dayRect.left, (int)dayRect.top, (int)dayRect.right, (int)dayRect.bottom);
			BackgroundCache.colorFilteredDrawables[31].draw(canvas);

			// A check mark is drawn at the right edge, vertically centred, with checkHalfSize
			// above and below the centre.
			BackgroundCache.colorFilteredDrawables[28].setBounds((int)dayRect.right - PlanetView.countTextInset, (int)dayRect.centerY() - PlanetView.checkHalfSize, (int)dayRect.right - PlanetView.sideMargin , (int)dayRect.centerY() + PlanetView.checkHalfSize);
			BackgroundCache.colorFilteredDrawables[28].draw(canvas);

			canvas.drawRect(dayRect, PaintPalette.strokeLineAltPaint);

		}
	}

	/**
	 * Only the footer and header bitmaps are recycled and nulled. The nine-patch panel frame and
	 * card stay. On the next drawScreen, both slots show loading text and are rebuilt by
	 * loadDrawables.
	 */
	public void releaseBitmaps() {

        if (rewardDrawables.getFooterDrawable() != null) {
            rewardDrawables.getFooterDrawable().getBitmap().recycle();
            rewardDrawables.setFooterDrawable(null);
        }

        if (rewardDrawables.getHeaderDrawable() != null) {
            rewardDrawables.getHeaderDrawable().getBitmap().recycle();
            rewardDrawables.setHeaderDrawable(null);
		}
		
	}

	/**
	 * Only ACTION_UP does anything. The method returns true for every action, so the caller sees
	 * every event as handled.
	 */
	public boolean onTouch(int x, int y, int action) {

		switch (action) {
			case MotionEvent.ACTION_UP:

				handleTap(x, y);

				// The planet limit is reset after every tap release, whatever handleTap did with
				// it.
				gameController.resetPlanetLimit();
				break;

			default:
				break;
		}

		return true;
	}

	private void handleTap(int x, int y) {

		// The claim area is tested first, so if it overlaps the backdrop, a tap there counts as a
		// claim and not as a day pick.
		if (PlanetLayout.containsPoint(rectFrameTop, x, y)) {
			claimTap(x, y);
		} else if (PlanetLayout.containsPoint(rectBackdrop, x, y)) {
			handleDayTap(x, y);
		}
	}

	private void handleDayTap(int x, int y) {

		// A card responds only when it is the current day (dailyIncrement), and other cards ignore
		// taps. Tapping the current day again sets the same pending value and replays the sound.
		if (PlanetLayout.containsPoint(PlanetLayout.statRowRect1, x, y) && rewardState.getDailyIncrement() == 1) {
			rewardState.setPendingReward(1);
			soundPlayer.playSound(R.raw.ele2);
		} else if (PlanetLayout.containsPoint(PlanetLayout.statRowRect2, x, y) && rewardState.getDailyIncrement() == 2) {
			rewardState.setPendingReward(2);
			soundPlayer.playSound(R.raw.ele2);
		} else if (PlanetLayout.containsPoint(PlanetLayout.statRowRect3, x, y) && rewardState.getDailyIncrement() == 3) {
			rewardState.setPendingReward(3);
			soundPlayer.playSound(R.raw.ele2);
		} else if (PlanetLayout.containsPoint(PlanetLayout.statRowRect4, x, y) && rewardState.getDailyIncrement() == 4) {
			rewardState.setPendingReward(4);
			soundPlayer.playSound(R.raw.ele2);
		} else if (PlanetLayout.containsPoint(PlanetLayout.statRowRect5, x, y) && rewardState.getDailyIncrement() == 5) {
			rewardState.setPendingReward(5);
			soundPlayer.playSound(R.raw.ele2);
		}

	}

	private void claimTap(int x, int y) {
		// The tap position is not used. Any tap in the claim area clears the bonus flag. The sound
		// depends on whether a day was chosen first: with pendingReward 0 it plays the same sound
		// as a day pick, otherwise the claim sound.
		rewardState.setBonusGranted(false);

		if (rewardState.getPendingReward() == 0) {
			soundPlayer.playSound(R.raw.ele2);
		} else {
			soundPlayer.playSound(R.raw.dzwi);
		}

		// Widening runs on every claim tap, so repeated taps widen the later cards again each
		// time.
		expandRects();
	}

	//widen the rects of the days after the current one
    private void expandRects() {

		// Each later day rect grows by dayExpandStep on both sides, keeping its top and bottom.
		// Example: with increment 2, days 3, 4 and 5 each become 2 × dayExpandStep wider. With
		// increment 5 or any other value, nothing changes.
		if (rewardState.getDailyIncrement() == 1) {
			//expand U rect
			PlanetLayout.statRowRect2.set(PlanetLayout.statRowRect2.left - PlanetView.dayExpandStep, PlanetLayout.statRowRect2.top,
                                           PlanetLayout.statRowRect2.right + PlanetView.dayExpandStep, PlanetLayout.statRowRect2.bottom);

			//expand V rect
			PlanetLayout.statRowRect3.set(PlanetLayout.statRowRect3.left - PlanetView.dayExpandStep, PlanetLayout.statRowRect3.top,
                                           PlanetLayout.statRowRect3.right + PlanetView.dayExpandStep, PlanetLayout.statRowRect3.bottom);

			//expand W rect
			PlanetLayout.statRowRect4.set(PlanetLayout.statRowRect4.left - PlanetView.dayExpandStep, PlanetLayout.statRowRect4.top,
                                           PlanetLayout.statRowRect4.right + PlanetView.dayExpandStep, PlanetLayout.statRowRect4.bottom);

			//expand X rect
			PlanetLayout.statRowRect5.set(PlanetLayout.statRowRect5.left - PlanetView.dayExpandStep, PlanetLayout.statRowRect5.top,
                                           PlanetLayout.statRowRect5.right + PlanetView.dayExpandStep, PlanetLayout.statRowRect5.bottom);
        } else if (rewardState.getDailyIncrement() == 2) {
			//expand V rect
			PlanetLayout.statRowRect3.set(PlanetLayout.statRowRect3.left - PlanetView.dayExpandStep, PlanetLayout.statRowRect3.top,
                                           PlanetLayout.statRowRect3.right + PlanetView.dayExpandStep, PlanetLayout.statRowRect3.bottom);

			//expand W rect
			PlanetLayout.statRowRect4.set(PlanetLayout.statRowRect4.left - PlanetView.dayExpandStep, PlanetLayout.statRowRect4.top,
                                           PlanetLayout.statRowRect4.right + PlanetView.dayExpandStep, PlanetLayout.statRowRect4.bottom);

			//expand X rect
			PlanetLayout.statRowRect5.set(PlanetLayout.statRowRect5.left - PlanetView.dayExpandStep, PlanetLayout.statRowRect5.top,
                                           PlanetLayout.statRowRect5.right + PlanetView.dayExpandStep, PlanetLayout.statRowRect5.bottom);
        } else if (rewardState.getDailyIncrement() == 3) {
			//expand W rect
			PlanetLayout.statRowRect4.set(PlanetLayout.statRowRect4.left - PlanetView.dayExpandStep, PlanetLayout.statRowRect4.top,
                                           PlanetLayout.statRowRect4.right + PlanetView.dayExpandStep, PlanetLayout.statRowRect4.bottom);

			//expand X rect
			PlanetLayout.statRowRect5.set(PlanetLayout.statRowRect5.left - PlanetView.dayExpandStep, PlanetLayout.statRowRect5.top,
                                           PlanetLayout.statRowRect5.right + PlanetView.dayExpandStep, PlanetLayout.statRowRect5.bottom);
        } else if (rewardState.getDailyIncrement() == 4) {
			//expand X rect
			PlanetLayout.statRowRect5.set(PlanetLayout.statRowRect5.left - PlanetView.dayExpandStep, PlanetLayout.statRowRect5.top,
                                           PlanetLayout.statRowRect5.right + PlanetView.dayExpandStep, PlanetLayout.statRowRect5.bottom);
        }

	}

	/**
	 * Creates only the drawables that are still null, so calling it again after a partial release
	 * reloads just what is missing.
	 */
	public void loadDrawables() {

		if (!drawablesLoaded) {
			if (rewardDrawables.getPanelFrame() == null) {
				// The cast relies on the resource being a nine-patch. Any other drawable type
				// throws ClassCastException here.
				rewardDrawables.setPanelFrame((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine3));
			}

			if (rewardDrawables.getFooterDrawable() == null) {
				// The decoded bitmap is wrapped with the app Resources, so the BitmapDrawable is
				// scaled for the screen density.
				rewardDrawables.setFooterDrawable(new BitmapDrawable(context.getResources(), rewardDrawables.decodeScaled(R.drawable.graphic31)));
			}

			if (rewardDrawables.getHeaderDrawable() == null) {
				rewardDrawables.setHeaderDrawable(new BitmapDrawable(context.getResources(), rewardDrawables.decodeScaled(R.drawable.graphic55)));
			}

			if (rewardDrawables.getCardDrawable() == null) {
				rewardDrawables.setCardDrawable((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.nine2));
			}
		}

		// The flag is set even when the guard skipped loading, so later calls do nothing until
		// drawScreen clears it again. The planet limit is reset on every call.
		drawablesLoaded = true;

		gameController.resetPlanetLimit();

	}
}
