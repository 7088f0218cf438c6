/*
 * Draws a full-screen FAQ page on a Canvas and reacts to touches on it. The page has a background
 * picture, a title bar, wrapped help text, a back label and, while the GET_ACCOUNTS permission is
 * missing, an activate button. initialize must run first: it stores the shared game objects,
 * builds every rectangle from PlanetView's static layout values and loads the background. After
 * that, draw paints the page, and handleTouch either goes back or requests the permission. release
 * frees the background bitmap, and the next draw loads it again.
 */
package org.belnolix.SpaceSTG3.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import org.belnolix.SpaceSTG3.BackgroundCache;
import org.belnolix.SpaceSTG3.BattleController;
import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.GameState;
import org.belnolix.SpaceSTG3.MultiplayerController;
import org.belnolix.SpaceSTG3.PaintPalette;
import org.belnolix.SpaceSTG3.PlanetDrawer;
import org.belnolix.SpaceSTG3.PlanetLayout;
import org.belnolix.SpaceSTG3.PlanetView;
import org.belnolix.SpaceSTG3.R;
import org.belnolix.SpaceSTG3.SaveManager;
import org.belnolix.SpaceSTG3.SoundManager;

public class FaqPanel
{
    
    private BackgroundCache background;
    
    private BattleController prefs;
    
    private GameState screenManager;
    private GameController textRenderer;
    private SoundManager soundPlayer;
    private PaintPalette paints;
    private SaveManager resources;
    private MultiplayerController touchQueue;
    private BattleManager gameState;
    
    private Point titlePos;
    private Point subtitlePos;
    private Point backPos;
    private Point activatePos;
    
    private Rect titleBounds;
    private Rect backgroundBounds;
    private Rect panelBounds;
    private Rect faqBounds;
    private Rect activateBounds;
    
    private PlanetDrawer layoutScaler;
    private Context context;
    
    /**
     * True when accounts access needs no runtime grant or has already been granted. It is set only
     * by initialize and setAccountsGranted, and it decides whether the activate button is drawn
     * and can be pressed.
     */
    private boolean accountsGranted = false;
    
    /**
     * Makes ensureBackground do its decode and resetPlanetLimit once per load; release clears it.
     */
    private boolean loaded;
    
    public FaqPanel()
    {
    }
    
    public void initialize(Context ctx, BackgroundCache cache, PaintPalette pal, SoundManager sfx,
                           BattleController settings, GameState render, GameController text,
                           SaveManager assets, MultiplayerController input, BattleManager state,
                           PlanetDrawer scaler)
    {
        context = ctx;
        background = cache;
        paints = pal;
        soundPlayer = sfx;
        prefs = settings;
        screenManager = render;
        textRenderer = text;
        resources = assets;
        touchQueue = input;
        gameState = state;
        layoutScaler = scaler;
        
        // computeBounds must run before ensureBackground, which sizes the decoded picture from
        // backgroundBounds.
        computeBounds();
        ensureBackground();
        
        // Below API level 23, permissions are granted at install time, so no runtime check is
        // needed; from 23 on, the current grant is read.
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(ctx, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED)
            accountsGranted = true;
    }
    
    public void setAccountsGranted(boolean v) { accountsGranted = v; }
    
    /**
     * Values are read from PlanetView's static fields at call time, so the page only follows later
     * layout changes if this is called again.
     */
    public void computeBounds()
    {
        titlePos = new Point(PlanetView.centerX, PlanetView.titleTextY);
        subtitlePos = new Point(PlanetView.scaledWidth51, PlanetView.subtitleTextY);
        titleBounds = new Rect(PlanetView.alertLevel, PlanetView.titleTop, PlanetView.titleRight, PlanetView.titleBottom);
        
        activatePos = new Point(PlanetView.centerX, PlanetView.activateTextY);
        activateBounds = new Rect(PlanetView.actionWidth, PlanetView.activateTop, PlanetView.captureMinX, PlanetView.activateBottom);
        
        backPos = new Point(PlanetView.centerX, PlanetView.backTextY);
        // faqBounds is the back button's area: draw fills it behind the back label, and
        // handleTouch sends hits on it to goBack.
        faqBounds = new Rect(PlanetView.actionWidth, PlanetView.backTop, PlanetView.captureMinX, PlanetView.backBottom);
        backgroundBounds = new Rect(PlanetView.scaledWidth0, PlanetView.backgroundTop, PlanetView.maxRightX, PlanetView.mapHeight);
        panelBounds = new Rect(PlanetView.emptyLeft, PlanetView.emptyTop, PlanetView.emptyRight, PlanetView.emptyBottom);
    }
    
    public void copyPanelBounds(Rect target)
    {
        target.set(panelBounds);
    }
    
    public void draw(Canvas canvas)
    {
        // Runs on every draw so that a bitmap freed by release is decoded again. Once loaded, it
        // is a single flag check.
        ensureBackground();
        if (background.getThumbnailBitmap() != null)
            canvas.drawBitmap(background.getThumbnailBitmap(), backgroundBounds.left, backgroundBounds.top, null);
        
        canvas.drawRect(faqBounds, PaintPalette.fillMutedPaint);
        canvas.drawRect(titleBounds, PaintPalette.fillSwatchAltPaint);
        canvas.drawText(context.getString(R.string.title_activity_faq), titlePos.x, titlePos.y, PaintPalette.bigWhiteCenterPaint);
        layoutScaler.drawLayoutText(canvas, context.getString(R.string.large_text),
                                    PlanetView.scaledWidth51, PlanetView.faqTextY, PlanetView.captureMinX,
                                    PaintPalette.leftSmallTextWrap, false);
        canvas.drawText(context.getString(R.string.text_back), backPos.x, backPos.y, PaintPalette.shadowCenterPaint);
        
        // The button appears only while the permission is missing, in step with handleTouch, which
        // ignores hits on it once granted.
        if (!accountsGranted)
        {
            canvas.drawRect(activateBounds, PaintPalette.fillMutedPaint);
            canvas.drawText(context.getString(R.string.activate), activatePos.x, activatePos.y, PaintPalette.shadowCenterPaint);
        }
    }
    
    public void release()
    {
        // A recycled bitmap can no longer be drawn, so it is also cleared from the cache. loaded
        // is reset so that ensureBackground decodes a new one.
        if (background.getThumbnailBitmap() != null) { background.getThumbnailBitmap().recycle(); background.setThumbnailBitmap((android.graphics.Bitmap)null); }
        loaded = false;
    }
    
    public boolean handleTouch(int x, int y, int action)
    {
        switch(action)
        {
            // Only action code 1 is handled. The back area is tested first, so a point inside both
            // areas goes back.
            case 1:
                if (PlanetLayout.containsPoint(faqBounds, x, y))
                {
                    goBack();
                }
                else if (PlanetLayout.containsPoint(activateBounds, x, y))
                {
                    if (!accountsGranted)
                    {
                        soundPlayer.playSound(R.raw.enter);
                        
                        // The context must be an Activity for this cast. The answer comes later to
                        // the activity under request code 8575, and accountsGranted stays false
                        // until setAccountsGranted is called.
                        ActivityCompat.requestPermissions((Activity)context, new String[]
                                {Manifest.permission.GET_ACCOUNTS}, 8575);
                        
                        gameState.resetPlanetLimit();
                    }
                }
                break;
            default: break;
        }
        
        return true;
    }
    
    public void ensureBackground()
    {
        if (!loaded)
        {
            // The thumbnail lives in the shared BackgroundCache, so a bitmap already held there is
            // reused instead of being decoded again.
            if (background.getThumbnailBitmap() == null)
            {
                background.setThumbnailBitmap(background.decodeSized(R.drawable.tlo_menu, backgroundBounds.width(), backgroundBounds.height()));
            }
            
            loaded = true;
            gameState.resetPlanetLimit();
        }
    }
    
    public void goBack()
    {
        soundPlayer.playSound(R.raw.enter);
        screenManager.setTargetSpeed(107);
    }
}
