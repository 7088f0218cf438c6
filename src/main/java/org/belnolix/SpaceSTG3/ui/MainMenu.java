/*
 * Draws the title screen onto a Canvas and turns finger lifts into navigation, sounds and Google
 * Play Games screens. init stores the collaborators, builds every rectangle and point from
 * PlanetView's static layout values, then decodes the menu images, so those layout values must be
 * set before init runs. draw9 paints the background, three image tiles, the primary and secondary
 * buttons and the text, and any missing tile is drawn as loading text and triggers another
 * prepareImages. Images live in the shared BackgroundCache, whose background slot MoreMenu also
 * fills and recycles, and the drawn flag keeps prepareImages from decoding again until it is
 * cleared.
 */
package org.belnolix.SpaceSTG3.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.Planet;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;

public class MainMenu {
    /**
     * Must be the Planet activity: drawing and tap code casts it to Planet and to Activity, and
     * any other Context throws ClassCastException there.
     */
    private Context context;
    private BackgroundCache menuImages;
    private PaintPalette menuPaints;
    private SoundManager soundPlayer;
    private BattleController gameServices;
    private GameState notifier;
    private GameController navigator;
    private SaveManager saveData;
    private MultiplayerController playerControls;
    private BattleManager gameView;
    private DaneGracza playerData;
    private ArrayData arrayData;
    /**
     * True once prepareImages has run its decoding pass. While set, prepareImages returns at once;
     * releaseImages, or a missing tile found by draw9, clears it so the next call decodes again.
     */
    private boolean drawn;

    private Point titlePos;
    private Point subtitlePos;
    private Point versionTextPos;
    private Point versionPos;
    private Point continuePos;
    private Point newGamePos;
    private Point optionsPos;
    private Point multiplayerPos;
    private Point signedInMultiplayerPos;
    private Point morePos;
    private Rect newGameRect, continueRect;
    private Rect settingsRect;
    private Rect multiplayerRect;
    private Rect signedInMultiplayerRect;
    private Rect signInRect;
    private Rect achievementsRect;
    private Rect leaderboardRect;
    private Rect statusRect;
    private Rect statusViewRect;
    private Rect exitRect;
    private Rect snapshotRect;
    private Rect backgroundRect;
    private Rect defaultRect;

    /**
     * Must run before draw9 or onTouch, which read the rects and collaborators without null
     * checks.
     */
    public void init(Context context, BackgroundCache backgroundCache,
                     PaintPalette paintPalette, SoundManager soundManager, BattleController battleController,
                     GameState gameState, GameController gameController, SaveManager saveManager,
                     MultiplayerController multiplayerController, BattleManager battleManager,
                     DaneGracza playerData, ArrayData arrayData)
    {
        this.context = context;
        menuImages = backgroundCache;
        menuPaints = paintPalette;
        soundPlayer = soundManager;
        gameServices = battleController;
        notifier = gameState;
        navigator = gameController;
        saveData = saveManager;
        playerControls = multiplayerController;
        gameView = battleManager;
        this.playerData = playerData;
        this.arrayData = arrayData;
        // initRects has to come first because prepareImages sizes each decoded bitmap from these
        // rects' width and height.
        initRects();
        prepareImages();
    }

    /**
     * Copies the current int values of PlanetView's statics into new objects, so later changes to
     * those statics only take effect if this is called again.
     */
    public void initRects() {
        titlePos = new Point(PlanetView.titleX, PlanetView.titleY);
        subtitlePos = new Point(PlanetView.subtitleX, PlanetView.subtitleY);
        versionTextPos = new Point(PlanetView.titleX, PlanetView.versionTextY);
        versionPos = new Point(PlanetView.titleX, PlanetView.versionY);

        // Built from a centre and half sizes: centre (200, 150) with half width 40 and half height
        // 30 gives left 160, top 120, right 240, bottom 180. statusRect and statusViewRect below
        // reuse signInCenterY, so all three image tiles share one horizontal centre line.
        signInRect = new Rect(PlanetView.signInCenterX - PlanetView.signInHalfWidth, PlanetView.signInCenterY - PlanetView.signInHalfHeight, PlanetView.signInCenterX + PlanetView.signInHalfWidth, PlanetView.signInCenterY + PlanetView.signInHalfHeight);
        continueRect = new Rect(PlanetView.buttonLeft, PlanetView.continueTop, PlanetView.buttonRight, PlanetView.continueBottom);
        continuePos = new Point(PlanetView.buttonCenterX, PlanetView.continueY);
        // Same bounds as continueRect, so the single continueRect test in handleTap covers both
        // labels and onContinueTap branches on hasSavedGame.
        newGameRect = new Rect(PlanetView.buttonLeft, PlanetView.continueTop, PlanetView.buttonRight, PlanetView.continueBottom);
        newGamePos = new Point(PlanetView.buttonCenterX, PlanetView.newGameY);
        optionsPos = new Point(PlanetView.buttonCenterX, PlanetView.optionsY);
        settingsRect = new Rect(PlanetView.buttonLeft, PlanetView.settingsTop, PlanetView.buttonRight, PlanetView.settingsBottom);

        multiplayerPos = new Point(PlanetView.buttonCenterX, PlanetView.multiplayerY);
        multiplayerRect = new Rect(PlanetView.buttonLeft, PlanetView.multiplayerTop, PlanetView.buttonRight, PlanetView.multiplayerBottom);
        signedInMultiplayerPos = new Point(PlanetView.buttonCenterX, PlanetView.multiplayerY);
        // Same bounds as multiplayerRect; drawSecondaryButton picks which of the two is painted.
        // handleTap tests multiplayerRect first, and onSignedInMultiplayerTap delegates to the
        // same handler, so either label behaves alike.
        signedInMultiplayerRect = new Rect(PlanetView.buttonLeft, PlanetView.multiplayerTop, PlanetView.buttonRight, PlanetView.multiplayerBottom);

        morePos = new Point(PlanetView.moreX, PlanetView.moreY);

        exitRect = new Rect(PlanetView.rowLeft, PlanetView.rowTop, PlanetView.rowRight, PlanetView.rowBottom);
        achievementsRect = new Rect(PlanetView.achievementsLeft, PlanetView.rowTop,
                PlanetView.achievementsRight, PlanetView.rowBottom);

        statusRect = new Rect(PlanetView.statusCenterX - PlanetView.iconHalfWidth, PlanetView.signInCenterY - PlanetView.statusHalfHeight,
                PlanetView.statusCenterX + PlanetView.iconHalfWidth, PlanetView.signInCenterY + PlanetView.statusHalfHeight);
        leaderboardRect = new Rect(PlanetView.leaderboardLeft, PlanetView.rowTop,
                PlanetView.leaderboardRight, PlanetView.rowBottom);

        statusViewRect = new Rect(PlanetView.statusViewCenterX - PlanetView.iconHalfWidth, PlanetView.signInCenterY - PlanetView.statusViewHalfHeight,
                PlanetView.statusViewCenterX + PlanetView.iconHalfWidth, PlanetView.signInCenterY + PlanetView.statusViewHalfHeight);
        snapshotRect = new Rect(PlanetView.snapshotLeft, PlanetView.rowTop,
                PlanetView.emptyRight, PlanetView.rowBottom);

        defaultRect = new Rect(PlanetView.defaultLeft, PlanetView.defaultTop,
                PlanetView.defaultRight, PlanetView.defaultBottom);

        // The bottom edge is mapHeight. prepareImages decodes the background to this rect's size
        // so draw9 can draw it unscaled at its left and top.
        backgroundRect = new Rect(PlanetView.backgroundLeft, PlanetView.backgroundTop,
                PlanetView.backgroundRight, PlanetView.mapHeight);
    }

    /**
     * Rect.set copies defaultRect's coordinates into the caller's object in place, and null is
     * ignored. With isVisible as written, every non-null rect passed in ends up with defaultRect's
     * bounds.
     */
    public void resetRect(Rect rect) {
        if (rect != null && !isVisible(rect)) {
            rect.set(defaultRect);
        }
    }

    private boolean isVisible(Rect rect) {
        return false;
    }

    /**
     * Paints back to front, so each later fill, image or label covers what was drawn before it in
     * the same area.
     */
    public void draw9(Canvas canvas) {
        // A recycled bitmap cannot be drawn, so a released or never-decoded background becomes
        // plain black. This branch does not request a new decode.
        if(menuImages.getThumbnailBitmap() != null && !menuImages.getThumbnailBitmap().isRecycled()) {
            canvas.drawBitmap(menuImages.getThumbnailBitmap(), backgroundRect.left, backgroundRect.top, null);
        } else {
            canvas.drawColor(Color.BLACK);
        }
        canvas.drawRect(snapshotRect, PaintPalette.fillMutedPaint);
        if(menuImages.getOverlayDrawable() != null) {
            menuImages.getOverlayDrawable().setBounds(statusViewRect);
            menuImages.getOverlayDrawable().draw(canvas);
        } else {
            menuImages.drawLoadingText(canvas, statusViewRect);
            // Clearing drawn is what lets the following prepareImages call decode; with drawn
            // still true it would return without loading. prepareImages fills only null slots, so
            // tiles already present are kept.
            drawn = false;
            prepareImages();
        }
        canvas.drawRect(leaderboardRect, PaintPalette.fillMutedPaint);
        if(menuImages.getSelectionDrawable() != null) {
            menuImages.getSelectionDrawable().setBounds(statusRect);
            menuImages.getSelectionDrawable().draw(canvas);
        } else {
            menuImages.drawLoadingText(canvas, statusRect);
            drawn = false;
            prepareImages();
        }

        canvas.drawRect(achievementsRect, PaintPalette.fillMutedPaint);
        if(menuImages.getProgressDrawable() != null) {
            menuImages.getProgressDrawable().setBounds(signInRect);
            menuImages.getProgressDrawable().draw(canvas);
        } else {
            menuImages.drawLoadingText(canvas, signInRect);
            drawn = false;
            prepareImages();
        }

        canvas.drawRect(exitRect, PaintPalette.fillMutedPaint);
        // Each button draws over the fill just made for its area, and each helper paints one of
        // two label variants into the same spot.
        drawSecondaryButton(canvas);
        canvas.drawRect(settingsRect, PaintPalette.fillMutedPaint);
        drawPrimaryButton(canvas);

        // Labels are looked up from resources on every call rather than cached.
        canvas.drawText(context.getString(R.string.app_name), titlePos.x, titlePos.y, PaintPalette.bigWhiteLeftPaint);
        canvas.drawText(context.getString(R.string.app_name_desc), subtitlePos.x, subtitlePos.y, PaintPalette.rightLightGreyPaint);
        canvas.drawText(context.getString(R.string.versiontext), versionTextPos.x, versionTextPos.y, PaintPalette.leftDimPaint);
        canvas.drawText(context.getString(R.string.version), versionPos.x, versionPos.y, PaintPalette.leftDimPaint);
        canvas.drawText(context.getString(R.string.options), optionsPos.x, optionsPos.y, PaintPalette.shadowCenterPaint);
        canvas.drawText(context.getString(R.string.more), morePos.x, morePos.y, PaintPalette.centerLightPaint);
    }

    /**
     * Chooses by PlanetView.hasSavedGame, the same flag onContinueTap reads, so the label shown
     * matches what a tap does.
     */
    private void drawPrimaryButton(Canvas canvas) {
        if(PlanetView.hasSavedGame) {
            drawContinueButton(canvas);
        } else {
            drawNewGameButton(canvas);
        }
    }
    /**
     * Chooses only on whether apiClient exists, not whether it is connected; the tap handlers test
     * isConnected themselves. The plain variant draws its label with the muted shadow paint.
     */
    private void drawSecondaryButton(Canvas canvas) {
        if(((Planet) context).apiClient != null) {
            drawSignedInMultiplayerButton(canvas);
        } else {
            drawMultiplayerButton(canvas);
        }
    }

    private void drawMultiplayerButton(Canvas canvas) {
        canvas.drawRect(multiplayerRect, PaintPalette.fillMutedPaint);
        canvas.drawText(context.getString(R.string.multiplayer), multiplayerPos.x, multiplayerPos.y, PaintPalette.shadowCenterMutedPaint);
    }

    private void drawNewGameButton(Canvas canvas) {
        canvas.drawRect(newGameRect, PaintPalette.fillMutedPaint);
        canvas.drawText(context.getString(R.string.newgame), newGamePos.x, newGamePos.y, PaintPalette.shadowCenterPaint);
    }

    private void drawContinueButton(Canvas canvas) {
        canvas.drawRect(continueRect, PaintPalette.fillMutedPaint);
        canvas.drawText(context.getString(R.string.continuee), continuePos.x, continuePos.y, PaintPalette.shadowCenterPaint);
    }

    private void drawSignedInMultiplayerButton(Canvas canvas) {
        canvas.drawRect(signedInMultiplayerRect, PaintPalette.fillMutedPaint);
        canvas.drawText(context.getString(R.string.multiplayer), signedInMultiplayerPos.x, signedInMultiplayerPos.y, PaintPalette.shadowCenterPaint);
    }

    private void updateState() {

    }

    private void clearState() {

    }

    /**
     * Decodes each missing image at the pixel size of the rect it is drawn into, and wraps three
     * of them in BitmapDrawables built with the app resources. Filled slots are reused, including
     * a background left by MoreMenu. resetPlanetLimit on gameView runs once per decoding pass,
     * only when drawn was false.
     */
    public void prepareImages()  {
        if(!drawn) {
            if(menuImages.getThumbnailBitmap() == null) {
                menuImages.setThumbnailBitmap(menuImages.decodeSized(R.drawable.tlo_menu,
                        backgroundRect.width(), backgroundRect.height()));
            }
            if(menuImages.getOverlayDrawable() == null) {
                menuImages.setOverlayDrawable(new BitmapDrawable(context.getResources(),
                        menuImages.decodeSized(R.drawable.google5, statusViewRect.width(),
                                statusViewRect.height())));
            }
            if(menuImages.getSelectionDrawable() == null) {
                menuImages.setSelectionDrawable(new BitmapDrawable(context.getResources(),
                        menuImages.decodeSized(R.drawable.google4, statusRect.width(),
                                statusRect.height())));
            }
            if(menuImages.getProgressDrawable() == null) {
                menuImages.setProgressDrawable(new BitmapDrawable(context.getResources(),
                        menuImages.decodeSized(R.drawable.google3, signInRect.width(),
                                signInRect.height())));
            }

            updateState();
            drawn = true;
            gameView.resetPlanetLimit();
        }
    }

    /**
     * Recycles each bitmap before dropping its reference, freeing its pixels at once, and leaves
     * the slots null so prepareImages rebuilds them. The background slot is shared, so this also
     * removes the background MoreMenu draws. Nothing should draw these images between this call
     * and the next prepareImages.
     */
    public void releaseImages() {
        if(menuImages.getThumbnailBitmap() != null) {
            menuImages.getThumbnailBitmap().recycle();
            menuImages.setThumbnailBitmap(null);
        }
        if(menuImages.getOverlayDrawable() != null) {
            menuImages.getOverlayDrawable().getBitmap().recycle();
            menuImages.setOverlayDrawable(null);
        }
        if(menuImages.getSelectionDrawable() != null) {
            menuImages.getSelectionDrawable().getBitmap().recycle();
            menuImages.setSelectionDrawable(null);
        }
        if(menuImages.getProgressDrawable() != null) {
            menuImages.getProgressDrawable().getBitmap().recycle();
            menuImages.setProgressDrawable(null);
        }

        drawn = false;
        clearState();
    }

    /**
     * Calls notifier.enableRefresh before finishing the activity held in context, which must be an
     * Activity.
     */
    public void exitGame() {
        notifier.enableRefresh();
        ((Activity) context).finish();
    }

    /**
     * Only ACTION_UP acts, so a tap fires on lift at the lift coordinates even if the finger went
     * down elsewhere. true is returned for every action, handled or not.
     */
    public boolean onTouch(int x, int y, int eventaction) {
        switch (eventaction) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                handleTap(x, y);
                break;
        }
        return true;
    }

    /**
     * Tests the rectangles in a fixed order and runs only the first that contains the point, so
     * where areas overlap the earlier entry wins. A point outside all of them does nothing.
     */
    private void handleTap(int x, int y) {
        if(PlanetLayout.containsPoint(continueRect, x, y)) {
            onContinueTap(x, y);
        } else if(PlanetLayout.containsPoint(settingsRect, x, y)) {
            onSettingsTap(x, y);
        } else if(PlanetLayout.containsPoint(multiplayerRect, x, y)) {
            onMultiplayerTap(x, y);
        } else if(PlanetLayout.containsPoint(signedInMultiplayerRect, x, y)) {
            onSignedInMultiplayerTap(x, y);
        } else if(PlanetLayout.containsPoint(exitRect, x, y)) {
            onFeedbackTap(x, y);
        } else if(PlanetLayout.containsPoint(achievementsRect, x, y)) {
            onAchievementTap(x, y);
        } else if(PlanetLayout.containsPoint(leaderboardRect, x, y)) {
            onLeaderboardTap(x, y);
        } else if(PlanetLayout.containsPoint(snapshotRect, x, y)) {
            onSnapshotTap(x, y);
        }
    }

    /**
     * Checks the connected apiClient before the network, so a signed-out player who is also
     * offline gets setIndex(108) rather than the toast. The call asks for the saved-games picker
     * with add and delete enabled and at most 500 snapshots, with request code 0 for the activity
     * result. A SecurityException from building or starting the intent is printed and nothing
     * opens.
     */
    private void onSnapshotTap(int x, int y) {
        if (((Planet) context).apiClient != null && ((Planet) context).apiClient.isConnected()) {
            if (gameServices.isNetworkAvailable()) {
                soundPlayer.playSound(R.raw.enter);
                notifier.enableRefresh();
                try {
                    Intent intent = Games.Snapshots.getSelectSnapshotIntent(((Planet) context).apiClient,
                            context.getString(R.string.title_saved_games), true, true, 500);
                    ((Activity) context).startActivityForResult(intent, 0);
                } catch (SecurityException securityException) {
                    securityException.printStackTrace();
                }
            } else {
                gameServices.showToast(context.getResources().getString(
                        R.string.signin_failure));
            }
        } else {
            notifier.setIndex(108);
        }
    }

    /**
     * Opens the leaderboard named by R.string.leaderboard_experience with request code 2002. The
     * network is not checked here, unlike onSnapshotTap. Without a connected client only
     * setIndex(108) happens, with no sound.
     */
    private void onLeaderboardTap(int x, int y) {
        if (((Planet) context).apiClient != null && ((Planet) context).apiClient.isConnected()) {
            soundPlayer.playSound(R.raw.enter);
            notifier.enableRefresh();
            ((Activity) context).startActivityForResult(Games.Leaderboards.getLeaderboardIntent(((Planet) context).apiClient,
                    context.getResources().getString(R.string.leaderboard_experience)), 2002);
        } else {
            notifier.setIndex(108);
        }
    }

    /**
     * Same pattern as the leaderboard, with the achievements screen and request code 2001.
     */
    private void onAchievementTap(int x, int y) {
        if (((Planet) context).apiClient != null && ((Planet) context).apiClient.isConnected()) {
            soundPlayer.playSound(R.raw.enter);
            notifier.enableRefresh();
            ((Activity) context).startActivityForResult(Games.Achievements.getAchievementsIntent(((Planet) context).apiClient), 2001);
        } else {
            notifier.setIndex(108);
        }
    }

    /**
     * Reached from exitRect; it only plays the enter sound and sets target speed 107.
     */
    private void onFeedbackTap(int x, int y) {
        soundPlayer.playSound(R.raw.enter);
        notifier.setTargetSpeed(107);
    }

    private void onSignedInMultiplayerTap(int x, int y) {
        onMultiplayerTap(x, y);
    }

    /**
     * The sound plays before any check, so it is heard even when the tap only produces a toast or
     * setIndex(108). The network is checked first, the reverse of onSnapshotTap, so offline
     * players get the sign-in failure toast whether or not they are connected. With both
     * satisfied, playerControls.startTurnPhase(false) runs.
     */
    private void onMultiplayerTap(int x, int y) {
        soundPlayer.playSound(R.raw.enter);
        if(gameServices.isNetworkAvailable()) {
            if (((Planet) context).apiClient != null && ((Planet) context).apiClient.isConnected()) {
                playerControls.startTurnPhase(false);
            } else {
                notifier.setIndex(108);
            }
        } else {
            gameServices.showToast(context.getResources().getString(
                    R.string.signin_failure));
        }
    }

    private void onSettingsTap(int x, int y) {
        soundPlayer.playSound(R.raw.enter);
        notifier.setTargetSpeed(103);
    }

    /**
     * With a save, arrayData.getStatusView() picks the state: 1, 2 and 3 map to 12, 22 and 32, so
     * a status view of 2 calls handleState(22). Any other value plays the sound and changes
     * nothing. Without a save the tap calls handleState(11).
     */
    private void onContinueTap(int x, int y) {
        if(PlanetView.hasSavedGame) {
            soundPlayer.playSound(R.raw.niewidz);
            if(arrayData.getStatusView()==1) {
                navigator.handleState(12);
            } else if(arrayData.getStatusView()==2) {
                navigator.handleState(22);
            } else if(arrayData.getStatusView()==3) {
                navigator.handleState(32);
            }
        } else {
            soundPlayer.playSound(R.raw.niewidz);
            navigator.handleState(11);
        }
    }

}
