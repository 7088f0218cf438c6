/*
 * Chooses what the side whose planets have getWlasnosc() == 1 builds each turn and which fleet
 * orders it issues, moving fleets from FleetManager.enemyFleets against FleetManager.playerFleets.
 * execute is the per-turn entry point. It may reroll the cycle counter from the turn number, then
 * spends a fraction of each qualifying planet's stock on buildings, ships, defences or technology
 * rows. Every purchase is priced by getUnitCost from the zaklistaTech levels and deducted directly
 * from the DanePlanet. The boolean send and manage methods scan the static PlanetList.planets and
 * fleet arrays and return true at their first match, so a caller can try them one after another.
 * setDependencies must run before any of this, and the per-planet az counters are shared between
 * buyItem and execute.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.util.Log;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;

/**
 * Keeps only a little state of its own: the cycle and phase counters, the az counters and the
 * collaborator references. Everything else comes from method arguments or from the static arrays
 * on PlanetList, FleetManager, TechManager and PlanetView.
 */
public class EnemyAi {
    /**
     * cycle selects which of the four spending branches execute runs and is advanced at the end of
     * every execute call; phase is stored and returned for callers and cleared by restart.
     */
    private int cycle =0, phase =0;
    /**
     * Holds one counter per planet index. buyItem raises it when a building it tried to buy was
     * unaffordable and clears it when a building is bought. execute's ship, defence and technology
     * branches skip a planet whose counter has reached 3, so from then on only building purchases
     * spend that planet's stock through execute until one succeeds.
     */
    private int[] az=new int[9];
    /**
     * Read only by launchRocket, to look up the string resource shown to the player.
     */
    private Context context;
    /**
     * Stores the context only; every collaborator field stays null until setDependencies is
     * called.
     */
    public EnemyAi(Context contextIn){
        context=contextIn;
    }
    /**
     * start and reset both delegate to restart, so all three leave the same state.
     */
    public void start() {
        restart();
    }
    public void reset() {
        restart();
    }
    /**
     * Returns cycle, phase and every az counter to zero and leaves the collaborator references
     * untouched.
     */
    public void restart() {
        cycle =0;
        phase =0;
        for (int a = 0; a < 9; a++) {
            az[a] = 0;
        }
    }
    /**
     * These references are null until setDependencies runs. Most methods below dereference config,
     * and many also use fleetManager, planetTable or garrisonManager without null checks, so
     * calling them earlier throws NullPointerException.
     */
    private FleetManager fleetManager;
    private FleetGenerator garrisonManager;
    private PlanetList planetTable;
    private ObjectActions fleetOrders;
    private MessageLog messenger;
    private BattleManager config;
    private TechManager techTable;

    private ScrollController fleetStats;
    private ObjectInfo planetCatalog;
    private ArrayData gameData;
    /**
     * Stores each collaborator in its field and must run before execute or any send, handle or
     * manage method. techTable feeds activateElectricity, conquerAsteroids and considerAttack.
     * fleetStats supplies the scale for the electricity range. planetCatalog and gameData provide
     * the table rows, mission number and tech levels that buyTransporter, buyColonizer and
     * manageMiningAndStations pass on, because those methods have no table arguments of their own.
     */
    public void setDependencies(FleetManager FM, FleetGenerator GM, PlanetList PlM,
            ObjectActions FO, MessageLog CM, BattleManager CFG,
                                TechManager TM, ScrollController FSC, ObjectInfo PD,ArrayData MD) {
        fleetManager = FM;
        garrisonManager = GM;
        planetTable = PlM;
        fleetOrders = FO;
        messenger = CM;
        config = CFG;
        techTable = TM;
        fleetStats = FSC;
        planetCatalog = PD;
        gameData=MD;
    }
    public int getPhase() {
        return phase;
    }
    public void setPhase(int phaseIn) {
        phase =phaseIn;
    }
    /**
     * Per-turn entry point. assessThreatLevel may first overwrite cycle. Then exactly one branch
     * runs over every planet that passes that branch's checks, and cycle advances. Budgets are
     * integer fractions of the planet's current stock, computed just before that planet's call.
     * The four row tables share a layout: column 0 is the name written to logs, and columns 2, 3
     * and 4 are parsed as the metal, krysztal and graphen cost bases.
     */
    public void execute(DanePlanet[] planety, String[][] tabBudowania,
                        String[][] tabStatkow, String[][] tabObrony,
                        String[][] tabTechnologii, int turnNumber, int szybkosc, int rodzaj_mapy, int misja, int zaklistaTech[][][]) {

        // Must come before the switch, because it can replace the cycle value that the previous
        // call left behind.
        assessThreatLevel(planety, turnNumber, misja);

        // Worked case for branch 0: a planet with metal 1000 and krysztal 600 gets limits 400 and
        // 240 from the integer 2/5, plus its full graphen. buildStructures then doubles those to
        // 800 and 480 for its early steps.
        switch (cycle) {
            case 0:
                for (int c = 0; c < planety.length; c++) {
                    // Building needs getWlasnosc() == 1, getCotojest() == 0 and at least 200 metal
                    // and 150 krysztal. az is not consulted, so this branch still runs on a planet
                    // whose counter has reached 3.
                    if (planety[c].getWlasnosc() == 1 && planety[c].getCotojest() == 0 && planety[c].getMetal() >= 200 && planety[c].getKrysztal() >= 150)
                        buildStructures(planety, tabBudowania, c, planety[c].getMetal() * 2 / 5, planety[c].getKrysztal() * 2 / 5, planety[c].getGraphen(), misja, zaklistaTech);
                }
                break;
            case 1:
                for (int c = 0; c < planety.length; c++) {
                    // Ships need getStocznia() above zero, the same planet tests as buildings, at
                    // least 500 metal and 400 krysztal, and az below 3. The budget is 4/5 of metal
                    // and krysztal, so 1000 metal gives 800. Passing -1 for both type and count
                    // leaves those choices to buildShips.
                    if (planety[c].getStocznia() > 0 && planety[c].getWlasnosc() == 1 && planety[c].getCotojest() == 0 && planety[c].getMetal() >= 500 && planety[c].getKrysztal() >= 400 && az[c] < 3)
                        buildShips(planety, tabObrony, tabStatkow, c, planety[c].getMetal() * 4 / 5, planety[c].getKrysztal() * 4 / 5, planety[c].getGraphen(), -1, -1, misja, zaklistaTech);
                }
                break;
            case 2:
                for (int c = 0; c < planety.length; c++) {
                    // Defence needs getObrona() above zero and spends only 1/5 of metal and
                    // krysztal, so 1000 metal gives 200. Unlike the other branches it does not
                    // test getCotojest(), so a planet with any getCotojest() value qualifies.
                    if (planety[c].getObrona() > 0 && planety[c].getWlasnosc() == 1 && planety[c].getMetal() >= 500 && planety[c].getKrysztal() >= 400 && az[c] < 3)
                        buildDefence(planety, tabObrony, tabStatkow, c, planety[c].getMetal() / 5, planety[c].getKrysztal() / 5, planety[c].getGraphen(), -1, -1, misja, zaklistaTech);
                }
                break;
            case 3:
                for (int c = 0; c < planety.length; c++) {
                    // Needs getLabolatory() above zero and spends through buildFighter, which buys
                    // at most one tabTechnologii row per planet with a 1/5 budget; its boolean
                    // result is ignored here.
                    if (planety[c].getLabolatory() > 0 && planety[c].getWlasnosc() == 1 && planety[c].getCotojest() == 0 && planety[c].getMetal() >= 500 && planety[c].getKrysztal() >= 400 && az[c] < 3)
                        buildFighter(planety, tabTechnologii, c, planety[c].getMetal() / 5, planety[c].getKrysztal() / 5, planety[c].getGraphen(), -1, misja, zaklistaTech);
                }
                break;
        }
        // Rotates 0, 1, 2, 3 and back to 0. assessThreatLevel rewrites cycle before turn 150 and
        // after turn 1800, so this strict order only holds from turn 150 to 1800 inclusive.
        if (cycle >= 3) {
            cycle = 0;
        } else {
            cycle++;
        }
    }
    /**
     * Only changes cycle. Math.round(Math.random() * 3) yields 0 with probability 1/6, 1 and 2
     * with 1/3 each, and 3 with 1/6, because rounding gives the end values half-width intervals.
     */
    private void assessThreatLevel(DanePlanet[] planety, int turnNumber, int misja) {
        // Before turn 150 a 1/6 roll picks a random branch and otherwise cycle is 0. Buildings
        // therefore run with probability 5/6 + 1/6 × 1/6 = 31/36.
        if (turnNumber < 150) {
            int TEMP = (int) Math.round(Math.random() * 3);
            if (TEMP == 0) {
                cycle = (int) Math.round(Math.random() * 3);
            } else {
                cycle = 0;
            }
            config.isLoggingEnabled();
        } else if (turnNumber > 1800) {
            int TEMP = (int) Math.round(Math.random() * 3);
            if (TEMP == 0) {
                cycle = 1;
            } else {
                cycle = (int) Math.round(Math.random() * 3);
            }
        }
    }
    /**
     * Sums the eight building levels held in slots 20 to 27 of getReturnFunctionBudowanie.
     * buildStructures compares the total with getPola_dost(), so each building level counts as one
     * used field.
     */
    private int getBuildingCount(DanePlanet[] planety, int a) {
        int suma = 0;
        for (int b = 20; b < 28; b++) {
            suma = suma + planety[a].getReturnFunctionBudowanie(b);
        }
        return suma;
    }
    /**
     * Walks a fixed priority list of (building index, target level) steps and stops at the first
     * step checkAndLevelUp accepts. A step is accepted even when buyItem then finds the budget too
     * small. An unaffordable step therefore blocks every later step on that planet until enough
     * stock arrives. Nothing is tried once the summed building levels reach getPola_dost().
     */
    public void buildStructures(DanePlanet[] planety, String[][] tabBudowania, int a, float limit_metal, float limit_krysztal, float limit_graphen, int ustawienia, int zaklistaTech[][][]) {
        if (planety[a].getPola_dost() - getBuildingCount(planety, a) > 0) {
            if (!checkAndLevelUp(planety, a, 0, 1, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                // Works out to twice limit_metal (×2×2/2), so with metal 1000 the limit of 400
                // becomes 800. Only levels 1 to 4 of buildings 1 and 2 use this doubled budget.
                float extra_metal = limit_metal * 2 * 2 / 2;
                float extra_krysztal = limit_krysztal * 2 * 2 / 2;
                if (!checkAndLevelUp(planety, a, 1, 1, extra_metal, extra_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                    if (!checkAndLevelUp(planety, a, 2, 1, extra_metal, extra_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                        if (!checkAndLevelUp(planety, a, 4, 1, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                            if (!checkAndLevelUp(planety, a, 1, 2, extra_metal, extra_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                if (!checkAndLevelUp(planety, a, 2, 2, extra_metal, extra_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                    if (!checkAndLevelUp(planety, a, 6, 1, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                        if (!checkAndLevelUp(planety, a, 5, 1, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                            if (!checkAndLevelUp(planety, a, 7, 1, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                if (!checkAndLevelUp(planety, a, 1, 3, extra_metal, extra_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                    if (!checkAndLevelUp(planety, a, 2, 3, extra_metal, extra_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                        if (!checkAndLevelUp(planety, a, 4, 2, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                            if (!checkAndLevelUp(planety, a, 1, 4, extra_metal, extra_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                if (!checkAndLevelUp(planety, a, 2, 4, extra_metal, extra_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                    // From this step on every step uses the undoubled
                                                                    // limits. The list keeps interleaving higher levels
                                                                    // of buildings 0 to 7 and ends with building 5 at
                                                                    // level 4.
                                                                    if (!checkAndLevelUp(planety, a, 0, 2, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                        if (!checkAndLevelUp(planety, a, 7, 2, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                            if (!checkAndLevelUp(planety, a, 1, 5, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                if (!checkAndLevelUp(planety, a, 2, 5, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                    if (!checkAndLevelUp(planety, a, 3, 1, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                        if (!checkAndLevelUp(planety, a, 6, 2, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                            if (!checkAndLevelUp(planety, a, 5, 2, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                if (!checkAndLevelUp(planety, a, 4, 3, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                    if (!checkAndLevelUp(planety, a, 1, 6, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                        if (!checkAndLevelUp(planety, a, 2, 6, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                            if (!checkAndLevelUp(planety, a, 3, 2, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                if (!checkAndLevelUp(planety, a, 0, 3, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                    if (!checkAndLevelUp(planety, a, 1, 7, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                        if (!checkAndLevelUp(planety, a, 2, 7, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                            if (!checkAndLevelUp(planety, a, 3, 3, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                                if (!checkAndLevelUp(planety, a, 5, 3, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                                    if (!checkAndLevelUp(planety, a, 4, 4, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                                        if (!checkAndLevelUp(planety, a, 1, 8, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                                            if (!checkAndLevelUp(planety, a, 2, 8, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                                                if (!checkAndLevelUp(planety, a, 3, 4, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                                                    if (!checkAndLevelUp(planety, a, 1, 9, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                                                        if (!checkAndLevelUp(planety, a, 2, 9, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                                                            if (!checkAndLevelUp(planety, a, 1, 10, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                                                                if (!checkAndLevelUp(planety, a, 4, 5, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                                                                    if (!checkAndLevelUp(planety, a, 1, 11, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                                                                        if (!checkAndLevelUp(planety, a, 2, 10, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                                                                            if (!checkAndLevelUp(planety, a, 2, 11, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech)) {
                                                                                                                                                                                // Last step of the list; its boolean is not needed
                                                                                                                                                                                // because nothing follows it.
                                                                                                                                                                                checkAndLevelUp(planety, a, 5, 4, limit_metal, limit_krysztal, limit_graphen, tabBudowania, zaklistaTech);
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Accepts a step only when the level in slot nr_budowy + 20 equals poziom_budowy - 1. Level 3
     * is therefore offered only to a building now at level 2, so a step never skips or repeats a
     * level. The step also needs a tech level above zero for the building. It returns true after
     * calling buyItem, whether or not the purchase went through.
     */
    private boolean checkAndLevelUp(DanePlanet[] planety, int a, int nr_budowy, int poziom_budowy, float ograniczenie_metal, float ograniczenie_krysztal, float ograniczenie_graphen, String[][] tabBudowania, int zaklistaTech[][][]) {
        if (planety[a].getReturnFunctionBudowanie(nr_budowy + 20) == poziom_budowy - 1) {
            if (getLevel(0, nr_budowy, 0, zaklistaTech) > 0) {
                buyItem(nr_budowy, ograniczenie_metal, ograniczenie_krysztal, ograniczenie_graphen, tabBudowania, a, planety, zaklistaTech);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    /**
     * Buys one level of building ograniczenie_typ on planet nr_planety, but only when that planet
     * has getMain_base() above zero and getCotojest() == 0. Building costs use getUnitCost type 0,
     * which applies no tech bonus, so the parsed table value is the price. On success the three
     * resources are deducted, the level slot rises by one and the planet's az counter is cleared.
     */
    private void buyItem(int ograniczenie_typ, float ograniczenie_metal, float ograniczenie_krysztal, float ograniczenie_graphen, String[][] tabBudowania, int nr_planety, DanePlanet[] planety, int zaklistaTech[][][]) {
        if (planety[nr_planety].getMain_base() > 0 && planety[nr_planety].getCotojest() == 0) {
            if (getLevel(0, ograniczenie_typ, 0, zaklistaTech) > 0) {
                // Metal is checked first, then krysztal. A shortfall in either raises az, but only
                // while getKop_metal() is below 7 and getPola_dost() exceeds getPola_zuzy(). A
                // graphen shortfall alone leaves az unchanged.
                if (ograniczenie_metal >= getUnitCost(0, 1, Integer.parseInt(tabBudowania[ograniczenie_typ][2]), zaklistaTech)) {
                    if (ograniczenie_krysztal >= getUnitCost(0, 1, Integer.parseInt(tabBudowania[ograniczenie_typ][3]), zaklistaTech)) {
                        if (ograniczenie_graphen >= getUnitCost(0, 1, Integer.parseInt(tabBudowania[ograniczenie_typ][4]), zaklistaTech)) {
                            planety[nr_planety].setMetalIncrease(-getUnitCost(0, 1, Integer.parseInt(tabBudowania[ograniczenie_typ][2]), zaklistaTech));
                            planety[nr_planety].setKrysztalIncrease(-getUnitCost(0, 1, Integer.parseInt(tabBudowania[ograniczenie_typ][3]), zaklistaTech));
                            planety[nr_planety].setGraphenIncrease(-getUnitCost(0, 1, Integer.parseInt(tabBudowania[ograniczenie_typ][4]), zaklistaTech));
                            // Raises the same slot that checkAndLevelUp reads, so the next call
                            // for this planet moves on to the following step of the priority list.
                            planety[nr_planety].setReturnFunctionIncrease(ograniczenie_typ + 20, 1);
                            az[nr_planety] = 0;
                            if (config.isLoggingEnabled()) {
                                Log.i("SUKCES", "BUY: " + planety[nr_planety].getReturnFunctionBudowanie(ograniczenie_typ + 20) + " " + tabBudowania[ograniczenie_typ][0]);
                                messenger.pushMessage("B " + planety[nr_planety].getReturnFunctionBudowanie(ograniczenie_typ + 20) + " " + tabBudowania[ograniczenie_typ][0], nr_planety, false);
                            }
                        }
                    } else {
                        if (planety[nr_planety].getKop_metal() < 7 &&
                                planety[nr_planety].getPola_dost() - planety[nr_planety].getPola_zuzy() > 0)
                            az[nr_planety]++;
                    }
                } else {
                    if (planety[nr_planety].getKop_metal() < 7 &&
                            planety[nr_planety].getPola_dost() - planety[nr_planety].getPola_zuzy() > 0)
                        az[nr_planety]++;
                }
            }
        }
    }
    /**
     * Buys a batch of one tabStatkow row into slot typ + 12 of getReturnFunctionBudowanie. A type
     * or count of -1 means choose it here; buyTransporter and buyColonizer pass fixed values
     * instead. Nothing is bought while computeFleetValue is 800 or more. That value is summed over
     * every planet with getWlasnosc() == 1, so the cap applies to the whole side rather than to
     * this planet.
     */
    public void buildShips(DanePlanet[] planety, String[][] tabObrony,
                           String[][] tabStatkow, int a, float ograniczenie_metal,
                           float ograniczenie_krysztal, float ograniczenie_graphen, int ograniczenie_typ,
                           int ograniczenie_ilosc, int misja, int zaklistaTech[][][]) {
        int stale_ograniczenie = 800;
        if (computeFleetValue(planety, tabObrony, tabStatkow) < stale_ograniczenie) {
            if (ograniczenie_typ == -1) {
                boolean ok = false;
                // Makes up to four random draws from 2 to 7, looking for a row whose tech level is
                // above zero. Math.round(Math.random() * 5) + 2 gives 2 and 7 with probability
                // 1/10 and 3 to 6 with 1/5 each. If all four draws fail, the last draw is kept and
                // the later tech check refuses the purchase.
                for (int x = 0; x < 4 && ok == false; x++) {
                    ograniczenie_typ = (int) Math.round(Math.random() * 5) + 2;
                    if (getLevel(1, ograniczenie_typ, 0, zaklistaTech) > 0) ok = true;
                }
            }
            // The affordable count comes from maxAffordable using ship costs (type 1). Rows below
            // 5 are halved when more than 15 fit, so 22 becomes 11.
            if (ograniczenie_ilosc == -1) {
                ograniczenie_ilosc = maxAffordable(ograniczenie_metal,
                        ograniczenie_krysztal, ograniczenie_graphen,
                        ograniczenie_typ, tabStatkow, 1, zaklistaTech);
                if (ograniczenie_ilosc > 15 && ograniczenie_typ < 5) {
                    ograniczenie_ilosc = ograniczenie_ilosc / 2;
                }
            }
            // A count above 100 is logged and clamped to 25 before the shipyard caps below apply.
            if (ograniczenie_ilosc > 100) {
                Log.i("INFO", "Enormous enemy BUILD - ship error");
                Log.i("INFO", "Enormous enemy BUILD ilosc:" + ograniczenie_ilosc + "," + a + "," + ograniczenie_metal + "," + ograniczenie_krysztal + "," + ograniczenie_graphen + "," + ograniczenie_typ);
                ograniczenie_ilosc = 25;
            }
            // Shipyard level caps the batch: level 1 or less allows 10, level 2 allows 20, level 3
            // allows 30, and higher levels leave the count alone. The else-if order matters. With
            // count 25 and level 2 the first test fails on the level, and the second clamps the
            // count to 20.
            if (ograniczenie_ilosc > 10 && planety[a].getStocznia() <= 1) {
                ograniczenie_ilosc = 10;
            } else if (ograniczenie_ilosc > 20 && planety[a].getStocznia() <= 2) {
                ograniczenie_ilosc = 20;
            } else if (ograniczenie_ilosc > 30 && planety[a].getStocznia() <= 3) {
                ograniczenie_ilosc = 30;
            }
            // Low mission numbers shrink the batch with integer division, which Math.round then
            // leaves as is. misja below 5 divides by 3 and misja below 10 divides by 2, so a
            // capped 20 becomes 6 or 10. The fixed counts from buyTransporter and buyColonizer go
            // through this scaling too.
            if (misja < 5) {
                ograniczenie_ilosc = Math.round(ograniczenie_ilosc / 3);
            } else if (misja < 10) {
                ograniczenie_ilosc = Math.round(ograniczenie_ilosc / 2);
            }
            if (ograniczenie_ilosc > 0) {
                // A row is allowed only when getStocznia() * 4 exceeds its index: shipyard level 1
                // permits rows 0 to 3, and level 2 permits rows 0 to 7. The whole batch price,
                // unit cost times count, must fit each of the three limits.
                if (getLevel(1, ograniczenie_typ, 0, zaklistaTech) > 0 &&
                        planety[a].getStocznia() * 4 > ograniczenie_typ) {
                    if (planety[a].getMain_base() > 0) {
                        if (ograniczenie_metal >= getUnitCost(1, ograniczenie_ilosc, Integer.parseInt(tabStatkow[ograniczenie_typ][2]), zaklistaTech)) {
                            if (ograniczenie_krysztal >= getUnitCost(1, ograniczenie_ilosc, Integer.parseInt(tabStatkow[ograniczenie_typ][3]), zaklistaTech)) {
                                if (ograniczenie_graphen >= getUnitCost(1, ograniczenie_ilosc, Integer.parseInt(tabStatkow[ograniczenie_typ][4]), zaklistaTech)) {
                                    planety[a].setMetalIncrease(-getUnitCost(1, ograniczenie_ilosc, Integer.parseInt(tabStatkow[ograniczenie_typ][2]), zaklistaTech));
                                    planety[a].setKrysztalIncrease(-getUnitCost(1, ograniczenie_ilosc, Integer.parseInt(tabStatkow[ograniczenie_typ][3]), zaklistaTech));
                                    planety[a].setGraphenIncrease(-getUnitCost(1, ograniczenie_ilosc, Integer.parseInt(tabStatkow[ograniczenie_typ][4]), zaklistaTech));
                                    // Adds the batch to the count already in slot typ + 12 rather
                                    // than replacing it.
                                    planety[a].setReturnFunctionBudowanie(ograniczenie_typ + 12, planety[a].getReturnFunctionBudowanie(ograniczenie_typ + 12) + ograniczenie_ilosc);
                                    if (config.isLoggingEnabled()) {
                                        Log.i("SUKCES", "BUY: " + ograniczenie_ilosc + " " + tabStatkow[ograniczenie_typ][0]);
                                        messenger.pushMessage("W " + a + " " + tabStatkow[ograniczenie_typ][0] + " w licz " + ograniczenie_ilosc, a, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Follows the same flow as buildShips for tabObrony rows, with the same side-wide
     * computeFleetValue cap of 800. The units are handed to garrisonManager.addItem instead of a
     * planet slot. It returns true only when shouldDeploy turns down the random pick before
     * anything is priced; every other path, bought or not, returns false.
     */
    public boolean buildDefence(DanePlanet[] planety, String[][] tabObrony,
                                String[][] tabStatkow, int a, float ograniczenie_metal,
                                float ograniczenie_krysztal, float ograniczenie_graphen, int ograniczenie_typ,
                                int ograniczenie_ilosc, int misja, int zaklistaTech[][][]) {
        int stale_ograniczenie = 800;
        if (computeFleetValue(planety, tabObrony, tabStatkow) < stale_ograniczenie) {
            if (ograniczenie_typ == -1) {
                boolean ok = false;
                // Makes up to three draws from 0 to 5 (0 and 5 at 1/10 each, the others at 1/5),
                // looking for a defence row researched in zaklistaTech category 2.
                for (int x = 0; x < 3 && ok == false; x++) {
                    ograniczenie_typ = (int) Math.round(Math.random() * 5);
                    if (getLevel(2, ograniczenie_typ, 0, zaklistaTech) > 0) ok = true;
                }
                // Runs only when the type was drawn here, so a caller that passes an explicit type
                // never reaches shouldDeploy.
                if (shouldDeploy(planety, a, ograniczenie_typ)) return true;
            }
            if (ograniczenie_ilosc == -1) {
                // Counts use defence costs (type 2). The halving above 15 covers rows below 5, so
                // of the randomly drawn rows only row 5 escapes it.
                ograniczenie_ilosc = maxAffordable(ograniczenie_metal, ograniczenie_krysztal, ograniczenie_graphen, ograniczenie_typ, tabObrony, 2, zaklistaTech);
                if (ograniczenie_ilosc > 15 && ograniczenie_typ < 5) {
                    ograniczenie_ilosc = ograniczenie_ilosc / 2;
                }
            }
            // The clamp above 100 goes to 50 here. The getObrona() caps of 20, 30 and 40 for
            // levels 1 or less, 2 and 3 are checked in the same order as the shipyard caps in
            // buildShips.
            if (ograniczenie_ilosc > 100) {
                Log.i("INFO", "Enormous enemy BUILD - defence error");
                Log.i("INFO", "Enormous enemy BUILD ilosc:" + ograniczenie_ilosc + "," + a + "," + ograniczenie_metal + "," + ograniczenie_krysztal + "," + ograniczenie_graphen + "," + ograniczenie_typ);
                ograniczenie_ilosc = 50;
            }
            if (ograniczenie_ilosc > 20 && planety[a].getObrona() <= 1) {
                ograniczenie_ilosc = 20;
            } else if (ograniczenie_ilosc > 30 && planety[a].getObrona() <= 2) {
                ograniczenie_ilosc = 30;
            } else if (ograniczenie_ilosc > 40 && planety[a].getObrona() <= 3) {
                ograniczenie_ilosc = 40;
            }
            // Same mission scaling as buildShips: integer thirds below 5 and halves below 10, so
            // 40 becomes 13 or 20.
            if (misja < 5) {
                ograniczenie_ilosc = Math.round(ograniczenie_ilosc / 3);
            } else if (misja < 10) {
                ograniczenie_ilosc = Math.round(ograniczenie_ilosc / 2);
            }
            if (ograniczenie_ilosc > 0) {
                // Unlike buildShips, no building level limits which rows are allowed; only the
                // tech level and getMain_base() above zero gate the purchase.
                if (getLevel(2, ograniczenie_typ, 0, zaklistaTech) > 0
                        && planety[a].getMain_base() > 0) {
                    if (ograniczenie_metal >= getUnitCost(2, ograniczenie_ilosc, Integer.parseInt(tabObrony[ograniczenie_typ][2]), zaklistaTech)) {
                        if (ograniczenie_krysztal >= getUnitCost(2, ograniczenie_ilosc, Integer.parseInt(tabObrony[ograniczenie_typ][3]), zaklistaTech)) {
                            if (ograniczenie_graphen >= getUnitCost(2, ograniczenie_ilosc, Integer.parseInt(tabObrony[ograniczenie_typ][4]), zaklistaTech)) {
                                planety[a].setMetalIncrease(-getUnitCost(2, ograniczenie_ilosc, Integer.parseInt(tabObrony[ograniczenie_typ][2]), zaklistaTech));
                                planety[a].setKrysztalIncrease(-getUnitCost(2, ograniczenie_ilosc, Integer.parseInt(tabObrony[ograniczenie_typ][3]), zaklistaTech));
                                planety[a].setGraphenIncrease(-getUnitCost(2, ograniczenie_ilosc, Integer.parseInt(tabObrony[ograniczenie_typ][4]), zaklistaTech));
                                garrisonManager.addItem(a, ograniczenie_typ,
                                        ograniczenie_ilosc);
                                if (config.isLoggingEnabled()) {
                                    Log.i("SUKCES", "BUY: " + ograniczenie_ilosc + " " + tabObrony[ograniczenie_typ][0]);
                                    messenger.pushMessage("O " + a + " " + tabObrony[ograniczenie_typ][0] + " w licz " + ograniczenie_ilosc, a, false);
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Returns true to abandon a random defence purchase. For getCotojest() of 1 or 2 it always
     * abandons rows above 3, and otherwise abandons when countFleetUnits exceeds 100. For
     * getCotojest() == 0 the chance grows with that unit count: above 200 always, above 100 one
     * time in six, above 50 one time in four, 50 or fewer never. Any other getCotojest() value
     * returns false.
     */
    private boolean shouldDeploy(DanePlanet[] planety, int a, int ograniczenie_typ) {
        if (planety[a].getCotojest() == 1 || planety[a].getCotojest() == 2) {
            if (ograniczenie_typ > 3) {
                return true;
            }
            if (countFleetUnits(a, planety) > 100) {
                return true;
            } else {
                return false;
            }
        } else {
            if (planety[a].getCotojest() == 0) {
                if (countFleetUnits(a, planety) > 200) {
                    return true;
                } else if (countFleetUnits(a, planety) > 100) {
                    // Math.round(Math.random() * 3) is 0 only when the random value is below 1/6.
                    int TEMP = (int) Math.round(Math.random() * 3);
                    if (TEMP == 0) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (countFleetUnits(a, planety) > 50) {
                    // Math.round(Math.random() * 2) is 0 only when the random value is below 1/4.
                    int TEMP = (int) Math.round(Math.random() * 2);
                    if (TEMP == 0) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return false;
        }
    }
    /**
     * Buys a single tabTechnologii row into slot typ + 28, priced with getUnitCost type 3. With
     * typ -1 it draws the row itself and may give up through canDeployUnit.
     * manageMiningAndStations passes row 0 directly, which skips that check. It returns true only
     * when canDeployUnit stops it; both purchases and refusals return false.
     */
    public boolean buildFighter(DanePlanet[] planety, String[][] tabTechnologii,
                                int a, float ograniczenie_metal, float ograniczenie_krysztal, float ograniczenie_graphen, int ograniczenie_typ,
                                int misja, int zaklistaTech[][][]) {
        if (ograniczenie_typ == -1) {
            boolean ok = false;
            for (int x = 0; x < 2 && ok == false; x++) {
                // Makes two draws over 0 to 7 (0 and 7 at 1/14 each, the others at 1/7). For misja
                // above 15 a draw of 1 becomes 2, so row 1 cannot come from the draw then.
                ograniczenie_typ = (int) Math.round(Math.random() * 7);
                if (ograniczenie_typ == 1 && misja > 15) {
                    ograniczenie_typ = 2;
                }
                if (getLevel(3, ograniczenie_typ, 0, zaklistaTech) > 0) ok = true;
            }
            // canDeployUnit returns true for rows 0 and 1, so a random draw never buys those rows.
            // Row 3 is dropped one time in six, and row 7 is dropped whenever getStacja_obrony()
            // is above zero.
            if (canDeployUnit(ograniczenie_typ, planety, a)) return true;
        }
        if (getLevel(3, ograniczenie_typ, 0, zaklistaTech) > 0
                && planety[a].getMain_base() > 0) {
            if (ograniczenie_metal >= getUnitCost(3, 1, Integer.parseInt(tabTechnologii[ograniczenie_typ][2]), zaklistaTech)) {
                if (ograniczenie_krysztal >= getUnitCost(3, 1, Integer.parseInt(tabTechnologii[ograniczenie_typ][3]), zaklistaTech)) {
                    if (ograniczenie_graphen >= getUnitCost(3, 1, Integer.parseInt(tabTechnologii[ograniczenie_typ][4]), zaklistaTech)) {
                        planety[a].setMetalIncrease(-getUnitCost(3, 1, Integer.parseInt(tabTechnologii[ograniczenie_typ][2]), zaklistaTech));
                        planety[a].setKrysztalIncrease(-getUnitCost(3, 1, Integer.parseInt(tabTechnologii[ograniczenie_typ][3]), zaklistaTech));
                        planety[a].setGraphenIncrease(-getUnitCost(3, 1, Integer.parseInt(tabTechnologii[ograniczenie_typ][4]), zaklistaTech));
                        // Raises the count in slot typ + 28 by exactly one per successful call.
                        planety[a].setReturnFunctionBudowanie(ograniczenie_typ + 28, planety[a].getReturnFunctionBudowanie(ograniczenie_typ + 28) + 1);
                        if (config.isLoggingEnabled()) {
                            Log.i("SUKCES", "BUY: 1 " + tabTechnologii[ograniczenie_typ][0]);
                            messenger.pushMessage("T " + a + " " + tabTechnologii[ograniczenie_typ][0] + " w licz " + 1, 1, false);
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Decides whether a randomly drawn technology row is skipped: always for rows 0 and 1, one
     * time in six for row 3, for row 7 only when the planet's getStacja_obrony() is above zero,
     * and never for the other rows.
     */
    private boolean canDeployUnit(int ograniczenie_typ, DanePlanet[] planety, int a) {
        if (ograniczenie_typ == 0) {
            return true;
        } else if (ograniczenie_typ == 1) {
            return true;
        } else if (ograniczenie_typ == 3) {
            int TEMP = (int) Math.round(Math.random() * 3);
            if (TEMP == 0) {
                return true;
            } else {
                return false;
            }
        } else if (ograniczenie_typ == 7) {
            if (planety[a].getStacja_obrony() > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    /**
     * Divides each budget by the cost of one unit of the row under the given cost type and
     * truncates to whole units. When the graphen ratio is not zero, it returns the metal ratio if
     * that is strictly below both others, else the krysztal ratio if that is strictly below both
     * others, else the graphen ratio. Ratios 8, 6 and 9 return 6. A non-zero budget over a unit
     * cost of 0 gives infinity, which the int cast turns into Integer.MAX_VALUE.
     */
    private int maxAffordable(float ograniczenie_metal, float ograniczenie_krysztal, float ograniczenie_graphen, int ograniczenie_typ, String[][] tabBudowania, int getUnitCostType, int zaklistaTech[][][]) {
        int ile_metal = (int) ((float) (ograniczenie_metal) / (float) (getUnitCost(getUnitCostType, 1, Integer.parseInt(tabBudowania[ograniczenie_typ][2]), zaklistaTech)));
        int ile_krysztal = (int) ((float) (ograniczenie_krysztal) / (float) (getUnitCost(getUnitCostType, 1, Integer.parseInt(tabBudowania[ograniczenie_typ][3]), zaklistaTech)));
        int ile_graphen = (int) ((float) (ograniczenie_graphen) / (float) (getUnitCost(getUnitCostType, 1, Integer.parseInt(tabBudowania[ograniczenie_typ][4]), zaklistaTech)));
        if (ile_graphen == 0) {
            return Math.min((int) ((float) (ograniczenie_metal) / (float) (ile_metal)),
                    (int) ((float) (ograniczenie_krysztal) / (float) (ile_krysztal)));
        } else {
            if (ile_metal < ile_krysztal && ile_metal < ile_graphen) {
                return ile_metal;
            } else if (ile_krysztal < ile_graphen && ile_krysztal < ile_metal) {
                return ile_krysztal;
            } else {
                return ile_graphen;
            }
        }
    }
    /**
     * Totals the garrison units of types 0 to 3 on one planet; each of the four calls rescans all
     * eight slots.
     */
    public int countFleetUnits(int planeta, DanePlanet[] planety) {
        return countUnitsOfType(planeta, 0, planety) + countUnitsOfType(planeta, 1, planety)
                + countUnitsOfType(planeta, 2, planety) + countUnitsOfType(planeta, 3, planety);
    }
    /**
     * Buckets the planet's eight garrison slots by the type from getReturnFunctionTyp and returns
     * the bucket for typ. Slot types must lie in 0 to 7 to index the array.
     */
    private int countUnitsOfType(int planeta, int typ, DanePlanet[] planety) {
        int[] ilosci = new int[8];
        for (int x = 0; x < 8; x++) {
            ilosci[planety[planeta].getReturnFunctionTyp(x)] += planety[planeta].getReturnFunctionIlosc(x);
        }
        return ilosci[typ];
    }
    /**
     * Returns the price of unitCount items from the table value typCeny. Types 1, 2 and 3 scale it
     * by a percentage read through getTechBonus for indices 5, 6 and 7 of category 0. Any other
     * type, including the 0 used for buildings, returns typCeny × unitCount.
     */
    public int getUnitCost(int getUnitCostType, int unitCount, int typCeny, int zaklistaTech[][][]) {
        int CENA = 0;
        if (getUnitCostType == 1) {
            // The product is divided by 100 in integer arithmetic before Math.round, so fractions
            // are dropped. typCeny 300 with bonus 90 gives 270 per unit, or 1080 for four.
            CENA = Math.round(typCeny * getTechBonus(0, 5, 2, zaklistaTech) / 100) * unitCount;
        } else if (getUnitCostType == 2) {
            CENA = Math.round(typCeny * getTechBonus(0, 6, 2, zaklistaTech) / 100) * unitCount;
        } else if (getUnitCostType == 3) {
            CENA = Math.round(typCeny * getTechBonus(0, 7, 2, zaklistaTech) / 100) * unitCount;
        } else {
            CENA = typCeny * unitCount;
        }
        return CENA;
    }
    /**
     * Reads the current level of tech (kategoria, indeks, wartosc) from zaklistaTech and returns
     * column 5 of that level's row in TechManager.techStats.
     */
    public int getTechBonus(int kategoria, int indeks, int wartosc, int zaklistaTech[][][]) {
        return TechManager.techStats[kategoria][indeks][wartosc][zaklistaTech[kategoria][indeks][wartosc]][5];
    }
    /**
     * Returns the raw level from zaklistaTech; every caller here treats a value above zero as
     * available.
     */
    public int getLevel(int ktore, int nr_budowy, int pt, int zaklistaTech[][][]) {
        return zaklistaTech[ktore][nr_budowy][pt];
    }
    /**
     * Sums a weighted strength over every planet with getWlasnosc() == 1; buildShips and
     * buildDefence use it as their side-wide 800 cap. Column 7 of each row is the weight, so 10
     * units of a row weighted 20 add 200. The tables are parsed again on every call.
     */
    public int computeFleetValue(DanePlanet[] planety, String[][] tabObrony, String[][] tabStatkow) {
        int wartosc = 0;
        int findex = 0, maxcount = 0;
        for (int a = 0; a < planety.length; a++) {
            if (planety[a].getWlasnosc() == 1) {
                // The eight ship getters are paired with rows 0 to 7 of tabStatkow in that fixed
                // order.
                wartosc = wartosc + planety[a].getTransporter() * Integer.parseInt(tabStatkow[0][7]) + planety[a].getKolonizator() * Integer.parseInt(tabStatkow[1][7]) + planety[a].getLekki() * Integer.parseInt(tabStatkow[2][7]) + planety[a].getWarrior() * Integer.parseInt(tabStatkow[3][7]) + planety[a].getRocketer() * Integer.parseInt(tabStatkow[4][7]) + planety[a].getWarship() * Integer.parseInt(tabStatkow[5][7]) + planety[a].getProtector() * Integer.parseInt(tabStatkow[6][7]) + planety[a].getMothership() * Integer.parseInt(tabStatkow[7][7]);
                // Each of the eight garrison slots is weighted by the tabObrony row named by its
                // own type, not by the slot position.
                for (int x = 0; x < 8; x++) {
                    findex = planety[a].getReturnFunctionTyp(x);
                    maxcount = planety[a].getReturnFunctionIlosc(x);
                    wartosc = wartosc + maxcount * Integer.parseInt(tabObrony[findex][7]);
                }
            }
        }
        return wartosc;
    }
    /**
     * Sends a fleet from planet ustaw_kaz to planet poz through moveFleet, which takes the target
     * before the source, as dispatchFleet shows. With respAI_wysyla set it passes code 4 and the
     * three amounts. Without it, it passes code 3 and zero amounts.
     */
    public void sendFleet(final int ustaw_kaz, int poz, boolean respAI_wysyla, int userMetal, int userKrysztal, final int userGraphen) {
        if (respAI_wysyla == true) {
            // When all three amounts are zero or less, the amount slots receive -1, 1 and the
            // index findNearestPlanet returns for poz instead.
            if (userMetal <= 0 && userKrysztal <= 0 && userGraphen <= 0) {
                fleetManager.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false, poz, ustaw_kaz, 0, 0, true, null, 0, 0, 4, true, -1, 1, planetTable.findNearestPlanet(poz), -1);
            } else {
                fleetManager.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false, poz, ustaw_kaz, 0, 0, true, null, 0, 0, 4, true, userMetal, userKrysztal, userGraphen, -1);
            }
        } else {
            fleetManager.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false, poz, ustaw_kaz, 0, 0, true, null, 0, 0, 3, true, 0, 0, 0, -1);
        }

    }
    public void idle() {

    }
    /**
     * Calls sendAttack toward x from every planet with getWlasnosc() == 1 except x itself. Several
     * fleets can leave in one call, because sendAttack only skips planets without positive value.
     */
    public void sendReinforcements(int x) {
        int a = 0;
        for (a = 0; a < PlanetList.planets.length; a++) {
            if (PlanetList.planets[a].getWlasnosc() == 1 && x != a) {
                sendAttack(a, x);
            }
        }
    }
    /**
     * Sends nothing unless calculatePlanetValue(a, false, true) is positive. Otherwise it issues a
     * code 0 move from planet a to x and then calls useInvisibility(a, false).
     */
    public void sendAttack(int a, int x) {
        if (planetTable.calculatePlanetValue(a, false, true) > 0) {
            fleetManager.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false, x, a, 0, 0, true, null, 0, 0, 0, true, 0, 0, 0, -1);
            fleetOrders.useInvisibility(a, false);
            if (config.isLoggingEnabled()) {
                Log.i("INFO", "Wys?ano atak ca?y");
                messenger.pushMessage("Wys?ano atak ca?y", a, false);
            }
        }
    }
    /**
     * Works through planets with getElectrical() above zero and getWlasnosc() == 1, looking for a
     * flying player fleet of getTechnologia_leci() 0 within range. On the first match it issues a
     * code 7 move and returns true; otherwise it returns false.
     */
    public boolean activateElectricity() {
        boolean ok = false;
        int a = 0, b = 0;
        for (a = 0; a < PlanetList.planets.length; a++) {
            if (PlanetList.planets[a].getElectrical() > 0 && PlanetList.planets[a].getWlasnosc() == 1) {
                for (b = 0; b < FleetManager.playerFleets.length; b++) {
                    if (FleetManager.playerFleets[b] != null) {
                        // The range is techTable.getTechValue(3, 6, 1, false) times
                        // fleetStats.getScaleX(), compared with the straight-line distance to the
                        // fleet's current position. A value of 100 at scale 1.5 reaches 150 units.
                        if (FleetManager.playerFleets[b].getLeci() == 1 && FleetManager.playerFleets[b].getTechnologia_leci() == 0 && Math.sqrt((PlanetList.planets[a].getWspx() - FleetManager.playerFleets[b].getWsp_akt_poz_x()) * (PlanetList.planets[a].getWspx() - FleetManager.playerFleets[b].getWsp_akt_poz_x()) + (PlanetList.planets[a].getWspy() - FleetManager.playerFleets[b].getWsp_akt_poz_y()) * (PlanetList.planets[a].getWspy() - FleetManager.playerFleets[b].getWsp_akt_poz_y())) < techTable.getTechValue(3, 6, 1, false) * fleetStats.getScaleX()) {
                            // Here moveFleet receives the player fleet index b where other calls
                            // pass a target planet, with the planet a second.
                            fleetManager.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false, b, a, 7, 0, false, null, 0, 0, 0, true, 0, 0, 0, -1);
                            if (config.isLoggingEnabled()) {
                                Log.i("INFO", "aktywowano electricy");
                                messenger.pushMessage("aktywowano electricy", a, false);
                            }
                            return true;
                        }
                    }
                }
            }
        }
        return ok;
    }
    /**
     * Pairs the first planet with getRakieta() above zero and getWlasnosc() == 1 with the first
     * planet whose getWlasnosc() and getCotojest() are both 0. It dispatches a code 5 move between
     * them and returns true.
     */
    public boolean launchRocket() {
        int a = 0, b = 0;
        for (a = 0; a < PlanetList.planets.length; a++) {
            if (PlanetList.planets[a].getRakieta() > 0 && PlanetList.planets[a].getWlasnosc() == 1) {
                for (b = 0; b < PlanetList.planets.length; b++) {
                    if (PlanetList.planets[b].getWlasnosc() == 0 && PlanetList.planets[b].getCotojest() == 0) {
                        dispatchFleet(a, b, 5);
                        if (config.isLoggingEnabled()) {
                            Log.i("INFO", "wys?ano rakiete");
                            messenger.pushMessage("wyslano rakiete", a, false);
                        }
                        // Pushed whatever the logging flag says, with the flag argument true,
                        // unlike the other messages in this method, which go through the logging
                        // check.
                        messenger.pushMessage(context.getString(R.string.enemy_missile), b, true);
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Sends code 1 from a planet with getStacja_kosmiczna() above zero to the first planet with
     * getWlasnosc() == 1, getCotojest() == 1 and getMain_base() == 0 that no enemy fleet already
     * targets.
     */
    public boolean sendSpaceStation() {
        int a = 0, b = 0;
        for (a = 0; a < PlanetList.planets.length; a++) {
            if (PlanetList.planets[a].getStacja_kosmiczna() > 0 && PlanetList.planets[a].getWlasnosc() == 1) {
                for (b = 0; b < PlanetList.planets.length; b++) {
                    if (PlanetList.planets[b].getWlasnosc() == 1 && PlanetList.planets[b].getCotojest() == 1 && PlanetList.planets[b].getMain_base() == 0) {
                        int godne = 0;
                        // godne becomes 1 when an enemy fleet already has b as target and a
                        // non-zero getWspy(). A covered target is logged and the scan moves on to
                        // later targets and source planets.
                        for (int c = 0; c < FleetManager.playerFleets.length; c++) {
                            if (FleetManager.enemyFleets[c] != null) {
                                if (FleetManager.enemyFleets[c].getDocelowa() == b && FleetManager.enemyFleets[c].getWspy() != 0)
                                    godne = 1;
                            }
                        }
                        if (godne == 0) {
                            dispatchFleet(a, b, 1);
                            if (config.isLoggingEnabled()) {
                                Log.i("INFO", "Wys?ano stacj?");
                                messenger.pushMessage("Wyslano stacje", 0, false);

                            }
                            return true;
                        } else {
                            if (config.isLoggingEnabled()) {
                                Log.i("INFO", "Wys?ano stacj? ALE > juz leci");
                                messenger.pushMessage("Wyslano stacje ALE > juz leci", b, false);
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Sends code 4 from a planet with getSonda() above zero to the first planet whose
     * getWlasnosc() and getCotojest() are both 0.
     */
    public boolean sendProbe() {
        int a = 0, b = 0;
        for (a = 0; a < PlanetList.planets.length; a++) {
            if (PlanetList.planets[a].getSonda() > 0 && PlanetList.planets[a].getWlasnosc() == 1) {
                for (b = 0; b < PlanetList.planets.length; b++) {
                    if (PlanetList.planets[b].getWlasnosc() == 0 && PlanetList.planets[b].getCotojest() == 0) {
                        int godne = 0;
                        for (int c = 0; c < FleetManager.playerFleets.length; c++) {
                            if (FleetManager.enemyFleets[c] != null) {
                                // Only an existing code 4 fleet heading to the same target counts
                                // as a duplicate here.
                                if (FleetManager.enemyFleets[c].getDocelowa() == b && FleetManager.enemyFleets[c].getTechnologia_leci() == 4 && FleetManager.enemyFleets[c].getWspy() != 0)
                                    godne = 1;
                            }
                        }
                        if (godne == 0) {
                            dispatchFleet(a, b, 4);
                            if (config.isLoggingEnabled()) {
                                Log.i("INFO", "Wys?ano sonde?");
                                messenger.pushMessage("Wyslano sonde", b, false);

                            }
                            return true;
                        } else {
                            if (config.isLoggingEnabled()) {
                                Log.i("INFO", "Wys?ano sonde? ALE > juz leci");
                                messenger.pushMessage("Wys?ano sonde ALE > juz leci", b, false);
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Sends code 2 from a planet with getStacja_handlowa() above zero to the first planet with
     * getWlasnosc() == 2 and getCotojest() == 2 that no enemy fleet already targets.
     */
    public boolean sendTradeShip() {
        int a = 0, b = 0;
        for (a = 0; a < PlanetList.planets.length; a++) {
            if (PlanetList.planets[a].getStacja_handlowa() > 0 && PlanetList.planets[a].getWlasnosc() == 1) {
                for (b = 0; b < PlanetList.planets.length; b++) {
                    if (PlanetList.planets[b].getWlasnosc() == 2 && PlanetList.planets[b].getCotojest() == 2) {
                        int godne = 0;
                        for (int c = 0; c < FleetManager.playerFleets.length; c++) {
                            if (FleetManager.enemyFleets[c] != null) {
                                if (FleetManager.enemyFleets[c].getDocelowa() == b && FleetManager.enemyFleets[c].getWspy() != 0)
                                    godne = 1;
                            }
                        }
                        if (godne == 0) {
                            dispatchFleet(a, b, 2);
                            if (config.isLoggingEnabled()) {
                                Log.i("INFO", "Wyslano handlowa");
                                messenger.pushMessage("Wyslano handlowa", b, false);
                            }
                            return true;
                        } else {
                            if (config.isLoggingEnabled()) {
                                Log.i("INFO", "Wyslano handlowa ALE > juz leci");
                                messenger.pushMessage("Wyslano handlowa ALE > juz leci", b, false);
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Sends code 8 from a planet with getStacja_obrony() above zero to the first planet with
     * getWlasnosc() == 0. It passes balanceValue for slots 0 and 1 in the two slots after the null
     * argument, and -1 after them.
     */
    public boolean sendDefenseStation() {
        int a = 0, b = 0;
        for (a = 0; a < PlanetList.planets.length; a++) {
            if (PlanetList.planets[a].getStacja_obrony() > 0 && PlanetList.planets[a].getWlasnosc() == 1) {
                for (b = 0; b < PlanetList.planets.length; b++) {
                    if (PlanetList.planets[b].getWlasnosc() == 0) {
                        boolean ok = true;
                        for (int c = 0; c < FleetManager.playerFleets.length; c++) {
                            if (FleetManager.enemyFleets[c] != null) {
                                // A target counts as covered only by a code 8 enemy fleet with
                                // getLeci() == 1 heading to it; getWspy() is not checked here.
                                if (FleetManager.enemyFleets[c].getTechnologia_leci() == 8 && FleetManager.enemyFleets[c].getLeci() == 1 && FleetManager.enemyFleets[c].getDocelowa() == b)
                                    ok = false;
                            }
                        }
                        if (ok == true) {
                            fleetManager.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false, b, a, 8, 0, true, null, balanceValue(a, b, 0), balanceValue(a, b, 1), -1, true, 0, 0, 0, -1);
                            if (config.isLoggingEnabled()) {
                                Log.i("INFO", "Wys?ano stacj? obronna");
                                messenger.pushMessage("Wyslano stacje obronna", b, false);
                            }
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Shared by launchRocket, sendSpaceStation, sendProbe and sendTradeShip. moveFleet takes the
     * target planet before the source, and only the code after them differs between callers.
     */
    private void dispatchFleet(int sourcePlanet, int targetPlanet, int fleetTech) {
        fleetManager.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false, targetPlanet, sourcePlanet, fleetTech, 0, true, null, 0, 0, 0, true, 0, 0, 0, -1);
    }
    /**
     * Returns slot rodzaj of planet a moved a third of the way toward planet b's value. The
     * absolute difference is divided by 3 in integer arithmetic, then added when a is lower and
     * subtracted otherwise. If a holds 900 and b holds 300, the difference of 600 gives 200 and
     * 700 is returned; equal values return a's value.
     */
    private int balanceValue(int a, int b, int rodzaj) {
        int dzielnik = 3;
        float RES_TO_SEND = (Math.max(PlanetList.planets[a].getReturnFunctionBudowanie(rodzaj),
                PlanetList.planets[b].getReturnFunctionBudowanie(rodzaj)) - Math.min(PlanetList.planets[a].getReturnFunctionBudowanie(rodzaj),
                PlanetList.planets[b].getReturnFunctionBudowanie(rodzaj))) / dzielnik;
        if (PlanetList.planets[a].getReturnFunctionBudowanie(rodzaj) < PlanetList.planets[b].getReturnFunctionBudowanie(rodzaj)) {
            return Math.round(PlanetList.planets[a].getReturnFunctionBudowanie(rodzaj) + RES_TO_SEND);
        } else {
            return Math.round(PlanetList.planets[a].getReturnFunctionBudowanie(rodzaj) - RES_TO_SEND);
        }
    }
    /**
     * Requires techTable.getTechLevel(3, 0, 0, false) above zero. It scans planets with
     * getWlasnosc() == 2 and getCotojest() == 1 as targets, and on the first usable attacker it
     * sends a code 3 move via sendFleet and returns true.
     */
    public boolean conquerAsteroids() {
        if (techTable.getTechLevel(3, 0, 0, false) > 0) {
            for (int a = 0; a < PlanetList.planets.length; a++) {
                if (PlanetList.planets[a].getWlasnosc() == 2 && PlanetList.planets[a].getCotojest() == 1) {
                    for (int b = 0; b < PlanetList.planets.length; b++) {
                        if (PlanetList.planets[b].getWlasnosc() == 1 && PlanetList.planets[b].getCotojest() == 0
                                && planetTable.calculatePlanetValue(b, false, false) > garrisonManager.calculateValue(a, false, false) * 3) {
                            float asteroidX = PlanetList.planets[a].getWspx();
                            float asteroidY = PlanetList.planets[a].getWspy();
                            float planetX = PlanetList.planets[b].getWspx();
                            float planetY = PlanetList.planets[b].getWspy();
                            // The attacker must also lie within PlanetView.asteroidRange of the
                            // target, measured between the two planets' coordinates.
                            if (Math.sqrt(Math.pow(planetX - asteroidX, 2) + Math.pow(planetY - asteroidY, 2)) < PlanetView.asteroidRange) {
                                sendFleet(b, a, false, 0, 0, 0);
                                if (config.isLoggingEnabled()) {
                                    Log.i("INFO", "podbija asteroide");
                                    messenger.pushMessage("podbija asteroide", a, false);
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Looks for a planet with getWlasnosc() == 0 and a garrison total of 0. For such a target it
     * picks a sender with getWlasnosc() == 1, a garrison, and a value above 30, and sends a code 3
     * move. A true result does not always mean an order was issued.
     */
    public boolean sendToEmptyPlanet() {
        for (int x = 0; x < PlanetList.planets.length; x++) {
            if (PlanetList.planets[x].getWlasnosc() == 0) {
                if (garrisonManager.calculateTotal(x, true, true) == 0) {
                    for (int y = 0; y < PlanetList.planets.length; y++) {
                        boolean czyjes = false;
                        // This player-fleet test does not depend on y, so it settles the outcome
                        // on the first pass of the inner loop. If any player fleet targets x, the
                        // method returns true without sending.
                        for (Statki transport : FleetManager.playerFleets) {
                            if (transport != null) {
                                if (transport.getDocelowa() == x) {
                                    czyjes = true;
                                }
                            }
                        }
                        if (czyjes == true) {
                            return true;
                        }
                        if (PlanetList.planets[y].getWlasnosc() == 1) {
                            // The sender's garrison total and its calculatePlanetValue are taken
                            // with both flags true, unlike the target's flags in conquerAsteroids.
                            if (garrisonManager.calculateTotal(y, true, true) > 0
                                    && planetTable.calculatePlanetValue(y, true, true) > 30) {
                                sendFleet(y, x, false, 0, 0, 0);
                                if (config.isLoggingEnabled()) {
                                    Log.i("INFO", "wysyla na pusta plan");
                                    messenger.pushMessage("wysyla na pusta plan", x, false);
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * For each flying player fleet with getTechnologia_leci() 0 and a size of 15 or less, finds
     * the first planet with getWlasnosc() == 1 within PlanetView.actionWidth of the fleet's
     * current position. considerAttack then decides, but only while planetTable.countAttackers()
     * is 0.
     */
    public void handleSpottedFleets() {
        for (int x = 0; x < FleetManager.playerFleets.length; x++) {
            if (FleetManager.playerFleets[x] != null) {
                if (FleetManager.playerFleets[x].getLeci() == 1
                        && FleetManager.playerFleets[x].getTechnologia_leci() == 0) {
                    if (fleetManager.getFleetSize(x,
                            FleetManager.playerFleets) <= 15) {
                        // Skips fleet x when an enemy fleet already has target x + 10 and a
                        // non-zero getWspy(); fleet targets are compared in this x + 10 form.
                        int godne = 0;
                        for (int c = 0; c < FleetManager.playerFleets.length; c++) {
                            if (FleetManager.enemyFleets[c] != null) {
                                if (FleetManager.enemyFleets[c].getDocelowa() == x + 10 && FleetManager.enemyFleets[c].getWspy() != 0)
                                    godne = 1;
                            }
                        }
                        if (godne == 0) {
                            for (int y = 0; y < PlanetList.planets.length; y++) {
                                if (PlanetList.planets[y].getWlasnosc() == 1) {
                                    if (Math.sqrt((PlanetList.planets[y].getWspx() - FleetManager.playerFleets[x].getWsp_akt_poz_x()) * (PlanetList.planets[y].getWspx()-FleetManager.playerFleets[x].getWsp_akt_poz_x())+
                                    (PlanetList.planets[y].getWspy() - FleetManager.playerFleets[x].getWsp_akt_poz_y()) * (PlanetList.planets[y].getWspy() - FleetManager.playerFleets[x].getWsp_akt_poz_y())) < PlanetView.actionWidth) {
                                        if (planetTable.countAttackers() == 0) {
                                            considerAttack(x, y);
                                        }
                                        if (config.isLoggingEnabled()) {
                                            Log.i("INFO",
                                                    "Wykry? slaby oddzial w kosmosie");
                                            messenger.pushMessage("Wykryl slaby oddzial w kosmosie", y, false);
                                        }
                                        // Stops at the first nearby planet even when
                                        // countAttackers() blocked the attack, so each spotted
                                        // fleet is considered at most once per call.
                                        break;
                                    }
                                }
                            }
                        } else {
                            if (config.isLoggingEnabled()) {
                                Log.i("INFO", "Juz atakuje slaby oddzial");
                                messenger.pushMessage("Juz atakuje slaby oddzial", 0, false);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Runs the same scan as handleSpottedFleets, but for flying player fleets with
     * getTechnologia_leci() 8, with no size limit and with PlanetView.enemyRightX as the range.
     */
    public void handleSpottedStations() {
        for (int x = 0; x < FleetManager.playerFleets.length; x++) {
            if (FleetManager.playerFleets[x] != null) {
                if (FleetManager.playerFleets[x].getLeci() == 1
                        && FleetManager.playerFleets[x].getTechnologia_leci() == 8) {
                    int godne = 0;
                    for (int c = 0; c < FleetManager.playerFleets.length; c++) {
                        if (FleetManager.enemyFleets[c] != null) {
                            if (FleetManager.enemyFleets[c].getDocelowa() == x + 10
                            && FleetManager.enemyFleets[c].getWspy() != 0)
                                godne = 1;
                        }
                    }
                    if (godne == 0) {
                        for (int y = 0; y < PlanetList.planets.length; y++) {
                            if (PlanetList.planets[y].getWlasnosc() == 1) {
                                if (Math.sqrt((PlanetList.planets[y].getWspx() - FleetManager.playerFleets[x].getWsp_akt_poz_x()) * (PlanetList.planets[y].getWspx() - FleetManager.playerFleets[x].getWsp_akt_poz_x()) + (PlanetList.planets[y].getWspy() - FleetManager.playerFleets[x].getWsp_akt_poz_y()) * (PlanetList.planets[y].getWspy() - FleetManager.playerFleets[x].getWsp_akt_poz_y())) < PlanetView.enemyRightX) {
                                    if (planetTable.countAttackers() == 0) {
                                        considerAttack(x, y);
                                    }
                                    if (config.isLoggingEnabled()) {
                                        Log.i("INFO", "Wykry? stacje w kosmosie");
                                        messenger.pushMessage("Wykryl stacje w kosmosie", y, false);
                                    }
                                    break;
                                } else if (((int) Math.round(Math.random() * 3)) == 5) {
                                    if (planetTable.countAttackers() == 0) {
                                        considerAttack(x, y);
                                    }
                                    if (config.isLoggingEnabled()) {
                                        Log.i("INFO", "Wykry? stacje w kosmosie");
                                        messenger.pushMessage("Wykryl stacje w kosmosie", y, false);
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        if (config.isLoggingEnabled()) {
                            Log.i("INFO", "Juz atakuje stacje");
                            messenger.pushMessage("Juz atakuje stacje", 0, false);
                        }
                    }
                }
            }
        }
    }
    /**
     * Planet a attacks player fleet b when its getLekki() count times techTable.getTechValue(1, 2,
     * 3, false) is positive, at least the fleet's size, and the fleet is not bound for a. Five
     * units at value 4 give 20, enough for a fleet of size 12.
     */
    public void considerAttack(int b, int a) {
        int attackPower = PlanetList.planets[a].getLekki() * techTable.getTechValue(1,
                2, 3, false);
        int hasEnemies = fleetManager.getFleetSize(b, FleetManager.playerFleets);
        if (attackPower > 0 && attackPower >= hasEnemies &&
                a != FleetManager.playerFleets[b].getDocelowa()) {
            sendWeakAttack(b, a);
        }
    }
    /**
     * Issues a code 1 move with the player fleet index b in the target position and planet a as
     * the source.
     */
    public void sendWeakAttack(int b, int a) {
        fleetManager.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false, b, a, 0, 0, false, 0, 0, 0, 1, true, 0, 0, 0, -1);
        if (config.isLoggingEnabled()) {
            Log.i("STATKI", "Wys?ano statki na slaby oddzial");
            messenger.pushMessage("Wyslano statki na slaby oddzial", a, false);
        }
    }
    /**
     * Makes two passes, each returning true on its first action. The first pass serves planets
     * short of stock and mining levels. The second handles planets with every field used and a
     * shipyard level of 1 or less that hold at least 1000 metal or krysztal. Returns false when
     * neither pass acts.
     */
    public boolean manageTransporters() {
        for (int x = 0; x < PlanetList.planets.length; x++) {
            if (PlanetList.planets[x].getWlasnosc() == 1) {
                // A planet qualifies when getKop_metal() or getKop_krysztal() is 0, getCotojest()
                // is 0, and it holds at most 600 metal or at most 400 krysztal.
                if (PlanetList.planets[x].getKop_metal() == 0
                        || PlanetList.planets[x].getKop_krysztal() == 0) {
                    if (PlanetList.planets[x].getCotojest() == 0) {
                        if ((PlanetList.planets[x].getMetal() <= 600 || PlanetList.planets[x].getKrysztal() <= 400)) {
                            // kupione is set as soon as any other planet has more than one
                            // transporter, even if that planet cannot spare the resources. A
                            // purchase is considered only when no such planet exists.
                            boolean kupione = false;
                            for (int y = 0; y < PlanetList.planets.length; y++) {
                                if (x != y) {
                                    if (PlanetList.planets[y].getTransporter() > 1 && PlanetList.planets[y].getWlasnosc() == 1) {
                                        if (PlanetList.planets[x].getCotojest() == 0) {
                                            kupione = true;
                                            // The donor must keep both mining levels above zero
                                            // and hold more than 600 metal and 400 krysztal, the
                                            // amounts sendFleet is asked to carry.
                                            if ((PlanetList.planets[y].getKop_metal() > 0 && PlanetList.planets[y].getKop_krysztal() > 0)
                                            && (PlanetList.planets[y].getMetal() > 600 && PlanetList.planets[y].getKrysztal() > 400)) {
                                                sendFleet(y, x, true, 600, 400, 0);
                                                if (config.isLoggingEnabled()) {
                                                    Log.i("INFO", "wysyla transporter puste plan");
                                                    messenger.pushMessage("wysyla transporter puste plan", y, false);
                                                }
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                            // No transporter is bought while an enemy fleet with transporters is
                            // flying to or from x. Otherwise the first planet with getCotojest()
                            // == 0, a shipyard and at least 300 metal and 300 krysztal buys one,
                            // which need not be x.
                            boolean ok = true;
                            if (kupione == false) {
                                if (hasTransporterInTransit(x)) {
                                    ok = false;
                                }
                                if (ok == true) {
                                    for (int z = 0; z < PlanetList.planets.length; z++) {
                                        if (PlanetList.planets[z].getWlasnosc() == 1) {
                                            if (PlanetList.planets[z].getCotojest() == 0) {
                                                if (PlanetList.planets[z].getStocznia() > 0 && PlanetList.planets[z].getMetal() >= 300
                                                && PlanetList.planets[z].getKrysztal() >= 300) {
                                                    buyTransporter(z);
                                                    if (config.isLoggingEnabled()) {
                                                        Log.i("INFO", "kupuje transporter puste plan");
                                                        messenger.pushMessage("kupuje transporter puste plan", z, false);
                                                    }
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        for (int x = 0; x < PlanetList.planets.length; x++) {
            if (PlanetList.planets[x].getWlasnosc() == 1) {
                // Second pass: getPola_dost() equal to getPola_zuzy() and getStocznia() of 1 or
                // less.
                if (PlanetList.planets[x].getPola_dost() == PlanetList.planets[x].getPola_zuzy() && PlanetList.planets[x].getStocznia() <= 1) {
                    if (PlanetList.planets[x].getMetal() >= 1000 || PlanetList.planets[x].getKrysztal() >= 1000) {
                        // With its own transporter the planet sends 600 metal and 400 krysztal to
                        // findNearestPlanet(x). Otherwise another planet with getWlasnosc() == 1
                        // and at least one transporter sends toward x.
                        if (PlanetList.planets[x].getTransporter() > 0) {
                            sendFleet(x, planetTable.findNearestPlanet(x), true, 600, 400, 0);
                            return true;
                        } else {
                            for (int y = 0; y < PlanetList.planets.length; y++) {
                                if (x != y) {
                                    if (PlanetList.planets[y].getTransporter() > 0 && PlanetList.planets[y].getWlasnosc() == 1) {
                                        if (PlanetList.planets[x].getCotojest() == 0) {
                                            sendFleet(y, x, true, 600, 400, 0);
                                            return true;
                                        }
                                    }
                                }
                            }
                            // Only when no transporter is in transit for x is one bought, at x
                            // itself when it has a shipyard and 300 of each resource, else at the
                            // first planet that has them.
                            boolean ok = true;
                            if (hasTransporterInTransit(x)) {
                                ok = false;
                            }
                            if (ok == true) {
                                if (PlanetList.planets[x].getStocznia() > 0 && PlanetList.planets[x].getMetal() >= 300 && PlanetList.planets[x].getKrysztal() >= 300) {
                                    buyTransporter(x);
                                    return true;
                                } else {
                                    for (int z = 0; z < PlanetList.planets.length; z++) {
                                        if (PlanetList.planets[z].getWlasnosc() == 1) {
                                            if (PlanetList.planets[z].getStocznia() > 0 && PlanetList.planets[z].getMetal() >= 300 && PlanetList.planets[z].getKrysztal() >= 300) {
                                                buyTransporter(z);
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * For planets with getWlasnosc() == 1 and getCotojest() == 0 that pass the mining test, sends
     * a code 6 move from the first other planet with more than one colonizer. When no such planet
     * exists and no colonizer is flying to or from x, it buys one at the first planet with a
     * shipyard and at least 600 metal and 600 krysztal.
     */
    public boolean manageColonizers() {
        boolean ok = false;
        for (int x = 0; x < PlanetList.planets.length; x++) {
            if (PlanetList.planets[x].getWlasnosc() == 1) {
                // By the grouping of the operators, getKop_krysztal() == 0 alone is enough, while
                // getKop_metal() == 0 counts only on planets with getMain_base() == 0.
                if ((PlanetList.planets[x].getMain_base() == 0
                        && PlanetList.planets[x].getKop_metal() == 0)
                        || PlanetList.planets[x].getKop_krysztal() == 0) {
                    if (PlanetList.planets[x].getCotojest() == 0) {
                        for (int y = 0; y < PlanetList.planets.length; y++) {
                            if (x != y) {
                                if (PlanetList.planets[y].getKolonizator() > 1
                                        && PlanetList.planets[y].getWlasnosc() == 1) {
                                    if (PlanetList.planets[x].getCotojest() == 0) {
                                        // moveFleet receives x, the planet being served, first and
                                        // y, the planet holding the colonizers, second, the same
                                        // target-then-source order dispatchFleet uses.
                                        fleetManager.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false, x, y, 0, 0, true, null, 0, 0, 6, true, 0, 0, 0, -1);
                                        if (config.isLoggingEnabled()) {
                                            Log.i("INFO",
                                                    "wysyla kolonizator");
                                            messenger.pushMessage("wysyla kolonizator", y, false);
                                        }
                                        return true;
                                    }
                                }
                            }
                        }
                        ok = true;
                        if (hasColonizerInTransit(x)) {
                            ok = false;
                        }
                        if (ok == true) {
                            for (int z = 0; z < PlanetList.planets.length; z++) {
                                if (PlanetList.planets[z].getWlasnosc() == 1) {
                                    if (PlanetList.planets[z].getCotojest() == 0) {
                                        if (PlanetList.planets[z].getStocznia() > 0 && PlanetList.planets[z].getMetal() >= 600
                                        && PlanetList.planets[z].getKrysztal() >= 600) {
                                            buyColonizer(z);
                                            if (config.isLoggingEnabled()) {
                                                Log.i("INFO", "kupuje kolonizator");
                                                messenger.pushMessage("kupuje kolonizator", z, false);
                                            }
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Serves planets with getWlasnosc() == 1, getCotojest() == 1 and more than 100 metal, krysztal
     * and graphen combined, provided no transporter is flying to or from them. The first other
     * planet with more than one transporter sends a fleet. Failing that, one is bought at the
     * first planet with getCotojest() == 0, a shipyard and at least 300 metal and 300 krysztal.
     */
    public boolean manageTransportFleets() {
        boolean ok = false;
        for (int x = 0; x < PlanetList.planets.length; x++) {
            if (PlanetList.planets[x].getWlasnosc() == 1) {
                // The three resources are added before comparing, so 60 metal and 50 krysztal are
                // enough even with no graphen.
                if (PlanetList.planets[x].getCotojest() == 1 && (PlanetList.planets[x].getMetal() + PlanetList.planets[x].getKrysztal() + PlanetList.planets[x].getGraphen()) > 100) {
                    ok = true;
                    if (hasTransporterInTransit(x)) {
                        ok = false;
                    }
                    if (ok == true) {
                        for (int y = 0; y < PlanetList.planets.length; y++) {
                            if (x != y) {
                                if (PlanetList.planets[y].getTransporter() > 1 && PlanetList.planets[y].getWlasnosc() == 1) {
                                    // All three amounts are 0, so sendFleet takes its branch that
                                    // passes -1, 1 and findNearestPlanet(x) instead of cargo
                                    // amounts.
                                    sendFleet(y, x, true, 0, 0, 0);
                                    if (config.isLoggingEnabled()) {
                                        Log.i("INFO", "wysyla transporter");
                                        messenger.pushMessage("wysyla transporter", x, false);
                                    }
                                    return true;
                                }
                            }
                        }
                        ok = true;
                        if (hasTransporterInTransit(x)) {
                            ok = false;
                        }
                        if (ok == true) {
                            for (int z = 0; z < PlanetList.planets.length; z++) {
                                if (PlanetList.planets[z].getWlasnosc() == 1) {
                                    if (PlanetList.planets[z].getCotojest() == 0) {
                                        if (PlanetList.planets[z].getStocznia() > 0 && PlanetList.planets[z].getMetal() >= 300
                                        && PlanetList.planets[z].getKrysztal() >= 300) {
                                            buyTransporter(z);
                                            if (config.isLoggingEnabled()) {
                                                Log.i("INFO", "kupuje transporter");
                                                messenger.pushMessage("kupuje transporter", z, false);
                                            }
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Returns true when any enemy fleet carrying transporters is flying (getLeci() == 1) with x as
     * its target or starting planet. The manage methods use this to avoid a second transporter
     * order for the same planet.
     */
    public boolean hasTransporterInTransit(int x) {
        for (int y = 0; y < FleetManager.playerFleets.length; y++) {
            if (FleetManager.enemyFleets[y] != null) {
                if (FleetManager.enemyFleets[y].getTransporter() > 0
                && FleetManager.enemyFleets[y].getLeci() == 1
                        && (FleetManager.enemyFleets[y].getDocelowa() == x || FleetManager.enemyFleets[y].getPlan_startu() == x)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Applies the same test to colonizers; manageColonizers uses it before buying.
     */
    public boolean hasColonizerInTransit(int x) {
        for (int y = 0; y < FleetManager.playerFleets.length; y++) {
            if (FleetManager.enemyFleets[y] != null) {
                if (FleetManager.enemyFleets[y].getKolonizator() > 0
                        && FleetManager.enemyFleets[y].getLeci() == 1
                        && (FleetManager.enemyFleets[y].getDocelowa() == x || FleetManager.enemyFleets[y].getPlan_startu() == x)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Calls buildShips for row 0 with count 2, using the planet's whole stock as the budget and
     * the mission number and tech levels from gameData. buildShips still applies its side-wide 800
     * cap, shipyard row limit and mission scaling, so the log line is written whether or not
     * anything was bought.
     */
    public void buyTransporter(int z) {
        buildShips(PlanetList.planets, planetCatalog.getDefenceRows(), planetCatalog.getShipRows(), z, PlanetList.planets[z].getMetal(),
        PlanetList.planets[z].getKrysztal(),
        PlanetList.planets[z].getGraphen(), 0, 2,
        gameData.getNumerMisji(),
        gameData.getZakTechCOMP());
        if (config.isLoggingEnabled()) {
            Log.i("INFO", "Kupowanie transportera na planecie" + z);
            messenger.pushMessage("Kupowanie transportera na planecie", z, false);
        }
    }
    /**
     * Does the same for row 1 with count 1, and logs the same text as buyTransporter.
     */
    public void buyColonizer(int z) {
        buildShips(PlanetList.planets, planetCatalog.getDefenceRows(), planetCatalog.getShipRows(), z, PlanetList.planets[z].getMetal(),
        PlanetList.planets[z].getKrysztal(),
        PlanetList.planets[z].getGraphen(), 1, 1,
        gameData.getNumerMisji(),
        gameData.getZakTechCOMP());
        if (config.isLoggingEnabled()) {
            Log.i("INFO", "Kupowanie transportera na planecie" + z);
            messenger.pushMessage("Kupowanie transportera na planecie", z, false);
        }
    }

    /**
     * Passes enemy fleet b's own getDocelowa() in the target position, b as the second index, and
     * 3 in the argument after code 0.
     */
    public void recallFleet(int b) {
        fleetManager.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false,
                FleetManager.enemyFleets[b].getDocelowa(), b, 0, 3, true, null, 0, 0, 0, true, 0, 0,
                0, -1);
    }
    /**
     * Handles planets with getWlasnosc() == 1 and getCotojest() == 1 in two ways. With
     * getMain_base() above zero it recomputes getWybAst() and never returns from that branch. With
     * getMain_base() == 0 it may buy technology row 0 on another planet. It returns true after
     * that call whether or not the purchase succeeded.
     */
    public boolean manageMiningAndStations() {
        boolean ok = true;
        for (int x = 0; x < PlanetList.planets.length; x++) {
            if (PlanetList.planets[x].getWlasnosc() == 1) {
                if (PlanetList.planets[x].getCotojest() == 1 && PlanetList.planets[x].getMain_base() > 0) {
                    // These defaults apply in order, and later ones override earlier ones. A
                    // planet with getMetAst() 0 and getKryAst() 0 ends at 3, and getGraAst() 0
                    // resets the value to 1 whatever came before.
                    if (PlanetList.planets[x].getWybAst() == 0) {
                        PlanetList.planets[x].setWybAst(1);
                    }
                    if (PlanetList.planets[x].getMetAst() == 0) {
                        PlanetList.planets[x].setWybAst(2);
                    }
                    if (PlanetList.planets[x].getKryAst() == 0) {
                        PlanetList.planets[x].setWybAst(3);
                    }
                    if (PlanetList.planets[x].getGraAst() == 0) {
                        PlanetList.planets[x].setWybAst(1);
                    }
                    // Totals over planets with getWlasnosc() == 1 and getCotojest() == 0; the loop
                    // runs again for each qualifying x.
                    int METALSUM = 0;
                    int KRYSZTALSUM = 0;
                    int GRAPHENSUM = 0;
                    int STOCZNIASUM = 0;
                    DanePlanet[] planety2 = PlanetList.planets;
                    for (DanePlanet pl : planety2) {
                        if (pl.getWlasnosc() == 1
                                && pl.getCotojest() == 0) {
                            METALSUM = METALSUM + pl.getMetal();
                            KRYSZTALSUM = KRYSZTALSUM + pl.getKrysztal();
                            GRAPHENSUM = GRAPHENSUM + pl.getGraphen();
                            // STOCZNIASUM keeps the highest shipyard level seen, not a sum, while
                            // the other three are real totals.
                            if (STOCZNIASUM < pl.getStocznia()) {
                                STOCZNIASUM = pl.getStocznia();
                            }
                        }
                    }
                    // First match wins. A metal lead over krysztal above 3000 picks 2, and a
                    // krysztal lead above 3000 picks 1. With 5000 metal and 1500 krysztal the lead
                    // is 3500, so 2 is chosen if getKryAst() is above zero. When no rule matches,
                    // the defaults set above stand.
                    if (METALSUM - KRYSZTALSUM > 3000 && PlanetList.planets[x].getKryAst() > 0) {
                        PlanetList.planets[x].setWybAst(2);
                    } else if (KRYSZTALSUM - METALSUM > 3000 && PlanetList.planets[x].getMetAst() > 0) {
                        PlanetList.planets[x].setWybAst(1);
                    } else if (GRAPHENSUM < 50 && STOCZNIASUM > 1 && PlanetList.planets[x].getGraAst() > 0) {
                        PlanetList.planets[x].setWybAst(3);
                    } else if (GRAPHENSUM < 300 && STOCZNIASUM > 2 && PlanetList.planets[x].getGraAst() > 0) {
                        PlanetList.planets[x].setWybAst(3);
                    } else if (PlanetList.planets[x].getMetAst() > 0 && METALSUM < 1000) {
                        PlanetList.planets[x].setWybAst(1);
                    } else if (PlanetList.planets[x].getKryAst() > 0 && KRYSZTALSUM < 1000) {
                        PlanetList.planets[x].setWybAst(2);
                    }
                } else if (PlanetList.planets[x].getWlasnosc() == 1 && PlanetList.planets[x].getCotojest() == 1 && PlanetList.planets[x].getMain_base() == 0) {
                    ok = true;
                    DanePlanet[] planety2 = PlanetList.planets;
                    for (DanePlanet pl : planety2) {
                        // Any planet with getWlasnosc() == 1 that has getStacja_kosmiczna() above
                        // zero blocks the purchase, and so does any enemy fleet already targeting
                        // x.
                        if (pl.getWlasnosc() == 1) {
                            if (pl.getStacja_kosmiczna() > 0) {
                                ok = false;
                            }
                        }
                    }
                    Statki[] floty2 = FleetManager.enemyFleets;
                    for (Statki fl : floty2) {
                        if (fl != null) {
                            if (fl.getDocelowa() == x) {
                                ok = false;
                            }
                        }
                    }
                    if (ok == true) {
                        for (int y = 0; y < PlanetList.planets.length; y++) {
                            if (PlanetList.planets[y].getWlasnosc() == 1) {
                                if (PlanetList.planets[y].getCotojest() == 0 && PlanetList.planets[y].getMetal() >= 200
                                && PlanetList.planets[y].getKrysztal() >= 150) {
                                    // Row 0 is passed explicitly, so canDeployUnit is not
                                    // consulted and the full stock of y is the budget.
                                    buildFighter(PlanetList.planets, planetCatalog.getTechnologyRows(), y,
                                            PlanetList.planets[y].getMetal(),
                                            PlanetList.planets[y].getKrysztal(),
                                            PlanetList.planets[y].getGraphen(), 0, gameData.getNumerMisji(),
                                            gameData.getZakTechCOMP());
                                    if (config.isLoggingEnabled()) {
                                        Log.i("INFO", "zakup stacji");
                                        messenger.pushMessage("zakup stacji", y, false);
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Reinforces a planet with getWlasnosc() == 1 that a player fleet without a mothership and of
     * size above 10 is heading to, when that planet's garrison value is below the fleet's cost. A
     * helper planet must pass value, garrison and distance tests, and then sendAttack moves it
     * toward the target and the method returns true.
     */
    public boolean sendSupportFleets() {
        for (int x = 0; x < FleetManager.playerFleets.length; x++) {
            if (FleetManager.playerFleets[x] != null) {
                // Only targets below 10 are used to index planets; larger targets are skipped.
                if (FleetManager.playerFleets[x].getDocelowa() < 10) {
                    if (PlanetList.planets[FleetManager.playerFleets[x].getDocelowa()].getWlasnosc() == 1) {
                        if (FleetManager.playerFleets[x].getMothership() == 0) {
                            int oszacowanie = fleetManager.getFleetSize(x,
                                    FleetManager.playerFleets);
                            // oszacowanie is reused: it first holds the fleet size, and once that
                            // passes 10 it holds the garrison value of the target.
                            if (oszacowanie > 10) {
                                oszacowanie = garrisonManager.calculateValue(
                                        FleetManager.playerFleets[x].getDocelowa(), false, false);
                                if (oszacowanie < fleetManager.getFleetCost(
                                        FleetManager.playerFleets, x, true)) {
                                    for (int y = 0; y < PlanetList.planets.length; y++) {
                                        if (PlanetList.planets[y].getWlasnosc() == 1) {
                                            if (PlanetList.planets[y].getCotojest() == 0) {
                                                // The helper needs getCotojest() == 0, a value that
                                                // beats the fleet cost once the target's garrison
                                                // value is added, and a garrison total above 30.
                                                if (planetTable.calculatePlanetValue(y,
                                                        false, false)
                                                        + oszacowanie > fleetManager.getFleetCost(
                                                        FleetManager.playerFleets, x, true)) {
                                                    if (garrisonManager.calculateTotal(y, false,
                                                            true) > 30) {
                                                        // The fleet's position is truncated to whole units
                                                        // by the int cast before the distance is taken.
                                                        float MOJEX = (int) FleetManager.playerFleets[x].getWsp_akt_poz_x();
                                                        float MOJEY = (int) FleetManager.playerFleets[x].getWsp_akt_poz_y();
                                                        float CELX = PlanetList.planets[FleetManager.playerFleets[x].getDocelowa()].getWspx();
                                                        float CELY = PlanetList.planets[FleetManager.playerFleets[x].getDocelowa()].getWspy();
                                                        float CELX2 = PlanetList.planets[y].getWspx();
                                                        float CELY2 = PlanetList.planets[y].getWspy();
                                                        double ODL1 = Math.sqrt(Math.pow(PlanetList.planets[FleetManager.playerFleets[x].getDocelowa()].getWspx() - CELX2, 2) + Math.pow(PlanetList.planets[FleetManager.playerFleets[x].getDocelowa()].getWspy() - CELY2, 2));
                                                        double ODL2 = Math.sqrt(Math.pow(CELX - MOJEX, 2) + Math.pow(CELY - MOJEY, 2));
                                                        // The helper must be closer to the target than the
                                                        // fleet is. With the target at (100, 100) and the
                                                        // fleet at (400, 500), ODL2 is 500. A helper at
                                                        // (160, 180) gives ODL1 = 100, so it sends.
                                                        if (ODL1 < ODL2) {
                                                            sendAttack(y,
                                                                    FleetManager.playerFleets[x].getDocelowa());
                                                            if (config.isLoggingEnabled()) {
                                                                Log.i("INFO", "wysyla posilki");
                                                                messenger.pushMessage("wysyla posilki", FleetManager.playerFleets[x].getDocelowa(), false);
                                                            }
                                                            return true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
