package org.belnolix.SpaceSTG3;

import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;

/**
 * Holds the planets of the map and the figures worked out from them: used fields, energy, the
 * player's population, and the cargo staged for the next transport from the selected planet.
 *
 * The map has PLANET_COUNT bodies. planets, levels and items are one array under three names, so
 * every replacement of it goes through setPlanets (or start and clear), which assign all three.
 * Ownership (wlasnosc) is 0 for the player, 1 for the computer and 2 for a neutral body. Indices
 * below 10 are planets wherever a selection or a fleet target is stored; 10 and above are fleets.
 */
public class PlanetList {

    /**
     * Nine bodies, the size SaveManager.createPlanets builds for a legacy save. EnemyAi keeps one
     * counter per body in a nine-entry array, and fleet targets of 10 and above mean fleets, so
     * the map must stay below ten bodies.
     */
    public static final int PLANET_COUNT = 9;

    public static final int OWNER_PLAYER = 0;
    public static final int OWNER_ENEMY = 1;

    /**
     * Static, so every PlanetList instance shares one map.
     */
    public static DanePlanet[] planets;
    /**
     * The same array as planets, read by the transport panel for the defence slots.
     */
    public static DanePlanet[] levels;
    /**
     * The same array as planets, read by the mission checks.
     */
    public static DanePlanet[] items;

    private FleetGenerator transportState;
    private TechManager techManager;
    private GameState gameState;
    private ObjectInfo objectInfo;
    private BattleStats battleStats;

    // Cargo staged for the transport that leaves the selected planet next
    private int metalTransport;
    private int krystalTransport;
    private int graphenTransport;
    // 1 while some cargo is staged, 0 otherwise
    private int pending;

    private int populationCapacity;
    private int populationUsed;

    /**
     * Because the array is static, a second PlanetList keeps the map already there instead of
     * wiping it.
     */
    public PlanetList() {
        if (planets == null) {
            assignArray(createPlanets());
        }
    }

    /**
     * Must be called before anything that reads tech values, the selection or the unit tables.
     */
    public void setDependencies(FleetGenerator transportState, TechManager techManager, RewardManager rewardManager,
                                GameState gameState, ObjectInfo objectInfo, BattleManager battleManager,
                                BattleStats battleStats, InstallSourceChecker installSourceChecker,
                                ScrollController scrollController) {
        this.transportState = transportState;
        this.techManager = techManager;
        this.gameState = gameState;
        this.objectInfo = objectInfo;
        this.battleStats = battleStats;
    }

    // =====================================================================================================
    // The array

    private static DanePlanet[] createPlanets() {
        // Every entry is a fresh DanePlanet, so no caller meets a null planet.
        DanePlanet[] list = new DanePlanet[PLANET_COUNT];
        for (int i = 0; i < list.length; i++) {
            list[i] = new DanePlanet();
        }
        return list;
    }

    /**
     * All three names get the same reference. Assigning only one of them would leave the others on
     * a stale map.
     */
    private static void assignArray(DanePlanet[] list) {
        planets = list;
        levels = list;
        items = list;
    }

    /**
     * Takes the planets of a loaded game. A missing array gives a fresh map, and a missing entry a
     * fresh planet. Fields, energy and population are transient, so they are worked out again
     * here; so is the size a planet is drawn at (wielkosc), from its kind at the map's scale:
     * an asteroid 70 design pixels, any other body 100.
     */
    public void setPlanets(DanePlanet[] list) {
        if (list == null) {
            list = createPlanets();
        }
        // The loop runs over the loaded length, not PLANET_COUNT, so an array of another size is
        // kept at its own size.
        for (int i = 0; i < list.length; i++) {
            if (list[i] == null) {
                list[i] = new DanePlanet();
            }
            // A size of 0 means it was not worked out yet; a saved non-zero size is kept even if
            // the scale has changed. With scaleX 1.5 an asteroid gets 105 and any other body 150.
            if (list[i].getWielkosc() == 0) {
                list[i].setWielkosc(Math.round((list[i].getCotojest() == DanePlanet.P_COTOJEST_ASTEROID ? 70 : 100) * ScrollController.scaleX));
            }
        }
        // The array is assigned before refresh because refresh reads the static planets.
        assignArray(list);
        refresh();
    }

    /**
     * A new game starts from an empty map of nine planets, with no cargo staged.
     */
    public void start() {
        // Cargo staged against the old map is dropped before the new map replaces it.
        clearTransport();
        setPlanets(createPlanets());
    }

    public void stop() {
        clearTransport();
    }

    /**
     * The map of a campaign mission, in design pixels (scaled by ScrollController) across the two
     * screens the map scrolls over (x from -800 to 800, as the online map sends them): the
     * player's home planet and the computer's (indices the caller takes from the mission's tasks)
     * start colonised with
     * a main base, mines and a power plant; the bodies between are free planets (owner 2) with no
     * base, every third one an asteroid. Later missions give the computer more levels and
     * stock. The mission tables (MissionManager.loadMissionTable) name the planets by these
     * indices.
     */
    public void startMission(int mission, int home, int enemy) {
        // home and enemy must be below PLANET_COUNT, or the list access throws.
        clearTransport();
        DanePlanet[] list = createPlanets();
        for (int i = 0; i < list.length; i++) {
            DanePlanet planet = list[i];
            // Bodies sit 170 apart: index 0 at -680 and index 8 at 680, inside the -800 to 800
            // span. The y values repeat 380, 600, 820 by i % 3.
            planet.setWspx(Math.round((-680 + i * 170) * ScrollController.scaleX));
            planet.setWspy(Math.round((380 + (i % 3) * 220) * ScrollController.scaleY));
            // Indices 1, 4 and 7 are asteroids with 6 fields; the rest are planets with 14.
            planet.setCotojest(i % 3 == 1 ? DanePlanet.P_COTOJEST_ASTEROID : DanePlanet.P_COTOJEST_PLANET);
            planet.setPola_dost(i % 3 == 1 ? 6 : 14);
            planet.setWlasnosc(2);
        }
        // Missions 0 to 9 give level 1, 10 to 19 level 2, and mission 40 or above level 5. The
        // stock below is capped the same way, at 500 + 50 * 40 = 2500.
        int enemyLevel = 1 + Math.min(mission, 40) / 10;
        colonise(list[home], OWNER_PLAYER, 1, 500);
        // When both indices are the same, only the player is placed and the computer starts with
        // no body.
        if (enemy != home) {
            colonise(list[enemy], OWNER_ENEMY, enemyLevel, 500 + 50 * Math.min(mission, 40));
        }
        setPlanets(list);
    }

    private static void colonise(DanePlanet planet, int owner, int level, int stock) {
        planet.setWlasnosc(owner);
        planet.setMain_base(level);
        planet.setKop_metal(level);
        planet.setKop_krysztal(level);
        // The power plant starts one level above the mines.
        planet.setElektrownia(level + 1);
        planet.setMetal(stock);
        // A stock of 500 gives 300 crystal and 100 graphene.
        planet.setKrysztal(stock * 3 / 5);
        planet.setGraphen(stock / 5);
    }

    /**
     * One turn of the economy on every colonised planet: each mine adds
     * PlanetDrawer.calculateProduction of its level with its owner's tech (the "+n" the planet
     * screen shows, doubled in an online match), and each running job moves on one step
     * (advanceJobs).
     */
    public void produce(PlanetDrawer production, boolean online, ColonyController colony) {
        for (int i = 0; i < planets.length; i++) {
            DanePlanet planet = planets[i];
            // Bodies without a main base and neutral ones (owner 2 and above) neither produce nor
            // advance jobs.
            if (planet.getMain_base() <= 0 || planet.getWlasnosc() > OWNER_ENEMY) {
                continue;
            }
            boolean player = planet.getWlasnosc() == OWNER_PLAYER;
            // The factor doubles production in an online match.
            int factor = online ? 2 : 1;
            // Only planets mine. Asteroids and stations skip production but still advance their
            // jobs below.
            if (planet.getCotojest() == DanePlanet.P_COTOJEST_PLANET) {
                planet.setMetalIncrease(production.calculateProduction(planet.getKop_metal(), 1, player) * factor);
                planet.setKrysztalIncrease(production.calculateProduction(planet.getKop_krysztal(), 2, player) * factor);
                planet.setGraphenIncrease(production.calculateProduction(planet.getKop_graphen(), 3, player) * factor);
            }
            advanceJobs(i, colony);
        }
    }

    /**
     * The running job of each kind (Budowanie entries 0 item, 1 amount, 2 progress, 3 duration)
     * moves on one step; at its duration it is done: a building goes up one level (slot 20 +
     * item), ships join the planet (12 + item), defence units fill the slot that holds the same
     * type or the first empty one, a technology adds to its slot (28 + item). The job is cleared,
     * and a queued request (entries 4 and 5) starts through ColonyController.startBuilding.
     */
    public void advanceJobs(int planetIndex, ColonyController colony) {
        DanePlanet planet = planets[planetIndex];
        for (int kind = 0; kind < 4; kind++) {
            // An amount of 0 or less means no job of this kind is running.
            if (planet.getReturnFunctionBudowanie(kind, 1) <= 0) {
                continue;
            }
            // Progress rises before the check, so a job of duration 3 ends on the third call, and
            // one of duration 0 or 1 on the first.
            planet.setReturnFunctionBudowanie(kind, 2, planet.getReturnFunctionBudowanie(kind, 2) + 1);
            if (planet.getReturnFunctionBudowanie(kind, 2) < planet.getReturnFunctionBudowanie(kind, 3)) {
                continue;
            }
            int item = planet.getReturnFunctionBudowanie(kind, 0);
            int amount = planet.getReturnFunctionBudowanie(kind, 1);
            if (kind == 0) {
                // A building gains one level whatever its amount is.
                planet.setReturnFunctionIncrease(20 + item, 1);
            } else if (kind == 1) {
                planet.setReturnFunctionIncrease(12 + item, amount);
            } else if (kind == 2) {
                addDefence(planet, item, amount);
            } else {
                planet.setReturnFunctionIncrease(28 + item, amount);
            }
            // Only entries 0 to 3 are cleared. The queued request in 4 and 5 stays so that it can
            // start next.
            for (int entry = 0; entry < 4; entry++) {
                planet.setReturnFunctionBudowanie(kind, entry, 0);
            }
            // Only player planets start their queue here; a computer request stays in entries 4
            // and 5.
            if (planet.getReturnFunctionBudowanie(kind, 5) > 0 && colony != null
                    && planet.getWlasnosc() == OWNER_PLAYER) {
                colony.startBuilding(planetIndex, kind, 0, true, true);
            }
            // The fields and energy are worked out again after each finished job, so the next kind
            // sees the new levels.
            recalculatePlanet(planetIndex);
        }
    }

    private static void addDefence(DanePlanet planet, int type, int amount) {
        // A slot holding the same type wins even when an empty slot comes first. If all eight
        // slots hold other types, nothing is added.
        int free = -1;
        for (int slot = 0; slot < 8; slot++) {
            // A slot with a count of 0 is not matched even with the same type; it counts as free.
            if (planet.getReturnFunctionIlosc(slot) > 0 && planet.getReturnFunctionTyp(slot) == type) {
                planet.setReturnFunctionIloscIncrease(slot, amount);
                return;
            }
            if (free == -1 && planet.getReturnFunctionIlosc(slot) <= 0) {
                free = slot;
            }
        }
        if (free != -1) {
            planet.setReturnFunctionTyp(free, type);
            planet.setReturnFunctionIlosc(free, amount);
        }
    }

    public void pause() {
        clearTransport();
    }

    public void resume() {
        refresh();
    }

    /**
     * Drops the map, like FleetManager.releaseFleets does with the fleets. Until start or
     * setPlanets runs again, every planet access throws.
     */
    public void clear() {
        clearTransport();
        populationCapacity = 0;
        populationUsed = 0;
        // After this every static array is null. The constructor of a new PlanetList builds a
        // fresh map.
        assignArray(null);
    }

    private void clearTransport() {
        metalTransport = 0;
        krystalTransport = 0;
        graphenTransport = 0;
        pending = 0;
    }

    private static boolean isPlanetIndex(int index) {
        // This is false while the map is cleared, so callers fall back instead of throwing.
        return planets != null && index >= 0 && index < planets.length;
    }

    // =====================================================================================================
    // Selection and lookups

    /**
     * The selected body (GameState score) when it is a planet, otherwise the player's main planet.
     */
    public int currentIndex() {
        // A score of 10 or more selects a fleet, so it falls back to the main planet.
        if (gameState != null && isPlanetIndex(gameState.getScore())) {
            return gameState.getScore();
        }
        return planetIndexAt(OWNER_PLAYER);
    }

    public int getCurrentIndex() {
        return currentIndex();
    }

    /**
     * The planet offset places from the current one, wrapping round the map. With planet 0
     * current, -1 gives the last planet.
     */
    public int offsetIndex(int offset) {
        int count = planets.length;
        // Java's % keeps the sign of the left side, hence the added count. For example, with 9
        // bodies, current 0 and offset -1: (-1 % 9 + 9) % 9 = 8. With offset -10 the result is
        // also 8.
        return ((currentIndex() + offset) % count + count) % count;
    }

    /**
     * The selected planet when the player owns it, otherwise the player's main planet.
     */
    public int getPlanetIndex() {
        if (gameState != null && isPlanetIndex(gameState.getScore())
                && planets[gameState.getScore()].getWlasnosc() == OWNER_PLAYER) {
            return gameState.getScore();
        }
        return planetIndexAt(OWNER_PLAYER);
    }

    /**
     * The main planet of an owner (0 player, 1 computer): among the bodies it owns, planets
     * (cotojest 0) come before stations and asteroids, then the highest main base, then the lowest
     * index. With nothing owned, planet 0 is returned so that callers always get a valid index.
     */
    public int planetIndexAt(int owner) {
        int best = -1;
        for (int i = 0; i < planets.length; i++) {
            if (planets[i].getWlasnosc() != owner) {
                continue;
            }
            // The first owned body is the baseline to compare the others against.
            if (best == -1) {
                best = i;
                continue;
            }
            boolean isPlanet = planets[i].getCotojest() == DanePlanet.P_COTOJEST_PLANET;
            boolean bestIsPlanet = planets[best].getCotojest() == DanePlanet.P_COTOJEST_PLANET;
            // A planet beats any station or asteroid, whatever its main base. Between two of the
            // same kind only a strictly higher main base replaces, so ties keep the lower index.
            if (isPlanet && !bestIsPlanet) {
                best = i;
            } else if (isPlanet == bestIsPlanet && planets[i].getMain_base() > planets[best].getMain_base()) {
                best = i;
            }
        }
        // The 0 is returned even when the owner does not hold body 0; callers that need ownership
        // must check it.
        return best == -1 ? 0 : best;
    }

    public int getPlanet(int owner) {
        return planetIndexAt(owner);
    }

    public int getPoints(int owner) {
        return planetIndexAt(owner);
    }

    /**
     * Codes 10 and 11 are the side codes of the multiplayer messages (MultiplayerController swaps
     * 10 and 11 the way it swaps 0 and 1); they stand for the player and the computer. Other codes
     * are owners.
     */
    public int planetIndexFor(int code) {
        // Code 10 gives owner 0 and 11 gives owner 1. A code of 12 maps to owner 2, the neutral
        // side.
        if (code >= 10) {
            return planetIndexAt(code - 10);
        }
        return planetIndexAt(code);
    }

    /**
     * A random computer planet, the source of the scripted enemy moves. Without one, a random body
     * the player does not own, and only then any body, so the index is always valid.
     */
    public int randomPlanetIndex() {
        // One array of map size is enough for both passes, because the second pass runs only when
        // the first found nothing.
        int[] candidates = new int[planets.length];
        int count = 0;
        for (int i = 0; i < planets.length; i++) {
            if (planets[i].getWlasnosc() == OWNER_ENEMY) {
                candidates[count++] = i;
            }
        }
        if (count == 0) {
            for (int i = 0; i < planets.length; i++) {
                if (planets[i].getWlasnosc() != OWNER_PLAYER) {
                    candidates[count++] = i;
                }
            }
        }
        if (count == 0) {
            // This is reached only when the player owns every body.
            return (int) (Math.random() * planets.length);
        }
        // Math.random() is below 1, so the pick is always below count.
        return candidates[(int) (Math.random() * count)];
    }

    /**
     * The nearest other body with the same owner as poz, by map distance. When poz has no such
     * neighbour, poz itself is returned.
     */
    public int findNearestPlanet(int poz) {
        int nearest = poz;
        // The comparison below is strict, so of two bodies at equal distance the lower index wins.
        double nearestDistance = Double.MAX_VALUE;
        for (int i = 0; i < planets.length; i++) {
            // poz must be a valid body index, or planets[poz] throws.
            if (i == poz || planets[i].getWlasnosc() != planets[poz].getWlasnosc()) {
                continue;
            }
            double dx = planets[i].getWspx() - planets[poz].getWspx();
            double dy = planets[i].getWspy() - planets[poz].getWspy();
            double distance = Math.sqrt(dx * dx + dy * dy);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = i;
            }
        }
        return nearest;
    }

    /**
     * The number of planets the player owns. The planet screen pages between them, so it shows its
     * arrows only when there is more than one.
     */
    public int getPageCount() {
        return countOwned(OWNER_PLAYER);
    }

    private int countOwned(int owner) {
        int count = 0;
        for (DanePlanet planet : planets) {
            if (planet.getWlasnosc() == owner) {
                count++;
            }
        }
        return count;
    }

    public boolean isColonised(int planetIndex) {
        return planets[planetIndex].getMain_base() > 0;
    }

    // =====================================================================================================
    // Invisibility

    private int countInvisible(int owner) {
        int count = 0;
        for (DanePlanet planet : planets) {
            if (planet.getWlasnosc() == owner && planet.getNiewidzialnoscCzas() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * The player's planets with invisibility running. While there is one, the player's ships
     * blink.
     */
    public int getBlinkMode() {
        return countInvisible(OWNER_PLAYER);
    }

    /**
     * The computer's planets with invisibility running. While there is one, its ships are hidden
     * unless they are in range.
     */
    public int getFogMode() {
        return countInvisible(OWNER_ENEMY);
    }

    /**
     * Same count as getFogMode: an incoming enemy fleet raises no alarm while the enemy is
     * invisible.
     */
    public int getInvisibleCount() {
        return countInvisible(OWNER_ENEMY);
    }

    /**
     * The invisibility time left on the selected planet, measured against the full time from
     * getTechValue(3, 2, 1) that ObjectActions.useInvisibility sets.
     */
    public int getResearchTime() {
        if (gameState == null || !isPlanetIndex(gameState.getScore())) {
            return 0;
        }
        return planets[gameState.getScore()].getNiewidzialnoscCzas();
    }

    // =====================================================================================================
    // Fleets on planets

    /**
     * The combat ships (types 2 to 7) on a planet. With track set, both squads are added and the
     * tech values are the player's; with raw set, plain counts are summed instead of each count
     * times its tech value (column 3). Same rule as FleetGenerator.calculateValue, without the
     * defence slots.
     */
    public int calculatePlanetValue(int planetIndex, boolean track, boolean raw) {
        DanePlanet planet = planets[planetIndex];
        int value = 0;
        // Types 0 and 1 are not combat ships and are left out.
        for (int type = 2; type < 8; type++) {
            int count = planet.getReturnFunctionBudowanie(12 + type);
            if (track) {
                count += planet.getReturnFunctionOddzialI(type) + planet.getReturnFunctionOddzialII(type);
            }
            if (raw) {
                value += count;
            } else {
                // track also chooses whose tech counts: without it the computer's values are used.
                value += count * techValue(1, type, 3, track);
            }
        }
        return value;
    }

    public int countFleets(int planetIndex, boolean track, boolean raw) {
        return calculatePlanetValue(planetIndex, track, raw);
    }

    /**
     * Computer fleets in flight whose target is a player fleet (target 10 and above).
     */
    public int countAttackers() {
        int count = 0;
        if (FleetManager.enemyFleets == null) {
            return 0;
        }
        for (Statki fleet : FleetManager.enemyFleets) {
            // Only fleets in flight (leci 1) aimed at a fleet index are counted.
            if (fleet != null && fleet.getLeci() == 1 && fleet.getDocelowa() >= 10) {
                count++;
            }
        }
        return count;
    }

    // =====================================================================================================
    // Fields, energy and population

    /**
     * Fields used are the summed building levels (slots 20 to 27), the rule EnemyAi uses, plus one
     * for a building under construction. The result is stored in pola_zuzy.
     */
    public int countUsedFields(int planetIndex) {
        DanePlanet planet = planets[planetIndex];
        int used = 0;
        for (int b = 20; b < 28; b++) {
            used += planet.getReturnFunctionBudowanie(b);
        }
        // Kind 0 with a positive amount is a building under construction; it takes one field
        // before it finishes.
        if (planet.getReturnFunctionBudowanie(0, 1) > 0) {
            used++;
        }
        planet.setPola_zuzy(used);
        return used;
    }

    /**
     * Works out the planet's energy with the given side's tech and returns the energy used.
     * Available energy is the power plant level times getTechValue(0, 4, 1), the per-level output
     * the power plant description shows. Every other building uses column 6 of its row per level,
     * and a building under construction already counts with one level.
     */
    public int getEnergyUsage(int planetIndex, boolean isPlayer) {
        DanePlanet planet = planets[planetIndex];
        String[][] rows = objectInfo == null ? null : objectInfo.getBuildingRows();
        int used = 0;
        for (int b = 0; b < 8; b++) {
            // Building 4 is the power plant: it supplies energy and is not counted as using it.
            if (b != 4) {
                // A missing table reads as 0, so nothing uses energy until the definitions are
                // loaded.
                used += planet.getReturnFunctionBudowanie(20 + b) * rowValue(rows, b, 6, 0);
            }
        }
        int building = planet.getReturnFunctionBudowanie(0, 0);
        if (planet.getReturnFunctionBudowanie(0, 1) > 0 && building != 4) {
            used += rowValue(rows, building, 6, 0);
        }
        // For example, a power plant at level 3 with a per-level output of 20 gives 60 energy.
        planet.setEnerg_dost(planet.getElektrownia() * techValue(0, 4, 1, isPlayer));
        planet.setEnerg_zuzy(used);
        return used;
    }

    /**
     * Works out the transient figures of one planet (fields and energy) with its owner's tech.
     */
    public void recalculatePlanet(int planetIndex) {
        countUsedFields(planetIndex);
        // Each planet uses its own owner's tech, so neutral and computer bodies get the computer's
        // values.
        getEnergyUsage(planetIndex, planets[planetIndex].getWlasnosc() == OWNER_PLAYER);
    }

    /**
     * After a battle on the planet: jobs whose building is gone are dropped, then the planet and
     * the population are worked out again.
     */
    public void refreshPlanet(int planetIndex) {
        // Jobs are dropped first, so a building job that was cleared no longer takes a field or
        // energy.
        dropJobsWithoutBuilding(planetIndex);
        recalculatePlanet(planetIndex);
        recalculatePopulation();
    }

    /**
     * After a battle every planet is tidied: counts that went below zero are cleared, then the
     * planet is refreshed.
     */
    public void resetPlanet(int planetIndex) {
        DanePlanet planet = planets[planetIndex];
        // Eight covers both the ship types and the defence slots.
        for (int type = 0; type < 8; type++) {
            if (planet.getReturnFunctionBudowanie(12 + type) < 0) {
                planet.setReturnFunctionBudowanie(12 + type, 0);
            }
            if (planet.getReturnFunctionOddzialI(type) < 0) {
                planet.setReturnFunctionOddzialI(type, 0);
            }
            if (planet.getReturnFunctionOddzialII(type) < 0) {
                planet.setReturnFunctionOddzialII(type, 0);
            }
            if (planet.getReturnFunctionIlosc(type) < 0) {
                planet.setReturnFunctionIlosc(type, 0);
            }
        }
        if (planet.getMetal() < 0) {
            planet.setMetal(0);
        }
        if (planet.getKrysztal() < 0) {
            planet.setKrysztal(0);
        }
        if (planet.getGraphen() < 0) {
            planet.setGraphen(0);
        }
        // The negatives are cleared before the refresh, so they cannot lower the population used.
        refreshPlanet(planetIndex);
    }

    /**
     * A building on the planet was destroyed: jobs that needed it stop (see dropJobsWithoutBuilding)
     * and the population capacity is worked out again. side tells who destroyed it; the loss
     * itself is booked by the caller.
     */
    public void onBuildingLost(int planetIndex, boolean side) {
        dropJobsWithoutBuilding(planetIndex);
        recalculatePlanet(planetIndex);
        recalculatePopulation();
    }

    /**
     * The same rules ColonyController checks before a job starts: nothing is built without a main
     * base, ships need the shipyard, defence the defence building and technology the laboratory.
     */
    private void dropJobsWithoutBuilding(int planetIndex) {
        DanePlanet planet = planets[planetIndex];
        // Without a main base every kind is cleared, queued requests included.
        if (planet.getMain_base() <= 0) {
            clearJob(planet, 0);
            clearJob(planet, 1);
            clearJob(planet, 2);
            clearJob(planet, 3);
            return;
        }
        if (planet.getStocznia() <= 0) {
            clearJob(planet, 1);
        }
        if (planet.getObrona() <= 0) {
            clearJob(planet, 2);
        }
        if (planet.getLabolatory() <= 0) {
            clearJob(planet, 3);
        }
    }

    /**
     * Clears the running job and the queued request (entries 0 to 5) of one kind.
     */
    private void clearJob(DanePlanet planet, int kind) {
        for (int entry = 0; entry < 6; entry++) {
            planet.setReturnFunctionBudowanie(kind, entry, 0);
        }
    }

    /**
     * Every planet and the population are worked out again, for example after a ship or defence
     * job was started.
     */
    public void refresh() {
        // A cleared map makes this a no-op instead of throwing.
        if (planets == null) {
            return;
        }
        for (int i = 0; i < planets.length; i++) {
            recalculatePlanet(i);
        }
        recalculatePopulation();
    }

    /**
     * The player's population. Capacity is the main base level times getTechValue(0, 0, 1), the
     * per-level value of building 0, summed over the player's bodies. Every unit the player has
     * (on planets, in both squads, in the defence slots, in flight, carried as defence cargo, and
     * in running ship and defence jobs) uses column 7 of its ship or defence row.
     */
    public void recalculatePopulation() {
        if (planets == null) {
            populationCapacity = 0;
            populationUsed = 0;
            return;
        }
        String[][] shipRows = objectInfo == null ? null : objectInfo.getShipRows();
        String[][] defenceRows = objectInfo == null ? null : objectInfo.getDefenceRows();
        int capacity = 0;
        int used = 0;
        // Only the player's bodies are counted below, so only the player's tech applies.
        int baseValue = techValue(0, 0, 1, true);
        for (DanePlanet planet : planets) {
            if (planet.getWlasnosc() != OWNER_PLAYER) {
                continue;
            }
            capacity += planet.getMain_base() * baseValue;
            for (int type = 0; type < 8; type++) {
                int ships = planet.getReturnFunctionBudowanie(12 + type)
                        + planet.getReturnFunctionOddzialI(type)
                        + planet.getReturnFunctionOddzialII(type);
                // A missing row costs 1 per unit here, while a missing energy cell costs 0.
                used += ships * rowValue(shipRows, type, 7, 1);
                // type is a slot index here; the row is the type that the slot holds.
                used += planet.getReturnFunctionIlosc(type) * rowValue(defenceRows, planet.getReturnFunctionTyp(type), 7, 1);
            }
            // Units still being built already take population.
            if (planet.getReturnFunctionBudowanie(1, 1) > 0) {
                used += planet.getReturnFunctionBudowanie(1, 1) * rowValue(shipRows, planet.getReturnFunctionBudowanie(1, 0), 7, 1);
            }
            if (planet.getReturnFunctionBudowanie(2, 1) > 0) {
                used += planet.getReturnFunctionBudowanie(2, 1) * rowValue(defenceRows, planet.getReturnFunctionBudowanie(2, 0), 7, 1);
            }
        }
        if (FleetManager.playerFleets != null) {
            for (Statki fleet : FleetManager.playerFleets) {
                if (fleet == null) {
                    continue;
                }
                for (int type = 0; type < 8; type++) {
                    // A fleet keeps its ship counts in slots 10 to 17.
                    used += fleet.getReturnFunction(10 + type) * rowValue(shipRows, type, 7, 1);
                }
                if (fleet.getLicz_obr_trans() > 0) {
                    used += fleet.getLicz_obr_trans() * rowValue(defenceRows, fleet.getTyp_obr_trans(), 7, 1);
                }
            }
        }
        // The fields are written only at the end, so a throw part way leaves the last figures in
        // place.
        populationCapacity = capacity;
        populationUsed = used;
    }

    public int getPopulationCapacity() {
        return populationCapacity;
    }

    public int getPopulationUsed() {
        return populationUsed;
    }

    /**
     * The getters the screens draw from every frame work the figures out again first, so a unit
     * built or lost shows at once.
     */
    public int getPopulation() {
        // These getters walk every planet and fleet on each call.
        recalculatePopulation();
        return populationUsed;
    }

    public int getUsedPopulation() {
        recalculatePopulation();
        return populationUsed;
    }

    public int getMaxPopulation() {
        recalculatePopulation();
        return populationCapacity;
    }

    public int getPopulationLimit() {
        recalculatePopulation();
        return populationCapacity;
    }

    // =====================================================================================================
    // Battle results

    /**
     * The winner of a battle takes the planet: the player (0) or the computer (1).
     */
    public void setOwner(DanePlanet[] list, int planetIndex, boolean player) {
        // Only owner 0 or 1 can be set here; a planet never turns neutral through this call.
        list[planetIndex].setWlasnosc(player ? OWNER_PLAYER : OWNER_ENEMY);
    }

    /**
     * A taken planet loses its buildings and technologies (slots 20 to 36) and every job, as in
     * BattleController2 when a planet changes hands. The building levels are booked as destroyed
     * by the winner.
     */
    public void resetProduction(int planetIndex, boolean player) {
        DanePlanet planet = planets[planetIndex];
        int destroyed = 0;
        // Slots 20 to 36 are cleared, but only the building levels (20 to 27) are booked; the
        // technologies in 28 to 36 are not.
        for (int slot = 20; slot < 37; slot++) {
            if (slot < 28) {
                destroyed += planet.getReturnFunctionBudowanie(slot);
            }
            planet.setReturnFunctionBudowanie(slot, 0);
        }
        // Every kind loses both its running job and its queued request.
        for (int kind = 0; kind < 4; kind++) {
            clearJob(planet, kind);
        }
        if (battleStats != null && destroyed > 0) {
            battleStats.addBudgetGain(player, destroyed);
        }
    }

    /**
     * The defenders of a taken planet are gone: its ships, both squads, the defence slots and the
     * shield time. The defence units are booked as destroyed by the winner.
     */
    public void resetDefence(int planetIndex, boolean player) {
        DanePlanet planet = planets[planetIndex];
        int destroyed = 0;
        for (int type = 0; type < 8; type++) {
            // Ships and squads are cleared without booking; only defence units count as destroyed.
            planet.setReturnFunctionBudowanie(12 + type, 0);
            planet.setReturnFunctionOddzialI(type, 0);
            planet.setReturnFunctionOddzialII(type, 0);
            // A negative slot count is booked as 0 so it cannot lower the total.
            destroyed += Math.max(0, planet.getReturnFunctionIlosc(type));
            planet.setReturnFunctionTyp(type, 0);
            planet.setReturnFunctionIlosc(type, 0);
        }
        planet.setPowloka_czas(0);
        if (battleStats != null && destroyed > 0) {
            battleStats.addDefenseGain(player, destroyed);
        }
    }

    /**
     * The standing orders of the old owner end: the trade route and the asteroid resource choice.
     */
    public void clearOrders(int planetIndex) {
        DanePlanet planet = planets[planetIndex];
        planet.setEnabledHan(0);
        planet.setFromHan(0);
        planet.setToHan(0);
        planet.setPlanetHan(0);
        planet.setWybAst(0);
    }

    /**
     * The defence units the winning fleet carried are placed in the planet's slots
     * (FleetGenerator.loadTransport). The ships follow through BattleManager.applyShipLosses.
     */
    public void assignFleet(int planetIndex, int fleetIndex, boolean player) {
        Statki[] fleets = player ? FleetManager.playerFleets : FleetManager.enemyFleets;
        // fleetIndex must be in range of the chosen array. A null array or entry, or no
        // FleetGenerator yet, does nothing.
        if (fleets == null || fleets[fleetIndex] == null || transportState == null) {
            return;
        }
        if (fleets[fleetIndex].getLicz_obr_trans() > 0) {
            transportState.loadTransport(planetIndex, fleets, fleetIndex);
        }
    }

    // =====================================================================================================
    // Cargo staged for a transport

    /**
     * Transporters on the selected planet times the per-transporter capacity, the same
     * getTechValue(1, 0, 2) that FleetManager uses when it loads a fleet.
     */
    public int getCapacity() {
        if (gameState == null || !isPlanetIndex(gameState.getScore())) {
            return 0;
        }
        // The player's transporter tech is used whoever owns the selected planet.
        return planets[gameState.getScore()].getTransporter() * techValue(1, 0, 2, true);
    }

    /**
     * Keeps the staged cargo within zero and the capacity, taking any excess off graphene first,
     * then crystal, then metal, and marks a transfer as pending while anything is staged.
     */
    public void refreshTransport() {
        metalTransport = Math.max(0, metalTransport);
        krystalTransport = Math.max(0, krystalTransport);
        graphenTransport = Math.max(0, graphenTransport);
        // For example: capacity 100 and staged 80/30/10 give an excess of 20. Graphene drops 10 to
        // 0, crystal 30 to 20, and metal stays at 80.
        int excess = metalTransport + krystalTransport + graphenTransport - getCapacity();
        if (excess > 0) {
            int cut = Math.min(excess, graphenTransport);
            graphenTransport -= cut;
            excess -= cut;
            cut = Math.min(excess, krystalTransport);
            krystalTransport -= cut;
            excess -= cut;
            // The last cut is bounded by the metal, so with a capacity of 0 all three end at 0.
            metalTransport -= Math.min(excess, metalTransport);
        }
        pending = (metalTransport + krystalTransport + graphenTransport) > 0 ? 1 : 0;
    }

    public int getPending() {
        return pending;
    }

    public void setPending(int pending) {
        // Takes any value without looking at the cargo; the next refreshTransport overwrites it.
        this.pending = pending;
    }

    public int getMetalTransport() {
        return metalTransport;
    }

    public void setMetalTransport(int metalTransport) {
        // The setters store any value, negatives included; refreshTransport clamps them.
        this.metalTransport = metalTransport;
    }

    public int getKrystalTransport() {
        return krystalTransport;
    }

    public void setKrystalTransport(int krystalTransport) {
        this.krystalTransport = krystalTransport;
    }

    public int getGraphenTransport() {
        return graphenTransport;
    }

    public void setGraphenTransport(int graphenTransport) {
        this.graphenTransport = graphenTransport;
    }

    public int getMetal() {
        return metalTransport;
    }

    public int getCrystal() {
        return krystalTransport;
    }

    public int getGraphen() {
        return graphenTransport;
    }

    public int getMetalTransfer() {
        return metalTransport;
    }

    public int getCrystalTransfer() {
        return krystalTransport;
    }

    public int getGraphenTransfer() {
        return graphenTransport;
    }

    // =====================================================================================================
    // Helpers

    /**
     * TechManager.getTechValue with the tables not loaded yet (techStats null, or no level array)
     * read as 0, so the figures can be worked out while a game is still being set up.
     */
    private int techValue(int table, int entry, int stage, boolean isPlayer) {
        if (techManager == null || TechManager.techStats == null) {
            return 0;
        }
        // A table with a missing level array, or an entry out of range, reads as 0 instead of
        // throwing.
        try {
            return techManager.getTechValue(table, entry, stage, isPlayer);
        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
            return 0;
        }
    }

    /**
     * One number from a definition table (ObjectInfo rows), or fallback when the table is not
     * loaded or the cell is not a number.
     */
    private static int rowValue(String[][] rows, int row, int column, int fallback) {
        if (rows == null || row < 0 || row >= rows.length || rows[row] == null || column >= rows[row].length
                || rows[row][column] == null) {
            return fallback;
        }
        try {
            // trim lets padded cells parse. A cell such as "12.5" is not an int and gives the
            // fallback.
            return Integer.parseInt(rows[row][column].trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
