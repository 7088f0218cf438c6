package org.belnolix.SpaceSTG3;

/**
 * Hands BackgroundCache the drawable ids it decodes into its shared bitmaps: the rank badge for an
 * experience value, the twenty tile images and the entries of the shared drawable sets.
 *
 * The resource list holds no separate art for each rank or for each tile, so every rank shows the
 * badge image (graphic54), tile 17 (the picture the mission panel shows for the tutorial mission)
 * shows the first tutorial picture (tut1, as in TutorialOverlay), and the other tiles show google3,
 * the image BackgroundCache itself falls back to. Giving a rank or a tile its own image means
 * changing only its entry below.
 */
public class GameDataProvider {

    /**
     * One entry per rank. The thresholds match BattleManager.getRangeLabel: every 1000 experience
     * points is one rank, from range1 below 1000 to range10 from 9000 up.
     */
    private static final int[] RANK_DRAWABLES = {
            R.drawable.graphic54, R.drawable.graphic54, R.drawable.graphic54, R.drawable.graphic54,
            R.drawable.graphic54, R.drawable.graphic54, R.drawable.graphic54, R.drawable.graphic54,
            R.drawable.graphic54, R.drawable.graphic54
    };

    /**
     * One entry per tile index that BackgroundCache.loadTiles builds (0 to 19).
     */
    private static final int[] TILE_DRAWABLES = {
            R.drawable.google3, R.drawable.google3, R.drawable.google3, R.drawable.google3,
            R.drawable.google3, R.drawable.google3, R.drawable.google3, R.drawable.google3,
            R.drawable.google3, R.drawable.google3, R.drawable.google3, R.drawable.google3,
            R.drawable.google3, R.drawable.google3, R.drawable.google3, R.drawable.google3,
            R.drawable.google3, R.drawable.tut1, R.drawable.google3, R.drawable.google3
    };

    /** The plates, buttons and icons of the screens (BackgroundCache.colorFilteredDrawables). */
    public static final int SET_PLATES = 0;
    /** The ship images of the map, one per ship kind (BackgroundCache.markerDrawables). */
    public static final int SET_SHIPS = 1;
    /** The planet images, one per planet of the map (BackgroundCache.cellDrawables). */
    public static final int SET_PLANETS = 2;

    /**
     * The image of entry i of a drawable set that BackgroundCache.loadDrawableSets builds. The
     * resource list holds no separate art for the entries, so each set shows one image: the
     * button plate (graphic18) for the plates and icons, the station (as in TechnologyScreen) for
     * the ships, and the round google3 for the planets. Plate 31 is drawn over what it lights (the
     * daily reward's cards, the keypad's display), so it shows a translucent copy (graphic18a).
     */
    public int getSetDrawable(int set, int i) {
        // The default branch serves SET_PLATES and also any other set number, so an unknown set
        // gets the plate images rather than an error.
        switch (set) {
            case SET_SHIPS:
                return R.drawable.station;
            case SET_PLANETS:
                return R.drawable.google3;
            default:
                return i == 31 ? R.drawable.graphic18a : R.drawable.graphic18;
        }
    }

    /**
     * The nine-patch frame i of BackgroundCache.patchDrawables: the dialogs and map nodes draw
     * their text over it, so every frame is the filled panel frame (nine3); the card (nine2) is
     * an open frame that panels draw over their content.
     */
    public int getFrameDrawable(int i) {
        // The index is not read: every i, even one outside the built frames, gets nine3.
        return R.drawable.nine3;
    }

    /**
     * The badge for an experience value (DaneGracza.getDosGracza or getDosGraczaMulti). Values
     * below 0 get the first rank and values from 9000 up the last.
     */
    public int getRankDrawable(int experience) {
        // Integer division truncates toward zero. 2500 gives rank 2 (the third entry), -500 gives
        // 0 directly, and -1500 gives -1, which the check below raises to 0.
        int rank = experience / 1000;
        if (rank < 0) {
            rank = 0;
        } else if (rank >= RANK_DRAWABLES.length) {
            // 9000 to 9999 give rank 9 exactly. 15000 gives 15 and is capped at 9, the last index.
            rank = RANK_DRAWABLES.length - 1;
        }
        return RANK_DRAWABLES[rank];
    }

    /**
     * The image of tile i. An index outside 0 to 19 gets google3, like the size switches in
     * BackgroundCache.
     */
    public int getResourceIcon(int i) {
        // This range check keeps a bad index from throwing ArrayIndexOutOfBoundsException.
        if (i < 0 || i >= TILE_DRAWABLES.length) {
            return R.drawable.google3;
        }
        return TILE_DRAWABLES[i];
    }
}
