/*
 * Holds the text side of the game's objects: four definition tables for buildings, ships, defence
 * and technology, a list of numbered planet names, and display strings that start as "N/A". The
 * tables pair each localized label from getCategoryLabel and the four label-id switches with fixed
 * numbers. The describe methods turn the counts of a planet or fleet into report text, with one
 * "label: count" line for each non-zero entry. describeFleetShips, describeDefence,
 * describeTechnology and describeBuildings put their lines under a dashed heading and return ""
 * when nothing is non-zero, so empty sections add nothing when joined. describeDefence reads its
 * counts from the FleetGenerator passed to setDefenceStats.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;

import org.belnolix.SpaceSTG3.ObjectsMy.Statki;

public class ObjectInfo {

    /**
     * context has to be assigned before loadTables, because both rows and the planet-name loop
     * call context.getString. The "N/A" field initializers have already run at this point. The
     * table fields have no initializer, so nothing overwrites what loadTables builds.
     */
    public ObjectInfo(Context context) {
        this.context = context;
        loadTables();
    }

    /**
     * The definition rows of the four kinds, eight items each, in the columns the screens and
     * ColonyController.startBuilding read: 0 name, 1 description, 2 metal, 3 crystal and 4
     * graphene cost, 5 fields used, 6 energy used per level, 7 population per unit. Costs are per
     * level for buildings and per unit for the others (TechManager.getTechCost scales them).
     * Planet names (getShipNames) follow the map's bodies, PlanetList.PLANET_COUNT of them.
     */
    public void loadTables() {
        // Each inner array gives the six numbers that rows copies into columns 2 to 7, with rows
        // in the index order of getBuildingLabelId. For example, row 0 {200, 100, 0, 1, 0, 0}
        // becomes the main base row "200", "100", "0", "1", "0", "0". Calling loadTables again
        // replaces all four tables and the names, dropping anything set through the setters.
        buildingRows = rows(0, new int[][]{
                {200, 100, 0, 1, 0, 0}, {60, 15, 0, 1, 10, 0}, {48, 24, 0, 1, 10, 0}, {225, 75, 0, 1, 20, 0},
                {75, 30, 0, 1, 0, 0}, {400, 200, 100, 1, 15, 0}, {300, 200, 100, 1, 15, 0}, {200, 400, 200, 1, 15, 0}});
        shipRows = rows(1, new int[][]{
                {40, 20, 0, 0, 0, 1}, {100, 50, 20, 0, 0, 2}, {30, 10, 0, 0, 0, 1}, {60, 30, 10, 0, 0, 1},
                {80, 60, 20, 0, 0, 2}, {200, 120, 60, 0, 0, 3}, {300, 200, 100, 0, 0, 4}, {800, 600, 300, 0, 0, 8}});
        // Defence items 6 and 7 are all-zero rows, and getDefenceLabelId maps both of those
        // indices to R.string.empty.
        defenceRows = rows(2, new int[][]{
                {20, 5, 0, 0, 0, 1}, {40, 20, 0, 0, 0, 1}, {80, 40, 10, 0, 0, 1}, {150, 100, 30, 0, 0, 2},
                {300, 200, 80, 0, 0, 3}, {500, 400, 200, 0, 0, 4}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}});
        technologyRows = rows(3, new int[][]{
                {300, 200, 100, 0, 0, 0}, {200, 300, 100, 0, 0, 0}, {100, 200, 200, 0, 0, 0}, {50, 50, 20, 0, 0, 0},
                {150, 100, 50, 0, 0, 0}, {200, 200, 150, 0, 0, 0}, {100, 150, 100, 0, 0, 0}, {400, 300, 200, 0, 0, 0}});
        // Builds one name per map body, numbered from 1, so index 0 is the planet string followed
        // by " 1" and the last is numbered PLANET_COUNT.
        shipNames = new String[PlanetList.PLANET_COUNT];
        for (int i = 0; i < shipNames.length; i++) {
            shipNames[i] = context.getString(R.string.planet) + " " + (i + 1);
        }
    }

    /**
     * Builds an 8-column table with one row per input row. Column 0 is the label for (category,
     * row index), column 1 repeats that label, and values[i][0..5] become text in columns 2 to 7.
     * Each input row must hold at least six numbers. Each table here has 8 rows, so the row index
     * stays within the 0 to 7 range that the label switches resolve.
     */
    private String[][] rows(int category, int[][] values) {
        String[][] table = new String[values.length][8];
        for (int i = 0; i < values.length; i++) {
            table[i][0] = getCategoryLabel(category, i);
            table[i][1] = table[i][0];
            for (int c = 0; c < 6; c++) {
                table[i][c + 2] = String.valueOf(values[i][c]);
            }
        }
        return table;
    }

    private final Context context;
    private String[][] buildingRows;
    private String[][] technologyRows;
    private String[][] shipRows;
    private String[][] defenceRows;

    /**
     * Display strings hold "N/A" until a setter replaces them, and the getters return them
     * unchanged.
     */
    private String playerName = "N/A";
    private String allianceName = "N/A";
    private String coordinates = "N/A";
    private String planetName = "N/A";

    /**
     * connectionStatus, lastReport, rankText, updateText and waitText are read back through
     * getFooterText, getHeaderText, getSubheaderText, getDetailText and getNoteText respectively,
     * not through getters named after the fields.
     */
    private String connectionStatus = "No connection";

    private String resourceText = "N/A";
    private String lastReport = "N/A";

    private String pointsText = "N/A";
    private String rankText = "N/A";

    private String timeText = "N/A";
    private String statusText = "N/A";

    private String scoreText = "N/A";
    private String updateText = "N/A";

    private String versionText = "N/A";
    private String waitText = "N/A";

    private String extraText = "N/A";

    /**
     * Source of the counts for describeDefence. It stays null until setDefenceStats is called.
     */
    private FleetGenerator defenceStats;

    private String selectedName;
    private String selectedCode;
    private String selectedType;
    /**
     * Planet names built by loadTables, one per PlanetList body, and replaceable as a whole
     * through setShipNames.
     */
    private String[] shipNames;

    public void setSelectedName(String name) { this.selectedName = name; }
    public void setSelectedCode(String code) { this.selectedCode = code; }
    public void setSelectedType(String type) { this.selectedType = type; }

    /**
     * Category 0 is buildings, 1 ships, 2 defence and 3 technology. Any other value falls back to
     * the building table, and getCategoryTitle falls back to the buildings title the same way.
     */
    public String[][] getRowsByCategory(int category) {
        switch (category) {
            case 0: return buildingRows;
            case 1: return shipRows;
            case 2: return defenceRows;
            case 3: return technologyRows;
            default: return buildingRows;
        }
    }

    public String getCategoryTitle(int category) {
        switch (category) {
            case 0: return context.getString(R.string.buildings);
            case 1: return context.getString(R.string.text_statki);
            case 2: return context.getString(R.string.defence);
            case 3: return context.getString(R.string.technology);
            default: return context.getString(R.string.buildings);
        }
    }

    /**
     * The getters hand out the stored array itself, so edits made through a returned table change
     * what this object holds and what buildLossReport reads. The setters replace the reference.
     */
    public String[][] getBuildingRows() { return buildingRows; }
    public void setBuildingRows(String[][] rows) { this.buildingRows = rows; }
    public String[][] getTechnologyRows() { return technologyRows; }
    public void setTechnologyRows(String[][] rows) { this.technologyRows = rows; }
    public String[][] getShipRows() { return shipRows; }
    public void setShipRows(String[][] rows) { this.shipRows = rows; }
    public String[][] getDefenceRows() { return defenceRows; }
    public void setDefenceRows(String[][] rows) { this.defenceRows = rows; }

    public String getPlayerName() { return playerName; }
    public void setPlayerName(String playerName) { this.playerName = playerName; }
    public String getAllianceName() { return allianceName; }
    public void setAllianceName(String allianceName) { this.allianceName = allianceName; }
    public String getCoordinates() { return coordinates; }
    public void setCoordinates(String coordinates) { this.coordinates = coordinates; }
    public String getPlanetName() { return planetName; }
    public void setPlanetName(String planetName) { this.planetName = planetName; }

    // Price of the "best" offer, shown in the third price row of the shop.
    public String getFooterText() { return connectionStatus; }
    public void setConnectionStatus(String status) { this.connectionStatus = status; }

    public String getResourceText() { return resourceText; }
    public void setResourceText(String text) { this.resourceText = text; }
    // Price of offer 1, the first price row of the shop.
    public String getHeaderText() { return lastReport; }
    public void setLastReport(String report) { this.lastReport = report; }

    public String getPointsText() { return pointsText; }
    public void setPointsText(String pointsText) { this.pointsText = pointsText; }
    // Price of offer 2, the second price row of the shop.
    public String getSubheaderText() { return rankText; }
    public void setRankText(String rankText) { this.rankText = rankText; }

    public String getTimeText() { return timeText; }
    public void setTimeText(String timeText) { this.timeText = timeText; }
    public String getStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }

    public String getScoreText() { return scoreText; }
    public void setScoreText(String scoreText) { this.scoreText = scoreText; }
    // Price of offer 4, the fifth price row of the shop.
    public String getDetailText() { return updateText; }
    public void setUpdateText(String updateText) { this.updateText = updateText; }

    public String getVersionText() { return versionText; }
    public void setVersionText(String versionText) { this.versionText = versionText; }

    // Price of offer 5, the sixth price row of the shop.
    public String getNoteText() { return waitText; }
    public void setWaitText(String waitText) { this.waitText = waitText; }

    public String getExtraText() { return extraText; }
    public void setExtraText(String extraText) { this.extraText = extraText; }

    /**
     * Must be called before describeDefence, which calls methods on this object with no null
     * check.
     */
    public void setDefenceStats(FleetGenerator defenceStats) { this.defenceStats = defenceStats; }

    // losses[0..7] are building levels lost, losses[8..15] are defence units lost
    public String buildLossReport(int[] losses) {
        // losses must have at least 16 entries. Each lost unit adds its own line, so losses[2] = 3
        // lists the crystal mine label three times, each followed by " (-1)". Zero or negative
        // counts add nothing. Labels come from column 0 of the current tables.
        int i;
        StringBuilder buildings = new StringBuilder();
        for (i = 0; i < 8; i++) {
            for (int j = 0; j < losses[i]; j++) {
                buildings.append(buildingRows[i][0]).append(" (-1)\n");
            }
        }
        StringBuilder defence = new StringBuilder();
        for (i = 8; i < 16; i++) {
            for (int j = 0; j < losses[i]; j++) {
                defence.append(defenceRows[i - 8][0]).append(" (-1)\n");
            }
        }
        // When nothing was lost the report is "" with no headings. Otherwise only the non-empty
        // sections appear, with buildings before defence.
        if (buildings.toString().equals("") && defence.toString().equals("")) {
            return "";
        }
        if (defence.toString().equals("")) {
            return "\n-----" + context.getString(R.string.building_destroy) + "-----\n" + buildings;
        }
        if (buildings.toString().equals("")) {
            return "\n-----" + context.getString(R.string.defence) + "-----\n" + defence;
        }
        return "\n-----" + context.getString(R.string.building_destroy) + "-----\n" + buildings
                + "\n-----" + context.getString(R.string.defence) + "-----\n" + defence;
    }

    public String[] getShipNames() { return shipNames; }
    public void setShipNames(String[] shipNames) { this.shipNames = shipNames; }

    /**
     * ships[type] must be non-null, and type indexes the given array. The text always begins with
     * the ships string, even when every count is zero. A transporter line is followed by its
     * cargo: metal, crystal and graphene amounts on indented lines without labels, then any
     * carried defence units.
     */
    public String describeShipStats(int type, Statki[] ships) {
        String str = "";
        str += context.getString(R.string.ships);

        // Cargo lines are nested under the transporter branch, so cargo is shown only when the
        // fleet holds transporters.
        if (ships[type].getTransporter() == 0) {
        } else {
            str += "\n" + context.getString(R.string.transporter) + ": " + ships[type].getTransporter();

            if (ships[type].getMetal_transport() > 0) {
                str += "\n          " + ships[type].getMetal_transport();
            }

            if (ships[type].getKrystal_transport() > 0) {
                str += "\n          " + ships[type].getKrystal_transport();
            }

            if (ships[type].getGraphen_transport() > 0) {
                str += "\n          " + ships[type].getGraphen_transport();
            }

            // The carried defence type chooses its label through getDefenceLabelId. Types 6 and 7
            // give the empty string resource, and types outside 0 to 7 give -1, which getString
            // cannot resolve.
            if (ships[type].getLicz_obr_trans() > 0) {
                str += "\n   \u25B6 " + context.getString(getDefenceLabelId(ships[type].getTyp_obr_trans())) + ": " + ships[type].getLicz_obr_trans();
            }
        }
        if (ships[type].getKolonizator() == 0) {
        } else {
            str += "\n" + context.getString(R.string.colonizer) + ": " + ships[type].getKolonizator();
        }

        if (ships[type].getLekki() == 0) {
        } else {
            str += "\n" + context.getString(R.string.light_fighter) + ": " + ships[type].getLekki();
        }

        if (ships[type].getWarrior() == 0) {
        } else {
            str += "\n" + context.getString(R.string.warrior) + ": " + ships[type].getWarrior();
        }

        if (ships[type].getRocketer() == 0) {
        } else {
            str += "\n" + context.getString(R.string.rocketer) + ": " + ships[type].getRocketer();
        }

        if (ships[type].getWarship() == 0) {
        } else {
            str += "\n" + context.getString(R.string.warship) + ": " + ships[type].getWarship();
        }
        if (ships[type].getProtector() == 0) {
        } else {
            str += "\n" + context.getString(R.string.protector) + ": " + ships[type].getProtector();
        }
        if (ships[type].getMothership() == 0) {
        } else {
            str += "\n" + context.getString(R.string.mother_ship) + ": " + ships[type].getMothership();
        }

        return str;
    }

    // each ship count is the sum of its three stored parts
    public String describeFleetShips(int type) {
        // Here type is an index into PlanetList.planets. Example: transporter parts of 2, 0 and 1
        // produce the transporter label followed by ": 3". A kind is skipped only when its three
        // parts add up to zero.
        String str = "";

        if (PlanetList.planets[type].getTransporter() + PlanetList.planets[type].getTransporter_1() + PlanetList.planets[type].getTransporter_2() == 0) {
        } else
            str += "\n" + context.getString(R.string.transporter) + ": " + (PlanetList.planets[type].getTransporter() + PlanetList.planets[type].getTransporter_1() + PlanetList.planets[type].getTransporter_2());

        if (PlanetList.planets[type].getKolonizator() + PlanetList.planets[type].getKolonizator_1() + PlanetList.planets[type].getKolonizator_2() == 0) {
        } else
            str += "\n" + context.getString(R.string.colonizer) + ": " + (PlanetList.planets[type].getKolonizator() + PlanetList.planets[type].getKolonizator_1() + PlanetList.planets[type].getKolonizator_2());

        if (PlanetList.planets[type].getLekki() + PlanetList.planets[type].getLekki_1() + PlanetList.planets[type].getLekki_2() == 0) {
        } else
            str += "\n" + context.getString(R.string.light_fighter) + ": " + (PlanetList.planets[type].getLekki() + PlanetList.planets[type].getLekki_1() + PlanetList.planets[type].getLekki_2());

        if (PlanetList.planets[type].getWarrior() + PlanetList.planets[type].getWarrior_1() + PlanetList.planets[type].getWarrior_2() == 0) {
        } else
            str += "\n" + context.getString(R.string.warrior) + ": " + (PlanetList.planets[type].getWarrior() + PlanetList.planets[type].getWarrior_1() + PlanetList.planets[type].getWarrior_2());

        if (PlanetList.planets[type].getRocketer() + PlanetList.planets[type].getRocketer_1() + PlanetList.planets[type].getRocketer_2() == 0) {
        } else
            str += "\n" + context.getString(R.string.rocketer) + ": " + (PlanetList.planets[type].getRocketer() + PlanetList.planets[type].getRocketer_1() + PlanetList.planets[type].getRocketer_2());

        if (PlanetList.planets[type].getWarship() + PlanetList.planets[type].getWarship_1() + PlanetList.planets[type].getWarship_2() == 0) {
        } else
            str += "\n" + context.getString(R.string.warship) + ": " + (PlanetList.planets[type].getWarship() + PlanetList.planets[type].getWarship_1() + PlanetList.planets[type].getWarship_2());

        if (PlanetList.planets[type].getProtector() + PlanetList.planets[type].getProtector_1() + PlanetList.planets[type].getProtector_2() == 0) {
        } else
            str += "\n" + context.getString(R.string.protector) + ": " + (PlanetList.planets[type].getProtector() + PlanetList.planets[type].getProtector_1() + PlanetList.planets[type].getProtector_2());

        if (PlanetList.planets[type].getMothership() + PlanetList.planets[type].getMothership_1() + PlanetList.planets[type].getMothership_2() == 0) {
        } else
            str += "\n" + context.getString(R.string.mother_ship) + ": " + (PlanetList.planets[type].getMothership() + PlanetList.planets[type].getMothership_1() + PlanetList.planets[type].getMothership_2());

        // With no ship kind present the result is "", so neither the heading nor any lines appear
        // in a joined report.
        if (str.equals("")) {
            return "";
        }
        return "\n-----< " + context.getString(R.string.ships) + " >-----" + str;
    }

    /**
     * type is passed to getCountOfType together with each slot from 0 to 7. Each count is fetched
     * twice, once for the zero test and once for the text.
     */
    public String describeDefence(int type) {
        String str = "";

        if (defenceStats.getCountOfType(type, 0) == 0) {
        } else
            str += "\n" + context.getString(R.string.defence1) + ": " + defenceStats.getCountOfType(type, 0);

        if (defenceStats.getCountOfType(type, 1) == 0) {
        } else
            str += "\n" + context.getString(R.string.defence2) + ": " + defenceStats.getCountOfType(type, 1);

        if (defenceStats.getCountOfType(type, 2) == 0) {
        } else
            str += "\n" + context.getString(R.string.defence3) + ": " + defenceStats.getCountOfType(type, 2);

        if (defenceStats.getCountOfType(type, 3) == 0) {
        } else
            str += "\n" + context.getString(R.string.defence4) + ": " + defenceStats.getCountOfType(type, 3);

        if (defenceStats.getCountOfType(type, 4) == 0) {
        } else
            str += "\n" + context.getString(R.string.defence5) + ": " + defenceStats.getCountOfType(type, 4);

        if (defenceStats.getCountOfType(type, 5) == 0) {
        } else
            str += "\n" + context.getString(R.string.defence6) + ": " + defenceStats.getCountOfType(type, 5);

        if (defenceStats.getCountOfType(type, 6) == 0) {
        } else
            str += "\n" + context.getString(R.string.defence6) + ": " + defenceStats.getCountOfType(type, 6);

        if (defenceStats.getCountOfType(type, 7) == 0) {
        } else
            str += "\n" + context.getString(R.string.defence6) + ": " + defenceStats.getCountOfType(type, 7);

        if (str.equals("")) {
            return "";
        }
        return "\n-----< " + context.getString(R.string.defence) + " >-----" + str;
    }

    /**
     * Lists the technology counts of PlanetList.planets[type] in the index order of
     * getTechnologyLabelId. The invisibility figure is the charge count that
     * ObjectActions.useInvisibility decrements.
     */
    public String describeTechnology(int type) {
        String str = "";

        if (PlanetList.planets[type].getStacja_kosmiczna() == 0) {
        } else {
            str += "\n" + context.getString(R.string.station) + ": " + PlanetList.planets[type].getStacja_kosmiczna();
        }

        if (PlanetList.planets[type].getStacja_handlowa() == 0) {
        } else {
            str += "\n" + context.getString(R.string.station_merchan) + ": " + PlanetList.planets[type].getStacja_handlowa();
        }

        if (PlanetList.planets[type].getNiewidzialnosc() == 0) {
        } else {
            str += "\n" + context.getString(R.string.invisibilyty) + ": " + PlanetList.planets[type].getNiewidzialnosc();
        }

        if (PlanetList.planets[type].getSonda() == 0) {
        } else {
            str += "\n" + context.getString(R.string.probe) + ": " + PlanetList.planets[type].getSonda();
        }

        if (PlanetList.planets[type].getRakieta() == 0) {
        } else {
            str += "\n" + context.getString(R.string.missile) + ": " + PlanetList.planets[type].getRakieta();
        }

        if (PlanetList.planets[type].getPowloka() == 0) {
        } else {
            str += "\n" + context.getString(R.string.defence_shield) + ": " + PlanetList.planets[type].getPowloka();
        }

        if (PlanetList.planets[type].getElectrical() == 0) {
        } else {
            str += "\n" + context.getString(R.string.electrical) + ": " + PlanetList.planets[type].getElectrical();
        }

        if (PlanetList.planets[type].getStacja_obrony() == 0) {
        } else {
            str += "\n" + context.getString(R.string.station_defence) + ": " + PlanetList.planets[type].getStacja_obrony();
        }

        // When every technology count is zero the result is "".
        if (str.equals("")) {
            return "";
        }
        return "\n-----< " + context.getString(R.string.technology) + " >-----" + str;
    }

    /**
     * Lists the building levels of PlanetList.planets[type] in table order, omitting any level of
     * zero.
     */
    public String describeBuildings(int type) {
        String str = "";

        if (PlanetList.planets[type].getMain_base() == 0) {
        } else
            str += "\n" + context.getString(R.string.main_base) + ": " + PlanetList.planets[type].getMain_base();

        if (PlanetList.planets[type].getKop_metal() == 0) {
        } else
            str += "\n" + context.getString(R.string.metal_mine) + ": " + PlanetList.planets[type].getKop_metal();

        if (PlanetList.planets[type].getKop_krysztal() == 0) {
        } else
            str += "\n" + context.getString(R.string.crystal_mine) + ": " + PlanetList.planets[type].getKop_krysztal();

        if (PlanetList.planets[type].getKop_graphen() == 0) {
        } else
            str += "\n" + context.getString(R.string.graphen_mine) + ": " + PlanetList.planets[type].getKop_graphen();

        if (PlanetList.planets[type].getElektrownia() == 0) {
        } else
            str += "\n" + context.getString(R.string.power_plant) + ": " + PlanetList.planets[type].getElektrownia();

        if (PlanetList.planets[type].getStocznia() == 0) {
        } else
            str += "\n" + context.getString(R.string.ship_yard) + ": " + PlanetList.planets[type].getStocznia();

        if (PlanetList.planets[type].getObrona() == 0) {
        } else
            str += "\n" + context.getString(R.string.defence_building) + ": " + PlanetList.planets[type].getObrona();

        if (PlanetList.planets[type].getLabolatory() == 0) {
        } else
            str += "\n" + context.getString(R.string.laboratory) + ": " + PlanetList.planets[type].getLabolatory();

        // When every building level is zero the result is "".
        if (str.equals("")) {
            return "";
        }
        return "\n-----< " + context.getString(R.string.text_building) + " >-----" + str;
    }

    /**
     * Returns "" for a category outside 0 to 3. Inside that range the index goes to the matching
     * switch, and its -1 for an index outside 0 to 7 is an id that getString cannot resolve.
     */
    public String getCategoryLabel(int category, int index) {
        String label = "";
        switch (category) {
            case 0:
                label = context.getString(getBuildingLabelId(index));
                break;
            case 1:
                label = context.getString(getShipLabelId(index));
                break;
            case 2:
                label = context.getString(getDefenceLabelId(index));
                break;
            case 3:
                label = context.getString(getTechnologyLabelId(index));
                break;
        }
        return label;
    }

    /**
     * This index order decides which building each buildingRows row describes.
     */
    public int getBuildingLabelId(int type) {
        switch (type) {
            case 0:
                return R.string.main_base;
            case 1:
                return R.string.metal_mine;
            case 2:
                return R.string.crystal_mine;
            case 3:
                return R.string.graphen_mine;
            case 4:
                return R.string.power_plant;
            case 5:
                return R.string.ship_yard;
            case 6:
                return R.string.defence;
            case 7:
                return R.string.laboratory;
            default:
                return -1;
        }
    }

    /**
     * This index order decides which ship each shipRows row describes.
     */
    public int getShipLabelId(int type) {
        switch (type) {
            case 0:
                return R.string.transporter;
            case 1:
                return R.string.colonizer;
            case 2:
                return R.string.light_fighter;
            case 3:
                return R.string.warrior;
            case 4:
                return R.string.rocketer;
            case 5:
                return R.string.warship;
            case 6:
                return R.string.protector;
            case 7:
                return R.string.mother_ship;
            default:
                return -1;
        }
    }

    /**
     * Indices 6 and 7 give the empty string resource, so the two all-zero defence rows get blank
     * labels.
     */
    public int getDefenceLabelId(int type) {
        switch (type) {
            case 0:
                return R.string.defence1;
            case 1:
                return R.string.defence2;
            case 2:
                return R.string.defence3;
            case 3:
                return R.string.defence4;
            case 4:
                return R.string.defence5;
            case 5:
                return R.string.defence6;
            case 6:
                return R.string.empty;
            case 7:
                return R.string.empty;
            default:
                return -1;
        }
    }

    /**
     * This index order matches the order of the lines in describeTechnology.
     */
    public int getTechnologyLabelId(int type) {
        switch (type) {
            case 0:
                return R.string.station;
            case 1:
                return R.string.station_merchan;
            case 2:
                return R.string.invisibilyty;
            case 3:
                return R.string.probe;
            case 4:
                return R.string.missile;
            case 5:
                return R.string.defence_shield;
            case 6:
                return R.string.electrical;
            case 7:
                return R.string.station_defence;
            default:
                return -1;
        }
    }
}
