package org.belnolix.SpaceSTG3;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.billingclient.api.BillingClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Planet started through its lifecycle with Robolectric, for the tests: the surface callbacks are
 * called with the whole 720x1280 screen (PlayFromStart gives the view's laid-out size, 720x1180),
 * then with the buffer size the game fixes; the game's own objects are read from PlanetView, taps
 * are given in the layout's pixels and reach PlanetView as MotionEvents, and the render thread runs
 * frames in between.
 */
public final class GameRun {

    public final ActivityController<Planet> controller;
    public final Planet planet;
    public final PlanetView view;

    private GameRun() throws InterruptedException {
        // The billing stand-in's store is static: the Planets of earlier tests leave it.
        BillingClient.reset();
        stopOtherGames();
        controller = Robolectric.buildActivity(Planet.class).create().start().resume().visible();
        planet = controller.get();
        view = planet.findViewById(R.id.spacePlanet);
        // The surface callbacks are called by hand. The first gives the whole 720x1280 screen;
        // ScrollController's view size is read once frames have run, and the surface is then
        // changed to that size.
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 720, 1280);
        frames(10);
        ScrollController screen = get("scrollController");
        view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, screen.getViewWidth(), screen.getViewHeight());
        frames(5);
    }

    /**
     * The games that earlier tests started keep their render threads, which run frames and
     * real-time turns on the map and fleets all games share (PlanetList.planets and FleetManager's
     * fleets are static): each is stopped, and waited for until it rests.
     */
    static void stopOtherGames() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof PlanetView.RenderThread) {
                ((PlanetView.RenderThread) thread).stopRendering();
                // Each thread gets up to 200 waits of 5 ms, about one second. A thread in WAITING
                // rests, so it no longer touches the static map and fleets this game uses.
                for (int i = 0; i < 200 && thread.isAlive() && thread.getState() != Thread.State.WAITING; i++) {
                    Thread.sleep(5);
                }
            }
        }
    }

    public static GameRun start() throws InterruptedException {
        return new GameRun();
    }

    /**
     * A running mission (status view 2) as the mission map's Attack starts it: mission 2, set up
     * with its tasks and home planets, past the two that run the tutorial.
     */
    static GameRun inMission() throws InterruptedException {
        GameRun run = start();
        run.locked(() -> ((GameController) run.get("gameController")).startMission(2));
        run.frames(3);
        return run;
    }

    /**
     * No real-time turns from now on (the next one is due never), so a test gives the turns
     * itself. A pause would not do: in a mission it opens the pause screen, which takes the taps.
     */
    static void stopTurns(PlanetView view) {
        // No clock reading ever reaches Long.MAX_VALUE, so no turn comes due.
        ReflectionHelpers.setField(view, "nextTurnMillis", Long.MAX_VALUE);
    }

    /** A field of PlanetView: the objects Planet handed it and the screens it made. */
    <T> T get(String field) {
        return ReflectionHelpers.getField(view, field);
    }

    /** Runs a change of the game's state the way the render thread's holder lock guards it. */
    void locked(Runnable change) {
        // This is the render thread's own holder object, so a frame cannot see the change half
        // made.
        Object holder = ReflectionHelpers.getField(view.getThread(), "surfaceHolder");
        synchronized (holder) {
            change.run();
        }
    }

    /** A tap at the centre of a rect of the layout. */
    void tap(Rect rect) throws InterruptedException {
        tap(rect.centerX(), rect.centerY());
    }

    void tap(RectF rect) throws InterruptedException {
        // The cast drops the fraction: a centre of 100.5 taps pixel 100.
        tap((int) rect.centerX(), (int) rect.centerY());
    }

    /** A tap at layout pixels, given to PlanetView in the surface's pixels. */
    public void tap(int x, int y) throws InterruptedException {
        // Layout pixels are multiplied by the scale. At a scale of 0.5, a tap at (360, 413)
        // reaches the view at (180, 206.5).
        float scale = ((ScrollController) get("scrollController")).getScale();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * scale, y * scale, 0));
        // The release comes 50 ms later at the same point, so the two events make a tap rather
        // than a move.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x * scale, y * scale, 0));
        frames(3);
    }

    /** A rect field of a screen, where the screen keeps its buttons. */
    static <T> T rect(Object screen, String field) {
        return ReflectionHelpers.getField(screen, field);
    }

    /** Lets the render thread run about that many frames while the main looper runs what was posted. */
    void frames(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            // Posted work runs each round, and the sleep gives the render thread about one 33 ms
            // frame.
            ShadowLooper.idleMainLooper();
            Thread.sleep(33);
        }
        // This runs what the last frame posted.
        ShadowLooper.idleMainLooper();
    }
}
