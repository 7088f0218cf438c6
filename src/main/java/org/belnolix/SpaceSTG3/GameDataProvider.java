package org.belnolix.SpaceSTG3;

/**
 * Hands BackgroundCache the drawable ids it decodes into its shared bitmaps: the rank badge for an
 * experience value and the twenty tile images.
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

    /**
     * The badge for an experience value (DaneGracza.getDosGracza or getDosGraczaMulti). Values
     * below 0 get the first rank and values from 9000 up the last.
     */
    public int getRankDrawable(int experience) {
        int rank = experience / 1000;
        if (rank < 0) {
            rank = 0;
        } else if (rank >= RANK_DRAWABLES.length) {
            rank = RANK_DRAWABLES.length - 1;
        }
        return RANK_DRAWABLES[rank];
    }

    /**
     * The image of tile i. An index outside 0 to 19 gets google3, like the size switches in
     * BackgroundCache.
     */
    public int getResourceIcon(int i) {
        if (i < 0 || i >= TILE_DRAWABLES.length) {
            return R.drawable.google3;
        }
        return TILE_DRAWABLES[i];
    }
}
