/*
 * Loads Android bitmaps and drawables for the game's screens, scales them to sizes read from
 * PlanetLayout and PlanetView, and keeps them in public static fields, so every instance shares
 * one cache that other classes can read directly. Each loader builds its bitmap only while the
 * matching field is null, and the recycle and reset methods recycle the bitmap and null the field
 * so that the next load builds it again. initialize must run before the loaders, because they read
 * the screen size, resource ids and viewport through the objects it stores. An OutOfMemoryError
 * while loading the background or the scaled bitmap sets memoryLow once; after that, backgrounds
 * come from the smaller "_m" resources, and a second failure is only printed. applyColorFilter
 * tints entries of the arrays that loadDrawableSets builds.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;

public class BackgroundCache {

    /**
     * Collaborators stored by initialize. screenInfo, viewport, resourceIds, controller, timer and
     * playerArray are read by the loaders and by applyColorFilter, so initialize has to run before
     * those methods.
     */
    private ScrollController screenInfo;
    private InstallSourceChecker gameState;
    private GameState viewport;
    private GameDataProvider resourceIds;
    private MessageLog renderer;
    private ShipState planetSource;
    private BattleController galaxyMap;
    private PaintPalette paints;
    private BattleManager controller;
    private BattleStats options;
    private DaneGracza playerData;
    private ArrayData playerArray;
    private GameController timer;
    private Tutorial statusHolder;
    private FleetManager settings;

    private Context context;
    /**
     * Shared by every instance. Null means the bitmap is not loaded yet, and each loader checks
     * for that before it decodes.
     */
    public static Bitmap backgroundBitmap = null;
    public static Bitmap iconBitmap = null;
    public static Bitmap selectedIconBitmap = null;
    public static Bitmap[] tileBitmaps = null;
    public static Bitmap scaledBitmap = null;
    private static Bitmap loadingBitmap = null;
    // Set once memory ran out; from then on the smaller "_m" backgrounds are used
    private boolean memoryLow = false;

    private BitmapDrawable backgroundDrawable;
    private NinePatchDrawable frameDrawable;
    public BitmapDrawable panelDrawable;
    public BitmapDrawable menuDrawable;
    private BitmapDrawable planetDrawable;
    private BitmapDrawable shipDrawable;
    private BitmapDrawable stationDrawable;
    private BitmapDrawable asteroidDrawable;
    private BitmapDrawable engineDrawable;
    private BitmapDrawable shieldDrawable;
    private BitmapDrawable weaponDrawable;
    private BitmapDrawable cargoDrawable;
    private BitmapDrawable radarDrawable;
    private BitmapDrawable mapDrawable;
    private BitmapDrawable dockDrawable;
    private BitmapDrawable logoDrawable;
    private BitmapDrawable footerDrawable;
    private BitmapDrawable headerDrawable;

    /**
     * Built by loadDrawableSets and indexed by the screens; null until then and again after
     * clearAll.
     */
    public static BitmapDrawable[] tileDrawables;
    public static BitmapDrawable[] colorFilteredDrawables;
    public static NinePatchDrawable[] patchDrawables;
    public static BitmapDrawable[] iconDrawables;
    public static BitmapDrawable[] buttonDrawables;
    public static BitmapDrawable[] labelDrawables;
    public static BitmapDrawable[] panelDrawables;
    public static BitmapDrawable[] markerDrawables;
    public static BitmapDrawable[] spriteDrawables;
    public static BitmapDrawable[] cellDrawables;
    /**
     * Holds the list that loadNamedDrawables builds, in the same order as its names array.
     */
    private BitmapDrawable[] drawables;
    private NinePatchDrawable cardDrawable;
    public BitmapDrawable overlayDrawable;
    public BitmapDrawable selectionDrawable;
    public BitmapDrawable progressDrawable;
    public BitmapDrawable tooltipDrawable;
    public BitmapDrawable titleDrawable;
    public BitmapDrawable dialogDrawable;
    public BitmapDrawable scrollDrawable;
    public BitmapDrawable cursorDrawable;
    public BitmapDrawable tabDrawable;
    public BitmapDrawable sliderDrawable;
    public BitmapDrawable barDrawable;
    public BitmapDrawable iconDrawable;
    public BitmapDrawable borderDrawable;
    public BitmapDrawable labelDrawable;
    private Bitmap thumbnailBitmap;
    private NinePatchDrawable panelFrame;
    private BitmapDrawable badgeDrawable;
    private BitmapDrawable hintDrawable;

    /**
     * Stored and returned only through setMode and getMode; loadBackground and resetBackground
     * take their own mode argument and don't read this field.
     */
    private int mode;

    /**
     * Only keeps the context for resource access; initialize must still be called before any
     * loader.
     */
    public BackgroundCache(Context context) {
        this.context = context;
    }

    /**
     * The parameter order differs from the field order: statusHolder and settings come sixth and
     * seventh, right after renderer. No argument is checked for null.
     */
    public void initialize(ScrollController screenInfo, InstallSourceChecker gameState, GameState viewport, GameDataProvider resourceIds, MessageLog renderer, Tutorial statusHolder, FleetManager settings, ShipState planetSource, BattleController galaxyMap, PaintPalette paints, BattleManager controller, BattleStats options, DaneGracza playerData, ArrayData playerArray, GameController timer) {
        this.screenInfo = screenInfo;
        this.gameState = gameState;
        this.viewport = viewport;
        this.resourceIds = resourceIds;
        this.renderer = renderer;
        this.statusHolder = statusHolder;
        this.settings = settings;
        this.planetSource = planetSource;
        this.galaxyMap = galaxyMap;
        this.paints = paints;
        this.controller = controller;
        this.options = options;
        this.playerData = playerData;
        this.playerArray = playerArray;
        this.timer = timer;
    }
    /**
     * Sets or clears a colour filter on one shared drawable: status true removes any filter, and
     * false applies a matrix chosen by mode and position. Mode 0 changes colorFilteredDrawables
     * only at positions 35, 1 and 32. Mode 1 changes patchDrawables at any position, with position
     * 12 getting its own matrix. Other modes, and other positions in mode 0, change nothing. The
     * arrays must already exist, and the filter stays on the entry for every screen that draws it
     * until the next call.
     */
    public void applyColorFilter(boolean status, int position, int mode) {
        if(mode==0) {
            if (position == 35) {
                if (status) {
                    colorFilteredDrawables[position].setColorFilter(null);
                } else {
                    // The matrix is read as four rows of five, giving the red, green, blue and
                    // alpha outputs. Here red becomes R+G+B, green and alpha stay as they are and
                    // blue drops to 0, so a pixel (100, 50, 30) draws as (180, 50, 0).
                    colorFilteredDrawables[position].setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] { 1, 1, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0 })));
                }
            } else if (position == 1) {
                if (status) {
                    colorFilteredDrawables[position].setColorFilter(null);
                } else {
                    // The matrix position 1 gets depends on playerArray's status view, so a change
                    // there only shows after another call.
                    if (playerArray.getStatusView() == 2) {
                        colorFilteredDrawables[position].setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{1, 1, 1, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0})));
                    } else {
                        colorFilteredDrawables[position].setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0})));
                    }
                }
            } else if (position == 32) {
                if (status) {
                    colorFilteredDrawables[position].setColorFilter(null);
                } else {
                    colorFilteredDrawables[position].setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] { 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0 })));
                }
            }
        } else if(mode==1) {
            if (position == 12) {
                if (status) {
                    patchDrawables[position].setColorFilter(null);
                } else {
                    // Position 12 puts half of R+G+B into red, keeps green and alpha, and sets
                    // blue to 0; for example, (100, 50, 30) becomes (90, 50, 0).
                    patchDrawables[position].setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{0.5f, 0.5f, 0.5f, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0})));
                }
            } else {
                if (status) {
                    patchDrawables[position].setColorFilter(null);
                } else {
                    patchDrawables[position].setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0})));
                }
            }
        }
    }

    /**
     * Recycles the shared background and nulls it so the next loadBackground decodes it again;
     * does nothing when nothing is loaded.
     */
    public void recycleBackground() {
        if(backgroundBitmap!=null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    /**
     * Same pattern for the bitmap that loadScaled builds.
     */
    public void recycleScaled() {
        if(scaledBitmap!=null) {
            scaledBitmap.recycle();
            scaledBitmap = null;
        }
    }

    /**
     * Same pattern for the rank icon; resetIcon pairs it with a reload.
     */
    public void recycleIcon() {
        if(iconBitmap!=null) {
            iconBitmap.recycle();
            iconBitmap = null;
        }
    }

    /**
     * Private, so it is reached only through resetSelectedIcon.
     */
    private void recycleSelectedIcon() {
        if(selectedIconBitmap!=null) {
            selectedIconBitmap.recycle();
            selectedIconBitmap = null;
        }
    }

    /**
     * Recycles every tile bitmap, skipping null slots, and then drops the array itself. loadTiles
     * only builds when the array is null, so it then creates all 20 again.
     */
    public void recycleTiles() {
        if (tileBitmaps != null) {
            for (int i = 0; i < tileBitmaps.length; i++) {
                if(tileBitmaps[i]!=null) {
                    tileBitmaps[i].recycle();
                    tileBitmaps[i] = null;
                }
            }
        }
        tileBitmaps = null;
    }

    /**
     * Switches to the smaller backgrounds once. It acts only while a background is loaded and
     * memoryLow is still false, and it reloads at the current view size using timer's screen mode.
     * Nothing in this class sets memoryLow back to false, so later calls do nothing.
     */
    public void reloadBackground() {
        if(backgroundBitmap!=null && !memoryLow) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
            memoryLow = true;
            loadBackground(screenInfo.getViewWidth(), screenInfo.getViewHeight(), timer.getScreenMode());
        }
    }

    /**
     * Recycling first matters, because loadBackground skips decoding while a bitmap is cached.
     */
    public void resetBackground(int mode) {
        recycleBackground();
        loadBackground(screenInfo.getViewWidth(), screenInfo.getViewHeight(), mode);
    }

    /**
     * Rebuilds the rank icon for a new value; loadIcon alone would keep the old bitmap.
     */
    public void resetIcon(int height) {
        recycleIcon();
        loadIcon(height);
    }

    public void resetSelectedIcon(int width) {
        recycleSelectedIcon();
        loadSelectedIcon(width);
    }

    /**
     * Only wraps loadTiles, so existing tiles are kept; call recycleTiles first to rebuild them
     * for a new layout.
     */
    public void prepareTiles() {
        loadTiles();
    }

    public void loadBackground(int displayWidth, int displayHeight, int mode) {
        try {
            // A size of 0 or less means layout has not run yet, and then nothing is decoded; a
            // cached bitmap is never replaced on this path.
            if (backgroundBitmap == null && displayWidth > 0 && displayHeight > 0) {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), backgroundResource(mode));
                final int sampleSize = calculateSampleSize(options, displayWidth, displayHeight);
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), backgroundResource(mode));

                // Modes 11 and 12 take the full width and the height left below the top bar, less
                // the galactic bar or the bottom band; for example, 1080x1920 with a 120 top bar
                // and a 150 galactic bar gives 1080x1650. Every other mode gets (w*3)/2 in integer
                // division plus w as its width, so 1080 becomes 2700 and 1081 becomes
                // 1621+1081=2702, and the height less backgroundOffsetY.
                if(mode==11) backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, displayWidth, (displayHeight - PlanetLayout.topBarRect.height() - PlanetView.galacticBarHeight), true);
                else if(mode==12) backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, displayWidth, (displayHeight - PlanetLayout.topBarRect.height() - PlanetLayout.bottomBandRect.height()), true);
                else backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, (Math.round((displayWidth*3)/2)+displayWidth), (displayHeight-PlanetView.backgroundOffsetY), true);

                // When a new background arrives while the viewport is visible and locked, the
                // viewport is unlocked. Its refresh is disabled first unless its state is 1, and
                // controller's planet limit is reset.
                if(viewport.isVisible() && viewport.isLocked()) {
                    if(viewport.getState()!=1) {
                        viewport.disableRefresh();
                    }
                    viewport.setLocked(false);
                    controller.resetPlanetLimit();
                }
            } else if(backgroundBitmap!=null && backgroundBitmap.getWidth()!=screenInfo.getSurfaceHeight()) {
                // Reached only when a background is already cached; the viewport is marked fixed
                // when the cached width differs from screenInfo's surface height.
                viewport.setFixed(true);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Retries once. memoryLow makes backgroundResource pick the "_m" images, and because
            // it stays true it also ends the recursion, so a second failure is only printed.
            if(!memoryLow) {
                if(backgroundBitmap!=null) {
                    backgroundBitmap.recycle();
                    backgroundBitmap = null;
                }
                memoryLow = true;
                loadBackground(displayWidth, displayHeight, mode);
            }
        }
    }

    /**
     * Maps a screen mode to a background resource: any mode below 10 means the planet image, 11
     * means galactic and 12 means manual, each in its "_m" form once memoryLow is set. Mode 10 and
     * modes above 12 fall through to the full-size planet image, even when memory is low.
     */
    private int backgroundResource(int mode) {
        if(mode<10) mode = 1;
        if(!memoryLow) {
            if (mode == 1) return R.drawable.tlo_planet;
            else switch (mode) {
                case 11: return R.drawable.tlo_galactic;
                case 12: return R.drawable.tlo_manual;
            }
        } else {
            if (mode == 1) return R.drawable.tlo_planet_m;
            else switch (mode) {
                case 11: return R.drawable.tlo_galactic_m;
                case 12: return R.drawable.tlo_manual_m;
            }
        }
        return R.drawable.tlo_planet;
    }

    /**
     * Doubles the factor while both halved sides, divided by it, still exceed the request. For
     * example, with a 1200x2000 source and a 300x480 request, the halves are 600 and 1000: factor
     * 1 passes, giving 2, and then 600/2=300 is not above 300, so the result is 2.
     */
    private int calculateSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Builds the bitmap for the caller's resource id at PlanetView.scaledBackgroundWidth x
     * scaledBackgroundHeight, only when none is cached and the view has a size.
     */
    public void loadScaled(int background) {
        try {
            if (scaledBitmap == null && screenInfo.getViewWidth() > 0 && screenInfo.getViewHeight() > 0) {
                Math.round(Math.random() * 6);
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                scaledBitmap = BitmapFactory.decodeResource(context.getResources(), background);
                final int sampleSize = calculateSampleSize(options, PlanetView.scaledBackgroundWidth, PlanetView.scaledBackgroundHeight);
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                scaledBitmap = BitmapFactory.decodeResource(context.getResources(), background);
                scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, PlanetView.scaledBackgroundWidth, PlanetView.scaledBackgroundHeight, true);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // The id comes from the caller, so here memoryLow mainly limits the retry to one; it
            // also makes later backgrounds use the "_m" images.
            if(!memoryLow) {
                memoryLow = true;
                if(scaledBitmap!=null) {
                    scaledBitmap.recycle();
                    scaledBitmap = null;
                }
                loadScaled(background);
            }
        }
    }

    /**
     * Decodes the rank image that resourceIds returns for the value and scales it to a square of
     * PlanetView.rankIconSize; the result is kept while iconBitmap is non-null.
     */
    private void loadIcon(int height) {
        if (iconBitmap == null) {
            iconBitmap = BitmapFactory.decodeResource(context.getResources(), resourceIds.getRankDrawable(height));
            iconBitmap = Bitmap.createScaledBitmap(iconBitmap, PlanetView.rankIconSize, PlanetView.rankIconSize, true);
        }
    }

    /**
     * Same as loadIcon but for selectedIconBitmap, so two rank images can be held at once.
     */
    private void loadSelectedIcon(int width) {
        if (selectedIconBitmap == null) {
            selectedIconBitmap = BitmapFactory.decodeResource(context.getResources(), resourceIds.getRankDrawable(width));
            selectedIconBitmap = Bitmap.createScaledBitmap(selectedIconBitmap, PlanetView.rankIconSize, PlanetView.rankIconSize, true);
        }
    }

    /**
     * Builds 20 tile bitmaps, each taken from resourceIds.getResourceIcon(i) and scaled to
     * tileWidth(i) x tileHeight(i). PlanetLayout and PlanetView must hold measured sizes first,
     * because Bitmap.createScaledBitmap throws IllegalArgumentException for a width or height of 0
     * or less.
     */
    public void loadTiles() {
        if (tileBitmaps == null) {
            tileBitmaps = new Bitmap[20];
            for (int i = 0; i < tileBitmaps.length; i++) {
                if (tileBitmaps[i] == null) {
                    tileBitmaps[i] = BitmapFactory.decodeResource(context.getResources(), resourceIds.getResourceIcon(i));
                    tileBitmaps[i] = Bitmap.createScaledBitmap(tileBitmaps[i], tileWidth(i), tileHeight(i), true);
                }
            }
        }
    }

    /**
     * Width of tile i, matched index for index by tileHeight. Inset cases take padding off both
     * sides: case 0 is rightControlRect's width less 2*padding, so a 200 px rect with padding 10
     * gives 180. Case 8 reduces to cameraShiftX minus buttonHalfSize because headerRect.right
     * cancels out. Cases 4 and 15 share bottomIcon1, and cases 11 and 16 share
     * bottomSecondIconRect.
     */
    private int tileWidth(int position) {
        switch (position) {
            case 0:
                return PlanetLayout.rightControlRect.right-PlanetView.padding-(PlanetLayout.rightControlRect.left+PlanetView.padding);
            case 1:
                return PlanetLayout.leftHalfRect.width();
            case 2:
                return PlanetLayout.rightHalfRect.width();
            case 3:
                return PlanetLayout.leftButtonRect.width();
            case 4:
                return PlanetLayout.bottomIcon1.width();
            case 5:
                return PlanetLayout.rightButtonRect.width();
            case 6:
                return PlanetLayout.leftControlRect.right-PlanetView.padding-(PlanetLayout.leftControlRect.left+PlanetView.padding);
            case 7:
                return PlanetLayout.listRow1Rect.right-PlanetView.scaledWidth10-PlanetLayout.listRow1Rect.left;
            case 8:
                return PlanetLayout.headerRect.right-PlanetView.buttonHalfSize-(PlanetLayout.headerRect.right-PlanetView.cameraShiftX);
            case 9:
                return PlanetLayout.bannerRect.width();
            case 10:
                return PlanetLayout.bottomLeftIconRect.width();
            case 11:
                return PlanetLayout.bottomSecondIconRect.width();
            case 12:
                return PlanetLayout.centerControlRect.width();
            case 13:
                return PlanetLayout.leftBottomControlRect.right-PlanetView.padding-(PlanetLayout.leftBottomControlRect.left+PlanetView.padding);
            case 14:
                return PlanetView.iconRightX-PlanetView.iconLeftX;
            case 15:
                return PlanetLayout.bottomIcon1.width();
            case 16:
                return PlanetLayout.bottomSecondIconRect.width();
            case 17:
                return PlanetView.cellVHalf;
            case 18:
                return PlanetLayout.rightControlRect.right-PlanetView.padding-(PlanetLayout.rightControlRect.left+PlanetView.padding);
            case 19:
                return PlanetView.avatarRight;
        }
        return R.drawable.google3;
    }

    /**
     * Height counterpart of tileWidth, using the same index order. Case 18 uses the horizontal
     * edges of rightControlRect, so that tile's height equals its width.
     */
    private int tileHeight(int position) {
        switch(position) {
            case 0:
                return PlanetLayout.rightControlRect.bottom-PlanetView.padding-(PlanetLayout.rightControlRect.top+PlanetView.padding);
            case 1:
                return PlanetLayout.leftHalfRect.height();
            case 2:
                return PlanetLayout.rightHalfRect.height();
            case 3:
                return PlanetLayout.leftButtonRect.height();
            case 4:
                return PlanetLayout.bottomIcon1.height();
            case 5:
                return PlanetLayout.rightButtonRect.height();
            case 6:
                return PlanetLayout.leftControlRect.bottom-PlanetView.padding-(PlanetLayout.leftControlRect.top+PlanetView.padding);
            case 7:
                // Equals listRow1Rect.height() minus 2*defenceY.
                return PlanetLayout.listRow1Rect.bottom-PlanetView.defenceY-(PlanetLayout.listRow1Rect.top+PlanetView.defenceY);
            case 8:
                // Reduces to 2*defenceBaseY minus headerRect.height().
                return PlanetLayout.headerRect.top+PlanetView.defenceBaseY-(PlanetLayout.headerRect.bottom-PlanetView.defenceBaseY);
            case 9:
                return PlanetLayout.bannerRect.height();
            case 10:
                return PlanetLayout.bottomLeftIconRect.height();
            case 11:
                return PlanetLayout.bottomSecondIconRect.height();
            case 12:
                return PlanetLayout.centerControlRect.height();
            case 13:
                return PlanetLayout.leftBottomControlRect.bottom-PlanetView.padding-(PlanetLayout.leftBottomControlRect.top+PlanetView.padding);
            case 14:
                // popupRect's height plus durabilityRatioY.
                return PlanetLayout.popupRect.bottom+PlanetView.durabilityRatioY-PlanetLayout.popupRect.top;
            case 15:
                return PlanetLayout.bottomIcon1.height();
            case 16:
                return PlanetLayout.bottomSecondIconRect.height();
            case 17:
                return PlanetView.actionWidth;
            case 18:
                return PlanetLayout.rightControlRect.right-PlanetView.padding-(PlanetLayout.rightControlRect.left+PlanetView.padding);
            case 19:
                // Tile 19 uses avatarRight for both sides, so it is square.
                return PlanetView.avatarRight;
        }
        return R.drawable.google3;
    }

    /**
     * Decodes the resource and keeps the decoded width and height in the createScaledBitmap step;
     * decodeSized falls back to this when no usable size is given.
     */
    public Bitmap decodeScaled(int id) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        final Bitmap decodedBitmap = BitmapFactory.decodeResource(context.getResources(), id);
        final int sampleSize = calculateSampleSize(options, decodedBitmap.getWidth(), decodedBitmap.getHeight());
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        final Bitmap scaledBitmap = BitmapFactory.decodeResource(context.getResources(), id);
        final Bitmap result = Bitmap.createScaledBitmap(scaledBitmap, scaledBitmap.getWidth(), scaledBitmap.getHeight(), true);
        return result;
    }

    /**
     * Returns the resource scaled to exactly width x height when both are positive; otherwise it
     * falls back to decodeScaled, so decodeSized(id, 0, 64) gives the natural size.
     */
    public Bitmap decodeSized(int id, int width, int height) {
        if(width>0 && height>0) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            final Bitmap decodedBitmap = BitmapFactory.decodeResource(context.getResources(), id);
            final int sampleSize = calculateSampleSize(options, width, height);
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            final Bitmap scaledBitmap = BitmapFactory.decodeResource(context.getResources(), id);
            final Bitmap result = Bitmap.createScaledBitmap(scaledBitmap, width, height, true);
            return result;
        } else {
            return decodeScaled(id);
        }
    }

    /**
     * Draws the localized loading string anchored at the centre of bg; horizontal alignment
     * depends on how PaintPalette.centerSmallPaint is set up.
     */
    public void drawLoadingText(Canvas canvas, Rect bg) {
        canvas.drawText(context.getString(R.string.loading), bg.centerX(), bg.centerY(), PaintPalette.centerSmallPaint);
    }

    /**
     * Builds the shared drawable sets the screens index and nothing else fills: 69 plates and
     * icons (colorFilteredDrawables, read up to index 68), 17 nine-patch frames (patchDrawables,
     * up to 16), 13 ship images (markerDrawables, one per ship kind as PlanetDrawer.drawShip picks
     * them) and 10 planet images (cellDrawables, one per planet of the map). Every entry is a
     * drawable of its own, so the bounds, alpha and colour filter a screen sets stay with it; the
     * image of each comes from resourceIds. A set already built is kept.
     */
    public void loadDrawableSets() {
        if (colorFilteredDrawables == null) {
            colorFilteredDrawables = loadSet(GameDataProvider.SET_PLATES, 69);
        }
        if (markerDrawables == null) {
            markerDrawables = loadSet(GameDataProvider.SET_SHIPS, 13);
        }
        if (cellDrawables == null) {
            cellDrawables = loadSet(GameDataProvider.SET_PLANETS, 10);
        }
        // The eight entries of each build list and development category (BuildingQueueRenderer,
        // DevelopmentScreen, FleetPanel): buildings, ships, defence and technologies.
        if (buttonDrawables == null) {
            // The four lists are built together and guarded by buttonDrawables alone; clearAll
            // nulls all four, so they come back as a group. Separate loadSet calls give each list
            // its own drawables and decoded bitmaps.
            buttonDrawables = loadSet(GameDataProvider.SET_PLATES, 8);
            iconDrawables = loadSet(GameDataProvider.SET_PLATES, 8);
            panelDrawables = loadSet(GameDataProvider.SET_PLATES, 8);
            labelDrawables = loadSet(GameDataProvider.SET_PLATES, 8);
        }
        if (patchDrawables == null) {
            patchDrawables = new NinePatchDrawable[17];
            for (int i = 0; i < patchDrawables.length; i++) {
                // mutate gives each frame its own drawable state, so a filter that
                // applyColorFilter sets in mode 1 stays on that frame and does not reach other
                // drawables loaded from the same resource.
                patchDrawables[i] = (NinePatchDrawable) context.getResources()
                        .getDrawable(resourceIds.getFrameDrawable(i), null).mutate();
            }
        }
    }

    /**
     * Entries with the same image as the one before share its decoded bitmap.
     */
    private BitmapDrawable[] loadSet(int set, int size) {
        BitmapDrawable[] result = new BitmapDrawable[size];
        Bitmap image = null;
        int imageId = 0;
        for (int i = 0; i < size; i++) {
            int id = resourceIds.getSetDrawable(set, i);
            // Only the previous id is compared, so ids A, A, B, A are decoded three times.
            // Recycling one entry's bitmap also affects the neighbouring entries that share it.
            if (image == null || id != imageId) {
                image = BitmapFactory.decodeResource(context.getResources(), id);
                imageId = id;
            }
            result[i] = new BitmapDrawable(context.getResources(), image);
        }
        return result;
    }

    /**
     * Drops the shared references without recycling any bitmap, leaving them to the garbage
     * collector, and the loaders then build everything again. selectedIconBitmap and the instance
     * drawables keep their values.
     */
    public void clearAll() {
        backgroundBitmap = null;
        iconBitmap = null;
        tileBitmaps = null;
        scaledBitmap = null;
        loadingBitmap = null;
        tileDrawables = null;
        colorFilteredDrawables = null;
        patchDrawables = null;
        iconDrawables = null;
        buttonDrawables = null;
        labelDrawables = null;
        panelDrawables = null;
        markerDrawables = null;
        spriteDrawables = null;
        cellDrawables = null;
    }

    /**
     * Unlike clearAll, frees the pixel memory of the background and loading bitmaps at once, and
     * leaves every other cache in place.
     */
    public void recycleMain() {
        if(backgroundBitmap!=null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if(loadingBitmap!=null) {
            loadingBitmap.recycle();
            loadingBitmap = null;
        }
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Loads one drawable per name, each sized by decodeSized to width x height, or to the natural
     * size when either is 0 or less. A name becomes a resource name by dropping hyphens and
     * lowercasing, so "Ship-Alpha" is looked up as drawable "shipalpha" in this app's package. The
     * previous array is replaced without being recycled, so call recycleDrawables first to free
     * its bitmaps.
     */
    public void loadNamedDrawables(int width, int height, String[] names) {
        drawables = new BitmapDrawable[names.length];
        for(int i=drawables.length-1; i>=0; i--) {
            String s = names[i];
            s = s.replace("-", "");
            s = s.toLowerCase();
            int resourceID = context.getResources().getIdentifier(s, "drawable", context.getPackageName());
            drawables[i] = new BitmapDrawable(context.getResources(), decodeSized(resourceID, width, height));
        }
    }

    /**
     * The array is null before the first loadNamedDrawables and after recycleDrawables, so calls
     * made then throw NullPointerException.
     */
    public BitmapDrawable getDrawable(int position) {
        return drawables[position];
    }

    /**
     * Returns the live array rather than a copy, so recycleDrawables also empties the slots a
     * caller is holding.
     */
    public BitmapDrawable[] getDrawables() {
        return drawables;
    }

    /**
     * The single drawables from here on are only stored for callers; this class neither loads nor
     * recycles them.
     */
    public BitmapDrawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setBackgroundDrawable(BitmapDrawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public NinePatchDrawable getFrameDrawable() {
        return frameDrawable;
    }

    public void setFrameDrawable(NinePatchDrawable frameDrawable) {
        this.frameDrawable = frameDrawable;
    }

    /**
     * Recycles the bitmap behind every named drawable. The array and all its entries must be
     * non-null, so this has to follow loadNamedDrawables and cannot run twice in a row.
     */
    public void recycleDrawables() {
        for(int i=0; i<drawables.length; i++) {
            drawables[i].getBitmap().recycle();
            drawables[i] = null;
        }
        drawables = null;
    }

    public BitmapDrawable getPlanetDrawable() {
        return planetDrawable;
    }

    public void setPlanetDrawable(BitmapDrawable planetDrawable) {
        this.planetDrawable = planetDrawable;
    }

    public BitmapDrawable getShipDrawable() {
        return shipDrawable;
    }

    public void setShipDrawable(BitmapDrawable shipDrawable) {
        this.shipDrawable = shipDrawable;
    }

    public BitmapDrawable getStationDrawable() {
        return stationDrawable;
    }

    public void setStationDrawable(BitmapDrawable stationDrawable) {
        this.stationDrawable = stationDrawable;
    }

    public BitmapDrawable getAsteroidDrawable() {
        return asteroidDrawable;
    }

    public void setAsteroidDrawable(BitmapDrawable asteroidDrawable) {
        this.asteroidDrawable = asteroidDrawable;
    }

    public BitmapDrawable getEngineDrawable() {
        return engineDrawable;
    }

    public void setEngineDrawable(BitmapDrawable engineDrawable) {
        this.engineDrawable = engineDrawable;
    }

    public BitmapDrawable getShieldDrawable() {
        return shieldDrawable;
    }

    public void setShieldDrawable(BitmapDrawable shieldDrawable) {
        this.shieldDrawable = shieldDrawable;
    }

    public BitmapDrawable getWeaponDrawable() {
        return weaponDrawable;
    }

    public void setWeaponDrawable(BitmapDrawable weaponDrawable) {
        this.weaponDrawable = weaponDrawable;
    }

    public BitmapDrawable getCargoDrawable() {
        return cargoDrawable;
    }

    public void setCargoDrawable(BitmapDrawable cargoDrawable) {
        this.cargoDrawable = cargoDrawable;
    }

    public BitmapDrawable getRadarDrawable() {
        return radarDrawable;
    }

    public void setRadarDrawable(BitmapDrawable radarDrawable) {
        this.radarDrawable = radarDrawable;
    }

    public BitmapDrawable getMapDrawable() {
        return mapDrawable;
    }

    public void setMapDrawable(BitmapDrawable mapDrawable) {
        this.mapDrawable = mapDrawable;
    }

    public BitmapDrawable getDockDrawable() {
        return dockDrawable;
    }

    public void setDockDrawable(BitmapDrawable dockDrawable) {
        this.dockDrawable = dockDrawable;
    }

    /**
     * menuDrawable is also a public field, so this setter and a direct write reach the same slot,
     * as with the other public drawables here.
     */
    public void setMenuDrawable(BitmapDrawable menuDrawable) {
        this.menuDrawable = menuDrawable;
    }

    public BitmapDrawable getMenuDrawable() {
        return menuDrawable;
    }

    public void setPanelDrawable(BitmapDrawable panelDrawable) {
        this.panelDrawable = panelDrawable;
    }

    public BitmapDrawable getPanelDrawable() {
        return panelDrawable;
    }

    /**
     * Unrelated to the static iconDrawables array and to iconBitmap; only this setter and its
     * field change it.
     */
    public void setIconDrawable(BitmapDrawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public BitmapDrawable getIconDrawable() {
        return iconDrawable;
    }

    public void setBorderDrawable(BitmapDrawable borderDrawable) {
        this.borderDrawable = borderDrawable;
    }

    public BitmapDrawable getBorderDrawable() {
        return borderDrawable;
    }

    public void setLabelDrawable(BitmapDrawable labelDrawable) {
        this.labelDrawable = labelDrawable;
    }

    public BitmapDrawable getLabelDrawable() {
        return labelDrawable;
    }

    public void setBarDrawable(BitmapDrawable barDrawable) {
        this.barDrawable = barDrawable;
    }

    public BitmapDrawable getBarDrawable() {
        return barDrawable;
    }

    public void setSliderDrawable(BitmapDrawable sliderDrawable) {
        this.sliderDrawable = sliderDrawable;
    }

    public BitmapDrawable getSliderDrawable() {
        return sliderDrawable;
    }

    public void setTabDrawable(BitmapDrawable tabDrawable) {
        this.tabDrawable = tabDrawable;
    }

    public BitmapDrawable getTabDrawable() {
        return tabDrawable;
    }

    public void setCursorDrawable(BitmapDrawable cursorDrawable) {
        this.cursorDrawable = cursorDrawable;
    }

    public BitmapDrawable getCursorDrawable() {
        return cursorDrawable;
    }

    public void setScrollDrawable(BitmapDrawable scrollDrawable) {
        this.scrollDrawable = scrollDrawable;
    }

    public BitmapDrawable getScrollDrawable() {
        return scrollDrawable;
    }

    public void setDialogDrawable(BitmapDrawable dialogDrawable) {
        this.dialogDrawable = dialogDrawable;
    }

    public BitmapDrawable getDialogDrawable() {
        return dialogDrawable;
    }

    public void setTitleDrawable(BitmapDrawable titleDrawable) {
        this.titleDrawable = titleDrawable;
    }

    public BitmapDrawable getTitleDrawable() {
        return titleDrawable;
    }

    public void setTooltipDrawable(BitmapDrawable tooltipDrawable) {
        this.tooltipDrawable = tooltipDrawable;
    }

    public BitmapDrawable getTooltipDrawable() {
        return tooltipDrawable;
    }

    public void setProgressDrawable(BitmapDrawable progressDrawable) {
        this.progressDrawable = progressDrawable;
    }

    public BitmapDrawable getProgressDrawable() {
        return progressDrawable;
    }

    public void setSelectionDrawable(BitmapDrawable selectionDrawable) {
        this.selectionDrawable = selectionDrawable;
    }

    public BitmapDrawable getSelectionDrawable() {
        return selectionDrawable;
    }

    public void setOverlayDrawable(BitmapDrawable overlayDrawable) {
        this.overlayDrawable = overlayDrawable;
    }

    public BitmapDrawable getOverlayDrawable() {
        return overlayDrawable;
    }

    /**
     * The thumbnail is only stored; neither recycleMain nor clearAll touches it.
     */
    public void setThumbnailBitmap(Bitmap thumbnail) {
        this.thumbnailBitmap = thumbnail;
    }

    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }

    /**
     * cardDrawable and panelFrame are NinePatchDrawables, which stretch by their nine-patch
     * borders when their bounds are set, unlike the BitmapDrawables around them.
     */
    public void setCardDrawable(NinePatchDrawable cardDrawable) {
        this.cardDrawable = cardDrawable;
    }

    public NinePatchDrawable getCardDrawable() {
        return cardDrawable;
    }

    public void setHeaderDrawable(BitmapDrawable headerDrawable) {
        this.headerDrawable = headerDrawable;
    }

    public BitmapDrawable getHeaderDrawable() {
        return headerDrawable;
    }

    public void setFooterDrawable(BitmapDrawable footerDrawable) {
        this.footerDrawable = footerDrawable;
    }

    public BitmapDrawable getFooterDrawable() {
        return footerDrawable;
    }

    public void setPanelFrame(NinePatchDrawable panelFrame) {
        this.panelFrame = panelFrame;
    }

    public NinePatchDrawable getPanelFrame() {
        return panelFrame;
    }

    public void setLogoDrawable(BitmapDrawable logoDrawable) {
        this.logoDrawable = logoDrawable;
    }

    public BitmapDrawable getLogoDrawable() {
        return logoDrawable;
    }

    public void setHintDrawable(BitmapDrawable hintDrawable) {
        this.hintDrawable = hintDrawable;
    }

    public BitmapDrawable getHintDrawable() {
        return hintDrawable;
    }

    public void setBadgeDrawable(BitmapDrawable badgeDrawable) {
        this.badgeDrawable = badgeDrawable;
    }

    public BitmapDrawable getBadgeDrawable() {
        return badgeDrawable;
    }
}
