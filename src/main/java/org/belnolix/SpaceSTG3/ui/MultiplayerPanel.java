/*
 * Draws the multiplayer menu screen and turns taps on its four areas into Play Games calls: a
 * leaderboard, the invitation inbox, the opponent picker and a one-versus-one auto-match room.
 * initialize stores the shared collaborators, builds every rectangle with computeBounds and then
 * loads textures with loadBitmaps. draw paints the header, button frames, footer and labels each
 * frame, and reloads any texture it finds missing. handleTouch routes a tap through dispatchTap to
 * the first rectangle that contains it, and each action runs only when the Planet activity's API
 * client exists and is connected. The textures live in the shared BackgroundCache, which release()
 * partly empties.
 */
package org.belnolix.SpaceSTG3.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.BattleStats;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.Planet;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

/**
 * Screen panel shown when the player enters the Multiplayer section.
 * Displays leaderboard, invitation, and quick match multiplayer controls and opens the related activities.
 */
public class MultiplayerPanel {
    /**
     * False until loadBitmaps finishes. draw sets it back to false whenever a texture is missing,
     * because loadBitmaps loads nothing while this is true.
     */
    private boolean initialized;
    /**
     * Expected to be the Planet activity. The tap handlers cast it to Planet, and
     * createRoomBuilder casts it to the three room listener interfaces, so any other Context
     * throws ClassCastException once a tap reaches those casts.
     */
    private Context context;
    private BattleStats assetLoader;
    private BackgroundCache buttonGraphics;
    private PaintPalette paints;
    private SoundManager soundPlayer;
    private BattleController gameSettings;
    private GameState navigator;
    private GameController overlays;
    private SaveManager refreshable;
    private MultiplayerController matchState;
    private BattleManager screenController;
    private PlanetDrawer hud;
    private DaneGracza playerData;

    /**
     * clipBounds is never drawn or hit-tested here; it is only copied out by copyPanelBounds.
     */
    private Rect clipBounds;
    private Rect backgroundBounds;
    private Rect leaderboardBounds;
    private Rect scoreBounds;
    private Rect invitationBounds;
    private Rect opponentBounds;
    private Rect quickMatchBounds;

    private Point titlePos;
    private Point invitePos;
    private Point invitationPos;
    private Point quickMatchPos;

    private Rect panelBounds;
    private Rect dividerLine;

    /**
     * Each Draw rectangle has the same coordinates as its hit rectangle above but is a separate
     * object. The shared frame drawable is sized from the Draw copy, while the plain copy takes
     * the fill and the tap test.
     */
    private Rect quickMatchDrawBounds;
    private Rect opponentDrawBounds;
    private Rect invitationDrawBounds;

    /**
     * Stores the shared collaborators, then builds the layout rectangles before loading textures.
     * That order matters because loadBitmaps() sizes the cargo bitmap from scoreBounds, so calling it first
     * would dereference a null rectangle.
     */
    public void initialize(Context context, BackgroundCache buttonGraphics, PaintPalette paints, SoundManager soundPlayer,
            BattleController gameSettings, GameState navigator, GameController overlays,
            SaveManager refreshable, MultiplayerController matchState, BattleManager screenController, DaneGracza playerData, BattleStats variant, PlanetDrawer hud) {
        this.context = context;
        this.buttonGraphics = buttonGraphics;
        this.paints = paints;
        this.soundPlayer = soundPlayer;
        this.gameSettings = gameSettings;
        this.navigator = navigator;
        this.overlays = overlays;
        this.refreshable = refreshable;
        this.matchState = matchState;
        this.screenController = screenController;
        this.playerData = playerData;
        this.assetLoader = variant;
        this.hud = hud;
        this.computeBounds();
        this.loadBitmaps();
    }

    public void computeBounds() {
        // Every rectangle is built fresh from PlanetView's static layout values, so the panel does
        // not follow later changes to those values until this runs again. leaderboardBounds is
        // centered on the icon point, with half-width menuSpacing and half-height alertLevel.
        leaderboardBounds = new Rect(
            PlanetView.iconCenterX - PlanetView.menuSpacing,
            PlanetView.iconCenterY - PlanetView.alertLevel,
            PlanetView.iconCenterX + PlanetView.menuSpacing,
            PlanetView.iconCenterY + PlanetView.alertLevel);

        // Centered on centerX and rowCenterY. Its size also sets the decoded size of the cargo
        // bitmap, so a change here reaches that texture only when the bitmap is next loaded.
        scoreBounds = new Rect(
            PlanetView.centerX - PlanetView.statusArcRect,
            PlanetView.rowCenterY - PlanetView.halfHeight,
            PlanetView.centerX + PlanetView.statusArcRect,
            PlanetView.rowCenterY + PlanetView.halfHeight);

        titlePos = new Point(PlanetView.centerX, PlanetView.centerRowY);

        // Top and bottom are both lobbyDividerY, so this rectangle is a horizontal line, drawn
        // with drawLine rather than drawRect.
        dividerLine = new Rect(PlanetView.buildSlotP, PlanetView.lobbyDividerY,
            PlanetView.dividerRightX, PlanetView.lobbyDividerY);

        // Starts at the divider's height and reaches bottomEdge, so the footer drawable sits
        // directly under the line.
        panelBounds = new Rect(PlanetView.barLeftEdge, PlanetView.lobbyDividerY,
            PlanetView.barRightOuter, PlanetView.bottomEdge);

        invitePos = new Point(PlanetView.rightColumnX, PlanetView.row1Y);
        invitationPos = new Point(PlanetView.rightColumnX, PlanetView.row2Y);
        quickMatchPos = new Point(PlanetView.rightColumnX, PlanetView.row3Y);

        quickMatchBounds = new Rect(PlanetView.actionWidth, PlanetView.topRowA,
            PlanetView.rightEdge, PlanetView.bottomRowA);
        quickMatchDrawBounds = new Rect(PlanetView.actionWidth, PlanetView.topRowA,
            PlanetView.rightEdge, PlanetView.bottomRowA);

        opponentBounds = new Rect(PlanetView.actionWidth, PlanetView.topRowB,
            PlanetView.captureMinX, PlanetView.bottomRowB);
        opponentDrawBounds = new Rect(PlanetView.actionWidth, PlanetView.topRowB,
            PlanetView.captureMinX, PlanetView.bottomRowB);

        invitationBounds = new Rect(PlanetView.actionWidth, PlanetView.topRowC,
            PlanetView.rightEdge, PlanetView.bottomRowC);
        invitationDrawBounds = new Rect(PlanetView.actionWidth, PlanetView.topRowC,
            PlanetView.rightEdge, PlanetView.bottomRowC);

        clipBounds = new Rect(PlanetView.leftColumnX, PlanetView.topRowD,
            PlanetView.rightColumnX, PlanetView.bottomRowD);
        backgroundBounds = new Rect(PlanetView.scaledWidth0, PlanetView.topY,
            PlanetView.maxRightX, PlanetView.mapHeight);
    }

    /**
     * Copies clipBounds into the caller's rectangle. A null argument is ignored. Because
     * keepsCallerRect always returns false, any non-null rectangle is overwritten.
     */
    public void copyPanelBounds(Rect recycle) {
        if (recycle != null && !keepsCallerRect(recycle)) {
            recycle.set(clipBounds);
        }
    }

    /**
     * Paints in a fixed order, each later call covering earlier ones: background fill, header, the
     * three button frames each followed by its fill, footer, divider, cargo image, leaderboard
     * icon and finally the four text labels.
     */
    public void draw(Canvas draw) {

        draw.drawRect(backgroundBounds, PaintPalette.fillSwatchAltPaint);
        this.drawHeader(draw);

        // The one nine-patch frame is reused for all three buttons, so setBounds must come right
        // before each draw, because the last bounds set are the ones drawn. If the frame is
        // missing, loading text fills the area and initialized is cleared so that loadBitmaps
        // actually loads.
        if (buttonGraphics.getPanelFrame() != null) {
            buttonGraphics.getPanelFrame().setBounds(invitationDrawBounds);
            buttonGraphics.getPanelFrame().draw(draw);
        } else {
            buttonGraphics.drawLoadingText(draw, invitationDrawBounds);
            initialized = false;
            loadBitmaps();
        }

        draw.drawRect(invitationBounds, PaintPalette.fillBlankPaint);

        if (buttonGraphics.getPanelFrame() != null) {
            buttonGraphics.getPanelFrame().setBounds(opponentDrawBounds);
            buttonGraphics.getPanelFrame().draw(draw);
        } else {
            buttonGraphics.drawLoadingText(draw, opponentDrawBounds);
            initialized = false;
            loadBitmaps();
        }

        draw.drawRect(opponentBounds, PaintPalette.fillBlankPaint);

        if (buttonGraphics.getPanelFrame() != null) {
            buttonGraphics.getPanelFrame().setBounds(quickMatchDrawBounds);
            buttonGraphics.getPanelFrame().draw(draw);
        } else {
            buttonGraphics.drawLoadingText(draw, quickMatchDrawBounds);
            initialized = false;
            loadBitmaps();
        }

        draw.drawRect(quickMatchBounds, PaintPalette.fillBlankPaint);

        if (buttonGraphics.getFooterDrawable() != null) {
            buttonGraphics.getFooterDrawable().setBounds(panelBounds);
            buttonGraphics.getFooterDrawable().draw(draw);
        } else {
            buttonGraphics.drawLoadingText(draw, panelBounds);
            initialized = false;
            loadBitmaps();
        }

        draw.drawLine(dividerLine.left, dividerLine.top, dividerLine.right, dividerLine.bottom,
            PaintPalette.strokeMidAltPaint);

        if (buttonGraphics.getCargoDrawable() != null) {
            buttonGraphics.getCargoDrawable().setBounds(scoreBounds);
            buttonGraphics.getCargoDrawable().draw(draw);
        } else {
            buttonGraphics.drawLoadingText(draw, scoreBounds);
            initialized = false;
            loadBitmaps();
        }

        if (buttonGraphics.getSelectionDrawable() != null) {
            buttonGraphics.getSelectionDrawable().setBounds(leaderboardBounds);
            buttonGraphics.getSelectionDrawable().draw(draw);
        } else {
            buttonGraphics.drawLoadingText(draw, leaderboardBounds);
            initialized = false;
            loadBitmaps();
        }

        // Labels are looked up through the context on every frame and drawn last, so they stay
        // above the frames and fills.
        draw.drawText(context.getString(R.string.multiplayer), titlePos.x,
            titlePos.y, PaintPalette.centerIconPaint);
        draw.drawText(context.getString(R.string.invite), invitePos.x, invitePos.y,
            PaintPalette.centerBodyAltPaint);
        draw.drawText(context.getString(R.string.invitation), invitationPos.x, invitationPos.y,
            PaintPalette.centerBodyAltPaint);
        draw.drawText(context.getString(R.string.quickmatch), quickMatchPos.x, quickMatchPos.y,
            PaintPalette.centerBodyAltPaint);
    }

    private void drawHeader(Canvas draw) {
        // The save, clip and restore limit the background bitmap to the strip from the top down to
        // popupRect.bottom plus lineTopOffset. restore removes the clip so nothing drawn later is
        // cut off.
        draw.save();

        draw.clipRect(0, 0, PlanetView.maxRightX, PlanetLayout.popupRect.bottom + PlanetView.lineTopOffset);

        // A null or recycled background is skipped, since drawing a recycled bitmap throws.
        if (BackgroundCache.backgroundBitmap != null && !BackgroundCache.backgroundBitmap.isRecycled()) {
            draw.drawBitmap(BackgroundCache.backgroundBitmap, 0f, 0f, null);
        }

        draw.restore();

        // The counter gets getDosGraczaMulti() divided by 1000 with integer division, so 25400
        // becomes 25. drawExpLevel below receives the undivided value.
        hud.drawCounterIcon(false, draw, PlanetView.sizeEH, PlanetView.counterY, 2, 0.7F, this.playerData.getDosGraczaMulti()/1000, -1);

        // Player rank
        draw.drawText(context.getString(R.string.level), PlanetView.levelTextX, PlanetView.levelTextY, PaintPalette.leftSmallPaint);
        hud.drawExpLevel(draw, PlanetView.iconInsetY, PlanetView.expLevelY,
            this.playerData.getDosGraczaMulti());
    }

    /**
     * Recycles and clears the footer, cargo and selection bitmaps. The nine-patch panel frame is
     * kept. The next draw finds the nulls and reloads them through loadBitmaps().
     */
    public void release() {
        // Each bitmap is recycled through the drawable while it is still in the cache. The null
        // set right after is what keeps the recycled bitmap from being drawn.
        if (buttonGraphics.getFooterDrawable() != null) {
            buttonGraphics.getFooterDrawable().getBitmap().recycle();
            buttonGraphics.setFooterDrawable(null);
        }
        if (buttonGraphics.getCargoDrawable() != null) {
            buttonGraphics.getCargoDrawable().getBitmap().recycle();
            buttonGraphics.setCargoDrawable(null);
        }
        if (buttonGraphics.getSelectionDrawable() != null) {
            buttonGraphics.getSelectionDrawable().getBitmap().recycle();
            buttonGraphics.setSelectionDrawable(null);
        }
    }

    /**
     * Only action code 1 dispatches a tap. Case 1 falls through to the default, so every action,
     * handled or not, returns true and the event counts as consumed.
     */
    public boolean handleTouch(int x, int y, int action) {
        switch(action) {
            case 1:
                this.dispatchTap(x, y);
            default:
                return true;
        }
    }

    private void dispatchTap(int x, int y) {
        // The areas are tested in this order and only the first hit runs, so where rectangles
        // overlap the earlier one wins. A tap outside all four does nothing.
        if (PlanetLayout.containsPoint(leaderboardBounds, x, y)) {
            this.openLeaderboard(x, y);
        } else if (PlanetLayout.containsPoint(quickMatchBounds, x, y)) {
            this.startQuickMatch(x, y);
        } else if (PlanetLayout.containsPoint(opponentBounds, x, y)) {
            this.openOpponentSelect(x, y);
        } else if (PlanetLayout.containsPoint(this.invitationBounds, x, y)) {
            this.openInvitations(x, y);
        }
    }

    private void openLeaderboard(int x, int y) {
        // When the client is null or not connected nothing happens, not even the sound. Request
        // code 2002 comes back to the activity's onActivityResult.
        if (((Planet)this.context).apiClient != null && ((Planet)this.context).apiClient.isConnected()) {
            this.soundPlayer.playSound(R.raw.enter);
            ((Planet)this.context).startActivityForResult(Games.Leaderboards.getLeaderboardIntent(((Planet)this.context).apiClient,
                this.context.getString(R.string.leaderboard_experience_multiplayer)), 2002);
        }

    }

    private void openInvitations(int x, int y) {
        if (((Planet)this.context).apiClient != null && ((Planet)this.context).apiClient.isConnected()) {
            // Unlike the leaderboard, this locks the navigator and enables refresh before opening
            // the inbox, with no sound. The result returns with request code 3003.
            this.navigator.setLocked(true);
            this.navigator.enableRefresh();
            Intent inviIntent = Games.Invitations.getInvitationInboxIntent(((Planet)this.context).apiClient);
            ((Planet)this.context).startActivityForResult(inviIntent, 3003);
        }

    }

    private void openOpponentSelect(int x, int y) {
        if (((Planet)this.context).apiClient != null && ((Planet)this.context).apiClient.isConnected()) {
            this.navigator.setLocked(true);
            this.navigator.enableRefresh();
            // Asks the picker for exactly one opponent (minimum 1, maximum 1) and allows
            // auto-match to fill the slot. The result returns with request code 3002.
            Intent inviIntent = Games.RealTimeMultiplayer.getSelectOpponentsIntent(((Planet)this.context).apiClient, 1, 1, true);
            ((Planet)this.context).startActivityForResult(inviIntent, 3002);
        }

    }

    private void startQuickMatch(int x, int y) {
        if (((Planet)this.context).apiClient != null && ((Planet)this.context).apiClient.isConnected()) {
            // The match is marked active and the navigator locked before the room is requested, so
            // that state is already set when the room callbacks reach the context's listeners.
            this.matchState.setMatchActive(true);
            this.navigator.setLocked(true);
            this.navigator.enableRefresh();
            this.soundPlayer.playSound(R.raw.enter);
            // Auto-match criteria for exactly one other player (minimum 1, maximum 1) with an
            // exclusive bit mask of 0, so no role exclusion applies.
            Bundle criteria = RoomConfig.createAutoMatchCriteria(1, 1, 0L);
            RoomConfig.Builder roomBuilder = this.createRoomBuilder();
            roomBuilder.setAutoMatchCriteria(criteria);
            // Play Games auto-matches only players whose rooms use the same variant, so both sides
            // must request 1000.
            roomBuilder.setVariant(1000);
            RoomConfig config = roomBuilder.build();
            Games.RealTimeMultiplayer.create(((Planet)this.context).apiClient, config);
        }

    }

    private RoomConfig.Builder createRoomBuilder() {
        // The context must implement all three listener interfaces, or these casts throw
        // ClassCastException.
        return RoomConfig.builder((RoomUpdateListener)this.context)
            .setMessageReceivedListener((RealTimeMessageReceivedListener)this.context)
            .setRoomStatusUpdateListener((RoomStatusUpdateListener)this.context);
    }

    public void loadBitmaps() {
        // While initialized is true nothing is loaded, which is why draw clears the flag before
        // each call.
        if (!this.initialized) {
            // Load only the textures that are missing.
            if (buttonGraphics.getPanelFrame() == null) {
                buttonGraphics.setPanelFrame((NinePatchDrawable)ContextCompat.getDrawable(this.context, R.drawable.nine3));
            }
            if (buttonGraphics.getFooterDrawable() == null) {
                buttonGraphics.setFooterDrawable(new BitmapDrawable(context.getResources(), buttonGraphics.decodeScaled(R.drawable.graphic31)));
            }
            if (buttonGraphics.getCargoDrawable() == null) {
                // The cargo bitmap is decoded at scoreBounds' exact size, so computeBounds() must have run
                // before this.
                buttonGraphics.setCargoDrawable(new BitmapDrawable(context.getResources(), buttonGraphics.decodeSized(R.drawable.graphic52, scoreBounds.width(), scoreBounds.height())));
            }
            if (buttonGraphics.getSelectionDrawable() == null) {
                buttonGraphics.setSelectionDrawable(new BitmapDrawable(context.getResources(), buttonGraphics.decodeScaled(R.drawable.google4)));
            }
        }

        // The flag is set and resetPlanetLimit runs on every call, including calls that loaded
        // nothing.
        this.initialized = true;
        screenController.resetPlanetLimit();
    }

    private boolean keepsCallerRect(Rect recycle) {
        return false;
    }
}
