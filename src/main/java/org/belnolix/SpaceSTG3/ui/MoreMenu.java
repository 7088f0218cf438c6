/*
 * Draws the secondary menu with translate, feedback, free-game, FAQ and back rows, and turns
 * finger lifts into started activities, an interstitial ad or a target-speed change on GameState.
 * init stores the collaborators, lays out the rows from PlanetView's static values and loads the
 * background, which it shares with MainMenu through BackgroundCache's thumbnail slot. Only
 * ACTION_UP is acted on, and handleTap runs the first row whose rect contains the point.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.Planet;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.Translate.TranslateI;

public class MoreMenu {
    private Context context;
    private BackgroundCache menuImages;
    private PaintPalette menuPaints;
    private SoundManager soundPlayer;
    private BattleController gameServices;
    private GameState notifier;
    private GameController navigator;
    /**
     * Supplies the save string that onFeedbackTap puts into the mail body.
     */
    private SaveManager saveData;
    private MultiplayerController playerControls;
    private BattleManager gameView;
    private DaneGracza playerData;
    /**
     * Set by every prepareImages call; while it is set prepareImages skips decoding, and
     * releaseImages clears it.
     */
    private boolean drawn;

    private Point titlePos;
    private Point translatePos;
    private Point feedbackPos;
    private Point freeGamePos;
    private Point backPos;
    private Rect translateRect;
    private Rect feedbackRect;
    private Rect adRect;
    private Rect backRect;
    private Rect menuBackgroundRect;
    private Rect menuDefaultRect;
    /** The FAQ row, one row step below the free-game row; FaqPanel's back returns here (107). */
    private Point faqPos;
    private Rect faqRect;

    public void init(Context context, BackgroundCache backgroundCache,
                     PaintPalette paintPalette, SoundManager soundManager, BattleController battleController,
                     GameState gameState, GameController gameController, SaveManager saveManager,
                     MultiplayerController multiplayerController, BattleManager battleManager,
                     DaneGracza playerData)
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
        // initRects must run first because prepareImages sizes the background from
        // menuBackgroundRect.
        initRects();
        prepareImages();
    }

    public void initRects() {
        titlePos = new Point(PlanetView.buttonCenterX, PlanetView.titleY);
        translatePos = new Point(PlanetView.menuLeftX, PlanetView.translateY);
        translateRect = new Rect(PlanetView.arrowLeft, PlanetView.translateTop,
                PlanetView.arrowRight, PlanetView.translateBottom);

        feedbackPos = new Point(PlanetView.menuLeftX, PlanetView.feedbackY);
        feedbackRect = new Rect(PlanetView.arrowLeft, PlanetView.feedbackTop,
                PlanetView.arrowRight, PlanetView.feedbackBottom);

        freeGamePos = new Point(PlanetView.menuLeftX, PlanetView.freeGameY);
        adRect = new Rect(PlanetView.arrowLeft, PlanetView.adTop,
                PlanetView.arrowRight, PlanetView.adBottom);

        backPos = new Point(PlanetView.buttonCenterX, PlanetView.backY);
        // Uses the centred button columns on the same rowTop to rowBottom band that MainMenu's
        // exit, achievement, leaderboard and snapshot areas occupy.
        backRect= new Rect(PlanetView.buttonLeft, PlanetView.rowTop, PlanetView.buttonRight, PlanetView.rowBottom);
        menuBackgroundRect = new Rect(PlanetView.backgroundLeft, PlanetView.backgroundTop,
                PlanetView.backgroundRight, PlanetView.mapHeight);
        menuDefaultRect = new Rect(PlanetView.defaultLeft, PlanetView.defaultTop,
                PlanetView.defaultRight, PlanetView.defaultBottom);
        // The spacing from the feedback row to the ad row is reused to place the FAQ row the same
        // distance below the ad row. With feedbackTop 300 and adTop 380 the step is 80, so an ad
        // row from 380 to 440 gives a FAQ row from 460 to 520, and the FAQ label sits 80 below the
        // free-game label. Uneven spacing in PlanetView carries over.
        int rowStep = adRect.top - feedbackRect.top;
        faqRect = new Rect(adRect.left, adRect.top + rowStep, adRect.right, adRect.bottom + rowStep);
        faqPos = new Point(freeGamePos.x, freeGamePos.y + rowStep);
    }

    /**
     * With isVisible as written, every non-null rect is overwritten in place with
     * menuDefaultRect's bounds; null is ignored.
     */
    public void resetRect(Rect rect) {
        if (rect != null && !isVisible(rect)) {
            rect.set(menuDefaultRect);
        }
    }

    private boolean isVisible(Rect rect) {
        return false;
    }

    /**
     * All row fills are drawn before any label so the text stays on top. A missing or recycled
     * background, such as after MainMenu.releaseImages, is painted black.
     */
    public void draw(Canvas canvas) {
        if(menuImages.getThumbnailBitmap() != null && !menuImages.getThumbnailBitmap().isRecycled()) {
            canvas.drawBitmap(menuImages.getThumbnailBitmap(), menuBackgroundRect.left, menuBackgroundRect.top, null);
        } else {
            canvas.drawColor(Color.BLACK);
        }
        canvas.drawRect(backRect, PaintPalette.fillMutedPaint);
        canvas.drawRect(adRect, PaintPalette.fillMutedPaint);
        canvas.drawRect(feedbackRect, PaintPalette.fillMutedPaint);
        canvas.drawRect(translateRect, PaintPalette.fillMutedPaint);
        canvas.drawRect(faqRect, PaintPalette.fillMutedPaint);
        canvas.drawText(context.getString(R.string.title_activity_faq), faqPos.x, faqPos.y, PaintPalette.shadowLeftPaint);
        canvas.drawText(context.getString(R.string.more), titlePos.x, titlePos.y, PaintPalette.bigWhiteCenterPaint);
        canvas.drawText(context.getString(R.string.translate), translatePos.x, translatePos.y, PaintPalette.shadowLeftPaint);
        canvas.drawText(context.getString(R.string.feedback), feedbackPos.x, feedbackPos.y, PaintPalette.shadowLeftPaint);
        canvas.drawText(context.getString(R.string.getfreegame), freeGamePos.x, freeGamePos.y, PaintPalette.shadowLeftPaint);
        canvas.drawText(context.getString(R.string.text_back), backPos.x, backPos.y, PaintPalette.shadowCenterPaint);
    }

    /**
     * Decodes the background only when drawn is false and the shared slot is empty, so a bitmap
     * MainMenu already decoded is reused. Unlike MainMenu, drawn is set and resetPlanetLimit runs
     * on every call, whether or not anything was decoded.
     */
    public void prepareImages()  {
        if(!drawn && menuImages.getThumbnailBitmap() == null) {
            menuImages.setThumbnailBitmap(menuImages.decodeSized(R.drawable.tlo_menu,
                    menuBackgroundRect.width(), menuBackgroundRect.height()));
        }
        drawn = true;
        gameView.resetPlanetLimit();
    }

    /**
     * Recycles the shared background and empties its slot, so MainMenu's draw9 also paints black
     * until the slot is refilled. Clearing drawn lets the next prepareImages decode again.
     */
    public void releaseImages() {
        if(menuImages.getThumbnailBitmap() != null) {
            menuImages.getThumbnailBitmap().recycle();
            menuImages.setThumbnailBitmap(null);
        }

        drawn = false;
    }

    /**
     * Down and move are ignored and only a lift triggers a tap; true is returned for every action.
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
     * First match wins, so where rows overlap the earlier test takes the tap; faqRect is tested
     * last.
     */
    private void handleTap(int x, int y) {
        if(PlanetLayout.containsPoint(translateRect, x, y)) {
            onTranslateTap(x, y);
        } else if(PlanetLayout.containsPoint(feedbackRect, x, y)) {
            onFeedbackTap(x, y);
        } else if(PlanetLayout.containsPoint(adRect, x, y)) {
            onAdTap(x, y);
        } else if(PlanetLayout.containsPoint(backRect, x, y)) {
            onBackTap(x, y);
        } else if(PlanetLayout.containsPoint(faqRect, x, y)) {
            onFaqTap();
        }
    }

    private void onFaqTap() {
        soundPlayer.playSound(R.raw.enter);
        notifier.setTargetSpeed(PlanetView.SPEED_FAQ);
    }

    private void onBackTap(int x, int y) {
        goBack();
    }

    /**
     * Starts TranslateI directly, with no sound, unlike the other rows.
     */
    private void onTranslateTap(int x, int y) {
        Intent intent = new Intent(context, TranslateI.class);
        context.startActivity(intent);
    }

    /**
     * The save string is built first and placed in the body between <Game saves> markers,
     * addressed to one fixed recipient. The subject depends on whether the package name equals
     * this app's base package, compared ignoring case, so a build under another package gets the
     * other subject. The chooser lists the apps that accept the send intent.
     */
    private void onFeedbackTap(int x, int y) {
        String gameStatus = saveData.buildSaveString();
        soundPlayer.playSound(R.raw.enter);
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@studio.example" });
        if (context.getPackageName().compareToIgnoreCase("org.belnolix.SpaceSTG3") == 0)
        {
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback (Space STG 3)");
        }
        else
        {
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback (Battle of Lands)");
        }
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n<Game saves>:\n"+gameStatus+"</Game saves>\n\n");
        context.startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    /**
     * Does nothing without a Planet.interstitial. With one, the sound plays even if the ad has not
     * loaded. After show, the static field is replaced by a new InterstitialAd that starts loading
     * with the keyword Game, so the next tap uses a freshly requested ad.
     */
    private void onAdTap(int x, int y) {
        if(Planet.interstitial != null) {
            soundPlayer.playSound(R.raw.enter);
            if (Planet.interstitial.isLoaded()) {
                Planet.interstitial.show();
                Planet.interstitial = new InterstitialAd(context);
                Planet.interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder()
                        .addKeyword("Game")
                        .build();
                Planet.interstitial.loadAd(adRequest);
            }
        }
    }

    /**
     * Shared by the back row and any outside caller: plays the enter sound, then sets target speed
     * 100.
     */
    public void goBack() {
        soundPlayer.playSound(R.raw.enter);
        notifier.setTargetSpeed(100);
    }

}
