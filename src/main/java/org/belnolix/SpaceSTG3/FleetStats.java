/*
 * Packs fleet and planet data into fixed eight-slot int arrays and eight-by-two tables, one slot
 * per ship type or build entry. Each method reads only its arguments and returns a new array that
 * starts at zero.
 */
package org.belnolix.SpaceSTG3;

import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.ObjectsMy.Ships;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;

class FleetStats {
    public int[] getFirstHalf(int[] statki) {
        int[] result = new int[8];
        // statki needs at least eight entries; slots 0 to 7 are copied unchanged.
        for (int i = 0; i < 8; i++) {
            result[i] += statki[i];
        }
        return result;
    }

    public int[] getSecondHalf(int[] statki) {
        int[] result = new int[8];
        // Slot k takes statki[8+k], so statki[11] lands in slot 3; statki needs at least sixteen
        // entries.
        for (int i = 8; i < 16; i++) {
            result[i - 8] += statki[i];
        }
        return result;
    }

    public int[] getStatkiCounts(Statki[] saupstwo, int i) {
        int[] statki = new int[8];

        // The eight getters fill slots 0 to 7 in this fixed order, which the other eight-slot
        // arrays share by position.
        statki[0] += saupstwo[i].getTransporter();
        statki[1] += saupstwo[i].getKolonizator();
        statki[2] += saupstwo[i].getLekki();
        statki[3] += saupstwo[i].getWarrior();
        statki[4] += saupstwo[i].getRocketer();
        statki[5] += saupstwo[i].getWarship();
        statki[6] += saupstwo[i].getProtector();
        statki[7] += saupstwo[i].getMothership();

        return statki;
    }

    public int[] getPlanetStats(DanePlanet[] planetSelectedPlanet, int selectedPlanetNumber) {
        int[] planetStats = new int[8];

        for (int i = 0; i < 8; i++) {
            planetStats[i] += planetSelectedPlanet[selectedPlanetNumber].getReturnFunctionOddzialI(i);
            planetStats[i] += planetSelectedPlanet[selectedPlanetNumber].getReturnFunctionOddzialII(i);
        }

        // Build values sit at indices 12 to 19, so slot 3 totals OddzialI(3), OddzialII(3) and
        // Budowanie(15).
        for (int i = 12; i < 20; i++) {
            planetStats[i - 12] += planetSelectedPlanet[selectedPlanetNumber].getReturnFunctionBudowanie(i);
        }

        return planetStats;
    }

    public int[][] getPlanetBuildTable(DanePlanet[] poziomPlaneta, int j) {
        int buildingTable[][] = new int[8][2];
        // A j of -1 returns the all-zero table without indexing the array.
        if (j != -1) {
            for (int i = 0; i < 8; i++) {
                buildingTable[i][0] = poziomPlaneta[j].getReturnFunctionTyp(i);
                buildingTable[i][1] = poziomPlaneta[j].getReturnFunctionIlosc(i);
            }
        }
        return buildingTable;
    }

    public int[][] getShipTable(Ships[] ships) {
        int shipPlanetTable[][] = new int[8][2];
        // Entry i goes to row i-16, so ships may hold at most 24 entries; null entries leave their
        // row at zero.
        for (int i = 16; i < ships.length; i++) {
            int counterShips = (i - 16);
            if (ships[i] != null) {
                shipPlanetTable[counterShips][0] = ships[i].getKindOfShips();
                shipPlanetTable[counterShips][1] = ships[i].getNumberOfShips();
            }
        }
        return shipPlanetTable;
    }
}
