/*
 * Keeps the game's technology data for two sides: a static table of per-level stats built once
 * from formulas, and per-side level arrays held in ArrayData, read through getZakTech for the
 * player and getZakTechCOMP for the computer. getTechValue turns a side's current level for a
 * table, entry and stage into the stat stored in column 5 of the matching row, and
 * getResearchFactor and getTechCost scale multipliers and prices by those stats. initTech,
 * loadDefaultTech and setupTechLevel write starting levels; setupTechLevel rebuilds the computer's
 * levels from cumulative preset tiers and then pulls them up to within two of the player's. Four
 * development counters in ArrayData move forward each turn through advanceDevelopment.
 * setDependencies has to run first, because it supplies techData and builds the shared table that
 * clearStats drops.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;

/**
 * There is no constructor of its own, so techData stays null until setDependencies. Apart from
 * clearStats, copyTech and getTechCost with a table outside 1 to 3, every instance method reads
 * techData and fails before that call.
 */
public class TechManager
{
    private BattleController resources;
    private GameState gameCore;
    /**
     * Source of both sides' level arrays and of the four development counters, set only by
     * setDependencies.
     */
    private ArrayData techData;
    /**
     * Static, so every TechManager instance shares one table. It is null until the first
     * setDependencies and again after clearStats. Index order is [table][entry][stage][level
     * row][column], with the shape fixed by buildStats.
     */
    public static int[][][][][]techStats;
    private Context appContext;


    /**
     * Reads the side's current level for the cell and uses it as the level-row index into
     * techStats, returning column 5 of that row. A level of 0 to 4 gives a formula value from
     * statValue, and a level of 5 gives the -1 filler row. On the player path an out-of-range
     * index is caught, printed and answered with 0. The computer path has no such catch, so the
     * exception reaches the caller.
     */
    public int getTechValue(int techTable, int entry, int zak, boolean isPlayer)
    {
        if(isPlayer)
        {
            try {
                // Worked example: player level 2 at table 0, entry 5, stage 2 selects row
                // techStats[0][5][2][2], whose column 5 is statValue(0,5,2,2) = 100 - 10*2 = 80.
                return techStats[techTable][entry][zak][techData.getZakTech()[techTable][entry][zak]][5];
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                return 0;
            }
        }
        else return techStats[techTable][entry][zak][techData.getZakTechCOMP()[techTable][entry][zak]][5];
    }

    /**
     * Must be called before any other instance method. Only techData and the shared techStats are
     * used by the methods shown.
     */
    public void setDependencies(BattleController resources, GameState gameCore, ArrayData techData, Context appContext)
    {
        this.resources = resources;
        this.gameCore = gameCore;
        this.techData = techData;
        this.appContext = appContext;
        // The null check lets every later instance reuse the table built by the first one. After
        // clearStats, the next call to this method builds a fresh table.
        if (techStats == null) {
            techStats = buildStats();
        }
    }

    /** The names of the entries, by table: buildings, ships, defence, technologies. */
    private static final int[][] ENTRY_NAMES = {
            {R.string.main_base, R.string.metal_mine, R.string.crystal_mine, R.string.graphen_mine,
                    R.string.power_plant, R.string.ship_yard, R.string.defence_building, R.string.laboratory},
            {R.string.transporter, R.string.colonizer, R.string.light_fighter, R.string.warrior,
                    R.string.rocketer, R.string.warship, R.string.protector, R.string.mother_ship},
            {R.string.defence1, R.string.defence2, R.string.defence3, R.string.defence4,
                    R.string.defence5, R.string.defence6, R.string.defence_shield, R.string.station_defence},
            {R.string.station, R.string.station_merchan, R.string.invisibilyty, R.string.probe,
                    R.string.missile, R.string.defence_shield, R.string.electrical, R.string.station_defence}};

    /**
     * The development table techStats[table][entry][stage][level][column]: levels 0 to 4 (the cap
     * ColonyController.tryResearchTech keeps) and a row 5 of -1 that marks "no next level".
     * Columns: 0 the entry's name (string resource, level row 0 only, -1 elsewhere), 1 the
     * development time, 2 yellow and 3 blue currency cost, 4 the player level needed, 5 the value
     * the rules read (getTechValue). Values by what they are read as: stage 0 unlocks (the level
     * itself); percentages of build time and cost (table 0, entries 5 to 7, stages 1 and 2) fall
     * with the level; the research factor base (3, 1, 2) and transporter capacity (1, 0, 2) are
     * percentages and capacities; mine output, power and population per level (table 0, stage 1)
     * and unit stats grow with it.
     */
    static int[][][][][] buildStats() {
        // Shape is 4 tables, 8 entries and 7 stages, each with 6 level rows of 6 columns. Rows 0
        // to 4 get formula values and row 5 gets the -1 filler, so index 5 is a valid lookup
        // returning -1, while 6 or more is out of range.
        int[][][][][] stats = new int[4][8][7][6][6];
        for (int t = 0; t < 4; t++) {
            for (int e = 0; e < 8; e++) {
                for (int s = 0; s < 7; s++) {
                    // Stops at 4, leaving row 5 for the filler written after the loop.
                    for (int l = 0; l < 5; l++) {
                        int[] row = stats[t][e][s][l];
                        // Only the level-0 row carries the name resource. sumTechLevels checks
                        // this column of row 0 to decide whether a cell counts.
                        row[0] = l == 0 ? ENTRY_NAMES[t][e] : -1;
                        // A first level in the turns mission 1's tutorial waits after Accept (its 10 s
                        // at a turn a second), so its Activate step finds it developed.
                        row[1] = 10 * l;
                        // Yellow cost rises by 5 per level: 0, 5, 10, 15, 20 for levels 0 to 4.
                        row[2] = 5 * l;
                        // Blue cost is 0 up to level 2 and then equals the level, giving 3 at
                        // level 3 and 4 at level 4.
                        row[3] = l > 2 ? l : 0;
                        // The required player level trails the row by one, with a floor of 0.
                        // Levels 0 and 1 both need 0, and level 4 needs 3.
                        row[4] = l > 0 ? l - 1 : 0;
                        // Column 5 is the only column getTechValue returns.
                        row[5] = statValue(t, e, s, l);
                    }
                    // Fills all six columns of row 5, the value column included, so a level-5
                    // lookup answers -1 rather than any formula value.
                    java.util.Arrays.fill(stats[t][e][s][5], -1);
                }
            }
        }
        return stats;
    }

    /**
     * The checks run in order and the first match wins, so stage 0 always returns the bare level
     * before any table rule is tried. Examples: (0,6,1,3) gives 100 - 30 = 70, (3,1,2,4) gives
     * 140, (1,0,2,2) gives 200, (1,3,4,2) gives 6, and (0,1,1,2) falls through to 10 + 10 = 20.
     */
    private static int statValue(int table, int entry, int stage, int level) {
        if (stage == 0) {
            return level;
        }
        // Table 0, entries 5 to 7, stages 1 and 2 fall from 100 at level 0 to 60 at level 4.
        // getTechCost reads stage 2 of these entries as a percentage.
        if (table == 0 && entry >= 5 && (stage == 1 || stage == 2)) {
            return 100 - 10 * level;
        }
        // Table 3, entry 1, stage 2 is the value getResearchFactor subtracts from 200. It climbs
        // from 100 at level 0 to 140 at level 4.
        if (table == 3 && entry == 1 && stage == 2) {
            return 100 + 10 * level;
        }
        // Table 1, entry 0, stage 2 climbs from 100 to 300 across levels 0 to 4.
        if (table == 1 && entry == 0 && stage == 2) {
            return 100 + 50 * level;
        }
        // Travel values (ships: stage 4; station, merchant station, probe, missile and station
        // defence: stage 1) stay below FleetManager.speedDivisor (9), as its flight step needs.
        if ((table == 1 && stage == 4) || (table == 3 && stage == 1 && entry != 2 && entry != 6)) {
            // Gives 4 to 8 over levels 0 to 4. Entries 2 and 6 of table 3 at stage 1 skip this
            // rule and take 10 + 10*level below, so (3,2,1,1) is 20.
            return 4 + level;
        }
        if (table == 0) {
            // Every remaining table-0 cell grows by 5 per level, 10 to 30. Remaining cells of
            // tables 1 to 3 use the line after, growing by 10 per level, 10 to 50.
            return 10 + 5 * level;
        }
        return 10 + 10 * level;
    }

    /**
     * Rebuilds the computer's levels from scratch. It first finds the highest index from 0 to 39
     * whose getWlasnosciPol value is at least 1, applies the preset tiers for the larger of that
     * index and the argument, then pulls the computer toward the player. Below level 40 each
     * computer cell is raised to at least the player's value minus 2. At 40 or above the player's
     * array is copied over outright.
     */
    public void setupTechLevel(int level)
    { //przywrócenie poziomu technologicznego na podstawie bazy

        int curTechPayerLevel = 0;
        // A fresh zeroed array is needed because applyPresetLevels only assigns cells and never
        // clears ones set by an earlier call.
        techData.setZakTechCOMP(new int[4][8][7]);
        // Keeps the last matching index, not a count. With values of at least 1 at indexes 3 and
        // 7, curTechPayerLevel ends as 7. If no value matches it stays 0.
        for (int i = 0; i < 40; i++)
        {if (techData.getWlasnosciPol()[i] >= 1) {curTechPayerLevel = i;}}

        // Tiers are cumulative, so the larger of the two levels also applies every lower tier. A
        // result of 0 or less applies no tier at all.
        if (level > curTechPayerLevel) {applyPresetLevels(level);}
        else {applyPresetLevels(curTechPayerLevel);}

        // Uses the argument, not the scanned index, so the exact copy happens only when the caller
        // passes 40 or more.
        if (level < 40)
        {
            for (int i = 0; i < 4; i++)
            {
                for (int j = 0; j < 8; j++)
                {
                    for (int k = 0; k < 7; k++)
                    {
                        // Raises but never lowers. With the player at 5 and the computer at 1, 1 +
                        // 2 < 5 holds and the computer becomes 3. With the computer at 3, 5 < 5
                        // fails and it stays 3.
                        if((techData.getZakTechCOMP()[i][j][k]+2)<techData.getZakTech()[i][j][k])
                            techData.getZakTechCOMP()[i][j][k]=techData.getZakTech()[i][j][k]-2;
                    }
                }

            }
        }
        else
            {
                // Source is the player array and destination is the computer array, which
                // overwrites the preset tiers entirely.
                copyTech(techData.getZakTech(), techData.getZakTechCOMP());
            }

    }//setupTechLevel



    /**
     * Sums one side's raw levels for a table over entries 1 to 7 and stages 1 to 6, leaving out
     * entry 0 and stage 0 (the unlock stage). That is at most 42 cells per table. A cell counts
     * only when its level-0 name column in techStats is not -1, so techStats must already be
     * built.
     */
    public int sumTechLevels(int table, boolean isPlayer)
    {
        int sumBudynek = 0;
        int curTable;
        curTable = table;
        for (int j=1; j<8;j++) {
            for (int k = 1; k < 7; k++)
            {

                // The name-column test reads the static table, not the side's own levels, so the
                // same cells count for both sides.
                if (techStats[curTable][j][k][0][0]!=-1) {if (isPlayer) {sumBudynek += techData.getZakTech()[curTable][j][k];} else {sumBudynek += techData.getZakTechCOMP()[curTable][j][k];}}}}
        return sumBudynek;
    }

    /**
     * Resets only the player array to zeros, then marks stage 0 as 1 for table-0 entries 0, 1, 2,
     * 4, 5 and 6, table-1 entry 2, and table-2 entry 0, and copies that into the computer array.
     * copyTech takes its bounds from the destination, so getZakTechCOMP must already return an
     * array of at least 4 by 8 by 7.
     */
    public void loadDefaultTech()
    {
        techData.setZakTech(new int[4][8][7]);
        for (int i = 0; i < 4; i++) {for (int j = 0; j < 8; j++) {for (int k = 0; k < 7; k++) {techData.getZakTech()[i][j][k] = 0;}}}
        techData.getZakTech()[0][0][0] = 1;
        techData.getZakTech()[0][1][0] = 1;
        techData.getZakTech()[0][2][0] = 1;
        techData.getZakTech()[0][4][0] = 1;
        techData.getZakTech()[0][5][0] = 1;
        techData.getZakTech()[0][6][0] = 1;
        techData.getZakTech()[1][2][0] = 1;
        techData.getZakTech()[2][0][0] = 1;
        // After this copy the two sides start with identical levels.
        copyTech(techData.getZakTech(), techData.getZakTechCOMP());
    }//loadDefaultTech

    /**
     * Builds new arrays for both sides. Stage 0 starts at 0. Stages 1 to 6 of tables 1 and 2 start
     * at 2 for both sides, and those of table 3 at 2 for the player and 0 for the computer. Table
     * 0 stages 1 to 6 keep the 0 from array creation. The same stage-0 unlocks as loadDefaultTech
     * then go to both sides.
     */
    public void initTech ()
    {
        techData.setZakTech(new int[4][8][7]);
        techData.setZakTechCOMP(new int[4][8][7]);

        for (int i = 0; i < 4; i++) {for (int j = 0; j < 8; j++) {for (int k = 0; k < 7; k++) {
                if (k == 0) {techData.getZakTech()[i][j][k] = 0; techData.getZakTechCOMP()[i][j][k] = 0;}
                else if (i == 3) {techData.getZakTech()[i][j][k] = 2; techData.getZakTechCOMP()[i][j][k] = 0;}
                else if ((i == 1 || i == 2)) {techData.getZakTech()[i][j][k] = 2; techData.getZakTechCOMP()[i][j][k] = 2;}

            }}}
        techData.getZakTech()[0][0][0] = 1;
        techData.getZakTech()[0][1][0] = 1;
        techData.getZakTech()[0][2][0] = 1;
        techData.getZakTech()[0][4][0] = 1;
        techData.getZakTech()[0][5][0] = 1;
        techData.getZakTech()[0][6][0] = 1;
        techData.getZakTechCOMP()[0][0][0] = 1;
        techData.getZakTechCOMP()[0][1][0] = 1;
        techData.getZakTechCOMP()[0][2][0] = 1;
        techData.getZakTechCOMP()[0][4][0] = 1;
        techData.getZakTechCOMP()[0][5][0] = 1;
        techData.getZakTechCOMP()[0][6][0] = 1;
        techData.getZakTech()[1][2][0] = 1;
        techData.getZakTechCOMP()[1][2][0] = 1;
        techData.getZakTech()[2][0][0] = 1;
        techData.getZakTechCOMP()[2][0][0] = 1;
        // Overrides the 2 that the table-3 branch gave the player, so both sides start at 0 in
        // this cell.
        techData.getZakTech()[3][7][3] = 0;
        techData.getZakTechCOMP()[3][7][3] = 0;

        // Only the l == 0 pass acts, once per cell. For tables 1 and 2 it sets the computer's
        // stages 1 and 3 back to 0. That leaves the computer at 2 only in stages 2, 4, 5 and 6 of
        // those tables.
        for (int i = 0; i < 4; i++) {for (int j = 0; j < 8; j++) {for (int k = 0; k < 7; k++) {for (int l = 0; l < 3; l++) {
            if (l == 0 && (i == 1 || i == 2)) {if (k == 3 || k == 1) {techData.getZakTechCOMP()[i][j][k] = 0;} else if (k == 1) {techData.getZakTechCOMP()[i][j][k] = 0;}}
        }}}}
        // Replaces the player's starting 2 with 4, the highest level row that holds formula
        // values.
        techData.getZakTech()[1][2][4] = 4;
    }//initTech

    /**
     * Copies element by element into arrays the destination already owns, so later writes to one
     * side do not reach the other. Loop bounds come from the destination, and the source needs at
     * least the same extent in each dimension.
     */
    public void copyTech(int[][][]source, int[][][]destination)
    {
        for (int i = 0; i<destination.length;i++)
        {
            for (int j = 0; j<destination[i].length;j++)
            {
                for (int k=0; k<destination[i][j].length;k++)
                {
                    destination[i][j][k]=source[i][j][k];
                }
            }
        }
    }

    /**
     * Returns the stored level itself, unlike getTechValue, which maps it to a stat.
     */
    public int getTechLevel(int techType, int techPart, int techStage, boolean isPlayer) {
        if (isPlayer)
            return techData.getZakTech()[techType][techPart][techStage];
        else
            return techData.getZakTechCOMP()[techType][techPart][techStage];
    }

    /**
     * Starts from a fixed multiplier chosen by techType and bdIndex (1 for any unlisted pair) and
     * scales it by (200 - v) / 100, where v is the side's value at table 3, entry 1, stage 2. At
     * level 0, v = 100 and the multiplier passes through unchanged. At level 2, v = 120, so
     * techType 2 with bdIndex 1 gives 2 * 80 / 100 = 1.6.
     */
    public double getResearchFactor (int techType, int bdIndex, boolean isPlayer)
    {
        double score=1;
        if (techType==1)
        {
            if (bdIndex==2) {score=0.5;}
            else if (bdIndex==3) {score=0.3;}
        }
        if (techType==2)
        {
            if (bdIndex==1) {score=2;}
            else if (bdIndex==3) {score=0.6;}
        }
        if (techType==3)
        {
            if (bdIndex==1) {score=3;}
            else if (bdIndex==2) {score=1.5;}
        }
        // Dividing by 100d keeps the result fractional; with the factor 0.3 and v = 140 it gives
        // 0.18.
        return (score*(200-getTechValue(3,1,2,isPlayer))/100d);
    }

    /**
     * For tables 1, 2 and 3 the per-unit price techCostArray is scaled by the side's percentage
     * from table 0 entry 5, 6 or 7 at stage 2 (ENTRY_NAMES calls these ship yard, defence building
     * and laboratory), then multiplied by value. Any other table gives techCostArray times value.
     */
    public int getTechCost(int table, int value, int techCostArray, boolean isPlayer)
    {
        int result=value;
        // The product and the division by 100 are integer, so the quotient is already whole before
        // Math.round. For example, 15 * 80 / 100 = 12, times 3 gives 36, while 7 * 90 = 630 / 100
        // becomes 6.
        if (table==1) {result = Math.round((techCostArray * getTechValue(0, 5, 2,isPlayer)) / 100) * result;}
        else if (table==2) {result = Math.round((techCostArray * getTechValue(0, 6, 2,isPlayer)) / 100) * result;}
        else if (table==3) {result = Math.round((techCostArray * getTechValue(0, 7, 2,isPlayer)) / 100) * result;}
        else result=techCostArray*result;
        return result;
    }

    /**
     * Reads only the player's level at table 1, entry 0, stage 3. With that level at 3, techDev 1
     * returns 2 and techDev 3 returns 0.
     */
    public int getUnlockLevel(int techDev) {
        if (techData.getZakTech()[1][0][3] > techDev) {
            return techDev + 1;
        }
        else return 0;
    }

    /**
     * A category is running when its max is non-zero and its current value differs from max. The
     * step is max / 2000 with a floor of 1, so a max of 5000 steps by 2 and a max of 1500 by 1. An
     * idle category or an index outside 0 to 3 gives 0.
     */
    public int getDevIncrement(int devIndex)
    {
        if (devIndex ==0 && (techData.getDevBudynekMax()!=0&&techData.getDevBudynek()!=techData.getDevBudynekMax()))
        {
            if ((techData.getDevBudynekMax() / 2000) == 0) {return 1;} else {return (techData.getDevBudynekMax() / 2000);}
        }
        else if (devIndex ==1 && (techData.getDevStatkiMax()!=0&&techData.getDevStatki()!=techData.getDevStatkiMax()))
        {
            if ((techData.getDevStatkiMax() / 2000) == 0) {return 1;} else {return (techData.getDevStatkiMax() / 2000);}
        }
        else if (devIndex ==2 && (techData.getDevObronaMax()!=0&&techData.getDevObrona()!=techData.getDevObronaMax()))
        {
            if ((techData.getDevObronaMax() / 2000) == 0) {return 1;} else {return (techData.getDevObronaMax() / 2000);}
        }
        else if (devIndex ==3 && (techData.getDevTechMax()!=0&&techData.getDevTech()!=techData.getDevTechMax()))
        {
            if ((techData.getDevTechMax() / 2000) == 0) {return 1;} else {return (techData.getDevTechMax() / 2000);}
        }
        else return 0;
    }

    /**
     * One turn of development: each category with a development running (its max non-zero) moves
     * on by getDevIncrement, up to its max. At the max it waits for the player to activate it
     * (PlanetHudPanels.finishIfMaxed).
     */
    public void advanceDevelopment()
    {
        for (int group = 0; group < 4; group++)
        {
            // Reads the indexed accessors, while getDevIncrement reads the per-category getters.
            // When that step comes back as 0, the value does not move.
            int max = techData.getReturnFunctionWybudowaneMax(group);
            int current = techData.getReturnFunctionAktualneWybudowane(group);
            // A zero max means nothing is being developed, and a category at or past its max is
            // skipped, so it waits to be activated.
            if (max != 0 && current < max)
            {
                // The clamp stops overshoot. With max 5000 and a step of 2, current 4999 becomes
                // 5000, not 5001.
                techData.setReturnFunctionAktualneWybudowane(group, Math.min(max, current + getDevIncrement(group)));
            }
        }
    }

    public boolean isDevEnabled(int devIndex)
    {
        // Since && binds tighter than ||, each index is paired with its own max. The result
        // depends only on that max being non-zero and ignores whether progress has reached it,
        // unlike getDevIncrement.
        if (devIndex ==0 && techData.getDevBudynekMax()!=0 ||
                devIndex ==1 && techData.getDevStatkiMax()!=0 ||
                devIndex ==2 && techData.getDevObronaMax()!=0 ||
                devIndex ==3 && techData.getDevTechMax()!=0) {return true;} else return false;
    }

    public void clearStats()
    {
        // Until setDependencies rebuilds the table, getTechValue and sumTechLevels fail with
        // NullPointerException.
        techStats=null;
    }

    /**
     * Cumulative computer presets: each block whose threshold is at or below level runs, in
     * ascending order, so a later tier overwrites a cell set by an earlier one. Every value
     * written is 1 to 4, within techStats' formula rows. Levels of 36 and above apply every block,
     * and levels of 0 or less change nothing.
     */
    private void applyPresetLevels(int level)
    {
        if (level>=1)
        {
            techData.getZakTechCOMP()[0][0][0] = 1; // Econo-1
            techData.getZakTechCOMP()[0][1][0] = 1; // Mil-1
            techData.getZakTechCOMP()[0][2][0] = 1; // Chem-1
            techData.getZakTechCOMP()[0][4][0] = 1; // Bio-1
            techData.getZakTechCOMP()[0][6][0] = 1; // Civ1
            techData.getZakTechCOMP()[2][0][0] = 1; // prop1
            techData.getZakTechCOMP()[1][2][0] = 1; // IMC1
            techData.getZakTechCOMP()[1][2][4] = 1; // IMCProt1
        }
        // From tier 2 on, blocks both unlock new stage-0 cells and raise cells set earlier.
        if (level>=2)
        {
            techData.getZakTechCOMP()[0][7][0] = 1; // CivL-1
            techData.getZakTechCOMP()[2][0][1] = 1; // prop2
            techData.getZakTechCOMP()[2][1][0] = 1; // Mdule
            techData.getZakTechCOMP()[3][0][0] = 1; // Applied Research 1
            techData.getZakTechCOMP()[1][0][0] = 1; // Beamy 1
            techData.getZakTechCOMP()[1][1][0] = 1; // Lasers 1
            techData.getZakTechCOMP()[1][2][1] = 1; // IMCPal lvl1
            techData.getZakTechCOMP()[2][0][2] = 1; // Napedy 1
        }
        if (level>=3)
        {
            techData.getZakTechCOMP()[0][4][1] = 1; // Bio II
            techData.getZakTechCOMP()[0][5][2] = 1; // Farmy II
            techData.getZakTechCOMP()[0][6][2] = 1; // Szkoly
            techData.getZakTechCOMP()[0][7][2] = 1; // CivL-2
            techData.getZakTechCOMP()[2][1][1] = 1; // modules2
            techData.getZakTechCOMP()[2][2][0] = 1; // prunty
            techData.getZakTechCOMP()[1][2][2] = 1; // IMC Emp 1
            techData.getZakTechCOMP()[2][1][2] = 1; // moduy3
        }
        if (level>=4)
        {
            techData.getZakTechCOMP()[3][0][2] = 1; // Applied 2
            techData.getZakTechCOMP()[1][0][2] = 1; // Beamy 2
            techData.getZakTechCOMP()[1][0][4] = 1; // BeamyArc
            techData.getZakTechCOMP()[1][1][1] = 1; // Lasers 2
            // Raises the 1 set at tier 1; tiers 8 and 17 raise this cell again, to 3 and then 4.
            techData.getZakTechCOMP()[1][2][4] = 2; // ImcProt lvl 2
            techData.getZakTechCOMP()[1][3][0] = 1; // Pal dodaje
            techData.getZakTechCOMP()[2][0][2] = 2; // Nap 3
        }
        if (level>=5)
        {
            techData.getZakTechCOMP()[1][3][4] = 1; // Pal lvl2
            techData.getZakTechCOMP()[0][0][1] = 1; // Econo2
            techData.getZakTechCOMP()[0][5][0] = 1; // Farmy
            techData.getZakTechCOMP()[0][5][1] = 1; // Farmy2
            techData.getZakTechCOMP()[0][6][1] = 1; // Uczelnie 2
            techData.getZakTechCOMP()[2][0][3] = 1; // Propki wielkie
            techData.getZakTechCOMP()[3][0][1] = 1; // Reseerch 2
        }
        if (level>=6)
        {
            techData.getZakTechCOMP()[3][0][3] = 1; //Reseach 3
            techData.getZakTechCOMP()[3][1][0] = 1; // planet tech 1
            techData.getZakTechCOMP()[1][0][3] = 1; // beamy Mass
            techData.getZakTechCOMP()[1][1][2] = 1; // lasery 3
            techData.getZakTechCOMP()[1][2][3] = 1; // IMCPal 1
            techData.getZakTechCOMP()[1][3][1] = 1; // pal lvl 3
        }
        if (level>=7)
        {
            techData.getZakTechCOMP()[0][1][1] = 1; // Mil2
            // Overwrites tier 2's value of 1 for this cell; tiers 11 and 19 lift it further, to 3
            // and 4.
            techData.getZakTechCOMP()[2][0][1] = 2; //nap2
            techData.getZakTechCOMP()[2][1][3] = 1; // modulki 3
            techData.getZakTechCOMP()[2][2][1] = 1; // wrota
            techData.getZakTechCOMP()[3][0][2] = 2; // reseach2
            techData.getZakTechCOMP()[3][1][1] = 1; // planetary2
            techData.getZakTechCOMP()[3][2][0] = 1; // ESSB
            techData.getZakTechCOMP()[2][1][2] = 2; // modulki 3 dm
        }
        if (level>=8)
        {
            techData.getZakTechCOMP()[1][0][1] = 1; // Beamy 2
            techData.getZakTechCOMP()[1][1][3] = 1; // Lasery 4
            techData.getZakTechCOMP()[1][2][4] = 3; // IMCProt3
            techData.getZakTechCOMP()[1][3][3] = 1; // pal misja bud
            techData.getZakTechCOMP()[1][3][5] = 1; // Pal miss statki
            techData.getZakTechCOMP()[0][1][2] = 1; // Mil3
            techData.getZakTechCOMP()[0][2][1] = 1; // Chem 2
            techData.getZakTechCOMP()[0][3][0] = 1; // Kopalnie
            techData.getZakTechCOMP()[0][4][1] = 2; // Bio3
        }
        if (level>=9)
        {
            techData.getZakTechCOMP()[2][3][0] = 1; // Ringi
            // Replaces the 1 from tier 6; tiers 16 and 21 later set 3 and 4.
            techData.getZakTechCOMP()[3][0][3] = 2; // 3 lvl
            techData.getZakTechCOMP()[3][1][2] = 1; // planet lvl 3

            techData.getZakTechCOMP()[3][2][1] = 1; // ESSB II
            techData.getZakTechCOMP()[1][1][4] = 1; // Lasery 5
            techData.getZakTechCOMP()[2][2][2] = 1; // Trupki
            techData.getZakTechCOMP()[1][2][1] = 2; // IMCPal2

            techData.getZakTechCOMP()[1][2][5] = 1; // IMC Cov1
            techData.getZakTechCOMP()[1][3][2] = 1; //Pal zwiad
            techData.getZakTechCOMP()[2][3][2] = 1; // Ringi
            techData.getZakTechCOMP()[1][3][6] = 1; //Pal Transport
        }
        if (level>=10)
        {
            techData.getZakTechCOMP()[0][2][2] = 1; //Chem III
            techData.getZakTechCOMP()[0][3][1] = 1; // Kopalnie 2
            techData.getZakTechCOMP()[0][7][1] = 1; // Civ Lvl2
            techData.getZakTechCOMP()[2][0][3] = 2; // Nap 4
            techData.getZakTechCOMP()[2][3][1] = 1; // Warzone
            techData.getZakTechCOMP()[3][3][0] = 1; // Combat lab
            techData.getZakTechCOMP()[1][1][1] = 2; // Lasery 6
            techData.getZakTechCOMP()[1][2][6] = 1; // IMC Slugs
        }
        if (level>=11)
        {
            // Raises the 1 set at tier 5, which is when table-0 entry 5 stage 0 is also unlocked.
            techData.getZakTechCOMP()[1][3][4] = 2; //Palladium 3
            techData.getZakTechCOMP()[1][4][0] = 1; // Nuclear
            techData.getZakTechCOMP()[0][1][1] = 2; // Mil4
            techData.getZakTechCOMP()[0][3][2] = 1; // Kopal 3
            techData.getZakTechCOMP()[2][0][1] = 3; // Nap 5
            techData.getZakTechCOMP()[3][0][2] = 3; //  reseach4
            techData.getZakTechCOMP()[3][0][4] = 1; // Nukearl
            techData.getZakTechCOMP()[1][0][4] = 2; // Beemy3
        }
        if (level>=12)
        {
            techData.getZakTechCOMP()[1][1][2] = 2; // Laser 7
            techData.getZakTechCOMP()[1][2][3] = 2; // Imc Pal 3
            techData.getZakTechCOMP()[1][3][1] = 2; // Palladium 4
            techData.getZakTechCOMP()[1][3][3] = 2; //Palladium miss St 2
            techData.getZakTechCOMP()[1][4][1] = 1; //Kinetic1
            techData.getZakTechCOMP()[1][4][3] = 1; // nuclear 2
            techData.getZakTechCOMP()[1][4][4] = 1; // forced 1
            techData.getZakTechCOMP()[0][0][1] = 2; // Econo 3
            techData.getZakTechCOMP()[2][0][2] = 3; // Nap SB
            techData.getZakTechCOMP()[0][5][1] = 2; // Farmy 3
            techData.getZakTechCOMP()[0][5][2] = 2; //Farmy 4
        }
        if (level>=13)
        {
            techData.getZakTechCOMP()[0][6][2] = 2; // School 3
            techData.getZakTechCOMP()[0][7][2] = 2; // Civ L3
            techData.getZakTechCOMP()[2][1][1] = 2; // Modulki 4
            techData.getZakTechCOMP()[2][2][3] = 1; // Gates 3
            techData.getZakTechCOMP()[2][3][3] = 1; // Ringi 3
            techData.getZakTechCOMP()[2][4][0] = 1; // Twierdz
            techData.getZakTechCOMP()[3][0][1] = 2; // Research 5
            techData.getZakTechCOMP()[3][1][1] = 2; // planetary 4
        }
        if (level>=14)
        {
            techData.getZakTechCOMP()[3][2][1] = 2; // ESB 3
            techData.getZakTechCOMP()[3][4][0] = 1; // Gravity
            techData.getZakTechCOMP()[1][0][2] = 2; // Beamy SW 2
            techData.getZakTechCOMP()[1][1][3] = 2; // Laser XXI
            techData.getZakTechCOMP()[1][2][2] = 2; // Imc Emp2
            techData.getZakTechCOMP()[1][3][5] = 2; // Okretnice 2
            techData.getZakTechCOMP()[1][4][5] = 1; // Force field
            techData.getZakTechCOMP()[0][1][2] = 2; // Mil 5
            techData.getZakTechCOMP()[0][2][1] = 2; // Chem 4
        }
        if (level>=15)
        {
            techData.getZakTechCOMP()[0][3][1] = 2; // Kopal 4
            techData.getZakTechCOMP()[0][4][1] = 3; // Bio 5
            techData.getZakTechCOMP()[0][6][1] = 2; // Uni 4
            techData.getZakTechCOMP()[2][0][3] = 3; // Prop9D
            techData.getZakTechCOMP()[2][2][1] = 2; // Wrota 3
            techData.getZakTechCOMP()[2][3][1] = 2; // menele 3
            techData.getZakTechCOMP()[2][4][1] = 1; // twr2
        }
        if (level>=16)
        {
            techData.getZakTechCOMP()[3][0][3] = 3; // Research 6
            techData.getZakTechCOMP()[3][1][2] = 2; //Planet 5
            techData.getZakTechCOMP()[3][3][1] = 1; // ESLab 2
            techData.getZakTechCOMP()[3][3][2] = 1; // CrLab 3
            techData.getZakTechCOMP()[3][4][2] = 1; //grav 2
            techData.getZakTechCOMP()[3][5][0] = 1; // Ekostaww
            techData.getZakTechCOMP()[1][0][1] = 2; // Beamy SW 1
            techData.getZakTechCOMP()[1][0][3] = 2; // Beamy K
            techData.getZakTechCOMP()[1][1][4] = 2; // Laser XXII
            techData.getZakTechCOMP()[1][2][1] = 3; //IMC Pal 4
        }
        if (level>=17)
        {
            // Reaches 4, the last formula row, so no later tier writes this cell.
            techData.getZakTechCOMP()[1][2][4] = 4; // ImcProt4
            techData.getZakTechCOMP()[1][2][6] = 2; //IMC Slug2
            techData.getZakTechCOMP()[1][3][2] = 2; // Stoczny2
            techData.getZakTechCOMP()[1][3][6] = 2; // Palad transport2
            techData.getZakTechCOMP()[1][4][2] = 1; // Ist Field
            techData.getZakTechCOMP()[1][4][6] = 1; // Hiper field
            techData.getZakTechCOMP()[1][5][0] = 1; // Papuga 1 miss
            techData.getZakTechCOMP()[0][1][1] = 3; // Mil 6
            techData.getZakTechCOMP()[0][3][2] = 2; // Kopal 5
            techData.getZakTechCOMP()[2][1][3] = 2; // modul 5
            techData.getZakTechCOMP()[2][2][2] = 2; // gates 4
            techData.getZakTechCOMP()[2][3][2] = 2; // Ringi 4


        }
        if (level>=18)
        {
            techData.getZakTechCOMP()[2][4][2] = 1;
            techData.getZakTechCOMP()[2][5][0] = 1; // Obwarzanek
            techData.getZakTechCOMP()[3][4][1] = 1; // Crgill
            techData.getZakTechCOMP()[3][5][1] = 1; //płot
            techData.getZakTechCOMP()[3][7][0] = 1; // Ekonomy L1
            // First non-zero value for this cell, which initTech starts at 0 for both sides.
            techData.getZakTechCOMP()[3][7][3] = 1; // Stargate
            techData.getZakTechCOMP()[1][1][1] = 3; // Laser 8
            techData.getZakTechCOMP()[1][2][5] = 2; //IMP Cov2
            techData.getZakTechCOMP()[1][4][4] = 2; // Force field2
            techData.getZakTechCOMP()[1][5][1] = 1; //Stasis1
            techData.getZakTechCOMP()[1][5][5] = 1; // shock 1
            techData.getZakTechCOMP()[1][5][6] = 1; //Flar
            techData.getZakTechCOMP()[0][2][2] = 2; //Chem 5
            techData.getZakTechCOMP()[0][6][2] = 3; // uni 5

        }
        if (level>=19)
        {
            techData.getZakTechCOMP()[0][7][1] = 2; // Ekonomy 2
            techData.getZakTechCOMP()[2][0][1] = 4; // prop 6
            techData.getZakTechCOMP()[2][3][3] = 2; // Ringi 5
            techData.getZakTechCOMP()[2][4][3] = 1; // Twr 7
            techData.getZakTechCOMP()[2][5][2] = 1; // Pule
            techData.getZakTechCOMP()[3][0][2] = 4; //Research 7
            techData.getZakTechCOMP()[3][0][4] = 2; // nuclear2
            techData.getZakTechCOMP()[3][1][1] = 3; //Planetary 6
            techData.getZakTechCOMP()[3][5][2] = 1; // płot2
            techData.getZakTechCOMP()[3][6][0] = 1; //Crergill 2
            techData.getZakTechCOMP()[3][7][1] = 1; // Econo3
            techData.getZakTechCOMP()[3][7][2] = 1; // Econo4
            techData.getZakTechCOMP()[3][7][4] = 1; // Legend shit

            techData.getZakTechCOMP()[1][1][2] = 3; //Laser 9
            techData.getZakTechCOMP()[1][2][3] = 3; // ImcPal 5
            techData.getZakTechCOMP()[1][2][6] = 3; // IMc slug 3
            techData.getZakTechCOMP()[1][3][1] = 3; // Pal 7
            techData.getZakTechCOMP()[1][3][5] = 3; // Pal Miss3
            techData.getZakTechCOMP()[1][4][5] = 2; // FF3
            techData.getZakTechCOMP()[1][5][4] = 1; // Flares2

        }
        if (level>=20)
        {
            techData.getZakTechCOMP()[0][1][2] = 3; // Mil 7
            techData.getZakTechCOMP()[0][2][1] = 3; // Chem 6
            techData.getZakTechCOMP()[0][3][1] = 3; // Kopal 6
            techData.getZakTechCOMP()[0][4][1] = 4; // Bio 6
            techData.getZakTechCOMP()[0][5][2] = 3; // Farmy 5
            techData.getZakTechCOMP()[0][7][2] = 3; // Econo5
            techData.getZakTechCOMP()[2][0][2] = 4; // Nap 8
            techData.getZakTechCOMP()[2][1][1] = 3; // Modki 6
            techData.getZakTechCOMP()[2][2][3] = 2; // Gate 5
            techData.getZakTechCOMP()[2][3][1] = 3; // Ringi 6
            techData.getZakTechCOMP()[2][4][1] = 2; // twrrr 8
            techData.getZakTechCOMP()[2][5][1] = 1; // Płot 4 - jaki????
            techData.getZakTechCOMP()[2][5][3] = 1; // Pułapka
            techData.getZakTechCOMP()[3][0][1] = 3; // Research 8
            techData.getZakTechCOMP()[3][1][2] = 3; // Planet 7
            techData.getZakTechCOMP()[3][2][1] = 3; // ESSB 5
            techData.getZakTechCOMP()[3][4][2] = 2; // Grav3
            techData.getZakTechCOMP()[3][6][1] = 1; // Krergil 3
            techData.getZakTechCOMP()[3][7][5] = 1; // Tech spec 5
            techData.getZakTechCOMP()[1][0][2] = 3; // Beemy Str2
            techData.getZakTechCOMP()[1][1][3] = 3; // Laser X

        }
        if (level>=21)
        {
            techData.getZakTechCOMP()[1][2][1] = 4; //IMC Pal Lvl6
            techData.getZakTechCOMP()[1][3][3] = 3; // Pal Mss 4
            techData.getZakTechCOMP()[1][3][6] = 3; // Pal transport3
            techData.getZakTechCOMP()[1][4][1] = 2; //issss2
            techData.getZakTechCOMP()[1][4][3] = 2; //nuclear III
            techData.getZakTechCOMP()[1][4][6] = 2; // hiper 3
            techData.getZakTechCOMP()[1][5][3] = 1; // Flary Tors
            techData.getZakTechCOMP()[1][6][0] = 1; // Ionic
            techData.getZakTechCOMP()[1][6][5] = 1; // Prong
            techData.getZakTechCOMP()[1][6][6] = 1; // plazma
            techData.getZakTechCOMP()[0][0][1] = 3; // Econo 9
            techData.getZakTechCOMP()[0][1][1] = 4; // Mil 8
            techData.getZakTechCOMP()[0][3][2] = 3; // Kopal 7
            techData.getZakTechCOMP()[0][5][1] = 3; // Farmy 6
            techData.getZakTechCOMP()[0][6][1] = 3; // Uni 6
            techData.getZakTechCOMP()[2][0][3] = 4; // prop 10
            techData.getZakTechCOMP()[2][1][2] = 3; // Probki 7
            techData.getZakTechCOMP()[2][2][1] = 3; // gate 6
            techData.getZakTechCOMP()[2][3][2] = 3; //ringi 7
            techData.getZakTechCOMP()[2][4][2] = 2; // twrr10
            techData.getZakTechCOMP()[2][5][2] = 2; // wiezyczka
            techData.getZakTechCOMP()[3][0][3] = 4; // Research 10
            techData.getZakTechCOMP()[3][3][1] = 2; // Studium bud2
        }
        if (level>=22)
        {
            techData.getZakTechCOMP()[3][3][2] = 2; // Studium stat2
            techData.getZakTechCOMP()[3][4][1] = 2; // grav4
            techData.getZakTechCOMP()[3][6][2] = 1; //crergil2
            // Tiers 25 and 29 raise this cell again, to 3 and then 4.
            techData.getZakTechCOMP()[3][7][3] = 2; // techs 7
            techData.getZakTechCOMP()[3][7][4] = 2; // techs 7
            techData.getZakTechCOMP()[1][0][3] = 3; //Beamy3 3
            techData.getZakTechCOMP()[1][1][4] = 3; // Laser 11
            techData.getZakTechCOMP()[1][2][5] = 3; // IMC Cov3
            techData.getZakTechCOMP()[1][2][6] = 4; // IMCSlug4
            techData.getZakTechCOMP()[1][3][2] = 3; // sstocznia 3
            techData.getZakTechCOMP()[1][4][2] = 2; /// FF4
            techData.getZakTechCOMP()[1][5][2] = 1; // Flary3
            techData.getZakTechCOMP()[1][5][5] = 2; // Prong2
            techData.getZakTechCOMP()[1][5][6] = 2; // Plazma2
            techData.getZakTechCOMP()[1][6][1] = 1; //Taopony
            techData.getZakTechCOMP()[1][6][4] = 1; //Tripoid
            techData.getZakTechCOMP()[1][7][0] = 1; // Coil
            techData.getZakTechCOMP()[1][7][1] = 1; // shard
            techData.getZakTechCOMP()[0][2][2] = 3; // Chem 8
            techData.getZakTechCOMP()[0][6][2] = 4; // Uni 7
            techData.getZakTechCOMP()[2][1][3] = 3; // probki 9

            techData.getZakTechCOMP()[2][2][2] = 3; // GATES

        }
        if (level>=23)
        {
            techData.getZakTechCOMP()[2][3][3] = 3; //Ringi 8
            techData.getZakTechCOMP()[2][4][3] = 2; // Twr 12
            techData.getZakTechCOMP()[2][5][3] = 2; // wieza 3
            techData.getZakTechCOMP()[3][0][4] = 3; // Nukclear 5
            techData.getZakTechCOMP()[3][5][1] = 2; // Plot
            techData.getZakTechCOMP()[3][7][2] = 2; //Econo 8

            techData.getZakTechCOMP()[1][0][1] = 3; // beemy 1
            techData.getZakTechCOMP()[1][0][4] = 3; // Beamy Arc
            techData.getZakTechCOMP()[1][1][1] = 4; // laser 1
            techData.getZakTechCOMP()[1][2][3] = 4; // Pal5
            techData.getZakTechCOMP()[1][3][1] = 4; // Pal 8
            techData.getZakTechCOMP()[1][4][4] = 3; // FF4
            techData.getZakTechCOMP()[1][5][1] = 2; //Flar miss lvl2
            techData.getZakTechCOMP()[1][6][2] = 1; // Propsy
            techData.getZakTechCOMP()[1][6][6] = 2; // plazma 3
            techData.getZakTechCOMP()[1][7][2] = 1; // Mag Beeem
            techData.getZakTechCOMP()[1][7][4] = 1; // Kutaper
            techData.getZakTechCOMP()[1][7][6] = 1; //Antyton

        }
        if (level>=24)
        {
            techData.getZakTechCOMP()[0][3][1] = 4; // Kopal 8
            techData.getZakTechCOMP()[0][7][1] = 3; // Econo lvl 7
            techData.getZakTechCOMP()[2][3][1] = 4; // Ringi 9
            techData.getZakTechCOMP()[2][4][1] = 3; // twr12
            techData.getZakTechCOMP()[3][1][1] = 4; //Planet 8
            techData.getZakTechCOMP()[3][5][2] = 2; // plot 4
            techData.getZakTechCOMP()[3][6][1] = 2; // Krergill cennik
            techData.getZakTechCOMP()[3][7][1] = 2; // ecnc 5
            techData.getZakTechCOMP()[3][7][5] = 2; // techs 8
            techData.getZakTechCOMP()[1][1][2] = 4; // Laser 14
            techData.getZakTechCOMP()[1][3][6] = 4; // Pal 10
            techData.getZakTechCOMP()[1][4][5] = 3; // FF5
            techData.getZakTechCOMP()[1][5][4] = 2; // Flary 3
            techData.getZakTechCOMP()[1][6][3] = 1; // Opal
            techData.getZakTechCOMP()[1][6][5] = 2; // Prong 3
            techData.getZakTechCOMP()[1][7][3] = 1; //Motylek
            techData.getZakTechCOMP()[1][7][5] = 1; //Ident

        }
        if (level>=25)
        {
            techData.getZakTechCOMP()[0][1][2] = 4; // mil 9
            techData.getZakTechCOMP()[0][2][1] = 4; // chem 10
            techData.getZakTechCOMP()[0][3][2] = 3; // Kopal 9
            techData.getZakTechCOMP()[0][7][2] = 4; // Econo X
            techData.getZakTechCOMP()[2][1][1] = 4; // moduy 10
            techData.getZakTechCOMP()[2][2][3] = 3; // Gates 9
            techData.getZakTechCOMP()[2][3][2] = 4; // MN 13
            techData.getZakTechCOMP()[2][4][2] = 3; // Twr 13
            techData.getZakTechCOMP()[2][5][2] = 3; //płot3
            techData.getZakTechCOMP()[3][0][1] = 4; // Research 11
            techData.getZakTechCOMP()[3][1][2] = 4; // planet 9
            techData.getZakTechCOMP()[3][4][2] = 3; // Grav 5
            techData.getZakTechCOMP()[3][6][2] = 2; // KrClr 5
            // Sits alongside stage 4 of the same entry, which is also set to 3 here; both reach 4
            // at tier 29.
            techData.getZakTechCOMP()[3][7][3] = 3; // Techs 9
            techData.getZakTechCOMP()[3][7][4] = 3; //techs 10
            techData.getZakTechCOMP()[1][1][3] = 4; // laseery 18
            techData.getZakTechCOMP()[1][2][5] = 4; // IMC cov 4
            techData.getZakTechCOMP()[1][3][5] = 4; // Pal Miss  6
            techData.getZakTechCOMP()[1][4][3] = 3; //NUcl 7
            techData.getZakTechCOMP()[1][4][6] = 3; // hiper 7
            techData.getZakTechCOMP()[1][5][3] = 2; //Flary 4
            techData.getZakTechCOMP()[1][7][1] = 2; // techs 5
            techData.getZakTechCOMP()[1][7][2] = 2; // techs 6
            techData.getZakTechCOMP()[1][7][4] = 2; // techs 7

        }
        if (level>=26)
        {
            techData.getZakTechCOMP()[0][5][1] = 4; // farmy 7
            techData.getZakTechCOMP()[0][5][2] = 4; // farmy 8
            techData.getZakTechCOMP()[0][6][1] = 4; // Uni 8
            techData.getZakTechCOMP()[2][1][2] = 4; // Moduy 11
            techData.getZakTechCOMP()[2][2][1] = 4; // Gate 10
            techData.getZakTechCOMP()[2][3][3] = 4; // Bastony
            techData.getZakTechCOMP()[2][4][3] = 3; //Frak 2
            techData.getZakTechCOMP()[2][5][1] = 2; // Plot 6
            techData.getZakTechCOMP()[3][0][4] = 4; // nucl 6
            techData.getZakTechCOMP()[3][2][1] = 4; // ESSB geom
            techData.getZakTechCOMP()[3][3][1] = 3; //ESLab 5
            techData.getZakTechCOMP()[3][3][2] = 3; // CrLab 5
            techData.getZakTechCOMP()[3][4][1] = 3; // Grav 6

        }
        if (level>=27)
        {
            techData.getZakTechCOMP()[3][7][2] = 3; // Tech nowe 11
            techData.getZakTechCOMP()[1][0][2] = 4; // Beemy nowe
            techData.getZakTechCOMP()[1][1][4] = 4; // Laser 19
            techData.getZakTechCOMP()[1][3][3] = 4; // Pal 
            techData.getZakTechCOMP()[1][4][1] = 3; // nukl 9
            techData.getZakTechCOMP()[1][4][2] = 3; // hiper 9
            techData.getZakTechCOMP()[1][5][2] = 2; // Fflary 6
            techData.getZakTechCOMP()[1][5][5] = 3; // prongi 6
            techData.getZakTechCOMP()[1][5][6] = 3; // plazm 6
            techData.getZakTechCOMP()[1][6][1] = 2; // isss 8
            techData.getZakTechCOMP()[1][6][2] = 2; // nucl 8
            techData.getZakTechCOMP()[1][6][6] = 3; // hiper 8
            techData.getZakTechCOMP()[1][7][3] = 2; // Moty 4
            techData.getZakTechCOMP()[1][7][6] = 2; //Dychplat 4

        }
        if (level>=28)
        {
            techData.getZakTechCOMP()[0][2][2] = 4; // chem 13
            techData.getZakTechCOMP()[0][7][1] = 4; // Seciopint
            techData.getZakTechCOMP()[2][1][3] = 4; // Moduy 12
            techData.getZakTechCOMP()[2][2][2] = 4; // Gatie 11
            techData.getZakTechCOMP()[2][5][3] = 3; // Płot 7
            techData.getZakTechCOMP()[3][6][1] = 3; // Scioemne sbf4
            techData.getZakTechCOMP()[3][7][5] = 3; // techs 13
            techData.getZakTechCOMP()[1][0][3] = 4; // beamy 4
            techData.getZakTechCOMP()[1][5][4] = 3; //Flary 7
            techData.getZakTechCOMP()[1][6][4] = 2; //tripoid 3
            techData.getZakTechCOMP()[1][6][5] = 3; //prong 7
            techData.getZakTechCOMP()[1][7][4] = 3; // kutaper 3
            techData.getZakTechCOMP()[1][7][5] = 2; // ident 3

        }
        if (level>=29)
        {
            techData.getZakTechCOMP()[0][0][1] = 4; // econo 10
            techData.getZakTechCOMP()[2][4][1] = 4; // twr15
            techData.getZakTechCOMP()[3][5][1] = 3; // Płot 4
            techData.getZakTechCOMP()[3][6][2] = 3; // Scieme sbf5 
            techData.getZakTechCOMP()[3][7][1] = 3; // Techs 14
            // This cell's last step; it climbs 1, 2, 3, 4 at tiers 18, 22, 25 and 29.
            techData.getZakTechCOMP()[3][7][3] = 4; //techs 16
            techData.getZakTechCOMP()[3][7][4] = 4; //techs 17
            techData.getZakTechCOMP()[1][3][2] = 4; //Pal 12
            techData.getZakTechCOMP()[1][5][1] = 3; //Flary8
            techData.getZakTechCOMP()[1][6][3] = 2; // opal 3
            techData.getZakTechCOMP()[1][7][1] = 3; // task 3
            techData.getZakTechCOMP()[1][7][2] = 3; //mag beammy 3
            techData.getZakTechCOMP()[1][7][3] = 3; // opal kut

        }
        if (level>=30)
        {
            techData.getZakTechCOMP()[2][2][3] = 4; //Gat 12
            techData.getZakTechCOMP()[2][4][2] = 4; // fraktwyy 3
            techData.getZakTechCOMP()[3][4][2] = 4; // Grav 7
            techData.getZakTechCOMP()[3][5][2] = 3; // Plot 5
            techData.getZakTechCOMP()[3][7][2] = 4; // techs 15
            techData.getZakTechCOMP()[1][0][1] = 4; // Beemy 1
            techData.getZakTechCOMP()[1][0][4] = 4; // BeemyArc 
            techData.getZakTechCOMP()[1][4][1] = 4; // Nukl 10
            techData.getZakTechCOMP()[1][5][3] = 3; // Flary 9
            techData.getZakTechCOMP()[1][5][6] = 4; // Plazm 8
            techData.getZakTechCOMP()[1][6][1] = 3; // isss 9
            techData.getZakTechCOMP()[1][6][2] = 3; // Nukle 9
            techData.getZakTechCOMP()[1][6][6] = 4; // Hiper 9
            techData.getZakTechCOMP()[1][7][4] = 4; // Kut19
            techData.getZakTechCOMP()[1][7][6] = 3; // dychta 5

        }
        if (level>=31)
        {

            // Several of this tier's writes carry no label; each still sets a final level of 4.
            techData.getZakTechCOMP()[2][4][3] = 4; // Twr 20
            techData.getZakTechCOMP()[2][5][1] = 3; // Płot 5
            techData.getZakTechCOMP()[2][5][2] = 4;
            techData.getZakTechCOMP()[3][3][1] = 4; // Lab statk 8
            techData.getZakTechCOMP()[3][3][2] = 4;
            techData.getZakTechCOMP()[3][4][1] = 4;
            techData.getZakTechCOMP()[3][7][5] = 4;
            techData.getZakTechCOMP()[1][4][2] = 4; // nuk 11
            techData.getZakTechCOMP()[1][4][3] = 4; //nukl 12
            techData.getZakTechCOMP()[1][4][5] = 4; //force field 10
            techData.getZakTechCOMP()[1][5][2] = 3; //Flary 10
            techData.getZakTechCOMP()[1][6][5] = 4; //prong 10

        }
        if (level>=32)
        {

            techData.getZakTechCOMP()[3][6][1] = 4; // Kreg 6
            techData.getZakTechCOMP()[1][4][6] = 4; //Hiper 10
            techData.getZakTechCOMP()[1][6][4] = 3; //tripoid 4
            techData.getZakTechCOMP()[1][7][2] = 4; // Mag B X
            techData.getZakTechCOMP()[1][7][5] = 3; // ident2
        }

        if (level>=33)
        {
            // From here on, tiers only finish cells at 3 or 4 with no new unlocks.
            techData.getZakTechCOMP()[2][5][3] = 4; // Plot pick 10
            techData.getZakTechCOMP()[3][5][1] = 4; // Plot 6
            techData.getZakTechCOMP()[3][6][2] = 4; // kreg 7
            techData.getZakTechCOMP()[3][7][1] = 4; // techs 18
            techData.getZakTechCOMP()[1][5][5] = 4; // prong 9
            techData.getZakTechCOMP()[1][6][1] = 4; // Isss 11
            techData.getZakTechCOMP()[1][6][3] = 3; // opał 5
            techData.getZakTechCOMP()[1][7][1] = 4; // techs 22
            techData.getZakTechCOMP()[1][7][3] = 4; // Opal 7
        }
        if (level>=34)
        {
            techData.getZakTechCOMP()[2][5][1] = 4; // Płot Pick 7
            techData.getZakTechCOMP()[3][5][2] = 4; // plot 7
            techData.getZakTechCOMP()[1][5][3] = 4; // Flarki 11
            techData.getZakTechCOMP()[1][7][6] = 4; //Dycha 7
        }
        if (level>=35)
        {
            techData.getZakTechCOMP()[1][5][2] = 4; // flary 12
            techData.getZakTechCOMP()[1][7][5] = 4; // Identy 4

        }
        // Last tier: any level of 36 or more ends with the same computer array.
        if (level>=36)
        {
            techData.getZakTechCOMP()[1][5][1] = 4; // Flary 13
            techData.getZakTechCOMP()[1][6][3] = 4; // Opał 8
            techData.getZakTechCOMP()[1][6][4] = 4; //tripody 8
        }


    }// applypretlevels

}
