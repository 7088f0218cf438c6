/*
 * Collects one mission's battle statistics and turns them into score points, experience and a
 * mission rating. Statystyka holds the player-versus-computer budget, stat, defense and time
 * totals. StatystykaManual holds the unit and defense counts of each side. attachServices must run
 * before applyMissionResult, updateExperienceText, updateMultiText or computeNetFleet, because
 * they call the attached objects and would throw NullPointerException on null fields.
 * applyMissionResult sums toPercent shares into pendingPoints, adds them to the player's stored
 * experience, sets the level and rating, and reports to the RewardManager.
 */
package org.belnolix.SpaceSTG3;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.Statystyka;
import org.belnolix.SpaceSTG3.ObjectsMy.StatystykaManual;

public class BattleStats {

    // --- Statystyki ---
    private StatystykaManual statsManual = new StatystykaManual();
    /**
     * Both stat objects start as fresh instances and can be swapped through setStats and
     * setStatsManual; the gain methods write into whichever Statystyka is current at the time.
     */
    private Statystyka stats = new Statystyka();

    // --- Referencje do kontrolerów/klas pomocniczych ---
    private RewardManager statsScreen;
    /**
     * Used only to reset the experience icons when the range label changes or the static icon is
     * missing.
     */
    private BackgroundCache soundLoader;
    /**
     * Supplies toPercent, which applyMissionResult calls once per player-versus-computer pair and
     * sums into pendingPoints.
     */
    private BattleController progressCalc;
    /**
     * Maps an experience value to the range label stored in lastText.
     */
    private BattleManager gameCanvas;
    private BattleController2 screenController;
    private DaneGracza playerData;
    /**
     * Its mission number indexes both the time achievement check and the rating array; its manual
     * planet index selects the planet read by computeNetFleet.
     */
    private ArrayData missionData;

    // --- Parametry konfiguracyjne ---
    private float baseBudget;
    /**
     * These values are set together by configure; of them, only level can be read back, through
     * getLevel.
     */
    private float baseStat;
    private int baseDefense;
    private int baseLevel;
    private int level;
    private float growthRate;
    private float decayRate;
    private float multiplier;
    private float bonusRate;
    private float scale;

    // --- Ogólne zmienne punktów ---
    private int pendingPoints;      /**< Punkty do przyznania */
    /**
     * Overwritten by applyMissionResult with the player's stored experience plus pendingPoints,
     * then divided by 1000 to get the level.
     */
    private int experience;         /**< Całkowita liczba punktów doświadczenia */
    private int upgradeLevel;
    private String lastText = "";   /**< Tekst wyświetlanego poziomu doświadczenia */
    private float threshold = 0.5f;

    /**
     * Reset stanu panelu.
     */
    public void reset() {
        // Wyczyść punkty
        resetPoints();
    }

    /**
     * Reset licznika punktów.
     */
    public void resetPoints() {
        // Clears only the pending points; experience, stats and unit counts keep their values.
        pendingPoints = 0;
    }

    // --- Gettery/settery statystyk ---
    public StatystykaManual getStatsManual() { return statsManual; }
    public void setStatsManual(StatystykaManual statsManual) { this.statsManual = statsManual; }

    /**
     * Returns the value passed to configure, not the experience level that applyMissionResult
     * writes into player data.
     */
    public int getLevel() { return level; }

    public Statystyka getStats() { return stats; }
    public void setStats(Statystyka stats) { this.stats = stats; }

    public int getExperience() { return experience; }
    public void setExperience(int experience) { this.experience = experience; }

    public int getUpgradeLevel() { return upgradeLevel; }
    public void setUpgradeLevel(int upgradeLevel) { this.upgradeLevel = upgradeLevel; }

    /**
     * Updated by updateExperienceText and updateMultiText; both write this one field.
     */
    public String getLastText() { return lastText; }

    public int getPendingPoints() { return pendingPoints; }
    /**
     * applyMissionResult zeroes pendingPoints before anything else, so a value set here is lost on
     * its next call.
     */
    public void setPendingPoints(int pendingPoints) { this.pendingPoints = pendingPoints; }

    /**
     * Podłączenie zależności zewnętrznych.
     */
    public void attachServices(RewardManager statsScreen,
                               BackgroundCache soundLoader,
                               BattleController progressCalc,
                               BattleManager gameCanvas,
                               BattleController2 screenController,
                               DaneGracza playerData,
                               ArrayData missionData) {
        // Stores references only and calls none of them, so their order here does not matter.
        this.statsScreen = statsScreen;
        this.soundLoader = soundLoader;
        this.progressCalc = progressCalc;
        this.gameCanvas = gameCanvas;
        this.screenController = screenController;
        this.playerData = playerData;
        this.missionData = missionData;
    }

    /**
     * Aplikuje wynik misji: wylicza punkty, doświadczenie i ocenę misji.
     * 'success': gdy różne od 0, punkty są liczone; 'takeTime': czy dopisać bonus czasu i zaktualizować poziom.
     */
    public void applyMissionResult(boolean takeTime, int success) {
        // Zeroed first so that with success 0 the point achievement check is skipped and the
        // rating is computed from zero points.
        pendingPoints = 0;

        // Gdy success != 0 — licz punkty
        if (success != 0) {
            // Udział procentowy gracza vs suma. Składamy 3 metryki:
            // - Budżet: (budGracz / (budGracz+budKomp))
            pendingPoints = progressCalc.toPercent(stats.getBudGracz(),
                    stats.getBudGracz() + stats.getBudKomp(), false);

            // - Stat: model analogiczny do budżetu
            pendingPoints += progressCalc.toPercent(stats.getStatGracz(),
                    stats.getStatGracz() + stats.getStatKomp(), false);

            // - Obrona: analogicznie
            pendingPoints += progressCalc.toPercent(stats.getObrGracz(),
                    stats.getObrGracz() + stats.getObrKomp(), false);

            // - Bonus czasu
            if (takeTime) {
                // Time share: 600000 against time plus 600000, so the ratio shrinks as time grows:
                // time 0 gives a ratio of 1, time 600000 gives one half.
                pendingPoints += progressCalc.toPercent(600000,
                        stats.getCzasStatystyka() + 600000, false);
            }

            // Osiągnięcia czasowe i punktowe
            statsScreen.checkTimeAchievements(stats.getCzasStatystyka(), missionData.getNumerMisji());
            // Receives the summed shares before they are added to the stored experience.
            statsScreen.checkPointsAchievements(pendingPoints);

            // Suma doświadczenia
            experience = playerData.getDosGracza() + pendingPoints;
        } else {
            // Punkty nie rosną
            experience = playerData.getDosGracza();
        }

        // Runs whether or not success is 0; with success 0 experience equals the stored value, so
        // the level is recomputed from it unchanged. The rating for the current mission comes from
        // the private levelForPoints, with the old rating as floor.
        if (takeTime) {
            // Poziom doświadczenia (co 1000 pkt)
            playerData.setItemy2Temp(playerData.getPoziomDosw());
            // The previous level is copied into Itemy2Temp just before this line. Integer division
            // gives one level per 1000 points: experience 2499 gives level 2.
            playerData.setPoziomDosw(experience / 1000);

            // Osiągnięcia poziomu
            statsScreen.checkLevelAchievements(playerData.getPoziomDosw());

            // Ocena misji: zależna od punktów i wcześniejszej oceny
            missionData.getWlasnosciPol()[missionData.getNumerMisji()] =
                    levelForPoints(pendingPoints, missionData.getWlasnosciPol()[missionData.getNumerMisji()], success);
        }

        // Zgłoszenie wyniku doświadczenia
        statsScreen.submitExperienceScore(true);
    }

    /**
     * Uaktualnia opis aktualnego zakresu poziomu doświadczenia.
     * Odświeża także ikonę, gdy opis się zmienił lub ikona nie istnieje.
     */
    public void updateExperienceText() {
        String previous = lastText;
        // The label is compared with the previous one to decide whether the icon must be rebuilt.
        lastText = gameCanvas.getRangeLabel(playerData.getDosGracza());

        // The comparison ignores case; a missing static icon forces a reset even when the label is
        // unchanged.
        if (!lastText.equalsIgnoreCase(previous) || BackgroundCache.iconBitmap == null) {
            soundLoader.resetIcon(playerData.getDosGracza());
        }
    }

    /**
     * Uaktualnia opis zakresu poziomu doświadczenia w trybie multi.
     * Odświeża także wybraną ikonę, gdy opis się zmienił lub ikona nie istnieje.
     */
    public void updateMultiText() {
        String previous = lastText;
        // Uses the multiplayer experience but the same lastText field, so after
        // updateExperienceText the comparison is against the single-player label.
        lastText = gameCanvas.getRangeLabel(playerData.getDosGraczaMulti());

        if (!lastText.equalsIgnoreCase(previous) || BackgroundCache.selectedIconBitmap == null) {
            soundLoader.resetSelectedIcon(playerData.getDosGraczaMulti());
        }
    }

    /**
     * Liczy „moc floty netto” — jednostki komputera minus jednostki gracza oraz obrona z planety (własność
     * określa, po której stronie dodajemy tę obronę).
     */
    public int computeNetFleet() {
        // Computer units count as plus and player units as minus, so a positive result means the
        // computer side is larger. Example: player 5 warriors, computer 3 transporters, owner 0
        // planet with 2 defenses: 3 - 5 - 2 = -4.
        int netFleet = 0;

        // Flota gracza (odejmujemy), komputera (dodajemy)
        netFleet = netFleet
                - statsManual.getTransporterGracz()
                - statsManual.getKolonizatorGracz()
                - statsManual.getLekkiGracz()
                - statsManual.getWarriorGracz()
                - statsManual.getRocketerGracz()
                - statsManual.getWarshipGracz()
                - statsManual.getProtectorGracz()
                - statsManual.getMothershipGracz()
                + statsManual.getTransporterComp()
                + statsManual.getKolonizatorComp()
                + statsManual.getLekkiComp()
                + statsManual.getWarriorComp()
                + statsManual.getRocketerComp()
                + statsManual.getWarshipComp()
                + statsManual.getProtectorComp()
                + statsManual.getMothershipComp();

        // Obrona planety: własność 0 → odejmij obronę;
        // własność 1 lub 2 → dodaj obronę
        if (missionData.getPlanetManual() != -1 && PlanetList.planets[missionData.getPlanetManual()].getWlasnosc() == 0) {
            // Ownership 0: defenses are counted on the player's side.
            netFleet = netFleet
                    - statsManual.getObrona1()
                    - statsManual.getObrona2()
                    - statsManual.getObrona3()
                    - statsManual.getObrona4()
                    - statsManual.getObrona5()
                    - statsManual.getObrona6();
        } else if ((missionData.getPlanetManual() != -1 && PlanetList.planets[missionData.getPlanetManual()].getWlasnosc() == 1)
                || (missionData.getPlanetManual() != -1 && PlanetList.planets[missionData.getPlanetManual()].getWlasnosc() == 2)) {
            // Ownership 1 or 2: defenses are counted on the computer's side. For any other
            // ownership, or a planet index of -1, defenses are left out.
            netFleet = netFleet
                    + statsManual.getObrona1()
                    + statsManual.getObrona2()
                    + statsManual.getObrona3()
                    + statsManual.getObrona4()
                    + statsManual.getObrona5()
                    + statsManual.getObrona6();
        }

        return netFleet;
    }

    /**
     * Konfiguracja parametrów.
     */
    public void configure(float baseBudget,
                          float baseStat,
                          int baseDefense,
                          int baseLevel,
                          int level,
                          float growthRate,
                          float decayRate,
                          float multiplier,
                          float bonusRate,
                          float scale) {
        // Only stores the values; nothing already computed is recalculated.
        this.baseBudget = baseBudget;
        this.baseStat = baseStat;
        this.baseDefense = baseDefense;
        this.baseLevel = baseLevel;
        this.level = level;
        this.growthRate = growthRate;
        this.decayRate = decayRate;
        this.multiplier = multiplier;
        this.bonusRate = bonusRate;
        this.scale = scale;
    }

    // --- Aktualizacja statystyk ---
    public void addStatGain(boolean isPlayer, int value) {
        // isPlayer picks the player's or the computer's stat counter in the current Statystyka.
        if (isPlayer) {
            stats.setStatGraczIncrease(value);
        } else {
            stats.setStatKompIncrease(value);
        }
    }

    /**
     * Same routing as addStatGain, for the defense counters.
     */
    public void addDefenseGain(boolean isPlayer, int value) {
        if (isPlayer) {
            stats.setObrGraczIncrease(value);
        } else {
            stats.setObrKompIncrease(value);
        }
    }

    /**
     * Same routing, for the budget counters.
     */
    public void addBudgetGain(boolean isPlayer, int value) {
        if (isPlayer) {
            stats.setBudGraczIncrease(value);
        } else {
            stats.setBudKompIncrease(value);
        }
    }

    /**
     * Zeruje statystyki jednostek obu stron.
     */
    public void clearStats() {
        // Clears the unit and defense counts only; the Statystyka totals used for points stay.
        statsManual.clearAll();
    }

    // --- Liczniki pomocnicze ---
    public int countPlayerUnits() {
        // Sums the eight player ship counts, without planet defenses.
        return 0
                + statsManual.getTransporterGracz()
                + statsManual.getKolonizatorGracz()
                + statsManual.getLekkiGracz()
                + statsManual.getWarriorGracz()
                + statsManual.getRocketerGracz()
                + statsManual.getWarshipGracz()
                + statsManual.getProtectorGracz()
                + statsManual.getMothershipGracz();
    }

    /**
     * Liczba jednostek gracza łącznie z obroną planety.
     */
    public int countPlayerUnitsWithDefense() {
        // Adds all six defense counts whatever the planet's ownership, unlike computeNetFleet.
        return 0
                + statsManual.getTransporterGracz()
                + statsManual.getKolonizatorGracz()
                + statsManual.getLekkiGracz()
                + statsManual.getWarriorGracz()
                + statsManual.getRocketerGracz()
                + statsManual.getWarshipGracz()
                + statsManual.getProtectorGracz()
                + statsManual.getMothershipGracz()
                + statsManual.getObrona1()
                + statsManual.getObrona2()
                + statsManual.getObrona3()
                + statsManual.getObrona4()
                + statsManual.getObrona5()
                + statsManual.getObrona6();
    }

    /**
     * Ocena planety po misji:
     * - Jeśli 'ship' == 0 → zawsze poziom 4.
     * - W innym wypadku poziom zależny od punktów i bieżącej oceny.
     */
    private int levelForPoints(int points, int current, int ship) {
        // current acts as a floor: each check also needs current below that rating, so until 4 is
        // reached the result exceeds current. Points 320 with current 0 give 2; points 300 with
        // current 2 give 3.
        if (ship != 0) {
            if (points < 310 && current < 1) return 1;
            if (points < 340 && current < 2) return 2;
            if (points < 370 && current < 3) return 3;
            if (current < 4) return 4;
            return current;
        }
        return 4;
    }

    /**
     * Poziom wyliczany wyłącznie z punktów.
     */
    public int levelForPoints(int points, int ship) {
        // Uses the thresholds alone, with no earlier rating: 305 gives 1, 355 gives 3, 370 or more
        // gives 4.
        if (ship != 0) {
            if (points < 310) return 1;
            if (points < 340) return 2;
            if (points < 370) return 3;
            if (points >= 370) return 4;
            else return 1;
        } else {
            return 4;
        }
    }

    // --- Lifecycle ---
    public void onPause() {
    }

    /**
     * Empty, like onPause; GameState.refreshAll calls onPause and GameState.drawAll calls
     * onResume.
     */
    public void onResume() {
    }
}
