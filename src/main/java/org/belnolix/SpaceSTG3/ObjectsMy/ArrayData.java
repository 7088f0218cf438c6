package org.belnolix.SpaceSTG3.ObjectsMy;

import java.util.ArrayList;

/**
 * The per-game data, saved with Gson as the "ArrayData" entry of the game save: the mission number
 * and play time, the status of the map view and of the manual battle, the technology levels of the
 * player and of the computer, the four developments in progress, the owned map fields, the
 * achievements and the asteroids of the manual battle.
 *
 * As in the other ObjectsMy classes the single values are boxed and a zero is kept as null, so Gson
 * leaves it out of the JSON, and the getters turn null back into 0. Only zero is cleared: some
 * values are negative on purpose (getAktualnyStatek is -1 or -2 when no ship is selected,
 * getPlanetManual is -1 for a battle away from a planet). No single value has a non-zero initial
 * value, because a value saved as 0 is left out of the JSON and has to read back as 0; the values
 * of a new game are written by BattleManager.
 *
 * The arrays start zeroed in the sizes the callers index, and their getters return the stored
 * array itself, so callers may change single cells in place.
 *
 * The field names are the keys of the save, so they must not be renamed.
 */
@SuppressWarnings("unused")
public class ArrayData {

    /**
     * Technology levels: [group 0-3: buildings, ships, defence, technologies][8 kinds][7 stages].
     */
    public final static int ZAK_TECH_GRUPY = 4;
    /**
     * The technology array has 4 * 8 * 7 = 224 cells per side. zakTech and zakTechCOMP share this
     * shape, so a group, kind and stage index the same technology for the player and for the
     * computer.
     */
    public final static int ZAK_TECH_RODZAJE = 8;
    public final static int ZAK_TECH_ETAPY = 7;
    /**
     * One slot per achievement index (0 to 51).
     */
    public final static int ACHIEVEMENTS = 52;
    /**
     * One ownership flag per field of the mission map, the size BattleManager.createInitialUnlocks
     * gives a new game.
     */
    public final static int WLASNOSCI_POL = 71;

    /**
     * The mission number is saved like the other single values, so mission 0 is left out of the
     * save and reads back as 0.
     */
    private Integer numerMisji;
    /**
     * Play time of the current game, compared with the times in the mission table.
     */
    private Integer czasGry;
    /**
     * Which map view the game continues in (1, 2 or 3; 0 for none). The loader maps 1, 2 and 3 to
     * the state codes 12, 22 and 32.
     */
    private Integer statusView;

    /**
     * Phase of the manual battle (0 to 6).
     */
    private Integer statusManual;
    /**
     * Slot of the ship whose turn it is in the manual battle; -1 or -2 when none is.
     */
    private Integer aktualnyStatek;
    /**
     * Planet the manual battle is fought at, or -1.
     */
    private Integer planetManual;
    /**
     * Fleet slots of the player and of the computer that meet in the manual battle.
     */
    private Integer nrStatkuGracz;
    private Integer nrStatkuKomp;

    /**
     * The four developments, one per technology group. For each: the points gathered so far
     * (devBudynek), the points needed (devBudynekMax, 0 when nothing is being developed), and the
     * kind (1z8, second index of zakTech) and stage (1z7, third index of zakTech) being developed.
     */
    private Integer devBudynek;
    /**
     * Kind and stage are indexes into zakTech, so 0 is a valid kind or stage. It is saved by
     * leaving the key out and reads back as 0, the same as an absent key.
     */
    private Integer devBudynek1z8;
    private Integer devBudynek1z7;
    /**
     * A Max of 0 marks the group as idle. For example, devBudynek 30 with devBudynekMax 120 means
     * the building development is a quarter done.
     */
    private Integer devBudynekMax;
    private Integer devStatki;
    private Integer devStatki1z8;
    private Integer devStatki1z7;
    private Integer devStatkiMax;
    private Integer devObrona;
    private Integer devObrona1z8;
    private Integer devObrona1z7;
    private Integer devObronaMax;
    private Integer devTech;
    private Integer devTech1z8;
    private Integer devTech1z7;
    private Integer devTechMax;

    /**
     * The player's levels. zakTechCOMP holds the computer's levels in the same shape, and both are
     * saved in full, including the zero cells.
     */
    private int[][][] zakTech = new int[ZAK_TECH_GRUPY][ZAK_TECH_RODZAJE][ZAK_TECH_ETAPY];
    private int[][][] zakTechCOMP = new int[ZAK_TECH_GRUPY][ZAK_TECH_RODZAJE][ZAK_TECH_ETAPY];
    /**
     * Per field of the mission map: 0 not reached, 1 or more reached (the value above 1 is the
     * level won there).
     */
    private int[] wlasnosciPol = new int[WLASNOSCI_POL];
    /**
     * Per achievement: 0 not unlocked, 2 unlocked and reported.
     */
    private int[] achievements = new int[ACHIEVEMENTS];
    /**
     * Asteroids placed on the grid of the current manual battle.
     */
    private ArrayList<AsteroidManual> asterManual = new ArrayList<AsteroidManual>();

    /**
     * Gson builds the object through this no-argument constructor, so the field initializers run
     * first and any array or list left out of the save stays zeroed in its full size. Without it
     * Gson would create the object without running the initializers, and every part the save lacks
     * would be null.
     */
    public ArrayData() {
    }

    /**
     * Called when the activity wires its objects, after a new game or after this object has been
     * read back from a save. A save may lack a part (an older save, or an array that was never
     * set), so every array and the asteroid list that is missing is made again, zeroed, in its
     * full size; the parts the save did hold are kept as they are.
     */
    public void setObjects() {
        // Only a null part is replaced. An array that the save did hold is kept with whatever size
        // it had, even if that differs from the constants.
        if (zakTech == null) {
            zakTech = new int[ZAK_TECH_GRUPY][ZAK_TECH_RODZAJE][ZAK_TECH_ETAPY];
        }
        if (zakTechCOMP == null) {
            zakTechCOMP = new int[ZAK_TECH_GRUPY][ZAK_TECH_RODZAJE][ZAK_TECH_ETAPY];
        }
        // A missing ownership array comes back as 71 zeros, which means no field reached.
        if (wlasnosciPol == null) {
            wlasnosciPol = new int[WLASNOSCI_POL];
        }
        // A missing achievements array comes back as 52 zeros, which means none unlocked.
        if (achievements == null) {
            achievements = new int[ACHIEVEMENTS];
        }
        if (asterManual == null) {
            asterManual = new ArrayList<AsteroidManual>();
        }
    }

    /**
     * Null means either zero or a key missing from the save, and both read as 0. Every other
     * getter here follows the same rule.
     */
    public int getNumerMisji() {
        if (numerMisji == null) {
            return 0;
        }
        return numerMisji;
    }

    public void setNumerMisji(int numerMisji) {
        // Zero is kept as null so Gson leaves the key out of the save. Every other setter here
        // follows the same rule.
        if (numerMisji == 0) {
            this.numerMisji = null;
        } else {
            this.numerMisji = numerMisji;
        }
    }

    /**
     * The play time is stored as an int, and 0 is the start of a new game.
     */
    public int getCzasGry() {
        if (czasGry == null) {
            return 0;
        }
        return czasGry;
    }

    public void setCzasGry(int czasGry) {
        if (czasGry == 0) {
            this.czasGry = null;
        } else {
            this.czasGry = czasGry;
        }
    }

    /**
     * A view of 0 means there is no map view to continue in, and the loader only maps 1, 2 and 3.
     */
    public int getStatusView() {
        if (statusView == null) {
            return 0;
        }
        return statusView;
    }

    public void setStatusView(int statusView) {
        if (statusView == 0) {
            this.statusView = null;
        } else {
            this.statusView = statusView;
        }
    }

    public int getStatusManual() {
        if (statusManual == null) {
            return 0;
        }
        return statusManual;
    }

    public void setStatusManualValue(int statusManual) {
        if (statusManual == 0) {
            this.statusManual = null;
        } else {
            this.statusManual = statusManual;
        }
    }

    /**
     * Reads 0 both for slot 0 and for a value that was never set, and callers cannot tell the two
     * apart.
     */
    public int getAktualnyStatek() {
        if (aktualnyStatek == null) {
            return 0;
        }
        return aktualnyStatek;
    }

    public void setAktualnyStatek(int aktualnyStatek) {
        // A negative value such as -1 or -2 is stored unchanged. Only 0 becomes null, so a cleared
        // selection and a saved slot 0 read back the same.
        if (aktualnyStatek == 0) {
            this.aktualnyStatek = null;
        } else {
            this.aktualnyStatek = aktualnyStatek;
        }
    }

    public int getPlanetManual() {
        if (planetManual == null) {
            return 0;
        }
        return planetManual;
    }

    /**
     * The -1 for a battle away from a planet is kept. Planet 0 is saved by leaving the key out and
     * reads back as 0.
     */
    public void setPlanetManual(int planetManual) {
        if (planetManual == 0) {
            this.planetManual = null;
        } else {
            this.planetManual = planetManual;
        }
    }

    public int getNrStatkuGracz() {
        if (nrStatkuGracz == null) {
            return 0;
        }
        return nrStatkuGracz;
    }

    public void setNrStatkuGracz(int nrStatkuGracz) {
        if (nrStatkuGracz == 0) {
            this.nrStatkuGracz = null;
        } else {
            this.nrStatkuGracz = nrStatkuGracz;
        }
    }

    public int getNrStatkuKomp() {
        if (nrStatkuKomp == null) {
            return 0;
        }
        return nrStatkuKomp;
    }

    public void setNrStatkuKomp(int nrStatkuKomp) {
        if (nrStatkuKomp == 0) {
            this.nrStatkuKomp = null;
        } else {
            this.nrStatkuKomp = nrStatkuKomp;
        }
    }

    public int getDevBudynek() {
        if (devBudynek == null) {
            return 0;
        }
        return devBudynek;
    }

    public void setDevBudynek(int devBudynek) {
        if (devBudynek == 0) {
            this.devBudynek = null;
        } else {
            this.devBudynek = devBudynek;
        }
    }

    public int getDevBudynek1z8() {
        if (devBudynek1z8 == null) {
            return 0;
        }
        return devBudynek1z8;
    }

    public void setDevBudynek1z8(int devBudynek1z8) {
        if (devBudynek1z8 == 0) {
            this.devBudynek1z8 = null;
        } else {
            this.devBudynek1z8 = devBudynek1z8;
        }
    }

    public int getDevBudynek1z7() {
        if (devBudynek1z7 == null) {
            return 0;
        }
        return devBudynek1z7;
    }

    public void setDevBudynek1z7(int devBudynek1z7) {
        if (devBudynek1z7 == 0) {
            this.devBudynek1z7 = null;
        } else {
            this.devBudynek1z7 = devBudynek1z7;
        }
    }

    public int getDevBudynekMax() {
        if (devBudynekMax == null) {
            return 0;
        }
        return devBudynekMax;
    }

    public void setDevBudynekMax(int devBudynekMax) {
        if (devBudynekMax == 0) {
            this.devBudynekMax = null;
        } else {
            this.devBudynekMax = devBudynekMax;
        }
    }

    public int getDevStatki() {
        if (devStatki == null) {
            return 0;
        }
        return devStatki;
    }

    public void setDevStatki(int devStatki) {
        if (devStatki == 0) {
            this.devStatki = null;
        } else {
            this.devStatki = devStatki;
        }
    }

    public int getDevStatki1z8() {
        if (devStatki1z8 == null) {
            return 0;
        }
        return devStatki1z8;
    }

    public void setDevStatki1z8(int devStatki1z8) {
        if (devStatki1z8 == 0) {
            this.devStatki1z8 = null;
        } else {
            this.devStatki1z8 = devStatki1z8;
        }
    }

    public int getDevStatki1z7() {
        if (devStatki1z7 == null) {
            return 0;
        }
        return devStatki1z7;
    }

    public void setDevStatki1z7(int devStatki1z7) {
        if (devStatki1z7 == 0) {
            this.devStatki1z7 = null;
        } else {
            this.devStatki1z7 = devStatki1z7;
        }
    }

    public int getDevStatkiMax() {
        if (devStatkiMax == null) {
            return 0;
        }
        return devStatkiMax;
    }

    public void setDevStatkiMax(int devStatkiMax) {
        if (devStatkiMax == 0) {
            this.devStatkiMax = null;
        } else {
            this.devStatkiMax = devStatkiMax;
        }
    }

    public int getDevObrona() {
        if (devObrona == null) {
            return 0;
        }
        return devObrona;
    }

    public void setDevObrona(int devObrona) {
        if (devObrona == 0) {
            this.devObrona = null;
        } else {
            this.devObrona = devObrona;
        }
    }

    public int getDevObrona1z8() {
        if (devObrona1z8 == null) {
            return 0;
        }
        return devObrona1z8;
    }

    public void setDevObrona1z8(int devObrona1z8) {
        if (devObrona1z8 == 0) {
            this.devObrona1z8 = null;
        } else {
            this.devObrona1z8 = devObrona1z8;
        }
    }

    public int getDevObrona1z7() {
        if (devObrona1z7 == null) {
            return 0;
        }
        return devObrona1z7;
    }

    public void setDevObrona1z7(int devObrona1z7) {
        if (devObrona1z7 == 0) {
            this.devObrona1z7 = null;
        } else {
            this.devObrona1z7 = devObrona1z7;
        }
    }

    public int getDevObronaMax() {
        if (devObronaMax == null) {
            return 0;
        }
        return devObronaMax;
    }

    public void setDevObronaMax(int devObronaMax) {
        if (devObronaMax == 0) {
            this.devObronaMax = null;
        } else {
            this.devObronaMax = devObronaMax;
        }
    }

    public int getDevTech() {
        if (devTech == null) {
            return 0;
        }
        return devTech;
    }

    public void setDevTech(int devTech) {
        if (devTech == 0) {
            this.devTech = null;
        } else {
            this.devTech = devTech;
        }
    }

    public int getDevTech1z8() {
        if (devTech1z8 == null) {
            return 0;
        }
        return devTech1z8;
    }

    public void setDevTech1z8(int devTech1z8) {
        if (devTech1z8 == 0) {
            this.devTech1z8 = null;
        } else {
            this.devTech1z8 = devTech1z8;
        }
    }

    public int getDevTech1z7() {
        if (devTech1z7 == null) {
            return 0;
        }
        return devTech1z7;
    }

    public void setDevTech1z7(int devTech1z7) {
        if (devTech1z7 == 0) {
            this.devTech1z7 = null;
        } else {
            this.devTech1z7 = devTech1z7;
        }
    }

    public int getDevTechMax() {
        if (devTechMax == null) {
            return 0;
        }
        return devTechMax;
    }

    public void setDevTechMax(int devTechMax) {
        if (devTechMax == 0) {
            this.devTechMax = null;
        } else {
            this.devTechMax = devTechMax;
        }
    }

    /**
     * Points gathered so far by the development of group 0-3 (buildings, ships, defence,
     * technologies); 0 for any other group.
     */
    public int getReturnFunctionAktualneWybudowane(int grupa) {
        // The group numbers are the first index of zakTech: 0 buildings, 1 ships, 2 defence, 3
        // technologies. Changing the order here breaks the match with the technology array.
        switch (grupa) {
            case 0:
                return getDevBudynek();
            case 1:
                return getDevStatki();
            case 2:
                return getDevObrona();
            case 3:
                return getDevTech();
            default:
                return 0;
        }
    }

    /**
     * Sets the points gathered by the development of group 0-3; any other group is ignored. The
     * group numbers match getReturnFunctionAktualneWybudowane.
     */
    public void setReturnFunctionAktualneWybudowane(int grupa, int wartosc) {
        // The same group order as the getter is used, so a value set for a group reads back from
        // that group.
        switch (grupa) {
            case 0:
                setDevBudynek(wartosc);
                break;
            case 1:
                setDevStatki(wartosc);
                break;
            case 2:
                setDevObrona(wartosc);
                break;
            case 3:
                setDevTech(wartosc);
                break;
            default:
                break;
        }
    }

    /**
     * Points needed by the development of group 0-3; 0 when nothing is being developed there, and
     * for any other group.
     */
    public int getReturnFunctionWybudowaneMax(int grupa) {
        switch (grupa) {
            case 0:
                return getDevBudynekMax();
            case 1:
                return getDevStatkiMax();
            case 2:
                return getDevObronaMax();
            case 3:
                return getDevTechMax();
            default:
                return 0;
        }
    }

    /**
     * Sets the points needed by the development of group 0-3, with the same group numbers as
     * getReturnFunctionWybudowaneMax. A value of 0 marks that group as having nothing in
     * development, and any other group is ignored.
     */
    public void setReturnFunctionWybudowaneMax(int grupa, int wartosc) {
        switch (grupa) {
            case 0:
                setDevBudynekMax(wartosc);
                break;
            case 1:
                setDevStatkiMax(wartosc);
                break;
            case 2:
                setDevObronaMax(wartosc);
                break;
            case 3:
                setDevTechMax(wartosc);
                break;
            default:
                break;
        }
    }

    public int[][][] getZakTech() {
        return zakTech;
    }

    /**
     * The array passed in is stored itself, not a copy, and its size is not checked. It has to be
     * 4 by 8 by 7 because callers index it in that shape. A null is stored as given and is only
     * replaced at the next setObjects.
     */
    public void setZakTech(int[][][] zakTech) {
        this.zakTech = zakTech;
    }

    public int[][][] getZakTechCOMP() {
        return zakTechCOMP;
    }

    public void setZakTechCOMP(int[][][] zakTechCOMP) {
        this.zakTechCOMP = zakTechCOMP;
    }

    public int[] getWlasnosciPol() {
        return wlasnosciPol;
    }

    /**
     * The array is stored as passed in, and it must have one cell per map field (71) for callers
     * that index it by field.
     */
    public void setWlasnosciPol(int[] wlasnosciPol) {
        this.wlasnosciPol = wlasnosciPol;
    }

    public int[] getAchievements() {
        return achievements;
    }

    /**
     * The array is stored as passed in, and it must have one cell per achievement (52) for callers
     * that index it by achievement.
     */
    public void setAchievements(int[] achievements) {
        this.achievements = achievements;
    }

    /**
     * The stored list itself: the battle clears it and adds the new asteroids to it.
     */
    public ArrayList<AsteroidManual> getAsterManual() {
        // The list is also made here, so this getter never returns null, even when it is called
        // before setObjects or after a save held the list as null.
        if (asterManual == null) {
            asterManual = new ArrayList<AsteroidManual>();
        }
        return asterManual;
    }
}
